/*
 * Shows one estimate line item in a dialog: its name, type, quantity, unit rate, markup with the
 * resulting profit or loss, total, description, internal note, tax flag, assignee and cost code.
 * The constructor copies the item's current assignee and cost code into editable Employee and
 * CodeCostData fields. onCreate binds the views, wires the listeners and fills them, and setData
 * starts an asynchronous cost code request that labels the cost code later. In edit mode, tapping
 * the assignee or cost code field starts a picker on the hosting EditEstimateActivity, and the
 * host must hand the result back through setAssignedContact or setCostCodeContact. Save posts the
 * chosen values to the server; on success, with a position set through setPosition, it writes them
 * into the item and asks the host fragment to refresh that row.
 */
package com.torvenor.ui.popups;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.CostCodeResponse;
import com.torvenor.model.Employee;
import com.torvenor.model.EstimateItemsData;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.estimate.EditEstimateActivity;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dialog built from the item, an edit flag and an optional project id; the host keeps a reference
 * to it so it can pass picker results back and set the list position.
 */
public class EstimateItemPopup extends Dialog {
    private final Context context;
    private final EstimateItemsData estimateItemsData;
    /**
     * When false the dialog is read-only: the picker fields and Save keep their layout visibility,
     * and Save only dismisses.
     */
    private final boolean isEditAssigned;
    CustomTextView tv_item_type, tv_item_name, tv_assign_to, tv_quantity, tv_unit_cost, tv_markup, tv_plus_label, tv_profit, tv_total, tv_cost_code, tv_desc_section, tv_internal_note;
    CheckBox txtCheckBoxTax;
    CustomTextView SaveBtn, cancel;
    LinearEditTextView let_assigned_to, let_cost_code;
    LinearLayout ll_detail, ll_desc_section, ll_internal_note, ll_main;
    LanguageHelper languageHelper;
    /**
     * Filled by getCostCode with the server's cost code list; it is only used to test whether the
     * item's current code is still listed.
     */
    ArrayList<CodeCostData> CodeCostDataList = new ArrayList<>();
    /**
     * Adapter position of the item in the host list. At -1, a successful save shows the server
     * message but neither updates the item nor dismisses.
     */
    int position = -1;
    /**
     * Assigned in updateAssignedTo only when the context is an EditEstimateActivity; the save
     * callback uses it to flag the host and refresh the row.
     */
    EditEstimateActivity editEstimateActivity = null;
    private final ContractorApplication application;
    public APIService mAPIService;
    /**
     * Stays null when the context is not a BaseActivity. Its isBaseOpen flag keeps the directory
     * picker from opening twice and is cleared in onStop.
     */
    private BaseActivity baseActivity;
    /**
     * Current assignee selection: seeded from the item in the constructor, replaced by
     * setAssignedContact and read when saving.
     */
    private Employee assignedEmployee;
    /**
     * Current cost code selection: seeded from the item, replaced by setCostCodeContact (null when
     * the picked id is empty) and read when saving.
     */
    private CodeCostData codeCostData;
    private final String project_id;

