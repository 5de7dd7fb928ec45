/*
 * The back end's answer to an auth-token renew or touch: whether the token is (now) valid and,
 * if not, why.
 */
package ru.quarevio.android.network.objects

class AuthTokenProlongationResponse(
    val success: Boolean,
    val errorType: Error?,
) {

    enum class Error(val code: String) {
        EXPIRED("expired"),
        INVALID("invalid");

        companion object {
            /**
             * Null for a code that names no error, such as the empty one of a success.
             */
            fun getErrorByCode(code: String): Error? = values().firstOrNull { it.code == code }
        }
    }
}
