/*
 * Builds the same submitWizard mutation as the report command, but for the SystemBo wizard, and
 * adds the caller's extra parameters to the wizard identity. getVariables turns each map entry
 * into a key/value object inside ident.extra. The parser counts the call as successful when the
 * response data contains a submitWizard key, whatever that key holds.
 */
package com.garnevel.reactnative.wizardbridge.systembo

import org.json.JSONArray
import org.json.JSONObject

import ru.quarevio.android.network.commands.NetworkCommand
import ru.quarevio.android.network.commands.graphql.base.BaseWarpGraphQlCommand
import ru.quarevio.android.network.objects.parsing.BaseGraphQlParser

class SubmitSystemBoWizardGqlCommand(private val wizardId: String,
                                     private val domain: String,
                                     private val sessionId: String,
                                     private val extraParameters: Map<String, Any?>) : BaseWarpGraphQlCommand<Boolean>() {

    override fun getParser(): NetworkCommand.Parser<Boolean> {
        return graphQlParser()
    }

    private fun graphQlParser(): BaseGraphQlParser<Boolean> =
        object : BaseGraphQlParser<Boolean>() {
            override fun parse(data: JSONObject): Boolean {
                // Key presence alone decides the result; returned questionErrors do not make this
                // false.
                return data.has("submitWizard")
            }
        }

    override fun getQuery(): String {
        val variableName = "\$input"
        return """
        mutation submitWizard($variableName: submitWizardInput!) {
          submitWizard(input: $variableName) {
            questionErrors {
              questionId
              message
            }
            actions {
              type
            }
          }
        }"""
    }

    override fun getVariables(): String {
        val variables = JSONObject()

        val input = JSONObject()

        val extra = JSONArray()
        // Entries follow the map's iteration order. For example, {"a":"1","b":2} becomes
        // [{"key":"a","value":"1"},{"key":"b","value":2}], and an empty map gives []. put with a
        // null value removes the mapping, so a null entry is sent as {"key":...} with no value.
        for (item in extraParameters) {
            val json = JSONObject()
                .put("key", item.key)
                .put("value", item.value)
            extra.put(json)
        }

        val ident = JSONObject().apply {
            put("id", wizardId)
            put("domain", domain)
            put("extra", extra)
        }

        // The resulting input has the form
        // {"ident":{"id":...,"domain":...,"extra":[...]},"wizardSession":...,"context":{}}, with
        // context as an empty object.
        input.put("ident", ident)
        input.put("wizardSession", sessionId)
        input.put("context", JSONObject())

        variables.put("input", input)
        return variables.toString()
    }
}
