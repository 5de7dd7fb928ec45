/*
 * Supplies RNPushNotificationDisplayedCallbackImplementation instances to Dagger, building a new
 * one on each get from the PushDisplayedTracker its provider returns.
 */
package com.garnevel.reactnative.analytics.pushdelivered;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RNPushNotificationDisplayedCallbackImplementation_Factory implements Factory<RNPushNotificationDisplayedCallbackImplementation> {
  /**
   * Typed to PushDisplayedTracker, so the callback receives whatever type the graph binds to it;
   * PushAnalyticsModule binds PushSenderPushDisplayedTracker.
   */
  private final Provider<PushDisplayedTracker> pushDeliveredTrackerProvider;

  public RNPushNotificationDisplayedCallbackImplementation_Factory(
      Provider<PushDisplayedTracker> pushDeliveredTrackerProvider) {
    this.pushDeliveredTrackerProvider = pushDeliveredTrackerProvider;
  }

  @Override
  public RNPushNotificationDisplayedCallbackImplementation get() {
    return new RNPushNotificationDisplayedCallbackImplementation(pushDeliveredTrackerProvider.get());
  }

  public static Factory<RNPushNotificationDisplayedCallbackImplementation> create(
      Provider<PushDisplayedTracker> pushDeliveredTrackerProvider) {
    return new RNPushNotificationDisplayedCallbackImplementation_Factory(pushDeliveredTrackerProvider);
  }
}
