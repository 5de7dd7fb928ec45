/*
 * Pairs a query fragment with a function that turns a JSONArray into actions.
 */
package ru.quarevio.android.wizard.objects

import org.json.JSONArray

class ActionsConfig(
    val queryPart: String,
    val parser: (JSONArray) -> List<Action>
)
