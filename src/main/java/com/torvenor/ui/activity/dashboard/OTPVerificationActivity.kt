/*
 * Runs the second-factor step of login: it takes the login context from intent extras, shows where
 * the code was sent, holds off resending for a 60-second countdown, and submits the typed code.
 * When the countdown ends, a resend either asks the user to pick email or mobile, through a bottom
 * sheet and the selection endpoint, or repeats the identification request with the stored
 * credentials. jsonObject is the shared state. A successful credential resend replaces it,
 * updateText reads its masked addresses, and each verify or selection request sends its en_token.
 * A successful verify either opens the password-change screen or stores an auth token and calls
 * loginToViaToken.
 */
package com.torvenor.ui.activity.dashboard

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.databinding.ActivityOtpVerificationBinding
import com.torvenor.ui.activity.user_settings.ChangePasswordFullActivity
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.base.OTPBaseActivity
import com.torvenor.ui.popups.ActionBottomDialogFragment
import com.torvenor.ui.popups.DialogHandler
import com.torvenor.ui.views.ActionView
import com.torvenor.utility.AppPreferences
import com.torvenor.utility.ConstantData
import com.otpview.OTPListener
import java.util.Locale
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OTPVerificationActivity : OTPBaseActivity() {
    var isRemember: Boolean = false
    /**
     * Set in onCreate; every later access uses !!, so nothing here may run before onCreate has
     * inflated the layout.
     */
    var binding: ActivityOtpVerificationBinding? = null
    /**
     * Server payload from the previous login step. Code below expects en_token, final_origin,
     * mask_email and mask_cell keys, and getString throws JSONException for any that is missing.
     */
    lateinit var jsonObject: JSONObject
    /**
     * Channel the code went to: "email" or "cell" (case-insensitive) picks the message in
     * updateText, and any other value gives the generic prompt.
     */
    lateinit var which: String
    lateinit var email: String
    lateinit var password: String
    /**
     * Kept so a restart can cancel the running timer and onDestroy can stop ticks after the views
     * are gone.
     */
    private var countDownTimer: CountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtpVerificationBinding.inflate(
            layoutInflater
        )
       setContentView(binding!!.getRoot())
        setToolbar()
        initViews()
    }

    override fun onDestroy() {
        // Cancels before super so no onTick or onFinish touches binding on a destroyed activity.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    private fun initViews() {
        // Must be set before any resend or verify request, since those dereference mAPIService
        // with !!.
        setMAPIService(ConstantData.getAPIService())
        // email, jsonObject, password and which are required extras; a missing one throws on the
        // !! and the screen fails to open.
        email = intent.getStringExtra("email")!!
        jsonObject = JSONObject(intent.getStringExtra("jsonObject")!!)
        password = intent.getStringExtra("password")!!
        which = intent.getStringExtra("which")!!
        isRemember = intent.getBooleanExtra("isRemember", false)
        // Preselects the second-factor radio button; any other value leaves none checked, and
        // verifyOTP then sends an empty mfa.
        when (intent.getStringExtra("login_2fa")) {
            "1" -> binding!!.rbFirst.isChecked = true
            "2" -> binding!!.rbSecond.isChecked = true
            "3" -> binding!!.rbThird.isChecked = true
        }
        binding!!.tvResend.setOnClickListener{
             val value= binding!!.tvResend.text.toString()
            // During the countdown the text reads like "Resend(42s)", so only the "Resend" set by
            // onFinish passes this check and clicks before then do nothing.
            if (value.equals("resend",true)){
                // "both" is compared case-sensitively here, while the resend response below
                // lowercases it first. A missing or empty final_origin makes the click do nothing.
                if ((jsonObject.has("final_origin")&&jsonObject.getString("final_origin").equals("both"))){
                    getActionMenu(jsonObject)
                }else if (jsonObject.has("final_origin")){
                    if (jsonObject.getString("final_origin").isNotEmpty()){
                        // Switches to the server's single channel before resending, so the prompt
                        // names the right masked address.
                        which=jsonObject.getString("final_origin")
                        updateText()
                        resend(email, password)


                    }
                }
            }
        }
        updateText()
        binding!!.otpView.setOtpListener(object : OTPListener {
            // Fires once every OTP box is filled, so a full code is submitted without pressing the
            // verify button.
            override fun onOTPComplete(otp: String) {
                BaseActivity.hideSoftKeyboardRunnable(this@OTPVerificationActivity)
                verifyOTP(otp)
            }

            override fun onInteractionListener() {
            }
        })
        // Started at once, so resending stays blocked for the first 60 seconds after the screen
        // opens.
        startCounter()

binding!!.llVerify.setOnClickListener{
   // Submits whatever has been typed; verifyOTP rejects fewer than 5 characters with a toast.
   verifyOTP(binding!!.otpView.otp.toString())
}

        // Posted so the focus request runs after the OTP view has been laid out.
        binding!!.otpView.post{
            binding!!.otpView.requestFocusOTP()
        }
    }
    fun updateText() {
       if (which.equals("email",true)){
           binding!!.tvSMSText.text="We've sent a 6-character code to " +jsonObject.getString("mask_email")+" \nThe code expires shortly, so please enter it soon."

       } else if (which.equals("cell",true)){
           binding!!.tvSMSText.text="We've sent a 6-character code to " +jsonObject.getString("mask_cell")+" \nThe code expires shortly, so please enter it soon."

       }else{
        binding!!.tvSMSText.text="Enter the verification code"

       }
    }

    /**
     * Restarts a 60-second countdown with 1-second ticks. It resets the bold typeface from a
     * previous finish and cancels any running timer, so two timers never write to tvResend.
     */
    fun startCounter() {
        binding!!.tvResend.setTypeface(binding!!.tvResend.getTypeface(), Typeface.NORMAL)
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                binding!!.tvResend.setText(formatTimespan(millisUntilFinished))
                binding!!.tvResend.setTextColor(
                    ContextCompat.getColor(
                        this@OTPVerificationActivity,
                        R.color.default_text_hint_color
                    )
                )
            }

            // Sets exactly "Resend", the text the tvResend click handler checks for before
            // allowing a resend.
            override fun onFinish() {
                binding!!.tvResend.setText("Resend")
                binding!!.tvResend.setTextColor(
                    ContextCompat.getColor(
                        this@OTPVerificationActivity,
                        R.color.colorPrimary
                    )
                )
                binding!!.tvResend.setTypeface(binding!!.tvResend.getTypeface(), Typeface.BOLD)
            }
        }.start()
    }

    /**
     * Shows only the remaining seconds, wrapped to two digits. For example, 42,300 ms gives second
     * 42 and "Resend(42s)", and 61,000 ms would give 61 % 60 = 1 and "Resend(01s)", but the
     * 60-second timer never passes more than 60,000.
     */
    fun formatTimespan(timespan: Long): String {
        var second = 0.toLong()
        var minute = 0.toLong()
        var hour = 0.toLong()
        second = timespan / 1000
        minute = second / 60
        if (minute >= 60) hour = minute / 60
        second = second % 60
        return String.format(Locale.US, "Resend(%02ds)", second)
    }

    private fun setToolbar() {

        binding!!.ivActionBlack.setOnClickListener(View.OnClickListener { onBackPressed() })
    }
    fun getActionMenu(jsonObject: JSONObject ) {
        val actionList: ArrayList<ActionView?> = ArrayList<ActionView?>()
        // Takes the otp_option actions and puts the matching masked address under the email and
        // mobile labels, so the user can see where each choice sends the code.
        val listAction: ArrayList<ActionView?> = ActionView.getActionList(ActionView.ModuleClass.otp_option)
        for (i in listAction.indices) {
            if (listAction[i]?.getId()==ActionView.ActionId.otp_email.id)
                listAction[i]?.setActionName("Email\n"+jsonObject?.getString("mask_email"))
            if (listAction[i]?.getId()==ActionView.ActionId.otp_mobile.id)
                listAction[i]?.setActionName("Mobile\n"+jsonObject?.getString("mask_cell"))
            actionList.add(listAction[i])
        }
        val actionBottomDialogFragment: ActionBottomDialogFragment = ActionBottomDialogFragment("Send Verification code to (select one)...",actionList, ActionBottomDialogFragment.ActionClickListener { view ->
            val id: Int = view.id
            if (id==ActionView.ActionId.otp_email.id) {
                resend(jsonObject,"email")
            } else if (id==ActionView.ActionId.otp_mobile.id) {
                resend(jsonObject,"cell")
            }

        })
        actionBottomDialogFragment.show(supportFragmentManager, javaClass.name)
    }

    /**
     * Repeats the identification request with the stored credentials. On success it adopts the new
     * payload, then either asks for a channel when final_origin is "both" or restarts the
     * countdown with the server's message.
     */
    fun resend(email: String, password: String) {

        startProgressDialog()
        mAPIService!!.get_identification("get_identification", email, password,"1").enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                stopProgressDialog()
                try {
                    // An unsuccessful HTTP status or empty body ends here with the progress dialog
                    // closed and no message shown.
                    if (response.isSuccessful && response.body() != null) {
                        val responseString = response.body()!!.string()
                        // A successful response replaces jsonObject, so later verifyOTP calls send
                        // its en_token and updateText reads its mask_email or mask_cell.
                        val jObj = JSONObject(responseString)
                        if (jObj.getString("success").equals("1")) {
                            jsonObject = jObj
                            if (jsonObject.getString("final_origin").lowercase().equals("both")) {
                              getActionMenu(jsonObject)
                            }else{
                                 // An empty final_origin leaves the countdown stopped, so tvResend
                                 // keeps its "Resend" text.
                                 if (jsonObject.getString("final_origin").isNotEmpty()) {
                                     startCounter()
                                     ContractorApplication.showToast(this@OTPVerificationActivity, jsonObject.getString("message").toString(),true)

                                 }

                            }

                       }else{
                            DialogHandler.showAlertDialog(
                                this@OTPVerificationActivity,
                                jObj.getString("message").toString()
                            )
                        }
                    }
                } catch (e: Exception) {
                    // JSON errors, including missing success, message or final_origin keys, are
                    // only logged here, and the user sees no alert.
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                stopProgressDialog()
                try {
                    DialogHandler.showAlertDialog(
                        this@OTPVerificationActivity,
                        t.message
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Asks the server to send a code by the chosen channel, identified by obj's en_token. The
     * parameter which shadows the field of the same name.
     */
    fun resend(obj: JSONObject,which: String) {
        startProgressDialog()
        mAPIService!!.get_identification_selection("get_identification_selection",which,email,obj.getString("en_token")).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                stopProgressDialog()
                try {
                    if (response.isSuccessful && response.body() != null) {
                        val responseString = response.body()!!.string()
                        val jObj = JSONObject(responseString)
                        if (jObj.getString("success").equals("1")) {
                            // The field changes only after the server accepts, so the prompt and
                            // countdown refer to the channel that was actually used.
                            this@OTPVerificationActivity.which = which
                            updateText()
                            startCounter()
                            ContractorApplication.showToast(this@OTPVerificationActivity, jObj.getString("message").toString(),true)

                        }else{
                            DialogHandler.showAlertDialog(
                                this@OTPVerificationActivity,
                                jObj.getString("message").toString()
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                stopProgressDialog()
                try {
                    DialogHandler.showAlertDialog(
                        this@OTPVerificationActivity,
                        t.message
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }


    /**
     * Rejects codes shorter than 5 characters locally. Otherwise it sends the code, the current
     * en_token and the selected mfa value, and acts on the reply.
     */
    fun verifyOTP(otp:String){
        if (otp.length<5){
            ContractorApplication.showToast(this, "Please Enter Verification Code",true )

        }else{
            startProgressDialog()
            // Maps the checked radio button to "1", "2" or "3", or to "" when none is checked.
            val mfa=if (binding!!.rbFirst.isChecked) "1" else if (binding!!.rbSecond.isChecked) "2" else if (binding!!.rbThird.isChecked)"3" else ""
            // Reads en_token from the current jsonObject, which may have been replaced by a
            // credential resend since the screen opened.
            mAPIService!!.verifyOTP("get_verify_auth",otp,jsonObject.getString("en_token"),mfa).enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    stopProgressDialog()
                    if (response.isSuccessful && response.body() != null) {
                        val responseString = response.body()!!.string()
                        val jObj = JSONObject(responseString)
                        if (jObj.getString("success").equals("1")) {
                            // A password-change requirement takes priority over login. The reply's
                            // token is passed on as password_token, and finish() keeps back
                            // navigation from returning to this screen.
                            if (jObj.has("is_password_change_needed")&&jObj.getString("is_password_change_needed").lowercase()=="1"){
                                val intent=Intent(this@OTPVerificationActivity,ChangePasswordFullActivity::class.java)
                                if (jObj.has("last_login_offset")) {
                                    intent.putExtra("last_login_offset",jObj.getString("last_login_offset") )
                                }
                                intent.putExtra("password_token",jObj.getString("token") )
                                intent.putExtra("email",email )
                                startActivity(intent)
                                finish()
                            }else {
                                // A missing or empty auth_token ends the flow silently, with the
                                // progress dialog already closed.
                                if (jObj.has("auth_token")) {
                                    if (jObj.getString("auth_token").isNotEmpty()) {
                                        AppPreferences.setStringPref("auth_token", jObj.getString("auth_token"));
                                        // The one-time-login flag is stored per email, under a key
                                        // such as "one_time_login_" followed by the address.
                                        AppPreferences.setBoolPref2("one_time_login_" + email, true);
                                        loginToViaToken()

                                    }
                                }
                            }

                        }else{
                            DialogHandler.showAlertDialog(
                                this@OTPVerificationActivity,
                                jObj.getString("message").toString()
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    stopProgressDialog()
                    // Network failures go to the shared error helper, unlike resend, which shows
                    // t.message directly.
                    ConstantData.ErrorMessage(this@OTPVerificationActivity,t)
                }
            })
        }
    }
}
