/*
 * Supplies WizardAnalyticsFacade to Dagger with its set of WizardAnalyticsTracker instances, taken
 * from one provider. get asks the provider for the set on every call, while newInstance accepts a
 * set already in hand.
 */
package ru.quarevio.android.wizard.util.analytics;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class WizardAnalyticsFacade_Factory implements Factory<WizardAnalyticsFacade> {
  private final Provider<Set<WizardAnalyticsTracker>> analyticsTrackersProvider;

  public WizardAnalyticsFacade_Factory(
      Provider<Set<WizardAnalyticsTracker>> analyticsTrackersProvider) {
    this.analyticsTrackersProvider = analyticsTrackersProvider;
  }

  @Override
  public WizardAnalyticsFacade get() {
    // A new facade is made on each call, and this factory caches nothing.
    return new WizardAnalyticsFacade(analyticsTrackersProvider.get());
  }

  public static WizardAnalyticsFacade_Factory create(
      Provider<Set<WizardAnalyticsTracker>> analyticsTrackersProvider) {
    return new WizardAnalyticsFacade_Factory(analyticsTrackersProvider);
  }

  public static WizardAnalyticsFacade newInstance(
      Set<WizardAnalyticsTracker> analyticsTrackers) {
    return new WizardAnalyticsFacade(analyticsTrackers);
  }
}
