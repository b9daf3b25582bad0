/*
 * Adds JSON Accept and bearer Authorization headers to every request that passes through this
 * interceptor. Before that, it refreshes the access token when it has expired. The tokens live in
 * AppPreferences under access_token_api3 and refresh_token, and this state is shared with the rest
 * of the app. A refresh writes the new tokens back there, so later requests pick them up.
 */
package com.torvenor.retrofit

import android.util.Log
import com.torvenor.common.isTokenExpired
import com.torvenor.utility.AppPreferences
import com.torvenor.utility.MyBuildConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var accessToken  = AppPreferences.getStringPref("access_token_api3")
        Log.d("HeaderInterceptor" , "******is Expire \t"+ accessToken.isTokenExpired())

        // Only expired tokens go through the lock, so requests with a valid token are never
        // serialized.
        if (accessToken.isTokenExpired()) {
            Log.d("HeaderInterceptor" , "Token expired, refreshing...")

            // The lock is the class object, so concurrent requests on any instance wait for a
            // single refresh.
            accessToken = synchronized(HeaderInterceptor::class.java) {
                val current = AppPreferences.getStringPref("access_token_api3")
                // The token is re-read under the lock because a thread that waited may find it
                // already refreshed. Refreshing again would spend the rotated refresh token twice.
                // On failure the token becomes empty and the request still proceeds.
                if (current.isTokenExpired()) refreshAccessToken() ?: "" else current
            }
        }
        Log.d("HeaderInterceptor", "passed  access token")

        val request = chain.request().newBuilder()
            .addHeader("Accept", "application/json")
            .addHeader("Authorization", "Bearer $accessToken")
            .build()

        return chain.proceed(request)
    }

    // Exchanges the stored refresh token for a new access/refresh token pair; null when that fails.
    private fun refreshAccessToken(): String? {
        val refreshToken = AppPreferences.getStringPref("refresh_token")
        // With no stored refresh token, no network call is made.
        if (refreshToken.isNullOrBlank()) return null

        return try {
            // A fresh client carries none of this interceptor, so the refresh call cannot re-enter
            // intercept.
            val client = OkHttpClient()
            // OkHttp requires a body for POST, so an empty one with no media type is sent.
            val requestBody = "".toRequestBody(null)

            val request = Request.Builder()
                .url(MyBuildConfig.BASE_URL + "api/auth/token")
                .post(requestBody)
                .addHeader("accept", "application/json")
                .addHeader("refresh-token", refreshToken)
                .build()

            val response = client.newCall(request).execute()

            if (response.isSuccessful) {
                val responseBody = response.body?.string()
                // This expects {"data":{"accessToken":...,"refreshToken":...}}. A missing body or
                // missing key throws, and the catch below turns that into null.
                val jsonObject = JSONObject(responseBody ?: "")
                val dataJsonObject = jsonObject.getJSONObject("data")

                val newAccessToken = dataJsonObject.getString("accessToken")
                val newRefreshToken = dataJsonObject.getString("refreshToken")

                // The refresh token is replaced too, since each refresh returns a new pair.
                AppPreferences.setStringPref("access_token_api3", newAccessToken)
                AppPreferences.setStringPref("refresh_token", newRefreshToken)

                Log.d("HeaderInterceptor", "New access token received")
                Log.d("HeaderInterceptor", "New refresh token received")

                newAccessToken
            } else {
                Log.e("HeaderInterceptor", "Token refresh failed: ${response.code}")
                // On failure the unread response is closed to release its connection, since
                // string() above does that only on success.
                response.close()
                null
            }

        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


}
