/*
 * Lets the user pick crew employees plus a date and time for a crew time-card action (start,
 * add_employee, stop, resume or break), then hands the choice back. The selection travels in and
 * out through the static ConstantData.seletedHashMap. onCreate takes that map, getEmployeeList
 * turns it into adapter rows, and the select-all checkbox and clickSelection edit employeeHashMap.
 * The action button checks the chosen time, then posts a CREW_START event and sets result code 10.
 * The inherited isBaseOpen flag lets only one picker dialog be open at a time.
 */
package com.torvenor.ui.activity.time_card;

import android.app.AlertDialog;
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
import com.torvenor.model.Employee;
import com.torvenor.model.TimeCardData;
import com.torvenor.ui.adapter.EmployeCrewTimeCardAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTimePickerDialog;
import com.torvenor.ui.views.custom_widget.TextInputLayoutCustom;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class ActionCrewEmploye extends BaseActivity {

    LinearLayout editArea;
    TextInputLayoutCustom textHint;
    TextInputLayoutCustom dateInpuLayout;
    TextView clockInBtn, cancelBtn;
    CustomEditText editClockInTime;
    CustomEditText editDate;
    CheckBox employeeSelection;
    RecyclerView recyclerView;
    /**
     * Selected employees keyed by user id. On entry it also holds every employee to be shown,
     * because getEmployeeList builds the rows from it. The select-all handler swaps in a new map
     * object, and the button publishes whichever object is current at that moment.
     */
    public LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    /**
     * Employees passed in through seletedHashMap2 in add_employee mode. The select-all handler
     * always adds them back, and the button requires a selection larger than this map.
     */
    public LinkedHashMap<String, Employee> temp = new LinkedHashMap<>();
    /**
     * Filled in onCreate with one entry per user id from crew log lines whose action is not
     * "stop".
     */
    public LinkedHashMap<String, Employee> addEmployee = new LinkedHashMap<>();
    /**
     * Set only when the application's current model is a TimeCardData. While it is null, the
     * clock-in bound checks and the date picker's minimum date are skipped.
     */
    public TimeCardData employeeData;
    /**
     * The "action" extra from the launching intent. It stays empty when the extra is absent, and
     * then no title branch or message branch matches.
     */
    public String action = "";
    /**
     * The rows shown by the adapter, built once from employeeHashMap. Select-all treats this list
     * as the full set.
     */
    ArrayList<Employee> employeeList = new ArrayList<>();
    EmployeCrewTimeCardAdapter adapter;
    TextView textTitle,cancel,titleHeader;
    /**
     * Built from the application's date format, so the date text matches the format later used to
     * turn date and time into millis.
     */
    private SimpleDateFormat dateFormatter;
    private CustomDatePickerDialog startDatePickerDialog;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action_crew_employee);
        // Created before initView, which uses it to translate the titles and hints.
        languageHelper=new LanguageHelper(this,ActionCrewEmploye.this.getClass());
        if (application.getModelType() instanceof TimeCardData) {
            employeeData = (TimeCardData) application.getModelType();
        }
        // Must run before the block below, which depends on action being read from the extras.
        initView();
        // Without a handed-in selection, no list or adapter is built and the screen shows no rows.
        if (ConstantData.seletedHashMap.size() != 0) {
            employeeHashMap = ConstantData.seletedHashMap;
            // The static field gets a new empty map rather than a cleared one, so the map held
            // here keeps its contents.
            ConstantData.seletedHashMap = new LinkedHashMap<>();
            if (action!=null&&action.equalsIgnoreCase("add_employee")) {
                // Copies the pre-selected employees, then resets the shared map so a later screen
                // does not reuse them.
                temp = new LinkedHashMap<>(ConstantData.seletedHashMap2);
                ConstantData.seletedHashMap2 = new LinkedHashMap<>();
                if (employeeData!=null){
                    // Only crew log lines whose action is not "stop" become entries. For example,
                    // logs of start, break and stop for three users give two entries, each using
                    // the log's employee name as both first and display name.
                    for (int i = 0; i<employeeData.getCrewEmpLog().size(); i++){
                        if (!employeeData.getCrewEmpLog().get(i).getAction_taken().equals("stop")) {
                            Employee employee = new Employee();
                            employee.setUser_id(employeeData.getCrewEmpLog().get(i).getUser_id());
                            employee.setFirst_name(employeeData.getCrewEmpLog().get(i).getEmployee());
                            employee.setDisplay_name(employeeData.getCrewEmpLog().get(i).getEmployee());
                            // A repeated user id overwrites the earlier entry, so each id appears
                            // once.
                            addEmployee.put(employee.getUser_id(), employee);
                        }
                    }
                }
            }
            getEmployeeList();
        }
        setFinishOnTouchOutside(false);
    }
    /**
     * Appends the map's values to employeeList in insertion order, updates the select-all box, and
     * attaches a new adapter over that list.
     */
    public void getEmployeeList() {
        Iterator<String> estimateNameIterator = employeeHashMap.keySet().iterator();
        while (estimateNameIterator.hasNext()) {
            String estimateid = estimateNameIterator.next();
            Employee bean = employeeHashMap.get(estimateid);
            employeeList.add(bean);
        }
        getCheckSelection();

        adapter=new EmployeCrewTimeCardAdapter(this,employeeList);
        recyclerView.setAdapter(adapter);
    }

    public void selectUnSelect(boolean isSelected) {

    }

    /**
     * Adds the row's employee when selected and removes it by user id when not. It then refreshes
     * the rows and updates the select-all box. Selecting an id already present just replaces it.
     */
    public void clickSelection(Employee bean, boolean isSelected) {
        if (isSelected)
        {
            employeeHashMap.put(bean.getUser_id(),bean);
        }
        else {
            employeeHashMap.remove(bean.getUser_id());
        }
        adapter.notifyDataSetChanged();
        getCheckSelection();
    }


    /**
     * Compares counts only: with 5 rows and 5 selected ids the box is checked, and with 4 it is
     * cleared. In add_employee mode the entries from temp count toward the selected size.
     */
    public void getCheckSelection() {
        if (employeeHashMap.size() == employeeList.size()) {
            employeeSelection.setChecked(true);
        } else {
            employeeSelection.setChecked(false);
        }
    }

    public void initView() {
        clockInBtn = (TextView) findViewById(R.id.clockInBtn);
        cancelBtn = (TextView) findViewById(R.id.cancelBtn);
        editClockInTime = (CustomEditText) findViewById(R.id.editClockInTime);
        editDate = (CustomEditText) findViewById(R.id.editDate);
        employeeSelection = findViewById(R.id.employeeSelection);
        recyclerView = (RecyclerView) findViewById(R.id.directory_recycler_view);
        editArea = (LinearLayout) findViewById(R.id.editArea);
        textTitle=(TextView) findViewById(R.id.textTitle);
        cancel=(TextView) findViewById(R.id.cancel);
        titleHeader=(TextView) findViewById(R.id.titleHeader);
        textHint=(TextInputLayoutCustom) findViewById(R.id.textHint);
        dateInpuLayout=(TextInputLayoutCustom) findViewById(R.id.dateInpuLayout);
        // Vertical, non-reversed list. Nested scrolling is off so it scrolls with its parent.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        cancel.setOnClickListener(v -> {finish();});
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                // action stays empty when the extra is absent. The null checks further down still
                // hold for that.
                action = extras.getString("action", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (action != null) {
            // Sets titles and hints per action. start and add_employee leave the date field's hint
            // as it was, and "injury" or an unknown action leaves the layout's default text.
            if (action.equalsIgnoreCase("start")||action.equalsIgnoreCase("add_employee")) {
                textTitle.setText(languageHelper.getStringFromString("Clock-In"));
                titleHeader.setText(languageHelper.getStringFromString("Which Employees do you want to Clock-In?"));
                clockInBtn.setText(languageHelper.getStringFromString("Clock-In"));
                editArea.setVisibility(View.VISIBLE);
                textHint.setHint(languageHelper.getStringFromString("Clock-In Time"));
            } else if (action.equalsIgnoreCase("stop")) {
                textTitle.setText(languageHelper.getStringFromString("Clock-Out"));
                titleHeader.setText(languageHelper.getStringFromString("Which Employees want to go on Stop?"));
                clockInBtn.setText(languageHelper.getStringFromString("Clock-Out"));
                editArea.setVisibility(View.VISIBLE);
                textHint.setHint(languageHelper.getStringFromString("Clock-Out Time"));
                dateInpuLayout.setHint(languageHelper.getStringFromString("Clock-Out Date"));
            } else if (action.equalsIgnoreCase("resume")) {
                textTitle.setText(languageHelper.getStringFromString("Crew Resume"));
                titleHeader.setText(languageHelper.getStringFromString("Which Employees are Resuming Work?"));
                clockInBtn.setText(languageHelper.getStringFromString("Resume"));
                editArea.setVisibility(View.VISIBLE);
                textHint.setHint(languageHelper.getStringFromString("Time"));
                dateInpuLayout.setHint(languageHelper.getStringFromString("Date"));
            } else if (action.equalsIgnoreCase("break")) {
                textTitle.setText(languageHelper.getStringFromString("Crew Break"));
                titleHeader.setText(languageHelper.getStringFromString("Which Employees are Starting a Break?"));
                clockInBtn.setText(languageHelper.getStringFromString("Break"));
                editArea.setVisibility(View.VISIBLE);
                textHint.setHint(languageHelper.getStringFromString("Time"));
                dateInpuLayout.setHint(languageHelper.getStringFromString("Date"));
            } else if (action.equalsIgnoreCase("injury")) {

            }
        }

        // Rebuilds the selection from scratch instead of editing it, which is why employeeHashMap
        // becomes a new map object.
        employeeSelection.setOnClickListener(v -> {
            if (action!=null&&action.equalsIgnoreCase("add_employee")){
                if (employeeSelection.isChecked()) {
                    employeeHashMap = new LinkedHashMap<>();
                    for (int i = 0; i < employeeList.size(); i++) {
                        employeeHashMap.put(employeeList.get(i).getUser_id(), employeeList.get(i));
                    }
                } else {
                    employeeHashMap = new LinkedHashMap<>();
                }
                // The pre-selected employees stay selected even after unchecking. With 4 rows and
                // 2 in temp, unchecking leaves 2 selected, and the box then reads unchecked
                // because 2 is not 4.
                employeeHashMap.putAll(temp);
                // The adapter is null when no selection was handed in, so the refresh is wrapped
                // to absorb that failure.
                try {
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getCheckSelection();

            } else{
                if (employeeSelection.isChecked()) {
                    employeeHashMap = new LinkedHashMap<>();
                    for (int i = 0; i < employeeList.size(); i++) {
                        employeeHashMap.put(employeeList.get(i).getUser_id(), employeeList.get(i));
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
        clockInBtn.setOnClickListener(v -> {
            if (employeeHashMap.size() != 0) {
                // Published before any validation, so an early return below still leaves this
                // selection in the shared field.
                ConstantData.seletedHashMap = employeeHashMap;
                Intent intent = new Intent();
                // Confirmation text for the dialog path. Start and add_employee set it but never
                // show it, because they skip the dialog.
                String message = "";
                if (action.equalsIgnoreCase("start") || action.equalsIgnoreCase("add_employee")) {
                    message = "Crew Time Card will be Started.";
                } else if (action.equalsIgnoreCase("stop")) {
                    message = "Clock-Out Selected Employee?";
                } else if (action.equalsIgnoreCase("resume")) {
                    message = "Resume Selected Employee?";
                } else if (action.equalsIgnoreCase("break")) {
                    message = "Pause Selected Employee?";
                }
                if (action.equalsIgnoreCase("start")||action.equalsIgnoreCase("add_employee")) {
                    // In add_employee mode, a selection no bigger than temp adds nobody new. For
                    // example, 3 pre-selected and 3 selected is rejected. In start mode temp is
                    // empty, so the earlier non-empty check already covers this.
                    if(employeeHashMap.size()== temp.size()) {
                        AlartMsgWithTitle("Please select at least 1 employee");
                        return;
                    }
                    // Date and time text are joined with a space and parsed using the
                    // application's date format.
                    long clockInTimeMillis = ConstantData.getDateTimeToMillis(application.getDateFormat(), editDate.getText().toString().trim() + " " + editClockInTime.getText().toString().trim());
                    // A future clock-in is rejected, and the time field is reset to now for the
                    // user to retry.
                    if ((new Date().getTime() < clockInTimeMillis)) {
                        ContractorApplication.showToast(this, "Clock-In date/time can't be greater than current date/time ", false);
                        String startTime;
                        SimpleDateFormat format;
                        // Uses the same "hh:mm a" shape that the time picker writes, so the field
                        // keeps one format.
                        format = new CustomDateFormat("hh:mm a");
                        startTime = format.format(new Date(System.currentTimeMillis()));
                        editClockInTime.setText(startTime);
                        return;
                    }
                    // The start path reports at once with no confirmation dialog. The extras carry
                    // the raw field text.
                    intent.putExtra("action", action);
                    intent.putExtra("time", editClockInTime.getText().toString());
                    intent.putExtra("date", editDate.getText().toString());
                    EventBus.getDefault().post(new DefaultEvent("CREW_START", intent));
                    setResult(10, intent);
                    finish();
                } else {
                    if (employeeData != null) {
                        long clockInTimeMillis = ConstantData.getDateTimeToMillis(application.getDateFormat(), editDate.getText().toString() + " " + editClockInTime.getText().toString());
                        // The card's own clock-in moment, built from its stored date and time
                        // strings.
                        long clockInMillis = ConstantData.getDateTimeToMillis(application.getDateFormat(), employeeData.getClock_in_date() + " " + employeeData.getClock_in_time());
                        // The chosen time must be at or after the card's clock-in.
                        if (!((clockInTimeMillis >= clockInMillis))) {
                            String msg = "";
                            if (action.equalsIgnoreCase("resume")) {
                                msg = "Resume date/time must be greater than " + employeeData.getClock_in_date() + " " + employeeData.getClock_in_time();
                            } else if (action.equalsIgnoreCase("break")) {
                                msg = "Break date/time must be greater than " + employeeData.getClock_in_date() + " " + employeeData.getClock_in_time();
                            } else if (action.equalsIgnoreCase("stop")) {
                                msg = "Clock-Out date/time must be greater than " + employeeData.getClock_in_date() + " " + employeeData.getClock_in_time();
                            }
                            // Actions other than resume, break and stop produce no text, so no
                            // toast appears, but the tap still returns here.
                            if (!msg.isEmpty()) {
                                ContractorApplication.showToast(this, msg, true);
                            }
                            return;
                        } else {
                            // The time also cannot be in the future.
                            if ((new Date().getTime() < clockInTimeMillis)) {
                                String msg = "";
                                if (action.equalsIgnoreCase("resume")) {
                                    msg = "Resume date/time can't be greater than current date/time";
                                } else if (action.equalsIgnoreCase("break")) {
                                    msg = "Break date/time can't be greater than current date/time";
                                } else if (action.equalsIgnoreCase("stop")) {
                                    msg = "Clock-Out date/time can't be greater than current date/time";
                                }
                                if (!msg.isEmpty()) {
                                    ContractorApplication.showToast(this, msg, true);
                                }
                                return;
                            }
                        }
                    }

                    // The No button closes the screen without calling setResult, so the caller
                    // receives the default cancelled result and no event.
                    AlertDialog.Builder alertCodeBuilder = new AlertDialog.Builder(ActionCrewEmploye.this,R.style.MyAlertDialogStyle);
                    alertCodeBuilder.setTitle("Crew Card");
                    alertCodeBuilder.setMessage(message);
                    alertCodeBuilder.setNegativeButton("No",
                            (dialog, id) -> {
                                finish();
                            });

                    alertCodeBuilder.setPositiveButton("Yes",
                            (dialog, id) -> {
                                // Extras are read when Yes is pressed, so they reflect the fields
                                // as they stand at that moment.
                                intent.putExtra("action", action);
                                intent.putExtra("time", editClockInTime.getText().toString());
                                intent.putExtra("date", editDate.getText().toString());
                                setResult(10, intent);
                                EventBus.getDefault().post(new DefaultEvent("CREW_START", intent));
                                finish();
                            });
                    AlertDialog alert = alertCodeBuilder.create();
                    alert.show();
                }
            } else {
                AlartMsgWithTitle("Please select at least 1 employee");
            }
        });
        editDate.setOnClickListener(v -> {
            // Shows the date picker only when no other picker is open. The picker's callbacks
            // clear the flag.
            if (!isBaseOpen) {
                isBaseOpen = true;
                startDatePickerDialog.show();
            }
        });

        editClockInTime.setOnClickListener(v -> {
            setClockInTime();
        });

        cancelBtn.setOnClickListener(v -> finish());
        // Fills the fields with the current date and time and builds startDatePickerDialog, which
        // the editDate listener above shows on click.
        initTime();
    }

    /**
     * Opens a 12-hour time picker starting at the current time. The chosen time is written as
     * zero-padded "hh:mm AM/PM".
     */
    public void setClockInTime() {
        Calendar cal = CustomCalendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        CustomTimePickerDialog mTimePicker;
        mTimePicker = new CustomTimePickerDialog(ActionCrewEmploye.this, (timePicker, selectedHour, selectedMinute) -> {
            isBaseOpen = false;
            String AM_PM = "PM";
            // Converts 24-hour to 12-hour time: 14:05 becomes 02:05 PM, 0:07 becomes 12:07 AM,
            // 12:30 stays PM, and 9:45 becomes 09:45 AM.
            if (selectedHour > 12) {
                selectedHour -= 12;
            } else if (selectedHour == 0) {
                selectedHour += 12;
                AM_PM = "AM";
            } else if (selectedHour == 12) {
            } else {
                AM_PM = "AM";
            }
            String min = "00";
            if (selectedMinute < 10) {
                min = "0" + selectedMinute;
            } else {
                min = String.valueOf(selectedMinute);
            }
            String hrs = String.valueOf(selectedHour);
            if (selectedHour < 10) {
                hrs = "0" + selectedHour;
            }

            editClockInTime.setText(hrs + ":" + min + " " + AM_PM);
        }, hour, minute, false);
        // Cancel, dismiss and the custom negative button each clear isBaseOpen, so the fields can
        // be tapped again after any way of closing.
        mTimePicker.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        mTimePicker.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // When a picker is already open, this one is built but never shown.
        if (!isBaseOpen) {
            isBaseOpen = true;
            mTimePicker.show();
        }
    }

    /**
     * Fills the time field with the current time, using the same 12-hour conversion as
     * setClockInTime, then the date field with today in the application's date format.
     */
    public void initTime() {
        dateFormatter=new CustomDateFormat(application.getDateFormat());
        Calendar cal = CustomCalendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        String AM_PM = "PM";
        if (hour > 12) {
            hour -= 12;
        } else if (hour == 0) {
            hour += 12;
            AM_PM = "AM";
        } else if (hour == 12) {
        } else {
            AM_PM = "AM";
        }
        String min = "00";
        if (minute < 10) {
            min = "0" + minute;
        } else {
            min = String.valueOf(minute);
        }
        String hrs = String.valueOf(hour);
        if (hour < 10) {
            hrs = "0" + hour;
        }
        editClockInTime.setText(hrs + ":" + min + " " + AM_PM);

        // Only the date part of this calendar matters for the text, since dateFormatter uses the
        // application's date format.
        Calendar newCalendar = CustomCalendar.getInstance();
        newCalendar.set(newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        editDate.setText(dateFormatter.format(newCalendar.getTime()));
        setStartDateTimeField();
    }

    private void setStartDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        // The picker opens on today. A chosen day is formatted with dateFormatter into editDate.
        startDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            editDate.setText(dateFormatter.format(newDate.getTime()));
            isBaseOpen = false;
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        if (employeeData != null) {
            // Stops the user from picking a day before the card's clock-in date. The time of day
            // is still checked later by the button.
            long minDate = ConstantData.getDateToMillis(application.getDateFormat(), employeeData.getClock_in_date());
            startDatePickerDialog.getDatePicker().setMinDate(minDate);
        }

        // Future days cannot be picked, but a future time on today is still possible and is caught
        // by the button's checks.
        startDatePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with result 10 means another screen left its selection in the shared map. It
        // is taken here and the static field is reset.
        if (requestCode == 100 && resultCode == 10) {
            employeeHashMap = ConstantData.seletedHashMap;
            ConstantData.seletedHashMap = new LinkedHashMap<>();
        }
    }
}
