/*
 * Shows a read-only preview of one change-order item passed in through the launching Intent.
 * onCreate binds the layout's views, wires the cancel control and hands the item to setData.
 * setData fills each field, works out the unit cost, profit or loss and markup text from amounts
 * stored as integer hundredths, and hides sections that would be empty. Closing by cancel or back
 * hides the soft keyboard before finishing.
 */
package com.torvenor.change_order;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.model.ChangeOrderItemsData;

public class ChangeOrderItemsPreviewDialogActivity extends BaseActivity {

    @BindView(R.id.cancel)
    CustomTextView cancel;

    @BindView(R.id.tv_item_type)
    CustomTextView tv_item_type;

    @BindView(R.id.tv_item_name)
    CustomTextView tv_item_name;

    @BindView(R.id.tv_assign_to)
    CustomTextView tv_assign_to;

    @BindView(R.id.tv_quantity)
    CustomTextView tv_quantity;

    @BindView(R.id.tv_unit_cost)
    CustomTextView tv_unit_cost;

    @BindView(R.id.tv_source)
    CustomTextView tv_source;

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

    @BindView(R.id.ll_notes_section)
    LinearLayout ll_notes_section;

    @BindView(R.id.tv_section_notes)
    CustomTextView tv_section_notes;

    @BindView(R.id.tv_section_header)
    CustomTextView tv_section_header;
    /**
     * Item being previewed; set once in onCreate from the "data" extra and read only by setData.
     */
    ChangeOrderItemsData changeOrderItemsData;

