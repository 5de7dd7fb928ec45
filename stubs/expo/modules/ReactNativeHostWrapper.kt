/*
 * Stand-in for Expo's ReactNativeHostWrapper (expo package): a ReactNativeHost that answers with
 * the wrapped host's settings and packages (the protected ones are read by reflection, as Expo
 * does), and builds the ReactHost from it.
 */
package expo.modules

import android.app.Application
import android.content.Context
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.JavaScriptExecutorFactory
import com.facebook.react.defaults.DefaultReactHost

class ReactNativeHostWrapper(
    application: Application,
    val host: ReactNativeHost,
) : ReactNativeHost(application) {

    override fun getPackages(): List<ReactPackage> = invokeDelegate("getPackages")

    override fun getJSMainModuleName(): String = invokeDelegate("getJSMainModuleName")

    override fun getJSBundleFile(): String? = invokeDelegate("getJSBundleFile")

    override fun getJavaScriptExecutorFactory(): JavaScriptExecutorFactory? = invokeDelegate("getJavaScriptExecutorFactory")

    override fun getUseDeveloperSupport(): Boolean = host.useDeveloperSupport

    @Suppress("UNCHECKED_CAST")
    private fun <T> invokeDelegate(name: String): T =
        ReactNativeHost::class.java.getDeclaredMethod(name).apply { isAccessible = true }.invoke(host) as T

    companion object {
        @JvmStatic
        fun createReactHost(context: Context, reactNativeHost: ReactNativeHost): ReactHost =
            DefaultReactHost.getDefaultReactHost(context, (reactNativeHost as ReactNativeHostWrapper).host)
    }
}
