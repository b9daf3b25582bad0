/*
 * Lets a user set a new password and, once the server accepts it, stores the returned auth token
 * and logs in with it. onCreate binds the views, and initView then sets the API service and calls
 * setListener. setListener wires the eye toggles, a live strength label, save-button validation,
 * and a header text chosen from the "last_login_offset" extra. Save checks the fields locally and
 * only calls doChangePassword when both trimmed entries match. doChangePassword posts both
 * passwords together with the token, user id and company id taken from the launching intent, and
 * on a success reply with a non-empty auth_token it stores the token and a per-email flag before
 * calling loginToViaToken.
 */
package com.torvenor.ui.activity.user_settings

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView

import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.base.OTPBaseActivity
import com.torvenor.ui.popups.DialogHandler
import com.torvenor.ui.views.custom_widget.CustomEditText
import com.torvenor.ui.views.custom_widget.CustomTextView
import com.torvenor.ui.views.custom_widget.LanguageTextView
import com.torvenor.ui.views.custom_widget.LinearEditTextView
import com.torvenor.utility.AppPreferences
import com.torvenor.utility.ConstantData
import com.torvenor.utility.PasswordStrength

import java.util.HashMap
import java.util.Objects

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * View fields stay null until onCreate binds them, and every listener dereferences them with !!,
 * so no handler may run before onCreate has finished.
 */
class ChangePasswordFullActivity : OTPBaseActivity() {
    var let_new_password: LinearEditTextView? = null
    var let_con_password: LinearEditTextView? = null
    var llSave: LinearLayout? = null
    var tvPasswordStrength: CustomTextView? = null
    var tvLabel: LanguageTextView? = null
    var iv_action_black: AppCompatImageView? = null

