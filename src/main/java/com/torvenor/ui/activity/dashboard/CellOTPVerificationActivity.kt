/*
 * Verifies a phone number with a one-time code. The number comes from the launching intent and is
 * shown in the instructions, and a 60-second countdown runs on the resend label. When the OTP view
 * reports a complete code, or the verify button is tapped, the code is posted. On success, the
 * token query parameter of the returned login_url is handed to loginToViaToken. The resend label
 * only sends a new request after the countdown has finished, and a successful resend restarts the
 * countdown; onDestroy cancels the timer.
 */
package com.torvenor.ui.activity.dashboard

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.core.content.ContextCompat

import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.databinding.ActivityOtpVerificationBinding
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.base.OTPBaseActivity
import com.torvenor.ui.popups.DialogHandler
import com.torvenor.utility.ConstantData
import com.otpview.OTPListener

import java.net.URLDecoder
import java.util.Locale

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CellOTPVerificationActivity : OTPBaseActivity() {

    /**
     * Filled from the "cell" intent extra, or empty if it is absent. It is shown after a +1 prefix
     * and sent in the resend request.
     */
    var cell: String = ""
    lateinit var binding: ActivityOtpVerificationBinding
    /**
     * Held so that a restart or onDestroy can cancel the running timer; it is null until
     * startCounter first runs.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtpVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar()
        initViews()
    }

    private fun initViews() {
        // Must run before resend or verifyOTP, because both dereference getMAPIService() with !!.
        setMAPIService(ConstantData.getAPIService())
        cell = intent.getStringExtra("cell") ?: ""
        binding.tvSpam.visibility = View.GONE
        binding.tvTwoFect.visibility = View.GONE
        binding.rgTwoFect.visibility = View.GONE
        binding.tvResend.setOnClickListener {
            // Only matches once onFinish has set the text to "Resend". During the countdown the
            // text reads like "Resend(42s)", so taps are ignored.
            if (binding.tvResend.text.toString().equals("resend", ignoreCase = true)) {
                resend()
            }
        }
        updateText()
        binding.otpView.setOtpListener(object : OTPListener {
            override fun onInteractionListener() {

            }

            override fun onOTPComplete(otp: String) {
                BaseActivity.hideSoftKeyboardRunnable(this@CellOTPVerificationActivity)
                verifyOTP(otp)
            }
        })
        // Started on entry, so resend stays unavailable for the first 60 seconds.
        startCounter()
        binding.llVerify.setOnClickListener {
            verifyOTP(binding.otpView.otp.toString())
        }
        // Posted so that focus is requested after the view has been laid out.
        binding.otpView.post { binding.otpView.requestFocusOTP() } // Request focus on the OTP field
    }

    override fun onDestroy() {
        // Stops pending ticks from writing to the label after the activity is gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    fun updateText() {
        binding.tvSMSText.text = "We've sent a 6-character code to +1$cell \nThe code expires shortly, so please enter it soon."
    }

    fun startCounter() {
        binding.tvResend.setTypeface(binding.tvResend.typeface, Typeface.NORMAL)
        // Cancels any previous timer so that only one countdown writes to the label.
        countDownTimer?.cancel()
        // Counts down 60000 ms in 1000 ms ticks, greying the label while running and making it
        // bold primary-coloured at the end.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvResend.text = formatTimespan(millisUntilFinished)
                binding.tvResend.setTextColor(ContextCompat.getColor(this@CellOTPVerificationActivity, R.color.default_text_hint_color))
            }

            override fun onFinish() {
                binding.tvResend.text = "Resend"
                binding.tvResend.setTextColor(ContextCompat.getColor(this@CellOTPVerificationActivity, R.color.colorPrimary))
                binding.tvResend.setTypeface(binding.tvResend.typeface, Typeface.BOLD)
            }
        }.start()
    }

    /**
     * Only the seconds within the current minute reach the output. For example, 42500 ms gives 42
     * seconds, which formats as "Resend(42s)".
     */
    fun formatTimespan(timespan: Long): String {
        var seconds = timespan / 1000
        var minutes = seconds / 60
        val hours = minutes / 60

        if (minutes >= 60) minutes %= 60
        seconds %= 60

        return String.format(Locale.US, "Resend(%02ds)", seconds)
    }

    private fun setToolbar() {
        binding.ivActionBlack.setOnClickListener {
            onBackPressed()
        }
    }


    /**
     * Asks the server for a new code for the same number; a progress dialog stays up until either
     * callback fires.
     */
    fun resend() {
        startProgressDialog()
        getMAPIService()!!.doPostCommon(
            mapOf(
                "op" to "login_user_using_email",
                "login_with" to "cell",
                "cell" to cell
            )
        ).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                stopProgressDialog()
                try {
                    if (response.isSuccessful && response.body() != null) {
                        val parentObject = JSONObject(response.body()!!.string())
                        // The server's message is toasted whatever the outcome, but the countdown
                        // restarts only when success is "1". Malformed JSON or missing keys are
                        // caught and logged.
                        ContractorApplication.showToast(
                            this@CellOTPVerificationActivity,
                            "" + parentObject.getString("message"), true
                        )
                        if (parentObject.getString("success") == "1") {
                            startCounter()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                stopProgressDialog()
                try {
                    // A transport failure shows an alert with the throwable's message.
                    DialogHandler.showAlertDialog(this@CellOTPVerificationActivity, t.message)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }


    fun verifyOTP(otp: String) {
        // Codes shorter than 5 characters are rejected with a toast and no request. For example,
        // "1234" is refused, while "12345" is sent.
        if (otp.length <5) {
            ContractorApplication.showToast(this, "Please Enter Verification Code", true)
            return
        }
        startProgressDialog()
        getMAPIService()!!.verifyCellOTP("login_user_auth", "1", otp).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                stopProgressDialog()
                try {
                if (response.isSuccessful && response.body() != null) {
                    val parentObject = JSONObject(response.body()!!.string())
                    if (parentObject.getString("success") == "1") {
                        // If login_url has no token parameter, or an empty one, nothing further
                        // happens; the progress dialog has already been dismissed.
                        val uri: Uri = Uri.parse(parentObject.getString("login_url"));
                        val token: String? = uri.getQueryParameter("token");
                        if (!token.isNullOrEmpty())
                            loginToViaToken(token);
                    } else {
                        // A non-success reply shows the server's message in an alert and leaves
                        // the user on this screen to retry.
                        DialogHandler.showAlertDialog(
                            this@CellOTPVerificationActivity,
                            "" + parentObject.getString("message"))
                    }
                }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                stopProgressDialog()
                // Network-level failures are handed to ConstantData.ErrorMessage rather than shown
                // directly.
                ConstantData.ErrorMessage(this@CellOTPVerificationActivity, t)
            }
        })
    }
}
