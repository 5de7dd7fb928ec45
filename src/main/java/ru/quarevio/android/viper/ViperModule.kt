/*
 * Holds a process-wide logger and optional error callback set by init, and passes throwables to
 * them. Before init, log writes a fixed Android wtf message instead, and onError does nothing.
 */
package ru.quarevio.android.viper

import android.util.Log

import ru.quarevio.android.utils.Logger

object ViperModule {
    private var logger: Logger? = null

    private var errorCallback: ErrorCallback? = null

    @JvmStatic
    @JvmOverloads
    fun init(logger: Logger, errorCallback: ErrorCallback? = null) {
        this.logger = logger
        this.errorCallback = errorCallback
    }

    @JvmStatic
    fun log(e: Throwable) {
        // A local copy lets the null check smart-cast the mutable property.
        val logger = logger
        if (logger != null) {
            logger.wtf(e)
        } else {
            Log.wtf(
                "ViperModule",
                "Logger is not set! To log exception information call ViperModule.init"
            )
        }
    }

    @JvmStatic
    fun onError(e: Throwable) {
        errorCallback?.onError(e)
    }

    fun interface ErrorCallback {
        fun onError(error: Throwable)
    }
}
