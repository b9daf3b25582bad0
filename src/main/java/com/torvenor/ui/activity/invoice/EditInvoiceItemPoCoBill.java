/*
 * Lets a user add, edit, view or delete a single invoice item, and computes its marked-up total
 * while they type. initView reads the intent extras. For an update it loads the shared
 * ConstantData.invoiceItemData into the form through updateView; otherwise it applies company
 * defaults. Each change to quantity, unit cost, markup or full amount runs markUpCalculation,
 * which fills the total field and a markup label in either percent mode or full-amount mode, as
 * chosen by the radio group. AddContact turns the form into one JSON item and either posts it
 * through APIService or, for an isNew item, writes it back into the item object without a request,
 * then returns it with result code 3.
 */
package com.torvenor.ui.activity.invoice;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.NestedScrollView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.CostCodeResponse;
import com.torvenor.model.Employee;
import com.torvenor.model.Event_types;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.InvoiceItemResponce;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.TextInputLayoutCustom;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.Utility;
import com.torvenor.utility.common.CustomNumberFormat;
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

/**
 * Numeric fields are kept as text, and each calculation parses them when it runs, so a value that
 * fails to parse counts as 0. The text watchers are detached around each programmatic setText so
 * that loading or clearing a field does not run the calculation on half-filled values.
 */
public class EditInvoiceItemPoCoBill extends BaseActivity {

