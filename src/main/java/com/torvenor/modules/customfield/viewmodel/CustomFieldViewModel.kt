/*
 * Loads time-card custom field definitions and form lookup lists, keeps them in the database, and
 * refreshes them from the server when a connection is available. The suspend entry points move
 * their network work onto the IO dispatcher and keep the caller's activity only while the call
 * runs. The callback getters read a DAO on IO and hand the result back on the main thread, with
 * null when the read throws. The fire-and-forget methods launch in viewModelScope, so their work
 * is cancelled when the view model is cleared.
 */
package com.torvenor.modules.customfield.viewmodel

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenor.common.BaseViewModel
import com.torvenor.common.ResponseErrorViewState
import com.torvenor.common.isInternetAvailable
import com.torvenor.model.Employee
import com.torvenor.model.TimeCardData
import com.torvenor.modules.customfield.dao.CustomFieldDao
import com.torvenor.modules.customfield.model.CustomFieldRequest
import com.torvenor.modules.customfield.model.CustomFieldsData
import com.torvenor.modules.customfield.model.Data
import com.torvenor.modules.offlinetimecard.dao.DirectoryFormsDao
import com.torvenor.modules.offlinetimecard.dao.EquipmentsFormsDao
import com.torvenor.modules.offlinetimecard.dao.ProjectFormsDao
import com.torvenor.modules.offlinetimecard.dao.TimeCardRequestDao
import com.torvenor.modules.offlinetimecard.model.EquipmentsFormsData
import com.torvenor.modules.offlinetimecard.model.ProjectFormsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.torvenor.modules.customfield.viewmodel.doGetCustomForm as fetchCustomForms
import com.torvenor.modules.customfield.viewmodel.doGetDirectory as fetchDirectory

class CustomFieldViewModel : BaseViewModel() {
    val customFieldDao: CustomFieldDao = database.customFieldDao()
    val projectFormsDao: ProjectFormsDao = database.projectFormsDao()
    val equipmentsFormsDao: EquipmentsFormsDao = database.equipmentsFormsDao()
    val directoryFormsDao: DirectoryFormsDao = database.directoryFormsDao()
    private val timeCardRequestDao: TimeCardRequestDao = database.timeCardRequestDao()
    /**
     * Set at the start of each suspend entry point and cleared in its finally block, so it is
     * non-null only while one of those calls is in progress.
     */
    private var activity: AppCompatActivity? = null
    val loginViewState: MutableLiveData<ResponseErrorViewState> = MutableLiveData()

    suspend fun doPutCustomField(activity: AppCompatActivity?=null) {
        this@CustomFieldViewModel.activity = activity
        try {
        withContext(Dispatchers.IO) {
            // Without a connection the method returns without sending a request or reporting an
            // error.
            if (isInternetAvailable(this@CustomFieldViewModel.application)) {
                val module_id = application.getModule("time_cards").module_id
                // Throws NumberFormatException if module_id is not numeric; the exception escapes,
                // but the finally block still clears the activity. For "12" the request is built
                // as CustomFieldRequest(12, 0).
                val parse = Integer.parseInt(module_id)
                val customFieldRequest = CustomFieldRequest(parse, 0)
                // The lambda uses the fully qualified name so that it calls the package-level
                // doPutCustomField rather than this member, which would recurse.
                apiCall(
                    { com.torvenor.modules.customfield.viewmodel.doPutCustomField(customFieldRequest) },
                    DoPutCustomFieldSuccessHandler(this@CustomFieldViewModel, parse),
                    DoPutCustomFieldErrorHandler
                )
            }
        }
        } finally {
            this@CustomFieldViewModel.activity = null
        }

    }


    suspend fun doGetDirectory(activity: AppCompatActivity? = null) {
        this@CustomFieldViewModel.activity = activity
        try {
        withContext(Dispatchers.IO) {
            // A null activity skips the fetch, because the activity is both the connectivity
            // context and the argument to the fetch.
            if (activity != null && isInternetAvailable(activity)) {
                // fetchDirectory is an import alias for the package-level doGetDirectory, which
                // keeps this call from resolving to the member itself.
                fetchDirectory(activity)
            }
        }
        } finally {
            this@CustomFieldViewModel.activity = null
        }
    }

    internal fun doGetCustomForm(tickets: Data) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchCustomForms(tickets)
        }.invokeOnCompletion {
            // The throwable is null when the launch completes normally, so only a failure or a
            // cancellation prints anything.
            it?.printStackTrace()
        }
    }

    internal fun saveCustomFields(fields: CustomFieldsData) {
        viewModelScope.launch(Dispatchers.IO) {
            customFieldDao.insert(fields)
        }
    }

    fun getCustomFieldData(
        onResult: (CustomFieldsData?) -> Unit
    ){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Any exception from the read, or from the main-thread callback, is caught below
                // and turned into onResult(null), so callers cannot tell a failure from an empty
                // result.
                val customFieldData = customFieldDao.getCustomField()
                withContext(Dispatchers.Main) {
                    onResult(customFieldData)
                }
            } catch (e: Exception) {
                Log.e("TAG", "Error fetching custom field data: ${e.message}")
                withContext(Dispatchers.Main) {
                    onResult(null)
                }
            }
        }
    }
/**
 * Follows the same pattern as getCustomFieldData: the read runs on IO, and the list or null is
 * delivered on Main.
 */
fun getProjectFormList(
        onResult: (List<ProjectFormsData>?) -> Unit) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val projectFormsData = projectFormsDao.getAllProjectForms()
                    withContext(Dispatchers.Main) {
                        onResult(projectFormsData)
                    }
                } catch (e: Exception) {
                    Log.e("TAG", "Error fetching custom field data: ${e.message}")
                    withContext(Dispatchers.Main) {
                        onResult(null)
                    }
                }
            }
        }
    /**
     * Returns the equipment form list in the same way, with null when the read throws.
     */
    fun getEquipmentsFormsList(
        onResult: (List<EquipmentsFormsData>?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val equipmentsFormsData = equipmentsFormsDao.getEquipmentsFormsListForms()
                withContext(Dispatchers.Main) {
                    onResult(equipmentsFormsData)
                }
            } catch (e: Exception) {
                Log.e("TAG", "Error fetching custom field data: ${e.message}")
                withContext(Dispatchers.Main) {
                    onResult(null)
                }
            }
        }
    }

    fun fetchAllFormsData(customField: TimeCardData.TimeCardCustomField, onResult: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {

            // onResult runs only after the lookup lists the clock-in fields use are loaded.
            FetchAllFormsDataLambda(customField, this@CustomFieldViewModel, onResult)(this)

        }
    }

    fun addDirectory(data: ArrayList<Employee>?) {

    }

}
