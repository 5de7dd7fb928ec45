/*
 * Builds the request for one analytics event. The query is a fixed mutation that declares a single
 * string variable and passes it to the logger as info. The params hold the event fields as one
 * object inside a JSON array, serialized to a string. Both are computed once, at construction,
 * from the constructor arguments.
 */
package ru.quarevio.android.wizard.util.analytics.def

import org.json.JSONArray
import org.json.JSONObject

import ru.quarevio.android.wizard.util.analytics.WizardAnalyticsEvent

private const val CATEGORY_VALUE = "wizard"

private const val KEY_PARAMS = "params"

private const val KEY_CATEGORY = "category"
private const val KEY_DATE = "date"
private const val KEY_SESSION_ID = "session_id"
private const val KEY_ACTION = "action"
private const val KEY_VAL_0 = "val0"
private const val KEY_VAL_1 = "val1"
private const val KEY_VAL_2 = "val2"

class TrackWizardAnalyticsCommand(
        private val wizardSessionId: String?,
        private val event: WizardAnalyticsEvent,
        private val date: Long
) {

    val query: String = run {
        // The dollar sign is escaped so Kotlin does not read it as a template; the newlines and
        // indentation are part of the sent text.
        val paramsVariable = "\$params"
        "\n        mutation clientAnalyticsQuery(" +
                paramsVariable + ": String) {\n" +
                "          clientLogger(input: {type: analyticsSql, info: " +
                paramsVariable +
                "}) {\n" +
                "            success\n" +
                "          }\n" +
                "        }\n        "
    }

    val params: JSONObject = run {
        val json = JSONObject()
        // массив вообще нужен? Не проще передать один объект?
        val paramsArray = JSONArray()
        val data = JSONObject().apply {
            put(KEY_CATEGORY, CATEGORY_VALUE)
            put(KEY_DATE, date)
            // A null session id makes put remove the key, so the object then has no session_id
            // field; the same holds for any null arg below.
            put(KEY_SESSION_ID, wizardSessionId)
            put(KEY_ACTION, event.type.apiKey)
            put(KEY_VAL_0, event.arg0)
            put(KEY_VAL_1, event.arg1)
            put(KEY_VAL_2, event.arg2)
        }
        paramsArray.put(data)
        // The array is stored in its string form rather than as nested JSON, matching the String
        // type the mutation declares for the variable.
        json.put(KEY_PARAMS, paramsArray.toString())
        json
    }

}
