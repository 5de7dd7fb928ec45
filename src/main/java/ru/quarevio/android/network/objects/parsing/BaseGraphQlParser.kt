/*
 * Parses a GraphQL answer: top-level errors fail it with NetworkErrorResponseException, otherwise
 * parse(JSONObject) gets the "data" object, or the whole answer when dataOnly is false.
 */
package ru.quarevio.android.network.objects.parsing

import org.json.JSONObject
import ru.quarevio.android.network.commands.NetworkCommand
import ru.quarevio.android.network.objects.InvalidResponseDataException
import ru.quarevio.android.network.objects.NetworkErrorResponseException

private const val KEY_DATA = "data"
private const val KEY_ERRORS = "errors"

abstract class BaseGraphQlParser<T>(private val dataOnly: Boolean = true) : NetworkCommand.Parser<T> {

    abstract fun parse(data: JSONObject): T

    override fun parse(response: String): T {
        val root = JSONObject(response)
        root.optJSONArray(KEY_ERRORS)?.takeIf { it.length() > 0 }?.let { throw NetworkErrorResponseException(it) }
        if (!dataOnly) {
            return parse(root)
        }
        return parse(root.optJSONObject(KEY_DATA) ?: throw InvalidResponseDataException("No $KEY_DATA in $response"))
    }
}
