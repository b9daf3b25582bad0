/*
 * Shows a read-only preview of one time-card line on an invoice, filled from a TimeCardData passed
 * in the intent extra "data". onCreate binds every view, wires the cancel button, then either
 * calls setData or finishes when the extra is missing. setData converts the stored money values,
 * held as whole hundredths, into currency amounts and shows hours, unit cost, markup, profit or
 * loss, total, description and tax state. Markup is read one of two ways depending on the
 * is_markup_percentage flag, and markup, profit and the plus label are hidden when the markup is
 * "0" or empty.
 */
package com.torvenor.ui.activity.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.torvenor.R;
import com.torvenor.model.TimeCardData;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.common.ExtensionKt;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;

import java.util.concurrent.TimeUnit;

/**
 * This activity represents a preview dialog for a time card associated with an invoice.
 * It displays details of the time card such as employee name, quantity, unit cost, markup, profit,
 * total cost, tax status, and description section.
 */
public class NewInvoiceTimeCardPreviewDialogActivity extends BaseActivity {

    /**
     * View references bound in onCreate; setData writes to them, so they must be bound before it
     * runs.
     */
    CustomTextView cancel, tv_item_name, tv_quantity, tv_unit_cost, tv_total, tv_desc_section_header;
    CustomTextView tv_desc_section, tv_markup, tv_profit;
    CheckBox txtCheckBoxTax;
    CustomTextView tv_plus_label;
    LinearLayout ll_desc_section;
    LanguageHelper languageHelper;
    /**
     * Set only from the intent extra; setData assumes it is non-null.
     */
    TimeCardData invoiceItemData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_timecard_item_preview);
        cancel = findViewById(R.id.cancel);
        tv_item_name = findViewById(R.id.tv_item_name);
        tv_quantity = findViewById(R.id.tv_quantity);
        tv_unit_cost = findViewById(R.id.tv_unit_cost);
        tv_markup = findViewById(R.id.tv_markup);
        tv_plus_label = findViewById(R.id.tv_plus_label);
        tv_profit = findViewById(R.id.tv_profit);
        tv_total = findViewById(R.id.tv_total);
        txtCheckBoxTax = findViewById(R.id.txtCheckBoxTax);
        ll_desc_section = findViewById(R.id.ll_desc_section);
        tv_desc_section = findViewById(R.id.tv_desc_section);
        tv_desc_section_header = findViewById(R.id.tv_desc_section_header);
        languageHelper = new LanguageHelper(this, getClass());

        setToolbar();
        // Without the extra, setData never runs and the activity closes at once.
        if (getIntent().getSerializableExtra("data") != null) {
            invoiceItemData = (TimeCardData) getIntent().getSerializableExtra("data");
            setData();
        } else finish();

    }

    /**
     * The cancel view acts as the back button, so it gets the same keyboard hiding and finish.
     */
    private void setToolbar() {
        cancel.setOnClickListener(view -> onBackPressed());
    }

    private void setData() {

        if (!checkIsEmpty(invoiceItemData.getEmployee_name())) {
            tv_item_name.setText(invoiceItemData.getEmployee_name());
            tv_item_name.setVisibility(View.VISIBLE);
        }

        // The empty check is on total, but the shown quantity comes from total_mins as HH:mm, e.g.
        // "135" minutes gives "02:15 Hrs"; if total_mins does not parse, the raw quantity is shown
        // instead.
        if (checkIsEmpty(invoiceItemData.getTotal())) tv_quantity.setText(0 + "");
        else {
            try {
                tv_quantity.setText(fromMinutesToHHmm(Integer.parseInt(invoiceItemData.getTotal_mins())) + " Hrs");
            } catch (NumberFormatException e) {
                e.printStackTrace();
                tv_quantity.setText(CustomNumberFormat.formatValueRemoveZero(invoiceItemData.getQuantity()));
            }
        }

        double unitCost = 00;
        try {
            // unit_cost holds hundredths, e.g. "2550" becomes 25.5; if it fails to parse, unitCost
            // stays 0 and later costs come out as 0.
            unitCost = Double.parseDouble(invoiceItemData.getUnit_cost()) / 100.0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String unit = "";
        try {
            // A non-empty unit is appended after a slash; if formatting throws, unit stays empty
            // and only the currency sign is shown.
            unit = !checkIsEmpty(invoiceItemData.getUnit()) ? CustomNumberFormat.formatValue(getRoundedValue(unitCost)) + "/" + invoiceItemData.getUnit() : CustomNumberFormat.formatValue(getRoundedValue(unitCost));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_unit_cost.setText(currentCurrencySign + unit);
        // Any flag other than "1" or empty reads markup as an amount in hundredths; "1" or empty
        // reads it as a whole percentage in the else branch.
        if (!invoiceItemData.getIs_markup_percentage().equalsIgnoreCase("1") && !invoiceItemData.getIs_markup_percentage().equalsIgnoreCase("")) {
            if (!invoiceItemData.getMarkup().equalsIgnoreCase("0") && !invoiceItemData.getMarkup().equalsIgnoreCase("")) {
                tv_markup.setText("");

                long markup = 0;
                try {
                    markup = Long.parseLong(invoiceItemData.getMarkup());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Despite its name this is a currency amount, e.g. markup "15000" gives 150.0.
                double markupPercent = 0 + (float) markup / 100;

                double Hrs = 0;
                try {
                    // Minutes to hours, e.g. 90 gives 1.5; a parse failure leaves 0 hours and so
                    // zero cost.
                    Hrs = ((Long.parseLong(invoiceItemData.getTotal_mins())) / 60.0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                double Cost = 0 + (Hrs * unitCost);
                try {
                    Cost = getRoundedValueDouble(Cost);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Profit is the markup amount minus labour cost, e.g. 150.0 - (1.5 x 25.5 = 38.25)
                // = 111.75.
                double Profit = markupPercent - Cost;

                if (Profit >= 0) {
                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(Profit)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(Profit)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The loss label keeps the negative value, then the magnitude is used so the
                    // markup percentage below is positive.
                    Profit = Math.abs(Profit);
                }

                // Profit as a percentage of cost, in float precision, e.g. 111.75 x 100 / 38.25 is
                // about 292.16.
                double MarkupPer = 0 + (float) ((float) (Profit * 100) / Cost);

                try {
                    // With zero cost the division above is not finite, so the markup text is left
                    // as the empty string set earlier.
                    if (Cost != 0) tv_markup.setText(removeZeroDecimal(getRoundedValue(MarkupPer)) + "% MU");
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
            if (!invoiceItemData.getMarkup().equalsIgnoreCase("0") && !invoiceItemData.getMarkup().equalsIgnoreCase("")) {

                double Hrs = 0;
                try {
                    Hrs = ((Long.parseLong(invoiceItemData.getTotal_mins())) / 60.0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                double markupPercent = 0;
                try {
                    // Here markup is a whole percentage such as "20".
                    markupPercent = Long.parseLong(invoiceItemData.getMarkup());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                double Cost = 0 + (Hrs * unitCost);
                try {
                    Cost = getRoundedValueDouble(Cost);

                    // When a user rate is chosen, the overtime value returned for that rate and
                    // ot_hours is in hundredths and is added to cost; an exception here leaves
                    // cost at whatever it had reached.
                    if (invoiceItemData.getTimecard_user_rate() != null) {
                        // Add the overtime cost of the selected user rate
                        if (!invoiceItemData.getBilling_rate().isEmpty() && invoiceItemData.getTimecard_user_rate().equalsIgnoreCase("billing_rate")) {
                            double overTimeRate = ExtensionKt.getOvertime(invoiceItemData.getBilling_rate(), invoiceItemData.getOt_hours());
                            double unitRate = overTimeRate / 100;
                            Cost = Cost + unitRate;
                        } else if (!invoiceItemData.getBurden_rate().isEmpty() && invoiceItemData.getTimecard_user_rate().equalsIgnoreCase("burden_rate")) {
                            double overTimeRate = ExtensionKt.getOvertime(invoiceItemData.getBurden_rate(), invoiceItemData.getOt_hours());
                            double unitRate = overTimeRate / 100;
                            Cost = Cost + unitRate;
                        } else if (!invoiceItemData.getEmp_wage().isEmpty() && invoiceItemData.getTimecard_user_rate().equalsIgnoreCase("emp_wage_rate")) {
                            double overTimeRate = ExtensionKt.getOvertime(invoiceItemData.getEmp_wage(), invoiceItemData.getOt_hours());
                            double unitRate = overTimeRate / 100;
                            Cost = Cost + unitRate;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                double Profit = 0;
                try {
                    // Percentage profit in hundredths, rounded up, e.g. cost 38.25 at 20 gives
                    // ceil(765.0) / 100 = 7.65.
                    Profit = (Math.ceil(Cost * markupPercent)) / 100;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (Profit >= 0) {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(Profit)));
                    } else {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(Profit)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // In this branch the stored percentage itself is shown, not a value derived from
                // cost.
                tv_markup.setText(removeZeroDecimal(invoiceItemData.getMarkup()) + "% MU");

            } else {
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);
            }
        }

        double total = 0;
        try {
            // progressive bill items use the original item total
            total = (!checkIdIsEmpty(invoiceItemData.getIs_progressive_bill_item()) ? Long.parseLong(invoiceItemData.getOriginal_item_total()) : Long.parseLong(invoiceItemData.getTotal())) / 100.0F;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stays "0.00" if rounding throws, so the total line always shows an amount.
        String overAllPrice = "0.00";
        try {
            overAllPrice = getRoundedValue(total);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_total.setText(currentCurrencySign+ CustomNumberFormat.formatValue(overAllPrice));

        if (checkIsEmpty(invoiceItemData.getDescription())) ll_desc_section.setVisibility(View.GONE);
        else {
            ll_desc_section.setVisibility(View.VISIBLE);
            tv_desc_section.setText(invoiceItemData.getDescription().trim());
        }

        // Only the exact value "1", ignoring case, checks the tax box.
        txtCheckBoxTax.setChecked(invoiceItemData.getApply_global_tax().equalsIgnoreCase("1"));
    }

    /**
     * Splits minutes into whole hours and the remainder, e.g. 135 gives 2 and 15, printed "02:15";
     * hours above 99 print with more digits.
     */
    public String fromMinutesToHHmm(long minutes) {
        return String.format("%02d:%02d", TimeUnit.MINUTES.toHours(minutes),
                minutes - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(minutes))
        );
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before finishing so it does not stay over the previous screen.
        hideSoftKeyboard(this);
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the activity leaves the foreground, not only on back.
        hideSoftKeyboardRunnable(this);
    }
}
