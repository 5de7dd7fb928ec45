/*
 * Stand-in for expo-modules-core's AppContext with its module registry: creates the modules of
 * the generated module list for one React context, passes the host's foreground, background and
 * destroy on to their lifecycle blocks, calls their functions by name and sends their events to
 * JavaScript as device events.
 */
package expo.modules.kotlin

import android.content.Context
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import expo.modules.kotlin.modules.EventName
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinitionData

class AppContext(
    modules: List<Class<out Module>>,
    private val reactApplicationContext: ReactApplicationContext,
) : LifecycleEventListener {

    val reactContext: Context?
        get() = reactApplicationContext

    private val definitions: Map<String, ModuleDefinitionData> = modules.map { cls ->
        cls.getDeclaredConstructor().newInstance().also { it.appContextHolder = this }.definition()
    }.associateBy { it.name }

    init {
        reactApplicationContext.addLifecycleEventListener(this)
    }

    fun hasModule(name: String): Boolean = name in definitions

    fun callFunction(moduleName: String, functionName: String, args: List<Any?>): Any? {
        val module = definitions[moduleName] ?: throw IllegalArgumentException("No Expo module $moduleName")
        val function = module.functions[functionName] ?: throw IllegalArgumentException("No function $moduleName.$functionName")
        return function.call(args)
    }

    fun sendEvent(name: String, body: Map<String, Any?>?) {
        reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(name, body?.let(::toJavaScript))
    }

    /**
     * Maps and lists, also nested, as JavaScript objects and arrays (React Native 0.81's
     * JavaOnlyMap.from passes the map on as one value and throws).
     */
    private fun toJavaScript(value: Any?): Any? = when (value) {
        is Map<*, *> -> JavaOnlyMap.of(*value.flatMap { listOf(it.key, toJavaScript(it.value)) }.toTypedArray())
        is List<*> -> JavaOnlyArray.from(value.map(::toJavaScript))
        else -> value
    }

    override fun onHostResume() = dispatch(EventName.ACTIVITY_ENTERS_FOREGROUND)

    override fun onHostPause() = dispatch(EventName.ACTIVITY_ENTERS_BACKGROUND)

    override fun onHostDestroy() = dispatch(EventName.MODULE_DESTROY)

    private fun dispatch(event: EventName) {
        definitions.values.forEach { definition -> definition.listeners[event]?.forEach { it() } }
    }
}
