/*
 * Shows one estimate line item for billing and lets the user set how much of it to bill, either as
 * a whole unit count or as a percentage, with a currency amount field kept in step. onCreate reads
 * the intent extras and the item held in the static ConstantData.estimentitems, then findViews
 * wires the widgets and buttons and updateView fills the fields and attaches the text watchers.
 * findViews must run before updateView, because updateView uses the view fields it assigns. Saving
 * writes the entry back into that same shared item object and returns it with its position, while
 * deleting returns only the position with ResultCodes.DELETED_SUCCESS.
 */
package com.torvenor.dialog_activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.common.ResultCodes;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.TextInputLayoutCustom;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.utility.ConstantData;

import java.util.Objects;

public class SOVEstimentItems extends BaseActivity {

    private TextView cancel, SaveBtn, textTitle, tv_delete_item;
    private CustomEditText editItem, editBilled, editRemain, editToBill, editTotal,editToBillDollar;
    private TextInputLayoutCustom ti_to_bill,ti_remain,ti_billed,ti_to_bill_dollar;
    /**
     * Index of the item in the caller's list, sent back unchanged on save and delete so the caller
     * can find the entry.
     */
    int position;
    /**
     * "unit" selects unit-count billing; any other value falls through to percentage billing.
     * allow_overBilling "1" lifts the unit cap and shows an infinity sign for the remainder.
     */
    String billingOption = "",allow_overBilling="";
    /**
     * Read from the "preview" extra; true makes the screen editable and shows Save and Delete,
     * false makes it a read-only view with a Close button.
     */
    boolean isUpdate = false;

