/*
 * Shows a bottom-anchored filter sheet for opportunities. It has a record-status spinner and six
 * multi-select fields: score, customer, assigned-to, referral source, stage and project type.
 * handleFilterData parses the incoming "filter" JSON extra into one LinkedHashMap per field. Each
 * field's tap opens a picker, handing it the current map through the application intent map or
 * ConstantData.seletedHashMap, and onActivityResult takes the map back when the picker returns
 * result code 10. After every change a per-field method redraws that field's label from its map.
 * Apply posts the maps as comma-joined id and name strings in a JSON event on the EventBus, Reset
 * clears them and posts a reset event, and both then finish the activity.
 */
package com.torvenor.filters;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.torvenor.activity.BaseActivity;
import com.torvenor.common.FilterMultiSelectDialog;
import com.torvenor.common.HashMapHandler;
import com.torvenor.databinding.ActivityOppoFilterDialogBinding;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.Types;
import com.torvenor.opportunity.ProjectTypeFilterMultiSelectDialog;
import com.torvenor.opportunity.ScoreMultiSelectDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each map holds one field's current selection keyed by id, in insertion order. That order is the
 * order names appear in a label and ids are joined on apply. Parsing, reset and picker results
 * assign a fresh map to a field instead of clearing the old one in place.
 */
public class OppoFilterDialogActivity extends BaseDialogActivity {
    ActivityOppoFilterDialogBinding bindingFilter;
    /**
     * Backs the Customer field, keyed by user id and filled from the "customer" JSON key or the
     * directory picker with request code 200.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    /**
     * Backs the Assigned To field, keyed by user id and filled from "assigned_to" or the directory
     * picker with request code 201.
     */
    LinkedHashMap<String, Employee> assigneeHashMap = new LinkedHashMap<>();
    /**
     * Backs the Referral Source field, keyed by type id; each entry also carries the same value as
     * its key, which applyFilter sends.
     */
    LinkedHashMap<String, Types> opportunitieReferralSourceHashMap = new LinkedHashMap<>();
    /**
     * Backs the Score field, keyed by type id; applyFilter sends the ids themselves rather than
     * keys.
     */
    LinkedHashMap<String, Types> opportunitieScoreHashMap = new LinkedHashMap<>();
    /**
     * Backs the Project Type field despite its name, keyed by type id and filled from
     * "project_type" or picker request 901.
     */
    LinkedHashMap<String, Types> opportunitieprojectStatusHashMap = new LinkedHashMap<>();
    /**
     * Backs the Stage field, keyed by type id and filled from "stage" or picker request 904.
     */
    LinkedHashMap<String, Types> opportunitieStageHashMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pins the dialog window to the bottom of the screen so the filters open as a bottom
        // sheet.
        getWindow().setGravity(Gravity.BOTTOM);

        bindingFilter = ActivityOppoFilterDialogBinding.inflate(getLayoutInflater());
        setContentView(bindingFilter.getRoot());
        // Must come after setContentView, because setTitle writes into the inflated binding; a
        // missing or empty title hides the title view.
        setTitle(getIntent().getStringExtra("title"));

