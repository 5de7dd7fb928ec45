/*
 * Adapts WizardModule.provideExceptionLogger to a Dagger Factory. get() goes through the static
 * helper, which calls the module on every request. No null check is made, so a null logger passes
 * straight through to whoever asks.
 */
package ru.quarevio.android.wizard.inject;

import dagger.internal.Factory;

import ru.quarevio.android.wizard.listeners.WizardExceptionLogger;

public final class WizardModule_ProvideExceptionLoggerFactory implements Factory<WizardExceptionLogger> {
  private final WizardModule module;

  public WizardModule_ProvideExceptionLoggerFactory(WizardModule module) {
    this.module = module;
  }

  @Override
  public WizardExceptionLogger get() {
    return provideExceptionLogger(module);
  }

  public static WizardModule_ProvideExceptionLoggerFactory create(WizardModule module) {
    return new WizardModule_ProvideExceptionLoggerFactory(module);
  }

  public static WizardExceptionLogger provideExceptionLogger(WizardModule instance) {
    return instance.provideExceptionLogger();
  }
}
