package com.torvenor.modules.projects.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import com.torvenor.ContractorApplication
import com.torvenor.common.BaseViewModel
import com.torvenor.common.ResponseErrorViewState
import com.torvenor.common.isInternetAvailable
import com.torvenor.common.toProjectData
import com.torvenor.common.toTypeData
import com.torvenor.modules.projects.model.CustomGenericProjects
import com.torvenor.modules.projects.model.Projects
import com.torvenor.modules.projects.model.ProjectsRequest
import com.torvenor.retrofit.RetrofitInstance
import com.torvenor.utility.ConstantData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for managing and handling operations related to projects.
 * This includes fetching projects from the API, saving them to a local database,
 * and performing data transformations for use in the application.
 *
 * @constructor Initializes the ViewModel and prepares the ProjectsDao for database interactions.
 */
class ProjectsViewModel : BaseViewModel() {

    private val projectsDao = getDatabase().projectsDao()
    val loginViewState = MutableLiveData<ResponseErrorViewState>()

    /**
     * Fetches project data from the server and saves it to the local database.
     *
     * This method first checks for an active internet connection. If available,
     * it constructs a `ProjectsRequest` object and makes an API call to retrieve
     * project data. Upon receiving a successful response, it saves it locally
     * using `saveProjectsToLocal`.
     *
     * @see saveProjectsToLocal
     */
    suspend fun doPutProjects() {
        // Without an internet connection nothing is fetched, and loginViewState is not updated.
        withContext(Dispatchers.IO) {
            val application: ContractorApplication = getApplication()
            if (application.isInternetAvailable()) {
                // This asks for at most 300 completed timecard projects, with the most recently
                // added first.
                val request = ProjectsRequest(
                    order_by = "date_added",
                    order_by_dir = "DESC",
                    global_call = true,
                    category = "timecard_project",
                    is_completed = true,
                    limit = 300
                )
                // API errors reach observers only through loginViewState. Successful data goes to
                // the local tables instead.
                apiCall(call = {
                    RetrofitInstance.offlineTimeCardApi.getProjects(request)
                }, onSuccess = { getProjects ->
                    if (getProjects.success) {
                        // A response without success, or with null data, leaves the local tables
                        // as they were.
                        getProjects.data?.let {
                            saveProjectsToLocal(
                                it.projects, it.custom_generic_projects
                            )
                        }
                    }
                }, onError = { errorMsg ->
                    loginViewState.value = ResponseErrorViewState.Error(errorMsg)
                })
            }
        }
    }

    /**
     * Saves the list of projects to the local database, including generic project data.
     *
     * This function first clears any existing project and generic project records
     * from their respective tables in the local database. It then inserts the
     * provided `projectData` list into the projects table, followed by inserting
     * the `customGenericProjects` list into the generic projects table.
     *
     * @param projectData A list of main project objects to be saved locally.
     * @param customGenericProjects A list of custom generic project objects to be saved locally.
     */
    private fun saveProjectsToLocal(
        projectData: ArrayList<Projects>?, customGenericProjects: ArrayList<CustomGenericProjects>?
    ) {
        // This runs in its own coroutine, so doPutProjects can return before these writes finish.
        // Both tables are cleared before the inserts, so they hold only the latest server
        // response.
        viewModelScope.launch(Dispatchers.IO) {
            // to clear table
            getDatabase().withTransaction {
                projectsDao.clearTable()
                projectsDao.clearTableGenProjects()
                projectData?.let { projectsDao.insertProjects(it) }
                customGenericProjects?.let { projectsDao.insertGenericProjects(it) }
            }
            Log.d(TAG, "doPutProjects: done")
        }
    }

    /**
     * Fetches and processes project and generic project data from the database.
     * This function retrieves project and custom generic project data asynchronously,
     * converts them to their respective data types, and populates the global lists
     * in the `ConstantData` object. After the data has been processed,
     * it executes the provided callback function.
     *
     * @param onResult A callback function that is executed after the data has been
     * fetched and processed.
     */
    fun getProjectAndGenProjectData(onResult: () -> Unit) {
        // The lists are replaced before the launch, so readers see them empty until onResult runs.
        ConstantData.projectAllList = ArrayList()
        ConstantData.custom_generic_projectsList = ArrayList()
        viewModelScope.launch {
            val getProjectData = fetchProjectsFromDatabase()
            getProjectData.forEach {
                ConstantData.projectAllList.add(it.toProjectData())
            }
            val getGenProjectList = fetchGenericProjectsFromDatabase()
            getGenProjectList.forEach {
                ConstantData.custom_generic_projectsList.add(it.toTypeData())
            }
            // onResult runs on the main dispatcher only after both lists are filled, projects
            // first.
            onResult.invoke()
        }
    }

    /**
     * This reads both counts on the IO dispatcher, so it is safe to call from the main thread.
     */
    suspend fun hasProjectInLocal(): Boolean {
        return withContext(Dispatchers.IO) {
            val projectsCount = projectsDao.getProjectsCount()
            val genericProjectsCount = projectsDao.getGenericProjectsCount()
            // This is true when either table holds at least one row. Two empty tables give
            // false.
            projectsCount > 0 || genericProjectsCount > 0
        }
    }

    private suspend fun fetchProjectsFromDatabase() = withContext(Dispatchers.IO) {
        projectsDao.getProjects()

    }

    private suspend fun fetchGenericProjectsFromDatabase() =
        withContext(Dispatchers.IO) {
            projectsDao.getGenericProjects()
        }
}
