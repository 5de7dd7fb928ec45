/*
 * The auth-token calls of the stand-in back end: GET …/auth/token/renew extends the token of the
 * Authorization header, …/touch only checks it. Both answer {status, errors}: "ok" with no error,
 * or "error" with "expired" or "invalid".
 */
package backend

import org.json.JSONObject

object AuthTokenBackend {

    fun register(server: StubServer) {
        server.route(Regex(".*/auth/token/renew")) { call ->
            val token = call.token.orEmpty()
            answer(if (server.tokens.renew(token)) null else server.tokens.check(token))
        }
        server.route(Regex(".*/auth/token/touch")) { call ->
            answer(server.tokens.check(call.token.orEmpty()))
        }
    }

    private fun answer(error: String?) =
        Reply(200, JSONObject().put("status", if (error == null) "ok" else "error").put("errors", error.orEmpty()).toString())
}
