package com.ixrevan.sns.core

import android.content.Context
import com.google.gson.Gson
import com.ixrevan.sns.core.common.SNSSession
import com.ixrevan.sns.core.common.StringRepository
import com.ixrevan.sns.core.data.source.common.CommonRepository
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * What the SDK's screens and use cases share for one [session]: the HTTP client of the session's server (every
 * request carries the session's access token), the repositories and the texts.
 */
class ServiceLocator(context: Context, val session: SNSSession) {

    val applicationContext: Context = context.applicationContext

    val gson = Gson()

    val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("X-Access-Token", session.accessToken).build())
            }
            .build()
        Retrofit.Builder()
            .baseUrl(session.url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    val commonRepository: CommonRepository by lazy { retrofit.create(CommonRepository::class.java) }

    val stringRepository: StringRepository by lazy { StringRepository(applicationContext) }
}