        // Spinner items and click listeners are set up here before handleFilterData selects a
        // status and fills the labels from the incoming JSON.
        setValues();
        try {
            // If the "filter" extra is missing or not valid JSON, the exception is caught and no
            // field is pre-filled, so the sheet opens with whatever setValues left.
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("filter"));
            handleFilterData(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setValues() {
        try {
            // The spinner works with item keys (setUseKey), so the value that applyFilter reads
            // and handleFilterData sets is a key, not a display name.
            bindingFilter.tfRecordStatus.getSpinner().setItems(ConstantData.getRecordStatus());
            bindingFilter.tfRecordStatus.getSpinner().setShowHeader(false);
            bindingFilter.tfRecordStatus.getSpinner().setUseKey(true);
            // Runs on each spinner pick and rewrites the field text as a bold "Record Status:"
            // prefix followed by the chosen item's name.
            bindingFilter.tfRecordStatus.getSpinner().build(slectedObj -> {
                String html = "<b>Record Status:</b> " + slectedObj.getName();
                bindingFilter.tfRecordStatus.setText(Html.fromHtml(html));
            });
            // Closing this way posts no EventBus event, so whatever filter the opener holds stays
            // unchanged.
            bindingFilter.ivClose.setOnClickListener(v -> finish());
            bindingFilter.tfScore.setOnClickListener(v -> {
                // The picker gets the current score map through the shared intent map under
                // "lead_oppo_quality" and leaves its result under the same key, which
                // onActivityResult reads back for request 902.
                application.getIntentMap().put("lead_oppo_quality", opportunitieScoreHashMap);
                Intent intent = new Intent(this, ScoreMultiSelectDialog.class);
                intent.putExtra("lead_oppo_quality", "lead_oppo_quality");
                startActivityForResult(intent, 902);
            });
            bindingFilter.tfCustomer.setOnClickListener(v -> {
                // SelectDirectory receives the current customer selection through the static
                // ConstantData.seletedHashMap; onActivityResult replaces that static with an empty
                // map once the result arrives.
                ConstantData.seletedHashMap = employeeHashMap;
                Intent intent = new Intent(this, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "estimentsLead+Cust+multi");
                intent.putExtra("isEdit", true);
                startActivityForResult(intent, 200);
            });
            bindingFilter.tfAssignedTo.setOnClickListener(v -> {
                // Same hand-off as the customer field, but with the assignee map, a different
                // directory mode and request code 201.
                ConstantData.seletedHashMap = assigneeHashMap;
                Intent intent = new Intent(this, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "workOrder_assigned");
                intent.putExtra("isEdit", true);
                startActivityForResult(intent, 201);
            });
            bindingFilter.tfRefSource.setOnClickListener(v -> {
                // The referral-source picker reads and returns its map under
                // "opportunity_referral_source"; the request code 903 routes the answer in
                // onActivityResult.
                application.getIntentMap().put("opportunity_referral_source", opportunitieReferralSourceHashMap);
                Intent intent = new Intent(this, FilterMultiSelectDialog.class)
                        .putExtra("screen", "opportunity_referral_source")
                        .putExtra("status_key", "lead_referral_source");
                startActivityForResult(intent, 903);
            });
            bindingFilter.tfStage.setOnClickListener(v -> {
                // The stage picker shares the FilterMultiSelectDialog class with referral source;
                // only the map key, the status_key extra and request code 904 differ.
                application.getIntentMap().put("opportunity_lead_stage", opportunitieStageHashMap);
                Intent intent = new Intent(this, FilterMultiSelectDialog.class)
                        .putExtra("screen", "opportunity_lead_stage")
                        .putExtra("status_key", "lead_stage");
                startActivityForResult(intent, 904);
            });
            bindingFilter.tfProjectType.setOnClickListener(v -> {
                // The project type picker uses "lead_oppo_type" both as the intent-map key and as
                // an extra, and answers on request code 901.
                application.getIntentMap().put("lead_oppo_type", opportunitieprojectStatusHashMap);
                Intent intent = new Intent(this, ProjectTypeFilterMultiSelectDialog.class);
                intent.putExtra("lead_oppo_type", "lead_oppo_type");
                startActivityForResult(intent, 901);
            });


            // Tapping the text field forwards the click to the hidden spinner so its list opens.
            bindingFilter.tfRecordStatus.setOnClickListener(view -> bindingFilter.tfRecordStatus.getSpinner().performClick());
            // Apply and Reset both end by finishing this activity after posting their own EventBus
            // event.
            bindingFilter.inBtn.btnApply.setOnClickListener(view -> applyFilter());
            bindingFilter.inBtn.btnReset.setOnClickListener(view -> resetFilter());
        } catch (Exception e) {
            // All wiring shares one try, so an exception partway leaves every later listener
            // unattached.
            e.printStackTrace();
        }
    }

    /**
     * An overload taking a String that shows the title in the sheet's own text view, not the
     * window title, and hides that view when checkIsEmpty reports it empty.
     */
    public void setTitle(String title) {
        if (BaseActivity.checkIsEmpty(title))
            bindingFilter.tvTitle.setVisibility(View.GONE);
        else {
            bindingFilter.tvTitle.setText(title);
            bindingFilter.tvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears every selection and notifies listeners through a reset event rather than an apply
     * event with empty values.
     */
    public void resetFilter() {
        try {
            employeeHashMap = new LinkedHashMap<>();
            assigneeHashMap = new LinkedHashMap<>();
            opportunitieReferralSourceHashMap = new LinkedHashMap<>();
            opportunitieScoreHashMap = new LinkedHashMap<>();
            opportunitieprojectStatusHashMap = new LinkedHashMap<>();
            opportunitieStageHashMap = new LinkedHashMap<>();
            // Each label method sees an empty map and falls back to its plain translated field
            // name.
            asigneeSelected();
            employeeSelected();
            selectOpportunitieReferralSource();
            selectOpportunitieScop();
            selectOpportunitieStage();
            selectOpportunitieprojectStatusList();
            // Resets the status spinner to the value "0", the same fallback handleFilterData uses
            // when the JSON has no "status" key.
            bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the reset event is posted and the activity closes even if
        // clearing the fields threw.
        EventBus.getDefault().post(new DefaultEvent("opportunitiesfilter_reset", ""));
        finish();
    }

    /**
     * Every section below parses a comma-separated id string and a parallel names string into one
     * map, inside its own try, so one missing key does not stop the other fields. For example,
     * score "3, 5" with score_names "Hot, Warm" gives entries 3 to Hot and 5 to Warm, with spaces
     * trimmed.
     */
    private void handleFilterData(JSONObject jsonObject) {
        try {
            try {
                // A missing "status" key throws JSONException and selects "0". A present but empty
                // value becomes "all", the reverse of applyFilter sending "all" as an empty
                // string.
                String status = jsonObject.getString("status");
                if (BaseActivity.checkIsEmpty(status))
                    status = "all";

                bindingFilter.tfRecordStatus.getSpinner().setSelectedValue(status);
            } catch (JSONException e) {
                e.printStackTrace();
                bindingFilter.tfRecordStatus.getSpinner().setSelectedValue("0");
            }

            //Score
            try {
                // The map is replaced before the key is read, so if "score" is missing the map
                // ends empty and, since selectOpportunitieScop is skipped, the label is not
                // redrawn.
                opportunitieScoreHashMap = new LinkedHashMap<>();
                String tempids = jsonObject.getString("score");
                String[] ids;
                // A string with no comma becomes a one-element array, so an empty string yields
                // [""], which the empty-id check below drops.
                if (!tempids.contains(","))
                    ids = new String[]{tempids};
                else
                    ids = tempids.split(",");
                String tempnames = "";
                String[] names = null;
                // Names are optional: if "score_names" is missing, names stays null and the
                // entries are stored with ids only.
                try {
                    tempnames = jsonObject.getString("score_names");
                    if (!tempnames.contains(","))
                        names = new String[]{tempnames};
                    else
                        names = tempnames.split(",");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Ids and names pair by position. With ids "3,5" and names "Hot", names[1] throws
                // an out-of-range exception that is caught, so entry 5 is still added, just
                // without a name.
                for (int i = 0; i < ids.length; i++) {
                    Types types = new Types();
                    types.setType_id(ids[i].trim());
                    if (names != null) {
                        try {
                            types.setName(names[i].trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Blank ids are skipped. A repeated id overwrites the earlier entry's object
                    // but keeps its original position in the LinkedHashMap.
                    if (!types.getType_id().isEmpty()) {
                        opportunitieScoreHashMap.put(types.getType_id(), types);
                    }
                }
                selectOpportunitieScop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            //customer
            try {
                // Customers use Employee objects, so the id goes to user_id and the name to
                // display_name, which employeeSelected later shows.
                employeeHashMap = new LinkedHashMap<>();
                String tempids = jsonObject.getString("customer");
                String[] ids;
                if (!tempids.contains(","))
                    ids = new String[]{tempids};
                else
                    ids = tempids.split(",");
                String tempnames = "";
                String[] names = null;
                try {
                    tempnames = jsonObject.getString("customer_names");
                    if (!tempnames.contains(","))
                        names = new String[]{tempnames};
                    else
                        names = tempnames.split(",");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < ids.length; i++) {
                    Employee types = new Employee();
                    types.setUser_id(ids[i].trim());
                    if (names != null) {
                        try {
                            types.setDisplay_name(names[i].trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!types.getUser_id().isEmpty()) {
                        employeeHashMap.put(types.getUser_id(), types);
                    }
                }
                employeeSelected();
            } catch (Exception e) {
                e.printStackTrace();
            }

            //assignedSelected
            try {
                // Parsed exactly like customers, from "assigned_to" and "assigned_to_names", into
                // the assignee map.
                assigneeHashMap = new LinkedHashMap<>();
                String tempids = jsonObject.getString("assigned_to");
                String[] ids;
                if (!tempids.contains(","))
                    ids = new String[]{tempids};
                else
                    ids = tempids.split(",");
                String tempnames = "";
                String[] names = null;
                try {
                    tempnames = jsonObject.getString("assigned_to_names");
                    if (!tempnames.contains(","))
                        names = new String[]{tempnames};
                    else
                        names = tempnames.split(",");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < ids.length; i++) {
                    Employee types = new Employee();
                    types.setUser_id(ids[i].trim());
                    if (names != null) {
                        try {
                            types.setDisplay_name(names[i].trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!types.getUser_id().isEmpty()) {
                        assigneeHashMap.put(types.getUser_id(), types);
                    }
                }
                asigneeSelected();

            } catch (Exception e) {
                e.printStackTrace();
            }


            //ref source
            try {
                opportunitieReferralSourceHashMap = new LinkedHashMap<>();
                String tempids = jsonObject.getString("referral_source");
                String[] ids;
                if (!tempids.contains(","))
                    ids = new String[]{tempids};
                else
                    ids = tempids.split(",");
                String tempnames = "";
                String[] names = null;
                try {
                    tempnames = jsonObject.getString("referral_source_names");
                    if (!tempnames.contains(","))
                        names = new String[]{tempnames};
                    else
                        names = tempnames.split(",");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < ids.length; i++) {
                    Types types = new Types();
                    types.setType_id(ids[i].trim());
                    // The key is set equal to the id because applyFilter sends getTypeKeys for
                    // referral source, stage and project type. Score only sets the id, since it is
                    // sent through getTypeIds.
                    types.setKey(ids[i].trim());
                    if (names != null) {
                        try {
                            types.setName(names[i].trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!types.getType_id().isEmpty()) {
                        opportunitieReferralSourceHashMap.put(types.getType_id(), types);
                    }
                }
                selectOpportunitieReferralSource();
            } catch (Exception e) {

                e.printStackTrace();
            }

            //stage
            try {
                opportunitieStageHashMap = new LinkedHashMap<>();
                String tempids = jsonObject.getString("stage");
                String[] ids;
                if (!tempids.contains(","))
                    ids = new String[]{tempids};
                else
                    ids = tempids.split(",");
                String tempnames = "";
                String[] names = null;
                try {
                    tempnames = jsonObject.getString("stage_names");
                    if (!tempnames.contains(","))
                        names = new String[]{tempnames};
                    else
                        names = tempnames.split(",");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < ids.length; i++) {
                    Types types = new Types();
                    types.setType_id(ids[i].trim());
                    // Without setKey here, a stage restored from JSON would contribute nothing to
                    // the "stage" value on the next apply.
                    types.setKey(ids[i].trim());
                    if (names != null) {
                        try {
                            types.setName(names[i].trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!types.getType_id().isEmpty()) {
                        opportunitieStageHashMap.put(types.getType_id(), types);
                    }
                }

                selectOpportunitieStage();

            } catch (Exception e) {
                e.printStackTrace();
            }

            //project type
            try {
                // The map is replaced before reading "project_type", so a missing key leaves no
                // project types selected.
                opportunitieprojectStatusHashMap = new LinkedHashMap<>();
                String tempids = jsonObject.getString("project_type");
                String[] ids;
                if (!tempids.contains(","))
                    ids = new String[]{tempids};
                else
                    ids = tempids.split(",");
                String tempnames = "";
                String[] names = null;
                try {
                    tempnames = jsonObject.getString("project_type_names");
                    if (!tempnames.contains(","))
                        names = new String[]{tempnames};
                    else
                        names = tempnames.split(",");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < ids.length; i++) {
                    Types types = new Types();
                    types.setType_id(ids[i].trim());
                    types.setKey(ids[i].trim());
                    if (names != null) {
                        try {
                            types.setName(names[i].trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!types.getType_id().isEmpty()) {
                        opportunitieprojectStatusHashMap.put(types.getType_id(), types);
                    }
                }
                selectOpportunitieprojectStatusList();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Flattens each map into a comma-joined id string and a matching names string, then posts them
     * together with the record status as a JSON string.
     */
    public void applyFilter() {
        String customers = HashMapHandler.getUserIds(employeeHashMap);
        String customers_names = HashMapHandler.getUserNames(employeeHashMap);
        String assigned_tos = HashMapHandler.getUserIds(assigneeHashMap);
        String assigned_tos_names = HashMapHandler.getUserNames(assigneeHashMap);
        String score = HashMapHandler.getTypeIds(opportunitieScoreHashMap);
        String score_names = HashMapHandler.getTypeNames(opportunitieScoreHashMap);
        // Stage, project type and referral source send keys, while score, customer and assignee
        // send ids; the matching parse code fills both id and key for the first three.
        String stage = HashMapHandler.getTypeKeys(opportunitieStageHashMap);
        String stage_names = HashMapHandler.getTypeNames(opportunitieStageHashMap);
        String project_type = HashMapHandler.getTypeKeys(opportunitieprojectStatusHashMap);
        String project_type_names = HashMapHandler.getTypeNames(opportunitieprojectStatusHashMap);
        String referral_source = HashMapHandler.getTypeKeys(opportunitieReferralSourceHashMap);
        String referral_source_names = HashMapHandler.getTypeNames(opportunitieReferralSourceHashMap);
        // Reads the spinner's selected key, which may be the "0" set by reset or by the
        // missing-status fallback.
        String recordStatus = bindingFilter.tfRecordStatus.getSpinner().getSelectedValue();
        // "all" is sent as an empty string; handleFilterData turns an empty status back into "all"
        // when this JSON is fed back in.
        if (recordStatus.equalsIgnoreCase("all"))
            recordStatus = "";

        List<String> tempList = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            // Each key here matches a key handleFilterData reads, so the posted string can be
            // passed back as the "filter" extra to restore the same selections.
            jsonObject.put("referral_source", referral_source);
            jsonObject.put("project_type", project_type);
            jsonObject.put("status", recordStatus);
            jsonObject.put("stage", stage);
            jsonObject.put("score", score);
            jsonObject.put("customer", customers);
            jsonObject.put("assigned_to", assigned_tos);
            jsonObject.put("referral_source_names", referral_source_names);
            jsonObject.put("project_type_names", project_type_names);
            jsonObject.put("stage_names", stage_names);
            jsonObject.put("score_names", score_names);
            jsonObject.put("customer_names", customers_names);
            jsonObject.put("assigned_to_names", assigned_tos_names);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The result travels only through the EventBus event; no activity result is set before
        // finishing.
        EventBus.getDefault().post(new DefaultEvent("opportunitiesfilter_apply", jsonObject.toString()));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 marks a confirmed selection; any other code, including a back press,
        // leaves the current map and label as they were.
        switch (requestCode) {
            case 903: {
                if (resultCode == 10 && application.getIntentMap().containsKey("opportunity_referral_source")) {
                    // The picker may have put a different map under this key, so the field is
                    // reassigned from the intent map rather than assuming the map it handed out
                    // was edited in place.
                    opportunitieReferralSourceHashMap = (LinkedHashMap<String, Types>) application.getIntentMap().get("opportunity_referral_source");
                    selectOpportunitieReferralSource();
                }
                break;
            }
            case 904: {
                if (resultCode == 10 && application.getIntentMap().containsKey("opportunity_lead_stage")) {
                    opportunitieStageHashMap = (LinkedHashMap<String, Types>) application.getIntentMap().get("opportunity_lead_stage");
                    selectOpportunitieStage();
                }
                break;
            }
            case 901: {
                // Same read-back as referral source and stage, using the "lead_oppo_type" key that
                // the project type listener stored.
                if (resultCode == 10 && application.getIntentMap().containsKey("lead_oppo_type")) {
                    opportunitieprojectStatusHashMap = (LinkedHashMap<String, Types>) application.getIntentMap().get("lead_oppo_type");
                    selectOpportunitieprojectStatusList();

                }
                break;
            }
            case 902: {
                if (resultCode == 10 && application.getIntentMap().containsKey("lead_oppo_quality")) {
                    // Score results come back under "lead_oppo_quality", the key the score
                    // listener stored before opening the picker.
                    opportunitieScoreHashMap = (LinkedHashMap<String, Types>) application.getIntentMap().get("lead_oppo_quality");
                    selectOpportunitieScop();
                }
                break;
            }
            case 200:
                if (resultCode == 10) {
                    if (data != null) {
                        if (data.hasExtra("data")) {
                            // The customer map is rebuilt from the returned list, so an empty or
                            // null list clears the customer selection. Each entry is keyed by the
                            // id that SelectDirectory.getUserId gives.
                            employeeHashMap = new LinkedHashMap<>();
                            ArrayList<Employee> multiSelectedListFrom = (ArrayList<Employee>) data.getSerializableExtra("data");

                            if (multiSelectedListFrom != null && !multiSelectedListFrom.isEmpty()) {
                                for (int i = 0; i < multiSelectedListFrom.size(); i++) {
                                    employeeHashMap.put(SelectDirectory.getUserId(multiSelectedListFrom.get(i)), multiSelectedListFrom.get(i));
                                }
                            }
                            // Replacing the shared static with an empty map means the selection
                            // just consumed is not left behind in it.
                            ConstantData.seletedHashMap = new LinkedHashMap<>();
                            employeeSelected();
                        }
                    }
                }
                break;
            case 201:
                // Mirrors the customer case for assignees; as the last case it needs no break.
                if (resultCode == 10) {
                    if (data != null) {
                        if (data.hasExtra("data")) {
                            assigneeHashMap = new LinkedHashMap<>();
                            ArrayList<Employee> multiSelectedListFrom = (ArrayList<Employee>) data.getSerializableExtra("data");

                            if (multiSelectedListFrom != null && !multiSelectedListFrom.isEmpty()) {
                                for (int i = 0; i < multiSelectedListFrom.size(); i++) {
                                    assigneeHashMap.put(SelectDirectory.getUserId(multiSelectedListFrom.get(i)), multiSelectedListFrom.get(i));
                                }
                            }
                            ConstantData.seletedHashMap = new LinkedHashMap<>();
                            asigneeSelected();
                        }
                    }
                }
        }

    }

    /**
     * Builds the Customer label in one of three forms. No selection gives the plain translated
     * name. One or two give a bold name with display names joined by ", ". Three or more give the
     * bold name plus the count, for example "Customer: 3" followed by getSelectedText().
     */
    public void employeeSelected() {
        if (employeeHashMap.size() != 0) {
            if (employeeHashMap.size() <= 2) {
                StringBuilder employees = new StringBuilder();
                for (String key : employeeHashMap.keySet()) {
                    Employee employee = employeeHashMap.get(key);
                    if (employee != null) {
                        // The builder is checked for emptiness instead of using a counter, so if
                        // the first display name is empty the second one starts the text without a
                        // leading comma.
                        if (employees.toString().equalsIgnoreCase("")) {
                            employees = new StringBuilder(employee.getDisplay_name());
                        } else {
                            employees.append(", ").append(employee.getDisplay_name());
                        }
                    }
                }
                String html = getBoldTranslated("Customer") + ": " + employees.toString();
                bindingFilter.tfCustomer.setText(Html.fromHtml(html));
            } else {
                String html = getBoldTranslated("Customer") + ": " + employeeHashMap.size() + getSelectedText();
                bindingFilter.tfCustomer.setText(Html.fromHtml(html));
            }
        } else {
            // Uses getTranslated rather than getBoldTranslated, so an unselected field shows its
            // name in normal weight with no colon.
            bindingFilter.tfCustomer.setText(getTranslated("Customer"));
        }
    }

    /**
     * Same three-way label as employeeSelected, built from the assignee map into the Assigned To
     * field.
     */
    public void asigneeSelected() {
        if (assigneeHashMap.size() != 0) {
            if (assigneeHashMap.size() <= 2) {
                StringBuilder employees = new StringBuilder();
                for (String key : assigneeHashMap.keySet()) {
                    Employee employee = assigneeHashMap.get(key);
                    if (employee != null) {
                        if (employees.toString().equalsIgnoreCase("")) {
                            employees = new StringBuilder(employee.getDisplay_name());
                        } else {
                            employees.append(", ").append(employee.getDisplay_name());
                        }
                    }
                }
                String html = getBoldTranslated("Assigned To") + ": " + employees.toString();
                bindingFilter.tfAssignedTo.setText(Html.fromHtml(html));
            } else {
                String html = getBoldTranslated("Assigned To") + ": " + assigneeHashMap.size() + getSelectedText();
                bindingFilter.tfAssignedTo.setText(Html.fromHtml(html));
            }
        } else {
            bindingFilter.tfAssignedTo.setText(getTranslated("Assigned To"));
        }
    }

    /**
     * Same label rules for scores, using each Types entry's name; the values shown are the names
     * stored at parse time or returned by the score picker.
     */
    public void selectOpportunitieScop() {

        if (opportunitieScoreHashMap.size() != 0) {
            if (opportunitieScoreHashMap.size() <= 2) {
                StringBuilder employees = new StringBuilder();
                for (String key : opportunitieScoreHashMap.keySet()) {
                    Types employee = opportunitieScoreHashMap.get(key);
                    if (employee != null) {
                        if (employees.toString().equalsIgnoreCase("")) {
                            employees = new StringBuilder(employee.getName());
                        } else {
                            employees.append(", ").append(employee.getName());
                        }
                    }
                }
                String html = getBoldTranslated("Score") + ": " + employees.toString();
                bindingFilter.tfScore.setText(Html.fromHtml(html));
            } else {
                String html = getBoldTranslated("Score") + ": " + opportunitieScoreHashMap.size() + getSelectedText();
                bindingFilter.tfScore.setText(Html.fromHtml(html));
            }
        } else {
            bindingFilter.tfScore.setText(getTranslated("Score"));
        }
    }

    /**
     * Redraws the Referral Source field from its map; for example two sources render as "Referral
     * Source: A, B" with the prefix in bold.
     */
    public void selectOpportunitieReferralSource() {

        if (opportunitieReferralSourceHashMap.size() != 0) {
            if (opportunitieReferralSourceHashMap.size() <= 2) {
                StringBuilder employees = new StringBuilder();
                for (String key : opportunitieReferralSourceHashMap.keySet()) {
                    Types employee = opportunitieReferralSourceHashMap.get(key);
                    if (employee != null) {
                        if (employees.toString().equalsIgnoreCase("")) {
                            employees = new StringBuilder(employee.getName());
                        } else {
                            employees.append(", ").append(employee.getName());
                        }
                    }
                }
                String html = getBoldTranslated("Referral Source") + ": " + employees.toString();
                bindingFilter.tfRefSource.setText(Html.fromHtml(html));
            } else {
                String html = getBoldTranslated("Referral Source") + ": " + opportunitieReferralSourceHashMap.size() + getSelectedText();
                bindingFilter.tfRefSource.setText(Html.fromHtml(html));
            }
        } else {
            bindingFilter.tfRefSource.setText(getTranslated("Referral Source"));
        }
    }

    /**
     * Redraws the Project Type field; past two selections only the count is shown, so individual
     * names are not visible there.
     */
    public void selectOpportunitieprojectStatusList() {

        if (opportunitieprojectStatusHashMap.size() != 0) {
            if (opportunitieprojectStatusHashMap.size() <= 2) {
                StringBuilder employees = new StringBuilder();
                for (String key : opportunitieprojectStatusHashMap.keySet()) {
                    Types employee = opportunitieprojectStatusHashMap.get(key);
                    if (employee != null) {
                        if (employees.toString().equalsIgnoreCase("")) {
                            employees = new StringBuilder(employee.getName());
                        } else {
                            employees.append(", ").append(employee.getName());
                        }
                    }
                }
                String html = getBoldTranslated("Project Type") + ": " + employees.toString();
                bindingFilter.tfProjectType.setText(Html.fromHtml(html));
            } else {
                String html = getBoldTranslated("Project Type") + ": " + opportunitieprojectStatusHashMap.size() + getSelectedText();
                bindingFilter.tfProjectType.setText(Html.fromHtml(html));
            }
        } else {
            bindingFilter.tfProjectType.setText(getTranslated("Project Type"));
        }
    }

    /**
     * Redraws the Stage field under the same empty, two-or-fewer and more-than-two rules as the
     * other label methods.
     */
    public void selectOpportunitieStage() {
        if (opportunitieStageHashMap.size() != 0) {
            if (opportunitieStageHashMap.size() <= 2) {
                StringBuilder employees = new StringBuilder();
                for (String key : opportunitieStageHashMap.keySet()) {
                    Types employee = opportunitieStageHashMap.get(key);
                    if (employee != null) {
                        if (employees.toString().equalsIgnoreCase("")) {
                            employees = new StringBuilder(employee.getName());
                        } else {
                            employees.append(", ").append(employee.getName());
                        }
                    }
                }
                String html = getBoldTranslated("Stage") + ": " + employees.toString();
                bindingFilter.tfStage.setText(Html.fromHtml(html));
            } else {
                String html = getBoldTranslated("Stage") + ": " + opportunitieStageHashMap.size() + getSelectedText();
                bindingFilter.tfStage.setText(Html.fromHtml(html));
            }
        } else {
            bindingFilter.tfStage.setText(getTranslated("Stage"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the sheet leaves the foreground, for example when a
        // picker activity opens on top of it.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
