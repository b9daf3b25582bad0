/*
 * Routes each app launch after a one-second pause. A logged-out user goes to the login screen. A
 * logged-in user who is offline, with the offline time card settings on, goes to
 * NoInternetActivity. Everyone else goes through setIntentDataValue, setDeepLink and setData in
 * that order. The first two only store shared-file and deep-link state in fields, which setData
 * then packs into the intent for MainActivity or OnBoardingActivity. setDeepLink fills id and
 * moduleKey only when its Firebase listener fires, and that listener starts its own MainActivity.
 */
package com.torvenor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.torvenor.common.Log
import com.torvenor.data.local.SharedPreferenceHelper
import com.torvenor.model.LoginUserData
import com.torvenor.modules.login.view.UserLoginActivity
import com.torvenor.modules.offlinetimecard.view.NoInternetActivity
import com.torvenor.modules.offlinetimecard.viewmodel.OfflineViewModel
import com.torvenor.obj.loginUser
import com.torvenor.obj.loginUserData
import com.torvenor.ui.activity.WebViewActivity
import com.torvenor.ui.activity.dashboard.MainActivity
import com.torvenor.ui.activity.onbording.OnBoardingActivity
import com.torvenor.ui.base.BaseActivity
import com.torvenor.utility.AppPreferences
import com.torvenor.utility.ConstantData
import com.torvenor.utility.Preferences
import com.torvenor.utility.handler.ThreadHandler
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The activity holds a static reference to itself through the companion, set in onCreate and
 * cleared in onDestroy, so other code can reach the running launcher.
 */
class LauncherActivity : AppCompatActivity() {
    var dd: String? = null
    private var fileUri: Uri? = null
    /**
     * Holds the URIs from an ACTION_SEND_MULTIPLE share; only the first five are copied into
     * filepath.
     */
    private var fileUrimulti: ArrayList<Uri>? = null
    /**
     * String forms of the shared URIs, handed to ConstantData.shareImageList by setData when not
     * empty.
     */
    var filepath = ArrayList<String>()
    var preferences: Preferences? = null
    var id: String? = null
    private var moduleKey: String? = null
    /**
     * Set to true only when the launch intent is ACTION_SEND or ACTION_SEND_MULTIPLE with a MIME
     * type; forwarded as the shareFileOtherApp extra.
     */
    private var shareFileOtherApp = false
    /**
     * Read from the launch intent's isTimeCard extra in setData and forwarded unchanged.
     */
    private var isTimecard: Boolean = false
    companion object {
        private var instance: LauncherActivity? = null
        fun setInstance(instance: LauncherActivity?) {
            LauncherActivity.instance = instance
        }


        fun getInstance(): LauncherActivity? {
            return instance
        }
    }

    var application: ContractorApplication? = null
    var sharedPreferenceHelper: SharedPreferenceHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setInstance(this@LauncherActivity)
        offlineViewModel = ViewModelProvider(this).get(OfflineViewModel::class.java)
        application = applicationContext as ContractorApplication
        sharedPreferenceHelper = SharedPreferenceHelper(this)
        // Stored preferences are reset whenever the app version changes
        if (AppPreferences.getLastVersionCode() != 360) {
            AppPreferences.clearAll()
            AppPreferences.setLastVersionCode(360)
        }

