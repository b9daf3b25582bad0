/*
 * Builds a bottom-anchored dialog that edits an incident list filter (incident type, projects,
 * employees and a date range) and hands it back to the caller as a JSON string. onCreate fills the
 * form from the incoming "filter" JSON through handleFilterData. The project and employee pickers
 * are separate activities that share their selection through static maps in ConstantData, and
 * onActivityResult reads that selection back. applyFilter serialises the two maps, the spinner
 * value and the date tags into the same JSON keys that handleFilterData reads, then returns
 * RESULT_OK. resetFilter clears the form and finishes with result code 1 and no data.
 */
package com.torvenor.ui.activity.filters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.HashMapHandler;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.databinding.ActivityIncidentFilterDialogBinding;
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

public class IncidentFilterDialogActivity extends BaseDialogActivity {
    ActivityIncidentFilterDialogBinding bindingFilter;

    /**
     * Selected employees keyed by user id; LinkedHashMap keeps pick order, so the summary text
     * lists names in the order they were added.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    /**
     * Selected projects keyed by project id, in insertion order; shared by reference with
     * ProjectMultiSelectDialog through ConstantData.seletedProjectMap.
     */
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    /**
     * Read from the intent here, but applyFilter overwrites it with the spinner's current value
     * before returning it.
     */
    String list_for;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        bindingFilter = ActivityIncidentFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());
        setTitle(getIntent().getStringExtra("title"));
        list_for = getIntent().getStringExtra("list_for");


        // setValues loads the type items into the spinner first, so handleFilterData can then
        // select one of them.
        setValues();
        try {
            // A missing or invalid "filter" extra throws here; the catch below leaves the form at
            // its layout defaults.
            JSONObject filter = new JSONObject(getIntent().getStringExtra("filter"));
            handleFilterData(filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setValues() {
        try {


            // The listener passed to build() shows the chosen item as "Type: name" with the label
            // in bold.
            bindingFilter.tfType.getSpinner().setItems(ConstantData.getIncidentType());
            bindingFilter.tfType.getSpinner().setShowHeader(false);
            bindingFilter.tfType.getSpinner().setUseKey(true);
            bindingFilter.tfType.getSpinner().build(item -> {
                String text = "<b>Type:</b> " + item.getName();
                bindingFilter.tfType.setText(Html.fromHtml(text));
            });
            bindingFilter.ivClose.setOnClickListener(view -> finish());

            bindingFilter.tfProject.setOnClickListener(view -> {
                // The picker is given the current map itself, not a copy, so it opens with the
                // existing selection.
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent = new Intent(IncidentFilterDialogActivity.this, ProjectMultiSelectDialog.class);
                intent.putExtra("whichScreen", "incident");
                // Request code 50 is matched, together with result code 10, in onActivityResult.
                startActivityForResult(intent, 50);
            });
            bindingFilter.tfDirectory.setOnClickListener(v -> {

                // Same hand-off as for projects, through ConstantData.seletedHashMap; the picker's
                // reply comes back under request code 200.
                ConstantData.seletedHashMap = employeeHashMap;
                Intent intent = new Intent(IncidentFilterDialogActivity.this, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "emp_crew");
                intent.putExtra("isEdit", true);
                startActivityForResult(intent, 200);


            });
            bindingFilter.tfType.setOnClickListener(v -> bindingFilter.tfType.getSpinner().performClick());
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

    /**
     * Clears both maps and the form, then finishes with result code 1 and no Intent, so the caller
     * gets no filter JSON and can tell a reset apart from an apply.
     */
    public void resetFilter() {
        try {

            projectHashMap = new LinkedHashMap<>();
            employeeHashMap = new LinkedHashMap<>();

            projectSelected();
            employeeSelected();

            bindingFilter.tfType.getSpinner().setSelectedValue("all");
            bindingFilter.inDate.tfStartDate.setText("Start Date");
            // An empty tag marks "no date chosen"; the visible text goes back to the placeholder
            // label.
            bindingFilter.inDate.tfStartDate.setTextTag("");
            bindingFilter.inDate.tfEndDate.setText("End Date");
            bindingFilter.inDate.tfEndDate.setTextTag("");

        } catch (Exception e) {
            e.printStackTrace();
        }
        setResult(1);
        finish();
    }


    /**
     * Each block below has its own try, so a missing key (getString throws JSONException) skips
     * only that part of the form. Ids and names arrive as parallel comma-separated strings, the
     * same form applyFilter produces.
     */
    private void handleFilterData(JSONObject filterJsonObject) {

        try {
            String listFor = filterJsonObject.getString("list_for");
            // The type comes from the JSON's "list_for" key, not from the intent's "list_for"
            // extra.
            bindingFilter.tfType.getSpinner().setSelectedValue(listFor);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            projectHashMap = new LinkedHashMap<>();
            String project_ids = filterJsonObject.getString("project");
            String[] idArr = null, namArr = null;
            // Example: "12, 34" splits to ["12", " 34"], and the trim in the loop turns these into
            // ids "12" and "34"; a string with no comma becomes a single element.
            if (!project_ids.contains(",")) {
                idArr = new String[1];
                idArr[0] = project_ids;
            } else {
                idArr = project_ids.split(",");
            }
            // Names are optional. If "project_names" is missing, namArr stays null and projects
            // are stored without names.
            try {
                String project_name = filterJsonObject.getString("project_names");
                if (!project_name.contains(",")) {
                    namArr = new String[1];
                    namArr[0] = project_name;
                } else {
                    namArr = project_name.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < idArr.length; i++) {
                ProjectData projectData = new ProjectData();
                projectData.setId(idArr[i].trim());
                if (namArr != null) {
                    try {
                        // If there are fewer names than ids, for example ids "12,34" with names
                        // "Alpha", then namArr[1] throws. The exception is caught, so project 34
                        // is kept without a name.
                        projectData.setProject_name(namArr[i].trim());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Entries with an empty id are dropped, so an empty "project" value gives an empty
                // map and the plain "Projects" label.
                if (!BaseActivity.checkIdIsEmpty(projectData.getId()))
                    projectHashMap.put(projectData.getId(), projectData);

            }
            projectSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            employeeHashMap = new LinkedHashMap<>();
            // Same parsing as the project block, but each entry is kept only when its trimmed user
            // id is non-empty.
            String directory_id = filterJsonObject.getString("directory");
            String[] idArr = null, namArr = null;

            if (!directory_id.contains(",")) {
                idArr = new String[1];
                idArr[0] = directory_id;

            } else {
                idArr = directory_id.split(",");
            }
            try {
                String directory_name = filterJsonObject.getString("directory_names");
                if (!directory_name.contains(",")) {
                    namArr = new String[1];
                    namArr[0] = directory_name;
                } else {
                    namArr = directory_name.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < idArr.length; i++) {
                Employee employee = new Employee();
                employee.setUser_id(idArr[i].trim());
                if (namArr != null) {
                    try {
                        employee.setDisplay_name(namArr[i].trim());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!employee.getUser_id().isEmpty()) {
                    employeeHashMap.put(employee.getUser_id(), employee);
                }
            }
            employeeSelected();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        try {

            String start_date = filterJsonObject.getString("start_date");
            // Stored dates are MM/dd/yyyy; they are converted to the app's date format for both
            // the visible text and the tag, and the tag is what the date picker and applyFilter
            // read.
            if (!start_date.isEmpty()) {
                start_date = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", start_date);
                bindingFilter.inDate.tfStartDate.setText(start_date);
                bindingFilter.inDate.tfStartDate.setTextTag(start_date);
            } else {
                bindingFilter.inDate.tfStartDate.setText("Start Date");
                bindingFilter.inDate.tfStartDate.setTextTag("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String end_date = filterJsonObject.getString("end_date");
            if (!end_date.isEmpty()) {
                end_date = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", end_date);
                bindingFilter.inDate.tfEndDate.setText(end_date);
                bindingFilter.inDate.tfEndDate.setTextTag(end_date);
            } else {
                bindingFilter.inDate.tfEndDate.setText("End Date");
                bindingFilter.inDate.tfEndDate.setTextTag("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens a picker for the start or end date. It starts at the stored date or today, and is
     * limited so the start can't be after the end and the end can't be before the start.
     */
    private void showDatePickerDialog(boolean isStartDate) {

        Calendar calendar = Calendar.getInstance();
        try {
            if (isStartDate) {
                // If the stored tag can't be parsed, the exception is caught and the picker falls
                // back to today.
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly()))
                    calendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString()));
            } else {
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly()))
                    calendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString()));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        CustomDatePickerDialog dialog = new CustomDatePickerDialog(this, (view, year, month, dayOfMonth) -> {

            Calendar selectedCalendar = Calendar.getInstance();
            // Calendar months are 0-based, matching the month the picker delivers, so no
            // adjustment is needed.
            selectedCalendar.set(year, month, dayOfMonth);
            if (isStartDate) {
                // The chosen date is formatted with DateFormatter() into both the text and the
                // tag, replacing the placeholder label.
                bindingFilter.inDate.tfStartDate.setText(DateFormatter().format(selectedCalendar.getTime()));
                bindingFilter.inDate.tfStartDate.setTextTag(DateFormatter().format(selectedCalendar.getTime()));

            } else {
                bindingFilter.inDate.tfEndDate.setText(DateFormatter().format(selectedCalendar.getTime()));
                bindingFilter.inDate.tfEndDate.setTextTag(DateFormatter().format(selectedCalendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Both dismissal paths reset the base class's isBaseOpen flag to false.
        dialog.setOnDismissListener(dialog1 -> isBaseOpen = false);
        dialog.setOnCancelListener(dialog1 -> isBaseOpen = false);

        if (isStartDate) {
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                // The end date, converted to milliseconds, becomes the upper bound when picking a
                // start date.
                long endDateinMilis = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString());
                dialog.getDatePicker().setMaxDate(endDateinMilis);
            }
        } else {
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                long startDateinMilis = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString());
                // The start date becomes the lower bound when picking an end date.
                dialog.getDatePicker().setMinDate(startDateinMilis);
            }
        }

        dialog.show();
    }

    /**
     * Builds the filter JSON with the same keys handleFilterData reads, so a returned filter can
     * be passed back in unchanged on the next open.
     */
    public void applyFilter() {

        // Ids and names are taken from the same maps, so their order matches; handleFilterData
        // relies on this when it pairs them by index.
        String project_ids = HashMapHandler.getProjectIds(projectHashMap);
        String project_names = HashMapHandler.getProjectNames(projectHashMap);
        String user_ids = HashMapHandler.getUserIds(employeeHashMap);
        String user_names = HashMapHandler.getUserNames(employeeHashMap);
        list_for = bindingFilter.tfType.getSpinner().getSelectedValue();
        new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("project", project_ids);
            jsonObject.put("project_names", project_names);
            jsonObject.put("directory", user_ids);
            jsonObject.put("directory_names", user_names);
            // Dates are read from the tags, not the visible text, so an unset date gives an empty
            // tag rather than the "Start Date" label.
            jsonObject.put("start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly()));
            jsonObject.put("end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly()));
            jsonObject.put("list_for", list_for);

        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("filter", jsonObject.toString());
        // list_for is sent both inside the JSON and as its own extra.
        intent.putExtra("list_for", list_for);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 means the picker confirmed a selection. The chosen projects are taken
        // from the static map, which is then replaced with an empty one so the selection doesn't
        // leak into the next picker.
        if (requestCode == 50 && resultCode == 10) {
            projectHashMap = ConstantData.seletedProjectMap;
            ConstantData.seletedProjectMap = new LinkedHashMap<>();

            projectSelected();
        } else if (requestCode == 200 && resultCode == 10) {
            if (data != null) {
                if (data.hasExtra("data")) {
                    employeeHashMap = new LinkedHashMap<>();
                    // Employees come back as a serializable ArrayList under "data" and are
                    // re-keyed by SelectDirectory.getUserId. A null or empty list leaves the map
                    // empty, which clears the selection.
                    ArrayList<Employee> itemList = (ArrayList<Employee>) data.getSerializableExtra("data");
                    if (itemList != null && !itemList.isEmpty()) {
                        for (int i = 0; i < itemList.size(); i++) {
                            employeeHashMap.put(SelectDirectory.getUserId(itemList.get(i)), itemList.get(i));
                        }
                    }
                    // The static employee map is cleared only when a "data" extra was present.
                    ConstantData.seletedHashMap = new LinkedHashMap<>();

                    employeeSelected();
                }
            }
        }
    }


    /**
     * Renders the project field. With one or two projects the names are listed, with more only the
     * count is shown (for example "Projects: 3" followed by getSelectedText()), and with none the
     * plain label appears.
     */
    public void projectSelected() {
        if (projectHashMap.size() != 0) {

            if (projectHashMap.size() <= 2) {
                StringBuilder seledtedText = new StringBuilder();
                for (String s : projectHashMap.keySet()) {
                    ProjectData d = projectHashMap.get(s);
                    if (d != null) {
                        // The first name starts the text. If that name is empty, the text stays
                        // empty and the next name takes its place, so names "" and "Beta" show as
                        // "Beta".
                        if (seledtedText.toString().equalsIgnoreCase("")) {
                            seledtedText = new StringBuilder(d.getProject_name());
                        } else {
                            // Empty names after the first are skipped, so no stray ", " is added.
                            if (!BaseActivity.checkIsEmpty(d.getProject_name())) {
                                seledtedText.append(", ").append(d.getProject_name());
                            }
                        }
                    }
                }
                String text = getBoldTranslated("Projects") + ": " + seledtedText.toString();

                bindingFilter.tfProject.setText(Html.fromHtml(text));
            } else {
                String text = getBoldTranslated("Projects") + ": " + projectHashMap.size() + getSelectedText();
                bindingFilter.tfProject.setText(Html.fromHtml(text));
            }
        } else {
            bindingFilter.tfProject.setText(getTranslated("Projects"));
        }

    }

    /**
     * Same one-or-two / more-than-two / none display rule as projectSelected, applied to employee
     * display names.
     */
    public void employeeSelected() {
        try {
            if (employeeHashMap.size() != 0) {

                if (employeeHashMap.size() <= 2) {
                    StringBuilder seledtedText = new StringBuilder();
                    for (String s : employeeHashMap.keySet()) {
                        Employee d = employeeHashMap.get(s);

                        if (d != null) {
                            if (seledtedText.toString().equalsIgnoreCase("")) {
                                seledtedText = new StringBuilder(d.getDisplay_name());
                            } else {
                                // Unlike the project version, names are appended here without an
                                // emptiness check.
                                seledtedText.append(", ").append(d.getDisplay_name());
                            }
                        }
                    }
                    String text = getBoldTranslated("Employee") + ": " + seledtedText.toString();
                    bindingFilter.tfDirectory.setText(Html.fromHtml(text));
                } else {
                    String text = getBoldTranslated("Employee") + ": " + employeeHashMap.size() + getSelectedText();
                    bindingFilter.tfDirectory.setText(Html.fromHtml(text));
                }
            } else {
                bindingFilter.tfDirectory.setText(getTranslated("Employee"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the dialog goes to the background, including when a
        // picker activity is opened.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
