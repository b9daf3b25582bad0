/*
 * Runs a bottom-anchored dialog that edits a punch-list filter made of a project set and a record
 * status. onCreate first wires the controls in setValues, then restores earlier choices from the
 * JSON "filter" extra through handleFilterData. The chosen projects live in projectHashMap, which
 * is handed to ProjectMultiSelectDialog through the static ConstantData.seletedProjectMap and read
 * back in onActivityResult. Apply and Reset post their result on the default EventBus under the
 * keys "punchlistsfilter_apply" and "punchlistsfilter_reset" and then close the dialog.
 */
package com.torvenor.filters;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.torvenor.activity.BaseActivity;
import com.torvenor.common.HashMapHandler;
import com.torvenor.databinding.ActivityPunchlistFilterDialogBinding;
import com.torvenor.model.ProjectData;
import com.torvenor.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PunchListFilterDialogActivity extends BaseDialogActivity {

    ActivityPunchlistFilterDialogBinding bindingFilter;
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        bindingFilter = ActivityPunchlistFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        // setValues gives the record-status spinner its items before handleFilterData selects a
        // value on it, so this order has to stay.
        setValues();
        try {
            // A missing or malformed extra throws here and is caught, so the dialog opens with its
            // default values.
            JSONObject filterData = new JSONObject(getIntent().getStringExtra("filter"));
            handleFilterData(filterData);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void setValues() {
        try {



            bindingFilter.tfRecordStatus.getSpinner().setItems(ConstantData.getRecordStatus());
            bindingFilter.tfRecordStatus.getSpinner().setShowHeader(false);
            bindingFilter.tfRecordStatus.getSpinner().setUseKey(true);
            bindingFilter.tfRecordStatus.getSpinner().build(type -> {
                String text = "<b>Record Status:</b> " + type.getName();
                bindingFilter.tfRecordStatus.setText(Html.fromHtml(text));
            });

            bindingFilter.ivClose.setOnClickListener(view -> finish());
            bindingFilter.tfProject.setOnClickListener(view -> {
                // The static field receives this very map, not a copy, and onActivityResult reads
                // the selection back from the same field.
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent = new Intent(PunchListFilterDialogActivity.this, ProjectMultiSelectDialog.class);
                intent.putExtra("whichScreen", "punchlist");
                // Request code 50 is the only code onActivityResult acts on.
                startActivityForResult(intent, 50);
            });

            bindingFilter.tfRecordStatus.setOnClickListener(view -> bindingFilter.tfRecordStatus.getSpinner().performClick());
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
     * Reset clears the local controls but posts an empty payload, so whoever listens for the reset
     * key has to restore its own default filter.
     */
    public void resetFilter() {
        projectHashMap = new LinkedHashMap<>();
        projectSelected();
        bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
        EventBus.getDefault().post(new DefaultEvent("punchlistsfilter_reset", ""));
        finish();
    }

    /**
     * Rebuilds projectHashMap from the parallel comma-separated "project" and "project_names"
     * strings, pairing them by position. For example, "12, 34" and "A, B" give 12→A and 34→B after
     * trimming. If "project" is absent, the outer catch leaves the map empty and projectSelected
     * is never called.
     */
    private void handleFilterData(JSONObject obj) {
        try {
            projectHashMap = new LinkedHashMap<>();
            String proJectIds = obj.getString("project");
            String[] projectIDArray = null;
            // A value with no comma becomes a one-element array, so a single ID is handled the
            // same way as a list.
            if (!proJectIds.contains(",")) {
                projectIDArray = new String[1];
                projectIDArray[0] = proJectIds;
            } else {
                projectIDArray = proJectIds.split(",");
            }
            String[] projectnameArray = null;
            // Names are optional, and without them each project is still added, just without a
            // name.
            try {
                String projectNames = obj.getString("project_names");
                if (!projectNames.contains(",")) {
                    projectnameArray = new String[1];
                    projectnameArray[0] = projectNames;
                } else {
                    projectnameArray = projectNames.split(",");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            // When there are fewer names than IDs, the out-of-range index is caught for each
            // entry, so later IDs are still added without names.
            for (int j = 0; j < projectIDArray.length; j++) {
                ProjectData projectData = new ProjectData();
                projectData.setId(projectIDArray[j].trim());
                if (projectnameArray != null) {
                    try {
                        projectData.setProject_name(projectnameArray[j].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                if (!BaseActivity.checkIdIsEmpty(projectData.getId())) {
                    // LinkedHashMap keeps the JSON order for display, and a repeated ID keeps a
                    // single entry carrying the last name seen.
                    projectHashMap.put(projectData.getId(), projectData);
                }
            }
            projectSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String record_status = obj.getString("status");
            // An empty stored status is shown as "all", while a missing key falls through to the
            // catch and selects "0".
            if (BaseActivity.checkIsEmpty(record_status)) {
                record_status = "all";
            }
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue(record_status);

        } catch (JSONException e) {
            e.printStackTrace();
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
        }
    }

    /**
     * Serialises the current choices into the same keys that handleFilterData reads, so the posted
     * JSON can later be passed back in as the "filter" extra.
     */
    public void applyFilter() {
        String checkedprojectIds = HashMapHandler.getProjectIds(projectHashMap);
        String checkedprojectNames = HashMapHandler.getProjectNames(projectHashMap);
        String record_status = bindingFilter.tfRecordStatus.getSpinner().getSelectedValue();
        // "all", in any letter case, is sent as an empty status, which is the inverse of
        // handleFilterData mapping an empty status back to "all".
        if (record_status.equalsIgnoreCase("all")) {
            record_status = "";
        }


        JSONObject obj = new JSONObject();
        try {
            obj.put("project", checkedprojectIds);
            obj.put("project_names", checkedprojectNames);
            obj.put("status", record_status);
            // completed_status is always sent empty because this dialog has no control for it.
            obj.put("completed_status", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new DefaultEvent("punchlistsfilter_apply", obj.toString()));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 is the only result that updates the selection, so cancelling the project
        // dialog keeps the current selection.
        if (requestCode == 50 && resultCode == 10) {
            projectHashMap = ConstantData.seletedProjectMap;
            // The static field gets a fresh map so that it no longer shares this activity's map.
            ConstantData.seletedProjectMap = new LinkedHashMap<>();
            projectSelected();
        }
    }

    /**
     * Writes the project field summary. With no projects it shows the plain translated label, with
     * one or two it lists the names, and with three or more it shows a count, for example
     * "Projects: 3" followed by getSelectedText().
     */
    public void projectSelected() {
        StringBuilder selectedproject = new StringBuilder();
        if (projectHashMap.size() == 0) {
            bindingFilter.tfProject.setText(getTranslated("Projects"));
        } else {
            if (projectHashMap.size() <= 2) {
                for (String key : projectHashMap.keySet()) {
                    ProjectData projectData = projectHashMap.get(key);
                    if (projectData != null) {
                        // While the builder is still empty the name replaces it instead of being
                        // appended, so a first project with an empty name lets the next name start
                        // the list without a leading comma.
                        if (selectedproject.toString().equalsIgnoreCase("")) {
                            selectedproject = new StringBuilder(projectData.getProject_name());
                        } else {
                            if (!BaseActivity.checkIsEmpty(projectData.getProject_name())) {
                                selectedproject.append(", ").append(projectData.getProject_name());
                            }
                        }
                    }
                }
                String text = getBoldTranslated("Projects") + ": " + selectedproject.toString();
                bindingFilter.tfProject.setText(Html.fromHtml(text));
            } else {
                String text = getBoldTranslated("Projects") + ": " + projectHashMap.size() + getSelectedText();
                bindingFilter.tfProject.setText(Html.fromHtml(text));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any soft keyboard still open when the dialog loses focus.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
