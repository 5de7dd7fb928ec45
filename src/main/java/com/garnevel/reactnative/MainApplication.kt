/*
 * Application entry point. It loads React Native, forwards lifecycle events to Expo, and then
 * builds the Dagger AppComponent. That component is kept in a static field that activities and the
 * ApplicationConfiguratorHost callbacks read. The callbacks route token, location and prolongation
 * requests from the React side to injected helpers. Nothing may read component before postOnCreate
 * has run.
 */
package com.garnevel.reactnative

import android.app.Application
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatDelegate

import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint.loadReactNative
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactNativeHost
import com.inappstorysdk.InAppStory
import com.garnevel.reactnative.inject.AppComponent
import com.garnevel.reactnative.inject.AppModule
import com.garnevel.reactnative.inject.DaggerAppComponent
import com.garnevel.reactnative.inject.NetworkModule
import com.garnevel.reactnative.util.foreground.ForegroundStateProvider

import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ReactNativeHostWrapper

import javax.inject.Inject

import ru.quarevio.bo.rn.applicationconfigurator.ApplicationConfiguratorHost
import ru.quarevio.shared.network.credential.JwtCredential
import ru.quarevio.shared.network.credential.JwtCredentialType

@Suppress("unused")
class MainApplication : Application(), ReactApplication, ApplicationConfiguratorHost {

	/**
	 * Host wrapped by Expo. Its packages come from the autolinked PackageList, with developer
	 * support and the new architecture switched off.
	 */
	override val reactNativeHost: ReactNativeHost = ReactNativeHostWrapper(
		this, object : DefaultReactNativeHost(this) {
			override fun getPackages(): ArrayList<ReactPackage> = PackageList(this@MainApplication).packages

			// The published bundle name is empty in this build, so the Metro entry is used
			override fun getJSMainModuleName(): String = if ("".isNotEmpty()) "index" else ".expo/.virtual-metro-entry"

			override fun getUseDeveloperSupport(): Boolean = false

			override val isNewArchEnabled: Boolean = false

			override fun getJSBundleFile(): String? {
				return if ("".isNotEmpty()) "/data/local/tmp/index.android.bundle" else super.getJSBundleFile()
			}
		}
	)

	/**
	 * createReactHost is called on every access; no field keeps the result.
	 */
	override val reactHost: ReactHost
		get() = ReactNativeHostWrapper.createReactHost(applicationContext, reactNativeHost)

	/**
	 * Filled by mAppComponent.inject in postOnCreate and unset before that.
	 */
	@Inject
	lateinit var mForegroundStateProvider: ForegroundStateProvider

	override fun onCreate() {
		super.onCreate()
		loadReactNative(this)
		ApplicationLifecycleDispatcher.onApplicationCreate(this)
		// Runs after React Native and Expo are set up. Until it finishes, component throws
		// IllegalStateException.
		postOnCreate()
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
	}

	private fun postOnCreate() {
		mAppComponent = DaggerAppComponent.builder()
			.appModule(AppModule(this))
			.networkModule(NetworkModule(this))
			.build()
		// Injection must come before registerActivityLifecycleCallbacks, or the lateinit provider
		// read there would throw.
		mAppComponent!!.inject(this)
		// Forces light mode across the whole app.
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
		// The provider now tracks activity lifecycles, and LauncherActivity queries it through
		// hasCreatedActivity.
		registerActivityLifecycleCallbacks(mForegroundStateProvider)
		InAppStory.initSDK(applicationContext)
	}

	override fun tokenProlongationFailed() {
		component.prolongationResultListener.onProlongationFailed()
	}

	/**
	 * The flag is stored first, then the starter is started or cancelled to match it.
	 */
	override fun setBackgroundLocationEnabled(isEnabled: Boolean) {
		with(component.geoSpyStarter) {
			geoSpyEnabled = isEnabled
			if (isEnabled) {
				start()
			} else {
				cancel()
			}
		}
	}

	/**
	 * Returns null when no credential is held.
	 */
	override fun obtainAuthorizationToken(): String? = component.userHelper.obtainCredential()?.token

	/**
	 * A non-null token is stored as a CLIENT JWT; null expires the current credential.
	 */
	override fun setAuthorizationToken(token: String?) {
		if (token != null) {
			component.userHelper.updateCredential(JwtCredential(token, JwtCredentialType.CLIENT))
		} else {
			component.userHelper.expireCredential(null)
		}
	}

	companion object {

		/**
		 * Set once in postOnCreate and shared process-wide through component.
		 */
		private var mAppComponent: AppComponent? = null

		val component: AppComponent
			get() = mAppComponent ?: throw IllegalStateException("AppComponent not initialized")
	}
}
