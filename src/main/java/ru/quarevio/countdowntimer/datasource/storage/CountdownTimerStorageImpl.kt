/*
 * Forwards every storage call unchanged to the injected data source, renaming only the methods.
 */
package ru.quarevio.countdowntimer.datasource.storage

import ru.quarevio.countdowntimer.TimerInfo
import ru.quarevio.countdowntimer.datasource.CountdownTimerDataSource

class CountdownTimerStorageImpl(
    private val timerDataSource: CountdownTimerDataSource
) : CountdownTimerStorage {

    override fun saveStartTimeOfTimer(key: String, timerLength: Int, time: Long) {
        timerDataSource.saveTimersOfApprove(key, timerLength, time)
    }

    override fun loadStartTimeOfTimer(key: String, callback: (TimerInfo?) -> Unit) {
        // Invokes the callback synchronously, before this method returns, with whatever the data
        // source yields, including null.
        callback.invoke(timerDataSource.getTimersOfApprove(key))
    }

    override fun removeTimer(key: String) {
        timerDataSource.removeTimer(key)
    }
}
