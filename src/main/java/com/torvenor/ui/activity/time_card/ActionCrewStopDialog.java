/*
 * Lets the user clock out a chosen set of crew employees from a time card, recording a stop date,
 * a stop time and per-employee injury answers. onCreate takes the time card from the application
 * and the candidate employees from the static ConstantData.seletedHashMap, wraps each one in a
 * CrewEmployee and starts with all of them selected. The list, the search box, the select-all box
 * and the yes/no-all boxes all read and write employeeHashMap, and employeeHashMapTemp keeps each
 * selection's injury input across deselection. On confirmation the chosen employees and their
 * injury JSON go back through ConstantData, an activity result and an EventBus event.
 */
package com.torvenor.ui.activity.time_card;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.CrewEmployee;
import com.torvenor.model.Employee;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.User;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.ui.adapter.StopCrewTimeCardAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTimePickerDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.CustomDateFormat;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs as an activity styled as a dialog, relying on BaseActivity for application, mAPIService,
 * isBaseOpen and the input helpers used below.
 */
public class ActionCrewStopDialog extends BaseActivity {
    CheckBox employeeSelection;
    public HashMap<String, CrewEmployee> employeeHashMap = new HashMap<>(); // Selected crew employees, keyed by user id.
    public HashMap<String, CrewEmployee> employeeHashMapTemp = new HashMap<>(); // Every crew employee ever selected, keeps injury input.
    /**
     * Passed back unchanged in the result intent, so callers can tell which action opened this
     * screen.
     */
    String action = "";
    RecyclerView listView;
    TextView cancelbutton, textTitle, okbutton;
    ImageView cancelSearchBtn;
    CustomEditText editSearch;
    /**
     * Replaced with a new instance each time the list is shown or filtered, so it may hold only
     * the search matches rather than the full employeeList.
     */
    StopCrewTimeCardAdapter customerAdapter;
    /**
     * Full candidate list as loaded in onCreate; search filters a copy and select-all always works
     * from this list.
     */
    ArrayList<CrewEmployee> employeeList = new ArrayList<>();
    TextView cancelBtn, clockInBtn;
    CustomEditText editClockInTime;
    CustomEditText editDate;
    /**
     * When true the cancel button stays hidden, so the user must complete or back out of the
     * clock-out.
     */
    boolean isForOffline = false;
    private SimpleDateFormat dateFormatter;
    /**
     * Stays null when the application model is not a TimeCardData, which turns off the date range
     * checks in the clock-out handler and the date picker.
     */
    private TimeCardData timeCardData;
    private CustomDatePickerDialog startDatePickerDialog;
    /**
     * Set one injury answer for every row at once, and are kept mutually exclusive by their click
     * handlers.
     */
    CheckBox cb_yes_all, cb_no_all;
    LinearLayout ll_all_yes_no;
    User loginUserData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crew_stop_dialog);
        mAPIService = ConstantData.getAPIService(this);
        // The time card is handed over through the application object rather than the intent; a
        // wrong type closes the screen.
        if (application.getModelType() instanceof TimeCardData) {
            timeCardData = (TimeCardData) application.getModelType();
        } else {
            finish();
        }
        // initView runs before the extras are read, so its isForOffline check sees the default
        // false; the button is hidden again below once the real flag is known.
        initView();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                action = extras.getString("action");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (extras.getBoolean("isForOffline", false)) {
                isForOffline = extras.getBoolean("isForOffline", false);
                cancelBtn.setVisibility(View.GONE);
            }
        }
        // Every incoming employee is added to both employeeList and employeeHashMap under its user
        // id, so the screen opens with all of them selected and the select-all box checked.
        if (ConstantData.seletedHashMap.size() != 0) {
            for (String key : ConstantData.seletedHashMap.keySet()) {
                Employee customer = ConstantData.seletedHashMap.get(key);
                CrewEmployee crewEmployee = new CrewEmployee();
                crewEmployee.setEmployee(customer);
                employeeList.add(crewEmployee);
                employeeHashMap.put(customer.getUser_id(), crewEmployee);
            }
            getCheckSelection();
            // Resets the shared map so the same selection is not picked up again; the clock-out
            // handler refills it with the final choice.
            ConstantData.seletedHashMap = new LinkedHashMap<>();
            // The adapter is only created when there was input, so with an empty map
            // customerAdapter stays null and the yes/no-all handlers skip it.
            getEmployeeList();
        }
        setFinishOnTouchOutside(false);
    }

    public void getEmployeeList() {
        employeeAdapter(employeeList);
    }

    public void initView() {
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        this.cancelSearchBtn = findViewById(R.id.cancelSearchBtn);
        listView = findViewById(R.id.contactList);
        // Nested scrolling is turned off, presumably because the list sits inside another
        // scrolling layout.
        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        listView.setNestedScrollingEnabled(false);
        editClockInTime = findViewById(R.id.editClockInTime);
        editDate = findViewById(R.id.editDate);
        cancelBtn = findViewById(R.id.cancelBtn);
        clockInBtn = findViewById(R.id.clockInBtn);
        employeeSelection = findViewById(R.id.employeeSelection);
        ll_all_yes_no = findViewById(R.id.ll_all_yes_no);
        cb_yes_all = findViewById(R.id.cb_yes_all);
        cb_no_all = findViewById(R.id.cb_no_all);
        if (isForOffline) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
        }
        // The bulk injury row is shown only when the show_crew_card_injury setting is exactly "1",
        // compared ignoring case.
        if (!SettingsManagerKt.userSettings(this).getShow_crew_card_injury().equalsIgnoreCase("1")){
            ll_all_yes_no.setVisibility(View.GONE);
        }
        cb_yes_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboardRunnable(ActionCrewStopDialog.this);
                cb_no_all.setChecked(false);
                if (customerAdapter != null) {
                    if (cb_yes_all.isChecked()) {
                        // The adapter receives "1" for yes, "0" for no and "" to clear, the same
                        // codes that getIsInjury is checked against when clocking out.
                        customerAdapter.setAction("1");
                    } else {
                        customerAdapter.setAction("");
                    }
                }
            }
        });

        cb_no_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboardRunnable(ActionCrewStopDialog.this);
                cb_yes_all.setChecked(false);
                if (customerAdapter != null) {
                    if (cb_no_all.isChecked()) {
                        customerAdapter.setAction("0");
                    } else {
                        if(!cb_yes_all.isChecked()){
                            customerAdapter.setAction("");
                        }

                    }
                }
            }
        });

        // Selects or clears the whole list, then shows the bulk injury row only when everything is
        // selected and the injury setting is on.
        employeeSelection.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            selectUnSelect(employeeSelection.isChecked());
            if(employeeSelection.isChecked()){
                if (!SettingsManagerKt.userSettings(this).getShow_crew_card_injury().equalsIgnoreCase("1")){
                    ll_all_yes_no.setVisibility(View.GONE);
                } else {
                    ll_all_yes_no.setVisibility(View.VISIBLE);
                }
            }else{
                ll_all_yes_no.setVisibility(View.GONE);
            }
        });

        // Clock-out is rejected when it is earlier than the card's clock-in or later than now;
        // equal to clock-in passes. For example, clock-in 08:00 AM and clock-out 07:30 AM on the
        // same date shows the first toast.
        clockInBtn.setOnClickListener(view -> {
            if (employeeHashMap.size() != 0) {
                if (timeCardData != null) {
                    // Date and time text are joined with a space and parsed with the application's
                    // date format, the same shape used for the clock-in value on the next line.
                    long CLOCK_OUT_DATETIME = ConstantData.getDateTimeToMillis(application.getDateFormat(), editDate.getText().toString() + " " + editClockInTime.getText().toString());
                    long CLOCK_IN_DATETIME = ConstantData.getDateTimeToMillis(application.getDateFormat(), timeCardData.getClock_in_date() + " " + timeCardData.getClock_in_time());
                    if (CLOCK_IN_DATETIME > CLOCK_OUT_DATETIME) {
                        ContractorApplication.showToast(ActionCrewStopDialog.this, "Clock-Out date/time must be greater than " + timeCardData.getClock_in_date() + " " + timeCardData.getClock_in_time(), true);
                        return;
                    }
                    long dateTime = ConstantData.getDateTimeToMillis(application.getDateFormat(), editDate.getText().toString().trim() + " " + editClockInTime.getText().toString().trim());
                    long today = new Date().getTime();
                    if (today < dateTime) {
                        ContractorApplication.showToast(this, "Clock-Out date/time can't be greater than current date/time ", false);
                        return;
                    }
                }
                // Builds one JSON object per selected employee with user_id, any_injury and
                // injury_note. Validation returns on the first employee that fails, before any
                // shared state is written.
                ArrayList<JsonObject> not_in_crew_card_employee = new ArrayList<>();
                LinkedHashMap<String, Employee> employeeLinkedHashMap = new LinkedHashMap<>();
                for (String key : employeeHashMap.keySet()) {
                    CrewEmployee crewEmployee = employeeHashMap.get(key);
                    employeeLinkedHashMap.put(crewEmployee.getEmployee().getUser_id(), crewEmployee.getEmployee());
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("user_id", crewEmployee.getEmployee().getUser_id());
                    // A yes or no answer is required only when both the show and the require
                    // injury settings are "1"; a yes answer always needs a non-blank description.
                    if (SettingsManagerKt.userSettings(this).getShow_crew_card_injury().equalsIgnoreCase("1") && SettingsManagerKt.userSettings(this).getRequire_crew_card_injury().equalsIgnoreCase("1")){
                        if(crewEmployee.getIsInjury().trim().equalsIgnoreCase("")){
                            ContractorApplication.showToast(ActionCrewStopDialog.this,"Please select if any injury?",false);
                            return;
                        }
                    }

                    if(crewEmployee.getIsInjury().equalsIgnoreCase("1") && crewEmployee.getInjuryDescription().trim().equalsIgnoreCase("")){
                        ContractorApplication.showToast(ActionCrewStopDialog.this,"Please describe your injury",false);
                        return;
                    }
                    jsonObject.addProperty("any_injury", crewEmployee.getIsInjury());
                    jsonObject.addProperty("injury_note",crewEmployee.getInjuryDescription());
                    not_in_crew_card_employee.add(jsonObject);
                }
                // Both shared values are published before the confirm dialog, so they are already
                // set even if the user then chooses No.
                ConstantData.crewStopInjuryObj = not_in_crew_card_employee;
                ConstantData.seletedHashMap = employeeLinkedHashMap;
                Intent intent = new Intent();
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                builder.setTitle("Crew Card");
                builder.setMessage("Clock-Out Selected Employee?");
                builder.setNegativeButton("No", (arg0, arg1) -> {
                    finish();
                });
                // Yes returns result code 10 with action, time and date, and posts the same intent
                // as a CREW_START event so listeners other than the caller also receive it.
                builder.setPositiveButton("Yes", (arg0, arg1) -> {
                    intent.putExtra("action", action);
                    intent.putExtra("time", editClockInTime.getText().toString());
                    intent.putExtra("date", editDate.getText().toString());
                    setResult(10, intent);
                    EventBus.getDefault().post(new DefaultEvent("CREW_START", intent));
                    finish();
                });
                builder.show();
            } else {
                AlartMsgWithTitle("Please select at least 1 employee.");
            }
        });

        cancelBtn.setOnClickListener(view -> {
            finish();
        });

        // editSearch is assigned just below, before any click can run this handler.
        cancelSearchBtn.setOnClickListener(view -> {
            hideSoftKeyboard();
            editSearch.setText("");
        });
        editSearch = findViewById(R.id.editSearch);
        okbutton.setOnClickListener(view -> {
            hideSoftKeyboard();
            finish();
        });
        cancelbutton.setOnClickListener(view -> {
            onBackPressed();
        });


        editSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // A non-blank query filters the list and shows the clear button; a blank one restores
            // the full list and hides the button as INVISIBLE, so it keeps its space in the
            // layout.
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelSearchBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelSearchBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(employeeList);
                }
            }
        });

        editDate.setOnClickListener(view -> {
            // The picker is built by setStartDateTimeField, which initTime calls at the end of
            // initView, so it exists before any click.
            startDatePickerDialog.show();
        });

        editClockInTime.setOnClickListener(view -> {
            // Opening the time picker is deferred 300 ms on the main thread rather than shown
            // straight from the click.
            new Handler(Looper.getMainLooper()).postDelayed(() -> setClockInTime(), 300);
        });

        initTime();
    }

    /**
     * Seeds the picker from the current field text when it has a value, otherwise from now, and
     * writes back a 12-hour "hh:mm AM/PM" string.
     */
    public void setClockInTime() {
        Calendar calendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(editClockInTime)) {
            calendar.setTime(ConstantData.getTimeToDate(getText(editClockInTime)));
        }

        int mHour = calendar.get(Calendar.HOUR_OF_DAY); // current hour
        int mMinute = calendar.get(Calendar.MINUTE); // current minute
        CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(ActionCrewStopDialog.this,
                (timePicker, hourOfDay, minute) -> {
                    String AM_PM;
                    // Converts 24-hour to 12-hour time: 0 becomes 12 AM, 12 stays 12 PM, and 15
                    // becomes 3 PM, so 15:05 is written as "03:05 PM".
                    if (hourOfDay > 12) {
                        hourOfDay -= 12;
                        AM_PM = "PM";
                    } else if (hourOfDay == 0) {
                        hourOfDay += 12;
                        AM_PM = "AM";
                    } else if (hourOfDay == 12) {
                        AM_PM = "PM";
                    } else {
                        AM_PM = "AM";
                    }
                    String mm_precede = "";
                    if (minute < 10) {
                        mm_precede = "0";
                    }
                    String hour = String.valueOf(hourOfDay);
                    if (hourOfDay < 10) {
                        hour = "0" + hourOfDay;
                    }
                    editClockInTime.setText(hour + ':'
                            + mm_precede + minute + " " + AM_PM);
                }, mHour, mMinute, false);
        // isBaseOpen is cleared on both cancel and dismiss so the base activity knows the picker
        // is closed.
        timePickerDialog.setOnCancelListener(dialog -> {
            isBaseOpen = false;
        });

        timePickerDialog.setOnDismissListener(dialog -> {
            isBaseOpen = false;
        });
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    /**
     * Fills the time field with the current time in the same 12-hour format as setClockInTime
     * (9:07 gives "09:07 AM") and the date field with today's date.
     */
    public void initTime() {
        // dateFormatter must be set before setStartDateTimeField, whose picker callback uses it.
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        Calendar mcurrentTime = CustomCalendar.getInstance();
        int mHour = mcurrentTime.get(Calendar.HOUR_OF_DAY); // current hour
        int mMinute = mcurrentTime.get(Calendar.MINUTE); // current minute
        String AM_PM;
        if (mHour > 12) {
            mHour -= 12;
            AM_PM = "PM";
        } else if (mHour == 0) {
            mHour += 12;
            AM_PM = "AM";
        } else if (mHour == 12) {
            AM_PM = "PM";
        } else {
            AM_PM = "AM";
        }
        String mm_precede = "";
        if (mMinute < 10) {
            mm_precede = "0";
        }
        String hour = String.valueOf(mHour);
        if (mHour < 10) {
            hour = "0" + mHour;
        }
        editClockInTime.setText(hour + ':'
                + mm_precede + mMinute + " " + AM_PM);
        setStartDateTimeField();
        Calendar calendar = CustomCalendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Only the year, month and day are set, which leaves the time of day unchanged; only the
        // formatted date text is used.
        calendar.set(mYear, mMonth, mDay);
        editDate.setText(dateFormatter.format(calendar.getTime()));

    }

    /**
     * Builds the date picker opened from editDate, starting on today and writing the picked date
     * back in the application's date format.
     */
    private void setStartDateTimeField() {
        Calendar calendar = CustomCalendar.getInstance();
        startDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            editDate.setText(dateFormatter.format(newDate.getTime()));
        }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // With a time card, the selectable range runs from the card's clock-in date up to now,
        // which matches the two checks in the clock-out handler.
        if (timeCardData != null) {
            long start_date = ConstantData.getDateToMillis(application.getDateFormat(), timeCardData.getClock_in_date());

            startDatePickerDialog.getDatePicker().setMinDate(start_date);
            startDatePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        }
    }


    /**
     * Binds a fresh adapter to the given rows and then syncs the yes/no-all boxes with the injury
     * answers of the rows it now shows.
     */
    public void employeeAdapter(ArrayList<CrewEmployee> data) {
        customerAdapter = new StopCrewTimeCardAdapter(this, data);
        listView.setAdapter(customerAdapter);
        checkSelection();
    }

    /**
     * Matches the query against first name, last name and company as a case-insensitive substring;
     * "an", for example, matches a first name of "Dana". The matches are shown through a new
     * adapter, while employeeList and the selection stay unchanged.
     */
    public void searchResult(String searchText) {
        searchText = searchText.toLowerCase();
        ArrayList<CrewEmployee> tempArray = new ArrayList<>();
        if (employeeList != null) {
            for (int i = 0; i < employeeList.size(); i++) {
                String first_name = "", last_name = "", company = "";
                Employee customer = employeeList.get(i).getEmployee();
                first_name = customer.getFirst_name().trim();
                last_name = customer.getLast_name().trim();

                // A failure reading the company is caught and leaves company as "", so the row can
                // still match on a name.
                try {
                    company = customer.getCompany().trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (first_name.toLowerCase().contains(searchText) || last_name.toLowerCase().contains(searchText) || company.toLowerCase().contains(searchText)) {
                    tempArray.add(employeeList.get(i));
                }
            }
        }
        employeeAdapter(tempArray);
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }

    /**
     * Acts only when some view has focus, since its window token is what the input manager hides
     * against; each step catches its own failures.
     */
    public void hideSoftKeyboard() {

        try {
            if(getCurrentFocus() != null ) {
                InputMethodManager inputMethodManager = null;
                try {
                    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Selection is keyed by user id. Re-selecting reuses the CrewEmployee stored in
     * employeeHashMapTemp so earlier injury input comes back, while deselecting removes the id
     * from employeeHashMap only. customerAdapter must be non-null here, as it is used without a
     * check.
     */
    public void clickSelection(CrewEmployee customer, boolean isCheck) {
        if (isCheck) {
            if (employeeHashMapTemp.containsKey(customer.getEmployee().getUser_id())) {
                CrewEmployee selectedCrewEmployee = employeeHashMapTemp.get(customer.getEmployee().getUser_id());
                employeeHashMap.put(customer.getEmployee().getUser_id(), selectedCrewEmployee);
            } else {
                employeeHashMap.put(customer.getEmployee().getUser_id(), customer);
                employeeHashMapTemp.put(customer.getEmployee().getUser_id(), customer);
            }
        } else {
            employeeHashMap.remove(customer.getEmployee().getUser_id());
        }

        customerAdapter.notifyDataSetChanged();
        getCheckSelection();
    }

    /**
     * Select-all rebuilds a new map from the full employeeList, reusing stored CrewEmployee
     * objects where present so injury answers survive; clearing swaps in an empty map.
     */
    public void selectUnSelect(boolean isCheck) {
        if (isCheck) {
            employeeHashMap = new HashMap<>();
            for (int i = 0; i < employeeList.size(); i++) {
                if (employeeHashMapTemp.containsKey(employeeList.get(i).getEmployee().getUser_id())) {
                    CrewEmployee selectedCrewEmployee = employeeHashMapTemp.get(employeeList.get(i).getEmployee().getUser_id());
                    employeeHashMap.put(employeeList.get(i).getEmployee().getUser_id(), selectedCrewEmployee);
                } else {
                    employeeHashMap.put(employeeList.get(i).getEmployee().getUser_id(), employeeList.get(i));
                    employeeHashMapTemp.put(employeeList.get(i).getEmployee().getUser_id(), employeeList.get(i));
                }
            }
        } else {
            employeeHashMap = new HashMap<>();
        }
        if (customerAdapter != null) {
            customerAdapter.notifyDataSetChanged();
        }
        getCheckSelection();
    }

    /**
     * The select-all box is checked only when the selected count equals the full list size. For
     * example, 2 of 3 selected leaves it unchecked and hides the bulk injury row.
     */
    public void getCheckSelection() {
        employeeSelection.setChecked(employeeHashMap.size() == employeeList.size());
        if(employeeSelection.isChecked()){
            if (!SettingsManagerKt.userSettings(this).getShow_crew_card_injury().equalsIgnoreCase("1")){
                ll_all_yes_no.setVisibility(View.GONE);
            } else {
                ll_all_yes_no.setVisibility(View.VISIBLE);
            }
        }else{
            ll_all_yes_no.setVisibility(View.GONE);
        }
    }

    /**
     * Counts the adapter's visible rows that are selected, as yes when checkIdIsEmpty reports
     * false for the injury value, or as no when that check is true and the value is "0". The
     * counts are then compared with the adapter's selected count: 4 selected with 4 yes checks the
     * yes-all box, and mixed or missing answers, or nothing selected, clear both boxes.
     */
    public void checkSelection() {
        int selectedYes = 0;
        int selectedNo = 0;
        for(int i=0;i<customerAdapter.getItemCount();i++){
            CrewEmployee crewEmployee = customerAdapter.getItems().get(i);
            if(employeeHashMap.containsKey(crewEmployee.getEmployee().getUser_id())) {
                if (!checkIdIsEmpty(crewEmployee.getIsInjury())) {
                    selectedYes++;
                } else {
                    if (crewEmployee.getIsInjury().equalsIgnoreCase("0")) {
                        selectedNo++;
                    }
                }
            }
        }
        if (customerAdapter.getSelectItemCount() > 0) {
            if (customerAdapter.getSelectItemCount() == selectedYes) {
                cb_yes_all.setChecked(true);
                cb_no_all.setChecked(false);
            } else if (customerAdapter.getSelectItemCount() == selectedNo) {
                cb_no_all.setChecked(true);
                cb_yes_all.setChecked(false);
            } else {
                cb_yes_all.setChecked(false);
                cb_no_all.setChecked(false);
            }
        } else {
            cb_yes_all.setChecked(false);
            cb_no_all.setChecked(false);
        }
    }
}
