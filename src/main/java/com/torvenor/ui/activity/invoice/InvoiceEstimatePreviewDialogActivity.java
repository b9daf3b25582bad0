/*
 * Shows a read-only preview of one invoice estimate item's billing figures (billed, remaining, to
 * bill and total), either as percentages or as unit counts. onCreate binds the views, then
 * initViews reads the billing option, the overbilling flag and a serialized InvoiceItemData from
 * the intent. setData then picks the item title and hands off to the percentage or the unit
 * handler. Those handlers parse the item's string fields into doubles and write formatted text
 * into the shared view fields.
 */
package com.torvenor.ui.activity.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.torvenor.R;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;

public class InvoiceEstimatePreviewDialogActivity extends BaseActivity {
    /**
     * Filled from the "data" extra in initViews; setData and both handlers read it and assume it
     * is non-null.
     */
    InvoiceItemData estimateData;

    CustomTextView cancel, editBilled, editRemain, editToBill, editTotal, tv_item_name, tv_to_bill_label, tv_remain_label, tv_billed_label;
    CheckBox txtCheckBoxTax;
    LanguageHelper languageHelper;
    /**
     * These start as "" so that equalsIgnoreCase calls on them cannot throw; group_co_count is
     * only set when the intent has a "which" extra.
     */
    String billingOption = "", allow_overBilling = "", group_co_count = "";

