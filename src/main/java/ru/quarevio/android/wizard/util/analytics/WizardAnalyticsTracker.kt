/*
 * Receives each wizard analytics event with its session id, possibly null.
 */
package ru.quarevio.android.wizard.util.analytics

interface WizardAnalyticsTracker {

    fun trackEvent(wizardSessionId: String?, event: WizardAnalyticsEvent)
}
