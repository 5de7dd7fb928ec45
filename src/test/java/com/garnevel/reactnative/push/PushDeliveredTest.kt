/*
 * A Firebase message reaches ProfiFirebaseMessagingService, which queues
 * PushDeliveredWorker through WorkManager; the worker reports the delivery to the stub back end's
 * push sender (the address JavaScript stored), again after a retryable answer or a network error,
 * not after any other answer. The push library's displayed callback, from the app component,
 * reports a shown notification.
 */
package com.garnevel.reactnative.push

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.startup.AppInitializer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import backend.PushSenderBackend
import com.garnevel.reactnative.MainApplication
import com.garnevel.reactnative.host.Start
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushDeliveredTest {

    // Each test is a new process to App Startup and WorkManager, which keep their instances in
    // static fields; Start then sets up the manifest's providers, and App Startup's starts WorkManager.
    private val start = run {
        listOf(AppInitializer::class.java, WorkManagerImpl::class.java).forEach { type ->
            type.declaredFields.filter { it.type == type }.forEach { it.isAccessible = true; it.set(null, null) }
        }
        Start()
    }

    init {
        PushSenderBackend.events.clear()
        PushSenderBackend.failures.clear()
    }

    @Test
    fun aMessageWithHshIsReportedOnce() {
        receive("hsh" to "h1", "deeplink" to "app://orders/7")
        waitFor { work().state.isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, work().state)
        assertEquals(listOf("delivered h1"), PushSenderBackend.events)
        assertEquals(1, requests().size)
    }

    @Test
    fun aRetryableAnswerIsRetried() {
        PushSenderBackend.failures += 503
        receive("hsh" to "h2")
        // WorkManager's shortest backoff is ten seconds of the wall clock.
        waitFor(seconds = 30) { work().state.isFinished }
        assertEquals(listOf(503, 200), requests().map { it.substringAfter("-> ").substringBefore(" ").toInt() })
        assertEquals(listOf("delivered h2"), PushSenderBackend.events)
    }

    @Test
    fun aNetworkErrorIsRetried() {
        start.js.setItem("PUSH_SENDER_API", "http://127.0.0.1:1/api/pushsender")
        receive("hsh" to "h3")
        // Run once and queued again.
        waitFor { work().state == WorkInfo.State.ENQUEUED && work().runAttemptCount == 1 }
        assertEquals(WorkInfo.State.ENQUEUED to 1, work().state to work().runAttemptCount)
    }

    @Test
    fun otherAnswersEndTheJob() {
        PushSenderBackend.failures += 404
        receive("hsh" to "h4")
        waitFor { work().state.isFinished }
        assertEquals(WorkInfo.State.FAILED, work().state)
        assertEquals(1, requests().size)
        assertEquals(emptyList<String>(), PushSenderBackend.events)
    }

    @Test
    fun aMessageWithoutHshSendsNothing() {
        receive("deeplink" to "app://orders/7")
        receive("hsh" to "")
        waitFor(seconds = 1) { false }
        assertEquals(emptyList<WorkInfo>(), works())
        assertEquals(emptyList<String>(), requests())
    }

    @Test
    fun aShownNotificationIsReportedAsDisplayed() {
        val data = Bundle().apply { putString("hsh", "h5") }
        MainApplication.component.rnPushNotificationDisplayedCallback
            .onNotificationDisplayed(Intent().putExtra("notification", Bundle().apply { putBundle("data", data) }))
        waitFor { requests().isNotEmpty() }
        assertEquals(listOf("displayed h5"), PushSenderBackend.events)
    }

    private fun receive(vararg data: Pair<String, String>) {
        Robolectric.buildService(ProfiFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())
    }

    private fun requests() = start.server.log.filter { "/event/" in it }

    private fun works() = WorkManager.getInstance(start.app).getWorkInfosByTag(PushDeliveredWorker::class.java.name).get()

    private fun work() = works().single()

    /**
     * Lets the main looper (WorkManager's delays) and the other threads run until [done], or for
     * at most [seconds] of the wall clock.
     */
    private fun waitFor(seconds: Int = 5, done: () -> Boolean) {
        val end = System.nanoTime() + seconds * 1_000_000_000L
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }
}
