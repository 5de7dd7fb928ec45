package ru.quarevio.countdowntimer.datasource

import ru.quarevio.countdowntimer.TimerInfo

/**
 * Methods are synchronous: get returns its TimerInfo directly, and the storage layer wraps that in
 * a callback.
 */
interface CountdownTimerDataSource {

    /**
     *
     * Сохранить таймер с идентификатором [key] по времени [time]
     *
     */
    fun saveTimersOfApprove(key: String, timerLength: Int, time: Long)

    /**
     *
     * Вернуть таймер с идентификатором [key]
     *
     */
    fun getTimersOfApprove(key: String): TimerInfo?

    /**
     *
     * Удалить таймер с идентификатором [key]
     *
     */
    fun removeTimer(key: String)

}
