/*
 * Resolves a clash between a running online time card and a running offline one by letting the
 * user stop one of them, while back presses are swallowed so one of the two buttons must be used.
 * The offline button runs a separate clock-out screen under request 71 and, on success, returns a
 * result to the caller. The online button splits by card type. For a crew card, stopCrewCard fills
 * the project, cost code, employee map and tag map, then opens the crew stop dialog (72); its
 * result drives editEmployee, which posts update_crew_timecard. For other cards, the clock-out
 * screen (109) returns extras that setTime stores and updateTimeCard posts as update_timecard with
 * action stop. Work is spread across these instance fields, the application object and static
 * ConstantData fields, so the order of these calls matters.
 */
package com.torvenor.modules.offlinetimecard.view

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.lifecycle.ViewModelProvider

import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.common.clearTimerData
import com.torvenor.databinding.ActivitySyncTimecardBinding
import com.torvenor.model.CodeCostData
import com.torvenor.model.CostCodeResponse
import com.torvenor.model.CrewEmployee
import com.torvenor.model.Employee
import com.torvenor.model.ProjectData
import com.torvenor.model.SaveModelTimeCardData
import com.torvenor.model.TagCategoryData
import com.torvenor.model.TimeCardData
import com.torvenor.model.TimeCardUpdateResponce
import com.torvenor.modules.offlinetimecard.viewmodel.OfflineViewModel
import com.torvenor.obj.loginUser
import com.torvenor.ui.activity.dashboard.MainActivity
import com.torvenor.ui.activity.dashboard.dashboard2.DashBoardFragment2
import com.torvenor.ui.activity.time_card.ActionCrewStopDialog
import com.torvenor.ui.activity.time_card.ClockOutEmployeeTimeCardActivity
import com.torvenor.ui.activity.time_card.EmployeeTimeCardActivity
import com.torvenor.ui.base.AbsTimerBaseActivity
import com.torvenor.ui.base.BaseActivity
import com.torvenor.utility.ConstantData
import com.torvenor.utility.LocationHelper
import com.torvenor.utility.LocationProvider
import com.torvenor.utility.PermissionHelper
import com.torvenor.utility.common.CustomDateFormat
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.gson.JsonObject
import com.gun0912.tedpermission.PermissionListener
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty

import java.security.AccessController
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Objects

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen built on LocationActivity; location state (isGPS, application.currentLatitude and
 * currentLogitude) is read from there and from the application object rather than kept here.
 */
class SyncTimeCardActivity : LocationActivity() {
    /**
     * Assigned in onCreate before initView runs, which dereferences it with !!.
     */
    var binding: ActivitySyncTimecardBinding? = null
    /**
     * Taken from the static MainActivity.finalContex in initView and may be null; it is the
     * context for the crew dialog intent, error messages and the sync popup, and getSyncPopUp
     * dereferences it with !!.
     */
    var activity: MainActivity? = null

    /**
     * Crew card being stopped; stopCrewCard copies it from application.currentTimecard and
     * editEmployee replaces it with the server's reply. The local val of the same name in initView
     * is a separate value read from the intent.
     */
    var employeeData: TimeCardData? = null
    private var offlineViewModel: OfflineViewModel? = null

    /**
     * Either a match from ConstantData.costCodeArrayList or a placeholder with code_id "0";
     * editEmployee sends its code_id in preference to employeeData.cost_code_id.
     */
    var selectedCostCode: CodeCostData? = null

    /**
     * Created only when the current card has a project id; editEmployee otherwise falls back to
     * employeeData.project_id.
     */
    var selectedProject: ProjectData? = null

    /**
     * Keyed by user_id; insertion order is kept, so the comma list editEmployee sends follows the
     * order in which employees were added. Result 72 replaces the whole map with
     * ConstantData.seletedHashMap.
     */
    var employeeHashMap: LinkedHashMap<String, Employee> =
        LinkedHashMap<String, Employee>()


    /**
     * Sent as any_injuries in the crew update.
     */
    var injuryType = ""
    /**
     * Tags of the crew card keyed by tag_id, filled by selectTagUpdate and joined into the tags
     * field by editEmployee.
     */
    var tagCategoryHashMap = LinkedHashMap<String, TagCategoryData>()
    /**
     * These four strings are compared without regard to case in editEmployee to pick the request
     * key that carries the employee list.
     */
    var ACTION_START = "start"
    var ACTION_STOP = "stop"
    var ACTION_RESUME = "resume"
    var ACTION_BREAK = "break"


