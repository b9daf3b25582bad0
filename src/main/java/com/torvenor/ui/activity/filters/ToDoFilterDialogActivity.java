/*
 * Shows a bottom-anchored filter sheet for to-do items, prefilled from the JSON in the "filter"
 * intent extra. handleFilterData splits comma-separated project and assignee ids and names into
 * two insertion-ordered maps. The two fields open pickers, and onActivityResult adopts their
 * answers: projects through a static map in ConstantData, assignees through an intent extra.
 * applyFilter writes the maps and the due-date checkbox back under the same keys and posts them on
 * the default EventBus, resetFilter posts a reset event, and both then close the screen.
 * projectSelected and employeeSelected must run after every map change to refresh the field
 * labels.
 */
package com.torvenor.ui.activity.filters;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.HashMapHandler;
import com.torvenor.databinding.ActivityTodoFilterDialogBinding;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ToDoFilterDialogActivity extends BaseDialogActivity {
    ActivityTodoFilterDialogBinding bindingFilter;
    /**
     * Selected projects keyed by project id; insertion order decides the order of names shown in
     * the label and sent in applyFilter.
     */
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    /**
     * Selected assignees keyed by user id, in the order they were added.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        // The binding must exist before setTitle and setValues run, since both read its views.
        bindingFilter=ActivityTodoFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());
        setTitle(getIntent().getStringExtra("title"));
        setValues();
        try {
            // Any exception from a missing or unparsable filter extra is caught here, so both maps
            // stay empty and the fields keep their layout text.
            JSONObject obj = new JSONObject(getIntent().getStringExtra("filter"));
            handleFilterData(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setValues() {
        try {
            bindingFilter.ivClose.setOnClickListener(v -> finish());

            bindingFilter.tfProject.setOnClickListener(v -> {
                // The project picker works on the current selection through this static map;
                // onActivityResult reads it back for request code 50.
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent = new Intent(this, ProjectMultiSelectDialog.class);
                intent.putExtra("whichScreen", "project_oppo");
                startActivityForResult(intent, 50);
            });
            bindingFilter.tfDirectory.setOnClickListener(v -> {
                // The directory picker is seeded through this static map, but its answer comes
                // back as an intent extra for request code 200.
                ConstantData.seletedHashMap = employeeHashMap;
                Intent intent1 = new Intent(this, SelectDirectory.class);
                intent1.putExtra("selectedSpiner", "all");
                intent1.putExtra("isEdit", true);
                startActivityForResult(intent1, 200);
            });
            bindingFilter.inBtn.btnApply.setOnClickListener(v -> applyFilter());

            bindingFilter.inBtn.btnReset.setOnClickListener(v -> resetFilter());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitle(String title) {
        // When checkIsEmpty reports the title empty, the header is hidden rather than shown blank.
        if (BaseActivity.checkIsEmpty(title)) {
            bindingFilter.tvTitle.setVisibility(View.GONE);
        } else {
            bindingFilter.tvTitle.setText(title);
            bindingFilter.tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void resetFilter() {
        try {
            projectHashMap = new LinkedHashMap<>();
            employeeHashMap = new LinkedHashMap<>();
            projectSelected();
            employeeSelected();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reset event sits outside the try, so it is posted and the sheet closes even if
        // refreshing the labels fails.
        EventBus.getDefault().post(new DefaultEvent("todosfilter_reset", ""));
        finish();
    }

    /**
     * Pairs id i with name i after trimming: project "12, 34" with project_names "Site A,Site B"
     * gives 12 to Site A and 34 to Site B. A missing names key leaves names null. Fewer names than
     * ids throws for each extra entry, which is caught, so that entry keeps no name. A missing id
     * key ends only its own block, leaving that map empty. Each of the three blocks has its own
     * try, so one bad key does not stop the others.
     */
    private void handleFilterData(JSONObject jsonObject) {

        try {
            String[] projects_ids;
            String[] project_names = null;
            projectHashMap = new LinkedHashMap<>();
            String userIds = jsonObject.getString("project");
            // A value without commas becomes a one-element array, so an empty "project" value
            // yields a single empty id.
            if (!userIds.contains(",")) {
                projects_ids = new String[]{userIds};
            } else {
                projects_ids = userIds.split(",");
            }

            try {
                String userNames = jsonObject.getString("project_names");
                if (!userNames.contains(",")) {
                    project_names = new String[]{userNames};
                } else {
                    project_names = userNames.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < projects_ids.length; i++) {
                ProjectData data = new ProjectData();
                data.setId(projects_ids[i].trim());
                try {
                    if (project_names != null)
                        data.setProject_name(project_names[i].trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Ids that checkIdIsEmpty flags, such as the empty id from an empty value, are not
                // added.
                if (!BaseActivity.checkIdIsEmpty(data.getId()))
                    projectHashMap.put(data.getId(), data);
            }

            projectSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            employeeHashMap = new LinkedHashMap<>();
            String[] employee_ids;
            String[] employee_names = null;
            String userIds = jsonObject.getString("assignee");
            if (!userIds.contains(",")) {
                employee_ids = new String[]{userIds};
            } else {
                employee_ids = userIds.split(",");
            }

            try {
                String userNames = jsonObject.getString("assignee_names");
                if (!userNames.contains(",")) {
                    employee_names = new String[]{userNames};
                } else {
                    employee_names = userNames.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < employee_ids.length; i++) {
                Employee data = new Employee();
                data.setUser_id(employee_ids[i].trim());
                try {
                    if (employee_names != null)
                        data.setDisplay_name(employee_names[i].trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the exact empty string is skipped here, so an empty "assignee" value leaves
                // the map empty.
                if (!data.getUser_id().isEmpty())
                    employeeHashMap.put(data.getUser_id(), data);
            }
            employeeSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String sort = jsonObject.getString("sort_due_date");

            // Only "1" checks the due-date box; any other value unchecks it, and a missing key
            // leaves it unchanged.
            bindingFilter.cbDueDate.setChecked(sort.equals("1"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the keys handleFilterData reads, so the posted JSON can be passed back as the
     * "filter" extra to reopen the sheet with this selection. status is sent as an empty string
     * and sort_due_date as "1" or "0". A failed put is caught and the keys already added are still
     * posted.
     */
    public void applyFilter() {
        String projects_ids = HashMapHandler.getProjectIds(projectHashMap);
        String project_names = HashMapHandler.getProjectNames(projectHashMap);

        String assign_ids = HashMapHandler.getUserIds(employeeHashMap);
        String assign_names = HashMapHandler.getUserNames(employeeHashMap);


        String status = "";

        ArrayList<String> lables = new ArrayList<>();
        JSONObject mainObj = new JSONObject();
        try {
            mainObj.put("project", projects_ids);
            mainObj.put("assignee", assign_ids);
            mainObj.put("status", status);

            mainObj.put("sort_due_date", bindingFilter.cbDueDate.isChecked() ? "1" : "0");

            mainObj.put("project_names", project_names);
            mainObj.put("assignee_names", assign_names);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new DefaultEvent("todosfilter_apply", mainObj.toString()));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Result code 10 marks an accepted pick; any other result keeps the current selection.
        // After reading, the static slot is replaced with a new empty map.
        if (requestCode == 50 && resultCode == 10) {
            projectHashMap = ConstantData.seletedProjectMap;
            ConstantData.seletedProjectMap = new LinkedHashMap<>();
            projectSelected();
        } else if (requestCode == 200 && resultCode == 10 && intent != null && intent.hasExtra("data")) {
            employeeHashMap = new LinkedHashMap<>();
            // Each returned employee is keyed by SelectDirectory.getUserId, so entries with the
            // same id collapse to the last one; a null or empty list leaves no assignees.
            ArrayList<Employee> taggedEmployeesMainList = (ArrayList<Employee>) intent.getSerializableExtra("data");

            if (taggedEmployeesMainList != null && !taggedEmployeesMainList.isEmpty()) {
                for (int i = 0; i < taggedEmployeesMainList.size(); i++) {
                    employeeHashMap.put(SelectDirectory.getUserId(taggedEmployeesMainList.get(i)), taggedEmployeesMainList.get(i));
                }
            }
            ConstantData.seletedHashMap = new LinkedHashMap<>();
            employeeSelected();
        }
    }

    /**
     * Three cases: no selection shows the plain translated label; one or two show their names
     * joined by ", "; more than two show the count followed by getSelectedText(), so three
     * projects give the bold label, ": ", then "3".
     */
    public void projectSelected() {
        if (projectHashMap.size() != 0) {
            if (projectHashMap.size() <= 2) {
                StringBuilder builderpro = new StringBuilder();
                for (String strr : projectHashMap.keySet()) {
                    ProjectData dataa = projectHashMap.get(strr);
                    if (dataa != null) {

                        // The first entry seeds the builder; later entries with empty names are
                        // skipped so no stray ", " appears.
                        if (builderpro.toString().equalsIgnoreCase("")) {
                            builderpro = new StringBuilder(dataa.getProject_name());
                        } else if (!BaseActivity.checkIsEmpty(dataa.getProject_name())) {
                            builderpro.append(", ").append(dataa.getProject_name());
                        }
                    }
                }
                String htmlText = getBoldTranslated("Projects") + ": " + builderpro.toString();
                bindingFilter.tfProject.setText(Html.fromHtml(htmlText));
            } else {
                String htmlText = getBoldTranslated("Projects") + ": " + projectHashMap.size() + getSelectedText();
                bindingFilter.tfProject.setText(Html.fromHtml(htmlText));
            }
        } else
            bindingFilter.tfProject.setText(getTranslated("Projects"));
    }

    /**
     * Same three-case labelling as projectSelected, but names are appended without an emptiness
     * check, and errors are caught so the previous label stays.
     */
    public void employeeSelected() {
        try {
            if (employeeHashMap.size() != 0) {
                if (employeeHashMap.size() <= 2) {
                    StringBuilder builder = new StringBuilder();
                    for (String strr : employeeHashMap.keySet()) {
                        Employee dataa = employeeHashMap.get(strr);
                        if (dataa != null) {
                            if (builder.toString().equalsIgnoreCase("")) {
                                builder = new StringBuilder(dataa.getDisplay_name());
                            } else {
                                builder.append(", ").append(dataa.getDisplay_name());
                            }
                        }
                    }
                    String htmlText = getBoldTranslated("Assigned To") + ": " + builder.toString();
                    bindingFilter.tfDirectory.setText(Html.fromHtml(htmlText));
                } else {
                    String htmlText = getBoldTranslated("Assigned To") + ": " + employeeHashMap.size() + getSelectedText();
                    bindingFilter.tfDirectory.setText(Html.fromHtml(htmlText));
                }
            } else
                bindingFilter.tfDirectory.setText(getTranslated("Assigned To"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the sheet is paused, for example when a picker opens
        // over it.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
