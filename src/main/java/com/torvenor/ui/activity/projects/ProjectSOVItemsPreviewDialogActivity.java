/*
 * Shows a read-only preview of one estimate item: name, type, source, assignee, quantity, unit
 * cost, markup with profit or loss, total, cost code, description and tax flag. onCreate inflates
 * the layout and binds the views. It then reads the item from the "data" extra and an optional
 * contact list from the "Items" extra, and calls setData, or finishes if no item was sent. setData
 * fills the views and hides sections whose values are empty, and getAssignedName builds the
 * assignee's name from the contact list. Money strings are read as whole cents and divided by 100.
 */
package com.torvenor.ui.activity.projects;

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
import com.torvenor.model.Contacts;
import com.torvenor.model.ProjectEstimateItemsData;

import java.util.ArrayList;

public class ProjectSOVItemsPreviewDialogActivity extends BaseActivity {
    /**
     * Created in onCreate and used to look up the localized "Profit" and "Loss" labels.
     */
    LanguageHelper languageHelper;
    /**
     * The item shown. Every method below reads it, and it is set once from the intent.
     */
    ProjectEstimateItemsData projectEstimateItemsData;
    /**
     * Used only to resolve the assignee's name. onCreate replaces it with the "Items" extra, which
     * can leave it null.
     */
    ArrayList<Contacts> contactsArrayList = new ArrayList<>();
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.tv_item_type)
    CustomTextView tv_item_type;
    @BindView(R.id.tv_item_name)
    CustomTextView tv_item_name;
    @BindView(R.id.tv_assign_to)
    CustomTextView tv_assign_to;
    @BindView(R.id.tv_quantity)
    CustomTextView tv_quantity;
    @BindView(R.id.tv_source)
    CustomTextView tv_source;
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
    @BindView(R.id.tv_internal_note)
    CustomTextView tv_internal_note;

    @BindView(R.id.txtCheckBoxTax)
    CheckBox txtCheckBoxTax;

    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;
    @BindView(R.id.ll_internal_note)
    LinearLayout ll_internal_note;

    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.estiment_item_preview);
        // Binding must come after setContentView, because the views are looked up in the layout
        // inflated there.
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this,getClass());

        // setToolbar uses the bound cancel view, so it has to run after binding.
        setToolbar();

        // getSerializableExtra returns null when the key is absent. The casts are not checked
        // against the element type.
        projectEstimateItemsData = (ProjectEstimateItemsData) getIntent().getSerializableExtra("data");
        contactsArrayList = (ArrayList<Contacts>) getIntent().getSerializableExtra("Items");

        // setData reads the item throughout, so it runs only when an item was passed.
        if(projectEstimateItemsData!=null)
            setData();
        else
            finish();

    }

    private void setToolbar() {
        cancel.setOnClickListener(view -> onBackPressed());

    }

    /**
     * Fills the views in this order: text fields, unit cost, markup and profit, total, cost code,
     * description, tax flag, and finally the detail section. The numeric accumulators start at
     * zero, so a failed parse leaves zero in the arithmetic.
     */
    private void setData() {
        double localMarkup = 0.0, profit_loss = 0.0, quantity = 0, total = 0, unit_cost = 0.0, subTotal = 0;

        if (!checkIsEmpty(projectEstimateItemsData.getSubject())) {
            tv_item_name.setText(projectEstimateItemsData.getSubject());
            tv_item_name.setVisibility(View.VISIBLE);
        }
        if (!checkIsEmpty(projectEstimateItemsData.getItem_type_name())) {
            tv_item_type.setText(projectEstimateItemsData.getItem_type_name());
            tv_item_type.setVisibility(View.VISIBLE);
        }

        // Source is shown only when a source name exists and the item has at least one of an
        // estimate, change order or work order id.
        if (!checkIsEmpty(projectEstimateItemsData.getSource_name()) && (!checkIdIsEmpty(projectEstimateItemsData.getEstimate_id())||!checkIdIsEmpty(projectEstimateItemsData.getChange_order_id())||!checkIdIsEmpty(projectEstimateItemsData.getWork_order_id()))) {
                tv_source.setText("Source: " + projectEstimateItemsData.getSource_name());
                tv_source.setVisibility(View.VISIBLE);
        } else {
            tv_source.setVisibility(View.GONE);
        }

        if (!checkIdIsEmpty(projectEstimateItemsData.getItem_assigned_to())) {
           tv_assign_to.setText(getAssignedName(projectEstimateItemsData.getItem_assigned_to()));
        } else {
          tv_assign_to.setText("");
        }
        // An empty quantity shows "0", and any other value is shown as the raw string.
        if (checkIsEmpty(projectEstimateItemsData.getQuantity())) {
            tv_quantity.setText("0");
        } else {
            tv_quantity.setText(projectEstimateItemsData.getQuantity());
        }

        if (checkIsEmpty(projectEstimateItemsData.getInternal_notes())) {
            ll_internal_note.setVisibility(View.GONE);
        } else {
            ll_internal_note.setVisibility(View.VISIBLE);
        }
        // The note text is set even when empty, because only its container is hidden.
        tv_internal_note.setText(projectEstimateItemsData.getInternal_notes());


        try {
            // Cents to currency: "1250" becomes 12.5. If parsing fails, unit_cost stays 0.
            // Dividing by a double literal keeps cent precision in the result.
            unit_cost = unit_cost + (Long.parseLong(projectEstimateItemsData.getUnit_cost()) / 100.0);

        } catch (Exception e) {
            e.printStackTrace();
        }


        String unitcost;
        try {

            if (!checkIsEmpty(projectEstimateItemsData.getUnit())) {
                // For a unit cost of 12.5 and unit "ea", the formatted amount is followed by
                // "/ea".
                unitcost = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(unit_cost)) + "/" + projectEstimateItemsData.getUnit();
            } else {
                unitcost = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(unit_cost));
            }
        } catch (Exception e) {
            e.printStackTrace();
            unitcost = "";
        }

        // currentCurrencySign comes from the base class.
        tv_unit_cost.setText(currentCurrencySign + unitcost);

        // When the flag is neither "1" nor "", the markup is a currency amount in cents. When it
        // is "1" or "", the else branch treats it as a percentage.
        if (!projectEstimateItemsData.getIs_makrup_percentage().equalsIgnoreCase("1") && !projectEstimateItemsData.getIs_makrup_percentage().equalsIgnoreCase("")) {
            if (!projectEstimateItemsData.getMarkup().equalsIgnoreCase("0") && !projectEstimateItemsData.getMarkup().equalsIgnoreCase("")) {
                tv_markup.setText("");
                try {

                    // Cents to currency, so "8000" becomes 80.0.
                    localMarkup = localMarkup + (Long.parseLong(projectEstimateItemsData.getMarkup()) / 100.0);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                try {
                    if (checkIsEmpty(projectEstimateItemsData.getQuantity())) {
                        quantity = 0;
                    } else {
                        quantity = quantity + Double.parseDouble(projectEstimateItemsData.getQuantity());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // For quantity 4 and unit cost 12.5, the subtotal is 50.0.
                subTotal = subTotal + (quantity * unit_cost);
                try {
                    subTotal = BaseActivity.getRoundedValueDouble(subTotal);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This is the markup amount minus the subtotal: 80.0 - 50.0 gives a profit of
                // 30.0. A negative value is labelled "Loss" and shown with its sign, then made
                // positive for the percentage below.
                profit_loss = localMarkup - subTotal;
                if (profit_loss >= 0) {
                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(profit_loss)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(profit_loss)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    profit_loss = Math.abs(profit_loss);
                }
                // The percentage is profit or loss over subtotal, so 30 * 100 / 50 gives "60% MU".
                // A zero subtotal gives 0 instead of dividing by zero.
                if (subTotal != 0) {
                    localMarkup = (float) ((float) (profit_loss * 100) / subTotal) - 0.0;
                } else {
                    localMarkup = 0;
                }


                try {
                    tv_markup.setText(removeZeroDecimal(BaseActivity.getRoundedValue(localMarkup)) + "% MU");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                // With no markup, the markup, plus label and profit views are all hidden.
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);
            }
        } else {
            // Percentage branch, where the markup string is a percent rather than cents.
            if (!projectEstimateItemsData.getMarkup().equalsIgnoreCase("0") && !projectEstimateItemsData.getMarkup().equalsIgnoreCase("")) {


                try {
                    if (checkIsEmpty(projectEstimateItemsData.getQuantity())) {
                        quantity = 0.0;
                    } else {
                        quantity = quantity + Double.parseDouble(projectEstimateItemsData.getQuantity());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                double localSubTotal = 0.0;

                double tempMarkup = 0.0;
                try {
                    // The percentage may be fractional, for example "12.5". If parsing fails,
                    // tempMarkup stays 0.
                    tempMarkup = Double.parseDouble(projectEstimateItemsData.getMarkup());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                localSubTotal = localSubTotal + (quantity * unit_cost);
                try {
                    localSubTotal = BaseActivity.getRoundedValueDouble(localSubTotal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // For a subtotal of 50.0 and a markup of "12.5", the markup cost is 50.0 * 12.5 /
                // 100 = 6.25, shown as a profit. A negative percentage gives a negative cost and
                // the "Loss" label.
                double markUpCost = (localSubTotal * tempMarkup) / 100.0;

                localMarkup = markUpCost - 0.0;


                try {
                    if (localMarkup >= 0) {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(localMarkup)));

                    } else {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(localMarkup)));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Shows the entered percentage string after removeZeroDecimal, not a value
                // computed here.
                tv_markup.setText(removeZeroDecimal(projectEstimateItemsData.getMarkup()) + "% MU");


            } else {

                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);

            }
        }


        try {
            // The total is read in cents like the unit cost, and a failed parse leaves it at 0.
            total = total + (Long.parseLong(projectEstimateItemsData.getTotal()) / 100.0);

        } catch (
                Exception e) {
            e.printStackTrace();
        }

        String total_cost;
        try {

            // If rounding throws, "0.00" is shown instead.
            total_cost = getRoundedValue(total);
        } catch (Exception e) {
            total_cost = "0.00";
            e.printStackTrace();
        }


        tv_total.setText(currentCurrencySign + CustomNumberFormat.formatValue(total_cost));


        String costCode = "";

        // The cost code is shown only when its id is neither "" nor "0". A name "Framing" with
        // code "06" becomes "Framing (06)". Otherwise the view gets an empty string.
        if (!projectEstimateItemsData.getCost_code_id().equalsIgnoreCase("") && !projectEstimateItemsData.getCost_code_id().equalsIgnoreCase("0")) {
           costCode = projectEstimateItemsData.getCost_code_name();
            if (!checkIsEmpty(projectEstimateItemsData.getCost_code())) {
                costCode = costCode + " (" + projectEstimateItemsData.getCost_code() + ")";
            }
            tv_cost_code.setText(costCode);
        } else {
            tv_cost_code.setText(costCode);
        }

        if (checkIsEmpty(projectEstimateItemsData.getDescription())) {
            ll_desc_section.setVisibility(View.GONE);
        } else {
            ll_desc_section.setVisibility(View.VISIBLE);
            // Surrounding whitespace is trimmed so the description starts flush.
            tv_desc_section.setText(projectEstimateItemsData.getDescription().trim());

        }


        // The box is checked only when the flag is "1".
        txtCheckBoxTax.setChecked(projectEstimateItemsData.getApply_global_tax().equalsIgnoreCase("1"));

        checkTextViewEmpty(tv_assign_to);
        checkTextViewEmpty(tv_cost_code);

        // The detail section is hidden only when both the assignee and the cost code views are
        // empty.
        if (checkIsEmpty(tv_assign_to) && checkIsEmpty(tv_cost_code)) {
            ll_detail.setVisibility(View.GONE);
        } else {
            ll_detail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts with the item's own assignee_name as the first name. The first contact whose
     * directory id matches assignTo (ignoring case) replaces the first, last and company names.
     * Without a match, the last and company names stay empty before getCustomerNameAsFormat
     * combines them.
     */
    private String getAssignedName(String assignTo) {
        String fname = "";
        String lname = "";
        String companyName = "";
        String assignedName = "";

        fname = projectEstimateItemsData.getAssignee_name();

        // The loop is skipped when contactsArrayList is null.
        for (int k = 0; contactsArrayList != null && k < contactsArrayList.size(); k++) {
            if (contactsArrayList.get(k).getDirectory_id().equalsIgnoreCase(assignTo)) {
                fname = contactsArrayList.get(k).getFirst_name();
                lname = contactsArrayList.get(k).getLast_name();
                companyName = contactsArrayList.get(k).getCompany_name();
                break;
            }
        }

        assignedName = getCustomerNameAsFormat(fname, lname, companyName);
        return assignedName;
    }



    @Override
    public void onBackPressed() {
        // The cancel view routes here too, so both ways out hide the keyboard before finishing.
        hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is also hidden when the screen leaves the foreground without finishing.
        hideSoftKeyboardRunnable(this);

    }
}
