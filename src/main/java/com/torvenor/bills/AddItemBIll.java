/*
 * Runs the screen for adding, viewing or editing one bill line item. The item is either a detailed
 * item with quantity, unit cost and markup, or a category entry with only a total; the lump-sum
 * variant uses the category form. onCreate reads the launch extras, findViews binds the widgets,
 * and initView wires listeners through setListener before updateView fills in an existing item
 * taken from the application; it then builds the account spinner from a static cache or from the
 * server. Text watchers on the quantity, unit cost and markup fields recompute the shown total
 * through markUpCalculation. Saving runs isValid and then AddContact, which converts amounts to
 * hundredths and either posts one item to the server or hands an unsaved item back to the caller
 * with result code 3.
 */
package com.torvenor.bills;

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

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.common.ItemDeleteHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.ResultCodes;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.custom_widget.TextInputLayoutCustom;
import com.torvenor.dialog_activity.CostCodeDialog;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.model.AddBillsItemResponce;
import com.torvenor.model.BillsItem;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.Event_types;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.Settings;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TypeData;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.Utility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses the inherited members application, isQBUser, currentCurrencySign and isBaseOpen to read the
 * logged-in user, the accounting mode, the currency sign and whether a child screen is already
 * open.
 */
public class AddItemBIll extends BaseActivity {
    CustomEditText  EditUnitCost, editInternalNote, editdesc, editMarkup, editQuantity, editSubject, editTotal,
            editTotalCost, editUnit, txtAccount,editThisBillPer,editThisBill,txtCostCode,txtAssignedTo, editTotalDetail, txtAssignedToDetail, editSubjectDetail;
    TextInputLayoutCustom inputItemName, inputLayoutTax, inputLayoutTotal, ti_bill, ti_bill_per,inputLayoutTotalDetail;
    TextView cancelbutton, okbutton, saveAddNewBtn, txtPer, tv_delete_item, txtType, textTitle;
    CheckBox CheckSaveAsItems, txtCheckBoxTax;
    Spinner spinnerItemType, spinnerAccount;
    User loginUserData;
    RelativeLayout layoutAccount,layoutlaberNote;
    /**
     * The item being edited. In update mode it comes from application.getBillsItem(); in add mode
     * it stays null, and many branches below check for that before reading it.
     */
    BillsItem contactData;
    /**
     * Set from the bill's vendor, the existing assignee or the contact picked in the directory
     * screen. AddContact sends its user id and contact id as assigned_to and
     * assigned_to_contact_id.
     */
    public Employee assignToContact = null;
    /**
     * In percent mode, markUpCalculation sums the rates of these entries into the total.
     * AddContact joins their tax ids with commas, in insertion order, into tax_id. The map starts
     * out empty.
     */
    public  LinkedHashMap<String, TaxRateData> taxRateDataHashMap=new LinkedHashMap<>();
    /**
     * contactId holds the bill_id extra and is sent as bill_id. itemtId is sent as item_id when
     * updating, and "0" is sent for a new item.
     */
    String contactId="",itemtId="",module_id="",whichAdepter="";
    /**
     * When isPrevie is false in update mode, updateView makes every input read-only and leaves
     * only Close. isPaidBill locks the amount fields.
     */
    boolean  isUpdate = false, isPrevie = false, isPaidBill = false;
    public CodeCostData selectedCostCode;
    public EquipmentLogData selectedEquipment;
    private APIService mAPIService;
    Settings loginUserSetting;
    LanguageHelper languageHelper;
    ArrayAdapter<Event_types> dataAdapter;
    ArrayList<Event_types> itemTypeArray;
    /**
     * Id of the chosen item type from itemTypeArray. Either type spinner can set it, and it is
     * sent as item_type.
     */
    String itemTypeId="";
    LinearLayout layoutToggleSwitch, layoutCost, layoutMarkUp, layoutTotalCost;
    TextView txtMarkUpLable;
    boolean onClick=false;
    boolean isNew =false;
    String project_id="";
    /**
     * Type ids read from the user's types under the keys bill_accounts and bill_payment_account.
     * Both go to the get_custom_data call, and billAccount also filters which accounts appear in
     * the spinner.
     */
    String billAccount="",bill_payment_account="";
    public ArrayList<TypeData> billCustumDataArrayList ;
    public ArrayList<TypeData> AccountArrayList;
    ArrayAdapter<TypeData> paidAdepter;
    /**
     * Filled in setDataSpinner from ConstantData.qbAccount, the comma-split value of option key
     * 232. An account with a non-empty QuickBooks type is listed only if that type appears in this
     * array.
     */
    String [] qbPaymentAccount;
    String vender_name = "";
    String vender_id = "";
    String vender_contect_id = "";
    boolean isLumSum;
    private RadioGroup rgMethod;
    private LinearLayout layoutCategory;
    private CustomLanguageRadioButton rbCategoryDetail, rbItemDetail;
    private LinearLayout layoutDetail;
    private Spinner spinnerItemTypeDetail;
    private CustomEditText txtTypeDetail;
    private LinearLayout llDesc;
    private RelativeLayout relaAssignedToDetail, relaAssignedTo;
    private CustomLanguageRadioButton rbPer, rbDoller;
    private RadioGroup rgMarkupToggal;
    /**
     * The row index the caller passed in. It is echoed back in results so the caller can replace
     * or remove that row.
     */
    int position;
    /**
     * The items the caller passed in under "data", plus every item returned by successful saves.
     * The whole list goes back on back-press and after a non-update save.
     */
    private ArrayList<BillsItem> billsItems = new ArrayList<>();

