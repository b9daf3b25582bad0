/*
 * Lets the user create one of three kinds of entry (a calendar entry, a sales activity or a to-do)
 * from a single form whose field groups are shown or hidden by a radio group. Pickers for project,
 * contact and assignees are separate activities started with request codes. Their results arrive
 * in onActivityResult, and assignee and contact choices are handed both ways through the static
 * ConstantData.seletedHashMap. Save checks the required fields for the checked mode, and
 * createtask then builds a flat string map and posts it with mAPIService.create_event, closing the
 * screen when the reply's success flag is "1". createtask indexes TaskTypeList and TimeList by
 * spinner position, so setDataSpiner must have filled them first; findViews does this as its last
 * setup step.
 */
package com.torvenor.dialog_activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.StatusDialogAdapter;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.custom_widget.TextInputLayoutCustom;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.model.BillsItemResponce;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.projects.ProjectDialog;
import com.torvenor.utility.ConstantData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * application, loginUserData, mAPIService, isBaseOpen and mainAvtivity are not declared here, so
 * they come from BaseActivity or an ancestor. The same holds for helpers such as checkIsEmpty,
 * hideSoftKeyboardRunnable, showLoading and hasAccessWithEnable.
 */
public class CreateNewTaskActivity extends BaseActivity {
    private TextView cancel;
    private TextView textTitle;
    private TextView SaveBtn;
    private RadioGroup rgSortMethod;
    private CustomLanguageRadioButton rbCalendarEntry;
    private CustomLanguageRadioButton rbSalesActivity;
    private CustomLanguageRadioButton rbTodo;
    private RelativeLayout layoutTaskType;
    private Spinner spinnerTaskType;
    private CustomEditText txtTaskType;
    private CustomEditText editSubject;
    private CustomEditText editArrivalDate;
    private CustomEditText editArrivalTime;
    private RelativeLayout layoutTime;
    private RelativeLayout layoutAssignedTo;
    private RelativeLayout layoutAssignedToSale;
    private Spinner spinnerItemType;
    private CustomEditText txtType;

