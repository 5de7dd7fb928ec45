/*
 * Supplies the SuggestRouter from a SuggestModule, through an instance whose get reads the module
 * given to create or through the static provideRouter. The module is asked again on every call,
 * and a null router throws NullPointerException with the given message rather than being returned.
 */
package ru.quarevio.android.wizard.suggest.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.suggest.presentation.SuggestRouter;

public final class SuggestModule_ProvideRouterFactory implements Factory<SuggestRouter> {
  private final SuggestModule module;

  public SuggestModule_ProvideRouterFactory(SuggestModule module) {
    this.module = module;
  }

  @Override
  public SuggestRouter get() {
    return provideRouter(module);
  }

  public static SuggestModule_ProvideRouterFactory create(SuggestModule module) {
    return new SuggestModule_ProvideRouterFactory(module);
  }

  public static SuggestRouter provideRouter(SuggestModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
