/*
 * Keeps timecard requests recorded while offline in a local Room database and later uploads them
 * to the server, alongside cached directory, dashboard and lookup data. Requests are grouped by
 * uniqueId, each group being one clock-in session whose "start" and "stop" rows are sent together
 * in a single add_time_cards call. Each group moves through the SyncStatus values, and every
 * change is written to timeCardRequestDao and emitted on TimeCardSyncStatusManager so screens can
 * follow it. Signature images named in a request are uploaded first and their local paths swapped
 * for the server results. Most methods run their DAO work on viewModelScope's IO dispatcher and
 * hand results back on Main through helper callbacks.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import com.torvenor.ContractorApplication
import com.torvenor.common.BaseViewModel
import com.torvenor.common.calculateTotalTime
import com.torvenor.common.isInternetAvailable
import com.torvenor.common.parseRequestToParams
import com.torvenor.common.toData
import com.torvenor.common.toProjectData
import com.torvenor.common.toTypeData
import com.torvenor.data.local.SharedPreferenceHelper
import com.torvenor.model.CodeCostData
import com.torvenor.model.Employee
import com.torvenor.model.ProjectData
import com.torvenor.model.ServiceTicketsData
import com.torvenor.model.Types
import com.torvenor.modules.costcodes.dao.CostCodesDao
import com.torvenor.modules.costcodes.viewmodel.CostCodeViewModel
import com.torvenor.modules.customfield.viewmodel.CustomFieldViewModel
import com.torvenor.modules.offlinetimecard.dao.DirectoryFormsDao
import com.torvenor.modules.offlinetimecard.dao.OfflineDashboardDao
import com.torvenor.modules.offlinetimecard.dao.TimeCardRequestDao
import com.torvenor.modules.offlinetimecard.model.DirectoryFormsData
import com.torvenor.modules.offlinetimecard.model.OfflineDashboardModel
import com.torvenor.modules.offlinetimecard.model.OfflineRequestsModel
import com.torvenor.modules.offlinetimecard.model.SyncStatus
import com.torvenor.modules.offlinetimecard.model.TimeCardsModel
import com.torvenor.modules.projects.dao.ProjectsDao
import com.torvenor.modules.projects.viewmodel.ProjectsViewModel
import com.torvenor.modules.servicetickets.dao.ServiceTicketsDao
import com.torvenor.modules.servicetickets.viewmodel.ServiceTicketViewModel
import com.torvenor.modules.tagcategories.dao.TagCategoriesDao
import com.torvenor.modules.tagcategories.viewmodel.TagCategoriesViewModel
import com.torvenor.retrofit.APIService
import com.torvenor.utility.ConstantData
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.awaitResponse
import com.torvenor.modules.offlinetimecard.viewmodel.uploadFileToServer as uploadFileToServerTask
import com.torvenor.modules.offlinetimecard.viewmodel.uploadFileUsingSignedUrl as uploadFileUsingSignedUrlTask

class OfflineViewModel : BaseViewModel() {

    /**
     * Every DAO comes from the same getDatabase() instance, so the withTransaction blocks below
     * can group calls from any of these DAOs into one transaction.
     */
    private val directoryFormsDao: DirectoryFormsDao = getDatabase().directoryFormsDao()
    private val offlineDashboardDao: OfflineDashboardDao = getDatabase().offlineDashboardDao()
    private val projectsDao: ProjectsDao = getDatabase().projectsDao()
    private val serviceTicketsDao: ServiceTicketsDao = getDatabase().serviceTicketsDao()
    private val costCodesDao: CostCodesDao = getDatabase().costCodesDao()
    private val tagCategoriesDao: TagCategoriesDao = getDatabase().tagCategoriesDao()
    val timeCardRequestDao: TimeCardRequestDao = getDatabase().timeCardRequestDao()


    /**
     * Assigned by addTimeCard and addStopAndRunningList before any group is processed;
     * processGroup dereferences it with !!, so it must not be reached before one of those
     * assignments.
     */
    private var apiService: APIService? = null
    private val _timeCardSynced = MutableLiveData<Boolean>()

    /**
     * Does nothing at all when there is no internet, and onSyncDone is then never invoked. The
     * five sibling view models are fetched through ViewModelProvider on the calling thread, scoped
     * to the activity, before the work moves to the IO dispatcher and is handed to the top-level
     * doBatchRequest overload.
     */
    fun doBatchRequest(activity: AppCompatActivity,sharedPreferenceHelper: SharedPreferenceHelper,onSyncDone: () -> Unit) {
        val context = getApplication<ContractorApplication>()
        if (context.isInternetAvailable()) {
            Log.d(TAG, "doBatchRequest: start")
            val projectsViewModel = ViewModelProvider(activity)[ProjectsViewModel::class.java]
            val serviceTicketViewModel = ViewModelProvider(activity)[ServiceTicketViewModel::class.java]
            val customFieldViewModel = ViewModelProvider(activity)[CustomFieldViewModel::class.java]
            val costCodeViewModel = ViewModelProvider(activity)[CostCodeViewModel::class.java]
            val tagCategoriesViewModel = ViewModelProvider(activity)[TagCategoriesViewModel::class.java]
            viewModelScope.launch(Dispatchers.IO) {
                doBatchRequest(activity,sharedPreferenceHelper,onSyncDone,this@OfflineViewModel,
                    projectsViewModel,serviceTicketViewModel,costCodeViewModel,tagCategoriesViewModel,
                    customFieldViewModel)
            }
        }
    }

    /**
     * Splits requests by the state of their session. A uniqueId whose rows include a "start" is
     * complete if it also has a "stop", and running if not. For example, with A = [start, stop]
     * and B = [start], isComplete true returns A's rows and false returns B's. A group with no
     * "start" row is left out of both results. Rows are returned in their original order, not
     * grouped.
     */
    private fun getRunningOrCompleted(allRequest: List<OfflineRequestsModel>, isComplete: Boolean): List<OfflineRequestsModel> {
        val grouped = allRequest.groupBy { it.uniqueId }
        val fullEntry = grouped.filter { (_, entry) ->
            entry.any { it.action == "start" }.let { hasStart ->
                val hasStop = entry.any { it.action == "stop" }
                if (isComplete) hasStart && hasStop
                else hasStart && !hasStop
            }
        }
        val activeOrCompleteIds = fullEntry.keys
        return allRequest.filter { it.uniqueId in activeOrCompleteIds }
    }

    fun resetEntry() {
        viewModelScope.launch(Dispatchers.IO) {
            timeCardRequestDao.resetAll(0)
        }
    }

    /**
     * Puts the raw query string behind a fixed placeholder scheme and host so Uri can parse it.
     * getQueryParameter then returns the decoded value of the first matching key, or null if the
     * key is absent.
     */
    private fun getQueryParamValue(queryString: String, key: String): String? {
        val uri = Uri.parse("https://dummy.com?$queryString")
        return uri.getQueryParameter(key)
    }

    /**
     * The lazy match runs from "custom_signature=[" to the first "]" after it, so only the
     * bracketed array is swapped. For example, "a=1&custom_signature=[x]&b=2" becomes
     * "a=1&custom_signature=<uploadedImages>&b=2". Input without a match is returned unchanged.
     */
    fun replaceCustomSignature(request: String, uploadedImages: String): String {
        val regex = "custom_signature=\\[.*?\\]".toRegex()
        return regex.replace(request, "custom_signature=$uploadedImages")
    }

    /**
     * Syncs every stored request for the current user, running or complete. An empty store and no
     * connectivity each end early with their own callback. Otherwise the groups are processed one
     * after another, synced rows are deleted, completion is emitted and the third callback runs.
     * Any exception escaping that path goes to the fourth callback instead.
     */
    fun addTimeCard(activity: AppCompatActivity, pref: SharedPreferenceHelper,moduleKey: String,onComplete: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val allRequest = timeCardRequestDao.getAllRequest(getApplication<ContractorApplication>().user_id)
                if (allRequest.isEmpty()){
                    withContext(Dispatchers.Main) {
                        runAddTimeCardCallback1(onComplete)
                    }
                    return@launch
                }
                if (!ConstantData.isConnected(activity)) {
                    withContext(Dispatchers.Main) {
                        runAddTimeCardCallback2(onComplete)
                    }
                    return@launch
                }
                // Set here because processGroup reads the shared field rather than receiving the
                // service as a parameter.
                apiService = ConstantData.getAPIService(activity)
                // Group by uniqueId
                val groupedByUniqueId = allRequest.groupBy { it.uniqueId }
                // processGroup catches its own errors and records them as a status, so one failing
                // group does not stop the loop for the rest.
                groupedByUniqueId.forEach { (uniqueId, requests) ->
                    processGroup(requests, pref, moduleKey, uniqueId)
                }
                // Launches its own coroutine, so this returns before the delete has run; only rows
                // whose status the DAO treats as synced are removed.
                deleteAllSyncedRequest()
                TimeCardSyncStatusManager.emitSyncComplete()
                withContext(Dispatchers.Main) {
                    runAddTimeCardCallback3(onComplete)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) { runAddTimeCardCallback4(onComplete) }
            }
        }
    }

    /**
     * Like addTimeCard, but only sessions with both a start and a stop are sent. The still-running
     * requests are handed to the Main-thread callbacks on the empty, offline and success paths,
     * but not on the exception path.
     */
    fun addStopAndRunningList(activity: AppCompatActivity, pref: SharedPreferenceHelper,moduleKey: String,onComplete: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val allRequest = timeCardRequestDao.getAllRequest(getApplication<ContractorApplication>().user_id)
                // Both lists are computed from one read, so the running list given to the
                // callbacks reflects the state before any upload.
                var completedRequest = getRunningOrCompleted(allRequest, true)
                var runningRequest = getRunningOrCompleted(allRequest, false)
                if (completedRequest.isEmpty()){
                    withContext(Dispatchers.Main) {
                        runAddStopAndRunningList1(onComplete, runningRequest)
                    }
                    return@launch
                }
                if (!ConstantData.isConnected(activity)) {
                    withContext(Dispatchers.Main) {
                        runAddStopAndRunningList2(onComplete, runningRequest)
                    }
                    return@launch
                }
                apiService = ConstantData.getAPIService(activity)
                val groupedByUniqueId = completedRequest.groupBy { it.uniqueId }
                groupedByUniqueId.forEach { (uniqueId, requests) ->
                    processGroup(requests, pref, moduleKey, uniqueId)
                }
                // Clears completed sessions through the DAO's own query, not by the uniqueIds just
                // sent; like the other delete helpers, it runs in a separately launched coroutine.
                deleteAllCompletedRequest()
                TimeCardSyncStatusManager.emitSyncComplete()
                withContext(Dispatchers.Main) { runAddStopAndRunningList3(onComplete, runningRequest) }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) { runAddStopAndRunningList4(onComplete) }
            }
        }
    }


    /**
     * Uploads one session and returns true only when the server answers success "1". Every outcome
     * is written to the row status and emitted. A reply with success "1" becomes SYNCED, any other
     * value becomes FAILED with the server message, and a null body becomes PENDING with "Empty
     * response". An exception, including a missing "success" key or a network error, becomes
     * PENDING with the exception message.
     */
    private suspend fun processGroup(requests: List<OfflineRequestsModel>, pref: SharedPreferenceHelper,
                                     moduleKey: String, uniqueId: String,forOnlineSynced: Boolean = false): Boolean {
        try {
            // Update to syncing
            timeCardRequestDao.updateSyncStatusByUid(uniqueId, SyncStatus.SYNCING.value, "sync start")
            TimeCardSyncStatusManager.emitSyncStatus(uniqueId , SyncStatus.SYNCING.value)
            // Prepare requests
            val preparedRequests = arrayListOf<String>()
            // Each stored request string is sent as one element of the batch, in list order, after
            // any custom_signature array in it has been swapped for uploaded values.
            for (req in requests) {
                val customSigData = req.request.toString()
                val customSignature = getQueryParamValue(customSigData, "custom_signature")
                val updatedRequest = if (customSignature.isNotNullAndEmpty()) {
                    // A non-empty value is expected to be a JSON array; anything else throws in
                    // getSignature and sends the whole group to the PENDING branch.
                    val uploadedSigList = getSignature(customSignature ?: "", pref, moduleKey)
                    replaceCustomSignature(customSigData, uploadedSigList)
                } else customSigData
                preparedRequests.add(updatedRequest)
            }

            // Sync to API
            val response = apiService!!.add_time_cards(
                "add_offline_timecard",
                getApplication<ContractorApplication>().company_id,
                getApplication<ContractorApplication>().user_id,
                preparedRequests
            ).awaitResponse()

            // The body is read as a string once; it cannot be read a second time from the same
            // response.
            val body = response.body()?.string()
            if (body != null) {
                val jsonResponse = JSONObject(body)
                // Falls back from "message" to "fail" to the literal "Sync failed", so the stored
                // message is never empty for a reply that parses as JSON.
                val message = jsonResponse.optString(
                    "message",
                    jsonResponse.optString("fail", "Sync failed")
                )
                val status = jsonResponse.getString("success")
                if (status == "1") {
                    timeCardRequestDao.updateSyncStatusByUid(uniqueId, SyncStatus.SYNCED.value, message)
                    TimeCardSyncStatusManager.emitSyncStatus(uniqueId , SyncStatus.SYNCED.value)
                    return true
                } else {
                    timeCardRequestDao.updateSyncStatusByUid(uniqueId, SyncStatus.FAILED.value, message)
                    TimeCardSyncStatusManager.emitSyncStatus(uniqueId , SyncStatus.FAILED.value)
                }
            } else {
                timeCardRequestDao.updateSyncStatusByUid(uniqueId, SyncStatus.PENDING.value, "Empty response")
                TimeCardSyncStatusManager.emitSyncStatus(uniqueId , SyncStatus.PENDING.value)
            }
        }  catch (e: Exception) {
            timeCardRequestDao.updateSyncStatusByUid(uniqueId, SyncStatus.PENDING.value, e.message.toString())
            TimeCardSyncStatusManager.emitSyncStatus(uniqueId , SyncStatus.PENDING.value)
            e.printStackTrace()
        }
        return false
    }

    /**
     * The custom_signature value is a JSON array of objects whose "value" holds a local file path.
     * Each path is uploaded in turn and replaced by the server's result when that result is
     * non-empty. When the result is empty, as it is for a missing file, the original path is kept.
     * The array is returned re-serialised.
     */
    private suspend fun getSignature(customSignature: String, pref: SharedPreferenceHelper,moduleKey: String): String {
        val jsonArray = JSONArray(customSignature)
        for (i in 0 until jsonArray.length()) {
            val obj = jsonArray.getJSONObject(i)
            val filePath = obj.getString("value")
            // Run file upload on IO dispatcher
            val uploadedFileData = uploadFileToServer(filePath, moduleKey)
            if (uploadedFileData.isNotEmpty()){
                obj.put("value", uploadedFileData)
            }
        }
        return jsonArray.toString()
    }

    /**
     * A file that does not exist returns "" without any network call, and a null result from the
     * top-level upload task also becomes "". Callers therefore treat "" as "not uploaded".
     */
    private suspend fun uploadFileToServer(filePath: String,moduleKey: String): String {
        val file = File(filePath)
        if (!file.exists()) return ""
        return withContext(Dispatchers.IO) {
            uploadFileToServerTask(file,this@OfflineViewModel, moduleKey) ?: ""
        }
    }

    /**
     * Wraps the top-level signed-URL upload on the IO dispatcher and maps its null result to "",
     * the same empty-means-failure convention as uploadFileToServer.
     */
    suspend fun uploadFileUsingSignedUrl(signedUrl: String, file: File): String {
        return withContext(Dispatchers.IO) {
            uploadFileUsingSignedUrlTask(signedUrl,file) ?: ""
        }
    }

    fun deleteAllRequest() {
        viewModelScope.launch(Dispatchers.IO) {
            timeCardRequestDao.deleteAllRequests(getApplication<ContractorApplication>().user_id)
        }
    }

    fun deleteOnlineSynced() {
        viewModelScope.launch(Dispatchers.IO) {
            timeCardRequestDao.deleteOnlineSynced(getApplication<ContractorApplication>().user_id)
        }
    }

    fun deleteAllCompletedRequest() {
        viewModelScope.launch(Dispatchers.IO) {
            timeCardRequestDao.deleteAllCompletedRequest(getApplication<ContractorApplication>().user_id)
        }
    }

    fun deleteAllSyncedRequest() {
        viewModelScope.launch(Dispatchers.IO) {
            timeCardRequestDao.deleteAllSyncedRequest(getApplication<ContractorApplication>().user_id)
        }
    }

    private fun updateSyncStatusByUid(uniqueId: String, status: Int,message: String) {
        viewModelScope.launch(Dispatchers.IO) {
            timeCardRequestDao.updateSyncStatusByUid(uniqueId,status,message)
        }
    }

    private fun updateSyncFailStatusByUid(uniqueId: Int, status: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            timeCardRequestDao.updateSyncFailStatusByUid(uniqueId,status)
        }
    }

    /**
     * runBlocking blocks the calling thread until the count query on IO finishes, so the answer is
     * returned synchronously.
     */
    fun hasOfflineTimeCard(): Boolean {
        return runBlocking(Dispatchers.IO) {
            timeCardRequestDao.getRequestCount(getApplication<ContractorApplication>().user_id) > 0
        }
    }

    fun hasOnlineTimeCard(): Boolean {
        return runBlocking(Dispatchers.IO) {
            timeCardRequestDao.getOnlineRequestCount(getApplication<ContractorApplication>().user_id) > 0
        }
    }

    fun addTimeCardRequest(request: OfflineRequestsModel) {
        viewModelScope.launch(Dispatchers.IO) {
            timeCardRequestDao.insert(request)
        }
    }

    /**
     * Whether this inserts or updates is decided entirely by the DAO method of the same name.
     */
    fun insertOrUpdateBasedOnIsFromOffline(request: OfflineRequestsModel) {
        viewModelScope.launch(Dispatchers.IO) {
            timeCardRequestDao.insertOrUpdateBasedOnIsFromOffline(request)
        }
    }

    /**
     * Directory rows are replaced as a whole in the DAO. runAddDirectorySync runs on Main only
     * when showPush is true, and only after the replacement has finished.
     */
    fun addDirectory(data: ArrayList<Employee>,activity: AppCompatActivity,showPush: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            directoryFormsDao.replaceAllDirectoriesWithData(data)
            if (showPush){
                withContext(Dispatchers.Main) {
                    runAddDirectorySync(activity)
                }
            }
        }
    }

    /**
     * Deleting and inserting inside one transaction keeps at most one "directorySD" row and never
     * leaves a moment with none visible to other readers.
     */
    fun addDirectoryServiceDetails(data: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getDatabase().withTransaction {
                directoryFormsDao.deleteByListType("directorySD")
                directoryFormsDao.insertSTAndGroup(DirectoryFormsData(list_type = "directorySD", directory =  data))
            }
        }
    }

    /**
     * Same single-row replacement as addDirectoryServiceDetails, for the "directoryMG" list type.
     */
    fun addDirectoryMyGroup(data: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getDatabase().withTransaction {
                directoryFormsDao.deleteByListType("directoryMG")
                directoryFormsDao.insertSTAndGroup(DirectoryFormsData(list_type = "directoryMG", directory =  data))
            }
        }
    }

    fun getDirectory(onResult: (List<Employee>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val data = directoryFormsDao.getAllDirectory()
            withContext(Dispatchers.Main) {
                deliverDirectory(onResult, data)
            }
        }
    }

    /**
     * The query is not filtered by user_id here; which row counts as the last start is defined by
     * the DAO query.
     */
    fun getLastStartRequest(onResult: (OfflineRequestsModel?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val data = timeCardRequestDao.getLastStartRequest()
            withContext(Dispatchers.Main) {
                deliverLastStartRequest(onResult, data)
            }
        }
    }

    fun getLastRequest(onResult: (OfflineRequestsModel?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val data = timeCardRequestDao.getLastRequest()
            withContext(Dispatchers.Main) {
                deliverLastRequest(onResult, data)
            }
        }
    }

    fun getOnlineTimeCard(onResult: (OfflineRequestsModel?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val data = timeCardRequestDao.getAllOnlineRequest(getApplication<ContractorApplication>().user_id)
            withContext(Dispatchers.Main) {
                deliverOnlineTimeCard(onResult, data)
            }
        }
    }

    /**
     * The dashboard table holds one snapshot. It is cleared and refilled in one transaction, so
     * readers see either the old row or the new one.
     */
    fun addOfflineDashboard( adminMessage: String, corporateNote: String, weather: String, weatherSummaryFlag: String,isWeatherWidgetShow: String, isCorporateNoteWidgetShow: String ) {
        viewModelScope.launch(Dispatchers.IO) {
            val newDashboard = OfflineDashboardModel(
                admin_msg = adminMessage,
                corporate_note = corporateNote,
                weather = weather,
                weather_summary_flag = weatherSummaryFlag,
                weather_widget_show = isWeatherWidgetShow,
                corporate_note_widget_show = isCorporateNoteWidgetShow
            )
            getDatabase().withTransaction {
                offlineDashboardDao.clearTable()
                offlineDashboardDao.insert(newDashboard)
            }
        }
    }

    fun getOfflineDashboard(onResult: (OfflineDashboardModel?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val data = offlineDashboardDao.getOfflineDashboard()
            withContext(Dispatchers.Main) {
                deliverOfflineDashboard(onResult, data)
            }
        }
    }

    /**
     * Returns the stop row's curr_time as a string, or "" when the first row checked is not a
     * matching stop. For a session [stop@17:00, start@09:00] in descending order it returns the
     * 17:00 value; for [start] it returns "".
     */
    private fun getEndTime(requests: List<OfflineRequestsModel>,uniqueId: String): String {
        // Only the first request of the group is checked; callers pass groups in descending order
        for (request in requests) {
            val params = request.request?.parseRequestToParams()
            if (request.uniqueId == uniqueId && request.action == "stop") {
                return params?.get("curr_time").toString()
            }
            return ""
        }
        return ""
    }

    /**
     * Builds one TimeCardsModel per "start" row, ordered by the descending read, taking the
     * project name from the start row itself.
     */
    fun getAllRequestByGroupOld(onResult: (ArrayList<TimeCardsModel>?) -> Unit){
        viewModelScope.launch(Dispatchers.IO) {
            val projectList = arrayListOf<TimeCardsModel>()
            val allRequest = timeCardRequestDao.getAllRequestDesc(getApplication<ContractorApplication>().user_id)
            val groupedByUniqueId = allRequest.groupBy { it.uniqueId }
            groupedByUniqueId.forEach { (uniqueId, requests) ->
                for (req in requests) {
                    // to get list according to start time
                    if (req.action == "start") {
                        val propLinkedHashMap = req.request?.parseRequestToParams()
                        val endTime = getEndTime(requests, req.uniqueId)
                        // An empty end time means no stop row was found first, so the session is
                        // shown as "Clocked In" instead of a duration.
                        val time = if (endTime.isNotEmpty()) {
                            calculateTotalTime(propLinkedHashMap?.get("curr_time").toString(), endTime)
                        } else "Clocked In"
                        projectList.add(
                            TimeCardsModel(
                                req.uniqueId, propLinkedHashMap?.get("project_name").toString(), propLinkedHashMap?.get("clock_in_date").toString(), time,req.message,req.syncStatus
                            )
                        )
                    }
                }
            }
            withContext(Dispatchers.Main) {
                deliverAllRequestByGroupOld(onResult, projectList)
            }
        }
    }

    /**
     * Like getAllRequestByGroupOld, but the project name comes from the group's highest-pId
     * request that carries project_name. It falls back to that request's project_id, and only then
     * to the start row's own project_name.
     */
    fun getAllRequestByGroup(onResult: (ArrayList<TimeCardsModel>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val projectList = arrayListOf<TimeCardsModel>()
            val allRequest = timeCardRequestDao.getAllRequestDesc(getApplication<ContractorApplication>().user_id)
            val groupedByUniqueId = allRequest.groupBy { it.uniqueId }
            groupedByUniqueId.forEach { (uniqueId, requests) ->
                val jsonParams = requests.sortedByDescending { it.pId }
                    .firstOrNull { it.request?.parseRequestToParams()?.containsKey("project_name") == true }
                val propLinkedHashMap = jsonParams?.request?.parseRequestToParams()
                val projectName = propLinkedHashMap?.get("project_name") ?: propLinkedHashMap?.get("project_id")
                for (req in requests) {
                    if (req.action == "start") {
                        val startParams = req.request?.parseRequestToParams()
                        val endTime = getEndTime(requests, req.uniqueId)
                        val time = if (endTime.isNotEmpty()) {
                            calculateTotalTime(startParams?.get("curr_time").toString(), endTime)
                        } else "Clocked In"
                        projectList.add(
                            TimeCardsModel(uniqueId = req.uniqueId, project_name = projectName?.toString() ?: startParams?.get("project_name").toString(),
                                start_date = startParams?.get("clock_in_date").toString(), start_time = time,
                                error_message = req.message, syncStatus = req.syncStatus
                            )
                        )
                    }
                }
            }
            withContext(Dispatchers.Main) {
                // The list is always delivered, and is empty when the user has no stored requests.
                notifyTimeCardsResult(onResult, projectList)
            }
        }
    }

    fun deleteTimeCardByUid(uniqueId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            timeCardRequestDao.deleteTimeCardByuId(uniqueId)
        }
    }

    /**
     * Looks up a regular project first and, failing that, a generic entry, which is wrapped as a
     * ProjectData with record type "project". onResult is called on the IO coroutine, not on Main,
     * and is never called when neither lookup finds anything.
     */
    fun getProject(projectId: String, onResult: (ProjectData?) -> Unit?){
        viewModelScope.launch(Dispatchers.IO) {
            val data = projectsDao.getProjectById(projectId)?.toProjectData()
            if (data != null) {
                onResult(data)
            } else {
                val types = projectsDao.getGenericById(projectId)?.toTypeData()
                if (types != null) {
                    val pData = ProjectData().apply {
                        id = types.key
                        project_name = types.name
                        prj_record_type = "project"
                    }
                    onResult(pData)
                }
            }
        }
    }

    /**
     * Calls onResult only when the generic entry exists and converts to non-null; otherwise the
     * caller gets no callback. The callback runs on the IO dispatcher.
     */
    fun getGenericProject(projectId: String, onResult: (Types?) -> Unit?){
        viewModelScope.launch(Dispatchers.IO) {
            projectsDao.getGenericById(projectId)?.let {
                val data = it.toTypeData()
                if (data != null) {
                    onResult(data)
                }
            }
        }
    }

    /**
     * Same lookup-then-callback pattern: no callback when the ticket is not found, and the
     * callback runs off the main thread.
     */
    fun getServiceTicket(stId: String, onResult: (ServiceTicketsData?) -> Unit?){
        viewModelScope.launch(Dispatchers.IO) {
            serviceTicketsDao.getServiceTicketById(stId)?.let {
                val data = it.toData()
                if (data != null) {
                    onResult(data)
                }
            }
        }
    }


    /**
     * The id is passed to getCostCodesByIds as given. As with the other lookups, onResult runs on
     * IO and is skipped when no cost code converts.
     */
    fun getCostCode(stId: String, onResult: (CodeCostData?) -> Unit?){
        viewModelScope.launch(Dispatchers.IO) {
            costCodesDao.getCostCodesByIds(stId)?.let {
                val data = it.toData()
                if (data != null) {
                    onResult(data)
                }
            }
        }
    }

    /**
     * Blocks the calling thread for the count query, like hasOfflineTimeCard, but filtered by
     * timeId as well as user_id.
     */
    fun hasOnlineSyncedTimeCards(timeId: String): Boolean {
        return runBlocking(Dispatchers.IO) {
            timeCardRequestDao.hasOnlineSyncedTimeCards(getApplication<ContractorApplication>().user_id,timeId) > 0
        }
    }

    /**
     * The query and the delivery are left to the top-level deliverOnlineSyncedTimeCards, which
     * runs inside this IO coroutine with access to this view model.
     */
    fun getOnlineSyncedTimeCards(timeId: String, onResult: (List<OfflineRequestsModel>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            deliverOnlineSyncedTimeCards(onResult, this@OfflineViewModel, timeId)
        }
    }

}
