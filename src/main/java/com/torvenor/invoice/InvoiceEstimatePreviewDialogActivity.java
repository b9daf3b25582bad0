/*
 * Shows a read-only preview of one invoice line taken from an estimate or a budget. onCreate binds
 * the views first. initViews then reads the billing option, the over-billing flag and the
 * serialized InvoiceItemData from the launching intent, and setData builds the item title and
 * chooses between two fill routines. handleBillingOptionPercentage shows billed, remaining and
 * to-bill values as percentages and works out the amount from the original item total.
 * handleBillingOptionUnit fills the same fields with whole unit counts and a per-unit amount. Most
 * parse steps catch their own failure and leave that value at zero.
 */
package com.torvenor.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.model.InvoiceItemData;

public class InvoiceEstimatePreviewDialogActivity extends BaseActivity {

    CustomTextView cancel, tv_item_name, editToBill, editRemain, editBilled, editTotal, tv_to_bill_label, tv_remain_label, tv_billed_label;
    CheckBox txtCheckBoxTax;
    LanguageHelper languageHelper;
    InvoiceItemData estimateData;

    /**
     * These start as empty strings, and initViews turns null extras into "" as well, so the
     * equalsIgnoreCase calls in setData never run on null.
     */
    String billingOption = "", allow_overBilling = "", group_co_count = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_estimate_item_preview);
        // Used by both fill routines to translate the Billed, Remain and To Bill labels.
        languageHelper = new LanguageHelper(this, getClass());
        // findViews must run before initViews, because setToolbar and setData write into the views
        // it looks up.
        findViews();
        initViews();
        setListeners();

    }

    private void findViews() {
        cancel = findViewById(R.id.cancel);
        editBilled = findViewById(R.id.editBilled);
        editRemain = findViewById(R.id.editRemain);
        editToBill = findViewById(R.id.editToBill);
        editTotal = findViewById(R.id.editTotal);
        txtCheckBoxTax = findViewById(R.id.txtCheckBoxTax);
        tv_item_name = findViewById(R.id.tv_item_name);

        tv_to_bill_label = findViewById(R.id.tv_to_bill_label);
        tv_remain_label = findViewById(R.id.tv_remain_label);
        tv_billed_label = findViewById(R.id.tv_billed_label);
    }

    private void initViews() {
        setToolbar();
        try {
            // With no extras nothing is read or filled, and the screen stays open showing the
            // empty layout.
            if (getIntent().getExtras() != null) {
                billingOption = getIntent().getStringExtra("billingOption");
                allow_overBilling = getIntent().getStringExtra("allow_overBilling");
                estimateData = (InvoiceItemData) getIntent().getSerializableExtra("data");
                if (allow_overBilling == null)
                    allow_overBilling = "";
                if (billingOption == null)
                    billingOption = "";
                // Every figure comes from this item, so a missing one closes the preview at once.
                if (estimateData != null) {
                    setData();
                } else {
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setToolbar() {
        cancel.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    @Override
    public void onBackPressed() {
        // The cancel control also comes through here, so both exits hide the soft keyboard before
        // finishing.
        hideSoftKeyboard(this);
        finish();
    }

    private void setData() {
        try {
            tv_item_name.setText(estimateData.getItem_type_name());
            if (!checkIdIsEmpty(estimateData.getVariation_name())) {
                tv_item_name.setText(estimateData.getSubject() + " (" + estimateData.getVariation_name() + ")");
            }
            // The "which" extra marks a grouped launch: the title is the bare subject, and
            // group_co_count is read for the billing choice below.
            if (getIntent().hasExtra("which")) {
                tv_item_name.setText(estimateData.getSubject());
                group_co_count = getIntent().getStringExtra("group_co_count");
            } else {
                // An estimate id other than "" or "0" gives a title such as "Est 12: Item 3 -
                // Paint". Otherwise the budget number is used, as in "Item 3 - Paint".
                if (!estimateData.getEstimate_id().equalsIgnoreCase("") && !estimateData.getEstimate_id().equalsIgnoreCase("0")) {
                    tv_item_name.setText("Est " + estimateData.getCompany_estimate_id() + ": Item " + estimateData.getEstimate_item_no() + " - " + estimateData.getSubject());
                } else {
                    tv_item_name.setText("Item " + estimateData.getBudget_item_no() + " - " + estimateData.getSubject());
                }
            }
            // An empty title hides the whole title view instead of leaving a blank line.
            if (checkIsEmpty(tv_item_name)) {
                tv_item_name.setVisibility(View.GONE);
            } else {
                tv_item_name.setVisibility(View.VISIBLE);
            }

            if (getIntent().hasExtra("which")) {

                // For a grouped launch the unit layout is used only when group_co_count is empty
                // and the option is "unit"; any other case falls to percentages.
                if (checkIdIsEmpty(group_co_count) && billingOption.equalsIgnoreCase("unit"))
                    handleBillingOptionUnit();
                else
                    handleBillingOptionPercentage();
            } else if (billingOption.equalsIgnoreCase("unit")) {
                handleBillingOptionUnit();
            } else
                handleBillingOptionPercentage();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleBillingOptionPercentage() {
        double dbltmpd = 0, dblpaid_bill = 0;
        // This parse has no local try, so a non-integer original total throws out to setData's
        // catch and leaves every field below unset.
        long total = Long.parseLong(estimateData.getOriginal_item_total());



        try {
            dbltmpd = Double.parseDouble(estimateData.getTotal_bill());
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            dblpaid_bill = Double.parseDouble(estimateData.getPaid_bill());
        } catch (Exception e) {
            e.printStackTrace();
        }


        tv_billed_label.setText(languageHelper.getStringFromString("Billed") +" (%)");
        tv_remain_label.setText(languageHelper.getStringFromString("Remain")+" (%)");
        tv_to_bill_label.setText(languageHelper.getStringFromString("To Bill")+" (%)");
        // Remaining percentage is 100 minus the billed percentage; a total_bill of 40 gives 60.
        double dbltmp = 100 - dbltmpd;
        String strRoundOff = "";
        // A paid amount of zero leaves To Bill as an empty string, not "0". Billed follows the
        // same rule further down.
        if (dblpaid_bill != 0) {
            try {
                strRoundOff = BaseActivity.getRoundedValue(dblpaid_bill);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If the rounded string is "25.00", the first replace turns it into "25".
        editToBill.setText(strRoundOff.replace(".00", "").replace(".0", ""));


        try {
            strRoundOff = "";
            strRoundOff = BaseActivity.getRoundedValue(dbltmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editRemain.setText(sriteZeros(strRoundOff));
        strRoundOff = "";
        if (dbltmpd != 0) {
            try {
                strRoundOff = BaseActivity.getRoundedValue(dbltmpd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        editBilled.setText(strRoundOff.replace(".00", "").replace(".0", ""));
        // The tax box is ticked only when apply_global_tax is "1", in any letter case.
        txtCheckBoxTax.setChecked(estimateData.getApply_global_tax().equalsIgnoreCase("1") ? true : false);

        double total_amount = 0.00;
        // The float division scales the original total, so 150000 becomes 1500.0.
        double toBePaid = total / 100f - 0;
        double dblAmount = 0.00;

        // With no stored total the amount is the scaled total times the paid percentage, for
        // example 1500.0 * 20 = 30000. The division by 100 below turns that into 300.
        if (checkIdIsEmpty(estimateData.getTotal())) {
            double tmp_dbl = toBePaid * dblpaid_bill;
            try {
                dblAmount = tmp_dbl;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                dblAmount = Double.parseDouble(estimateData.getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            total_amount = dblAmount / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String strTotal = "0";
        // A zero amount skips rounding and shows "0".
        if (total_amount != 0) {
            try {

                strTotal = BaseActivity.getRoundedValue(total_amount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The currency sign is placed directly in front of the formatted number.
        editTotal.setText(BaseActivity.currentCurrencySign + "" + CustomNumberFormat.formatValue((strTotal)));
    }

    private void handleBillingOptionUnit() {
        double totalCount = 0.00;
        // As in the percentage route, a non-integer original total throws here and setData's catch
        // ends the fill.
        long total = Long.parseLong(estimateData.getOriginal_item_total());
        double dbltmpd = 0, dblpaidbill = 0;

        try {

            dbltmpd = Double.parseDouble(estimateData.getTotal_bill());

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            dblpaidbill = Double.parseDouble(estimateData.getPaid_bill());
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_billed_label.setText(languageHelper.getStringFromString("Billed") +" (%)");
        tv_remain_label.setText(languageHelper.getStringFromString("Remain")+" (%)");
        tv_to_bill_label.setText(languageHelper.getStringFromString("To Bill")+" (%)");
        double percantage = 0d, total_unit = 0d, paid_unit = 0d;
        double dblAmount = 0d;
        try {
            total_unit = Double.parseDouble(estimateData.getQuantity());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            percantage = Double.parseDouble(estimateData.getTotal_paid_bill());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            paid_unit = Double.parseDouble(estimateData.getPaid_unit());


        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // totalCount stays 0, so this is just the scaled total: 50000 gives 500.0.
        dblAmount = total / 100f - totalCount;
        // The total_paid_bill value multiplies the scaled total; 500.0 * 30 = 15000.
        double dblAmountPaid = dblAmount * percantage;
        double toBePaid = 0D;
        if (dblAmountPaid > 0) {
            // The paid amount is spread over the quantity and narrowed to float. A quantity of 10
            // gives 1500 in the example above.
            toBePaid = (float) (dblAmountPaid / total_unit)
                    - 0;

        } else {
            toBePaid = 0;
        }
        String strTotal = "0";
        try {
            strTotal = BaseActivity.getRoundedValue(toBePaid).replace(".00", "").replace(".0", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        editTotal.setText(BaseActivity.currentCurrencySign + "" + CustomNumberFormat.formatValue(strTotal));

        // Remaining units are billed units minus to-bill units, so 8 - 3 = 5.
        double remain = dbltmpd - paid_unit;
        // The int casts drop fractions, so 2.7 units shows as "2".
        editToBill.setText(String.valueOf((int) paid_unit).replace(".00", "").replace(".0", ""));
        editRemain.setText(String.valueOf((int) remain).replace(".00", "").replace(".0", ""));
        editBilled.setText(String.valueOf((int) dbltmpd).replace(".00", "").replace(".0", ""));

        // Unless over-billing is "1", a remainder at or below zero locks the To Bill field and
        // shows the remainder as 0.
        if (!estimateData.getAllow_overbilling().equalsIgnoreCase("1")) {
            if (remain <= 0) {
                editToBill.setEnabled(false);
                editRemain.setText(String.valueOf((int) 0.0).replace(".00", "").replace(".0", ""));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is also hidden whenever the screen is paused, not only when it is closed.
        hideSoftKeyboardRunnable(this);
    }

    private void setListeners() {

    }

}
