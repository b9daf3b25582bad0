/*
 * Lets the user add a missed break, or a project and cost-code entry, to an existing time card,
 * and posts it to the server. onCreate takes the time card from the application's intent map and
 * leaves if there is none. It then fills the date and time fields and builds two date pickers
 * bounded by the card's clock-in and clock-out. The radio group switches between break mode (from
 * and to date and time) and project mode (a project and a cost code, each picked on its own screen
 * and returned through onActivityResult). The shared isBaseOpen flag stops a second picker or
 * screen from opening while one is up. The add button runs isValid, asks for confirmation, then
 * disables itself and calls addEntry, which enables it again once the request answers.
 */
package com.torvenor.ui.activity.time_card;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.MessageModel;
import com.torvenor.model.ProjectData;
import com.torvenor.model.TimeCardData;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManager;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomTimePickerDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class AddMissedEntryActivity extends BaseActivity {
    CustomTextView tv_add_entry, tv_cancel, costcoderequired;
    CustomLanguageRadioButton rb_break, rb_project;
    RadioGroup radioGroup;
    AppCompatImageView fdate, fTime, tdate, tTime;
    CustomEditText editFromDate, editToDate, editFromTime, editToTime, txtModifyProject, txtModifyCostCode;
    RelativeLayout layoutProject;
    LinearLayout ll_to_date, layoutCostCode;
    private SimpleDateFormat dateFormatter;
    private CustomDatePickerDialog fromDatePicker, toDatePicker;
    TimeCardData timeCardData;
    ProjectData selectedProjectModify;
    CodeCostData selectedCostCodeModify;
    /**
     * Midnight-based millis of the card's clock-in and clock-out dates, parsed with the app date
     * format. They set the min and max of both date pickers, so they must be set before those
     * pickers are built.
     */
    long clockOut, clockIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_missed_entry);
        initView();
        // The time card comes through the application's shared intent map, not through Intent
        // extras.
        if (application.getIntentMap().containsKey("time_cards")) {
            timeCardData = (TimeCardData) application.getIntentMap().get("time_cards");
        }
        // The early return matters because every later step reads timeCardData, and finish() alone
        // does not stop onCreate.
        if (timeCardData == null) {
            finish();
            return;
        }
        // The required-cost-code marker is shown only when the user setting is exactly "1",
        // ignoring case; isValid applies the same setting.
        if (SettingsManagerKt.userSettings(this).getRequire_timecard_cost_code().equalsIgnoreCase("1")) {
            costcoderequired.setVisibility(View.VISIBLE);
        } else {
            costcoderequired.setVisibility(View.GONE);
        }
        // The formatter and both millis bounds must exist before setFromDatePicker and
        // setToDatePicker run below, because those methods read them.
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        clockIn = ConstantData.getDateToMillis(application.getDateFormat(), timeCardData.getClock_in_date());
        clockOut = ConstantData.getDateToMillis(application.getDateFormat(), timeCardData.getClock_out_date());
        editFromDate.setText(timeCardData.getClock_in_date());
        // The to date also starts on the clock-in date, so both fields and both pickers open on
        // the same day.
        editToDate.setText(timeCardData.getClock_in_date());
        // "Unassigned" is a placeholder; isValid treats it the same as an empty cost code.
        txtModifyCostCode.setText("Unassigned");
        editFromTime.setText(SettingsManagerKt.userSettings(this).getFormated_schedule_break_start());
        editToTime.setText(SettingsManagerKt.userSettings(this).getFormated_schedule_break_end());
        setFromDatePicker();
        setToDatePicker();
        setListeners();
        // This is checked after the listeners are attached, so the group listener can apply the
        // break-mode layout when this changes the checked button.
        rb_break.setChecked(true);
    }

    private void setListeners() {
        // Break mode shows the to date and time row and hides project and cost code; project mode
        // does the reverse, and addEntry then sends no clock-out fields.
        radioGroup.setOnCheckedChangeListener((group, checkedIds) -> {
            if (rb_break.isChecked() == true) {
                layoutProject.setVisibility(View.GONE);
                layoutCostCode.setVisibility(View.GONE);
                ll_to_date.setVisibility(View.VISIBLE);
            } else if (rb_project.isChecked() == true) {
                ll_to_date.setVisibility(View.GONE);
                layoutProject.setVisibility(View.VISIBLE);
                layoutCostCode.setVisibility(View.VISIBLE);
            }

        });
        editFromDate.setOnClickListener(view -> {
            // isBaseOpen is set before showing the picker so a fast second tap cannot open another
            // one; the picker's set, dismiss and cancel handlers clear it.
            if (!isBaseOpen) {
                isBaseOpen = true;
                fromDatePicker.show();
            }
        });
        editFromTime.setOnClickListener(view -> setFromTime());
        editToDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                toDatePicker.show();
            }
        });
        editToTime.setOnClickListener(view -> setToTime());
        // The icons forward their taps to the fields, so each field's listener, including its
        // isBaseOpen guard, is the single place that opens a picker.
        fdate.setOnClickListener(view -> editFromDate.performClick());
        fTime.setOnClickListener(view -> editFromTime.performClick());
        tdate.setOnClickListener(view -> editToDate.performClick());
        tTime.setOnClickListener(view -> editToTime.performClick());
        // Opens project selection with request code 2000. The earlier project id is passed only
        // when the field has text and a project was picked before.
        txtModifyProject.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(AddMissedEntryActivity.this, ProjectSelectionDialog.class);
                intent.putExtra("whichScreen", "timeCard_modify");
                intent.putExtra("project_key", txtModifyProject.getText());
                if (!txtModifyProject.getText().toString().isEmpty() && selectedProjectModify != null) {
                    intent.putExtra("project_id", selectedProjectModify.getId());
                }
                // If reading the module flag throws, the extra is left out and the selection
                // screen still opens.
                try {
                    intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getTime_cards());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 2000);
            }
        });
        // Opens cost-code selection with request code 3000. The time card's own cost code id and
        // name go as prepareId and addedBy. project_id is an empty string when no project is
        // chosen. The checked code id is "0" until a cost code has been returned.
        txtModifyCostCode.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(AddMissedEntryActivity.this, CostCodeDialog.class);
                try {
                    intent.putExtra("prepareId", timeCardData.getCost_code_id());
                    intent.putExtra("addedBy", timeCardData.getCost_code_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String checkedCostCodeId = "0";
                try {
                    if (selectedProjectModify != null) {
                        intent.putExtra("project_id", selectedProjectModify.getId());
                    } else {
                        intent.putExtra("project_id", "");
                    }
                    if (selectedCostCodeModify != null) {
                        checkedCostCodeId = selectedCostCodeModify.getCode_id();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("whichScreen", "timeCard_modify");
                intent.putExtra("cost_code_id_checked", checkedCostCodeId);
                startActivityForResult(intent, 3000);
            }
        });
        tv_cancel.setOnClickListener(view -> onBackPressed());
        // The button is disabled before addEntry runs, so a second tap cannot post the entry
        // twice; both request callbacks enable it again.
        tv_add_entry.setOnClickListener(view -> {
            if (isValid()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                builder.setTitle("Time Card");
                builder.setMessage("Are you sure you want to modify the Time Card?");
                builder.setNegativeButton("No", null);
                builder.setPositiveButton("Yes", (dialog, which) -> {
                    dialog.dismiss();
                    tv_add_entry.setClickable(false);
                    tv_add_entry.setEnabled(false);
                    addEntry();
                });
                builder.show();
            }
        });
    }

    /**
     * The picker opens on the date in the from field, or on today if that field is empty.
     */
    private void setFromDatePicker() {
        Calendar calendar = Calendar.getInstance();
        if (!checkIsEmpty(editFromDate)) {
            calendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(editFromDate)));
        }
        fromDatePicker = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar updatedFromDate = Calendar.getInstance();
            updatedFromDate.set(year, monthOfYear, dayOfMonth);
            editFromDate.setText(dateFormatter.format(updatedFromDate.getTime()));
            // Each new from date becomes the to picker's minimum. If the to date is now earlier,
            // it is moved up to match; for example, from the 5th with to on the 3rd makes both the
            // 5th.
            toDatePicker.getDatePicker().setMinDate(updatedFromDate.getTimeInMillis());
            // Both dates are parsed back from their formatted text so they are compared at day
            // precision. updatedFromDate still carries the current time of day, which would make a
            // same-day pick look later than the to date.
            long updatedFromDateMillis = ConstantData.getDateToMillis(application.getDateFormat(), getText(editFromDate));
            long toDateMillis = ConstantData.getDateToMillis(application.getDateFormat(), getText(editToDate));
            if (toDateMillis < updatedFromDateMillis) {
                editToDate.setText(dateFormatter.format(updatedFromDate.getTime()));
            }
            isBaseOpen = false;
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        fromDatePicker.setOnDismissListener(dialog -> isBaseOpen = false);
        fromDatePicker.setOnCancelListener(dialog -> isBaseOpen = false);
        // The from date can't fall before the clock-in day. The latest date is the clock-out day
        // when the card's action taken is "stop", and today otherwise.
        fromDatePicker.getDatePicker().setMinDate(clockIn);
        if (timeCardData != null && timeCardData.getAction_taken().equalsIgnoreCase("stop")) {
            fromDatePicker.getDatePicker().setMaxDate(clockOut);
        } else {
            fromDatePicker.getDatePicker().setMaxDate(new Date().getTime());
        }
        // The custom Cancel button also clears isBaseOpen, so the fields can be tapped again.
        fromDatePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * A new time dialog is built on every call, seeded from the field's current time or from now.
     * It is shown only when no other picker is open.
     */
    public void setFromTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        if (!checkIsEmpty(editFromTime)) {
            mcurrentTime.setTime(ConstantData.getTimeToDate(getText(editFromTime)));
        }
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        CustomTimePickerDialog mTimePicker = new CustomTimePickerDialog(this, (view, selectedHour1, selectedMinute) -> {
            isBaseOpen = false;
            // Convert the 24-hour value to a 12-hour clock with AM/PM
            String ampm;
            int selectedHour = selectedHour1;
            // Converts the 24-hour pick to 12-hour text with a zero-padded hour: 0 gives "12 AM",
            // 9 gives "09 AM", 12 gives "12 PM", and 13 gives "01 PM".
            if (selectedHour1 > 12) {
                selectedHour = selectedHour1 - 12;
                ampm = "PM";
            } else if (selectedHour1 == 0) {
                selectedHour = selectedHour1 + 12;
                ampm = "AM";
            } else if (selectedHour1 == 12) {
                ampm = "PM";
            } else {
                ampm = "AM";
            }
            String minutes = selectedMinute < 10 ? "0" + selectedMinute : String.valueOf(selectedMinute);
            String houres = String.valueOf(selectedHour);
            houres = selectedHour < 10 ? "0" + selectedHour : houres;
            String time = houres + ":" + minutes + " " + ampm;
            editFromTime.setText(time);
            // The to time is filled with the same value only when it is still empty, which gives
            // break mode a zero-length default span.
            if (checkIsEmpty(editToTime)) {
                String houres1 = String.valueOf(selectedHour);
                houres1 = selectedHour < 10 ? "0" + selectedHour : houres1;
                String time1 = houres1 + ":" + minutes + " " + ampm;
                editToTime.setText(time1);
            }
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.setOnDismissListener(dialog -> isBaseOpen = false);
        mTimePicker.setOnCancelListener(dialog -> isBaseOpen = false);
        mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        if (!isBaseOpen) {
            isBaseOpen = true;
            mTimePicker.show();
        }
    }

    private void setToDatePicker() {
        Calendar calendar = Calendar.getInstance();
        if (!checkIsEmpty(editToDate)) {
            calendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), getText(editToDate)));
        }
        // Picking a to date makes it the from picker's maximum, replacing the clock-out or today
        // cap set in setFromDatePicker. That maximum carries the current time of day.
        toDatePicker = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar updatedToDate = Calendar.getInstance();
            updatedToDate.set(year, monthOfYear, dayOfMonth);
            editToDate.setText(dateFormatter.format(updatedToDate.getTime()));
            fromDatePicker.getDatePicker().setMaxDate(updatedToDate.getTimeInMillis());
            isBaseOpen = false;
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        toDatePicker.setOnDismissListener(dialog -> isBaseOpen = false);
        toDatePicker.setOnCancelListener(dialog -> isBaseOpen = false);
        // The bounds are the same as the from picker's: clock-in day up to clock-out day for a
        // "stop" card, otherwise up to today.
        toDatePicker.getDatePicker().setMinDate(clockIn);
        if (timeCardData != null && timeCardData.getAction_taken().equalsIgnoreCase("stop")) {
            toDatePicker.getDatePicker().setMaxDate(clockOut);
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

    /**
     * Uses the same 12-hour conversion as setFromTime but writes only the to time and never
     * touches the from time.
     */
    public void setToTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        if (!checkIsEmpty(editToTime)) {
            mcurrentTime.setTime(ConstantData.getTimeToDate(getText(editToTime)));
        }
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        CustomTimePickerDialog mTimePicker = new CustomTimePickerDialog(this, (view, selectedHour1, selectedMinute) -> {
            isBaseOpen = false;
            String ampm;
            int selectedHour = selectedHour1;
            if (selectedHour1 > 12) {
                selectedHour = selectedHour1 - 12;
                ampm = "PM";
            } else if (selectedHour1 == 0) {
                selectedHour = selectedHour1 + 12;
                ampm = "AM";
            } else if (selectedHour1 == 12) {
                ampm = "PM";
            } else {
                ampm = "AM";
            }
            String minutes = selectedMinute < 10 ? "0" + selectedMinute : String.valueOf(selectedMinute);
            String houres = String.valueOf(selectedHour);
            houres = selectedHour < 10 ? "0" + selectedHour : houres;
            String time = houres + ":" + minutes + " " + ampm;
            editToTime.setText(time);
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.setOnDismissListener(dialog -> isBaseOpen = false);
        mTimePicker.setOnCancelListener(dialog -> isBaseOpen = false);
        mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        if (!isBaseOpen) {
            isBaseOpen = true;
            mTimePicker.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both selection screens answer with result code 10 and a Serializable "data" extra; any
        // other result leaves the current selection as it was.
        switch (requestCode) {
            case 2000:
                if (resultCode == 10 && data != null) {
                    if (data.hasExtra("data")) {
                        selectedProjectModify = (ProjectData) data.getSerializableExtra("data");
                        if (selectedProjectModify != null) {
                            txtModifyProject.setText(selectedProjectModify.getProject_name());
                        }
                    }
                }
                break;
            case 3000:
                if (resultCode == 10 && data != null) {
                    if (data.hasExtra("data")) {
                        selectedCostCodeModify = (CodeCostData) data.getSerializableExtra("data");
                        if (selectedCostCodeModify != null) {
                            // The label shows "name (code)" when the code is not empty and just
                            // the name otherwise; for example, name "Framing" and code "06" gives
                            // "Framing (06)".
                            String name = !selectedCostCodeModify.getCsi_code().equalsIgnoreCase("") ? selectedCostCodeModify.getCsi_name() + " (" + selectedCostCodeModify.getCsi_code() + ")" : selectedCostCodeModify.getCsi_name();
                            txtModifyCostCode.setText(name);
                        } else {
                            // A null result clears the field, which isValid then treats as no cost
                            // code.
                            txtModifyCostCode.setText("");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Checks run in order and the first failure shows a toast and returns false. Every mode is
     * also checked against the clock-in time at the end.
     */
    private boolean isValid() {
        if (checkIsEmpty(editFromTime)) {
            ContractorApplication.showToast(this, "Please Select Start Time.", false);
            return false;
        } else if (rb_project.isChecked()) {
            // Project mode needs at least a project or a real cost code; an empty field and
            // "Unassigned" both count as no cost code.
            if (checkIsEmpty(txtModifyProject) && (checkIsEmpty(txtModifyCostCode) || Objects.requireNonNull(txtModifyCostCode.getText()).toString().equalsIgnoreCase("Unassigned"))) {
                ContractorApplication.showToast(this, "Please select either Project or Cost code.", false);
                return false;
            } else if (SettingsManagerKt.userSettings(this).getRequire_timecard_cost_code().equalsIgnoreCase("1")) {
                if (txtModifyCostCode.getText() == null || txtModifyCostCode.getText().toString().equalsIgnoreCase("Unassigned") || txtModifyCostCode.getText().toString().equalsIgnoreCase("")) {
                    ContractorApplication.showToast(this, "Missing Cost Code", false);
                    return false;
                }
            }
        } else {
            // Break mode copies an empty to time from the from time before comparing, so the field
            // is never sent empty.
            if (checkIsEmpty(editToTime)) {
                editToTime.setText(getText(editFromTime));
            }
            long formatedfromDateTimeMillis = ConstantData.getDateTimeToMillis(application.getDateFormat(), getText(editFromDate) + " " + getText(editFromTime));
            long formatedToDateTimeMillis = ConstantData.getDateTimeToMillis(application.getDateFormat(), getText(editToDate) + " " + getText(editToTime));
            // A to value of 0 is taken as not parsed, and the order check is skipped rather than
            // failing.
            if (formatedToDateTimeMillis != 0 && formatedfromDateTimeMillis > formatedToDateTimeMillis) {
                ContractorApplication.showToast(this, "Start date/time can't be greater than End date/time.", false);
                return false;
            }
        }
        // In both modes the start must not be before the card's own clock-in date and time; a from
        // value of 0 skips this check.
        long clockInDateMillis = ConstantData.getDateTimeToMillis(application.getDateFormat(), timeCardData.getClock_in_date() + " " + timeCardData.getClock_in_time());
        long formatedfromDateTimeMillis = ConstantData.getDateTimeToMillis(application.getDateFormat(), getText(editFromDate) + " " + getText(editFromTime));
        if (formatedfromDateTimeMillis != 0 && clockInDateMillis > formatedfromDateTimeMillis) {
            ContractorApplication.showToast(this, "Start date/time must be greater than Clock-In date/time ("+timeCardData.getClock_in_date()+" "+ timeCardData.getClock_in_time()+").", false);
            return false;
        }
        return true;
    }

    /**
     * Builds the form fields for the request. Dates go through convvertDateTommddyyyy from the app
     * date format, and times are sent as the 12-hour text shown in the fields.
     */
    private void addEntry() {

        Map<String, String> map = new HashMap<>();
        map.put("op", "add_custom_employee_timecard_detail");
        map.put("timecard_id", timeCardData.getTimecard_id());
        map.put("clock_in_time", getText(editFromTime));
        map.put("clock_in_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), getText(editFromDate)));
        map.put("device_token_id", sharedPreferenceHelper.getTokenId());
        // "break" is the default and is overwritten in project mode, since put replaces the value
        // of an existing key.
        map.put("action", "break");
        if (rb_project.isChecked()) {
            map.put("action", "project_cost_code");
            // Only the ids that were actually picked are sent, so a project-only or cost-code-only
            // entry leaves out the other key.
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
        // The button is enabled again in both callbacks, so a failed request lets the user retry.
        new PostRequest(context, map, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                tv_add_entry.setClickable(true);
                tv_add_entry.setEnabled(true);
                MessageModel messageModel = new Gson().fromJson(result, MessageModel.class);
                if (messageModel != null) {
                    // Success "1" returns RESULT_OK and closes the screen, and "0" shows the
                    // server's message. Any other value, or a null parse, leaves the screen open
                    // without a message.
                    if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                        AddMissedEntryActivity.this.setResult(RESULT_OK);
                        finish();
                    } else if (messageModel.getSuccess().equalsIgnoreCase("0")) {
                        ContractorApplication.showToast(context, messageModel.getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                tv_add_entry.setClickable(true);
                tv_add_entry.setEnabled(true);
            }
        }).execute();
    }

    /**
     * Must run first in onCreate, because every later step uses these views.
     */
    private void initView() {
        radioGroup = findViewById(R.id.radioGroup);
        rb_break = findViewById(R.id.rb_break);
        rb_project = findViewById(R.id.rb_project);
        fdate = findViewById(R.id.fdate);
        editFromDate = findViewById(R.id.editFromDate);
        fTime = findViewById(R.id.fTime);
        editFromTime = findViewById(R.id.editFromTime);
        costcoderequired = findViewById(R.id.cost_code_required);
        tdate = findViewById(R.id.tdate);
        editToDate = findViewById(R.id.editToDate);
        tTime = findViewById(R.id.tTime);
        editToTime = findViewById(R.id.editToTime);
        ll_to_date = findViewById(R.id.ll_to_date);
        layoutProject = findViewById(R.id.layoutProject);
        txtModifyProject = findViewById(R.id.txtModifyProject);
        layoutCostCode = findViewById(R.id.layoutCostCode);
        txtModifyCostCode = findViewById(R.id.txtModifyCostCode);
        tv_add_entry = findViewById(R.id.tv_add_entry);
        tv_cancel = findViewById(R.id.tv_cancel);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The soft keyboard is hidden whenever the screen pauses, including when a selection
        // screen opens on top of it.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
