/*
 * Shows a bottom-anchored filter dialog for service tickets, where the user picks projects,
 * employees, job statuses, priorities, a record status and a date range. onCreate fills the
 * widgets from a JSON "filter" extra, and applyFilter writes the same keys back into a new JSON
 * string. The result is sent through an EventBus DefaultEvent, not an activity result. Each
 * multi-select picker gets the current selection before launch through a shared slot:
 * ConstantData.seletedProjectMap, ConstantData.seletedHashMap or the application's intent map.
 * onActivityResult reads the picker's answer back from that slot, or from the result intent for
 * employees. The four LinkedHashMaps are the working state, and the *Selected /
 * selectServiceTicket* methods render each map into its field's label.
 */
package com.torvenor.ui.activity.filters;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.activity.FilterMultiSelectDialogFromLogin;
import com.torvenor.utility.common.HashMapHandler;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.databinding.ActivityStfilterDialogBinding;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class STFilterDialogActivity extends BaseDialogActivity {
    /**
     * Selected projects keyed by project id. Insertion order is kept so the one-or-two-name label
     * lists them in the order they were added.
     */
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    /**
     * Selected employees keyed by user id. Loaded from the filter JSON, or rebuilt from the
     * directory picker's result list.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    /**
     * Selected job-status types keyed by type id. Shared with the job-status picker under the
     * intent-map key "service_ticket_job_status".
     */
    LinkedHashMap<String, Types> ServiceticketJobstatusTypeHashMap = new LinkedHashMap<>();
    /**
     * Selected priority types keyed by type id. Shared with the priority picker under the
     * intent-map key "service_ticket_priority".
     */
    LinkedHashMap<String, Types> ServiceticketPriorityTypeHashMap = new LinkedHashMap<>();
    /**
     * Job-status ids and names passed in by the caller. applyFilter overwrites them with the
     * current job-status selection and returns them as separate extras next to the JSON.
     */
    String job_status_filter, job_status_filter_names;
    ActivityStfilterDialogBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is moved to the bottom before the content view is set, so the dialog opens
        // anchored to the bottom edge.
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        binding = ActivityStfilterDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        job_status_filter = getIntent().getStringExtra("job_status_filter");
        job_status_filter_names = getIntent().getStringExtra("job_status_filter_names");
        setTitle(getIntent().getStringExtra("title"));
        // setValues runs first so the record-status spinner has its items before
        // handleSTFilterData selects a saved value in it.
        setValues();
        try {
            // If the "filter" extra is missing or is not valid JSON, the exception is caught here
            // and no saved selections are loaded.
            JSONObject json = new JSONObject(getIntent().getStringExtra("filter"));
            handleSTFilterData(json);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setValues() {
        try {
            // The spinner is built in key mode, so getSelectedValue and setSelectedValue work with
            // record-status keys such as "all" rather than display names. Picking an item rewrites
            // the field text with a bold "Record Status:" prefix.
            binding.tfRecordStatus.getSpinner().setItems(ConstantData.getRecordStatus());
            binding.tfRecordStatus.getSpinner().setShowHeader(false);
            binding.tfRecordStatus.getSpinner().setUseKey(true);
            binding.tfRecordStatus.getSpinner().build(obj ->
                    binding.tfRecordStatus.setText(Html.fromHtml("<b>Record Status:</b> " + obj.getName())));
            binding.ivClose.setOnClickListener(view -> finish());
            binding.tfProject.setOnClickListener(view -> {
                // The current project map is placed in the shared static slot before launch. This
                // is how the picker sees the existing selection, and case 50 of onActivityResult
                // reads the slot back.
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent=new Intent(STFilterDialogActivity.this, ProjectMultiSelectDialog.class);
                intent.putExtra("whichScreen", "");
                startActivityForResult(intent, 50);
            });
            binding.tfDirectory.setOnClickListener(view -> {
                // Same hand-off for the directory picker. Its result, however, comes back as a
                // list extra on the result intent (request 200), not through this slot.
                ConstantData.seletedHashMap = employeeHashMap;
                Intent direct = new Intent(STFilterDialogActivity.this, SelectDirectory.class);
                direct.putExtra("selectedSpiner", "emp_crew");
                direct.putExtra("isEdit", true);
                startActivityForResult(direct, 200);
            });
            binding.tfPriority.setOnClickListener(view -> {

                // The priority map is put in the application's intent map under the key that is
                // also passed as "status_key". The picker uses that key to find and return the
                // selection (request 51).
                application.getIntentMap().put("service_ticket_priority", ServiceticketPriorityTypeHashMap);
                Intent intent=new Intent(STFilterDialogActivity.this, FilterMultiSelectDialogFromLogin.class);
                intent.putExtra("status_key","service_ticket_priority");
                startActivityForResult(intent,51);
            });
            binding.tfStatus.setOnClickListener(view -> {
                application.getIntentMap().put("service_ticket_job_status", ServiceticketJobstatusTypeHashMap);
                Intent intent=new Intent(STFilterDialogActivity.this, FilterMultiSelectDialogFromLogin.class);
                intent.putExtra("status_key","service_ticket_job_status");
                // Unlike the priority picker, the job-status picker also receives the caller's
                // "getTabFilter" extra as its "filter".
                intent.putExtra("filter",getIntent().getStringExtra("getTabFilter"));
                startActivityForResult(intent,52);
            });

            // Tapping the record-status field opens its hidden spinner rather than a separate
            // screen.
            binding.tfRecordStatus.setOnClickListener(view ->
                    binding.tfRecordStatus.getSpinner().performClick());
            binding.inDate.tfStartDate.setOnClickListener(view -> showDatePickerDialog(true));
            binding.inDate.tfEndDate.setOnClickListener(view -> showDatePickerDialog(false));
            binding.inBtn.btnApply.setOnClickListener(view -> applyFilter());
            binding.inBtn.btnReset.setOnClickListener(view -> resetFilter());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setTitle(String title) {

        // With no title, the title view is hidden entirely, so an empty header row does not take
        // up space.
        if (BaseActivity.checkIsEmpty(title)) {
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setText(title);
            binding.tvTitle.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Posts the reset event first, then clears this dialog's widgets and closes. The owner of the
     * filter learns about the reset from the event, not from an activity result.
     */
    public void resetFilter() {
        EventBus.getDefault().post(new DefaultEvent("service_ticketsfilter_reset", ""));
        resetSTFilter();
        finish();
    }

    private void resetSTFilter() {
        // Fresh maps are assigned rather than cleared. Any map already handed to a picker or a
        // shared slot is therefore left untouched.
        projectHashMap = new LinkedHashMap<>();
        employeeHashMap = new LinkedHashMap<>();
        ServiceticketJobstatusTypeHashMap = new LinkedHashMap<>();
        ServiceticketPriorityTypeHashMap = new LinkedHashMap<>();
        projectSelected();
        employeeSelected();
        selectServiceTicketJobStatus();
        selectServiceTicketPriority();
        // Reset selects the spinner value "0". The text tags are emptied, so applyFilter and the
        // date picker treat both dates as unset.
        binding.tfRecordStatus.getSpinner().setSelectedValue("0");
        binding.inDate.tfStartDate.setText("Start Date");
        binding.inDate.tfStartDate.setTextTag("");
        binding.inDate.tfEndDate.setText("End Date");
        binding.inDate.tfEndDate.setTextTag("");

    }

    private void handleSTFilterData(JSONObject json) {

        // Each filter key is parsed in its own try block, so a missing or malformed key only skips
        // that one section.
        try {
            projectHashMap = new LinkedHashMap<>();
            String projectids = json.getString("project");
            String[] projectIDS = null;
            // A value with no comma becomes a one-element array. Example: "12, 15" splits to
            // ["12", " 15"], trimmed below to ids 12 and 15. An empty string gives [""], which the
            // id check then drops, leaving the map empty.
            if (!projectids.contains(",")) {
                projectIDS = new String[]{projectids};
            } else {
                projectIDS = projectids.split(",");
            }

            String[] projectNamesArray = null;
            try {
                // Names are optional. If "project_names" is absent, projects are stored with an id
                // only.
                String projectnames = json.getString("project_names");
                if (!projectnames.contains(",")) {
                    projectNamesArray = new String[]{projectnames};
                } else {
                    projectNamesArray = projectnames.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < projectIDS.length; i++) {
                ProjectData project = new ProjectData();
                project.setId(projectIDS[i].trim());
                if (projectNamesArray != null) {
                    try {
                        // Names are matched to ids by position. If there are fewer names than ids,
                        // the out-of-range index is caught and that project keeps no name. A name
                        // that itself contains a comma shifts every later pairing.
                        project.setProject_name(projectNamesArray[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!BaseActivity.checkIdIsEmpty(project.getId())) {
                    // A repeated id replaces the earlier entry but keeps its original position in
                    // the LinkedHashMap.
                    projectHashMap.put(project.getId(), project);
                }
            }
            projectSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            employeeHashMap = new LinkedHashMap<>();
            String employeeids = json.getString("employee");
            String[] employeesIDS = null;
            if (!employeeids.contains(",")) {
                employeesIDS = new String[]{employeeids};
            } else {
                employeesIDS = employeeids.split(",");
            }
            String[] employeeNamesArray = null;
            try {
                String employeenames = json.getString("employee_names");
                if (!employeenames.contains(",")) {
                    employeeNamesArray = new String[]{employeenames};
                } else {
                    employeeNamesArray = employeenames.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < employeesIDS.length; i++) {
                Employee employee = new Employee();
                employee.setUser_id(employeesIDS[i].trim());
                if (employeeNamesArray != null) {
                    try {
                        employee.setDisplay_name(employeeNamesArray[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Employees are skipped when their trimmed user id is empty, so an empty
                // "employee" value yields no selection.
                if (!employee.getUser_id().isEmpty()) {
                    employeeHashMap.put(employee.getUser_id(), employee);
                }
            }
            employeeSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String start_date = json.getString("start_date");
            if (!start_date.isEmpty()) {
                // A non-empty stored date is converted between the app's date format and
                // "MM/dd/yyyy" by ConstantData.getFormattedDate. The result is written both as
                // visible text and as the tag that the date picker and applyFilter read.
                start_date = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", start_date);
                binding.inDate.tfStartDate.setText(start_date);
                binding.inDate.tfStartDate.setTextTag(start_date);
            } else {
                // An empty date shows the placeholder and clears the tag. "Start Date" is only
                // display text and is never parsed as a date.
                binding.inDate.tfStartDate.setText("Start Date");
                binding.inDate.tfStartDate.setTextTag("");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String startDate = json.getString("end_date");
            if (!startDate.isEmpty()) {
                startDate = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", startDate);
                binding.inDate.tfEndDate.setText(startDate);
                binding.inDate.tfEndDate.setTextTag(startDate);
            } else {
                binding.inDate.tfEndDate.setText("End Date");
                binding.inDate.tfEndDate.setTextTag("");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            ServiceticketJobstatusTypeHashMap = new LinkedHashMap<>();
            // Job statuses use the same comma-split and positional name pairing as projects.
            // Entries with an empty type id are dropped.
            String statusids = json.getString("job_status");
            String[] statusIdsArray = null;
            if (!statusids.contains(",")) {
                statusIdsArray = new String[]{statusids};
            } else {
                statusIdsArray = statusids.split(",");
            }
            String[] statusNamesArray = null;
            try {
                String statusnames = json.getString("job_status_names");
                if (!statusnames.contains(",")) {
                    statusNamesArray = new String[]{statusnames};
                } else {
                    statusNamesArray = statusnames.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < statusIdsArray.length; i++) {
                Types type = new Types();
                type.setType_id(statusIdsArray[i].trim());
                if (statusNamesArray != null) {
                    try {
                        type.setName(statusNamesArray[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!type.getType_id().isEmpty()) {
                    ServiceticketJobstatusTypeHashMap.put(type.getType_id(), type);
                }
            }

            selectServiceTicketJobStatus();

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            ServiceticketPriorityTypeHashMap = new LinkedHashMap<>();
            // Priorities follow the same pattern, read from "priority" and "priority_names".
            String statusids = json.getString("priority");
            String[] statusIdsArray = null;
            if (!statusids.contains(",")) {
                statusIdsArray = new String[]{statusids};
            } else {
                statusIdsArray = statusids.split(",");
            }
            String[] statusNamesArray = null;
            try {
                String statusnames = json.getString("priority_names");
                if (!statusnames.contains(",")) {
                    statusNamesArray = new String[]{statusnames};
                } else {
                    statusNamesArray = statusnames.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < statusIdsArray.length; i++) {
                Types type = new Types();
                type.setType_id(statusIdsArray[i].trim());
                if (statusNamesArray != null) {
                    try {
                        type.setName(statusNamesArray[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!type.getType_id().isEmpty()) {
                    ServiceticketPriorityTypeHashMap.put(type.getType_id(), type);
                }
            }

            selectServiceTicketPriority();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String status = json.getString("status");
            // An empty stored status is shown as "all". This mirrors applyFilter, which writes
            // "all" back out as an empty string.
            if (BaseActivity.checkIsEmpty(status)) {
                status = "all";
            }
            binding.tfRecordStatus.getSpinner().setSelectedValue(status);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    private void showDatePickerDialog(boolean isStartDate) {
        // The picker opens on today's date unless the field's tag holds a date. A parse failure is
        // caught and also falls back to today.
        Calendar myCalendar = Calendar.getInstance();
        try {
            if (isStartDate) {
                if (!BaseActivity.checkIsEmpty(binding.inDate.tfStartDate.getTextTagOnly())) {
                    long msec = ConstantData.getDateToMillis(application.getDateFormat(), binding.inDate.tfStartDate.getTextTagOnly().toString());
                    myCalendar.setTimeInMillis(msec);

                }
            } else {
                if (!BaseActivity.checkIsEmpty(binding.inDate.tfEndDate.getTextTagOnly())) {

                    long msec = ConstantData.getDateToMillis(application.getDateFormat(), binding.inDate.tfEndDate.getTextTagOnly().toString());
                    myCalendar.setTimeInMillis(msec);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(this,
                (datePicker, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = Calendar.getInstance();
                    // The chosen date is formatted with DateFormatter, and the result is stored as
                    // both the text and the tag.
                    newDate.set(year, monthOfYear, dayOfMonth);
                    if (isStartDate) {
                        binding.inDate.tfStartDate.setText(DateFormatter().format(newDate.getTime()));
                        binding.inDate.tfStartDate.setTextTag(DateFormatter().format(newDate.getTime()));
                    } else {
                        binding.inDate.tfEndDate.setText(DateFormatter().format(newDate.getTime()));
                        binding.inDate.tfEndDate.setTextTag(DateFormatter().format(newDate.getTime()));
                    }

                },
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // Both dismiss and cancel clear the inherited isBaseOpen flag, so it is reset however the
        // dialog closes.
        datePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        datePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        // The two dates bound each other. The start picker cannot go past the chosen end date, and
        // the end picker cannot go before the chosen start date. A field with no end date or start
        // date leaves its picker unbounded on that side.
        if (isStartDate) {
            if (!BaseActivity.checkIsEmpty(binding.inDate.tfEndDate.getTextTagOnly())) {
                long msec = ConstantData.getDateToMillis(application.getDateFormat(), binding.inDate.tfEndDate.getTextTagOnly().toString());
                datePickerDialog.getDatePicker().setMaxDate(msec);
            }

        } else {
            if (!BaseActivity.checkIsEmpty(binding.inDate.tfStartDate.getTextTagOnly())) {
                long msec = ConstantData.getDateToMillis(application.getDateFormat(), binding.inDate.tfStartDate.getTextTagOnly().toString());
                datePickerDialog.getDatePicker().setMinDate(msec);
            }

        }

        datePickerDialog.show();
    }

    public void applyFilter() {
        // Each selection map is flattened into an ids string and a names string by HashMapHandler.
        // Both are stored under the same keys handleSTFilterData reads, so the emitted "filter"
        // can be passed back in to restore this state.
        String projects = HashMapHandler.getProjectIds(projectHashMap);
        String projects_name = HashMapHandler.getProjectNames(projectHashMap);
        String employess = HashMapHandler.getUserIds(employeeHashMap);
        String employess_name = HashMapHandler.getUserNames(employeeHashMap);
        String servicetickets = HashMapHandler.getTypeIds(ServiceticketJobstatusTypeHashMap);
        String servicetickets_name = HashMapHandler.getTypeNames(ServiceticketJobstatusTypeHashMap);
        String servicetickets_priority = HashMapHandler.getTypeIds(ServiceticketPriorityTypeHashMap);
        String servicetickets_name_priority = HashMapHandler.getTypeNames(ServiceticketPriorityTypeHashMap);
        job_status_filter = servicetickets;
        job_status_filter_names = servicetickets_name;

        String records_status = binding.tfRecordStatus.getSpinner().getSelectedValue();
        // "all" means no record-status restriction and is sent as an empty string.
        // handleSTFilterData maps an empty status back to "all".
        if (records_status.equalsIgnoreCase("all")) {
            records_status = "";
        }

        JSONObject json = new JSONObject();
        try {
            json.put("job_status", servicetickets);
            json.put("priority", servicetickets_priority);
            json.put("employee", employess);
            // The date tags are converted to "MM/dd/yyyy" for the filter JSON, the same form
            // handleSTFilterData expects when it converts them back for display.
            json.put("start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(),
                    binding.inDate.tfStartDate.getTextTagOnly()));
            json.put("end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(),
                    binding.inDate.tfEndDate.getTextTagOnly()));
            json.put("project", projects);
            json.put("status", records_status);
            json.put("project_names", projects_name);
            json.put("employee_names", employess_name);
            json.put("job_status_names", servicetickets_name);
            json.put("priority_names", servicetickets_name_priority);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("filter", json.toString());
        intent.putExtra("job_status_filter", job_status_filter);
        intent.putExtra("job_status_filter_names", job_status_filter_names);
        // The result travels in an Intent wrapped in a DefaultEvent on the default EventBus. No
        // setResult is called, so the owner must be subscribed to "service_ticketsfilter_apply".
        EventBus.getDefault().post(new DefaultEvent("service_ticketsfilter_apply", intent));
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 is treated as a confirmed selection. Any other code leaves the current
        // maps and labels unchanged.
        switch (requestCode) {
            case 51:
                if (resultCode == 10 && application.getIntentMap().containsKey("service_ticket_priority")) {
                    // The picker's selection is read back from the intent map under the same key
                    // it was given. The cast assumes the picker stored a LinkedHashMap<String,
                    // Types> there.
                    ServiceticketPriorityTypeHashMap = (LinkedHashMap<String, Types>) application.getIntentMap().get("service_ticket_priority");
                    selectServiceTicketPriority();
                }
                break;
            case 52:
                if (resultCode == 10 && application.getIntentMap().containsKey("service_ticket_job_status")) {
                    ServiceticketJobstatusTypeHashMap = (LinkedHashMap<String, Types>) application.getIntentMap().get("service_ticket_job_status");
                    selectServiceTicketJobStatus();
                }
                break;
            case 50:
                if (resultCode == 10 ) {
                    // The project map is taken back from the shared static slot. The slot is then
                    // given a fresh empty map, so it no longer refers to this screen's selection.
                    projectHashMap = ConstantData.seletedProjectMap;
                    ConstantData.seletedProjectMap = new LinkedHashMap<>();
                    projectSelected();
                }
                break;
            case 200:
                if (resultCode == 10) {
                    // A missing result intent or "data" extra returns early and keeps the previous
                    // employee selection.
                    if (data == null || !data.hasExtra("data"))
                        return;
                    employeeHashMap = new LinkedHashMap<>();
                    List<Employee> members = (ArrayList<Employee>) data.getSerializableExtra("data");
                    if (members != null && !members.isEmpty()) {
                        for (int i = 0; i < members.size(); i++) {
                            // Members are keyed by SelectDirectory.getUserId, so two entries with
                            // the same user id collapse into one.
                            employeeHashMap.put(SelectDirectory.getUserId(members.get(i)), members.get(i));
                        }
                    }
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    employeeSelected();
                }

                break;
        }
    }

    public void projectSelected() {
        // Label rules: an empty map shows the plain translated label. One or two entries show
        // their names joined by ", ". Three or more show the count, e.g. "Projects: 3" followed by
        // getSelectedText().
        if (projectHashMap.size() != 0) {
            if (projectHashMap.size() <= 2) {
                StringBuilder selectedExpense = new StringBuilder();
                for (String key : projectHashMap.keySet()
                ) {

                    ProjectData expense = projectHashMap.get(key);
                    if (expense != null) {
                        // The first entry starts the string. Later project names are appended only
                        // when not empty, which avoids a dangling ", " for a project loaded
                        // without a name.
                        if (selectedExpense.toString().equalsIgnoreCase("")) {
                            selectedExpense = new StringBuilder(expense.getProject_name());
                        } else {
                            if (!BaseActivity.checkIsEmpty(expense.getProject_name())) {
                                selectedExpense.append(", ").append(expense.getProject_name());
                            }

                        }
                    }
                }

                binding.tfProject.setText(Html.fromHtml(getBoldTranslated("Projects") + ": " + selectedExpense.toString()));
            } else {
                binding.tfProject.setText(Html.fromHtml(getBoldTranslated("Projects") + ": " + projectHashMap.size() + getSelectedText()));
            }
        } else {
            binding.tfProject.setText(getTranslated("Projects"));
        }
    }

    /**
     * Same label rules as projectSelected, using display names. Unlike projects, later names are
     * appended even when empty.
     */
    public void employeeSelected() {
        try {

            if (employeeHashMap.size() != 0) {

                if (employeeHashMap.size() <= 2) {
                    StringBuilder selectedExpense = new StringBuilder();
                    for (String key : employeeHashMap.keySet()
                    ) {
                        Employee expense = employeeHashMap.get(key);
                        if (expense != null) {
                            if (selectedExpense.toString().equalsIgnoreCase("")) {
                                selectedExpense = new StringBuilder(expense.getDisplay_name());
                            } else {
                                selectedExpense.append(", ").append(expense.getDisplay_name());
                            }
                        }
                    }
                    binding.tfDirectory.setText(Html.fromHtml(getBoldTranslated("Employee") + ": " + selectedExpense.toString()));
                } else {
                    binding.tfDirectory.setText(Html.fromHtml(getBoldTranslated("Employee") + ": " + employeeHashMap.size() + getSelectedText()));
                }
            } else {
                binding.tfDirectory.setText(getTranslated("Employee"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Renders the job-status label with the same zero, one-or-two and three-or-more rules, using
     * each type's name.
     */
    public void selectServiceTicketJobStatus() {
        if (ServiceticketJobstatusTypeHashMap.size() != 0) {
            if (ServiceticketJobstatusTypeHashMap.size() <= 2) {
                StringBuilder selectedType = new StringBuilder();

                for (String key : ServiceticketJobstatusTypeHashMap.keySet()
                ) {
                    Types type = ServiceticketJobstatusTypeHashMap.get(key);
                    if (type != null) {
                        if (selectedType.toString().equalsIgnoreCase("")) {
                            selectedType = new StringBuilder(type.getName());
                        } else {
                            selectedType.append(", ").append(type.getName());
                        }
                    }
                }

                binding.tfStatus.setText(Html.fromHtml(getBoldTranslated("Job Status") + ": " + selectedType.toString()));
            } else {
                binding.tfStatus.setText(Html.fromHtml(getBoldTranslated("Job Status") + ": " + ServiceticketJobstatusTypeHashMap.size() + getSelectedText()));
            }
        } else {
            binding.tfStatus.setText(getTranslated("Job Status"));
        }
    }


    /**
     * Renders the priority label with the same rules as the job-status label.
     */
    public void selectServiceTicketPriority() {
        if (ServiceticketPriorityTypeHashMap.size() != 0) {
            if (ServiceticketPriorityTypeHashMap.size() <= 2) {
                StringBuilder selectedType = new StringBuilder();

                for (String key : ServiceticketPriorityTypeHashMap.keySet()
                ) {
                    Types type = ServiceticketPriorityTypeHashMap.get(key);
                    if (type != null) {
                        if (selectedType.toString().equalsIgnoreCase("")) {
                            selectedType = new StringBuilder(type.getName());
                        } else {
                            selectedType.append(", ").append(type.getName());
                        }
                    }
                }

                binding.tfPriority.setText(Html.fromHtml(getBoldTranslated("Priority") + ": " + selectedType.toString()));
            } else {
                binding.tfPriority.setText(Html.fromHtml(getBoldTranslated("Priority") + ": " + ServiceticketPriorityTypeHashMap.size() + getSelectedText()));
            }
        } else {
            binding.tfPriority.setText(getTranslated("Priority"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the dialog is paused, such as when a picker is launched
        // over it or when it closes.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
