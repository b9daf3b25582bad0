/*
 * Runs the offline employee time card screen: the user picks a project, service ticket, cost code
 * and tags, fills in custom fields, then starts, pauses, resumes or stops a card. Each action is
 * built as a parameter map, flattened with toQueryString and queued through
 * OfflineViewModel.addTimeCardRequest as an OfflineRequestsModel that carries the card's uuid;
 * nothing is sent directly. Timer state lives in static fields of ForegroundTimeCardService.
 * saveTimerState copies it into sharedPreferenceHelper keys, restoreTimerState and restoreUI read
 * it back, and clearTimerState wipes it. The current record is reached through getTimeCardData and
 * refreshed by the no-argument setTimeCardData, which also hands it to the application. Picker
 * screens return their choices through application.intentMap or getModelTypeMap, and
 * onActivityResult handles each one by its request code.
 */
package com.torvenor.modules.offlinetimecard.view

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.location.Location
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.common.getFormattedTime
import com.torvenor.common.isOpenRecently
import com.torvenor.common.parseRequestToParams
import com.torvenor.common.toQueryString
import com.torvenor.data.apis.CommonApisCalls
import com.torvenor.data.services.ForegroundTimeCardService
import com.torvenor.databinding.ActivityOfflineEmloyeeTimecardBinding
import com.torvenor.model.CodeCostData
import com.torvenor.model.CustomField
import com.torvenor.model.Modules
import com.torvenor.model.ProjectData
import com.torvenor.model.SaveModelTimeCardData
import com.torvenor.model.ServiceTicketsData
import com.torvenor.model.TagCategoryData
import com.torvenor.model.TimeCardData
import com.torvenor.modules.customfield.viewmodel.CustomFieldViewModel
import com.torvenor.modules.offlinetimecard.model.OfflineRequestsModel
import com.torvenor.modules.offlinetimecard.viewmodel.OfflineViewModel
import com.torvenor.modules.timecard.ConnectivityReceiver
import com.torvenor.obj.UserDataManager
import com.torvenor.obj.loginUser
import com.torvenor.obj.userSettings
import com.torvenor.ui.activity.projects.ProjectSelectionDialog
import com.torvenor.ui.activity.time_card.TimeCardDataHandler
import com.torvenor.ui.activity.time_card.UpdateTimeCardDetailsActivity
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog
import com.torvenor.ui.popups.dialog_activity.ServiceTicketDialog
import com.torvenor.ui.popups.dialog_activity.TagCategorySelectDialog
import com.torvenor.utility.AppPreferences
import com.torvenor.utility.ConstantData
import com.torvenor.utility.DefaultEvent
import com.torvenor.utility.common.CustomDateFormat
import com.torvenor.utility.common.LanguageHelper
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Objects
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray

/**
 * Extends LocationActivity. Calls such as checkGpsAndLocationPermission, trackLocation, isGPS,
 * menuModule, getTimeCardData and the one-argument setTimeCardData are not defined in this class.
 */
class OfflineEmployeeTimeCardActivity : LocationActivity() {
    companion object {
        /**
         * Set true in onCreate and false in onDestroy, so other code can check through the
         * companion whether an instance of this screen is alive.
         */
        var isActive = false
    }

    /**
     * Filled from the preference of the same name in intViews.
     */
    private var timecard_sort_cost_codes_order: String = ""
    var menuModuleVerify: Modules? = null
    /**
     * Last service ticket picked (request 400) or restored from "service_tickets_data".
     * setTimeCardData copies its id and display name into the record only when its
     * service_ticket_id is non-null.
     */
    var selectedServiceTicket: ServiceTicketsData? = null
    /**
     * Cost code chosen in the picker (request 300) or taken from the login user's default in
     * setDefaultValues. It is persisted as JSON under "cost_code_data" and copied into the record
     * by setTimeCardData and doChangeCostCode.
     */
    var codeCostData: CodeCostData? = null
    private var newTimeCardStart: Boolean = false
    /**
     * Handed to setCustom_field_form_json_decode on the record each time the no-argument
     * setTimeCardData runs.
     */
    var customFieldsOfflineClockOut: TimeCardData.TimeCardCustomField? = null
    /**
     * Project chosen in the picker (request 200) or restored from "project_data". setTimeCardData
     * copies its id and name into the record only while it is non-null.
     */
    var project_data: ProjectData? = null
    var TAG: String = "EmployeeTimeCardActivity"
    lateinit var binding: ActivityOfflineEmloyeeTimecardBinding
    lateinit var viewModel: OfflineViewModel
    lateinit var languageHelper: LanguageHelper
    private var connectivityReceiver: ConnectivityReceiver? = null
    private lateinit var customViewModel : CustomFieldViewModel
    /**
     * UUID created when a new card starts, saved under "timecard_unique_id" and restored on
     * launch. Every queued offline request carries it as uuid, or empty text when it is null,
     * which ties the start, update, tag and custom-field requests to one card.
     */
    private var uniqueId: String? = null
    /**
     * Selected tags kept in insertion order. The comma-joined tag_id string sent with requests
     * follows this order, while the label in tvTags is sorted by name.
     */
    var tagCategoryHashMap = LinkedHashMap<String, TagCategoryData>()

    /**
     * The binding must be inflated before intViews, since that and every later step reads views
     * through binding. The connectivity receiver registered last is unregistered in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super<LocationActivity>.onCreate(savedInstanceState)
        binding = ActivityOfflineEmloyeeTimecardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        isActive = true
        intViews()
        setListeners()
        registerConnection()
    }

    /**
     * Passes an empty callback to checkGpsAndLocationPermission, so here only the GPS and
     * permission check runs and no time card action follows it.
     */
    override fun initLocation() {
        super<LocationActivity>.initLocation()
        checkGpsAndLocationPermission { }
    }

