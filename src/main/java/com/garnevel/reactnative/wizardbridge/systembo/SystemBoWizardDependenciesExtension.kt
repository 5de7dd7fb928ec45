/*
 * Supplies the settings for SystemBo wizards: a title from the caller, no cancel configuration,
 * the default state listener, and identification parameters built from the caller's additional
 * data. getWizardParameters stores that map in identificationParameters, and the post-submit step
 * later sends the same map as extra parameters through SubmitSystemBoWizardGqlCommand. saveData
 * and restoreData carry the map through a Bundle. getWizardParameters or restoreData must run
 * before saveData or executeWith, because reading the lateinit field before it is set throws.
 */
package com.garnevel.reactnative.wizardbridge.systembo

import android.os.Bundle

import com.garnevel.reactnative.MainApplication
import com.garnevel.reactnative.R
import com.garnevel.reactnative.util.filterNonNullValues
import com.garnevel.reactnative.wizardbridge.WizardDependenciesExtension

import ru.quarevio.android.network.AsyncHelper
import ru.quarevio.android.network.NetworkReaction
import ru.quarevio.android.wizard.core.domain.WizardPostSubmitUseCase
import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.CancellableWizardConfig
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.WizardParameters

/**
 * Bundle key that saveData writes and restoreData reads the identification map under.
 */
private const val EX_IDENTIFICATION_PARAMETERS = "EX_IDENTIFICATION_PARAMETERS"

const val SYSTEM_BO_WIZARD_DOMAIN = "SYSTEM_BO"

class SystemBoWizardDependenciesExtension(override val screenTitle: String) : WizardDependenciesExtension {

    override val cancellableWizardConfig: CancellableWizardConfig? = null

    override val stateListener: WizardStateListener
        get() = MainApplication.component.defaultWizardStateListener

    private lateinit var identificationParameters: Map<String, Any?>

    override fun getWizardParameters(wizardId: String, domain: String, cityId: String?, additionalData: Map<String, Any?>?): WizardParameters {
        // A null additionalData gives an empty map, so the wizard still gets identification
        // parameters and the submit sends an empty extra array.
        val filtered = additionalData?.filterNonNullValues() ?: emptyMap()
        this.identificationParameters = filtered

        return WizardParameters(
            id = wizardId,
            domain = domain,
            identificationParameters = identificationParameters
        )
    }

    override fun getPostSubmitUseCase(wizardId: String, domain: String, asyncHelper: AsyncHelper): WizardPostSubmitUseCase {
        return object : WizardPostSubmitUseCase {
            override fun executeWith(sessionId: String, responses: LinkedHashMap<String, UserResponse>, listener: WizardPostSubmitUseCase.ResultListener) {
                // identificationParameters is read when executeWith runs, not when the use case is
                // built, so a later getWizardParameters or restoreData changes what is submitted.
                asyncHelper.executeNetworkCommand(
                    SubmitSystemBoWizardGqlCommand(wizardId, domain, sessionId, identificationParameters),
                    object : NetworkReaction<Boolean> {
                        override fun onSuccess(result: Boolean) {
                            // A false result is reported with the general submit-wizard error
                            // string, not with an exception.
                            if (result) listener.onSuccess()
                            else listener.onFailed(R.string.submit_wizard_error)
                        }
                        override fun onError(e: Throwable) {
                            listener.onError(e)
                        }
                    }
                )
            }
        }
    }

    override fun restoreData(data: Bundle) {
        @Suppress("UNCHECKED_CAST")
        identificationParameters = data.getSerializable(EX_IDENTIFICATION_PARAMETERS) as? Map<String, Any?> ?: emptyMap()
    }

    override fun saveData(data: Bundle) {
        // Copied into a HashMap because putSerializable needs a Serializable and the Map type does
        // not guarantee one; the copy also keeps later changes to the field out of the Bundle.
        data.putSerializable(EX_IDENTIFICATION_PARAMETERS, HashMap(identificationParameters))
    }
}
