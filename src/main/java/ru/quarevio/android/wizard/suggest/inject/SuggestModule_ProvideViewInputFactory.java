/*
 * Supplies the SuggestViewInput from a SuggestModule, through an instance whose get reads the
 * module given to create or through the static provideViewInput. The module is asked on every
 * call, and a null view input throws NullPointerException with the given message rather than being
 * returned.
 */
package ru.quarevio.android.wizard.suggest.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.suggest.presentation.SuggestViewInput;

public final class SuggestModule_ProvideViewInputFactory implements Factory<SuggestViewInput> {
  private final SuggestModule module;

  public SuggestModule_ProvideViewInputFactory(SuggestModule module) {
    this.module = module;
  }

  @Override
  public SuggestViewInput get() {
    return provideViewInput(module);
  }

  public static SuggestModule_ProvideViewInputFactory create(SuggestModule module) {
    return new SuggestModule_ProvideViewInputFactory(module);
  }

  public static SuggestViewInput provideViewInput(SuggestModule instance) {
    return Preconditions.checkNotNull(
        instance.provideViewInput(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
