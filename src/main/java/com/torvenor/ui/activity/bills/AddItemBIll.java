/*
 * Android screen for adding, editing or viewing one bill line item, either a
 * quantity-times-unit-cost item or a single-total category entry, which lump-sum mode forces.
 * initView reads the launch extras to pick the mode and calls setListener before updateView, so
 * the field watchers recompute the total through markUpCalculation while updateView fills the
 * form. Account choices come from custom data cached in ConstantData or fetched by getCustumdata.
 * getCostCode checks the stored cost code against a fetched list. Saving runs isValid and then
 * AddContact, which either hands the edited item straight back or posts it to the server, and
 * results reach the caller with result code 3.
 */
package com.torvenor.ui.activity.bills;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.AddBillsItemResponce;
import com.torvenor.model.BillsItem;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.CostCodeResponse;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.Event_types;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.Settings;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TypeData;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManager;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on members not declared here, such as application, currentCurrencySign, isBaseOpen, the
 * rounding helpers and the keyboard helpers.
 */
public class AddItemBIll extends BaseActivity {

    /**
     * Read from the isLumSum extra before findViews, because findViews already uses it to show the
     * description star. True forces category mode and makes a description required.
     */
    boolean isLumSum;
    RelativeLayout layoutAccount;

    NestedScrollView scrollview;
    Spinner spinnerAccount;
    TextView okbutton;
    CustomEditText editdesc, editInternalNote, txtCostCode, editUnit, editQuantity,
            editMarkup, EditUnitCost, txtAccount, editTotal, txtAssignedTo;

    private LinearLayout layoutCategory, layoutDetail, ll_description;
    LinearLayout llBill;
    private CustomEditText txtTypeDetail, editSubjectDetail, txtAssignedToDetail, editTotalDetail;
    private RadioGroup rgMethod, rgMarkupToggal;
    private CustomLanguageRadioButton rbCategoryDetail, rbItemDetail, rbPer, rbDoller;
    TextView textTitle;

    Settings loginUserSetting;
    TextView txtPer, cancelbutton, tv_delete_item, saveAddNewBtn;
    CustomEditText editTotalCost, editThisBillPer, editThisBill;
    TextInputLayoutCustom ti_bill, ti_bill_per;

    /**
     * Tax rates keyed by string. In percentage mode, markUpCalculation adds their summed tax_rate
     * to the total, and AddContact joins their tax ids with commas into tax_id in insertion order.
     */
    public LinkedHashMap<String, TaxRateData> taxRateDataHashMap = new LinkedHashMap<>();
    /**
     * Current assignee, set from the vendor extras, the loaded item or the directory picker, and
     * read by AddContact. Null means no assignee, which is sent as empty strings.
     */
    public Employee assignToContact = null;
    /**
     * contactId holds the bill_id extra and is sent as the item's bill id. itemtId is sent as
     * item_id only when updating.
     */
    String contactId = "", itemtId = "", module_id = "", whichAdepter = "";
    /**
     * When isPrevie is false, updateView locks a loaded item into a read-only view; true keeps it
     * editable. isPaidBill locks the amount fields.
     */
    boolean isUpdate = false, isPrevie = false, isPaidBill = false;
    /**
     * The caller's list position, echoed back in results so the caller can locate the edited or
     * deleted row. It defaults to 0.
     */
    int position;
    /**
     * Id of the chosen item type, set by the spinner or by updateView and sent as item_type.
     */
    String itemTypeId = "";
    TextInputLayoutCustom inputLayoutTax, inputLayoutTotal, inputItemName, inputLayoutTotalDetail;
    ArrayList<Event_types> itemTypeArray;
    LanguageHelper languageHelper;
    boolean onClick = false;
    CheckBox CheckSaveAsItems, txtCheckBoxTax;
    TextView txtMarkUpLable;
    private RelativeLayout relaAssignedTo, relaAssignedToDetail, rlItemType;
    RelativeLayout layoutlaberNote;
    LinearLayout layoutCost, layoutToggleSwitch, layoutMarkUp, layoutTotalCost;
    /**
     * The item being edited, taken from the application in update mode. It is null when adding,
     * which is why several reads of it sit inside null checks or try blocks.
     */
    BillsItem contactData;
    ArrayAdapter<Event_types> dataAdapter;
    boolean isNew = false;
    ArrayAdapter<TypeData> paidAdepter;
    private Spinner spinnerItemTypeDetail;
    String project_id = "";
    private APIService mAPIService;
    /**
     * setDataSpinner appends the cached custom data to billCustumDataArrayList each time it runs.
     * AccountArrayList is the filtered spinner list, with a hint entry at index 0.
     */
    public ArrayList<TypeData> billCustumDataArrayList, AccountArrayList;
    /**
     * The chosen cost code. Null means none, which isValid rejects for QB users in item mode.
     */
    public CodeCostData selectedCostCode;
    public EquipmentLogData selectedEquipment;
    String[] qbPaymentAccount;
    String billAccount = "", bill_payment_account = "";
    private CustomTextView customTextView;
    ArrayList<CodeCostData> CodeCostDataList = new ArrayList<>();