    /**
     * Inflation and setContentView must come before initView, which writes to views through
     * binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySyncTimecardBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // The timer service is stopped as soon as the screen opens; a successful crew update in
        // editEmployee may start it again.
        application.stopTimerService()
        initView()
    }

    private fun initView() {
        // Cast with as?, so any other type in finalContex leaves activity null instead of
        // throwing.
        activity = MainActivity.finalContex as MainActivity?
        binding!!.txtToolbar.text =
            getString(R.string.txt_offline_timecard_sync, menuModule.module_name)
        offlineViewModel = ViewModelProvider(this)[OfflineViewModel::class.java]
        // Null when the extra is missing or not a TimeCardData; that card then takes every
        // non-crew branch below, and its time shows as 00:00.
        val employeeData = intent.getSerializableExtra("TIME_CARD_DATA") as? TimeCardData
        // Choice of explanation text depends only on the intent card's type being exactly "crew".
        val title = if (employeeData?.type == "crew") {
            "Two Running Time Cards Detected.\n" +
                    "\n" +
                    "To resolve the conflict between the online and offline time cards, please choose one of the following options:\n" +
                    "\n" +
                    "Stop Crew: This will stop the online crew time card. Offline data will sync automatically, and the offline time card will continue running.\n" +
                    "\n" +
                    "Stop Offline: This will stop the offline time card. The online crew time card will continue running, and offline data will sync automatically.\n"
        } else {
            "Two Running Time Cards Detected.\n" +
                    "\n" +
                    "To resolve the conflict between the online and offline time cards, please choose one of the following options:\n" +
                    "\n" +
                    "Stop Online: This will stop the online time card. Offline data will sync automatically, and the offline time card will continue running.\n" +
                    "\n" +
                    "Stop Offline: This will stop the offline time card. The online time card will continue running, and offline data will sync automatically.\n"
        }
        // Elapsed time of the online card; for crews, the current user's own log entry is used
        val timeSpanInMilli = if (employeeData?.type == "crew") {
            // Example: a matching log entry with counter_seconds "5400" gives 5,400,000 ms, shown
            // as 01:30. No log, no entry for this user or a non-numeric value all give 0.
            if (employeeData.crewEmpLog.isNotNullAndEmpty()) {
                val strTime =
                    employeeData.crewEmpLog?.firstOrNull { it.user_id == application.user_id }
                if (strTime != null) {
                    try {
                        strTime.counter_seconds.toLong() * 1000
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0L
                    }
                } else {
                    0L
                }
            } else {
                0L
            }
        } else {
            try {
                // A null counter_seconds becomes "", whose toLong throws NumberFormatException;
                // the catch turns that into 0 ms.
                employeeData?.counter_seconds.orEmpty().toLong() * 1000
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
        }
        // Each string resource takes the formatted hh:mm as its only argument.
        if (employeeData?.type == "crew") {
            binding?.btnOnline?.text =
                getString(R.string.txt_stop_crew, getCalculateTime(timeSpanInMilli))
        } else {
            binding?.btnOnline?.text = getString(
                R.string.txt_no_keep_using_online_timecard_hrs,
                getCalculateTime(timeSpanInMilli)
            )
        }

        // Both stored values default to 0 when absent; the two-argument getCalculateTime uses stop
        // minus start only when stop is later than start, and otherwise measures from start up to
        // the current time.
        val starttime = sharedPreferenceHelper.getLong("sync_timer", 0)
        val stoptime = sharedPreferenceHelper.getLong("sync_stop_timer", 0)
        binding?.btnOffline?.text = getString(
            R.string.txt_stop_and_sync_offline_timecard_hrs, getCalculateTime(
                starttime, stoptime
            )
        )

        // isFromSync marks the launch as coming from this screen; request code 71 routes its
        // result to the branch that closes this screen.
        binding?.btnOffline?.setOnClickListener {
            val offlineIntent = Intent(this, OfflineClockOutEmployeeTimeCardActivity::class.java)
            offlineIntent.putExtra("isFromSync", true)
            startActivityForResult(offlineIntent, 71)
        }

        binding?.txtSyncTitle?.text = title

        // The branch follows the intent card's type, while stopCrewCard and openStopTimeCardPopUp
        // themselves read application.currentTimecard.
        binding?.btnOnline?.setOnClickListener {
            if (employeeData?.type == "crew") {
                stopCrewCard()
            } else {
                openStopTimeCardPopUp()
            }
        }

        // The callback is enabled from construction and bound to this activity's lifecycle, so the
        // system back gesture does nothing while the screen is shown.
        onBackPressedDispatcher.addCallback(this, SyncTimeCardBackCallback())
    }


    /**
     * Order matters: the project and cost code are set first, then the employee map, then tags,
     * and only then is the stop dialog opened, because editEmployee later reads all of them.
     */
    private fun stopCrewCard() {
        employeeData = application.currentTimecard
        // The project is built only when checkIdIsEmpty reports an id; otherwise selectedProject
        // keeps its previous value.
        if (!BaseActivity.checkIdIsEmpty(employeeData?.project_id)) {
            selectedProject = ProjectData()
            selectedProject?.id = employeeData?.project_id
            selectedProject?.project_name = employeeData?.project_name
        }

        try {
            // Kotlin's nullable equals returns false for null against "" or "0", so a null
            // cost_code_id takes the lookup branch, while "" or "0" give the Unassigned
            // placeholder.
            if (!employeeData?.cost_code_id.equals("", ignoreCase = true) &&
                !employeeData?.cost_code_id.equals("0", ignoreCase = true)
            ) {
                // Uses the cached list when present. The loop does not stop at a match, so the
                // last entry with an equal code_id wins.
                if (ConstantData.costCodeArrayList != null) {
                    for (i in ConstantData.costCodeArrayList.indices) {
                        if (ConstantData.costCodeArrayList[i].code_id.equals(
                                employeeData?.cost_code_id,
                                ignoreCase = true
                            )
                        ) {
                            selectedCostCode = ConstantData.costCodeArrayList[i]
                        }
                    }
                } else {
                    // The fetch is asynchronous; the stop dialog may open before it answers, in
                    // which case selectedCostCode stays as it was and editEmployee uses
                    // employeeData.cost_code_id when it is null.
                    getCostCode()
                }
            } else {
                val costCodeData = CodeCostData()
                costCodeData.csi_name = "Unassigned"
                costCodeData.code_id = "0"
                selectedCostCode = costCodeData
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The completion callback runs synchronously inside getEmployeeList and only when
        // crewEmpLog is non-null; without a log, no tags are loaded and no dialog opens.
        if (employeeData != null) {
            getEmployeeList(
                employeeData!!,
                object : DashBoardFragment2.CompletionCallback {
                    override fun onComplete() {
                        selectTagUpdate()
                        openStopCrewTimeCardPopUp()
                    }
                })
        }
    }

    /**
     * Fetches cost codes for the crew_card module, caches them in ConstantData for later calls,
     * and then picks the entry matching employeeData's cost code.
     */
    fun getCostCode() {
        mAPIService.get_cost_codes(
            "get_cost_codes",
            application.company_id,
            application.user_id,
            "1",
            application.getModule("crew_card").module_id
        ).enqueue(object : Callback<CostCodeResponse> {
            override fun onResponse(call: Call<CostCodeResponse>, response: Response<CostCodeResponse>) {
                // Responses that are not HTTP-successful, that lack a body or whose success is not
                // "1" leave both the cache and selectedCostCode unchanged.
                if (response.isSuccessful && response.body() != null) {
                    val registerResponce = response.body()
                    if (registerResponce!!.success.equals("1", ignoreCase = true)) {
                        ConstantData.costCodeArrayList = registerResponce.data
                        // Same last-match-wins scan as in stopCrewCard.
                        for (i in ConstantData.costCodeArrayList.indices) {
                            if (ConstantData.costCodeArrayList[i].code_id.equals(
                                    employeeData!!.cost_code_id,
                                    ignoreCase = true
                                )
                            ) {
                                selectedCostCode = ConstantData.costCodeArrayList[i]
                            }
                        }

                    }
                }
            }

            override fun onFailure(
                call: Call<CostCodeResponse>,
                t: Throwable
            ) {
                // Errors are reported through activity, which may be null.
                ConstantData.ErrorMessage(activity, t)
            }

        })
    }

    /**
     * Rebuilds employeeHashMap from the card's crew log, one Employee per log entry; a repeated
     * user_id replaces the earlier value but keeps its first position.
     */
    fun getEmployeeList(
        timeCardData: TimeCardData,
        callback: DashBoardFragment2.CompletionCallback?
    ) {
        // A fresh map, so employees from an earlier call do not carry over.
        employeeHashMap = java.util.LinkedHashMap<String, Employee>()
        if (timeCardData.crewEmpLog != null) {
            val crewEmployee = ArrayList<CrewEmployee>()
            for (i in timeCardData.crewEmpLog!!.indices) {
                // Skip employees who already stopped when someone is still on site
                if (application.currentTimecard != null &&
                    !(application.currentTimecard!!.emp_on_site).equals("", ignoreCase = true) &&
                    timeCardData.crewEmpLog!![i].action_taken == "stop"
                ) {
                    continue
                }
                val employee = Employee()
                employee.user_id = timeCardData.crewEmpLog!![i].user_id
                employee.first_name = timeCardData.crewEmpLog!![i].employee
                employee.display_name = timeCardData.crewEmpLog!![i].employee
                employeeHashMap[employee.user_id] = employee

                val crew = CrewEmployee()
                crew.employee = employee
                crew.crewEmployee = timeCardData.crewEmpLog!![i]
                crewEmployee.add(crew)
            }
            // Called once, after the loop, whatever number of employees was added.
            callback?.onComplete()
        }

    }

    /**
     * isBaseOpen stops actionSTOP from running again while it is already true; without GPS in use
     * the location permission check is skipped.
     */
    private fun openStopCrewTimeCardPopUp() {
        if (!isGPS) {
            if (!isBaseOpen) {
                // Set before actionSTOP so a second trigger returns at the check above.
                isBaseOpen = true
                actionSTOP()
            }
            return
        }

        PermissionHelper.getInstance()
            .checkLocationPermission(this, null, object : PermissionListener {
                override fun onPermissionGranted() {
                    if (!isBaseOpen) {
                        isBaseOpen = true
                        actionSTOP()
                    }
                }

                // A denied permission leaves the flag false and opens nothing, so the user can tap
                // again.
                override fun onPermissionDenied(deniedPermissions: List<String>?) {
                }
            })
    }

    /**
     * Refreshes location, fills ConstantData.seletedHashMap with the on-site employees, then opens
     * the crew stop dialog; its result arrives as request 72.
     */
    fun actionSTOP() {
        updateLocation(true)
        if (application.currentTimecard != null) {
            var emp_on_site = ""
            try {
                emp_on_site = application.currentTimecard!!.emp_on_site
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // When emp_on_site is empty, seletedHashMap is not reset here and keeps whatever it
            // held before.
            if (!emp_on_site.equals("", ignoreCase = true)) {
                // Example: "12,15," splits to "12", "15", "", and dropLastWhile removes the
                // trailing empty entry, leaving two ids.
                val data: Array<String> =
                    emp_on_site.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                ConstantData.seletedHashMap =
                    LinkedHashMap<String, Employee>()

                for (element in data) {
                    val employee = Employee()

                    val crewEmployee = getEmployeObject(element)
                    // Ids with no entry in the current card's crew log are left out of the
                    // selection.
                    if (crewEmployee != null) {
                        employee.user_id = element
                        employee.first_name = crewEmployee.employee
                        ConstantData.seletedHashMap[employee.user_id] = employee
                    }
                }
            }
            // setModelType is handed the card before the dialog starts.
            application.setModelType(application.currentTimecard)
            // Built with activity as context, which may be null.
            val data = Intent(activity, ActionCrewStopDialog::class.java)
            data.putExtra("action", "stop")
            data.putExtra("isForOffline", true)
            startActivityForResult(data, 72)
        }
    }

    /**
     * Returns the first crew log entry of the current card whose user_id equals the id ignoring
     * case, or null when there is no current card or no match.
     */
    fun getEmployeObject(employee_id: String?): TimeCardData.crewEmpLog? {
        if (application.currentTimecard != null) {
            for (i in application.currentTimecard!!.crewEmpLog.indices) {
                val crewEmployee = application.currentTimecard!!.crewEmpLog[i]
                if (crewEmployee.user_id.equals(employee_id, ignoreCase = true)) {
                    return crewEmployee
                }
            }
        }
        return null
    }

    /**
     * Clears and refills tagCategoryHashMap from employeeData's tags; when employeeData is null it
     * returns before tagCategorySelected runs.
     */
    fun selectTagUpdate() {
        tagCategoryHashMap.clear()
        if (employeeData == null) {
            return
        }
        try {
            val tagArray: Array<String>
            if (!AbsTimerBaseActivity.checkIsEmpty(employeeData!!.tags)) {
                val tag = employeeData!!.tags
                // Example: "3,7" gives ["3", "7"]; "3" with no comma gives ["3"]; empty tags give
                // an empty array and an empty map.
                tagArray = if (tag.contains(",")) {
                    val tagLists =
                        tag.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    tagLists
                } else {
                    val tagLists = arrayOf(employeeData!!.tags)
                    tagLists
                }
            } else {
                tagArray = arrayOf<String>()
            }
            // Ids that match no entry in ConstantData.tagTCCategoryList are dropped; matches are
            // keyed by tag_id, so duplicate ids collapse into one entry.
            for (tagId in tagArray) {
                for (j in ConstantData.tagTCCategoryList.indices) {
                    if (ConstantData.tagTCCategoryList[j].tag_id.equals(tagId, ignoreCase = true)) {
                        tagCategoryHashMap[ConstantData.tagTCCategoryList[j].tag_id] =
                            ConstantData.tagTCCategoryList[j]
                    }
                }
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        tagCategorySelected()
    }

    /**
     * Builds a list of trimmed category names sorted without regard to case, plus a comma-joined
     * string of names in map order; both are local to this method.
     */
    fun tagCategorySelected() {
        val strCategory = ArrayList<String>()
        if (tagCategoryHashMap.size != 0) {
            var txtTagNameSTR = ""
            for (key in tagCategoryHashMap.keys) {
                val category = tagCategoryHashMap[key]
                if (txtTagNameSTR.equals("", ignoreCase = true)) {
                    txtTagNameSTR = category!!.name
                    strCategory.add(txtTagNameSTR.trim { it <= ' ' })
                } else {
                    strCategory.add(category!!.name.trim { it <= ' ' })
                    txtTagNameSTR += ", " + category.name
                }
            }

            Collections.sort(strCategory) { s2, s3 -> s2.compareTo(s3, ignoreCase = true) }

        }
    }

    /**
     * Returns without any action when there is no current card. When GPS is in use and the user is
     * tracked, the clock-out screen opens only once GPS is on and permission is held.
     */
    private fun openStopTimeCardPopUp() {
        val timeCardData = application.currentTimecard ?: return
        val user = loginUser(this)
        if (isGPS && user.track_gps_location == "1") {
            if (!LocationProvider.getInstance().checkGpsEnable(this)) {
                // Here only the settings prompt is shown and the clock-out screen is not opened,
                // so the user must press the button again after turning GPS on.
                displayLocationSettingsRequest(this, 123)
            } else {
                if (!PermissionHelper.hasPermission(this, *PermissionHelper.locationPermission)) {
                    PermissionHelper.getInstance()
                        .checkLocationPermission(this, null, object : PermissionListener {
                            // The location is refreshed before the clock-out screen opens, so
                            // updateTimeCard can see coordinates.
                            override fun onPermissionGranted() {
                                updateLocation(true)
                                clockOutDialogForOfflineSync(timeCardData)
                            }

                            // A denied permission leaves the screen as it is, with nothing opened.
                            override fun onPermissionDenied(deniedPermissions: List<String>) {
                            }
                        })
                } else {
                    updateLocation(true)
                    clockOutDialogForOfflineSync(timeCardData)
                }
            }
        } else {
            clockOutDialogForOfflineSync(timeCardData)
        }
    }

    /**
     * Asks Play Services whether current settings allow a high-accuracy request (every 10 s, at
     * fastest every 5 s); when the user can fix this, the system dialog is shown.
     */
    fun displayLocationSettingsRequest(context: Context, requestCode: Int) {
        val googleApiClient: GoogleApiClient = GoogleApiClient.Builder(context)
            .addApi(LocationServices.API).build()
        googleApiClient.connect()
        val locationRequest = LocationRequest.create()
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        locationRequest.setInterval(10000)
        locationRequest.setFastestInterval(5000)
        val builder: LocationSettingsRequest.Builder =
            LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)

        val result: PendingResult<LocationSettingsResult> =
            LocationServices.SettingsApi.checkLocationSettings(
                googleApiClient,
                builder.build()
            )
        result.setResultCallback(object : ResultCallback<LocationSettingsResult> {

            override fun onResult(result: LocationSettingsResult) {
                // The client is disconnected as soon as the answer arrives, since it is built only
                // for this one check.
                googleApiClient.disconnect()
                val status: Status = result.getStatus()
                // Ask the user to turn location on when the settings can be resolved
                if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        // The outcome comes back through onActivityResult under requestCode; the
                        // when there has no branch for 123, so that result brings no further
                        // action.
                        status.startResolutionForResult(
                            this@SyncTimeCardActivity,
                            requestCode
                        )
                    } catch (ignored: IntentSender.SendIntentException) {
                    }
                }
            }
        })
    }


    /**
     * Without GPS in use, coordinates are forced to 0.0, which updateTimeCard treats as having no
     * fix. A new fix is requested only when the user is tracked, GPS is on and isforce is true.
     */
    fun updateLocation(isforce: Boolean) {
        if (!isGPS) {
            application.currentLatitude = 0.0
            application.currentLogitude = 0.0
            return
        }
        if (loginUser(this).track_gps_location == "1" &&
            LocationProvider.getInstance().checkGpsEnable(this) && isforce
        ) {
            LocationHelper.requestLocationUpdate(this, null)
            // Copies the latest fix into application.currentLatitude and currentLogitude.
            application.updateLatLong()
        }
    }


    /**
     * Hands the card to the application model, then opens the clock-out screen; its extras come
     * back as request 109.
     */
    fun clockOutDialogForOfflineSync(
        timeCardData: TimeCardData?,
    ) {
        if (AccessController.getContext() == null) {
            return
        }
        application.setModelType(timeCardData)
        val intent = Intent(this, ClockOutEmployeeTimeCardActivity::class.java)
        startActivityForResult(intent, 109)
    }


    /**
     * Holds the clock-out choices from request 109 until updateTimeCard reads them; updateTimeCard
     * dereferences it with !!, so it must not be set to null before that call.
     */
    var values: Map<String, String?>? = HashMap()
    fun getTime(): Map<String, String?>? {
        return values
    }

    fun setTime(values: Map<String, String?>?) {
        this.values = values
    }


    /**
     * Dispatches on request code: 109 for the single-card clock-out, 71 for the offline clock-out
     * and 72 for the crew stop dialog; other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            109 -> {
                if (resultCode == RESULT_OK && data != null) {
                    // Missing extras arrive as null and are sent that way by updateTimeCard.
                    val anyInjuries = data.getStringExtra("any_injuries")
                    val injuryNotes = data.getStringExtra("injury_notes")
                    val needRevise = data.getStringExtra("need_revise_time")
                    val verifyTimeText = data.getStringExtra("verify_time_confirm_text")
                    val closeServiceTicket = data.getStringExtra("close_service_ticket")
                    val taskNotes = data.getStringExtra("task_note")
                    val createDailyLog = data.getStringExtra("create_daily_log")
                    val togglenotifyCustomer = data.getStringExtra("toggle_notify_customer")
                    val projectData = data.getStringExtra("project_id")
                    val costCodeData = data.getStringExtra("cost_code_id")
                    val serviceTicketData = data.getStringExtra("service_ticket_id")

                    val timeMap = HashMap<String, String?>()
                    timeMap["project_id"] = projectData
                    timeMap["cost_code_id"] = costCodeData
                    timeMap["service_ticket_id"] = serviceTicketData
                    // action is fixed to stop here; updateTimeCard adds clock-out fields only for
                    // that value.
                    timeMap["action"] = "stop"
                    timeMap["close_service_ticket"] = closeServiceTicket
                    timeMap["task_note"] = taskNotes
                    timeMap["need_revise_time"] = needRevise
                    timeMap["verify_time_confirm_text"] = verifyTimeText
                    timeMap["any_injuries"] = anyInjuries
                    timeMap["injury_notes"] = injuryNotes
                    timeMap["create_daily_log"] = createDailyLog
                    timeMap["toggle_notify_customer"] = togglenotifyCustomer
                    setTime(timeMap)
                    // true selects the branch that syncs offline data after a successful stop.
                    updateTimeCard(true)
                }
            }

            71 -> {
                // Other result codes leave this screen open so the other option can still be
                // chosen.
                if (resultCode == RESULT_OK) {
                    val data = Intent()
                    // The caller receives offline_case 3 and action_positive with RESULT_OK.
                    data.putExtra("offline_case", 3)
                    data.putExtra("offline_action", "action_positive")
                    setResult(RESULT_OK, data)
                    finish()
                }
            }

            72 -> {
                // 10 is the dialog's own result code; any other code ignores the dialog.
                if (resultCode == 10) {
                    if (data != null) {
                        var action: String? = ""
                        try {
                            action = data.getStringExtra("action")
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        var clockinTime: String? = ""
                        try {
                            clockinTime = data.getStringExtra("time")
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        var clockinDate: String? = ""
                        try {
                            clockinDate = data.getStringExtra("date")
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                        // The dialog's selection moves into employeeHashMap and the static map is
                        // reset, so a later dialog starts empty. Actions other than stop, resume
                        // or break are dropped after the swap.
                        if (action != null) {
                            employeeHashMap =
                                ConstantData.seletedHashMap
                            ConstantData.seletedHashMap =
                                LinkedHashMap<String, Employee>()

                            if (action.equals("stop", ignoreCase = true)) {
                                // clockinDate must be present in the result, or the !! throws.
                                editEmployee(action, clockinDate!!, clockinTime)
                            } else if (action.equals("resume", ignoreCase = true)) {
                                editEmployee(action, clockinDate!!, clockinTime)
                            } else if (action.equals("break", ignoreCase = true)) {
                                editEmployee(action, clockinDate!!, clockinTime)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends update_timecard for the current card using the map stored by setTime. With no current
     * card it only hides the progress dialog.
     */
    fun updateTimeCard(isOfflineTimeCardSync: Boolean) {
        if (application.currentTimecard == null) {
            stopprogressdialog()
            return
        }
        startprogressdialog()
        // With tracking required and coordinates still at 0.0/0.0, the request is not sent; a
        // message is shown and a new fix requested, so the user has to confirm again.
        if (isGPS && loginUser(this).track_gps_location == "1") {
            if (application.currentLatitude == 0.0 && application.currentLogitude == 0.0) {
                stopprogressdialog()
                AlartMsg(getString(R.string.txt_gps_desc))
                updateLocation(true)
                return
            }
        }


        val timeData = getTime()!!
        val projectId = timeData["project_id"]
        val costCodeId = timeData["cost_code_id"]
        val serviceTicketId = timeData["service_ticket_id"]
        val action = timeData["action"]
        val closeServiceTicket = timeData["close_service_ticket"]
        val taskNote = timeData["task_note"]
        val needReviseTime = timeData["need_revise_time"]
        val verifyTimeConfirmText = timeData["verify_time_confirm_text"]
        val anyInjuries = timeData["any_injuries"]
        val injuryNote = timeData["injury_notes"]
        val createDailyLog = timeData["create_daily_log"]
        val toggleNotifyCustomer = timeData["toggle_notify_customer"]
        val data: MutableMap<String, Any?> = HashMap<String, Any?>()
        data["op"] = "update_timecard"
        val company_id = application.company_id
        data["company_id"] = company_id
        data["user_id"] = application.user_id
        data["device_token_id"] = sharedPreferenceHelper.tokenId
        data["project_id"] = projectId
        data["notes"] = ""
        data["cost_code_id"] = costCodeId
        data["tags"] = application.currentTimecard!!.tags
        // Coordinates are sent blank unless GPS is in use and the user is tracked.
        if (!isGPS || loginUser(this).track_gps_location != "1") {
            data["latitude"] = ""
            data["longitude"] = ""
        } else {
            data["latitude"] = AbsTimerBaseActivity.getLocationString(application.currentLatitude)
            data["longitude"] = AbsTimerBaseActivity.getLocationString(application.currentLogitude)
        }

        data["service_ticket_id"] = serviceTicketId
        data["allow_service_tickets"] = "1"

        if (action == "stop") {
            if (!isGPS || loginUser(this).track_gps_location != "1") {
                data["clockout_latitude"] = ""
                data["clockout_longitude"] = ""
            } else {
                data["clockout_latitude"] = AbsTimerBaseActivity.getLocationString(application.currentLatitude)
                data["clockout_longitude"] = AbsTimerBaseActivity.getLocationString(application.currentLogitude)
            }
            data["close_service_ticket"] = closeServiceTicket
            data["task_note"] = taskNote
            data["need_revise_time"] = needReviseTime
            data["verify_time_confirm_text"] = verifyTimeConfirmText
            data["any_injuries"] = anyInjuries
            data["injury_notes"] = injuryNote
            data["clockout"] = "1"
            // Extra clock-out fields stored for this time card are sent along
            if (application.intentMap[application.currentTimecard!!.timecard_id]
                != null
            ) {
                // putAll runs after the fields above, so stored values replace any field with the
                // same key; keys written after this block (timecard_id, action, type and so on)
                // replace stored ones in turn.
                val currentData = application.intentMap[application.currentTimecard!!
                    .timecard_id] as MutableMap<String, Any?>?
                data.putAll(currentData!!)
            }
        }



        // Local device time, for example 14:05:09.
        data["clock_out_time"] =
            CustomDateFormat("HH:mm:ss").format(Date())
        data["timecard_id"] = application.currentTimecard!!.timecard_id
        data["action"] = action
        data["type"] = "employee"

        data["is_dashboard_call"] = "1"
        data["curr_time"] = ConstantData.GetCurruntTDateAndTime()
        try {
            mAPIService.add_timecard2(data)
                .enqueue(object : Callback<TimeCardUpdateResponce> {
                    override fun onResponse(
                        call: Call<TimeCardUpdateResponce>,
                        response: Response<TimeCardUpdateResponce>
                    ) {
                        // The progress dialog is hidden before the response body is checked, on
                        // every path.
                        stopprogressdialog()
                        if (response.isSuccessful && response.body() != null) {
                            val timeCardUpdateResponce = response.body()
                            if (timeCardUpdateResponce!!.success.equals("1", ignoreCase = true)) {
                                ContractorApplication.showToast(
                                    this@SyncTimeCardActivity,
                                    timeCardUpdateResponce.message,
                                    true
                                )
                                // After a successful stop: the stored clock-out fields are
                                // dropped, the running card is cleared from memory and
                                // preferences, the timer is stopped and the widget refreshed, then
                                // offline data is synced or removed before opening the time card
                                // list.
                                if (action == "stop") {
                                    if (application.currentTimecard != null) {
                                        if (application.currentTimecard!!.timecard_id != null) {
                                            if (application.intentMap[application.currentTimecard!!.timecard_id] != null) {
                                                application.intentMap.remove(
                                                    Objects.requireNonNull(
                                                        application.currentTimecard
                                                    )!!.timecard_id
                                                )
                                            }
                                        }
                                    }
                                    application.setModelType(timeCardUpdateResponce.data)
                                    val timeCard =
                                        application.getModule("time_cards")
                                    val module_key = timeCard.module_key
                                    if (!AbsTimerBaseActivity.checkIsEmpty(module_key)) {
                                        if (activity != null) {
                                            // menuClick runs only when the time_cards module has a
                                            // non-empty key and activity is non-null.
                                            activity!!.menuClick(timeCard, false, null)
                                        }
                                    }
                                    application.setCurrentTimecard(null)
                                    application.sharedPreferenceHelper.putRunningTimeCardData(null)
                                    application.stopTimerService()
                                    application.updateWidgetNew()
                                    // The popup is shown before the sync starts and is dismissed
                                    // inside addTimeCard's completion, posted through
                                    // runOnUiThread.
                                    val window = getSyncPopUp()
                                    if (isOfflineTimeCardSync) {
                                        // Once addTimeCard completes, timer data is cleared, the
                                        // dashboard reloads and the list screen opens with the
                                        // daily-log choice from the clock-out screen.
                                        offlineViewModel
                                            ?.addTimeCard(
                                                this@SyncTimeCardActivity,
                                                sharedPreferenceHelper,
                                                application.getModule("time_cards").module_key
                                            ) {
                                                runOnUiThread {
                                                    window.dismiss()
                                                }
                                                sharedPreferenceHelper.clearTimerData()
                                                ConstantData.dashBoardFragment2?.apply {
                                                    startprogressdialog()
                                                    getDashBoardData()
                                                }
                                                startActivity(
                                                    Intent(
                                                        this@SyncTimeCardActivity,
                                                        EmployeeTimeCardActivity::class.java
                                                    ).apply {
                                                        putExtra("fromList", true)
                                                        putExtra("fromDash", true)
                                                        putExtra("call_detail", false)
                                                        putExtra(
                                                            "create_daily_log",
                                                            createDailyLog
                                                        )
                                                    })
                                                finish()
                                            }
                                    } else {
                                        // deleteOnlineSynced is called, then the list screen opens
                                        // directly, without the sync popup being dismissed here.
                                        offlineViewModel?.deleteOnlineSynced()
                                        startActivity(
                                            Intent(
                                                this@SyncTimeCardActivity,
                                                EmployeeTimeCardActivity::class.java
                                            ).apply {
                                                putExtra("fromList", true)
                                                putExtra("fromDash", true)
                                                putExtra("call_detail", false)
                                                putExtra(
                                                    "create_daily_log",
                                                    createDailyLog
                                                )
                                            })
                                        finish()
                                    }

                                } else {
                                    // Any other action keeps the card running, replaced by the
                                    // server's copy.
                                    application.setCurrentTimecard(timeCardUpdateResponce.data)
                                }
                                // After a stop, the current card is null by now, so the
                                // application timer receives null and no event is posted.
                                updateTimeCardWidget(application.currentTimecard)

                                val contractorApplication =
                                    applicationContext as ContractorApplication
                                if (timeCardUpdateResponce.data != null) {
                                    contractorApplication.pushFirebase(timeCardUpdateResponce.data)
                                }
                            } else {
                                ContractorApplication.showToast(
                                    this@SyncTimeCardActivity,
                                    timeCardUpdateResponce.message,
                                    true
                                )
                            }
                        }
                    }

                    override fun onFailure(
                        call: Call<TimeCardUpdateResponce>,
                        t: Throwable
                    ) {
                        // A network failure only hides the progress dialog, with no message, and
                        // the user stays on this screen.
                        stopprogressdialog()
                    }
                })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Passes the card to the application timer and, when non-null, posts a SaveModelTimeCardData
     * copy on the default EventBus for subscribers.
     */
    fun updateTimeCardWidget(timeCardData: TimeCardData?) {
        application.updateTimeCardTimer(timeCardData)
        timeCardData?.let {
            EventBus.getDefault().post(SaveModelTimeCardData.copyFrom(it))
        }
    }

    /**
     * Shows a non-focusable popup at the bottom of this screen's content view and returns it; the
     * caller dismisses it. Requires activity to be non-null.
     */
    private fun getSyncPopUp(): PopupWindow {
        val inflater = activity!!.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.popup_layout, null)
        val window = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        val txtRedirectPopup = popupView.findViewById<ImageView>(R.id.iv_redirect)
        // Tapping the icon opens TimeCardActivity with sync_status set to yes; the popup itself is
        // left open.
        txtRedirectPopup.setOnClickListener {
            val iTimeCard = Intent(activity, TimeCardActivity::class.java).apply {
                putExtra("sync_status", "yes")
            }
            startActivity(iTimeCard)
        }
        window.isOutsideTouchable = false
        window.isFocusable = false
        window.showAtLocation(
            /* anchor = */ findViewById<View>(android.R.id.content),
            /* gravity = */ Gravity.BOTTOM,
            /* x = */ 0,
            /* y = */ 0
        )
        return window
    }


    /**
     * Sends update_crew_timecard for employeeData, using the employees in employeeHashMap and the
     * tags in tagCategoryHashMap; needs employeeData non-null, since several reads use !!.
     */
    fun editEmployee(action: String, clockInDate: String, clockInTime: String?) {
        startprogressdialog()
        var clock_in_date = clockInDate
        try {
            // When conversion throws, the date is sent exactly as the dialog returned it.
            clock_in_date = ConstantData.convvertDateTommddyyyy(application.dateFormat, clockInDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val company_id = application.company_id
        var cost_code: String? = ""

        if (selectedCostCode != null) {
            cost_code = selectedCostCode!!.code_id
        } else {
            try {
                cost_code = employeeData!!.cost_code_id
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        var project_id = ""
        try {
            // A non-null selectedProject is preferred; an empty result falls back to
            // employeeData.project_id when that is set.
            project_id = if (selectedProject != null) {
                selectedProject!!.id
            } else {
                ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (project_id.equals("", ignoreCase = true)) {
            if (employeeData!!.project_id != null) {
                project_id = employeeData!!.project_id
            }
        }
        // Joins user ids in map order; for example, keys 12 then 15 give "12,15", and an empty map
        // gives "".
        var employees = StringBuilder()
        for (key in employeeHashMap.keys) {
            val category = employeeHashMap[key]
            if (category != null) {
                if (employees.toString().equals("", ignoreCase = true)) {
                    employees = StringBuilder(category.user_id)
                } else {
                    employees.append(",").append(category.user_id)
                }
            }
        }
        // Tags are joined the same way; for example, tag ids 3 and 7 give "3,7".
        var tags = StringBuilder()
        if (tagCategoryHashMap.size != 0) {
            for (key in tagCategoryHashMap.keys) {
                val category = tagCategoryHashMap[key]
                if (category != null) {
                    if (tags.toString().equals("", ignoreCase = true)) {
                        tags = StringBuilder(category.tag_id)
                    } else {
                        tags.append(",").append(category.tag_id)
                    }
                }
            }
        }
        val data = HashMap<String, String?>()
        data["op"] = "update_crew_timecard"
        data["company_id"] = company_id
        data["user_id"] = application.user_id
        data["project_id"] = project_id
        data["cost_code_id"] = cost_code
        data["tags"] = tags.toString()
        data["supervisor_id"] = employeeData!!.supervisor_id
        data["any_injuries"] = injuryType
        if (employeeData!!.timecard_id != null) {
            data["timecard_id"] = employeeData!!.timecard_id
        } else {
            data["timecard_id"] = ""
        }
        try {
            // Unlike updateTimeCard, coordinates go out here whether or not isGPS or tracking is
            // on; clock-out coordinates are added only for stop.
            data["latitude"] = AbsTimerBaseActivity.getLocationString(application.currentLatitude)
            data["longitude"] = AbsTimerBaseActivity.getLocationString(application.currentLogitude)
            if (action == "stop") {
                data["clockout_latitude"] = AbsTimerBaseActivity.getLocationString(application.currentLatitude)
                data["clockout_longitude"] = AbsTimerBaseActivity.getLocationString(application.currentLogitude)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        data["injury_notes"] = employeeData!!.injury_notes
        data["notes"] = employeeData!!.notes
        try {
            // This overwrites the value set above with employeeData's timecard_id, including null.
            data["timecard_id"] = employeeData!!.timecard_id
        } catch (e: Exception) {
            e.printStackTrace()
        }
        data["action"] = action
        data["type"] = "crew"
        // The action decides which key carries the employee list: stop_emp, resume_emp, break_emp,
        // employees for start, or crew_emp when the action is the literal ACTION_ADD_EMPLOYEE.
        if (action.equals(ACTION_START, ignoreCase = true)) {
            data["employees"] = employees.toString()
            data["clockin_date"] = clock_in_date
            data["clockin_time"] = clockInTime
        } else if (action.equals(ACTION_STOP, ignoreCase = true)) {
            data["stop_emp"] = employees.toString()
            data["clockin_date"] = clock_in_date
            data["clockin_time"] = clockInTime
        } else if (action.equals(ACTION_RESUME, ignoreCase = true)) {
            data["resume_emp"] = employees.toString()
            data["clockin_date"] = clock_in_date
            data["clockin_time"] = clockInTime
        } else if (action.equals(ACTION_BREAK, ignoreCase = true)) {
            data["break_emp"] = employees.toString()
            data["clockin_date"] = clock_in_date
            data["clockin_time"] = clockInTime
        } else if (action.equals("ACTION_ADD_EMPLOYEE", ignoreCase = true)) {
            data["crew_emp"] = employees.toString()
            data["clockin_date"] = clock_in_date
            data["clockin_time"] = clockInTime
        }


        // Injury details collected by the stop dialog are sent once, then cleared
        var crewEmployeeInjuryArray = ArrayList<JsonObject>()
        if (ConstantData.crewStopInjuryObj != null) {
            crewEmployeeInjuryArray = ConstantData.crewStopInjuryObj
            ConstantData.crewStopInjuryObj = null
        }


        // On success, the server's card replaces employeeData, the running-crew state and timer
        // are updated, and the dashboard and time card list are refreshed before the screen
        // closes.
        mAPIService.update_timecard(data, crewEmployeeInjuryArray)
            .enqueue(object : Callback<TimeCardUpdateResponce> {
                override fun onResponse(
                    call: Call<TimeCardUpdateResponce>,
                    response: Response<TimeCardUpdateResponce>
                ) {
                    stopprogressdialog()
                    if (response.isSuccessful && response.body() != null) {
                        val responce = response.body()
                        if (responce!!.success.equals("1", ignoreCase = true)) {
                            employeeData = responce.data

                            application.cleverTapEventTracking(
                                application.getModule("crew_card"),
                                "Updated"
                            )
                            application.setModelType(employeeData)
                            // The card becomes the current crew card, and the timer restarts, only
                            // when getCurrentEmployeStatus reports it as running.
                            if (ConstantData.getCurrentEmployeStatus(activity, employeeData)
                                    .isRunning
                            ) {
                                application.setCurrentCrewTimecard(employeeData)
                                ConstantData.dashBoardFragment2?.updateTimeCardWidget(employeeData)
                                application.startTimerService(SaveModelTimeCardData.copyFrom(employeeData))
                            }
                            application.pushFirebase(employeeData)
                            if (employeeData != null) {
                                if (employeeData!!.timecard_status.equals(
                                        "stop",
                                        ignoreCase = true
                                    )
                                ) {
                                    // For a stopped card, the running crew card is cleared only
                                    // when this user appears in its log; the loop stops at the
                                    // first such entry.
                                    if (employeeData!!.crewEmpLog != null) {
                                        if (!employeeData!!.crewEmpLog.isEmpty()) {
                                            for (i in employeeData!!.crewEmpLog.indices) {
                                                if (employeeData!!.crewEmpLog[i].user_id.equals(
                                                        application.user_id,
                                                        ignoreCase = true
                                                    )
                                                ) {
                                                    application.setCurrentCrewTimecard(null)
                                                    application.sharedPreferenceHelper.putRunningTimeCardData(
                                                        null
                                                    )
                                                    ConstantData.dashBoardFragment2?.updateTimeCardWidget(
                                                        null
                                                    )
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            application.setUpdateDashboard(false)
                        } else {
                            // On a server-side failure, a returned card still replaces
                            // employeeData before the message is shown.
                            if (responce.data != null) {
                                employeeData = responce.data
                            }
                            AlartMsg(responce.message)
                        }

                        // Reached for any HTTP-successful reply with a body, success or not, so
                        // the screen always finishes in that case.
                        if (ConstantData.timeCardFragment != null) {
                            ConstantData.timeCardFragment.refreshView()
                        }
                        if (ConstantData.dashBoardFragment2 != null) {
                            ConstantData.dashBoardFragment2.apply {
                                startprogressdialog()
                                getDashBoardData()
                            }
                        }
                        finish()
                    }
                }

                // A network failure shows an error through activity and keeps the screen open for
                // another try.
                override fun onFailure(
                    call: Call<TimeCardUpdateResponce>,
                    t: Throwable
                ) {
                    stopprogressdialog()
                    ConstantData.ErrorMessage(activity, t)
                }
            })
    }


    /**
     * Example: start 1,000,000 and end 6,400,000 give 5,400,000 ms, or 5,400 s, shown as 01:30.
     * When end is not after start, the current time minus start is used instead.
     */
    private fun getCalculateTime(startTimeInMillis: Long, endTimeInMillis: Long): String {
        var diffInMillis = System.currentTimeMillis() - startTimeInMillis

        if (endTimeInMillis > startTimeInMillis) {
            diffInMillis = endTimeInMillis - startTimeInMillis
        }
        val seconds = diffInMillis / 1000
        // Minutes wrap at 60, but hours do not; 125 hours prints as "125" because %02d only pads
        // to at least two digits.
        val minutes = seconds / 60 % 60
        val hours = seconds / 60 / 60
        return java.lang.String.format(
            Locale.getDefault(),
            "%02d:%02d", hours, minutes
        )
    }

    /**
     * Formats a duration in milliseconds as hours:minutes; both branches of the minutes expression
     * give minutes mod 60, so 5,400,000 ms shows 01:30 and 1,800,000 ms shows 00:30.
     */
    private fun getCalculateTime(timespan: Long): String {
        val second = timespan / 1000
        val minutes = if (second / 60 >= 60) second / 60 % 60 else second / 60
        val hours = second / 60 / 60
        // Locale.US keeps the digits ASCII whatever the device locale.
        return java.lang.String.format(
            Locale.US,
            "%02d:%02d", hours, minutes
        )
    }


    /**
     * Left empty, so time card update events passed to this hook change nothing on this screen.
     */
    override fun onTimeCardUpdate(intent: Intent?) {

    }
}
