/*
 * Runs Retrofit calls for subclassed view models and reports each outcome through callbacks, and
 * also drives steps 2 and 3 of the login flow. apiCall launches in viewModelScope, runs the
 * suspend call on Dispatchers.IO, then hands the body to onSuccess or a readable message to
 * onError. parseErrorMessage builds that message from a JSON error body. Both authentication
 * methods send a LoginRequest through apiCall. Step 3 also stores the returned tokens in
 * AppPreferences before it reports success.
 */
package com.torvenor.common

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.torvenor.ContractorApplication
import com.torvenor.data.local.CFDatabase
import com.torvenor.modules.login.model.LoginRequest
import com.torvenor.retrofit.RetrofitInstance
import com.torvenor.utility.AppPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

open class BaseViewModel : androidx.lifecycle.ViewModel() {

    var TAG : String = "BaseAPI"
    val application: ContractorApplication = ContractorApplication.getInstance()

    protected val database: CFDatabase = CFDatabase.getInstance(application)

    /**
     * The property `database` already compiles to a JVM getter named getDatabase, so this function
     * needs another JVM name to avoid a signature clash.
     */
    @JvmName("databaseValue")
    protected fun getDatabase(): CFDatabase = database

    /** The application, typed as the caller needs it (as AndroidViewModel offers it). */
    @Suppress("UNCHECKED_CAST")
    fun <T : android.app.Application> getApplication(): T = application as T


    /**
     * Callbacks run back on the launching context after withContext returns, and the job is
     * cancelled when the ViewModel is cleared. If onError is null, failures are only logged or
     * dropped.
     */
    protected fun <T : Any> apiCall(
        call: suspend () -> Response<T>,
        onSuccess: (T) -> Unit,
        onError: ((String) -> Unit)? = null
    ) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) { call() }

                if (response.isSuccessful) {
                    // A successful response with no body, such as a 204, is sent to onError as
                    // "Empty response body" rather than to onSuccess.
                    response.body()?.let { body ->
                        onSuccess(body)
                    } ?: onError?.invoke("Empty response body")
                } else {
                    // The error body stream is read here, and only this once.
                    val errorBody = response.errorBody()?.string()
                    onError?.invoke(parseErrorMessage(errorBody))
                }
            } catch (e: SocketTimeoutException) {
                Log.e(TAG, "Network timeout", e)
                onError?.invoke("Server didn't respond in time. Please try again.")
            } catch (e: ConnectException) {
                Log.e(TAG, "Connection failed", e)
                onError?.invoke("Couldn't connect to server. Check your network.")
            } catch (e: UnknownHostException) {
                Log.e(TAG, "Unknown host", e)
                onError?.invoke("Server unavailable. Please check your connection.")
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine ends normally instead of being
                // reported as an error. Exceptions thrown from inside onSuccess also land in this
                // block and reach onError.
                if (e is CancellationException) throw e
                Log.e(TAG, "Unexpected error", e)
                onError?.invoke(e.message ?: "An unknown error occurred")
            }
        }
    }
    private fun parseErrorMessage(errorBody: String?): String {
        if (errorBody.isNullOrBlank()) return "Something went wrong"

        return try {
            val gson = Gson()
            // A body that is not valid JSON, or does not match ErrorResponse, throws here and
            // falls through to the generic message below.
            val errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)

            when {
                // Case 1: error is null → use message
                errorResponse.error == null -> errorResponse.message

                // Case 2: error is an array → parse ValidationError list
                errorResponse.error.isJsonArray -> {
                    val listType = object : TypeToken<List<ValidationError>>() {}.type
                    val validationErrors: List<ValidationError> = gson.fromJson(errorResponse.error, listType)
                    // Each validation error contributes its constraint strings on separate lines.
                    // For example, [{constraints:["a","b"]},{constraints:["c"]}] yields "a\nb\nc".
                    validationErrors.joinToString("\n") { it.constraints.joinToString("\n") }
                }

                // Case 3: error is a primitive → use message
                errorResponse.error.isJsonPrimitive -> {
                    errorResponse.message
                }

                else -> errorResponse.message
            }
        } catch (e: Exception) {
            Log.e("API", "Error parsing error body", e)
            "Something went wrong"
        }
    }


    /**
     * Sends origin as subDomain with stepAPI 2. A response with success false gives only a generic
     * message, and any server text is not passed on.
     */
    protected fun doAuthenticationStep2(
        enToken: String,
        origin: String,
        onSuccess: (Any) -> Unit,
        onError: (String) -> Unit
    ) {
        apiCall(
            call = {
                RetrofitInstance.authApi.login(
                    LoginRequest(
                        subDomain = origin,
                        stepAPI = 2,
                        enToken = enToken
                    )
                )
            },
            onSuccess = { response ->
                if (response.success) {
                    onSuccess(response)
                } else {
                    onError("Unknown error occurred")
                }
            },
            onError = { error -> onError(error) }
        )
    }

    protected fun doAuthenticationStep3(
        token: String,
        onSuccess: (Any) -> Unit,
        onError: (String) -> Unit
    ) {
        apiCall(
            call = {
                RetrofitInstance.authApi.login(
                    LoginRequest(
                        stepAPI = 3,
                        enToken = token
                    )
                )
            },
            onSuccess = { response ->
                if (response.success) {
                    // Tokens are saved before onSuccess runs, so callers can read them there. If
                    // data is missing, null is passed for both keys.
                    AppPreferences.setStringPref("access_token_api3", response.data?.accessToken)
                    AppPreferences.setStringPref("refresh_token", response.data?.refreshToken)
                    onSuccess(response)
                } else {
                    onError("Unknown error occurred")
                }
            },
            onError = { error -> onError(error) }
        )
    }
}
