/*
 * Collects the employee's clock-out answers while offline and queues them as pending requests
 * instead of sending them to the server. The time card being stopped is read from shared
 * preferences as JSON, and the form shows or hides sections according to user settings, module
 * permissions and that card. On send, sendApproval validates the visible toggles and notes,
 * optionally queues a customer notification, and hands the answers to updateTimeCard.
 * updateTimeCard builds an "update_timecard" map, stores it through OfflineViewModel, and then
 * stopTimer clears the running-timer state and finishes the activity with RESULT_OK. The unique id
 * and other preference values are read before clearTimerState deletes those keys, so queued
 * requests still carry them.
 */
package com.torvenor.modules.offlinetimecard.view

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.common.toQueryString
import com.torvenor.data.apis.CommonApisCalls
import com.torvenor.data.apis.PostRequest
import com.torvenor.data.services.ForegroundTimeCardService
import com.torvenor.databinding.OfflineDialogClockOutEmpTimeCardBinding
import com.torvenor.model.ServiceTicketsData
import com.torvenor.model.TagCategoryData
import com.torvenor.model.TimeCardData
import com.torvenor.modules.customfield.model.CustomFieldsData
import com.torvenor.modules.customfield.viewmodel.CustomFieldViewModel
import com.torvenor.modules.offlinetimecard.model.OfflineRequestsModel
import com.torvenor.modules.offlinetimecard.viewmodel.OfflineViewModel
import com.torvenor.obj.userSettings
import com.torvenor.obj.loginUser
import com.torvenor.ui.activity.time_card.TimeCardDataHandler
import com.torvenor.ui.base.AbsTimerBaseActivity
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.fragment.BaseTabFragment
import com.torvenor.ui.popups.AutoSchedulePopup
import com.torvenor.utility.ConstantData
import com.torvenor.utility.common.CustomDateFormat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import org.json.JSONObject

class OfflineClockOutEmployeeTimeCardActivity : LocationActivity() {
    var binding: OfflineDialogClockOutEmpTimeCardBinding? = null
    private var viewModel: OfflineViewModel? = null
    private lateinit var customViewModel: CustomFieldViewModel
    /**
     * Read once in onCreate from "timecard_unique_id"; clearTimerState later removes that key, so
     * this copy is what links every queued request to the card being stopped, or "" when it was
     * absent.
     */
    private var uniqueId: String? = null
    var serviceTicketsData: ServiceTicketsData? = null
    private var dateFormatter: SimpleDateFormat? = null

