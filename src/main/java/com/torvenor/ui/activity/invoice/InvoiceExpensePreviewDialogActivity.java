/*
 * Shows a read-only preview of one invoice expense item, passed in the launching intent under
 * "data". onCreate binds the views and wires the cancel button to close the screen. It then either
 * fills the views through setData or finishes at once when the extra is missing. setData turns
 * amounts stored as whole cents into currency text and derives profit or loss and a markup rate,
 * in one of two ways depending on the markup-percentage flag. It also hides rows and sections that
 * would be empty.
 */
package com.torvenor.ui.activity.invoice;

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
import com.torvenor.model.InvoiceItemData;

public class InvoiceExpensePreviewDialogActivity extends BaseActivity {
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

    LanguageHelper languageHelper;
    InvoiceItemData invoiceItemData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_expense_item_preview);
        // Binding must follow setContentView, since the views are looked up in the window's
        // content.
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, this.getClass());
        setToolbar();
        // Without a serialized item there is nothing to show, so the screen closes immediately
        // rather than showing empty fields.
        invoiceItemData = (InvoiceItemData) getIntent().getSerializableExtra("data");
        if (invoiceItemData != null) {
            setData();
        } else {
            finish();
        }
    }

    private void setToolbar() {
        // Routing cancel through onBackPressed keeps hiding the keyboard and finishing in one
        // place.
        cancel.setOnClickListener(v -> onBackPressed());
    }

    private void setData() {


        // Name and type are only ever made visible here; when empty they keep whatever visibility
        // the layout gives them.
        if (!checkIsEmpty(invoiceItemData.getSubject())) {
            tv_item_name.setText(invoiceItemData.getSubject());
            tv_item_name.setVisibility(View.VISIBLE);
        }
        if (!checkIsEmpty(invoiceItemData.getItem_type_name())) {
            tv_item_type.setText(invoiceItemData.getItem_type_name());
            tv_item_type.setVisibility(View.VISIBLE);
        }
        // An unset assignee clears the text so the emptiness check at the end can hide the detail
        // block.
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
        // Unit cost arrives as whole cents, so "12345" becomes 123.45. An unparsable value leaves
        // it at 0.
        double item_unit_cost = 0.0f;
        try {
            item_unit_cost = item_unit_cost + Long.parseLong(invoiceItemData.getUnit_cost()) / 100.0f;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String unit_cost = "";
        try {
            if (!checkIsEmpty(invoiceItemData.getUnit())) {
                // With a unit the text reads like "123.45/hr"; without one it is just the amount.
                unit_cost = CustomNumberFormat.formatValue(getRoundedValue(item_unit_cost)) + "/" + invoiceItemData.getUnit();
            } else {
                unit_cost = CustomNumberFormat.formatValue(getRoundedValue(item_unit_cost));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_unit_cost.setText(currentCurrencySign + unit_cost);

        // Flag values other than "1" or empty take this fixed-amount path; "1" or empty takes the
        // percentage path below.
        if (!invoiceItemData.getIs_markup_percentage().equalsIgnoreCase("1")
                && !invoiceItemData.getIs_markup_percentage().equalsIgnoreCase("")) {
            // A markup of "0" or empty hides the markup, plus label and profit views instead of
            // computing anything.
            if (!invoiceItemData.getMarkup().equalsIgnoreCase("0")
                    && !invoiceItemData.getMarkup().equalsIgnoreCase("")) {
                tv_markup.setText("");
                long markup_final = 0;
                try {
                    markup_final = Long.parseLong(invoiceItemData.getMarkup());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // In this path the markup is an amount in cents, so "15000" gives 150.00.
                double item_markup = (float) markup_final / 100.0f;

                double quantity = 0.0f;
                try {
                    quantity = Double.parseDouble(invoiceItemData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // For example, quantity 2 at a unit cost of 50.00 gives a rounded item total of
                // 100.00.
                double item_total = quantity * item_unit_cost;
                try {
                    item_total = BaseActivity.getRoundedValueDouble(item_total);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With the numbers above, 150.00 minus 100.00 gives 50.00, shown under the Profit
                // label. A negative result is shown under the Loss label with its sign kept.
                double profit = item_markup - item_total;

                String profit_total = "";
                if (profit >= 0.0f) {
                    try {
                        profit_total = languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profit));
                        tv_profit.setText(profit_total);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        profit_total = languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profit));
                        tv_profit.setText(profit_total);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The sign is dropped only after the text is set, so the rate below is
                    // computed from a non-negative amount.
                    profit = Math.abs(profit);
                }
                double markup_rate = 0.0f;
                // A zero total would divide by zero, so the rate stays 0. Otherwise 50.00 over
                // 100.00 gives "50% MU".
                if (item_total != 0.0f) {
                    markup_rate = (float) ((float) (profit * 100) / item_total);
                }

                try {
                    tv_markup.setText(removeZeroDecimal(getRoundedValue(markup_rate)) + "% MU");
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

            // In this path the markup is a whole percentage rather than cents.
            if (!invoiceItemData.getMarkup().equalsIgnoreCase("0")
                    && !invoiceItemData.getMarkup().equalsIgnoreCase("")) {
                double quantity = 0.0f;
                try {
                    quantity = Double.parseDouble(invoiceItemData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double markup_rate = 0.0f;
                try {
                    markup_rate = Long.parseLong(invoiceItemData.getMarkup());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double item_total = quantity * item_unit_cost;
                try {
                    item_total = BaseActivity.getRoundedValueDouble(item_total);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A markup of 10 on an item total of 100.00 gives 10.00, shown as Profit. Only a
                // negative markup yields the Loss label.
                double markup_final = ((float) (markup_rate * item_total) / 100.0f);
                String profit_total = "";
                try {
                    if (markup_final >= 0.0f) {
                        profit_total = languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(markup_final));
                    } else {
                        profit_total = languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(markup_final));
                    }
                    tv_profit.setText(profit_total);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The label shows the stored percentage as entered, not a recomputed rate.
                tv_markup.setText(removeZeroDecimal(invoiceItemData.getMarkup()) + "% MU");
            } else {
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);
            }
        }


        double total_value = 0.0f;

        try {
            // The line total is also stored in cents, so "25000" shows as 250.00. A parse failure
            // leaves it at 0.00.
            total_value = total_value + Long.parseLong(invoiceItemData.getTotal()) / 100.0f;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String item_total = "0.00";
        try {
            item_total = BaseActivity.getRoundedValue(total_value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_total.setText(currentCurrencySign + CustomNumberFormat.formatValue(item_total));


        String cost_code_title = "";
        // An id of empty or "0" means no cost code, leaving the title empty so the detail block
        // can be hidden. Otherwise a name such as "Framing" with code "0410" reads "Framing
        // (0410)".
        if (!invoiceItemData.getCost_code_id().equalsIgnoreCase("")
                && !invoiceItemData.getCost_code_id().equalsIgnoreCase("0")) {
            cost_code_title = invoiceItemData.getCost_code_name();
            if (!checkIsEmpty(invoiceItemData.getCost_code())) {
                cost_code_title = cost_code_title + " (" + invoiceItemData.getCost_code() + ")";
            }
        }


        tv_cost_code.setText(cost_code_title);


        // The description section is shown only when there is text, and that text is trimmed of
        // surrounding whitespace.
        if (checkIsEmpty(invoiceItemData.getDescription())) {
            ll_desc_section.setVisibility(View.GONE);
        } else {
            ll_desc_section.setVisibility(View.VISIBLE);
            tv_desc_section.setText(invoiceItemData.getDescription().trim());
        }

        // Only the flag "1", compared ignoring case, ticks the tax box.
        txtCheckBoxTax.setChecked(invoiceItemData.getApply_global_tax().equalsIgnoreCase("1"));


        checkTextViewEmpty(tv_assign_to);
        checkTextViewEmpty(tv_cost_code);
        // The detail block is hidden only when both the assignee and cost code views end up empty.
        if (checkIsEmpty(tv_assign_to) && (checkIsEmpty(tv_cost_code))) {
            ll_detail.setVisibility(View.GONE);
        } else {
            ll_detail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Closing hides the keyboard before finishing, whether reached from the cancel button or
        // the system back action.
        hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Also hides the keyboard whenever the screen is paused.
        hideSoftKeyboardRunnable(this);
    }
}
