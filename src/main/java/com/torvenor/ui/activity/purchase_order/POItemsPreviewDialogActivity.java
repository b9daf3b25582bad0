/*
 * Shows a read-only preview of one item passed in the intent extra "data". onCreate sets the
 * layout, binds the views, builds the language helper and wires the cancel button, then either
 * fills the screen through setData or closes it when the extra is absent. setData turns money
 * strings kept in hundredths into currency text. It works out profit or loss and a markup
 * percentage in one of two ways, chosen by the item's markup flag. It then hides sections and the
 * detail block when they have nothing to show. The helper must exist before setData runs, because
 * setData reads its labels from it.
 */
package com.torvenor.ui.activity.purchase_order;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.obj.SettingsManager;

/**
 * The bound fields are null until ButterKnife.bind runs in onCreate, and setData reads all of
 * them.
 */
public class POItemsPreviewDialogActivity extends BaseActivity {

    @BindView(R.id.cancel)
    CustomTextView cancel;

    @BindView(R.id.tv_item_name)
    CustomTextView tv_item_name;

    @BindView(R.id.tv_item_type)
    CustomTextView tv_item_type;

    @BindView(R.id.tv_sku)
    CustomTextView tv_sku;

    @BindView(R.id.tv_assign_to)
    CustomTextView tv_assign_to;

    @BindView(R.id.tv_quantity)
    CustomTextView tv_quantity;

    @BindView(R.id.tv_unit_cost)
    CustomTextView tv_unit_cost;

    @BindView(R.id.tv_markup)
    CustomTextView tv_markup;

    @BindView(R.id.tv_plus_label)
    CustomTextView tv_plus_label;

    @BindView(R.id.tv_profit)
    CustomTextView tv_profit;

    @BindView(R.id.tv_total)
    CustomTextView tv_total;

    @BindView(R.id.tv_cost_code)
    CustomTextView tv_cost_code;

    @BindView(R.id.txtCheckBoxTax)
    CheckBox txtCheckBoxTax;

    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;

    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;

    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;

    @BindView(R.id.tv_desc_section_header)
    CustomTextView tv_desc_section_header;

    @BindView(R.id.ll_internal_note)
    LinearLayout ll_internal_note;

    @BindView(R.id.tv_internal_note)
    CustomTextView tv_internal_note;

    /**
     * Not bound from the layout. onCreate builds it before setData, which uses it for the
     * Description, Profit and Loss labels.
     */
    LanguageHelper languageHelper;
    @BindView(R.id.tv_billed_qty)
    CustomTextView tv_billed_qty;

    @BindView(R.id.tv_deliver_qty)
    CustomTextView tv_deliver_qty;

