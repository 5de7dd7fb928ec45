package ru.quarevio.countdowntimer.datasource.storage

import ru.quarevio.countdowntimer.TimerInfo

/**
 * Loading reports through a callback, so callers must not assume the result arrives before the
 * call returns.
 */
interface CountdownTimerStorage {

    /**
     * Сохранить время начала таймера по ключу [key]
     */
    fun saveStartTimeOfTimer(key: String, timerLength: Int, time: Long)

    /**
     * Загрузить время начала таймера по ключу [key]
     */
    fun loadStartTimeOfTimer(key: String, callback: (TimerInfo?) -> Unit)

    /**
     * Удалить время начала таймера [key]
     */
    fun removeTimer(key: String)
}
