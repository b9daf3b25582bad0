/*
 * Runs a one-time-code verification screen and reports every outcome through viewState. The caller
 * fills token, origin, cell, the masked contacts and login_2fa before use. doVerify checks the
 * code, then submits it with either the token and a two-factor choice or, in via-code mode,
 * neither. On success it stores the auth token and runs step three, unless a password change is
 * flagged. doAuthenticationStep2 asks for a fresh code and refreshes token and receiver, so a
 * later doVerify sends the renewed token.
 */
package com.torvenor.modules.otpverification.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.common.BaseViewModel
import com.torvenor.common.isInternetAvailable
import com.torvenor.common.isOpenRecently
import com.torvenor.common.ResponseErrorViewState
import com.torvenor.common.showTopToast
import com.torvenor.modules.login.model.LoginModel
import com.torvenor.modules.loginviaemail.model.LoginViaRequest
import com.torvenor.modules.otpverification.model.OtpVerifyRequest
import com.torvenor.retrofit.RetrofitInstance
import com.torvenor.utility.AppPreferences
import com.torvenor.utility.ToastType
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty

class OtpVerificationViewModel : BaseViewModel() {
    var is_via_code: Boolean = false
    var is_show_spam: Boolean = false
    var need_choice = 0
    var receiver: MutableLiveData<String>  = MutableLiveData()
    var token: String = ""
    var origin: String = ""
    var mask_cell: String = ""
    var cell: String = ""
    var mask_email: String = ""
    /**
     * Holds a two-factor setting from 1 to 3 that setDefaultValue turns into a radio button.
     */
    var login_2fa: MutableLiveData<Int> = MutableLiveData()
    var otp:String=""

    private val context = ContractorApplication.getInstance()
    val viewState: MutableLiveData<ResponseErrorViewState> = MutableLiveData()

    val selectedRadioId: MutableLiveData<Int> = MutableLiveData()
    val startCountDownTimer = MutableLiveData<Boolean>()


    fun setDefaultValue() {

        // This mapping is the inverse of getSelectedOption: 1 selects rb_ask_me_three and turns
        // back into 1. Null or any value outside 1 to 3 falls back to rb_ask_me_one, which later
        // reads as 3.
        when (login_2fa.value) {
            1 -> {
                selectedRadioId.value = R.id.rb_ask_me_three
            }
            2 -> {
                selectedRadioId.value = R.id.rb_ask_me_two
            }
            3 -> {
                selectedRadioId.value = R.id.rb_ask_me_one
            }
            else ->{
                selectedRadioId.value = R.id.rb_ask_me_one
            }
        }
    }



    fun onRadioButtonSelected(checkedId: Int) {
        selectedRadioId.value = checkedId
    }

    /**
     * Turns the selected radio id back into a choice number. For example, rb_ask_me_two gives 2,
     * and an unset or unknown id gives 3.
     */
    private fun getSelectedOption(): Int {
        return when (selectedRadioId.value) {
            R.id.rb_ask_me_one -> 3
            R.id.rb_ask_me_two -> 2
            R.id.rb_ask_me_three -> 1
            else -> 3
        }
    }

