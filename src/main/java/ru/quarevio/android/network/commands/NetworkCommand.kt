/*
 * One request to the back end: where and how it is sent, what it carries, how its answer is
 * parsed, and what happens when the back end refuses the token.
 */
package ru.quarevio.android.network.commands

interface NetworkCommand<T> {

    fun getParser(): Parser<T>

    fun getAuthErrorBehavior(): AuthErrorBehavior

    val link: String

    val type: RequestType

    val headers: List<Pair<String, String>>

    val body: String

    interface Parser<T> {
        fun parse(response: String): T
    }

    enum class AuthErrorBehavior {
        /**
         * The token is renewed through AuthTokenRenewCommand and the request sent once more; when
         * the renewal fails the token is expired and the request fails.
         */
        DEFAULT,
    }

    enum class RequestType {
        GET,
        POST,
    }
}