    /**
     * Starts empty and is replaced in updateTimeCard by the map parsed from "tag_data"; its
     * insertion order decides the order of ids in the "tags" parameter.
     */
    private var tagCategoryHashMap: LinkedHashMap<String, TagCategoryData>? = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OfflineDialogClockOutEmpTimeCardBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // GPS use defaults to on: only the exact setting "0", in any case, turns it off, and if
        // reading the settings throws, isGPS keeps its inherited value.
        try {
            isGPS = !userSettings(this).use_gps_for_time_card.equals(
                    "0",
                    ignoreCase = true
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Unlike isGPS, location tracking is on only for the exact value "1"; when off, every
        // latitude and longitude sent below is "0.0".
        trackLocation = loginUser(this).track_gps_location == "1"

        viewModel = ViewModelProvider(this).get(OfflineViewModel::class.java)
        uniqueId = sharedPreferenceHelper.getString("timecard_unique_id")
        initViews()
        setListener()

    }

    private fun initViews() {
        customViewModel = ViewModelProvider(this).get(
            CustomFieldViewModel::class.java
        )
        // Cancel goes through onBackPressed so the keyboard is hidden before the activity closes.
        binding!!.cancel.setOnClickListener { view: View? -> onBackPressed() }
        if (userSettings(this).show_injury.equals("1", ignoreCase = true)) {
            binding!!.llInjury.visibility = View.VISIBLE
        } else {
            binding!!.llInjury.visibility = View.GONE
        }

        if (userSettings(this).verify_time_by_employee.equals("1", ignoreCase = true)) {
            binding!!.llVerifyTime.visibility = View.VISIBLE
        } else {
            binding!!.llVerifyTime.visibility = View.GONE
        }

        menuModule = application.getModule("time_cards")

        val dailyLogModule = application.getModule("daily_logs")

        // The daily-log row appears only when the module grants a write id, the module is enabled
        // for this user and a prompt id is set; the toggle is disabled and the offline notice
        // shown, and updateTimeCard always receives create_daily_log "0".
        if (!AbsTimerBaseActivity.checkIdIsEmpty(dailyLogModule.can_write) && hasAccessWithEnable(
                "daily_logs"
            ) && !AbsTimerBaseActivity.checkIdIsEmpty(dailyLogModule.prompt_generate_daily_log)
        ) {
            binding!!.llCreateDailyLog.visibility = View.VISIBLE
            binding!!.tvOfflineDailyLog.visibility = View.VISIBLE
            binding!!.toggleDailyLog.isEnabled = false
        } else {
            binding!!.llCreateDailyLog.visibility = View.GONE
            binding!!.tvOfflineDailyLog.visibility = View.GONE
        }
        val gson = Gson()

        // The card being clocked out comes from the JSON that clock-in saved under
        // "timecard_data"; when that key is missing, timeCardData stays null and the
        // service-ticket row stays hidden.
        val job: String? = sharedPreferenceHelper.getString("timecard_data", null)
        timeCardData = if (job != null) {
            gson.fromJson(job, TimeCardData::class.java)
        } else {
            null
        }
        // Hidden first so the row appears only for a card with a non-empty service_ticket_id,
        // which is what makes the close-ticket question mandatory in sendApproval.
        binding!!.llServiceTicket.visibility = View.GONE
        if (timeCardData != null) {
            if (!AbsTimerBaseActivity.checkIdIsEmpty(timeCardData!!.service_ticket_id)) {
                binding!!.llServiceTicket.visibility = View.VISIBLE
            }
        }


        // Custom field definitions arrive asynchronously; a null result is parsed as an empty
        // string, and the decoded form is attached to the stored card before the clock-out fields
        // are built.
        customViewModel.getCustomFieldData { data: CustomFieldsData? ->
            val mData = Gson().fromJson(
                data?.customFields ?: "",
                TimeCardData.TimeCardCustomField::class.java
            )
            timeCardData?.setCustom_field_form_json_decode(mData)

            // The clock-out custom field section stays hidden unless the user may write custom
            // fields and the card defines at least one clock-out field; isValidData in
            // sendApproval then only has fields to check when they were created here.
            binding!!.llClockedOut.visibility = View.GONE
            if (application.isWriteCustomFields) {
                if (timeCardData!!.custom_field_form_json_decodeOffline != null &&
                    !timeCardData!!.custom_field_form_json_decodeOffline.clockout
                        .isEmpty()
                ) {
                    binding!!.llClockedOut.visibility = View.VISIBLE
                    binding!!.customFieldsViewClockedOut.setForOffline(true)
                    binding!!.customFieldsViewClockedOut.createCustomFields(
                        timeCardData!!.custom_field_form_json_decodeOffline.clockout,
                        timeCardData!!.form_array, true
                    )
                }
            }
        }
    }

    private fun setListener() {
        binding!!.imgToolTip1.setOnClickListener { view: View? ->
            val popup = PopupWindow(context)
            popup.setElevation(25f)
            popup.isFocusable = true
            // The tooltip is 60% of the screen width, e.g. 1080 px gives 648 px, and wraps its
            // height to the text.
            popup.width = ((context as BaseActivity?)!!.screenWidth * 0.60).toInt()
            popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val tvInfo =
                LayoutInflater.from(this@OfflineClockOutEmployeeTimeCardActivity)
                    .inflate(R.layout.tooltip_textview, null) as TextView
            tvInfo.text =
                "These are fields that may be optional or required for the user to provide a response to before clocking out. (Example: List any supplies that need to be replaced.)"
            popup.contentView = tvInfo
            val mDrawable = ColorDrawable()
            mDrawable.setColor(Color.WHITE)
            // A background drawable is set explicitly so the popup draws on white instead of the
            // tooltip layout's default.
            popup.setBackgroundDrawable(mDrawable)
            popup.showAsDropDown(view)
        }

        // Position 0 reveals the injury notes, focuses them and opens the keyboard in a posted
        // runnable so the field is laid out first; any other position hides the notes and the
        // keyboard.
        binding!!.toggleInjury.setOnToggleChangeListener { selectedPosition, _ ->
            if (selectedPosition == 0) {
                binding!!.mleInjury.visibility = View.VISIBLE
                binding!!.mleInjury.et_notes.requestFocus()
                binding!!.mleInjury.et_notes.post {
                    BaseTabFragment.showKeyboard(this, binding!!.mleInjury.et_notes)
                    binding!!.mleInjury.et_notes.isCursorVisible = true
                }
            } else {
                binding!!.mleInjury.visibility = View.GONE
                AbsTimerBaseActivity.hideSoftKeyboard(this, binding!!.mleInjury.et_notes)
            }
        }

        // For time verification it is position 1 that reveals the correction notes; other
        // positions hide them.
        binding!!.toggleVerify.setOnToggleChangeListener { selectedPosition, _ ->
            if (selectedPosition == 1) {
                binding!!.mleVerifyText.visibility = View.VISIBLE
                binding!!.mleVerifyText.et_notes.requestFocus()
                binding!!.mleVerifyText.et_notes.post {
                    BaseTabFragment.showKeyboard(this, binding!!.mleVerifyText.et_notes)
                    binding!!.mleVerifyText.et_notes.isCursorVisible = true
                }
            } else {
                binding!!.mleVerifyText.visibility = View.GONE
                AbsTimerBaseActivity.hideSoftKeyboard(this, binding!!.mleVerifyText.et_notes)
            }
        }

        binding!!.toggleDailyLog.setOnToggleChangeListener { _, _ ->
            AbsTimerBaseActivity.hideSoftKeyboardRunnable(
                this
            )
        }

        // The notify-customer question is shown only for position 0 of the close-ticket toggle;
        // its visibility is what sendApproval checks before requiring an answer to it.
        binding!!.toggleServiceTicket.setOnToggleChangeListener { selectedPosition, _ ->


            if (selectedPosition == 0) {
                binding!!.llNotifyCustome.visibility = View.VISIBLE
            } else {
                binding!!.llNotifyCustome.visibility = View.GONE
            }
            AbsTimerBaseActivity.hideSoftKeyboardRunnable(this)
        }

        binding!!.toggleNotifyCustomer.setOnToggleChangeListener { _, _ ->
            AbsTimerBaseActivity.hideSoftKeyboardRunnable(
                this
            )
        }
        binding!!.tvSend.setOnClickListener { view: View? -> sendApproval() }
    }

    override fun onBackPressed() {
        AbsTimerBaseActivity.hideSoftKeyboard(this)
        super.onBackPressed()
    }

    /**
     * Unlike the rest of this screen, this posts the completion mail request at once through
     * PostRequest instead of queueing it; a response that is not JSON or lacks "message" is only
     * printed and no dialog follows.
     */
    fun sendCompleteStatusReminder() {
        val map = HashMap<String, String>()
        map.put("op", "send_complete_status_mail")
        map.put("service_ticket_id", timeCardData!!.service_ticket_id)
        PostRequest(this, map, true) { result: String? ->
            try {
                val jsonObject = JSONObject(result)
                ContractorApplication.showToast(
                    this@OfflineClockOutEmployeeTimeCardActivity,
                    jsonObject.getString("message"), true
                )
                showAutoScheduleDialog()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.execute()
    }

    /**
     * The auto-schedule popup opens only when the global auto_schedule_appointment flag is "1", in
     * any case; otherwise this returns without doing anything.
     */
    private fun showAutoScheduleDialog() {
        if (!ConstantData.auto_schedule_appointment
                .equals("1", ignoreCase = true)
        ) {
            return
        }
        AutoSchedulePopup(this, dateFormatter, serviceTicketsData).show()
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns, so nothing is
     * queued and the timer keeps running until every visible question is answered.
     */
    fun sendApproval() {
        // An empty selection means no choice was made; the injury answer is required only when the
        // row is shown and require_injury is "1".
        if (binding!!.llInjury.visibility == View.VISIBLE) {
            if (userSettings(this).require_injury.equals("1", ignoreCase = true)) {
                if (binding!!.toggleInjury.selection.equals("", ignoreCase = true)) {
                    ContractorApplication.showToast(this, "Please select if any injury?", false)
                    return
                }
            }
        }

        if (binding!!.toggleInjury.selection.equals("1", ignoreCase = true)) {
            // Trimming every character up to a space rejects notes made only of whitespace or
            // control characters.
            if (binding!!.mleInjury.text.trim { it <= ' ' }.length == 0) {
                ContractorApplication.showToast(this, "Please describe your injury", false)
                return
            }
        }

        // Whenever the verify row is visible a choice is required, with no separate setting as
        // there is for injuries.
        if (binding!!.llVerifyTime.visibility == View.VISIBLE) {
            if (binding!!.toggleVerify.selection.equals("", ignoreCase = true)) {
                ContractorApplication.showToast(this, "Please select if time is correct?", false)
                return
            }
        }

        // Selection "0" means the time is not correct, so a description of the change is required.
        if (binding!!.toggleVerify.selection.equals("0", ignoreCase = true)) {
            if (binding!!.mleVerifyText.text.trim { it <= ' ' }.length == 0) {
                ContractorApplication.showToast(this, "Please describe what needs to change.", false)
                return
            }
        }

        if (binding!!.llServiceTicket.visibility == View.VISIBLE) {
            if (binding!!.toggleServiceTicket.selection.equals("", ignoreCase = true)) {
                ContractorApplication.showToast(
                    this, "Please choose if you want to close the service ticket.",
                    false
                )
                return
            }
        }
        if (binding!!.llNotifyCustome.visibility == View.VISIBLE) {
            if (binding!!.toggleNotifyCustomer.selection.equals("", ignoreCase = true)) {
                ContractorApplication.showToast(
                    this,
                    "Please choose if you want to notify customer for completed work on service ticket.",
                    false
                )
                return
            }
        }


        // Custom field validation comes last, after all toggle checks have passed.
        if (!binding!!.customFieldsViewClockedOut.isValidData) {
            ContractorApplication.showToast(this, "Please Enter Required Data.", false)
            return
        }



        AbsTimerBaseActivity.hideSoftKeyboard(this)
        val any_injuries = binding!!.toggleInjury.selection
        var injury_notes = ""
        // The names are crossed: verify_time_confirm_data carries the typed correction text and
        // verify_time_confirm_text carries the "0"/"1" flag, and they are passed on to
        // setVerify_time_confirm_text and setNeed_revise_time respectively.
        var verify_time_confirm_data = "0"
        var verify_time_confirm_text = "0"
        if (binding!!.toggleInjury.selection.equals("1", ignoreCase = true)) {
            injury_notes = binding!!.mleInjury.text
        }

        // When the time is marked wrong, the flag becomes "1" and the notes are sent; otherwise
        // both values stay "0".
        if (binding!!.toggleVerify.selection.equals("0", ignoreCase = true)) {
            verify_time_confirm_data = binding!!.mleVerifyText.text
            verify_time_confirm_text = "1"

        }

        val close_service_ticket = binding!!.toggleServiceTicket.selection
        val task_note = binding!!.mleTaskNote.text
        val toggle_notify_customer = binding!!.toggleNotifyCustomer.selection

        // May be null on a card without a ticket; the notification request below then sends "" for
        // it.
        val service_ticket_id: String? = timeCardData!!.service_ticket_id

        // Only the exact selection "1" queues a separate "send_complete_status_mail" request; it
        // is stored before the time card update, and the handler below gets an empty notify value.
        if ("1" == toggle_notify_customer) {
            val map = HashMap<String, Any>()
            map["op"] = "send_complete_status_mail"
            map["service_ticket_id"] = service_ticket_id ?: ""
            map["user_id"] = application.getUser_id()
            map["company_id"] = application.getCompany_id()
            map["from"] = "Android"
            val timeCardStatus: String =
                sharedPreferenceHelper.getString("isWithoutGeo")
            map["isWithoutGeo"] = timeCardStatus

            viewModel!!.addTimeCardRequest(
                OfflineRequestsModel(
                    map.toQueryString(), "send_complete_status_mail",
                    application.getUser_id(), uniqueId ?: "",
                    application.getCompany_id()
                )
            )
        }

        // Clock-out always uses action "stop", which makes updateTimeCard add the clock-out fields
        // and then stop the timer and close this screen.
        updateTimeCard(
            TimeCardDataHandler()
                .setAction("stop")
                .setAny_injuries(any_injuries)
                .setInjury_notes(injury_notes)
                .setNeed_revise_time(verify_time_confirm_text)
                .setVerify_time_confirm_text(verify_time_confirm_data)
                .setTask_note(task_note)
                .setClose_service_ticket(close_service_ticket)
                .setCreate_daily_log("0")
                .setToggle_notify_customer("")
        )
    }

    override fun onPause() {
        super.onPause()
        AbsTimerBaseActivity.hideSoftKeyboardRunnable(this)
    }

    /**
     * Results from pickers launched by custom fields are forwarded so the clock-out field view can
     * fill in its values.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding!!.customFieldsViewClockedOut.onActivityResult(requestCode, resultCode, data)


    }

    /**
     * Builds and queues the "update_timecard" request, then stops the timer. It must run before
     * clearTimerState, which stopTimer calls at the end, because it still reads "tag_data",
     * "isWithoutGeo" and the stored card.
     */
    fun updateTimeCard(timeCardDataHandler: TimeCardDataHandler) {
        val job: String? = sharedPreferenceHelper.getString("tag_data", null)
        // Saved tags are parsed and also put in the application's intent map under
        // "tagCategoryHashMap"; with no saved tags, the field keeps its earlier value, empty by
        // default.
        if (!job.isNullOrEmpty()) {

            val typeToken = object : TypeToken<LinkedHashMap<String, TagCategoryData?>?>() {}.type
            val mHashMap: LinkedHashMap<String, TagCategoryData> = Gson().fromJson<LinkedHashMap<String, TagCategoryData>>(job, typeToken)
            (application.getIntentMap() as HashMap<String, Any>)["tagCategoryHashMap"] =
                mHashMap
            this@OfflineClockOutEmployeeTimeCardActivity.tagCategoryHashMap = mHashMap
        }


        val company_id = application.getCompany_id()
        val project_id = timeCardData!!.project_id
        val service_ticket_id = timeCardData!!.service_ticket_id
        val cost_code_id = timeCardData!!.cost_code_id
        var tagIds = StringBuilder()

        // Tag ids are joined with commas in insertion order, e.g. categories with ids 4 and 9 give
        // "4,9"; while the builder is still empty the next id starts it fresh, so an empty first
        // id leaves no leading comma.
        if (tagCategoryHashMap != null && tagCategoryHashMap!!.size != 0) {
            for (key in tagCategoryHashMap!!.keys) {
                val tagCategoryData = tagCategoryHashMap!![key]
                if (tagCategoryData != null) {
                    if (tagIds.toString().equals("", ignoreCase = true)) {
                        tagIds = StringBuilder(tagCategoryData.tag_id)
                    } else {
                        tagIds.append(",").append(tagCategoryData.tag_id)
                    }
                }
            }
        }

        // One HH:mm:ss value taken here is used below for both clock_out_time and clock_in_time.
        val currentTime = CustomDateFormat("HH:mm:ss").format(Date())
        val map = HashMap<String, Any>()
        map["op"] = "update_timecard"
        map["device_token_id"] = sharedPreferenceHelper.getTokenId()
        map["company_id"] = company_id
        map["user_id"] = application.getUser_id()
        map["service_ticket_id"] = service_ticket_id
        map["allow_service_tickets"] = "1"
        map["project_id"] = project_id
        map["cost_code_id"] = cost_code_id
        map["any_injuries"] = timeCardDataHandler.getAny_injuries()
        map["need_revise_time"] = timeCardDataHandler.getNeed_revise_time()
        map["verify_time_confirm_text"] = timeCardDataHandler.getVerify_time_confirm_text()
        map["tags"] = tagIds.toString()
        if (trackLocation) {
            map["latitude"] = sharedPreferenceHelper.getCurrentLatitude().toString() + ""
            map["longitude"] = sharedPreferenceHelper.getCurrentLogitude().toString() + ""
        } else {
            map["latitude"] = "0.0"
            map["longitude"] = "0.0"
        }

        // Only a stop adds the clock-out coordinates, the task note, the close-ticket answer and
        // the clockout/clockin flags.
        if ("stop" == timeCardDataHandler.getAction()) {

            if (trackLocation) {
                map["clockout_latitude"] =
                    sharedPreferenceHelper.getCurrentLatitude().toString() + ""
                map["clockout_longitude"] =
                    sharedPreferenceHelper.getCurrentLogitude().toString() + ""
            } else {
                map["clockout_latitude"] = "0.0"
                map["clockout_longitude"] = "0.0"
            }
            map["task_note"] = timeCardDataHandler.getTask_note()
            map["close_service_ticket"] = timeCardDataHandler.getClose_service_ticket()
            map["clockout"] = "1"
            map["clockin"] = "0"
            // Extra values kept in the intent map under this card's timecard_id are merged in;
            // keys with the same name replace ones set above, and keys set after this step replace
            // them in turn.
            if (application.getIntentMap().get(timeCardData!!.timecard_id) != null) {
                val locationMap: Map<String, Any> =
                    application.getIntentMap().get(timeCardData!!.timecard_id) as Map<String, Any>
                map.putAll(locationMap)
            }
        }


        // These keys are put after the location merge, so they always hold this activity's values.
        map["clock_out_time"] = currentTime
        map["clock_in_time"] = currentTime
        map["clock_in_date"] = currentData
        map["injury_notes"] = timeCardDataHandler.getInjury_notes()
        map["notes"] = timeCardData!!.notes
        map["timecard_id"] = timeCardData!!.timecard_id
        map["action"] = timeCardDataHandler.getAction()
        map["type"] = "employee"
        map["curr_time"] = ConstantData.GetCurruntTDateAndTime()
        map["request_from"] = "offline_timecard"
        map["isWithoutGeo"] = sharedPreferenceHelper.getString("isWithoutGeo")

        // Custom field parameters are merged last, so any key they share with the map above takes
        // their value.
        map.putAll(
            CommonApisCalls.saveCustomField2(
                this,
                binding!!.customFieldsViewClockedOut,
                if (timeCardData == null) "" else timeCardData!!.custom_field_id,
                if (timeCardData == null) "" else timeCardData!!.timecard_id,
                menuModule.module_id,
                application.getUser_id(),
                application.getCompany_id()
            )
        )

        // The request's type is taken from the "action" entry, "stop" for a clock-out, and it is
        // stored under the unique id read in onCreate.
        viewModel!!.addTimeCardRequest(
            OfflineRequestsModel(
                map.toQueryString(), map["action"].toString(),
                application.getUser_id(), uniqueId ?: "",
                application.getCompany_id()
            )
        )

        // Called only after the request is queued, since stopTimer clears the preferences this
        // method reads and finishes the activity.
        stopTimer()
    }

    /**
     * The device date is first formatted with the app date format into MM/dd/yyyy text and then
     * rewritten as yyyy-MM-dd, so month/day/year text comes out as year-month-day; text that does
     * not match MM/dd/yyyy makes LocalDate.parse throw DateTimeParseException.
     */
    private val currentData: String
        get() {
            val tymStamp = ConstantData.convvertDateTommddyyyy(
                application.getDateFormat(),
                Date().time
            )
            val inputFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
            val date = LocalDate.parse(tymStamp, inputFormatter)

            val outputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            return date.format(outputFormatter)
        }

    /**
     * Queues only the custom field values as an "update_employee_timecard" request with action
     * "Customfield", clockin "2" and an empty timecard_id, without stopping the timer.
     */
    fun updateTimeCardCustomFields(showLoader: Boolean) {


        if (showLoader) showLoading()
        // With no stored card, nothing is queued.
        if (timeCardData == null) return

        val company_id = application.getCompany_id()
        val project_id = timeCardData!!.project_id

        val map = HashMap<String, Any>()
        map["op"] = "update_employee_timecard"
        map["device_token_id"] = sharedPreferenceHelper.getTokenId()
        map["company_id"] = company_id
        map["user_id"] = application.getUser_id()
        map["custom_field_id"] = timeCardData!!.custom_field_id
        map["project_id"] = project_id
        if (trackLocation) {
            map["latitude"] = sharedPreferenceHelper.getCurrentLatitude().toString() + ""
            map["longitude"] = sharedPreferenceHelper.getCurrentLogitude().toString() + ""
        } else {
            map["latitude"] = "0.0"
            map["longitude"] = "0.0"
        }
        map["timecard_id"] = ""
        map["action"] = "Customfield"
        map["clockin"] = "2"
        map["type"] = "employee"
        map["curr_time"] = ConstantData.GetCurruntTDateAndTime()

        map.putAll(
            CommonApisCalls.saveCustomField2(
                this,
                binding!!.customFieldsViewClockedOut,
                if (timeCardData == null) "" else timeCardData!!.custom_field_id,
                if (timeCardData == null) "" else timeCardData!!.timecard_id,
                menuModule.module_id,
                application.getUser_id(),
                application.getCompany_id()
            )
        )
        map["isWithoutGeo"] = sharedPreferenceHelper.getString("isWithoutGeo")


        viewModel!!.addTimeCardRequest(
            OfflineRequestsModel(
                map.toQueryString(), "Customfield",
                application.getUser_id(), uniqueId ?: "",
                application.getCompany_id()
            )
        )


        // The request is only stored locally, so the loader is hidden after a fixed 2000 ms rather
        // than on any completion.
        if (showLoader) {
            Handler(Looper.getMainLooper()).postDelayed({
                hideLoading()
            }, 2000)
        }
    }

    /**
     * Resets the shared static timer state of ForegroundTimeCardService so the running service no
     * longer counts time, marks the card and preferences as "stop", clears the current card and
     * running data, and ends the activity with RESULT_OK.
     */
    private fun stopTimer() {
        clearTimerState()
        ForegroundTimeCardService.isTimerRunning = false
        ForegroundTimeCardService.isPaused = false
        ForegroundTimeCardService.elapsedTimeInMillis = 0L
        // The timer job is interrupted only when it exists.
        if (ForegroundTimeCardService.timerJob != null) {
            ForegroundTimeCardService.timerJob.interrupt()
        }

        if (timeCardData != null) {
            timeCardData!!.setTimecard_status("stop")
        }
        // Written here, but clearTimerState, which runs first, has already removed this key, so
        // the value set here is what remains.
        sharedPreferenceHelper.putString("timecard_status", "stop")

        application.pushFirebase(timeCardData)
        application.setCurrentTimecard(null)
        application.getSharedPreferenceHelper().putRunningTimeCardData(null)
        application.stopTimerService()
        setResult(RESULT_OK, Intent())
        finish()
    }

    private fun clearTimerState() {
        // Stores the difference between the current time and the previous endTimeInMillis value,
        // e.g. a previous value of 1000 at time 5000 stores 4000 under "sync_stop_timer".
        ForegroundTimeCardService.endTimeInMillis = System.currentTimeMillis() - ForegroundTimeCardService.endTimeInMillis
        sharedPreferenceHelper.putLong("sync_stop_timer", ForegroundTimeCardService.endTimeInMillis)
        // Removing these keys makes the next launch see no running, paused or stored time card,
        // including its unique id, tags and geo status.
        sharedPreferenceHelper.remove("is_running")
        sharedPreferenceHelper.remove("timecard_unique_id")
        sharedPreferenceHelper.remove("is_paused")
        sharedPreferenceHelper.remove("start_time")
        sharedPreferenceHelper.remove("pause_offset")
        sharedPreferenceHelper.remove("project_text")
        sharedPreferenceHelper.remove("service_ticket_text")
        sharedPreferenceHelper.remove("project_data")
        sharedPreferenceHelper.remove("timecard_data")
        sharedPreferenceHelper.remove("service_tickets_data")
        sharedPreferenceHelper.remove("cost_code_data")
        sharedPreferenceHelper.remove("cost_code_text")
        sharedPreferenceHelper.remove("timecard_status")
        sharedPreferenceHelper.remove("tag_data")
        sharedPreferenceHelper.remove("isWithoutGeo")
        sharedPreferenceHelper.remove("elapsed_seconds")


    }
}
