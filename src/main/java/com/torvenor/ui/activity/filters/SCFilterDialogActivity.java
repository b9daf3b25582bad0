/*
 * Shows a bottom-anchored dialog that narrows a sub-contracts list by project, directory entry and
 * record status. onCreate builds the views, then restores an earlier selection from the "filter"
 * JSON extra into two maps keyed by id. The project and directory pickers are started for a
 * result, with request codes 50 and 200. The current map is handed to them through static fields
 * on ConstantData, which onActivityResult reads back or detaches. Apply turns ids, names and
 * status back into JSON and posts it on the default EventBus, while reset posts a reset event, and
 * both then close the activity.
 */
package com.torvenor.ui.activity.filters;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.HashMapHandler;
import com.torvenor.databinding.ActivityScFilterDialogBinding;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SCFilterDialogActivity extends BaseDialogActivity {
    ActivityScFilterDialogBinding bindingFilter;
    /**
     * Selected projects keyed by id, in insertion order, which sets the order of names in the
     * label.
     */
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    /**
     * Selected directory entries keyed by user id, kept in insertion order like the project map.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        bindingFilter = ActivityScFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());
        setTitle(getIntent().getStringExtra("title"));
        // Runs before handleFilterData so the record status spinner already has its items when a
        // saved status is selected.
        setValues();
        try {
            // A missing or malformed extra throws here, and the catch skips restoring, leaving
            // both maps empty.
            JSONObject   jsonArray = new JSONObject(getIntent().getStringExtra("filter"));
            handleFilterData(jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setValues() {
        try {
            bindingFilter.tfRecordStatus.getSpinner().setItems(ConstantData.getRecordStatus());
            bindingFilter.tfRecordStatus.getSpinner().setShowHeader(false);
            bindingFilter.tfRecordStatus.getSpinner().setUseKey(true);
            // Registers accept as the callback run when a record status is picked.
            bindingFilter.tfRecordStatus.getSpinner().build(this::accept);
            bindingFilter.ivClose.setOnClickListener(v -> finish());
            bindingFilter.tfProject.setOnClickListener(v -> {
                // The map is shared by reference through a static field, not copied into an extra.
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent = new Intent(SCFilterDialogActivity.this, ProjectMultiSelectDialog.class);
                intent.putExtra("whichScreen", "subcontact");
                // Request code 50 is matched in onActivityResult, where the picked projects come
                // back through the same static field.
                startActivityForResult(intent, 50);
            });

            bindingFilter.tfDirectory.setOnClickListener(v -> {
                ConstantData.seletedHashMap = employeeHashMap;
                Intent intent = new Intent(SCFilterDialogActivity.this, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "safety_meetting");
                intent.putExtra("filter", "customer");
                intent.putExtra("isEdit", true);
                // Request code 200 is matched in onActivityResult, where the picked people arrive
                // as a serializable list in the "data" extra.
                startActivityForResult(intent, 200);
            });
            bindingFilter.tfRecordStatus.setOnClickListener(v -> bindingFilter.tfRecordStatus.getSpinner().performClick());
            bindingFilter.inBtn.btnApply.setOnClickListener(v -> applyFilter());
            bindingFilter.inBtn.btnReset.setOnClickListener(v -> resetFilter());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void accept(Types item) {

        // The HTML bold tag is rendered by Html.fromHtml so only the heading appears bold.
        String text = "<b>Record Status:</b> " + item.getName();
        bindingFilter.tfRecordStatus.setText(Html.fromHtml(text));
    }

    public void setTitle(String title) {
        // An empty title hides the view entirely instead of showing a blank line.
        if (BaseActivity.checkIsEmpty(title)) {
            bindingFilter.tvTitle.setVisibility(View.GONE);
        } else {
            bindingFilter.tvTitle.setText(title);
            bindingFilter.tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void resetFilter() {
        try {
            // New empty maps are assigned rather than clearing the old ones, so a map earlier
            // handed to a picker through ConstantData is left unchanged.
            projectHashMap = new LinkedHashMap<>();
            employeeHashMap = new LinkedHashMap<>();
            projectSelected();
            employeeSelected();
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
        } catch (Exception e) {
            e.printStackTrace();
        }
       // Posted outside the try, so listeners hear about the reset even if updating the labels
       // throws.
       EventBus.getDefault().post(new DefaultEvent("sub_contractsfilter_reset", ""));

        finish();
    }

    /**
     * Three independent try blocks, so a missing key only skips its own part. For example,
     * {"project":"12, 15","project_names":"Alpha,Beta"} restores projects 12 and 15 with names
     * paired by index, while the other parts still run.
     */
    private void handleFilterData(JSONObject jsonObject) {
        try {
            String status = jsonObject.getString("status");
            if (BaseActivity.checkIsEmpty(status)) {
                // apply sends "all" as an empty string, so mapping empty back to "all" makes a
                // saved filter reopen with the same spinner choice.
                status = "all";
            }
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue(status);
        } catch (JSONException e) {
            // A missing status key falls back to the "0" value that reset also uses.
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
            e.printStackTrace();
        }
        try {
            projectHashMap = new LinkedHashMap<>();
            String projectValue = jsonObject.getString("project");

            // Ids are trimmed below, so "12, 15" gives "12" and "15". An empty value gives one
            // empty id, which the check before put drops.
            String[] ids = projectValue.contains(",") ? projectValue.split(",") : new String[]{projectValue};
            String[] names = null;
            try {
                String ns = jsonObject.getString("project_names");
                names = ns.contains(",") ? ns.split(",") : new String[]{ns};
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < ids.length; i++) {
                ProjectData projectData = new ProjectData();
                projectData.setId(ids[i].trim());
                if (names != null) {
                    try {
                        // If there are fewer names than ids, indexing past the end throws and is
                        // caught per item, so that project keeps no name.
                        projectData.setProject_name(names[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A repeated id overwrites the earlier entry's data but keeps its first position
                // in the map.
                if (!BaseActivity.checkIdIsEmpty(projectData.getId()))
                    projectHashMap.put(projectData.getId(), projectData);
            }
            projectSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            employeeHashMap = new LinkedHashMap<>();

            String directoryValue = jsonObject.getString("directory");
            String[] split = directoryValue.contains(",") ? directoryValue.split(",") : new String[]{directoryValue};
            String[] names = null;
            try {
                String n = jsonObject.getString("directory_names");
                names = n.contains(",") ? n.split(",") : new String[]{n};
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < split.length; i++) {
                Employee projectData = new Employee();

                projectData.setUser_id(split[i].trim());
                if (names != null) {
                    try {
                        projectData.setDisplay_name(names[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Only an empty id is skipped here, a looser check than the one used for projects.
                if (!projectData.getUser_id().isEmpty())
                    employeeHashMap.put(projectData.getUser_id(), projectData);
            }
            employeeSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void applyFilter() {
        String projectIds = HashMapHandler.getProjectIds(projectHashMap);
        String projectNames = HashMapHandler.getProjectNames(projectHashMap);
        String directoryIds = HashMapHandler.getUserIds(employeeHashMap);
        String directoryNames = HashMapHandler.getUserNames(employeeHashMap);
        String status = bindingFilter.tfRecordStatus.getSpinner().getSelectedValue();
        // "all" is sent as an empty status. handleFilterData reverses this when the dialog is
        // reopened.
        if (status.equalsIgnoreCase("all")) {
            status = "";
        }

        ArrayList<String> finalIds = new ArrayList<>();
        JSONObject finalJson = new JSONObject();

        try {
            finalJson.put("project", projectIds);
            finalJson.put("directory", directoryIds);
            finalJson.put("status", status);

            // Names travel with the ids so handleFilterData can rebuild the labels from the JSON
            // alone.
            finalJson.put("project_names", projectNames);
            finalJson.put("directory_names", directoryNames);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new DefaultEvent("sub_contractsfilter_apply", finalJson.toString()));
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The selection dialogs report a successful pick with result code 10
        if (requestCode == 200) {
            if (resultCode == 10) {
                if (data != null && data.hasExtra("data")) {
                    // The returned list replaces the whole selection. Entries whose
                    // SelectDirectory.getUserId matches collapse to the last one.
                    employeeHashMap = new LinkedHashMap<>();
                    ArrayList<Employee> mPeopleList = (ArrayList<Employee>) data.getSerializableExtra("data");
                    if (mPeopleList != null && !mPeopleList.isEmpty()) {
                        for (int i = 0; i < mPeopleList.size(); i++) {
                            employeeHashMap.put(SelectDirectory.getUserId(mPeopleList.get(i)), mPeopleList.get(i));
                        }
                    }
                    // Detaches the static field so it no longer refers to this screen's selection.
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    employeeSelected();
                }
            }
        } else if (requestCode == 50) {
            if (resultCode == 10) {
                // The project picker returns its result through the static field rather than the
                // intent, so that map is adopted before the field is reset.
                projectHashMap = ConstantData.seletedProjectMap;
                ConstantData.seletedProjectMap = new LinkedHashMap<>();
                projectSelected();
            }
        }
    }

    /**
     * The label has three forms. With no selection it shows the plain translated heading, with one
     * or two it lists names, and with more it shows a count.
     */
    public void projectSelected() {

        if (projectHashMap.size() == 0) {
            bindingFilter.tfProject.setText(getTranslated("Projects"));
        } else if (projectHashMap.size() <= 2) {
            StringBuilder names = new StringBuilder();
            for (String id : projectHashMap.keySet()) {
                ProjectData projectData = projectHashMap.get(id);
                if (projectData != null) {
                    // The first non-empty text starts the builder. A project with an empty name
                    // leaves it empty, so the next name starts it instead.
                    if (names.toString().equalsIgnoreCase("")) {
                        names = new StringBuilder(projectData.getProject_name());
                    } else if (!BaseActivity.checkIsEmpty(projectData.getProject_name())) {
                        names.append(", ").append(projectData.getProject_name());
                    }
                }
            }
            String string = getBoldTranslated("Projects") + ": " + names.toString();
            bindingFilter.tfProject.setText(Html.fromHtml(string));
        } else {
            // With three projects the text is the bold heading, ": 3" and getSelectedText().
            String string = getBoldTranslated("Projects") + ": " + projectHashMap.size() + getSelectedText();
            bindingFilter.tfProject.setText(Html.fromHtml(string));
        }
    }

    /**
     * Mirrors projectSelected for directory entries. Names are appended without the empty-name
     * check, and the whole body is wrapped in a try.
     */
    public void employeeSelected() {
        try {
            if (employeeHashMap.size() == 0) {
                bindingFilter.tfDirectory.setText(getTranslated("Directory"));
            } else if (employeeHashMap.size() <= 2) {
                StringBuilder names = new StringBuilder();
                for (String id : employeeHashMap.keySet()) {
                    Employee employee = employeeHashMap.get(id);
                    if (employee != null) {
                        if (names.toString().equalsIgnoreCase("")) {
                            names = new StringBuilder(employee.getDisplay_name());
                        } else {
                            names.append(", ").append(employee.getDisplay_name());
                        }
                    }
                }
                String string = getBoldTranslated("Directory") + ": " + names.toString();
                bindingFilter.tfDirectory.setText(Html.fromHtml(string));
            } else {


                String string = getBoldTranslated("Directory") + ": " + employeeHashMap.size() + getSelectedText();
                bindingFilter.tfDirectory.setText(Html.fromHtml(string));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the dialog loses the foreground, including when a
        // picker is launched.
        BaseActivity.hideSoftKeyboardRunnable(this);

    }
}
