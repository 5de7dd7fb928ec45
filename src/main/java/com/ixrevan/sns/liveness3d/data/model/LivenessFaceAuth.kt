/*
 * A face authentication record as the server returns it, with the review verdict nested inside.
 */
package com.ixrevan.sns.liveness3d.data.model

import com.ixrevan.sns.core.data.model.AnswerType

/**
 * The server's answer to a face authentication.
 */
data class LivenessFaceAuth(
    val id: String,
    val applicantId: String,
    val createdAt: String,
    val type: String,
    val review: Review
) {
    /**
     * answer is GREEN or RED; rejectLabels is the list of labels the server gives.
     */
    data class Review(
        val answer: AnswerType,
        val rejectLabels: List<String>
    )
}