    private CheckBox cb_show_on_calendar;
    private LinearLayout layoutProject;
    private CustomEditText txtProject;
    private RelativeLayout layoutContact;
    private CustomEditText txtContact;
    private CustomEditText txtAssignedTo;
    private CustomEditText txtAssignedToSale;
    private CustomEditText editNote;
    private SimpleDateFormat dateFormatter;
    private CustomDatePickerDialog startDatePickerDialog;
    /**
     * Set in onCreate to the instance being created and never cleared in this class, so it points
     * at the most recently created screen.
     */
    public static Context finalContax;
    /**
     * The contact chosen for a sales activity. It is static, so it outlives the instance; onCreate
     * resets it only on a fresh launch. The project picker (as customerId), the Save checks and
     * createtask (as directory_id) all read it.
     */
    public static Employee selectedCustomer;
    private CustomEditText editTodoNote;
    LinearLayout ll_calender_sales, ll_todo,ll_todo_date, layoutTodoProject;
    CustomEditText editTaskName, txtTodoProject, txtToDoAssignedTo, txtToDoDate;
    /**
     * The to-do mode keeps its own project apart from the one shared by calendar and sales modes.
     * onCreate seeds both from MainActivity's selected project, and changing one leaves the other
     * alone.
     */
    public ProjectData selectedToDoProject,selectedProject;
    private TextInputLayoutCustom tiTodoProject;
    /**
     * Assignee selections per mode, keyed by user id and kept in insertion order. createtask joins
     * the values' user ids with commas. The calendar and sales maps start with only the logged-in
     * user; the to-do map starts empty.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<String, Employee>();
    LinkedHashMap<String, Employee> employeeHashMapSales = new LinkedHashMap<String, Employee>();
    LinkedHashMap<String, Employee> employeeHashToDoMap = new LinkedHashMap<String, Employee>();
    /**
     * Index 0 is a name-only "Select Task Type" placeholder added by setDataSpiner, so spinner
     * positions map directly onto list indices.
     */
    ArrayList<Types> TaskTypeList = new ArrayList<Types>();
    /**
     * Duration options from ConstantData.getTimeArray. There is no placeholder, so every spinner
     * position is a real duration.
     */
    ArrayList<Types> TimeList = new ArrayList<Types>();
    private CustomDatePickerDialog startTodoDatePickerDialog;
    private LanguageHelper languageHelper;
    private ImageView calender1, calender2,time1;
    /**
     * loginUserData and mAPIService must be set before findViews, because findViews seeds the
     * assignee fields from loginUserData and fills the spinners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_task);
        languageHelper = new LanguageHelper(this,getClass());
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        finalContax = this;
        // selectedCustomer is static, so without this reset a contact picked in an earlier
        // instance would show up in a new form. After recreation (non-null bundle) the old value
        // is kept.
        if (savedInstanceState == null) {
            selectedCustomer = null;
        }
        findViews();
        // MainActivity.finalContex is a static reference to the dashboard. When it holds a
        // selected project, both the calendar/sales and the to-do project fields start with it.
        mainAvtivity = (MainActivity) MainActivity.finalContex;
        if (mainAvtivity != null) {
            if (mainAvtivity.selectedProject != null) {
                selectedProject = mainAvtivity.selectedProject;
                selectedToDoProject = mainAvtivity.selectedProject;
                txtProject.setText(selectedProject.getProject_name());
                txtTodoProject.setText(selectedProject.getProject_name());
            }
        }
    }

    /**
     * Besides finding views, this wires every listener, picks the default mode from module access,
     * seeds today's date and the current time, and fills both spinners. It must therefore run
     * after loginUserData and application are set.
     */
    private void findViews() {
        cancel = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        SaveBtn = findViewById(R.id.SaveBtn);
        rgSortMethod = findViewById(R.id.rgSortMethod);
        rbCalendarEntry = findViewById(R.id.rbCalendarEntry);
        rbSalesActivity = findViewById(R.id.rbSalesActivity);
        rbTodo = findViewById(R.id.rbTodo);
        layoutTaskType = findViewById(R.id.layoutTaskType);
        spinnerTaskType = findViewById(R.id.spinnerTaskType);
        txtTaskType = findViewById(R.id.txtTaskType);
        editSubject = findViewById(R.id.editSubject);
        editArrivalDate = findViewById(R.id.editArrivalDate);
        editArrivalTime = findViewById(R.id.editArrivalTime);
        layoutTime = findViewById(R.id.layoutTime);
        layoutAssignedToSale = findViewById(R.id.layoutAssignedToSale);
        layoutAssignedTo = findViewById(R.id.layoutAssignedTo);
        spinnerItemType = findViewById(R.id.spinnerItemType);
        txtType = findViewById(R.id.txtType);
        layoutProject = findViewById(R.id.layoutProject);
        txtProject = findViewById(R.id.txtProject);
        layoutContact = findViewById(R.id.layoutContact);
        txtContact = findViewById(R.id.txtContact);
        txtAssignedTo = findViewById(R.id.txtAssignedTo);
        txtAssignedToSale = findViewById(R.id.txtAssignedToSale);
        editNote = findViewById(R.id.editNote);
        editTodoNote = findViewById(R.id.editTodoNote);
        setMultiNoteListener(editNote);
        setMultiNoteListener(editTodoNote);
        cb_show_on_calendar = findViewById(R.id.cb_show_on_calendar);
        calender1 = findViewById(R.id.calender1);
        calender2 = findViewById(R.id.calender2);
        time1 = findViewById(R.id.time1);
        // The icons reuse the fields' own click handlers through performClick, so each picker is
        // opened from one place only.
        calender1.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            editArrivalDate.performClick();
        });
        // The chain runs calender2 to txtToDoDate to ll_todo_date, and only the last one shows the
        // to-do date picker.
        calender2.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            txtToDoDate.performClick();
        });
        time1.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            editArrivalTime.performClick();
        });
        cb_show_on_calendar.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
        });

        ll_todo = findViewById(R.id.ll_todo);
        ll_calender_sales = findViewById(R.id.ll_calender_sales);
        layoutTodoProject = findViewById(R.id.layoutTodoProject);
        ll_todo_date = findViewById(R.id.ll_todo_date);
        editTaskName = findViewById(R.id.editTaskName);
        txtTodoProject = findViewById(R.id.txtTodoProject);
        txtToDoAssignedTo = findViewById(R.id.txtToDoAssignedTo);
        txtToDoDate = findViewById(R.id.txtToDoDate);
        tiTodoProject = findViewById(R.id.tiTodoProject);
        // The formatter uses the application's date format. It must exist before the default dates
        // are written below, and both date picker callbacks use it when a date is chosen.
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        setStartDateTimeField();
        setToDoStartDateTimeField();
        editArrivalDate.setOnClickListener(view -> {
                hideSoftKeyboardRunnable(this);
                startDatePickerDialog.show();
        });
        ll_todo_date.setOnClickListener(view -> {
                hideSoftKeyboardRunnable(this);
                startTodoDatePickerDialog.show();
        });
        txtToDoDate.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            ll_todo_date.performClick();

        });
        editArrivalTime.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            setDepartureTime();

        });
        setAssignToCurrentUser();
        setAssignToCurrentUser();
        // Calendar and sales assignees default to the logged-in user. The to-do assignee field
        // stays empty until the user picks someone.
        setAssignToSaleCurrentUser();
        // The listener is registered before the default selection below, so the setChecked calls
        // fire it and apply the visibility for the starting mode.
        rgSortMethod.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbCalendarEntry) {
                    hideSoftKeyboardRunnable(this);
                    layoutTaskType.setVisibility(View.GONE);
                    layoutAssignedToSale.setVisibility(View.GONE);
                    layoutContact.setVisibility(View.GONE);
                    layoutAssignedTo.setVisibility(View.VISIBLE);
                    layoutProject.setVisibility(View.VISIBLE);
                    layoutTime.setVisibility(View.VISIBLE);
                    ll_calender_sales.setVisibility(View.VISIBLE);
                    ll_todo.setVisibility(View.GONE);
                    cb_show_on_calendar.setVisibility(View.GONE);
            } else if (checkedId == R.id.rbSalesActivity) {
                    hideSoftKeyboardRunnable(this);
                    layoutTaskType.setVisibility(View.VISIBLE);
                    layoutContact.setVisibility(View.VISIBLE);
                    layoutAssignedToSale.setVisibility(View.VISIBLE);
                    layoutProject.setVisibility(View.VISIBLE);
                    layoutAssignedTo.setVisibility(View.GONE);
                    layoutTime.setVisibility(View.GONE);
                    ll_calender_sales.setVisibility(View.VISIBLE);
                    cb_show_on_calendar.setVisibility(View.VISIBLE);
                    ll_todo.setVisibility(View.GONE);
            } else if (checkedId == R.id.rbTodo) {
                    hideSoftKeyboardRunnable(this);
                    ll_calender_sales.setVisibility(View.GONE);
                    cb_show_on_calendar.setVisibility(View.GONE);
                    ll_todo.setVisibility(View.VISIBLE);
            }
        });
        if (hasAccessWithEnable("corporate_calendar")) {
            rbCalendarEntry.setChecked(true);
        } else {
            if (hasAccessWithEnable("leads")) {
                rbSalesActivity.setChecked(true);
            } else {
                if (hasAccessWithEnable("todos")) {
                    rbTodo.setChecked(true);
                }
            }
        }
        // A mode without access has its button removed, so the user cannot switch into it.
        if (!hasAccessWithEnable("corporate_calendar")) {
            rbCalendarEntry.setVisibility(View.GONE);
        }
        if (!hasAccessWithEnable("leads")) {
            rbSalesActivity.setVisibility(View.GONE);
        }
        if (!hasAccessWithEnable("todos")) {
            rbTodo.setVisibility(View.GONE);
        }
        // While isBaseOpen is true, a further tap is ignored, which stops a double tap from
        // opening two project pickers.
        txtProject.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                Intent inProject = new Intent(this, ProjectDialog.class);
                inProject.putExtra("isSite", false);
                inProject.putExtra("screen", "createtask");
                inProject.putExtra("CompletedProjectVisible", projectsModules.getCorporate_calendar());
                // putExtra replaces values by key, so sales mode overrides the "screen" extra set
                // above with "createtask2". It also passes the chosen contact's user id when one
                // exists.
                if (rbSalesActivity.isChecked()) {
                    inProject.putExtra("screen", "createtask2");
                    if (selectedCustomer != null) {
                        inProject.putExtra("customerId", selectedCustomer.getUser_id());
                    }
                }
                // The result comes back as request 200 in onActivityResult.
                startActivityForResult(inProject, 200);
            }
        });
        // The current selection is passed to the picker through the static map, and the picker's
        // answer returns through the same map under request 100. A project with a non-empty id is
        // also passed along.
        txtAssignedTo.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            ConstantData.seletedHashMap = employeeHashMap;
            Intent in = new Intent(this, SelectDirectory.class);
            in.putExtra("isEdit", true);
            in.putExtra("selectedSpiner", "emp_crew");
            if (selectedProject != null &&  !checkIdIsEmpty(selectedProject.getId())) {
                in.putExtra("isProjectVisible", true);
                in.putExtra("project_id", selectedProject.getId());
            } else {
                in.putExtra("isProjectVisible", false);
                in.putExtra("project_id", "");
            }
            startActivityForResult(in, 100);

        });
        // Sales assignee picking is single-selection, with no project filter, and returns under
        // request 102.
        txtAssignedToSale.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            ConstantData.seletedHashMap = employeeHashMapSales;
            Intent in = new Intent(this, SelectDirectory.class);
            in.putExtra("isEdit", true);
            in.putExtra("selectedSpiner", "emp_crew");
            in.putExtra("singelSelection",true);
            startActivityForResult(in, 102);
        });
        // The picker is seeded with a map holding only the current contact, or an empty map when
        // there is none. The result returns under request 10.
        txtContact.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            LinkedHashMap<String, Employee> employeeLinkedHashMap = new LinkedHashMap<>();
            try {
                if(selectedCustomer!=null) {
                    employeeLinkedHashMap.put(selectedCustomer.getUser_id(), selectedCustomer);
                }

                ConstantData.seletedHashMap = employeeLinkedHashMap;
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent in = new Intent(this, SelectDirectory.class);
            in.putExtra("selectedSpiner", "estimentsLead+Cust");
            in.putExtra("isEdit", true);
            if (selectedProject != null &&  !checkIdIsEmpty(selectedProject.getId())) {
                in.putExtra("isProjectVisible", true);
                in.putExtra("project_id", selectedProject.getId());
            } else {
                in.putExtra("isProjectVisible", false);
                in.putExtra("project_id", "");
            }
            startActivityForResult(in, 10);
        });
        // Unlike the calendar/sales project field, this launch has no isBaseOpen guard. The result
        // returns under request 201.
        txtTodoProject.setOnClickListener(view -> {
                hideSoftKeyboardRunnable(this);
                Intent inProject = new Intent(this, ProjectDialog.class);
                inProject.putExtra("isSite", false);
                inProject.putExtra("screen", "todo");
                inProject.putExtra("CompletedProjectVisible", projectsModules.getTodos());
                startActivityForResult(inProject, 201);
        });
        // The to-do assignee list uses the "all_without_lead" directory source and is filtered by
        // the to-do project when one is set. The result returns under request 101.
        txtToDoAssignedTo.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            ConstantData.seletedHashMap = employeeHashToDoMap;
            Intent in = new Intent(this, SelectDirectory.class);
            in.putExtra("isEdit", true);
            in.putExtra("selectedSpiner", "all_without_lead");
            if (selectedToDoProject != null &&  !checkIdIsEmpty(selectedToDoProject.getId())) {
                in.putExtra("isProjectVisible", true);
                in.putExtra("project_id", selectedToDoProject.getId());
            } else {
                in.putExtra("isProjectVisible", false);
                in.putExtra("project_id", "");
            }
            startActivityForResult(in, 101);

        });
        Calendar newCalendar = Calendar.getInstance();
        newCalendar.set(newCalendar.get(Calendar.YEAR),
                newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));
        // Both date fields start at today's date, in the company's date format.
        editArrivalDate.setText(dateFormatter.format(newCalendar.getTime()));
        txtToDoDate.setText(dateFormatter.format(newCalendar.getTime()));
        cancel.setOnClickListener(v -> {
            finish();
        });
        // txtTaskType only displays the choice; the hidden spinner does the picking, and its
        // listener writes the chosen name back.
        txtTaskType.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            spinnerTaskType.performClick();
        });
        spinnerTaskType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 is the placeholder, so the field is cleared rather than showing
                // "Select Task Type".
                if (i != 0) {
                    txtTaskType.setText("" + TaskTypeList.get(i).getName());
                } else {
                    txtTaskType.setText("");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The duration text field, its arrow icon and its label all open the same spinner.
        txtType.setOnClickListener(this::openDurationSpinner);
        // findViewById returns null for an id missing from the inflated layout, and the resulting
        // NullPointerException is caught here, so the screen still opens without those two
        // shortcuts.
        try{
            findViewById(R.id.imageView5).setOnClickListener(this::openDurationSpinner);
            findViewById(R.id.tv_duration).setOnClickListener(this::openDurationSpinner);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Each mode shows the generic message only when all of its required fields are missing.
        // Otherwise it names the first missing field and sends nothing until that field is filled.
        SaveBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            if (rbCalendarEntry.isChecked()) {
                // For example, with a subject entered but no assignee, the combined test fails and
                // the user sees "Please Select Assigned To".
                if (checkIsEmpty(editSubject) && checkIsEmpty(txtAssignedTo)) {
                    ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
                } else {
                    if (editSubject.getText().toString().trim().equalsIgnoreCase("")) {
                        ContractorApplication.showToast(this, "Please Enter Subject", false);
                    } else if (txtAssignedTo.getText().toString().trim().equalsIgnoreCase("")) {
                        ContractorApplication.showToast(this, "Please Select Assigned To", false);
                    } else {
                        createtask();
                    }
                }
            } else if (rbSalesActivity.isChecked()) {
                // With subject "Call" and no contact chosen, the combined test is false, the
                // subject check passes, and "Please Select Contact" is shown.
                if (editSubject.getText().toString().equalsIgnoreCase("") && selectedCustomer == null && checkIsEmpty(txtAssignedToSale)) {
                    ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
                } else {
                    if (editSubject.getText().toString().trim().equalsIgnoreCase("")) {
                        ContractorApplication.showToast(this, "Please Enter Subject", false);
                    } else if (selectedCustomer == null) {
                        ContractorApplication.showToast(this, "Please Select Contact", false);
                    } else if (txtAssignedToSale.getText().toString().trim().equalsIgnoreCase("")) {
                        ContractorApplication.showToast(this, "Please Select Assigned To", false);
                    } else {
                        createtask();
                    }
                }
            } else if (rbTodo.isChecked()) {
                // A to-do needs a task name and a project; assignees and notes are optional.
                if (checkIsEmpty(editTaskName) && selectedToDoProject==null) {
                    ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
                } else {
                    if (checkIsEmpty(editTaskName)) {
                        ContractorApplication.showToast(this, "Please Enter Task Name", false);
                    } else if (selectedToDoProject == null) {
                        ContractorApplication.showToast(this, "Please Select Project", false);
                    } else {
                        createtask();
                    }
                }
            }
        });
        // There is no placeholder here, so every position, including 0, writes its duration name
        // into txtType.
        spinnerItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                txtType.setText("" + TimeList.get(i).getName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Prefill the time field with the current time in 12-hour format
        Calendar now = Calendar.getInstance();
        int hours = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        String visibleTime = "AM";
        // For example, 13:05 gives "1:05 PM", 00:30 gives "12:30 AM" and 12:00 gives "12:00 PM".
        // Hours 1 to 11 stay as they are with "AM".
        if (hours > 12) {
            hours -= 12;
            visibleTime = "PM";
        } else if (hours == 0) {
            hours += 12;
        } else if (hours == 12) {
            visibleTime = "PM";
        } else {
            visibleTime = "AM";
        }
        // Minutes are padded to two digits (7 becomes "07"), while hours are left unpadded.
        String aTime = String.valueOf(minute);
        if (minute < 10)
            aTime = "0" + aTime;
        String timeVal = hours + ":"
                + aTime + " "
                + visibleTime;
        editArrivalTime.setText(timeVal);
        // This runs after the spinner listeners are attached, and before any Save can read
        // TimeList or TaskTypeList by position.
        setDataSpiner();
        clearFocus(this);
    }

    /**
     * It is public and takes a View so it can serve directly as a method-reference click listener.
     */
    public void openDurationSpinner(View v){
        hideSoftKeyboardRunnable(this);
        spinnerItemType.performClick();
    }

    /**
     * Replaces any earlier selection with a one-entry map for the logged-in user, keyed by user
     * id. The field shows "First Last".
     */
    private void setAssignToCurrentUser() {

        employeeHashMap = new LinkedHashMap<String, Employee>();
        Employee employee = new Employee();
        employee.setDisplay_name(loginUserData.getFirst_name() + " " + loginUserData.getLast_name());
        employee.setUser_id(loginUserData.getUser_id());
        employeeHashMap.put(loginUserData.getUser_id(), employee);
        txtAssignedTo.setText(loginUserData.getFirst_name() + " " + loginUserData.getLast_name());
    }

    /**
     * Does the same for the sales assignee map and field, which are kept apart from the calendar
     * ones.
     */
    private void setAssignToSaleCurrentUser() {

        employeeHashMapSales = new LinkedHashMap<String, Employee>();
        Employee employee = new Employee();
        employee.setDisplay_name(loginUserData.getFirst_name() + " " + loginUserData.getLast_name());
        employee.setUser_id(loginUserData.getUser_id());
        employeeHashMapSales.put(loginUserData.getUser_id(), employee);
        txtAssignedToSale.setText(loginUserData.getFirst_name() + " " + loginUserData.getLast_name());
    }

    /**
     * Fills title, date, time and notes from the calendar/sales fields first. The to-do branch
     * then overwrites those keys, because HashMap.put replaces existing entries.
     */
    public void createtask() {
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "add_lead_activity");
        map.put("title", editSubject.getText().toString().trim());
        // The displayed date, in the company format, is converted by
        // ConstantData.convvertDateTommddyyyy before sending.
        map.put("date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), editArrivalDate.getText().toString().trim()));
        map.put("time", editArrivalTime.getText().toString().trim());
        map.put("notes", editNote.getText().toString().trim());
        // The duration is looked up by the spinner position in TimeList, which must already be
        // filled. It is read in every mode but only sent for calendar and sales entries.
        int position = spinnerItemType.getSelectedItemPosition();
        String duration = TimeList.get(position).getType_id();
        String item_type = "";
        String type = "";
        String project_id = "";
        String assigned_to = "";
        String directory_id = "";
        String status = "";
        String company_id = loginUserData.getCompany_id();
        String user_id = loginUserData.getUser_id();
        String show_on_calendar = "";

        if (rbCalendarEntry.isChecked()) {
            item_type = "calendar";
            if (selectedProject != null) {
                project_id = selectedProject.getId();
            }
            // The ids are joined in insertion order; for example, entries for users 5 and 9 give
            // assigned_to "5,9".
            for (String key : employeeHashMap.keySet()) {

                Employee em1 = employeeHashMap.get(key);
                if (assigned_to.equalsIgnoreCase("")) {
                    assigned_to = em1.getUser_id();
                } else {
                    assigned_to = assigned_to + "," + em1.getUser_id();
                }


            }
            map.put("duration", duration);
        } else if (rbSalesActivity.isChecked()) {

            item_type = "sales_activity";
            map.put("duration", duration);
            if (selectedProject != null) {
                project_id = selectedProject.getId();
            }
            for (String key : employeeHashMapSales.keySet()) {
                Employee em1 = employeeHashMapSales.get(key);
                if (assigned_to.equalsIgnoreCase("")) {
                    assigned_to = em1.getUser_id();
                } else {
                    assigned_to = assigned_to + "," + em1.getUser_id();
                }
            }

            // Only sales activities send a contact as directory_id; the other modes send an empty
            // string.
            if (selectedCustomer != null) {
                directory_id = selectedCustomer.getUser_id();
            }

            // show_on_calendar is sent only for sales activities, as "1" or "0" from the checkbox.
            if (cb_show_on_calendar.isChecked()) {
                show_on_calendar = "1";
            } else {
                show_on_calendar = "0";
            }
            map.put("show_on_calendar", show_on_calendar);


        } else {

            // This branch runs when neither calendar nor sales is checked. It sends the task name
            // as title, the to-do date, a blank time and the to-do notes.
            item_type = "todo";
            map.put("title", editTaskName.getText().toString().trim());
            map.put("date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), txtToDoDate.getText().toString().trim()));

            map.put("time", "");
            map.put("notes", editTodoNote.getText().toString().trim());
            if (selectedToDoProject != null) {
                project_id = selectedToDoProject.getId();
            }
            for (String key : employeeHashToDoMap.keySet()) {
                Employee em1 = employeeHashToDoMap.get(key);
                // Null values are skipped here, so a null entry adds no id and no stray comma.
                if (em1 != null) {
                    if (assigned_to.equalsIgnoreCase("")) {
                        assigned_to = em1.getUser_id();
                    } else {
                        assigned_to = assigned_to + "," + em1.getUser_id();
                    }

                }

            }


        }

        // The task type is read in every mode. At position 0 the placeholder has only a name set,
        // so its type id is whatever Types returns for an unset field.
        int position2 = spinnerTaskType.getSelectedItemPosition();

        type = TaskTypeList.get(position2).getType_id();
        status = "216";

        // The loader is shown before the request, and both callbacks hide it.
        showLoading();
            map.put("item_type", item_type);
            map.put("type", type);
            map.put("project_id", project_id);
            map.put("assigned_to", assigned_to);
            map.put("directory_id", directory_id);
            map.put("status", status);
            map.put("company_id", company_id);
            map.put("user_id", user_id);

            // Retrofit queues the call off the main thread and runs these callbacks on the main
            // thread on Android. A reply with success "1" shows the message and closes the screen.
            // Any other flag shows the server's message and keeps the form, so the user can
            // correct it and save again.
            mAPIService.create_event(map).enqueue(new Callback<BillsItemResponce>() {
                @Override
                public void onResponse(Call<BillsItemResponce> call, final Response<BillsItemResponce> response) {
                    hideLoading();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                ContractorApplication.showToast(CreateNewTaskActivity.this, response.body().getMessage(), true);
                                CreateNewTaskActivity.this.finish();

                            } else {

                                ContractorApplication.showToast(CreateNewTaskActivity.this, response.body().getMessage(), true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<BillsItemResponce> call, Throwable t) {
                    hideLoading();
                    // Network and conversion failures go to ConstantData.ErrorMessage. The form
                    // stays open with its input intact.
                    ConstantData.ErrorMessage(CreateNewTaskActivity.this, t);
                }
            });




    }

    /**
     * Adds the placeholder and then, in list order, every user data type whose getType matches
     * "lead_activity_type" ignoring case. TimeList is cleared before refilling, but TaskTypeList
     * is not, so this relies on being called once per instance, as findViews does.
     */
    public void setDataSpiner() {
        loginUserData = application.getLoginUser();
        ArrayList<Types> databaseHashMap_list;
        databaseHashMap_list = application.getUserData().getTypes();
        Types type = new Types();
        type.setName("Select Task Type");
        TaskTypeList.add(type);
        TimeList.clear();
        TimeList.addAll(ConstantData.getTimeArray());
        for (int mapKey  =0; mapKey < databaseHashMap_list.size(); mapKey++) {
        Types tp = databaseHashMap_list.get(mapKey);
            if (tp.getType().equalsIgnoreCase("lead_activity_type")) {
                TaskTypeList.add(tp);
            }
        }
        StatusDialogAdapter dataAdapter = new StatusDialogAdapter( this, TaskTypeList);
        spinnerTaskType.setAdapter(dataAdapter);
        // Both spinners use StatusDialogAdapter, and their positions match the indices of the
        // lists passed here.
        StatusDialogAdapter timeDialogAdapter = new StatusDialogAdapter( this,TimeList);
        spinnerItemType.setAdapter(timeDialogAdapter);

    }

    /**
     * Up to two names are shown comma-separated, and more are shown as a count; for example, three
     * picks give "3 Selected". An empty map clears the field.
     */
    public void employeeSelected() {
        if (employeeHashMap.size() != 0) {
            if (employeeHashMap.size() <= 2) {
                String selected = "";
                for (String key : employeeHashMap.keySet()) {
                    Employee em1 = employeeHashMap.get(key);
                    if (em1 != null) {
                        if (selected.equalsIgnoreCase("")) {
                            selected = em1.getDisplay_name();
                        } else {
                            selected = selected + ", " + em1.getDisplay_name();
                        }

                    }

                }
                txtAssignedTo.setText(selected);
            } else {
                txtAssignedTo.setText(employeeHashMap.size() + " Selected");
            }
        } else {
            txtAssignedTo.setText("");
        }
    }

    /**
     * Uses the same display rule as employeeSelected, applied to the sales assignee map and field.
     */
    public void saleEmployeeSelected() {
        if (employeeHashMapSales.size() != 0) {
            if (employeeHashMapSales.size() <= 2) {
                String selected = "";
                for (String key : employeeHashMapSales.keySet()) {
                    Employee em1 = employeeHashMapSales.get(key);
                    if (em1 != null) {
                        if (selected.equalsIgnoreCase("")) {
                            selected = em1.getDisplay_name();
                        } else {
                            selected = selected + ", " + em1.getDisplay_name();
                        }

                    }

                }
                txtAssignedToSale.setText(selected);
            } else {
                txtAssignedToSale.setText(employeeHashMapSales.size() + " Selected");
            }
        } else {
            txtAssignedToSale.setText("");
        }
    }

    /**
     * Uses the same display rule, applied to the to-do assignee map and field.
     */
    public void todoEmployeeSelected() {
        if (employeeHashToDoMap.size() != 0) {
            if (employeeHashToDoMap.size() <= 2) {
                String selected = "";
                for (String key : employeeHashToDoMap.keySet()) {
                    Employee em1 = employeeHashToDoMap.get(key);
                    if (em1 != null) {
                        if (selected.equalsIgnoreCase("")) {
                            selected = em1.getDisplay_name();
                        } else {
                            selected = selected + ", " + em1.getDisplay_name();
                        }

                    }

                }
                txtToDoAssignedTo.setText(selected);
            } else {
                txtToDoAssignedTo.setText(employeeHashToDoMap.size() + " Selected");
            }
        } else {
            txtToDoAssignedTo.setText("");
        }
    }

    /**
     * Result code 10 is treated as a successful pick for every request, and any other code leaves
     * the form unchanged. For requests 200 and 201, data is read without a null check once that
     * code is seen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 200:
                if (resultCode == 10) {
                    // The name is captured before the update so that a real change can be detected
                    // afterwards.
                    String oldProjectName = txtProject.getText().toString();
                    if (data.hasExtra("data")) {
                        selectedProject = (ProjectData) data.getSerializableExtra("data");
                        if (selectedProject != null) {
                            // Choosing the "Unassigned" entry (any case) clears the project
                            // instead of showing that name.
                            if (!selectedProject.getProject_name().equalsIgnoreCase("Unassigned")) {
                                txtProject.setText(selectedProject.getProject_name());
                            } else {
                                txtProject.setText("");
                                selectedProject = null;
                            }
                        }
                    }

                    // Outside sales mode, a project change clears the contact. The test compares
                    // displayed names, so a different project with the same name keeps the
                    // contact.
                    if (!txtProject.getText().toString().equals(oldProjectName)) {
                        if (!rbSalesActivity.isChecked()) {
                            txtContact.setText("");
                            selectedCustomer = null;
                        }
                    }

                }
                break;
            case 201:
                if (resultCode == 10) {
                    if (data.hasExtra("data")) {
                        selectedToDoProject = (ProjectData) data.getSerializableExtra("data");

                        if (selectedToDoProject != null) {
                            if (!selectedToDoProject.getProject_name().equalsIgnoreCase("unassigned")) {
                                txtTodoProject.setText(selectedToDoProject.getProject_name());
                                // The field hint follows the record type: "Project" for projects
                                // and "Opportunity" otherwise, translated through languageHelper.
                                if(selectedToDoProject.getPrj_record_type().equals("project")){
                                    tiTodoProject.setHint(languageHelper.getStringFromString("Project"));
                                }else{
                                    tiTodoProject.setHint(languageHelper.getStringFromString("Opportunity"));
                                }
                            } else {
                                tiTodoProject.setHint(languageHelper.getStringFromString("Project"));
                                txtTodoProject.setText("");
                                selectedToDoProject = null;
                            }
                        }
                    }

                }
                break;

            case 100:
                if (resultCode == 10) {
                    // The picker leaves its answer in the static map. It is taken over here and
                    // the static is replaced with a fresh map, so the next picker does not edit
                    // this selection in place.
                    employeeHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    employeeSelected();

                }
                break;
            case 101:
                if (resultCode == 10) {
                    employeeHashToDoMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    todoEmployeeSelected();
                }
                break;
            case 102:
                if (resultCode == 10) {
                    employeeHashMapSales = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    saleEmployeeSelected();
                }
                break;
            // If the returned map holds several entries, the last one becomes the contact, and an
            // empty map clears it. The static is set to null afterwards. If it is already null
            // when this runs, the NullPointerException is caught and the contact is left
            // unchanged.
            case 10:
                if (resultCode == 10) {
                    try {
                        String oldContactName = txtContact.getText().toString();
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedCustomer = ConstantData.seletedHashMap.get(key);
                            }
                        } else {
                            selectedCustomer = null;
                        }

                        ConstantData.seletedHashMap = null;
                        if (selectedCustomer != null) {
                            txtContact.setText(selectedCustomer.getDisplay_name());
                        } else {
                            txtContact.setText("");
                        }
                        // This mirrors request 200: a change of contact clears the calendar/sales
                        // project, so the form does not pair a contact with a project picked for
                        // another contact.
                        if (!txtContact.getText().toString().equals(oldContactName)) {
                            selectedProject = null;
                            txtProject.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                break;
        }
        // The base class still receives every result after this switch has run.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The picker opens at the time already in the field, parsed by ConstantData.getTimeToDate, or
     * at the current time if the field is empty. The chosen time is written back in the same
     * 12-hour format that onCreate uses.
     */
    public void setDepartureTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        if (!checkIsEmpty(editArrivalTime)) {
            mcurrentTime.setTime(ConstantData.getTimeToDate(getText(editArrivalTime)));
        }
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> {
            isBaseOpen = false;
            String visibleTime = "";
            // For example, picking 18:45 writes "6:45 PM" and picking 0:05 writes "12:05 AM".
            if (selectedHour > 12) {
                selectedHour = selectedHour - 12;
                visibleTime = "PM";
            } else if (selectedHour == 0) {
                selectedHour = selectedHour + 12;
                visibleTime = "AM";
            } else if (selectedHour == 12) {
                visibleTime = "PM";
            } else {
                visibleTime = "AM";
            }
            String aTime = String.valueOf(selectedMinute);
            if (selectedMinute < 10)
                aTime = "0" + aTime;
            String timeVal = selectedHour + ":"
                    + aTime + " "
                    + visibleTime;
            editArrivalTime.setText(timeVal);


        }, hour, minute, false);

        // Cancel, dismiss and the negative button all reset isBaseOpen, so any way of closing the
        // dialog lets it open again.
        mTimePicker.setOnCancelListener(dialogInterface -> {
            isBaseOpen = false;
        });
        mTimePicker.setOnDismissListener(dialogInterface -> {
            isBaseOpen = false;
        });
        mTimePicker.setTitle("Select Time");
        // Replaces the default negative button with the app's own cancel label. The button cancels
        // the dialog and clears the open flag.
        mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });


        // If another picker is marked open, this dialog is built but not shown.
        if (!isBaseOpen) {
            isBaseOpen = true;
            mTimePicker.show();
        }

    }

    /**
     * The picker always opens at today's date, not at the date currently in the field. DatePicker
     * and Calendar both count months from zero, so monthOfYear is passed through unchanged.
     */
    private void setStartDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        startDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            editArrivalDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Works like setStartDateTimeField, but writes the chosen date into the to-do date field.
     */
    private void setToDoStartDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        startTodoDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            txtToDoDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Hides the soft keyboard whenever the screen loses the foreground, including when a picker
     * activity is launched.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }


}
