/*
 * Runs one calendar event screen that can create, show, edit and delete an event, including repeat
 * rules for daily, weekly, monthly and yearly series. onCreate takes the event from the static
 * ConstantData.calenderEvent and keeps two Gson deep copies, originalObject for series edits and
 * originalObjectFromList for single-occurrence edits. initView wires the listeners and then fills
 * the form in one of two ways: for an existing event, updateView fills it read-only; for a new
 * one, it gets default values. The Save button either opens the series-or-occurrence choice in
 * EditDailog or validates the form and hands it to addEventServer or editEventServer. Those
 * methods encode the repeat rule into the rec_pattern and rec_type strings and post a map keyed
 * "<id>_<field>" plus an "ids" entry. The flags isEdit, canSave, isSeries, isOccurrence and the
 * base-class isEditMode together decide preview versus edit mode, so each step that changes one of
 * them tends to change the others too.
 */
package com.torvenor.ui.activity.calender;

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
import com.torvenor.common.Log;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.databinding.AddCalendarEventBinding;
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
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.adapter.StatusDialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.fragment.Calendarfragment;
import com.torvenor.ui.popups.dialog_activity.AddProjectCalender;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.Utility;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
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
     * View binding inflated in onCreate; every method reads and writes the form through it, so
     * none of them may run before onCreate assigns it.
     */
    AddCalendarEventBinding binding;
    public Timer mTimer;

    /**
     * Static hand-off slot for a chosen project: the request-200 branch of onActivityResult passes
     * it straight to setProjectValues, so it must already hold the chosen project when that result
     * arrives.
     */
    public static Projects calenderProject;
    /**
     * Rebuilt by setStartDateTimeField on each use so its initial date and max date follow the
     * current field values.
     */
    private CustomDatePickerDialog startDatePickerDialog;
    /**
     * Created in initView from the application date format; all date fields are formatted and
     * parsed with it, so it is null until initView runs.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * Event being shown or edited; it stays null for a new event, and many branches test for null
     * to tell "new" from "existing".
     */
    CalenderEvent calenderEvent;
    /**
     * The last time picker shown; onTimeSet reads its fragment tag to decide whether the start or
     * the end time field gets the picked value.
     */
    TimePickerDialog mTimePicker;
    /**
     * Id of the linked project, with "" meaning none; setProjectValues assigns it and both save
     * paths send it as _project_id.
     */
    public String ProjectId = "";
    /**
     * True while an existing event is open for editing and false in preview; the Save handler
     * treats isEdit && !canSave as "show the edit choice" instead of "send to server".
     */
    public boolean canSave = false;
    public boolean isTimeCartRunnning = false;
    LanguageHelper languageHelper;
    /**
     * Attendees keyed by user id; the LinkedHashMap keeps insertion order, so the comma-joined
     * assigned_to list follows the order people were added.
     */
    public LinkedHashMap<String, Employee> employeesAttendingHashMap = new LinkedHashMap<>();
    Modules menuModule;
    private APIService mAPIService;
    /**
     * Static reference to the running instance, set in onCreate.
     */
    public static Context finalContax;
    /**
     * Re-entry guard for openCustomer and openProject so a double tap launches only one picker;
     * onActivityResult and onResume clear it.
     */
    public boolean isOpen = false;
    /**
     * copyStartDate and copyStartTime come from the loaded event in updateView; editEventServer
     * uses them to compute the length of a new single-occurrence record.
     */
    String copyStartDate = "";
    String copyEndDate = "";
    String copyStartTime = "";
    /**
     * Repeat rule in the form "<type>_<interval>_<day>_<count>_<days>", e.g. "week_2___1,3" for
     * every two weeks on Monday and Wednesday; both save methods assign it only when the repeat
     * switch is on, otherwise it keeps its earlier value, starting as "".
     */
    String rep_pattan = "";
    /**
     * rep_pattan plus "#" and an end marker: "#no" for no end, "#5" for five occurrences, or a
     * bare "#" for a chosen end date.
     */
    String rep_type = "";
    ArrayList<String> statusArray = new ArrayList<String>();
    boolean onClick = false;
    /**
     * isEdit marks an existing event, isOccurrence marks editing one instance of a series, and
     * isSeries marks editing the whole series; the first two can also arrive as intent extras.
     */
    boolean isEdit = false;
    boolean isOccurrence = false;
    boolean isSeries = false;
    /**
     * Optional "date" extra; it fills both date fields and updateView clears it after one use so
     * later refreshes keep the loaded dates.
     */
    String passingdate = "";
    /**
     * Set once a server call succeeds or the event is shown after saving; onBackWithExit sets a
     * result for the caller only when it is true.
     */
    boolean isApiCall = false;
    private CustomDatePickerDialog endDatePickerDialog, repertEndDatePicker;
    /**
     * Spinner ids kept by SetSpinner's listeners; the Save handler treats "-1" as "nothing picked"
     * for these day and month choices.
     */
    String SelectMonthday = "";
    String selectCalendertype = "";
    String SelectYearEveryMonth = "";
    String SelectYearOnDay = "";
    String SelectYearOnMonth = "";
    /**
     * Time-off value from the time-off spinner, sent as _time_off; it is blanked when the
     * placeholder entry is chosen.
     */
    String TimeOffId = "";
    /**
     * Meeting types filtered from user data to type "lead_activity_type", with an unnamed-id
     * "Select Type" placeholder at index 0.
     */
    ArrayList<Types> TypeList = new ArrayList<>();
    /**
     * Deep copies of the loaded event made with a Gson round trip: originalObject backs "edit
     * series" and originalObjectFromList backs "edit occurrence", so changes to calenderEvent do
     * not alter them.
     */
    CalenderEvent originalObject, originalObjectFromList;

    /**
     * Re-entry guard for openAssignedTo, cleared in onActivityResult and onResume.
     */
    private boolean assignToOpen = false;
    /**
     * These four lists are refilled from ConstantData.collections by SetSpinner; updateView and
     * setAttendEmployee search them to map stored ids back to labels.
     */
    private ArrayList<Projects> projectsArray = new ArrayList<>();
    private ArrayList<Time_off> timeOffArray = new ArrayList<>();
    private ArrayList<Time_off> reminderArray = new ArrayList<>();
    private ArrayList<Employees> employeesArray = new ArrayList<>();

    /**
     * Puts an existing event into edit mode: a non-repeating event goes straight to editing, while
     * a series first asks whether to edit the whole series or only this occurrence.
     */
    public void EditDailog() {
        if (calenderEvent != null && (calenderEvent.getRec_pattern().equals("") || calenderEvent.getEvent_pid().equals("") && calenderEvent.getEvent_pid().equals("0"))) {
            try {
                // Publishes the event being edited through the shared static, the same slot
                // AddResponseOnLocalData writes after a save.
                ConstantData.calenderEvent = calenderEvent;
                isSeries = false;
                isEdit = true;
                canSave = true;
                binding.inToolbar.cancel.setText("Cancel");
                binding.inToolbar.SaveBtn.setText("Save");
                isEditMode = true;
                // updateView always ends by disabling every field, so setEnable must run after it;
                // swapping the two would leave the form locked in edit mode.
                updateView(ConstantData.calenderEvent);
                setEnable();
                binding.switchRepert.setEnabled(true);
                // Unchecking the switch fires the change listener from initView, which hides the
                // whole repeat section and resets the repeat type.
                binding.switchRepert.setChecked(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Dialog dialog = new Dialog(NewCalendarEvent.this);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.clandar_edit_option);
            TextView seriesbtn = dialog.findViewById(R.id.seriesbtn);
            TextView occurrencebtn = dialog.findViewById(R.id.occurrencebtn);
            TextView cancelbtn = dialog.findViewById(R.id.cancelbtn);
            cancelbtn.setOnClickListener(view -> dialog.dismiss());
            seriesbtn.setOnClickListener(view -> {
                try {
                    // Series edits start from originalObject, the untouched copy taken when the
                    // event was loaded, not from whatever the preview currently shows.
                    ConstantData.calenderEvent = originalObject;
                    isSeries = true;
                    isEdit = true;
                    isOccurrence = false;
                    canSave = true;
                    binding.inToolbar.cancel.setText("Cancel");
                    binding.inToolbar.SaveBtn.setText("Save");
                    isEditMode = true;
                    updateView(ConstantData.calenderEvent);
                    setEnable();
                    binding.switchRepert.setEnabled(true);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            occurrencebtn.setOnClickListener(view -> {
                try {
                    // Occurrence edits start from originalObjectFromList, which carries the tapped
                    // instance's own start date and time.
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
                    // One occurrence cannot carry its own repeat rule, so the switch is disabled,
                    // unchecked and its row hidden for this path.
                    binding.switchRepert.setEnabled(false);
                    binding.switchRepert.setChecked(false);
                    binding.layoutRepertSwitch.setVisibility(View.GONE);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            try {
                // show() sits in its own try so a failure while showing the dialog is only logged
                // and the screen stays in preview.
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns the read-only preview into an editable form; it mirrors the disable block at the end
     * of updateView, so a new field needs a line in both places.
     */
    public void setEnable() {
        isEditMode = true;
        setToolBar();
        binding.editEndTime.setEnabled(true);
        binding.editStartTime.setEnabled(true);
        binding.editDescription.setEnabled(true);
        binding.ivArrow7.setVisibility(View.VISIBLE);
        binding.editDescriptionPreview.setVisibility(View.GONE);
        binding.editDescription.setVisibility(View.VISIBLE);
        binding.editLocation.setEnabled(true);
        binding.editEndDate.setEnabled(true);
        binding.editTitle.setEnabled(true);
        binding.editStartDate.setEnabled(true);
        binding.editAssignedTo.setEnabled(true);
        binding.tvAssignTo.setEnabled(true);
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
        binding.llMeetingType.setEnabled(true);
        binding.lableCust.setEnabled(true);
        // Runs right after editProject is enabled because checkCustomerEnable decides from
        // editProject.isEnabled() whether the customer row may be edited.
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
     * Clears all seven day boxes so that AssienValues4Position can check only the days listed in
     * the stored pattern.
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
     * Reveals the repeat block and selects the repeat type named by the first token of
     * rec_pattern.
     */
    public void visibleRepertEvent(String reperttype) {
        binding.repeartLayout.setVisibility(View.VISIBLE);
        binding.spinnerRepertEvent.setSelectedValue(reperttype);
    }

    /**
     * Applies token 3 of rec_pattern, the count part: for "month_1_3_2_" it puts 2 into
     * editMonthOn; for "year_1_3_2_" it puts 2 into editYearOn, and it selects the "on" radio in
     * both cases.
     */
    public void AssienValues3Position(String reperttype, String repert) {
        if (reperttype.equals("month")) {
            binding.editMonthOn.setText(repert);
            binding.rdMonthRepeat.setChecked(false);
            binding.rdMonthOn.setChecked(true);
        }
        if (reperttype.equals("year")) {
            binding.rdYearOn.setChecked(true);
            binding.rdYearEvery.setChecked(false);
            binding.editYearOn.setText(repert);

        }
    }

    /**
     * Applies token 4 of a weekly rec_pattern, a comma list of day numbers from 0 for Sunday to 6
     * for Saturday; "week_2___1,3" checks only Monday and Wednesday.
     */
    public void AssienValues4Position(String reperttype, String repert) {
        if (reperttype.equals("week")) {
            weelyCheckBoxDeceble();
            Log.e(TAG, "rec_pattern:   " + repert);

            // The regex also swallows spaces around each comma, so "1, 3" splits the same as
            // "1,3".
            ArrayList<String> myList = new ArrayList<String>(Arrays.asList(repert.split("\\s*,\\s*")));

            for (int i = 0; i < myList.size(); i++) {
                if (myList.get(i).equals("0")) {
                    binding.chkSunday.setChecked(true);
                } else if (myList.get(i).equals("1")) {
                    binding.chkMonday.setChecked(true);
                } else if (myList.get(i).equals("2")) {
                    binding.chkTuesday.setChecked(true);
                } else if (myList.get(i).equals("3")) {
                    binding.chkWednesday.setChecked(true);
                } else if (myList.get(i).equals("4")) {
                    binding.chkThursday.setChecked(true);
                } else if (myList.get(i).equals("5")) {
                    binding.chkFriday.setChecked(true);
                } else if (myList.get(i).equals("6")) {
                    binding.chkSaturday.setChecked(true);
                }
            }
        }
    }

    /**
     * Applies token 2 of rec_pattern as a spinner position: "month_1_3_2_" selects position 3 in
     * spinnerMonthday and "year_1_3_2_" selects position 3 in spinnerYearOnDay; a non-number here
     * throws, which updateView does not catch.
     */
    public void AssienValues2Position(String reperttype, String repert) {
        if (reperttype.equals("month")) {
            binding.spinnerMonthday.setSelection(Integer.parseInt(repert));
            binding.rdMonthRepeat.setChecked(false);
            binding.rdMonthOn.setChecked(true);
        }
        if (reperttype.equals("year")) {
            binding.spinnerYearOnDay.setSelection(Integer.parseInt(repert));
            binding.rdYearOn.setChecked(true);
            binding.rdYearEvery.setChecked(false);
        }
    }

    /**
     * Applies token 1, the interval, and length_size is the number of tokens after splitting on
     * "_". Trailing empty tokens are dropped, so "month_2___" gives 2 tokens and means "every 2
     * months on the start day", while "month_1_3_2_" gives 4 tokens and means "every 1 month on a
     * chosen weekday".
     */
    public void AssienValuesEvery(String reperttype, String repert, int length_size, CalenderEvent calenderEvent) {
        if (reperttype.equals("day")) {
            binding.rdDaySelected.setChecked(true);
            binding.rdDayEvery.setChecked(false);
            binding.editdaySelected.setText(repert);
        }
        if (reperttype.equals("week")) {
            // Weekly patterns keep their interval in editMonthSelected, the field the weekly save
            // branch reads back.
            binding.editMonthSelected.setText(repert);
        }
        if (reperttype.equals("month")) {
            if (length_size == 2) {
                binding.editMonthRepeatMonth.setText(repert);
                binding.rdMonthRepeat.setChecked(true);
                binding.rdMonthOn.setChecked(false);
                // In the two-token monthly form the day of month is not stored in the pattern, so
                // it is taken from the event's start date.
                String day = ConstantData.GetDaymonthYearOfDate(application.getDateFormat(), calenderEvent.getStart_date_only(), "day");
                binding.editMonthRepeatDay.setText(day);
            } else {
                binding.editMonthEvery.setText(repert);
                binding.rdMonthRepeat.setChecked(false);
                binding.rdMonthOn.setChecked(true);
            }
        }
        if (reperttype.equals("year")) {
            if (length_size == 2) {
                binding.rdYearEvery.setChecked(true);
                binding.rdYearOn.setChecked(false);
                // For the two-token yearly form, both the day and the month come from the start
                // date, and the month value is used directly as the month spinner position.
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
     * Sends a delete for the event, or, for an occurrence of a parentless series, an "inserted"
     * record instead; a successful reply closes the screen through onBackWithExit.
     */
    public void deleteEvent(String customerId) {
        // Set before the call so that onBackWithExit later sets the result for the caller even
        // though it is reached from the response.
        isApiCall = true;
        startprogressdialog();
        final String user_id = application.getUser_id().trim(), company_id = application.getCompany_id().trim(), server_id = customerId,
                start_date = binding.editStartDate.getText().toString(), star_time = binding.editStartTime.getText().toString();
        // Joins the start date field with the event's stored start time and reformats it in the
        // server form used for the occurrence's start and length.
        String pass_date = ConstantData.getStartEndDateFormationg(start_date + " " + calenderEvent.getStart_time_only(), application.getDateFormat());
        final HashMap<String, String> map = new HashMap<String, String>();
        if (isOccurrence) {
            // An occurrence of a series with no parent yet: nothing is marked deleted; instead a
            // new record with status "inserted", rec_pattern and rec_type "none" and event_pid set
            // to the series id is sent for this one date.
            if (calenderEvent.getEvent_pid().equals("") || calenderEvent.getEvent_pid().equals("0")) {
                // Temporary client id between 6500000 and 7999999; every key of this record uses
                // it as its prefix, and "ids" names it as the only record in the request.
                int random = new Random().nextInt(1500000) + 6500000;
                map.put(random + "_!nativeeditor_status", "inserted");
                map.put(random + "_rec_pattern", "none");
                map.put(random + "_rec_type", "none");
                map.put(random + "_event_pid", server_id);
                map.put(random + "_event_id", "" + random);
                // Length comes from getSecond of the occurrence start computed above, not from the
                // stored event_length.
                map.put(random + "_event_length", ConstantData.getSecond(pass_date));
                map.put(random + "_text", binding.editTitle.getText().toString());
                map.put(random + "_title", calenderEvent.getTitle());
                map.put(random + "_description", calenderEvent.getDescription());
                map.put(random + "_assigned_to", calenderEvent.getAssigned_to());
                map.put(random + "_project_id", calenderEvent.getProject_id());
                map.put(random + "_time_off", calenderEvent.getTime_off());
                map.put(random + "_reminder_time", calenderEvent.getReminder_time());
                map.put(random + "_full_day", calenderEvent.getFull_day());
                map.put(random + "_start_date", getFormattedDate(pass_date));
                map.put(random + "_end_date", calenderEvent.getEnd_date());
                map.put(random + "_location", calenderEvent.getLocation());
                map.put(random + "_provider", calenderEvent.getProvider());
                map.put(random + "_id", "" + random);
                map.put("ids", "" + random);
            } else {
                // The occurrence already has its own record with a parent id, so that record
                // itself is marked "deleted" and keeps its event_pid.
                map.put(server_id + "_text", binding.editTitle.getText().toString());
                map.put(server_id + "_title", calenderEvent.getTitle());
                map.put(server_id + "_description", calenderEvent.getDescription());
                map.put(server_id + "_assigned_to", calenderEvent.getAssigned_to());
                map.put(server_id + "_project_id", calenderEvent.getProject_id());
                map.put(server_id + "_time_off", calenderEvent.getTime_off());
                map.put(server_id + "_reminder_time", calenderEvent.getReminder_time());
                map.put(server_id + "_full_day", calenderEvent.getFull_day());
                map.put(server_id + "_start_date", getFormattedDate(pass_date));
                map.put(server_id + "_end_date", calenderEvent.getEnd_date());
                map.put(server_id + "_location", calenderEvent.getLocation());
                map.put(server_id + "_!nativeeditor_status", "deleted");
                map.put(server_id + "_rec_pattern", "none");
                map.put(server_id + "_rec_type", "none");
                map.put(server_id + "_event_pid", calenderEvent.getEvent_pid());
                map.put(server_id + "_provider", calenderEvent.getProvider());
                map.put(server_id + "_event_length", calenderEvent.getEvent_length());
                map.put("ids", server_id);
                map.put(server_id + "_id", "" + server_id);
            }
        } else {
            // Whole event or whole series: marked "deleted" with an empty event_pid, and
            // rec_pattern and rec_type taken from the fields, which hold "" unless a save in this
            // screen already assigned them.
            map.put("ids", server_id);
            map.put(server_id + "_!nativeeditor_status", "deleted");
            map.put(server_id + "_text", binding.editTitle.getText().toString());
            map.put(server_id + "_title", calenderEvent.getTitle());
            map.put(server_id + "_description", calenderEvent.getDescription());
            map.put(server_id + "_assigned_to", calenderEvent.getAssigned_to());
            map.put(server_id + "_project_id", calenderEvent.getProject_id());
            map.put(server_id + "_time_off", calenderEvent.getTime_off());
            map.put(server_id + "_reminder_time", calenderEvent.getReminder_time());
            map.put(server_id + "_full_day", calenderEvent.getFull_day());
            map.put(server_id + "_location", calenderEvent.getLocation());
            map.put(server_id + "_id", "" + server_id);
            map.put(server_id + "_event_pid", "");
            map.put(server_id + "_rec_pattern", rep_pattan);
            map.put(server_id + "_rec_type", rep_type);
            map.put(server_id + "_start_date", calenderEvent.getStart_date());
            map.put(server_id + "_end_date", calenderEvent.getEnd_date());
            map.put(server_id + "_full_day", calenderEvent.getFull_day());
            map.put(server_id + "_provider", calenderEvent.getProvider());
            map.put(server_id + "_event_length", calenderEvent.getEvent_length());
        }

        // On success the screen closes; on an unsuccessful response only the progress dialog is
        // stopped; on failure an error is shown and the user stays on the form.
        mAPIService.delecte_cal_event(user_id, company_id, map).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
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
     * Builds the start date picker from the current start field; if that text does not parse, the
     * fallback is year 2018, month index 1 and day 1, which Calendar reads as February 1st.
     */
    private void setStartDateTimeField() {
        Calendar calendar = CustomCalendar.getInstance();
        SimpleDateFormat formatter1 = new CustomDateFormat(application.getDateFormat());
        int year = 2018;
        int month = 1;
        int day = 1;
        try {
            calendar.setTime(formatter1.parse(binding.editStartDate.getText().toString()));
            month = calendar.get(Calendar.MONTH);
            year = calendar.get(Calendar.YEAR);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Picking a start date sets both start and end to that day, then dataValidation rebuilds
        // the end pickers with the new day as their minimum.
        startDatePickerDialog = new CustomDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = CustomCalendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                binding.editStartDate.setText(dateFormatter.format(newDate.getTime()));
                binding.editEndDate.setText(dateFormatter.format(newDate.getTime()));
                dataValidation();
            }

        }, year, month, day);
        // The latest start date allowed is the current end date, and an unparsable end date falls
        // back to today.
        if (!checkIsEmpty(binding.editEndDate)) {
            String passDate = binding.editEndDate.getText().toString();
            Date dateSpecified = null;
            try {
                dateSpecified = dateFormatter.parse(passDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dateSpecified == null) {
                dateSpecified = new Date();
            }
            startDatePickerDialog.getDatePicker().setMaxDate(dateSpecified.getTime());
        }
    }

    /**
     * Re-derives the lower bound of both end pickers from the start date field, using today if the
     * field does not parse.
     */
    public void dataValidation() {
        Date dateSpecified = null;
        try {
            String passDate = binding.editStartDate.getText().toString();
            dateSpecified = dateFormatter.parse(passDate);
        } catch (Exception e) {
            e.printStackTrace();

        }
        if (dateSpecified == null) {
            dateSpecified = new Date();
        }
        try {
            Calendar c = CustomCalendar.getInstance();
            c.setTime(dateSpecified);
            long selectedDate = c.getTime().getTime();
            // Both pickers are recreated here, so the min dates must be set after these calls;
            // setting them first would apply them to the discarded dialogs.
            setEndDateTimeField();
            setRepertEndDateField();
            endDatePickerDialog.getDatePicker().setMinDate(selectedDate);
            repertEndDatePicker.getDatePicker().setMinDate(selectedDate);
            Date myDate = c.getTime();
            dateFormatter.format(myDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the end date picker from the current end field, with the same February 1st 2018
     * fallback as the start picker when parsing fails.
     */
    private void setEndDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        SimpleDateFormat formatter1 = new CustomDateFormat(application.getDateFormat());
        int year = 2018;
        int month = 1;
        int day = 1;
        try {
            newCalendar.setTime(formatter1.parse(binding.editEndDate.getText().toString()));
            month = newCalendar.get(Calendar.MONTH);
            year = newCalendar.get(Calendar.YEAR);
            day = newCalendar.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        endDatePickerDialog = new CustomDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = CustomCalendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                binding.editEndDate.setText(dateFormatter.format(newDate.getTime()));
                // After a new end date the start picker is rebuilt so its max date follows the new
                // end.
                setStartDateTimeField();
            }

        }, year, month, day);
    }

    /**
     * Builds the picker for a repeat rule's chosen end date; it always opens on today's date and
     * writes into editEndSpeecifyday.
     */
    private void setRepertEndDateField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        repertEndDatePicker = new CustomDatePickerDialog(this, (DatePickerDialog.OnDateSetListener) (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.editEndSpeecifyday.setText(dateFormatter.format(newDate.getTime()));

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Cancel and dismiss both clear the base-class isBaseOpen flag, which the
        // editEndSpeecifyday click handler checks before showing this picker.
        repertEndDatePicker.setOnCancelListener(dialog -> isBaseOpen = false);
        repertEndDatePicker.setOnDismissListener(dialog -> isBaseOpen = false);
    }

    /**
     * Rebuilds every spinner from ConstantData.collections and local day, month and type lists; if
     * collections is missing, the first line throws and all adapters in this try are skipped,
     * while the reminder and meeting-type parts below still run.
     */
    public void SetSpinner() {
        try {
            employeesArray = ConstantData.collections.getEmployees();
            timeOffArray = ConstantData.collections.getTime_off();
            reminderArray = ConstantData.collections.getReminder();
            projectsArray = ConstantData.collections.getProjects();
            Utility utility = new Utility();
            ArrayList<CalenderDay> month = utility.getCalenderMonth(this);
            ArrayList<CalenderDay> day = utility.getCalenderDay(this);
            ArrayList<Types> eventType = utility.getCalenderType();
            // Each adapter overrides getView and getDropDownView to show the item label instead of
            // toString(), and keeps every row enabled.
            ArrayAdapter<Time_off> Customer = new ArrayAdapter<Time_off>(NewCalendarEvent.this, R.layout.category_spinner_textview, timeOffArray) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setText(timeOffArray.get(position).getLabel());
                    return v;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View itemlistManager = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) itemlistManager;
                    tv.setText(timeOffArray.get(position).getLabel());
                    tv.setTypeface(null, Typeface.NORMAL);

                    return itemlistManager;
                }

                @Override
                public boolean isEnabled(int position) {
                    return true;
                }
            };

            Customer.setDropDownViewResource(R.layout.category_spinner_textview);
            binding.spinnerTimeoff.setAdapter(Customer);
            binding.spinnerTimeoff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // The chosen entry's value becomes TimeOffId; position 0 is the placeholder,
                    // so the text field is cleared, and a placeholder value "Select Time Off" is
                    // turned into "".
                    TimeOffId = timeOffArray.get(position).getValue();
                    if (position != 0) {
                        binding.editTimeoff.setText("" + timeOffArray.get(position).getLabel());
                    } else {
                        binding.editTimeoff.setText("");
                    }
                    if (TimeOffId.equals("Select Time Off"))
                        TimeOffId = "";
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }

            });
            // The same day list backs both spinnerMonthday and spinnerYearOnDay, so positions
            // match between the two.
            ArrayAdapter<CalenderDay> monthday = new ArrayAdapter<CalenderDay>(NewCalendarEvent.this, R.layout.category_spinner_textview, day) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setText(day.get(position).getDayname());
                    return v;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View itemlistManager = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) itemlistManager;
                    tv.setText(day.get(position).getDayname());
                    tv.setTypeface(null, Typeface.NORMAL);

                    return itemlistManager;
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
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    // The day id chosen here becomes the third token of a "month_N_D_O_" pattern
                    // and is checked against "-1" before saving.
                    SelectMonthday = day.get(position).getId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }

            });
            // The repeat type spinner works on keys; choosing a type shows only that type's layout
            // plus the end section, and any other choice hides all of them.
            binding.spinnerRepertEvent.setItems(eventType);
            binding.spinnerRepertEvent.setShowHeader(false);
            binding.spinnerRepertEvent.setUseKey(true);
            binding.spinnerRepertEvent.build(selctedItem -> {
                selectCalendertype = selctedItem.getName();
                if (selectCalendertype.equals("Daily")) {
                    binding.layoutDay.setVisibility(View.VISIBLE);
                    binding.layoutEnd.setVisibility(View.VISIBLE);
                    binding.layoutMonth.setVisibility(View.GONE);
                    binding.layoutWeek.setVisibility(View.GONE);
                    binding.layoutYear.setVisibility(View.GONE);
                    // Default radio choices are applied only for a new event or one without a
                    // stored pattern, so that the values updateView restored from rec_pattern are
                    // not overwritten.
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
                        // Monthly default is "on a chosen day" with day position 1 selected.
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

                // An empty key is the "no type" entry, shown as greyed placeholder text.
                if (selctedItem.getKey().isEmpty()) {
                    binding.editRepertEvent.setTextColor(getResources().getColor(R.color.demo));
                    binding.editRepertEvent.setText("Select Repeat Type");
                } else {
                    binding.editRepertEvent.setTextColor(getResources().getColor(R.color.labelcolor));
                    binding.editRepertEvent.setText(selectCalendertype);

                }
            });
            // Starts with no repeat type; updateView calls SetSpinner before parsing the stored
            // pattern, so this reset always comes before visibleRepertEvent picks the real type.
            binding.spinnerRepertEvent.setSelectedValue("");
            ArrayAdapter<CalenderDay> yearmonth = new ArrayAdapter<CalenderDay>(NewCalendarEvent.this, R.layout.category_spinner_textview, month) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setText(month.get(position).getDayname());
                    return v;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View itemlistManager = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) itemlistManager;
                    tv.setText(month.get(position).getDayname());
                    tv.setTypeface(null, Typeface.NORMAL);

                    return itemlistManager;
                }

                @Override
                public boolean isEnabled(int position) {

                    return true;
                }
            };
            yearmonth.setDropDownViewResource(R.layout.category_spinner_textview);
            binding.spinnerYearEveryMonth.setAdapter(yearmonth);
            binding.spinnerYearEveryMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    // The month id chosen here is used in the yearly "every" branch of both save
                    // methods and checked against "-1" before saving.
                    SelectYearEveryMonth = month.get(position).getId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }

            });
            ArrayAdapter<CalenderDay> yearday = new ArrayAdapter<CalenderDay>(NewCalendarEvent.this, R.layout.category_spinner_textview, day) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setText(day.get(position).getDayname());
                    return v;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View itemlistManager = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) itemlistManager;
                    tv.setText(day.get(position).getDayname());
                    tv.setTypeface(null, Typeface.NORMAL);

                    return itemlistManager;
                }

                @Override
                public boolean isEnabled(int position) {
                    return true;
                }
            };
            yearday.setDropDownViewResource(R.layout.category_spinner_textview);
            binding.spinnerYearOnDay.setAdapter(yearday);
            binding.spinnerYearOnDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    // SelectYearOnDay and SelectYearOnMonth feed the yearly "on" pattern
                    // "year_1_D_O_" and its start and end date calculations.
                    SelectYearOnDay = day.get(position).getId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }

            });
            ArrayAdapter<CalenderDay> yearonemonth = new ArrayAdapter<CalenderDay>(NewCalendarEvent.this, R.layout.category_spinner_textview, month) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setText(month.get(position).getDayname());
                    return v;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View itemlistManager = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) itemlistManager;
                    tv.setText(month.get(position).getDayname());
                    tv.setTypeface(null, Typeface.NORMAL);

                    return itemlistManager;
                }

                @Override
                public boolean isEnabled(int position) {
                    return true;
                }
            };

            yearonemonth.setDropDownViewResource(R.layout.category_spinner_textview);
            binding.spinnerYearOnMonth.setAdapter(yearonemonth);
            binding.spinnerYearOnMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    SelectYearOnMonth = month.get(position).getId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reminder options come from reminderArray; "-1" is the starting choice, and the full-day
        // checkbox later switches between "720" and "-1".
        binding.spinnerReminder.setItems(ConstantData.getReminderOption(reminderArray));
        binding.spinnerReminder.setShowHeader(false);
        binding.spinnerReminder.setUseKey(true);
        binding.spinnerReminder.build(selctedItem -> binding.editReminder.setText(selctedItem.getName()));
        binding.spinnerReminder.setSelectedValue("-1");
        try {
            // TypeList is rebuilt on every call, so positions in spinnerMeetingType always match
            // this list, and both save methods look up type_id by that position.
            TypeList = new ArrayList<>();
            ArrayList<Types> mainTypeList = application.getUserData().getTypes();
            for (int i = 0; i < mainTypeList.size(); i++) {
                Types types = mainTypeList.get(i);
                if (types.getType().equalsIgnoreCase("lead_activity_type")) {
                    TypeList.add(types);
                }
            }
            // The placeholder takes index 0, so position 0 always means "no meeting type" and both
            // save methods skip it.
            Types types = new Types();
            types.setName("Select Type");
            TypeList.add(0, types);
            StatusDialogAdapter typeAdapter = new StatusDialogAdapter(this, TypeList);
            binding.spinnerMeetingType.setAdapter(typeAdapter);
            binding.spinnerMeetingType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    if (position == 0) {
                        binding.editMeetingType.setText("");
                    } else {
                        binding.editMeetingType.setText(TypeList.get(position).getName());
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // The field only opens the spinner while llMeetingType is enabled; updateView disables
            // that layout and this class never re-enables it here.
            binding.editMeetingType.setOnClickListener(view -> {
                if (binding.llMeetingType.isEnabled()) {
                    binding.spinnerMeetingType.performClick();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns an empty or "0" count into "1" so every interval and occurrence count sent is at least
     * one; any other text passes through unchanged and is later parsed as an int.
     */
    public String valuesCheck(String val) {
        if (val.equals("")) {
            return "1";
        } else {
            if (val.equals("0")) {
                return "1";
            } else {
                return val;
            }
        }
    }

    /**
     * Creates a new event: encodes the repeat rule, computes start, end and length, then posts one
     * "inserted" record keyed by a temporary random id.
     */
    public void addEventServer() {
        // Temporary id between 6500000 and 7999999 that prefixes every key of the new record.
        int random = 6500000 + new Random().nextInt(1500000);
        startprogressdialog();
        final String user_id = application.getUser_id(), company_id = application.getCompany_id(),
                start_time = binding.editStartTime.getText().toString(),
                end_time = binding.editEndTime.getText().toString();
        String start_date = binding.editStartDate.getText().toString(),
                end_date = binding.editEndDate.getText().toString();
        // Attendee user ids joined by commas in map order, e.g. two attendees with ids 12 and 15
        // give "12,15"; no attendees give "".
        String assign_to = "";
        if (employeesAttendingHashMap.size() != 0) {
            for (String selectedId : employeesAttendingHashMap.keySet()) {
                Employee ser = employeesAttendingHashMap.get(selectedId);
                if (assign_to.equalsIgnoreCase("")) {
                    assign_to = ser.getUser_id();
                } else {
                    assign_to = assign_to + "," + ser.getUser_id();
                }
            }
        }
        int selectMeetingType = 0;
        String type_id = "";
        try {
            selectMeetingType = binding.spinnerMeetingType.getSelectedItemPosition();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Position 0 is the "Select Type" placeholder, so type_id stays "" unless a real type is
        // selected.
        if (selectMeetingType != 0) {
            try {
                type_id = TypeList.get(selectMeetingType).getType_id();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String customer_id = "";
        String customer_contact_id = "";

        // The customer is taken from the Employee stored as the field's tag, not from its text, so
        // typed text alone never sets a customer.
        if (binding.editCust.getTag() instanceof Employee) {
            customer_id = ((Employee) binding.editCust.getTag()).getUser_id();
            customer_contact_id = ((Employee) binding.editCust.getTag()).getContact_id();
        }
        // Repeat fields are assigned only when the switch is on; with it off, rep_pattan and
        // rep_type are sent with whatever they held before, "" on a fresh screen.
        if (binding.switchRepert.isChecked()) {
            if (selectCalendertype.equals("Daily")) {
                if (binding.rdDaySelected.isChecked()) {
                    // "Every N days" becomes "day_N___", e.g. "day_3___"; the other daily choice
                    // is stored as a weekly Monday-to-Friday pattern, so on reload it appears as a
                    // weekly rule.
                    String day = valuesCheck(binding.editdaySelected.getText().toString().trim());
                    rep_pattan = "day" + "_" + day + "___";
                } else {
                    rep_pattan = "week" + "_" + "1" + "___" + "1,2,3,4,5";
                }
                if (binding.rdNoEndDate.isChecked()) {
                    end_date = "9999-02-01 12:00 am";
                    rep_type = rep_pattan + "#no";
                } else {
                    if (binding.rdEndAfter.isChecked()) {
                        String occurrence = valuesCheck(binding.editEndDaySelected.getText().toString().trim());
                        // For "every N days, end after K", the end is start plus K*N+1 days; with
                        // N=3 and K=4 that is 13 days added by dateModifiy.
                        if (binding.rdDaySelected.isChecked()) {
                            int select_day = Integer.parseInt(valuesCheck(binding.editdaySelected.getText().toString().trim()));
                            int occurrence_int = Integer.parseInt(occurrence);
                            int allday = (occurrence_int * select_day) + 1;
                            end_date = ConstantData.dateModifiy(start_date, application.getDateFormat(), application.getDateFormat(), allday);
                        } else {
                            end_date = ConstantData.AddWorkingDay(start_date, Integer.parseInt(occurrence), application.getDateFormat());
                        }
                        rep_type = rep_pattan + "#" + occurrence;
                    } else {
                        if (binding.rdEndSpeecifyday.isChecked()) {
                            // A chosen end date gives a bare "#" marker, and the date sent is one
                            // day after the picked day.
                            rep_type = rep_pattan + "#";
                            end_date = binding.editEndSpeecifyday.getText().toString().trim();
                            try {
                                end_date = ConstantData.dateModifiy(end_date, application.getDateFormat(), application.getDateFormat(), 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else if (selectCalendertype.equals("Weekly")) {
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    // The weekly interval is read from editMonthSelected, the same field
                    // AssienValuesEvery fills for weekly patterns.
                    String Week = valuesCheck(binding.editMonthSelected.getText().toString().trim());
                    if (binding.chkSunday.isChecked()) {
                        stringBuilder.append("0,");
                    }
                    if (binding.chkMonday.isChecked()) {
                        stringBuilder.append("1,");
                    }
                    if (binding.chkTuesday.isChecked()) {
                        stringBuilder.append("2,");
                    }
                    if (binding.chkWednesday.isChecked()) {
                        stringBuilder.append("3,");
                    }
                    if (binding.chkThursday.isChecked()) {
                        stringBuilder.append("4,");
                    }
                    if (binding.chkFriday.isChecked()) {
                        stringBuilder.append("5,");
                    }
                    if (binding.chkSaturday.isChecked()) {
                        stringBuilder.append("6,");
                    }
                    // Removes the trailing comma, so Monday and Wednesday give "1,3" and, with
                    // interval 2, rep_pattan "week_2___1,3".
                    stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "");
                    String weeks = stringBuilder.toString();
                    rep_pattan = "week_" + Week + "___" + weeks;
                    // For "end after N" the weekly end comes from AddWorkingWeek with the chosen
                    // days, N times the interval in weeks. The no-end and specified-date branches
                    // below overwrite it.
                    end_date = ConstantData.AddWorkingWeek(start_date, weeks, Integer.parseInt(Week) * Integer.parseInt(valuesCheck(binding.editEndDaySelected.getText().toString().trim())), application.getDateFormat());
                    if (binding.rdNoEndDate.isChecked()) {
                        end_date = "9999-02-01 12:00 am";
                        rep_type = rep_pattan + "#no";
                    } else {
                        if (binding.rdEndAfter.isChecked()) {
                            String occurrence = valuesCheck(binding.editEndDaySelected.getText().toString().trim());
                            rep_type = rep_pattan + "#" + occurrence;
                        } else {
                            if (binding.rdEndSpeecifyday.isChecked()) {
                                rep_type = rep_pattan + "#";
                                end_date = binding.editEndSpeecifyday.getText().toString().trim();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (selectCalendertype.equals("Monthly")) {
                // "Repeat every N months" gives "month_N___"; "on a chosen day" gives
                // "month_N_D_O_" with D from the day spinner and O from editMonthOn, e.g.
                // "month_1_3_2_".
                if (binding.rdMonthRepeat.isChecked()) {
                    String month_day = valuesCheck(binding.editMonthRepeatDay.getText().toString().trim());
                    String month = valuesCheck(binding.editMonthRepeatMonth.getText().toString().trim());
                    rep_pattan = "month" + "_" + month + "___";
                } else {
                    String month_ocurrence = valuesCheck(binding.editMonthOn.getText().toString().trim());
                    String month_select_day = valuesCheck(binding.editMonthEvery.getText().toString().trim());
                    rep_pattan = "month" + "_" + month_select_day + "_" + SelectMonthday + "_" + month_ocurrence + "_";
                }
                if (binding.rdNoEndDate.isChecked()) {
                    end_date = "9999-02-01 12:00 am";
                    rep_type = rep_pattan + "#no";
                    if (binding.rdMonthRepeat.isChecked()) {
                        String month_day = valuesCheck(binding.editMonthRepeatDay.getText().toString().trim());
                        // For the every-N-months form, the start date is also moved with
                        // AddMonthStartDate using the day typed in editMonthRepeatDay.
                        start_date = ConstantData.AddMonthStartDate(start_date, Integer.parseInt(month_day), application.getDateFormat());
                    }
                } else {
                    if (binding.rdEndAfter.isChecked()) {
                        String occurrence = valuesCheck(binding.editEndDaySelected.getText().toString().trim());
                        if (binding.rdMonthRepeat.isChecked()) {
                            String month_day = valuesCheck(binding.editMonthRepeatDay.getText().toString().trim());
                            String month = valuesCheck(binding.editMonthRepeatMonth.getText().toString().trim());
                            start_date = ConstantData.AddMonthStartDate(start_date, Integer.parseInt(month_day), application.getDateFormat());
                            int ocurrence = Integer.parseInt(occurrence);
                            int month_value = Integer.parseInt(month);
                            // The count passed on is interval times occurrences, e.g. every 2
                            // months for 6 occurrences gives 12.
                            int ocurrence_value = month_value * ocurrence;
                            end_date = ConstantData.AddMonthEndDate(start_date, ocurrence_value, application.getDateFormat());
                        } else {
                            String month_ocurrence = valuesCheck(binding.editMonthOn.getText().toString().trim());
                            String month_select_day = valuesCheck(binding.editMonthEvery.getText().toString().trim());
                            int ocurrence = Integer.parseInt(occurrence);
                            // Same product for the chosen-day form, passed to
                            // AddMonthEndSelectedDate along with the day id and the count from
                            // editMonthOn.
                            int month_select_day_value = (Integer.parseInt(month_select_day) * ocurrence);
                            end_date = ConstantData.AddMonthEndSelectedDate(start_date, month_select_day_value, Integer.parseInt(SelectMonthday), Integer.parseInt(month_ocurrence), application.getDateFormat());
                        }
                        rep_type = rep_pattan + "#" + occurrence;
                    } else {
                        if (binding.rdEndSpeecifyday.isChecked()) {
                            rep_type = rep_pattan + "#";
                            end_date = binding.editEndSpeecifyday.getText().toString().trim();
                            try {
                                end_date = ConstantData.dateModifiy(end_date, application.getDateFormat(), application.getDateFormat(), 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                if (selectCalendertype.equals("Yearly")) {
                    if (binding.rdYearEvery.isChecked()) {
                        String year_every_day = valuesCheck(binding.editYearEveryDay.getText().toString().trim());
                        // Yearly rules always use interval 1; the "every" form also replaces the
                        // start date with one built from the typed day and the chosen month.
                        rep_pattan = "year" + "_" + "1" + "___";
                        start_date = ConstantData.AddYearEvryStartDate(Integer.parseInt(year_every_day), Integer.parseInt(SelectYearEveryMonth), application.getDateFormat());
                    } else {
                        String year_select_day = valuesCheck(binding.editYearOn.getText().toString().trim());
                        rep_pattan = "year" + "_" + "1" + "_" + SelectYearOnDay + "_" + year_select_day + "_";
                    }
                    if (binding.rdNoEndDate.isChecked()) {
                        end_date = "9999-02-01 12:00 am";
                        rep_type = rep_pattan + "#no";
                        if (binding.rdYearEvery.isChecked()) {
                            String year_every_day = valuesCheck(binding.editYearEveryDay.getText().toString().trim());
                            // With no end, the "every" start date is recomputed with
                            // AddYearStartDate, replacing the value set a few lines above.
                            start_date = ConstantData.AddYearStartDate(Integer.parseInt(year_every_day), Integer.parseInt(SelectYearEveryMonth), application.getDateFormat());
                        }
                    } else {
                        if (binding.rdEndAfter.isChecked()) {
                            String occurrence = valuesCheck(binding.editEndDaySelected.getText().toString().trim());
                            if (binding.rdYearEvery.isChecked()) {
                                String year_every_day = valuesCheck(binding.editYearEveryDay.getText().toString().trim());
                                start_date = ConstantData.AddYearStartDate(Integer.parseInt(year_every_day), Integer.parseInt(SelectYearEveryMonth), application.getDateFormat());
                                end_date = ConstantData.AddYearEndDate(start_date, Integer.parseInt(occurrence), application.getDateFormat());
                            } else {
                                String year_select_day = valuesCheck(binding.editYearOn.getText().toString().trim());
                                // The "on" form moves the start into the chosen month before
                                // computing the end from the occurrence count, the count from
                                // editYearOn and the day id.
                                start_date = ConstantData.AddYearOnStartDate(start_date, Integer.parseInt(SelectYearOnMonth), application.getDateFormat());
                                end_date = ConstantData.AddYearOnEndSelectedDate(start_date, Integer.parseInt(occurrence), Integer.parseInt(year_select_day), Integer.parseInt(SelectYearOnDay), application.getDateFormat());
                            }
                            rep_type = rep_pattan + "#" + occurrence;
                        } else {
                            if (binding.rdEndSpeecifyday.isChecked()) {
                                rep_type = rep_pattan + "#";
                                end_date = binding.editEndSpeecifyday.getText().toString().trim();
                                try {
                                    end_date = ConstantData.dateModifiy(end_date, application.getDateFormat(), application.getDateFormat(), 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(random + "_!nativeeditor_status", "inserted");
        map.put(random + "_text", binding.editTitle.getText().toString());
        map.put(random + "_id", "" + random);
        map.put(random + "_event_pid", "");
        // Both repeat fields go out even for a non-repeating event, holding their current values.
        map.put(random + "_rec_pattern", rep_pattan);
        map.put(random + "_rec_type", rep_type);
        map.put(random + "_title", binding.editTitle.getText().toString().trim());
        map.put(random + "_description", binding.editDescription.getText().toString().trim());
        map.put(random + "_assigned_to", assign_to);
        map.put(random + "_project_id", ProjectId);
        map.put(random + "_time_off", TimeOffId);
        // The reminder is the spinner's selected value, "-1" unless the user or the full-day
        // checkbox changed it.
        map.put(random + "_reminder_time", binding.spinnerReminder.getSelectedValue());
        map.put(random + "_meeting_type", type_id);
        map.put(random + "_customer_id", customer_id);
        map.put(random + "_customer_contact_id", customer_contact_id);
        try {
            // Length in seconds between the form's start and end, parsed as "<date format> hh:mm
            // a"; a parse failure is only logged and leaves this key unset.
            String rec_length_start_date = binding.editStartDate.getText().toString() + " " + start_time;
            String rec_length_end_date = binding.editEndDate.getText().toString() + " " + end_time;
            String format = application.getDateFormat() + " hh:mm a";
            String second_date = ConstantData.getSecondTwoDate(rec_length_start_date, rec_length_end_date, format);
            map.put(random + "_event_length", second_date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (binding.switchRepert.isChecked()) {
                if (binding.chkAlarm.isChecked()) {
                    String start_d = binding.editStartDate.getText().toString();
                    String end_d = binding.editEndDate.getText().toString();
                    String format = application.getDateFormat();
                    // For a repeating full-day event the length is whole days: a span of 3 gives
                    // 3*86400 = 259200 seconds, and 1 day or less gives 86400.
                    int day_count = ConstantData.diffrentTwoDate(start_d, end_d, format);
                    if (day_count > 1) {
                        int event_length = day_count * (60 * 60 * 24);
                        map.put(random + "_event_length", "" + event_length);
                    } else {
                        map.put(random + "_event_length", "" + (60 * 60 * 24));
                    }
                } else {
                    String rec_length_start_date = binding.editStartDate.getText().toString() + " " + start_time;
                    String rec_length_end_date = binding.editEndDate.getText().toString() + " " + end_time;
                    String format = application.getDateFormat() + " hh:mm a";
                    String second_date = ConstantData.getSecondTwoDate(rec_length_start_date, rec_length_end_date, format);
                    map.put(random + "_event_length", second_date);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (binding.chkAlarm.isChecked()) {
            map.put(random + "_full_day", "1");
            // Full-day events start at 12:00 am on the start date and end at 12:00 am on the day
            // after the end date.
            String start_d = start_date + " 12:00 am";
            start_d = ConstantData.getStartEndDateFormationg(start_d, application.getDateFormat());
            String end_d = end_date;
            end_d = ConstantData.dateModifiy(end_d, application.getDateFormat(), application.getDateFormat(), 1);
            // The end date may already be the no-end value ending in "am", which already carries a
            // time, so a time is appended only when "am" is absent.
            end_d = ConstantData.getStartEndDateFormationg(!end_d.contains("am") ? end_d + " 12:00 am" : end_d, application.getDateFormat());
            String date_only = ConstantData.getDate(start_d, "yyyy-MM-dd");
            String date_only2 = ConstantData.getDate(end_d, "yyyy-MM-dd");

            // If either date parses to 1970-01-01, only the start is replaced with today's date;
            // the end is sent as computed.
            if (date_only.equalsIgnoreCase("1970-01-01") || date_only2.equalsIgnoreCase("1970-01-01")) {
                start_d = ConstantData.getCurrentDateTime("yyyy-MM-dd");
            }
            map.put(random + "_start_date", getFormattedDate(start_d));
            map.put(random + "_end_date", getFormattedDate(end_d));
        } else {
            map.put(random + "_full_day", "0");
            String start_d = start_date + " " + start_time;
            start_d = ConstantData.getStartEndDateFormationg(start_d, application.getDateFormat());
            // Timed events append the end time unless the end text already contains "am", as the
            // no-end value does.
            String end_d = !end_date.contains("am") ? end_date + " " + end_time : end_date;
            end_d = ConstantData.getStartEndDateFormationg(end_d, application.getDateFormat());
            String date_only = ConstantData.getDate(start_d, "yyyy-MM-dd");
            String date_only2 = ConstantData.getDate(end_d, "yyyy-MM-dd");
            if (date_only.equalsIgnoreCase("1970-01-01") || date_only2.equalsIgnoreCase("1970-01-01")) {
                start_d = ConstantData.getCurrentDateTime("yyyy-MM-dd");
            }
            map.put(random + "_start_date", getFormattedDate(start_d));
            map.put(random + "_end_date", getFormattedDate(end_d));
        }

        map.put(random + "_location", binding.editLocation.getText().toString());
        map.put("ids", "" + random);
        // A repeating event with a type, both rule strings and "no end" always gets the fixed
        // far-future end date, even after the full-day or timed branches above.
        if (binding.switchRepert.isChecked() && !checkIsEmpty(binding.spinnerRepertEvent.getSelectedValue()) && !rep_pattan.trim().equalsIgnoreCase("") && !rep_type.trim().equalsIgnoreCase("") && binding.rdNoEndDate.isChecked()) {
            map.put(random + "_end_date", getFormattedDate("9999-02-01 12:00 am"));
        }
        mAPIService.add_calender_event(company_id, user_id, map).enqueue(new Callback<CalenderNewEventResponce>() {
            @Override
            public void onResponse(Call<CalenderNewEventResponce> call, Response<CalenderNewEventResponce> response) {
                // The Save button was disabled by its click handler; both callbacks re-enable it
                // before anything else so the user can retry.
                binding.inToolbar.SaveBtn.setClickable(true);
                binding.inToolbar.SaveBtn.setEnabled(true);
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                        // Set first so that onBackWithExit, called below in both cases, reports
                        // the new event back to the caller.
                        isApiCall = true;
                        // An object reply is parsed into calenderEvent and shown via setToPreview,
                        // which also adds it to the shared event list; an array reply skips that
                        // step, and both cases close the screen.
                        if (!response.body().getData().isJsonArray()) {
                            calenderEvent = new Gson().fromJson(response.body().getData().getAsJsonObject().toString(), CalenderEvent.class);
                            canSave = false;
                            setToPreview();
                            ConstantData.calenderEvent = calenderEvent;
                            if (!calenderEvent.getRec_pattern().equals("")) {
                                isSeries = true;
                            }
                            application.cleverTapEventTracking(menuModule, "event Added");
                        }
                        onBackWithExit();
                    } else {
                        ContractorApplication.showToast(NewCalendarEvent.this, response.body().getMessage(), true);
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
     * Picks up the event and flags handed in, builds the view, and installs the Save and Cancel
     * handlers that drive the rest of the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddCalendarEventBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        finalContax = NewCalendarEvent.this;
        ProjectId = "";
        // The occurrence copy is made even when the screen was opened from a push, so
        // getEventDetails can reuse the tapped occurrence's start date and time.
        if (ConstantData.calenderEvent != null) {
            // A Gson round trip gives a deep copy, so later changes to calenderEvent do not show
            // through.
            originalObjectFromList = new Gson().fromJson(new Gson().toJson(ConstantData.calenderEvent), CalenderEvent.class);
        }
        // Outside the push path the event is taken and the static slot cleared, so a later launch
        // does not reuse a stale event.
        if (ConstantData.calenderEvent != null && !getIntent().hasExtra("fromPush")) {
            calenderEvent = ConstantData.calenderEvent;
            originalObject = new Gson().fromJson(new Gson().toJson(calenderEvent), CalenderEvent.class);
            ConstantData.calenderEvent = null;
        }
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isEdit = extras.getBoolean("isEdit", false);
        }
        if (extras != null) {
            isOccurrence = extras.getBoolean("occurrence", false);
        }
        if (extras != null) {
            isSeries = extras.getBoolean("series", false);
        }
        if (extras != null) {
            // A missing "date" extra is stored as "" because the rest of the class tests
            // passingdate with equals("").
            passingdate = extras.getString("date");
            if (passingdate == null) {
                passingdate = "";
            }
        }
        menuModule = application.getModule("corporate_calendar");

        // setToolBar reads languageHelper for its title, so the helper must be built before it,
        // and initView reads isEdit and passingdate, so the extras must be read first.
        languageHelper = new LanguageHelper(this, getClass());
        findViewsArrow();
        setToolBar();
        initView();
        mAPIService = ConstantData.getAPIService(this);
        binding.inToolbar.SaveBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            // In preview of an existing event, Save is relabelled "Edit" and opens the
            // series-or-occurrence choice instead of saving.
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

                // The checks run in this order: all three empty gives one generic message, then
                // missing title, a title under 3 characters counted before trimming, missing start
                // date and missing end date.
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
                    boolean some_string_required = false;
                    // Repeat-specific checks report every missing choice, each with its own toast,
                    // before one flag blocks the save.
                    if (binding.switchRepert.isChecked()) {
                        if (binding.rdMonthOn.isChecked()) {
                            if (SelectMonthday.equals("-1")) {
                                ContractorApplication.showToast(NewCalendarEvent.this, "Select Day", false);
                                some_string_required = true;
                            }
                        }
                        if (binding.rdYearEvery.isChecked()) {
                            if (SelectYearEveryMonth.equals("-1")) {
                                ContractorApplication.showToast(NewCalendarEvent.this, "Select Month", false);
                                some_string_required = true;
                            }
                        }
                        if (binding.rdYearOn.isChecked()) {
                            if (SelectYearOnMonth.equals("-1")) {
                                ContractorApplication.showToast(NewCalendarEvent.this, "Select Month", false);
                                some_string_required = true;
                            }
                            if (SelectYearOnDay.equals("-1")) {
                                ContractorApplication.showToast(NewCalendarEvent.this, "Select Day", false);
                                some_string_required = true;
                            }
                        }

                        if (binding.rdEndSpeecifyday.isChecked()) {
                            if (checkIsEmpty(binding.editEndSpeecifyday)) {
                                ContractorApplication.showToast(NewCalendarEvent.this, "Please Select End Date", false);
                                some_string_required = true;
                            }
                        }
                    }
                    if (!some_string_required) {
                        // Disabled here to block a second tap while the request runs; both save
                        // callbacks turn it back on.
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
        binding.inToolbar.cancel.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            // For a new event calenderEvent is null, so this closes the screen; for an existing
            // one it returns the form to preview.
            setToPreview();
        });


    }

    /**
     * Puts the screen into preview for a saved or loaded event, shares it through ConstantData and
     * refreshes the calendar fragment; a null event just closes the screen.
     */
    public void AddResponseOnLocalData(final CalenderEvent calenderEvent, boolean isAdd) {
        if (calenderEvent == null) {
            onBackWithExit();
            return;
        }
        isApiCall = true;
        ConstantData.calenderEvent = calenderEvent;
        // The labels are set before setToolBar because that method shows the action buttons
        // instead of Save and Cancel whenever Save reads "Edit".
        binding.inToolbar.SaveBtn.setText("Edit");
        binding.inToolbar.cancel.setText("Back");
        isEditMode = false;
        setToolBar();
        canSave = false;
        isEdit = true;
        updateView(calenderEvent);
        try {
            // With isAdd, the event is appended to the shared event list before the refresh; a
            // missing fragment throws and is only logged.
            if (isAdd) {
                ConstantData.calenderEventArrayList.add(calenderEvent);
                ConstantData.importCalendarFragment.refreshView();
            } else {
                ConstantData.importCalendarFragment.refreshView();

            }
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
     * Turns the 24-hour pick into zero-padded 12-hour text: 0:05 gives "12:05 AM", 12:30 gives
     * "12:30 PM" and 13:05 gives "01:05 PM".
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        String format;
        int hour = hourOfDay;
        if (hour > 12) {
            hour -= 12;
            format = "PM";

        } else if (hour == 0) {
            hour += 12;
            format = "AM";
        } else if (hour == 12)
            format = "PM";
        else
            format = "AM";

        String pass_minutes = "", pass_hour = "";
        if (minute < 10) {
            pass_minutes = "0" + minute;
        } else {
            pass_minutes = String.valueOf(minute);
        }
        pass_hour = String.valueOf(hour);
        if (hour < 10) {
            pass_hour = "0" + hour;
        }

        // The fragment tag given to show() says which field the picker was opened for; the tag
        // "editCalenderTime" is left unhandled.
        if (!mTimePicker.getTag().equals("editCalenderTime")) {
            if (mTimePicker.getTag().equals("binding.editStartTime")) {
                binding.editStartTime.setText(pass_hour + ":" + pass_minutes + " " + format);
                // A start of exactly 12:00 AM moves the end date to the day after the start date.
                if ((pass_hour + ":" + pass_minutes + " " + format).equals("12:00 AM")) {
                    binding.editEndDate.setText(ConstantData.dateModifiy(binding.editStartDate.getText().toString(), application.getDateFormat(), application.getDateFormat(), 1));
                }
                // Each new start time also resets the end time to 30 minutes later, so 09:00 AM
                // gives an end of 9:30 AM.
                binding.editEndTime.setText(ConstantData.Addminutes(pass_hour + ":" + pass_minutes + " " + format, 30, "h:mm aa"));
            } else if (mTimePicker.getTag().equals("binding.editEndTime")) {
                binding.editEndTime.setText(pass_hour + ":" + pass_minutes + " " + format);
            }
        }


    }

    /**
     * Always passes isAdd true, so each call appends calenderEvent to the shared list again.
     */
    private void setToPreview() {
        AddResponseOnLocalData(calenderEvent, true);

    }

    /**
     * Closes the screen; after a successful server call it sets result code 71 and, for a new
     * event, points the calendar fragment's selected date at the event's start day.
     */
    private void onBackWithExit() {
        if (isApiCall) {
            try {
                if (!isEdit) {
                    Calendarfragment.selectedDate.setDay(Integer.parseInt(ConstantData.GetDaymonthYearOfDate(application.getDateFormat(), calenderEvent.getStart_date_only(), "day")));
                    // The month read from the start date is stored plus one.
                    Calendarfragment.selectedDate.setMonth((Integer.parseInt(ConstantData.GetDaymonthYearOfDate(application.getDateFormat(), calenderEvent.getStart_date_only(), "month"))) + 1);
                    Calendarfragment.selectedDate.setYear(Integer.parseInt(ConstantData.GetDaymonthYearOfDate(application.getDateFormat(), calenderEvent.getStart_date_only(), "year")));
                }
                setResult(71);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        hideSoftKeyboard(NewCalendarEvent.this);
        finish();
    }

    @Override
    public void onBackPressed() {
        // In edit mode Back acts like Cancel and returns to preview; otherwise it acts like the
        // toolbar back icon and closes the screen.
        if (isEditMode) {
            binding.inToolbar.cancel.performClick();
        } else {
            binding.inToolbar.ivActionBlack.performClick();
        }

    }

    /**
     * Fills every field from the event, restores the repeat rule, and then always disables the
     * form, so callers that want an editable form must call setEnable afterwards.
     */
    public void updateView(CalenderEvent calenderEvent) {
        hideArrowIcon();
        if (calenderEvent != null) {
            // Any non-null event marks the screen as editing an existing event.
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
            // Equal start and end times are shown with the end 30 minutes later.
            if (calenderEvent.getStart_time_only().equals(calenderEvent.getEnd_time_only())) {
                binding.editEndTime.setText(ConstantData.Addminutes(calenderEvent.getEnd_time_only(), 30, "hh:mm aa"));
            } else {
                binding.editEndTime.setText(calenderEvent.getEnd_time_only());
            }
            // An event with no parent id is a plain event or a whole series; its end date is
            // derived differently for full-day or timed, and for single or repeating events.
            if (calenderEvent.getEvent_pid().equals("0") || calenderEvent.getEvent_pid().equals("")) {
                if (calenderEvent.getFull_day().equals("1")) {
                    if (calenderEvent.getRec_pattern().equals("")) {
                        binding.editStartDate.setText(ConstantData.getDate(calenderEvent.getStart_date(), application.getDateFormat()));
                        if (!calenderEvent.getEnd_date().isEmpty()) {
                            String end_date = ConstantData.getEndDate(calenderEvent.getEnd_date(), 0L, "yyyy-MM-dd hh:mm a", true);
                            binding.editEndDate.setText(ConstantData.getDate(end_date, application.getDateFormat()));
                        }
                    } else {
                        // For a full-day series the shown end is the series start plus
                        // event_length seconds, not the series end date.
                        String end_date = ConstantData.getEndDate(calenderEvent.getStart_date(), Long.parseLong(calenderEvent.getEvent_length()), "yyyy-MM-dd hh:mm a", true);
                        binding.editEndDate.setText(ConstantData.getDate(end_date, application.getDateFormat()));
                        binding.editStartDate.setText(ConstantData.getDate(calenderEvent.getStart_date(), application.getDateFormat()));
                    }
                } else {
                    if (calenderEvent.getRec_pattern().equals("")) {
                        binding.editStartDate.setText(ConstantData.getDate(calenderEvent.getStart_date(), application.getDateFormat()));
                        binding.editEndDate.setText(ConstantData.getDate(calenderEvent.getEnd_date(), application.getDateFormat()));
                    } else {
                        // An occurrence of a timed series ends at its own start plus event_length,
                        // and its start date text is the occurrence date as given.
                        if (isOccurrence) {
                            String s2 = calenderEvent.getStart_date_only() + " " + calenderEvent.getStart_time_only();
                            String end_date = ConstantData.getEndDate(s2, Long.parseLong(calenderEvent.getEvent_length()), application.getDateFormat() + " hh:mm a", false);
                            binding.editEndDate.setText(ConstantData.getDate(end_date, application.getDateFormat()));
                            binding.editStartDate.setText(calenderEvent.getStart_date_only());
                        } else {
                            String end_date = ConstantData.getEndDate(calenderEvent.getStart_date(), Long.parseLong(calenderEvent.getEvent_length()), "yyyy-MM-dd hh:mm a", false);
                            binding.editEndDate.setText(ConstantData.getDate(end_date, application.getDateFormat()));
                            binding.editStartDate.setText(ConstantData.getDate(calenderEvent.getStart_date(), application.getDateFormat()));
                        }
                    }
                }
            } else {
                // An event that has a parent id is a stored exception for one occurrence; in
                // occurrence mode its start and end date strings are shown as given.
                if (isOccurrence) {
                    if (!calenderEvent.getEvent_length_date().isEmpty()) {
                        if (calenderEvent.getFull_day().equals("1")) {
                            String end_date = calenderEvent.getEvent_length_date() + " " + calenderEvent.getEnd_time_only();
                            String pass_end_date = ConstantData.getEndDateDaySpen(end_date, application.getDateFormat() + " hh:mm a", false, Integer.parseInt(calenderEvent.getDays_span()));
                            binding.editEndDate.setText(ConstantData.getDate(pass_end_date, application.getDateFormat()));
                        } else {
                            String end_date = calenderEvent.getEvent_length_date() + " " + calenderEvent.getEnd_time_only();
                            String pass_end_date = ConstantData.getEndDateDaySpen(end_date, application.getDateFormat() + " hh:mm a", false, Integer.parseInt(calenderEvent.getDays_span()));
                            binding.editEndDate.setText(ConstantData.getDate(pass_end_date, application.getDateFormat()));
                        }
                    }
                    binding.editStartDate.setText(calenderEvent.getStart_date_only());
                    binding.editEndDate.setText(calenderEvent.getEnd_date_only());
                }
            }

            // A date passed in by the caller overrides both dates once and is then cleared.
            if (!passingdate.equals("")) {
                binding.editStartDate.setText(passingdate);
                binding.editEndDate.setText(passingdate);
                passingdate = "";
            }


            // On the first fill from initView the full-day listener is not yet registered, so only
            // these lines set the time rows; on later calls the listener also runs and, when
            // unchecked, rewrites both time fields.
            if (calenderEvent.getFull_day().equalsIgnoreCase("1")) {
                binding.chkAlarm.setChecked(true);
                binding.layoutFullDayEndTime.setVisibility(View.GONE);
                binding.layoutFullDayStartTime.setVisibility(View.GONE);
            } else {
                binding.chkAlarm.setChecked(false);
                binding.layoutFullDayEndTime.setVisibility(View.VISIBLE);
                binding.layoutFullDayStartTime.setVisibility(View.VISIBLE);
            }

            // Must run before the lookups below because it reloads the lists and adapters they
            // search.
            SetSpinner();
            binding.editLocation.setText(calenderEvent.getLocation());

            // Adds the event's attendees to the current map without clearing it first.
            setAttendEmployee(calenderEvent);
            // No break, so if several entries share the value the last match is selected.
            for (int i = 0; i < timeOffArray.size(); i++) {
                if (timeOffArray.get(i).getValue().equals(calenderEvent.getTime_off())) {
                    binding.spinnerTimeoff.setSelection(i);
                }

            }

            binding.spinnerReminder.setSelectedValue(calenderEvent.getReminder_time());

            for (int i = 0; i < projectsArray.size(); i++) {
                Projects projects = projectsArray.get(i);
                if (projects.getId().equals(calenderEvent.getProject_id())) {
                    setProjectValues(projects);
                    break;
                }
            }
            binding.llMeetingType.setTag(0);
            // A customer id on the event is rebuilt into an Employee tag so that saving sends it
            // back even if the name is empty.
            if (!BaseActivity.checkIdIsEmpty(calenderEvent.getCustomer_id())) {
                Employee leadCustomer = new Employee();
                leadCustomer.setUser_id(calenderEvent.getCustomer_id());
                leadCustomer.setContact_id(calenderEvent.getCustomer_contact_id());
                leadCustomer.setDisplay_name(calenderEvent.getCustomer_name());
                if (!checkIsEmpty(calenderEvent.getCustomer_name())) {
                    binding.editCust.setText(calenderEvent.getCustomer_name());
                }
                binding.editCust.setTag(leadCustomer);
            }
            binding.llMeetingType.setTag(1);
            for (int i = 0; i < TypeList.size(); i++) {
                if (TypeList.get(i).getType_id().equalsIgnoreCase(calenderEvent.getMeeting_type())) {
                    binding.spinnerMeetingType.setSelection(i);
                    break;
                }
            }
            // An empty or zero project id clears the project text even if an earlier call set it.
            if (checkIdIsEmpty(calenderEvent.getProject_id())) {
                binding.editProject.setText("");
            }
            // The repeat section is rebuilt only for a series edit or a preview; in occurrence
            // editing EditDailog has already hidden it.
            if (isSeries || !canSave) {
                if (calenderEvent.getRec_pattern().equals("")) {
                    binding.switchRepert.setChecked(false);
                    binding.layoutRepertSwitch.setVisibility(View.GONE);

                } else {
                    binding.switchRepert.setChecked(true);
                    binding.layoutRepertSwitch.setVisibility(View.VISIBLE);
                    // Splitting "week_2___1,3" on "_" gives week, 2, "", "", 1,3, and each
                    // position is passed to the matching AssienValues method; trailing empty
                    // tokens are dropped, so "day_3___" gives only day, 3.
                    ArrayList<String> recPatantList = new ArrayList<String>(Arrays.asList(calenderEvent.getRec_pattern().split("\\s*_\\s*")));
                    ArrayList<String> recType = new ArrayList<String>(Arrays.asList(calenderEvent.getRec_type().split("\\s*#\\s*")));
                    for (int i = 0; i < recPatantList.size(); i++) {
                        if (i == 0) {
                            visibleRepertEvent(recPatantList.get(i));
                        } else if (i == 1) {
                            AssienValuesEvery(recPatantList.get(0), recPatantList.get(i), recPatantList.size(), calenderEvent);
                        } else if (i == 2) {
                            AssienValues2Position(recPatantList.get(0), recPatantList.get(i));
                        } else if (i == 3) {
                            AssienValues3Position(recPatantList.get(0), recPatantList.get(i));
                        } else if (i == 4) {
                            AssienValues4Position(recPatantList.get(0), recPatantList.get(i));
                        }
                    }
                    try {
                        // rec_type "…#no" means no end, "…#5" means end after 5, and a bare "…#"
                        // splits into one token, which means a chosen end date shown from the
                        // event's end date.
                        if (recType.size() == 1) {
                            binding.rdNoEndDate.setChecked(false);
                            binding.rdEndAfter.setChecked(false);
                            binding.rdEndSpeecifyday.setChecked(true);
                            binding.editEndSpeecifyday.setText(calenderEvent.getEnd_date_only());
                        } else if (recType.get(1).equals("no")) {
                            binding.rdNoEndDate.setChecked(true);
                            binding.rdEndAfter.setChecked(false);
                            binding.rdEndSpeecifyday.setChecked(false);
                        } else {
                            binding.rdEndAfter.setChecked(true);
                            binding.rdNoEndDate.setChecked(false);
                            binding.rdEndSpeecifyday.setChecked(false);
                            binding.editEndDaySelected.setText(recType.get(1));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        // Every call ends here, leaving the whole form read-only.
        binding.editEndTime.setEnabled(false);
        binding.editStartTime.setEnabled(false);
        binding.editDescription.setEnabled(false);
        binding.llMeetingType.setEnabled(false);
        binding.ivArrow7.setVisibility(View.GONE);
        binding.editDescription.setVisibility(View.GONE);
        binding.editDescriptionPreview.setVisibility(View.VISIBLE);
        binding.editLocation.setEnabled(false);
        binding.editEndDate.setEnabled(false);
        binding.editEndTime.setEnabled(false);
        binding.editTitle.setEnabled(false);
        binding.editStartDate.setEnabled(false);
        binding.editAssignedTo.setEnabled(false);
        binding.tvAssignTo.setEnabled(false);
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
        // Eye icons that open the linked project or customer appear only in preview and only when
        // that field has text.
        if (!isEditMode && !binding.editProject.getText().toString().isEmpty()) {
            binding.ivEyeProj.setVisibility(View.VISIBLE);
        }
        if (!isEditMode && !binding.editCust.getText().toString().isEmpty()) {
            binding.ivEyeCust.setVisibility(View.VISIBLE);
        }
        // Posted to the main looper so the keyboard is hidden after the current UI work finishes.
        new Handler(Looper.getMainLooper()).post(() -> hideSoftKeyboardRunnable(NewCalendarEvent.this));

    }

    /**
     * Switches the toolbar between Save/Cancel and the action icons, then re-installs the edit and
     * back icon handlers on every call.
     */
    private void setToolBar() {
        binding.inToolbar.textTitle.setText(languageHelper.getStringFromString("Event Details"));
        // Save and Cancel are shown when editing or creating, unless Save is labelled "Edit"; a
        // preview shows the action icons instead.
        if ((isEditMode || !isEdit) && !binding.inToolbar.SaveBtn.getText().toString().equalsIgnoreCase("Edit")) {
            binding.inToolbar.llActionButton.setVisibility(View.GONE);
            binding.inToolbar.ivActionBlack.setVisibility(View.GONE);
            binding.inToolbar.SaveBtn.setVisibility(View.VISIBLE);
            binding.inToolbar.cancel.setVisibility(View.VISIBLE);
        } else {
            binding.inToolbar.SaveBtn.setVisibility(View.GONE);
            binding.inToolbar.cancel.setVisibility(View.GONE);
            binding.inToolbar.llActionButton.setVisibility(View.VISIBLE);
            binding.inToolbar.ivActionBlack.setVisibility(View.VISIBLE);
        }
        binding.inToolbar.ivActionEdit.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            binding.inToolbar.SaveBtn.setText("Save");
            isEditMode = true;
            // For an existing event not yet open for editing, edit mode is turned back off, so the
            // Save click below takes the EditDailog path instead of saving.
            if (isEdit && !canSave) {
                isEditMode = false;

            }
            setToolBar();

            // The edit icon works by clicking Save, so the Save handler's preview check decides
            // what happens.
            binding.inToolbar.SaveBtn.performClick();
            binding.ivArrow3.setVisibility(View.VISIBLE);
            binding.ivArrow5.setVisibility(View.VISIBLE);
            binding.ivEyeProj.setVisibility(View.GONE);
            binding.ivEyeCust.setVisibility(View.GONE);
        });
        binding.inToolbar.ivActionAction.setVisibility(View.GONE);
        binding.inToolbar.ivActionBlack.setOnClickListener(v -> {
            onBackWithExit();
        });
    }

    /**
     * Wires every listener, builds the date pickers, then fills the form either from the existing
     * event or with defaults for a new one.
     */
    public void initView() {
        statusArray.add("Open");
        statusArray.add("Closed");
        setMultiNoteListener(binding.editDescription);
        enableScroll(binding.editDescriptionPreview);
        // Must exist before the date pickers and default dates below, which all format and parse
        // with it.
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        binding.scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onClick = false);
        binding.mapBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            ConstantData.externalMapViewSingelValue(NewCalendarEvent.this, binding.editLocation.getText().toString().trim());
        });
        // Rebuilt on each click so the picker opens on the current start date with the current end
        // date as its maximum.
        binding.editStartDate.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            setStartDateTimeField();
            startDatePickerDialog.show();
        });
        binding.editEndDate.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            setEndDateTimeField();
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
        binding.editStartTime.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            Calendar calendar = CustomCalendar.getInstance();
            // The current text is parsed as "hh:mm aa"; if it does not parse, the picker opens at
            // 0:00.
            SimpleDateFormat formatter1 = new CustomDateFormat("hh:mm aa");
            int hour = 0;
            int minute = 0;
            try {
                calendar.setTime(formatter1.parse(binding.editStartTime.getText().toString()));
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mTimePicker = TimePickerDialog.newInstance(this, hour, minute, false);
            // Hours step by one and minutes by 15.
            mTimePicker.setTimeInterval(1, 15);
            mTimePicker.show(getSupportFragmentManager(), "binding.editStartTime");
        });
        binding.editEndTime.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            Calendar calendar = CustomCalendar.getInstance();
            SimpleDateFormat formatter1 = new CustomDateFormat("hh:mm aa");
            int hour = 0;
            int minute = 0;
            try {
                calendar.setTime(formatter1.parse(binding.editEndTime.getText().toString()));
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mTimePicker = TimePickerDialog.newInstance(this, hour, minute, false);
            mTimePicker.setTimeInterval(1, 15);
            mTimePicker.show(getSupportFragmentManager(), "binding.editEndTime");
        });
        binding.editLocation.setOnPlaceSelectedListener(place -> binding.editLocation.getDetailsFor(place, new DetailsCallback() {
            @Override
            public void onSuccess(final PlaceDetails details) {
                // The chosen place's formatted address replaces the text; after 700 ms the
                // keyboard is hidden and the suggestion list closed, with a progress dialog shown
                // meanwhile.
                binding.editLocation.setText(details.formatted_address);
                startprogressdialog();
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    BaseActivity.hideSoftKeyboardRunnable(NewCalendarEvent.this);
                    stopprogressdialog();
                    binding.editLocation.dismissDropDown();
                }, 700);
            }

            @Override
            public void onFailure(Throwable failure) {
// no-op
            }
        }));
        binding.ivAssignToCross.setOnClickListener(v -> {
            binding.editAssignedTo.setText("");
            binding.ivAssignToCross.setVisibility(View.GONE);
            // Clearing attendees replaces the map with a new empty one, so a map shared earlier
            // through ConstantData.seletedHashMap is left unchanged.
            employeesAttendingHashMap = new LinkedHashMap<>();
        });

        binding.editAssignedTo.setOnClickListener(view -> openAssignedTo());
        binding.tvAssignTo.setOnClickListener(v -> openAssignedTo());
        binding.editProject.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openProject();
            }
        });
        binding.ivArrow3.setOnClickListener(view -> openProject());
        binding.llLeadCustomer.setOnClickListener(view -> openCustomer());
        binding.ivArrow5.setOnClickListener(v -> openCustomer());
        binding.ivEyeCust.setOnClickListener(v -> {
            if (binding.editCust.getTag() instanceof Employee) {
                Intent intenet = new Intent(NewCalendarEvent.this, ContactDetailPopup.class);
                intenet.putExtra("id", ((Employee) binding.editCust.getTag()).getUser_id());
                intenet.putExtra("isEdit", false);
                startActivityForResult(intenet, 10);
            }
        });
        binding.ivEyeProj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!BaseActivity.checkIdIsEmpty(ProjectId)) {
                    Intent intenet = new Intent(NewCalendarEvent.this, ProjectPreviewActivity.class);
                    intenet.putExtra("id", ProjectId);
                    intenet.putExtra("isEdit", false);
                    startActivityForResult(intenet, 10);
                }
            }
        });
        binding.llTimeOff.setOnClickListener(v -> openTimeOffRequiest());
        binding.ivArrow2.setOnClickListener(view -> binding.llTimeOff.performClick());
        binding.ivArrow6.setOnClickListener(v -> openReminder());
        binding.llReminder.setOnClickListener(v -> openReminder());
        // Each radio click unchecks its partners, keeping one choice per group: every-day versus
        // selected-days, the three end options, the two monthly forms and the two yearly forms.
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
        binding.editEndSpeecifyday.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            // The isBaseOpen guard stops a second tap from stacking another repeat end picker.
            if (!isBaseOpen) {
                isBaseOpen = true;
                repertEndDatePicker.show();
            }
        });
        // The pickers are built once here so they exist before any tap; they are rebuilt after the
        // default dates are filled.
        setStartDateTimeField();


        setEndDateTimeField();
        setRepertEndDateField();
        // An existing event opens in preview with Save labelled "Edit" and Cancel labelled "Back".
        if (isEdit) {
            binding.inToolbar.SaveBtn.setText("Edit");
            binding.inToolbar.cancel.setText("Back");
            isEditMode = false;
            setToolBar();

            try {
                // An empty can_write means no write access: Save and the action icons are hidden
                // and a message is shown, the long one when has_company_access is "0" and the
                // short one otherwise.
                if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                    if (menuModule.getHas_company_access().equalsIgnoreCase("0")) {
                        binding.noAccessMsg.setText(ContractorApplication.loginUserData.getLong_message());
                    } else {
                        binding.noAccessMsg.setText(ContractorApplication.loginUserData.getShort_message());
                    }
                    binding.inToolbar.SaveBtn.setVisibility(View.GONE);
                    binding.inToolbar.llActionButton.setVisibility(View.GONE);
                    binding.noAccessMsg.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // From a push, any event already in memory is shown first, then the server copy is
            // fetched and shown when it arrives.
            if (getIntent().hasExtra("fromPush")) {
                if (calenderEvent != null) {
                    updateView(calenderEvent);
                }
                getEventDetails(getIntent().getStringExtra("event_id"));
            } else {
                updateView(calenderEvent);
            }
        } else {
            Calendar newCalendar = CustomCalendar.getInstance();
            newCalendar.set(newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
            try {
                // A new event defaults to the passed date, or to today, for both start and end;
                // the repeat end date defaults to today.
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

            Calendar currentcalendar = CustomCalendar.getInstance();
            currentcalendar.get(Calendar.HOUR_OF_DAY);
            currentcalendar.get(Calendar.MINUTE);
            // Default slot for a new event is 7:00 AM to 7:15 AM.
            binding.editStartTime.setText("7:00 AM");
            binding.editEndTime.setText("7:15 AM");

            if (calenderEvent != null) {
                binding.chkAlarm.setEnabled(true);
            }
            SetSpinner();
            binding.llMeetingType.setTag(1);
            // The logged-in user is pre-added as the first attendee of a new event.
            Employee selectedUser = new Employee();
            selectedUser.setUser_id(UserDataManagerKt.loginUser(NewCalendarEvent.this).getUser_id());
            selectedUser.setDisplay_name(UserDataManagerKt.loginUser(NewCalendarEvent.this).getDisplay_name());
            selectedUser.setFirst_name(UserDataManagerKt.loginUser(NewCalendarEvent.this).getFirst_name());
            selectedUser.setLast_name(UserDataManagerKt.loginUser(NewCalendarEvent.this).getLast_name());
            employeesAttendingHashMap.put(UserDataManagerKt.loginUser(NewCalendarEvent.this).getUser_id(), selectedUser);
            employeesAttendingSelected();
            binding.ivArrow3.setVisibility(View.VISIBLE);
            binding.ivArrow5.setVisibility(View.VISIBLE);
            binding.ivEyeProj.setVisibility(View.GONE);
            binding.ivEyeCust.setVisibility(View.GONE);
        }
        setStartDateTimeField();
        setEndDateTimeField();
        setRepertEndDateField();
        // After the fields are filled, dataValidation makes the start date the lower bound of both
        // end pickers.
        dataValidation();
        binding.switchRepert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning the switch on shows the repeat block and scrolls to the bottom; turning
                // it off hides every sub-layout and resets the type so nothing stale is shown when
                // it is turned on again.
                if (b) {
                    binding.repeartLayout.setVisibility(View.VISIBLE);
                    if (binding.switchRepert.isChecked()) {
                        binding.scrollview.fullScroll(View.FOCUS_DOWN);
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
        binding.editRepertEvent.setOnClickListener(view -> binding.spinnerRepertEvent.performClick());

        // The click handler fires only on a user tap and sets the reminder to "720" for full-day
        // or "-1" otherwise; the change listener below also fires on setChecked from code.
        binding.chkAlarm.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            if (binding.chkAlarm.isChecked()) {
                binding.spinnerReminder.setSelectedValue("720");
            } else {
                binding.spinnerReminder.setSelectedValue("-1");
            }

        });
        binding.chkAlarm.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                binding.layoutFullDayEndTime.setVisibility(View.GONE);
                binding.layoutFullDayStartTime.setVisibility(View.GONE);
            } else {
                // Unchecking full day restores the times: the defaults for a new event, or the
                // stored times for an existing one, with equal times shown 30 minutes apart.
                if (calenderEvent == null) {
                    binding.editStartTime.setText("7:00 AM");
                    binding.editEndTime.setText("7:15 AM");
                } else {
                    binding.editStartTime.setText(calenderEvent.getStart_time_only());
                    if (calenderEvent.getStart_time_only().equals(calenderEvent.getEnd_time_only())) {
                        binding.editEndTime.setText(ConstantData.Addminutes(calenderEvent.getEnd_time_only(), 30, "hh:mm aa"));
                    } else {
                        binding.editEndTime.setText(calenderEvent.getEnd_time_only());
                    }
                }
                binding.layoutFullDayEndTime.setVisibility(View.VISIBLE);
                binding.layoutFullDayStartTime.setVisibility(View.VISIBLE);
            }
        });

        binding.btnDelete.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NewCalendarEvent.this, R.style.MyAlertDialogStyle);
            alertDialogBuilder.setTitle("Delete?");
            alertDialogBuilder.setMessage("Are you sure you want to delete this event and remove it from the Calendar? ");
            alertDialogBuilder.setNegativeButton("No", null);
            alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // With no event loaded there is nothing on the server, so confirming only
                    // closes the screen.
                    if (calenderEvent == null) {
                        finish();
                    } else {
                        deleteEvent(calenderEvent.getId());
                    }
                }
            });
            alertDialogBuilder.show();
        });

    }

    /**
     * Opens the attendee picker with request code 1000, passing the current map through
     * ConstantData.seletedHashMap and the project id when a project is set.
     */
    private void openAssignedTo() {
        hideSoftKeyboardRunnable(NewCalendarEvent.this);
        if (!assignToOpen) {
            assignToOpen = true;
            ConstantData.seletedHashMap = employeesAttendingHashMap;
            Intent intent = new Intent(NewCalendarEvent.this, SelectDirectory.class);
            intent.putExtra("selectedSpiner", "employeesAttending");
            intent.putExtra("isEdit", true);
            // Without a linked project, the picker is told to hide project filtering and gets an
            // empty project id.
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
     * Opens the customer picker with request code 10, preselecting the customer currently stored
     * in the field's tag.
     */
    private void openCustomer() {
        if (!isOpen) {
            isOpen = true;
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            LinkedHashMap<String, Employee> selectedHashMapEstmentsCust = new LinkedHashMap<>();
            try {
                if (binding.editCust.getTag() != null) {
                    Employee employee_ = (Employee) binding.editCust.getTag();
                    selectedHashMapEstmentsCust.put(SelectDirectory.getUserId(employee_), employee_);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ConstantData.seletedHashMap = selectedHashMapEstmentsCust;
            Intent intent1 = new Intent(NewCalendarEvent.this, SelectDirectory.class);
            intent1.putExtra("selectedSpiner", "estimentsLead+Cust");
            intent1.putExtra("additionalContect", true);
            intent1.putExtra("isEdit", true);
            // The linked project is passed on so the picker can show that project's contacts.
            if (ProjectId == null || ProjectId.isEmpty()) {
                intent1.putExtra("isProjectVisible", false);
                intent1.putExtra("project_id", "");

            } else {
                intent1.putExtra("isProjectVisible", true);
                intent1.putExtra("project_id", ProjectId);
            }
            startActivityForResult(intent1, 10);
        }
    }

    /**
     * Handles a tap on the project field according to mode: choose a project for a new or edited
     * event, or open the linked project's preview while viewing.
     */
    private void openProject() {
        if (!isOpen) {
            isOpen = true;
            hideSoftKeyboardRunnable(NewCalendarEvent.this);
            if (!isEdit) {
                // For a new event, a placeholder first entry with id "0" or "" is removed before
                // the list is handed to the project chooser.
                if (!projectsArray.isEmpty() && (projectsArray.get(0).getId().equalsIgnoreCase("0") || projectsArray.get(0).getId().equalsIgnoreCase(""))) {
                    projectsArray.remove(0);
                }
                ConstantData.projectCalenderArrayList = projectsArray;
                Intent intnt = new Intent(NewCalendarEvent.this, AddProjectCalender.class);
                startActivityForResult(intnt, 200);
            } else if (!canSave) {
                // In preview, only a real project id opens the project preview.
                if (calenderEvent != null && !calenderEvent.getProject_id().equalsIgnoreCase("") && !calenderEvent.getProject_id().equalsIgnoreCase("0")) {
                    try {
                        application.setModelType(null);
                        Intent intnt = new Intent(NewCalendarEvent.this, ProjectPreviewActivity.class);
                        intnt.putExtra("id", calenderEvent.getProject_id());
                        startActivityForResult(intnt, 200);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ConstantData.projectCalenderArrayList = projectsArray;
                Intent intnt = new Intent(NewCalendarEvent.this, AddProjectCalender.class);
                startActivityForResult(intnt, 200);
            }
        }
    }

    /**
     * Loads one event from the server for the push path, adjusts its dates, keeps fresh copies and
     * then fetches the lookup collections before showing it.
     */
    private void getEventDetails(String event_id) {
        Map<String, String> map = new HashMap<>();
        map.put("op", "get_calendar_event_detail");
        map.put("event_id", event_id);
        new PostRequest(NewCalendarEvent.this, map, true, result -> {
            try {
                CalenderEventResponce resultManager = new Gson().fromJson(result, CalenderEventResponce.class);
                if (resultManager.getSuccess().equalsIgnoreCase("1") && resultManager.getData() != null && !resultManager.getData().isEmpty()) {
                    // From the dashboard, an event ending at 12:00 AM on a later day than it
                    // starts is shown as ending one day earlier at that same time.
                    if (getIntent().hasExtra("fromDashboard") && resultManager.getData().get(0).getEnd_time_only().equalsIgnoreCase("12:00 AM") && !resultManager.getData().get(0).getStart_date_only().equalsIgnoreCase(resultManager.getData().get(0).getEnd_date_only())) {
                        SimpleDateFormat formats = new CustomDateFormat("yyyy-MM-dd");
                        try {
                            String end_date = getDateOnly(resultManager.getData().get(0).getEnd_date());
                            Date date_ = formats.parse(end_date);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date_);
                            calendar.add(Calendar.DATE, -1);

                            String real_end_date = ConstantData.getMillisToDate("yyyy-MM-dd", calendar.getTimeInMillis()) + " " + resultManager.getData().get(0).getEnd_time_only();
                            resultManager.getData().get(0).setEnd_date(real_end_date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    calenderEvent = resultManager.getData().get(0);
                    // A separate deep copy backs series edits, independent of calenderEvent.
                    originalObject = new Gson().fromJson(new Gson().toJson(resultManager.getData().get(0)), CalenderEvent.class);
                    if (calenderEvent == null || (!calenderEvent.getRec_pattern().equals("") && (!calenderEvent.getEvent_pid().equals("") || !calenderEvent.getEvent_pid().equals("0")))) {
                        // When the screen came from a tapped occurrence, its start date, date-only
                        // and time-only values replace those of the fetched record in both
                        // calenderEvent and the refreshed occurrence copy.
                        if (originalObjectFromList != null) {
                            String start_date = originalObjectFromList.getStart_date();
                            String date_only = originalObjectFromList.getStart_date_only();
                            String time_only = originalObjectFromList.getStart_time_only();
                            calenderEvent.setStart_date(start_date);
                            calenderEvent.setStart_date_only(date_only);
                            calenderEvent.setStart_time_only(time_only);

                            originalObjectFromList = new Gson().fromJson(new Gson().toJson(resultManager.getData().get(0)), CalenderEvent.class);
                            originalObjectFromList.setStart_date(start_date);
                            originalObjectFromList.setStart_date_only(date_only);
                            originalObjectFromList.setStart_time_only(time_only);
                        } else {
                            originalObjectFromList = new Gson().fromJson(new Gson().toJson(resultManager.getData().get(0)), CalenderEvent.class);
                        }
                    } else {
                        originalObjectFromList = null;
                    }
                    // An explicit start date in the intent overrides the fetched one.
                    if (getIntent().hasExtra("start_date")) {
                        calenderEvent.setStart_date(getIntent().getStringExtra("start_date"));
                        calenderEvent.setStart_date_only(getIntent().getStringExtra("start_date_only"));
                    }
                    // updateView runs only after the collections arrive, so the spinners and id
                    // lookups have data.
                    getCollectionDetails();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).execute();
    }

    /**
     * Returns the text before the first space, e.g. "yyyy-MM-dd hh:mm a" text gives its date part;
     * text without a space comes back whole.
     */
    private String getDateOnly(String date) {
        try {
            return date.split(" ")[0].trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;

    }

    /**
     * Fetches only the lookup collections (need_events "0"), stores them in
     * ConstantData.collections, then refills the form from calenderEvent.
     */
    private void getCollectionDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("op", "get_calendar_events");
        map.put("need_events", "0");
        map.put("more", "1");
        new PostRequest(NewCalendarEvent.this, map, true, result -> {
            try {
                CalenderEventResponce resultManager = new Gson().fromJson(result, CalenderEventResponce.class);
                if (resultManager.getSuccess().equalsIgnoreCase("1") && resultManager.getCollections() != null) {
                    ConstantData.collections = resultManager.getCollections();
                    updateView(calenderEvent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning picker clears both re-entry guards, whatever its result.
        assignToOpen = false;
        isOpen = false;
        if (requestCode != 10) {
            if (requestCode == 200) {
                if (resultCode == 10) {
                    // Result 10 for request 200 means a project was chosen and left in the static
                    // calenderProject.
                    setProjectValues(calenderProject);
                }
            } else {
                if (requestCode == 1000) {
                    if (resultCode == 10) {
                        // Result 10 for request 1000 takes the attendee map from the shared
                        // static, then gives the static a new empty map so the next picker starts
                        // clean.
                        employeesAttendingHashMap = ConstantData.seletedHashMap;
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        employeesAttendingSelected();
                    } else {
                        try {
                            // Any other result may return the map as a "data" extra; a null intent
                            // throws here and is only logged.
                            if (data.hasExtra("data")) {
                                LinkedHashMap<String, Employee> estaMap = (LinkedHashMap<String, Employee>) data.getSerializableExtra("data");
                                if (estaMap != null) {
                                    employeesAttendingHashMap = estaMap;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            if (resultCode == 10) {
                Employee employee = null;
                try {
                    if (ConstantData.seletedHashMap.size() != 0) {
                        // Only the last entry of the returned map is kept, so the customer is a
                        // single pick.
                        for (String selectedId : ConstantData.seletedHashMap.keySet()) {
                            employee = ConstantData.seletedHashMap.get(selectedId);
                        }
                    }
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (employee != null) {
                    binding.editCust.setText((employee).getDisplay_name());
                    binding.editCust.setTag(employee);
                    // Choosing a customer also sets the location to the customer's first address
                    // line, or clears it when there is none.
                    if (employee.getAddress1() != null && !employee.getAddress1().isEmpty()) {
                        String address_2 = employee.getAddress1();
                        binding.editLocation.setText(address_2);
                    } else {
                        binding.editLocation.setText("");
                    }
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows attendees as a comma list of names when there are two or fewer, e.g. "A, B", or as a
     * count such as "3 Selected"; entries with an empty id are left out of the names but still
     * counted.
     */
    public void employeesAttendingSelected() {
        if (employeesAttendingHashMap.size() != 0) {
            String son = "";
            for (String selectedId : employeesAttendingHashMap.keySet()) {
                Employee employee = employeesAttendingHashMap.get(selectedId);
                if (employee != null) {
                    if (!BaseActivity.checkIdIsEmpty(employee.getUser_id())) {
                        if (son.equalsIgnoreCase("")) {
                            son = employee.getDisplay_name();
                        } else {
                            son = son + ", " + employee.getDisplay_name();
                        }
                    }
                }
            }
            if (employeesAttendingHashMap.size() <= 2) {
                binding.editAssignedTo.setText(son);
            } else {
                binding.editAssignedTo.setText(employeesAttendingHashMap.size() + " Selected");
            }
            // The clear icon shows only while editing or creating.
            if (isEditMode || calenderEvent == null) {
                binding.ivAssignToCross.setVisibility(View.VISIBLE);
            } else {
                binding.ivAssignToCross.setVisibility(View.GONE);
            }
        } else {
            binding.editAssignedTo.setText("");
            binding.ivAssignToCross.setVisibility(View.GONE);
        }
    }

    /**
     * Links a project, fills its customer for a new event and rebuilds the location from its
     * address parts.
     */
    public void setProjectValues(Projects projects) {
        ProjectId = projects.getId();
        if (!BaseActivity.checkIdIsEmpty(projects.getId())) {
            binding.editProject.setText("" + projects.getLabel());
            // Only a new event takes the project's customer; an existing event keeps its own
            // customer.
            if (calenderEvent == null) {
                if (!BaseActivity.checkIdIsEmpty(projects.getCustomer_id())) {
                    binding.editCust.setText(projects.getCustomer_name());
                    Employee employee = new Employee();
                    employee.setUser_id(projects.getCustomer_id());
                    employee.setContact_id(projects.getCustomer_contact_id());
                    employee.setDisplay_name(projects.getCustomer_name());
                    binding.editCust.setTag(employee);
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
        // The location is rebuilt from scratch: address parts A, B, city C, state S and zip Z give
        // "A, B, C, S Z", with no separator before the first non-empty part.
        binding.editLocation.setText(projects.getAddress1());
        if (!projects.getAddress2().isEmpty()) {
            if (checkIsEmpty(binding.editLocation)) {
                binding.editLocation.append("" + projects.getAddress2());
            } else {
                binding.editLocation.append(", ");
                binding.editLocation.append("" + projects.getAddress2());
            }
        }
        if (!projects.getCity().isEmpty()) {
            if (checkIsEmpty(binding.editLocation)) {
                binding.editLocation.append("" + projects.getCity());
            } else {
                binding.editLocation.append(", ");
                binding.editLocation.append("" + projects.getCity());
            }
        }
        if (!projects.getState().isEmpty()) {
            if (checkIsEmpty(binding.editLocation)) {
                binding.editLocation.append("" + projects.getState());
            } else {
                binding.editLocation.append(", ");
                binding.editLocation.append("" + projects.getState());
            }
        }
        if (!projects.getZip().isEmpty()) {
            if (checkIsEmpty(binding.editLocation)) {
                binding.editLocation.append("" + projects.getZip());
            } else {
                binding.editLocation.append(" ");
                binding.editLocation.append("" + projects.getZip());
            }
        }
        checkCustomerEnable();
    }

    /**
     * The customer row is editable only while the project field is editable and either the event
     * already exists or no project is linked; with a project on a new event the customer follows
     * the project and is locked.
     */
    private void checkCustomerEnable() {
        if (binding.editProject.isEnabled() && (calenderEvent != null || checkIsEmpty(binding.editProject))) {
            binding.editCust.setEnabled(true);
            binding.lableCust.setEnabled(true);
            binding.llLeadCustomer.setEnabled(true);
            binding.editCust.setTextColor(getResources().getColor(R.color.labelcolor));
            binding.ivArrow5.setVisibility(View.VISIBLE);
            binding.ivEyeCust.setVisibility(View.GONE);
            binding.ivEyeProj.setVisibility(View.GONE);
        } else {
            binding.editCust.setEnabled(false);
            binding.lableCust.setEnabled(false);
            binding.llLeadCustomer.setEnabled(false);
            binding.editCust.setTextColor(getResources().getColor(R.color.labelcolor));
            binding.ivArrow5.setVisibility(View.GONE);
            if (!checkIsEmpty(binding.editCust)) {
                binding.ivEyeCust.setVisibility(View.VISIBLE);
            }
            if (!checkIsEmpty(binding.editProject)) {
                binding.ivEyeProj.setVisibility(View.VISIBLE);
            }
        }
        // A new event, or an editable project field, shows the customer text in the "demo" colour,
        // overriding the colour set above.
        if (calenderEvent == null || binding.editProject.isEnabled()) {
            binding.editCust.setTextColor(getResources().getColor(R.color.demo));
        }
    }

    /**
     * Clears both picker guards when the screen returns, which also covers a picker that closed
     * without delivering a result.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isOpen = false;
        assignToOpen = false;
    }


    /**
     * Saves changes to an existing event: builds the same repeat rule as addEventServer, then
     * sends an "updated" record, or, for an occurrence of a parentless series, an "inserted" one
     * for that date.
     */
    public void editEventServer() {
        String server_id = calenderEvent.getId();
        startprogressdialog();
        final String user_id = application.getUser_id(), company_id = application.getCompany_id(),
                start_time = binding.editStartTime.getText().toString(), end_time = binding.editEndTime.getText().toString();
        String start_date = binding.editStartDate.getText().toString(),
                end_date = binding.editEndDate.getText().toString();
        String assign_to = "";
        if (employeesAttendingHashMap.size() != 0) {
            for (String selectedId : employeesAttendingHashMap.keySet()) {
                Employee ser = employeesAttendingHashMap.get(selectedId);
                if (assign_to.equalsIgnoreCase("")) {
                    assign_to = ser.getUser_id();
                } else {
                    assign_to = assign_to + "," + ser.getUser_id();
                }
            }
        }
        String customer_id = "", customer_contact_id = "";
        if (binding.editCust.getTag() instanceof Employee) {
            customer_id = ((Employee) binding.editCust.getTag()).getUser_id();
            customer_contact_id = ((Employee) binding.editCust.getTag()).getContact_id();
        }
        if (binding.switchRepert.isChecked()) {
            if (selectCalendertype.equals("Daily")) {
                if (binding.rdDaySelected.isChecked()) {
                    String day = valuesCheck(binding.editdaySelected.getText().toString().trim());
                    rep_pattan = "day" + "_" + day + "___";
                } else {
                    rep_pattan = "week" + "_" + "1" + "___" + "1,2,3,4,5";
                }
                if (binding.rdNoEndDate.isChecked()) {
                    end_date = "9999-02-01 12:00 am";
                    rep_type = rep_pattan + "#no";
                } else {
                    if (binding.rdEndAfter.isChecked()) {
                        String occurrence = valuesCheck(binding.editEndDaySelected.getText().toString().trim());
                        if (binding.rdDaySelected.isChecked()) {
                            int select_day = Integer.parseInt(valuesCheck(binding.editdaySelected.getText().toString().trim()));
                            int occurrence_int = Integer.parseInt(occurrence);
                            int allday = (occurrence_int * select_day) + 1;
                            end_date = ConstantData.dateModifiy(start_date, application.getDateFormat(), application.getDateFormat(), allday);
                        } else {
                            end_date = ConstantData.AddWorkingDay(start_date, Integer.parseInt(occurrence), application.getDateFormat());
                        }
                        rep_type = rep_pattan + "#" + occurrence;
                    } else {
                        if (binding.rdEndSpeecifyday.isChecked()) {
                            rep_type = rep_pattan + "#";
                            // Unlike addEventServer, a chosen end date is sent as picked here, not
                            // moved forward by one day.
                            end_date = binding.editEndSpeecifyday.getText().toString().trim();
                        }
                    }
                }
            } else if (selectCalendertype.equals("Weekly")) {
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    String Week = valuesCheck(binding.editMonthSelected.getText().toString().trim());
                    if (binding.chkSunday.isChecked()) {
                        stringBuilder.append("0,");
                    }
                    if (binding.chkMonday.isChecked()) {
                        stringBuilder.append("1,");
                    }
                    if (binding.chkTuesday.isChecked()) {
                        stringBuilder.append("2,");
                    }
                    if (binding.chkWednesday.isChecked()) {
                        stringBuilder.append("3,");
                    }
                    if (binding.chkThursday.isChecked()) {
                        stringBuilder.append("4,");
                    }
                    if (binding.chkFriday.isChecked()) {
                        stringBuilder.append("5,");
                    }
                    if (binding.chkSaturday.isChecked()) {
                        stringBuilder.append("6,");
                    }
                    stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "");
                    String weeks = stringBuilder.toString();
                    rep_pattan = "week_" + Week + "___" + weeks;
                    end_date = ConstantData.AddWorkingWeek(start_date, weeks, Integer.parseInt(Week) * Integer.parseInt(valuesCheck(binding.editEndDaySelected.getText().toString().trim())), application.getDateFormat());
                    if (binding.rdNoEndDate.isChecked()) {
                        end_date = "9999-02-01 12:00 am";
                        rep_type = rep_pattan + "#no";
                    } else {
                        if (binding.rdEndAfter.isChecked()) {
                            String occurrence = valuesCheck(binding.editEndDaySelected.getText().toString().trim());
                            rep_type = rep_pattan + "#" + occurrence;
                        } else {
                            if (binding.rdEndSpeecifyday.isChecked()) {
                                rep_type = rep_pattan + "#";
                                end_date = binding.editEndSpeecifyday.getText().toString().trim();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (selectCalendertype.equals("Monthly")) {
                if (binding.rdMonthRepeat.isChecked()) {
                    String month_day = valuesCheck(binding.editMonthRepeatDay.getText().toString().trim());
                    String month = valuesCheck(binding.editMonthRepeatMonth.getText().toString().trim());
                    rep_pattan = "month" + "_" + month + "___";
                } else {
                    String month_ocurrence = valuesCheck(binding.editMonthOn.getText().toString().trim());
                    String month_select_day = valuesCheck(binding.editMonthEvery.getText().toString().trim());
                    rep_pattan = "month" + "_" + month_select_day + "_" + SelectMonthday + "_" + month_ocurrence + "_";
                }
                if (binding.rdNoEndDate.isChecked()) {
                    end_date = "9999-02-01 12:00 am";
                    rep_type = rep_pattan + "#no";
                    if (binding.rdMonthRepeat.isChecked()) {
                        String month_day = valuesCheck(binding.editMonthRepeatDay.getText().toString().trim());
                        start_date = ConstantData.AddMonthStartDate(start_date, Integer.parseInt(month_day), application.getDateFormat());
                    }
                } else {
                    if (binding.rdEndAfter.isChecked()) {
                        String occurrence = valuesCheck(binding.editEndDaySelected.getText().toString().trim());
                        if (binding.rdMonthRepeat.isChecked()) {
                            String month_day = valuesCheck(binding.editMonthRepeatDay.getText().toString().trim());
                            String month = valuesCheck(binding.editMonthRepeatMonth.getText().toString().trim());
                            start_date = ConstantData.AddMonthStartDate(start_date, Integer.parseInt(month_day), application.getDateFormat());
                            int ocurrence = Integer.parseInt(occurrence);
                            int month_value = Integer.parseInt(month);
                            int ocurrence_value = month_value * ocurrence;
                            end_date = ConstantData.AddMonthEndDate(start_date, ocurrence_value, application.getDateFormat());
                        } else {
                            String month_ocurrence = valuesCheck(binding.editMonthOn.getText().toString().trim());
                            String month_select_day = valuesCheck(binding.editMonthEvery.getText().toString().trim());
                            int ocurrence = Integer.parseInt(occurrence);
                            int month_select_day_value = (Integer.parseInt(month_select_day) * ocurrence);
                            end_date = ConstantData.AddMonthEndSelectedDate(start_date, month_select_day_value, Integer.parseInt(SelectMonthday), Integer.parseInt(month_ocurrence), application.getDateFormat());
                        }
                        rep_type = rep_pattan + "#" + occurrence;
                    } else {
                        if (binding.rdEndSpeecifyday.isChecked()) {
                            rep_type = rep_pattan + "#";
                            end_date = binding.editEndSpeecifyday.getText().toString().trim();
                        }
                    }
                }
            } else {
                if (selectCalendertype.equals("Yearly")) {
                    if (binding.rdYearEvery.isChecked()) {
                        String year_every_day = valuesCheck(binding.editYearEveryDay.getText().toString().trim());
                        rep_pattan = "year" + "_" + "1" + "___";
                        start_date = ConstantData.AddYearEvryStartDate(Integer.parseInt(year_every_day), Integer.parseInt(SelectYearEveryMonth), application.getDateFormat());
                    } else {
                        String year_select_day = valuesCheck(binding.editYearOn.getText().toString().trim());
                        rep_pattan = "year" + "_" + "1" + "_" + SelectYearOnDay + "_" + year_select_day + "_";
                    }
                    if (binding.rdNoEndDate.isChecked()) {
                        end_date = "9999-02-01 12:00 am";
                        rep_type = rep_pattan + "#no";
                        if (binding.rdYearEvery.isChecked()) {
                            String year_every_day = valuesCheck(binding.editYearEveryDay.getText().toString().trim());
                            start_date = ConstantData.AddYearStartDate(Integer.parseInt(year_every_day), Integer.parseInt(SelectYearEveryMonth), application.getDateFormat());
                        }
                    } else {
                        if (binding.rdEndAfter.isChecked()) {
                            String occurrence = valuesCheck(binding.editEndDaySelected.getText().toString().trim());
                            if (binding.rdYearEvery.isChecked()) {
                                String year_every_day = valuesCheck(binding.editYearEveryDay.getText().toString().trim());
                                start_date = ConstantData.AddYearStartDate(Integer.parseInt(year_every_day), Integer.parseInt(SelectYearEveryMonth), application.getDateFormat());
                                end_date = ConstantData.AddYearEndDate(start_date, Integer.parseInt(occurrence), application.getDateFormat());
                            } else {
                                String year_select_day = valuesCheck(binding.editYearOn.getText().toString().trim());
                                start_date = ConstantData.AddYearOnStartDate(start_date, Integer.parseInt(SelectYearOnMonth), application.getDateFormat());
                                end_date = ConstantData.AddYearOnEndSelectedDate(start_date, Integer.parseInt(occurrence), Integer.parseInt(year_select_day), Integer.parseInt(SelectYearOnDay), application.getDateFormat());
                            }
                            rep_type = rep_pattan + "#" + occurrence;
                        } else {
                            if (binding.rdEndSpeecifyday.isChecked()) {
                                rep_type = rep_pattan + "#";
                                end_date = binding.editEndSpeecifyday.getText().toString().trim();
                            }
                        }
                    }
                }
            }
        }
        HashMap<String, String> map = new HashMap<String, String>();

        if (isOccurrence) {
            // A first edit of one occurrence becomes a new record under a random id with event_pid
            // set to the series id; server_id is swapped to that id so every later key uses it.
            if (calenderEvent.getEvent_pid().equals("") || calenderEvent.getEvent_pid().equals("0")) {
                int random = new Random().nextInt(1500000) + 6500000;
                map.put(random + "_event_pid", server_id);
                map.put(random + "_!nativeeditor_status", "inserted");
                server_id = random + "";
            } else {
                // An occurrence that already has its own record is updated in place and keeps its
                // parent id.
                map.put(server_id + "_event_pid", calenderEvent.getEvent_pid());
                map.put(server_id + "_!nativeeditor_status", "updated");
            }
        } else {
            map.put(server_id + "_!nativeeditor_status", "updated");
            map.put(server_id + "_event_pid", calenderEvent.getEvent_pid());
        }
        int selectMeetingType = 0;
        String type_id = "";
        try {
            selectMeetingType = binding.spinnerMeetingType.getSelectedItemPosition();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (selectMeetingType != 0) {
            try {
                type_id = TypeList.get(selectMeetingType).getType_id();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        map.put(server_id + "_customer_id", customer_id);
        map.put(server_id + "_customer_contact_id", customer_contact_id);
        map.put(server_id + "_meeting_type", type_id);
        map.put(server_id + "_text", binding.editTitle.getText().toString());
        map.put(server_id + "_id", "" + server_id);
        map.put(server_id + "_rec_pattern", rep_pattan);
        map.put(server_id + "_rec_type", rep_type);
        map.put(server_id + "_title", binding.editTitle.getText().toString().trim());
        map.put(server_id + "_description", binding.editDescription.getText().toString().trim());
        map.put(server_id + "_assigned_to", assign_to);
        map.put(server_id + "_project_id", ProjectId);
        map.put(server_id + "_time_off", TimeOffId);
        map.put(server_id + "_reminder_time", binding.spinnerReminder.getSelectedValue());
        map.put(server_id + "_location", binding.editLocation.getText().toString());
        map.put(server_id + "_provider", calenderEvent.getProvider());
        map.put("ids", "" + server_id);

        // Form-based length first; the branches below overwrite it in most cases.
        try {
            String rec_length_start_date = binding.editStartDate.getText().toString() + " " + start_time;
            String rec_length_end_date = binding.editEndDate.getText().toString() + " " + end_time;
            String format = application.getDateFormat() + " hh:mm a";
            String second_date = ConstantData.getSecondTwoDate(rec_length_start_date, rec_length_end_date, format);
            map.put(server_id + "_event_length", second_date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isOccurrence) {
            if (calenderEvent.getEvent_pid().equals("") || calenderEvent.getEvent_pid().equals("0")) {
                // A new occurrence record gets its length from the copied original start date and
                // time of the loaded event.
                String end_date_is = copyStartDate + " " + copyStartTime;
                String pass_end_date = ConstantData.getStartEndDateFormationg(end_date_is, application.getDateFormat());
                String millisecod = ConstantData.getSecond(pass_end_date);
                map.put(server_id + "_event_length", millisecod);
            } else {
                map.put(server_id + "_event_length", calenderEvent.getEvent_length());
            }
        } else {
            try {
                if (binding.switchRepert.isChecked()) {
                    if (binding.chkAlarm.isChecked()) {
                        String start_d = start_date;
                        String end_d = binding.editEndDate.getText().toString();
                        String format = application.getDateFormat();
                        int day_count = ConstantData.diffrentTwoDate(start_d, end_d, format);
                        if (day_count > 1) {
                            int event_length = day_count * (60 * 60 * 24);
                            map.put(server_id + "_event_length", "" + event_length);
                        } else {
                            map.put(server_id + "_event_length", "" + (60 * 60 * 24));
                        }
                    } else {
                        String rec_length_start_date = binding.editStartDate.getText().toString() + " " + start_time;
                        String rec_length_end_date = binding.editEndDate.getText().toString() + " " + end_time;
                        String format = application.getDateFormat() + " hh:mm a";
                        String second_date = ConstantData.getSecondTwoDate(rec_length_start_date, rec_length_end_date, format);
                        map.put(server_id + "_event_length", second_date);

                    }
                } else if (binding.chkAlarm.isChecked()) {
                    String start_d = start_date;
                    String end_d = calenderEvent.getEnd_date_only();
                    String format = application.getDateFormat();
                    int day_count = ConstantData.diffrentTwoDate(start_d, end_d, format);
                    if (day_count > 1) {
                        int event_length = day_count * (60 * 60 * 24);
                        map.put(server_id + "_event_length", "" + event_length);
                    } else {
                        map.put(server_id + "_event_length", "" + (60 * 60 * 24));
                    }
                } else {
                    // A non-repeating timed edit sends the stored length, replacing the form-based
                    // value computed above.
                    map.put(server_id + "_event_length", calenderEvent.getEvent_length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String start_d;
        String end_d;
        if (binding.chkAlarm.isChecked()) {
            map.put(server_id + "_full_day", "1");
            start_d = start_date + " 12:00 am";
            start_d = ConstantData.getStartEndDateFormationg(start_d, application.getDateFormat());
            end_d = end_date;
            end_d = ConstantData.dateModifiy(end_d, application.getDateFormat(), application.getDateFormat(), 1);
            end_d = ConstantData.getStartEndDateFormationg(end_d + " 12:00 am", application.getDateFormat());
            map.put(server_id + "_start_date", getFormattedDate(start_d));
            // A repeating full-day edit keeps the stored series end date; otherwise the end is
            // 12:00 am on the day after the end date.
            if (binding.switchRepert.isChecked()) {
                map.put(server_id + "_end_date", calenderEvent.getEnd_date());
            } else {
                map.put(server_id + "_end_date", getFormattedDate(end_d));
            }
        } else {
            map.put(server_id + "_full_day", "0");
            start_d = start_date + " " + start_time;
            start_d = ConstantData.getStartEndDateFormationg(start_d, application.getDateFormat());
            end_d = end_date + " " + end_time;
            end_d = ConstantData.getStartEndDateFormationg(end_d, application.getDateFormat());
            map.put(server_id + "_start_date", getFormattedDate(start_d));
            map.put(server_id + "_end_date", getFormattedDate(end_d));
        }

        // The no-end series end date also replaces end_d so the 1970 check below tests the value
        // actually sent.
        if (binding.switchRepert.isChecked() && !checkIsEmpty(binding.spinnerRepertEvent.getSelectedValue()) && !rep_pattan.trim().equalsIgnoreCase("") && !rep_type.trim().equalsIgnoreCase("") && binding.rdNoEndDate.isChecked()) {
            end_date = "9999-02-01 12:00 am";
            map.put(server_id + "_end_date", getFormattedDate(end_date));
            end_d = end_date;
        }

        // If either date parses to 1970-01-01, only the start date is replaced with today.
        if (ConstantData.getDate(start_d, "yyyy-MM-dd").equalsIgnoreCase("1970-01-01") || ConstantData.getDate(end_d, "yyyy-MM-dd").equalsIgnoreCase("1970-01-01")) {
            String currentDateTime = ConstantData.getCurrentDateTime("yyyy-MM-dd");
            map.put(server_id + "_start_date", getFormattedDate(currentDateTime));
        }
        map.put("ids", server_id);


        mAPIService.add_calender_event(company_id, user_id, map).enqueue(new Callback<CalenderNewEventResponce>() {
            @Override
            public void onResponse(Call<CalenderNewEventResponce> call, Response<CalenderNewEventResponce> response) {
                binding.inToolbar.SaveBtn.setClickable(true);
                binding.inToolbar.SaveBtn.setEnabled(true);
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                        // canSave is cleared so the next Save tap goes back through EditDailog.
                        canSave = false;
                        application.cleverTapEventTracking(menuModule, "event Updated");
                        if (!response.body().getData().isJsonArray()) {
                            calenderEvent = new Gson().fromJson(response.body().getData().getAsJsonObject().toString(), CalenderEvent.class);
                            ConstantData.calenderEvent = calenderEvent;
                            // originalObject is set to the same object as calenderEvent, not to a
                            // copy.
                            originalObject = calenderEvent;
                            if (!calenderEvent.getRec_pattern().equals("")) {
                                isSeries = true;
                            }
                            AddResponseOnLocalData(calenderEvent, true);
                            // After saving one occurrence the screen closes; series and single
                            // edits stay open in preview.
                            if (isOccurrence) {
                                onBackWithExit();
                            }
                        }

                    } else {
                        ContractorApplication.showToast(NewCalendarEvent.this, response.body().getMessage(), true);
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
     * Returns the text unchanged if isValid parses it, converts it with getStartEndDateFormationg
     * if the app's own format parses it, and otherwise returns "".
     */
    public String getFormattedDate(String strDate) {
        String nDate = "";
        if (isValid(strDate)) {
            nDate = strDate;
        } else if (isValidServerFormat(strDate)) {
            nDate = ConstantData.getStartEndDateFormationg(strDate, application.getDateFormat());
        }
        return nDate;
    }

    /**
     * Reports only whether the fixed pattern parses the text without error.
     */
    public boolean isValid(String nDate) {
        try {
            SimpleDateFormat format = new CustomDateFormat("yyyy-mm-dd hh:mm a");
            format.parse(nDate);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Reports whether the text parses as the app date format followed by " hh:mm a".
     */
    public boolean isValidServerFormat(String nDate) {
        try {
            SimpleDateFormat format = new CustomDateFormat(application.getDateFormat() + " hh:mm a");
            format.parse(nDate);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }


    /**
     * Maps the event's comma-separated assigned_to ids to Employee entries using employeesArray
     * labels, adds them to the attendee map, and refreshes the attendee text.
     */
    public void setAttendEmployee(CalenderEvent calenderEvent) {
        try {
            String[] performer = calenderEvent.getAssigned_to().split(",");

            for (int i = 0; i < performer.length; i++) {
                String perforId = performer[i];

                for (int j = 0; j < employeesArray.size(); j++) {
                    Employees Employees = employeesArray.get(j);

                    // Ids with no matching employee are skipped, and a match with an empty id is
                    // not added.
                    if (Employees.getId().equalsIgnoreCase(perforId)) {
                        Employee Newemployee = new Employee();
                        Newemployee.setFirst_name(Employees.getLabel());
                        Newemployee.setDisplay_name(Employees.getLabel());
                        Newemployee.setUser_id(Employees.getId());
                        if (!BaseActivity.checkIdIsEmpty(Newemployee.getUser_id())) {
                            employeesAttendingHashMap.put(Newemployee.getUser_id(), Newemployee);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        employeesAttendingSelected();
    }

    /**
     * A new push for this screen becomes its intent, drops the loaded event and both copies, then
     * fetches the event the push names.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (getIntent().hasExtra("fromPush")) {
            originalObject = null;
            calenderEvent = null;
            originalObjectFromList = null;
            getEventDetails(getIntent().getStringExtra("event_id"));
        }
    }
}
