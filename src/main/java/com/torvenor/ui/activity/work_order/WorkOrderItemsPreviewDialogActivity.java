/*
 * Shows one work order item, passed as a serialized WorkOrderItem under the "data" extra, either
 * read-only or, when "isEditAssigned" is true, with editable assignee, cost code, description and
 * internal notes. onCreate reads the extras and rebuilds the current assignee and cost code as
 * objects. setData fills the views and starts an asynchronous cost code lookup that labels
 * archived codes and decides whether the detail block shows. Two pickers report back through
 * onActivityResult, replacing assignedEmployee or codeCostData. Saving posts those selections with
 * both notes and, on success, writes them into the item and returns it with RESULT_OK.
 */
package com.torvenor.ui.activity.work_order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.CostCodeResponse;
import com.torvenor.model.Employee;
import com.torvenor.model.WorkOrderItem;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.ItemMultiLineEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkOrderItemsPreviewDialogActivity extends BaseActivity {
    CustomTextView cancel, SaveBtn;
    WorkOrderItem workOrderData;
    String project_id;
    /**
     * Read once from the intent. True switches setData into edit mode, and it is the only case in
     * which Save sends anything to the server.
     */
    private boolean isEditAssigned = false;
    CustomTextView tv_item_type, tv_item_name, tv_assign_to, tv_quantity, tv_unit_cost, tv_markup,
            tv_profit, tv_total, tv_cost_code, tv_assinged_contractor, tv_plus_label;
    CheckBox txtCheckBoxTax;
    LinearLayout ll_detail;
    LinearLayout ll_desc_section, ll_notes_section;
    CustomTextView tv_desc_section, tv_desc_section_header, tv_section_notes, tv_section_header;
    LinearEditTextView let_assigned_to, let_cost_code;
    LinearLayout ll_code_cost_label;
    ItemMultiLineEditTextView mle_notes, mle_internal_notes;
    /**
     * Holds the favourite cost codes from the last successful getCostCode response. It is replaced
     * wholesale, not merged, and is used only to test whether the item's own code is still listed.
     */
    ArrayList<CodeCostData> CodeCostDataList = new ArrayList<>();
    LanguageHelper languageHelper;
    /**
     * Sent as work_order_id in the save request; it is an empty string when the caller gave none.
     */
    String work_order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_order_item_preview);
        cancel = (CustomTextView) findViewById(R.id.cancel);
        SaveBtn = (CustomTextView) findViewById(R.id.SaveBtn);
        tv_item_type = (CustomTextView) findViewById(R.id.tv_item_type);
        tv_item_name = (CustomTextView) findViewById(R.id.tv_item_name);
        tv_assign_to = (CustomTextView) findViewById(R.id.tv_assign_to);
        tv_quantity = (CustomTextView) findViewById(R.id.tv_quantity);
        tv_unit_cost = (CustomTextView) findViewById(R.id.tv_unit_cost);
        tv_markup = (CustomTextView) findViewById(R.id.tv_markup);
        tv_plus_label = (CustomTextView) findViewById(R.id.tv_plus_label);
        tv_profit = (CustomTextView) findViewById(R.id.tv_profit);
        tv_total = (CustomTextView) findViewById(R.id.tv_total);
        tv_cost_code = (CustomTextView) findViewById(R.id.tv_cost_code);
        tv_assinged_contractor = (CustomTextView) findViewById(R.id.tv_assinged_contractor);
        txtCheckBoxTax = (CheckBox) findViewById(R.id.txtCheckBoxTax);
        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
        ll_desc_section = (LinearLayout) findViewById(R.id.ll_desc_section);
        tv_desc_section = (CustomTextView) findViewById(R.id.tv_desc_section);
        tv_desc_section_header = (CustomTextView) findViewById(R.id.tv_desc_section_header);
        ll_notes_section = (LinearLayout) findViewById(R.id.ll_notes_section);
        tv_section_header = (CustomTextView) findViewById(R.id.tv_section_header);
        tv_section_notes = (CustomTextView) findViewById(R.id.tv_section_notes);
        let_assigned_to = (LinearEditTextView) findViewById(R.id.let_assigned_to);
        let_cost_code = (LinearEditTextView) findViewById(R.id.let_cost_code);
        ll_code_cost_label = (LinearLayout) findViewById(R.id.ll_code_cost_label);
        mle_notes = (ItemMultiLineEditTextView) findViewById(R.id.mle_notes);
        mle_internal_notes = (ItemMultiLineEditTextView) findViewById(R.id.mle_internal_notes);
        // Translates the section headers and the Profit and Loss labels that setData builds.
        languageHelper = new LanguageHelper(this, getClass());


        setToolbar();
        txtCheckBoxTax.setVisibility(View.GONE);

        // Without an item there is nothing to show, so the activity closes at once. The return
        // keeps the rest of onCreate from dereferencing null.
        workOrderData = (WorkOrderItem) getIntent().getSerializableExtra("data");
        if (workOrderData == null) {
            finish();
            return;
        }
        // project_id and work_order_id are turned from null into empty strings, so later checks,
        // intent extras and the request map never hold null.
        isEditAssigned = getIntent().getBooleanExtra("isEditAssigned", false);
        project_id = getIntent().getStringExtra("project_id");
        work_order_id = getIntent().getStringExtra("work_order_id");
        if (project_id == null) {
            project_id = "";
        }
        if (work_order_id == null) {
            work_order_id = "";
        }

        // The flat assignee and cost code fields are folded into objects so the pickers, the
        // labels and the save request all read one current selection. Each field stays null when
        // its stored id counts as empty, which later stands for no assignee or no cost code.
        if (!checkIdIsEmpty(workOrderData.getAssigned_to())) {
            assignedEmployee = new Employee();
            assignedEmployee.setUser_id(workOrderData.getAssigned_to());
            assignedEmployee.setContact_id(workOrderData.getAssigned_to_contact_id());
            assignedEmployee.setDisplay_name(workOrderData.getAssignee_name());
            assignedEmployee.setFirst_name(workOrderData.getAssigned_to_name_only());
            assignedEmployee.setAssigned_to_company_name(workOrderData.getAssigned_to_company_name());
        }
        if (!checkIdIsEmpty(workOrderData.getCost_code_id())) {
            codeCostData = new CodeCostData();
            codeCostData.setCode_id(workOrderData.getCost_code_id());
            codeCostData.setCsi_code(workOrderData.getCost_code());
            codeCostData.setCsi_name(workOrderData.getCost_code_name());
        }


        if (workOrderData != null) {
            setData();
            let_assigned_to.setOnClickListener(v -> {
                // isBaseOpen blocks a second tap from starting another directory picker while one
                // is opening.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // The picker reads its preselection from the shared static
                    // ConstantData.seletedHashMap, so the current assignee is placed there, keyed
                    // by SelectDirectory.getUserId. An empty map means nothing is preselected.
                    // onActivityResult reads the same map back after the picker closes.
                    LinkedHashMap<String, Employee> map = new LinkedHashMap<>();
                    if (assignedEmployee != null) {
                        map.put(SelectDirectory.getUserId(assignedEmployee), assignedEmployee);
                    }

                    ConstantData.seletedHashMap = map;
                    Intent iSel = new Intent(context, SelectDirectory.class);
                    iSel.putExtra("additionalContect", true);
                    iSel.putExtra("selectedSpiner", "billdTo");
                    iSel.putExtra("isEdit", true);
                    // With no project, the picker is told to hide project contacts and gets an
                    // empty id; otherwise it is scoped to this project.
                    if (project_id == null || checkIdIsEmpty(project_id)) {
                        iSel.putExtra("isProjectVisible", false);
                        iSel.putExtra("project_id", "");
                    } else {
                        iSel.putExtra("isProjectVisible", true);
                        iSel.putExtra("project_id", project_id);
                    }

                    startActivityForResult(iSel, 252);
                }
            });
            let_cost_code.setOnClickListener(v -> {
                // The cost code picker gets the current code id as its checked entry, or "0" when
                // no cost code is set.
                Intent intent = new Intent(context, CostCodeDialog.class);
                intent.putExtra("whichScreen", "WorkOrderitem");
                try {
                    String id = "0";
                    if (codeCostData != null) {
                        id = codeCostData.getCode_id();
                    }
                    intent.putExtra("project_id", project_id);
                    intent.putExtra("cost_code_id_checked", id);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 300);
            });
            SaveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Save is disabled until the request answers, so repeated taps cannot send
                    // duplicate updates. Both callbacks in updateAssignedTo turn it back on.
                    SaveBtn.setClickable(false);
                    SaveBtn.setEnabled(false);
                    updateAssignedTo();
                }
            });
        } else {
            finish();
        }

    }

    /**
     * The cancel view goes through onBackPressed, so it shares the keyboard hiding and the exit
     * without a result.
     */
    private void setToolbar() {
        cancel.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Fills every view from workOrderData. Money values arrive as strings in hundredths and are
     * divided by 100 before display; a value that fails to parse is left at 0. Read-only text
     * shows in view mode and editors show in edit mode. The markup line is derived from markup,
     * quantity and unit cost.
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
            tv_assign_to.setText(getCustomerNameAsFormat(workOrderData.getAssigned_to_name_only(), "", workOrderData.getAssigned_to_company_name()));
        } else {
            tv_assign_to.setText("");
        }
        // An empty quantity shows as 0 instead of passing an empty string to the formatter.
        if (checkIsEmpty(workOrderData.getQuantity())) {
            tv_quantity.setText("0");
        } else {
            tv_quantity.setText(CustomNumberFormat.formatValueRemoveZero(workOrderData.getQuantity()));
        }
        // Unit cost is stored in hundredths, so "2550" becomes 25.5 here. The same value feeds the
        // subtotal in both markup branches below, so it must be computed before them.
        double unit_cost = 0;
        try {
            unit_cost = Double.parseDouble(workOrderData.getUnit_cost()) / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String roundedUnitcost = "";
        try {
            // A unit, when present, is appended after a slash. For example, 25.5 with unit "hr"
            // gives the formatted amount followed by "/hr".
            if (!checkIsEmpty(workOrderData.getUnit())) {
                roundedUnitcost = CustomNumberFormat.formatValue(getRoundedValue(unit_cost)) + "/" + workOrderData.getUnit();
            } else {
                roundedUnitcost = CustomNumberFormat.formatValue(getRoundedValue(unit_cost));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty unit cost shows the currency sign with 0.00. Otherwise the string built above
        // is used, and that string stays empty if formatting threw.
        if (checkIsEmpty(workOrderData.getUnit_cost())) {
            tv_unit_cost.setText(currentCurrencySign + "0.00");
        } else {
            tv_unit_cost.setText(currentCurrencySign + roundedUnitcost);
        }
        // The cost code request runs asynchronously. Its writes to tv_cost_code and ll_detail
        // therefore land after the rest of setData, including the clearing done in edit mode
        // below.
        getCostCode();

        // In edit mode the read-only assignee and cost code text is cleared, and the picker
        // fields, Save and both note editors appear. The editors are prefilled, so saving
        // unchanged notes sends them back as they were.
        if (isEditAssigned) {
            tv_assign_to.setText("");
            tv_cost_code.setText("");
            let_assigned_to.setVisibility(View.VISIBLE);
            let_cost_code.setVisibility(View.VISIBLE);
            ll_code_cost_label.setVisibility(View.GONE);
            SaveBtn.setVisibility(View.VISIBLE);
            cancel.setText("Cancel");
            mle_notes.setVisibility(View.VISIBLE);
            mle_internal_notes.setVisibility(View.VISIBLE);
            mle_notes.setText(workOrderData.getDescription());
            mle_internal_notes.setText(workOrderData.getInternal_notes());
            if (assignedEmployee != null) {
                let_assigned_to.setText(assignedEmployee.getDisplay_name());
            }
            setCostCode();

        } else {
            mle_notes.setVisibility(View.GONE);
            mle_internal_notes.setVisibility(View.GONE);
            // In view mode each text section is hidden when empty; otherwise it is shown with a
            // translated header and trimmed text.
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


        // Markup given as an amount: derive the markup percentage from it
        if (!workOrderData.getIs_markup_percentage().equalsIgnoreCase("1") && !workOrderData.getIs_markup_percentage().equalsIgnoreCase("")) {

            // A zero or empty markup hides the markup, plus-sign and profit views entirely.
            if (workOrderData.getMarkup().equalsIgnoreCase("0") || workOrderData.getMarkup().equalsIgnoreCase("")) {
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);
            } else {
                tv_markup.setText("");
                long markup_amount = 0;
                try {
                    // In this branch markup holds the item's marked-up amount in hundredths, not a
                    // percentage. A value that is not a whole number fails Long.parseLong and
                    // leaves 0.
                    markup_amount = Long.parseLong(workOrderData.getMarkup());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                double markup = (float) markup_amount / 100 - 0;
                double quantity = 0;
                try {
                    quantity = Double.parseDouble(workOrderData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Worked example: markup "12000" gives 120.0, and quantity "2" with unit cost 50.0
                // gives a subtotal of 100.0. Profit is then 20.0, and the percentage below is 20.0
                // * 100 / 100.0 = 20, shown with the "% MU" suffix.
                double subtotal = quantity * unit_cost;
                try {
                    subtotal = getRoundedValueDouble(subtotal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A negative difference is labelled Loss and shown with its sign. It is then made
                // positive so the percentage uses its magnitude. For example, an amount of 80.0 on
                // a subtotal of 100.0 shows a loss of -20 and 20% MU.
                double profit = markup - subtotal;
                if (profit >= 0.0) {
                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(profit));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(profit));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    profit = Math.abs(profit);
                }

                // The percentage is profit relative to the rounded subtotal, narrowed through
                // float before rounding for display.
                double unit_markup = (float) ((float) (profit * 100) / subtotal);
                unit_markup = unit_markup - 0;
                try {
                    tv_markup.setText(removeZeroDecimal(getRoundedValue(unit_markup)) + "% MU");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            // Percentage branch, which is also taken when is_markup_percentage is empty. Here
            // markup is read as a whole percent.
            if (workOrderData.getMarkup().equalsIgnoreCase("0") || workOrderData.getMarkup().equalsIgnoreCase("")) {
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);

            } else {
                double quantity = 0;
                try {
                    quantity = Double.parseDouble(workOrderData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                long markup = 0;
                try {
                    markup = Long.parseLong(workOrderData.getMarkup());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double subtotal = quantity * unit_cost;
                try {
                    subtotal = getRoundedValueDouble(subtotal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Profit is that percent of the rounded subtotal; for example, a subtotal of 100.0
                // with markup "15" gives 15.0. The label below shows the raw markup string rather
                // than the parsed number.
                double profit = subtotal * markup / 100 - 0;
                try {
                    if (profit >= 0.0) {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(profit));
                    } else {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(profit));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                tv_markup.setText(removeZeroDecimal(workOrderData.getMarkup()) + "% MU");
            }
        }

        // The stored total is converted by getDoubleToLong and divided by 100, like the unit cost.
        // A failure at either step leaves 0 or "0.00" for display.
        double total = 0.00;
        try {
            total = Double.parseDouble(getDoubleToLong(workOrderData.getTotal())) / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String format_total = "0.00";
        try {
            format_total = getRoundedValue(total);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_total.setText(currentCurrencySign + CustomNumberFormat.formatValue(format_total));

        // The tax box is checked when apply_global_tax equals "1", even though onCreate hid it.
        txtCheckBoxTax.setChecked(workOrderData.getApply_global_tax().equalsIgnoreCase("1"));
        tv_assinged_contractor.setText("" + workOrderData.getContractor_name());
        checkTextViewEmpty(tv_assign_to);
        checkTextViewEmpty(tv_assinged_contractor);
    }

    /**
     * Fetches the company's favourite cost codes, with no search text and branch "0", only to
     * learn whether the item's own cost code is still listed. An HTTP failure, a body without
     * success "1" or an empty list changes nothing, so the cost code label and ll_detail keep
     * their layout state. A network failure shows an error through ConstantData.ErrorMessage.
     */
    public void getCostCode() {
        try {
            String user_id = application.getUser_id();
            String company_id = application.getCompany_id();
            String profile_branch_id = "0";
            String is_favourite = "1";

            String search = "";
            Call<CostCodeResponse> call = mAPIService.get_cost_codes_no_moduleid("get_cost_codes", search, company_id, user_id, profile_branch_id, is_favourite, "");
            call.enqueue(new Callback<CostCodeResponse>() {
                @Override
                public void onResponse(Call<CostCodeResponse> call, Response<CostCodeResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                // The list is cleared and then replaced by the response list. An
                                // empty response leaves it empty and skips the label update below.
                                CodeCostDataList.clear();
                                if (!response.body().getData().isEmpty()) {
                                    CodeCostDataList = response.body().getData();
                                    CodeCostData data = new CodeCostData();
                                    // Only a real cost code id (not empty and not "0") is copied
                                    // into the probe object. The lookup uses List.contains, so
                                    // whether it matches depends on how CodeCostData defines
                                    // equality.
                                    if (!workOrderData.getCost_code_id().equalsIgnoreCase("") && !workOrderData.getCost_code_id().equalsIgnoreCase("0")) {
                                        data.setCode_id(workOrderData.getCost_code_id());
                                        data.setCsi_name(workOrderData.getCost_code_name());
                                        data.setCsi_code(workOrderData.getCost_code());
                                        // Cost code no longer in the list is shown as archived
                                        if (!CodeCostDataList.contains(data)) {
                                            data.setIs_deleted("1");
                                        }


                                        String name = workOrderData.getCost_code_name();
                                        if (!BaseActivity.checkIsEmpty(workOrderData.getCost_code())) {
                                            name = name + " (" + workOrderData.getCost_code() + ")";
                                        }
                                    }

                                    // With no code, the name is shown; with no name, the code is
                                    // shown; otherwise the label is "name (code)". An archived
                                    // entry drops the bracketed code and gets " (Archived)"
                                    // appended, so name "Framing" with code "06" gives "Framing
                                    // (Archived)".
                                    if (workOrderData.getCost_code().equalsIgnoreCase("")) {
                                        if (data.getIs_deleted().equalsIgnoreCase("1")) {
                                            tv_cost_code.setText(workOrderData.getCost_code_name());
                                            tv_cost_code.append(" (Archived)");
                                        } else {
                                            tv_cost_code.setText(workOrderData.getCost_code_name());
                                        }

                                    } else if (workOrderData.getCost_code_name().equalsIgnoreCase("")) {
                                        if (data.getIs_deleted().equalsIgnoreCase("1")) {
                                            tv_cost_code.setText(workOrderData.getCost_code());
                                            tv_cost_code.append(" (Archived)");

                                        } else {
                                            tv_cost_code.setText(workOrderData.getCost_code());
                                        }

                                    } else {
                                        if (data.getIs_deleted().equalsIgnoreCase("1")) {
                                            tv_cost_code.setText(workOrderData.getCost_code_name());
                                            tv_cost_code.append(" (Archived)");

                                        } else {
                                            tv_cost_code.setText(workOrderData.getCost_code_name() + " (" + workOrderData.getCost_code() + ")");
                                        }
                                    }
                                    checkTextViewEmpty(tv_cost_code);

                                    // In edit mode the picker is shown and the read-only cost code
                                    // row is hidden again, because this response can arrive after
                                    // setData.
                                    if (isEditAssigned) {
                                        let_cost_code.setVisibility(View.VISIBLE);
                                        ll_code_cost_label.setVisibility(View.GONE);
                                    }
                                    // The detail block shows in edit mode, or in view mode when
                                    // any of the contractor, assignee or cost code texts is
                                    // non-empty. It is hidden only when all three are empty
                                    // outside edit mode.
                                    if (isEditAssigned ||
                                            !(checkIsEmpty(tv_assinged_contractor) && checkIsEmpty(tv_assign_to) && checkIsEmpty(tv_cost_code))) {
                                        ll_detail.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_detail.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CostCodeResponse> call, Throwable t) {
                    ConstantData.ErrorMessage(WorkOrderItemsPreviewDialogActivity.this, t);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before closing because a note editor may have focus. No result is
        // set, so the caller receives RESULT_CANCELED and its item is not updated.
        hideSoftKeyboard(this);
        finish();
    }

    /**
     * Current assignee selection; null means unassigned, and saving then sends an empty
     * assigned_to.
     */
    private Employee assignedEmployee;

    /**
     * Replaces the selection and shows its display name in the picker field; null clears both.
     */
    public void setAssignedContact(Employee contact) {
        assignedEmployee = contact;
        if (contact != null) {
            let_assigned_to.setText(contact.getDisplay_name());
        } else {
            let_assigned_to.setText("");
        }
    }

    /**
     * Current cost code selection; null means none, and saving then sends cost_code_id "0".
     */
    private CodeCostData codeCostData;

    /**
     * Shows only the name when checkIdIsEmpty accepts the code, and "name (code)" otherwise. With
     * no selection the field is emptied.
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
     * A picked entry whose id checkIdIsEmpty accepts is treated as clearing the cost code, so
     * codeCostData ends null instead of holding an entry with no id.
     */
    public void setCostCodeContact(CodeCostData costCodeData) {
        codeCostData = costCodeData;
        if (costCodeData != null) {
            if (checkIdIsEmpty(costCodeData.getCode_id())) {
                codeCostData = null;
            }
        }
        setCostCode();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers report a selection with result code 10. Any other result code leaves the
        // current selection unchanged.
        switch (requestCode) {
            case 252:
                if (resultCode == 10) {
                    Employee emp = null;
                    try {
                        // Only the first entry of the shared map is taken, in insertion order, and
                        // the map is then reset so a later picker starts empty. An empty map
                        // yields null, which clears the assignee.
                        if (ConstantData.seletedHashMap.size() != 0) {
                            Iterator it = ConstantData.seletedHashMap.keySet().iterator();
                            while (it.hasNext()) {
                                String key = (String) it.next();
                                emp = ConstantData.seletedHashMap.get(key);
                                break;
                            }
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    setAssignedContact(emp);
                }
                break;
            case 300:
                if (resultCode == 10) {
                    if (data != null) {

                        // The picked cost code arrives as the serializable "data" extra. A result
                        // without that extra leaves the selection as it was.
                        if (data.hasExtra("data")) {
                            CodeCostData codeCostData = (CodeCostData) data.getSerializableExtra("data");
                            setCostCodeContact(codeCostData);
                        }
                    }
                }
                break;

        }
    }

    /**
     * Outside edit mode there is nothing to send, so the activity just closes. Otherwise it posts
     * the current selections and the text of both note editors. Empty ids stand for no assignee,
     * and cost_code_id defaults to "0".
     */
    private void updateAssignedTo() {
        if (!isEditAssigned) {
            finish();
            return;
        }
        String into_id = "";
        String contact_id = "";

        try {
            if (assignedEmployee == null) {
            } else {
                into_id = assignedEmployee.getUser_id();
                contact_id = assignedEmployee.getContact_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> map = new HashMap<>();
        map.put("op", "update_work_order_item_assignee");
        map.put("item_id", workOrderData.getItem_id());
        map.put("work_order_id", work_order_id);
        map.put("description", mle_notes.getText());
        map.put("internal_notes", mle_internal_notes.getText());
        map.put("assigned_to", into_id);
        map.put("assigned_to_contact_id", contact_id);

        String cost_code_id = "0";
        try {
            if (codeCostData != null) {
                cost_code_id = codeCostData.getCode_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("cost_code_id", cost_code_id);
        // The reply's message is toasted before its success flag is checked. A rejected save
        // therefore still shows the server's message and leaves the dialog open with Save enabled.
        new PostRequest(context, map, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    SaveBtn.setClickable(true);
                    SaveBtn.setEnabled(true);
                    JSONObject jsonObject = new JSONObject(response);
                    ContractorApplication.showToast(context, jsonObject.getString("message"), true);

                    // Only a success flag of "1" updates the local item. The fields are rebuilt
                    // from the same selections that were sent, so the item reflects what the
                    // request carried.
                    if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                        String into_id = "";
                        String contact_id = "";
                        String name = "";
                        String name_only = "";
                        try {
                            if (assignedEmployee == null) {
                            } else {
                                into_id = assignedEmployee.getUser_id();
                                contact_id = assignedEmployee.getContact_id();
                                name = assignedEmployee.getDisplay_name();
                                // Stored as assigned_to_name_only, which setData uses for the
                                // read-only assignee text when the item is shown again.
                                name_only = (assignedEmployee.getFirst_name() + " " + assignedEmployee.getLast_name()).trim();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        workOrderData.setAssigned_to(into_id);
                        workOrderData.setAssigned_to_contact_id(contact_id);
                        workOrderData.setAssignee_name(name);
                        workOrderData.setAssigned_to_name_only(name_only);

                        String cost_code_id = "";
                        String cost_code_name = "";
                        String cost_code = "";
                        try {
                            if (codeCostData == null) {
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

                        workOrderData.setDescription(mle_notes.getText());
                        workOrderData.setInternal_notes(mle_internal_notes.getText());

                        // The result carries every extra the activity was started with, with
                        // "data" replaced by the updated item.
                        Intent data = new Intent();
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
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);

            }

        }).execute();

    }
}
