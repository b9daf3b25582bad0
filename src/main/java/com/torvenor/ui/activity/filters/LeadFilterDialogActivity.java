/*
 * Shows a filter form for leads, anchored to the bottom of the screen, and turns the user's
 * choices into a JSON filter string for the activity that launched it. handleFilterData parses the
 * incoming "filter" extra into five LinkedHashMaps of selected ids and names, a record-status
 * spinner value, and start and end dates held in each date field's text tag. Each multi-select row
 * opens a child dialog for a result, passing the current map through the application's intent map
 * (or ConstantData.seletedHashMap for the sales rep picker). onActivityResult reads the edited map
 * back and calls the matching select method to redraw that row's label. Apply writes everything
 * into JSON and finishes with RESULT_OK; reset clears everything and finishes with result code 1.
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
import com.torvenor.databinding.ActivityLeadFilterDialogBinding;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.Types;
import com.torvenor.ui.activity.opportunity.ProjectTypeFilterMultiSelectDialog;
import com.torvenor.ui.activity.opportunity.ScoreMultiSelectDialog;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog-styled activity that owns the filter state in its map fields and the date tags, and
 * rebuilds its labels from them whenever they change.
 */
public class LeadFilterDialogActivity extends BaseDialogActivity {

    /**
     * View binding for the whole form; it is set in onCreate before any other method touches a
     * view.
     */
    ActivityLeadFilterDialogBinding bindingFilter;

