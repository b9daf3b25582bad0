/*
 * Adds or edits one purchase order line item. onCreate reads the intent extras and calls initView
 * to bind widgets and listeners; in edit mode it also calls updateView to fill the form from the
 * shared ConstantData.purcheseOrderItem. Any change to quantity, unit cost, markup or flat total
 * cost, and any switch of markup mode, reruns markUpCalculation, which rewrites the displayed
 * total and calculated markup. AddContact turns the form into one JSON item with money in cents.
 * It then either writes the values back into the passed item and returns it, or posts the item
 * through add_po_single_item and returns the server's items when it finishes. The assignee and
 * cost code pickers report back through onActivityResult; the assignee travels both ways in
 * ConstantData.seletedHashMap.
 */
package com.torvenor.ui.activity.purchase_order;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.Event_types;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.model.PurchaseOrderItemResponse;
import com.torvenor.model.Settings;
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

public class AddItemPurchaseOrder extends BaseActivity {
    CustomEditText editQuantity, editMarkup, editTotalCost, txtCostCode, txtAssignedTo;
    CustomEditText editUnit, editdesc, editInternalNote, editSubject, editSku, editTotal, EditUnitCost;
    public EquipmentLogData selectedEquipment;
    ArrayAdapter<Event_types> dataAdapter;
    CheckBox CheckSaveAsItems;
    ArrayList<Event_types> itemTypeArray;
    Spinner spinnerItemType;
    /**
     * Current assignee, or null for none. updateView fills it from the item, onActivityResult
     * fills it from the directory picker, and AddContact reads its user id, contact id and display
     * name.
     */
    public Employee assignToContact = null;
    LinearLayout layoutMarkUp, layoutTotalCost;
    CheckBox txtCheckBoxTax;
    RelativeLayout relaType;
    /**
     * Collects the items returned by each successful save. With save-and-add-new, several saves
     * can pile up here before a plain add-mode save or onBackPressed returns the whole list under
     * "data".
     */
    private final ArrayList<ProjectEstimateItemsData> projectEstimateItems = new ArrayList<>();
    View viewtypeline;
    TextView okbutton, cancelbutton, textTitle, txtPer, txtType, tv_delete_item;
    TextView saveAddNewBtn;
    /**
     * Purchase order id, read from the "estimate_id" extra and sent as purchase_order_id.
     */
    String contactId = "";
    /**
     * Item id from the "item_id" extra; AddContact sends it as item_id when isUpdate is true.
     */
    String itemtId = "";
    String project_id = "";

    private CustomLanguageRadioButton rbPer, rbDoller;
    /**
     * Row index from the "position" extra (default 0). It is echoed back in the update, local-edit
     * and delete results.
     */
    int position;
    LanguageHelper languageHelper;
    Settings loginUserSetting;

    private RadioGroup rgMarkupToggal;
    boolean isUpdate = false;
    boolean isPrevie = false;
    /**
     * Id of the chosen item type. The spinner listener sets it, or updateView sets it from the
     * item. AddContact sends it as item_type and uses it to choose which import cache to clear.
     */
    String itemTypeId = "";
    /**
     * Item being edited, taken from ConstantData.purcheseOrderItem when isUpdate is true,
     * otherwise null. Many branches test it for null to tell edit from add.
     */
    ProjectEstimateItemsData contactData;
    /**
     * Empty until the user picks Use Existing in the duplicate dialog. After that it takes
     * priority over the item's own reference_item_id in the retried request.
     */
    String referenceitemid = "";
    NestedScrollView scrollview;
    private ImageView iv_arrow1;
    TextInputLayoutCustom inputLayoutTotal, inputLayoutTax;

