/*
 * Adapts the module's back-arrow visibility flag to a Dagger Factory of Boolean. The static helper
 * returns a primitive boolean straight from the module on each call, with no caching.
 */
package ru.quarevio.android.wizard.inject;

import dagger.internal.Factory;

public final class WizardModule_ProvideShouldSetBackArrowVisibilityFactory implements Factory<Boolean> {
  private final WizardModule module;

  public WizardModule_ProvideShouldSetBackArrowVisibilityFactory(WizardModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    // Autoboxes the primitive result, so get() never returns null.
    return provideShouldSetBackArrowVisibility(module);
  }

  public static WizardModule_ProvideShouldSetBackArrowVisibilityFactory create(WizardModule module) {
    return new WizardModule_ProvideShouldSetBackArrowVisibilityFactory(module);
  }

  public static boolean provideShouldSetBackArrowVisibility(WizardModule instance) {
    return instance.provideShouldSetBackArrowVisibility();
  }
}
