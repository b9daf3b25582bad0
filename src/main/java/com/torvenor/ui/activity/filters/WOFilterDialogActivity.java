/*
 * A bottom-anchored dialog lets the user narrow a work-order list by project, work-order status,
 * record status and a start/end date range. On creation it parses the "filter" JSON extra into two
 * selection maps and the date and spinner fields. Project and status picks happen in child
 * activities: the current map is handed over through the static ConstantData.seletedProjectMap or
 * the application's intent map, and the edited map is read back in onActivityResult. Apply turns
 * the selection back into JSON with the same keys and posts it on the default EventBus, while
 * reset posts an empty reset event; both then close the dialog.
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
import com.torvenor.databinding.ActivityWoFilterDialogBinding;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WOFilterDialogActivity extends BaseDialogActivity {

    ActivityWoFilterDialogBinding bindingFilter;

    /**
     * Selected projects keyed by project id; LinkedHashMap keeps insertion order, so
     * projectSelected lists names in the order they were added.
     */
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    /**
     * Selected work-order statuses keyed by type id, filled from the user's own type list rather
     * than from names in the filter JSON.
     */
    LinkedHashMap<String, Types> workOrderStatusTypeHashMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        bindingFilter = ActivityWoFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());

        // The title comes from the launching intent; setTitle hides the view when it is empty.
        setTitle(getIntent().getStringExtra("title"));
        // Runs before handleFilterData so the record-status spinner already holds its items when a
        // saved value is selected in it.
        setValues();
        try {
            // A missing or malformed "filter" extra throws here and is caught below, leaving the
            // dialog with its empty defaults.
            JSONObject filter = new JSONObject(getIntent().getStringExtra("filter"));
            handleFilterData(filter);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setValues() {
        try {
            bindingFilter.tfRecordStatus.getSpinner().setItems(ConstantData.getRecordStatus());
            bindingFilter.tfRecordStatus.getSpinner().setShowHeader(false);
            bindingFilter.tfRecordStatus.getSpinner().setUseKey(true);
            // Each pick from the spinner rewrites the field as a bold "Record Status:" label
            // followed by the item name.
            bindingFilter.tfRecordStatus.getSpinner().build(item -> {
                String text = "<b>Record Status:</b> " + item.getName();
                bindingFilter.tfRecordStatus.setText(Html.fromHtml(text));
            });

            bindingFilter.ivClose.setOnClickListener(view -> {
                finish();
            });

            bindingFilter.tfProject.setOnClickListener(view -> {
                // The picker gets this same map object, not a copy, through the static field;
                // onActivityResult reads its answer back from that field under request code 50.
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent = new Intent(this, ProjectMultiSelectDialog.class);
                intent.putExtra("whichScreen", "");
                startActivityForResult(intent, 50);
            });

            bindingFilter.tfStatus.setOnClickListener(view -> {
                // The same hand-off pattern goes through the application's intent map, keyed by
                // the same "work_order_status" string passed as the status_key extra.
                application.getIntentMap().put("work_order_status", workOrderStatusTypeHashMap);
                startActivityForResult(new Intent(this, FilterMultiSelectDialogFromLogin.class).putExtra("status_key", "work_order_status"), 51);
            });

            bindingFilter.tfRecordStatus.setOnClickListener(view -> {
                // Tapping the visible field opens the spinner's own selection list.
                bindingFilter.tfRecordStatus.getSpinner().performClick();
            });

            bindingFilter.inDate.tfStartDate.setOnClickListener(view -> {
                showDatePickerDialog(true);
            });

            bindingFilter.inDate.tfEndDate.setOnClickListener(view -> {
                showDatePickerDialog(false);
            });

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

    public void resetFilter() {
        // A fresh map is assigned instead of clearing the old one, which may still be shared
        // through ConstantData.seletedProjectMap or the intent map.
        projectHashMap = new LinkedHashMap<>();
        projectSelected();

        workOrderStatusTypeHashMap = new LinkedHashMap<>();
        selectedWorkOrderStaus();

        bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
        bindingFilter.inDate.tfStartDate.setText("Start Date");
        bindingFilter.inDate.tfStartDate.setTextTag("");
        bindingFilter.inDate.tfEndDate.setText("End Date");
        bindingFilter.inDate.tfEndDate.setTextTag("");

        // Listeners receive the reset event with an empty payload, and the dialog closes straight
        // away, so the field resets above matter only until finish takes effect.
        EventBus.getDefault().post(new DefaultEvent("work_ordersfilter_reset", ""));
        finish();
    }

    private void handleFilterData(JSONObject jsonObject) {
        try {
            projectHashMap = new LinkedHashMap<>();
            String[] projects;
            // A missing "project" key throws JSONException, and the outer catch skips the whole
            // project section.
            String project = jsonObject.getString("project");
            // A value such as "12, 15" splits into "12" and " 15", and each id is trimmed below.
            if (!project.contains(","))
                projects = new String[]{project};
            else
                projects = project.split(",");

            String[] projectNames = null;
            try {
                // Names are optional: this inner catch leaves projectNames null, and the ids still
                // load without names.
                String project_names = jsonObject.getString("project_names");
                if (!project_names.contains(","))
                    projectNames = new String[]{project_names};
                else
                    projectNames = project_names.split(",");

            } catch (Exception e) {
                e.printStackTrace();
            }

            ProjectData projectData;
            for (int i = 0; i < projects.length; i++) {
                projectData = new ProjectData();
                projectData.setId(projects[i].trim());
                if (projectNames != null) {
                    try {
                        // Names are paired with ids by position; with project "3,7" and
                        // project_names "Alpha", index 1 is out of range, the exception is caught,
                        // and project 7 stays unnamed.
                        projectData.setProject_name(projectNames[i].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Ids that checkIdIsEmpty rejects are not added, so an empty "project" value
                // selects nothing.
                if (!BaseActivity.checkIdIsEmpty(projectData.getId()))
                    projectHashMap.put(projectData.getId(), projectData);
            }
            projectSelected();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String start_date = jsonObject.getString("start_date");
            if (!start_date.isEmpty()) {
                // Stored filter dates use the "MM/dd/yyyy" pattern that applyFilter writes. The
                // converted text goes into both the visible text and the tag, and the tag is what
                // the date picker and applyFilter read.
                String date = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", start_date);
                bindingFilter.inDate.tfStartDate.setText(date);
                bindingFilter.inDate.tfStartDate.setTextTag(date);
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
                String date = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", end_date);
                bindingFilter.inDate.tfEndDate.setText(date);
                bindingFilter.inDate.tfEndDate.setTextTag(date);
            } else {
                bindingFilter.inDate.tfEndDate.setText("End Date");
                bindingFilter.inDate.tfEndDate.setTextTag("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String status = jsonObject.getString("status");
            if (!status.isEmpty()) {
                // Whitespace is stripped so "4, 9" matches type ids "4" and "9".
                status = status.replaceAll("\\s+", "");
                List<String> statusIds;
                if (status.contains(","))
                    statusIds = (Arrays.asList(status.split(",")));
                else
                    statusIds = Arrays.asList(status);

                ArrayList<Types> typesArrayList = application.getUserData().getTypes();

                // Only types whose type is "work_order_status" and whose non-empty id appears in
                // the saved list are selected, so ids the user no longer has are dropped.
                for (int i = 0; i < typesArrayList.size(); i++) {
                    if (typesArrayList.get(i).getType().equalsIgnoreCase("work_order_status")) {
                        if (statusIds.contains(typesArrayList.get(i).getType_id())) {
                            if (!typesArrayList.get(i).getType_id().isEmpty()) {
                                workOrderStatusTypeHashMap.put(typesArrayList.get(i).getType_id(), typesArrayList.get(i));
                            }
                        }
                    }
                }
            } else {
                workOrderStatusTypeHashMap = new LinkedHashMap<>();
            }
            selectedWorkOrderStaus();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String select_record_states = jsonObject.getString("module_status");
            // An empty saved value means every record status, so the spinner is set to "all". A
            // missing key falls to the catch and selects "0" instead.
            if (BaseActivity.checkIsEmpty(select_record_states)) {
                select_record_states = "all";
            }
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue(select_record_states);
        } catch (JSONException e) {
            e.printStackTrace();
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
        }
    }

    private void showDatePickerDialog(boolean isStart) {
        // The picker opens on the date stored in the field's tag, or on today when the tag is
        // empty or fails to parse.
        Calendar calendar = Calendar.getInstance();
        try {
            if (isStart) {
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                    calendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString()));
                }
            } else {
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                    calendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The picked day is formatted with the inherited DateFormatter into both the text and the
        // tag, so a later reopen starts from it.
        CustomDatePickerDialog dialog = new CustomDatePickerDialog(this, (datePicker, year, month, dayOfMonth) -> {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(year, month, dayOfMonth);
            if (isStart) {
                bindingFilter.inDate.tfStartDate.setText(DateFormatter().format(calendar1.getTime()));
                bindingFilter.inDate.tfStartDate.setTextTag(DateFormatter().format(calendar1.getTime()));
            } else {
                bindingFilter.inDate.tfEndDate.setText(DateFormatter().format(calendar1.getTime()));
                bindingFilter.inDate.tfEndDate.setTextTag(DateFormatter().format(calendar1.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The inherited isBaseOpen flag is cleared on both dismiss and cancel.
        dialog.setOnDismissListener(dialog1 -> isBaseOpen = false);
        dialog.setOnCancelListener(dialog1 -> isBaseOpen = false);

        // Keep the start date before the end date and vice versa
        if (isStart) {
            // A bound is set only when the other field holds a date. For example, with a start tag
            // of 03/10, the end picker cannot go before that day.
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                long endDate = ConstantData.getDateToMillis(application.getDateFormat(),
                        bindingFilter.inDate.tfEndDate.getTextTagOnly().toString());
                dialog.getDatePicker().setMaxDate(endDate);
            }
        } else {
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                long startDate = ConstantData.getDateToMillis(application.getDateFormat(),
                        bindingFilter.inDate.tfStartDate.getTextTagOnly().toString());
                dialog.getDatePicker().setMinDate(startDate);
            }
        }
        dialog.show();
    }

    /**
     * Builds JSON with the same keys handleFilterData reads, so reopening the dialog with this
     * output restores the same selection. The customer fields are always sent empty.
     */
    public void applyFilter() {
        String select_project = HashMapHandler.getProjectIds(projectHashMap);
        String select_project_name = HashMapHandler.getProjectNames(projectHashMap);
        String select_status = HashMapHandler.getTypeIds(workOrderStatusTypeHashMap);
        String select_status_name = HashMapHandler.getTypeNames(workOrderStatusTypeHashMap);

        String select_record_states = bindingFilter.tfRecordStatus.getSpinner().getSelectedValue();
        // "all" is sent as an empty string, which handleFilterData turns back into "all".
        if (select_record_states.equalsIgnoreCase("all")) {
            select_record_states = "";
        }

        new ArrayList<>();
        JSONObject object = new JSONObject();
        try {
            object.put("project", select_project);
            object.put("project_names", select_project_name);
            object.put("customer", "");
            object.put("customer_names", "");
            object.put("status", select_status);
            object.put("status_names", select_status_name);
            object.put("module_status", select_record_states);
            // Dates are read from the tags, so an unset date passes an empty tag to the converter.
            object.put("start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly()));
            object.put("end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If a put fails, the exception is caught and the partly filled object is still posted as
        // the apply payload.
        EventBus.getDefault().post(new DefaultEvent("work_ordersfilter_apply", object.toString()));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Codes 50 and 51 match the project and status pickers started in setValues. Only result
        // code 10 is acted on; any other result keeps the current selection.
        switch (requestCode) {
            case 50: {
                if (resultCode == 10) {
                    // The picked map is taken over and the static field gets a fresh map, so this
                    // dialog's map stops being shared through it.
                    projectHashMap = ConstantData.seletedProjectMap;
                    ConstantData.seletedProjectMap = new LinkedHashMap<>();
                    projectSelected();
                }
                break;
            }
            case 51: {
                if (resultCode == 10) {
                    if (application.getIntentMap().containsKey("work_order_status")) {
                        // The cast is unchecked; the entry stays in the intent map after it is
                        // read.
                        workOrderStatusTypeHashMap = (LinkedHashMap<String, Types>) application.getIntentMap().get("work_order_status");
                        selectedWorkOrderStaus();
                    }
                }
                break;
            }
        }
    }

    /**
     * Up to two statuses are shown by name, joined by HashMapHandler. Three or more show a count,
     * for example "Status: 3" followed by getSelectedText(). An empty map shows the plain
     * translated label.
     */
    public void selectedWorkOrderStaus() {
        if (workOrderStatusTypeHashMap.size() != 0) {
            if (workOrderStatusTypeHashMap.size() <= 2) {
                String tech_value_name = HashMapHandler.getTypeNames(workOrderStatusTypeHashMap);
                String text = getBoldTranslated("Status") + ": " + tech_value_name;
                bindingFilter.tfStatus.setText(Html.fromHtml(text));
            } else {
                String text = getBoldTranslated("Status") + ": " + workOrderStatusTypeHashMap.size() + getSelectedText();
                bindingFilter.tfStatus.setText(Html.fromHtml(text));
            }
        } else {
            bindingFilter.tfStatus.setText(getTranslated("Status"));
        }
    }


    /**
     * Same display rule as the status field, but names are joined by hand: the first non-null
     * entry seeds the text even with a null name, and later blank names are skipped.
     */
    public void projectSelected() {
        if (projectHashMap.size() != 0) {
            if (projectHashMap.size() <= 2) {
                StringBuilder phone_value_name = new StringBuilder();
                ProjectData value;
                for (String key : projectHashMap.keySet()) {
                    value = projectHashMap.get(key);
                    if (value != null) {
                        // Because the check is on the text so far, a blank first name lets the
                        // next name replace it. So names "" and "B" show "Projects: B", not
                        // "Projects: , B".
                        if (phone_value_name.toString().equalsIgnoreCase("")) {
                            phone_value_name = new StringBuilder(value.getProject_name() == null ? "" : value.getProject_name());
                        } else {
                            if (!BaseActivity.checkIsEmpty(value.getProject_name())) {
                                phone_value_name.append(", ").append(value.getProject_name());
                            }
                        }
                    }
                }
                String text = getBoldTranslated("Projects") + ": " + phone_value_name.toString();
                bindingFilter.tfProject.setText(Html.fromHtml(text));
            } else {
                String text = getBoldTranslated("Projects") + ": " + projectHashMap.size() + getSelectedText();
                bindingFilter.tfProject.setText(Html.fromHtml(text));
            }
        } else {
            bindingFilter.tfProject.setText(getTranslated("Projects"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The soft keyboard is hidden whenever the dialog pauses, including when a child picker or
        // date dialog takes over.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
