/*
 * Supplies the settings for the report wizard: a fixed title, no cancel configuration, the
 * application's default state listener, wizard parameters that carry the city, and a post-submit
 * step. The post-submit step runs SubmitSpecReportWizardGqlCommand through the AsyncHelper it is
 * given, then turns the Boolean result into a success or failure call on the listener.
 */
package com.garnevel.reactnative.wizardbridge.spec_report

import com.garnevel.reactnative.MainApplication
import com.garnevel.reactnative.R
import com.garnevel.reactnative.wizardbridge.WizardDependenciesExtension

import ru.quarevio.android.network.AsyncHelper
import ru.quarevio.android.network.NetworkReaction
import ru.quarevio.android.wizard.core.domain.WizardPostSubmitUseCase
import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.CancellableWizardConfig
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.WizardParameters

class SpecReportWizardDependenciesExtension : WizardDependenciesExtension {

    override val screenTitle: String = "Отчетность"

    override val cancellableWizardConfig: CancellableWizardConfig? = null

    /**
     * A getter rather than a stored value, so each access reads whatever the application component
     * holds at that moment.
     */
    override val stateListener: WizardStateListener
        get() = MainApplication.component.defaultWizardStateListener

    /**
     * Only cityId is forwarded, under the context key geoCityId, and additionalData is ignored; a
     * null cityId is still put into the map as a null entry.
     */
    override fun getWizardParameters(wizardId: String, domain: String, cityId: String?, additionalData: Map<String, Any?>?): WizardParameters =
        WizardParameters(
            id = wizardId,
            domain = domain,
            contextParameters = mutableMapOf("geoCityId" to cityId)
        )

    override fun getPostSubmitUseCase(wizardId: String, domain: String, asyncHelper: AsyncHelper): WizardPostSubmitUseCase =
        object : WizardPostSubmitUseCase {
            // responses are not sent; the command identifies the submission only by wizard id,
            // domain and session id.
            override fun executeWith(sessionId: String, responses: LinkedHashMap<String, UserResponse>, listener: WizardPostSubmitUseCase.ResultListener) {
                asyncHelper.executeNetworkCommand(
                    SubmitSpecReportWizardGqlCommand(wizardId, domain, sessionId),
                    object : NetworkReaction<Boolean> {
                        override fun onSuccess(result: Boolean) {
                            // false means the response data had no submitWizard key; it is
                            // reported through onFailed with the report-sending error string
                            // rather than as an exception.
                            if (result) listener.onSuccess()
                            else listener.onFailed(R.string.send_report_error)
                        }
                        // Network and parsing errors are passed to the listener unchanged.
                        override fun onError(e: Throwable) {
                            listener.onError(e)
                        }
                    }
                )
            }
        }
}
