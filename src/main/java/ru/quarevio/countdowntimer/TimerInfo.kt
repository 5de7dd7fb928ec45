/*
 * Pairs a stored timer's length with the Long time saved alongside it.
 */
package ru.quarevio.countdowntimer

data class TimerInfo(
    val timerLength: Int,
    val currentValue: Long
)
