/*
 * Creates WizardSmsInteractor instances from three providers: the interactor's output, a countdown
 * timer repository and an exception logger. The repository and the logger are resolved eagerly on
 * each get(). The output is wrapped in a Lazy, so it is resolved only when the interactor first
 * asks for it.
 */
package ru.quarevio.android.wizard.views.sms.domain;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.quarevio.android.wizard.listeners.WizardExceptionLogger;
import ru.quarevio.countdowntimer.CountdownTimerRepository;

public final class WizardSmsInteractor_Factory implements Factory<WizardSmsInteractor> {
  private final Provider<WizardSmsInteractorOutput> outputProvider;

  private final Provider<CountdownTimerRepository> countdownTimerRepositoryProvider;

  private final Provider<WizardExceptionLogger> exceptionLoggerProvider;

  public WizardSmsInteractor_Factory(
      Provider<WizardSmsInteractorOutput> outputProvider,
      Provider<CountdownTimerRepository> countdownTimerRepositoryProvider,
      Provider<WizardExceptionLogger> exceptionLoggerProvider) {
    this.outputProvider = outputProvider;
    this.countdownTimerRepositoryProvider = countdownTimerRepositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public WizardSmsInteractor get() {
    // DoubleCheck.lazy delays outputProvider.get() until the first Lazy.get() and then keeps the
    // result. In DaggerWizardSmsComponent this output provider is the presenter provider, and the
    // presenter itself needs the interactor. Resolving it eagerly here would re-enter the
    // presenter construction that is still in progress.
    return new WizardSmsInteractor(
        DoubleCheck.lazy(outputProvider),
        countdownTimerRepositoryProvider.get(),
        exceptionLoggerProvider.get());
  }

  public static WizardSmsInteractor_Factory create(
      Provider<WizardSmsInteractorOutput> outputProvider,
      Provider<CountdownTimerRepository> countdownTimerRepositoryProvider,
      Provider<WizardExceptionLogger> exceptionLoggerProvider) {
    return new WizardSmsInteractor_Factory(outputProvider, countdownTimerRepositoryProvider, exceptionLoggerProvider);
  }

  /**
   * Takes the output already wrapped in a Lazy, so a caller can break the same dependency cycle by
   * hand.
   */
  public static WizardSmsInteractor newInstance(
      Lazy<WizardSmsInteractorOutput> output,
      CountdownTimerRepository countdownTimerRepository,
      WizardExceptionLogger exceptionLogger) {
    return new WizardSmsInteractor(output, countdownTimerRepository, exceptionLogger);
  }
}
