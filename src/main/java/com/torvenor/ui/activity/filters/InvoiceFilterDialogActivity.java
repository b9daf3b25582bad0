/*
 * Runs a bottom-anchored dialog activity for editing an invoice list filter: projects, customers,
 * record status, billing statuses and a start/end date range. On open, handleFilterData parses the
 * JSON "filter" extra into three insertion-ordered maps and the date fields, and each map has a
 * label method that renders it. The project, customer and billing-status pickers are child
 * activities launched for a result. The selection maps travel to them through static ConstantData
 * fields or the application's intent map, and come back in onActivityResult, which swaps in the
 * new map and refreshes its label. Apply and reset post a DefaultEvent on the default EventBus
 * instead of calling setResult, then finish.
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
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.databinding.ActivityInvoiceFilterDialogBinding;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceFilterDialogActivity extends BaseDialogActivity {
    /**
     * The binding's views are the only UI state; every label, spinner and date tag below is read
     * and written through it.
     */
    ActivityInvoiceFilterDialogBinding bindingFilter;
    /**
     * Seeded from the launching intent, then overwritten with the current billing-status ids and
     * names in applyFilter and returned in the apply event.
     */
    String billing_status_filter, billing_status_filter_names;
    /**
     * These maps are keyed by id, so choosing an item twice keeps a single entry. LinkedHashMap
     * keeps selection order, which decides the order names appear in the labels and in the joined
     * strings built on apply.
     */
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    LinkedHashMap<String, Types> billingStatusHashMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Places the dialog window at the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        bindingFilter = ActivityInvoiceFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());
        billing_status_filter = getIntent().getStringExtra("billing_status_filter");
        billing_status_filter_names = getIntent().getStringExtra("billing_status_filter_names");
        setTitle(getIntent().getStringExtra("title"));
        // Listeners and the record-status spinner items are set up here, before handleFilterData
        // selects a value in that spinner.
        setValues();
        try {
            // The catch takes any exception, so malformed filter JSON is only logged and the
            // dialog still opens with the setValues defaults.
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("filter"));
            handleFilterData(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setValues() {
        try {
            // The spinner's selected value, not its label, is what applyFilter later reads as the
            // record status.
            bindingFilter.tfRecordStatus.getSpinner().setItems(ConstantData.getRecordStatus());
            bindingFilter.tfRecordStatus.getSpinner().setShowHeader(false);
            bindingFilter.tfRecordStatus.getSpinner().setUseKey(true);
            // On each pick, the field shows a bold "Record Status:" prefix and the chosen name,
            // rendered as HTML.
            bindingFilter.tfRecordStatus.getSpinner().build(types -> bindingFilter.tfRecordStatus.setText(Html.fromHtml("<b>Record Status:</b> " + types.getName())));

            bindingFilter.ivClose.setOnClickListener(view -> finish());

            bindingFilter.tfProject.setOnClickListener(view -> {
                // The picker receives this same map object through the static field and writes its
                // selection there. onActivityResult reads it back for request code 50.
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent = new Intent(InvoiceFilterDialogActivity.this, ProjectMultiSelectDialog.class);
                intent.putExtra("whichScreen", "");
                // Request codes 50 (projects), 51 (billing status) and 200 (directory) are how
                // onActivityResult tells the three pickers' results apart.
                startActivityForResult(intent, 50);
            });
            bindingFilter.tfDirectory.setOnClickListener(view -> {
                // The current customer map is exposed through the static field. The directory
                // screen's answer comes back as a serialized list in the "data" extra, not through
                // this field.
                ConstantData.seletedHashMap = employeeHashMap;
                Intent intent = new Intent(InvoiceFilterDialogActivity.this, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "invoiceMargeMulti");
                intent.putExtra("isEdit", true);
                startActivityForResult(intent, 200);
            });
            bindingFilter.tfStatus.setOnClickListener(view -> {
                // The billing-status map is passed through the application's intent map. The same
                // key is sent as "status_key", and onActivityResult reads the picked map back
                // under it.
                application.getIntentMap().put("invoice_approval_type", billingStatusHashMap);
                Intent intent1 = new Intent(InvoiceFilterDialogActivity.this, FilterMultiSelectDialogFromLogin.class);
                intent1.putExtra("status_key", "invoice_approval_type");
                // Forwards this activity's "getTabFilter" extra to the picker under the name
                // "filter".
                intent1.putExtra("filter", getIntent().getStringExtra("getTabFilter"));
                startActivityForResult(intent1, 51);
            });
            // Tapping the field just opens the spinner, whose callback above updates the field
            // text.
            bindingFilter.tfRecordStatus.setOnClickListener(v -> bindingFilter.tfRecordStatus.getSpinner().performClick());
            // The boolean selects which date field the picker reads from and writes to: true is
            // the start date, false is the end date.
            bindingFilter.inDate.tfStartDate.setOnClickListener(view -> showDatePickerDialog(true));
            bindingFilter.inDate.tfEndDate.setOnClickListener(view -> showDatePickerDialog(false));
            bindingFilter.inBtn.btnApply.setOnClickListener(view -> applyFilter());
            bindingFilter.inBtn.btnReset.setOnClickListener(view -> resetFilter());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitle(String title) {
        // An empty or missing title hides the title view entirely rather than showing a blank
        // line.
        if (BaseActivity.checkIsEmpty(title)) {
            bindingFilter.tvTitle.setVisibility(View.GONE);
        } else {
            bindingFilter.tvTitle.setText(title);
            bindingFilter.tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void resetFilter() {
        try {
            // Fresh maps are assigned rather than cleared, so a map object already handed to
            // ConstantData or the intent map keeps its contents.
            projectHashMap = new LinkedHashMap<>();
            employeeHashMap = new LinkedHashMap<>();
            billingStatusHashMap = new LinkedHashMap<>();
            projectSelected();
            employeeSelected();
            selectInvoiceBillingStatus();


            // Clears the date tags as well as the placeholder text, because applyFilter and the
            // date picker read only the tags.
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
            bindingFilter.inDate.tfStartDate.setText("Start Date");
            bindingFilter.inDate.tfStartDate.setTextTag("");
            bindingFilter.inDate.tfEndDate.setText("End Date");
            bindingFilter.inDate.tfEndDate.setTextTag("");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reset event is posted outside the try, so listeners receive it and the dialog closes
        // even if resetting a view failed.
        EventBus.getDefault().post(new DefaultEvent("invoice_mergefilter_reset", ""));
        finish();
    }

    /**
     * Each section has its own try block, and getString throws when its key is absent. A missing
     * key therefore skips only that section, leaving its map empty and, for the list sections, its
     * label not refreshed.
     */
    private void handleFilterData(JSONObject jsonObject) {
        String employee_id, employee_display_name, user_id, status, status_display_name;
        String[] employee_ids = null, employee_names = null, user_ids = null, user_names = null, status_ids = null, status_names = null;

        //status
        try {
            status = jsonObject.getString("status");
            // An empty stored status becomes "all", which is what applyFilter turns back into ""
            // on apply. An absent "status" key selects "0" instead.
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
            // Despite its name, employee_id holds the comma-separated project ids. For example,
            // "12, 15" with project_names "Alpha, Beta" yields ids "12" and "15" after trimming,
            // mapped to Alpha and Beta.
            employee_id = jsonObject.getString("project");
            if (!employee_id.contains(",")) {
                employee_ids = new String[]{employee_id};
            } else {
                employee_ids = employee_id.split(",");
            }

            try {
                // Without "project_names", the names array stays null and projects are stored with
                // an id only.
                employee_display_name = jsonObject.getString("project_names");
                if (!employee_display_name.contains(",")) {
                    employee_names = new String[]{employee_display_name};
                } else {
                    employee_names = employee_display_name.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < employee_ids.length; i++) {
                ProjectData projectData = new ProjectData();
                projectData.setId(employee_ids[i].trim());
                if (employee_names != null) {
                    try {
                        // Names are matched to ids by position. A shorter name list throws an
                        // index exception that is caught, leaving that project unnamed, and a name
                        // containing a comma shifts every later name.
                        projectData.setProject_name(employee_names[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Ids rejected by checkIdIsEmpty are not added to the map.
                if (!BaseActivity.checkIdIsEmpty(projectData.getId()))
                    projectHashMap.put(projectData.getId(), projectData);
            }
            // The label is refreshed only if parsing got this far, even though the map was already
            // replaced at the top of the block.
            projectSelected();
        } catch (
                Exception e) {
            e.printStackTrace();
        }
        try {
            employeeHashMap = new LinkedHashMap<>();
            // Customers are keyed by user id and paired with "customer_names" by position, in the
            // same way as projects.
            user_id = jsonObject.getString("customer");
            if (!user_id.contains(",")) {
                user_ids = new String[]{user_id};
            } else {
                user_ids = user_id.split(",");
            }
            try {
                employee_display_name = jsonObject.getString("customer_names");
                if (!employee_display_name.contains(",")) {
                    user_names = new String[]{employee_display_name};
                } else {
                    user_names = employee_display_name.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < user_ids.length; i++) {
                Employee employeeData = new Employee();
                employeeData.setUser_id(user_ids[i].trim());
                if (user_names != null) {
                    try {
                        employeeData.setDisplay_name(user_names[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // An empty "customer" value splits to a single "" id, which is skipped here, so
                // the map ends up empty and the label shows the placeholder.
                if (!employeeData.getUser_id().isEmpty())
                    employeeHashMap.put(employeeData.getUser_id(), employeeData);
            }
            employeeSelected();
        } catch (
                Exception e) {
            e.printStackTrace();
        }
        //billing status
        try {
            billingStatusHashMap = new LinkedHashMap<>();
            // Billing-status ids and names follow the same split-and-pair-by-position scheme,
            // stored as Types keyed by type id.
            status = jsonObject.getString("billing_status");
            if (!status.contains(",")) {
                status_ids = new String[]{status};
            } else {
                status_ids = status.split(",");
            }
            try {
                status_display_name = jsonObject.getString("billing_status_names");
                if (!status_display_name.contains(",")) {
                    status_names = new String[]{status_display_name};
                } else {
                    status_names = status_display_name.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < status_ids.length; i++) {
                Types typesData = new Types();
                typesData.setType_id(status_ids[i].trim());
                if (status_names != null) {
                    try {
                        typesData.setName(status_names[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!typesData.getType_id().isEmpty())
                    billingStatusHashMap.put(typesData.getType_id(), typesData);
            }
            selectInvoiceBillingStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String startdate = jsonObject.getString("start_date");
            if (!startdate.isEmpty()) {
                // The stored date is in MM/dd/yyyy and is reformatted using the app's date format.
                // Text and tag both get the converted string, so the tag always holds the
                // app-format date that the picker and applyFilter parse.
                startdate = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", startdate);
                bindingFilter.inDate.tfStartDate.setText(startdate);
                bindingFilter.inDate.tfStartDate.setTextTag(startdate);
            } else {
                bindingFilter.inDate.tfStartDate.setText("Start Date");
                bindingFilter.inDate.tfStartDate.setTextTag("");
            }
        } catch (JSONException e) {
            // Only JSONException is caught here. Any other exception from the date conversion
            // leaves this method and reaches onCreate's catch, so the end date is then not loaded
            // either.
            e.printStackTrace();
        }

        try {
            String enddate = jsonObject.getString("end_date");
            if (!enddate.isEmpty()) {
                enddate = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", enddate);
                bindingFilter.inDate.tfEndDate.setText(enddate);
                bindingFilter.inDate.tfEndDate.setTextTag(enddate);
            } else {
                bindingFilter.inDate.tfEndDate.setText("End Date");
                bindingFilter.inDate.tfEndDate.setTextTag("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showDatePickerDialog(boolean isfrom) {

        // Start from the current date, or from the already selected one
        Calendar c = Calendar.getInstance();
        try {
            if (isfrom) {
                // The picker opens on the field's current date when its tag is set. If parsing
                // fails, the error is logged and the calendar stays on today.
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                    long mills = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString());
                    c.setTimeInMillis(mills);
                }
            } else {
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                    long mills = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString());
                    c.setTimeInMillis(mills);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Calendar months are zero-based, matching what the date picker expects.
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(this, (view, year1, monthOfYear, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            // Only year, month and day are set, so the time of day stays at the current time. Just
            // the date part is formatted into the field.
            calendar.set(year1, monthOfYear, dayOfMonth);
            if (isfrom) {
                // Text and tag get the same string from the base class's DateFormatter, keeping
                // the tag parseable with the app's date format.
                bindingFilter.inDate.tfStartDate.setText(DateFormatter().format(calendar.getTime()));
                bindingFilter.inDate.tfStartDate.setTextTag(DateFormatter().format(calendar.getTime()));
            } else {
                bindingFilter.inDate.tfEndDate.setText(DateFormatter().format(calendar.getTime()));
                bindingFilter.inDate.tfEndDate.setTextTag(DateFormatter().format(calendar.getTime()));
            }
        }, year, month, day);
        // Clears the base class's isBaseOpen flag however the dialog closes.
        datePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        datePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        if (isfrom) {

            // The two dates bound each other. When an end date is set, the start picker cannot go
            // past it. For example, with an end date of 03/10/2024, the start picker's latest
            // selectable day is that day.
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                long mills = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString());

                datePickerDialog.getDatePicker().setMaxDate(mills);
            }

        } else {
            // Likewise, the end picker cannot go earlier than an already chosen start date.
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                long mills = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString());
                datePickerDialog.getDatePicker().setMinDate(mills);
            }
        }
        datePickerDialog.show();
    }

    public void applyFilter() {
        // The project, customer and billing-status maps are each flattened into an id string and a
        // name string by HashMapHandler. Both are stored so that handleFilterData can rebuild the
        // maps and labels on the next open.
        String selected_projectid = HashMapHandler.getProjectIds(projectHashMap);
        String selected_projectname = HashMapHandler.getProjectNames(projectHashMap);
        String type = bindingFilter.tfRecordStatus.getSpinner().getSelectedValue();
        // "all" is sent as an empty status, which handleFilterData turns back into "all" when the
        // filter is reopened.
        if (type.equalsIgnoreCase("all")) {
            type = "";
        }

        String selected_employeeid = HashMapHandler.getUserIds(employeeHashMap);
        String selected_employeename = HashMapHandler.getUserNames(employeeHashMap);
        String selected_billing_status = HashMapHandler.getTypeIds(billingStatusHashMap);
        String selected_billing_status_name = HashMapHandler.getTypeNames(billingStatusHashMap);

        billing_status_filter = selected_billing_status;
        billing_status_filter_names = selected_billing_status_name;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("project", selected_projectid);
            jsonObject.put("customer", selected_employeeid);
            jsonObject.put("status", type);
            jsonObject.put("billing_status", selected_billing_status);
            // Dates are read from the tags (app format) and converted to MM/dd/yyyy, the form
            // handleFilterData expects when it parses them again.
            jsonObject.put("start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly()));
            jsonObject.put("end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly()));
            jsonObject.put("project_names", selected_projectname);
            jsonObject.put("customer_names", selected_employeename);
            jsonObject.put("billing_status_names", selected_billing_status_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is not returned through setResult. The Intent is only a carrier for the
        // filter JSON and billing-status strings inside the "invoice_mergefilter_apply" event.
        Intent intent = new Intent();
        intent.putExtra("filter", jsonObject.toString());
        intent.putExtra("billing_status_filter", billing_status_filter);
        intent.putExtra("billing_status_filter_names", billing_status_filter_names);
        EventBus.getDefault().post(new DefaultEvent("invoice_mergefilter_apply", intent));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 50) {
            // In all three branches, only result code 10 is treated as a confirmed selection. Any
            // other result leaves the current map unchanged.
            if (resultCode == 10) {
                // Takes over the map object the picker filled, then points the static field at a
                // new map so the next launch does not share this one.
                projectHashMap = ConstantData.seletedProjectMap;
                ConstantData.seletedProjectMap = new LinkedHashMap<>();
                projectSelected();
            }
        } else if (requestCode == 51) {
            if (resultCode == 10 && application.getIntentMap().containsKey("invoice_approval_type")) {
                // Unchecked cast of whatever the picker stored under the key. It only runs when
                // that key is still present, otherwise the old selection stays.
                billingStatusHashMap = (LinkedHashMap<String, Types>) application.getIntentMap().get("invoice_approval_type");
                selectInvoiceBillingStatus();
            }
        } else if (requestCode == 200 && resultCode == 10 && intent != null && intent.hasExtra("data")) {
            // The customer map is rebuilt from the returned list, keyed by
            // SelectDirectory.getUserId. An empty or null list leaves the map empty and the label
            // back at "Customer".
            employeeHashMap = new LinkedHashMap<>();
            ArrayList<Employee> list = (ArrayList<Employee>) intent.getSerializableExtra("data");
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    employeeHashMap.put(SelectDirectory.getUserId(list.get(i)), list.get(i));
                }
            }
            // Clears the static selection shared with the directory screen once its result has
            // been copied.
            ConstantData.seletedHashMap = new LinkedHashMap<>();
            employeeSelected();
        }
    }

    public void projectSelected() {
        // No selection shows the translated placeholder. One or two projects are listed by name.
        // Three or more show only the count followed by getSelectedText, for example "Projects: 3"
        // plus that suffix.
        if (projectHashMap.size() == 0) {
            bindingFilter.tfProject.setText(getTranslated("Projects"));
        } else {
            if (projectHashMap.size() <= 2) {
                StringBuilder selectedvalue = new StringBuilder();
                for (String key : projectHashMap.keySet()) {
                    ProjectData projectData = projectHashMap.get(key);
                    if (projectData != null) {
                        if (selectedvalue.toString().equalsIgnoreCase("")) {
                            // The first non-null entry seeds the string even if its name is empty,
                            // in which case the next entry becomes the start. Later blank names
                            // are skipped so no dangling ", " appears.
                            selectedvalue = new StringBuilder(projectData.getProject_name());
                        } else {
                            if (!BaseActivity.checkIsEmpty(projectData.getProject_name())) {
                                selectedvalue.append(", ").append(projectData.getProject_name());
                            }
                        }
                    }
                }
                bindingFilter.tfProject.setText(Html.fromHtml(getBoldTranslated("Projects") + ":" + " " + selectedvalue.toString()));
            } else {
                bindingFilter.tfProject.setText(Html.fromHtml(getBoldTranslated("Projects") + ":" + " " + projectHashMap.size() + getSelectedText()));
            }
        }
    }

    public void employeeSelected() {
        try {
            if (employeeHashMap.size() == 0) {
                bindingFilter.tfDirectory.setText(getTranslated("Customer"));
            } else {
                // Uses the same 0 / 1–2 / 3+ rule as projectSelected, but blank display names are
                // not filtered here.
                if (employeeHashMap.size() <= 2) {
                    StringBuilder selectedvalue = new StringBuilder();
                    for (String key : employeeHashMap.keySet()) {
                        Employee employee = employeeHashMap.get(key);
                        if (employee != null) {
                            if (selectedvalue.toString().equalsIgnoreCase("")) {
                                selectedvalue = new StringBuilder(employee.getDisplay_name());
                            } else {
                                selectedvalue.append(", ").append(employee.getDisplay_name());
                            }
                        }
                    }
                    bindingFilter.tfDirectory.setText(Html.fromHtml(getBoldTranslated("Customer") + ":" + " " + selectedvalue.toString()));

                } else {
                    bindingFilter.tfDirectory.setText(Html.fromHtml(getBoldTranslated("Customer") + ":" + " " + employeeHashMap.size() + getSelectedText()));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void selectInvoiceBillingStatus() {
        if (billingStatusHashMap.size() == 0) {
            bindingFilter.tfStatus.setText(getTranslated("Status"));
        } else {
            // The joined name string is built for every selection size, though only selections of
            // one or two use it. Larger ones show the count instead.
            StringBuilder selectedvalue = new StringBuilder();
            for (String key : billingStatusHashMap.keySet()) {
                Types types = billingStatusHashMap.get(key);
                if (types != null) {
                    if (selectedvalue.toString().equalsIgnoreCase("")) {
                        selectedvalue = new StringBuilder(types.getName());
                    } else {
                        selectedvalue.append(", ").append(types.getName());
                    }
                }
            }

            if (billingStatusHashMap.size() <= 2) {
                bindingFilter.tfStatus.setText(Html.fromHtml(getBoldTranslated("Status") + ":" + " " + selectedvalue.toString()));
            } else {
                bindingFilter.tfStatus.setText(Html.fromHtml(getBoldTranslated("Status") + ":" + " " + billingStatusHashMap.size() + getSelectedText()));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the dialog loses the foreground, such as when a picker
        // activity opens.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
