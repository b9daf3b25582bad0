/*
 * Adds a missed entry to an existing time card. The entry is either a break with a start and end
 * date and time, or a project and/or cost-code change from a start date and time. onCreate reads
 * the TimeCardData from the application's intent map and fills the form with the card's clock-in
 * date and the user's scheduled break times, then builds both date pickers and wires the
 * listeners. Every picker and selection dialog shares the inherited isBaseOpen flag, which is set
 * before a dialog opens and cleared when it closes, so repeated taps open only one. Project and
 * cost-code picks return through onActivityResult, and the add button runs isValid, asks for
 * confirmation, then addEntry posts the form.
 */
package com.torvenor.time_card;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.dialog_activity.CostCodeDialog;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.MessageModel;
import com.torvenor.model.ProjectData;
import com.torvenor.model.TimeCardData;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class AddMissedEntryActivity extends BaseActivity {
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb_break)
    CustomLanguageRadioButton rb_break;
    @BindView(R.id.rb_project)
    CustomLanguageRadioButton rb_project;
    @BindView(R.id.fdate)
    AppCompatImageView fdate;
    @BindView(R.id.editFromDate)
    CustomEditText editFromDate;
    @BindView(R.id.fTime)
    AppCompatImageView fTime;
    @BindView(R.id.editFromTime)
    CustomEditText editFromTime;
    @BindView(R.id.tdate)
    AppCompatImageView tdate;
    @BindView(R.id.editToDate)
    CustomEditText editToDate;
    @BindView(R.id.tTime)
    AppCompatImageView tTime;
    @BindView(R.id.editToTime)
    CustomEditText editToTime;
    @BindView(R.id.ll_to_date)
    LinearLayout ll_to_date;
    @BindView(R.id.layoutProject)
    RelativeLayout layoutProject;
    @BindView(R.id.txtModifyProject)
    CustomEditText txtModifyProject;
    @BindView(R.id.layoutCostCode)
    LinearLayout layoutCostCode;
    @BindView(R.id.txtModifyCostCode)
    CustomEditText txtModifyCostCode;
    @BindView(R.id.tv_add_entry)
    CustomTextView tv_add_entry;
    @BindView(R.id.tv_cancel)
    CustomTextView tv_cancel;
    TimeCardData timeCardData;
    /**
     * Epoch milliseconds parsed from the card's clock-in and clock-out dates in the user's date
     * format. Both date pickers use them as their earliest and, for stopped cards, latest
     * selectable day.
     */
    long clockIn = 0, clockOut = 0;
    private CustomDatePickerDialog fromDatePicker;
    private CustomDatePickerDialog toDatePicker;
    private SimpleDateFormat dateFormatter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_missed_entry);
        ButterKnife.bind(this);

        // The card is handed over through the application's intent map, not the Intent extras.
        // Without it the screen closes at once, so later code can treat timeCardData as non-null.
        if (application.getIntentMap().containsKey("time_cards")) {
            timeCardData = (TimeCardData) application.getIntentMap().get("time_cards");
        }
        if (timeCardData == null) {
            finish();
            return;
        }
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        clockIn = ConstantData.getDateToMillis(application.getDateFormat(), timeCardData.getClock_in_date());
        clockOut = ConstantData.getDateToMillis(application.getDateFormat(), timeCardData.getClock_out_date());
        editFromDate.setText(timeCardData.getClock_in_date());
        // Both dates start on the clock-in date, so a new break defaults to a single day.
        editToDate.setText(timeCardData.getClock_in_date());
        // "Unassigned" acts as a no-selection marker; isValid treats it the same as an empty cost
        // code.
        txtModifyCostCode.setText("Unassigned");
        editFromTime.setText(application.getUserSetting().getFormated_schedule_break_start());
        editToTime.setText(application.getUserSetting().getFormated_schedule_break_end());
        // The from-picker's callback writes to toDatePicker, which is safe because no date can be
        // picked until both pickers exist after these two calls. Each picker opens on the date
        // that was in its field when it was built here.
        setFromDatePicker();
        setToDatePicker();
        setListeners();
        // Checked after the listeners are attached, so the group's change listener can apply the
        // break layout. A RadioButton that is already checked fires no change.
        rb_break.setChecked(true);
    }


    private void setListeners() {
        // Break mode shows the end date/time row and hides project and cost code. Project mode
        // does the reverse, and addEntry then sends no clock-out fields.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (rb_break.isChecked()) {
                layoutProject.setVisibility(View.GONE);
                layoutCostCode.setVisibility(View.GONE);
                ll_to_date.setVisibility(View.VISIBLE);
            } else if (rb_project.isChecked()) {
                ll_to_date.setVisibility(View.GONE);
                layoutProject.setVisibility(View.VISIBLE);
                layoutCostCode.setVisibility(View.VISIBLE);
            }
        });
        editFromDate.setOnClickListener(v -> {
            // Guarded by isBaseOpen so a double tap cannot stack two pickers. The picker's
            // dismiss, cancel and date-set handlers clear the flag again.
            if (!isBaseOpen) {
                isBaseOpen = true;
                fromDatePicker.show();
            }
        });
        editFromTime.setOnClickListener(v -> setFromTime());
        editToDate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                toDatePicker.show();
            }
        });
        editToTime.setOnClickListener(v -> setToTime());
        // The icon next to each field just forwards to that field's click handler, so the two
        // share one guard and one picker.
        fdate.setOnClickListener(v -> editFromDate.performClick());
        fTime.setOnClickListener(v -> editFromTime.performClick());
        tdate.setOnClickListener(v -> editToDate.performClick());
        tTime.setOnClickListener(v -> editToTime.performClick());

        txtModifyProject.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent i = new Intent(this, ProjectSelectionDialog.class);
                i.putExtra("whichScreen", "timeCard_modify");
                try {
                    // Any exception while reading this setting is printed and the project dialog
                    // still opens, only without that extra.
                    i.putExtra("CompletedProjectVisible", projectsModules.getTime_cards());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Request code 2000 marks the project selection in onActivityResult.
                startActivityForResult(i, 2000);
            }
        });
        txtModifyCostCode.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;

                Intent intent = new Intent(this, CostCodeDialog.class);
                try {
                    // Passes the card's current cost code id and name under the keys the cost-code
                    // dialog reads. A failure here is printed and the dialog still opens.
                    intent.putExtra("prepareId", timeCardData.getCost_code_id());
                    intent.putExtra("addedBy", timeCardData.getCost_code_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // An empty project_id is sent when no project has been picked yet.
                    if (selectedProjectModify != null) {
                        intent.putExtra("project_id", selectedProjectModify.getId());
                    } else {
                        intent.putExtra("project_id", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("whichScreen", "timeCard_modify");
                // Request code 3000 marks the cost-code selection in onActivityResult.
                startActivityForResult(intent, 3000);
            }
        });
        tv_cancel.setOnClickListener(v -> onBackPressed());
        tv_add_entry.setOnClickListener(v -> {
            if (isValid()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                builder.setTitle("Time Card");
                builder.setMessage("Are you sure you want to modify the timecard?");
                builder.setNegativeButton("No", null);
                builder.setPositiveButton("Yes", (dialog, which) -> {
                    dialog.dismiss();
                    // The button is disabled before the request so a second tap cannot post twice.
                    // Both request callbacks in addEntry enable it again.
                    tv_add_entry.setClickable(false);
                    tv_add_entry.setEnabled(false);
                    addEntry();
                });
                builder.show();
            }
        });
    }

    private void setFromDatePicker() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(editFromDate))
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(editFromDate)));
        fromDatePicker = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            // Calendar.set keeps the current hour, minute and second, but formatting with the date
            // pattern drops the time part.
            newDate.set(year, monthOfYear, dayOfMonth);
            editFromDate.setText(dateFormatter.format(newDate.getTime()));
            // A later from-date raises the earliest day the to-picker offers. If the current
            // to-date is now before it, the to-date is moved forward to match. For example, a
            // from-date of the 12th with a to-date of the 10th makes the to-date the 12th.
            toDatePicker.getDatePicker().setMinDate(newDate.getTimeInMillis());
            long selectFromDate = ConstantData.getDateToMillis(application.getDateFormat(), getText(editFromDate));
            long selectToDate = ConstantData.getDateToMillis(application.getDateFormat(), getText(editToDate));
            if (selectToDate < selectFromDate) {
                editToDate.setText(dateFormatter.format(newDate.getTime()));
            }
            isBaseOpen = false;
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        fromDatePicker.setOnDismissListener(dialog -> isBaseOpen = false);
        fromDatePicker.setOnCancelListener(dialog -> isBaseOpen = false);

        // Dates can never go before the clock-in day. For a card whose action_taken is "stop",
        // they also cannot pass the clock-out day; otherwise the limit is now.
        fromDatePicker.getDatePicker().setMinDate(clockIn);
        if (timeCardData != null) {
            if (timeCardData.getAction_taken().equalsIgnoreCase("stop")) {
                fromDatePicker.getDatePicker().setMaxDate(clockOut);
            } else {
                fromDatePicker.getDatePicker().setMaxDate(new Date().getTime());
            }
        } else {
            fromDatePicker.getDatePicker().setMaxDate(new Date().getTime());
        }

        // Replaces the dialog's negative button so that cancelling also clears isBaseOpen.
        fromDatePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    public void setFromTime() {
        Calendar cal = Calendar.getInstance();
        // The picker opens on the time in the field if it has one, otherwise on the current time.
        if (!checkIsEmpty(editFromTime))
            cal.setTime(ConstantData.getTimeToDate(getText(editFromTime)));
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, (timePicker, hourOfDay, minuteOfHour) -> {
            isBaseOpen = false;
            String am_pm = "AM";
            // Converts the picker's 24-hour value to a 12-hour label. For example, 13:05 becomes
            // "1:05 PM", 0:30 becomes "12:30 AM", and 12:00 becomes "12:00 PM". Minutes under 10
            // are padded to two digits, while hours are not padded.
            if (hourOfDay > 12) {
                hourOfDay -= 12;
                am_pm = "PM";
            } else if (hourOfDay == 0) {
                hourOfDay += 12;
            } else if (hourOfDay == 12) {
                am_pm = "PM";
            }
            String minutes;
            if (minuteOfHour < 10)
                minutes = "0" + minuteOfHour;
            else
                minutes = String.valueOf(minuteOfHour);

            editFromTime.setText(hourOfDay + ":" + minutes + " " + am_pm);
            // The end time is filled with the same value only when it is empty, so a chosen end
            // time is never overwritten.
            if (checkIsEmpty(editToTime))
                editToTime.setText(hourOfDay + ":" + minutes + " " + am_pm);
        }, hour, minute, false);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        timePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // The dialog is built on every call, but it is shown only when no other dialog holds
        // isBaseOpen.
        if (!isBaseOpen) {
            isBaseOpen = true;
            timePickerDialog.show();
        }
    }

    private void setToDatePicker() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(editToDate))
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(editToDate)));
        toDatePicker = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            editToDate.setText(dateFormatter.format(newDate.getTime()));
            // The chosen to-date becomes the latest day the from-picker offers, so the start
            // cannot be set after the end. This replaces the stop or now limit set in
            // setFromDatePicker.
            fromDatePicker.getDatePicker().setMaxDate(newDate.getTimeInMillis());
            isBaseOpen = false;
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        toDatePicker.setOnDismissListener(dialog -> isBaseOpen = false);
        toDatePicker.setOnCancelListener(dialog -> isBaseOpen = false);
        // The to-picker uses the same bounds as the from-picker: clock-in day, and clock-out day
        // or now.
        toDatePicker.getDatePicker().setMinDate(clockIn);

        if (timeCardData != null) {
            if (timeCardData.getAction_taken().equalsIgnoreCase("stop")) {
                toDatePicker.getDatePicker().setMaxDate(clockOut);
            } else {
                toDatePicker.getDatePicker().setMaxDate(new Date().getTime());
            }
        } else {
            toDatePicker.getDatePicker().setMaxDate(new Date().getTime());
        }
        toDatePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    public void setToTime() {
        Calendar cal = Calendar.getInstance();
        if (!checkIsEmpty(editToTime))
            cal.setTime(ConstantData.getTimeToDate(getText(editToTime)));
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        // Uses the same 12-hour conversion as setFromTime, but does not touch the start time.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, (timePicker, hourOfDay, minuteOfHour) -> {
            isBaseOpen = false;
            String minutes;
            String am_pm = "AM";
            if (hourOfDay > 12) {
                hourOfDay -= 12;
                am_pm = "PM";
            } else if (hourOfDay == 0) {
                hourOfDay += 12;
            } else if (hourOfDay == 12) {
                am_pm = "PM";
            }
            if (minuteOfHour < 10)
                minutes = "0" + minuteOfHour;
            else
                minutes = String.valueOf(minuteOfHour);
            editToTime.setText(hourOfDay + ":" + minutes + " " + am_pm);
        }, hour, minute, false);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        timePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        if (!isBaseOpen) {
            isBaseOpen = true;
            timePickerDialog.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selection dialogs report a picked item with result code 10
        if (requestCode == 2000) {
            if (resultCode == 10) {
                if (data != null && data.hasExtra("data")) {
                    selectedProjectModify = (ProjectData) data.getSerializableExtra("data");
                    if (selectedProjectModify != null) {
                        txtModifyProject.setText(selectedProjectModify.getProject_name());
                    }
                }
            }
        } else if (requestCode == 3000) {
            if (resultCode == 10) {
                if (data != null && data.hasExtra("data")) {
                    selectedCostCodeModify = (CodeCostData) data.getSerializableExtra("data");
                    if (selectedCostCodeModify != null) {
                        String costCodeName = "";
                        // The label is "name (code)" when the cost code has a CSI code and just
                        // the name when it does not. For example, the name "Concrete" with code
                        // "03" shows as "Concrete (03)".
                        if (!selectedCostCodeModify.getCsi_code().equalsIgnoreCase("")) {
                            costCodeName = selectedCostCodeModify.getCsi_name() + " (" + selectedCostCodeModify.getCsi_code() + ")";
                        } else {
                            costCodeName = selectedCostCodeModify.getCsi_name();
                        }
                        txtModifyCostCode.setText(costCodeName);
                    } else {
                        txtModifyCostCode.setText("");
                    }
                }
            }
        }
    }

    /**
     * Selections returned by the project and cost-code dialogs. They stay null until a pick is
     * made, and addEntry sends only the ids that are set.
     */
    CodeCostData selectedCostCodeModify;
    ProjectData selectedProjectModify;

    private boolean isValid() {
        // A start time is required in both modes.
        if (checkIsEmpty(editFromTime)) {
            ContractorApplication.showToast(AddMissedEntryActivity.this, "Please Select Start Time.", false);
            return false;
        } else if (rb_project.isChecked()) {
            if (checkIsEmpty(txtModifyProject)) {
                // Project mode needs a project, or a cost code other than the "Unassigned" marker.
                // Either one alone is enough.
                if (checkIsEmpty(txtModifyCostCode) || txtModifyCostCode.getText().toString().equalsIgnoreCase("Unassigned")) {
                    ContractorApplication.showToast(AddMissedEntryActivity.this, "Please select either Project or Cost code.", false);
                    return false;
                }
            }
        } else {
            // An empty end time is filled with the start time, so a break without an end is saved
            // as zero length rather than rejected.
            if (checkIsEmpty(editToTime)) {
                editToTime.setText(getText(editFromTime));
            }
            long startTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), getText(editFromDate) + " " + getText(editFromTime));
            long endTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), getText(editToDate) + " " + getText(editToTime));
            // When the end value comes back as zero, the ordering check is skipped and the entry
            // is accepted.
            if (endTime != 0) {
                if (startTime > endTime) {
                    ContractorApplication.showToast(AddMissedEntryActivity.this, "Start date/time can't be greater than End date/time.", false);
                    return false;
                }
            }
        }
        return true;
    }

    private void addEntry() {
        Map<String, String> map = new HashMap<>();
        // The request is a form of string pairs; "op" selects the server operation. Dates are
        // converted from the user's display format before sending, while times are sent as the
        // "h:mm AM/PM" text shown in the fields.
        map.put("op", "add_custom_employee_timecard_detail");
        map.put("timecard_id", timeCardData.getTimecard_id());
        map.put("clock_in_time", getText(editFromTime));
        map.put("clock_in_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), getText(editFromDate)));
        map.put("device_token_id", sharedPreferenceHelper.getTokenId());

        // Defaults to "break" and is overwritten for project mode, since a map key holds only one
        // value.
        map.put("action", "break");
        if (rb_project.isChecked()) {
            map.put("action", "project_cost_code");
            if (selectedCostCodeModify != null) {
                map.put("cost_code_id", selectedCostCodeModify.getCode_id());
            }
            if (selectedProjectModify != null) {
                map.put("project_id", selectedProjectModify.getId());
            }
        } else {
            map.put("clock_out_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), getText(editToDate)));
            map.put("clock_out_time", getText(editToTime));
        }

        PostRequest postRequest = new PostRequest(context, map, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                tv_add_entry.setClickable(true);
                tv_add_entry.setEnabled(true);
                // Only a success value of "1" closes the screen with RESULT_OK. Any other reply
                // shows the server's message and leaves the form open for another try.
                MessageModel messageModel = new Gson().fromJson(response, MessageModel.class);
                if (messageModel != null) {
                    ContractorApplication.showToast(context, messageModel.getMessage(), true);
                    if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                tv_add_entry.setClickable(true);
                tv_add_entry.setEnabled(true);
            }
        });
        postRequest.execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden through the BaseActivity helper whenever the screen pauses.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
