/*
 * A bottom sheet that takes a login code, submits it through an activity-scoped
 * LoginViaCodeViewModel, and hands the result on to the next step. The Done key calls onCodeValid,
 * and the sheet then reacts to ViewState. Loading shows a loader dialog, Error shows a toast, and
 * Success dismisses the sheet and passes the code, masked cell and message onward. Because the
 * view model outlives the sheet, onDestroyView clears its code, error and state.
 */
package com.torvenor.modules.loginviacode.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.torvenor.R
import com.torvenor.common.BaseBottomSheetDialogWithKeyBoardFragment
import com.torvenor.common.addClearErrorTextWatcher
import com.torvenor.common.hideLoaderDialog
import com.torvenor.common.hideSoftKeyboard
import com.torvenor.common.showKeyboard
import com.torvenor.common.showLoaderDialog
import com.torvenor.common.showTopToast
import com.torvenor.common.ResponseErrorViewState
import com.torvenor.databinding.FragmentLoginViaCodeBottomSheetBinding
import com.torvenor.modules.login.model.LoginModel
import com.torvenor.modules.login.view.UserLoginActivity
import com.torvenor.modules.loginviacode.viewmodel.LoginViaCodeViewModel
import com.torvenor.utility.ToastType

class LoginViaCodeBottomSheet : BaseBottomSheetDialogWithKeyBoardFragment() {

    private var _binding: FragmentLoginViaCodeBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var rootView: View
    private var onOtpOpen: ((
        code: String,
        maskCell: String,
        message: String
    ) -> Unit)? = null
    /**
     * Holds the loader from the latest Loading state so that Success or Error can hide it; a new
     * Loading overwrites it.
     */
    private var dialog: Dialog? = null
    private lateinit var viewModel: LoginViaCodeViewModel

    companion object {
        fun newInstance(
            root: View,
            onOtpOpen: (
                code: String,
                maskCell: String,
                message: String
            ) -> Unit
        ): LoginViaCodeBottomSheet {
            // rootView and onOtpOpen are only assigned here. A sheet Android makes anew, as after a
            // rotation, has no callback and hands the code to the login screen itself.
            return LoginViaCodeBottomSheet().apply {
                this.rootView = root
                this.onOtpOpen = onOtpOpen
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginViaCodeBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so its state persists across openings of the sheet, which is why
        // onDestroyView resets it.
        viewModel = ViewModelProvider(requireActivity())[LoginViaCodeViewModel::class.java]
        binding.edtCode.editText?.let { it.showKeyboard() }
        binding.viewModel = viewModel
        // Lets LiveData used in the layout's binding expressions update the view.
        binding.lifecycleOwner = viewLifecycleOwner
        initView()
        setupTextWatchers()
        observeViewModel()
    }

    /** Initialize views and UI setup */
    private fun initView() {
        binding.inHeader.txtBottomHeaderTitle.text = getString(R.string.txt_login_via_code)
        binding.inHeader.ivCircleImage.setImageResource(R.drawable.ic_phone_with_white_circle)
        binding.inHeader.ivBottomHeaderClose.setOnClickListener { dismiss() }
    }

    /** Setup text watchers and input validation */
    private fun setupTextWatchers() {
        // Add clear error on code change and setup keyboard action handler
        binding.edtCode.editText?.addClearErrorTextWatcher(viewModel.codeError)

        // Handle the Done action to validate the code
        binding.edtCode.editText?.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                requireActivity().hideSoftKeyboard(view)
                // Returning true consumes only the Done action; other actions go to the default
                // handling.
                viewModel.onCodeValid()
                true
            } else false
        }
    }

    private fun observeViewModel() {
        // Observed with the fragment as owner; LiveData replays the last value to a new observer,
        // so a stale Success would dismiss a freshly opened sheet.
        viewModel.ViewState.observe(this) { response ->
            when (response) {
                is ResponseErrorViewState.Loading -> {
                    requireActivity().hideSoftKeyboard()
                    dialog = activity?.showLoaderDialog()
                }
                is ResponseErrorViewState.Success -> {
                    dialog?.hideLoaderDialog()

                    // The Success payload is cast to LoginModel; a null data or mask_cell reaches
                    // the callback as an empty string, and if there is no callback and the host is
                    // not UserLoginActivity, nothing is invoked.
                    val loginModel = response.response as LoginModel
                    requireContext().showTopToast(loginModel.message, ToastType.SUCCESS, 1)

                    // Close current bottom sheet
                    dismiss()

                    // Pass the code, masked cell and message to the caller
                    (onOtpOpen ?: (activity as? UserLoginActivity)?.let { it::openOtp })?.invoke(viewModel.code, loginModel.data?.mask_cell ?: "", loginModel.message)
                }

                is ResponseErrorViewState.Error -> {
                    dialog?.hideLoaderDialog()
                    requireContext().showTopToast(response.errorMessage, ToastType.ERROR, 0)
                }
                else -> {}
            }
        }
    }

    /** Clean up resources and reset state when view is destroyed */
    override fun onDestroyView() {
        // requireContext throws if the fragment is already detached; that exception is printed and
        // ignored so teardown continues.
        try {
            requireContext().hideSoftKeyboard()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroyView()
        // Cleared after super so later binding access fails fast instead of holding the destroyed
        // view.
        _binding = null

        // Reset ViewModel state
        viewModel.code = ""
        // Clearing the error keeps the next sheet from showing the old message.
        viewModel.codeError.value = null
        // A null state falls into the observer's else branch, so reopening the sheet does not
        // replay the previous Success or Error.
        viewModel.ViewState.value = null
    }
}
