/*
 * Shows a bottom sheet that lists directory types and lets the user pick one. It reads the type
 * list and the current choice from the parent fragment's view model and hands both to
 * DirectoryTypesAdapter. When a row is tapped, it forwards the picked type to the parent sheet and
 * dismisses itself. setupRecyclerView reads binding, so it must run after onCreateView has
 * inflated the view.
 */
package com.torvenor.modules.globaldirectory.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.torvenor.R
import com.torvenor.common.BaseBottomSheetDialogFragment
import com.torvenor.common.CustomDividerItemDecoration
import com.torvenor.databinding.FragmentDirectoryTypeSheetBinding
import com.torvenor.modules.globaldirectory.model.DirectoryTypes
import com.torvenor.modules.globaldirectory.viewmodel.GlobalDirectoryViewModel

// Shown among the contact sheet's own fragments, so the sheet Android makes anew after a rotation
// finds the list's view model and the tap handler there too.
class DirectoryTypeBottomSheet() : BaseBottomSheetDialogFragment(),
    View.OnClickListener {

    /**
     * Looked up on each access with the parent fragment as owner, so this sheet reads the parent's
     * instance rather than creating its own. requireParentFragment throws if the sheet has no
     * parent fragment.
     */
    private val viewModel get() = ViewModelProvider(requireParentFragment())[GlobalDirectoryViewModel::class.java]

    private var _binding: FragmentDirectoryTypeSheetBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    lateinit var adapter: DirectoryTypesAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDirectoryTypeSheetBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {

        // The divider is added only when the drawable resolves; a null drawable leaves the list
        // without dividers.
        ContextCompat.getDrawable(requireContext(), R.drawable.horizontal_divider)
            ?.let {
                CustomDividerItemDecoration(
                    it
                )
            }?.let { binding.rvDirectoryTypeList.addItemDecoration(it) }

        // The selected type is read once here, so the row highlighted is the one chosen when the
        // sheet opened. The callback casts the parent, which throws a ClassCastException if the
        // parent is any other fragment type.
        adapter = DirectoryTypesAdapter(
            viewModel.arrDirectoryTypes, viewModel.selectedType.value
        ) { directory ->
            (requireParentFragment() as GlobalDirectoryBottomSheet).onTypeSelected(directory)
            dismiss()
        }

        binding.rvDirectoryTypeList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL,false)
        binding.rvDirectoryTypeList.adapter = adapter
    }


    override fun onClick(v: View?) {
    }

}