    /**
     * Listens for CONNECTIVITY_ACTION broadcasts with a ConnectivityReceiver. onDestroy
     * unregisters the same instance.
     */
    private fun registerConnection() {
        connectivityReceiver = ConnectivityReceiver()
        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /**
     * Sets up modules, view models and the toolbar, restores any running card, builds the tabs and
     * starts mirroring the service's timer text. restoreTimerState runs before initTabViews, so a
     * running card's record is already set when setCustomFields later checks its status.
     */
    private fun intViews() {
        // Read from preferences and only logged here.
        timecard_sort_cost_codes_order = AppPreferences.getStringPref("timecard_sort_cost_codes_order")
        Log.d("TAG", "doNextTask: $timecard_sort_cost_codes_order")

        application.setCustomFieldModule(application.getModule("custom_fields"))
        application.setDateFormat(ConstantData.getDateFormate(application.loginUserData.data.settings.date_format))
        viewModel = ViewModelProvider(this).get(OfflineViewModel::class.java)
        customViewModel = ViewModelProvider(this).get(CustomFieldViewModel::class.java)
        languageHelper = LanguageHelper(this, javaClass)
        menuModuleVerify = application.getModule("time_verification")
        binding.txtToolbar.text = languageHelper.getStringFromString("Employee Time Card")
        try {
            // An empty can_write shows the no-access message. With company access the short
            // message is used, otherwise the long one.
            if (checkIdIsEmpty(menuModule.can_write)) {
                if (!checkIdIsEmpty(menuModule.has_company_access))
                    binding.tvNoAccessMsg.text = application.short_message
                else binding.tvNoAccessMsg.text = application.long_message

                binding.tvNoAccessMsg.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Restore the state
        restoreTimerState()
        initTabViews()

        // Stop the time card when started with the StopTimeCard action
        if (intent.action.equals("StopTimeCard", true)) {
            binding.llStop.performClick()
        }

        // The observer shows the text pushed by ForegroundTimeCardService only while
        // isTimerRunning is true; an update after the timer stops hides tvTimer instead. Because
        // this activity is the lifecycle owner, LiveData stops delivering once it is destroyed.
        ForegroundTimeCardService.timerLiveData.observe(this) { time ->
            if (ForegroundTimeCardService.isTimerRunning) {
                if (binding.tvTimer?.visibility == View.GONE) {
                    binding.tvTimer?.visibility = View.VISIBLE
                }
                binding.tvTimer?.text = time
            } else {
                binding.tvTimer?.visibility = View.GONE
            }
        }
    }


    /**
     * Attaches the tab listener, then asks CustomFieldViewModel for the custom field settings. The
     * callback toggles the tags, service ticket and cost-code-required views and, when custom
     * fields may be written, adds the Custom tab and builds the field views. The Details tab is
     * added after the callback is registered, with true as the second argument to addTabLanguage.
     */
    private fun initTabViews() {
        binding.inTab.bottomTabs.addOnTabSelectedListener(object:
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs are told apart by their tag text, compared ignoring case. requireNonNull
                // throws if a selected tab has no tag.
                if (Objects.requireNonNull(tab.tag).toString().equals("Details", true)) {
                    onDetailsTabSelect()
                } else if (Objects.requireNonNull(tab.tag).toString().equals("Custom", true)) {
                    onCustomTabSelect()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })

        customViewModel.getCustomFieldData {
            // The settings object may be null. Then it?.allowTimeCardTags is null, and
            // null.equals("1") is false, so the row is hidden; the same holds for the service
            // ticket row.
            if (it?.allowTimeCardTags.equals("1")) {
                binding.llTags.visibility = View.VISIBLE
            } else {
                binding.llTags.visibility = View.GONE
            }

            if (it?.allowServiceTicketInTimeCard.equals("1")) {
                binding.llServiceTicket.visibility = View.VISIBLE
            } else {
                binding.llServiceTicket.visibility = View.GONE
            }


            // The cost-code-required marker follows the user setting, compared with "1" ignoring
            // case.
            if (userSettings().require_timecard_cost_code.equals("1", true)) {
                binding.costCodeRequired.visibility = View.VISIBLE
            } else {
                binding.costCodeRequired.visibility = View.GONE
            }


            // Without write access to custom fields no Custom tab is added and the save button row
            // is hidden.
            if (application.isWriteCustomFields) {
                binding.inTab.bottomTabs.addTabLanguage(
                    binding.inTab.bottomTabs.newTab().setText("Custom"),
                    binding.inTab.bottomTabs.tabCount
                )
                binding.inTab.bottomTabs.visibility = View.VISIBLE
                // A missing customFields value becomes empty text. Gson returns null for empty
                // input, which leads to the else branch and an empty custom field layout.
                val customFields = it?.customFields ?: ""

                val myCustomFields = Gson().fromJson(customFields, TimeCardData.TimeCardCustomField::class.java)

                // Forms are fetched only when at least one of the clockin, clockout or common
                // lists has entries. The JSON is parsed again inside the callback, and null lists
                // become empty ArrayLists before the views are built. The clockout list is not
                // passed on here.
                if (myCustomFields != null && (myCustomFields.clockin?.isNotEmpty() == true ||
                            myCustomFields.clockout?.isNotEmpty() == true ||
                            myCustomFields.common?.isNotEmpty() == true)
                ) {
                    showLoading()
                    customViewModel.fetchAllFormsData(myCustomFields) {
                        hideLoading()
                        val fields = Gson().fromJson(customFields, TimeCardData.TimeCardCustomField::class.java)
                        setClockInCustomFields(
                            ArrayList(fields.clockin ?: emptyList()),
                            ArrayList(fields.common ?: emptyList())
                        )
                    }
                } else {
                    setClockInCustomFields()
                }
            } else {
                binding.llSaveBtn.visibility = View.GONE
            }
        }

       binding.inTab.bottomTabs.addTabLanguage(
            binding.inTab.bottomTabs.newTab().setText("Details"), true
        )
    }
    /**
     * Reads params["custom_signature"] as a JSON array of objects with key and value. For every
     * object whose key equals data.key, its value is written into params under that key. For
     * example, the array [{"key":"sig1","value":"a.png"}] with data.key "sig1" sets params["sig1"]
     * to "a.png". The value held in data itself is not used.
     */
    fun getUpdateValueOfSignature(
        params: HashMap<String, Any>,
        data: Map.Entry<String, Any>,
    ) {
        val any = params["custom_signature"]

        val asJsonArray = JsonParser.parseString(any?.toString()).asJsonArray
        for (jsonElement in asJsonArray) {
            val asJsonObject = jsonElement.asJsonObject
            if (asJsonObject["key"].asString == data.key) {
                params[data.key] = asJsonObject["value"].asString
            }
        }
    }

    /**
     * Marks all three custom field views as offline, builds the clock-in and common views from the
     * given lists and form_array, then lays out the sections through setCustomFields with an empty
     * clock-out list. The clock-out view is flagged as offline but not filled here.
     */
    fun setClockInCustomFields(
        customFieldsClockIn: ArrayList<CustomField> = ArrayList(),
        customFields: ArrayList<CustomField> = ArrayList(),
        form_array: JsonObject? = null) {
        binding.customFieldsViewClockedIn.setForOffline(true)
        binding.customFieldsViewClockedOut.setForOffline(true)
        binding.customFieldsView.setForOffline(true)
        if (binding.customFieldsViewClockedIn != null) {
            binding.customFieldsViewClockedIn.createCustomFields(
                customFieldsClockIn, form_array, true
            )

            binding.customFieldsView.createCustomFields(customFields, form_array, true)

            setCustomFields(customFieldsClockIn, customFields, ArrayList())
        }
    }

    /**
     * Decides which custom field sections are visible. If all three lists are empty, only the
     * no-data message shows and the method returns early. Otherwise the clock-in and common
     * sections follow their own lists, and the save button appears only when a record exists. The
     * clock-out view shows only for a record whose timecard_status is "stop" and that has
     * clock-out fields. For a stopped card the clock-in and clock-out views are disabled; for any
     * other status only the clock-in view is.
     */
    fun setCustomFields(
        customFieldsClockIn: ArrayList<CustomField> = ArrayList(),
        customFields: ArrayList<CustomField> = ArrayList(),
        customFieldsClockout: ArrayList<CustomField> = ArrayList()
    ) {
        // The module's plural_name is passed as both format arguments.
        binding.tvNoCutomField.text = String.format(getString(R.string.formatter_text_for_no_custom_field),
            menuModule.plural_name,menuModule.plural_name)

        if (customFieldsClockout.isNullOrEmpty() && customFieldsClockIn.isNullOrEmpty() && customFields.isNullOrEmpty()) {
            binding.llNoData.visibility = View.VISIBLE
            binding.saveBtn.visibility = View.GONE
            binding.llClockedIn.visibility = View.GONE
            binding.llClockedOut.visibility = View.GONE
            binding.customFieldsViewClockedOut.visibility = View.GONE
            binding.llCommon.visibility = View.GONE
            return
        }
        binding.customFieldsViewClockedIn.setForOffline(true)
        binding.customFieldsViewClockedOut.setForOffline(true)
        binding.customFieldsView.setForOffline(true)
        binding.llNoData.visibility = View.GONE

        getTimeCardData()?.let { binding.saveBtn.visibility = View.VISIBLE }

        if (!customFieldsClockIn.isNullOrEmpty()) {
            binding.llClockedIn.visibility = View.VISIBLE
        } else {
            binding.llClockedIn.visibility = View.GONE
        }
        if (!customFields.isNullOrEmpty()) {
            binding.llCommon.visibility = View.VISIBLE
        } else {
            binding.llCommon.visibility = View.GONE
        }
        if (customFieldsClockIn.isNullOrEmpty() && customFields.isNullOrEmpty()) {
            binding.llNoData.visibility = View.VISIBLE
        } else {
            binding.llNoData.visibility = View.GONE
        }

        getTimeCardData()?.let { timeCardData ->
            if (timeCardData.timecard_status == "stop") {
                if (!customFieldsClockout.isNullOrEmpty()) {
                    binding.llClockedOut.visibility = View.GONE
                    binding.customFieldsViewClockedOut.visibility = View.VISIBLE
                    binding.llCommon.visibility = View.VISIBLE
                    binding.llNoData.visibility = View.GONE

                } else if (!customFieldsClockIn.isNullOrEmpty() || !customFields.isNullOrEmpty()) {
                    binding.llNoData.visibility = View.GONE
                } else {
                    binding.llNoData.visibility = View.VISIBLE
                }
                binding.customFieldsViewClockedIn.setEnable(false)

                binding.customFieldsViewClockedOut.setEnable(false)

            } else {
                binding.customFieldsViewClockedIn.setEnable(false)

                binding.llClockedOut.visibility = View.GONE
                binding.customFieldsViewClockedOut.visibility = View.GONE

            }
        } ?: run {
            // Without a record the clock-out section and its view both stay hidden.
            binding.customFieldsViewClockedOut.visibility = View.GONE
            binding.llClockedOut.visibility = View.GONE
        }

    }

    /**
     * Shows the details scroll view and hides the custom fields container; onCustomTabSelect does
     * the reverse, so only one of the two is visible after a tab change.
     */
    private fun onDetailsTabSelect() {
        binding.nsDetails.visibility = View.VISIBLE
        binding.customFields.visibility = View.GONE
    }

    private fun onCustomTabSelect() {
        binding.nsDetails.visibility = View.GONE
        binding.customFields.visibility = View.VISIBLE
    }

    private fun setListeners() {
        binding.imgToolTip1.setOnClickListener {
            // The tooltip is at most 70% of screenWidth wide; on a 1080 px wide screen that is 756
            // px.
            val maxWidth = (screenWidth * 0.7).toFloat()
            val contentView = LayoutInflater.from(this)
                .inflate(R.layout.tooltip_textview, null) as TextView
            val tooltip = SimpleTooltip.Builder(this)
                .contentView(contentView)
                .anchorView(it)
                .text(languageHelper.getStringFromString("A response must be provided before the user can start a new Time Card. (Example: Have you had a fever in the past 24 hours?)"))
                .gravity(Gravity.BOTTOM)
                .animated(true)
                .arrowColor(resources.getColor(R.color.labelcolor))
                .textColor(Color.WHITE)
                .maxWidth(maxWidth)
                .transparentOverlay(true)
                .build()

            tooltip.show()
        }
        binding.imgToolTip2.setOnClickListener {
            // Same width rule as the first tooltip, 70% of screenWidth.
            val maxWidth = (screenWidth * 0.7).toFloat()
            val contentView = LayoutInflater.from(this)
                .inflate(R.layout.tooltip_textview, null) as TextView
            val tooltip = SimpleTooltip.Builder(this)
                .contentView(contentView)
                .anchorView(it)
                .text(languageHelper.getStringFromString("These are fields that may be optional or required for the user to provide a response to before clocking out. (Example: List any supplies that need to be replaced.)"))
                .gravity(Gravity.BOTTOM)
                .animated(true)
                .arrowColor(resources.getColor(R.color.labelcolor))
                .textColor(Color.WHITE)
                .maxWidth(maxWidth)
                .transparentOverlay(true)
                .build()
            tooltip.show()
        }

        // Before a card exists, a tap on the project row opens ProjectSelectionDialog with request
        // code 200. Once a card exists, the tap opens the details editor through
        // showModifyProjectSTDialog instead. isBaseOpen is set before launching, so further taps
        // while it is true open nothing.
        binding.flProject.setOnClickListener {
            if (isOpenRecently()) return@setOnClickListener
            if (getTimeCardData() == null) {
                if (!isBaseOpen) {
                    isBaseOpen = true
                    val mainIntent = Intent(this, ProjectSelectionDialog::class.java)
                    mainIntent.putExtra("whichScreen", "timeCard")
                    mainIntent.putExtra("isForOffline", true)
                    mainIntent.putExtra("project_key", binding.tvProject.text)
                    try {
                        // If reading UserDataManager.projectModules.time_cards fails, the
                        // exception is caught and the dialog opens without the
                        // CompletedProjectVisible extra.
                        mainIntent.putExtra(
                            "CompletedProjectVisible",
                            UserDataManager.projectModules.time_cards
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    startActivityForResult(mainIntent, 200)
                }
            } else {
                showModifyProjectSTDialog()
            }
        }

        binding.flServiceTicket.setOnClickListener { view1: View? ->
            if (isOpenRecently()) return@setOnClickListener
            if (getTimeCardData() == null) {
                if (!isBaseOpen) {
                    isBaseOpen = true
                    val mainIntent = Intent(this, ServiceTicketDialog::class.java)
                    var projectId = ""
                    try {
                        val tag = binding.tvProject.tag
                        if (tag is ProjectData) {
                            projectId = (binding.tvProject.tag as ProjectData).id
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Only an all-digit project id is passed to the ticket picker: "42" is kept,
                    // while "abc" or any id that contains a non-digit becomes empty text.
                    if (projectId.isNotEmpty() && !projectId.matches("\\d+".toRegex())) projectId = ""
                    mainIntent.putExtra("whichScreen", "timeCard")
                    mainIntent.putExtra("project_id", projectId)
                    mainIntent.putExtra("isForOffline", true)
                    // Request 400. onActivityResult reads the picked ticket from getModelTypeMap
                    // under "service_tickets".
                    startActivityForResult(mainIntent, 400)
                }
            } else {
                showModifyProjectSTDialog()
            }
        }
        binding.flCostCode.setOnClickListener { v: View? ->
            if (isOpenRecently()) return@setOnClickListener
            if (!isBaseOpen) {
                isBaseOpen = true
                var projectId = ""
                // Defaults to "0" when no cost code tag is set, so the picker always receives a
                // checked id.
                var selectedCostCodeId = "0"
                try {
                    val tag = binding.tvProject.tag
                    if (tag is ProjectData)
                        projectId = (binding.tvProject.tag as ProjectData).id

                    val tagCostCode = binding.tvCostCode.tag
                    if (tagCostCode != null && binding.tvCostCode.tag is CodeCostData)
                        selectedCostCodeId =
                            (binding.tvCostCode.tag as CodeCostData).code_id

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val mainIntent = Intent(this, CostCodeDialog::class.java)
                mainIntent.putExtra("whichScreen", "timeCard")
                mainIntent.putExtra("project_id", projectId)
                mainIntent.putExtra("cost_code_id_checked", selectedCostCodeId)
                mainIntent.putExtra("isForOffline", true)
                // Request 300. onActivityResult reads the choice from intentMap under
                // "cost_code_data" when the result code is 10.
                startActivityForResult(mainIntent, 300)
            }
        }
        binding.flTags.setOnClickListener { v: View? ->
            if (isOpenRecently()) return@setOnClickListener
            if (!isBaseOpen) {
                isBaseOpen = true
                // The current selection travels to TagCategorySelectDialog through
                // application.intentMap. onActivityResult reads it back under the same key when
                // request 900 ends with result code 11.
                application.intentMap["tagCategoryHashMap"] = tagCategoryHashMap
                val mainIntent = Intent(this, TagCategorySelectDialog::class.java)
                mainIntent.putExtra("screen", "timecard")
                mainIntent.putExtra("isForOffline", true)
                startActivityForResult(mainIntent, 900)
            }
        }

        // Each timer button runs its action only inside checkGpsAndLocationPermission's callback,
        // so start, pause, resume and stop all wait for the location check.
        binding.llStart.setOnClickListener {
            if (isOpenRecently()) return@setOnClickListener
            checkGpsAndLocationPermission { addNewTimeCard() }
        }
        binding.llPause.setOnClickListener {
            if (isOpenRecently()) return@setOnClickListener
            checkGpsAndLocationPermission { doPause() }
        }
        binding.llResume.setOnClickListener {
            if (isOpenRecently()) return@setOnClickListener
            checkGpsAndLocationPermission { doResume() }
        }
        binding.llStop.setOnClickListener {
            if (isOpenRecently()) return@setOnClickListener
            checkGpsAndLocationPermission { onStopTimeCard() }
        }
        binding.ivBack.setOnClickListener { finish() }
    }

    /**
     * One-button dialog; OK has a null listener, so tapping it only dismisses the dialog.
     */
    private fun showAlert(message: String) {
        AlertDialog.Builder(this)
            .setTitle("Alert")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }

    /**
     * Location.distanceBetween writes the distance in metres into results[0], so radius must be in
     * metres. A point 80 m from the centre is inside a radius of 100; one 120 m away is not.
     */
    private fun isPointWithinCircle(
        userLat: Double, userLong: Double, centerLat: Double, centerLong: Double, radius: Double,
    ): Boolean {
        val results = FloatArray(1)
        Location.distanceBetween(userLat, userLong, centerLat, centerLong, results)
        return results[0] <= radius
    }

    /**
     * Asks for confirmation before queuing a "resume" update. No only dismisses, leaving the timer
     * and record untouched, and updateTimeCard does nothing when there is no record.
     */
    fun doResume() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Time Card")
        builder.setMessage("Are you sure you want to Resume the Time Card?")
        builder.setNegativeButton("No") { dialog12: DialogInterface, _: Int -> dialog12.dismiss() }
        builder.setPositiveButton("Yes") { d: DialogInterface, _: Int ->
            val dataHandler = TimeCardDataHandler().setAction("resume")
            updateTimeCard(dataHandler)
            d.dismiss()
        }
        builder.show()
    }

    /**
     * Asks for confirmation before queuing a "break" update. The timer is frozen in
     * updateTimeCard2 after the request is queued, not here.
     */
    fun doPause() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Time Card")
        builder.setMessage("Are you sure you want to Pause the Time Card?")
        builder.setNegativeButton("No") { dialog12: DialogInterface, _: Int ->
            dialog12.dismiss()
        }
        builder.setPositiveButton("Yes") { d: DialogInterface, _: Int ->
            val dataHandler = TimeCardDataHandler().setAction("break")
            updateTimeCard(dataHandler)
            d.dismiss()
        }
        builder.show()
    }

    /**
     * Each step has its own try, so a null currentFocus, which makes the !! throw, is logged
     * instead of crashing the screen.
     */
    fun hideSoftKeyboard() {
        var inputMethodManager: InputMethodManager? = null
        try {
            inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            inputMethodManager!!.hideSoftInputFromWindow(
                currentFocus!!.windowToken,
                0
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Queues a "resume" update without asking; doChangeCostCode uses it when a cost code change
     * was confirmed during a break.
     */
    private fun resumeTimeCard() {
        com.torvenor.common.Log.i("LocationUpdate", "Resume: Time card LatLong Request")

        val dataHandler = TimeCardDataHandler().setAction("resume")
        updateTimeCard(dataHandler)
    }

    /**
     * Only the common custom fields view is validated. If it fails, the Custom tab is selected, a
     * toast is shown and nothing else happens. Otherwise the record is refreshed and saved, and
     * the clock-out screen opens with request 71. The timer stops only when that screen returns
     * RESULT_OK.
     */
    fun onStopTimeCard() {
        if (!binding.customFieldsView.isValidData) {
            try {
                binding.inTab.bottomTabs.getTabAt(getTabIndex(binding.inTab.bottomTabs, "custom"))!!.select()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ContractorApplication.showToast(this, "Please Enter Required Data.",false)
            return
        }

        setTimeCardData()

        val mainIntent = Intent(this, OfflineClockOutEmployeeTimeCardActivity::class.java)
        startActivityForResult(mainIntent, 71)

    }

    /**
     * Builds the tags label from tagCategoryHashMap. Names are trimmed, sorted ignoring case and
     * joined with ", ", so tags named "beta" and "Alpha" show as "Alpha, beta". An empty map
     * clears the label.
     */
    fun tagCategorySelected() {
        val tagList = ArrayList<String>()
        if (tagCategoryHashMap.size != 0) {
            var falg = true

            var tagName = StringBuilder()
            for (item in tagCategoryHashMap.keys) {
                val tagCategoryHash = tagCategoryHashMap[item]
                if (tagCategoryHash != null) {
                    if (falg) {
                        falg = false
                        tagName = StringBuilder(tagCategoryHash.name)
                        tagList.add(tagCategoryHash.name.trim())
                    } else {
                        tagList.add(tagCategoryHash.name.trim())
                        tagName.append(", ").append(tagCategoryHash.name)
                    }
                }
            }

            tagList.sortWith { o1: String, o2: String -> o1.compareTo(o2, true) }
            binding.tvTags.text = TextUtils.join(", ", tagList)
        } else {
            binding.tvTags.text = ""
        }
    }

    /**
     * Every result goes first to the three custom field views, so their own pickers get results
     * whatever the request code. Then the codes this screen launched are handled: 71 clock-out,
     * 200 project, 300 cost code, 400 service ticket, 600 details editor and 900 tags. Pickers
     * mark a choice with result code 10, or 11 for tags, and leave the chosen object in shared
     * application maps. The project, ticket and tag entries are removed from those maps after
     * reading.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super<LocationActivity>.onActivityResult(requestCode, resultCode, data)
        binding.customFieldsView.onActivityResult(requestCode, resultCode, data)
        binding.customFieldsViewClockedIn.onActivityResult(requestCode, resultCode, data)
        binding.customFieldsViewClockedOut.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 71) {
            if (resultCode == Activity.RESULT_OK) {
                // Only a confirmed clock-out stops the timer; cancelling the clock-out screen
                // leaves the card running.
                stopTimer()
            }
        } else if (requestCode == 200) {
            // Project Select
            if (resultCode == 10 && application.intentMap.containsKey("project_data")) {
                project_data = application.intentMap["project_data"] as ProjectData?
                if (project_data != null) {
                    binding.tvProject.text = project_data!!.project_name
                    binding.tvProject.tag = project_data
                    application.intentMap.remove("project_data")

                    // Set the Service Ticket to Unassigned
                    binding.tvServiceTicket.text = "Unassigned"
                    // While a card runs, the new project goes straight into the record through
                    // setTimeCardData. Before the card starts it only sits in the label and tag,
                    // where addNewTimeCard reads it.
                    if (sharedPreferenceHelper.getBoolean("is_running", false))
                        this.setTimeCardData()
                }
            }
        } else if (requestCode == 300) {
            // Cost Code Select
            if (resultCode == 10 && application.intentMap.containsKey("cost_code_data")) {
                // The label is "name (code)" when csi_code is not empty: csi_name "Framing" with
                // csi_code "100" gives "Framing (100)". With an empty code only the name is shown.
                codeCostData = application.intentMap["cost_code_data"] as CodeCostData?
                val cost_code_str = if (
                    !codeCostData?.csi_code.equals("", true)
                ) {
                    codeCostData!!.csi_name + " (" + codeCostData!!.csi_code + ")"
                } else {
                    codeCostData!!.csi_name
                }

                // With a running card and a required cost code, an empty label, "Unassigned" or
                // its shorter spelling is refused with a toast and the old cost code is kept.
                if (sharedPreferenceHelper.getBoolean("is_running", false) && userSettings().require_timecard_cost_code.equals("1",true)
                    && (checkIsEmpty(cost_code_str) || cost_code_str.equals("Unassigned",true) || cost_code_str.equals("Unassigne",true))) {
                    ContractorApplication.showToast(this, "Missing Cost Code",false)
                    return
                }

                // Before a card exists the choice only goes into the label and tag, where
                // addNewTimeCard reads it.
                if (getTimeCardData() == null) {
                    binding.tvCostCode.text = cost_code_str
                    binding.tvCostCode.tag = codeCostData
                } else {
                    // Picking the code already on the record, with the same csi_code and csi_name,
                    // changes nothing and asks nothing.
                    if (codeCostData!!.csi_code == getTimeCardData()!!.cost_code_csi_code && codeCostData!!.csi_name == getTimeCardData()!!.cost_code_name) return
                    val codeDilague = AlertDialog.Builder(this)
                    codeDilague.setTitle("Time Card")
                    codeDilague.setMessage("Are you sure you want to change cost code? ")
                    codeDilague.setNegativeButton("No") { _: DialogInterface?, _: Int -> }
                    codeDilague.setPositiveButton("Yes") { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        try {
                            // On a break the change is tied to a resume. Only after a second Yes
                            // is the code applied with resume set to true, which queues a "resume"
                            // action instead of "cost_code". Answering No to that second dialog
                            // drops the change.
                            if (getTimeCardData()!!.timecard_status.equals("break", true)) {
                                val builder3 = AlertDialog.Builder(this)
                                builder3.setTitle("Time Card")
                                builder3.setMessage("You are currently on Break, do you want to Resume ?")
                                builder3.setNegativeButton("No") { dialog1: DialogInterface, _: Int ->
                                    dialog1.dismiss()
                                }
                                builder3.setPositiveButton("Yes") { dialog1: DialogInterface, _: Int ->
                                    dialog1.dismiss()
                                    doChangeCostCode(cost_code_str, true)
                                    if (sharedPreferenceHelper.getBoolean(
                                            "is_running",
                                            false
                                        )
                                    ) this.setTimeCardData()
                                }
                                builder3.show()
                            } else {
                                doChangeCostCode(
                                    cost_code_str,
                                    false
                                )
                                if (sharedPreferenceHelper.getBoolean("is_running", false))
                                    this.setTimeCardData()

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    codeDilague.show()
                }
            }
        } else if (requestCode == 400) {
            // Service ticket select
            if (resultCode == 10 && application.getModelTypeMap()["service_tickets"] is ServiceTicketsData) {
                selectedServiceTicket =
                    application.getModelTypeMap()["service_tickets"] as ServiceTicketsData
                application!!.getModelTypeMap()!!.remove("service_tickets")
                val tempString = getSTTimeCardName(selectedServiceTicket)

                // A ticket with both a project id and a project name also sets the project label
                // and tag. Otherwise the project becomes the unassigned type from
                // getType("timecard_service_ticket"). Either way the project is saved as JSON
                // under "project_data".
                if (!checkIdIsEmpty(selectedServiceTicket!!.project_id) && !checkIdIsEmpty(selectedServiceTicket!!.project_name)) {
                    val data = ProjectData()
                    data.id = selectedServiceTicket!!.project_id
                    data.project_name = selectedServiceTicket!!.project_name
                    binding.tvProject.text = selectedServiceTicket!!.project_name
                    binding.tvProject.tag = data

                    sharedPreferenceHelper.putString("project_data", Gson().toJson(data))
                } else {
                    val unAssignedType = getType("timecard_service_ticket")
                    val data = ProjectData()
                    data.id = unAssignedType.key
                    data.project_name = unAssignedType.name
                    binding.tvProject.text = unAssignedType.name
                    binding.tvProject.tag = data

                    sharedPreferenceHelper.putString("project_data", Gson().toJson(data))
                }


                // If the ticket label already matches, ignoring case, the method returns after the
                // project update, so the ticket tag and the record are not refreshed.
                if (binding.tvServiceTicket.text.toString().equals(tempString, true)) return
                binding.tvServiceTicket.text = getSTTimeCardName(selectedServiceTicket)
                binding.tvServiceTicket.tag = selectedServiceTicket
                if (sharedPreferenceHelper.getBoolean("is_running", false))
                    this.setTimeCardData()
            }
        } else if (requestCode == 600) {
            if (resultCode == RESULT_OK) {
                // The details editor returns the edited record in application.modelType. It
                // replaces the current record, and restoreUI then reloads labels and selections
                // from preferences.
                if (application.modelType is TimeCardData) {
                    setTimeCardData(application.modelType as TimeCardData)
                    restoreUI()
                    // For a record whose action is "resume", the start time is rebased on the
                    // stored elapsed time before resumeTimer. For example, 90,000 ms elapsed at
                    // now 1,000,000 gives a start of 910,000.
                    if (getTimeCardData()?.action == "resume") {
                        // Set the timer start time
                        ForegroundTimeCardService.startTimeInMillis =
                            System.currentTimeMillis() - ForegroundTimeCardService.elapsedTimeInMillis
                        resumeTimer()
                    }
                }

                // Add time cards request
                if (data?.hasExtra("request") == true) {
                    val request = data.getStringExtra("request")
                    val params = request!!.parseRequestToParams()
                    if (trackLocation) {
                        params["latitude"] = sharedPreferenceHelper.currentLatitude.toString()
                        params["longitude"] = sharedPreferenceHelper.currentLogitude.toString()
                    }

                    params["isWithoutGeo"] = sharedPreferenceHelper.getString("isWithoutGeo")
                    viewModel.addTimeCardRequest(
                        OfflineRequestsModel(
                            query = params.toQueryString(),
                            action = params["action"].toString(),
                            user_id = application.getUser_id(),
                            uuid = uniqueId ?: "",
                            company_id = application.getCompany_id(),
                        )
                    )
                }
            }
        } else if (requestCode == 900) {
            // Tag Category select
            if (resultCode == 11) {

                // The map comes back from the tag dialog under the key used when it was opened. It
                // is saved as JSON under "tag_data" so that restoreUI can rebuild it.
                tagCategoryHashMap =
                    application.intentMap["tagCategoryHashMap"] as LinkedHashMap<String, TagCategoryData>
                application.intentMap.remove("tagCategoryHashMap")
                sharedPreferenceHelper.putString("tag_data", Gson().toJson(tagCategoryHashMap))
                tagCategorySelected()
                // A tag update is queued only for an existing record while the timer runs. If the
                // running flag is set in preferences, the stored record is refreshed as well.
                if (getTimeCardData() != null) {
                    if (ForegroundTimeCardService.isTimerRunning) {
                        updateTimeCardTags()
                    }
                }
                if (sharedPreferenceHelper.getBoolean("is_running", false)) {
                    setTimeCardData()
                }
            }
        }
    }

    /**
     * Puts codeCostData into the label, tag, preferences and record, then queues either a resume,
     * when called from the break prompt, or a "cost_code" update. Both go through updateTimeCard,
     * which reads the cost code back from tvCostCode.tag, so the tag must be set first.
     */
    private fun doChangeCostCode(cost_code_str: String, resume: Boolean) {
        binding.tvCostCode.text = cost_code_str
        binding.tvCostCode.tag = codeCostData
        sharedPreferenceHelper.putString("cost_code_text", binding.tvCostCode.text.toString())
        sharedPreferenceHelper.putString("cost_code_data", Gson().toJson(codeCostData))

        getTimeCardData()?.let { it.cost_code_id = codeCostData?.code_id }
        getTimeCardData()?.let { it.cost_code_name = codeCostData?.csi_name }
        getTimeCardData()?.let { it.cost_code_csi_code = codeCostData?.csi_code }


        if (resume){
            resumeTimeCard()
        }else {
            val dataHandler = TimeCardDataHandler().setAction("cost_code")
            updateTimeCard(dataHandler)
        }
    }

    /**
     * Starts a new card offline. It gathers the project, ticket, cost code and tags from the view
     * tags, passes a new TimeCardData to setTimeCardData and fills it alongside an "add_timecard"
     * parameter map. It then merges all three custom field views into the map, creates the card
     * uuid, queues the request with action "start" and starts the timer.
     */
    fun addNewTimeCard() {
        var project_id = ""
        var project_name = ""
        if (binding.tvProject.tag is ProjectData) {
            project_id = (binding.tvProject.tag as ProjectData).id
            project_name = (binding.tvProject.tag as ProjectData).project_name
        }

        var service_ticket_id = ""

        if (binding.tvServiceTicket.tag is ServiceTicketsData)
            service_ticket_id =
                (binding.tvServiceTicket.tag as ServiceTicketsData).service_ticket_id

        var cost_code_id = ""
        if (binding.tvCostCode.tag is CodeCostData) cost_code_id =
            (binding.tvCostCode.tag as CodeCostData).code_id

        val dateFormat = CustomDateFormat("HH:mm:ss")
        val currentTime = dateFormat.format(Date())

        // Joins tag ids with commas in map order: ids 5 then 9 give "5,9", and an empty map gives
        // empty text.
        var tagIdStr = StringBuilder()
        if (tagCategoryHashMap.size != 0) {
            for (item in tagCategoryHashMap.keys) {
                val tagCategoryDataHas = tagCategoryHashMap[item]
                if (tagCategoryDataHas != null) {
                    if (tagIdStr.toString().equals("", true)) {
                        tagIdStr = StringBuilder(tagCategoryDataHas.tag_id)
                    } else tagIdStr.append(",").append(tagCategoryDataHas.tag_id)
                }
            }
        }


        // A fresh TimeCardData is passed in here. The getTimeCardData()?. writes that follow fill
        // it field by field, next to the matching params entry.
        setTimeCardData(TimeCardData())
        val params = HashMap<String, Any>()
        params["op"] = "add_timecard"
        params["device_token_id"] = sharedPreferenceHelper.tokenId
        params["company_id"] = application.getCompany_id()
        getTimeCardData()?.company_id = application.getCompany_id()
        params["user_id"] = application.getUser_id()
        getTimeCardData()?.user_id = application.getUser_id()

        params["service_ticket_id"] = service_ticket_id
        getTimeCardData()?.service_ticket_id = service_ticket_id
        params["allow_service_tickets"] = "1"
        params["project_id"] = project_id
        getTimeCardData()?.project_id = project_id
        params["project_name"] = project_name
        getTimeCardData()?.project_name = project_name
        params["cost_code_id"] = cost_code_id
        getTimeCardData()?.cost_code_id = cost_code_id
        params["any_injuries"] = ""
        getTimeCardData()?.any_injuries = ""
        params["type"] = "employee"
        getTimeCardData()?.type = "employee"

        var time = ConstantData.convvertDateTommddyyyy(
            application.getDateFormat(),
            Date().time
        )

        // The request gets the date from getCurrentData as yyyy-MM-dd, while the record keeps the
        // date in the app's own display format.
        params["clock_in_date"] = getCurrentData()
        getTimeCardData()?.clock_in_date = time

        params["clock_in_time"] = currentTime
        getTimeCardData()?.clock_in_time = currentTime
        params["injury_notes"] = ""
        getTimeCardData()?.injury_notes = ""

        // Without location tracking, both the request and the record carry "0.0" coordinates
        // rather than no value.
        if (trackLocation) {
            params["clockin_latitude"] = sharedPreferenceHelper.currentLatitude.toString()
            params["clockin_longitude"] = sharedPreferenceHelper.currentLogitude.toString()
            getTimeCardData()?.clockin_latitude = sharedPreferenceHelper.currentLatitude.toString()
            getTimeCardData()?.clockin_longitude = sharedPreferenceHelper.currentLogitude.toString()
        } else {
            params["clockin_latitude"] = "0.0"
            params["clockin_longitude"] = "0.0"
            getTimeCardData()?.clockin_latitude = "0.0"
            getTimeCardData()?.clockin_longitude = "0.0"
        }

        params["notes"] = ""
        getTimeCardData()?.notes = ""
        params["action"] = "start"
        getTimeCardData()?.action = "start"
        params["clockin"] = "1"
        getTimeCardData()?.clock_in = "1"
        params["clockinmultiple"] = "1"

        getTimeCardData()?.tags = tagIdStr.toString()
        params["tags"] = tagIdStr.toString()
        params["curr_time"] = ConstantData.GetCurruntTDateAndTime()

        // Each custom field view yields its own map. They are merged with putAll in the order
        // clock-in, common, clock-out, so a key present in several maps keeps the clock-out value
        // first, then the common one.
        val customFormsValues =
            CommonApisCalls.saveCustomField2(this, binding.customFieldsView,
                if (getTimeCardData() == null) "" else getTimeCardData()!!.custom_field_id,
                if (getTimeCardData() == null) "" else getTimeCardData()!!.timecard_id,
                menuModule.module_id, application.user_id, application.company_id)

        val customFormsValues1 =
            CommonApisCalls.saveCustomField2(this, binding.customFieldsViewClockedIn,
                if (getTimeCardData() == null) "" else getTimeCardData()!!.custom_field_id,
                if (getTimeCardData() == null) "" else getTimeCardData()!!.timecard_id,
                menuModule.module_id, application.user_id, application.company_id)

        val customFormsValues2 =
            CommonApisCalls.saveCustomField2(this, binding.customFieldsViewClockedOut,
                if (getTimeCardData() == null) "" else getTimeCardData()!!.custom_field_id,
                if (getTimeCardData() == null) "" else getTimeCardData()!!.timecard_id,
                menuModule.module_id, application.user_id, application.company_id)

        val customSignature = customFormsValues["custom_signature"]
        val customSignature1 = customFormsValues1["custom_signature"]
        val customSignature2 = customFormsValues2["custom_signature"]
        params.putAll(customFormsValues1)
        params.putAll(customFormsValues)
        params.putAll(customFormsValues2)

        // putAll keeps only the last custom_signature entry, so the three signature arrays are
        // copied into one JSONArray, common first, then clock-in, then clock-out, and that array
        // replaces the key. Values that are not a JSONArray are skipped.
        val jsonArray = JSONArray()
        try {
            if (customSignature is JSONArray) {
                for (i in 0..<customSignature.length()) {
                    jsonArray.put(customSignature[i])
                }
            }
            if (customSignature1 is JSONArray) {
                for (i in 0..<customSignature1.length()) {
                    jsonArray.put(customSignature1[i])
                }
            }

            if (customSignature2 is JSONArray) {
                for (i in 0..<customSignature2.length()) {
                    jsonArray.put(customSignature2[i])
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        params["custom_signature"] = jsonArray

        params["request_from"] = "offline_timecard"
        val finalParams = HashMap<String, Any>()
        finalParams.putAll(customFormsValues1)
        finalParams.putAll(customFormsValues)
        finalParams.putAll(customFormsValues2)
        finalParams["custom_signature"] = jsonArray

        // The uuid is created before queuing and saved under "timecard_unique_id", so this request
        // and every later one for the card share it, even after the screen is recreated.
        uniqueId = UUID.randomUUID().toString()
        newTimeCardStart  = true
        sharedPreferenceHelper.putString("timecard_unique_id", uniqueId)

        params["isWithoutGeo"] = sharedPreferenceHelper.getString("isWithoutGeo")
        viewModel.addTimeCardRequest(
            OfflineRequestsModel(
                query = params.toQueryString(),
                action = params["action"].toString(),
                user_id = application.getUser_id(),
                uuid = uniqueId ?: "",
                company_id = application.getCompany_id(),
            )
        )

        // Set the timer start time
        ForegroundTimeCardService.startTimeInMillis =
             System.currentTimeMillis() - ForegroundTimeCardService.elapsedTimeInMillis
        // The start time is set elapsedTimeInMillis before now. With elapsed at 0, as stopTimer
        // leaves it, the count starts from zero.
        startTimer()
    }

    /**
     * Switches the UI to running, sets the service flags, persists them with saveTimerState and
     * refreshes the record. The start time is also stored under "sync_timer". The foreground
     * service is started only when both isGPS and trackLocation are true.
     */
    private fun startTimer() {
        binding.llStart.visibility = View.GONE
        binding.tvTimer.visibility = View.VISIBLE
        binding.llPauseStop.visibility = View.VISIBLE
        ForegroundTimeCardService.isTimerRunning = true
        ForegroundTimeCardService.isPaused = false
        sharedPreferenceHelper.putString("timecard_status", "start")
        saveTimerState()
        this.setTimeCardData()
        sharedPreferenceHelper.putLong("sync_timer", ForegroundTimeCardService.startTimeInMillis)
        if (isGPS && trackLocation) {
            // Start foreground timer service
            val serviceIntent = Intent(this, ForegroundTimeCardService::class.java)
            serviceIntent.putExtra("START_TIME",
                ForegroundTimeCardService.startTimeInMillis
            )
            startService(serviceIntent)
        }
    }

    /**
     * Calls the one-argument setTimeCardData with a new TimeCardData when no record is set yet. It
     * then copies the chosen ticket, cost code and project into the record, sets timecard_status
     * from preferences and computes counter_seconds. Finally it saves the record as JSON under
     * "timecard_data" and hands it to the application as modelType, current timecard, push payload
     * and a SaveModelTimeCardData copy for the timer service.
     */
    private fun setTimeCardData() {
        if (this.getTimeCardData() == null) setTimeCardData(TimeCardData())
        getTimeCardData()?.let { timeCard ->
            // Update the data
            if (selectedServiceTicket != null) {
                if (selectedServiceTicket?.service_ticket_id != null) {
                    timeCard.service_ticket_id = selectedServiceTicket!!.service_ticket_id
                    timeCard.service_ticket = getSTTimeCardName(selectedServiceTicket)
                }
            }

            if (codeCostData != null) {
                if (codeCostData?.code_id != null) {
                    timeCard.cost_code_id = codeCostData!!.code_id
                    timeCard.cost_code_name = codeCostData!!.csi_name
                    timeCard.cost_code_csi_code = codeCostData!!.csi_code
                }
            }

            if (project_data != null) {
                timeCard.project_id = project_data!!.id
                timeCard.project_name = project_data!!.project_name
                // Whenever a project is selected, action_taken is taken from the action of a newly
                // created TimeCardDataHandler.
                timeCard.action_taken = TimeCardDataHandler().action
            }

            timeCard.setCustom_field_form_json_decode(customFieldsOfflineClockOut)
            timeCard.timecard_status = sharedPreferenceHelper.getString("timecard_status", "")
            // Compute elapsed time
            if (ForegroundTimeCardService.isTimerRunning) {
                if (ForegroundTimeCardService.isPaused) {
                    ForegroundTimeCardService.startTimeInMillis =
                        System.currentTimeMillis() - ForegroundTimeCardService.elapsedTimeInMillis
                    val secondsElapsed = ForegroundTimeCardService.elapsedTimeInMillis / 1000
                    timeCard.counter_seconds = secondsElapsed.toString()
                } else {
                    val secondsElapsed =
                        ((System.currentTimeMillis() - ForegroundTimeCardService.startTimeInMillis) / 1000)
                    timeCard.counter_seconds = secondsElapsed.toString()
                }
            }
        }

        // Save Data temparory
        sharedPreferenceHelper.putString("timecard_data", Gson().toJson(getTimeCardData()))
        application.setModelType(getTimeCardData())

        application.setCurrentTimecard(getTimeCardData())
        application.pushFirebase(getTimeCardData())
        application.startTimerService(SaveModelTimeCardData.copyFrom(getTimeCardData()))
    }

    /**
     * Freezes the display at elapsedTimeInMillis, which must already be computed: updateTimeCard2
     * computes it, and restoreTimerState reloads it from "pause_offset". Then it marks the record
     * and preferences as "break", saves the state and swaps Pause for Resume.
     */
    private fun pauseTimer() {
        ForegroundTimeCardService.isPaused = true
        binding.tvTimer.text =
            getFormattedTime(
                ForegroundTimeCardService.elapsedTimeInMillis
            )
        binding.llStart.visibility = View.GONE
        binding.tvTimer.visibility = View.VISIBLE
        binding.llPauseStop.visibility = View.VISIBLE
        getTimeCardData()?.timecard_status = "break"

        sharedPreferenceHelper.putString("timecard_status", "break")
        saveTimerState()
        binding.llResume.visibility = View.VISIBLE
        binding.llPause.visibility = View.GONE
    }

    /**
     * Only flips the paused flag, the status and the buttons. Callers rebase startTimeInMillis
     * before calling it, so the count continues from the elapsed time.
     */
    private fun resumeTimer() {
        ForegroundTimeCardService.isPaused = false

        getTimeCardData()?.timecard_status = "resume"
        sharedPreferenceHelper.putString("timecard_status", "resume")
        saveTimerState()
        binding.llResume.visibility = View.GONE
        binding.llPause.visibility = View.VISIBLE
    }

    /**
     * Clears the stored state, resets the service fields, marks the record "stop" and pushes it
     * once more. It then drops the record from the application and stops the timer service before
     * closing the screen. The record must exist, because its timecard_id is read with !! to remove
     * the custom form values kept in intentMap under that id.
     */
    private fun stopTimer() {
        clearTimerState()
        ForegroundTimeCardService.isTimerRunning = false
        ForegroundTimeCardService.isPaused = false
        ForegroundTimeCardService.elapsedTimeInMillis = 0L
        ForegroundTimeCardService.timerJob?.interrupt()

        getTimeCardData()?.timecard_status = "stop"
        sharedPreferenceHelper.putString("timecard_status", "stop")
        application.pushFirebase(getTimeCardData())
        application.startTimerService(SaveModelTimeCardData.copyFrom(getTimeCardData()))
        application.intentMap.remove(getTimeCardData()!!.timecard_id)
        application.setCurrentTimecard(null)
        application.sharedPreferenceHelper.putRunningTimeCardData(null)
        application.stopTimerService()

        finish()
    }

    /**
     * Writes the timer flags and times plus each selection's label and JSON; restoreTimerState and
     * restoreUI read the same keys back. Gson writes a null selection as the text "null".
     */
    private fun saveTimerState() {
        val gson = Gson()
        sharedPreferenceHelper.putBoolean("is_running", ForegroundTimeCardService.isTimerRunning)
        sharedPreferenceHelper.putBoolean("is_paused", ForegroundTimeCardService.isPaused)
        sharedPreferenceHelper.putLong("start_time", ForegroundTimeCardService.startTimeInMillis)
        sharedPreferenceHelper.putLong("pause_offset", ForegroundTimeCardService.elapsedTimeInMillis)
        sharedPreferenceHelper.putString("service_ticket_text", binding.tvServiceTicket.text.toString())
        sharedPreferenceHelper.putString("service_tickets_data", gson.toJson(selectedServiceTicket))
        sharedPreferenceHelper.putString("project_text", binding.tvProject.text.toString())
        sharedPreferenceHelper.putString("project_data", gson.toJson(project_data))
        sharedPreferenceHelper.putString("cost_code_data", gson.toJson(codeCostData))
        sharedPreferenceHelper.putString("cost_code_text", binding.tvCostCode.text.toString())
    }

    /**
     * Stores a stop time under "sync_stop_timer", then removes the keys the card flow writes,
     * including the uuid, status, tags and record. It also blanks the labels and selections, so
     * the next launch goes to setDefaultValues.
     */
    private fun clearTimerState() {
        ForegroundTimeCardService.endTimeInMillis = System.currentTimeMillis() - ForegroundTimeCardService.endTimeInMillis
        sharedPreferenceHelper.putLong("sync_stop_timer", ForegroundTimeCardService.endTimeInMillis)

        sharedPreferenceHelper.remove( "is_running")
        sharedPreferenceHelper.remove("timecard_unique_id")
        sharedPreferenceHelper.remove( "is_paused")
        sharedPreferenceHelper.remove( "start_time")
        sharedPreferenceHelper.remove( "pause_offset")
        sharedPreferenceHelper.remove("project_text")
        sharedPreferenceHelper.remove("service_ticket_text")
        sharedPreferenceHelper.remove("project_data")
        sharedPreferenceHelper.remove("timecard_data")
        sharedPreferenceHelper.remove( "service_tickets_data")
        sharedPreferenceHelper.remove( "cost_code_data")
        sharedPreferenceHelper.remove( "cost_code_text")
        sharedPreferenceHelper.remove( "timecard_status")
        sharedPreferenceHelper.remove( "tag_data")
        sharedPreferenceHelper.remove( "isWithoutGeo")
        sharedPreferenceHelper.remove( "elapsed_seconds")

        binding.tvProject.text = ""
        binding.tvServiceTicket.text = ""
        binding.tvCostCode.text = ""
        project_data = null
        selectedServiceTicket = null
        codeCostData = null
    }

    /**
     * Reloads the uuid and timer fields from preferences, defaulting to false and 0 when nothing
     * was saved. A running card rebuilds its labels through restoreUI and then re-enters
     * pauseTimer or startTimer, which write the state again. With no running card, only the
     * default cost code and the saved project are applied.
     */
    private fun restoreTimerState() {
        uniqueId = sharedPreferenceHelper.getString("timecard_unique_id")
        ForegroundTimeCardService.isTimerRunning = sharedPreferenceHelper.getBoolean("is_running", false)
        ForegroundTimeCardService.isPaused = sharedPreferenceHelper.getBoolean("is_paused", false)
        ForegroundTimeCardService.startTimeInMillis = sharedPreferenceHelper.getLong("start_time", 0)
        ForegroundTimeCardService.elapsedTimeInMillis = sharedPreferenceHelper.getLong("pause_offset", 0)


        if (ForegroundTimeCardService.isTimerRunning) {
            restoreUI()
            if (ForegroundTimeCardService.isPaused) {
                pauseTimer()
            } else {
                startTimer()
            }
        } else {
            setDefaultValues()
        }
    }

    /**
     * Reloads labels and selections from the keys saveTimerState wrote, then refreshes the record
     * and the tag selection.
     */
    private fun restoreUI() {
        val gson = Gson()
        binding.tvProject.text = sharedPreferenceHelper.getString("project_text","")
        binding.tvCostCode.text = sharedPreferenceHelper.getString("cost_code_text","")
        project_data = sharedPreferenceHelper.getString("project_data",null)?.let { gson.fromJson(it, ProjectData::class.java) }
        binding.tvProject.tag = project_data

        selectedServiceTicket = sharedPreferenceHelper.getString("service_tickets_data",null)?.let { gson.fromJson(it, ServiceTicketsData::class.java) }

        // Without a saved ticket the label falls back to "Unassigned", and the tag keeps whatever
        // it already held.
        if (selectedServiceTicket != null) {
            binding.tvServiceTicket.text = sharedPreferenceHelper.getString("service_ticket_text","")
            binding.tvServiceTicket.tag  = selectedServiceTicket
        } else {
            binding.tvServiceTicket.text = "Unassigned"
        }

        // setDefaultValues runs only when "cost_code_data" was never written. A saved "null" text
        // makes Gson return null, so codeCostData becomes null and no default is applied.
        sharedPreferenceHelper.getString("cost_code_data",null)?.let {
            codeCostData = gson.fromJson(it, CodeCostData::class.java)
            binding.tvCostCode.tag = codeCostData
        }?: setDefaultValues()

        setTimeCardData()
        getAndSetTagDataFromPreferences()
    }

    /**
     * Rebuilds tagCategoryHashMap from the "tag_data" JSON, using a TypeToken so Gson produces a
     * LinkedHashMap and keeps the order. It also puts the map in application.intentMap for the tag
     * dialog. Missing or empty data leaves the current selection as it is.
     */
    private fun getAndSetTagDataFromPreferences() {
        val data = sharedPreferenceHelper.getString("tag_data",null)
        if (data.isNullOrEmpty()) return

        val type = object : TypeToken<LinkedHashMap<String, TagCategoryData>>() {}.type
        val map = Gson().fromJson<LinkedHashMap<String, TagCategoryData>>(data, type)
        application.intentMap["tagCategoryHashMap"] = map
        tagCategoryHashMap = map
        tagCategorySelected()
    }

    /**
     * Applies the login user's default cost code when enable_default_cost_code is set, then loads
     * the saved project label and JSON. A default not found in ConstantData.costCodeArrayList is
     * marked deleted and shown as "Unassigned", without setting codeCostData or the tag.
     */
    private fun setDefaultValues() {
        if (loginUser().enable_default_cost_code != null && !checkIdIsEmpty(loginUser().enable_default_cost_code)) {
            val costCode = CodeCostData()
            costCode.code_id = loginUser().cost_code_id
            costCode.csi_code = loginUser().cost_code_csi_code
            costCode.csi_name = loginUser().cost_code_name

            val costCodeStr = if (!checkIdIsEmpty(costCode.csi_code)) {
                costCode.csi_name + " (" + costCode.csi_code + ")"
            } else {
                costCode.csi_name
            }
            if (!ConstantData.costCodeArrayList.contains(costCode)) {
                costCode.is_deleted = "1"
            }

            if (costCode.is_deleted.equals("1", true)) {
                binding.tvCostCode.text = "Unassigned"
            } else {
                binding.tvCostCode.text = costCodeStr
                binding.tvCostCode.tag = costCode
                codeCostData = costCode
            }
        }

        project_data = sharedPreferenceHelper.getString("project_data",null)?.let {
            Gson().fromJson(it, ProjectData::class.java)
        }
        binding.tvProject.tag = project_data
        binding.tvProject.text = sharedPreferenceHelper.getString("project_text","")
    }

    /**
     * Rebuilds the selection from the record's comma-separated tags by matching each id against
     * ConstantData.tagTCCategoryList, ignoring case. "3,7," splits into "3" and "7" because
     * trailing empty parts are dropped; a single id without a comma is used whole. Ids not in the
     * list are skipped. Without a record the selection is cleared and the label is left as it was.
     */
    fun setTags() {
        tagCategoryHashMap.clear()
        if (getTimeCardData() == null) return

        try {
            val tagTimeCard: Array<String> = if (getTimeCardData()!!.tags.contains(",")) {
                val s = getTimeCardData()!!.tags
                s.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            } else {
                arrayOf(getTimeCardData()!!.tags)
            }

            for (tag in tagTimeCard) {
                for (i in ConstantData.tagTCCategoryList.indices) {
                    val tagTCCategoryData = ConstantData.tagTCCategoryList[i]
                    if (tagTCCategoryData.tag_id.equals(tag, true)) {
                        tagCategoryHashMap[tagTCCategoryData.tag_id] = tagTCCategoryData
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        tagCategorySelected()
    }

    /**
     * Once a card exists, project and ticket changes go through UpdateTimeCardDetailsActivity. The
     * record is passed in application.intentMap under "time_cards", and the result comes back as
     * request 600.
     */
    fun showModifyProjectSTDialog() {
        if (getTimeCardData() == null) return

        application.intentMap["time_cards"] = getTimeCardData()!!
        val mainIntent = Intent(this, UpdateTimeCardDetailsActivity::class.java)
        mainIntent.putExtra("isForOffline", true)
        startActivityForResult(mainIntent, 600)
    }

    /**
     * Guards updateTimeCard2, which reads the record with !!; without a record the action is
     * dropped.
     */
    fun updateTimeCard(timeCardDataHandler: TimeCardDataHandler) {
        if (this.getTimeCardData() == null) return
        updateTimeCard2(timeCardDataHandler)
    }

    /**
     * Builds an "update_timecard" request from the current project, ticket, cost code and tag
     * selections and the handler's action and text fields, and queues it under the card uuid. It
     * then applies the action locally: "break" freezes the timer, "resume" rebases it and "stop"
     * ends the card. Any other action, such as "cost_code", only queues the request.
     */
    fun updateTimeCard2(
        timeCardDataHandler: TimeCardDataHandler,
    ) {
        val company_id = application.getCompany_id()
        var project_id = ""
        if (binding.tvProject.tag is ProjectData) project_id =
            (binding.tvProject.tag as ProjectData).id
        var project_name = ""
        if (binding.tvProject.tag is ProjectData) project_name =
            (binding.tvProject.tag as ProjectData).project_name
        var service_ticket_id = ""
        if (binding.tvServiceTicket.tag is ServiceTicketsData) service_ticket_id =
            (binding.tvServiceTicket.tag as ServiceTicketsData).service_ticket_id
        var cost_code_id = ""
        if (binding.tvCostCode.tag is CodeCostData) cost_code_id =
            (binding.tvCostCode.tag as CodeCostData).code_id
        var tagIdStr = StringBuilder()
        if (tagCategoryHashMap.size != 0) {
            for (item in tagCategoryHashMap.keys) {
                val tagCategoryDataHas = tagCategoryHashMap[item]
                if (tagCategoryDataHas != null) {
                    if (tagIdStr.toString().equals("", true)) {
                        tagIdStr = StringBuilder(tagCategoryDataHas.tag_id)
                    } else {
                        tagIdStr.append(",").append(tagCategoryDataHas.tag_id)
                    }
                }
            }
        }
        val dateFormat = CustomDateFormat("HH:mm:ss")
        val currentTime = dateFormat.format(Date())
        val params = HashMap<String, Any>()
        params["op"] = "update_timecard"
        params["device_token_id"] = sharedPreferenceHelper.tokenId
        params["company_id"] = company_id
        params["user_id"] = application.getUser_id()
        params["service_ticket_id"] = service_ticket_id
        params["allow_service_tickets"] = "1"
        params["project_id"] = project_id
        params["project_name"] = project_name
        params["cost_code_id"] = cost_code_id
        params["any_injuries"] = timeCardDataHandler.any_injuries
        params["need_revise_time"] = timeCardDataHandler.need_revise_time
        params["verify_time_confirm_text"] = timeCardDataHandler.verify_time_confirm_text
        params["tags"] = tagIdStr.toString()
        if (trackLocation) {
            params["latitude"] = sharedPreferenceHelper.currentLatitude.toString()
            params["longitude"] = sharedPreferenceHelper.currentLogitude.toString()
        } else {
            params["latitude"] = "0.0"
            params["longitude"] = "0.0"
        }
        // A stop also carries clock-out coordinates, the handler's note and ticket-close flag, and
        // any custom form values stored in application.intentMap under the card's timecard_id.
        if (timeCardDataHandler.action == "stop") {
            if (trackLocation) {
                params["clockout_latitude"] = sharedPreferenceHelper.currentLatitude.toString()
                params["clockout_longitude"] = sharedPreferenceHelper.currentLogitude.toString()
            } else {
                params["clockout_latitude"] = "0.0"
                params["clockout_longitude"] = "0.0"
            }

            params["task_note"] = timeCardDataHandler.task_note
            params["close_service_ticket"] = timeCardDataHandler.close_service_ticket
            params["clockout"] = "1"
            if (application.intentMap[getTimeCardData()!!.timecard_id] != null) {
                val customForms =
                    application.intentMap[getTimeCardData()!!.timecard_id] as Map<String, Any>
                params.putAll(customForms)
            }
        }

        // clock_in_time and clock_out_time both get the current time, and the date is sent as
        // yyyy-MM-dd.
        params["clock_in_time"] = currentTime
        params["clock_in_date"] = getCurrentData()

        params["clock_out_time"] = currentTime
        params["injury_notes"] = timeCardDataHandler.injury_notes
        params["notes"] = getTimeCardData()!!.notes
        params["timecard_id"] = getTimeCardData()!!.timecard_id
        params["action"] = timeCardDataHandler.action
        getTimeCardData()?.action_taken = timeCardDataHandler.action
        params["type"] = "employee"
        params["curr_time"] = ConstantData.GetCurruntTDateAndTime()
        params["request_from"] = "offline_timecard"
        params["isWithoutGeo"] = sharedPreferenceHelper.getString("isWithoutGeo")
        viewModel.addTimeCardRequest(
            OfflineRequestsModel(
                query = params.toQueryString(),
                action = params["action"].toString(),
                user_id = application.getUser_id(),
                uuid = uniqueId ?: "",
                company_id = application.getCompany_id(),
            )
        )

        // Update the local timer for the action
        if (timeCardDataHandler.action.equals("break")) {
            // A pause records how long the card has run: a start of 910,000 and now 1,000,000
            // store 90,000 ms as elapsedTimeInMillis before pauseTimer shows it. If the timer is
            // not running, nothing changes locally.
            if (ForegroundTimeCardService.isTimerRunning) {
                ForegroundTimeCardService.elapsedTimeInMillis = System.currentTimeMillis() - ForegroundTimeCardService.startTimeInMillis
                pauseTimer()
                application.pushFirebase(getTimeCardData())
                application.startTimerService(SaveModelTimeCardData.copyFrom(getTimeCardData()))
                application.setCurrentTimecard(getTimeCardData())
            }
        } else if (timeCardDataHandler.action.equals("resume")) {
            // Resuming rebases the start so the count continues: elapsed 90,000 at now 2,000,000
            // gives a start of 1,910,000.
            ForegroundTimeCardService.startTimeInMillis = System.currentTimeMillis() - ForegroundTimeCardService.elapsedTimeInMillis
            resumeTimer()
            application.pushFirebase(getTimeCardData())
            application.startTimerService(SaveModelTimeCardData.copyFrom(getTimeCardData()))
            application.setCurrentTimecard(getTimeCardData())
        } else if (timeCardDataHandler.action == "stop") {
            stopTimer()
        }

    }

    /**
     * Converts today's date from the app's configured format to yyyy-MM-dd for requests. The parse
     * expects month/day/year text separated by slashes; any other output from
     * convvertDateTommddyyyy makes LocalDate.parse throw DateTimeParseException.
     */
    private fun getCurrentData(): String {
        val time = ConstantData.convvertDateTommddyyyy(
            application.getDateFormat(),
            Date().time
        )
        // Parse the input date (MM/dd/yyyy format)
        val inputFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        val date = LocalDate.parse(time, inputFormatter)
        // Format the date to yyyy-MM-dd
        val outputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        return date.format(outputFormatter);
    }

    /**
     * Queues an "update_employee_timecard" request with action "Customfield", carrying the common
     * and clock-in custom field values of the current record. Coordinates are included only when
     * the login user's track_gps_location is "1", whereas the other requests check trackLocation.
     * When showLoader is true, the loader is hidden after a fixed 2000 ms delay, not when the
     * request is processed.
     */
    fun updateTimeCardCustomFields(showLoader: Boolean = false) {
        if (showLoader) {
            showLoading()
        }

        if (this.getTimeCardData() == null) return
        val company_id = application.getCompany_id()
        var project_id = ""
        if (binding.tvProject.tag is ProjectData) project_id =
            (binding.tvProject.tag as ProjectData).id
        val params = HashMap<String, Any>()
        params["op"] = "update_employee_timecard"
        params["device_token_id"] = sharedPreferenceHelper.tokenId
        params["company_id"] = company_id
        params["user_id"] = application.getUser_id()
        params["custom_field_id"] = getTimeCardData()!!.custom_field_id
        params["project_id"] = project_id
        if (context.loginUser().track_gps_location == "1") {
            params["latitude"] = sharedPreferenceHelper.currentLatitude.toString()
            params["longitude"] = sharedPreferenceHelper.currentLogitude.toString()
        } else {
            params["latitude"] = "0.0"
            params["longitude"] = "0.0"
        }
        params["timecard_id"] = ""
        params["action"] = "Customfield"
        params["clockin"] = "2"
        params["type"] = "employee"
        params["curr_time"] = ConstantData.GetCurruntTDateAndTime()

        val customFormsValues =
            CommonApisCalls.saveCustomField2(this, binding.customFieldsView,
                if (getTimeCardData() == null) "" else getTimeCardData()!!.custom_field_id,
                if (getTimeCardData() == null) "" else getTimeCardData()!!.timecard_id,
                menuModule.module_id, application.user_id, application.company_id)
        val customFormsValues1 =
            CommonApisCalls.saveCustomField2(this, binding.customFieldsViewClockedIn,
                if (getTimeCardData() == null) "" else getTimeCardData()!!.custom_field_id,
                if (getTimeCardData() == null) "" else getTimeCardData()!!.timecard_id,
                menuModule.module_id, application.user_id, application.company_id)

        val customSignature = customFormsValues["custom_signature"]
        val customSignature1 = customFormsValues1["custom_signature"]
        // Clock-in values are merged last here, so they win over common values on duplicate keys.
        // The signature arrays are then joined into one array, common first.
        params.putAll(customFormsValues)
        params.putAll(customFormsValues1)

        val jsonArray = JSONArray()
        try {
            if (customSignature is JSONArray) {
                for (i in 0..<customSignature.length()) {
                    jsonArray.put(customSignature[i])
                }
            }
            if (customSignature1 is JSONArray) {
                for (i in 0..<customSignature1.length()) {
                    jsonArray.put(customSignature1[i])
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        params["custom_signature"] = jsonArray

        params["isWithoutGeo"] = sharedPreferenceHelper.getString("isWithoutGeo")
        viewModel.addTimeCardRequest(
            OfflineRequestsModel(
                query = params.toQueryString(),
                action = "Customfield",
                user_id = application.getUser_id(),
                uuid = uniqueId ?: "",
                company_id = application.getCompany_id(),
            )
        )

        if (showLoader) {
            Handler(Looper.getMainLooper()).postDelayed({ hideLoading() }, 2000)
        }

    }

    /**
     * Queues an "update_timecard_tags" request with the comma-joined tag ids, such as "5,9", under
     * action "tag_change". The record is read with !!, and the only caller here checks first that
     * one exists.
     */
    private fun updateTimeCardTags() {
        var tagIdStr = StringBuilder()
        if (tagCategoryHashMap.size != 0) {
            for (item in tagCategoryHashMap.keys) {
                val tagCategoryDataHas = tagCategoryHashMap[item]
                if (tagCategoryDataHas != null) {
                    if (tagIdStr.toString().equals("", true)) {
                        tagIdStr = StringBuilder(tagCategoryDataHas.tag_id)
                    } else {
                        tagIdStr.append(",").append(tagCategoryDataHas.tag_id)
                    }
                }
            }
        }
        val params = HashMap<String, Any>()
        params["op"] = "update_timecard_tags"
        params["timecard_id"] = getTimeCardData()!!.timecard_id
        params["tags"] = tagIdStr.toString()
        params["device_token_id"] = sharedPreferenceHelper.tokenId
        params["isWithoutGeo"] = sharedPreferenceHelper.getString("isWithoutGeo")
        viewModel.addTimeCardRequest(
            OfflineRequestsModel(
                query = params.toQueryString(),
                action = "tag_change",
                user_id = application.getUser_id(),
                uuid = uniqueId ?: "",
                company_id = application.getCompany_id(),
            )
        )
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboardRunnable(this)
    }

    /**
     * Registration is checked first because onStart runs on every return to the foreground, and
     * EventBus throws if the same subscriber registers twice.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    /**
     * Undoes onCreate and onStart: clears isActive, unregisters the connectivity receiver and
     * EventBus, and resets the shared ConstantData.seletedHashMap and the local tag selection.
     */
    override fun onDestroy() {
        super<LocationActivity>.onDestroy()
        isActive = false
        unregisterReceiver(connectivityReceiver)
        ConstantData.seletedHashMap = LinkedHashMap()
        EventBus.getDefault().unregister(this)
        tagCategoryHashMap = LinkedHashMap()
    }

    @Subscribe
    fun eventHandler(defaultEvent: DefaultEvent) {

    }

}
