/*
 * Handles incoming Firebase messages through the Expo notification service, then queues a
 * background job that reports delivery when the payload has a non-empty "hsh" value.
 */
package com.garnevel.reactnative.push

import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import expo.modules.notifications.service.ExpoFirebaseMessagingService

class ProfiFirebaseMessagingService : ExpoFirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // A message without this key, or with an empty value, queues nothing.
        remoteMessage.data["hsh"]
            ?.takeIf { it.isNotEmpty() }
            ?.let { pushHash ->
                WorkManager.getInstance(applicationContext).enqueue(
                    PushDeliveredWorker.createRequest(pushHash)
                )
            }
    }

}
