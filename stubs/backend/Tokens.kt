/*
 * The back end's tokens: each issued token is valid until its expiry; a renewal extends it, also
 * after it expired. Tokens are random strings the back end alone knows.
 */
package backend

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

private const val LIFETIME_MS = 60 * 60 * 1000L

class Tokens {

    private val expiry = ConcurrentHashMap<String, Long>()

    fun issue(): String = UUID.randomUUID().toString().replace("-", "").also { expiry[it] = System.currentTimeMillis() + LIFETIME_MS }

    /**
     * Lets every token run out, as if its lifetime had passed.
     */
    fun expireAll() {
        expiry.replaceAll { _, _ -> 0L }
    }

    /**
     * Null for a valid token, otherwise "expired" or "invalid" (never issued).
     */
    fun check(token: String): String? {
        val until = expiry[token] ?: return "invalid"
        return if (until <= System.currentTimeMillis()) "expired" else null
    }

    /**
     * False for a token that was never issued.
     */
    fun renew(token: String): Boolean {
        if (!expiry.containsKey(token)) return false
        expiry[token] = System.currentTimeMillis() + LIFETIME_MS
        return true
    }
}
