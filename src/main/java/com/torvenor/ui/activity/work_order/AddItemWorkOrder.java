/*
 * Edits one work-order item in a form with a live total. The form holds subject, quantity, unit,
 * unit cost, markup, cost code, item type, assignee, tax flag and notes. onCreate reads the launch
 * extras and binds views and listeners through initView. For an update it then loads the item held
 * in ConstantData.workOrderItem through updateView, and a false "preview" extra makes that form
 * read-only. Every edit of quantity, unit cost, markup or full amount reruns markUpCalculation,
 * which fills the total and the calculated-markup label for whichever of the percent or currency
 * toggles is checked. AddContact converts money to cents and either writes the values back into
 * the item locally (isNew) or posts them to the work-order item API, returning results to the
 * caller with result code 3.
 */
package com.torvenor.ui.activity.work_order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.CostCodeResponse;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.Event_types;
import com.torvenor.model.WorkOrderItem;
import com.torvenor.model.WorkOrderItemDetailitemResponce;
import com.torvenor.obj.SettingsManager;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.TextInputLayoutCustom;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.Utility;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.ItemDeleteHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.ResultCodes;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddItemWorkOrder extends BaseActivity   {

    TextView cancelbutton,textTitle,okbutton,tv_delete_item,txtPer,txtType,txtMarkUpLable,saveAddNewBtn;
    CustomEditText editMarkup,txtAssignedTo,editSubject,editTotalCost,editInternalNote,editdesc,EditUnitCost,editQuantity,editUnit, editTotal;
    /**
     * Current assignee, or null when there is none. It is set from the loaded item or from the
     * directory picker result, and cleared after Save and Add New. AddContact reads its user id,
     * display name and contact id.
     */
    public Employee assignToContact=null;
    LanguageHelper languageHelper;
    private APIService mAPIService;
    Spinner spinnerItemType;
    CheckBox CheckSaveAsItems;
    TextInputLayoutCustom inputLayoutTotal,inputLayoutTax;
     CustomEditText txtCostCode;
    /**
     * Static reference to the most recently created instance; onDestroy clears it only while it
     * still points at that same instance.
     */
    public static Context finalcontext;
    /**
     * Cost code sent on save. updateView seeds it from the item, the asynchronous getCostCode
     * reply may replace it, and the cost-code picker result replaces it or sets it to null.
     */
    public CodeCostData selectedCostCode;
    public EquipmentLogData selectedEquipment;
    private CustomLanguageRadioButton rbPer,rbDoller;
    CheckBox txtCheckBoxTax;
    LinearLayout layoutMarkUp,layoutTotalCost;
    /**
     * Items saved with Save and Add New during this session. onBackPressed returns them with
     * result code 3, and a plain add appends its own item before returning the list.
     */
    public ArrayList<WorkOrderItem> workOrderItems=new ArrayList<>();
    /**
     * contactId holds the "estimate_id" extra and is sent as work_order_id. itemtId is sent as
     * item_id on updates. project_id goes to the directory picker and to the default-markup
     * lookup.
     */
    String
            contactId="",itemtId="",project_id="";
    /**
     * isUpdate loads an existing item from ConstantData. When isPrevie is false, updateView
     * disables every input and hides both save buttons.
     */
    boolean
            isUpdate=false,isPrevie=false;
    /**
     * Item being edited, taken from ConstantData.workOrderItem; it stays null when adding. The
     * spinner listener uses that null to decide whether to apply a default markup, and AddContact
     * uses it to decide which extra fields to send.
     */
    WorkOrderItem contactData;
    NestedScrollView scrollview;
    /**
     * Index of the item in the caller's list, echoed back in the result intent on update, on local
     * save and on delete.
     */
    int position;
    private RadioGroup rgMarkupToggal;
    /**
     * itemTypeId is the chosen type's id, sent as item_type. referenceitemid is filled only by the
     * Use Existing choice, and on resubmission it overrides the item's own reference_item_id.
     */
    String itemTypeId="",referenceitemid="";
    /**
     * Reset to false by every scroll of the form.
     */
    boolean onClick=false;
    boolean isNew=false;
    ArrayAdapter<Event_types> dataAdapter;
    ArrayList<Event_types> itemTypeArray;
    /**
     * Cost codes from the last getCostCode reply, used to test whether the item's code is still in
     * the active list.
     */
    ArrayList<CodeCostData> CodeCostDataList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.add_item_workorder);
        mAPIService = ConstantData.getAPIService(this);
        finalcontext=this;
        languageHelper=new LanguageHelper(this,getClass());
        // Each extra is read in its own try, so a null extras bundle only leaves that one field at
        // its default instead of aborting onCreate. getString on an absent key yields null rather
        // than the empty default.
        Bundle extras = getIntent().getExtras();
        try {
            contactId = extras.getString("estimate_id");

        } catch (Exception e) {
            e.printStackTrace();

        }try {
            itemtId = extras.getString("item_id");

        } catch (Exception e) {
            e.printStackTrace();

        }try {
            isPrevie = extras.getBoolean("preview");

        } catch (Exception e) {
            e.printStackTrace();

        } try {
            project_id = extras.getString("project_id");

        } catch (Exception e) {
            e.printStackTrace();

        }try {
            isUpdate = extras.getBoolean("update");

        } catch (Exception e) {
            e.printStackTrace();

        }try {
            isNew = extras.getBoolean("isNew");

        } catch (Exception e) {
            e.printStackTrace();

        } try {
            position = extras.getInt("position", 0);

        } catch (Exception e) {
            e.printStackTrace();

        }



        findViewsArrow();
        showArrowIcon();
        // Update path: without a shared item there is nothing to edit, so the screen closes before
        // any view is touched. initView must run before updateView because updateView writes into
        // the views that initView binds.
        if (isUpdate) {
            contactData = ConstantData.workOrderItem;
            if(contactData==null){
                finish();
                return;
            }
            initView();
            updateView();
            textTitle.setText(getModule_Name("work_orders") + " Item");
        } else {
            initView();

            // New items start with Save as item checked only when the user setting
            // is_cidb_auto_save equals "1".
            if (SettingsManagerKt.userSettings(this).getIs_cidb_auto_save().equalsIgnoreCase("1")) {
                CheckSaveAsItems.setChecked(true);
            }else{
                CheckSaveAsItems.setChecked(false);
            }



            textTitle.setText("Add " + getModule_Name("work_orders") + " Item");
            // Percent mode is the default for new items. If it was not already checked, checking
            // it fires the toggle listener, which clears the full-amount field and recalculates.
            rbPer.setChecked(true);
            CheckSaveAsItems.setVisibility(View.VISIBLE);
        }



    }



    /**
     * Copies the shared item into the form, starts the asynchronous cost-code lookup, chooses the
     * markup mode and decides which controls stay editable. Money fields arrive in cents and are
     * shown divided by 100.
     */
    public void updateView() {

        editSubject.setText(contactData.getSubject());

        editUnit.setText(contactData.getUnit());
        // A stored markup of "0" is shown as an empty field.
        editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());
        editdesc.setText(contactData.getDescription());
        editInternalNote.setText(contactData.getInternal_notes());
        // Asynchronous: the cost-code label is filled only when the reply arrives, after
        // selectedCostCode has been set below, so that reply may overwrite it.
        getCostCode();



        // An assignee is rebuilt only when the item has a non-empty assigned_to id. The name comes
        // from the item's assignee_name, not from a lookup.
        if (!checkIdIsEmpty(contactData.getAssigned_to())) {
            assignToContact = new Employee();
            assignToContact.setUser_id(contactData.getAssigned_to());
            assignToContact.setDisplay_name(contactData.getAssignee_name());
            assignToContact.setContact_id(contactData.getAssigned_to_contact_id());

            txtAssignedTo.setText(assignToContact.getDisplay_name());
        }

        editQuantity.setText(contactData.getQuantity());
        // Seeded from the item so the type id is right before the spinner selection event fires.
        itemTypeId = contactData.getItem_type();
        txtType.setText(getItemTypeName(itemTypeArray, contactData.getItem_type()));


        // The Save as item label embeds the item type's name through the
        // formatter_add_purchase_order format string.
        if(!checkIsEmpty(txtType)){
            String CheckSaveAsItems_str = String.format(getString(R.string.formatter_add_purchase_order),getText(txtType));
            CheckSaveAsItems.setText(languageHelper.getStringFromString(CheckSaveAsItems_str));

        }


        // Item type ids 161 to 165 map to spinner rows 1 to 5, and any other value maps to the
        // blank row 0. This relies on Utility.getItemType listing the types in that order.
        // setSelection later fires onItemSelected, which rewrites itemTypeId and txtType.
        try {
            switch (contactData.getItem_type()) {
                case "161":
                    spinnerItemType.setSelection(1);
                    break;
                case "162":
                    spinnerItemType.setSelection(2);
                    break;
                case "163":
                    spinnerItemType.setSelection(3);
                    break;
                case "164":
                    spinnerItemType.setSelection(4);
                    break;
                case "165":
                    spinnerItemType.setSelection(5);
                    break;
                default:
                    spinnerItemType.setSelection(0);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An is_markup_percentage of "1" or empty means percent mode. Any other value means the
        // stored markup is a full amount in cents and currency mode is shown.
        if (contactData.getIs_markup_percentage().equalsIgnoreCase("1")) {
            rbPer.setChecked(true);
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);

            editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());

        } else if (contactData.getIs_markup_percentage().equalsIgnoreCase("")) {
            rbPer.setChecked(true);
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());
        } else {
            rbDoller.setChecked(true);
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            double markupamount=0;

            try{
                markupamount=Double.parseDouble(contactData.getMarkup());
            }catch (NumberFormatException nfe){
                nfe.printStackTrace();

            }
            String totalcost="";
            try {
                // In dollar mode the stored markup is the full amount in cents. Dividing by 100
                // gives the amount, so 12000 shows as 120 and 12050 as 120.5.
                totalcost=BigDecimal.valueOf(markupamount).divide(new BigDecimal(100)).stripTrailingZeros().toPlainString();
            }catch (Exception ignored){ ignored.printStackTrace();}



            // An empty or "0" stored markup leaves the full-amount field empty instead of showing
            // zero.
            if(contactData.getMarkup().isEmpty() || contactData.getMarkup().equalsIgnoreCase("0")){
            }else{
                editTotalCost.setText(totalcost);
            }
        }
        // Unit cost is stored in cents, so dividing by 100 and rounding up to two places turns
        // "1250" into 12.50. An empty or non-numeric value throws inside the try and leaves the
        // field empty.
        String UnitCost="";
        try {
            BigDecimal unitcoast =new BigDecimal(contactData.getUnit_cost());
            unitcoast = unitcoast.divide(new BigDecimal(100)).setScale(2, RoundingMode.CEILING);
            UnitCost=unitcoast.toString();
        }catch (Exception e){e.printStackTrace();}



        EditUnitCost.setText(UnitCost);
        txtCheckBoxTax.setChecked(contactData.getApply_global_tax().equalsIgnoreCase("1"));
        // The watchers attached in initView already fired during the setText calls above, on
        // partly filled data. This final call computes the total from the complete set of inputs.
        markUpCalculation();
        if (contactData != null) {
            // An item linked to a reference item hides Save as item unless the item is already in
            // the database; in that case the box is shown checked and locked. Unlinked items
            // always show the box, pre-checked when item_on_database is "1".
            if (!checkIdIsEmpty(contactData.getReference_item_id())) {
                CheckSaveAsItems.setVisibility(View.GONE);

                if (contactData.getItem_on_database().equalsIgnoreCase("1")) {
                    CheckSaveAsItems.setChecked(true);
                    CheckSaveAsItems.setEnabled(false);
                    CheckSaveAsItems.setVisibility(View.VISIBLE);
                }
            } else {
                    CheckSaveAsItems.setVisibility(View.VISIBLE);

                if (contactData.getItem_on_database().equalsIgnoreCase("1")) {
                    CheckSaveAsItems.setChecked(true);
                }
            }
        }

        // selectedCostCode starts from the item's own code, so saving without touching the picker
        // keeps that code.
        CodeCostData codeCostData=new CodeCostData();
        codeCostData.setCode_id(contactData.getCost_code_id());
        codeCostData.setCsi_code(contactData.getCost_code());
        codeCostData.setCsi_name(contactData.getCost_code_name());
        selectedCostCode = codeCostData;


        // Read-only mode with the preview extra false. Every input and toggle is disabled, both
        // save buttons are hidden, cancel is relabelled Close and the toggles turn grey. A touch
        // outside the window then finishes the activity.
        if (!isPrevie) {

            editSubject.setEnabled(false);
            editQuantity.setEnabled(false);
            editUnit.setEnabled(false);
            txtType.setEnabled(false);
            spinnerItemType.setEnabled(false);
            txtAssignedTo.setEnabled(false);
            editMarkup.setEnabled(false);
            EditUnitCost.setEnabled(false);
            editdesc.setEnabled(false);
            editInternalNote.setEnabled(false);
            okbutton.setVisibility(View.GONE);
            txtCostCode.setEnabled(false);
            saveAddNewBtn.setVisibility(View.GONE);
            cancelbutton.setText(languageHelper.getStringFromString("Close"));

            rgMarkupToggal.setEnabled(false);
            rbPer.setEnabled(false);
            rbDoller.setEnabled(false);
            editTotalCost.setEnabled(false);

            hideArrowIcon();
            setFinishOnTouchOutside(true);
            rgMarkupToggal.setBackground(getResources().getDrawable(R.drawable.control_switch_background_border_gry));
            rbPer.setBackground(getResources().getDrawable(R.drawable.control_switch_background_selector_middle_gry));
            rbDoller.setBackground(getResources().getDrawable(R.drawable.control_switch_background_selector_gry));




        } else {


            // Editable mode: the item type can be chosen only while the item has none yet, which
            // is what the three branches reduce to. The arrow icon is then made to match txtType's
            // enabled state.
            if (checkIdIsEmpty(contactData.getReference_item_id()) && contactData.getItem_type().isEmpty()) {
                txtType.setEnabled(true);
                iv_arrow1.setVisibility(View.VISIBLE);


            } else if (contactData!=null&& !contactData.getItem_type().isEmpty()) {
                txtType.setEnabled(false);
                iv_arrow1.setVisibility(View.GONE);
            } else {
                txtType.setEnabled(true);
                iv_arrow1.setVisibility(View.VISIBLE);
            }
            try {
                iv_arrow1.setVisibility(txtType.isEnabled()?View.VISIBLE:View.GONE);
            }catch (Exception e){e.printStackTrace();}




            // Delete is offered for existing items; Save and Add New is offered otherwise.
            if (!isUpdate) {
                saveAddNewBtn.setVisibility(View.VISIBLE);
                tv_delete_item.setVisibility(View.GONE);
            } else {
                saveAddNewBtn.setVisibility(View.GONE);
                tv_delete_item.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Loads the company's cost codes and labels the item's current code, marking it Archived when
     * it is missing from the returned list. The callback reads contactData, so it expects a loaded
     * item.
     */
    public void getCostCode() {

        if (project_id == null) {
            project_id = "";
        }

        try {

            mAPIService.get_cost_codes_no_moduleid("get_cost_codes", "", application.getCompany_id(), application.getUser_id(), "0", "1","").enqueue(new Callback<CostCodeResponse>() {

                    @Override
                    public void onResponse(Call<CostCodeResponse> call, Response<CostCodeResponse> response) {
                        // Nothing changes unless the call succeeds with success "1" and a
                        // non-empty list; otherwise the cost-code field keeps its current text.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                CodeCostDataList.clear();
                                if (!response.body().getData().isEmpty()) {

                                    CodeCostDataList = response.body().getData();

                                    CodeCostData CodeCostDatacode = new CodeCostData();
                                    // Membership is tested with List.contains, so it depends on
                                    // CodeCostData.equals. A code that is not found is flagged
                                    // is_deleted "1", and in every case the rebuilt code replaces
                                    // selectedCostCode.
                                    if (contactData.getCost_code_id() != null && !contactData.getCost_code_id().equalsIgnoreCase("0") && !contactData.getCost_code_id().equalsIgnoreCase("")) {
                                        CodeCostDatacode.setCode_id(contactData.getCost_code_id());
                                        CodeCostDatacode.setCsi_name(contactData.getCost_code_name());
                                        CodeCostDatacode.setCsi_code(contactData.getCost_code());
                                        if (!CodeCostDataList.contains(CodeCostDatacode)) {
                                            CodeCostDatacode.setIs_deleted("1");
                                        }
                                        selectedCostCode = CodeCostDatacode;
                                    }


                                    // An empty code shows the name, an empty name shows the code,
                                    // and both present show "name (code)". An archived code shows
                                    // the name, or the code when only the code exists, followed by
                                    // " (Archived)". For example, name Concrete with code 03 shows
                                    // "Concrete (03)" while active.
                                    if (contactData.getCost_code().equalsIgnoreCase("")) {
                                        if (CodeCostDatacode.getIs_deleted().equalsIgnoreCase("1")) {
                                            txtCostCode.setText(contactData.getCost_code_name());
                                            txtCostCode.append(" (Archived)");

                                        } else {
                                            txtCostCode.setText(contactData.getCost_code_name());
                                        }
                                    } else if (contactData.getCost_code_name().equalsIgnoreCase("")) {
                                        if (CodeCostDatacode.getIs_deleted().equalsIgnoreCase("1")) {
                                            txtCostCode.setText(contactData.getCost_code());
                                            txtCostCode.append(" (Archived)");

                                        } else {
                                            txtCostCode.setText(contactData.getCost_code());
                                        }
                                    } else {
                                        if (CodeCostDatacode.getIs_deleted().equalsIgnoreCase("1")) {
                                            txtCostCode.setText(contactData.getCost_code_name());
                                            txtCostCode.append(" (Archived)");

                                        } else {
                                            txtCostCode.setText(contactData.getCost_code_name() + " (" + contactData.getCost_code() + ")");
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CostCodeResponse> call, Throwable t) {
                        // Network or parse failures are reported through
                        // ConstantData.ErrorMessage, and the label stays as it was.
                        ConstantData.ErrorMessage(AddItemWorkOrder.this, t);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }



    }


    /**
     * Writes the rounded value of quantity × unit cost plus a percent markup to editTotal; an
     * empty quantity or unit cost gives "0.00". Quantity 2, unit cost 50 and markup 10 give a base
     * of 100 and a markup of 10, and 110.0 is rounded by getRoundedValue. Numbers that fail to
     * parse count as 0.
     */
    public void texRateSelectedBy( ) {

        String total = "0.00";


        if ((editQuantity.getText().toString().trim().equalsIgnoreCase(""))) {
            total = "0.00";
            editTotal.setText(total);
        } else if (EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
            total = "0.00";
            editTotal.setText(total);
        } else {
            double quantity = 0.0, unitcost = 0.0, markup = 0.0, t_p = 0.0, t_total = 0.0;
            try {
                quantity = Double.parseDouble(editQuantity.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                unitcost = Double.parseDouble(EditUnitCost.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }

            t_total = (quantity) * (unitcost);
            if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                try {
                    markup = Double.parseDouble(editMarkup.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double m_p = markup * t_total / 100;

                t_p = m_p;
                total = (t_total) + (t_p) + "";
                t_p = Double.parseDouble(total);

                try {
                    total = BaseActivity.getRoundedValue(t_p);
                } catch (Exception e) {
                    total = "0.00";
                    e.printStackTrace();
                }

                editTotal.setText(total);


            } else {

                try {
                    total = BaseActivity.getRoundedValue(t_p + t_total);
                } catch (Exception e) {
                    total = "0.00";
                    e.printStackTrace();
                }

                editTotal.setText(total);
            }

        }


    }
    /**
     * Binds every view, applies the input filters and wires all listeners. It must run before
     * updateView or any calculation, because those read the fields bound here.
     */
    public void initView() {
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        editMarkup = findViewById(R.id.editMarkup);
        txtType = findViewById(R.id.txtType);
        txtAssignedTo = findViewById(R.id.txtAssignedTo);
        editSubject = findViewById(R.id.editSubject);
        editQuantity = findViewById(R.id.editQuantity);
        editUnit = findViewById(R.id.editUnit);
        EditUnitCost = findViewById(R.id.EditUnitCost);
        editdesc = findViewById(R.id.editdesc);
        editInternalNote = findViewById(R.id.editInternalNote);
        layoutMarkUp = findViewById(R.id.layoutMarkUp);
        layoutTotalCost = findViewById(R.id.layoutTotalCost);
        rgMarkupToggal = findViewById(R.id.rgMarkupToggal);
        rbPer = findViewById(R.id.rbPer);
        rbDoller = findViewById(R.id.rbDoller);
        editTotalCost = findViewById(R.id.editTotalCost);
        editTotalCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        txtPer = findViewById(R.id.txtPer);
        tv_delete_item = findViewById(R.id.tv_delete_item);
        txtMarkUpLable = findViewById(R.id.txtMarkUpLable);
        textTitle = findViewById(R.id.textTitle);
        spinnerItemType = findViewById(R.id.spinnerItemType);
        editTotal = findViewById(R.id.editTotal);
        txtCostCode = findViewById(R.id.txtCostCode);
        inputLayoutTotal = findViewById(R.id.inputLayoutTotal);
        saveAddNewBtn = findViewById(R.id.saveAddNewBtn);
        txtCheckBoxTax = findViewById(R.id.txtCheckBoxTax);
        editQuantity.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2_minus});
        EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});
        inputLayoutTax = findViewById(R.id.inputLayoutTax);
        inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
        CheckSaveAsItems = findViewById(R.id.CheckSaveAsItems);

        // Save as item is enabled only when isDatabaseItemAccess allows it; updateView may lock it
        // further for linked items.
        CheckSaveAsItems.setEnabled(isDatabaseItemAccess());
        setMultiNoteListener(editdesc);
        setMultiNoteListener(editInternalNote);

        // The global tax checkbox is hidden when SettingsManager reports a QB user.
        if(!SettingsManager.INSTANCE.isQBUser()){
            txtCheckBoxTax.setVisibility(View.VISIBLE);
        }else{
            txtCheckBoxTax.setVisibility(View.GONE);
        }




        txtCheckBoxTax.setOnClickListener(v -> hideSoftKeyboardRunnable(AddItemWorkOrder.this));
        // Switching mode clears the other mode's input, so markup and full amount never both carry
        // a value. The cleared field's watcher and the explicit call then recompute the totals,
        // and the text colours mark the checked side.
        rgMarkupToggal.setOnCheckedChangeListener((group, checkedId) -> {

            hideSoftKeyboardRunnable(AddItemWorkOrder.this);

            if(rbPer.isChecked()){
                rbPer.setTextColor(Color.WHITE);
                rbDoller.setTextColor(Color.BLACK);
                editTotalCost.setText("");
            }else{
                rbPer.setTextColor(Color.BLACK);
                rbDoller.setTextColor(Color.WHITE);
                editMarkup.setText("");
            }

            markUpCalculation();
        });

        textTitle.setOnClickListener(v -> {


        });

        // Save and Add New requires an item type only while txtType is editable, and always
        // requires a name. AddContact(true) then keeps the screen open after a successful save.
        saveAddNewBtn.setOnClickListener(view -> {

            hideSoftKeyboardRunnable(AddItemWorkOrder.this);


            if(txtType.isEnabled()) {
                if (checkIsEmpty(txtType)) {

                    ContractorApplication.showToast(this, "Please Select Item Type", false);
                    return;
                }
            }

            if (checkIsEmpty(editSubject)){
                ContractorApplication.showToast(this, "Please Enter Item Name", false);
                return;
            }


            AddContact(true);
        });

        // The current assignee goes into the shared ConstantData.seletedHashMap, keyed by contact
        // id or by user id when the contact id is empty, so the directory screen opens with it
        // selected. With no assignee the NullPointerException is caught and an empty map is
        // passed. The result comes back as request 109.
        txtAssignedTo.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItemWorkOrder.this);
            LinkedHashMap<String, Employee> multiContactHashMap = new LinkedHashMap<>();
            try {
                multiContactHashMap.put(checkIdIsEmpty(assignToContact.getContact_id()) ? assignToContact.getUser_id() : assignToContact.getContact_id(), assignToContact);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ConstantData.seletedHashMap = multiContactHashMap;
            Intent intent = new Intent(AddItemWorkOrder.this, SelectDirectory.class);
            intent.putExtra("additionalContect", true);
            intent.putExtra("selectedSpiner", "billdTo");
            intent.putExtra("isEdit", true);

            // With a project id the directory receives that id and isProjectVisible true; without
            // one it gets an empty id and false.
            if (project_id != null && !project_id.equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", project_id);
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }

            startActivityForResult(intent, 109);
        });

        scrollview = findViewById(R.id.scrollview);

        scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onClick = false);
        // Tapping the type text opens the spinner, and the spinner's selection then writes back
        // into txtType.
        txtType.setOnClickListener(v -> spinnerItemType.performClick());

        // Quantity edits recompute the totals on every keystroke.
        editQuantity.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                markUpCalculation();

            }

        });



        // Unit cost edits recompute the totals on every keystroke.
        EditUnitCost.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                markUpCalculation();

            }
        });



        // Row 0 of this list is treated as no selection throughout the class.
        itemTypeArray=new Utility().getItemType(this);

         // Both the closed view and the dropdown rows show each Event_types value, with the
         // dropdown text in normal weight.
         dataAdapter = new ArrayAdapter<Event_types>(this, R.layout.itemtype_spinner_textview, itemTypeArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setText(itemTypeArray.get(position).getValue());

                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);

                TextView tv = (TextView) v;

                tv.setText(itemTypeArray.get(position).getValue());


                tv.setTypeface(null, Typeface.NORMAL);

                return v;

            }
        };
        dataAdapter.setDropDownViewResource(R.layout.itemtype_spinner_textview);
        spinnerItemType.setAdapter(dataAdapter);

        // Selecting a row records its id, including row 0's, and mirrors the name into txtType.
        // While the type is editable, Save as item is shown only for a real type. Row 0 clears
        // txtType.
        spinnerItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View v, int position, long id) {
                hideSoftKeyboardRunnable(AddItemWorkOrder.this);
                itemTypeId =itemTypeArray.get(position).getId();


                if (position != 0) {
                    txtType.setText(itemTypeArray.get(position).getValue());

                    if(txtType.isEnabled()) {
                        CheckSaveAsItems.setVisibility(View.VISIBLE);
                    }

                }else{
                    txtType.setText("");

                    if(txtType.isEnabled()) {
                        CheckSaveAsItems.setVisibility(View.GONE);
                    }
                }



                if(position!=0) {
                    String CheckSaveAsItems_str = String.format(getString(R.string.formatter_add_purchase_order),itemTypeArray.get(position).getValue());
                    CheckSaveAsItems.setText(languageHelper.getStringFromString(CheckSaveAsItems_str));
                }



                // A default markup is filled only for new items in percent mode, looked up by type
                // id and project; row 0 uses an empty type id. Loaded items keep their stored
                // markup.
                if ((contactData == null)&& rbPer.isChecked()) {


                    if (position != 0) {

                        editMarkup.setText(getDefaultMarkUp(itemTypeArray.get(position).getId(),project_id));


                    }else{
                        editMarkup.setText(getDefaultMarkUp("",project_id));
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        CheckSaveAsItems.setOnClickListener(v -> hideSoftKeyboardRunnable(AddItemWorkOrder.this));

        // Markup and full-amount edits also recompute. This is how the toggle's clearing of one
        // field feeds back into the totals.
        editMarkup.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                markUpCalculation();


            }

        });

        editTotalCost.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                markUpCalculation();


            }

        });
        // isBaseOpen blocks a second dialog from a double tap; the picker's result arrives as
        // request 300. The current code id is passed both as cost_code_id and as
        // cost_code_id_checked.
        txtCostCode.setOnClickListener(v -> {

            if(!isBaseOpen){
                isBaseOpen=true;
                hideSoftKeyboardRunnable(AddItemWorkOrder.this);

                Intent intentt = new Intent(AddItemWorkOrder.this, CostCodeDialog.class);
                if (selectedCostCode != null) {
                    intentt.putExtra("cost_code_id", selectedCostCode.getCode_id());
                    intentt.putExtra("cost_code_id_checked", selectedCostCode.getCode_id());
                    intentt.putExtra("cost_code", selectedCostCode.getCsi_code());
                    intentt.putExtra("cost_code_name", selectedCostCode.getCsi_name());

                }
                // When adding, contactData is null, so these two extras are skipped through the
                // caught exception.
                try {
                    intentt.putExtra("prepareId", contactData.getCost_code_id());
                    intentt.putExtra("addedBy", contactData.getCost_code_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                intentt.putExtra("whichScreen", "WorkOrderitem");
                startActivityForResult(intentt, 300);
            }

        });
        // Save applies the same checks as Save and Add New, then calls AddContact(false), which
        // closes the screen on success.
        okbutton.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItemWorkOrder.this);


            if(txtType.isEnabled()) {
                if (checkIsEmpty(txtType)) {

                    ContractorApplication.showToast(this, "Please Select Item Type", true);
                    return;
                }
            }

            if (checkIsEmpty(editSubject)) {
                ContractorApplication.showToast(this, "Please Enter Item Name", true);
                return;
            }

            AddContact(false);

        });
        cancelbutton.setOnClickListener(v -> onBackPressed());

        // The currency toggle and the total hint use currentCurrencySign; when it is empty they
        // fall back to "$" and a hint without a sign.
        try {
            if (!currentCurrencySign.equalsIgnoreCase("")) {
                rbDoller.setText(currentCurrencySign);
                inputLayoutTotal.setHint(languageHelper.getStringFromString("Total") + " (" + currentCurrencySign + ")");
            } else {
                rbDoller.setText("$");
                inputLayoutTotal.setHint(languageHelper.getStringFromString("Total"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Delete works only for a loaded item and only while no other dialog is open. After
        // ItemDeleteHandler reports back, the caller receives DELETED_SUCCESS with the item's
        // position.
        tv_delete_item.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItemWorkOrder.this);

            if(isBaseOpen || contactData==null){
                return;
            }
            isBaseOpen=true;
            ItemDeleteHandler.deleteWorkOrderItem(AddItemWorkOrder.this, contactData, isdeleted ->{
                setResult(ResultCodes.DELETED_SUCCESS, new Intent().putExtra("position", position));
                finish();
            });
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 109 with result 10 takes the first key of the shared map as the single assignee,
        // and an empty map clears it. The shared map is then replaced with a new empty one so
        // later pickers start clean.
        if (requestCode == 109) {
            if (resultCode == 10) {
                try {
                    if (ConstantData.seletedHashMap.size() != 0) {
                        String seletedContactId = "";
                        for (String key : ConstantData.seletedHashMap.keySet()) {
                            seletedContactId = key;
                            break;
                        }
                        assignToContact = ConstantData.seletedHashMap.get(seletedContactId);
                    } else {
                        assignToContact = null;
                    }
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (assignToContact != null) {
                    txtAssignedTo.setText(assignToContact.getDisplay_name());
                } else {
                    txtAssignedTo.setText("");
                }

            }
        } else if (requestCode == 300) {
            // Request 300 with result 10 takes the chosen cost code. A null code or empty id
            // clears both the label and selectedCostCode; otherwise the label is "name (code)", or
            // just the name when the code is empty.
            if (resultCode == 10) {
                if (data != null && data.hasExtra("data")) {
                    CodeCostData costCode = (CodeCostData) data.getSerializableExtra("data");
                    selectedCostCode=costCode;
                    if(costCode!=null&&!checkIdIsEmpty(costCode.getCode_id())){
                        if (costCode.getCsi_code().isEmpty()) {
                            txtCostCode.setText(costCode.getCsi_name());
                        } else {
                            txtCostCode.setText(costCode.getCsi_name() + " (" + costCode.getCsi_code() + ")");
                        }
                    }else{
                        txtCostCode.setText("");
                        selectedCostCode=null;
                    }


                }
            }

        }
    }

    /**
     * Recomputes the total and the calculated-markup label for the checked mode and shows that
     * mode's input layout. The watchers, the toggle and updateView all call it, so it must cope
     * with empty or partial input; numbers that fail to parse count as 0.
     */
    public void markUpCalculation(){



        String total = "0.00";
        double t_p = 0.0;
        // Currency mode: the user types the full amount to charge, and the label shows the markup
        // percent that amount implies.
        if(rbDoller.isChecked()){
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            txtMarkUpLable.setText(languageHelper.getStringFromString("Markup (The FULL amount you want to charge)"));
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            // With no full amount yet, the total is just quantity × unit cost and no percent is
            // shown. For example, 4 × 12.5 passes 50.0 to getRoundedValue. If either input is
            // empty, both the total and the label are cleared.
            if (editTotalCost.getText().toString().equalsIgnoreCase("")) {


                if ((editQuantity.getText().toString().trim().equalsIgnoreCase(""))) {


                    editTotal.setText("");
                    txtPer.setText("");


                } else if (EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {


                    editTotal.setText("");
                    txtPer.setText("");


                } else {
                    double quantity = 0.0, unitcost = 0.0, t_total = 0.0;
                    try {
                        quantity = Double.parseDouble(editQuantity.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        unitcost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    t_total = (quantity) * (unitcost);
                    try {
                        total = BaseActivity.getRoundedValue(t_total + t_p);
                    } catch (Exception e) {
                        total = "0.00";
                        e.printStackTrace();
                    }
                    editTotal.setText(total);
                    txtPer.setText("");


                }
            }
            else {

                double quantity = 0.0, unitcost = 0.0, markup = 0.0, t_total = 0.0;
                try {
                    quantity = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    unitcost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                t_total = (quantity) * (unitcost);
                double totalcost=0.0;

                // A full amount that fails to parse counts as 0, so a base of 100 then shows
                // -100%.
                try {
                    totalcost=Double.parseDouble(editTotalCost.getText().toString().trim());
                }catch (Exception e){
                    e.printStackTrace();
                }
                // A zero quantity or unit cost would make the base zero and the percent formula
                // divide by it. Instead the label is cleared and the total forced to 0.00.
                if(quantity==0.0||unitcost==0.0){
                    txtPer.setText("");
                    editTotal.setText("0.00");
                }else{
                    // The implied percent is (full amount − base) × 100 / base. Quantity 2, unit
                    // cost 50 and full amount 120 give a base of 100 and a markup of 20; a full
                    // amount below the base gives a negative percent.
                    markup=(totalcost-t_total)*100/t_total;
                    try {
                        total = BaseActivity.getRoundedValue(markup);
                    } catch (Exception e) {
                        total = "0.00";
                        e.printStackTrace();
                    }
                    // For example, "20.00" becomes "20." and then "20", while "12.50" becomes
                    // "12.5", before the percent sign is added.
                    if (total.contains(".")) {

                        // removing the last 0's
                        total = total.replaceAll("0*$", "");

                        // remove the '.' if value does not contain decimals
                        total = total.replaceAll("\\.$", "");
                    }
                    txtPer.setText(total.isEmpty() ? ""  : getRoundedValue(total)+"%");

                    // In this mode the total shown is the full amount as typed, not a recomputed
                    // value.
                    if (editTotalCost.getText().toString().trim().equalsIgnoreCase("")) {
                        try {
                            total = BaseActivity.getRoundedValue(t_total + 0.0);
                        } catch (Exception e) {
                            total = "0.00";
                            e.printStackTrace();
                        }

                    } else {
                        total = editTotalCost.getText().toString().trim();
                    }
                    editTotal.setText(total);


                }


            }

            
        }else{

            // Percent mode: the label shows the markup as a currency amount, and the total adds
            // that amount to the base. Quantity 3, unit cost 20 and markup 15 give a base of 60
            // and a markup of 9, shown after the currency sign, and 69.0 goes to getRoundedValue.
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            txtMarkUpLable.setText(languageHelper.getStringFromString("Markup"));
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            if ((editQuantity.getText().toString().trim().equalsIgnoreCase(""))) {

                editTotal.setText("");
                txtPer.setText("");

            } else if (EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {

                editTotal.setText("");
                txtPer.setText("");

            } else {
                double quantity = 0.0, unitcost = 0.0, markup = 0.0, t_total = 0.0;
                try {
                    quantity = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    unitcost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                t_total = (quantity) * (unitcost);
                if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                    try {
                        markup = Double.parseDouble(editMarkup.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double m_p = markup * t_total / 100;

                    t_p = m_p;
                    // hidden_cost equals m_p computed in a different order, and only hidden_cost
                    // feeds the label.
                    double hidden_cost = unitcost * markup*quantity / 100;

                    String totalcost = "";

                    try {
                        totalcost = BaseActivity.getRoundedValue(hidden_cost);
                    } catch (Exception e) {
                        totalcost = "";
                        e.printStackTrace();
                    }

                    if (totalcost.contains(".")) {

                        // removing the last 0's
                        totalcost = totalcost.replaceAll("0*$", "");

                        // remove the '.' if value does not contain decimals
                        totalcost = totalcost.replaceAll("\\.$", "");
                    }




                    txtPer.setText(currentCurrencySign + getRoundedValue(totalcost));



                }else{
                    // With no markup the label is empty, and the total is the bare base because
                    // t_p stays 0.
                    txtPer.setText("");
                }

                try {
                    total = BaseActivity.getRoundedValue(t_total + t_p);
                } catch (Exception e) {
                    total = "0.00";
                    e.printStackTrace();
                }

                editTotal.setText(total);

            }
        }
    }
    @Override
    protected void onDestroy() {
        // The static context is cleared only if it still points here, since a newer instance may
        // already have replaced it.
        if (finalcontext == this) {
            finalcontext = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        hideSoftKeyboard(this);

        // Items saved with Save and Add New are handed back with result code 3 even when the
        // current form is left unsaved. With none, the activity closes without setting a result.
        if (workOrderItems.isEmpty()) {
            finish();
        } else {
            setResult(3, new Intent().putExtra("data", workOrderItems));
            finish();
        }
    }


    /**
     * Collects the form, converts money to cents, and either updates the shared item locally
     * (isNew) or sends it to the add or update API. isAddNew matters only on the API path: true
     * resets the form for another item, false returns to the caller.
     */
    public void AddContact(boolean isAddNew) {

        String quantity, unit, description, internal_notes, markup;
        String assigned_to = "", assigned_to_name = "", assigned_to_ContactId = "", item_name = "";
        String costCodeId = "", cost_code = "", cost_code_name = "", unitcost, total_cost;

        final String item_on_database, apply_global_tax;

        quantity = editQuantity.getText().toString().trim();
        unit = editUnit.getText().toString().trim();
        description = editdesc.getText().toString().trim();
        internal_notes = editInternalNote.getText().toString().trim();

        item_name = editSubject.getText().toString().trim();
        unitcost = EditUnitCost.getText().toString().trim();
        markup = editMarkup.getText().toString().trim();
        total_cost = editTotalCost.getText().toString().trim();


        // A lone minus sign or dot is text but not a number, so saving is refused. The progress
        // dialog is stopped and both buttons are re-enabled before returning.
        if(quantity.trim().equalsIgnoreCase("-")){
            ContractorApplication.showToast(this, "Please enter valid Quantity", true);

            stopprogressdialog();
            saveAddNewBtn.setClickable(true);
            saveAddNewBtn.setEnabled(true);
            okbutton.setClickable(true);
            okbutton.setEnabled(true);
            return;
        }
        if(unitcost.trim().equalsIgnoreCase(".")){
            ContractorApplication.showToast(this, getString(R.string.err_msg_txt_enter_valid_unit_cost), true);

            stopprogressdialog();
            saveAddNewBtn.setClickable(true);
            saveAddNewBtn.setEnabled(true);
            okbutton.setClickable(true);
            okbutton.setEnabled(true);
            return;
        }

        // Save as item counts only when the box is visible as well as checked, so a hidden checked
        // box sends "0".
        if (CheckSaveAsItems.isChecked() && CheckSaveAsItems.getVisibility() == View.VISIBLE) {
            item_on_database = "1";
        } else {
            item_on_database = "0";
        }
        if (txtCheckBoxTax.isChecked()) {
            apply_global_tax ="1";
        } else {
            apply_global_tax = "0";
        }


        // amounts are sent in cents
        String finalunitcost="";
        // Multiplying by 100 and rounding up to whole cents turns "12.5" into 1250 and "0.333"
        // into 34. An empty field throws and leaves the value empty.
        try {
            BigDecimal tun=new BigDecimal(unitcost);
            tun = tun.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);

            finalunitcost= !checkIdIsEmpty(tun.toString() )? tun.toString()  : "";
        }catch (Exception ignored){ignored.printStackTrace();}





        // The total sent is editTotal's displayed text in cents. Text that BigDecimal cannot
        // parse, including an empty total, sends an empty string.
        String editTotal_str = "";
        try {
            BigDecimal  ash_limit=new BigDecimal(Objects.requireNonNull(editTotal.getText()).toString().trim());
            ash_limit = ash_limit.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);

            editTotal_str= !checkIdIsEmpty(ash_limit.toString() )? ash_limit.toString()  : "";
        }catch (Exception ignored){ignored.printStackTrace(); }

        if (selectedCostCode != null) {
            costCodeId = selectedCostCode.getCode_id();
            cost_code_name = selectedCostCode.getCsi_name();
            cost_code = selectedCostCode.getCsi_code();
        }

        try {

            if (assignToContact != null) {
                assigned_to = assignToContact.getUser_id();
                assigned_to_name = assignToContact.getDisplay_name();
                assigned_to_ContactId = assignToContact.getContact_id();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }






        // In currency mode the markup sent is the full amount in cents; for example 120.5 becomes
        // 12050, which updateView divides back. If that field is empty the parse fails and the
        // markup text is sent unchanged.
        if(rbDoller.isChecked()){
            try {
                BigDecimal  ash_limit=new BigDecimal(total_cost);
                ash_limit = ash_limit.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);

                markup=!checkIdIsEmpty(ash_limit.toString()) ? ash_limit.toString() : markup;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        ArrayList<JsonObject> arrayList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        JsonObject jsonObject = new JsonObject();
        // A new item is sent with item_id "0".
        if (isUpdate) {
            jsonObject.addProperty("item_id", itemtId);
        } else {
            jsonObject.addProperty("item_id", "0");
        }

        jsonObject.addProperty("apply_global_tax", apply_global_tax);
        jsonObject.addProperty("subject", item_name);

        jsonObject.addProperty("quantity", quantity + "");
        jsonObject.addProperty("unit", unit);
        jsonObject.addProperty("unit_cost", finalunitcost + "");
        jsonObject.addProperty("cost_code_id", costCodeId);
        jsonObject.addProperty("markup", markup);
        jsonObject.addProperty("total", editTotal_str+"");
        jsonObject.addProperty("description", description);
        jsonObject.addProperty("internal_notes", internal_notes);
        jsonObject.addProperty("item_type", itemTypeId);
        jsonObject.addProperty("assigned_to", assigned_to);
        jsonObject.addProperty("assigned_to_contact_id", assigned_to_ContactId);
        jsonObject.addProperty("add_item_to_database", item_on_database);
            // For reference_item_id, a value taken from Use Existing wins. Otherwise the loaded
            // item's own reference id is sent, or an empty string when adding.
            if (referenceitemid.isEmpty()) {
                if(contactData!=null){
                    jsonObject.addProperty("reference_item_id", contactData.getReference_item_id());
                }else{
                    jsonObject.addProperty("reference_item_id", referenceitemid);
                }

            } else {
                jsonObject.addProperty("reference_item_id", referenceitemid);
            }

        // Fields that exist only for a loaded item are copied through unchanged.
        if(contactData!=null ){


            try{

                jsonObject.addProperty("reference_module_item_id", contactData.getReference_module_item_id());
            }catch (Exception e){e.printStackTrace();}




            jsonObject.addProperty("estimate_id", contactData.getEstimate_id());
            jsonObject.addProperty("order_item_no", contactData.getOrder_item_no());

            jsonObject.addProperty("hidden_markup", contactData.getHidden_markup());

        }
        if(rbDoller.isChecked()){
            jsonObject.addProperty("is_markup_percentage", "0");
        }else{
            jsonObject.addProperty("is_markup_percentage", "1");
        }

        if(contactData!=null) {
            jsonObject.addProperty("contractor_contact_id", contactData.getContractor_contact_id());
            jsonObject.addProperty("contractor_id", contactData.getContractor_id());
        }
        arrayList.add(jsonObject);


        // Local path: nothing is sent. The entered values are written into the shared item, which
        // is flagged new and returned with its position and result code 3. Without a loaded item
        // the screen just closes. Money values use the same cents form as the API, except
        // totalcost, which keeps the typed full amount.
        if(isNew){
            if(contactData==null){
                finish();
                return;
            }
            contactData.setNew(true);

           contactData.setSubject(item_name);

           contactData.setQuantity(quantity+"");
           contactData.setUnit(unit);
           contactData.setUnit_cost(finalunitcost+"");
           contactData.setCost_code_id(costCodeId);
           contactData.setMarkup(markup);

           contactData.setDescription(description);
           contactData.setInternal_notes(internal_notes);
           contactData.setCost_code_name(cost_code_name);
           contactData.setCost_code(cost_code);
           contactData.setItem_type(itemTypeId);
           contactData.setAssigned_to(assigned_to);
           contactData.setAssigned_to_contact_id(assigned_to_ContactId);
            contactData.setAssignee_name(assigned_to_name);

           contactData.setTotal(String.valueOf(editTotal_str));
           contactData.setApply_global_tax(apply_global_tax);
           if(rbDoller.isChecked()){
            contactData.setIs_markup_percentage("0");
        }else{
            contactData.setIs_markup_percentage("1");
        }
            contactData.setTotalcost(total_cost);
            contactData.setItem_on_database(item_on_database);

            hideSoftKeyboard(this);
            setResult(3, new Intent().putExtra("position", position).putExtra("data", contactData));
            finish();

        }else{
            // API path: op selects add or update, and contactId, read from the estimate_id extra,
            // is sent as work_order_id.
            if (isUpdate) {
                map.put("item_id", itemtId);
                map.put("work_order_id", contactId);
                map.put("op", "update_work_order_item");
            } else {
                map.put("work_order_id", contactId);
                map.put("op", "add_work_order_item");
            }

            map.put("is_single_item", "1");
            map.put("user_id", application.getUser_id());
            map.put("company_id", application.getCompany_id());

            startprogressdialog();

            mAPIService.add_Item_work_order_item_add(map, arrayList).enqueue(new Callback<WorkOrderItemDetailitemResponce>() {
                @Override
                public void onResponse(Call<WorkOrderItemDetailitemResponce> call, Response<WorkOrderItemDetailitemResponce> response) {

                    stopprogressdialog();
                    // Success needs success "1" and a non-empty data list. A refreshWorkOrders
                    // event is posted on EventBus before the result is handled.
                    if (response.isSuccessful() && response.body() != null) {

                        if (response.body().getSuccess().equalsIgnoreCase("1")
                                && response.body().getData()!=null&& !response.body().getData().isEmpty()) {

                                EventBus.getDefault().post(new DefaultEvent("refreshWorkOrders", ""));
                            // After Save and Add New the form is reset to a blank percent-mode
                            // item and stays open. The returned items are kept in workOrderItems
                            // for onBackPressed.
                            if (isAddNew) {

                            rbPer.setChecked(true);
                            editSubject.setText("");
                            editQuantity.setText("");
                            editUnit.setText("");
                            editMarkup.setText("");
                            EditUnitCost.setText("");
                            editdesc.setText("");
                            editInternalNote.setText("");
                            txtCostCode.setText("");
                            editTotal.setText("");
                            selectedCostCode = null;
                            editMarkup.setText("");
                            txtPer.setText("");
                            spinnerItemType.setSelection(0);
                            CheckSaveAsItems.setChecked(false);
                            txtCheckBoxTax.setChecked(false);
                            assignToContact = null;
                            txtAssignedTo.setText("");
                            editTotalCost.setText("");
                            workOrderItems.addAll(response.body().getData());



                            } else {

                                // An update returns the first returned item with its position. An
                                // add appends that item to the session list and returns the whole
                                // list.
                                if (isUpdate) {
                                    setResult(3, new Intent().putExtra("position", position).putExtra("data", response.body().getData().get(0)));
                                } else {

                                    workOrderItems.add(response.body().getData().get(0));
                                    setResult(3, new Intent().putExtra("data", workOrderItems));
                                }
                                finish();
                            }

                        } else {

                            // Any other reply with a body shows this dialog with the server
                            // message, and Rename just closes it. Use Existing stores the server's
                            // reference_item_id and resubmits with AddContact(false). That save
                            // therefore closes the screen, even when Save and Add New started it.
                            AlertDialog.Builder builder = new AlertDialog.Builder(AddItemWorkOrder.this, R.style.MyAlertDialogStyle);


                            builder.setTitle("This Item Already Exists");
                            builder.setMessage(response.body().getMessage());
                            builder.setNegativeButton("Rename", (dialog, which) -> dialog.dismiss());
                            builder.setPositiveButton("Use Existing", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                    if (!response.body().getReference_item_id().isEmpty()) {
                                        referenceitemid = response.body().getReference_item_id();

                                        if (!referenceitemid.isEmpty() && !referenceitemid.equalsIgnoreCase("")) {
                                            AddContact(false);

                                        }

                                    }

                                }
                            });

                            builder.create().show();
                        }

                    }
                }

                @Override
                public void onFailure(Call<WorkOrderItemDetailitemResponce> call, Throwable t) {
                    // On a network failure the progress dialog is stopped and the error shown, and
                    // the form keeps what was entered.
                    stopprogressdialog();
                    ConstantData.ErrorMessage(AddItemWorkOrder.this, t);
                }
            });
        }





    }
}
