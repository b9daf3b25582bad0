/*
 * Sends a password-reset request for the account name in userName and reports each outcome through
 * loginViewState. Setting userName before calling doSendLink is required. An empty name gives
 * Error; otherwise Loading is posted, then apiCall runs the request and hands its result to the
 * success or failure callback, which posts Success or Error.
 */
package com.torvenor.modules.linkedaccount.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torvenor.common.BaseViewModel
import com.torvenor.common.ResponseErrorViewState
import com.torvenor.modules.linkedaccount.model.ForgotPasswordRequest
import com.torvenor.modules.login.model.LoginModel
import com.torvenor.retrofit.RetrofitInstance

class LinkedAccountsViewModel : BaseViewModel() {

    val forgotError = MutableLiveData<String>()
    var userName: String = ""
    val loginViewState = MutableLiveData<ResponseErrorViewState>()

    fun doSendLink() {
        // An empty name stops here before any request, so Loading is never posted for it.
        if (userName.isEmpty()) {
            loginViewState.value = ResponseErrorViewState.Error("Please select an account!")
            return
        }
        loginViewState.value = ResponseErrorViewState.Loading
        apiCall({ RetrofitInstance.authApi.resetPassword(ForgotPasswordRequest(userName)) },
            { response ->
                if (response.success) {
                    loginViewState.value = ResponseErrorViewState.Success(response)
                } else {
                    // Any unsuccessful response becomes this fixed message.
                    loginViewState.value = ResponseErrorViewState.Error("Unknown error occurred")
                }
            },
            { error ->
                loginViewState.value = ResponseErrorViewState.Error(error)
            }
        )
    }
}
