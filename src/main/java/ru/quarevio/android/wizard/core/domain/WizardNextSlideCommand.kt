/*
 * Builds the GraphQL nextSlide mutation and its variables for one step of a wizard session. The
 * query text is fixed once, when the command is created, from the parameters. It adds a context
 * block only when a context fragment is given, and an actions block only when server submit is on.
 * getParams fills the $ident, $context and $action variables that the query declares, so the two
 * are meant to be sent together.
 */
package ru.quarevio.android.wizard.core.domain

import org.json.JSONObject

import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.WizardParameters
import ru.quarevio.android.wizard.objects.WizardSessionAction
import ru.quarevio.android.wizard.objects.parsing.WizardUserResponsesSerializer
import ru.quarevio.android.wizard.util.extrasJSON
import ru.quarevio.android.wizard.util.toJSONValue

/**
 * Command to load next slide for wizard by specified session action and last slide responses.
 */
internal class WizardNextSlideCommand(
    private val parameters: WizardParameters,
    private val sessionId: String? = null,
    private val slideId: String? = null,
    private val action: WizardSessionAction = WizardSessionAction.RESTART,
    private val lastSlideResponses: List<UserResponse> = emptyList()
) {

    /**
     * Built once at construction. The ${'$'} form yields a literal dollar sign, so the GraphQL
     * variable names survive Kotlin string templating. The two helper parts are spliced in as
     * empty strings when they are not needed.
     */
    private val query = """
                    mutation nextSlideAndroid(${'$'}action: NextSlideAction!, ${'$'}ident: W2Ident!, ${'$'}context: W2Context!) {
                      nextSlide(input: {ident: ${'$'}ident, context: ${'$'}context, action: ${'$'}action}) {
                        title
                        position
                        progress
                        sessionId
                        settings {
                          key
                          value
                        }
                        ${getContextQueryPart(parameters.contextQueryFragment)}
                        slide {
                          _id
                          title
                          settings {
                            key
                            value
                          }
                          questions {
                            _id
                            required
                            type
                            title
                            prefilled {
                              id
                              text
                              extra {
                                key
                                value
                              }
                            }
                            defaultAnswer
                            settings {
                              key
                              value
                            }
                            checks {
                                type
                                message
                                level
                            }
                            answers {
                              _id
                              label
                              value
                              settings {
                                key
                                value
                              }
                            }
                            freeEntry
                            required
                          }
                        }
                        ${getActionsQueryPart(parameters.actionsConfig?.queryPart)}
                        errors {
                          level
                          type
                          questionId
                          message
                        }
                      }
                    }
                """.trimIndent()

    /**
     * Returns next slide query for the current wizard.
     */
    fun getQuery() = query

    /**
     * Returns a next slide query params for specified last slide data and actions.
     */
    fun getParams(): JSONObject =
        JSONObject().apply {
            // The ident object names the wizard by its domain and id, matching the $ident variable
            // of the mutation.
            put(
                KEY_IDENT,
                JSONObject().apply {
                    put(KEY_DOMAIN, parameters.domain)
                    put(KEY_ID, parameters.id)
                    // Extras are sent only when there are any
                    parameters.extrasJSON
                        .takeIf { it.length() > 0 }
                        ?.let { put(KEY_EXTRA, it) }
                }
            )
            put(
                KEY_CONTEXT,
                JSONObject().apply {
                    // Caller context parameters are written first. A null value skips toJSONValue,
                    // and org.json put with null removes the key, so such entries are left out of
                    // the context.
                    parameters.contextParameters.forEach {
                        put(it.key, it.value?.toJSONValue())
                    }
                    // These fixed keys are written after the caller parameters, so a parameter
                    // with the same name is replaced. A null slideId or sessionId, as with the
                    // constructor defaults, leaves that key out.
                    put(KEY_CURRENT_SLIDE_ID, slideId)
                    put(KEY_SESSION_ID, sessionId)
                    put(KEY_SERVER_SUBMIT, parameters.serverSubmit)
                    // The responses are copied into a new ArrayList before serialization and
                    // stored under the answers key.
                    put(KEY_ANSWERS, WizardUserResponsesSerializer.toJson(ArrayList(lastSlideResponses)))
                }
            )
            // The action's apiKey fills $action. Without an explicit argument this is RESTART.
            put(KEY_ACTION, action.apiKey)
        }

    /**
     * Actions are requested only when serverSubmit is true, with the caller's fragment inside the
     * block. Otherwise the part is empty, which matches the serverSubmit flag sent in the context.
     */
    private fun getActionsQueryPart(queryFragment: String?) =
        if (parameters.serverSubmit) {
            """
            actions {
                type
                $queryFragment
            }
            """.trimIndent()
        } else ""

    /**
     * A null fragment leaves the context selection out of the query entirely. Any other value is
     * wrapped in a context block.
     */
    private fun getContextQueryPart(contextFragment: String?) =
        if (contextFragment != null) {
            """
            context {
                $contextFragment
            }
            """.trimIndent()
        } else ""
}