    String vender_name = "";
    String vender_id = "";
    String vender_contect_id = "";
    /**
     * Item id of the chosen account. It is empty while the hint row is selected, and isValid
     * treats that as a missing account for QB users.
     */
    String selected_billAccoint = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_item_bills);
        isLumSum = getIntent().getBooleanExtra("isLumSum", false);
        // findViews must run before initView, which works on the views it binds.
        findViews();
        initView();
    }

    /**
     * Binds every view field and sets the visibility that depends only on user settings and the
     * lump-sum flag. initView and the listeners depend on these fields being set here.
     */
    private void findViews() {
        findViewsArrow();
        customTextView = findViewById(R.id.star);
        llBill = findViewById(R.id.llBill);
        ll_description = findViewById(R.id.ll_description);
        editThisBillPer = findViewById(R.id.editThisBillPer);
        editThisBill = findViewById(R.id.editThisBill);
        ti_bill = findViewById(R.id.ti_bill);
        ti_bill_per = findViewById(R.id.ti_bill_per);
        inputLayoutTotalDetail = findViewById(R.id.inputLayoutTotalDetail);
        okbutton = findViewById(R.id.SaveBtn);
        textTitle = findViewById(R.id.textTitle);
        cancelbutton = findViewById(R.id.cancel);
        spinnerAccount = (Spinner) findViewById(R.id.spinnerAccount);
        txtAssignedTo = findViewById(R.id.txtAssignedTo);
        layoutAccount = (RelativeLayout) findViewById(R.id.layoutAccount);
        txtAccount = (CustomEditText) findViewById(R.id.txtAccount);
        inputItemName = findViewById(R.id.inputItemName);
        editTotal = findViewById(R.id.editTotal);
        saveAddNewBtn = findViewById(R.id.saveAddNewBtn);
        tv_delete_item = findViewById(R.id.tv_delete_item);

        txtPer = findViewById(R.id.txtPer);
        layoutToggleSwitch = findViewById(R.id.layoutToggleSwitch);
        layoutCost = findViewById(R.id.layoutCost);
        layoutlaberNote = findViewById(R.id.layoutlaberNote);

        editQuantity = findViewById(R.id.editQuantity);

        txtCheckBoxTax = findViewById(R.id.txtCheckBoxTax);

        editUnit = findViewById(R.id.editUnit);
        EditUnitCost = findViewById(R.id.EditUnitCost);
        editMarkup = findViewById(R.id.editMarkup);
        editTotalCost = findViewById(R.id.editTotalCost);
        editTotalCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        layoutMarkUp = findViewById(R.id.layoutMarkUp);
        layoutTotalCost = findViewById(R.id.layoutTotalCost);

        editdesc = findViewById(R.id.editdesc);
        editInternalNote = findViewById(R.id.editInternalNote);

        setMultiNoteListener(editdesc);
        setMultiNoteListener(editInternalNote);
        txtCostCode = findViewById(R.id.txtCostCode);
        CheckSaveAsItems = findViewById(R.id.CheckSaveAsItems);
        rbItemDetail = (CustomLanguageRadioButton) findViewById(R.id.rbItemDetail);
        rgMethod = (RadioGroup) findViewById(R.id.rgMethod);
        rbCategoryDetail = (CustomLanguageRadioButton) findViewById(R.id.rbCategoryDetail);

        relaAssignedToDetail = findViewById(R.id.relaAssignedToDetail);
        relaAssignedTo = findViewById(R.id.relaAssignedTo);

        layoutCategory = findViewById(R.id.layoutCategory);
        layoutDetail = findViewById(R.id.layoutDetail);

        rlItemType = findViewById(R.id.rlItemType);
        spinnerItemTypeDetail = findViewById(R.id.spinnerItemTypeDetail);
        txtTypeDetail = findViewById(R.id.txtTypeDetail);

        editSubjectDetail = (CustomEditText) findViewById(R.id.editSubjectDetail);
        txtAssignedToDetail = findViewById(R.id.txtAssignedToDetail);
        editTotalDetail = findViewById(R.id.editTotalDetail);


        txtCheckBoxTax.setVisibility(View.VISIBLE);
        txtMarkUpLable = findViewById(R.id.txtMarkUpLable);
        inputLayoutTax = findViewById(R.id.inputLayoutTax);
        rgMarkupToggal = (RadioGroup) findViewById(R.id.rgMarkupToggal);
        rbPer = (CustomLanguageRadioButton) findViewById(R.id.rbPer);
        rbDoller = (CustomLanguageRadioButton) findViewById(R.id.rbDoller);

        scrollview = findViewById(R.id.scrollview);

        // For QB users, the tax checkbox shows only when qb_country is AU, CA, GB, IN or FR,
        // compared ignoring case. Users who are not QB users always see it.
        if (SettingsManager.INSTANCE.isQBUser() && !SettingsManagerKt.userSettings(this).getQb_country().equalsIgnoreCase("AU")
                && !SettingsManagerKt.userSettings(this).getQb_country().equalsIgnoreCase("CA")
                && !SettingsManagerKt.userSettings(this).getQb_country().equalsIgnoreCase("GB")
                && !SettingsManagerKt.userSettings(this).getQb_country().equalsIgnoreCase("IN")
                && !SettingsManagerKt.userSettings(this).getQb_country().equalsIgnoreCase("FR")) {
            txtCheckBoxTax.setVisibility(View.GONE);
        } else {
            txtCheckBoxTax.setVisibility(View.VISIBLE);
        }

        // The cost code star matches isValid, which requires a cost code in item mode for QB
        // users.
        if (SettingsManager.INSTANCE.isQBUser()) {
            findViewById(R.id.costCodeStar).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.costCodeStar).setVisibility(View.GONE);
        }

        // Required-description marker that matches the lump-sum description check in isValid.
        // INVISIBLE, not GONE, keeps its space in the layout.
        if (isLumSum) {
            findViewById(R.id.description_star).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.description_star).setVisibility(View.INVISIBLE);
        }

        // Both method radios only hide the keyboard on click. The layout switch happens in the
        // checked-change listener attached in setListener.
        rbItemDetail.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
        });

        rbCategoryDetail.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
        });

    }

    /**
     * Items saved so far in this session, seeded from the data extra. Successful posts append the
     * server's items, and onBackPressed or a plain save hands the whole list back.
     */
    private ArrayList<BillsItem> billsItems = new ArrayList<>();

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    public void initView() {
        languageHelper = new LanguageHelper(this, getClass());
        mAPIService = ConstantData.getAPIService(this);
        loginUserSetting = SettingsManagerKt.userSettings(this);
        contactId = getIntent().getStringExtra("bill_id");
        module_id = getIntent().getStringExtra("module_id");
        whichAdepter = getIntent().getStringExtra("whichAdepter");
        project_id = getIntent().getStringExtra("project_id");
        itemtId = getIntent().getStringExtra("item_id");
        isPrevie = getIntent().getBooleanExtra("preview", false);
        isPaidBill = getIntent().getBooleanExtra("isPaidBill", false);
        isUpdate = getIntent().getBooleanExtra("update", false);
        isNew = getIntent().getBooleanExtra("isNew", false);
        position = getIntent().getIntExtra("position", 0);
        vender_name = getIntent().getStringExtra("vender_name");
        vender_id = getIntent().getStringExtra("vender_id");
        vender_contect_id = getIntent().getStringExtra("vender_contect_id");
        // When the data extra is missing, a new empty list takes its place, so the later addAll
        // and the result extras always have a list.
        billsItems = (ArrayList<BillsItem>) getIntent().getSerializableExtra("data");
        if (billsItems == null) {
            billsItems = new ArrayList<>();
        }
        showArrowIcon();

        billCustumDataArrayList = new ArrayList<>();
        inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
        inputLayoutTotal = (TextInputLayoutCustom) findViewById(R.id.inputLayoutTotal);
        // This filter lets a minus sign through, so negative quantities can be typed. AddContact
        // rejects a quantity that is only "-".
        editQuantity.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2_minus});
        itemTypeArray = new Utility().getItemType(this);

        // With a currency sign set, the amount toggle shows that sign and both total hints end
        // with it in brackets, for example "Total (£)". Otherwise the toggle reads $ and the hints
        // read just Total.
        try {
            if (!currentCurrencySign.equalsIgnoreCase("")) {
                rbDoller.setText(currentCurrencySign);
                inputLayoutTotal
                        .setHint(languageHelper.getStringFromString("Total") + " (" + currentCurrencySign + ")");
                inputLayoutTotalDetail
                        .setHint(languageHelper.getStringFromString("Total") + " (" + currentCurrencySign + ")");
            } else {
                rbDoller.setText("$");
                inputLayoutTotal.setHint(languageHelper.getStringFromString("Total"));
                inputLayoutTotalDetail.setHint(languageHelper.getStringFromString("Total"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            inputLayoutTotal.setHint(languageHelper.getStringFromString("Total") + (currentCurrencySign.equalsIgnoreCase("") ? "" : " (" + currentCurrencySign + ")"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            inputLayoutTotalDetail
                    .setHint(languageHelper.getStringFromString("Total") + (currentCurrencySign.equalsIgnoreCase("") ? "" : " (" + currentCurrencySign + ")"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setListener();
        // Update mode edits the item stored on the application. If none is stored, the screen
        // closes at once, and the return skips all further setup.
        if (isUpdate) {
            textTitle.setText(getModule_Name("bills") + " Item");
            contactData = application.getBillsItem();
            if (contactData == null) {
                finish();
                return;
            }
            // Discount and credit items are flagged as discount items, so in category mode
            // AddContact sends quantity -1 and a negated unit cost.
            if (contactData.getFeature_type().equalsIgnoreCase("discount") || contactData.getFeature_type().equalsIgnoreCase("credit")) {
                contactData.setIs_discount_item("1");
            }
            updateView();
            setFinishOnTouchOutside(true);
        } else {
            textTitle.setText("Add " + getModule_Name("bills") + " Item");
            // In add mode the unit cost filter is set here. In update mode updateView sets it.
            EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});
        }

        // Lump sum hides item detail and the method toggle and checks rbCategoryDetail. That also
        // fires the checked-change listener from setListener, which shows the category layout.
        if (isLumSum) {
            findViewById(R.id.description_star).setVisibility(View.VISIBLE);
            layoutDetail.setVisibility(View.GONE);
            rgMethod.setVisibility(View.GONE);
            layoutCategory.setVisibility(View.VISIBLE);
            rbCategoryDetail.setChecked(true);
            textTitle.setText(languageHelper.getStringFromString("Lump Sum Total"));
            inputLayoutTotal.setPlaceholderText(languageHelper.getStringFromString("Total Amount of Bill"));
            inputLayoutTotal.setPlaceholderTextColor(ContextCompat.getColorStateList(this, R.color.demo));
            inputItemName.setPlaceholderTextColor(ContextCompat.getColorStateList(this, R.color.demo));
        }
        // The account row appears only for QB users, matching the account check in isValid.
        if (SettingsManager.INSTANCE.isQBUser()) {
            layoutAccount.setVisibility(View.VISIBLE);
        } else {
            layoutAccount.setVisibility(View.GONE);
        }

        editTotalDetail.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});

        // Finds the type ids for the bill_accounts and bill_payment_account keys; a missing key
        // leaves its id empty. This runs before the account data is loaded below, because
        // get_custom_data sends both ids and setDataSpinner filters by billAccount.
        ArrayList<Types> types = application.getUserData().getTypes();
        for (int i = 0; i < types.size(); i++) {
            Types types1 = types.get(i);
            if (types1.getKey().equalsIgnoreCase("bill_accounts")) {
                billAccount = types1.getType_id();
            } else if (types1.getKey().equalsIgnoreCase("bill_payment_account")) {
                bill_payment_account = types1.getType_id();
            }
        }


        // Reuses the custom data cached in ConstantData when it holds entries. A null or empty
        // cache triggers the fetch, and the spinner is built later in its callback.
        if (ConstantData.billesCustumDataArrayList != null) {
            if (ConstantData.billesCustumDataArrayList.size() > 0) {
                setDataSpinner();
            } else {
                getCustumdata();
            }
        } else {
            getCustumdata();
        }

        // A paid bill keeps its amounts fixed: the delete action is hidden and the amount inputs
        // are disabled and greyed.
        if (isPaidBill) {
            tv_delete_item.setVisibility(View.GONE);
            editQuantity.setEnabled(false);
            EditUnitCost.setEnabled(false);
            editTotal.setEnabled(false);
            editTotalDetail.setEnabled(false);
            editThisBill.setEnabled(false);
            editThisBillPer.setEnabled(false);
            txtCheckBoxTax.setEnabled(false);
            editQuantity.setTextColor(getResources().getColor(R.color.demo));
            EditUnitCost.setTextColor(getResources().getColor(R.color.demo));
            editTotal.setTextColor(getResources().getColor(R.color.demo));
            editTotalDetail.setTextColor(getResources().getColor(R.color.demo));
            editThisBill.setTextColor(getResources().getColor(R.color.demo));
            editThisBillPer.setTextColor(getResources().getColor(R.color.demo));
        }

        // For the bills module the assignee rows are hidden. When a vendor id came in, the vendor
        // becomes the assignee, so AddContact sends it as assigned_to.
        if (module_id.equalsIgnoreCase(getMenuModule("bills").getModule_id())) {
            relaAssignedToDetail.setVisibility(View.GONE);
            relaAssignedTo.setVisibility(View.GONE);

            if (!checkIdIsEmpty(vender_id)) {
                assignToContact = new Employee();
                assignToContact.setUser_id(vender_id);
                assignToContact.setDisplay_name(vender_name);
                assignToContact.setContact_id(vender_contect_id);
            }
        }


        // llBill's tag is the switch AddContact reads: 0 means no This Bill section, and 1 means
        // this bill's amount and percentage are sent.
        llBill.setVisibility(View.GONE);
        llBill.setTag(0);
        if (contactData != null) {
            // The This Bill section appears only when the ScMultiBill extra is set and the item
            // references the sub_contracts module. Quantity and unit cost are then locked, and
            // editing moves to this bill's amount and percentage.
            if (getIntent().getBooleanExtra("ScMultiBill", false)) {
                Modules module = application.getModule("sub_contracts");
                if (contactData.getReference_module_id().equalsIgnoreCase(module.getModule_id())) {

                    llBill.setVisibility(View.VISIBLE);
                    llBill.setTag(1);

                    editQuantity.setEnabled(false);
                    editQuantity.setAlpha(0.5f);
                    EditUnitCost.setAlpha(0.5f);
                    EditUnitCost.setEnabled(false);
                    editTotal.setAlpha(0.5f);
                    ti_bill.setHint(languageHelper.getStringFromString("This Bill") + " (" + currentCurrencySign + ")");
                    ti_bill_per.setHint(languageHelper.getStringFromString("This Bill") + " (" + "%" + ")");
                    tv_delete_item.setVisibility(View.GONE);
                    // An empty stored percentage counts as 0. The amount is formatted by
                    // getDividedRoundedValue before it is shown and used below.
                    String sc_paid_bill_amt = BaseActivity.getDividedRoundedValue(contactData.getSc_paid_bill_amt());
                    double sc_paid_bill_percentage = 0.0d;
                    if (!contactData.getSc_paid_bill_percentage().isEmpty()) {
                        sc_paid_bill_percentage = Double.parseDouble(contactData.getSc_paid_bill_percentage());
                    }
                    editThisBillPer.setText(contactData.getSc_paid_bill_percentage());
                    editThisBill.setText(sc_paid_bill_amt);
                    // Without the allow_overbilling extra, input is capped. A percentage already
                    // at 100 or more locks both fields, the percentage accepts 0 to 100, and the
                    // amount accepts 0 up to the item total.
                    if (!getIntent().getBooleanExtra("allow_overbilling", false)) {
                        if (100 - sc_paid_bill_percentage <= 0) {
                            editThisBillPer.setEnabled(false);
                            editThisBill.setEnabled(false);
                        }
                        DecimalFormat decimalFormat = new DecimalFormat("0.##");
                        editThisBillPer.setFilters(new InputFilter[]{new InputFilterMinMax(this, 0.00, 100.00, "Enter a percentage between 0 and 100")});
                        double item_unit_cost = 0.0;
                        double last;
                        try {
                            // The item total in currency units is quantity times the stored unit
                            // cost, which is in hundredths. For quantity 2 and unit cost 1250 it
                            // is 25.0. With 25.00 already on this bill, last is 0 and both fields
                            // lock. A parse failure also sets last to 0 and locks them.
                            item_unit_cost = Double.parseDouble(contactData.getQuantity()) * Double.parseDouble(contactData.getUnit_cost()) / 100;
                            last = item_unit_cost - Double.parseDouble(sc_paid_bill_amt);
                        } catch (Exception e) {
                            e.printStackTrace();
                            last = 0.0;
                        }

                        if (last <= 0) {
                            editThisBillPer.setEnabled(false);
                            editThisBill.setEnabled(false);

                        }
                        // The message shows the bound formatted with "0.##", so an item total of
                        // 25.0 reads "between 0 and 25".
                        editThisBill.setFilters(new InputFilter[]{new InputFilterMinMax(this, 0.00, item_unit_cost, "Enter a amount between 0 and " + decimalFormat.format(item_unit_cost))});
                    } else {
                        // When overbilling is allowed, the only limits are the digit-format
                        // filters.
                        editThisBillPer.setFilters(new InputFilter[]{EditTextInputFilters.filter_6_2});
                        editThisBill.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});
                    }
                    try {
                        double item_unit_cost = Double.parseDouble(contactData.getQuantity()) * Double.parseDouble(contactData.getUnit_cost()) / 100;
                        BigDecimal bill_unit_cost = new BigDecimal(sc_paid_bill_percentage).multiply(new BigDecimal(item_unit_cost));
                        bill_unit_cost = bill_unit_cost.divide(new BigDecimal(100)).setScale(4, RoundingMode.HALF_UP);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    editThisBillPer.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @SuppressLint({"NotifyDataSetChanged", "DefaultLocale"})
                        @Override
                        public void afterTextChanged(Editable s) {
                            try {
                                // Each watcher writes into the other field, so only the field that
                                // has focus reacts. Without this guard the programmatic setText
                                // would bounce back through the other watcher.
                                if (!editThisBillPer.hasFocus()) {
                                    return;
                                }
                                double per = 0;
                                try {
                                    per = Double.parseDouble(editThisBillPer.getText().toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // An empty or unparsable percentage counts as 0 and sets the
                                // amount to 0.00.
                                if (per == 0) {
                                    editThisBill.setText("0.00");
                                } else {
                                    double item_unit_cost = 0;
                                    try {
                                        item_unit_cost = Double.parseDouble(contactData.getQuantity()) * Double.parseDouble(contactData.getUnit_cost()) / 100;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Amount is percentage × item total / 100, kept to 4 decimals
                                    // rounded half up and then formatted. With an item total of
                                    // 25.0, typing 40 gives 10.0000.
                                    BigDecimal bill_unit_cost = new BigDecimal(per).multiply(new BigDecimal(item_unit_cost));
                                    bill_unit_cost = bill_unit_cost.divide(new BigDecimal(100)).setScale(4, RoundingMode.HALF_UP);
                                    editThisBill.setText(BaseActivity.getRoundedValue(bill_unit_cost.doubleValue()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    editThisBill.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @SuppressLint({"NotifyDataSetChanged", "DefaultLocale"})
                        @Override
                        public void afterTextChanged(Editable s) {
                            try {
                                // The same focus guard as the percentage watcher, for the reverse
                                // direction.
                                if (!editThisBill.hasFocus()) {
                                    return;
                                }
                                double per = 0;
                                try {
                                    per = Double.parseDouble(editThisBill.getText().toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // An empty, unparsable or zero amount sets the percentage to 0.
                                if (per == 0) {
                                    editThisBillPer.setText("0");
                                } else {
                                    double item_unit_cost = 0;
                                    try {
                                        item_unit_cost = Double.parseDouble(contactData.getQuantity()) * Double.parseDouble(contactData.getUnit_cost()) / 100;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Percentage is amount × 100 / item total, kept to 4 decimals
                                    // rounded half up. An amount of 10 on an item total of 25.0
                                    // gives 40.0000. An item total of 0 makes the division throw;
                                    // the outer catch absorbs it and the percentage stays as it
                                    // was.
                                    BigDecimal bill_unit_cost = new BigDecimal(per).multiply(new BigDecimal(100));
                                    bill_unit_cost = bill_unit_cost.divide(new BigDecimal(item_unit_cost), 4, RoundingMode.HALF_UP);
                                    editThisBillPer.setText(BaseActivity.getRoundedValue(bill_unit_cost.doubleValue()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }
    }


    public void getCostCode() {
        // A null project id becomes an empty string, so the request always carries a project_id
        // value.
        if (project_id == null) {
            project_id = "";
        }
        try {


            mAPIService
                    .get_cost_codes_no_moduleid("get_cost_codes", "", application.getCompany_id(), application.getUser_id(), "0", "1", project_id)
                    .enqueue(new Callback<CostCodeResponse>() {
                        @SuppressLint("ResourceAsColor")
                        @Override
                        public void onResponse(Call<CostCodeResponse> call, Response<CostCodeResponse> response) {
                            isApiCall = false;
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                    // The list and the label change only when the result is
                                    // non-empty. An empty result keeps the plain name that
                                    // updateView already showed.
                                    CodeCostDataList.clear();
                                    if (!response.body().getData().isEmpty()) {
                                        CodeCostDataList = response.body().getData();
                                        // Rebuilds a cost code from the item's stored fields.
                                        // contains relies on CodeCostData's equality to find it in
                                        // the fetched list, and a miss marks it deleted. A stored
                                        // id of "0" or empty means no cost code, so
                                        // selectedCostCode stays null.
                                        CodeCostData costData = new CodeCostData();
                                        if (contactData.getCost_code_id() != null) {
                                            if (!contactData.getCost_code_id().equalsIgnoreCase("0") && !contactData.getCost_code_id().equalsIgnoreCase("")) {
                                                costData.setCode_id(contactData.getCost_code_id());
                                                costData.setCsi_name(contactData.getCost_code_name());
                                                costData.setCsi_code(contactData.getCost_code());
                                                if (!CodeCostDataList.contains(costData)) {
                                                    costData.setIs_deleted("1");
                                                }
                                                selectedCostCode = costData;
                                            }
                                        }
                                        // Label rule: the name alone when the code is empty, the
                                        // code alone when the name is empty, otherwise "name
                                        // (code)". An archived code shows its name, or its code
                                        // when there is no code part, followed by " (Archived)" in
                                        // place of the bracketed code.
                                        if (contactData.getCost_code().equalsIgnoreCase("")) {
                                            if (costData.getIs_deleted().equalsIgnoreCase("1")) {
                                                txtCostCode.setText(contactData.getCost_code_name());
                                                txtCostCode.append(" (Archived)");
                                            } else {
                                                txtCostCode.setText(contactData.getCost_code_name());
                                            }
                                        } else {
                                            if (contactData.getCost_code_name().equalsIgnoreCase("")) {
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
                        }

                        @Override
                        public void onFailure(Call<CostCodeResponse> call, Throwable t) {
                            ConstantData.ErrorMessage(AddItemBIll.this, t);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches custom data for the account spinner using the type ids found in initView. On success
     * it stores the bill account ids on the application and caches the list in ConstantData, then
     * builds the spinner through setDataSpinner, so later launches can skip the fetch.
     */
    public void getCustumdata() {
        try {
            mAPIService.get_type_expence("get_custom_data", application.getCompany_id(), application.getUser_id(), billAccount, bill_payment_account, module_id).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getQb_options() != null) {
                            for (Map.Entry<String, JsonElement> entry : response.body().getQb_options().entrySet()) {
                                String key = entry.getKey();
                                // Key 232 fills ConstantData.qbAccount, which setDataSpinner
                                // filters by. Key 243 fills ConstantData.qbPaymentAccount. A value
                                // "a,b" becomes the array [a, b].
                                if (key.equalsIgnoreCase("232")) {
                                    String value = entry.getValue().getAsString();
                                    ConstantData.qbAccount = value.split(",");
                                } else if (key.equalsIgnoreCase("243")) {
                                    String value = entry.getValue().getAsString();
                                    ConstantData.qbPaymentAccount = value.split(",");
                                }
                            }
                        }
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                // These are stored before setDataSpinner runs, because its
                                // add-mode default selection reads getBill_account_id.
                                application.setBill_account_id(response.body().getBill_account_id());
                                application.setBill_payment_account_id(response.body().getBill_payment_account_id());
                                ConstantData.billesCustumDataArrayList = response.body().getData();
                                setDataSpinner();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                    ConstantData.ErrorMessage(AddItemBIll.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDataSpinner() {
        AccountArrayList = new ArrayList<>();

        // Index 0 is a hint with an empty item id. Selecting it clears the account, and it is the
        // fallback selection when no stored id matches.
        TypeData hint = new TypeData();
        hint.setName("Select Account");
        hint.setItem_id("");
        AccountArrayList.add(hint);

        billCustumDataArrayList.addAll(ConstantData.billesCustumDataArrayList);
        // The account-type list comes from ConstantData.qbAccount, which getCustumdata fills. An
        // entry with a qb_account_type is kept when that type equals a listed type ignoring case.
        // An entry without one is kept only when its item_type equals the bill_accounts type id.
        qbPaymentAccount = ConstantData.qbAccount;
        for (int i = 0; i < billCustumDataArrayList.size(); i++) {
            TypeData data = billCustumDataArrayList.get(i);
            if (!data.getQb_account_type().equalsIgnoreCase("")) {
                for (int k = 0; k < qbPaymentAccount.length; k++) {
                    if (qbPaymentAccount[k].equalsIgnoreCase(data.getQb_account_type())) {
                        AccountArrayList.add(data);
                    }
                }
            } else {
                if (data.getItem_type().equalsIgnoreCase(billAccount)) {
                    AccountArrayList.add(data);
                }
            }
        }
        // The adapter labels rows with TypeData names and reports every row as enabled, the hint
        // included.
        paidAdepter = new ArrayAdapter<TypeData>(this, R.layout.category_spinner_textview,
                AccountArrayList) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view).setText(AccountArrayList.get(position).getName());
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                ((TextView) view).setText(AccountArrayList.get(position).getName());
                ((TextView) view).setTypeface(null, Typeface.NORMAL);
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                return true;
            }

        };
        paidAdepter.setDropDownViewResource(R.layout.category_spinner_textview);
        spinnerAccount.setAdapter(paidAdepter);
        spinnerAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int postion, long id) {
                // Every selection, the hint included, updates selected_billAccoint. The hint's
                // empty id is what isValid reads as no account.
                selected_billAccoint = AccountArrayList.get(postion).getItem_id();
                if (postion != 0) {
                    txtAccount.setText("" + AccountArrayList.get(postion).getName());
                } else {
                    txtAccount.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // In update mode the last account whose id matches the item's account_id is selected. In
        // add mode the application's bill account id picks the default. With no match the hint
        // stays selected.
        if (isUpdate) {
            try {
                int index = 0;
                for (int i = 0; i < AccountArrayList.size(); i++) {
                    if (AccountArrayList.get(i).getItem_id().equalsIgnoreCase(contactData.getAccount_id())) {
                        index = i;
                    }
                }
                spinnerAccount.setSelection(index);

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            int indexpayemnt = 0;
            for (int i = 0; i < AccountArrayList.size(); i++) {
                if (AccountArrayList.get(i).getItem_id().equalsIgnoreCase(application.getBill_account_id())) {
                    indexpayemnt = i;
                }
            }
            spinnerAccount.setSelection(indexpayemnt);
        }

        // The text field stands in for the spinner: tapping it opens the spinner's dropdown.
        txtAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinnerAccount.performClick();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void updateView() {
        // Any item_category other than "category" loads as a detail item.
        if (contactData.getItem_category().equalsIgnoreCase("category")) {
            rbItemDetail.setChecked(false);
            rbCategoryDetail.setChecked(true);
            layoutDetail.setVisibility(View.GONE);
            layoutCategory.setVisibility(View.VISIBLE);
        } else {
            rbItemDetail.setChecked(true);
            rbCategoryDetail.setChecked(false);
            layoutDetail.setVisibility(View.VISIBLE);
            CheckSaveAsItems.setEnabled(isDatabaseItemAccess());
            layoutCategory.setVisibility(View.GONE);
        }
        rbItemDetail.setEnabled(false);
        rbCategoryDetail.setEnabled(false);


        // These feature types hide the item type row.
        if (contactData.getFeature_type().equals("discount") || contactData.getFeature_type().equals("credit") || contactData.getFeature_type().equals("tax_total")
                || contactData.getFeature_type().equals("freight_charge") || contactData.getFeature_type().equals("retainage_payment")) {
            rlItemType.setVisibility(View.GONE);

        }

        // The type field is editable only for items whose reference_item_id is empty or "0". The
        // later checkIdIsEmpty check locks it again whenever a reference id is present, so that
        // check has the final say.
        if ((contactData != null && contactData.getReference_item_id().equalsIgnoreCase("")) || contactData.getReference_item_id().equalsIgnoreCase("0")) {
            txtTypeDetail.setEnabled(true);
            try {
                if (iv_arrow4 != null) {
                    iv_arrow4.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (contactData != null && !contactData.getItem_type().isEmpty()) {
                txtTypeDetail.setEnabled(false);
                try {
                    if (iv_arrow4 != null) {
                        iv_arrow4.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                txtTypeDetail.setEnabled(true);
                try {
                    if (iv_arrow4 != null) {
                        iv_arrow4.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (!checkIdIsEmpty(contactData.getReference_item_id())) {
            txtTypeDetail.setEnabled(false);
            try {
                if (iv_arrow4 != null) {
                    iv_arrow4.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        editSubjectDetail.setText(contactData.getSubject());
        editUnit.setText(contactData.getUnit());
        editdesc.setText(contactData.getDescription());
        editInternalNote.setText(contactData.getInternal_notes());
        txtCostCode.setText(contactData.getCost_code_name());
        // Filling the quantity fires its watcher from setListener, which reruns markUpCalculation.
        editQuantity.setText(contactData.getQuantity() + "");
        // The plain cost code name shown above may be replaced by the full or archived label when
        // this fetch returns.
        getCostCode();
        // A non-empty assigned_to rebuilds the assignee, so a save without changes sends the same
        // ids back.
        if (!checkIdIsEmpty(contactData.getAssigned_to())) {
            assignToContact = new Employee();
            assignToContact.setUser_id(contactData.getAssigned_to());
            assignToContact.setCompany_name(contactData.getAssigned_to_company_name());
            assignToContact.setDisplay_name(contactData.getAssignee_name());
            assignToContact.setContact_id(contactData.getAssigned_to_contact_id());
            txtAssignedTo.setText(contactData.getAssignee_name());
            txtAssignedToDetail.setText(contactData.getAssignee_name());
        }
        int itemNo = 0;
        try {

            // The stored item_type values 161 to 165 map to spinner positions 1 to 5. Any other
            // value leaves itemNo at 0 and the type fields unset. The id and label then come from
            // itemTypeArray at the same position, so its order must match these positions.
            if (contactData.getItem_type().equals("161")) {
                spinnerItemTypeDetail.setSelection(1);
                itemNo = 1;
            } else if (contactData.getItem_type().equals("162")) {
                spinnerItemTypeDetail.setSelection(2);
                itemNo = 2;
            } else if (contactData.getItem_type().equals("163")) {
                spinnerItemTypeDetail.setSelection(3);
                itemNo = 3;
            } else if (contactData.getItem_type().equals("164")) {
                spinnerItemTypeDetail.setSelection(4);
                itemNo = 4;
            } else if (contactData.getItem_type().equals("165")) {
                spinnerItemTypeDetail.setSelection(5);
                itemNo = 5;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (itemNo != 0) {
            try {
                itemTypeId = itemTypeArray.get(itemNo).getId();
                txtTypeDetail.setText(itemTypeArray.get(itemNo).getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A markup flag of "1" or empty loads percentage mode, where a stored markup of "0" shows
        // as an empty field. Any other flag loads amount mode. The radio is checked before the
        // text is set, because the toggle listener clears the other mode's field and would
        // otherwise wipe the loaded value.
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
            // In the amount mode the stored markup is in hundredths, so a stored 12550 shows as
            // 125.50.
            double markup_value = 0;
            try {
                markup_value = Double.parseDouble(contactData.getMarkup());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String value = "0";
            try {
                value = getRoundedValue(markup_value / 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            editTotalCost.setText(value);
        }
        // Unit cost is stored in hundredths, so 1250 shows as 12.50. An unparsable value leaves 0.
        double unit_cost = 0;
        try {
            unit_cost = Double.parseDouble(contactData.getUnit_cost());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String finalUnit_cost = "0.00";

        try {
            finalUnit_cost = getRoundedValue(unit_cost / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

        EditUnitCost.setText(finalUnit_cost);


        // EditUnitCost gets filter_10_2 in every case except a split-billing launch whose item
        // does not reference sub_contracts.
        if (contactData != null && getIntent().getBooleanExtra("ScMultiBill", false)) {
            Modules module = application.getModule("sub_contracts");
            if (contactData.getReference_module_id().equalsIgnoreCase(module.getModule_id())) {
                EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});
            }
        } else {
            EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});
        }

        // The tax box is checked only when apply_global_tax is "1".
        txtCheckBoxTax.setChecked(contactData.getApply_global_tax().equalsIgnoreCase("1"));

        // Recalculates once every input has been loaded.
        markUpCalculation();
        double total = 0;
        try {
            total = Double.parseDouble(contactData.getTotal());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The stored total is in hundredths, so 2550 shows as 25.50 in the detail total field.
        String finalTotal = "0.00";
        try {
            finalTotal = getRoundedValue(total / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editTotalDetail.setText(finalTotal);
        // When the preview extra is false, the item is shown read-only: inputs are disabled, both
        // save buttons are hidden, cancel becomes Close, and the markup toggle is greyed out.
        if (!isPrevie) {
            editSubjectDetail.setEnabled(false);
            rbItemDetail.setEnabled(false);
            rbCategoryDetail.setEnabled(false);
            editTotal.setEnabled(false);
            editTotalDetail.setEnabled(false);
            txtAccount.setEnabled(false);
            rgMarkupToggal.setEnabled(false);
            rgMarkupToggal.setAlpha(0.6f);
            editQuantity.setEnabled(false);
            EditUnitCost.setEnabled(false);
            editUnit.setEnabled(false);
            editMarkup.setEnabled(false);
            editTotalCost.setEnabled(false);
            rbPer.setEnabled(false);
            rbDoller.setEnabled(false);
            txtTypeDetail.setEnabled(false);
            txtCheckBoxTax.setEnabled(false);
            spinnerItemTypeDetail.setEnabled(false);
            txtAssignedTo.setEnabled(false);
            txtAssignedToDetail.setEnabled(false);
            okbutton.setVisibility(View.GONE);
            txtCostCode.setEnabled(false);
            saveAddNewBtn.setVisibility(View.GONE);
            cancelbutton.setText(languageHelper.getStringFromString("Close"));
            hideArrowIcon();
            setFinishOnTouchOutside(true);
            rgMarkupToggal.setBackground(getResources().getDrawable(R.drawable.control_switch_background_border_gry));
            rbPer.setBackground(getResources().getDrawable(R.drawable.control_switch_background_selector_middle_gry));
            rbDoller.setBackground(getResources().getDrawable(R.drawable.control_switch_background_selector_gry));
        } else {
            // Editable view: update mode shows the delete action and hides save-and-add-new.
            if (!isUpdate) {
                saveAddNewBtn.setVisibility(View.VISIBLE);
                tv_delete_item.setVisibility(View.GONE);
                textTitle.setText("Add " + getModule_Name("bills") + " Item");
            } else {
                textTitle.setText(getModule_Name("bills") + " Item");
                saveAddNewBtn.setVisibility(View.GONE);
                tv_delete_item.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Attaches the input watchers and click handlers and builds the item type adapter. Each amount
     * field reruns markUpCalculation on every text change, and the pickers it opens return through
     * onActivityResult.
     */
    private void setListener() {
        editQuantity.addTextChangedListener(new TextWatcher() {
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

        // Switching modes clears the other mode's input, so a value left from one mode is not sent
        // with the other, then recalculates.
        rgMarkupToggal.setOnCheckedChangeListener((radioGroup, i) -> {
            hideSoftKeyboardRunnable(this);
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

        editMarkup.addTextChangedListener(new TextWatcher() {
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

        editTotalCost.addTextChangedListener(new TextWatcher() {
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
        // Save and add new: valid input posts through AddContact with isAddNew true, which clears
        // the form on success instead of closing. Invalid input re-enables both buttons.
        saveAddNewBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            if (isValid()) {
                AddContact(true);
            } else {
                saveAddNewBtn.setClickable(true);
                saveAddNewBtn.setEnabled(true);
                okbutton.setClickable(true);
                okbutton.setEnabled(true);
            }

        });
        txtCheckBoxTax.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
        });

        txtAssignedToDetail.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            txtAssignedTo.performClick();
        });

        // isBaseOpen is set before launching, so repeated taps cannot open a second picker while
        // it is set. The current assignee goes through the shared ConstantData.seletedHashMap,
        // keyed by contact id or, when that is empty, by user id. The picker's answer comes back
        // in the same map under request 251. The project is passed only when project_id is
        // non-empty.
        txtAssignedTo.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                LinkedHashMap<String, Employee> selectedHashMap = new LinkedHashMap<>();
                try {
                    if (assignToContact != null) {
                        selectedHashMap.put(checkIdIsEmpty(assignToContact.getContact_id()) ? assignToContact.getUser_id() : assignToContact.getContact_id(), assignToContact);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = selectedHashMap;
                Intent dialogRegister = new Intent(AddItemBIll.this, SelectDirectory.class);
                dialogRegister.putExtra("additionalContect", true);
                dialogRegister.putExtra("selectedSpiner", "billdTo");
                dialogRegister.putExtra("isEdit", true);
                if (project_id != null && !project_id.isEmpty()) {
                    dialogRegister.putExtra("isProjectVisible", true);
                    dialogRegister.putExtra("project_id", project_id);
                } else {
                    dialogRegister.putExtra("isProjectVisible", false);
                    dialogRegister.putExtra("project_id", "");
                }
                startActivityForResult(dialogRegister, 251);
            }
        });

        txtTypeDetail.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            spinnerItemTypeDetail.performClick();
        });

        // The item type adapter labels rows with the Event_types values from itemTypeArray.
        dataAdapter = new ArrayAdapter<Event_types>(AddItemBIll.this, R.layout.itemtype_spinner_textview, itemTypeArray) {
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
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
        spinnerItemTypeDetail.setAdapter(dataAdapter);

        spinnerItemTypeDetail.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int postion, long id) {

                // Position 0 is the empty choice. Its id still becomes itemTypeId, but the label
                // is cleared, which isValid reports as a missing type.
                itemTypeId = itemTypeArray.get(postion).getId();
                if (postion != 0) {
                    txtTypeDetail.setText(itemTypeArray.get(postion).getValue());
                } else {
                    txtTypeDetail.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The current cost code is passed so the dialog can show it. contactData is null when
        // adding, so the prepareId lookup falls into its catch. The result comes back under
        // request 300.
        txtCostCode.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                Intent intent = new Intent(AddItemBIll.this, CostCodeDialog.class);
                if (selectedCostCode != null) {
                    intent.putExtra("cost_code_id", selectedCostCode.getCode_id());
                    intent.putExtra("cost_code_id_checked", selectedCostCode.getCode_id());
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
                intent.putExtra("whichScreen", "bill");
                startActivityForResult(intent, 300);
            }
        });

        okbutton.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            if (isValid()) {
                AddContact(false);
            } else {
                saveAddNewBtn.setClickable(true);
                saveAddNewBtn.setEnabled(true);
                okbutton.setClickable(true);
                okbutton.setEnabled(true);
            }
        });
        // Cancel goes through onBackPressed, so in add mode the accumulated billsItems are still
        // returned.
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The layout switch runs on checked-change, not on click, so setChecked calls made in
        // code, such as lump-sum mode, also switch layouts. Unchecking category checks item and
        // shows the detail layout.
        rbCategoryDetail.setOnCheckedChangeListener((compoundButton, ischeck) -> {

            hideSoftKeyboardRunnable(this);
            if (!ischeck) {
                rbItemDetail.setChecked(true);
                rbCategoryDetail.setChecked(false);
                layoutDetail.setVisibility(View.VISIBLE);
                CheckSaveAsItems.setEnabled(isDatabaseItemAccess());
                layoutCategory.setVisibility(View.GONE);
            } else {
                layoutCategory.setVisibility(View.VISIBLE);
                layoutDetail.setVisibility(View.GONE);

                rbCategoryDetail.setChecked(true);
                rbItemDetail.setChecked(false);
            }
        });

        // Focus is requested first, and showKeyboard is posted so it runs after the focus change.
        // Returning false lets the field's normal touch handling still run.
        editTotalDetail.setOnTouchListener((v, event) -> {
            editTotalDetail.requestFocus();
            editTotalDetail.post(new Runnable() {
                @Override
                public void run() {
                    showKeyboard(AddItemBIll.this);
                }
            });

            return false;
        });

        // Works only for a loaded item. On success the caller gets DELETED_SUCCESS with the row
        // position and the screen closes.
        tv_delete_item.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            if (!isBaseOpen && contactData != null) {
                isBaseOpen = true;
                ItemDeleteHandler.deleteBillItem(AddItemBIll.this, contactData, s -> {
                    setResult(ResultCodes.DELETED_SUCCESS, new Intent().putExtra("position", position));
                    finish();
                });
            }
        });

    }


    /**
     * Checks the required fields for the current method and shows the first problem as a toast.
     * Item mode needs a name, a type and, for QB users, a cost code. Category mode needs a name, a
     * type, a description in lump-sum mode and, for QB users, an account. The first combined check
     * shows the generic required-fields message.
     */
    private boolean isValid() {
        if (rbItemDetail.isChecked()) {

            if (editSubjectDetail.getText().toString().equalsIgnoreCase("") && selectedCostCode == null) {
                ContractorApplication.showToast(AddItemBIll.this,
                        getString(R.string.plz_enter_all_req_fields), true);
                return false;
            } else {
                if (checkIsEmpty(editSubjectDetail)) {
                    ContractorApplication.showToast(AddItemBIll.this, "Please Enter Item Name",false);
                    return false;
                }
                if (checkIsEmpty(txtTypeDetail)) {
                    ContractorApplication.showToast(AddItemBIll.this, "Please Select Item Type",false);
                    return false;
                }

                if (SettingsManager.INSTANCE.isQBUser() && selectedCostCode == null) {
                    ContractorApplication.showToast(AddItemBIll.this, "Please Select Cost Code",false);
                    return false;
                }
            }
        } else {
            if (editSubjectDetail.getText().toString().equalsIgnoreCase("") && SettingsManager.INSTANCE.isQBUser() && checkIsEmpty(selected_billAccoint)) {
                ContractorApplication.showToast(AddItemBIll.this,
                        getString(R.string.plz_enter_all_req_fields),false);
                return false;
            } else {
                if (checkIsEmpty(editSubjectDetail)) {
                    ContractorApplication.showToast(AddItemBIll.this, "Please Enter Item Name",false);
                    return false;
                }
                if (checkIsEmpty(txtTypeDetail)) {
                    ContractorApplication.showToast(AddItemBIll.this, "Please Select Item Type",false);
                    return false;
                }

                if (isLumSum) {
                    if (checkIsEmpty(editdesc)) {
                        ContractorApplication.showToast(AddItemBIll.this, "Please Enter Description", false);
                        return false;
                    }
                }

                if (SettingsManager.INSTANCE.isQBUser() && selected_billAccoint.equalsIgnoreCase("")) {
                    ContractorApplication.showToast(AddItemBIll.this, "Please Select Account",false);
                    return false;
                }
            }
        }

        return true;


    }


    @Override
    public void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editTotalDetail, 0);
    }


    /**
     * Recomputes the total and the markup label from quantity, unit cost and whichever markup
     * input the toggle selects. It runs on every change to those fields and once more at the end
     * of updateView.
     */
    public void markUpCalculation() {

        double qty = 0.0;
        double unitCost = 0.0;
        // Amount mode: editTotalCost holds the full price to charge. When it is empty, editTotal
        // is qty × unit cost and the label is cleared. Otherwise txtPer shows the markup
        // percentage the price implies: qty 2 and unit cost 50 give a base of 100, and a price of
        // 125 gives (125 − 100) × 100 / 100 = 25%. editTotal still shows the base cost.
        if (rbDoller.isChecked()) {
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            txtMarkUpLable.setText(
                    languageHelper.getStringFromString("Markup (The FULL amount you want to charge)"));

            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);

            if (editTotalCost.getText().toString().equalsIgnoreCase("")) {
                if (editQuantity.getText().toString().trim().equalsIgnoreCase("")
                        || EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                    editTotal.setText("");
                    txtPer.setText("");
                } else {
                    try {
                        qty = Double.parseDouble(editQuantity.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        unitCost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String totalcost = "0.00";
                    try {
                        totalcost = getRoundedValue(qty * unitCost);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editTotal.setText(totalcost);
                    txtPer.setText("");
                }
            } else {
                try {
                    qty = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    unitCost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double v = qty * unitCost;

                double total = 0.0;
                try {
                    total = Double.parseDouble(editTotalCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A base cost of zero would mean dividing by zero, so the percentage label is left
                // blank.
                if (v != 0) {
                    String totalPercentage;
                    try {
                        totalPercentage = sriteZeros(BaseActivity.getRoundedValue((((total - v) * 100) / v)));
                    } catch (Exception e) {
                        e.printStackTrace();
                        totalPercentage = "0.00";
                    }
                    // Trailing zeros are stripped, then any dangling point: "25.00" becomes "25."
                    // and then "25", and "12.50" becomes "12.5".
                    if (totalPercentage.contains(".")) {
                        totalPercentage = totalPercentage.replaceAll("0*$", "");
                        totalPercentage = totalPercentage.replaceAll("\\.$", "");
                    }
                    txtPer.setText(totalPercentage.isEmpty() ? "" : totalPercentage + "%");
                } else {
                    txtPer.setText("");
                }
                String total_cost_value = "0.00";
                try {
                    total_cost_value = getRoundedValue(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                editTotal.setText(total_cost_value);
            }


        } else {

            // Percentage mode: txtPer shows the markup as a currency amount, unit cost × markup ×
            // qty / 100. Qty 2, unit cost 50 and markup 10 give 10.00, trimmed to 10 and prefixed
            // with the user's currency. editTotal gets qty × unit cost with no markup added.
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            txtMarkUpLable.setText(languageHelper.getStringFromString("Markup"));
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            if (editQuantity.getText().toString().trim().equalsIgnoreCase("")
                    || EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                editTotal.setText("");
            } else {
                try {
                    qty = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    unitCost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double markUpPer = 0.0;
                double finalCost = qty * unitCost;
                if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                    try {
                        markUpPer = Double.parseDouble(editMarkup.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String totalMKPrice = "0.00";
                    try {
                        totalMKPrice = getRoundedValue(unitCost * markUpPer * qty / 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (totalMKPrice.contains(".")) {
                        totalMKPrice = totalMKPrice.replaceAll("0*$", "");
                        totalMKPrice = totalMKPrice.replaceAll("\\.$", "");
                    }
                    totalMKPrice =
                            loginUserSetting.getCurrency() + getRoundedValue(totalMKPrice);
                    txtPer.setText(totalMKPrice);

                } else {
                    txtPer.setText("");
                }

                // When tax rates are held, their tax_rate values are summed as percentages and
                // added to the base: rates 5 and 3 on 100 give 108. An unparsable rate counts as
                // 0.
                if (taxRateDataHashMap.size() != 0) {
                    double totalTax = 0;
                    for (String key : taxRateDataHashMap.keySet()) {
                        TaxRateData value = taxRateDataHashMap.get(key);
                        String tax_rate = value.getTax_rate();
                        double v = 0;
                        try {
                            v = Double.parseDouble(tax_rate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        totalTax = totalTax + v;
                    }
                    finalCost = finalCost + ((totalTax * finalCost) / 100);
                }

                String totalPrice = "0.00";
                try {
                    totalPrice = getRoundedValue(finalCost);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                editTotal.setText(totalPrice);

            }

        }
    }

    /**
     * Only resultCode 10 is acted on. Any other result leaves the assignee and cost code
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Directory picker result: the first entry in the shared map becomes the assignee, and an
        // empty map clears it. Both assignee labels follow.
        if (requestCode == 251) {
            if (resultCode == 10) {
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
                    txtAssignedToDetail.setText(assignToContact.getDisplay_name());
                } else {
                    txtAssignedTo.setText("");
                    txtAssignedToDetail.setText("");
                }
            }
        } else if (requestCode == 300) {
            // Cost code result: the serialized data extra becomes selectedCostCode, and the label
            // follows the same name and code rule as getCostCode, without the archived suffix.
            if (resultCode == 10) {
                if (data.hasExtra("data")) {
                    CodeCostData costData = (CodeCostData) data.getSerializableExtra("data");
                    selectedCostCode = costData;
                    if (selectedCostCode != null) {
                        if (costData.getCsi_code().equalsIgnoreCase("")) {
                            txtCostCode.setText(selectedCostCode.getCsi_name());
                        } else if (costData.getCsi_name().equalsIgnoreCase("")) {
                            txtCostCode.setText(selectedCostCode.getCsi_code());
                        } else {
                            txtCostCode.setText(selectedCostCode.getCsi_name() + " (" + selectedCostCode.getCsi_code() + ")");
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * In add mode the result carries every launch extra plus billsItems, so items already saved
     * through save-and-add-new reach the caller even on cancel; position is removed. Update mode
     * closes without setting a result here.
     */
    @Override
    public void onBackPressed() {
        if (!isUpdate) {
            Intent intent = new Intent();
            intent.putExtras(getIntent());
            intent.putExtra("data", billsItems);
            intent.removeExtra("position");
            setResult(3, intent);
        }
        hideSoftKeyboard(AddItemBIll.this);
        finish();
    }

    boolean isApiCall = false;

    /**
     * This method is used to call api for add contact
     */
    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings({"rawtypes", "ResultOfMethodCallIgnored"})
    public void AddContact(final boolean isAddNew) {
        // Both buttons stay disabled for the whole save. Every early return and both network
        // callbacks re-enable them, so a second tap cannot send another request while one is
        // running.
        saveAddNewBtn.setClickable(false);
        saveAddNewBtn.setEnabled(false);
        okbutton.setClickable(false);
        okbutton.setEnabled(false);


        String bill_id = contactId;
        String quantity = editQuantity.getText().toString().trim();
        String unit = editUnit.getText().toString().trim();
        String description = editdesc.getText().toString().trim();
        String internal_notes = editInternalNote.getText().toString().trim();
        String subject = editSubjectDetail.getText().toString().trim();
        String unit_cost = EditUnitCost.getText().toString().trim();
        String markup = editMarkup.getText().toString().trim();
        String markup_cost = editTotalCost.getText().toString().trim();

        // A unit cost that is only "." is rejected before any conversion.
        if (unit_cost.trim().equalsIgnoreCase(".")) {
            ContractorApplication.showToast(AddItemBIll.this, getString(R.string.err_msg_txt_enter_valid_unit_cost), false);
            stopprogressdialog();
            saveAddNewBtn.setClickable(true);
            saveAddNewBtn.setEnabled(true);
            okbutton.setClickable(true);
            okbutton.setEnabled(true);
            return;
        }
        if (rbItemDetail.isChecked()) {
            if (editSubjectDetail.getText().toString().trim().length() > 0) {
                subject = editSubjectDetail.getText().toString().trim();
            }
        }
        // Unit cost is sent in hundredths, rounded up: 12.50 becomes 1250, and 12.345 becomes
        // 1234.5, ceilinged to 1235. An unparsable value is sent empty.
        if (!unit_cost.isEmpty()) {
            try {
                BigDecimal bill_unit_cost = new BigDecimal(unit_cost);
                bill_unit_cost = bill_unit_cost.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                unit_cost = !checkIdIsEmpty(bill_unit_cost.toString()) ? bill_unit_cost.toString() : "";
            } catch (Exception e) {
                e.printStackTrace();
                unit_cost = "";
            }
        }

        // Category mode takes its total from the detail total field, item mode from the computed
        // editTotal. Unparsable text leaves 0.
        double total = 0;
        try {
            if (rbCategoryDetail.isChecked()) {
                total = Double.parseDouble(editTotalDetail.getText().toString().trim());
            } else {
                total = Double.parseDouble(editTotal.getText().toString().trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        double cir_total_amt = 0;
        try {
            // The total is converted to hundredths and rounded to the nearest unit, so 25.50 gives
            // 2550.
            cir_total_amt = Math.round(total * 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String cost_code_id = "", cost_code_name = "", cost_code = "";
        if (selectedCostCode != null) {
            cost_code_id = selectedCostCode.getCode_id();
            cost_code_name = selectedCostCode.getCsi_name();
            cost_code = selectedCostCode.getCsi_code();
        }

        // Tax ids are joined with commas in the map's order, for example "4,9". An empty map sends
        // an empty tax_id.
        String tax = "";
        if (taxRateDataHashMap.size() != 0) {
            for (String key : taxRateDataHashMap.keySet()) {
                TaxRateData value = taxRateDataHashMap.get(key);
                if (tax.equalsIgnoreCase("")) {
                    tax = value.getTax_id();
                } else {
                    tax = tax + "," + value.getTax_id();
                }
            }
        }
        String assigned_to = "", assigned_to_contact_id = "", assignee_name = "";
        try {
            if (assignToContact != null) {
                assigned_to = assignToContact.getUser_id();
                assignee_name = assignToContact.getDisplay_name();
                assigned_to_contact_id = assignToContact.getContact_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String apply_tax = "0";
        if (txtCheckBoxTax.isChecked()) {
            apply_tax = "1";
        }

        // In amount mode the markup sent is the full price in hundredths, written as a double
        // string: 12.5 becomes "1250.0", and an empty price sends "0.0". Percentage mode sends the
        // typed percentage.
        if (rbDoller.isChecked()) {
            double markupValue = 0;
            try {
                markupValue = Double.parseDouble(markup_cost);
            } catch (Exception e) {
                e.printStackTrace();
            }
            markup = String.valueOf(markupValue * 100);

        }

        ArrayList<JsonObject> bill_item_array = new ArrayList<>();
        HashMap<String, String> filedValueParams = new HashMap<>();
        JsonObject fieldsValue = new JsonObject();
        // A new item is sent with item_id "0".
        if (isUpdate) {
            fieldsValue.addProperty("item_id", itemtId);
        } else {
            fieldsValue.addProperty("item_id", "0");
        }

        // Category items are sent as a single unit whose unit cost is the whole total in
        // hundredths, with no markup. Discount items send quantity -1 and a negated cost, so a
        // 25.50 total becomes quantity -1 and unit cost -2550.
        if (rbCategoryDetail.isChecked()) {
            fieldsValue.addProperty("item_category", "category");
            if (contactData != null && contactData.getIs_discount_item().equalsIgnoreCase("1")) {
                fieldsValue.addProperty("quantity", "-1");
                BigDecimal bi = new BigDecimal(cir_total_amt);
                fieldsValue.addProperty("unit_cost", String.valueOf(-bi.longValue()));
            } else {
                fieldsValue.addProperty("quantity", "1");
                BigDecimal bi = new BigDecimal(cir_total_amt);
                fieldsValue.addProperty("unit_cost", String.valueOf(bi.longValue()));
            }

            fieldsValue.addProperty("markup", "0");
        } else {
            fieldsValue.addProperty("item_category", "item");
            fieldsValue.addProperty("unit_cost", unit_cost);
            fieldsValue.addProperty("quantity", quantity);

            fieldsValue.addProperty("markup",
                    markup.isEmpty() ? "0" : markup);
            // A quantity that is only "-", which the minus-allowing filter permits, is rejected
            // here.
            if (quantity.trim().equalsIgnoreCase("-")) {
                ContractorApplication.showToast(AddItemBIll.this, "Please Enter Valid Quantity",true);
                stopprogressdialog();
                saveAddNewBtn.setClickable(true);
                saveAddNewBtn.setEnabled(true);
                okbutton.setClickable(true);
                okbutton.setEnabled(true);
                return;
            }
        }
        fieldsValue.addProperty("bill_id", bill_id);
        fieldsValue.addProperty("subject", subject);
        fieldsValue.addProperty("tax_id", tax);
        fieldsValue.addProperty("item_type", itemTypeId);
        fieldsValue.addProperty("assigned_to", assigned_to);
        fieldsValue.addProperty("assigned_to_contact_id", assigned_to_contact_id);
        fieldsValue.addProperty("account_id", selected_billAccoint);
        fieldsValue.addProperty("description", description);
        fieldsValue.addProperty("internal_notes", internal_notes);
        BigDecimal bi = new BigDecimal(cir_total_amt);
        fieldsValue.addProperty("total", String.valueOf(bi.longValue()));
        if (contactData != null) {
            fieldsValue.addProperty("bill_item_no", contactData.getBill_item_no());
            // For an active "This Bill" section, the billed amount is sent in hundredths, as it is
            // read back (25.00 becomes 2500), and the percentage rounded. The running totals are
            // passed back unchanged from the loaded item.
            if (llBill.getTag().equals(1)) {
                String sc_paid_bill_amt = "";
                double sc_paid_bill_percentage = 0;
                try {
                    double bill_amount = Double.parseDouble(getText(editThisBill));
                    sc_paid_bill_amt = String.valueOf(Math.round(bill_amount * 100));
                    sc_paid_bill_percentage = Double.parseDouble(getText(editThisBillPer));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fieldsValue.addProperty("sc_paid_bill_amt", sc_paid_bill_amt);
                fieldsValue.addProperty("sc_paid_bill_percentage", getRoundedValue(sc_paid_bill_percentage));
                fieldsValue.addProperty("total_sc_paid_bill_amt", contactData.getTotal_sc_paid_bill_amt());
                fieldsValue.addProperty("total_sc_paid_bill_percentage", contactData.getTotal_sc_paid_bill_percentage());

                double total_amt = 0;
                try {
                    double item_unit_cost = Double.parseDouble(contactData.getQuantity()) * Double.parseDouble(contactData.getUnit_cost()) / 100;
                    total_amt = item_unit_cost;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (total_amt != 0) {
                    // With This Bill active, the total sent is the item's full total in
                    // hundredths, replacing the typed total: quantity 2 and unit cost 1250 give
                    // 2500. A zero or failed calculation sends an empty total.
                    fieldsValue.addProperty("total", String.valueOf(Math.round(total_amt * 100)));
                } else {
                    fieldsValue.addProperty("total", "");
                }
            }
            // The reference fields are passed through from the loaded item, so the link to the
            // source record is kept.
            fieldsValue.addProperty("reference_module_id", contactData.getReference_module_id());
            fieldsValue.addProperty("reference_module_item_id", contactData.getReference_module_item_id());
            fieldsValue.addProperty("reference_primary_id", contactData.getReference_primary_id());
            fieldsValue.addProperty("reference_item_id", contactData.getReference_item_id());

        }
        fieldsValue.addProperty("cost_code_id", cost_code_id);
        fieldsValue.addProperty("unit", unit);
        fieldsValue.addProperty("apply_global_tax", apply_tax);
        if (rbDoller.isChecked()) {
            fieldsValue.addProperty("is_markup_percentage", "0");
        } else {
            fieldsValue.addProperty("is_markup_percentage", "1");
        }

        bill_item_array.add(fieldsValue);

        // For an item not yet on the server, nothing is posted. The fields are written back into
        // contactData, which is marked new and returned with result 3 and the row position.
        // Without a loaded item the screen simply closes with no result.
        if (isNew) {
            if (contactData == null) {
                finish();
                return;
            }
            contactData.setNew(true);
            contactData.setSubject(subject);
            contactData.setTax_id(tax);
            contactData.setItem_type(itemTypeId);
            contactData.setAssigned_to(assigned_to);
            contactData.setAssigned_to_contact_id(assigned_to_contact_id);
            contactData.setAssignee_name(assignee_name);
            contactData.setTotal(String.valueOf(cir_total_amt));
            contactData.setAccount_id(selected_billAccoint);
            contactData.setUnit(unit);
            if (rbCategoryDetail.isChecked()) {
                contactData.setUnit_cost("" + cir_total_amt);
                contactData.setQuantity("1");
                contactData.setItem_category("category");
            } else {
                contactData.setUnit_cost("" + unit_cost);
                contactData.setQuantity("" + quantity + "");
                contactData.setItem_category("item");
            }
            contactData.setCost_code_id(cost_code_id);
            contactData.setTax_id(tax);
            contactData.setMarkup(markup);
            contactData.setDescription(description);
            contactData.setInternal_notes(internal_notes);
            contactData.setCost_code_name(cost_code_name);
            contactData.setCost_code(cost_code);
            contactData.setApply_global_tax(apply_tax);
            if (rbDoller.isChecked()) {
                contactData.setIs_markup_percentage("0");
            } else {
                contactData.setIs_markup_percentage("1");
            }
            contactData.setTotal(String.valueOf(cir_total_amt));

            hideSoftKeyboard(AddItemBIll.this);
            setResult(3, new Intent().putExtra("position", position).putExtra("data", contactData));
            finish();
            return;
        } else {
            // The loaded item's hidden_markup is sent back as it was.
            if (contactData != null) {
                fieldsValue.addProperty("hidden_markup", contactData.getHidden_markup());
            }
            // Update posts update_bill_item with the item id, and otherwise add_bill_item.
            // is_single_item is always "1" from this screen.
            if (isUpdate) {
                filedValueParams.put("item_id", itemtId);
                filedValueParams.put("bill_id", contactId);
                filedValueParams.put("op", "update_bill_item");

            } else {
                filedValueParams.put("bill_id", contactId);
                filedValueParams.put("op", "add_bill_item");
            }
            filedValueParams.put("user_id", application.getUser_id());
            filedValueParams.put("company_id", application.getCompany_id());
            filedValueParams.put("account_id", selected_billAccoint);
            filedValueParams.put("is_single_item", "1");

            startprogressdialog();

            mAPIService.add_bill_discount_item(filedValueParams, bill_item_array).enqueue(new Callback<AddBillsItemResponce>() {
                @Override
                public void onResponse(Call<AddBillsItemResponce> call, Response<AddBillsItemResponce> response) {
                    saveAddNewBtn.setClickable(true);
                    saveAddNewBtn.setEnabled(true);
                    okbutton.setClickable(true);
                    okbutton.setEnabled(true);
                    stopprogressdialog();
                    // On success the returned items join billsItems. Save-and-add-new clears the
                    // form and its selections, then refocuses the name field and stays open.
                    // Update returns the first returned item. A plain add returns the whole
                    // accumulated list with the launch extras. A failure flag shows the server's
                    // message and keeps the form as it is.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                billsItems.addAll(response.body().getData());
                                if (isAddNew) {
                                    editSubjectDetail.setText("");
                                    txtCostCode.setText("");
                                    txtAssignedTo.setText("");
                                    txtAssignedToDetail.setText("");
                                    editTotal.setText("");
                                    editTotalDetail.setText("");
                                    spinnerItemTypeDetail.setSelection(0);
                                    spinnerAccount.setSelection(0);
                                    assignToContact = null;
                                    selectedCostCode = null;
                                    isApiCall = true;
                                    editQuantity.setText("");
                                    editUnit.setText("");
                                    EditUnitCost.setText("");
                                    editMarkup.setText("");
                                    editdesc.setText("");
                                    editInternalNote.setText("");
                                    editTotalCost.setText("");
                                    txtPer.setText("");
                                    txtCheckBoxTax.setChecked(false);
                                    editSubjectDetail.post(() -> editSubjectDetail.requestFocus());
                                } else if (isUpdate) {
                                    try {
                                        setResult(3, new Intent().putExtra("position", position).putExtra("data", response.body().getData().get(0)));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    finish();
                                } else {
                                    setResult(3, new Intent().putExtras(getIntent()).putExtra("data", billsItems));
                                    finish();
                                }
                            } else {
                                ContractorApplication.showToast(AddItemBIll.this, response.body().getMessage(), true);
                            }
                        }
                    }
                }

                // A network failure re-enables the buttons, closes the progress dialog and shows
                // the error, keeping the form for a retry.
                @Override
                public void onFailure(Call<AddBillsItemResponce> call, Throwable t) {
                    saveAddNewBtn.setClickable(true);
                    saveAddNewBtn.setEnabled(true);
                    okbutton.setClickable(true);
                    okbutton.setEnabled(true);
                    stopprogressdialog();
                    ConstantData.ErrorMessage(AddItemBIll.this, t);
                }
            });
        }

    }

}
