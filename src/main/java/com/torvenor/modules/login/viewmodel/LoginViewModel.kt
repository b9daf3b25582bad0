/*
 * Runs the login screen. It holds the bound username and password fields, their error texts and
 * one loginViewState, and drives the server's login in steps. Creating it may fetch app info to
 * toggle showLoginVia. onLoginClick checks input and sends step 1. Depending on the response
 * flags, it either stores an auth token and runs step 3, or posts a LoginModel whose screenType
 * tells the observer which screen comes next. Steps 2 and 3 go through BaseViewModel helpers, and
 * every outcome comes back as Loading, Success or Error on loginViewState.
 */
package com.torvenor.modules.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torvenor.ContractorApplication
import com.torvenor.common.BaseRequest
import com.torvenor.common.BaseViewModel
import com.torvenor.common.ResponseErrorViewState
import com.torvenor.common.isInternetAvailable
import com.torvenor.common.isOpenRecently
import com.torvenor.modules.login.model.LoginModel
import com.torvenor.modules.login.model.LoginRequest
import com.torvenor.retrofit.RetrofitInstance
import com.torvenor.utility.AppPreferences

class LoginViewModel : BaseViewModel() {

   val username = MutableLiveData<String>()
   val showLoginVia = MutableLiveData(false)
   val showQATeam = MutableLiveData(false)
   val password = MutableLiveData<String>()
   val emailError = MutableLiveData<String?>()
   val passwordError = MutableLiveData<String?>()
   val loginViewState = MutableLiveData<ResponseErrorViewState>()
   /**
    * Holds 1 when the "one_time_login" flag for this username is unset, otherwise 0. onLoginClick
    * sets it just before step 1 sends it as new_session.
    */
   private var isNewSession: Int = 0
    init {
        // Both fields start as empty strings because onLoginClick dereferences them with !!.
        username.value = ""
        password.value = ""
        if (getApplication<ContractorApplication>().isInternetAvailable()) {
            doGetAppInfo()
        }
    }
    private fun doGetAppInfo() {
        val request = BaseRequest().toQueryMap()
        apiCall(
            call = { RetrofitInstance.authApi.getAppInfo(request) },
            onSuccess = { response ->
                if (response.success) {
                    // Becomes true only when company_switch is exactly 1. Null data or a failed
                    // response leaves the value unchanged, and errors are ignored.
                    showLoginVia.value = response.data?.company_switch == 1
                }
            },
            onError = { _: String -> }
        )
    }
   fun onLoginClick(){
       // Returns without doing anything while isOpenRecently() reports true.
       if (isOpenRecently()) return
       if (!getApplication<ContractorApplication>().isInternetAvailable()) {
           loginViewState.value = ResponseErrorViewState.Error("No internet connection. Please check your network.")
           return
       }

       // Both errors are cleared first, so only the first failing field shows a message on this
       // attempt.
       emailError.value = null
       passwordError.value = null
       // The username is trimmed, so "   " counts as empty. The password is not trimmed, so a
       // password of spaces passes.
       if (username.value!!.trim().isEmpty()) {
           emailError.value = "Username is required."
           return
       }
       if (password.value!!.isEmpty()) {
           passwordError.value = "Password is required."
           return
       }
       // The key appends the untrimmed username, so " bob" and "bob" read different flags, even
       // though step 1 sends the trimmed name.
       isNewSession = if (!AppPreferences.getBooleanPref("one_time_login"+username.value)) 1 else 0
       AppPreferences.setStringPref("username", username.value)
       loginViewState.value = ResponseErrorViewState.Loading
       doAuthenticationStep1()

    }
    private fun doAuthenticationStep1() {
        apiCall(
            call = {
                RetrofitInstance.authApi.login(
                    LoginRequest(
                        username = username.value?.trim(),
                        password = password.value,
                        remember = 1,
                        new_session = isNewSession
                    )
                )
            },
            onSuccess = { response ->
                if (response.success) {
                    // Branches are tried in order, so need_to_login == 1 wins over any login_2fa
                    // value. screenType 1 means a password change is needed, and 2 or 3 come from
                    // redirectToOTP.
                    when {
                        response.data?.need_to_login == 1 -> {
                            AppPreferences.setStringPref("auth_token",response.data.auth_token)
                            doAuthenticationStep3()
                        }
                        response.data?.login_2fa == 1 -> {
                            // With login_2fa == 1, an unset one-time flag always goes to OTP. A
                            // set flag is handled like login_2fa == 3.
                            if (!AppPreferences.getBooleanPref("one_time_login"+username.value)) {
                                redirectToOTP(response)
                            }else{
                                if (response.data.is_password_change_needed == 1) {
                                    response.screenType=1
                                    loginViewState.value = ResponseErrorViewState.Success(response)
                                }else{
                                    AppPreferences.setStringPref("auth_token",response.data.auth_token)
                                    doAuthenticationStep3()
                                }
                            }
                        }
                        response.data?.login_2fa == 2 -> {
                            redirectToOTP(response)
                        }
                        response.data?.login_2fa == 3 -> {
                            if (response.data.is_password_change_needed == 1) {
                                response.screenType=1
                                loginViewState.value = ResponseErrorViewState.Success(response)
                            }else{
                                AppPreferences.setStringPref("auth_token",response.data.auth_token)
                                doAuthenticationStep3()
                            }
                        }
                        else -> loginViewState.value = ResponseErrorViewState.Error("Unknown error occurred")
                    }
                } else {
                    // A response with success false gets the same generic error as an unmatched
                    // flag.
                    loginViewState.value = ResponseErrorViewState.Error("Unknown error occurred")
                }
            },
            onError = { error: String -> loginViewState.value = ResponseErrorViewState.Error(error) }
        )
    }

    private fun redirectToOTP (response: LoginModel){
        // The case-insensitive match makes "Both" or "BOTH" give screenType 3. Any other value,
        // including null, gives 2.
        if (response.data?.final_origin.equals("both", true)) {
            response.screenType =3
        }else{
            response.screenType =2
        }
        loginViewState.value = ResponseErrorViewState.Success(response)
    }
    /**
     * An i of 0 selects "email", and any other value selects "cell".
     */
    fun doAuthenticationStep2(i: Int, enToken: String) {
        if (!getApplication<ContractorApplication>().isInternetAvailable()) {
            loginViewState.value = ResponseErrorViewState.Error("No internet connection. Please check your network.")
            return
        }
        loginViewState.value = ResponseErrorViewState.Loading
        super.doAuthenticationStep2(enToken, if(i==0)"email" else "cell",{res->
            val loginModel = res as LoginModel
            loginModel.screenType=2
            // Success always forces screenType 2 and overwrites final_origin with the chosen
            // channel, so a "both" response is narrowed to one channel.
            loginModel.data?.final_origin = if (i==0)"email" else "cell"
            loginViewState.value = ResponseErrorViewState.Success(loginModel)

        },{error: String ->
            loginViewState.value = ResponseErrorViewState.Error(error) })
    }

    /**
     * Uses the auth_token stored by the step 1 branches. Unlike step 2, it posts no Loading state
     * of its own.
     */
    fun doAuthenticationStep3() {
        if (!getApplication<ContractorApplication>().isInternetAvailable()) {
            loginViewState.value = ResponseErrorViewState.Error("No internet connection. Please check your network.")
            return
        }
        super.doAuthenticationStep3(AppPreferences.getStringPref("auth_token",),{res->
            loginViewState.value = ResponseErrorViewState.Success(res)

        },{error: String ->
            loginViewState.value = ResponseErrorViewState.Error(error) })
    }
}
