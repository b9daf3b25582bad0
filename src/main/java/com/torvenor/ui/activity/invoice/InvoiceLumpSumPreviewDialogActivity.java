/*
 * Shows a read-only preview of one lump-sum invoice item. The item arrives in the launching Intent
 * as a serialized InvoiceItemData under "data", with an optional "project_id" extra. onCreate
 * binds the views and then calls setData, which fills the name, type, assignee, quantity, unit
 * cost, markup with derived profit or loss, total, description, notes, tax flag and progressive
 * billing figures in one synchronous pass. setData ends by starting getCostCode, an asynchronous
 * Retrofit request whose callback fills the cost code label and decides whether the detail block
 * is shown. Unit cost, total and an amount markup are divided by 100 before display.
 */
package com.torvenor.ui.activity.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.torvenor.R;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.CostCodeResponse;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only displays the item and closes on the cancel control or back press; nothing here edits or
 * saves it.
 */
public class InvoiceLumpSumPreviewDialogActivity extends BaseActivity {


    CustomTextView cancel,
            tv_item_type, tv_item_name, tv_assign_to, tv_quantity, tv_unit_cost, tv_markup,
            tv_plus_label, tv_profit, tv_total, tv_cost_code, tv_desc_section, tv_desc_section_header,
            tv_section_header, tv_section_notes,
            tv_billed_total, tvBilled, tvPricingLabel;

    LinearLayout ll_detail, ll_desc_section, ll_notes_section, ll_billing;

    CheckBox txtCheckBoxTax;

