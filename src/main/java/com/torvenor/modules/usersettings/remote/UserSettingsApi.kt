/*
 * Retrofit endpoint that posts a ChangePasswordRequest body to auth/change-password; being
 * suspend, it must be called from a coroutine.
 */
package com.torvenor.modules.usersettings.remote

import com.torvenor.modules.changepassword.model.ChangePasswordModel
import com.torvenor.modules.changepassword.model.ChangePasswordRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface UserSettingsApi {
    @POST("auth/change-password")
    suspend fun changePassword(
        @Body
        loginRequest: ChangePasswordRequest
    ): Response<ChangePasswordModel>
}
