/*
 * The push library's displayed callback: hands each shown notification to the PushDisplayedTracker.
 */
package com.garnevel.reactnative.analytics.pushdelivered

import android.content.Intent
import com.dieam.reactnativepushnotification.helpers.RNPushNotificationDisplayedCallback
import javax.inject.Inject

class RNPushNotificationDisplayedCallbackImplementation @Inject constructor(
    private val pushDisplayedTracker: PushDisplayedTracker,
) : RNPushNotificationDisplayedCallback {

    override fun onNotificationDisplayed(intent: Intent) {
        pushDisplayedTracker.trackPushDisplayed(intent)
    }
}
