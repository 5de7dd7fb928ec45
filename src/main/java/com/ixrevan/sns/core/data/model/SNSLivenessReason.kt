/*
 * Three ways a liveness check can end; being Serializable, each fits in a Bundle or intent extra.
 */
package com.ixrevan.sns.core.data.model

import java.io.Serializable

/**
 * Why a liveness check ended.
 */
sealed class SNSLivenessReason : Serializable {
    data object Completed : SNSLivenessReason()

    data object UserCancelled : SNSLivenessReason()

    /**
     * Keeps the exception that stopped the check.
     */
    data class InitializationError(val exception: Exception) : SNSLivenessReason()
}
