package com.ixrevan.sns.liveness3d.data.model

import com.ixrevan.sns.core.data.model.AnswerType

/**
 * The server's answer to a face detection for a document.
 */
data class LivenessFaceDetectionResult(
    val answerType: AnswerType?,
    val allowContinuing: Boolean
)
