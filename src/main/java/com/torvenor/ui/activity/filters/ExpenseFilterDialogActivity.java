/*
 * Lets the user build an expense list filter in a dialog anchored to the bottom of the screen, and
 * returns it to the caller as a JSON string. On creation it reads the previous filter from the
 * "filter" extra. From that it restores the record status, the project, employee, vendor and
 * expense-by selections, and the start and end dates. The four selections live in LinkedHashMaps
 * keyed by id. They are handed to the picker activities through static fields on ConstantData, so
 * each picker launch sets that field first, and onActivityResult reads the picker's answer back.
 * Apply writes the maps, status and dates back under the same keys and returns RESULT_OK. Reset
 * clears everything and returns RESULT_FIRST_USER with no data.
 */
package com.torvenor.ui.activity.filters;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.HashMapHandler;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.databinding.ActivityExpenseFilterDialogBinding;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the in-progress selection between picker round trips. Nothing reaches the caller until
 * applyFilter or resetFilter finishes the activity.
 */
public class ExpenseFilterDialogActivity extends BaseDialogActivity  {
    /**
     * Assigned in onCreate before setTitle, setValues and handleFilterData run, since each of them
     * dereferences it.
     */
    ActivityExpenseFilterDialogBinding bindingFilter;

    /**
     * Project selection keyed by project id. Insertion order is kept, so the label shows names in
     * the order they were added.
     */
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    /**
     * Employee selection, restored from the "directory" key and replaced by results for request
     * code 200.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    /**
     * Vendor selection, restored from the "vendor" key and replaced by results for request code
     * 333.
     */
    LinkedHashMap<String, Employee> vendorHashMap = new LinkedHashMap<>();
    /**
     * Expense-by selection, restored from the "expense_by" key and replaced by results for request
     * code 444.
     */
    LinkedHashMap<String, Employee> customerHashMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the dialog window to the bottom edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        bindingFilter = ActivityExpenseFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());
        setTitle(getIntent().getStringExtra("title"));
        // Loads the spinner items and wires the listeners before handleFilterData selects a saved
        // status among those items.
        setValues();

        try {
            // A missing or non-JSON "filter" extra throws here. The exception is caught, so the
            // form keeps the state setValues gave it.
            handleFilterData(new JSONObject(getIntent().getStringExtra("filter")));
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    private void setValues() {
        try {

            bindingFilter.tfRecordStatus.getSpinner().setItems(ConstantData.getRecordStatus());
            bindingFilter.tfRecordStatus.getSpinner().setShowHeader(false);
            bindingFilter.tfRecordStatus.getSpinner().setUseKey(true);

            // The callback runs on each selection and rewrites the field as a bold "Record
            // Status:" label followed by the chosen item's name.
            bindingFilter.tfRecordStatus.getSpinner().build(types -> {
                String sp = "<b>Record Status:</b> " + types.getName();
                bindingFilter.tfRecordStatus.setText(Html.fromHtml(sp));

            });



            // Finishes without calling setResult, so the caller receives Android's default
            // RESULT_CANCELED and keeps its existing filter.
            bindingFilter.ivClose.setOnClickListener(v -> finish());

            bindingFilter.tfProject.setOnClickListener(v -> {

                // The picker receives this same map instance through the static field, not a copy.
                // Its result is read back from that field in onActivityResult case 50.
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent = new Intent(ExpenseFilterDialogActivity.this, ProjectMultiSelectDialog.class);
                // The picker's answer is accepted only with request code 50 and result code 10.
                intent.putExtra("whichScreen", "filter_expense_location");
                startActivityForResult(intent, 50);

            });

            bindingFilter.tfDirectory.setOnClickListener(v -> {
                ConstantData.seletedHashMap = employeeHashMap;
                Intent intent = new Intent(this, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "emp_crew");
                intent.putExtra("isEdit", true);
                startActivityForResult(intent, 200);
            });

            bindingFilter.tfVendor.setOnClickListener(v -> {
                // Sets isBaseOpen before launching. While it stays true, further taps on this
                // field do nothing.
                if (!isBaseOpen) {
                    isBaseOpen=true;
                    ConstantData.seletedHashMap = vendorHashMap;
                    Intent intent = new Intent(this, SelectDirectory.class);
                    intent.putExtra("selectedSpiner", "vendorFilter");
                    intent.putExtra("isEdit", true);
                    startActivityForResult(intent, 333);
                }

            });
            bindingFilter.tfExpenseBy.setOnClickListener(v -> {
                if (!isBaseOpen) {
                    isBaseOpen=true;
                    // Uses the same directory picker mode as the employee field, but stores into
                    // customerHashMap under request code 444.
                    ConstantData.seletedHashMap = customerHashMap;
                    Intent intent = new Intent(this, SelectDirectory.class);
                    intent.putExtra("selectedSpiner", "emp_crew");
                    intent.putExtra("isEdit", true);
                    startActivityForResult(intent, 444);
                }

            });


            // Tapping the text field opens the hidden spinner's selection list.
            bindingFilter.tfRecordStatus.setOnClickListener(v -> {
                bindingFilter.tfRecordStatus.getSpinner().performClick();
            });


            // The boolean picks which date field the picker reads from and writes to: true for the
            // start date, false for the end date.
            bindingFilter.inDate.tfStartDate.setOnClickListener(v -> showDatePickerDialog(true));
            bindingFilter.inDate.tfEndDate.setOnClickListener(v -> showDatePickerDialog(false));

            bindingFilter.inBtn.btnApply.setOnClickListener(v -> applyFilter());
            bindingFilter.inBtn.btnReset.setOnClickListener(v -> resetFilter());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the title view when checkIsEmpty rejects the title, for example when the "title" extra
     * is absent. Otherwise it shows the text.
     */
    public void setTitle(String title) {

        if (BaseActivity.checkIsEmpty(title)) {
            bindingFilter.tvTitle.setVisibility(View.GONE);
        } else {
            bindingFilter.tvTitle.setText(title);
            bindingFilter.tvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds new empty maps instead of clearing the old ones. A map still referenced by a static
     * picker field is therefore left untouched. The labels are then refreshed to their
     * placeholders.
     */
    public void resetFilter() {

        try {
            projectHashMap = new LinkedHashMap<>();
            employeeHashMap = new LinkedHashMap<>();
            vendorHashMap = new LinkedHashMap<>();
            customerHashMap = new LinkedHashMap<>();

            selectedCustomer();
            projectSelected();
            employeeSelected();
            vendorSelected();

            // "0" is the same value handleFilterData falls back to when the saved filter has no
            // status key.
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");

            bindingFilter.inDate.tfStartDate.setText("Start Date");
            // The tag holds the real date value and the text is only display. An empty tag is what
            // applyFilter and showDatePickerDialog treat as "no date".
            bindingFilter.inDate.tfStartDate.setTextTag("");

            bindingFilter.inDate.tfEndDate.setText("End Date");
            bindingFilter.inDate.tfEndDate.setTextTag("");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // RESULT_FIRST_USER with no intent lets the caller tell a reset apart from an apply
        // (RESULT_OK) and a close (RESULT_CANCELED).
        setResult(RESULT_FIRST_USER);
        finish();
    }


    /**
     * Each section has its own try block, so a missing or bad key only skips that section. For
     * example, a filter without "vendor" still restores projects, employees, expense-by and dates.
     */
    private void handleFilterData(JSONObject oldFilterObject) {

        try {
            // getString throws JSONException when the key is absent, which selects "0" below. A
            // present but empty status becomes "all", mirroring applyFilter, which saves "all" as
            // "".
            String status = oldFilterObject.getString("status");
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

            // Ids are stored comma separated. "7" gives ["7"] and "7,12" gives ["7","12"]; each is
            // trimmed below.
            String m_pro_id = oldFilterObject.getString("project");
            String[] m_projects_id;
            if (!m_pro_id.contains(",")) {
                m_projects_id = new String[]{m_pro_id};
            } else {
                m_projects_id = m_pro_id.split(",");
            }

            String m_pro_name;
            String[] m_projects_name;
            // Names are optional. Without "project_names" the array stays null and projects are
            // restored by id only.
            try {
                m_pro_name = oldFilterObject.getString("project_names");
                if (!m_pro_name.contains(",")) {
                    m_projects_name = new String[]{m_pro_name};
                } else {
                    m_projects_name = m_pro_name.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
                m_projects_name=null;
            }


            // Ids and names are paired by index. With ids "1,2,3" and names "A,B", names[2]
            // throws, the inner catch swallows it, and project 3 keeps no name.
            for (int i = 0; i < m_projects_id.length; i++) {
                ProjectData data = new ProjectData();
                data.setId(m_projects_id[i].trim());
                try {
                    if (m_projects_name!=null) {
                        data.setProject_name(m_projects_name[i].trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Ids that checkIdIsEmpty rejects are dropped. An empty "project" value therefore
                // yields an empty map and the plain "Projects" label.
                if (!BaseActivity.checkIdIsEmpty(data.getId())) {
                    projectHashMap.put(data.getId(), data);
                }
            }
            projectSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            employeeHashMap = new LinkedHashMap<>();
            // Same parsing as the project section, using the "directory" and "directory_names"
            // keys.
            String m_pro_id = oldFilterObject.getString("directory");
            String[] m_projects_id;
            if (!m_pro_id.contains(",")) {
                m_projects_id = new String[]{m_pro_id};
            } else {
                m_projects_id = m_pro_id.split(",");
            }

            String m_pro_name;
            String[] m_projects_name;
            try {
                m_pro_name = oldFilterObject.getString("directory_names");
                if (!m_pro_name.contains(",")) {
                    m_projects_name = new String[]{m_pro_name};
                } else {
                    m_projects_name = m_pro_name.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
                m_projects_name=null;
            }


            for (int i = 0; i < m_projects_id.length; i++) {
                Employee data = new Employee();
                data.setUser_id(m_projects_id[i].trim());
                try {
                    if (m_projects_name!=null) {
                        data.setDisplay_name(m_projects_name[i].trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The id is trimmed before this check, so an empty string or a blank entry between
                // commas is skipped rather than stored under an empty key.
                if (!data.getUser_id().isEmpty()) {
                    employeeHashMap.put(data.getUser_id(), data);
                }
            }
            employeeSelected();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            customerHashMap = new LinkedHashMap<>();
            // Same parsing again, using "expense_by" and "expense_by_names", which fill
            // customerHashMap.
            String m_pro_id = oldFilterObject.getString("expense_by");
            String[] m_projects_id;
            if (!m_pro_id.contains(",")) {
                m_projects_id = new String[]{m_pro_id};
            } else {
                m_projects_id = m_pro_id.split(",");
            }

            String m_pro_name;
            String[] m_projects_name;
            try {
                m_pro_name = oldFilterObject.getString("expense_by_names");
                if (!m_pro_name.contains(",")) {
                    m_projects_name = new String[]{m_pro_name};
                } else {
                    m_projects_name = m_pro_name.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
                m_projects_name=null;
            }


            for (int i = 0; i < m_projects_id.length; i++) {
                Employee data = new Employee();
                data.setUser_id(m_projects_id[i].trim());
                try {
                    if (m_projects_name!=null) {
                        data.setDisplay_name(m_projects_name[i].trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!data.getUser_id().isEmpty()) {
                    customerHashMap.put(data.getUser_id(), data);
                }
            }
            selectedCustomer();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            vendorHashMap = new LinkedHashMap<>();
            // Same parsing, using "vendor" and "vendor_names". Here the names array starts as
            // null, so a missing names key leaves vendors with ids only.
            String m_pro_id = oldFilterObject.getString("vendor");
            String[] vendors_id;
            if (!m_pro_id.contains(",")) {
                vendors_id = new String[]{m_pro_id};
            } else {
                vendors_id = m_pro_id.split(",");
            } //vendor_names

            String m_pro_name;
            String[] vendor_names = null;
            try {
                m_pro_name = oldFilterObject.getString("vendor_names");
                if (!m_pro_name.contains(",")) {
                    vendor_names = new String[]{m_pro_name};
                } else {
                    vendor_names = m_pro_name.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            for (int i = 0; i < vendors_id.length; i++) {
                Employee data = new Employee();
                data.setUser_id(vendors_id[i].trim());
                try {
                    if (vendor_names!=null) {
                        data.setDisplay_name(vendor_names[i].trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!data.getUser_id().isEmpty()) {
                    vendorHashMap.put(data.getUser_id(), data);
                }
            }
            vendorSelected();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The saved date is converted using the app's date format and the MM/dd/yyyy pattern.
            // Text and tag both get the converted string, because the date picker and applyFilter
            // later read the tag with application.getDateFormat().
            String sDate = oldFilterObject.getString("start_date");
            if (!sDate.isEmpty()) {
                sDate = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", sDate);
                bindingFilter.inDate.tfStartDate.setText(sDate);
                bindingFilter.inDate.tfStartDate.setTextTag(sDate);
            } else {
                bindingFilter.inDate.tfStartDate.setText("Start Date");
                bindingFilter.inDate.tfStartDate.setTextTag("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            String eDate = oldFilterObject.getString("end_date");
            if (!eDate.isEmpty()) {
                eDate = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", eDate);
                bindingFilter.inDate.tfEndDate.setText(eDate);
                bindingFilter.inDate.tfEndDate.setTextTag(eDate);
            } else {
                bindingFilter.inDate.tfEndDate.setText("End Date");
                bindingFilter.inDate.tfEndDate.setTextTag("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The picker opens on the date already in the field's tag. If the tag is empty or cannot be
     * parsed, it opens on today's date.
     */
    private void showDatePickerDialog(final boolean isStartDate) {
        Calendar myCalendar = Calendar.getInstance();
        try {
            if (isStartDate) {
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {


                    myCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString()));
                }
            } else {
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                    myCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // i, i1 and i2 are year, zero-based month and day, in the order Calendar.set expects. Text
        // and tag receive the same formatted string.
        CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(this, (datePicker, i, i1, i2) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(i, i1, i2);
            if (isStartDate) {
                bindingFilter.inDate.tfStartDate.setText(DateFormatter().format(newDate.getTime()));
                bindingFilter.inDate.tfStartDate.setTextTag(DateFormatter().format(newDate.getTime()));
            } else {
                bindingFilter.inDate.tfEndDate.setText(DateFormatter().format(newDate.getTime()));
                bindingFilter.inDate.tfEndDate.setTextTag(DateFormatter().format(newDate.getTime()));
            }
        }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));

        // Both the dismiss and cancel listeners clear isBaseOpen, so the guarded picker fields can
        // open again afterwards.
        datePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen=false);
        datePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen=false);
        // Keeps start on or before end. With an end date set, the start picker cannot go past it;
        // with a start date set, the end picker cannot go before it.
        if (isStartDate) {

            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                long maxDate = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString());
                datePickerDialog.getDatePicker().setMaxDate(maxDate);
            }

        } else {
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                long minDate = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString());
                datePickerDialog.getDatePicker().setMinDate(minDate);
            }


        }
        datePickerDialog.show();
    }

    /**
     * Collects the four maps through HashMapHandler into id and name strings, which
     * handleFilterData splits on commas when the filter comes back. The maps' insertion order
     * carries over into those strings.
     */
    public void applyFilter() {

        String m_projectAryIds = HashMapHandler.getProjectIds(projectHashMap);
        String m_projectAryNames = HashMapHandler.getProjectNames(projectHashMap);

        String m_directoriesAryIds = HashMapHandler.getUserIds(employeeHashMap);
        String m_directoriesAryNames = HashMapHandler.getUserNames(employeeHashMap);

        String m_vendorIds = HashMapHandler.getUserIds(vendorHashMap);
        String m_vendorNames = HashMapHandler.getUserNames(vendorHashMap);

        String m_expenseIds = HashMapHandler.getUserIds(customerHashMap);
        String m_expenseNames = HashMapHandler.getUserNames(customerHashMap);


        // "all" is saved as an empty status. On reload, handleFilterData turns an empty status
        // back into "all", so the selection round-trips.
        String m_status_id = bindingFilter.tfRecordStatus.getSpinner().getSelectedValue();
        if (m_status_id.equalsIgnoreCase("all")) {
            m_status_id = "";
        }
        new ArrayList<>();
        JSONObject new_filter_object = new JSONObject();
        try {
            new_filter_object.put("project", m_projectAryIds);
            new_filter_object.put("project_names", m_projectAryNames);
            new_filter_object.put("vendor", m_vendorIds);
            new_filter_object.put("vendor_names", m_vendorNames);
            new_filter_object.put("expense_by", m_expenseIds);
            new_filter_object.put("expense_by_names", m_expenseNames);
            new_filter_object.put("directory", m_directoriesAryIds);
            new_filter_object.put("directory_names", m_directoriesAryNames);
            new_filter_object.put("status", m_status_id);
            // The dates come from the tags, not the text, so the "Start Date" and "End Date"
            // placeholders are never saved as dates.
            new_filter_object.put("start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly()));
            new_filter_object.put("end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        // Uses the same "filter" extra name that onCreate reads, so the caller can pass this
        // string straight back when it reopens the dialog.
        intent.putExtra("filter", new_filter_object.toString());
        setResult(RESULT_OK, intent);
        finish();

    }


    /**
     * Every picker reports success with result code 10. Any other result, or a missing "data"
     * extra, leaves that selection unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 50:
                if (resultCode == 10) {
                    // The picker edits the shared static map, which becomes the new selection. The
                    // static field is then pointed at a fresh map, so it no longer refers to this
                    // activity's map.
                    projectHashMap = ConstantData.seletedProjectMap;
                    ConstantData.seletedProjectMap = new LinkedHashMap<>();
                    projectSelected();
                }
                break;
            case 200:
                if (resultCode == 10) {
                    if (data != null) {
                        if (data.hasExtra("data")) {
                            employeeHashMap = new LinkedHashMap<>();

                            // The picker returns a serialized list. The map is rebuilt keyed by
                            // SelectDirectory.getUserId, so a repeated id keeps one entry (the
                            // last value) in its first position. An empty list gives an empty map
                            // and the placeholder label.
                            ArrayList<Employee> contactses = (ArrayList<Employee>) data.getSerializableExtra("data");
                            if (contactses != null && !contactses.isEmpty()) {
                                for (int i = 0; i < contactses.size(); i++) {
                                    employeeHashMap.put((SelectDirectory.getUserId(contactses.get(i))), contactses.get(i));
                                }
                            }
                            // Detaches the static field from the map handed to the picker at
                            // launch.
                            ConstantData.seletedHashMap = new LinkedHashMap<>();
                            employeeSelected();
                        }
                    }
                }
                break;
            case 333:
                if (resultCode == 10) {
                    if (data != null) {
                        if (data.hasExtra("data")) {
                            vendorHashMap = new LinkedHashMap<>();

                            // Same rebuild as the employee case, filling vendorHashMap from the
                            // returned list.
                            ArrayList<Employee> contactses = (ArrayList<Employee>) data.getSerializableExtra("data");
                            if (contactses != null && !contactses.isEmpty()) {
                                for (int i = 0; i < contactses.size(); i++) {
                                    vendorHashMap.put((SelectDirectory.getUserId(contactses.get(i))), contactses.get(i));
                                }
                            }
                            ConstantData.seletedHashMap = new LinkedHashMap<>();
                            vendorSelected();
                        }
                    }
                }
                break;
            case 444:
                if (resultCode == 10) {
                    if (data != null) {
                        if (data.hasExtra("data")) {
                            customerHashMap = new LinkedHashMap<>();

                            // Same rebuild again, filling customerHashMap for the Expense By
                            // field.
                            ArrayList<Employee> contactses = (ArrayList<Employee>) data.getSerializableExtra("data");
                            if (contactses != null && !contactses.isEmpty()) {
                                for (int i = 0; i < contactses.size(); i++) {
                                    customerHashMap.put((SelectDirectory.getUserId(contactses.get(i))), contactses.get(i));
                                }
                            }
                            ConstantData.seletedHashMap = new LinkedHashMap<>();
                            selectedCustomer();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Shows up to two names joined by ", ". Three or more show a count, so with 3 projects the
     * label reads "Projects: 3" followed by getSelectedText(). An empty map shows the plain
     * translated label.
     */
    public void projectSelected() {
        if (projectHashMap.size() != 0) {
            if (projectHashMap.size() <= 2) {
                StringBuilder name = new StringBuilder();
                for (String key : projectHashMap.keySet()) {
                    ProjectData mDataset = projectHashMap.get(key);
                    if (mDataset != null) {
                        // While the builder is still empty, the next name starts it. With names ""
                        // and "B", the first leaves it empty and "B" becomes the whole text.
                        if (name.toString().equalsIgnoreCase("")) {
                            name = new StringBuilder(mDataset.getProject_name());

                        } else {
                            // Empty names after the first are skipped, so no stray ", " separator
                            // appears.
                            if (!BaseActivity.checkIsEmpty(mDataset.getProject_name())) {

                                name.append(", ").append(mDataset.getProject_name());
                            }

                        }
                    }
                }
                String sp = getBoldTranslated("Projects")+": " + name.toString();
                bindingFilter.tfProject.setText(Html.fromHtml(sp));


            } else {
                // The label is built as HTML, so Html.fromHtml renders the getBoldTranslated part
                // in its formatted form.
                String sp = getBoldTranslated("Projects")+": " + projectHashMap.size() + getSelectedText();
                bindingFilter.tfProject.setText(Html.fromHtml(sp));
            }
        } else {
            bindingFilter.tfProject.setText(getTranslated("Projects"));
        }

    }

    /**
     * Same two-names-or-count rule as projectSelected, but later names are appended without the
     * empty-name check. The try catches any exception while building the label.
     */
    public void employeeSelected() {
        try {
            if (employeeHashMap.size() != 0) {
                if (employeeHashMap.size() <= 2) {
                    StringBuilder name = new StringBuilder();
                    for (String key : employeeHashMap.keySet()) {
                        Employee mDataset = employeeHashMap.get(key);
                        if (mDataset != null) {
                            if (name.toString().equalsIgnoreCase("")) {
                                name = new StringBuilder(mDataset.getDisplay_name());
                            } else {
                                name.append(", ").append(mDataset.getDisplay_name());
                            }
                        }
                    }
                    String sp = getBoldTranslated("Employee")+": " + name.toString();
                    bindingFilter.tfDirectory.setText(Html.fromHtml(sp));


                } else {
                    String sp = getBoldTranslated("Employee")+": " + employeeHashMap.size() + getSelectedText();
                    bindingFilter.tfDirectory.setText(Html.fromHtml(sp));
                }
            } else {
                bindingFilter.tfDirectory.setText(getTranslated("Employee"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule, applied to vendorHashMap and written to the Vendor field.
     */
    public void vendorSelected() {
        try {
            if (vendorHashMap.size() != 0) {
                if (vendorHashMap.size() <= 2) {
                    StringBuilder name = new StringBuilder();
                    for (String key : vendorHashMap.keySet()) {
                        Employee mDataset = vendorHashMap.get(key);
                        if (mDataset != null) {
                            if (name.toString().equalsIgnoreCase("")) {
                                name = new StringBuilder(mDataset.getDisplay_name());
                            } else {
                                name.append(", ").append(mDataset.getDisplay_name());
                            }
                        }
                    }
                    String sp = getBoldTranslated("Vendor")+": " + name.toString();
                    bindingFilter.tfVendor.setText(Html.fromHtml(sp));


                } else {
                    String sp = getBoldTranslated("Vendor")+": " + vendorHashMap.size()+ getSelectedText();
                    bindingFilter.tfVendor.setText(Html.fromHtml(sp));
                }
            } else {
                bindingFilter.tfVendor.setText(getTranslated("Vendor"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule, applied to customerHashMap and written to the Expense By field.
     */
    public void selectedCustomer() {
        try {
            if (customerHashMap.size() != 0) {
                if (customerHashMap.size() <= 2) {
                    StringBuilder name = new StringBuilder();
                    for (String key : customerHashMap.keySet()) {
                        Employee mDataset = customerHashMap.get(key);
                        if (mDataset != null) {
                            if (name.toString().equalsIgnoreCase("")) {
                                name = new StringBuilder(mDataset.getDisplay_name());
                            } else {
                                name.append(", ").append(mDataset.getDisplay_name());
                            }
                        }
                    }
                    String sp = getBoldTranslated("Expense By")+": "+name.toString();
                    bindingFilter.tfExpenseBy.setText(Html.fromHtml(sp));


                } else {
                    String sp = getBoldTranslated("Expense By")+": " + customerHashMap.size() + getSelectedText();
                    bindingFilter.tfExpenseBy.setText(Html.fromHtml(sp));
                }
            } else {
                bindingFilter.tfExpenseBy.setText(getTranslated("Expense By"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the dialog loses the foreground, for example when a
        // picker activity opens over it.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
