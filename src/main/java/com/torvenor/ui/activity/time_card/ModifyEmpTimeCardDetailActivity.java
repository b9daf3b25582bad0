/*
 * Edits one clock entry of a time card: its start and end dates and times, project, cost code,
 * service ticket and note, then sends the change to the server. onCreate takes the time card, the
 * entry and two optional neighbouring entries from the application's intent map, fills the form in
 * initViews and wires handlers in setListener. The date pickers and the OK handler use the
 * neighbours and the current time as bounds. Project, cost code and service ticket are chosen in
 * screens started for result, and onActivityResult stores each choice as a view tag. After
 * confirmation, modifyTimeCard reads those tags and calls CommonApisCalls.modifyTimeCardHistory,
 * finishing with RESULT_OK on success.
 */
package com.torvenor.ui.activity.time_card;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.ModifyDialogEmpTimecardBinding;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.History;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.TimeCardData;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManager;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog;
import com.torvenor.ui.popups.dialog_activity.ServiceTicketDialog;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomTimePickerDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.json.JSONObject;

public class ModifyEmpTimeCardDetailActivity extends BaseActivity {
    ModifyDialogEmpTimecardBinding binding;
    /**
     * Created in initViews from the application's date format; every date field is parsed and
     * formatted with it, so the text in those fields must keep that format.
     */
    private SimpleDateFormat dateFormatter;
    LanguageHelper languageHelper;
    CustomDatePickerDialog editHistoryfromdatedialog, editHistorytodatedialog;
    TimeCardData timeCardData;
    /**
     * history is the entry being edited. preHistory supplies lower bounds (picker minimum dates
     * and earliest allowed times) and postHistory supplies upper bounds; either may be null.
     */
    History history, preHistory, postHistory;
    /**
     * These are the values sent by modifyTimeCard. The confirm handler reloads all five from the
     * form just before that call.
     */
    String fromtime, totime, fromdate, todate, notes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModifyDialogEmpTimecardBinding.inflate(getLayoutInflater());
        View mView = binding.getRoot();
        setContentView(mView);
        // Objects are passed between screens through the application's shared intent map rather
        // than intent extras; the casts assume the stored values have these types.
        if (application.getIntentMap().containsKey("time_cards")) {
            timeCardData = (TimeCardData) application.getIntentMap().get("time_cards");
        }
        if (application.getIntentMap().containsKey("history")) {
            history = (History) application.getIntentMap().get("history");
        }
        // Both are needed: initViews and every handler read history, and modifyTimeCard reads the
        // time card id, so the screen closes before any view is filled.
        if (timeCardData == null || history == null) {
            finish();
            return;
        }
        if (application.getIntentMap().containsKey("preHistory")) {
            preHistory = (History) application.getIntentMap().get("preHistory");
        }
        if (application.getIntentMap().containsKey("postHistory")) {
            postHistory = (History) application.getIntentMap().get("postHistory");
        }
        // Must exist before initViews, which uses it for the title and the note hint.
        languageHelper = new LanguageHelper(ModifyEmpTimeCardDetailActivity.this, ModifyEmpTimeCardDetailActivity.this.getClass());
        initViews();
        setListener();
    }

    private void initViews() {
        // Hidden first, so the service ticket row stays hidden if reading the settings throws or
        // the flag is anything other than "1".
        binding.llModifySt.setVisibility(View.GONE);
        // Any exception while reading settings is printed and ignored, leaving the
        // cost-code-required marker in its layout default.
        try {
            if (SettingsManagerKt.userSettings(this).getAllow_service_ticket_in_timecard().equalsIgnoreCase("1")) {
                binding.llModifySt.setVisibility(View.VISIBLE);
            }
            if (SettingsManagerKt.userSettings(ModifyEmpTimeCardDetailActivity.this).getRequire_timecard_cost_code().equalsIgnoreCase("1")) {
                binding.costCodeRequired.setVisibility(View.VISIBLE);
            } else {
                binding.costCodeRequired.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String titleText = languageHelper.getStringFromString("Time Card Detail");
        binding.messageTitleIs.setText(titleText);
        binding.inputActivityNote.setHint(languageHelper.getStringFromString("Activity Note"));
        binding.cancelbtn.setOnClickListener(view -> onBackPressed());
        binding.editHistoryfromTime.setText(history.getClock_in_time());
        binding.editHistorytoTime.setText(history.getClock_out_time());
        binding.editHistoryfromDate.setText(history.getClock_in_date());
        binding.editHistorytoDate.setText(history.getClock_out_date());
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        // Stop and break entries hide and disable the note, but the field still gets history's
        // notes at the end of this method, and those are what the confirm handler sends.
        if (history.getAction_taken().equalsIgnoreCase("stop") || history.getAction_taken().equalsIgnoreCase("break")) {
            binding.llNotes.setVisibility(View.GONE);
            binding.editNote.setEnabled(false);
        } else {
            binding.llNotes.setVisibility(View.VISIBLE);
            binding.editNote.setEnabled(true);
        }
        // Chooses the visible date rows. start shows only the start row; stop shows only the end
        // row; any other action with an empty clock-out time shows only the start row; anything
        // else shows both. For example, a break entry whose clock-out time is "" shows only the
        // start row.
        if (history.getAction_taken().equalsIgnoreCase("start")) {
            binding.fromDateMainLayout.setVisibility(View.VISIBLE);
            binding.toDateMainLayout.setVisibility(View.GONE);
            // Replaced by the assignments right after this chain, and again from the fields on
            // confirm.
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
        // Seeds from history; the confirm handler reloads all four from the visible fields before
        // modifyTimeCard runs, so the sent values come from the form.
        totime = history.getClock_in_time();
        fromtime = history.getClock_out_time();
        todate = history.getClock_in_date();
        fromdate = history.getClock_out_date();
        // The project tag is built from history so the pickers and modifyTimeCard can read a
        // project id even if the user never opens the project picker.
        ProjectData projectData = new ProjectData();
        projectData.setId(history.getProject_id());
        projectData.setProject_name(history.getProject_name());
        binding.txtModifyProject.setText(history.getProject_name());
        binding.txtModifyProject.setTag(projectData);
        // With a ticket id, a ServiceTicketsData tag holding id and title is stored. Otherwise the
        // tag is null and the label reads Unassigned, and modifyTimeCard turns the null tag into
        // id "0".
        if (!checkIdIsEmpty(history.getService_ticket_id())) {
            ServiceTicketsData stData = new ServiceTicketsData();
            stData.setService_ticket_id(history.getService_ticket_id());
            stData.setTitle(history.getService_ticket());
            binding.txtModifyST.setText(BaseActivity.getSTTimeCardName(stData));
            binding.txtModifyST.setTag(stData);
        } else {
            binding.txtModifyST.setTag(null);
            binding.txtModifyST.setText("Unassigned");
        }
        // Same pattern for the cost code: a null tag with Unassigned, or a CodeCostData tag
        // carrying id, name and CSI code, which getCostCodeTimeCardName uses to build the label.
        if (checkIdIsEmpty(history.getCost_code_id())) {
            binding.txtModifyCostCode.setTag(null);
            binding.txtModifyCostCode.setText("Unassigned");
        } else {
            CodeCostData costData = new CodeCostData();
            costData.setCode_id(history.getCost_code_id());
            costData.setCsi_name(history.getCost_code_name());
            costData.setCsi_code(history.getCost_code_csi_code());
            binding.txtModifyCostCode.setText(BaseActivity.getCostCodeTimeCardName(costData));
            binding.txtModifyCostCode.setTag(costData);
        }
        binding.editNote.setText(history.getNotes());
    }

    private void setListener() {
        // The arrow icon just forwards the tap to the ticket label.
        binding.ivArrowSt.setOnClickListener(v -> binding.txtModifyST.performClick());
        binding.txtModifyST.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(ModifyEmpTimeCardDetailActivity.this);
            Intent intent = new Intent(ModifyEmpTimeCardDetailActivity.this, ServiceTicketDialog.class);
            // Stays empty when the project tag is not a ProjectData.
            String projectId = "";
            try {
                if (binding.txtModifyProject.getTag() instanceof ProjectData) {
                    projectId = ((ProjectData) binding.txtModifyProject.getTag()).getId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only pass numeric project ids
            projectId = projectId.isEmpty() ? projectId : projectId.matches("\\d+") ? projectId : "";
            intent.putExtra("whichScreen", "timeCard_dashbord");
            intent.putExtra("project_id", projectId);
            // Request code 400 is handled in onActivityResult, where the chosen ticket is read
            // from the application's model type map rather than from the returned intent.
            startActivityForResult(intent, 400);
        });
        binding.txtModifyProject.setOnClickListener(view -> {
            Intent intent = new Intent(ModifyEmpTimeCardDetailActivity.this, ProjectSelectionDialog.class);
            // The current project label is passed as project_key; requireNonNull throws if the
            // label has no text object.
            intent.putExtra("project_key", Objects.requireNonNull(binding.txtModifyProject.getText()).toString());
            intent.putExtra("whichScreen", "timeCard_modify");
            try {
                // If the project modules cannot be read, this extra is simply left off.
                intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getTime_cards());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Request code 200; the chosen project comes back through the intent map under
            // project_data.
            startActivityForResult(intent, 200);
        });
        binding.txtModifyCostCode.setOnClickListener(view -> {
            Intent intent = new Intent(ModifyEmpTimeCardDetailActivity.this, CostCodeDialog.class);
            String projectId = "";
            // Defaults to "0" when no cost code is tagged, so the dialog is always given a checked
            // id.
            String costCodeId = "0";
            try {
                try {
                    if (binding.txtModifyProject.getTag() instanceof ProjectData) {
                        projectId = ((ProjectData) binding.txtModifyProject.getTag()).getId();
                    }
                    if (binding.txtModifyCostCode.getTag() != null && binding.txtModifyCostCode.getTag() instanceof CodeCostData) {
                        costCodeId = ((CodeCostData) binding.txtModifyCostCode.getTag()).getCode_id();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("project_id", projectId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("cost_code_id_checked", costCodeId);
            intent.putExtra("whichScreen", "timeCard_modify");
            // Request code 300; the chosen cost code comes back as the serializable extra data.
            startActivityForResult(intent, 300);
        });
        binding.editHistoryfromDate.setOnClickListener(view -> {
            // The picker opens on the date in the start field, or on today if that text does not
            // parse.
            Calendar now = CustomCalendar.getInstance();
            Date convertedDate = null;
            try {
                convertedDate = dateFormatter.parse(binding.editHistoryfromDate.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (convertedDate != null) {
                now.setTime(convertedDate);
            }
            // The chosen start date is clamped to the end date when one is shown. With an end date
            // of 03/10, picking 03/12 puts 03/10 in the field. dateCalendar keeps the current time
            // of day while the parsed end date is at midnight, so picking the end date itself
            // takes the else branch and formats that same date.
            editHistoryfromdatedialog = new CustomDatePickerDialog(ModifyEmpTimeCardDetailActivity.this, (view1, year, monthOfYear, dayOfMonth) -> {
                Calendar dateCalendar = CustomCalendar.getInstance();
                dateCalendar.set(year, monthOfYear, dayOfMonth);
                if (!binding.editHistorytoDate.getText().toString().trim().equalsIgnoreCase("")) {
                    Date toDate = new Date();
                    try {
                        toDate = dateFormatter.parse(binding.editHistorytoDate.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Calendar todateCalendar = CustomCalendar.getInstance();
                    todateCalendar.setTime(toDate);
                    long totime = todateCalendar.getTime().getTime();
                    long fromtimes = dateCalendar.getTime().getTime();
                    // Start date may not be after the end date
                    if (fromtimes <= totime) {
                        binding.editHistoryfromDate.setText(dateFormatter.format(dateCalendar.getTime()));
                    } else {
                        binding.editHistoryfromDate.setText(dateFormatter.format(totime));
                    }
                } else {
                    binding.editHistoryfromDate.setText(dateFormatter.format(dateCalendar.getTime()));
                }
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            // The earliest selectable start date is preHistory's clock-out date.
            if (preHistory != null) {
                try {
                    long preHistoryStartDateTime = dateFormatter.parse(preHistory.getClock_out_date()).getTime();
                    editHistoryfromdatedialog.getDatePicker().setMinDate(preHistoryStartDateTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Holds the upper bound: postHistory's clock-in date, or the current moment when there
            // is no postHistory.
            long postHistoryatedate = 0;
            if (postHistory != null) {
                try {
                    postHistoryatedate = dateFormatter.parse(postHistory.getClock_in_date()).getTime();
                    editHistoryfromdatedialog.getDatePicker().setMaxDate(postHistoryatedate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (postHistory == null) {
                postHistoryatedate = new Date().getTime();
                editHistoryfromdatedialog.getDatePicker().setMaxDate(postHistoryatedate);
            }
            // A filled end date replaces that upper bound unless it equals it exactly. With no
            // postHistory the bound is the current moment, while a parsed end date sits at
            // midnight, so the end date is nearly always the one that wins.
            if (!binding.editHistorytoDate.getText().toString().equalsIgnoreCase("")) {
                try {
                    long dotDateMaxDatelong = dateFormatter.parse(binding.editHistorytoDate.getText().toString()).getTime();
                    if (postHistoryatedate != dotDateMaxDatelong) {
                        editHistoryfromdatedialog.getDatePicker().setMaxDate(dotDateMaxDatelong);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            editHistoryfromdatedialog.show();
        });
        binding.editHistorytoDate.setOnClickListener(view -> {
            // With a start date present, the end picker opens on the current end date and cannot
            // go before the start date.
            if (!binding.editHistoryfromDate.getText().toString().equalsIgnoreCase("")) {
                Date convertedDate;
                Calendar now = CustomCalendar.getInstance();
                long fromdatelong = 0;
                try {
                    String fromdateString = binding.editHistoryfromDate.getText().toString();
                    convertedDate = null;
                    try {
                        convertedDate = dateFormatter.parse(fromdateString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Calendar fromdateCalendar = CustomCalendar.getInstance();
                    // If the start date does not parse, setTime(null) throws. The outer catch
                    // leaves fromdatelong at 0, so no minimum is set here, and the picker opens on
                    // today.
                    fromdateCalendar.setTime(convertedDate);
                    fromdatelong = fromdateCalendar.getTime().getTime();
                    String doDateString = binding.editHistorytoDate.getText().toString();
                    // Falls back to today if the end date text does not parse.
                    convertedDate = new Date();
                    try {
                        convertedDate = dateFormatter.parse(doDateString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    now.setTime(convertedDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editHistorytodatedialog = new CustomDatePickerDialog(ModifyEmpTimeCardDetailActivity.this, (view1, year, monthOfYear, dayOfMonth) -> {
                    Calendar dateCalendar = CustomCalendar.getInstance();
                    dateCalendar.set(year, monthOfYear, dayOfMonth);
                    binding.editHistorytoDate.setText(dateFormatter.format(dateCalendar.getTime()));
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                if (fromdatelong != 0) {
                    editHistorytodatedialog.getDatePicker().setMinDate(fromdatelong);
                }
                editHistorytodatedialog.show();
            } else {
                Calendar now = CustomCalendar.getInstance();
                editHistorytodatedialog = new CustomDatePickerDialog(ModifyEmpTimeCardDetailActivity.this, (view1, year, monthOfYear, dayOfMonth) -> {
                    Calendar dateCalendar = CustomCalendar.getInstance();
                    dateCalendar.set(year, monthOfYear, dayOfMonth);
                    binding.editHistorytoDate.setText(dateFormatter.format(dateCalendar.getTime()));
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                editHistorytodatedialog.show();
            }
            // These bounds are applied after show(), directly to the open dialog's DatePicker.
            long postHistoryatedate = 0;
            // Without preHistory, the minimum is the entry's own original clock-out date.
            if (preHistory == null) {
                try {
                    postHistoryatedate = dateFormatter.parse(history.getClock_out_date()).getTime();
                    editHistorytodatedialog.getDatePicker().setMinDate(postHistoryatedate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // With preHistory, the minimum is preHistory's clock-in date. Only an entry that is
            // not start or stop and has a clock-out time uses preHistory's clock-out date instead.
            // The chain mirrors the layout choice in initViews.
            if (preHistory != null) {
                try {
                    if (history.getAction_taken().equalsIgnoreCase("start")) {
                        postHistoryatedate = dateFormatter.parse(preHistory.getClock_in_date()).getTime();
                    } else if (history.getAction_taken().equalsIgnoreCase("stop")) {
                        postHistoryatedate = dateFormatter.parse(preHistory.getClock_in_date()).getTime();
                    } else if (history.getClock_out_time().equalsIgnoreCase("")) {
                        postHistoryatedate = dateFormatter.parse(preHistory.getClock_in_date()).getTime();
                    } else postHistoryatedate = dateFormatter.parse(preHistory.getClock_out_date()).getTime();
                    editHistorytodatedialog.getDatePicker().setMinDate(postHistoryatedate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The latest selectable end date is postHistory's clock-in date, or now when there is
            // no postHistory.
            if (postHistory != null) {
                try {
                    long chechoutdate_time = dateFormatter.parse(postHistory.getClock_in_date()).getTime();
                    editHistorytodatedialog.getDatePicker().setMaxDate(chechoutdate_time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (postHistory == null) {
                long dotDateMaxDatelong = new Date().getTime();
                editHistorytodatedialog.getDatePicker().setMaxDate(dotDateMaxDatelong);
            }
            // The start date replaces the lower bound whenever it differs from the bound set above.
            if (!binding.editHistoryfromDate.getText().toString().equalsIgnoreCase("")) {
                try {
                    long dotDateMaxDatelong = dateFormatter.parse(binding.editHistoryfromDate.getText().toString()).getTime();
                    if (postHistoryatedate != dotDateMaxDatelong) {
                        editHistorytodatedialog.getDatePicker().setMinDate(dotDateMaxDatelong);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        binding.editHistoryfromTime.setOnClickListener(v -> {
            int yourHour, yourMinute;
            Calendar calendar = CustomCalendar.getInstance();
            // The picker starts from the field's time, parsed by ConstantData.getTimeToDate, or
            // from the current time when the field is empty.
            if (!checkIsEmpty(binding.editHistoryfromTime)) {
                Date date = ConstantData.getTimeToDate(BaseActivity.getText(binding.editHistoryfromTime));
                calendar.setTime(date);
            }
            yourHour = calendar.get(Calendar.HOUR_OF_DAY);
            yourMinute = calendar.get(Calendar.MINUTE);
            // Converts the picker's 24-hour value to a zero-padded 12-hour string: 0:05 gives
            // 12:05 AM, 9:45 gives 09:45 AM, 12:30 gives 12:30 PM and 15:07 gives 03:07 PM.
            CustomTimePickerDialog datePickerDialog = new CustomTimePickerDialog(ModifyEmpTimeCardDetailActivity.this, (view12, hourOfDay, minute1) -> {
                String minute11 = "";
                String aMorPM = "PM";
                if (hourOfDay > 12) {
                    hourOfDay -= 12;
                } else if (hourOfDay == 0) {
                    hourOfDay += 12;
                    aMorPM = "AM";
                } else if (hourOfDay == 12) {
                    aMorPM = "PM";
                } else aMorPM = "AM";
                if (minute1 < 10) {
                    minute11 = "0" + minute1;
                } else {
                    minute11 = "" + minute1;
                }
                String hourStr = String.valueOf(hourOfDay);
                binding.editHistoryfromTime.setText((hourOfDay < 10 ? ("0" + hourOfDay) : hourStr) + ":" + minute11 + " " + aMorPM);
                // Kept equal to the field text; the confirm handler reads the field again anyway.
                fromtime = (hourOfDay < 10 ? ("0" + hourOfDay) : hourStr) + ":" + minute11 + " " + aMorPM;
            }, yourHour, yourMinute, false);
            // Cancel or dismiss clears the inherited isBaseOpen flag.
            datePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
            datePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
            datePickerDialog.setTitle("Select Time");
            datePickerDialog.show();
        });
        // Same as the start-time handler, but writes to the end field and totime.
        binding.editHistorytoTime.setOnClickListener(v -> {
            int yourHour, yourMinute;
            Calendar calendar = CustomCalendar.getInstance();
            if (!checkIsEmpty(binding.editHistorytoTime)) {
                Date date = ConstantData.getTimeToDate(BaseActivity.getText(binding.editHistorytoTime));
                calendar.setTime(date);
            }
            yourHour = calendar.get(Calendar.HOUR_OF_DAY);
            yourMinute = calendar.get(Calendar.MINUTE);
            CustomTimePickerDialog datePickerDialog = new CustomTimePickerDialog(ModifyEmpTimeCardDetailActivity.this, (view13, hourOfDay, minute12) -> {
                String minute12s = "";
                String aMorPM = "PM";
                if (hourOfDay > 12) {
                    hourOfDay -= 12;
                } else if (hourOfDay == 0) {
                    hourOfDay += 12;
                    aMorPM = "AM";
                } else if (hourOfDay == 12) {
                    aMorPM = "PM";
                } else aMorPM = "AM";
                if (minute12 < 10) {
                    minute12s = "0" + minute12;
                } else {
                    minute12s = "" + minute12;
                }
                String hourStr = String.valueOf(hourOfDay);
                binding.editHistorytoTime.setText((hourOfDay < 10 ? ("0" + hourOfDay) : hourStr) + ":" + minute12s + " " + aMorPM);
                totime = (hourOfDay < 10 ? ("0" + hourOfDay) : hourStr) + ":" + minute12s + " " + aMorPM;
            }, yourHour, yourMinute, false);
            datePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
            datePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
            datePickerDialog.setTitle("Select Time");
            datePickerDialog.show();
        });
        // The row containers forward taps to the fields inside them, so tapping anywhere on a row
        // opens its picker.
        binding.llStartDate.setOnClickListener(v -> {
            if (binding.editHistoryfromDate != null) {
                binding.editHistoryfromDate.performClick();
            }
        });
        binding.llStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.editHistoryfromTime != null) {
                    binding.editHistoryfromTime.performClick();
                }
            }
        });
        binding.llEndDate.setOnClickListener(v -> {
            if (binding.editHistorytoDate != null) {
                binding.editHistorytoDate.performClick();
            }
        });
        binding.llEndTime.setOnClickListener(v -> {
            if (binding.editHistorytoTime != null) {
                binding.editHistorytoTime.performClick();
            }
        });
        // The checks run in order, and the first failure shows a toast and returns without saving.
        // Times are turned into millis with ConstantData.getDateTimeToMillis and the app's date
        // format. A check that tests a value for non-zero is skipped when getDateTimeToMillis
        // returns 0.
        binding.okbtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            long first;
            long second;
            long third;
            // With postHistory, the new start may not be later than postHistory's clock-in. If
            // that clock-in is 03/10 09:00 AM, a start of 03/10 09:30 AM is rejected.
            if (postHistory != null) {
                fromtime = binding.editHistoryfromTime.getText().toString();
                first = ConstantData.getDateTimeToMillis(application.getDateFormat(), postHistory.getClock_in_date() + " " + postHistory.getClock_in_time());
                second = ConstantData.getDateTimeToMillis(application.getDateFormat(), binding.editHistoryfromDate.getText().toString() + " " + fromtime);
                if (first != 0 && second > first) {
                    ContractorApplication.showToast(ModifyEmpTimeCardDetailActivity.this, "Start date/time should be less than or equal to " + postHistory.getClock_in_date() + " " + postHistory.getClock_in_time(), true);
                    return;
                }
            }
            // With preHistory, the end is checked against postHistory's clock-out when there is
            // one. Both the new end and the new start must then be no earlier than preHistory's
            // clock-in.
            if (preHistory != null) {
                totime = binding.editHistorytoTime.getText().toString();
                first = ConstantData.getDateTimeToMillis(application.getDateFormat(), preHistory.getClock_in_date() + " " + preHistory.getClock_in_time());
                second = ConstantData.getDateTimeToMillis(application.getDateFormat(), binding.editHistorytoDate.getText().toString() + " " + totime);
                if (postHistory != null) {
                    third = ConstantData.getDateTimeToMillis(application.getDateFormat(), postHistory.getClock_out_date() + " " + postHistory.getClock_out_time());
                    if (third != 0 && second > third) {
                        ContractorApplication.showToast(ModifyEmpTimeCardDetailActivity.this, "End date/time should be less than or equal to " + postHistory.getClock_in_date() + " " + postHistory.getClock_in_time(), true);
                        return;
                    }
                }
                if (second != 0 && second < first) {
                    ContractorApplication.showToast(ModifyEmpTimeCardDetailActivity.this, "End date should not be greater than current date/time.", true);
                    return;
                }
                fromtime = binding.editHistoryfromTime.getText().toString();
                second = ConstantData.getDateTimeToMillis(application.getDateFormat(), binding.editHistoryfromDate.getText().toString() + " " + fromtime);
                first = ConstantData.getDateTimeToMillis(application.getDateFormat(), preHistory.getClock_in_date() + " " + preHistory.getClock_in_time());
                if (second != 0 && second < first) {
                    ContractorApplication.showToast(ModifyEmpTimeCardDetailActivity.this, "Start date should not be greater than current date/time.", true);
                    return;
                }
            }
            // Without preHistory, the new start is compared with postHistory's clock-in, or, when
            // there is no postHistory, with the entry's own original clock-in, and a later start
            // is rejected. With an original clock-in of 08:00 AM, 08:15 AM fails and 07:45 AM
            // passes.
            if (preHistory == null) {
                String msg;
                if (postHistory == null) {
                    first = ConstantData.getDateTimeToMillis(application.getDateFormat(), history.getClock_in_date() + " " + history.getClock_in_time());
                    msg = "Start date/time should be less than  " + history.getClock_in_date() + " " + history.getClock_in_time();
                } else {
                    msg = "End date/time should be greater than or equal to " + postHistory.getClock_in_date() + " " + postHistory.getClock_in_time();
                    first = ConstantData.getDateTimeToMillis(application.getDateFormat(), postHistory.getClock_in_date() + " " + postHistory.getClock_in_time());
                }
                second = ConstantData.getDateTimeToMillis(application.getDateFormat(), binding.editHistoryfromDate.getText().toString() + " " + binding.editHistoryfromTime.getText().toString());
                if (first != 0 && first < second) {
                    ContractorApplication.showToast(ModifyEmpTimeCardDetailActivity.this, msg, true);
                    return;
                }
            } else if (postHistory == null) {
                String msg;
                first = ConstantData.getDateTimeToMillis(application.getDateFormat(), preHistory.getClock_in_date() + " " + preHistory.getClock_in_time());
                msg = "End date/time should be greater than or equal to " + preHistory.getClock_in_date() + " " + preHistory.getClock_in_time();
                second = ConstantData.getDateTimeToMillis(application.getDateFormat(), binding.editHistorytoDate.getText().toString() + " " + binding.editHistorytoTime.getText().toString());
                if (second != 0 && first > second) {
                    ContractorApplication.showToast(ModifyEmpTimeCardDetailActivity.this, msg, true);
                    return;
                }
            }

            // A project label is required; the picker result sets it, and initViews seeds it from
            // history.
            if (checkIsEmpty(binding.txtModifyProject.getText().toString())) {
                ContractorApplication.showToast(ModifyEmpTimeCardDetailActivity.this, "Please select project", true);
                return;
            }
            // With no postHistory, the last visible moment (the end if the end row is shown,
            // otherwise the start) may not be in the future.
            if (timeCardData != null && postHistory == null) {
                if (binding.toDateMainLayout.getVisibility() == View.VISIBLE) {
                    first = ConstantData.getDateTimeToMillis(application.getDateFormat(), binding.editHistorytoDate.getText().toString() + " " + binding.editHistorytoTime.getText().toString());
                } else {
                    first = ConstantData.getDateTimeToMillis(application.getDateFormat(), binding.editHistoryfromDate.getText().toString() + " " + binding.editHistoryfromTime.getText().toString());
                }
                if (new Date().getTime() < first) {
                    String currentTime = new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());
                    String startTime = new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());
                    ContractorApplication.showToast(ModifyEmpTimeCardDetailActivity.this, "End date/time should be less than current date/time.", true);
                    return;
                }
            }
            // Nothing is sent unless the user taps Yes; No just closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            builder.setTitle("Time Card");
            builder.setMessage("Are you sure you want to modify Time Card detail?");
            builder.setNegativeButton("No", null);
            builder.setPositiveButton("Yes", (dialog, which) -> {
                dialog.dismiss();
                // All five values are reloaded from the form here. Dates are converted from the
                // app's format by ConstantData.convvertDateTommddyyyy before sending. Hidden rows
                // still contribute whatever text their fields hold.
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

    /**
     * The cancel button routes here too, so the keyboard is hidden before the screen closes.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                if (resultCode == 10) {
                    String project_id = "";
                    if (binding.txtModifyProject.getTag() instanceof ProjectData) {
                        project_id = ((ProjectData) binding.txtModifyProject.getTag()).getId();
                    }
                    ProjectData projectData;
                    // The project comes from the intent map, though a non-null data intent is
                    // still required. Only the project label and tag change; the cost code and
                    // ticket tags are kept.
                    if (data != null && application.getIntentMap().containsKey("project_data")) {
                        projectData = (ProjectData) application.getIntentMap().get("project_data");
                        if (projectData != null) {
                            project_id = projectData.getId();
                            binding.txtModifyProject.setText(projectData.getProject_name());
                            binding.txtModifyProject.setTag(projectData);
                        }
                    }
                }
                break;
            case 300:
                if (resultCode == 10 && data != null && data.hasExtra("data")) {
                    // An empty id from the cost code picker resets to Unassigned with a null tag,
                    // which modifyTimeCard sends as "0".
                    CodeCostData costData = (CodeCostData) data.getSerializableExtra("data");
                    if (BaseActivity.checkIdIsEmpty(costData.getCode_id())) {
                        binding.txtModifyCostCode.setText("Unassigned");
                        binding.txtModifyCostCode.setTag(null);
                    } else {
                        binding.txtModifyCostCode.setText(BaseActivity.getCostCodeTimeCardName(costData));
                        binding.txtModifyCostCode.setTag(costData);
                    }
                }
                break;
            case 400:
                ServiceTicketsData stData;
                // The ticket is read from the model type map and removed right away, so a later
                // result cannot reuse a stale entry.
                if (resultCode == 10 && application.getModelTypeMap().get("service_tickets") instanceof ServiceTicketsData) {
                    stData = (ServiceTicketsData) application.getModelTypeMap().get("service_tickets");
                    application.getModelTypeMap().remove("service_tickets");
                    if (stData != null) {
                        // The label is set first, then replaced with Unassigned and a null tag
                        // when the ticket id is empty.
                        String text = BaseActivity.getSTTimeCardName(stData);
                        binding.txtModifyST.setText(text);
                        if (checkIdIsEmpty(stData.getService_ticket_id())) {
                            binding.txtModifyST.setTag(null);
                            binding.txtModifyST.setText("Unassigned");
                        } else {
                            binding.txtModifyST.setTag(stData);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Each id is read from its view tag. A null tag throws on the method call and a wrong type
     * throws on the cast, and either way the catch sends "0". An Unassigned cost code therefore
     * goes out as cost_code_id "0".
     */
    public void modifyTimeCard(History history) {
        String project_id = "";
        try {
            project_id = ((ProjectData) binding.txtModifyProject.getTag()).getId();
        } catch (Exception e) {
            e.printStackTrace();
            project_id = "0";
        }
        String cost_code_id = "";
        try {
            cost_code_id = ((CodeCostData) binding.txtModifyCostCode.getTag()).getCode_id();
        } catch (Exception e) {
            e.printStackTrace();
            cost_code_id = "0";
        }
        String service_ticket_id = "";
        try {
            service_ticket_id = ((ServiceTicketsData) binding.txtModifyST.getTag()).getService_ticket_id();
        } catch (Exception e) {
            e.printStackTrace();
            service_ticket_id = "0";
        }
        // The entry's original service ticket id is sent next to the newly chosen one.
        String prevEntityId = "";
        try {
            prevEntityId = history.getService_ticket_id();
        } catch (Exception e) {
            e.printStackTrace();
            prevEntityId = "0";
        }
        // Uses the values just loaded by the Yes handler and the time card id from onCreate.
        CommonApisCalls.modifyTimeCardHistory(ModifyEmpTimeCardDetailActivity.this, true, timeCardData.getTimecard_id(), history.getDetail_id(),
                fromtime, totime, fromdate, todate,
                project_id,
                cost_code_id,
                notes,
                service_ticket_id,
                prevEntityId,
                "1",
                new CommonApisCalls.DefaultErrorResponseListener() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject mainObjects = new JSONObject(result);
                            String success = mainObjects.getString("success");
                            if (success.equals("1")) {
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("action", "refresh");
                                returnIntent.putExtra("time_card_id", timeCardData.getTimecard_id());
                                setResult(RESULT_OK, returnIntent);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String result) {

                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
