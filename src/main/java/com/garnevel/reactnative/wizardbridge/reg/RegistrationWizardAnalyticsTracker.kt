package com.garnevel.reactnative.wizardbridge.reg

interface RegistrationWizardAnalyticsTracker {

    /**
     * parameters defaults to an empty map, so events without extra data can omit it.
     */
    fun trackEvent(event: RegistrationWizardAnalyticsEvent, parameters: Map<String, Any> = emptyMap())
}
