/*
 * Shows a form for creating, editing or viewing one invoice line item, computes its total from
 * quantity, unit cost and a markup, and saves it. The markup is entered either as a percentage or
 * as the full amount to charge. initView reads the launching intent; for an update it copies
 * ConstantData.invoiceItemData into contactData and fills the fields through updateView. Every one
 * of the four numeric TextWatchers calls markUpCalculation, which rewrites editTotal and txtPer,
 * so updateView detaches each watcher while it loads text. AddContact converts money to whole
 * hundredths, then either hands an in-memory item back with result code 3 or posts it to the add
 * or update API, collecting saved items in invoiceItemDataArrayList.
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

// This Activity Use For Add New InvoiceItems. Responsible for Add New InvoiceItems.
public class AddInvoiceItems extends BaseActivity {

    /**
     * Holds the "invoice_id" extra and is sent as invoice_id; AddContact declares a local variable
     * with the same name for the assignee's contact id, so it copies this field into check_id
     * first.
     */
    String contactId = "";
    boolean onClick = false;
    long ClickTime = 300;
    TextView cancelbutton, saveAddNewBtn, okbutton, tv_delete_item, txtType;
    private TextView textTitle;

    LanguageHelper languageHelper;
    TextInputLayoutCustom inputLayoutTotal, inputLayoutTax;
    Spinner spinnerItemType;
    /**
     * Set either by updateView from the stored item's flat assignee fields or by the
     * SelectDirectory result; AddContact reads its user id, display name and contact id when it is
     * not null.
     */
    public Employee assignToContact = null;
    CustomEditText editSubject, editQuantity, editUnit, EditUnitCost, editMarkup, editdesc, editInternalNote, editTotal, txtAssignedTo;
    CustomEditText txtCostCode;
    RelativeLayout llItemType;
    /**
     * The "item_id" extra, sent as item_id only when isUpdate is true; new items send "0" instead.
     */
    String itemtId = "";
    /**
     * True when opened on an existing item: initView then loads ConstantData.invoiceItemData and
     * AddContact uses the update_invoice_item operation.
     */
    boolean isUpdate = false;
    /**
     * When true, AddContact never calls the API and instead edits contactData in memory and
     * returns it to the caller.
     */
    boolean isNew = false;
    /**
     * Stays null while adding a new item; several branches use that null to mean "new item", such
     * as applying default tax and markup and choosing the title.
     */
    InvoiceItemData contactData;
    /**
     * Grows by one entry for every item the server confirms; it is returned to the caller from
     * onBackPressed or after a plain save of a new item.
     */
    ArrayList<InvoiceItemData> invoiceItemDataArrayList = new ArrayList<>();
    /**
     * Replaced by the cost code list from getCostCode and used only to test whether the item's
     * stored cost code is still in that list.
     */
    ArrayList<CodeCostData> CodeCostDataList = new ArrayList<>();
    /**
     * The "position" extra, echoed back in the result intent so the caller can find the row it
     * opened.
     */
    int position;
    ArrayAdapter<Event_types> dataAdapter;
    ArrayList<Event_types> itemTypeArray;
    CheckBox CheckSaveAsItems, txtCheckBoxTax;
    /**
     * When this is false, updateView makes an existing item read-only by disabling its inputs and
     * hiding the save buttons.
     */
    boolean isPrevie = false;
    LinearLayout layoutMarkUp, layoutTotalCost;
    CustomEditText editTotalCost;
    TextView txtPer;
    private RadioGroup rgMarkupToggal;
    private AppCompatRadioButton rbPer, rbDoller;
    /**
     * Id of the selected spinner row, empty until the first selection; AddContact sends it as
     * item_type.
     */
    String itemTypeId = "";
    TextView txtMarkUpLable;
    ImageView imageView4, imageView5;
    NestedScrollView scrollview;
    /**
     * The chosen cost code. It is filled from the stored item, from getCostCode or from the cost
     * code dialog, and is cleared to null when the dialog returns an empty id.
     */
    public CodeCostData selectedCostCode;
    /**
     * referenceitemid is set only when the user picks "Use Existing" in the duplicate dialog, and
     * it then overrides the stored item's reference id in AddContact.
     */
    String referenceitemid = "", project_id = "";
    private APIService mAPIService;

    // Called when the activity is first created.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_invoice_item);
        languageHelper = new LanguageHelper(AddInvoiceItems.this, getClass());
        // findViews must run before initView, because initView and the listeners it installs use
        // every view looked up there.
        findViews();
        initView();
    }

    // Find the Views in the layout
//<editor-fold desc="Description">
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
        // Only the enabled state comes from isDatabaseItemAccess here; initView and updateView set
        // the checked state and visibility later, and updateView may also disable the box for
        // items already on the database.
        CheckSaveAsItems.setEnabled(isDatabaseItemAccess());
        editTotal = findViewById(R.id.editTotal);
        txtCostCode = findViewById(R.id.txtCostCode);
        layoutMarkUp = findViewById(R.id.layoutMarkUp);
        layoutTotalCost = findViewById(R.id.layoutTotalCost);
        rgMarkupToggal = findViewById(R.id.rgMarkupToggal);
        rbPer = findViewById(R.id.rbPer);
        rbDoller = findViewById(R.id.rbDoller);
        editTotalCost = findViewById(R.id.editTotalCost);
        // editTotalCost gets its input filter once here, while EditUnitCost's filter is chosen
        // later depending on whether the item is new or a discount item.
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
//</editor-fold>


    // Initialize the View in the layout
