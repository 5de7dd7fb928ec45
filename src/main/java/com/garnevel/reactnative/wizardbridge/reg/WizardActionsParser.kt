/*
 * Converts a JSON array of wizard actions into WizardTokenAction objects, usable wherever a
 * (JSONArray) -> List<Action> function is expected.
 */
package com.garnevel.reactnative.wizardbridge.reg

import org.json.JSONArray
import ru.quarevio.android.utils.optNullableString
import ru.quarevio.android.wizard.objects.Action

private const val KEY_BEARER = "bearer"

private const val KEY_JWT = "jwt"

class WizardActionsParser : (JSONArray) -> List<Action> {
    override fun invoke(actionsJson: JSONArray): List<Action> = buildList {
        for (index in 0 until actionsJson.length()) {
            // Elements that are not objects, or that lack a bearer key, are dropped; jwt may be
            // absent.
            val result = actionsJson.optJSONObject(index)
                ?.takeIf { it.has(KEY_BEARER) }
                ?.run {
                    WizardTokenAction(
                        bearer = optNullableString(KEY_BEARER),
                        jwt = optNullableString(KEY_JWT)
                    )
                }
            if (result != null) {
                add(result)
            }
        }
    }
}
