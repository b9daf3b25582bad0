/*
 * Collects app-wide Kotlin extensions and top-level helpers for screens: loader and alert dialogs,
 * keyboard and view visibility, date pickers, toasts and a sync popup. Invoice time cards become
 * header, item and subtotal rows through setTimeCardListView, which calls
 * setValueByFilterTimeCard, getSubTotal and calculateOvertime and then submits the rows to
 * InvoiceTimeCardGroupAdapter. Offline timing goes through saveTimeCardInOffline. It flattens a
 * TimeCardData with convertToParams, writes timer keys that clearTimerData later removes, and
 * queues a request string in the braced form that parseRequestToParams reads back. Shared mutable
 * state is the top-level mLastClickTime debounce stamp and the login data held in ConstantData and
 * ContractorApplication, which loginData refreshes.
 */
package com.torvenor.common

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.data.local.SharedPreferenceHelper
import com.torvenor.databinding.LayoutCustomToastBinding
import com.torvenor.model.CodeCostData
import com.torvenor.model.CustomField
import com.torvenor.model.Data
import com.torvenor.model.EquipmentLogData
import com.torvenor.model.InvoiceItemData
import com.torvenor.model.LoginUserData
import com.torvenor.model.Modules
import com.torvenor.model.ProjectData
import com.torvenor.model.ServiceTicketsData
import com.torvenor.model.TagCategoryData
import com.torvenor.model.TimeCardData
import com.torvenor.model.TimeCardGroupModel
import com.torvenor.model.TimecardsGroupBy
import com.torvenor.model.Types
import com.torvenor.modules.costcodes.model.CostCodesModelData
import com.torvenor.modules.offlinetimecard.model.EquipmentsFormsData
import com.torvenor.modules.offlinetimecard.model.OfflineRequestsModel
import com.torvenor.modules.offlinetimecard.model.ProjectFormsData
import com.torvenor.modules.offlinetimecard.viewmodel.OfflineViewModel
import com.torvenor.modules.projects.model.CustomGenericProjects
import com.torvenor.modules.projects.model.Projects
import com.torvenor.modules.selectcountrycode.model.CountryCodeModel
import com.torvenor.modules.servicetickets.model.ServiceTicketData
import com.torvenor.modules.tagcategories.model.TagCategoriesData
import com.torvenor.obj.UserDataManager
import com.torvenor.ui.activity.invoice.InvoiceTimeCardGroupAdapter
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.fragment.BaseTabFragment
import com.torvenor.ui.views.custom_widget.CustomCalendar
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog
import com.torvenor.utility.ConstantData
import com.torvenor.utility.ToastType
import com.torvenor.utility.common.CustomNumberFormat
import com.torvenor.utility.common.LanguageHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.io.InputStreamReader
import java.net.InetSocketAddress
import java.net.Socket
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Last accepted click time from SystemClock.elapsedRealtime. Every caller of isOpenRecently in the
 * process shares it. Zero lets the first click through.
 */
var mLastClickTime: Long = 0
/**
 * Inflates dialog_loader into a non-cancelable AlertDialog and shows it at once, so back presses
 * and outside taps cannot close it. The caller must keep the returned Dialog and pass it to
 * hideLoaderDialog. A null title leaves whatever text the layout sets.
 */
fun Context.showLoaderDialog(title: String? = null): Dialog {
    val layoutInflater: LayoutInflater = LayoutInflater.from(this)
    val view: View = layoutInflater.inflate(R.layout.dialog_loader, null)
    val loader = AlertDialog.Builder(this).setView(view).setCancelable(false).create()
    val window: Window? = loader.window
    window?.setBackgroundDrawableResource(android.R.color.transparent)  // Optional: Keep transparency
    val txtTitle:AppCompatTextView=view.findViewById(R.id.txt_loader_title)
    if (title!= null)
       txtTitle.text=(title)
    loader.show()
    return loader
}

/**
 * Counterpart of showLoaderDialog; it only dismisses the given dialog.
 */
fun Dialog.hideLoaderDialog() {
    dismiss()
}

/**
 * JvmName gives Java callers a static method named hideLoader. Without it, this function and the
 * extension above would compile to the same static signature hideLoaderDialog(Dialog), which
 * clashes.
 */
@JvmName("hideLoader")
fun hideLoaderDialog(dialog: Dialog) = dialog.hideLoaderDialog()

/**
 * Runs the function on the RxJava io scheduler and observes on the main thread. The success
 * handler is empty, so only the function's side effects matter, and errors are printed rather than
 * rethrown. The Disposable is discarded, so the work cannot be cancelled.
 */
fun subscribeOnBackground(function: () -> Unit) {
    Single.fromCallable(function)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ }, { throwable: Throwable -> throwable.printStackTrace() })
}


/**
 * True only when both coarse and fine location are granted. A user who grants approximate location
 * alone gets false.
 */
fun Context.hasLocationPermission(): Boolean =
    ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED


/**
 * Opens the date picker for either the start or the end field. The picker starts on the date
 * already in the chosen field, unless that field is empty or still shows its placeholder. Picking
 * the start caps the calendar at the end date, and picking the end floors it at the start date, so
 * the range cannot invert.
 */
