/*
 * Adapts WizardModule.provideWizardParameters to a Dagger Factory. get() forwards to the static
 * helper, which calls the module every time and keeps nothing between calls.
 */
package ru.quarevio.android.wizard.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quarevio.android.wizard.objects.WizardParameters;

public final class WizardModule_ProvideWizardParametersFactory implements Factory<WizardParameters> {
  private final WizardModule module;

  public WizardModule_ProvideWizardParametersFactory(WizardModule module) {
    this.module = module;
  }

  @Override
  public WizardParameters get() {
    return provideWizardParameters(module);
  }

  public static WizardModule_ProvideWizardParametersFactory create(WizardModule module) {
    return new WizardModule_ProvideWizardParametersFactory(module);
  }

  public static WizardParameters provideWizardParameters(WizardModule instance) {
    // A null result throws NullPointerException with this message, so a caller never receives null
    // parameters.
    return Preconditions.checkNotNull(instance.provideWizardParameters(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
