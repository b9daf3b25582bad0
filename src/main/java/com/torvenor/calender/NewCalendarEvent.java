/*
 * Runs the screen for creating, previewing, editing and deleting one calendar event, and posts
 * each change to the server. An existing event arrives through the static
 * ConstantData.calenderEvent, or is fetched by id when the intent carries "fromPush". updateView
 * fills every input from the event and then disables them all, giving a read-only preview.
 * setEnable turns the inputs back on once EditDailog has chosen whether the series or one
 * occurrence is edited. On save, addEventServer or editEventServer builds a recurrence pattern
 * from the repeat controls and sends a flat map whose keys are prefixed with the event id. Picker
 * screens return their choices through onActivityResult and the shared
 * ConstantData.seletedHashMap.
 */
package com.torvenor.calender;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.adapter.StatusDialogAdapter;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.databinding.AddCalendarEventBinding;
import com.torvenor.dialog_activity.AddProjectCalender;
import com.torvenor.dialog_activity.DirectaryShortDetailPopup;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.fragment.Calendarfragment;
import com.torvenor.model.CalenderDay;
import com.torvenor.model.CalenderEvent;
import com.torvenor.model.CalenderEventResponce;
import com.torvenor.model.CalenderNewEventResponce;
import com.torvenor.model.Employee;
import com.torvenor.model.Employees;
import com.torvenor.model.Modules;
import com.torvenor.model.Projects;
import com.torvenor.model.Time_off;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.projects.ProjectPreviewActivity;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.model.PlaceDetails;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewCalendarEvent extends TimerBaseActivity implements TimePickerDialog.OnTimeSetListener {
    private static final String TAG = "NewCalendarEvent";
    /**
     * Static and only read in this class: onActivityResult passes it to setProjectValues after
     * request 200 returns result 10, and that method dereferences it, so it must hold a project by
     * then.
     */
    public static Projects calenderProject = null;
    /**
     * Static, so it is shared by every instance of this screen; onCreate overwrites it with the
     * newest instance each time one is created.
     */
    public static Context finalContax;
    /**
     * A deep copy of the event as it was opened from the list, made by a Gson round trip. The
     * "occurrence" choice in EditDailog loads it. getEventDetails copies its start date,
     * start-only date and start time onto the fetched event, so the tapped occurrence's start
     * survives the fetch.
     */
    CalenderEvent originalObjectFromList;
    /**
     * The selected project's id, or "" when there is none. setProjectValues sets it, the project
     * filter in openAssignedTo and openCustomer reads it, and both save paths send it as
     * _project_id.
     */
    public String ProjectId = "";
    AddCalendarEventBinding binding;
    /**
     * False while an existing event is only being previewed. The Save button uses isEdit &&
     * !canSave to decide between opening EditDailog and submitting. It becomes true once an edit
     * route is chosen and false again after a successful save.
     */
    public boolean canSave = false;
    /**
     * calenderEvent is the event on screen and stays null for a new event; many methods treat null
     * as "new". originalObject is a Gson deep copy taken on load, which the "series" choice in
     * EditDailog loads. getEventDetails rebuilds it from the server data before the list's start
     * date is applied.
     */
    CalenderEvent calenderEvent, originalObject;
    LanguageHelper languageHelper;
    Modules menuModule;
    User loginUserData;
    public boolean isTimeCartRunnning = false;
    /**
     * One picker instance shared by both time fields. onTimeSet reads its tag to find out which
     * field the chosen time belongs to.
     */
    TimePickerDialog mTimePicker;
    public Timer mTimer;
    /**
     * Attendees keyed by user id. Insertion order is kept, so employeesAttendingSelected lists
     * names in the order they were added, and both save paths join the user ids in that order into
     * _assigned_to.
     */
    public LinkedHashMap<String, Employee> employeesAttendingHashMap = new LinkedHashMap<>();
    /**
     * Guards openCustomer and openProject against launching a second picker while one is open.
     * onActivityResult and onResume clear it.
     */
    public boolean isOpen = false;
    /**
     * Captured by updateView from the loaded event. editEventServer uses copyStartDate and
     * copyStartTime when an occurrence of a plain series is split off into its own record.
     */
    String copyStartDate = "", copyEndDate = "", copyStartTime = "";
    /**
     * Recurrence strings built only while the repeat switch is on at save time, for example
     * rep_pattan "week_2___1,3" with rep_type "week_2___1,3#5". They are fields, so they keep
     * their last value between saves, and deleteEvent sends them as they stand for a
     * non-occurrence delete.
     */
    String rep_pattan = "", rep_type = "";
    ArrayList<String> statusArray = new ArrayList<>();
    /**
     * isEdit marks an existing event. isOccurrence and isSeries record which part of a recurring
     * event is being edited. isApiCall makes onBackWithExit set a result once the server has
     * changed something.
     */
    boolean onClick = false, isEdit = false, isOccurrence = false, isSeries = false, isApiCall = false;
    /**
     * The "date" extra, already in the app's date format. It prefills both dates of a new event,
     * and updateView applies it over a loaded event once and then clears it.
     */
    String passingdate = "";
    private CustomDatePickerDialog startDatePickerDialog;
    private CustomDatePickerDialog endDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    private CustomDatePickerDialog repertEndDatePicker;
    private APIService mAPIService;
    /**
     * Ids of the items chosen in the day and month spinners, and the value of the chosen time-off
     * entry. The Save handler treats "-1" in the Select* fields as "nothing chosen" for the
     * matching repeat mode.
     */
    String SelectMonthday = "", selectCalendertype = "", SelectYearEveryMonth = "", SelectYearOnDay = "", SelectYearOnMonth = "", TimeOffId = "";
    /**
     * The user's types whose type is "lead_activity_type", with a "Select Type" entry inserted at
     * index 0. The meeting-type spinner position therefore indexes this list directly, and
     * position 0 means no type.
     */
    ArrayList<Types> TypeList = new ArrayList<>();

    /**
     * Shows the series-or-occurrence chooser when calenderEvent is null or its rec_pattern is
     * non-empty; otherwise it goes straight to editing calenderEvent as a single event. Each route
     * sets ConstantData.calenderEvent and the edit flags, refills the form with updateView and
     * re-enables it with setEnable. The series route keeps the repeat switch usable, while the
     * occurrence route locks and hides it so a single occurrence cannot change the recurrence.
     */
    public void EditDailog() {
        if (calenderEvent == null || (!calenderEvent.getRec_pattern().equals("") && (!calenderEvent.getEvent_pid().equals("") || !calenderEvent.getEvent_pid().equals("0")))) {
            Dialog dialog = new Dialog(this);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.clandar_edit_option);

            TextView seriestBtn = dialog.findViewById(R.id.seriesbtn);
            TextView occurrencetBtn = dialog.findViewById(R.id.occurrencebtn);

            TextView cancelButton = dialog.findViewById(R.id.cancelbtn);
            cancelButton.setOnClickListener(v -> dialog.dismiss());

            seriestBtn.setOnClickListener(v -> {
                try {
                    // Loads the deep copy taken on load rather than calenderEvent, so the form is
                    // refilled with the series' own data instead of any dates shown for the tapped
                    // occurrence.
                    ConstantData.calenderEvent = originalObject;
                    isSeries = true;
                    isEdit = true;
                    isOccurrence = false;
                    canSave = true;
                    binding.inToolbar.cancel.setText("Cancel");
                    binding.inToolbar.SaveBtn.setText("Save");
                    isEditMode = true;
                    // updateView ends by disabling every input, so setEnable has to run after it;
                    // in the other order the form would stay read-only.
                    updateView(ConstantData.calenderEvent);
                    setEnable();
                    // setEnable never touches the repeat switch, and updateView has just disabled
                    // it, so it is switched back on here for series edits.
                    binding.switchRepert.setEnabled(true);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            occurrencetBtn.setOnClickListener(v -> {
                try {
                    // The copy that carries the start date of the entry tapped in the list, so the
                    // edit applies to that occurrence.
                    ConstantData.calenderEvent = originalObjectFromList;
                    isOccurrence = true;
                    isEdit = true;
                    canSave = true;
                    isSeries = false;
                    updateView(ConstantData.calenderEvent);
                    binding.inToolbar.cancel.setText("Cancel");
                    binding.inToolbar.SaveBtn.setText("Save");
                    isEditMode = true;
                    setEnable();
                    // With the switch unchecked, both save paths skip their recurrence-building
                    // block, so an occurrence edit sends no new recurrence settings of its own.
                    binding.switchRepert.setEnabled(false);
                    binding.switchRepert.setChecked(false);
                    binding.layoutRepertSwitch.setVisibility(View.GONE);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // The non-recurring route edits the loaded event directly and unchecks the repeat
                // switch. A pattern is only sent if the user turns the switch on again.
                ConstantData.calenderEvent = calenderEvent;
                isSeries = false;
                isEdit = true;
                canSave = true;
                binding.inToolbar.cancel.setText("Cancel");
                binding.inToolbar.SaveBtn.setText("Save");
                isEditMode = true;
                updateView(ConstantData.calenderEvent);
                setEnable();
                binding.switchRepert.setEnabled(true);
                binding.switchRepert.setChecked(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Reverses the disabling block at the end of updateView, so any input added to one must also
     * be added to the other. setEnable sets isEditMode before setToolBar, which makes the toolbar
     * show Save and Cancel instead of the preview action buttons.
     */
    public void setEnable() {
        isEditMode = true;
        setToolBar();

        binding.editEndTime.setEnabled(true);
        binding.editStartTime.setEnabled(true);
        binding.editDescription.setEnabled(true);

        binding.editDescriptionPreview.setVisibility(View.GONE);
        binding.editDescription.setVisibility(View.VISIBLE);

        binding.editLocation.setEnabled(true);
        binding.editEndDate.setEnabled(true);
        binding.editTitle.setEnabled(true);
        binding.editStartDate.setEnabled(true);
        binding.editAssignedTo.setEnabled(true);
        binding.editdaySelected.setEnabled(true);
        binding.editEndDaySelected.setEnabled(true);
        binding.editEndSpeecifyday.setEnabled(true);
        binding.editMonthRepeatDay.setEnabled(true);
        binding.editMonthEvery.setEnabled(true);
        binding.editRepertEvent.setEnabled(true);
        binding.editMonthOn.setEnabled(true);
        binding.editMonthSelected.setEnabled(true);
        binding.editProject.setEnabled(true);
        binding.editCust.setEnabled(true);
        binding.lableCust.setEnabled(true);
        // checkCustomerEnable reads editProject.isEnabled(), so it must run after editProject is
        // enabled above. It may disable the customer inputs again when a project on a new event
        // already supplies the customer.
        checkCustomerEnable();
        binding.lableProject.setEnabled(true);
        binding.editRepert.setEnabled(true);
        binding.editMonthRepeatMonth.setEnabled(true);
        binding.editYearEveryDay.setEnabled(true);
        binding.editYearOn.setEnabled(true);
        binding.editTimeoff.setEnabled(true);
        binding.editReminder.setEnabled(true);
        binding.llTimeOff.setEnabled(true);
        binding.llReminder.setEnabled(true);
        binding.tvTimeOff.setEnabled(true);
        binding.tvReminder.setEnabled(true);
        // The delete row only appears in edit mode; updateView hides it again for the preview.
        binding.deleteLayout.setVisibility(View.VISIBLE);
        binding.ivArrow6.setVisibility(View.VISIBLE);
        binding.chkSaturday.setEnabled(true);
        binding.chkFriday.setEnabled(true);
        binding.chkTuesday.setEnabled(true);
        binding.chkWednesday.setEnabled(true);
        binding.chkThursday.setEnabled(true);
        binding.chkMonday.setEnabled(true);
        binding.chkSunday.setEnabled(true);
        binding.spinnerTimeoff.setEnabled(true);
        binding.spinnerReminder.setEnabled(true);
        binding.spinnerMonthday.setEnabled(true);
        binding.spinnerRepertEvent.setEnabled(true);
        binding.spinnerYearEveryMonth.setEnabled(true);
        binding.spinnerYearOnDay.setEnabled(true);
        binding.spinnerYearOnMonth.setEnabled(true);
        binding.rdYearOn.setEnabled(true);
        binding.rdYearEvery.setEnabled(true);
        binding.rdEndSpeecifyday.setEnabled(true);
        binding.rdNoEndDate.setEnabled(true);
        binding.rdEndAfter.setEnabled(true);
        binding.rdMonthRepeat.setEnabled(true);
        binding.rdMonthOn.setEnabled(true);
        binding.rdDayEvery.setEnabled(true);
        binding.rdDaySelected.setEnabled(true);

        binding.chkAlarm.setEnabled(true);
        showArrowIcon();
    }

    /**
     * Clears all seven day boxes so that AssienValues4Position leaves exactly the days listed in
     * the loaded pattern checked, with no leftovers from an earlier fill.
     */
    public void weelyCheckBoxDeceble() {
        binding.chkSunday.setChecked(false);
        binding.chkMonday.setChecked(false);
        binding.chkThursday.setChecked(false);
        binding.chkWednesday.setChecked(false);
        binding.chkTuesday.setChecked(false);
        binding.chkSaturday.setChecked(false);
        binding.chkFriday.setChecked(false);
    }

    /**
     * Receives the first segment of rec_pattern, such as "day", "week", "month" or "year".
     * SetSpinner puts the repeat-type spinner into key mode, so the value picks the entry by key.
     */
    public void visibleRepertEvent(String Valuse) {
        binding.repeartLayout.setVisibility(View.VISIBLE);
        binding.spinnerRepertEvent.setSelectedValue(Valuse);
    }

    /**
     * Handles segment index 3 of rec_pattern split on "_". For "month_1_2_3_" the parts are month,
     * 1, 2, 3, so "3" lands in editMonthOn. For "year_1_4_2_" the "2" lands in editYearOn. These
     * match the layouts written by the save paths.
     */
    public void AssienValues3Position(String key, String Valuse) {
        if (key.equals("day")) {

        } else if (key.equals("week")) {
        } else if (key.equals("month")) {
            binding.editMonthOn.setText(Valuse);
            binding.rdMonthRepeat.setChecked(false);
            binding.rdMonthOn.setChecked(true);
        } else if (key.equals("year")) {
            binding.rdYearOn.setChecked(true);
            binding.rdYearEvery.setChecked(false);
            binding.editYearOn.setText(Valuse);
        }
    }

    /**
     * Only the weekly form has segment index 4. "week_2___1,3" splits into week, 2, "", "", "1,3",
     * and the last part is split on commas, where 0 is Sunday through 6 Saturday, matching the
     * save paths. The weekday form of Daily is stored as "week_1___1,2,3,4,5", so it reloads as
     * Weekly with Monday to Friday checked.
     */
    public void AssienValues4Position(String key, String Valuse) {
        if (key.equals("day")) {

        } else if (key.equals("week")) {
            weelyCheckBoxDeceble();
            Log.e(TAG, "rec_pattern:   " + Valuse);
            ArrayList<String> Names = new ArrayList<String>(Arrays.asList(Valuse.split("\\s*,\\s*")));
            for (int x = 0; x < Names.size(); x++) {
                if (Names.get(x).equals("0")) {
                    binding.chkSunday.setChecked(true);
                } else if (Names.get(x).equals("1")) {
                    binding.chkMonday.setChecked(true);

                } else if (Names.get(x).equals("2")) {
                    binding.chkTuesday.setChecked(true);

                } else if (Names.get(x).equals("3")) {
                    binding.chkWednesday.setChecked(true);
                } else if (Names.get(x).equals("4")) {
                    binding.chkThursday.setChecked(true);
                } else if (Names.get(x).equals("5")) {
                    binding.chkFriday.setChecked(true);
                } else if (Names.get(x).equals("6")) {
                    binding.chkSaturday.setChecked(true);
                }
            }

        } else if (key.equals("month")) {

        } else if (key.equals("year")) {

        }
    }

    /**
     * Receives segment index 2. The stored day id is passed straight to setSelection as a
     * position, so this relies on each spinner entry's id equaling its index. The empty segment of
     * a weekly pattern lands in the ignored "week" branch.
     */
    public void AssienValues2Position(String key, String Valuse) {
        if (key.equals("day")) {

        } else if (key.equals("week")) {
        } else if (key.equals("month")) {
            binding.spinnerMonthday.setSelection(Integer.parseInt(Valuse));
            binding.rdMonthRepeat.setChecked(false);
            binding.rdMonthOn.setChecked(true);
        } else if (key.equals("year")) {
            binding.spinnerYearOnDay.setSelection(Integer.parseInt(Valuse));
            binding.rdYearOn.setChecked(true);
            binding.rdYearEvery.setChecked(false);
        }
    }

    /**
     * part is the total number of segments. The short forms "month_N___" and "year_1___" split
     * into just two parts once Java drops the trailing empty strings, so part 2 selects the
     * "repeat every N months" or "every year on the start date" radio. For those forms the day and
     * month come from the event's start date rather than from the pattern.
     */
    public void AssienValuesEvery(String key, String Value, int part, CalenderEvent calenderEvent) {
        if (key.equals("day")) {
            binding.rdDaySelected.setChecked(true);
            binding.rdDayEvery.setChecked(false);
            binding.editdaySelected.setText(Value);
        } else if (key.equals("week")) {
            binding.editMonthSelected.setText(Value);
        } else if (key.equals("month")) {
            // For example, "month_3___" gives part 2, so 3 goes into editMonthRepeatMonth and the
            // day field takes the start date's day. "month_1_2_3_" gives part 4, so the 1 goes
            // into editMonthEvery and the later segments are handled by the index-2 and index-3
            // methods.
            if (part == 2) {
                binding.editMonthRepeatMonth.setText(Value);
                binding.rdMonthRepeat.setChecked(true);
                binding.rdMonthOn.setChecked(false);
                String day = ConstantData.GetDaymonthYearOfDate(application.getDateFormat(), calenderEvent.getStart_date_only(), "day");
                binding.editMonthRepeatDay.setText(day);
            } else {
                binding.editMonthEvery.setText(Value);
                binding.rdMonthRepeat.setChecked(false);
                binding.rdMonthOn.setChecked(true);
            }
        } else if (key.equals("year")) {
            // The month returned for the start date is used as a spinner position, in the same way
            // as the day ids in AssienValues2Position.
            if (part == 2) {
                binding.rdYearEvery.setChecked(true);
                binding.rdYearOn.setChecked(false);
                String day = ConstantData.GetDaymonthYearOfDate(application.getDateFormat(), calenderEvent.getStart_date_only(), "day");
                String month = ConstantData.GetDaymonthYearOfDate(application.getDateFormat(), calenderEvent.getStart_date_only(), "month");
                binding.editYearEveryDay.setText(day);
                binding.spinnerYearEveryMonth.setSelection(Integer.parseInt(month));
            } else {
                binding.rdYearEvery.setChecked(false);
                binding.rdYearOn.setChecked(true);
                String month = ConstantData.GetDaymonthYearOfDate(application.getDateFormat(), calenderEvent.getStart_date_only(), "month");
                binding.spinnerYearOnMonth.setSelection(Integer.parseInt(month));
            }
        }
    }


    /**
     * Builds a delete request in one of three shapes. An occurrence that is already its own record
     * (non-empty event_pid other than "0") is sent as "deleted" with no recurrence. An occurrence
     * of a plain series is sent as a newly "inserted" record under a random id, linked to the
     * series through _event_pid. Anything else deletes the event itself, carrying the current
     * rep_pattan and rep_type. Every key is "<id>_<field>", and "ids" names the id being sent.
     */
    public void deleteEvent(String event_id) {
        isApiCall = true;
        startprogressdialog();
        String userId = loginUserData.getUser_id().trim();
        String company_id = loginUserData.getCompany_id().trim();
        String dateStart = binding.editStartDate.getText().toString();
        String timeStart = binding.editStartTime.getText().toString();


        // Combines the date currently in the start field with the event's stored start time, not
        // the time field, so a changed time on screen does not affect which occurrence is
        // addressed.
        String startDate = ConstantData.getStartEndDateFormationg(dateStart + " " + calenderEvent.getStart_time_only(), application.getDateFormat());
        HashMap<String, String> dataParam = new HashMap<>();
        if (isOccurrence) {
            if (!calenderEvent.getEvent_pid().equals("") && !calenderEvent.getEvent_pid().equals("0")) {
                dataParam.put(event_id + "_text", binding.editTitle.getText().toString());
                dataParam.put(event_id + "_title", calenderEvent.getTitle());
                dataParam.put(event_id + "_description", calenderEvent.getDescription());
                dataParam.put(event_id + "_assigned_to", calenderEvent.getAssigned_to());
                dataParam.put(event_id + "_project_id", calenderEvent.getProject_id());
                dataParam.put(event_id + "_time_off", calenderEvent.getTime_off());
                dataParam.put(event_id + "_reminder_time", calenderEvent.getReminder_time());
                dataParam.put(event_id + "_full_day", calenderEvent.getFull_day());
                dataParam.put(event_id + "_start_date", getFormattedDate(startDate));
                dataParam.put(event_id + "_end_date", calenderEvent.getEnd_date());
                dataParam.put(event_id + "_location", calenderEvent.getLocation());
                dataParam.put(event_id + "_!nativeeditor_status", "deleted");
                dataParam.put(event_id + "_rec_pattern", "none");
                dataParam.put(event_id + "_rec_type", "none");
                dataParam.put(event_id + "_event_pid", calenderEvent.getEvent_pid());
                dataParam.put(event_id + "_provider", calenderEvent.getProvider());
                dataParam.put(event_id + "_event_length", calenderEvent.getEvent_length());
                dataParam.put("ids", event_id);
                dataParam.put(event_id + "_id", "" + event_id);
            } else {
                // nextInt(1500000) yields 0 to 1499999, so the id falls between 6500000 and
                // 7999999 inclusive.
                int id = (int) (new Random().nextInt(1500000)) + 6500000;
                dataParam.put(id + "_!nativeeditor_status", "inserted");
                dataParam.put(id + "_rec_pattern", "none");
                dataParam.put(id + "_rec_type", "none");
                dataParam.put(id + "_event_pid", event_id);
                dataParam.put(id + "_event_id", "" + id);
                dataParam.put(id + "_event_length", ConstantData.getSecond(startDate));
                dataParam.put(id + "_text", binding.editTitle.getText().toString());
                dataParam.put(id + "_title", calenderEvent.getTitle());
                dataParam.put(id + "_description", calenderEvent.getDescription());
                dataParam.put(id + "_assigned_to", calenderEvent.getAssigned_to());
                dataParam.put(id + "_project_id", calenderEvent.getProject_id());
                dataParam.put(id + "_time_off", calenderEvent.getTime_off());
                dataParam.put(id + "_reminder_time", calenderEvent.getReminder_time());
                dataParam.put(id + "_full_day", calenderEvent.getFull_day());
                dataParam.put(id + "_start_date", getFormattedDate(startDate));
                dataParam.put(id + "_end_date", calenderEvent.getEnd_date());
                dataParam.put(id + "_location", calenderEvent.getLocation());
                dataParam.put(id + "_provider", calenderEvent.getProvider());
                dataParam.put(id + "_id", "" + id);
                dataParam.put("ids", "" + id);
            }
        } else {
            // The non-occurrence shape keys everything by the event's own id and sends an empty
            // _event_pid.
            dataParam.put("ids", event_id);

            dataParam.put(event_id + "_!nativeeditor_status", "deleted");
            dataParam.put(event_id + "_text", binding.editTitle.getText().toString());
            dataParam.put(event_id + "_title", calenderEvent.getTitle());
            dataParam.put(event_id + "_description", calenderEvent.getDescription());
            dataParam.put(event_id + "_assigned_to", calenderEvent.getAssigned_to());
            dataParam.put(event_id + "_project_id", calenderEvent.getProject_id());
            dataParam.put(event_id + "_time_off", calenderEvent.getTime_off());
            dataParam.put(event_id + "_reminder_time", calenderEvent.getReminder_time());
            dataParam.put(event_id + "_full_day", calenderEvent.getFull_day());
            dataParam.put(event_id + "_location", calenderEvent.getLocation());
            dataParam.put(event_id + "_id", "" + event_id);
            dataParam.put(event_id + "_event_pid", "");

            dataParam.put(event_id + "_rec_pattern", rep_pattan);
            dataParam.put(event_id + "_rec_type", rep_type);
            dataParam.put(event_id + "_start_date", calenderEvent.getStart_date());
            dataParam.put(event_id + "_end_date", calenderEvent.getEnd_date());
            dataParam.put(event_id + "_full_day", calenderEvent.getFull_day());
            dataParam.put(event_id + "_provider", calenderEvent.getProvider());
            dataParam.put(event_id + "_event_length", calenderEvent.getEvent_length());
        }
        // Only a successful HTTP response shows the toast and closes the screen; any other
        // response stops the progress dialog and leaves the screen open. isApiCall was set before
        // the call, so onBackWithExit sets the result once the delete succeeds.
        mAPIService.delecte_cal_event(userId, company_id, dataParam).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    try {
                        application.cleverTapEventTracking(menuModule, "event Deleted");
                        ContractorApplication.showToast(NewCalendarEvent.this, "Event Deleted Successfully.", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    onBackWithExit();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(NewCalendarEvent.this, t);

            }
        });
    }

    /**
     * Seeds the start picker from the start field. When that text does not parse, the picker opens
     * on the fallback year, month and day literals above; Calendar months are zero-based, so month
     * 1 is the second month of the year. A new dialog object replaces the previous one on every
     * call.
     */
    private void setStartDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        SimpleDateFormat se1 = new CustomDateFormat(application.getDateFormat());
        int date = 1;
        int month = 1;
        int year = 2018;
        try {
            newCalendar.setTime(se1.parse(binding.editStartDate.getText().toString()));
            month = newCalendar.get(Calendar.MONTH);
            year = newCalendar.get(Calendar.YEAR);
            date = newCalendar.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Picking a start date writes it with dateFormatter and then calls dataValidation, which
        // rebuilds the end pickers with the new start as their minimum.
        startDatePickerDialog = new CustomDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                binding.editStartDate.setText(dateFormatter.format(newDate.getTime()));
                dataValidation();
            }
        }, year, month, date);
        // The start date is capped at the end date so start cannot pass end. With an empty end
        // field no cap is set, and an end date that does not parse caps at the current time
        // instead.
        if (!checkIsEmpty(binding.editEndDate)) {
            String editTextEnd = binding.editEndDate.getText().toString();
            Date currentTime = null;
            try {
                currentTime = dateFormatter.parse(editTextEnd);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (currentTime == null) {
                currentTime = new Date();
            }
            startDatePickerDialog.getDatePicker().setMaxDate(currentTime.getTime());
        }
    }

    /**
     * Reads the start field, or the current time when it does not parse, and rebuilds both the
     * end-date picker and the repeat-end picker with that instant as their minimum date.
     */
    public void dataValidation() {
        String editTextStart = binding.editStartDate.getText().toString();
        Date currentTime = null;
        try {
            currentTime = dateFormatter.parse(editTextStart);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (currentTime == null) {
            currentTime = new Date();
        }

        try {
            Calendar mCalendarStart = Calendar.getInstance();
            mCalendarStart.setTime(currentTime);
            long milis = mCalendarStart.getTime().getTime();
            // Both setters create new dialog objects, which lose any earlier limits, so they must
            // run before the minimum dates are applied just below.
            setEndDateTimeField();
            setRepertEndDateField();
            endDatePickerDialog.getDatePicker().setMinDate(milis);
            repertEndDatePicker.getDatePicker().setMinDate(milis);

            Date mDate = mCalendarStart.getTime();
            dateFormatter.format(mDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Seeds the end picker from the end field, with the same fallback literals as
     * setStartDateTimeField when parsing fails.
     */
    private void setEndDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        SimpleDateFormat se = new CustomDateFormat(application.getDateFormat());
        int date = 1;
        int month = 1;
        int year = 2018;
        try {
            newCalendar.setTime(se.parse(binding.editEndDate.getText().toString()));
            month = newCalendar.get(Calendar.MONTH);
            year = newCalendar.get(Calendar.YEAR);
            date = newCalendar.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        endDatePickerDialog = new CustomDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                binding.editEndDate.setText(dateFormatter.format(newDate.getTime()));
                // Rebuilds the start picker after an end date is picked, so its maximum follows
                // the new end date.
                setStartDateTimeField();
            }
        }, year, month, date);

    }


    /**
     * The repeat-end picker always opens on today. Its cancel and dismiss listeners clear
     * isBaseOpen, which the editEndSpeecifyday click checks so that only one copy of this dialog
     * is shown.
     */
    private void setRepertEndDateField() {
        Calendar newCalendar = Calendar.getInstance();
        repertEndDatePicker = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.editEndSpeecifyday.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        repertEndDatePicker.setOnCancelListener(dialog -> isBaseOpen = false);
        repertEndDatePicker.setOnDismissListener(dialog -> isBaseOpen = false);
    }

    /**
     * Guards openAssignedTo against launching the attendee picker twice. onActivityResult and
     * onResume clear it.
     */
    private boolean assignToOpen=false;
    private ArrayList<Projects> projectsArray = new ArrayList<>();
    private ArrayList<Time_off> timeOffArray = new ArrayList<>();
    private ArrayList<Time_off> reminderArray = new ArrayList<>();
    private ArrayList<Employees> employeesArray = new ArrayList<>();

    /**
     * Binds every spinner on the form from ConstantData.collections and the fixed lists from
     * Utility. updateView calls it on every fill, and initView calls it for new events. If
     * collections is null, the exception is caught and all the adapters inside this try are
     * skipped, but the reminder and meeting-type setup after it still runs.
     */
    public void SetSpinner() {
        try {
            // These fields hold the lists from the collections object. updateView searches
            // timeOffArray, projectsArray and employeesArray after this call, so it has to come
            // first.
            employeesArray = ConstantData.collections.getEmployees();
            timeOffArray = ConstantData.collections.getTime_off();
            reminderArray = ConstantData.collections.getReminder();
            projectsArray = ConstantData.collections.getProjects();
        Utility utility = new Utility();
        ArrayList<CalenderDay> arrayListmonth = utility.getCalenderMonth(this);
        ArrayList<CalenderDay> arrayListday = utility.getCalenderDay(this);
        ArrayList<Types> arrayListType = utility.getCalenderType();

        ArrayAdapter<Time_off> timeofadapter = new ArrayAdapter<Time_off>(this, R.layout.category_spinner_textview, timeOffArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view).setText(timeOffArray.get(position).getLabel());
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setText(timeOffArray.get(position).getLabel());
                tv.setTypeface(null, Typeface.NORMAL);
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };
        timeofadapter.setDropDownViewResource(R.layout.category_spinner_textview);
        binding.spinnerTimeoff.setAdapter(timeofadapter);
        binding.spinnerTimeoff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The value is taken before the placeholder test, and a "Select Time Off" value is
                // then mapped to "", so picking the placeholder sends an empty _time_off.
                TimeOffId = timeOffArray.get(position).getValue();
                if (position != 0) {
                    binding.editTimeoff.setText("" + timeOffArray.get(position).getLabel());

                } else binding.editTimeoff.setText("");
                if (TimeOffId.equals("Select Time Off")) {
                    TimeOffId = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // The same day list backs both this spinner and spinnerYearOnDay. Each listener stores the
        // chosen entry's id, not its position.
        ArrayAdapter<CalenderDay> monthday = new ArrayAdapter<CalenderDay>(this, R.layout.category_spinner_textview, arrayListday) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view).setText(arrayListday.get(position).getDayname());
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setText(arrayListday.get(position).getDayname());
                tv.setTypeface(null, Typeface.NORMAL);
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };
        monthday.setDropDownViewResource(R.layout.category_spinner_textview);
        binding.spinnerMonthday.setAdapter(monthday);
        binding.spinnerMonthday.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SelectMonthday = arrayListday.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // In key mode the spinner is driven by item keys, which lets visibleRepertEvent select the
        // type by the first segment of a loaded pattern. The callback shows only the sub-layout
        // for the chosen type, plus the shared end-options layout.
        binding.spinnerRepertEvent.setItems(arrayListType);
        binding.spinnerRepertEvent.setShowHeader(false);
        binding.spinnerRepertEvent.setUseKey(true);
        binding.spinnerRepertEvent.build(type -> {
            selectCalendertype = type.getName();
            if (selectCalendertype.equals("Daily")) {
                binding.layoutDay.setVisibility(View.VISIBLE);
                binding.layoutEnd.setVisibility(View.VISIBLE);
                binding.layoutMonth.setVisibility(View.GONE);
                binding.layoutWeek.setVisibility(View.GONE);
                binding.layoutYear.setVisibility(View.GONE);


                // Defaults are applied only when there is no loaded pattern, so a loaded event's
                // radio choices are not overwritten. jumpDrawablesToCurrentState shows the new
                // checked state at once, without the transition animation.
                if (calenderEvent == null || calenderEvent.getRec_pattern().equals("")) {
                    binding.rdDayEvery.setChecked(true);
                    binding.rdDaySelected.setChecked(false);

                    binding.rdDayEvery.jumpDrawablesToCurrentState();
                    binding.rdDaySelected.jumpDrawablesToCurrentState();
                }
            } else if (selectCalendertype.equals("Weekly")) {
                binding.layoutDay.setVisibility(View.GONE);
                binding.layoutEnd.setVisibility(View.VISIBLE);
                binding.layoutMonth.setVisibility(View.GONE);
                binding.layoutWeek.setVisibility(View.VISIBLE);
                binding.layoutYear.setVisibility(View.GONE);

            } else if (selectCalendertype.equals("Monthly")) {
                binding.layoutDay.setVisibility(View.GONE);
                binding.layoutEnd.setVisibility(View.VISIBLE);
                binding.layoutMonth.setVisibility(View.VISIBLE);
                binding.layoutWeek.setVisibility(View.GONE);
                binding.layoutYear.setVisibility(View.GONE);

                if (calenderEvent == null || calenderEvent.getRec_pattern().equals("")) {
                    binding.rdMonthOn.setChecked(true);
                    binding.rdMonthRepeat.setChecked(false);
                    // A fresh monthly choice starts on "on the ..." with position 1 of the day
                    // list, so the "Select Day" check in the Save handler can pass without further
                    // input.
                    binding.spinnerMonthday.setSelection(1);
                    binding.rdMonthOn.jumpDrawablesToCurrentState();
                    binding.rdMonthRepeat.jumpDrawablesToCurrentState();
                }
            } else if (selectCalendertype.equals("Yearly")) {
                binding.layoutDay.setVisibility(View.GONE);
                binding.layoutEnd.setVisibility(View.VISIBLE);
                binding.layoutMonth.setVisibility(View.GONE);
                binding.layoutWeek.setVisibility(View.GONE);
                binding.layoutYear.setVisibility(View.VISIBLE);
                if (calenderEvent == null || calenderEvent.getRec_pattern().equals("")) {
                    binding.rdYearEvery.setChecked(false);
                    binding.rdYearOn.setChecked(true);
                    binding.spinnerYearOnDay.setSelection(1);
                    binding.rdYearOn.jumpDrawablesToCurrentState();
                    binding.rdYearEvery.jumpDrawablesToCurrentState();
                }
            } else {
                binding.layoutDay.setVisibility(View.GONE);
                binding.layoutEnd.setVisibility(View.GONE);
                binding.layoutMonth.setVisibility(View.GONE);
                binding.layoutWeek.setVisibility(View.GONE);
                binding.layoutYear.setVisibility(View.GONE);

            }
            // An entry with an empty key stands for "no repeat type": the label falls back to
            // placeholder text in the placeholder color.
            if (type.getKey().isEmpty()) {
                binding.editRepertEvent.setTextColor(getResources().getColor(R.color.demo));
                binding.editRepertEvent.setText("Select Repeat Type");
            } else {
                binding.editRepertEvent.setTextColor(getResources().getColor(R.color.labelcolor));
                binding.editRepertEvent.setText(selectCalendertype);
            }
        });

        // Selects the empty-key entry, so the form starts with no repeat type chosen.
        binding.spinnerRepertEvent.setSelectedValue("");
        ArrayAdapter<CalenderDay> yearEveryMonth = new ArrayAdapter<CalenderDay>(this, R.layout.category_spinner_textview, arrayListmonth) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view).setText(arrayListmonth.get(position).getDayname());
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setText(arrayListmonth.get(position).getDayname());
                tv.setTypeface(null, Typeface.NORMAL);
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };
        yearEveryMonth.setDropDownViewResource(R.layout.category_spinner_textview);
        binding.spinnerYearEveryMonth.setAdapter(yearEveryMonth);
        binding.spinnerYearEveryMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SelectYearEveryMonth = arrayListmonth.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        ArrayAdapter<CalenderDay> yearOnDay = new ArrayAdapter<CalenderDay>(this, R.layout.category_spinner_textview, arrayListday) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view).setText(arrayListday.get(position).getDayname());
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setText(arrayListday.get(position).getDayname());
                tv.setTypeface(null, Typeface.NORMAL);
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };
        yearOnDay.setDropDownViewResource(R.layout.category_spinner_textview);
        binding.spinnerYearOnDay.setAdapter(yearOnDay);
        binding.spinnerYearOnDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SelectYearOnDay = arrayListday.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        ArrayAdapter<CalenderDay> yearOnMonth = new ArrayAdapter<CalenderDay>(this, R.layout.category_spinner_textview, arrayListmonth) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view).setText(arrayListmonth.get(position).getDayname());
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setText(arrayListmonth.get(position).getDayname());
                tv.setTypeface(null, Typeface.NORMAL);
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };
        yearOnMonth.setDropDownViewResource(R.layout.category_spinner_textview);
        binding.spinnerYearOnMonth.setAdapter(yearOnMonth);
        binding.spinnerYearOnMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SelectYearOnMonth = arrayListmonth.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        }catch (Exception e){
            e.printStackTrace();
        }
        // Built outside the try above, so the reminder control is set up even when the collections
        // data is missing. "-1" is the value selected before any event data is applied.
        binding.spinnerReminder.setItems(ConstantData.getReminderOption(reminderArray));
        binding.spinnerReminder.setShowHeader(false);
        binding.spinnerReminder.setUseKey(true);
        binding.spinnerReminder.build(type -> binding.editReminder.setText(type.getName()));
        binding.spinnerReminder.setSelectedValue("-1");

        try {
            // Rebuilt from scratch on each call so repeated calls from updateView do not keep
            // adding types. The type comparison ignores case.
            TypeList = new ArrayList<>();
            ArrayList<Types> Array = application.getUserData().getTypes();
            for (int i = 0; i < Array.size(); i++) {
                Types types = Array.get(i);
                if (types.getType().equalsIgnoreCase("lead_activity_type")) {
                    TypeList.add(types);
                }
            }

            // Placed at index 0 so the adapter position maps to TypeList indexes. Position 0
            // clears the label, and addEventServer sends an empty meeting type for it.
            Types types = new Types();
            types.setName("Select Type");
            TypeList.add(0, types);
            StatusDialogAdapter adapter = new StatusDialogAdapter(NewCalendarEvent.this, TypeList);
            binding.spinnerMeetingType.setAdapter(adapter);
            binding.spinnerMeetingType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        binding.editMeetingType.setText("");
                    } else
                        binding.editMeetingType.setText(TypeList.get(position).getName());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The visible text opens the hidden spinner, following the same pattern as the
            // repeat-type and reminder controls.
            binding.editMeetingType.setOnClickListener(v -> binding.spinnerMeetingType.performClick());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns "" and "0" into "1", so an empty or zero count field becomes a count of one; for
     * example, an empty "every N days" field gives "day_1___". Any other text is returned
     * unchanged, so callers that parse it throw NumberFormatException on non-digit input.
     */
    public String valuesCheck(String Value) {
        if (Value.equals("")) {
            return "1";
        } else if (Value.equals("0")) {
            return "1";
        } else return Value;
    }


    /**
     * Sends a new event. It collects the form values, builds rep_pattan, rep_type and possibly
     * adjusted start and end dates when the repeat switch is on, works out the event length in
     * seconds, formats the start and end dates, and posts the whole map as an "inserted" record
     * under a random id.
     */
    public void addEventServer() {
        // The same range as in deleteEvent: 6500000 up to 7999999.
        int eventId = (int) (new Random().nextInt(1500000)) + 6500000;

        startprogressdialog();
        String userId = loginUserData.getUser_id();
        String company_id = loginUserData.getCompany_id();
        String startDate = binding.editStartDate.getText().toString();
        String endDate = binding.editEndDate.getText().toString();
        String startTime = binding.editStartTime.getText().toString();
        String endTime = binding.editEndTime.getText().toString();
        String assignedTo = "";


        // Joins attendee user ids in map order, so attendees 12 and 40 give "12,40".
        if (employeesAttendingHashMap.size() != 0) {
            for (String id : employeesAttendingHashMap.keySet()) {
                Employee employee = employeesAttendingHashMap.get(id);
                if (assignedTo.equalsIgnoreCase("")) {
                    assignedTo = employee.getUser_id();
                } else
                    assignedTo = assignedTo + "," + employee.getUser_id();
            }
        }


        // Position 0 is the "Select Type" placeholder, so the meeting-type id stays "" unless a
        // real type is chosen.
        int position = 0;
        try {
            position = binding.spinnerMeetingType.getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String id = "";
        if (position != 0) {
            try {
                Types typed = TypeList.get(position);
                id = typed.getType_id();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String customer_id = "", customer_contact_id = "";
        // The selected customer is held as an Employee in the field's tag, set either by
        // onActivityResult or by setProjectValues.
        if (binding.editCust.getTag() instanceof Employee) {
            customer_id = ((Employee) binding.editCust.getTag()).getUser_id();
            customer_contact_id = ((Employee) binding.editCust.getTag()).getContact_id();
        }


        // Each repeat type writes rep_pattan as "<type>_<count>_<day>_<nth>_<days>", then appends
        // "#no", "#<count>" or "#" to form rep_type for no end, end after a count, or end on a
        // date. The end options also replace endDate, and for some month and year forms startDate,
        // which feed the date formatting further down.
        if (binding.switchRepert.isChecked()) {
            if (selectCalendertype.equals("Daily")) {
                if (binding.rdDaySelected.isChecked()) {
                    String daySelect = valuesCheck(binding.editdaySelected.getText().toString().trim());
                    rep_pattan = "day_" + daySelect + "___";
                } else {
                    // The "every weekday" choice is stored as a weekly pattern with days 1 to 5.
                    // Day numbers follow the checkbox mapping, where 0 is Sunday.
                    rep_pattan = "week_1___" + "1,2,3,4,5";
                }
                if (binding.rdNoEndDate.isChecked()) {
                    rep_type = rep_pattan + "#no";
                    endDate = "9999-02-01 12:00 am";
                } else if (binding.rdEndAfter.isChecked()) {
                    String EndDaySelected = valuesCheck(binding.editEndDaySelected.getText().toString().trim());
                    if (binding.rdDaySelected.isChecked()) {
                        // Every N days for C occurrences adds N * C + 1 days to the start. For
                        // example, every 2 days, 5 times, moves the end date 11 days past the
                        // start.
                        int addEndDay = Integer.parseInt(valuesCheck(binding.editdaySelected.getText().toString().trim())) * Integer.parseInt(EndDaySelected) + 1;
                        endDate = ConstantData.dateModifiy(startDate, application.getDateFormat(), application.getDateFormat(), addEndDay);
                    } else {
                        // The weekday form counts C working days from the start through
                        // ConstantData.AddWorkingDay.
                        endDate = ConstantData.AddWorkingDay(startDate, Integer.parseInt(EndDaySelected), application.getDateFormat());
                    }
                    rep_type = rep_pattan + "#" + EndDaySelected;

                } else if (binding.rdEndSpeecifyday.isChecked()) {
                    rep_type = rep_pattan + "#";
                    // A chosen end date is pushed one day later before it is used.
                    // editEventServer's matching branch uses the chosen date as is.
                    endDate = binding.editEndSpeecifyday.getText().toString().trim();
                    try {
                        endDate = ConstantData.dateModifiy(endDate, application.getDateFormat(), application.getDateFormat(), 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else if (selectCalendertype.equals("Weekly")) {
                // Day numbers are appended with a trailing comma, for example Monday and Wednesday
                // give "1,3,", and the last character is cut off below.
                StringBuilder weelySelected = new StringBuilder();
                String weeyl = binding.editMonthSelected.getText().toString().trim();
                weeyl = valuesCheck(weeyl);
                if (binding.chkSunday.isChecked()) {
                    weelySelected.append("0,");
                }
                if (binding.chkMonday.isChecked()) {
                    weelySelected.append("1,");
                }
                if (binding.chkTuesday.isChecked()) {
                    weelySelected.append("2,");
                }
                if (binding.chkWednesday.isChecked()) {
                    weelySelected.append("3,");
                }
                if (binding.chkThursday.isChecked()) {
                    weelySelected.append("4,");
                }
                if (binding.chkFriday.isChecked()) {
                    weelySelected.append("5,");
                }
                if (binding.chkSaturday.isChecked()) {
                    weelySelected.append("6,");
                }

                try {
                    // With no day checked, the index passed here is -1 and replace throws. The
                    // catch at the end of this block then skips the rest of the weekly handling.
                    weelySelected.replace(weelySelected.length() - 1, weelySelected.length(), "");
                    String selectewwelWyse = weelySelected.toString();
                    rep_pattan = "week_" + weeyl + "___" + selectewwelWyse;
                    // The end-after date is computed before the end choice is known: weeks times
                    // occurrences, so every 2 weeks for 3 occurrences passes 6. The no-end and
                    // end-on-date branches then overwrite it.
                    endDate = ConstantData.AddWorkingWeek(startDate, selectewwelWyse, Integer.parseInt(weeyl) * Integer.parseInt(valuesCheck(binding.editEndDaySelected.getText().toString().trim())), application.getDateFormat());

                    // Only in the weekly form is the chosen end-on-date value used without being
                    // pushed one day later.
                    if (binding.rdNoEndDate.isChecked()) {
                        rep_type = rep_pattan + "#no";
                        endDate = "9999-02-01 12:00 am";
                    } else if (binding.rdEndAfter.isChecked()) {
                        String weeleDay = binding.editEndDaySelected.getText().toString().trim();
                        weeleDay = valuesCheck(weeleDay);
                        rep_type = rep_pattan + "#" + weeleDay;
                    } else if (binding.rdEndSpeecifyday.isChecked()) {
                        rep_type = rep_pattan + "#";
                        endDate = binding.editEndSpeecifyday.getText().toString().trim();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (selectCalendertype.equals("Monthly")) {
                // The "repeat" radio stores only the month interval, "month_<M>___", and the
                // occurrence day comes from the start date. The "on" radio stores interval,
                // spinner day id and nth value, so interval 1, day id 2 and nth 3 give
                // "month_1_2_3_".
                if (binding.rdMonthRepeat.isChecked()) {
                    String editMonthRepeat = binding.editMonthRepeatDay.getText().toString().trim();
                    editMonthRepeat = valuesCheck(editMonthRepeat);

                    String editMonthRepeatMonth = binding.editMonthRepeatMonth.getText().toString().trim();
                    editMonthRepeatMonth = valuesCheck(editMonthRepeatMonth);

                    rep_pattan = "month_" + editMonthRepeatMonth + "___";
                } else {
                    String editMonthOn = binding.editMonthOn.getText().toString().trim();
                    editMonthOn = valuesCheck(editMonthOn);

                    String editMonthEvery = binding.editMonthEvery.getText().toString().trim();
                    editMonthEvery = valuesCheck(editMonthEvery);

                    rep_pattan = "month_" + editMonthEvery + "_" + SelectMonthday + "_" + editMonthOn + "_";
                }

                if (binding.rdNoEndDate.isChecked()) {
                    rep_type = rep_pattan + "#no";
                    endDate = "9999-02-01 12:00 am";
                    if (binding.rdMonthRepeat.isChecked()) {
                        String editMonthRepeat = binding.editMonthRepeatDay.getText().toString().trim();
                        editMonthRepeat = valuesCheck(editMonthRepeat);

                        // For the repeat form with no end, the start date is moved by
                        // ConstantData.AddMonthStartDate using the day field.
                        startDate = ConstantData.AddMonthStartDate(startDate, Integer.parseInt(editMonthRepeat), application.getDateFormat());
                    }
                } else if (binding.rdEndAfter.isChecked()) {
                    String EndDaySelected = binding.editEndDaySelected.getText().toString().trim();
                    EndDaySelected = valuesCheck(EndDaySelected);

                    if (binding.rdMonthRepeat.isChecked()) {
                        String editMonthRepeat = binding.editMonthRepeatDay.getText().toString().trim();
                        editMonthRepeat = valuesCheck(editMonthRepeat);

                        String editMonthRepeatMonth = binding.editMonthRepeatMonth.getText().toString().trim();
                        editMonthRepeatMonth = valuesCheck(editMonthRepeatMonth);

                        startDate = ConstantData.AddMonthStartDate(startDate, Integer.parseInt(editMonthRepeat), application.getDateFormat());

                        // Ends after interval × count months from the adjusted start; for example,
                        // every 2 months for 4 occurrences passes 8.
                        endDate = ConstantData.AddMonthEndDate(startDate, (Integer.parseInt(editMonthRepeatMonth) * Integer.parseInt(EndDaySelected)), application.getDateFormat());
                    } else {
                        String editMonthOn = binding.editMonthOn.getText().toString().trim();
                        editMonthOn = valuesCheck(editMonthOn);


                        String editMonthEvery = binding.editMonthEvery.getText().toString().trim();
                        editMonthEvery = valuesCheck(editMonthEvery);

                        // The "on" form passes the total month span plus the spinner day id and
                        // nth value, so SelectMonthday must be numeric here.
                        endDate = ConstantData.AddMonthEndSelectedDate(startDate, Integer.parseInt(editMonthEvery) * Integer.parseInt(EndDaySelected), Integer.parseInt(SelectMonthday), Integer.parseInt(editMonthOn), application.getDateFormat());
                    }
                    rep_type = rep_pattan + "#" + EndDaySelected;
                } else if (binding.rdEndSpeecifyday.isChecked()) {
                    rep_type = rep_pattan + "#";
                    endDate = binding.editEndSpeecifyday.getText().toString().trim();
                    try {
                        endDate = ConstantData.dateModifiy(endDate, application.getDateFormat(), application.getDateFormat(), 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else if (selectCalendertype.equals("Yearly")) {
                // The "every" form stores just "year_1___", so only the day field and the month
                // spinner describe the date.
                if (binding.rdYearEvery.isChecked()) {
                    String editYearEveryDay = binding.editYearEveryDay.getText().toString().trim();
                    editYearEveryDay = valuesCheck(editYearEveryDay);

                    rep_pattan = "year_1___";
                    // For the "every" form the start date is rebuilt from the day field and the
                    // "every" month spinner. The no-end and end-after branches below rebuild it again
                    // from the same spinner.
                    startDate = ConstantData.AddYearEvryStartDate(Integer.parseInt(editYearEveryDay), Integer.parseInt(SelectYearEveryMonth), application.getDateFormat());
                } else {
                    String editYearOnDay = binding.editYearOn.getText().toString().trim();
                    editYearOnDay = valuesCheck(editYearOnDay);

                    // The "on" form stores the day-spinner id and the nth value, giving
                    // "year_1_<day id>_<nth>_".
                    rep_pattan = "year_1_" + SelectYearOnDay + "_" + editYearOnDay + "_";
                }
                if (binding.rdNoEndDate.isChecked()) {
                    rep_type = rep_pattan + "#no";
                    endDate = "9999-02-01 12:00 am";
                    if (binding.rdYearEvery.isChecked()) {
                        String editYearEveryDay = binding.editYearEveryDay.getText().toString().trim();
                        editYearEveryDay = valuesCheck(editYearEveryDay);

                        startDate = ConstantData.AddYearStartDate(Integer.parseInt(editYearEveryDay), Integer.parseInt(SelectYearEveryMonth), application.getDateFormat());
                    }
                } else if (binding.rdEndAfter.isChecked()) {
                    String EndDaySelected = binding.editEndDaySelected.getText().toString().trim();
                    EndDaySelected = valuesCheck(EndDaySelected);

                    if (binding.rdYearEvery.isChecked()) {
                        String editYearEveryDay = binding.editYearEveryDay.getText().toString().trim();
                        editYearEveryDay = valuesCheck(editYearEveryDay);

                        startDate = ConstantData.AddYearStartDate(Integer.parseInt(editYearEveryDay), Integer.parseInt(SelectYearEveryMonth), application.getDateFormat());

                        endDate = ConstantData.AddYearEndDate(startDate, Integer.parseInt(EndDaySelected), application.getDateFormat());

                    } else {
                        String editYearOnDay = binding.editYearOn.getText().toString().trim();
                        editYearOnDay = valuesCheck(editYearOnDay);

                        // For the "on" form with an end count, the start date moves to the month
                        // from SelectYearOnMonth before the end date is worked out from it.
                        startDate = ConstantData.AddYearOnStartDate(startDate, Integer.parseInt(SelectYearOnMonth), application.getDateFormat());

                        endDate = ConstantData.AddYearOnEndSelectedDate(startDate, Integer.parseInt(EndDaySelected), Integer.parseInt(editYearOnDay), Integer.parseInt(SelectYearOnDay), application.getDateFormat());
                    }

                    rep_type = rep_pattan + "#" + EndDaySelected;
                } else if (binding.rdEndSpeecifyday.isChecked()) {
                    rep_type = rep_pattan + "#";
                    endDate = binding.editEndSpeecifyday.getText().toString().trim();
                    try {
                        endDate = ConstantData.dateModifiy(endDate, application.getDateFormat(), application.getDateFormat(), 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        // All fields are keyed "<eventId>_<field>", and "ids" below names eventId, so the server
        // reads this as one inserted record.
        HashMap<String, String> dataParam = new HashMap<>();
        dataParam.put(eventId + "_!nativeeditor_status", "inserted");
        dataParam.put(eventId + "_text", binding.editTitle.getText().toString());
        dataParam.put(eventId + "_id", "" + eventId);
        dataParam.put(eventId + "_event_pid", "");
        dataParam.put(eventId + "_rec_pattern", rep_pattan);
        dataParam.put(eventId + "_rec_type", rep_type);
        dataParam.put(eventId + "_title", binding.editTitle.getText().toString().trim());
        dataParam.put(eventId + "_description", binding.editDescription.getText().toString().trim());
        dataParam.put(eventId + "_assigned_to", assignedTo);
        dataParam.put(eventId + "_project_id", ProjectId);
        dataParam.put(eventId + "_time_off", TimeOffId);
        dataParam.put(eventId + "_reminder_time", binding.spinnerReminder.getSelectedValue());
        dataParam.put(eventId + "_meeting_type", id);
        dataParam.put(eventId + "_customer_id", customer_id);
        dataParam.put(eventId + "_customer_contact_id", customer_contact_id);

        // The first event length is the number of seconds between the start and end fields read as
        // "<date format> hh:mm a". The block below replaces it for repeating events.
        try {

            String start_date = binding.editStartDate.getText().toString() + " " + startTime;
            String enddate = binding.editEndDate.getText().toString() + " " + endTime;

            String date_frmt = application.getDateFormat() + " hh:mm a";
            String diff = ConstantData.getSecondTwoDate(start_date, enddate, date_frmt);
            dataParam.put(eventId + "_event_length", diff);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Repeating all-day events use whole days: a day difference of 3 gives 259200 seconds,
            // and a difference of 0 or 1 gives 86400.
            if (binding.switchRepert.isChecked()) {
                if (binding.chkAlarm.isChecked()) {
                    int diff = ConstantData.diffrentTwoDate(binding.editStartDate.getText().toString(), binding.editEndDate.getText().toString(), application.getDateFormat());
                    if (diff > 1) {
                        dataParam.put(eventId + "_event_length", ("" + (diff * 86400)));
                    } else {
                        dataParam.put(eventId + "_event_length", 86400 + "");
                    }
                } else {

                    String start_date = binding.editStartDate.getText().toString() + " " + startTime;
                    String enddate = binding.editEndDate.getText().toString() + " " + endTime;

                    String date_frmt = application.getDateFormat() + " hh:mm a";
                    String diff = ConstantData.getSecondTwoDate(start_date, enddate, date_frmt);
                    dataParam.put(eventId + "_event_length", diff);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All-day events run from 12:00 am on the start date to 12:00 am on the day after the end
        // date, so one full day yields a span of exactly one day.
        if (binding.chkAlarm.isChecked()) {
            dataParam.put(eventId + "_full_day", "1");

            String dateStart = ConstantData.getStartEndDateFormationg(startDate + " 12:00 am", application.getDateFormat());
            String dateEnd = ConstantData.dateModifiy(endDate, application.getDateFormat(), application.getDateFormat(), 1);
            // A computed end that already contains "am" carries its own time, so " 12:00 am" is
            // only appended when it does not.
            String dateEndN = ConstantData.getStartEndDateFormationg(dateEnd.contains("am") ? dateEnd : dateEnd + " 12:00 am", application.getDateFormat());

            // When either formatted date reads as the epoch date, the start is replaced with
            // today's date; the end is left as it is.
            if (ConstantData.getDate(dateStart, "yyyy-MM-dd").equalsIgnoreCase("1970-01-01") || ConstantData.getDate(dateEndN, "yyyy-MM-dd").equalsIgnoreCase("1970-01-01")) {
                dateStart = ConstantData.getCurrentDateTime("yyyy-MM-dd");
            }
            dataParam.put(eventId + "_start_date", getFormattedDate(dateStart));
            dataParam.put(eventId + "_end_date", getFormattedDate(dateEndN));
        } else {
            dataParam.put(eventId + "_full_day", "0");

            String dateStart = ConstantData.getStartEndDateFormationg(startDate + " " + startTime, application.getDateFormat());
            // The end time field is appended unless the end value already contains "am", as the
            // far-future end date used for repeats with no end does.
            String dateEnd = ConstantData.getStartEndDateFormationg(endDate.contains("am") ? endDate : endDate + " " + endTime, application.getDateFormat());

            if (ConstantData.getDate(dateStart, "yyyy-MM-dd").equalsIgnoreCase("1970-01-01") || ConstantData.getDate(dateEnd, "yyyy-MM-dd").equalsIgnoreCase("1970-01-01")) {
                dateStart = ConstantData.getCurrentDateTime("yyyy-MM-dd");
            }
            dataParam.put(eventId + "_start_date", getFormattedDate(dateStart));
            dataParam.put(eventId + "_end_date", getFormattedDate(dateEnd));
        }
        dataParam.put(eventId + "_location", binding.editLocation.getText().toString());
        dataParam.put("ids", "" + eventId);
        // A series without an end date is sent with a far-future end date
        if (binding.switchRepert.isChecked()) {
            // Applies only when a repeat type is selected and both pattern strings were built, and
            // it overrides whatever _end_date the full-day or timed branch wrote above.
            if (!(checkIsEmpty(binding.spinnerRepertEvent.getSelectedValue())) && !rep_pattan.trim().equalsIgnoreCase("") && !rep_type.trim().equalsIgnoreCase("")) {
                if (binding.rdNoEndDate.isChecked()) {
                    dataParam.put(eventId + "_end_date", getFormattedDate("9999-02-01 12:00 am"));
                }
            }
        }
        // The Save button was disabled before this call, so both callbacks re-enable it first.
        // Nothing is shown for an unsuccessful HTTP status or a null body.
        mAPIService.add_calender_event(company_id, userId, dataParam).enqueue(new Callback<CalenderNewEventResponce>() {
            @Override
            public void onResponse(Call<CalenderNewEventResponce> call, Response<CalenderNewEventResponce> response) {
                binding.inToolbar.SaveBtn.setClickable(true);
                binding.inToolbar.SaveBtn.setEnabled(true);
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        CalenderNewEventResponce responce = response.body();

                        // A JSON array in data only gives a toast; a JSON object is parsed as the
                        // saved event and shown as a preview before the screen closes.
                        if (responce.getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                            isApiCall = true;
                            if (response.body().getData().isJsonArray()) {
                                ContractorApplication.showToast(NewCalendarEvent.this, "Event Saved Successfully", false);
                            } else {
                                // Replaces the null calenderEvent of a new event with the server's
                                // copy, so setToPreview and the list refresh work on the saved
                                // record.
                                calenderEvent = new Gson().fromJson(response.body().getData().getAsJsonObject().toString(), CalenderEvent.class);
                                canSave = false;
                                // AddResponseOnLocalData sets isEdit to true, so the
                                // onBackWithExit call below takes the branch for existing events.
                                setToPreview();
                                ConstantData.calenderEvent = calenderEvent;
                                if (!calenderEvent.getRec_pattern().equals("")) {
                                    isSeries = true;
                                }
                                application.cleverTapEventTracking(menuModule, "event Added");
                                ContractorApplication.showToast(NewCalendarEvent.this, "Event Saved Successfully", false);

                            }
                            onBackWithExit();
                        } else {

                            // The server's own message is shown when success is not "1" or data is
                            // missing, and the screen stays open for another try.
                            ContractorApplication.showToast(NewCalendarEvent.this, response.body().getMessage(), true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CalenderNewEventResponce> call, Throwable t) {
                binding.inToolbar.SaveBtn.setClickable(true);
                binding.inToolbar.SaveBtn.setEnabled(true);
                stopprogressdialog();
                ConstantData.ErrorMessage(NewCalendarEvent.this, t);

            }
        });

    }

    /**
     * Order matters: the handed-over event and the intent flags must be read before initView,
     * because initView decides between preview and new-event setup from isEdit and calenderEvent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddCalendarEventBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        finalContax = this;
        ProjectId = "";

        // The static handoff is read and then cleared so a later opening of this screen does not
        // pick up a stale event. A push intent skips it and fetches the event by id in initView
        // instead.
        if (ConstantData.calenderEvent != null && !getIntent().hasExtra("fromPush")) {
            calenderEvent = ConstantData.calenderEvent;
            // Two independent deep copies through Gson, so later changes to calenderEvent do not
            // alter the series or occurrence snapshots used by EditDailog.
            originalObject = new Gson().fromJson(new Gson().toJson(calenderEvent), CalenderEvent.class);
            originalObjectFromList = new Gson().fromJson(new Gson().toJson(calenderEvent), CalenderEvent.class);
            ConstantData.calenderEvent = null;
        }

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            isEdit = extra.getBoolean("isEdit", false);
        }
        if (extra != null) {
            isOccurrence = extra.getBoolean("occurrence", false);
        }
        if (extra != null) {
            isSeries = extra.getBoolean("series", false);
        }

        if (extra != null) {
            // A missing "date" extra is normalized to "" because updateView and initView call
            // equals on this field.
            passingdate = extra.getString("date");
            if (passingdate == null) {
                passingdate = "";
            }
        }

        try {
            loginUserData = application.getLoginUser();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The module supplies write access for the no-access check in initView and the menu module
        // passed with each tracking call.
        menuModule = application.getModule("corporate_calendar");

        languageHelper = new LanguageHelper(this, getClass());
        findViewsArrow();
        setToolBar();

        initView();

        mAPIService = ConstantData.getAPIService();
        // Needs mAPIService assigned just above, since both save paths use it.
        binding.inToolbar.SaveBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            // In preview the Save button acts as "Edit": it opens EditDailog and shows the eye
            // icons for a filled project or customer in place of the picker arrows.
            if (isEdit && !canSave) {
                EditDailog();
                if (!binding.editProject.getText().toString().isEmpty()) {
                    binding.ivEyeProj.setVisibility(View.VISIBLE);
                }
                if (!binding.editCust.getText().toString().isEmpty()) {
                    binding.ivEyeCust.setVisibility(View.VISIBLE);
                }

                binding.ivArrow3.setVisibility(View.GONE);
                binding.ivArrow5.setVisibility(View.GONE);
            } else {
                // Checks run in order and stop at the first failure: all three empty, empty title,
                // a title under 3 characters, empty start date, then empty end date.
                if (binding.editTitle.getText().toString().trim().equalsIgnoreCase("") && binding.editStartDate.getText().toString().equalsIgnoreCase("") && binding.editEndDate.getText().toString().equalsIgnoreCase("")) {
                    ContractorApplication.showToast(NewCalendarEvent.this, getString(R.string.plz_enter_all_req_fields), false);
                } else if (binding.editTitle.getText().toString().trim().equalsIgnoreCase("")) {
                    ContractorApplication.showToast(NewCalendarEvent.this, "Please Enter Event Name", false);
                } else if (binding.editTitle.getText().toString().length() < 3) {
                    ContractorApplication.showToast(NewCalendarEvent.this, "Event name should be at least 3 characters long", false);
                } else if (binding.editStartDate.getText().toString().equalsIgnoreCase("")) {
                    ContractorApplication.showToast(NewCalendarEvent.this, "Please Enter Start Date", false);
                } else if (binding.editEndDate.getText().toString().equalsIgnoreCase("")) {
                    ContractorApplication.showToast(NewCalendarEvent.this, "Please Enter End Date", false);
                } else {
                    // Every repeat check that fails shows its own toast, so several messages can
                    // appear at once; any failure leaves isVisible true and blocks the save.
                    boolean isVisible = false;
                    if (binding.switchRepert.isChecked()) {
                        if (binding.rdMonthOn.isChecked() && SelectMonthday.equals("-1")) {
                            ContractorApplication.showToast(NewCalendarEvent.this, "Select Day", false);
                            isVisible = true;
                        }
                        if (binding.rdYearEvery.isChecked() && SelectYearEveryMonth.equals("-1")) {
                            ContractorApplication.showToast(NewCalendarEvent.this, "Select Month", false);
                            isVisible = true;
                        }

                        if (binding.rdYearOn.isChecked()) {
                            if (SelectYearOnMonth.equals("-1")) {
                                ContractorApplication.showToast(NewCalendarEvent.this, "Select Month", false);
                                isVisible = true;
                            }
                            if (SelectYearOnDay.equals("-1")) {
                                ContractorApplication.showToast(NewCalendarEvent.this, "Select Day", false);
                                isVisible = true;
                            }
                        }
                        if (binding.rdEndSpeecifyday.isChecked()) {
                            if (checkIsEmpty(binding.editEndSpeecifyday)) {
                                ContractorApplication.showToast(NewCalendarEvent.this, "Please Select End Date", false);
                                isVisible = true;
                            }
                        }
                    }
                    if (!isVisible) {
                        // Disabled before the request so a second tap cannot send another one;
                        // both callbacks in addEventServer and editEventServer turn it back on.
                        binding.inToolbar.SaveBtn.setClickable(false);
                        binding.inToolbar.SaveBtn.setEnabled(false);
                        if (isEdit) {
                            editEventServer();
                        } else {
                            addEventServer();
                        }
                    }
                }
            }
        });


        // For a new event calenderEvent is null, so setToPreview ends in onBackWithExit and closes
        // the screen. For an existing event it drops the edits by refilling the preview from
        // calenderEvent.
        binding.inToolbar.cancel.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            setToPreview();
        });
    }

    /**
     * Puts the screen back into preview for the given event: Edit and Back labels, isEditMode and
     * canSave false, isEdit true, then updateView. With isNew it also appends the event to
     * ConstantData.calenderEventArrayList. In both cases it asks the imported calendar fragment to
     * refresh, and any failure there is caught.
     */
    public void AddResponseOnLocalData(CalenderEvent calenderEvent, boolean isNew) {
        // Null is what setToPreview passes for an unsaved new event, so cancelling or saving
        // without an event object simply leaves.
        if (calenderEvent == null) {
            onBackWithExit();
            return;
        }
        isApiCall = true;
        ConstantData.calenderEvent = calenderEvent;
        binding.inToolbar.SaveBtn.setText("Edit");
        binding.inToolbar.cancel.setText("Back");
        isEditMode = false;
        setToolBar();
        canSave = false;
        isEdit = true;
        updateView(calenderEvent);

        try {
            if (isNew) {
                ConstantData.calenderEventArrayList.add(calenderEvent);
                ConstantData.importCalendarFragment.refreshView();
            } else
                ConstantData.importCalendarFragment.refreshView();
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (!binding.editProject.getText().toString().isEmpty()) {
            binding.ivEyeProj.setVisibility(View.VISIBLE);
        }
        if (!binding.editCust.getText().toString().isEmpty()) {
            binding.ivEyeCust.setVisibility(View.VISIBLE);
        }

        binding.ivArrow3.setVisibility(View.GONE);
        binding.ivArrow5.setVisibility(View.GONE);
    }


    /**
     * Converts the picker's 24-hour time to the "h:mm AM/PM" text used by the fields. Hour 0
     * becomes 12 AM, 12 stays 12 PM and 13 to 23 lose 12 and become PM, so 14:05 gives "2:05 PM"
     * and 0:30 gives "12:30 AM". Minutes are zero-padded; hours are not.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        String ampm = "AM";
        if (hourOfDay > 12) {
            hourOfDay -= 12;
            ampm = "PM";
        } else if (hourOfDay == 0) {
            hourOfDay += 12;
        } else if (hourOfDay == 12) {
            ampm = "PM";
        }
        String min;
        if (minute < 10) {
            min = "0" + minute;
        } else {
            min = String.valueOf(minute);
        }
        // The tag given to show() in initView tells which field opened the picker, so these
        // strings must match those tags exactly.
        if (mTimePicker.getTag().equals("editCalenderTime")) {

        } else if (mTimePicker.getTag().equals("binding.editStartTime")) {
            binding.editStartTime.setText(hourOfDay + ":" + min + " " + ampm);
            // A start of exactly 12:00 AM moves the end date to the day after the start date.
            if ((hourOfDay + ":" + min + " " + ampm).equals("12:00 AM")) {
                binding.editEndDate.setText(ConstantData.dateModifiy(binding.editStartDate.getText().toString(), application.getDateFormat(), application.getDateFormat(), 1));
            }
            // Each new start time also sets the end time 30 minutes later, so 9:45 AM gives an end
            // of 10:15 AM.
            binding.editEndTime.setText(ConstantData.Addminutes(hourOfDay + ":" + min + " " + ampm, 30, "h:mm aa"));
        } else if (mTimePicker.getTag().equals("binding.editEndTime")) {
            binding.editEndTime.setText(hourOfDay + ":" + min + " " + ampm);
        }
    }

    /**
     * Wires every click handler, builds the date pickers, and fills the form either as a preview
     * of an existing event or with defaults for a new one. dateFormatter is created first because
     * every picker callback formats with it.
     */
    public void initView() {
        statusArray.add("Open");
        statusArray.add("Closed");

        setMultiNoteListener(binding.editDescription);
        enableScroll(binding.editDescriptionPreview);

        dateFormatter = new CustomDateFormat(application.getDateFormat());
        binding.scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onClick = false);
        binding.mapBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            ConstantData.externalMapViewSingelValue(NewCalendarEvent.this, binding.editLocation.getText().toString().trim());
        });

        // startDatePickerDialog and endDatePickerDialog are rebuilt by the set...Field methods, so
        // these handlers always show the latest dialog objects.
        binding.editStartDate.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            startDatePickerDialog.show();
        });
        binding.editEndDate.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            endDatePickerDialog.show();
        });

        binding.lableProject.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            binding.editProject.performClick();
        });
        binding.lableCust.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            binding.editCust.performClick();
        });


        // Seeds the picker from the field read as "hh:mm aa" and falls back to midnight when it
        // does not parse. The picker is created in 12-hour mode.
        binding.editStartTime.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            Calendar newCalendar = Calendar.getInstance();
            SimpleDateFormat se1 = new CustomDateFormat("hh:mm aa");
            int hour = 0;
            int min = 0;
            try {
                newCalendar.setTime(se1.parse(binding.editStartTime.getText().toString()));
                hour = newCalendar.get(Calendar.HOUR_OF_DAY);
                min = newCalendar.get(Calendar.MINUTE);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mTimePicker = TimePickerDialog.newInstance(NewCalendarEvent.this, hour, min, false);
            // Limits the choices to steps of one hour and fifteen minutes.
            mTimePicker.setTimeInterval(1, 15);
            // This tag is what onTimeSet compares against to route the time to the start field.
            mTimePicker.show(getFragmentManager(), "binding.editStartTime");
        });

        binding.editEndTime.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            Calendar newCalendar = Calendar.getInstance();
            SimpleDateFormat se1 = new CustomDateFormat("hh:mm aa");
            int hour = 0;
            int min = 0;
            try {
                newCalendar.setTime(se1.parse(binding.editEndTime.getText().toString()));
                hour = newCalendar.get(Calendar.HOUR_OF_DAY);
                min = newCalendar.get(Calendar.MINUTE);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mTimePicker = TimePickerDialog.newInstance(NewCalendarEvent.this, hour, min, false);
            mTimePicker.setTimeInterval(1, 15);
            mTimePicker.show(getFragmentManager(), "binding.editEndTime");
        });

        binding.editLocation.setOnPlaceSelectedListener(place -> binding.editLocation.getDetailsFor(place, new DetailsCallback() {
            @Override
            public void onSuccess(PlaceDetails details) {

            }

            @Override
            public void onFailure(Throwable failure) {

            }
        }));
        binding.ivAssignToCross.setOnClickListener(v -> {
            binding.editAssignedTo.setText("");
            binding.ivAssignToCross.setVisibility(View.GONE);
            // Replaces the map instead of clearing it, because openAssignedTo may have handed the
            // old map to ConstantData.seletedHashMap.
            employeesAttendingHashMap = new LinkedHashMap<>();
        });
        // Both the field and its label open the same attendee picker, guarded by assignToOpen.
        binding.editAssignedTo.setOnClickListener(view -> openAssignedTo());

        binding.tvAssignTo.setOnClickListener(v -> openAssignedTo());

        binding.editProject.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                openProject();
            }
        });
        binding.ivArrow3.setOnClickListener(view -> openProject());

        // Uses request code 10, the same as the customer eye icon, so both results go through one
        // branch in onActivityResult.
        binding.llLeadCustomer.setOnClickListener(view -> openCustomer());
        binding.ivArrow5.setOnClickListener(view -> openCustomer());
        // Opens the customer's detail popup only when a customer Employee is in the tag. A result
        // code of 10 from it would be handled like a customer pick.
        binding.ivEyeCust.setOnClickListener(view -> {
            if (binding.editCust.getTag() instanceof Employee) {
                Intent intent = new Intent(NewCalendarEvent.this, DirectaryShortDetailPopup.class);
                intent.putExtra("id", ((Employee) binding.editCust.getTag()).getUser_id());
                intent.putExtra("isEdit", false);
                startActivityForResult(intent, 10);
            }

        });

        // Opens the project preview only when ProjectId is not empty by checkIdIsEmpty.
        binding.ivEyeProj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkIdIsEmpty(ProjectId)) {
                    Intent intent1 = new Intent(NewCalendarEvent.this, ProjectPreviewActivity.class);
                    intent1.putExtra("id", ProjectId);
                    intent1.putExtra("isEdit", false);
                    startActivityForResult(intent1, 10);
                }

            }
        });

        // The reminder and time-off rows open their hidden spinners; the arrow icons reuse the
        // same handlers.
        binding.llTimeOff.setOnClickListener(view -> openTimeOffRequiest());
        binding.ivArrow2.setOnClickListener(view -> binding.llTimeOff.performClick());

        binding.ivArrow6.setOnClickListener(view -> openReminder());
        binding.llReminder.setOnClickListener(view -> openReminder());

        // Each click listener unchecks its partner buttons by hand, keeping one choice per group:
        // every-day versus weekdays, the three end options, the two monthly forms and the two
        // yearly forms.
        binding.rdDaySelected.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            binding.rdDayEvery.setChecked(false);
        });
        binding.rdDayEvery.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            binding.rdDaySelected.setChecked(false);
        });

        binding.rdEndAfter.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            binding.rdNoEndDate.setChecked(false);
            binding.rdEndSpeecifyday.setChecked(false);
        });
        binding.rdEndSpeecifyday.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            binding.rdNoEndDate.setChecked(false);
            binding.rdEndAfter.setChecked(false);
        });

        binding.rdNoEndDate.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            binding.rdEndAfter.setChecked(false);
            binding.rdEndSpeecifyday.setChecked(false);
        });

        binding.rdMonthRepeat.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            binding.rdMonthOn.setChecked(false);

        });

        binding.rdMonthOn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            binding.rdMonthRepeat.setChecked(false);

        });

        binding.rdYearOn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            binding.rdYearEvery.setChecked(false);

        });
        binding.rdYearEvery.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            binding.rdYearOn.setChecked(false);

        });

        // isBaseOpen is cleared by the repeat-end picker's cancel and dismiss listeners, so the
        // picker can open again after closing.
        binding.editEndSpeecifyday.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            if (!isBaseOpen) {
                isBaseOpen = true;
                repertEndDatePicker.show();
            }

        });


        // First build, from the fields as they stand before the edit or new branch. The pickers
        // are rebuilt after that branch fills the dates.
        setStartDateTimeField();
        setEndDateTimeField();
        setRepertEndDateField();

        // Existing events start in preview with Edit and Back labels.
        if (isEdit) {
            binding.inToolbar.SaveBtn.setText("Edit");
            binding.inToolbar.cancel.setText("Back");
            isEditMode = false;
            setToolBar();
            try {

                // Without write access, by checkIdIsEmpty on can_write, the Save and action
                // buttons are hidden and the user's long or short message is shown, chosen by
                // has_company_access being "0".
                if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                    if (menuModule.getHas_company_access().equalsIgnoreCase("0")) {
                        binding.noAccessMsg.setText(ContractorApplication.loginUserData.getLong_message());
                    } else
                        binding.noAccessMsg.setText(ContractorApplication.loginUserData.getShort_message());
                    binding.inToolbar.SaveBtn.setVisibility(View.GONE);
                    binding.inToolbar.llActionButton.setVisibility(View.GONE);
                    binding.noAccessMsg.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // A push may arrive with a stale event still set, which is shown at once.
            // getEventDetails then fetches the real one and refills the form after the collections
            // arrive.
            if (getIntent().hasExtra("fromPush")) {
                if (calenderEvent != null) {
                    updateView(calenderEvent);
                }
                getEventDetails(getIntent().getStringExtra("event_id"));
            } else {
                updateView(calenderEvent);
            }
        } else {
            // New event: both dates come from the "date" extra or today, and the repeat end date
            // defaults to today.
            Calendar newCalendar = Calendar.getInstance();
            newCalendar.set(newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DATE));
            try {
                if (!passingdate.equals("")) {
                    binding.editStartDate.setText(passingdate);
                    binding.editEndDate.setText(passingdate);
                } else {
                    binding.editStartDate.setText(dateFormatter.format(newCalendar.getTime()));
                    binding.editEndDate.setText(dateFormatter.format(newCalendar.getTime()));
                }
                binding.editEndSpeecifyday.setText(dateFormatter.format(newCalendar.getTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            Calendar mcurrentTime = Calendar.getInstance();
            int hours = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            int minutes = mcurrentTime.get(Calendar.MINUTE);
            if (hours > 12) {
                hours -= 12;
            } else if (hours == 0) {
                hours += 12;
            }
            if (minutes >= 30) {
                hours = hours + 1;
            }

            // Fixed default times for new events. Unchecking all-day later resets them to 7:00 and
            // 7:30 AM.
            binding.editStartTime.setText("7:00 AM");
            binding.editEndTime.setText("7:15 AM");


            if (calenderEvent != null) {
                binding.chkAlarm.setEnabled(true);
            }
            // updateView does not run for new events, so the spinners are bound here.
            SetSpinner();
            // Tag 1 allows the meeting-type row once a customer is chosen; updateView sets tag 0,
            // so existing events never show it.
            binding.llMeetingType.setTag(1);
            handleMeetingTypeVisibility();
            // The logged-in user is preselected as the first attendee of a new event.
            Employee employee = new Employee();
            employee.setUser_id(application.getUser_id());
            employee.setDisplay_name(application.getLoginUser().getDisplay_name());
            employee.setFirst_name(application.getLoginUser().getFirst_name());
            employee.setLast_name(application.getLoginUser().getLast_name());
            employeesAttendingHashMap.put(application.getUser_id(), employee);
            employeesAttendingSelected();
            binding.ivArrow3.setVisibility(View.VISIBLE);
            binding.ivArrow5.setVisibility(View.VISIBLE);
        }

        // Rebuilt now that the dates are filled, so each picker opens on the shown date and
        // dataValidation can set the end minimums from the start.
        setStartDateTimeField();
        setEndDateTimeField();
        setRepertEndDateField();
        dataValidation();

        // Registered after updateView has already set the switch, so the first fill of an existing
        // event does not trigger this listener. Turning the switch off hides every repeat layout
        // and resets the type to the empty-key entry.
        binding.switchRepert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.repeartLayout.setVisibility(View.VISIBLE);
                    if (binding.switchRepert.isChecked()) {
                        binding.scrollview.fullScroll(NestedScrollView.FOCUS_DOWN);
                    }
                } else {
                    binding.repeartLayout.setVisibility(View.GONE);
                    binding.layoutDay.setVisibility(View.GONE);
                    binding.layoutEnd.setVisibility(View.GONE);
                    binding.layoutMonth.setVisibility(View.GONE);
                    binding.layoutWeek.setVisibility(View.GONE);
                    binding.layoutYear.setVisibility(View.GONE);
                    binding.spinnerRepertEvent.setSelectedValue("");
                }
            }
        });
        binding.editRepertEvent.setOnClickListener(v -> binding.spinnerRepertEvent.performClick());

        // The click listener only runs on user taps, so the reminder is changed only when the user
        // toggles all-day: "720" when checked and "-1" when unchecked.
        binding.chkAlarm.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            if (binding.chkAlarm.isChecked()) {
                binding.spinnerReminder.setSelectedValue("720");
            } else {
                binding.spinnerReminder.setSelectedValue("-1");
            }
        });
        // OnCheckedChangeListener also fires on setChecked, so updateView's toggling of all-day
        // shows and hides the time rows as well.
        binding.chkAlarm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.layoutFullDayEndTime.setVisibility(View.GONE);
                binding.layoutFullDayStartTime.setVisibility(View.GONE);
            } else {
                // When all-day is turned off, the times are restored: fixed defaults for a new
                // event, the event's own times otherwise, with a 30-minute end when start and end
                // are equal.
                if (calenderEvent == null) {
                    binding.editStartTime.setText("7:00 AM");
                    binding.editEndTime.setText("7:30 AM");
                } else {
                    binding.editStartTime.setText(calenderEvent.getStart_time_only());
                    if (calenderEvent.getStart_time_only().equals(calenderEvent.getEnd_time_only())) {
                        binding.editEndTime.setText(ConstantData.Addminutes(calenderEvent.getEnd_time_only(), 30, "hh:mm aa"));
                    } else
                        binding.editEndTime.setText(calenderEvent.getEnd_time_only());
                }
                binding.layoutFullDayEndTime.setVisibility(View.VISIBLE);
                binding.layoutFullDayStartTime.setVisibility(View.VISIBLE);
            }
        });

        // The delete row is only visible after setEnable, which is reached from EditDailog for a
        // loaded event.
        binding.btnDelete.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            alertDialogBuilder.setTitle("Delete?");
            alertDialogBuilder.setMessage("Are you sure you want to delete this event and remove it from the Calendar? ");
            alertDialogBuilder.setNegativeButton("No", null);
            alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    deleteEvent(calenderEvent.getId());

                }
            });

            alertDialogBuilder.show();
        });
    }

    /**
     * Hands the current attendee map to the picker through ConstantData.seletedHashMap as the same
     * object. When a project is set, the picker is told to show it so the list can be limited to
     * that project. The result comes back under request 1000.
     */
    private void openAssignedTo() {
        hideSoftKeyboardRunnable(NewCalendarEvent.this);
        if (!assignToOpen) {
            assignToOpen = true;
            ConstantData.seletedHashMap = employeesAttendingHashMap;
            Intent intent = new Intent(NewCalendarEvent.this, SelectDirectory.class);
            intent.putExtra("selectedSpiner", "employeesAttending");
            intent.putExtra("isEdit", true);

            // Either an empty project field or an empty ProjectId counts as having no project.
            if (checkIsEmpty(binding.editProject) || ProjectId.equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            } else {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", ProjectId);
            }

            startActivityForResult(intent, 1000);
        }
    }

    private void openTimeOffRequiest() {
        hideSoftKeyboardRunnable(NewCalendarEvent.this);
        binding.spinnerTimeoff.performClick();
    }

    private void openReminder() {
        hideSoftKeyboardRunnable(NewCalendarEvent.this);
        binding.spinnerReminder.performClick();
    }

    /**
     * Passes the current customer, if any, as a one-entry map keyed by SelectDirectory.getUserId.
     * The choice returns under request 10 through ConstantData.seletedHashMap.
     */
    private void openCustomer() {
        if (!isOpen) {
            isOpen = true;
            hideSoftKeyboardRunnable(NewCalendarEvent.this);

            LinkedHashMap<String, Employee> carryList = new LinkedHashMap<>();
            try {
                if (binding.editCust.getTag() != null) {
                    Employee employee = (Employee) binding.editCust.getTag();
                    carryList.put(SelectDirectory.getUserId(employee), employee);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            ConstantData.seletedHashMap = carryList;
            Intent intent = new Intent(NewCalendarEvent.this, SelectDirectory.class);
            intent.putExtra("selectedSpiner", "estimentsLead+Cust");
            intent.putExtra("additionalContect", true);
            intent.putExtra("isEdit", true);
            // Matches openAssignedTo: the project filter is only sent when a project id is set.
            if (ProjectId == null || ProjectId.isEmpty()) {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            } else {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", ProjectId);
            }
            startActivityForResult(intent, 10);
        }
    }

    /**
     * A new event always opens the project picker. An existing event in preview opens its
     * project's preview when it has one, and in edit mode opens the picker. Every route uses
     * request 200, whose result 10 applies calenderProject.
     */
    private void openProject() {
        if (!isOpen) {
            isOpen = true;
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            // For new events a leading entry with id "0" or "" is removed before the list is
            // handed to the picker through ConstantData.projectCalenderArrayList.
            if (!isEdit) {
                if (!projectsArray.isEmpty() && (projectsArray.get(0).getId().equalsIgnoreCase("0") || projectsArray.get(0).getId().equalsIgnoreCase(""))) {
                    projectsArray.remove(0);
                }

                ConstantData.projectCalenderArrayList = projectsArray;
                startActivityForResult(new Intent(NewCalendarEvent.this, AddProjectCalender.class), 200);
            } else {
                if (!canSave) {
                    if (calenderEvent != null && (!calenderEvent.getProject_id().equalsIgnoreCase("") && !calenderEvent.getProject_id().equalsIgnoreCase("0"))) {
                        try {
                            application.setModelType(null);
                            Intent intent1 = new Intent(NewCalendarEvent.this, com.torvenor.projects.ProjectPreviewActivity.class);
                            intent1.putExtra("id", calenderEvent.getProject_id());
                            startActivityForResult(intent1, 200);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ConstantData.projectCalenderArrayList = projectsArray;
                    startActivityForResult(new Intent(NewCalendarEvent.this, AddProjectCalender.class), 200);
                }
            }
        }
    }

    /**
     * Fetches the event by id. Then getCollectionDetails refreshes the shared collections and only
     * after that calls updateView, so the form is filled once both requests have finished.
     */
    private void getEventDetails(String id) {

        Map<String, String> dataParam = new HashMap<>();
        dataParam.put("op", "get_calendar_event_detail");
        dataParam.put("event_id", id);


        new PostRequest(NewCalendarEvent.this, dataParam, true, contentAsString -> {
            try {
                CalenderEventResponce responce = new Gson().fromJson(contentAsString, CalenderEventResponce.class);
                if (responce.getSuccess().equalsIgnoreCase("1") && responce.getData() != null && !responce.getData().isEmpty()) {
                    // Only for the "fromDashboard" flag: an event ending at 12:00 AM on a later
                    // date is shown as ending on the day before, still at 12:00 AM, so a midnight
                    // end is not shown as an extra day.
                    if (getIntent().hasExtra("fromDashboard")) {

                        if (responce.getData().get(0).getEnd_time_only().equalsIgnoreCase("12:00 AM")) {
                            if (!responce.getData().get(0).getStart_date_only().equalsIgnoreCase(responce.getData().get(0).getEnd_date_only())) {
                                SimpleDateFormat dateFormat = new CustomDateFormat("yyyy-MM-dd");
                                try {
                                    Date dateEndD = dateFormat.parse(getDateOnly(responce.getData().get(0).getEnd_date()));

                                    Calendar c = Calendar.getInstance();
                                    c.setTime(dateEndD);
                                    c.add(Calendar.DATE, -1);

                                    String endDAte = ConstantData.getMillisToDate("yyyy-MM-dd", c.getTimeInMillis()) + " " + responce.getData().get(0).getEnd_time_only();
                                    responce.getData().get(0).setEnd_date(endDAte);

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    calenderEvent = responce.getData().get(0);

                    // A fresh deep copy of the server data, taken before the start overrides
                    // below, for the series route in EditDailog.
                    originalObject = new Gson().fromJson(new Gson().toJson((responce.getData().get(0))), CalenderEvent.class);
                    // When the event was opened from the list, the list's start date and time are
                    // put onto the fetched event and onto its rebuilt copy, so the tapped
                    // occurrence keeps its own start.
                    if (originalObjectFromList != null) {
                        String start_date = originalObjectFromList.getStart_date();
                        String start_date_only = originalObjectFromList.getStart_date_only();
                        String start_time_only = originalObjectFromList.getStart_time_only();

                        calenderEvent.setStart_date(start_date);
                        calenderEvent.setStart_date_only(start_date_only);
                        calenderEvent.setStart_time_only(start_time_only);

                        originalObjectFromList = new Gson().fromJson(new Gson().toJson((responce.getData().get(0))), CalenderEvent.class);
                        originalObjectFromList.setStart_date(start_date);
                        originalObjectFromList.setStart_date_only(start_date_only);
                        originalObjectFromList.setStart_time_only(start_time_only);
                    } else {
                        originalObjectFromList = new Gson().fromJson(new Gson().toJson((responce.getData().get(0))), CalenderEvent.class);
                    }
                    // Explicit "start_date" and "start_date_only" extras override the start date
                    // again, and are applied last.
                    if (getIntent().hasExtra("start_date")) {
                        calenderEvent.setStart_date(getIntent().getStringExtra("start_date"));
                        calenderEvent.setStart_date_only(getIntent().getStringExtra("start_date_only"));
                    }
                    getCollectionDetails();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }).execute();

    }

    /**
     * Returns the text before the first space, for example "A B" gives "A". Text without a space
     * is returned whole, and null comes back as null once the exception is caught.
     */
    private String getDateOnly(String date) {
        try {
            String[] dateStr = date.split(" ");
            return dateStr[0].trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Replaces ConstantData.collections with the server's lists and then fills the form, so
     * SetSpinner inside updateView sees the fresh employees, projects, time-off and reminder
     * lists.
     */
    private void getCollectionDetails() {
        Map<String, String> dataParam = new HashMap<>();
        dataParam.put("op", "get_calendar_events");
        dataParam.put("need_events", "0");
        dataParam.put("more", "1");
        new PostRequest(NewCalendarEvent.this, dataParam, true, contentAsString -> {
            try {
                CalenderEventResponce responce = new Gson().fromJson(contentAsString, CalenderEventResponce.class);
                if (responce.getSuccess().equalsIgnoreCase("1") && responce.getCollections() != null) {
                    ConstantData.collections = responce.getCollections();
                    updateView(calenderEvent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }).execute();

    }


    /**
     * Both picker guards are cleared first, whatever the result, so every picker can be reopened
     * afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        assignToOpen = false;
        isOpen = false;
        if (requestCode == 10) {
            if (resultCode == 10) {
                Employee customer = null;
                try {
                    // The loop keeps the last entry, so only the last customer in the shared map
                    // is used. The map is then replaced with an empty one so the next picker
                    // starts clean.
                    if (ConstantData.seletedHashMap.size() != 0) {
                        for (String key : ConstantData.seletedHashMap.keySet()) {
                            customer = ConstantData.seletedHashMap.get(key);
                        }
                    }
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (customer != null) {
                    binding.editCust.setText(customer.getDisplay_name());
                    binding.editCust.setTag(customer);
                }
                // A changed customer can show or hide the meeting-type row.
                handleMeetingTypeVisibility();
            }
        } else if (requestCode == 200) {
            if (resultCode == 10) {
                setProjectValues(calenderProject);
            }
        } else if (requestCode == 1000) {
            // Result 10 takes the picker's map as the new attendee set. Any other result reads a
            // serialized map from the "data" extra when present; a null intent here throws, which
            // the catch absorbs.
            if (resultCode == 10) {
                employeesAttendingHashMap = ConstantData.seletedHashMap;
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                employeesAttendingSelected();
            } else {
                try {
                    if (data.hasExtra("data")) {
                        LinkedHashMap<String, Employee> SELECTED_Items = (LinkedHashMap<String, Employee>) data.getSerializableExtra("data");
                        if (SELECTED_Items != null) {
                            employeesAttendingHashMap = SELECTED_Items;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Shows attendee names when there are at most two entries, such as "A, B", and "3 Selected"
     * style text beyond that. Entries with an empty user id are left out of the names but still
     * count toward the size. The clear icon appears only in edit mode or for a new event.
     */
    public void employeesAttendingSelected() {
        if (employeesAttendingHashMap.size() != 0) {
            String name = "";
            for (String user_id : employeesAttendingHashMap.keySet()) {
                Employee employees = employeesAttendingHashMap.get(user_id);
                if (employees != null && (!checkIdIsEmpty(employees.getUser_id()))) {
                    if (name.equalsIgnoreCase("")) {
                        name = employees.getDisplay_name();
                    } else {

                        name = name + ", " + employees.getDisplay_name();
                    }
                }
            }
            if (employeesAttendingHashMap.size() <= 2) {
                binding.editAssignedTo.setText(name);
            } else
                binding.editAssignedTo.setText(employeesAttendingHashMap.size() + " Selected");
            if (isEditMode || (calenderEvent == null)) {
                binding.ivAssignToCross.setVisibility(View.VISIBLE);
            } else
                binding.ivAssignToCross.setVisibility(View.GONE);
        } else {
            binding.editAssignedTo.setText("");
            binding.ivAssignToCross.setVisibility(View.GONE);
        }
    }

    /**
     * ProjectId is assigned even when the project id is empty, which clears the selection.
     * Customer and location are only filled from the project for a new event, so loading an
     * existing event never overwrites its own customer or location.
     */
    public void setProjectValues(Projects projects) {
        ProjectId = projects.getId();
        if (!checkIdIsEmpty(projects.getId())) {
            binding.editProject.setText("" + projects.getLabel());
            // The project's customer becomes the selected customer, stored in the tag the same way
            // the customer picker does.
            if (calenderEvent == null) {
                if (!checkIdIsEmpty(projects.getCustomer_id())) {
                    binding.editCust.setText(projects.getCustomer_name());
                    Employee customer = new Employee();
                    customer.setUser_id(projects.getCustomer_id());
                    customer.setContact_id(projects.getCustomer_contact_id());
                    customer.setDisplay_name(projects.getCustomer_name());
                    binding.editCust.setTag(customer);
                    binding.editCust.setTextColor(getResources().getColor(R.color.demo));
                }
            }
        } else {
            binding.editProject.setText("");
            if (calenderEvent == null) {
                binding.editCust.setText("");
                binding.editCust.setTag(null);
            }
        }
        // Builds the location as address1, then ", " before each non-empty address2, city and
        // state, and a space before zip. With all parts filled this gives "A1, A2, C, S Z"; each
        // separator is left out while the field is still empty.
        if (calenderEvent == null) {
            binding.editLocation.setText(projects.getAddress1());
            if (!projects.getAddress2().isEmpty()) {
                if (checkIsEmpty(binding.editLocation)) {
                    binding.editLocation.append(projects.getAddress2());
                } else {
                    binding.editLocation.append(", ");
                    binding.editLocation.append(projects.getAddress2());

                }
            }

            if (!projects.getCity().isEmpty()) {
                if (checkIsEmpty(binding.editLocation)) {
                    binding.editLocation.append(projects.getCity());
                } else {
                    binding.editLocation.append(", ");
                    binding.editLocation.append(projects.getCity());

                }
            }
            if (!projects.getState().isEmpty()) {
                if (checkIsEmpty(binding.editLocation)) {
                    binding.editLocation.append(projects.getState());
                } else {
                    binding.editLocation.append(", ");
                    binding.editLocation.append(projects.getState());

                }
            }
            if (!projects.getZip().isEmpty()) {
                if (checkIsEmpty(binding.editLocation)) {
                    binding.editLocation.append(projects.getZip());
                } else {
                    binding.editLocation.append(" ");
                    binding.editLocation.append(projects.getZip());

                }
            }

        }
        // A project choice can lock or unlock the customer inputs and show or hide the
        // meeting-type row.
        checkCustomerEnable();
        handleMeetingTypeVisibility();
    }

    /**
     * The meeting-type row shows only when the row's tag is 1, which initView sets for new events,
     * and a customer is filled.
     */
    private void handleMeetingTypeVisibility() {
        if (binding.llMeetingType.getTag() != null && binding.llMeetingType.getTag().equals(1) && !checkIsEmpty(binding.editCust))
            binding.llMeetingType.setVisibility(View.VISIBLE);
        else
            binding.llMeetingType.setVisibility(View.GONE);
    }

    /**
     * While the project field is enabled, the customer is editable for an existing event or when
     * no project is chosen. On a new event with a project, the customer comes from the project and
     * is locked. With the project field disabled, as in preview, the customer is locked too.
     */
    private void checkCustomerEnable() {
        if (binding.editProject.isEnabled()) {
            if (calenderEvent != null || checkIsEmpty(binding.editProject)) {
                binding.editCust.setEnabled(true);
                binding.lableCust.setEnabled(true);
                binding.llLeadCustomer.setEnabled(true);
                binding.editCust.setTextColor(getResources().getColor(R.color.labelcolor));
                binding.ivArrow5.setVisibility(View.VISIBLE);
            } else {
                binding.editCust.setEnabled(false);
                binding.lableCust.setEnabled(false);
                binding.llLeadCustomer.setEnabled(false);
                binding.editCust.setTextColor(getResources().getColor(R.color.labelcolor));
                binding.ivArrow5.setVisibility(View.GONE);
            }
        } else {
            binding.editCust.setEnabled(false);
            binding.lableCust.setEnabled(false);
            binding.llLeadCustomer.setEnabled(false);
            binding.editCust.setTextColor(getResources().getColor(R.color.labelcolor));
            binding.ivArrow5.setVisibility(View.GONE);
        }
        // Runs after the branches above, so new events and enabled forms always end up with the
        // demo text color.
        if (calenderEvent == null || binding.editProject.isEnabled()) {
            binding.editCust.setTextColor(getResources().getColor(R.color.demo));
        }
    }

    /**
     * Clears the picker guards when the screen comes back, covering pickers that closed without
     * reaching onActivityResult.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isOpen = false;
        assignToOpen = false;
    }

    /**
     * Sends changes to an existing event through the same endpoint as addEventServer. The
     * recurrence block matches addEventServer except that the end-on-date branches use the chosen
     * date without moving it a day later. The record's id and status depend on whether an
     * occurrence or the whole event is edited.
     */
    public void editEventServer() {
        String id = calenderEvent.getId();

        startprogressdialog();
        String userId = loginUserData.getUser_id();
        String company_id = loginUserData.getCompany_id();
        String startDate = binding.editStartDate.getText().toString();
        String endDate = binding.editEndDate.getText().toString();
        String startTime = binding.editStartTime.getText().toString();
        String endTime = binding.editEndTime.getText().toString();

        String assignedTo = "";

        if (employeesAttendingHashMap.size() != 0) {
            for (String user_id : employeesAttendingHashMap.keySet()) {
                Employee employees = employeesAttendingHashMap.get(user_id);
                if (assignedTo.equalsIgnoreCase("")) {
                    assignedTo = employees.getUser_id();
                } else

                    assignedTo = assignedTo + "," + employees.getUser_id();
            }
        }
        String customer_id = "", customer_contact_id = "";
        if (binding.editCust.getTag() instanceof Employee) {
            customer_id = ((Employee) binding.editCust.getTag()).getUser_id();
            customer_contact_id = ((Employee) binding.editCust.getTag()).getContact_id();
        }


        // Builds rep_pattan and rep_type in the same "<type>_..." and "#" layouts as
        // addEventServer, with the same worked numbers for end-after dates.
        if (binding.switchRepert.isChecked()) {
            if (selectCalendertype.equals("Daily")) {
                if (binding.rdDaySelected.isChecked()) {
                    String daySelect = valuesCheck(binding.editdaySelected.getText().toString().trim());
                    rep_pattan = "day_" + daySelect + "___";
                } else {
                    rep_pattan = "week_1___" + "1,2,3,4,5";
                }
                if (binding.rdNoEndDate.isChecked()) {
                    rep_type = rep_pattan + "#no";
                    endDate = "9999-02-01 12:00 am";
                } else if (binding.rdEndAfter.isChecked()) {
                    String EndDaySelected = valuesCheck(binding.editEndDaySelected.getText().toString().trim());
                    if (binding.rdDaySelected.isChecked()) {
                        int addEndDay = Integer.parseInt(valuesCheck(binding.editdaySelected.getText().toString().trim())) * Integer.parseInt(EndDaySelected) + 1;
                        endDate = ConstantData.dateModifiy(startDate, application.getDateFormat(), application.getDateFormat(), addEndDay);
                    } else {
                        endDate = ConstantData.AddWorkingDay(startDate, Integer.parseInt(EndDaySelected), application.getDateFormat());
                    }
                    rep_type = rep_pattan + "#" + EndDaySelected;

                } else if (binding.rdEndSpeecifyday.isChecked()) {
                    rep_type = rep_pattan + "#";
                    endDate = binding.editEndSpeecifyday.getText().toString().trim();
                }
            } else if (selectCalendertype.equals("Weekly")) {
                StringBuilder weelySelected = new StringBuilder();
                String weeyl = binding.editMonthSelected.getText().toString().trim();
                weeyl = valuesCheck(weeyl);
                if (binding.chkSunday.isChecked()) {
                    weelySelected.append("0,");
                }
                if (binding.chkMonday.isChecked()) {
                    weelySelected.append("1,");
                }
                if (binding.chkTuesday.isChecked()) {
                    weelySelected.append("2,");
                }
                if (binding.chkWednesday.isChecked()) {
                    weelySelected.append("3,");
                }
                if (binding.chkThursday.isChecked()) {
                    weelySelected.append("4,");
                }
                if (binding.chkFriday.isChecked()) {
                    weelySelected.append("5,");
                }
                if (binding.chkSaturday.isChecked()) {
                    weelySelected.append("6,");
                }

                try {
                    weelySelected.replace(weelySelected.length() - 1, weelySelected.length(), "");
                    String selectewwelWyse = weelySelected.toString();
                    rep_pattan = "week_" + weeyl + "___" + selectewwelWyse;
                    // As in addEventServer, no checked day makes the trailing-comma removal throw,
                    // and the catch skips the rest of the weekly block.
                    endDate = ConstantData.AddWorkingWeek(startDate, selectewwelWyse, Integer.parseInt(weeyl) * Integer.parseInt(valuesCheck(binding.editEndDaySelected.getText().toString().trim())), application.getDateFormat());

                    if (binding.rdNoEndDate.isChecked()) {
                        rep_type = rep_pattan + "#no";
                        endDate = "9999-02-01 12:00 am";
                    } else if (binding.rdEndAfter.isChecked()) {
                        String weeleDay = binding.editEndDaySelected.getText().toString().trim();
                        weeleDay = valuesCheck(weeleDay);
                        rep_type = rep_pattan + "#" + weeleDay;
                    } else if (binding.rdEndSpeecifyday.isChecked()) {
                        rep_type = rep_pattan + "#";
                        endDate = binding.editEndSpeecifyday.getText().toString().trim();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (selectCalendertype.equals("Monthly")) {
                if (binding.rdMonthRepeat.isChecked()) {
                    String editMonthRepeat = binding.editMonthRepeatDay.getText().toString().trim();
                    editMonthRepeat = valuesCheck(editMonthRepeat);

                    String editMonthRepeatMonth = binding.editMonthRepeatMonth.getText().toString().trim();
                    editMonthRepeatMonth = valuesCheck(editMonthRepeatMonth);

                    rep_pattan = "month_" + editMonthRepeatMonth + "___";
                } else {
                    String editMonthOn = binding.editMonthOn.getText().toString().trim();
                    editMonthOn = valuesCheck(editMonthOn);

                    String editMonthEvery = binding.editMonthEvery.getText().toString().trim();
                    editMonthEvery = valuesCheck(editMonthEvery);

                    rep_pattan = "month_" + editMonthEvery + "_" + SelectMonthday + "_" + editMonthOn + "_";
                }

                if (binding.rdNoEndDate.isChecked()) {
                    rep_type = rep_pattan + "#no";
                    endDate = "9999-02-01 12:00 am";
                    if (binding.rdMonthRepeat.isChecked()) {
                        String editMonthRepeat = binding.editMonthRepeatDay.getText().toString().trim();
                        editMonthRepeat = valuesCheck(editMonthRepeat);

                        startDate = ConstantData.AddMonthStartDate(startDate, Integer.parseInt(editMonthRepeat), application.getDateFormat());
                    }
                } else if (binding.rdEndAfter.isChecked()) {
                    String EndDaySelected = binding.editEndDaySelected.getText().toString().trim();
                    EndDaySelected = valuesCheck(EndDaySelected);

                    if (binding.rdMonthRepeat.isChecked()) {
                        String editMonthRepeat = binding.editMonthRepeatDay.getText().toString().trim();
                        editMonthRepeat = valuesCheck(editMonthRepeat);

                        String editMonthRepeatMonth = binding.editMonthRepeatMonth.getText().toString().trim();
                        editMonthRepeatMonth = valuesCheck(editMonthRepeatMonth);

                        startDate = ConstantData.AddMonthStartDate(startDate, Integer.parseInt(editMonthRepeat), application.getDateFormat());

                        endDate = ConstantData.AddMonthEndDate(startDate, (Integer.parseInt(editMonthRepeatMonth) * Integer.parseInt(EndDaySelected)), application.getDateFormat());
                    } else {
                        String editMonthOn = binding.editMonthOn.getText().toString().trim();
                        editMonthOn = valuesCheck(editMonthOn);


                        String editMonthEvery = binding.editMonthEvery.getText().toString().trim();
                        editMonthEvery = valuesCheck(editMonthEvery);

                        endDate = ConstantData.AddMonthEndSelectedDate(startDate, Integer.parseInt(editMonthEvery) * Integer.parseInt(EndDaySelected), Integer.parseInt(SelectMonthday), Integer.parseInt(editMonthOn), application.getDateFormat());
                    }
                    rep_type = rep_pattan + "#" + EndDaySelected;
                } else if (binding.rdEndSpeecifyday.isChecked()) {
                    rep_type = rep_pattan + "#";
                    endDate = binding.editEndSpeecifyday.getText().toString().trim();
                }

            } else if (selectCalendertype.equals("Yearly")) {
                if (binding.rdYearEvery.isChecked()) {
                    String editYearEveryDay = binding.editYearEveryDay.getText().toString().trim();
                    editYearEveryDay = valuesCheck(editYearEveryDay);

                    rep_pattan = "year_1___";
                    startDate = ConstantData.AddYearEvryStartDate(Integer.parseInt(editYearEveryDay), Integer.parseInt(SelectYearEveryMonth), application.getDateFormat());
                } else {
                    String editYearOnDay = binding.editYearOn.getText().toString().trim();
                    editYearOnDay = valuesCheck(editYearOnDay);

                    rep_pattan = "year_1_" + SelectYearOnDay + "_" + editYearOnDay + "_";
                }
                if (binding.rdNoEndDate.isChecked()) {
                    rep_type = rep_pattan + "#no";
                    endDate = "9999-02-01 12:00 am";
                    if (binding.rdYearEvery.isChecked()) {
                        String editYearEveryDay = binding.editYearEveryDay.getText().toString().trim();
                        editYearEveryDay = valuesCheck(editYearEveryDay);

                        startDate = ConstantData.AddYearStartDate(Integer.parseInt(editYearEveryDay), Integer.parseInt(SelectYearEveryMonth), application.getDateFormat());
                    }
                } else if (binding.rdEndAfter.isChecked()) {
                    String EndDaySelected = binding.editEndDaySelected.getText().toString().trim();
                    EndDaySelected = valuesCheck(EndDaySelected);

                    if (binding.rdYearEvery.isChecked()) {
                        String editYearEveryDay = binding.editYearEveryDay.getText().toString().trim();
                        editYearEveryDay = valuesCheck(editYearEveryDay);

                        startDate = ConstantData.AddYearStartDate(Integer.parseInt(editYearEveryDay), Integer.parseInt(SelectYearEveryMonth), application.getDateFormat());

                        endDate = ConstantData.AddYearEndDate(startDate, Integer.parseInt(EndDaySelected), application.getDateFormat());

                    } else {
                        String editYearOnDay = binding.editYearOn.getText().toString().trim();
                        editYearOnDay = valuesCheck(editYearOnDay);

                        startDate = ConstantData.AddYearOnStartDate(startDate, Integer.parseInt(SelectYearOnMonth), application.getDateFormat());

                        endDate = ConstantData.AddYearOnEndSelectedDate(startDate, Integer.parseInt(EndDaySelected), Integer.parseInt(editYearOnDay), Integer.parseInt(SelectYearOnDay), application.getDateFormat());
                    }

                    rep_type = rep_pattan + "#" + EndDaySelected;
                } else if (binding.rdEndSpeecifyday.isChecked()) {
                    rep_type = rep_pattan + "#";
                    endDate = binding.editEndSpeecifyday.getText().toString().trim();
                }
            }
        }


        // Unlike addEventServer, the status and parent keys are chosen first, because an
        // occurrence split off from a plain series needs a new id before any other key is written.
        HashMap<String, String> dataParam = new HashMap<>();
        // An occurrence that is already a child record is updated in place under its own id. An
        // occurrence of a plain series is inserted as a new child under a random id between
        // 6500000 and 7999999, with _event_pid set to the series id.
        if (isOccurrence) {
            if (!calenderEvent.getEvent_pid().equals("") && !calenderEvent.getEvent_pid().equals("0")) {
                dataParam.put(id + "_event_pid", calenderEvent.getEvent_pid());
                dataParam.put(id + "_!nativeeditor_status", "updated");
            } else {
                String id_replace = String.valueOf((int) (new Random().nextInt(1500000)) + 6500000);
                dataParam.put(id_replace + "_event_pid", id);
                dataParam.put(id_replace + "_!nativeeditor_status", "inserted");
                // From here on every key uses the new child id, including "ids".
                id = id_replace;
            }
        } else {
            dataParam.put(id + "_!nativeeditor_status", "updated");
            dataParam.put(id + "_event_pid", calenderEvent.getEvent_pid());
        }

        // Customer keys are sent on every edit, and are empty when no customer Employee is in the
        // tag.
        dataParam.put(id + "_customer_id", customer_id);
        dataParam.put(id + "_customer_contact_id", customer_contact_id);

        dataParam.put(id + "_text", binding.editTitle.getText().toString());
        dataParam.put(id + "_id", "" + id);
        dataParam.put(id + "_rec_pattern", rep_pattan);
        dataParam.put(id + "_rec_type", rep_type);
        dataParam.put(id + "_title", binding.editTitle.getText().toString().trim());
        dataParam.put(id + "_description", binding.editDescription.getText().toString().trim());
        dataParam.put(id + "_assigned_to", assignedTo);
        dataParam.put(id + "_project_id", ProjectId);
        dataParam.put(id + "_time_off", TimeOffId);
        dataParam.put(id + "_reminder_time", binding.spinnerReminder.getSelectedValue());

        dataParam.put(id + "_location", binding.editLocation.getText().toString());
        dataParam.put(id + "_provider", calenderEvent.getProvider());
        dataParam.put("ids", "" + id);

        // The first event length is the seconds between the shown start and end. The branches
        // below replace it in most cases.
        try {
            String start_date = binding.editStartDate.getText().toString() + " " + startTime;
            String enddate = binding.editEndDate.getText().toString() + " " + endTime;

            String date_frmt = application.getDateFormat() + " hh:mm a";
            String diff = ConstantData.getSecondTwoDate(start_date, enddate, date_frmt);
            dataParam.put(id + "_event_length", diff);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An existing child keeps its stored length. A newly split child takes its value from the
        // saved start date and time captured by updateView.
        if (isOccurrence) {
            if (!calenderEvent.getEvent_pid().equals("") && !calenderEvent.getEvent_pid().equals("0")) {
                dataParam.put(id + "_event_length", calenderEvent.getEvent_length());
            } else {
                String dateStart = ConstantData.getStartEndDateFormationg(copyStartDate + " " + copyStartTime, application.getDateFormat());
                dataParam.put(id + "_event_length", ConstantData.getSecond(dateStart));
            }
        } else {
            // Repeating all-day edits count whole days, for example 3 days gives 259200 seconds
            // and 0 or 1 gives 86400. Non-repeating all-day edits measure from the start field to
            // the stored end date. A non-repeating timed event keeps its stored length.
            try {
                if (binding.switchRepert.isChecked()) {
                    if (binding.chkAlarm.isChecked()) {
                        int diff = ConstantData.diffrentTwoDate(startDate, binding.editEndDate.getText().toString(), application.getDateFormat());
                        if (diff > 1) {
                            dataParam.put(id + "_event_length", ("" + (diff * 86400)));
                        } else {


                            dataParam.put(id + "_event_length", 86400 + "");
                        }
                    } else {

                        String start_date = binding.editStartDate.getText().toString() + " " + startTime;
                        String enddate = binding.editEndDate.getText().toString() + " " + endTime;

                        String date_frmt = application.getDateFormat() + " hh:mm a";
                        String diff = ConstantData.getSecondTwoDate(start_date, enddate, date_frmt);
                        dataParam.put(id + "_event_length", diff);
                    }
                } else {
                    if (binding.chkAlarm.isChecked()) {
                        int diff = ConstantData.diffrentTwoDate(startDate, calenderEvent.getEnd_date_only(), application.getDateFormat());
                        if (diff > 1) {
                            dataParam.put(id + "_event_length", ("" + (diff * 86400)));
                        } else {
                            dataParam.put(id + "_event_length", 86400 + "");
                        }
                    } else {
                        dataParam.put(id + "_event_length", calenderEvent.getEvent_length());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String dateStart;
        String dateEnd;
        // All-day starts at 12:00 am on the start date. The end is 12:00 am on the day after the
        // end date, except for repeating events, which resend the stored end date unchanged.
        if (binding.chkAlarm.isChecked()) {
            dataParam.put(id + "_full_day", "1");
            dateStart = ConstantData.getStartEndDateFormationg(startDate + " 12:00 am", application.getDateFormat());

            String dateEndN = ConstantData.dateModifiy(endDate, application.getDateFormat(), application.getDateFormat(), 1);
            dateEnd = ConstantData.getStartEndDateFormationg(dateEndN + " 12:00 am", application.getDateFormat());

            dataParam.put(id + "_start_date", getFormattedDate(dateStart));
            if (binding.switchRepert.isChecked())
                dataParam.put(id + "_end_date", calenderEvent.getEnd_date());
            else
                dataParam.put(id + "_end_date", getFormattedDate(dateEnd));
        } else {
            dataParam.put(id + "_full_day", "0");

            dateStart = ConstantData.getStartEndDateFormationg(startDate + " " + startTime, application.getDateFormat());
            dateEnd = ConstantData.getStartEndDateFormationg(endDate + " " + endTime, application.getDateFormat());


            dataParam.put(id + "_start_date", getFormattedDate(dateStart));
            dataParam.put(id + "_end_date", getFormattedDate(dateEnd));


        }
        // Matches addEventServer: the far-future end applies when a type is chosen and both
        // pattern strings are set. dateEnd is updated as well so the epoch check below sees it.
        if (binding.switchRepert.isChecked()) {
            if (!(checkIsEmpty(binding.spinnerRepertEvent.getSelectedValue())) && !rep_pattan.trim().equalsIgnoreCase("") && !rep_type.trim().equalsIgnoreCase("")) {
                if (binding.rdNoEndDate.isChecked()) {
                    dataParam.put(id + "_end_date", getFormattedDate("9999-02-01 12:00 am"));
                    dateEnd = "9999-02-01 12:00 am";
                }
            }
        }
        // When either date reads as the epoch date, only the start is replaced, with today's date.
        if (ConstantData.getDate(dateStart, "yyyy-MM-dd").equalsIgnoreCase("1970-01-01") || ConstantData.getDate(dateEnd, "yyyy-MM-dd").equalsIgnoreCase("1970-01-01")) {
            dateStart = ConstantData.getCurrentDateTime("yyyy-MM-dd");
            dataParam.put(id + "_start_date", getFormattedDate(dateStart));
        }
        // Re-puts the same id stored under "ids" earlier.
        dataParam.put("ids", id);
        // On success canSave goes false and the screen returns to preview with the server's copy
        // through AddResponseOnLocalData. For an array result only a toast is shown. Failure and
        // non-success handling match addEventServer.
        mAPIService.add_calender_event(company_id, userId, dataParam).enqueue(new Callback<CalenderNewEventResponce>() {
            @Override
            public void onResponse(Call<CalenderNewEventResponce> call, Response<CalenderNewEventResponce> response) {
                binding.inToolbar.SaveBtn.setClickable(true);
                binding.inToolbar.SaveBtn.setEnabled(true);
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        CalenderNewEventResponce responce = response.body();

                        if (responce.getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                            canSave = false;
                            application.cleverTapEventTracking(menuModule, "event Updated");
                            if (response.body().getData().isJsonArray()) {
                                ContractorApplication.showToast(NewCalendarEvent.this, "Event Updated Successfully", false);
                            } else {
                                ContractorApplication.showToast(NewCalendarEvent.this, "Event Updated Successfully", false);

                                calenderEvent = new Gson().fromJson(response.body().getData().getAsJsonObject().toString(), CalenderEvent.class);
                                ConstantData.calenderEvent = calenderEvent;
                                if (!calenderEvent.getRec_pattern().equals("")) {
                                    isSeries = true;
                                }
                                // The response is parsed a second time here, and that second copy
                                // becomes calenderEvent and is also added to the local event list.
                                AddResponseOnLocalData(calenderEvent = new Gson().fromJson(response.body().getData().getAsJsonObject().toString(), CalenderEvent.class), true);

                                // Occurrence edits close the screen after saving; series and
                                // single-event edits stay open in preview.
                                if (isOccurrence) {
                                    onBackWithExit();
                                }

                            }
                        } else {

                            ContractorApplication.showToast(NewCalendarEvent.this, response.body().getMessage(), true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CalenderNewEventResponce> call, Throwable t) {
                binding.inToolbar.SaveBtn.setClickable(true);
                binding.inToolbar.SaveBtn.setEnabled(true);
                stopprogressdialog();
                ConstantData.ErrorMessage(NewCalendarEvent.this, t);

            }
        });

    }


    /**
     * Reuses AddResponseOnLocalData with isNew true, so cancelling also appends the current event
     * to the local list and refreshes the calendar fragment.
     */
    private void setToPreview() {
        AddResponseOnLocalData(calenderEvent, true);
    }


    /**
     * Sets result 71 only after a server call succeeded. For new events it first moves
     * Calendarfragment.selectedDate to the event's start day, adding 1 to the month part returned
     * by ConstantData. Any failure inside is caught, which also skips the setResult call. The
     * keyboard is hidden and the screen finishes in every case.
     */
    private void onBackWithExit() {
        if (isApiCall) {
            try {
                if (isEdit) {

                } else {
                    Calendarfragment.selectedDate.setDay((Integer.parseInt(ConstantData.GetDaymonthYearOfDate(application.getDateFormat(), calenderEvent.getStart_date_only(), "day"))));
                    Calendarfragment.selectedDate.setMonth(((Integer.parseInt(ConstantData.GetDaymonthYearOfDate(application.getDateFormat(), calenderEvent.getStart_date_only(), "month")) + 1)));
                    Calendarfragment.selectedDate.setYear((Integer.parseInt(ConstantData.GetDaymonthYearOfDate(application.getDateFormat(), calenderEvent.getStart_date_only(), "year"))));
                }
                setResult(71);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        hideSoftKeyboard(NewCalendarEvent.this);
        finish();
    }

    /**
     * In edit mode Back works like Cancel and returns to the preview; in preview it triggers the
     * exit action button.
     */
    @Override
    public void onBackPressed() {
        if (isEditMode) {
            binding.inToolbar.cancel.performClick();
        } else {
            binding.inToolbar.ivActionBlack.performClick();
        }
    }

    /**
     * Fills the form from the event and then disables every input, leaving a read-only preview;
     * setEnable must follow to edit. Date fields are chosen by case: a child occurrence, all-day
     * or timed, repeating or not. The recurrence controls are decoded from rec_pattern and
     * rec_type only in series mode or while not saving. Null skips the fill but still disables the
     * inputs.
     */
    public void updateView(CalenderEvent calenderEvent) {
        hideArrowIcon();
        if (calenderEvent != null) {
            // Any filled event counts as existing from here on, which changes the Save button and
            // the project picker routing.
            isEdit = true;
            copyEndDate = calenderEvent.getEnd_date_only();
            copyStartDate = calenderEvent.getStart_date_only();
            copyStartTime = calenderEvent.getStart_time_only();

            binding.editTitle.setText(calenderEvent.getTitle());
            binding.editDescription.setText(calenderEvent.getDescription());
            binding.editDescriptionPreview.setText(calenderEvent.getDescription());
            binding.editStartDate.setText(ConstantData.getDate(calenderEvent.getStart_date(), application.getDateFormat()));
            if (!calenderEvent.getEnd_date().isEmpty()) {
                binding.editEndDate.setText(ConstantData.getDate(calenderEvent.getEnd_date(), application.getDateFormat()));
            }
            binding.editStartTime.setText(calenderEvent.getStart_time_only());
            // Equal start and end times are shown with an end 30 minutes later, so a zero-length
            // event still has a visible span.
            if (calenderEvent.getStart_time_only().equals(calenderEvent.getEnd_time_only())) {
                binding.editEndTime.setText(ConstantData.Addminutes(calenderEvent.getEnd_time_only(), 30, "hh:mm aa"));
            } else
                binding.editEndTime.setText(calenderEvent.getEnd_time_only());
            // A child occurrence only changes its dates in occurrence mode, and its final start
            // and end come from the event's *_only date fields.
            if (!calenderEvent.getEvent_pid().equals("0") && !calenderEvent.getEvent_pid().equals("")) {

                if (isOccurrence) {
                    if (!calenderEvent.getEvent_length_date().isEmpty()) {
                        if (calenderEvent.getFull_day().equals("1")) {
                            String dates = calenderEvent.getEvent_length_date() + " " + calenderEvent.getEnd_time_only();
                            String date_frmt = application.getDateFormat() + " hh:mm a";
                            String endDate = ConstantData.getEndDateDaySpen(dates, date_frmt, false, Integer.parseInt(calenderEvent.getDays_span()));
                            binding.editEndDate.setText(ConstantData.getDate(endDate, application.getDateFormat()));
                        } else {
                            String dates = calenderEvent.getEvent_length_date() + " " + calenderEvent.getEnd_time_only();
                            String date_frmt = application.getDateFormat() + " hh:mm a";
                            String endDate = ConstantData.getEndDateDaySpen(dates, date_frmt, false, Integer.parseInt(calenderEvent.getDays_span()));
                            binding.editEndDate.setText(ConstantData.getDate(endDate, application.getDateFormat()));
                        }
                    }

                    binding.editStartDate.setText(calenderEvent.getStart_date_only());
                    binding.editEndDate.setText(calenderEvent.getEnd_date_only());
                }
            } else {
                // A non-repeating all-day event shows its stored end through
                // ConstantData.getEndDate with no offset. A repeating one shows the start plus
                // event_length seconds as its end.
                if (calenderEvent.getFull_day().equals("1")) {
                    if (calenderEvent.getRec_pattern().equals("")) {
                        binding.editStartDate.setText(ConstantData.getDate(calenderEvent.getStart_date(), application.getDateFormat()));
                        if (!calenderEvent.getEnd_date().isEmpty()) {
                            String endDate = ConstantData.getEndDate(calenderEvent.getEnd_date(), 0L, "yyyy-MM-dd " + "hh:mm a", true);
                            binding.editEndDate.setText(ConstantData.getDate(endDate, application.getDateFormat()));
                        }
                    } else {
                        // event_length must be a whole number of seconds here; Long.parseLong
                        // throws on anything else.
                        String endDate = ConstantData.getEndDate(calenderEvent.getStart_date(), Long.parseLong(calenderEvent.getEvent_length()), "yyyy-MM-dd " + "hh:mm a", true);

                        binding.editEndDate.setText(ConstantData.getDate(endDate, application.getDateFormat()));
                        binding.editStartDate.setText(ConstantData.getDate(calenderEvent.getStart_date(), application.getDateFormat()));
                    }

                } else {
                    if (calenderEvent.getRec_pattern().equals("")) {
                        binding.editStartDate.setText(ConstantData.getDate(calenderEvent.getStart_date(), application.getDateFormat()));
                        binding.editEndDate.setText(ConstantData.getDate(calenderEvent.getEnd_date(), application.getDateFormat()));
                    } else if (isOccurrence) {
                        // A timed occurrence of a series ends event_length seconds after its own
                        // start date and time, and its start field shows the start-only date.
                        String endDate = ConstantData.getEndDate(calenderEvent.getStart_date_only() + " " + calenderEvent.getStart_time_only(), Long.parseLong(calenderEvent.getEvent_length()), application.getDateFormat() + " hh:mm a", false);
                        binding.editEndDate.setText(ConstantData.getDate(endDate, application.getDateFormat()));
                        binding.editStartDate.setText((calenderEvent.getStart_date_only()));

                    } else {
                        String endDate = ConstantData.getEndDate(calenderEvent.getStart_date(), Long.parseLong(calenderEvent.getEvent_length()), "yyyy-MM-dd " + "hh:mm a", false);
                        binding.editEndDate.setText(ConstantData.getDate(endDate, application.getDateFormat()));
                        binding.editStartDate.setText(ConstantData.getDate(calenderEvent.getStart_date(), application.getDateFormat()));
                    }

                }
            }
            // The "date" extra wins over the event's dates once, then is cleared so later refills
            // use the event again.
            if (!passingdate.equals("")) {
                binding.editStartDate.setText(passingdate);
                binding.editEndDate.setText(passingdate);
                passingdate = "";
            }

            // setChecked also fires the all-day checked-change listener when that listener is
            // registered, which shows or hides the time rows again.
            if (calenderEvent.getFull_day().equalsIgnoreCase("1")) {
                binding.chkAlarm.setChecked(true);
                binding.layoutFullDayEndTime.setVisibility(View.GONE);
                binding.layoutFullDayStartTime.setVisibility(View.GONE);
            } else {
                binding.chkAlarm.setChecked(false);
                binding.layoutFullDayEndTime.setVisibility(View.VISIBLE);
                binding.layoutFullDayStartTime.setVisibility(View.VISIBLE);
            }
            // Must run before the lookups below, which search the lists it loads.
            SetSpinner();

            binding.editLocation.setText(calenderEvent.getLocation());
            // Adds the event's attendees into the existing map without clearing it first.
            setAttendEmployee(calenderEvent);

            // No break, so if several entries share the value the last one is selected.
            for (int i = 0; i < timeOffArray.size(); i++) {
                if (timeOffArray.get(i).getValue().equals(calenderEvent.getTime_off())) {
                    binding.spinnerTimeoff.setSelection(i);
                }
            }

            binding.spinnerReminder.setSelectedValue(calenderEvent.getReminder_time());

            // Only a project present in the loaded collections is applied; an id not found leaves
            // the project field as it was.
            for (int i = 0; i < projectsArray.size(); i++) {
                if (projectsArray.get(i).getId().equals(calenderEvent.getProject_id())) {
                    setProjectValues(projectsArray.get(i));
                    break;
                }
            }

            // The customer tag is rebuilt from the event's customer fields so both save paths send
            // the same customer again.
            if (!checkIdIsEmpty(calenderEvent.getCustomer_id())) {
                Employee customer = new Employee();
                customer.setUser_id(calenderEvent.getCustomer_id());
                customer.setContact_id(calenderEvent.getCustomer_contact_id());
                customer.setDisplay_name(calenderEvent.getCustomer_name());
                if (!checkIsEmpty(calenderEvent.getCustomer_name())) {
                    binding.editCust.setText(calenderEvent.getCustomer_name());
                }
                binding.editCust.setTag(customer);
            }
            // Tag 0 keeps the meeting-type row hidden for existing events.
            binding.llMeetingType.setTag(0);
            handleMeetingTypeVisibility();
            if (checkIdIsEmpty(calenderEvent.getProject_id())) {
                binding.editProject.setText("");
            }
            // A series edit or a plain preview decodes the recurrence. An occurrence in edit mode
            // skips this, leaving the switch off as EditDailog set it.
            if (isSeries || !canSave) {

                if (calenderEvent.getRec_pattern().equals("")) {
                    binding.switchRepert.setChecked(false);
                    binding.layoutRepertSwitch.setVisibility(View.GONE);
                } else {
                    binding.switchRepert.setChecked(true);
                    binding.layoutRepertSwitch.setVisibility(View.VISIBLE);
                    // Splitting on "_" drops trailing empty parts: "month_1_2_3_" gives four
                    // parts, "month_3___" gives two, and "week_2___1,3" keeps its inner empties
                    // and gives five.
                    List<String> rec_pattern = new ArrayList<String>(Arrays.asList(calenderEvent.getRec_pattern().split("\\s*_\\s*")));
                    // rec_type "x#no" splits into two parts, meaning no end; "x#5" means end after
                    // 5; "x#" loses its empty tail and becomes one part, meaning end on a date.
                    List<String> rec_type = new ArrayList<String>(Arrays.asList(calenderEvent.getRec_type().split("\\s*#\\s*")));
                    // Index 0 chooses the type, index 1 goes to AssienValuesEvery with the part
                    // count, and indexes 2 to 4 go to their own helpers. Every helper receives the
                    // type from index 0.
                    for (int i = 0; i < rec_pattern.size(); i++) {
                        if (i == 0) {
                            visibleRepertEvent(rec_pattern.get(i));
                        } else if (i == 1) {
                            AssienValuesEvery(rec_pattern.get(0), rec_pattern.get(i), rec_pattern.size(), calenderEvent);
                        } else if (i == 2) {
                            AssienValues2Position(rec_pattern.get(0), rec_pattern.get(i));
                        } else if (i == 3) {
                            AssienValues3Position(rec_pattern.get(0), rec_pattern.get(i));
                        } else if (i == 4) {
                            AssienValues4Position(rec_pattern.get(0), rec_pattern.get(i));
                        }
                    }

                    try {
                        // The end-on-date case shows the event's end-only date in the repeat-end
                        // field.
                        if (rec_type.size() == 1) {
                            binding.rdNoEndDate.setChecked(false);
                            binding.rdEndAfter.setChecked(false);
                            binding.rdEndSpeecifyday.setChecked(true);
                            binding.editEndSpeecifyday.setText(calenderEvent.getEnd_date_only());
                        } else if (rec_type.get(1).equals("no")) {
                            binding.rdNoEndDate.setChecked(true);
                            binding.rdEndAfter.setChecked(false);
                            binding.rdEndSpeecifyday.setChecked(false);
                        } else {
                            binding.rdEndAfter.setChecked(true);
                            binding.rdNoEndDate.setChecked(false);
                            binding.rdEndSpeecifyday.setChecked(false);
                            binding.editEndDaySelected.setText(rec_type.get(1));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        }

        // The disable list mirrors setEnable; any input added to one must be added to the other.
        binding.editEndTime.setEnabled(false);
        binding.editStartTime.setEnabled(false);
        binding.editDescription.setEnabled(false);

        binding.editDescription.setVisibility(View.GONE);
        binding.editDescriptionPreview.setVisibility(View.VISIBLE);

        binding.editLocation.setEnabled(false);
        binding.editEndDate.setEnabled(false);
        binding.editEndTime.setEnabled(false);
        binding.editTitle.setEnabled(false);
        binding.editStartDate.setEnabled(false);
        binding.editAssignedTo.setEnabled(false);
        binding.editdaySelected.setEnabled(false);
        binding.editEndDaySelected.setEnabled(false);
        binding.editEndSpeecifyday.setEnabled(false);
        binding.editMonthRepeatDay.setEnabled(false);
        binding.editMonthEvery.setEnabled(false);
        binding.editRepertEvent.setEnabled(false);
        binding.editMonthOn.setEnabled(false);
        binding.editMonthSelected.setEnabled(false);
        binding.editCust.setEnabled(false);
        binding.lableCust.setEnabled(false);
        binding.editProject.setEnabled(false);
        // Called after editProject is disabled, so it takes its locked branch and disables the
        // customer inputs too.
        checkCustomerEnable();

        binding.lableProject.setEnabled(false);
        binding.editRepert.setEnabled(false);
        binding.editMonthRepeatMonth.setEnabled(false);
        binding.editYearEveryDay.setEnabled(false);
        binding.editYearOn.setEnabled(false);
        binding.editTimeoff.setEnabled(false);
        binding.editReminder.setEnabled(false);
        binding.llTimeOff.setEnabled(false);
        binding.llReminder.setEnabled(false);
        binding.tvTimeOff.setEnabled(false);
        binding.tvReminder.setEnabled(false);
        binding.chkSaturday.setEnabled(false);
        binding.chkFriday.setEnabled(false);
        binding.chkTuesday.setEnabled(false);
        binding.chkWednesday.setEnabled(false);
        binding.chkThursday.setEnabled(false);
        binding.chkMonday.setEnabled(false);
        binding.chkSunday.setEnabled(false);
        binding.chkAlarm.setEnabled(false);
        // Also locks the repeat switch, which EditDailog turns back on for series and single-event
        // edits.
        binding.switchRepert.setEnabled(false);
        binding.deleteLayout.setVisibility(View.GONE);
        binding.ivArrow6.setVisibility(View.GONE);
        binding.spinnerTimeoff.setEnabled(false);
        binding.spinnerReminder.setEnabled(false);
        binding.spinnerMonthday.setEnabled(false);
        binding.spinnerRepertEvent.setEnabled(false);
        binding.spinnerYearEveryMonth.setEnabled(false);
        binding.spinnerYearOnDay.setEnabled(false);
        binding.spinnerYearOnMonth.setEnabled(false);
        binding.rdYearOn.setEnabled(false);
        binding.rdYearEvery.setEnabled(false);
        binding.rdEndSpeecifyday.setEnabled(false);
        binding.rdNoEndDate.setEnabled(false);
        binding.rdEndAfter.setEnabled(false);
        binding.rdMonthRepeat.setEnabled(false);
        binding.rdMonthOn.setEnabled(false);
        binding.rdDayEvery.setEnabled(false);
        binding.rdDaySelected.setEnabled(false);

        // Eye icons for project and customer only appear while previewing.
        if (!isEditMode) {
            if (!binding.editProject.getText().toString().isEmpty()) {
                binding.ivEyeProj.setVisibility(View.VISIBLE);
            }
            if (!binding.editCust.getText().toString().isEmpty()) {
                binding.ivEyeCust.setVisibility(View.VISIBLE);
            }
        }
        // Posted to the main looper rather than called directly, so it runs after the current
        // main-thread work finishes.
        new Handler(Looper.getMainLooper()).post(() -> hideSoftKeyboardRunnable(NewCalendarEvent.this));
    }

    /**
     * In preview, shown for an existing event when not in edit mode or when the Save label is
     * "Edit", the toolbar shows the action buttons; otherwise it shows Save and Cancel. The edit
     * and exit listeners are set again on each call, replacing the earlier ones.
     */
    private void setToolBar() {
        binding.inToolbar.textTitle.setText(languageHelper.getStringFromString("Event Details"));
        if ((!isEditMode && isEdit) || (binding.inToolbar.SaveBtn.getText().toString().equalsIgnoreCase("Edit"))) {
            binding.inToolbar.SaveBtn.setVisibility(View.GONE);
            binding.inToolbar.cancel.setVisibility(View.GONE);
            binding.inToolbar.llActionButton.setVisibility(View.VISIBLE);
            binding.inToolbar.ivActionBlack.setVisibility(View.VISIBLE);
        } else {
            binding.inToolbar.llActionButton.setVisibility(View.GONE);
            binding.inToolbar.ivActionBlack.setVisibility(View.GONE);
            binding.inToolbar.SaveBtn.setVisibility(View.VISIBLE);
            binding.inToolbar.cancel.setVisibility(View.VISIBLE);
        }
        // The edit action marks Save as "Save" and then taps it. For an existing event still in
        // preview, isEditMode stays false, so the tap opens EditDailog, which switches to edit
        // mode itself.
        binding.inToolbar.ivActionEdit.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            binding.inToolbar.SaveBtn.setText("Save");
            isEditMode = true;
            if (isEdit && !canSave) {
                isEditMode = false;
            }
            setToolBar();
            binding.inToolbar.SaveBtn.performClick();
            binding.ivArrow3.setVisibility(View.VISIBLE);
            binding.ivArrow5.setVisibility(View.VISIBLE);
            binding.ivEyeProj.setVisibility(View.GONE);
            binding.ivEyeCust.setVisibility(View.GONE);
        });
        // The extra action button is hidden every time the toolbar is refreshed.
        binding.inToolbar.ivActionAction.setVisibility(View.GONE);
        binding.inToolbar.ivActionBlack.setOnClickListener(v -> onBackWithExit());
    }

    /**
     * Text that parses with the pattern in isValid is sent as it is. Otherwise, text in the app's
     * date format plus " hh:mm a" is converted by ConstantData.getStartEndDateFormationg, and
     * anything else becomes "", so the server receives an empty date.
     */
    public String getFormattedDate(String date) {
        if (isValid(date)) {
            return date;
        } else if (isValidServerFormat(date)) {
            String dateStart = ConstantData.getStartEndDateFormationg(date, application.getDateFormat());
            return dateStart;
        }
        return "";
    }

    /**
     * Returns true when the text parses with the fixed pattern and false on a ParseException; the
     * parsed value itself is not used.
     */
    public boolean isValid(String datetocheck) {
        Boolean checkdate;
        SimpleDateFormat format = new CustomDateFormat("yyyy-mm-dd hh:mm a");

        Date date;
        try {
            date = format.parse(datetocheck);
            checkdate = true;
        } catch (ParseException e) {
            checkdate = false;
        }
        return checkdate;
    }

    /**
     * Returns true when the text parses as the app's date format followed by " hh:mm a".
     */
    public boolean isValidServerFormat(String datetocheck) {
        Boolean checkdate;
        SimpleDateFormat format = new CustomDateFormat(application.getDateFormat() + " hh:mm a");

        Date date;
        try {
            date = format.parse(datetocheck);
            checkdate = true;
        } catch (ParseException e) {
            checkdate = false;
        }
        return checkdate;
    }

    /**
     * Matches each id in assigned_to against employeesArray, ignoring case, and adds a new
     * Employee for each match to the attendee map, then refreshes the attendee field. For "5,9"
     * where only 5 is a known employee, one attendee is added; ids not found among the loaded
     * employees are dropped.
     */
    public void setAttendEmployee(CalenderEvent calenderEvent) {
        try {
            String assigned = calenderEvent.getAssigned_to();
            // An empty assigned_to splits into a single empty id, and entries with an empty id are
            // left out below.
            ArrayList<String> assignedUserId = new ArrayList<String>(Arrays.asList(assigned.split(",")));

            for (int i = 0; i < assignedUserId.size(); i++) {
                String assignedId = assignedUserId.get(i);

                for (int j = 0; j < employeesArray.size(); j++) {
                    Employees employees = employeesArray.get(j);
                    if (employees.getId().equalsIgnoreCase(assignedId)) {
                        Employee employee = new Employee();
                        employee.setFirst_name(employees.getLabel());
                        employee.setDisplay_name(employees.getLabel());
                        employee.setUser_id(employees.getId());
                        if (!checkIdIsEmpty(employee.getUser_id()))
                            employeesAttendingHashMap.put(employee.getUser_id(), employee);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        employeesAttendingSelected();
    }

    /**
     * For a push, takes the new intent, clears the loaded event and its copies and fetches the
     * event by the new "event_id" extra.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls in getEventDetails, such as
        // "fromDashboard" and "start_date", read the push's extras rather than the earlier ones.
        setIntent(intent);
        if (getIntent().hasExtra("fromPush")) {
            originalObject = null;
            calenderEvent = null;
            originalObjectFromList = null;
            getEventDetails(getIntent().getStringExtra("event_id"));
        }
    }
}