fun BaseActivity.showDatePicker(editStartDate: TextView, editEndDate: TextView, isStart: Boolean) {
    val calendar: Calendar = CustomCalendar.getInstance()
    try {
        if (isStart) {
            // The placeholder check ignores case, so "Start Date" also counts as unset. Text that
            // fails to parse lands in the catch, and the picker keeps the calendar from
            // CustomCalendar.getInstance.
            if (!BaseActivity.checkIsEmpty(editStartDate) && !"start date".equals(
                    BaseActivity.getText(
                        editStartDate
                    ), true
                )
            ) calendar.timeInMillis = ConstantData.getDateToMillis(
                application.dateFormat, editStartDate.text.toString()
            )
        } else {
            if (!BaseActivity.checkIsEmpty(editEndDate) && !"end date".equals(
                    BaseActivity.getText(
                        editEndDate
                    ), true
                )
            ) calendar.timeInMillis = ConstantData.getDateToMillis(
                application.dateFormat, editEndDate.text.toString()
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val dialog = CustomDatePickerDialog(
        this, { _, year, monthOfYear, dayOfMonth ->
            val calendarNew: Calendar = CustomCalendar.getInstance()
            // The month from the picker is zero-based, which matches Calendar.set.
            calendarNew.set(year, monthOfYear, dayOfMonth)
            if (isStart) {
                // Text and tag get the same DateFormatter string, so code that reads the tag sees
                // the picked date too.
                editStartDate.text = DateFormatter().format(calendarNew.time)
                editStartDate.tag = DateFormatter().format(calendarNew.time)
            } else {
                editEndDate.text = DateFormatter().format(calendarNew.time)
                editEndDate.tag = DateFormatter().format(calendarNew.time)
            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(
            Calendar.DAY_OF_MONTH
        )
    )
    // Both dismiss and cancel clear isBaseOpen on the activity, so the flag resets however the
    // picker closes.
    dialog.setOnDismissListener { dialogInterface: DialogInterface? ->
        isBaseOpen =
            false
    }
    dialog.setOnCancelListener { dialog1: DialogInterface? -> isBaseOpen = false }

    if (isStart) {
        if (!BaseActivity.checkIsEmpty(editEndDate) && !"end date".equals(
                BaseActivity.getText(
                    editEndDate
                ), true
            )
        ) {
            val c = ConstantData.getDateToMillis(
                application.dateFormat, editEndDate.text.toString()
            )
            // The limit is the end field's date in millis, parsed with application.dateFormat.
            dialog.datePicker.maxDate = c
        }
    } else {
        if (!BaseActivity.checkIsEmpty(editStartDate) && !"start date".equals(
                BaseActivity.getText(
                    editStartDate
                ), true
            )
        ) {
            val c = ConstantData.getDateToMillis(
                application.dateFormat, editStartDate.text.toString()
            )

            // The floor is the start field's date in millis, parsed the same way.
            dialog.datePicker.minDate = c
        }
    }
    dialog.show()
}

/**
 * hide uses GONE, so the view takes no layout space; show sets VISIBLE.
 */
fun View.hide() = run { visibility = View.GONE }
fun View.show() = run { visibility = View.VISIBLE }

/**
 * These ViewGroup overloads do the same thing and are chosen for a ViewGroup receiver as the more
 * specific type.
 */
fun ViewGroup.hide() = run { visibility = View.GONE }
fun ViewGroup.show() = run { visibility = View.VISIBLE }


/**
 * Decides whether to offer the update prompt. The stored value is not the tap time but a time
 * seven days after the user declined, written by saveNoTapTimestamp, and the prompt returns once
 * the clock passes it. Example: declined on day 0 → stored day 7 → false on day 3, true on day 7.
 * Zero means the user never declined, so the prompt shows.
 */
fun Context.shouldShowUpdateDialog(): Boolean {
    val lastNoTap = getLastNoTapTimestamp()
    Log.d("TAG", "shouldShowRatingDialog: $lastNoTap")
    if (lastNoTap == 0L) return true

    val currentTime = Calendar.getInstance().timeInMillis
    Log.d("TAG", "shouldShowRatingDialog: currentTime $currentTime oneMinuteInMillis $lastNoTap")
    return currentTime >= lastNoTap
}

/**
 * Stores now plus seven calendar days under LAST_NO_TAP_TIMESTAMP in PREFS_IN_APP_UPDATE. apply
 * writes asynchronously.
 */
fun Context.saveNoTapTimestamp() {
    val prefs = getSharedPreferences("PREFS_IN_APP_UPDATE", Context.MODE_PRIVATE)
    val editor = prefs.edit()
    val cur = Calendar.getInstance()
    Log.d( "TAG", "onCreate: cur ${cur.timeInMillis}")
    cur.add(Calendar.DAY_OF_MONTH, 7)

    val oneMinuteTimeInMillis = cur.timeInMillis
    Log.d("TAG", "saveNoTapTimestamp: $oneMinuteTimeInMillis")
    editor.putLong("LAST_NO_TAP_TIMESTAMP", oneMinuteTimeInMillis)
    editor.apply()
}

/**
 * Reads the same preference, returning 0 when nothing was saved.
 */
fun Context.getLastNoTapTimestamp(): Long {
    val prefs = getSharedPreferences("PREFS_IN_APP_UPDATE", Context.MODE_PRIVATE)
    return prefs.getLong("LAST_NO_TAP_TIMESTAMP", 0L)
}


fun String?.getTotalConvert(): String {
    if (!this.isNullOrEmpty()) {
        return CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(this.toDouble() / 100))

    } else {
        return ""
    }
}

/**
 * Same as getTotalConvert, but without dividing by 100.
 */
fun String?.getTotalNoDivide(): String {
    if (!this.isNullOrEmpty()) {
        return CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(this.toDouble()))

    } else {
        return ""
    }
}

/**
 * Builds the invoice time card rows for one grouping mode and submits them to the adapter. Mode 1
 * groups by cost code, 2 by user, 3 by clock-in date, and 4 puts all cards in one group; any other
 * value submits nothing. Each group adds a bold type 1 header, then a type 2 column header whose
 * footer_amount holds the group key, then the rows from setValueByFilterTimeCard.
 */
fun setTimeCardListView(
    radioType: Int,
    timeCardArray: java.util.ArrayList<TimeCardData>,
    invoiceTimeCardGroupAdapter: InvoiceTimeCardGroupAdapter,
    is_reversible_tax: String,
    languagehelper: LanguageHelper,
    isForPreview: Boolean
) {
    val timeCardGroupBy = TimecardsGroupBy()
    when (radioType) {
        1 -> {
            // Sorting before groupBy puts groups in cost_code_id order, because groupBy keeps the
            // order in which it first meets each key.
            val groupListByClockDate =
                timeCardArray.sortedBy { it.cost_code_id }.groupBy { it.cost_code_id }
            // Loop through grouped cost codes
            groupListByClockDate.forEach { (costCode, timecardsList) ->
                val timeCard = timeCardArray.find { it.cost_code_id == costCode }
                // The header shows the cost code name with the csi code in brackets when one is
                // present, e.g. "Framing (061000)". csi_code must be non-null here, or !! throws.
                val costCodeName = if (timeCard != null) {
                    if (timeCard.csi_code!!.isNotEmpty()) timeCard.cost_code_name + " (" + timeCard.csi_code + ")" else timeCard.cost_code_name
                } else null
                val date = "Time Cards: ${costCodeName ?: ""}"
                timeCardGroupBy.group_by_cost_code.add(
                    TimeCardGroupModel(
                        1, false, data = date, is_bold_text = true, isForPreview = isForPreview
                    )
                )
                // The type 2 row labels the name column Employee, because item rows in this mode
                // show employee names.
                timeCardGroupBy.group_by_cost_code.add(
                    TimeCardGroupModel(
                        2, false,
                        data = "Total",
                        display_text = "Employee",
                        footer_amount = costCode,
                        isForPreview = isForPreview
                    )
                )
                setValueByFilterTimeCard(
                    timecardsList,
                    timeCardGroupBy.group_by_cost_code,
                    costCode,
                    is_reversible_tax,
                    languagehelper,
                    isForPreview
                )
            }
            invoiceTimeCardGroupAdapter.submitList(timeCardGroupBy.group_by_cost_code)
        }

        2 -> {
            // Cards are sorted by employee_name but keyed by user_id, so groups follow name order
            // while two users who share a name stay apart.
            val groupListByClockDate =
                timeCardArray.sortedBy { it.employee_name }.groupBy { it.user_id }
            // Loop through grouped users
            groupListByClockDate.forEach { (userId, timecardsList) ->
                val date =
                    "Time Cards: ${timeCardArray.find { it.user_id == userId }?.employee_name ?: ""}"
                timeCardGroupBy.group_by_user_id.add(
                    TimeCardGroupModel(
                        1, false, data = date, is_bold_text = true, isForPreview = isForPreview
                    )
                )

                timeCardGroupBy.group_by_user_id.add(
                    TimeCardGroupModel(
                        2, false,
                        data = "Total",
                        display_text = "Cost Code",
                        footer_amount = userId,
                        isForPreview = isForPreview
                    )
                )

                // Passing "0" as isEmp makes item rows show cost code names instead of employee
                // names, matching the Cost Code column label above.
                setValueByFilterTimeCard(
                    timecardsList,
                    timeCardGroupBy.group_by_user_id,
                    userId,
                    is_reversible_tax,
                    languagehelper,
                    isForPreview,
                    "0"
                )

            }

            invoiceTimeCardGroupAdapter.submitList(timeCardGroupBy.group_by_user_id)
        }

        3 -> {
            // There is no sort here, so days appear in the order of their first card in
            // timeCardArray.
            val groupListByClockDate =
                timeCardArray.groupBy { it.clock_in_date_key } // Group time cards by date
            // Loop through grouped dates
            groupListByClockDate.forEach { (dateKey, timecardsList) ->
                val date =
                    "Time Cards: ${timeCardArray.find { it.clock_in_date_key == dateKey }?.clock_in_date ?: ""}"
                timeCardGroupBy.group_by_day.add(
                    TimeCardGroupModel(
                        1, false, data = date, is_bold_text = true, isForPreview = isForPreview
                    )
                )

                timeCardGroupBy.group_by_day.add(
                    TimeCardGroupModel(
                        2, false,
                        data = "Total",
                        display_text = "Employee",
                        footer_amount = dateKey,
                        isForPreview = isForPreview
                    )
                )

                setValueByFilterTimeCard(
                    timecardsList,
                    timeCardGroupBy.group_by_day,
                    dateKey,
                    is_reversible_tax,
                    languagehelper,
                    isForPreview
                )


            }
            invoiceTimeCardGroupAdapter.submitList(timeCardGroupBy.group_by_day)
        }

        // A single group keyed "none", whose header is "Time Cards" with no name suffix.
        4 -> {
            timeCardGroupBy.group_by_none.add(
                TimeCardGroupModel(
                    1, false,
                    data = "Time Cards",
                    is_bold_text = true,
                    isForPreview = isForPreview
                )
            )
            timeCardGroupBy.group_by_none.add(
                TimeCardGroupModel(
                    2, false,
                    data = "Total",
                    display_text = "Employee",
                    footer_amount = "none",
                    isForPreview = isForPreview
                )
            )

            setValueByFilterTimeCard(
                timeCardArray,
                timeCardGroupBy.group_by_none,
                "none",
                is_reversible_tax,
                languagehelper,
                isForPreview
            )
            invoiceTimeCardGroupAdapter.submitList(timeCardGroupBy.group_by_none)

        }
    }
}

/**
 * Appends one type 3 row per card and then one type 6 subtotal row, all tagged with the group key.
 * It mutates each TimeCardData: display_text is set to the employee or cost code name according to
 * isEmp. original_item_total is overwritten whenever the total is recomputed from overtime.
 */
private fun setValueByFilterTimeCard(
    data: List<TimeCardData>,
    arrayTimeCard: java.util.ArrayList<TimeCardGroupModel>,
    key: String,
    is_reversible_tax: String,
    languagehelper: LanguageHelper,
    isForPreview: Boolean,
    isEmp: String = "1"
) {
    var grandTotal = 0.0
    data.forEach {
        if (isEmp == "1") {
            it.display_text = it.employee_name
        } else {
            it.display_text = it.cost_code_name
        }

        // A card's total is recomputed only when its stored total is empty or "0" and ot_hours is
        // set. Otherwise the stored total is used as it is.
        val isOtherShow = it.total.isNullOrEmpty() || it.total == "0"
        val otHourIsSet = !it.ot_hours.isNullOrEmpty()

        if (isOtherShow && otHourIsSet) {

            // timecard_user_rate picks which rate feeds calculateOvertime, and an unknown value
            // yields 0.0. Example: billing_rate "40", work_mins "120", ot_hours "60" gives 40*2 +
            // 1*(40/60)*0.5 ≈ 80.33.
            val overtimeTotal = when (it.timecard_user_rate) {
                "billing_rate" -> calculateOvertime(
                    it.billing_rate,
                    it.work_mins,
                    it.ot_hours
                )

                "burden_rate" -> calculateOvertime(
                    it.burden_rate,
                    it.work_mins,
                    it.ot_hours
                )

                "emp_wage_rate" -> calculateOvertime(
                    it.emp_wage,
                    it.work_mins,
                    it.ot_hours
                )

                else -> {
                    0.0
                }
            }

            it.original_item_total = overtimeTotal.toString()
            // The recomputed value goes through getSubTotal, which divides it by 100 just as it
            // does stored totals.
            grandTotal += getSubTotal(
                is_reversible_tax, it.original_item_total, it.apply_global_tax
            )
        } else {
            it.billing_rate = it.billing_rate
            grandTotal +=
                getSubTotal(is_reversible_tax, it.total, it.apply_global_tax)


        }

        arrayTimeCard.add(
            TimeCardGroupModel(
                3, false, footer_amount = key, isForPreview = isForPreview, timeCardData = it
            )
        )
    }

    // The label combines the translated "Sub Total", the currency sign currently set in
    // BaseTabFragment, and the CustomNumberFormat amount. Example: totals "1500" and "2550" → 15.0
    // + 25.5 → 40.5 before formatting.
    val subTotalText =
        "${languagehelper.getStringFromString("Sub Total")}: ${BaseTabFragment.currentCurrencySign}${
            CustomNumberFormat.formatValue(grandTotal)
        }"

    arrayTimeCard.add(
        (
                TimeCardGroupModel(
                    6, false, footer_amount = key, sub_total = subTotalText, isForPreview = isForPreview
                )
                )
    )
}

/**
 * Converts a total stored in hundredths to units: "2550" → 25.5, which then passes through
 * BaseActivity.getRoundedValue and is parsed back. A non-numeric total is logged and counts as
 * 0.0. A failure while rounding or parsing also returns 0.0, so one bad card does not stop the
 * subtotal.
 */
private fun getSubTotal(is_reversible_tax: String, _total: String, applyGlobalTax: String): Double {
    var grandTotal = 0.0
    var totalAmount: Double = try {
        _total.toDouble()
    } catch (e: Exception) {
        e.printStackTrace()
        0.0
    }
    var amount = 0.0
    amount += totalAmount / 100
    if (applyGlobalTax.equals("1", ignoreCase = true)) {
        BaseTabFragment.checkIdIsEmpty(is_reversible_tax)
    }

    try {
        grandTotal = BaseActivity.getRoundedValue(amount).toDouble()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return grandTotal
}


/**
 * Regular pay is the rate times worked hours (work_mins/60), plus getOvertime; unparseable inputs
 * count as 0. Example: rate "30" and work_mins "90" → 45.0, plus the overtime part.
 */
fun calculateOvertime(rate: String, work_mins: String, ot_hours: String): Double {
    return (rate.toDoubleOrNull() ?: 0.0) * ((work_mins.toDoubleOrNull() ?: 0.0) / 60) + getOvertime(rate, ot_hours)
}

/**
 * Divides both ot_hours and rate by 60 and adds half of their product. Example: rate "60" and
 * ot_hours "120" → 2 * 1 * 0.5 = 1.0.
 */
fun getOvertime(rate: String, ot_hours: String): Double {
    val rate = rate.toDoubleOrNull() ?: 0.0
    return (ot_hours.toDoubleOrNull() ?: 0.0) / 60 * (rate / 60) * 0.5
}


/**
 * Groups invoice items by reference_primary_id, with map keys in first-seen order.
 */
fun getGroupBy(chnageOrderArrayList: ArrayList<InvoiceItemData>): Map<String, List<InvoiceItemData>> =
    chnageOrderArrayList.groupBy { it ->
        it.reference_primary_id
    }

/**
 * Keeps only items whose is_tm_item is "0". getGroupCoTm takes "1", so an item with any other
 * value appears in neither.
 */
fun getGroupCoSov(chnageOrderArrayList: ArrayList<InvoiceItemData>): Map<String, List<InvoiceItemData>> =
    chnageOrderArrayList.filter { it.is_tm_item == "0" }.groupBy { it ->
        it.reference_primary_id
    }

fun getGroupCoTm(chnageOrderArrayList: ArrayList<InvoiceItemData>): Map<String, List<InvoiceItemData>> =
    chnageOrderArrayList.filter { it.is_tm_item == "1" }.groupBy { it ->
        it.reference_primary_id
    }

/**
 * Fills an empty primary_field with "Bill " plus company_order_id. The items are changed in place
 * and the same objects come back in a new list, so the source list sees the new labels too.
 */
fun getUpdateBillArr(billArrayList: ArrayList<InvoiceItemData>) =
    billArrayList.map {
        if (it.primary_field.isNullOrEmpty()) {
            it.primary_field = "Bill ${it.company_order_id}"
        }
        it
    }

/**
 * Debounce that returns true for calls within 500 ms of the last accepted one. A rejected call
 * does not move mLastClickTime, so steady tapping gets through every 500 ms. Example: accepted at
 * 1000, a call at 1300 → true, a call at 1600 → false and the stamp becomes 1600.
 */
fun isOpenRecently(): Boolean {
    if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
        return true
    }
    mLastClickTime = SystemClock.elapsedRealtime()
    return false
}

/**
 * Clears the error on every text change, so a validation message goes away as soon as the user
 * edits.
 */
fun EditText.addClearErrorTextWatcher(errorLiveData: MutableLiveData<String?>) {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            errorLiveData.value = null
        }

        override fun afterTextChanged(s: Editable?) {}
    })
}

