package com.ixrevan.sns.liveness3d.data.model

import com.facetec.zoom.sdk.ZoomSDKStatus
import com.ixrevan.sns.core.data.model.SNSLivenessReason
import com.ixrevan.sns.liveness3d.CustomZoomManagedSession.StatusSubCode

/**
 * Reasons a liveness check ends with, from how its ZoOm session ended or from the SDK's status.
 */
fun StatusSubCode.toReason(): SNSLivenessReason = when (this) {
    StatusSubCode.COMPLETED_SUCCESSFULLY -> SNSLivenessReason.Completed
    StatusSubCode.USER_CANCELLED -> SNSLivenessReason.UserCancelled
    else -> SNSLivenessReason.InitializationError(IllegalStateException(comment))
}

/**
 * A status that keeps ZoOm from starting: the SDK could not be initialized, for the reason the status names.
 */
fun ZoomSDKStatus.toReason(): SNSLivenessReason =
    SNSLivenessReason.InitializationError(IllegalStateException("ZoOm SDK status $this"))