    public EstimateItemPopup(@NonNull Context context, EstimateItemsData estimateItemsData, boolean isEditAssigned, String project_id) {
        super(context);
        this.estimateItemsData = estimateItemsData;
        this.languageHelper = new LanguageHelper(context, getClass());
        this.mAPIService = ConstantData.getAPIService(null);
        this.context = context;
        this.project_id = project_id;
        this.isEditAssigned = isEditAssigned;
        application = (ContractorApplication) context.getApplicationContext();
        if (context instanceof BaseActivity) {
            this.baseActivity =(BaseActivity) context;
        }
        // Only an item with a non-empty assignee id gets an Employee; otherwise assignedEmployee
        // stays null and a save sends empty assignee ids.
        if (!BaseActivity.checkIdIsEmpty(estimateItemsData.getAssigned_to())) {
            assignedEmployee = new Employee();
            assignedEmployee.setUser_id(estimateItemsData.getAssigned_to());
            assignedEmployee.setContact_id(estimateItemsData.getAssigned_to_contact_id());
            assignedEmployee.setDisplay_name(estimateItemsData.getAssignee_name());
            assignedEmployee.setFirst_name(estimateItemsData.getAssigned_to_name_only());
            assignedEmployee.setAssigned_to_company_name(estimateItemsData.getAssigned_to_company_name());
            assignedEmployee.setCompany_name(estimateItemsData.getAssigned_to_company_name());
        }
        // Likewise, only a non-empty cost code id creates codeCostData; otherwise it stays null
        // and a save sends cost_code_id "0".
        if (!BaseActivity.checkIdIsEmpty(estimateItemsData.getCost_code_id())) {
            codeCostData = new CodeCostData();
            codeCostData.setCode_id(estimateItemsData.getCost_code_id());
            codeCostData.setCsi_code(estimateItemsData.getCost_code());
            codeCostData.setCsi_name(estimateItemsData.getCost_code_name());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, so the title removal and the
        // transparent background are applied first and the layout's own background is what shows.
        if (getWindow() != null) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.estiment_item_preview);
        // Makes the window full width with height following the content; this runs after
        // setContentView, once the window holds its layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel = findViewById(R.id.cancel);
        SaveBtn = findViewById(R.id.SaveBtn);
        tv_item_type = findViewById(R.id.tv_item_type);
        tv_item_name = findViewById(R.id.tv_item_name);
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
        ll_desc_section = findViewById(R.id.ll_desc_section);
        ll_internal_note = findViewById(R.id.ll_internal_note);
        ll_main = findViewById(R.id.ll_main);
        tv_desc_section = findViewById(R.id.tv_desc_section);
        tv_internal_note = findViewById(R.id.tv_internal_note);
        let_assigned_to = findViewById(R.id.let_assigned_to);
        let_cost_code = findViewById(R.id.let_cost_code);
        // Listeners are wired before setData, and setData starts the cost code request, so every
        // view must already be bound when either runs.
        setToolbar();
        setData();
        setCancelable(true);
        // Back dismisses the dialog, but a touch outside does not, so a stray tap cannot drop an
        // unsaved selection.
        setCanceledOnTouchOutside(false);
    }

