package com.torvenor.modules.sendverification.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.torvenor.R
import com.torvenor.common.CustomDividerItemDecoration
import com.torvenor.databinding.FragmentSendVerificationCodeBottomSheetBinding
import com.torvenor.modules.sendverification.viewmodel.SendVerificationViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SendVerificationBottomSheet(): BottomSheetDialogFragment() {

    // The title and masked values ride in the arguments, which Android hands back to the sheet it
    // makes anew after a rotation; the choice goes to the screen under the sheet.
    constructor(mTitle: String, maskEmail: String, maskCell: String) : this() {
        arguments = bundleOf("title" to mTitle, "mask_email" to maskEmail, "mask_cell" to maskCell)
    }
    private val mTitle get() = requireArguments().getString("title")
    val maskEmail get() = requireArguments().getString("mask_email") ?: ""
    val maskCell get() = requireArguments().getString("mask_cell") ?: ""

    /** The screen that shows the sheet takes the chosen type. */
    interface Host {
        fun onOriginSelect(type: Int)
    }

    private var _binding: FragmentSendVerificationCodeBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so this instance is shared with the activity and outlives the sheet.
     */
    private val viewModel: SendVerificationViewModel by lazy {
        ViewModelProvider(requireActivity())[SendVerificationViewModel::class.java]
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSendVerificationCodeBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touching the lazy property creates the ViewModel before it is bound to the layout.
        viewModel // Initialize ViewModel
        binding.viewModel = viewModel // Bind ViewModel to the layout
        binding.lifecycleOwner = this // Set the lifecycle owner

        initView()

    }

    private fun initView() {
        binding.inHeader.txtBottomHeaderTitle.text = mTitle
        binding.inHeader.ivCircleImage.setImageResource(R.drawable.ic_send)

        val dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.horizontal_divider)
        // getDrawable can return null; the list is then shown without dividers.
        if (dividerDrawable != null) {
            binding.rvSelectLoginType.addItemDecoration(CustomDividerItemDecoration(dividerDrawable))
        }
        // Initialize the adapter with an empty list
        val verificationAdapter = SendVerificationAdapter(listOf(), onItemClick = { position ->
            // Handle click event here
            (requireActivity() as Host).onOriginSelect(position)
            dismiss()
        })
        // The click callback's argument is the item type, not an index; the sheet closes after
        // forwarding it.
        binding.rvSelectLoginType.adapter=verificationAdapter

        // Filling the list before observing loses nothing, because LiveData delivers its current
        // value when an observer becomes active.
        viewModel.updateList(maskEmail,maskCell)

        viewModel._authenticationItems.observe(this, Observer { authenticationList ->
            verificationAdapter.updateList(authenticationList)
        })

        binding.inHeader.ivBottomHeaderClose.setOnClickListener{
            dismiss()
        }

    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null // Clear binding to avoid memory leaks
    }
}
