/*
 * Keeps the login payload and login user in memory and spreads a new login across preferences, the
 * application object and static holders. saveData writes through the application, so init must
 * already have run. It caches the payload, stores user and settings fields, starts background
 * saves of modules, user and settings, and sets AppPreferences.isLogin last. The loginUser getter
 * and the top-level loginUserData fall back from the in-memory copy to copies held elsewhere, so
 * they still answer when saveData has not run in this process.
 */
package com.torvenor.obj

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.Fragment
import com.torvenor.ContractorApplication
import com.torvenor.common.loginData
import com.torvenor.model.LoginUserData
import com.torvenor.model.ProjectsModules
import com.torvenor.model.User
import com.torvenor.ui.base.BaseActivity
import com.torvenor.utility.AppPreferences
import com.torvenor.utility.CommonUserPrefrance
import com.torvenor.utility.ConstantData
import com.torvenor.utility.handler.ThreadHandler
import com.google.gson.Gson

@SuppressLint("StaticFieldLeak")
object UserDataManager {
    /**
     * Set by init; any read before init throws UninitializedPropertyAccessException, as lateinit
     * does.
     */
    lateinit var application: ContractorApplication

    fun init(application: ContractorApplication) {
        this.application = application
    }

    var loginUserData: LoginUserData? = null
    var loginUserPref: User? = null


    fun saveData(loginUserData: LoginUserData) {
        UserDataManager.loginUserData = loginUserData
        this.loginUserPref = loginUserData.data.user

        AppPreferences.saveLoginUser(loginUserData.data.user)
        // Each save is built and started here, and saveData does not wait on any of them, so code
        // right after saveData should not rely on them having finished.
        ThreadHandler.saveModulesData(loginUserData.data, application).start()
        ThreadHandler.saveLoginUser(loginUserData.data, application).start()
        ThreadHandler.saveSettings(loginUserData.data, application).start()

        // Defaults the crew work day to "7". The write after the auth token replaces it when
        // crew_schedule_weekend_schedule is non-empty, so this line must stay before that one.
        application.sharedPreferenceHelper.putString(
            "crew_cl_work_day", "7"

        )

        application.sharedPreferenceHelper.userNameForSave =
            loginUserData.data.user.display_name
        application.sharedPreferenceHelper.userIdForSave =
            loginUserData.data.user.user_id
        application.sharedPreferenceHelper.companyIdForSave =
            loginUserData.data.user.company_id
        val dF = ConstantData.getDateFormate(loginUserData.data.settings.getDATE_FORMAT())
        application.dateFormat = dF
        AppPreferences.setStringPref(
            "auth_token",
            loginUserData.data.auth_token
        )
        if (!BaseActivity.checkIdIsEmpty(loginUserData.data.settings.crew_schedule_weekend_schedule)) application.sharedPreferenceHelper.putString(
            "crew_cl_work_day",
            loginUserData.data.settings.crew_schedule_weekend_schedule
        )


        ConstantData.loginUserData = loginUserData
        ContractorApplication.loginUserData = loginUserData
        ConstantData.LOGIN_PREF_DATA = CommonUserPrefrance()
        // The whole payload is kept as Gson JSON in LOGIN_PREF_DATA before
        // ConstantData.setUserData is handed the application context.
        ConstantData.LOGIN_PREF_DATA.data = Gson().toJson(loginUserData)
        ConstantData.setUserData(application.applicationContext)
        application.long_message = loginUserData.long_message
        application.short_message = loginUserData.short_message

        application.user_id = loginUserData.data.user.user_id
        application.company_id = loginUserData.data.user.company_id
        application.language = loginUserData.data.user.language
        application.redirect_to_timecard =
            loginUserData.data.user.redirect_to_timecard
        application.clearSaveList()
        val verify_time_by_employee =
            loginUserData.data.settings.verify_time_by_employee
        application.verify_time_by_employee = verify_time_by_employee
        val verify_time_by_supervisor =
            loginUserData.data.settings.verify_time_by_supervisor
        application.verify_time_by_supervisor = verify_time_by_supervisor
        val use_gps_for_time_card =
            loginUserData.data.settings.use_gps_for_time_card
        application.use_gps_for_time_card = use_gps_for_time_card
        val default_tax_rate =
            loginUserData.data.settings.default_tax_rate
        application.default_tax_rate = default_tax_rate
        application.default_vehicle =
            loginUserData.data.user.default_vehicle
        application.default_vehicle_name =
            loginUserData.data.user.default_vehicle_name
        application.default_expense_account =
            loginUserData.data.user.default_expense_account
        application.default_expense_account_name =
            loginUserData.data.user.default_expense_account_name

        application.registerFirebaseListener()
        application.setDateFormat(ConstantData.getDateFormate(loginUserData.data.settings.getDATE_FORMAT()))
        this.application.initChurnZero(
            loginUserData.data.user,
            loginUserData.data.company_settings.date_added
        )
        AppPreferences.setCompanyId(loginUserData.data.user.company_id)
        AppPreferences.setCompanyName(
            loginUserData.data.user.company_name
        )
        AppPreferences.setDisplayName(
            loginUserData.data.user.display_name
        )
        AppPreferences.roleId =
            loginUserData.data.user.role_id
        AppPreferences.setUserId(
            loginUserData.data.user.user_id
        )
        AppPreferences.setGroupId(
            loginUserData.data.user.group_id
        )
        // Set last, after every field above. ConnectivityReceiver does nothing, and
        // SettingsManager.isTrackLocation returns false, while this flag is false.
        AppPreferences.isLogin = true
    }

    val projectModules: ProjectsModules
        get() {
            if (loginUserData == null) {
                loginUserData = application.loginUserData
            }
            // Throws NullPointerException when neither this object nor the application holds a
            // payload.
            return loginUserData!!.data.project_modules
        }

    val loginUser: User
        get() {
            if (loginUserPref == null) {
                loginUserPref = AppPreferences.loginUser
            }
            if (loginUserPref == null) {
                if (loginUserData == null) {
                    loginUserData = application.loginUserData
                }
                if (loginUserData != null)
                    loginUserPref = loginUserData?.data?.user
            }
            // The order is: the cached user, then AppPreferences.loginUser, then the user inside
            // the payload. Each found value is cached in loginUserPref, and when all are missing
            // an empty User() is returned, so callers never get null but may get blank fields.
            return loginUserPref ?: User()
        }


}

/**
 * The login user, as UserDataManager.loginUser gives it (never null).
 */
fun loginUser(context: Context): User = UserDataManager.loginUser

/**
 * Same clash as Context.userSettings: this extension compiles to a static loginUser(Context), so
 * it gets another JVM name.
 */
@JvmName("loginUserOf")
fun Context.loginUser(): User = loginUser(this)

/**
 * The login payload: the one saved by this login, else the one stored by an earlier login.
 * Throws NullPointerException when no user has logged in.
 */
fun loginUserData(context: Context): LoginUserData {
    // The in-memory payload wins. A payload found in ConstantData is not copied into
    // UserDataManager, so each later call checks ConstantData again.
    UserDataManager.loginUserData?.let { return it }
    if (ConstantData.loginUserData == null) {
        // loginData runs only when ConstantData holds no payload; the return below then reads
        // whatever ConstantData holds afterwards.
        loginData(context)
    }
    return ConstantData.loginUserData
}

/**
 * The same login user, for the fragments that ask with themselves.
 */
fun loginUser(fragment: Fragment): User = UserDataManager.loginUser
