/*
 * Creates WizardMapViewInteractor instances for the Dagger graph from an output provider and a
 * suggest-callback provider. The static create builds the factory and newInstance does the
 * construction, so callers can skip the Provider path.
 */
package ru.quarevio.android.wizard.views.map.domain;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.quarevio.android.wizard.views.map.MapSuggestCallback;

public final class WizardMapViewInteractor_Factory implements Factory<WizardMapViewInteractor> {
  private final Provider<WizardMapViewInteractorOutput> outputProvider;

  private final Provider<MapSuggestCallback> mapSuggestCallbackProvider;

  public WizardMapViewInteractor_Factory(
      Provider<WizardMapViewInteractorOutput> outputProvider,
      Provider<MapSuggestCallback> mapSuggestCallbackProvider) {
    this.outputProvider = outputProvider;
    this.mapSuggestCallbackProvider = mapSuggestCallbackProvider;
  }

  @Override
  public WizardMapViewInteractor get() {
    // The output is wrapped in DoubleCheck.lazy, so its provider is called only on first use and
    // then cached per interactor. This lets the output provider be a DelegateFactory that is still
    // unset while the interactor is built. The callback is fetched on every call.
    return newInstance(DoubleCheck.lazy(outputProvider), mapSuggestCallbackProvider.get());
  }

  public static WizardMapViewInteractor_Factory create(
      Provider<WizardMapViewInteractorOutput> outputProvider,
      Provider<MapSuggestCallback> mapSuggestCallbackProvider) {
    return new WizardMapViewInteractor_Factory(outputProvider, mapSuggestCallbackProvider);
  }

  public static WizardMapViewInteractor newInstance(Lazy<WizardMapViewInteractorOutput> output,
      MapSuggestCallback mapSuggestCallback) {
    return new WizardMapViewInteractor(output, mapSuggestCallback);
  }
}
