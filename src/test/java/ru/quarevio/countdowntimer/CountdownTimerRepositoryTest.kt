/*
 * The countdown timers behind the SMS question's resend, kept in the app's PreferenceProvider:
 * create, tick, unsubscribe, destroy and exist, and a timer created again after a restart that
 * resumes from its stored start time, or starts over once that time has run out.
 */
package ru.quarevio.countdowntimer

import android.app.Application
import com.garnevel.reactnative.util.PreferenceProvider
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.quarevio.countdowntimer.CountdownTimerExecutionResult.Success
import ru.quarevio.countdowntimer.CountdownTimerSpecification.CreateTimer
import ru.quarevio.countdowntimer.CountdownTimerSpecification.DestroyTimer
import ru.quarevio.countdowntimer.CountdownTimerSpecification.IsTimerExist
import ru.quarevio.countdowntimer.CountdownTimerSpecification.SubscribeOnTimer
import ru.quarevio.countdowntimer.CountdownTimerSpecification.UnsubscribeFromTimer
import ru.quarevio.countdowntimer.datasource.storage.CountdownTimerStorageImpl
import rx.plugins.RxJavaHooks
import rx.schedulers.Schedulers
import rx.schedulers.TestScheduler

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountdownTimerRepositoryTest {

    /**
     * The clock hook is set before any repository exists, so the timers they start count on test
     * time.
     */
    private val clock = TestScheduler().also { clock -> RxJavaHooks.setOnComputationScheduler { clock } }
    /**
     * Stored timers live here; the test reads them back with getTimersOfApprove and plants timers
     * from an earlier run with saveTimersOfApprove.
     */
    private val preferences = PreferenceProvider(RuntimeEnvironment.getApplication())

    @After
    fun resetHooks() = RxJavaHooks.reset()

    /**
     * Schedulers.immediate() lets the callbacks run inside execute, which the call helper depends
     * on.
     */
    private fun newRepository() = CountdownTimerRepositoryImpl(CountdownTimerStorageImpl(preferences), Schedulers.immediate())

    private fun <T> CountdownTimerRepository.call(spec: CountdownTimerSpecification<T>): Any? {
        // The callback is expected to have run by the time execute returns.
        var result: CountdownTimerExecutionResult<T>? = null
        execute(spec) { result = it }
        // A Success is unwrapped to its value, while an Error, or null if no callback ran, is
        // returned as is; a Success holding null also comes back as the Success itself.
        return (result as? Success<*>)?.result ?: result
    }

    /**
     * Casts every delivered result to Success, so an Error fails the test with a
     * ClassCastException.
     */
    private fun CountdownTimerRepository.ticks(key: String) = mutableListOf<Long>().also { ticks ->
        execute(SubscribeOnTimer(key)) { ticks += (it as Success).result }
    }

    @Test
    fun timerTicksDownUntilDestroyed() {
        val timers = newRepository()
        // The first CreateTimer for a key returns Unit, and a second one for the same key is an
        // Error.
        assertEquals(Unit, timers.call(CreateTimer("phone", 3)))
        assertTrue(timers.call(CreateTimer("phone", 3)) is CountdownTimerExecutionResult.Error)

        val ticks = timers.ticks("phone")
        val early = mutableListOf<Long>()
        val earlyCallback: (CountdownTimerExecutionResult<Long>) -> Unit = { early += (it as Success).result }
        timers.execute(SubscribeOnTimer("phone"), earlyCallback)
        // After one second the early subscriber is removed, using the same function reference it
        // subscribed with.
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(Unit, timers.call(UnsubscribeFromTimer("phone", earlyCallback)))
        clock.advanceTimeBy(2, TimeUnit.SECONDS)

        // A 3-second timer delivers remaining milliseconds: after three seconds the full list is
        // 2000, 1000, 0, 0, while the early subscriber got only 2000.
        assertEquals(listOf(2000L, 1000L, 0L, 0L), ticks)
        assertEquals(listOf(2000L), early)
        assertEquals(true, timers.call(IsTimerExist("phone")))
        assertEquals(Unit, timers.call(DestroyTimer("phone")))
        assertEquals(false, timers.call(IsTimerExist("phone")))
        // DestroyTimer also removes the stored entry, so nothing is left to resume after a
        // restart.
        assertNull(preferences.getTimersOfApprove("phone"))
    }

    @Test
    fun timerCreatedAfterARestartResumesFromItsStoredStart() {
        // running started 20 s ago with 60 s, so 40 s remain; expired started 100 s ago, past its
        // 60 s.
        preferences.saveTimersOfApprove("running", 60, System.currentTimeMillis() - 20_000)
        preferences.saveTimersOfApprove("expired", 60, System.currentTimeMillis() - 100_000)
        val timers = newRepository()
        timers.call(CreateTimer("running", 60))
        // expired is created again with 30 s, and since its stored run has ended it starts over
        // with the new length.
        timers.call(CreateTimer("expired", 30))
        val running = timers.ticks("running")
        val expired = timers.ticks("expired")
        clock.advanceTimeBy(1, TimeUnit.SECONDS)

        // One second later running shows 60 − 20 − 1 = 39 s and expired 30 − 1 = 29 s, and the
        // stored length of expired is now 30.
        assertEquals(listOf(39_000L), running)
        assertEquals(listOf(29_000L), expired)
        assertEquals(30, preferences.getTimersOfApprove("expired")!!.timerLength)
    }
}
