/*
 * Builds the HTTP stack shared by the API modules: one OkHttp client with full-body logging and
 * the header interceptor, wrapped in a Retrofit that targets the configured base URL plus "api/".
 * The settings and time-card service proxies are created from that Retrofit. The auth proxy comes
 * from a second Retrofit whose client repeats the timeouts and logging. Both Retrofit instances
 * and every proxy are lazy, so nothing is built until an API property is first read.
 */
package com.torvenor.retrofit

import com.torvenor.modules.commonsettings.remote.CommonSettingsApi
import com.torvenor.modules.offlinetimecard.remote.OfflineTimeCardApi
import com.torvenor.modules.usersettings.remote.UserSettingsApi
import com.torvenor.utility.MyBuildConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {

    /**
     * BODY level logs headers plus full request and response bodies, and this one interceptor is
     * added to both clients.
     */
    val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(120, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .addInterceptor(loggingInterceptor)
        .addInterceptor(HeaderInterceptor())
        .build()

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(MyBuildConfig.BASE_URL + "api/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    // Auth calls use their own client without the HeaderInterceptor
    private val authRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(MyBuildConfig.BASE_URL + "api/")
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val authApi: AuthService by lazy { authRetrofit.create(AuthService::class.java) }
    val commonSettingsApi: CommonSettingsApi by lazy { retrofit.create(CommonSettingsApi::class.java) }
    val offlineTimeCardApi: OfflineTimeCardApi by lazy { retrofit.create(OfflineTimeCardApi::class.java) }
    val userSettingsApi: UserSettingsApi by lazy { retrofit.create(UserSettingsApi::class.java) }
}
