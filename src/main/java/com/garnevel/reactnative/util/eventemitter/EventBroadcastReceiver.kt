/*
 * Passes the events of BroadcastEventEmitter on to JavaScript as device events, until the
 * emitter stops; then it unregisters itself.
 */
package com.garnevel.reactnative.util.eventemitter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.garnevel.reactnative.util.toMap

/**
 * The held ReactContext decides which JavaScript runtime receives the device events this receiver
 * forwards.
 */
class EventBroadcastReceiver(private val reactContext: ReactContext) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The stop check runs first because a stop intent carries no event name. The receiver
        // removes itself from the LocalBroadcastManager of the context it was delivered through.
        if (intent.getBooleanExtra(EXTRA_STOP, false)) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
            return
        }
        // An intent without an event name is dropped and nothing is sent to JavaScript.
        val event = intent.getStringExtra(EXTRA_EVENT) ?: return
        // JavaScript receives the enum's name as the event, for example "WizardClosed". When no
        // args Bundle was attached, null is passed as the payload.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(event, intent.getBundleExtra(EXTRA_ARGS)?.toMap())
    }
}
