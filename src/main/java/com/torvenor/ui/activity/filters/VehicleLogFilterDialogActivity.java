/*
 * Shows a bottom-anchored filter sheet for vehicle logs, prefilled from the JSON in the "filter"
 * intent extra. handleFilterData sets the record-status spinner and splits comma-separated
 * project, employee and vehicle ids and names into three insertion-ordered maps. Each field opens
 * a picker, and onActivityResult adopts its answer: projects and vehicles through static maps in
 * ConstantData, employees through an intent extra. applyFilter writes the maps and status back
 * under the same keys and posts them on the default EventBus, resetFilter posts a reset event, and
 * both close the screen. The label methods must run after each map change.
 */
package com.torvenor.ui.activity.filters;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.HashMapHandler;
import com.torvenor.databinding.ActivityVehicleLogFilterDialogBinding;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.model.VehiclesData;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.ui.activity.vehicle_log.VehicleMultiSelectDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class VehicleLogFilterDialogActivity extends BaseDialogActivity {
    ActivityVehicleLogFilterDialogBinding bindingFilter;
    /**
     * Selected projects keyed by project id, in the order they were added.
     */
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    /**
     * Selected employees keyed by user id, in the order they were added.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    /**
     * Selected vehicles keyed by vehicle id; insertion order decides the order of ids and names
     * written by applyFilter.
     */
    LinkedHashMap<String, VehiclesData> vehicleHashMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        // The binding must exist before setTitle and setValues run, since both read its views.
        bindingFilter=ActivityVehicleLogFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());
        setTitle(getIntent().getStringExtra("title"));
        setValues();
        try {
            // Any exception from a missing or unparsable filter extra is caught here, leaving the
            // maps empty and the spinner and fields as setValues and the layout left them.
            JSONObject obj = new JSONObject(getIntent().getStringExtra("filter"));
            handleFilterData(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setValues() {
        try {
            // The spinner is set up with keyed items; later code sets and reads its selection by
            // value strings such as "0" and "all".
            bindingFilter.tfRecordStatus.getSpinner().setItems(ConstantData.getRecordStatus());
            bindingFilter.tfRecordStatus.getSpinner().setShowHeader(false);
            bindingFilter.tfRecordStatus.getSpinner().setUseKey(true);
            // On each selection the field text is rebuilt as HTML with a bold "Record Status:"
            // label and the chosen item's name.
            bindingFilter.tfRecordStatus.getSpinner().build(object -> {
                String htmlText = "<b>Record Status:</b> " + object.getName();
                bindingFilter.tfRecordStatus.setText(Html.fromHtml(htmlText));
            });
            // Tapping the text field forwards the click to the embedded spinner, which opens the
            // choice list.
            bindingFilter.tfRecordStatus.setOnClickListener(v -> bindingFilter.tfRecordStatus.getSpinner().performClick());
            bindingFilter.ivClose.setOnClickListener(v -> finish());

            bindingFilter.tfProject.setOnClickListener(v -> {
                // The project picker works on the current selection through this static map;
                // onActivityResult reads it back for request code 50.
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent = new Intent(this, ProjectMultiSelectDialog.class);
                intent.putExtra("whichScreen", "vehicle_logs");
                startActivityForResult(intent, 50);
            });
            bindingFilter.tfDirectory.setOnClickListener(v -> {
                // Seeds the directory picker with the current employees; its answer comes back as
                // an intent extra for request code 200.
                ConstantData.seletedHashMap = employeeHashMap;
                Intent intent1 = new Intent(this, SelectDirectory.class);
                intent1.putExtra("selectedSpiner", "emp_crew");
                intent1.putExtra("isEdit", true);
                startActivityForResult(intent1, 200);
            });

            bindingFilter.tfVehicle.setOnClickListener(v -> {
                // isBaseOpen, not declared in this class, stops a second vehicle picker from
                // launching on repeated taps; the picker gets the current vehicles through
                // ConstantData and answers for request code 500.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.seletedVehicleHashMap = vehicleHashMap;
                    Intent intent1 = new Intent(this, VehicleMultiSelectDialog.class);
                    intent1.putExtra("selectedSpiner", "all");
                    startActivityForResult(intent1, 500);
                }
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

    public void resetFilter() {
        try {
            projectHashMap = new LinkedHashMap<>();
            employeeHashMap = new LinkedHashMap<>();
            vehicleHashMap = new LinkedHashMap<>();
            // Sets the spinner to the "0" value, the same value handleFilterData uses when the
            // status key is missing.
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
            projectSelected();
            employeeSelected();
            selectedVehicle();


        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reset event sits outside the try, so it is posted and the sheet closes even if
        // clearing the fields fails.
        EventBus.getDefault().post(new DefaultEvent("vehicle_logsfilter_reset", ""));
        finish();
    }

    /**
     * The status step runs first inside the project block's try: a missing status key selects "0"
     * and an empty one "all", but any other exception there also skips project parsing. Ids and
     * names are then paired by index after trimming; fewer names than ids throws per extra entry,
     * which is caught so that entry has no name. A missing id key ends only its own block.
     * Projects, employees and vehicles each have their own try, so one bad key does not stop the
     * others.
     */
    private void handleFilterData(JSONObject jsonObject) {
        try {
            try {
                String status = jsonObject.getString("status");
                // An empty status becomes "all", the reverse of applyFilter turning "all" into "",
                // so a status of "all" survives a round trip.
                if (BaseActivity.checkIsEmpty(status)) {
                    status = "all";
                }
                bindingFilter.tfRecordStatus.getSpinner().setSelectedValue(status);
            } catch (JSONException e) {
                e.printStackTrace();
                bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");

            }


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

            // Project "12, 34" with project_names "Site A,Site B" gives 12 to Site A and 34 to
            // Site B.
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
            // Employees are read from the "employee" and "employee_names" keys, the same keys
            // applyFilter writes.
            String userIds = jsonObject.getString("employee");
            if (!userIds.contains(",")) {
                employee_ids = new String[]{userIds};
            } else {
                employee_ids = userIds.split(",");
            }

            try {
                String userNames = jsonObject.getString("employee_names");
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
                // Only the exact empty string is skipped, so an empty "employee" value leaves the
                // map empty.
                if (!data.getUser_id().isEmpty())
                    employeeHashMap.put(data.getUser_id(), data);
            }

            employeeSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            String[] vehicle_ids;
            String[] vehicle_names = null;
            vehicleHashMap = new LinkedHashMap<>();
            // A missing "vehicle" key throws here after the map was already replaced, so the
            // vehicle selection ends up empty and its label is not refreshed.
            String userIds = jsonObject.getString("vehicle");
            if (!userIds.contains(",")) {
                vehicle_ids = new String[]{userIds};
            } else {
                vehicle_ids = userIds.split(",");
            }

            try {
                String userNames = jsonObject.getString("vehicle_names");
                if (!userNames.contains(",")) {
                    vehicle_names = new String[]{userNames};
                } else {
                    vehicle_names = userNames.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < vehicle_ids.length; i++) {
                VehiclesData data = new VehiclesData();
                data.setVehicle_id(vehicle_ids[i].trim());

                try {
                    // The one name string is stored as both vehicle_name and name, so
                    // selectedVehicle and applyFilter, which read getName first, both see it.
                    if (vehicle_names != null) {
                        data.setVehicle_name(vehicle_names[i].trim());
                        data.setName(vehicle_names[i].trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The empty id from an empty "vehicle" value is skipped, leaving no vehicles
                // selected.
                if (!data.getVehicle_id().isEmpty()) {
                    vehicleHashMap.put(data.getVehicle_id(), data);
                }
            }
            selectedVehicle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Projects and employees are joined by HashMapHandler, while vehicles are joined below. All
     * keys match those handleFilterData reads, so the posted JSON can be passed back as the
     * "filter" extra. A failed put is caught and the keys already added are still posted.
     */
    public void applyFilter() {
        String projects_ids = HashMapHandler.getProjectIds(projectHashMap);
        String project_names = HashMapHandler.getProjectNames(projectHashMap);

        String employee_ids = HashMapHandler.getUserIds(employeeHashMap);
        String employee_names = HashMapHandler.getUserNames(employeeHashMap);

        StringBuilder equipment_ids = new StringBuilder();
        StringBuilder equipment_names = new StringBuilder();
        if (vehicleHashMap.size() != 0) {
            for (String strr : vehicleHashMap.keySet()) {
                VehiclesData dataa = vehicleHashMap.get(strr);
                if (dataa != null) {
                    // The first vehicle seeds both builders and later ones follow a bare comma, so
                    // vehicles 7 "Van" and 9 "Truck" give "7,9" and "Van,Truck", which
                    // handleFilterData splits back into the same pairs.
                    if (equipment_ids.toString().equalsIgnoreCase("")) {
                        equipment_ids = new StringBuilder(dataa.getVehicle_id());
                        equipment_names = new StringBuilder(dataa.getName());
                    } else {
                        equipment_ids.append(",").append(dataa.getVehicle_id());
                        equipment_names.append(",").append(dataa.getName());
                    }
                }
            }
        }

        String status = bindingFilter.tfRecordStatus.getSpinner().getSelectedValue();
        // The spinner's "all" value is sent as an empty status, which handleFilterData maps back
        // to "all".
        if (status.equalsIgnoreCase("all")) {
            status = "";
        }

        ArrayList<String> lables = new ArrayList<>();
        JSONObject mainObj = new JSONObject();
        try {
            mainObj.put("project", projects_ids);
            mainObj.put("project_names", project_names);
            mainObj.put("employee", employee_ids);
            mainObj.put("employee_names", employee_names);
            mainObj.put("vehicle", equipment_ids.toString());
            mainObj.put("vehicle_names", equipment_names.toString());
            mainObj.put("status", status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new DefaultEvent("vehicle_logsfilter_apply", mainObj.toString()));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Result code 10 marks an accepted pick; any other result keeps the current selection.
        // After each accepted result the static slot is replaced with a new empty map.
        if (requestCode == 50 && resultCode == 10) {
            projectHashMap = ConstantData.seletedProjectMap;
            ConstantData.seletedProjectMap = new LinkedHashMap<>();
            projectSelected();
        } else if (requestCode == 200 && resultCode == 10 && intent != null && intent.hasExtra("data")) {
            employeeHashMap = new LinkedHashMap<>();
            // Each returned employee is keyed by SelectDirectory.getUserId, so entries with the
            // same id collapse to the last one; a null or empty list leaves no employees.
            ArrayList<Employee> taggedEmployeesMainList = (ArrayList<Employee>) intent.getSerializableExtra("data");

            if (taggedEmployeesMainList != null && !taggedEmployeesMainList.isEmpty()) {
                for (int i = 0; i < taggedEmployeesMainList.size(); i++) {
                    employeeHashMap.put(SelectDirectory.getUserId(taggedEmployeesMainList.get(i)), taggedEmployeesMainList.get(i));
                }
            }
            ConstantData.seletedHashMap = new LinkedHashMap<>();
            employeeSelected();
        } else if (requestCode == 500 && resultCode == 10) {
            // The vehicle picker hands back its selection through the same static map it was
            // seeded with.
            vehicleHashMap = ConstantData.seletedVehicleHashMap;
            ConstantData.seletedVehicleHashMap = new LinkedHashMap<>();
            selectedVehicle();
        }
    }

    /**
     * Three cases: no selection shows the plain translated label; one or two show their names
     * joined by ", ", skipping empty names after the first; more than two show the count followed
     * by getSelectedText().
     */
    public void projectSelected() {
        if (projectHashMap.size() != 0) {
            if (projectHashMap.size() <= 2) {
                StringBuilder builderpro = new StringBuilder();
                for (String strr : projectHashMap.keySet()) {
                    ProjectData dataa = projectHashMap.get(strr);
                    if (dataa != null) {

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
     * Same three-case labelling for employees under the "Employee" label, appending names without
     * an emptiness check; errors are caught so the previous label stays.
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
                    String htmlText = getBoldTranslated("Employee") + ": " + builder.toString();
                    bindingFilter.tfDirectory.setText(Html.fromHtml(htmlText));
                } else {
                    String htmlText = getBoldTranslated("Employee") + ": " + employeeHashMap.size() + getSelectedText();
                    bindingFilter.tfDirectory.setText(Html.fromHtml(htmlText));
                }
            } else
                bindingFilter.tfDirectory.setText(getTranslated("Employee"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same three-case labelling for vehicles; with four selected the field shows the bold
     * "Vehicles" label, ": ", then "4" and the selected text.
     */
    public void selectedVehicle() {
        if (vehicleHashMap.size() != 0) {
            if (vehicleHashMap.size() <= 2) {
                StringBuilder builder = new StringBuilder();
                for (String strr : vehicleHashMap.keySet()) {
                    VehiclesData dataa = vehicleHashMap.get(strr);
                    if (dataa != null) {
                        if (builder.toString().equalsIgnoreCase("")) {
                            // Uses getName unless it is empty, then falls back to getVehicle_name,
                            // so either field is enough to show a vehicle.
                            builder = new StringBuilder(dataa.getName().isEmpty() ? dataa.getVehicle_name() : dataa.getName());
                        } else {
                            builder.append(", ").append((dataa.getName().isEmpty() ? dataa.getVehicle_name() : dataa.getName()));
                        }
                    }
                }
                String htmlText = getBoldTranslated("Vehicles") + ": " + builder.toString();
                bindingFilter.tfVehicle.setText(Html.fromHtml(htmlText));
            } else {
                String htmlText = getBoldTranslated("Vehicles") + ": " + vehicleHashMap.size() + getSelectedText();
                bindingFilter.tfVehicle.setText(Html.fromHtml(htmlText));
            }
        } else
            bindingFilter.tfVehicle.setText(getTranslated("Vehicles"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the sheet is paused, for example when a picker opens
        // over it.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
