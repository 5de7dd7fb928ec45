/*
 * Single React Native screen that renders the JavaScript component "main". Its window is set up
 * edge to edge before creation. It registers itself as a React instance listener, so JavaScript
 * receives "nativeIsInitialized" once the React context is ready, and it removes that listener in
 * onDestroy. Launch options come from the intent: notification extras win over the data URI.
 */
package com.garnevel.reactnative

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.view.WindowCompat

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.facebook.react.modules.core.DeviceEventManagerModule

import expo.modules.ReactActivityDelegateWrapper

class MainActivity : ReactActivity(), ReactInstanceEventListener {

	override fun onCreate(savedInstanceState: Bundle?) {
		// Window flags are applied before super.onCreate creates the React view.
		preOnCreate()
		// Passing null instead of savedInstanceState means no saved state is restored, so the
		// screen is always built fresh.
		super.onCreate(null)
		postOnCreate()
	}

	/**
	 * Returns the name of the main component registered from JavaScript. This is used to schedule
	 * rendering of the component.
	 */
	override fun getMainComponentName(): String = "main"

	/**
	 * Returns the instance of the [ReactActivityDelegate], wrapped by Expo, whose launch options
	 * are built from the activity intent.
	 */
	override fun createReactActivityDelegate(): ReactActivityDelegate {
		return ReactActivityDelegateWrapper(
			this,
			false,
			object : DefaultReactActivityDelegate(
				this,
				mainComponentName,
				DefaultNewArchitectureEntryPoint.fabricEnabled
			) {
				// Launch options are read from the activity's current intent each time the
				// delegate asks for them.
				override fun getLaunchOptions(): Bundle? = buildLaunchOptions(intent)
			})
	}

	override fun invokeDefaultOnBackPressed() {
		// On API 30 and below, back sends the task to the background instead of finishing. With
		// nonRoot false this works only when this activity is the task root, and the default
		// handling runs when moveTaskToBack returns false.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
			if (!moveTaskToBack(false)) {
				super.invokeDefaultOnBackPressed()
			}
			return
		}
		super.invokeDefaultOnBackPressed()
	}

	override fun onStart() {
		super.onStart()
		// The location starter is started again on every onStart.
		MainApplication.component.geoSpyStarter.start()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Pairs with the registration in postOnCreate so the destroyed activity is no longer
		// notified.
		reactNativeHost.reactInstanceManager.removeReactInstanceEventListener(this)
	}

	override fun onReactContextInitialized(context: ReactContext) {
		// The event carries no payload; JavaScript only learns that the native side is ready.
		context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit("nativeIsInitialized", null)
	}

	private fun preOnCreate() {
		val window = window
		// Below API 30 the deprecated flags give transparent bars, layout under the navigation bar
		// and dark navigation icons. Newer versions use WindowCompat to draw behind the system
		// bars.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
			@Suppress("DEPRECATION")
			window.statusBarColor = Color.TRANSPARENT
			@Suppress("DEPRECATION")
			window.navigationBarColor = Color.TRANSPARENT
			@Suppress("DEPRECATION")
			window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
		} else {
			WindowCompat.setDecorFitsSystemWindows(window, false)
		}
	}

	private fun postOnCreate() {
		reactNativeHost.reactInstanceManager.addReactInstanceEventListener(this)
	}

	/**
	 * Example: extras {notification: {data: {deeplink: "a", hsh: "b"}}} give {deeplink: "a", hsh:
	 * "b"}. If the intent has any extras, its data URI is never read, even when no notification
	 * bundle is present.
	 */
	private fun buildLaunchOptions(intent: Intent): Bundle {
		val launchOptions = Bundle()
		val extras = intent.extras
		if (extras != null) {
			val notificationData = extras.getBundle("notification")
			val notificationDataData = notificationData?.getBundle("data")
			notificationDataData?.getString("deeplink")?.let {
				launchOptions.putString("deeplink", it)
			}
			notificationDataData?.getString("hsh")?.let {
				launchOptions.putString("hsh", it)
			}
		} else {
			intent.dataString?.let {
				launchOptions.putString("deeplink", it)
			}
		}
		return launchOptions
	}
}
