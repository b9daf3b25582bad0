/*
 * Holds the app's process-wide state and shared helpers: the Application subclass keeps the
 * logged-in ids, cached module and screen data, the running time card, the device position and a
 * Firebase listener, and its companion offers static helpers for toasts, intents, folders and
 * server calls. onCreate must run first, because it sets the singleton that getInstance and the
 * companion's requests read, and it builds sharedPreferenceHelper and the ChurnZero tracker. The
 * time card path runs from updateTimeCardTimer, which picks a start count and a state from a card,
 * to a Timer that broadcasts a formatted clock every second, and it ends with stopTimerNotify or
 * with a stop or break state that cancels the Timer. Most fields are plain mutable state that
 * every screen shares. clearAllData, clearSaveListData and clearSaveList reset parts of it between
 * sessions, and user_id and company_id must be non-empty before any Firebase read or write
 * happens.
 */
package com.torvenor

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.DownloadManager
import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.multidex.MultiDexApplication
import com.torvenor.common.MixPanelEventTrack
import com.torvenor.data.apis.CommonApisCalls
import com.torvenor.data.local.SharedPreferenceHelper
import com.torvenor.data.services.ForegroundTimeCardService
import com.torvenor.model.AwsBucketInfo
import com.torvenor.model.BillsItem
import com.torvenor.model.ChangeOrderItemsData
import com.torvenor.model.CustomIdModel
import com.torvenor.model.Data
import com.torvenor.model.Employee
import com.torvenor.model.EquipmentLogData
import com.torvenor.model.InspectionData
import com.torvenor.model.InvoiceTeamData
import com.torvenor.model.LoginUserData
import com.torvenor.model.ModelType
import com.torvenor.model.ModuleStatus
import com.torvenor.model.Modules
import com.torvenor.model.ProjectData
import com.torvenor.model.ProjectEstimateItemsData
import com.torvenor.model.ProjectsModules
import com.torvenor.model.SaveModelTimeCardData
import com.torvenor.model.Settings
import com.torvenor.model.TimeCardData
import com.torvenor.model.TopicNameData
import com.torvenor.model.TypeData
import com.torvenor.model.Types
import com.torvenor.model.User
import com.torvenor.model.VehicleMeterData
import com.torvenor.model.VehiclesData
import com.torvenor.obj.SettingsManager
import com.torvenor.obj.UserDataManager
import com.torvenor.obj.loginUserData
import com.torvenor.obj.userSettings
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.views.desktop_widget.TimeCardAppWidget
import com.torvenor.utility.ConstantData
import com.torvenor.utility.DefaultEvent
import com.torvenor.utility.MyBuildConfig
import com.torvenor.utility.common.ChurnZeroEventTrack
import com.torvenor.utility.common.LocalBroadCastHelper
import com.torvenor.utility.handler.ThreadHandler
import com.google.firebase.FirebaseApp
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.JsonObject
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.io.File
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Registers itself for its own activity lifecycle callbacks in onCreate, which is how
 * currentActivity gets tracked.
 */
class ContractorApplication : MultiDexApplication(), Application.ActivityLifecycleCallbacks {

    /** for update timecard status in local broadcast receiver  */
    protected var countSecond: Long = 0
    var isUpdateDashboard = false

    /**
     * Assigned only by initMixPanel. Until then, the access in cleverTapEventTracking throws
     * UninitializedPropertyAccessException, and that method's catch swallows it.
     */
    lateinit var mixPanelEventTrack: MixPanelEventTrack

    lateinit var mixPanelAPI: MixpanelAPI

    /**
     * set and get expense qb data
     * @return expense QB Data
     */
    var expense_qb_options: JsonObject? = null
    var expenseCustomDataArrayList: java.util.ArrayList<TypeData>? = null

    /**
     * clearAllData and clearSaveListData both swap this list and the map below for new empty
     * instances.
     */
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
    /**
     * Not assigned in this class. Reading it before some caller assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var user: User
    /**
     * Replaced whenever a count starts, because a cancelled java.util.Timer can never schedule
     * another task.
     */
    private var timer = Timer()
    /**
     * Used both as the first delay and as the period of the clock task, in milliseconds.
     */
    private val ONE_SECOND: Long = 1000

