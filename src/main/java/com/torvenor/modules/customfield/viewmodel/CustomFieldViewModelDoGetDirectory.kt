/*
 * Fetches directories for a fixed list of directory ids with one filter object, scoped to the
 * application's company and user, and passes the result to addDirectory. awaitResponse suspends
 * the caller until the call finishes.
 */
package com.torvenor.modules.customfield.viewmodel

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.torvenor.utility.ConstantData
import com.google.gson.JsonObject
import retrofit2.awaitResponse

suspend fun CustomFieldViewModel.doGetDirectory(
    activity: AppCompatActivity
) {
    try {
        val directories = arrayListOf("2", "3", "4", "22", "23", "204")
        val directoryData = arrayListOf(
            JsonObject().apply {
                addProperty("group", "")
                addProperty("service", "")
                addProperty("status", "0")
            }
        )
        val response = ConstantData.getAPIService(activity).get_directories(
            "get_directories",
            directories,
            directoryData,
            application.company_id,
            application.user_id,
            "0",
            "0",
            "0"
        ).awaitResponse()
        // The data is added only when the HTTP call succeeded, success equals the string "1" and
        // data is non-empty. Anything else is silently ignored, and exceptions are only logged.
        if (response.isSuccessful && response.body()?.success == "1" && response.body()?.data?.isNotEmpty() == true) {
            addDirectory(response.body()?.data)
        }
    } catch (e: Exception) {
        Log.e("TAG", "Error executing batch request: ${e.message}")
    }

}
