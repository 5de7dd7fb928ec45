/*
 * Supplies the UserLocationFlowListener by asking the held WizardMapViewModule on every get. Any
 * caching comes from the DoubleCheck the component puts around this factory.
 */
package ru.quarevio.android.wizard.views.map.inject;

import dagger.internal.Factory;

import ru.quarevio.android.wizard.listeners.UserLocationFlowListener;

public final class WizardMapViewModule_ProvideOnUserLocationFlowListenerFactory implements Factory<UserLocationFlowListener> {
  private final WizardMapViewModule module;

  public WizardMapViewModule_ProvideOnUserLocationFlowListenerFactory(WizardMapViewModule module) {
    this.module = module;
  }

  @Override
  public UserLocationFlowListener get() {
    return provideOnUserLocationFlowListener(module);
  }

  public static WizardMapViewModule_ProvideOnUserLocationFlowListenerFactory create(WizardMapViewModule module) {
    return new WizardMapViewModule_ProvideOnUserLocationFlowListenerFactory(module);
  }

  public static UserLocationFlowListener provideOnUserLocationFlowListener(
      WizardMapViewModule instance) {
    // Unlike the question, suggest-context and view-input factories, this result is not
    // null-checked, so a null from the module is passed to the presenter.
    return instance.provideOnUserLocationFlowListener();
  }
}
