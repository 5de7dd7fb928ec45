/*
 * Supplies WizardPresenter instances to the dependency graph from ten providers held in fields,
 * one for each constructor argument. The graph builds the factory through create() or the
 * constructor, then calls get() whenever it needs a presenter. Each get() asks every provider for
 * a value and constructs a new WizardPresenter from the results. newInstance() builds a presenter
 * directly from values already resolved, without the providers. The fields are final, so get() can
 * be called any number of times.
 */
package ru.quarevio.android.wizard.core.presentation;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

import ru.quarevio.android.wizard.core.domain.WizardInteractorInput;
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger;
import ru.quarevio.android.wizard.listeners.WizardStateListener;
import ru.quarevio.android.wizard.objects.CancellableWizardConfig;
import ru.quarevio.android.wizard.objects.UploadableImage;
import ru.quarevio.android.wizard.objects.WizardParameters;

public final class WizardPresenter_Factory implements Factory<WizardPresenter> {
  private final Provider<WizardViewInput> viewProvider;

  private final Provider<WizardRouter> routerProvider;

  private final Provider<WizardInteractorInput> interactorProvider;

  private final Provider<Set<WizardStateListener>> stateListenersProvider;

  private final Provider<UploadableImage> progressContainerAdditionalImageProvider;

  private final Provider<WizardExceptionLogger> exceptionLoggerProvider;

  private final Provider<String> screenTitleProvider;

  private final Provider<WizardParameters> wizardParametersProvider;

  private final Provider<CancellableWizardConfig> cancellableWizardConfigProvider;

  /**
   * Declared as Provider<Boolean> because providers hold object types; get() unboxes its value for
   * the presenter's boolean parameter.
   */
  private final Provider<Boolean> shouldSetBackArrowVisibilityProvider;

  /**
   * Only stores the providers without calling any of them, so nothing is resolved until get()
   * runs; the parameter order matches the field list and create().
   */
  public WizardPresenter_Factory(
      Provider<WizardViewInput> viewProvider,
      Provider<WizardRouter> routerProvider,
      Provider<WizardInteractorInput> interactorProvider,
      Provider<Set<WizardStateListener>> stateListenersProvider,
      Provider<UploadableImage> progressContainerAdditionalImageProvider,
      Provider<WizardExceptionLogger> exceptionLoggerProvider,
      Provider<String> screenTitleProvider,
      Provider<WizardParameters> wizardParametersProvider,
      Provider<CancellableWizardConfig> cancellableWizardConfigProvider,
      Provider<Boolean> shouldSetBackArrowVisibilityProvider) {
    this.viewProvider = viewProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.stateListenersProvider = stateListenersProvider;
    this.progressContainerAdditionalImageProvider = progressContainerAdditionalImageProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.screenTitleProvider = screenTitleProvider;
    this.wizardParametersProvider = wizardParametersProvider;
    this.cancellableWizardConfigProvider = cancellableWizardConfigProvider;
    this.shouldSetBackArrowVisibilityProvider = shouldSetBackArrowVisibilityProvider;
  }

  @Override
  public WizardPresenter get() {
    // Calls every provider once per invocation, left to right in argument order, and passes the
    // results to a new WizardPresenter. If shouldSetBackArrowVisibilityProvider yields null,
    // unboxing it to boolean throws NullPointerException before the presenter's constructor runs.
    return new WizardPresenter(viewProvider.get(), routerProvider.get(), interactorProvider.get(), stateListenersProvider.get(), progressContainerAdditionalImageProvider.get(), exceptionLoggerProvider.get(), screenTitleProvider.get(), wizardParametersProvider.get(), cancellableWizardConfigProvider.get(), shouldSetBackArrowVisibilityProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same providers in the same order and
   * returning a factory that has not called any of them yet.
   */
  public static WizardPresenter_Factory create(Provider<WizardViewInput> viewProvider,
      Provider<WizardRouter> routerProvider,
      Provider<WizardInteractorInput> interactorProvider,
      Provider<Set<WizardStateListener>> stateListenersProvider,
      Provider<UploadableImage> progressContainerAdditionalImageProvider,
      Provider<WizardExceptionLogger> exceptionLoggerProvider,
      Provider<String> screenTitleProvider,
      Provider<WizardParameters> wizardParametersProvider,
      Provider<CancellableWizardConfig> cancellableWizardConfigProvider,
      Provider<Boolean> shouldSetBackArrowVisibilityProvider) {
    return new WizardPresenter_Factory(viewProvider, routerProvider, interactorProvider, stateListenersProvider, progressContainerAdditionalImageProvider, exceptionLoggerProvider, screenTitleProvider, wizardParametersProvider, cancellableWizardConfigProvider, shouldSetBackArrowVisibilityProvider);
  }

  /**
   * Builds a presenter from values the caller has already resolved, for code that has no
   * providers; unlike get(), the last argument is a primitive boolean, so no unboxing happens
   * here.
   */
  public static WizardPresenter newInstance(WizardViewInput view, WizardRouter router,
      WizardInteractorInput interactor, Set<WizardStateListener> stateListeners,
      UploadableImage progressContainerAdditionalImage,
      WizardExceptionLogger exceptionLogger, String screenTitle,
      WizardParameters wizardParameters, CancellableWizardConfig cancellableWizardConfig,
      boolean shouldSetBackArrowVisibility) {
    return new WizardPresenter(view, router, interactor, stateListeners, progressContainerAdditionalImage, exceptionLogger, screenTitle, wizardParameters, cancellableWizardConfig, shouldSetBackArrowVisibility);
  }
}
