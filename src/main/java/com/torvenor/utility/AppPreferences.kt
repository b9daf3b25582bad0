package com.torvenor.utility

import android.content.Context
import android.content.SharedPreferences
import com.torvenor.ContractorApplication
import com.torvenor.model.Settings
import com.torvenor.model.User
import com.google.gson.Gson

/**
 * The login state and tokens ("auth_token", "access_token_api3", "refresh_token", "username",
 * ...), the login user and its settings, and the ids the API calls carry. Strings read as "" when
 * unset. logout() keeps only the per-user "one_time_login" flags and the last version code.
 */
object AppPreferences {

    private const val PREF_NAME = "app_preferences"
    private const val IS_LOGIN = "is_login"
    private const val LOGIN_USER = "login_user"
    private const val LOGIN_USER_SETTINGS = "login_user_settings"
    private const val COMPANY_ID = "company_id"
    private const val USER_ID = "user_id"
    private const val COMPANY_NAME = "company_name"
    private const val DISPLAY_NAME = "display_name"
    private const val GROUP_ID = "group_id"
    private const val ROLE_ID = "role_id"
    private const val USE_GPS_FOR_TIME_CARD = "use_gps_for_time_card"
    private const val LAST_VERSION_CODE = "last_version_code"
    private const val ONE_TIME_LOGIN = "one_time_login"

    private val preferences: SharedPreferences
        get() = ContractorApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    private val gson = Gson()

    fun getStringPref(key: String): String = preferences.getString(key, "") ?: ""

    /** As getStringPref, but null when the key was never set. */
    fun getStringPref2(key: String): String? = preferences.getString(key, null)

    fun setStringPref(key: String, value: String?) {
        preferences.edit().putString(key, value ?: "").apply()
    }

    fun getBooleanPref(key: String): Boolean = preferences.getBoolean(key, false)

    fun setBoolPref(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    /** As setBoolPref, but written before it returns, for a flag the very next call reads. */
    fun setBoolPref2(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).commit()
    }

    /** Set at the end of a completed login; the launcher opens the login screen while false. */
    var isLogin: Boolean
        get() = getBooleanPref(IS_LOGIN)
        set(value) = setBoolPref(IS_LOGIN, value)

    @JvmName("isLoginNow")
    fun isLogin(): Boolean = isLogin

    fun getCompanyId(): String = getStringPref(COMPANY_ID)

    fun setCompanyId(companyId: String?) = setStringPref(COMPANY_ID, companyId)

    fun getUserId(): String = getStringPref(USER_ID)

    fun setUserId(userId: String?) = setStringPref(USER_ID, userId)

    fun setCompanyName(companyName: String?) = setStringPref(COMPANY_NAME, companyName)

    fun setDisplayName(displayName: String?) = setStringPref(DISPLAY_NAME, displayName)

    fun setGroupId(groupId: String?) = setStringPref(GROUP_ID, groupId)

    var roleId: String
        get() = getStringPref(ROLE_ID)
        set(value) = setStringPref(ROLE_ID, value)

    fun getUseGPSForTimeCard(): String = getStringPref(USE_GPS_FOR_TIME_CARD)

    fun setUseGPSForTimeCard(value: String?) = setStringPref(USE_GPS_FOR_TIME_CARD, value)

    /** The versionCode of the build that last ran; 0 on a fresh install. */
    fun getLastVersionCode(): Int = preferences.getInt(LAST_VERSION_CODE, 0)

    fun setLastVersionCode(versionCode: Int) {
        preferences.edit().putInt(LAST_VERSION_CODE, versionCode).apply()
    }

    fun saveLoginUser(user: User?) {
        setStringPref(LOGIN_USER, if (user == null) "" else gson.toJson(user))
    }

    /** The stored login user, or null before the first login. */
    val loginUser: User?
        get() = fromJson(getStringPref(LOGIN_USER), User::class.java)

    @JvmName("loginUserValue")
    fun getLoginUser(): User? = loginUser

    fun saveLoginUserSettings(settings: Settings?) {
        setStringPref(LOGIN_USER_SETTINGS, if (settings == null) "" else gson.toJson(settings))
    }

    val loginUserSettings: Settings?
        get() = fromJson(getStringPref(LOGIN_USER_SETTINGS), Settings::class.java)

    private fun <T> fromJson(json: String, type: Class<T>): T? {
        if (json.isEmpty()) return null
        return try {
            gson.fromJson(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** Forgets the session: everything but the one_time_login flags and the last version code. */
    fun logout() {
        val editor = preferences.edit()
        for (key in preferences.all.keys) {
            if (!key.startsWith(ONE_TIME_LOGIN) && key != LAST_VERSION_CODE) editor.remove(key)
        }
        editor.apply()
    }

    fun clearAll() {
        preferences.edit().clear().apply()
    }
}
