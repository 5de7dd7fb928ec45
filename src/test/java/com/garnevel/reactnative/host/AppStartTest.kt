/*
 * The jobs of the start command: the app's start, the launcher's forwarding (deep link,
 * notification, relaunch) and the React screen (launch options, nativeIsInitialized, location
 * starter on start).
 */
package com.garnevel.reactnative.host

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import androidx.appcompat.app.AppCompatDelegate
import com.facebook.react.ReactRootView
import com.garnevel.reactnative.MainActivity
import com.garnevel.reactnative.MainApplication
import com.garnevel.reactnative.util.PreferenceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startsTheAppAndShowsTheReactScreen() {
        val start = Start()
        start.launch(start.launcherIntent())
        assertTrue(start.app is MainApplication)
        // Starting the app fixes night mode to off.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertTrue(start.top is MainActivity)
        assertTrue(MainApplication.component.foregroundStateProvider.hasCreatedActivity(MainActivity::class.java.toString()))
        // The launcher hands over to MainActivity and finishes.
        assertTrue("-> LauncherActivity finished" in start.output)
    }

    @Test
    fun deepLinkAndNotificationBecomeLaunchOptions() {
        val start = Start()
        start.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/orders/42")))
        // The link URL arrives in the React screen's launch options under deeplink.
        assertEquals("https://service.example/orders/42", launchOptions(start).getString("deeplink"))
        start.step("back")
        // After going back, a notification carrying deeplink and hsh opens the screen anew, and
        // both of its values appear in the new launch options.
        start.step("notify deeplink=app://orders/7 hsh=h1")
        assertEquals("app://orders/7", launchOptions(start).getString("deeplink"))
        assertEquals("h1", launchOptions(start).getString("hsh"))
    }

    @Test
    fun aRunningAppGetsDeepLinksButNotBareLaunches() {
        val start = Start()
        start.launch(start.launcherIntent())
        start.step("link https://service.example/orders/42")
        // With MainActivity running, the link reaches it through onNewIntent as a browsable VIEW
        // intent.
        assertTrue("-> MainActivity.onNewIntent(android.intent.action.VIEW https://service.example/orders/42 android.intent.category.BROWSABLE)" in start.output)
        // Cleared so that only what the relaunch prints is checked.
        start.output.clear()
        start.step("relaunch")
        // A bare relaunch delivers nothing to MainActivity, yet leaves it on top.
        assertFalse(start.output.any { it.startsWith("-> MainActivity") })
        assertTrue(start.top is MainActivity)
    }

    @Test
    fun reactScreenTellsJavaScriptItIsReadyAndStartsLocation() {
        val start = Start()
        // Saved before launch so that the location starter finds the background flag set when the
        // screen starts.
        PreferenceProvider(start.app).saveIsBackgroundLocationEnabled(true)
        start.launch(start.launcherIntent())
        // The launch sends JavaScript this one message and nothing else.
        assertEquals(listOf("RCTDeviceEventEmitter.emit(nativeIsInitialized, null)"), start.js.received)
        val locationManager = start.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Exactly one GPS location request shows that the starter ran.
        assertEquals(1, shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).size)
    }

    /**
     * Launch options are the appProperties of the ReactRootView that is the content view's first
     * child.
     */
    private fun launchOptions(start: Start) =
        (start.top!!.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ReactRootView).appProperties!!
}
