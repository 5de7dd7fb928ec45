/*
 * Stand-in for expo-modules-core's Kotlin module API: Module, and the ModuleDefinition DSL
 * (Name, Events, Function with up to one argument, lifecycle blocks) that records a module's
 * functions so that AppContext can call them by name with JavaScript values.
 */
package expo.modules.kotlin.modules

import expo.modules.kotlin.AppContext
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Builds a module's name, functions and lifecycle listeners with the ModuleDefinition builder, and
 * calls those functions after converting their arguments.
 */
abstract class Module {

    internal var appContextHolder: AppContext? = null

    val appContext: AppContext
        get() = appContextHolder ?: throw IllegalStateException("The module is not attached to an AppContext")

    abstract fun definition(): ModuleDefinitionData

    fun sendEvent(name: String, body: Map<String, Any?>? = null) {
        appContext.sendEvent(name, body)
    }
}

enum class EventName {
    ACTIVITY_ENTERS_FOREGROUND,
    ACTIVITY_ENTERS_BACKGROUND,
    MODULE_DESTROY,
}

/**
 * A function that JavaScript calls: its arguments are converted to the declared types first
 * (numbers to the declared number type, objects to records).
 */
class SyncFunction(private val argTypes: List<KType>, private val body: (List<Any?>) -> Any?) {

    fun call(args: List<Any?>): Any? =
        body(argTypes.mapIndexed { i, type -> convert(args.getOrNull(i), type.classifier as KClass<*>) })

    /**
     * In this stub, a number for a parameter that is not Double, or any unmatched value, passes
     * through unconverted, whereas Expo converts it to the declared type or throws.
     */
    private fun convert(value: Any?, cls: KClass<*>): Any? = when {
        value is Number && cls == Double::class -> value.toDouble()
        value is Map<*, *> && Record::class.java.isAssignableFrom(cls.java) -> {
            val record = cls.java.getDeclaredConstructor().newInstance()
            cls.java.declaredFields.filter { it.isAnnotationPresent(Field::class.java) && value.containsKey(it.name) }.forEach {
                it.isAccessible = true
                it.set(record, convert(value[it.name], it.type.kotlin))
            }
            record
        }
        else -> value
    }
}

class ModuleDefinitionData(
    val name: String,
    val functions: Map<String, SyncFunction>,
    val listeners: Map<EventName, List<() -> Unit>>,
)

class ModuleDefinitionBuilder {

    private var name: String? = null

    val functions = LinkedHashMap<String, SyncFunction>()

    private val listeners = mutableMapOf<EventName, MutableList<() -> Unit>>()

    fun Name(name: String) {
        this.name = name
    }

    /**
     * In this stub, Events ignores its names, unlike Expo, where they declare which events the
     * module may send.
     */
    @Suppress("UNUSED_PARAMETER")
    fun Events(vararg names: String) {
    }

    fun Function(name: String, body: () -> Any?) {
        functions[name] = SyncFunction(emptyList()) { body() }
    }

    inline fun <reified R, reified P0> Function(name: String, crossinline body: (p0: P0) -> R) {
        functions[name] = SyncFunction(listOf(typeOf<P0>())) { body(it[0] as P0) }
    }

    fun OnActivityEntersForeground(body: () -> Unit) = listen(EventName.ACTIVITY_ENTERS_FOREGROUND, body)

    fun OnActivityEntersBackground(body: () -> Unit) = listen(EventName.ACTIVITY_ENTERS_BACKGROUND, body)

    fun OnDestroy(body: () -> Unit) = listen(EventName.MODULE_DESTROY, body)

    private fun listen(event: EventName, body: () -> Unit) {
        listeners.getOrPut(event) { mutableListOf() } += body
    }

    fun build(): ModuleDefinitionData =
        ModuleDefinitionData(name ?: throw IllegalStateException("Module without Name"), functions, listeners)
}

@Suppress("FunctionName", "UnusedReceiverParameter")
fun Module.ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
    ModuleDefinitionBuilder().apply(block).build()