//<editor-fold desc="Description">
    public void initView() {
        mAPIService = ConstantData.getAPIService(AddInvoiceItems.this);
        // The item's identity and mode all come from intent extras; "preview", "update" and
        // "isNew" default to false and "position" defaults to 0 when absent.
        contactId = getIntent().getStringExtra("invoice_id");
        project_id = getIntent().getStringExtra("project_id");
        itemtId = getIntent().getStringExtra("item_id");
        isPrevie = getIntent().getBooleanExtra("preview", false);
        isUpdate = getIntent().getBooleanExtra("update", false);
        isNew = getIntent().getBooleanExtra("isNew", false);
        position = getIntent().getIntExtra("position", 0);

        setMultiNoteListener(editdesc);
        setMultiNoteListener(editInternalNote);

        // setListener has to run before updateView, because updateView removes and re-adds the
        // watcher objects created in setListener. The radio group listener must also already exist
        // so that isProgrammaticChangeRgMarkup can suppress its recalculation.
        showArrowIcon();
        setListener();

        // On an update the stored item fills the form. A new item instead takes the save-as-item
        // default from the user setting ("1" checks it), starts in percentage mode and gets the
        // unit cost filter without the minus variant.
        if (isUpdate) {
            contactData = ConstantData.invoiceItemData;
            updateView();
        } else {
            if (SettingsManagerKt.userSettings(
                    AddInvoiceItems.this).getIs_cidb_auto_save().equalsIgnoreCase("1")) {
                CheckSaveAsItems.setChecked(true);
            } else {
                CheckSaveAsItems.setChecked(false);
            }
            CheckSaveAsItems.setVisibility(View.VISIBLE);

            rbPer.setChecked(true);
            EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});
        }
        inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));

        // The quantity filter variant accepts a minus sign; AddContact rejects a quantity that is
        // only "-".
        editQuantity.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2_minus});
        // Row 0 of this list is treated as "no type selected" by the spinner listener below.
        itemTypeArray = new Utility().getItemType(this);

        // Both overrides replace the default text with each Event_types' getValue, and the
        // drop-down rows are forced to a normal typeface.
        dataAdapter = new ArrayAdapter<Event_types>(AddInvoiceItems.this, R.layout.itemtype_spinner_textview, itemTypeArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view).setText(itemTypeArray.get(position).getValue());
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                ((TextView) view).setText(itemTypeArray.get(position).getValue());
                ((TextView) view).setTypeface(null, Typeface.NORMAL);
                return view;
            }
        };
        dataAdapter.setDropDownViewResource(R.layout.itemtype_spinner_textview);

        spinnerItemType.setAdapter(dataAdapter);


        // Each selection stores the row's id. Row 0 clears txtType and hides the save-as-item box,
        // while any other row shows the type name and labels the box with it. Visibility changes
        // only while txtType is enabled, so a locked item keeps the visibility that updateView
        // chose.
        spinnerItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                itemTypeId = itemTypeArray.get(i).getId();
                if (i != 0) {

                    txtType.setText(itemTypeArray.get(i).getValue());
                    if (txtType.isEnabled()) {
                        CheckSaveAsItems.setVisibility(View.VISIBLE);
                    }
                    String pursOrder = String.format(getString(R.string.formatter_add_purchase_order), itemTypeArray.get(i).getValue());
                    CheckSaveAsItems.setText(languageHelper.getStringFromString(pursOrder));
                } else {
                    txtType.setText("");
                    if (txtType.isEnabled()) {
                        CheckSaveAsItems.setVisibility(View.GONE);
                    }
                }


                // Tax defaults apply only to new items with a type chosen. The "all items taxable"
                // setting wins; otherwise the id picks one per-type setting. For example, id "162"
                // with getIs_taxable_equipment_items equal to "1" checks the box, and an id
                // outside 161–165 unchecks it.
                if (!checkIsEmpty(txtType) && contactData == null) {
                    if (SettingsManagerKt.userSettings(AddInvoiceItems.this).getIs_all_item_taxable()
                            .equalsIgnoreCase("1")) {
                        txtCheckBoxTax.setChecked(true);
                    } else {
                        if (itemTypeId.equalsIgnoreCase("161")) {
                            if (SettingsManagerKt.userSettings(AddInvoiceItems.this)
                                    .getIs_taxable_material_items().equalsIgnoreCase("1")) {
                                txtCheckBoxTax.setChecked(true);
                            } else {
                                txtCheckBoxTax.setChecked(false);
                            }
                        } else if (itemTypeId.equalsIgnoreCase("162")) {
                            if (SettingsManagerKt.userSettings(AddInvoiceItems.this).getIs_taxable_equipment_items()
                                    .equalsIgnoreCase("1")) {
                                txtCheckBoxTax.setChecked(true);
                            } else {
                                txtCheckBoxTax.setChecked(false);
                            }
                        } else if (itemTypeId.equalsIgnoreCase("163")) {
                            if (SettingsManagerKt.userSettings(AddInvoiceItems.this).getIs_taxable_labor_items()
                                    .equalsIgnoreCase("1")) {
                                txtCheckBoxTax.setChecked(true);
                            } else {
                                txtCheckBoxTax.setChecked(false);
                            }
                        } else if (itemTypeId.equalsIgnoreCase("164")) {
                            if (SettingsManagerKt.userSettings(
                                            AddInvoiceItems.this)
                                    .getIs_taxable_subcontractor_items().equalsIgnoreCase("1")) {
                                txtCheckBoxTax.setChecked(true);
                            } else {
                                txtCheckBoxTax.setChecked(false);
                            }
                        } else if (itemTypeId.equalsIgnoreCase("165")) {
                            if (SettingsManagerKt.userSettings(AddInvoiceItems.this)
                                    .getIs_taxable_other_items().equalsIgnoreCase("1")) {
                                txtCheckBoxTax.setChecked(true);
                            } else {
                                txtCheckBoxTax.setChecked(false);
                            }
                        } else {
                            txtCheckBoxTax.setChecked(false);
                        }
                    }

                }

                // Default markup is filled only for new items, so opening an existing item never
                // overwrites its stored markup. Setting the text fires markupTextWatcher, which
                // recomputes the total straight away.
                if (contactData == null) {
                    if (i != 0) {
                        editMarkup.setText(getDefaultMarkUp(itemTypeArray.get(i).getId(), project_id));
                    } else {
                        editMarkup.setText(getDefaultMarkUp("", project_id));
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Tapping the save-as-item box only hides the keyboard; its checked state is read later by
        // AddContact.
        CheckSaveAsItems.setOnClickListener(view -> hideSoftKeyboardRunnable(AddInvoiceItems.this));
        // Once the adapter exists, the spinner is selected again by matching the stored item_type
        // id. The loop stops at the first match, and no match leaves the current selection.
        // Because contactData is set, the listener then skips its tax and markup defaults.
        if (contactData != null) {
            for (int i = 0; i < itemTypeArray.size(); i++) {
                if (itemTypeArray.get(i).getId().equalsIgnoreCase(contactData.getItem_type())) {
                    spinnerItemType.setSelection(i);
                    break;
                }
            }
        }

        // When currentCurrencySign is empty, the amount radio button falls back to "$" and the
        // total hint shows no sign.
        try {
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

        // Existing items get their title in updateView, so only the add case is set here.
        if (contactData == null) {
            textTitle.setText(languageHelper.getStringFromString("Add Invoice Item"));
        }
    }
//</editor-fold>

    // Set the Views Listeners in the layout
//<editor-fold desc="Description">
    private TextWatcher quantityTextWatcher;
    private TextWatcher unitCostTextWatcher;
    private TextWatcher markupTextWatcher;
    private TextWatcher totalCostTextWatcher;


    private void setListener() {
        // Validation order: the item type is required only while txtType is enabled, and the item
        // name is always required. Discount and held-retainage items skip the type check because
        // updateView hides the type row for them. Passing true keeps the screen open for another
        // entry after a successful save.
        saveAddNewBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddInvoiceItems.this);
            if (contactData != null) {
                if (!contactData.getIs_discount_item().equalsIgnoreCase("1") && !contactData.getHeld_retainage_item().equalsIgnoreCase("1")) {
                    if (txtType.isEnabled() && checkIsEmpty(txtType)) {
                        ContractorApplication.showToast(AddInvoiceItems.this, "Please Select Item Type", true);
                    } else if (checkIsEmpty(editSubject)) {
                        ContractorApplication.showToast(AddInvoiceItems.this, "Please Enter Item Name", true);
                    } else {
                        AddContact(true);
                    }
                } else if (checkIsEmpty(editSubject)) {
                    ContractorApplication.showToast(AddInvoiceItems.this, "Please Enter Item Name", true);
                } else {
                    AddContact(true);
                }
            } else {
                if (txtType.isEnabled() && checkIsEmpty(txtType)) {
                    ContractorApplication.showToast(AddInvoiceItems.this, "Please Select Item Type", true);
                } else if (checkIsEmpty(editSubject)) {
                    ContractorApplication.showToast(AddInvoiceItems.this, "Please Enter Item Name", true);
                } else {
                    AddContact(true);
                }
            }
        });

        // Switching to percentage clears editTotalCost, and switching to amount clears editMarkup.
        // The watcher is removed around each clear so that blanking the unused field does not
        // trigger a recalculation of its own. Focus then moves to the field that is now in use.
        rgMarkupToggal.setOnCheckedChangeListener((radioGroup, id) -> {
            hideSoftKeyboardRunnable(AddInvoiceItems.this);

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
            // updateView sets this flag while it checks a radio button, so that loading an item
            // does not recalculate before quantity and unit cost have been filled.
            if (!isProgrammaticChangeRgMarkup) {
                markUpCalculation();
            }
        });

        txtType.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddInvoiceItems.this);
            // txtType is only a display of the spinner's choice; tapping it opens the hidden
            // spinner.
            spinnerItemType.performClick();
        });
        scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, i, i1, i2, i3) -> {
            onClick = false;
        });

        // isBaseOpen is set before the picker opens, so further taps are ignored while it stays
        // true. The current assignee is passed through the static ConstantData.seletedHashMap,
        // keyed by contact id, or by user id when checkIdIsEmpty reports the contact id empty.
        // onActivityResult reads the same map back.
        txtAssignedTo.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(AddInvoiceItems.this);
                LinkedHashMap<String, Employee> map = new LinkedHashMap<>();
                try {
                    if (assignToContact != null) {
                        map.put(checkIdIsEmpty(assignToContact.getContact_id()) ? assignToContact.getUser_id() : assignToContact.getContact_id(), assignToContact);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = map;
                Intent intent = new Intent(AddInvoiceItems.this, SelectDirectory.class);
                intent.putExtra("additionalContect", true);
                intent.putExtra("selectedSpiner", "billdTo");
                intent.putExtra("isEdit", true);
                // A non-empty project id limits the directory to that project; otherwise the
                // picker receives an empty id with project view disabled.
                if (project_id != null && !project_id.isEmpty()) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", project_id);
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                // Request code 251 is matched in onActivityResult, which accepts only result code
                // 10 for it.
                startActivityForResult(intent, 251);
            }
        });

        // All four numeric fields recompute on every keystroke through markUpCalculation, which
        // reads all their current values. The result therefore does not depend on which field
        // changed.
        quantityTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }
        };
        editQuantity.addTextChangedListener(quantityTextWatcher);

        unitCostTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }
        };
        EditUnitCost.addTextChangedListener(unitCostTextWatcher);


        markupTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }
        };
        editMarkup.addTextChangedListener(markupTextWatcher);

        totalCostTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }
        };
        editTotalCost.addTextChangedListener(totalCostTextWatcher);

        // When contactData is null, the getter call throws and the catch skips the two stored-item
        // extras, so a new item opens the dialog with only the selection extras and project id.
        txtCostCode.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(AddInvoiceItems.this);
                Intent intent = new Intent(AddInvoiceItems.this, CostCodeDialog.class);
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

                intent.putExtra("whichScreen", "invoiceitems");
                // Request code 300 is matched in onActivityResult, which reads the chosen
                // CodeCostData from the "data" extra.
                startActivityForResult(intent, 300);
            }
        });

        // Applies the same validation as the save-and-add-new button, but passes false, so a
        // successful save closes the screen.
        okbutton.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddInvoiceItems.this);
            if (contactData != null) {
                if (!contactData.getIs_discount_item().equalsIgnoreCase("1") && !contactData.getHeld_retainage_item().equalsIgnoreCase("1")) {
                    if (txtType.isEnabled() && checkIsEmpty(txtType)) {
                        ContractorApplication.showToast(AddInvoiceItems.this, "Please Select Item Type", true);
                    } else if (checkIsEmpty(editSubject)) {
                        ContractorApplication.showToast(AddInvoiceItems.this, "Please Enter Item Name", true);
                    } else {
                        AddContact(false);
                    }
                } else if (checkIsEmpty(editSubject)) {
                    ContractorApplication.showToast(AddInvoiceItems.this, "Please Enter Item Name", true);
                } else {
                    AddContact(false);
                }
            } else {
                if (txtType.isEnabled() && checkIsEmpty(txtType)) {
                    ContractorApplication.showToast(AddInvoiceItems.this, "Please Select Item Type", true);
                } else if (checkIsEmpty(editSubject)) {
                    ContractorApplication.showToast(AddInvoiceItems.this, "Please Enter Item Name", true);
                } else {
                    AddContact(false);
                }
            }
        });
        // Cancel goes through onBackPressed, so items already saved with save-and-add-new are
        // still returned to the caller.
        cancelbutton.setOnClickListener(view -> onBackPressed());

        // Deletion is offered only for an existing item. On success it posts a
        // "refreshInvoiceMarges" event, returns DELETED_SUCCESS with the original extras, and
        // closes.
        tv_delete_item.setOnClickListener(view -> {
            if (!isBaseOpen && contactData != null) {
                isBaseOpen = true;
                ItemDeleteHandler.deleteInvoiceItem(AddInvoiceItems.this, contactData, response -> {
                    EventBus.getDefault().post(new DefaultEvent("refreshInvoiceMarges", ""));
                    setResult(ResultCodes.DELETED_SUCCESS, new Intent().putExtras(getIntent()));
                    finish();
                });
            }
        });
        txtCheckBoxTax.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddInvoiceItems.this);
        });
    }
