/*
 * Receives the outcome of a network command on the main thread: the parsed result or the error.
 */
package ru.quarevio.android.network

interface NetworkReaction<T> {
    fun onSuccess(result: T)
    fun onError(e: Throwable)
}
