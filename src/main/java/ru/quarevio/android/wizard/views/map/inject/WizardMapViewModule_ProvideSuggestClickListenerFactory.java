/*
 * Supplies the OnSuggestClickListener by calling the held WizardMapViewModule on every get. The
 * component wraps this factory in DoubleCheck, so the module is asked once per component.
 */
package ru.quarevio.android.wizard.views.map.inject;

import dagger.internal.Factory;

import ru.quarevio.android.wizard.listeners.OnSuggestClickListener;

public final class WizardMapViewModule_ProvideSuggestClickListenerFactory implements Factory<OnSuggestClickListener> {
  private final WizardMapViewModule module;

  public WizardMapViewModule_ProvideSuggestClickListenerFactory(WizardMapViewModule module) {
    this.module = module;
  }

  @Override
  public OnSuggestClickListener get() {
    return provideSuggestClickListener(module);
  }

  public static WizardMapViewModule_ProvideSuggestClickListenerFactory create(
      WizardMapViewModule module) {
    return new WizardMapViewModule_ProvideSuggestClickListenerFactory(module);
  }

  public static OnSuggestClickListener provideSuggestClickListener(WizardMapViewModule instance) {
    // The result is returned without a null check, so a module returning null passes null to the
    // presenter.
    return instance.provideSuggestClickListener();
  }
}
