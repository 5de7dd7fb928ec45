/*
 * Declares two suspending Retrofit POST calls, each sending a prebuilt request body and returning
 * the decoded response; the path segment selects the applicant or the action.
 */
package com.ixrevan.sns.liveness3d.data.source.remote

import com.ixrevan.sns.liveness3d.data.model.LivenessFaceAuth
import com.ixrevan.sns.liveness3d.data.model.LivenessFaceDetectionResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The server's liveness calls (Retrofit); the body is a face map request.
 */
interface LivenessService {

    /**
     * Retrofit leaves a null docType out of the query string.
     */
    @POST("applicants/{applicantId}/liveness")
    suspend fun getLivenessFaceDetection(@Path("applicantId") applicantId: String, @Query("docType") docType: String?, @Body body: RequestBody): LivenessFaceDetectionResult

    @POST("applicantActions/{actionId}/faceAuth")
    suspend fun getLivenessFaceAuth(@Path("actionId") actionId: String, @Body body: RequestBody): LivenessFaceAuth
}
