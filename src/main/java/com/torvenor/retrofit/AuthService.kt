/*
 * Declares the Retrofit suspend calls for authentication: password login, email login, OTP
 * verification, reset link, app info, password change and linked-account lookup. Each call returns
 * a Retrofit Response wrapper, so callers must check the status and a possibly null body
 * themselves. Only transport failures surface as exceptions.
 */
package com.torvenor.retrofit

import com.torvenor.modules.changepassword.model.ChangePasswordModel
import com.torvenor.modules.changepassword.model.ChangePasswordRequest
import com.torvenor.modules.forgotpassword.model.LinkAccountRequest
import com.torvenor.modules.forgotpassword.model.LinkAccountsModel
import com.torvenor.modules.linkedaccount.model.ForgotPasswordRequest
import com.torvenor.modules.login.model.LoginModel
import com.torvenor.modules.login.model.LoginRequest
import com.torvenor.modules.loginviaemail.model.LoginViaRequest
import com.torvenor.modules.otpverification.model.OtpVerifyRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface AuthService {
    @POST("auth/authentication")
    suspend fun login(@Body loginRequest: LoginRequest): Response<LoginModel>

    @POST("auth/login-via-email")
    suspend fun loginViaEmail(@Body loginRequest: LoginViaRequest): Response<LoginModel>

    @POST("auth/verify")
    suspend fun verify(@Body loginRequest: OtpVerifyRequest): Response<LoginModel>

    @POST("auth/send-reset-password-link")
    suspend fun resetPassword(@Body loginRequest: ForgotPasswordRequest): Response<LoginModel>

    /**
     * Each map entry is sent as its own query parameter, and the reply is parsed as a LoginModel
     * like the login calls.
     */
    @GET("get-app-info")
    suspend fun getAppInfo(@QueryMap queryParams: Map<String, String>): Response<LoginModel>

    @POST("auth/change-password")
    suspend fun changePassword(@Body loginRequest: ChangePasswordRequest): Response<ChangePasswordModel>

    /**
     * The caller supplies the signature, which is sent as the X-Signature header alongside the
     * JSON body.
     */
    @POST("auth/linked-accounts")
    suspend fun linkedAccounts(@Header("X-Signature") signature: String, @Body loginRequest: LinkAccountRequest): Response<LinkAccountsModel>
}
