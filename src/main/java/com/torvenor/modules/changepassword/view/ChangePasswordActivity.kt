/*
 * Runs the change-password screen and reports its outcome to whichever screen started it. onCreate
 * inflates the binding, copies intent extras into ChangePasswordViewModel, attaches watchers to
 * the password fields and then observes loginViewState. Pressing Done on the confirm field calls
 * doChangePassword, and the view model answers through loginViewState with Loading, Success or
 * Error. A Loading state shows a loader dialog, which Success and Error both dismiss.
 */
package com.torvenor.modules.changepassword.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.torvenor.R
import com.torvenor.common.addClearErrorForPasswordTextWatcher
import com.torvenor.common.checkPasswordStrength
import com.torvenor.common.hideLoaderDialog
import com.torvenor.common.hideSoftKeyboard
import com.torvenor.common.showLoaderDialog
import com.torvenor.common.showTopToast
import com.torvenor.common.ResponseErrorViewState
import com.torvenor.databinding.ActivityChangePasswordBinding
import com.torvenor.modules.changepassword.viewmodel.ChangePasswordViewModel
import com.torvenor.utility.ToastType

class ChangePasswordActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var binding: ActivityChangePasswordBinding
    private lateinit var viewModel: ChangePasswordViewModel
    private var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView must run first, because the later steps read the lateinit viewModel and would
        // throw if it were still unassigned.
        initView()
        setupTextWatchers()
        observeViewModel()
    }

    private fun initView() {
        viewModel = ViewModelProvider(this)[ChangePasswordViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // The "any guess" text is chosen only when the extra exists and equals 0, so a missing
        // extra or a value such as 3 both give the general text.
        if (intent.hasExtra("last_login_offset") && intent.getIntExtra("last_login_offset",0) == 0) viewModel.offsetText = getString(R.string.txt_cp_we_ve_enhanced_any_guess) else viewModel.offsetText = getString(R.string.txt_cp_we_ve_enhanced)
        // A null string extra becomes an empty string, and an absent extra leaves the view model
        // field as it was.
        if(intent.hasExtra("password_token")) viewModel.passToken = intent.getStringExtra("password_token")?:""
        if(intent.hasExtra("is_from_login")) viewModel.isFromLogin = intent.getIntExtra("is_from_login",0)
        if(intent.hasExtra("username")) viewModel.username = intent.getStringExtra("username")?:""
    }

    private fun setupTextWatchers() {
        binding.etNewCp.editText?.let {
            // Each field gets its own error holder, so typing in one field clears only that
            // field's error.
            it.addClearErrorForPasswordTextWatcher(viewModel.passError)
        }
        binding.etOldCp.editText?.let {
            it.addClearErrorForPasswordTextWatcher(viewModel.oldPassError)
        }
        binding.etConfirmCp.editText?.let {
            it.addClearErrorForPasswordTextWatcher(viewModel.conPassError)
        }
        binding.etNewCp.editText?.let { it.checkPasswordStrength(binding.passwordstrength1,binding.passwordstrength2,binding.passwordstrength3,binding.passwordstrength4,binding.passwordstrength5) }
        // Returning true consumes the Done action, while any other action returns false so the
        // default editor handling still runs.
        binding.etConfirmCp.editText?.setOnEditorActionListener { v, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_DONE){
                hideSoftKeyboard(v)
                viewModel.doChangePassword()
                true
            }else
                false
        }
    }

    private fun observeViewModel() {
        viewModel.loginViewState.observe(this) {
            if (it is ResponseErrorViewState.Loading) {
                hideSoftKeyboard()
                // The dialog field is overwritten on each Loading state, so only the most recent
                // loader is dismissed later.
                dialog = showLoaderDialog()
            } else if (it is ResponseErrorViewState.Success) {
                dialog?.let { loader -> hideLoaderDialog(loader) }
                // The caller receives RESULT_OK with password_changed true; the back button sends
                // RESULT_CANCELED with false, so either code comes with the extra.
                val intent = Intent().putExtra("password_changed",true)
                setResult(RESULT_OK,intent)
                finish()
            } else if (it is ResponseErrorViewState.Error) {
                dialog?.let { loader -> hideLoaderDialog(loader) }
                showTopToast(it.errorMessage, ToastType.ERROR, 0)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.img_back -> {
                val intent = Intent().putExtra("password_changed",false)
                setResult(RESULT_CANCELED,intent)
                finish()

            }
        }
    }

}
