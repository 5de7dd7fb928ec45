/*
 * Stand-in for Expo's ApplicationLifecycleDispatcher (expo-modules-core), which passes the
 * Application's lifecycle on to the ApplicationLifecycleListeners of the linked Expo packages.
 * The two Expo modules of this app come with no such listener, so there is nothing to pass on.
 */
package expo.modules

import android.app.Application
import android.content.res.Configuration

object ApplicationLifecycleDispatcher {

    @JvmStatic
    fun onApplicationCreate(application: Application) = Unit

    @JvmStatic
    fun onConfigurationChanged(application: Application, newConfig: Configuration) = Unit
}
