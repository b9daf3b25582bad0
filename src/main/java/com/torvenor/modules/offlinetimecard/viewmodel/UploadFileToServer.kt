/*
 * Uploads a file in two steps. It first posts JSON metadata to the API upload endpoint to obtain a
 * signed URL. It then passes that URL and the file to uploadFileUsingSignedUrl and returns that
 * function's result. A failed response, an empty signedUrl or any exception gives an empty string.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

import com.torvenor.retrofit.RetrofitClientBatch
import com.torvenor.utility.MyBuildConfig

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

suspend fun OfflineViewModel.uploadFileToServer(file: File, viewModel: OfflineViewModel, moduleKey: String): String? {
    try {
        val fullName = file.name

        val jsonObject = JSONObject()
        jsonObject.put("moduleName", moduleKey)
        // The type comes from the file extension, so photo.png gives image/png and a name without
        // an extension gives only image/.
        jsonObject.put("fileType", "image/" + file.extension)
        jsonObject.put("fileName", fullName)
        jsonObject.put("saveAsNew", 0)

        val body = jsonObject.toString().toRequestBody("application/json".toMediaType())


        val httpResponse =
            RetrofitClientBatch
                .instance
                .doPostRequest(MyBuildConfig.BASE_URL + "api/upload", body)


        if (httpResponse.isSuccessful && httpResponse.body() != null) {

            val jsonObj = JSONObject(httpResponse.body()!!.string())

            // getJSONObject and getString throw if data or signedUrl is missing, and the catch
            // below turns that into an empty string.
            val signedUrl = jsonObj.getJSONObject("data").getString("signedUrl")
            if (signedUrl.isNotEmpty()) {
                val uploadedFilePath = viewModel.uploadFileUsingSignedUrl(signedUrl, file)
                return uploadedFilePath
            } else {
                return ""
            }
        } else {
            return ""
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        return ""
    }
}
