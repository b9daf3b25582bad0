/*
 * Shows a bottom-anchored dialog for filtering purchase orders by project, directory user, billing
 * status and record status. onCreate restores all four parts from the JSON "filter" extra via
 * handleFilterData. Each field opens its own picker. Projects and users are handed over through
 * static maps in ConstantData, and billing statuses through application.getIntentMap(). The
 * results come back in onActivityResult under request codes 50, 200 and 51, and projectSelected,
 * employeeSelected and selectedPurcheshOrderStaus each redraw their own label from the matching
 * map. Apply posts an Intent carrying the filter JSON under "purchase_ordersfilter_apply" on
 * EventBus, Reset clears the maps and posts "purchase_ordersfilter_reset", and both then finish.
 */
package com.torvenor.ui.activity.filters;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.activity.FilterMultiSelectDialogFromLogin;
import com.torvenor.utility.common.HashMapHandler;
import com.torvenor.databinding.ActivityPoFilterDialogBinding;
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

public class POFilterDialogActivity extends BaseDialogActivity {
    ActivityPoFilterDialogBinding bindingFilter;
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    /**
     * Billing status ids and names as joined strings; they are seeded from the intent and
     * overwritten from poOrderStatusTypeHashMap in applyFilter.
     */
    String billing_status_filter, billing_status_filter_names;
    /**
     * Chosen billing statuses keyed by type id; they are passed to and from the status picker
     * through the application intent map.
     */
    LinkedHashMap<String, Types> poOrderStatusTypeHashMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        bindingFilter = ActivityPoFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());
        billing_status_filter = getIntent().getStringExtra("billing_status_filter");
        billing_status_filter_names = getIntent().getStringExtra("billing_status_filter_names");
        setTitle(getIntent().getStringExtra("title"));
        setValues();
        try {
            JSONObject object = new JSONObject(getIntent().getStringExtra("filter"));
            handleFilterData(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setValues() {
        try {
            // The spinner value is written by key in handleFilterData and resetFilter and read by
            // key in applyFilter; the build callback only updates the visible field text with the
            // chosen name.
            bindingFilter.tfRecordStatus.getSpinner().setItems(ConstantData.getRecordStatus());
            bindingFilter.tfRecordStatus.getSpinner().setShowHeader(false);
            bindingFilter.tfRecordStatus.getSpinner().setUseKey(true);

            bindingFilter.tfRecordStatus.getSpinner().build(types -> {
                String startText = "<b>Record Status:</b> ";
                String TextValue = types.getName();
                String finalText = startText + TextValue;
                bindingFilter.tfRecordStatus.setText(Html.fromHtml(finalText));
            });
            bindingFilter.ivClose.setOnClickListener(v -> finish());
            bindingFilter.tfProject.setOnClickListener(v -> {
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent = new Intent(POFilterDialogActivity.this, ProjectMultiSelectDialog.class);
                intent.putExtra("whichScreen", "");
                startActivityForResult(intent, 50);
            });

            bindingFilter.tfDirectory.setOnClickListener(v -> {
                // Hands the current users to SelectDirectory by reference through the static map.
                // The selection comes back as a serialized list in the result data under request
                // code 200.
                ConstantData.seletedHashMap = employeeHashMap;
                Intent intent = new Intent(POFilterDialogActivity.this, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "purcheshOrderFIlter");
                intent.putExtra("isEdit", true);
                startActivityForResult(intent, 200);
            });
            bindingFilter.tfStatus.setOnClickListener(v -> {
                // The status picker reads and writes the map stored under
                // "purchase_order_billing_status", the same key sent as "status_key" and read back
                // for request 51. The caller's "getTabFilter" extra is forwarded as the picker's
                // "filter".
                application.getIntentMap().put("purchase_order_billing_status", poOrderStatusTypeHashMap);
                startActivityForResult(new Intent(POFilterDialogActivity.this, FilterMultiSelectDialogFromLogin.class)
                        .putExtra("status_key", "purchase_order_billing_status")
                        .putExtra("filter", getIntent().getStringExtra("getTabFilter")), 51);
            });
            // Taps on the field are forwarded to the spinner, so the whole field opens the list.
            bindingFilter.tfRecordStatus.setOnClickListener(v -> bindingFilter.tfRecordStatus.getSpinner().performClick());
            bindingFilter.inBtn.btnApply.setOnClickListener(v -> applyFilter());
            bindingFilter.inBtn.btnReset.setOnClickListener(v -> resetFilter());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitle(String title) {
        if (BaseActivity.checkIsEmpty(title))
            bindingFilter.tvTitle.setVisibility(View.GONE);
        else {
            bindingFilter.tvTitle.setText(title);
            bindingFilter.tvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears all three maps, redraws their labels and sets the record status to "0", then posts
     * the reset event and closes. An exception while clearing is printed and does not stop the
     * event.
     */
    public void resetFilter() {
        try {
            projectHashMap = new LinkedHashMap<>();
            employeeHashMap = new LinkedHashMap<>();
            poOrderStatusTypeHashMap = new LinkedHashMap<>();
            projectSelected();
            employeeSelected();
            selectedPurcheshOrderStaus();
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
        } catch (Exception e) {
            e.printStackTrace();
        }

        EventBus.getDefault().post(new DefaultEvent("purchase_ordersfilter_reset", ""));
        finish();
    }

    /**
     * Each part of the filter is restored in its own try block, so a missing or malformed key
     * leaves only that part empty while the others still load.
     */
    private void handleFilterData(JSONObject object) {
        try {
            // An empty "status" means no record status filter and selects "all", the reverse of
            // the mapping in applyFilter; a missing key selects "0" instead.
            String status = object.getString("status");
            if (BaseActivity.checkIsEmpty(status))
                status = "all";
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue(status);
        } catch (JSONException e) {
            e.printStackTrace();
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
        }
        try {
            projectHashMap = new LinkedHashMap<>();
            // Ids and names are comma separated lists paired by position: "12, 15" with "Alpha,
            // Beta" gives id 12 named Alpha and id 15 named Beta. A missing name list, or one
            // shorter than the ids, leaves those names unset. A missing "project" key skips
            // projectSelected.
            String project_ids = object.getString("project");
            String[] projIds_split;
            if (!project_ids.contains(","))
                projIds_split = new String[]{project_ids};
            else
                projIds_split = project_ids.split(",");

            String project_names = null;
            String[] projNames_split = null;
            try {
                project_names = object.getString("project_names");
                if (!project_names.contains(","))
                    projNames_split = new String[]{project_names};
                else
                    projNames_split = project_names.split(",");

            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < projIds_split.length; i++) {
                ProjectData projectData = new ProjectData();
                projectData.setId(projIds_split[i].trim());
                if (projNames_split != null) {
                    try {
                        projectData.setProject_name(projNames_split[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Ids rejected by checkIdIsEmpty are skipped, and a repeated id replaces the
                // earlier entry.
                if (!BaseActivity.checkIdIsEmpty(projectData.getId()))
                    projectHashMap.put(projectData.getId(), projectData);
            }
            projectSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Users use the same parsing with "directory" and "directory_names"; here only a user
            // id that is empty after trimming is skipped.
            employeeHashMap = new LinkedHashMap<>();
            String user_ids = object.getString("directory");
            String[] userIds_split;
            if (!user_ids.contains(","))
                userIds_split = new String[]{user_ids};
            else
                userIds_split = user_ids.split(",");

            String user_names = null;
            String[] userNames_split = null;
            try {
                user_names = object.getString("directory_names");
                if (!user_names.contains(","))
                    userNames_split = new String[]{user_names};
                else
                    userNames_split = user_names.split(",");

            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < userIds_split.length; i++) {
                Employee employee = new Employee();
                employee.setUser_id(userIds_split[i].trim());
                if (userNames_split != null) {
                    try {
                        employee.setDisplay_name(userNames_split[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!employee.getUser_id().isEmpty())
                    employeeHashMap.put(employee.getUser_id(), employee);
            }

            employeeSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Billing statuses use the same parsing, with type ids from "billing_status" and names
            // from "billing_status_names", and are stored as Types.
            poOrderStatusTypeHashMap = new LinkedHashMap<>();
            String statusNames = object.getString("billing_status");
            String[] statusNames_split;
            if (!statusNames.contains(","))
                statusNames_split = new String[]{statusNames};
            else
                statusNames_split = statusNames.split(",");

            String status_names = null;
            String[] statusNamesNames_split = null;
            try {
                status_names = object.getString("billing_status_names");
                if (!status_names.contains(","))
                    statusNamesNames_split = new String[]{status_names};
                else
                    statusNamesNames_split = status_names.split(",");

            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < statusNames_split.length; i++) {
                Types employee = new Types();
                employee.setType_id(statusNames_split[i].trim());
                if (statusNamesNames_split != null) {
                    try {
                        employee.setName(statusNamesNames_split[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!employee.getType_id().isEmpty())
                    poOrderStatusTypeHashMap.put(employee.getType_id(), employee);
            }

            selectedPurcheshOrderStaus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the JSON with the same seven keys that handleFilterData reads, so passing it back in
     * as "filter" restores this selection.
     */
    public void applyFilter() {
        String project = HashMapHandler.getProjectIds(projectHashMap);
        String project_names = HashMapHandler.getProjectNames(projectHashMap);
        String directory = HashMapHandler.getUserIds(employeeHashMap);
        String directory_names = HashMapHandler.getUserNames(employeeHashMap);

        String status = bindingFilter.tfRecordStatus.getSpinner().getSelectedValue();
        // The spinner's "all" key means no record status filter and is sent as an empty string.
        if (status.equalsIgnoreCase("all"))
            status = "";

        billing_status_filter = HashMapHandler.getTypeIds(poOrderStatusTypeHashMap);
        billing_status_filter_names = HashMapHandler.getTypeNames(poOrderStatusTypeHashMap);

        JSONObject object = new JSONObject();
        try {
            object.put("project", project);
            object.put("directory", directory);
            object.put("status", status);
            object.put("billing_status", billing_status_filter);
            object.put("project_names", project_names);
            object.put("directory_names", directory_names);
            object.put("billing_status_names", billing_status_filter_names);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The Intent is only a container for the event payload: it carries the filter JSON plus
        // the billing status ids and names as separate extras.
        Intent intent=new Intent();
        intent.putExtra("filter",object.toString());
        intent.putExtra("billing_status_filter", billing_status_filter);
        intent.putExtra("billing_status_filter_names", billing_status_filter_names);

        EventBus.getDefault().post(new DefaultEvent("purchase_ordersfilter_apply", intent));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case matches a request code set in setValues; only result code 10 replaces a
        // selection, and any other result keeps the current maps.
        switch (requestCode) {
            case 50:
                if (resultCode == 10) {
                    // Takes back the static map the picker filled, then gives the static a fresh
                    // map so later users of it do not share this activity's map.
                    projectHashMap = ConstantData.seletedProjectMap;
                    ConstantData.seletedProjectMap = new LinkedHashMap<>();
                    projectSelected();
                }
                break;
            case 200:
                if (resultCode == 10) {
                    // Users arrive as a serialized Employee list under "data" and are keyed by
                    // SelectDirectory.getUserId; a null or empty list clears the selection.
                    // Without a "data" extra nothing changes.
                    if (data != null && data.hasExtra("data")) {
                        employeeHashMap = new LinkedHashMap<>();
                        @SuppressWarnings("unchecked")
                        ArrayList<Employee> selectArray = (ArrayList<Employee>) data.getSerializableExtra("data");
                        if (selectArray != null && !selectArray.isEmpty()) {
                            for (int i = 0; i < selectArray.size(); i++) {
                                employeeHashMap.put(SelectDirectory.getUserId(selectArray.get(i)), selectArray.get(i));
                            }

                        }
                        // Resets the static map that setValues handed to SelectDirectory.
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        employeeSelected();
                    }
                }
                break;
            case 51:
                // Reads back the map that the status picker stored under the shared key.
                if (resultCode == 10 && application.getIntentMap().containsKey("purchase_order_billing_status")) {
                    poOrderStatusTypeHashMap = (LinkedHashMap<String, Types>) application
                            .getIntentMap().get("purchase_order_billing_status");
                    selectedPurcheshOrderStaus();
                }
                break;

        }
    }

    /**
     * One or two projects are shown by name joined with ", ", while three or more show the count
     * followed by getSelectedText(). An empty map shows the plain translated label.
     */
    public void projectSelected() {
        if (projectHashMap.size() != 0) {
            if (projectHashMap.size() <= 2) {
                StringBuilder stringBuilder = new StringBuilder();
                for (String key : projectHashMap.keySet()) {
                    ProjectData projectData = projectHashMap.get(key);
                    if (projectData != null) {
                        // The first non-null project starts the text; later names are appended
                        // only if checkIsEmpty accepts them.
                        if (stringBuilder.toString().equalsIgnoreCase("")) {
                            stringBuilder = new StringBuilder(projectData.getProject_name());
                        } else {
                            if (!BaseActivity.checkIsEmpty(projectData.getProject_name())) {
                                stringBuilder.append(", ").append(projectData.getProject_name());
                            }
                        }
                    }
                }

                String startText = getBoldTranslated("Projects") + ": ";
                String TextValue = stringBuilder.toString();
                String finalText = startText + TextValue;
                bindingFilter.tfProject.setText(Html.fromHtml(finalText));
            } else {
                String startText = getBoldTranslated("Projects") + ": ";
                String TextValue = projectHashMap.size() + getSelectedText();
                String finalText = startText + TextValue;
                bindingFilter.tfProject.setText(Html.fromHtml(finalText));

            }
        } else {
            bindingFilter.tfProject.setText(getTranslated("Projects"));

        }
    }

    /**
     * Follows the same one-or-two rule as projectSelected but uses display names, and later names
     * are appended without an emptiness check. Any exception is printed instead of thrown.
     */
    public void employeeSelected() {
        try {
            if (employeeHashMap.size() != 0) {
                if (employeeHashMap.size() <= 2) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (String key : employeeHashMap.keySet()) {
                        Employee employee = employeeHashMap.get(key);
                        if (employee != null) {
                            if (stringBuilder.toString().equalsIgnoreCase("")) {
                                stringBuilder = new StringBuilder(employee.getDisplay_name());
                            } else {
                                stringBuilder.append(", ").append(employee.getDisplay_name());
                            }
                        }
                    }

                    String startText = getBoldTranslated("Directory") + ": ";
                    String TextValue = stringBuilder.toString();
                    String finalText = startText + TextValue;
                    bindingFilter.tfDirectory.setText(Html.fromHtml(finalText));

                } else {
                    String startText = getBoldTranslated("Directory") + ": ";
                    String TextValue = employeeHashMap.size() + getSelectedText();
                    String finalText = startText + TextValue;
                    bindingFilter.tfDirectory.setText(Html.fromHtml(finalText));

                }
            } else {
                bindingFilter.tfDirectory.setText(getTranslated("Directory"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All status names are joined first, but the joined text is shown only for one or two
     * statuses; three or more show the count with getSelectedText().
     */
    public void selectedPurcheshOrderStaus() {
        if (poOrderStatusTypeHashMap.size() != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String key : poOrderStatusTypeHashMap.keySet()) {
                Types type = poOrderStatusTypeHashMap.get(key);
                if (type != null) {
                    if (stringBuilder.toString().equalsIgnoreCase("")) {
                        stringBuilder = new StringBuilder(type.getName());
                    } else {
                        stringBuilder.append(", ").append(type.getName());
                    }
                }
            }
            if (poOrderStatusTypeHashMap.size() <= 2) {
                String startText = getBoldTranslated("Status") + ": ";
                String TextValue = stringBuilder.toString();
                String finalText = startText + TextValue;
                bindingFilter.tfStatus.setText(Html.fromHtml(finalText));
            } else {
                String startText = getBoldTranslated("Status") + ": ";
                String TextValue = poOrderStatusTypeHashMap.size() + getSelectedText();
                String finalText = startText + TextValue;
                bindingFilter.tfStatus.setText(Html.fromHtml(finalText));
            }
        } else {
            bindingFilter.tfStatus.setText(getTranslated("Status"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the dialog leaves the foreground.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
