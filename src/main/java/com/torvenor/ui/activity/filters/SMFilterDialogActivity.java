/*
 * Safety-meeting filter dialog, pinned to the bottom of the screen, for projects, employees,
 * topics and record status. On create it reads a JSON filter string from the launching intent and
 * rebuilds three id-keyed selection maps and the status spinner from comma-joined id and name
 * fields. Each field opens a picker activity, passing the current map through a shared holder;
 * onActivityResult takes the chosen map back when the result code is 10 and refreshes the field's
 * summary text. Apply joins the maps back into the same JSON keys and posts them on EventBus
 * before closing; reset posts a reset event, clears everything and closes.
 */
package com.torvenor.ui.activity.filters;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.HashMapHandler;
import com.torvenor.databinding.ActivitySmFilterDialogBinding;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.popups.dialog_activity.TopicNameMultiSelectDialog;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.model.TopicNameData;
import com.torvenor.model.Types;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SMFilterDialogActivity extends BaseDialogActivity {
    ActivitySmFilterDialogBinding bindingFilter;

    /**
     * Each map is keyed by id, and insertion order is kept, so the order of the joined ids and
     * names, and which two names the summary shows, follows the order entries were added.
     */
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    LinkedHashMap<String, TopicNameData> topicNameHashMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gravity only affects this dialog's window, so the filter sheet sits at the bottom edge
        // instead of the centre.
        getWindow().setGravity(Gravity.BOTTOM);


        bindingFilter = ActivitySmFilterDialogBinding.inflate(getLayoutInflater());
        View viewFilter = bindingFilter.getRoot();
        setContentView(viewFilter);
        // An empty or missing "title" extra hides the title view instead of showing blank text.
        setTitleFilter(getIntent().getStringExtra("title"));
        // The views and spinner items are set up here before the stored filter is applied, so the
        // status selection made below has spinner items to pick from.
        setFilterView();
        // Any failure while parsing or applying the "filter" extra is only printed, leaving the
        // fields in their unfiltered state.
        try {
            handleSafetyMeetingFilterData(new JSONObject(getIntent().getStringExtra("filter")));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        bindingFilter.ivClose.setOnClickListener(v -> finish());
    }

    public void setTitleFilter(String title) {
        if (BaseActivity.checkIsEmpty(title)) {
            bindingFilter.tvTitle.setVisibility(View.GONE);
        } else {
            bindingFilter.tvTitle.setText(title);
            bindingFilter.tvTitle.setVisibility(View.VISIBLE);
        }
    }

    private void setFilterView() {
        try {
            ArrayList<Types> recordList = ConstantData.getRecordStatus();
            bindingFilter.tfRecordStatus.getSpinner().setItems(recordList);
            bindingFilter.tfRecordStatus.getSpinner().setShowHeader(false);
            bindingFilter.tfRecordStatus.getSpinner().setUseKey(true);
            // The callback runs when a status is picked and writes a bold "Record Status:" label
            // followed by the chosen name into the field.
            bindingFilter.tfRecordStatus.getSpinner().build(obj -> {
                String resultString = "<b>Record Status:</b> " + obj.getName();
                bindingFilter.tfRecordStatus.setText(Html.fromHtml(resultString));
            });
            bindingFilter.tfProject.setOnClickListener(
                    v -> {
                        // The isBaseOpen flag is checked and set before launching, so a second tap
                        // while it is set opens no second picker; each of the three pickers shares
                        // this same flag.
                        if (!isBaseOpen) {
                            isBaseOpen = true;
                            // The current project map is handed to the picker through a static
                            // field on ConstantData, and the chosen map is read back from that
                            // same field under request code 50.
                            ConstantData.seletedProjectMap = projectHashMap;
                            Intent intent = new Intent(this, ProjectMultiSelectDialog.class);
                            intent.putExtra("whichScreen", "safety_meetting");
                            startActivityForResult(intent, 50);
                        }
                    });
            // Employee selections go out through ConstantData.seletedHashMap but come back as a
            // serializable list in the "data" extra under request code 200.
            bindingFilter.tfEmployee.setOnClickListener(v -> {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.seletedHashMap = employeeHashMap;
                    Intent intent = new Intent(this, SelectDirectory.class);
                    intent.putExtra("selectedSpiner", "safety_meetting");
                    intent.putExtra("filter", "employee");
                    intent.putExtra("isEdit", true);
                    startActivityForResult(intent, 200);

                }
            });
            bindingFilter.tfTopicName.setOnClickListener(v -> {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // Topics are passed through the application's intent map under "topic_names",
                    // the same key read back under request code 51.
                    application.getIntentMap().put("topic_names", topicNameHashMap);
                    Intent intent = new Intent(this, TopicNameMultiSelectDialog.class);
                    startActivityForResult(intent, 51);
                }
            });

            // Tapping the field itself opens the spinner, so the whole row acts as the dropdown.
            bindingFilter.tfRecordStatus.setOnClickListener(v -> bindingFilter.tfRecordStatus.getSpinner().performClick());
            bindingFilter.inBtn.btnApply.setOnClickListener(v -> applyFilter());
            bindingFilter.inBtn.btnReset.setOnClickListener(v -> resetFilter());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyFilter() {
        // Projects and employees are joined by HashMapHandler; topics are joined inline below.
        String projectId = HashMapHandler.getProjectIds(projectHashMap);
        String projectNames = HashMapHandler.getProjectNames(projectHashMap);
        String employeeId = HashMapHandler.getUserIds(employeeHashMap);
        String employeeNames = HashMapHandler.getUserNames(employeeHashMap);
        // The first non-null topic starts both builders and later ones are appended after a bare
        // comma. Example: topics {7: Fire, 9: PPE} give topic "7,9" and topic_names "Fire,PPE".
        StringBuilder topicNameId = new StringBuilder();
        StringBuilder topicNameTitle = new StringBuilder();
        if (topicNameHashMap.size() != 0) {
            for (String key : topicNameHashMap.keySet()) {
                TopicNameData topicNameData = topicNameHashMap.get(key);
                if (topicNameData != null) {
                    if (topicNameId.toString().equalsIgnoreCase("")) {
                        topicNameId = new StringBuilder(topicNameData.getTopic_id());
                        topicNameTitle = new StringBuilder(topicNameData.getTitle());
                    } else {
                        topicNameId.append(",");
                        topicNameId.append(topicNameData.getTopic_id());

                        topicNameTitle.append(",");
                        topicNameTitle.append(topicNameData.getTitle());

                    }
                }
            }
        }

        String status = bindingFilter.tfRecordStatus.getSpinner().getSelectedValue();
        // "all" means no status filter and is sent as an empty string; on reopen an empty status
        // is turned back into "all".
        if (status.equalsIgnoreCase("all")) {
            status = "";
        }


        // These keys match the ones handleSafetyMeetingFilterData reads, so a string posted here
        // can be passed back as the "filter" extra to restore the same selection.
        JSONObject object = new JSONObject();
        try {
            object.put("project", projectId);
            object.put("project_names", projectNames);
            object.put("topic", topicNameId.toString());
            object.put("topic_names", topicNameTitle.toString());
            object.put("employee", employeeId);
            object.put("employee_names", employeeNames);
            object.put("status", status);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Listeners tell apply from reset by the event tag; the payload is the JSON text.
        EventBus.getDefault().post(new DefaultEvent("safety_meetingsfilter_apply", object.toString()));
        finish();
    }

    private void resetFilter() {
        // The reset event is posted before local state is cleared, and the dialog closes right
        // after, so clearing only affects this screen's last state.
        EventBus.getDefault().post(new DefaultEvent("safety_meetingsfilter_reset", ""));
        resetSafetyMeetingFilter();
        finish();
    }

    /**
     * Each of the four sections has its own try, so a missing or bad key in one leaves the others
     * to load.
     */
    private void handleSafetyMeetingFilterData(JSONObject jsonObject) {
        try {
            projectHashMap = new LinkedHashMap<>();
            String project = jsonObject.getString("project");
            String[] temp;
            // A value with no comma is wrapped as a one-element array, so the loop below handles
            // one id and many ids alike.
            if (!project.contains(",")) {
                temp = new String[1];
                temp[0] = project;
            } else {
                temp = project.split(",");
            }
            // Names are split the same way and paired with ids by index. Example: project "12, 15"
            // with project_names "Depot" gives id 12 named Depot, while index 1 is out of range
            // for 15, that failure is caught, and 15 is kept with no name.
            String[] temp_name = null;
            try {
                String project_names = jsonObject.getString("project_names");
                if (!project_names.contains(",")) {
                    temp_name = new String[1];
                    temp_name[0] = project_names;
                } else {
                    temp_name = project_names.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < temp.length; i++) {
                ProjectData projects = new ProjectData();
                projects.setId(temp[i].trim());
                if (temp_name != null) {
                    try {
                        projects.setProject_name(temp_name[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // An entry is added only when checkIdIsEmpty reports false for its trimmed id;
                // employees and topics below use a plain isEmpty check instead.
                if (!BaseActivity.checkIdIsEmpty(projects.getId())) {
                    projectHashMap.put(projects.getId(), projects);
                }
            }
            // The summary is refreshed from the rebuilt map even when it ends up empty, showing
            // just the plain label.
            projectSelected();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        try {
            employeeHashMap = new LinkedHashMap<>();
            String employee = jsonObject.getString("employee");
            String[] temp;
            if (!employee.contains(",")) {
                temp = new String[1];
                temp[0] = employee;
            } else {
                temp = employee.split(",");
            }
            String[] temp_name = null;
            try {
                String employee_names = jsonObject.getString("employee_names");
                if (!employee_names.contains(",")) {
                    temp_name = new String[1];
                    temp_name[0] = employee_names;
                } else {
                    temp_name = employee_names.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < temp.length; i++) {
                Employee obj = new Employee();
                obj.setUser_id(temp[i].trim());
                if (temp_name != null) {
                    try {
                        obj.setDisplay_name(temp_name[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!obj.getUser_id().isEmpty()) {
                    employeeHashMap.put(obj.getUser_id(), obj);
                }
            }
            employeeSelected();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // A missing "status" key throws JSONException and selects "0"; an empty status selects
            // "all".
            String status = jsonObject.getString("status");
            if (BaseActivity.checkIsEmpty(status)) {
                status = "all";
            }
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue(status);

        } catch (JSONException e) {
            e.printStackTrace();
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
        }
        try {
            topicNameHashMap = new LinkedHashMap<>();
            String topic = jsonObject.getString("topic");
            String[] temp;
            if (!topic.contains(",")) {
                temp = new String[1];
                temp[0] = topic;
            } else {
                temp = topic.split(",");
            }
            String[] temp_name = null;
            try {
                String topic_names = jsonObject.getString("topic_names");
                if (!topic_names.contains(",")) {
                    temp_name = new String[1];
                    temp_name[0] = topic_names;
                } else {
                    temp_name = topic_names.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same id-and-name pairing as projects, with a missing title left unset when the names
            // array is shorter.
            for (int i = 0; i < temp.length; i++) {
                TopicNameData obj = new TopicNameData();
                obj.setTopic_id(temp[i].trim());
                if (temp_name != null) {
                    try {
                        obj.setTitle(temp_name[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!obj.getTopic_id().isEmpty()) {
                    topicNameHashMap.put(obj.getTopic_id(), obj);
                }
            }
            topicNameSelected();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Maps are replaced with new empty ones, not cleared, so a map held elsewhere from an earlier
     * picker round is left untouched.
     */
    private void resetSafetyMeetingFilter() {

        projectHashMap = new LinkedHashMap<>();
        employeeHashMap = new LinkedHashMap<>();
        topicNameHashMap = new LinkedHashMap<>();

        // "0" is also the value used when the stored filter has no status key.
        bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");



        projectSelected();
        employeeSelected();
        // Each summary falls back to its plain translated label because its map is now empty.
        topicNameSelected();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 is the success code for all three pickers; any other code leaves the
        // current selection as it was.
        switch (requestCode) {
            case 50:
                if (resultCode == 10) {
                    // The chosen map is taken from the static field, which is then set to a new
                    // map so the next opening does not start from a stale holder.
                    projectHashMap = ConstantData.seletedProjectMap;
                    ConstantData.seletedProjectMap = new LinkedHashMap<>();
                    projectSelected();
                }
                break;
            case 200:
                if (resultCode == 10 && data != null && data.hasExtra("data")) {
                    employeeHashMap = new LinkedHashMap<>();
                    // The map is rebuilt from the returned list, keyed by
                    // SelectDirectory.getUserId, so an empty list clears the employee selection.
                    ArrayList<Employee> arrayList = (ArrayList<Employee>) data.getSerializableExtra("data");
                    if (arrayList != null && !arrayList.isEmpty()) {
                        for (int i = 0; i < arrayList.size(); i++) {
                            employeeHashMap.put(SelectDirectory.getUserId(arrayList.get(i)), arrayList.get(i));
                        }
                    }
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    employeeSelected();
                }
                break;
            case 51:
                // The topic map is read back but the "topic_names" entry is not removed from the
                // application's intent map.
                if (resultCode == 10 && application.getIntentMap().containsKey("topic_names")) {
                    topicNameHashMap = (LinkedHashMap<String, TopicNameData>) application.getIntentMap().get("topic_names");
                    topicNameSelected();
                }
                break;
        }
    }

    /**
     * Up to two projects are shown by name after a bold translated label; more are shown as a
     * count followed by getSelectedText. Example: three selected gives "Projects: 3" plus that
     * text; none gives the plain translated label.
     */
    public void projectSelected() {
        if (projectHashMap.size() != 0) {
            if (projectHashMap.size() <= 2) {
                StringBuilder selectedProject = new StringBuilder();
                for (String key : projectHashMap.keySet()) {
                    ProjectData projectData = projectHashMap.get(key);
                    if (projectData != null) {
                        if (selectedProject.toString().equalsIgnoreCase("")) {
                            selectedProject = new StringBuilder(projectData.getProject_name());
                        } else {
                            // Only here are empty names after the first skipped; the employee and
                            // topic summaries append every name.
                            if (!BaseActivity.checkIsEmpty(projectData.getProject_name())) {
                                selectedProject.append(", ");
                                selectedProject.append(projectData.getProject_name());
                            }
                        }
                    }
                }
                String resultString = getBoldTranslated("Projects") + ": " + selectedProject.toString();
                bindingFilter.tfProject.setText(Html.fromHtml(resultString));
            } else {
                String resultString = getBoldTranslated("Projects") + ": " + projectHashMap.size() + getSelectedText();
                bindingFilter.tfProject.setText(Html.fromHtml(resultString));
            }
        } else {
            bindingFilter.tfProject.setText(getTranslated("Projects"));
        }
    }

    public void employeeSelected() {
        try {
            if (employeeHashMap.size() != 0) {
                // Employees use the same two-name limit, joining display names with ", " or
                // showing the count when there are three or more.
                if (employeeHashMap.size() <= 2) {
                    StringBuilder employees = new StringBuilder();
                    for (String key : employeeHashMap.keySet()) {
                        Employee employee = employeeHashMap.get(key);
                        if (employee != null) {
                            if (employees.toString().equalsIgnoreCase("")) {
                                employees = new StringBuilder(employee.getDisplay_name());
                            } else {
                                employees.append(", ");
                                employees.append(employee.getDisplay_name());
                            }
                        }
                    }
                    String resultString = getBoldTranslated("Employee") + ": " + employees.toString();
                    bindingFilter.tfEmployee.setText(Html.fromHtml(resultString));
                } else {
                    String resultString = getBoldTranslated("Employee") + ": " + employeeHashMap.size() + getSelectedText();
                    bindingFilter.tfEmployee.setText(Html.fromHtml(resultString));
                }
            } else {
                bindingFilter.tfEmployee.setText(getTranslated("Employee"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void topicNameSelected() {
        if (topicNameHashMap.size() != 0) {
            // Topics follow the same rule, listing up to two titles and showing a count beyond
            // that.
            if (topicNameHashMap.size() <= 2) {
                StringBuilder employees = new StringBuilder();
                for (String key : topicNameHashMap.keySet()) {
                    TopicNameData topicNameData = topicNameHashMap.get(key);
                    if (topicNameData != null) {
                        if (employees.toString().equalsIgnoreCase("")) {
                            employees = new StringBuilder(topicNameData.getTitle());
                        } else {
                            employees.append(", ");
                            employees.append(topicNameData.getTitle());
                        }
                    }
                }
                String resultString = getBoldTranslated("Topic Name") + ": " + employees.toString();
                bindingFilter.tfTopicName.setText(Html.fromHtml(resultString));
            } else {
                String resultString = getBoldTranslated("Topic Name") + ": " + topicNameHashMap.size() + getSelectedText();
                bindingFilter.tfTopicName.setText(Html.fromHtml(resultString));
            }
        } else {
            bindingFilter.tfTopicName.setText(getTranslated("Topic Name"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The soft keyboard is hidden whenever the dialog loses focus, so it does not stay up over
        // the screen below.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
