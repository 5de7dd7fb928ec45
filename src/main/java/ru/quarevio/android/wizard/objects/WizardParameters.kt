/*
 * Bundles the settings that start a wizard; only id and domain are required, and the rest default
 * to false, null, empty maps or RESTART. contextParameters alone is a mutable map, and copy()
 * shares that same map.
 */
package ru.quarevio.android.wizard.objects

data class WizardParameters(
        val id: String,
        val domain: String,
        val serverSubmit: Boolean = false,
        val actionsConfig: ActionsConfig? = null,
        val contextQueryFragment: String? = null,
        val identificationParameters: Map<String, Any?> = mapOf(),
        val contextParameters: MutableMap<String, Any?> = mutableMapOf(),
        val photoValidationParameters: Map<String, Any?> = mapOf(),
        val initSessionId: String? = null,
        val initSlideId: String? = null,
        val initWizardAction: WizardSessionAction = WizardSessionAction.RESTART,
        val shouldDisplayFirstLoadingAnimation: Boolean = false
)
