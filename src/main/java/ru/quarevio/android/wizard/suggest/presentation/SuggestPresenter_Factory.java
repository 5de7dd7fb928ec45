/*
 * Builds a SuggestPresenter from six providers: create stores them, get resolves each one and
 * passes the results to newInstance, and newInstance calls the constructor. The factory keeps no
 * instance of its own, so every get builds a new presenter; in DaggerSuggestComponent it is
 * wrapped in DoubleCheck, which limits it to one presenter per component.
 */
package ru.quarevio.android.wizard.suggest.presentation;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import ru.quarevio.android.wizard.listeners.WizardExceptionLogger;
import ru.quarevio.android.wizard.objects.SuggestItem;
import ru.quarevio.android.wizard.suggest.data.SuggestContext;
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractorInput;

public final class SuggestPresenter_Factory implements Factory<SuggestPresenter> {
  private final Provider<SuggestViewInput> viewProvider;

  private final Provider<SuggestRouter> routerProvider;

  private final Provider<SuggestInteractorInput> interactorProvider;

  private final Provider<SuggestContext> suggestContextProvider;

  private final Provider<List<SuggestItem>> preChosenItemsProvider;

  private final Provider<WizardExceptionLogger> exceptionLoggerProvider;

  public SuggestPresenter_Factory(
      Provider<SuggestViewInput> viewProvider,
      Provider<SuggestRouter> routerProvider,
      Provider<SuggestInteractorInput> interactorProvider,
      Provider<SuggestContext> suggestContextProvider,
      Provider<List<SuggestItem>> preChosenItemsProvider,
      Provider<WizardExceptionLogger> exceptionLoggerProvider) {
    this.viewProvider = viewProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.suggestContextProvider = suggestContextProvider;
    this.preChosenItemsProvider = preChosenItemsProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Calls each provider exactly once, in constructor argument order, on every call. Nothing is
   * checked for null here; whatever a provider returns, including a null logger from the
   * WizardComponent, reaches the constructor. Because the interactor provider is resolved inside
   * this call, any cycle back to the presenter must be handled by that provider.
   */
  @Override
  public SuggestPresenter get() {
    return newInstance(
        viewProvider.get(),
        routerProvider.get(),
        interactorProvider.get(),
        suggestContextProvider.get(),
        preChosenItemsProvider.get(),
        exceptionLoggerProvider.get());
  }

  public static SuggestPresenter_Factory create(
      Provider<SuggestViewInput> viewProvider,
      Provider<SuggestRouter> routerProvider,
      Provider<SuggestInteractorInput> interactorProvider,
      Provider<SuggestContext> suggestContextProvider,
      Provider<List<SuggestItem>> preChosenItemsProvider,
      Provider<WizardExceptionLogger> exceptionLoggerProvider) {
    return new SuggestPresenter_Factory(
        viewProvider,
        routerProvider,
        interactorProvider,
        suggestContextProvider,
        preChosenItemsProvider,
        exceptionLoggerProvider);
  }

  /**
   * Direct constructor call for callers that already hold the six values, with the same argument
   * order as get; no provider lookup or null check happens.
   */
  public static SuggestPresenter newInstance(
      SuggestViewInput view,
      SuggestRouter router,
      SuggestInteractorInput interactor,
      SuggestContext suggestContext,
      List<SuggestItem> preChosenItems,
      WizardExceptionLogger exceptionLogger) {
    return new SuggestPresenter(
        view, router, interactor, suggestContext, preChosenItems, exceptionLogger);
  }
}