        // lifecycleScope cancels the delayed routing if the activity is destroyed within the
        // one-second wait.
        lifecycleScope.launch {
            delay(1000)
            doNextTask()
        }
    }

    private fun doNextTask() {
        if (AppPreferences.isLogin()) {
            // Runs on the main thread but is not tied to this activity's lifecycle, so it still
            // runs after the activity is finished.
            CoroutineScope(Dispatchers.Main).launch {
                val available = com.torvenor.common.isNetworkAvailable(this@LauncherActivity)
                val showOfflineTimeCard =
                    AppPreferences.getStringPref("show_offline_timecard")
                if (available) {
                    setIntentDataValue()
                    setDeepLink()
                    setData()
                } else {
                    val timecardModule = com.torvenor.common.getModule(
                        "time_cards",
                        this@LauncherActivity
                    )
                    val applyOfflineTimecardBreak = loginUserData(this@LauncherActivity)
                        .data
                        .settings?.apply_offline_timecard_break ?: ""
                    val isEnableTimeCard = loginUserData(this@LauncherActivity)
                        .data.enable_module_keys.contains("time_cards")
                    // All four conditions must hold to take the offline path. If can_write is "0",
                    // the code falls through to the normal routing even without a network; the
                    // can_write check ignores case, so "1" is the only value that passes.
                    if (showOfflineTimeCard == "1" && applyOfflineTimecardBreak == "1" && isEnableTimeCard && timecardModule.can_write.equals(
                            "1",
                            true
                        )
                    ) {
                        // If NoInternetActivity is already showing, the launcher only closes
                        // itself rather than starting a second copy.
                        if (!NoInternetActivity.isActive) {
                            val intent = Intent(
                                this@LauncherActivity,
                                NoInternetActivity::class.java
                            )
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            // The launch action is copied across only when it is non-empty, so
                            // NoInternetActivity sees the same action the launcher was started
                            // with.
                            if (getIntent()?.action?.isNullOrEmpty() == false) {
                                intent.action = getIntent()?.action
                            }
                            startActivity(intent)
                            finish()
                        } else {
                            finish()
                        }
                    } else {
                        setIntentDataValue()
                        setDeepLink()
                        setData()
                    }
                }

            }
        } else {
            startActivity(Intent(this@LauncherActivity, UserLoginActivity::class.java))
            finish()
        }
    }

    var offlineViewModel: OfflineViewModel? = null

    /**
     * Reads the action and MIME type of the launch intent and records shared files. A single share
     * adds one URI string to filepath; a multiple share adds up to five.
     */
    private fun setIntentDataValue() {
        var action: String? = null
        var type: String? = null
        var intent: Intent? = null
        try {
            intent = this.intent
            action = intent.action
            type = intent.type
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (Intent.ACTION_SEND == action && type != null) {
                try {
                    shareFileOtherApp = true
                    fileUri = intent!!.getParcelableExtra(Intent.EXTRA_STREAM)
                    filepath.add(fileUri.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                    try {
                        filepath.add(fileUri.toString())
                    } catch (e1: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (Intent.ACTION_SEND_MULTIPLE == action && type != null) {
                try {
                    shareFileOtherApp = true
                    fileUrimulti = intent!!.getParcelableArrayListExtra(Intent.EXTRA_STREAM)
                    // With no EXTRA_STREAM list, count stays 0 and the loop below adds nothing.
                    var count = if (fileUrimulti != null) {
                        fileUrimulti!!.size
                    } else {
                        0
                    }
                    if (fileUrimulti != null) {
                        // Caps the copy at five files. For example, seven shared URIs show the
                        // toast, and only indices 0 to 4 are added.
                        if (fileUrimulti!!.size <= 5) {
                            count = fileUrimulti!!.size
                        } else {
                            ContractorApplication.showToast(
                                this,
                                "Select maximum 5 files",
                                true
                            )
                            count = 5
                        }
                    }
                    for (i in 0 until count) {
                        try {
                            filepath.add(fileUrimulti!![i].toString())
                        } catch (e: Exception) {
                            e.printStackTrace()
                            try {
                                filepath.add(fileUrimulti!![i].toString())
                            } catch (e1: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks Firebase for a dynamic link in the launch intent. The check is asynchronous, so the
     * result arrives in the listeners after setData has already run.
     */
    private fun setDeepLink() {
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(this@LauncherActivity.intent)
            .addOnSuccessListener(this@LauncherActivity) { pendingDynamicLinkData ->

                if (pendingDynamicLinkData != null && AppPreferences.isLogin()) {
                    pendingDynamicLinkData.link?.let { deepLink ->
                        id = deepLink.getQueryParameter("id")
                        moduleKey = deepLink.getQueryParameter("module_key")
                        val intent =
                            Intent(this@LauncherActivity, MainActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.putExtra("id", id)
                        intent.putExtra("module_key", moduleKey)
                        startActivity(intent)
                        // finishAffinity closes this activity along with the rest of its task
                        // below MainActivity.
                        finishAffinity()
                    }

                }

            }
            .addOnFailureListener(this@LauncherActivity)
            { e -> Log.w("TAG", "getDynamicLink:onFailure", e) }
    }

    /**
     * Builds the launch intent for the main screens, or falls back to the browser or login screen
     * when the user is not verified.
     */
    private fun setData() {
        // The login JSON is parsed only when ConstantData has no cached preference data. On a warm
        // start with the data already loaded, this whole block is skipped.
        if (ConstantData.LOGIN_PREF_DATA == null) {
            ConstantData.getData(this@LauncherActivity)
            val gson = Gson()
            try {
                ConstantData.loginUserData = gson.fromJson(
                    ConstantData.LOGIN_PREF_DATA.data,
                    LoginUserData::class.java
                )
                // Each ThreadHandler call's result is started at once, so modules, login user and
                // settings are saved off the main thread. Routing below does not wait for them.
                ThreadHandler.saveModulesData(ConstantData.loginUserData!!.data, application!!).start()
                ThreadHandler.saveLoginUser(ConstantData.loginUserData!!.data, application!!).start()
                ThreadHandler.saveSettings(ConstantData.loginUserData!!.data, application!!).start()
                application!!.verify_time_by_employee =
                    ConstantData.loginUserData!!.data.settings.verify_time_by_employee
                application!!.verify_time_by_supervisor =
                    ConstantData.loginUserData!!.data.settings.verify_time_by_supervisor
                application!!.use_gps_for_time_card =
                    ConstantData.loginUserData!!.data.settings.use_gps_for_time_card
                application!!.company_id = application!!.company_id
                application!!.user_id = application!!.user_id
                sharedPreferenceHelper!!.setUserNameForSave(ConstantData.loginUserData!!.data.user.display_name)
                sharedPreferenceHelper!!.setUserIdForSave(application!!.user_id)
                sharedPreferenceHelper!!.setCompanyIdForSave(application!!.company_id)
                application!!.language = ConstantData.loginUserData!!.data.user.language
                application!!.dateFormat = ConstantData.getDateFormate(
                    ConstantData.loginUserData!!.data.settings.getDATE_FORMAT()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val extras = intent.extras
        if (extras != null) {
            try {
                isTimecard = extras.getBoolean("isTimeCard", false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            isTimecard = false
        }


        // Only a verified user reaches MainActivity or OnBoardingActivity. An unverified user is
        // sent to the browser or the login screen.
        if (AppPreferences.getBooleanPref("isVerified")) {
            // An earlier shareImageList is left in place when nothing was shared in this launch.
            if (filepath.size != 0) {
                ConstantData.shareImageList = filepath
            }
            val intent = Intent()
            if (this@LauncherActivity.intent != null) {
                // All extras of the launch intent are carried over before the routing extras below
                // are added, so the routing extras override any with the same key.
                intent.putExtras(this@LauncherActivity.intent)
            }
            // A scheme containing "http" matches both http and https links.
            if (this@LauncherActivity.intent != null && this@LauncherActivity.intent.data != null && this@LauncherActivity.intent.data!!.scheme != null && this@LauncherActivity.intent.data!!
                    .scheme!!.contains("http")
            ) {
                try {
                    val fullUrl = this.intent.data
                    val itemId = fullUrl?.getQueryParameter("id")
                    val key = fullUrl?.getQueryParameter("module_key")
                    if (itemId.isNullOrEmpty() || key.isNullOrEmpty()) {
                        val text = fullUrl.toString()
                        if (text.isNotEmpty()) {
                            intent.putExtra("openBrowser", text)
                        }
                    } else {
                        intent.putExtra("from", true)
                        intent.putExtra("fromPush", true)
                        intent.putExtra("item_id", itemId)
                        intent.putExtra("moduleKey", key)
                    }
                } catch (ex: Exception) {
                    Log.d("TAG", "setData: $ex")
                }
            }
            intent.putExtra("isTimeCard", isTimecard)
            intent.putExtra("shareFileOtherApp", shareFileOtherApp)
            // These fields are still null unless the dynamic-link listener already fired.
            intent.putExtra("id", id)
            intent.putExtra("module_key", moduleKey)
            // CLEAR_TOP with SINGLE_TOP reuses an existing top instance of the target instead of
            // stacking a new one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // MainActivity is chosen when any of the three values counts as empty by
            // BaseActivity.checkIdIsEmpty; onboarding is shown only when all three are present.
            if (BaseActivity.checkIdIsEmpty(loginUser(this).popup_schedule_training)
                || BaseActivity.checkIdIsEmpty(loginUser(this).user_id) || BaseActivity.checkIdIsEmpty(loginUser(this).is_main_admin_user())
            ) {
                intent.setClass(this, MainActivity::class.java)
            } else {
                intent.setClass(this, OnBoardingActivity::class.java)
            }
            android.util.Log.d("login", "setData: launcher")
            startActivity(intent)
            finishAffinity()
        } else {
            // For an unverified user, a web link opens in WebViewActivity, and the launcher
            // returns without finishing itself or showing the login screen.
            if (this@LauncherActivity.intent != null && this@LauncherActivity.intent.data != null && this@LauncherActivity.intent.data!!.scheme != null && this@LauncherActivity.intent.data!!
                    .scheme!!.contains("http")
            ) {
                val link = this@LauncherActivity.intent.data.toString()
                if (link.isNotEmpty()) {
                    openBrowser(
                        link,
                        this@LauncherActivity.resources.getString(R.string.cf_app_name)
                    )
                }
                application!!.updateWidgetNew()

                return
            }
            startActivity(Intent(this@LauncherActivity, UserLoginActivity::class.java))
            finish()
        }
        // The widget is refreshed on every path through setData except the early return above,
        // which refreshes it itself.
        application!!.updateWidgetNew()
    }

    /**
     * Opens the link in the in-app WebViewActivity, passing the link as doc and the page title as
     * title. A failure to start it is only printed.
     */
    private fun openBrowser(link: String, name: String) {
        try {
            val intent = Intent(this@LauncherActivity, WebViewActivity::class.java)
            intent.putExtra("doc", link)
            intent.putExtra("title", name)
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static reference so the companion no longer points at a destroyed activity.
        setInstance(null)
    }
}
