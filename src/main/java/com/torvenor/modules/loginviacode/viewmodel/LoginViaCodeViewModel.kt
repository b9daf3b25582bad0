/*
 * Checks the entered phone code, then sends a cell login request and reports progress and results
 * through the ViewState LiveData. onCodeValid does the checks and sets the error or Loading state.
 * doViaCell then calls the API through apiCall and turns the result into Success or Error. Empty
 * input goes to codeError and never reaches ViewState.
 */
package com.torvenor.modules.loginviacode.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torvenor.common.BaseViewModel
import com.torvenor.common.ResponseErrorViewState
import com.torvenor.common.isInternetAvailable
import com.torvenor.common.isOpenRecently
import com.torvenor.modules.loginviaemail.model.LoginViaRequest
import com.torvenor.modules.selectcountrycode.model.CountryCodeModel
import com.torvenor.retrofit.RetrofitInstance

class LoginViaCodeViewModel : BaseViewModel() {

    var code = ""
    val codeError = MutableLiveData<String?>()
    val ViewState = MutableLiveData<ResponseErrorViewState>()

    var selectedCountryCode = MutableLiveData<CountryCodeModel?>()

    fun onCodeValid() {
        // When isOpenRecently() is true the call returns at once and no LiveData changes.
        if (isOpenRecently())return

        // Only an empty string is rejected here; a code of spaces passes and is trimmed only when
        // sent.
        if (code.isEmpty()) {
            codeError.value = "Phone is required."
            return
        }


        if (!isInternetAvailable(application)) {
            ViewState.value = ResponseErrorViewState.Error("No internet connection. Please check your network.")
            return
        }

        // Loading is set before the request starts so observers can show progress first.
        ViewState.value = ResponseErrorViewState.Loading
        doViaCell()
    }

    private fun doViaCell() {
        // Sends the trimmed code as cell, with login_with set to "cell", through loginViaEmail; a
        // response with success false becomes a generic error message.
        apiCall(
            { RetrofitInstance.authApi.loginViaEmail(LoginViaRequest( cell = code.trim(), login_with = "cell")) },
            onSuccess = { response ->
                if (response.success) {
                    ViewState.value = ResponseErrorViewState.Success(response)
                } else {
                    ViewState.value = ResponseErrorViewState.Error("Unknown error occurred")
                }
            },
            onError = { errorMessage ->
                ViewState.value = ResponseErrorViewState.Error(errorMessage)
            }
        )
    }
}
