/*
 * Runs a dialog-style screen for clocking out a crew on a time card. The employees to offer arrive
 * in the static ConstantData.seletedHashMap. The user can select or deselect them, filter them by
 * name, answer injury questions and pick a clock-out date and time no earlier than the card's
 * clock-in. On confirmation, the per-employee injury JSON and the final selection are written back
 * to ConstantData statics. The date, time and action are then returned with result code 10 and
 * also posted on EventBus as a "CREW_START" event. employeeHashMap (the selection keyed by user
 * id) is shared by the adapter callbacks and the select-all, injury and confirm handlers.
 */
package com.torvenor.time_card;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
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
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.StopCrewTimeCardAdapter;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.model.CrewEmployee;
import com.torvenor.model.Employee;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.User;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter may show a filtered subset of employeeList, but selection always lives in
 * employeeHashMap. Selection therefore survives a search that rebuilds the adapter.
 */
public class ActionCrewStopDialog extends BaseActivity {
    CheckBox employeeSelection;
    RecyclerView listView;
    StopCrewTimeCardAdapter customerAdapter;
    /**
     * Selected employees keyed by user id. Adapter callbacks reach this through clickSelection,
     * and select-all replaces the map with a new instance rather than clearing it.
     */
    public HashMap<String, CrewEmployee> employeeHashMap = new HashMap<>();
    ImageView cancelSearchBtn;
    CustomEditText editSearch;
    TextView clockInBtn, cancelBtn, textTitle, okbutton, cancelbutton;
    /**
     * Read from the launching intent's extras and returned unchanged in the result intent and the
     * event.
     */
    String action = "";
    CheckBox cb_yes_all;
    CheckBox cb_no_all;
    LinearLayout ll_all_yes_no;
    ArrayList<CrewEmployee> employeeList = new ArrayList<CrewEmployee>();
    CustomEditText editClockInTime,editDate;

    private SimpleDateFormat dateFormatter;
    private CustomDatePickerDialog startDatePickerDialog;
    User loginUserData;
    private TimeCardData timeCardData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
        setContentView(R.layout.crew_stop_dialog);


        clearFocus(this);
        mAPIService = ConstantData.getAPIService();

        // The screen only works with a TimeCardData model; any other model type calls finish().
        if(application.getModelType() instanceof TimeCardData){
            timeCardData = (TimeCardData) application.getModelType();
        }else {
            finish();
        }

        // initView must run before the seeding loop below, because getCheckSelection uses
        // employeeSelection and ll_all_yes_no, which only exist after findViewById.
        initView();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                action = extras.getString( "action");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With an empty shared map no adapter is ever created, so customerAdapter stays null; the
        // checkbox handlers check for that.
        if(ConstantData.seletedHashMap.size() != 0){
            for (String key : ConstantData.seletedHashMap.keySet()) {
                Employee data = ConstantData.seletedHashMap.get(key);
                CrewEmployee employee =new CrewEmployee();
                employee.setEmployee(data);
                employeeList.add(employee);
                // The list and the map hold the same CrewEmployee objects, so every handed-in
                // employee starts out selected.
                employeeHashMap.put(data.getUser_id(),employee);
            }
            getCheckSelection();
            // Replaces the shared map with an empty one once copied; the confirm handler writes
            // the final selection back into it.
            ConstantData.seletedHashMap = new LinkedHashMap<>();
            getEmployeeList();
        }

