package com.ixrevan.sns.core.presentation.base

/**
 * A value for observers that must act on it once, e.g. open a screen.
 */
class Event<out T>(private val content: T) {

    private var handled = false

    /**
     * The content the first time it is asked for, null afterwards.
     */
    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
