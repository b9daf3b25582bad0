/*
 * Shows a read-only preview of one service-ticket line item passed in the launching Intent.
 * onCreate binds the views, reads the item and attendee extras, and closes at once if no item came
 * in; otherwise setData fills every field in one pass. Money values arrive as whole-number cent
 * strings and are divided by 100 for display. setData computes profit or loss and a markup
 * percentage from quantity, unit cost and markup, using one of two formulas chosen by the item's
 * markup-type flag. Sections whose source text is empty are hidden.
 */
package com.torvenor.service_ticket;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.model.Employee;
import com.torvenor.model.ServiceTicketItemData;

import java.util.ArrayList;

public class STItemsPreviewDialogActivity extends BaseActivity {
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
    @BindView(R.id.ll_notes_section)
    LinearLayout ll_notes_section;
    @BindView(R.id.tv_section_header)
    CustomTextView tv_section_header;
    @BindView(R.id.tv_section_notes)
    CustomTextView tv_section_notes;
    /**
     * Created in onCreate and used by setData for the localized "Profit", "Loss" and "Internal
     * Note" labels, so it must exist before setData runs.
     */
    LanguageHelper languageHelper;
    ServiceTicketItemData serviceTicketItemData;

    /**
     * Starts as an empty list and is replaced by the "attendees" extra, or by a new empty list
     * when that extra is absent, so it is never null after onCreate.
     */
    ArrayList<Employee> assignees = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before ButterKnife.bind, which looks up each annotated view in
        // it; setToolbar and setData both rely on those bound fields.
        setContentView(R.layout.st_item_preview);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        // The tax checkbox is hidden whatever the item holds, so the preview never shows it.
        txtCheckBoxTax.setVisibility(View.GONE);
        setToolbar();
        // Callers must put the item under the key "data" and the assignee list under "attendees";
        // a missing "data" extra finishes the screen before anything is drawn.
        serviceTicketItemData = (ServiceTicketItemData) getIntent().getSerializableExtra("data");
        assignees = (ArrayList<Employee>) getIntent().getSerializableExtra("attendees");
        if (assignees == null) {
            assignees = new ArrayList<>();
        }

