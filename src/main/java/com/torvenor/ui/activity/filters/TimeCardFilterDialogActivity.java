/*
 * Shows a bottom-anchored dialog for filtering time cards by projects, employees and a start/end
 * date range. onCreate wires the controls, then restores earlier choices from the "filter" JSON
 * extra. Projects are exchanged with ProjectMultiSelectDialog through
 * ConstantData.seletedProjectMap (request 50). Employees are handed to SelectDirectory through
 * ConstantData.seletedHashMap (request 200) and come back as a serialized Employee list. Each date
 * field keeps its value in a text tag, and an empty tag means no date. The date picker bounds and
 * applyFilter read these tags. The result goes to the caller through setResult: RESULT_OK with a
 * "filter" extra on apply, and code 1 on reset.
 */
package com.torvenor.ui.activity.filters;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.HashMapHandler;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.databinding.ActivityTimecardFilterDialogBinding;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeCardFilterDialogActivity extends BaseDialogActivity {
    ActivityTimecardFilterDialogBinding bindingFilter;
    /**
     * Selected projects keyed by id; insertion order drives the order of names in the label.
     */
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    /**
     * Selected employees keyed by user id, ordered like projectHashMap.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        bindingFilter = ActivityTimecardFilterDialogBinding.inflate(getLayoutInflater());
        View view = bindingFilter.getRoot();
        setContentView(view);

        String title = getIntent().getStringExtra("title");
        setTitle(title);

        // Listeners and fields are set up before handleFilterData writes the restored values into
        // them.
        setValues();

        try {
            // If the extra is not valid JSON, the exception is caught and every field keeps its
            // placeholder.
            JSONObject filterObject = new JSONObject(getIntent().getStringExtra("filter"));
            handleFilterData(filterObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setValues() {
        try {
            //close filter screen
            bindingFilter.ivClose.setOnClickListener(view -> finish());

            //project listner
            bindingFilter.tfProject.setOnClickListener(view -> {
                // The current project map is shared through the static field, and the picker's
                // answer returns in onActivityResult with request code 50.
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent = new Intent(TimeCardFilterDialogActivity.this, ProjectMultiSelectDialog.class);
                intent.putExtra("whichScreen", "filter_"+"timecard_Custom_Generic");
                startActivityForResult(intent, 50);
            });

            bindingFilter.tfDirectory.setOnClickListener(view -> {
                // The current employee map is shared through the static field before
                // SelectDirectory opens; its answer returns under request code 200.
                ConstantData.seletedHashMap = employeeHashMap;

                Intent intent = new Intent(TimeCardFilterDialogActivity.this, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "emp_crew");
                intent.putExtra("isEdit", true);
                startActivityForResult(intent, 200);
            });

            // true targets the start-date field and false the end-date field.
            bindingFilter.inDate.tfStartDate.setOnClickListener(view -> showDatePickerDialog(true));
            bindingFilter.inDate.tfEndDate.setOnClickListener(view -> showDatePickerDialog(false));

            bindingFilter.inBtn.btnApply.setOnClickListener(view -> applyFilter());
            bindingFilter.inBtn.btnReset.setOnClickListener(view -> resetFilter());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitle(String title) {
        if (BaseActivity.checkIsEmpty(title)) {
            bindingFilter.tvTitle.setVisibility(View.GONE);
        } else {
            bindingFilter.tvTitle.setText(title);
            bindingFilter.tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void resetFilter() {
        try {
            // New maps are assigned instead of clearing, because the old objects may still be
            // referenced by the ConstantData static maps.
            projectHashMap = new LinkedHashMap<>();
            employeeHashMap = new LinkedHashMap<>();
            projectSelected();
            employeeSelected();

            // Placeholder text is restored and the tags are emptied; the empty tag is what
            // showDatePickerDialog and applyFilter treat as no date.
            bindingFilter.inDate.tfStartDate.setText("Start Date");
            bindingFilter.inDate.tfStartDate.setTextTag("");
            bindingFilter.inDate.tfEndDate.setText("End Date");
            bindingFilter.inDate.tfEndDate.setTextTag("");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Result code 1, distinct from RESULT_OK, is returned with no Intent data.
        setResult(1);
        finish();
    }

    private void handleFilterData(JSONObject filterObject) {
        try {
            // Projects are parsed the same way as employees below: comma-separated ids, names
            // paired by position, and blank ids skipped.
            projectHashMap = new LinkedHashMap<>();
            String projectIds = filterObject.getString("project");
            String[] projectArray;
            if (!projectIds.contains(",")) {
                projectArray = new String[]{projectIds};
            } else {
                projectArray = projectIds.split(",");
            }
            String[] projectName = null;
            try {
                String projectNames = filterObject.getString("project_names");
                if (!projectNames.contains(",")) {
                    projectName = new String[]{projectNames};
                } else {
                    projectName = projectNames.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < projectArray.length; i++) {
                ProjectData projectData = new ProjectData();
                projectData.setId(projectArray[i].trim());
                if (projectName != null)
                    try {
                        projectData.setProject_name(projectName[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                if (!BaseActivity.checkIdIsEmpty(projectData.getId())) {
                    projectHashMap.put(projectData.getId(), projectData);
                }
            }
            projectSelected();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            employeeHashMap = new LinkedHashMap<>();
            // "directory" holds comma-separated user ids, and "directory_names" holds display
            // names in matching positions. Example: "7,,9" splits into "7", "" and "9". The empty
            // id is dropped by the isEmpty check after trimming, leaving two employees. A name
            // index past the end of the names array is caught, and that employee is left without a
            // display name.
            String employeeValue = filterObject.getString("directory");
            String[] employeeArray;
            if (!employeeValue.contains(",")) {
                employeeArray = new String[]{employeeValue};
            } else {
                employeeArray = employeeValue.split(",");
            }

            String[] employeeNames = null;
            try {
                String employeeName = filterObject.getString("directory_names");
                if (!employeeName.contains(",")) {
                    employeeNames = new String[]{employeeName};
                } else {
                    employeeNames = employeeName.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < employeeArray.length; i++) {
                Employee employee = new Employee();
                employee.setUser_id(employeeArray[i].trim());
                if (employeeNames != null)
                    try {
                        employee.setDisplay_name(employeeNames[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                if (!employee.getUser_id().isEmpty()) {
                    employeeHashMap.put(employee.getUser_id(), employee);
                }
            }
            employeeSelected();

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A non-empty stored date is converted with getFormattedDate, using the app date
            // format and the pattern MM/dd/yyyy. The result is both shown and kept as the tag. An
            // empty value restores the placeholder. A missing key is caught and leaves the field
            // unchanged.
            String sd = filterObject.getString("start_date");
            if (!sd.isEmpty()) {
                String dateValue = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", sd);

                bindingFilter.inDate.tfStartDate.setText(dateValue);
                bindingFilter.inDate.tfStartDate.setTextTag(dateValue);
            } else {
                bindingFilter.inDate.tfStartDate.setText("Start Date");
                bindingFilter.inDate.tfStartDate.setTextTag("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String ed = filterObject.getString("end_date");
            if (!ed.isEmpty()) {
                String dateValue = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", ed);
                bindingFilter.inDate.tfEndDate.setText(dateValue);
                bindingFilter.inDate.tfEndDate.setTextTag(dateValue);
            } else {
                bindingFilter.inDate.tfEndDate.setText("End Date");
                bindingFilter.inDate.tfEndDate.setTextTag("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    private void showDatePickerDialog(boolean fromDate) {

        // The picker opens on today unless the target field has a tag. A tag is parsed with the
        // app date format, and a parse failure is caught, so the picker stays on today.
        Calendar cal = Calendar.getInstance();
        try {
            if (fromDate) {
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly()))
                    cal.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString()));
            } else {
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly()))
                    cal.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        CustomDatePickerDialog dialog = new CustomDatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            Calendar mCalendar = Calendar.getInstance();
            // The picked day is formatted once for display and again for the tag, so the text and
            // the tag of the field stay identical.
            mCalendar.set(year, month, dayOfMonth);

            if (fromDate) {
                bindingFilter.inDate.tfStartDate.setText("" + DateFormatter().format(mCalendar.getTime()));
                bindingFilter.inDate.tfStartDate.setTextTag("" + DateFormatter().format(mCalendar.getTime()));
            } else {
                bindingFilter.inDate.tfEndDate.setText("" + DateFormatter().format(mCalendar.getTime()));
                bindingFilter.inDate.tfEndDate.setTextTag("" + DateFormatter().format(mCalendar.getTime()));
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

        // Both dismiss and cancel clear isBaseOpen.
        dialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);

        dialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);

        // keep the start date before the end date and vice versa
        if (fromDate) {
            // A bound is applied only when the other field has a tag; with both tags empty, the
            // picker is unbounded.
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                long milis = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString());
                dialog.getDatePicker().setMaxDate(milis);
            }
        } else {
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                long milis = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString());
                dialog.getDatePicker().setMinDate(milis);
            }
        }
        dialog.show();
    }

    public void applyFilter() {
        String projectId = HashMapHandler.getProjectIds(projectHashMap);
        String projectName = HashMapHandler.getProjectNames(projectHashMap);

        String employeeIds = HashMapHandler.getUserIds(employeeHashMap);
        String employeeNames = HashMapHandler.getUserNames(employeeHashMap);


        JSONObject jObject = new JSONObject();
        try {
            jObject.put("project", projectId);
            jObject.put("directory", employeeIds);
            // Both date tags are converted from the app date format with convvertDateTommddyyyy
            // before being stored in the JSON.
            jObject.put("start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly()));
            jObject.put("end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly()));
            jObject.put("project_names", projectName);
            jObject.put("directory_names", employeeNames);


        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        intent.putExtra("filter", jObject.toString());
        // The caller receives the JSON text under the "filter" extra with RESULT_OK.
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 50) {
            // Only result code 10 adopts the picker's map; the static map is then replaced so the
            // next opening starts from this field's map.
            if (resultCode == 10) {

                projectHashMap = ConstantData.seletedProjectMap;
                ConstantData.seletedProjectMap = new LinkedHashMap<>();
                projectSelected();

            }
        } else if (requestCode == 200) {
            if (resultCode == 10) {
                // The employee map is rebuilt only when a "data" extra is present. Entries are
                // keyed by SelectDirectory.getUserId. A repeated id keeps its first position but
                // takes the later Employee. An empty list leaves the map empty, and the label
                // falls back to "Employee".
                if (data != null && data.hasExtra("data")) {
                    employeeHashMap = new LinkedHashMap<>();
                    ArrayList<Employee> dataList = (ArrayList<Employee>) data.getSerializableExtra("data");
                    if (dataList != null && !dataList.isEmpty()) {
                        for (int i = 0; i < dataList.size(); i++) {
                            employeeHashMap.put(SelectDirectory.getUserId(dataList.get(i)), dataList.get(i));
                        }
                    }
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    employeeSelected();
                }
            }
        }
    }

    public void projectSelected() {
        if (projectHashMap.size() == 0) {
            bindingFilter.tfProject.setText(getTranslated("Projects"));
        } else if (projectHashMap.size() <= 2) {
            StringBuilder selectedName = new StringBuilder();
            for (String key : projectHashMap.keySet()) {
                ProjectData data = projectHashMap.get(key);
                if (data != null) {
                    if (selectedName.toString().equalsIgnoreCase("")) {
                        selectedName = new StringBuilder(data.getProject_name());
                    } else if (!BaseActivity.checkIsEmpty(data.getProject_name())) {
                        selectedName.append(", ").append(data.getProject_name());
                    }
                }
            }
            String val = getBoldTranslated("Projects") + ": " + selectedName.toString();
            bindingFilter.tfProject.setText(Html.fromHtml(val));
        } else {
            String val = getBoldTranslated("Projects") + ": " + projectHashMap.size() + getSelectedText();
            bindingFilter.tfProject.setText(Html.fromHtml(val));
        }
    }

    /**
     * The employee label follows the same 0, 1–2 and 3-or-more rules as projectSelected, using
     * display names. Here a second name is appended whether or not it is blank.
     */
    public void employeeSelected() {
        try {
            if (employeeHashMap.size() == 0) {
                bindingFilter.tfDirectory.setText(getTranslated("Employee"));
            } else if (employeeHashMap.size() <= 2) {
                StringBuilder selectedName = new StringBuilder();
                for (String key : employeeHashMap.keySet()) {
                    Employee data = employeeHashMap.get(key);
                    if (data != null) {
                        if (selectedName.toString().equalsIgnoreCase("")) {
                            selectedName = new StringBuilder(data.getDisplay_name());
                        } else {
                            selectedName.append(", ").append(data.getDisplay_name());
                        }
                    }
                }
                String val = getBoldTranslated("Employee") + ": " + selectedName.toString();
                bindingFilter.tfDirectory.setText(Html.fromHtml(val));
            } else {
                String val = getBoldTranslated("Employee") + ": " + employeeHashMap.size() + getSelectedText();
                bindingFilter.tfDirectory.setText(Html.fromHtml(val));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when the dialog is paused.
        BaseActivity.hideSoftKeyboardRunnable(TimeCardFilterDialogActivity.this);
    }
}
