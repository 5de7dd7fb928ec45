/*
 * Supplies the RegistrationWizardAnalyticsTracker that AppModule's
 * provideRegistrationWizardAnalyticsTracker returns, calling the module method on each get and
 * needing no other providers.
 */
package com.garnevel.reactnative.inject;

import com.garnevel.reactnative.wizardbridge.reg.RegistrationWizardAnalyticsTracker;

import dagger.internal.Factory;

public final class AppModule_ProvideRegistrationWizardAnalyticsTrackerFactory implements Factory<RegistrationWizardAnalyticsTracker> {
  private final AppModule module;

  public AppModule_ProvideRegistrationWizardAnalyticsTrackerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RegistrationWizardAnalyticsTracker get() {
    RegistrationWizardAnalyticsTracker provided = module.provideRegistrationWizardAnalyticsTracker();
    // Rejecting null here makes a module method that returns no tracker show up as a
    // NullPointerException at injection time, not later when the tracker is used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RegistrationWizardAnalyticsTracker> create(AppModule module) {
    return new AppModule_ProvideRegistrationWizardAnalyticsTrackerFactory(module);
  }
}
