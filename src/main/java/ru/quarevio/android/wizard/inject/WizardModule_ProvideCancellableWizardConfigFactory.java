/*
 * Adapts WizardModule.provideCancellableWizardConfig to a Dagger Factory. get() and the static
 * helper both call the module on every request and keep nothing. No null check is made, so a null
 * config is returned as is.
 */
package ru.quarevio.android.wizard.inject;

import dagger.internal.Factory;

import ru.quarevio.android.wizard.objects.CancellableWizardConfig;

public final class WizardModule_ProvideCancellableWizardConfigFactory implements Factory<CancellableWizardConfig> {
  private final WizardModule module;

  public WizardModule_ProvideCancellableWizardConfigFactory(WizardModule module) {
    this.module = module;
  }

  @Override
  public CancellableWizardConfig get() {
    return provideCancellableWizardConfig(module);
  }

  public static WizardModule_ProvideCancellableWizardConfigFactory create(WizardModule module) {
    return new WizardModule_ProvideCancellableWizardConfigFactory(module);
  }

  public static CancellableWizardConfig provideCancellableWizardConfig(WizardModule instance) {
    return instance.provideCancellableWizardConfig();
  }
}
