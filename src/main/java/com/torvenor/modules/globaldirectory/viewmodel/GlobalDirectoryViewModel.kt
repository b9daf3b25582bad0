/*
 * Keeps the list of directory categories, the currently selected one and a list of picked entries.
 * loadGlobalDirectory builds a request through getParam, which reads the selected category, and
 * passes it to the repository. It then publishes the repository's result to viewState as Success,
 * Error or Nothing. Exceptions thrown while starting the load are also reported as Error, carrying
 * the exception's message.
 */
package com.torvenor.modules.globaldirectory.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenor.R
import com.torvenor.common.BaseViewModel
import com.torvenor.common.ResponseErrorViewState
import com.torvenor.modules.globaldirectory.model.Directory
import com.torvenor.modules.globaldirectory.model.DirectoryTypes
import com.torvenor.modules.globaldirectory.model.GlobalDirectoryRequest
import com.torvenor.modules.globaldirectory.repository.GlobalDirectoryRepository
import com.torvenor.modules.globaldirectory.repository.GlobalDirectoryResult
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class GlobalDirectoryViewModel : BaseViewModel() {

    /**
     * Filled during construction from getDirectoryTypes, so it holds five fixed entries before
     * selectedType below reads it.
     */
    var arrDirectoryTypes: MutableList<DirectoryTypes> = ArrayList<DirectoryTypes>().also {
        it.addAll(getDirectoryTypes())
    }
    /**
     * Starts on the first entry, Employees, because property initializers run in order and the
     * list is already filled at this point.
     */
    val selectedType = MutableLiveData<DirectoryTypes?>(arrDirectoryTypes.firstOrNull())

    val selectedItems: MutableList<Directory> = mutableListOf()

    fun loadGlobalDirectory(
        loadMore:Boolean=false,
        directory: List<Int> = emptyList(),
        isFavorite: Boolean = false,
        search: String = "",
        ) {
        // The launched coroutine is cancelled when the view model is cleared.
        viewModelScope.launch {
            try {
                coroutineScope {
                    val params = getParam(directory, isFavorite, search)
                    // loadMore is passed through unchanged, so any paging state lives in the
                    // repository.
                    GlobalDirectoryRepository.getGlobalDirectory(loadMore,params){ result ->
                        when (result) {
                            is GlobalDirectoryResult.Success -> {
                                viewState.value =
                                    ResponseErrorViewState.Success(result.data!!)
                            }
                            is GlobalDirectoryResult.Error -> {
                                viewState.value = ResponseErrorViewState.Error(result.message)
                            }
                            is GlobalDirectoryResult.Nothing -> {
                                viewState.value = ResponseErrorViewState.Nothing(result.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "loadCommonSettings: " + e.message)
                viewState.value =
                    ResponseErrorViewState.Error(e.message.toString())
            }
        }
    }

    /**
     * Declared below the loader but created at construction, so it exists before any load can run.
     */
    val viewState = MutableLiveData<ResponseErrorViewState>()

    fun getDirectoryTypes(): List<DirectoryTypes> {
        val filterItems = ArrayList<DirectoryTypes>()
        filterItems.add(DirectoryTypes(1, 2, "Employees"))
        filterItems.add(
            DirectoryTypes(
                5, 4, "Contractors", R.drawable.ic_contractor)
        )
        filterItems.add(
            DirectoryTypes(6, 22, "Vendors", R.drawable.ic_vendors)
        )
        filterItems.add(
            DirectoryTypes(7, 23, "Misc. Contacts", R.drawable.ic_mis_contact)
        )
        filterItems.add(
            DirectoryTypes(8, 0, "By Service", R.drawable.ic_by_service)
        )
        return filterItems
    }

    /**
     * Has no effect on data already loaded; the new category only shapes the request of the next
     * loadGlobalDirectory call.
     */
    fun updateSelectedType(newType: DirectoryTypes) {
        selectedType.value = newType
    }

    private fun getParam(
        directory: List<Int>,
        isFavorite: Boolean,
        search: String
    ): GlobalDirectoryRequest {
        // For example, Employees selected with directory [2] gives service_details 0 and directory
        // [2].
        var params =
            GlobalDirectoryRequest(directory = directory, service_details = 0, is_favorite = isFavorite, search = search)

        // "By Service" searches services instead of the chosen contact types
        if (selectedType.value?.pId==8){
            params =
                GlobalDirectoryRequest(service_details = 1,  directory = listOf(0), is_favorite = isFavorite, search = search)
        }

        return params
    }
}
