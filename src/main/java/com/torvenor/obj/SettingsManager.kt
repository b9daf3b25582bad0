/*
 * Caches the company Settings in memory and answers feature questions from them. setSettings
 * stores a fresh Settings in preferences and in memory and pushes its currency sign and GPS flag
 * out. The getters instead fill the cache lazily: first from stored preferences, then from the
 * application's login payload, so init must have run before that last fallback is reached. The
 * top-level userSettings functions read the same cache first, then stored preferences, then the
 * login payload.
 */
package com.torvenor.obj

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.Fragment
import com.torvenor.ContractorApplication
import com.torvenor.model.Settings
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.fragment.BaseTabFragment
import com.torvenor.utility.AppPreferences

@SuppressLint("StaticFieldLeak")
object SettingsManager {
    lateinit var application: ContractorApplication

    fun init(application: ContractorApplication) {
        this.application = application
    }

    var setting: Settings? = null

    fun setSettings(settings: Settings) {
        AppPreferences.saveLoginUserSettings(settings)
        // The sign is trimmed once here, and that same trimmed value is copied to BaseActivity, so
        // both base classes hold an identical sign.
        BaseTabFragment.currentCurrencySign = settings.currency.trim()
        BaseActivity.currentCurrencySign = BaseTabFragment.currentCurrencySign
        setting = settings
        // setting was assigned on the line above, so the !! cannot fail here.
        AppPreferences.setUseGPSForTimeCard(setting!!.use_gps_for_time_card)
    }

    val isUnitProgressing: Boolean
        get() {
            if (setting == null) {
                setting = AppPreferences.loginUserSettings
            }
            if (setting == null) {
                setting = application.loginUserData.data.settings
            }
            // Plain equals is case-sensitive, so only exactly "1" turns unit progressive billing
            // on; isQBUser below ignores case instead.
            return setting!!.unit_progressive_billing.equals("1")
        }


    val isQBUser: Boolean
        get() {
            if (setting == null) {
                setting = AppPreferences.loginUserSettings
            }
            if (setting == null) {
                setting = application.loginUserData.data.settings
            }
            return setting!!.quickbook_sync.equals("1", true)
        }

    val isQuickBookSync: String
        get() {
            if (setting == null) {
                setting = AppPreferences.loginUserSettings
            }
            if (setting == null) {
                setting = application.loginUserData.data.settings
            }
            return setting!!.quickbook_sync
        }

    fun isWePayEnable(): Boolean {
        if (setting == null) {
            setting = AppPreferences.loginUserSettings
        }
        if (setting == null) {
            setting = application.loginUserData.data.settings
        }
        // True needs either flag to be exactly "1" plus isWePayPlan. For example, wepay_activated
        // "0" with stripe_activated "1" falls through to the plan check, while neither flag being
        // "1" gives false without reading the plan.
        return if (!setting!!.wepay_activated.equals("1")) {
            if (!setting!!.stripe_activated.equals("1")) {
                false
            } else isWePayPlan
        } else isWePayPlan
    }

    val isWePayPlan: Boolean
        get() {
            if (setting == null) {
                setting = AppPreferences.loginUserSettings
            }
            if (setting == null) {
                setting = application.loginUserData.data.settings
            }
            val wepay_require_plan_id = setting!!.wepay_require_plan_id
            val loginUser = UserDataManager.loginUser
            // Compares against the group_id of UserDataManager.loginUser, which falls back to an
            // empty User rather than null.
            return wepay_require_plan_id.contains(loginUser.group_id)
        }

    fun isTrackLocation(): Boolean {
        if (!AppPreferences.isLogin) {
            return false
        }
        if (setting == null) {
            setting = AppPreferences.loginUserSettings
        }

        if (setting == null) {
            setting = application.loginUserData.data.settings
        }

        // Any exception while reading the role or the lists is printed, and tracking stays on.
        try {
            val role_id = AppPreferences.roleId

            val track_gps_for_time_cards = setting!!.track_gps_for_time_cards
            val do_not_track_gps_roles = setting!!.do_not_track_gps_roles
            // Tracking is refused only when track_gps_for_time_cards is not judged empty by
            // checkIdIsEmpty, do_not_track_gps_roles is non-empty, and it contains the stored
            // roleId; in every other case the method reaches return true.
            if (!BaseActivity.checkIdIsEmpty(track_gps_for_time_cards) && do_not_track_gps_roles.isNotEmpty()) {
                if (do_not_track_gps_roles.contains(role_id)) {
                    return false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }


    val isPotalZip: Boolean
        get() {
            if (setting == null) {
                setting = AppPreferences.loginUserSettings
            }
            if (setting == null) {
                setting = application.loginUserData.data.settings
            }
            // The result is whether temperature_scale counts as empty by
            // BaseTabFragment.checkIdIsEmpty.
            return BaseTabFragment.checkIdIsEmpty(setting!!.temperature_scale)
        }
}

/**
 * The login user's company settings: those set by this login, else the stored ones, else those of
 * the stored login payload.
 */
fun userSettings(context: Context): Settings {
    SettingsManager.setting?.let { return it }
    AppPreferences.loginUserSettings?.let {
        // A value from preferences is cached in SettingsManager, but the login payload's settings
        // below are returned without being cached, so the next call reads them again.
        SettingsManager.setting = it
        return it
    }
    return loginUserData(context).data.settings
}

/**
 * Kotlin compiles this extension to a static method taking a Context, the same JVM signature as
 * userSettings(context), so it needs another JVM name.
 */
@JvmName("userSettingsOf")
fun Context.userSettings(): Settings = userSettings(this)

/**
 * The same settings, for the fragments that ask with themselves; needs an attached fragment when
 * none are cached yet.
 */
fun userSettings(fragment: Fragment): Settings =
    SettingsManager.setting ?: userSettings(fragment.requireContext())
