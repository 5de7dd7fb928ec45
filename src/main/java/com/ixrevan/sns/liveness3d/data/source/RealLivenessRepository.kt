/*
 * Implements LivenessRepository by forwarding each call unchanged to the LivenessDataSource,
 * including the upload progress callback.
 */
package com.ixrevan.sns.liveness3d.data.source

import com.ixrevan.sns.liveness3d.data.model.LivenessFaceAuth
import com.ixrevan.sns.liveness3d.data.model.LivenessFaceDetectionResult
import com.ixrevan.sns.liveness3d.data.model.remote.request.ZoomFaceMapRequest

class RealLivenessRepository(
    private val remote: LivenessDataSource
) : LivenessRepository {

    /**
     * Results and failures come straight from the data source, with no caching or mapping here.
     */
    override suspend fun getLivenessFaceDetection(applicantId: String, docType: String?, request: ZoomFaceMapRequest, progress: (Float) -> Unit): LivenessFaceDetectionResult = remote.getLivenessFaceDetection(applicantId, docType, request, progress)

    override suspend fun getLivenessFaceAuth(actionId: String, request: ZoomFaceMapRequest, progress: (Float) -> Unit): LivenessFaceAuth = remote.getLivenessFaceAuth(actionId, request, progress)
}
