/*
 * The jobs that JavaScript drives through the Expo module RNBoApplicationConfiguratorModule,
 * called by name: the token kept and handed back, a failed prolongation checked against the back
 * end, background location switched on and off, and a host changed in AsyncStorage.
 */
package com.garnevel.reactnative.host

import android.content.Context
import android.location.LocationManager
import com.garnevel.reactnative.MainApplication
import com.garnevel.reactnative.util.PreferenceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Every bridge call below is addressed as "Module.method", with this name as the module part.
 */
private const val MODULE = "RNBoApplicationConfiguratorModule"

@RunWith(RobolectricTestRunner::class)
class TokenBridgeTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own Start, already
     * launched from the launcher intent before any step runs.
     */
    private val start = Start().apply { launch(launcherIntent()) }

    @Test
    fun tokenIsSetObtainedAndExpired() {
        start.step("$MODULE.setAuthorizationToken abc")
        // The token stored as "abc" is read back with "JWT " in front of it.
        assertEquals("JWT abc", start.js.call("$MODULE.obtainAuthorizationToken", emptyList()))
        start.step("$MODULE.setAuthorizationToken null")
        // After a null token is set, the getter returns null, not an empty or prefixed string.
        assertNull(start.js.call("$MODULE.obtainAuthorizationToken", emptyList()))
    }

    @Test
    fun aTokenReplacedMeanwhileIsNotExpiredForTheOldOne() {
        start.step("$MODULE.setAuthorizationToken old")
        // This credential is taken while the old token is current, and it is the one expired
        // below.
        val used = MainApplication.component.userHelper.obtainCredential()
        start.step("$MODULE.setAuthorizationToken new")
        // Expiring the credential of a token that has since been replaced has to leave the newer
        // token in place.
        MainApplication.component.userHelper.expireCredential(used)
        assertEquals("JWT new", start.js.call("$MODULE.obtainAuthorizationToken", emptyList()))
    }

    @Test
    fun failedProlongationKeepsAValidTokenAndExpiresAnExpiredOne() {
        // The dollar sign is escaped, so the step gets the literal text $TOKEN; the check below
        // compares against start.token.
        start.step("$MODULE.setAuthorizationToken \$TOKEN")
        // The token is still valid here, so the back end answers the touch with status ok and the
        // token is kept.
        start.step("$MODULE.tokenProlongationFailed")
        assertEquals("JWT ${start.token}", start.js.call("$MODULE.obtainAuthorizationToken", emptyList()))
        // After this step the back end answers the next touch with the error "expired", and the
        // app drops the token.
        start.step("expire")
        start.step("$MODULE.tokenProlongationFailed")
        // The touch requests in the order they were sent: the first is from the valid token and
        // the second from the expired one.
        val touches = start.server.log.filter { "auth/token/touch" in it }
        assertTrue(touches[0].endsWith("""{"status":"ok","errors":""}"""))
        assertTrue(touches[1].endsWith("""{"status":"error","errors":"expired"}"""))
        assertNull(start.js.call("$MODULE.obtainAuthorizationToken", emptyList()))
    }

    @Test
    fun backgroundLocationIsSwitchedOnAndOff() {
        // This is a lambda, so each call counts again the GPS requests that the shadow
        // LocationManager holds at that moment.
        val requests = { shadowOf(start.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).getLocationRequests(LocationManager.GPS_PROVIDER).size }
        start.step("$MODULE.setBackgroundLocationEnabled true")
        assertEquals(true, PreferenceProvider(start.app).isBackgroundLocationEnabled())
        // Switching location on both stores the preference and registers exactly one GPS request;
        // switching it off removes that request.
        assertEquals(1, requests())
        start.step("$MODULE.setBackgroundLocationEnabled false")
        assertEquals(false, PreferenceProvider(start.app).isBackgroundLocationEnabled())
        assertEquals(0, requests())
    }

    @Test
    fun aHostChangedInAsyncStorageIsUsedOnTheNextRequest() {
        start.step("$MODULE.setAuthorizationToken \$TOKEN")
        // The endpoint stored in AsyncStorage points at the second stub server, under the /warp/v2
        // path.
        start.step("set GATE_ENDPOINT \$SERVER2/warp/v2")
        start.step("$MODULE.tokenProlongationFailed")
        // No touch reaches the first server, so the changed host is already used by the very next
        // request.
        assertTrue(start.server.log.none { "touch" in it })
        assertEquals(1, start.server2.log.count { "GET /warp/v2/auth/token/touch token=${start.token} -> 200" in it })
    }
}
