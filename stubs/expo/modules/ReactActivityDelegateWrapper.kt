/*
 * Stand-in for Expo's ReactActivityDelegateWrapper (expo package): a ReactActivityDelegate that
 * takes its launch options and Fabric setting from the wrapped delegate (protected members, read
 * by reflection as Expo does). No Expo package here adds activity lifecycle listeners.
 */
package expo.modules

import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate

class ReactActivityDelegateWrapper(
    activity: ReactActivity,
    @Suppress("unused") isNewArchitectureEnabled: Boolean,
    private val delegate: ReactActivityDelegate,
) : ReactActivityDelegate(activity, delegate.mainComponentName) {

    override fun getLaunchOptions(): Bundle? = invokeDelegate("getLaunchOptions")

    override fun isFabricEnabled(): Boolean = invokeDelegate("isFabricEnabled")

    @Suppress("UNCHECKED_CAST")
    private fun <T> invokeDelegate(name: String): T =
        ReactActivityDelegate::class.java.getDeclaredMethod(name).apply { isAccessible = true }.invoke(delegate) as T
}
