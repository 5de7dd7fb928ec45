package com.ixrevan.sns.core.data.model

/**
 * Failures the SDK tells apart: [Network] when the server could not be reached.
 */
sealed class SNSException(cause: Throwable) : Exception(cause) {
    class Network(cause: Throwable) : SNSException(cause)
}
