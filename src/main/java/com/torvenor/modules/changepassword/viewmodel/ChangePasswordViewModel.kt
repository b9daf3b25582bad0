/*
 * Checks the new-password fields and submits a password change, then runs a follow-up
 * authentication step with the returned token. The caller fills the public fields before calling
 * doChangePassword. Each field's validation message goes to its own LiveData, and loading, success
 * and failure go to loginViewState. isFromLogin equal to 0 selects the old-password flow through
 * userSettingsApi; any other value, null included, selects the token flow through authApi.
 */
package com.torvenor.modules.changepassword.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torvenor.ContractorApplication
import com.torvenor.common.BaseViewModel
import com.torvenor.common.ResponseErrorViewState
import com.torvenor.common.isInternetAvailable
import com.torvenor.common.isOpenRecently
import com.torvenor.modules.changepassword.model.ChangePasswordRequest
import com.torvenor.retrofit.RetrofitInstance
import com.torvenor.utility.AppPreferences
import kotlin.text.Regex

class ChangePasswordViewModel : BaseViewModel() {

    var newPassword: String = ""
    var oldPassword: String = ""
    var conPassword: String = ""
    /**
     * Only the value 0 is tested, so null and every non-zero value take the otp_token path.
     */
    var isFromLogin: Int? = null
    var offsetText: String = ""
    var username: String = ""
    var passToken: String = ""

    val passError = MutableLiveData<String?>()
    val conPassError = MutableLiveData<String?>()
    val oldPassError = MutableLiveData<String?>()
    val loginViewState = MutableLiveData<ResponseErrorViewState>()

    private fun isValidPassword(password: String): Boolean {
        // The lookaheads each require a lowercase letter, an uppercase letter, a digit and a
        // non-alphanumeric character, with at least 8 characters overall; "Abcdef1!" matches,
        // while "Abcdefg1" fails for lacking a symbol.
        val passwordPattern = Regex("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[^a-zA-Z0-9]).{8,}$")
        return passwordPattern.matches(password)
    }


    // Validates the input and changes the password
    fun doChangePassword() {
        // Skip if called again too recently
        if (isOpenRecently()) {
            return
        }

        // Check for internet connectivity
        val context = getApplication<ContractorApplication>()
        if (!isInternetAvailable(context)) {
            loginViewState.value = ResponseErrorViewState.Error("No internet connection. Please check your network.")
            return
        }

        when {

            // The branches are checked in order and the first failure wins, so each call posts at
            // most one message, and earlier messages in the other LiveData keep their values.
            isFromLogin == 0 && oldPassword.isEmpty() -> {
                oldPassError.value = "Old password is required."
            }

            newPassword.isEmpty() -> passError.value = "New password is required."
            // Empty input was already caught above, so this message only appears for non-empty
            // passwords that miss a rule.
            !isValidPassword(newPassword) -> passError.value = "Must be at least 8 characters, including 1 uppercase letter, 1 lowercase letter, 1 number, and 1 symbol."
            conPassword.isEmpty() -> conPassError.value = "Confirm password is required."
            conPassword != newPassword -> conPassError.value = "New Password and Confirm Password must be the same."

            else -> {

                loginViewState.value = ResponseErrorViewState.Loading
                apiCall(call = {



                    var request =ChangePasswordRequest(new_password = newPassword, confirm_password = conPassword, is_from_login = isFromLogin, otp_token = passToken   )

                    if (isFromLogin == 0){
                        // The old-password request replaces the token request and passes neither
                        // is_from_login nor otp_token.
                        request= ChangePasswordRequest(new_password = newPassword, confirm_password = conPassword, old_password = oldPassword )
                    }

                    if (isFromLogin == 0){
                        // The same isFromLogin test picks the endpoint, so the old-password
                        // request always goes to userSettingsApi.
                        RetrofitInstance.userSettingsApi.changePassword(request)
                    }else{
                        RetrofitInstance.authApi.changePassword(request)
                    }

                }, onSuccess = {
                    if (it.success){
                        // The token is stored first and then read back from preferences for the
                        // next step.
                        AppPreferences.setStringPref("auth_token",  it.data?.auth_token)
                        if (username.isNotEmpty()) {
                            // The key includes the username, so the flag is kept per user.
                            AppPreferences.setBoolPref("one_time_login$username", true)
                        }

                        // Success is reported only after this step returns, so its failure shows
                        // as an error even though the password change already succeeded.
                        doAuthenticationStep3(
                            token = AppPreferences.getStringPref("auth_token"),
                            onSuccess = { response ->
                                loginViewState.value =
                                    ResponseErrorViewState.Success(response)
                            },
                            onError = { message ->
                                loginViewState.value = ResponseErrorViewState.Error(message)
                            }
                        )
                    }else{
                        // A reply whose success flag is false gets this generic message.
                        loginViewState.value =
                            ResponseErrorViewState.Error("Unknown error occurred")
                    }
                }, onError = {
                    loginViewState.value =
                        ResponseErrorViewState.Error(it)
                })
            }
        }
    }

}
