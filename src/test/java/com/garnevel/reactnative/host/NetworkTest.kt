/*
 * The network jobs through the app's own path: a wizard that JavaScript opens sends its
 * GraphQL requests over AsyncHelper with the stored JWT; an expired token is renewed and the
 * request sent again; a token the back end refuses to renew is expired and the request fails.
 */
package com.garnevel.reactnative.host

import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private const val CONFIGURATOR = "RNBoApplicationConfiguratorModule"
private const val SHOW_WIZARD = "WizardBridge.showWizard abuse_price SYSTEM_BO"

@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    private val start = Start().apply { launch(launcherIntent()) }

    @Test
    fun requestCarriesTheStoredJwt() {
        start.step("$CONFIGURATOR.setAuthorizationToken \$TOKEN")
        start.step(SHOW_WIZARD)
        assertTrue(start.server.log.first { " nextSlide " in it }.startsWith("POST /warp/v2 nextSlide token=${start.token} -> 200"))
        assertTrue(start.screen().contains("\"Ваша цена\""))
    }

    @Test
    fun expiredTokenIsRenewedAndTheRequestSentAgain() {
        start.step("$CONFIGURATOR.setAuthorizationToken \$TOKEN")
        start.step("expire")
        start.step(SHOW_WIZARD)
        // The wizard's first requests go at once; the first one refused is sent again once renewed.
        val log = start.server.log
        val refused = log.indexOfFirst { "-> 401" in it }
        val renewed = log.indexOfFirst { it.startsWith("GET /warp/v2/auth/token/renew token=${start.token} -> 200 {\"status\":\"ok\"") }
        assertTrue(log.toString(), refused in 0 until renewed)
        val request = log[refused].substringBefore(" token=")
        assertTrue(log.drop(renewed).any { it.startsWith("$request token=${start.token} -> 200") })
        assertTrue(start.screen().contains("\"Ваша цена\""))
    }

    @Test
    fun tokenTheBackEndRefusesIsExpiredAndTheRequestFails() {
        start.step("$CONFIGURATOR.setAuthorizationToken forged")
        start.step(SHOW_WIZARD)
        assertTrue(start.server.log.any { it.startsWith("GET /warp/v2/auth/token/renew token=forged -> 200") && "invalid" in it })
        // The wizard's first requests go at once: whichever is refused first expires the token,
        // and those after it go without one.
        val sentWithIt = start.server.log.filter { "token=forged" in it && "/auth/token/" !in it }
        assertTrue(sentWithIt.isNotEmpty() && sentWithIt.all { "-> 401" in it })
        assertNull(start.js.call("$CONFIGURATOR.obtainAuthorizationToken", emptyList()))
    }
}
