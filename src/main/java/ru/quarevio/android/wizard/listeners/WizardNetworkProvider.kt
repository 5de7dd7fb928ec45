package ru.quarevio.android.wizard.listeners

import org.json.JSONObject

/**
 * Both methods report the parsed result to onDone, or a Throwable to onFailed.
 */
interface WizardNetworkProvider {
    fun <T> executeRequest(
            query: String,
            params: JSONObject,
            parser: (JSONObject) -> T,
            onDone: (T) -> Unit,
            onFailed: ((Throwable) -> Unit)
    )
    fun <T> executeRequestWithFile(
            query: String,
            params: JSONObject,
            fileKey: String,
            fileName: String,
            parser: (JSONObject) -> T,
            onDone: (T) -> Unit,
            onFailed: ((Throwable) -> Unit)
    )
}
