/*
 * Issue 10: a Firebase message reaches ProfiFirebaseMessagingService, which queues
 * PushDeliveredWorker through WorkManager; the worker reports the delivery to the stub back end's
 * push sender (the address JavaScript stored), again after a retryable answer or a network error,
 * not after any other answer. The push library's displayed callback, from the app component,
 * reports a shown notification.
 */
package com.garnevel.reactnative.push

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.startup.InitializationProvider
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

    private val start = Start()

    init {
        // As Android does on start: the manifest's App Startup provider initialises WorkManager.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.garnevel.reactnative.androidx-startup")
        PushSenderBackend.events.clear()
        PushSenderBackend.failures.clear()
        org.robolectric.shadows.ShadowLog.stream = System.out
    }

    @Test
    fun aMessageWithHshIsReportedOnce() {
        receive("hsh" to "h1", "deeplink" to "app://orders/7")
        runFor(seconds = 30)
        assertEquals(listOf("delivered h1"), PushSenderBackend.events)
        assertEquals(1, requests().size)
    }

    @Test
    fun networkErrorsAndRetryableAnswersAreRetried() {
        start.js.setItem("PUSH_SENDER_API", "http://127.0.0.1:1/api/pushsender")
        receive("hsh" to "h2")
        runFor(seconds = 1)
        assertEquals(0, requests().size)
        start.js.setItem("PUSH_SENDER_API", "${start.server.url}/api/pushsender")
        PushSenderBackend.failures += 503
        runFor(seconds = 40)
        assertEquals(listOf("GET /api/pushsender/event/delivered/h2", "GET /api/pushsender/event/delivered/h2"), requests().map { it.substringBefore(" token") })
        assertEquals(listOf("delivered h2"), PushSenderBackend.events)
    }

    @Test
    fun otherAnswersEndTheJob() {
        PushSenderBackend.failures += 404
        receive("hsh" to "h3")
        runFor(seconds = 60)
        assertEquals(1, requests().size)
        assertEquals(emptyList<String>(), PushSenderBackend.events)
    }

    @Test
    fun aMessageWithoutHshSendsNothing() {
        receive("deeplink" to "app://orders/7")
        receive("hsh" to "")
        runFor(seconds = 30)
        assertEquals(emptyList<String>(), requests())
    }

    @Test
    fun aShownNotificationIsReportedAsDisplayed() {
        val data = Bundle().apply { putString("hsh", "h5") }
        MainApplication.component.rnPushNotificationDisplayedCallback
            .onNotificationDisplayed(Intent().putExtra("notification", Bundle().apply { putBundle("data", data) }))
        runFor(seconds = 1)
        assertEquals(listOf("displayed h5"), PushSenderBackend.events)
    }

    private fun receive(vararg data: Pair<String, String>) {
        Robolectric.buildService(ProfiFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())
    }

    private fun requests() = start.server.log.filter { "/event/" in it }

    /**
     * Lets the clock run: WorkManager's delays run on the main looper, its work on its own threads.
     */
    private fun runFor(seconds: Int) = repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(15)
    }
}
