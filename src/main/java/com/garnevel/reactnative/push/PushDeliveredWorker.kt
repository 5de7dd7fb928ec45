/*
 * Reports to the push sender host that a push arrived, using a one-time WorkManager job.
 * createRequest stores the hash as input data and asks for a connected network and linear backoff.
 * doWork reads the hash back and takes the logger, host settings and HTTP client from the
 * application component. It then sends a GET to host/event/delivered/<hash>. Each outcome becomes
 * success, retry or failure, and WorkManager uses that result to decide whether to run the job
 * again.
 */
package com.garnevel.reactnative.push

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.garnevel.reactnative.MainApplication
import com.garnevel.reactnative.util.Logg
import com.garnevel.reactnative.util.network.NetworkConfigurator
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Input-data key that createRequest writes and doWork reads, so both must use this same constant.
 */
private const val KEY_PUSH_HASH = "hsh"

private const val TAG = "[PUSH-NOTIFICATIONS][PushDeliveredWorker]"

class PushDeliveredWorker(
    appContext: Context,
    params: WorkerParameters
) : Worker(appContext, params) {

    companion object {

        fun createRequest(pushHash: String): OneTimeWorkRequest {
            // When doWork returns retry, the job runs again after a delay that grows linearly from
            // the five-second base, and only while the device has a network connection.
            val workRequest = OneTimeWorkRequest.Builder(PushDeliveredWorker::class.java)
                .setInputData(Data.Builder().putString(KEY_PUSH_HASH, pushHash).build())
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.SECONDS)
                .build()
            return workRequest
        }
    }

    override fun doWork(): Result {
        lateinit var logg: Logg
        lateinit var networkConfigurator: NetworkConfigurator
        lateinit var okHttpClient: OkHttpClient
        // The dependencies come from the static application component, so that component must
        // exist before any worker runs.
        MainApplication.component.also {
            logg = it.getLogg()
            networkConfigurator = it.getNetworkConfigurator()
            okHttpClient = it.getOkHttpClient()
        }

        // A missing or empty hash ends as failure with no request sent, so WorkManager never
        // retries it.
        return inputData.getString(KEY_PUSH_HASH)
            ?.takeIf { it.isNotEmpty() }
            ?.let { pushHash ->
                val pushDeliveredUrl = "${networkConfigurator.pushSenderHost}/event/delivered/$pushHash"
                // This non-local return leaves doWork directly with the try's result, so the elvis
                // failure below only covers the missing-hash case.
                return try {
                    logg.i(TAG, "Sending delivered event: $pushDeliveredUrl")
                    val request = Request.Builder()
                        .url(pushDeliveredUrl)
                        .build()
                    okHttpClient
                        .newCall(request)
                        .execute()
                        .use { response ->
                            return@use if (response.isSuccessful) {
                                logg.i(TAG, "Delivered event sent successfully: $pushDeliveredUrl")
                                Result.success()
                            } else {
                                // Timeout, rate-limit, unavailable and gateway-timeout codes count
                                // as temporary. For example, 503 gives retry, while 404 or 500
                                // gives a permanent failure.
                                if (setOf(408, 429, 503, 504).contains(response.code)) {
                                    logg.i(TAG, "Network error, will retry: $pushDeliveredUrl ${response.code}")
                                    Result.retry()
                                } else {
                                    logg.wtf(
                                        TAG,
                                        Exception(
                                            "Failed to send delivered event: $pushDeliveredUrl ${response.code} ${response.message}"
                                        )
                                    )
                                    Result.failure()
                                }
                            }
                        }
                } catch (e: IOException) {
                    // IOException from execute covers connection and read errors, which are
                    // treated as temporary.
                    logg.i(TAG, "Network error, will retry: $pushDeliveredUrl")
                    Result.retry()
                } catch (e: Exception) {
                    // Any other exception ends the job for good. For example, url throws
                    // IllegalArgumentException when the host setting does not form a valid HTTP
                    // URL.
                    logg.wtf(TAG, e)
                    Result.failure()
                }
            }
            ?: Result.failure()
    }

}
