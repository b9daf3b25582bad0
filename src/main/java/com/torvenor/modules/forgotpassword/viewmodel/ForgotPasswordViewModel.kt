/*
 * Looks up the accounts linked to an entered email or username for password recovery. onForgot
 * checks the recent-open guard and the network, validates userName, then sets Loading and starts
 * doGetAccounts, which sends a signed request through apiCall. Outcomes reach the view only
 * through forgotError and loginViewState.
 */
package com.torvenor.modules.forgotpassword.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torvenor.ContractorApplication
import com.torvenor.common.BaseViewModel
import com.torvenor.common.ResponseErrorViewState
import com.torvenor.common.isInternetAvailable
import com.torvenor.common.isOpenRecently
import com.torvenor.modules.forgotpassword.model.LinkAccountRequest
import com.torvenor.modules.forgotpassword.model.LinkAccountsModel
import com.torvenor.retrofit.HmacGenerator
import com.torvenor.retrofit.RetrofitInstance
import com.google.gson.Gson

class ForgotPasswordViewModel : BaseViewModel() {

    val forgotError = MutableLiveData<String?>()
    val loginViewState = MutableLiveData<ResponseErrorViewState>()

    var userName = ""

    fun onForgot() {
        if (isOpenRecently()) return

        val context = getApplication<ContractorApplication>()
        if (!context.isInternetAvailable()) {
            loginViewState.value =
                ResponseErrorViewState.Error("No internet connection. Please check your network.")
            return
        }

        when {
            // The trimmed name is checked, so input made only of spaces is rejected here and
            // Loading is never set.
            userName.trim().isEmpty() -> {
                forgotError.value = "Email or Username is required."
            }
            else -> {
                loginViewState.value = ResponseErrorViewState.Loading
                doGetAccounts()
            }
        }
    }

    private fun doGetAccounts() {
        apiCall({
            // The current time in milliseconds goes into the request, and this same object is
            // serialised with Gson for the HMAC, so the signature covers exactly the body that is
            // sent.
            val requestModel = LinkAccountRequest(userName.trim(), System.currentTimeMillis().toString())
            // The request body is signed with an HMAC that the server verifies
            RetrofitInstance.authApi.linkedAccounts(
                HmacGenerator.generateHmac(Gson().toJson(requestModel), "YOUR_HMAC_SECRET"),
                requestModel
            )
        }, {
            if (it.success) {
                loginViewState.value = ResponseErrorViewState.Success(it)
            } else {
                // A reply with success false shows this fixed message, not any text from the
                // server.
                loginViewState.value = ResponseErrorViewState.Error("Unknown error occurred")
            }
        }, {
            loginViewState.value = ResponseErrorViewState.Error(it)
        })
    }

}
