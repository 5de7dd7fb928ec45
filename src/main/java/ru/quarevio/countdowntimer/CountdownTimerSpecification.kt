/*
 * Describes each timer request as a subclass whose type argument fixes the result type: Unit, Long
 * or Boolean.
 */
package ru.quarevio.countdowntimer

sealed class CountdownTimerSpecification<T> {

    class CreateTimer(
        val key: String,
        val time: Int
    ) : CountdownTimerSpecification<Unit>()

    class SubscribeOnTimer(
        val key: String
    ) : CountdownTimerSpecification<Long>()

    class DestroyTimer(
        val key: String
    ) : CountdownTimerSpecification<Unit>()

    /**
     * Carries the callback to detach from the timer under key; the request itself yields Unit.
     */
    class UnsubscribeFromTimer(
        val key: String,
        val keyCallback: (CountdownTimerExecutionResult<Long>) -> Unit
    ) : CountdownTimerSpecification<Unit>()

    class IsTimerExist(
        val key: String
    ) : CountdownTimerSpecification<Boolean>()

}
