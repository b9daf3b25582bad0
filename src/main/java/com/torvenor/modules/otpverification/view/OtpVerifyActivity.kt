/*
 * Runs the one-time-code verification screen. onCreate binds the layout, then initView copies the
 * launching intent's extras into OtpVerificationViewModel, builds the resend countdown and
 * registers the change-password launcher, and observeViewModel then reacts to the view model's
 * LiveData. A completed code goes to doVerify, and the result comes back through viewState. On
 * success the screen either finishes with RESULT_OK or opens ChangePasswordActivity and passes
 * that screen's result back. Resend clears the code and calls doResendCode, whose callback opens a
 * bottom sheet; the user's choice returns through onOriginSelect to doAuthenticationStep2.
 */
package com.torvenor.modules.otpverification.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.torvenor.R
import com.torvenor.common.hideLoaderDialog
import com.torvenor.common.hideSoftKeyboard
import com.torvenor.common.showLoaderDialog
import com.torvenor.common.showTopToast
import com.torvenor.common.ResponseErrorViewState
import com.torvenor.databinding.ActivityOtpVerifyBinding
import com.torvenor.modules.changepassword.view.ChangePasswordActivity
import com.torvenor.modules.login.model.LoginModel
import com.torvenor.modules.otpverification.viewmodel.OtpVerificationViewModel
import com.torvenor.modules.sendverification.view.SendVerificationBottomSheet
import com.torvenor.utility.AppPreferences
import com.torvenor.utility.ToastType
import com.otpview.OTPListener

class OtpVerifyActivity : AppCompatActivity(), View.OnClickListener, OTPListener, SendVerificationBottomSheet.Host {

