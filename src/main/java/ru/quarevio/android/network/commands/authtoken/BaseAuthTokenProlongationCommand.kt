/*
 * Builds a GET request to the gateway's auth/token/ endpoint and turns its JSON reply into a
 * prolongation response. Subclasses supply only the method name appended to the path and the token
 * placed in the Authorization header. Link and headers are getters, so they are re-read for each
 * request. The parser marks success from the status field and maps the errors field to an error
 * type.
 */
package ru.quarevio.android.network.commands.authtoken

import org.json.JSONException
import org.json.JSONObject

import ru.quarevio.android.network.NetworkConfig
import ru.quarevio.android.network.commands.NetworkCommand
import ru.quarevio.android.network.objects.AuthTokenProlongationResponse

/**
 * Наименование части пути, которая будет добавлена к базовому урлу сервиса аверсов для выполнения запроса
 */
private const val URL_EXTENSION = "auth/token/"

private const val HEADER_AUTHORIZATION = "Authorization"

private const val HEADER_CONSUMER = "x-warp-consumer"

private const val KEY_ERRORS = "errors"

private const val KEY_STATUS = "status"

private const val SUCCESS_VAL = "ok"

/**
 * Реализация парсера и оставшегося стандартного функционала обоих вариантов команд для проверки авторизации:
 * с обновлением токена и без
 */
abstract class BaseAuthTokenProlongationCommand : NetworkCommand<AuthTokenProlongationResponse> {

    protected abstract val methodName: String

    protected abstract val token: String
    
    override fun getAuthErrorBehavior(): NetworkCommand.AuthErrorBehavior =
        NetworkCommand.AuthErrorBehavior.DEFAULT

    /**
     * Returns a new parser on every call.
     */
    override fun getParser(): ResponseParser =
        ResponseParser()

    /**
     * With methodName "renew" this yields the warp base URL followed by "auth/token/renew".
     */
    override val link: String get() = NetworkConfig.getWarpUrl() + URL_EXTENSION + methodName

    override val type: NetworkCommand.RequestType get() = NetworkCommand.RequestType.GET

    /**
     * The token is sent as the header value unchanged, with no scheme prefix added.
     */
    override val headers: List<Pair<String, String>>
        get() = listOf(
            Pair(HEADER_AUTHORIZATION, token),
            Pair(HEADER_CONSUMER, "MOBILE"),
        )

    override val body: String get() = ""

    inner class ResponseParser : NetworkCommand.Parser<AuthTokenProlongationResponse> {

        @Throws(JSONException::class)
        override fun parse(response: String): AuthTokenProlongationResponse {
            val responseJson = JSONObject(response)

            // Both keys are required: getString throws JSONException when either is missing, so
            // parse fails instead of returning a response.
            val status = responseJson.getString(KEY_STATUS)
            val errorCode = responseJson.getString(KEY_ERRORS)
            // Exact, case-sensitive match: "OK" counts as failure.
            val successfully = status == SUCCESS_VAL
            val errorType = AuthTokenProlongationResponse.Error.getErrorByCode(errorCode)
            return AuthTokenProlongationResponse(success = successfully, errorType = errorType)
        }
    }

}
