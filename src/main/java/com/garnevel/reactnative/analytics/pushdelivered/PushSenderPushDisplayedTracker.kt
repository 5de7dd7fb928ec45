/*
 * Reports to the push sender that a push notification was shown: a GET to
 * host/event/displayed/<hsh>, the hash taken from the notification's data as MainActivity reads
 * it (extras notification.data.hsh). A notification without a hash is not reported.
 */
package com.garnevel.reactnative.analytics.pushdelivered

import android.content.Intent
import com.garnevel.reactnative.util.Logg
import com.garnevel.reactnative.util.network.serverconfig.ServerConfigProvider
import java.io.IOException
import javax.inject.Inject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

private const val TAG = "[PUSH-NOTIFICATIONS][PushDisplayedTracker]"

class PushSenderPushDisplayedTracker @Inject constructor(
    private val serverConfigProvider: ServerConfigProvider,
    private val okHttpClient: OkHttpClient,
    private val logger: Logg,
) : PushDisplayedTracker {

    override fun trackPushDisplayed(intent: Intent) {
        val pushHash = intent.extras?.getBundle("notification")?.getBundle("data")?.getString("hsh")
            ?.takeIf { it.isNotEmpty() } ?: return
        val url = "${serverConfigProvider.pushSenderHost}/event/displayed/$pushHash"
        okHttpClient.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.use { logger.i(TAG, "Displayed event sent: $url ${it.code}") }
            }

            override fun onFailure(call: Call, e: IOException) {
                logger.wtf(TAG, e)
            }
        })
    }
}
