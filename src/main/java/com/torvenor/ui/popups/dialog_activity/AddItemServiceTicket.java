/*
 * Adds, edits or shows one item of a service ticket: item type, name, quantity, unit, unit cost,
 * markup, cost code, assignee and notes. onCreate reads the intent extras, initView binds the
 * views and listeners, and in update mode updateView fills the form from the item held in
 * ConstantData.serviceTicketItemData, turning stored cent values back into decimal text. Every
 * change to quantity, unit cost, markup or markup mode reruns markUpCalculation, which keeps the
 * total and the calculated-markup label current. AddContact builds a JSON item with amounts in
 * cents. It either writes the values back into the local item (isNew) or posts the item to the
 * server, and it reports back through result codes 3 and 10. The assignee and cost-code pickers
 * send their choices back through onActivityResult, and the assignee choice also travels through
 * the shared ConstantData.seletedHashMap.
 */
package com.torvenor.ui.popups.dialog_activity;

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
import com.torvenor.model.Event_types;
import com.torvenor.model.ServiceTicketItemData;
import com.torvenor.model.ServiceTicketsAddItemResponce;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.base.BaseActivity;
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
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the form state between callbacks: the item being edited, the chosen assignee and cost
 * code, and the items created while the screen stays open through save-and-add.
 */
public class AddItemServiceTicket extends BaseActivity {
    TextView okbutton, cancelbutton,txtType;
    LinearLayout layoutMarkUp;
    LinearLayout layoutTotalCost;
    CustomEditText editdesc;
    CustomEditText editInternalNote;
    ArrayList<Event_types> itemTypeArray;
    CustomEditText txtCostCode,txtAssignedTo;
    NestedScrollView scrollview;
    /**
     * Current assignee, rebuilt from the item in updateView or taken from the directory picker
     * result (request 500); its user id, contact id and display name go into the payload, and null
     * sends empty strings.
     */
    public Employee assignToContact = null;
    TextView textTitle;
    CustomEditText editSubject, editQuantity, editTotal, editUnit, EditUnitCost;
    CustomEditText editMarkup;
    /**
     * Service ticket id from the "serviceticket_id" extra, sent as the service_ticket_id request
     * parameter.
     */
    String contactId="";
    /**
     * Item id from the "item_id" extra, sent as item_id both in the JSON body and in the
     * parameters when updating.
     */
    String itemtId="";
    /**
     * Selects the edit path: the item is loaded from ConstantData, updateView runs, and the server
     * operation becomes update_service_ticket_item.
     */
    boolean isUpdate=false;
    /**
     * When set, AddContact copies the form into contactData and returns it to the caller with no
     * server call.
     */
    boolean isNew=false;
    /**
     * Filled only after the user picks "Use Existing" in the duplicate-item dialog; once non-empty
     * it replaces the item's own reference_item_id in the payload.
     */
    String referenceitemid="";
    public CodeCostData selectedCostCode;
    /**
     * Items the server created during this visit; returned to the caller on back press and after a
     * plain add.
     */
    ArrayList<ServiceTicketItemData> serviceTicketItemData=new ArrayList<>();
    ArrayAdapter<Event_types> dataAdapter;
    /**
     * The item being edited, null in add mode; the spinner listener uses that null to decide
     * whether to prefill a default markup.
     */
    ServiceTicketItemData contactData;
    TextView txtMarkUpLable;
    LanguageHelper languageHelper;
    /**
     * Caller's list position, echoed back in the update, isNew and delete results so the caller
     * can find the row.
     */
    int position;
    /**
     * Read from the "preview" extra; in updateView a false value locks every input and leaves only
     * the Close button, while true keeps the form editable.
     */
    boolean isPrevie=false;
    String project_id="";
    boolean onClick = false;
    /**
     * Id of the current spinner entry, set on every selection and sent as item_type.
     */
    String itemTypeId = "";
    CustomEditText editTotalCost;
    TextView txtPer;
    TextView tv_delete_item;
    TextInputLayoutCustom inputLayoutTax,inputLayoutTotal;
    TextView saveAddNewBtn;
    Spinner spinnerItemType;
    /**
     * Cost codes from the last getCostCode response, used only to check whether the item's stored
     * code is still listed.
     */
    ArrayList<CodeCostData> CodeCostDataList = new ArrayList<>();
    CheckBox CheckSaveAsItems,txtCheckBoxTax;
    private APIService mAPIService;

