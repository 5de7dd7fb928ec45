/*
 * Puts React Native in the modes it needs on the JVM before the application is created:
 * SoLoader's test mode (loads no native library) and pure-Java feature flags. Robolectric finds
 * it through ServiceLoader.
 */
package com.garnevel.reactnative.host

import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsForTests
import com.facebook.soloader.SoLoader
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

class ReactNativeJvmModes : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        SoLoader.setInTestMode()
        ReactNativeFeatureFlagsForTests.setUp()
    }
}
