/*
 * Lets the user view or edit how much of one invoice item is billed, both as a percentage and as a
 * currency amount, and keeps the two in step. The item comes from the static
 * ConstantData.estimentitems, and the preview extra decides whether the fields can be edited and
 * whether Save and Delete are shown. findViews runs before updateView, which fills the fields and
 * attaches the watchers that convert between percent and amount using the item's original total.
 * Save returns the edited item and its position with result code 10. Delete returns only the
 * position, with ResultCodes.DELETED_SUCCESS.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.ResultCodes;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.TextInputLayoutCustom;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.utility.ConstantData;

public class ChnageOrderItems extends BaseActivity {
    /**
     * Same object as ConstantData.estimentitems, so the setters in the Save handler change that
     * shared object before it is also put into the result Intent.
     */
    InvoiceItemData estimateData;
    private TextView textTitle, cancel, tv_delete_item;
    private TextView SaveBtn;
    private CustomEditText  editItem, editBilled, editRemain, editToBill, editToBillDollar, editTotal;
    /**
     * Row index from the caller, defaulting to 0, returned in both the save and delete results so
     * the caller knows which item they refer to.
     */
    int position;
    CheckBox txtCheckBoxTax;
    private TextInputLayoutCustom ti_to_bill_dollar;
    /**
     * Taken from the preview extra. True means editable; false means a read-only view with a Close
     * button.
     */
    boolean isUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sov_estiment_items);
        Bundle bundle = getIntent().getExtras();
        try {
            position = bundle.getInt("position", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isUpdate = bundle.getBoolean("preview", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        estimateData = ConstantData.estimentitems;

        findViews();
        updateView();
    }

    private void findViews() {
        cancel = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        SaveBtn = findViewById(R.id.SaveBtn);
        tv_delete_item = findViewById(R.id.tv_delete_item);
        editItem = findViewById(R.id.editItem);
        editBilled = findViewById(R.id.editBilled);
        editRemain = findViewById(R.id.editRemain);
        editToBill = findViewById(R.id.editToBill);
        editTotal = findViewById(R.id.editTotal);
        txtCheckBoxTax = findViewById(R.id.txtCheckBoxTax);
        editToBillDollar = findViewById(R.id.editToBillDollar);
        ti_to_bill_dollar = findViewById(R.id.ti_to_bill_dollar);
        // Read-only mode disables both inputs and the tax checkbox and hides Save and Delete.
        if (!isUpdate) {
            editToBill.setEnabled(false);
            editToBillDollar.setEnabled(false);
            SaveBtn.setVisibility(View.GONE);
            tv_delete_item.setVisibility(View.GONE);
            cancel.setText("Close");
            txtCheckBoxTax.setEnabled(false);
        } else {
            editToBill.setEnabled(true);
            editToBillDollar.setEnabled(true);
            SaveBtn.setVisibility(View.VISIBLE);
            tv_delete_item.setVisibility(View.VISIBLE);
            cancel.setText("Cancel");
            txtCheckBoxTax.setEnabled(true);
        }

        // The hint carries the currency sign held by BaseActivity.
        ti_to_bill_dollar.setHint("To Bill (" + currentCurrencySign + ")");

        cancel.setOnClickListener(view -> onBackPressed());

        SaveBtn.setOnClickListener(view -> {
            // An empty percentage makes Save do nothing, and the dialog stays open.
            if (!editToBill.getText().toString().trim().equalsIgnoreCase("")) {

                String is_apply_global_tax = "0";
                if (txtCheckBoxTax.isChecked()) {
                    is_apply_global_tax = "1";
                }
                estimateData.setApply_global_tax(is_apply_global_tax);
                estimateData.setPaid_bill(editToBill.getText().toString().trim());
                // The amount text goes through get100MultiplyRoundedValue before being stored as
                // total, while updateView divides a stored total by 100 when reading it.
                estimateData.setTotal(get100MultiplyRoundedValue(editToBillDollar.getText().toString()));
                hideSoftKeyboard(ChnageOrderItems.this);
                setResult(10, new Intent().putExtra("data", estimateData).putExtra("position", position));
                finish();
            }
        });

        tv_delete_item.setOnClickListener(view -> {
            // Deletion waits for confirmation. The negative button leaves the dialog open and
            // unchanged.
            DialogHandler.showDeleteItemDialog(ChnageOrderItems.this, new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialog, int which) {
                    setResult(ResultCodes.DELETED_SUCCESS, new Intent().putExtra("position", position));
                    finish();
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialog, int which) {

                }
            });

        });
    }

    public void updateView() {
        if (estimateData != null) {
            // A change_order_id other than empty or "0" labels the row by company order number and
            // subject. Otherwise the row is a budget item labelled "Item <no> - subject". Each
            // label falls back to whichever part is non-empty.
            if (!estimateData.getChange_order_id().equalsIgnoreCase("") && !estimateData.getChange_order_id().equalsIgnoreCase("0")) {
                if (!estimateData.getSubject().equalsIgnoreCase("") && !estimateData.getCo_company_order_id().equalsIgnoreCase("")) {
                    editItem.setText(estimateData.getCo_company_order_id() + " - " + estimateData.getSubject());
                } else if (!estimateData.getSubject().equalsIgnoreCase("")) {
                    editItem.setText(estimateData.getSubject());
                } else {
                    editItem.setText(estimateData.getCo_company_order_id());
                }
            } else {
                if (!estimateData.getBudget_item_no().equalsIgnoreCase("") && !estimateData.getSubject().equalsIgnoreCase("")) {
                    editItem.setText("Item " + estimateData.getBudget_item_no() + " - " + estimateData.getSubject());
                } else if (!estimateData.getBudget_item_no().equalsIgnoreCase("")) {
                    editItem.setText(estimateData.getBudget_item_no());
                } else {
                    editItem.setText(estimateData.getSubject());
                }
            }
            // An unparseable billed or paid percentage falls back to 0.
            double totalBill_data = 0;
            try {
                totalBill_data = Double.parseDouble(estimateData.getTotal_bill());
            } catch (Exception e) {
                e.printStackTrace();
            }
            double paid_bill = 0;
            try {
                paid_bill = Double.parseDouble(estimateData.getPaid_bill());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // total_bill is the percentage already billed, so the remaining share is the rest of
            // 100; for example, 40 billed leaves 60.
            double finalRemaining = 100 - totalBill_data;
            editToBill.setText("" + paid_bill);
            if (finalRemaining != 0 && finalRemaining != 0) {
                editRemain.setText("" + finalRemaining);
            } else {
                editRemain.setText("0");
            }
            editBilled.setText("" + totalBill_data);
            txtCheckBoxTax.setChecked(estimateData.getApply_global_tax().equalsIgnoreCase("1"));
            double billData = 0;
            // The original item total is divided by 100 before use, so "150000" becomes 1500.0. An
            // empty value leaves it at 0.
            if (!estimateData.getOriginal_item_total().isEmpty()) {
                billData = Double.parseDouble(estimateData.getOriginal_item_total()) / 100f;
            }
            double total = 0;
            try {
                // With no stored total, the amount is derived from the percentage: 20 percent of
                // 1500.0 gives 300.0. Otherwise the stored total is divided by 100.
                if (checkIdIsEmpty(estimateData.getTotal())) {
                    total = (paid_bill * (billData)) / 100.0f;
                } else {
                    total = Double.parseDouble(estimateData.getTotal()) / 100.0f;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String totalStr = "0.00";
            try {
                totalStr = getRoundedValue(total);
            } catch (Exception e) {
                e.printStackTrace();
            }

            editTotal.setText("" + totalStr);
            editToBillDollar.setText("" + totalStr);
            editToBill.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    try {
                        if (!charSequence.toString().equalsIgnoreCase("")) {
                            double toBillValue = Double.parseDouble(charSequence.toString());

                            // The highest allowed percentage is paid_bill_copy plus the remaining
                            // share; 10 plus 60 allows up to 70. Typing 80 shows the message and
                            // resets the field to 70, which re-enters this watcher, passes the
                            // check and updates the amount. If paid_bill_copy cannot be parsed,
                            // only the remaining share is allowed, and the limit shown is at most
                            // 100.
                            double paidBillCopyValue = finalRemaining;
                            try {
                                paidBillCopyValue = Double.parseDouble(estimateData.getPaid_bill_copy()) + finalRemaining;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (paidBillCopyValue < toBillValue) {
                                if (paidBillCopyValue > 100) {
                                    paidBillCopyValue = 100;
                                }
                                AlartMsg("Enter a percentage between 0 and " + paidBillCopyValue + "%.");
                                editToBill.setText("" + paidBillCopyValue);
                            } else {
                                double billData1 = 0;
                                billData1 = Double.parseDouble(estimateData.getOriginal_item_total()) / 100f;
                                double total = (billData1 * toBillValue) / 100.0f;
                                String totalStr = "0.00";
                                try {
                                    totalStr = getRoundedValue(total);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The amount fields are written only while the amount field lacks
                                // focus. This avoids overwriting what the user types there and
                                // stops the two watchers from feeding each other.
                                if (!editToBillDollar.hasFocus()) {
                                    editTotal.setText("" + totalStr);
                                    editToBillDollar.setText("" + totalStr);
                                }

                            }

                        } else {
                            // Clearing the percentage sets both amount fields to 0.00, under the
                            // same focus rule.
                            if (!editToBillDollar.hasFocus()) {
                                editTotal.setText("0.00");
                                editToBillDollar.setText("0.00");
                            }

                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            editToBill.setFilters(new InputFilter[]{EditTextInputFilters.filter_3_3});
            Handler handler2 = new Handler(Looper.getMainLooper());
            // Posted to the main looper so focus is cleared after the current setup work finishes,
            // not in the middle of it.
            handler2.post(() -> clearFocus(ChnageOrderItems.this));
        } else {
            // Without an item the dialog closes at once.
            onBackPressed();
        }
        // Upper bound for the amount field, taken from the original total through
        // getDividedRoundedValueDouble. It stays 0 if that call throws.
        double originalTotalDvidedRounded =0;
        try{
            originalTotalDvidedRounded = getDividedRoundedValueDouble(estimateData.getOriginal_item_total());
        }catch (Exception ex){
            ex.getMessage();
        }
        // Amount input goes through filter_10_2 and an InputFilterMinMax limited to 0 through the
        // original total. The filter's message shows that limit formatted with the currency sign.
        editToBillDollar.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2, new InputFilterMinMax(ChnageOrderItems.this, 0, originalTotalDvidedRounded, "Enter a amount between 0 and " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(originalTotalDvidedRounded)))});
        editToBillDollar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Acts only while the amount field has focus, so text the percentage watcher
                // writes while another field is focused is ignored here.
                if(editToBillDollar.hasFocus()){
                    if(!editable.toString().isEmpty()){
                        String originalTotal  = estimateData.getOriginal_item_total();

                        double originalTotalDivided =0;
                        try{
                            originalTotalDivided = getDividedRoundedValueDouble(originalTotal);
                        }catch (Exception ex){
                           ex.getMessage();
                        }
                        double editedAmount =0;
                        try{
                            editedAmount = Double.parseDouble(editable.toString());
                        }catch (Exception ex){
                            ex.getMessage();
                        }
                        // Works out the percentage as amount × 100 / original; for example, 375 of
                        // 1500 gives 25. A zero amount or one above the original leaves the
                        // percentage unchanged, though the total field still mirrors the rounded
                        // amount.
                        if(editedAmount !=0 && !(editedAmount>originalTotalDivided)){
                            editToBill.setText(getRoundedValue((editedAmount*100)/originalTotalDivided));
                        }
                        editTotal.setText(getRoundedValue(editable.toString()));
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(ChnageOrderItems.this);
        finish();
    }
}