    /**
     * Each constant combines TYPE_CLASS_TEXT with one variation. isPasswordVisible compares
     * against the whole int, so the eye toggle works only while a field's inputType equals exactly
     * one of these two values.
     */
    val INPUT_TYPE_VISIBLE_PASSWORD = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
    val INPUT_TYPE_HIDDEN_PASSWORD = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.change_password_full)

        let_new_password = findViewById(R.id.let_new_password)
        let_con_password = findViewById(R.id.let_con_password)
        llSave = findViewById(R.id.llSave)
        tvPasswordStrength = findViewById(R.id.tvPasswordStrength)
        tvLabel = findViewById(R.id.tvLabel)
        iv_action_black = findViewById(R.id.iv_action_black)

        initView()
    }

    /**
     * Both steps are guarded. If no view has focus, requireNonNull throws, the exception is
     * printed, and the keyboard is simply left open.
     */
    fun hideSoftKeyboard() {
        var imm: InputMethodManager? = null
        try {
            imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (imm != null) {
            try {
                imm.hideSoftInputFromWindow(Objects.requireNonNull(currentFocus)!!.windowToken, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The API service is set before the listeners are wired, so a save click can never reach
     * doChangePassword before getMAPIService has a value.
     */
    fun initView() {
        setMAPIService(ConstantData.getAPIService(this))
        setListener()
    }

    private fun setListener() {

        // Both fields start hidden, so the closed-eye drawable is shown first to match the hidden
        // input type.
        let_new_password!!.iv_eye
            .setImageDrawable(resources.getDrawable(R.drawable.invisible_eye))
        let_con_password!!.iv_eye
            .setImageDrawable(resources.getDrawable(R.drawable.invisible_eye))

        let_new_password!!.setEyeVisible(true)
        let_con_password!!.setEyeVisible(true)

        // A tap flips the state: a field whose inputType equals the visible type becomes hidden
        // with the closed-eye icon, and any other type becomes visible with the open-eye icon.
        let_new_password!!.setOnEyeClickListener { view ->
            if (isPasswordVisible(let_new_password!!.editText)) {
                let_new_password!!.iv_eye.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.invisible_eye
                    )
                )
                enableInputHiddenPassword(
                    let_new_password!!.editText
                )
            } else {
                let_new_password!!.iv_eye.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.visibility_button
                    )
                )
                enableInputVisiblePassword(
                    let_new_password!!.editText
                )
            }
            // Posting defers the cursor move until the view has handled the new input type, so the
            // cursor ends up after the last character. The try block absorbs a failure such as a
            // null text.
            let_new_password!!.post {
                try {
                    let_new_password!!.editText.setSelection(let_new_password!!.editText.text!!.length)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The strength label follows each edit of the new password only. Empty text hides it, and
        // otherwise it shows the name and colour that PasswordStrength.calculateStrength returns.
        // The confirm field has no such watcher.
        let_new_password!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                if (let_new_password!!.text.isEmpty()) {
                    tvPasswordStrength!!.visibility = View.GONE
                } else {
                    val strength = PasswordStrength.calculateStrength(let_new_password!!.text)
                    tvPasswordStrength!!.visibility = View.VISIBLE
                    tvPasswordStrength!!.text = strength.name
                    tvPasswordStrength!!.setTextColor(strength.color)
                }
            }
        })

        // This is the same visibility toggle as the new-password field, applied to the confirm
        // field.
        let_con_password!!.setOnEyeClickListener { view ->
            if (isPasswordVisible(let_con_password!!.editText)) {
                let_con_password!!.iv_eye.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.invisible_eye
                    )
                )
                enableInputHiddenPassword(
                    let_con_password!!.editText
                )
            } else {
                let_con_password!!.iv_eye.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.visibility_button
                    )
                )
                enableInputVisiblePassword(
                    let_con_password!!.editText
                )

            }
            let_con_password!!.post {

                try {
                    let_con_password!!.editText.setSelection(let_con_password!!.editText.text!!.length)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        iv_action_black?.setOnClickListener {
            onBackPressed()
        }

        // Checks run in a fixed order: both fields blank gives the required-fields toast, and a
        // blank new password alone gives its own prompt. Next, a new password under 8 characters
        // or one failing isValidPassword gets the rule toast, then a blank confirm field gets its
        // prompt, and only then are the two values compared. The length check counts untrimmed
        // text, so "abc1234 " passes it as 8 characters.
        llSave!!.setOnClickListener {
            BaseActivity.hideSoftKeyboardRunnable(this)

            // This trim drops every leading and trailing character at or below a space, control
            // characters included, so a field holding only spaces counts as empty.
            if((let_new_password!!.text!!.toString().trim { it <= ' ' }.length==0)){

                if((let_con_password!!.text!!.toString().trim { it <= ' ' }.length==0)){
                    ContractorApplication.showToast(
                        this,
                        getString(R.string.plz_enter_all_req_fields),
                        true
                    )
                }else{
                    ContractorApplication.showToast(
                        this,
                        "Please Enter New Password",
                        true
                    )
                }
            } else if (let_new_password!!.text!!.length<8||!(PasswordStrength.isValidPassword(let_new_password!!.text))){
                ContractorApplication.showToast(
                    this,
                    getString(R.string.new_password_must_be_at_least_8_characters_and_alphanumeric),
                    true
                )
            }else if((let_con_password!!.text!!.toString().trim { it <= ' ' }.length==0)){
                ContractorApplication.showToast(
                    this,
                    "Please Enter Confirm Password",
                    true
                )
            }else {

                val new_pass=let_new_password!!.text.toString().trim { it <= ' ' }
                val confirm_pass=let_con_password!!.text.toString().trim { it <= ' ' }

                // The comparison uses the trimmed values, so "abc12345" and " abc12345 " count as
                // a match and the save proceeds.
                if(!new_pass.equals(confirm_pass)){
                    ContractorApplication.showToast(
                        this,
                        "New Password & Confirm Password does not match. Please try again",
                        true
                    )
                }else{
                    doChangePassword()
                }
            }
        }

        // Only an extra equal to "0" gives the easy-to-remember prompt. A missing extra or any
        // other value shows the security-reset message instead.
        if (intent.hasExtra("last_login_offset")&& intent.getStringExtra("last_login_offset").equals("0")){
            tvLabel!!.text = ("Enter a new password that will be easy to remember but not weak enough for others to guess")
        }else{
            tvLabel!!.text = ("We've enhanced our security measures and are requiring each user to reset their password to meet the new requirements\nPlease reset your password to proceed further")
        }
    }

    private fun isPasswordVisible(editText: CustomEditText): Boolean {

        return editText.inputType == INPUT_TYPE_VISIBLE_PASSWORD
    }

    /**
     * Setting a password input type can switch the font to monospace, so the current typeface is
     * saved and put back to keep the field's custom font.
     */
    private fun enableInputVisiblePassword(editText: CustomEditText) {
        val typeface = editText.typeface
        editText.inputType = INPUT_TYPE_VISIBLE_PASSWORD
        editText.typeface = typeface
    }

    private fun enableInputHiddenPassword(editText: CustomEditText) {
        val typeface = editText.typeface
        editText.inputType = INPUT_TYPE_HIDDEN_PASSWORD
        editText.typeface = typeface
    }

    /**
     * The progress dialog opened here is closed in both onResponse and onFailure, so every outcome
     * dismisses it.
     */
    fun doChangePassword() {
        startProgressDialog()

        val new_pass = BaseActivity.getText(let_new_password)
        val confirm_pass = BaseActivity.getText(let_con_password)
        val `object` = HashMap<String, String>()
        // The op and is_from_login values are fixed. Any missing intent extra is sent as an empty
        // string rather than being left out of the map.
        `object`["op"] = "update_user_password_forcefully"
        `object`["new_pw"] = new_pass!!
        `object`["conf_pw"] = confirm_pass!!
        `object`["is_from_login"] = "1"
        `object`["otp_token"] = ((intent.getStringExtra("password_token")) ?: "").toString()
        `object`["user_id"] = ((intent.getStringExtra("user_id")) ?: "").toString()
        `object`["company_id"] = ((intent.getStringExtra("company_id")) ?: "").toString()

        // This relies on initView having already set the API service, because the !! throws if it
        // is null.
        getMAPIService()!!.forcePasswordUpdate(`object`)
            .enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    stopProgressDialog()
                    // A failed status or an empty body only closes the dialog and shows nothing
                    // further.
                    if (response.isSuccessful && response.body() != null) {
                        val authorization_key_requestResponse =
                            JSONObject(response.body()!!.string())
                        // The login path runs only when "success" is "1" and auth_token is present
                        // and non-empty. A success reply without a token finishes without any
                        // further action.
                        if (authorization_key_requestResponse.getString("success") == "1") {
                            if (authorization_key_requestResponse.has("auth_token") && authorization_key_requestResponse.getString(
                                    "auth_token"
                                ).isNotEmpty()
                            ) {
                                // The token is stored first, then the flag, and loginToViaToken is
                                // called last.
                                AppPreferences.setStringPref(
                                    "auth_token",
                                    authorization_key_requestResponse.getString("auth_token")
                                )
                                try {
                                    // The flag key is "one_time_login" followed by the email
                                    // extra, so an email of "x" gives "one_time_loginx", and a
                                    // missing extra gives "one_time_loginnull".
                                    AppPreferences.setBoolPref(
                                        "one_time_login" + intent.getStringExtra(
                                            "email"
                                        ), true
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                loginToViaToken()
                            }
                        } else {
                            // The server's message is shown in an alert. If reading the message or
                            // showing the dialog fails, the error is swallowed.
                            try {
                                DialogHandler.showAlertDialog(
                                    this@ChangePasswordFullActivity,
                                    authorization_key_requestResponse.getString("message").toString()
                                )
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                }

                // On a transport failure, ConstantData.ErrorMessage is left to report the error to
                // the user.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    stopProgressDialog()
                    ConstantData.ErrorMessage(this@ChangePasswordFullActivity, t)
                }
            })
    }

    /**
     * The header back arrow also calls this method. It closes the keyboard and finishes the
     * activity without calling the superclass method.
     */
    override fun onBackPressed() {
        hideSoftKeyboard()
        finish()


    }
    /**
     * The keyboard is hidden whenever the screen pauses, including when the user leaves without
     * saving.
     */
    override fun onPause() {
        super.onPause()
        BaseActivity.hideSoftKeyboardRunnable(this)
    }
}
