/*
 * Edits an estimate list filter in a dialog window anchored to the bottom of the screen. onCreate
 * reads the current filter as JSON from the "filter" extra and fills five selection maps, the
 * record status spinner, the template checkbox and two date fields. Tapping a field opens a picker
 * activity, and the current map is shared with it through a static ConstantData field or the
 * application's intent map. onActivityResult takes each accepted selection back and refreshes that
 * field's label. Apply turns the form into JSON under the same keys and returns it with RESULT_OK,
 * while Reset clears everything and returns result code 1 with no data.
 */
package com.torvenor.filters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.torvenor.activity.BaseActivity;
import com.torvenor.common.FilterMultiSelectDialog;
import com.torvenor.common.HashMapHandler;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.databinding.ActivityEstimateFilterDialogBinding;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EstimateFilterDialogActivity extends BaseDialogActivity {

    /**
     * View binding inflated in onCreate. Every view access goes through it, so nothing may touch a
     * view before it is assigned.
     */
    ActivityEstimateFilterDialogBinding bindingFilter;
    /**
     * Selected projects keyed by project id. Insertion order decides which names the label shows
     * and the order the ids are joined in applyFilter.
     */
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    /**
     * Customer selection, read from and written to the "customer" and "customer_names" filter keys
     * and shown in tfDirectory.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    /**
     * Feeds the "project_contact" filter keys and the tfProjectManager label.
     */
    LinkedHashMap<String, Employee> vendorHashMap = new LinkedHashMap<>();
    /**
     * Approval status selection. Its type keys go out under "approval_type" and its label under
     * "Status".
     */
    LinkedHashMap<String, Types> approvalTypeMap = new LinkedHashMap<>();
    /**
     * Project type selection. Its type ids go out under "estimate_project_type".
     */
    LinkedHashMap<String, Types> projectTypeHashMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Puts the dialog window at the bottom of the screen instead of the centre.
        getWindow().setGravity(Gravity.BOTTOM);
        bindingFilter = ActivityEstimateFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());
        // Runs after setContentView because setTitle writes to the bound title view. A missing or
        // empty "title" extra hides that view.
        setTitle(getIntent().getStringExtra("title"));
        // Sets up the spinner's items and key mode before handleFilterData picks the saved status
        // value in that spinner.
        setValues();
        try {
            // If the extra does not parse, the error is only logged and every field keeps its
            // initial empty state.
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("filter"));
            handleFilterData(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setValues() {
        try {
            bindingFilter.tfRecordStatus.getSpinner().setItems(ConstantData.getRecordStatus());
            bindingFilter.tfRecordStatus.getSpinner().setShowHeader(false);
            // With keys in use, setSelectedValue and getSelectedValue work with keys rather than
            // display names, which is why values like "0" and "all" are passed around below.
            bindingFilter.tfRecordStatus.getSpinner().setUseKey(true);
            // Each selection rewrites the field text as a bold "Record Status:" label followed by
            // the chosen item's name.
            bindingFilter.tfRecordStatus.getSpinner().build(selectedItem -> {
                String string = "<b>Record Status:</b> " + selectedItem.getName();
                bindingFilter.tfRecordStatus.setText(Html.fromHtml(string));
            });

            bindingFilter.ivClose.setOnClickListener(view -> {
                finish();
            });

            bindingFilter.tfProject.setOnClickListener(view -> {
                // Hands the current selection to the picker through a static field as a shared
                // reference. Case 50 in onActivityResult reads the result back from the same
                // field.
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent = new Intent(EstimateFilterDialogActivity.this, ProjectMultiSelectDialog.class);
                intent.putExtra("whichScreen", "project_oppo");
                startActivityForResult(intent, 50);
            });

            bindingFilter.tfDirectory.setOnClickListener(view -> {
                // Same hand-off through ConstantData.seletedHashMap. The picker returns its list
                // in the "data" extra under request code 200.
                ConstantData.seletedHashMap = employeeHashMap;
                Intent storesIntent = new Intent(EstimateFilterDialogActivity.this, SelectDirectory.class);
                storesIntent.putExtra("selectedSpiner", "estimentsLead+Cust+multi");
                storesIntent.putExtra("isEdit", true);
                startActivityForResult(storesIntent, 200);
            });

            bindingFilter.tfProjectManager.setOnClickListener(view -> {
                // The inherited isBaseOpen flag blocks a second launch while it is true. Within
                // this class it is set back to false only by the date picker's dismiss and cancel
                // listeners.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // The project manager picker uses the same static field as the customer
                    // picker, so each launch first overwrites it with its own map.
                    ConstantData.seletedHashMap = vendorHashMap;
                    Intent storesIntent = new Intent(EstimateFilterDialogActivity.this, SelectDirectory.class);
                    storesIntent.putExtra("isEdit", true);
                    storesIntent.putExtra("selectedSpiner", "emp_crew_con_ser");
                    storesIntent.putExtra("AppAccess", true);
                    startActivityForResult(storesIntent, 1888);
                }
            });

            bindingFilter.tfStatus.setOnClickListener(view -> {
                // Passes the map through the application-wide intent map under
                // "estimate_approval_type". That key is also sent as the screen and status extras,
                // and case 51 reads the map back under it.
                application.getIntentMap().put("estimate_approval_type", approvalTypeMap);
                startActivityForResult(new Intent(EstimateFilterDialogActivity.this, FilterMultiSelectDialog.class).putExtra("screen", "estimate_approval_type")
                        .putExtra("status_key", "estimate_approval_type"), 51);
            });

            bindingFilter.tfProjectType.setOnClickListener(view -> {
                // Same hand-off under the key "estimate", with "project_type" as the status key.
                // Case 52 reads it back.
                application.getIntentMap().put("estimate", projectTypeHashMap);
                startActivityForResult(new Intent(EstimateFilterDialogActivity.this, FilterMultiSelectDialog.class).putExtra("screen", "estimate")
                        .putExtra("status_key", "project_type"), 52);
            });

            bindingFilter.tfRecordStatus.setOnClickListener(view -> {
                // The spinner itself is not tapped directly; a tap on the field opens the
                // spinner's list.
                bindingFilter.tfRecordStatus.getSpinner().performClick();
            });

            bindingFilter.inDate.tfStartDate.setOnClickListener(view -> {
                // true targets the start-date field and false the end-date field. That one flag
                // chooses the field to seed from, the field to write, and which bound to apply.
                showDatePickerDialog(true);
            });

            bindingFilter.inDate.tfEndDate.setOnClickListener(view -> {
                showDatePickerDialog(false);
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

    public void setTitle(String titleToSet) {
        if (BaseActivity.checkIsEmpty(titleToSet)) {
            bindingFilter.tvTitle.setVisibility(View.GONE);
        } else {
            bindingFilter.tvTitle.setText(titleToSet);
            bindingFilter.tvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears every selection and control, then returns result code 1 without data instead of
     * RESULT_OK, so the caller can tell a reset from an applied filter. setResult and finish sit
     * outside the try, so they run even if clearing throws.
     */
    public void resetFilter() {
        try {
            projectHashMap = new LinkedHashMap<>();
            vendorHashMap = new LinkedHashMap<>();
            employeeHashMap = new LinkedHashMap<>();
            projectTypeHashMap = new LinkedHashMap<>();
            approvalTypeMap = new LinkedHashMap<>();
            // Each label refresh reads the new empty map, so every field falls back to its plain
            // translated label.
            setProjectType();
            setApprovalType();
            vendorSelected();
            projectSelected();
            employeeSelected();
            bindingFilter.cbTemplate.setChecked(false);
            // "0" is the same value handleFilterData falls back to when the status key is missing.
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
            bindingFilter.inDate.tfStartDate.setText("Start Date");
            // An empty text tag is how a date field marks "no date". The visible text is only a
            // placeholder, and the picker and applyFilter read just the tag.
            bindingFilter.inDate.tfStartDate.setTextTag("");
            bindingFilter.inDate.tfEndDate.setText("End Date");
            bindingFilter.inDate.tfEndDate.setTextTag("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setResult(1);
        finish();
    }

    /**
     * Rebuilds the form from the saved filter JSON. getString throws JSONException for an absent
     * key. Each section has its own try, so a missing key skips only that section and leaves its
     * field unchanged.
     */
    private void handleFilterData(JSONObject jsonObject) {

        try {
            String status = jsonObject.getString("status");
            // An empty saved status means no restriction and selects "all". A missing key lands in
            // the catch below, which selects "0".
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
            String project_Ids = jsonObject.getString("project");
            String[] project_idArray;
            // A value without commas becomes a one-element array, so a single id like "12" works.
            // An empty string gives [""], which the id check below drops, leaving the map empty.
            if (!project_Ids.contains(",")) {
                project_idArray = new String[]{project_Ids};
            } else
                project_idArray = project_Ids.split(",");

            // Names are optional. If the key is missing, this stays null and entries get ids only.
            String[] project_namesArray = null;
            try {
                String project_Names = jsonObject.getString("project_names");
                if (!project_Names.contains(",")) {
                    project_namesArray = new String[]{project_Names};
                } else
                    project_namesArray = project_Names.split(",");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Names are matched to ids by position. Example: project "12,15" with project_names
            // "Alpha" gives 12 named Alpha. For 15 the out-of-range name index throws and is
            // caught, so 15 is still stored without a name.
            for (int i = 0; i < project_idArray.length; i++) {
                ProjectData o = new ProjectData();
                o.setId(project_idArray[i].trim());
                if (project_namesArray != null) {
                    try {
                        o.setProject_name(project_namesArray[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A repeated id replaces the earlier entry's value but keeps its first position in
                // the LinkedHashMap.
                if (!BaseActivity.checkIdIsEmpty(o.getId())) {
                    projectHashMap.put(o.getId(), o);
                }
            }
            projectSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            employeeHashMap = new LinkedHashMap<>();
            // Customer ids and names use the same comma format and position matching as projects.
            // Here an entry is skipped only when its trimmed id is empty.
            String user_Ids = jsonObject.getString("customer");
            String[] user_idArray;
            if (!user_Ids.contains(",")) {
                user_idArray = new String[]{user_Ids};
            } else
                user_idArray = user_Ids.split(",");

            String[] user_namesArray = null;

            try {
                String user_Names = jsonObject.getString("customer_names");
                if (!user_Names.contains(",")) {
                    user_namesArray = new String[]{user_Names};
                } else
                    user_namesArray = user_Names.split(",");
            } catch (Exception e) {
                e.printStackTrace();
            }


            for (int i = 0; i < user_idArray.length; i++) {
                Employee employee = new Employee();
                employee.setUser_id(user_idArray[i].trim());
                if (user_namesArray != null) {
                    try {
                        employee.setDisplay_name(user_namesArray[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!employee.getUser_id().isEmpty()) {
                    employeeHashMap.put(employee.getUser_id(), employee);
                }
            }
            employeeSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            vendorHashMap = new LinkedHashMap<>();
            // project_contact ids and names go into vendorHashMap, which is shown and picked under
            // Project Manager.
            String user_Ids = jsonObject.getString("project_contact");
            String[] user_idArray;
            if (!user_Ids.contains(",")) {
                user_idArray = new String[]{user_Ids};
            } else
                user_idArray = user_Ids.split(",");

            String[] user_namesArray = null;
            try {
                String user_Names = jsonObject.getString("project_contact_names");
                if (!user_Names.contains(",")) {
                    user_namesArray = new String[]{user_Names};
                } else
                    user_namesArray = user_Names.split(",");
            } catch (Exception e) {
                e.printStackTrace();
            }


            for (int i = 0; i < user_idArray.length; i++) {
                Employee employee = new Employee();
                employee.setUser_id(user_idArray[i].trim());
                if (user_namesArray != null) {
                    try {
                        employee.setDisplay_name(user_namesArray[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!employee.getUser_id().isEmpty()) {
                    vendorHashMap.put(employee.getUser_id(), employee);
                }
            }
            vendorSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            projectTypeHashMap = new LinkedHashMap<>();
            // Reads estimate_project_type ids into projectTypeHashMap, using the same comma and
            // position rules as above.
            String approval_typeIds = jsonObject.getString("estimate_project_type");
            String[] type_idsArray;
            if (!approval_typeIds.contains(",")) {
                type_idsArray = new String[]{approval_typeIds};
            } else
                type_idsArray = approval_typeIds.split(",");

            String[] typeNamesArray = null;
            try {
                String approval_typeNames = jsonObject.getString("estimate_project_type_names");
                if (!approval_typeNames.contains(",")) {
                    typeNamesArray = new String[]{approval_typeNames};
                } else
                    typeNamesArray = approval_typeNames.split(",");
            } catch (Exception e) {
                e.printStackTrace();
            }


            for (int i = 0; i < type_idsArray.length; i++) {
                Types o = new Types();
                o.setType_id(type_idsArray[i].trim());
                // Type id and key get the same raw value. This lets applyFilter join this map by
                // ids and the approval map by keys while both still round-trip through the JSON.
                o.setKey(type_idsArray[i].trim());
                if (typeNamesArray != null) {
                    try {
                        o.setName(typeNamesArray[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!o.getType_id().isEmpty()) {
                    projectTypeHashMap.put(o.getType_id(), o);
                }
            }
            setProjectType();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            approvalTypeMap = new LinkedHashMap<>();
            // Reads approval_type into approvalTypeMap with the same parsing and the same
            // id-equals-key setup.
            String approval_typeIds = jsonObject.getString("approval_type");
            String[] type_idsArray;
            if (!approval_typeIds.contains(",")) {
                type_idsArray = new String[]{approval_typeIds};
            } else
                type_idsArray = approval_typeIds.split(",");

            String[] typeNamesArray = null;
            try {
                String approval_typeNames = jsonObject.getString("approval_type_names");
                if (!approval_typeNames.contains(",")) {
                    typeNamesArray = new String[]{approval_typeNames};
                } else
                    typeNamesArray = approval_typeNames.split(",");
            } catch (Exception e) {
                e.printStackTrace();
            }


            for (int i = 0; i < type_idsArray.length; i++) {
                Types o = new Types();
                o.setType_id(type_idsArray[i].trim());
                o.setKey(type_idsArray[i].trim());
                if (typeNamesArray != null) {
                    try {
                        o.setName(typeNamesArray[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!o.getType_id().isEmpty()) {
                    approvalTypeMap.put(o.getType_id(), o);
                }
            }
            setApprovalType();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String estimate_template_only = jsonObject.getString("estimate_template_only");
            // Only an exact "1" checks the box and any other value unchecks it. A missing key
            // lands in the catch and leaves the box as it was.
            if (estimate_template_only.equals("1")) {
                bindingFilter.cbTemplate.setChecked(true);
            } else {
                bindingFilter.cbTemplate.setChecked(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // A non-empty date goes through getFormattedDate with the app's date format and
            // "MM/dd/yyyy". The result is written to both text and tag, so the picker and
            // applyFilter can read it back.
            String fromDate = jsonObject.getString("start_date");
            // An empty saved date restores the placeholder text and clears the tag, which marks
            // the field as unset.
            if (!fromDate.isEmpty()) {
                fromDate = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy",
                        fromDate);
                bindingFilter.inDate.tfStartDate.setText(fromDate);
                bindingFilter.inDate.tfStartDate.setTextTag(fromDate);
            } else {
                bindingFilter.inDate.tfStartDate.setText("Start Date");
                bindingFilter.inDate.tfStartDate.setTextTag("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String toDate = jsonObject.getString("end_date");
            if (!toDate.isEmpty()) {
                toDate = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy",
                        toDate);
                bindingFilter.inDate.tfEndDate.setText(toDate);
                bindingFilter.inDate.tfEndDate.setTextTag(toDate);
            } else {
                bindingFilter.inDate.tfEndDate.setText("End Date");
                bindingFilter.inDate.tfEndDate.setTextTag("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a date picker for one of the two fields. The picker starts on that field's current
     * date and is bounded by the other field's date.
     */
    private void showDatePickerDialog(boolean isStartDate) {
        // Default to today's date
        Calendar calendar = Calendar.getInstance();

        try {
            if (isStartDate) {
                // The tag is parsed with the app's date format. If parsing throws, the error is
                // logged and the picker opens on today.
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                    long cDate = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString());
                    calendar.setTimeInMillis(cDate);
                }
            } else {
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                    long cDate = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString());
                    calendar.setTimeInMillis(cDate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Create the date picker dialog
        CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(
                this,
                (view, year, month, dayOfMonth) -> {
                    // Show the picked date in the matching field
                    Calendar selectedDate = Calendar.getInstance();
                    // Calendar months and DatePicker months are both zero-based, so the picked
                    // month passes through unchanged. The time of day from getInstance stays in
                    // place but is not formatted.
                    selectedDate.set(year, month, dayOfMonth);
                    if (isStartDate) {
                        // Text and tag get the same formatted string. The tag is what later
                        // seeding, bounding and applyFilter read.
                        bindingFilter.inDate.tfStartDate.setText(DateFormatter().format(selectedDate.getTime()));
                        bindingFilter.inDate.tfStartDate.setTextTag(DateFormatter().format(selectedDate.getTime()));
                    } else {
                        bindingFilter.inDate.tfEndDate.setText(DateFormatter().format(selectedDate.getTime()));
                        bindingFilter.inDate.tfEndDate.setTextTag(DateFormatter().format(selectedDate.getTime()));
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        // Dismiss and cancel both clear isBaseOpen, so either way of closing the picker releases
        // the flag.
        datePickerDialog.setOnDismissListener(dialogInterface -> {
            isBaseOpen = false;
        });

        datePickerDialog.setOnCancelListener(dialogInterface -> {
            isBaseOpen = false;
        });

        // A start date cannot be after the end date, and an end date cannot be before the start
        // date. If the other field's tag is empty, no bound is set.
        if (isStartDate) {
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                long cDate, maxDate;
                cDate = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString());
                maxDate = cDate;
                datePickerDialog.getDatePicker().setMaxDate(maxDate);
            }
        } else {
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                long cDate;
                cDate = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString());
                datePickerDialog.getDatePicker().setMinDate(cDate);
            }
        }
        datePickerDialog.show();
    }

    /**
     * Writes the selection to JSON under the same keys handleFilterData reads. The returned filter
     * can therefore be passed back as the "filter" extra to restore this form.
     */
    public void applyFilter() {

        // HashMapHandler joins each map into one id string and one name string, in the map's
        // insertion order.
        String projectIds = HashMapHandler.getProjectIds(projectHashMap);
        String projectNames = HashMapHandler.getProjectNames(projectHashMap);
        String userIds = HashMapHandler.getUserIds(employeeHashMap);
        String userNames = HashMapHandler.getUserNames(employeeHashMap);


        // Approval statuses are sent by type key and project types by type id. Both fields held
        // the same value when loaded from JSON, so a reload rebuilds each map.
        String typeKeys = HashMapHandler.getTypeKeys(approvalTypeMap);
        String typeNames = HashMapHandler.getTypeNames(approvalTypeMap);
        String typeIds = HashMapHandler.getTypeIds(projectTypeHashMap);
        String typeNames1 = HashMapHandler.getTypeNames(projectTypeHashMap);

        String userIds1 = HashMapHandler.getUserIds(vendorHashMap);
        String userNames1 = HashMapHandler.getUserNames(vendorHashMap);

        String record_status = bindingFilter.tfRecordStatus.getSpinner().getSelectedValue();
        // "all" means no status restriction and is sent as an empty string. Any other key,
        // including "0", is sent as is.
        if (record_status.equalsIgnoreCase("all")) {
            record_status = "";
        }

        // An unchecked box sends an empty string, not "0". handleFilterData reads anything other
        // than "1" as unchecked.
        String estimate_template_only = "";
        if (bindingFilter.cbTemplate.isChecked()) {
            estimate_template_only = "1";
        }


        JSONObject filterObject = new JSONObject();
        try {
            filterObject.put("estimate_template_only", estimate_template_only);
            filterObject.put("status", record_status);
            filterObject.put("project", projectIds);
            filterObject.put("project_names", projectNames);
            filterObject.put("customer", userIds);
            filterObject.put("customer_names", userNames);
            filterObject.put("project_contact", userIds1);
            filterObject.put("project_contact_names", userNames1);
            filterObject.put("approval_type", typeKeys);
            filterObject.put("approval_type_names", typeNames);
            filterObject.put("estimate_project_type", typeIds);
            filterObject.put("estimate_project_type_names", typeNames1);
            // The tag, held in the app's date format, is converted with convvertDateTommddyyyy
            // before it is stored under start_date.
            filterObject.put("start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly()));
            filterObject.put("end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("filter", filterObject.toString());
        // RESULT_OK with the "filter" extra marks an applied filter, unlike the bare code 1 from
        // resetFilter.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                if (resultCode == 10) {
                    if (data != null) {
                        if (data.hasExtra("data")) {
                            // The map is replaced, not merged, so a null or empty list clears the
                            // customer selection.
                            employeeHashMap = new LinkedHashMap<>();
                            ArrayList<Employee> employeeArrayList = (ArrayList<Employee>) data.getSerializableExtra("data");
                            if (employeeArrayList != null && !employeeArrayList.isEmpty()) {
                                for (int i = 0; i < employeeArrayList.size(); i++) {
                                    // Entries are keyed by SelectDirectory.getUserId, so a person
                                    // returned twice is stored once.
                                    employeeHashMap.put(SelectDirectory.getUserId(employeeArrayList.get(i)), employeeArrayList.get(i));
                                }
                            }
                            // Points the static field at a fresh map so it no longer refers to the
                            // map handed out at launch.
                            ConstantData.seletedHashMap = new LinkedHashMap<>();
                            employeeSelected();
                        }
                    }
                }
                break;
            case 1888:
                if (resultCode == 10) {
                    if (data != null) {
                        if (data.hasExtra("data")) {
                            // Same replace-not-merge handling for the project manager selection,
                            // keyed by SelectDirectory.getUserId.
                            vendorHashMap = new LinkedHashMap<>();
                            ArrayList<Employee> employeeArrayList = (ArrayList<Employee>) data.getSerializableExtra("data");
                            if (employeeArrayList != null && !employeeArrayList.isEmpty()) {
                                for (int i = 0; i < employeeArrayList.size(); i++) {
                                    vendorHashMap.put((SelectDirectory.getUserId(employeeArrayList.get(i))), employeeArrayList.get(i));
                                }
                            }
                            ConstantData.seletedHashMap = new LinkedHashMap<>();
                            vendorSelected();
                        }
                    }
                }
                break;
            case 50:
                if (resultCode == 10) {
                    // The project picker leaves its result in the static field. That map is
                    // adopted by reference, then the field gets a fresh map so the two no longer
                    // share one object.
                    projectHashMap = ConstantData.seletedProjectMap;
                    ConstantData.seletedProjectMap = new LinkedHashMap<>();
                    projectSelected();
                }
                break;
            case 51:
                if (resultCode == 10) {
                    // The stored map is adopted only if the key is present. Otherwise the current
                    // approval selection stays.
                    if (application.getIntentMap().containsKey("estimate_approval_type")) {
                        approvalTypeMap = (LinkedHashMap<String, Types>) application.getIntentMap().get("estimate_approval_type");
                        setApprovalType();
                    }
                }
                break;

            case 52:
                if (resultCode == 10) {
                    if (application.getIntentMap().containsKey("estimate")) {
                        // Same adoption for project types under the "estimate" key.
                        projectTypeHashMap = (LinkedHashMap<String, Types>) application.getIntentMap().get("estimate");
                        setProjectType();
                    }
                }
                break;
        }

    }

    /**
     * Label rule shared by the five selection fields: no entries shows the plain translated label,
     * one or two show the names joined by ", ", and more show the count. Example: three types show
     * the bold "Project Type" label, ": 3", then getSelectedText().
     */
    public void setProjectType() {
        if (projectTypeHashMap.size() != 0) {
            StringBuilder type_ids = new StringBuilder();
            if (projectTypeHashMap.size() <= 2) {
                for (String application_id : projectTypeHashMap.keySet()) {
                    Types o = (projectTypeHashMap.get(application_id));
                    if (o != null) {
                        // An empty builder marks the first name, so no leading comma is added.
                        if (type_ids.toString().equalsIgnoreCase("")) {
                            type_ids = new StringBuilder(o.getName());
                        } else {
                            type_ids.append(", ").append(o.getName());
                        }
                    }
                }
                String string = getBoldTranslated("Project Type") + ": " + type_ids.toString();
                bindingFilter.tfProjectType.setText(Html.fromHtml(string));
            } else {
                String string = getBoldTranslated("Project Type") + ": " + projectTypeHashMap.size() + getSelectedText();
                bindingFilter.tfProjectType.setText(Html.fromHtml(string));
            }
        } else {
            String string = getTranslated("Project Type");
            bindingFilter.tfProjectType.setText(string);
        }
    }

    public void projectSelected() {
        if (projectHashMap.size() != 0) {
            StringBuilder projectName = new StringBuilder();
            if (projectHashMap.size() <= 2) {
                for (String project_id : projectHashMap.keySet()) {
                    ProjectData projectData = projectHashMap.get(project_id);
                    if (projectData != null) {
                        // An empty first name leaves the builder empty, so the next name is
                        // treated as the first. Names "" and "Beta" show just "Beta", and later
                        // empty names are skipped by checkIsEmpty.
                        if (projectName.toString().equalsIgnoreCase("")) {
                            projectName = new StringBuilder(projectData.getProject_name());
                        } else {
                            if (!BaseActivity.checkIsEmpty(projectData.getProject_name()))
                                projectName.append(", ").append(projectData.getProject_name());
                        }
                    }
                }
                String string = getBoldTranslated("Projects") + ": " + projectName.toString();
                bindingFilter.tfProject.setText(Html.fromHtml(string));
            } else {
                String string = getBoldTranslated("Projects") + ": " + projectHashMap.size() + getSelectedText();
                bindingFilter.tfProject.setText(Html.fromHtml(string));
            }
        } else {
            String string = getTranslated("Projects");
            bindingFilter.tfProject.setText(string);
        }
    }

    /**
     * Same three-way label for customers using display names. The try means a failure leaves the
     * field text as it was.
     */
    public void employeeSelected() {
        try {
            if (employeeHashMap.size() != 0) {
                StringBuilder employee_select = new StringBuilder();
                if (employeeHashMap.size() <= 2) {
                    for (String user_id : employeeHashMap.keySet()) {
                        Employee o = employeeHashMap.get(user_id);
                        if (o != null) {
                            if (employee_select.toString().equalsIgnoreCase("")) {
                                employee_select = new StringBuilder(o.getDisplay_name());
                            } else {
                                employee_select.append(", ").append(o.getDisplay_name());
                            }
                        }
                    }
                    String string = getBoldTranslated("Customer") + ": " + employee_select.toString();
                    bindingFilter.tfDirectory.setText(Html.fromHtml(string));
                } else {
                    String string = getBoldTranslated("Customer") + ": " + employeeHashMap.size() + getSelectedText();
                    bindingFilter.tfDirectory.setText(Html.fromHtml(string));
                }
            } else {
                String string = getTranslated("Customer");
                bindingFilter.tfDirectory.setText(string);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same three-way label for vendorHashMap under "Project Manager", using display names.
     */
    public void vendorSelected() {
        if (vendorHashMap.size() != 0) {
            StringBuilder employee_select = new StringBuilder();
            if (vendorHashMap.size() <= 2) {
                for (String user_id : vendorHashMap.keySet()) {
                     Employee o = vendorHashMap.get(user_id);
                    if (o != null) {
                        if (employee_select.toString().equalsIgnoreCase("")) {
                            employee_select = new StringBuilder(o.getDisplay_name());
                        } else {
                            employee_select.append(", ").append(o.getDisplay_name());
                        }
                    }
                }
                String string = getBoldTranslated("Project Manager") + ": " + employee_select.toString();
                bindingFilter.tfProjectManager.setText(Html.fromHtml(string));
            } else {
                String string = getBoldTranslated("Project Manager") + ": " + vendorHashMap.size() + getSelectedText();
                bindingFilter.tfProjectManager.setText(Html.fromHtml(string));
            }
        } else {
            String string = getTranslated("Project Manager");
            bindingFilter.tfProjectManager.setText(string);
        }
    }

    /**
     * Same three-way label for approval statuses under "Status", using type names.
     */
    public void setApprovalType() {
        if (approvalTypeMap.size() != 0) {
            StringBuilder type_ids = new StringBuilder();
            if (approvalTypeMap.size() <= 2) {
                for (String application_id : approvalTypeMap.keySet()) {

                    Types o = (approvalTypeMap.get(application_id));
                    if (o != null) {
                        if (type_ids.toString().equalsIgnoreCase("")) {
                            type_ids = new StringBuilder(o.getName());
                        } else {
                            type_ids.append(", ").append(o.getName());
                        }
                    }
                }
                String string = getBoldTranslated("Status") + ": " + type_ids.toString();
                bindingFilter.tfStatus.setText(Html.fromHtml(string));
            } else {
                String string = getBoldTranslated("Status") + ": " + approvalTypeMap.size() + getSelectedText();
                bindingFilter.tfStatus.setText(Html.fromHtml(string));
            }
        } else {
            String string = getTranslated("Status");
            bindingFilter.tfStatus.setText(string);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the dialog leaves the foreground, including when finish
        // closes it after apply or reset.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
