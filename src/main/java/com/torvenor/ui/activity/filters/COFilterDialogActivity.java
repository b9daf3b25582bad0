/*
 * Collects change-order filter choices in a bottom-anchored dialog and returns them to the caller
 * as a JSON string. onCreate builds the widgets in setValues, then seeds them from the incoming
 * "filter" JSON in handleFilterData. Project and status picks come back from two child pickers
 * through shared storage: the static ConstantData.seletedProjectMap and the application's intent
 * map. Those results go into projectHashMap and coStatusMap, which projectSelected and
 * selectCOStatus turn into field labels. applyFilter serialises the maps, spinner and date tags
 * back into the same JSON keys, and resetFilter clears everything and finishes without data.
 */
package com.torvenor.ui.activity.filters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.activity.FilterMultiSelectDialogFromLogin;
import com.torvenor.utility.common.HashMapHandler;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.databinding.ActivityCoFilterDialogBinding;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;

import java.util.Calendar;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class COFilterDialogActivity extends BaseDialogActivity {
    ActivityCoFilterDialogBinding bindingFilter;
    /**
     * Selected projects keyed by id; LinkedHashMap keeps the picking order, which is the order
     * names appear in the label built by projectSelected.
     */
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    /**
     * Selected change-order statuses keyed by type id, rebuilt from the incoming filter or
     * replaced wholesale by the status picker's result.
     */
    LinkedHashMap<String, Types> coStatusMap = new LinkedHashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        bindingFilter = ActivityCoFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());

        // An empty or missing title hides the title view instead of showing a blank line.
        setTitle(getIntent().getStringExtra("title"));
        // setValues runs first so the spinner already holds its items when handleFilterData
        // selects one; a missing or unparsable "filter" extra is caught, leaving the defaults from
        // setValues.
        setValues();
        try {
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
            // The build callback rewrites the field's own text with a bold label each time a
            // spinner item is chosen, so the field always shows the current record status.
            bindingFilter.tfRecordStatus.getSpinner().build(spinnerItem -> {
                String str = "<b>Record Status:</b> " + spinnerItem.getName();
                bindingFilter.tfRecordStatus.setText(Html.fromHtml(str));
            });


            bindingFilter.ivClose.setOnClickListener(view -> finish());

            bindingFilter.tfProject.setOnClickListener(view -> {
                // Hands the current map object itself to the picker through the static field; the
                // picker's result is read back from the same field in onActivityResult.
                ConstantData.seletedProjectMap = projectHashMap;
                Intent intent = new Intent(COFilterDialogActivity.this, ProjectMultiSelectDialog.class);
                intent.putExtra("whichScreen", "");
                startActivityForResult(intent, 50);
            });
            bindingFilter.tfStatus.setOnClickListener(view -> {
                // The status picker reads and writes the shared intent map under this key, which
                // is also the key onActivityResult checks.
                application.getIntentMap().put("change_order_status", coStatusMap);
                Intent intent = new Intent(COFilterDialogActivity.this, FilterMultiSelectDialogFromLogin.class).putExtra("status_key", "change_order_status").putExtra("from", "all");
                startActivityForResult(intent, 51);
            });
            // The text field only forwards taps to its spinner, so both open the same list.
            bindingFilter.tfRecordStatus.setOnClickListener(view -> bindingFilter.tfRecordStatus.getSpinner().performClick());

            bindingFilter.inDate.tfStartDate.setOnClickListener(view -> {
                showDatePickerDialog(true);
            });

            bindingFilter.inDate.tfEndDate.setOnClickListener(view -> showDatePickerDialog(false));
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
        try {
            // Fresh maps rather than clear(), so an object still referenced through the shared
            // picker storage is not emptied as well.
            projectHashMap = new LinkedHashMap<>();
            coStatusMap = new LinkedHashMap<>();

            projectSelected();
            selectCOStatus();
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
            bindingFilter.inDate.tfStartDate.setText("Start Date");
            bindingFilter.inDate.tfStartDate.setTextTag("");
            bindingFilter.inDate.tfEndDate.setText("End Date");
            bindingFilter.inDate.tfEndDate.setTextTag("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Result code 1 with no intent data, unlike RESULT_OK from applyFilter, lets the caller
        // tell a reset apart from an applied filter.
        setResult(1);
        finish();
    }
    /**
     * Each key is read in its own try block, so a missing or malformed key only leaves that one
     * field at its default. For example, a filter lacking "billing_status" still restores projects
     * and dates.
     */
    private void handleFilterData(JSONObject filterData) {


        try {
            String record_status = filterData.getString("status");
            if (BaseActivity.checkIsEmpty(record_status)) {
                // An empty stored status maps back to "all", the inverse of applyFilter, which
                // stores "all" as an empty string.
                record_status = "all";
            }
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue(record_status);
        } catch (JSONException e) {
            e.printStackTrace();
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
        }
        try {
            String[] split = null;

            projectHashMap = new LinkedHashMap<>();
            String projectIds = filterData.getString("project");
            // Ids and names are comma-separated lists paired by index, so "12,15" with names
            // "North,South" gives 12→North and 15→South.
            String[] projectIdArr = projectIds.contains(",") ? projectIds.split(",") : new String[]{projectIds};

            try {
                String projectNames = filterData.getString("project_names");
                split = projectNames.contains(",") ? projectNames.split(",") : new String[]{projectNames};
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int t = 0; t < projectIdArr.length; t++) {
                ProjectData projectData = new ProjectData();
                projectData.setId(projectIdArr[t].trim());
                if (split != null) {
                    try {
                        // When there are fewer names than ids, the index overflows here and the
                        // exception is caught per item. That project keeps its id but has no name,
                        // so "12,15" with "North" leaves 15 unnamed.
                        projectData.setProject_name(split[t].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Ids that checkIdIsEmpty rejects are dropped, so an empty "project" string yields
                // an empty map and the plain "Projects" label.
                if (!BaseActivity.checkIdIsEmpty(projectData.getId())) {
                    projectHashMap.put(projectData.getId(), projectData);
                }

            }

            projectSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String[] split = null;
            coStatusMap = new LinkedHashMap<>();
            String billingStatusIds = filterData.getString("billing_status");
            String[] COStatusIdArr = billingStatusIds.contains(",") ? billingStatusIds.split(",") : new String[]{billingStatusIds};
            try {

                String projectNames = filterData.getString("billing_status_names");
                split = projectNames.contains(",") ? projectNames.split(",") : new String[]{projectNames};

            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int t = 0; t < COStatusIdArr.length; t++) {
                Types types = new Types();
                types.setType_id(COStatusIdArr[t].trim());
                if (split != null) {
                    try {
                        types.setName(split[t].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Statuses are dropped only when the trimmed id is an empty string, so an empty
                // "billing_status" leaves coStatusMap empty.
                if (!types.getType_id().isEmpty()) {
                    coStatusMap.put(types.getType_id(), types);
                }

            }
            selectCOStatus();

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            String sdate = filterData.getString("start_date");
            if (!sdate.isEmpty()) {
                // The date is passed through getFormattedDate with the app's date format and the
                // MM/dd/yyyy pattern. The same string becomes both the visible text and the tag,
                // and showDatePickerDialog later parses that tag with the app's date format.
                String start_date = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", sdate);

                bindingFilter.inDate.tfStartDate.setText(start_date);
                bindingFilter.inDate.tfStartDate.setTextTag(start_date);
            } else {
                bindingFilter.inDate.tfStartDate.setText("Start Date");
                // An empty tag marks the start date as unset; the picker then opens on today and
                // the end-date picker gets no lower bound.
                bindingFilter.inDate.tfStartDate.setTextTag("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String eDate = filterData.getString("end_date");
            if (!eDate.isEmpty()) {
                String end_date = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", eDate);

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
    /**
     * isDueDateClicked true targets the start-date field, false the end-date field.
     */
    private void showDatePickerDialog(boolean isDueDateClicked) {
        final Calendar c = Calendar.getInstance();
        try {
            if (isDueDateClicked) {
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {

                    // Opens the picker on the date already chosen; a parse failure is caught and
                    // the calendar stays at today.
                    c.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString()));

                }
            } else {
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {

                    c.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString()));

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(this, (view, year1, monthOfYear, dayOfMonth) -> {
            final Calendar calendar = Calendar.getInstance();
            // Only year, month and day are set, so the current time of day carries over, but the
            // formatted result keeps only the date.
            calendar.set(year1, monthOfYear, dayOfMonth);

            if (isDueDateClicked) {
                bindingFilter.inDate.tfStartDate.setText(DateFormatter().format(calendar.getTime()));
                bindingFilter.inDate.tfStartDate.setTextTag(DateFormatter().format(calendar.getTime()));
            } else {
                bindingFilter.inDate.tfEndDate.setText(DateFormatter().format(calendar.getTime()));
                bindingFilter.inDate.tfEndDate.setTextTag(DateFormatter().format(calendar.getTime()));
            }


        }, year, month, day);
        // Both dismiss and cancel clear isBaseOpen, so the inherited flag is reset however the
        // picker closes.
        datePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        datePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        // The start date cannot pass the end date, and the end date cannot precede the start date
        if (isDueDateClicked) {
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
    public void applyFilter() {

        // The names are sent alongside the ids so handleFilterData can rebuild readable labels the
        // next time this dialog opens without a lookup.
        String projectIds = HashMapHandler.getProjectIds(projectHashMap);
        String projectName = HashMapHandler.getProjectNames(projectHashMap);
        String record_status = bindingFilter.tfRecordStatus.getSpinner().getSelectedValue();
        // "all" is sent as an empty status, which handleFilterData maps back to "all" when
        // reopening.
        if (record_status.equalsIgnoreCase("all")) {
            record_status = "";
        }
        String billingStatusIds = HashMapHandler.getTypeIds(coStatusMap);
        String billingStatusNames = HashMapHandler.getTypeNames(coStatusMap);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("project", projectIds);
            jsonObject.put("status", record_status);
            jsonObject.put("billing_status", billingStatusIds);

            // Dates come from the tags rather than the visible text, so an unset date sends the
            // empty tag instead of the "Start Date" placeholder.
            jsonObject.put("start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly()));
            jsonObject.put("end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly()));
            jsonObject.put("project_names", projectName);
            jsonObject.put("billing_status_names", billingStatusNames);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        // The result uses the same "filter" extra and keys that onCreate reads, so the caller can
        // pass it straight back on the next launch.
        intent.putExtra("filter", jsonObject.toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 50:
                // Only result code 10 counts as a confirmed pick; any other code, such as a back
                // press, keeps the previous selection.
                if (resultCode == 10) {
                    projectHashMap = ConstantData.seletedProjectMap;
                    // Resetting the static field stops a later picker launch from starting with
                    // this selection left over.
                    ConstantData.seletedProjectMap = new LinkedHashMap<>();
                    projectSelected();
                }
                break;
            case 51:
                if (resultCode == 10) {
                    // The key check guards against the picker having removed the entry; without it
                    // the map would become null and selectCOStatus would fail on size().
                    if (application.getIntentMap().containsKey("change_order_status")) {
                        coStatusMap = (LinkedHashMap<String, Types>) application.getIntentMap().get("change_order_status");
                        selectCOStatus();
                    }
                }
                break;
        }
    }
    /**
     * Zero statuses show the plain label, one or two show their names joined by ", ", and three or
     * more show only a count; with three entries the label reads "Status: 3" followed by
     * getSelectedText().
     */
    public void selectCOStatus() {
        if (coStatusMap.size() != 0) {
            if (coStatusMap.size() <= 2) {
                StringBuilder stringBuilder = new StringBuilder();
                for (String statusId : coStatusMap.keySet()) {
                    Types types = coStatusMap.get(statusId);
                    if (types != null) {
                        if (stringBuilder.toString().equalsIgnoreCase("")) {
                            // The first entry seeds the builder. A null name leaves it empty, so
                            // the next entry seeds it again instead of being appended after a
                            // leading comma.
                            stringBuilder = new StringBuilder(types.getName() == null ? "" : types.getName());
                        } else {
                            if (!BaseActivity.checkIsEmpty(types.getName())) {
                                stringBuilder.append(", ").append(types.getName());
                            }
                        }
                    }
                }

                String textToDisplay = getBoldTranslated("Status") + ": " + stringBuilder.toString();
                bindingFilter.tfStatus.setText(Html.fromHtml(textToDisplay));
            } else {
                String textToDisplay = getBoldTranslated("Status") + ": " + coStatusMap.size() + getSelectedText();
                bindingFilter.tfStatus.setText(Html.fromHtml(textToDisplay));
            }

        } else {
            bindingFilter.tfStatus.setText(getTranslated("Status"));

        }

    }
    /**
     * Mirrors selectCOStatus for projects: no label suffix when empty, names for one or two, a
     * count from three upward.
     */
    public void projectSelected() {
        if (projectHashMap.size() != 0) {
            if (projectHashMap.size() <= 2) {
                StringBuilder stringBuilder = new StringBuilder();
                for (String userId : projectHashMap.keySet()) {
                    ProjectData projectData = projectHashMap.get(userId);
                    if (projectData != null) {
                        if (stringBuilder.toString().equalsIgnoreCase("")) {
                            stringBuilder = new StringBuilder(projectData.getProject_name() == null ? "" : projectData.getProject_name());
                        } else {
                            if (!BaseActivity.checkIsEmpty(projectData.getProject_name())) {
                                stringBuilder.append(", ").append(projectData.getProject_name());
                            }
                        }
                    }
                }

                String textToDisplay = getBoldTranslated("Projects") + ": " + stringBuilder.toString();
                bindingFilter.tfProject.setText(Html.fromHtml(textToDisplay));
            } else {
                String textToDisplay = getBoldTranslated("Projects") + ": " + projectHashMap.size() + getSelectedText();
                bindingFilter.tfProject.setText(Html.fromHtml(textToDisplay));
            }

        } else {
            bindingFilter.tfProject.setText(getTranslated("Projects"));

        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the dialog loses focus, including when a picker or date
        // dialog opens over it.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
