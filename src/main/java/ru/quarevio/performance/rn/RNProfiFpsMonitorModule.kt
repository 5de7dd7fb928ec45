/*
 * Collects UI-thread and JS-thread frame-rate samples from FPSMonitorRunnable callbacks, buffers
 * them and sends them to JavaScript in batches as onMeasureDataReceive events. startMonitor
 * creates the runnable and a single-thread executor, and the buffer writes and sends are queued
 * onto that executor through submitUpdate. Foreground and background transitions resume and pause
 * sampling, flushing pending samples on resume. stopMonitor, whether called from JavaScript or on
 * destroy, tears everything down and resets the batch state.
 */
package ru.quarevio.performance.rn

import com.facebook.react.bridge.ReactContext
import com.facebook.react.common.LifecycleState
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class RNProfiFpsMonitorModule : Module(), FPSMonitorRunnable.Callback {
    private var runnable: FPSMonitorRunnable? = null
    /**
     * Each callback appends two entries, one for UI and one for JS, sharing the time and device
     * fields.
     */
    private val measureData: MutableList<Map<String, Any>> = mutableListOf()
    private var reportInterval: Long = 5000
    /**
     * Zero means no batch baseline yet; the next sample sets it.
     */
    private var previousUpdateTime: Long = 0
    @Volatile
    private var updateService: ExecutorService? = null

    override fun definition() = ModuleDefinition {
        Name("RNProfiFpsMonitorModule")

        Events("onMeasureDataReceive")

        Function("startMonitor") { options: FPSMonitorOptionsRecord ->
            val data = this@RNProfiFpsMonitorModule
            // Repeated starts are ignored, so intervals can only change after stopMonitor.
            if (data.runnable != null) return@Function
            // Non-positive values fall back to defaults: countInterval 0 gives 500 ms and
            // reportInterval -1 gives 5000 ms.
            val countInterval = if (options.countInterval.toLong() <= 0L) {
                DEFAULT_COUNT_INTERVAL_MS
            } else {
                options.countInterval.toLong()
            }
            data.reportInterval = if (options.reportInterval.toLong() <= 0L) {
                DEFAULT_REPORT_INTERVAL_MS
            } else {
                options.reportInterval.toLong()
            }
            (appContext.reactContext as? ReactContext)?.let { reactContext ->
                data.runnable = FPSMonitorRunnable(reactContext, countInterval, data)
                // If the context is not a ReactContext, nothing is created and later lifecycle
                // calls do nothing.
                data.updateService = Executors.newSingleThreadExecutor()
                // When not resumed, sampling waits for OnActivityEntersForeground to start it.
                if (reactContext.lifecycleState == LifecycleState.RESUMED) {
                    data.sendMeasureData()
                    data.runnable?.start()
                }
            }
        }

        Function("stopMonitor") {
            stopMonitor()
        }

        // Flushing first sends samples buffered before the last pause.
        OnActivityEntersForeground {
            sendMeasureData()
            runnable?.start()
        }

        OnActivityEntersBackground {
            // Only pauses sampling; the buffer and executor are kept.
            runnable?.stop()
        }

        OnDestroy {
            stopMonitor()
        }
    }

    private fun stopMonitor() {
        val currentRunnable = runnable ?: return
        currentRunnable.stop()
        // shutdownNow drops queued tasks, so no batch is sent after stopping.
        updateService?.shutdownNow()
        runnable = null
        synchronized(measureData) {
            updateService = null
            measureData.clear()
            previousUpdateTime = 0
        }
    }

    override fun onFrameCountUpdate(
        fps: Double,
        jsFps: Double,
        timeMillis: Int,
        refreshRate: Int,
        isPowerSaveMode: Boolean,
        throttlingStatus: Int,
        hasDynamicRefreshRate: Boolean,
        isRefreshRateChanged: Boolean,
    ) {
        submitUpdate {
            measureData.add(
                mapOf(
                    "frameCount" to fps,
                    "time" to timeMillis,
                    "refreshRate" to refreshRate,
                    "thread" to "UI",
                    "isPowerSaveMode" to isPowerSaveMode,
                    "throttlingStatus" to throttlingStatus,
                    "hasDynamicRefreshRate" to hasDynamicRefreshRate,
                    "isRefreshRateChanged" to isRefreshRateChanged
                )
            )
            measureData.add(
                mapOf(
                    "frameCount" to jsFps,
                    "time" to timeMillis,
                    "refreshRate" to refreshRate,
                    "thread" to "JS",
                    "isPowerSaveMode" to isPowerSaveMode,
                    "throttlingStatus" to throttlingStatus,
                    "hasDynamicRefreshRate" to hasDynamicRefreshRate,
                    "isRefreshRateChanged" to isRefreshRateChanged
                )
            )
            // The first sample only sets the baseline, so the first batch goes out one
            // reportInterval later.
            if (previousUpdateTime == 0L) {
                previousUpdateTime = System.currentTimeMillis()
                return@submitUpdate
            }
            // With baseline 10000 and reportInterval 5000, a sample at 14999 is just buffered,
            // while one at 15000 triggers a send.
            if (System.currentTimeMillis() - previousUpdateTime >= reportInterval) {
                // The flush is queued behind this task on the same thread, so it sees both new
                // entries.
                sendMeasureData()
            }
        }
    }

    private fun sendMeasureData() {
        submitUpdate {
            // The copy keeps the emitted payload intact when the buffer is cleared.
            val dataCopy = measureData.toList()
            // An empty buffer sends nothing and leaves the baseline unchanged.
            if (dataCopy.isNotEmpty()) {
                sendEvent("onMeasureDataReceive", mapOf("measurements" to dataCopy))
                measureData.clear()
                previousUpdateTime = System.currentTimeMillis()
            }
        }
    }

    // Runs the task on the single update thread, if monitoring is active
    private fun submitUpdate(task: () -> Unit) {
        val service = updateService ?: return
        // Submitting to a shut-down executor would throw RejectedExecutionException.
        if (service.isShutdown) return

        service.submit {
            synchronized(measureData) {
                if (updateService === service) task()
            }
        }
    }

    companion object {
        private const val DEFAULT_COUNT_INTERVAL_MS = 500L
        private const val DEFAULT_REPORT_INTERVAL_MS = 5000L
    }
}
