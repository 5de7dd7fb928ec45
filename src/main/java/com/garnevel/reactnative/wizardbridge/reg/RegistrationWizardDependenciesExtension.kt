/*
 * Configures the registration wizard. It builds WizardParameters with server submit on and an
 * actions fragment parsed by WizardActionsParser. It also supplies a title and an exit
 * confirmation, reads its state listener from the application component, and offers no post-submit
 * use case.
 */
package com.garnevel.reactnative.wizardbridge.reg

import android.os.Bundle

import com.garnevel.reactnative.MainApplication
import com.garnevel.reactnative.wizardbridge.WizardDependenciesExtension

import ru.quarevio.android.network.AsyncHelper
import ru.quarevio.android.wizard.core.domain.WizardPostSubmitUseCase
import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.ActionsConfig
import ru.quarevio.android.wizard.objects.CancellableWizardConfig
import ru.quarevio.android.wizard.objects.WizardParameters

const val REGISTRATION_WIZARD_DOMAIN = "ATOMIC_PREG"

/**
 * Inline GraphQL fragment added to the actions query: when an action is of type W2SA_AuthData, it
 * selects model, bearer and jwt.
 */
private const val ACTIONS_QUERY_FRAGMENT = """
    ... on W2SA_AuthData {
        model
        bearer
        jwt
    }
    """

internal class RegistrationWizardDependenciesExtension : WizardDependenciesExtension {
    override fun getWizardParameters(
        wizardId: String,
        domain: String,
        cityId: String?,
        additionalData: Map<String, Any?>?
    ): WizardParameters = WizardParameters(
        id = wizardId,
        domain = domain,
        // The auth data comes back in the actions, which are requested only for server submits.
        serverSubmit = true,
        actionsConfig = ActionsConfig(
            queryPart = ACTIONS_QUERY_FRAGMENT,
            parser = WizardActionsParser(),
        ),
        // entries with null values are dropped
        identificationParameters = mutableMapOf<String, Any>().apply {
            // For example, additionalData {"a" to 1, "b" to null} gives {"a" to 1}, and a null
            // additionalData gives an empty map.
            additionalData?.forEach { entry -> entry.value?.let { put(entry.key, it) } }
        },
    )

    override val screenTitle: String = "Регистрация на service.example"

    /**
     * Only defers to the interface default; no extra state is written or read.
     */
    override fun restoreData(data: Bundle) {
        super.restoreData(data)
    }

    override fun saveData(data: Bundle) {
        super.saveData(data)
    }

    /**
     * The listener is looked up on every read, so it is never cached in this object.
     */
    override val stateListener: WizardStateListener
        get() = MainApplication.component.registrationWizardStateListener

    /**
     * Always null, whatever the wizard id, domain or helper.
     */
    override fun getPostSubmitUseCase(
        wizardId: String,
        domain: String,
        asyncHelper: AsyncHelper
    ): WizardPostSubmitUseCase? = null

    /**
     * The message asks the user whether they really want to leave.
     */
    override val cancellableWizardConfig: CancellableWizardConfig = CancellableWizardConfig(
        true,
        "Вы уверены, что хотите выйти?"
    )
}
