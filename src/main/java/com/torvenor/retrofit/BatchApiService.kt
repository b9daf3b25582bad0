/*
 * Declares generic Retrofit calls that mostly take raw OkHttp request bodies and return unparsed
 * ResponseBody, so callers build payloads and parse replies themselves.
 */
package com.torvenor.retrofit

import com.torvenor.model.AuthModel
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface BatchApiService {

    @POST("auth")
    suspend fun getAuth(@Body requestBody: RequestBody): Response<AuthModel>

    @POST
    suspend fun doPostRequest(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    @PUT
    suspend fun doPutRequest(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    /**
     * The op value is sent as the op query parameter to service.php.
     */
    @GET("service.php")
    suspend fun getAppInfo(@Query("op") op: String): Response<ResponseBody>


    /**
     * The caller supplies every header, and the full target comes from url.
     */
    @GET
    suspend fun getProjectLocation(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Response<ResponseBody>

    @GET
    suspend fun sendLink(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Response<ResponseBody>
}
