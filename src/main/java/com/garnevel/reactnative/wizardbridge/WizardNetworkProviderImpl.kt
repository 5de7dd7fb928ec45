/*
 * Adapts the wizard's callback-style request interface to AsyncHelper. Each call builds a new
 * anonymous GraphQL command from the query, the JSON params and the caller's parser lambda. It
 * also wraps onDone and onFailed in a NetworkReaction, so results and errors reach the caller
 * unchanged. The two methods differ only in the command base class, and the file variant also
 * supplies a file path. No state is kept between calls.
 */
package com.garnevel.reactnative.wizardbridge

import javax.inject.Inject

import org.json.JSONObject

import ru.quarevio.android.network.AsyncHelper
import ru.quarevio.android.network.NetworkReaction
import ru.quarevio.android.network.commands.NetworkCommand
import ru.quarevio.android.network.commands.graphql.base.BaseWarpGraphQlCommand
import ru.quarevio.android.network.commands.graphql.base.BaseWarpGraphQlCommandWithAttachment
import ru.quarevio.android.network.objects.parsing.BaseGraphQlParser
import ru.quarevio.android.wizard.listeners.WizardNetworkProvider

/**
 * Runs wizard GraphQL requests through AsyncHelper and hands its callback on to the caller's
 * onDone and onFailed.
 */
class WizardNetworkProviderImpl @Inject constructor(
    private val asyncHelper: AsyncHelper
) : WizardNetworkProvider {

    /**
     * Query, params and parser are captured by the anonymous command, so each request carries its
     * own copies of those references.
     */
    override fun <T> executeRequest(
        query: String,
        params: JSONObject,
        parser: (JSONObject) -> T,
        onDone: (T) -> Unit,
        onFailed: (Throwable) -> Unit
    ) {
        asyncHelper.executeNetworkCommand(
            command = object : BaseWarpGraphQlCommand<T>() {
                override fun getParser() = object : BaseGraphQlParser<T>(false) {
                    // The caller's lambda turns the response JSON into the typed result that later
                    // reaches onDone.
                    override fun parse(data: JSONObject): T = parser(data)
                }

                override fun getQuery() = query

                // params is serialized each time getVariables is called, not when executeRequest
                // runs, so edits made to params in between would be sent.
                override fun getVariables() = params.toString()

                override fun getAuthErrorBehavior(): NetworkCommand.AuthErrorBehavior {
                    return NetworkCommand.AuthErrorBehavior.DEFAULT
                }
            },
            callback = object : NetworkReaction<T> {
                override fun onSuccess(result: T) {
                    onDone(result)
                }

                override fun onError(e: Throwable) {
                    onFailed(e)
                }
            },
        )
    }

    override fun <T> executeRequestWithFile(
        query: String,
        params: JSONObject,
        fileKey: String,
        fileName: String,
        parser: (JSONObject) -> T,
        onDone: (T) -> Unit,
        onFailed: (Throwable) -> Unit
    ) {
        asyncHelper.executeNetworkCommand(
            command = object : BaseWarpGraphQlCommandWithAttachment<T>() {
                override fun getParser() = object : BaseGraphQlParser<T>(false) {
                    override fun parse(data: JSONObject): T = parser(data)
                }

                // The fileName argument is handed over as the attachment's file path.
                override fun getFilePath() = fileName

                override fun getQuery() = query

                override fun getVariables() = params.toString()

                override fun getAuthErrorBehavior(): NetworkCommand.AuthErrorBehavior {
                    return NetworkCommand.AuthErrorBehavior.DEFAULT
                }
            },
            callback = object : NetworkReaction<T> {
                override fun onSuccess(result: T) {
                    onDone(result)
                }

                override fun onError(e: Throwable) {
                    onFailed(e)
                }
            },
        )
    }
}
