/*
 * Gets the suggest context from the module's provideSuggestContext on each get, with no caching of
 * its own. A null result throws a NullPointerException, so callers always receive a non-null
 * SuggestContext.
 */
package ru.quarevio.android.wizard.taggedsuggest.module.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.suggest.data.SuggestContext;

public final class TaggedSuggestModule_ProvideSuggestContextFactory implements Factory<SuggestContext> {
  private final TaggedSuggestModule module;

  public TaggedSuggestModule_ProvideSuggestContextFactory(TaggedSuggestModule module) {
    this.module = module;
  }

  @Override
  public SuggestContext get() {
    return provideSuggestContext(module);
  }

  public static TaggedSuggestModule_ProvideSuggestContextFactory create(TaggedSuggestModule module) {
    return new TaggedSuggestModule_ProvideSuggestContextFactory(module);
  }

  public static SuggestContext provideSuggestContext(TaggedSuggestModule instance) {
    return Preconditions.checkNotNull(instance.provideSuggestContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
