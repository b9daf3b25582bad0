/*
 * Shows a bottom sheet for picking a country code and hands the pick to a callback. The title and
 * starting code travel in the arguments. onViewCreated wires the activity-scoped view model and
 * calls initView, which fills the header, builds the adapter and highlights the matching entry. A
 * tap reports the entry and dismisses the sheet.
 */
package com.torvenor.modules.selectcountrycode.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import com.torvenor.R
import com.torvenor.common.loadCountryCodes
import com.torvenor.databinding.FragmentSelectCountryCodeBottomSheetBinding
import com.torvenor.modules.selectcountrycode.model.CountryCodeModel
import com.torvenor.modules.selectcountrycode.viewmodel.SelectCountryCodeViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SelectCountryCodeBottomSheet() : BottomSheetDialogFragment() {

    // The title and code ride in the arguments, which Android hands back to the sheet it makes anew
    // after a rotation; that sheet has no onSelect, so a tap there only closes it.
    constructor(mTitle: String, code: String = "US", onSelect: (CountryCodeModel) -> Unit) : this() {
        arguments = bundleOf("title" to mTitle, "code" to code)
        this.onSelect = onSelect
    }
    /**
     * Read from the arguments on each access; requireArguments throws if none were set.
     */
    private val mTitle get() = requireArguments().getString("title")
    private val code get() = requireArguments().getString("code")
    private var onSelect: (CountryCodeModel) -> Unit = {}

    private var _binding: FragmentSelectCountryCodeBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and the !! throws outside that span.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: SelectCountryCodeViewModel
    private var selectedCountryCode: CountryCodeModel? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            R.style.CustomBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentSelectCountryCodeBottomSheetBinding.inflate(
            inflater, container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so the same view model instance is shared with that activity's
        // other fragments and outlives this sheet.
        viewModel = ViewModelProvider(requireActivity())[SelectCountryCodeViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        initView()
    }

    private fun initView() {
        binding.inHeader.txtBottomHeaderTitle.text = mTitle
        binding.inHeader.ivCircleImage.setImageResource(R.drawable.ic_flage_blue_circle)

        binding.inHeader.ivBottomHeaderClose.setOnClickListener {
            this.dismiss()
        }
        // Load the country list and preselect the entry matching the given code
        val items = context?.loadCountryCodes()
        // Stays null when no loaded entry's code equals the argument.
        selectedCountryCode = items?.find { it.code == code }
        // The !! throws if the context is gone or loading gave null.
        val adapter = CountryCodeListAdapter(items = items!!) { countryCode ->
            selectedCountryCode = countryCode
            onSelect(countryCode)
            dismiss()
        }
        binding.rvCountryCode.adapter = adapter
        // Expects an entry matching the code; the !! throws otherwise.
        adapter.updateSelectedPosition(selectedCountryCode!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view isn't held while the fragment lives on.
        _binding = null
    }
}
