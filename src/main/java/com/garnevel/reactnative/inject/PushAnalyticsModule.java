/*
 * Declares two Dagger @Binds mappings: requests for PushDisplayedTracker are served by
 * PushSenderPushDisplayedTracker, and requests for RNPushNotificationDisplayedCallback are served
 * by RNPushNotificationDisplayedCallbackImplementation.
 */
package com.garnevel.reactnative.inject;

import com.dieam.reactnativepushnotification.helpers.RNPushNotificationDisplayedCallback;
import com.garnevel.reactnative.analytics.pushdelivered.PushDisplayedTracker;
import com.garnevel.reactnative.analytics.pushdelivered.PushSenderPushDisplayedTracker;
import com.garnevel.reactnative.analytics.pushdelivered.RNPushNotificationDisplayedCallbackImplementation;

import dagger.Binds;

@dagger.Module
public abstract class PushAnalyticsModule {
    @Binds
    public abstract PushDisplayedTracker pushDisplayedTracker(PushSenderPushDisplayedTracker pushDisplayedTracker);

    /**
     * The callback implementation's factory asks for a PushDisplayedTracker, so it resolves
     * through the binding above to a PushSenderPushDisplayedTracker.
     */
    @Binds
    public abstract RNPushNotificationDisplayedCallback rnPushNotificationDisplayedCallback(RNPushNotificationDisplayedCallbackImplementation rnPushNotificationDisplayedCallbackImplementation);
}
