/*
 * Outcome of a countdown timer operation: a non-null success value or a throwable.
 */
package ru.quarevio.countdowntimer

sealed class CountdownTimerExecutionResult<out T> {
    class Success<T : Any>(val result: T) : CountdownTimerExecutionResult<T>()
    class Error(val throwable: Throwable) : CountdownTimerExecutionResult<Nothing>()
}
