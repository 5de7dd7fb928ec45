package com.ixrevan.sns.liveness3d

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

/**
 * Receives the face authentication answers of a liveness screen (the EXTRA_* values) as they come.
 */
class Liveness3DResultReceiver(
    handler: Handler?,
    private val onAnswer: (Bundle?) -> Unit
) : ResultReceiver(handler) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        onAnswer(resultData)
    }
}