    /**
     * Supplies localized text for the Profit, Loss, description and internal-note labels.
     */
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_order_item_preview);
        // Views must be bound before setToolbar and setData touch them; otherwise those fields
        // would still be null.
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        setToolbar();
        // A missing extra yields null, and the screen then closes at once without showing
        // anything.
        changeOrderItemsData = (ChangeOrderItemsData) getIntent().getSerializableExtra("data");
        if (changeOrderItemsData != null) {
            setData();
        } else {
            finish();
        }
    }

    private void setToolbar() {
        // Cancel goes through onBackPressed so that it also hides the keyboard.
        cancel.setOnClickListener(view -> onBackPressed());
    }

    private void setData() {
        // Name and type views are only ever made visible here; when a value is empty, their
        // visibility stays as the layout defines it.
        if (!checkIsEmpty(changeOrderItemsData.getSubject())) {
            tv_item_name.setText(changeOrderItemsData.getSubject());
            tv_item_name.setVisibility(View.VISIBLE);
        }
        if (!checkIsEmpty(changeOrderItemsData.getItem_type_name())) {
            tv_item_type.setText(changeOrderItemsData.getItem_type_name());
            tv_item_type.setVisibility(View.VISIBLE);
        }
        // Assignee text is shown only when an assigned id exists. It is formatted from the name
        // and company, with an empty middle part.
        if (!checkIdIsEmpty(changeOrderItemsData.getAssigned_to())) {
            tv_assign_to.setText(getCustomerNameAsFormat(changeOrderItemsData.getAssigned_to_name_only(), "", changeOrderItemsData.getAssigned_to_company_name()));
        } else {
            tv_assign_to.setText("");
        }
        if (checkIsEmpty(changeOrderItemsData.getQuantity())) {
            tv_quantity.setText("0");
        } else {
            tv_quantity.setText(changeOrderItemsData.getQuantity());
        }
        double finalUnitcost = 0.0;
        try {
            // Unit cost is stored in hundredths, so "12550" becomes 125.5. A missing or unparsable
            // value leaves 0.0, which also feeds the profit figures below.
            finalUnitcost = Long.parseLong(changeOrderItemsData.getUnit_cost()) / 100.0 - 0.0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String finalUnitcostText = "";

        try {
            // With a unit present, the text gains a suffix: unit "hr" gives the formatted cost
            // followed by "/hr".
            if (!checkIsEmpty(changeOrderItemsData.getUnit())) {
                finalUnitcostText = CustomNumberFormat.formatValue(getRoundedValue(finalUnitcost)) + "/" + changeOrderItemsData.getUnit();
            } else {
                finalUnitcostText = CustomNumberFormat.formatValue(getRoundedValue(finalUnitcost));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_unit_cost.setText(currentCurrencySign + finalUnitcostText);

        String corFormatText = "";
        // The source line appears only for items that carry a COR id and whose source is "cor" in
        // any case; otherwise the view is removed from the layout.
        if (!checkIdIsEmpty(changeOrderItemsData.getCor_change_order_id())) {
            if (changeOrderItemsData.getSource().equalsIgnoreCase("cor")) {
                corFormatText = "Source: COR #" + changeOrderItemsData.getCor_change_order_id() + ", Item #" + changeOrderItemsData.getCor_i_id();
            }
        }
        tv_source.setText(corFormatText);
        tv_source.setVisibility(corFormatText.isEmpty() ? View.GONE : View.VISIBLE);

        // A flag other than "1" or empty means the markup is a fixed amount in hundredths, and the
        // percentage shown is derived from it.
        if (!changeOrderItemsData.getIs_markup_percentage().equalsIgnoreCase("1") && !changeOrderItemsData.getIs_markup_percentage().equalsIgnoreCase("")) {
            if (!changeOrderItemsData.getMarkup().equalsIgnoreCase("0") && !changeOrderItemsData.getMarkup().equalsIgnoreCase("")) {

                tv_markup.setText("");
                long percentageshowcost = 0;
                try {
                    percentageshowcost = Long.parseLong(changeOrderItemsData.getMarkup());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Markup "12000", for example, gives 120.0.
                double percentagecost = percentageshowcost / 100.0 - 0.0;
                double finalcost = 0.0;
                try {
                    finalcost = Double.parseDouble(changeOrderItemsData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Line amount is quantity times unit cost, rounded; quantity 2 at 50.0 gives
                // 100.0.
                double finalAmt = finalcost * finalUnitcost;
                try {
                    finalAmt = getRoundedValueDouble(finalAmt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Difference between the markup amount and the line amount: 120.0 minus 100.0
                // gives 20.0, which is shown as Profit.
                double percenatge = percentagecost - finalAmt;
                if (percenatge >= 0.0) {
                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(percenatge)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        // A negative difference is printed with its sign under the Loss label,
                        // then made positive so the markup percentage below is never negative.
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(percenatge)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    percenatge = Math.abs(percenatge);
                }
                double percentxxgecost = 0.0;
                // The guard keeps a zero line amount from dividing by zero and leaves the
                // percentage at 0; otherwise 20.0 * 100 / 100.0 gives "20% MU".
                if (finalAmt != 0) {
                    double perrpercenatge = percenatge;
                    percentxxgecost = ((float) ((float) (perrpercenatge * 100.0) / finalAmt) - 0.0);
                }
                try {
                    tv_markup.setText(removeZeroDecimal(getRoundedValue(percentxxgecost)) + "% MU");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Zero or empty markup hides the markup, plus-label and profit views together.
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);
            }
        } else {
            // Percentage branch: the markup value is a percent applied to the line amount.
            if (!changeOrderItemsData.getMarkup().equalsIgnoreCase("0") && !changeOrderItemsData.getMarkup().equalsIgnoreCase("")) {

                double finalcostMarkup = 0.0;
                try {
                    finalcostMarkup = Double.parseDouble(changeOrderItemsData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double percentagecost = 0.0;
                try {
                    percentagecost = Long.parseLong(changeOrderItemsData.getMarkup());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double finalAmtMarkup = finalcostMarkup * finalUnitcost;
                try {
                    finalAmtMarkup = getRoundedValueDouble(finalAmtMarkup);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // For example, quantity 2 at 50.0 with markup "15" gives 100.0 * 15 / 100 = 15.0,
                // shown as Profit; only a negative markup reaches the Loss branch.
                double percentxxgecostMarkup = (float) (finalAmtMarkup * percentagecost) / 100 - 0.0f;
                try {
                    if (percentxxgecostMarkup >= 0.0) {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(percentxxgecostMarkup)));
                    } else {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(percentxxgecostMarkup)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The label shows the stored markup text itself, not a recomputed value.
                tv_markup.setText(removeZeroDecimal(changeOrderItemsData.getMarkup()) + "% MU");
            } else {
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);
            }
        }
        double finalOriginalcost = 0.0;
        try {
            // Total is also stored in hundredths. A parse failure leaves 0.0, and a rounding
            // failure leaves the text "0.00".
            finalOriginalcost = Long.parseLong(changeOrderItemsData.getTotal()) / 100.0 - 0.0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String valueTotle = "0.00";
        try {
            valueTotle = getRoundedValue(finalOriginalcost);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_total.setText(currentCurrencySign + CustomNumberFormat.formatValue(valueTotle));

        String textCost = "";
        // Cost code id "" or "0" means none. Otherwise the name is shown, with the code in
        // parentheses when one exists, as in "Framing (06)".
        if (changeOrderItemsData.getCost_code_id().equalsIgnoreCase("") || changeOrderItemsData.getCost_code_id().equalsIgnoreCase("0")) {
            textCost = "";
        } else {
            textCost = changeOrderItemsData.getCost_code_name();
            if (!checkIsEmpty(changeOrderItemsData.getCost_code())) {
                textCost = changeOrderItemsData.getCost_code_name() + " (" + changeOrderItemsData.getCost_code() + ")";
            }
        }
        tv_cost_code.setText(textCost);
        // Description and internal-note sections are hidden when empty; otherwise each gets a
        // localized header and the trimmed text.
        if (checkIsEmpty(changeOrderItemsData.getDescription())) {
            ll_desc_section.setVisibility(View.GONE);
        } else {
            tv_desc_section_header.setText(languageHelper.getStringFromId(R.string.txt_description));
            ll_desc_section.setVisibility(View.VISIBLE);
            tv_desc_section.setText(changeOrderItemsData.getDescription().trim());
        }
        if (checkIsEmpty(changeOrderItemsData.getInternal_notes())) {
            ll_notes_section.setVisibility(View.GONE);
        } else {
            tv_section_header.setText(languageHelper.getStringFromString("Internal Note"));
            ll_notes_section.setVisibility(View.VISIBLE);
            tv_section_notes.setText(changeOrderItemsData.getInternal_notes().trim());
        }
        // The tax box is checked only for the flag "1", ignoring case.
        txtCheckBoxTax.setChecked(changeOrderItemsData.getApply_global_tax().equalsIgnoreCase("1"));

        // Contractor text is always cleared before the empty checks below.
        tv_assinged_contractor.setText("");
        checkTextViewEmpty(tv_assign_to);
        checkTextViewEmpty(tv_cost_code);
        checkTextViewEmpty(tv_assinged_contractor);
        // The detail block is hidden only when the source, assignee and cost code views all read
        // as empty.
        if (checkIsEmpty(tv_source) && checkIsEmpty(tv_assign_to) && checkIsEmpty(tv_cost_code)) {
            ll_detail.setVisibility(View.GONE);
        } else {
            ll_detail.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        // After hiding the keyboard, this finishes the screen directly instead of calling the
        // superclass.
        hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        hideSoftKeyboardRunnable(this);
    }
}
