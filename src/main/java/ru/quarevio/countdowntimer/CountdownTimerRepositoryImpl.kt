/*
 * Keeps countdown timers in memory by string key, each a hot observable that ticks once a second
 * and emits remaining seconds on the main-thread scheduler. execute routes each specification to a
 * private handler, and every handler reports Success or Error through the callback. Start times go
 * to timerStorage, so re-creating a key whose stored countdown has not run out resumes it. A key
 * must be created before callbacks can attach, and destroyTimer drops its timer, subscriptions and
 * stored start time together.
 */
package ru.quarevio.countdowntimer

import java.util.concurrent.TimeUnit
import ru.quarevio.countdowntimer.datasource.storage.CountdownTimerStorage
import rx.Scheduler
import rx.Subscription
import rx.observables.ConnectableObservable
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

class CountdownTimerRepositoryImpl(private val timerStorage: CountdownTimerStorage,
                                   private val mainThread: Scheduler) : CountdownTimerRepository {

    /**
     * Running countdowns by key; an entry stays after its countdown completes until destroyTimer
     * removes it.
     */
    private val timers: MutableMap<String, ConnectableObservable<Long>> = mutableMapOf()
    /**
     * Per key, the subscription of each callback attached by subscribeOnTimer; the callback is the
     * map key, so a repeated attach is detected by equality.
     */
    private val subscriptions: MutableMap<String, MutableMap<Function1<CountdownTimerExecutionResult<Long>, Unit>, Subscription>> = mutableMapOf()

    /**
     * The casts assume the callback's type parameter matches the result type each handler sends
     * for that specification type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> execute(spec: CountdownTimerSpecification<T>, callback: (CountdownTimerExecutionResult<T>) -> Unit) {
        when (spec) {
            is CountdownTimerSpecification.CreateTimer -> createTimer(spec.key, spec.time, Schedulers.computation(), callback as (CountdownTimerExecutionResult<Unit>) -> Unit)
            is CountdownTimerSpecification.DestroyTimer -> destroyTimer(spec.key, callback as (CountdownTimerExecutionResult<Unit>) -> Unit)
            is CountdownTimerSpecification.SubscribeOnTimer -> subscribeOnTimer(spec.key, callback as (CountdownTimerExecutionResult<Long>) -> Unit)
            is CountdownTimerSpecification.UnsubscribeFromTimer -> unsubscribeFromTimer(spec.key, spec.keyCallback, callback as (CountdownTimerExecutionResult<Unit>) -> Unit)
            is CountdownTimerSpecification.IsTimerExist -> checkIsTimerExist(spec.key, callback as (CountdownTimerExecutionResult<Boolean>) -> Unit)
        }
    }

    private fun createTimer(key: String, time: Int, scheduler: Scheduler, callback: (CountdownTimerExecutionResult<Unit>) -> Unit) {
        when {
            // A second create for a live key fails without touching storage or the running timer.
            timers[key] != null -> callback(CountdownTimerExecutionResult.Error(IllegalStateException("Timer already exist")))
            else -> timerStorage.loadStartTimeOfTimer(key) { timerInfo ->

                // seconds the timer has to count down
                val timerTime = when (timerInfo) {

                    // previously started timer
                    is TimerInfo -> {
                        val startTime = timerInfo.currentValue
                        val alreadySpendSec = (System.currentTimeMillis() - startTime) / 1000
                        // Example: timerLength 60 started 25 s ago leaves 35 seconds; at 60 s or
                        // more the stored countdown is over. The stored length is used here, not
                        // the requested time.
                        val newTime = when (alreadySpendSec < timerInfo.timerLength) {
                            true -> (timerInfo.timerLength - alreadySpendSec).toInt()
                            false -> null
                        }

                        // if timer was finished start new
                        when (newTime) {
                            null -> {
                                // A finished countdown restarts from now with the requested
                                // length.
                                timerStorage.saveStartTimeOfTimer(key, time, System.currentTimeMillis())
                                time
                            }
                            else -> newTime
                        }
                    }

                    // new timer
                    else -> {
                        timerStorage.saveStartTimeOfTimer(key, time, System.currentTimeMillis())
                        time
                    }
                }

                // interval waits a second before its first tick, and take keeps ticks 0 to
                // timerTime-1, which map turns into timerTime-1 down to 0: for 35 that is 34, 33,
                // …, 0, then completion. publish plus connect starts counting at once, so later
                // subscribers see only ticks from then on.
                timers[key] = BehaviorSubject.interval(1L, TimeUnit.SECONDS, scheduler)
                        .take(timerTime)
                        .map { timerTime - it - 1 }
                        .observeOn(mainThread)
                        .onBackpressureLatest()
                        .publish()
                        .apply {
                            connect()
                        }

                // Success is sent only after the timer is stored, so a subscribe issued from this
                // callback finds it.
                callback(CountdownTimerExecutionResult.Success(Unit))
            }
        }
    }

    /**
     * An unknown key yields an Error; a callback that is already attached is ignored and gets no
     * extra result.
     */
    private fun subscribeOnTimer(key: String, callback: (CountdownTimerExecutionResult<Long>) -> Unit) {
        timers[key]
                ?.apply {
                    subscriptions
                            .let {
                                it[key]
                                        ?: mutableMapOf()
                            }
                            ?.let {
                                if (!it.contains(callback)) {
                                    // Each tick's remaining seconds are sent as milliseconds (34
                                    // becomes 34000), and completion sends a final Success(0L).
                                    it[callback] = subscribe(
                                            { timerResult ->
                                                callback(CountdownTimerExecutionResult.Success(timerResult * 1000))
                                            }
                                            , { throwable ->
                                        callback(CountdownTimerExecutionResult.Error(throwable))
                                    }
                                            , {
                                        callback(CountdownTimerExecutionResult.Success(0L))
                                    }
                                    )

                                    // Writing the map back matters for a key's first subscriber,
                                    // whose map was newly created above.
                                    subscriptions[key] = it
                                }
                            }
                }
                ?: callback(CountdownTimerExecutionResult.Error(IllegalStateException("Timer for $key was not running")))
    }

    /**
     * Success only when the key had a timer; otherwise an Error is sent.
     */
    private fun destroyTimer(key: String, callback: (CountdownTimerExecutionResult<Unit>) -> Unit) =
            timers
                    .remove(key)
                    ?.run {
                        subscriptions
                                .remove(key)
                                ?.run {

                                    run {
                                        values.forEach { itFun -> itFun.unsubscribe() }
                                    }
                                }

                        // Clearing the stored start time makes the next createTimer for this key
                        // start fresh instead of resuming.
                        timerStorage.removeTimer(key)

                        callback(CountdownTimerExecutionResult.Success(Unit))
                    }
                    ?: callback(CountdownTimerExecutionResult.Error(IllegalStateException("Timer for $key was not running")))

    /**
     * Error when the key has no subscription map or keyCallback was not attached; the key's map
     * remains even when emptied.
     */
    private fun unsubscribeFromTimer(key: String, keyCallback: (CountdownTimerExecutionResult<Long>) -> Unit, callback: (CountdownTimerExecutionResult<Unit>) -> Unit) {
        subscriptions[key]
                ?.remove(keyCallback)
                ?.run {
                    unsubscribe()
                }
                ?.run {
                    callback(CountdownTimerExecutionResult.Success(Unit))
                }
                ?: callback(CountdownTimerExecutionResult.Error(IllegalStateException("No subscription for $key")))
    }

    private fun checkIsTimerExist(key: String, callback: (CountdownTimerExecutionResult<Boolean>) -> Unit) {
        // Reports only whether a timer is registered, not whether its countdown is still running.
        callback(CountdownTimerExecutionResult.Success(timers.containsKey(key)))
    }
}
