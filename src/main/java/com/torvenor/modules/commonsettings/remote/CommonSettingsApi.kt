/*
 * Declares the Retrofit endpoints for common settings. The four GET calls take their whole query
 * string from a map, and the single POST sends a request body for the global directory. Each is a
 * suspend function returning the raw Response, so callers check the status code and body
 * themselves instead of getting exceptions on HTTP errors.
 */
package com.torvenor.modules.commonsettings.remote

import com.torvenor.modules.commonsettings.model.TypesModel
import com.torvenor.modules.commonsettings.model.UserModel
import com.torvenor.modules.commonsettings.model.UserModuleModel
import com.torvenor.modules.commonsettings.model.UserSettingModel
import com.torvenor.modules.globaldirectory.model.GlobalDirectoryModel
import com.torvenor.modules.globaldirectory.model.GlobalDirectoryRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface CommonSettingsApi {

    @GET("get_types")
    suspend fun getTypes(
        @QueryMap queryParams: Map<String, String>
    ): Response<TypesModel>

    @GET("user")
    suspend fun user(
        @QueryMap queryParams: Map<String, String>
    ): Response<UserModel>


    @GET("modules")
    suspend fun modules(
        @QueryMap queryParams: Map<String, String>
    ): Response<UserModuleModel>

    @GET("settings")
    suspend fun settings(
        @QueryMap queryParams: Map<String, String>
    ): Response<UserSettingModel>

    /**
     * Unlike the GET calls above, this endpoint takes its parameters in the request body, not as
     * query parameters.
     */
    @POST("directory/global-directory")
    suspend fun getGetGlobalDirectory(
        @Body request: GlobalDirectoryRequest
    ): Response<GlobalDirectoryModel>
}
