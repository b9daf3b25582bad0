package com.torvenor.obj

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.torvenor.ContractorApplication
import com.torvenor.common.Log
import com.torvenor.data.apis.PostRequest
import com.torvenor.model.Language
import com.torvenor.model.LoginUserData
import com.torvenor.utility.AppPreferences
import com.torvenor.utility.ConstantData
import com.torvenor.utility.common.LanguageHelper
import com.torvenor.viewmodel.LanguageViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Turns the tokens of an authenticated session ("auth_token", "access_token_api3",
 * "refresh_token") into the login payload of service.php (op auto_login): the user, its modules,
 * types and company settings. A payload with success "1" is stored (UserDataManager.saveData,
 * SettingsManager.setSettings) before the caller gets it; others are handed over as they are, for
 * the caller to read their message or flags.
 */
object LoginManager {

    private const val TAG = "LoginManager"

    /**
     * isEnglish is true on the login screen, which runs in English: that login is the user's own
     * (is_manual "1") and the user's translations are fetched afresh. Reopening the app or
     * switching accounts passes false. onResult runs on the main thread, with null when the
     * server could not be reached.
     */
    fun login(isEnglish: Boolean, context: Context, onResult: (LoginUserData?) -> Unit) {
        ConstantData.getAPIService(context).auto_login(
            "auto_login",
            if (isEnglish) "1" else "0",
            AppPreferences.getStringPref("auth_token"),
            AppPreferences.getStringPref("access_token_api3").ifEmpty { null },
            AppPreferences.getStringPref("refresh_token").ifEmpty { null }
        ).enqueue(object : Callback<LoginUserData> {
            override fun onResponse(call: Call<LoginUserData>, response: Response<LoginUserData>) {
                val loginUserData = response.body()
                if (loginUserData == null) {
                    Log.e(TAG, "login: HTTP " + response.code())
                    onResult(null)
                    return
                }
                if (loginUserData.success == "1") {
                    try {
                        UserDataManager.saveData(loginUserData)
                        SettingsManager.setSettings(loginUserData.data.settings)
                    } catch (e: Exception) {
                        Log.e(TAG, "login: the payload could not be stored", e)
                        onResult(null)
                        return
                    }
                }
                onResult(loginUserData)
            }

            override fun onFailure(call: Call<LoginUserData>, t: Throwable) {
                Log.e(TAG, "login failed", t)
                ContractorApplication.showErrorToast(context, t)
                onResult(null)
            }
        })
    }

    /**
     * login, then the user's language: English needs no table; another language is read from the
     * translations kept in the database, or fetched (op get_translations) when there are none or
     * isEnglish asks for fresh ones. The table goes to ContractorApplication.languageJson, which
     * LanguageHelper reads.
     */
    fun loginWithLanguageSetup(
        languageViewModel: LanguageViewModel,
        isEnglish: Boolean,
        context: Context,
        onResult: (LoginUserData?) -> Unit
    ) {
        login(isEnglish, context) { loginUserData ->
            val user = loginUserData?.data?.user
            if (loginUserData?.success != "1" || user == null) {
                onResult(loginUserData)
                return@login
            }
            val application = context.applicationContext as ContractorApplication
            val code = user.language ?: ""
            if (code.isEmpty() || code.equals("en", true)) {
                application.languageJson = null
                onResult(loginUserData)
                return@login
            }
            val done: (JSONObject?) -> Unit = { table ->
                if (table != null && table.length() > 0) application.languageJson = table
                Handler(Looper.getMainLooper()).post { onResult(loginUserData) }
            }
            if (isEnglish) {
                fetchLanguage(languageViewModel, context, code, done)
            } else {
                languageViewModel.getAllLanguage(code) { stored ->
                    if (stored.isEmpty()) {
                        fetchLanguage(languageViewModel, context, code, done)
                    } else {
                        done(JSONObject(stored as Map<*, *>))
                    }
                }
            }
        }
    }

    /** Fetches the translations of code and keeps them in the database for the next start. */
    private fun fetchLanguage(
        languageViewModel: LanguageViewModel,
        context: Context,
        code: String,
        done: (JSONObject?) -> Unit
    ) {
        LanguageHelper(context, LoginManager::class.java).getLanguage(
            context, code, object : PostRequest.RequestResponseErrorListenerJSON {
                override fun onSuccess(response: JSONObject) {
                    if (response.length() == 0) {
                        done(null)
                        return
                    }
                    val gson = Gson()
                    val rows = ArrayList<Language>()
                    for (key in response.keys()) {
                        val row = JsonObject()
                        row.addProperty("lanKey", key)
                        row.addProperty("lanValue", response.optString(key))
                        row.addProperty("lanCode", code)
                        rows.add(gson.fromJson(row, Language::class.java))
                    }
                    languageViewModel.deleteLanguageByCode(code) {
                        languageViewModel.addLanguage(rows) {}
                    }
                    done(response)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    done(null)
                }
            })
    }
}
