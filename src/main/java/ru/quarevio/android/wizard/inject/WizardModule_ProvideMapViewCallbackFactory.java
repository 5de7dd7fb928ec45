/*
 * Adapts WizardModule.provideMapViewCallback to a Dagger Factory. get() forwards to the static
 * helper, which asks the module each time. Nothing is cached and a null result is returned without
 * any check.
 */
package ru.quarevio.android.wizard.inject;

import dagger.internal.Factory;

import ru.quarevio.android.wizard.views.map.MapViewCallback;

public final class WizardModule_ProvideMapViewCallbackFactory implements Factory<MapViewCallback> {
  private final WizardModule module;

  public WizardModule_ProvideMapViewCallbackFactory(WizardModule module) {
    this.module = module;
  }

  @Override
  public MapViewCallback get() {
    return provideMapViewCallback(module);
  }

  public static WizardModule_ProvideMapViewCallbackFactory create(WizardModule module) {
    return new WizardModule_ProvideMapViewCallbackFactory(module);
  }

  public static MapViewCallback provideMapViewCallback(WizardModule instance) {
    return instance.provideMapViewCallback();
  }
}
