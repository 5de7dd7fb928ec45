package com.ixrevan.sns.liveness3d.data.model.remote.request

/**
 * A captured face map sent for a liveness check.
 */
data class ZoomFaceMapRequest(
    val faceMap: String,
    val sessionId: String,
    val agent: String,
    val deviceId: String,
    val lowQualityAuditTrail: List<String>
)
