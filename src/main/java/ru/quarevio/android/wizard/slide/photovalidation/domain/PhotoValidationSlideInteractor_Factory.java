/*
 * Builds PhotoValidationSlideInteractor instances from six providers. get resolves five
 * dependencies at once but wraps the output provider in DoubleCheck.lazy. The interactor therefore
 * receives a Lazy that looks up its output only on first use. This lets the output be an object
 * that itself needs the interactor, such as a provider that is filled in after this factory is
 * created, without failing at construction. newInstance takes ready values for callers that don't
 * use providers.
 */
package ru.quarevio.android.wizard.slide.photovalidation.domain;

import android.content.ContentResolver;
import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.quarevio.android.wizard.listeners.WizardExceptionLogger;
import ru.quarevio.android.wizard.listeners.WizardNetworkProvider;
import ru.quarevio.android.wizard.objects.WizardParameters;

public final class PhotoValidationSlideInteractor_Factory implements Factory<PhotoValidationSlideInteractor> {
  /**
   * Read only through DoubleCheck.lazy. Its get is not called while the interactor is being built.
   */
  private final Provider<PhotoValidationSlideInteractorOutput> outputProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<Context> contextProvider;

  private final Provider<WizardNetworkProvider> networkProvider;

  private final Provider<WizardExceptionLogger> exceptionLoggerProvider;

  private final Provider<WizardParameters> wizardParametersProvider;

  public PhotoValidationSlideInteractor_Factory(
      Provider<PhotoValidationSlideInteractorOutput> outputProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<Context> contextProvider,
      Provider<WizardNetworkProvider> networkProvider,
      Provider<WizardExceptionLogger> exceptionLoggerProvider,
      Provider<WizardParameters> wizardParametersProvider) {
    this.outputProvider = outputProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.contextProvider = contextProvider;
    this.networkProvider = networkProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.wizardParametersProvider = wizardParametersProvider;
  }

  @Override
  public PhotoValidationSlideInteractor get() {
    // Each call builds a new interactor and a new Lazy around the output provider. Reuse across
    // calls comes only from a caching wrapper such as DoubleCheck.provider placed around this
    // factory. Each Lazy caches the output after its first get, so one interactor always sees the
    // same output object.
    return newInstance(DoubleCheck.lazy(outputProvider), contentResolverProvider.get(), contextProvider.get(), networkProvider.get(), exceptionLoggerProvider.get(), wizardParametersProvider.get());
  }

  /**
   * Only stores the providers, so create resolves nothing and can be given providers whose values
   * are not ready yet.
   */
  public static PhotoValidationSlideInteractor_Factory create(
      Provider<PhotoValidationSlideInteractorOutput> outputProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<Context> contextProvider,
      Provider<WizardNetworkProvider> networkProvider,
      Provider<WizardExceptionLogger> exceptionLoggerProvider,
      Provider<WizardParameters> wizardParametersProvider) {
    return new PhotoValidationSlideInteractor_Factory(outputProvider, contentResolverProvider, contextProvider, networkProvider, exceptionLoggerProvider, wizardParametersProvider);
  }

  /**
   * Takes the output already wrapped as a Lazy, so a caller that uses this directly decides for
   * itself when the output is resolved.
   */
  public static PhotoValidationSlideInteractor newInstance(
      Lazy<PhotoValidationSlideInteractorOutput> output, ContentResolver contentResolver,
      Context context, WizardNetworkProvider networkProvider,
      WizardExceptionLogger exceptionLogger, WizardParameters wizardParameters) {
    return new PhotoValidationSlideInteractor(output, contentResolver, context, networkProvider, exceptionLogger, wizardParameters);
  }
}