    private void setToolbar() {
        cancel.setOnClickListener(view -> dismiss());
        // Opens the directory picker with the current assignee pre-selected through the shared
        // ConstantData.seletedHashMap. The result goes to the host activity under request code
        // 252, which must pass it back through setAssignedContact.
        let_assigned_to.setOnClickListener(view -> {
            // isBaseOpen blocks a second picker while one is open. It is reset in onStop, or right
            // away when no picker can be started.
            if(!baseActivity.isBaseOpen) {
                baseActivity.isBaseOpen = true;
                LinkedHashMap<String, Employee> map = new LinkedHashMap<>();
                if (assignedEmployee != null) {
                    // The map is keyed by SelectDirectory.getUserId so the picker can match the
                    // existing assignee among its entries.
                    map.put(SelectDirectory.getUserId(assignedEmployee), assignedEmployee);
                }
                ConstantData.seletedHashMap = map;
                Intent intent = new Intent(context, SelectDirectory.class);
                intent.putExtra("additionalContect", true);
                intent.putExtra("selectedSpiner", "billdTo");
                intent.putExtra("isEdit", true);
                // With a non-empty project id the picker gets isProjectVisible true plus that id;
                // otherwise it gets false and an empty id.
                if (project_id != null && !BaseActivity.checkIdIsEmpty(project_id)) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", project_id);
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                // Only an EditEstimateActivity host can receive the picker result; with any other
                // host the guard is released at once so later taps still work.
                if (context instanceof EditEstimateActivity) {
                    ((EditEstimateActivity) context).startActivityForResult(intent, 252);
                } else {
                    baseActivity.isBaseOpen =false;
                }
            }
        });
        // Opens the cost code picker marked with the current code id, or "0" when none is
        // selected. The result comes back to the host under request code 300 and must be applied
        // with setCostCodeContact. Unlike the assignee picker, this one uses no isBaseOpen guard.
        let_cost_code.setOnClickListener(view -> {
            Intent intent = new Intent(context, CostCodeDialog.class);
            String costCodeId = "0";
            try {
                if (codeCostData != null) {
                    costCodeId = codeCostData.getCode_id();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("cost_code_id_checked", costCodeId);
            intent.putExtra("whichScreen", "items");
            if (context instanceof EditEstimateActivity) {
                ((EditEstimateActivity) context).startActivityForResult(intent, 300);
            }

        });


        // Save is disabled at once so repeated taps cannot send duplicate updates; both network
        // callbacks in updateAssignedTo enable it again.
        SaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SaveBtn.setClickable(false);
                SaveBtn.setEnabled(false);
                updateAssignedTo();
            }
        });
    }

    /**
     * Fills every view from estimateItemsData. Name and type are only revealed when present, while
     * markup, profit, description, note and the detail block are hidden when they have nothing to
     * show.
     */
    private void setData() {
        if (!BaseActivity.checkIsEmpty(estimateItemsData.getSubject())) {
            tv_item_name.setText(estimateItemsData.getSubject());
            // A variation name is appended in parentheses, e.g. subject "Door" with variation
            // "Oak" shows "Door (Oak)".
            if (!BaseActivity.checkIsEmpty(estimateItemsData.getVariation_name())) {
                tv_item_name.setText(estimateItemsData.getSubject() + " (" + estimateItemsData.getVariation_name() + ")");
            }

            // For optional items " (Optional)" is appended, and the colour span runs from the old
            // text length to the new end, so only that suffix is tinted.
            if (estimateItemsData.getIs_optional_item().equalsIgnoreCase("1")) {
                String getTempStr = BaseActivity.getText(tv_item_name) + " (Optional)";
                Spannable sbn = new SpannableString(getTempStr);
                int typeBgColor = Color.parseColor("#9F5C5C5C");
                sbn.setSpan(new ForegroundColorSpan(typeBgColor),
                        BaseActivity.getText(tv_item_name).length(), getTempStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_item_name.setText(sbn);
            }
            tv_item_name.setVisibility(View.VISIBLE);
        }
        if (!BaseActivity.checkIsEmpty(estimateItemsData.getItem_type_name())) {
            tv_item_type.setText(estimateItemsData.getItem_type_name());
            tv_item_type.setVisibility(View.VISIBLE);
        }
        // The read-only assignee text is built from name-only and company. In edit mode it is
        // cleared just below, and the tappable field shows the Employee's display name instead.
        if (!BaseActivity.checkIdIsEmpty(estimateItemsData.getAssigned_to())) {
            tv_assign_to.setText(BaseActivity.getCustomerNameAsFormat(estimateItemsData.getAssigned_to_name_only(), "", estimateItemsData.getAssigned_to_company_name()));
        } else {
            tv_assign_to.setText("");
        }
        // The cost code text is filled when the list request returns, which can be after the rest
        // of this method has run.
        getCostCode();
        // Edit mode blanks the read-only assignee and cost code text in favour of the tappable
        // fields, shows Save and relabels the close button as Cancel, since it now abandons
        // changes.
        if (isEditAssigned) {
            tv_assign_to.setText("");
            tv_cost_code.setText("");
            let_assigned_to.setVisibility(View.VISIBLE);
            let_cost_code.setVisibility(View.VISIBLE);
            SaveBtn.setVisibility(View.VISIBLE);
            cancel.setText("Cancel");
            if (assignedEmployee != null) {
                let_assigned_to.setText(assignedEmployee.getDisplay_name());
            }
            setCostCode();
        }
        if (BaseActivity.checkIsEmpty(estimateItemsData.getQuantity())) {
            tv_quantity.setText("0");
        } else {
            tv_quantity.setText(CustomNumberFormat.formatValueRemoveZero(estimateItemsData.getQuantity()));
        }

        String formatted_rate = "";
        double unit_cost = 0.0;
        try {
            // Unit cost is stored as an integer count of hundredths, so "12550" becomes 125.5. An
            // empty or non-integer value leaves 0.0, and dividing by a float literal gives the
            // result float precision.
            unit_cost = Long.parseLong(estimateItemsData.getUnit_cost()) / 100f - 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!BaseActivity.checkIsEmpty(estimateItemsData.getUnit())) {
                // With a unit, the rate is the rounded cost followed by "/" and the unit. If
                // formatting fails, the rate stays empty and only the currency sign is shown.
                formatted_rate = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(unit_cost)) + "/" + estimateItemsData.getUnit();
            } else {
                formatted_rate = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(unit_cost));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_unit_cost.setText("" + BaseActivity.currentCurrencySign + formatted_rate);


        // From the project preview the markup is blanked on the passed item, which sends both
        // branches below into their no-markup case and hides markup, plus sign and profit.
        if(context instanceof ProjectPreviewActivity) {
            estimateItemsData.setMarkup("");
        }

        // Markup given as a fixed amount rather than a percentage
        if (!estimateItemsData.getIs_makrup_percentage().equalsIgnoreCase("1") && !estimateItemsData.getIs_makrup_percentage().equalsIgnoreCase("")) {
            // In this branch markup holds the selling amount in hundredths, and profit is that
            // amount minus quantity times unit cost. Example: markup "15000" gives 150.0; quantity
            // 2 at 50.0 costs 100.0, so profit is 50.0 and the label reads "50% MU".
            if (!estimateItemsData.getMarkup().equalsIgnoreCase("0") && !estimateItemsData.getMarkup().equalsIgnoreCase("")) {
                tv_markup.setText("");
                long markup = 0;
                try {
                    markup = Long.parseLong(estimateItemsData.getMarkup());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                double markupNew = markup / 100f - 0;
                double quantity = 0.0;
                try {
                    quantity = Double.parseDouble(estimateItemsData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double unitCost = quantity * unit_cost;
                try {
                    unitCost = BaseActivity.getRoundedValueDouble(unitCost);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double profit = markupNew - unitCost;
                // A negative result switches the label to the Loss text; the signed amount is
                // still printed after it.
                if (profit >= 0) {
                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(profit)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(profit)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                double per = 0;
                try {
                    // The percentage is profit times 100 over cost; with zero cost it stays 0
                    // instead of dividing by zero, so the label shows 0.
                    if (unitCost != 0) {
                        per = (float) (profit * 100);
                        per = (float) (per / unitCost);
                        per = per - 0;
                    }
                    tv_markup.setText(BaseActivity.removeZeroDecimal(BaseActivity.getRoundedValue(per)) + "% MU");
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
            // Here markup is a whole percentage, the variable named quantity holds it, and vall
            // holds the item quantity. Profit is cost times percentage over 100, rounded to
            // hundredths. Example: quantity 2 at 50.0 costs 100.0; markup "15" gives
            // round(1500)/100 = 15.0 and "15% MU".
            if (!estimateItemsData.getMarkup().equalsIgnoreCase("0") && !estimateItemsData.getMarkup().equalsIgnoreCase("")) {
                double vall = 0.0;
                try {
                    vall = Double.parseDouble(estimateItemsData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double quantity = 0.0;
                try {
                    quantity = Long.parseLong(estimateItemsData.getMarkup());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double unitCost = vall * unit_cost;
                try {
                    unitCost = BaseActivity.getRoundedValueDouble(unitCost);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double qntUnit = 0;
                try {
                    qntUnit = Math.round((unitCost * quantity)) / 100f - 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (qntUnit >= 0) {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(qntUnit)));
                    } else {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(qntUnit)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Unlike the fixed-amount branch, the label shows the stored percentage itself
                // rather than one computed from profit.
                tv_markup.setText(BaseActivity.removeZeroDecimal(estimateItemsData.getMarkup()) + "% MU");
            } else {
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);
            }
        }

        // The total is read as a plain decimal, not hundredths, and falls back to "0.00" when it
        // cannot be parsed.
        String formatted_total = "0.00";
        try {
            formatted_total = BaseActivity.getRoundedValue(Double.parseDouble(estimateItemsData.getTotal()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_total.setText("" + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(formatted_total));

        // The description and internal note sections only appear when they have text, which is
        // trimmed before display.
        if (BaseActivity.checkIsEmpty(estimateItemsData.getDescription())) {
            ll_desc_section.setVisibility(View.GONE);
        } else {
            ll_desc_section.setVisibility(View.VISIBLE);
            tv_desc_section.setText(estimateItemsData.getDescription().trim());
        }
        if (BaseActivity.checkIsEmpty(estimateItemsData.getInternal_notes())) {
            ll_internal_note.setVisibility(View.GONE);
        } else {
            ll_internal_note.setVisibility(View.VISIBLE);
            tv_internal_note.setText(estimateItemsData.getInternal_notes().trim());
        }

        // The tax checkbox only mirrors the apply_global_tax flag; nothing here reads it back.
        if (estimateItemsData.getApply_global_tax().equalsIgnoreCase("1")) {
            txtCheckBoxTax.setChecked(true);
        } else {
            txtCheckBoxTax.setChecked(false);
        }
        BaseActivity.checkTextViewEmpty(tv_assign_to);
        BaseActivity.checkTextViewEmpty(tv_cost_code);
        // The detail block is hidden only in read-only mode when both assignee and cost code are
        // empty; getCostCode repeats this check once the cost code text arrives.
        if (!isEditAssigned && BaseActivity.checkIsEmpty(tv_assign_to) && BaseActivity.checkIsEmpty(tv_cost_code)) {
            ll_detail.setVisibility(View.GONE);
        } else {
            ll_detail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        // Releases the picker guard whenever the dialog stops, so the assignee field can open the
        // picker again the next time.
        super.onStop();
        if(baseActivity != null) {
            baseActivity.isBaseOpen = false;
        }

    }

    /**
     * Fetches the company's cost codes for the current company and user, then labels the read-only
     * cost code text, adding "(Archived)" when the item's code is not in the returned list. A
     * failed request, a success flag other than "1" or an empty list leaves the text unchanged;
     * transport failures are reported through ConstantData.ErrorMessage.
     */
    public void getCostCode() {
        final Call<CostCodeResponse> _call;
        try {
            _call = mAPIService.get_cost_codes_no_moduleid("get_cost_codes", "", application.getCompany_id(), application.getUser_id(), "0", "1","");
            _call.enqueue(new Callback<CostCodeResponse>() {
                @Override
                public void onResponse(@NonNull Call<CostCodeResponse> call, @NonNull Response<CostCodeResponse> response) {
                    if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        // The list is replaced on each response, not merged.
                        CodeCostDataList.clear();
                        if (!response.body().getData().isEmpty()) {
                            CodeCostDataList = response.body().getData();
                            // This local CodeCostData shadows the field of the same name. It only
                            // serves the membership test, which relies on CodeCostData's equality,
                            // and carries the archived flag.
                            CodeCostData codeCostData = new CodeCostData();
                            // An item with no cost code (empty or "0") skips the membership test,
                            // so the label below is built from its empty fields.
                            if (!estimateItemsData.getCost_code_id().equalsIgnoreCase("") && !estimateItemsData.getCost_code_id().equalsIgnoreCase("0")) {
                                codeCostData.setCode_id(estimateItemsData.getCost_code_id());
                                codeCostData.setCsi_name(estimateItemsData.getCost_code_name());
                                codeCostData.setCsi_code(estimateItemsData.getCost_code());
                                // A cost code missing from the list has been archived
                                if (!CodeCostDataList.contains(codeCostData)) {
                                    codeCostData.setIs_deleted("1");
                                }
                                String costCodeNameAndCode = estimateItemsData.getCost_code_name();
                                if (!BaseActivity.checkIsEmpty(estimateItemsData.getCost_code())) {
                                    costCodeNameAndCode = costCodeNameAndCode + " (" + estimateItemsData.getCost_code() + ")";
                                }

                            }

                            // Label choice: the name alone when the code is empty, the code alone
                            // when the name is empty, otherwise "name (code)". An archived code
                            // shows the name (or the code when the name is empty) followed by "
                            // (Archived)".
                            if (estimateItemsData.getCost_code().equalsIgnoreCase("")) {
                                if (codeCostData.getIs_deleted().equalsIgnoreCase("1")) {
                                    tv_cost_code.setText(estimateItemsData.getCost_code_name());
                                    tv_cost_code.append(" (Archived)");
                                } else {
                                    tv_cost_code.setText(estimateItemsData.getCost_code_name());
                                }

                            } else if (estimateItemsData.getCost_code_name().equalsIgnoreCase("")) {
                                if (codeCostData.getIs_deleted().equalsIgnoreCase("1")) {
                                    tv_cost_code.setText(estimateItemsData.getCost_code());
                                    tv_cost_code.append(" (Archived)");
                                } else {
                                    tv_cost_code.setText(estimateItemsData.getCost_code());
                                }
                            } else {
                                if (codeCostData.getIs_deleted().equalsIgnoreCase("1")) {
                                    tv_cost_code.setText(estimateItemsData.getCost_code_name());
                                    tv_cost_code.append(" (Archived)");
                                } else {
                                    tv_cost_code.setText(estimateItemsData.getCost_code_name() + " (" + estimateItemsData.getCost_code() + ")");
                                }
                            }
                            // In edit mode the read-only text is blanked again, because this
                            // callback can arrive after setData already cleared it.
                            if (isEditAssigned) {
                                tv_cost_code.setText("");
                            }
                            BaseActivity.checkTextViewEmpty(tv_cost_code);
                            if (!isEditAssigned && BaseActivity.checkIsEmpty(tv_assign_to) && BaseActivity.checkIsEmpty(tv_cost_code)) {
                                ll_detail.setVisibility(View.GONE);
                            } else {
                                ll_detail.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CostCodeResponse> call, @NonNull Throwable t) {
                    ConstantData.ErrorMessage(baseActivity, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the selection in the tappable field as "name (code)", or just the name when the code
     * is empty by checkIdIsEmpty, and clears the field when nothing is selected.
     */
    private void setCostCode() {
        if (codeCostData != null) {
            if (BaseActivity.checkIdIsEmpty(codeCostData.getCsi_code())) {
                let_cost_code.setText(codeCostData.getCsi_name());
            } else {
                let_cost_code.setText(codeCostData.getCsi_name() + " (" + codeCostData.getCsi_code() + ")");
            }
        } else {
            let_cost_code.setText("");
        }
    }

    /**
     * Must be called before Save if the host list row is to be updated; left at -1, a successful
     * save only shows the server message.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Called by the host with the directory picker's result. Null clears the assignee, which is
     * then saved as empty user and contact ids.
     */
    public void setAssignedContact(Employee assignToContact) {
        this.assignedEmployee = assignToContact;
        if (assignToContact != null) {
            let_assigned_to.setText(assignToContact.getDisplay_name());
        } else {
            let_assigned_to.setText("");
        }
    }

    /**
     * A picked code with an empty id counts as no code, so clearing the cost code is saved as "0".
     */
    public void setCostCodeContact(CodeCostData codeContact) {
        this.codeCostData = codeContact;
        if (codeContact == null || BaseActivity.checkIdIsEmpty(codeContact.getCode_id())) {
            this.codeCostData = null;
        }
        setCostCode();
    }

    /**
     * Posts op update_estimate_item_assignee with the item and estimate ids, the assignee's user
     * and contact ids (empty when none) and the cost code id ("0" when none). A read-only dialog
     * just closes.
     */
    private void updateAssignedTo() {
        if (!isEditAssigned) {
            dismiss();
            return;
        }
        if (context instanceof EditEstimateActivity) {
            editEstimateActivity = (EditEstimateActivity) context;
        }

        String assignTo = "", assignToContId = "";
        try {
            if (assignedEmployee != null) {
                assignTo = assignedEmployee.getUser_id();
                assignToContId = assignedEmployee.getContact_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("op", "update_estimate_item_assignee");
        map.put("item_id", estimateItemsData.getItem_id());
        map.put("estimate_id", estimateItemsData.getEstimate_id());
        map.put("assigned_to", assignTo);
        map.put("assigned_to_contact_id", assignToContId);
        String costCodeId = "0";
        try {
            if (codeCostData != null) {
                costCodeId = codeCostData.getCode_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("cost_code_id", costCodeId);

        new PostRequest(context, map, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject;
                try {
                    SaveBtn.setClickable(true);
                    SaveBtn.setEnabled(true);
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                        if (editEstimateActivity != null) {
                            editEstimateActivity.isApiCall = true;
                        }
                        if (position != -1) {
                            String assigned_to = "", assigned_to_contact_id = "", assignee_name = "", assigned_to_name_only = "", assigned_to_company_name = "";
                            try {
                                if (assignedEmployee != null) {
                                    assigned_to = assignedEmployee.getUser_id();
                                    assigned_to_contact_id = assignedEmployee.getContact_id();
                                    assignee_name = assignedEmployee.getDisplay_name();
                                    assigned_to_company_name = assignedEmployee.getCompany_name();
                                    // The name-only value is rebuilt from first and last name and
                                    // trimmed, so an empty last name leaves no trailing space.
                                    assigned_to_name_only = assignedEmployee.getFirst_name() + " " + assignedEmployee.getLast_name();
                                    assigned_to_name_only = assigned_to_name_only.trim();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            estimateItemsData.setAssigned_to(assigned_to);
                            estimateItemsData.setAssigned_to_contact_id(assigned_to_contact_id);
                            estimateItemsData.setAssignee_name(assignee_name);
                            estimateItemsData.setAssigned_to_name_only(assigned_to_name_only);
                            estimateItemsData.setAssigned_to_company_name(assigned_to_company_name);

                            String cost_code_id = "", cost_code_name = "", cost_code = "";
                            try {
                                if (codeCostData != null) {
                                    cost_code_id = codeCostData.getCode_id();
                                    cost_code_name = codeCostData.getCsi_name();
                                    cost_code = codeCostData.getCsi_code();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            estimateItemsData.setCost_code_id(cost_code_id);
                            estimateItemsData.setCost_code_name(cost_code_name);
                            estimateItemsData.setCost_code(cost_code);

                            // The host fragment receives the same item object, which now carries
                            // the new assignee and cost code fields.
                            editEstimateActivity.itemsEstimateFragment.updateSingleItem(position, estimateItemsData);
                            dismiss();
                        }
                    }
                    ContractorApplication.showToast(context,jsonObject.getString("message"), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
            }
        }).execute();
    }
}