    /*Data*/
    InvoiceItemData estimateData;
    /**
     * Mirrors the item's apply_global_tax flag, where "1" means checked and anything else means
     * unchecked.
     */
    CheckBox txtCheckBoxTax;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sov_estiment_items);

        // getExtras can be null, so each read sits in its own try; a failed read leaves the field
        // at its default of position 0, not editable and empty strings.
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
        try {
            billingOption  = bundle.getString("billingOption");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            allow_overBilling  = bundle.getString("allow_overBilling");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // estimateData is the shared static object itself, so the setters called on save change it
        // in place before it is also put into the result intent.
        estimateData = ConstantData.estimentitems;
        // Values stored on the item win over the intent extras, but only when checkIsEmpty does
        // not report its allow_overbilling as empty; in that case the billing option is taken from
        // the item as well.
        if (estimateData!=null && !checkIsEmpty(estimateData.getAllow_overbilling())) {
            allow_overBilling = estimateData.getAllow_overbilling();
            billingOption = estimateData.getBilling_option();
        }
        // getString may return null or the item may hold nulls, so both are set to "" here and the
        // later equalsIgnoreCase calls never run on null.
        if (allow_overBilling==null) allow_overBilling="";
        if (billingOption==null) billingOption ="";
        findViews();
        updateView();

    }

    private void findViews() {
        cancel = (TextView) findViewById(R.id.cancel);
        textTitle = (TextView) findViewById(R.id.textTitle);
        SaveBtn = (TextView) findViewById(R.id.SaveBtn);
        tv_delete_item = (TextView) findViewById(R.id.tv_delete_item);
        editItem = (CustomEditText) findViewById(R.id.editItem);
        editBilled = (CustomEditText) findViewById(R.id.editBilled);
        editRemain = (CustomEditText) findViewById(R.id.editRemain);
        editToBill = (CustomEditText) findViewById(R.id.editToBill);
        editTotal = (CustomEditText) findViewById(R.id.editTotal);
        ti_to_bill = (TextInputLayoutCustom) findViewById(R.id.ti_to_bill);
        ti_remain = (TextInputLayoutCustom) findViewById(R.id.ti_remain);
        ti_billed = (TextInputLayoutCustom) findViewById(R.id.ti_billed);
        txtCheckBoxTax = (CheckBox) findViewById(R.id.txtCheckBoxTax);
        editToBillDollar = (CustomEditText)findViewById(R.id.editToBillDollar);
        ti_to_bill_dollar = (TextInputLayoutCustom)findViewById(R.id.ti_to_bill_dollar);
        // The same three fields hold unit counts or percentages depending on the billing option,
        // so only the hint suffix changes.
        if (billingOption.equalsIgnoreCase("unit")) {
            ti_to_bill.setHint("To Bill (#)");
            ti_remain.setHint("Remain (#)");
            ti_billed.setHint("Billed (#)");
        }else {
            ti_to_bill.setHint("To Bill (%)");
            ti_remain.setHint("Remain (%)");
            ti_billed.setHint("Billed (%)");
        }
        ti_to_bill_dollar.setHint("To Bill ("+ BaseActivity.currentCurrencySign +")");
        // In read-only mode every input that would change the item is disabled and the save and
        // delete controls are hidden.
        if (!isUpdate) {
            editToBill.setEnabled(false);
            editToBillDollar.setEnabled(false);
            txtCheckBoxTax.setEnabled(false);
            SaveBtn.setVisibility(View.GONE);
            tv_delete_item.setVisibility(View.GONE);

            cancel.setText("Close");
        } else {
            editToBill.setEnabled(true);
            editToBillDollar.setEnabled(true);
            txtCheckBoxTax.setEnabled(true);
            SaveBtn.setVisibility(View.VISIBLE);
            tv_delete_item.setVisibility(View.VISIBLE);
            cancel.setText("Cancel");
        }

        cancel.setOnClickListener(view -> onBackPressed());

        SaveBtn.setOnClickListener(view -> {
            // An empty To Bill field makes Save do nothing and keeps the screen open; there is no
            // message.
            if (!Objects.requireNonNull(editToBill.getText()).toString().trim().equalsIgnoreCase("")){
                String apply_global_tax="0";
                if (txtCheckBoxTax.isChecked()) {
                    apply_global_tax="1";
                }
                estimateData.setApply_global_tax(apply_global_tax);
                // The same To Bill text goes into every paid or billed field, whether the mode is
                // units or percentage, so the caller can read it from either.
                estimateData.setPaid_bill(editToBill.getText().toString().trim());
                estimateData.setPaid_bill_copy(editToBill.getText().toString().trim());
                estimateData.setPaid_unit(editToBill.getText().toString().trim());
                estimateData.setTotal_paid_bill(editToBill.getText().toString().trim());
                estimateData.setTotal_bill(editToBill.getText().toString().trim());
                // The dollar text is stored through get100MultiplyRoundedValue; when the item is
                // opened again, updateView divides a stored total by 100 before showing it.
                estimateData.setTotal(get100MultiplyRoundedValue(Objects.requireNonNull(editToBillDollar.getText()).toString()));
                hideSoftKeyboard(SOVEstimentItems.this);
                Intent intent = new Intent().putExtra("data", estimateData)
                        .putExtra("position", position);
                // The optional "key" extra is copied back so the caller can match the result to
                // the request that started this screen.
                if (getIntent().hasExtra("key")) {
                    intent.putExtra("key", getIntent().getStringExtra("key"));
                }
                // The result code is 10 for a saved item, which sets it apart from the
                // DELETED_SUCCESS code used by delete.
                setResult(10, intent);
                finish();
            }
        });
        tv_delete_item.setOnClickListener(v -> {

            // Deletion happens only after the dialog's positive button; the negative callback
            // leaves the screen as it is.
            DialogHandler.showDeleteItemDialog(SOVEstimentItems.this, new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialog, int flag) {
                    Intent intent = new Intent().putExtra("position", position);
                    if (getIntent().hasExtra("key")) {
                        intent.putExtra("key", getIntent().getStringExtra("key"));
                    }
                    setResult(ResultCodes.DELETED_SUCCESS, intent);
                    finish();
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialog, int flag) {

                }
            });

        });
    }

    public void updateView() {
        // Tapping the tax checkbox hides the keyboard; the checked state is read only when Save is
        // pressed.
        txtCheckBoxTax.setOnClickListener(view -> hideSoftKeyboardRunnable(SOVEstimentItems.this));
        long to_bill_worth=0L;
        if (estimateData != null) {
            editItem.setText(estimateData.getItem_type_name());
            // An estimate id of "" or "0" means the item has no estimate, so the label uses the
            // budget item number; otherwise it shows the company estimate id and estimate item
            // number.
            if (estimateData.getEstimate_id().equalsIgnoreCase("")
                    || estimateData.getEstimate_id().equalsIgnoreCase("0")) {
                editItem.setText("Item " + estimateData.getBudget_item_no() + " - " + estimateData.getSubject());
            } else {
                editItem.setText("Est " + estimateData.getCompany_estimate_id() + ": Item " + estimateData.getEstimate_item_no() + " - " + estimateData.getSubject());
            }
            txtCheckBoxTax.setChecked(estimateData.getApply_global_tax().equalsIgnoreCase("1"));
            double to_bill_total =0.0;
            try {
                // Each stored number is parsed on its own, and a value that cannot be parsed stays
                // 0.0, so one bad field does not stop the screen from filling.
                to_bill_total = Double.parseDouble(estimateData.getTotal_bill());
            }catch (Exception e){
                e.printStackTrace();
            }
            double to_bill=0.0;
            try {
                to_bill = Double.parseDouble(estimateData.getPaid_bill());
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                // A decimal original total is cut down to a long through double, so "1234.9"
                // becomes 1234; a total with no decimal point is parsed directly.
                if (estimateData.getOriginal_item_total().contains(".")) {
                    to_bill_worth = (long) Double.parseDouble(estimateData.getOriginal_item_total());
                }else {
                    to_bill_worth = (Long.parseLong(estimateData.getOriginal_item_total()));
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
            double to_bill_remain=0.0;
            // Unit mode hides the dollar row and accepts at most six digits with no decimal point,
            // so the count is always a whole number.
            if(billingOption.equalsIgnoreCase("unit")) {
                findViewById(R.id.llBillDollarAmount).setVisibility(View.GONE);
                DigitsKeyListener listener = DigitsKeyListener.getInstance("1234567890");
                editToBill.setKeyListener(listener);
                editToBill.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                double quantity_total = 0.0;
                try {
                    quantity_total = Double.parseDouble(estimateData.getQuantity());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                double to_bill_unit= 0.0 ;
                try {
                    to_bill_unit = Double.parseDouble(estimateData.getPaid_unit());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                double unit_rate_total=0.0;
                double total_amount=0.0;
                // The original total is divided by 100, then multiplied by the billed units and
                // divided by the quantity. For example 50000 gives 500.0, 3 units give 1500.0, and
                // a quantity of 10 gives 150.0; the division is skipped when the product is not
                // positive.
                total_amount = (to_bill_worth / 100f) - 0.0;
                total_amount = (to_bill_unit * total_amount);

                if(total_amount>0.0) {
                    unit_rate_total =(float)(total_amount/quantity_total)-0.0;
                }
                String unit_rate_totalStr="0";
                try {
                    unit_rate_totalStr = BaseActivity.getRoundedValue(unit_rate_total);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotal.setText(unit_rate_totalStr);
                double remaining_unit=quantity_total-to_bill_unit;
                // The (int) cast drops any fraction left after rounding, so the unit fields always
                // show whole numbers.
                editToBill.setText(String.valueOf((int) getRoundedValueDouble(to_bill_unit)));

                // With over-billing allowed the remainder has no limit, so it shows the infinity
                // sign and is disabled.
                if (allow_overBilling.equalsIgnoreCase("1")){
                    editRemain.setText("\u221E");
                    editRemain.setEnabled(false);
                }else {
                    editRemain.setText(String.valueOf((int) (getRoundedValueDouble(remaining_unit))));
                    editRemain.setEnabled(true);
                }

                editBilled.setText(String.valueOf((int) (getRoundedValueDouble(to_bill_total))));
                if (!allow_overBilling.equalsIgnoreCase("1")){
                    editRemain.setText(String.valueOf((int) (getRoundedValueDouble(remaining_unit))));
                }
                to_bill_remain = remaining_unit;
            }else{
                editToBill.setFilters(new InputFilter[]{EditTextInputFilters.filter_3_3});
                // In percentage mode the remainder is 100 minus the percentage already billed; a
                // billed value of 40 leaves 60.
                to_bill_remain = 100-to_bill_total;
                editToBill.setText(getDecimalStripTrailingZeros(getRoundedValue(to_bill)));
                editRemain.setText(getDecimalStripTrailingZeros(getRoundedValue(to_bill_remain)));
                editBilled.setText(getDecimalStripTrailingZeros(getRoundedValue(to_bill_total)));
                double total_worth = (to_bill_worth / 100f) - 0.0;
                double amount=0.00;
                try {
                    // With no stored total, the amount is the item worth times the percentage, for
                    // example 2500.0 times 10 gives 25000; a stored total is used as it is. Both
                    // are then divided by 100, which gives 250.
                    if (checkIdIsEmpty(estimateData.getTotal())) {
                        amount = total_worth * to_bill;
                    } else {
                        amount = Double.parseDouble(estimateData.getTotal());
                    }
                    amount /= 100;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String totalAmount = "0.00";
                try {
                    totalAmount = getRoundedValue(amount);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                editTotal.setText(totalAmount);
                editToBillDollar.setText(totalAmount);
            }
            // A local copy that does not change is needed so the anonymous watcher below can
            // capture the remainder.
            double finalTo_bill_remain = to_bill_remain;
            editToBill.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {
                        // The percentage checks run in onTextChanged, but the unit checks run in
                        // afterTextChanged below.
                        if (!charSequence.toString().equalsIgnoreCase("")) {
                            if(!billingOption.equalsIgnoreCase("unit")){
                                double to_bill = Double.parseDouble(charSequence.toString());
                                double to_bill_amount = 0.0;
                                try {
                                    // The upper limit is this item's own saved percentage plus the
                                    // remainder. With a copy of 10 and a remainder of 60, typing
                                    // 80 exceeds the limit of 70, so the field is reset to "70.0".
                                    to_bill_amount = Double.parseDouble(estimateData.getPaid_bill_copy());
                                    to_bill_amount+= finalTo_bill_remain;
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                                if (to_bill_amount < to_bill) {
                                    // The limit shown and written back is never more than 100,
                                    // even if the copy plus the remainder add up to more.
                                    if (to_bill_amount>100.0){
                                        to_bill_amount=100.0;
                                    }
                                    AlartMsg("Enter a percentage between 0 and "+to_bill_amount+"%.");
                                    // Setting the text here runs this watcher again with the
                                    // capped value; that value no longer exceeds the limit, so the
                                    // second pass fills in the amounts.
                                    editToBill.setText(to_bill_amount+"");
                                    try{
                                        editToBill.setSelection(editToBill.length());
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }else {

                                    // The currency amount is the original total divided by 100,
                                    // times the percentage, divided by 100, so 250000 at 10
                                    // percent gives 250.0. A total that contains a decimal point
                                    // makes Long.parseLong throw, and the outer catch then leaves
                                    // the amount fields unchanged.
                                    double total_amount = Long.parseLong(estimateData.getOriginal_item_total()) / 100f - 0.0;
                                    double billItemAmount = total_amount * to_bill / 100;
                                    String billItemAmountStr = "0.00";
                                    try {
                                        billItemAmountStr = BaseActivity.getRoundedValue(billItemAmount);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // When the user is typing in the dollar field, its watcher is
                                    // what sets To Bill, so this check stops the percentage
                                    // watcher from writing back over the dollar text.
                                    if (!editToBillDollar.hasFocus()) {
                                        editTotal.setText(billItemAmountStr + "");
                                        editToBillDollar.setText(billItemAmountStr + "");
                                    }
                                }
                            }
                        }else {
                            // Clearing To Bill resets both amount fields to "0.00", except while
                            // the dollar field has focus.
                            if (!editToBillDollar.hasFocus()) {
                                editTotal.setText("0.00");
                                editToBillDollar.setText("0.00");
                            }
                        }
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!editToBill.getText().toString().equalsIgnoreCase("")) {
                        if(billingOption.equalsIgnoreCase("unit")){
                            double quantity_total = 0.0;
                            try {
                                quantity_total = Double.parseDouble(estimateData.getQuantity());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            double work_to_bill = 0.0;
                            try {
                                work_to_bill = Double.parseDouble(estimateData.getTotal_bill());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            double to_bill_value = 0.0;
                            try {
                                to_bill_value = Double.parseDouble(editToBill.getText().toString());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            double total_amount = (Long.parseLong(estimateData.getOriginal_item_total()) / 100f) - 0.0;
                            total_amount = (to_bill_value * total_amount);

                            double unit_rate_total=0.0;
                            if(total_amount>0.0) {
                                unit_rate_total =(float)(total_amount/quantity_total)-0.0;
                            }

                            // The unit cap is the stored total billed, and it applies only when
                            // over-billing is not allowed; a larger count shows a message and is
                            // replaced by that cap.
                            if (!allow_overBilling.equalsIgnoreCase("1") && to_bill_value>work_to_bill){
                                double maxUnit = work_to_bill;
                                AlartMsg("Enter a unit between 0 and "+(int) maxUnit);
                                editToBill.setText(((int) maxUnit)+"");
                                try{
                                    editToBill.setSelection(editToBill.length());
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            String unit_rate_totalStr="0.00";
                            try {
                                unit_rate_totalStr = BaseActivity.getRoundedValue(unit_rate_total);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // In unit mode the dollar row is hidden, but it is still filled with
                            // the same computed amount as the total field.
                            editTotal.setText(unit_rate_totalStr);
                            editToBillDollar.setText(unit_rate_totalStr);
                        }
                    }
                }
            });

            // clearFocus is posted to the main looper, so it runs after the current message has
            // finished and not in the middle of updateView.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> clearFocus(SOVEstimentItems.this));
        } else {
            // A missing item closes the screen, but the code below still runs; the failed read of
            // the original total is caught, so max_value stays 0.0.
            onBackPressed();
        }

        double max_value =0.0;
        try {
            max_value=getDividedRoundedValueDouble(estimateData.getOriginal_item_total());
        }catch (Exception e){
            e.getMessage();
        }
        // The dollar field uses the filter_10_2 input filter and an InputFilterMinMax range from 0
        // to the item's full amount, and the error message shows the limit formatted with the
        // currency sign.
        editToBillDollar.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2,new InputFilterMinMax(SOVEstimentItems.this, 0.0, max_value, "Enter a amount between 0 and "+ BaseActivity.currentCurrencySign+ CustomNumberFormat.formatValue(getRoundedValue(max_value)))});
        editToBillDollar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This watcher reacts only while the dollar field has focus, so text set by the
                // code does not feed back into To Bill.
                if (editToBillDollar.hasFocus()&&!editable.toString().isEmpty()){
                    String full_item_amount = estimateData.getOriginal_item_total();
                    double item_amount = 0.0;
                    try {
                        item_amount=getDividedRoundedValueDouble(full_item_amount);
                    }catch (Exception e){
                        e.getMessage();
                    }
                    double bill_total_amount = 0.0;
                    try {
                        bill_total_amount=Double.parseDouble(editable.toString());
                    }catch (Exception e){
                        e.getMessage();
                    }
                    // A zero amount, or one greater than the full item amount, leaves To Bill
                    // unchanged. Otherwise the percentage is the amount times 100 divided by the
                    // item amount, so 250 of 2500 gives 10.
                    if (bill_total_amount!=0.0) {
                        if (!(bill_total_amount > item_amount)) {
                            double percentage = bill_total_amount * 100 / item_amount;
                            editToBill.setText(getRoundedValue(percentage));
                        }
                    }
                    // The total field follows whatever was typed, even when the percentage was not
                    // updated.
                    editTotal.setText(getRoundedValue(editable.toString()));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishing without calling setResult gives the caller the default cancelled result, so
        // the item is returned neither as saved nor as deleted.
        hideSoftKeyboard(SOVEstimentItems.this);
        finish();
    }
}
