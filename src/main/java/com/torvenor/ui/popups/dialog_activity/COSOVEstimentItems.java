/*
 * Shows one estimate line item and lets the user set how much of it to bill, either as a unit
 * count or as a percentage paired with a currency amount. onCreate reads the position, edit mode
 * and billing flags from the Intent extras and takes the item from the shared
 * ConstantData.estimentitems slot. It then runs findViews to wire the widgets and buttons before
 * updateView fills them and installs the watchers, and updateView depends on the fields that
 * findViews sets. Two text watchers keep the percentage and currency fields in step, and the
 * currency field's focus decides which of the two is the source. Save returns the edited item with
 * result code 10, delete returns ResultCodes.DELETED_SUCCESS, and cancel or back finishes without
 * setting a result.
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
import android.text.method.DigitsKeyListener;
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

import java.util.Objects;

public class COSOVEstimentItems extends BaseActivity {

    private TextView cancel, textTitle, SaveBtn, tv_delete_item;
    private CustomEditText editItem, editBilled, editRemain, editToBill , editTotal, editToBillDollar;
    private TextInputLayoutCustom ti_to_bill, ti_remain, ti_billed, ti_to_bill_dollar;
    CheckBox txtCheckBoxTax;

    /**
     * Row index from the extras, sent back unchanged in both the save and delete results so the
     * caller can tell which item changed.
     */
    int position;
    /**
     * A billingOption of "unit" (any case) switches every screen to unit counts, and any other
     * value means percentages. An allow_overBilling of "1" removes the upper caps on what can be
     * billed.
     */
    String billingOption = "", allow_overBilling = "";

    /**
     * Set from the "preview" extra. When it is true the inputs are enabled and save and delete are
     * shown, and when it is false the screen is read-only.
     */
    boolean isUpdate = false;
    /**
     * The same object as ConstantData.estimentitems. Save writes into it through its setters and
     * then returns it in the result Intent.
     */
    InvoiceItemData estimateData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sov_estiment_items);


        Bundle bundle = getIntent().getExtras();
        // When getIntent().getExtras() is null, each read below throws and is caught, so the
        // fields keep their defaults: position 0, isUpdate false, and empty flag strings.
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
            billingOption = bundle.getString("billingOption");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            allow_overBilling = bundle.getString("allow_overBilling");
        } catch (Exception e) {
            e.printStackTrace();
        }

        estimateData = ConstantData.estimentitems;
        // When the item carries its own non-empty over-billing flag, both flags are taken from the
        // item and the extras' values are dropped.
        if (estimateData != null && !checkIsEmpty(estimateData.getAllow_overbilling())) {
            allow_overBilling = estimateData.getAllow_overbilling();
            billingOption = estimateData.getBilling_option();
        }


        // getString can return null for an absent key, and later code calls equalsIgnoreCase on
        // both flags, so nulls are normalised to empty strings here.
        if (allow_overBilling == null) {
            allow_overBilling = "";
        }
        if (billingOption == null) {
            billingOption = "";
        }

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
        editToBillDollar = findViewById(R.id.editToBillDollar);
        ti_to_bill = findViewById(R.id.ti_to_bill);
        ti_remain = findViewById(R.id.ti_remain);
        ti_billed = findViewById(R.id.ti_billed);
        ti_to_bill_dollar = findViewById(R.id.ti_to_bill_dollar);
        txtCheckBoxTax = findViewById(R.id.txtCheckBoxTax);


        // The hints only change the unit sign shown. For example, billingOption "UNIT" gives "To
        // Bill (#)", while "percent" or "" gives "To Bill (%)".
        if (billingOption.equalsIgnoreCase("unit")) {
            ti_to_bill.setHint("To Bill (#)");
            ti_remain.setHint("Remain (#)");
            ti_billed.setHint("Billed (#)");
        } else {
            ti_to_bill.setHint("To Bill (%)");
            ti_remain.setHint("Remain (%)");
            ti_billed.setHint("Billed (%)");
        }
        // currentCurrencySign is inherited from BaseActivity.
        ti_to_bill_dollar.setHint("To Bill (" + currentCurrencySign + ")");

        // In read-only mode the to-bill, currency and tax inputs are disabled, so the watchers in
        // updateView never see user typing there.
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

        cancel.setOnClickListener(v -> onBackPressed());

        SaveBtn.setOnClickListener(v -> {
            String total_bill;
            // An empty to-bill field is saved as "0".
            total_bill = editToBill.getText().toString().trim();
            // The same string is copied into every billed counter on the item: paid_bill,
            // paid_bill_copy, paid_unit, total_paid_bill and total_bill.
            if (checkIdIsEmpty(total_bill))
                total_bill = "0";
            String apply_global_tax = "0";
            if (txtCheckBoxTax.isChecked()) {
                apply_global_tax = "1";
            }
            estimateData.setApply_global_tax(apply_global_tax);
            estimateData.setPaid_bill(total_bill);
            estimateData.setPaid_bill_copy(total_bill);
            estimateData.setPaid_unit(total_bill);
            estimateData.setTotal_paid_bill(total_bill);
            estimateData.setTotal_bill(total_bill);
            // The currency amount is stored through get100MultiplyRoundedValue, which is the
            // inverse direction of the divide-by-100 that updateView applies to the stored total
            // when it displays it.
            estimateData.setTotal(get100MultiplyRoundedValue(Objects.requireNonNull(editToBillDollar.getText()).toString()));

            hideSoftKeyboard(this);
            // Result code 10 marks a save. The caller gets the whole edited item plus its
            // position.
            setResult(10, new Intent().putExtra("data", estimateData).putExtra("position", position));
            finish();
        });
        // Only a positive answer in the confirmation dialog finishes the activity, with just the
        // position. A negative answer leaves the screen open.
        tv_delete_item.setOnClickListener(v -> DialogHandler.showDeleteItemDialog(COSOVEstimentItems.this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                setResult(ResultCodes.DELETED_SUCCESS, new Intent().putExtra("position", position));
                finish();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {

            }
        }));
    }

    /**
     * Fills the fields from estimateData according to the billing mode, then installs the
     * watchers. The watchers are added after the initial setText calls, so filling the fields does
     * not fire them. If estimateData is null the activity closes instead.
     */
    public void updateView() {
        // Any value below that fails to parse stays 0 rather than aborting the screen.
        double totalbill = 0;
        double paidBill = 0;
        long billdollar = 0;
        if (estimateData != null) {
            editItem.setText(estimateData.getSubject());
            txtCheckBoxTax.setChecked(estimateData.getApply_global_tax().equalsIgnoreCase("1"));
            try {
                totalbill = Double.parseDouble(estimateData.getTotal_bill());
            } catch (Exception E) {
                E.printStackTrace();
            }
            try {
                paidBill = Double.parseDouble(estimateData.getPaid_bill());
            } catch (Exception E) {
                E.printStackTrace();
            }

            try {
                // A decimal original total is truncated toward zero. For example, "12345.9"
                // becomes 12345, while "12345" is read directly as a long.
                if (estimateData.getOriginal_item_total().contains(".")) {
                    billdollar = (long) Double.parseDouble(estimateData.getOriginal_item_total());
                } else
                    billdollar = Long.parseLong(estimateData.getOriginal_item_total());
            } catch (Exception E) {
                E.printStackTrace();
            }

            double QtyBilled;
            double units;
            double remain;
            if (billingOption.equalsIgnoreCase("unit")) {
                findViewById(R.id.llBillDollarAmount).setVisibility(View.GONE);
                // In unit mode the to-bill field accepts digits only and at most 6 characters, so
                // it never holds a fraction or a sign.
                DigitsKeyListener digitsKeyListener = DigitsKeyListener.getInstance("1234567890");
                editToBill.setKeyListener(digitsKeyListener);//only allow digits
                InputFilter[] fArray5 = new InputFilter[1];
                fArray5[0] = new InputFilter.LengthFilter(6);
                editToBill.setFilters(fArray5);// Set the max length to 6

                double quentity = 0;
                try {
                    quentity = Double.parseDouble(estimateData.getQuantity());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                try {
                    QtyBilled = Double.parseDouble(estimateData.getTotal_paid_bill());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    QtyBilled = 0;
                }

                try {
                    units = Double.parseDouble(estimateData.getPaid_unit());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    units = 0;
                }
                // The line amount is billdollar / 100 in float precision, and it is scaled by the
                // billed units over the quantity. For example, billdollar 50000, total_paid_bill 4
                // and quantity 10 give 500 * 4 / 10 = 200.
                double total = (billdollar / 100.0F) - 0;
                // A product of zero or below shows 0 instead of dividing.
                if (QtyBilled * total > 0) {
                    total = (float) ((QtyBilled * total) / quentity) - 0;
                } else
                    total = 0;

                String total_rounded;
                try {
                    total_rounded = getRoundedValue(total);
                } catch (Exception e) {
                    total_rounded = "0";
                    e.printStackTrace();
                }
                editTotal.setText(total_rounded);


                // Remaining units are quantity minus paid_unit. For example, 10 - 4 shows "6". The
                // values are truncated to int for display.
                remain = quentity - units;
                editToBill.setText(String.valueOf((int) units));
                // With over-billing allowed there is no remaining limit, so the field shows "∞"
                // and is disabled.
                if (allow_overBilling.equalsIgnoreCase("1")) {
                    editRemain.setText("∞");
                    editRemain.setEnabled(false);
                } else {
                    editRemain.setText(String.valueOf((int) remain));
                    editRemain.setEnabled(true);
                }


                editBilled.setText(String.valueOf((int) totalbill));
                if (!allow_overBilling.equalsIgnoreCase("1"))
                    editRemain.setText(String.valueOf((int) remain));

            } else {
                InputFilter[] fArray5 = new InputFilter[1];
                fArray5[0] = EditTextInputFilters.filter_3_3;
                editToBill.setFilters(fArray5);
                // In percent mode the remainder is 100 minus the total billed. For example,
                // total_bill 40 leaves 60.
                remain = (100 - totalbill);
                editToBill.setText(getDecimalStripTrailingZeros(getRoundedValue(paidBill)));
                editRemain.setText(getDecimalStripTrailingZeros(getRoundedValue(remain)));
                editBilled.setText(getDecimalStripTrailingZeros(getRoundedValue(totalbill)));
                double total = (billdollar / 100.0F) - 0;
                double total_rounded = 0;
                try {
                    // A stored total takes priority over one computed from the line amount. Either
                    // way the result is divided by 100. For example, with no stored total,
                    // billdollar 50000 and paid_bill 25 give 500 * 25 = 12500 and then 125. A
                    // stored total of "12500" also shows 125.
                    if (!checkIdIsEmpty(estimateData.getTotal())) {
                        total = Double.parseDouble(estimateData.getTotal());
                    } else {
                        total = total * paidBill;
                    }
                    total_rounded = total / 100;
                } catch (Exception e) {
                    total_rounded = 0.0;
                    e.printStackTrace();
                }

                String total_r;
                try {
                    total_r = getRoundedValue(total_rounded);
                } catch (Exception e) {
                    total_r = "0.00";
                    e.printStackTrace();
                }
                // The total and currency fields start with the same string, "0.00" if rounding
                // fails.
                editTotal.setText(total_r);
                editToBillDollar.setText(total_r);
            }

            // In unit mode this hook recomputes the currency amount from the typed units. Without
            // over-billing it also caps the units at total_bill.
            editToBill.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    if (!editToBill.getText().toString().equalsIgnoreCase("")) {
                        if (billingOption.equalsIgnoreCase("unit")) {
                            double QtyBilled;
                            double quentity = 0;
                            try {
                                quentity = Double.parseDouble(estimateData.getQuantity());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            try {
                                QtyBilled = Double.parseDouble(estimateData.getTotal_bill());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                QtyBilled = 0;
                            }
                            double units;
                            try {
                                units = Double.parseDouble(editToBill.getText().toString());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                units = 0;
                            }

                            // The total is recomputed from the typed value as the line amount
                            // times units over quantity. For example, 500 * 3 / 10 = 150.
                            double total = (Long.parseLong(estimateData.getOriginal_item_total()) / 100.0F) - 0;
                            if (total * units > 0) {
                                total = (float) ((total * units) / quentity) - 0;
                            } else
                                total = 0;

                            if (!allow_overBilling.equalsIgnoreCase("1")) {
                                // The cap is total_bill, not the quantity. For example, with
                                // total_bill 5, typing 8 shows "Enter a unit between 0 and 5" and
                                // resets the field to 5. That setText re-enters this watcher with
                                // the capped value.
                                if (units > QtyBilled) {
                                    int maxUnits = (int) QtyBilled;
                                    AlartMsg("Enter a unit between 0 and " + maxUnits);
                                    editToBill.setText(String.valueOf(maxUnits));
                                    try {
                                        editToBill.setSelection(editToBill.length());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            String total_rounded;
                            try {
                                total_rounded = getRoundedValue(total);
                            } catch (Exception e) {
                                total_rounded = "0.00";
                                e.printStackTrace();
                            }
                            editTotal.setText(total_rounded);
                            editToBillDollar.setText(total_rounded);
                        }
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // In unit mode non-empty text does nothing here, and all unit handling happens in
                // afterTextChanged.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Non-numeric text such as a lone "." throws NumberFormatException, which is
                    // caught so the other fields keep their values.
                    try {
                        double qty = 0;
                        if (s.toString().equalsIgnoreCase("")) {
                            // The currency fields are reset only when the user is not typing in
                            // the currency field, so clearing the percentage from that side does
                            // not wipe the amount being entered.
                            if (!editToBillDollar.hasFocus()) {
                                editTotal.setText("0.00");
                                editToBillDollar.setText("0.00");
                            }
                        } else {
                            if (!billingOption.equalsIgnoreCase("unit")) {
                                String t;
                                double total_qty = Double.parseDouble(s.toString());
                                try {
                                    // The allowed maximum is the percentage previously saved on
                                    // this item plus the remainder, capped at 100. For example,
                                    // paid_bill_copy 20 and remain 60 allow up to 80, so typing 90
                                    // shows "between 0 and 80.0%." and sets the field to "80.0".
                                    qty = Double.parseDouble(estimateData.getPaid_bill_copy());
                                    qty += remain;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (qty < total_qty) {
                                    if (qty > 100) {
                                        qty = 100;
                                    }
                                    AlartMsg("Enter a percentage between 0 and " + qty + "%.");
                                    editToBill.setText("" + qty);

                                    try {
                                        editToBill.setSelection(editToBill.length());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Converts the percentage to an amount. For example, an
                                    // original total of 50000 at 25 percent gives 500 * 25 / 100 =
                                    // 125.
                                    double total = (Long.parseLong(estimateData.getOriginal_item_total()) / 100.0F) - 0;
                                    total = (total * total_qty) / 100;

                                    try {
                                        t = getRoundedValue(total);
                                    } catch (Exception e) {
                                        t = "0.00";
                                        e.printStackTrace();
                                    }
                                    // Skipped while the currency field has focus. In that case the
                                    // currency watcher wrote this percentage, and writing back
                                    // would overwrite the amount the user is typing.
                                    if (!editToBillDollar.hasFocus()) {
                                        editTotal.setText("" + t);
                                        editToBillDollar.setText("" + t);
                                    }


                                }
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Posted to the main looper so focus is cleared after the current setup pass. This
            // keeps the focus-based checks in both watchers from treating the currency field as
            // the active source at start.
            new Handler(Looper.getMainLooper()).post(() -> clearFocus(COSOVEstimentItems.this));
        } else {
            onBackPressed();
        }
        // The largest currency amount allowed is the item's original total passed through
        // getDividedRoundedValueDouble. If that call fails, the limit stays 0.
        double finalBillDollar = 0;
        try {
            finalBillDollar = getDividedRoundedValueDouble(estimateData.getOriginal_item_total());
        } catch (Exception e) {
            e.getMessage();
        }
        // The currency field gets filter_10_2 followed by a min/max filter from 0 to the full
        // amount, whose message quotes that amount with the currency sign.
        InputFilter[] fArray5 = new InputFilter[2];
        fArray5[0] = EditTextInputFilters.filter_10_2;
        double finalBillDollar1 = finalBillDollar;
        fArray5[1] = new InputFilterMinMax(COSOVEstimentItems.this, 0.0, finalBillDollar, "Enter a amount between 0 and " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(finalBillDollar1)));
        editToBillDollar.setFilters(fArray5);
        editToBillDollar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reacts only while the user is typing in the currency field, so amounts written
                // here by the percentage watcher do not loop back.
                if (editToBillDollar.hasFocus()) {
                    if (!s.toString().isEmpty()) {
                        String billDollar = estimateData.getOriginal_item_total();
                        double total_to_be_billed_d = 0;
                        try {
                            total_to_be_billed_d = getDividedRoundedValueDouble(billDollar);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        double entered_bill_dollar = 0;
                        try {
                            entered_bill_dollar = Double.parseDouble(s.toString());
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        // Zero and amounts above the full total leave the percentage unchanged.
                        // Otherwise the percentage is the amount as a share of the full total. For
                        // example, 125 of 500 gives 25. Writing that percentage runs the to-bill
                        // watcher, which skips its currency update because this field has focus.
                        if (entered_bill_dollar != 0 && !(entered_bill_dollar > total_to_be_billed_d)) {
                            double bill_dollar;
                            bill_dollar = entered_bill_dollar * 100 / total_to_be_billed_d;
                            editToBill.setText(getRoundedValue(bill_dollar));
                        }
                        // The total field mirrors the typed amount rounded, even when the
                        // percentage was not updated.
                        editTotal.setText(getRoundedValue(s.toString()));
                    }
                }
            }
        });
    }


    /**
     * Cancel also routes here. It finishes without calling setResult, so the caller receives the
     * activity's default cancelled result and no data.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }
}