    /**
     * Written by setCurrentTimecard and setCurrentCrewTimecard. Only the crew setter also starts
     * or stops the foreground service.
     */
    var currentTimecard: TimeCardData? = null
    lateinit var sharedPreferenceHelper: SharedPreferenceHelper
    lateinit var settings: Settings
    /**
     * Starts as an empty Modules, so isReadCustomFields and isWriteCustomFields reflect an empty
     * module until initCustomModule or setCustomFieldModule replaces it.
     */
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
    /**
     * Filled lazily by getCustomIdModel. clearAllData does not reset it.
     */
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
        // Set before anything else, so that getInstance and the companion's requests work as soon
        // as onCreate has started.
        instance = this
        registerActivityLifecycleCallbacks(this)
        // Must be built before the login check below, which reads it.
        sharedPreferenceHelper = SharedPreferenceHelper(this)
        UserDataManager.init(this)
        SettingsManager.init(this)
        churnZeroEventTrack = ChurnZeroEventTrack(this)
        // The three ThreadHandler workers start only when preferences already hold login data. On
        // a fresh install none of them runs.
        if (sharedPreferenceHelper.isHasLoginData) {
            ThreadHandler.LoadUser(this@ContractorApplication).start()
            ThreadHandler.LoadModules(this@ContractorApplication).start()
            ThreadHandler.LoadSettings(this@ContractorApplication).start()
        }
    }

    /**
     * Never returns null. For an unknown key it stores an empty CustomIdModel under that key, so
     * later calls return that same instance and changes a caller makes to it stay visible.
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
     * True when BaseActivity.checkIdIsEmpty does not treat customFieldModule.can_read as empty. It
     * is recomputed on every read, so it follows any replacement of customFieldModule.
     */
    val isReadCustomFields: Boolean
        get() = !BaseActivity.checkIdIsEmpty(customFieldModule.can_read)

    val isWriteCustomFields: Boolean
        get() = !BaseActivity.checkIdIsEmpty(customFieldModule.can_write)

    fun initMixPanel(
        user: User,
        date_added: String
    ) {
        // Replaces any earlier tracker, so events after a second login carry the new user and
        // date_added.
        mixPanelEventTrack = MixPanelEventTrack(this, user, date_added)
    }

    fun cleverTapEventTracking(
        module: Modules?,
        event_name: String
    ) {
        try {
            // "Filter Clicked" is never sent, whether or not a module is given.
            if (event_name == "Filter Clicked") return
            // With a module, its original_module_name is the first argument. Without one, the
            // event name goes first with an empty second argument, and an empty event name sends
            // nothing at all.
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
        // A null card counts as no card: a "stop" broadcast is sent and the clock is cancelled.
        if (timeCardData == null) {
            stopTimerNotify()
            return
        }
        var counterSeconds: Long = 0
        var type: String = ""

        // An employee card carries its own state and count. A counter_seconds that does not parse
        // leaves the count at 0, and the clock still starts.
        if (timeCardData.type == "employee") {
            type = (timeCardData.timecard_status)
            try {
                counterSeconds = (timeCardData.counter_seconds).toLong()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Records whether a crew log entry for user_id was found. Only then does type get the
            // entry's action_taken.
            var _id = false
            if (timeCardData.type == "crew") {
                val crewEmpLog = timeCardData.crewEmpLog
                if (!crewEmpLog.isNullOrEmpty()) {
                    // Takes the first log entry whose user_id equals this user's id and stops
                    // there. If parsing fails, type stays empty and the count stays 0.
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
                            break
                        }
                    }
                }
            }
            // Cards of any other type, or crew cards without this user, get an empty state. An
            // empty state is neither stop nor break, so the clock runs from the count found (0
            // when nothing matched).
            if (!_id) {
                type = ""
            }
        }
        // Every state except "stop" and "break" is treated as running.
        if ((type != "stop") && (type != "break")) {
            // The task below advances countSecond, not counterSeconds, so the shared field is what
            // carries the count between ticks.
            countSecond = counterSeconds
            // Sends the current value at once, so the screen need not wait a second for the first
            // tick. For example, 125 seconds goes out as "00:02:05".
            LocalBroadCastHelper.sendUpdateTime(
                this.applicationContext,
                "time_update",
                formatTimespan(counterSeconds * 1000)
            )
            // Cancelling first keeps only one clock task alive when a card is updated while a
            // clock is already running.
            timer.cancel()
            timer = Timer()

            // schedule the timer, after the first second the TimerTask will run every second
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // The post-increment broadcasts the current count and then adds one. It runs
                    // on the Timer's own thread, not the main thread.
                    val `val` = countSecond++ * 1000
                    Log.e(
                        TAG,
                        "updateTimeCardTimer: " + formatTimespan(`val`)
                    )
                    LocalBroadCastHelper.sendUpdateTime(
                        this@ContractorApplication.applicationContext,
                        "time_update",
                        formatTimespan(`val`)
                    )
                }
            }, ONE_SECOND, ONE_SECOND)
        } else {
            // For stop and break the clock is cancelled. A break sends its own state with the
            // frozen time, while a stop sends "stop" with no time.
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

    /**
     * Cancels the clock without a broadcast. stopTimerNotify adds the "stop" message.
     */
    fun stopTimer() {
        timer.cancel()
    }

    var currentActivity: Activity? = null
        private set


    /**
     * Takes milliseconds. For example, 3725000 ms gives 3725 s, 62 minutes in total, 1 hour, 2
     * minutes and 5 seconds, so "01:02:05". Hours have no cap, so 90000 s gives "25:00:00".
     */
    private fun formatTimespan(timespan: Long): String {
        val timeInSeconds = timespan / 1000
        val totalMinutes = timeInSeconds / 60
        val hours = totalMinutes / 60
        // Gives the same result as totalMinutes % 60 in both branches, for example 62 gives 2 and
        // 45 stays 45.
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

    /**
     * Sends "stop" before cancelling, so the screens are told even if no clock was running.
     */
    fun stopTimerNotify() {
        LocalBroadCastHelper.sendUpdateTime(this.applicationContext, "stop", "")
        stopTimer()
    }

    /**
     * Android does not call onTerminate on production devices, so the Timer is usually stopped
     * through stopTimer or a stop state instead.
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

    /**
     * Both started and resumed set currentActivity, so it points at the most recent activity to
     * come forward.
     */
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
        // Cleared only when the current activity is destroyed, not one left behind it.
        if (currentActivity === activity) currentActivity = null
    }

    /**
     * Emptied by clearSaveList. clearAllData leaves it as it is.
     */
    val collapsedSection = LinkedHashMap<String?, String?>()
    var crew_cl_work_day: String = ""

    /**
     * To Clear all List which save in avoid load multiple time
     */
    fun clearAllData() {
        // Assigns new instances instead of clearing the old ones, so any screen still holding a
        // previous list or map keeps its old contents.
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
        // Once the ids are blank, pushFirebase and registerFirebaseListener return at once until
        // the ids are set again.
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
     * A lighter reset than clearAllData: ids, dateFormat, module maps and form lists stay as they
     * are.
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

    /**
     * Empty until a login sets it. Both Firebase paths and every postForData request read it.
     */
    var user_id: String = ""
    var company_id: String = ""
    var language: String = ""
    var firebaseToken: String = ""
    var tokenId: String = ""

    /*
     * Kotlin callers use both forms, application.company_id and application.getCompany_id(). The
     * functions below give the second form; Java sees the property accessors under these names.
     */
    @JvmName("companyIdValue")
    fun getCompany_id(): String = company_id

    @JvmName("userIdValue")
    fun getUser_id(): String = user_id

    @JvmName("dateFormatValue")
    fun getDateFormat(): String = dateFormat

    @JvmName("putDateFormat")
    fun setDateFormat(dateFormat: String) {
        this.dateFormat = dateFormat
    }

    @JvmName("intentMapValue")
    fun getIntentMap(): LinkedHashMap<String?, Any?> = intentMap

    @JvmName("modelTypeValue")
    fun getModelType(): ModelType? = modelType

    @JvmName("putModelType")
    fun setModelType(modelType: ModelType?) {
        this.modelType = modelType
    }

    @JvmName("modelTypeMapValue")
    fun getModelTypeMap(): LinkedHashMap<String?, ModelType?> = modelTypeMap

    @JvmName("preferenceHelperValue")
    fun getSharedPreferenceHelper(): SharedPreferenceHelper = sharedPreferenceHelper

    @JvmName("putCurrentTimecard")
    fun setCurrentTimecard(timeCardData: TimeCardData?) {
        currentTimecard = timeCardData
    }

    @JvmName("putCustomFieldModule")
    fun setCustomFieldModule(module: Modules) {
        customFieldModule = module
    }

    @JvmName("putProjectAllListAdvanced")
    fun setProjectAllListAdvanced(projects: ArrayList<ProjectData>) {
        projectAllListAdvanced = projects
    }

    @JvmName("putUpdateDashboard")
    fun setUpdateDashboard(updateDashboard: Boolean) {
        isUpdateDashboard = updateDashboard
    }

    /**
     * The login payload: the one held by UserDataManager, else the one restored from preferences.
     * Throws NullPointerException when no login data exists anywhere.
     */
    val loginUserData: LoginUserData
        get() = UserDataManager.loginUserData ?: com.torvenor.obj.loginUserData(this)

    /** The user of the login payload, read through UserDataManager (never null). */
    val loginUser: User
        get() = UserDataManager.loginUser

    /** The company settings of the login user. */
    val userSetting: Settings
        get() = userSettings(this)

    /** The "data" part of the login payload: user, modules, types and settings. */
    val userData: Data
        get() = loginUserData.data

    @JvmName("userDataValue")
    fun getUserData(): Data = userData

    /**
     * Goes through loginUserData, so it throws NullPointerException when no login data exists.
     */
    fun getModules(): ArrayList<Modules> = userData.modules

    /**
     * The module with this key from the login modules; an empty Modules when the key is unknown.
     */
    fun getModule(key: String?): Modules {
        // A null key gets an empty Modules without touching moduleMap.
        if (key == null) return Modules()
        // moduleMap is read here but not filled here. Entries put in by other code win over the
        // lookup below.
        val cached = moduleMap[key]
        if (cached != null) return cached
        // Falls back to the module lookup in com.torvenor.common, which receives this application.
        return com.torvenor.common.getModule(key, this)
    }

    /**
     * Scans the login modules in order and returns the first whose module_id equals the argument.
     * With no match it returns a new empty Modules, never null.
     */
    fun getModuleById(moduleId: String?): Modules {
        for (module in getModules()) {
            if (module.module_id == moduleId) return module
        }
        return Modules()
    }

    /**
     * An unknown key gives the plural_name of an empty Modules.
     */
    fun getPlural_name(key: String): String = getModule(key).plural_name

    /**
     * Uses the "custom_fields" module for the two custom-field permission checks above.
     */
    fun initCustomModule() {
        customFieldModule = getModule("custom_fields")
    }

    /**
     * These three only pass the call on to SettingsManager.
     */
    fun isTrackLocation(): Boolean = SettingsManager.isTrackLocation()

    fun isWePayEnable(): Boolean = SettingsManager.isWePayEnable()

    fun isWePayPlan(): Boolean = SettingsManager.isWePayPlan

    /** Java reads and writes this flag as a field. */
    @JvmField
    var isShowDialog = false

    /**
     * Both stay 0.0 until updateLatLong finds a last known fix or a listener receives one.
     */
    var currentLatitude: Double = 0.0
    var currentLogitude: Double = 0.0
    private var locationListener: android.location.LocationListener? = null

    /**
     * Takes the last known position at once and keeps it current until stopLocationTracker. Does
     * nothing without the location permission.
     */
    fun updateLatLong() {
        // Without fine location permission it returns before touching LocationManager, so no
        // listener is registered.
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.ACCESS_FINE_LOCATION
            ) != android.content.pm.PackageManager.PERMISSION_GRANTED
        ) return
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        try {
            // Walks the enabled providers in the order LocationManager lists them and keeps the
            // first last known fix. With none, the old coordinates stay.
            for (provider in locationManager.getProviders(true)) {
                val location = locationManager.getLastKnownLocation(provider) ?: continue
                currentLatitude = location.latitude
                currentLogitude = location.longitude
                break
            }
            // The listener is registered only once. Later calls just refresh the last known fix
            // until stopLocationTracker clears locationListener.
            if (locationListener == null) {
                val listener = android.location.LocationListener { location ->
                    currentLatitude = location.latitude
                    currentLogitude = location.longitude
                }
                locationListener = listener
                for (provider in locationManager.getProviders(true)) {
                    // Each provider that is enabled now reports at most every 10 s or every 10 m
                    // on the main thread. Providers enabled later are not added.
                    locationManager.requestLocationUpdates(provider, 10000L, 10f, listener, Looper.getMainLooper())
                }
            }
        } catch (e: SecurityException) {
            // Permission can be revoked between the check above and these calls, so the
            // SecurityException is caught here.
            e.printStackTrace()
        }
    }

    fun stopLocationTracker() {
        // Does nothing when no listener is registered. Clearing the field lets the next
        // updateLatLong register again.
        val listener = locationListener ?: return
        (getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager).removeUpdates(listener)
        locationListener = null
    }

    /** Crew card of the current user: it is kept as the current timecard, running or not. */
    fun setCurrentCrewTimecard(timeCardData: TimeCardData?) {
        // A null card stops the foreground service. Any other card restarts it with a
        // SaveModelTimeCardData copy.
        currentTimecard = timeCardData
        if (timeCardData == null) {
            stopTimerService()
        } else {
            startTimerService(SaveModelTimeCardData.copyFrom(timeCardData))
        }
    }

    /** Shows the running card in the ongoing notification of ForegroundTimeCardService, and keeps it for the home-screen widget. */
    fun startTimerService(timeCardData: SaveModelTimeCardData?) {
        if (timeCardData == null) return
        // Saved to preferences before the service starts, so the widget's data is stored even if
        // the start fails.
        sharedPreferenceHelper.putRunningTimeCardData(timeCardData)
        val intent = Intent(this, ForegroundTimeCardService::class.java)
        intent.putExtra("data", timeCardData)
        try {
            // startForegroundService can throw, for example when the app may not start a
            // foreground service from the background. The error is only logged.
            androidx.core.content.ContextCompat.startForegroundService(this, intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopTimerService() {
        // Stops the service but does not clear the running card kept in preferences.
        stopService(Intent(this, ForegroundTimeCardService::class.java))
    }

    /** Asks every home-screen time card widget to redraw. */
    fun updateWidgetNew() {
        // When no widget of this provider is placed, no broadcast is sent.
        val ids = AppWidgetManager.getInstance(this)
            .getAppWidgetIds(ComponentName(this, TimeCardAppWidget::class.java))
        if (ids == null || ids.isEmpty()) return
        // An explicit intent, so only TimeCardAppWidget receives the UpdateWidget action with the
        // ids.
        val intent = Intent(this, TimeCardAppWidget::class.java)
        intent.action = LocalBroadCastHelper.UpdateWidget
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        sendBroadcast(intent)
    }

    /*
     * Time card state is shared through the realtime database under
     * <live|beta>/tc/<company_id>/<user_id>; account changes under <live|beta>/u/<company_id>/<user_id>.
     */
    private val firebaseRoot: DatabaseReference
        get() = FirebaseDatabase.getInstance(FirebaseApp.getInstance()).getReference()
            .child(if (MyBuildConfig.IS_BETA) "beta" else "live")

    /**
     * Writes nothing while company_id or user_id is empty. Each user has one node, so a new card
     * overwrites the previous one.
     */
    fun pushFirebase(timeCardData: TimeCardData?) {
        if (company_id.isEmpty() || user_id.isEmpty()) return
        try {
            val node = firebaseRoot.child("tc").child(company_id).child(user_id)
            if (timeCardData == null) {
                // A null card deletes the node, which marks that no card is running.
                node.removeValue()
            } else {
                // Stored as one Gson JSON string, not as a tree of child nodes, so readers must
                // parse the string.
                node.setValue(com.google.gson.Gson().toJson(timeCardData))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Tells the employee's own devices about the change, e.g. "remove_app_access". */
    fun pushFirebase(employee: Employee, action: String) {
        // Targets the employee's user_id, not the logged-in user's. It needs only company_id and a
        // non-empty employee id.
        if (company_id.isEmpty() || BaseActivity.checkIdIsEmpty(employee.user_id)) return
        try {
            // Writing the current time in milliseconds makes every push a new value, so listeners
            // get onChildChanged even when the same action is repeated.
            firebaseRoot.child("u").child(company_id).child(employee.user_id).child(action)
                .setValue(System.currentTimeMillis().toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** An automatic break changes the card's state like any other action. */
    fun pushFirebaseAutoBreak(timeCardData: TimeCardData?) {
        pushFirebase(timeCardData)
    }

    /**
     * The node the listener is attached to. It is null when nothing is registered.
     */
    private var userNode: DatabaseReference? = null
    private val userNodeListener = object : ChildEventListener {
        // Firebase also fires onChildAdded for children that already exist when the listener is
        // attached, so a pending flag logs the user out right at registration.
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            // Access taken away on another device ends this session too.
            if (snapshot.key == "remove_app_access") {
                // The flag is deleted before the logout event is posted, so the next login on this
                // device does not trigger it again.
                userNode?.child("remove_app_access")?.removeValue()
                EventBus.getDefault().post(DefaultEvent("forceLogout", null))
            }
        }

        // Repeated pushes change the child's timestamp, and they are handled the same way as a new
        // child.
        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            onChildAdded(snapshot, previousChildName)
        }

        override fun onChildRemoved(snapshot: DataSnapshot) {}
        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
        override fun onCancelled(error: DatabaseError) {}
    }

    /**
     * Returns without registering while either id is empty, for example after clearAllData.
     */
    fun registerFirebaseListener() {
        if (company_id.isEmpty() || user_id.isEmpty()) return
        // Detaches any earlier node first, so switching users never leaves two nodes listening.
        unregisterFirebaseListener()
        try {
            val node = firebaseRoot.child("u").child(company_id).child(user_id)
            node.addChildEventListener(userNodeListener)
            // Recorded only after addChildEventListener succeeds, so unregisterFirebaseListener
            // detaches only a node that was attached.
            userNode = node
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unregisterFirebaseListener() {
        userNode?.removeEventListener(userNodeListener)
        userNode = null
    }

    /**
     * Created in onCreate. The ?. calls below do nothing while it is null.
     */
    private var churnZeroEventTrack: ChurnZeroEventTrack? = null

    fun initChurnZero(user: User, date_added: String?) {
        // Only user is passed on to the tracker.
        churnZeroEventTrack?.initCZ(user)
    }

    fun churnTapEventTracking(module_name: String, event_name: String) {
        try {
            churnZeroEventTrack?.trackEvent(module_name, event_name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun destroyChurnZero() {
        churnZeroEventTrack?.destroy()
    }

    /** The translation table of LanguageHelper; Java reads and writes it as a field. */
    @JvmField
    var languageJson: JSONObject? = null

    /**
     * Returns the same object as the field, so changes made through the result change the shared
     * table.
     */
    fun getLanguageJson(): JSONObject? = languageJson

    /**
     * Clears both the table in memory and the two preference keys, so the table is not restored
     * from preferences later.
     */
    fun clearLanguage() {
        languageJson = null
        sharedPreferenceHelper.remove("isLang")
        sharedPreferenceHelper.remove("json_lang_ata")
    }

    /*
     * Screens keep their last list, filter and status tabs here while the app runs, keyed by the
     * screen's own names (e.g. "projects_open", "projects_Filter").
     */
    private val arrayListCache = HashMap<String, ArrayList<ModelType>>()
    /**
     * Keeps the JSONObject it is given, not a copy, so changing it after saving changes the cached
     * filter too.
     */
    private val filterCache = HashMap<String, JSONObject>()
    private val moduleStatusCache = HashMap<String, ArrayList<ModuleStatus>>()

    /**
     * Stores a copy, so later changes to the caller's list do not reach the cache. A null list
     * removes the key.
     */
    fun saveArrayListCache(key: String, list: ArrayList<ModelType>?) {
        if (list == null) arrayListCache.remove(key) else arrayListCache[key] = ArrayList(list)
    }

    /**
     * Returns a new copy each time, with an empty list for an unknown key, so callers may change
     * it freely.
     */
    fun getArrayListCache(key: String): ArrayList<ModelType> = ArrayList(arrayListCache[key] ?: ArrayList())

    /**
     * False both for a missing key and for a key saved with an empty list.
     */
    fun hasDataList(key: String): Boolean = !arrayListCache[key].isNullOrEmpty()

    fun removeDataList(key: String) {
        arrayListCache.remove(key)
    }

    fun saveFilterCache(key: String, filter: JSONObject?) {
        // A null filter removes the key, so hasFilterData is true only for keys with a saved
        // object.
        if (filter == null) filterCache.remove(key) else filterCache[key] = filter
    }

    fun getFilterData(key: String): JSONObject? = filterCache[key]

    fun hasFilterData(key: String): Boolean = filterCache.containsKey(key)

    fun removeFilter(key: String) {
        filterCache.remove(key)
    }

    fun saveModuleStatusCache(key: String, statusList: ArrayList<ModuleStatus>?) {
        // Stores the list itself. getModuleStatusCache returns that same list, so edits through
        // either one are shared.
        if (statusList == null) moduleStatusCache.remove(key) else moduleStatusCache[key] = statusList
    }

    /**
     * A key with no entry gets a new empty list that is not stored.
     */
    fun getModuleStatusCache(key: String): ArrayList<ModuleStatus> = moduleStatusCache[key] ?: ArrayList()

    /** Drops the cached lists, filters and status tabs, e.g. when another user logs in. */
    fun clearSaveList() {
        // Empties the maps in place, unlike clearAllData's replacement with new instances.
        arrayListCache.clear()
        filterCache.clear()
        moduleStatusCache.clear()
        collapsedSection.clear()
    }

    /** The last saved invoice model type response of the invoice screen. */
    var saved_invoice_model_type: JSONObject? = null

    /** Per-project markups: "<project_id>-<setting>" to value, filled by requestProjectConfig. */
    val projectDefaultMarkup = HashMap<String, String>()

    /**
     * Loads the project's markup settings into projectDefaultMarkup. The screen passed in is only
     * the caller; the values are read when items are priced.
     */
    fun requestProjectConfig(projectId: String?, activity: Activity?) {
        // Empty ids, as judged by BaseActivity.checkIdIsEmpty, send no request. The call is
        // asynchronous, so projectDefaultMarkup is filled only after the reply arrives.
        if (BaseActivity.checkIdIsEmpty(projectId)) return
        ConstantData.getAPIService(this).get_project_detail("get_project_detail", company_id, projectId, user_id, null)
            .enqueue(object : Callback<com.torvenor.model.ProjectAddResponce> {
                override fun onResponse(
                    call: Call<com.torvenor.model.ProjectAddResponce>,
                    response: Response<com.torvenor.model.ProjectAddResponce>
                ) {
                    // An unsuccessful reply has no body, so it returns here and leaves earlier
                    // values in place.
                    val project = response.body()?.data ?: return
                    // Converting through Gson JSON turns every field into a key that can be
                    // matched by prefix. Gson leaves out null fields by default, so their old
                    // entries in the map remain.
                    val json = JSONObject(com.google.gson.Gson().toJson(project))
                    val keys = json.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        // Only keys starting with "project_default_" or
                        // "project_enable_labor_markup_" are copied.
                        if (key.startsWith("project_default_") || key.startsWith("project_enable_labor_markup_")) {
                            // For project "42", a key "project_default_x" is stored under
                            // "42-project_default_x", so several projects can share the map.
                            projectDefaultMarkup["$projectId-$key"] = json.optString(key)
                        }
                    }
                }

                override fun onFailure(call: Call<com.torvenor.model.ProjectAddResponce>, t: Throwable) {
                    t.printStackTrace()
                }
            })
    }

    /** No reCAPTCHA client is part of the app, so no token can be had. */
    fun fetchCapToken(callback: RecaptchaCallback) {
        // Calls onFailure at once, on the calling thread, and never calls onSuccess.
        callback.onFailure("reCAPTCHA is not available")
    }

    /**
     * Callback for fetchCapToken. Here only onFailure is ever called.
     */
    interface RecaptchaCallback {
        fun onSuccess(token: String)
        fun onFailure(error: String)
    }

    companion object {
        var TAG: String = "ContractorApplication"

        /**
         * Set in onCreate. Calling getInstance before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: ContractorApplication

        @JvmStatic
        fun getInstance(): ContractorApplication = instance

        /** The same payload as ConstantData.loginUserData; null until a user logs in. */
        @JvmField
        var loginUserData: LoginUserData? = null

        /** isLong: true for messages from the server, false for short notes such as a missing field. */
        @JvmStatic
        fun showToast(context: Context?, message: String?, isLong: Boolean) {
            // A null context or an empty message shows nothing.
            if (context == null || message.isNullOrEmpty()) return
            val show = Runnable {
                Toast.makeText(context, message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
            }
            // A Toast needs a looper thread, so calls from other threads are posted to the main
            // looper.
            if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
        }

        @JvmStatic
        fun showToastShort(context: Context?, message: String?) = showToast(context, message, false)

        @JvmStatic
        fun showToastLong(context: Context?, message: String?) = showToast(context, message, true)

        /** The message a failed request shows. */
        @JvmStatic
        fun getErrorMessage(t: Throwable?): String = when (t) {
            is SocketTimeoutException -> "Server didn't respond in time. Please try again."
            is UnknownHostException, is ConnectException -> "No internet connection. Please check your network."
            // The is-branches never match null, so null lands here. An exception without a message
            // falls back to the same text in the branch below.
            null -> "Something went wrong"
            else -> t.message ?: "Something went wrong"
        }

        @JvmStatic
        fun showErrorToast(context: Context?, t: Throwable?) {
            t?.printStackTrace()
            showToast(context, getErrorMessage(t), true)
        }

        @JvmStatic
        fun isAndroid10OrUp(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        @JvmStatic
        fun isAndroid11(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

        @JvmStatic
        fun isAndroid12OrUp(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

        @JvmStatic
        fun isAndroid13OrUp(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

        @JvmStatic
        fun isAppIsInBackground(context: Context): Boolean {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // A null list counts as background.
            val processes = activityManager.runningAppProcesses ?: return true
            for (process in processes) {
                // Foreground means some process at IMPORTANCE_FOREGROUND lists this package. Any
                // other importance, such as visible, counts as background.
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.pkgList.contains(context.packageName)
                ) {
                    return false
                }
            }
            return true
        }

        /**
         * Creates the folder when it is missing. The File is returned even if mkdirs fails.
         */
        private fun directory(parent: File?, name: String): File {
            val dir = File(parent, name)
            if (!dir.exists()) dir.mkdirs()
            return dir
        }

        /**
         * getExternalFilesDir returns null when external storage is unavailable, so images then go
         * under the internal files folder. PDFs use the same fallback.
         */
        @JvmStatic
        fun getImageDirectory(context: Context): String =
            directory(context.getExternalFilesDir(null) ?: context.filesDir, "Images").absolutePath

        /**
         * Under cacheDir, so the system may delete these files when space runs low.
         */
        @JvmStatic
        fun getTempDirectory(context: Context): String = directory(context.cacheDir, "Temp").absolutePath

        @JvmStatic
        fun getPDFDirectory(context: Context): File = directory(context.getExternalFilesDir(null) ?: context.filesDir, "PDF")

        @JvmStatic
        fun getDownloadDirectory(): File =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        @JvmStatic
        fun disableAutoFill(activity: Activity) {
            // The autofill flag exists only from API 26 on, so older devices are left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
            }
        }

        /**
         * Returns false and shows a short toast when no app can handle the URI.
         */
        private fun startView(context: Context, uri: Uri): Boolean {
            return try {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
                if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                true
            } catch (e: ActivityNotFoundException) {
                showToast(context, "No app found to open this", false)
                false
            }
        }

        /** Plays a module's help video: the Vimeo page when there is one, else the video link. */
        @JvmStatic
        fun openVimeoURL(context: Context, vimeo_url: String?, video_link: String?) {
            // A non-empty vimeo_url wins. When both links are empty, nothing opens and no toast is
            // shown.
            val link = if (!vimeo_url.isNullOrEmpty()) vimeo_url else video_link
            if (link.isNullOrEmpty()) return
            startView(context, Uri.parse(link))
        }

        @JvmStatic
        fun redirectToMap(activity: Context, address: String?) {
            if (address.isNullOrBlank()) return
            // Newlines become spaces before encoding, so a multi-line address becomes one map
            // search.
            startView(activity, Uri.parse("geo:0,0?q=" + Uri.encode(address.replace("\n", " "))))
        }

        @JvmStatic
        fun redirectToMap(
            activity: Activity, street: CharSequence?, street2: CharSequence?, city: CharSequence?,
            state: CharSequence?, zip: CharSequence?
        ) {
            // Trims each part and drops the empty ones. For example, "12 Main St", null,
            // "Springfield", "IL " and "" give "12 Main St, Springfield, IL". All-empty parts give
            // "", and the overload then returns without opening anything.
            val address = listOf(street, street2, city, state, zip)
                .map { it?.toString()?.trim() ?: "" }
                .filter { it.isNotEmpty() }
                .joinToString(", ")
            redirectToMap(activity, address)
        }

        @JvmStatic
        fun redirectToPhone(activity: Activity, view: View?, phone: String?) {
            // The view argument is not read. A blank number opens nothing.
            if (phone.isNullOrBlank()) return
            startView(activity, Uri.parse("tel:" + phone.trim()))
        }

        /**
         * The cell and message variants only pass the call on. Their view argument is dropped.
         */
        @JvmStatic
        fun redirectToCell(activity: Activity, view: View?, cell: String?) = redirectToPhone(activity, view, cell)

        @JvmStatic
        fun redirectToMessage(activity: Activity, view: View?, number: String?) = redirectToSMS(activity, number)

        @JvmStatic
        fun redirectToSMS(activity: Activity, number: String?) {
            if (number.isNullOrBlank()) return
            startView(activity, Uri.parse("smsto:" + number.trim()))
        }

        @JvmStatic
        fun redirectToMail(activity: Activity, email: String?) {
            if (email.isNullOrBlank()) return
            startView(activity, Uri.parse("mailto:" + email.trim()))
        }

        @JvmStatic
        fun redirectToWebsite(activity: Activity, website: String?) {
            if (website.isNullOrBlank()) return
            val link = website.trim()
            startView(activity, Uri.parse(if (link.startsWith("http://") || link.startsWith("https://")) link else "http://$link"))
        }

        /** Saves a server file to Downloads through the system download manager. */
        @JvmStatic
        fun startDownload(context: Context, url: String?, fileName: String?) {
            if (url.isNullOrEmpty()) return
            try {
                // Without a file name, the last path segment of the URL is used, so a path ending
                // in /files/report.pdf saves as report.pdf, and "download" is used when the path
                // has no segment.
                val name = if (fileName.isNullOrEmpty()) Uri.parse(url).lastPathSegment ?: "download" else fileName
                val request = DownloadManager.Request(Uri.parse(url))
                    .setTitle(name)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
                (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
                // The toast says the download was queued, not that it finished. The system
                // notification reports completion.
                showToast(context, "Downloading $name", false)
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(context, "Download failed", false)
            }
        }

        /**
         * Exchanges an account's auth token for a new access/refresh token pair (the token service
         * of the API), as when switching accounts. The listener gets the raw reply.
         */
        fun requestRefreshToken(authToken: String?, listener: CommonApisCalls.DefaultErrorResponseListener) {
            // A null token is sent as an empty string in the JSON body {"authToken": ...}.
            val body = JSONObject().put("authToken", authToken ?: "").toString()
                .toRequestBody("application/json".toMediaType())
            ConstantData.getAPIService(getInstance()).refreshToken(MyBuildConfig.BASE_URL + "api/auth/authWeb", body)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // The body can be read only once, so the text is kept for both the success
                        // and the error path.
                        val text = response.body()?.string()
                        try {
                            if (response.isSuccessful && text != null) {
                                val data = JSONObject(text).getJSONObject("data")
                                // The token pair is stored first and the listener is called only
                                // afterwards, so code run by onSuccess already sees the new
                                // tokens.
                                com.torvenor.utility.AppPreferences.setStringPref("auth_token", authToken)
                                com.torvenor.utility.AppPreferences.setStringPref("access_token_api3", data.getString("accessToken"))
                                com.torvenor.utility.AppPreferences.setStringPref("refresh_token", data.getString("refreshToken"))
                                listener.onSuccess(text)
                                return
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // A successful reply that fails to parse passes its own text to onError.
                        // Otherwise the error body is used, then a fixed message.
                        listener.onError(text ?: response.errorBody()?.string() ?: "Something went wrong")
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        listener.onError(getErrorMessage(t))
                    }
                })
        }

        /**
         * Posts op with the ids to service.php. On success "1" the listener gets the reply's
         * "data" as JSON text (or its message when forMessage), else the reply's message.
         */
        private fun postForData(
            params: HashMap<String, String>, forMessage: Boolean,
            listener: CommonApisCalls.DefaultErrorResponseListener
        ) {
            // Changes the caller's map: company_id is added only when missing, so checkoutLink
            // keeps its own value, while user_id is always overwritten with the current user's id.
            val application = getInstance()
            if (!params.containsKey("company_id")) params["company_id"] = application.company_id
            params["user_id"] = application.user_id
            ConstantData.getAPIService(application).PostRequest(params).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        val json = JSONObject(response.body()?.string() ?: "")
                        // Success is the string "1". For example, a reply with success "1" and a
                        // data object passes the data's JSON text, or the message when forMessage
                        // is set.
                        if (json.optString("success") == "1") {
                            listener.onSuccess(
                                if (!forMessage && json.has("data")) json.get("data").toString() else json.optString("message")
                            )
                        } else {
                            listener.onError(json.optString("message"))
                        }
                    } catch (e: Exception) {
                        // A missing or non-JSON body ends here, and the listener gets the parse
                        // exception's message.
                        listener.onError(getErrorMessage(e))
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    listener.onError(getErrorMessage(t))
                }
            })
        }

        /** Address and position of a project the user may not open. */
        @JvmStatic
        fun getProjectLocation(projectId: String?, listener: CommonApisCalls.DefaultErrorResponseListener) {
            // A null id is sent as an empty string. The reply's data goes to the listener as JSON
            // text.
            postForData(hashMapOf("op" to "get_project_location", "project_id" to (projectId ?: "")), false, listener)
        }

        /** Address and position of a service ticket the user may not open. */
        @JvmStatic
        fun getServiceTicketLocation(serviceTicketId: String?, listener: CommonApisCalls.DefaultErrorResponseListener) {
            postForData(hashMapOf("op" to "get_service_ticket_location", "service_ticket_id" to (serviceTicketId ?: "")), false, listener)
        }

        /** Asks the server to mail the company's subscription reactivation (checkout) link. */
        @JvmStatic
        fun checkoutLink(companyId: String?, listener: CommonApisCalls.DefaultErrorResponseListener) {
            // forMessage is true, so the listener gets the server's message even when the reply
            // also carries data.
            postForData(hashMapOf("op" to "send_reactivation_link", "company_id" to (companyId ?: "")), true, listener)
        }
    }
}