/**
 * Clears the error like addClearErrorTextWatcher, and also strips every space the user types or
 * pastes.
 */
fun EditText.addClearErrorForPasswordTextWatcher(errorLiveData: MutableLiveData<String?>) {
    this.addTextChangedListener(object : TextWatcher {
        private var lastText = ""

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            lastText = s?.toString() ?: ""
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            errorLiveData.value = null
        }

        override fun afterTextChanged(s: Editable?) {
            s?.let {
                val editText = this@addClearErrorForPasswordTextWatcher

                // Remove all spaces regardless of position
                val noSpaces = it.toString().replace(" ", "")

                // Only update if text actually changed
                if (it.toString() != noSpaces) {
                    // setText fires this watcher again, but the second pass finds no spaces, so
                    // the guard above ends the loop. The cursor always jumps to the end. Example:
                    // "ab c" becomes "abc" with the cursor at 3.
                    editText.setText(noSpaces)
                    editText.setSelection(noSpaces.length) // Move cursor to the end
                }
            }
        }
    })
}

/**
 * Colours five indicator bars from the field's current text on every edit. Empty text lights none.
 * Under 6 chars lights 1 red, and 6–7 chars light 2 red. With 8+ chars: 3 yellow without both a
 * digit and a lowercase letter, 4 yellow with both but no uppercase, 5 green with all three.
 * Example: "abcd1234" → 4 yellow, "Abcd1234" → 5 green. Symbols are not counted.
 */
