/*
 * Shows a read-only summary of one invoice item, passed in as the serializable extra "data": a
 * label, billed and remaining percentages, the global tax flag and a currency total. onCreate
 * binds the views and wires the cancel view to onBackPressed, then reads the extra and fills the
 * views through setData. Amount fields arrive as strings and are parsed one at a time, falling
 * back to zero, so one bad field does not blank the others.
 */
package com.torvenor.ui.activity.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.InvoiceItemData;

public class InvoiceWorkOrderPreviewDialogActivity extends BaseActivity {
    CustomTextView cancel;
    InvoiceItemData estimateData;
    CheckBox txtCheckBoxTax;

    CustomTextView tv_item_name;
    CustomTextView tvTotal, tvBilled, tvRemain, tvToBill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_changekorder_item_preview);
        findViews();
        initViews();
        setListeners();
    }

    private void findViews() {
        cancel = findViewById(R.id.cancel);

        tv_item_name = findViewById(R.id.tv_item_name);
        tvBilled = findViewById(R.id.tvBilled);
        tvRemain = findViewById(R.id.tvRemain);
        tvToBill = findViewById(R.id.tvToBill);
        tvTotal = findViewById(R.id.tvTotal);
        txtCheckBoxTax = findViewById(R.id.txtCheckBoxTax);
    }

    private void initViews() {
        setToolbar();

        try {
            // With no extras at all, the screen stays open showing its layout defaults. Only an
            // extras bundle without a usable item finishes it.
            if (getIntent().getExtras() != null) {
                estimateData = (InvoiceItemData) getIntent().getSerializableExtra("data");
                if (estimateData != null) {
                    setData();
                } else {
                    finish();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setToolbar() {
      cancel.setOnClickListener((v) -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }

    private void setData() {
        try {
            tv_item_name.setText(estimateData.getItem_type_name());

            // Every path that gets past this check replaces the type name set above. An estimate
            // id other than empty or "0" gives a label like "Est 12: Item 3 - Roofing", and
            // otherwise the budget item number is used when present. If this line throws, the
            // outer catch keeps the type name and skips everything below.
            if (!estimateData.getEstimate_id().equalsIgnoreCase("") && !estimateData.getEstimate_id().equalsIgnoreCase("0")) {
                tv_item_name.setText("Est " + estimateData.getCompany_estimate_id() + ": Item " + estimateData.getEstimate_item_no() + " - " + estimateData.getSubject());
            } else {
                if (checkIdIsEmpty(estimateData.getBudget_item_no())) {
                    tv_item_name.setText(estimateData.getSubject());
                } else {
                    tv_item_name.setText("Item " + estimateData.getBudget_item_no() + " - " + estimateData.getSubject());
                }
            }

            if (checkIsEmpty(tv_item_name)) {
                tv_item_name.setVisibility(View.GONE);
            } else {
                tv_item_name.setVisibility(View.VISIBLE);
            }

            // A field that fails to parse stays 0, so a bad paid_bill shows as "0" instead of
            // stopping the screen.
            double total_bill = 0, paid_bill = 0, remaining = 0;
            try {
                total_bill = getRoundedValueThreeDouble(Double.parseDouble(estimateData.getTotal_bill()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                paid_bill = getRoundedValueThreeDouble(Double.parseDouble(estimateData.getPaid_bill()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // total_bill is treated as a percentage, so a billed value of 40 leaves 60.
            remaining = getRoundedValueThreeDouble(100 - total_bill);

            // String.valueOf always gives at least one decimal. Stripping a trailing ".0" or ".00"
            // turns 60.0 into "60", while 62.5 stays as it is. Note that tvToBill shows paid_bill
            // and tvBilled shows total_bill.
            tvToBill.setText(String.valueOf(paid_bill).replaceAll("\\.00$", "").replaceAll("\\.0$", ""));
            tvRemain.setText(String.valueOf(remaining).replaceAll("\\.00$", "").replaceAll("\\.0$", ""));
            tvBilled.setText(String.valueOf(total_bill).replaceAll("\\.00$", "").replaceAll("\\.0$", ""));

            txtCheckBoxTax.setChecked(estimateData.getApply_global_tax().equalsIgnoreCase("1"));

            double total = 0.0;
            try {
                // Stored amounts are in hundredths, so "50000" becomes 500.0.
                total = Double.parseDouble(estimateData.getOriginal_item_total()) / 100;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            double finalTotal;
            // A stored total takes precedence. Otherwise the total is paid_bill percent of the
            // original, e.g. 500.0 * 40 / 100 = 200.0. A non-numeric stored total throws here into
            // the outer catch and leaves tvTotal unset.
            if (!checkIdIsEmpty(estimateData.getTotal())) {
                finalTotal = Double.parseDouble(estimateData.getTotal()) / 100;
            } else {
                finalTotal = (total * paid_bill) / 100;
            }

            String stringTotal = "0.00";

            try {
                stringTotal = getRoundedValue(finalTotal);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            tvTotal.setText(currentCurrencySign + CustomNumberFormat.formatValue(stringTotal).replaceAll("\\.00$", "").replaceAll("\\.0$", ""));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, not only on back press.
        hideSoftKeyboardRunnable(this);
    }

    private void setListeners() {
    }
}
