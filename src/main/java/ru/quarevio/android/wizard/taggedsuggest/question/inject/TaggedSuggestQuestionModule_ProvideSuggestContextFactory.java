/*
 * Exposes the module's suggest-context method as a Factory. get delegates to the static
 * provideSuggestContext, which asks the module on every call; the component wraps this in
 * DoubleCheck so one context is shared.
 */
package ru.quarevio.android.wizard.taggedsuggest.question.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.suggest.data.SuggestContext;

public final class TaggedSuggestQuestionModule_ProvideSuggestContextFactory implements Factory<SuggestContext> {
  private final TaggedSuggestQuestionModule module;

  public TaggedSuggestQuestionModule_ProvideSuggestContextFactory(
      TaggedSuggestQuestionModule module) {
    this.module = module;
  }

  @Override
  public SuggestContext get() {
    return provideSuggestContext(module);
  }

  public static TaggedSuggestQuestionModule_ProvideSuggestContextFactory create(
      TaggedSuggestQuestionModule module) {
    return new TaggedSuggestQuestionModule_ProvideSuggestContextFactory(module);
  }

  public static SuggestContext provideSuggestContext(TaggedSuggestQuestionModule instance) {
    // A null context from the module fails here with a NullPointerException carrying this message
    // rather than reaching the presenter.
    return Preconditions.checkNotNull(instance.provideSuggestContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