    /**
     * Each extra is read in its own try block, so a failed read leaves that one field at its
     * default while the rest still load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_item);
        mAPIService = ConstantData.getAPIService(this);
        languageHelper = new LanguageHelper(this, getClass());
        Bundle b = getIntent().getExtras();
        try {
            contactId = b.getString("serviceticket_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            project_id = b.getString("project_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            itemtId = b.getString("item_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isPrevie = b.getBoolean("preview");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isUpdate = b.getBoolean("update");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isNew = b.getBoolean("isNew");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Position defaults to 0 when the caller did not send one.
            position = b.getInt("position",0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewsArrow();
        showArrowIcon();
        // contactData is assigned before initView, so the spinner listener sees a non-null item
        // and does not overwrite the stored markup with a default.
        if (isUpdate) {
            contactData = ConstantData.serviceTicketItemData;
            initView();
            updateView();
        } else {
            initView();

            // In add mode the save-to-database box starts checked only when the user setting's
            // auto-save flag is "1".
            if (SettingsManagerKt.userSettings(this).getIs_cidb_auto_save().equalsIgnoreCase("1")) {
                CheckSaveAsItems.setChecked(true);
            }
            else
            {
                CheckSaveAsItems.setChecked(false);
            }
            String Value = "Add " + getModule_Name("service_tickets") + " Item";
            textTitle.setText(Value);
            CheckSaveAsItems.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Fills the form from contactData, converts the cent-based unit cost and fixed markup to
     * decimals, picks the spinner entry and markup mode, and then either locks the form or shows
     * the edit actions. It needs initView to have bound the views first. The setText calls here
     * already fire the TextWatchers that initView registered.
     */
    public void updateView() {

        if(contactData!=null)
        {
            editSubject.setText(contactData.getSubject());
        }
        editUnit.setText(contactData.getUnit());
        // A markup of "0" is shown as an empty field rather than as a zero.
        editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0")?"":contactData.getMarkup());
        editdesc.setText(contactData.getDescription());
        editInternalNote.setText(contactData.getInternal_notes());
        // Starts an asynchronous fetch; the cost-code label is only written once that response
        // arrives.
        getCostCode();
        // The assignee is rebuilt as an Employee from the item's fields, so the picker and
        // AddContact treat it like a directory choice.
        if (!checkIdIsEmpty(contactData.getAssigned_to())) {
            assignToContact = new Employee();
            assignToContact.setUser_id(contactData.getAssigned_to());
            assignToContact.setCompany_name(contactData.getAssigned_to_company_name());
            assignToContact.setDisplay_name(contactData.getAssignee_name());
            assignToContact.setContact_id(contactData.getAssigned_to_contact_id());
            txtAssignedTo.setText(contactData.getAssignee_name());
        }
        // The checkbox label is formatted with the item type name only when txtType already holds
        // text.
        if (!checkIsEmpty(txtType)) {
            String msg = String.format(getString(R.string.formatter_add_purchase_order), getText(txtType));
            CheckSaveAsItems.setText(languageHelper.getStringFromString(msg));
        }
        // Maps the stored item type id to a spinner position; for example "163" gives selected 2
        // and then position 3, while any unlisted id leaves -1 and falls to position 0.
        try {
            int selected = -1;
            switch (contactData.getItem_type()) {
                case "161":
                    selected = 0;
                    break;
                case "162":
                    selected = 1;
                    break;
                case "163":
                    selected = 2;
                    break;
                case "164":
                    selected = 3;
                    break;
                case "165":
                    selected = 4;
                    break;
            }
            // Spinner position 0 is the empty entry, so item types start at 1
            switch (selected) {
                case 0:
                    spinnerItemType.setSelection(1);
                    break;
                case 1:
                    spinnerItemType.setSelection(2);
                    break;
                case 2:
                    spinnerItemType.setSelection(3);
                    break;
                case 3:
                    spinnerItemType.setSelection(4);

                    break;
                case 4:
                    spinnerItemType.setSelection(5);
                    break;
                default:
                    spinnerItemType.setSelection(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A flag of "1" or "" means percent mode; any other value means the markup field holds a
        // fixed full amount.
        if (contactData.getIs_markup_percentage().equalsIgnoreCase("1")) {
            rbPer.setChecked(true);
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0")?"":contactData.getMarkup());
        } else if (contactData.getIs_markup_percentage().equalsIgnoreCase("")) {
            rbPer.setChecked(true);
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0")?"":contactData.getMarkup());
        } else {
            rbDoller.setChecked(true);
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);

            // Example: a fixed markup of "12500" parses to 12500, divides to 125.0 and is shown as
            // "125.00"; text that will not parse stays 0.
            double tc = 0;
            try {
                tc = Double.parseDouble(contactData.getMarkup());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Fixed markup is stored in cents
            double markupAmount = (float) tc / 100.0F;

            String Final = "";
            // A zero amount leaves the fixed-total field blank instead of showing 0.00.
            if (markupAmount != 0) {
                try {
                    Final = String.format(Locale.US, "%.2f", markupAmount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            editTotalCost.setText(Final);
        }

        // The unit cost is stored in cents, so "4550" becomes 45.5 before getRoundedValue formats
        // it; text that will not parse stays 0.
        double unitcost = 0;
        try{
            unitcost = Double.parseDouble(contactData.getUnit_cost());
        } catch (NumberFormatException e){
            e.printStackTrace();
        }
        String output = "0.00";
        try{
            output = getRoundedValue((unitcost) / 100);
        } catch (Exception e){
            e.printStackTrace();
        }

        // An empty stored unit cost keeps the field blank rather than showing the formatted zero.
        if (checkIsEmpty(contactData.getUnit_cost())) {
            EditUnitCost.setText("");
        }
        else {
            EditUnitCost.setText(output);
        }

        editQuantity.setText(contactData.getQuantity());

        // The item's own cost code becomes the selection, so saving without opening the picker
        // keeps it; getCostCode may later replace it with a copy flagged as archived.
        CodeCostData codeCostData = new CodeCostData();
        codeCostData.setCode_id(contactData.getCost_code_id());
        codeCostData.setCsi_name(contactData.getCost_code_name());
        codeCostData.setCsi_code(contactData.getCost_code());
        selectedCostCode = codeCostData;

        // Runs once more after the markup mode and all fields are set, so the total and label
        // match the final state.
        markUpCalculation();

        // For an item linked to a catalog entry, the checkbox is hidden unless the item is already
        // on the database; in that case it is shown checked and locked. For an item with no link,
        // the box is shown and checked when already on the database.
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

        // With the preview flag false, every input, the radio group and the arrows are disabled
        // and only Close remains; setFinishOnTouchOutside lets a touch outside the window close
        // the screen.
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
            editdesc.setEnabled(false);
            editInternalNote.setEnabled(false);
            okbutton.setVisibility(View.GONE);
            txtCostCode.setEnabled(false);
            saveAddNewBtn.setVisibility(View.GONE);
            cancelbutton.setText("Close");
            hideArrowIcon();
            rgMarkupToggal.setEnabled(false);
            rbPer.setEnabled(false);
            rbDoller.setEnabled(false);
            editTotalCost.setEnabled(false);
            setFinishOnTouchOutside(true);

            // Grey backgrounds mark the markup toggle as read-only.
            rgMarkupToggal.setBackground(getResources().getDrawable(R.drawable.control_switch_background_border_gry));
            rbPer.setBackground(getResources().getDrawable(R.drawable.control_switch_background_selector_middle_gry));
            rbDoller.setBackground(getResources().getDrawable(R.drawable.control_switch_background_selector_gry));
        } else {
            // In the editable form, the item type can change only when the item has no reference
            // id ("" or "0").
            txtType.setEnabled(contactData.getReference_item_id().equalsIgnoreCase("") || contactData.getReference_item_id().equalsIgnoreCase("0"));


            if(!isUpdate)
            {
                saveAddNewBtn.setVisibility(View.VISIBLE);
                tv_delete_item.setVisibility(View.GONE);

            }
            else
            {
                saveAddNewBtn.setVisibility(View.GONE);
                tv_delete_item.setVisibility(View.VISIBLE);
            }

        }
        // The arrow beside the item type is shown only while txtType is enabled.
        if(iv_arrow1!=null)
            iv_arrow1.setVisibility(txtType.isEnabled()?View.VISIBLE:View.GONE);
    }
    /**
     * The markup mode toggle: rbDoller means the field holds the full amount to charge, and rbPer
     * means a percentage on top of quantity times unit cost.
     */
    private CustomLanguageRadioButton rbDoller, rbPer;
    private RadioGroup rgMarkupToggal;
    /**
     * Binds every view and attaches the filters, listeners and spinner adapter; it must run before
     * updateView or markUpCalculation, which both read these fields.
     */
    public void initView() {
        okbutton =  findViewById(R.id.SaveBtn);
        cancelbutton =  findViewById(R.id.cancel);
        textTitle =  findViewById(R.id.textTitle);
        txtAssignedTo =  findViewById(R.id.txtAssignedTo);
        txtCheckBoxTax = findViewById(R.id.txtCheckBoxTax);
        txtCheckBoxTax.setVisibility(View.GONE);
        editSubject =  findViewById(R.id.editSubject);
        editQuantity =  findViewById(R.id.editQuantity);
        spinnerItemType =  findViewById(R.id.spinnerItemType);
        editUnit =  findViewById(R.id.editUnit);
        EditUnitCost =  findViewById(R.id.EditUnitCost);
        // The unit cost, fixed total and quantity fields each get an input filter from
        // EditTextInputFilters that restricts what can be typed.
        EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});
        editMarkup =  findViewById(R.id.editMarkup);
        editdesc =  findViewById(R.id.editdesc);
        editInternalNote =  findViewById(R.id.editInternalNote);
        setMultiNoteListener(editdesc);
        setMultiNoteListener(editInternalNote);
        editTotal =  findViewById(R.id.editTotal);
        txtCostCode =  findViewById(R.id.txtCostCode);
        inputLayoutTax =  findViewById(R.id.inputLayoutTax);
        inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
        CheckSaveAsItems =  findViewById(R.id.CheckSaveAsItems);
        // The save-to-database box can only be toggled when isDatabaseItemAccess allows it.
        CheckSaveAsItems.setEnabled(isDatabaseItemAccess());

        layoutMarkUp =  findViewById(R.id.layoutMarkUp);
        layoutTotalCost =  findViewById(R.id.layoutTotalCost);
        rgMarkupToggal =  findViewById(R.id.rgMarkupToggal);
        rbPer =  findViewById(R.id.rbPer);
        rbDoller =  findViewById(R.id.rbDoller);
        editTotalCost =  findViewById(R.id.editTotalCost);
        editTotalCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        txtPer =  findViewById(R.id.txtPer);
        tv_delete_item =  findViewById(R.id.tv_delete_item);
        txtMarkUpLable =  findViewById(R.id.txtMarkUpLable);
        saveAddNewBtn =  findViewById(R.id.saveAddNewBtn);
        txtType =  findViewById(R.id.txtType);
        inputLayoutTotal =  findViewById(R.id.inputLayoutTotal);

        String Value = "Add " + getModule_Name("service_tickets") + " Item";
        textTitle.setText(Value);
        // Save-and-add first checks for an item type and a non-blank name. It then disables both
        // save buttons so a second tap cannot send a duplicate request; the network callbacks
        // enable them again.
        saveAddNewBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddItemServiceTicket.this);
            if (checkIsEmpty(txtType)) {
                ContractorApplication.showToast(AddItemServiceTicket.this, "Please Select Item Type", false);
            } else if (Objects.requireNonNull(editSubject.getText()).toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(AddItemServiceTicket.this, "Please Enter Item Name", false);
            } else {
                saveAddNewBtn.setClickable(false);
                saveAddNewBtn.setEnabled(false);
                okbutton.setClickable(false);
                okbutton.setEnabled(false);
                AddContact(true);
            }
        });
        // txtType only displays the choice; tapping it opens the spinner's drop-down.
        txtType.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddItemServiceTicket.this);
            spinnerItemType.performClick();
        });

        scrollview = findViewById(R.id.scrollview);
        // Every scroll change clears the onClick flag.
        scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, i, i1, i2, i3) -> onClick = false);
        // The isBaseOpen check stops a second picker from opening while one is already starting.
        txtAssignedTo.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(AddItemServiceTicket.this);
                // The current assignee is placed in the shared map, keyed by contact id or by user
                // id when the contact id is empty, so the picker opens with it selected; request
                // 500 reads the choice back from the same map.
                LinkedHashMap<String, Employee> map = new LinkedHashMap<>();
                try {
                    if (assignToContact != null)
                        map.put(checkIdIsEmpty( assignToContact.getContact_id()) ? assignToContact.getUser_id() : assignToContact.getContact_id(), assignToContact);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = map;
                Intent intent = new Intent(AddItemServiceTicket.this, SelectDirectory.class);
                intent.putExtra("additionalContect", true);
                intent.putExtra("selectedSpiner", "billdTo");
                intent.putExtra("isEdit", true);

                // With a project id, the picker is told to show that project; otherwise it gets an
                // empty id and the project flag off.
                if (project_id != null && !project_id.isEmpty()) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", project_id);
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivityForResult(intent, 500);
            }
        });
        // Switching mode clears the other mode's input, so AddContact never carries both a
        // percentage and a fixed total; the selected button gets white text.
        rgMarkupToggal.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            hideSoftKeyboardRunnable(AddItemServiceTicket.this);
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
        // Each of the four amount watchers recomputes on every keystroke, so the total label
        // tracks typing.
        editQuantity.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2_minus});
        editQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        EditUnitCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        editMarkup.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });


        editTotalCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
        // Opens the cost-code picker with the current code preselected under request 300.
        txtCostCode.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(AddItemServiceTicket.this);
                Intent i = new Intent(AddItemServiceTicket.this, CostCodeDialog.class);
                if (selectedCostCode != null) {
                    i.putExtra("cost_code_id", selectedCostCode.getCode_id());
                    i.putExtra("cost_code_id_checked", selectedCostCode.getCode_id());
                    i.putExtra("cost_code", selectedCostCode.getCsi_code());
                    i.putExtra("cost_code_name", selectedCostCode.getCsi_name());
                }
                // When contactData is set, its stored cost-code values are put second and replace
                // the selectedCostCode values under the same keys.
                try {
                    i.putExtra("cost_code_name", contactData.getCost_code_name());
                    i.putExtra("cost_code_id", contactData.getCost_code_id());
                    i.putExtra("cost_code_id_checked", contactData.getCost_code_id());
                    i.putExtra("cost_code", contactData.getCost_code());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i.putExtra("whichScreen","itemsServiceTicket");
                startActivityForResult(i, 300);
            }
        });
        // Plain save uses the same checks and button lock as save-and-add, then calls
        // AddContact(false), which closes the screen on success.
        okbutton.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddItemServiceTicket.this);
            if (checkIsEmpty(txtType)) {
                ContractorApplication.showToast(AddItemServiceTicket.this, "Please Select Item Type", false);
            } else if (Objects.requireNonNull(editSubject.getText()).toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(AddItemServiceTicket.this, "Please Enter Item Name", false);
            } else {
                saveAddNewBtn.setClickable(false);
                saveAddNewBtn.setEnabled(false);
                okbutton.setClickable(false);
                okbutton.setEnabled(false);
                AddContact(false);
            }
        });
        // Cancel goes through onBackPressed, so items added earlier through save-and-add are still
        // returned.
        cancelbutton.setOnClickListener(view -> onBackPressed());

        // Both row views show each entry's getValue text, and the drop-down rows are forced to a
        // normal typeface.
        itemTypeArray = new Utility().getItemType(AddItemServiceTicket.this);
        dataAdapter = new ArrayAdapter<Event_types>(this, R.layout.itemtype_spinner_textview, itemTypeArray) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setText(itemTypeArray.get(position).getValue());
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);

                ((TextView) v).setText(itemTypeArray.get(position).getValue());
                ((TextView) v).setTypeface(null, Typeface.NORMAL);
                return v;
            }
        };

        dataAdapter.setDropDownViewResource(R.layout.itemtype_spinner_textview);
        spinnerItemType.setAdapter(dataAdapter);
        // Position 0 clears txtType and, when the type is editable, hides the save checkbox. Any
        // other position shows the type name and uses it in the checkbox label.
        spinnerItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                itemTypeId = itemTypeArray.get(position).getId();
                if (position != 0) {
                    txtType.setText(itemTypeArray.get(position).getValue());
                    if (txtType.isEnabled()) {
                        CheckSaveAsItems.setVisibility(View.VISIBLE);
                    }
                    String msg = String.format(getString(R.string.formatter_add_purchase_order), itemTypeArray.get(position).getValue());
                    CheckSaveAsItems.setText(languageHelper.getStringFromString(msg));
                } else {
                    txtType.setText("");
                    if (txtType.isEnabled()) {
                        CheckSaveAsItems.setVisibility(View.GONE);
                    }
                }
                // Only in add mode with percent markup is the markup field filled with
                // getDefaultMarkUp for the chosen type and project; position 0 passes an empty
                // type id.
                if (contactData == null) {
                    if (rbPer.isChecked()) {
                        if (position != 0) {
                            editMarkup.setText(getDefaultMarkUp(itemTypeArray.get(position).getId(), project_id));
                        } else {
                            editMarkup.setText(getDefaultMarkUp("", project_id));
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        CheckSaveAsItems.setOnClickListener(view -> hideSoftKeyboardRunnable(AddItemServiceTicket.this));

        // The fixed-amount button and the total hint use the current currency sign, falling back
        // to "$" when it is empty.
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




        // Delete works only on an existing item; when ItemDeleteHandler reports success, the
        // screen returns DELETED_SUCCESS with the list position and closes.
        tv_delete_item.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddItemServiceTicket.this);
            if (!isBaseOpen) {

                if (contactData != null) {
                    isBaseOpen = true;
                    ItemDeleteHandler.deleteServiceTicketItem(this, contactData, val -> {
                        setResult(ResultCodes.DELETED_SUCCESS, new Intent().putExtra("position", position));
                        finish();
                    });
                }
            }
        });
    }

    /**
     * Recomputes the total and the calculated-markup label for the current mode. In fixed mode, an
     * empty fixed total shows quantity times unit cost; otherwise the label shows the percent the
     * fixed total implies. In percent mode, the total includes the markup and the label shows the
     * markup amount with the currency sign.
     */
    public void markUpCalculation() {
        if (rbDoller.isChecked()) {
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            txtMarkUpLable.setText(languageHelper.getStringFromString("Markup (The FULL amount you want to charge)"));
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            // With no fixed total entered, the total is just quantity times unit cost, and it
            // needs both fields to be filled in.
            if (editTotalCost.getText().toString().equalsIgnoreCase("")) {
                if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") && !EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                    double quanty = 0;
                    try {
                        quanty = (Double.parseDouble(editQuantity.getText().toString().trim()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double unitcost = 0;
                    try {
                        unitcost = (Double.parseDouble(EditUnitCost.getText().toString().trim()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double total = (quanty * unitcost);
                    String output ="0.00";
                    try {
                        output = getRoundedValue (total);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editTotal.setText(output);
                    txtPer.setText("");
                } else {
                    editTotal.setText("");
                    txtPer.setText("");
                    if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") || !Objects.requireNonNull(EditUnitCost.getText()).toString().trim().equalsIgnoreCase("")) {
                        editTotal.setText("");
                    }
                }
            } else {
                // Example: quantity 2, unit cost 50 and fixed total 120 give a base of 100, and
                // (120 - 100) * 100 / 100 gives "20%".
                double quanty = 0;
                try {
                    quanty = (Double.parseDouble(editQuantity.getText().toString().trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double unitcost = 0;
                try {
                    unitcost = (Double.parseDouble(EditUnitCost.getText().toString().trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double total = (quanty * unitcost);
                double fixedAmount = 0;
                try {
                    fixedAmount = (Double.parseDouble(editTotalCost.getText().toString().trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String percentAmount = "";
                // A zero quantity or unit cost would make the base zero and the division
                // undefined, so both labels are cleared instead.
                if (quanty == 0 || unitcost == 0) {
                    txtPer.setText("");
                    editTotal.setText("");
                } else {
                    try {
                         percentAmount = sriteZeros (getRoundedValue (((fixedAmount - total) * 100) / total));
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                    // Trailing zeros, and then a lone dot, are cut only when a dot is present, so
                    // "12.50" becomes "12.5" and "20.00" becomes "20" while "100" keeps its zeros.
                    if(percentAmount.contains(".")){
                        percentAmount = percentAmount.replaceAll("0*$", "");
                        percentAmount = percentAmount.replaceAll("\\.$", "");
                    }
                    txtPer.setText(percentAmount.isEmpty() ? "" : percentAmount +"%");
                    // The outer check tests untrimmed text, so whitespace-only input reaches this
                    // point and falls back to the computed base total.
                    if (editTotalCost.getText().toString().trim().equalsIgnoreCase("")) {
                        String  total_cost ="0.00";
                        try {
                            total_cost = getRoundedValue (total) ;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        editTotal.setText(total_cost);
                    } else {
                        editTotal.setText(editTotalCost.getText().toString().trim());
                    }
                }
            }
        } else {
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            txtMarkUpLable.setText(languageHelper.getStringFromString("Markup"));
            // Percent mode needs both quantity and unit cost before anything is computed.
            if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") && !EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                double quanty = 0;
                try {
                    quanty = (Double.parseDouble(editQuantity.getText().toString().trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double unitcost = 0;
                try {
                    unitcost = (Double.parseDouble(EditUnitCost.getText().toString().trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double total = quanty * unitcost;
                String output = "";
                if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                    double markupvalue = 0;
                    try {
                        markupvalue = (Double.parseDouble(editMarkup.getText().toString().trim()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Example: quantity 3, unit cost 10 and markup 15 give a total of 30 + 4.5 =
                    // 34.5, and the label shows the 4.5 markup with the currency sign.
                    total = total + (total * markupvalue) / 100;
                    double markup = ((markupvalue * unitcost) * quanty) / 100;
                    // A zero markup leaves the output empty, so the label stays blank.
                    if (markup != 0) {
                        try {
                            output = getRoundedValue (markup);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if(output.contains(".")){
                        output = output.replaceAll("0*$", "");
                        output = output.replaceAll("\\.$", "");
                    }
                    txtPer.setText(output.isEmpty() ? "" : currentCurrencySign + output);
                } else {
                    txtPer.setText("");
                }
                String cost = "0.00";
                try {
                    cost = getRoundedValue (total) ;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotal.setText(cost);
            } else {
                editTotal.setText("");
                // With either input missing, the total and label are both cleared.
                if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") || !Objects.requireNonNull(EditUnitCost.getText()).toString().trim().equalsIgnoreCase("")) {
                    editTotal.setText("");
                    txtPer.setText("");
                }
            }
        }
    }

    /**
     * Only result code 10 is treated as a choice; request 251 rebuilds the assignee label from
     * name and company, 300 takes a cost code, and 500 takes an assignee.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 251:
                if (resultCode == 10) {
                    try {
                        txtAssignedTo.setText(assignToContact.getFirst_name() + " " + assignToContact.getLast_name() + ", " + assignToContact.getCompany_name());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case 300:
                if (resultCode == 10) {
                    // A returned code with an empty id clears the selection, so AddContact sends
                    // cost_code_id "0"; otherwise the label is the name, followed by the code in
                    // parentheses when one exists.
                    if (data != null && data.hasExtra("data")) {
                        selectedCostCode = (CodeCostData) data.getSerializableExtra("data");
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
            case 500:
                if (resultCode == 10) {
                    // Only the first entry of the shared map is used, and an empty map clears the
                    // assignee.
                    if (ConstantData.seletedHashMap.size() != 0) {
                        for (String key : ConstantData.seletedHashMap.keySet()) {
                            assignToContact = ConstantData.seletedHashMap.get(key);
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
            default:
                break;
        }
    }

    /**
     * Always returns code 10 with the list of items added through save-and-add, which may be
     * empty.
     */
    @Override
    public void onBackPressed() {
        setResult(10, new Intent().putExtra("data", serviceTicketItemData));
        hideSoftKeyboard(AddItemServiceTicket.this);
        finish();
    }

    /**
     * Gathers the form and converts it to cents, chooses the markup form by mode and builds one
     * JSON item. In isNew mode it updates contactData locally and returns it; otherwise it posts
     * to the server. isAddNew keeps the screen open and clears it after a successful add.
     */
    public void AddContact(final boolean isAddNew) {
        String quanty=editQuantity.getText().toString().trim();
        String unit=editUnit.getText().toString().trim();
        String contactId=this.contactId;
        String desc=editdesc.getText().toString().trim();
        String internalNote=editInternalNote.getText().toString().trim();
        String itemType=itemTypeId;
        String subject=editSubject.getText().toString().trim();
        String s;
        String unitcost=EditUnitCost.getText().toString().trim();
        String markpup=editMarkup.getText().toString().trim();
        String Ftotal=editTotalCost.getText().toString().trim();
        // The item is saved to the database only when the box is both checked and visible; a
        // hidden box always sends "0".
        if(CheckSaveAsItems.isChecked()&& CheckSaveAsItems.getVisibility()==View.VISIBLE)
        {
            s="1";
        }
        else
        {
            s="0";

        }
        double amount = 0;
        try {
            amount  = Double.parseDouble(unitcost);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Amounts are sent to the server in cents, rounded to the nearest cent
        long ucp = Math.round(amount * 100);
        double totalCost = 0;
        try {
            totalCost  = Double.parseDouble(editTotal.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The total is scaled to cents as a double without rounding, so 34.5 is sent as the number
        // 3450.0.
        double total1=totalCost * 100;
        CodeCostData sccd = selectedCostCode;
        // With no cost code chosen, id "0" and empty name and code are sent.
        String costId = "0", costName = "", costcode = "";
        if (sccd != null) {
            costId = sccd.getCode_id();
            costName = sccd.getCsi_name();
            costcode = sccd.getCsi_code();
        }

        String name = "", id = "", reference_id = "";
        try {
            if (assignToContact == null) {
                name = "";
                id = "";
                reference_id = "";
            } else {
                id = assignToContact.getUser_id();
                name = assignToContact.getDisplay_name();
                reference_id = assignToContact.getContact_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In fixed mode the markup field is replaced by the fixed total in cents, rounded up:
        // "120.005" becomes 12000.5 and then 12001. Empty or unparsable text throws, which is
        // caught, so the markup text is kept unchanged.
        if (rbDoller.isChecked()) {
            try {
                BigDecimal totalOut = new BigDecimal(Ftotal).multiply(new BigDecimal(100));
                totalOut = totalOut.setScale(0, RoundingMode.CEILING);
                if(!checkIdIsEmpty(totalOut.toString()))
                    markpup = totalOut.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ArrayList<JsonObject> itemsdta = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        JsonObject p = new JsonObject();
        // New items are sent with item_id "0".
        if(isUpdate) {
            p.addProperty("item_id", itemtId);
        }
        else
        {
            p.addProperty("item_id", "0");
        }
        p.addProperty("assigned_to", id);
        p.addProperty("assigned_to_contact_id",reference_id);
        p.addProperty("subject", subject);
        p.addProperty("quantity", "" + quanty);
        p.addProperty("unit", unit);
        p.addProperty("unit_cost", "" + ucp);
        p.addProperty("cost_code_id", costId);
        p.addProperty("markup", markpup);
        p.addProperty("total", total1);
        p.addProperty("description", desc);
        p.addProperty("internal_notes", internalNote);
        p.addProperty("item_type", itemType);
        p.addProperty("assigned_to", id);
        // The reference id from "Use Existing" wins; otherwise the item's own reference id is
        // used, and a new item sends an empty string.
        if(referenceitemid.isEmpty())
        {
            if(contactData!=null)
            {
                p.addProperty("reference_item_id", contactData.getReference_item_id());
            }
            else
            {
                p.addProperty("reference_item_id", referenceitemid);
            }
        }
        else
        {
            p.addProperty("reference_item_id", referenceitemid);
        }
        p.addProperty("add_item_to_database", s);
        // The item number and hidden markup are carried only for an existing item.
        if (contactData != null) {
            p.addProperty("service_ticket_item_no", contactData.getService_ticket_item_no());
            p.addProperty("hidden_markup", contactData.getHidden_markup());
        }

        if (rbDoller.isChecked()){
            p.addProperty("is_markup_percentage", "0");
        } else {
            p.addProperty("is_markup_percentage", "1");
        }

        itemsdta.add(p);
        // isNew never calls the server: the form is copied into contactData, which is returned
        // with code 3 and its position. With no item there is nothing to update, so the screen
        // just closes.
        if(isNew) {
            if(contactData==null)
            {
                finish();
                return;
            }
            contactData.setNew(true);
            contactData.setSubject(subject);
            contactData.setItem_id("0");
            contactData.setQuantity(""+quanty);
            contactData.setUnit(unit);
            contactData.setUnit_cost(""+ucp);
            contactData.setCost_code_id(costId);
            contactData.setMarkup(markpup);
            contactData.setDescription(desc);
            contactData.setInternal_notes(internalNote);
            contactData.setCost_code_name(costName);
            contactData.setCost_code(costcode);
            contactData.setItem_type(itemType);
            contactData.setAssigned_to(id);
            contactData.setAssigned_to_contact_id(reference_id);
            contactData.setAssignee_name(name);
            // The stored total keeps the cent double as text, for example "3450.0", while
            // totalcost keeps the fixed amount in decimal form.
            contactData.setTotal(String.valueOf(total1));

            if (rbDoller.isChecked()){
                contactData.setIs_markup_percentage("0");
            } else {
                contactData.setIs_markup_percentage("1");
            }

            contactData.setTotalcost(Ftotal);
            contactData.setItem_on_database(s);
            setResult(3, new Intent().putExtra("position",position).putExtra("data", contactData));
            hideSoftKeyboard(AddItemServiceTicket.this);
            finish();
        }
        else {
            // The op parameter chooses between update, which also needs item_id, and add; both
            // send the ticket id and is_single_item "1".
            if (isUpdate) {
                params.put("item_id", itemtId);
                params.put("service_ticket_id", contactId);
                params.put("op", "update_service_ticket_item");
            } else {
                params.put("service_ticket_id", contactId);
                params.put("op", "add_service_ticket_item");
            }
            params.put("user_id", application.getUser_id());
            params.put("directory_id", application.getUser_id());
            params.put("company_id", application.getCompany_id());
            params.put("is_single_item", "1");

            // The progress dialog stays up until one of the callbacks stops it.
            startprogressdialog();
            mAPIService.add_mannual_item_st(params, itemsdta).enqueue(new Callback<ServiceTicketsAddItemResponce>() {
                @Override
                public void onResponse(Call<ServiceTicketsAddItemResponce> call, Response<ServiceTicketsAddItemResponce> response) {
                    // Both save buttons are enabled again on every response, before any branching,
                    // so the user can retry.
                    saveAddNewBtn.setClickable(true);
                    saveAddNewBtn.setEnabled(true);
                    okbutton.setClickable(true);
                    okbutton.setEnabled(true);
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Success needs the flag "1" and at least one returned item; any other
                            // body is shown as a duplicate-item prompt with the server's message.
                            if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getItems() != null && !response.body().getItems().isEmpty()) {
                                if(isAddNew)
                                {
                                    // Save-and-add clears every field and the selection state so
                                    // the next item starts blank; the spinner reset also runs its
                                    // listener, which may prefill a default markup again.
                                    editSubject.setText("");
                                    editQuantity.setText("");
                                    editUnit.setText("");
                                    EditUnitCost.setText("");
                                    editMarkup.setText("");
                                    editdesc.setText("");
                                    editInternalNote.setText("");
                                    txtCostCode.setText("");


                                    editTotalCost.setText("");
                                    editTotal.setText("");

                                    EditUnitCost.setText("");
                                    editMarkup.setText("");
                                    txtPer.setText("");
                                    txtAssignedTo.setText("");
                                    txtType.setText("");
                                    assignToContact = null;
                                    selectedCostCode=null;
                                    itemTypeId="";
                                    spinnerItemType.setSelection(0);
                                    CheckSaveAsItems.setChecked(false);
                                    // The created item is kept so it is returned when the screen
                                    // closes.
                                    serviceTicketItemData.add(response.body().getItems().get(0));

                                }
                                else if(isUpdate)
                                {
                                    // An update returns only the server's copy of the item,
                                    // together with its list position.
                                    setResult(3,new Intent().putExtra("position",position).putExtra("data", (Serializable) response.body().getItems().get(0)));
                                    BaseActivity.hideSoftKeyboard(AddItemServiceTicket.this);
                                    finish();
                                }
                                else
                                {
                                    // A plain add returns the full list, including any items added
                                    // earlier through save-and-add.
                                    serviceTicketItemData.add(response.body().getItems().get(0));
                                    setResult(3,new Intent().putExtra("data", serviceTicketItemData));
                                    BaseActivity.hideSoftKeyboard(AddItemServiceTicket.this);
                                    finish();
                                }

                            } else {
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddItemServiceTicket.this, R.style.MyAlertDialogStyle);
                                alertDialog.setTitle("This Item Already Exists");
                                alertDialog.setMessage(response.body().getMessage());
                                // "Use Existing" stores the server's reference id and resubmits as
                                // a plain save, so the item is linked to the existing entry and
                                // the screen closes on success.
                                alertDialog.setPositiveButton("Use Existing", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        if(!response.body().getReference_item_id().isEmpty())
                                        {
                                            referenceitemid=response.body().getReference_item_id();
                                            if(!referenceitemid.isEmpty() && !referenceitemid.equalsIgnoreCase(""))
                                            {
                                                AddContact(false);
                                            }
                                        }
                                    }
                                });
                                // "Rename" only closes the dialog, leaving the form as it was for
                                // the user to change the name.
                                alertDialog.setNegativeButton("Rename", (dialog, which) -> dialog.dismiss());

                                AlertDialog alert = alertDialog.create();
                                alert.show();
                            }
                        }
                    }
                }

                // On a network failure the buttons and dialog are reset and
                // ConstantData.ErrorMessage reports the throwable.
                @Override
                public void onFailure(Call<ServiceTicketsAddItemResponce> call, Throwable t) {
                    saveAddNewBtn.setClickable(true);
                    saveAddNewBtn.setEnabled(true);
                    okbutton.setClickable(true);
                    okbutton.setEnabled(true);
                    stopprogressdialog();
                    ConstantData.ErrorMessage(AddItemServiceTicket.this,t);
                }
            });
        }
    }

    /**
     * Fetches the company's cost codes and then writes the label for contactData's code. When the
     * item's code is not in the list under CodeCostData's equality, it is flagged deleted and
     * marked "(Archived)". The label is written only for a successful, non-empty response.
     */
    public void getCostCode() {
        if (project_id == null)
            project_id = "";
        try {
            mAPIService.get_cost_codes_no_moduleid("get_cost_codes",  "", application.getCompany_id(), application.getUser_id(), "0", "1", "").enqueue(new Callback<CostCodeResponse>() {
                @Override
                public void onResponse(Call<CostCodeResponse> call, Response<CostCodeResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // The list is cleared first and then replaced with the response's
                            // list.
                            CodeCostDataList.clear();
                            if (!response.body().getData().isEmpty()) {
                                CodeCostDataList = response.body().getData();
                                CodeCostData sccd = new CodeCostData();
                                // An item with no cost code (null, "0" or "") keeps
                                // selectedCostCode as updateView set it.
                                if (contactData.getCost_code_id() != null && !contactData.getCost_code_id().equalsIgnoreCase("0") && !contactData.getCost_code_id().equalsIgnoreCase("")) {
                                    sccd.setCode_id(contactData.getCost_code_id());
                                    sccd.setCsi_name(contactData.getCost_code_name());
                                    sccd.setCsi_code(contactData.getCost_code());
                                    // A cost code missing from the list has been archived
                                    if(!CodeCostDataList.contains(sccd)){
                                        sccd.setIs_deleted("1");
                                    }
                                    selectedCostCode = sccd;
                                }
                                // Label forms: an empty code shows the name only, an empty name
                                // shows the code only, and with both present the label is "name
                                // (code)". An archived code gets " (Archived)" after the name, or
                                // after the code when the name is empty, with no code in
                                // parentheses.
                                if (contactData.getCost_code().equalsIgnoreCase("")) {
                                    if(sccd.getIs_deleted().equalsIgnoreCase("1")){
                                        txtCostCode.setText(contactData.getCost_code_name());
                                        txtCostCode.append(" (Archived)");
                                    } else {
                                        txtCostCode.setText(contactData.getCost_code_name());
                                    }
                                } else if (contactData.getCost_code_name().equalsIgnoreCase("")) {
                                    if(sccd.getIs_deleted().equalsIgnoreCase("1")){
                                        txtCostCode.setText(contactData.getCost_code());
                                        txtCostCode.append(" (Archived)");
                                    }
                                    else{
                                        txtCostCode.setText(contactData.getCost_code());
                                    }
                                } else {
                                    if(sccd.getIs_deleted().equalsIgnoreCase("1")){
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
                    ConstantData.ErrorMessage(AddItemServiceTicket.this,t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
