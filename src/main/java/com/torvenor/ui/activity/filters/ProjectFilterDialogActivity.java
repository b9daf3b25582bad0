/*
 * A bottom-anchored dialog activity that edits a project list filter: record status, project
 * types, project statuses, customers, project contacts and a start/end date range. On create it
 * parses a JSON filter string from the launching intent and rebuilds the four selection maps and
 * both date fields from comma-separated id and name lists. Each selector field opens a child
 * picker with its own request code and passes the current map through the application's intent map
 * or the static ConstantData.seletedHashMap. onActivityResult swaps in the returned map and
 * refreshes that field's label. Apply writes the maps and dates back into a JSON object and posts
 * it through EventBus; reset clears everything and posts a reset event; both then close the
 * dialog.
 */
package com.torvenor.ui.activity.filters;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.activity.FilterMultiSelectDialog;
import com.torvenor.utility.common.HashMapHandler;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.databinding.ActivityProjectFilterDialogBinding;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.Types;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectFilterDialogActivity extends BaseDialogActivity {
    /**
     * View binding for the dialog layout; it is assigned in onCreate before setValues and
     * handleFilterData touch any view through it.
     */
    ActivityProjectFilterDialogBinding bindingFilter;
    /**
     * Selected customers keyed by user id; LinkedHashMap keeps insertion order, so labels and the
     * serialized id and name lists follow the order of selection or of the incoming filter.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    /**
     * Selected project contacts, keyed by user id the same way as the customer map.
     */
    LinkedHashMap<String, Employee> externalHashMap = new LinkedHashMap<>();
    /**
     * Selected project statuses keyed by type id; applyFilter takes both ids and names from this
     * one map so their positions line up.
     */
    LinkedHashMap<String, Types> projectStatusHashMap = new LinkedHashMap<>();
    LinkedHashMap<String, Types> projectTypeHashMap = new LinkedHashMap<>();
    /**
     * Status ids and names that go back as separate result extras; applyFilter overwrites both
     * from the status map before sending.
     */
    String project_status_filter = "", project_status_filter_names = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the dialog window to the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        bindingFilter = ActivityProjectFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());
        // Either value may be null when the extra is absent; applyFilter replaces both before they
        // are sent, so what is read here never reaches the result.
        project_status_filter = getIntent().getStringExtra("project_status_filter");
        project_status_filter_names = getIntent().getStringExtra("project_status_filter_names");
        setTitle(getIntent().getStringExtra("title"));
        // Spinner items and click listeners are installed here, before handleFilterData calls
        // setSelectedValue on the same record status spinner.
        setValues();
        try {
            // A filter extra that is absent or not valid JSON fails here and is caught below,
            // which leaves the selection maps empty and the views as setValues left them.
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
            bindingFilter.tfRecordStatus.getSpinner().setUseKey(true);
            // When an item is picked, its name is shown after a bold label; for an item named X
            // the field shows "Record Status:" in bold followed by X, rendered through
            // Html.fromHtml.
            bindingFilter.tfRecordStatus.getSpinner().build((o) -> {
                Types selectedItem = o;
                String record_statusText = "<b>" + "Record Status:" + "</b> " + selectedItem.getName();
                bindingFilter.tfRecordStatus.setText(Html.fromHtml(record_statusText));
            });

            // Closing this way posts no EventBus event, so the caller's filter stays as it was.
            bindingFilter.ivClose.setOnClickListener(v -> finish());
            bindingFilter.tfProjectType.setOnClickListener(v -> {
                // The type map is not sent as an extra: it goes into the application's shared
                // intent map under "project", and onActivityResult reads it back from that same
                // key for request code 50.
                application.getIntentMap().put("project", projectTypeHashMap);
                startActivityForResult(new Intent(this, FilterMultiSelectDialog.class).putExtra("screen", "project").putExtra("status_key", "project_type"), 50);
            });
            bindingFilter.tfDirectory.setOnClickListener(v -> {
                // The directory picker gets the current customer selection through the static
                // ConstantData.seletedHashMap; after a result with code 10, onActivityResult puts
                // a new empty map there.
                ConstantData.seletedHashMap = employeeHashMap;
                Intent intent = new Intent(this, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "customer");
                intent.putExtra("isEdit", true);
                startActivityForResult(intent, 200);
            });
            bindingFilter.tfStatus.setOnClickListener(v -> {
                application.getIntentMap().put("project_status", projectStatusHashMap);
                // Forwards this activity's own "getTabFilter" extra to the status picker as
                // "filter"; request code 51 routes the result back to the status map.
                startActivityForResult(new Intent(this, FilterMultiSelectDialog.class).putExtra("screen", "project_status").putExtra("filter", getIntent().getStringExtra("getTabFilter")).putExtra("status_key", "project_status"), 51);
            });
            bindingFilter.tfProjectContacts.setOnClickListener(v -> {
                // A second tap is ignored while isBaseOpen is set; within this class the flag is
                // cleared only by the date picker's dismiss and cancel listeners.
                if (isBaseOpen) {
                    return;
                }
                isBaseOpen = true;
                ConstantData.seletedHashMap = externalHashMap;
                Intent intent = new Intent(this, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "");
                intent.putExtra("isEdit", true);
                // Request code 400 routes the picked list into externalHashMap in
                // onActivityResult.
                startActivityForResult(intent, 400);
            });
            // Tapping the field opens its spinner, so the whole field acts as the dropdown.
            bindingFilter.tfRecordStatus.setOnClickListener(v -> bindingFilter.tfRecordStatus.getSpinner().performClick());

            // true opens the picker for the start date, false for the end date.
            bindingFilter.inDate.tfStartDate.setOnClickListener(v -> showDatePickerDialog(true));
            bindingFilter.inDate.tfEndDate.setOnClickListener(v -> showDatePickerDialog(false));

            bindingFilter.inBtn.btnApply.setOnClickListener(v -> applyFilter());
            bindingFilter.inBtn.btnReset.setOnClickListener(v -> resetFilter());
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void setTitle(String title) {
        // A null or empty title hides the title view instead of showing blank text.
        if (BaseActivity.checkIsEmpty(title)) {
            bindingFilter.tvTitle.setVisibility(View.GONE);
        } else {
            bindingFilter.tvTitle.setText(title);
            bindingFilter.tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void resetFilter() {
        try {
            // New maps are created rather than cleared, so maps already passed to a child through
            // the intent map or ConstantData keep their contents.
            projectStatusHashMap = new LinkedHashMap<>();
            projectTypeHashMap = new LinkedHashMap<>();
            employeeHashMap = new LinkedHashMap<>();
            externalHashMap = new LinkedHashMap<>();
            // Each label refresh sees an empty map and falls back to the plain field name.
            selectProjectStatus();
            selectProjectType();
            employeeSelected();
            selectedExternal();
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
            // The placeholder text goes with an empty tag; applyFilter and the date picker read
            // the tag, not the text, so an empty tag means no date.
            bindingFilter.inDate.tfStartDate.setText("Start Date");
            bindingFilter.inDate.tfStartDate.setTextTag("");
            bindingFilter.inDate.tfEndDate.setText("End Date");
            bindingFilter.inDate.tfEndDate.setTextTag("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This post sits outside the try, so the caller is told of the reset even if clearing a
        // view threw; the payload is an empty string.
        EventBus.getDefault().post(new DefaultEvent("projectsfilter_reset", ""));
        finish();
    }

    /**
     * Each section below has its own try block because JSONObject.getString throws JSONException
     * on a missing key, so one absent key skips only its own section.
     */
    private void handleFilterData(JSONObject jsonObject) {
        String status = "";
        try {
            // An empty status becomes "all", while a missing "status" key falls into the catch and
            // selects "0" instead.
            status = jsonObject.getString("status");
            if (BaseActivity.checkIsEmpty(status)) {
                status = "all";
            }
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue(status);
        } catch (JSONException e) {
            e.printStackTrace();
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
        }
        try {
            // The map is replaced before parsing, so if "project_type" is missing it stays empty;
            // in that case getString throws before selectProjectType, so the label is not
            // refreshed.
            projectTypeHashMap = new LinkedHashMap<>();
            String project_type = jsonObject.getString("project_type");
            String[] selectedProjectTypeId;
            // A value without a comma becomes one id; otherwise it is split on commas, so "3, 7"
            // gives "3" and " 7", which are trimmed below to 3 and 7.
            if (!project_type.contains(",")) {
                selectedProjectTypeId = new String[]{project_type};
            } else {
                selectedProjectTypeId = project_type.split(",");
            }
            String[] selectedProjectTypeName = null;
            try {
                // Names are optional: if "project_type_names" is missing, the array stays null and
                // every type is added without a name.
                project_type = jsonObject.getString("project_type_names");
                if (!project_type.contains(",")) {
                    selectedProjectTypeName = new String[]{project_type};
                } else {
                    selectedProjectTypeName = project_type.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Names are paired with ids by position; with ids "1,2,3" and names "A,B", reading the
            // third name throws ArrayIndexOutOfBoundsException, which is caught, so type 3 is
            // still added but has no name.
            for (int i = 0; i < selectedProjectTypeId.length; i++) {
                Types types = new Types();
                // The trimmed id is stored as both type_id and key; applyFilter later reads the
                // keys back through HashMapHandler.getTypeKeys.
                types.setType_id(selectedProjectTypeId[i].trim());
                types.setKey(selectedProjectTypeId[i].trim());
                try {
                    if (selectedProjectTypeName != null) {
                        types.setName(selectedProjectTypeName[i].trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Empty ids are skipped, so an empty "project_type" string, which splits to a
                // single "", gives an empty map, and "1,,2" keeps only 1 and 2; a repeated id
                // replaces the earlier value but keeps its first position.
                if (!types.getType_id().isEmpty())
                    projectTypeHashMap.put(types.getType_id(), types);
            }
            selectProjectType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            projectStatusHashMap = new LinkedHashMap<>();
            // Same parsing as project types, applied to "project_status" and
            // "project_status_names".
            String project_status = jsonObject.getString("project_status");
            String[] selectProjectStatusId;
            if (!project_status.contains(",")) {
                selectProjectStatusId = new String[]{project_status};
            } else {
                selectProjectStatusId = project_status.split(",");
            }
            String[] selectProjectStatusName = null;
            try {
                project_status = jsonObject.getString("project_status_names");
                if (!project_status.contains(",")) {
                    selectProjectStatusName = new String[]{project_status};
                } else {
                    selectProjectStatusName = project_status.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < selectProjectStatusId.length; i++) {
                Types types = new Types();
                types.setType_id(selectProjectStatusId[i].trim());
                types.setKey(selectProjectStatusId[i].trim());
                try {
                    if (selectProjectStatusName != null) {
                        types.setName(selectProjectStatusName[i].trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!types.getType_id().isEmpty())
                    projectStatusHashMap.put(types.getType_id(), types);
            }
            selectProjectStatus();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            employeeHashMap = new LinkedHashMap<>();
            // The "customer" ids and "customer_names" fill employeeHashMap; names become display
            // names, matched by position as above.
            String project_team = jsonObject.getString("customer");
            String[] selectedEmployeeId;
            if (!project_team.contains(",")) {
                selectedEmployeeId = new String[]{project_team};
            } else {
                selectedEmployeeId = project_team.split(",");
            }
            String[] selectedEmployeeName = null;
            try {
                project_team = jsonObject.getString("customer_names");

                if (!project_team.contains(",")) {
                    selectedEmployeeName = new String[]{project_team};
                } else {
                    selectedEmployeeName = project_team.split(",");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < selectedEmployeeId.length; i++) {
                Employee employee = new Employee();
                // Only user id and display name are set here; the label methods read just the
                // display name.
                employee.setUser_id(selectedEmployeeId[i].trim());
                try {
                    if (selectedEmployeeName != null) {
                        employee.setDisplay_name(selectedEmployeeName[i].trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!employee.getUser_id().isEmpty())
                    employeeHashMap.put(employee.getUser_id(), employee);
            }
            employeeSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            externalHashMap = new LinkedHashMap<>();
            // The "project_contacts" ids and "project_contacts_names" fill externalHashMap in the
            // same way.
            String project_external_team = jsonObject.getString("project_contacts");
            String[] selectedExternalTeamId;
            if (!project_external_team.contains(",")) {
                selectedExternalTeamId = new String[]{project_external_team};
            } else {
                selectedExternalTeamId = project_external_team.split(",");
            }
            String[] selectExternalTeamName = null;
            try {
                project_external_team = jsonObject.getString("project_contacts_names");
                if (!project_external_team.contains(",")) {
                    selectExternalTeamName = new String[]{project_external_team};
                } else {
                    selectExternalTeamName = project_external_team.split(",");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < selectedExternalTeamId.length; i++) {
                Employee employee = new Employee();
                employee.setUser_id(selectedExternalTeamId[i].trim());
                try {
                    if (selectExternalTeamName != null) {
                        employee.setDisplay_name(selectExternalTeamName[i].trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!employee.getUser_id().isEmpty())
                    externalHashMap.put(employee.getUser_id(), employee);
            }
            selectedExternal();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String start_date = jsonObject.getString("start_date");
            if (!start_date.isEmpty()) {
                // A non-empty date goes through ConstantData.getFormattedDate with the app date
                // format and the pattern MM/dd/yyyy, and the result becomes both the shown text
                // and the tag; an empty date restores the placeholder and an empty tag.
                start_date = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", start_date);
                bindingFilter.inDate.tfStartDate.setText(start_date);
                bindingFilter.inDate.tfStartDate.setTextTag(start_date);
            } else {
                bindingFilter.inDate.tfStartDate.setText("Start Date");
                bindingFilter.inDate.tfStartDate.setTextTag("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String end_date = jsonObject.getString("end_date");
            if (!end_date.isEmpty()) {
                end_date = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", end_date);
                bindingFilter.inDate.tfEndDate.setText(end_date);
                bindingFilter.inDate.tfEndDate.setTextTag(end_date);
            } else {
                bindingFilter.inDate.tfEndDate.setText("End Date");
                bindingFilter.inDate.tfEndDate.setTextTag("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showDatePickerDialog(final boolean isStartDate) {
        // The picker opens on today unless the field's tag holds a date; that tag is parsed with
        // application.getDateFormat(), so it has to be in that format for the picker to open on
        // it.
        final Calendar calendar = Calendar.getInstance();
        try {
            if (isStartDate) {
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                    long millis = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString());
                    calendar.setTimeInMillis(millis);
                }
            } else {
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                    long millis = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString());
                    calendar.setTimeInMillis(millis);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Picker that writes the chosen date into the start or end field
        CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar c = Calendar.getInstance();
            // monthOfYear from the picker is zero-based, like Calendar months, so it is passed
            // through unchanged; the time of day stays whatever getInstance returned.
            c.set(year, monthOfYear, dayOfMonth);
            if (isStartDate) {
                // The same formatted string is written as text and tag, so later reads of the tag
                // match what the user sees.
                bindingFilter.inDate.tfStartDate.setText(DateFormatter().format(c.getTime()));
                bindingFilter.inDate.tfStartDate.setTextTag(DateFormatter().format(c.getTime()));
            } else {
                bindingFilter.inDate.tfEndDate.setText(DateFormatter().format(c.getTime()));
                bindingFilter.inDate.tfEndDate.setTextTag(DateFormatter().format(c.getTime()));
            }
        }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // Both the dismiss and cancel paths clear isBaseOpen, so a blocked tap works again once
        // the picker closes.
        datePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        datePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        // Each bound comes from the other field's tag: with an end date set, the start picker
        // cannot go past it, and with a start date set, the end picker cannot go before it; an
        // empty tag leaves the picker unbounded.
        if (isStartDate) {
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                long millisEnd = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString());
                datePickerDialog.getDatePicker().setMaxDate(millisEnd);
            }
        } else {
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                long millisStart = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString());
                datePickerDialog.getDatePicker().setMinDate(millisStart);
            }
        }
        datePickerDialog.show();
    }

    public void applyFilter() {
        String status = bindingFilter.tfRecordStatus.getSpinner().getSelectedValue();
        // "all" is sent as an empty status, which handleFilterData turns back into "all" when this
        // JSON is reopened.
        if (status.equalsIgnoreCase("all")) {
            status = "";
        }
        // Ids and names come from the same map in its insertion order, which keeps the position
        // pairing that handleFilterData relies on when it splits them on commas.
        String selectProjectStatusId = HashMapHandler.getTypeKeys(projectStatusHashMap);
        String selectProjectStatusName = HashMapHandler.getTypeNames(projectStatusHashMap);
        // These overwrite the values read in onCreate and are sent as separate extras next to the
        // JSON.
        project_status_filter = selectProjectStatusId;
        project_status_filter_names = selectProjectStatusName;

        String selectedProjectTypeId = HashMapHandler.getTypeKeys(projectTypeHashMap);
        String selectedProjectTypeName = HashMapHandler.getTypeNames(projectTypeHashMap);

        String selectedEmployeeId = HashMapHandler.getUserIds(employeeHashMap);
        String selectedEmployeeName = HashMapHandler.getUserNames(employeeHashMap);

        String selectedExternalTeamId = HashMapHandler.getUserIds(externalHashMap);
        String selectExternalTeamName = HashMapHandler.getUserNames(externalHashMap);

        new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("project_status", selectProjectStatusId);
            jsonObject.put("status", status);
            jsonObject.put("project_type", selectedProjectTypeId);
            // The tags, not the displayed texts, are converted, so the "Start Date" and "End Date"
            // placeholders are never sent as dates.
            jsonObject.put("start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly()));
            jsonObject.put("end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly()));
            jsonObject.put("customer", selectedEmployeeId);
            jsonObject.put("project_contacts", selectedExternalTeamId);
            // The record type is always "project".
            jsonObject.put("record_type", "project");

            // Name lists are stored with the id lists so that handleFilterData can rebuild
            // readable labels when the dialog is opened again with this JSON.
            jsonObject.put("project_status_names", selectProjectStatusName);
            jsonObject.put("project_type_names", selectedProjectTypeName);
            jsonObject.put("customer_names", selectedEmployeeName);
            jsonObject.put("project_contacts_names", selectExternalTeamName);


        } catch (Exception e) {
            // If a put throws, the keys added before it are still sent, because the intent is
            // built after the catch.
            e.printStackTrace();
        }
        Intent resultIntent = new Intent();
        resultIntent.putExtra("filter", jsonObject.toString());
        resultIntent.putExtra("project_status_filter", project_status_filter);
        resultIntent.putExtra("project_status_filter_names", project_status_filter_names);
        // The result travels as an Intent inside a "projectsfilter_apply" EventBus event, not
        // through setResult, so only EventBus subscribers receive it.
        EventBus.getDefault().post(new DefaultEvent("projectsfilter_apply", resultIntent));
        finish();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match the launches in setValues: 200 customers, 400 contacts, 50 project
        // types, 51 project statuses.
        switch (requestCode) {
            case 200:
                // Only result code 10 is handled; any other code leaves the current selection as
                // it was.
                if (resultCode == 10) {
                    if (data != null && data.hasExtra("data")) {
                        employeeHashMap = new LinkedHashMap<>();
                        // The "data" extra is cast to a list of Employee; an empty or null list
                        // clears the customer selection, and entries with the same id from
                        // SelectDirectory.getUserId collapse into one.
                        ArrayList<Employee> arrayList = (ArrayList<Employee>) data.getSerializableExtra("data");
                        if (arrayList != null && !arrayList.isEmpty()) {
                            for (int i = 0; i < arrayList.size(); i++) {
                                employeeHashMap.put(SelectDirectory.getUserId(arrayList.get(i)), arrayList.get(i));
                            }
                        }
                        // The shared static map is replaced with an empty one once the picked list
                        // has been taken over.
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        employeeSelected();
                    }
                }
                break;
            case 400:
                if (resultCode == 10) {
                    if (data != null && data.hasExtra("data")) {
                        externalHashMap = new LinkedHashMap<>();
                        // Same handling as the customer case, but the picked list fills the
                        // contact map.
                        ArrayList<Employee> arrayList = (ArrayList<Employee>) data.getSerializableExtra("data");
                        if (arrayList != null && !arrayList.isEmpty()) {
                            for (int i = 0; i < arrayList.size(); i++) {
                                externalHashMap.put(SelectDirectory.getUserId(arrayList.get(i)), arrayList.get(i));
                            }
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        selectedExternal();
                    }
                }
                break;
            case 50:
                if (resultCode == 10) {
                    if (application.getIntentMap().containsKey("project")) {
                        // The picker puts its edited map back under the key it was given, and this
                        // cast expects a LinkedHashMap of Types there.
                        projectTypeHashMap = (LinkedHashMap<String, Types>) application.getIntentMap().get("project");
                        selectProjectType();
                    }
                }
                break;
            case 51:
                if (resultCode == 10) {
                    if (application.getIntentMap().containsKey("project_status")) {
                        projectStatusHashMap = (LinkedHashMap<String, Types>) application.getIntentMap().get("project_status");
                        selectProjectStatus();
                    }
                }
                break;
        }
    }

    /**
     * With no customers the label is the plain translated name; with one or two it lists their
     * display names; with three or more it shows the count, so five picks give the bold label, ":
     * 5" and getSelectedText().
     */
    public void employeeSelected() {
        try {
            if (employeeHashMap.size() != 0) {
                if (employeeHashMap.size() > 2) {
                    String ss = getBoldTranslated("Customer") + ": " + employeeHashMap.size() + getSelectedText();
                    bindingFilter.tfDirectory.setText(Html.fromHtml(ss));
                } else {
                    StringBuilder names = new StringBuilder();
                    Employee empModel;
                    for (String key : employeeHashMap.keySet()) {
                        empModel = employeeHashMap.get(key);
                        if (empModel != null) {
                            // The first name starts the builder and later names get a ", " prefix;
                            // if the first display name is empty, the builder is still empty, so
                            // the next name starts it without a comma.
                            if (names.toString().equalsIgnoreCase("")) {
                                names = new StringBuilder(empModel.getDisplay_name());
                            } else {
                                names.append(", ").append(empModel.getDisplay_name());
                            }
                        }
                    }
                    String ss = getBoldTranslated("Customer") + ": " + names.toString();
                    bindingFilter.tfDirectory.setText(Html.fromHtml(ss));
                }
            } else {
                bindingFilter.tfDirectory.setText(getTranslated("Customer"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same rules as the customer label, with "Type" and the type names: two picked types
     * show both names, and a third switches the label to a count.
     */
    public void selectProjectType() {
        if (projectTypeHashMap.size() != 0) {
            if (projectTypeHashMap.size() > 2) {
                String ss = getBoldTranslated("Type") + ": " + projectTypeHashMap.size() + getSelectedText();
                bindingFilter.tfProjectType.setText(Html.fromHtml(ss));
            } else {
                StringBuilder types_name = new StringBuilder();
                Types types;
                for (String key : projectTypeHashMap.keySet()) {
                    types = projectTypeHashMap.get(key);
                    if (types != null) {
                        if (types_name.toString().equalsIgnoreCase("")) {
                            types_name = new StringBuilder(types.getName());
                        } else {
                            types_name.append(", ").append(types.getName());
                        }
                    }
                }
                String ss = getBoldTranslated("Type") + ": " + types_name.toString();
                bindingFilter.tfProjectType.setText(Html.fromHtml(ss));
            }
        } else {
            bindingFilter.tfProjectType.setText(getTranslated("Type"));
        }

    }

    /**
     * Uses the same label rules for statuses: nothing picked shows "Status", one or two list their
     * names, three or more show the count.
     */
    public void selectProjectStatus() {
        if (projectStatusHashMap.size() != 0) {
            if (projectStatusHashMap.size() > 2) {
                String ss = getBoldTranslated("Status") + ": " + projectStatusHashMap.size() + getSelectedText();
                bindingFilter.tfStatus.setText(Html.fromHtml(ss));
            } else {
                StringBuilder types_name = new StringBuilder();
                Types types;
                for (String key : projectStatusHashMap.keySet()) {
                    types = projectStatusHashMap.get(key);
                    if (types != null) {
                        if (types_name.toString().equalsIgnoreCase("")) {
                            types_name = new StringBuilder(types.getName());
                        } else {
                            types_name.append(", ").append(types.getName());
                        }
                    }
                }
                String ss = getBoldTranslated("Status") + ": " + types_name.toString();
                bindingFilter.tfStatus.setText(Html.fromHtml(ss));
            }
        } else {
            bindingFilter.tfStatus.setText(getTranslated("Status"));
        }

    }

    /**
     * Uses the same label rules for project contacts, reading each contact's display name under
     * the "Contact" label.
     */
    public void selectedExternal() {
        if (externalHashMap.size() != 0) {
            if (externalHashMap.size() > 2) {
                String ss = getBoldTranslated("Contact") + ": " + externalHashMap.size() + getSelectedText();
                bindingFilter.tfProjectContacts.setText(Html.fromHtml(ss));
            } else {
                StringBuilder names = new StringBuilder();
                Employee empModel;
                for (String key : externalHashMap.keySet()) {
                    empModel = externalHashMap.get(key);
                    if (empModel != null) {
                        if (names.toString().equalsIgnoreCase("")) {
                            names = new StringBuilder(empModel.getDisplay_name());
                        } else {
                            names.append(", ").append(empModel.getDisplay_name());
                        }
                    }
                }
                String ss = getBoldTranslated("Contact") + ": " + names.toString();
                bindingFilter.tfProjectContacts.setText(Html.fromHtml(ss));
            }
        } else {
            bindingFilter.tfProjectContacts.setText(getTranslated("Contact"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the dialog pauses.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }

}
