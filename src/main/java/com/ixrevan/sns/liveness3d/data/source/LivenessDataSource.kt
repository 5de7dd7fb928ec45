/*
 * The contract LivenessRemoteDataSource implements: each call sends a face map and suspends until
 * the server's verdict arrives.
 */
package com.ixrevan.sns.liveness3d.data.source

import com.ixrevan.sns.liveness3d.data.model.LivenessFaceAuth
import com.ixrevan.sns.liveness3d.data.model.LivenessFaceDetectionResult
import com.ixrevan.sns.liveness3d.data.model.remote.request.ZoomFaceMapRequest

/**
 * Where liveness checks are made (the server).
 */
interface LivenessDataSource {

    /**
     * progress may be called many times during the upload, with fractions rising to 1.
     */
    suspend fun getLivenessFaceDetection(applicantId: String, docType: String?, request: ZoomFaceMapRequest, progress: (Float) -> Unit): LivenessFaceDetectionResult

    suspend fun getLivenessFaceAuth(actionId: String, request: ZoomFaceMapRequest, progress: (Float) -> Unit): LivenessFaceAuth
}
