/*
 * EventEmitter that hands events to EventBroadcastReceiver through local broadcasts of action
 * "event_action_type", in the order they are emitted; stop() makes the receiver unregister.
 */
package com.garnevel.reactnative.util.eventemitter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garnevel.reactnative.inject.level.AppLevel
import javax.inject.Inject

const val EVENT_ACTION_TYPE = "event_action_type"
const val EXTRA_EVENT = "event"
const val EXTRA_ARGS = "args"
const val EXTRA_STOP = "stop"

@AppLevel
class BroadcastEventEmitter @Inject constructor(private val context: Context) : EventEmitter {

    override fun emit(event: Event, args: Bundle?) {
        send(Intent(EVENT_ACTION_TYPE).putExtra(EXTRA_EVENT, event.name).putExtra(EXTRA_ARGS, args))
    }

    override fun stop() {
        send(Intent(EVENT_ACTION_TYPE).putExtra(EXTRA_STOP, true))
    }

    private fun send(intent: Intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
