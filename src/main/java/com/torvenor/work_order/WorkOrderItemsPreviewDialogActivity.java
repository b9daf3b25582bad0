/*
 * Shows one work order item in a dialog-style screen and, when opened with isEditAssigned, lets
 * the user change its assignee, cost code and description and save them to the server. onCreate
 * reads the serialized item and the project and work order ids from the launching intent, seeds
 * assignedEmployee and codeCostData from the item, and calls setData to fill the views and work
 * out the markup, profit and total text. The assignee and cost code fields start picker screens
 * with request codes 252 and 300, and onActivityResult sends their answers to setAssignedContact
 * and setCostCodeContact. Save runs updateAssignedTo, which posts the choices and, on success,
 * writes them back into the item and returns it to the caller.
 */
package com.torvenor.work_order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.ItemMultiLineEditTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.dialog_activity.CostCodeDialog;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.Employee;
import com.torvenor.model.WorkOrderItem;
import com.torvenor.utility.ConstantData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Relies on BaseActivity for context, isBaseOpen, currentCurrencySign, hideSoftKeyboard and the
 * checkIsEmpty and checkIdIsEmpty helpers used throughout.
 */
public class WorkOrderItemsPreviewDialogActivity extends BaseActivity {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.tv_item_name)
    CustomTextView tv_item_name;
    @BindView(R.id.tv_item_type)
    CustomTextView tv_item_type;
    @BindView(R.id.tv_assign_to)
    CustomTextView tv_assign_to;
    @BindView(R.id.tv_quantity)
    CustomTextView tv_quantity;
    @BindView(R.id.tv_unit_cost)
    CustomTextView tv_unit_cost;
    @BindView(R.id.tv_cost_code)
    CustomTextView tv_cost_code;
    @BindView(R.id.tv_markup)
    CustomTextView tv_markup;
    @BindView(R.id.tv_plus_label)
    CustomTextView tv_plus_label;
    @BindView(R.id.tv_profit)
    CustomTextView tv_profit;
    @BindView(R.id.tv_total)
    CustomTextView tv_total;
    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;
    @BindView(R.id.tv_desc_section_header)
    CustomTextView tv_desc_section_header;
    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;
    @BindView(R.id.tv_section_header)
    CustomTextView tv_section_header;
    @BindView(R.id.tv_section_notes)
    CustomTextView tv_section_notes;
    @BindView(R.id.ll_notes_section)
    LinearLayout ll_notes_section;
    @BindView(R.id.txtCheckBoxTax)
    CheckBox txtCheckBoxTax;
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.let_assigned_to)
    LinearEditTextView let_assigned_to;
    @BindView(R.id.tv_assinged_contractor)
    CustomTextView tv_assinged_contractor;
    @BindView(R.id.mle_notes)
    ItemMultiLineEditTextView mle_notes;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.let_cost_code)
    LinearEditTextView let_cost_code;

    /**
     * The item being shown; setData reads it for display and the save callback updates it before
     * it is returned as the result.
     */
    WorkOrderItem workOrderData;
    /**
     * Current assignee choice; null means nobody is assigned, and saving then sends empty ids.
     */
    private Employee assignedEmployee;
    /**
     * Chooses between read-only preview and edit mode, both in setData and in updateAssignedTo.
     */
    private boolean isEditAssigned = false;
    /**
     * Current cost code choice; null means none, and saving then sends cost_code_id "0".
     */
    private CodeCostData codeCostData;
    /**
     * Both ids are normalized to "" in onCreate when the intent lacks them, so later putExtra
     * calls and the request map never get null from these fields.
     */
    String project_id,work_order_id;


    LanguageHelper languageHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_order_item_preview);
        // Must follow setContentView so that the bound ids resolve against the inflated layout.
        ButterKnife.bind(this);
        languageHelper=new LanguageHelper(this,getClass());
        setToolbar();
        // The tax checkbox is always hidden, though setData still sets its checked state from
        // apply_global_tax.
        txtCheckBoxTax.setVisibility(View.GONE);
        workOrderData = (WorkOrderItem) getIntent().getSerializableExtra("data");
        isEditAssigned = getIntent().getBooleanExtra("isEditAssigned", false);
        project_id = getIntent().getStringExtra("project_id");

        work_order_id = getIntent().getStringExtra("work_order_id");
        if (project_id == null) {
            project_id = "";
        }
        if (work_order_id == null) {
            work_order_id = "";
        }
        // Builds an Employee from the item's stored assignee so that edit mode starts with the
        // current assignee and saving without a new pick keeps it.
        if (!checkIdIsEmpty(workOrderData.getAssigned_to())){
            assignedEmployee = new Employee();
            assignedEmployee.setUser_id(workOrderData.getAssigned_to());
            assignedEmployee.setContact_id(workOrderData.getAssigned_to_contact_id());
            assignedEmployee.setDisplay_name(workOrderData.getAssignee_name());
            assignedEmployee.setFirst_name(workOrderData.getAssigned_to_name_only());
            assignedEmployee.setAssigned_to_company_name(workOrderData.getAssigned_to_company_name());
        }

        // Same seeding for the cost code, so setCostCode can show it in the editable field and
        // saving keeps it unless it is changed.
        if (!checkIdIsEmpty(workOrderData.getCost_code_id())) {
            codeCostData = new CodeCostData();
            codeCostData.setCode_id(workOrderData.getCost_code_id());
            codeCostData.setCsi_code(workOrderData.getCost_code());
            codeCostData.setCsi_name(workOrderData.getCost_code_name());
        }

        if (workOrderData != null) {
            setData();

            let_assigned_to.setOnClickListener(view -> {
                // isBaseOpen stops a second tap from starting the directory picker again while it
                // is already opening.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    LinkedHashMap<String, Employee> selecteAssignee = new LinkedHashMap<>();
                    if (assignedEmployee != null) {
                        selecteAssignee.put(SelectDirectory.getUserId(assignedEmployee),
                                assignedEmployee);
                    }
                    // The current assignee goes into the shared ConstantData.seletedHashMap, keyed
                    // by SelectDirectory.getUserId, and onActivityResult reads that same map back
                    // for request 252.
                    ConstantData.seletedHashMap = selecteAssignee;
                    Intent i = new Intent(context, SelectDirectory.class);
                    i.putExtra("additionalContect", true);
                    i.putExtra("selectedSpiner", "billdTo");
                    i.putExtra("isEdit", true);
                    // With a project id the picker is told to show the project and gets that id;
                    // otherwise it gets false and an empty id.
                    if (project_id != null && !BaseActivity.checkIdIsEmpty(project_id)) {
                        i.putExtra("isProjectVisible", true);
                        i.putExtra("project_id", project_id);
                    } else {
                        i.putExtra("isProjectVisible", false);
                        i.putExtra("project_id", "");
                    }
                    // Request code 252 is the one onActivityResult matches for the assignee
                    // answer.
                    WorkOrderItemsPreviewDialogActivity.this.startActivityForResult(i, 252);
                }
            });
            let_cost_code.setOnClickListener(view -> {
                Intent intent = new Intent(context, CostCodeDialog.class);
                intent.putExtra("whichScreen", "WorkOrderitem");
                try {
                    intent.putExtra("project_id", project_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Request code 300 is the one onActivityResult matches for the cost code answer.
                startActivityForResult(intent, 300);
            });

            SaveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button is disabled before the request so repeated taps cannot send
                    // duplicates; both request callbacks turn it back on.
                    SaveBtn.setClickable(false);
                    SaveBtn.setEnabled(false);
                    updateAssignedTo();
                }
            });
        } else {
            finish();
        }
    }

    private void setToolbar() {
        cancel.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Fills every view from workOrderData, switches between edit and preview layouts, and works
     * out the unit cost, markup, profit or loss and total text, with money fields stored in cents
     * and divided by 100.
     */
    private void setData() {
        if (!checkIsEmpty(workOrderData.getSubject())) {
            tv_item_name.setText(workOrderData.getSubject());
            tv_item_name.setVisibility(View.VISIBLE);
        }
        if (!checkIsEmpty(workOrderData.getItem_type_name())) {
            tv_item_type.setText(workOrderData.getItem_type_name());
            tv_item_type.setVisibility(View.VISIBLE);
        }
        if (!checkIdIsEmpty(workOrderData.getAssigned_to())) {
            tv_assign_to.setText(getCustomerNameAsFormat(workOrderData.getAssigned_to_name_only(), "",
                    workOrderData.getAssigned_to_company_name()));
        } else {
            tv_assign_to.setText("");
        }
        // An empty quantity is shown as "0".
        if (checkIsEmpty(workOrderData.getQuantity())) {
            tv_quantity.setText("0");
        } else {
            tv_quantity.setText(workOrderData.getQuantity());
        }

        double total=0.00,unit_cost = 0.00;
        try {
            // Unit cost is stored in cents, so "12550" becomes 125.50; an unparsable value leaves
            // 0, which the markup branches then use as the cost.
            unit_cost = Double.parseDouble(workOrderData.getUnit_cost()) / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String displayUnitCost = "";
        try {
            // When a unit is present it is appended after a slash to the formatted unit cost.
            if (!checkIsEmpty(workOrderData.getUnit())) {
                displayUnitCost = CustomNumberFormat.formatValue(getRoundedValue(unit_cost)) + "/" + workOrderData.getUnit();
            } else {
                displayUnitCost = CustomNumberFormat.formatValue(getRoundedValue(unit_cost));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_unit_cost.setText(currentCurrencySign + displayUnitCost);

        String cost_code = "";
        // A cost code is shown only when its id is neither "" nor "0", as "Name (Code)", or just
        // the name when the code is empty.
        if (!workOrderData.getCost_code_id().equalsIgnoreCase("") && !workOrderData.getCost_code_id().equalsIgnoreCase("0")) {
            cost_code = workOrderData.getCost_code_name();
            if (!checkIsEmpty(workOrderData.getCost_code())) {
                cost_code = cost_code + " (" + workOrderData.getCost_code() + ")";
            }
        }
        tv_cost_code.setText(cost_code);

        // Edit mode blanks the read-only assignee and cost code texts and shows the editable
        // fields, the Save button and the notes field instead.
        if (isEditAssigned) {
            tv_assign_to.setText("");
            tv_cost_code.setText("");
            let_assigned_to.setVisibility(View.VISIBLE);
            let_cost_code.setVisibility(View.VISIBLE);
            SaveBtn.setVisibility(View.VISIBLE);
            cancel.setText("Cancel");
            mle_notes.setVisibility(View.VISIBLE);
            // The notes field is prefilled with the description, and its text is what
            // updateAssignedTo sends as "description".
            mle_notes.setText(workOrderData.getDescription());
            if (assignedEmployee != null) {
                let_assigned_to.setText(assignedEmployee.getDisplay_name());
            }
            setCostCode();
        } else {
            // Preview mode shows the description and internal notes sections only when they have
            // text, trimmed.
            mle_notes.setVisibility(View.GONE);
            if (checkIsEmpty(workOrderData.getDescription())) {
                ll_desc_section.setVisibility(View.GONE);
            } else {
                tv_desc_section_header.setText(languageHelper.getStringFromString("Description"));
                ll_desc_section.setVisibility(View.VISIBLE);
                tv_desc_section.setText(workOrderData.getDescription().trim());
            }
            if (checkIsEmpty(workOrderData.getInternal_notes())) {
                ll_notes_section.setVisibility(View.GONE);
            } else {
                tv_section_header.setText(languageHelper.getStringFromString("Internal Note"));
                ll_notes_section.setVisibility(View.VISIBLE);
                tv_section_notes.setText(workOrderData.getInternal_notes().trim());
            }
        }

        // profitamt, marAmount, margin and margin_perceantage hold intermediate values for the
        // markup text, and each branch below fills only the ones it uses.
        double profitamt = 0.0, marAmount = 0.0, margin = 0.0, margin_perceantage = 0.0;
        // Markup given as an amount in cents: derive profit and the markup percentage from it
        if (!workOrderData.getIs_markup_percentage().equalsIgnoreCase("1") && !workOrderData.getIs_markup_percentage().equalsIgnoreCase("")) {
            // A markup of "0" or "" hides the markup, the plus label and the profit text.
            if (workOrderData.getMarkup().equalsIgnoreCase("0") || workOrderData.getMarkup().equalsIgnoreCase("")) {
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);
            } else {
                tv_markup.setText("");
                long mark_up = 0;
                try {
                    mark_up = Long.parseLong(workOrderData.getMarkup());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // The markup amount is in cents; for example "15000" becomes 150.00.
                marAmount = (float) mark_up / 100;
                double qty = 0;
                double a1 = 0;
                try {
                    // An unparsable quantity leaves qty at 0, which
                    // makes the cost 0.
                    qty = Double.parseDouble(workOrderData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                a1 = qty * unit_cost;
                try {
                    a1 = getRoundedValueDouble(a1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Profit is the markup amount minus the rounded cost; with markup 150.00, quantity
                // 2 and unit cost 62.50 the cost is 125.00 and the profit 25.00.
                profitamt = marAmount - a1;
                if (profitamt >= 0) {
                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profitamt)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profitamt)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    profitamt = Math.abs(profitamt);
                }
                margin = profitamt * 100;
                // The percentage is the profit times 100 over the cost; 25.00 profit on 125.00
                // gives 2500 / 125 = 20, shown as "20% MU".
                margin_perceantage = (float) ((float) margin / a1);
                try {
                    tv_markup.setText(removeZeroDecimal(getRoundedValue(margin_perceantage)) + "% MU");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (workOrderData.getMarkup().equalsIgnoreCase("0") || workOrderData.getMarkup().equalsIgnoreCase("")) {
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);
            } else {
                double quantity = 0;
                try {
                    // Same rule as the amount branch: an unparsable quantity leaves
                    // 0.
                    quantity = Double.parseDouble(workOrderData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // A markup that Long.parseLong rejects, such as one with a decimal point, sets
                    // marAmount to 0, so the profit shows 0 while the label still shows the stored
                    // markup.
                    marAmount = Long.parseLong(workOrderData.getMarkup());
                } catch (Exception e) {
                    e.printStackTrace();
                    marAmount = 0.0;
                }
                double a1 = 0;
                a1 = quantity * unit_cost;
                try {
                    a1 = getRoundedValueDouble(a1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Profit is the percentage of the rounded cost; quantity 2 at 62.50 with markup
                // "20" gives 125.00 * 20 / 100 = 25.00.
                profitamt = (float) (a1 * marAmount) / 100;
                try {
                    if (profitamt >= 0) {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profitamt)));
                    } else {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profitamt)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The label uses the stored markup text, not the parsed number.
                tv_markup.setText(removeZeroDecimal(workOrderData.getMarkup()) + "% MU");
            }
        }
        try {
            // The total goes through getDoubleToLong and parseLong and is then divided by 100, so
            // stored cents become currency units; any failure leaves 0.00.
            total = (double) Long.parseLong(getDoubleToLong(workOrderData.getTotal())) / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String totalString = "0.00";
        try {
            totalString = getRoundedValue(total);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_total.setText(currentCurrencySign + CustomNumberFormat.formatValue(totalString));
        txtCheckBoxTax.setChecked(workOrderData.getApply_global_tax().equalsIgnoreCase("1"));
        tv_assinged_contractor.setText("" + workOrderData.getContractor_name());
        checkTextViewEmpty(tv_assign_to);
        checkTextViewEmpty(tv_cost_code);
        checkTextViewEmpty(tv_assinged_contractor);

        // Edit mode always shows the detail block; preview mode hides it only when the contractor,
        // assignee and cost code texts are all empty.
        if (isEditAssigned) {
            ll_detail.setVisibility(View.VISIBLE);
        } else {
            if (BaseActivity.checkIsEmpty(tv_assinged_contractor) && BaseActivity.checkIsEmpty(tv_assign_to) &&
                    BaseActivity.checkIsEmpty(tv_cost_code)) {
                ll_detail.setVisibility(View.GONE);
            } else {
                ll_detail.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Writes the current cost code choice into the editable field, as the name alone when the code
     * is empty, otherwise "Name (Code)", and clears the field when there is no choice.
     */
    private void setCostCode() {
        if (codeCostData != null) {
            if (checkIdIsEmpty(codeCostData.getCsi_code())) {
                let_cost_code.setText(codeCostData.getCsi_name());
            } else {
                let_cost_code.setText(codeCostData.getCsi_name() + " (" + codeCostData.getCsi_code() + ")");
            }
        } else {
            let_cost_code.setText("");
        }
    }

    /**
     * Hides the keyboard before closing; no result is set here, so the caller receives
     * RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }

    /**
     * Stores the picked assignee and shows its display name; null clears both the choice and the
     * field.
     */
    public void setAssignedContact(Employee contactData) {
        this.assignedEmployee = contactData;
        if (assignedEmployee != null) {
            let_assigned_to.setText(assignedEmployee.getDisplay_name());
        } else {
            let_assigned_to.setText("");
        }
    }

    /**
     * A cost code whose id is empty counts as no cost code, so it is dropped before the field is
     * redrawn.
     */
    public void setCostCodeContact(CodeCostData costCodeData) {
        this.codeCostData = costCodeData;
        if (codeCostData != null && checkIdIsEmpty(codeCostData.getCode_id())) {
            codeCostData = null;
        }
        setCostCode();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 252:
                // Both pickers report a chosen value with result code 10; any other code leaves
                // the current choice unchanged.
                if (resultCode == 10) {
                    Employee selectedColleagueData = null;
                    try {
                        // Takes the first entry of the shared map in iteration order; an empty map
                        // leaves null, which clears the assignee.
                        if (ConstantData.seletedHashMap.size() != 0) {
                            Iterator<String> keys = ConstantData.seletedHashMap.keySet().iterator();
                            if (keys.hasNext()) {
                                String key = keys.next();
                                selectedColleagueData = ConstantData.seletedHashMap.get(key);
                            }
                        }
                        // The shared map is replaced with a fresh empty map so that this pick does
                        // not carry over into the next use.
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setAssignedContact(selectedColleagueData);
                }
                break;
            case 300:
                // The cost code comes back as a serialized CodeCostData under "data", and a result
                // without that extra is ignored.
                if (resultCode == 10 && data != null && data.hasExtra("data")) {
                    CodeCostData cities = (CodeCostData) data.getSerializableExtra("data");
                    setCostCodeContact(cities);
                }
                break;
        }
    }

    /**
     * In edit mode this posts the current assignee, cost code and notes for the item; in preview
     * mode it simply closes.
     */
    private void updateAssignedTo() {
        String userId = "", contactId = "";
        if (isEditAssigned) {
            try {
                // With no assignee both ids are sent empty.
                if (assignedEmployee == null) {
                    userId = "";
                    contactId = "";
                } else {
                    userId = assignedEmployee.getUser_id();
                    contactId = assignedEmployee.getContact_id();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The request carries the item id, the work order id from the intent, and the notes
            // text as the new description.
            Map<String, String> map = new HashMap<>();
            map.put("op", "update_work_order_item_assignee");
            map.put("item_id", workOrderData.getItem_id());
            map.put("work_order_id", work_order_id);
            map.put("description", mle_notes.getText());
            map.put("assigned_to", userId);
            map.put("assigned_to_contact_id", contactId);
            // "0" is sent as the cost code id when none is chosen.
            String codeCostId = "0";
            try {
                if (codeCostData != null) {
                    codeCostId = codeCostData.getCode_id();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            map.put("cost_code_id", codeCostId);

            new PostRequest(context, map, true, new PostRequest.RequestResponseErrorListener() {
                @Override
                public void onSuccess(String response) {
                    try {
                        // The button is turned back on before the response is parsed, so a
                        // response that cannot be parsed still leaves Save usable.
                        SaveBtn.setClickable(true);
                        SaveBtn.setEnabled(true);
                        JSONObject object = new JSONObject(response);
                        // The server message is shown whether or not the save succeeded; only
                        // success "1" goes on to update the item and close.
                        ContractorApplication.showToast(context, object.getString("message"), true);
                        if (object.getString("success").equalsIgnoreCase("1")) {
                            String user_name = "", contact_id = "", name = "", first_name = "";
                            try {
                                if (assignedEmployee == null) {
                                    user_name = "";
                                    contact_id = "";
                                    name = "";
                                    first_name = "";
                                } else {
                                    user_name = assignedEmployee.getUser_id();
                                    contact_id = assignedEmployee.getContact_id();
                                    name = assignedEmployee.getDisplay_name();
                                    // The stored name-only value joins first and last name and is
                                    // trimmed, so a missing part leaves no stray space.
                                    first_name = (assignedEmployee.getFirst_name() + " " + assignedEmployee.getLast_name()).trim();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The item is updated with the same choices that were sent, so the
                            // caller sees the saved assignee and cost code without reloading.
                            workOrderData.setAssigned_to(user_name);
                            workOrderData.setAssigned_to_contact_id(contact_id);
                            workOrderData.setAssignee_name(name);
                            workOrderData.setAssigned_to_name_only(first_name);

                            String cost_code_id = "";
                            String cost_code_name = "";
                            String cost_code = "";
                            try {
                                if (codeCostData == null) {
                                    cost_code_id = "";
                                    cost_code_name = "";
                                    cost_code = "";
                                } else {
                                    cost_code_id = codeCostData.getCode_id();
                                    cost_code_name = codeCostData.getCsi_name();
                                    cost_code = codeCostData.getCsi_code();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            workOrderData.setCost_code_id(cost_code_id);
                            workOrderData.setCost_code_name(cost_code_name);
                            workOrderData.setCost_code(cost_code);

                            Intent data = new Intent();
                            // The result copies every extra of the launching intent and then
                            // replaces "data" with the updated item.
                            data.putExtras(getIntent());
                            data.putExtra("data", workOrderData);
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable error) {
                    // On failure only the button is turned back on, so the user can retry; the
                    // screen stays open and no message is shown here.
                    SaveBtn.setClickable(true);
                    SaveBtn.setEnabled(true);
                }
            }).execute();
        } else {
            finish();
        }
    }

}
