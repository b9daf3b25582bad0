/*
 * Validates the entered email and, if it passes, asks the auth API to log in by email, publishing
 * the outcome through two LiveData fields. The screen sets email and then calls onEmailValid.
 * Input problems go to emailError, while the no-network case, Loading and the server result go to
 * viewState. The request runs through the inherited apiCall helper, whose callbacks set viewState.
 */
package com.torvenor.modules.loginviaemail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torvenor.common.BaseViewModel
import com.torvenor.common.ResponseErrorViewState
import com.torvenor.common.isEmailValid
import com.torvenor.common.isInternetAvailable
import com.torvenor.common.isOpenRecently
import com.torvenor.modules.loginviaemail.model.LoginViaRequest
import com.torvenor.retrofit.RetrofitInstance

class LoginViaEmailViewModel : BaseViewModel() {

    var email: String = ""
    val emailError = MutableLiveData<String?>()
    val viewState = MutableLiveData<ResponseErrorViewState>()

    fun onEmailValid() {
        // If isOpenRecently() returns true, the method ends here without touching either LiveData.
        if (isOpenRecently()) return
        if (!isInternetAvailable(application)) {
            viewState.value =
                ResponseErrorViewState.Error("No internet connection. Please check your network.")
            return
        }
        // Both checks use the trimmed text, so "   " counts as empty; the email field itself keeps
        // its spaces until the request trims it again.
        if (email.trim().isEmpty()) {
            emailError.value = "Email is required."
            return
        }
        if (!email.trim().isEmailValid()) {
            emailError.value = "Please enter a valid email address."
            return
        }
        viewState.value = ResponseErrorViewState.Loading
        doViaEmail()
    }

    private fun doViaEmail() {
        // A reply with success false is shown with a fixed message rather than anything from the
        // server; errors from apiCall pass their own message through to viewState.
        apiCall(
            call = { RetrofitInstance.authApi.loginViaEmail(LoginViaRequest(email.trim(), null, "email")) },
            onSuccess = { response ->
                if (response.success)
                    viewState.value = ResponseErrorViewState.Success(response)
                else viewState.value = ResponseErrorViewState.Error(
                    "Unknown error occurred."
                )
            },
            onError = { errorMsg -> viewState.value = ResponseErrorViewState.Error(errorMsg) }
        )

    }
}
