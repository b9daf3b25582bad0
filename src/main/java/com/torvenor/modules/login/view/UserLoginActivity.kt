/*
 * Runs the sign-in screen: it wires the form to LoginViewModel, reacts to each login state the
 * view model emits, and ends by sending the user to onboarding or the main screen. A Success state
 * carries a LoginModel whose screenType picks the next step: change password, OTP verification, a
 * send-verification sheet, nothing, or finishing the login. Screens started through otpLauncher
 * report back to that launcher, and a returned OK or password_changed flag restarts the final
 * login through doLoginUser. That final path runs LoginManager, checks the subscription, may copy
 * demo data over the API, then redirects. One shared dialog field holds the loader, so whichever
 * branch ends a step hides the loader an earlier step showed.
 */
package com.torvenor.modules.login.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.common.addClearErrorForPasswordTextWatcher
import com.torvenor.common.addClearErrorTextWatcher
import com.torvenor.common.hideLoaderDialog
import com.torvenor.common.hideSoftKeyboard
import com.torvenor.common.isInternetAvailable
import com.torvenor.common.isOpenRecently
import com.torvenor.common.showLoaderDialog
import com.torvenor.common.showTopToast
import com.torvenor.common.ResponseErrorViewState
import com.torvenor.data.interfaces.QATeam
import com.torvenor.data.local.CFDatabase
import com.torvenor.data.local.LanguageFactory
import com.torvenor.data.services.MyFirebaseMessagingService
import com.torvenor.databinding.ActivityUserLoginBinding
import com.torvenor.model.LoginUserData
import com.torvenor.model.MessageModel
import com.torvenor.modules.changepassword.view.ChangePasswordActivity
import com.torvenor.modules.forgotpassword.view.ForgotPasswordBottomSheet
import com.torvenor.modules.login.model.LoginModel
import com.torvenor.modules.login.viewmodel.LoginViewModel
import com.torvenor.modules.loginviacode.view.LoginViaCodeBottomSheet
import com.torvenor.modules.loginviaemail.view.LoginViaEmailBottomSheet
import com.torvenor.modules.otpverification.view.OtpVerifyActivity
import com.torvenor.modules.sendverification.view.SendVerificationBottomSheet
import com.torvenor.modules.timecard.ConnectivityReceiver
import com.torvenor.obj.LoginManager
import com.torvenor.obj.loginUser
import com.torvenor.retrofit.APIService
import com.torvenor.ui.activity.WebViewActivity
import com.torvenor.ui.activity.dashboard.MainActivity
import com.torvenor.ui.activity.onbording.OnBoardingActivity
import com.torvenor.ui.base.BaseActivity
import com.torvenor.utility.AppPreferences
import com.torvenor.utility.ConstantData
import com.torvenor.utility.MyBuildConfig
import com.torvenor.utility.ToastType
import com.torvenor.viewmodel.LanguageViewModel
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserLoginActivity : AppCompatActivity(), View.OnClickListener, SendVerificationBottomSheet.Host {

    lateinit var binding: ActivityUserLoginBinding
    lateinit var viewModel: LoginViewModel
    /**
     * The loader currently on screen; each branch that shows a loader overwrites it, and each
     * branch that ends a step hides or dismisses it through this reference.
     */
    var dialog: Dialog? = null
    var application: ContractorApplication? = null
    /**
     * Used by copyDemoData to send the copy_demo_data request.
     */
    var mAPIService: APIService? = null

    // Launcher for the OTP verification and change password screens
    private lateinit var otpLauncher: ActivityResultLauncher<Intent>

    private lateinit var connectivityReceiver: ConnectivityReceiver

    /**
     * instance and isActive are set in initView and cleared in onDestroy, so while this screen
     * exists they point at it and read true.
     */
    companion object {
        var instance: UserLoginActivity? = null
        var isActive: Boolean = false
    }


    /**
     * The order matters: initView creates viewModel, which the text watchers and the observer both
     * read, and setupTextWatchers registers otpLauncher, which the observer's branches later
     * launch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView();
        setupTextWatchers();
        observeViewModel();
        registerConnection();
    }

    private fun initView() {
        isActive = true
        // The cast throws if the application class is anything other than ContractorApplication;
        // the field is later dereferenced with !! in onClick and handleLoginResponse.
        application = applicationContext as ContractorApplication
        instance = this
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        mAPIService = ConstantData.getAPIService(this)
        // Starts with showQATeam set to false on every creation of the screen.
        viewModel.showQATeam.value = false
    }

    // QA spinner that logs in with the token of the selected team
    private fun setByPassLogin() {
        val teamKeys: List<String> = listOf("Select QA Team") + QATeam.entries.map { it.name }

        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, teamKeys)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        binding.qaTeamSpinner.adapter = adapter

        binding.qaTeamSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == 0) return
                val selectedKey = teamKeys[position]
                val credentials = QATeam.valueOf(selectedKey).credentials
                dialog = this@UserLoginActivity.showLoaderDialog()
                AppPreferences.setStringPref("auth_token", credentials)
                viewModel.doAuthenticationStep3()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun registerConnection() {
        connectivityReceiver = ConnectivityReceiver()
        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    private fun setupTextWatchers() {
        // Each editor gets a watcher bound to its own error field in the view model, so typing in
        // the username box only touches emailError and typing in the password box only touches
        // passwordError.
        binding.etUsername.editText?.addClearErrorTextWatcher(viewModel.emailError)
        binding.etPassword.editText?.addClearErrorForPasswordTextWatcher(viewModel.passwordError)

        // The Done key on the password field acts like tapping the login button; returning true
        // consumes the action, and false leaves any other IME action to the default handling.
        binding.etPassword.editText?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftKeyboard(v)
                binding.btnLogin.performClick()
                true
            } else {
                false
            }
        }

        // The Activity Result API requires registration before the activity is started, which is
        // why this runs from onCreate rather than when a screen is first launched.
        otpLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val isPasswordChanged = result.data?.getBooleanExtra("password_changed", false) ?: false
            // Either a RESULT_OK or a password_changed extra set to true counts as completion, so
            // a screen that returns another result code but reports a changed password still leads
            // to the final login.
            if (result.resultCode == RESULT_OK || isPasswordChanged) {
                dialog = this.showLoaderDialog()
                doLoginUser()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.loginViewState.observe(this) { res ->
            when (res) {
                is ResponseErrorViewState.Loading -> {
                    hideSoftKeyboard()
                    dialog = this.showLoaderDialog()
                }

                is ResponseErrorViewState.Success -> {
                    val loginModel = res.response as LoginModel
                    when (loginModel.screenType) {
                        // Type 1 opens the change-password screen with pass_token and
                        // last_login_offset; is_from_login is passed as 1.
                        1 -> {
                            dialog?.let { hideLoaderDialog(it) }
                            val intent = Intent(this, ChangePasswordActivity::class.java).apply {
                                putExtra("password_token", loginModel.data?.pass_token)
                                putExtra("last_login_offset", loginModel.data?.last_login_offset)
                                putExtra("is_from_login", 1)
                            }
                            otpLauncher.launch(intent)
                        }

                        // Type 2 shows the response message as a success toast when it is present,
                        // then opens OTP verification with the entered username and the masked
                        // contacts, origin and tokens from the response.
                        2 -> {
                            dialog?.let { hideLoaderDialog(it) }
                            if (loginModel.message.isNotNullAndEmpty()) {
                                this.showTopToast(
                                    loginModel.message,
                                    ToastType.SUCCESS,
                                    0
                                )
                            }
                            val intent = Intent(this, OtpVerifyActivity::class.java).apply {
                                putExtra("username", viewModel.username.value ?: "")
                                putExtra("receiver", loginModel.message)
                                putExtra("en_token", loginModel.data?.en_token)
                                putExtra("origin", loginModel.data?.final_origin)
                                putExtra("mask_cell", loginModel.data?.mask_cell)
                                putExtra("mask_email", loginModel.data?.mask_email)
                                putExtra("need_choice", loginModel.data?.need_choice)
                                putExtra("password_token", loginModel.data?.pass_token)
                                putExtra("login_2fa", loginModel.data?.login_2fa)
                            }
                            otpLauncher.launch(intent)
                        }

                        // Type 3 asks the user where to send a code; the sheet reports the choice
                        // back through onOriginSelect, where step 2 is sent.
                        3 -> {
                            dialog?.let { hideLoaderDialog(it) }
                            val title = getString(R.string.txt_send_verification_code)
                            val receiver1 = loginModel.data?.mask_email ?: ""
                            val receiver2 = loginModel.data?.mask_cell ?: ""
                            SendVerificationBottomSheet(title, receiver1, receiver2).also {
                                it.show(supportFragmentManager, it.tag)
                            }
                        }

                        // Type 4 only hides the loader and leaves the user on this screen.
                        4 -> {
                            dialog?.let { hideLoaderDialog(it) }
                        }

                        else -> {
                            doLoginUser()
                        }

                    }
                }

                is ResponseErrorViewState.Error -> {
                    dialog?.let { hideLoaderDialog(it) }
                    this.showTopToast(res.errorMessage, ToastType.ERROR, 0)
                }

                is ResponseErrorViewState.Nothing -> {}
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnCreateAccount -> {
                // Without a connection the sign-up page is not opened and an error toast explains
                // why.
                if (!application!!.isInternetAvailable()) {
                    showTopToast(
                        "No internet connection. Please check your network.",
                        ToastType.ERROR,
                        0
                    )
                    return
                }
                openBrowser(MyBuildConfig.SIGN_UP_URL, "Try it Free")
            }

            R.id.txt_code -> {
                // Each of the three sheet entries returns early when isOpenRecently() reports
                // true, so the sheet is not shown for that tap.
                if (isOpenRecently()) return
                // The sheet receives ::openOtp as its continuation, so its result comes back to
                // openOtp on this activity.
                val bottomSheet = LoginViaCodeBottomSheet.newInstance(binding.txtCode, ::openOtp)
                bottomSheet.show(supportFragmentManager, bottomSheet.tag)
            }

            R.id.txt_email -> {
                if (isOpenRecently()) return
                val bottomSheet = LoginViaEmailBottomSheet.newInstance(binding.txtEmail)
                bottomSheet.show(supportFragmentManager, bottomSheet.tag)
            }

            R.id.txt_forgot_password -> {
                if (isOpenRecently()) return
                val bottomSheet = ForgotPasswordBottomSheet.newInstance(binding.root)
                bottomSheet.show(supportFragmentManager, bottomSheet.tag)
            }

            R.id.txt_privacy_policy -> {
                // Tries an external viewer first; if starting it throws, for example because no
                // app handles ACTION_VIEW, the same page opens in the in-app WebViewActivity.
                try {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://vendor-site.example/privacy-policy/")
                    }
                    startActivity(intent)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    this.openBrowser(
                        "https://vendor-site.example/privacy-policy/",
                        "Privacy Policy"
                    )
                }
            }
        }
    }

    override fun onOriginSelect(type: Int) {
        // The id chosen in the sheet goes back as step 2, together with the en_token of the
        // response that opened it. A missing token is sent as an empty string.
        val loginModel = (viewModel.loginViewState.value as? ResponseErrorViewState.Success)?.response as? LoginModel
        viewModel.doAuthenticationStep2(type, loginModel?.data?.en_token ?: "")
    }

    // The login-via-code sheet's next step; a sheet Android made anew after a rotation calls it here.
    fun openOtp(mobile: String, maskCell: String, otpSentTo: String) {
        val intent = Intent(this, OtpVerifyActivity::class.java).apply {
            putExtra("cell", mobile)
            putExtra("mask_cell", maskCell)
            putExtra("receiver", otpSentTo)
            // The origin is fixed to cell and is_via_code is set, whereas the screenType 2 path
            // passes the origin from the server's final_origin.
            putExtra("origin", "cell")
            putExtra("is_via_code", true)
        }
        otpLauncher.launch(intent)
    }

    @Suppress("SameParameterValue")
    private fun openBrowser(link: String, title: String) {
        try {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("doc", link)
            intent.putExtra("title", title)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The LanguageViewModel is built with a factory over the database's languageDao, and the login
     * runs with isEnglish set to true. The callback sends a non-null result to
     * handleLoginResponse; a null result only hides the loader, so the user stays on this screen.
     */
    private fun doLoginUser() {
        val db = CFDatabase.getInstance(this)
        val languageViewModel: LanguageViewModel = ViewModelProvider(
            this, LanguageFactory(db.languageDao())
        )[LanguageViewModel::class.java]

        LoginManager.loginWithLanguageSetup(
            languageViewModel = languageViewModel,
            isEnglish = true,
            context = this
        ) { updateModel ->
            if (updateModel != null) {
                handleLoginResponse(updateModel)
            } else {
                // No login data came back: hide the loader here
                dialog?.let { hideLoaderDialog(it) }
            }
        }
    }

    private fun handleLoginResponse(updateModel: LoginUserData) {
        // success must be the string "1"; any other value hides the loader and shows the response
        // message as an error toast.
        if (updateModel.success == "1") {
            // A user with a non-empty paddle_subscription_id whose subscription_status is
            // Cancelled, in any letter case, gets an alert with subscription_expire_message and no
            // navigation; the return skips all the login bookkeeping below.
            if (updateModel.data?.user?.paddle_subscription_id != null
                && updateModel.data.user.paddle_subscription_id?.isNotEmpty() == true
            ) {
                if (updateModel.data.user.subscription_status.equals(
                        "Cancelled",
                        ignoreCase = true
                    )
                ) {
                    dialog?.dismiss()
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(resources.getString(R.string.cf_app_name))
                    builder.setMessage(updateModel.subscription_expire_message)
                    builder.setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
                    builder.show()
                    return
                }
            }
            // From here the login is accepted: a User Login event is tracked and the push token is
            // sent to the server.
            application!!.cleverTapEventTracking(null, "User Login")
            MyFirebaseMessagingService.updateTokenServer(this)
            // When login_2fa is "2", a one_time_login flag stored under a key built from the
            // username is reset to false; for username jdoe the key is one_time_login + jdoe.
            if (updateModel.data.user.login_2fa == "2" && AppPreferences.getBooleanPref("one_time_login" + updateModel.data.user.username)) {
                AppPreferences.setBoolPref(
                    "one_time_login" + updateModel.data.user.username,
                    false
                )
            }
            // need_copy_demo_data of "1", in any case, routes through the demo data copy before
            // going home; null or any other value goes home at once.
            if (updateModel.need_copy_demo_data != null && updateModel.need_copy_demo_data.equals(
                    "1", ignoreCase = true
                )
            ) {
                copyDemoData(updateModel, updateModel.message)
            } else {
                redirectToHome(updateModel)
            }
        } else {
            dialog?.let { hideLoaderDialog(it) }
            this.showTopToast(updateModel.message, ToastType.ERROR, 0)
        }
    }

    /**
     * Sends copy_demo_data with the user's and company's ids and the two copy settings from
     * company_settings, and hands msg on to the success toast. Only a successful response whose
     * body has success "1" continues to redirectToHome; an unsuccessful response or null body just
     * hides the loader and stays on this screen.
     */
    private fun copyDemoData(loginUserData: LoginUserData, msg: String) {
        val params = HashMap<String, String>()
        params["op"] = "copy_demo_data"
        params["user_id"] = loginUserData.data.user.user_id
        params["company_id"] = loginUserData.data.user.company_id
        try {
            params["copy_from_company"] =
                loginUserData.data.company_settings.getCopy_from_company()
            params["copy_s3_files"] = loginUserData.data.company_settings.getCopy_s3_files()

            val updateCall = mAPIService!!.copy_demo_data(params)
            updateCall.enqueue(object : Callback<MessageModel?> {
                override fun onResponse(call: Call<MessageModel?>, response: Response<MessageModel?>) {
                    dialog?.let { hideLoaderDialog(it) }
                    // Both callbacks hide the loader first, so it is gone whatever the outcome.
                    if (response.isSuccessful && response.body() != null) {
                        try {
                            val updateModel: MessageModel = response.body()!!
                            if (updateModel.success.equals("1", ignoreCase = true)) {
                                ContractorApplication.showToast(this@UserLoginActivity, msg, true)
                                redirectToHome(loginUserData)
                            } else {
                                val builder = AlertDialog.Builder(this@UserLoginActivity)
                                builder.setTitle(resources.getString(R.string.cf_app_name))
                                builder.setMessage(updateModel.message)
                                builder.setPositiveButton("Ok") { dialog1: android.content.DialogInterface, _: Int -> dialog1.dismiss() }
                                builder.show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Network or conversion failures are passed to showErrorToast as the Throwable.
                override fun onFailure(call: Call<MessageModel?>, t: Throwable) {
                    dialog?.let { hideLoaderDialog(it) }
                    ContractorApplication.showErrorToast(this@UserLoginActivity, t)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Marks the user as verified in preferences and builds the intent for the next screen. The
     * isTimeCard flag received by this screen is copied through, LoggedIn is always true, and
     * showCompanyPopup is added only when is_company_type_popup equals "1".
     */
    private fun redirectToHome(loginUserData: LoginUserData?) {
        dialog?.let { hideLoaderDialog(it) }
        AppPreferences.setBoolPref("isVerified", true)
        val intent = Intent()
        intent.putExtra("isTimeCard", this.intent.getBooleanExtra("isTimeCard", false))
        intent.putExtra("LoggedIn", true)
        if (loginUserData != null && loginUserData.data.settings.is_company_type_popup.equals("1")) {
            intent.putExtra("showCompanyPopup", true)
        }
        // OnBoardingActivity is chosen only when checkIdIsEmpty returns false for all three values
        // from loginUser: popup_schedule_training, user_id and is_main_admin_user(); if any one of
        // them fails, MainActivity opens instead.
        intent.setClass(
            this, if ((!BaseActivity.checkIdIsEmpty(loginUser(this).popup_schedule_training)
                        && !BaseActivity.checkIdIsEmpty(loginUser(this).user_id)
                        && !BaseActivity.checkIdIsEmpty(loginUser(this).is_main_admin_user()))
            ) OnBoardingActivity::class.java else MainActivity::class.java
        )
        startActivity(intent)
        // Finishes this activity and every activity below it in the task, so going back does not
        // return to the login screen.
        finishAffinity()
    }


    override fun onDestroy() {
        super.onDestroy()
        instance = null
        isActive = false
        // Pairs with registerConnection in onCreate.
        unregisterReceiver(connectivityReceiver)
    }
}
