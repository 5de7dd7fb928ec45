package com.ixrevan.sns.core.data.model

import java.io.Serializable

/**
 * What a liveness screen returns to its caller.
 */
sealed class SNSLivenessResult : Serializable {
    data class FaceAuth(val id: String?, val reason: SNSLivenessReason, val answer: AnswerType?) : SNSLivenessResult()

    data class FaceDetection(val reason: SNSLivenessReason) : SNSLivenessResult()
}
