/*
 * Shows a read-only preview of one lump-sum invoice item passed in the launching Intent under
 * "data", filling the bound views from it in a single pass. onCreate binds views with ButterKnife,
 * builds the language helper and wires the cancel control before setData runs, since setData reads
 * both the bound views and languageHelper. Money fields arrive as whole-number strings in
 * hundredths and are divided by 100 before rounding and formatting with currentCurrencySign.
 * Sections with no data (markup, description, notes, detail and billing) are hidden rather than
 * left blank.
 */
package com.torvenor.invoice;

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
import com.torvenor.model.InvoiceItemData;

public class InvoiceLumpSumPreviewDialogActivity extends BaseActivity {

    /**
     * Item being previewed; set once in onCreate and read throughout setData, which only runs when
     * it is non-null.
     */
    InvoiceItemData invoiceItemData;
    LanguageHelper languageHelper;
    @BindView(R.id.cancel)
    CustomTextView cancel;

    @BindView(R.id.tv_billed_total)
    CustomTextView tv_billed_total;
    @BindView(R.id.tvBilled)
    CustomTextView tvBilled;
    @BindView(R.id.tvPricingLabel)
    CustomTextView tvPricingLabel;
    @BindView(R.id.ll_billing)
    LinearLayout ll_billing;

    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;

    @BindView(R.id.tv_section_header)
    CustomTextView tv_section_header;

    @BindView(R.id.ll_notes_section)
    LinearLayout ll_notes_section;

    @BindView(R.id.tv_item_name)
    CustomTextView tv_item_name;

    @BindView(R.id.tv_section_notes)
    CustomTextView tv_section_notes;

    @BindView(R.id.tv_item_type)
    CustomTextView tv_item_type;

    @BindView(R.id.tv_assign_to)
    CustomTextView tv_assign_to;


    @BindView(R.id.tv_quantity)
    CustomTextView tv_quantity;


    @BindView(R.id.tv_markup)
    CustomTextView tv_markup;

    @BindView(R.id.tv_plus_label)
    CustomTextView tv_plus_label;

    @BindView(R.id.tv_total)
    CustomTextView tv_total;

    @BindView(R.id.tv_cost_code)
    CustomTextView tv_cost_code;

    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;

    @BindView(R.id.tv_desc_section_header)
    CustomTextView tv_desc_section_header;

    @BindView(R.id.tv_unit_cost)
    CustomTextView tv_unit_cost;

    @BindView(R.id.tv_profit)
    CustomTextView tv_profit;
    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;

