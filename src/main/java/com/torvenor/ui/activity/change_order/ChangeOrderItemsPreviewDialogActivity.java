/*
 * Displays one change order item, passed in the launching Intent under "data", as a filled-in
 * preview. onCreate binds the views, reads the item and the "project_id" extra, then calls
 * setData, or finishes at once when no item arrived. setData writes the name, type, assignee,
 * quantity, unit cost, source, markup with profit or loss, total, description, notes and tax flag,
 * treating unit cost, markup amounts and totals as cents. It then starts getCostCode, whose
 * network callback fills the cost code label later and only then decides whether the detail block
 * is shown.
 */
package com.torvenor.ui.activity.change_order;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.torvenor.R;
import com.torvenor.model.ChangeOrderItemsData;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.CostCodeResponse;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The layout's views are held in fields so setData and the asynchronous cost code callback can
 * both write to them after onCreate has returned.
 */
public class ChangeOrderItemsPreviewDialogActivity extends BaseActivity {
    CustomTextView cancel;
    CustomTextView tv_item_type, tv_item_name, tv_assign_to, tv_quantity;
    CustomTextView tv_unit_cost, tv_source, tv_markup, tv_plus_label;
    CustomTextView tv_profit, tv_total, tv_cost_code, tv_assinged_contractor;
    LinearLayout ll_detail;
    LinearLayout ll_desc_section, ll_notes_section;
    CustomTextView tv_desc_section, tv_desc_section_header, tv_section_notes, tv_section_header;
    CheckBox txtCheckBoxTax;
    /**
     * Normalized in onCreate so a missing, empty or "0" project id all become "".
     */
    String project_id = "";
    ChangeOrderItemsData changeOrderItemsData;
    /**
     * Replaced wholesale by the server's list on a successful response; it is used to check
     * whether the item's cost code is still present.
     */
    ArrayList<CodeCostData> CodeCostDataList = new ArrayList<>();
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_order_item_preview);
        cancel = findViewById(R.id.cancel);
        tv_item_type = findViewById(R.id.tv_item_type);
        tv_item_name = findViewById(R.id.tv_item_name);
        tv_assign_to = findViewById(R.id.tv_assign_to);
        tv_quantity = findViewById(R.id.tv_quantity);
        tv_unit_cost = findViewById(R.id.tv_unit_cost);
        tv_source = findViewById(R.id.tv_source);
        tv_markup = findViewById(R.id.tv_markup);
        tv_plus_label = findViewById(R.id.tv_plus_label);
        tv_profit = findViewById(R.id.tv_profit);
        tv_total = findViewById(R.id.tv_total);
        tv_cost_code = findViewById(R.id.tv_cost_code);
        tv_assinged_contractor = findViewById(R.id.tv_assinged_contractor);
        txtCheckBoxTax = findViewById(R.id.txtCheckBoxTax);
        ll_detail = findViewById(R.id.ll_detail);
        ll_desc_section = findViewById(R.id.ll_desc_section);
        tv_desc_section = findViewById(R.id.tv_desc_section);
        tv_desc_section_header = findViewById(R.id.tv_desc_section_header);
        ll_notes_section = findViewById(R.id.ll_notes_section);
        tv_section_notes = findViewById(R.id.tv_section_notes);
        tv_section_header = findViewById(R.id.tv_section_header);
        // Created before setData runs, because the profit, loss, description and note labels are
        // looked up through it.
        languageHelper = new LanguageHelper(ChangeOrderItemsPreviewDialogActivity.this, getClass());
            setToolbar();
        // If this extra is absent the cast yields null and the activity finishes at once without
        // rendering anything.
        changeOrderItemsData = (ChangeOrderItemsData) getIntent().getSerializableExtra("data");
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            try {
                project_id = extras.getString("project_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Collapses the three "no project" forms into one value, e.g. "0" becomes "".
            if (project_id == null || project_id.isEmpty() || project_id.equalsIgnoreCase("0")) {
                project_id = "";
            }
        }
        if (changeOrderItemsData != null) {
            setData();
        } else {
            finish();
        }

    }

    /**
     * The cancel view routes through onBackPressed so closing hides the keyboard first.
     */
    private void setToolbar() {
        cancel.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Called only with a non-null item; fills every label from it and ends by starting the cost
     * code request.
     */
    private void setData() {
        // Subject and type labels are made visible only when their text is non-empty; otherwise
        // they keep the visibility set in the layout.
        if (!checkIsEmpty(changeOrderItemsData.getSubject())) {
            tv_item_name.setText(changeOrderItemsData.getSubject());
            tv_item_name.setVisibility(View.VISIBLE);
        }

        if (!checkIsEmpty(changeOrderItemsData.getItem_type_name())) {
            tv_item_type.setText(changeOrderItemsData.getItem_type_name());
            tv_item_type.setVisibility(View.VISIBLE);
        }
        // With an assignee id but no assignee_name, the text is built from the name-only and
        // company fields; otherwise the company, when present, goes on a second line under the
        // name.
        if (!checkIdIsEmpty(changeOrderItemsData.getAssigned_to())) {
            if (checkIsEmpty(changeOrderItemsData.getAssignee_name())) {
                tv_assign_to.setText(getCustomerNameAsFormat(changeOrderItemsData.getAssigned_to_name_only(), "", changeOrderItemsData.getAssigned_to_company_name()));
            } else {
                if (changeOrderItemsData.getAssigned_to_company_name().isEmpty()) {
                    tv_assign_to.setText(changeOrderItemsData.getAssignee_name());
                } else {
                    tv_assign_to.setText(changeOrderItemsData.getAssignee_name() + "\n" + changeOrderItemsData.getAssigned_to_company_name());
                }

            }
        } else {
            tv_assign_to.setText("");
        }
        // An empty quantity is shown as "0" rather than passed to the formatter.
        if (checkIsEmpty(changeOrderItemsData.getQuantity())) {
            tv_quantity.setText("0");
        } else {
            tv_quantity.setText(CustomNumberFormat.formatValueRemoveZero(changeOrderItemsData.getQuantity()));
        }
        String unit_cost = "";
        double unitcost = 0.0;
        try {
            // Unit cost is stored in cents, so "1250" becomes 12.5; a parse failure leaves 0.0,
            // which also feeds both markup calculations below.
            unitcost = Double.parseDouble(changeOrderItemsData.getUnit_cost()) / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!checkIsEmpty(changeOrderItemsData.getUnit())) {
                // Appends the unit after a slash, so unit "ea" gives the formatted cost followed
                // by "/ea".
                unit_cost = CustomNumberFormat.formatValue(getRoundedValue(unitcost)) + "/" + changeOrderItemsData.getUnit();
            } else {
                unit_cost = CustomNumberFormat.formatValue(getRoundedValue(unitcost));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_unit_cost.setText(currentCurrencySign + unit_cost);

        String source = "";
        // A source line appears only for items whose source is "cor", ignoring case, and that
        // carry a COR id, e.g. "Source: COR #12, Item #3"; otherwise the view is hidden and stays
        // empty for the detail-block check.
        if (!checkIdIsEmpty(changeOrderItemsData.getCor_change_order_id()) && changeOrderItemsData.getSource().equalsIgnoreCase("cor")) {
            source = "Source: " + "COR #" + changeOrderItemsData.getCor_change_order_id() + ", Item #" + changeOrderItemsData.getCor_i_id();
        }
        tv_source.setText(source);
        tv_source.setVisibility(source.isEmpty() ? View.GONE : View.VISIBLE);

        // Markup given as an amount (in cents): derive profit and percentage from the cost
        if (!changeOrderItemsData.getIs_markup_percentage().equalsIgnoreCase("1") && !changeOrderItemsData.getIs_markup_percentage().equalsIgnoreCase("")) {
            // A markup of "0" or "" hides the markup, plus label and profit views entirely.
            if (!changeOrderItemsData.getMarkup().equalsIgnoreCase("0") && !changeOrderItemsData.getMarkup().equalsIgnoreCase("")) {
                tv_markup.setText("");
                long top = 0;
                try {
                    top = Long.parseLong(changeOrderItemsData.getMarkup());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The markup amount is in cents, so "15000" becomes 150.0; a parse failure leaves
                // 0.
                double result = (top / 100.0) - 0.0;
                double quantity = 0., qua_a = 0.;
                try {
                    quantity = Double.parseDouble(changeOrderItemsData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cost basis is quantity times unit cost, rounded: quantity 2 at 12.50 gives
                // 25.00, so a 150.00 markup gives 125.00 profit and a 500% markup.
                double price_a = (quantity * unitcost);
                try {
                    price_a = BaseActivity.getRoundedValueDouble(price_a);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The cost basis is kept in qua_a because price_a is reused for the profit or loss
                // figure.
                qua_a = price_a;
                price_a = result - price_a;
                // A negative difference is labelled Loss and shown with its sign; it is made
                // positive afterwards so the percentage below is reported as a magnitude.
                if (price_a >= 0) {
                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(price_a)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(price_a)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    price_a = Math.abs(price_a);
                }


                double per_a = 0;
                // A zero cost basis, such as quantity 0, leaves the percentage at 0 instead of
                // dividing by zero.
                if (qua_a != 0) {
                    per_a = (price_a * 100 / qua_a) - 0;
                }

                try {
                    tv_markup.setText(removeZeroDecimal(getRoundedValue(per_a)) + "% MU");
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
            // Markup given as a percentage of the cost
            if (!changeOrderItemsData.getMarkup().equalsIgnoreCase("0") && !changeOrderItemsData.getMarkup().equalsIgnoreCase("")) {
                // Percentage branch: markup is parsed with Long.parseLong, so a string such as
                // "12.5" throws, is caught, and leaves a profit of 0.
                double result = 0., quantity = 0.;
                try {
                    quantity = Double.parseDouble(changeOrderItemsData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    result = Long.parseLong(changeOrderItemsData.getMarkup());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                double price_a = (quantity * unitcost);
                try {
                    price_a = BaseActivity.getRoundedValueDouble(price_a);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Profit is the cost basis times the percentage: 25.00 at markup "20" gives 5.00.
                price_a = ((price_a * result) / 100) - 0.0;
                try {
                    if (price_a >= 0) {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(price_a)));
                    } else {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(price_a)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The label uses the raw markup string, not a recomputed value.
                tv_markup.setText(removeZeroDecimal(changeOrderItemsData.getMarkup()) + "% MU");
            } else {
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);
            }

        }
        double total = 0.;
        try {
            // Total is also stored in cents; if parsing fails, 0 is formatted and shown.
            total = Double.parseDouble(changeOrderItemsData.getTotal()) / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sub = "0.00";
        try {
            sub = getRoundedValue(total);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_total.setText(currentCurrencySign + CustomNumberFormat.formatValue(sub));

        // The request is asynchronous, so the cost code label and the detail block's visibility
        // are set only when the response arrives, after the rest of setData has finished.
        getCostCode();
        if (checkIsEmpty(changeOrderItemsData.getDescription())) {
            ll_desc_section.setVisibility(View.GONE);
        } else {
            tv_desc_section_header.setText(languageHelper.getStringFromId(R.string.txt_description) );
            ll_desc_section.setVisibility(View.VISIBLE);
            tv_desc_section.setText(changeOrderItemsData.getDescription().trim());
        }
        if (checkIsEmpty(changeOrderItemsData.getInternal_notes())) {
            ll_notes_section.setVisibility(View.GONE);
        } else {
            tv_section_header.setText(languageHelper.getStringFromString("Internal Note"));
            ll_notes_section.setVisibility(View.VISIBLE);
            tv_section_notes.setText(changeOrderItemsData.getInternal_notes().trim());
        }
        // The tax box is checked only when apply_global_tax is "1", ignoring case.
        txtCheckBoxTax.setChecked(changeOrderItemsData.getApply_global_tax().equalsIgnoreCase("1"));
        tv_assinged_contractor.setText("");
        checkTextViewEmpty(tv_assign_to);
        checkTextViewEmpty(tv_assinged_contractor);
    }


    /**
     * Fetches the company's cost code list for the current user. Only a successful body with
     * success "1" and non-empty data updates tv_cost_code and ll_detail; any other response leaves
     * both as they were.
     */
    public void getCostCode() {
        try {
            mAPIService.get_cost_codes_no_moduleid("get_cost_codes", "", application.getCompany_id(), application.getUser_id(), "0", "1", "").enqueue(new Callback<CostCodeResponse>() {
                @Override
                public void onResponse(Call<CostCodeResponse> call, Response<CostCodeResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // Cleared before the reassignment so an empty reply does not leave a
                            // stale list.
                            CodeCostDataList.clear();
                            if (!response.body().getData().isEmpty()) {
                                CodeCostDataList = response.body().getData();
                                // Probe object compared against the server list; List.contains
                                // relies on CodeCostData's equals.
                                CodeCostData mModel = new CodeCostData();

                                // The probe is filled only for a real cost code id, meaning
                                // neither "" nor "0".
                                if (!changeOrderItemsData.getCost_code_id().equalsIgnoreCase("") && !changeOrderItemsData.getCost_code_id().equalsIgnoreCase("0")) {
                                    mModel.setCode_id(changeOrderItemsData.getCost_code_id());
                                    mModel.setCsi_name(changeOrderItemsData.getCost_code_name());
                                    mModel.setCsi_code(changeOrderItemsData.getCost_code());
                                    // Cost code no longer in the active list: treat as archived
                                    if (!CodeCostDataList.contains(mModel)) {
                                        // Marking the probe deleted is what makes the label below
                                        // end in " (Archived)".
                                        mModel.setIs_deleted("1");
                                    }
                                    String cost_code_name = changeOrderItemsData.getCost_code_name();
                                    if (!checkIsEmpty(changeOrderItemsData.getCost_code())) {
                                        cost_code_name = cost_code_name + " (" + changeOrderItemsData.getCost_code() + ")";
                                    }
                                }

                                // Three cases: with no code the name is shown, with no name the
                                // code is shown, and with both the label reads "name (code)", e.g.
                                // "Framing (06100)". Archived entries append " (Archived)", and
                                // when both fields are set they show only the name, e.g. "Framing
                                // (Archived)".
                                if (changeOrderItemsData.getCost_code().equalsIgnoreCase("")) {
                                    if (mModel.getIs_deleted().equalsIgnoreCase("1")) {
                                        tv_cost_code.setText(changeOrderItemsData.getCost_code_name());
                                        tv_cost_code.append(" (Archived)");
                                    } else {
                                        tv_cost_code.setText(changeOrderItemsData.getCost_code_name());
                                    }
                                } else if (changeOrderItemsData.getCost_code_name().equalsIgnoreCase("")) {
                                    if (mModel.getIs_deleted().equalsIgnoreCase("1")) {
                                        tv_cost_code.setText(changeOrderItemsData.getCost_code());
                                        tv_cost_code.append(" (Archived)");
                                    } else {
                                        tv_cost_code.setText(changeOrderItemsData.getCost_code());
                                    }
                                } else {
                                    if (mModel.getIs_deleted().equalsIgnoreCase("1")) {
                                        tv_cost_code.setText(changeOrderItemsData.getCost_code_name());
                                        tv_cost_code.append(" (Archived)");
                                    } else {
                                        tv_cost_code.setText(changeOrderItemsData.getCost_code_name() + " (" + changeOrderItemsData.getCost_code() + ")");
                                    }
                                }
                                BaseActivity.checkTextViewEmpty(tv_cost_code);
                                // The detail block is hidden only when source, assignee and cost
                                // code are all empty; because this runs in the callback, it keeps
                                // its layout visibility until a qualifying response arrives.
                                if (BaseActivity.checkIsEmpty(tv_source) && BaseActivity.checkIsEmpty(tv_assign_to) && BaseActivity.checkIsEmpty(tv_cost_code)) {
                                    ll_detail.setVisibility(View.GONE);
                                } else {
                                    ll_detail.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CostCodeResponse> call, Throwable t) {
                    // A network failure is reported through the shared error helper, and the cost
                    // code label stays unset.
                    ConstantData.ErrorMessage(ChangeOrderItemsPreviewDialogActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(ChangeOrderItemsPreviewDialogActivity.this);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The runnable variant of the keyboard hide runs when the activity leaves the foreground.
        hideSoftKeyboardRunnable(ChangeOrderItemsPreviewDialogActivity.this);
    }

}
