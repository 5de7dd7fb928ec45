/*
 * Supplies the SuggestContext from a SuggestModule, either through an instance whose get reads the
 * module passed to create or through the static provideSuggestContext. Each call asks the module
 * again; a null context throws NullPointerException carrying the given message instead of being
 * returned.
 */
package ru.quarevio.android.wizard.suggest.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.suggest.data.SuggestContext;

public final class SuggestModule_ProvideSuggestContextFactory implements Factory<SuggestContext> {
  private final SuggestModule module;

  public SuggestModule_ProvideSuggestContextFactory(SuggestModule module) {
    this.module = module;
  }

  @Override
  public SuggestContext get() {
    return provideSuggestContext(module);
  }

  public static SuggestModule_ProvideSuggestContextFactory create(SuggestModule module) {
    return new SuggestModule_ProvideSuggestContextFactory(module);
  }

  public static SuggestContext provideSuggestContext(SuggestModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSuggestContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
