/*
 * Shows a form for creating, editing or viewing one estimate or budget line item, computes its
 * total from quantity, unit cost and either a percentage markup or a lump-sum total, and saves it.
 * onCreate reads the intent extras, binds views and listeners in initView, and for an edit fills
 * the form from contactData in updateView, which also fetches cost codes to label the stored one.
 * The assignee, cost code and variation pickers are started with request codes 251, 300 and 111,
 * and onActivityResult writes their picks into assignToContact, selectedCostCode and
 * selectedVariation. AddContact turns the form into one JSON item with money in hundredths. An
 * item with an empty item id is handed straight back to the caller; any other item is posted to
 * the server, and the server's results collect in estimateItemsDatas, which is returned when the
 * screen closes.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.CostCodeResponse;
import com.torvenor.model.Employee;
import com.torvenor.model.EstimateItemsData;
import com.torvenor.model.EstimateSeactionItemResponce;
import com.torvenor.model.Event_types;
import com.torvenor.model.VariationItem;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.estimate.ItemVariationListDialog;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.TextInputLayoutCustom;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.Utility;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.ItemDeleteHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.ResultCodes;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseActivity, which supplies application, currentCurrencySign, isBaseOpen, iv_arrow1 and
 * the helpers called here without a receiver, such as getRoundedValue, checkIsEmpty and the
 * progress dialog calls.
 */
public class AddItems extends BaseActivity {

    /**
     * When CheckSaveAsItems is checked and visible, AddContact sends add_item_to_database as "1".
     * checkMakeItemOption decides is_optional_item.
     */
    CheckBox CheckSaveAsItems, checkMakeItemOption;
    TextView tv_delete_item;
    CustomTextView okbutton, cancelbutton, textTitle, saveAddNewBtn;
    TextView txtPer, txtMarkUpLable;
    /**
     * Row position from the "position" extra (0 if absent). It is sent back in the update,
     * local-edit and delete results.
     */
    int position;

    /**
     * Current assignee, built from contactData in updateView or taken from the directory picker
     * result; null means no one is assigned.
     */
    public Employee assignToContact = null;
    /**
     * Holds the "estimate_id" extra. AddContact sends it as the estimate_id request parameter.
     */
    String contactId = "";
    String projectId = "";
    String section_id = "";
    /**
     * Sent as the JSON item_id only when isUpdate is true; otherwise "0" is sent.
     */
    String itemtId = "";
    /**
     * A case-insensitive "estimate" selects the estimate titles; any other value gives "Budget
     * Item".
     */
    String whichScreen = "";
    /**
     * Edit mode. It makes onCreate load contactData from the "data" extra and call updateView.
     */
    boolean isUpdate = false;
    boolean isNew = false;
    /**
     * From the "preview" extra. In updateView, false makes the form read-only and true leaves it
     * editable.
     */
    boolean isPrevie = false;
    boolean onClick = false;
    /**
     * Starting item number shown in editSid; it is 0 when the extra is missing.
     */
    int estiment_item_no;
    /**
     * Id of the chosen item type. The code maps "161" to "165" to spinner positions 1 to 5; it is
     * empty when no type is chosen.
     */
    String itemTypeId = "";
    LanguageHelper languageHelper;
    LinearLayout layoutToggleSwitch, layoutCost, layoutMarkUp, layoutTotalCost,
            ll_internal_notes;
    Spinner spinnerItemType;
    CustomEditText editSid, editSubject, editQuantity, editUnit, EditUnitCost, editMarkup,
            editTotalCost, editTotal, editInternalNote, editdesc,
            txtCostCode, txtAssignedTo, txtType, txtVariation;
    /**
     * Item being edited; it stays null for a new item, and many branches below test for that.
     */
    EstimateItemsData contactData;
    CheckBox txtCheckBoxTax;
    TextInputLayoutCustom inputLayoutTax, inputLayoutTotal;
    /**
     * Item types from Utility.getItemType. Position 0 is treated as "no type selected".
     */
    ArrayList<Event_types> itemTypeArray;
    ArrayAdapter<Event_types> dataAdapter;
    /**
     * Every item the server returns after a successful save is added here, across several
     * save-and-add-new rounds, and the list is returned to the caller when the screen closes.
     */
    ArrayList<EstimateItemsData> estimateItemsDatas = new ArrayList<>();
    /**
     * Replaced by the server's list in getCostCode and used to judge whether the stored cost code
     * has been archived.
     */
    ArrayList<CodeCostData> CodeCostDataList = new ArrayList<>();

    private CustomLanguageRadioButton rbPer, rbDoller;

    private RadioGroup rgMarkupToggal;

    /**
     * From the "isAddMarkup" extra. When true, editTotal's text includes the markup and AddContact
     * reads that text. When false, the text shows the base total, the tag holds the marked-up
     * total, and AddContact reads the tag.
     */
    private boolean isAddMarkup;

    private APIService mAPIService;

    /**
     * Set after a successful save-and-add-new. From then on, opening the assignee picker clears
     * the shared selection map instead of seeding it with the current assignee.
     */
    public boolean addnewdata = false;
    /**
     * Variation chosen for an existing item, seeded from contactData or from the variation picker;
     * its id and name are sent and stored on save.
     */
    VariationItem selectedVariation;
    /**
     * Cost code that AddContact sends. It is set from contactData in getCostCode or from the cost
     * code picker, and cleared after save-and-add-new.
     */
    public CodeCostData selectedCostCode;
    RelativeLayout layoutSid, layoutlaberNote, rl_variation;
    NestedScrollView scrollview;