        if (serviceTicketItemData != null) {
            setData();
        } else {
            finish();
        }
    }

    private void setToolbar() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Fills the views from serviceTicketItemData. Fields that are empty keep their layout default,
     * except quantity, which falls back to "0", and the sections hidden below.
     */
    private void setData() {
        if (!checkIsEmpty(serviceTicketItemData.getSubject())) {
            tv_item_name.setText(serviceTicketItemData.getSubject());
            tv_item_name.setVisibility(View.VISIBLE);
        }
        if (!checkIsEmpty(serviceTicketItemData.getItem_type_name())) {
            tv_item_type.setText(serviceTicketItemData.getItem_type_name());
            tv_item_type.setVisibility(View.VISIBLE);
        }

        tv_assign_to.setText(getCustomerNameAsFormat(serviceTicketItemData.getAssigned_to_name_only(), "", serviceTicketItemData.getAssigned_to_company_name()));
        if (!checkIsEmpty(serviceTicketItemData.getQuantity())) {
            tv_quantity.setText(serviceTicketItemData.getQuantity());
        } else {
            tv_quantity.setText("0");
        }
        double unit_cost_dollar = 0.0, qty = 0.0, quantity = 0.0, unitcost = 0.0;
        try {
            // unit_cost is a cent count, so "1250" gives 12.5. A non-numeric or decimal string
            // fails the parse and leaves the unit cost at 0.0.
            unitcost = Long.parseLong(serviceTicketItemData.getUnit_cost());
            unit_cost_dollar = unit_cost_dollar + (float) unitcost / 100.0F;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String unit = "";
        try {
            // When the item has a unit, the formatted price is followed by "/" and that unit;
            // otherwise the formatted price is shown alone.
            if (!checkIsEmpty(serviceTicketItemData.getUnit()))
                unit = CustomNumberFormat.formatValue(getRoundedValue(unit_cost_dollar)) + "/" + serviceTicketItemData.getUnit();
            else
                unit = CustomNumberFormat.formatValue(getRoundedValue(unit_cost_dollar));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        tv_unit_cost.setText(currentCurrencySign + unit);

        // Any markup-type flag other than "1" or "" takes the fixed-markup branch. Both "1" and ""
        // take the percentage branch in the else.
        if (!serviceTicketItemData.getIs_markup_percentage().equalsIgnoreCase("1") && !serviceTicketItemData.getIs_markup_percentage().equalsIgnoreCase("")) {
            // Markup is a fixed amount: derive the percentage from it
            if (!serviceTicketItemData.getMarkup().equalsIgnoreCase("0") && !serviceTicketItemData.getMarkup().equalsIgnoreCase("")) {
                tv_markup.setText("");

                long markup_dollar = 0;
                try {
                    markup_dollar = Long.parseLong(serviceTicketItemData.getMarkup());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // In this branch the markup string is read as cents, and the rounded extended cost
                // is subtracted from it to give the profit.
                double markupp = markup_dollar / 100.0F - 0;
                try {
                    qty = Double.parseDouble(serviceTicketItemData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                quantity = qty * unit_cost_dollar;
                try {
                    quantity = BaseActivity.getRoundedValueDouble(quantity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Worked example: markup "15000", quantity "2" and unit cost "5000" give markupp
                // 150.0 and quantity 100.0, so profit is 50.0 and the markup computed below is
                // 50.0 * 100 / 100 = 50.
                double profit = markupp - quantity;
                double markup = 0;

                if (profit >= 0) {
                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profit)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // The loss label is set while profit is still negative, so the amount
                        // keeps its minus sign; only afterwards is profit made positive for the
                        // percentage below.
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profit)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    profit = Math.abs(profit);
                }
                // With a zero extended cost, for example quantity 0, the percentage stays 0 and no
                // division by zero occurs.
                if (quantity != 0) {
                    markup = (float) ((float) (profit * 100) / quantity);
                    markup = markup - 0;
                }
                try {
                    tv_markup.setText(removeZeroDecimal(getRoundedValue(markup)) + "%" + " MU");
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
            // Markup is a percentage: derive the profit amount from it
            if (!serviceTicketItemData.getMarkup().equalsIgnoreCase("0") && !serviceTicketItemData.getMarkup().equalsIgnoreCase("")) {
                // A quantity that fails to parse leaves qty at 0.0, so the extended cost and the
                // profit both become 0.
                try {
                    qty = Double.parseDouble(serviceTicketItemData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                long mark_per = 0;
                try {
                    // The percentage must be a whole number; "12.5" fails this parse and leaves
                    // mark_per at 0, while tv_markup below still shows the raw markup string.
                    mark_per = Long.parseLong(serviceTicketItemData.getMarkup());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                quantity = qty * unit_cost_dollar;

                try {
                    quantity = BaseActivity.getRoundedValueDouble(quantity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Profit is the percentage of the rounded extended cost. Markup "20", quantity "3"
                // and unit cost "1250" give 3 * 12.5 = 37.5, and 20 * 37.5 / 100 = 7.5. The
                // product is narrowed to float before the division.
                double profite = (float) (mark_per * quantity) / 100.0F - 0;
                try {
                    if (profite >= 0) {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + getRoundedValue(profite));
                    } else {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + getRoundedValue(profite));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tv_markup.setText(removeZeroDecimal(serviceTicketItemData.getMarkup()) + "%" + " MU");

            } else {
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);
            }


        }

        double total_dollar;
        try {
            // The total is also a cent count: "98765" becomes about 987.65. Because the division
            // is done in float, large totals can lose cents before rounding. Parse failure shows
            // 0.
            total_dollar = Long.parseLong(serviceTicketItemData.getTotal()) / 100.0F - 0;
        } catch (Exception e) {
            total_dollar = 0.0;
            e.printStackTrace();
        }
        String sub_total = "0.00";
        try {
            sub_total = getRoundedValue(total_dollar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_total.setText(currentCurrencySign + CustomNumberFormat.formatValue(sub_total));

        String costCodeData="";
        // A cost code is shown only when its id is neither empty nor "0". The code, if present,
        // follows the name in parentheses, for example "Framing (F-100)".
        if(!serviceTicketItemData.getCost_code_id().equalsIgnoreCase("") && !serviceTicketItemData.getCost_code_id().equalsIgnoreCase("0")){
            costCodeData=serviceTicketItemData.getCost_code_name();
            if(!checkIsEmpty(serviceTicketItemData.getCost_code())){
                costCodeData=costCodeData+" ("+serviceTicketItemData.getCost_code()+")";
            }
        }

        tv_cost_code.setText(costCodeData);

        // Description and internal notes each hide their whole section when empty, and are trimmed
        // before display otherwise.
        if (checkIsEmpty(serviceTicketItemData.getDescription())) {
            ll_desc_section.setVisibility(View.GONE);
        } else {
            ll_desc_section.setVisibility(View.VISIBLE);
            tv_desc_section.setText(serviceTicketItemData.getDescription().trim());
        }

        if (checkIsEmpty(serviceTicketItemData.getInternal_notes())) {
            ll_notes_section.setVisibility(View.GONE);
        } else {
            tv_section_header.setText(languageHelper.getStringFromString("Internal Note"));
            ll_notes_section.setVisibility(View.VISIBLE);
            tv_section_notes.setText(serviceTicketItemData.getInternal_notes().trim());
        }

        // Runs on both detail views before the emptiness test below, which hides the detail block
        // only when assignee and cost code are both empty.
        checkTextViewEmpty(tv_assign_to);
        checkTextViewEmpty(tv_cost_code);

        if (checkIsEmpty(tv_assign_to) && checkIsEmpty(tv_cost_code)) {
            ll_detail.setVisibility(View.GONE);
        } else {
            ll_detail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before finish. super.onBackPressed is not called, so finish alone
        // closes the screen.
        hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including the pause caused by finish on back or cancel.
        hideSoftKeyboardRunnable(this);
    }
}