//</editor-fold>

    private boolean isProgrammaticChangeRgMarkup = false;

    // Update the View in the layout
//<editor-fold desc="Description">
    public void updateView() {
        // Everything below runs only for a loaded item. isProgrammaticChangeRgMarkup stays true
        // until the markup mode has been set, so the radio group listener does not recalculate
        // from half-filled fields.
        if (contactData != null) {
            isProgrammaticChangeRgMarkup = true;
            double unitCost = 0;
            double total = 0;

            editSubject.setText(contactData.getSubject());
            editdesc.setText(contactData.getDescription());

            // When the item's notes are empty, the internal notes are shown instead; AddContact
            // later writes the same text to both keys.
            editInternalNote.setText(contactData.getNotes().isEmpty() ? contactData.getInternal_notes() : contactData.getNotes());
            editUnit.setText(contactData.getUnit());
            editMarkup.removeTextChangedListener(markupTextWatcher);
            editMarkup.setText(contactData.getMarkup());
            editMarkup.addTextChangedListener(markupTextWatcher);
            // The assignee is rebuilt as an Employee from the item's flat fields, so the directory
            // picker and AddContact can treat it like a picked contact.
            if (!checkIdIsEmpty(contactData.getAssigned_to())) {
                assignToContact = new Employee();
                assignToContact.setUser_id(contactData.getAssigned_to());
                assignToContact.setDisplay_name(contactData.getAssignee_name());
                assignToContact.setCompany_name(contactData.getAssigned_to_company_name());
                assignToContact.setContact_id(contactData.getAssigned_to_contact_id());

                txtAssignedTo.setText(contactData.getAssignee_name());
            }

            if (!contactData.getItem_type_name().isEmpty()) {
                String name = String.format(getString(R.string.formatter_add_purchase_order), contactData.getItem_type_name());
                CheckSaveAsItems.setText(languageHelper.getStringFromString(name));
            }

            // Discount and held-retainage items hide the type row, and the save buttons then skip
            // the item type check.
            if (contactData.getIs_discount_item().equalsIgnoreCase("1") || contactData.getHeld_retainage_item().equalsIgnoreCase("1")) {
                llItemType.setVisibility(View.GONE);
            } else {
                llItemType.setVisibility(View.VISIBLE);
            }
            try {
                // The ids are mapped to fixed positions 1–5, which assumes the order of
                // itemTypeArray. Any other id selects row 0, and initView repeats the selection by
                // id match afterwards.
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

            // A flag of "1" or "" means percentage mode, and the markup is shown as stored. Any
            // other flag means amount mode, where the stored markup is the full charged amount in
            // hundredths. For example, "12000" becomes 120.0 before getRoundedValue, and an empty
            // markup leaves the field blank.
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
                rbDoller.setChecked(true);
                layoutMarkUp.setVisibility(View.GONE);
                layoutTotalCost.setVisibility(View.VISIBLE);
                double totalValue = 0;
                try {
                    totalValue = Double.parseDouble(contactData.getMarkup());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                String finalValue = "0";
                try {
                    finalValue = getRoundedValue(totalValue / 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotalCost.removeTextChangedListener(totalCostTextWatcher);
                if (contactData.getMarkup().equalsIgnoreCase("")) {
                    editTotalCost.setText("");
                } else {
                    editTotalCost.setText(finalValue);
                }
                editTotalCost.addTextChangedListener(totalCostTextWatcher);
            }
            isProgrammaticChangeRgMarkup = false;
            // An unparsable unit cost leaves 0 here, but the field is still cleared below when the
            // stored string is empty.
            try {
                unitCost = Double.parseDouble(contactData.getUnit_cost());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Discount items get the filter_10_2_minus variant for unit cost, and all other items
            // get filter_10_2.
            if (contactData != null && contactData.getIs_discount_item().equalsIgnoreCase("1")) {
                EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2_minus});
            } else {
                EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});
            }

            // Unit cost and total are stored in hundredths, so a stored "1250" shows as 12.5 and a
            // stored total "6900" as 69.0, each passed through getRoundedValue.
            unitCost = unitCost / 100;
            try {
                total = Double.parseDouble(contactData.getTotal());
                total = total / 100;
            } catch (Exception e) {
                e.printStackTrace();
            }
            String currentUnitCost = "0.00";
            String totalCurrent = "0.00";
            try {
                currentUnitCost = getRoundedValue(unitCost);
                totalCurrent = getRoundedValue(total);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (contactData != null && !contactData.getUnit_cost().isEmpty()) {
                EditUnitCost.removeTextChangedListener(unitCostTextWatcher);
                EditUnitCost.setText(currentUnitCost);
                EditUnitCost.addTextChangedListener(unitCostTextWatcher);
            } else {
                EditUnitCost.removeTextChangedListener(unitCostTextWatcher);
                EditUnitCost.setText("");
                EditUnitCost.addTextChangedListener(unitCostTextWatcher);
            }

            // The stored total is shown as it is and is not recomputed, because the quantity
            // watcher is detached while quantity is set.
            editTotal.setText(totalCurrent);
            editQuantity.removeTextChangedListener(quantityTextWatcher);
            editQuantity.setText(contactData.getQuantity());
            editQuantity.addTextChangedListener(quantityTextWatcher);

            txtCheckBoxTax.setChecked(contactData != null && contactData.getApply_global_tax().equalsIgnoreCase("1"));
            // A cost code id of "0" or "" means no cost code, so selectedCostCode stays null and
            // AddContact then sends "0".
            if (contactData.getCost_code_id() != null && !contactData.getCost_code_id().equalsIgnoreCase("0") && !contactData.getCost_code_id().equalsIgnoreCase("")) {
                selectedCostCode = new CodeCostData();
                selectedCostCode.setCode_id(contactData.getCost_code_id());
                selectedCostCode.setCsi_name(contactData.getCost_code_name());
                selectedCostCode.setCsi_code(contactData.getCost_code());
            }
            // getCostCode fills the cost code label only when its response arrives. txtPerTotal
            // fills only the calculated-markup text and leaves the stored total in editTotal.
            getCostCode();
            txtPerTotal();
            // For an item linked to a reference item, the save-as-item box is shown only when the
            // item is already on the database, and then it is checked and locked. Unlinked items
            // show the box unless they are held retainage.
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

            // In this branch the item is view-only: inputs are disabled, the save buttons and
            // arrows are hidden, cancel becomes "Close", the markup switch turns grey, and a touch
            // outside finishes the activity.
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
                setFinishOnTouchOutside(true);
                rgMarkupToggal.setBackground(getResources().getDrawable(R.drawable.control_switch_background_border_gry));
                rbPer.setBackground(getResources().getDrawable(R.drawable.control_switch_background_selector_middle_gry));
                rbDoller.setBackground(getResources().getDrawable(R.drawable.control_switch_background_selector_gry));


            } else {
                // A reference id of "0" keeps the type editable, and a non-empty stored type
                // otherwise locks it. imageView5 is shown only when the type can change.
                if (contactData != null && contactData.getReference_item_id().equalsIgnoreCase("0")) {
                    txtType.setEnabled(true);
                    imageView5.setVisibility(View.VISIBLE);

                } else if (contactData != null && !contactData.getItem_type().isEmpty() && !contactData.getItem_type().isEmpty()) {
                    txtType.setEnabled(false);
                    imageView5.setVisibility(View.GONE);

                } else {
                    txtType.setEnabled(true);
                    imageView5.setVisibility(View.VISIBLE);

                }


                // isUpdate is always true here, because updateView is only called from initView's
                // update branch, so the delete link and the "Invoice Item" title are what appear.
                if (!isUpdate) {
                    saveAddNewBtn.setVisibility(View.VISIBLE);
                    tv_delete_item.setVisibility(View.GONE);
                    textTitle.setText(languageHelper.getStringFromId(R.string.txt_add_invoice_item));
                } else {
                    saveAddNewBtn.setVisibility(View.GONE);
                    tv_delete_item.setVisibility(View.VISIBLE);
                    textTitle.setText(languageHelper.getStringFromString("Invoice Item"));
                }
            }

        }
        // clearFocus is posted to the main looper so that it runs after the current message
        // finishes, once all of the setText and setSelection calls above have been applied.
        Handler retryHandler = new Handler(Looper.getMainLooper());
        retryHandler.post(new Runnable() {
            @Override
            public void run() {
                clearFocus(AddInvoiceItems.this);
            }
        });
    }