    /**
     * Each extra is read in its own try block. A missing bundle or a failed key therefore leaves
     * that field at its default without skipping the other fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_item_estiment);
        mAPIService = ConstantData.getAPIService(AddItems.this);
        Bundle extras = getIntent().getExtras();

        try {
            contactId = extras.getString("estimate_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            section_id = extras.getString("section_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            whichScreen = extras.getString("whichScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            projectId = extras.getString("project_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            itemtId = extras.getString("item_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            estiment_item_no = extras.getInt("estiment_item_no", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            isPrevie = extras.getBoolean("preview");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            isAddMarkup = extras.getBoolean("isAddMarkup");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            isUpdate = extras.getBoolean("update");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            isNew = extras.getBoolean("isNew");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            position = extras.getInt("position", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built before initView, which uses it for hints and labels.
        languageHelper = new LanguageHelper(AddItems.this, this.getClass());

        findViewsArrow();

        showArrowIcon();

        // contactData must be set before initView, because initView and the spinner listener use a
        // null contactData to decide which new-item defaults to apply. updateView then needs the
        // views that initView binds.
        if (isUpdate) {
            contactData = (EstimateItemsData) getIntent().getSerializableExtra("data");
            initView();
            updateView();
            if (whichScreen.equalsIgnoreCase("estimate")) {
                textTitle.setText(getModule_Name("estimates") + " Item");
            } else {

                textTitle.setText("Budget Item");
            }
        } else {
            initView();
            // New items start in percentage mode. If this changes the radio group's checked state,
            // the group listener set in initView recalculates the totals.
            rbPer.setChecked(true);

            // The user setting "1" pre-checks saving the new item to the item database.
            if (SettingsManagerKt.userSettings(AddItems.this).getIs_cidb_auto_save().equalsIgnoreCase("1")) {
                CheckSaveAsItems.setChecked(true);
            } else {
                CheckSaveAsItems.setChecked(false);
            }

            // The caller can request that new items start marked as optional.
            boolean isOptional = getIntent().getBooleanExtra("optionalItem", false);
            checkMakeItemOption.setChecked(isOptional);
            if (whichScreen.equalsIgnoreCase("estimate")) {
                textTitle.setText("Add "+getModule_Name("estimates") + " Item");
            } else {
                textTitle.setText("Budget Item");
            }
        }
    }


    /**
     * Copies contactData into the form, divides the stored hundredths back into currency units,
     * recalculates totals, starts the cost code request, and then either locks the form for
     * viewing or sets which controls are editable.
     */
    public void updateView() {
        if (contactData != null) {
            editSubject.setText(contactData.getSubject());

            editSid.setText(contactData.getEstimate_item_no());

            editUnit.setText(contactData.getUnit());

            editdesc.setText(contactData.getDescription());

            editTotal.setText(contactData.getTotal());

            editInternalNote.setText(contactData.getInternal_notes());

            // Only "1" counts as optional; any other value leaves the box unchecked.
            checkMakeItemOption.setChecked(contactData.getIs_optional_item().equalsIgnoreCase("1"));

            editQuantity.setText(contactData.getQuantity());
            // A variation is restored only when its id is non-empty, so AddContact can send it
            // back unchanged.
            if (!checkIdIsEmpty(contactData.getVariation_id())) {
                selectedVariation = new VariationItem();
                selectedVariation.setName(contactData.getVariation_name());
                selectedVariation.setVariation_id(contactData.getVariation_id());
                txtVariation.setText(contactData.getVariation_name());

            }
            // The assignee is rebuilt from the stored ids and names so the picker can be seeded
            // with it and AddContact can resend the same user and contact ids.
            if (!checkIdIsEmpty(contactData.getAssigned_to())) {
                assignToContact = new Employee();
                assignToContact.setUser_id(contactData.getAssigned_to());
                assignToContact.setDisplay_name(contactData.getAssignee_name());
                assignToContact.setCompany_name(contactData.getAssigned_to_company_name());
                assignToContact.setContact_id(contactData.getAssigned_to_contact_id());
                txtAssignedTo.setText(assignToContact.getDisplay_name());

            }
            itemTypeId = contactData.getItem_type();
            txtType.setText(getItemTypeName(itemTypeArray, itemTypeId));

            // With a known type, the save-to-database checkbox label is built from the
            // formatter_add_purchase_order string and the type name.
            if (!checkIsEmpty(txtType)) {
                String addFromDesk = String.format(getString(R.string.formatter_add_purchase_order), getText(txtType));
                CheckSaveAsItems.setText(languageHelper.getStringFromString(addFromDesk));
            }

            // Maps a stored type id to its spinner position; any other id, including empty,
            // selects position 0. The spinner listener ignores the first selection callback it
            // receives.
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

            // Percentage mode is used for "1" and also for an empty flag. A stored markup of
            // exactly "0" shows an empty field rather than 0.
            if (contactData.getIs_makrup_percentage().equalsIgnoreCase("1")) {
                rbPer.setChecked(true);
                layoutMarkUp.setVisibility(View.VISIBLE);
                layoutTotalCost.setVisibility(View.GONE);
                editMarkup.setText(!contactData.getMarkup().equalsIgnoreCase("0") ? contactData.getMarkup() : "");
            } else if (contactData.getIs_makrup_percentage().equalsIgnoreCase("")) {
                rbPer.setChecked(true);
                layoutMarkUp.setVisibility(View.VISIBLE);
                layoutTotalCost.setVisibility(View.GONE);
                editMarkup.setText(!contactData.getMarkup().equalsIgnoreCase("0") ? contactData.getMarkup() : "");
            } else {
                rbDoller.setChecked(true);
                layoutMarkUp.setVisibility(View.GONE);
                layoutTotalCost.setVisibility(View.VISIBLE);
                // In lump-sum mode the stored markup holds the full charged amount in hundredths.
                // For example, 25000 is shown as 250.00 and 12550 as 125.50.
                float tempMakup;
                try {
                    tempMakup = (float) Double.parseDouble(contactData.getMarkup());
                } catch (NumberFormatException e) {
                    tempMakup = 0;
                    e.printStackTrace();
                }

                // A zero or unparsable stored amount leaves the field empty instead of showing a
                // zero value.
                float realVal = tempMakup / 100;
                String roundoff2digit = "";
                try {
                    if (realVal != 0) {
                        roundoff2digit = getRoundedValue(String.valueOf(realVal));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    roundoff2digit = "";
                }
                editTotalCost.setText(roundoff2digit);

            }

            // The unit cost is stored in hundredths, so "1250" is shown as 12.5 through
            // getRoundedValue. Non-numeric text falls back to 0.
            double unitCostValue = 0;
            try {
                unitCostValue = Double.parseDouble(contactData.getUnit_cost());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            double converUnitCostValue = unitCostValue / 100.00;

            String formatted = "0.00";
            try {
                formatted = getRoundedValue(converUnitCostValue);
            } catch (Exception e) {
                e.printStackTrace();
                formatted = "0.00";
            }

            EditUnitCost.setText(formatted);

            if (contactData.getApply_global_tax().equalsIgnoreCase("1")) {
                txtCheckBoxTax.setChecked(true);
            } else {
                txtCheckBoxTax.setChecked(false);
            }

            // The quantity and unit cost watchers are attached only on first touch, so this
            // explicit call computes the total and markup label for the loaded values.
            markUpCalculation();

            // Asynchronous; the cost code label is filled in when the response arrives.
            getCostCode();

            // View-only mode: inputs are disabled, both save buttons are hidden, cancel becomes
            // "Close", the picker arrows are hidden, and touching outside the window closes the
            // activity.
            if (!isPrevie) {
                editSid.setEnabled(false);
                editSubject.setEnabled(false);
                rgMarkupToggal.setEnabled(false);
                rbPer.setEnabled(false);
                rbDoller.setEnabled(false);
                layoutToggleSwitch.setClickable(true);
                txtAssignedTo.setEnabled(false);
                editQuantity.setEnabled(false);
                editUnit.setEnabled(false);
                spinnerItemType.setEnabled(false);
                txtType.setEnabled(false);
                EditUnitCost.setEnabled(false);
                editMarkup.setEnabled(false);
                editTotalCost.setEnabled(false);
                txtCheckBoxTax.setEnabled(false);
                editdesc.setEnabled(false);
                editInternalNote.setEnabled(false);
                okbutton.setVisibility(View.GONE);
                txtCostCode.setEnabled(false);
                saveAddNewBtn.setVisibility(View.GONE);
                cancelbutton.setText(languageHelper.getStringFromString("Close"));
                hideArrowIcon();

                setFinishOnTouchOutside(true);
            } else {
                // An item with a reference_item_id and a non-empty type keeps its type fixed and
                // shows the variation picker. An item without a reference id can change type and
                // has no variation row. Exceptions here are logged and leave visibility as it was.
                try {
                    if (checkIdIsEmpty(contactData.getReference_item_id())) {
                        txtType.setEnabled(true);
                        iv_arrow1.setVisibility(View.VISIBLE);
                        rl_variation.setVisibility(View.GONE);
                    } else {
                        if (contactData != null && !contactData.getItem_type().isEmpty()) {
                            txtType.setEnabled(false);
                            iv_arrow1.setVisibility(View.GONE);
                            rl_variation.setVisibility(View.VISIBLE);
                        } else {
                            txtType.setEnabled(true);
                            iv_arrow1.setVisibility(View.VISIBLE);
                            rl_variation.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When updateView is called from onCreate, isUpdate is true, so this shows the
                // delete link and hides save-and-add-new.
                if (isUpdate == false) {
                    saveAddNewBtn.setVisibility(View.VISIBLE);
                    tv_delete_item.setVisibility(View.GONE);
                } else {
                    saveAddNewBtn.setVisibility(View.GONE);
                    tv_delete_item.setVisibility(View.VISIBLE);
                }
            }

            // For a referenced item, the save checkbox stays hidden unless the item is already on
            // the database; then it is shown checked and locked. For other items, it is shown and
            // is pre-checked when the item is on the database.
            if (contactData != null) {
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
        }
    }

    /**
     * Requests the company's cost codes. On a successful, non-empty reply it rebuilds the stored
     * cost code as selectedCostCode and labels txtCostCode.
     */
    public void getCostCode() {
        // Normalises a null project id to an empty string for the later project checks.
        if (projectId == null) {
            projectId = "";
        }
        try {
            mAPIService.get_cost_codes_no_moduleid("get_cost_codes", "", application.getCompany_id(),
                    application.getUser_id(), "0","1","").enqueue(new Callback<CostCodeResponse>() {
                @Override
                public void onResponse(Call<CostCodeResponse> call, Response<CostCodeResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                            CodeCostDataList.clear();
                            // An empty list leaves txtCostCode and selectedCostCode untouched.
                            if (!response.body().getData().isEmpty()) {
                                CodeCostDataList = response.body().getData();
                                CodeCostData costData = new CodeCostData();
                                // A cost code id that is null, "0" or empty means no cost code.
                                // Otherwise the stored code is flagged deleted ("1") when the
                                // returned list does not contain it, as judged by
                                // CodeCostData.equals.
                                if (!(contactData.getCost_code_id() == null || contactData.getCost_code_id().equalsIgnoreCase("0") || contactData.getCost_code_id().equalsIgnoreCase(""))) {
                                    costData.setCode_id(contactData.getCost_code_id());
                                    costData.setCsi_name(contactData.getCost_code_name());
                                    costData.setCsi_code(contactData.getCost_code());
                                    if (!CodeCostDataList.contains(costData)) {
                                        costData.setIs_deleted("1");
                                    }
                                    selectedCostCode = costData;

                                }

                                // Label rules: an empty code shows only the name, an empty name
                                // shows only the code, and otherwise "name (code)". An archived
                                // code appends " (Archived)" and, when both parts are set, drops
                                // the code, e.g. "Framing (Archived)" instead of "Framing (06-100)
                                // (Archived)".
                                if (contactData.getCost_code().equalsIgnoreCase("")) {
                                    if (costData.getIs_deleted().equalsIgnoreCase("1")) {
                                        txtCostCode.setText(contactData.getCost_code_name());
                                        txtCostCode.append(" (Archived)");
                                    } else {

                                        txtCostCode.setText(contactData.getCost_code_name());
                                    }
                                } else if (contactData.getCost_code_name().equalsIgnoreCase("")) {
                                    if (costData.getIs_deleted().equalsIgnoreCase("1")) {
                                        txtCostCode.setText(contactData.getCost_code());
                                        txtCostCode.append(" (Archived)");
                                    } else {

                                        txtCostCode.setText(contactData.getCost_code());
                                    }
                                } else {
                                    if (costData.getIs_deleted().equalsIgnoreCase("1")) {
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
                    // Network failure is reported through ConstantData.ErrorMessage; the label
                    // stays empty.
                    ConstantData.ErrorMessage(AddItems.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds every view, sets input filters, registers listeners and builds the item type adapter.
     * It reads contactData and isAddMarkup, so it runs after those are set in onCreate.
     */
    public void initView() {
        okbutton = (CustomTextView) findViewById(R.id.SaveBtn);
        cancelbutton = (CustomTextView) findViewById(R.id.cancel);
        txtAssignedTo = (CustomEditText) findViewById(R.id.txtAssignedTo);

        textTitle = findViewById(R.id.textTitle);
        txtPer = findViewById(R.id.txtPer);
        tv_delete_item = findViewById(R.id.tv_delete_item);

        layoutToggleSwitch = findViewById(R.id.layoutToggleSwitch);
        layoutCost = findViewById(R.id.layoutCost);

        rl_variation = findViewById(R.id.rl_variation);
        layoutlaberNote = findViewById(R.id.layoutlaberNote);
        layoutSid = findViewById(R.id.layoutSid);
        // The item number row is hidden, but editSid still carries the number that AddContact
        // sends as estimate_item_no.
        layoutSid.setVisibility(View.GONE);
        editSubject = findViewById(R.id.editSubject);
        editSid = findViewById(R.id.editSid);
        editQuantity = findViewById(R.id.editQuantity);
        txtCheckBoxTax = findViewById(R.id.txtCheckBoxTax);
        checkMakeItemOption = findViewById(R.id.checkMakeItemOption);

        spinnerItemType = findViewById(R.id.spinnerItemType);
        editUnit = findViewById(R.id.editUnit);
        EditUnitCost = findViewById(R.id.EditUnitCost);
        editMarkup = findViewById(R.id.editMarkup);
        txtVariation = findViewById(R.id.txtVariation);
        editTotalCost = findViewById(R.id.editTotalCost);
        // Input filters from EditTextInputFilters limit what can be typed in the lump-sum total
        // and unit cost fields.
        editTotalCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});


        layoutMarkUp = findViewById(R.id.layoutMarkUp);
        layoutTotalCost = findViewById(R.id.layoutTotalCost);

        ll_internal_notes = findViewById(R.id.ll_internal_notes);
        ll_internal_notes.setVisibility(View.VISIBLE);
        editdesc = findViewById(R.id.editdesc);
        setMultiNoteListener(editdesc);
        editInternalNote = findViewById(R.id.editInternalNote);
        setMultiNoteListener(editInternalNote);
        editTotal = findViewById(R.id.editTotal);
        txtCostCode = findViewById(R.id.txtCostCode);
        CheckSaveAsItems = findViewById(R.id.CheckSaveAsItems);
        // The save-to-database checkbox can be toggled only when isDatabaseItemAccess allows it.
        CheckSaveAsItems.setEnabled(isDatabaseItemAccess());
        saveAddNewBtn = findViewById(R.id.saveAddNewBtn);
        txtType = findViewById(R.id.txtType);
        txtCheckBoxTax.setVisibility(View.VISIBLE);
        txtMarkUpLable = findViewById(R.id.txtMarkUpLable);

        inputLayoutTax = findViewById(R.id.inputLayoutTax);
        inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
        inputLayoutTotal = findViewById(R.id.inputLayoutTotal);


        rgMarkupToggal = findViewById(R.id.rgMarkupToggal);
        rbPer = findViewById(R.id.rbPer);
        rbDoller = findViewById(R.id.rbDoller);

        // Tag 1 marks a unit of "Hrs" filled in automatically for the type "163"; tag 0 means the
        // user typed or cleared the unit.
        editUnit.setTag(0);
        txtPer.setText("");

        // Uses the current currency sign for the lump-sum toggle and the total hint, or "$" and a
        // plain hint when the sign is empty. A null sign throws and is only logged.
        try {
            if (!currentCurrencySign.isEmpty()) {
                rbDoller.setText(currentCurrencySign);
                inputLayoutTotal.setHint(languageHelper.getStringFromString("Total") + " (" + currentCurrencySign + ")");
            } else {
                rbDoller.setText("$");
                inputLayoutTotal.setHint(languageHelper.getStringFromString("Total"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Save-and-add-new requires a type only while the type can still be changed; a name is
        // always required. AddContact(true) keeps the screen open for the next item.
        saveAddNewBtn.setOnClickListener(v -> {
            if (txtType.isEnabled()) {
                if (checkIsEmpty(txtType)) {
                    ContractorApplication.showToast(AddItems.this, "Please Select Item Type", false);
                } else if (checkIsEmpty(editSubject)) {
                    ContractorApplication.showToast(AddItems.this, "Please Enter Item Name", false);
                } else {
                    AddContact(true);
                }
            } else if (checkIsEmpty(editSubject)) {
                ContractorApplication.showToast(AddItems.this, "Please Enter Item Name", false);
            } else {
                AddContact(true);
            }
        });

        // The spinner is not shown as the type field; tapping the text field opens the spinner's
        // list instead.
        txtType.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItems.this);
            spinnerItemType.performClick();
        });

        scrollview = (NestedScrollView) findViewById(R.id.scrollview);
        scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> onClick = false);

        txtCheckBoxTax.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItems.this);
        });

        CheckSaveAsItems.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItems.this);
        });

        checkMakeItemOption.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddItems.this);
        });

        // The isBaseOpen guard keeps repeated taps from starting several pickers. The current
        // assignee is keyed by contact id, or by user id when the contact id is empty, in the
        // shared map that the picker reads.
        txtAssignedTo.setOnClickListener(v -> {
            if(!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(AddItems.this);
                LinkedHashMap<String, Employee> tempData = new LinkedHashMap<>();
                if (assignToContact != null) {
                    tempData.put(checkIdIsEmpty(assignToContact.getContact_id()) ?
                            assignToContact.getUser_id() :
                            assignToContact.getContact_id(), assignToContact);
                }
                // After a save-and-add-new, the shared map is emptied in place rather than
                // replaced with the current assignee.
                if (addnewdata == true) {
                    ConstantData.seletedHashMap.clear();
                } else {
                    ConstantData.seletedHashMap = tempData;
                }
                Intent mIntent = new Intent(AddItems.this, SelectDirectory.class);
                mIntent.putExtra("additionalContect", true);
                mIntent.putExtra("selectedSpiner", "billdTo");
                mIntent.putExtra("isEdit", true);

                // With a project id the picker is told to show the project and receives its id;
                // otherwise it gets an empty id.
                if (projectId != null && !projectId.equalsIgnoreCase("")) {
                    mIntent.putExtra("isProjectVisible", true);
                    mIntent.putExtra("project_id", projectId);
                } else {
                    mIntent.putExtra("isProjectVisible", false);
                    mIntent.putExtra("project_id", "");
                }

                // Request 251 is matched in onActivityResult, which reads the choice back from
                // ConstantData.seletedHashMap.
                startActivityForResult(mIntent, 251);
            }

        });

        try {
            editSid.setText("" + estiment_item_no);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Quantity accepts a minus sign; AddContact rejects a quantity that is only "-".
        editQuantity.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2_minus});
        // The recalculation watcher is attached on touch, not at bind time, so values set by code
        // before the user touches the field do not trigger it. Returning false lets the field
        // handle the touch normally.
        editQuantity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editQuantity.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        markUpCalculation();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }

                });
                return false;
            }
        });

        editUnit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change, including the one caused by setting "Hrs" in code, resets the tag to
                // 0. That is why the spinner listener sets tag 1 only after it sets the text.
                editUnit.setTag(0);
            }

        });

        // Switching modes clears the other mode's input: percentage clears the lump-sum total and
        // lump sum clears the markup percent. The totals are then recalculated, and a unit cost
        // watcher is attached so later edits recalculate too.
        rgMarkupToggal.setOnCheckedChangeListener((group, checkedId) -> {
            hideSoftKeyboardRunnable(AddItems.this);
            if (rbPer.isChecked()) {
                rbPer.setTextColor(Color.WHITE);
                rbDoller.setTextColor(Color.BLACK);
                editTotalCost.setText("");
            } else {
                rbPer.setTextColor(Color.BLACK);
                rbDoller.setTextColor(Color.WHITE);
                editMarkup.setText("");
            }
            markUpCalculation();

            EditUnitCost.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    markUpCalculation();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        });

        // Same pattern as quantity: unit cost edits recalculate only after the field has been
        // touched or the mode has been toggled.
        EditUnitCost.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EditUnitCost.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {


                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        markUpCalculation();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }

                });
                return false;
            }
        });

        // Markup percent edits recalculate once the field has been touched.
        editMarkup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editMarkup.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {


                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        markUpCalculation();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }

                });
                return false;
            }
        });

        // Attached at bind time, unlike the other watchers, so lump-sum text set by updateView or
        // cleared by a mode switch also recalculates.
        editTotalCost.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                markUpCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // Starts the cost code picker (request 300) with the current selection. For a new item
        // contactData is null, so reading its cost code throws; the exception is caught and the
        // two prepare extras are left out.
        txtCostCode.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItems.this);
            Intent intent = new Intent(AddItems.this, CostCodeDialog.class);
            if (selectedCostCode != null) {
                intent.putExtra("cost_code_id", selectedCostCode.getCode_id());
                intent.putExtra("cost_code_id_checked", selectedCostCode.getCode_id());
                intent.putExtra("cost_code", selectedCostCode.getCsi_code());
                intent.putExtra("cost_code_name", selectedCostCode.getCsi_name());
            }
            try {
                intent.putExtra("prepareId", contactData.getCost_code_id());
                intent.putExtra("addedBy", contactData.getCost_code_name());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("whichScreen", "items");
            startActivityForResult(intent, 300);
        });

        // Save and close uses the same checks as save-and-add-new, then calls AddContact(false),
        // which finishes the activity after a successful save.
        okbutton.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItems.this);
            if (txtType.isEnabled()) {
                if (checkIsEmpty(txtType)) {
                    ContractorApplication.showToast(AddItems.this, "Please Select Item Type", false);
                } else if (checkIsEmpty(editSubject)) {
                    ContractorApplication.showToast(AddItems.this, "Please Enter Item Name", false);
                } else {
                    AddContact(false);

                }
            } else if (checkIsEmpty(editSubject)) {
                ContractorApplication.showToast(AddItems.this, "Please Enter Item Name", false);
            } else {
                AddContact(false);

            }


        });

        // Cancel goes through onBackPressed so items already saved in this session are still
        // returned.
        cancelbutton.setOnClickListener(view -> onBackPressed());

        itemTypeArray = new Utility().getItemType(AddItems.this);

        // getView and getDropDownView both show the Event_types value text; the drop-down rows
        // also use a normal typeface.
        dataAdapter = new ArrayAdapter<Event_types>(this, R.layout.itemtype_spinner_textview, itemTypeArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View view = super.getView(position, convertView, parent);
                ((TextView) view).setText(itemTypeArray.get(position).getValue());

                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setText(itemTypeArray.get(position).getValue());
                tv.setTypeface(null, Typeface.NORMAL);
                return view;
            }
        };

        dataAdapter.setDropDownViewResource(R.layout.itemtype_spinner_textview);
        spinnerItemType.setAdapter(dataAdapter);

        // New items in percentage mode start with the default markup for no specific type and the
        // current project.
        if (contactData == null) {
            if (rbPer.isChecked()) {
                editMarkup.setText(getDefaultMarkUp("", projectId));
            }
        }

        // Handles type changes: sets the type label and checkbox text, fills or clears the "Hrs"
        // unit, and for new items applies default markup and tax.
        spinnerItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private boolean isInitialtype = true;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                // The first callback, which the spinner delivers without a user choice, is ignored
                // so it does not overwrite the loaded type or the defaults.
                if (isInitialtype) {
                    isInitialtype = false;
                    return;
                }

                itemTypeId = itemTypeArray.get(i).getId();

                // Position 0 clears the type label and, while the type is editable, hides the
                // save-to-database checkbox; a real type shows it and names the type in its label.
                if (i != 0) {
                    txtType.setText(itemTypeArray.get(i).getValue());
                    if (txtType.isEnabled()) {
                        CheckSaveAsItems.setVisibility(View.VISIBLE);
                    }
                    CheckSaveAsItems.setText(String.format(getString(R.string.formatter_add_purchase_order), itemTypeArray.get(i).getValue()));

                } else {
                    txtType.setText("");
                    if (txtType.isEnabled()) {
                        CheckSaveAsItems.setVisibility(View.GONE);
                    }
                }

                // Type "163" shows the labour note row and, for a new item with an empty unit,
                // fills "Hrs". For example, picking "163" then "161" fills and then clears "Hrs".
                // A unit the user typed as "Hrs" has tag 0 and is kept.
                if (itemTypeId.equalsIgnoreCase("163")) {
                    if (!isUpdate && editUnit.getText().toString().trim().equalsIgnoreCase("")) {
                        editUnit.setText("Hrs");
                        editUnit.setTag(1);
                    }
                    layoutlaberNote.setVisibility(View.VISIBLE);
                } else {
                    layoutlaberNote.setVisibility(View.GONE);
                    if (editUnit.getTag().equals(1) && editUnit.getText().toString().trim().equalsIgnoreCase("Hrs")) {
                        editUnit.setText("");
                    }
                    editUnit.setTag(0);
                }

                // For new items in percentage mode, the markup is reset to the default for the
                // chosen type, or for no type at position 0.
                if (contactData == null) {
                    if (rbPer.isChecked()) {
                        if (i != 0) {
                            editMarkup.setText(getDefaultMarkUp(itemTypeArray.get(i).getId(), projectId));
                        } else {
                            editMarkup.setText(getDefaultMarkUp("", projectId));
                        }
                    }
                }

                // For new items with a type, the "all items taxable" setting checks the tax box;
                // otherwise the setting for that type decides ("161" material, "162" equipment,
                // "163" labour, "164" subcontractor, "165" other). These rules only ever check the
                // box and never uncheck it.
                if (!checkIsEmpty(txtType) && contactData == null) {
                    if (SettingsManagerKt.userSettings(AddItems.this).getIs_all_item_taxable().equalsIgnoreCase("1")) {
                        txtCheckBoxTax.setChecked(true);
                    } else {
                        if (itemTypeId.equalsIgnoreCase("161")) {
                            if (SettingsManagerKt.userSettings(AddItems.this).getIs_taxable_material_items().equalsIgnoreCase("1")) {
                                txtCheckBoxTax.setChecked(true);
                            }
                        } else if (itemTypeId.equalsIgnoreCase("162")) {
                            if (SettingsManagerKt.userSettings(AddItems.this).getIs_taxable_equipment_items().equalsIgnoreCase("1")) {
                                txtCheckBoxTax.setChecked(true);
                            }
                        } else if (itemTypeId.equalsIgnoreCase("163")) {
                            if (SettingsManagerKt.userSettings(AddItems.this).getIs_taxable_labor_items().equalsIgnoreCase("1")) {
                                txtCheckBoxTax.setChecked(true);
                            }
                        } else if (itemTypeId.equalsIgnoreCase("164")) {
                            if (SettingsManagerKt.userSettings(AddItems.this).getIs_taxable_subcontractor_items().equalsIgnoreCase("1")) {
                                txtCheckBoxTax.setChecked(true);
                            }

                        } else if (itemTypeId.equalsIgnoreCase("165")) {
                            if (SettingsManagerKt.userSettings(AddItems.this).getIs_taxable_other_items().equalsIgnoreCase("1")) {
                                txtCheckBoxTax.setChecked(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Variations exist only for saved items, so a new item does nothing here. The picker gets
        // the item's reference id and type, and its result returns under request 111.
        txtVariation.setOnClickListener(v -> {
            hideSoftKeyboard(AddItems.this);

            if (contactData != null && isBaseOpen == false) {
                isBaseOpen = true;
                Intent intent = new Intent(AddItems.this, ItemVariationListDialog.class);
                intent.putExtra("item_id", contactData.getReference_item_id());
                intent.putExtra("item_type", contactData.getItem_type());
                startActivityForResult(intent, 111);
            }

        });

    }

    /**
     * Recomputes the total and the markup label from the current fields and writes the total to
     * both editTotal's text and its tag, which AddContact reads. It also (re)binds the delete
     * link.
     */
    public void markUpCalculation() {
        double total = 0;
        double total_cost = 0;
        double unitcost = 0;
        double quantity = 0;
        String roundoff = "0.00";
        String roundoff2digit = "";
        // Lump-sum mode: the base total is quantity × unit cost, the entered lump sum is the full
        // charge, and the label shows the implied markup percentage.
        if (rbDoller.isChecked()) {
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            txtMarkUpLable.setText(languageHelper.getStringFromString("Markup (The FULL amount you want to charge)"));
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            try {
                // Blank or unparsable numbers count as 0 in this mode.
                quantity = Double.parseDouble(editQuantity.getText().toString().trim());
            } catch (Exception e) {
                quantity = 0.0;
                e.printStackTrace();
            }
            try {
                unitcost = Double.parseDouble(EditUnitCost.getText().toString().trim());
            } catch (Exception e) {
                unitcost = 0.0;
                e.printStackTrace();
            }
            total = quantity * unitcost;
            try {
                total_cost = Double.parseDouble(editTotalCost.getText().toString().trim());
            } catch (Exception e) {
                total_cost = 0.0;
                e.printStackTrace();
            }


            // The percentage is (lump sum − base) × 100 / base. For example, quantity 2 and unit
            // cost 50 give a base of 100, and a lump sum of 125 gives 25 percent. A zero base
            // clears the label instead of dividing by zero.
            if (total != 0) {
                double re = total_cost - total;
                double res = re * 100 / total;
                roundoff2digit = "0.00";
                try {
                    roundoff2digit = sriteZeros(getRoundedValue(res));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The stripped copy only decides whether the label is blank; when it is not empty,
                // the label shows roundoff2digit with a "%" sign.
                String s = roundoff2digit;
                if (roundoff2digit.contains(".")) {
                    s = s.replaceAll("0*$", "");//removing zeros from the right
                    s = s.replaceAll("\\.$", ""); //removing "." from the right
                }
                txtPer.setText(s.isEmpty() ? "" : (roundoff2digit + "%"));
            } else {
                txtPer.setText("");
            }

            try {
                roundoff = getRoundedValue(total);
            } catch (Exception e) {
                e.printStackTrace();
            }
            editTotal.setText(roundoff);
            // The tag keeps quantity × unit cost until a lump sum replaces it below. AddContact
            // reads the tag instead of the text when isAddMarkup is false.
            editTotal.setTag(roundoff);
            // The displayed total and the tag become the lump sum only when quantity and unit cost
            // are both set and neither is "0"; otherwise both are forced to 0.00. An empty lump sum
            // keeps the base total and clears the label.
            if (!editTotalCost.getText().toString().trim().equalsIgnoreCase("")) {
                if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") &&
                        !EditUnitCost.getText().toString().trim().equalsIgnoreCase("") &&
                        !editQuantity.getText().toString().trim().equalsIgnoreCase("0") &&
                        !EditUnitCost.getText().toString().trim().equalsIgnoreCase("0")) {
                    editTotal.setTag(editTotalCost.getText().toString().trim());
                    editTotal.setText(editTotalCost.getText().toString().trim());
                } else {
                    editTotal.setTag("0.00");
                    editTotal.setText("0.00");
                }
            } else {
                txtPer.setText("");
            }
        } else {
            // Percentage mode: the markup row is shown and the lump-sum row hidden.
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            txtMarkUpLable.setText(languageHelper.getStringFromString("Markup"));
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            // Quantity and unit cost must both be non-empty; otherwise the total, its tag and the
            // label are cleared below.
            if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") &&
                    !EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                try {
                    quantity = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    quantity = 0.0;
                    e.printStackTrace();
                }
                try {
                    unitcost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    unitcost = 0.0;
                    e.printStackTrace();
                }
                total = quantity * unitcost;
                double per = 0;
                if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                    try {
                        per = Double.parseDouble(editMarkup.getText().toString().trim());
                    } catch (Exception e) {
                        per = 0.0;
                        e.printStackTrace();
                    }
                    // With isAddMarkup, the shown total includes the markup. Without it, the shown
                    // total stays at quantity × unit cost and only the tag gets the marked-up
                    // value. For example, quantity 2, unit cost 50 and markup 10 give a shown
                    // "100" and a tag of "110".
                    if (isAddMarkup) {
                        total = total + (per * total / 100);
                    } else {

                        try {
                            roundoff = getRoundedValue((total + (per * total / 100)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            roundoff = "0.00";
                        }
                        editTotal.setTag(roundoff);
                    }

                    // Markup amount in hundredths, rounded to a whole hundredth and divided back.
                    // For example, 50 × 10 × 2 = 1000 becomes 10.00, and the label shows the
                    // currency sign followed by that amount.
                    double percenatrate = (unitcost * per * quantity);
                    percenatrate = Math.round(percenatrate);
                    roundoff2digit = "";
                    try {
                        roundoff2digit = getRoundedValue(percenatrate / 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                        roundoff2digit = "0.00";
                    }
                    if (roundoff2digit.contains(".")) {
                        String s = roundoff2digit;
                        s = s.replaceAll("0*$", "");//removing zeros from the right
                        s = s.replaceAll("\\.$", ""); //removing "." from the right
                    }
                    txtPer.setText(currentCurrencySign + roundoff2digit);
                } else {
                    txtPer.setText("");
                }

                try {
                    roundoff = getRoundedValue(total);
                } catch (Exception e) {
                    e.printStackTrace();
                    roundoff = "0.00";
                }
                editTotal.setText(roundoff);
                // With no markup, the tag is refreshed to the base total so AddContact does not
                // send a marked-up value left from an earlier calculation.
                if (editMarkup.getText().toString().equalsIgnoreCase("")) {
                    editTotal.setTag(roundoff);
                }
            } else {
                editTotal.setTag("");
                editTotal.setText("");
                txtPer.setText("");
            }
        }
        // The delete handler is set on every recalculation. It acts only for an existing item and
        // while no other screen is open, then returns DELETED_SUCCESS with the row position and
        // closes.
        tv_delete_item.setOnClickListener(v -> {
            if(!isBaseOpen && contactData != null) {
                isBaseOpen = true;
                ItemDeleteHandler.deleteEstimateItem(AddItems.this, contactData, isDeleted -> {
                    setResult(ResultCodes.DELETED_SUCCESS, new Intent()
                            .putExtra("position", position));
                    finish();
                });
            }
        });
    }

    /**
     * Handles the three pickers. The variation result counts on RESULT_OK; the directory and cost
     * code results count only on result code 10.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 111:
                if (resultCode == RESULT_OK) {
                    if (data != null && data.hasExtra("data")) {
                        selectedVariation = (VariationItem) data.getSerializableExtra("data");
                        // A variation with an empty id clears the selection, so AddContact sends
                        // empty variation fields.
                        if (selectedVariation != null && !checkIdIsEmpty(selectedVariation.getVariation_id())) {
                            txtVariation.setText(selectedVariation.getName());
                        } else {
                            selectedVariation = null;
                            txtVariation.setText("");
                        }

                    }
                }
                break;
            case 251:
                if (resultCode == 10) {
                    try {
                        String selectedContactId = "";
                        // Only the first entry of the shared map is used as the assignee; an empty
                        // map means no assignee.
                        if (ConstantData.seletedHashMap.size() != 0) {

                            Iterator iterator = ConstantData.seletedHashMap.keySet().iterator();
                            while (iterator.hasNext()) {
                                selectedContactId = (String) iterator.next();
                                assignToContact = ConstantData.seletedHashMap.get(selectedContactId);
                                break;
                            }

                        } else {
                            assignToContact = null;
                        }

                        // The shared map is replaced with a new empty one so the next picker
                        // session does not see this selection.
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
                break;
            case 300: {
                if (resultCode == 10) {
                    if (data != null && data.hasExtra("data")) {
                        selectedCostCode = (CodeCostData) data.getSerializableExtra("data");
                        // The label is "name" when the code is empty, otherwise "name (code)". A
                        // result with an empty id clears both the label and the selection.
                        if (selectedCostCode != null && !checkIdIsEmpty(selectedCostCode.getCode_id())) {
                            if (selectedCostCode.getCsi_code().isEmpty()) {
                                txtCostCode.setText(selectedCostCode.getCsi_name());
                            } else {
                                txtCostCode.setText(selectedCostCode.getCsi_name() + " (" + selectedCostCode.getCsi_code() + ")");
                            }
                        } else {
                            txtCostCode.setText("");
                            selectedCostCode = null;
                        }

                    }

                }

                break;
            }
            default:
                break;
        }
    }


    /**
     * Returns the items saved during this session with RESULT_OK only if there are any; otherwise
     * no result is set before finishing.
     */
    @Override
    public void onBackPressed() {
        if (!estimateItemsDatas.isEmpty()) {

            setResult(RESULT_OK, new Intent()
                    .putExtra("sectionId", section_id)
                    .putExtra("data", estimateItemsDatas));
        }
        hideSoftKeyboard(this);
        finish();
    }

    /**
     * Validates the form, converts money to hundredths, and builds one JSON item. An item whose
     * contactData has an empty item id is updated locally and returned. Any other item is posted
     * as an add or update, and isAddNew decides whether to reset the form or close after a
     * successful save.
     */
    public void AddContact(final boolean isAddNew) {

        String quentity, subject, unit, unitcost, markup, item_desc, internalNote,
                total_cost, sectionId, estimateNo;

        quentity = editQuantity.getText().toString().trim();
        unit = editUnit.getText().toString().trim();
        // The estimate id extra is sent as estimate_id; the section id extra is sent separately as
        // section_id.
        sectionId = contactId;
        item_desc = editdesc.getText().toString().trim();
        internalNote = editInternalNote.getText().toString().trim();
        subject = editSubject.getText().toString().trim();
        unitcost = EditUnitCost.getText().toString().trim();
        markup = editMarkup.getText().toString().trim();
        total_cost = editTotalCost.getText().toString().trim();

        estimateNo = editSid.getText().toString().trim();

        // A lone "-" quantity or "." unit cost is rejected. The progress dialog is stopped and
        // both save buttons are re-enabled so the user can correct the field.
        if (quentity.trim().equalsIgnoreCase("-")) {
            ContractorApplication.showToast(AddItems.this, "Please Enter Valid Quantity", false);
            stopprogressdialog();
            saveAddNewBtn.setClickable(true);
            saveAddNewBtn.setEnabled(true);
            okbutton.setClickable(true);
            okbutton.setEnabled(true);
            return;
        } else if (unitcost.trim().equalsIgnoreCase(".")) {
            ContractorApplication.showToast(AddItems.this, getString(R.string.err_msg_txt_enter_valid_unit_cost), true);
            stopprogressdialog();
            saveAddNewBtn.setClickable(true);
            saveAddNewBtn.setEnabled(true);
            okbutton.setClickable(true);
            okbutton.setEnabled(true);
            return;
        }
        double unit_cost1 = 0;
        try {
            unit_cost1 = Double.parseDouble(unitcost);
        } catch (Exception e) {
            unit_cost1 = 0.0;
            e.printStackTrace();
        }
        // Unit cost is sent in hundredths; for example, 12.5 becomes 1250.0, and its string form
        // keeps the ".0".
        double unitCostUtility = unit_cost1 * 100;

        double value100 = 0;
        try {
            // The total source follows isAddMarkup: the shown text when it is true, otherwise the
            // tag written by markUpCalculation. The parsed value passes through
            // get100MultiplyRoundedValue and is sent as the total.
            value100 = Double.parseDouble(isAddMarkup ? editTotal.getText().toString().trim() : editTotal.getTag().toString());
        } catch (Exception e) {
            value100 = 0.0;
            e.printStackTrace();
        }
        String converted = "";
        try {
            converted = get100MultiplyRoundedValue(value100);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no cost code selected, id "0" and empty name and code are sent.
        String costCodeID = "0", costCodeName = "", costCode = "";

        if (selectedCostCode != null) {
            costCodeID = selectedCostCode.getCode_id();
            costCodeName = selectedCostCode.getCsi_name();
            costCode = selectedCostCode.getCsi_code();
        }


        //>>>>>>>>>   Assign to   <<<<<<<<<<<
        String assignTo = "", assignTo_name = "", assignTo_id = "";


        try {
            if (assignToContact == null) {
                assignTo = "";
                assignTo_id = "";
            } else {
                assignTo = assignToContact.getUser_id();
                assignTo_name = assignToContact.getDisplay_name();
                assignTo_id = assignToContact.getContact_id();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        //----------------------------------------------------

        String variation_name = "", variation_id = "";
        try {
            if (selectedVariation != null) {
                variation_name = selectedVariation.getName();
                variation_id = selectedVariation.getVariation_id();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //--------------------------------------------------------------

        String taxe;
        if (txtCheckBoxTax.isChecked()) {
            taxe = "1";
        } else {
            taxe = "0";
        }

        String addItemToDatabase = "0";
        ArrayList<JsonObject> itemObj = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();
        HashMap<String, String> estimateItemParams = new HashMap<String, String>();

        // Only an update sends the real item id; a new item sends "0".
        if (isUpdate) {
            jsonObject.addProperty("item_id", itemtId);
        } else {
            jsonObject.addProperty("item_id", "0");
        }

        // A checked but hidden checkbox does not request saving to the item database.
        if (CheckSaveAsItems.isChecked() && CheckSaveAsItems.getVisibility() == View.VISIBLE) {
            addItemToDatabase = "1";
        } else {
            addItemToDatabase = "0";
        }

        // When "lump sum Total" metheod
        if (rbDoller.isChecked()) {
            double totalcost = 0;
            try {
                totalcost = Double.parseDouble(total_cost);
            } catch (Exception e) {
                totalcost = 0;
                e.printStackTrace();
            }
            double one100total = totalcost * 100;
            markup = String.valueOf(one100total);
        }

        jsonObject.addProperty("subject", subject);
        jsonObject.addProperty("quantity", "" + quentity);
        jsonObject.addProperty("unit", unit);
        jsonObject.addProperty("unit_cost", "" + unitCostUtility);
        jsonObject.addProperty("cost_code_id", costCodeID);
        jsonObject.addProperty("markup", markup);
        jsonObject.addProperty("total", converted);
        jsonObject.addProperty("description", item_desc);
        jsonObject.addProperty("internal_notes", internalNote);
        jsonObject.addProperty("item_type", itemTypeId);
        jsonObject.addProperty("assigned_to", assignTo);
        jsonObject.addProperty("assigned_to_contact_id", assignTo_id);
        jsonObject.addProperty("section_id", section_id);
        jsonObject.addProperty("apply_global_tax", taxe);
        jsonObject.addProperty("estimate_item_no", estimateNo);
        jsonObject.addProperty("variation_id", variation_id);

        // New items send an empty reference id; existing items resend their own.
        jsonObject.addProperty("reference_item_id", "");
        if (contactData != null)
            jsonObject.addProperty("reference_item_id", contactData.getReference_item_id());


        // The markup mode is sent as "0" for lump sum and "1" for percentage, matching what
        // updateView reads back.
        if (rbDoller.isChecked()) {
            jsonObject.addProperty("is_markup_percentage", "0");
        } else {
            jsonObject.addProperty("is_markup_percentage", "1");
        }
        String is_optional_item = "";
        if (checkMakeItemOption.isChecked()) {
            is_optional_item = "1";
        } else {
            is_optional_item = "0";
        }
        jsonObject.addProperty("is_optional_item", is_optional_item);

        jsonObject.addProperty("add_item_to_database", addItemToDatabase);
        itemObj.add(jsonObject);

        // An item whose item id is empty has not been saved on the server. It is updated in place,
        // flagged new, and returned with its position without any network call; unit cost and
        // total are stored in hundredths, as for server items.
        if (contactData != null && checkIdIsEmpty(contactData.getItem_id())) {

            contactData.setNew(true);
            contactData.setSubject(subject);
            contactData.setQuantity("" + quentity);
            contactData.setUnit(unit);
            contactData.setUnit_cost("" + unitCostUtility);
            contactData.setCost_code_id(costCodeID);
            contactData.setCost_code_name(costCodeName);
            contactData.setCost_code(costCode);
            contactData.setMarkup(markup);
            contactData.setDescription(item_desc);
            contactData.setInternal_notes(internalNote);
            contactData.setEstimate_item_no(estimateNo);
            contactData.setItem_type(itemTypeId);
            contactData.setApply_global_tax(taxe);
            contactData.setAssigned_to(assignTo);
            contactData.setAssigned_to_contact_id(assignTo_id);
            contactData.setAssignee_name(assignTo_name);
            contactData.setAdd_item_to_database(addItemToDatabase);
            contactData.setTotal(String.valueOf(converted));
            contactData.setVariation_id(variation_id);
            contactData.setVariation_name(variation_name);
            if (rbDoller.isChecked()) {
                contactData.setIs_makrup_percentage("0");
            } else {
                contactData.setIs_makrup_percentage("1");
            }

            if (checkMakeItemOption.isChecked()) {
                contactData.setIs_optional_item("1");
            } else {
                contactData.setIs_optional_item("0");
            }

            // The lump-sum total is stored as typed, in currency units, not hundredths.
            contactData.setTotalcost(total_cost);
            hideSoftKeyboard(AddItems.this);
            setResult(RESULT_OK, new Intent()
                    .putExtra("data", contactData)
                    .putExtra("position", position));
            finish();
        } else {
            if (contactData != null) {

                // An existing item's hidden_markup is sent back with the rest of its fields.
                jsonObject.addProperty("hidden_markup", contactData.getHidden_markup());
            }
            // A known item id sends update_estimate_item for that id; otherwise add_estimate_item.
            if (contactData != null && !checkIdIsEmpty(contactData.getItem_id())) {
                estimateItemParams.put("item_id", contactData.getItem_id());
                estimateItemParams.put("op", "update_estimate_item");
            } else {
                estimateItemParams.put("op", "add_estimate_item");
            }
            estimateItemParams.put("estimate_id", sectionId);
            estimateItemParams.put("section_id", section_id);
            estimateItemParams.put("is_single_item", "1");
            estimateItemParams.put("user_id", application.getUser_id());
            estimateItemParams.put("directory_id", application.getUser_id());
            estimateItemParams.put("company_id", application.getCompany_id());
            startprogressdialog();
            // Posts the single item. The progress dialog is stopped on both success and failure.
            mAPIService.add_estimate_seaction_items(estimateItemParams, itemObj).enqueue(
                    new Callback<EstimateSeactionItemResponce>() {
                        @Override
                        public void onResponse(Call<EstimateSeactionItemResponce> call, Response<EstimateSeactionItemResponce> response) {
                            stopprogressdialog();
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    // Any success value other than "1" shows the server message
                                    // and leaves the form as it is.
                                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                        // Each successful save is added to the session list that
                                        // onBackPressed and the add path return.
                                        estimateItemsDatas.addAll(response.body().getData());
                                        // Save-and-add-new clears the form for the next item and
                                        // keeps the assignee. The item number goes up by one (for
                                        // example, "7" becomes "8"); a non-numeric number restarts
                                        // at 0.
                                        if (isAddNew) {
                                            int itemNumber = 0;
                                            try {
                                                itemNumber = Integer.parseInt(estimateNo);
                                                itemNumber++;
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                            rbPer.setChecked(true);
                                            editSid.setText("" + itemNumber);
                                            editSubject.setText("");
                                            editQuantity.setText("");
                                            editUnit.setText("");
                                            EditUnitCost.setText("");
                                            editMarkup.setText("");
                                            txtPer.setText("");
                                            editdesc.setText("");
                                            editInternalNote.setText("");
                                            txtCostCode.setText("");
                                            editTotal.setText("");
                                            editTotal.setTag("");
                                            editTotalCost.setText("");
                                            txtAssignedTo.setText(assignToContact != null ? assignToContact.getDisplay_name() : "");
                                            CheckSaveAsItems.setChecked(false);
                                            txtCheckBoxTax.setChecked(false);
                                            boolean isOptional = getIntent().getBooleanExtra("optionalItem", false);
                                            checkMakeItemOption.setChecked(isOptional);
                                            spinnerItemType.setSelection(0);
                                            selectedCostCode = null;
                                            itemTypeId = "";
                                            txtType.setText("");
                                            addnewdata = true;
                                        } else {
                                            // An update returns the first returned item with its
                                            // position; nothing is set if the server returned no
                                            // data. An add returns every item saved in this
                                            // session under the section id.
                                            if (isUpdate) {
                                                if (!response.body().getData().isEmpty()) {
                                                    setResult(RESULT_OK, new Intent()
                                                            .putExtra("data", response.body().getData().get(0))
                                                            .putExtra("position", position));
                                                }
                                            } else {
                                                if (!estimateItemsDatas.isEmpty()) {
                                                    setResult(RESULT_OK, new Intent()
                                                            .putExtra("sectionId", section_id)
                                                            .putExtra("data", estimateItemsDatas));
                                                }
                                            }
                                            hideSoftKeyboard(AddItems.this);
                                            finish();
                                        }


                                    } else {
                                        ContractorApplication.showToast(AddItems.this, response.body().getMessage(), true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<EstimateSeactionItemResponce> call, Throwable t) {
                            // The error is shown and the form is kept so the user can try again.
                            stopprogressdialog();
                            ContractorApplication.showErrorToast(AddItems.this, t);

                        }
                    });
        }

    }
}