    private APIService mAPIService;
    /**
     * Chosen cost code, or null. updateView builds it from the item's cost code fields; the cost
     * code picker result replaces it.
     */
    public CodeCostData selectedCostCode;
    boolean isApiCall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_item_purchase_order);

        mAPIService = ConstantData.getAPIService(AddItemPurchaseOrder.this);
        languageHelper = new LanguageHelper(this, getClass());
        // getExtras() returns null when the intent has no extras. Each read sits in its own try,
        // so a failure leaves that field at its default and the remaining reads still run.
        Bundle extras = getIntent().getExtras();

        try {
            contactId = extras.getString("estimate_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            project_id = extras.getString("project_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            itemtId = extras.getString("item_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isPrevie = extras.getBoolean("preview");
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
        findViewsArrow();
        showArrowIcon();
        // contactData is assigned before initView so that the spinner listener, whenever it fires,
        // sees an existing item and skips the default markup. updateView needs the widgets that
        // initView finds.
        if (isUpdate) {
            contactData = ConstantData.purcheseOrderItem;
            initView();
            updateView();
            textTitle.setText(getModule_Name("purchase_orders") + " Item");
            setFinishOnTouchOutside(true);
        } else {
            initView();
            // New items start with save-to-database ticked when the user setting is_cidb_auto_save
            // is "1", compared case-insensitively.
            if (SettingsManagerKt.userSettings(AddItemPurchaseOrder.this).getIs_cidb_auto_save().equalsIgnoreCase("1")) {
                CheckSaveAsItems.setChecked(true);
            } else {
                CheckSaveAsItems.setChecked(false);
            }
            // filter_10_2 limits unit cost input here for new items; updateView applies the same
            // filter for edited items.
            EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});

            textTitle.setText("Add " + getModule_Name("purchase_orders") + " Item");
            CheckSaveAsItems.setVisibility(VISIBLE);
        }
    }

    /**
     * Copies contactData into the form in edit mode and returns at once when it is null. Money
     * arrives in cents and is divided by 100 for display. The stored markup mode decides whether
     * the markup fills the percent field or, as a currency amount, the total cost field. The
     * method ends by running markUpCalculation so the derived fields match the loaded values, then
     * sets button visibility and type and checkbox locks.
     */
    public void updateView() {
        if (contactData == null) {
            return;
        }
        editSubject.setText(contactData.getSubject());
        editSku.setText(contactData.getSku());
        editUnit.setText(contactData.getUnit());
        // A stored markup of "0" is shown as blank rather than as a zero.
        editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());
        editdesc.setText(contactData.getDescription());
        editInternalNote.setText(contactData.getInternal_notes());
        // The assignee is rebuilt from the item's flat fields so that AddContact and the picker
        // can treat it like a picked Employee.
        if (!checkIdIsEmpty(contactData.getAssigned_to())) {
            assignToContact = new Employee();
            assignToContact.setUser_id(contactData.getAssigned_to());
            assignToContact.setCompany_name(contactData.getAssigned_to_company_name());
            assignToContact.setDisplay_name(contactData.getAssignee_name());
            assignToContact.setContact_id(contactData.getAssigned_to_contact_id());
            // If the display name already contains the company name, it is shown alone. Otherwise
            // the company is appended in parentheses: display name D and company C give "D(C)".
            if (assignToContact.getDisplay_name().contains(assignToContact.getCompany_name())) {
                txtAssignedTo.setText(assignToContact.getDisplay_name());
            } else {
                txtAssignedTo.setText(assignToContact.getDisplay_name() + "(" + assignToContact.getCompany_name() + ")");
            }
        }

        if (!checkIdIsEmpty(contactData.getCost_code_id())) {
            selectedCostCode = new CodeCostData();
            selectedCostCode.setCode_id(contactData.getCost_code_id());
            selectedCostCode.setCsi_name(contactData.getCost_code_name());
            selectedCostCode.setCsi_code(contactData.getCost_code());

            // The label is the cost code name alone when the code is empty, otherwise "name
            // (code)".
            if (checkIsEmpty(selectedCostCode.getCsi_code())) {
                txtCostCode.setText(selectedCostCode.getCsi_name());
            } else {
                txtCostCode.setText(selectedCostCode.getCsi_name() + " (" + selectedCostCode.getCsi_code() + ")");
            }
        }
        editQuantity.setText(contactData.getQuantity());
        itemTypeId = contactData.getItem_type();


        txtType.setText(getItemTypeName(itemTypeArray, itemTypeId));


        // The save checkbox label is built by filling the formatter_add_purchase_order string with
        // the type name, then passing it through languageHelper.
        if (!checkIsEmpty(txtType)) {
            String checkSaveText = String.format(getString(R.string.formatter_add_purchase_order), getText(txtType));
            CheckSaveAsItems.setText(languageHelper.getStringFromString(checkSaveText));
        }

        // Discount items hide the item type row and its divider line.
        if (contactData.getIs_discount_item().equalsIgnoreCase("1")) {
            relaType.setVisibility(GONE);
            viewtypeline.setVisibility(GONE);
        } else {
            relaType.setVisibility(VISIBLE);
            viewtypeline.setVisibility(VISIBLE);
        }
        try {
            // Type ids "161" to "165" select spinner rows 1 to 5, and any other value selects row
            // 0, which the spinner listener treats as no type. This relies on Utility.getItemType
            // listing the types in that order. A null item type throws in the string switch, and
            // the catch absorbs it.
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

        // Percent mode shows the markup field and hides the total cost field. The markup is
        // written again here with the same "0"-as-blank rule.
        if (contactData.getIs_makrup_percentage().equalsIgnoreCase("1")) {
            rbPer.setChecked(true);
            layoutMarkUp.setVisibility(VISIBLE);
            layoutTotalCost.setVisibility(GONE);
            editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());

        } else {
            rbDoller.setChecked(true);
            layoutMarkUp.setVisibility(GONE);
            layoutTotalCost.setVisibility(VISIBLE);
            // Flat mode keeps the markup in cents, and an unparsable value becomes 0. A
            // whole-dollar amount is shown without decimals, so 2500 gives "25". Any other amount
            // goes through getRoundedValue, so 2550 gives getRoundedValue(25.5).
            double markup = 0;
            try {
                markup = Double.parseDouble(contactData.getMarkup());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String costValue = "0";
            try {
                // flat markup is stored in cents
                costValue = (markup % 100 == 0) ? String.valueOf((int) (markup / 100)) : getRoundedValue(markup / 100);
            } catch (Exception e) {
                e.printStackTrace();
            }

            editTotalCost.setText(costValue);
        }
        EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});
        // Unit cost is stored in cents: 1999 is divided to 19.99 and formatted by getRoundedValue.
        // An unparsable value counts as 0.
        double uunitcost = 0;
        try {
            uunitcost = Double.parseDouble(contactData.getUnit_cost());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        String x = " ";
        try {
            x = getRoundedValue(uunitcost / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // An empty stored unit cost leaves the field blank instead of showing the formatted zero.
        if (!contactData.getUnit_cost().isEmpty()) {
            EditUnitCost.setText(x);
        }


        if (contactData.getApply_global_tax().equalsIgnoreCase("1")) {
            txtCheckBoxTax.setChecked(true);
        } else {
            txtCheckBoxTax.setChecked(false);
        }
        // Recomputes the total and calculated markup from the values just loaded. The text
        // watchers may already have done this, but only once every field is filled is the result
        // final.
        markUpCalculation();

        // Add mode offers save-and-add-new; edit mode offers delete instead.
        if (!isUpdate) {
            saveAddNewBtn.setVisibility(VISIBLE);
            tv_delete_item.setVisibility(GONE);
        } else {
            saveAddNewBtn.setVisibility(GONE);
            tv_delete_item.setVisibility(VISIBLE);
        }

        // An item with no reference id (empty or "0") keeps its type editable. A linked item that
        // already has a type gets its type locked and the dropdown arrow hidden. A linked item
        // with an empty type stays editable.
        if (getIntent().hasExtra("update")) {
            if (contactData != null && (contactData.getReference_item_id().equalsIgnoreCase("") || contactData.getReference_item_id().equalsIgnoreCase("0"))) {
                txtType.setEnabled(true);
                iv_arrow1.setVisibility(VISIBLE);
            } else {
                if (contactData != null && !contactData.getItem_type().isEmpty()) {
                    txtType.setEnabled(false);
                    iv_arrow1.setVisibility(GONE);
                } else {
                    txtType.setEnabled(true);
                    iv_arrow1.setVisibility(VISIBLE);
                }
            }
        }

        if (contactData != null) {
            // Linked items hide the save checkbox unless they are already on the database; then it
            // is shown ticked and disabled so it cannot be unticked. Unlinked items always show
            // it, ticked when already saved.
            if (!checkIdIsEmpty(contactData.getReference_item_id())) {
                CheckSaveAsItems.setVisibility(GONE);
                if (contactData.getItem_on_database().equalsIgnoreCase("1")) {
                    CheckSaveAsItems.setChecked(true);
                    CheckSaveAsItems.setEnabled(false);
                    CheckSaveAsItems.setVisibility(VISIBLE);
                }
            } else {
                CheckSaveAsItems.setVisibility(VISIBLE);
                if (contactData.getItem_on_database().equalsIgnoreCase("1")) {
                    CheckSaveAsItems.setChecked(true);
                }
            }
        }
    }

    /**
     * Finds every widget and installs all listeners. It must run before updateView and before any
     * markUpCalculation, because both use these fields. It also builds the item type adapter from
     * Utility.getItemType.
     */
    public void initView() {

        try {
            // The settings are kept for markUpCalculation, which prefixes the percent-mode markup
            // amount with the user's currency.
            loginUserSetting = SettingsManagerKt.userSettings(AddItemPurchaseOrder.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        inputLayoutTotal = findViewById(R.id.inputLayoutTotal);
        okbutton = findViewById(R.id.SaveBtn);
        inputLayoutTax = findViewById(R.id.inputLayoutTax);
        inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        editMarkup = findViewById(R.id.editMarkup);
        editTotalCost = findViewById(R.id.editTotalCost);
        editTotalCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        txtType = findViewById(R.id.txtType);
        txtAssignedTo = findViewById(R.id.txtAssignedTo);
        CheckSaveAsItems = findViewById(R.id.CheckSaveAsItems);
        // The save-to-database checkbox can only be toggled when isDatabaseItemAccess() allows it;
        // updateView may disable it further.
        CheckSaveAsItems.setEnabled(isDatabaseItemAccess());
        editSubject = findViewById(R.id.editSubject);
        relaType = findViewById(R.id.relaType);
        viewtypeline = findViewById(R.id.viewtypeline);
        editSku = findViewById(R.id.editSku);
        editQuantity = findViewById(R.id.editQuantity);
        editUnit = findViewById(R.id.editUnit);
        EditUnitCost = findViewById(R.id.EditUnitCost);
        editdesc = findViewById(R.id.editdesc);
        editInternalNote = findViewById(R.id.editInternalNote);

        setMultiNoteListener(editdesc);
        setMultiNoteListener(editInternalNote);
        spinnerItemType = findViewById(R.id.spinnerItemType);
        editTotal = findViewById(R.id.editTotal);
        txtCostCode = findViewById(R.id.txtCostCode);
        layoutMarkUp = findViewById(R.id.layoutMarkUp);
        layoutTotalCost = findViewById(R.id.layoutTotalCost);
        txtCheckBoxTax = findViewById(R.id.txtCheckBoxTax);
        iv_arrow1 = findViewById(R.id.iv_arrow1);
        rgMarkupToggal = findViewById(R.id.rgMarkupToggal);
        rbPer = findViewById(R.id.rbPer);
        rbDoller = findViewById(R.id.rbDoller);
        txtPer = findViewById(R.id.txtPer);
        tv_delete_item = findViewById(R.id.tv_delete_item);
        // The tax checkbox is hidden for QB users. AddContact still reads its checked state, which
        // updateView may have set from apply_global_tax.
        if (!SettingsManager.INSTANCE.isQBUser()) {
            txtCheckBoxTax.setVisibility(VISIBLE);
        } else {
            txtCheckBoxTax.setVisibility(GONE);
        }
        saveAddNewBtn = findViewById(R.id.saveAddNewBtn);
        // filter_8_2_minus allows a leading minus, which is why AddContact rejects a quantity of a
        // lone "-".
        editQuantity.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2_minus});

        txtCheckBoxTax.setOnClickListener(view -> hideSoftKeyboardRunnable(AddItemPurchaseOrder.this));

        // Save and add new validates the same way as Save: an item type is required only while the
        // type field is enabled, then an item name. Passing true makes a successful save clear the
        // form instead of finishing.
        saveAddNewBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddItemPurchaseOrder.this);

            if (txtType.isEnabled() && checkIsEmpty(txtType)) {
                ContractorApplication.showToast(AddItemPurchaseOrder.this, "Please Select Item Type", false);
            } else if (checkIsEmpty(editSubject)) {
                ContractorApplication.showToast(AddItemPurchaseOrder.this, "Please Enter Item Name", false);
            } else {
                AddContact(true);
            }
        });
        // While isBaseOpen is set, further taps do nothing, so rapid taps open one picker.
        txtAssignedTo.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                // The current assignee is handed over in ConstantData.seletedHashMap, keyed by
                // contact id, or by user id when the contact id is empty. The picker's choice is
                // read back from the same static map in onActivityResult.
                LinkedHashMap<String, Employee> selected = new LinkedHashMap<>();
                if (assignToContact != null) {
                    selected.put(checkIdIsEmpty(assignToContact.getContact_id()) ? assignToContact.getUser_id() : assignToContact.getContact_id(), assignToContact);
                }
                ConstantData.seletedHashMap = selected;
                Intent signIntent = new Intent(AddItemPurchaseOrder.this, SelectDirectory.class);
                signIntent.putExtra("additionalContect", true);
                signIntent.putExtra("selectedSpiner", "billdTo");
                signIntent.putExtra("isEdit", true);
                if (project_id != null && !project_id.isEmpty()) {
                    signIntent.putExtra("isProjectVisible", true);
                    signIntent.putExtra("project_id", project_id);
                } else {
                    signIntent.putExtra("isProjectVisible", false);
                    signIntent.putExtra("project_id", "");
                }
                // Request code 251 routes the result to the assignee branch of onActivityResult.
                startActivityForResult(signIntent, 251);
            }
        });

        scrollview = findViewById(R.id.scrollview);
        scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, i, i1, i2, i3) -> onClick = false);
        // The text field stands in for the spinner; tapping it opens the spinner's dropdown.
        txtType.setOnClickListener(view -> {

            spinnerItemType.performClick();

        });
        // Switching mode clears the other mode's input, so only the field for the active mode
        // holds a value when AddContact runs. Clearing text also fires that field's watcher, and
        // the explicit call afterward recalculates with the new mode.
        rgMarkupToggal.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            hideSoftKeyboardRunnable(AddItemPurchaseOrder.this);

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

        // Each of the four input watchers recalculates on every edit. markUpCalculation writes
        // only to editTotal and txtPer, which have no watchers, so the updates do not loop.
        editQuantity.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                markUpCalculation();
            }
        });
        EditUnitCost.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                markUpCalculation();
            }
        });
        editTotalCost.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }
        });
        editMarkup.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }
        });

        // Row 0 of this list is treated as no type by the selection listener below.
        itemTypeArray = new Utility().getItemType(AddItemPurchaseOrder.this);
        // Both the closed spinner and its dropdown rows show each type's getValue() text, and the
        // dropdown rows use the normal typeface.
        dataAdapter = new ArrayAdapter<Event_types>(AddItemPurchaseOrder.this,
                R.layout.itemtype_spinner_textview, itemTypeArray) {
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                ((TextView) v).setText(itemTypeArray.get(position).getValue());

                return v;
            }

            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setText(itemTypeArray.get(position).getValue());

                ((TextView) v).setTypeface(null, Typeface.NORMAL);

                return v;
            }
        };
        dataAdapter
                .setDropDownViewResource(R.layout.itemtype_spinner_textview);
        spinnerItemType.setAdapter(dataAdapter);
        spinnerItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // itemTypeId takes row 0's id too, so picking the blank row replaces any earlier
                // type id.
                itemTypeId = itemTypeArray.get(i).getId();

                hideSoftKeyboardRunnable(AddItemPurchaseOrder.this);

                // A real type fills the label and shows the save checkbox with a type-specific
                // label. Row 0 clears the label and hides the checkbox. Visibility only changes
                // while the type is editable, so a locked type keeps the checkbox state set by
                // updateView.
                if (i != 0) {
                    txtType.setText(itemTypeArray.get(i).getValue());
                    if (txtType.isEnabled()) {
                        CheckSaveAsItems.setVisibility(VISIBLE);
                    }
                    String checkSaveText = String.format(getString(R.string.formatter_add_purchase_order), itemTypeArray.get(i).getValue());
                    CheckSaveAsItems.setText(languageHelper.getStringFromString(checkSaveText));
                } else {
                    txtType.setText("");
                    if (txtType.isEnabled()) {
                        CheckSaveAsItems.setVisibility(GONE);
                    }

                }

                // In add mode only, and only in percent mode, each type change overwrites the
                // markup with getDefaultMarkUp for that type and project. Row 0 passes an empty
                // type id.
                if (contactData == null && rbPer.isChecked()) {

                    if (i != 0) {
                        editMarkup.setText(getDefaultMarkUp(itemTypeArray.get(i).getId(), project_id));
                    } else {
                        editMarkup.setText(getDefaultMarkUp("",project_id));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        CheckSaveAsItems.setOnClickListener(view -> hideSoftKeyboardRunnable(AddItemPurchaseOrder.this));
        // The cost code picker gets the current selection when there is one. In add mode,
        // contactData is null, so the "prepareId" extra throws and is skipped. Request code 300
        // routes the result back.
        txtCostCode.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(AddItemPurchaseOrder.this);
                Intent intent = new Intent(AddItemPurchaseOrder.this,
                        CostCodeDialog.class);

                if (selectedCostCode != null) {
                    intent.putExtra("cost_code_id", selectedCostCode.getCode_id());
                    intent.putExtra("cost_code_id_checked",
                            selectedCostCode.getCode_id());
                    intent.putExtra("cost_code", selectedCostCode.getCsi_code());
                    intent.putExtra("cost_code_name", selectedCostCode.getCsi_name());
                }
                try {
                    intent.putExtra("prepareId", contactData.getCost_code_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    intent.putExtra("project_id", project_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("whichScreen", "purcheshOrder");
                startActivityForResult(intent, 300);
            }
        });
        // Save validates like save-and-add-new but passes false, so a successful save returns a
        // result and finishes.
        okbutton.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddItemPurchaseOrder.this);

            if (txtType.isEnabled() && checkIsEmpty(txtType)) {
                ContractorApplication.showToast(AddItemPurchaseOrder.this, "Please Select Item Type", false);
            } else if (checkIsEmpty(editSubject)) {
                ContractorApplication.showToast(AddItemPurchaseOrder.this, "Please Enter Item Name", false);
            } else {
                AddContact(false);
            }

        });
        // Cancel goes through onBackPressed, so items already saved with save-and-add-new are
        // still returned.
        cancelbutton.setOnClickListener(view -> onBackPressed());

        try {
            // An empty currency sign falls back to "$" on the flat toggle and a plain "Total"
            // hint; a null sign throws and the catch leaves the defaults.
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
        // Delete acts only in edit mode. On success ItemDeleteHandler's callback returns
        // DELETED_SUCCESS with the row position and closes the screen.
        tv_delete_item.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddItemPurchaseOrder.this);

            if (!isBaseOpen && contactData != null) {
                isBaseOpen = true;
                ItemDeleteHandler.deletePurchaseOrderItem(AddItemPurchaseOrder.this, contactData, aVoid -> {
                    setResult(ResultCodes.DELETED_SUCCESS, new Intent().putExtra("position", position));
                    finish();
                });
            }
        });

    }

    /**
     * Keeps the derived fields in step with the inputs. In flat mode (rbDoller), editTotalCost is
     * the desired total, editTotal shows quantity × unit cost, and txtPer shows the implied markup
     * percent. In percent mode, editTotal shows the same subtotal and txtPer shows the markup
     * amount with the currency prefix. In both modes editTotal holds the subtotal without markup,
     * which AddContact sends as "total". Unparsable numbers, including empty text, count as 0.
     */
    public void markUpCalculation() {

        String taxVal = "0";
        String totalVal = "0.00";
        if (rbDoller.isChecked()) {
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            layoutMarkUp.setVisibility(GONE);
            layoutTotalCost.setVisibility(VISIBLE);
            // Flat mode with no total cost entered: both outputs are blanked when quantity or unit
            // cost is empty, otherwise only the subtotal is shown.
            if (editTotalCost.getText().toString().equalsIgnoreCase("")) {
                if (editQuantity.getText().toString().trim().equalsIgnoreCase("") || EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                    totalVal = "";
                    taxVal = "";
                    editTotal.setText(totalVal);
                    txtPer.setText(taxVal);
                } else {
                    double quantity = 0;
                    try {
                        quantity = Double.parseDouble(editQuantity.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double cost = 0;
                    try {
                        cost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // For example, quantity 3 and unit cost 12.5 give a subtotal of 37.5,
                    // formatted by getRoundedValue.
                    double Total = (quantity * cost);
                    try {
                        totalVal = getRoundedValue(Total);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editTotal.setText(totalVal);
                    txtPer.setText("");
                }
            } else {
                double quantity = 0;
                try {
                    quantity = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double cost = 0;
                try {
                    cost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double Total = (quantity * cost);
                double Totaltax = 0;
                try {
                    Totaltax = Double.parseDouble(editTotalCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                double markup = 0;
                // A zero subtotal would make the percent divide by zero, so the percent is cleared
                // instead.
                if (Total == 0) {
                    taxVal = "";
                    txtPer.setText(taxVal);
                } else {
                    // markup percentage implied by the entered total cost
                    markup = (Totaltax - Total) * 100 / Total;
                    try {
                        taxVal = sriteZeros(getRoundedValue(markup));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Trailing zeros and a bare trailing dot are stripped. With subtotal 200 and
                    // total cost 230, the markup is (230 − 200) × 100 / 200 = 15, and a formatted
                    // "15.00" becomes "15%". A value of 12.50 becomes "12.5%".
                    if (taxVal.contains(".")) {
                        taxVal = taxVal.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }
                    if (!taxVal.isEmpty()) {
                        taxVal = taxVal + "%";
                    }
                    txtPer.setText(taxVal);
                }
                try {
                    totalVal = getRoundedValue(Total);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotal.setText(totalVal);
            }

        } else {
            layoutMarkUp.setVisibility(VISIBLE);
            layoutTotalCost.setVisibility(GONE);
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            // Unlike the flat branch, percent mode blanks the outputs only when both quantity and
            // unit cost are empty. With just one empty, that value parses as 0 and the subtotal is
            // 0.
            if (editQuantity.getText().toString().trim().equalsIgnoreCase("") && EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                totalVal = "";
                editTotal.setText(totalVal);
                txtPer.setText("");
            } else {
                double quantity = 0;
                try {
                    quantity = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double cost = 0;
                try {
                    cost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double subTotal = (quantity * cost);
                double Tax = 0;
                if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                    try {
                        Tax = Double.parseDouble(editMarkup.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double Total;

                    // The markup amount is cost × percent × quantity, rounded to a whole number
                    // and divided by 100, which gives the amount to the cent. For example, cost
                    // 12.50, markup 10 and quantity 3 give 375, then 3.75.
                    Total = (double) Math.round(cost * Tax * quantity) / 100;

                    try {
                        taxVal = getRoundedValue(Total);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (taxVal.contains(".")) {
                        taxVal = taxVal.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }

                    // The currency-prefixed markup is shown only when both quantity and unit cost
                    // have text; otherwise txtPer is cleared.
                    if (!editQuantity.getText().toString().equals("") && !EditUnitCost.getText().toString().equals("")) {

                        // loginUserSetting comes from initView; the stripped amount is formatted
                        // again by getRoundedValue and prefixed with the user's currency.
                        taxVal = loginUserSetting.getCurrency() + getRoundedValue(taxVal);
                        txtPer.setText(taxVal);
                    } else {
                        txtPer.setText("");
                    }
                } else {
                    taxVal = "";
                    txtPer.setText(taxVal);
                }

                try {
                    // The subtotal is shown without the markup amount, so the markup appears only
                    // in txtPer.
                    totalVal = getRoundedValue(subTotal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotal.setText(totalVal);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 means the picker confirmed a choice; any other code leaves the assignee
        // unchanged.
        if (requestCode == 251) {
            if (resultCode == 10) {
                assignToContact = null;
                // The first entry in the map's iteration order becomes the assignee, and an empty
                // map clears both the assignee and its label.
                if (ConstantData.seletedHashMap.size() != 0) {
                    for (String key : ConstantData.seletedHashMap.keySet()) {
                        assignToContact = ConstantData.seletedHashMap.get(key);
                        break;
                    }
                } else assignToContact = null;

                if (assignToContact != null) {
                    if (assignToContact.getDisplay_name().contains(assignToContact.getCompany_name())) {
                        txtAssignedTo.setText(assignToContact.getDisplay_name());
                    } else {
                        // When orig_type is "2", the display name is shown without the company
                        // even if the company is missing from it.
                        if (!assignToContact.getOrig_type().equals("2")) {
                            txtAssignedTo.setText(assignToContact.getDisplay_name() + "(" + assignToContact.getCompany_name() + ")");

                        } else {
                            txtAssignedTo.setText(assignToContact.getDisplay_name());
                        }
                    }
                } else {
                    txtAssignedTo.setText("");
                }
            }
        } else if (requestCode == 300) {
            if (resultCode == 10) {
                if (data != null) {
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
        }

    }

    /**
     * Always returns result 10 with every item saved during this visit, which may be an empty
     * list; Cancel also takes this path.
     */
    @Override
    public void onBackPressed() {
        setResult(10, new Intent().putExtra("data", projectEstimateItems));
        hideSoftKeyboard(AddItemPurchaseOrder.this);
        finish();
    }

    boolean onClick = false;
    long ClickTime = 300;
    /**
     * Read from the "isNew" extra. When true and an item is being edited, AddContact updates that
     * item in memory and returns it without calling the server.
     */
    boolean isNew = false;
    /**
     * Both save buttons are disabled first so a second tap cannot send a duplicate request. They
     * are enabled again on a validation failure and on every network outcome; the local isNew path
     * finishes the screen instead. Money is converted to cents, a single JSON item is built, and
     * then the method either returns the edited item directly or posts it and handles success, the
     * duplicate dialog or failure.
     */
    public void AddContact(final boolean isAddNew) {
        saveAddNewBtn.setClickable(false);
        saveAddNewBtn.setEnabled(false);
        okbutton.setClickable(false);
        okbutton.setEnabled(false);
        String isBillable;

        final String quantity, unit, description, internalNote, unitCostS, totalCostS;
        String markup;
        quantity = editQuantity.getText().toString().trim();
        unit = editUnit.getText().toString().trim();
        description = editdesc.getText().toString().trim();
        internalNote = editInternalNote.getText().toString().trim();
        String item_name = editSubject.getText().toString().trim();
        String sku = editSku.getText().toString().trim();
        unitCostS = EditUnitCost.getText().toString().trim();
        markup = editMarkup.getText().toString().trim();
        totalCostS = editTotalCost.getText().toString().trim();
        String is_add_item_to_database;
        // The quantity filter admits a lone "-" and the unit cost field can hold a lone "."; both
        // are rejected here before any conversion.
        if (quantity.trim().equalsIgnoreCase("-")) {
            ContractorApplication.showToast(AddItemPurchaseOrder.this, "Please enter valid Quantity", false);
            stopprogressdialog();
            saveAddNewBtn.setClickable(true);
            saveAddNewBtn.setEnabled(true);
            okbutton.setClickable(true);
            okbutton.setEnabled(true);
        } else if (unitCostS.trim().equalsIgnoreCase(".")) {
            ContractorApplication.showToast(AddItemPurchaseOrder.this, getString(R.string.err_msg_txt_enter_valid_unit_cost), false);
            stopprogressdialog();
            saveAddNewBtn.setClickable(true);
            saveAddNewBtn.setEnabled(true);
            okbutton.setClickable(true);
            okbutton.setEnabled(true);
        } else {

            // A ticked but hidden save checkbox still sends "0"; only a visible, ticked box sends
            // "1".
            if (CheckSaveAsItems.isChecked() && CheckSaveAsItems.getVisibility() == VISIBLE) {
                is_add_item_to_database = "1";
            } else {
                is_add_item_to_database = "0";
            }
            if (txtCheckBoxTax.isChecked()) {
                isBillable = "1";
            } else {
                isBillable = "0";
            }
            // amounts are sent to the server in cents
            String unitCost = "";
            // Unit cost is sent in cents, rounded up: "12.5" gives 1250 and "12.345" gives 1234.5,
            // which rounds up to 1235. Empty or unparsable text makes BigDecimal throw, and
            // unitCost stays "".
            try {
                BigDecimal totalCost = (new BigDecimal(unitCostS).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING));
                unitCost = !checkIdIsEmpty(totalCost.toString()) ? totalCost.toString() : "";

            } catch (Exception e) {
                e.printStackTrace();
            }
            String totalCent = "";
            try {
                // The total sent is editTotal converted to cents the same way. editTotal holds the
                // subtotal without markup from markUpCalculation.
                BigDecimal totalCost = (new BigDecimal(editTotal.getText().toString().trim()).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING));
                totalCent = !checkIdIsEmpty(totalCost.toString()) ? totalCost.toString() : "";

            } catch (Exception e) {
                e.printStackTrace();
            }

            String cost_code = "";
            String csi_code = "";
            String csi_name = "";
            if (selectedCostCode != null) {
                cost_code = selectedCostCode.getCode_id();
                csi_name = selectedCostCode.getCsi_name();
                csi_code = selectedCostCode.getCsi_code();
            }

            String assigned_to = "";
            String assigned_to_contact_id = "";
            String assignee_name = "";
            try {
                if (assignToContact == null) {
                    assigned_to = "";
                } else {
                    assigned_to = assignToContact.getUser_id();
                    assignee_name = assignToContact.getDisplay_name();
                    assigned_to_contact_id = assignToContact.getContact_id();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // In flat mode the markup field carries the desired total cost in cents, so "230"
            // becomes "23000". If the total cost text cannot be parsed, the markup keeps whatever
            // editMarkup held.
            if (rbDoller.isChecked()) {
                try {
                    BigDecimal totalCost = (new BigDecimal(totalCostS).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING));
                    if (!checkIdIsEmpty(totalCost.toString())) {
                        markup = totalCost.toString();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ArrayList<JsonObject> itemsarrayy = new ArrayList<>();
            HashMap<String, String> map = new HashMap<>();
            JsonObject gsonObject = new JsonObject();
            // New items are sent with item_id "0"; updates send the id from the extras.
            if (isUpdate) {
                gsonObject.addProperty("item_id", itemtId);
            } else {
                gsonObject.addProperty("item_id", "0");
            }
            gsonObject.addProperty("apply_global_tax", isBillable);
            gsonObject.addProperty("subject", item_name);
            gsonObject.addProperty("quantity", quantity + "");
            gsonObject.addProperty("unit", unit);
            gsonObject.addProperty("unit_cost", unitCost + "");
            gsonObject.addProperty("cost_code_id", cost_code);
            gsonObject.addProperty("markup", markup);
            gsonObject.addProperty("total", totalCent);
            gsonObject.addProperty("description", description);
            gsonObject.addProperty("internal_notes", internalNote);
            gsonObject.addProperty("item_type", itemTypeId);
            gsonObject.addProperty("assigned_to", assigned_to);
            gsonObject.addProperty("assigned_to_contact_id", assigned_to_contact_id);
            // reference_item_id comes from the Use Existing choice first, then from the edited
            // item, and is empty for a new item with no such choice.
            if (referenceitemid.isEmpty()) {
                if (contactData != null) {
                    gsonObject.addProperty("reference_item_id", contactData.getReference_item_id());
                } else {
                    gsonObject.addProperty("reference_item_id", referenceitemid);
                }
            } else {
                gsonObject.addProperty("reference_item_id", referenceitemid);
            }
            gsonObject.addProperty("add_item_to_database", is_add_item_to_database);
            gsonObject.addProperty("sku", sku);
            // These fields are copied unchanged from the existing item so an update keeps them.
            if (contactData != null) {
                gsonObject.addProperty("purchase_order_item_no", contactData.getPurchase_order_item_no());
                gsonObject.addProperty("hidden_markup", contactData.getHidden_markup());
                gsonObject.addProperty("variation_id", contactData.getVariation_id());
            }
            if (rbDoller.isChecked()) {
                gsonObject.addProperty("is_markup_percentage", "0");
            } else {
                gsonObject.addProperty("is_markup_percentage", "1");
            }
            itemsarrayy.add(gsonObject);

            // With isNew, the edited item, which is the same object as
            // ConstantData.purcheseOrderItem, is updated in place and returned with result code 3
            // and its position; no request is made. Unit cost, markup (in flat mode) and total are
            // stored in cents, while Totalcost keeps the typed total cost text.
            if (contactData != null && isNew) {
                contactData.setNew(true);

                contactData.setSubject(item_name);
                contactData.setQuantity(quantity + "");
                contactData.setUnit(unit);
                contactData.setUnit_cost(unitCost + "");
                contactData.setCost_code_id(cost_code);
                contactData.setMarkup(markup);
                contactData.setDescription(description);
                contactData.setInternal_notes(internalNote);
                contactData.setNo_mu_total("");
                contactData.setCost_code_name(csi_name);
                contactData.setCost_code(csi_code);
                contactData.setItem_type(itemTypeId);
                contactData.setAssigned_to(assigned_to);
                contactData.setAssigned_to_contact_id(assigned_to_contact_id);
                contactData.setAssignee_name(assignee_name);
                contactData.setItem_on_database(is_add_item_to_database);
                contactData.setTotalcost(totalCostS);
                contactData.setApply_global_tax(isBillable);
                contactData.setSku(sku);
                if (rbDoller.isChecked()) {
                    contactData.setIs_makrup_percentage("0");
                } else {
                    contactData.setIs_makrup_percentage("1");
                }
                contactData.setTotal(String.valueOf(totalCent));
                hideSoftKeyboard(AddItemPurchaseOrder.this);
                setResult(3, new Intent().putExtra("position", position).putExtra("data", contactData));
                finish();
            } else {
                // The op name and item_id choose between updating this item and adding a new item
                // to the purchase order given by contactId.
                if (isUpdate) {
                    map.put("item_id", itemtId);
                    map.put("purchase_order_id", contactId);
                    map.put("op", "update_purchase_order_item");
                } else {
                    map.put("purchase_order_id", contactId);
                    map.put("op", "add_purchase_order_item");
                }

                map.put("is_single_item", "1");

                map.put("user_id", application.getUser_id());
                map.put("company_id", application.getCompany_id());
                startprogressdialog();
                final String finalIs_add_item_to_database = is_add_item_to_database;
                // The request carries the query map and a list holding the single JSON item.
                mAPIService.add_po_single_item(map, itemsarrayy).enqueue(new Callback<PurchaseOrderItemResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<PurchaseOrderItemResponse> call, @NonNull Response<PurchaseOrderItemResponse> response) {
                        // Buttons and the progress dialog are reset before the response is
                        // examined, so every outcome leaves the form usable again.
                        saveAddNewBtn.setClickable(true);
                        saveAddNewBtn.setEnabled(true);
                        okbutton.setClickable(true);
                        okbutton.setEnabled(true);
                        stopprogressdialog();

                        if (response.isSuccessful() && response.body() != null) {
                            // Success needs a success flag of "1" and a non-empty data list. The
                            // returned items are appended to the list that a later add-mode save
                            // or back press hands back.
                            if (response.body().getSuccess().equalsIgnoreCase("1") && !response.body().getData().isEmpty()) {
                                isApiCall = true;
                                projectEstimateItems.addAll(response.body().getData());
                                // Save and add new resets every input for the next entry and
                                // switches back to percent mode, and the screen stays open.
                                // selectedCostCode and assignToContact are cleared too, so the
                                // next item starts with neither.
                                if (isAddNew) {
                                    rbPer.setChecked(true);
                                    EditUnitCost.setText("");
                                    txtType.setText("");
                                    editMarkup.setText("");
                                    editSubject.setText("");
                                    editSku.setText("");
                                    editQuantity.setText("");
                                    editUnit.setText("");
                                    editMarkup.setText("");
                                    editdesc.setText("");
                                    editInternalNote.setText("");
                                    txtCostCode.setText("");
                                    editTotalCost.setText("");
                                    editTotal.setText("");
                                    selectedCostCode = null;
                                    CheckSaveAsItems.setChecked(false);
                                    txtCheckBoxTax.setChecked(false);
                                    txtPer.setText("");
                                    spinnerItemType.setSelection(0);
                                    txtAssignedTo.setText("");
                                    assignToContact = null;
                                } else {
                                    // A plain save in edit mode returns code 3 with the first
                                    // returned item and the position. In add mode it returns code
                                    // 10 with every item saved so far, including earlier
                                    // save-and-add-new entries.
                                    if (isUpdate) {
                                        setResult(3, new Intent().putExtra("position", position).putExtra("data", (Serializable) response.body().getData().get(0)));
                                    } else {
                                        setResult(10, new Intent().putExtra("data", projectEstimateItems));
                                    }
                                    finish();
                                }
                                // items saved to the database invalidate the cached import lists
                                if (finalIs_add_item_to_database.equals("1")) {
                                    // finish() does not stop this method, so the clearing still
                                    // runs after a plain save. Type ids "161" to "165" each clear
                                    // one ConstantData import list, and any other id clears none.
                                    switch (itemTypeId) {
                                        case "161":
                                            try {
                                                ConstantData.ImportmeterialArrayList.clear();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case "162":
                                            try {
                                                ConstantData.ImportequipmentLogList.clear();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case "163":
                                            try {
                                                ConstantData.ImportlaberList.clear();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case "164":
                                            try {
                                                ConstantData.ImportsubContracterArrayList.clear();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            break;

                                        case "165":
                                            try {
                                                ConstantData.ImportotherItemList.clear();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                    }

                                }
                            } else {
                                // Any other success flag, or an empty data list, opens a dialog
                                // showing the server's message. Rename only dismisses it; the
                                // buttons are already enabled, so the user can edit and save
                                // again.
                                AlertDialog.Builder dialog = new AlertDialog.Builder(AddItemPurchaseOrder.this, R.style.MyAlertDialogStyle);
                                dialog.setTitle("This Item Already Exists");
                                dialog.setMessage(response.body().getMessage());

                                dialog.setNegativeButton("Rename", (dialogInterface, i) -> dialogInterface.dismiss());
                                dialog.setPositiveButton("Use Existing", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int i) {
                                        // Use Existing stores the server's reference id and reruns
                                        // AddContact(false), so the retry sends that id as
                                        // reference_item_id and finishes as a plain save rather
                                        // than as save-and-add-new.
                                        if (!response.body().getReference_item_id().isEmpty()) {
                                            referenceitemid = response.body().getReference_item_id();
                                            if (!referenceitemid.isEmpty() && !referenceitemid.equalsIgnoreCase("")) {
                                                AddContact(false);
                                            }
                                        }
                                    }
                                });
                                final AlertDialog alert = dialog.create();
                                alert.show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<PurchaseOrderItemResponse> call, @NonNull Throwable t) {
                        saveAddNewBtn.setClickable(true);
                        saveAddNewBtn.setEnabled(true);
                        okbutton.setClickable(true);
                        okbutton.setEnabled(true);
                        stopprogressdialog();
                        ConstantData.ErrorMessage(AddItemPurchaseOrder.this, t);
                    }
                });
            }
        }
    }

}
