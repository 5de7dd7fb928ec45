/*
 * Contract for emitting events with an optional Bundle payload, and for stopping emission.
 */
package com.garnevel.reactnative.util.eventemitter

import android.os.Bundle

interface EventEmitter {
    fun emit(event: Event, args: Bundle? = null)
    fun stop()
}
