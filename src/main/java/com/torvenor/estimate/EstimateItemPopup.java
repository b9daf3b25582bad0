/*
 * Shows one estimate item in a dialog that cannot be cancelled by back press or outside touch. It
 * displays the item's name, type, quantity, unit cost, total, markup with profit or loss,
 * description, internal note, tax flag, assignee and cost code. The constructor turns the item's
 * assignee and cost-code fields into the selection objects assignedEmployee and codeCostData, and
 * onCreate then wires the clicks and fills the views. In edit mode the assignee and cost-code
 * fields open picker screens for a result through the hosting EditEstimateActivity, and
 * setAssignedContact and setCostCodeContact replace the selections. Saving posts both choices to
 * the server; on success, with a position set, it writes them into the item and refreshes that row
 * in the host list.
 */
package com.torvenor.estimate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.dialog_activity.CostCodeDialog;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.Employee;
import com.torvenor.model.EstimateItemsData;
import com.torvenor.projects.ProjectPreviewActivity;
import com.torvenor.utility.ConstantData;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class EstimateItemPopup extends Dialog {
    private final ContractorApplication application;
    LanguageHelper languageHelper;
    /**
     * Row index of the item in the host list, set through setPosition. While it stays -1, a
     * successful save leaves the item model and the list untouched and does not dismiss the
     * dialog.
     */
    int position = -1;
    /**
     * Filled only in updateAssignedTo when the context is an EditEstimateActivity. The success
     * callback uses it to flag that an API call happened and to refresh the edited row.
     */
    EditEstimateActivity editEstimateActivity = null;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;
    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;


    @BindView(R.id.tv_unit_cost)
    CustomTextView tv_unit_cost;
    @BindView(R.id.tv_quantity)
    CustomTextView tv_quantity;
    @BindView(R.id.tv_total)
    CustomTextView tv_total;
    @BindView(R.id.tv_cost_code)
    CustomTextView tv_cost_code;
    @BindView(R.id.let_assigned_to)
    LinearEditTextView let_assigned_to;
    @BindView(R.id.let_cost_code)
    LinearEditTextView let_cost_code;

    @BindView(R.id.ll_main) LinearLayout ll_main;

    @BindView(R.id.tv_item_name)
    CustomTextView tv_item_name;
    @BindView(R.id.tv_item_type)
    CustomTextView tv_item_type;
    @BindView(R.id.tv_assign_to)
    CustomTextView tv_assign_to;

    @BindView(R.id.txtCheckBoxTax)
    CheckBox txtCheckBoxTax;

    @BindView(R.id.tv_markup)
    CustomTextView tv_markup;
    @BindView(R.id.tv_profit)
    CustomTextView tv_profit;
    @BindView(R.id.tv_plus_label)
    CustomTextView tv_plus_label;

    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.ll_internal_note)
    LinearLayout ll_internal_note;
    @BindView(R.id.tv_internal_note)
    CustomTextView tv_internal_note;

    /**
     * Project id passed to the directory picker. When it is null or empty, the picker is told to
     * hide the project option and gets an empty project id.
     */
    private final String project_id;
    /**
     * True when the dialog lets the user change the assignee and cost code. It switches setData to
     * the editable fields with a Save button, and it lets updateAssignedTo send the request
     * instead of just closing.
     */
    private final boolean isEditAssigned;


    private final EstimateItemsData estimateItemsData;
    private final Context context;
    /**
     * Current assignee choice. It starts from the item's own fields, setAssignedContact replaces
     * it, and null means no assignee. Its user and contact ids are what Save sends.
     */
    private Employee assignedEmployee;
    /**
     * Current cost-code choice, or null for none. It starts from the item, setCostCodeContact
     * replaces it, and Save sends its code id, or "0" when it is null.
     */
    private CodeCostData codeCostData;
    /**
     * Set only when the context is a BaseActivity. Its isBaseOpen flag keeps a second directory
     * picker from opening while one is already pending.
     */
    private BaseActivity baseActivity;


    public EstimateItemPopup(Context context, EstimateItemsData estimateItemsData, boolean isEditAssigned, String project_id) {
        super(context);
        this.estimateItemsData = estimateItemsData;
        languageHelper = new LanguageHelper(context, this.getClass());
        this.context = context;
        this.project_id = project_id;
        this.isEditAssigned = isEditAssigned;
        this.application = (ContractorApplication) context.getApplicationContext();
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
        }
        // An Employee is rebuilt from the item's flat assignee fields, so the picker can preselect
        // it and Save can resend its ids unchanged. The company name goes into both company
        // fields.
        if (!BaseActivity.checkIdIsEmpty(estimateItemsData.getAssigned_to())) {
            assignedEmployee = new Employee();
            assignedEmployee.setUser_id(estimateItemsData.getAssigned_to());
            assignedEmployee.setContact_id(estimateItemsData.getAssigned_to_contact_id());
            assignedEmployee.setDisplay_name(estimateItemsData.getAssignee_name());
            assignedEmployee.setFirst_name(estimateItemsData.getAssigned_to_name_only());
            assignedEmployee.setAssigned_to_company_name(estimateItemsData.getAssigned_to_company_name());
            assignedEmployee.setCompany_name(estimateItemsData.getAssigned_to_company_name());
        }
        // The cost code is rebuilt only when the item has a non-empty code id. Otherwise
        // codeCostData stays null, which Save turns into "0".
        if(!BaseActivity.checkIdIsEmpty(estimateItemsData.getCost_code_id())){
            codeCostData = new CodeCostData();
            codeCostData.setCode_id(estimateItemsData.getCost_code_id());
            codeCostData.setCsi_code(estimateItemsData.getCost_code());
            codeCostData.setCsi_name(estimateItemsData.getCost_code_name());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is requested before setContentView, because Android only accepts
        // window feature requests before content is added. The transparent background lets the
        // layout draw its own shape.
        if (getWindow() != null) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.estiment_item_preview);
        // Full width and content height are set after the content view, so the dialog spans the
        // screen instead of using the default dialog width.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);

        // Listeners are wired before setData runs, and ButterKnife.bind must come first because
        // both methods use the bound views.
        setToolbar();
        setData();
        setCancelable(false);
    }

    private void setToolbar() {
        cancel.setOnClickListener(v -> dismiss());
        // The isBaseOpen flag works as a one-at-a-time latch. It is set before launching the
        // picker, cleared again when the host is not an EditEstimateActivity (since nothing was
        // launched), and cleared in onStop.
        let_assigned_to.setOnClickListener(v -> {
            if (!baseActivity.isBaseOpen) {
                baseActivity.isBaseOpen = true;
                LinkedHashMap<String, Employee> seletedHashMap = new LinkedHashMap<>();
                if (assignedEmployee != null) {
                    // The current assignee is handed to the picker through the static
                    // ConstantData.seletedHashMap, keyed by SelectDirectory.getUserId, so the
                    // picker opens with that entry already selected.
                    seletedHashMap.put(SelectDirectory.getUserId(assignedEmployee), assignedEmployee);
                }
                ConstantData.seletedHashMap = seletedHashMap;
                Intent intent = new Intent(context, SelectDirectory.class);
                intent.putExtra("additionalContect", true);
                intent.putExtra("selectedSpiner", "billdTo");
                intent.putExtra("isEdit", true);
                if (project_id == null || BaseActivity.checkIdIsEmpty(project_id)) {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                } else {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", project_id);
                }
                // Request code 252 marks the assignee result for the host activity. Only an
                // EditEstimateActivity host can launch the picker.
                if(context instanceof EditEstimateActivity){
                    ((EditEstimateActivity) context).startActivityForResult(intent, 252);
                }else {
                    baseActivity.isBaseOpen = false;
                }
            }
        });
        let_cost_code.setOnClickListener(view -> {
            Intent intent = new Intent(context, CostCodeDialog.class);
            intent.putExtra("whichScreen", "items");
            // Request code 300 marks the cost-code result. With any other host, a click on this
            // field does nothing.
            if (context instanceof EditEstimateActivity) {
                ((EditEstimateActivity) context).startActivityForResult(intent, 300);
            }
        });
        SaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before the request so a double tap cannot send two saves.
                // Both the success and the failure callbacks enable it again.
                SaveBtn.setClickable(false);
                SaveBtn.setEnabled(false);
                updateAssignedTo();
            }
        });
    }

    /**
     * Fills every view from estimateItemsData. Money fields arrive as strings, and each parse that
     * fails is caught and falls back to zero or "0.00", so a bad value never stops the dialog from
     * showing.
     */
    private void setData() {
        double markup_total = 0;
        double unit_cost_total = 0;
        double perc_markup = 0;
        if (!BaseActivity.checkIsEmpty(estimateItemsData.getSubject())) {
            tv_item_name.setText(estimateItemsData.getSubject());
            if (!BaseActivity.checkIsEmpty(estimateItemsData.getVariation_name())) {
                tv_item_name.setText(estimateItemsData.getSubject() + " (" + estimateItemsData.getVariation_name() + ")");
            }
            // Optional items get " (Optional)" appended to the shown name, and a grey span colours
            // only the appended part. It starts at the old text length and ends at the full
            // length.
            if (estimateItemsData.getIs_optional_item().equalsIgnoreCase("1")) {
                String complete_s = BaseActivity.getText(tv_item_name) + " (Optional)";
                Spannable wordToSpan = new SpannableString(complete_s);
                wordToSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#9F5C5C5C")), BaseActivity.getText(tv_item_name).length(), complete_s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_item_name.setText(wordToSpan);
            }
            tv_item_name.setVisibility(View.VISIBLE);
        }
        if (!BaseActivity.checkIsEmpty(estimateItemsData.getItem_type_name())) {
            tv_item_type.setText(estimateItemsData.getItem_type_name());
            tv_item_type.setVisibility(View.VISIBLE);
        }
        if (!BaseActivity.checkIdIsEmpty(estimateItemsData.getAssigned_to())) {
            tv_assign_to.setText(BaseActivity.getCustomerNameAsFormat(estimateItemsData.getAssigned_to_name_only(), "", estimateItemsData.getAssigned_to_company_name()));
        }
        else{
            tv_assign_to.setText("");
        }
        String costcode = "";
        if (!estimateItemsData.getCost_code_id().equalsIgnoreCase("") && !estimateItemsData.getCost_code_id().equalsIgnoreCase("0")) {
            costcode = estimateItemsData.getCost_code_name();
            if (!BaseActivity.checkIsEmpty(estimateItemsData.getCost_code())) {
                costcode = costcode + " (" + estimateItemsData.getCost_code() + ")";
            }
        }
        tv_cost_code.setText(costcode);
        // In edit mode the read-only assignee and cost-code labels are blanked and the editable
        // fields show the current selections instead.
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
            tv_quantity.setText(estimateItemsData.getQuantity());

        }

        try {
            // The unit cost is stored in hundredths, so "12550" becomes 125.50. markup_total is
            // still 0 here, so the subtraction leaves that value unchanged.
            unit_cost_total = Long.parseLong(estimateItemsData.getUnit_cost()) / 100.0f - markup_total;
        } catch (Exception e) {
            e.printStackTrace();
            unit_cost_total = 0;
        }
        String strUnitCost = "";
        try {
            if(!BaseActivity.checkIsEmpty(estimateItemsData.getUnit())) {
                strUnitCost = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(unit_cost_total)) + "/"+estimateItemsData.getUnit();
            }else {
                strUnitCost = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(unit_cost_total));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_unit_cost.setText(BaseActivity.currentCurrencySign + strUnitCost);

        // The markup is blanked when the host is a ProjectPreviewActivity. Both branches below
        // then hide the markup, the plus label and the profit views.
        if (context instanceof ProjectPreviewActivity) {
            estimateItemsData.setMarkup("");
        }

        // This branch runs when the markup is not a percentage (the flag is neither "1" nor
        // empty). Here the markup holds an amount in hundredths, and profit is that amount minus
        // quantity times unit cost. Example: markup "15000" gives 150.00, quantity 2 at 50.00
        // gives a cost of 100.00, so the profit is 50.00.
        if (!estimateItemsData.getIs_makrup_percentage().equalsIgnoreCase("1") && !estimateItemsData.getIs_makrup_percentage().equalsIgnoreCase("")) {
            if (estimateItemsData.getMarkup().equalsIgnoreCase("0") || estimateItemsData.getMarkup().equalsIgnoreCase("")) {
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);
            } else {
                tv_markup.setText("");
                long long_markup = 0;
                try {
                    long_markup = Long.parseLong(estimateItemsData.getMarkup());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                markup_total = long_markup / 100.0f;
                double quantity_markup_double = 0;
                try {
                    quantity_markup_double = Double.parseDouble(estimateItemsData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double cost_total_markup = quantity_markup_double * unit_cost_total;
                try {
                    cost_total_markup = BaseActivity.getRoundedValueDouble(cost_total_markup);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                markup_total = markup_total - cost_total_markup;
                // A negative difference is shown with the Loss label. Example: markup 80.00
                // against a cost of 100.00 gives -20.00, and the absolute value 20.00 is then kept
                // for the percentage below.
                if (markup_total >= 0) {
                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(markup_total)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(markup_total)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    markup_total = Math.abs(markup_total);
                }

                try {
                    // The percentage is the profit or loss over the cost. In the example, 50.00 *
                    // 100 / 100.00 gives "50% MU". A zero cost skips the division, so perc_markup
                    // stays 0 and shows as "0% MU".
                    if(cost_total_markup != 0) {
                        perc_markup = ((float) ((float) (markup_total * 100) / cost_total_markup)) - perc_markup;
                    }
                    tv_markup.setText(BaseActivity.removeZeroDecimal(BaseActivity.getRoundedValue(perc_markup)) + "% MU");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // This branch handles the percentage markup, where the flag is "1" or empty. The
            // markup is a whole-number percent, and profit is the cost times that percent / 100.
            // Example: quantity 2 at 50.00 with markup "20" gives 100.00 * 20 / 100 = 20.00.
            // markup_total is still 0 when it is subtracted.
            if (estimateItemsData.getMarkup().equalsIgnoreCase("0") || estimateItemsData.getMarkup().equalsIgnoreCase("")) {
                tv_markup.setText("");
                tv_markup.setVisibility(View.GONE);
                tv_plus_label.setVisibility(View.GONE);
                tv_profit.setVisibility(View.GONE);
            } else {
                double quantity_markup = 0;
                try {
                    quantity_markup = Double.parseDouble(estimateItemsData.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                double markup_perc = 0;
                try {
                    markup_perc = Long.parseLong(estimateItemsData.getMarkup());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                double markup_total_l = quantity_markup * unit_cost_total;
                try {
                    markup_total_l = BaseActivity.getRoundedValueDouble(markup_total_l);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                markup_total_l = (((float) (markup_total_l * markup_perc)) / 100.0f) - markup_total;
                try {
                    if (markup_total_l >= 0) {
                        tv_profit.setText(languageHelper.getStringFromString("Profit") + " " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(markup_total_l)));
                    } else {
                        tv_profit.setText(languageHelper.getStringFromString("Loss") + " " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(markup_total_l)));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The label shows the stored percentage itself, not a computed one, passed through
                // removeZeroDecimal.
                tv_markup.setText(BaseActivity.removeZeroDecimal(estimateItemsData.getMarkup()) + "% MU");
            }
        }

        String strTotal = "";
        try {
            // The stored total is shown as is, not recomputed from the quantity and unit cost. A
            // missing or malformed value shows as 0.00.
            strTotal = BaseActivity.getRoundedValue(Double.parseDouble(estimateItemsData.getTotal()));
        } catch (Exception e) {
            e.printStackTrace();
            strTotal = "0.00";
        }

        tv_total.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(strTotal));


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

        if (estimateItemsData.getApply_global_tax().equalsIgnoreCase("1")) {
            txtCheckBoxTax.setChecked(true);
        } else {
            txtCheckBoxTax.setChecked(false);
        }

        // The emptiness test below reads the two labels after these helper calls. In edit mode the
        // detail section always stays visible because it holds the editable fields.
        BaseActivity.checkTextViewEmpty(tv_assign_to);
        BaseActivity.checkTextViewEmpty(tv_cost_code);
        if (!isEditAssigned && (BaseActivity.checkIsEmpty(tv_assign_to) && BaseActivity.checkIsEmpty(tv_cost_code))) {
            ll_detail.setVisibility(View.GONE);
        }
        else{
            ll_detail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the latch here lets the assignee picker open again after the dialog stops,
        // however it was closed.
        if(baseActivity!=null)
            baseActivity.isBaseOpen = false;
    }

    /**
     * Shows the chosen cost code as "name (code)", or the name alone when the CSI code is empty by
     * checkIdIsEmpty. Null clears the field.
     */
    private void setCostCode() {
        if(codeCostData !=null){
            if(BaseActivity.checkIdIsEmpty(codeCostData.getCsi_code())) {
                let_cost_code.setText(codeCostData.getCsi_name());
            }
            else {
                let_cost_code.setText(codeCostData.getCsi_name() + " (" + codeCostData.getCsi_code()+")" );
            }
        }
        else{
            let_cost_code.setText("");
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Replaces the assignee choice and shows its display name. Null clears both the choice and the
     * field, and Save then sends empty ids.
     */
    public void setAssignedContact(Employee assignedEmployee) {
        this.assignedEmployee = assignedEmployee;
        if(assignedEmployee !=null){
            let_assigned_to.setText(assignedEmployee.getDisplay_name());
        }
        else{
            let_assigned_to.setText("");
        }
    }
    /**
     * A cost code whose id is empty by checkIdIsEmpty is stored as null, so Save sends "0" and the
     * field is cleared.
     */
    public void setCostCodeContact(CodeCostData codeCostData) {
        this.codeCostData = codeCostData;
        if(codeCostData!=null && BaseActivity.checkIdIsEmpty(codeCostData.getCode_id())){
            this.codeCostData = null;
        }
        setCostCode();
    }

    /**
     * Sends the update_estimate_item_assignee operation with the item and estimate ids, the
     * assignee user and contact ids (empty when there is none) and the cost code id ("0" when
     * there is none). Outside edit mode the dialog only closes.
     */
    private void updateAssignedTo() {
        if(!isEditAssigned){
            dismiss();
            return;
        }
        if(context instanceof EditEstimateActivity){
            editEstimateActivity = (EditEstimateActivity) context;
        }
        String assigned_to = "";
        String contact_id = "";
        try {
            if(assignedEmployee == null) {
                assigned_to = "";
                contact_id = "";
            }
            else{
                assigned_to = assignedEmployee.getUser_id();
                contact_id = assignedEmployee.getContact_id();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        Map<String,String> map = new HashMap<>();
        map.put("op","update_estimate_item_assignee");
        map.put("item_id",estimateItemsData.getItem_id());
        map.put("estimate_id",estimateItemsData.getEstimate_id());
        map.put("assigned_to",assigned_to);
        map.put("assigned_to_contact_id",contact_id);
        String cost_code_id = "0";
        try {
            if (codeCostData != null) {
                cost_code_id = codeCostData.getCode_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("cost_code_id",cost_code_id);
        new PostRequest(context, map, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    SaveBtn.setClickable(true);
                    SaveBtn.setEnabled(true);
                    JSONObject jsonObject = new JSONObject(response);
                    // A success flag of "1" marks the host as having made an API call. The server
                    // message is shown as a toast whatever the flag says, as long as the response
                    // parses as JSON.
                    if(jsonObject.getString("success").equalsIgnoreCase("1")){
                        if(editEstimateActivity!=null){
                            editEstimateActivity.isApiCall = true;
                        }
                        // The dialog changes the shared item model and the list row only when a
                        // position was set. Otherwise the dialog stays open after the toast.
                        if(position != -1){
                            String assigned_to = "", contact_id = "", assigname = "", cmpname = "", firstname = "";
                            String cost_code_id = "", cost_code = "", cost_code_name = "";
                            try {
                                if(assignedEmployee == null) {
                                    assigned_to = "";
                                    contact_id = "";
                                    assigname = "";
                                    cmpname = "";
                                    firstname = "";
                                }
                                else{
                                    assigned_to = assignedEmployee.getUser_id();
                                    contact_id = assignedEmployee.getContact_id();
                                    assigname = assignedEmployee.getDisplay_name();
                                    cmpname = assignedEmployee.getCompany_name();
                                    // The name-only field is rebuilt from first and last names and
                                    // trimmed. A last name of "" with first name "Ann" gives
                                    // "Ann".
                                    firstname = (assignedEmployee.getFirst_name()+" "+assignedEmployee.getLast_name()).trim();
                                }
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }

                            estimateItemsData.setAssigned_to(assigned_to);
                            estimateItemsData.setAssigned_to_contact_id(contact_id);
                            estimateItemsData.setAssignee_name(assigname);
                            estimateItemsData.setAssigned_to_name_only(firstname);
                            estimateItemsData.setAssigned_to_company_name(cmpname);
                            try {
                                // With no cost code, the model gets empty strings, even though the
                                // request sent "0" as the id.
                                if(codeCostData == null) {
                                    cost_code_id = "";
                                    cost_code_name = "";
                                    cost_code = "";
                                }
                                else{
                                    cost_code_id = codeCostData.getCode_id();
                                    cost_code_name = codeCostData.getCsi_name();
                                    cost_code = codeCostData.getCsi_code();
                                }
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }

                            estimateItemsData.setCost_code_id(cost_code_id);
                            estimateItemsData.setCost_code_name(cost_code_name);
                            estimateItemsData.setCost_code(cost_code);
                            // The row at position is redrawn from the changed model before the
                            // dialog closes.
                            editEstimateActivity.itemsEstimateFragment.updateSingleItem(position,estimateItemsData);
                            dismiss();
                        }
                    }
                    ContractorApplication.showToast(context, jsonObject.getString("message"), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                // A failed request only enables Save again, so the user can retry with the same
                // choices still selected.
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
            }
        }).execute();
    }
}