fun EditText.checkPasswordStrength(
    passwordstrength1: ShapeableImageView,
    passwordstrength2: ShapeableImageView,
    passwordstrength3: ShapeableImageView,
    passwordstrength4: ShapeableImageView,
    passwordstrength5: ShapeableImageView
) {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            val isNumbersContains = """([0-9])""".toRegex()
            val isLowerContains = """([a-z])""".toRegex()
            val isUpperContains = """([A-Z])""".toRegex()

            // Reset all indicators to inactive
            passwordstrength1.setBackgroundResource(R.color.colorLightIndicator)
            passwordstrength2.setBackgroundResource(R.color.colorLightIndicator)
            passwordstrength3.setBackgroundResource(R.color.colorLightIndicator)
            passwordstrength4.setBackgroundResource(R.color.colorLightIndicator)
            passwordstrength5.setBackgroundResource(R.color.colorLightIndicator)

            // Reads text from the EditText receiver rather than the callback's s; after the edit
            // both hold the same content.
            if (text.isNotEmpty()) {
                if (text.length < 8) {
                    when {
                        text.length < 6 -> {
                            passwordstrength1.setBackgroundResource(R.color.colorRed)
                        }

                        else -> {
                            listOf(passwordstrength1, passwordstrength2).forEach {
                                it.setBackgroundResource(R.color.colorRed)
                            }
                        }
                    }
                } else {
                    if (isNumbersContains.containsMatchIn(text) && isLowerContains.containsMatchIn(
                            text
                        )
                    ) {
                        if (isUpperContains.containsMatchIn(text)) {
                            listOf(
                                passwordstrength1,
                                passwordstrength2,
                                passwordstrength3,
                                passwordstrength4,
                                passwordstrength5
                            ).forEach {
                                it.setBackgroundResource(R.color.colorGreen)
                            }
                        } else {
                            listOf(
                                passwordstrength1,
                                passwordstrength2,
                                passwordstrength3,
                                passwordstrength4
                            ).forEach {
                                it.setBackgroundResource(R.color.colorYellow)
                            }
                        }
                    } else {
                        listOf(passwordstrength1, passwordstrength2, passwordstrength3).forEach {
                            it.setBackgroundResource(R.color.colorYellow)
                        }
                    }
                }
            }
        }
    })
}


