package ru.quarevio.performance.rn

import com.garnevel.reactnative.host.Start
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScratchTest {
    @Test
    fun scratch() {
        val start = Start()
        start.launch(start.launcherIntent())
        try { start.js.call("RNProfiFpsMonitorModule.startMonitor", listOf("{\"countInterval\":100}")) } catch (e: Throwable) { e.printStackTrace(System.out) }
    }
}
