package com.torvenor.retrofit

import com.torvenor.utility.MyBuildConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * BatchApiService clients. instance talks to the app's REST API (base BASE_URL + "api/") and signs
 * every call with the access token through HeaderInterceptor, as RetrofitInstance does.
 * instanceAws sends the file PUTs to pre-signed storage URLs: those URLs carry their own signature,
 * so that client adds no headers. Both are built on first use and then shared.
 */
object RetrofitClientBatch {

    private const val TIMEOUT_SECONDS = 120L

    private val api: BatchApiService by lazy {
        build(
            MyBuildConfig.BASE_URL + "api/",
            OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(HeaderInterceptor())
                .build()
        )
    }

    private val aws: BatchApiService by lazy {
        build(
            MyBuildConfig.BASE_URL,
            OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build()
        )
    }

    val instance: BatchApiService
        @JvmName("instanceValue") get() = api

    val instanceAws: BatchApiService
        @JvmName("instanceAwsValue") get() = aws

    @JvmStatic
    fun getInstance(): BatchApiService = api

    @JvmStatic
    fun getInstanceAws(): BatchApiService = aws

    private fun build(baseUrl: String, client: OkHttpClient): BatchApiService =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(BatchApiService::class.java)
}
