package com.ixrevan.sns.core.data.source.common

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.Config
import com.ixrevan.sns.core.data.model.remote.RemoteIdDoc
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * The server calls every screen shares (Retrofit): flow config, applicant, logs and the identity document upload.
 * "me" is the applicant of the session's access token.
 */
interface CommonRepository {

    @GET("flows/{flowName}/config")
    suspend fun getConfig(@Path("flowName") flowName: String): Config

    @GET("applicants/me")
    suspend fun getApplicant(): Applicant

    @GET("applicants/{id}")
    suspend fun getApplicantById(@Path("id") id: String): Applicant

    @POST("logs")
    suspend fun sendLog(@Body log: Map<String, String>)

    @Multipart
    @POST("applicants/me/info/idDoc")
    suspend fun uploadIdDoc(@Part("metadata") metadata: RequestBody, @Part content: MultipartBody.Part): RemoteIdDoc
}
