/*
 * Builds WizardInteractor from five providers. get resolves the network provider, parameters,
 * post-submit use case and icon cache at call time. It passes the output only as a lazy handle
 * that is resolved when the interactor first asks for it. create wraps the providers in a factory,
 * and newInstance builds directly from ready values, taking the output as a Lazy.
 */
package ru.quarevio.android.wizard.core.domain;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.quarevio.android.wizard.listeners.WizardNetworkProvider;
import ru.quarevio.android.wizard.objects.IconCache;
import ru.quarevio.android.wizard.objects.WizardParameters;

public final class WizardInteractor_Factory implements Factory<WizardInteractor> {
  /**
   * Kept as a provider rather than a value, so that each get can wrap it in a fresh lazy handle.
   */
  private final Provider<WizardInteractorOutput> outputProvider;

  private final Provider<WizardNetworkProvider> networkProvider;

  private final Provider<WizardParameters> wizardParametersProvider;

  private final Provider<WizardPostSubmitUseCase> postSubmitUseCaseProvider;

  private final Provider<IconCache> iconCacheProvider;

  public WizardInteractor_Factory(Provider<WizardInteractorOutput> outputProvider,
      Provider<WizardNetworkProvider> networkProvider,
      Provider<WizardParameters> wizardParametersProvider,
      Provider<WizardPostSubmitUseCase> postSubmitUseCaseProvider,
      Provider<IconCache> iconCacheProvider) {
    this.outputProvider = outputProvider;
    this.networkProvider = networkProvider;
    this.wizardParametersProvider = wizardParametersProvider;
    this.postSubmitUseCaseProvider = postSubmitUseCaseProvider;
    this.iconCacheProvider = iconCacheProvider;
  }

  @Override
  public WizardInteractor get() {
    // DoubleCheck.lazy resolves the output once and then reuses it, but only within this
    // interactor. Each get makes a new handle, so two interactors share an output only if the
    // provider itself returns the same object.
    return new WizardInteractor(DoubleCheck.lazy(outputProvider), networkProvider.get(), wizardParametersProvider.get(), postSubmitUseCaseProvider.get(), iconCacheProvider.get());
  }

  public static WizardInteractor_Factory create(Provider<WizardInteractorOutput> outputProvider,
      Provider<WizardNetworkProvider> networkProvider,
      Provider<WizardParameters> wizardParametersProvider,
      Provider<WizardPostSubmitUseCase> postSubmitUseCaseProvider,
      Provider<IconCache> iconCacheProvider) {
    return new WizardInteractor_Factory(outputProvider, networkProvider, wizardParametersProvider, postSubmitUseCaseProvider, iconCacheProvider);
  }

  public static WizardInteractor newInstance(Lazy<WizardInteractorOutput> output,
      WizardNetworkProvider networkProvider, WizardParameters wizardParameters,
      WizardPostSubmitUseCase postSubmitUseCase, IconCache iconCache) {
    return new WizardInteractor(output, networkProvider, wizardParameters, postSubmitUseCase, iconCache);
  }
}
