/*
 * Shows an inspection filter as a dialog pinned to the bottom of the screen and returns the edited
 * filter to the screen that opened it. The incoming "filter" JSON from the intent fills the status
 * spinner, the project field and the start and end date fields. Status choices are an "All" entry
 * followed by the user's types of type "inspection_status". Projects are chosen in
 * ProjectMultiSelectDialog; the two screens pass the selection map through the static
 * ConstantData.seletedProjectMap. Apply returns RESULT_OK with a rebuilt "filter" JSON, while
 * reset returns result code 1 and no data.
 */
package com.torvenor.filters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.torvenor.activity.BaseActivity;
import com.torvenor.common.HashMapHandler;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.databinding.ActivityInspectionFilterDialogBinding;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InspectionFilterDialogActivity extends BaseDialogActivity {

    ActivityInspectionFilterDialogBinding bindingFilter;
    String billing_status_filter,billing_status_filter_names;
    /**
     * Keyed by project id. Insertion order decides the order of names that projectSelected shows.
     */
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    LinkedHashMap<String, Types> billingStatusHashMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the dialog window to the bottom edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        bindingFilter = ActivityInspectionFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());
        billing_status_filter = getIntent().getStringExtra("billing_status_filter");
        billing_status_filter_names = getIntent().getStringExtra("billing_status_filter_names");
        setTitle(getIntent().getStringExtra("title"));
        // Must run before handleFilterData, so the status spinner already has its items and
        // callback when a saved value is selected on it.
        setValues();

        // A missing or unparsable "filter" extra is caught here, and the fields keep their initial
        // state.
        try {
            String jsonFilter = getIntent().getStringExtra("filter");
            JSONObject object = new JSONObject(jsonFilter);
            handleFilterData(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setValues() {
        try {
            ArrayList<Types> statusList = new ArrayList<>();

            // The "All" entry goes first, with id and key "all". handleFilterData and resetFilter
            // select this value, and applyFilter turns it into an empty status.
            Types all = new Types();
            all.setName("All");
            all.setType_id("all");
            all.setKey("all");
            statusList.add(all);

            ArrayList<Types> types_list = application.getUserData().getTypes();
            for (int k = 0; k < types_list.size(); k++) {
                Types types = types_list.get(k);
                if (types.getType().equalsIgnoreCase("inspection_status")) {
                    statusList.add(types);
                }
            }

            bindingFilter.tfStatus.getSpinner().setItems(statusList);
            bindingFilter.tfStatus.getSpinner().setShowHeader(false);
            bindingFilter.tfStatus.getSpinner().setUseKey(false);
            // On each selection, shows "Status:" in bold before the name, and keeps the plain name
            // as the text tag that applyFilter sends as inspection_status_names.
            bindingFilter.tfStatus.getSpinner().build(item -> {
                String title = "<b>Status:</b> " + item.getName();
                bindingFilter.tfStatus.setText(Html.fromHtml(title));
                bindingFilter.tfStatus.setTextTag(item.getName());
            });

            bindingFilter.ivClose.setOnClickListener(view -> finish());

            bindingFilter.tfProject.setOnClickListener(view1 -> {
                // Hands the current map object to the picker through the static field. The
                // picker's result is read back from the same field in onActivityResult.
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent = new Intent(this, ProjectMultiSelectDialog.class);
                intent.putExtra("whichScreen", "");
                // Request code 50 is the one onActivityResult checks.
                startActivityForResult(intent, 50);
            });

            bindingFilter.tfStatus.setOnClickListener(view1 -> bindingFilter.tfStatus.getSpinner().performClick());

            bindingFilter.inDate.tfStartDate.setOnClickListener(view1 -> showDatePickerDialog(true));
            bindingFilter.inDate.tfEndDate.setOnClickListener(view1 -> showDatePickerDialog(false));

            bindingFilter.inBtn.btnApply.setOnClickListener(view1 -> applyFilter());
            bindingFilter.inBtn.btnReset.setOnClickListener(view1 -> resetFilter());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitle(String title) {
        // An empty or missing title hides the title view instead of leaving a blank row.
        if (BaseActivity.checkIsEmpty(title)) {
            bindingFilter.tvTitle.setVisibility(View.GONE);
        } else {
            bindingFilter.tvTitle.setText(title);
            bindingFilter.tvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears every selection and closes the dialog. setResult(1) and finish run even if a step in
     * the try block throws, and no filter JSON is returned, so the caller must treat code 1 as a
     * reset.
     */
    public void resetFilter() {

        try {
            projectHashMap = new LinkedHashMap<>();
            employeeHashMap = new LinkedHashMap<>();
            billingStatusHashMap = new LinkedHashMap<>();
            // Called after the map is replaced, so the project field goes back to the plain
            // "Projects" label.
            projectSelected();

            bindingFilter.tfStatus.getSpinner().setSelectedValue("all");

            bindingFilter.inDate.tfStartDate.setText("Start Date");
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
     * Each key is read in its own try block, so a missing key (getString throws JSONException)
     * skips only that field and the rest are still filled.
     */
    private void handleFilterData(JSONObject object) {

        try {

            String status = object.getString("inspection_status");
            // An empty saved status falls back to the "All" entry.
            if (BaseActivity.checkIsEmpty(status)) {
                status = "all";
            }
            bindingFilter.tfStatus.getSpinner().setSelectedValue(status);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The map is replaced before parsing, so a missing "project" key leaves no projects
            // selected.
            projectHashMap = new LinkedHashMap<>();
            String project = object.getString("project");
            String project_names = null;
            String[] ids;
            // Splits the saved ids on commas. For example, "12, 40" gives "12" and " 40", which
            // are trimmed below.
            if (project.contains(",")) {
                ids = project.split(",");
            } else {
                ids = new String[]{project};
            }

            // Names are optional. Without "project_names", the ids are kept without names.
            try {
                project_names = object.getString("project_names");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String[] names = null;
            if (project_names != null) {
                names = project_names.split(",");
            }


            for (int kk = 0; kk < ids.length; kk++) {
                ProjectData projectData = new ProjectData();
                projectData.setId(ids[kk].trim());

                if (project_names != null) {
                    // Names pair with ids by position. For project "3,7" with names "Alpha",
                    // names[1] throws and is caught, so project 7 gets no name.
                    try {
                        projectData.setProject_name(names[kk].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Ids that checkIdIsEmpty rejects are not added to the map.
                if (!BaseActivity.checkIdIsEmpty(projectData.getId())) {
                    projectHashMap.put(projectData.getId(), projectData);
                }
            }
            projectSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String start_date = object.getString("start_date");
            if (!start_date.isEmpty()) {
                // The converted date goes into both the text and the tag. The tag is what the date
                // picker and applyFilter later read back, using the app's date format.
                start_date = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", start_date);
                bindingFilter.inDate.tfStartDate.setText(start_date);
                bindingFilter.inDate.tfStartDate.setTextTag(start_date);
            } else {
                // An empty date restores the placeholder text with an empty tag; the picker and
                // its bounds treat an empty tag as no date.
                bindingFilter.inDate.tfStartDate.setText("Start Date");
                bindingFilter.inDate.tfStartDate.setTextTag("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String end_date = object.getString("end_date");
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
     * Opens a picker for the start or end date. It starts on the field's stored date, or on today
     * if none is stored, and is limited by the other date.
     */
    private void showDatePickerDialog(boolean isFromDate) {
        Calendar calendar = Calendar.getInstance();
        try {
            if (isFromDate) {
                // If the tag is empty, or parsing throws and is caught, the calendar stays on
                // today.
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                    long millis = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString());
                    calendar.setTimeInMillis(millis);
                }
            } else {
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                    long millis = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString());
                    calendar.setTimeInMillis(millis);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(this, (datePicker, i, i1, i2) -> {
            Calendar calendar1 = Calendar.getInstance();
            // The picker's month is zero-based, the same as Calendar. The time of day stays the
            // current time, and only the formatted date is stored.
            calendar1.set(i, i1, i2);
            if (isFromDate) {
                bindingFilter.inDate.tfStartDate.setText(DateFormatter().format(calendar1.getTime()));
                bindingFilter.inDate.tfStartDate.setTextTag(DateFormatter().format(calendar1.getTime()));
            } else {
                bindingFilter.inDate.tfEndDate.setText(DateFormatter().format(calendar1.getTime()));
                bindingFilter.inDate.tfEndDate.setTextTag(DateFormatter().format(calendar1.getTime()));
            }
        }, year, month, day);

        // Clears the inherited isBaseOpen flag whether the picker is dismissed or cancelled.
        datePickerDialog.setOnDismissListener(di -> isBaseOpen = false);
        datePickerDialog.setOnCancelListener(di -> isBaseOpen = false);


        // The start picker cannot go past the chosen end date, and the end picker cannot go before
        // the chosen start date, so the range cannot be picked in reverse.
        if (isFromDate) {
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                long endingDateMillis = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString());

                datePickerDialog.getDatePicker().setMaxDate(endingDateMillis);
            }
        } else {
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                long startDateMillis = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString());
                datePickerDialog.getDatePicker().setMinDate(startDateMillis);
            }
        }
        datePickerDialog.show();
    }

    /**
     * Builds the result JSON with the same keys handleFilterData reads, plus
     * inspection_status_names, so the caller can pass it back on the next open.
     */
    public void applyFilter() {
        String projectIds = HashMapHandler.getProjectIds(projectHashMap);
        String projectNames = HashMapHandler.getProjectNames(projectHashMap);

        String billing_status = bindingFilter.tfStatus.getTextTagOnly();
        String billing_status_val = bindingFilter.tfStatus.getSpinner().getSelectedValue();

        // The "All" choice is sent as an empty status value with the name "All", which
        // handleFilterData maps back to "all".
        if (billing_status_val.equalsIgnoreCase("all")) {
            billing_status_val = "";
            billing_status = "All";
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("project", projectIds);
            jsonObject.put("project_names", projectNames);
            jsonObject.put("inspection_status", billing_status_val);
            jsonObject.put("inspection_status_names", billing_status);
            // Dates stored in the app's format are converted to MM/dd/yyyy for the result.
            jsonObject.put("start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly()));
            jsonObject.put("end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        // Uses the same "filter" key the dialog reads from its launching intent.
        intent.putExtra("filter", jsonObject.toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 from the project picker updates the selection; any other code keeps
        // the current map.
        if (requestCode == 50 && resultCode == 10) {
            projectHashMap = ConstantData.seletedProjectMap;
            // The static field gets a fresh map, so the next picker launch does not share this
            // screen's map.
            ConstantData.seletedProjectMap = new LinkedHashMap<>();
            projectSelected();
        }
    }

    /**
     * Sets the project field label: with 0 projects it shows "Projects", with 1 or 2 it lists
     * their names joined by ", ", and with 3 or more it shows the count followed by
     * getSelectedText().
     */
    public void projectSelected() {
        if (projectHashMap.size() == 0) {
            bindingFilter.tfProject.setText(getTranslated("Projects"));
        } else {
            if (projectHashMap.size() <= 2) {
                StringBuilder projects = new StringBuilder();
                Iterator<String> keys = projectHashMap.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    ProjectData projectData = projectHashMap.get(key);
                    if (projectData != null) {
                        // While the builder is still empty, the current name becomes its starting
                        // text. After that, only non-empty names are appended.
                        if (projects.toString().equalsIgnoreCase("")) {
                            projects = new StringBuilder(projectData.getProject_name());
                        } else {
                            if (!BaseActivity.checkIsEmpty(projectData.getProject_name())) {
                                projects.append(", ").append(projectData.getProject_name());
                            }
                        }
                    }
                }
                String title = getBoldTranslated("Projects") + ": " + projects.toString();
                bindingFilter.tfProject.setText(Html.fromHtml(title));
            } else {
                // For 5 projects the label reads "Projects: 5" followed by getSelectedText(); the
                // empty string turns the count into text.
                String title = getBoldTranslated("Projects") + ": " + projectHashMap.size() + "" + getSelectedText();
                bindingFilter.tfProject.setText(Html.fromHtml(title));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the dialog is paused.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }

}
