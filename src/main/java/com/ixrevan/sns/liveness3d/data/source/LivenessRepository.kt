/*
 * Declares the same two face-map checks as LivenessDataSource with identical signatures, so an
 * implementation can pass each call straight through.
 */
package com.ixrevan.sns.liveness3d.data.source

import com.ixrevan.sns.liveness3d.data.model.LivenessFaceAuth
import com.ixrevan.sns.liveness3d.data.model.LivenessFaceDetectionResult
import com.ixrevan.sns.liveness3d.data.model.remote.request.ZoomFaceMapRequest

/**
 * Liveness checks of a face map; [progress] hears the upload's progress (0..1).
 */
interface LivenessRepository {

    /**
     * The result carries a possibly null answer and whether the user may continue.
     */
    suspend fun getLivenessFaceDetection(applicantId: String, docType: String?, request: ZoomFaceMapRequest, progress: (Float) -> Unit): LivenessFaceDetectionResult

    suspend fun getLivenessFaceAuth(actionId: String, request: ZoomFaceMapRequest, progress: (Float) -> Unit): LivenessFaceAuth
}
