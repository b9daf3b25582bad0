/*
 * Shows a read-only preview of one time-card invoice item, which arrives in the intent under
 * "data" as a serialized InvoiceItemData. onCreate inflates the layout, binds the views, and wires
 * the cancel action. It then fills the views through setData, or closes the screen when no item
 * was passed. setData turns cent strings into currency amounts and shows the worked minutes as
 * hours:minutes. It derives profit or loss and a markup percentage from the markup field, which
 * holds either an amount or a percentage depending on is_markup_percentage. Most parse failures
 * are printed and fall back to zero, an empty string or the raw quantity, so the preview still
 * opens.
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

import java.util.concurrent.TimeUnit;

public class InvoiceTimeCardPreviewDialogActivity extends BaseActivity {

    @BindView(R.id.cancel)
    CustomTextView cancel;

    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;

    @BindView(R.id.tv_item_name)
    CustomTextView tv_item_name;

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

    @BindView(R.id.txtCheckBoxTax)
    CheckBox txtCheckBoxTax;

    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;

    @BindView(R.id.tv_desc_section_header)
    CustomTextView tv_desc_section_header;

    InvoiceItemData invoiceItemData;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_timecard_item_preview);
        // Binding must follow setContentView and come before setToolbar and setData, because both
        // use the bound fields.
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(InvoiceTimeCardPreviewDialogActivity.this, getClass());
        setToolbar();
        invoiceItemData = (InvoiceItemData) getIntent().getSerializableExtra("data");
        if (invoiceItemData != null) {
            setData();
        } else {
            // Without an item there is nothing to show, so the screen closes at once.
            finish();
        }
    }

    private void setToolbar() {
        cancel.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    private void setData() {
        // The name view is made visible only when a name exists; otherwise its visibility stays as
        // the layout sets it.
        if (!checkIsEmpty(invoiceItemData.getTc_employee_name())){
            tv_item_name.setText(invoiceItemData.getTc_employee_name());
            tv_item_name.setVisibility(View.VISIBLE);
        }
        // An empty total shows "0". Otherwise total_mins is shown as hours and minutes, so "135"
        // becomes "02:15 Hrs". If total_mins is not an integer, the raw quantity is shown instead.
        if (checkIsEmpty(invoiceItemData.getTotal())) {
            tv_quantity.setText("0");
        } else {
            try {
                tv_quantity.setText(fromMinutesToHHmm(Integer.parseInt(invoiceItemData.getTotal_mins())) + " Hrs");
            } catch (NumberFormatException e) {
                e.printStackTrace();
                tv_quantity.setText("" + invoiceItemData.getQuantity());
            }
        }
        double invoiceItemUnitPrice = 0.0, invoiceItemTotalAmount = 0.0, invoiceItemMarkupPercentage = 0.0;
        long invoiceItemMarkupAmount = 0;
        try {
            // unit_cost is in cents, so "2550" becomes 25.5. Dividing by 100f is float arithmetic,
            // so the value has float precision before it is widened. If parsing fails, the price
            // stays 0.0.
            invoiceItemUnitPrice = Long.parseLong(invoiceItemData.getUnit_cost()) / 100f;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String unitCostText;
        try {
            if (!checkIsEmpty(invoiceItemData.getUnit())) {
                // When a unit is set, it is added after a slash; any formatting error leaves the
                // unit-cost text empty.
                unitCostText = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(invoiceItemUnitPrice)) + "/" + invoiceItemData.getUnit();
            } else {
                unitCostText = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(invoiceItemUnitPrice));
            }
        } catch (Exception e) {
            e.printStackTrace();
            unitCostText = "";
        }
        tv_unit_cost.setText(currentCurrencySign + unitCostText);
        double profit;
        // markup given as an amount: derive profit and percentage from it
        if (!invoiceItemData.getIs_markup_percentage().equalsIgnoreCase("1") && !invoiceItemData.getIs_markup_percentage().equalsIgnoreCase("")) {
            // A markup of "0" or "" means no markup, and the markup, plus label and profit views
            // are hidden in the else branch.
            if (!invoiceItemData.getMarkup().equalsIgnoreCase("0") && !invoiceItemData.getMarkup().equalsIgnoreCase("")) {
                tv_markup.setText("");

                try {
                    invoiceItemMarkupAmount = Long.parseLong(invoiceItemData.getMarkup());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Here markup is an amount in cents billed for the hours, and profit is that
                // amount minus the cost. For example, 90 minutes gives 1.5 hours; at 20.00 per
                // hour the cost is 30.00; a markup of "4500" is 45.00, giving a profit of 15.00
                // and 50% MU.
                double markupAmount = invoiceItemMarkupAmount / 100f;
                double unitCost = 0.0;
                try {
                    unitCost = Long.parseLong(invoiceItemData.getTotal_mins()) / 60.0;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                double total_amount = 0.0;
                total_amount = unitCost * invoiceItemUnitPrice;

                try {
                    total_amount = BaseActivity.getRoundedValueDouble(total_amount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Profit is computed against the rounded cost, so the shown profit and percentage
                // match the displayed figures.
                profit = markupAmount - total_amount;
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
                    // A loss is shown with its minus sign, then turned positive so the percentage
                    // below is never negative.
                    profit = Math.abs(profit);
                }
                // A cost of zero makes this floating-point division give Infinity or NaN rather
                // than throw.
                invoiceItemMarkupPercentage = (float) ((float) (profit * 100) / total_amount);
                try {
                    tv_markup.setText(removeZeroDecimal(BaseActivity.getRoundedValue(invoiceItemMarkupPercentage)) + "% MU");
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
            // Reached when is_markup_percentage is "1" or empty; here markup is a whole-number
            // percentage of the cost.
            if (!invoiceItemData.getMarkup().equalsIgnoreCase("0") && !invoiceItemData.getMarkup().equalsIgnoreCase("")) {
                double unitCost = 0.0;
                try {
                    unitCost = Long.parseLong(invoiceItemData.getTotal_mins()) / 60.0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The percentage is parsed as a long, so a value such as "12.5" fails to parse
                    // and leaves the markup at 0.
                    invoiceItemMarkupAmount = Long.parseLong(invoiceItemData.getMarkup());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double total_amount = unitCost * invoiceItemUnitPrice;
                try {
                    total_amount = BaseActivity.getRoundedValueDouble(total_amount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // For example, a cost of 30.00 with a markup of "20" gives 600, then 6.00 after
                // dividing by 100. The float cast lowers the precision.
                profit = total_amount * invoiceItemMarkupAmount;
                profit = (float) profit / 100;
                try {
                    if (profit >= 0) {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(profit)));
                    } else {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(profit)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The percentage label shows the markup text as stored, not the parsed number.
                tv_markup.setText(removeZeroDecimal(invoiceItemData.getMarkup()) + "% MU");

            } else {
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);
            }
        }

        try {
            // total is in cents, so "4500" becomes 45.0; if parsing fails, the total stays 0.0 and
            // shows as zero.
            invoiceItemTotalAmount = Long.parseLong(invoiceItemData.getTotal()) / 100f;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String roundedTotal;
        try {
            roundedTotal = BaseActivity.getRoundedValue(invoiceItemTotalAmount);
        } catch (Exception e) {
            e.printStackTrace();
            roundedTotal = "0.00";
        }
        tv_total.setText(currentCurrencySign + CustomNumberFormat.formatValue(roundedTotal));

        // The whole description block is hidden when there is no description; otherwise the text
        // is trimmed.
        if (checkIsEmpty(invoiceItemData.getDescription())) {
            ll_desc_section.setVisibility(View.GONE);
        } else {
            ll_desc_section.setVisibility(View.VISIBLE);
            tv_desc_section.setText(invoiceItemData.getDescription().trim());
        }

        // The tax box is checked only when apply_global_tax equals "1", ignoring case.
        txtCheckBoxTax.setChecked(invoiceItemData.getApply_global_tax().equalsIgnoreCase("1"));
    }

    /**
     * Splits the minutes into whole hours and the remaining minutes, padding each to at least two
     * digits. For example, 135 gives 2 hours and 15 minutes, shown as "02:15". Hours above 99
     * print with more digits.
     */
    public String fromMinutesToHHmm(long minutes) {

        final long hours = TimeUnit.MINUTES.toHours(minutes);
        final long remainMinutes = minutes - TimeUnit.HOURS.toMinutes(hours);
        return String.format("%02d:%02d", hours, remainMinutes);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before finish, so it does not stay on screen over the previous
        // activity.
        hideSoftKeyboard(InvoiceTimeCardPreviewDialogActivity.this);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(InvoiceTimeCardPreviewDialogActivity.this);
    }
}
