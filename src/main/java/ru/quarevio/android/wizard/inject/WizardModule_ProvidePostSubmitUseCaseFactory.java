/*
 * Adapts WizardModule.providePostSubmitUseCase to a Dagger Factory. get() delegates to the static
 * helper, which calls the module on each request. No null check is made, so a null use case is
 * passed back exactly as the module returns it.
 */
package ru.quarevio.android.wizard.inject;

import dagger.internal.Factory;

import ru.quarevio.android.wizard.core.domain.WizardPostSubmitUseCase;

public final class WizardModule_ProvidePostSubmitUseCaseFactory implements Factory<WizardPostSubmitUseCase> {
  private final WizardModule module;

  public WizardModule_ProvidePostSubmitUseCaseFactory(WizardModule module) {
    this.module = module;
  }

  @Override
  public WizardPostSubmitUseCase get() {
    return providePostSubmitUseCase(module);
  }

  public static WizardModule_ProvidePostSubmitUseCaseFactory create(WizardModule module) {
    return new WizardModule_ProvidePostSubmitUseCaseFactory(module);
  }

  public static WizardPostSubmitUseCase providePostSubmitUseCase(WizardModule instance) {
    return instance.providePostSubmitUseCase();
  }
}
