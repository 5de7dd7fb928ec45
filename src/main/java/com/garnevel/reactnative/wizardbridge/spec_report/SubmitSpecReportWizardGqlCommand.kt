/*
 * Builds the submitWizard mutation for the report wizard. getQuery gives the mutation text,
 * getVariables serialises the wizard identity and session into the input object, and the parser
 * turns the response data into a Boolean. Success depends only on whether the data object has a
 * submitWizard key; questionErrors and actions are requested but not read here.
 */
package com.garnevel.reactnative.wizardbridge.spec_report

import org.json.JSONArray
import org.json.JSONObject

import ru.quarevio.android.network.commands.NetworkCommand
import ru.quarevio.android.network.commands.graphql.base.BaseWarpGraphQlCommand
import ru.quarevio.android.network.objects.parsing.BaseGraphQlParser

class SubmitSpecReportWizardGqlCommand(private val wizardId: String, private val domain: String, private val sessionId: String) : BaseWarpGraphQlCommand<Boolean>() {

    override fun getParser(): NetworkCommand.Parser<Boolean> {
        return graphQlParser()
    }

    private fun graphQlParser(): BaseGraphQlParser<Boolean> =
        object : BaseGraphQlParser<Boolean>() {
            override fun parse(data: JSONObject): Boolean {
                // has only checks that the key exists, so this is true even when submitWizard is
                // null or carries questionErrors.
                return data.has("submitWizard")
            }
        }

    override fun getQuery(): String {
        // Escaped so the string holds a literal $input GraphQL variable rather than a Kotlin
        // template; the raw string below inserts it in both places.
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

        val ident = JSONObject().apply {
            put("id", wizardId)
            put("domain", domain)
        }

        // For wizardId "w1", domain "d" and sessionId "s" the result is
        // {"input":{"context":[],"ident":{"id":"w1","domain":"d"},"wizardSession":"s"}}.
        input.apply {
            put("context", JSONArray())
            put("ident", ident)
            put("wizardSession", sessionId)
        }

        variables.put("input", input)
        return variables.toString()
    }
}
