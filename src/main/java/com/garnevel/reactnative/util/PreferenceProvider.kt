/*
 * Stores the background-location flag in a private SharedPreferences file and reads it back as a
 * three-state value.
 */
package com.garnevel.reactnative.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The file name comes from the class's toString plus "PREF", so renaming or moving the class
 * points to a new, empty file.
 */
private val PREF = PreferenceProvider::class.java.toString() + "PREF"
private const val KEY_IS_BACKGROUND_LOCATION_ENABLED = "is_background_location_enabled"

class PreferenceProvider(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE)

    /**
     * Returns null until something has been saved, so callers can tell "never set" apart from
     * false.
     */
    fun isBackgroundLocationEnabled(): Boolean? {
        return preferences.let {
            if (it.contains(KEY_IS_BACKGROUND_LOCATION_ENABLED)) {
                return@let it
            } else {
                return@let null
            }
        }?.getBoolean(KEY_IS_BACKGROUND_LOCATION_ENABLED, false)
    }

    fun saveIsBackgroundLocationEnabled(isEnabled: Boolean) {
        // apply writes to disk in the background, but a read right after the call already sees the
        // new value.
        preferences.edit()
            .putBoolean(KEY_IS_BACKGROUND_LOCATION_ENABLED, isEnabled)
            .apply()
    }
}
