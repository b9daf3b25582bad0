/*
 * Shows a bottom-anchored dialog for filtering payments by project, customer and record status. It
 * reads the current filter from the JSON string in the "filter" intent extra and rebuilds the
 * project and customer choices into two maps keyed by id. Those maps drive the summary labels.
 * Picking projects hands the live map to a picker through a static field on ConstantData; picking
 * customers gets back a list of employees. Both results come back through onActivityResult. Apply
 * serialises the choices and status to JSON and posts it on the default EventBus as
 * "paymentsfilter_apply", while Reset clears them and posts "paymentsfilter_reset"; both then
 * finish the activity.
 */
package com.torvenor.ui.activity.filters;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.HashMapHandler;
import com.torvenor.databinding.ActivityPaymentFilterDialogBinding;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentFilterDialogActivity extends BaseDialogActivity {
    /**
     * Selected projects keyed by project id; LinkedHashMap keeps insertion order, so the label and
     * the joined id and name strings follow that order.
     */
    LinkedHashMap<String, ProjectData> projectHashMap=new LinkedHashMap<>();
    /**
     * Selected customers keyed by user id, in the order they were added.
     */
    LinkedHashMap<String, Employee> employeeHashMap=new LinkedHashMap<>();
    ActivityPaymentFilterDialogBinding bindingFilter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setGravity(Gravity.BOTTOM);
        bindingFilter=ActivityPaymentFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());
        setTitle(getIntent().getStringExtra("title"));
        // Runs before handleFilterData so the status spinner already has its items and selection
        // callback when a saved status is selected.
        setValues();
        try{
            // Any failure to read or parse the extra is caught and logged, leaving the controls as
            // setValues set them.
            String temp=getIntent().getStringExtra("filter");
            JSONObject jsonObject=new JSONObject(temp);
            handleFilterData(jsonObject);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void setValues() {
        try {

            bindingFilter.tfRecordStatus.getSpinner().setItems(ConstantData.getRecordStatus());
            bindingFilter.tfRecordStatus.getSpinner().setShowHeader(false);
            bindingFilter.tfRecordStatus.getSpinner().setUseKey(true);
            // Each time a status is picked, the callback rewrites the field as a bold "Record
            // Status:" followed by the chosen item's name.
            bindingFilter.tfRecordStatus.getSpinner().build(types -> {
                String tempMSG = "<b>Record Status:</b> " + types.getName();
                bindingFilter.tfRecordStatus.setText(Html.fromHtml(tempMSG));
            });

            bindingFilter.ivClose.setOnClickListener(v -> finish());

            bindingFilter.tfProject.setOnClickListener(v -> {
                // Puts this activity's own map object into the static field, not a copy; the
                // picker opened with request code 50 works against it, and onActivityResult reads
                // the field back.
                ConstantData.seletedProjectMap =projectHashMap;

                Intent intent = new Intent(PaymentFilterDialogActivity.this, ProjectMultiSelectDialog.class);
                intent.putExtra("whichScreen", "");
                startActivityForResult(intent, 50);
            });

            // The customer picker uses request code 200 and returns its choices as a serialized
            // list in the "data" extra rather than through the static map.
            bindingFilter.tfDirectory.setOnClickListener(v -> {
                ConstantData.seletedHashMap =employeeHashMap;

                Intent intent = new Intent(PaymentFilterDialogActivity.this, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "customer");
                intent.putExtra("isEdit", true);
                startActivityForResult(intent, 200);
            });

            // Tapping the text field opens the underlying spinner, so the whole row acts as the
            // status picker.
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





    /**
     * Clears both maps, refreshes both labels and selects "all". The reset event is posted and the
     * activity closed even if one of these UI steps throws.
     */
    public void resetFilter() {
        try {

            projectHashMap=new LinkedHashMap<>();
            employeeHashMap=new LinkedHashMap<>();
            projectSelected();
            employeeSelected();
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("all");
        } catch (Exception e) {
            e.printStackTrace();
        }

        EventBus.getDefault().post(new DefaultEvent("paymentsfilter_reset",""));
        finish();
    }

    private void handleFilterData(JSONObject jsonObject) {
        try {

            // getString throws JSONException when "status" is absent, and the catch then selects
            // "0". An empty status becomes "all", the reverse of applyFilter turning "all" into
            // "".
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
            // Project ids arrive as one comma-joined string. For example, "12, 15" splits to "12"
            // and " 15", and trimming inside the loop makes them "12" and "15".
            projectHashMap = new LinkedHashMap<>();
            String project = jsonObject.getString("project");
            String[] projectIdList;
            if (!project.contains(",")) {
                projectIdList = new String[1];
                projectIdList[0] = project;
            } else {
                projectIdList = project.split(",");
            }

            String project_names = null;
            String[] projectNameList = null;
            // Names are optional; a missing "project_names" key leaves projectNameList null, so
            // the projects keep only their ids.
            try {
                project_names = jsonObject.getString("project_names");

                if (!project_names.contains(",")) {
                    projectNameList = new String[1];
                    projectNameList[0] = project_names;
                } else {
                    projectNameList = project_names.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Names are matched to ids by position. With "3,4" and names "Alpha", id 4 hits an
            // index error, which is caught, and it is kept without a name.
            for (int i = 0; i < projectIdList.length; i++) {
                ProjectData projectData=new ProjectData();
                projectData.setId(projectIdList[i].trim());
                if (projectNameList != null) {
                    try {
                        projectData.setProject_name(projectNameList[i].trim());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // Ids that BaseActivity.checkIdIsEmpty flags are dropped. A repeated id overwrites
                // the earlier entry's value but keeps its first position in the map.
                if (!BaseActivity.checkIdIsEmpty(projectData.getId())) {
                    projectHashMap.put(projectData.getId(),projectData);
                }
            }
            projectSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Customers are parsed the same way from "customer" and "customer_names".
            employeeHashMap = new LinkedHashMap<>();
            String users = jsonObject.getString("customer");
            String[] userArray;
            if (!users.contains(",")) {
                userArray = new String[1];
                userArray[0] = users;
            } else {
                userArray = users.split(",");
            }

            String users_names = null;
            String[] userNameList = null;
            try {
                users_names = jsonObject.getString("customer_names");

                if (!users_names.contains(",")) {
                    userNameList = new String[1];
                    userNameList[0] = users_names;
                } else {
                    userNameList = users_names.split(",");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < userArray.length; i++) {
                Employee employee = new Employee();
                employee.setUser_id(userArray[i].trim());
                if (userNameList != null) {
                    try {
                        employee.setDisplay_name(userNameList[i].trim());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // An empty "customer" value yields one empty id, which is skipped here, so the map
                // ends empty and the label shows plain "Customer".
                if (!employee.getUser_id().isEmpty()) {
                    employeeHashMap.put(employee.getUser_id(), employee);
                }
            }
            employeeSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }





    public void applyFilter() {

        // Turns the maps back into the comma-joined id and name strings that handleFilterData
        // splits when reading a saved filter.
        String project = HashMapHandler.getProjectIds(projectHashMap);
        String project_names = HashMapHandler.getProjectNames(projectHashMap);

        String user = HashMapHandler.getUserIds(employeeHashMap);
        String user_names = HashMapHandler.getUserNames(employeeHashMap);

        String status = bindingFilter.tfRecordStatus.getSpinner().getSelectedValue();
        // "all" is sent as an empty status, and the same value is written under both "status" and
        // "payment_status".
        if (status.equalsIgnoreCase("all")) {
            status = "";
        }

        JSONObject jsonObject = new JSONObject();


        try {
            jsonObject.put("project", project);
            jsonObject.put("customer", user);
            jsonObject.put("status", status);
            jsonObject.put("payment_status", status);

            jsonObject.put("project_names", project_names);
            jsonObject.put("customer_names", user_names);


        } catch (Exception e) {
            e.printStackTrace();
        }

        // The event body uses the keys handleFilterData reads: project, customer, status,
        // project_names and customer_names.
        EventBus.getDefault().post(new DefaultEvent("paymentsfilter_apply",jsonObject.toString()));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 50) {
            // Only result code 10 is taken; any other code keeps the previous project selection.
            if (resultCode == 10) {

                projectHashMap = ConstantData.seletedProjectMap;
                // The picker's map is taken from the shared field, and the field is then pointed
                // at a new empty map.
                ConstantData.seletedProjectMap = new LinkedHashMap<>();

                projectSelected();
            }
        } else if (requestCode == 200) {
            if (resultCode == 10 && data != null && data.hasExtra("data")) {
                // The selection is rebuilt only from the returned list, keyed by
                // SelectDirectory.getUserId, so duplicate users collapse into one entry.
                employeeHashMap = new LinkedHashMap<>();

                ArrayList<Employee> employeeArrayList = (ArrayList<Employee>) data.getSerializableExtra("data");
                if (employeeArrayList != null && !employeeArrayList.isEmpty()) {
                    for (int i = 0; i < employeeArrayList.size(); i++) {

                            employeeHashMap.put(SelectDirectory.getUserId(employeeArrayList.get(i)), employeeArrayList.get(i));

                    }
                }

                // Clears the shared field that was set when the customer picker was opened.
                ConstantData.seletedHashMap = new LinkedHashMap<>();

                employeeSelected();
            }
        }
    }

    public void projectSelected() {

        // With no projects the label is plain "Projects". With one or two, their names are joined.
        // With three or more, it shows "Projects: 3" followed by getSelectedText().
        if (projectHashMap.size() != 0) {
            if (projectHashMap.size() <= 2) {
                StringBuilder sb = new StringBuilder();
                for (String key : projectHashMap.keySet()) {
                    ProjectData projectsData = projectHashMap.get(key);

                        if (projectsData != null) {

                            // The first entry starts the builder even when its name is empty. The
                            // builder then still reads as "", so the next named project starts it
                            // afresh and no leading comma appears.
                            if (sb.toString().equalsIgnoreCase("")) {
                                sb = new StringBuilder(projectsData.getProject_name());
                            } else {
                                if (!BaseActivity.checkIsEmpty(projectsData.getProject_name())) {
                                    sb.append(", ").append(projectsData.getProject_name());
                                }
                            }

                    }
                }

                String temp = getBoldTranslated("Projects") + ": " + sb.toString();
                bindingFilter.tfProject.setText(Html.fromHtml(temp));
            } else {
                String temp = getBoldTranslated("Projects") + ": " + projectHashMap.size() + getSelectedText();
                bindingFilter.tfProject.setText(Html.fromHtml(temp));
            }
        } else {
            bindingFilter.tfProject.setText(getTranslated("Projects"));
        }

    }

    public void employeeSelected() {
        try {
            if (employeeHashMap.size() != 0) {
                // Uses the same thresholds as projects, but later display names are appended
                // without an emptiness check.
                if (employeeHashMap.size() <= 2) {
                    StringBuilder sb = new StringBuilder();
                    for (String key : employeeHashMap.keySet()) {

                        Employee employee = employeeHashMap.get(key);
                        if (employee != null) {
                            // While the builder is still empty, each entry replaces it, so an
                            // empty first display name is replaced by the next one.
                            if (sb.toString().equalsIgnoreCase("")) {
                                sb = new StringBuilder(employee.getDisplay_name());
                            } else {
                                sb.append(", ").append(employee.getDisplay_name());
                            }

                        }

                    }

                    String temp = getBoldTranslated("Customer") + ": " + sb.toString();
                    bindingFilter.tfDirectory.setText(Html.fromHtml(temp));
                } else {
                    String temp = getBoldTranslated("Customer") + ": " + employeeHashMap.size() + getSelectedText();
                    bindingFilter.tfDirectory.setText(Html.fromHtml(temp));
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
        // Hides the soft keyboard whenever the dialog loses the foreground.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
