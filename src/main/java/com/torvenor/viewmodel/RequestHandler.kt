package com.torvenor.viewmodel

import com.torvenor.data.apis.CommonApisCalls
import com.torvenor.retrofit.RetrofitClientBatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Sends a JSON body by POST to an address of the app's REST API with the signed-in user's token.
 * The listener is called on a background thread: onSuccess with the reply text for a 2xx reply,
 * onError otherwise, with the reply's "message" when it has one, else "HTTP <code>", or the
 * exception's message when the call itself failed.
 */
object RequestHandler {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun doPostRequest(url: String, body: JSONObject, listener: CommonApisCalls.DefaultErrorResponseListener) {
        scope.launch {
            try {
                val requestBody = body.toString().toRequestBody("application/json".toMediaType())
                val response = RetrofitClientBatch.instance.doPostRequest(url, requestBody)
                if (response.isSuccessful) {
                    listener.onSuccess(response.body()?.string() ?: "")
                } else {
                    listener.onError(errorMessage(response.errorBody()?.string(), response.code()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                listener.onError(e.message ?: e.toString())
            }
        }
    }

    private fun errorMessage(errorBody: String?, code: Int): String {
        return try {
            JSONObject(errorBody ?: "").optString("message").ifEmpty { "HTTP $code" }
        } catch (e: Exception) {
            "HTTP $code"
        }
    }
}
