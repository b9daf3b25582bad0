/*
 * Shows one schedule-of-values line item in a dialog-styled screen and lets the user set how much
 * of it to bill now. Billing is either by unit count or by percentage, and in percentage mode also
 * by currency amount. The item comes from the shared ConstantData.estimentitems object, and the
 * launching intent adds the position, the preview flag, the billing option and the over-billing
 * flag. onCreate reads these, findViews binds the views and buttons, and updateView fills the
 * fields and attaches watchers that keep the percent, dollar and total fields in step. Saving
 * writes back into that same item object and returns it with result code 10, while delete returns
 * ResultCodes.DELETED_SUCCESS.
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
import android.widget.LinearLayout;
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

public class SOVEstimentItems extends BaseActivity {
    private CustomEditText editItem, editBilled, editRemain, editToBill, editTotal, editToBillDollar;
    private TextView cancel, textTitle, SaveBtn, tv_delete_item;
    CheckBox txtCheckBoxTax;
    /**
     * Holds the same reference as ConstantData.estimentitems, so the save handler's setters change
     * that shared object before it is also sent back in the result intent.
     */
    InvoiceItemData estimateData;
    private LinearLayout llToBillSection;
    /**
     * The value "unit" selects unit billing, and anything else, including the empty string,
     * selects percentage billing; an over-billing value of "1" removes the upper limit on units.
     */
    String billingOption = "", allow_overBilling = "";
    /**
     * Read from the "preview" extra; when true the fields are editable and Save and Delete are
     * shown, otherwise the screen is read-only.
     */
    boolean isUpdate = false;
    /**
     * Sent back unchanged in both the save and delete results so the caller can find the edited
     * row.
     */
    int position;
    private TextInputLayoutCustom ti_to_bill, ti_remain, ti_billed, ti_to_bill_dollar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sov_estiment_items);

        Bundle mbundle = getIntent().getExtras();
        // If getExtras() returns null, each getter throws, the exception is caught, and the field
        // keeps its default value.
        try {
            position = mbundle.getInt("position", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isUpdate = mbundle.getBoolean("preview", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            billingOption = mbundle.getString("billingOption");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            allow_overBilling = mbundle.getString("allow_overBilling");
        } catch (Exception e) {
            e.printStackTrace();
        }
        estimateData = ConstantData.estimentitems;
        // When the item carries its own over-billing flag, both that flag and the item's billing
        // option replace the values from the extras.
        if (estimateData != null && !checkIsEmpty(estimateData.getAllow_overbilling())) {
            allow_overBilling = estimateData.getAllow_overbilling();
            billingOption = estimateData.getBilling_option();
        }
        // Null is turned into "" so that the later equalsIgnoreCase calls on these strings cannot
        // throw.
        if (allow_overBilling == null) {
            allow_overBilling = "";
        }
        if (billingOption == null) {
            billingOption = "";
        }
        // The order matters: findViews reads billingOption and isUpdate, so the extras must be
        // parsed first, and updateView writes into the views that findViews binds.
        findViews();
        updateView();
    }

    private void findViews() {
        llToBillSection = findViewById(R.id.llToBillSection);
        cancel = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        SaveBtn = findViewById(R.id.SaveBtn);
        tv_delete_item = findViewById(R.id.tv_delete_item);
        editItem = findViewById(R.id.editItem);
        editBilled = findViewById(R.id.editBilled);
        editRemain = findViewById(R.id.editRemain);
        editToBill = findViewById(R.id.editToBill);
        editTotal = findViewById(R.id.editTotal);
        ti_to_bill = findViewById(R.id.ti_to_bill);
        ti_remain = findViewById(R.id.ti_remain);
        ti_billed = findViewById(R.id.ti_billed);
        txtCheckBoxTax = findViewById(R.id.txtCheckBoxTax);
        editToBillDollar = findViewById(R.id.editToBillDollar);
        ti_to_bill_dollar = findViewById(R.id.ti_to_bill_dollar);
        // The hints show whether the numbers are unit counts (#) or percentages (%).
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


        // In view-only mode the inputs are disabled, Save and Delete are hidden, and the cancel
        // button is relabelled Close.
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

        cancel.setOnClickListener(view -> {
            onBackPressed();
        });

        SaveBtn.setOnClickListener(view -> {

            // Saving does nothing while the to-bill field is blank.
            if (!Objects.requireNonNull(editToBill.getText()).toString().trim().equalsIgnoreCase("")) {
                String applyTax = "0";
                if (txtCheckBoxTax.isChecked()) {
                    applyTax = "1";
                }
                estimateData.setApply_global_tax(applyTax);
                // The same trimmed to-bill text is stored as paid bill, its copy, paid unit and
                // total paid bill, whichever billing option is active.
                estimateData.setPaid_bill(editToBill.getText().toString().trim());
                estimateData.setPaid_bill_copy(editToBill.getText().toString().trim());
                estimateData.setPaid_unit(editToBill.getText().toString().trim());
                estimateData.setTotal_paid_bill(editToBill.getText().toString().trim());
                // The displayed total goes through get100MultiplyRoundedValue, which pairs with
                // updateView dividing the stored total by 100 when it loads it.
                estimateData.setTotal(get100MultiplyRoundedValue(Objects.requireNonNull(editTotal.getText()).toString()));
                hideSoftKeyboard(SOVEstimentItems.this);
                Intent intent = new Intent();
                intent.putExtra("data", estimateData).putExtra("position", position);
                // An optional "key" extra is echoed back so the caller can tell which list the
                // position belongs to.
                if (getIntent().hasExtra("key")) {
                    intent.putExtra("key", getIntent().getStringExtra("key"));
                }
                setResult(10, intent);
                finish();
            }
        });
        // On confirm, only the position and optional key are returned, with no item data.
        tv_delete_item.setOnClickListener(view -> DialogHandler.showDeleteItemDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialogInterface, int which) {
                Intent intent = new Intent();
                intent.putExtra("position", position);
                if (getIntent().hasExtra("key")) {
                    intent.putExtra("key", getIntent().getStringExtra("key"));
                }
                setResult(ResultCodes.DELETED_SUCCESS, intent);
                finish();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialogInterface, int which) {

            }
        }));

    }

    /**
     * Fills the fields from estimateData and wires the cross-updating watchers; if there is no
     * item, it closes the screen.
     */
    public void updateView() {
        llToBillSection.setVisibility(View.VISIBLE);
        // Plans that isStandardPlan accepts never see the to-bill section.
        if (isStandardPlan()) {
            llToBillSection.setVisibility(View.GONE);
        }
        txtCheckBoxTax.setOnClickListener(view -> hideSoftKeyboardRunnable(SOVEstimentItems.this));
        if (estimateData != null) {
            editItem.setText(estimateData.getItem_type_name());
            // Items with an empty or "0" estimate id are labelled by budget item number, and
            // others by company estimate id and estimate item number.
            if (estimateData.getEstimate_id().equalsIgnoreCase("") || estimateData.getEstimate_id().equalsIgnoreCase("0")) {
                editItem.setText("Item " + estimateData.getBudget_item_no() + " - " + estimateData.getSubject());
            } else {
                editItem.setText("Est " + estimateData.getCompany_estimate_id() + ": Item " + estimateData.getEstimate_item_no() + " - " + estimateData.getSubject());
            }
            txtCheckBoxTax.setChecked(estimateData.getApply_global_tax().equalsIgnoreCase("1"));
            double total_bill = 0.00;
            double paid_bill = 0.00;
            long unit_price = 0;
            // Each parse failure leaves its value at zero instead of stopping the screen.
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
            try {
                // A decimal string is parsed as a double and truncated, so "150000.75" gives
                // 150000, while a whole-number string is parsed directly as a long.
                if (estimateData.getOriginal_item_total().contains(".")) {
                    unit_price = (long) Double.parseDouble(estimateData.getOriginal_item_total());
                } else {
                    unit_price = Long.parseLong(estimateData.getOriginal_item_total());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            double remain = 0, total = 0;
            if (billingOption.equalsIgnoreCase("unit")) {
                // Unit mode hides the dollar-amount row and limits the to-bill field to digits, at
                // most 6 characters.
                findViewById(R.id.llBillDollarAmount).setVisibility(View.GONE);
                DigitsKeyListener digits = DigitsKeyListener.getInstance("1234567890");
                editToBill.setKeyListener(digits);
                editToBill.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                double totalUnit = 0;
                double billUnit = 0;
                try {
                    totalUnit = Double.parseDouble(estimateData.getQuantity());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    billUnit = Double.parseDouble(estimateData.getPaid_unit());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // The item total is divided by 100 and then scaled by billed units over total
                // units; for example, 150000 gives 1500.0, and 2 of 10 units gives 1500 × 2 / 10 =
                // 300.
                double up1 = ((unit_price / 100d) - 0) * billUnit;
                double unitPrice = 0.00;
                // With zero billed units, the division is skipped and the total stays 0.
                if (up1 > 0) {
                    unitPrice = (up1 / totalUnit) - 0;
                }
                String finalTotal = "0";
                try {
                    finalTotal = getRoundedValue(unitPrice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotal.setText(finalTotal);
                remain = totalUnit - billUnit;

                // Unit values are rounded to three decimals and then shown as whole numbers, so
                // 2.0 is shown as "2".
                editToBill.setText(String.valueOf((int) getRoundedValueThreeDouble(billUnit)));
                // When over-billing is allowed, the remaining count has no limit, so it is shown
                // as ∞ and disabled.
                if (allow_overBilling.equalsIgnoreCase("1")) {
                    editRemain.setText("∞");
                    editRemain.setEnabled(false);
                } else {
                    editRemain.setText(String.valueOf((int) getRoundedValueThreeDouble(remain)));
                    editRemain.setEnabled(true);
                }
                editBilled.setText(String.valueOf((int) getRoundedValueThreeDouble(total_bill)));
                if (!allow_overBilling.equalsIgnoreCase("1")) {
                    editRemain.setText(String.valueOf((int) getRoundedValueThreeDouble(remain)));
                }
            } else {
                editToBill.setFilters(new InputFilter[]{EditTextInputFilters.filter_3_3});
                // Remaining percent is what is left of 100 after the already-billed percent; a
                // total_bill of 40 leaves 60.
                remain = 100 - total_bill;
                editToBill.setText(getDecimalStripTrailingZeros(getRoundedThreeDecimalValue(paid_bill)));
                editRemain.setText(getDecimalStripTrailingZeros(getRoundedThreeDecimalValue(remain)));
                editBilled.setText(getDecimalStripTrailingZeros(getRoundedThreeDecimalValue(total_bill)));
                double up = (unit_price / 100d) - 0;
                double total_paid = 0.00;
                try {
                    // A stored total is used when present, and otherwise the total is rebuilt as
                    // the item price times the percent. Both are divided by 100 below; for
                    // example, 1500 × 20 = 30000 gives 300.00.
                    if (!checkIdIsEmpty(estimateData.getTotal()))
                        total_paid = Double.parseDouble(estimateData.getTotal());
                    else total_paid = ((up) * paid_bill);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                total = ((total_paid / 100));
                String roundedValue = "0.00";
                try {
                    roundedValue = getRoundedValue(total);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotal.setText(roundedValue);
                editToBillDollar.setText(roundedValue);
            }
            // The listener below needs an effectively final copy of remain.
            double finalRemain = remain;
            editToBill.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, int count, final int after) {

                }

                @Override
                public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {

                    try {

                        String finalTotal = "0.00";
                        if (!charSequence.toString().equalsIgnoreCase("")) {
                            if (!billingOption.equalsIgnoreCase("unit")) {
                                double your_total_bill = Double.parseDouble(charSequence.toString());
                                double max_limit = 0;
                                try {
                                    max_limit = Double.parseDouble(estimateData.getPaid_bill_copy());
                                    max_limit = max_limit + finalRemain;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The upper limit is this item's previous paid percent plus what
                                // remains; for example, 20 + 60 allows up to 80, so typing 90
                                // shows a warning and resets the field to 80.
                                if (max_limit < your_total_bill) {
                                    // The limit is capped at 100 only here, after the limit check,
                                    // so the capped value is used for both the message and the
                                    // reset.
                                    if (max_limit > 100) {
                                        max_limit = 100;
                                    }
                                    AlartMsg("Enter a percentage between 0 and " + sriteZeros(String.valueOf(max_limit)) + "%.");

                                    // setText runs this watcher again with the clamped value, and
                                    // that run then takes the else branch and recomputes the
                                    // total.
                                    editToBill.setText("" + sriteZeros(String.valueOf(max_limit)));
                                    try {
                                        editToBill.setSelection(editToBill.length());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // The dollar amount is the item price (total / 100) times the
                                    // percent / 100; for example, 1500 × 20 / 100 = 300.00.
                                    double itemPrice = Double.parseDouble(estimateData.getOriginal_item_total()) / 100d - 0;
                                    double paid_total = (itemPrice * your_total_bill) / 100;
                                    try {
                                        finalTotal = getRoundedValue(paid_total);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Focus decides which field leads: while the user types a
                                    // dollar amount, this watcher must not overwrite it, or the
                                    // two watchers would feed each other.
                                    if (!editToBillDollar.hasFocus()) {
                                        editTotal.setText("" + finalTotal);
                                        editToBillDollar.setText("" + finalTotal);
                                    }
                                }
                            }
                        } else {
                            // Clearing the percent field zeroes the totals, unless the dollar
                            // field is the one being edited.
                            if (!editToBillDollar.hasFocus()){
                                editTotal.setText("0.00");
                                editToBillDollar.setText("0.00");
                            }
                        }
                    } catch (final NumberFormatException ignored) {
                        ignored.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(final Editable etext) {
                    // Only unit billing is handled here; percentage billing is handled in
                    // onTextChanged.
                    if (!editToBill.getText().toString().equalsIgnoreCase("")) {
                        if (billingOption.equalsIgnoreCase("unit")) {
                            double totalUnit = 0;
                            double totalPaidBill = 0;
                            double billUnit = 0;
                            double total = 0;
                            try {
                                totalUnit = Double.parseDouble(estimateData.getQuantity());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            try {
                                totalPaidBill = Double.parseDouble(estimateData.getTotal_bill());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            try {
                                billUnit = Double.parseDouble(editToBill.getText().toString());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            long unit_price = (long) Double.parseDouble(estimateData.getOriginal_item_total());
                            double up = ((unit_price / 100d) - 0) * billUnit;
                            // Uses the same formula as the initial unit total: item total / 100 ×
                            // entered units / total units.
                            if (up > 0) {
                                total = (up / totalUnit) - 0;
                            }
                            // Without over-billing, the units entered cannot exceed the item's
                            // total_bill value; for example, with 5, typing 7 shows a warning and
                            // resets the field to 5.
                            if (!allow_overBilling.equalsIgnoreCase("1")) {
                                if (billUnit > totalPaidBill) {
                                    AlartMsg("Enter a unit between 0 and " + (int) totalPaidBill);
                                    editToBill.setText("" + (int) totalPaidBill);
                                    try {
                                        editToBill.setSelection(editToBill.length());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            String price = "0.00";
                            try {
                                price = getRoundedValue(total);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            editTotal.setText(price);
                            editToBillDollar.setText(price);
                        }
                    }
                }
            });
            // Posting to the main looper makes clearFocus run after the current setup work, so no
            // field starts out focused.
            Handler h = new Handler(Looper.getMainLooper());
            h.post(() -> clearFocus(SOVEstimentItems.this));

        } else {
            onBackPressed();
        }

        // If the conversion throws, maxLimit stays 0, and the filter then only accepts amounts
        // from 0 to 0.
        double maxLimit = 0;
        try {
            maxLimit = getDividedRoundedValueDouble(estimateData.getOriginal_item_total());
        } catch (Exception e) {
            e.getMessage();
        }
        // Two filters apply: the 10.2 format filter and a 0 to maxLimit range filter whose warning
        // shows the limit in the current currency.
        editToBillDollar.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2, new  InputFilterMinMax(this, 0.0, maxLimit, "Enter a amount between 0 and " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(maxLimit)))});
        editToBillDollar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the dollar field zeroes the total and the percent field, unless the
                // percent field has focus.
                if (s.toString().equalsIgnoreCase("")) {
                    if (!editToBill.hasFocus()){
                        editTotal.setText("0.00");
                        editToBill.setText("0.00");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only edits the user types count; updates made by the percent watcher, while the
                // dollar field lacks focus, are ignored here.
                if (editToBillDollar.hasFocus() && !s.toString().isEmpty()) {
                    String billedAmount = estimateData.getOriginal_item_total();
                    double itemTotal = 0;
                    try {
                        itemTotal = getDividedRoundedValueDouble(billedAmount);
                    } catch (Exception e) {
                        e.getMessage();
                    }

                    double enterBilledAMount = 0;
                    try {
                        enterBilledAMount = Double.parseDouble(s.toString());
                    } catch (Exception e) {
                        e.getMessage();
                    }

                    // Converts the amount back to a percent; for example, 300 of an item total of
                    // 1500 gives 300 × 100 / 1500 = 20. Zero amounts and amounts above the item
                    // total are skipped.
                    if (enterBilledAMount != 0 && !(enterBilledAMount
                            > itemTotal)) {
                        // The percent watcher that this triggers leaves the dollar field alone
                        // because the dollar field still has focus.
                        editToBill.setText(getRoundedThreeDecimalValue((enterBilledAMount * 100) / itemTotal));
                    }
                    // The total follows the typed amount even when the percent is not updated.
                    editTotal.setText(getRoundedValue(s.toString()));
                }
            }
        });

    }

    /**
     * Back and Cancel both finish without calling setResult, so the caller receives
     * RESULT_CANCELED and the shared item's fields are left as they were.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard(SOVEstimentItems.this);
        finish();
    }

}
