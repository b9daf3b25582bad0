/*
 * A bottom sheet that lets the user pick contacts from a paged global directory, filtered by
 * directory type, a favourites checkbox and a debounced search field. A change to any of these
 * filters clears the repository cache and calls loadInitial, which asks the view model for a first
 * page. Scrolling near the end calls loadMore, which shows a loading footer and asks for the next
 * page. Results come back through viewState to handleSuccess, showError or handleNothing. These
 * clear the isLoading and isLoadingMore flags, and isLoadingMore decides whether the results
 * replace the list or are appended to it.
 */
package com.torvenor.modules.globaldirectory.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenor.R
import com.torvenor.common.BaseBottomSheetDialogFragment
import com.torvenor.common.ResponseErrorViewState
import com.torvenor.common.hideSoftKeyboard
import com.torvenor.common.showKeyboard
import com.torvenor.common.showTopToast
import com.torvenor.databinding.FragmentGlobalDirectoryBottomSheetBinding
import com.torvenor.modules.globaldirectory.model.DirectoryTypes
import com.torvenor.modules.globaldirectory.model.GlobalDirectoryModel
import com.torvenor.modules.globaldirectory.repository.GlobalDirectoryRepository
import com.torvenor.modules.globaldirectory.viewmodel.GlobalDirectoryViewModel
import com.torvenor.utility.ToastType

class GlobalDirectoryBottomSheet : BaseBottomSheetDialogFragment(), View.OnClickListener {
    private var _binding: FragmentGlobalDirectoryBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because _binding is null.
     */
    private val binding get() = _binding!!

    private var rootView: View? = null
    lateinit var adapter: GlobalDirectoryAdapter
    private lateinit var viewModel: GlobalDirectoryViewModel
    /**
     * Stops the scroll listener from requesting another page while any load is in flight. It is
     * set by loadInitial and by the scroll trigger, and cleared by the result handlers.
     */
    private var isLoading = false
    /**
     * True only during a next-page request, so handleSuccess appends the results instead of
     * replacing the list.
     */
    private var isLoadingMore = false

    companion object {
        fun newInstance(root : View? = null) : GlobalDirectoryBottomSheet {
            val bottomSheet = GlobalDirectoryBottomSheet()
            bottomSheet.rootView = root
            return bottomSheet
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGlobalDirectoryBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView creates viewModel, which setupRecyclerView and observeData both
        // read, so reading it earlier would throw on the uninitialized lateinit.
        initView()
        setListener()
        setupRecyclerView()
        observeData()
    }

    private fun initView() {
        // Scoped to this fragment, so the view model and its LiveData last as long as this sheet.
        viewModel = ViewModelProvider(this)[GlobalDirectoryViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.inHeader.txtBottomHeaderTitle.text = getString(R.string.txt_select_contact)
        binding.inHeader.ivCircleImage.setImageResource(R.drawable.ic_directory_circle_blue)
        binding.inHeader.ivBottomHeaderSearchIcon.visibility = View.VISIBLE
        // Starts at "0" until the adapter's selection callback reports a count.
        binding.txtSelectedDic.text = getString(R.string.txt_count_selected , "0")
        binding.inHeader.ivBottomHeaderSearchIcon.visibility = View.VISIBLE
    }

    private fun setListener() {
        binding.inHeader.ivBottomHeaderClose.setOnClickListener(this)
        binding.inHeader.ivBottomHeaderSearchIcon.setOnClickListener(this)
        binding.inHeader.ivSearchBack.setOnClickListener(this)
        binding.selectDirectoryType.setOnClickListener(this)
        binding.cbShowFavDirectory.setOnCheckedChangeListener(checkBoxChangeListener)

        val editText = binding.inHeader.etInputBottomHeaderSearch
        editText.searchDelay = 800L  // 800ms wait after last keystroke
        editText.minQueryLength = 0  // fire even when field is empty (clear case)
        // The query argument is ignored; loadInitial reads the text again from
        // etBottomHeaderSearch. Clearing the cache first makes the search start again from the
        // first page.
        editText.searchListener = { query ->
            requireContext().hideSoftKeyboard(editText)
            GlobalDirectoryRepository.clearCache()
            loadInitial()
        }
        // Returning true consumes the IME search action; any other action falls through to default
        // handling.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trigger immediately on the search action
                editText.searchListener?.invoke(editText.text?.toString() ?: "")
                true
            } else false
        }
    }