    /**
     * Filled from the "data" extra in onCreate; setData assumes it is non-null.
     */
    ProjectEstimateItemsData purchaseOrderItemData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which looks up every bound view in this layout and
        // throws if one is missing.
        setContentView(R.layout.estiment_item_preview);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        setToolbar();
        // A missing extra yields null and the screen closes; an extra of another type would make
        // this cast throw.
        purchaseOrderItemData = (ProjectEstimateItemsData) getIntent().getSerializableExtra("data");
        if (purchaseOrderItemData != null)
            setData();
        else
            finish();
    }

    private void setToolbar() {
        // Sends cancel through onBackPressed, so the keyboard is hidden the same way as on a
        // hardware back press.
        cancel.setOnClickListener(v -> onBackPressed());
    }

    private void setData() {
        // The tax checkbox shows only when the settings report the user is not a QB user.
        if (!SettingsManager.INSTANCE.isQBUser())
            txtCheckBoxTax.setVisibility(View.VISIBLE);
        else
            txtCheckBoxTax.setVisibility(View.GONE);
        tv_desc_section_header.setText(languageHelper.getStringFromString("Description"));
        // The name view changes only for a non-empty subject; a variation is added in parentheses,
        // e.g. subject "Pipe" and variation "Large" show "Pipe (Large)".
        if (!checkIsEmpty(purchaseOrderItemData.getSubject())) {
            tv_item_name.setText(purchaseOrderItemData.getSubject());
            if (!checkIsEmpty(purchaseOrderItemData.getVariation_name()))
                tv_item_name.setText(purchaseOrderItemData.getSubject() + " (" + purchaseOrderItemData.getVariation_name() + ")");
            tv_item_name.setVisibility(View.VISIBLE);
        }
        if (!checkIsEmpty(purchaseOrderItemData.getItem_type_name())) {
            tv_item_type.setText(purchaseOrderItemData.getItem_type_name());
            tv_item_type.setVisibility(View.VISIBLE);
        }
        // Needs a non-null apply_global_tax; only "1", in any case, ticks the box.
        txtCheckBoxTax.setChecked(purchaseOrderItemData.getApply_global_tax().equalsIgnoreCase("1"));
        tv_assign_to.setText(getCustomerNameAsFormat(purchaseOrderItemData.getAssigned_to_name_only(), "", purchaseOrderItemData.getAssigned_to_company_name()));
        tv_sku.setText(purchaseOrderItemData.getSku());

        // An empty quantity is shown as "0" rather than left blank.
        if (checkIsEmpty(purchaseOrderItemData.getQuantity()))
            tv_quantity.setText("0");
        else
            tv_quantity.setText(purchaseOrderItemData.getQuantity());

        // Unit cost is kept in hundredths, e.g. "12550" gives 125.5. A value that fails to parse,
        // such as an empty string, leaves amount at 0, and the markup maths below still runs with
        // it.
        double amount = 0;
        String amountString = "";
        try {
            amount = Long.parseLong(purchaseOrderItemData.getUnit_cost()) / 100f - 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            // A unit adds a slash suffix, e.g. the formatted cost followed by "/ea".
            if (!checkIsEmpty(purchaseOrderItemData.getUnit()))
                amountString = CustomNumberFormat.formatValue(getRoundedValue(amount)) + "/" + purchaseOrderItemData.getUnit();
            else
                amountString = CustomNumberFormat.formatValue(getRoundedValue(amount));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If formatting threw, amountString is still "", and only the currency sign is shown.
        tv_unit_cost.setText(currentCurrencySign + amountString);
        // Markup: a fixed amount unless flagged as a percentage
        if (!purchaseOrderItemData.getIs_makrup_percentage().equalsIgnoreCase("1") &&
                !purchaseOrderItemData.getIs_makrup_percentage().equalsIgnoreCase("")) {
            // In this branch the markup is read as an amount in hundredths and compared with
            // quantity times unit cost. A markup of "0" or "" hides the markup, plus label and
            // profit views instead.
            if (!purchaseOrderItemData.getMarkup().equalsIgnoreCase("0") &&
                    !purchaseOrderItemData.getMarkup().equalsIgnoreCase("")) {
                tv_markup.setText("");
                double enteredPrice = 0;
                try {
                    // A markup that is not a whole number leaves enteredPrice at 0, so the whole
                    // cost shows as a loss.
                    enteredPrice = Long.parseLong(purchaseOrderItemData.getMarkup());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                enteredPrice = (float) enteredPrice / 100f - 0;

                double quantity1 = 0;
                try {
                    quantity1 = Double.parseDouble(purchaseOrderItemData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Worked example: quantity 2 at unit cost 125.5 gives 251; markup "30000" gives
                // 300, so profit is 49 and the percentage is 49 × 100 / 251, about 19.52.
                double amount11 = quantity1 * amount;
                double roundBilling = amount11;
                try {
                    // If rounding throws, the unrounded product is used as the cost.
                    roundBilling = BaseActivity.getRoundedValueDouble(amount11);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double profit = 0;
                profit = enteredPrice - roundBilling;
                if (profit >= 0) {
                    try {
                        String phone = CustomNumberFormat.formatValue(getRoundedValue(profit));

                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + phone);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        String phone = CustomNumberFormat.formatValue(getRoundedValue(profit));
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + phone);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The sign is dropped only after the loss text is set, so the loss text is
                    // formatted from the negative value and the percentage below comes out
                    // positive.
                    profit = Math.abs(profit);
                }

                double profitPercentage = 0;
                // A zero cost, from a zero quantity or unit cost, leaves the percentage at 0 and
                // avoids dividing by zero.
                if (roundBilling != 0)
                    profitPercentage = (float) ((float) (profit * 100) / roundBilling) - 0;
                try {
                    tv_markup.setText(removeZeroDecimal(getRoundedValue(profitPercentage)) + "% MU");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);
            }
        } else {
            // Reached when the flag is "1" or empty; an empty flag is handled as a percentage, not
            // as a fixed amount.
            if (!purchaseOrderItemData.getMarkup().equalsIgnoreCase("0") &&
                    !purchaseOrderItemData.getMarkup().equalsIgnoreCase("")) {
                double quantity1 = 0;
                try {
                    quantity1 = Double.parseDouble(purchaseOrderItemData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double enteredPrice = 0;
                try {
                    // Here the markup is a whole percent and is not divided by 100, unlike in the
                    // fixed-amount branch.
                    enteredPrice = Long.parseLong(purchaseOrderItemData.getMarkup());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double amount11 = quantity1 * amount;
                double roundBilling = amount11;
                try {
                    roundBilling = BaseActivity.getRoundedValueDouble(amount11);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Profit is cost times percent over 100, e.g. a cost of 251 and a markup of "10"
                // give 25.1. A loss appears only for a negative markup or cost.
                double enterWorklogDetails = (float) (roundBilling * enteredPrice) / 100f;
                enterWorklogDetails = enterWorklogDetails - 0;
                double finalPrice = enterWorklogDetails;
                try {
                    if (finalPrice >= 0) {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(finalPrice)));
                    } else {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(finalPrice)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The stored markup is already a percent, so it is shown as is rather than worked
                // out again.
                tv_markup.setText(removeZeroDecimal(purchaseOrderItemData.getMarkup()) + "% MU");

            } else {
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);
            }
        }

        // The total is also in hundredths, e.g. "25100" gives 251.0; a failed parse leaves 0.
        double enteredPrice = 0;
        try {
            enteredPrice = Long.parseLong(purchaseOrderItemData.getTotal()) / 100f - 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "0.00" is shown if rounding throws.
        String value = "0.00";
        try {
            value = getRoundedValue(enteredPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_total.setText(currentCurrencySign + CustomNumberFormat.formatValue(value));
        String textString = "";
        // The cost code is shown only for an id that is neither "" nor "0", e.g. name "Framing"
        // with code "06" gives "Framing (06)"; otherwise the text is empty.
        if (!purchaseOrderItemData.getCost_code_id().equalsIgnoreCase("") &&
                !purchaseOrderItemData.getCost_code_id().equalsIgnoreCase("0")) {
            textString = purchaseOrderItemData.getCost_code_name();
            if (!checkIsEmpty(purchaseOrderItemData.getCost_code()))
                textString = textString + " (" + purchaseOrderItemData.getCost_code() + ")";
        }
        tv_cost_code.setText(textString);
        // A description is trimmed before display, and its section is hidden when it is empty.
        if (checkIsEmpty(purchaseOrderItemData.getDescription())) {
            ll_desc_section.setVisibility(View.GONE);
        } else {
            ll_desc_section.setVisibility(View.VISIBLE);
            tv_desc_section.setText(purchaseOrderItemData.getDescription().trim());
        }
        if (checkIsEmpty(purchaseOrderItemData.getInternal_notes())) {
            ll_internal_note.setVisibility(View.GONE);
        } else {
            ll_internal_note.setVisibility(View.VISIBLE);
            tv_internal_note.setText(purchaseOrderItemData.getInternal_notes().trim());
        }
        // Strip a trailing all-zero decimal part, e.g. "5.00" -> "5"
        String billedQty = purchaseOrderItemData.getBilled_quantity().replaceAll("\\.0+$", "");
        // The regex removes only a fraction made of zeros, so "5.50" stays "5.50"; the view is set
        // only when the stripped value passes checkIdIsEmpty.
        if (!checkIdIsEmpty(billedQty))
            tv_billed_qty.setText(billedQty);

        String remainingQty = purchaseOrderItemData.getDelivered_quantity().replaceAll("\\.0+$", "");
        if (!checkIdIsEmpty(remainingQty))
            tv_deliver_qty.setText(remainingQty);

        // These run only after all five detail texts are set, because the block check below reads
        // their current text.
        checkTextViewEmpty(tv_assign_to);
        checkTextViewEmpty(tv_cost_code);
        checkTextViewEmpty(tv_sku);
        checkTextViewEmpty(tv_billed_qty);
        checkTextViewEmpty(tv_deliver_qty);
        // The detail block is hidden only when all five detail views are empty; any one with text
        // keeps it visible.
        if (checkIsEmpty(tv_sku) && checkIsEmpty(tv_assign_to) && checkIsEmpty(tv_cost_code)
                && checkIsEmpty(tv_billed_qty) && checkIsEmpty(tv_deliver_qty)) {
            ll_detail.setVisibility(View.GONE);
        } else
            ll_detail.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before closing, so it does not stay on screen over the previous
        // screen.
        hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard on every pause, not only when the screen closes through back.
        hideSoftKeyboardRunnable(this);
    }
}
