package com.torvenor.utility

import android.widget.TextView
import com.torvenor.ui.activity.filters.BaseDialogActivity
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.views.custom_widget.CustomCalendar
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog
import java.util.Calendar

/**
 * The date-range picker of the filter dialogs: it opens on the date already in the start or end
 * field (today when the field is blank, shows the "Start Date"/"End Date" placeholder or does not
 * parse), writes the picked day back in the user's date format (to the text and the tag), and keeps
 * the range ordered: the start cannot pass the chosen end, nor the end precede the chosen start.
 */
fun BaseDialogActivity.showDatePicker(editStartDate: TextView, editEndDate: TextView, isStart: Boolean) {
    val dateFormat = application.dateFormat
    val startMillis = fieldMillis(dateFormat, editStartDate, "start date")
    val endMillis = fieldMillis(dateFormat, editEndDate, "end date")
    val calendar: Calendar = CustomCalendar.getInstance()
    (if (isStart) startMillis else endMillis)?.let { calendar.timeInMillis = it }

    val dialog = CustomDatePickerDialog(
        this, { _, year, monthOfYear, dayOfMonth ->
            val picked: Calendar = CustomCalendar.getInstance()
            // Month is zero-based in both DatePicker and Calendar.
            picked.set(year, monthOfYear, dayOfMonth)
            val text = DateFormatter().format(picked.time)
            val field = if (isStart) editStartDate else editEndDate
            field.text = text
            field.tag = text
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
    )
    if (isStart) {
        endMillis?.let { dialog.datePicker.maxDate = it }
    } else {
        startMillis?.let { dialog.datePicker.minDate = it }
    }
    dialog.show()
}

/**
 * The date in the field as millis, or null when it is blank, the placeholder or not a date.
 */
private fun fieldMillis(dateFormat: String, field: TextView, placeholder: String): Long? {
    if (BaseActivity.checkIsEmpty(field) || placeholder.equals(BaseActivity.getText(field), true)) return null
    return try {
        ConstantData.getDateToMillis(dateFormat, field.text.toString())
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
