/*
 * Shows a read-only preview of one bill line item, which is passed in the launching intent under
 * "data", and closes when the user taps cancel or presses back. onCreate inflates the layout,
 * binds the views and hands control to setData. setData first adjusts the fields for items and for
 * categories. It then converts stored amounts from hundredths and works out the total, the profit
 * or loss and the markup text. It shows or hides each section according to the item's fields,
 * SettingsManager.INSTANCE.isQBUser() and the user's country. The "ScMultiBill" intent flag turns
 * on the billing row for items tied to the sub_contracts module. Parse and format errors are
 * printed and leave zero or empty values, so they never close the screen.
 */
package com.torvenor.ui.activity.bills;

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
import com.torvenor.model.BillsItem;
import com.torvenor.model.Modules;
import com.torvenor.obj.SettingsManager;

import java.math.BigDecimal;

public class BillsItemsPreviewDialogActivity extends BaseActivity {

    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.tv_item_name)
    CustomTextView tv_item_name;
    @BindView(R.id.tv_item_type)
    CustomTextView tv_item_type;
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
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.tv_account)
    CustomTextView tv_account;
    @BindView(R.id.ll_billing)
    LinearLayout ll_billing;
    @BindView(R.id.tvThisBill)
    CustomTextView tvThisBill;
    @BindView(R.id.tv_billed)
    CustomTextView tv_billed;
    @BindView(R.id.ll_notes_section)
    LinearLayout ll_notes_section;
    @BindView(R.id.tv_section_header)
    CustomTextView tv_section_header;
    @BindView(R.id.tv_section_notes)
    CustomTextView tv_section_notes;
    /**
     * The item read from the intent. setData changes some of its fields before display, and
     * nothing in this class saves those changes.
     */
    BillsItem billsItem;
    /**
     * Built with this activity's class. It supplies the translated labels, such as the titles,
     * "Profit", "Loss" and "Internal Note".
     */
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so that the bound views exist.
        // languageHelper must be created before setData uses it.
        setContentView(R.layout.bill_item_preview);
        languageHelper = new LanguageHelper(this,getClass());
        ButterKnife.bind(this);
        setToolbar();

        // Without a "data" item the activity closes at once and no view is filled.
        billsItem = (BillsItem) getIntent().getSerializableExtra("data");
        if (billsItem == null) {
            finish();
        } else {
            setData();
        }
    }

    private void setToolbar() {
        // Cancel goes through onBackPressed, so the soft keyboard is hidden before the screen
        // finishes.
        cancel.setOnClickListener(view -> onBackPressed());
    }

    private void setData() {
        // Item rows drop their account. Any other category is shown as setQuality "1" with the
        // line total as its unit cost. Its markup is cleared, so both markup branches below hide
        // the markup, plus-label and profit views.
        if (billsItem.getItem_category().equalsIgnoreCase("item")) {
            textTitle.setText(languageHelper.getStringFromString("Item Details"));
            billsItem.setAccount_id("");
            billsItem.setAccount_name("");
        } else {
            textTitle.setText(languageHelper.getStringFromString("Category Details"));
            billsItem.setQuality("1");
            billsItem.setUnit_cost(billsItem.getTotal());
            billsItem.setMarkup("");
        }
        if (!checkIsEmpty(billsItem.getSubject())) {
            tv_item_name.setText(billsItem.getSubject());
            tv_item_name.setVisibility(View.VISIBLE);
        }
        if (!checkIsEmpty(billsItem.getItem_type_name())) {
            tv_item_type.setText(billsItem.getItem_type_name());
            tv_item_type.setVisibility(View.VISIBLE);
        }
        // The account name appears only when isQBUser is true. Otherwise the view is blanked, so
        // it counts as empty for the detail-section check further down.
        if (SettingsManager.INSTANCE.isQBUser()) {
            tv_account.setText(billsItem.getAccount_name());
        } else {
            tv_account.setText("");
        }

        // An empty quantity shows "0". The later parses of that same value then fail and fall back
        // to 0.0, so the totals come out zero as well.
        if (checkIsEmpty(billsItem.getQuantity()))
            tv_quantity.setText("0");
        else
            tv_quantity.setText(billsItem.getQuantity());

        double unit_cost_double = 0.0, item_total = 0.0;

        // Unit cost is stored in hundredths, so "1250" becomes 12.5. A value that is not a number
        // leaves unit_cost_double at 0.0.
        try {
            BigDecimal bd_total = new BigDecimal(billsItem.getUnit_cost());
            unit_cost_double = bd_total.divide(new BigDecimal(100)).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String unit_cost = "";
        try {
            // With a unit such as "ea", the text is the formatted amount, then "/", then "ea". The
            // currency sign is added in front when the view is set.
            if (!checkIsEmpty(billsItem.getUnit())) {
                unit_cost = CustomNumberFormat.formatValue(getRoundedValue(unit_cost_double)) + "/" + billsItem.getUnit();
            } else {
                unit_cost = CustomNumberFormat.formatValue(getRoundedValue(unit_cost_double));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_unit_cost.setText(currentCurrencySign + unit_cost);


        // An is_markup_percentage other than "1" or empty means the markup field holds an amount
        // in hundredths, not a rate. The rate shown is derived from that amount.
        if (!billsItem.getIs_markup_percentage().equalsIgnoreCase("1") && !billsItem.getIs_markup_percentage().equalsIgnoreCase("")) {
            if (!billsItem.getMarkup().equalsIgnoreCase("0") && !billsItem.getMarkup().equalsIgnoreCase("")) {
                double roundedMarkup = 0.0, roundedProfit = 0.0, setProfit = 0.0, markup_value = 0.0, item_total_double = 0.0;
                tv_markup.setText("");

                long markup_long = 0;
                try {
                    // A markup that is not an integer fails here and leaves markup_long at 0.
                    markup_long = Long.parseLong(billsItem.getMarkup());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                markup_value = (float) markup_long / 100 - 0.0;
                double billss = 0;

                double quantity_double = 0.0;
                try {
                    quantity_double = Double.parseDouble(billsItem.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                item_total_double = (quantity_double) * unit_cost_double;
                try {
                    item_total_double = getRoundedValueDouble(item_total_double);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: markup "15000" gives 150.0, and quantity 2 at a unit cost of 50.0 gives
                // an item total of 100.0. The profit is then 50.0 and the rate is 50 * 100 / 100 =
                // 50. With markup "8000" the difference is -20.0, so it gets the "Loss" label,
                // billss becomes 20.0 and the rate is 20.
                roundedProfit = markup_value - item_total_double;
                billss = roundedProfit;
                if (roundedProfit >= 0) {
                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(roundedProfit)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(roundedProfit)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    billss = Math.abs(roundedProfit);
                }
                // A zero item total would divide by zero, so the rate falls back to 0.
                if (item_total_double != 0.0) {
                    setProfit = (float) ((float) (billss * 100) / item_total_double);
                    roundedMarkup = setProfit - 0.0;
                } else {
                    roundedMarkup = 0.0;
                }

                try {
                    tv_markup.setText(removeZeroDecimal(BaseActivity.getRoundedValue(roundedMarkup)) + "% MU");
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
            // In this branch the markup is a whole-number percentage. For example, markup "10" on
            // an item total of 200.0 gives a profit of 200 * 10 / 100 = 20.0. The label shows the
            // stored markup text rather than a recomputed rate.
            if (!billsItem.getMarkup().equalsIgnoreCase("0") && !billsItem.getMarkup().equalsIgnoreCase("")) {
                double roundedProfit = 0.0, item_total_double = 0.0, markup_value = 0.0;
                double quantity_double = 0.0;

                try {
                    quantity_double = Double.parseDouble(billsItem.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // A markup that fails to parse leaves markup_value at 0, so the profit shows
                    // zero while the label still shows the stored text.
                    markup_value = Long.parseLong(billsItem.getMarkup());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                item_total_double = (quantity_double) * (unit_cost_double);

                try {
                    item_total_double = getRoundedValueDouble(item_total_double);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                roundedProfit = (float) (item_total_double * markup_value) / 100;
                roundedProfit = roundedProfit - 0.0;

                try {
                    if (roundedProfit >= 0) {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(roundedProfit)));
                    } else {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(roundedProfit)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tv_markup.setText(removeZeroDecimal(billsItem.getMarkup()) + "% MU");
            } else {
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);
            }
        }

        // The total is computed from quantity and unit cost without the rounding that the markup
        // branches apply to their item total. item_total is used again later to decide what the
        // billing row shows.
        double quantity_double = 0.0;
        try {
            quantity_double = Double.parseDouble(billsItem.getQuantity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        item_total = quantity_double * unit_cost_double;
        String total = "";
        try {
            total = getRoundedValue(item_total);
        } catch (Exception e) {
            e.printStackTrace();
            // If rounding fails, the total is shown as zero instead of left blank.
            total = "0.00";
        }
        tv_total.setText(currentCurrencySign + CustomNumberFormat.formatValue(total));

        String cost_code = "";
        // The cost code appears only when its id is neither empty nor "0". For example, name
        // "Framing" with code "06" gives "Framing (06)", and with no code the view shows only the
        // name.
        if(!billsItem.getCost_code_id().equalsIgnoreCase("") && !billsItem.getCost_code_id().equalsIgnoreCase("0")){
            cost_code = billsItem.getCost_code_name();
            if(!checkIsEmpty(billsItem.getCost_code())){
                cost_code = cost_code + " (" + billsItem.getCost_code()+ ")";
            }
        }
        tv_cost_code.setText(cost_code);


        // The description and internal notes sections are each hidden when empty and otherwise
        // shown with their text trimmed.
        if (checkIsEmpty(billsItem.getDescription())) {
            ll_desc_section.setVisibility(View.GONE);
        } else {
            ll_desc_section.setVisibility(View.VISIBLE);
            tv_desc_section.setText(billsItem.getDescription().trim());
        }

        if (checkIsEmpty(billsItem.getInternal_notes())) {
            ll_notes_section.setVisibility(View.GONE);
        } else {
            tv_section_header.setText(languageHelper.getStringFromString("Internal Note"));
            ll_notes_section.setVisibility(View.VISIBLE);
            tv_section_notes.setText(billsItem.getInternal_notes().trim());
        }

        // The tax checkbox is hidden only for isQBUser accounts whose country is none of AU, CA,
        // GB, IN or FR. It is shown in every other case, including when isQBUser is false.
        if (SettingsManager.INSTANCE.isQBUser() && !application.getUserSetting().getQb_country().equalsIgnoreCase("AU") &&
                !application.getUserSetting().getQb_country().equalsIgnoreCase("CA") &&
                !application.getUserSetting().getQb_country().equalsIgnoreCase("GB") &&
                !application.getUserSetting().getQb_country().equalsIgnoreCase("IN") &&
                !application.getUserSetting().getQb_country().equalsIgnoreCase("FR")) {
            txtCheckBoxTax.setVisibility(View.GONE);
        } else {
            txtCheckBoxTax.setVisibility(View.VISIBLE);
        }
        // The checked state follows apply_global_tax equal to "1", and it is set even when the box
        // is hidden.
        txtCheckBoxTax.setChecked(billsItem.getApply_global_tax().equalsIgnoreCase("1"));

        // tv_assign_to gets no text in setData, so its content is whatever the layout holds.
        checkTextViewEmpty(tv_account);
        checkTextViewEmpty(tv_assign_to);
        checkTextViewEmpty(tv_cost_code);

        // The detail block is hidden only when account, assignee and cost code all pass
        // checkIsEmpty after checkTextViewEmpty has handled them.
        if (checkIsEmpty(tv_assign_to) && checkIsEmpty(tv_account) && checkIsEmpty(tv_cost_code)) {
            ll_detail.setVisibility(View.GONE);
        } else {
            ll_detail.setVisibility(View.VISIBLE);
        }

        // The billing row starts hidden. It is shown only when the "ScMultiBill" extra is true and
        // the item's reference_module_id matches the sub_contracts module id.
        ll_billing.setVisibility(View.GONE);
        if (getIntent().getBooleanExtra("ScMultiBill", false)) {
            try {
                // Any exception in this block is printed. That includes a missing module or a paid
                // percentage that is not a number. The row then stays hidden, or it shows only the
                // text set before the failure.
                Modules modules = application.getModule("sub_contracts");

                if (billsItem.getReference_module_id().equalsIgnoreCase(modules.getModule_id())) {
                    ll_billing.setVisibility(View.VISIBLE);
                    // A zero total shows both amounts and percentages as zero without reading the
                    // paid fields.
                    if (item_total == 0.0) {
                        tvThisBill.setText(currentCurrencySign + "0.00 (0.00%)");
                        tv_billed.setText(currentCurrencySign + "0.00 (0.00%)");
                    } else {
                        String amt = getDividedRoundedValue(billsItem.getSc_paid_bill_amt());
                        amt = CustomNumberFormat.formatValue(amt);

                        String perCost = getRoundedValue(Double.parseDouble(billsItem.getSc_paid_bill_percentage()));
                        tvThisBill.setText(currentCurrencySign + amt + " (" + perCost + "%)");

                        String amt_big = getDividedRoundedValue(billsItem.getTotal_sc_paid_bill_amt());
                        amt_big = CustomNumberFormat.formatValue(amt_big);

                        String per_big = getRoundedValue(Double.parseDouble(billsItem.getTotal_sc_paid_bill_percentage()));
                        tv_billed.setText(currentCurrencySign + amt_big + " (" + per_big + "%)");

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Hides the soft keyboard, then closes the preview. The cancel view also routes here.
        hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is also hidden on pause, which covers exits that do not go through
        // onBackPressed.
        hideSoftKeyboardRunnable(this);
    }
}