        setFinishOnTouchOutside(false);
    }

    public void getEmployeeList(){
        employeeAdapter(employeeList);
    }



    public void initView() {

        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);

        textTitle = findViewById(R.id.textTitle);
        cancelSearchBtn = findViewById(R.id.cancelSearchBtn);
        listView = findViewById(R.id.contactList);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listView.setNestedScrollingEnabled(false);

        editClockInTime = findViewById(R.id.editClockInTime);
        editDate = findViewById(R.id.editDate);
        cancelBtn = findViewById(R.id.cancelBtn);
        clockInBtn = findViewById(R.id.clockInBtn);
        employeeSelection = findViewById(R.id.employeeSelection);
        ll_all_yes_no = findViewById(R.id.ll_all_yes_no);
        cb_yes_all = findViewById(R.id.cb_yes_all);
        cb_no_all = findViewById(R.id.cb_no_all);

        // The all-yes/all-no injury row is shown only when the user setting show_crew_card_injury
        // is "1".
        if (!application.getUserSetting().getShow_crew_card_injury().equalsIgnoreCase("1")) {
            ll_all_yes_no.setVisibility(View.GONE);
        }
        cb_yes_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboardRunnable(ActionCrewStopDialog.this);
                    // The two "all" boxes are kept mutually exclusive. The adapter receives "1"
                    // while this box is checked and "" when it is unchecked.
                    cb_no_all.setChecked(false);
                if (customerAdapter != null) {

                    if (cb_yes_all.isChecked()) {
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

                // cb_yes_all was just unchecked, so the else branch passes "" whenever this box
                // ends up unchecked.
                cb_yes_all.setChecked(false);
                if (customerAdapter != null) {

                    if (cb_no_all.isChecked()) {
                        customerAdapter.setAction("0");
                    } else if (!cb_yes_all.isChecked()) {
                        customerAdapter.setAction("");
                    }
                }
            }
        });
        employeeSelection.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(ActionCrewStopDialog.this);
            // The selection is rebuilt first, and the injury row's visibility follows the
            // select-all box's new state.
            selectUnSelect(employeeSelection.isChecked());
            if (employeeSelection.isChecked()) {

                if (!application.getUserSetting().getShow_crew_card_injury().equalsIgnoreCase("1")) {
                    ll_all_yes_no.setVisibility(View.GONE);

                } else {
                    ll_all_yes_no.setVisibility(View.VISIBLE);

                }

            } else {
                ll_all_yes_no.setVisibility(View.GONE);

            }

        });

        clockInBtn.setOnClickListener(view -> {

            LinkedHashMap<String, Employee> tempHashMap = new LinkedHashMap<>();

            if (employeeHashMap.size() != 0) {
                if(timeCardData!=null){
                    // Both times are built as "date time" strings in the app's date format and
                    // compared as milliseconds. A clock-out equal to the clock-in passes; only an
                    // earlier one is rejected.
                    long newDate = ConstantData.getDateTimeToMillis(application.getDateFormat(), editDate.getText().toString() +" "+editClockInTime.getText().toString());
                    long oldDate = ConstantData.getDateTimeToMillis(application.getDateFormat(),timeCardData.getClock_in_date()+" "+timeCardData.getClock_in_time());
                    if(oldDate > newDate){
                        ContractorApplication.showToast(ActionCrewStopDialog.this,"Clock Out date/time must be greater than "+timeCardData.getClock_in_date()+" "+timeCardData.getClock_in_time(),true);
                        return;
                    }
                }
                ArrayList<JsonObject> jsonArray = new ArrayList<>();
                // Validation stops at the first employee that fails, before any static field is
                // written, so a failed check publishes nothing.
                for (String key : employeeHashMap.keySet()) {

                    CrewEmployee data = employeeHashMap.get(key);
                    tempHashMap.put(data.getEmployee().getUser_id(), data.getEmployee());
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("user_id", data.getEmployee().getUser_id());
                    // An injury answer is mandatory only when both show and require settings are
                    // "1". A description is demanded for any "1" answer, whatever the settings.
                    if (application.getUserSetting().getShow_crew_card_injury().equalsIgnoreCase("1") &&
                            application.getUserSetting().getRequire_crew_card_injury().equalsIgnoreCase("1") &&
                            data.getIsInjury().trim().equalsIgnoreCase("")
                    ) {
                        ContractorApplication.showToast(this, "Please select if any injury?", false);

                        return;
                    } else if (data.getIsInjury().equalsIgnoreCase("1") &&
                            data.getInjuryDescription().trim().equalsIgnoreCase("")) {
                        ContractorApplication.showToast(this, "Please describe your injury", false);

                        return;
                    } else {

                        jsonObject.addProperty("any_injury", data.getIsInjury());
                        jsonObject.addProperty("injury_note", data.getInjuryDescription());
                    }

                    jsonArray.add(jsonObject);
                }
                // The statics are written before the confirmation prompt, so they hold this
                // selection even if the user answers "No".
                ConstantData.crewStopInjuryObj = jsonArray;
                ConstantData.seletedHashMap = tempHashMap;

                Intent intent = new Intent();
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                alertDialogBuilder.setTitle("Crew Card");
                alertDialogBuilder.setMessage("Clock Out Selected Employee?");
                alertDialogBuilder.setNegativeButton("No", (dialog, which) -> finish());
                alertDialogBuilder.setPositiveButton("Yes", (dialogInterface, which) -> {
                    intent.putExtra( "action", action);
                    intent.putExtra( "time", editClockInTime.getText().toString());
                    intent.putExtra("date",editDate.getText().toString());
                    // The same intent is both set as the activity result and carried by the
                    // EventBus event.
                    setResult( 10, intent);
                    EventBus.getDefault().post(new DefaultEvent("CREW_START",intent));
                    finish();
                });
                alertDialogBuilder.show();
            } else {
                AlartMsgWithTitle("Please select at least 1 employee.");
            }

        });


        cancelBtn.setOnClickListener(view -> {

            finish();
        });

        // editSearch is assigned further down, but the lambda reads the field only when clicked,
        // so the order works.
        cancelSearchBtn.setOnClickListener(view -> {
            hideSoftKeyboard();
            editSearch.setText("");

        });


        editSearch = findViewById(R.id.editSearch);
        // Closes without setting a result, like the other cancel paths.
        okbutton.setOnClickListener(view -> {
            hideSoftKeyboard();
            finish();
        });
        cancelbutton.setOnClickListener(view -> {

            onBackPressed();
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Non-blank text filters the list; clearing it restores the full employeeList and
                // hides the clear button.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelSearchBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());

                } else {
                    cancelSearchBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(employeeList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        editDate.setOnClickListener(view -> startDatePickerDialog.show());
        // Opens the time picker 300 ms after the tap via the main looper instead of immediately.
        editClockInTime.setOnClickListener(view -> new Handler(Looper.getMainLooper()).postDelayed(() -> setClockInTime(), 300));


        initTime();
    }


    public void setClockInTime() {
        Calendar cal = Calendar.getInstance();
        // The picker starts at the time parsed from the field when checkIsEmpty reports text, and
        // at the current time otherwise.
        if (!checkIsEmpty(editClockInTime)) {
            cal.setTime(ConstantData.getTimeToDate(getText(editClockInTime)));
        }
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view, selectedHour, selectedMinute) -> {
            String format1 = "AM";
            // Converts 24-hour to 12-hour text. For example, 14:07 becomes "2:07 PM", 0:30 becomes
            // "12:30 AM" and 12:05 becomes "12:05 PM". Minutes below ten get a leading zero.
            if (selectedHour > 12) {
                selectedHour -= 12;
                format1 = "PM";
            } else if (selectedHour == 0) {
                selectedHour += 12;
            } else if (selectedHour == 12) {
                format1 = "PM";
            } else {
                format1 = "AM";
            }
            String AappendZero = "";
            if (selectedMinute < 10) {
                AappendZero = "0";
            }
            editClockInTime.setText(selectedHour + ":" + AappendZero + selectedMinute + " " + format1);

        }, hour, minute, false);

        // Both cancel and dismiss reset isBaseOpen, so either way of closing the picker clears it.
        timePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        timePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();

    }

    /**
     * Prefills the clock-out with the current time and date. dateFormatter must be set here before
     * setStartDateTimeField, because the picker callback formats with it.
     */
    public void initTime() {
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        String format = "AM";
        // Same 12-hour conversion as the picker callback. At 09:04 the field reads "9:04 AM".
        if (hour > 12) {
            hour -= 12;
            format = "PM";
        } else if (hour == 0) {
            hour += 12;
        } else if (hour == 12) {
            format = "PM";
        } else {
            format = "AM";
        }
        String appendZero = "";
        if (minute < 10) {
            appendZero = "0";
        }
        String time = hour + ":" + appendZero + minute + " " + format;
        editClockInTime.setText(time);

        setStartDateTimeField();
        Calendar newCalendar = Calendar.getInstance();
        newCalendar.set(newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DATE));
        editDate.setText(dateFormatter.format(newCalendar.getTime()));
    }

    /**
     * The date picker opens on today. When a time card exists, dates before its clock-in date
     * cannot be chosen.
     */
    private void setStartDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        startDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            editDate.setText(dateFormatter.format(newDate.getTime()));


        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DATE));
        if(timeCardData != null){
            // The clock-in date is parsed with the app's date format to give the picker's lower
            // bound in milliseconds.
            long minDate = ConstantData.getDateToMillis(application.getDateFormat(),timeCardData.getClock_in_date());
            startDatePickerDialog.getDatePicker().setMinDate(minDate);
        }
    }

    /**
     * A new adapter is built for every list shown, full or filtered. checkSelection then resyncs
     * the all-yes/all-no boxes for those rows.
     */
    public void employeeAdapter(ArrayList<CrewEmployee> data) {
        customerAdapter = new StopCrewTimeCardAdapter(this, data);
        listView.setAdapter(customerAdapter);
        checkSelection();

    }


    public void searchResult(String text) {


        // The match is a case-insensitive substring test on first name, last name or company. For
        // example, "smi" matches "Smith".
        text = text.toLowerCase();

        ArrayList<CrewEmployee> filterList = new ArrayList<>();
        if (employeeList != null) {
            for (int pos = 0; pos < employeeList.size(); pos++) {
                Employee contact = employeeList.get(pos).getEmployee();
                String fname = contact.getFirst_name().trim();
                String lname = contact.getLast_name().trim();
                String cname;
                // A company that cannot be read (for example, a null value) is treated as "" so
                // the employee can still match by name.
                try {
                    cname = contact.getCompany().trim(); // Company Name
                } catch (Exception e) {
                    cname = "";
                    e.printStackTrace();
                }
                if (fname.toLowerCase().contains(text) || lname.toLowerCase().contains(text) || cname.toLowerCase().contains(text)) {
                    filterList.add(employeeList.get(pos));
                }
            }
        }
        // Filtered rows are new list instances but the same CrewEmployee objects, so injury
        // answers entered while filtering remain.
        employeeAdapter(filterList);


    }

    @Override
    public void onBackPressed() {

        hideSoftKeyboard();
        finish();
    }
    /**
     * Does nothing when no view has focus. Any failure getting the service or hiding the keyboard
     * is caught and printed.
     */
    public void hideSoftKeyboard() {

        try {
            if (getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = null;
                try {
                      inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A user id already present keeps its existing map entry. Unchecking removes the entry by user
     * id.
     */
    public void clickSelection(CrewEmployee data, boolean isChecked) {
        if (isChecked) {


            if (employeeHashMap.containsKey(data.getEmployee().getUser_id())) {
                employeeHashMap.put(data.getEmployee().getUser_id(), (employeeHashMap.get(data.getEmployee().getUser_id())));
            } else {
                employeeHashMap.put(data.getEmployee().getUser_id(), (data));
            }


        } else {
            employeeHashMap.remove(data.getEmployee().getUser_id());
        }
        // After the change, the rows are redrawn and the select-all box is recomputed against the
        // full list.
        customerAdapter.notifyDataSetChanged();
        getCheckSelection();

    }


    /**
     * Select-all maps every employee in the full employeeList, not just the rows currently
     * filtered. Deselect-all swaps in an empty map.
     */
    public void selectUnSelect(boolean isAllSelect) {
        if (isAllSelect) {
            employeeHashMap = new HashMap<>();
            for (int i = 0; i < employeeList.size(); i++) {
                employeeHashMap.put(employeeList.get(i).getEmployee().getUser_id(), employeeList.get(i));
            }

        } else {
            employeeHashMap = new HashMap<>();
        }
        if (customerAdapter != null) {
            customerAdapter.notifyDataSetChanged();
        }
        getCheckSelection();
    }

    public void getCheckSelection() {


        // The box is checked only when every employee is selected. For example, 3 selected of 3
        // checks it and shows the injury row if the setting is "1"; 2 of 3 unchecks it and hides
        // the row.
        employeeSelection.setChecked(employeeHashMap.size() == employeeList.size());
        if (employeeSelection.isChecked()) {

            if (!application.getUserSetting().getShow_crew_card_injury().equalsIgnoreCase("1")) {
                ll_all_yes_no.setVisibility(View.GONE);

            } else {
                ll_all_yes_no.setVisibility(View.VISIBLE);

            }
        } else {
            ll_all_yes_no.setVisibility(View.GONE);

        }
    }

    /**
     * Counts injury answers among the adapter's rows that are in the selection, then compares them
     * with the adapter's selected-item count.
     */
    public void checkSelection() {
        int yesCount = 0;
        int noCount = 0;
        for (int i = 0; i < customerAdapter.getItemCount(); i++) {

            CrewEmployee data = (CrewEmployee) customerAdapter.getItems().get(i);

            if (employeeHashMap.containsKey(data.getEmployee().getUser_id())) {
                if (!checkIdIsEmpty(data.getIsInjury())) {
                    yesCount = yesCount + 1;
                } else if (data.getIsInjury().equalsIgnoreCase("0")) {
                    noCount = noCount + 1;
                }


            }

        }

        // When the selected count equals yesCount, only the yes box is checked; when it equals
        // noCount, only the no box is. Any mix, or no selection at all, clears both boxes.
        if (customerAdapter.getSelectItemCount() > 0) {
            if (customerAdapter.getSelectItemCount() == yesCount) {
                cb_yes_all.setChecked(true);
                cb_no_all.setChecked(false);
            } else if ((customerAdapter.getSelectItemCount() == noCount)) {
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
