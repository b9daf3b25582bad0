/*
 * Edits an equipment-log filter held as a JSON string in a bottom-anchored dialog activity,
 * covering projects, equipment and record status. onCreate wires the status spinner and click
 * handlers in setValues, then handleFilterData restores the selections from the "filter" extra.
 * Projects reach ProjectMultiSelectDialog and return through the static
 * ConstantData.seletedProjectMap under request 50 and result 10, while equipment travels through
 * the application's intent map under "equipment" with request 200 and RESULT_OK. Apply returns
 * RESULT_OK with comma-joined ids and names; reset returns result code 1 without data.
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
import com.torvenor.databinding.ActivityEmplyeeLogFilterDialogBinding;
import com.torvenor.ui.activity.equipment_log.EquipmentMultiselectDialog;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.ProjectData;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentFilterDialogActivity extends BaseDialogActivity {
    ActivityEmplyeeLogFilterDialogBinding bindingFilter;

    /**
     * Selected projects keyed by project id, in insertion order, which fixes the order of the
     * joined strings in applyFilter.
     */
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    /**
     * Selected equipment keyed by equipment id, in insertion order; its label is shown in the
     * tfDirectory field.
     */
    LinkedHashMap<String, EquipmentLogData> equotmentLogHashMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        bindingFilter = ActivityEmplyeeLogFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());
        setTitle(getIntent().getStringExtra("title"));
        setValues();
        JSONObject jsonObject = null;
        // A missing or malformed "filter" extra throws here and skips handleFilterData, leaving
        // defaults on screen.
        try {
            jsonObject = new JSONObject(getIntent().getStringExtra("filter"));
            handleFilterData(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setValues() {
        try {
            bindingFilter.tfRecordStatus.getSpinner().setItems(ConstantData.getRecordStatus());
            bindingFilter.tfRecordStatus.getSpinner().setShowHeader(false);
            bindingFilter.tfRecordStatus.getSpinner().setUseKey(true);
            // Runs on each selection and shows the chosen name after a bold "Record Status:"
            // label.
            bindingFilter.tfRecordStatus.getSpinner().build(pos -> {
                String stringBuilder = "<b>" + "Record Status" + ":</b> " +
                        pos.getName();
                bindingFilter.tfRecordStatus.setText(Html.fromHtml(stringBuilder));
            });
            bindingFilter.tfRecordStatus.setOnClickListener(v -> bindingFilter.tfRecordStatus.getSpinner().performClick());
            bindingFilter.ivClose.setOnClickListener(v -> finish());

            bindingFilter.tfProject.setOnClickListener(v -> {
                // Hands the live project map to the picker through a static field;
                // onActivityResult reads it back when request 50 returns code 10.
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent = new Intent(this, ProjectMultiSelectDialog.class);
                intent.putExtra("whichScreen", "equipment_logs");
                startActivityForResult(intent, 50);
            });


            bindingFilter.tfDirectory.setOnClickListener(v -> {
                // Stores the current equipment map under "equipment" in the application intent
                // map, the same key onActivityResult reads for request 200.
                application.getIntentMap().put("equipment", equotmentLogHashMap);
                Intent intent = new Intent(this, EquipmentMultiselectDialog.class);
                startActivityForResult(intent, 200);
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
     * Clears both selections, sets status to "0" and refreshes both labels, then finishes with
     * result code 1 and no "filter" extra.
     */
    public void resetFilter() {
        try {
            projectHashMap = new LinkedHashMap<>();
            equotmentLogHashMap = new LinkedHashMap<>();
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
            projectSelected();
            selectEquitment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setResult(1);
        finish();
    }

    /**
     * Status and projects share one outer try, so a missing "project" key skips the project
     * restore; equipment sits in its own block and is still restored.
     */
    private void handleFilterData(JSONObject jsonObject) {
        try {
            try {
                String status = jsonObject.getString("status");
                if (BaseActivity.checkIsEmpty(status)) {
                    status = "all";
                }
                bindingFilter.tfRecordStatus.getSpinner().setSelectedValue(status);
            } catch (JSONException e) {
                e.printStackTrace();
                // A missing "status" key selects "0" and the project restore continues.
                bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
            }

            projectHashMap = new LinkedHashMap<>();
            // Ids and names are split on commas and paired by position; project "3,7" with
            // project_names "North,South" gives 3→North and 7→South.
            String projectIds = jsonObject.getString("project");
            String[] items = null;
            if (!projectIds.contains(",")) {
                items = new String[]{projectIds};
            } else {
                items = projectIds.split(",");
            }
            String[] projectnames = null;
            try {
                String projectNames = jsonObject.getString("project_names");
                if (!projectNames.contains(",")) {
                    projectnames = new String[]{projectNames};
                } else {
                    projectnames = projectNames.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < items.length; i++) {
                ProjectData data = new ProjectData();
                data.setId(items[i].trim());
                if (projectnames != null) {
                    // With fewer names than ids the index throws here, is caught, and the project
                    // keeps its id without a name.
                    try {
                        data.setProject_name(projectnames[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Ids rejected by checkIdIsEmpty are not stored, so an empty "project" value
                // leaves the map empty.
                if (!BaseActivity.checkIdIsEmpty(data.getId())) {
                    projectHashMap.put(data.getId(), data);
                }
            }
            projectSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same id and name pairing as the project block, reading the "equipments" and
        // "equipments_names" keys.
        try {
            equotmentLogHashMap = new LinkedHashMap<>();
            String projectIds = jsonObject.getString("equipments");
            String[] items = null;
            if (!projectIds.contains(",")) {
                items = new String[]{projectIds};
            } else {
                items = projectIds.split(",");
            }
            String[] projectnames = null;
            try {
                String projectNames = jsonObject.getString("equipments_names");
                if (!projectNames.contains(",")) {
                    projectnames = new String[]{projectNames};
                } else {
                    projectnames = projectNames.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < items.length; i++) {
                EquipmentLogData data = new EquipmentLogData();
                data.setEquipment_id(items[i].trim());
                if (projectnames != null) {
                    try {
                        data.setName(projectnames[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Only empty equipment ids are dropped here, a plain isEmpty check rather than
                // checkIdIsEmpty.
                if (!data.getEquipment_id().isEmpty()) {
                    equotmentLogHashMap.put(data.getEquipment_id(), data);
                }
            }
            selectEquitment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyFilter() {
        // Project ids and names are joined by HashMapHandler; equipment is joined in the loop
        // below, e.g. ids E1 and E2 give "E1,E2".
        String stringBuilderId = HashMapHandler.getProjectIds(projectHashMap);
        String stringBuilderNames = HashMapHandler.getProjectNames(projectHashMap);

        StringBuilder stringBuilderEquipmentID = new StringBuilder();
        StringBuilder stringBuilderEquipmentNames = new StringBuilder();
        if (equotmentLogHashMap.size() != 0) {
            for (String key : equotmentLogHashMap.keySet()) {
                EquipmentLogData itemData = equotmentLogHashMap.get(key);
                if (itemData != null) {
                    if (stringBuilderEquipmentID.toString().equalsIgnoreCase("")) {
                        stringBuilderEquipmentID = new StringBuilder(itemData.getEquipment_id());
                        stringBuilderEquipmentNames = new StringBuilder(itemData.getName());
                    } else {
                        stringBuilderEquipmentID.append(",").append(itemData.getEquipment_id());
                        stringBuilderEquipmentNames.append(",").append(itemData.getName());
                    }
                }
            }
        }

        String status = bindingFilter.tfRecordStatus.getSpinner().getSelectedValue();
        // "all" is sent as an empty status, which handleFilterData maps back to "all".
        if (status.equalsIgnoreCase("all")) {
            status = "";
        }
        ArrayList<String> idList = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("project", stringBuilderId);
            jsonObject.put("project_names", stringBuilderNames);
            jsonObject.put("equipments", stringBuilderEquipmentID.toString());
            jsonObject.put("equipments_names", stringBuilderEquipmentNames.toString());
            jsonObject.put("status", status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        // Uses the same "filter" key that onCreate reads, so the result can be passed back in.
        intent.putExtra("filter", jsonObject.toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 from the project picker carries a selection; the static is replaced with a fresh
        // map afterwards so the next picker starts empty. Other codes keep the current projects.
        if (requestCode == 50) {
            if (resultCode == 10) {
                projectHashMap = ConstantData.seletedProjectMap;
                ConstantData.seletedProjectMap = new LinkedHashMap<>();
                projectSelected();
            }
        } else if (requestCode == 200) {
            // Needs RESULT_OK and an "equipment" entry; its entries are copied with putAll into a
            // new map, so later changes to the map stored in the intent map do not reach this one.
            if (resultCode == RESULT_OK && application.getIntentMap().containsKey("equipment")) {
                equotmentLogHashMap = new LinkedHashMap<>();
                equotmentLogHashMap.putAll((LinkedHashMap<String, EquipmentLogData>) application.getIntentMap().get("equipment"));
                selectEquitment();
            }
        }
    }

    /**
     * One or two projects are listed by name; three or more show the count plus getSelectedText();
     * none shows the plain translated "Projects".
     */
    public void projectSelected() {
        if (projectHashMap.size() != 0) {
            if (projectHashMap.size() <= 2) {
                StringBuilder stringBuilderProjectname = new StringBuilder();
                for (String key : projectHashMap.keySet()) {
                    ProjectData projectData = projectHashMap.get(key);
                    if (projectData != null) {
                        if (stringBuilderProjectname.toString().equalsIgnoreCase("")) {
                            stringBuilderProjectname = new StringBuilder(projectData.getProject_name());
                        } else {
                            // Empty names after the first are skipped, so no dangling ", "
                            // appears.
                            if (!BaseActivity.checkIsEmpty(projectData.getProject_name())) {
                                stringBuilderProjectname.append(", ").append(projectData.getProject_name());
                            }
                        }
                    }
                }
                String stringBuilder = getBoldTranslated("Projects") + ": " +
                        stringBuilderProjectname.toString();
                bindingFilter.tfProject.setText(Html.fromHtml(stringBuilder));
            } else {

                String stringBuilder =
                        getBoldTranslated("Projects") + ": " +
                                projectHashMap.size()
                                + getSelectedText();
                bindingFilter.tfProject.setText(Html.fromHtml(stringBuilder));
            }
        } else {
            bindingFilter.tfProject.setText(getTranslated("Projects"));
        }
    }

    /**
     * Same layout as projectSelected for equipment names, with no empty-name check, written to
     * tfDirectory.
     */
    public void selectEquitment() {
        if (equotmentLogHashMap.size() != 0) {
            if (equotmentLogHashMap.size() <= 2) {
                StringBuilder stringBuilderProjectname = new StringBuilder();
                for (String key : equotmentLogHashMap.keySet()) {
                    EquipmentLogData equipmentLogData = equotmentLogHashMap.get(key);
                    if (equipmentLogData != null) {
                        if (stringBuilderProjectname.toString().equalsIgnoreCase("")) {
                            stringBuilderProjectname = new StringBuilder(equipmentLogData.getName());
                        } else {
                            stringBuilderProjectname.append(", ").append(equipmentLogData.getName());
                        }
                    }
                }
                String stringBuilder =
                        getBoldTranslated("Equipments") + ": " +
                                stringBuilderProjectname.toString();
                bindingFilter.tfDirectory.setText(Html.fromHtml(stringBuilder));
            } else {

                String stringBuilder =
                        getBoldTranslated("Equipments") + ": " +
                                equotmentLogHashMap.size()
                                + getSelectedText();
                bindingFilter.tfDirectory.setText(Html.fromHtml(stringBuilder));
            }
        } else {
            bindingFilter.tfDirectory.setText(getTranslated("Equipments"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseActivity.hideSoftKeyboardRunnable(this);
    }


}