    /**
     * Resend lock window of 60 seconds; the timer below ticks every 1000 ms and shows whole
     * seconds left, so 45500 ms remaining displays 45.
     */
    private val totalTimeInMillis: Long = 60000
    private lateinit var countDownTimer: CountDownTimer
    internal lateinit var viewModel: OtpVerificationViewModel
    lateinit var binding: ActivityOtpVerifyBinding
    private var dialog : Dialog? = null
    private lateinit var changePasswordLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtpVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        observeViewModel()
    }

    private fun initView() {

        viewModel = ViewModelProvider(this)[OtpVerificationViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.otpView.requestFocusOTP()
        binding.otpView.otpListener = this

        // Any origin other than "cell", including a missing extra, counts as email: the masked
        // email becomes the receiver and is_show_spam is true.
        val splitted = (intent.getStringExtra("origin") ?: "") != "cell"
        viewModel.is_show_spam = splitted
        viewModel.receiver.value = if (splitted) intent.getStringExtra("mask_email") ?: "" else  intent.getStringExtra("mask_cell") ?: ""
        viewModel.token = intent.getStringExtra("en_token") ?: ""
        viewModel.origin = intent.getStringExtra("origin") ?: ""
        viewModel.mask_cell = intent.getStringExtra("mask_cell") ?: ""
        viewModel.mask_email = intent.getStringExtra("mask_email") ?: ""
        viewModel.need_choice = intent.getIntExtra("need_choice", 0)
        // Falls back to 3 when the caller passes no login_2fa extra.
        viewModel.login_2fa.value = intent.getIntExtra("login_2fa", 3)
        viewModel.is_via_code = intent.getBooleanExtra("is_via_code", false)
        viewModel.cell = intent.getStringExtra("cell") ?: ""
        viewModel.setDefaultValue()
        // Only builds the timer; it starts once the startCountDownTimer value set below reaches
        // the observer registered in observeViewModel.
        startCountdown()

        // Registered during onCreate, before the activity starts, as the Activity Result API
        // requires.
        changePasswordLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // Passes the password change on to this screen's own caller as password_changed =
                // true.
                val resultIntent = Intent()
                resultIntent.putExtra("password_changed", true)
                setResult(RESULT_OK, resultIntent)
                finish()
            } else if (result.resultCode == RESULT_CANCELED) {
                // A cancelled password change closes this screen too; any other result code leaves
                // it open.
                finish()
            }
        }

        viewModel.startCountDownTimer.value = true
    }

    private fun observeViewModel(){
        // Each emission greys out and disables resend, then starts the countdown, which re-enables
        // resend in onFinish.
        viewModel.startCountDownTimer.observe(this) {
            binding.txtResendCode.setTextColor(ContextCompat.getColor(this, R.color.hintColor))
            binding.txtResendCodeCounter.setTextColor(ContextCompat.getColor(this, R.color.hintColor))
            binding.txtResendCode.isEnabled = false
           countDownTimer.start()
        }

        viewModel.selectedRadioId.observe(this) {
            binding.rgTwoFactor.check(it)
        }

        viewModel.viewState.observe(this) {
            when(it) {
                is ResponseErrorViewState.Loading -> {
                    hideSoftKeyboard()
                    // The loader is kept in dialog so the Success and Error branches can dismiss
                    // it.
                    dialog = showLoaderDialog()
                }
                is ResponseErrorViewState.Success -> {
                    dialog?.hideLoaderDialog()
                    val model = it.response as LoginModel
                    // Verifying only a code returns RESULT_OK at once, with no extras and no
                    // password check.
                    if (viewModel.is_via_code) {
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        // Only screenType 0 is acted on; any other value leaves the screen open
                        // after the loader closes.
                        if (model.screenType == 0) {
                            if (model.data?.is_password_change_needed == 1) {
                                // Launch Change Password Activity
                                val changePasswordIntent = Intent(this, ChangePasswordActivity::class.java)
                                changePasswordIntent.putExtra("password_token", model.data?.token ?: "")
                                changePasswordIntent.putExtra("last_login_offset", model.data?.last_login_offset ?: "")
                                changePasswordIntent.putExtra("is_from_login",1)
                                changePasswordLauncher.launch(changePasswordIntent)
                            } else {
                                // If password change not needed, proceed
                                if (intent.hasExtra("username"))
                                    // The key is "one_time_login" followed by the username, so
                                    // user "ana" sets "one_time_loginana" to true.
                                    AppPreferences.setBoolPref("one_time_login"+intent.getStringExtra("username"), true)
                                setResult(RESULT_OK)
                                finish()
                            }
                        }
                    }
                }
                is ResponseErrorViewState.Error -> {
                    dialog?.hideLoaderDialog()
                    showTopToast(it.errorMessage, ToastType.ERROR, 0)
                }
                is ResponseErrorViewState.Nothing -> {}
            }
        }
    }

    private fun startCountdown() {
        binding.txtResendCode.setTextColor(ContextCompat.getColor(this, R.color.hintColor))
        binding.txtResendCodeCounter.setTextColor(ContextCompat.getColor(this, R.color.hintColor))
        // Created but not started here; the tick interval of 1000 ms drives the seconds shown in
        // txtResendCodeCounter.
        countDownTimer = object : CountDownTimer(totalTimeInMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.txtResendCodeCounter.text =
                    getString(R.string.txt_resend_code_counter, millisUntilFinished / 1000)
            }

            // Clears the counter and restores the normal colour, so resend can be tapped again.
            override fun onFinish() {
                binding.txtResendCodeCounter.text = ""
                binding.txtResendCode.setTextColor(ContextCompat.getColor(this@OtpVerifyActivity, R.color.colorPrimaryText))
                binding.txtResendCode.isEnabled = true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop the countdown timer when the activity is destroyed.
        countDownTimer.cancel()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.img_back -> finish()
            R.id.txt_resend_code -> {
                // Clears any partly typed code before asking for a new one.
                binding.otpView.setOTP("")
                // The callback opens a sheet with the masked email and masked cell, and the chosen
                // channel comes back through onOriginSelect.
                viewModel.doResendCode(this) {
                    val sheet = SendVerificationBottomSheet(
                        getString(R.string.txt_send_verification_code),
                        viewModel.mask_email,
                        viewModel.mask_cell
                    )
                    sheet.show(supportFragmentManager, sheet.tag)
                }
            }
        }
    }

    override fun onOriginSelect(type: Int) {
        // Type 0 selects "email"; every other value selects "cell".
        viewModel.origin = if (type == 0) "email" else "cell"
        viewModel.doAuthenticationStep2(this)
    }

    override fun onInteractionListener() {
        // Keeps viewModel.otp in step with partial input, storing "" when the view reports no
        // code.
        val otp = binding.otpView.otp
        viewModel.otp = otp ?: ""
    }

    override fun onOTPComplete(otp: String) {
        // A full-length code starts verification right away; the outcome arrives through the
        // viewState observer.
        viewModel.otp = otp
        viewModel.doVerify()
    }
}
