/*
 * Sends a username and password as a JSON body to the batch API's auth call, from a coroutine tied
 * to this view model's lifetime, and publishes the outcome as an AuthState on LiveData for
 * observers. Success carries the returned AuthModel; any other outcome carries a message taken
 * from the server's error JSON, a fixed default, or the exception text.
 */
package com.torvenor.viewmodel

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvenor.ContractorApplication
import com.torvenor.model.AuthModel
import com.torvenor.retrofit.BatchApiService
import com.torvenor.retrofit.RetrofitClientBatch
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class AuthViewModel : ViewModel() {

    val TAG = "AuthSettingViewModel"
    val apiService: BatchApiService = RetrofitClientBatch.getInstance()


    /**
     * Only doAuth posts to this; the public read-only view hides the setter from observers.
     */
    private val _authLiveData = MutableLiveData<AuthState>()
    val authLiveData: LiveData<AuthState> get() = _authLiveData

    //Call API method
    fun doAuth(userName: String, pwd: String) {
        viewModelScope.launch {
            try {
                // Create JSON payload
                val payload: Map<String, String> = mapOf(
                    "username" to userName, "password" to pwd
                )

                // Create RequestBody from JSON
                val jsonBody = JSONObject(payload).toString()
                val requestBody =
                    jsonBody.toRequestBody("application/json".toMediaType())

                // Make API call
                val responseData = apiService.getAuth(requestBody)


                // Both the body's success flag and its statusCode of 200 must hold; a missing body
                // fails both checks.
                if (responseData.body()?.success == true && responseData.body()?.statusCode == 200) {
                    _authLiveData.postValue(AuthState.Success(responseData.body()!!))
                } else {
                    // When the body reported failure but the HTTP call succeeded, errorBody is
                    // null and becomes the text "null", which does not parse as a JSON object and
                    // so yields the default message.
                    val errorMsg = parseErrorMessage(responseData.errorBody()?.string().toString())
                    _authLiveData.postValue(AuthState.Failure(errorMsg))
                }
            } catch (e: Exception) {
                Log.e(TAG, "doAuth: ${e.message}")
                // An exception with no message posts the text "null".
                _authLiveData.postValue(AuthState.Failure(e.message.toString()))
            }
        }
    }

    // Helper function to parse error response
    private fun parseErrorMessage(errorBody: String?): String {
        if (errorBody.isNullOrBlank()) return "Invalid email or password."

        return try {
            val jsonObject = JSONObject(errorBody)
            // A missing "message" key throws JSONException, which also falls back to the default.
            jsonObject.getString("message") ?: "Invalid email or password."
        } catch (e: JSONException) {
            e.printStackTrace()
            "Invalid email or password."
        }
    }


    fun doBatchRequest(
        activity: AppCompatActivity, application: ContractorApplication, onDone: () -> Unit
    ) {

    }

    /**
     * Each doAuth call ends by posting exactly one of these two states.
     */
    sealed class AuthState {
        data class Success(val authModel: AuthModel) : AuthState()
        data class Failure(val errorMessage: String) : AuthState()
    }
}
