/*
 * Shows the employee directory in a searchable list. The adapter is set up before the view, so the
 * directory callback has an adapter to refresh. The fetched result is kept in recordList, and each
 * edit of the search field filters that list and pushes the result to the adapter, switching
 * between the list and a not-found message.
 */
package com.torvenor.modules.offlinetimecard.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.torvenor.R
import com.torvenor.common.isInternetAvailable
import com.torvenor.databinding.ActivityDirectorysBinding
import com.torvenor.model.Employee
import com.torvenor.modules.offlinetimecard.viewmodel.OfflineViewModel
import com.torvenor.ui.views.custom_widget.LanguageEditText

class DirectorsActivity : LocationActivity(),View.OnClickListener{
    var binding:ActivityDirectorysBinding?=null
    var offlineViewModel:OfflineViewModel?=null
    var adapter: DirectorysAdapter? = null
    /**
     * Holds the unfiltered directory; filterList always filters from it, so clearing the search
     * brings back every row.
     */
    val recordList = ArrayList<Employee>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDirectorysBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        offlineViewModel = ViewModelProvider(this)[OfflineViewModel::class.java]
        initAdapter()
        initView()
    }
    private fun initAdapter() {
        // The adapter is built only once, and the connectivity flag it receives is read at that
        // moment only.
        if (adapter == null) {
            adapter = DirectorysAdapter(
                this,
                this.application.isInternetAvailable(),
            )
        }
        binding!!.employeeList.layoutManager =
            LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false
            )
        binding!!.employeeList.isNestedScrollingEnabled = false
        binding!!.employeeList.adapter = adapter
    }
    private fun initView(){
        binding!!.txtToolbar.text=application.getModule("directories").module_name

        // Paired with hideLoading in updateRecord, so the loader stays visible until the directory
        // callback runs.
        showLoading()
        offlineViewModel?.getDirectory {
            recordList.addAll(it)
            updateRecord()
        }
        binding?.editSearch?.setHintValue("Search for Contacts")

        binding?.editSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                if (p0 != null) {
                    // Leading spaces are stripped from the field before filtering
                    if (p0.isNotEmpty() && p0[0] == ' ') {
                        // setText re-enters afterTextChanged with the trimmed text, and that
                        // second pass does the filtering: "  ann" becomes "ann", while a field of
                        // only spaces becomes empty, which shows the full list and hides the
                        // cancel button.
                        p0.trimStart().toString().let {
                            binding?.editSearch?.setText(it)
                            binding?.editSearch?.setSelection(it.length)
                        }
                    } else {
                        // Only leading spaces are removed, so a trailing space stays in the query,
                        // and "ann " matches only records where some field contains that space.
                        val tempString = p0.toString()

                        filterList(tempString)
                        if (p0.trim().toString().isNotEmpty()) {
                            binding?.cancelBtn?.setVisibility(View.VISIBLE)
                        } else {
                            binding?.cancelBtn?.setVisibility(View.GONE)
                        }
                    }
                }
            }
        })

        binding?.cancelBtn?.setOnClickListener {
            // Clearing the text fires the watcher, which restores the full list and hides this
            // button.
            binding?.editSearch?.setText("")
            binding?.editSearch?.requestFocus()
            // Posting the request makes it run on a later pass of the UI thread, after the focus
            // request.
            binding?.editSearch?.post {
                showKeyboard(binding?.editSearch)
            }
        }

    }
    fun showKeyboard(editText: LanguageEditText?) {
        val imm =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, 0)
    }
    private fun filterList(query: String) {
        // An empty query passes recordList itself. Otherwise a record is kept when its company,
        // first_name, last_name, username, display_name or unique_name contains the query,
        // ignoring case. For example, "sm" keeps an employee whose last_name is "Smith" even when
        // no other field matches.
        val filteredList = if (query.isEmpty()) {
            recordList
        } else {
            recordList.filter { record ->
                record.company.contains(query, ignoreCase = true) ||
                        record.first_name.contains(
                            query,
                            ignoreCase = true
                        ) || record.last_name.contains(
                    query,
                    ignoreCase = true
                ) || record.username.contains(
                    query,
                    ignoreCase = true
                ) || record.display_name.contains(
                    query,
                    ignoreCase = true
                ) || record.unique_name.contains(
                    query,
                    ignoreCase = true
                )
            }

        }

        // Update RecyclerView adapter with the filtered list
        adapter?.doRefresh(filteredList as ArrayList<Employee>)

        // Show/hide message if the list is empty
        if (filteredList.isEmpty()) {
                binding!!.employeeList.visibility = View.GONE
                binding!!.txtDataNotFound.visibility = View.VISIBLE
        } else {
            binding!!.employeeList.visibility = View.VISIBLE
            binding!!.txtDataNotFound.visibility = View.GONE

        }
    }
    /**
     * Runs from the directory callback; it shows either the whole list or the not-found message,
     * then ends the loading state.
     */
    private fun updateRecord(){
        adapter?.doRefresh(recordList)
        if (recordList.isNotEmpty()) {
            binding!!.employeeList.visibility = View.VISIBLE
            binding!!.txtDataNotFound.visibility = View.GONE
        } else {
            binding!!.employeeList.visibility = View.GONE
            binding!!.txtDataNotFound.visibility = View.VISIBLE
        }
        hideLoading()
    }
    override fun onClick(v: View?) {
        // Only the iv_back id has an action; any other id is ignored.
        when (v!!.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }
}
