/*
 * Shows a bottom sheet listing linked accounts from the given LinkAccountsModel and records the
 * chosen username in an activity-scoped LinkedAccountsViewModel. newInstance stores the root view
 * and data as plain fields. onCreateView inflates the binding, and onViewCreated then gets the
 * view model, wires data binding, builds the list and starts observing loginViewState. Loading,
 * success and error states drive a loader dialog and top toasts, and success also dismisses the
 * sheet. onDestroyView clears the binding and resets the shared view model fields.
 */
package com.torvenor.modules.linkedaccount.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.torvenor.R
import com.torvenor.common.BaseBottomSheetDialogFragment
import com.torvenor.common.CustomDividerItemDecoration
import com.torvenor.common.ResponseErrorViewState
import com.torvenor.common.hideLoaderDialog
import com.torvenor.common.hideSoftKeyboard
import com.torvenor.common.showLoaderDialog
import com.torvenor.common.showTopToast
import com.torvenor.databinding.FragmentLinkedAccountBottomSheetBinding
import com.torvenor.modules.forgotpassword.model.LinkAccountsModel
import com.torvenor.modules.linkedaccount.viewmodel.LinkedAccountsViewModel
import com.torvenor.modules.login.model.LoginModel
import com.torvenor.utility.ToastType

class LinkedAccountBottomSheet : BaseBottomSheetDialogFragment() {
    companion object {

        fun newInstance(
            root: View, data: LinkAccountsModel? = null,
        ): LinkedAccountBottomSheet {
            val registerBottomSheet = LinkedAccountBottomSheet()
            registerBottomSheet.rootView = root
            registerBottomSheet.data = data
            return registerBottomSheet
        }
    }

    private var _binding: FragmentLinkedAccountBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    private var rootView: View? = null

    private lateinit var viewModel: LinkedAccountsViewModel
    private var data: LinkAccountsModel? = null
    private var loader: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        _binding = FragmentLinkedAccountBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this view model outlives the sheet, which is why
        // onDestroyView resets its fields.
        viewModel = ViewModelProvider(requireActivity())[LinkedAccountsViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        initView()
        observeViewModel()
    }

    private fun initView() {
        binding.inHeader.txtBottomHeaderTitle.text = getString(R.string.choose_account)
        binding.inHeader.ivCircleImage.setImageResource(R.drawable.ic_link_account)
        binding.inHeader.ivBottomHeaderClose.setOnClickListener {
            dismiss()
        }

        ContextCompat.getDrawable(requireContext(), R.drawable.horizontal_divider)?.let {
            binding.rvListOffAccounts.addItemDecoration(CustomDividerItemDecoration(it))
        }
        // Empty list when data or its list is null, so the sheet then shows no rows.
        binding.rvListOffAccounts.adapter =
            LinkedAccountsAdapter(data?.data ?: arrayListOf()) {
                viewModel.userName = it
            }

        // Preselect the first linked account
        if ((data?.data?.size ?: 0) > 0) {
            viewModel.userName = data?.data?.get(0)?.username ?: ""
        }
    }

    private fun observeViewModel() {
        viewModel.loginViewState.observe(this@LinkedAccountBottomSheet) {
            when (it) {
                is ResponseErrorViewState.Loading -> {
                    requireActivity().hideSoftKeyboard()
                    // Kept so the Success and Error branches can hide the same dialog.
                    loader = activity?.showLoaderDialog()
                }

                is ResponseErrorViewState.Success -> {
                    loader?.hideLoaderDialog()
                    // Success here expects a LoginModel response; the cast throws for any other
                    // type.
                    val model = it.response as LoginModel
                    requireContext().showTopToast(model.message, ToastType.SUCCESS, Toast.LENGTH_LONG)
                    dismiss()
                }

                is ResponseErrorViewState.Error -> {
                    loader?.hideLoaderDialog()
                    // The sheet stays open on error, and the current selection is kept.
                    requireContext().showTopToast(it.errorMessage, ToastType.ERROR, Toast.LENGTH_SHORT)
                }

                is ResponseErrorViewState.Nothing -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData hands its latest value to new observers, so the state is reset to null. A null
        // value matches no branch of the when, so the next sheet does not replay an old Success or
        // Error.
        _binding = null
        viewModel.userName = ""
        viewModel.forgotError.value = null
        viewModel.loginViewState.value = null
    }
}
