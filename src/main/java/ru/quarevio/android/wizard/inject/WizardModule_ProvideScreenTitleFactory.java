/*
 * Adapts WizardModule.provideScreenTitle to a Dagger Factory of String. Each get() calls the
 * module again, and a null title passes through unchecked.
 */
package ru.quarevio.android.wizard.inject;

import dagger.internal.Factory;

public final class WizardModule_ProvideScreenTitleFactory implements Factory<String> {
  private final WizardModule module;

  public WizardModule_ProvideScreenTitleFactory(WizardModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideScreenTitle(module);
  }

  public static WizardModule_ProvideScreenTitleFactory create(WizardModule module) {
    return new WizardModule_ProvideScreenTitleFactory(module);
  }

  public static String provideScreenTitle(WizardModule instance) {
    return instance.provideScreenTitle();
  }
}