//</editor-fold>


    // Show the calculated markup for the values loaded into the form.
//<editor-fold desc="Description">
    private void txtPerTotal() {
        // Uses the same markup formulas as markUpCalculation but writes only txtPer. For amount
        // mode, quantity 4 and unit cost 25 give a base of 100; a full amount of 130 gives
        // (130−100)×100/100 = 30, shown as "30%".
        if (rbDoller.isChecked()) {
            double quantity = 0;
            double unitCost = 0;
            try {
                quantity = Double.parseDouble(editQuantity.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                unitCost = Double.parseDouble(EditUnitCost.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            quantity = quantity * unitCost;

            double unitcost = 0;
            try {
                unitcost = Double.parseDouble(editTotalCost.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String per = "0.00";
            if (!editTotalCost.getText().toString().equalsIgnoreCase("")) {
                // A base of zero (empty quantity or unit cost parses to 0) leaves the label blank
                // and avoids dividing by zero.
                if (quantity != 0) {
                    try {
                        per = sriteZeros(getRoundedValue(((unitcost - quantity) * 100) / quantity));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (per.contains(".")) {
                        // Trailing zeros and a trailing dot are stripped only when the text
                        // contains a dot, so "30.50" becomes "30.5", "30.00" becomes "30", and
                        // "100" stays unchanged.
                        per = per.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }
                    txtPer.setText(per.isEmpty() ? "" : per + "%");
                } else {
                    txtPer.setText("");
                }
            } else {
                txtPer.setText("");

            }
        } else {
            // In percentage mode the label shows the markup as money. For example, quantity 4,
            // unit cost 25 and markup 10 give 25×10×4/100 = 10, shown with currentCurrencySign in
            // front.
            if (editQuantity.getText().toString().trim().equalsIgnoreCase("") || EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                txtPer.setText("");
            } else {
                double quantity = 0;
                double unitCost = 0;
                try {
                    quantity = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    unitCost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double markup = 0;
                if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                    try {
                        markup = Double.parseDouble(editMarkup.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String MuTax = "0.00";
                    try {
                        MuTax = getRoundedValue(unitCost * markup * quantity / 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MuTax = MuTax.contains(".") ? MuTax.replaceAll("0*$", "").replaceAll("\\.$", "") : MuTax;
                    txtPer.setText(currentCurrencySign + getRoundedValue(MuTax));
                } else {
                    txtPer.setText("");
                }

            }
        }
    }
//</editor-fold>


    // Load the cost codes and show the item's cost code
//<editor-fold desc="Description">
    public void getCostCode() {

        // A null project id is replaced by "" so that the request always carries a string.
        if (project_id == null) {
            project_id = "";
        }
        try {
            mAPIService.get_cost_codes_no_moduleid("get_cost_codes", "", application.getCompany_id(), application.getUser_id(), "0", "1", project_id).enqueue(new Callback<CostCodeResponse>() {
                @Override
                public void onResponse(Call<CostCodeResponse> call, Response<CostCodeResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The list is replaced only when success is "1" and the data is
                            // non-empty; otherwise the label keeps whatever it had.
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                CodeCostDataList.clear();
                                if (!response.body().getData().isEmpty()) {
                                    CodeCostDataList = response.body().getData();
                                    CodeCostData codeCostData = new CodeCostData();
                                    // The item's own cost code is rebuilt here, and
                                    // ArrayList.contains compares it through CodeCostData's
                                    // equals. A code missing from the returned list is marked
                                    // deleted, which adds the " (Archived)" suffix below.
                                    if (contactData.getCost_code_id() != null && !contactData.getCost_code_id().equalsIgnoreCase("0") && !contactData.getCost_code_id().equalsIgnoreCase("")) {
                                        codeCostData.setCode_id(contactData.getCost_code_id());
                                        codeCostData.setCsi_name(contactData.getCost_code_name());
                                        codeCostData.setCsi_code(contactData.getCost_code());
                                        if (!CodeCostDataList.contains(codeCostData)) {
                                            codeCostData.setIs_deleted("1");
                                        }
                                        selectedCostCode = codeCostData;
                                    }

                                    // The label uses the stored item's values rather than the
                                    // list's. An empty CSI code shows the name only, an empty name
                                    // shows the code only, and both together show "name (code)",
                                    // unless the code is archived, in which case the name is
                                    // followed by " (Archived)".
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
                }

                @Override
                public void onFailure(Call<CostCodeResponse> call, Throwable t) {
                    ConstantData.ErrorMessage(AddInvoiceItems.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//</editor-fold>


    // Recalculate the total and the markup shown for the entered values.
//<editor-fold desc="Description">
    public void markUpCalculation() {
        // In amount mode the user enters the full charged amount, and the percentage is derived
        // from it. With no amount entered, the total is simply quantity × unit cost; for example,
        // 3 × 20 gives "60" and an empty label.
        if (rbDoller.isChecked()) {
            txtMarkUpLable.setText(languageHelper.getStringFromString("Markup (The FULL amount you want to charge)"));
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            if (editTotalCost.getText().toString().equalsIgnoreCase("")) {
                if (Objects.requireNonNull(editQuantity.getText()).toString().trim().equalsIgnoreCase("") || Objects.requireNonNull(EditUnitCost.getText()).toString().trim().equalsIgnoreCase("")) {
                    editTotal.setText("");
                    txtPer.setText("");
                } else {
                    double quantity = 0;
                    double unitCost = 0;
                    try {
                        quantity = Double.parseDouble(editQuantity.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        unitCost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    double total = quantity * unitCost;
                    String marges = "0.00";
                    try {
                        marges = getRoundedValue(total);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editTotal.setText(marges);
                    txtPer.setText("");
                }
            } else {
                // With an amount entered, the percentage is (amount − base) × 100 / base. Quantity
                // 3, unit cost 20 and an amount of 75 give (75−60)×100/60 = 25, shown as "25%",
                // and editTotal then shows "75".
                double quantity = 0;
                double unitCost = 0;
                try {
                    quantity = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    unitCost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                quantity = quantity * unitCost;

                double unitcost = 0;
                try {
                    unitcost = Double.parseDouble(editTotalCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String per = "0.00";
                // A base of zero clears both outputs instead of dividing by zero.
                if (quantity != 0) {
                    try {
                        per = sriteZeros(getRoundedValue(((unitcost - quantity) * 100) / quantity));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (per.contains(".")) {
                        per = per.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }
                    txtPer.setText(per.isEmpty() ? "" : per + "%");
                    if (editTotalCost.getText().toString().trim().equalsIgnoreCase("")) {
                        if (Objects.requireNonNull(editQuantity.getText()).toString().trim().equalsIgnoreCase("") || Objects.requireNonNull(EditUnitCost.getText()).toString().trim().equalsIgnoreCase("")) {
                            editTotal.setText("");
                        } else {
                            String marges = "0.00";
                            try {
                                marges = getRoundedValue(quantity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            editTotal.setText(marges);
                        }
                    } else {
                        // In amount mode the total shown is the entered amount exactly as typed,
                        // with no rounding applied.
                        editTotal.setText(editTotalCost.getText().toString().trim());
                    }
                } else {
                    txtPer.setText("");
                    editTotal.setText("");
                }

            }

        } else {
            // In percentage mode the total is base plus markup. For example, quantity 3, unit cost
            // 20 and markup 15 give 60 + 15×60/100 = 69, and the label shows 20×15×3/100 = 9 as
            // money.
            txtMarkUpLable.setText(languageHelper.getStringFromString("Markup"));
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));

            // When quantity or unit cost is empty, both outputs are blanked rather than computing
            // from zero.
            if (editQuantity.getText().toString().trim().equalsIgnoreCase("") || EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                editTotal.setText("");
                txtPer.setText("");
            } else {
                double quantity = 0;
                double unitCost = 0;
                try {
                    quantity = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    unitCost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double total = quantity * unitCost;

                double markup = 0;
                if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                    try {
                        markup = Double.parseDouble(editMarkup.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    total = total + ((markup * total) / 100);

                    String MuTax = "0.00";
                    try {
                        MuTax = getRoundedValue(unitCost * markup * quantity / 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MuTax = MuTax.contains(".") ? MuTax.replaceAll("0*$", "").replaceAll("\\.$", "") : MuTax;
                    txtPer.setText(currentCurrencySign + getRoundedValue(MuTax));
                } else {
                    txtPer.setText("");
                }
                String marges = "0.00";
                try {
                    marges = getRoundedValue(total);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotal.setText(marges);
            }
        }

    }
//</editor-fold>

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 300:
                // Only result code 10 is handled. The cost code is replaced only when the "data"
                // extra is present, and a returned code with an empty id clears both the label and
                // the selection.
                if (resultCode == 10) {
                    if (data.hasExtra("data")) {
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
            case 251:
                if (resultCode == 10) {
                    // Only the first entry of the shared map is used as the single assignee, and
                    // an empty map removes the assignee.
                    if (!(ConstantData.seletedHashMap.size() == 0)) {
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


    // This function used for backPress from a current screen .
//<editor-fold desc="Description">
    @Override
    public void onBackPressed() {
        // A result is set only when at least one item was saved during this session; otherwise the
        // caller gets no result data.
        if (!invoiceItemDataArrayList.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("data", invoiceItemDataArrayList);
            setResult(3, intent);
        }
        hideSoftKeyboard(this);
        finish();

    }
//</editor-fold>
    // Save the invoice item: new local items are returned directly, others go through the API.
//<editor-fold desc="Description">

    public void AddContact(final boolean isAddNew) {
        // Raw field text is read first; the money values are converted to hundredths further down
        // before anything is sent.
        String quntity = editQuantity.getText().toString().trim();
        String unit = editUnit.getText().toString().trim();
        String check_id = contactId;
        String description = editdesc.getText().toString().trim();
        String internal_notes = editInternalNote.getText().toString().trim();
        String subject = editSubject.getText().toString().trim();
        String unit_cost = EditUnitCost.getText().toString().trim();
        String markup = editMarkup.getText().toString().trim();
        String totalCost = editTotalCost.getText().toString().trim();

        // A lone "-" or "." would fail BigDecimal parsing, so it is rejected with a toast. The
        // progress dialog is stopped and both buttons are re-enabled before returning.
        if (quntity.trim().equalsIgnoreCase("-")) {
            ContractorApplication.showToast(AddInvoiceItems.this, "Please Enter Valid Quantity", true);
            stopprogressdialog();
            saveAddNewBtn.setClickable(true);
            saveAddNewBtn.setEnabled(true);
            okbutton.setClickable(true);
            okbutton.setEnabled(true);
            return;
        }

        if (unit_cost.trim().equalsIgnoreCase(".")) {
            ContractorApplication.showToast(AddInvoiceItems.this, getString(R.string.err_msg_txt_enter_valid_unit_cost), true);
            stopprogressdialog();
            saveAddNewBtn.setClickable(true);
            saveAddNewBtn.setEnabled(true);
            okbutton.setClickable(true);
            okbutton.setEnabled(true);
            return;
        }

        // The quantity is sent as entered; this conversion result is not used.
        try {
            BigDecimal data_quantity = new BigDecimal(quntity);
            data_quantity = data_quantity.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
            if (!checkIdIsEmpty(data_quantity.toString())) {
                data_quantity.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String checkSaF = "0";

        // The item is added to the database only when the box is both checked and visible, so a
        // hidden checked box sends "0".
        if (CheckSaveAsItems.isChecked() && CheckSaveAsItems.getVisibility() == View.VISIBLE) {
            checkSaF = "1";
        } else {
            checkSaF = "0";
        }
        // Unit cost is sent in hundredths, rounded up: "12.345" becomes 1234.5 and then 1235,
        // "12.3" becomes 1230, and "-1.005" becomes −100.5 and then −100. Text that is not a
        // number, including empty text, sends "".
        try {
            BigDecimal data_unitCost = new BigDecimal(unit_cost);
            data_unitCost = data_unitCost.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
            if (!checkIdIsEmpty(data_unitCost.toString())) {
                unit_cost = data_unitCost.toString();
            } else {
                unit_cost = "";
            }
        } catch (Exception e) {
            unit_cost = "";
            e.printStackTrace();
        }

        String total = "";
        try {
            // The total is taken from editTotal, which markUpCalculation keeps up to date, and is
            // converted to hundredths the same way; for example, "69.00" becomes 6900.
            BigDecimal data_sub = new BigDecimal(this.editTotal.getText().toString().trim());
            data_sub = data_sub.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
            if (!checkIdIsEmpty(data_sub.toString())) {
                total = data_sub.toString();
            } else {
                total = "";
            }
        } catch (Exception e) {
            total = "";
            e.printStackTrace();
        }

        // Without a selected cost code the item is sent with id "0" and an empty name and code.
        String costCodeId = "0";
        String costCodeName = "";
        String csiCode = "";

        if (selectedCostCode != null) {
            costCodeId = selectedCostCode.getCode_id();
            costCodeName = selectedCostCode.getCsi_name();
            csiCode = selectedCostCode.getCsi_code();
        }
        String applyGlobalTax = "0";
        if (txtCheckBoxTax.isChecked()) {
            applyGlobalTax = "1";
        }
        // In amount mode the markup sent is the full amount in hundredths, so "75" becomes "7500".
        // If that field cannot be parsed, the markup stays as editMarkup's text. In percentage
        // mode the markup is sent as the typed percentage.
        if (rbDoller.isChecked()) {
            try {
                BigDecimal data_markup = new BigDecimal(totalCost);
                data_markup = data_markup.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                if (!checkIdIsEmpty(data_markup.toString())) {
                    markup = data_markup.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String assignId = "";
        String contactId = "";
        String assignedName = "";
        try {
            if (assignToContact != null) {
                assignId = assignToContact.getUser_id();
                assignedName = assignToContact.getDisplay_name();
                contactId = assignToContact.getContact_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<JsonObject> jsonObjects = new ArrayList<>();
        HashMap<String, String> myMapjoab = new HashMap<>();
        JsonObject object = new JsonObject();
        // A new item is sent with item_id "0", and an update sends the item_id extra.
        if (isUpdate) {
            object.addProperty("item_id", itemtId);
        } else {
            object.addProperty("item_id", "0");
        }

        object.addProperty("subject", subject);
        object.addProperty("quantity", "" + quntity);
        object.addProperty("unit", "" + unit);
        object.addProperty("unit_cost", "" + unit_cost);
        object.addProperty("cost_code_id", costCodeId);
        object.addProperty("markup", "" + markup);
        object.addProperty("total", total);
        object.addProperty("apply_global_tax", applyGlobalTax);
        object.addProperty("description", description);
        object.addProperty("internal_notes", internal_notes);
        object.addProperty("notes", internal_notes);
        object.addProperty("item_type", itemTypeId);
        object.addProperty("assigned_to", assignId);
        // A reference id from "Use Existing" wins; otherwise an existing item keeps its own
        // reference id and a new item sends "".
        if (referenceitemid.isEmpty()) {
            if (contactData != null) {
                object.addProperty("reference_item_id", contactData.getReference_item_id());
            } else {
                object.addProperty("reference_item_id", referenceitemid);
            }
        } else {
            object.addProperty("reference_item_id", referenceitemid);
        }
        object.addProperty("assigned_to_contact_id", contactId);
        object.addProperty("is_single_item", "1");
        object.addProperty("add_item_to_database", checkSaF);


        // Item number and hidden markup are carried over unchanged from the stored item, and only
        // for an existing item.
        if (contactData != null) {
            object.addProperty("invoice_item_no", contactData.getInvoice_item_no());
            object.addProperty("hidden_markup", contactData.getHidden_markup());
        }

        if (rbDoller.isChecked()) {
            object.addProperty("is_markup_percentage", "0");
        } else {
            object.addProperty("is_markup_percentage", "1");
        }
        jsonObjects.add(object);

        // In-memory path: contactData is set only in update mode, so isNew without update just
        // closes with no result. Otherwise the shared item object is changed in place, marked new
        // and edited, and returned with its position under result code 3.
        if (isNew) {
            if (contactData == null) {
                finish();
                return;
            }
            contactData.setNew(true);
            contactData.setEdited(true);
            contactData.setSubject(subject);
            contactData.setQuantity("" + quntity);
            contactData.setUnit(unit);
            contactData.setUnit_cost("" + unit_cost);
            contactData.setCost_code_id(costCodeId);
            contactData.setCost_code_name(costCodeName);
            contactData.setCsi_code(csiCode);
            contactData.setMarkup(markup);
            contactData.setApply_global_tax(applyGlobalTax);
            contactData.setItem_type(itemTypeId);
            contactData.setTotal(total);
            contactData.setAssigned_to(assignId);
            contactData.setAssigned_to_contact_id(contactId);
            contactData.setAssignee_name(assignedName);
            contactData.setDescription(description);
            contactData.setNotes(internal_notes);
            contactData.setInternal_notes(internal_notes);
            if (rbDoller.isChecked()) {
                contactData.setIs_markup_percentage("0");
            } else {
                contactData.setIs_markup_percentage("1");
            }
            // totalcost is stored as typed, not in hundredths, unlike the markup stored above it.
            contactData.setTotalcost(totalCost);
            contactData.setItem_on_database(checkSaF);
            hideSoftKeyboard(AddInvoiceItems.this);

            Intent intent1 = new Intent();
            intent1.putExtra("position", position);
            intent1.putExtra("data", contactData);
            setResult(3, intent1);
            finish();
        } else {
            // The operation name and the presence of item_id are the only differences between
            // update and add requests.
            if (isUpdate) {
                myMapjoab.put("item_id", itemtId);
                myMapjoab.put("invoice_id", check_id);
                myMapjoab.put("op", "update_invoice_item");
            } else {

                myMapjoab.put("invoice_id", check_id);
                myMapjoab.put("op", "add_invoice_item");
            }
            myMapjoab.put("user_id", application.getUser_id());
            myMapjoab.put("directory_id", application.getUser_id());
            myMapjoab.put("company_id", application.getCompany_id());
            myMapjoab.put("is_single_item", "1");
            startprogressdialog();
            // The progress dialog is stopped first in both callbacks, so it never stays open after
            // the request ends.
            mAPIService.add_invoice_items(myMapjoab, jsonObjects).enqueue(new Callback<InvoiceItemResponce>() {
                @Override
                public void onResponse(Call<InvoiceItemResponce> call, Response<InvoiceItemResponce> response) {
                    stopprogressdialog();
                    // Any failed HTTP status or empty body gets a generic toast and no further
                    // handling.
                    if (!response.isSuccessful() || response.body() == null) {
                        ContractorApplication.showToast(AddInvoiceItems.this, "Something went wrong. Please try again.", true);
                    }
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1") && !response.body().getData().isEmpty()) {
                                InvoiceItemData data = response.body().getData().get(0);
                                invoiceItemDataArrayList.add(data);
                                // Save-and-add-new keeps the screen open and resets the form for
                                // the next item. rbPer and the spinner reset through their
                                // listeners, and clearing the fields fires the watchers, which
                                // blank the total.
                                if (isAddNew) {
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
                                    // An update returns only the item the server sent back, with
                                    // its position; a new item returns the whole list saved in
                                    // this session.
                                    if (isUpdate) {
                                        Intent intent12 = new Intent();
                                        intent12.putExtras(getIntent());
                                        intent12.putExtra("position", position);
                                        intent12.putExtra("data", response.body().getData().get(0));
                                        setResult(3, intent12);
                                        finish();
                                    } else {
                                        Intent intent12 = new Intent();
                                        intent12.putExtras(getIntent());
                                        intent12.putExtra("data", invoiceItemDataArrayList);
                                        setResult(3, intent12);
                                        finish();
                                    }
                                }
                            } else {
                                // Any successful response with success other than "1", or with
                                // empty data, is shown as a duplicate. "Rename" only dismisses the
                                // dialog. "Use Existing" stores the server's reference id and
                                // calls AddContact(false) again, so the same form is resubmitted
                                // linked to that item.
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AddInvoiceItems.this, R.style.MyAlertDialogStyle);
                                alertDialogBuilder.setTitle("This Item Already Exists");
                                alertDialogBuilder.setMessage(response.body().getMessage());
                                alertDialogBuilder.setNegativeButton("Rename", (dialog, which) -> dialog.dismiss());
                                alertDialogBuilder.setPositiveButton("Use Existing", new DialogInterface.OnClickListener() {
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
                                AlertDialog create = alertDialogBuilder.create();
                                create.show();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<InvoiceItemResponce> call, Throwable T) {
                    // Network or conversion failures show an error toast built from the Throwable,
                    // and the form stays as entered so the user can retry.
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(AddInvoiceItems.this, T);
                }
            });
        }
    }
//</editor-fold>

}
