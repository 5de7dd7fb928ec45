/*
 * Helpers that move data into forms the React Native bridge uses: a null-aware string read from
 * JSONObject and a conversion from Bundle to WritableMap.
 */
package com.garnevel.reactnative.util

import android.os.Bundle
import com.facebook.react.bridge.Arguments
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
