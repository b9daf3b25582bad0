/*
 * Shows a bottom-anchored dialog for filtering submittals by project and record status. onCreate
 * builds the layout, wires the controls in setValues, then restores earlier choices from the JSON
 * string in the "filter" extra. Project choices go to and from ProjectMultiSelectDialog through
 * the static ConstantData.seletedProjectMap, and come back in onActivityResult. Apply and reset do
 * not return an activity result: each posts a DefaultEvent on the default EventBus and then closes
 * the dialog.
 */
package com.torvenor.filters;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.torvenor.activity.BaseActivity;
import com.torvenor.common.HashMapHandler;
import com.torvenor.databinding.ActivitySubmittalsFilterDialogBinding;
import com.torvenor.model.ProjectData;
import com.torvenor.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmittalsFilterDialogActivity extends BaseDialogActivity {
    ActivitySubmittalsFilterDialogBinding bindingFilter;
    /**
     * Selected projects keyed by project id; LinkedHashMap keeps insertion order, so the label
     * lists names in the order they were parsed or picked.
     */
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        bindingFilter = ActivitySubmittalsFilterDialogBinding.inflate(getLayoutInflater());
        View view = bindingFilter.getRoot();
        setContentView(view);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        // setValues runs first so the status spinner already has its items when handleFilterData
        // selects the stored value.
        setValues();
        try {
            // If the extra is not valid JSON, the exception is caught and the dialog opens with no
            // restored selection.
            JSONObject filterObject = new JSONObject(getIntent().getStringExtra("filter"));
            handleFilterData(filterObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setValues() {
        try {

            bindingFilter.tfRecordStatus.getSpinner().setItems(ConstantData.getRecordStatus());
            bindingFilter.tfRecordStatus.getSpinner().setShowHeader(false);
            bindingFilter.tfRecordStatus.getSpinner().setUseKey(true);
            // Each spinner pick relabels the field as bold "Record Status:" followed by the picked
            // item's name, rendered with Html.fromHtml.
            bindingFilter.tfRecordStatus.getSpinner().build(types -> {
                String val = "<b>" + "Record Status:" + "</b> " + types.getName();
                bindingFilter.tfRecordStatus.setText(Html.fromHtml(val));
            });



            //close filter screen
            bindingFilter.ivClose.setOnClickListener(view -> finish());

            //project listner
            bindingFilter.tfProject.setOnClickListener(view -> {
                // The current selection is handed to the picker through the shared static map; the
                // picker's answer comes back in onActivityResult under request code 50.
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent = new Intent(SubmittalsFilterDialogActivity.this, ProjectMultiSelectDialog.class);
                intent.putExtra("whichScreen", "project");
                startActivityForResult(intent, 50);
            });

            bindingFilter.tfRecordStatus.setOnClickListener(v -> bindingFilter.tfRecordStatus.getSpinner().performClick());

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
            // A new map is assigned instead of clearing the old one, because the old object may
            // still be the one stored in ConstantData.seletedProjectMap.
            projectHashMap = new LinkedHashMap<>();
            projectSelected();

            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listeners receive the key "submittalsfilter_reset" with an empty payload.
        EventBus.getDefault().post(new DefaultEvent("submittalsfilter_reset", ""));
        finish();
    }

    private void handleFilterData(JSONObject filterObject) {
        try {
            // A missing "status" key throws JSONException, and the catch selects "0". An empty
            // status is shown as "all".
            String status = filterObject.getString("status");
            if (BaseActivity.checkIsEmpty(status)) {
                status = "all";
            }
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue(status);
        } catch (JSONException e) {
            e.printStackTrace();
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
        }


        try {
            projectHashMap = new LinkedHashMap<>();
            // "project" holds comma-separated ids, and "project_names" holds names in the same
            // positions. Example: "12, 15" with "A,B" yields id "12" named "A" and id "15" named
            // "B", after trimming. If there are fewer names than ids, the out-of-range index is
            // caught and that project keeps no name. Ids that checkIdIsEmpty rejects are skipped.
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
    }

    public void applyFilter() {
        String projectId = HashMapHandler.getProjectIds(projectHashMap);
        String projectName = HashMapHandler.getProjectNames(projectHashMap);

        // "all" means no status filter, so it is sent as an empty string.
        String recordStatus = bindingFilter.tfRecordStatus.getSpinner().getSelectedValue();
        if (recordStatus.equalsIgnoreCase("all")) {
            recordStatus = "";
        }
        List<Integer> checkedItems = new ArrayList<>();

        JSONObject jObject = new JSONObject();
        try {
            jObject.put("project", projectId);
            jObject.put("project_names", projectName);
            jObject.put("status", recordStatus);
            jObject.put("submittal_status", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The payload is the JSON text with project ids, project names, status and an empty
        // submittal_status.
        EventBus.getDefault().post(new DefaultEvent("submittalsfilter_apply", jObject.toString()));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 50) {
            // Only result code 10 from the picker replaces the selection; any other code keeps the
            // current one. The static map is then replaced with a new one, so the next picker
            // opening starts from this field's map.
            if (resultCode == 10) {

                projectHashMap = ConstantData.seletedProjectMap;
                ConstantData.seletedProjectMap = new LinkedHashMap<>();
                projectSelected();

            }
        }

    }

    /**
     * The label has three forms. With no projects it shows the translated "Projects". With one or
     * two it shows their names joined by ", " (for example "Projects: A, B"). With three or more
     * it shows the count followed by getSelectedText(). While the builder is still empty, the next
     * name replaces it, so an empty first name does not leave a leading comma.
     */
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

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when the dialog loses focus.
        BaseActivity.hideSoftKeyboardRunnable(SubmittalsFilterDialogActivity.this);
    }
}
