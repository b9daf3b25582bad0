/*
 * Shows a read-only preview of one invoice item received as the serializable "data" extra.
 * onCreate binds the views, then initViews reads the extra and either fills the views through
 * setData or closes the screen when the extra is null. setData builds the item label, the billed,
 * remaining and to-bill figures, the tax flag and a currency total from the item's string fields,
 * with each number parse falling back to zero on failure. Back and the cancel view both hide the
 * keyboard and finish.
 */
package com.torvenor.invoice;

import android.os.Bundle;
import android.widget.CheckBox;

import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.model.InvoiceItemData;

public class InvoiceChangeOrderPreviewDialogActivity extends BaseActivity {

    CustomTextView cancel, editItem, editBilled, editRemain, editToBill, editTotal;
    CheckBox txtCheckBoxTax;
    InvoiceItemData estimateData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_workorder_item_preview);
        findViews();
        initViews();
        setListeners();

    }

    private void findViews() {
        cancel = findViewById(R.id.cancel);
        editItem = findViewById(R.id.editItem);
        editBilled = findViewById(R.id.editBilled);
        editRemain = findViewById(R.id.editRemain);
        editToBill = findViewById(R.id.editToBill);
        editTotal = findViewById(R.id.editTotal);
        txtCheckBoxTax = findViewById(R.id.txtCheckBoxTax);

    }

    private void initViews() {

        setToolbar();

        try {
            // When the intent carries no extras at all, the screen stays open with its views
            // unfilled; it finishes only when a bundle is present but the "data" extra is null.
            if (getIntent().getExtras() != null) {
                estimateData = (InvoiceItemData) getIntent().getSerializableExtra("data");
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
        cancel.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(InvoiceChangeOrderPreviewDialogActivity.this);
        finish();
    }

    private void setData() {

        try {
            // Set first so the item type name stays shown if reading the estimate id below throws
            // and the outer catch skips the rest.
            editItem.setText(estimateData.getItem_type_name());
            // An empty or "0" estimate id is treated as no estimate, so only the subject is shown;
            // otherwise the label reads e.g. "Est 12: Item 3 - Roofing".
            if (estimateData.getEstimate_id().equalsIgnoreCase("") || estimateData.getEstimate_id().equalsIgnoreCase("0")) {
                editItem.setText(estimateData.getSubject());
            } else {
                editItem.setText("Est " + estimateData.getCompany_estimate_id() + ": Item " + estimateData.getEstimate_item_no() + " - " + estimateData.getSubject());
            }
            double totalBill = 0;
            double paidbill = 0;
            try {
                totalBill = Double.parseDouble(estimateData.getTotal_bill());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                paidbill = Double.parseDouble(estimateData.getPaid_bill());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Billed is treated as a share of 100: a bill of 40 leaves 60 remaining, shown as
            // "60.0" by the string concatenation below.
            double totalRemaining = 100 - totalBill;
            editToBill.setText("" + paidbill);
            editRemain.setText("" + totalRemaining);
            editBilled.setText("" + totalBill);

            txtCheckBoxTax.setChecked(estimateData.getApply_global_tax().equalsIgnoreCase("1"));

            double original_item_total = 0;
            try {
                // Divided by 100, so a stored 50000 becomes 500.0; a bad value leaves 0.
                original_item_total = (Double.parseDouble(estimateData.getOriginal_item_total()) / 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            double price = 0;
            // A non-empty total wins; otherwise the amount is the to-bill percentage of the
            // original total, e.g. 500.0 * 25 / 100 = 125.0.
            if (!checkIdIsEmpty(estimateData.getTotal())) {
                price = (Double.parseDouble(estimateData.getTotal()) / 100);
            } else {
                price = (original_item_total * paidbill * 1) / 100;
            }
            // Stays "0.00" if rounding throws, so the total view still gets a value.
            String totalPrice = "0.00";
            try {
                totalPrice = BaseActivity.getRoundedValue(price);
            } catch (Exception e) {
                e.printStackTrace();
            }
            editTotal.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(totalPrice));
        } catch (
                Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(InvoiceChangeOrderPreviewDialogActivity.this);
    }

    private void setListeners() {
    }

}
