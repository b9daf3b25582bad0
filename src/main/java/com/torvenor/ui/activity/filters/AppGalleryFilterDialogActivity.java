/*
 * Shows a bottom-anchored dialog where the user picks projects and customers, then returns them to
 * the caller as one JSON filter string. onCreate reads the caller's extras and parses any incoming
 * "filter" JSON into two id-keyed maps, and projectSelected/employeeSelected turn those maps into
 * the two field labels. Tapping a field opens a picker and shares the current map through static
 * fields in ConstantData. onActivityResult copies the picker's choice back into the map.
 * applyFilter joins both maps into comma-separated id and name strings and finishes with
 * RESULT_OK, while resetFilter empties both maps and finishes with result code 1 and no data.
 */
package com.torvenor.ui.activity.filters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.HashMapHandler;
import com.torvenor.databinding.ActivityAppGalleryFilterDialogBinding;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class AppGalleryFilterDialogActivity extends BaseDialogActivity {
    /**
     * Keyed by project id; LinkedHashMap keeps insertion order, so labels and the joined id and
     * name strings list projects in the order they were added.
     */
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    /**
     * Keyed by customer user id, in insertion order, the same way as projectHashMap.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    ActivityAppGalleryFilterDialogBinding bindingFilter;
    String projectId;
    /**
     * When true, applyFilter puts the caller's projectId into the result, but only if the user has
     * picked no project.
     */
    boolean cb_project_file;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        bindingFilter = ActivityAppGalleryFilterDialogBinding.inflate(getLayoutInflater());
        View view = bindingFilter.getRoot();
        setContentView(view);
        projectId = getIntent().getStringExtra("project_id");
        cb_project_file = getIntent().getBooleanExtra("cb_project_file", false);
        setTitle(getIntent().getStringExtra("title"));
        setValues();
        // A missing or unparsable "filter" extra ends up in this catch, which leaves both maps
        // empty.
        try {
            JSONObject filterdata = new JSONObject(getIntent().getStringExtra("filter"));
            handleFilterData(filterdata);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setValues() {
        try {
            bindingFilter.ivClose.setOnClickListener(v -> finish());
            bindingFilter.tfProject.setOnClickListener(v -> {
                // isBaseOpen stops a second picker opening on a quick double tap;
                // BaseDialogActivity.onActivityResult sets it back to false.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // The picker reads the current selection from this static map and leaves its
                    // result there; onActivityResult under request code 50 takes it back.
                    ConstantData.seletedProjectMap = projectHashMap;
                    Intent i = new Intent(AppGalleryFilterDialogActivity.this, ProjectMultiSelectDialog.class);
                    // The "estimate" extra switches the picker mode here and the label heading in
                    // projectSelected.
                    if (getIntent().hasExtra("estimate")) {
                        i.putExtra("whichScreen", "project_oppo");
                    } else {
                        i.putExtra("whichScreen", "project");
                    }
                    startActivityForResult(i, 50);
                }
            });
            bindingFilter.tfDirectory.setOnClickListener(v -> {
                ConstantData.seletedHashMap = employeeHashMap;
                Intent i = new Intent(AppGalleryFilterDialogActivity.this, SelectDirectory.class);
                i.putExtra("selectedSpiner", "customer");
                i.putExtra("isEdit", true);
                // The directory picker gets the caller's project only when projectId is non-empty;
                // otherwise it gets an empty id and the project part is hidden.
                if (projectId != null && !projectId.isEmpty()) {
                    i.putExtra("isProjectVisible", true);
                    i.putExtra("project_id", projectId);
                } else {
                    i.putExtra("isProjectVisible", false);
                    i.putExtra("project_id", "");
                }
                startActivityForResult(i, 200);
            });
            bindingFilter.inBtn.btnApply.setOnClickListener(v -> applyFilter());
            bindingFilter.inBtn.btnReset.setOnClickListener(v -> resetFilter());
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
     * The labels are refreshed before finishing, and result code 1 comes with no Intent, so the
     * caller gets no filter data.
     */
    public void resetFilter() {
        try {
            projectHashMap = new LinkedHashMap<>();
            employeeHashMap = new LinkedHashMap<>();
            projectSelected();
            employeeSelected();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        setResult(1);
        finish();
    }

    /**
     * Rebuilds both maps from parallel comma-separated strings. For example, "project" = "12, 15"
     * and "project_names" = "Alpha,Beta" give ids "12" and "15" after trimming, with names matched
     * by position. Projects and customers are parsed in separate try blocks, so a missing
     * "project" key does not stop customers from loading.
     */
    private void handleFilterData(JSONObject filterData) {

        try {
            projectHashMap = new LinkedHashMap<>();
            String projectIdsStr = filterData.getString("project");
            String[] projectsIdsSort = null;
            // A string with no comma becomes a one-element array, so a lone id such as "12" gives
            // one entry.
            if (!projectIdsStr.contains(",")) {
                projectsIdsSort = new String[]{projectIdsStr};
            } else {
                projectsIdsSort = projectIdsStr.split(",");
            }
            String[] projectsNamesSort = null;
            // "project_names" is optional; if it is missing the names array stays null and no
            // names are set.
            try {
                String projectNamesStr = filterData.getString("project_names");
                if (!projectNamesStr.contains(",")) {
                    projectsNamesSort = new String[]{projectNamesStr};
                } else {
                    projectsNamesSort = projectNamesStr.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < projectsIdsSort.length; i++) {
                ProjectData projectData = new ProjectData();
                projectData.setId(projectsIdsSort[i].trim());
                if (projectsNamesSort != null) {
                    try {
                        // Names are matched to ids by index. If there are fewer names than ids,
                        // the index error is caught and that project has no name.
                        projectData.setProject_name(projectsNamesSort[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A project is kept only when checkIdIsEmpty accepts both its id and its name, so
                // an id with no matching name may not be restored.
                if (!BaseActivity.checkIdIsEmpty(projectData.getId()) && !BaseActivity.checkIdIsEmpty(projectData.getProject_name())) {
                    projectHashMap.put(projectData.getId(), projectData);
                }
            }
            projectSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            employeeHashMap = new LinkedHashMap<>();
            String employeeIdsStr = filterData.getString("customer");
            String[] employeeIdsSort = null;
            if (!employeeIdsStr.contains(",")) {
                employeeIdsSort = new String[]{employeeIdsStr};
            } else {
                employeeIdsSort = employeeIdsStr.split(",");
            }
            String[] employeeNamesSort = null;
            try {
                String employeeNamesStr = filterData.getString("customer_names");
                if (!employeeNamesStr.contains(",")) {
                    employeeNamesSort = new String[]{employeeNamesStr};
                } else {
                    employeeNamesSort = employeeNamesStr.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < employeeIdsSort.length; i++) {
                Employee employeeData = new Employee();
                employeeData.setUser_id(employeeIdsSort[i].trim());
                if (employeeNamesSort != null) {
                    try {
                        employeeData.setDisplay_name(employeeNamesSort[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Customers need only a non-empty id; a missing display name does not drop the
                // entry, unlike projects.
                if (!employeeData.getUser_id().isEmpty()) {
                    employeeHashMap.put(employeeData.getUser_id(), employeeData);
                }
            }
            employeeSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the result JSON from getDefaultFilter and replaces its project and customer keys with
     * the joined values from both maps. The "extension" key keeps its default empty value.
     */
    public void applyFilter() {
        String alluserIds = HashMapHandler.getUserIds(employeeHashMap);
        String allnames = HashMapHandler.getUserNames(employeeHashMap);
        String allprojectIds = HashMapHandler.getProjectIds(projectHashMap);
        String allprojectNames = HashMapHandler.getProjectNames(projectHashMap);
        // Any project the user picks turns off the forced caller project, so the result holds only
        // the explicit selection.
        if (!allprojectIds.isEmpty()) cb_project_file = false;
        ArrayList<String> userIds = new ArrayList<String>();
        JSONObject eventData = getDefaultFilter();
        // This can run with cb_project_file still true only when no project was picked. For
        // example, projectId "42" then gives "project" = "42" and "project_names" = "".
        if (cb_project_file && projectId != null && !allprojectIds.contains(projectId)) {
            if (allprojectIds.isEmpty()) {
                allprojectIds = projectId;
                allprojectNames = "";
            } else {
                allprojectIds = allprojectIds + "," + projectId;
                allprojectNames = allprojectNames + ", ";
            }
        }
        try {
            eventData.put("project", allprojectIds);
            eventData.put("project_names", allprojectNames);
            eventData.put("customer", alluserIds);
            eventData.put("customer_names", allnames);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("filter", eventData.toString());
        // The flag is returned after the clearing step above, so the caller can tell whether its
        // own project was forced into the filter.
        intent.putExtra("cb_project_file", cb_project_file);
        intent.putExtra("projectId", projectId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * Starting JSON with all four keys present; "project" holds the caller's projectId only when
     * cb_project_file is set and the id passes checkIdIsEmpty.
     */
    public JSONObject getDefaultFilter() {
        JSONObject json = new JSONObject();
        try {
            if (cb_project_file && projectId != null && !BaseActivity.checkIdIsEmpty(projectId)) {
                json.put("project", projectId);
            } else {
                json.put("project", "");
            }
            json.put("project_names", "");
            json.put("customer", "");
            json.put("extension", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call clears isBaseOpen so the project field can open its picker again.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 50:
                // Result code 10 means the picker confirmed a choice; any other code keeps the
                // current selection.
                if (resultCode == 10) {
                    projectHashMap = ConstantData.seletedProjectMap;
                    // The static field is replaced, not cleared, so the map just taken over is not
                    // changed by later use of the field.
                    ConstantData.seletedProjectMap = new LinkedHashMap<>();
                    projectSelected();

                }
                break;
            case 200:
                // The customer list comes back as a Serializable "data" extra. A present but empty
                // list clears the selection.
                if (resultCode == 10 && data != null) {
                    if (data.hasExtra("data")) {
                        employeeHashMap = new LinkedHashMap<>();
                        ArrayList<Employee> empList = (ArrayList<Employee>) data.getSerializableExtra("data");
                        if (empList != null && !empList.isEmpty()) {
                            for (int i = 0; i < empList.size(); i++) {
                                // Entries are keyed by SelectDirectory.getUserId, so two entries
                                // with the same id collapse to the later one.
                                employeeHashMap.put(SelectDirectory.getUserId(empList.get(i)), empList.get(i));
                            }
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        employeeSelected();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the project field label. With no selection it shows only the translated heading; with
     * one or two it shows a bold heading and the names joined by ", "; with more it shows the
     * count, such as "Projects: 3 Selected".
     */
    public void projectSelected() {
        String name = "Projects";
        if (getIntent().hasExtra("estimate")) {
            name = "Project/Opportunity";
        }
        if (projectHashMap.size() != 0) {
            String text;
            if (projectHashMap.size() <= 2) {
                StringBuilder projectnames = new StringBuilder();
                for (String key : projectHashMap.keySet()) {
                    ProjectData data = projectHashMap.get(key);
                    if (data != null) {
                        // The first non-null entry starts the text. Later entries with empty names
                        // are skipped, so the text has no trailing ", ".
                        if (projectnames.toString().equalsIgnoreCase("")) {
                            projectnames = new StringBuilder(data.getProject_name());
                        } else {
                            if (!BaseActivity.checkIsEmpty(data.getProject_name())) {
                                projectnames.append(", ").append(data.getProject_name());
                            }
                        }
                    }
                }
                text = getBoldTranslated(name) + ": " + projectnames.toString();
                bindingFilter.tfProject.setText(Html.fromHtml(text));
            } else {
                text = getBoldTranslated(name) + ": " + projectHashMap.size() + getSelectedText();
                bindingFilter.tfProject.setText(Html.fromHtml(text));
            }
        } else {
            bindingFilter.tfProject.setText(getTranslated(name));
        }
    }

    /**
     * Same label rules as projectSelected under the "Customer" heading, except that empty display
     * names are not skipped when joining.
     */
    public void employeeSelected() {
        try {
            if (employeeHashMap.size() != 0) {
                String text;
                if (employeeHashMap.size() <= 2) {
                    StringBuilder projectnames = new StringBuilder();
                    for (String key : employeeHashMap.keySet()) {
                        Employee data = employeeHashMap.get(key);
                        if (data != null) {
                            if (projectnames.toString().equalsIgnoreCase("")) {
                                projectnames = new StringBuilder(data.getDisplay_name());
                            } else {
                                projectnames.append(", ").append(data.getDisplay_name());
                            }
                        }
                    }
                    text = getBoldTranslated("Customer") + ": " + projectnames.toString();
                    bindingFilter.tfDirectory.setText(Html.fromHtml(text));
                } else {
                    text = getBoldTranslated("Customer") + ": " + employeeHashMap.size() + getSelectedText();
                    bindingFilter.tfDirectory.setText(Html.fromHtml(text));
                }
            } else {
                bindingFilter.tfDirectory.setText(getTranslated("Customer"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseActivity.hideSoftKeyboardRunnable(AppGalleryFilterDialogActivity.this);
    }
}
