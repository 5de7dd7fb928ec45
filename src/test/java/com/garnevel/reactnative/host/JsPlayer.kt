/*
 * Plays the JavaScript side of React Native on the JVM, where Hermes cannot run: one React
 * context (a BridgeReactContext whose JavaScript modules record and print what the app sends),
 * the native modules of the app's own PackageList and the Expo modules of Expo's generated list,
 * created on it; the ready context handed to the listeners that the app registered with the
 * ReactInstanceManager; module functions called by name with JavaScript values; AsyncStorage
 * written as JavaScript writes it.
 */
package com.garnevel.reactnative.host

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import com.facebook.react.BaseReactPackage
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManager
import com.facebook.soloader.ExternalSoMapping
import com.facebook.soloader.SoLoader
import com.reactnativecommunity.asyncstorage.ReactDatabaseSupplier
import expo.modules.ExpoModulesPackageList
import expo.modules.kotlin.AppContext
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

class JsPlayer(private val app: Application) {

    /**
     * What the app sent to JavaScript, e.g. "RCTDeviceEventEmitter.emit(nativeIsInitialized, null)".
     */
    val received = CopyOnWriteArrayList<String>()

    val context: BridgeReactContext = object : BridgeReactContext(app) {
        override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T = recorder(jsInterface)

        override fun <T : NativeModule> getNativeModule(nativeModuleInterface: Class<T>): T? =
            modules.values.filterIsInstance(nativeModuleInterface).firstOrNull()
    }

    private val packages = PackageList(app).packages

    private val modules = mutableMapOf<String, NativeModule>()

    private val views = mutableMapOf<Int, Pair<View, ViewManager<View, *>>>()

    private val expo: AppContext

    var initialized = false
        private set

    init {
        // React Native's own context thread dies at once: Hermes is native.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> println("(${thread.name} ended: $e)") }
        // The app's loadReactNative set React Native's library mapping, whose JNI hook is native.
        SoLoader.init(app, null as ExternalSoMapping?)
        // A new application comes with a new database folder.
        ReactDatabaseSupplier.deleteInstance()
        expo = AppContext(ExpoModulesPackageList().modulesList, context)
    }

    /**
     * What React Native does once its context is ready: tell the app's instance listeners.
     */
    fun initialize() {
        initialized = true
        val manager = (app as ReactApplication).reactNativeHost.reactInstanceManager
        val field = ReactInstanceManager::class.java.getDeclaredField("mReactInstanceEventListeners").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (field.get(manager) as Collection<ReactInstanceEventListener>).toList().forEach { it.onReactContextInitialized(context) }
    }

    fun resume(activity: Activity) = context.onHostResume(activity)

    fun pause() = context.onHostPause()

    /**
     * Calls "Module.function" with JavaScript values written as JSON (a bare word is a string);
     * missing trailing arguments are undefined, i.e. null.
     */
    fun call(target: String, args: List<String>): Any? {
        val (moduleName, functionName) = target.split('.', limit = 2)
        val values = args.map(::parse)
        if (moduleName == "UIManager") {
            return ui(functionName, values)
        }
        if (expo.hasModule(moduleName)) {
            return expo.callFunction(moduleName, functionName, values)
        }
        val module = module(moduleName) ?: throw IllegalArgumentException("No native module $moduleName")
        // What JavaScript reads first in NativeModules.<name>.
        if (functionName == "getConstants") return (module as BaseJavaModule).constants
        val method = module.javaClass.methods.first { it.name == functionName && it.isAnnotationPresent(ReactMethod::class.java) }
        val result = method.invoke(module, *method.parameterTypes.mapIndexed { i, type ->
            // A bare word or number passed where the module takes text is that text.
            if (type == String::class.java && values.getOrNull(i) is Number) args[i] else toNative(values.getOrNull(i), type)
        }.toTypedArray())
        return if (method.returnType == Void.TYPE) Unit else result
    }