    @BindView(R.id.txtCheckBoxTax)
    CheckBox txtCheckBoxTax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_lump_sum_item_preview);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        setToolbar();
        // A missing extra, or one that is not an InvoiceItemData, closes the screen at once, so
        // setData never sees a null item.
        if ((invoiceItemData = (InvoiceItemData) getIntent().getSerializableExtra("data")) != null) {
            setData();
        } else {
            finish();
        }
    }
    private void setToolbar() {
        // Cancel goes through onBackPressed so the keyboard is hidden before the screen finishes.
        cancel.setOnClickListener(view -> {
            onBackPressed();
        });
    }
    private void setData() {
        tv_section_header.setText(languageHelper.getStringFromString("Internal Note"));

        // The name line keeps its layout state unless a subject exists; a variation name is
        // appended in parentheses, e.g. "Door (Oak)".
        if (!checkIsEmpty(invoiceItemData.getSubject())) {
            tv_item_name.setText(invoiceItemData.getSubject());
            tv_item_name.setVisibility(View.VISIBLE);
            if (!checkIdIsEmpty(invoiceItemData.getVariation_name())) {
                tv_item_name.setText(invoiceItemData.getSubject() + " (" + invoiceItemData.getVariation_name() + ")");
            }
        }

        if (!checkIsEmpty(invoiceItemData.getItem_type_name())) {
            tv_item_type.setText(invoiceItemData.getItem_type_name());
            tv_item_type.setVisibility(View.VISIBLE);
        }

        // The assignee text is cleared explicitly when there is no assignee, so the detail-section
        // check near the end sees it as empty.
        if (!checkIdIsEmpty(invoiceItemData.getAssigned_to())) {
            tv_assign_to.setText(getCustomerNameAsFormat(invoiceItemData.getAssigned_to_name_only(), "", invoiceItemData.getAssigned_to_company_name()));
        } else {
            tv_assign_to.setText("");

        }

        if (checkIsEmpty(invoiceItemData.getQuantity())) {
            tv_quantity.setText("0");
        } else {
            tv_quantity.setText(invoiceItemData.getQuantity());
        }

        double item_cost = 0.0;
        try {
            // Unit cost is stored in hundredths, so "1250" gives 12.5. A value that does not parse
            // as a long leaves item_cost at 0.0, which also feeds the markup math below.
            item_cost = (((float) (Long.parseLong(invoiceItemData.getUnit_cost()) / (float) 100)) - 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty unit cost shows a zero amount. Otherwise the rounded, formatted cost is shown
        // with "/unit" when a unit exists, e.g. currency sign plus "12.50/hr".
        if (invoiceItemData.getUnit_cost().isEmpty()) {
            tv_unit_cost.setText(currentCurrencySign + "0.00");
        } else {
            String unit_cost_value = "";
            try {
                if (!checkIsEmpty(invoiceItemData.getUnit())) {
                    unit_cost_value = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(item_cost)) + "/" + invoiceItemData.getUnit();
                } else {
                    unit_cost_value = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(item_cost));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            tv_unit_cost.setText(currentCurrencySign + "" + unit_cost_value);
        }

        // Markup given as a total amount rather than a percentage
        if (!invoiceItemData.getIs_markup_percentage().equalsIgnoreCase("1") && !invoiceItemData.getIs_markup_percentage().equalsIgnoreCase("")) {
            // In this branch markup holds the marked-up amount in hundredths. Profit is that
            // amount minus quantity times unit cost, and MU is the difference over cost. Example:
            // markup "15000" (150.00), quantity 2 and unit cost 50.00 give a cost of 100.00,
            // Profit 50.00 and 50% MU. Markup "8000" gives a difference of -20.00, labelled Loss,
            // and 20% MU.
            if (!invoiceItemData.getMarkup().equalsIgnoreCase("0") && !invoiceItemData.getMarkup().equalsIgnoreCase("")) {
                tv_markup.setText("");
                long markup = 0;
                try {
                    markup = Long.parseLong(invoiceItemData.getMarkup());
                } catch (
                        NumberFormatException e) {
                    e.printStackTrace();
                }

                double miletotal = ((float) (markup / (float) 100)) - 0;

                double qnty = 0.0;
                try {
                    qnty = Double.parseDouble(invoiceItemData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double costtotal1 = qnty * item_cost;
                try {
                    costtotal1 = BaseActivity.getRoundedValueDouble(costtotal1);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                double mark = miletotal - costtotal1;

                if (mark >= 0) {
                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(mark)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(mark)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // The sign is already carried by the Profit/Loss label, so the percentage
                    // below is computed from the absolute difference.
                    mark = Math.abs(mark);

                }

                double marov = 0;
                // A zero cost total, from zero quantity or an unparsable unit cost, skips the
                // division and shows 0% MU.
                if (costtotal1 != 0) {
                    double aaa = (float) ((float) (mark * (double) 100) / costtotal1);
                    marov = aaa - (double) 0;
                }

                try {
                    tv_markup.setText(removeZeroDecimal(BaseActivity.getRoundedValue(marov)) + "% MU");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Zero or empty markup hides the markup, plus label and profit views together.
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);
            }
        } else {
            // Here markup is a percentage of cost, and this branch also covers an empty flag.
            // Profit is quantity times unit cost, rounded, then multiplied by markup over 100.
            // Example: quantity 2, unit cost 50.00 and markup "10" give a cost of 100.00 and
            // Profit 10.00. The MU label shows the stored markup text, not a recomputed value.
            if (!invoiceItemData.getMarkup().equalsIgnoreCase("0") && !invoiceItemData.getMarkup().equalsIgnoreCase("")) {
                double qty_s = 0.0, markup_val = 0.0;

                try {
                    qty_s = Double.parseDouble(invoiceItemData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    markup_val = Long.parseLong(invoiceItemData.getMarkup());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                double first_tota = qty_s * item_cost;
                try {
                    first_tota = BaseActivity.getRoundedValueDouble(first_tota);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                double multiplyVal = (float) (first_tota * markup_val);
                double miletotal = (float) (multiplyVal / (float) 100) - 0;
                double junt = 0;

                try {
                    // junt is always 0, so mark equals the computed profit, and Loss appears only
                    // when that product is negative.
                    double mark = miletotal - junt;
                    if (mark >= 0) {

                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(mark)));
                    } else {

                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(mark)));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                tv_markup.setText(removeZeroDecimal(invoiceItemData.getMarkup()) + "% MU");

            } else {
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);
            }
        }

        double total_cost = 0.0;
        try {
            // The line total is also in hundredths, so "25000" becomes 250.00; a parse failure
            // shows 0.00.
            total_cost = Double.parseDouble(invoiceItemData.getTotal()) / 100.0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String value = "0.00";
        try {
            value = BaseActivity.getRoundedValue((total_cost));
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_total.setText(currentCurrencySign + CustomNumberFormat.formatValue(value));

        String assigncode = "";
        // A cost code is shown only for a non-empty id other than "0", with the CSI code appended
        // in parentheses when present.
        if (!invoiceItemData.getCost_code_id().equalsIgnoreCase("") && !invoiceItemData.getCost_code_id().equalsIgnoreCase("0")) {
            assigncode = invoiceItemData.getCost_code_name();
            if (!checkIsEmpty(invoiceItemData.getCsi_code())) {
                assigncode = assigncode + " (" + invoiceItemData.getCsi_code() + ")";
            }
        }

        tv_cost_code.setText(assigncode);


        if (checkIsEmpty(invoiceItemData.getDescription())) {
            ll_desc_section.setVisibility(View.GONE);
        } else {
            ll_desc_section.setVisibility(View.VISIBLE);
            tv_desc_section.setText(invoiceItemData.getDescription().trim());
        }

        String str_NotesSectionData = "";

        // Notes take priority; internal notes are shown only when notes is an empty string. Both
        // appear under the header set to "Internal Note".
        if (invoiceItemData.getNotes().isEmpty()) {
            str_NotesSectionData = invoiceItemData.getInternal_notes();
        } else {
            str_NotesSectionData = invoiceItemData.getNotes();
        }

        if (checkIsEmpty(str_NotesSectionData)) {
            ll_notes_section.setVisibility(View.GONE);
        } else {
            ll_notes_section.setVisibility(View.VISIBLE);
            tv_section_notes.setText(str_NotesSectionData.trim());
        }

        // Only "1", in any case, checks the tax box.
        txtCheckBoxTax.setChecked(invoiceItemData.getApply_global_tax().equalsIgnoreCase("1"));

        checkTextViewEmpty(tv_assign_to);
        checkTextViewEmpty(tv_cost_code);

        // The detail block is hidden only when both the assignee and the cost code views are empty
        // after the checks above.
        if (checkIsEmpty(tv_assign_to) && checkIsEmpty(tv_cost_code)) {
            ll_detail.setVisibility(View.GONE);
        } else {
            ll_detail.setVisibility(View.VISIBLE);
        }

        // Progressive-billing items reveal the billing row and relabel pricing as the original.
        // They also show the billed percentage, defaulting to 0.00%, and the billed total.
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
    @Override
    public void onBackPressed() {
        // Hides the soft keyboard, then closes without setting a result.
        hideSoftKeyboard(this);
        finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Keyboard hiding is repeated on pause through the base class's runnable variant.
        hideSoftKeyboardRunnable(this);
    }
}