    InvoiceItemData invoiceItemData;
    /**
     * Replaced by the list in each successful, non-empty cost code response and used only to test
     * whether the item's cost code is still listed.
     */
    ArrayList<CodeCostData> CodeCostDataList = new ArrayList<>();
    LanguageHelper languageHelper;
    /**
     * Stays empty unless the Intent carries a project id other than "0"; it is sent as the last
     * argument of the cost code request.
     */
    String project_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_lump_sum_item_preview);
        cancel = findViewById(R.id.cancel);
        tv_item_type = findViewById(R.id.tv_item_type);
        tv_item_name = findViewById(R.id.tv_item_name);
        tv_assign_to = findViewById(R.id.tv_assign_to);
        tv_quantity = findViewById(R.id.tv_quantity);
        tv_unit_cost = findViewById(R.id.tv_unit_cost);
        tv_markup = findViewById(R.id.tv_markup);
        tv_plus_label = findViewById(R.id.tv_plus_label);
        tv_profit = findViewById(R.id.tv_profit);
        tv_total = findViewById(R.id.tv_total);
        tv_cost_code = findViewById(R.id.tv_cost_code);
        txtCheckBoxTax = findViewById(R.id.txtCheckBoxTax);
        ll_detail = findViewById(R.id.ll_detail);
        ll_desc_section = findViewById(R.id.ll_desc_section);
        tv_desc_section = findViewById(R.id.tv_desc_section);
        tv_desc_section_header = findViewById(R.id.tv_desc_section_header);
        ll_notes_section = findViewById(R.id.ll_notes_section);
        tv_section_header = findViewById(R.id.tv_section_header);
        tv_section_notes = findViewById(R.id.tv_section_notes);

        tvPricingLabel = findViewById(R.id.tvPricingLabel);
        ll_billing = findViewById(R.id.ll_billing);
        tvBilled = findViewById(R.id.tvBilled);
        tv_billed_total = findViewById(R.id.tv_billed_total);


        languageHelper = new LanguageHelper(this, getClass());
        setToolbar();

        // A missing "data" extra leaves this null, and the screen then finishes below without
        // showing anything.
        invoiceItemData = (InvoiceItemData) getIntent().getSerializableExtra("data");
        Bundle bundleget = getIntent().getExtras();
        if (bundleget != null) {
            try {
                project_id = bundleget.getString("project_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null, empty and "0" all mean no project, so the request is sent with an empty
            // project id.
            if (project_id == null || project_id.isEmpty() || project_id.equalsIgnoreCase("0")) {
                project_id = "";
            }
        }

        // setData and the cost code callback read invoiceItemData throughout, so they run only
        // when the extra is present.
        if (invoiceItemData != null) {
            setData();
        } else {
            finish();
        }

    }

    private void setToolbar() {
        // The cancel control goes through onBackPressed, so both exits hide the keyboard before
        // finishing.
        cancel.setOnClickListener(v -> onBackPressed());
    }

    private void setData() {

        // The notes header always reads "Internal Note", even when the text below comes from
        // getNotes.
        tv_section_header.setText(languageHelper.getStringFromString("Internal Note"));

        if (!checkIsEmpty(invoiceItemData.getSubject())) {
            tv_item_name.setText(invoiceItemData.getSubject());
            tv_item_name.setVisibility(View.VISIBLE);

            // A variation is appended to the subject, so subject "Paint" with variation "Blue"
            // shows "Paint (Blue)".
            if (!checkIdIsEmpty(invoiceItemData.getVariation_name())) {
                tv_item_name.setText(invoiceItemData.getSubject() + " (" + invoiceItemData.getVariation_name() + ")");
            }

        }
        if (!checkIsEmpty(invoiceItemData.getItem_type_name())) {
            tv_item_type.setText(invoiceItemData.getItem_type_name());
            tv_item_type.setVisibility(View.VISIBLE);
        }
        if (!checkIdIsEmpty(invoiceItemData.getAssigned_to())) {
            tv_assign_to.setText(getCustomerNameAsFormat(invoiceItemData.getAssigned_to_name_only(), "", invoiceItemData.getAssigned_to_company_name()));
        } else {
            tv_assign_to.setText("");
        }
        if (checkIsEmpty(invoiceItemData.getQuantity())) {
            tv_quantity.setText("0");

        } else {
            tv_quantity.setText(CustomNumberFormat.formatValueRemoveZero(invoiceItemData.getQuantity()));

        }
        // The stored unit cost is in hundredths, so "1500" becomes 15.0. An unparseable value
        // leaves 0.0, and the markup math below then uses that 0.0.
        double unit_cost = 0.0;
        try {
            unit_cost = Double.parseDouble(invoiceItemData.getUnit_cost()) / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty unit cost shows a zero price. Otherwise the rounded, formatted value is shown,
        // and a unit such as "hr" appends "/hr".
        if (invoiceItemData.getUnit_cost().isEmpty()) {
            tv_unit_cost.setText(currentCurrencySign + "0.00");
        } else {


            String ucost;
            try {
                if (!checkIsEmpty(invoiceItemData.getUnit())) {
                    ucost = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(unit_cost)) + "/" + invoiceItemData.getUnit();
                } else {
                    ucost = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(unit_cost));
                }
            } catch (Exception e) {
                e.printStackTrace();
                ucost = "";
            }
            tv_unit_cost.setText(currentCurrencySign + ucost);
        }

        // Holds the markup as a currency amount in the first branch or as a whole percentage in
        // the second.
        double markup_new = 0.0;

        // Markup given as an amount: derive the markup percentage from it
        if (!invoiceItemData.getIs_markup_percentage().equalsIgnoreCase("1") && !invoiceItemData.getIs_markup_percentage().equalsIgnoreCase("")) {

            // A zero or empty markup hides the markup, plus label and profit views entirely.
            if (invoiceItemData.getMarkup().equalsIgnoreCase("0") || invoiceItemData.getMarkup().equalsIgnoreCase("")) {

                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);

            } else {
                tv_markup.setText("");
                long this_markup = 0;
                try {
                    this_markup = Long.parseLong(invoiceItemData.getMarkup());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // An amount markup is in hundredths like the unit cost, so "4500" becomes 45.0.
                markup_new = this_markup / 100f;
                double quantity = 0.0;
                double totalUw = 0.0, profit = 0.0;
                try {
                    quantity = Double.parseDouble(invoiceItemData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Worked case: quantity "2" and unit cost 15.0 give totalUw 30.0. With a markup of
                // 45.0, the profit below is 45.0 - 30.0 = 15.0.
                totalUw = quantity * (unit_cost);
                try {
                    totalUw = BaseActivity.getRoundedValueDouble(totalUw);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                markup_new = markup_new - 0;

                // Profit here is the markup amount minus the line cost, so a markup amount below
                // the cost is labelled as a loss.
                profit = markup_new - totalUw;

                if (profit >= 0) {

                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(profit)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {


                    try {

                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(profit)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The loss label shows the signed value first. Only afterwards is the value
                    // made positive, so the percentage below is never negative.
                    profit = Math.abs(profit);
                }
                double sub_total_pro = 0f;
                // Turns the profit into a percentage of the line cost, in float precision: 15.0 on
                // 30.0 gives 50, shown as "50% MU". When the cost is zero the percentage is forced
                // to 0 instead of dividing.
                if (totalUw != 0)
                    profit = (float) ((float) (profit * 100f) / totalUw);
                else
                    profit = 0.0;

                sub_total_pro = profit - 0;


                try {
                    tv_markup.setText(removeZeroDecimal(BaseActivity.getRoundedValue(sub_total_pro)) + "% MU");
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }


        } else {

            // In the percentage branch, a zero or empty markup likewise hides the markup, plus
            // label and profit views.
            if (invoiceItemData.getMarkup().equalsIgnoreCase("0") || invoiceItemData.getMarkup().equalsIgnoreCase("")) {

                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);

            } else {
                markup_new = 0;
                double quantity = 0.0;
                double totalUw = 0.0, sub_total_prof = 0.0, sub_total_markup = 0.0;
                try {
                    quantity = Double.parseDouble(invoiceItemData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The percentage is parsed as a long, so a string such as "12.5" fails to
                    // parse and leaves markup_new at 0.
                    markup_new = Long.parseLong(invoiceItemData.getMarkup());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                totalUw = quantity * (unit_cost);
                try {
                    totalUw = BaseActivity.getRoundedValueDouble(totalUw);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Worked case: totalUw 30.0 and markup "20" give 30.0 * 20 / 100 = 6.0, labelled
                // as profit. Only a negative markup reaches the loss label.
                sub_total_markup = (totalUw * markup_new) / 100f;

                sub_total_prof = sub_total_markup - 0;

                try {
                    if (sub_total_prof >= 0) {

                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(sub_total_prof)));
                    } else {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(sub_total_prof)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The label repeats the stored markup string, passed through removeZeroDecimal,
                // not the parsed value.
                tv_markup.setText(removeZeroDecimal(invoiceItemData.getMarkup()) + "% MU");

            }


        }

        double totalValue = 0.0;
        try {
            // Progressive bill items rebuild the total from raw quantity times raw unit cost, so 2
            // × 1500 = 3000, then / 100 gives 30.0. Other items use the stored total, so "12345"
            // becomes 123.45. If the stored total fails to parse, the total stays 0.0.
            if (!checkIdIsEmpty(invoiceItemData.getIs_progressive_bill_item())) {
                double unit = parseDoubleSafe(invoiceItemData.getQuantity());
                double unitCost = parseDoubleSafe(invoiceItemData.getUnit_cost());
                totalValue = unit * unitCost;
            } else {
                totalValue = Double.parseDouble(invoiceItemData.getTotal());
            }

            totalValue = totalValue / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String total = "0.00";
        try {
            total = BaseActivity.getRoundedValue(totalValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_total.setText(currentCurrencySign + CustomNumberFormat.formatValue(total));

        // Started after all synchronous fields are filled. Its callback later sets the cost code
        // label and the detail block visibility, which can depend on the assignee text set above.
        getCostCode();


        if (checkIsEmpty(invoiceItemData.getDescription())) {
            ll_desc_section.setVisibility(View.GONE);
        } else {
            ll_desc_section.setVisibility(View.VISIBLE);
            tv_desc_section.setText(invoiceItemData.getDescription().trim());

        }

        // Visible notes come from getNotes and fall back to getInternal_notes only when getNotes
        // is empty.
        String internal_note = invoiceItemData.getNotes().isEmpty() ? invoiceItemData.getInternal_notes() : invoiceItemData.getNotes();
        if (checkIsEmpty(internal_note)) {
            ll_notes_section.setVisibility(View.GONE);
        } else {
            ll_notes_section.setVisibility(View.VISIBLE);
            tv_section_notes.setText(internal_note.trim());

        }

        // Only an apply_global_tax value of "1" checks the tax box; the box just mirrors the item.
        txtCheckBoxTax.setChecked(invoiceItemData.getApply_global_tax().equalsIgnoreCase("1"));
        checkTextViewEmpty(tv_assign_to);


        // For progressive bill items, the pricing header is relabelled as the original pricing,
        // and the billing row shows the billed percentage and billed total. For other items, the
        // billing row keeps its layout visibility.
        if (!checkIdIsEmpty(invoiceItemData.getIs_progressive_bill_item())) {
            tvPricingLabel.setText(languageHelper.getStringFromString("Pricing") + " (" + languageHelper.getStringFromString("Original") + ")");
            ll_billing.setVisibility(View.VISIBLE);

            if (!checkIdIsEmpty(invoiceItemData.getProgressive_bill_percentage())) {
                tvBilled.setText(BaseActivity.getRoundedValue(invoiceItemData.getProgressive_bill_percentage()) + "%");
            } else {
                tvBilled.setText("0.00%");
            }

            tv_billed_total.setText(currentCurrencySign + getFormattedDividedRoundedValue(invoiceItemData.getProgressive_bill_total()));


        }

    }

    /**
     * Returns 0.0 for null, blank or unparseable input and trims before parsing, so the
     * progressive total never throws on bad quantity or unit cost strings.
     */
    private double parseDoubleSafe(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0.0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public void getCostCode() {
        try {
            // Requests the company's cost codes for this user, scoped by project_id. No cost code
            // text appears until this call responds.
            mAPIService.get_cost_codes_no_moduleid("get_cost_codes", "", application.getCompany_id(), application.getUser_id(), "0", "1",
                    project_id).enqueue(new Callback<CostCodeResponse>() {
                @Override
                public void onResponse(Call<CostCodeResponse> call, Response<CostCodeResponse> response) {
                    // Unless the response is an HTTP success, has success flag "1" and carries a
                    // non-empty list, the cost code label and detail block keep whatever they
                    // already show.
                    if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        CodeCostDataList.clear();
                        if (!response.body().getData().isEmpty()) {
                            CodeCostDataList = response.body().getData();

                            String msg = "";
                            // Probe built from the item's own cost code fields and compared
                            // against the fetched list using CodeCostData's equality.
                            CodeCostData c = new CodeCostData();
                            // An empty or "0" cost code id means the item has no cost code, so the
                            // probe keeps its defaults.
                            if (!invoiceItemData.getCost_code_id().equalsIgnoreCase("") && !invoiceItemData.getCost_code_id().equalsIgnoreCase("0")) {


                                c.setCode_id(invoiceItemData.getCost_code_id());
                                c.setCsi_name(invoiceItemData.getCost_code_name());
                                c.setCsi_code(invoiceItemData.getCost_code());


                                // A cost code missing from the current list is shown as archived
                                if (!CodeCostDataList.contains(c)) {
                                    c.setIs_deleted("1");
                                }


                                msg = (invoiceItemData.getCost_code_name());
                                if (!BaseActivity.checkIsEmpty(invoiceItemData.getCsi_code())) {
                                    msg += (" (" + invoiceItemData.getCsi_code() + ")");
                                }

                            }

                            // Display rules: with no CSI code, only the name is shown. With no
                            // name, only the CSI code is shown. With both, "name (code)" is shown,
                            // but an archived code shows just the name followed by " (Archived)".
                            if (invoiceItemData.getCsi_code().equalsIgnoreCase("")) {
                                if (c.getIs_deleted().equalsIgnoreCase("1")) {
                                    tv_cost_code.setText(invoiceItemData.getCost_code_name());
                                    tv_cost_code.append(" (Archived)");
                                } else {
                                    tv_cost_code.setText(invoiceItemData.getCost_code_name());
                                }
                            } else if (invoiceItemData.getCost_code_name().equalsIgnoreCase("")) {
                                if (c.getIs_deleted().equalsIgnoreCase("1")) {
                                    tv_cost_code.setText(invoiceItemData.getCsi_code());
                                    tv_cost_code.append(" (Archived)");
                                } else {
                                    tv_cost_code.setText(invoiceItemData.getCsi_code());
                                }
                            } else {
                                if (c.getIs_deleted().equalsIgnoreCase("1")) {
                                    tv_cost_code.setText(invoiceItemData.getCost_code_name());
                                    tv_cost_code.append(" (Archived)");
                                } else {
                                    tv_cost_code.setText(invoiceItemData.getCost_code_name() + " (" + invoiceItemData.getCsi_code() + ")");
                                }
                            }
                            checkTextViewEmpty(tv_cost_code);

                            // The detail block is hidden only when both the assignee and cost code
                            // labels are empty after this update.
                            if (checkIsEmpty(tv_assign_to) && checkIsEmpty(tv_cost_code)) {
                                ll_detail.setVisibility(View.GONE);
                            } else {
                                ll_detail.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CostCodeResponse> call, Throwable t) {
                    // Network failures are passed to the shared error helper, and the rest of the
                    // preview stays as filled by setData.
                    ConstantData.ErrorMessage(InvoiceLumpSumPreviewDialogActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onBackPressed() {
        // Hides the soft keyboard first so it does not stay open over the previous screen after
        // finish.
        hideSoftKeyboard(InvoiceLumpSumPreviewDialogActivity.this);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard through the runnable variant whenever the screen is paused, not only
        // when it closes.
        hideSoftKeyboardRunnable(InvoiceLumpSumPreviewDialogActivity.this);
    }
}
