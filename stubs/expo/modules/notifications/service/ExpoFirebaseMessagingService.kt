/*
 * Stand-in for expo-notifications' ExpoFirebaseMessagingService: the Firebase messaging service
 * base. Expo's presentation of incoming notifications is not reproduced; a message reaches the
 * subclass's onMessageReceived as from Firebase.
 */
package expo.modules.notifications.service

import com.google.firebase.messaging.FirebaseMessagingService

open class ExpoFirebaseMessagingService : FirebaseMessagingService()