/**
 * True only when the active network has a Wi-Fi, cellular or Ethernet transport. Unlike
 * isNetworkAvailable, it does not test that a server is reachable. No active network, or no
 * capabilities, gives false.
 */
fun Context.isInternetAvailable(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetwork ?: return false
    val networkCapabilities =
        connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

    return when {
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
        else -> false
    }
}

/**
 * Renamed for Java because it would otherwise compile to the same static signature as the Context
 * extension above.
 */
@JvmName("isInternetAvailableIn")
fun isInternetAvailable(context: Context): Boolean = context.isInternetAvailable()


/**
 * Reads country_codes.json from assets and parses it with Gson into a list. A missing file throws
 * from open, and use closes the stream either way.
 */
fun Context.loadCountryCodes(): List<CountryCodeModel> {
    val json = this.assets.open("country_codes.json").use { inputStream ->
        InputStreamReader(inputStream).readText()
    }
    val gson = Gson()
    val type = object : TypeToken<List<CountryCodeModel>>() {}.type
    return gson.fromJson(json, type)
}


/**
 * Builds a non-cancelable Material dialog. Title and message appear only when given. The positive
 * button appears when either a callback or a label is given, and its label falls back to "OK".
 * Each button runs its callback, if any, and then dismisses.
 */
fun Activity.showMaterialAlertDialog(
    title: String? = null,
    message: String? = null,
    positiveButtonText: String? = null,
    negativeButtonText: String? = null,
    onPositiveButtonClick: (() -> Unit)? = null,
    onNegativeButtonClick: (() -> Unit)? = null
) {
    val builder = MaterialAlertDialogBuilder(this)

    title?.let { builder.setTitle(it) }
    message?.let { builder.setMessage(it) }

    if (onPositiveButtonClick != null || positiveButtonText.isNullOrEmpty().not()) {
        builder.setPositiveButton(positiveButtonText ?: "OK") { dialog, _ ->
            onPositiveButtonClick?.invoke()
            dialog.dismiss()
        }
    }

    if (negativeButtonText.isNullOrEmpty().not()) {
        builder.setNegativeButton(negativeButtonText) { dialog, _ ->
            onNegativeButtonClick?.invoke()
            dialog.dismiss()
        }
    }

    // With a callback but no label, the negative button's label falls back to "Cancel".
    if (onNegativeButtonClick != null || negativeButtonText.isNullOrEmpty().not()) {
        builder.setNegativeButton(negativeButtonText ?: "Cancel") { dialog, _ ->
            onNegativeButtonClick?.invoke()
            dialog.dismiss()
        }
    }

    builder.setCancelable(false).show()
}

fun String.isEmailValid(): Boolean {
    val emailRegex = "^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$".toRegex()
    return emailRegex.matches(this)
}

/**
 * Hide soft keyboard safely
 */
