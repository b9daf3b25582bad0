/*
 * Shows a form for adding, editing or viewing one sub contract line item, and saves it either to
 * the server or back into the caller's in-memory item. onCreate reads the launch extras and
 * initView binds the views and listeners. In update mode updateView then fills the form from the
 * shared item in ConstantData.subContracterItem. Every edit to quantity, unit cost, markup or
 * total cost reruns markUpCalculation, which derives the line total and the markup summary.
 * AddContact turns the form into a JSON item, converting money values to hundredths, and either
 * returns it through the activity result or posts it with add_SC_items. The contact and cost code
 * pickers report back through onActivityResult.
 */
package com.torvenor.ui.activity.subconractor;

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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.Event_types;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.model.PurchaseOrderItemResponse;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.TextInputLayoutCustom;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.Utility;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.ItemDeleteHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.ResultCodes;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddItemsSubContracter extends BaseActivity {

    Spinner spinnerItemType;
    /**
     * editTotal holds the computed quantity × unit cost. editTotalCost is the total cost the user
     * types in amount mode, and editMarkup is the percentage typed in percentage mode.
     */
    CustomEditText txtCostCode, txtAssignedTo, editQuantity, editUnit, editdesc, editInternalNote, editSubject, editTotal, editTotalCost, EditUnitCost, editMarkup;
    /**
     * txtPer shows the markup summary: a percentage in amount mode and a currency amount in
     * percentage mode.
     */
    TextView okbutton, cancelbutton, txtType, tv_delete_item, txtPer, textTitle, saveAddNewBtn;
    /**
     * The selected assignee. updateView rebuilds it from the item, the directory picker result
     * replaces it, and AddContact reads it for the assigned_to fields. Null means unassigned.
     */
    public Employee assignToContact = null;
    public EquipmentLogData selectedEquipment;
    /**
     * contactId is the sub contract id from the "subContracterid" extra and is sent as
     * sub_contract_id. project_id scopes both pickers. itemtId is the item id sent when updating.
     */
    String contactId = "", project_id = "", itemtId = "";
    /**
     * When isPrevie is false, updateView makes the form read-only. isNew together with a non-null
     * item makes AddContact edit that item locally instead of calling the server. isAPICall
     * records that a server save succeeded and is reported back in the results.
     */
    boolean isUpdate = false, isNew = false, isAPICall = false, isPrevie = false, onClick = false;
    long ClickTime = 300;
    /**
     * itemTypeId is the id of the chosen item type, set from the item or the spinner and sent as
     * item_type. adeptername is passed back unchanged on delete.
     */
    String itemTypeId = "", adeptername = "";
    TextInputLayoutCustom inputLayoutTax, inputLayoutTotal;
    /**
     * Item types from Utility().getItemType back the spinner. Position 0 is treated as no
     * selection.
     */
    ArrayList<Event_types> itemTypeArray;
    RelativeLayout layoutlaberNote;
    private APIService mAPIService;
    private RadioGroup rgMarkupToggal;
    private CustomLanguageRadioButton rbPer, rbDoller;
    ArrayAdapter<Event_types> dataAdapter;
    /**
     * The chosen cost code. While it is null, AddContact sends cost_code_id "0" and uses the label
     * text as the name.
     */
    public CodeCostData selectedCostCode;
    /**
     * Collects the items the server returns across saves in this session. They are handed to the
     * caller with result code 50 on back press or on the final save.
     */
    ArrayList<ProjectEstimateItemsData> projectEstimateItemsDatas = new ArrayList<>();
    /**
     * layoutMarkUp and layoutTotalCost are shown one at a time, following the markup mode.
     */
    LinearLayout layoutMarkUp, layoutTotalCost, ll_section_name;
    /**
     * The item being edited, taken from ConstantData.subContracterItem in update mode and null
     * otherwise. In the local-edit path AddContact writes into it directly.
     */
    ProjectEstimateItemsData contactData;
    LanguageHelper languageHelper;
    /**
     * Its checked state is sent as add_item_to_database, "1" or "0".
     */
    CheckBox CheckSaveAsItems;
    /**
     * The item's index in the caller's list. It is echoed back in every result so the caller can
     * find the row.
     */
    int position;
    NestedScrollView scrollview;
    CustomEditText editSectionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_item_subcontracter);

        mAPIService = ConstantData.getAPIService(this);
        languageHelper = new LanguageHelper(this, getClass());

        // Each extra is read in its own try block, so one failed read leaves only that field at
        // its default. With no extras at all the bundle is null, every read throws, and all fields
        // keep their initial values: empty strings, false and 0.
        Bundle extra = getIntent().getExtras();

        try {
            contactId = extra.getString("subContracterid");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            adeptername = extra.getString("adepterNmae");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            project_id = extra.getString("project_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            itemtId = extra.getString("item_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            isPrevie = extra.getBoolean("preview");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            isUpdate = extra.getBoolean("update");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            isNew = extra.getBoolean("isNew");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            position = extra.getInt("position", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewsArrow();
        showArrowIcon();
        // In update mode contactData must come from ConstantData.subContracterItem before
        // updateView runs. initView must run first because updateView reads the views and
        // itemTypeArray that it creates.
        if (isUpdate) {
            contactData = ConstantData.subContracterItem;
            initView();
            updateView();
            textTitle.setText(getModule_Name("sub_contracts") + " Item");
        } else {
            initView();
            // For a new item the save-to-database checkbox follows the user setting, with "1"
            // meaning pre-checked. The box is then hidden, so that setting alone decides what is
            // sent as add_item_to_database.
            if (SettingsManagerKt.userSettings(this).getIs_cidb_auto_save().equalsIgnoreCase("1")) {
                CheckSaveAsItems.setChecked(true);
            } else {
                CheckSaveAsItems.setChecked(false);
            }
            CheckSaveAsItems.setVisibility(View.GONE);
            textTitle.setText("Add " + getModule_Name("sub_contracts") + " Item");
        }
    }

    /**
     * Fills the form from contactData and decides which controls are editable. Money values on the
     * item are in hundredths and are divided by 100 for display, the reverse of what AddContact
     * does. The method ends by choosing between a read-only layout and an editable one based on
     * isPrevie.
     */
    public void updateView() {
        try {
            editSubject.setText(contactData.getSubject());
            editUnit.setText(contactData.getUnit());
            // A stored markup of "0" leaves the field empty, so the hint shows instead of a zero.
            if (!contactData.getMarkup().equalsIgnoreCase("0")) {
                editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());
            }
            editdesc.setText(contactData.getDescription());
            editInternalNote.setText(contactData.getInternal_notes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The section name row appears only for items that carry an estimate id and a non-empty
        // section name.
        if (!checkIdIsEmpty(contactData.getEstimate_id()) && !checkIsEmpty(contactData.getSection_name())) {
            ll_section_name.setVisibility(View.VISIBLE);
            editSectionName.setText(contactData.getSection_name());
        }else {
            ll_section_name.setVisibility(View.GONE);
        }

        // Rebuilds an Employee from the item's assignee fields. The picker and AddContact can then
        // treat it like a contact chosen in the directory.
        if (!checkIdIsEmpty(contactData.getAssigned_to())) {
            assignToContact = new Employee();
            assignToContact.setUser_id(contactData.getAssigned_to());
            assignToContact.setCompany_name(contactData.getAssigned_to_company_name());
            assignToContact.setDisplay_name(contactData.getAssignee_name());
            assignToContact.setContact_id(contactData.getAssigned_to_contact_id());
            txtAssignedTo.setText(assignToContact.getDisplay_name());
        }

        // itemTypeId is taken straight from the item rather than from the spinner, whose listener
        // ignores its first selection callback.
        itemTypeId = contactData.getItem_type();
        txtType.setText(getItemTypeName(itemTypeArray, itemTypeId));
        // The checkbox label is built from the type name through the formatter string, but only
        // when a type name resolved.
        if (!checkIsEmpty(txtType)) {
            String CheckSaveAsItemstext = String.format(getString(R.string.formatter_add_purchase_order), getText(txtType));
            CheckSaveAsItems.setText(languageHelper.getStringFromString(CheckSaveAsItemstext));
        }

        // Item type ids "161" to "165" map to spinner positions 1 to 5, and any other id selects
        // position 0. The order of itemTypeArray must therefore match these ids.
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
        // With a percentage markup the markup field shows the stored percentage. Otherwise the
        // stored markup is the total cost in hundredths. For example, "15000" is parsed, divided
        // by 100 to 150 and shown rounded in the total cost field. An unparseable or zero value
        // leaves that field empty.
        if (contactData.getIs_makrup_percentage().equalsIgnoreCase("1")) {
            rbPer.setChecked(true);
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            if (!contactData.getMarkup().equalsIgnoreCase("0")) {
                editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());
            }
        } else {
            rbDoller.setChecked(true);
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            String item_total = "";
            float marku_p = 0;
            try {
                marku_p = (float) Double.parseDouble(contactData.getMarkup());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            marku_p = marku_p / 100;
            if (marku_p != 0) {
                try {
                    item_total = getRoundedValue(marku_p);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                item_total = "";
            }
            editTotalCost.setText(item_total);
        }
        // Unit cost is stored in hundredths, so "5000" becomes 50 before rounding. A non-numeric
        // value is parsed as 0 and still goes through rounding.
        if (!contactData.getUnit_cost().isEmpty()) {
            double unitcostDouble = 0;
            try {
                unitcostDouble = Double.parseDouble(contactData.getUnit_cost());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            unitcostDouble = unitcostDouble / 100;

            String round_unitcostDouble = "";
            try {
                round_unitcostDouble = getRoundedValue(unitcostDouble);
            } catch (Exception e) {
                e.printStackTrace();
            }
            EditUnitCost.setText(round_unitcostDouble);
        }

        if (contactData.getQuantity().equalsIgnoreCase("")) {
            editQuantity.setText("");
        } else {
            editQuantity.setText(contactData.getQuantity());
        }

        // Recomputes the line total and the markup label from the values just loaded.
        markUpCalculation();

        // The checkbox stays hidden in every branch. An item with a reference item id that is
        // already on the database is also locked as checked, so it cannot be unticked.
        if (contactData != null) {
            if (!checkIdIsEmpty(contactData.getReference_item_id())) {
                CheckSaveAsItems.setVisibility(View.GONE);
                if (contactData.getItem_on_database().equalsIgnoreCase("1")) {
                    CheckSaveAsItems.setChecked(true);
                    CheckSaveAsItems.setEnabled(false);
                    CheckSaveAsItems.setVisibility(View.GONE);
                }
            } else {
                CheckSaveAsItems.setVisibility(View.GONE);
                if (contactData.getItem_on_database().equalsIgnoreCase("1")) {
                    CheckSaveAsItems.setChecked(true);
                }
            }
        }
        // Restores the cost code as a CodeCostData so the dialog can pre-select it and AddContact
        // can send its id. The label shows "name (code)" when a code exists and only the name
        // otherwise.
        if (!checkIdIsEmpty(contactData.getCost_code_id())) {
            selectedCostCode = new CodeCostData();
            selectedCostCode.setCode_id(contactData.getCost_code_id());
            selectedCostCode.setCsi_name(contactData.getCost_code_name());
            selectedCostCode.setCsi_code(contactData.getCost_code());
            if (!checkIdIsEmpty(contactData.getCost_code())) {
                txtCostCode.setText(contactData.getCost_code_name() + " (" + contactData.getCost_code() + ")");
            } else {
                txtCostCode.setText(contactData.getCost_code_name());
            }
        } else {
            txtCostCode.setText(contactData.getCost_code_name());
        }

        // When isPrevie is false every input is disabled, both save buttons are hidden and cancel
        // becomes Close. Tapping outside the window then finishes the activity, and the markup
        // toggle gets grey backgrounds to show it is inactive.
        if (!isPrevie) {
            editSubject.setEnabled(false);
            txtAssignedTo.setEnabled(false);
            editQuantity.setEnabled(false);
            editUnit.setEnabled(false);
            spinnerItemType.setEnabled(false);
            txtType.setEnabled(false);
            EditUnitCost.setEnabled(false);
            editMarkup.setEnabled(false);
            editdesc.setEnabled(false);
            editInternalNote.setEnabled(false);
            okbutton.setVisibility(View.GONE);
            txtCostCode.setEnabled(false);
            saveAddNewBtn.setVisibility(View.GONE);
            cancelbutton.setText("Close");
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
            // In editable mode the item type can be changed only when the reference item id is
            // empty or "0", or when the item has no type. A referenced item that has a type keeps
            // it fixed and hides the arrow.
            if ((contactData != null && contactData.getReference_item_id().equalsIgnoreCase("")) || contactData.getReference_item_id().equalsIgnoreCase("0")) {
                txtType.setEnabled(true);
                iv_arrow1.setVisibility(View.VISIBLE);
            } else if (contactData != null && !contactData.getItem_type().isEmpty()) {
                txtType.setEnabled(false);
                iv_arrow1.setVisibility(View.GONE);
            } else {
                txtType.setEnabled(true);
                iv_arrow1.setVisibility(View.VISIBLE);
            }

            // Editing an existing item offers delete in place of save-and-add-new.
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
     * Derives the line total (quantity × unit cost) into editTotal and a markup summary into
     * txtPer from the current field text, using one of two modes chosen by the markup toggle. In
     * amount mode the user enters a total cost and txtPer shows the implied percentage. In
     * percentage mode the user enters a percent and txtPer shows the markup amount after the
     * currency sign. Unparseable numbers count as 0. The method writes only to editTotal and
     * txtPer, which have no text watchers, so calling it from the watchers does not loop.
     */
    public void markUpCalculation() {

        if (rbDoller.isChecked()) {
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            // With no total cost entered there is no percentage to show. The line total is filled
            // when quantity and unit cost are both present, left blank when both are empty, and
            // set to "0.00" when only one is present.
            if (editTotalCost.getText().toString().equalsIgnoreCase("")) {
                if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") && !EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                    double quantity_double = 0;
                    try {
                        quantity_double = Double.parseDouble(editQuantity.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double Unit_cost_double = 0;
                    try {
                        Unit_cost_double = Double.parseDouble(EditUnitCost.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double line_total = quantity_double * Unit_cost_double;
                    String round_line_total = "0.00";
                    try {
                        round_line_total = getRoundedValue(line_total);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editTotal.setText(round_line_total);
                    txtPer.setText("");
                } else {
                    if (editQuantity.getText().toString().trim().equalsIgnoreCase("") && EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                        editTotal.setText("");
                    } else {
                        editTotal.setText("0.00");
                    }
                    txtPer.setText("");
                }
            } else {
                // Example: quantity 2, unit cost 50 and total cost 150 give a line total of 100
                // and a percentage of (150 - 100) × 100 / 100 = 50, shown as "50%".
                double quantity_double = 0;
                try {
                    quantity_double = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double Unit_cost_double = 0;
                try {
                    Unit_cost_double = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                double line_total = quantity_double * Unit_cost_double;
                double total = 0;
                try {
                    total = Double.parseDouble(editTotalCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A zero line total would divide by zero, so the percentage is left blank instead.
                if (line_total != 0) {
                    String round_markup_percentage = "0.00";
                    double r_markup_percentage = ((total - line_total) * 100 / line_total);
                    try {
                        round_markup_percentage = sriteZeros(getRoundedValue(r_markup_percentage));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Trailing zeros and a bare trailing point are stripped, the text is parsed
                    // and rounded again, and ".00" is then removed, so whole percentages show
                    // without decimals. If parsing fails, the stripped text is shown as it is.
                    if (round_markup_percentage.contains(".")) {
                        round_markup_percentage = round_markup_percentage.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }

                    double d_round_markup_percentage = 0;
                    try {
                        d_round_markup_percentage = Double.parseDouble(round_markup_percentage);
                        round_markup_percentage = getRoundedValue(d_round_markup_percentage);
                        txtPer.setText(round_markup_percentage.replace(".00", "") + "%");
                    } catch (Exception e) {
                        e.printStackTrace();
                        txtPer.setText(round_markup_percentage.isEmpty() ? "" : round_markup_percentage + "%");
                    }
                } else {
                    txtPer.setText("");
                }

                String round_value_line_total = "0.00";
                try {
                    round_value_line_total = getRoundedValue(line_total);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotal.setText(round_value_line_total);
            }
        } else {
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);

            // Percentage mode needs both quantity and unit cost. Otherwise the total follows the
            // same blank-or-"0.00" rule as amount mode.
            if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") && !EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                double quantity_double = 0;
                try {
                    quantity_double = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double Unit_cost_double = 0;
                try {
                    Unit_cost_double = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double line_total = quantity_double * Unit_cost_double;
                //-------------Calculating Total MarkUp ----------------------
                if (!editMarkup.getText().toString().equalsIgnoreCase("")) {

                    double markup_percentage = 0;
                    try {
                        markup_percentage = Double.parseDouble(editMarkup.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The markup amount is unit cost × percent × quantity / 100. For example, 50 ×
                    // 10 × 2 / 100 = 10, shown after the currency sign.
                    double r_markup_percentage = (Unit_cost_double * markup_percentage * quantity_double) / 100;
                    String round_markup_percentage = "0.00";
                    try {
                        round_markup_percentage = getRoundedValue(r_markup_percentage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Trailing zeros are trimmed as in amount mode. If reparsing fails, the
                    // trimmed text is rounded again directly for display.
                    if (round_markup_percentage.contains(".")) {
                        round_markup_percentage = round_markup_percentage.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }

                    double d_round_markup_percentage = 0;
                    try {
                        d_round_markup_percentage = Double.parseDouble(round_markup_percentage);
                        round_markup_percentage = getRoundedValue(d_round_markup_percentage);
                        txtPer.setText(currentCurrencySign + round_markup_percentage);
                    } catch (Exception e) {
                        e.printStackTrace();
                        txtPer.setText(currentCurrencySign + getRoundedValue(round_markup_percentage));
                    }

                } else {
                    txtPer.setText("");
                }

                String round_value_line_total = "0.00";
                try {
                    round_value_line_total = getRoundedValue(line_total);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // editTotal always shows the bare line total; the markup appears only in txtPer.
                editTotal.setText(round_value_line_total);
            } else {
                if (editQuantity.getText().toString().trim().equalsIgnoreCase("") && EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                    editTotal.setText("");
                } else {
                    editTotal.setText("0.00");
                }
                txtPer.setText("");
            }
        }
    }

    /**
     * Binds every view, applies input filters and wires all listeners. It also loads itemTypeArray
     * and the spinner adapter, so it must run before updateView. The listeners that open other
     * screens use request codes 251 and 300, which onActivityResult handles.
     */
    public void initView() {
        textTitle = (TextView) findViewById(R.id.textTitle);
        cancelbutton = (TextView) findViewById(R.id.cancel);
        okbutton = (TextView) findViewById(R.id.SaveBtn);
        txtAssignedTo = (CustomEditText) findViewById(R.id.txtAssignedTo);
        layoutlaberNote = (RelativeLayout) findViewById(R.id.layoutlaberNote);
        editSubject = (CustomEditText) findViewById(R.id.editSubject);
        editQuantity = (CustomEditText) findViewById(R.id.editQuantity);
        spinnerItemType = (Spinner) findViewById(R.id.spinnerItemType);
        editUnit = (CustomEditText) findViewById(R.id.editUnit);
        EditUnitCost = (CustomEditText) findViewById(R.id.EditUnitCost);
        editMarkup = (CustomEditText) findViewById(R.id.editMarkup);
        editdesc = (CustomEditText) findViewById(R.id.editdesc);
        editInternalNote = (CustomEditText) findViewById(R.id.editInternalNote);
        inputLayoutTax = (TextInputLayoutCustom) findViewById(R.id.inputLayoutTax);
        inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));

        CheckSaveAsItems = (CheckBox) findViewById(R.id.CheckSaveAsItems);
        // The checkbox is enabled only when isDatabaseItemAccess allows it; updateView may disable
        // it again later.
        CheckSaveAsItems.setEnabled(isDatabaseItemAccess());
        editTotal = (CustomEditText) findViewById(R.id.editTotal);
        txtCostCode = (CustomEditText) findViewById(R.id.txtCostCode);
        layoutMarkUp = (LinearLayout) findViewById(R.id.layoutMarkUp);
        layoutTotalCost = (LinearLayout) findViewById(R.id.layoutTotalCost);
        ll_section_name = (LinearLayout) findViewById(R.id.ll_section_name);
        rgMarkupToggal = (RadioGroup) findViewById(R.id.rgMarkupToggal);
        rbPer = (CustomLanguageRadioButton) findViewById(R.id.rbPer);
        rbDoller = (CustomLanguageRadioButton) findViewById(R.id.rbDoller);
        editSectionName = (CustomEditText) findViewById(R.id.editSectionName);

        editTotalCost = (CustomEditText) findViewById(R.id.editTotalCost);
        editTotalCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        txtPer = (TextView) findViewById(R.id.txtPer);
        tv_delete_item = (TextView) findViewById(R.id.tv_delete_item);
        saveAddNewBtn = (TextView) findViewById(R.id.saveAddNewBtn);

        txtType = (TextView) findViewById(R.id.txtType);
        inputLayoutTotal = (TextInputLayoutCustom) findViewById(R.id.inputLayoutTotal);

        EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});

        setMultiNoteListener(editdesc);
        setMultiNoteListener(editInternalNote);
        try {
            // The currency sign labels the amount radio button and the total hint. When it is
            // empty they fall back to "$" and a plain "Total".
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

        // Save-and-add-new checks the item type only while the type is editable, then requires a
        // subject. The button stays disabled until the server callback re-enables it, which blocks
        // double submits. A failed check leaves the button enabled.
        saveAddNewBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItemsSubContracter.this);
            if (txtType.isEnabled() && checkIsEmpty(txtType)) {
                ContractorApplication.showToast(AddItemsSubContracter.this, "Please Select Item Type", false);
                return;
            }
            if (!checkIsEmpty(editSubject)) {
                saveAddNewBtn.setEnabled(false);
                saveAddNewBtn.setClickable(false);
                AddContact(true);
            } else {
                ContractorApplication.showToast(AddItemsSubContracter.this, "Please Enter Item Name", false);
            }
        });
        // The spinner is driven through txtType: tapping the label opens the spinner's dropdown.
        txtType.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItemsSubContracter.this);
            spinnerItemType.performClick();
        });

        scrollview = findViewById(R.id.scrollview);
        scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onClick = false);

        // Opens the directory picker for a single assignee. isBaseOpen is set before launch, so
        // repeated taps are ignored while it stays true. The current assignee goes out through the
        // static ConstantData.seletedHashMap, keyed by contact id or, when that is empty, by user
        // id. The picker's choice comes back through the same map.
        txtAssignedTo.setOnClickListener(v -> {
            if (isBaseOpen) return;
            isBaseOpen = true;
            hideSoftKeyboardRunnable(AddItemsSubContracter.this);
            LinkedHashMap<String, Employee> seletedHashMap = new LinkedHashMap<>();
            try {
                if (assignToContact != null) {
                    seletedHashMap.put(checkIdIsEmpty(assignToContact.getContact_id()) ? assignToContact.getUser_id() : assignToContact.getContact_id(), assignToContact);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ConstantData.seletedHashMap = seletedHashMap;
            Intent billTo = new Intent(AddItemsSubContracter.this, SelectDirectory.class);
            billTo.putExtra("additionalContect", true);
            billTo.putExtra("selectedSpiner", "billdTo");
            billTo.putExtra("isEdit", true);
            // Without a project, the picker is told to hide its project option and gets an empty
            // project id.
            if (project_id == null || project_id.isEmpty()) {
                billTo.putExtra("isProjectVisible", false);
                billTo.putExtra("project_id", "");
            } else {
                billTo.putExtra("isProjectVisible", true);
                billTo.putExtra("project_id", project_id);
            }
            startActivityForResult(billTo, 251);
        });

        // Switching mode clears the other mode's input so a stale value is neither used by
        // markUpCalculation nor sent by AddContact, then recalculates. Clearing a field also fires
        // that field's watcher, so the calculation can run twice.
        rgMarkupToggal.setOnCheckedChangeListener((group, checkedId) -> {
            hideSoftKeyboardRunnable(AddItemsSubContracter.this);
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
        });

        editQuantity.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2_minus});
        // Each of the four inputs that feed the calculation reruns it on every change, starting
        // with quantity.
        editQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        EditUnitCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Typing a total cost is what makes amount mode show a percentage in txtPer.
        editTotalCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editMarkup.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opens the cost code picker with the current selection pre-selected. contactData is null
        // when adding, so its values are read inside a try block. The picker answers on request
        // 300.
        txtCostCode.setOnClickListener(v -> {
            if (isBaseOpen) return;
            isBaseOpen = true;
            hideSoftKeyboardRunnable(AddItemsSubContracter.this);
            Intent intent = new Intent(AddItemsSubContracter.this, CostCodeDialog.class);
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

            try {
                intent.putExtra("project_id", project_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("whichScreen", "additemSubcontracter");
            startActivityForResult(intent, 300);
        });

        // Save validates the same way as save-and-add-new but closes the screen after a successful
        // server save.
        okbutton.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddItemsSubContracter.this);
            if (txtType.isEnabled() && checkIsEmpty(txtType)) {
                ContractorApplication.showToast(AddItemsSubContracter.this, "Please Select Item Type", false);
                return;
            }
            if (!checkIsEmpty(editSubject)) {
                okbutton.setEnabled(false);
                okbutton.setClickable(false);
                AddContact(false);
            } else {
                ContractorApplication.showToast(AddItemsSubContracter.this, "Please Enter Item Name", false);
            }
        });

        // Cancel goes through onBackPressed, so items already saved with save-and-add-new are
        // still returned.
        cancelbutton.setOnClickListener(view -> onBackPressed());
        itemTypeArray = new Utility().getItemType(this);

        // getView and getDropDownView set each row's text from getValue so the spinner shows the
        // type names. The dropdown rows use a normal typeface.
        dataAdapter = new ArrayAdapter<Event_types>(AddItemsSubContracter.this, R.layout.itemtype_spinner_textview, itemTypeArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setText(itemTypeArray.get(position).getValue());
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
        // The listener ignores its first callback, which a spinner can fire on its own once an
        // adapter is set, so only later selections change itemTypeId. Position 0 clears the label.
        // Other positions show the type name and relabel the checkbox. itemTypeId is taken from
        // every later position, including 0.
        spinnerItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private boolean isInitialtype = true;

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isInitialtype) {
                    isInitialtype = false;
                } else {

                    itemTypeId = itemTypeArray.get(position).getId();
                    if (position != 0) {
                        txtType.setText(itemTypeArray.get(position).getValue());
                        if (txtType.isEnabled()) {
                            CheckSaveAsItems.setVisibility(View.GONE);
                        }
                        String CheckSaveAsItemstext = String.format(AddItemsSubContracter.this.getString(R.string.formatter_add_purchase_order), itemTypeArray.get(position).getValue());
                        CheckSaveAsItems.setText(languageHelper.getStringFromString(CheckSaveAsItemstext));
                    } else {
                        txtType.setText("");
                        if (txtType.isEnabled()) {
                            CheckSaveAsItems.setVisibility(View.GONE);
                        }
                    }
                    if (itemTypeId.equalsIgnoreCase("163")) {
                        layoutlaberNote.setVisibility(View.GONE);
                    } else {
                        layoutlaberNote.setVisibility(View.GONE);
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        CheckSaveAsItems.setOnClickListener(v -> hideSoftKeyboardRunnable(AddItemsSubContracter.this));

        // Delete needs an existing item. ItemDeleteHandler performs the deletion, and on success
        // the activity returns DELETED_SUCCESS with the position, adapter name and optional key so
        // the caller can drop the row.
        tv_delete_item.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItemsSubContracter.this);
            if (isBaseOpen || contactData == null) return;
            isBaseOpen = true;
            ItemDeleteHandler.deleteSubContractItem(AddItemsSubContracter.this, contactData, onSuccess -> {
                Intent intent = new Intent().putExtra("position", position)
                        .putExtra("isAPICall", true)
                        .putExtra("adepterNmae", adeptername);
                if (getIntent().hasExtra("key")) {
                    intent.putExtra("key", getIntent().getStringExtra("key"));
                }
                setResult(ResultCodes.DELETED_SUCCESS, intent);
                finish();
            });
        });
    }

    /**
     * Both pickers signal a choice with result code 10; any other code leaves the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 300: //cost code back from selection
                if (resultCode == 10) {
                    if (data != null) {
                        // A missing cost code, or one with an empty id, clears both the label and
                        // the selection, so AddContact then sends "0".
                        selectedCostCode = (CodeCostData) data.getSerializableExtra("data");
                        if (selectedCostCode != null && !checkIdIsEmpty(selectedCostCode.getCode_id())) {
                            txtCostCode.setText(selectedCostCode.getCsi_name() + " (" + selectedCostCode.getCsi_code() + ")");
                        } else {
                            txtCostCode.setText("");
                            selectedCostCode = null;
                        }
                    }
                }
                break;
            case 251: //contact back from selection
                if (resultCode == 10) {
                    // Only the first entry of the shared map is used because the screen holds one
                    // assignee; an empty map clears the assignee.
                    if (ConstantData.seletedHashMap.size() != 0) {
                        for (String dirId : ConstantData.seletedHashMap.keySet()) {
                            assignToContact = ConstantData.seletedHashMap.get(dirId);
                            break;
                        }
                    } else {
                        assignToContact = null;
                    }
                    if (assignToContact != null) {
                        txtAssignedTo.setText(assignToContact.getDisplay_name());
                    } else {
                        txtAssignedTo.setText("");
                    }
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Returns result 50 with the collected server items only when there are some; otherwise no
        // result is set. isAPICall tells the caller whether any save reached the server.
        if (projectEstimateItemsDatas != null && !projectEstimateItemsDatas.isEmpty()) {
            setResult(50, new Intent().putExtra("data", projectEstimateItemsDatas).putExtra("isAPICall", isAPICall));
        }
        hideSoftKeyboard(AddItemsSubContracter.this);
        finish();
    }

    /**
     * Collects the form into one JSON item and saves it. In local-edit mode (isNew with a loaded
     * item) the item is updated in place and returned without a server call. Otherwise it is
     * posted with op add_sub_contract_item or update_sub_contract_item. When add_new_flag is true,
     * the screen stays open and the form is cleared after a successful save.
     */
    public void AddContact(final boolean add_new_flag) {

        final ArrayList<JsonObject> dataarray = new ArrayList<>();
        final HashMap<String, String> multipartTypedOutput1 = new HashMap<>();

        String editQuantity_string = editQuantity.getText().toString().trim();
        String editUnit_string = editUnit.getText().toString().trim();
        String contactId_string = contactId;
        String editdesc_string = editdesc.getText().toString().trim();
        String editInternalNote_string = editInternalNote.getText().toString().trim();
        String editSubject_string = editSubject.getText().toString().trim();
        String EditUnitCost_string = EditUnitCost.getText().toString().trim();
        String editMarkup_string = editMarkup.getText().toString().trim();
        String editTotal_string = editTotalCost.getText().toString().trim();
        String costcode_string = txtCostCode.getText().toString().trim();
        String CheckSaveAsItems_string = "0";
        if (CheckSaveAsItems.isChecked()) {
            CheckSaveAsItems_string = "1";
        }

        // Unit cost is converted to hundredths, rounding up: "12.345" becomes 1234.5 and then
        // 1235. Empty or unparseable text throws in BigDecimal, and an empty string is sent
        // instead.
        try {
            BigDecimal bd_unit_cost = new BigDecimal(EditUnitCost_string);
            bd_unit_cost = bd_unit_cost.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
            EditUnitCost_string = checkIdIsEmpty(bd_unit_cost.toString()) ? "" : bd_unit_cost.toString();
        } catch (Exception e) {
            e.printStackTrace();
            EditUnitCost_string = "";
        }

        // total comes from editTotal, the quantity × unit cost line total, not from the total cost
        // text read above. It is converted to hundredths the same way, so "100.00" becomes 10000.
        try {
            BigDecimal bd_unit_cost = new BigDecimal(editTotal.getText().toString().trim());
            bd_unit_cost = bd_unit_cost.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
            editTotal_string = checkIdIsEmpty(bd_unit_cost.toString()) ? "" : bd_unit_cost.toString();
        } catch (Exception e) {
            e.printStackTrace();
            editTotal_string = "";
        }

        // Without a selected cost code, the id sent is "0" and the name falls back to the label
        // text.
        String UnitCostCode = "0";
        String csi_code_string = "";
        if (selectedCostCode != null) {
            UnitCostCode = selectedCostCode.getCode_id();
            costcode_string = selectedCostCode.getCsi_name();
            csi_code_string = selectedCostCode.getCsi_code();
        }
        // In amount mode the markup sent is the total cost in hundredths, so 150 becomes 15000,
        // which is how updateView reads it back. If that field is empty, the typed markup text is
        // kept. In percentage mode the percent is sent as typed.
        if (rbDoller.isChecked()) {
            try {
                BigDecimal bd = new BigDecimal(editTotalCost.getText().toString().trim());
                bd = bd.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                editMarkup_string = checkIdIsEmpty(bd.toString()) ? editMarkup_string : bd.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String assigned_to_string = "";
        String assigned_to_contact__id_string = "";
        String assigned_to_name_string = "";
        try {
            if (assignToContact != null) {
                assigned_to_string = assignToContact.getUser_id();
                assigned_to_name_string = assignToContact.getDisplay_name();
                assigned_to_contact__id_string = assignToContact.getContact_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObject jsonObject = new JsonObject();
        // New items go out with item_id "0" so the server adds them.
        if (isUpdate) {
            jsonObject.addProperty("item_id", itemtId);
        } else {
            jsonObject.addProperty("item_id", "0");
        }

        jsonObject.addProperty("subject", editSubject_string);
        jsonObject.addProperty("quantity", "" + editQuantity_string);
        jsonObject.addProperty("unit", editUnit_string);
        jsonObject.addProperty("unit_cost", "" + EditUnitCost_string);
        jsonObject.addProperty("cost_code_id", UnitCostCode);
        jsonObject.addProperty("markup", editMarkup_string);
        jsonObject.addProperty("total", editTotal_string);
        jsonObject.addProperty("description", editdesc_string);
        jsonObject.addProperty("internal_notes", editInternalNote_string);
        jsonObject.addProperty("item_type", itemTypeId);
        jsonObject.addProperty("assigned_to", assigned_to_string);
        jsonObject.addProperty("assigned_to_contact_id", assigned_to_contact__id_string);
        // Fields the form does not edit are copied from the loaded item so an update keeps them.
        if (contactData != null) {
            jsonObject.addProperty("reference_item_id", contactData.getReference_item_id());
            jsonObject.addProperty("sub_contract_item_no", contactData.getSub_contract_item_no());
            jsonObject.addProperty("hidden_markup", contactData.getHidden_markup());
            jsonObject.addProperty("variation_id", contactData.getVariation_id());
        }
        if (rbDoller.isChecked()) {
            jsonObject.addProperty("is_markup_percentage", "0");
        } else {
            jsonObject.addProperty("is_markup_percentage", "1");
        }
        jsonObject.addProperty("add_item_to_database", CheckSaveAsItems_string);
        dataarray.add(jsonObject);

        // Local-edit path: writes the form values into contactData, including the unit cost and
        // total in hundredths, and returns it with result code 3 and the caller's key. Nothing is
        // sent to the server. total and no-markup total both get the line total, while totalcost
        // keeps the raw total cost text.
        if (isNew && contactData != null) {
            contactData.setNew(true);
            contactData.setSubject(editSubject_string);
            contactData.setQuantity("" + editQuantity_string);
            contactData.setUnit(editUnit_string);
            contactData.setUnit_cost("" + EditUnitCost_string);
            contactData.setCost_code_id(UnitCostCode);
            contactData.setMarkup(editMarkup_string);
            contactData.setDescription(editdesc_string);
            contactData.setInternal_notes(editInternalNote_string);
            contactData.setCost_code_name(costcode_string);
            contactData.setCost_code(csi_code_string);
            contactData.setItem_type(itemTypeId);
            contactData.setAssigned_to(assigned_to_string);
            contactData.setAssigned_to_contact_id(assigned_to_contact__id_string);
            contactData.setAssignee_name(assigned_to_name_string);
            contactData.setTotal(String.valueOf(editTotal_string));
            contactData.setNo_mu_total(String.valueOf(editTotal_string));
            contactData.setTotalcost(editTotalCost.getText().toString().trim());
            contactData.setItem_on_database(CheckSaveAsItems_string);

            if (rbDoller.isChecked()) {
                contactData.setIs_makrup_percentage("0");
            } else {
                contactData.setIs_makrup_percentage("1");
            }

            hideSoftKeyboard(this);
            Intent intent = new Intent().putExtra("position", position).putExtra("data", contactData);
            if (getIntent().hasExtra("key")) {
                intent.putExtra("key", getIntent().getStringExtra("key"));
            }
            setResult(3, intent);
            finish();
            return;
        }
        // The single-item list goes out with the op, the ids and is_single_item "1"; an update
        // also sends item_id.
        if (isUpdate) {
            multipartTypedOutput1.put("item_id", itemtId);
            multipartTypedOutput1.put("sub_contract_id", contactId_string);
            multipartTypedOutput1.put("op", "update_sub_contract_item");
        } else {
            multipartTypedOutput1.put("sub_contract_id", contactId_string);
            multipartTypedOutput1.put("op", "add_sub_contract_item");
        }

        multipartTypedOutput1.put("user_id", application.getUser_id());
        multipartTypedOutput1.put("directory_id", application.getUser_id());
        multipartTypedOutput1.put("company_id", application.getCompany_id());
        multipartTypedOutput1.put("is_single_item", "1");
        startprogressdialog();

        // Both outcomes re-enable the save buttons and hide the progress dialog. A reply counts as
        // success only when success is "1" and data is non-null. An HTTP error or a null body ends
        // with no message, and any other success value shows the server's message.
        mAPIService.add_SC_items(multipartTypedOutput1, dataarray).enqueue(new Callback<PurchaseOrderItemResponse>() {
            @Override
            public void onResponse(Call<PurchaseOrderItemResponse> call, Response<PurchaseOrderItemResponse> response) {
                saveAddNewBtn.setEnabled(true);
                saveAddNewBtn.setClickable(true);
                okbutton.setEnabled(true);
                okbutton.setClickable(true);
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                        isAPICall = true;
                        // Save-and-add-new clears every input and selection, switches back to
                        // percentage mode and resets the spinner, while keeping the returned items
                        // for the caller.
                        if (add_new_flag) {
                            editSubject.setText("");
                            editQuantity.setText("");
                            editUnit.setText("");
                            EditUnitCost.setText("");
                            editMarkup.setText("");
                            editTotalCost.setText("");
                            editdesc.setText("");
                            editInternalNote.setText("");
                            txtCostCode.setText("");
                            txtAssignedTo.setText("");
                            editTotal.setText("");
                            txtPer.setText("");
                            assignToContact = null;
                            rbPer.setChecked(true);
                            CheckSaveAsItems.setChecked(false);
                            spinnerItemType.setSelection(0);
                            selectedCostCode = null;

                            projectEstimateItemsDatas.addAll(response.body().getData());

                        } else {
                            Intent intent = new Intent();
                            // An update returns only the first returned item along with the
                            // position; an add returns every item saved in this session. Both use
                            // result code 50 and pass through any key extra.
                            if (isUpdate) {
                                intent.putExtra("position", position);
                                intent.putExtra("isAPICall", true);
                                try {
                                    // If the server returned an empty list, get(0) throws and the
                                    // result carries no data.
                                    intent.putExtra("data", (Serializable) response.body().getData().get(0));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                projectEstimateItemsDatas.addAll(response.body().getData());
                                intent.putExtra("data", projectEstimateItemsDatas).putExtra("isAPICall", true);
                            }
                            if (getIntent().hasExtra("key")) {
                                intent.putExtra("key", getIntent().getStringExtra("key"));
                            }
                            setResult(50, intent);
                            finish();
                        }
                    } else {
                        ContractorApplication.showToast(AddItemsSubContracter.this, response.body().getMessage(), false);
                    }
                }
            }

            @Override
            public void onFailure(Call<PurchaseOrderItemResponse> call, Throwable t) {
                saveAddNewBtn.setEnabled(true);
                saveAddNewBtn.setClickable(true);
                okbutton.setEnabled(true);
                okbutton.setClickable(true);
                stopprogressdialog();
                // Network or parse failures are reported through ConstantData.ErrorMessage, and
                // the screen stays open for another try.
                ConstantData.ErrorMessage(AddItemsSubContracter.this, t);
            }
        });
    }

}
