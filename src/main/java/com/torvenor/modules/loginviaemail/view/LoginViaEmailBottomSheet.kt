/*
 * Bottom sheet for logging in by email, backed by a LoginViaEmailViewModel scoped to the activity.
 * Pressing Done on the keyboard runs the view model's check, and the viewState observer reacts to
 * the result. Loading shows a loader, Success shows a toast and closes the sheet, and Error shows
 * a toast and keeps it open. When the view is destroyed, the sheet resets the view model's email,
 * error and state, so the next sheet starts empty.
 */
package com.torvenor.modules.loginviaemail.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.torvenor.R
import com.torvenor.common.BaseBottomSheetDialogWithKeyBoardFragment
import com.torvenor.common.ResponseErrorViewState
import com.torvenor.common.addClearErrorTextWatcher
import com.torvenor.common.hideLoaderDialog
import com.torvenor.common.hideSoftKeyboard
import com.torvenor.common.showKeyboard
import com.torvenor.common.showLoaderDialog
import com.torvenor.common.showTopToast
import com.torvenor.databinding.FragmentLoginViaEmailBottomSheetBinding
import com.torvenor.modules.login.model.LoginModel
import com.torvenor.modules.loginviaemail.viewmodel.LoginViaEmailViewModel
import com.torvenor.utility.ToastType

class LoginViaEmailBottomSheet : BaseBottomSheetDialogWithKeyBoardFragment() {

    /**
     * Holds the loader dialog shown during Loading, so Success and Error can hide that same
     * instance.
     */
    private var dialog: Dialog? = null
    private var rootView: View? = null
    private var _binding: FragmentLoginViaEmailBottomSheetBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView, where _binding is set back to null;
     * reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: LoginViaEmailViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLoginViaEmailBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the activity, so it outlives this sheet, which is why
        // onDestroyView clears its fields.
        viewModel = ViewModelProvider(requireActivity())[LoginViaEmailViewModel::class.java]
        binding.edtEmail.editText?.showKeyboard()
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        initView()
        setupTextWatchers()
        observeViewModel()
    }

    private fun initView() {
        binding.inHeader.txtBottomHeaderTitle.text = getString(R.string.txt_login_via_email)
        binding.inHeader.ivCircleImage.setImageResource(R.drawable.ic_email_with_white_circle)
        binding.inHeader.ivBottomHeaderClose.setOnClickListener { dismiss() }
    }

    private fun setupTextWatchers() {
        binding.edtEmail.editText?.addClearErrorTextWatcher(viewModel.emailError)

        // Only the Done action is handled: it hides the keyboard and runs validation, while other
        // actions return false and get default handling.
        binding.edtEmail.editText?.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                requireActivity().hideSoftKeyboard(v)
                viewModel.onEmailValid()
                true
            } else false
        }
    }

    private fun observeViewModel() {
        viewModel.viewState.observe(this) { state ->
            when (state) {
                is ResponseErrorViewState.Loading -> {
                    requireActivity().hideSoftKeyboard()
                    dialog = activity?.showLoaderDialog()
                }

                is ResponseErrorViewState.Success -> {
                    dialog?.hideLoaderDialog()
                    // This cast expects the view model to post a LoginModel; any other response
                    // type throws ClassCastException.
                    val model = state.response as LoginModel
                    requireContext().showTopToast(model.message, ToastType.SUCCESS, 1)
                    // Only Success closes the sheet; Error leaves it open so the user can edit the
                    // email.
                    dismiss()
                }

                is ResponseErrorViewState.Error -> {
                    dialog?.hideLoaderDialog()
                    requireContext().showTopToast(state.errorMessage, ToastType.ERROR, 0)
                }

                is ResponseErrorViewState.Nothing -> {}
            }
        }
    }

    override fun onDestroyView() {
        // Hiding the keyboard may fail while the view is being torn down, so the exception is only
        // printed.
        try {
            requireContext().hideSoftKeyboard()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroyView()
        _binding = null
        // LiveData sends its current value to new observers, so a leftover Success would make the
        // next sheet show a toast and close at once.
        viewModel.email = ""
        viewModel.emailError.value = null
        viewModel.viewState.value = null
    }

    companion object {
        /**
         * Creates the sheet and stores the given root view; the caller still has to show it.
         */
        fun newInstance(root: View): LoginViaEmailBottomSheet {
            val fragment = LoginViaEmailBottomSheet()
            fragment.rootView = root
            return fragment
        }
    }
}