fun Context.hideSoftKeyboard(targetView: View? = null) {
    // With a targetView, it hides the keyboard from that view's window and clears its focus.
    // Otherwise it uses the focused view, but only when the context is an Activity; a plain
    // Context with no target does nothing. Exceptions are logged and swallowed.
    try {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        
        if (targetView != null) {
            // Hide keyboard from specific view
            imm?.hideSoftInputFromWindow(targetView.windowToken, 0)
            targetView.clearFocus()
        } else if (this is Activity) {
            // Hide keyboard from current focused view
            val currentFocus = currentFocus
            if (currentFocus != null) {
                imm?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                currentFocus.clearFocus()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Requests focus now and shows the keyboard after the delay, but only if the view is still
 * attached then, so a screen closed during the delay is skipped. SHOW_IMPLICIT is a soft request
 * that the system may ignore.
 */
fun EditText.showKeyboard(delay: Long = 500L) {
    try {
        this.requestFocus()
        this.postDelayed({
            if (context != null && this.isAttachedToWindow) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
        }, delay)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

// Checks reachability by opening a TCP connection to the app's server
suspend fun isNetworkAvailable(context: Context): Boolean {
    // The cheap checks come first: no active network, no capabilities or no INTERNET capability
    // returns false before any socket is opened.
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = cm.activeNetwork ?: return false
    val caps = cm.getNetworkCapabilities(activeNetwork) ?: return false
    if (!caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return false
    // The connect runs on Dispatchers.IO with a 1500 ms timeout, to the host of
    // MyBuildConfig.BASE_URL on its explicit port or on 443. Any IOException, including a timeout,
    // gives false, and use closes the socket in both cases.
    return withContext(Dispatchers.IO) {
        try {
            Socket().use { socket ->
                val server = java.net.URI(com.torvenor.utility.MyBuildConfig.BASE_URL)
                socket.connect(InetSocketAddress(server.host, if (server.port > 0) server.port else 443), 1500)
                true
            }
        } catch (e: IOException) {
            false
        }
    }
}


/**
 * Maps the API project model onto the local ProjectData. Null text becomes "", and null flags and
 * coordinates become "0". is_deleted is always "0", and cost_codes is copied into a new ArrayList.
 */
fun Projects.toProjectData(): ProjectData {
    val data = ProjectData()
    data.project_name = this.projectName ?: ""
    data.is_deleted = "0"
    data.id = this.id?.toString() ?: ""
    data.prj_record_type = this.prjRecordType ?: ""
    this.projectStatusName = this.projectStatusName ?: ""
    data.project_id = this.projectId ?: ""
    data.customer_id = this.customerId?.toString() ?: ""
    data.billed_to = this.billedTo?.toString() ?: ""
    data.billed_to_name = this.billedToName ?: ""
    data.start_date = this.startDate ?: ""
    data.end_date = this.endDate ?: ""
    data.date_added = this.dateAdded ?: ""
    data.date_modified = this.dateModified ?: ""
    data.progress = this.progress ?: ""
    data.customer_name = this.customerName ?: ""
    data.customer_name_only = this.customerNameOnly ?: ""
    data.project_color = this.projectColor ?: ""
    data.allow_online_payment = this.allowOnlinePayment?.toString() ?: "0"
    data.project_status_key = this.projectStatusKey ?: ""
    data.view_in_calendar = this.viewInCalendar ?: ""
    data.view_in_timecard = this.viewInTimecard?.toString() ?: "0"
    data.latitude = this.latitude?.toString() ?: "0"
    data.longitude = this.longitude?.toString() ?: "0"
    data.view_in_geofence = this.view_in_geofence?.toString() ?: "0"
    data.geo_radius = this.geo_radius?.toString() ?: "0"
    data.cost_codes = ArrayList(this.cost_codes ?: listOf())
    return data
}

/**
 * Copies the four fields, turning nulls into "".
 */
fun CustomGenericProjects.toTypeData(): Types {
    val data = Types()
    data.type_id = this.typeId ?: ""
    data.key = this.key ?: ""
    data.name = this.name ?: ""
    data.type = this.type ?: ""
    return data
}

/**
 * A null ticket id becomes "0"; other nulls become "".
 */
fun ServiceTicketData.toData(): ServiceTicketsData {
    val data = ServiceTicketsData()
    data.service_ticket_id = this.serviceTicketId?.toString() ?: "0"
    data.project_id = this.projectId ?: ""
    data.project_name = this.projectName ?: ""
    data.company_ticket_id = this.companyTicketId ?: ""
    data.title = this.title ?: ""
    return data

}

/**
 * Null parent and deleted flags default to "0", and text fields to "".
 */
fun CostCodesModelData.toData(): CodeCostData {
    val data = CodeCostData()
    data.code_id = this.codeId ?: ""
    data.csi_code = this.csiCode ?: ""
    data.parent_id = this.parentId?.toString() ?: "0"
    data.csi_name = this.csiName ?: ""
    data.is_deleted = this.deleted?.toString() ?: "0"
    return data
}

/**
 * Null id and deleted flag default to "0"; name, status and show_on_timecard default to "".
 */
fun TagCategoriesData.toData(): TagCategoryData {
    val data = TagCategoryData()
    data.tag_id = this.tagId?.toString() ?: "0"
    data.name = this.name ?: ""
    data.is_deleted = this.deleted?.toString() ?: "0"
    data.status_name = this.statusName ?: ""
    data.show_on_timecard = this.showOnTimecard ?: ""
    return data
}

/**
 * Fills only these five fields; the rest keep their ProjectData defaults.
 */
fun ProjectFormsData.toData(): ProjectData {
    val data = ProjectData()
    data.id = this.id?.toString() ?: "0"
    data.project_id = this.projectId ?: ""
    data.project_name = this.projectName ?: ""
    data.project_status_key = this.projectStatusKey ?: ""
    data.prj_record_type = this.prjRecordType ?: ""
    return data
}

/**
 * equipmentId, companyId and deleted are turned into strings with toString and no default; name
 * and sku default to "".
 */
fun EquipmentsFormsData.toData(): EquipmentLogData {
    val data = EquipmentLogData()
    data.equipment_id = this.equipmentId.toString()
    data.name = this.name ?: ""
    data.company_id = this.companyId.toString()
    data.is_deleted = this.deleted.toString()
    data.sku = this.sku ?: ""
    return data
}


/**
 * Returns the login user's module whose key equals type, ignoring case. The loop does not break,
 * so with duplicate keys the last match wins. Missing user data throws from !! inside the try and
 * is logged. The result is then an empty Modules(), never null.
 */
fun getModule(type: String, context: Context): Modules {
    val returnMod: Modules? = null
    val mapMiniModules = mutableMapOf<String, Modules>()

    // loginData fills the static login data if it is missing, before getUserData reads it.
    loginData(context)
    var returnModule: Modules? = returnMod
    try {
        val data: Data? = getUserData(context)
        val listModules = data!!.getModules()
        for (i in listModules.indices) {
            val modules = listModules[i]
            if (type.equals(modules.getModule_key(), ignoreCase = true)) {
                returnModule = modules
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }


    if (returnModule == null) {
        returnModule = mapMiniModules[type]
    }
    return returnModule ?: Modules()
}

/**
 * Reloads only when ConstantData or ContractorApplication has no login data. ConstantData.getData
 * runs first, then LOGIN_PREF_DATA.data is parsed with Gson and the same object is stored in both
 * places. A parse failure is logged and leaves both unchanged.
 */
fun loginData(context: Context) {
    if (ConstantData.loginUserData == null || ContractorApplication.loginUserData == null) {
        ConstantData.getData(context)
        val gson = Gson()
        try {
            ConstantData.loginUserData =
                gson.fromJson(
                    ConstantData.LOGIN_PREF_DATA.data,
                    LoginUserData::class.java
                )
            ContractorApplication.loginUserData =
                ConstantData.loginUserData
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * UserDataManager wins when it holds login data. Otherwise ContractorApplication is used, after
 * loginData has run if it was empty. Returns null when neither has any.
 */
fun getUserData(context: Context): Data? {
    return if (UserDataManager.loginUserData != null) {
        UserDataManager.loginUserData?.data
    } else {
        if (ContractorApplication.loginUserData == null) {
            loginData(context)
        }
        if (ContractorApplication.loginUserData != null) {
            ContractorApplication.loginUserData?.data
        } else null
    }

}

/**
 * Removes every timer key that saveTimeCardInOffline writes, plus the text and selection keys of
 * the running card, so a stopped timer leaves no state behind. It also removes isWithoutGeo, which
 * saveTimeCardInOffline reads.
 */
fun SharedPreferenceHelper.clearTimerData()
{
    remove("is_running")
    remove("timecard_unique_id")
    remove("is_paused")
    remove("start_time")
    remove("pause_offset")
    remove("project_text")
    remove("service_ticket_text")
    remove("project_data")
    remove("timecard_data")
    remove("service_tickets_data")
    remove("cost_code_data")
    remove("cost_code_text")
    remove("timecard_status")
    remove("tag_data")
    remove("sync_timer")
    remove("sync_stop_timer")
    remove("isWithoutGeo")
    remove("elapsed_seconds")
}

/**
 * Joins entries as key=value separated by &. Nothing is URL-encoded, and the order follows HashMap
 * iteration.
 */
fun HashMap<String, Any>.toQueryString(): String {
    return entries.joinToString("&") { "${it.key}=${it.value}" }
}

/**
 * Parses two formats into a map of String values. A string wrapped in braces is read as
 * HashMap.toString output, which is the form saveTimeCardInOffline stores: "{a=1, b=x=y}" → a="1",
 * b="x=y", since only the first = splits. Any other string is read as a query string: "a=1&b" →
 * a="1", b="".
 */
fun String.parseRequestToParams(): HashMap<String, Any> {
    val params = hashMapOf<String, Any>()

    if (this.trim().startsWith("{") && this.trim().endsWith("}")) {
        try {
            // Parse as Map format
            val cleanUrl = this.removeSurrounding("{", "}")
            // Pairs are split on ", ", and a pair with no = is dropped, so a value that itself
            // contains ", " is cut at that point.
            cleanUrl.split(", ").forEach { pair ->
                val keyValue = pair.split("=", limit = 2)
                if (keyValue.size == 2) {
                    val key = keyValue[0].trim()
                    var value = keyValue[1].trim()

                    params[key] = value

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } else {
        // Parse as normal query string
        this.split("&").forEach { pair ->
            val keyValue = pair.split("=", limit = 2)
            val key = keyValue[0].trim()
            var value = if (keyValue.size > 1) keyValue[1].trim() else ""

            params[key] = value

        }
    }

    return params
}

/**
 * Splits elapsed ms into hours, minutes and seconds; hours do not wrap at 24. Example: 3723000 →
 * "01:02:03", 90000000 → "25:00:00".
 */
fun getFormattedTime(milliseconds: Long): String {
    val seconds = (milliseconds / 1000) % 60
    val minutes = (milliseconds / (1000 * 60)) % 60
    val hours = (milliseconds / (1000 * 60 * 60))
    return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
}


/**
 * Parses both times with yyyy-MM-dd HH:mm:ss in the default locale and returns the difference as
 * HH:mm, dropping seconds. Example: 10:15:00 to 12:45:30 on the same day → 9030 s → "02:30". A
 * parse error gives "00:00".
 */
fun calculateTotalTime(startTime: String, endTime: String): String {
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    return try {
        val startDate = format.parse(startTime)
        val endDate = format.parse(endTime)

        var diffInMillis = endDate.time - startDate.time

        // If endTime is earlier than startTime (crossing midnight)
        if (diffInMillis < 0) {
            // A negative difference gains one day. Example: end 01:30 and start 22:00 with the
            // same date part → -20.5 h + 24 h → "03:30".
            diffInMillis += 24 * 60 * 60 * 1000
        }

        val hours = (diffInMillis / (1000 * 60 * 60))
        val minutes = (diffInMillis / (1000 * 60)) % 60

        String.format(Locale.getDefault(), "%02d:%02d", hours, minutes)
    } catch (e: ParseException) {
        e.printStackTrace()
        "00:00"
    }
}

/**
 * Builds the sync popup but does not show it; the caller must show and dismiss it. Only
 * iv_redirect is wired, to onRedirect. Focus and outside touch are turned off after construction,
 * which overrides the true passed to the constructor.
 */
fun Activity.getSyncPopUp(
    onRedirect: () -> Unit,
): PopupWindow {
    val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val popupView = inflater.inflate(R.layout.popup_layout, null)

    val popupWindow = PopupWindow(
        popupView,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true
    )

    val redirectButton = popupView.findViewById<ImageView>(R.id.iv_redirect)
    redirectButton.setOnClickListener {
        onRedirect()
    }

    popupWindow.isOutsideTouchable = false
    popupWindow.isFocusable = false
    return popupWindow
}

// Extension function
fun Long.timeAgoDisplay(): String {

    // Formats epoch millis as an absolute month, day and year, then "at" and a 12-hour time, in
    // the default locale and time zone. No relative wording is produced.
    val dateFormat = SimpleDateFormat("MMM d, yyyy 'at' h:mm a", Locale.getDefault())
    return dateFormat.format(Date(this))
}

/**
 * Reads each field declared in TimeCardData itself, making private ones readable, and copies its
 * value under the field's name. Map and List values are skipped, and nulls become "". Fields
 * inherited from a superclass are not read.
 */
fun convertToParams(data: TimeCardData): HashMap<String, Any> {
    val params = HashMap<String, Any>()
    data.javaClass.declaredFields.forEach { field ->
        field.isAccessible = true   // allow reading private fields
        val value = field.get(data)

        if (value is Map<*, *> || value is List<*>) {
            // skip Map/List
            return@forEach
        }

        params[field.name] = value ?: ""
    }
    return params
}

/**
 * Mirrors an employee time card into local timer state and the offline request queue. Cards of any
 * other type do nothing, and onComplete is not called for them. The work runs in viewModelScope on
 * Dispatchers.IO, so onComplete also runs off the main thread. A "stop" card clears timer data and
 * calls deleteOnlineSynced instead of queueing.
 */
fun saveTimeCardInOffline(
    timeCardData: TimeCardData, sharedPreferenceHelper: SharedPreferenceHelper,
    viewModel: OfflineViewModel, userId: String, companyId: String, onComplete: () -> Unit
) {
    if (timeCardData.type == "employee") {
        viewModel.viewModelScope.launch (Dispatchers.IO)
        {
            if (timeCardData.timecard_status == "stop") {
                sharedPreferenceHelper.clearTimerData()
                viewModel.deleteOnlineSynced()
            } else {


                // Back-dates the start by counter_seconds so the local timer continues from the
                // card's elapsed time. Example: counter_seconds "90" → a start 90000 ms before
                // now.
                val now = System.currentTimeMillis() // current time in ms
                val seconds = timeCardData.counter_seconds.toLong()
                val startMillis = now - (seconds * 1000)

                // prepare params
                val params = convertToParams(timeCardData)

                // form_array entries are added on top of the reflected fields, overwriting any key
                // with the same name.
                timeCardData.form_array.entrySet().forEach {
                    params[it.key] = (it.value).asString
                }

                //save in shared preference
                sharedPreferenceHelper.putString("timecard_unique_id", timeCardData.timecard_id)
                sharedPreferenceHelper.putLong("sync_timer", startMillis)
                sharedPreferenceHelper.putBoolean("is_running", true)
                sharedPreferenceHelper.putBoolean("is_paused", false)
                sharedPreferenceHelper.putLong("start_time", startMillis)
                sharedPreferenceHelper.putLong("pause_offset", 0L)



                // On a break the timer is paused, with pause_offset equal to the elapsed time,
                // about counter_seconds in ms. A resume keeps the running state written above.
                if (timeCardData.timecard_status == "break") {
                    sharedPreferenceHelper.putBoolean("is_paused", true)
                    sharedPreferenceHelper.putLong("pause_offset", System.currentTimeMillis() - startMillis)
                }
                if (timeCardData.timecard_status == "resume") {
                    sharedPreferenceHelper.putBoolean("is_paused", false)
                    sharedPreferenceHelper.putLong("pause_offset", 0L)
                }
                // These callbacks fill the project, service ticket and cost code keys. Each uses
                // !! on the value it receives, so a null value throws.
                viewModel.getProject(timeCardData.project_id) { value ->
                    sharedPreferenceHelper.putLong("project_data", value!!.id.toLong())
                    sharedPreferenceHelper.putString("project_text", value.project_name)
                }

                viewModel.getServiceTicket(timeCardData.service_ticket_id) { value ->
                    sharedPreferenceHelper.putLong("service_tickets_data", (if(value!!.service_ticket_id.isNotEmpty())value.service_ticket_id.toLong() else 0L))
                    // The label is the ticket id, plus " - " and the project name when one exists.
                    // An empty id is stored as 0.
                    sharedPreferenceHelper.putString("service_ticket_text", value.service_ticket_id + (if (value.project_name.isEmpty()) "" else " - "+value.project_name) )

                }

                viewModel.getCostCode(timeCardData.cost_code_id) { value ->
                    sharedPreferenceHelper.putLong("cost_code_data", value!!.code_id.toLong())
                    // The label is csi_code and csi_name joined with "-".
                    sharedPreferenceHelper.putString("cost_code_text", value.csi_code + "-" + value.csi_name)


                }

                //add geo in params
                val isWithoutGeo=sharedPreferenceHelper.getString("isWithoutGeo")
                params["isWithoutGeo"] = isWithoutGeo

                // The params map is stored through toString, which is the braced form
                // parseRequestToParams reads. timecard_id must be numeric for toLong.
                viewModel.insertOrUpdateBasedOnIsFromOffline(
                    OfflineRequestsModel(
                        timeCardData.timecard_id.toLong(),
                        timeCardData.timecard_id,
                        params.toString(),
                        timeCardData.timecard_status,
                        userId, companyId, 0,false
                    )
                )
            }
            onComplete()
        }
    }
}

/**
 * True when any custom field in section has a label matching any entry in labelsToCheck, ignoring
 * case; allowStartsWith also accepts a prefix match. A null section or an empty list gives false.
 */
fun TimeCardData.TimeCardCustomField.hasLabel(section: List<CustomField>?, labelsToCheck: List<String>, allowStartsWith: Boolean = false): Boolean {
    return section?.any { section ->
        labelsToCheck.any { labelToCheck ->
            if (allowStartsWith) {
                section.label.startsWith(labelToCheck, ignoreCase = true)
            } else {
                section.label.equals(labelToCheck, ignoreCase = true)
            }
        }
    } == true
}


/**
 * Shows a Toast with a custom view pinned to the top and stretched across the width. type picks
 * the background colour and the icon, and WARNING and INFO share the error icon. lengthShort goes
 * straight into duration, so it should be Toast.LENGTH_SHORT or LENGTH_LONG.
 */
fun Context.showTopToast(message: String,
                         type: ToastType,
                         lengthShort:Int){

// Inflate layout with binding
    val binding = LayoutCustomToastBinding.inflate(LayoutInflater.from(this))

    // Set message
    binding.txtToastTitle.text = message

    // Select color and icon based on toast type
    val (backgroundColor, iconRes) = when (type) {
        ToastType.SUCCESS -> R.color.colorSuccess to R.drawable.ic_success
        ToastType.ERROR -> R.color.colorError to R.drawable.ic_error
        ToastType.WARNING -> R.color.colorWarning to R.drawable.ic_error
        ToastType.INFO -> R.color.colorInfo to R.drawable.ic_error
    }

    // Apply color and icon
    binding.clToastRoot.setBackgroundColor(ContextCompat.getColor(this, backgroundColor))
    binding.txtToastIcon.setImageResource(iconRes)

    // Create and show toast
    Toast(this).apply {
        view = binding.root
        duration = lengthShort
        setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)
    }.show()


}

/**
 * Reads only the exp claim of a three-part JWT. The middle part is decoded as URL-safe Base64
 * without padding, and exp is taken in seconds. A token counts as expired 300 s early: exp 1000
 * and now 700 → 700 >= 700 → true. A string without three parts, bad Base64, or a payload without
 * exp all return true.
 */
fun String.isTokenExpired(): Boolean {
    return try {
        val parts = split(".")
        if (parts.size != 3) return true

        val payloadJson = String(
            Base64.decode(
                parts[1],
                Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
            )
        )

        val exp = JSONObject(payloadJson).getLong("exp")
        val nowSeconds = System.currentTimeMillis() / 1000
        val leeway = 300

        nowSeconds >= exp - leeway

    } catch (e: Exception) {
        e.printStackTrace()
        true
    }
}
