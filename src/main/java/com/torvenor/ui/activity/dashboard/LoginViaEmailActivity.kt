/*
 * Collects an email address or a phone number, checks it on the device, and posts a login request
 * through the shared API service. An intent extra named "code" switches the screen from email mode
 * to phone mode once, in initViews. The isEmail flag set there then decides which field gets focus
 * in onPostCreate, which checks sendEmailOrCode runs, and which request keys are sent. The
 * server's message is always shown as a toast. On a success reply the screen closes, and in phone
 * mode it also opens CellOTPVerificationActivity with the trimmed number.
 */
package com.torvenor.ui.activity.dashboard

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.torvenor.ContractorApplication
import com.torvenor.databinding.LoginViaEmailActivityBinding
import com.torvenor.retrofit.APIService
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.base.OTPBaseActivity
import com.torvenor.ui.fragment.BaseTabFragment
import com.torvenor.ui.popups.DialogHandler
import com.torvenor.utility.ConstantData
import com.torvenor.utility.common.LanguageHelper
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginViaEmailActivity : OTPBaseActivity() {
    var binding: LoginViaEmailActivityBinding? = null
    var languageHelper: LanguageHelper? = null
    var modifyAction: String = ""
    /**
     * Starts true and is only set to false in initViews; every later step reads it.
     */
    var isEmail: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginViaEmailActivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Must be created before initViews, since every label is looked up through it.
        languageHelper = LanguageHelper(this, javaClass)
        initViews()
    }

    private fun initViews() {
        binding!!.textTitle.text = languageHelper!!.getStringFromString("Login via Email")
        binding!!.tvEnterEmail.text = languageHelper!!.getStringFromString("Enter Email")
        binding!!.okbtn.text = languageHelper!!.getStringFromString("Send Email")
        binding!!.llEmail.visibility = View.VISIBLE
        binding!!.llPhone.visibility = View.GONE

        // Only the presence of the extra matters, not its value.
        if (intent.hasExtra("code")) {
            isEmail = false

            binding!!.textTitle.text = languageHelper!!.getStringFromString("Login via Code")
            binding!!.tvEnterEmail.text = languageHelper!!.getStringFromString("Enter Phone")
            binding!!.okbtn.text = languageHelper!!.getStringFromString("Send Code")
            binding!!.llEmail.visibility = View.GONE
            binding!!.llPhone.visibility = View.VISIBLE

            binding!!.etPhone.requestFocus()
            // Posting delays the keyboard call until the main thread has finished its current work
            // on the view.
            binding!!.etPhone.post {
                BaseTabFragment.showKeyboard(this, binding!!.etPhone)
            }
        }else {
            binding!!.etEmail.requestFocus()
            binding!!.etEmail.post {
                BaseTabFragment.showKeyboard(this, binding!!.etEmail)
            }
        }

        // Goes through the overridden onBackPressed, so the keyboard is hidden here too.
        binding!!.cancelbtn.setOnClickListener {
            onBackPressed()
        }

        binding!!.okbtn.setOnClickListener {
            sendEmailOrCode()
        }


    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Requests focus and the keyboard again after creation finishes, using the mode that
        // initViews stored.
        Handler(Looper.getMainLooper()).post {
            if (!isEmail) {
                binding!!.etPhone.requestFocus()
                binding!!.etPhone.post {
                    BaseTabFragment.showKeyboard(this, binding!!.etPhone)
                }
            }else {
                binding!!.etEmail.requestFocus()
                binding!!.etEmail.post {
                    BaseTabFragment.showKeyboard(this, binding!!.etEmail)
                }
            }

        }
    }
    override fun onBackPressed() {
        BaseActivity.hideSoftKeyboard(this)
        super.onBackPressed()
    }
    /**
     * Each failed check shows a toast and returns before startProgressDialog, so bad input never
     * starts a request or leaves a dialog up.
     */
    fun sendEmailOrCode() {
        if (isEmail) {
            if (BaseActivity.checkIsEmpty(binding!!.etEmail)) {
                ContractorApplication.showToast(this, "Please Enter Email", false)
                return

            }

            if (!BaseActivity.checkIsEmpty(binding!!.etEmail)) {
                if (!ConstantData.isEmailValid(binding!!.etEmail.text.toString())) {
                    ContractorApplication.showToast(this, "Please Enter Valid Email", false)
                    return
                }
            }
        }else {
            if (BaseActivity.checkIsEmpty(binding!!.etPhone)) {
                ContractorApplication.showToast(this, "Please Enter Phone", false)
                return
            }

            if (!BaseActivity.checkIsEmpty(binding!!.etPhone)) {
                // Only the length is checked: "98765" is rejected, while any 10 or more characters
                // pass, with no upper bound and no digit check.
                if (binding!!.etPhone.text!!.length < 10) {
                    ContractorApplication.showToast(this, "Please Enter Valid Phone", false)
                    return
                }
            }
        }

        startProgressDialog()

        val mapiService: APIService = getMAPIService()!!
        mapiService.doPostCommon(
            mapOf(
                "op" to "login_user_using_email",
                "login_with" to if (isEmail) "email" else "cell",
                (if (isEmail) "email" else "cell") to (if (isEmail) binding!!.etEmail.text!!.trim() else binding!!.etPhone.text!!.trim()).toString()
            )
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Both callbacks stop the progress dialog first, so it is dismissed on every
                // outcome.
                stopProgressDialog()
                try {
                    if (response.isSuccessful && response.body() != null) {
                        val responseBody = response.body()!!.string()
                        val jsonObject = JSONObject(responseBody)
                        // The message toast is shown before success is checked, so error replies
                        // also show the server's text.
                        ContractorApplication.showToast(this@LoginViaEmailActivity, jsonObject.getString("message").toString(), true)
                        // Success is compared as the string "1". If the "message" or "success" key
                        // is missing, a JSONException is thrown and the catch below turns it into
                        // a generic toast.
                        if (jsonObject.getString("success") == "1") {
                            finish()
                            if (!isEmail) {
                                // This runs after finish(), but the binding can still be read
                                // here, so the trimmed number is passed as the "cell" extra.
                                startActivity(
                                    Intent(
                                        this@LoginViaEmailActivity,
                                        CellOTPVerificationActivity::class.java
                                    ).putExtra("cell", binding!!.etPhone.text!!.trim().toString())
                                )
                            }
                        }
                    } else {
                        ContractorApplication.showToast(this@LoginViaEmailActivity, "Something went wrong", false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContractorApplication.showToast(this@LoginViaEmailActivity, "Something went wrong", false)
                }
            }

            // Network or conversion failures show the throwable's message in an alert, and any
            // exception from showing it is only printed.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                stopProgressDialog()
                try {
                    DialogHandler.showAlertDialog(this@LoginViaEmailActivity, t.message)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })
    }
}
