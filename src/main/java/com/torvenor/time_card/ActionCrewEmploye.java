/*
 * Lets the user pick crew members and a date and time for one crew action (start, add_employee,
 * stop, resume or break), then hands the choice back. The incoming selection arrives through the
 * static ConstantData.seletedHashMap, which onCreate moves into employeeHashMap and clears. The
 * list rows are built from that map, and ticking rows or the select-all box edits it. On confirm,
 * the selection is written back to the static map, and an intent carrying action, time and date is
 * posted on EventBus as "CREW_START" and also set as result code 10. Date and time fields start at
 * the current moment and are edited through pickers guarded by the inherited isBaseOpen flag.
 */
package com.torvenor.time_card;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.EmployeCrewTimeCardAdapter;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.TextInputLayoutCustom;
import com.torvenor.model.Employee;
import com.torvenor.model.TimeCardData;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class ActionCrewEmploye extends BaseActivity {

    TextView clockInBtn, cancelBtn,titleHeader;
    CustomEditText editClockInTime, editDate;
    CheckBox employeeSelection;
    RecyclerView recyclerView;
    EmployeCrewTimeCardAdapter adapter;
    /**
     * Employees currently selected, keyed by user id; insertion order is kept, so the rows appear
     * in the order the caller supplied them.
     */
    public LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    /**
     * In add_employee mode, a copy of ConstantData.seletedHashMap2. These entries are put back
     * after every select-all toggle. A clock-in whose selection size equals this map's size is
     * rejected, so at least one extra employee must be picked.
     */
    public LinkedHashMap<String, Employee> temp = new LinkedHashMap<>();
    /**
     * Filled in add_employee mode with one entry per crew log row whose action_taken is not
     * "stop", keyed by user id.
     */
    public LinkedHashMap<String, Employee> addEmployee = new LinkedHashMap<>();

    /**
     * Set from the intent's "action" extra in initView; it drives titles, confirmation text and
     * which validation path the clock-in button takes.
     */
    public String action = "";
    /**
     * Rows handed to the adapter; select-all state is judged by comparing the selection size
     * against this list's size.
     */
    ArrayList<Employee> employeeList = new ArrayList<>();
    LinearLayout editArea;
    TextView textTitle, cancel;
    TextInputLayoutCustom textHint, dateInpuLayout;
    private SimpleDateFormat dateFormatter;
    private CustomDatePickerDialog startDatePickerDialog;
    /**
     * Assigned only when the application's model is a TimeCardData. Its clock-in date and time are
     * the lower bound for stop, resume and break, and the earliest date the date picker allows.
     */
    public TimeCardData employeeData;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.action_crew_employee);
        languageHelper = new LanguageHelper(this, getClass());
        // When the model is some other type, employeeData stays null and the clock-in bound checks
        // below are skipped.
        if (application.getModelType() instanceof TimeCardData)
            employeeData = (TimeCardData) application.getModelType();
        // Must run before the block below: it reads the action extra that the add_employee check
        // depends on, and it binds the RecyclerView that getEmployeeList fills.
        initView();

        // The list and adapter are built only when a selection was handed in; otherwise the
        // adapter stays null, which the try blocks around notifyDataSetChanged tolerate.
        if (ConstantData.seletedHashMap.size() != 0) {
            employeeHashMap = ConstantData.seletedHashMap;
            // The static field is replaced with a fresh map rather than cleared, so
            // employeeHashMap keeps the entries it just took over.
            ConstantData.seletedHashMap = new LinkedHashMap<>();

            if (action != null && action.equalsIgnoreCase("add_employee")) {
                // Copied into a new map before the static field is reset, so temp keeps its
                // entries.
                temp = new LinkedHashMap<>(ConstantData.seletedHashMap2);
                ConstantData.seletedHashMap2 = new LinkedHashMap<>();
                if (employeeData != null) {
                    for (int n = 0; n < employeeData.getCrewEmpLog().size(); n++) {
                        // Rows not marked "stop" are treated as employees still active on the
                        // card.
                        if (!employeeData.getCrewEmpLog().get(n).getAction_taken().equals("stop")) {
                            Employee employee = new Employee();
                            employee.setUser_id(employeeData.getCrewEmpLog().get(n).getUser_id());
                            employee.setFirst_name(employeeData.getCrewEmpLog().get(n).getEmployee());
                            employee.setDisplay_name(employeeData.getCrewEmpLog().get(n).getEmployee());
                            addEmployee.put(employee.getUser_id(),employee);
                        }

                    }
                }
            }
            getEmployeeList();
        }

        setFinishOnTouchOutside(false);
    }

    /**
     * Copies every selected employee into employeeList in key order, so each row starts selected
     * and getCheckSelection ticks the select-all box. It then attaches a new adapter over that
     * list.
     */
    public void getEmployeeList() {
        for (String key : employeeHashMap.keySet()) {
            Employee employee = employeeHashMap.get(key);
            employeeList.add(employee);
        }
        getCheckSelection();
        adapter = new EmployeCrewTimeCardAdapter(this, employeeList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Adds or removes one employee by user id. Re-adding an id already present replaces its entry.
     * Rows are then redrawn and the select-all box is re-evaluated.
     */
    public void clickSelection(Employee employee, boolean check) {
        if (check) {
            employeeHashMap.put(employee.getUser_id(), employee);
        } else {
            employeeHashMap.remove(employee.getUser_id());
        }
        adapter.notifyDataSetChanged();
        getCheckSelection();
    }

    public void getCheckSelection() {
        // The box is ticked exactly when the counts match. For example, 5 rows with 5 selected
        // gives ticked, and 4 selected gives unticked; in add_employee mode, entries from temp add
        // to the selected count.
        boolean isCheck = employeeHashMap.size() == employeeList.size();
        employeeSelection.setChecked(isCheck);
    }

    public void selectUnSelect(boolean b) {

    }

    public void initView() {
        clockInBtn = (TextView) findViewById(R.id.clockInBtn);
        cancelBtn = (TextView) findViewById(R.id.cancelBtn);
        editClockInTime = (CustomEditText) findViewById(R.id.editClockInTime);
        editDate = (CustomEditText) findViewById(R.id.editDate);
        employeeSelection = (CheckBox) findViewById(R.id.employeeSelection);
        recyclerView = (RecyclerView) findViewById(R.id.directory_recycler_view);
        editArea = (LinearLayout) findViewById(R.id.editArea);
        textTitle = (TextView) findViewById(R.id.textTitle);
        cancel = (TextView) findViewById(R.id.cancel);
        titleHeader=(TextView)findViewById(R.id.titleHeader);
        textHint = (TextInputLayoutCustom) findViewById(R.id.textHint);
        dateInpuLayout = (TextInputLayoutCustom) findViewById(R.id.dateInpuLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        // Closes without setting a result or posting an event.
        cancel.setOnClickListener(v -> {
            finish();
        });
        // Bundle.getString returns null when the key is absent, so action can end up null here.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                action = bundle.getString("action");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (action != null) {
            // Start and add_employee share the clock-in labels; unlike the other branches, this
            // one leaves the date field's hint unchanged.
            if (action.equalsIgnoreCase("start")||action.equalsIgnoreCase("add_employee")) {
                textTitle.setText(languageHelper.getStringFromString("Clock In"));
                titleHeader.setText(languageHelper.getStringFromString("Which Employees do you want to Clock In?"));
                clockInBtn.setText(languageHelper.getStringFromString("Clock In"));
                editArea.setVisibility(View.VISIBLE);
                textHint.setHint(languageHelper.getStringFromString("Clock In Time"));

            }else if(action.equalsIgnoreCase("stop")) {
                textTitle.setText(languageHelper.getStringFromString("Clock Out"));
                titleHeader.setText(languageHelper.getStringFromString("Which Employees want to go on Stop?"));
                clockInBtn.setText(languageHelper.getStringFromString("Clock Out"));
                editArea.setVisibility(View.VISIBLE);
                textHint.setHint(languageHelper.getStringFromString("Clock Out Time"));
                dateInpuLayout.setHint(languageHelper.getStringFromString("Clock Out Date"));
            }else if(action.equalsIgnoreCase("resume")) {
                textTitle.setText(languageHelper.getStringFromString("Crew Resume"));
                titleHeader.setText(languageHelper.getStringFromString("Which Employees are Resuming Work?"));
                clockInBtn.setText(languageHelper.getStringFromString("Resume"));
                editArea.setVisibility(View.VISIBLE);
                textHint.setHint(languageHelper.getStringFromString("Time"));
                dateInpuLayout.setHint(languageHelper.getStringFromString("Date"));
            }else if(action.equalsIgnoreCase("break")) {
                textTitle.setText(languageHelper.getStringFromString("Crew Break"));
                titleHeader.setText(languageHelper.getStringFromString("Which Employees are Starting a Break?"));
                clockInBtn.setText(languageHelper.getStringFromString("Break"));
                editArea.setVisibility(View.VISIBLE);
                textHint.setHint(languageHelper.getStringFromString("Time"));
                dateInpuLayout.setHint(languageHelper.getStringFromString("Date"));
            }else if(action.equalsIgnoreCase("injury")) {

            }
        }

        // The CheckBox has already toggled when the click arrives, so isChecked() reports the new
        // state. A new map object replaces the selection each time, either filled from every row
        // or left empty.
        employeeSelection.setOnClickListener(view -> {
            if (action != null && action.equalsIgnoreCase("add_employee")) {
                if (employeeSelection.isChecked()) {
                    employeeHashMap = new LinkedHashMap<>();
                    for (int j = 0; j < employeeList.size(); j++) {
                        employeeHashMap.put(employeeList.get(j).getUser_id(), employeeList.get(j));
                    }

                } else {
                    employeeHashMap = new LinkedHashMap<>();
                }
                // Entries from temp are restored even after unticking, so select-all can't drop
                // them from the selection.
                employeeHashMap.putAll(temp);
                try {
                    // Guarded because the adapter is null when no selection was handed in at
                    // creation.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getCheckSelection();
            } else {
                if (employeeSelection.isChecked()) {
                    employeeHashMap = new LinkedHashMap<>();
                    for (int j = 0; j < employeeList.size(); j++) {
                        employeeHashMap.put(employeeList.get(j).getUser_id(), employeeList.get(j));
                    }

                } else {
                    employeeHashMap = new LinkedHashMap<>();
                }
                try {
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getCheckSelection();
            }
        });

        clockInBtn.setOnClickListener(view -> {
            // An empty selection never reaches validation; the user only sees the prompt dialog.
            if (employeeHashMap.size() != 0) {
                // The selection is published before validation. An early return below still leaves
                // the static map pointing at the current selection.
                ConstantData.seletedHashMap = employeeHashMap;
                Intent resultIntent = new Intent();
                String alertMessage = "";
                if (action.equalsIgnoreCase("start")||action.equalsIgnoreCase("add_employee")) {
                    alertMessage = "Crew Timecard will be Started." ;
                } else if (action.equalsIgnoreCase("stop")) {
                    alertMessage = "Clock Out Selected Employee?";
                } else if(action.equalsIgnoreCase("resume")) {
                    alertMessage = "Resume Selected Employee?";
                }else if(action.equalsIgnoreCase("break")) {
                    alertMessage = "Pause Selected Employee?";
                }

                if (action.equalsIgnoreCase("start")||action.equalsIgnoreCase("add_employee")) {
                    // For example, if temp holds 2 employees and none was added, the sizes match
                    // at 2 and 2, so the clock-in is refused.
                    if (employeeHashMap.size() == temp.size()) {
                        String msg = "Please select at least 1 employee";
                        AlartMsgWithTitle(msg);
                        return;
                    }
                    // Date and time text are joined with a space and parsed with the application's
                    // date format. A moment later than now is rejected with a toast, and the
                    // screen stays open.
                    long tempPauseTimleMills = ConstantData.getDateTimeToMillis(application.getDateFormat(),editDate.getText().toString().trim()+ " " + editClockInTime.getText().toString().trim());
                    long currentTimeMills = new Date().getTime();
                    if (currentTimeMills < tempPauseTimleMills) {
                        String errorMessage = "Clock In date/time can't be greater than current date/time ";
                        ContractorApplication.showToast(ActionCrewEmploye.this, errorMessage, false);
                        return;
                    }
                    resultIntent.putExtra("action", action);
                    resultIntent.putExtra("time",editClockInTime.getText().toString());
                    resultIntent.putExtra("date", editDate.getText().toString());
                    // The start path sends immediately without a confirmation dialog, so the
                    // alertMessage chosen above is not shown here.
                    EventBus.getDefault().post(new DefaultEvent("CREW_START", resultIntent));
                    // Result code 10 is the same code onActivityResult accepts, so both directions
                    // use one convention.
                    setResult(10, resultIntent);
                    finish();
                } else {
                    // Without a time card, both range checks are skipped and the confirmation
                    // dialog opens directly.
                    if(employeeData != null){
                        String errorMessage = "";
                        long tempPauseTimleMills = ConstantData.getDateTimeToMillis(application.getDateFormat(),editDate.getText().toString() + " " + editClockInTime.getText().toString());
                        // The new time must not precede clock-in. For example, with clock-in at
                        // 09:00 and a chosen 08:30, the clock-in is greater and the action is
                        // refused; an equal time passes because the test is strict.
                        long clockInTimeMills = ConstantData.getDateTimeToMillis(application.getDateFormat(),employeeData.getClock_in_date()+" "+employeeData.getClock_in_time());
                        if (clockInTimeMills > tempPauseTimleMills) {
                            if(action.equalsIgnoreCase("resume")) {
                                errorMessage = "Resume date/time must be greater than " + employeeData.getClock_in_date()+" "+employeeData.getClock_in_time();
                            }else if(action.equalsIgnoreCase("break")){
                                errorMessage = "Pause date/time must be greater than " + employeeData.getClock_in_date()+" "+employeeData.getClock_in_time();
                            }else if(action.equalsIgnoreCase("stop")){
                                errorMessage = "Clock Out date/time must be greater than " + employeeData.getClock_in_date()+" "+employeeData.getClock_in_time();
                            }
                            if (!errorMessage.isEmpty()) {
                                ContractorApplication.showToast(this, errorMessage, true);
                            }
                            // Stop, resume and break each set a message, so a toast is shown before this returns.
                            return;
                        }
                        long currentTimeMills = new Date().getTime();
                        // Second bound: the chosen moment may not lie in the future, giving a
                        // window from clock-in up to now.
                        if (currentTimeMills < tempPauseTimleMills) {
                            if(action.equalsIgnoreCase("resume")) {
                                errorMessage = "Resume date/time can't be greater than current date/time";
                            }else if(action.equalsIgnoreCase("break")){
                                errorMessage = "Pause date/time can't be greater than current date/time";
                            }else if(action.equalsIgnoreCase("stop")){
                                errorMessage = "Clock Out date/time can't be greater than current date/time";
                            }
                            if (!errorMessage.isEmpty()) {
                                ContractorApplication.showToast(ActionCrewEmploye.this, errorMessage, true);
                            }
                            return;
                        }
                    }

                    // Confirmation for stop, resume and break. "No" finishes with no result or
                    // event, although the static selection was already written above.
                    AlertDialog.Builder logOutAlert = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                    logOutAlert.setTitle("Crew Card");
                    logOutAlert.setMessage(alertMessage);
                    logOutAlert.setNegativeButton("No", (dialog, which) -> finish());
                    // Sends the same extras and event as the start path, but only after the user
                    // confirms.
                    logOutAlert.setPositiveButton("Yes", (dialog, which) -> {
                        resultIntent.putExtra("action", action);
                        resultIntent.putExtra("time", editClockInTime.getText().toString());
                        resultIntent.putExtra("date", editDate.getText().toString());
                        setResult(10, resultIntent);
                        EventBus.getDefault().post(new DefaultEvent("CREW_START", resultIntent));
                        finish();
                    });

                    logOutAlert.show();
                }
            } else {
                String msg = "Please select at least 1 employee";
                AlartMsgWithTitle(msg);
            }
        });
        editDate.setOnClickListener(view -> {
            // The shared flag stops a second picker from opening while one is on screen; each
            // picker's listeners clear it on set, cancel or dismiss.
            if (!isBaseOpen) {
                isBaseOpen = true;
                startDatePickerDialog.show();
            }
        });

        editClockInTime.setOnClickListener(view -> {
            setClockInTime();
        });
        cancelBtn.setOnClickListener(view -> finish());
        initTime();
    }

    /**
     * Builds a 12-hour time picker preset to now; its listener writes the choice back as "h:mm
     * AM/PM". For example, 0:05 becomes "12:05 AM", 12:30 becomes "12:30 PM", and 17:07 becomes
     * "5:07 PM". Only the minutes are zero-padded, so the text has the same shape as the one
     * initTime writes.
     */
    public void setClockInTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog startTimePickerDialog = new TimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> {
            isBaseOpen = false;
            String time;
            String am_pm = " AM";
            if (selectedHour > 12) {
                selectedHour = selectedHour - 12;
                am_pm = " PM";
            } else if (selectedHour == 0) {
                selectedHour = selectedHour + 12;
                am_pm = " AM";
            } else if (selectedHour == 12) {
                am_pm = " PM";
            } else {
                am_pm = " AM";

            }

            if (selectedMinute < 10) {
                time = selectedHour + ":" + "0" + selectedMinute + am_pm;
            } else {
                time = selectedHour + ":" + selectedMinute + am_pm;

            }
            editClockInTime.setText(time);
        }, hour, minute, false);
        // Cancel and dismiss both reset the flag so the picker can be opened again.
        startTimePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        startTimePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        startTimePickerDialog.setTitle("Select Time");
        startTimePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;

            }
        });

        // A new dialog is built on every tap but shown only when no picker is already open.
        if (!isBaseOpen) {
            isBaseOpen = true;
            startTimePickerDialog.show();
        }

    }

    /**
     * Seeds the time field with the current time, using the same 12-hour conversion as the picker,
     * and the date field with today's date. It also creates dateFormatter, which the date picker's
     * listener later reuses, so this must run before that picker can fire.
     */
    public void initTime() {
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        Calendar calendar = Calendar.getInstance();
        int selectedHour, selectedMinute;
        selectedHour = calendar.get(Calendar.HOUR_OF_DAY);
        selectedMinute = calendar.get(Calendar.MINUTE);
        String am_pm = " AM";
        if (selectedHour > 12) {
            selectedHour = selectedHour - 12;
            am_pm = " PM";
        } else if (selectedHour == 0) {
            selectedHour = selectedHour + 12;
            am_pm = " AM";
        } else if (selectedHour == 12) {
            am_pm = " PM";
        } else {
            am_pm = " AM";
        }

        if (selectedMinute < 10) {
            editClockInTime.setText(selectedHour + ":" + "0" + selectedMinute + am_pm);
        } else {
            editClockInTime.setText(selectedHour + ":" + selectedMinute + am_pm);
        }

        Calendar dateTime = Calendar.getInstance();
        dateTime.set((dateTime.get(Calendar.YEAR)), dateTime.get(Calendar.MONTH), dateTime.get(Calendar.DAY_OF_MONTH));
        // The text is formatted with the application's date format, so it parses back with the
        // same format in the clock-in checks.
        editDate.setText(dateFormatter.format(dateTime.getTime()));
        setStartDateTimeField();
    }

    /**
     * Prepares the date picker so it opens on today. The chosen day replaces the date field's text
     * through the shared formatter.
     */
    private void setStartDateTimeField() {
        final Calendar startDate = Calendar.getInstance();
        startDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            // Only year, month and day are set; the hour and minute stay at the current time, but
            // only the formatted date is used.
            newDate.set(year, monthOfYear, dayOfMonth);
            editDate.setText(dateFormatter.format(newDate.getTime()));
            isBaseOpen = false;
        },startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
        startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // With a time card present, days before its clock-in date are disabled in the picker. The
        // clock-in date is parsed with the same application format as the fields.
        if(employeeData != null) {
            long dateTimeMills = ConstantData.getDateToMillis(application.getDateFormat(),employeeData.getClock_in_date());
            startDatePickerDialog.getDatePicker().setMinDate(dateTimeMills);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // On request 100 with result 10, the selection is taken from the static map, and that map
        // is then replaced with an empty one, as in onCreate.
        if(requestCode == 100){
            if(resultCode == 10){
                employeeHashMap =  ConstantData.seletedHashMap;
                ConstantData.seletedHashMap = new LinkedHashMap<>();

            }
        }
    }
}
