/*
 * The app's logger: info lines and "what a terrible failure" reports through android.util.Log.
 */
package com.garnevel.reactnative.util

import android.util.Log
import com.garnevel.reactnative.inject.level.AppLevel
import javax.inject.Inject

private const val TAG = "Logg"

@AppLevel
class Logg @Inject constructor() {

    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun wtf(tag: String, throwable: Throwable) {
        Log.wtf(tag, throwable)
    }

    fun wtf(throwable: Throwable) {
        Log.wtf(TAG, throwable)
    }
}
