/*
 * Lets a user edit one history entry of an employee time card: its from and to date and time,
 * project, cost code and note. onCreate pulls the time card, the entry and the optional
 * neighbouring entries (preHistory before it, postHistory after it) from the application's intent
 * map, then initViews fills the fields and setListener wires the pickers and buttons, in that
 * order. The date pickers are bounded by the neighbours' dates and by today, and the OK button
 * repeats those ordering checks on full date-times before asking for confirmation. On "Yes" the
 * field text is copied into the string fields and modifyTimeCard sends it to the server, returning
 * a refresh result on success. Project and cost code pickers are started for a result with codes
 * 200 and 300, and their choices come back through onActivityResult into view tags.
 */
package com.torvenor.time_card;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.databinding.ModifyDialogEmpTimecardBinding;
import com.torvenor.dialog_activity.CostCodeDialog;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.History;
import com.torvenor.model.ProjectData;
import com.torvenor.model.TimeCardData;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.utility.ConstantData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class ModifyEmpTimeCardDetailActivity extends BaseActivity {
    ModifyDialogEmpTimecardBinding binding;
    /**
     * Both timeCardData and history are required; onCreate finishes the screen when either is
     * missing from the intent map.
     */
    TimeCardData timeCardData;
    History history;
    /**
     * The two date dialogs are rebuilt on every tap of their field, so these fields only hold the
     * last dialog shown.
     */
    CustomDatePickerDialog editHistoryfromdatedialog;
    CustomDatePickerDialog editHistorytodatedialog;
    /**
     * Set only in initViews from the app's date format, and used to parse and format every date
     * field, so the listeners depend on initViews having run first.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * These are the values sent to the server; the confirm handler overwrites all of them except
     * notes from the fields, and sets notes from the note field.
     */
    String fromtime, totime, fromdate, todate, notes;
    LanguageHelper languageHelper;
    /**
     * Neighbouring entries used only as bounds: preHistory limits dates from below, postHistory
     * from above, and a null neighbour means no bound from that side, with the current time used
     * as the upper limit instead.
     */
    History preHistory;
    History postHistory;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ModifyDialogEmpTimecardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Objects are passed through the application's shared intent map rather than intent
        // extras, under the keys "time_cards" and "history".
        if (application.getIntentMap().containsKey("time_cards")) {
            timeCardData = (TimeCardData) application.getIntentMap().get("time_cards");
        }
        if (application.getIntentMap().containsKey("history"))
            history = (History) application.getIntentMap().get("history");

        // Returning right after finish() keeps initViews and setListener from ever running with a
        // null card or entry.
        if (timeCardData == null || history == null) {
            finish();
            return;
        }


        // The neighbours are optional, so a missing key simply leaves the field null.
        if (application.getIntentMap().containsKey("preHistory")) {
            preHistory = (History) application.getIntentMap().get("preHistory");
        }
        if (application.getIntentMap().containsKey("postHistory")) {
            postHistory = (History) application.getIntentMap().get("postHistory");
        }
        // Created before initViews because initViews reads the translated title label and note
        // hint through it.
        languageHelper = new LanguageHelper(this, getClass());
        initViews();

        setListener();

    }


    @SuppressLint("SetTextI18n")
    private void initViews() {
        // The title reads as the translated "Time Card" label, then the card's clock-in date and
        // the employee, joined as "label: date - employee".
        String timeCardName = languageHelper.getStringFromString("Time Card") + ": " + timeCardData.getClock_in_date() + " - " + timeCardData.getEmployee();
        binding.messageTitleIs.setText(timeCardName);

        binding.inputActivityNote.setHint(languageHelper.getStringFromString("Activity Note"));


        // Cancel goes through onBackPressed so the soft keyboard is hidden before the screen
        // closes.
        binding.cancelbtn.setOnClickListener(v -> {
            onBackPressed();
        });
        binding.editHistoryfromTime.setText(history.getClock_in_time());
        binding.editHistorytoTime.setText(history.getClock_out_time());
        binding.editHistoryfromDate.setText(history.getClock_in_date());
        binding.editHistorytoDate.setText(history.getClock_out_date());
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        // Stop and break entries hide and disable the note, but the confirm handler still reads
        // editNote, so the loaded note is sent back unchanged for them.
        if (history.getAction_taken().equalsIgnoreCase("stop") || history.getAction_taken().equalsIgnoreCase("break")) {
            binding.llNotes.setVisibility(View.GONE);
            binding.editNote.setEnabled(false);
        } else {
            binding.llNotes.setVisibility(View.VISIBLE);
            binding.editNote.setEnabled(true);
        }

        // Chooses which date/time block shows: a start entry shows only the from block, a stop
        // entry only the to block, an entry with an empty clock-out time only the from block, and
        // any other entry both blocks.
        if (history.getAction_taken().equalsIgnoreCase("start")) {
            binding.fromDateMainLayout.setVisibility(View.VISIBLE);
            binding.toDateMainLayout.setVisibility(View.GONE);
            totime = "";
            todate = "";
        } else if (history.getAction_taken().equalsIgnoreCase("stop")) {
            binding.fromDateMainLayout.setVisibility(View.GONE);
            binding.toDateMainLayout.setVisibility(View.VISIBLE);
            fromtime = "";
            fromdate = "";
        } else if (history.getClock_out_time().equalsIgnoreCase("")) {
            binding.fromDateMainLayout.setVisibility(View.VISIBLE);
            binding.toDateMainLayout.setVisibility(View.GONE);
        } else {
            binding.fromDateMainLayout.setVisibility(View.VISIBLE);
            binding.toDateMainLayout.setVisibility(View.VISIBLE);
        }


        totime = history.getClock_in_time();

        fromtime = history.getClock_out_time();

        todate = history.getClock_in_date();

        fromdate = history.getClock_out_date();

        // The project is stored as a ProjectData tag from the start so the cost code picker and
        // modifyTimeCard can read its id even if the user never picks a project.
        ProjectData sel_Project = new ProjectData();
        sel_Project.setId(history.getProject_id());
        sel_Project.setProject_name(history.getProject_name());
        binding.txtModifyProject.setText(history.getProject_name());
        binding.txtModifyProject.setTag(sel_Project);

        // With no cost code the tag is null and the text "Unassigned"; modifyTimeCard then fails
        // to read an id from the null tag and sends "0".
        if (checkIdIsEmpty(history.getCost_code_id())) {
            binding.txtModifyCostCode.setTag(null);
            binding.txtModifyCostCode.setText("Unassigned");

        } else {
            // A CodeCostData is rebuilt from the entry so the label is formatted the same way as a
            // freshly picked cost code in onActivityResult.
            CodeCostData codeCostData = new CodeCostData();
            codeCostData.setCode_id(history.getCost_code_id());
            codeCostData.setCsi_name(history.getCost_code_name());
            codeCostData.setCsi_code(history.getCost_code_csi_code());

            binding.txtModifyCostCode.setText(getCostCodeTimeCardName(codeCostData));
            binding.txtModifyCostCode.setTag(codeCostData);
        }


        binding.editNote.setText(history.getNotes());

    }

    private void setListener() {
        // Opens the project picker with request code 200; if reading the completed-project flag
        // from projectsModules throws, the extra is simply left out and the picker still opens.
        binding.txtModifyProject.setOnClickListener(v -> {
            Intent intent = new Intent(ModifyEmpTimeCardDetailActivity.this, ProjectSelectionDialog.class);

            intent.putExtra("whichScreen", "timeCard_modify");
            try {
                intent.putExtra("CompletedProjectVisible", projectsModules.getTime_cards());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 200);
        });

        // Opens the cost code picker with request code 300 and the currently tagged project id, so
        // the codes offered follow the selected project; an empty id is sent when the tag is not a
        // ProjectData.
        binding.txtModifyCostCode.setOnClickListener(v -> {

            Intent costCode = new Intent(ModifyEmpTimeCardDetailActivity.this, CostCodeDialog.class);
            try {
                String projectId = "";
                try {
                    if (binding.txtModifyProject.getTag() instanceof ProjectData) {
                        projectId = ((ProjectData) binding.txtModifyProject.getTag()).getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                costCode.putExtra("project_id", projectId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            costCode.putExtra("whichScreen", "timeCard_modify");
            startActivityForResult(costCode, 300);
        });

        // The picker opens on the date already in the from field, or on today when that text
        // cannot be parsed.
        binding.editHistoryfromDate.setOnClickListener(v -> {
            Calendar myDateF = Calendar.getInstance();
            Date datepicker = null;
            try {
                datepicker = dateFormatter.parse(binding.editHistoryfromDate.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (datepicker != null)
                myDateF.setTime(datepicker);
            // When a to date is present, the picked from date is clamped to it: with a to date of
            // the 10th, picking the 12th writes the 10th. The picked day keeps the current time of
            // day while the parsed to date is at midnight, so picking the same day takes the else
            // branch but still writes that day. If the to date cannot be parsed, the clamp is
            // against the current moment.
            editHistoryfromdatedialog = new CustomDatePickerDialog(ModifyEmpTimeCardDetailActivity.this, (view12, startyear, startMonthOfYear, startDayOfMonth) -> {
                Calendar newDateF = Calendar.getInstance();
                newDateF.set(startyear, startMonthOfYear, startDayOfMonth);

                if (!binding.editHistorytoDate.getText().toString().trim().equalsIgnoreCase("")) {
                    Date completeDate = new Date();
                    try {
                        completeDate = dateFormatter.parse(binding.editHistorytoDate.getText().toString().trim());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(completeDate);
                    long endDate = calendar.getTime().getTime();
                    long startDate = newDateF.getTime().getTime();

                    if (startDate <= endDate)
                        binding.editHistoryfromDate.setText(dateFormatter.format(newDateF.getTime()));
                    else
                        binding.editHistoryfromDate.setText(dateFormatter.format(endDate));
                } else
                    binding.editHistoryfromDate.setText(dateFormatter.format(newDateF.getTime()));


            }, myDateF.get(Calendar.YEAR), myDateF.get(Calendar.MONTH), myDateF.get(Calendar.DAY_OF_MONTH));

            // Limits are applied in order so the last one wins: the minimum is preHistory's
            // clock-out date, the maximum is postHistory's clock-in date or now, and a filled to
            // date then replaces the maximum unless it already equals it.
            long maxDate = 0;
            if (preHistory != null) {
                try {
                    long start = dateFormatter.parse(preHistory.getClock_out_date()).getTime();
                    editHistoryfromdatedialog.getDatePicker().setMinDate(start);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (postHistory != null) {
                try {
                    maxDate = dateFormatter.parse(postHistory.getClock_in_date()).getTime();
                    editHistoryfromdatedialog.getDatePicker().setMaxDate(maxDate);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (postHistory == null) {
                maxDate = new Date().getTime();
                editHistoryfromdatedialog.getDatePicker().setMaxDate(maxDate);

            }
            if (!binding.editHistorytoDate.getText().toString().equalsIgnoreCase("")) {
                long end = 0;
                try {
                    end = dateFormatter.parse(binding.editHistorytoDate.getText().toString()).getTime();
                    if (maxDate != end)
                        editHistoryfromdatedialog.getDatePicker().setMaxDate(end);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            editHistoryfromdatedialog.show();


        });

        // With a from date present, it becomes the minimum and the picker opens on the current to
        // date, or today if that fails to parse; a from date that cannot be parsed throws inside
        // the outer try and leaves minDate at 0, so no minimum is set here.
        binding.editHistorytoDate.setOnClickListener(v -> {
            if (!binding.editHistoryfromDate.getText().toString().equalsIgnoreCase("")) {
                Calendar myDateF = Calendar.getInstance();
                long minDate = 0;
                try {
                    String startDate = binding.editHistoryfromDate.getText().toString();
                    Date datepickerstartDate = null;
                    try {
                        datepickerstartDate = dateFormatter.parse(startDate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Calendar start = Calendar.getInstance();
                    start.setTime(datepickerstartDate);
                    minDate = start.getTime().getTime();

                    String completeDate = binding.editHistorytoDate.getText().toString();
                    Date completedatepicker = new Date();
                    try {
                        completedatepicker = dateFormatter.parse(completeDate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    myDateF.setTime(completedatepicker);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Unlike the from date, the picked to date is written without clamping; only the
                // picker limits keep it in range.
                editHistorytodatedialog = new CustomDatePickerDialog(this, (view1, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);

                    binding.editHistorytoDate.setText(dateFormatter.format(newDate.getTime()));

                }, myDateF.get(Calendar.YEAR), myDateF.get(Calendar.MONTH), myDateF.get(Calendar.DAY_OF_MONTH));
                if (minDate != 0) {
                    editHistorytodatedialog.getDatePicker().setMinDate(minDate);
                }

                editHistorytodatedialog.show();
            } else {
                Calendar myDateF = Calendar.getInstance();
                editHistorytodatedialog = new CustomDatePickerDialog(this, (view1, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);

                    binding.editHistorytoDate.setText(dateFormatter.format(newDate.getTime()));

                }, myDateF.get(Calendar.YEAR), myDateF.get(Calendar.MONTH), myDateF.get(Calendar.DAY_OF_MONTH));
                editHistorytodatedialog.show();

            }
            // These limits are set on the dialog after show(); without preHistory the minimum is
            // the entry's own original clock-out date.
            long start = 0;
            if (preHistory == null) {

                try {
                    start = dateFormatter.parse(history.getClock_out_date()).getTime();
                    editHistorytodatedialog.getDatePicker().setMinDate(start);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // With preHistory, start, stop and open entries use preHistory's clock-in date as the
            // minimum, and any other entry uses preHistory's clock-out date.
            if (preHistory != null) {
                try {
                    if (history.getAction_taken().equalsIgnoreCase("start")) {
                        start = dateFormatter.parse(preHistory.getClock_in_date()).getTime();
                    } else if (history.getAction_taken().equalsIgnoreCase("stop")) {

                        start = dateFormatter.parse(preHistory.getClock_in_date()).getTime();
                    } else if (history.getClock_out_time().equalsIgnoreCase("")) {

                        start = dateFormatter.parse(preHistory.getClock_in_date()).getTime();
                    } else
                        start = dateFormatter.parse(preHistory.getClock_out_date()).getTime();

                    editHistorytodatedialog.getDatePicker().setMinDate(start);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
            // The maximum is postHistory's clock-in date, or the current time when there is no
            // later entry.
            if (postHistory != null) {
                try {
                    long end = 0;
                    end = dateFormatter.parse(postHistory.getClock_in_date()).getTime();
                    editHistorytodatedialog.getDatePicker().setMaxDate(end);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (postHistory == null) {
                long end = new Date().getTime();
                editHistorytodatedialog.getDatePicker().setMaxDate(end);

            }
            // The from date replaces the minimum from above whenever the dates differ, so the end
            // date cannot be before the from date.
            if (!binding.editHistoryfromDate.getText().toString().equalsIgnoreCase("")) {
                long end = 0;
                try {
                    end = dateFormatter.parse(binding.editHistoryfromDate.getText().toString()).getTime();
                    if (start != end)
                        editHistorytodatedialog.getDatePicker().setMinDate(end);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // The time picker opens on the time already in the field, parsed by
        // ConstantData.getTimeToDate, or on the current time when the field is empty, and runs in
        // 12-hour mode.
        binding.editHistoryfromTime.setOnClickListener(v -> {

            Calendar c = Calendar.getInstance();
            if (!checkIsEmpty(binding.editHistoryfromTime)) {
                Date date = ConstantData.getTimeToDate(getText(binding.editHistoryfromTime));
                c.setTime(date);
            }
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            TimePickerDialog mTimePicker = new TimePickerDialog(ModifyEmpTimeCardDetailActivity.this, (view13, selectedHour, selectedMinute) -> {
                String AM_PM = "AM";

                // Converts the 24-hour pick to a 12-hour label: 0 becomes 12 AM, 12 stays 12 PM
                // and 15 becomes 3 PM; minutes are zero-padded, so 15:05 is written as "3:05 PM".
                if (selectedHour > 12) {
                    selectedHour = selectedHour - 12;
                    AM_PM = "PM";
                } else if (selectedHour == 0) {
                    selectedHour = selectedHour + 12;

                } else if (selectedHour == 12) {
                    AM_PM = "PM";
                }

                String minuts = selectedMinute < 10 ? "0" + selectedMinute : String.valueOf(selectedMinute);
                binding.editHistoryfromTime.setText(selectedHour + ":" + minuts + " " + AM_PM);
                fromtime = selectedHour + ":" + minuts + " " + AM_PM;


            }, hour, minute, false);
            // Both cancel and dismiss clear the base activity's isBaseOpen flag, so it is cleared
            // however the dialog closes.
            mTimePicker.setOnCancelListener(dialog -> isBaseOpen = false);
            mTimePicker.setOnDismissListener(dialog -> isBaseOpen = false);
            mTimePicker.setTitle("Select Time");
            mTimePicker.show();

        });
        // Same picker and 12-hour formatting as the from time, writing to the to time field and
        // totime.
        binding.editHistorytoTime.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            if (!checkIsEmpty(binding.editHistorytoTime)) {
                Date date = ConstantData.getTimeToDate(getText(binding.editHistorytoTime));
                c.setTime(date);
            }
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            TimePickerDialog mTimePicker = new TimePickerDialog(ModifyEmpTimeCardDetailActivity.this, (view14, selectedHour, selectedMinute) -> {
                String AM_PM = "AM";

                // Same hour mapping as the from time, for example 0:30 becomes "12:30 AM".
                if (selectedHour > 12) {
                    selectedHour = selectedHour - 12;
                    AM_PM = "PM";
                } else if (selectedHour == 0) {
                    selectedHour = selectedHour + 12;
                } else if (selectedHour == 12) {
                    AM_PM = "PM";
                }


                String minuts = selectedMinute < 10 ? "0" + selectedMinute : String.valueOf(selectedMinute);
                binding.editHistorytoTime.setText(selectedHour + ":" + minuts + " " + AM_PM);
                totime = selectedHour + ":" + minuts + " " + AM_PM;


            }, hour, minute, false);
            mTimePicker.setOnCancelListener(dialog -> isBaseOpen = false);
            mTimePicker.setOnDismissListener(dialog -> isBaseOpen = false);
            mTimePicker.setTitle("Select Time");
            mTimePicker.show();

        });

        // The surrounding row layouts forward taps to their fields so tapping anywhere on a row
        // opens that field's picker.
        binding.llStartDate.setOnClickListener(view -> {
            if (binding.editHistoryfromDate != null)
                binding.editHistoryfromDate.performClick();
        });

        binding.llStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.editHistoryfromTime != null)
                    binding.editHistoryfromTime.performClick();
            }
        });

        binding.llEndDate.setOnClickListener(view -> {
            if (binding.editHistorytoDate != null)
                binding.editHistorytoDate.performClick();
        });

        binding.llEndTime.setOnClickListener(view -> {
            if (binding.editHistorytoTime != null)
                binding.editHistorytoTime.performClick();
        });

        // Each check below shows a toast and returns before the confirmation dialog, so nothing is
        // sent while any check fails.
        binding.okbtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(ModifyEmpTimeCardDetailActivity.this);

            // With a later entry, the from date/time must not pass that entry's clock-in: if it
            // clocks in at 10:00 AM, a from time of 10:30 AM the same day is rejected; a clock-in
            // that cannot be converted gives 0 and skips the check.
            if (postHistory != null) {
                fromtime = binding.editHistoryfromTime.getText().toString();
                long firsttimestamp = 0, sectimestamp = 0;
                firsttimestamp = ConstantData.getDateTimeToMillis(application.getDateFormat(), postHistory.getClock_in_date() + " " + postHistory.getClock_in_time());
                sectimestamp = ConstantData.getDateTimeToMillis(application.getDateFormat(), binding.editHistoryfromDate.getText().toString() + " " + fromtime);

                if (firsttimestamp != 0 && sectimestamp > firsttimestamp) {
                    ContractorApplication.showToast(ModifyEmpTimeCardDetailActivity.this, "From date/time can't be greater than " + postHistory.getClock_in_date() + " " + postHistory.getClock_in_time(), true);
                    return;
                }

            }

            // With an earlier entry, the to date/time must not fall before that entry's clock-in;
            // a to value that cannot be converted gives 0 and skips the check.
            if (preHistory != null) {
                totime = binding.editHistorytoTime.getText().toString();
                long firsttimestamp = 0, sectimestamp = 0;
                firsttimestamp = ConstantData.getDateTimeToMillis(application.getDateFormat(), preHistory.getClock_in_date() + " " + preHistory.getClock_in_time());
                sectimestamp = ConstantData.getDateTimeToMillis(application.getDateFormat(), binding.editHistorytoDate.getText().toString() + " " + totime);

                if (sectimestamp != 0 && sectimestamp < firsttimestamp) {
                    ContractorApplication.showToast(ModifyEmpTimeCardDetailActivity.this, "From date/time can't be smaller than " + preHistory.getClock_in_date() + " " + preHistory.getClock_in_time(), true);
                    return;
                }

            }

            // Without an earlier entry, the from date/time is capped by postHistory's clock-in
            // when present, or else by this entry's own original clock-in, so a first entry can
            // only be moved earlier.
            if (preHistory == null) {
                long firsttimestamp = 0, sectimestamp = 0;
                String errorMsg = "";
                if (postHistory == null) {
                    firsttimestamp = ConstantData.getDateTimeToMillis(application.getDateFormat(), history.getClock_in_date() + " " + history.getClock_in_time());
                    errorMsg = "From date/time can't be greater than " + history.getClock_in_date() + " " + history.getClock_in_time();

                } else {
                    errorMsg = "From date/time can't be greater than " + postHistory.getClock_in_date() + " " + postHistory.getClock_in_time();
                    firsttimestamp = ConstantData.getDateTimeToMillis(application.getDateFormat(), postHistory.getClock_in_date() + " " + postHistory.getClock_in_time());
                }
                sectimestamp = ConstantData.getDateTimeToMillis(application.getDateFormat(), binding.editHistoryfromDate.getText().toString() + " " + binding.editHistoryfromTime.getText().toString());

                if (firsttimestamp != 0 && firsttimestamp < sectimestamp) {
                    ContractorApplication.showToast(ModifyEmpTimeCardDetailActivity.this, errorMsg, true);
                    return;
                }

            } else if (postHistory == null) {
                long firsttimestamp = 0, sectimestamp = 0;
                firsttimestamp = ConstantData.getDateTimeToMillis(application.getDateFormat(), preHistory.getClock_in_date() + " " + preHistory.getClock_in_time());
                String errorMsg = "From date/time can't be smaller than " + preHistory.getClock_in_date() + " " + preHistory.getClock_in_time();
                sectimestamp = ConstantData.getDateTimeToMillis(application.getDateFormat(), binding.editHistorytoDate.getText().toString() + " " + binding.editHistorytoTime.getText().toString());

                if (sectimestamp != 0 && firsttimestamp > sectimestamp) {
                    ContractorApplication.showToast(ModifyEmpTimeCardDetailActivity.this, errorMsg, true);
                    return;
                }

            }

            // For the last entry, whichever end is visible, the to block if shown and the from
            // block otherwise, must not be later than now; the message shows the current date in
            // the app format and the time as hh:mm a.
            if (timeCardData != null) {
                if (postHistory == null) {
                    long endingTimecard = 0;
                    if (binding.toDateMainLayout.getVisibility() == View.VISIBLE) {
                        endingTimecard = ConstantData.getDateTimeToMillis(application.getDateFormat(), (binding.editHistorytoDate.getText().toString() + " " + binding.editHistorytoTime.getText().toString()));
                    } else {
                        endingTimecard = ConstantData.getDateTimeToMillis(application.getDateFormat(), (binding.editHistoryfromDate.getText().toString() + " " + binding.editHistoryfromTime.getText().toString()));
                    }
                    long currentTime = new Date().getTime();
                    if (currentTime < endingTimecard) {
                        ContractorApplication.showToast(ModifyEmpTimeCardDetailActivity.this, "From date/time can't be greater than " + new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime()) + " " + new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime()), true);
                        return;
                    }
                }
            }


            // Only "Yes" proceeds; "No" closes the dialog and leaves all fields as edited.
            AlertDialog.Builder builder = new AlertDialog.Builder(ModifyEmpTimeCardDetailActivity.this, R.style.MyAlertDialogStyle);
            builder.setTitle("Time Card");
            builder.setMessage("Are you sure you want to modify timecard detail?");
            builder.setNegativeButton("No", null);
            builder.setPositiveButton("Yes", (dialogInterface, which) -> {
                dialogInterface.dismiss();
                // The string fields are refreshed from the fields here, so whatever earlier code
                // left in them does not reach the server; dates are converted from the app's date
                // format with ConstantData.convvertDateTommddyyyy.
                totime = binding.editHistorytoTime.getText().toString();
                todate = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.editHistorytoDate.getText().toString());
                fromtime = binding.editHistoryfromTime.getText().toString();
                fromdate = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.editHistoryfromDate.getText().toString());

                notes = getText(binding.editNote);


                modifyTimeCard(history);
            });
            builder.show();


        });
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the default back handling closes the screen.
        hideSoftKeyboard(this);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers report a choice with result code 10; a chosen project arrives through the
        // intent map under "project_data" but still needs a non-null data intent, while a cost
        // code arrives as the serializable extra "data".
        switch (requestCode) {
            case 200:
                if (resultCode == 10) {
                    if (data != null) {
                        if (application.getIntentMap().containsKey("project_data")) {
                            ProjectData sel_Project = (ProjectData) application.getIntentMap().get("project_data");
                            binding.txtModifyProject.setText(sel_Project.getProject_name());
                            binding.txtModifyProject.setTag(sel_Project);
                        }
                    }
                }
                break;
            case 300:
                if (resultCode == 10) {
                    if (data != null) {
                        if (data.hasExtra("data")) {
                            CodeCostData codeCostData = (CodeCostData) data.getSerializableExtra("data");
                            // A returned cost code with an empty id is shown as "Unassigned" with
                            // a null tag, matching how initViews handles an entry without a cost
                            // code.
                            if (checkIdIsEmpty(codeCostData.getCode_id())) {
                                binding.txtModifyCostCode.setText("Unassigned");
                                binding.txtModifyCostCode.setTag(null);
                            } else {
                                binding.txtModifyCostCode.setText(getCostCodeTimeCardName(codeCostData));
                                binding.txtModifyCostCode.setTag(codeCostData);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Project and cost code ids come from the view tags; a missing or wrongly typed tag throws, is
     * logged, and leaves that id as "0".
     */
    public void modifyTimeCard(History history) {
        String projectId = "0";
        String costCodeId = "0";
        try {
            ProjectData projectData = (ProjectData) binding.txtModifyProject.getTag();
            projectId = projectData.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            CodeCostData codeCostData = (CodeCostData) binding.txtModifyCostCode.getTag();
            costCodeId = codeCostData.getCode_id();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Sends the card id, this entry's detail id, the times, dates, project, cost code and note
        // gathered by the confirm handler.
        CommonApisCalls.modifyTimeCardHistory(this, true, timeCardData.getTimecard_id(), history.getDetail_id(), fromtime, totime, fromdate, todate, projectId, costCodeId, notes, new CommonApisCalls.DefaultErrorResponseListener() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject admin = new JSONObject(success);
                    showToast(admin.getString("message"));
                    if (admin.getString("success").equals("1")) {
                        Intent intent = new Intent();
                        intent.putExtra("action", "refresh");
                        intent.putExtra("time_card_id", timeCardData.getTimecard_id());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }

}
