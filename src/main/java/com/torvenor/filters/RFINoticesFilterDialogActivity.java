/*
 * Runs a bottom-anchored dialog that edits an RFI and notices filter made of a project set, a
 * record status and a correspondence type. onCreate wires the controls in setValues, then restores
 * earlier choices from the JSON "filter" extra through handleFilterData. Project selection goes
 * through ProjectMultiSelectDialog, with the static ConstantData.seletedProjectMap acting as the
 * handoff in both directions. The result goes back to the calling activity as an activity result:
 * RESULT_OK with the JSON in the "filter" extra on Apply, or result code 1 with no data on Reset.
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
import com.torvenor.databinding.ActivityNoticeFilterDialogBinding;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RFINoticesFilterDialogActivity extends BaseDialogActivity {
    ActivityNoticeFilterDialogBinding bindingFilter;
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    /**
     * Holds the items of the type spinner, and applyFilter indexes into it by spinner position, so
     * its order must match what setItems received.
     */
    public ArrayList<Types> coreespondenceStatusList = new ArrayList<>();
    public ArrayList<Types> filterRFIStatus = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        bindingFilter = ActivityNoticeFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        // setValues fills the spinners before handleFilterData selects values on them.
        setValues();
        try {
            // A missing or malformed extra throws here and is caught, leaving the spinners on
            // their initial state.
            JSONObject filterData = new JSONObject(getIntent().getStringExtra("filter"));
            handleFilterData(filterData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the two type lists, each starting with a placeholder named "All", and then the
     * spinners. For example, user types [X: correspondence_type, Y: correspondence_rfi, Z:
     * correspondence_type] give [All, X, Z] and [All, Y].
     */
    private void setValues() {
        Types noticeType = new Types();
        noticeType.setName("All");
        coreespondenceStatusList = new ArrayList<>();
        coreespondenceStatusList.add(noticeType);


        Types statusType = new Types();
        statusType.setName("All");
        filterRFIStatus = new ArrayList<>();
        filterRFIStatus.add(statusType);

        // A type whose getType() matches neither key ends up in neither list.
        ArrayList<Types> typesList = application.getUserData().getTypes();
        for (int i = 0; i < typesList.size(); i++) {
            Types dbTypes = typesList.get(i);
            if (dbTypes.getType().equalsIgnoreCase("correspondence_type")) {
                coreespondenceStatusList.add(dbTypes);
            } else if (dbTypes.getType().equalsIgnoreCase("correspondence_rfi")) {
                filterRFIStatus.add(dbTypes);
            }
        }

        try {


            bindingFilter.tfRecordStatus.getSpinner().setItems(ConstantData.getRecordStatus());
            bindingFilter.tfRecordStatus.getSpinner().setShowHeader(false);
            bindingFilter.tfRecordStatus.getSpinner().setUseKey(true);
            bindingFilter.tfRecordStatus.getSpinner().build(type -> {
                String text = "<b>Record Status:</b> " + type.getName();
                bindingFilter.tfRecordStatus.setText(Html.fromHtml(text));
            });



            // RFI & Notices type
            bindingFilter.tfNoticeType.getSpinner().setItems(coreespondenceStatusList);
            bindingFilter.tfNoticeType.getSpinner().setShowHeader(true);
            bindingFilter.tfNoticeType.getSpinner().setUseKey(false);
            // The "All" text also covers an item whose name is empty.
            bindingFilter.tfNoticeType.getSpinner().build(newItem -> {
                if (!newItem.getName().isEmpty()) {
                    String text = "<b>RFI & Notices Type:</b> " + newItem.getName();
                    bindingFilter.tfNoticeType.setText(Html.fromHtml(text));
                } else {
                    String text = "<b>RFI & Notices Type:</b> " + "All";
                    bindingFilter.tfNoticeType.setText(Html.fromHtml(text));
                }
            });

            bindingFilter.ivClose.setOnClickListener(view -> {
                finish();
            });
            bindingFilter.tfProject.setOnClickListener(view -> {
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent = new Intent(RFINoticesFilterDialogActivity.this, ProjectMultiSelectDialog.class);
                // Request code 50 is the only code onActivityResult acts on.
                intent.putExtra("whichScreen", "");
                startActivityForResult(intent, 50);
            });

            bindingFilter.tfRecordStatus.setOnClickListener(view -> {
                bindingFilter.tfRecordStatus.getSpinner().performClick();
            });
            bindingFilter.inBtn.btnApply.setOnClickListener(view -> {
                applyFilter();
            });
            bindingFilter.inBtn.btnReset.setOnClickListener(view -> {
                resetFilter();
            });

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
     * Resets the controls and returns result code 1 with no intent data, which the caller can tell
     * apart from RESULT_OK on apply.
     */
    public void resetFilter() {
        projectHashMap = new LinkedHashMap<>();
        projectSelected();
        bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
        bindingFilter.tfNoticeType.getSpinner().setSelectedValue("");
        setResult(1);
        finish();
    }

    /**
     * Restores the filter from the parallel comma-separated "project" and "project_names" strings,
     * pairing them by position. For example, "12, 34" with "A, B" gives 12→A and 34→B after
     * trimming. It then restores the status and the type, each in its own try block, so a missing
     * key affects only that control.
     */
    private void handleFilterData(JSONObject obj) {
        try {
            projectHashMap = new LinkedHashMap<>();

            String projectIds = obj.getString("project");
            String[] projectIDArray = null;
            // A value with no comma becomes a one-element array, so a single ID takes the same
            // path as a list.
            if (!projectIds.contains(",")) {
                projectIDArray = new String[1];
                projectIDArray[0] = projectIds;
            } else {
                projectIDArray = projectIds.split(",");
            }


            String[] projectnameArray = null;
            try {
                String projectnames = obj.getString("project_names");
                if (!projectnames.contains(",")) {
                    projectnameArray = new String[1];
                    projectnameArray[0] = projectnames;
                } else {
                    projectnameArray = projectnames.split(",");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            // Entries without a matching name, because the names are missing or fewer, are still
            // added without a name, since the index error is caught for each entry.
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
                    // Insertion order follows the JSON, and a repeated ID keeps one entry carrying
                    // the last name seen.
                    projectHashMap.put(projectData.getId(), projectData);
                }
            }
            projectSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String record_status = obj.getString("status");
            // An empty status is shown as "all", while a missing status key selects "0" in the
            // catch.
            if (BaseActivity.checkIsEmpty(record_status)) {
                record_status = "all";
            }
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue(record_status);
        } catch (JSONException e) {
            e.printStackTrace();
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
        }


        try {
            // A missing "type" key leaves the type spinner as it was, because this catch has no
            // fallback.
            String type_id = obj.getString("type");
            bindingFilter.tfNoticeType.getSpinner().setSelectedValue(type_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Serialises the current choices into the keys that handleFilterData reads, plus "type_names",
     * and returns them to the caller.
     */
    public void applyFilter() {
        String checkedprojectIds = HashMapHandler.getProjectIds(projectHashMap);
        String checkedprojectNames = HashMapHandler.getProjectNames(projectHashMap);
        String record_status = bindingFilter.tfRecordStatus.getSpinner().getSelectedValue();
        // "all", in any letter case, becomes an empty status, the reverse of the mapping in
        // handleFilterData.
        if (record_status.equalsIgnoreCase("all")) {
            record_status = "";
        }

        // The spinner position is used directly as an index into coreespondenceStatusList.
        // Position 0 is the "All" placeholder, so it sends an empty type_id and the name "All".
        // For example, with [All, X, Z], position 2 sends Z's type_id and name.
        int rfi_or_pco_id = bindingFilter.tfNoticeType.getSpinner().getSelectedItemPosition();
        String type_id="";
        String typeName="";
        if (rfi_or_pco_id == 0) {
            typeName = "All";
        } else {
            type_id = coreespondenceStatusList.get(rfi_or_pco_id).getType_id();
            typeName = coreespondenceStatusList.get(rfi_or_pco_id).getName();
        }


        JSONObject obj = new JSONObject();
        try {
            obj.put("project", checkedprojectIds);
            obj.put("project_names", checkedprojectNames);
            obj.put("type", type_id);
            obj.put("type_names", typeName);
            obj.put("status", record_status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent returnIntent = new Intent();
        returnIntent.putExtra("filter", obj.toString());
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 from the project dialog replaces the selection, and any other result
        // keeps the current one.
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
                        // appended, so after an empty first name the next name starts the list
                        // without a leading comma.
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
        // Hides any soft keyboard still open when the dialog is paused.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
