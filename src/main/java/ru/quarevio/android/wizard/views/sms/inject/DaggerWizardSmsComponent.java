/*
 * Dagger component for the SMS question screen. It draws its view, router, context and completion
 * listener from a WizardSmsModule, and its countdown repository and exception logger from a parent
 * WizardComponent. initialize() links the presenter and the interactor in a cycle: the interactor
 * reports to the presenter through a Lazy, and the presenter holds the interactor as its input.
 * Most bindings are wrapped in DoubleCheck, so each resolves at most once per component. inject()
 * hands the view that shared presenter.
 */
package ru.quarevio.android.wizard.views.sms.inject;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quarevio.android.wizard.inject.WizardComponent;
import ru.quarevio.android.wizard.listeners.OnQuestionCompletedListener;
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger;
import ru.quarevio.android.wizard.views.sms.domain.WizardSmsInteractor;
import ru.quarevio.android.wizard.views.sms.domain.WizardSmsInteractorInput;
import ru.quarevio.android.wizard.views.sms.domain.WizardSmsInteractor_Factory;
import ru.quarevio.android.wizard.views.sms.presentation.WizardSmsContext;
import ru.quarevio.android.wizard.views.sms.presentation.WizardSmsPresenter;
import ru.quarevio.android.wizard.views.sms.presentation.WizardSmsPresenter_Factory;
import ru.quarevio.android.wizard.views.sms.presentation.WizardSmsRouter;
import ru.quarevio.android.wizard.views.sms.presentation.WizardSmsViewInput;
import ru.quarevio.android.wizard.views.sms.presentation.view.WizardSmsView;
import ru.quarevio.android.wizard.views.sms.presentation.view.WizardSmsView_MembersInjector;
import ru.quarevio.countdowntimer.CountdownTimerRepository;

public final class DaggerWizardSmsComponent implements WizardSmsComponent {
  private Provider<WizardSmsViewInput> provideViewProvider;

  private Provider<WizardSmsRouter> provideRouterProvider;

  private Provider<WizardSmsInteractor> wizardSmsInteractorProvider;

  private Provider<CountdownTimerRepository> provideCountdownTimerRepositoryProvider;

  private Provider<WizardExceptionLogger> provideExceptionLoggerProvider;

  private Provider<WizardSmsInteractorInput> bindInteractorInputProvider;

  private Provider<WizardSmsContext> provideSmsContextProvider;

  private Provider<OnQuestionCompletedListener> provideQuestionCompleteListenerProvider;

  private Provider<WizardSmsPresenter> wizardSmsPresenterProvider;

  /**
   * Private, so components are created only through Builder, which checks that both inputs are
   * present.
   */
  private DaggerWizardSmsComponent(WizardSmsModule wizardSmsModuleParam,
      WizardComponent wizardComponentParam) {
    initialize(wizardSmsModuleParam, wizardComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final WizardSmsModule wizardSmsModuleParam,
      final WizardComponent wizardComponentParam) {
    // DoubleCheck memoizes, so the module's provideView() runs at most once for each component
    // instance.
    this.provideViewProvider = DoubleCheck.provider(WizardSmsModule_ProvideViewFactory.create(wizardSmsModuleParam));
    this.provideRouterProvider = DoubleCheck.provider(WizardSmsModule_ProvideRouterFactory.create(wizardSmsModuleParam));
    // A placeholder presenter provider is created before the interactor factory because that
    // factory needs a presenter provider to exist. The real provider is attached at the end of
    // initialize().
    this.wizardSmsPresenterProvider = new DelegateFactory<>();
    this.provideCountdownTimerRepositoryProvider = new ru_quarevio_android_wizard_inject_WizardComponent_provideCountdownTimerRepository(wizardComponentParam);
    this.provideExceptionLoggerProvider = new ru_quarevio_android_wizard_inject_WizardComponent_provideExceptionLogger(wizardComponentParam);
    // The presenter provider is passed, through a raw cast, as the interactor's output provider,
    // so the presenter is the object the interactor reports to.
    this.wizardSmsInteractorProvider = WizardSmsInteractor_Factory.create((Provider) wizardSmsPresenterProvider, provideCountdownTimerRepositoryProvider, provideExceptionLoggerProvider);
    // Scoping happens here and not on wizardSmsInteractorProvider, so the presenter receives one
    // interactor per component as its WizardSmsInteractorInput.
    this.bindInteractorInputProvider = DoubleCheck.provider((Provider) wizardSmsInteractorProvider);
    this.provideSmsContextProvider = DoubleCheck.provider(WizardSmsModule_ProvideSmsContextFactory.create(wizardSmsModuleParam));
    this.provideQuestionCompleteListenerProvider = DoubleCheck.provider(WizardSmsModule_ProvideQuestionCompleteListenerFactory.create(wizardSmsModuleParam));
    // Closes the cycle by attaching the real presenter provider to the placeholder. Any get() on
    // the placeholder before this line would fail, so this must stay last.
    DelegateFactory.setDelegate(wizardSmsPresenterProvider, DoubleCheck.provider(WizardSmsPresenter_Factory.create(provideViewProvider, provideRouterProvider, bindInteractorInputProvider, provideSmsContextProvider, provideQuestionCompleteListenerProvider)));
  }

  @Override
  public void inject(WizardSmsView view) {
    injectWizardSmsView(view);
  }

  /**
   * The first call sets off the whole chain (view, router, interactor, context, listener,
   * presenter). Later calls reuse the same presenter.
   */
  private WizardSmsView injectWizardSmsView(WizardSmsView instance) {
    WizardSmsView_MembersInjector.injectViewOutput(instance, wizardSmsPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private WizardSmsModule wizardSmsModule;

    private WizardComponent wizardComponent;

    private Builder() {
    }

    public Builder wizardSmsModule(WizardSmsModule wizardSmsModule) {
      // checkNotNull rejects a null module immediately, so the error appears at the call site
      // rather than at build().
      this.wizardSmsModule = Preconditions.checkNotNull(wizardSmsModule);
      return this;
    }

    public Builder wizardComponent(WizardComponent wizardComponent) {
      this.wizardComponent = Preconditions.checkNotNull(wizardComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws if either setter was never called.
     */
    public WizardSmsComponent build() {
      Preconditions.checkBuilderRequirement(wizardSmsModule, WizardSmsModule.class);
      Preconditions.checkBuilderRequirement(wizardComponent, WizardComponent.class);
      return new DaggerWizardSmsComponent(wizardSmsModule, wizardComponent);
    }
  }

  /**
   * Adapts the parent component's method to a Provider and asks the parent again on every get(). A
   * null result throws NullPointerException with the message shown.
   */
  private static class ru_quarevio_android_wizard_inject_WizardComponent_provideCountdownTimerRepository implements Provider<CountdownTimerRepository> {
    private final WizardComponent wizardComponent;

    ru_quarevio_android_wizard_inject_WizardComponent_provideCountdownTimerRepository(
        WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public CountdownTimerRepository get() {
      return Preconditions.checkNotNull(wizardComponent.provideCountdownTimerRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts the parent component's logger method to a Provider and calls the parent on every get().
   */
  private static class ru_quarevio_android_wizard_inject_WizardComponent_provideExceptionLogger implements Provider<WizardExceptionLogger> {
    private final WizardComponent wizardComponent;

    ru_quarevio_android_wizard_inject_WizardComponent_provideExceptionLogger(
        WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    /**
     * The parent's result is returned without a null check.
     */
    @Override
    public WizardExceptionLogger get() {
      return wizardComponent.provideExceptionLogger();
    }
  }
}
