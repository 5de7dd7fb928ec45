/*
 * Adapts WizardModule.provideMapSuggestCallback to a Dagger Factory. Both get() and the static
 * helper call the module on every request, hold no cached value and make no null check, so a null
 * callback reaches the caller unchanged.
 */
package ru.quarevio.android.wizard.inject;

import dagger.internal.Factory;

import ru.quarevio.android.wizard.views.map.MapSuggestCallback;

public final class WizardModule_ProvideMapSuggestCallbackFactory implements Factory<MapSuggestCallback> {
  private final WizardModule module;

  public WizardModule_ProvideMapSuggestCallbackFactory(WizardModule module) {
    this.module = module;
  }

  @Override
  public MapSuggestCallback get() {
    return provideMapSuggestCallback(module);
  }

  public static WizardModule_ProvideMapSuggestCallbackFactory create(WizardModule module) {
    return new WizardModule_ProvideMapSuggestCallbackFactory(module);
  }

  public static MapSuggestCallback provideMapSuggestCallback(WizardModule instance) {
    return instance.provideMapSuggestCallback();
  }
}
