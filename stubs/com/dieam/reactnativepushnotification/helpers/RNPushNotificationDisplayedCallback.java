package com.dieam.reactnativepushnotification.helpers;

import android.content.Intent;

/**
 * Stand-in for the displayed-notification callback of a react-native-push-notification fork
 * (the published package has no such type): told with the notification's intent once a push
 * notification is shown.
 */
public interface RNPushNotificationDisplayedCallback {
  void onNotificationDisplayed(Intent intent);
}
