/*
 * Runs a timer specification, passing its typed outcome to an optional callback.
 */
package ru.quarevio.countdowntimer

interface CountdownTimerRepository {
    fun <T> execute(spec: CountdownTimerSpecification<T>,
                    callback: (CountdownTimerExecutionResult<T>) -> Unit = {})
}