    /**
     * What React Native's UIManager does with the packages' view managers: createView(tag, name,
     * rootTag, props) shows the view on the current screen; dispatchViewManagerCommand(tag,
     * command, args) sends the view a command.
     */
    private fun ui(function: String, args: List<Any?>) {
        val tag = (args[0] as Number).toInt()
        when (function) {
            "createView" -> {
                @Suppress("UNCHECKED_CAST")
                val manager = packages.firstNotNullOf { p -> p.createViewManagers(context).firstOrNull { it.name == args[1] } } as ViewManager<View, *>
                val props = ReactStylesDiffMap(toNative(args.getOrNull(3) ?: emptyMap<String, Any>(), ReadableMap::class.java) as ReadableMap)
                val view = manager.createView(tag, ThemedReactContext(context, context.currentActivity!!), props, null, null)
                views[tag] = view to manager
                context.currentActivity!!.findViewById<ViewGroup>(android.R.id.content).addView(view)
            }
            "dispatchViewManagerCommand" -> {
                val (view, manager) = views.getValue(tag)
                val commandArgs = toNative(args.getOrNull(2) ?: emptyList<Any>(), ReadableArray::class.java) as ReadableArray
                (args[1] as? Number)?.let { manager.receiveCommand(view, it.toInt(), commandArgs) } ?: manager.receiveCommand(view, args[1] as String, commandArgs)
            }
            else -> throw IllegalArgumentException("No function UIManager.$function")
        }
    }

    fun setItem(key: String, value: String) {
        ReactDatabaseSupplier.getInstance(app).get().execSQL("INSERT OR REPLACE INTO catalystLocalStorage VALUES (?, ?)", arrayOf(key, value))
    }

    private fun <T> recorder(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
        if (method.declaringClass == Any::class.java) return@newProxyInstance if (method.name == "equals") proxy === args!![0] else method.invoke(type, *args.orEmpty())
        val line = "${type.simpleName}.${method.name}(${args.orEmpty().joinToString()})"
        received += line
        println("JS <- $line")
        null
    })

    private fun module(name: String): NativeModule? = modules[name] ?: packages.firstNotNullOfOrNull { p ->
        if (p is BaseReactPackage) p.getModule(name, context) else p.createNativeModules(context).firstOrNull { it.name == name }
    }?.also { modules[name] = it }

    private fun parse(text: String): Any? = when {
        text == "null" -> null
        text == "true" || text == "false" -> text.toBoolean()
        text.toDoubleOrNull() != null -> text.toDouble()
        text.startsWith("{") || text.startsWith("[") || text.startsWith("\"") -> plain(JSONTokener(text).nextValue())
        else -> text
    }

    private fun plain(value: Any?): Any? = when (value) {
        JSONObject.NULL -> null
        is JSONObject -> value.keys().asSequence().associateWith { plain(value.get(it)) }
        is JSONArray -> (0 until value.length()).map { plain(value.get(it)) }
        is String, is Boolean, is Number -> value
        else -> value.toString()
    }

    private fun toNative(value: Any?, type: Class<*>): Any? = when {
        value is Map<*, *> && type == ReadableMap::class.java -> JavaOnlyMap().apply { value.forEach { (k, v) -> putNative(k as String, v) } }
        value is List<*> && type == ReadableArray::class.java -> JavaOnlyArray.from(value.map { if (it is Number) it.toDouble() else it })
        value is Number && (type == Int::class.java || type == Integer::class.java) -> value.toInt()
        value is Number && (type == Double::class.java || type == java.lang.Double::class.java) -> value.toDouble()
        else -> value
    }

    private fun JavaOnlyMap.putNative(key: String, value: Any?) {
        when (value) {
            null -> putNull(key)
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            is Number -> putDouble(key, value.toDouble())
            is Map<*, *> -> putMap(key, toNative(value, ReadableMap::class.java) as JavaOnlyMap)
            is List<*> -> putArray(key, toNative(value, ReadableArray::class.java) as JavaOnlyArray)
        }
    }
}
