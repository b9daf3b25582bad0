/*
 * Collects the filters for a time card spreadsheet report in a dialog activity anchored to the
 * bottom of the screen: projects, optional columns, tags, cost codes, hours format, group-by and a
 * required date range. Projects, optional columns, tags and cost codes are each picked in a child
 * activity started for a result. The selection is handed over through static fields on
 * ConstantData or through the application's intent map, and onActivityResult reads it back into
 * this activity's maps and refreshes the field labels. Apply checks that both dates are set, then
 * applyFilter flattens the maps into comma-separated id strings and sends the request. On success
 * it returns a download URL to the caller and finishes.
 */
package com.torvenor.ui.activity.filters;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.torvenor.ContractorApplication;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.activity.FilterMultiSelectDialogFromLogin;
import com.torvenor.utility.common.HashMapHandler;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.databinding.ActivityTimeActivityFilterDialogBinding;
import com.torvenor.ui.popups.dialog_activity.CostCodeDialogMulti;
import com.torvenor.ui.popups.dialog_activity.TagCategorySelectDialog;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectsModules;
import com.torvenor.model.TagCategoryData;
import com.torvenor.model.Types;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.MyBuildConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimeCardReportDialogActivity extends BaseDialogActivity {

    /**
     * Inflated in onCreate before any other method runs; setTitle and every listener read it, so
     * nothing may touch the views before that point.
     */
    ActivityTimeActivityFilterDialogBinding bindingFilter;
    /**
     * Read from the user data in onCreate; stays null if that lookup throws.
     */
    public ProjectsModules projectsModules;

    /**
     * Current project selection, keyed as the picker returns it. resetFilter and onActivityResult
     * replace this map as a whole; they never edit it in place.
     */
    LinkedHashMap<String, ProjectData> projectHashMap = new LinkedHashMap<>();
    /**
     * Selected optional report columns; getTypeKeys on it gives the id string sent as both
     * activity_report_columns and optional_columns.
     */
    LinkedHashMap<String, Types> optionColumn = new LinkedHashMap<>();

    /**
     * Selected tags; applyFilter joins their tag ids into the "tags" value.
     */
    public LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = new LinkedHashMap<>();
    /**
     * Selected cost codes; applyFilter joins their code ids into the "cost_code" value.
     */
    public LinkedHashMap<String, CodeCostData> codeCostHashMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window gravity is set before the content view, so the dialog opens pinned to the
        // bottom edge.
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);

        bindingFilter = ActivityTimeActivityFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());
        // Resolves to the String overload below, not Activity.setTitle(CharSequence), so it writes
        // tvTitle. It must come after setContentView because it reads bindingFilter.
        setTitle("Time Card Report");

        setValues();
        try {
            // An exception here is only logged, and projectsModules keeps its null value.
            projectsModules = application.getUserData().getProject_modules();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the two spinners, every click listener and the default spinner values. Everything sits
     * in one try, so an exception stops the remaining wiring, but the Apply button label below is
     * still set.
     */
    private void setValues() {
        try {

            bindingFilter.tfHourFormat.getSpinner().setItems(ConstantData.getHourFormat());
            bindingFilter.tfHourFormat.getSpinner().setShowHeader(false);
            bindingFilter.tfHourFormat.getSpinner().setUseKey(true);
            // The build callback runs when an item is chosen and writes a bold "Hours Format:"
            // label with the item's name into the field.
            bindingFilter.tfHourFormat.getSpinner().build(types -> {
                String txt = "<b>Hours Format:</b> " + types.getName();
                bindingFilter.tfHourFormat.setText(Html.fromHtml(txt));
            });

            bindingFilter.tfGroupBy.getSpinner().setItems(ConstantData.getGroupBy());
            bindingFilter.tfGroupBy.getSpinner().setShowHeader(false);
            bindingFilter.tfGroupBy.getSpinner().setUseKey(true);
            bindingFilter.tfGroupBy.getSpinner().build(types -> {
                String txt = "<b>Group By:</b> " + types.getName();
                bindingFilter.tfGroupBy.setText(Html.fromHtml(txt));
            });

            // Closes without calling setResult, so the caller gets the default cancelled result
            // and no URL.
            bindingFilter.ivClose.setOnClickListener(view -> {
                finish();
            });


            bindingFilter.tfProject.setOnClickListener(view -> {
                // Gives the picker this activity's map by reference through the shared static
                // field. The picker's answer comes back through the same field under request code
                // 50.
                ConstantData.seletedProjectMap = projectHashMap;
                Intent projectIntent = new Intent(TimeCardReportDialogActivity.this, ProjectMultiSelectDialog.class);
                projectIntent.putExtra("whichScreen", "filter_timecard_Custom_Generic");
                startActivityForResult(projectIntent, 50);
            });
            bindingFilter.tfStatus.setOnClickListener(view -> {
                // The map goes into the intent map under the same key passed as "status_key", so
                // the picker knows which entry to read and overwrite. The result arrives as
                // request 51.
                application.getIntentMap().put("time_card_optional_column", optionColumn);
                Intent superAdminIntent = new Intent(TimeCardReportDialogActivity.this, FilterMultiSelectDialogFromLogin.class);
                superAdminIntent.putExtra("status_key", "time_card_optional_column");
                startActivityForResult(superAdminIntent, 51);
            });

            bindingFilter.tfTag.setOnClickListener(view -> {
                // The tags are copied into a fresh static map, so edits in the picker do not touch
                // tagCategoryHashMap. That map changes only when request 900 returns result code
                // 11.
                ConstantData.tagCategoryHashMap = new LinkedHashMap<>();
                ConstantData.tagCategoryHashMap.putAll(tagCategoryHashMap);
                Intent tagcostcode = new Intent(TimeCardReportDialogActivity.this, TagCategorySelectDialog.class);
                tagcostcode.putExtra("screen", "timecard");
                startActivityForResult(tagcostcode, 900);
            });

            bindingFilter.tfCostCode.setOnClickListener(view -> {
                // Cost codes are shared by reference through the intent map under
                // "cost_code_multi", which is also the "status_key" extra. The result arrives as
                // request 901.
                application.getIntentMap().put("cost_code_multi", codeCostHashMap);
                Intent tagcostcode = new Intent(TimeCardReportDialogActivity.this, CostCodeDialogMulti.class);
                tagcostcode.putExtra("status_key", "cost_code_multi").putExtra("whichScreen", "timeCard");
                startActivityForResult(tagcostcode, 901);
            });

            // Tapping either text field forwards the tap to its spinner, so the spinner's list
            // opens from the visible field.
            bindingFilter.tfHourFormat.setOnClickListener(view -> bindingFilter.tfHourFormat.getSpinner().performClick());
            bindingFilter.tfGroupBy.setOnClickListener(view -> bindingFilter.tfGroupBy.getSpinner().performClick());

            bindingFilter.inDate.tfStartDate.setOnClickListener(view -> showDatePickerDialog(true));
            bindingFilter.inDate.tfEndDate.setOnClickListener(view -> showDatePickerDialog(false));

            bindingFilter.inBtn.btnApply.setOnClickListener(view -> {
                // Validation uses the text tag, not the shown text, because after a reset the text
                // holds the placeholders "Start Date" and "End Date" while the tag is empty. An
                // empty start or end tag blocks the request.
                if (bindingFilter.inDate.tfStartDate.getTextTagOnly().isEmpty()) {
                    ContractorApplication.showToast(TimeCardReportDialogActivity.this, "Please select date range.", false);
                } else if (bindingFilter.inDate.tfEndDate.getTextTagOnly().isEmpty()) {
                    ContractorApplication.showToast(TimeCardReportDialogActivity.this, "Please select date range.", false);
                } else {
                    applyFilter();
                }

            });
            bindingFilter.inBtn.btnReset.setOnClickListener(view -> resetFilter());


            // Default selections; resetFilter restores the same two values.
            bindingFilter.tfHourFormat.getSpinner().setSelectedValue("hours");
            bindingFilter.tfGroupBy.getSpinner().setSelectedValue("clock_in_date");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // This is outside the try, so the button reads "GENERATE" in the current language even if
        // the wiring above failed.
        bindingFilter.inBtn.btnApply.setText(languageHelper.getStringFromString("GENERATE"));
    }


    /**
     * Assigns new maps instead of clearing the old ones. The old instances may still be shared
     * through ConstantData or the intent map, and clearing them in place would also empty those
     * references.
     */
    private void resetFilter() {
        optionColumn = new LinkedHashMap<>();
        tagCategoryHashMap = new LinkedHashMap<>();
        projectHashMap = new LinkedHashMap<>();
        codeCostHashMap = new LinkedHashMap<>();

        // Each label method sees an empty map and shows its plain translated placeholder.
        codeCodeSelected();
        tagCategorySelected();
        projectSelected();
        selectedOptionalCol();

        bindingFilter.tfHourFormat.getSpinner().setSelectedValue("hours");
        bindingFilter.tfGroupBy.getSpinner().setSelectedValue("clock_in_date");


        // The date texts go back to placeholders and the tags are emptied, so Apply refuses to run
        // until both dates are picked again.
        bindingFilter.inDate.tfStartDate.setText("Start Date");
        bindingFilter.inDate.tfStartDate.setTextTag("");

        bindingFilter.inDate.tfEndDate.setText("End Date");
        bindingFilter.inDate.tfEndDate.setTextTag("");
    }

    public void setTitle(String titleStr) {
        // An empty title hides the title view instead of showing a blank line.
        if (BaseActivity.checkIsEmpty(titleStr)) {
            bindingFilter.tvTitle.setVisibility(View.GONE);
        } else {
            bindingFilter.tvTitle.setText(titleStr);
            bindingFilter.tvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a date picker for the start or end field, starting on that field's current date or on
     * today. The picker is bounded by the other date so that start never falls after end.
     */
    private void showDatePickerDialog(boolean isStart) {
        Calendar mcurrentDate = Calendar.getInstance();

        // The stored tag is parsed with the app's date format. If parsing fails, the error is only
        // logged and the picker starts on today.
        try {
            if (isStart) {
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                    long ret = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString());
                    mcurrentDate.setTimeInMillis(ret);
                }
            } else {
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                    long ret = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString());
                    mcurrentDate.setTimeInMillis(ret);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        CustomDatePickerDialog mDatePicker = new CustomDatePickerDialog(TimeCardReportDialogActivity.this, (datePicker, selectedyear, selectedmonth, selectedday) -> {
            // Calendar.set(year, month, day) keeps the current time of day, but only the formatted
            // date is stored. The month is zero-based, the same way DatePicker reports it.
            Calendar insertSelectedDate = Calendar.getInstance();

            insertSelectedDate.set(selectedyear, selectedmonth, selectedday);

            if (isStart) {
                // The same formatted date goes into the text and the tag. Because the tag is
                // parsed again later with application.getDateFormat(), DateFormatter's pattern has
                // to match that format.
                bindingFilter.inDate.tfStartDate.setText(DateFormatter().format(insertSelectedDate.getTime()));
                bindingFilter.inDate.tfStartDate.setTextTag(DateFormatter().format(insertSelectedDate.getTime()));
            } else {
                bindingFilter.inDate.tfEndDate.setText(DateFormatter().format(insertSelectedDate.getTime()));
                bindingFilter.inDate.tfEndDate.setTextTag(DateFormatter().format(insertSelectedDate.getTime()));
            }
        }, mcurrentDate.get(Calendar.YEAR), mcurrentDate.get(Calendar.MONTH), mcurrentDate.get(Calendar.DAY_OF_MONTH));
        // The base class flag isBaseOpen is cleared however the dialog closes.
        mDatePicker.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        mDatePicker.setOnCancelListener(dialogInterface -> isBaseOpen = false);

        // When start is being picked and an end date exists, the end date becomes the maximum;
        // when end is being picked, the start date becomes the minimum. For example, with a start
        // on the 10th, the end picker cannot go earlier than the 10th.
        if (isStart) {
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                long ret = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly().toString());
                mDatePicker.getDatePicker().setMaxDate(ret);
            }
        } else {
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                long ret = ConstantData.getDateToMillis(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly().toString());
                mDatePicker.getDatePicker().setMinDate(ret);
            }
        }
        mDatePicker.show();
    }


    /**
     * Builds the report request from the current selections and sends it. The same filters are
     * sent twice: as a form map and as a JSON object inside a one-element list.
     */
    public void applyFilter() {
        String selectedProjectId = HashMapHandler.getProjectIds(projectHashMap);
        String optionalColumnId = HashMapHandler.getTypeKeys(optionColumn);
        String selectedHourFormat = bindingFilter.tfHourFormat.getSpinner().getSelectedValue();
        String selectedGroupBy = bindingFilter.tfGroupBy.getSpinner().getSelectedValue();

        // Joins the non-null entries' tag ids with commas in map order; tags with ids 4 and 9 give
        // "4,9". An empty map sends an empty string. The first id is taken whenever the builder is
        // still empty.
        StringBuilder tagIds = new StringBuilder();
        if (tagCategoryHashMap.size() != 0) {
            for (String key : tagCategoryHashMap.keySet()) {
                TagCategoryData tagCategoryData = tagCategoryHashMap.get(key);
                if (tagCategoryData != null) {
                    if (tagIds.toString().equalsIgnoreCase("")) {
                        tagIds = new StringBuilder(tagCategoryData.getTag_id());
                    } else {
                        tagIds.append(",").append(tagCategoryData.getTag_id());
                    }
                }
            }
        }

        // Same joining rule for cost code ids; an empty selection sends "".
        StringBuilder costCodeids = new StringBuilder();
        if (codeCostHashMap.size() != 0) {
            for (String key : codeCostHashMap.keySet()) {
                CodeCostData codeCostData = codeCostHashMap.get(key);
                if (codeCostData != null) {
                    if (costCodeids.toString().equalsIgnoreCase("")) {
                        costCodeids = new StringBuilder(codeCostData.getCode_id());
                    } else {
                        costCodeids.append(",").append(codeCostData.getCode_id());
                    }
                }
            }
        }

        // Form fields for the request. The user id is sent as both "directory" and "user_id", and
        // the dates are converted from the app's date format by convvertDateTommddyyyy.
        HashMap<String, String> obj = new HashMap<>();
        obj.put("op", "report_timecard_spreadsheet");
        obj.put("filter_by", "user_id");
        obj.put("factor_by", "wage");
        obj.put("directory", application.getUser_id());
        obj.put("user_id", application.getUser_id());
        obj.put("company_id", application.getCompany_id());
        obj.put("project", selectedProjectId);
        obj.put("cost_code", costCodeids.toString());
        obj.put("tags", tagIds.toString());
        obj.put("start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly()));
        obj.put("end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly()));
        obj.put("hours_format", selectedHourFormat);
        obj.put("activity_report_columns", optionalColumnId);
        obj.put("group_by", selectedGroupBy);
        ArrayList<JSONObject> arrayOfFormList = new ArrayList<>();
        // The JSON copy uses different key names for the same values: project_ids, employee_ids
        // and optional_columns. It also adds report_format "excel" and a fixed project_status.
        JSONObject obl = new JSONObject();
        try {
            obl.put("project_ids", selectedProjectId);
            obl.put("cost_code", costCodeids.toString());
            obl.put("tags", tagIds.toString());
            obl.put("employee_ids", application.getUser_id());
            obl.put("hours_format", selectedHourFormat);
            obl.put("optional_columns", optionalColumnId);
            obl.put("group_by", selectedGroupBy);
            obl.put("filter_by", "user_id");
            obl.put("factor_by", "wage");
            obl.put("report_format", "excel");
            obl.put("project_status", "undefined");
            obl.put("start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly()));
            obl.put("end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        arrayOfFormList.add(obl);
        // The progress dialog is stopped first in both onResponse and onFailure, so it never stays
        // open after the call completes.
        startprogressdialog();
        mAPIService.generateRepost("get_timecards", application.getCompany_id(), application.getUser_id(), obj, arrayOfFormList).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopprogressdialog();
                // The server's message is shown as a toast whatever the outcome. Only success "1"
                // builds the URL by appending base64_encode_excel_file_url directly to BASE_URL.
                // The URL is returned in the "downloadURL" extra with RESULT_OK, and the activity
                // closes.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        ContractorApplication.showToast(TimeCardReportDialogActivity.this, object.getString("message"), true);
                        // On any other success value the dialog stays open and the user sees only
                        // the server message.
                        if (object.getString("success").equalsIgnoreCase("1")) {
                            String basepath = MyBuildConfig.BASE_URL;
                            String downloadURL = basepath + object.getString("base64_encode_excel_file_url");
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("downloadURL", downloadURL);
                            setResult(RESULT_OK, returnIntent);
                            finish();
                        }
                    } catch (Exception error) {
                        // A non-JSON body or a missing key ends here with the generic failure
                        // toast.
                        error.printStackTrace();
                        ContractorApplication.showToast(TimeCardReportDialogActivity.this, "Unable to generate the report. Please try again.", false);
                    }
                } else {
                    ContractorApplication.showToast(TimeCardReportDialogActivity.this, "Unable to generate the report. Please try again.", false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(TimeCardReportDialogActivity.this, t);
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes 10, and 11 for tags, mean a confirmed selection. Any other code, such as a
        // cancel, leaves the current selection and label untouched.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 50: {
                if (resultCode == 10) {
                    // Takes the picker's map from the shared static field, then points that field
                    // at a new map so the next picker launch does not share this instance.
                    projectHashMap = ConstantData.seletedProjectMap;
                    ConstantData.seletedProjectMap = new LinkedHashMap<>();
                    projectSelected();
                }
                break;
            }
            case 51: {
                // Reading the intent map also requires the key to be present. The cast is
                // unchecked and assumes the picker stored a LinkedHashMap of Types.
                if (resultCode == 10 && application.getIntentMap().containsKey("time_card_optional_column")) {
                    optionColumn = (LinkedHashMap<String, Types>) application.getIntentMap().get("time_card_optional_column");
                    selectedOptionalCol();
                }
                break;
            }
            case 900: {
                if (resultCode == 11) {
                    // Takes the static map by reference; the next tag click replaces the static
                    // field with a new copy before the picker opens again.
                    tagCategoryHashMap = ConstantData.tagCategoryHashMap;
                    tagCategorySelected();
                }
                break;
            }
            case 901: {
                // As with optional columns, the key must be present and the stored value is cast
                // unchecked to cost code data.
                if (resultCode == 10 && application.getIntentMap().containsKey("cost_code_multi")) {
                    codeCostHashMap = (LinkedHashMap<String, CodeCostData>) application.getIntentMap().get("cost_code_multi");
                    codeCodeSelected();
                }
                break;
            }
        }

    }

    /**
     * With one or two columns the names are listed; with three or more, only the count followed by
     * getSelectedText is shown, for example "Optional Columns: 3" plus that suffix. An empty map
     * shows the plain translated placeholder, which is not bold.
     */
    public void selectedOptionalCol() {
        if (optionColumn.size() != 0) {
            if (optionColumn.size() <= 2) {
                String projects = HashMapHandler.getTypeNames(optionColumn);
                String txt = getBoldTranslated("Optional Columns") + ": " + projects;
                bindingFilter.tfStatus.setText(Html.fromHtml(txt));

            } else {
                String selected = getSelectedText();
                String txt = getBoldTranslated("Optional Columns") + ": " + optionColumn.size() + selected;
                bindingFilter.tfStatus.setText(Html.fromHtml(txt));
            }
        } else {
            bindingFilter.tfStatus.setText(getTranslated("Optional Columns"));
        }
    }

    /**
     * With one or two projects their names are joined with ", ", for example "Projects: A, B".
     * Larger selections show the count. A later empty name is skipped, but an empty first name
     * leaves the builder empty, so the next name starts the list.
     */
    public void projectSelected() {
        if (projectHashMap.size() != 0) {
            if (projectHashMap.size() <= 2) {
                StringBuilder theNames = new StringBuilder();
                for (String key : projectHashMap.keySet()) {
                    ProjectData projectData = projectHashMap.get(key);
                    if (projectData != null) {
                        if (theNames.toString().equalsIgnoreCase("")) {
                            theNames = new StringBuilder(projectData.getProject_name());
                        } else {
                            if (!BaseActivity.checkIsEmpty(projectData.getProject_name())) {
                                theNames.append(", ").append(projectData.getProject_name());
                            }
                        }
                    }
                }
                String txt = getBoldTranslated("Projects") + ": " + theNames.toString();
                bindingFilter.tfProject.setText(Html.fromHtml(txt));
            } else {
                String txt = getBoldTranslated("Projects") + ": " + projectHashMap.size() + getSelectedText();
                bindingFilter.tfProject.setText(Html.fromHtml(txt));
            }
        } else {
            bindingFilter.tfProject.setText(getTranslated("Projects"));
        }
    }

    /**
     * Same display rule as projectSelected, using the tag names.
     */
    public void tagCategorySelected() {
        if (tagCategoryHashMap.size() != 0) {
            if (tagCategoryHashMap.size() <= 2) {
                StringBuilder theNames = new StringBuilder();
                for (String key : tagCategoryHashMap.keySet()) {
                    TagCategoryData data = tagCategoryHashMap.get(key);
                    if (data != null) {
                        if (theNames.toString().equalsIgnoreCase("")) {
                            theNames = new StringBuilder(data.getName());
                        } else {
                            if (!BaseActivity.checkIsEmpty(data.getName())) {
                                theNames.append(", ").append(data.getName());
                            }
                        }
                    }
                }
                String txt = getBoldTranslated("Tags") + ": " + theNames.toString();
                bindingFilter.tfTag.setText(Html.fromHtml(txt));

            } else {
                String txt = getBoldTranslated("Tags") + ": " + tagCategoryHashMap.size() + getSelectedText();
                bindingFilter.tfTag.setText(Html.fromHtml(txt));
            }
        } else {
            bindingFilter.tfTag.setText(getTranslated("Tags"));
        }

    }

    /**
     * Each cost code shows its CSI name, followed by its code in parentheses when the code is not
     * empty; name Concrete with code 03 becomes "Concrete (03)". Unlike the project and tag
     * labels, empty names are not skipped here.
     */
    public void codeCodeSelected() {
        if (codeCostHashMap.size() != 0) {
            if (codeCostHashMap.size() <= 2) {
                StringBuilder theNames = new StringBuilder();
                for (String key : codeCostHashMap.keySet()) {
                    CodeCostData codeCostData = codeCostHashMap.get(key);
                    if (codeCostData != null) {
                        if (theNames.toString().equalsIgnoreCase("")) {
                            if (codeCostData.getCsi_code().isEmpty()) {
                                theNames = new StringBuilder(codeCostData.getCsi_name());
                            } else {
                                theNames = new StringBuilder(codeCostData.getCsi_name() + " (" + codeCostData.getCsi_code() + ")");
                            }
                        } else {
                            if (codeCostData.getCsi_code().isEmpty()) {
                                theNames.append(", ").append(codeCostData.getCsi_name());
                            } else {
                                theNames.append(", ").append(codeCostData.getCsi_name()).append(" (").append(codeCostData.getCsi_code()).append(")");
                            }
                        }
                    }
                }
                String txt = getBoldTranslated("Cost Code") + ": " + theNames.toString();
                bindingFilter.tfCostCode.setText(Html.fromHtml(txt));
            } else {
                String txt = getBoldTranslated("Cost Code") + ": " + codeCostHashMap.size() + getSelectedText();
                bindingFilter.tfCostCode.setText(Html.fromHtml(txt));
            }
        } else {
            bindingFilter.tfCostCode.setText(getTranslated("Cost Code"));
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The soft keyboard is hidden whenever the dialog leaves the foreground, including when a
        // picker activity opens over it.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }


}
