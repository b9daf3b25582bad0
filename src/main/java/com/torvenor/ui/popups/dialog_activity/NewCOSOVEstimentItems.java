/*
 * Shows and edits the billing of one estimate item held in the static ConstantData.estimentitems,
 * in either unit mode or percent mode. onCreate reads the launch extras and lets the item's own
 * over-billing and billing-option values override them. findViews then sets up the controls, and
 * updateView fills them and attaches text watchers. Those watchers keep the to-bill field and the
 * to-bill amount field in step, and use focus checks to decide which field drives the other. Save
 * writes the entered values back onto the shared item and returns it with its list position under
 * result code 10, while delete returns only the position with ResultCodes.DELETED_SUCCESS.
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
import com.torvenor.model.InvoiceItemData;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.TextInputLayoutCustom;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.ResultCodes;

import java.util.Objects;

public class NewCOSOVEstimentItems extends BaseActivity {
    /**
     * Holds the same object as ConstantData.estimentitems, because the assignment in onCreate
     * shares the reference. Save calls its setters directly and also puts it into the result
     * intent.
     */
    InvoiceItemData estimateData;
    String billingOption = "", allow_overBilling = "";
    int position;
    /**
     * Taken from the "preview" extra. While it is false the screen is read-only: the to-bill
     * inputs and the tax box are disabled, and Save and delete are hidden.
     */
    boolean isUpdate = false;
    private TextView cancel, textTitle, SaveBtn, tv_delete_item;
    private CustomEditText editItem, editBilled, editRemain, editToBill, editTotal, editToBillDollar;
    private TextInputLayoutCustom ti_to_bill, ti_remain, ti_billed, ti_to_bill_dollar;
    CheckBox txtCheckBoxTax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_sov_estiment_items);
        Bundle bundle = getIntent().getExtras();
        // Each extra is read inside its own try. If getExtras returned null, the failed read is
        // caught and that field keeps its default.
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
            // getString returns null when the extra is absent, and such a null is turned into ""
            // further down.
            billingOption = bundle.getString("billingOption");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            allow_overBilling = bundle.getString("allow_overBilling");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The item comes from the static field, not from the intent, so the caller must set
        // ConstantData.estimentitems before starting this screen.
        estimateData = ConstantData.estimentitems;
        if (estimateData != null) {
            // The item's values replace the extras only when its allow_overbilling is non-empty.
            // In that case the billing option is also taken from the item, even if that value is
            // empty.
            if (!checkIsEmpty(estimateData.getAllow_overbilling())) {
                allow_overBilling = estimateData.getAllow_overbilling();
                billingOption = estimateData.getBilling_option();
            }
        }
        // Later code calls equalsIgnoreCase on both strings, so null becomes "". An empty value
        // then means percent mode with over-billing off.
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

        // Any value other than "unit" (ignoring case), including "", selects the percent hints.
        if (billingOption.equalsIgnoreCase("unit")) {
            ti_to_bill.setHint("To Bill (#)");
            ti_remain.setHint("Remain (#)");
            ti_billed.setHint("Billed (#)");
        } else {
            ti_to_bill.setHint("To Bill (%)");
            ti_remain.setHint("Remain (%)");
            ti_billed.setHint("Billed (%)");
        }
        ti_to_bill_dollar.setHint("To Bill (" + currentCurrencySign + ")");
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
        SaveBtn.setOnClickListener(v -> {
            String toBillPer = editToBill.getText().toString().trim();
            // An empty to-bill entry is stored as "0".
            if (checkIdIsEmpty(toBillPer)) {
                toBillPer = "0";
            }
            String apply_global_tax = "0";
            if (txtCheckBoxTax.isChecked()) {
                apply_global_tax = "1";
            }
            estimateData.setApply_global_tax(apply_global_tax);
            // The same to-bill figure goes into all five billing fields, whether the screen is in
            // unit mode or percent mode.
            estimateData.setPaid_bill(toBillPer);
            estimateData.setPaid_bill_copy(toBillPer);
            estimateData.setPaid_unit(toBillPer);

            estimateData.setTotal_paid_bill(toBillPer);
            estimateData.setTotal_bill(toBillPer);
            estimateData.setSubject(editItem.getText().toString().trim());
            estimateData.setOrig_subject(editItem.getText().toString().trim());
            // The amount text goes through get100MultiplyRoundedValue before it is stored as the
            // item total. requireNonNull throws if getText returns null.
            estimateData.setTotal(get100MultiplyRoundedValue(Objects.requireNonNull(editToBillDollar.getText()).toString()));
            hideSoftKeyboard(this);
            // The literal 10 is the success code the caller must match. The position lets the
            // caller replace the right row.
            setResult(10, new Intent().putExtra("data", estimateData).putExtra("position", position));
            finish();
        });

        // Only the positive button finishes the screen. The negative button does nothing, so the
        // editor stays open.
        tv_delete_item.setOnClickListener(view -> DialogHandler.showDeleteItemDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialogInterface, int id) {
                // No item data is sent back on delete, only the list position.
                setResult(ResultCodes.DELETED_SUCCESS, new Intent().putExtra("position", position));
                finish();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialogInterface, int id) {
            }
        }));
    }

    /**
     * Fills the fields from estimateData for the current mode. It then attaches one watcher to the
     * to-bill field and one to the amount field, and those watchers do all later recalculation.
     * getApply_global_tax must not return null here.
     */
    public void updateView() {
        if (estimateData != null) {
            editItem.setText(estimateData.getSubject());
            txtCheckBoxTax.setChecked(estimateData.getApply_global_tax().equalsIgnoreCase("1"));
            double paid_quantity = 0, paid_percent_complete = 0;
            long total_estimant_amount = 0;
            // Every parse below is guarded, so a missing or malformed value stays 0.
            try {
                paid_percent_complete = Double.parseDouble(estimateData.getTotal_bill());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                paid_quantity = Double.parseDouble(estimateData.getPaid_bill());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A value with a decimal point is parsed as a double and truncated, so "150000.75"
                // becomes 150000.
                if (estimateData.getOriginal_item_total().contains(".")) {
                    total_estimant_amount = (long) Double.parseDouble(estimateData.getOriginal_item_total());
                } else {
                    total_estimant_amount = Long.parseLong(estimateData.getOriginal_item_total());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            double billed, remain;
            if (billingOption.equalsIgnoreCase("unit")) {
                findViewById(R.id.llBillDollarAmount).setVisibility(View.GONE);
                // Unit mode accepts only digits, at most 6 of them, so whole units from 0 to
                // 999999.
                DigitsKeyListener keyListener = DigitsKeyListener.getInstance("1234567890");
                editToBill.setKeyListener(keyListener);
                editToBill.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                double unit = 0;
                try {
                    unit = Double.parseDouble(estimateData.getQuantity());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                double paid_units = 0;
                try {
                    paid_units = Double.parseDouble(estimateData.getPaid_unit());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                double tax = 0;
                // The item total is kept in hundredths
                double unitRate = (total_estimant_amount / 100f - tax) * paid_units;
                // Worked example: an original total of 150000 (1500.00), a quantity of 10 and 4
                // paid units give a unitRate of 6000 and a unt of 600.00. That is the amount for
                // the units already billed.
                double unt = 0;
                // The division is skipped when there are no paid units or no total, which leaves
                // unt at 0.
                if (unitRate > 0) {
                    unt = ((float) (unitRate / unit)) - tax;
                }
                String roundedValue = "0";
                try {
                    roundedValue = getRoundedValue(unt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotal.setText(roundedValue);
                billed = paid_units;
                remain = unit - billed;
                // The int casts truncate, so 4.0 is shown as "4".
                editToBill.setText(String.valueOf((int) billed));
                if (allow_overBilling.equalsIgnoreCase("1")) {
                    // With over-billing allowed there is no fixed remainder. The field shows the
                    // infinity sign and is disabled.
                    editRemain.setText("\u221E");
                    editRemain.setEnabled(false);
                } else {
                    editRemain.setText(String.valueOf((int) remain));
                    editRemain.setEnabled(true);
                }

                // Billed shows the item's total_bill truncated to an int, while To Bill shows the
                // paid units.
                editBilled.setText(String.valueOf((int) paid_percent_complete));

                if (!allow_overBilling.equalsIgnoreCase("1")) {
                    editRemain.setText(String.valueOf((int) remain));
                }
            } else {
                // Percent mode. Billed comes from total_bill and To Bill from paid_bill, so
                // total_bill 30 gives a remain of 70.
                editToBill.setFilters(new InputFilter[]{EditTextInputFilters.filter_3_3});
                billed = paid_percent_complete;
                remain = 100 - paid_percent_complete;
                editToBill.setText(getDecimalStripTrailingZeros(getRoundedValue(paid_quantity)));
                editRemain.setText(getDecimalStripTrailingZeros(getRoundedValue(remain)));
                editBilled.setText(getDecimalStripTrailingZeros(getRoundedValue(billed)));

                double item_amount = total_estimant_amount / 100f;
                double tempTax = 0;
                double total_amount = item_amount - tempTax;
                double totalOfTotalAmount = 0;
                try {
                    // With no stored total, the amount is derived from the percentage: 250000
                    // gives 2500.00, and 40 percent of that is 1000.00. Otherwise the stored total
                    // is divided by 100, so "100000" shows 1000.00.
                    if (checkIdIsEmpty(estimateData.getTotal())) {
                        double toBillCopy = total_amount * paid_quantity;
                        totalOfTotalAmount = (toBillCopy) / 100;
                    } else {
                        totalOfTotalAmount = Double.parseDouble(estimateData.getTotal()) / 100;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String totalValue = "0.00";
                try {
                    totalValue = getRoundedValue(totalOfTotalAmount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotal.setText(totalValue);
                editToBillDollar.setText(totalValue);
            }
            // A local copy is needed because the anonymous watcher can only capture effectively
            // final locals. The remainder is fixed at this moment and does not follow later edits.
            double finalRemain = remain;
            // In percent mode onTextChanged does the work, and in unit mode afterTextChanged does.
            editToBill.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        if (!s.toString().equalsIgnoreCase("")) {
                            if (!billingOption.equalsIgnoreCase("unit")) {
                                double toBill = Double.parseDouble(s.toString());
                                Double percentFinished = 0d;
                                try {
                                    // The allowed maximum is paid_bill_copy plus the remainder.
                                    // For example, total_bill 50 gives a remain of 50, and with
                                    // paid_bill_copy 30 the limit is 80, so typing 90 alerts and
                                    // resets the field to "80.0". If the parse fails the limit
                                    // stays 0.
                                    percentFinished = Double.parseDouble(estimateData.getPaid_bill_copy());
                                    percentFinished += finalRemain;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (percentFinished < toBill) {
                                    // The cap at 100 is applied only to the limit that is shown
                                    // and written back, not to the comparison.
                                    if (percentFinished > 100) {
                                        percentFinished = 100d;
                                    }
                                    AlartMsg("Enter a percentage between 0 and " + percentFinished + "%.");
                                    // setText runs this watcher again with the limit, which passes
                                    // the check and recomputes the amount.
                                    editToBill.setText(percentFinished + "");
                                    try {
                                        editToBill.setSelection(editToBill.length());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // The amount is the total in hundredths divided by 100, times
                                    // the percentage, divided by 100. For example, 250000 at 20
                                    // percent gives 500.00.
                                    long total_estimant_amount = Long.parseLong(estimateData.getOriginal_item_total());
                                    double tax = 0;
                                    double item_amount = total_estimant_amount / 100f;
                                    double total_amount = item_amount - tax;
                                    double amtTB = total_amount * toBill;
                                    double latotoBill = amtTB / 100;
                                    String roundedValue = "0.00";
                                    try {
                                        roundedValue = getRoundedValue(latotoBill);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The amount fields are skipped while the amount field has
                                    // focus, so a value the user is typing there is not
                                    // overwritten by the figure derived from it.
                                    if (!editToBillDollar.hasFocus()) {
                                        editTotal.setText(roundedValue + "");
                                        editToBillDollar.setText(roundedValue + "");
                                    }
                                }
                            }
                        } else {
                            // Clearing the percentage zeroes both amount fields, unless the user
                            // is typing in the amount field.
                            if (!editToBillDollar.hasFocus()) {
                                editTotal.setText("0.00");
                                editToBillDollar.setText("0.00");
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void afterTextChanged(Editable s) {
                    if (!editToBill.getText().toString().equalsIgnoreCase("")) {
                        if (billingOption.equalsIgnoreCase("unit")) {
                            double total_quantity = 0, paid_quantity = 0;
                            try {
                                total_quantity = Double.parseDouble(estimateData.getQuantity());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            try {
                                paid_quantity = Double.parseDouble(estimateData.getTotal_bill());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            double toBill = 0;
                            try {
                                toBill = Double.parseDouble(editToBill.getText().toString());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // Worked example: 150000 (1500.00) with a quantity of 10 and 3 units
                            // to bill gives 1500 * 3 / 10 = 450.00.
                            long total_estimant_amount = Long.parseLong(estimateData.getOriginal_item_total());
                            double tax = 0;
                            double item_amount = total_estimant_amount / 100f;
                            double total_amount = item_amount - tax;
                            double toBillCopy = 0;
                            double unt = 0;
                            toBillCopy = total_amount * toBill;
                            if (toBillCopy > 0) {
                                unt = ((float) (toBillCopy / total_quantity)) - tax;
                            }
                            // The clamp applies only when over-billing is off. With it on, any
                            // count the six-digit filter lets through is accepted.
                            if (!allow_overBilling.equalsIgnoreCase("1")) {
                                if (toBill > total_quantity) {
                                    AlartMsg("Enter a unit between 0 and " + (int) total_quantity);
                                    // setText runs this watcher again with the clamped count.
                                    editToBill.setText((int) total_quantity + "");
                                    try {
                                        editToBill.setSelection(editToBill.length());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            String roundedValue = "0.00";
                            try {
                                roundedValue = getRoundedValue(unt);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            editTotal.setText(roundedValue);
                            editToBillDollar.setText(roundedValue);
                        }
                    }
                }
            });
            // Posting to the main looper makes clearFocus run after the rest of the current
            // main-thread work, including onCreate. The screen then starts with no field focused,
            // which the focus checks in the watchers rely on.
            new Handler(Looper.getMainLooper()).post(() -> clearFocus(this));
        } else {
            // A null item closes the screen, but execution still continues with the code below.
            onBackPressed();
        }
        // This is the upper bound for the amount filter, and it stays 0 if the conversion fails.
        double estimateTotal = 0;
        try {
            estimateTotal = getDividedRoundedValueDouble(estimateData.getOriginal_item_total());
        } catch (Exception e) {
            e.getMessage();
        }
        // filter_10_2 limits the input's shape. InputFilterMinMax bounds the value to 0 through
        // estimateTotal, and its message shows the bound formatted with the currency sign.
        editToBillDollar.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2, new InputFilterMinMax(this, 0, estimateTotal, "Enter a amount between 0 and " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(estimateTotal)))});
        editToBillDollar.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the amount zeroes the total and the percentage, unless the percentage
                // field has focus.
                if (s.toString().equalsIgnoreCase("")) {
                    if (!editToBill.hasFocus()) {
                        editTotal.setText("0.00");
                        editToBill.setText("0.00");
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                // Only typing in the amount field drives the percentage. Amount text set by the
                // to-bill watcher arrives while this field lacks focus, so it is ignored here.
                if (editToBillDollar.hasFocus()) {
                    if (!s.toString().isEmpty()) {
                        String estimateTotal = estimateData.getOriginal_item_total();
                        double estimateTotalDollarValue = 0;
                        try {
                            estimateTotalDollarValue = getDividedRoundedValueDouble(estimateTotal);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        double toBillTotal = 0;
                        try {
                            toBillTotal = Double.parseDouble(s.toString());
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        // Worked example: a total of 2500.00 and 500 typed gives 20.00. A zero
                        // amount, or an amount above the total, leaves the percentage as it was.
                        // The resulting setText runs the to-bill watcher, which sees this field
                        // focused and does not write the amount back.
                        if (toBillTotal != 0) {
                            if (!(toBillTotal > estimateTotalDollarValue)) {
                                double toBillPerc = toBillTotal * 100 / estimateTotalDollarValue;
                                editToBill.setText(getRoundedValue(toBillPerc));
                            }
                        }
                        // The total always mirrors the typed amount, rounded, even when the
                        // percentage was not updated.
                        editTotal.setText(BaseActivity.getRoundedValue(s.toString()));
                    }
                }
            }
        });
    }

    /**
     * Back and Cancel finish without calling setResult, so the caller gets the default canceled
     * result. The watchers never change estimateData, so the shared item keeps its earlier values.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }
}
