/*
 * Builds WizardSmsPresenter instances for Dagger's Factory contract from five providers: view,
 * router, interactor, SMS context and question-completed listener. The constructor and create only
 * store the providers, so nothing is resolved until get is called. Each get call pulls one value
 * from every provider and passes them in a fixed positional order to the presenter constructor.
 * newInstance skips the providers and takes already-resolved objects directly.
 */
package ru.quarevio.android.wizard.views.sms.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.quarevio.android.wizard.listeners.OnQuestionCompletedListener;
import ru.quarevio.android.wizard.views.sms.domain.WizardSmsInteractorInput;

public final class WizardSmsPresenter_Factory implements Factory<WizardSmsPresenter> {
  private final Provider<WizardSmsViewInput> viewProvider;

  private final Provider<WizardSmsRouter> routerProvider;

  private final Provider<WizardSmsInteractorInput> interactorProvider;

  private final Provider<WizardSmsContext> smsContextProvider;

  private final Provider<OnQuestionCompletedListener> questionCompletedListenerProvider;

  public WizardSmsPresenter_Factory(
      Provider<WizardSmsViewInput> viewProvider,
      Provider<WizardSmsRouter> routerProvider,
      Provider<WizardSmsInteractorInput> interactorProvider,
      Provider<WizardSmsContext> smsContextProvider,
      Provider<OnQuestionCompletedListener> questionCompletedListenerProvider) {
    this.viewProvider = viewProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.smsContextProvider = smsContextProvider;
    this.questionCompletedListenerProvider = questionCompletedListenerProvider;
  }

  @Override
  public WizardSmsPresenter get() {
    // Every provider is queried anew on each call, so whether presenters share a view or router
    // depends on how each provider scopes its value. The argument order must match the presenter
    // constructor's parameter order.
    return new WizardSmsPresenter(viewProvider.get(), routerProvider.get(), interactorProvider.get(), smsContextProvider.get(), questionCompletedListenerProvider.get());
  }

  public static WizardSmsPresenter_Factory create(
      Provider<WizardSmsViewInput> viewProvider,
      Provider<WizardSmsRouter> routerProvider,
      Provider<WizardSmsInteractorInput> interactorProvider,
      Provider<WizardSmsContext> smsContextProvider,
      Provider<OnQuestionCompletedListener> questionCompletedListenerProvider) {
    // Equivalent to calling the constructor directly.
    return new WizardSmsPresenter_Factory(viewProvider, routerProvider, interactorProvider, smsContextProvider, questionCompletedListenerProvider);
  }

  public static WizardSmsPresenter newInstance(WizardSmsViewInput view,
      WizardSmsRouter router, WizardSmsInteractorInput interactor, WizardSmsContext smsContext,
      OnQuestionCompletedListener questionCompletedListener) {
    return new WizardSmsPresenter(view, router, interactor, smsContext, questionCompletedListener);
  }
}
