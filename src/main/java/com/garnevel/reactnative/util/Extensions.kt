/*
 * Helpers that move data into forms the React Native bridge uses: a null-aware string read from
 * JSONObject, a conversion from Bundle to WritableMap, a map without its null values and a run on
 * the main thread.
 */
package com.garnevel.reactnative.util

import android.os.Bundle
import android.os.Handler
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import org.json.JSONObject

/**
 * Returns the fallback when the key is absent or holds JSON null. Otherwise getString returns the
 * value, turning numbers or booleans into text.
 */
fun JSONObject.optNullableString(name: String, fallback: String? = null): String? {
    if (this.isNullValueForKey(name)) {
        return fallback
    }

    return this.getString(name)
}

fun JSONObject.isNullValueForKey(name: String): Boolean {
    return this.isNull(name)
}

fun Bundle.toMap(): WritableMap {
    val writableMap = Arguments.createMap()
    val keys = this.keySet()
    for (key in keys) {
        // Long and Float values go in as doubles because the map has no long type. Values of other
        // types, such as nested bundles or arrays, are skipped without any error.
        when (val obj = this[key]) {
            null -> writableMap.putNull(key)
            is String -> writableMap.putString(key, obj)
            is Boolean -> writableMap.putBoolean(key, obj)
            is Int -> writableMap.putInt(key, obj)
            is Long -> writableMap.putDouble(key, obj.toDouble())
            is Double -> writableMap.putDouble(key, obj)
            is Float -> writableMap.putDouble(key, obj.toDouble())
            else -> {
            }
        }
    }
    return writableMap
}

/**
 * JavaScript maps may hold nulls: e.g. {a: 1, b: null} gives {a: 1}.
 */
fun <K, V> Map<K, V?>.filterNonNullValues(): Map<K, V> {
    @Suppress("UNCHECKED_CAST")
    return filterValues { it != null } as Map<K, V>
}

/**
 * Posts [block] to the main thread of [context], where views may be touched.
 */
fun runInMainThread(context: ReactContext, block: () -> Unit) {
    Handler(context.mainLooper).post(block)
}
