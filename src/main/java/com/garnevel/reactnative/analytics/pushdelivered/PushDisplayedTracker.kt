/*
 * Declares one callback that receives the Intent of a displayed push.
 */
package com.garnevel.reactnative.analytics.pushdelivered

import android.content.Intent

interface PushDisplayedTracker {

    fun trackPushDisplayed(intent: Intent)

}
