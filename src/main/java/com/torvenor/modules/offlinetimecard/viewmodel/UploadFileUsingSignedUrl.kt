/*
 * Sends the raw file bytes as a PUT to the signed URL through the instanceAws client. On a success
 * status it returns the URL with its query string removed. Any other status or any exception gives
 * an empty string.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

import com.torvenor.retrofit.RetrofitClientBatch

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun OfflineViewModel.uploadFileUsingSignedUrl(signedUrl: String, file: File): String? {
    try {

        val body = file.asRequestBody("application/octet-stream".toMediaType())

        val httpResponse = RetrofitClientBatch.instanceAws.doPutRequest(
            signedUrl,
            body
        )
        if (httpResponse.isSuccessful) {
            // The uploaded file's location is the signed URL without its query string
            return signedUrl.split("?")[0]
        } else {
            return ""
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        return ""
    }
}
