/*
 * Sends the registration wizard's analytics events to Firebase Analytics, each under its enum name
 * with its parameters as text.
 */
package com.garnevel.reactnative.wizardbridge.reg

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseRegistrationWizardAnalyticsTracker(
    private val firebaseAnalytics: FirebaseAnalytics,
) : RegistrationWizardAnalyticsTracker {

    override fun trackEvent(event: RegistrationWizardAnalyticsEvent, parameters: Map<String, Any>) {
        val bundle = Bundle()
        parameters.forEach { (key, value) -> bundle.putString(key, value.toString()) }
        firebaseAnalytics.logEvent(event.name, bundle)
    }
}