    fun doVerify() {
        if (isOpenRecently()) {
            return
        }
        // Check network before sending request
        if (!isInternetAvailable(context)) {
            viewState.value =
                ResponseErrorViewState.Error("No internet connection. Please check your network.")
            return
        }
        // Only codes shorter than six characters are rejected. Longer codes pass this check
        // unchanged.
        if (otp.length < 6) {
            viewState.value = ResponseErrorViewState.Error("Verification Code required.")
            return
        }
        viewState.value = ResponseErrorViewState.Loading

        var request = OtpVerifyRequest(
            otp,
            token,
            getSelectedOption()
        )
        // In via-code mode the first request is thrown away. The replacement has no token and no
        // choice, and passes 1 as its fourth argument.
        if (is_via_code) {
            request = OtpVerifyRequest(otp, null, null, 1)
        }


        apiCall(
            call = {
                RetrofitInstance.authApi.verify(request)
            },
            onSuccess = { response: LoginModel ->
                // If login is successful
                if (response.success) {
                    if (is_via_code) {
                        // In via-code mode the token is stored without looking at
                        // is_password_change_needed. If data is null, null is passed as the stored
                        // value.
                        AppPreferences.setStringPref(
                            "auth_token",
                            response.data?.auth_token
                        )
                        // doAuthenticationStep3 reads auth_token back from preferences, so the
                        // store call above must run first.
                        doAuthenticationStep3()
                    } else if (response.data?.is_password_change_needed == 1) {
                        // Password change needed, sending success view state
                        viewState.value = ResponseErrorViewState.Success(response)
                    } else {
                        AppPreferences.setStringPref(
                            "auth_token",
                            response.data?.auth_token
                        )
                        doAuthenticationStep3()
                    }
                } else {
                    // Handle unexpected API response (success is false)
                    viewState.value = ResponseErrorViewState.Error("Unknown error occurred")
                }
            },
            onError = { errorMessage: String ->
                // Handle error and update UI accordingly
                viewState.value = ResponseErrorViewState.Error(errorMessage)
            }
        )
    }



    /**
     * Requests a new code. The single-argument signature distinguishes it from the inherited
     * doAuthenticationStep2(token, origin, ...) that it calls.
     */
    fun doAuthenticationStep2(mContext: Context) {
        if (!isInternetAvailable(getApplication())) {
            viewState.value =
                ResponseErrorViewState.Error("No internet connection. Please check your network.")
            return
        }
        // The countdown starts before any reply arrives, so it runs even when the request fails.
        startCountDownTimer.value=true
        viewState.value = ResponseErrorViewState.Loading
        if (is_via_code) {
            doViaCell()
        } else {
            // A missing en_token leaves token empty. The next doVerify would then send an empty
            // token.
            doAuthenticationStep2(token, origin, onSuccess = {
                val model = it as LoginModel
                model.screenType = 1
                token = model.data?.en_token.orEmpty()
                if (origin == "email") {
                    // Only an origin of exactly "email" shows the masked email. Every other origin
                    // shows the masked cell.
                    receiver.value = model.data?.mask_email.orEmpty()
                } else {
                    receiver.value = model.data?.mask_cell.orEmpty()
                }
                if(model.message.isNotNullAndEmpty()) {
                    mContext.showTopToast(model.message, ToastType.SUCCESS, 0)
                }
                viewState.value = ResponseErrorViewState.Success(model)
            }, onError = {
                viewState.value = ResponseErrorViewState.Error(it)
            })
        }
    }

    /**
     * Sends the trimmed cell number with login_with set to "cell". On success it emits the
     * response message as its Success payload instead of the model.
     */
    private fun doViaCell() {
        apiCall(
            call = {
                RetrofitInstance.authApi.loginViaEmail(
                    LoginViaRequest(cell = cell.trim(), login_with = "cell")
                )
            },
            onSuccess = { response: LoginModel ->
                if (response.success) {
                    viewState.value = ResponseErrorViewState.Success(response.message)
                } else {
                    viewState.value = ResponseErrorViewState.Error("Unknown error occurred")
                }
            },
            onError = { errorMessage: String ->
                viewState.value = ResponseErrorViewState.Error(errorMessage)
            }
        )
    }


    /**
     * Uses whatever token is currently stored, so the caller must store it first.
     */
    private fun doAuthenticationStep3() {
        doAuthenticationStep3(
            AppPreferences.getStringPref("auth_token"),
            onSuccess = {
                viewState.value = ResponseErrorViewState.Success(it)
            },
            onError = {
                viewState.value = ResponseErrorViewState.Error(it)
            }
        )
    }

    /**
     * When both masked contacts are non-empty, no request is made and only the callback runs. If
     * either is empty, a new code is requested through doAuthenticationStep2.
     */
    fun doResendCode(mContext: Context,onVerificationCodeSent: () -> Unit) {
        if (mask_email.isNotEmpty() && mask_cell.isNotEmpty()) {
            onVerificationCodeSent()
        } else {
            doAuthenticationStep2(mContext)
        }
    }

}
