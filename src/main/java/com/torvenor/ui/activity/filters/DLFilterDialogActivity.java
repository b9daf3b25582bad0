/*
 * A bottom-anchored dialog activity for editing a daily-log filter. It parses a JSON string from
 * the launching intent's "filter" extra, fills the project, "Created By", record-status and date
 * fields from it, and on Apply returns a new JSON string with the same keys under RESULT_OK.
 * Projects and people are chosen on other screens started for a result, with selections handed
 * over through static maps on ConstantData. Each date field keeps display text and a tag, and only
 * the tag, empty when unset, is read back. Reset finishes with RESULT_FIRST_USER and no data.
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
import com.torvenor.databinding.ActivityDailyLogFilterDialogBinding;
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

public class DLFilterDialogActivity extends BaseDialogActivity {
    ActivityDailyLogFilterDialogBinding bindingFilter;
    /**
     * Keyed by project id. Insertion order sets both the label order and the order of the
     * comma-joined ids and names written by applyFilter.
     */
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    /**
     * Keyed by user id, in the same insertion-ordered way as the project map.
     */
    LinkedHashMap<String,Employee> employeeHashMap = new LinkedHashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        bindingFilter = ActivityDailyLogFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());
        // setTitle writes into the binding, so it must run after the binding is inflated and set
        // as content.
        setTitle(getIntent().getStringExtra("title"));
        // The spinner gets its items and listeners here, before handleFilterData calls
        // setSelectedValue on it.
        setValues();
        try {
            // If the extra can't be parsed as JSON, the exception is only logged and every field
            // keeps its layout default.
            String filter = getIntent().getStringExtra("filter");
            handleFilterData(new JSONObject(filter));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    private void setValues() {
        try {
            bindingFilter.tfRecordStatus.getSpinner().setItems(ConstantData.getRecordStatus());
            bindingFilter.tfRecordStatus.getSpinner().setShowHeader(false);
            bindingFilter.tfRecordStatus.getSpinner().setUseKey(true);

            // This callback runs when a status is picked and writes a bold "Record Status:" label
            // with the chosen item's name into the field.
            bindingFilter.tfRecordStatus.getSpinner().build(TypesObject -> {
              String selector="<b>Record Status:</b> "+  TypesObject.getName();
              bindingFilter.tfRecordStatus.setText(Html.fromHtml(selector));
            });

            bindingFilter.ivClose.setOnClickListener(v -> finish());

            bindingFilter.tfProject.setOnClickListener(vs -> {
                // The picker shares this map through a static field. When it returns result code
                // 10, onActivityResult reads the map back from that same static field.
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent = new Intent(DLFilterDialogActivity.this, ProjectMultiSelectDialog.class);
                intent.putExtra("whichScreen", "project");
                // Request code 50 is matched by the project case in onActivityResult.
                startActivityForResult(intent, 50);
            });

            bindingFilter.tfDirectory.setOnClickListener(v1 -> {
                // The person picker returns its result as a serialized list under "data", not
                // through this static map.
                ConstantData.seletedHashMap = employeeHashMap;
                Intent intent = new Intent(DLFilterDialogActivity.this, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "createdby");
                intent.putExtra("isEdit", true);
                intent.putExtra("AppAccess", true);
                startActivityForResult(intent, 200);
            });
            // Tapping the text field opens the hidden spinner's own selection.
            bindingFilter.tfRecordStatus.setOnClickListener(v -> bindingFilter.tfRecordStatus.getSpinner().performClick());
            bindingFilter.inDate.tfStartDate.setOnClickListener(v -> showDatePickerDialog(true));

            bindingFilter.inDate.tfEndDate.setOnClickListener(v -> showDatePickerDialog(false));


            bindingFilter.inBtn.btnApply.setOnClickListener(v -> {
                applyFilter();
            });

            bindingFilter.inBtn.btnReset.setOnClickListener(v -> {
                resetFilter();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitle(String title) {
        // An empty or missing title hides the title view entirely.
        if (BaseActivity.checkIsEmpty(title)) {
            bindingFilter.tvTitle.setVisibility(View.GONE);
        } else {
            bindingFilter.tvTitle.setText(title);
            bindingFilter.tvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears both maps, the status and the dates, then closes. The caller can tell a reset from an
     * apply by the result code alone.
     */
    public void resetFilter() {
        try {
            projectHashMap = new LinkedHashMap<>();
            employeeHashMap = new LinkedHashMap<>();
            projectSelected();
            employeeSelected();
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");

            bindingFilter.inDate.tfStartDate.setText("Start Date");
            bindingFilter.inDate.tfStartDate.setTextTag("");

            bindingFilter.inDate.tfEndDate.setText("End Date");
            bindingFilter.inDate.tfEndDate.setTextTag("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the catch block, so the dialog still closes with RESULT_FIRST_USER even
        // if clearing a field throws.
        setResult(RESULT_FIRST_USER);
        finish();
    }

    /**
     * Each key is read in its own try block. getString throws JSONException for a missing key, so
     * a missing key skips only its own section and leaves the rest to load.
     */
    private void handleFilterData(final JSONObject filter) {
        try {
            String mod = filter.getString("module_status");
            // An empty status becomes "all", and applyFilter turns "all" back into "". An
            // unfiltered status therefore round-trips as an empty string.
            if (BaseActivity.checkIsEmpty(mod)) {
                mod = "all";
            }
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue(mod);
        } catch (JSONException e) {
            e.printStackTrace();
            // With no "module_status" key at all, the spinner is set to "0" instead.
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
        }
        String[] projectNmesArray = null;
        try {
            projectHashMap = new LinkedHashMap<>();
            String projectIds = filter.getString("project");
            String[] projectsIdsArray;
            // Ids and names are comma-separated. For example, "12, 15" splits to "12" and " 15",
            // which are trimmed to "12" and "15" below.
            if (!projectIds.contains(",")) {
                projectsIdsArray = new String[]{projectIds};
            } else {
                projectsIdsArray = projectIds.split(",");
            }

            try {

                // Names pair with ids by position. With ids "3,7" and names "Alpha", project 3
                // gets "Alpha". Index 1 then falls past the names array, and that exception is
                // caught, so project 7 stays unnamed.
                String projectNames = filter.getString("project_names");
                if (!projectNames.contains(",")) {
                    projectNmesArray = new String[]{projectNames};
                } else {
                    projectNmesArray = projectNames.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < projectsIdsArray.length; i++) {
                ProjectData project = new ProjectData();
                project.setId(projectsIdsArray[i].trim());
                if (projectNmesArray != null) {
                    try {
                        project.setProject_name(projectNmesArray[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A project whose id the check reports as empty is left out. This is how an empty
                // "project" string leads to an empty map.
                if (!BaseActivity.checkIdIsEmpty(project.getId()))
                    projectHashMap.put(project.getId(), project);
            }
            // Refreshes the project label from the rebuilt map.
            projectSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            employeeHashMap = new LinkedHashMap<>();
            String userIds = filter.getString("directory");
            String[] directoryIdsArray;
            if (!userIds.contains(",")) {
                directoryIdsArray = new String[]{userIds};
            } else {
                directoryIdsArray = userIds.split(",");
            }

            String[] directoryNamesArray = null;
            try {

                String directoryNames = filter.getString("directory_names");
                if (!directoryNames.contains(",")) {
                    directoryNamesArray = new String[]{directoryNames};
                } else {
                    directoryNamesArray = directoryNames.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < directoryIdsArray.length; i++) {
                // Despite its name, this variable holds an Employee built from the parallel
                // directory id and name arrays.
                Employee project = new Employee();
                project.setUser_id(directoryIdsArray[i].trim());
                if (directoryNamesArray != null) {
                    try {
                        project.setDisplay_name(directoryNamesArray[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // An empty "directory" string yields one empty id after trimming, which is skipped
                // here, so the map stays empty.
                if (!project.getUser_id().isEmpty())
                    employeeHashMap.put(project.getUser_id(), project);
            }
            employeeSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String stringVal = filter.getString("start_date");
            if (!stringVal.isEmpty()) {
                // The JSON holds dates as MM/dd/yyyy, the form applyFilter writes them in. The
                // field's text and tag hold them in the app's date format.
                String convertedDate = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", stringVal);
                bindingFilter.inDate.tfStartDate.setText(convertedDate);
                bindingFilter.inDate.tfStartDate.setTextTag(convertedDate);
            } else {
                // An empty date puts back the placeholder text and an empty tag. Other methods
                // test the tag, not the text, to see whether a date is set.
                bindingFilter.inDate.tfStartDate.setText("Start Date");
                bindingFilter.inDate.tfStartDate.setTextTag("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String stringVal = filter.getString("end_date");
            if (!stringVal.isEmpty()) {

                String convertedDate = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", stringVal);
                bindingFilter.inDate.tfEndDate.setText(convertedDate);
                bindingFilter.inDate.tfEndDate.setTextTag(convertedDate);
            } else {
                bindingFilter.inDate.tfEndDate.setText("End Date");
                bindingFilter.inDate.tfEndDate.setTextTag("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a date picker for the start or end field and writes the chosen date back into that
     * field's text and tag.
     */
    private void showDatePickerDialog(boolean isStartDate) {

        // Start from today, or from the date already chosen in the field

        final Calendar calendar = Calendar.getInstance();

        // If the tag can't be parsed, the exception is caught and the picker opens on today's
        // date.
        try {
            if (isStartDate) {

                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                    long milli = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString());
                    calendar.setTimeInMillis(milli);
                }

            } else {


                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                    long milli = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString());
                    calendar.setTimeInMillis(milli);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Create a new date picker dialog instance
        final CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(DLFilterDialogActivity.this, (view, year, monthOfYear, dayOfMonth) -> {

            // Set the selected date in the respective date field
            Calendar c = Calendar.getInstance();
            // monthOfYear arrives zero-based, the same convention Calendar.set uses, so it is
            // passed through unchanged.
            c.set(year, monthOfYear, dayOfMonth);

            if (isStartDate) {

                // The tag written here is parsed later with application.getDateFormat(), both when
                // this picker reopens and in applyFilter.
                bindingFilter.inDate.tfStartDate.setText(DateFormatter().format(c.getTime()));
                bindingFilter.inDate.tfStartDate.setTextTag(DateFormatter().format(c.getTime()));
            } else {

                bindingFilter.inDate.tfEndDate.setText(DateFormatter().format(c.getTime()));
                bindingFilter.inDate.tfEndDate.setTextTag(DateFormatter().format(c.getTime()));
            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The flag is cleared on both dismiss and cancel, so it is reset however the picker
        // closes.
        datePickerDialog.setOnDismissListener(dialog -> {
            isBaseOpen = false;

        });

        datePickerDialog.setOnCancelListener(dialog -> {
            isBaseOpen = false;

        });
        // Keep the start date before the end date and vice versa
        if (isStartDate) {

            // An end date, when set, becomes the start picker's maximum. For example, with end
            // 03/10 set, the start picker can't go past 03/10. The end picker below likewise gets
            // the start date as its minimum.
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                long milli = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString());
                datePickerDialog.getDatePicker().setMaxDate(milli);
            }

        } else {

            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                long milli = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString());
                datePickerDialog.getDatePicker().setMinDate(milli);
            }

        }


        datePickerDialog.show();
    }

    /**
     * Serializes the current selections into the same JSON keys that handleFilterData reads, then
     * closes with RESULT_OK.
     */
    public void applyFilter() {

        // HashMapHandler joins the ids and names from the maps, in the maps' insertion order.
        String Project_s = HashMapHandler.getProjectIds(projectHashMap);
        String ProjectNames = HashMapHandler.getProjectNames(projectHashMap);
        String Employee_s = HashMapHandler.getUserIds(employeeHashMap);
        String EmployeeNames = HashMapHandler.getUserNames(employeeHashMap);

        String status = bindingFilter.tfRecordStatus.getSpinner().getSelectedValue();

        // "all" means no status filter and is sent as an empty string.
        if (status.equalsIgnoreCase("all")) {
            status = "";
        }
        JSONObject map = new JSONObject();
        try {
            map.put("project", Project_s);
            map.put("project_names", ProjectNames);
            map.put("directory", Employee_s);
            map.put("directory_names", EmployeeNames);

            // Date tags in the app format are converted back to MM/dd/yyyy for the JSON.
            map.put("start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly()));
            map.put("end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly()));
            map.put("module_status", status);
        } catch (Exception e) {
            e.printStackTrace();
        }


        Intent intent = new Intent();
        // The result uses the same "filter" key as the incoming extra, so the caller can pass this
        // string back in next time.
        intent.putExtra("filter", map.toString());
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 200:

                if (resultCode == 10) {
                    // The map is rebuilt only when a "data" extra exists. An empty list clears the
                    // selection.
                    if (data != null && data.hasExtra("data")) {
                        employeeHashMap = new LinkedHashMap<>();

                        ArrayList<Employee> list = (ArrayList<Employee>) data.getSerializableExtra("data");
                        if (list != null && !list.isEmpty()) {
                            for (int i = 0; i < list.size(); i++) {
                                // Entries are keyed by SelectDirectory.getUserId. A repeated id
                                // replaces the earlier value but keeps its first position.
                                employeeHashMap.put(SelectDirectory.getUserId(list.get(i)), list.get(i));
                            }
                        }

                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        employeeSelected();

                    }
                }
                break;
            case 50:

                if (resultCode == 10) {
                    // The activity adopts the map the project picker left in the static field. It
                    // then gives that field a fresh map, so the two no longer share an instance.
                    projectHashMap = ConstantData.seletedProjectMap;
                    ConstantData.seletedProjectMap = new LinkedHashMap<>();
                    projectSelected();
                }
                break;
        }


    }

    /**
     * No projects shows the plain translated label. One or two show their names joined by ", ".
     * Three or more show the count followed by getSelectedText(), so five projects give the bold
     * label, ": 5" and that text.
     */
    public void projectSelected() {

        if (projectHashMap.size() == 0) {
            bindingFilter.tfProject.setText(getTranslated( "Projects"));
        } else if (projectHashMap.size() <= 2) {
            StringBuilder selected = new StringBuilder();
            for (String key : projectHashMap.keySet()) {
                ProjectData projectData = projectHashMap.get(key);
                if (projectData != null) {
                    // An empty first name leaves the builder empty, so the next name starts the
                    // list without a leading comma. Empty later names are skipped.
                    if (selected.toString().equalsIgnoreCase("")) {
                        selected = new StringBuilder(projectData.getProject_name());
                    } else {
                        if (!BaseActivity.checkIsEmpty(projectData.getProject_name())) {
                            selected.append(", ").append(projectData.getProject_name());
                        }
                    }
                }
            }
            String projectHtml=getBoldTranslated( "Projects")+": "+selected.toString();
            bindingFilter.tfProject.setText(Html.fromHtml(projectHtml));
        } else {
            String projectHtml=getBoldTranslated( "Projects")+": "+ projectHashMap.size() + getSelectedText();
            bindingFilter.tfProject.setText(Html.fromHtml(projectHtml));
        }
    }

    /**
     * Uses the same zero, up-to-two and more-than-two rules as projectSelected. Unlike there,
     * later display names are appended without an emptiness check, and the whole body is wrapped
     * in a try.
     */
    public void employeeSelected() {
        try {


            if (employeeHashMap.size() == 0) {
                bindingFilter.tfDirectory.setText(getTranslated( "Created By"));
            } else if (employeeHashMap.size() <= 2) {
                StringBuilder selected = new StringBuilder();
                for (String key : employeeHashMap.keySet()) {
                    Employee projectData = employeeHashMap.get(key);
                    if (projectData != null) {
                        if (selected.toString().equalsIgnoreCase("")) {
                            selected = new StringBuilder(projectData.getDisplay_name());
                        } else {
                            selected.append(", ").append(projectData.getDisplay_name());
                        }
                    }
                }
                String projectHtml=getBoldTranslated( "Created By")+": "+selected;
                bindingFilter.tfDirectory.setText(Html.fromHtml(projectHtml));
            } else {

                String projectHtml=getBoldTranslated( "Created By")+": "+ employeeHashMap.size() + getSelectedText();
                bindingFilter.tfDirectory.setText(Html.fromHtml(projectHtml));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides any open soft keyboard whenever the dialog is paused.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }

}
