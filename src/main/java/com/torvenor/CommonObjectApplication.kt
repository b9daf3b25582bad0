package com.torvenor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.multidex.MultiDexApplication
import com.torvenor.activity.BaseActivity
import com.torvenor.common.LocalBroadCastHelper
import com.torvenor.common.MixPanelEventTrack
import com.torvenor.handler.ThreadHandler
import com.torvenor.model.AwsBucketInfo
import com.torvenor.model.BillsItem
import com.torvenor.model.ChangeOrderItemsData
import com.torvenor.model.CustomIdModel
import com.torvenor.model.Employee
import com.torvenor.model.EquipmentLogData
import com.torvenor.model.InspectionData
import com.torvenor.model.InvoiceTeamData
import com.torvenor.model.ModelType
import com.torvenor.model.Modules
import com.torvenor.model.ProjectData
import com.torvenor.model.ProjectEstimateItemsData
import com.torvenor.model.ProjectsModules
import com.torvenor.model.Settings
import com.torvenor.model.TimeCardData
import com.torvenor.model.TopicNameData
import com.torvenor.model.TypeData
import com.torvenor.model.Types
import com.torvenor.model.User
import com.torvenor.model.VehicleMeterData
import com.torvenor.model.VehiclesData
import com.torvenor.utility.SharedPreferenceHelper
import com.google.gson.JsonObject
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class CommonObjectApplication : MultiDexApplication(), Application.ActivityLifecycleCallbacks {

    /** for update timecard status in local broadcast receiver  */
    protected var countSecond: Long = 0
    var isUpdateDashboard = false

    lateinit var mixPanelEventTrack: MixPanelEventTrack

    lateinit var mixPanelAPI: MixpanelAPI

    /**
     * set and get expense qb data
     * @return expense QB Data
     */
    var expense_qb_options: JsonObject? = null
    var expenseCustomDataArrayList: java.util.ArrayList<TypeData>? = null

    var inspectionDataArrayList = java.util.ArrayList<InspectionData>()

    var inspectionDataLinkedHashMap = LinkedHashMap<String?, InspectionData?>()
    var dateFormat: String = ""

    var billsItem: BillsItem? = null
    var aws_bucket_info: AwsBucketInfo? = null
    var long_message: String = ""
    var short_message: String = ""
    var default_vehicle: String = ""
    var default_vehicle_name: String = ""
    var default_tax_rate: String = ""
    var inv_total_balance_due: String = ""
    var redirect_to_timecard: String = ""
    var verify_time_by_employee: String = ""
    var verify_time_by_supervisor: String = ""
    var use_gps_for_time_card: String = ""
    lateinit var user: User
    private var timer = Timer()
    private val ONE_SECOND: Long = 1000

    var currentTimecard: TimeCardData? = null
    lateinit var sharedPreferenceHelper: SharedPreferenceHelper
    lateinit var settings: Settings
    var customFieldModule: Modules = Modules()
    lateinit var project_modules: ProjectsModules
    var default_term: String = ""
    var modelType: ModelType? = null
    var equotmentLogHashMap: LinkedHashMap<String?, EquipmentLogData?> =
        LinkedHashMap<String?, EquipmentLogData?>()
    var vehicleLogHashMap: LinkedHashMap<String?, VehiclesData?> = LinkedHashMap<String?, VehiclesData?>()

    var projectAndType: ProjectData? = null
    var selectedTopicData: TopicNameData? = null

    var intentMap = LinkedHashMap<String?, Any?>()


    var moduleMap = LinkedHashMap<String?, Modules?>()
    var modelTypeMap = LinkedHashMap<String?, ModelType?>()
    var typesMap = LinkedHashMap<String?, Types?>()
    var customIdMap = LinkedHashMap<String?, CustomIdModel?>()

    var vehicleOdoMeter = ArrayList<VehicleMeterData>()

    var coItems = ArrayList<ChangeOrderItemsData>()
    var poItems = ArrayList<ProjectEstimateItemsData>()
    var projectAllListAdvanced = ArrayList<ProjectData>()
    var equipmentLogListForms = ArrayList<EquipmentLogData>()
    var directoryListForms = ArrayList<Employee>()
    var vehicleListForms = ArrayList<VehiclesData>()
    var invoiceTerms = ArrayList<InvoiceTeamData>()

    var timeCardScreen: String = ""
    var dailyLogScreen: String = ""
    var default_invoice_message: String = ""
    var bill_account_id: String = ""
    var bill_payment_account_id: String = ""
    var deposit_account_id: String = ""
    var default_expense_account: String = ""
    var default_expense_account_name: String = ""

    var expense_account_id: String = ""
    var estimate_term_message: String = ""

    override fun onCreate() {
        super.onCreate()
        sharedPreferenceHelper = SharedPreferenceHelper(this)
        // User, modules and settings load only when login data is stored. The three threads run
        // with no set order, so lateinit fields such as user and settings throw if read before
        // something assigns them.
        if (sharedPreferenceHelper.isHasLoginData) {
            ThreadHandler.LoadUser(this@CommonObjectApplication).start()
            ThreadHandler.LoadModules(this@CommonObjectApplication).start()
            ThreadHandler.LoadSettings(this@CommonObjectApplication).start()
        }
    }

    /**
     * Never returns null. A missing key gets an empty model stored under it, so later calls return
     * that same instance.
     */
    fun getCustomIdModel(key: String): CustomIdModel {
        val customIdModel = customIdMap[key]
        if (customIdModel == null) {
            val new_customIdModel = CustomIdModel("", "")
            customIdMap[key] = new_customIdModel
            return new_customIdModel
        }
        return customIdModel
    }

    /**
     * customFieldModule starts as an empty Modules() and is reset to one by clearAllData.
     */
    val isReadCustomFields: Boolean
        get() = !BaseActivity.checkIdIsEmpty(customFieldModule.can_read)

    val isWriteCustomFields: Boolean
        get() = !BaseActivity.checkIdIsEmpty(customFieldModule.can_write)

    fun initMixPanel(
        user: User,
        date_added: String
    ) {
        mixPanelEventTrack = MixPanelEventTrack(this, user, date_added)
    }

    fun cleverTapEventTracking(
        module: Modules?,
        event_name: String
    ) {
        try {
            // "Filter Clicked" is never tracked. With a module, its original_module_name becomes
            // the event and event_name the detail. Without one, an empty name is skipped.
            if (event_name == "Filter Clicked") return
            if (module != null)
                mixPanelEventTrack.trackEvent(module.original_module_name, event_name)
            else if (event_name.isNotEmpty())
                mixPanelEventTrack.trackEvent(event_name, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * update time on page wise
     * @param timeCardData single object of timecard
     */
    fun updateTimeCardTimer(timeCardData: TimeCardData?) {
        // A null timecard stops the count and tells receivers "stop".
        if (timeCardData == null) {
            stopTimerNotify()
            return
        }
        var counterSeconds: Long = 0
        var type: String = ""

        if (timeCardData.type == "employee") {
            type = (timeCardData.timecard_status)
            try {
                // An unparseable counter leaves counterSeconds at 0, so a running card restarts
                // from 00:00:00.
                counterSeconds = (timeCardData.counter_seconds).toLong()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Set only when an entry for user_id was found and its counter parsed. Otherwise the
            // type is cleared and the card is treated as running from 0 seconds.
            var _id = false
            if (timeCardData.type == "crew") {
                val crewEmpLog = timeCardData.crewEmpLog
                if (!crewEmpLog.isNullOrEmpty()) {
                    val it: Iterator<TimeCardData.crewEmpLog?> = crewEmpLog.iterator()
                    while (it.hasNext()) {
                        val log = it.next()
                        if (user_id == log!!.user_id) {
                            try {
                                counterSeconds = (log.counter_seconds)
                                    .toLong()
                                type = (log.action_taken)
                                _id = true
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Only the first entry matching user_id is used, even if its counter
                            // failed to parse.
                            break
                        }
                    }
                }
            }
            if (!_id) {
                type = ""
            }
        }
        // Any status other than "stop" or "break" counts as running, including the empty type set
        // when no crew entry matched. "stop" sends an empty time text, and "break" sends the
        // elapsed time frozen at counterSeconds.
        if ((type != "stop") && (type != "break")) {
            // The timer thread increments countSecond, so this value is shared between the caller
            // and that thread.
            countSecond = counterSeconds
            LocalBroadCastHelper.sendUpdateTime(
                this.applicationContext,
                "time_update",
                formatTimespan(counterSeconds * 1000)
            )
            // A cancelled Timer cannot take new tasks, so a fresh one is created each time
            // counting restarts. This also drops any task left from an earlier timecard.
            timer.cancel()
            timer = Timer()

            // schedule the timer, after the first second the TimerTask will run every second
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    val `val` = countSecond++ * 1000
                    Log.e(
                        TAG,
                        "updateTimeCardTimer: " + formatTimespan(`val`)
                    )
                    LocalBroadCastHelper.sendUpdateTime(
                        this@CommonObjectApplication.applicationContext,
                        "time_update",
                        formatTimespan(`val`)
                    )
                }
            }, ONE_SECOND, ONE_SECOND)
        } else {
            timer.cancel()
            if (type == "stop") LocalBroadCastHelper.sendUpdateTime(
                this.applicationContext,
                "stop", ""
            )
            else LocalBroadCastHelper.sendUpdateTime(
                this.applicationContext,
                type,
                formatTimespan(counterSeconds * 1000)
            )
        }
    }

    fun stopTimer() {
        timer.cancel()
    }

    private var currentActivity: Activity? = null


    /**
     * Takes milliseconds and gives hours, minutes and seconds, with hours never wrapped at 24. For
     * example, 3725000 gives "01:02:05" and 90000000 gives "25:00:00". Locale.US keeps the digits
     * ASCII whatever the device language is.
     */
    private fun formatTimespan(timespan: Long): String {
        val timeInSeconds = timespan / 1000
        val totalMinutes = timeInSeconds / 60
        val hours = totalMinutes / 60
        val minutes = if (totalMinutes >= 60) totalMinutes % 60 else totalMinutes
        val seconds = timeInSeconds % 60
        return String.format(
            Locale.US,
            "%02d:%02d:%02d",
            hours,
            minutes,
            seconds
        )
    }

    fun stopTimerNotify() {
        LocalBroadCastHelper.sendUpdateTime(this.applicationContext, "stop", "")
        stopTimer()
    }

    /**
     * Android calls onTerminate only in emulated processes, never on production devices.
     */
    override fun onTerminate() {
        super.onTerminate()
        timer.cancel()
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared when any activity is destroyed, even one that is not the current one.
        currentActivity = null
    }

    val collapsedSection = LinkedHashMap<String?, String?>()
    var crew_cl_work_day: String = ""

    /**
     * To Clear all List which save in avoid load multiple time
     */
    fun clearAllData() {
        inspectionDataArrayList = java.util.ArrayList()
        inspectionDataLinkedHashMap = LinkedHashMap()

        equotmentLogHashMap = LinkedHashMap()
        expenseCustomDataArrayList = null
        expense_qb_options = null
        billsItem = null
        dateFormat = ""

        this.modelType = null

        this.moduleMap = LinkedHashMap()
        this.typesMap = LinkedHashMap()
        this.vehicleOdoMeter = ArrayList()
        this.coItems = ArrayList()
        this.moduleMap = LinkedHashMap()
        this.modelTypeMap = LinkedHashMap()
        this.intentMap = LinkedHashMap()
        this.projectAllListAdvanced = ArrayList()
        this.equipmentLogListForms = ArrayList()
        this.directoryListForms = ArrayList()
        this.invoiceTerms = ArrayList()
        this.user_id = ""
        this.company_id = ""
        this.use_gps_for_time_card = ""
        this.redirect_to_timecard = ""
        this.inv_total_balance_due = ""
        this.customFieldModule = Modules()
        this.timeCardScreen = ""
        this.dailyLogScreen = ""
    }

    /**
     * Drops only cached lists and objects, and keeps user_id, company_id and the screen values.
     */
    fun clearSaveListData() {
        inspectionDataArrayList = java.util.ArrayList()
        inspectionDataLinkedHashMap = LinkedHashMap()
        equotmentLogHashMap = LinkedHashMap()
        expenseCustomDataArrayList = null
        expense_qb_options = null
        billsItem = null
        this.modelType = null
    }

    var user_id: String = ""
    var company_id: String = ""
    var language: String = ""
    var firebaseToken: String = ""
    var tokenId: String = ""

    companion object {
        var TAG: String = "CommonObjectApplication"
    }
}
