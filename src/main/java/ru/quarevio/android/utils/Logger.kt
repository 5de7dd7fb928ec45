/*
 * Declares a logging contract with a tagged message call and two throwable overloads, leaving the
 * output to implementations.
 */
package ru.quarevio.android.utils

interface Logger {
    fun i(tag: String, message: String)
    fun wtf(tag: String, throwable: Throwable)
    fun wtf(throwable: Throwable)
}
