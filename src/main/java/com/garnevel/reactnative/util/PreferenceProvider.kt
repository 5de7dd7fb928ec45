/*
 * Stores the background-location flag in a private SharedPreferences file and reads it back as a
 * three-state value. Also keeps the countdown timers (length and start time per key).
 */
package com.garnevel.reactnative.util

import android.content.Context
import android.content.SharedPreferences
import com.garnevel.reactnative.inject.level.AppLevel
import javax.inject.Inject
import ru.quarevio.countdowntimer.TimerInfo
import ru.quarevio.countdowntimer.datasource.CountdownTimerDataSource

/**
 * The file name comes from the class's toString plus "PREF", so renaming or moving the class
 * points to a new, empty file.
 */
private val PREF = PreferenceProvider::class.java.toString() + "PREF"
private const val KEY_IS_BACKGROUND_LOCATION_ENABLED = "is_background_location_enabled"
private const val KEY_TIMER_LENGTH = "timer_length_"
private const val KEY_TIMER_START = "timer_start_"

@AppLevel
class PreferenceProvider @Inject constructor(context: Context) : CountdownTimerDataSource {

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

    override fun saveTimersOfApprove(key: String, timerLength: Int, time: Long) {
        preferences.edit()
            .putInt(KEY_TIMER_LENGTH + key, timerLength)
            .putLong(KEY_TIMER_START + key, time)
            .apply()
    }

    override fun getTimersOfApprove(key: String): TimerInfo? {
        if (!preferences.contains(KEY_TIMER_START + key)) return null
        return TimerInfo(preferences.getInt(KEY_TIMER_LENGTH + key, 0), preferences.getLong(KEY_TIMER_START + key, 0))
    }

    override fun removeTimer(key: String) {
        preferences.edit()
            .remove(KEY_TIMER_LENGTH + key)
            .remove(KEY_TIMER_START + key)
            .apply()
    }
}
