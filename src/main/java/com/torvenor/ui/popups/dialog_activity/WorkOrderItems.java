/*
 * Shows one billing line item in a dialog-styled screen, and in edit mode lets the user set how
 * much of it to bill, either as a percentage or as a currency amount. onCreate reads the position
 * and the edit flag from the launching intent, takes the item from ConstantData.estimentitems,
 * then findViews sets up the controls and updateView fills them and links the two "to bill"
 * fields. Save writes the entered values back into that shared item and returns it with result
 * code 10, delete returns ResultCodes.DELETED_SUCCESS, and back or cancel finishes with no result
 * set.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

public class WorkOrderItems extends BaseActivity {
    /**
     * Item being shown, taken from ConstantData.estimentitems; Save changes this same object
     * before returning it in the result intent.
     */
    InvoiceItemData estimateData;
    /**
     * Index of the item in the caller's list, sent back unchanged so the caller knows which row
     * was saved or deleted.
     */
    int position;
    /**
     * Filled from the "preview" extra; true makes the screen editable and shows Save and delete,
     * false makes it read-only.
     */
    boolean isUpdate = false;
    private TextView cancel, textTitle, SaveBtn, tv_delete_item;
    private CustomEditText editItem, editBilled, editRemain, editToBill, editTotal, editToBillDollar;
    private TextInputLayoutCustom ti_to_bill_dollar;
    CheckBox txtCheckBoxTax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sov_estiment_items);
        // If the intent has no extras, bundle is null and each getter below throws; the catches
        // keep position at 0 and isUpdate false.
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
        // Must run after isUpdate is read, because findViews uses it to pick the editable or
        // read-only layout.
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
        // Field label uses currentCurrencySign, inherited from BaseActivity.
        ti_to_bill_dollar.setHint("To Bill (" + currentCurrencySign + ")");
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
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        SaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty percentage skips saving entirely, so the screen stays open.
                if (!editToBill.getText().toString().trim().equalsIgnoreCase("")) {
                    String taxFlag = txtCheckBoxTax.isChecked() ? "1" : "0";
                    estimateData.setApply_global_tax(taxFlag);
                    // The percentage field is stored in paid_bill, and the dollar field is
                    // converted with get100MultiplyRoundedValue and stored in total;
                    // requireNonNull throws if the dollar field has no text object.
                    estimateData.setPaid_bill(editToBill.getText().toString().trim());
                    estimateData.setTotal(get100MultiplyRoundedValue(Objects.requireNonNull(editToBillDollar.getText()).toString()));
                    hideSoftKeyboard();
                    // Result code 10 carries the changed item and its position.
                    setResult(10, new Intent().putExtra("data", estimateData).putExtra("position", position));
                    finish();
                }
            }
        });

        tv_delete_item.setOnClickListener(view -> {
            DialogHandler.showDeleteItemDialog(this, new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialog, int which) {
                    // Only the position is returned, so the caller removes the row itself; the
                    // negative button leaves the screen as it is.
                    setResult(ResultCodes.DELETED_SUCCESS, new Intent().putExtra("position", position));
                    finish();
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialog, int which) {
                }
            });
        });
    }

    /**
     * Fills the fields from estimateData, computes the initial amounts and installs the two
     * watchers that keep the percentage and the dollar amount in step.
     */
    public void updateView() {
        if (estimateData != null) {
            // An empty or "0" change_order_id labels the item by budget item number and subject;
            // otherwise it uses the company order id and subject, falling back to whichever part
            // is non-empty.
            if (estimateData.getChange_order_id()
                    .equalsIgnoreCase("") || estimateData.getChange_order_id()
                    .equalsIgnoreCase("0")) {
                if (!estimateData.getBudget_item_no()
                        .equalsIgnoreCase("") && !estimateData.getSubject()
                        .equalsIgnoreCase("")) {
                    editItem.setText("Item " + estimateData.getBudget_item_no() + " - " + estimateData.getSubject());
                } else if (!estimateData.getBudget_item_no().equalsIgnoreCase("")) {
                    editItem.setText(estimateData.getBudget_item_no());
                } else {
                    editItem.setText(estimateData.getSubject());
                }
            } else {
                if (!estimateData.getSubject()
                        .equalsIgnoreCase("") && !estimateData.getCo_company_order_id()
                        .equalsIgnoreCase("")) {
                    editItem.setText(estimateData.getCo_company_order_id() + " - " + estimateData.getSubject());
                } else if (!estimateData.getSubject().equalsIgnoreCase("")) {
                    editItem.setText(estimateData.getSubject());

                } else {
                    editItem.setText(estimateData.getCo_company_order_id());
                }
            }

            // progress is the percentage already billed (total_bill) and billed is the percentage
            // now being billed (paid_bill); both stay 0 when empty or unparsable.
            double billed = 0, progress = 0, previous_billed = 0;
            try {
                if (!estimateData.getTotal_bill().isEmpty()) {
                    progress = Double.parseDouble(estimateData.getTotal_bill());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!estimateData.getPaid_bill().isEmpty()) {
                    billed = Double.parseDouble(estimateData.getPaid_bill());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: total_bill "60" gives progress 60 and remain 40, which later limits how
            // much more can be billed.
            double remain = 100 - progress;
            editToBill.setText("" + billed);


            if (remain == 0 || remain == 0.0) {
                editRemain.setText("0");
            } else {
                editRemain.setText("" + remain);
            }

            editBilled.setText("" + progress);
            txtCheckBoxTax.setChecked(estimateData.getApply_global_tax().equalsIgnoreCase("1"));


            double original_total = 0, total_bill = 0;

            if (!estimateData.getOriginal_item_total().isEmpty()) {
                original_total = Double.parseDouble(estimateData.getOriginal_item_total()) / 100;
            }


            try {
                // A stored total is used as is; otherwise the amount is rebuilt from the
                // percentage. Example: original_item_total "250000" gives original_total 2500,
                // billed 40 gives 100000, and either path then divides by 100 to get 1000.
                if (!checkIdIsEmpty(estimateData.getTotal())) {
                    total_bill = Double.parseDouble(estimateData.getTotal());
                } else {
                    total_bill = original_total * billed;
                }
                total_bill = total_bill / 100;

            }
            catch (Exception e) {
                e.printStackTrace();
            }

            String value_to_bill = "0.00";
            try {
                value_to_bill = getRoundedValue(total_bill);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            editTotal.setText("" + value_to_bill);
            editToBillDollar.setText(value_to_bill);


            // The watcher needs an effectively final copy of remain.
            double finalRemain = remain;
            editToBill.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    try {
                        // Clearing the percentage resets both amounts to 0.00, but only when the
                        // user is not typing in the dollar field, so that field's own edits are
                        // not overwritten.
                        if (s.toString().trim().equalsIgnoreCase("")) {
                            if (!editToBillDollar.hasFocus()) {
                                editTotal.setText("0.00");
                                editToBillDollar.setText("0.00");
                            }
                            return;
                        }
                        double p = Double.parseDouble(s.toString());
                        if (p > 100) {
                            AlartMsg("Enter a percentage between 0 and 100%.");
                            // Replacing the text calls this watcher again with 100, which then
                            // goes through the cap check below; the cursor is moved to the end of
                            // the new text.
                            editToBill.setText("100.0");
                            try {
                                editToBill.setSelection(editToBill.getText().length());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Highest percentage allowed: what was billed before plus what remains
                            double previous_t_billed = 0;
                            try {
                                if (!estimateData.getPaid_bill_copy().isEmpty()) {
                                    previous_t_billed = Double.parseDouble(estimateData.getPaid_bill_copy());
                                }
                                // Example: paid_bill_copy "20" plus remain 40 allows up to 60;
                                // typing 75 shows the message and resets the field to 60.0.
                                previous_t_billed = previous_t_billed + finalRemain;
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (previous_t_billed < p) {
                                AlartMsg("Enter a percentage between 0 and " + (previous_t_billed > 100 ? 100 : previous_t_billed) + "%.");
                                // Without focus the dollar field takes the capped amount too.
                                editToBillDollar.clearFocus();
                                editToBill.setText((previous_t_billed > 100 ? 100 : previous_t_billed) + "");
                            } else {
                                double total = 0, t = 0;
                                if (!estimateData.getOriginal_item_total().isEmpty()) {
                                    // Example: original_item_total "250000" becomes 2500, and p of
                                    // 40 gives t = 2500 * 40 / 100 = 1000.
                                    total = Long.parseLong(estimateData.getOriginal_item_total()) / 100F;
                                }

                                t = ((total - t) * p) / 100F;
                                String value_to_bill = "0.00";
                                try {
                                    value_to_bill = getRoundedValue(t);
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // When the dollar field has focus the change came from that
                                // field's watcher, so the amount it holds is kept.
                                if (!editToBillDollar.hasFocus()) {
                                    editTotal.setText("" + value_to_bill);
                                    editToBillDollar.setText("" + value_to_bill);
                                }
                            }
                        }
                    }
                    catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            editToBill.setFilters(new InputFilter[]{EditTextInputFilters.filter_3_3});

            // Posted to the main looper so that clearFocus runs after the current message
            // finishes, once the field setup above is done.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    clearFocus(WorkOrderItems.this);
                }
            });
        } else {
            onBackPressed();
        }

        // Upper bound for the dollar field, from original_item_total converted by
        // getDividedRoundedValueDouble; it stays 0 if the conversion throws.
        double max_amount = 0;

        try {
            max_amount = getDividedRoundedValueDouble(estimateData.getOriginal_item_total());
        }
        catch (Exception e) {
            e.getMessage();
        }

        // Two filters: one limits the number format, and InputFilterMinMax rejects amounts outside
        // 0..max_amount and shows the given message.
        editToBillDollar.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2,
                new InputFilterMinMax(this, 0, max_amount, "Enter a amount between 0 and " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(max_amount)))});

        editToBillDollar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {

                // Runs only for text the user types into the focused dollar field, so the amounts
                // the percentage watcher writes while this field lacks focus do not feed back
                // here.
                if (editToBillDollar.hasFocus() && !s.toString().isEmpty()) {
                    double item_total = 0;

                    String original_item_total = estimateData.getOriginal_item_total();

                    try {
                        item_total = getDividedRoundedValueDouble(original_item_total);
                    }
                    catch (Exception e) {
                        e.getMessage();
                    }

                    double to_bill_dollar = 0;

                    try {
                        to_bill_dollar = Double.parseDouble(s.toString());
                    }
                    catch (Exception e) {
                        e.getMessage();
                    }

                    double percentage = 0.00;

                    // A zero or above-limit amount leaves the percentage unchanged. Example:
                    // item_total 2500 and an entry of 500 gives 500 * 100 / 2500 = 20 percent.
                    if (to_bill_dollar != 0 && !(to_bill_dollar > item_total)) {
                        percentage = ((to_bill_dollar * 100) / item_total);
                        // This triggers the percentage watcher, which skips its dollar update
                        // because this field has focus, unless it caps the percentage.
                        editToBill.setText(getRoundedValue(percentage));
                    }
                    // The total display always mirrors the typed amount, even when the percentage
                    // was not updated.
                    editTotal.setText(getRoundedValue(editToBillDollar.getText().toString()));
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }

    /**
     * Hides the keyboard only when some view has focus, using that view's window token; any
     * failure is caught and logged.
     */
    public void hideSoftKeyboard() {
        try {
            if (getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = null;
                try {
                    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


}