    /**
     * Selected quality entries, keyed by type id, in insertion order; filled from the "quality"
     * and "quality_names" extras or replaced by the map the score dialog leaves in the intent map.
     */
    LinkedHashMap<String, Types> opportunitieScoreHashMap = new LinkedHashMap<>();
    /**
     * Selected stages keyed by type id; exchanged with the multi-select dialog under the
     * intent-map key "opportunity_lead_stage".
     */
    LinkedHashMap<String, Types> opportunitieStageHashMap = new LinkedHashMap<>();
    /**
     * Selected project types keyed by type id; exchanged under the intent-map key
     * "lead_oppo_type".
     */
    LinkedHashMap<String, Types> opportunitieprojectStatusHashMap = new LinkedHashMap<>();
    /**
     * Selected referral sources keyed by type id; exchanged under the intent-map key
     * "opportunity_referral_source".
     */
    LinkedHashMap<String, Types> opportunitieReferralSourceHashMap = new LinkedHashMap<>();
    /**
     * Selected sales reps keyed by user id; handed to SelectDirectory through
     * ConstantData.seletedHashMap rather than the intent map.
     */
    LinkedHashMap<String, Employee> customerHashMap = new LinkedHashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pins the dialog window to the bottom edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        bindingFilter = ActivityLeadFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());
        // The optional "title" extra sets the header; a missing or empty title hides the header
        // view.
        setTitle(getIntent().getStringExtra("title"));
        // setValues runs first, so the spinner items and all click listeners are in place before
        // the saved filter selects values and redraws labels.
        setValues();
        try {
            // A missing "filter" extra or malformed JSON throws here; the catch only logs it, so
            // the form keeps the defaults set up by setValues.
            handleFilterData(new JSONObject(getIntent().getStringExtra("filter")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void setValues() {

        try {
            // Loads the record status options, then builds the spinner with setUseKey(true).
            // handleFilterData and resetFilter later select values in it by "all", "0" or a saved
            // status.
            bindingFilter.tfRecordStatus.getSpinner().setItems(ConstantData.getRecordStatus());
            bindingFilter.tfRecordStatus.getSpinner().setShowHeader(false);
            bindingFilter.tfRecordStatus.getSpinner().setUseKey(true);

            // Each selection relabels the row as a bold "Record Status:" prefix followed by the
            // chosen item's name.
            bindingFilter.tfRecordStatus.getSpinner().build(types -> {
                String mString = "<b>Record Status:</b> " + types.getName();
                bindingFilter.tfRecordStatus.setText(Html.fromHtml(mString));
            });


            bindingFilter.ivClose.setOnClickListener(view -> finish());

            // The current map object itself, not a copy, is stored under "lead_oppo_type", and the
            // same string is passed as an extra. onActivityResult case 901 reads whatever map is
            // stored under that key afterwards.
            bindingFilter.tfProjectType.setOnClickListener(view -> {
                application.getIntentMap().put("lead_oppo_type", opportunitieprojectStatusHashMap);
                Intent intent = new Intent(this, ProjectTypeFilterMultiSelectDialog.class);
                intent.putExtra("lead_oppo_type", "lead_oppo_type");
                startActivityForResult(intent, 901);
            });
            // Same hand-off as project type, using the key "lead_oppo_quality" and request code
            // 902.
            bindingFilter.tfQuality.setOnClickListener(view -> {
                application.getIntentMap().put("lead_oppo_quality", opportunitieScoreHashMap);
                Intent intent = new Intent(this, ScoreMultiSelectDialog.class);
                intent.putExtra("lead_oppo_quality", "lead_oppo_quality");
                startActivityForResult(intent, 902);
            });
            // The generic multi-select dialog receives a "screen" extra naming the intent-map key
            // and a "status_key" extra; its result arrives as request code 903.
            bindingFilter.tfRefSource.setOnClickListener(view -> {
                application.getIntentMap().put("opportunity_referral_source", opportunitieReferralSourceHashMap);
                startActivityForResult(new Intent(this, FilterMultiSelectDialog.class).putExtra("screen", "opportunity_referral_source").putExtra("status_key", "lead_referral_source"), 903);
            });

            // isBaseOpen is set before launching, so further taps are ignored while it stays true.
            // In this class it is cleared only by the date picker's dismiss and cancel listeners.
            bindingFilter.tfSalesRep.setOnClickListener(view -> {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // SelectDirectory receives the current sales rep map through a static field,
                    // with "only_emp" and "isEdit" extras; its result arrives as request code 100.
                    ConstantData.seletedHashMap = customerHashMap;
                    Intent intent = new Intent(this, SelectDirectory.class);
                    intent.putExtra("selectedSpiner", "only_emp");
                    intent.putExtra("isEdit", true);
                    startActivityForResult(intent, 100);
                }
            });


            // Stage uses the generic multi-select dialog with key "opportunity_lead_stage" and
            // request code 904.
            bindingFilter.tfStage.setOnClickListener(view -> {
                application.getIntentMap().put("opportunity_lead_stage", opportunitieStageHashMap);
                startActivityForResult(new Intent(this, FilterMultiSelectDialog.class).putExtra("screen", "opportunity_lead_stage").putExtra("status_key", "lead_stage"), 904);
            });

            // Tapping the record status row forwards the click to its spinner.
            bindingFilter.tfRecordStatus.setOnClickListener(view -> bindingFilter.tfRecordStatus.getSpinner().performClick());

            // Both date rows share showDatePickerDialog; the flag chooses which field is read,
            // bounded and written.
            bindingFilter.inDate.tfStartDate.setOnClickListener(view -> showDatePickerDialog(true));
            bindingFilter.inDate.tfEndDate.setOnClickListener(view -> showDatePickerDialog(false));
            bindingFilter.inBtn.btnApply.setOnClickListener(view -> applyFilter());
            bindingFilter.inBtn.btnReset.setOnClickListener(view -> resetFilter());



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The header is hidden when BaseActivity.checkIsEmpty reports the title empty, and shown with
     * the text otherwise.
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
     * Assigns fresh maps instead of clearing the old ones, so map objects already placed in the
     * intent map or ConstantData.seletedHashMap are left as they were. Each select method then
     * redraws its row with the plain label.
     */
    public void resetFilter() {
        try {
            opportunitieprojectStatusHashMap = new LinkedHashMap<>();
            opportunitieScoreHashMap = new LinkedHashMap<>();
            opportunitieReferralSourceHashMap = new LinkedHashMap<>();
            opportunitieStageHashMap = new LinkedHashMap<>();
            customerHashMap = new LinkedHashMap<>();
            selectOpportunitieprojectStatusList();
            selectOpportunitieScop();
            selectOpportunitieReferralSource();
            selectOpportunitieStage();
            selectedCustomer();
            // Sets the record status spinner back to the value "0".
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");

            // The placeholder text plus an empty tag is the "no date" state that
            // showDatePickerDialog and applyFilter both check for.
            bindingFilter.inDate.tfStartDate.setText("Start Date");
            bindingFilter.inDate.tfStartDate.setTextTag("");
            bindingFilter.inDate.tfEndDate.setText("End Date");
            bindingFilter.inDate.tfEndDate.setTextTag("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No Intent is attached, so the caller receives result code 1 with no "filter" extra; this
        // is distinct from RESULT_OK, which applyFilter uses.
        setResult(1);
        finish();
    }

    /**
     * Each field is parsed in its own try block, so a missing key or bad value affects only that
     * field and the rest still load.
     */
    private void handleFilterData(JSONObject jsonObject) {
        try {
            // JSONObject.getString throws when "status" is absent; an empty value is treated as
            // "all".
            String status = jsonObject.getString("status");
            if (BaseActivity.checkIsEmpty(status)) {
                status = "all";
            }
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue(status);
        } catch (JSONException e) {
            e.printStackTrace();
            // With no "status" key at all, the spinner is set to "0", the same value resetFilter
            // uses.
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
        }
        try {
            // A non-empty date is passed to getFormattedDate with the app date format and
            // "MM/dd/yyyy". The result goes into both the visible text and the tag, which
            // showDatePickerDialog parses with the app format.
            String start_date = jsonObject.getString("created_start_date");
            if (!start_date.isEmpty()) {
                start_date = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", start_date);
                bindingFilter.inDate.tfStartDate.setText(start_date);
                bindingFilter.inDate.tfStartDate.setTextTag(start_date);
            } else {
                bindingFilter.inDate.tfStartDate.setText("Start Date");
                bindingFilter.inDate.tfStartDate.setTextTag("");
            }
        } catch (JSONException e) {
            // A missing "created_start_date" leaves the start field as it was laid out.
            e.printStackTrace();
        }
        try {
            String due_date = jsonObject.getString("created_end_date");
            if (!due_date.isEmpty()) {
                due_date = ConstantData.getFormattedDate(application.getDateFormat(), "MM/dd/yyyy", due_date);
                bindingFilter.inDate.tfEndDate.setText(due_date);
                bindingFilter.inDate.tfEndDate.setTextTag(due_date);
            } else {
                bindingFilter.inDate.tfEndDate.setText("End Date");
                bindingFilter.inDate.tfEndDate.setTextTag("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The map is reset before the key is read. If "project_type" is missing, the map stays
            // empty and the exception also skips selectOpportunitieprojectStatusList, so the row
            // label is not redrawn.
            opportunitieprojectStatusHashMap = new LinkedHashMap<>();
            String projectTypeId = jsonObject.getString("project_type");
            String[] projectTypeIdList;
            // For example, "3, 7" splits into "3" and " 7", which are trimmed below; a value with
            // no comma becomes a one-element array.
            if(!projectTypeId.contains(",")){
                projectTypeIdList = new String[]{projectTypeId};
            }else {
                projectTypeIdList = projectTypeId.split(",");
            }


            String projectTypeName;
            String[] projectTypeNameList=null;
            try {
                // Names are optional: if "project_type_names" is missing, the list stays null and
                // entries are built with ids only.
                projectTypeName = jsonObject.getString("project_type_names");
                if(!projectTypeName.contains(",")){
                    projectTypeNameList = new String[]{projectTypeName};
                }else {
                    projectTypeNameList = projectTypeName.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Ids and names are paired by position. With ids "3,7" and the single name "A", id 3
            // gets "A", and the lookup for id 7 throws an index exception that the inner catch
            // absorbs, leaving that entry without a name.
            for (int j = 0; j < projectTypeIdList.length; j++) {
                Types types = new Types();
                types.setType_id(projectTypeIdList[j].trim());
                if(projectTypeNameList!=null){
                    try {
                        types.setName(projectTypeNameList[j].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // An empty id is skipped, so an empty "project_type" yields an empty map. A
                // repeated id replaces the earlier entry's value but keeps its original position
                // in the LinkedHashMap.
                if (!types.getType_id().isEmpty())
                    opportunitieprojectStatusHashMap.put(types.getType_id(), types);
            }
            selectOpportunitieprojectStatusList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Quality follows the same steps as project type, using the "quality" and
            // "quality_names" keys.
            opportunitieScoreHashMap = new LinkedHashMap<>();
            String qualityId = jsonObject.getString("quality");
            String[] qualityIdList;
            if(!qualityId.contains(",")){
                qualityIdList = new String[]{qualityId};
            }else {
                qualityIdList = qualityId.split(",");
            }

            String qualityName;
            String[] qualityNameList=null;
            try {
                qualityName = jsonObject.getString("quality_names");
                if(!qualityName.contains(",")){
                    qualityNameList = new String[]{qualityName};
                }else {
                    qualityNameList = qualityName.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int j = 0; j < qualityIdList.length; j++) {
                Types types = new Types();
                types.setType_id(qualityIdList[j].trim());
                if(qualityNameList!=null){
                    try {
                        types.setName(qualityNameList[j].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!types.getType_id().isEmpty())
                    opportunitieScoreHashMap.put(types.getType_id(), types);
            }
            selectOpportunitieScop();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Referral source follows the same steps, using the "referral_source" and
            // "referral_source_names" keys.
            opportunitieReferralSourceHashMap = new LinkedHashMap<>();
            String referralSourceId = jsonObject.getString("referral_source");
            String[] referralSourceIdList;
            if(!referralSourceId.contains(",")){
                referralSourceIdList = new String[]{referralSourceId};
            }else {
                referralSourceIdList = referralSourceId.split(",");
            }

            String referralSourceName;
            String[] referralSourceNameList=null;
            try {
                referralSourceName = jsonObject.getString("referral_source_names");
                if(!referralSourceName.contains(",")){
                    referralSourceNameList = new String[]{referralSourceName};
                }else {
                    referralSourceNameList = referralSourceName.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int j = 0; j < referralSourceIdList.length; j++) {
                Types types = new Types();
                types.setType_id(referralSourceIdList[j].trim());
                if(referralSourceNameList!=null){
                    try {
                        types.setName(referralSourceNameList[j].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!types.getType_id().isEmpty())
                    opportunitieReferralSourceHashMap.put(types.getType_id(), types);
            }
            selectOpportunitieReferralSource();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Stage follows the same steps, using the "stage" and "stage_names" keys.
            opportunitieStageHashMap = new LinkedHashMap<>();
            String stageId = jsonObject.getString("stage");
            String[] stageIdList;
            if(!stageId.contains(",")){
                stageIdList = new String[]{stageId};
            }else {
                stageIdList = stageId.split(",");
            }

            String stageName;
            String[] stageNameList=null;
            try {
                stageName = jsonObject.getString("stage_names");
                if(!stageName.contains(",")){
                    stageNameList = new String[]{stageName};
                }else {
                    stageNameList = stageName.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int j = 0; j < stageIdList.length; j++) {
                Types types = new Types();
                types.setType_id(stageIdList[j].trim());
                if(stageNameList!=null){
                    try {
                        types.setName(stageNameList[j].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!types.getType_id().isEmpty())
                    opportunitieStageHashMap.put(types.getType_id(), types);
            }
            selectOpportunitieStage();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Assignees become Employee objects keyed by user id, with display names paired by
            // position from "assignee_names".
            customerHashMap = new LinkedHashMap<>();
            String customerstring = jsonObject.getString("assignee");
            String[] customerId;
            if(!customerstring.contains(",")){
                customerId = new String[]{customerstring};
            }else {
                customerId = customerstring.split(",");
            }

            String[] customerName=null;

            try {
                String customerNameString = jsonObject.getString("assignee_names");
                if(!customerNameString.contains(",")){
                    customerName = new String[]{customerNameString};
                }else {
                    customerName = customerNameString.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int j = 0; j < customerId.length; j++) {
                Employee employee = new Employee();
                employee.setUser_id(customerId[j].trim());
                if(customerName!=null){
                    try {
                        employee.setDisplay_name(customerName[j].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Employees with an empty user id are dropped, as in the type maps above.
                if (!employee.getUser_id().isEmpty())
                    customerHashMap.put(employee.getUser_id(), employee);
            }
            selectedCustomer();
        } catch (Exception e) {
            e.printStackTrace();
        }



    }
    /**
     * Opens a date picker for one end of the range, seeded with that field's current date and
     * bounded by the other field's date.
     */
    private void showDatePickerDialog(boolean isStartDate) {
        final Calendar c = Calendar.getInstance();
        try {
            if (isStartDate) {
                // The tag is parsed with the app date format; an empty tag or a parse failure
                // leaves the calendar on today's date.
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                    c.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(),bindingFilter.inDate.tfStartDate.getTextTagOnly().toString()));
                }
            } else {
                if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                    c.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(),bindingFilter.inDate.tfEndDate.getTextTagOnly().toString()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The picked date is formatted by DateFormatter and written to both the text and the tag,
        // keeping the tag in the form later parsed here and by applyFilter.
        CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            final Calendar c1 = Calendar.getInstance();
            // Only the year, month and day are set, so c1 keeps the current time of day. Month
            // indexes are zero-based both in the picker callback and in Calendar.
            c1.set(year, monthOfYear, dayOfMonth);
            if (isStartDate) {
                bindingFilter.inDate.tfStartDate.setText(DateFormatter().format(c1.getTime()));
                bindingFilter.inDate.tfStartDate.setTextTag(DateFormatter().format(c1.getTime()));

            } else {
                bindingFilter.inDate.tfEndDate.setText(DateFormatter().format(c1.getTime()));
                bindingFilter.inDate.tfEndDate.setTextTag(DateFormatter().format(c1.getTime()));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Both dismiss and cancel clear isBaseOpen.
        datePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        datePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);

        // Keep the start date before the end date and vice versa
        if (isStartDate) {
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfEndDate.getTextTagOnly())) {
                // For example, with an end date tag set, the start picker's maximum becomes that
                // date's millisecond value, so the start date can't be picked later than the end
                // date.
                long millisToDate = ConstantData.getDateToMillis(application.getDateFormat(),bindingFilter.inDate.tfEndDate.getTextTagOnly().toString());
                datePickerDialog.getDatePicker().setMaxDate(millisToDate);
            }
        } else {
            if (!BaseActivity.checkIsEmpty(bindingFilter.inDate.tfStartDate.getTextTagOnly())) {
                long millisToDate = ConstantData.getDateToMillis(application.getDateFormat(),bindingFilter.inDate.tfStartDate.getTextTagOnly().toString());
                datePickerDialog.getDatePicker().setMinDate(millisToDate);
            }
        }

        datePickerDialog.show();
    }
    /**
     * Collects the current selections into a JSON object under the same keys handleFilterData
     * reads, and returns it to the caller.
     */
    public void applyFilter() {
        String record_status = bindingFilter.tfRecordStatus.getSpinner().getSelectedValue();
        // "all" is written as an empty "status" string; any other selected value is written
        // unchanged.
        if (record_status.equalsIgnoreCase("all")) {
            record_status = "";
        }

        JSONObject jsonObject = new JSONObject();
        // HashMapHandler turns each map into one id string and one name string; the names go out
        // alongside the ids so handleFilterData can label rows without another lookup.
        String qualityId = HashMapHandler.getTypeIds(opportunitieScoreHashMap);
        String qualityName = HashMapHandler.getTypeNames(opportunitieScoreHashMap);
        String stageId = HashMapHandler.getTypeKeys(opportunitieStageHashMap);
        String stageName = HashMapHandler.getTypeNames(opportunitieStageHashMap);
        String projectTypeId = HashMapHandler.getTypeKeys(opportunitieprojectStatusHashMap);
        String projectTypeName = HashMapHandler.getTypeNames(opportunitieprojectStatusHashMap);
        String referralSourceId = HashMapHandler.getTypeKeys(opportunitieReferralSourceHashMap);
        String referralSourceName = HashMapHandler.getTypeNames(opportunitieReferralSourceHashMap);
        String customerId = HashMapHandler.getUserIds(customerHashMap);


        try {
            jsonObject.put("status", record_status);
            jsonObject.put("referral_source", referralSourceId);
            jsonObject.put("project_type", projectTypeId);
            jsonObject.put("stage", stageId);
            jsonObject.put("quality", qualityId);
            // Each date tag is converted with convvertDateTommddyyyy using the app date format; an
            // empty tag is passed in as it is.
            jsonObject.put("created_start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfStartDate.getTextTagOnly()));
            jsonObject.put("created_end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), bindingFilter.inDate.tfEndDate.getTextTagOnly()));
            jsonObject.put("assignee", customerId);
            jsonObject.put("assignee_names", HashMapHandler.getUserNames(customerHashMap));
            jsonObject.put("referral_source_names", referralSourceName);
            jsonObject.put("project_type_names", projectTypeName);
            jsonObject.put("stage_names", stageName);
            jsonObject.put("quality_names", qualityName);
        } catch (Exception e) {
            // A failure while filling the object is only logged, and the keys put before it still
            // go out.
            e.printStackTrace();
        }
        Intent returnIntent = new Intent();
        // The JSON travels as a string in the "filter" extra with RESULT_OK, and the activity
        // finishes.
        returnIntent.putExtra("filter", jsonObject.toString());
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Only result code 10 is handled for each request; any other code, such as a back press,
     * leaves the current selection and label unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // SelectDirectory returns an ArrayList<Employee> under "data". The sales rep map
                // is rebuilt from it, keyed by SelectDirectory.getUserId, so a null or empty list
                // yields an empty map.
                if (resultCode == 10 && data != null && data.hasExtra("data")) {
                    customerHashMap = new LinkedHashMap<>();
                    ArrayList<Employee> employeeArrayList = (ArrayList<Employee>) data.getSerializableExtra("data");
                    if (employeeArrayList != null && !employeeArrayList.isEmpty()) {
                        for (int i = 0; i < employeeArrayList.size(); i++)
                            customerHashMap.put(SelectDirectory.getUserId(employeeArrayList.get(i)), employeeArrayList.get(i));
                    }
                    // The shared static field is replaced with a new empty map once the result has
                    // been read.
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    selectedCustomer();
                }
                break;
           case 901:
                if (resultCode == 10) {
                    // The map stored under the request's key replaces the field (an unchecked
                    // cast) only if the key is present; otherwise the old selection stays.
                    if (application.getIntentMap().containsKey("lead_oppo_type")) {
                        opportunitieprojectStatusHashMap = (LinkedHashMap<String, Types>) application.getIntentMap().get("lead_oppo_type");
                        selectOpportunitieprojectStatusList();
                    }
                }
                break;
            case 902:
                if (resultCode == 10) {
                    if (application.getIntentMap().containsKey("lead_oppo_quality")) {
                        opportunitieScoreHashMap = (LinkedHashMap<String, Types>) application.getIntentMap().get("lead_oppo_quality");
                        selectOpportunitieScop();
                    }
                }
                break;
            case 903:
                if (resultCode == 10) {
                    if (application.getIntentMap().containsKey("opportunity_referral_source")) {
                        opportunitieReferralSourceHashMap = (LinkedHashMap<String, Types>) application.getIntentMap().get("opportunity_referral_source");
                        selectOpportunitieReferralSource();
                    }
                }
                break;
            case 904:
                if (resultCode == 10) {
                    if (application.getIntentMap().containsKey("opportunity_lead_stage")) {
                        opportunitieStageHashMap = (LinkedHashMap<String, Types>) application.getIntentMap().get("opportunity_lead_stage");
                        selectOpportunitieStage();
                    }
                }
                break;
        }
    }


    /**
     * Renders the quality row label from the map size. Empty shows the plain translated label. One
     * or two entries show a bold label and the names joined by ", ", such as "Quality: Hot, Warm".
     * Three or more show only the count followed by getSelectedText().
     */
    public void selectOpportunitieScop() {
        if (opportunitieScoreHashMap.size() != 0) {
            if (opportunitieScoreHashMap.size() <= 2) {
                Types selectedValue;
                String selectedValueName;
                StringBuilder items = new StringBuilder();
                for (String s : opportunitieScoreHashMap.keySet()) {
                    selectedValue = opportunitieScoreHashMap.get(s);
                    if (selectedValue != null) {
                        selectedValueName = selectedValue.getName();
                        // The builder starts from the first name and later names are appended. If
                        // the first name is an empty string, the builder is still empty at the
                        // next entry, so that entry starts it again with no leading comma.
                        if (items.toString().equalsIgnoreCase("")) {
                            items = new StringBuilder(selectedValueName);
                        } else {
                            items.append(", ").append(selectedValueName);

                        }
                    }
                }
                String mString = getBoldTranslated("Quality") + ": " + items.toString();
                bindingFilter.tfQuality.setText(Html.fromHtml(mString));
            } else {
                // For example, four selected entries render as the bold label, ": 4", then the
                // text from getSelectedText().
                String mString = getBoldTranslated("Quality") + ": " + opportunitieScoreHashMap.size() + getSelectedText();
                bindingFilter.tfQuality.setText(Html.fromHtml(mString));
            }
        } else {
            // With nothing selected, the label is plain rather than HTML.
            bindingFilter.tfQuality.setText(getTranslated("Quality"));
        }

    }

    /**
     * Same labelling rules as selectOpportunitieScop, applied to the referral source map and row.
     */
    public void selectOpportunitieReferralSource() {
        if (opportunitieReferralSourceHashMap.size() != 0) {
            if (opportunitieReferralSourceHashMap.size() <= 2) {
                Types selectedValue;
                String selectedValueName;
                StringBuilder items = new StringBuilder();
                for (String s : opportunitieReferralSourceHashMap.keySet()) {
                    selectedValue = opportunitieReferralSourceHashMap.get(s);
                    if (selectedValue != null) {
                        selectedValueName = selectedValue.getName();
                        if (items.toString().equalsIgnoreCase("")) {
                            items = new StringBuilder(selectedValueName);
                        } else {
                            items.append(", ").append(selectedValueName);

                        }
                    }
                }
                String mString = getBoldTranslated("Referral Source") + ": " + items.toString();
                bindingFilter.tfRefSource.setText(Html.fromHtml(mString));
            } else {
                String mString = getBoldTranslated("Referral Source") + ": " + opportunitieReferralSourceHashMap.size() + getSelectedText();
                bindingFilter.tfRefSource.setText(Html.fromHtml(mString));
            }
        } else {
            bindingFilter.tfRefSource.setText(getTranslated("Referral Source"));
        }

    }

    /**
     * Same labelling rules, applied to the project type map and row.
     */
    public void selectOpportunitieprojectStatusList() {
        if (opportunitieprojectStatusHashMap.size() != 0) {
            if (opportunitieprojectStatusHashMap.size() <= 2) {
                Types selectedValue;
                String selectedValueName;
                StringBuilder items = new StringBuilder();
                for (String s : opportunitieprojectStatusHashMap.keySet()) {
                    selectedValue = opportunitieprojectStatusHashMap.get(s);
                    if (selectedValue != null) {
                        selectedValueName = selectedValue.getName();
                        if (items.toString().equalsIgnoreCase("")) {
                            items = new StringBuilder(selectedValueName);
                        } else {
                            items.append(", ").append(selectedValueName);

                        }
                    }
                }
                String mString = getBoldTranslated("Project Type") + ": " + items.toString();
                bindingFilter.tfProjectType.setText(Html.fromHtml(mString));
            } else {
                String mString = getBoldTranslated("Project Type") + ": " + opportunitieprojectStatusHashMap.size() + getSelectedText();
                bindingFilter.tfProjectType.setText(Html.fromHtml(mString));
            }
        } else {
            bindingFilter.tfProjectType.setText(getTranslated("Project Type"));
        }

    }

    /**
     * Same labelling rules, applied to the stage map and row.
     */
    public void selectOpportunitieStage() {
        if (opportunitieStageHashMap.size() != 0) {
            if (opportunitieStageHashMap.size() <= 2) {
                Types selectedValue;
                String selectedValueName;
                StringBuilder items = new StringBuilder();
                for (String s : opportunitieStageHashMap.keySet()) {
                    selectedValue = opportunitieStageHashMap.get(s);
                    if (selectedValue != null) {
                        selectedValueName = selectedValue.getName();
                        if (items.toString().equalsIgnoreCase("")) {
                            items = new StringBuilder(selectedValueName);
                        } else {
                            items.append(", ").append(selectedValueName);

                        }
                    }
                }

                bindingFilter.tfStage.setText(items.toString());
                String mString = getBoldTranslated("Stage") + ": " + items.toString();
                bindingFilter.tfStage.setText(Html.fromHtml(mString));
            } else {

                String mString = getBoldTranslated("Stage") + ": " + opportunitieStageHashMap.size() + getSelectedText();
                bindingFilter.tfStage.setText(Html.fromHtml(mString));
            }
        } else {
            bindingFilter.tfStage.setText(getTranslated("Stage"));
        }

    }

    /**
     * Same labelling rules, but names come from each Employee's display name under the "Sales Rep"
     * label.
     */
    public void selectedCustomer() {
        if (customerHashMap.size() != 0) {
            if (customerHashMap.size() <= 2) {
                Employee employee;
                String selected_directory_name;
                StringBuilder items = new StringBuilder();
                for (String s : customerHashMap.keySet()) {
                    employee = customerHashMap.get(s);
                    if (employee != null) {
                        selected_directory_name = employee.getDisplay_name();
                        if (items.toString().equalsIgnoreCase("")) {
                            items = new StringBuilder(selected_directory_name);
                        } else {
                            items.append(", ").append(selected_directory_name);

                        }
                    }
                }
                String mString = getBoldTranslated("Sales Rep") + ": " + items.toString();
                bindingFilter.tfSalesRep.setText(Html.fromHtml(mString));
            } else {
                String mString = getBoldTranslated("Sales Rep") + ": " + customerHashMap.size() + getSelectedText();
                bindingFilter.tfSalesRep.setText(Html.fromHtml(mString));
            }
        } else {
            bindingFilter.tfSalesRep.setText(getTranslated("Sales Rep"));
        }
    }

    /**
     * Hides the soft keyboard whenever the dialog is paused, including when a child dialog opens
     * over it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        BaseActivity.hideSoftKeyboardRunnable(this);
    }


}
