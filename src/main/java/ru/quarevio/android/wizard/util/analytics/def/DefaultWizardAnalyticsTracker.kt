/*
 * Sends one wizard analytics event per call: trackEvent stamps it with the current time, lets
 * TrackWizardAnalyticsCommand build the mutation text and its variables, and hands both to the
 * injected network provider. Responses are not inspected; a failure goes to the exception logger
 * when one was injected and is otherwise dropped.
 */
package ru.quarevio.android.wizard.util.analytics.def

import javax.inject.Inject

import org.json.JSONObject

import ru.quarevio.android.wizard.listeners.WizardExceptionLogger
import ru.quarevio.android.wizard.listeners.WizardNetworkProvider
import ru.quarevio.android.wizard.util.analytics.WizardAnalyticsEvent
import ru.quarevio.android.wizard.util.analytics.WizardAnalyticsTracker

class DefaultWizardAnalyticsTracker @Inject constructor(
        private val networkProvider: WizardNetworkProvider,
        private val exceptionLogger: WizardExceptionLogger?
) : WizardAnalyticsTracker {

    override fun trackEvent(wizardSessionId: String?, event: WizardAnalyticsEvent) {
        // The timestamp is taken here, so the event's date is the moment trackEvent ran, in
        // milliseconds since the epoch.
        val command = TrackWizardAnalyticsCommand(wizardSessionId, event, System.currentTimeMillis())
        networkProvider.executeRequest(
                command.query,
                command.params,
                { onSuccess(it) },
                { onTrackingSuccess() },
                onFailed = { onError(it) }
        )
    }

    private fun onTrackingSuccess() {}

    private fun onError(e: Throwable) {
        exceptionLogger?.logException(e)
    }

    private fun onSuccess(response: JSONObject) {}

}