    Spinner spinnerItemType;
    LinearLayout layoutTotalCost, layoutMarkUp;
    /**
     * The chosen assignee. It is filled from the loaded item in updateView or from the directory
     * picker result, and AddContact reads it for the assigned_to fields.
     */
    public Employee assignToContact = null;
    /**
     * Holds the invoice_id intent extra; AddContact sends it as the invoice_id parameter.
     */
    String contactId = "";
    /**
     * Cleared whenever the scroll view scrolls.
     */
    boolean onClick = false;
    long ClickTime = 300L;
    /**
     * Id of the item being edited. It is sent as item_id only on update; a new item is sent with
     * item_id 0.
     */
    String itemtId = "";
    /**
     * isUpdate loads the existing item and selects the update operation. isNew makes AddContact
     * edit the passed item in memory and return it without calling the server.
     */
    boolean isUpdate = false, isNew = false;
    /**
     * The item under edit: taken from ConstantData.invoiceItemData on update, and null for a new
     * item. Many branches treat null as add mode, so it must be set before updateView runs.
     */
    InvoiceItemData contactData;
    /**
     * Items the server returned from successful saves on this screen, in save order. They are
     * handed back as a list when an add finishes, or on back press after save and add new has been
     * used.
     */
    ArrayList<InvoiceItemData> invoiceItemDataArrayList = new ArrayList<>();
    /**
     * Cost codes from the last successful getCostCode reply; used to test whether the item's
     * stored code is still in the list.
     */
    ArrayList<CodeCostData> CodeCostDataList = new ArrayList<>();
    /**
     * Read from the preview extra. When it is false, updateView makes the form read-only and
     * relabels cancel as Close.
     */
    boolean isPrevie = false;
    ArrayAdapter<Event_types> dataAdapter;
    /**
     * Item type choices from Utility. Their ids drive the tax defaults and default markup, and are
     * sent as item_type on save.
     */
    ArrayList<Event_types> itemTypeArray;
    CheckBox CheckSaveAsItems, txtCheckBoxTax;
    CustomEditText txtAssignedTo, editSubject, EditUnitCost, txtCostCode, editTotalCost, editTotal, editMarkup, editQuantity, editUnit, editdesc, editInternalNote;
    private RadioGroup rgMarkupToggal;
    private AppCompatRadioButton rbPer, rbDoller;
    private TextView textTitle;
    TextView txtType, txtPer, tv_delete_item, saveAddNewBtn, cancelbutton, okbutton, txtMarkUpLable;
    /**
     * The showDelete extra. Only the text false, in any case, hides the delete action for an
     * existing item.
     */
    private String showDelete = "";
    TextInputLayoutCustom inputLayoutTax, inputLayoutTotal;
    NestedScrollView scrollview;
    RelativeLayout llItemType;
    /**
     * Cost code sent on save. Null means cost_code_id 0 with an empty name and code.
     */
    public CodeCostData selectedCostCode;
    private APIService mAPIService;
    ImageView imageView4, imageView5;
    /**
     * Index of the item in the caller's list, echoed back in the result so the caller can replace
     * that entry.
     */
    int position;
    LanguageHelper languageHelper;
    /**
     * Becomes null if the extra is missing. getCostCode and the directory launch both handle null
     * before using it.
     */
    String project_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_invoice_item);
        languageHelper = new LanguageHelper(this, getClass());
        // Views must be bound before initView, which wires listeners to them and fills them.
        findViews();
        initView();
    }

    /**
     * Kept as fields so each watcher can be removed and re-added around programmatic edits of its
     * own field.
     */
    private TextWatcher markupTextWatcher;
    private TextWatcher unitCostTextWatcher;
    private TextWatcher quantityTextWatcher;
    /**
     * Set while updateView toggles the markup radio buttons. The toggle listener then still clears
     * the opposite field but does not run markUpCalculation on values that are only partly loaded.
     */
    private boolean isProgrammaticChangeRgMarkup = false;

    private void findViews() {
        findViewsArrow();
        txtAssignedTo = findViewById(R.id.txtAssignedTo);
        imageView4 = findViewById(R.id.imageView4);
        imageView5 = findViewById(R.id.imageView5);
        txtMarkUpLable = findViewById(R.id.txtMarkUpLable);
        editSubject = findViewById(R.id.editSubject);
        editQuantity = findViewById(R.id.editQuantity);
        spinnerItemType = findViewById(R.id.spinnerItemType);
        editUnit = findViewById(R.id.editUnit);
        EditUnitCost = findViewById(R.id.EditUnitCost);
        txtCheckBoxTax = findViewById(R.id.txtCheckBoxTax);
        editMarkup = findViewById(R.id.editMarkup);
        editdesc = findViewById(R.id.editdesc);
        editInternalNote = findViewById(R.id.editInternalNote);
        llItemType = findViewById(R.id.llItemType);
        CheckSaveAsItems = findViewById(R.id.CheckSaveAsItems);
        // The save-to-database box is enabled only when isDatabaseItemAccess allows it. updateView
        // may disable it again for a linked item already in the database.
        CheckSaveAsItems.setEnabled(isDatabaseItemAccess());
        editTotal = findViewById(R.id.editTotal);
        txtCostCode = findViewById(R.id.txtCostCode);
        layoutMarkUp = findViewById(R.id.layoutMarkUp);
        layoutTotalCost = findViewById(R.id.layoutTotalCost);
        rgMarkupToggal = findViewById(R.id.rgMarkupToggal);
        rbPer = findViewById(R.id.rbPer);
        rbDoller = findViewById(R.id.rbDoller);
        editTotalCost = findViewById(R.id.editTotalCost);
        // Input filters from EditTextInputFilters limit what each amount field accepts. The unit
        // cost filter is chosen later, by mode and by whether the item is a discount.
        editTotalCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        txtPer = findViewById(R.id.txtPer);
        tv_delete_item = findViewById(R.id.tv_delete_item);
        saveAddNewBtn = findViewById(R.id.saveAddNewBtn);
        txtType = findViewById(R.id.txtType);
        inputLayoutTotal = findViewById(R.id.inputLayoutTotal);
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        inputLayoutTax = findViewById(R.id.inputLayoutTax);
        scrollview = findViewById(R.id.scrollview);
    }

    /**
     * itemTypeId holds the spinner's chosen id and is sent as item_type. referenceitemid stays
     * empty until Use Existing supplies one; after that it overrides the loaded item's reference
     * id.
     */
    String itemTypeId = "";
    String referenceitemid = "";

    /**
     * Reads the launch extras, wires listeners, loads or defaults the form, and then sets up the
     * item type spinner. Order matters. setListener must create the text watchers before
     * updateView detaches and re-attaches them. updateView also runs before the spinner has an
     * adapter, so the id search after setAdapter is what matches the saved type against the
     * populated list.
     */
    public void initView() {

        mAPIService = ConstantData.getAPIService(this);
        // The invoice id extra is stored in contactId.
        contactId = getIntent().getStringExtra("invoice_id");
        project_id = getIntent().getStringExtra("project_id");
        itemtId = getIntent().getStringExtra("item_id");
        isPrevie = getIntent().getBooleanExtra("preview", false);
        isUpdate = getIntent().getBooleanExtra("update", false);
        isNew = getIntent().getBooleanExtra("isNew", false);
        // Defaults to 0 when the caller passes no position.
        position = getIntent().getIntExtra("position", 0);

        // Without this extra, showDelete stays empty, which is not false, so the delete action
        // stays visible for an update.
        if (getIntent().hasExtra("showDelete")) {
            showDelete = getIntent().getStringExtra("showDelete");
        }


        // multiline note handling
        setMultiNoteListener(editdesc);
        setMultiNoteListener(editInternalNote);

        showArrowIcon();
        setListener();

        // On update, ConstantData.invoiceItemData must already hold the item; updateView reads it
        // field by field.
        if (isUpdate) {
            contactData = ConstantData.invoiceItemData;
            updateView();
        } else {

            // A new item starts with save-to-database checked only when the company auto-save
            // setting is 1.
            if (SettingsManagerKt.userSettings(EditInvoiceItemPoCoBill.this).getIs_cidb_auto_save().equalsIgnoreCase("1")) {
                CheckSaveAsItems.setChecked(true);
            } else {
                CheckSaveAsItems.setChecked(false);
            }
            CheckSaveAsItems.setVisibility(View.VISIBLE);

            // If this changes the selection, the toggle listener clears editTotalCost and runs
            // markUpCalculation on the still-empty fields.
            rbPer.setChecked(true);
            // A new item's unit cost uses the filter without a minus sign. updateView picks the
            // minus variant only for discount items.
            EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});
        }

        inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
        // Quantity uses a filter variant that allows a minus sign, which is why AddContact rejects
        // a lone minus.
        editQuantity.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2_minus});
        // The adapter and spinner listener are built after updateView, so this listener has not
        // yet reacted to the loaded item.
        itemTypeArray = new Utility().getItemType(EditInvoiceItemPoCoBill.this);

        // Custom adapter that shows each entry's getValue text rather than its toString, in both
        // the closed spinner and the dropdown rows.
        dataAdapter = new ArrayAdapter<Event_types>(this,
                R.layout.itemtype_spinner_textview, itemTypeArray) {

            @NonNull
            @Override
            public View getView(int position, View convertView,
                                @NonNull ViewGroup parent) {

                View v = super.getView(position, convertView, parent);
                ((TextView) v).setText(itemTypeArray.get(position).getValue());
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        @NonNull ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setText(itemTypeArray.get(position).getValue());
                ((TextView) v).setTypeface(null, Typeface.NORMAL);
                return v;
            }
        };
        dataAdapter.setDropDownViewResource(R.layout.itemtype_spinner_textview);


        spinnerItemType.setAdapter(dataAdapter);
        spinnerItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The id is stored even for position 0, so AddContact sends whatever id that first
                // entry carries.
                itemTypeId = itemTypeArray.get(position).getId();
                // Position 0 counts as no type: txtType is cleared and the save-to-database box is
                // hidden. A real type shows the box again. Both visibility changes happen only
                // while txtType is enabled, so a locked item keeps the visibility that updateView
                // gave it.
                if (position != 0) {
                    txtType.setText(itemTypeArray.get(position).getValue());
                    if (txtType.isEnabled()) {
                        CheckSaveAsItems.setVisibility(View.VISIBLE);
                    }

                    // The checkbox label is built from the formatter_add_purchase_order resource
                    // with the chosen type's name, then passed through the language helper.
                    String languageSpecificString = String.format(getString(R.string.formatter_add_purchase_order), itemTypeArray.get(position).getValue());
                    CheckSaveAsItems.setText(languageHelper.getStringFromString(languageSpecificString));


                } else {
                    txtType.setText("");
                    if (txtType.isEnabled()) {
                        CheckSaveAsItems.setVisibility(View.GONE);
                    }


                }

                // default tax setting, only for a new item
                if (!BaseActivity.checkIsEmpty(txtType) && contactData == null) {

                    // When the all-items setting is 1, every type is taxable. Otherwise the type
                    // id selects its own company setting; for example, id 162 reads
                    // is_taxable_equipment_items. Any id outside 161 to 165 leaves tax unchecked.
                    // This runs only while contactData is null, so a loaded item keeps its stored
                    // tax flag.
                    if (SettingsManagerKt.userSettings(EditInvoiceItemPoCoBill.this).getIs_all_item_taxable().equalsIgnoreCase("1")) {
                        txtCheckBoxTax.setChecked(true);
                    } else {
                        if (itemTypeId.equalsIgnoreCase("161")) {
                            if (SettingsManagerKt.userSettings(EditInvoiceItemPoCoBill.this).getIs_taxable_material_items().equalsIgnoreCase("1")) {
                                txtCheckBoxTax.setChecked(true);
                            } else {
                                txtCheckBoxTax.setChecked(false);
                            }
                        } else if (itemTypeId.equalsIgnoreCase("162")) {
                            if (SettingsManagerKt.userSettings(EditInvoiceItemPoCoBill.this).getIs_taxable_equipment_items().equalsIgnoreCase("1")) {
                                txtCheckBoxTax.setChecked(true);
                            } else {
                                txtCheckBoxTax.setChecked(false);
                            }
                        } else if (itemTypeId.equalsIgnoreCase("163")) {
                            if (SettingsManagerKt.userSettings(EditInvoiceItemPoCoBill.this).getIs_taxable_labor_items().equalsIgnoreCase("1")) {
                                txtCheckBoxTax.setChecked(true);
                            } else {
                                txtCheckBoxTax.setChecked(false);
                            }
                        } else if (itemTypeId.equalsIgnoreCase("164")) {
                            if (SettingsManagerKt.userSettings(EditInvoiceItemPoCoBill.this).getIs_taxable_subcontractor_items().equalsIgnoreCase("1")) {
                                txtCheckBoxTax.setChecked(true);
                            } else {
                                txtCheckBoxTax.setChecked(false);
                            }
                        } else if (itemTypeId.equalsIgnoreCase("165")) {
                            if (SettingsManagerKt.userSettings(EditInvoiceItemPoCoBill.this).getIs_taxable_other_items().equalsIgnoreCase("1")) {
                                txtCheckBoxTax.setChecked(true);
                            } else {
                                txtCheckBoxTax.setChecked(false);
                            }
                        } else {
                            txtCheckBoxTax.setChecked(false);
                        }
                    }
                }
                // For a new item, the default markup is reapplied on every type change, so a
                // markup typed before choosing a type is replaced. getDefaultMarkUp gets an empty
                // type id for position 0. Setting the text also runs markUpCalculation through the
                // markup watcher.
                if (contactData == null) {
                    // Set default markup
                    if (position != 0)
                        editMarkup.setText(getDefaultMarkUp(itemTypeArray.get(position).getId(), project_id));
                    else
                        editMarkup.setText(getDefaultMarkUp("", project_id));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Only hides the keyboard; AddContact reads the checked state on save.
        CheckSaveAsItems.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(EditInvoiceItemPoCoBill.this);
        });

        // Matches the saved item_type against entry ids, ignoring case, and selects the first
        // match; with no match the spinner keeps its current selection. For a loaded item, the
        // spinner listener still updates txtType and the checkbox label but skips the tax and
        // markup defaults, because contactData is set.
        if (contactData != null) {
            for (int i = 0; i < itemTypeArray.size(); i++) {
                if (itemTypeArray.get(i).getId().equalsIgnoreCase(contactData.getItem_type())) {
                    spinnerItemType.setSelection(i);
                    break;
                }
            }

        }

        try {
            // currentCurrencySign comes from the base activity. If it were null, the comparison
            // would throw and the catch would leave the layout's own hints in place. An empty sign
            // falls back to a dollar sign on the toggle.
            if (!currentCurrencySign.equalsIgnoreCase("")) {
                rbDoller.setText(currentCurrencySign);
                inputLayoutTotal.setHint("Total (" + currentCurrencySign + ")");
            } else {
                rbDoller.setText("$");
                inputLayoutTotal.setHint("Total ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Existing items get their title in updateView.
        if (contactData == null) {
            textTitle.setText(languageHelper.getStringFromString("Add Invoice Item"));
        }

    }


    /**
     * Attaches the click, toggle, scroll and text listeners. It also creates the four text
     * watchers, which updateView later detaches by reference, so this must run before updateView.
     */
    private void setListener() {

        // Save and add new runs the same checks as Save, then calls AddContact(true), which clears
        // the form after a successful save instead of closing.
        saveAddNewBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditInvoiceItemPoCoBill.this);
            if (contactData != null) {
                // The item type is required unless the loaded item is a discount or held retainage
                // item, or txtType is disabled. The item name is required after that in either
                // case.
                if (!contactData.getIs_discount_item().equalsIgnoreCase("1") && !contactData.getHeld_retainage_item().equalsIgnoreCase("1")) {
                    if (txtType.isEnabled()) {
                        if (checkIsEmpty(txtType)) {
                            ContractorApplication.showToast(EditInvoiceItemPoCoBill.this, "Please Select Item Type", true);
                            return;
                        }
                    }
                }
            } else {
                if (txtType.isEnabled()) {
                    if (checkIsEmpty(txtType)) {
                        ContractorApplication.showToast(EditInvoiceItemPoCoBill.this, "Please Select Item Type", true);
                        return;
                    }
                }
            }
            if (checkIsEmpty(editSubject)) {
                ContractorApplication.showToast(EditInvoiceItemPoCoBill.this, "Please Enter Item Name", true);

                return;
            }
            AddContact(true);
        });

        // Switching modes clears the other mode's input with its watcher detached, so the value
        // from the mode just left does not linger. Focus moves to the input for the new mode, and
        // totals are recalculated unless updateView is loading values.
        rgMarkupToggal.setOnCheckedChangeListener((group, checkedId) -> {
            hideSoftKeyboardRunnable(EditInvoiceItemPoCoBill.this);
            if (rbPer.isChecked()) {
                rbPer.setTextColor(Color.WHITE);
                rbDoller.setTextColor(Color.BLACK);

                editTotalCost.removeTextChangedListener(totalCostTextWatcher);
                editTotalCost.setText("");
                editTotalCost.addTextChangedListener(totalCostTextWatcher);
            } else {


                rbPer.setTextColor(Color.BLACK);
                rbDoller.setTextColor(Color.WHITE);

                editMarkup.removeTextChangedListener(markupTextWatcher);
                editMarkup.setText("");
                editMarkup.addTextChangedListener(markupTextWatcher);
            }

            if (rbDoller.isChecked()) {
                editTotalCost.requestFocus();
            } else {
                editMarkup.requestFocus();
            }
            if (!isProgrammaticChangeRgMarkup) {
                markUpCalculation();
            }
        });
        txtType.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditInvoiceItemPoCoBill.this);
            spinnerItemType.performClick();
        });

        // The cast selects NestedScrollView's own listener type for the lambda.
        scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onClick = false;
        });


        // Opens the directory picker with the current assignee preselected through
        // ConstantData.seletedHashMap; the result comes back under request code 251. isBaseOpen is
        // set first, so a repeated tap is ignored while the flag stays set.
        txtAssignedTo.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditInvoiceItemPoCoBill.this);
                LinkedHashMap<String, Employee> seletedHashMap = new LinkedHashMap<>();
                try {

                    if (assignToContact != null) {
                        // The map key is the user id when the contact id is empty, and the contact
                        // id otherwise.
                        if (checkIdIsEmpty(assignToContact.getContact_id())) {
                            seletedHashMap.put(assignToContact.getUser_id(), assignToContact);
                        } else {
                            seletedHashMap.put(assignToContact.getContact_id(), assignToContact);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                ConstantData.seletedHashMap = seletedHashMap;
                Intent intent = new Intent(EditInvoiceItemPoCoBill.this, SelectDirectory.class);
                intent.putExtra("additionalContect", true);
                intent.putExtra("selectedSpiner", "billdTo");
                intent.putExtra("isEdit", true);


                // The project filter is offered only when a project id came with the intent.
                if (project_id != null && !project_id.isEmpty()) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", project_id);

                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivityForResult(intent, 251);
            }
        });


        // Each of the four watchers recalculates on every keystroke through markUpCalculation.
        quantityTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        editQuantity.addTextChangedListener(quantityTextWatcher);

        unitCostTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        EditUnitCost.addTextChangedListener(unitCostTextWatcher);


        markupTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editMarkup.addTextChangedListener(markupTextWatcher);

        totalCostTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editTotalCost.addTextChangedListener(totalCostTextWatcher);


        // Opens CostCodeDialog with the current selection and, when editing, the stored cost code
        // id and name. The result returns under request code 300.
        txtCostCode.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditInvoiceItemPoCoBill.this);
                Intent intent = new Intent(EditInvoiceItemPoCoBill.this, CostCodeDialog.class);


                if (selectedCostCode != null) {
                    intent.putExtra("cost_code_id", selectedCostCode.getCode_id());
                    intent.putExtra("cost_code_id_checked", selectedCostCode.getCode_id());
                    intent.putExtra("cost_code", selectedCostCode.getCsi_code());
                    intent.putExtra("cost_code_name", selectedCostCode.getCsi_name());
                }
                // contactData is null for a new item, so these two extras are skipped through the
                // caught exception.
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
                intent.putExtra("whichScreen", "invoiceitems");
                startActivityForResult(intent, 300);
            }
        });

        // Save uses the same validation as save and add new, then calls AddContact(false), which
        // closes the screen on success.
        okbutton.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditInvoiceItemPoCoBill.this);
            if (contactData != null) {
                if (!contactData.getIs_discount_item().equalsIgnoreCase("1") && !contactData.getHeld_retainage_item().equalsIgnoreCase("1")) {
                    if (txtType.isEnabled()) {
                        if (checkIsEmpty(txtType)) {
                            ContractorApplication.showToast(EditInvoiceItemPoCoBill.this, "Please Select Item Type", true);
                            return;
                        }
                    }
                }
            } else {
                if (txtType.isEnabled()) {
                    if (checkIsEmpty(txtType)) {
                        ContractorApplication.showToast(EditInvoiceItemPoCoBill.this, "Please Select Item Type", true);
                        return;
                    }
                }
            }
            if (checkIsEmpty(editSubject)) {
                ContractorApplication.showToast(EditInvoiceItemPoCoBill.this, "Please Enter Item Name", true);
                return;
            }
            AddContact(false);
        });
        cancelbutton.setOnClickListener(view -> {
            onBackPressed();
        });

        // Delete works only for a loaded item. On success it asks listeners to refresh invoice
        // totals through EventBus and returns the original extras with DELETED_SUCCESS.
        tv_delete_item.setOnClickListener(view -> {
            if (!isBaseOpen && contactData != null) {
                isBaseOpen = true;
                ItemDeleteHandler.deleteInvoiceItem(EditInvoiceItemPoCoBill.this, contactData, success -> {
                    EventBus.getDefault().post(new DefaultEvent("refreshInvoiceMarges", ""));
                    setResult(ResultCodes.DELETED_SUCCESS, new Intent().putExtras(getIntent()));
                    finish();
                });
            }
        });

        txtCheckBoxTax.setOnClickListener(v -> hideSoftKeyboardRunnable(EditInvoiceItemPoCoBill.this));
    }

    /**
     * Copies contactData into the form with the watchers detached, sets the markup mode and
     * amounts, starts the cost code lookup, then locks fields according to the preview extra and
     * the item's reference. Unit cost and full-amount markup are held in hundredths, matching
     * AddContact's conversion, and are divided by 100 here for display.
     */
    public void updateView() {
        if (contactData != null) {
            // Stops the radio listener from running markUpCalculation on partly loaded fields; it
            // is cleared after the markup block.
            isProgrammaticChangeRgMarkup = true;
            editSubject.setText(contactData.getSubject());
            editdesc.setText(contactData.getDescription());
            // Notes fall back to internal_notes when notes is empty; AddContact writes the same
            // text to both.
            editInternalNote.setText(contactData.getNotes().isEmpty() ? contactData.getInternal_notes() : contactData.getNotes());
            editUnit.setText(contactData.getUnit());
            editMarkup.removeTextChangedListener(markupTextWatcher);
            editMarkup.setText(contactData.getMarkup());
            editMarkup.addTextChangedListener(markupTextWatcher);


            // An Employee is rebuilt from the item's assignee fields so that the picker can
            // preselect it and AddContact can send it back unchanged.
            if (!checkIdIsEmpty(contactData.getAssigned_to())) {
                assignToContact = new Employee();
                assignToContact.setUser_id(contactData.getAssigned_to());
                assignToContact.setDisplay_name(contactData.getAssignee_name());
                assignToContact.setCompany_name(contactData.getAssigned_to_company_name());
                assignToContact.setContact_id(contactData.getAssigned_to_contact_id());
                txtAssignedTo.setText(contactData.getAssignee_name());
            }

            if (!checkIsEmpty(txtType)) {
                String languageSpecificString = String.format(getString(R.string.formatter_add_purchase_order), getText(txtType));
                CheckSaveAsItems.setText(languageHelper.getStringFromString(languageSpecificString));
            }


            // Discount and held retainage items hide the item type row.
            if (contactData.getIs_discount_item().equalsIgnoreCase("1") || contactData.getHeld_retainage_item().equalsIgnoreCase("1")) {
                llItemType.setVisibility(View.GONE);
            } else {
                llItemType.setVisibility(View.VISIBLE);
            }
            try {
                // Maps the stored type id to a fixed spinner position: 161 to 1 through 165 to 5,
                // and anything else to 0. This lines up only if the list from Utility has those
                // ids at those positions. initView also selects by id once the adapter is set.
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


            // An is_markup_percentage of 1 or empty means percent mode, with the markup shown as
            // stored. Any other value means full-amount mode.
            if (contactData.getIs_markup_percentage().equalsIgnoreCase("1")) {
                rbPer.setChecked(true);
                layoutMarkUp.setVisibility(View.VISIBLE);
                layoutTotalCost.setVisibility(View.GONE);

                editMarkup.removeTextChangedListener(markupTextWatcher);
                editMarkup.setText(contactData.getMarkup());
                editMarkup.addTextChangedListener(markupTextWatcher);

            } else if (contactData.getIs_markup_percentage().equalsIgnoreCase("")) {
                rbPer.setChecked(true);
                layoutMarkUp.setVisibility(View.VISIBLE);
                layoutTotalCost.setVisibility(View.GONE);

                editMarkup.removeTextChangedListener(markupTextWatcher);
                editMarkup.setText(contactData.getMarkup());
                editMarkup.addTextChangedListener(markupTextWatcher);

            } else {
                // Checking full-amount mode clears editMarkup through the toggle listener. The
                // stored markup is then shown here as a full amount in whole units; for example, a
                // stored 12550 gives 125.5 before getRoundedValue formats it.
                rbDoller.setChecked(true);
                layoutMarkUp.setVisibility(View.GONE);
                layoutTotalCost.setVisibility(View.VISIBLE);

                double markupNew = 0;
                try {
                    markupNew = Double.parseDouble(contactData.getMarkup());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                double valuePer = markupNew / 100;


                String finalAmmount = "0";
                try {
                    finalAmmount = getRoundedValue(valuePer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotalCost.removeTextChangedListener(totalCostTextWatcher);
                // An empty stored markup leaves the full-amount field empty rather than showing a
                // rounded zero.
                if (contactData.getMarkup().equalsIgnoreCase("")) {
                    editTotalCost.setText("");
                } else {
                    editTotalCost.setText(finalAmmount);
                }
                editTotalCost.addTextChangedListener(totalCostTextWatcher);


            }

            isProgrammaticChangeRgMarkup = false;

            // A unit cost that fails to parse counts as 0. An empty stored unit cost is shown
            // below as an empty field rather than as zero.
            double unitCostNew = 0;
            try {
                unitCostNew = Double.parseDouble(contactData.getUnit_cost());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }


            double totalUpdate = 0;
            if (contactData != null) {
                // Only discount items accept a negative unit cost.
                if (contactData.getIs_discount_item().equalsIgnoreCase("1")) {
                    EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2_minus});
                } else {
                    EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});
                }
            }
            double valuePerEmet = unitCostNew / 100;
            try {
                // A total with a decimal point is moved two places right and then divided by 100,
                // so it displays unchanged. A total without a point is read as hundredths.
                // Example: 12.35 gives 1235 and then 12.35, and 1235 also gives 12.35.
                String totalText = contactData.getTotal();
                totalUpdate = totalText.contains(".") ? new BigDecimal(totalText).movePointRight(2).doubleValue() : Double.parseDouble(totalText);
            } catch (Exception e) {
                e.printStackTrace();
            }
            totalUpdate = totalUpdate / 100;
            String finalAmmount = "0.00";
            String finalAmmountTotal = "0.00";

            try {
                finalAmmount = getRoundedValue(valuePerEmet);
                finalAmmountTotal = getRoundedValue(totalUpdate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (contactData != null && !contactData.getUnit_cost().isEmpty()) {
                EditUnitCost.removeTextChangedListener(unitCostTextWatcher);
                EditUnitCost.setText(finalAmmount);
                EditUnitCost.addTextChangedListener(unitCostTextWatcher);
            } else {
                EditUnitCost.removeTextChangedListener(unitCostTextWatcher);
                EditUnitCost.setText("");
                EditUnitCost.addTextChangedListener(unitCostTextWatcher);
            }


            // editTotal has no watcher, so it is set directly.
            editTotal.setText(finalAmmountTotal);
            // Quantity is loaded as stored, without the hundredths conversion.
            editQuantity.removeTextChangedListener(quantityTextWatcher);
            editQuantity.setText(contactData.getQuantity());
            editQuantity.addTextChangedListener(quantityTextWatcher);

            // The tax checkbox follows the stored apply_global_tax flag.
            txtCheckBoxTax.setChecked(contactData != null && contactData.getApply_global_tax().equalsIgnoreCase("1"));

            // getCostCode needs contactData, which is set at this point. txtPerTotal fills the
            // markup label from the values just loaded, because the watchers were detached while
            // they were set.
            getCostCode();
            txtPerTotal();
            // An item linked by a reference id shows the save-to-database box only when it is
            // already in the database; the box is then checked and disabled so it cannot be
            // unchecked. An unlinked item shows the box unless it is held retainage, and checks it
            // when its database flag is 1.
            if (!checkIdIsEmpty(contactData.getReference_item_id())) {
                CheckSaveAsItems.setVisibility(View.GONE);
                if (contactData.getItem_on_database().equalsIgnoreCase("1")) {
                    CheckSaveAsItems.setChecked(true);
                    CheckSaveAsItems.setEnabled(false);
                    CheckSaveAsItems.setVisibility(View.VISIBLE);
                }

            } else {
                if (contactData.getHeld_retainage_item().equalsIgnoreCase("1")) {
                    CheckSaveAsItems.setVisibility(View.GONE);
                } else {
                    CheckSaveAsItems.setVisibility(View.VISIBLE);
                }
                if (contactData.getItem_on_database().equalsIgnoreCase("1")) {
                    CheckSaveAsItems.setChecked(true);
                }
            }

            // With the preview extra false, the inputs and toggle are disabled, the save actions
            // and arrows are hidden, and the screen closes on a touch outside it.
            if (!isPrevie) {
                editSubject.setEnabled(false);
                txtAssignedTo.setEnabled(false);
                editQuantity.setEnabled(false);
                editUnit.setEnabled(false);
                spinnerItemType.setEnabled(false);
                txtType.setEnabled(false);
                EditUnitCost.setEnabled(false);
                editMarkup.setEnabled(false);
                txtCheckBoxTax.setEnabled(false);
                editdesc.setEnabled(false);
                editInternalNote.setEnabled(false);
                okbutton.setVisibility(View.GONE);
                imageView4.setVisibility(View.GONE);
                imageView5.setVisibility(View.GONE);
                txtCostCode.setEnabled(false);
                saveAddNewBtn.setVisibility(View.GONE);
                cancelbutton.setText(languageHelper.getStringFromString("Close"));
                textTitle.setText(languageHelper.getStringFromString("Invoice Item"));

                rgMarkupToggal.setEnabled(false);
                rbPer.setEnabled(false);
                rbDoller.setEnabled(false);
                editTotalCost.setEnabled(false);
                hideArrowIcon();
                this.setFinishOnTouchOutside(true);

                // Grey backgrounds make the locked toggle look disabled.
                rgMarkupToggal.setBackground(getResources().getDrawable(R.drawable.control_switch_background_border_gry));
                rbPer.setBackground(getResources().getDrawable(R.drawable.control_switch_background_selector_middle_gry));
                rbDoller.setBackground(getResources().getDrawable(R.drawable.control_switch_background_selector_gry));
            } else {
                // Even when editing is allowed, quantity, unit and unit cost stay locked for a
                // loaded item.
                editQuantity.setEnabled(false);
                editUnit.setEnabled(false);
                EditUnitCost.setEnabled(false);

                // The type can be changed when the reference id is exactly 0 or when no type is
                // stored. Otherwise the stored type is kept and its arrow is hidden.
                if (contactData != null && contactData.getReference_item_id().equalsIgnoreCase("0")) {
                    txtType.setEnabled(true);
                    imageView5.setVisibility(View.VISIBLE);
                } else if (contactData != null && !contactData.getItem_type().isEmpty()) {
                    txtType.setEnabled(false);
                    imageView5.setVisibility(View.GONE);
                } else {
                    txtType.setEnabled(true);
                    imageView5.setVisibility(View.VISIBLE);
                }


                // Title, save-and-add-new and delete visibility follow isUpdate and the showDelete
                // extra.
                if (!isUpdate) {
                    saveAddNewBtn.setVisibility(View.VISIBLE);
                    tv_delete_item.setVisibility(View.GONE);
                    textTitle.setText(languageHelper.getStringFromId(R.string.txt_add_invoice_item));
                } else {
                    saveAddNewBtn.setVisibility(View.GONE);
                    if (showDelete.equalsIgnoreCase("false")) {
                        tv_delete_item.setVisibility(View.GONE);
                    } else {
                        tv_delete_item.setVisibility(View.VISIBLE);
                    }
                    textTitle.setText(languageHelper.getStringFromString("Invoice Item"));
                }
            }

        }

        // Posting defers the focus clear until the main thread finishes its current work, which is
        // after the setText calls above.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                clearFocus(EditInvoiceItemPoCoBill.this);
            }
        });
    }

    /**
     * Fills only the markup label, using the same formulas as markUpCalculation, and leaves the
     * total alone. In full-amount mode it shows the markup as a percent of quantity times unit
     * cost; in percent mode it shows the markup as a currency amount.
     */
    private void txtPerTotal() {
        if (rbDoller.isChecked()) {

            double qtyNew = 0;
            try {
                qtyNew = Double.parseDouble((editQuantity.getText().toString().trim()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            double unitNewNew = 0;
            try {
                unitNewNew = Double.parseDouble((EditUnitCost.getText().toString().trim()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Base cost; for example, 2 times 50 gives 100.
            double total1 = qtyNew * unitNewNew;


            double totalNew = 0;
            try {
                totalNew = Double.parseDouble((editTotalCost.getText().toString().trim()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            double total2 = totalNew;

            // A full amount of 120 over a base of 100 gives (120 - 100) * 100 / 100 = 20, shown as
            // 20%. A zero base would divide by zero, so the label is cleared instead.
            if (!editTotalCost.getText().toString().equalsIgnoreCase("")) {
                if (total1 != 0) {
                    double upNew = (total2 - total1) * 100;
                    upNew = upNew / total1;
                    double roundOffNew = upNew;
                    String roundOff = "0.00";
                    try {
                        roundOff = sriteZeros(getRoundedValue(roundOffNew));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Trailing zeros and a trailing point are stripped only from decimals: 12.50
                    // becomes 12.5 and 20.00 becomes 20. The contains check stops a whole number
                    // such as 100 from losing its zeros.
                    if (roundOff.contains(".")) {
                        roundOff = roundOff.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }
                    txtPer.setText(roundOff.isEmpty() ? "" : roundOff + "%");
                } else {
                    txtPer.setText("");
                }
            } else {
                txtPer.setText("");
            }

        } else {
            // In percent mode the label is the markup amount: unit cost times markup times
            // quantity over 100. An empty quantity, unit cost or markup clears it.
            if (editQuantity.getText().toString().trim().equalsIgnoreCase("") || EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                txtPer.setText("");
            } else {
                double qtyNew = 0;
                try {
                    qtyNew = Double.parseDouble((editQuantity.getText().toString().trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double unitCostNew = 0;
                try {
                    unitCostNew = Double.parseDouble((EditUnitCost.getText().toString().trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (editMarkup.getText().toString().equalsIgnoreCase("")) {
                    txtPer.setText("");
                } else {
                    double midNew = 0;
                    try {
                        midNew = Double.parseDouble((editMarkup.getText().toString().trim()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double mid = midNew;
                    double unit = unitCostNew;
                    double qtyy = qtyNew;
                    double gahantyu = unit * mid;
                    double guageypoiuytu = gahantyu * qtyy;
                    guageypoiuytu = guageypoiuytu / 100;
                    double roundOffNew = guageypoiuytu;
                    String roundOff = "0.00";
                    try {
                        roundOff = getRoundedValue(roundOffNew);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (roundOff.contains(".")) {
                        roundOff = roundOff.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }

                    txtPer.setText(currentCurrencySign + CustomNumberFormat.formatValue(roundOff));
                }
            }
        }
    }


    /**
     * Fetches the company's cost codes for the project and labels txtCostCode with the item's
     * stored code, marking it Archived when the list lacks it. It dereferences contactData, so it
     * must run only while an item is loaded; within this class it is called only from updateView.
     */
    public void getCostCode() {
        // A missing project id is sent as an empty string.
        if (project_id == null) {
            project_id = "";
        }
        try {
            Call<CostCodeResponse> call = mAPIService.get_cost_codes_no_moduleid("get_cost_codes", "", application.getCompany_id(), application.getUser_id(),
                    "0", "1", project_id);
            call.enqueue(new Callback<CostCodeResponse>() {
                @Override
                public void onResponse(@NonNull Call<CostCodeResponse> call, @NonNull Response<CostCodeResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            CodeCostDataList.clear();
                            // With an empty list, the label and selectedCostCode stay unchanged.
                            if (!response.body().getData().isEmpty()) {
                                CodeCostDataList = response.body().getData();
                                CodeCostData codeCostData = new CodeCostData();
                                // A stored id of 0 or empty means no cost code, so
                                // selectedCostCode keeps its value. The membership test uses
                                // ArrayList.contains, so it depends on CodeCostData's equals,
                                // because the copy is a new object.
                                if (contactData.getCost_code_id() != null && !contactData.getCost_code_id().equalsIgnoreCase("0") && !contactData.getCost_code_id().equalsIgnoreCase("")) {
                                    codeCostData.setCode_id(contactData.getCost_code_id());
                                    codeCostData.setCsi_name(contactData.getCost_code_name());
                                    codeCostData.setCsi_code(contactData.getCost_code());

                                    if (!CodeCostDataList.contains(codeCostData)) {
                                        codeCostData.setIs_deleted("1");
                                    }
                                    selectedCostCode = codeCostData;
                                }
                                // Label rules: only the name when the CSI code is empty, only the
                                // code when the name is empty, otherwise the name with the code in
                                // parentheses. An archived code shows the name, or the code when
                                // the name is empty, followed by (Archived).
                                if (contactData.getCsi_code().equalsIgnoreCase("")) {
                                    if (codeCostData.getIs_deleted().equalsIgnoreCase("1")) {
                                        txtCostCode.setText(contactData.getCost_code_name());
                                        txtCostCode.append(" (Archived)");
                                    } else {

                                        txtCostCode.setText(contactData.getCost_code_name());
                                    }
                                } else if (contactData.getCost_code_name().equalsIgnoreCase("")) {
                                    if (codeCostData.getIs_deleted().equalsIgnoreCase("1")) {
                                        txtCostCode.setText(contactData.getCsi_code());
                                        txtCostCode.append(" (Archived)");
                                    } else {

                                        txtCostCode.setText(contactData.getCsi_code());
                                    }
                                } else {
                                    if (codeCostData.getIs_deleted().equalsIgnoreCase("1")) {
                                        txtCostCode.setText(contactData.getCost_code_name());
                                        txtCostCode.append(" (Archived)");
                                    } else {

                                        txtCostCode.setText(contactData.getCost_code_name() + " (" + contactData.getCsi_code() + ")");
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CostCodeResponse> call, @NonNull Throwable t) {
                    // Network failures are reported through ConstantData.ErrorMessage; the label
                    // stays as it was.
                    ConstantData.ErrorMessage(EditInvoiceItemPoCoBill.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Recomputes the total field and the markup label from the current inputs. Each text watcher
     * and the mode toggle call it. It also sets the markup caption and shows the input layout that
     * matches the mode.
     */
    public void markUpCalculation() {
        if (rbDoller.isChecked()) {
            txtMarkUpLable.setText(languageHelper.getStringFromString("Markup (The FULL amount you want to charge)"));
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            // Full-amount mode with no full amount yet: the total is quantity times unit cost and
            // the label is empty. For example, 3 times 20 gives 60 before getRoundedValue formats
            // it. A missing quantity or unit cost clears both fields.
            if (editTotalCost.getText().toString().equalsIgnoreCase("")) {
                if (Objects.requireNonNull(editQuantity.getText()).toString().trim().equalsIgnoreCase("") || Objects.requireNonNull(EditUnitCost.getText()).toString().trim().equalsIgnoreCase("")) {
                    editTotal.setText("");
                    txtPer.setText("");
                } else {
                    double qtyNew = 0;
                    try {
                        qtyNew = Double.parseDouble((editQuantity.getText().toString().trim()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double ubntNew = 0;
                    try {
                        ubntNew = Double.parseDouble((EditUnitCost.getText().toString().trim()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double unit = ubntNew;
                    double qtyy = qtyNew;
                    double guageypoiuytu = unit * qtyy;
                    double roundOffNew = guageypoiuytu;
                    String roundOff = "0.00";
                    try {
                        roundOff = getRoundedValue(roundOffNew);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    editTotal.setText(roundOff);
                    txtPer.setText("");
                }
            } else {
                // With a full amount, the label is the percentage it adds over quantity times unit
                // cost, and the total is the full amount as typed. Example: quantity 2, unit cost
                // 50 and full amount 130 give (130 - 100) * 100 / 100 = 30%, and a total of 130.
                double qtyNew = 0;
                try {
                    qtyNew = Double.parseDouble((editQuantity.getText().toString().trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double unitCostNew = 0;
                try {
                    unitCostNew = Double.parseDouble((EditUnitCost.getText().toString().trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double totalNew = unitCostNew * qtyNew;


                double totalNewInPer = 0;
                try {
                    totalNewInPer = Double.parseDouble((editTotalCost.getText().toString().trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                double total2 = totalNewInPer;
                // A zero base would divide by zero, so the label and total are cleared instead.
                if (totalNew != 0) {
                    double upNew = (total2 - totalNew) * 100;
                    upNew = upNew / totalNew;
                    double roundOffNew = upNew;
                    String roundOff = "0.00";
                    try {
                        roundOff = sriteZeros(getRoundedValue(roundOffNew));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (roundOff.contains(".")) {
                        roundOff = roundOff.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }
                    txtPer.setText(roundOff.isEmpty() ? "" : roundOff + "%");

                    if (editTotalCost.getText().toString().trim().equalsIgnoreCase("")) {
                        if (Objects.requireNonNull(editQuantity.getText()).toString().trim().equalsIgnoreCase("") || Objects.requireNonNull(EditUnitCost.getText()).toString().trim().equalsIgnoreCase("")) {
                            editTotal.setText("");
                        } else {

                            double unit = unitCostNew;
                            double qtyy = qtyNew;
                            double guageypoiuytu = unit * qtyy;
                            double roundOffN = guageypoiuytu;
                            String roundOffTot = "0.00";
                            try {
                                roundOffTot = getRoundedValue(roundOffN);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            editTotal.setText(roundOffTot);
                        }
                    } else {
                        editTotal.setText(editTotalCost.getText().toString().trim());
                    }

                } else {
                    txtPer.setText("");
                    editTotal.setText("");
                }
            }
        } else {
            txtMarkUpLable.setText(languageHelper.getStringFromString("Markup"));
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            // Percent mode needs both quantity and unit cost; otherwise the total and label are
            // cleared.
            if (editQuantity.getText().toString().trim().equalsIgnoreCase("") || EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                editTotal.setText("");
                txtPer.setText("");
            } else {
                double qtyNew = 0;
                try {
                    qtyNew = Double.parseDouble((editQuantity.getText().toString().trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double unitCostNew = 0;
                try {
                    unitCostNew = Double.parseDouble((EditUnitCost.getText().toString().trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double totalNew = unitCostNew * qtyNew;

                // With no markup, the label is cleared and the total is the plain base.
                if (editMarkup.getText().toString().equalsIgnoreCase("")) {
                    txtPer.setText("");
                } else {
                    // total plus the markup percentage of the total
                    double midNew = 0;
                    try {
                        midNew = Double.parseDouble((editMarkup.getText().toString().trim()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double total0 = totalNew;
                    // Example: quantity 2, unit cost 50 and markup 10 give a base of 100 and
                    // total1 of 110. The label amount is 50 * 10 * 2 / 100 = 10, shown with the
                    // currency sign.
                    double total1 = total0 + ((total0 * midNew) / 100);

                    double mid = midNew;
                    double unit = unitCostNew;
                    double qtyy = qtyNew;
                    double gahantyu = unit * mid;
                    double guageypoiuytu = gahantyu * qtyy;
                    guageypoiuytu = guageypoiuytu / 100;
                    double roundOffNew = guageypoiuytu;
                    String roundOff = "0.00";
                    try {
                        roundOff = getRoundedValue(roundOffNew);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (roundOff.contains(".")) {
                        roundOff = roundOff.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }

                    txtPer.setText(currentCurrencySign + CustomNumberFormat.formatValue(roundOff));
                    // The marked-up amount replaces the base so that the total below includes it.
                    totalNew = total1;
                }

                double guageypo = totalNew;
                double roundOffNew = guageypo;
                String roundOff = "0.00";
                try {
                    roundOff = getRoundedValue(roundOffNew);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotal.setText(roundOff);

            }
        }
    }

    /**
     * Created in setListener; the mode toggle and updateView detach it around their own edits of
     * editTotalCost.
     */
    private TextWatcher totalCostTextWatcher;

    /**
     * Handles the cost code picker under request code 300 and the directory picker under 251. Each
     * result is applied only for result code 10.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 300:
                if (resultCode == 10) {
                    // A returned code with an empty id clears both the label and the selection,
                    // and AddContact then sends cost_code_id 0.
                    if (data.hasExtra("data")) {
                        selectedCostCode = (CodeCostData) data.getSerializableExtra("data");

                        if (selectedCostCode != null && !checkIdIsEmpty(selectedCostCode.getCode_id())) {

                            // The label shows the name alone when the CSI code is empty, otherwise
                            // the name with the code in parentheses.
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

            case 251:
                if (resultCode == 10) {
                    // Takes the first entry the shared map yields as the assignee, so only one is
                    // kept even if the picker returned several. An empty map clears the assignee.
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
        }
    }

    /**
     * Returns the saved items with result code 3 only when at least one save happened on this
     * screen, for example after save and add new. Otherwise it finishes without setting a result.
     */
    @Override
    public void onBackPressed() {
        if (!invoiceItemDataArrayList.isEmpty()) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("data", invoiceItemDataArrayList);
            setResult(3, resultIntent);
        }
        hideSoftKeyboard(this);
        finish();
    }

    /**
     * Validates and converts the form, builds one JSON item, and either updates contactData in
     * memory for an isNew item or posts it with the add or update operation. With isAddMore it
     * keeps the screen open and clears the form after a successful save. It calls itself again
     * with a reference item id when the user chooses Use Existing.
     */
    public void AddContact(boolean isAddMore) {

        String qty = editQuantity.getText().toString().trim();
        String unit = editUnit.getText().toString().trim();
        // Holds contactId, which is sent as invoice_id.
        String projectId = contactId;
        String textDesc = editdesc.getText().toString().trim();
        String textInternalNote = editInternalNote.getText().toString().trim();
        String subject = editSubject.getText().toString().trim();

        String unit_cost = EditUnitCost.getText().toString().trim();
        String markup = editMarkup.getText().toString().trim();
        String totalcost = editTotalCost.getText().toString().trim();

        // Quantity may be negative, so a lone minus sign gets past the filter and is rejected
        // here. The progress dialog is stopped and both save buttons are re-enabled before
        // returning.
        if (qty.trim().equalsIgnoreCase("-")) {
            ContractorApplication.showToast(EditInvoiceItemPoCoBill.this, "Please Enter Valid Quantity", true);
            stopprogressdialog();
            saveAddNewBtn.setClickable(true);
            saveAddNewBtn.setEnabled(true);
            okbutton.setClickable(true);
            okbutton.setEnabled(true);
            return;
        }

        // A lone point would not parse as a number, so it is rejected with a message.
        if (unit_cost.trim().equalsIgnoreCase(".")) {
            ContractorApplication.showToast(EditInvoiceItemPoCoBill.this, getString(R.string.err_msg_txt_enter_valid_unit_cost), true);
            stopprogressdialog();
            saveAddNewBtn.setClickable(true);
            saveAddNewBtn.setEnabled(true);
            okbutton.setClickable(true);
            okbutton.setEnabled(true);
            return;
        }

        String total = "";
        try {
            BigDecimal qtyTotal = new BigDecimal(qty).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);

            if (!checkIdIsEmpty(qtyTotal.toString())) {
                total = qtyTotal.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        String add_item_to_database = "0";
        // Save-to-database is sent as 1 only when the box is both checked and visible; a hidden
        // box counts as unchecked.
        if (CheckSaveAsItems.isChecked() && CheckSaveAsItems.getVisibility() == View.VISIBLE) {
            add_item_to_database = "1";
        } else {
            add_item_to_database = "0";
        }
        try {
            // Unit cost goes to the server in hundredths, rounded up. For example, 12.345 becomes
            // 1234.5 and then 1235, while -1.234 becomes -123.4 and then -123, because CEILING
            // rounds toward positive infinity. An empty or unparsable value becomes an empty
            // string.
            BigDecimal unitCost = new BigDecimal(unit_cost).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);

            if (!checkIdIsEmpty(unitCost.toString())) {
                unit_cost = unitCost.toString();
            } else {
                unit_cost = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            unit_cost = "";
        }
        try {
            // The total is rounded up to hundredths and then divided back, so 12.345 goes to 1235
            // and is sent as 12.35. An empty or unparsable total is sent as an empty string.
            BigDecimal totalpc = new BigDecimal(editTotal.getText().toString().trim()).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);

            if (!checkIdIsEmpty(totalpc.toString())) {
                total = totalpc.toString();
                try {
                    total = String.valueOf(Double.parseDouble(total.replace(".", "")) / 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                total = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            total = "";
        }

        String costIdId, costIdName, costIdCost;
        // Without a selected cost code, id 0 with an empty name and code means none.
        if (selectedCostCode != null) {
            costIdId = selectedCostCode.getCode_id();
            costIdName = selectedCostCode.getCsi_name();
            costIdCost = selectedCostCode.getCsi_code();
        } else {
            costIdId = "0";
            costIdName = "";
            costIdCost = "";
        }
        String apply_global_tax = "";
        if (txtCheckBoxTax.isChecked()) {
            apply_global_tax = "1";
        } else {
            apply_global_tax = "0";
        }
        // In full-amount mode, the markup sent is the full amount in hundredths, so 130 becomes
        // 13000. If the full amount is empty or unparsable, markup keeps the text of the markup
        // field.
        if (rbDoller.isChecked()) {
            try {
                BigDecimal markup1 = new BigDecimal(totalcost).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                if (!checkIdIsEmpty(markup1.toString())) {
                    markup = markup1.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        String assigneeId = "", assigneeName = "", assigneeContactId = "";

        try {
            if (assignToContact != null) {
                assigneeId = assignToContact.getUser_id();
                assigneeName = assignToContact.getDisplay_name();
                assigneeContactId = assignToContact.getContact_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        ArrayList<JsonObject> jsObjList = new ArrayList<>();

        HashMap<String, String> params = new HashMap<>();
        JsonObject json = new JsonObject();
        // item_id 0 marks a new item.
        if (isUpdate) {
            json.addProperty("item_id", itemtId);
        } else {
            json.addProperty("item_id", "0");
        }
        json.addProperty("subject", subject);
        json.addProperty("quantity", "" + qty);
        json.addProperty("unit", unit);
        json.addProperty("unit_cost", "" + unit_cost);
        json.addProperty("cost_code_id", costIdId);
        json.addProperty("markup", markup);
        json.addProperty("total", total);
        json.addProperty("apply_global_tax", apply_global_tax);
        json.addProperty("description", textDesc);
        json.addProperty("internal_notes", textInternalNote);
        json.addProperty("notes", textInternalNote);
        json.addProperty("item_type", itemTypeId);
        // A reference id from Use Existing takes priority. Otherwise the loaded item's own
        // reference id is sent, or an empty one for a new item.
        if (referenceitemid.isEmpty()) {
            if (contactData != null) {
                json.addProperty("reference_item_id", contactData.getReference_item_id());
            } else {
                json.addProperty("reference_item_id", referenceitemid);
            }

        } else {
            json.addProperty("reference_item_id", referenceitemid);
        }
        json.addProperty("assigned_to", assigneeId);
        json.addProperty("assigned_to_contact_id", assigneeContactId);
        json.addProperty("is_single_item", "1");
        json.addProperty("add_item_to_database", add_item_to_database);

        // Fields that only an existing item has are passed through unchanged.
        if (contactData != null) {
            json.addProperty("invoice_item_no", contactData.getInvoice_item_no());
            json.addProperty("hidden_markup", contactData.getHidden_markup());
            json.addProperty("primary_field", contactData.getPrimary_field());
        }
        if (rbDoller.isChecked()) {
            json.addProperty("is_markup_percentage", "0");
        } else {
            json.addProperty("is_markup_percentage", "1");
        }

        jsObjList.add(json);

        // isNew items are edited in memory and returned with their position and result code 3,
        // without any request. The unit cost and full-amount markup stored here are already in
        // hundredths, matching what updateView divides by 100. Without a loaded item, the screen
        // just closes with no result.
        if (isNew) {
            if (contactData == null) {
                finish();
                return;
            }
            contactData.setNew(true);
            contactData.setEdited(true);
            contactData.setSubject(subject);
            contactData.setQuantity("" + qty);
            contactData.setUnit(unit);
            contactData.setUnit_cost("" + unit_cost);
            contactData.setCost_code_id(costIdId);
            contactData.setCost_code_name(costIdName);
            contactData.setCsi_code(costIdCost);
            contactData.setMarkup(markup);
            contactData.setApply_global_tax(apply_global_tax);
            contactData.setItem_type(itemTypeId);
            contactData.setTotal(total);
            contactData.setAssigned_to(assigneeId);
            contactData.setAssigned_to_contact_id(assigneeContactId);
            contactData.setAssignee_name(assigneeName);
            contactData.setDescription(textDesc);
            contactData.setNotes(textInternalNote);
            contactData.setInternal_notes(textInternalNote);
            if (rbDoller.isChecked()) {
                contactData.setIs_markup_percentage("0");
            } else {
                contactData.setIs_markup_percentage("1");
            }
            // The full amount is also kept as typed in totalcost.
            contactData.setTotalcost(totalcost);
            contactData.setItem_on_database(add_item_to_database);
            hideSoftKeyboard(EditInvoiceItemPoCoBill.this);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("position", position);
            resultIntent.putExtra("data", contactData);
            setResult(3, resultIntent);
            finish();
        } else {

            // An update sends item_id both in the parameters and in the JSON item; an add sends
            // only the invoice id.
            if (isUpdate) {
                params.put("item_id", itemtId);
                params.put("invoice_id", projectId);
                params.put("op", "update_invoice_item");
            } else {
                params.put("invoice_id", projectId);
                params.put("op", "add_invoice_item");
            }


            params.put("user_id", application.getUser_id());
            // directory_id is sent as the current user id.
            params.put("directory_id", application.getUser_id());
            params.put("company_id", application.getCompany_id());
            params.put("is_single_item", "1");


            startprogressdialog();
            // The single JSON item goes in a list body, with is_single_item 1 in both the item and
            // the parameters.
            Call<InvoiceItemResponce> mCall = mAPIService.add_invoice_items(params, jsObjList);
            mCall.enqueue(new Callback<InvoiceItemResponce>() {
                @Override
                public void onResponse(@NonNull Call<InvoiceItemResponce> call, @NonNull Response<InvoiceItemResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        // Success needs the flag 1 and at least one returned item; only the first
                        // returned item is kept.
                        if (response.body().getSuccess().equalsIgnoreCase("1") && !response.body().getData().isEmpty()) {

                            invoiceItemDataArrayList.add(response.body().getData().get(0));

                            // Save and add new resets the form for the next item. Clearing the
                            // watched fields fires their watchers, so the totals recalculate to
                            // empty. The saved-items list keeps growing and is returned later.
                            if (isAddMore) {
                                rbPer.setChecked(true);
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
                                txtPer.setText("");

                                spinnerItemType.setSelection(0);

                                assignToContact = null;
                                txtAssignedTo.setText("");
                                selectedCostCode = null;
                                txtCheckBoxTax.setChecked(false);
                                CheckSaveAsItems.setChecked(false);

                            } else {
                                // An update returns only the saved item at its position. An add
                                // returns every item saved on this screen, including earlier
                                // save-and-add-new items. Both copy the original intent extras
                                // into the result.
                                if (isUpdate) {

                                    Intent resultIntent = new Intent();
                                    resultIntent.putExtras(getIntent());
                                    resultIntent.putExtra("position", position);
                                    resultIntent.putExtra("data", response.body().getData().get(0));
                                    setResult(3, resultIntent);
                                    finish();

                                } else {

                                    Intent resultIntent = new Intent();
                                    resultIntent.putExtras(getIntent());
                                    resultIntent.putExtra("data", invoiceItemDataArrayList);
                                    setResult(3, resultIntent);
                                    finish();
                                }

                            }
                        } else {
                            // Any other reply is shown as an already-exists conflict with the
                            // server's message. Rename only closes the dialog. Use Existing stores
                            // the reply's reference item id and saves again as a plain Save, which
                            // sends that id as reference_item_id.
                            AlertDialog.Builder builder = new AlertDialog.Builder(EditInvoiceItemPoCoBill.this, R.style.MyAlertDialogStyle);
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
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<InvoiceItemResponce> call, Throwable t) {
                    // The progress dialog is stopped on failure as well as on a response.
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(EditInvoiceItemPoCoBill.this, t);
                }
            });
        }
    }
}
