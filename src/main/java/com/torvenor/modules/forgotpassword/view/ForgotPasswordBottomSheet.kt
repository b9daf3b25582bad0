/*
 * Bottom sheet with one input field that calls onForgot on the activity-scoped
 * ForgotPasswordViewModel when the keyboard's done action is pressed. It observes loginViewState:
 * Loading shows a loader dialog, and Success or Error hides it. A Success with at least one
 * account opens LinkedAccountBottomSheet and closes this sheet, while an empty result or an Error
 * shows a top toast. The view model outlives the sheet, so onDestroyView clears its input, error
 * and state.
 */
package com.torvenor.modules.forgotpassword.view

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
import com.torvenor.databinding.FragmentForgotPasswordBottomSheetBinding
import com.torvenor.modules.forgotpassword.model.LinkAccountsModel
import com.torvenor.modules.forgotpassword.viewmodel.ForgotPasswordViewModel
import com.torvenor.modules.linkedaccount.view.LinkedAccountBottomSheet
import com.torvenor.utility.ToastType

class ForgotPasswordBottomSheet : BaseBottomSheetDialogWithKeyBoardFragment() {

    private var _binding: FragmentForgotPasswordBottomSheetBinding? = null
    /**
     * Non-null view of _binding that throws if read before onCreateView or after onDestroyView
     * sets it to null.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: ForgotPasswordViewModel
    /**
     * Holds the loader dialog from the Loading state so that Success or Error can hide it.
     */
    private var dialog: Dialog? = null

    private var rootView: View? = null

    companion object {
        fun newInstance(root: View): ForgotPasswordBottomSheet {
            val fragment = ForgotPasswordBottomSheet()
            fragment.rootView = root
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentForgotPasswordBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so the view model and its state outlive this sheet. It must be
        // set before the setup calls below, because they read this lateinit field.
        viewModel = ViewModelProvider(requireActivity()).get(ForgotPasswordViewModel::class.java)
        binding.edForgot.editText?.showKeyboard()
        binding.viewModel = viewModel
        // Lets the layout's LiveData bindings follow the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        initView()
        setupTextWatchers()
        observeViewModel()
    }

    private fun initView() {
        binding.inHeader.apply {
            txtBottomHeaderTitle.text = "Forgot Password"
            ivCircleImage.setImageResource(R.drawable.ic_forgot)
            ivBottomHeaderClose.setOnClickListener { dismiss() }
        }
    }

    private fun setupTextWatchers() {

        binding.edForgot.editText?.addClearErrorTextWatcher(viewModel.forgotError)

        // Only IME_ACTION_DONE submits. Returning true consumes that action, and returning false
        // leaves every other action to default handling.
        binding.edForgot.editText?.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                requireActivity().hideSoftKeyboard(v)
                viewModel.onForgot()
                true
            } else {
                false
            }
        }
    }

    private fun observeViewModel() {
        viewModel.loginViewState.observe(this) { state ->
            when (state) {
                is ResponseErrorViewState.Loading -> {
                    requireActivity().hideSoftKeyboard()
                    dialog = activity?.showLoaderDialog()
                }

                is ResponseErrorViewState.Success -> {
                    dialog?.hideLoaderDialog()
                    val response = state.response as LinkAccountsModel
                    // A null or empty list counts as zero. For example, data = null gives 0, which
                    // leads to the toast below.
                    if ((response.data?.size ?: 0) > 0) {
                        val linkedAccountFragment = LinkedAccountBottomSheet.newInstance(binding.root, response)
                        linkedAccountFragment.show(requireActivity().supportFragmentManager, linkedAccountFragment.tag)
                        dismiss()
                    } else {
                        requireContext().showTopToast("No account found!", ToastType.ERROR, 0)
                    }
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
        // requireContext throws once the fragment is detached, so hiding the keyboard is guarded.
        try {
            requireContext().hideSoftKeyboard()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroyView()
        _binding = null

        // Clears the shared state so the next sheet does not start with old input or an old error.
        // It also stops the last Success or Error from being replayed to the next sheet's new
        // observer.
        viewModel.apply {
            userName = ""
            forgotError.value = null
            loginViewState.value = null
        }
    }
}
