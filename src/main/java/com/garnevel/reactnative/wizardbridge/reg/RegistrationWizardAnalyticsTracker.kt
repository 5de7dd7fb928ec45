package com.garnevel.reactnative.wizardbridge.reg

interface RegistrationWizardAnalyticsTracker {

    /**
     * params defaults to an empty map, so events without extra data can omit it.
     */
    fun trackEvent(event: RegistrationWizardAnalyticsEvent, params: Map<String, Any> = emptyMap())
}