    /**
     * Fires on both check and uncheck; loadInitial reads isChecked itself, so the listener's
     * arguments are not needed.
     */
    private val checkBoxChangeListener = CompoundButton.OnCheckedChangeListener { _, _ ->
        GlobalDirectoryRepository.clearCache()
        loadInitial()
    }

    private fun setupRecyclerView() {
        // The lambda writes each selection count the adapter reports into the header counter.
        adapter = GlobalDirectoryAdapter(viewModel) { count ->
            binding.txtSelectedDic.text = getString(R.string.txt_count_selected, count)
        }
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvGlobalDirectoryList.layoutManager = layoutManager
        binding.rvGlobalDirectoryList.adapter = adapter

        binding.rvGlobalDirectoryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = recyclerView.layoutManager as? LinearLayoutManager
                manager?.let {
                    val visibleItemCount = it.childCount
                    val totalItemCount = it.itemCount
                    val firstVisibleItemPosition = it.findFirstVisibleItemPosition()

                    // isEndReached stops further page requests once the repository reports the
                    // last page.
                    if (!isLoading && !GlobalDirectoryRepository.isEndReached()) {
                        // Triggers when the last visible row is within five of the end, e.g. 10
                        // visible + first 30 = 40 >= 45 - 5.
                        val shouldLoadMore = (visibleItemCount + firstVisibleItemPosition) >= (totalItemCount - 5)
                        if (shouldLoadMore) {
                            // Set before loadMore so later onScrolled calls in the same fling do
                            // not queue duplicate requests.
                            isLoading = true
                            loadMore()
                        }
                    }
                }
            }
        })
    }

    private fun observeData() {
        // Routes each emitted state to its handler; any other state is ignored.
        viewModel.viewState.observe(this) { state ->
            when (state) {
                is ResponseErrorViewState.Success -> handleSuccess(state)
                is ResponseErrorViewState.Error -> showError(state)
                is ResponseErrorViewState.Nothing -> handleNothing()
                else -> {}
            }
        }

        // Picking a type updates the search hint and reloads from a cleared cache, so results of
        // the old type are not mixed in.
        viewModel.selectedType.observe(this) { type ->
            binding.inHeader.etInputBottomHeaderSearch.hint = "Search for ${type?.typeName}"
            GlobalDirectoryRepository.clearCache()
            loadInitial()
        }
    }

    /**
     * A first-page load shows the top progress bar and no footer. The type id falls back to 0 when
     * no type is selected.
     */
    fun loadInitial() {
        isLoading = true
        binding.linearProgress.visibility = View.VISIBLE
        viewModel.loadGlobalDirectory(
            loadMore = false,
            directory = listOf(viewModel.selectedType.value?.typeId ?: 0),
            isFavorite = binding.cbShowFavDirectory.isChecked,
            search = binding.inHeader.etBottomHeaderSearch.editText?.text?.trim().toString()
        )
    }

    /**
     * The footer is added before the request, and every result handler removes it.
     */
    fun loadMore() {
        isLoadingMore = true
        adapter.addLoadingFooter()
        viewModel.loadGlobalDirectory(
            loadMore = true,
            directory = listOf(viewModel.selectedType.value?.typeId ?: 0),
            isFavorite = binding.cbShowFavDirectory.isChecked,
            search = binding.inHeader.etBottomHeaderSearch.editText?.text?.trim().toString()
        )
    }

    private fun handleSuccess(state: ResponseErrorViewState.Success) {
        // Assumes every Success carries a GlobalDirectoryModel; any other payload throws a
        // ClassCastException.
        val response = state.response as GlobalDirectoryModel
        if (!isLoadingMore) {
            binding.linearProgress.visibility = View.GONE
            // An empty first page swaps the list for the no-data layout.
            if (response.data.isEmpty()) {
                binding.rvGlobalDirectoryList.visibility = View.GONE
                binding.inNoData.clMainNoData.visibility = View.VISIBLE
                return
            }
            adapter.setItems(response.data)
            binding.rvGlobalDirectoryList.visibility = View.VISIBLE
            binding.inNoData.clMainNoData.visibility = View.GONE
        } else {
            // The footer removal is posted, so it runs after addItems has already appended the new
            // page.
            binding.rvGlobalDirectoryList.post {
                adapter.removeLoadingFooter()
            }
            adapter.addItems(response.data)
        }
        isLoading = false
        isLoadingMore = false
    }

    private fun showError(state: ResponseErrorViewState.Error) {
        // Clearing both flags lets the next scroll retry the page that failed.
        isLoading = false
        isLoadingMore = false
        binding.linearProgress.visibility = View.GONE
        binding.rvGlobalDirectoryList.post {
            adapter.removeLoadingFooter()
        }
        requireContext().showTopToast(state.errorMessage, ToastType.ERROR, 0)
    }

    /**
     * Resets loading state and hides the progress indicators without changing the list contents.
     */
    private fun handleNothing() {
        isLoading = false
        isLoadingMore = false
        binding.linearProgress.visibility = View.GONE
        binding.rvGlobalDirectoryList.post {
            adapter.removeLoadingFooter()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_bottom_header_search_icon -> showSearchBar()
            R.id.iv_search_back -> hideSearchBar()
            // Close first collapses a non-empty search instead of dismissing the sheet; the !!
            // throws if the search field has no EditText.
            R.id.iv_bottom_header_close -> {
                val searchText = binding.inHeader.etBottomHeaderSearch.editText?.text!!
                if (searchText.isNotEmpty()) {
                    hideSearchBar()
                } else {
                    dismiss()
                }
            }

            R.id.select_directory_type -> {
                // Opens the type picker as a child of this fragment.
                DirectoryTypeBottomSheet().show(
                    childFragmentManager,
                    ""
                )
            }
        }
    }

    /**
     * The search bar is cleared before the type changes, so the reload that the selectedType
     * observer starts runs without the old query.
     */
    fun onTypeSelected(filterModel: DirectoryTypes) {
        hideSearchBar()
        viewModel.updateSelectedType(filterModel)
    }

    private fun showSearchBar() {
        binding.inHeader.apply {
            groupHeaderSearch.visibility = View.VISIBLE
            groupHeaderTitle.visibility = View.GONE
            etBottomHeaderSearch.editText?.let {
                it.showKeyboard()
            }
        }
    }

    private fun hideSearchBar() {
        binding.inHeader.apply {
            etBottomHeaderSearch.clearFocus()
            requireContext().hideSoftKeyboard(etBottomHeaderSearch.editText)
            // The text is cleared only when it is non-empty, which avoids an unneeded text change.
            if (etBottomHeaderSearch.editText?.text.toString().isNotEmpty()) {
                etBottomHeaderSearch.editText?.setText("")
            }
            groupHeaderSearch.visibility = View.GONE
            groupHeaderTitle.visibility = View.VISIBLE
        }
    }



    override fun onDestroyView() {
        // requireContext throws when the fragment is detached; the exception is printed rather
        // than rethrown, so teardown still finishes.
        try {
            requireContext().hideSoftKeyboard()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroyView()
        // Clearing the cache means the next time the sheet opens it starts from a fresh first
        // page. The binding is released last, after the calls above that may still need it.
        GlobalDirectoryRepository.clearCache()
        _binding = null
    }
}