    /**
     * findViews must run before initViews, because setToolbar attaches a listener to cancel and
     * setData writes into every bound view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_estimate_item_preview);
        languageHelper = new LanguageHelper(this,getClass());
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
            // When the intent carries no extras at all, neither branch runs, so the activity stays
            // open and finish() is not called.
            if (getIntent().getExtras() != null) {
                billingOption = getIntent().getStringExtra("billingOption");
                allow_overBilling = getIntent().getStringExtra("allow_overBilling");
                estimateData = (InvoiceItemData) getIntent().getSerializableExtra("data");
                // Absent extras come back null; they are normalized to "" before setData compares
                // billingOption.
                if (allow_overBilling == null) {
                    allow_overBilling = "";
                }
                if (billingOption == null) {
                    billingOption = "";
                }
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
        cancel.setOnClickListener(view -> onBackPressed());
    }

    /**
     * super is not called; the keyboard is hidden first, then the activity finishes directly.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard(InvoiceEstimatePreviewDialogActivity.this);
        finish();
    }

    private void setData() {
        try {
            tv_item_name.setText(estimateData.getItem_type_name());

            if (!checkIdIsEmpty(estimateData.getVariation_name())) {
                tv_item_name.setText(estimateData.getSubject() + " (" + estimateData.getVariation_name() + ")");
            }
            // The title is always overwritten by one of these three branches. The "which" extra
            // shows the subject alone. A real estimate id (not "" or "0") gives, for example,
            // company estimate id 12, item 3 and subject "Drywall" as "Est 12: Item 3 - Drywall".
            // Otherwise the budget item number is used.
            if (getIntent().hasExtra("which")) {
                tv_item_name.setText(estimateData.getSubject());
                group_co_count = getIntent().getStringExtra("group_co_count");
            } else if (!estimateData.getEstimate_id().equalsIgnoreCase("") && !estimateData.getEstimate_id().equalsIgnoreCase("0")) {
                tv_item_name.setText("Est " + estimateData.getCompany_estimate_id() + ": Item " + estimateData.getEstimate_item_no() + " - " + estimateData.getSubject());
            } else {
                tv_item_name.setText("Item " + estimateData.getBudget_item_no() + " - " + estimateData.getSubject());
            }
            if (checkIsEmpty(tv_item_name)) {
                tv_item_name.setVisibility(View.GONE);
            } else {
                tv_item_name.setVisibility(View.VISIBLE);
            }
            // With "which", the unit layout is used only when checkIdIsEmpty(group_co_count) holds
            // and the option is "unit" (case ignored). Every other combination falls to the
            // percentage layout.
            if (getIntent().hasExtra("which")) {
                if (checkIdIsEmpty(group_co_count) && billingOption.equalsIgnoreCase("unit")) {
                    handleBillingOptionUnit();
                }else {
                    handleBillingOptionPercentage();
                }
            } else {
                if (billingOption.equalsIgnoreCase("unit")) {
                    handleBillingOptionUnit();
                } else {
                    handleBillingOptionPercentage();
                }
            }

            // Only "1", with case ignored, checks the box; any other value leaves it unchecked.
            txtCheckBoxTax.setChecked(estimateData.getApply_global_tax().equalsIgnoreCase("1"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleBillingOptionPercentage() {
        // The item total may carry a fractional part, e.g. "12.5".
        double original_item_total = Double.parseDouble(estimateData.getOriginal_item_total());
        // Both default to 0, so a null or unparseable field shows as zero rather than aborting the
        // method.
        double total_bill = 0, paid_bill = 0;
        try {
            total_bill = Double.parseDouble(estimateData.getTotal_bill());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            paid_bill = Double.parseDouble(estimateData.getPaid_bill());

        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_billed_label.setText(languageHelper.getStringFromString("Billed") + " (%)");
        tv_remain_label.setText(languageHelper.getStringFromString("Remain") + " (%)");
        tv_to_bill_label.setText(languageHelper.getStringFromString("To Bill") + " (%)");

        // Percentages are out of 100; a billed value of 40 leaves 60, and a value over 100 gives a
        // negative remainder.
        double remaining_bill = 100 - total_bill;
        String import_unit = "0";
        try {
            // A negative paid percentage leaves import_unit at "0".
            if (paid_bill >= 0) {
                import_unit = getRoundedThreeDecimalValue(paid_bill);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // import_unit is already rounded to three decimals; it is parsed back and rounded again
        // before sriteZeros.
        editToBill.setText(BaseActivity.sriteZeros(BaseActivity.getRoundedThreeDecimalValue(Double.parseDouble(import_unit))));

        String remaining_bill_total = "";
        try {
            remaining_bill_total = getRoundedThreeDecimalValue(remaining_bill);
        } catch (Exception e) {
            e.printStackTrace();
        }

        editRemain.setText(BaseActivity.sriteZeros(remaining_bill_total));

        String billied = "";
        // A zero billed percentage skips rounding and falls through to the literal "0".
        if (total_bill != 0) {
            try {
                billied = getRoundedThreeDecimalValue(total_bill);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (!billied.equals("")) {
            editBilled.setText(BaseActivity.sriteZeros(billied));
        } else {
            editBilled.setText("0");
        }

        // This is one percent of the item total, so 2500 gives 25.
        double unitPrice = (original_item_total / 100f) - 0;

        // Prefer the stored total; otherwise derive it from the paid percentage
        double grandTotal;
        try {
            if (!checkIdIsEmpty(estimateData.getTotal())) {
                grandTotal = Double.parseDouble(estimateData.getTotal());
            } else {
                grandTotal = unitPrice * paid_bill;
            }
            // Both branches are scaled down by 100. With original 2500, paid 40 and no stored
            // total, the result is 25 × 40 = 1000, then 10; a stored total of "3000" gives 30.
            grandTotal = grandTotal / 100;
        } catch (Exception e) {
            e.printStackTrace();
            grandTotal = 0;
        }
        String bill_total = "0";
        // A zero total keeps the literal "0" instead of formatting it.
        if (grandTotal != 0) {
            try {
                bill_total = BaseActivity.getRoundedValue(grandTotal);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        editTotal.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(bill_total));
    }

    private void handleBillingOptionUnit() {

        // Unlike the parses below, this one is unguarded, so a bad value propagates to setData's
        // catch.
        double original_item_total = Double.parseDouble(estimateData.getOriginal_item_total());

        double total_bill = 0;
        try {
            total_bill = Double.parseDouble(estimateData.getTotal_bill());
        } catch (Exception e) {
            e.printStackTrace();
        }
        double paid_bill = 0;
        try {
            paid_bill = Double.parseDouble(estimateData.getPaid_bill());

        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_billed_label.setText(languageHelper.getStringFromString("Billed") + " (#)");
        tv_remain_label.setText(languageHelper.getStringFromString("Remain") + " (#)");
        tv_to_bill_label.setText(languageHelper.getStringFromString("To Bill") + " (#)");

        // Only NumberFormatException is caught here, so a null field raises NullPointerException
        // and leaves the method through setData's catch.
        double importQty = 0;
        try {
            importQty = Double.parseDouble(estimateData.getQuantity());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        double paid_units = 0;
        try {
            paid_units = Double.parseDouble(estimateData.getTotal_paid_bill());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        double paid_unit = 0;
        try {
            paid_unit = Double.parseDouble(estimateData.getPaid_unit());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        double total_price_current = 0;
        double unitPrice = (original_item_total / 100f) - 0;
        // This is the price of the paid units: original 2500 with 4 total paid units gives 25 × 4
        // = 100.
        total_price_current = original_item_total / 100;
        total_price_current = total_price_current * paid_units;

        // Dividing by quantity gives a per-unit price; 100 over a quantity of 10 yields 10,
        // narrowed to float precision. A non-positive product shows 0.
        if ((total_price_current > 0)) {
            unitPrice = (float) (total_price_current / importQty);
            unitPrice = unitPrice - 0;
        } else {
            unitPrice = 0;
        }
        String importUnit = "";
        // A formatting failure shows "0" rather than leaving the field blank.
        try {
            importUnit = formatPrice(unitPrice);
        } catch (Exception e) {
            e.printStackTrace();
            importUnit = "0";
        }
        editTotal.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(importUnit));

        double unusedCount = paid_unit;

        // The remainder is billed units minus this invoice's units, so 8 billed and 3 paid leaves
        // 5.
        double remaining_bill_unit = total_bill - unusedCount;

        // These formatPrice calls are not guarded, so a failure here aborts through setData's
        // catch.
        String import_unit = formatPrice(unusedCount);

        String remaining_bill_total = formatPrice(remaining_bill_unit);

        String billied = formatPrice(total_bill);

        editToBill.setText((import_unit));

        editRemain.setText(remaining_bill_total);

        editBilled.setText(billied);

        // This reads the item's own overbilling flag, not the allow_overBilling extra. When it is
        // not "1" and nothing remains, To Bill is disabled and Remain shows "∞".
        if (!estimateData.getAllow_overbilling().equalsIgnoreCase("1") && remaining_bill_unit <= 0) {
            editToBill.setEnabled(false);
            editRemain.setText("∞");
        }
    }

    /**
     * The keyboard is hidden on every pause, not only when the activity is closed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(InvoiceEstimatePreviewDialogActivity.this);
    }

    private void setListeners() {

    }
}
