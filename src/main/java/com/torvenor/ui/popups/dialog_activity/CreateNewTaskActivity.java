/*
 * Builds one form that creates one of three item kinds (a calendar entry, a sales activity or a
 * to-do) and sends it with a single create_event request. A radio group picks the mode and
 * switches which field groups are visible. Each mode keeps its own project, assignee map, date and
 * time fields, while subject, notes, duration and task type are shared by the calendar and sales
 * modes. Project, assignee and contact pickers are separate activities started for a result.
 * Selections travel through the static ConstantData.seletedHashMap, which is filled before each
 * picker starts and read back in onActivityResult. findViews wires every listener and fills the
 * defaults, and createtask reads whichever mode is checked to build the request.
 */
package com.torvenor.ui.popups.dialog_activity;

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

import androidx.appcompat.widget.AppCompatImageView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.BillsItemResponce;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ToDoData;
import com.torvenor.model.Types;
import com.torvenor.obj.UserDataManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.projects.ProjectDialog;
import com.torvenor.ui.activity.todos.TodoPreviewActivity;
import com.torvenor.ui.adapter.StatusDialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTimePickerDialog;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.TextInputLayoutCustom;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateNewTaskActivity extends BaseActivity {

    /**
     * Static reference to the live instance so other screens can reach it. onDestroy clears it
     * only while it still points at this instance, so an instance being destroyed never wipes out
     * a newer one.
     */
    public static Context finalContax;
    private TextView cancel;
    private RadioGroup rgSortMethod;
    private RelativeLayout layoutTaskType, layoutTime, layoutContact, layoutAssignedTo, layoutAssignedToSale;
    /**
     * Projects chosen for the calendar mode and for the sales mode. Each mode keeps its own so a
     * pick in one mode never leaks into another mode's request. onCreate seeds both, plus
     * selectedToDoProject, from the dashboard's current project.
     */
    public ProjectData selectedProject, selectedProjectSale;
    private CustomEditText editArrivalTime, editTodoNote;
    private ImageView calender1, calender1Sale, calender2, time1,time1Sale;
    private CustomEditText editArrivalDate, txtTaskType, txtType, editArrivalDateSale, editArrivalTimeSale;
    private CustomEditText txtAssignedTo, txtAssignedToSale, txtContact, editNote, editSubject, txtProject, txtProjectSale;
    private Spinner spinnerItemType, spinnerTaskType;
    private CustomDatePickerDialog startDatePickerDialog;
    private CustomDatePickerDialog startDatePickerDialogSale;
    private SimpleDateFormat dateFormatter;
    private TextView SaveBtn;
    private LanguageTextView btnsaveandopen;
    private AppCompatImageView ivEye,ivSaleEye;
    /**
     * Contact for a sales activity. Its user id becomes directory_id in the request, and it is
     * passed as customerId to the sales project picker. It is null until a contact is picked, and
     * the sales Save path refuses to submit while it is null.
     */
    public Employee selectedCustomer = null;
    /**
     * Assignees per mode, keyed by user id. LinkedHashMap keeps the order in which entries were
     * put, so the comma-joined assigned_to value and the joined display names follow that order.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    LinkedHashMap<String, Employee> employeeHashMapSales = new LinkedHashMap<>();
    LinkedHashMap<String, Employee> employeeHashToDoMap = new LinkedHashMap<>();
    /**
     * Backing lists for the task type and duration spinners. Spinner positions index straight into
     * these lists in the item listeners and in createtask, so their order must match the adapters
     * built from them in setDataSpiner.
     */
    ArrayList<Types> TaskTypeList = new ArrayList<>();
    ArrayList<Types> TimeList = new ArrayList<>();
    LinearLayout layoutTodoProject;
    LinearLayout ll_todo, ll_todo_date, ll_calender_sales, llCalendar, llSale;;
    CustomEditText txtToDoAssignedTo, editTaskName, txtToDoDate, txtTodoProject,editTimeTodo;
    /**
     * Project for the to-do mode. It is kept apart from the other two, and the to-do project
     * picker's result (request 201) also switches the field hint between Project and Opportunity.
     */
    public ProjectData selectedToDoProject;
    private TextView textTitle;
    private CustomLanguageRadioButton rbCalendarEntry, rbSalesActivity, rbTodo;
    private CheckBox cb_show_on_calendar;
    private CustomDatePickerDialog startTodoDatePickerDialog;
    private TextInputLayoutCustom tiTodoProject;
    private LanguageHelper languageHelper;
    private TextInputLayoutCustom tv_subject ,tv_note;
    private AppCompatImageView ivTodoEye;
    private ImageView timeTodo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_task);
        languageHelper = new LanguageHelper(this, getClass());
        mAPIService = ConstantData.getAPIService(this);
        finalContax = this;
        findViews();
        // The dashboard activity is read through its static field. When it has a selected project,
        // that project is preselected in all three modes and its name shown in each project field,
        // so the user need not pick it again.
        mainAvtivity = (MainActivity) MainActivity.finalContex;
        if (mainAvtivity != null) {
            if (mainAvtivity.selectedProject != null) {
                selectedProject = mainAvtivity.selectedProject;
                selectedProjectSale = mainAvtivity.selectedProject;
                selectedToDoProject = mainAvtivity.selectedProject;
                txtProject.setText(selectedProject.getProject_name());
                txtProjectSale.setText(selectedProject.getProject_name());
                txtTodoProject.setText(selectedProject.getProject_name());
            }
        }
    }

    /**
     * Looks up every view, then wires all listeners, builds the three date pickers, seeds each
     * mode's assignee with the logged-in user, applies the permission-driven initial mode,
     * prefills today's date and the current time, and loads the spinners. The order matters:
     * dateFormatter must exist before the pickers and the date defaults use it. The mode listener
     * must also be registered before any radio button is checked, so that the initial layout gets
     * applied.
     */
    private void findViews() {

        cancel = findViewById(R.id.cancel);
        ivEye = findViewById(R.id.iv_eye);
        ivSaleEye = findViewById(R.id.iv_sale_eye);
        ivTodoEye = findViewById(R.id.iv_todo_eye);
        textTitle = findViewById(R.id.textTitle);
        SaveBtn = findViewById(R.id.SaveBtn);
        btnsaveandopen = findViewById(R.id.btnsaveandopen);
        rgSortMethod = findViewById(R.id.rgSortMethod);
        rbCalendarEntry = findViewById(R.id.rbCalendarEntry);
        rbSalesActivity = findViewById(R.id.rbSalesActivity);
        rbTodo = findViewById(R.id.rbTodo);

        layoutTaskType = findViewById(R.id.layoutTaskType);
        spinnerTaskType = findViewById(R.id.spinnerTaskType);
        txtTaskType = findViewById(R.id.txtTaskType);
        tv_note = findViewById(R.id.tv_note);
        tv_subject = findViewById(R.id.tv_subject);
        editSubject = findViewById(R.id.editSubject);
        editArrivalDate = findViewById(R.id.editArrivalDate);
        editArrivalDateSale = findViewById(R.id.editArrivalDateSale);
        editArrivalTime = findViewById(R.id.editArrivalTime);
        editArrivalTimeSale = findViewById(R.id.editArrivalTimeSale);
        editTimeTodo = findViewById(R.id.editTimeTodo);
        timeTodo = findViewById(R.id.timeTodo);
        layoutTime = findViewById(R.id.layoutTime);
        layoutAssignedToSale = findViewById(R.id.layoutAssignedToSale);
        layoutAssignedTo = findViewById(R.id.layoutAssignedTo);
        spinnerItemType = findViewById(R.id.spinnerItemType);
        txtType = findViewById(R.id.txtType);
        txtProject = findViewById(R.id.txtProject);
        txtProjectSale = findViewById(R.id.txtProjectSale);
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
        calender1Sale = findViewById(R.id.calender1Sale);
        calender2 = findViewById(R.id.calender2);
        time1 = findViewById(R.id.time1);
        time1Sale = findViewById(R.id.time1Sale);
        // Calendar and clock icons forward their taps to the matching text field's click handler
        // rather than opening pickers themselves, so each date or time picker has a single entry
        // point and the keyboard-hiding step runs once there.
        calender1.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            editArrivalDate.performClick();
        });
        calender1Sale.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            editArrivalDateSale.performClick();
        });
        calender2.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            txtToDoDate.performClick();
        });
        time1.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            editArrivalTime.performClick();
        });
        time1Sale.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            editArrivalTimeSale.performClick();
        });
        // The checkbox only hides the keyboard on tap. Its checked state is read directly in
        // createtask as show_on_calendar.
        cb_show_on_calendar.setOnClickListener(v -> hideSoftKeyboardRunnable(this));
        ll_todo = findViewById(R.id.ll_todo);
        ll_calender_sales = findViewById(R.id.ll_calender_sales);
        llSale = findViewById(R.id.llSale);
        llCalendar= findViewById(R.id.llCalendar);
        layoutTodoProject = findViewById(R.id.layoutTodoProject);
        ll_todo_date = findViewById(R.id.ll_todo_date);
        editTaskName = findViewById(R.id.editTaskName);
        txtTodoProject = findViewById(R.id.txtTodoProject);
        txtToDoAssignedTo = findViewById(R.id.txtToDoAssignedTo);
        txtToDoDate = findViewById(R.id.txtToDoDate);
        tiTodoProject = findViewById(R.id.tiTodoProject);

        // Date text uses the company's configured format. createtask converts it back with
        // convvertDateTommddyyyy using the same application.getDateFormat(), so both ends must
        // keep using that one pattern.
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        // The three date pickers are built here, once, and only shown on click. The click
        // listeners below assume these fields are already non-null.
        setStartDateTimeField();
        setStartDateTimeFieldSale();
        setToDoStartDateTimeField();
        editArrivalDate.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            startDatePickerDialog.show();
        });
        editArrivalDateSale.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            startDatePickerDialogSale.show();
        });
        ll_todo_date.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            startTodoDatePickerDialog.show();
        });
        // Tapping the to-do date text delegates to its row container, whose listener shows the
        // to-do date picker. Both views therefore open the same dialog.
        txtToDoDate.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            ll_todo_date.performClick();
        });


        // Each tap on a time field builds a fresh time picker, which starts from the time
        // currently in that field. See setDepartureTime for the guard against opening two at once.
        editArrivalTime.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            setDepartureTime();
        });
        editArrivalTimeSale.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            setDepartureTimeSale();
        });
        editTimeTodo.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            setDuaTimeTodo();
        });

        timeTodo.setOnClickListener(v -> editTimeTodo.performClick());

        // Each mode starts out assigned to the logged-in user, so a calendar entry or to-do can be
        // saved without opening the assignee picker.
        setAssignToCurrentUser();
        setAssignToSaleCurrentUser();
        setAssignToTodoCurrentUser();

        // Mode switch. Calendar shows the assignee and time rows and hides task type, contact and
        // the sales assignee row. Sales shows task type, contact, a single-assignee row and the
        // show-on-calendar box. To-do hides the whole shared calendar/sales block and shows the
        // to-do block with the save-and-open button. The to-do case leaves the inner rows'
        // visibility unchanged, because their parent block is hidden anyway.
        rgSortMethod.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rbCalendarEntry:
                    hideSoftKeyboardRunnable(this);
                    layoutTaskType.setVisibility(View.GONE);
                    layoutAssignedToSale.setVisibility(View.GONE);
                    layoutContact.setVisibility(View.GONE);
                    layoutAssignedTo.setVisibility(View.VISIBLE);
                    layoutTime.setVisibility(View.VISIBLE);
                    ll_calender_sales.setVisibility(View.VISIBLE);
                    llCalendar.setVisibility(View.VISIBLE);
                    llSale.setVisibility(View.GONE);
                    ll_todo.setVisibility(View.GONE);
                    btnsaveandopen.setVisibility(View.GONE);
                    cb_show_on_calendar.setVisibility(View.GONE);
                    tv_note.setHint("Description");
                    tv_subject.setHint("Title");
                    break;
                case R.id.rbSalesActivity:
                    hideSoftKeyboardRunnable(this);
                    layoutTaskType.setVisibility(View.VISIBLE);
                    layoutContact.setVisibility(View.VISIBLE);
                    layoutAssignedToSale.setVisibility(View.VISIBLE);
                    layoutAssignedTo.setVisibility(View.GONE);
                    layoutTime.setVisibility(View.GONE);
                    ll_calender_sales.setVisibility(View.VISIBLE);
                    llSale.setVisibility(View.VISIBLE);
                    cb_show_on_calendar.setVisibility(View.VISIBLE);
                    ll_todo.setVisibility(View.GONE);
                    llCalendar.setVisibility(View.GONE);
                    btnsaveandopen.setVisibility(View.GONE);
                    tv_note.setHint("Notes");
                    tv_subject.setHint("Subject");
                    break;
                case R.id.rbTodo:
                    hideSoftKeyboardRunnable(this);
                    ll_calender_sales.setVisibility(View.GONE);
                    cb_show_on_calendar.setVisibility(View.GONE);
                    ll_todo.setVisibility(View.VISIBLE);
                    tv_note.setHint("Description");
                    btnsaveandopen.setVisibility(View.VISIBLE);
                    break;
            }
        });

        // The initial mode follows access in priority order: calendar first, then sales (which
        // needs both leads and directories), then to-dos. Because the listener above is already
        // registered, setChecked runs it and lays out the form. If none of the three is allowed,
        // no button is checked and Save falls through every branch without doing anything.
        if (hasAccessWithEnable("corporate_calendar")) {
            rbCalendarEntry.setChecked(true);
        } else if (hasAccessWithEnable("leads") && hasAccessWithEnable("directories")) {
            rbSalesActivity.setChecked(true);
        } else if (hasAccessWithEnable("todos")){
            rbTodo.setChecked(true);
        }

        // Buttons for modes the user cannot access are hidden. The sales condition mirrors the one
        // used for the initial choice, so a hidden button is never the one preselected.
        if (!hasAccessWithEnable("corporate_calendar")) {
            rbCalendarEntry.setVisibility(View.GONE);
        }

        if (!hasAccessWithEnable("leads") || !hasAccessWithEnable("directories")) {
            rbSalesActivity.setVisibility(View.GONE);
        }

        if (!hasAccessWithEnable("todos")) {
            rbTodo.setVisibility(View.GONE);
        }

        // Calendar project picker, returning under request 200. The isBaseOpen check stops a
        // second picker from opening while one is pending. The current project name goes along as
        // project_key when present, and CompletedProjectVisible comes from the calendar module
        // setting.
        txtProject.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                Intent intent = new Intent(CreateNewTaskActivity.this, ProjectDialog.class);
                intent.putExtra("isSite", false);
                intent.putExtra("screen", "createtask");
                intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getCorporate_calendar());

                if (!txtProject.getText().toString().isEmpty()) {
                    intent.putExtra("project_key", txtProject.getText().toString());
                }
                startActivityForResult(intent, 200);
            }
        });

        // Sales project picker, returning under request 202. Besides the current name as
        // project_key, it sends the chosen contact's user id as customerId when a contact is set.
        // No module flag for completed projects is passed here.
        txtProjectSale.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                Intent intent = new Intent(CreateNewTaskActivity.this, ProjectDialog.class);
                intent.putExtra("isSite", false);
                intent.putExtra("screen", "createtask2");
                if (selectedCustomer != null) {
                    intent.putExtra("customerId", selectedCustomer.getUser_id());
                }
                if (!txtProjectSale.getText().toString().isEmpty()) {
                    intent.putExtra("project_key", txtProjectSale.getText().toString());
                }
                startActivityForResult(intent, 202);
            }
        });

        // Calendar assignee picker, returning under request 100. The current map is published
        // through ConstantData.seletedHashMap as the preselection. project_id is sent only when
        // the selected project has a non-empty id according to checkIdIsEmpty; otherwise
        // isProjectVisible is false with an empty project_id.
        txtAssignedTo.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            ConstantData.seletedHashMap = employeeHashMap;
            Intent intent = new Intent(CreateNewTaskActivity.this, SelectDirectory.class);
            intent.putExtra("isEdit", true);
            intent.putExtra("selectedSpiner", "emp_crew");
            if (selectedProject != null) {
                if (!checkIdIsEmpty(selectedProject.getId())) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", selectedProject.getId());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivityForResult(intent, 100);
        });
        // Sales assignee picker, returning under request 102. It works like the calendar one but
        // asks for single selection, so the sales map normally ends up with at most one entry.
        txtAssignedToSale.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            ConstantData.seletedHashMap = employeeHashMapSales;
            Intent intent = new Intent(CreateNewTaskActivity.this, SelectDirectory.class);
            intent.putExtra("isEdit", true);
            intent.putExtra("selectedSpiner", "emp_crew");
            if (selectedProjectSale != null) {
                if (!checkIdIsEmpty(selectedProjectSale.getId())) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", selectedProjectSale.getId());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            intent.putExtra("singelSelection", true);
            startActivityForResult(intent, 102);
        });
        // Contact picker, returning under request 10. It publishes a one-entry map holding the
        // current contact, or an empty map when none is set, as the preselection. It asks for the
        // "estimentsLead+Cust" list and is scoped by the sales project in the same way as the
        // sales assignee picker.
        txtContact.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            try {
                LinkedHashMap<String, Employee> tempcustomerjhashmao = new LinkedHashMap<>();
                if (selectedCustomer != null) {
                    tempcustomerjhashmao.put(selectedCustomer.getUser_id(), selectedCustomer);
                }
                ConstantData.seletedHashMap = tempcustomerjhashmao;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Intent intent = new Intent(CreateNewTaskActivity.this, SelectDirectory.class);
            intent.putExtra("selectedSpiner", "estimentsLead+Cust");
            intent.putExtra("isEdit", true);
            if (selectedProjectSale != null) {
                if (!checkIdIsEmpty(selectedProjectSale.getId())) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", selectedProjectSale.getId());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivityForResult(intent, 10);
        });


        // To-do project picker, returning under request 201. It sends the current name as
        // project_key when present, and the to-dos module setting as CompletedProjectVisible.
        txtTodoProject.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            Intent intent = new Intent(CreateNewTaskActivity.this, ProjectDialog.class);
            intent.putExtra("isSite", false);
            intent.putExtra("screen", "todo");
            if (!txtTodoProject.getText().toString().isEmpty()) {
                intent.putExtra("project_key", txtTodoProject.getText().toString());
            }
            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getTodos());
            startActivityForResult(intent, 201);
        });
        // To-do assignee picker, returning under request 101. It uses the "all_without_lead" list
        // and is scoped by the to-do project with the same empty-id rule as the other assignee
        // pickers.
        txtToDoAssignedTo.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            ConstantData.seletedHashMap = employeeHashToDoMap;
            Intent intent = new Intent(CreateNewTaskActivity.this, SelectDirectory.class);
            intent.putExtra("isEdit", true);
            intent.putExtra("selectedSpiner", "all_without_lead");
            if (selectedToDoProject != null) {
                if (!checkIdIsEmpty(selectedToDoProject.getId())) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", selectedToDoProject.getId());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivityForResult(intent, 101);
        });

        // All three date fields start at today, formatted with dateFormatter. The time of day in
        // the calendar is ignored, since only the date is formatted.
        Calendar calendar = CustomCalendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        editArrivalDate.setText(dateFormatter.format(calendar.getTime()));
        editArrivalDateSale.setText(dateFormatter.format(calendar.getTime()));
        txtToDoDate.setText(dateFormatter.format(calendar.getTime()));
        // Cancel closes the screen without saving. Nothing entered so far is kept.
        cancel.setOnClickListener(v -> finish());
        txtTaskType.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            spinnerTaskType.performClick();
        });
        // Position 0 is the "Select Task Type" placeholder added in setDataSpiner, so it clears
        // the text. Any other position shows that type's name.
        spinnerTaskType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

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
        // The duration text, its icon and its label all open the same duration spinner. The icon
        // and label are looked up inside a try block, so a lookup failure only prints a stack
        // trace.
        txtType.setOnClickListener(this::openDurationSpinner);

        try {
            findViewById(R.id.imageView5).setOnClickListener(this::openDurationSpinner);
            findViewById(R.id.tv_duration).setOnClickListener(this::openDurationSpinner);
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Save validates according to the checked mode and then calls createtask, which reads the
        // same mode again. It also resets the save-and-open button's visibility to match the mode.
        SaveBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            if (rbCalendarEntry.isChecked()) {
                btnsaveandopen.setVisibility(View.GONE);
                // The generic "all required fields" message appears only when both title and
                // assignee are empty. Otherwise the trimmed title is checked first, then the
                // assignee text, and the first missing one is named.
                if (checkIsEmpty(editSubject) && checkIsEmpty(txtAssignedTo)) {
                    ContractorApplication.showToast(CreateNewTaskActivity.this, getString(R.string.plz_enter_all_req_fields), false);
                } else {
                    if (editSubject.getText().toString().trim().equalsIgnoreCase("")) {
                        ContractorApplication.showToast(CreateNewTaskActivity.this, "Please Enter Title", false);
                    } else if (txtAssignedTo.getText().toString().trim().equalsIgnoreCase("")) {
                        ContractorApplication.showToast(CreateNewTaskActivity.this, "Please Select Assigned To", false);
                    } else {
                        createtask();
                    }
                }
            } else if (rbSalesActivity.isChecked()){
                // The generic message appears only when the untrimmed subject is empty, no contact
                // is chosen and the assignee text is empty. Otherwise the checks run in order
                // (trimmed subject, then contact, then assignee), and the first missing item is
                // shown.
                if (editSubject.getText().toString().equalsIgnoreCase("") && selectedCustomer == null && checkIsEmpty(txtAssignedToSale)) {
                    ContractorApplication.showToast(CreateNewTaskActivity.this, getString(R.string.plz_enter_all_req_fields), false);
                    return;
                }else {
                    btnsaveandopen.setVisibility(View.GONE);
                    if (editSubject.getText().toString().trim().equalsIgnoreCase("")) {
                        ContractorApplication.showToast(CreateNewTaskActivity.this, "Please Enter Subject", false);
                    } else if (selectedCustomer == null) {
                        ContractorApplication.showToast(CreateNewTaskActivity.this, "Please Select Contact", false);
                    } else if (txtAssignedToSale.getText().toString().trim().equalsIgnoreCase("")) {
                        ContractorApplication.showToast(CreateNewTaskActivity.this, "Please Select Assigned To", false);
                    } else {
                        createtask();
                    }
                }
            } else if (rbTodo.isChecked()){
                // A to-do needs only a task name. Project, assignee, date and time are sent as
                // they stand, even when empty.
                btnsaveandopen.setVisibility(View.VISIBLE);
                if (checkIsEmpty(editTaskName)) {
                    ContractorApplication.showToast(CreateNewTaskActivity.this, "Please Enter Task Name", false);
                } else {
                    createtask();
                }
            }
        });

        // Save-and-open checks only the task name, then sets saveandopen so that a successful
        // create opens the new to-do. It is visible only in to-do mode.
        btnsaveandopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkIsEmpty(editTaskName)) {
                    ContractorApplication.showToast(CreateNewTaskActivity.this, "Please Enter Task Name", false);
                } else {
                    saveandopen = true;
                    createtask();
                }
            }
        });

        // The duration list has no placeholder row, so every position, including 0, writes a real
        // name into the duration text.
        spinnerItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                txtType.setText("" + TimeList.get(i).getName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The current time is shown as 12-hour text with zero-padded hours and minutes. Examples:
        // 00:07 becomes "12:07 AM", 09:15 becomes "09:15 AM", 12:30 becomes "12:30 PM" and 13:05
        // becomes "01:05 PM". Only the calendar and sales time fields are prefilled; the to-do
        // time starts empty.
        Calendar c = CustomCalendar.getInstance();

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        String time;
        String am_pm ="";
        if (hour  > 12) {
            hour = hour  - 12;
            am_pm = "PM";
        } else if (hour  == 0) {
            hour = hour + 12;
            am_pm = "AM";
        } else if (hour  == 12) {
            am_pm = "PM";
        } else {
            am_pm = "AM";
        }
        if (minute < 10) {
            time = "" + minute;
            time = "0" + time;
        } else {
            time = "" + minute;
        }
        String h = "" + hour;
        if (hour < 10) {
            h = "0" + hour;
        }
        editArrivalTime.setText(h + ":" + time + " " + am_pm);
        editArrivalTimeSale.setText(h + ":" + time + " " + am_pm);
        // setDataSpiner runs after both item-selected listeners are registered, so the selection
        // the spinners report once their adapters are set fills the task type and duration text.
        setDataSpiner();
        clearFocus(this);
    }

    /**
     * Used as a click-listener method reference for the duration views. The clicked view is
     * ignored; it hides the keyboard and opens the duration spinner.
     */
    public void openDurationSpinner(View v)
    {
        hideSoftKeyboardRunnable(CreateNewTaskActivity.this);
        spinnerItemType.performClick();
    }

    /**
     * Resets the calendar assignee map to just the logged-in user, keyed by user id, with an
     * Employee whose display name is first name, a space and last name. The field instead shows
     * the account's display name with the company name appended in parentheses, unless the display
     * name already contains it. The eye button reads the map when tapped and opens
     * ContactDetailPopup for the user id of its last entry, so later changes to the map are
     * followed.
     */
    private void setAssignToCurrentUser() {
        employeeHashMap = new LinkedHashMap<>();
        Employee loginEmp = new Employee();
        loginEmp.setDisplay_name(UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getFirst_name() + " " + UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getLast_name());
        loginEmp.setUser_id(UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getUser_id());
        employeeHashMap.put(UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getUser_id(), loginEmp);

        String dsplyName = UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getDisplay_name();
        if (!UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getDisplay_name().contains(UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getCompany_name())) {
            dsplyName += " (" + UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getCompany_name() + ")";
        }
        txtAssignedTo.setText(dsplyName);
        ivEye.setVisibility(View.VISIBLE);
        ivEye.setOnClickListener(view -> {
            String user_id = "";
            for (String key : employeeHashMap.keySet()) {
                Employee employee = employeeHashMap.get(key);
                user_id = employee.getUser_id();
            }
            Intent intent = new Intent(CreateNewTaskActivity.this, ContactDetailPopup.class);
            intent.putExtra("id", user_id);
            intent.putExtra("contact_id", "");
            intent.putExtra("isEdit", false);
            startActivity(intent);
        });

    }
    /**
     * Same as setAssignToCurrentUser but for the sales map, field and eye button. The sales
     * assignee therefore starts as the logged-in user too.
     */
    private void setAssignToSaleCurrentUser() {
        employeeHashMapSales = new LinkedHashMap<>();
        Employee loginEmp = new Employee();
        loginEmp.setDisplay_name(UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getFirst_name() + " " + UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getLast_name());
        loginEmp.setUser_id(UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getUser_id());
        employeeHashMapSales.put(UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getUser_id(), loginEmp);

        String dsplyName = UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getDisplay_name();
        if (!UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getDisplay_name().contains(UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getCompany_name())) {
            dsplyName += " (" + UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getCompany_name() + ")";
        }
        txtAssignedToSale.setText(dsplyName);
        ivSaleEye.setVisibility(View.VISIBLE);
        ivSaleEye.setOnClickListener(view -> {
            String user_id = "";
            for (String key : employeeHashMapSales.keySet()) {
                Employee employee = employeeHashMapSales.get(key);
                user_id = employee.getUser_id();
            }
            Intent intent = new Intent(CreateNewTaskActivity.this, ContactDetailPopup.class);
            intent.putExtra("id", user_id);
            intent.putExtra("contact_id", "");
            intent.putExtra("isEdit", false);
            startActivity(intent);
        });

    }
    /**
     * Same as setAssignToCurrentUser but for the to-do map, field and eye button.
     */
    private void setAssignToTodoCurrentUser() {
        employeeHashToDoMap = new LinkedHashMap<>();
        Employee loginEmp = new Employee();
        loginEmp.setDisplay_name(UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getFirst_name() + " " + UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getLast_name());
        loginEmp.setUser_id(UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getUser_id());
        employeeHashToDoMap.put(UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getUser_id(), loginEmp);

        String dsplyName = UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getDisplay_name();
        if (!UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getDisplay_name().contains(UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getCompany_name())) {
            dsplyName += " (" + UserDataManagerKt.loginUser(CreateNewTaskActivity.this).getCompany_name() + ")";
        }
        txtToDoAssignedTo.setText(dsplyName);
        ivTodoEye.setVisibility(View.VISIBLE);
        ivTodoEye.setOnClickListener(view -> {
            String user_id = "";
            for (String key : employeeHashToDoMap.keySet()) {
                Employee employee = employeeHashToDoMap.get(key);
                user_id = employee.getUser_id();
            }
            Intent intent = new Intent(CreateNewTaskActivity.this, ContactDetailPopup.class);
            intent.putExtra("id", user_id);
            intent.putExtra("contact_id", "");
            intent.putExtra("isEdit", false);
            startActivity(intent);
        });
    }


    /**
     * Joins the display names of all entries with ", " into the given field and shows the eye
     * button. The button is bound to the user id of the last entry, captured now rather than read
     * at tap time.
     */
    private void setEyeTapUser(LinkedHashMap<String, Employee> empHashMap, ImageView ivEyeTap, CustomEditText txtAssignedTo) {
        ivEyeTap.setVisibility(View.VISIBLE);
        String empName = "";
        String empID = "";
        for (String key : empHashMap.keySet()) {
            Employee employee = empHashMap.get(key);
            empID = employee.getUser_id();
            if (employee != null) {
                if (empName.equalsIgnoreCase("")) {
                    empName = employee.getDisplay_name();
                } else {
                    empName += ", " + employee.getDisplay_name();
                }
            }
        }
        txtAssignedTo.setText(empName);
        Intent intent = new Intent(CreateNewTaskActivity.this, ContactDetailPopup.class);
        intent.putExtra("id", empID);
        intent.putExtra("contact_id", "");
        intent.putExtra("isEdit", false);
        ivEyeTap.setOnClickListener(view -> startActivity(intent));
    }
   public boolean saveandopen = false;
    public void createtask() {
        HashMap<String, String> params = new HashMap<>();
        String op = "add_lead_activity";
        String title, date, time, duration, notes, project_id, item_type, assigned_to, directory_id;
        title = editSubject.getText().toString().trim();
        notes = editNote.getText().toString().trim();
        // Duration is the type id at the spinner's position in TimeList. This relies on TimeList
        // being in the same order as the adapter built in setDataSpiner.
        int spinnerTypeItemPosition = spinnerItemType.getSelectedItemPosition();
        duration = TimeList.get(spinnerTypeItemPosition).getType_id();
        item_type = "";
        // For the calendar mode, the date is converted from the display format by
        // convvertDateTommddyyyy. The time is sent as the displayed 12-hour text, for example
        // "01:05 PM".
        if (rbCalendarEntry.isChecked()) {
            date = ConstantData.convvertDateTommddyyyy(application.getDateFormat(),editArrivalDate.getText().toString().trim());
            time = editArrivalTime.getText().toString().trim();
            project_id = "";
            assigned_to = "";
            directory_id = "";
            if (selectedProject != null) {
                project_id = selectedProject.getId();
            }
            // Assignee ids are comma-joined in map order. For example, ids 7 then 9 give "7,9",
            // and an empty map leaves assigned_to as "".
            for (String key : employeeHashMap.keySet()) {
                Employee employee = employeeHashMap.get(key);
                if (assigned_to.equalsIgnoreCase("")) {
                    assigned_to = employee.getUser_id();
                } else {
                    assigned_to += "," + employee.getUser_id();
                }
            }
            params.put("duration", duration);
            item_type = "calendar";

        } else if (rbSalesActivity.isChecked()){
            date = ConstantData.convvertDateTommddyyyy(application.getDateFormat(),editArrivalDateSale.getText().toString().trim());
            time = editArrivalTimeSale.getText().toString().trim();
            project_id = "";
            assigned_to = "";
            directory_id = "";
            if (selectedProjectSale != null) {
                project_id = selectedProjectSale.getId();
            }
            for (String key : employeeHashMapSales.keySet()) {
                Employee employee = employeeHashMapSales.get(key);
                if (assigned_to.equalsIgnoreCase("")) {
                    assigned_to = employee.getUser_id();
                } else {
                    assigned_to += "," + employee.getUser_id();
                }
            }

            // For the sales mode, the chosen contact's user id becomes directory_id, and the
            // checkbox is sent as "1" or "0".
            if (selectedCustomer != null) {
                directory_id = selectedCustomer.getUser_id();
            }
            params.put("duration", duration);
            params.put("show_on_calendar", cb_show_on_calendar.isChecked() ? "1" : "0");
            item_type = "sales_activity";
        } else {
            title =  editTaskName.getText().toString().trim();
            date = ConstantData.convvertDateTommddyyyy(application.getDateFormat(),txtToDoDate.getText().toString().trim());
            time = editTimeTodo.getText().toString().trim();
            notes =  editTodoNote.getText().toString().trim();
            project_id = "";
            assigned_to = "";
            directory_id = "";
            if (selectedToDoProject != null) {
                project_id = selectedToDoProject.getId();
            }
            for (String key : employeeHashToDoMap.keySet()) {
                Employee employee = employeeHashToDoMap.get(key);
                if (employee != null) {
                    if (assigned_to.equalsIgnoreCase("")) {
                        assigned_to = employee.getUser_id();
                    } else {
                        assigned_to += "," + employee.getUser_id();
                    }
                }
            }

            item_type = "todo";
        }

        // The task type id is taken from spinnerTaskType in every mode, even when its row is
        // hidden. Position 0 is the placeholder, which has only its name set.
        int spinnerArrivalTypeItemPosition = spinnerTaskType.getSelectedItemPosition();
        String type = TaskTypeList.get(spinnerArrivalTypeItemPosition).getType_id();
        // A final copy is needed so the asynchronous callback can compare the item type after this
        // method returns.
        final String finalItem_type = item_type;

        // The loading indicator goes up before the request is queued, and each callback below
        // takes it down first.
        showLoading();

        params.put("op", op);
        params.put("title", title);
        params.put("item_type", finalItem_type);
        params.put("notes", notes);
        params.put("type", type);
        params.put("project_id", project_id);
        params.put("date", date);
        params.put("time", time);
        params.put("assigned_to", assigned_to);
        params.put("directory_id", directory_id);
        params.put("status", "216");
        // Company and user ids come from the application object and are sent with every mode.
        params.put("company_id", application.getCompany_id());
        params.put("user_id", application.getUser_id());


        // On a body whose success is "1", the screen closes. For a to-do created through
        // save-and-open, the preview opens first. Any other success value shows the server message
        // in a toast and keeps the form. A non-2xx response or an empty body only hides the
        // loading indicator.
        mAPIService.create_event(params).enqueue(new Callback<BillsItemResponce>() {
            @Override
            public void onResponse(Call<BillsItemResponce> call, Response<BillsItemResponce> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    BillsItemResponce billsItemResponce = response.body();
                    if (billsItemResponce != null) {
                        if (billsItemResponce.getSuccess().equalsIgnoreCase("1")) {

                            if (finalItem_type.equals("todo") && !finalItem_type.isEmpty()) {
                                if (saveandopen) {
                                    saveandopen = false;
                                    ToDoData todoData = new ToDoData();
                                    if (!billsItemResponce.getData().getTodo_id().isEmpty()) {
                                        todoData.setTodo_id(billsItemResponce.getData().getTodo_id());
                                    }
                                    application.setModelType(todoData);
                                    Intent intent = new Intent(CreateNewTaskActivity.this, TodoPreviewActivity.class);
                                    intent.putExtra("isDetail", true);
                                    startActivity(intent);
                                }
                            }
                            finish();
                        } else {

                            ContractorApplication.showToast(CreateNewTaskActivity.this, billsItemResponce.getMessage(), true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BillsItemResponce> call, Throwable t) {
                hideLoading();
                ConstantData.ErrorMessage(CreateNewTaskActivity.this, t);
            }
        });
    }


    /**
     * Fills the task type list: a "Select Task Type" placeholder first, then only the types whose
     * type is "lead_activity_type", in their original order. The duration list is cleared and
     * refilled from ConstantData.getTimeArray(). Both lists then feed StatusDialogAdapter
     * instances for their spinners.
     */
    public void setDataSpiner() {
        ArrayList<Types> arrivalReason = application.getUserData().getTypes();
        Types taskType = new Types();
        taskType.setName("Select Task Type");
        TaskTypeList.add(taskType);

        TimeList.clear();
        TimeList.addAll(ConstantData.getTimeArray());


        for (int i = 0; i < arrivalReason.size(); i++) {
            Types typess = arrivalReason.get(i);
            if (typess.getType().equalsIgnoreCase("lead_activity_type")) {
                TaskTypeList.add(typess);
            }
        }

        StatusDialogAdapter itemsFilterAdapter = new StatusDialogAdapter(CreateNewTaskActivity.this, TaskTypeList);
        spinnerTaskType.setAdapter(itemsFilterAdapter);

        StatusDialogAdapter duration = new StatusDialogAdapter(CreateNewTaskActivity.this, TimeList);
        spinnerItemType.setAdapter(duration);
    }

    /**
     * Shows the calendar assignee selection. One entry shows its name and binds the eye button to
     * that user. Two entries show "A, B" and hide the eye. Three or more show a count such as "3
     * Selected". An empty map clears the field. The size-two branch is reached only with exactly
     * two entries, since size 1 is handled first.
     */
    public void employeeSelected() {
        if (employeeHashMap.size() != 0) {
            if (employeeHashMap.size() == 1) {
                ivEye.setVisibility(View.VISIBLE);
                String empName = "";
                String empID = "";
                for (String key : employeeHashMap.keySet()) {
                    Employee employee = employeeHashMap.get(key);
                    empID = employee.getUser_id();
                    if (employee != null) {
                        if (empName.equalsIgnoreCase("")) {
                            empName = employee.getDisplay_name();
                        } else {
                            empName += ", " + employee.getDisplay_name();
                        }
                    }
                }
                txtAssignedTo.setText(empName);
                Intent intent = new Intent(CreateNewTaskActivity.this, ContactDetailPopup.class);
                intent.putExtra("id", empID);
                intent.putExtra("contact_id", "");
                intent.putExtra("isEdit", false);
                ivEye.setOnClickListener(view -> startActivity(intent));
            } else if (employeeHashMap.size() <= 2) {
                ivEye.setVisibility(View.GONE);
                String empName = "";
                for (String key : employeeHashMap.keySet()) {
                    Employee employee = employeeHashMap.get(key);
                    if (employee != null) {
                        if (empName.equalsIgnoreCase("")) {
                            empName = employee.getDisplay_name();
                        } else {
                            empName += ", " + employee.getDisplay_name();
                        }
                    }
                }
                txtAssignedTo.setText(empName);
            } else {
                ivEye.setVisibility(View.GONE);
                txtAssignedTo.setText(employeeHashMap.size() + " Selected");
            }

        } else {
            txtAssignedTo.setText("");
            ivEye.setVisibility(View.GONE);
        }
    }

    /**
     * Same display rules as employeeSelected, applied to the sales map, field and eye button. The
     * sales picker asks for single selection, so the one-entry case is the usual one.
     */
    public void saleEmployeeSelected() {
        if (employeeHashMapSales.size() != 0) {
            if (employeeHashMapSales.size() == 1) {
                ivSaleEye.setVisibility(View.VISIBLE);
                String empName = "";
                String empID = "";
                for (String key : employeeHashMapSales.keySet()) {
                    Employee employee = employeeHashMapSales.get(key);
                    empID = employee.getUser_id();
                    if (employee != null) {
                        if (empName.equalsIgnoreCase("")) {
                            empName = employee.getDisplay_name();
                        } else {
                            empName += ", " + employee.getDisplay_name();
                        }
                    }
                }
                txtAssignedToSale.setText(empName);
                Intent intent = new Intent(CreateNewTaskActivity.this, ContactDetailPopup.class);
                intent.putExtra("id", empID);
                intent.putExtra("contact_id", "");
                intent.putExtra("isEdit", false);
                ivSaleEye.setOnClickListener(view -> startActivity(intent));
            } else if (employeeHashMapSales.size() <= 2) {
                ivSaleEye.setVisibility(View.GONE);
                String empName = "";
                for (String key : employeeHashMapSales.keySet()) {
                    Employee employee = employeeHashMapSales.get(key);
                    if (employee != null) {
                        if (empName.equalsIgnoreCase("")) {
                            empName = employee.getDisplay_name();
                        } else {
                            empName += ", " + employee.getDisplay_name();
                        }
                    }
                }
                txtAssignedToSale.setText(empName);
            } else {
                ivSaleEye.setVisibility(View.GONE);
                txtAssignedToSale.setText(employeeHashMapSales.size() + " Selected");
            }

        } else {
            txtAssignedToSale.setText("");
            ivSaleEye.setVisibility(View.GONE);
        }
    }

    /**
     * Same display rules as employeeSelected, applied to the to-do map, field and eye button.
     */
    public void todoEmployeeSelected() {
        if (employeeHashToDoMap.size() != 0) {
            if (employeeHashToDoMap.size() == 1) {
                ivTodoEye.setVisibility(View.VISIBLE);
                String empName = "";
                String empID = "";
                for (String key : employeeHashToDoMap.keySet()) {
                    Employee employee = employeeHashToDoMap.get(key);
                    empID = employee.getUser_id();
                    if (employee != null) {
                        if (empName.equalsIgnoreCase("")) {
                            empName = employee.getDisplay_name();
                        } else {
                            empName += ", " + employee.getDisplay_name();
                        }
                    }
                }
                txtToDoAssignedTo.setText(empName);
                Intent intent = new Intent(CreateNewTaskActivity.this, ContactDetailPopup.class);
                intent.putExtra("id", empID);
                intent.putExtra("contact_id", "");
                intent.putExtra("isEdit", false);
                ivTodoEye.setOnClickListener(view -> startActivity(intent));
            } else if (employeeHashToDoMap.size() <= 2) {
                ivTodoEye.setVisibility(View.GONE);
                String empName = "";
                for (String key : employeeHashToDoMap.keySet()) {
                    Employee employee = employeeHashToDoMap.get(key);
                    if (employee != null) {
                        if (empName.equalsIgnoreCase("")) {
                            empName = employee.getDisplay_name();
                        } else {
                            empName += ", " + employee.getDisplay_name();
                        }
                    }
                }
                txtToDoAssignedTo.setText(empName);
            } else {
                ivTodoEye.setVisibility(View.GONE);
                txtToDoAssignedTo.setText(employeeHashToDoMap.size() + " Selected");
            }

        } else {
            txtToDoAssignedTo.setText("");
            ivTodoEye.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 200:
                if (resultCode == 10) {
                    // The old name is kept so a change can be detected. A project named
                    // "Unassigned" clears the selection. If the name changed while sales mode is
                    // not checked, the contact is cleared as well.
                    String oldInventory_type = txtProject.getText().toString();
                    if (data.hasExtra("data")) {
                        selectedProject = (ProjectData) (data.getSerializableExtra("data"));
                        if (selectedProject != null) {
                            if (!selectedProject.getProject_name().equalsIgnoreCase("Unassigned")) {
                                txtProject.setText(selectedProject.getProject_name());
                            } else {
                                txtProject.setText("");
                                selectedProject = null;
                            }
                        }
                    }
                    if (!txtProject.getText().toString().equals(oldInventory_type)) {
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
                        selectedToDoProject = (ProjectData) (data.getSerializableExtra("data"));
                        if (selectedToDoProject != null) {
                            if (!selectedToDoProject.getProject_name().equalsIgnoreCase("unassigned")) {
                                txtTodoProject.setText(selectedToDoProject.getProject_name());
                                // The to-do project hint follows the record type: "project" gives
                                // Project and anything else gives Opportunity. An "unassigned"
                                // pick, compared case-insensitively, resets the hint to Project
                                // and clears the selection.
                                if (selectedToDoProject.getPrj_record_type().equals("project")) {
                                    tiTodoProject.setHint(languageHelper.getStringFromString("Project"));
                                } else {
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
            case 202:
                if (resultCode == 10) {
                    String OriginalSlectedCustName = txtProjectSale.getText().toString();
                    if (data.hasExtra("data")) {
                        // Same handling as request 200 but for the sales project. A name change
                        // clears the contact only when sales mode is not checked, so in sales mode
                        // the chosen contact survives a project change.
                        selectedProjectSale = (ProjectData) (data.getSerializableExtra("data"));
                        if (selectedProjectSale != null) {
                            if (!selectedProjectSale.getProject_name().equalsIgnoreCase("Unassigned")) {
                                txtProjectSale.setText(selectedProjectSale.getProject_name());
                            } else {
                                txtProjectSale.setText("");
                                selectedProjectSale = null;
                            }
                        }
                    }
                    if (!txtProjectSale.getText().toString().equals(OriginalSlectedCustName)) {
                        if (!rbSalesActivity.isChecked()) {
                            txtContact.setText("");
                            selectedCustomer = null;
                        }
                    }
                }
                break;
            case 100:
                if (resultCode == 10) {
                    //Employee
                    employeeHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    employeeSelected();
                }
                break;
            case 101:
                if (resultCode == 10) {
                    //Employee
                    employeeHashToDoMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    todoEmployeeSelected();
                }
                break;
            case 102:
                if (resultCode == 10) {
                    //Employee
                    employeeHashMapSales = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    saleEmployeeSelected();
                }
                break;
            case 10:
                // The last entry of the returned map becomes the contact, and an empty map clears
                // it. The static field is then set to null. If the shown contact name changed, the
                // sales project is cleared too, since that picker is scoped by the contact's id.
                if (resultCode == 10) {
                    try {
                        String OriginalSlectedCustName = txtContact.getText().toString();
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                Employee employee = ConstantData.seletedHashMap.get(key);
                                selectedCustomer = employee;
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

                        if (!txtContact.getText().toString().equals(OriginalSlectedCustName)) {
                            selectedProjectSale = null;
                            txtProjectSale.setText("");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens a time picker for the calendar time, starting from the time parsed from the field, or
     * from now when the field is empty. The pick is written back with the same 12-hour rule as in
     * findViews; for example, 18:45 gives "06:45 PM". isBaseOpen keeps a second picker from
     * showing, and a pick, cancel or dismiss each reset it. The dialog is built on every call,
     * even when it is not shown.
     */
    public void setDepartureTime() {
        Calendar departureTime = CustomCalendar.getInstance();
        if (!checkIsEmpty(editArrivalTime)) {
            Date date = ConstantData.getTimeToDate(getText(editArrivalTime));
            departureTime.setTime(date);
        }

        int pHour = departureTime.get(Calendar.HOUR_OF_DAY);
        int pMinute = departureTime.get(Calendar.MINUTE);

        CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(CreateNewTaskActivity.this, (view, hourOfDay, minute) -> {
            isBaseOpen = false;
            String min;
            String am_pm = "";
            if (hourOfDay > 12) {
                hourOfDay = hourOfDay - 12;
                am_pm = "PM";
            } else if (hourOfDay == 0) {
                hourOfDay = hourOfDay + 12;
                am_pm = "AM";
            } else if (hourOfDay == 12) {
                am_pm = "PM";
            } else {
                am_pm = "AM";
            }
            if (minute < 10) {
                min = "" + minute;
                min = "0" + min;
            } else {
                min = "" + minute;
            }
            String h = "" + hourOfDay;
            if (hourOfDay < 10) {
                h = "0" + hourOfDay;
            }
            editArrivalTime.setText(h + ":" + min + " " + am_pm);
        }, pHour, pMinute, false);
        timePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        timePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

        if (!isBaseOpen) {
            isBaseOpen = true;
            timePickerDialog.show();
        }
    }

    /**
     * Same as setDepartureTime but reads and writes the sales time field.
     */
    public void setDepartureTimeSale() {
        Calendar departureTime = CustomCalendar.getInstance();
        if (!checkIsEmpty(editArrivalTimeSale)) {
            Date date = ConstantData.getTimeToDate(getText(editArrivalTimeSale));
            departureTime.setTime(date);
        }

        int pHour = departureTime.get(Calendar.HOUR_OF_DAY);
        int pMinute = departureTime.get(Calendar.MINUTE);

        CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(CreateNewTaskActivity.this, (view, hourOfDay, minute) -> {
            isBaseOpen = false;
            String min;
            String am_pm = "";
            if (hourOfDay > 12) {
                hourOfDay = hourOfDay - 12;
                am_pm = "PM";
            } else if (hourOfDay == 0) {
                hourOfDay = hourOfDay + 12;
                am_pm = "AM";
            } else if (hourOfDay == 12) {
                am_pm = "PM";
            } else {
                am_pm = "AM";
            }
            if (minute < 10) {
                min = "" + minute;
                min = "0" + min;
            } else {
                min = "" + minute;
            }
            String h = "" + hourOfDay;
            if (hourOfDay < 10) {
                h = "0" + hourOfDay;
            }
            editArrivalTimeSale.setText(h + ":" + min + " " + am_pm);
        }, pHour, pMinute, false);
        timePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        timePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

        if (!isBaseOpen) {
            isBaseOpen = true;
            timePickerDialog.show();
        }
    }

    /**
     * Same as setDepartureTime but reads and writes the to-do time field. That field starts empty,
     * so the first picker opens at the current time.
     */
    public void setDuaTimeTodo() {
        Calendar departureTime = CustomCalendar.getInstance();
        if (!checkIsEmpty(editTimeTodo)) {
            Date date = ConstantData.getTimeToDate(getText(editTimeTodo));
            departureTime.setTime(date);
        }

        int pHour = departureTime.get(Calendar.HOUR_OF_DAY);
        int pMinute = departureTime.get(Calendar.MINUTE);

        CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(CreateNewTaskActivity.this, (view, hourOfDay, minute) -> {
            isBaseOpen = false;
            String min;
            String am_pm = "";
            if (hourOfDay > 12) {
                hourOfDay = hourOfDay - 12;
                am_pm = "PM";
            } else if (hourOfDay == 0) {
                hourOfDay = hourOfDay + 12;
                am_pm = "AM";
            } else if (hourOfDay == 12) {
                am_pm = "PM";
            } else {
                am_pm = "AM";
            }
            if (minute < 10) {
                min = "" + minute;
                min = "0" + min;
            } else {
                min = "" + minute;
            }
            String h = "" + hourOfDay;
            if (hourOfDay < 10) {
                h = "0" + hourOfDay;
            }
            editTimeTodo.setText(h + ":" + min + " " + am_pm);
        }, pHour, pMinute, false);
        timePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        timePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

        if (!isBaseOpen) {
            isBaseOpen = true;
            timePickerDialog.show();
        }
    }

    /**
     * Calendar date picker, opening on today. The picked date is written back in dateFormatter's
     * pattern, which createtask later converts for the request.
     */
    private void setStartDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        startDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            editArrivalDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }
    /**
     * Sales date picker, built the same way as the calendar one but writing to the sales date
     * field.
     */
    private void setStartDateTimeFieldSale() {
        Calendar newCalendar = CustomCalendar.getInstance();
        startDatePickerDialogSale = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            editArrivalDateSale.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * To-do date picker. Like the others it opens on today, but it also resets isBaseOpen on pick,
     * cancel, dismiss and its Cancel button.
     */
    private void setToDoStartDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        startTodoDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;
            txtToDoDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        startTodoDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        startTodoDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);

        startTodoDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // The minimum date is the moment of construction, so days before today cannot be picked
        // for a to-do. The calendar and sales pickers have no such limit.
        startTodoDatePickerDialog.getDatePicker().setMinDate(new Date().getTime());
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden whenever the screen pauses, for example when a picker activity
        // opens over it.
        super.onPause();
        hideSoftKeyboardRunnable(CreateNewTaskActivity.this);
    }

    @Override
    protected void onDestroy() {
        // The shared static map is set to null after super.onDestroy, so a selection left by this
        // screen is not seen by the next screen that reads it.
        if (finalContax == this) {
            finalContax = null;
        }
        super.onDestroy();
        ConstantData.seletedHashMap = null;
    }
}
