/*
 * Shows a read-only preview of one service ticket item passed in the launching intent, and closes
 * at once when no item arrives. onCreate binds the views and reads the item and optional extras.
 * setData then fills the name, type, assignee, quantity, unit cost, markup, profit or loss and
 * total, converting stored cent amounts to currency units. The cost code line is filled later by
 * getCostCode, whose network reply checks the item's code against the company's current cost code
 * list and marks it archived when absent. The cancel view and Back both hide the soft keyboard and
 * then finish.
 */
package com.torvenor.ui.activity.service_ticket;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.torvenor.R;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.CostCodeResponse;
import com.torvenor.model.Employee;
import com.torvenor.model.ServiceTicketItemData;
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
 * Holds the item and the views it fills; all fields are set in onCreate and only read afterwards,
 * except the cost code list, which the network reply replaces.
 */
public class STItemsPreviewDialogActivity extends BaseActivity {
    CustomTextView cancel;
    /**
     * Item shown by the screen; setData and the cost code reply both call its getters, so onCreate
     * finishes instead of continuing when it is null.
     */
    ServiceTicketItemData serviceTicketItemData;
    /**
     * Starts empty and is reset to empty when the attendees extra is missing, so it is never null
     * after onCreate.
     */
    ArrayList<Employee> assignees=new ArrayList<>();
    LanguageHelper languageHelper;
    CustomTextView tv_item_name, tv_assign_to, tv_quantity, tv_unit_cost, tv_markup, tv_plus_label, tv_profit, tv_total;
    CustomTextView tv_item_type,tv_cost_code;
    CustomTextView tv_desc_section,tv_section_header,tv_section_notes;
    LinearLayout ll_desc_section,ll_notes_section;
    LinearLayout ll_detail;
    CheckBox txtCheckBoxTax;
    /**
     * Holds an empty string rather than null when the intent carries no project_id.
     */
    String project_id;
    /**
     * Replaced by the reply's list in getCostCode and used only to decide whether the item's own
     * cost code is still listed.
     */
    ArrayList<CodeCostData> CodeCostDataList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.st_item_preview);
        cancel = findViewById(R.id.cancel);
        tv_item_name = findViewById(R.id.tv_item_name);
        tv_item_type = findViewById(R.id.tv_item_type);
        tv_assign_to = findViewById(R.id.tv_assign_to);
        tv_quantity = findViewById(R.id.tv_quantity);
        tv_unit_cost = findViewById(R.id.tv_unit_cost);
        tv_markup = findViewById(R.id.tv_markup);
        tv_plus_label = findViewById(R.id.tv_plus_label);
        tv_profit = findViewById(R.id.tv_profit);
        tv_total = findViewById(R.id.tv_total);
        tv_cost_code = findViewById(R.id.tv_cost_code);
        txtCheckBoxTax = findViewById(R.id.txtCheckBoxTax);
        ll_detail = findViewById(R.id.ll_detail);
        ll_desc_section =  findViewById(R.id.ll_desc_section);
        tv_desc_section = findViewById(R.id.tv_desc_section);
        ll_notes_section =  findViewById(R.id.ll_notes_section);
        tv_section_header = findViewById(R.id.tv_section_header);
        tv_section_notes = findViewById(R.id.tv_section_notes);

        // Must exist before setData, which looks up the Profit, Loss and Internal Note labels
        // through it.
        languageHelper = new LanguageHelper(STItemsPreviewDialogActivity.this,this.getClass());

        // The tax checkbox in this layout is never shown in the preview.
        txtCheckBoxTax.setVisibility(View.GONE);
        setToolbar();
        // getSerializableExtra gives null when the data extra is missing, which the check below
        // handles.
        serviceTicketItemData = (ServiceTicketItemData) getIntent().getSerializableExtra("data");
        assignees= (ArrayList<Employee>) getIntent().getSerializableExtra("attendees");
        if(assignees == null){ assignees = new ArrayList<>(); }
        project_id = getIntent().getStringExtra("project_id");
        if (project_id == null)
            project_id = "";
        // Without an item there is nothing to show, so the activity closes instead of calling
        // setData.
        if (serviceTicketItemData!=null) {
            setData();
        } else {
            finish();
        }
    }

    /**
     * Routes the cancel view through onBackPressed, so both ways out hide the keyboard before
     * finishing.
     */
    private void setToolbar() {
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }



    /**
     * Fills every field from serviceTicketItemData, treating unit_cost, a flat markup and total as
     * whole cents divided by 100. Each parse is wrapped on its own, so a bad number leaves that
     * value at 0 and the rest of the screen still renders.
     */
    private void setData()
    {
        // The name and type views are only made visible when there is text; otherwise they keep
        // the visibility set in the layout.
        if(!checkIsEmpty(serviceTicketItemData.getSubject()))
        {
            tv_item_name.setText(serviceTicketItemData.getSubject());
            tv_item_name.setVisibility(View.VISIBLE);
        }

        if(!checkIsEmpty(serviceTicketItemData.getItem_type_name()))
        {
            tv_item_type.setText(serviceTicketItemData.getItem_type_name());
            tv_item_type.setVisibility(View.VISIBLE);
        }

        String name = serviceTicketItemData.getAssigned_to_name_only();
        String company = serviceTicketItemData.getAssigned_to_company_name();
        // Joins assignee name and company with an empty middle part through the inherited customer
        // name formatter.
        String customername = getCustomerNameAsFormat(name,"",company);
        tv_assign_to.setText(customername);

        double unit_cost = 0;
        // An empty quantity shows 0 without being parsed or formatted.
        if(checkIsEmpty(serviceTicketItemData.getQuantity()))
            tv_quantity.setText("0");
        else
            tv_quantity.setText(CustomNumberFormat.formatValueRemoveZero(serviceTicketItemData.getQuantity()));

        try
        {
            // unit_cost is stored in cents, so 1500 becomes 15.0. A missing or non-numeric value
            // leaves unit_cost at 0, which also zeroes the cost-based figures below.
            unit_cost = Double.parseDouble(serviceTicketItemData.getUnit_cost()) / 100;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        String unitcost = "";
        try {
            // Appends the unit after a slash when one is set, so a unit of hr gives the rounded
            // cost followed by /hr.
            if(!checkIsEmpty(serviceTicketItemData.getUnit()))
                unitcost = CustomNumberFormat.formatValue(getRoundedValue(unit_cost)) + "/" + serviceTicketItemData.getUnit();
            else
                unitcost = CustomNumberFormat.formatValue(getRoundedValue(unit_cost));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // currentCurrencySign is inherited and prefixed to every amount on this screen.
        tv_unit_cost.setText(currentCurrencySign + unitcost);

        // Any is_markup_percentage other than 1 or empty selects the flat-amount branch; both 1
        // and an empty flag fall to the percentage branch below.
        if (!serviceTicketItemData.getIs_markup_percentage().equalsIgnoreCase("1") && !serviceTicketItemData.getIs_markup_percentage().equalsIgnoreCase("")) {
            // Markup is a flat amount in cents
            if (!serviceTicketItemData.getMarkup().equalsIgnoreCase("0") && !serviceTicketItemData.getMarkup().equalsIgnoreCase("")) {
                tv_markup.setText("");
                float markup = 0;
                try {
                    // A flat markup must be a whole number of cents; a value with a decimal point
                    // fails Long.parseLong and leaves markup at 0.
                    markup = (float) (Long.parseLong(serviceTicketItemData.getMarkup()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                float markupAmt = markup / 100;
                double profitAndLossAmt = 0;
                double totalCost = 0;
                try {
                    totalCost = Double.parseDouble(serviceTicketItemData.getQuantity()) * unit_cost;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    totalCost = BaseActivity.getRoundedValueDouble(totalCost);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Profit is the flat markup amount minus the rounded line cost. Example: markup
                // 5000 gives 50.0, quantity 2 at unit cost 1500 gives 30.0, so profit is 20.0.
                profitAndLossAmt = markupAmt - totalCost;

                // A negative result is labelled Loss and printed with its minus sign, then made
                // positive so the percentage below is never negative.
                if (profitAndLossAmt >= 0) {
                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profitAndLossAmt)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profitAndLossAmt)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    profitAndLossAmt = Math.abs(profitAndLossAmt);
                }
                float profitAndlossPercentage = 0.0f;
                // A zero cost leaves the percentage at 0. With the numbers above, 20 * 100 / 30
                // gives about 66.67, shown rounded and followed by % MU.
                if (totalCost != 0.0f) {
                    profitAndlossPercentage = (float) ((((float) (profitAndLossAmt * 100)) / totalCost));
                }
                try {
                    tv_markup.setText( removeZeroDecimal(getRoundedValue(profitAndlossPercentage)) + "% MU");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A zero or empty markup hides the markup text, the plus label and the profit view
                // together.
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);
            }
        } else {
            // Markup is a percentage of the total cost
            if (!serviceTicketItemData.getMarkup().equalsIgnoreCase("0") && !serviceTicketItemData.getMarkup().equalsIgnoreCase("")) {
                double totalCost = 0;
                try {
                    totalCost = Double.parseDouble(serviceTicketItemData.getQuantity()) * unit_cost;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double markupPercent = 0;
                try {
                    // The percentage must also be a whole number; 12.5 fails to parse and leaves
                    // markupPercent at 0, so the profit shows 0 while the label below still shows
                    // the stored markup text.
                    markupPercent = Long.parseLong(serviceTicketItemData.getMarkup());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                float profitAndLossAmt = 0f;
                try {
                    totalCost = BaseActivity.getRoundedValueDouble(totalCost);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Profit is the rounded cost times the percentage over 100: quantity 2 at 15.0
                // with markup 10 gives 30.0 * 10 / 100 = 3.0.
                profitAndLossAmt = (float) (totalCost * markupPercent) / 100f;

                // Both cases print the same value; only the Profit or Loss label, chosen by sign,
                // differs.
                try {
                    if (profitAndLossAmt >= 0) {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profitAndLossAmt)));
                    } else {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profitAndLossAmt)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Shows the stored markup text as the percentage, where the flat branch shows a
                // computed one.
                tv_markup.setText(removeZeroDecimal(serviceTicketItemData.getMarkup()) + "% MU");
            } else {
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);
            }
        }
        double tot = 0;
        try {
            // The displayed total comes from the stored total in cents, not from the cost and
            // markup worked out above: 3300 becomes 33.0 before rounding and formatting.
            tot = (Long.parseLong(serviceTicketItemData.getTotal()) / 100d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Used only if rounding throws; a failed parse above already leaves tot at 0.
        String total = "0.00";
        try {
            total = getRoundedValue(tot);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_total.setText(currentCurrencySign + CustomNumberFormat.formatValue(total));
        // Starts the asynchronous cost code request; the description and notes below are set
        // before its reply is handled.
        getCostCode();

        // The description and internal note sections are hidden entirely when empty, and their
        // text is trimmed when shown.
        if(checkIsEmpty(serviceTicketItemData.getDescription()))
        {
            ll_desc_section.setVisibility(View.GONE);
        }
        else
        {
            ll_desc_section.setVisibility(View.VISIBLE);
            tv_desc_section.setText(serviceTicketItemData.getDescription().trim());
        }

        if(checkIsEmpty(serviceTicketItemData.getInternal_notes()))
        {
            ll_notes_section.setVisibility(View.GONE);
        }
        else
        {
            tv_section_header.setText(languageHelper.getStringFromString("Internal Note"));
            ll_notes_section.setVisibility(View.VISIBLE);
            tv_section_notes.setText(serviceTicketItemData.getInternal_notes().trim());
        }

        // Runs before the cost code reply, which later reads tv_assign_to together with
        // tv_cost_code to decide whether ll_detail is shown.
        checkTextViewEmpty(tv_assign_to);

    }

    /**
     * Requests the company's cost codes for the current user and, on a successful reply with
     * success 1 and a non-empty list, writes the item's cost code into tv_cost_code. An
     * unsuccessful response, a null body, another success value or an empty list leaves
     * tv_cost_code and ll_detail as they were. Retrofit delivers these callbacks on the main
     * thread, so the views are updated directly.
     */
    public void getCostCode() {
        try {
            mAPIService.get_cost_codes_no_moduleid("get_cost_codes","", application.getCompany_id(), application.getUser_id(), "0", "1", "").enqueue(
                    new Callback<CostCodeResponse>() {
                        @Override
                        public void onResponse(Call<CostCodeResponse> call, Response<CostCodeResponse> response) {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    if (response.body().getSuccess().equalsIgnoreCase("1"))
                                    {
                                        // The list is cleared first and replaced by the reply's
                                        // list only when that list is non-empty.
                                        CodeCostDataList.clear();
                                        if (!response.body().getData().isEmpty()) {
                                            CodeCostDataList = response.body().getData();

                                            CodeCostData CodeCostDataTemp = new CodeCostData();
                                            // Only an item with a real cost code id, not empty and
                                            // not 0, is checked against the list; otherwise the
                                            // temp entry keeps its default is_deleted value.
                                            if ((!serviceTicketItemData.getCost_code_id().equalsIgnoreCase("") && !serviceTicketItemData.getCost_code_id().equalsIgnoreCase("0")))
                                            {
                                                // The temp entry carries id, name and code so that
                                                // List.contains, which compares with
                                                // CodeCostData.equals, can match it against the
                                                // reply's entries.
                                                CodeCostDataTemp.setCode_id(serviceTicketItemData.getCost_code_id());
                                                CodeCostDataTemp.setCsi_name(serviceTicketItemData.getCost_code_name());
                                                CodeCostDataTemp.setCsi_code(serviceTicketItemData.getCost_code());

                                                // A cost code missing from the current list is archived
                                                if(!CodeCostDataList.contains(CodeCostDataTemp))
                                                    CodeCostDataTemp.setIs_deleted("1");

                                                String codeTitle=serviceTicketItemData.getCost_code_name();
                                                if(!BaseActivity.checkIsEmpty(serviceTicketItemData.getCost_code()))
                                                    codeTitle=codeTitle+" ("+serviceTicketItemData.getCost_code()+")";
                                            }

                                            // Three display cases: no code shows the name alone,
                                            // no name shows the code alone, and both show the name
                                            // followed by the code in brackets. An archived entry
                                            // gets (Archived) appended, and when both are present
                                            // the archived form drops the code, e.g. Framing
                                            // (Archived) rather than Framing (06 100).
                                            if(serviceTicketItemData.getCost_code().equalsIgnoreCase("")) {
                                                if(CodeCostDataTemp.getIs_deleted().equalsIgnoreCase("1"))
                                                {
                                                    tv_cost_code.setText(serviceTicketItemData.getCost_code_name());
                                                    tv_cost_code.append(" "+"(Archived)");
                                                }
                                                else
                                                    tv_cost_code.setText(serviceTicketItemData.getCost_code_name());
                                            }
                                            else if(serviceTicketItemData.getCost_code_name().equalsIgnoreCase(""))
                                            {
                                                if(CodeCostDataTemp.getIs_deleted().equalsIgnoreCase("1"))
                                                {
                                                    tv_cost_code.setText(serviceTicketItemData.getCost_code());
                                                    tv_cost_code.append(" "+"(Archived)");
                                                }
                                                else
                                                    tv_cost_code.setText(serviceTicketItemData.getCost_code());
                                            }
                                            else {
                                                if(CodeCostDataTemp.getIs_deleted().equalsIgnoreCase("1"))
                                                {
                                                    tv_cost_code.setText(serviceTicketItemData.getCost_code_name());
                                                    tv_cost_code.append(" "+"(Archived)");
                                                }
                                                else
                                                    tv_cost_code.setText(serviceTicketItemData.getCost_code_name()+" ("+serviceTicketItemData.getCost_code()+")");
                                            }
                                            checkTextViewEmpty(tv_cost_code);

                                            // The detail block is hidden only when both the
                                            // assignee and the cost code views are empty.
                                            if(checkIsEmpty(tv_assign_to) && checkIsEmpty(tv_cost_code)){
                                                ll_detail.setVisibility(View.GONE);
                                            }
                                            else ll_detail.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<CostCodeResponse> call, Throwable t) {
                            // Network failures go to the shared error helper; the cost code view
                            // keeps its layout default.
                            ConstantData.ErrorMessage(STItemsPreviewDialogActivity.this,t);
                        }
                    });
        } catch (Exception e) {
            // Catches only exceptions thrown while building or enqueueing the call; problems with
            // the reply arrive through onFailure or are skipped in onResponse.
            e.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard, then closes the preview; the cancel view also comes through here.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard(STItemsPreviewDialogActivity.this);
        finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(STItemsPreviewDialogActivity.this);
    }
}
