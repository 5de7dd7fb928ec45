/*
 * Builds WizardMapViewPresenter instances for Dagger from eight Provider objects, one per
 * presenter constructor argument. A component wires the providers in through create(), and each
 * get() call resolves all eight and passes them, in a fixed order, to the presenter constructor.
 * newInstance() builds a presenter from values that are already resolved and skips the providers.
 * Because the constructor arguments are positional, get(), create() and newInstance() must keep
 * the same order as the presenter's constructor parameters.
 */
package ru.quarevio.android.wizard.views.map.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.quarevio.android.wizard.listeners.OnSuggestClickListener;
import ru.quarevio.android.wizard.listeners.UserLocationFlowListener;
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger;
import ru.quarevio.android.wizard.objects.Question;
import ru.quarevio.android.wizard.suggest.data.SuggestContext;
import ru.quarevio.android.wizard.views.map.domain.WizardMapViewInteractorInput;
import ru.quarevio.permissionchecker.PermissionChecker;

public final class WizardMapViewPresenter_Factory
    implements Factory<WizardMapViewPresenter> {
  /**
   * Provider fields are final and set once in the constructor, and the factory stores no other
   * state, so it can be reused for any number of presenters.
   */
  private final Provider<WizardMapViewInput> viewProvider;

  private final Provider<WizardMapViewInteractorInput> interactorProvider;

  private final Provider<Question> questionProvider;

  private final Provider<SuggestContext> suggestContextProvider;

  private final Provider<OnSuggestClickListener> suggestClickListenerProvider;

  private final Provider<WizardExceptionLogger> exceptionLoggerProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  private final Provider<UserLocationFlowListener> locationFlowListenerProvider;

  public WizardMapViewPresenter_Factory(
      Provider<WizardMapViewInput> viewProvider,
      Provider<WizardMapViewInteractorInput> interactorProvider,
      Provider<Question> questionProvider,
      Provider<SuggestContext> suggestContextProvider,
      Provider<OnSuggestClickListener> suggestClickListenerProvider,
      Provider<WizardExceptionLogger> exceptionLoggerProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<UserLocationFlowListener> locationFlowListenerProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.questionProvider = questionProvider;
    this.suggestContextProvider = suggestContextProvider;
    this.suggestClickListenerProvider = suggestClickListenerProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.locationFlowListenerProvider = locationFlowListenerProvider;
  }

  /**
   * Every call runs each provider's get() once, in declaration order, and builds a new presenter.
   * Only a DoubleCheck wrapper placed around this factory by the component can make the presenter
   * a single shared instance.
   */
  @Override
  public WizardMapViewPresenter get() {
    return new WizardMapViewPresenter(
        viewProvider.get(),
        interactorProvider.get(),
        questionProvider.get(),
        suggestContextProvider.get(),
        suggestClickListenerProvider.get(),
        exceptionLoggerProvider.get(),
        permissionCheckerProvider.get(),
        locationFlowListenerProvider.get());
  }

  /**
   * Stores the providers without resolving them, so no dependency is built until get() is first
   * called.
   */
  public static WizardMapViewPresenter_Factory create(
      Provider<WizardMapViewInput> viewProvider,
      Provider<WizardMapViewInteractorInput> interactorProvider,
      Provider<Question> questionProvider,
      Provider<SuggestContext> suggestContextProvider,
      Provider<OnSuggestClickListener> suggestClickListenerProvider,
      Provider<WizardExceptionLogger> exceptionLoggerProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<UserLocationFlowListener> locationFlowListenerProvider) {
    return new WizardMapViewPresenter_Factory(
        viewProvider,
        interactorProvider,
        questionProvider,
        suggestContextProvider,
        suggestClickListenerProvider,
        exceptionLoggerProvider,
        permissionCheckerProvider,
        locationFlowListenerProvider);
  }

  /**
   * Used when the caller already holds the dependency values, so no Provider lookup takes place.
   */
  public static WizardMapViewPresenter newInstance(
      WizardMapViewInput view,
      WizardMapViewInteractorInput interactorInput,
      Question question,
      SuggestContext suggestContext,
      OnSuggestClickListener suggestClickListener,
      WizardExceptionLogger exceptionLogger,
      PermissionChecker permissionChecker,
      UserLocationFlowListener locationFlowListener) {
    return new WizardMapViewPresenter(
        view,
        interactorInput,
        question,
        suggestContext,
        suggestClickListener,
        exceptionLogger,
        permissionChecker,
        locationFlowListener);
  }
}
