/*
 * Implements LivenessDataSource by turning each ZoomFaceMapRequest into JSON with the shared Gson
 * and passing it to LivenessService inside a ProgressBody. ProgressBody writes the bytes in
 * fixed-size chunks and, after each chunk, calls the progress callback with the share written so
 * far.
 */
package com.ixrevan.sns.liveness3d.data.source.remote

import com.google.gson.Gson
import com.ixrevan.sns.liveness3d.data.model.LivenessFaceAuth
import com.ixrevan.sns.liveness3d.data.model.LivenessFaceDetectionResult
import com.ixrevan.sns.liveness3d.data.model.remote.request.ZoomFaceMapRequest
import com.ixrevan.sns.liveness3d.data.source.LivenessDataSource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * Sends face maps to the server as JSON, reporting the upload's progress as the body is written.
 */
class LivenessRemoteDataSource(
    private val service: LivenessService,
    private val gson: Gson
) : LivenessDataSource {

    override suspend fun getLivenessFaceDetection(applicantId: String, docType: String?, request: ZoomFaceMapRequest, progress: (Float) -> Unit): LivenessFaceDetectionResult =
        service.getLivenessFaceDetection(applicantId, docType, ProgressBody(gson.toJson(request).toByteArray(), progress))

    override suspend fun getLivenessFaceAuth(actionId: String, request: ZoomFaceMapRequest, progress: (Float) -> Unit): LivenessFaceAuth =
        service.getLivenessFaceAuth(actionId, ProgressBody(gson.toJson(request).toByteArray(), progress))

    private class ProgressBody(private val bytes: ByteArray, private val progress: (Float) -> Unit) : RequestBody() {

        override fun contentType() = "application/json; charset=utf-8".toMediaType()

        // A known length lets OkHttp send a Content-Length header instead of using chunked
        // transfer encoding.
        override fun contentLength() = bytes.size.toLong()

        override fun writeTo(sink: BufferedSink) {
            // Counting restarts at zero on every call, so a body written again reports its
            // progress afresh.
            var written = 0
            // With an empty array the loop never runs, so progress is never reported and there is
            // no division by zero.
            while (written < bytes.size) {
                // The last chunk may be shorter: 20000 bytes are written as 8192, 8192 and 3616,
                // reporting 0.4096, 0.8192 and 1.0.
                val count = minOf(CHUNK, bytes.size - written)
                sink.write(bytes, written, count)
                written += count
                progress(written.toFloat() / bytes.size)
            }
        }
    }

    private companion object {
        const val CHUNK = 8192
    }
}
