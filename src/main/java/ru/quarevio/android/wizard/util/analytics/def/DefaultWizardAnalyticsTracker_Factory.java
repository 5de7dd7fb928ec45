/*
 * Creates DefaultWizardAnalyticsTracker for Dagger from a network provider and an exception
 * logger. A factory built by create holds one Provider for each. get resolves both, network first,
 * and passes them to the tracker's constructor; newInstance does the same from values the caller
 * already holds.
 */
package ru.quarevio.android.wizard.util.analytics.def;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.quarevio.android.wizard.listeners.WizardExceptionLogger;
import ru.quarevio.android.wizard.listeners.WizardNetworkProvider;

public final class DefaultWizardAnalyticsTracker_Factory implements Factory<DefaultWizardAnalyticsTracker> {
  /**
   * Despite its name, this field is a Provider of WizardNetworkProvider, not the network provider
   * itself; get must be called on it to obtain one.
   */
  private final Provider<WizardNetworkProvider> networkProvider;

  private final Provider<WizardExceptionLogger> exceptionLoggerProvider;

  public DefaultWizardAnalyticsTracker_Factory(Provider<WizardNetworkProvider> networkProvider,
      Provider<WizardExceptionLogger> exceptionLoggerProvider) {
    this.networkProvider = networkProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public DefaultWizardAnalyticsTracker get() {
    return new DefaultWizardAnalyticsTracker(networkProvider.get(), exceptionLoggerProvider.get());
  }

  public static DefaultWizardAnalyticsTracker_Factory create(
      Provider<WizardNetworkProvider> networkProvider,
      Provider<WizardExceptionLogger> exceptionLoggerProvider) {
    return new DefaultWizardAnalyticsTracker_Factory(networkProvider, exceptionLoggerProvider);
  }

  public static DefaultWizardAnalyticsTracker newInstance(WizardNetworkProvider networkProvider,
      WizardExceptionLogger exceptionLogger) {
    return new DefaultWizardAnalyticsTracker(networkProvider, exceptionLogger);
  }
}
