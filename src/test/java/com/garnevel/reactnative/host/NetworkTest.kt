/*
 * Issue 3's network jobs through the app's own path: a wizard that JavaScript opens sends its
 * GraphQL requests over AsyncHelper with the stored JWT; an expired token is renewed and the
 * request sent again; a token the back end refuses to renew is expired and the request fails.
 */
package com.garnevel.reactnative.host

import org.junit.Assert.assertEquals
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
        val nextSlide = start.server.log.filter { " nextSlide " in it || "renew" in it }.map { it.substringBefore(" token=") + it.substringAfter("->").take(4) }
        assertEquals(listOf("POST /warp/v2 nextSlide 401", "GET /warp/v2/auth/token/renew 200", "POST /warp/v2 nextSlide 200"), nextSlide.distinct())
        assertTrue(start.screen().contains("\"Ваша цена\""))
    }

    @Test
    fun tokenTheBackEndRefusesIsExpiredAndTheRequestFails() {
        start.step("$CONFIGURATOR.setAuthorizationToken forged")
        start.step(SHOW_WIZARD)
        assertTrue(start.server.log.any { it.startsWith("GET /warp/v2/auth/token/renew token=forged -> 200") && "invalid" in it })
        assertTrue(start.server.log.none { " nextSlide " in it && "-> 200" in it })
        assertNull(start.js.call("$CONFIGURATOR.obtainAuthorizationToken", emptyList()))
    }
}