    NestedScrollView scrollview;
    /**
     * Its tag is 0 or 1. A tag of 1 means the sub-contract billing fields are shown, and
     * AddContact then sends the sc_paid_bill values and a recomputed total.
     */
    LinearLayout llBill;
    /**
     * item_id of the selected account spinner entry. The placeholder at index 0 gives "", which
     * isValid rejects for QuickBooks users.
     */
    String selected_billAccoint="";
    boolean isApiCall = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_item_bills);

        // Read before findViews and initView, because initView uses it to switch to the lump-sum
        // layout.
        isLumSum = getIntent().getBooleanExtra("isLumSum", false);

        findViews();

        initView();
    }

    private void findViews() {
        findViewsArrow();

        llBill = findViewById(R.id.llBill);
        editThisBillPer = findViewById(R.id.editThisBillPer);
        editThisBill = findViewById(R.id.editThisBill);
        ti_bill = findViewById(R.id.ti_bill);
        ti_bill_per = findViewById(R.id.ti_bill_per);
        inputLayoutTotalDetail = findViewById(R.id.inputLayoutTotalDetail);

        okbutton = findViewById(R.id.SaveBtn);
        textTitle = findViewById(R.id.textTitle);
        cancelbutton = findViewById(R.id.cancel);
        spinnerAccount = findViewById(R.id.spinnerAccount);
        txtType = findViewById(R.id.txtType);
        txtAssignedTo = findViewById(R.id.txtAssignedTo);
        layoutAccount = findViewById(R.id.layoutAccount);
        txtAccount = findViewById(R.id.txtAccount);
        editSubject = findViewById(R.id.editSubject);
        inputItemName = findViewById(R.id.inputItemName);
        spinnerItemType = findViewById(R.id.spinnerItemType);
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
        // The save-as-item checkbox can be toggled only when isDatabaseItemAccess allows it. Its
        // state is not read anywhere else in this class.
        CheckSaveAsItems.setEnabled(isDatabaseItemAccess());
        rbItemDetail = findViewById(R.id.rbItemDetail);
        rgMethod = findViewById(R.id.rgMethod);
        rbCategoryDetail = findViewById(R.id.rbCategoryDetail);
        relaAssignedToDetail = findViewById(R.id.relaAssignedToDetail);
        relaAssignedTo = findViewById(R.id.relaAssignedTo);
        layoutCategory = findViewById(R.id.layoutCategory);
        layoutDetail = findViewById(R.id.layoutDetail);
        llDesc = findViewById(R.id.llDesc);
        spinnerItemTypeDetail = findViewById(R.id.spinnerItemTypeDetail);
        txtTypeDetail = findViewById(R.id.txtTypeDetail);
        editSubjectDetail = findViewById(R.id.editSubjectDetail);
        txtAssignedToDetail = findViewById(R.id.txtAssignedToDetail);

        editTotalDetail = findViewById(R.id.editTotalDetail);

        txtCheckBoxTax.setVisibility(View.VISIBLE);

        txtMarkUpLable = findViewById(R.id.txtMarkUpLable);
        inputLayoutTax = findViewById(R.id.inputLayoutTax);
        rgMarkupToggal = findViewById(R.id.rgMarkupToggal);
        rbPer = findViewById(R.id.rbPer);
        rbDoller = findViewById(R.id.rbDoller);

        scrollview = findViewById(R.id.scrollview);

        // For QuickBooks users the tax checkbox stays visible only when the QuickBooks country is
        // one of the five codes listed. For other users it stays visible from the line above.
        if (isQBUser) {
            if (application.getUserSetting().getQb_country().equalsIgnoreCase("AU") ||
                    application.getUserSetting().getQb_country().equalsIgnoreCase("CA") ||
                    application.getUserSetting().getQb_country().equalsIgnoreCase("GB") ||
                    application.getUserSetting().getQb_country().equalsIgnoreCase("IN") ||
                    application.getUserSetting().getQb_country().equalsIgnoreCase("FR")) {
                txtCheckBoxTax.setVisibility(View.VISIBLE);
            } else {
                txtCheckBoxTax.setVisibility(View.GONE);
            }
        }

        // Keeps the two subject fields in the category and detail layouts equal, so switching
        // layouts keeps the typed name.
        editSubject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The hasFocus check stops a loop. Setting the other field fires that field's
                // watcher, but that field has no focus, so it doesn't write back.
                if (editSubject.hasFocus()) {
                    editSubjectDetail.setText(editSubject.getText());
                }
            }
        });

        editSubjectDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editSubjectDetail.hasFocus()) {
                    editSubject.setText(editSubjectDetail.getText());
                }
            }
        });

        // Closes the keyboard when the user switches between item and category layouts.
        rbItemDetail.setOnClickListener(v -> hideSoftKeyboardRunnable(AddItemBIll.this));
        rbCategoryDetail.setOnClickListener(v -> hideSoftKeyboardRunnable(AddItemBIll.this));
    }

    public void initView() {
        // Everything below depends on the views that findViews has already bound.
        languageHelper = new LanguageHelper(AddItemBIll.this, getClass());
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        loginUserSetting = application.getUserSetting();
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
        // Unchecked cast of the "data" extra. A missing extra becomes an empty list so later
        // addAll calls and results always have a list to work with.
        billsItems = (ArrayList<BillsItem>) getIntent().getSerializableExtra("data");

        if (billsItems == null){
            billsItems = new ArrayList<>();
        }

        showArrowIcon();
        billCustumDataArrayList=new ArrayList<>();

        // The same label that markUpCalculation sets again on every recalculation.
        inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
        inputLayoutTotal = findViewById(R.id.inputLayoutTotal);
        // Quantity uses the minus-allowing filter, so negative quantities can be typed. AddContact
        // rejects a lone "-".
        editQuantity.setFilters(new InputFilter[]{EditTextInputFilters.filter_6_2_minus});

        // The selection listeners treat position 0 of this list as "no type" and clear the type
        // text for it. updateView maps stored types to positions 1 to 5.
        itemTypeArray = new Utility().getItemType(AddItemBIll.this);

        // The currency toggle shows the user's sign, or "$" when none is set.
        try {
            if (!currentCurrencySign.equalsIgnoreCase("")) {
                rbDoller.setText(currentCurrencySign);

                inputLayoutTotal.setHint(languageHelper.getStringFromString("Total") + " (" + currentCurrencySign + ")");
                inputLayoutTotalDetail.setHint(languageHelper.getStringFromString("Total") + " (" + currentCurrencySign + ")");
            } else {
                rbDoller.setText("$");

                inputLayoutTotal.setHint(languageHelper.getStringFromString("Total"));
                inputLayoutTotalDetail.setHint(languageHelper.getStringFromString("Total"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The total hints are set again here with the sign in parentheses, replacing the hints
        // chosen in the branch above.
        try {
            inputLayoutTotal.setHint(languageHelper.getStringFromString("Total") + " (" + currentCurrencySign + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            inputLayoutTotalDetail.setHint(languageHelper.getStringFromString("Total") + " (" + currentCurrencySign + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run before updateView. It attaches the type adapters that updateView selects
        // positions in, and the text watchers that recompute totals as updateView fills fields.
        setListener();

        if (isUpdate) {
            contactData = application.getBillsItem();

            // Update mode needs the item stored in the application. Without it the screen closes,
            // and return stops the rest of the setup from reading a null item.
            if (contactData == null) {
                finish();
                return;
            }

            // Discount and credit items are marked with is_discount_item "1". This selects the
            // minus-allowing filters for the total and unit cost fields, so negative amounts can
            // be entered.
            if (contactData.getFeature_type().equalsIgnoreCase("discount") || contactData.getFeature_type().equalsIgnoreCase("credit")){
                contactData.setIs_discount_item("1");
            }

            updateView();
            setFinishOnTouchOutside(true);
        } else {
            // In add mode updateView is skipped, so unit cost gets its filter here instead of from
            // the discount check.
            textTitle.setText(languageHelper.getStringFromString("Add Item"));
            EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        }

        // Lump sum hides the description section, the layout switcher and the detail layout, and
        // forces the category layout. The subject field then serves as the description, which
        // isValid's message reflects.
        if (isLumSum) {
            llDesc.setVisibility(View.GONE);
            layoutDetail.setVisibility(View.GONE);
            rgMethod.setVisibility(View.GONE);
            layoutCategory.setVisibility(View.VISIBLE);
            rbCategoryDetail.setChecked(true);

            inputItemName.setHint(languageHelper.getStringFromString("Description"));

            textTitle.setText(languageHelper.getStringFromString("Lump Sum Total"));
            inputLayoutTotal.setPlaceholderText(languageHelper.getStringFromString("Total Amount of Bill"));
            inputItemName.setPlaceholderText(languageHelper.getStringFromString("General Description of Items"));
            inputLayoutTotal.setPlaceholderTextColor(ContextCompat.getColorStateList(AddItemBIll.this, R.color.demo));
            inputItemName.setPlaceholderTextColor(ContextCompat.getColorStateList(AddItemBIll.this, R.color.demo));
        }

        // The account picker matters only for QuickBooks users, and isValid requires a choice only
        // for them.
        if (isQBUser) {
            layoutAccount.setVisibility(View.VISIBLE);
        } else {
            layoutAccount.setVisibility(View.GONE);
        }

        // contactData is null in add mode, so new items get the plain filter, with no minus sign.
        if (contactData != null && contactData.getIs_discount_item().equalsIgnoreCase("1")) {
            editTotalDetail.setFilters(new InputFilter[]{EditTextInputFilters.filter_12_2_minus});
        } else {
            editTotalDetail.setFilters(new InputFilter[]{EditTextInputFilters.filter_12_2 });
        }

        // Scans every user type, so if a key repeats, the last match wins.
        ArrayList<Types> types = application.getUserData().getTypes();
        for (int i = 0; i < types.size(); i++) {
            Types type = types.get(i);
            if (type.getKey().equalsIgnoreCase("bill_accounts")) {
                billAccount = type.getType_id();
            } else if (type.getKey().equalsIgnoreCase("bill_payment_account")) {
                bill_payment_account = type.getType_id();
            }
        }

        // Account data is kept in a static list across screens. A non-empty cache skips the
        // network call, and a null or empty one triggers getCustumdata, which builds the spinner
        // when it answers.
        if (ConstantData.billesCustumDataArrayList != null) {
            if (ConstantData.billesCustumDataArrayList.size() > 0) {
                setDataSpinner();
            } else {
                getCustumdata();
            }
        } else {
            getCustumdata();
        }

        // On a paid bill, deletion and edits to amounts are blocked, and the locked fields are
        // greyed with the demo color.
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

        // Inside the bills module the assignee rows are hidden, and the bill's vendor becomes the
        // assignee, so AddContact sends the vendor as assigned_to.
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

        // Default is a hidden billing section with tag 0. The sub-contract branch below switches
        // the tag to 1.
        llBill.setVisibility(View.GONE);
        llBill.setTag(0);

        if (contactData != null) {
            // Partial billing applies only when the caller asked for it and the item came from the
            // sub_contracts module. Quantity and unit cost are then locked, and the user edits how
            // much of the line this bill covers.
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
                    ti_bill_per.setHint(languageHelper.getStringFromString("This Bill") + " (%)");

                    // The previously billed amount and percent come from the item. A percent that
                    // won't parse throws out of initView here.
                    String bill_amt = getDividedRoundedValue(contactData.getSc_paid_bill_amt());
                    double bill_per = Double.parseDouble(contactData.getSc_paid_bill_percentage());

                    String busilePer = getRoundedValue(bill_per);

                    editThisBillPer.setText(busilePer);
                    editThisBill.setText(bill_amt);

                    // With over-billing allowed, the percent field is capped at 100 minus the
                    // percent already billed. For example, 40 billed gives a range of 0 to 60. At
                    // 100 or more both billing fields are disabled.
                    boolean allow_overbilling = getIntent().getBooleanExtra("allow_overbilling",false);
                    if (allow_overbilling){
                        double diff = 100d - bill_per;
                        if (diff <= 0){
                            editThisBillPer.setEnabled(false);
                            editThisBill.setEnabled(false);
                        }
                        // Formats the cap for the message with at most one decimal, so 60.0 shows
                        // as "60" and 37.25 as "37.2" or "37.3".
                        DecimalFormat df = new DecimalFormat("0.#");
                        InputFilterMinMax filterMinMax = new InputFilterMinMax(AddItemBIll.this,0,diff,"Enter a percentage between 0 and "+df.format((diff))) ;
                        editThisBillPer.setFilters(new InputFilter[] { filterMinMax});

                        // The amount cap is the line total in currency, quantity times the unit
                        // cost in hundredths divided by 100, minus the amount already billed. For
                        // example, 10 × 5000 / 100 = 500, and 500 − 100 = 400. A parse failure
                        // makes the cap 0, which disables the fields.
                        double quantity;
                        double unite_cost;
                        double total;
                        try {
                            quantity = Double.parseDouble(contactData.getQuantity());
                            unite_cost = Double.parseDouble(contactData.getUnit_cost());
                            total = (quantity * unite_cost) /100;
                            total -= Double.parseDouble(bill_amt);
                        }catch (Exception e) {
                            e.printStackTrace();
                            total = 0;
                        }

                        diff = total;
                        if (diff <= 0){
                            editThisBillPer.setEnabled(false);
                            editThisBill.setEnabled(false);
                        }
                        // The amount filter replaces the field's filters with this range check.
                        filterMinMax = new InputFilterMinMax(AddItemBIll.this,0,diff,"Enter a amount between 0 and "+df.format((diff))) ;
                        editThisBill.setFilters(new InputFilter[] { filterMinMax});

                    }else{
                        // Without over-billing, only the plain formatting filters apply.
                        editThisBillPer.setFilters(new InputFilter[]{EditTextInputFilters.filter_6_2});
                        editThisBill.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});
                    }

                    // Recomputes this bill's amount from the stored percent and replaces the
                    // amount set above. For example, quantity 10 and unit cost 5000 give 500, and
                    // 20% of 500 is 100.0000, shown rounded.
                    double quantity;
                    double unite_cost;
                    double total;
                    try {
                        quantity = Double.parseDouble(contactData.getQuantity());
                        unite_cost = Double.parseDouble(contactData.getUnit_cost());
                        total = (quantity * unite_cost) / 100;

                        // BigDecimal keeps the percent multiply and divide exact before rounding
                        // half-up to four places.
                        BigDecimal tot = new BigDecimal(bill_per);
                        total = tot.multiply(new BigDecimal(total)).divide(new BigDecimal(100)).setScale(4, RoundingMode.HALF_UP).doubleValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                        total = 0.0;
                    }

                    // The watchers below are added after these initial values, so setting them
                    // doesn't start a recalculation.
                    editThisBill.setText(getRoundedValue(total));


                    // Typing a percent recomputes the amount as percent × line total / 100.
                    // Clearing the field or typing text that won't parse counts as 0 and sets the
                    // amount to "0.00".
                    editThisBillPer.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            try {

                                // Only edits made by the user count. When the amount watcher sets
                                // this field, it lacks focus, so the two watchers don't feed each
                                // other.
                                if (editThisBillPer.hasFocus()) {
                                    double Per = 0;
                                    try {
                                        Per = Double.parseDouble(editThisBillPer.getText().toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Per = 0;
                                    }

                                    if (Per == 0) {
                                        editThisBill.setText("0.00");
                                    } else {


                                        // The line total is recomputed on every keystroke from the
                                        // item's quantity and its unit cost in hundredths.
                                        double quantity;
                                        double unite_cost;
                                        double total;
                                        try {
                                            quantity = Double.parseDouble(contactData.getQuantity());
                                            unite_cost = Double.parseDouble(contactData.getUnit_cost());
                                            total = (quantity * unite_cost) / 100;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            total = 0;
                                        }

                                        BigDecimal tot = new BigDecimal(Per);
                                        total = tot.multiply(new BigDecimal(total)).divide(new BigDecimal(100)).setScale(4, RoundingMode.HALF_UP).doubleValue();

                                        editThisBill.setText(getRoundedValue(total));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });


                    // The reverse of the percent watcher: typing an amount recomputes the percent
                    // as amount × 100 / line total, to four places. With a line total of 500,
                    // typing 100 gives 20.
                    editThisBill.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                            try {

                                if (editThisBill.hasFocus()) {
                                    double Per = 0;
                                    try {
                                        Per = Double.parseDouble(editThisBill.getText().toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Per = 0;
                                    }

                                    if (Per == 0) {
                                        editThisBillPer.setText("0.00");
                                    } else {

                                        double quantity;
                                        double unite_cost;
                                        double total;
                                        try {
                                            quantity = Double.parseDouble(contactData.getQuantity());
                                            unite_cost = Double.parseDouble(contactData.getUnit_cost());
                                            total = (quantity * unite_cost) / 100;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            total = 0;
                                        }


                                        // If the line total is 0, the BigDecimal divide throws
                                        // ArithmeticException, the outer catch takes it, and the
                                        // percent field keeps its old text.
                                        BigDecimal tot = new BigDecimal(Per);
                                        double per = tot.multiply(new BigDecimal(100)).divide(new BigDecimal(total), 4, RoundingMode.HALF_UP).doubleValue();

                                        editThisBillPer.setText(getRoundedValue(per));
                                    }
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
    /**
     * Fetches the accounts list and the QuickBooks options for this company, user and module. On
     * success it caches them in ConstantData and builds the account spinner. Failures show
     * ConstantData's error message.
     */
    public void getCustumdata() {
        try {
            mAPIService.get_type_expence("get_custom_data", application.getCompany_id(),
                    application.getUser_id(),
                    billAccount, bill_payment_account,
                    module_id).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                    if (response.isSuccessful()) {

                        if (response.body() != null && response.body().getQb_options() != null) {
                            // Each QuickBooks option value is a comma-separated list. Only keys
                            // 232 and 243 are kept, and each is stored as an array in ConstantData
                            // for setDataSpinner to filter against.
                            for (Map.Entry<String, JsonElement> stringEntry : response.body().getQb_options().entrySet()) {
                                String key = stringEntry.getKey();

                                if (key.equalsIgnoreCase("232")) {
                                    ConstantData.qbAccount = stringEntry.getValue().getAsString().split(",");
                                } else if (key.equalsIgnoreCase("243")) {
                                    ConstantData.qbPaymentAccount = stringEntry.getValue().getAsString().split(",");
                                }
                            }
                        }


                        // Only a success flag of "1" stores the default account ids and fills the
                        // cache. Other answers leave the spinner unbuilt.
                        if (response.body()!=null &&  response.body().getSuccess().equalsIgnoreCase("1")) {
                            application.setBill_account_id(response.body().getBill_account_id());
                            application.setBill_payment_account_id(response.body().getBill_payment_account_id());

                            // Caching here lets later openings of this screen skip the network
                            // call through the check in initView.
                            ConstantData.billesCustumDataArrayList = response.body().getData();

                            setDataSpinner();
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
        // Index 0 is a "Select Account" placeholder with an empty item id. It is the default when
        // nothing matches, and isValid treats it as no choice.
        AccountArrayList=new ArrayList<>();
        TypeData typeData=new TypeData();
        typeData.setName("Select Account");
        typeData.setItem_id("");
        AccountArrayList.add(typeData);

        // Appends the cached accounts to this screen's working list. The list starts empty in
        // initView.
        billCustumDataArrayList.addAll(ConstantData.billesCustumDataArrayList);

        qbPaymentAccount = ConstantData.qbAccount;
        // An account with a QuickBooks type is kept if that type matches an entry of the qbAccount
        // array, ignoring case. An account without one is kept if its item_type equals the
        // bill_accounts type id.
        for (int j = 0; j < billCustumDataArrayList.size(); j++) {
            TypeData type = billCustumDataArrayList.get(j);
            if (!type.getQb_account_type().equalsIgnoreCase("")){
                for (int k = 0; k < qbPaymentAccount.length; k++) {
                    if (qbPaymentAccount[k].equalsIgnoreCase(type.getQb_account_type())) {
                        AccountArrayList.add(type);
                    }
                }
            }else {
                if (type.getItem_type().equalsIgnoreCase(billAccount)) {
                    AccountArrayList.add(type);
                }
            }
        }

        // The adapter labels each row with the account name rather than TypeData's toString, in
        // both the closed and the dropdown views.
        paidAdepter = new ArrayAdapter<TypeData>(this, R.layout.category_spinner_textview, AccountArrayList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Cast the spinner collapsed item (non-popup item) as a text view
                TextView tv = (TextView) super.getView(position, convertView, parent);

                tv.setText(AccountArrayList.get(position).getName());
                return tv;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setText(AccountArrayList.get(position).getName());
                tv.setTypeface(null, Typeface.NORMAL);
                return view;
            }

            // Every row, the placeholder included, can be picked. Picking the placeholder clears
            // the account.
            @Override
            public boolean isEnabled(int position) {
                return true;
            }

        };
        paidAdepter.setDropDownViewResource(R.layout.category_spinner_textview);
        spinnerAccount.setAdapter(paidAdepter);
        spinnerAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the chosen item id even for the placeholder, where it is "". txtAccount,
                // the visible field, shows the name or nothing.
                selected_billAccoint = AccountArrayList.get(i).getItem_id();
                if (i != 0) {
                    txtAccount.setText("" + AccountArrayList.get(i).getName());


                } else {
                    txtAccount.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Preselects the edited item's account. The loop doesn't break, so the last match wins,
        // and no match leaves the placeholder.
        if (isUpdate) {
            try {
                int po = 0;
                for (int j = 0; j < AccountArrayList.size(); j++) {
                    if (AccountArrayList.get(j).getItem_id().equalsIgnoreCase(contactData.getAccount_id())) {
                        po = j;
                    }
                }
                spinnerAccount.setSelection(po);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A new item starts on the application's default bill account, which getCustumdata
            // stored from the server.
            int po = 0;
            for (int j = 0; j < AccountArrayList.size(); j++) {
                if (AccountArrayList.get(j).getItem_id().equalsIgnoreCase(application.getBill_account_id())) {
                    po = j;
                }
            }
            spinnerAccount.setSelection(po);
        }
        // The text field opens the hidden spinner, so the spinner never has to be shown itself.
        txtAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinnerAccount.performClick();
            }
        });
    }

    /**
     * Copies the stored item into the form. Amounts are stored in hundredths and shown divided by
     * 100, and the form's mode and locks are set from the item and the launch extras.
     */
    public void updateView() {
        // The item's category decides which layout shows. The switch is then disabled, because the
        // server item's category is not changed here.
        if (contactData.getItem_category().equalsIgnoreCase("category")) {
            rbItemDetail.setChecked(false);
            rbCategoryDetail.setChecked(true);
            layoutDetail.setVisibility(View.GONE);
            layoutCategory.setVisibility(View.VISIBLE);
        } else {
            rbItemDetail.setChecked(true);
            rbCategoryDetail.setChecked(false);
            layoutDetail.setVisibility(View.VISIBLE);
            layoutCategory.setVisibility(View.GONE);
        }

        rbItemDetail.setEnabled(false);
        rbCategoryDetail.setEnabled(false);

        // An item linked to another record through reference_item_id keeps its type. Both type
        // fields and their arrows are locked.
        if (!checkIdIsEmpty(contactData.getReference_item_id())) {
            txtType.setEnabled(false);
            txtTypeDetail.setEnabled(false);

            try {
                if (iv_arrow1 != null) {
                    iv_arrow1.setVisibility(View.GONE);
                    iv_arrow4.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        editSubject.setText(contactData.getSubject());
        editSubjectDetail.setText(contactData.getSubject());
        editUnit.setText(contactData.getUnit());
        editdesc.setText(contactData.getDescription());
        editInternalNote.setText(contactData.getInternal_notes());
        txtCostCode.setText(contactData.getCost_code_name());
        editQuantity.setText(contactData.getQuantity() + "");

        // A cost code counts as chosen only when the id is present, not "0" and not empty.
        // Otherwise selectedCostCode stays null, and item-mode validation asks for one.
        CodeCostData costCodeData = new CodeCostData();
        if (contactData.getCost_code_id() != null) {
            if (!contactData.getCost_code_id().equalsIgnoreCase("0") && !contactData.getCost_code_id().equalsIgnoreCase("")) {
                costCodeData.setCode_id(contactData.getCost_code_id());
                costCodeData.setCsi_name(contactData.getCost_code_name());
                selectedCostCode = costCodeData;
            }
        }

        // The display falls back to whichever of name and code is non-empty, or shows "name
        // (code)" when both are present. onActivityResult uses the same format.
        if (contactData.getCost_code().equalsIgnoreCase("")) {
            txtCostCode.setText(contactData.getCost_code_name());
        } else if (contactData.getCost_code_name().equalsIgnoreCase("")) {
            txtCostCode.setText(contactData.getCost_code());
        } else {
            txtCostCode.setText(contactData.getCost_code_name() + " (" + contactData.getCost_code() + ")");
        }

        // Rebuilds the assignee from the stored fields so an unchanged item is saved with the same
        // assignee. The directory screen gets it as the current selection.
        if (!checkIdIsEmpty(contactData.getAssigned_to())) {
            assignToContact = new Employee();
            assignToContact.setUser_id(contactData.getAssigned_to());
            assignToContact.setCompany_name(contactData.getAssigned_to_company_name());
            assignToContact.setDisplay_name(contactData.getAssignee_name());
            assignToContact.setContact_id(contactData.getAssigned_to_contact_id());

            txtAssignedTo.setText(contactData.getAssignee_name());
            txtAssignedToDetail.setText(contactData.getAssignee_name());
        }

        // Stored type ids 161 to 165 map to spinner positions 1 to 5 in both spinners. Any other
        // value leaves pos at 0 and the type unset.
        int pos = 0;
        try {
            if (contactData.getItem_type().equals("161")) {
                spinnerItemType.setSelection(1);
                spinnerItemTypeDetail.setSelection(1);
                pos = 1;
            } else if (contactData.getItem_type().equals("162")) {
                spinnerItemType.setSelection(2);
                spinnerItemTypeDetail.setSelection(2);
                pos = 2;
            } else if (contactData.getItem_type().equals("163")) {
                spinnerItemType.setSelection(3);
                spinnerItemTypeDetail.setSelection(3);
                pos = 3;
            } else if (contactData.getItem_type().equals("164")) {
                spinnerItemType.setSelection(4);
                spinnerItemTypeDetail.setSelection(4);
                pos = 4;
            } else if (contactData.getItem_type().equals("165")) {
                spinnerItemType.setSelection(5);
                spinnerItemTypeDetail.setSelection(5);
                pos = 5;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Selecting a spinner position programmatically may not fire its listener right away, so
        // the type id and the detail text are set here directly.
        if (pos != 0) {
            try {
                itemTypeId = itemTypeArray.get(pos).getId();
                txtTypeDetail.setText(itemTypeArray.get(pos).getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A markup flag of "1" or "" means percent mode. Checking the toggle runs its listener,
        // which clears the markup fields, so the markup text is set only after that. A stored "0"
        // shows as blank.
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
            // Dollar mode keeps markup in hundredths. It is divided by 100 and cut to a whole
            // number, so a stored 12050 shows as 120.
            rbDoller.setChecked(true);
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            float markUpDouble = 0;
            try {
                markUpDouble = (float) Double.parseDouble(contactData.getMarkup());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            int perValue = 0;
            try {
                if (markUpDouble != 0) {
                    perValue = (int) (markUpDouble / 100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            editTotalCost.setText(String.valueOf(perValue));
        }

        double unitCost = 0;
        try {
            unitCost = Double.parseDouble(contactData.getUnit_cost());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Discount items allow a negative unit cost. Each branch replaces the filters set earlier
        // in initView.
        if (contactData.getIs_discount_item().equalsIgnoreCase("1")) {
            EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2_minus});
        } else {
            EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        }

        // The unit cost goes from hundredths to currency: 1235 becomes 12.35 before rounding for
        // display.
        double per = 0;
        String toReturn = "0.00";
        try {
            per = ((float) unitCost / 100);
            toReturn = getRoundedValue(per);
        } catch (Exception e) {
            e.printStackTrace();
        }

        EditUnitCost.setText(toReturn);

        // Only an apply_global_tax of "1" checks the tax box.
        txtCheckBoxTax.setChecked(contactData.getApply_global_tax().equalsIgnoreCase("1"));

        // Called directly because some watchers fired before every field was filled. The final
        // totals need all the fields in place.
        markUpCalculation();

        double total = 0;
        try {
            total = Double.parseDouble(contactData.getTotal());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The category total is also stored in hundredths, so 10000 shows as 100.00 in the
        // category total field.
        toReturn = "0.00";
        try {
            total = (total / 100);
            toReturn = getRoundedValue(total);
        } catch (Exception e) {
            e.printStackTrace();
        }

        editTotalDetail.setText(toReturn);

        // When not in preview, the item can only be viewed: inputs, toggles and pickers are
        // disabled, save buttons hidden, and cancel turns into Close.
        if (!isPrevie) {
            editSubject.setEnabled(false);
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
            txtType.setEnabled(false);
            rbPer.setEnabled(false);
            rbDoller.setEnabled(false);
            txtTypeDetail.setEnabled(false);

            txtCheckBoxTax.setEnabled(false);
            spinnerItemType.setEnabled(false);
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
            // In preview, a new item gets save-and-add-new, while an update gets delete.
            if (!isUpdate) {
                saveAddNewBtn.setVisibility(View.VISIBLE);
                tv_delete_item.setVisibility(View.GONE);
                textTitle.setText(languageHelper.getStringFromString("Add Bill Item"));
            } else {
                saveAddNewBtn.setVisibility(View.GONE);
                tv_delete_item.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setListener() {
        // Quantity, unit cost, markup percent and markup cost each call markUpCalculation on every
        // change, so the totals follow each keystroke.
        editQuantity.addTextChangedListener(new TextWatcher() {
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
        });
        // Switching between percent and currency markup clears both markup inputs and the result
        // first, so an amount typed for one mode isn't read by the other. It then recomputes.
        rgMarkupToggal.setOnCheckedChangeListener((group, checkedId) -> {
            hideSoftKeyboardRunnable(AddItemBIll.this);

            editTotalCost.setText("");
            editMarkup.setText("");
            txtPer.setText("");

            markUpCalculation();
            if (rbPer.isChecked()) {
                rbPer.setTextColor(Color.WHITE);
                rbDoller.setTextColor(Color.BLACK);
            } else {
                rbPer.setTextColor(Color.BLACK);
                rbDoller.setTextColor(Color.WHITE);
            }
        });

        EditUnitCost.addTextChangedListener(new TextWatcher() {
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
        });
        editMarkup.addTextChangedListener(new TextWatcher() {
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
        });
        editTotalCost.addTextChangedListener(new TextWatcher() {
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
        });

        // Save-and-add-new keeps the screen open after a successful save. Failed validation
        // re-enables both buttons, which AddContact disables.
        saveAddNewBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItemBIll.this);

            if (isValid()) {
                AddContact(true);
            } else {
                saveAddNewBtn.setClickable(true);
                saveAddNewBtn.setEnabled(true);
                okbutton.setClickable(true);
                okbutton.setEnabled(true);
            }
        });

        txtCheckBoxTax.setOnClickListener(v -> hideSoftKeyboardRunnable(AddItemBIll.this));

        txtAssignedToDetail.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItemBIll.this);
            txtAssignedTo.performClick();
        });

        // isBaseOpen is set before launching, so repeated taps don't open a second directory
        // screen while it is true.
        txtAssignedTo.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(AddItemBIll.this);
                LinkedHashMap<String, Employee> old_selectedList = new LinkedHashMap<>();

                try {
                    if (assignToContact != null) {
                        // The current assignee is keyed by contact id, or by user id when there is
                        // no contact id. The directory screen reads it from the shared
                        // ConstantData.seletedHashMap.
                        String userId = checkIdIsEmpty(assignToContact.getContact_id()) ? assignToContact.getUser_id() : assignToContact.getContact_id();
                        old_selectedList.put(userId, assignToContact);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ConstantData.seletedHashMap = old_selectedList;

                Intent intent = new Intent(AddItemBIll.this, SelectDirectory.class);

                intent.putExtra("additionalContect", true);
                intent.putExtra("selectedSpiner", "billdTo");
                intent.putExtra("isEdit", true);
                // With no project, the directory opens without its project view. Otherwise it
                // opens on this project.
                if (project_id == null || project_id.isEmpty()) {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                } else {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", project_id);
                }

                // Request code 251 is matched in onActivityResult, which reads the choice back
                // from ConstantData.seletedHashMap.
                startActivityForResult(intent, 251);
            }
        });

        txtType.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItemBIll.this);
            spinnerItemType.performClick();
        });

        txtTypeDetail.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItemBIll.this);
            spinnerItemTypeDetail.performClick();
        });

        // One adapter serves both the category and the detail type spinners. Rows show each type's
        // value text.
        dataAdapter = new ArrayAdapter<Event_types>(AddItemBIll.this, R.layout.itemtype_spinner_textview, itemTypeArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setText(itemTypeArray.get(position).getValue());

                return tv;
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
        spinnerItemTypeDetail.setAdapter(dataAdapter);

        // Either spinner sets the shared itemTypeId. Position 0 clears the visible text, but
        // itemTypeId still takes that entry's id.
        spinnerItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                itemTypeId = itemTypeArray.get(position).getId();

                if (position != 0) {
                    txtType.setText(itemTypeArray.get(position).getValue());
                } else {
                    txtType.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerItemTypeDetail.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                itemTypeId = itemTypeArray.get(position).getId();

                if (position != 0) {
                    txtTypeDetail.setText(itemTypeArray.get(position).getValue());
                } else {
                    txtTypeDetail.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Opens the cost-code picker with request code 300, passing the edited item's current
        // code. In add mode contactData is null, so that put throws, and the catch skips it.
        txtCostCode.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(AddItemBIll.this);
                Intent intent = new Intent(AddItemBIll.this, CostCodeDialog.class);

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

        // Same validation and button handling as save-and-add-new, but a successful save closes
        // the screen.
        okbutton.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItemBIll.this);

            if (isValid()) {
                AddContact(false);
            } else {
                saveAddNewBtn.setClickable(true);
                saveAddNewBtn.setEnabled(true);
                okbutton.setClickable(true);
                okbutton.setEnabled(true);
            }
        });

        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Keeps the radio pair and the two layouts consistent whichever button changes. The
        // subject watchers carry the typed name across.
        rbCategoryDetail.setOnCheckedChangeListener((buttonView, isChecked) -> {
            hideSoftKeyboardRunnable(AddItemBIll.this);
            if (!isChecked) {
                rbItemDetail.setChecked(true);
                rbCategoryDetail.setChecked(false);
                layoutDetail.setVisibility(View.VISIBLE);
                layoutCategory.setVisibility(View.GONE);
            } else {
                layoutCategory.setVisibility(View.VISIBLE);
                layoutDetail.setVisibility(View.GONE);
                rbCategoryDetail.setChecked(true);
                rbItemDetail.setChecked(false);
            }
        });

        // Focus is requested, and the keyboard is shown in a posted task so it opens after the
        // focus change is applied. Returning false lets the field handle the touch as usual.
        editTotalDetail.setOnTouchListener((view, motionEvent) -> {
            editTotalDetail.requestFocus();
            editTotalDetail.post(new Runnable() {
                @Override
                public void run() {
                    showKeyboard(AddItemBIll.this);
                }
            });
            return false;
        });

        // Deletes through ItemDeleteHandler. On success the caller gets DELETED_SUCCESS with this
        // row's position to drop.
        tv_delete_item.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddItemBIll.this);
            if (!isBaseOpen && contactData != null) {
                isBaseOpen = true;
                ItemDeleteHandler.deleteBillItem(AddItemBIll.this, contactData, result -> {
                    setResult(ResultCodes.DELETED_SUCCESS, new Intent().putExtra("position", position));
                    finish();
                });
            }
        });
    }

    /**
     * Checks the fields of the visible layout and shows a toast for the first problem. In item
     * mode a name and a cost code are required; in category mode a subject is required, plus an
     * account for QuickBooks users.
     */
    private boolean isValid() {
        if (rbItemDetail.isChecked()) {
            if (editSubjectDetail.getText().toString().equalsIgnoreCase("") && selectedCostCode == null) {
                ContractorApplication.showToast(AddItemBIll.this, getString(R.string.plz_enter_all_req_fields), true);
                return false;
            }  else if (checkIsEmpty(editSubjectDetail)) {
                ContractorApplication.showToast(AddItemBIll.this, "Please Enter Item Name", false);
                return false;
            } else if (selectedCostCode == null) {
                ContractorApplication.showToast(AddItemBIll.this, "Please Select Cost Code", false);
                return false;
            }
        } else {
            // When several required inputs are missing at once, the general required-fields
            // message is shown instead of a specific one.
            if (editSubject.getText().toString().equalsIgnoreCase("") && isQBUser && checkIsEmpty(selected_billAccoint)) {
                ContractorApplication.showToast(AddItemBIll.this, getString(R.string.plz_enter_all_req_fields), false);
                return false;
            } else if (checkIsEmpty(editSubject)) {
                if (isLumSum) {
                    ContractorApplication.showToast(AddItemBIll.this, "Please Enter Description", false);
                } else {
                    ContractorApplication.showToast(AddItemBIll.this, "Please Enter Item Name", false);
                }
                return false;
            }  else if (isQBUser && selected_billAccoint.equalsIgnoreCase("")) {
                ContractorApplication.showToast(AddItemBIll.this, "Please Select Account", false);
                return false;
            }
        }
        return true;
    }

    /**
     * Ignores the given activity's focused view and asks the input method to show the keyboard for
     * the category total field.
     */
    @Override
    public void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editTotalDetail, 0);
    }

    /**
     * Recomputes the markup result text and the total from the inputs. Unparsable numbers count as
     * 0, and totals are formatted through getRoundedValue.
     */
    public void markUpCalculation() {
        double total = 0;
        double quantity;
        double unite_cost;

        if (rbDoller.isChecked()) {
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            txtMarkUpLable.setText(languageHelper.getStringFromString("Markup (The FULL amount you want to charge)"));
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            // In currency mode the user types the full amount to charge. An empty or "0" markup
            // cost falls back to a plain quantity × unit cost total.
            if (!editTotalCost.getText().toString().equalsIgnoreCase("") && !editTotalCost.getText().toString().equalsIgnoreCase("0")) {
                try {
                    quantity = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                    quantity = 0;
                }
                try {
                    unite_cost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                    unite_cost = 0;
                }
                total = quantity * unite_cost;


                double markup_cost;
                try {
                    markup_cost = Double.parseDouble(editTotalCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                    markup_cost = 0;
                }

                String toReturn = "0.00";
                // The markup percent is (charge − cost) × 100 / cost. With quantity 2, unit cost
                // 50 and charge 120, the cost is 100 and the markup 20%. A zero cost skips the
                // division and clears the percent.
                if (total != 0) {
                    double diff = markup_cost - total;
                    double markupPer;

                    try {
                        markupPer = ((diff * 100) / total);
                        toReturn = getRoundedValue(markupPer);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Trailing zeros and then a trailing dot are stripped, so "20.50" shows as
                    // "20.5" and "20.00" as "20".
                    if (toReturn.contains(".")) {
                        toReturn = toReturn.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }
                    txtPer.setText(!toReturn.isEmpty() ? toReturn + "%" : "");
                } else {
                    txtPer.setText("");
                }

                toReturn = "0.00";
                try {
                    toReturn = getRoundedValue(total);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotal.setText(toReturn);
            } else if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") && !EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                // With no markup cost, the total is just quantity × unit cost and the percent text
                // is cleared.
                try {
                    quantity = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                    quantity = 0;
                }
                try {
                    unite_cost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                    unite_cost = 0;
                }
                total = quantity * unite_cost;

                String toReturn = "0.00";
                try {
                    toReturn = getRoundedValue(total);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                editTotal.setText(toReturn);

                txtPer.setText("");
            } else {
                editTotal.setText("");
                txtPer.setText("");
            }
        } else {
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            txtMarkUpLable.setText(languageHelper.getStringFromString("Markup"));
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));

            // Percent mode needs both quantity and unit cost. Otherwise the total is cleared.
            if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") && !EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                try {
                    quantity = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                    quantity = 0;
                }
                try {
                    unite_cost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                    unite_cost = 0;
                }
                total = quantity * unite_cost;

                if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                    double Per;
                    try {
                        Per = Double.parseDouble(editMarkup.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Per = 0;
                    }

                    String toReturn = "0.00";
                    try {
                        // The markup amount is unit cost × percent × quantity / 100. With unit
                        // cost 50, 10% and quantity 2 it is 10, shown after the user's currency
                        // setting.
                        toReturn = getRoundedValue(((unite_cost) * Per) * quantity / 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (toReturn.contains(".")) {
                        toReturn = toReturn.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }
                    txtPer.setText(loginUserSetting.getCurrency() + toReturn);
                } else {
                    txtPer.setText("");
                }

                // Tax rates are added together and applied once to the pre-markup total. Rates of
                // 5 and 3 turn 100 into 108. Rates that won't parse count as 0.
                if (taxRateDataHashMap.size() != 0) {
                    double taxRate = 0;
                    Iterator<String> figures = taxRateDataHashMap.keySet().iterator();
                    while (figures.hasNext()) {
                        String key = figures.next();
                        TaxRateData taxRateData = taxRateDataHashMap.get(key);


                        double rate;
                        try {
                            rate = Double.parseDouble(taxRateData.getTax_rate());
                        } catch (Exception e) {
                            e.printStackTrace();
                            rate = 0;
                        }
                        taxRate = taxRate + rate;
                    }
                    total = total + (total * (taxRate) / 100);
                }

                String toReturn = "0.00";
                try {
                    toReturn = getRoundedValue(total);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                editTotal.setText(toReturn);

            } else {
                editTotal.setText("");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 10 from the directory screen means a choice was made. An empty shared map
        // clears the assignee and its text.
        if (requestCode == 251) {
            if (resultCode == 10) {
                if (ConstantData.seletedHashMap.size() != 0) {
                    // only the first selected contact is used
                    Iterator<String> figures = ConstantData.seletedHashMap.keySet().iterator();
                    if (figures.hasNext()) {
                        String key = figures.next();
                        assignToContact = ConstantData.seletedHashMap.get(key);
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
        } else if (requestCode == 300 && resultCode == 10 && data.hasExtra("data")) {
            // Cost-code results need result code 10 and a "data" extra. The chosen code replaces
            // selectedCostCode, which isValid and AddContact read.
            selectedCostCode = (CodeCostData) data.getSerializableExtra("data");
            if (selectedCostCode != null) {
                if (selectedCostCode.getCsi_code().equalsIgnoreCase("")) {
                    txtCostCode.setText(selectedCostCode.getCsi_name());
                } else if (selectedCostCode.getCsi_name().equalsIgnoreCase("")) {
                    txtCostCode.setText(selectedCostCode.getCsi_code());
                } else {
                    txtCostCode.setText(selectedCostCode.getCsi_name() + " (" + selectedCostCode.getCsi_code() + ")");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // For a new item, backing out still returns the original extras and the accumulated
        // billsItems, without position. Items saved through save-and-add-new therefore reach the
        // caller.
        if (!isUpdate) {
            Intent intent = new Intent();
            intent.putExtras(getIntent());
            intent.putExtra("data", billsItems);
            intent.removeExtra("position");
            setResult(3, intent);
        }
        hideSoftKeyboard(this);
        finish();
    }

    public void AddContact(boolean isAddNew) {
        // Both save buttons are disabled to block a second submit. Every early return and both
        // network callbacks enable them again.
        saveAddNewBtn.setClickable(false);
        saveAddNewBtn.setEnabled(false);
        okbutton.setClickable(false);
        okbutton.setEnabled(false);

        String id = contactId;
        String quantity = editQuantity.getText().toString().trim();
        String unit = editUnit.getText().toString().trim();

        String description = editdesc.getText().toString().trim();
        String internalNote = editInternalNote.getText().toString().trim();
        String subject = editSubject.getText().toString().trim();
        String unitCost = EditUnitCost.getText().toString().trim();
        String markup = editMarkup.getText().toString().trim();
        String markup_cost = editTotalCost.getText().toString().trim();

        // A unit cost of only "." can't be converted below, so the save stops here with a message.
        if (unitCost.trim().equalsIgnoreCase(".")) {
            ContractorApplication.showToast(AddItemBIll.this, getString(R.string.err_msg_txt_enter_valid_unit_cost), false);
            stopprogressdialog();
            saveAddNewBtn.setClickable(true);
            saveAddNewBtn.setEnabled(true);
            okbutton.setClickable(true);
            okbutton.setEnabled(true);
            return;
        }

        // In item mode the name comes from the detail subject field. Otherwise it comes from the
        // category one.
        if (rbItemDetail.isChecked()) {
            subject = editSubjectDetail.getText().toString().trim();
        }

        try {
            // Unit cost goes to the server in hundredths, rounded up: 12.341 becomes 1234.1 and
            // then 1235. An empty field makes BigDecimal throw, and the catch sends "".
            BigDecimal decimal = new BigDecimal(unitCost).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING); // BigDecimal is defined in  java.math.* package
            if (!checkIdIsEmpty(decimal.toString())) {
                unitCost = decimal.toString();
            } else {
                unitCost = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            unitCost = "";
        }
        double total;
        try {
            // The total is read from the field of the visible layout, and text that won't parse
            // becomes 0.
            if (rbCategoryDetail.isChecked()) {
                total = Double.parseDouble(editTotalDetail.getText().toString().trim());
            } else {
                total = Double.parseDouble(editTotal.getText().toString().trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
            total = 0;
        }

        // The amount goes to the server in hundredths, rounded to the nearest one: a displayed
        // 100.00 becomes 10000.
        total = Math.round(total * 100);

        String cCode = "";
        String cName = "";
        if (selectedCostCode != null) {
            cCode = selectedCostCode.getCode_id();
            cName = selectedCostCode.getCsi_name();
        }
        String type_expense_ids = "";
        // The tax ids are joined with commas in the map's insertion order, giving "4,7" for two
        // entries.
        if (taxRateDataHashMap.size() != 0) {
            Iterator<String> figures = taxRateDataHashMap.keySet().iterator();
            while (figures.hasNext()) {
                String key = figures.next();
                TaxRateData taxRateData = taxRateDataHashMap.get(key);

                if (type_expense_ids.equalsIgnoreCase("")) {

                    type_expense_ids = taxRateData.getTax_id();
                } else {
                    type_expense_ids = type_expense_ids + "," + taxRateData.getTax_id();
                }
            }
        }
        String user_id = "", display_name = "";
        String assignedToContactId = "";
        try {
            if (assignToContact != null) {
                user_id = assignToContact.getUser_id();
                display_name = assignToContact.getDisplay_name();
                assignedToContactId = assignToContact.getContact_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String global_tax = "0";

        if (txtCheckBoxTax.isChecked()){
            global_tax = "1";
        }

        // In currency mode the typed charge goes in hundredths as a double string, so 120.5 is
        // sent as "12050.0". In percent mode the typed percent is sent as is.
        if (rbDoller.isChecked()) {
            double markupCost;
            try {
                markupCost = Double.parseDouble(markup_cost);
            } catch (Exception e) {
                e.printStackTrace();
                markupCost = 0;
            }
            markup = String.valueOf(markupCost * 100);
        }

        ArrayList<JsonObject> billFileArray = new ArrayList<>();
        HashMap<String, String> headers = new HashMap<>();

        JsonObject jsonObject = new JsonObject();

        if (isUpdate) {
            jsonObject.addProperty("item_id", itemtId);
        } else {
            jsonObject.addProperty("item_id", "0");
        }

        // A category entry is sent as one unit at the rounded total, with no markup. An item sends
        // its own unit cost, quantity and markup, with an empty markup sent as "0".
        if (rbCategoryDetail.isChecked()) {
            jsonObject.addProperty("item_category", "category");
            jsonObject.addProperty("unit_cost", String.valueOf(new BigDecimal(total).intValue()));
            jsonObject.addProperty("quantity", "1");
            jsonObject.addProperty("markup", "0");
        } else {
            jsonObject.addProperty("item_category", "item");
            jsonObject.addProperty("unit_cost", unitCost);
            jsonObject.addProperty("quantity", quantity);
            jsonObject.addProperty("markup", markup.isEmpty() ? "0" : markup);

            // This check runs after the item fields are added to the JSON but before anything is
            // sent, so a lone minus sign stops the save.
            if (quantity.trim().equalsIgnoreCase("-")) {
                ContractorApplication.showToast(AddItemBIll.this, "Please Enter Valid Quantity", true);
                stopprogressdialog();
                saveAddNewBtn.setClickable(true);
                saveAddNewBtn.setEnabled(true);
                okbutton.setClickable(true);
                okbutton.setEnabled(true);
                return;
            }
        }
        jsonObject.addProperty("bill_id", id);
        jsonObject.addProperty("subject", subject);
        jsonObject.addProperty("tax_id", type_expense_ids);
        jsonObject.addProperty("item_type", itemTypeId);
        jsonObject.addProperty("assigned_to", user_id);
        jsonObject.addProperty("assigned_to_contact_id", assignedToContactId);
        jsonObject.addProperty("account_id", selected_billAccoint);
        jsonObject.addProperty("description", description);
        jsonObject.addProperty("internal_notes", internalNote);
        jsonObject.addProperty("total", String.valueOf(new BigDecimal(total).intValue()));

        // Existing items carry their item number and the ids linking them to their source record.
        if (contactData!=null){
            jsonObject.addProperty("bill_item_no", contactData.getBill_item_no());

            // With the billing section active, the billed amount goes in hundredths (100.00
            // becomes 10000) with the rounded percent. The total is replaced by the full line
            // total in hundredths: quantity 10 and unit cost 5000 give 500, sent as 50000. A zero
            // line total sends "".
            if (llBill.getTag().equals(1)){

                double bill_amt = 0;
                double bill_per = 0;
                try{
                    bill_amt = Double.parseDouble(getText(editThisBill));
                    bill_per = Double.parseDouble(getText(editThisBillPer));
                }catch (Exception e){
                    e.printStackTrace();
                }
                jsonObject.addProperty("sc_paid_bill_amt", String.valueOf(Math.round(bill_amt * 100)));
                jsonObject.addProperty("sc_paid_bill_percentage", getRoundedValue(bill_per));

                jsonObject.addProperty("total_sc_paid_bill_amt", contactData.getTotal_sc_paid_bill_amt());
                jsonObject.addProperty("total_sc_paid_bill_percentage", contactData.getTotal_sc_paid_bill_percentage());


                double tot = 0;
                try {
                    tot = (Double.parseDouble(contactData.getQuantity()) * Double.parseDouble(contactData.getUnit_cost())) / 100;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (tot != 0) {
                    tot = new BigDecimal(tot * 100).intValue();

                    jsonObject.addProperty("total", String.valueOf(new BigDecimal(tot).intValue()));
                } else {
                    jsonObject.addProperty("total", "");
                }
            }
            jsonObject.addProperty("reference_module_id", contactData.getReference_module_id());
            jsonObject.addProperty("reference_module_item_id", contactData.getReference_module_item_id());
            jsonObject.addProperty("reference_primary_id", contactData.getReference_primary_id());
            jsonObject.addProperty("reference_item_id", contactData.getReference_item_id());
        }

        jsonObject.addProperty("cost_code_id", cCode);
        jsonObject.addProperty("unit", unit);
        jsonObject.addProperty("apply_global_tax", global_tax);
        if (rbDoller.isChecked()) {
            jsonObject.addProperty("is_markup_percentage", "0");
        } else {
            jsonObject.addProperty("is_markup_percentage", "1");
        }

        billFileArray.add(jsonObject);

        // Items marked isNew are not sent to the server. The form values go into contactData and
        // back to the caller with the row position. Without contactData the screen just closes.
        if (isNew) {
            if (contactData == null) {
                finish();
                return;
            }
            contactData.setNew(true);
            contactData.setSubject(subject);
            contactData.setTax_id(type_expense_ids);
            contactData.setItem_type(itemTypeId);
            contactData.setAssigned_to(user_id);
            contactData.setAssigned_to_contact_id(assignedToContactId);
            contactData.setAssignee_name(display_name);
            // The total is kept in hundredths as a double string, so 100.00 is stored as
            // "10000.0".
            contactData.setTotal(String.valueOf(total));
            contactData.setAccount_id(selected_billAccoint);
            contactData.setUnit(unit);

            if (rbCategoryDetail.isChecked()) {
                contactData.setUnit_cost(total +"");
                contactData.setQuantity("1");
                contactData.setItem_category("category");
            } else {
                contactData.setUnit_cost(""+unitCost);
                contactData.setQuantity(""+quantity);
                contactData.setItem_category("item");
            }

            contactData.setCost_code_id(cCode);
            contactData.setTax_id(type_expense_ids);
            contactData.setMarkup(markup);
            contactData.setDescription(description);
            contactData.setInternal_notes(internalNote);
            contactData.setCost_code_name(cName);
            contactData.setApply_global_tax(global_tax);

            if (rbDoller.isChecked()) {
                contactData.setIs_markup_percentage("0");
            } else {
                contactData.setIs_markup_percentage("1");
            }
            contactData.setTotal(String.valueOf(total));

            hideSoftKeyboard(AddItemBIll.this);
            setResult(3, new Intent().putExtra("position", position).putExtra("data", contactData));
            finish();
        } else {
            // An existing item's hidden_markup is passed through unchanged.
            if (contactData != null) {
                jsonObject.addProperty("hidden_markup", contactData.getHidden_markup());
            }
            // The op header picks update or add, and the item id is included only when updating.
            // The account is sent both in the headers and in the item JSON.
            if (isUpdate) {
                headers.put("item_id", itemtId);
                headers.put("bill_id", id);
                headers.put("op", "update_bill_item");
            } else {
                headers.put("bill_id", id);
                headers.put("op", "add_bill_item");
            }
            headers.put("user_id", loginUserData.getUser_id());
            headers.put("company_id", loginUserData.getCompany_id());
            headers.put("account_id", selected_billAccoint);
            headers.put("is_single_item", "1");

            startprogressdialog();
            // Both callbacks stop the progress dialog and enable the buttons again before acting
            // on the result. A failed call shows ConstantData's error message.
            mAPIService.add_bill_discount_item(headers, billFileArray).enqueue(new Callback<AddBillsItemResponce>() {
                @Override
                public void onResponse(Call<AddBillsItemResponce> call, Response<AddBillsItemResponce> response) {
                    saveAddNewBtn.setClickable(true);
                    saveAddNewBtn.setEnabled(true);
                    okbutton.setClickable(true);
                    okbutton.setEnabled(true);
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ContractorApplication.showToast(AddItemBIll.this, response.body().getMessage(), true);
                            // Items the server returns are added to the running list that is
                            // handed back on close or back-press.
                            billsItems.addAll(response.body().getData());
                            // Save-and-add-new clears the inputs, pickers and selections for the
                            // next item but keeps the layout and markup mode. Focus is requested
                            // in a posted task so it lands after the text resets.
                            if (isAddNew) {
                                editSubject.setText("");
                                editSubjectDetail.setText("");
                                txtCostCode.setText("");
                                txtAssignedTo.setText("");
                                txtAssignedToDetail.setText("");
                                editTotal.setText("");
                                editTotalDetail.setText("");
                                spinnerItemType.setSelection(0);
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
                                if (rbCategoryDetail.isChecked()) {
                                    editSubjectDetail.post(() -> editSubjectDetail.requestFocus());
                                } else {
                                    editSubject.post(() -> editSubject.requestFocus());
                                }
                            } else {
                                // An update returns the first item the server returned along with
                                // its position. A failure there still closes the screen. An add
                                // returns the original extras with the whole list.
                                if (isUpdate){
                                    try {
                                        setResult(3, new Intent()
                                                .putExtra("position", position)
                                                .putExtra("data", (Serializable) response.body().getData().get(0)));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    finish();
                                } else {
                                    setResult(3, new Intent()
                                            .putExtras(getIntent())
                                            .putExtra("data", billsItems));
                                    finish();
                                }
                            }
                        } else {
                            ContractorApplication.showToast(AddItemBIll.this, response.body().getMessage(), true);
                        }
                    }
                }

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
