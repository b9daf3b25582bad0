/*
 * Shows a read-only preview of one subcontract estimate item, passed in the launching intent as a
 * serializable ProjectEstimateItemsData under the key "data". onCreate sets the layout, binds the
 * views with ButterKnife and wires cancel, then hands off to setData. setData fills each field,
 * turns stored hundredths into currency amounts, works out the markup and profit text, and hides
 * empty groups. If the extra is absent, the activity finishes instead. Both cancel and back hide
 * the keyboard and then finish.
 */
package com.torvenor.ui.activity.subconractor;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.ProjectEstimateItemsData;

public class SubContractItemsPreviewDialogActivity extends BaseActivity {
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.tv_item_type)
    CustomTextView tv_item_type;
    @BindView(R.id.tv_item_name)
    CustomTextView tv_item_name;
    @BindView(R.id.tv_section_name)
    CustomTextView tv_section_name;
    @BindView(R.id.tv_assign_to)
    CustomTextView tv_assign_to;
    @BindView(R.id.tv_quantity)
    CustomTextView tv_quantity;
    @BindView(R.id.tv_unit_cost)
    CustomTextView tv_unit_cost;
    @BindView(R.id.tv_markup)
    CustomTextView tv_markup;
    @BindView(R.id.tv_plus_label)
    CustomTextView tv_plus_label;
    @BindView(R.id.tv_profit)
    CustomTextView tv_profit;
    @BindView(R.id.tv_total)
    CustomTextView tv_total;
    @BindView(R.id.tv_cost_code)
    CustomTextView tv_cost_code;
    @BindView(R.id.tv_assinged_contractor)
    CustomTextView tv_assinged_contractor;
    @BindView(R.id.txtCheckBoxTax)
    CheckBox txtCheckBoxTax;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;
    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;
    @BindView(R.id.tv_desc_section_header)
    CustomTextView tv_desc_section_header;
    @BindView(R.id.ll_billing)
    LinearLayout ll_billing;

    @BindView(R.id.tvBilled)
    CustomTextView tvBilled;
    @BindView(R.id.tv_remaining)
    CustomTextView tv_remaining;
    @BindView(R.id.ll_notes_section)
    LinearLayout ll_notes_section;
    @BindView(R.id.tv_section_header)
    CustomTextView tv_section_header;
    @BindView(R.id.tv_section_notes)
    CustomTextView tv_section_notes;
    /**
     * The item being previewed; assigned once in onCreate and read throughout setData.
     */
    ProjectEstimateItemsData projectEstimateItemsData;
    /**
     * Supplies the translated labels, such as Section, Profit, Loss and Internal Note, used by
     * setData.
     */
    LanguageHelper languageHelper;

    public SubContractItemsPreviewDialogActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_contract_item_preview);
        // Created before setData runs, because setData uses it for every translated label.
        languageHelper = new LanguageHelper(this, getClass());
        // Touching outside the dialog window does not close it; only cancel or back does.
        setFinishOnTouchOutside(false);
        // Binding must come after setContentView so the ids resolve in the inflated layout, and
        // before setToolbar, which uses cancel.
        ButterKnife.bind(this);
        setToolbar();
        // The tax checkbox stays hidden, although setData still sets its checked state from
        // apply_global_tax.
        txtCheckBoxTax.setVisibility(View.GONE);
        projectEstimateItemsData = (ProjectEstimateItemsData) getIntent().getSerializableExtra("data");
        // Without the extra there is nothing to show, so the activity closes rather than
        // displaying empty fields.
        if (projectEstimateItemsData != null)
            setData();
        else
            finish();
    }

    private void setToolbar() {
        cancel.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Fills every view from projectEstimateItemsData in one pass. Amounts arrive as strings of
     * hundredths and are divided by 100 before display. Each parse sits in its own try, so a
     * missing or non-numeric value leaves that figure at 0 instead of stopping the rest.
     */
    private void setData() {
        if (!checkIsEmpty(projectEstimateItemsData.getSubject())) {
            tv_item_name.setText(projectEstimateItemsData.getSubject());
            // A variation name, when present, is appended in parentheses: subject Door with
            // variation Oak gives Door (Oak).
            if (!checkIsEmpty(projectEstimateItemsData.getVariation_name())) {
                tv_item_name.setText(projectEstimateItemsData.getSubject() + " (" + projectEstimateItemsData.getVariation_name() + ")");
            }
            tv_item_name.setVisibility(View.VISIBLE);
        }

        /*section name*/
        if (!checkIdIsEmpty(projectEstimateItemsData.getEstimate_id()) && !checkIsEmpty(projectEstimateItemsData.getSection_name())) {
            // Estimate items show their section name. Otherwise a source line appears only when a
            // change order or work order id exists and a company order id is set.
            tv_section_name.setText(languageHelper.getStringFromString("Section") + ": " + projectEstimateItemsData.getSection_name());
            tv_section_name.setVisibility(View.VISIBLE);
        } else if (checkIdIsEmpty(projectEstimateItemsData.getChange_order_id()) && checkIdIsEmpty(projectEstimateItemsData.getWork_order_id())) {
            // no change order or work order: no source to show
        } else if (!checkIdIsEmpty(projectEstimateItemsData.getCompany_order_id())) {
            // Reached only when there is no estimate section line and at least one of the change
            // order or work order ids is set. The company order id is shown prefixed with #.
            tv_section_name.setText(languageHelper.getStringFromString("Source") + ": #" + projectEstimateItemsData.getCompany_order_id());
            tv_section_name.setVisibility(View.VISIBLE);
        }
        if (!checkIsEmpty(projectEstimateItemsData.getItem_type_name())) {
            tv_item_type.setText(projectEstimateItemsData.getItem_type_name());
            tv_item_type.setVisibility(View.VISIBLE);
        }

        /*assigned to*/
        if (!checkIdIsEmpty(projectEstimateItemsData.getAssigned_to())) {
            // Passes the name and company to getCustomerNameAsFormat with an empty middle
            // argument. With no assignee the text is cleared, so the emptiness check near the end
            // can hide it.
            tv_assign_to.setText(getCustomerNameAsFormat(projectEstimateItemsData.getAssigned_to_name_only(), "", projectEstimateItemsData.getAssigned_to_company_name()));
        } else {
            tv_assign_to.setText("");
        }

        // A missing quantity is shown as 0 rather than left blank.
        if (checkIsEmpty(projectEstimateItemsData.getQuantity())) {
            tv_quantity.setText("0");
        } else {
            tv_quantity.setText(projectEstimateItemsData.getQuantity());
        }

        //unit cost
        double single_unit_cost = 0.0;
        try {
            // The stored unit cost is in hundredths, so "12345" becomes 123.45. A null or
            // non-numeric value leaves 0.0.
            single_unit_cost = Double.parseDouble(projectEstimateItemsData.getUnit_cost()) / 100f;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String UnitCost = "";
        try {
            if (!checkIsEmpty(projectEstimateItemsData.getUnit())) {
                // Appends the unit when present, giving 123.45/hr for example. If formatting
                // throws, UnitCost stays empty and only the currency sign is shown.
                UnitCost = CustomNumberFormat.formatValue(getRoundedValue(single_unit_cost)) + "/" + projectEstimateItemsData.getUnit();
            } else {
                UnitCost = CustomNumberFormat.formatValue(getRoundedValue(single_unit_cost));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_unit_cost.setText(currentCurrencySign + UnitCost);

        projectEstimateItemsData.setMarkup("");
        /*markup*/
        if (!projectEstimateItemsData.getIs_markup_percentage().equalsIgnoreCase("1") && !projectEstimateItemsData.getIs_markup_percentage().equalsIgnoreCase("")) {
            // Taken when is_markup_percentage is neither "1" nor empty; here the markup is read as
            // an amount in hundredths rather than a percent. A markup of "0" or empty hides the
            // markup, plus-label and profit views instead.
            if (!projectEstimateItemsData.getMarkup().equalsIgnoreCase("0") && !projectEstimateItemsData.getMarkup().equalsIgnoreCase("")) {
                tv_markup.setText("");
                long ct = 0;

                try {
                    ct = Long.parseLong(projectEstimateItemsData.getMarkup());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
                // Parsed as a whole number of hundredths, so "5000" becomes 50.0. A non-integer
                // string leaves 0.
                double markup = ct / 100f - 0.0;
                double quantity_d = 0.0;
                try {
                    quantity_d = Double.parseDouble(projectEstimateItemsData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // profit holds the line cost here, quantity times unit cost, rounded below through
                // getRoundedValueDouble.
                double profit = quantity_d * single_unit_cost;
                try {
                    profit = getRoundedValueDouble(profit);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Markup amount minus cost. For markup 50.00, quantity 2 and unit cost 123.45 this
                // gives 50.00 − 246.90 = −196.90, which takes the Loss branch.
                double markup_re = markup - profit;
                if (markup_re >= 0) {
                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(markup_re)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(markup_re)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The Loss text keeps the minus sign; the absolute value is taken afterwards,
                    // so the percentage below uses the magnitude. In the example above, 196.90 ×
                    // 100 / 246.90 gives about 79.75% MU.
                    markup_re = Math.abs(markup_re);
                }
                double per = 0.0;
                // A zero cost leaves the percentage at 0 instead of dividing by zero.
                if (profit != 0.0) {
                    per = (float) ((float) (markup_re * 100) / profit) - 0.0;
                }
                try {
                    tv_markup.setText(removeZeroDecimal(getRoundedValue(per)) + "% MU");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);
            }
        } else {
            // Percentage branch, used when is_markup_percentage is "1" or empty. Profit is cost
            // times markup over 100, so a cost of 246.90 with markup "10" gives 24.69, and the
            // markup string itself is shown as the percent.
            if (!projectEstimateItemsData.getMarkup().equalsIgnoreCase("0") && !projectEstimateItemsData.getMarkup().equalsIgnoreCase("")) {
                double quantity_d = 0.0;
                try {
                    quantity_d = Double.parseDouble(projectEstimateItemsData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double markup = 0.0;
                try {
                    // Parsed with Long.parseLong, so a decimal such as "7.5" fails and leaves
                    // markup at 0, while the label still shows the original string.
                    markup = Long.parseLong(projectEstimateItemsData.getMarkup());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double cost = quantity_d * single_unit_cost;
                try {
                    cost = getRoundedValueDouble(cost);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double mark = (float) (cost * markup) / 100f;
                double profit = mark - 0.0;
                try {
                    if (profit >= 0)
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profit)));
                    else tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profit)));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                tv_markup.setText(removeZeroDecimal(projectEstimateItemsData.getMarkup()) + "% MU");
            } else {
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);
            }
        }

        /*line total*/
        double totatl = 0.0;
        try {
            // The line total is also in hundredths. totatl is reused by the billing block, where a
            // value of 0.0 selects the fixed zero-billed text.
            totatl = Double.parseDouble(projectEstimateItemsData.getTotal()) / 100f;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays "0.00" if rounding throws.
        String total = "0.00";
        try {
            total = getRoundedValue(totatl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_total.setText(currentCurrencySign + CustomNumberFormat.formatValue(total));

        String costcode = "";
        // A cost code id that is empty or "0" means there is none. Otherwise the name is shown,
        // followed by the code in parentheses when one exists.
        if (!projectEstimateItemsData.getCost_code_id().equalsIgnoreCase("") && !projectEstimateItemsData.getCost_code_id().equalsIgnoreCase("0")) {
            costcode = projectEstimateItemsData.getCost_code_name();
            if (!checkIsEmpty(projectEstimateItemsData.getCost_code())) {
                costcode = costcode + " (" + projectEstimateItemsData.getCost_code() + ")";
            }

        }
        tv_cost_code.setText(costcode);

        /*description section*/
        if (checkIsEmpty(projectEstimateItemsData.getDescription())) {
            // Group visibility follows the data, so empty sections take no space; shown text is
            // trimmed of surrounding whitespace.
            ll_desc_section.setVisibility(View.GONE);
        } else {
            ll_desc_section.setVisibility(View.VISIBLE);
            tv_desc_section.setText(projectEstimateItemsData.getDescription().trim());
        }
        if (checkIsEmpty(projectEstimateItemsData.getInternal_notes())) {
            ll_notes_section.setVisibility(View.GONE);
        } else {
            tv_section_header.setText(languageHelper.getStringFromString("Internal Note"));
            ll_notes_section.setVisibility(View.VISIBLE);
            tv_section_notes.setText(projectEstimateItemsData.getInternal_notes().trim());
        }

        //Apply tax
        txtCheckBoxTax.setChecked(projectEstimateItemsData.getApply_global_tax().equalsIgnoreCase("1"));

        tv_assinged_contractor.setText("" + projectEstimateItemsData.getContractor_name());

        // Each of the three detail views goes through checkTextViewEmpty before the combined check
        // decides whether the detail group is shown.
        checkTextViewEmpty(tv_assinged_contractor);
        checkTextViewEmpty(tv_assign_to);
        checkTextViewEmpty(tv_cost_code);
        // The detail group is hidden only when the contractor, assignee and cost code are all
        // empty.
        if (checkIsEmpty(tv_assinged_contractor) && checkIsEmpty(tv_assign_to) && checkIsEmpty(tv_cost_code)) {
            ll_detail.setVisibility(View.GONE);
        } else {
            ll_detail.setVisibility(View.VISIBLE);
        }

        // One try covers the whole billing block, so a parse failure there stops the remaining
        // billing text but leaves the views already filled untouched.
        try {
            // Billing figures appear only for items that have a bill item id.
            if (!checkIdIsEmpty(projectEstimateItemsData.getBill_item_id())) {
                ll_billing.setVisibility(View.VISIBLE);
                // A zero line total shows nothing billed and 100% remaining, without dividing by
                // the total.
                if (totatl == 0.0) {
                    tvBilled.setText(currentCurrencySign + "0.00 (0.00%)");
                    tv_remaining.setText(currentCurrencySign + "0.00 (100.00%)");
                } else {
                    // The billed amount goes through getDividedRoundedValue and its percentage
                    // comes from the item. Remaining is the total minus billed: 100.00 − 25.00 =
                    // 75.00, shown as 75.00 (75.00%). When remaining is exactly 0, tv_remaining is
                    // not set here.
                    String total_billed = getDividedRoundedValue(projectEstimateItemsData.getTotal_sc_paid_bill_amt());
                    tvBilled.setText(currentCurrencySign + CustomNumberFormat.formatValue(total_billed) + " (" + getRoundedValue(Double.parseDouble(projectEstimateItemsData.getTotal_sc_paid_bill_percentage())) + "%)");
                    double total_remaining = totatl - Double.parseDouble(total_billed);
                    if (total_remaining != 0.0) {
                        tv_remaining.setText(currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(total_remaining)) + " (" + getRoundedValue((100 * total_remaining) / totatl) + "%)");
                    }
                }
                checkTextViewEmpty(tv_remaining);
            } else {
                ll_billing.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before finishing; the cancel view also routes here.
        hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs after super.onPause, hiding the keyboard through the runnable variant whenever the
        // activity pauses.
        hideSoftKeyboardRunnable(this);
    }
}
