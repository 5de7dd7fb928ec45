/*
 * The FPS monitor as JavaScript uses it through Expo's module list: startMonitor sends
 * onMeasureDataReceive batches of UI and JS samples every reportInterval until stopMonitor; a
 * second startMonitor while it runs is ignored.
 */
package ru.quarevio.performance.rn

import android.os.Looper
import com.garnevel.reactnative.host.Start
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class FpsMonitorTest {

    private val start = Start().apply {
        // The display's frames come one frame time apart as the clock runs, as on a device.
        ShadowChoreographer.setPaused(true)
        launch(launcherIntent())
    }

    @Test
    fun startMonitorSendsMeasurementsUntilStopMonitor() {
        start.step("RNProfiFpsMonitorModule.startMonitor {\"countInterval\":100,\"reportInterval\":300}")
        val batch = waitForBatch()
        assertTrue(batch, "thread=UI" in batch && "thread=JS" in batch && "refreshRate=60" in batch)
        start.step("RNProfiFpsMonitorModule.stopMonitor")
        start.js.received.clear()
        run(seconds = 2)
        assertEquals(emptyList<String>(), start.js.received)
    }

    @Test
    fun aSecondStartMonitorIsIgnored() {
        start.step("RNProfiFpsMonitorModule.startMonitor {\"countInterval\":100,\"reportInterval\":300}")
        start.step("RNProfiFpsMonitorModule.startMonitor {\"countInterval\":60000,\"reportInterval\":60000}")
        // Still sampled and reported at the first intervals.
        waitForBatch()
    }

    private fun waitForBatch(): String {
        run(seconds = 5) { start.js.received.any { "onMeasureDataReceive" in it } }
        return start.js.received.first { "onMeasureDataReceive" in it }
    }

    /**
     * Runs the main looper (the monitor's frames and counts) for a wall-clock time (the monitor's
     * report interval) or until [done].
     */
    private fun run(seconds: Int, done: () -> Boolean = { false }) {
        val end = System.nanoTime() + seconds * 1_000_000_000L
        while (System.nanoTime() < end && !done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
