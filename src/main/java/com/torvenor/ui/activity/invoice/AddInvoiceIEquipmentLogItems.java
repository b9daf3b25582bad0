/*
 * Activity that edits one equipment-log line item of an invoice. It recalculates the item's total
 * live and hands the finished item back to the screen that opened it. onCreate reads the intent
 * extras and calls initView to bind views and register listeners. In update mode it then calls
 * updateView, which fills the form from the shared ConstantData.invoiceItemData object and fetches
 * cost codes. Every edit to hours, rates, markup or total cost reruns markUpCalculation, which
 * writes the computed amount into editTotal. AddContact turns the form into an InvoiceItemData
 * with money stored multiplied by 100, then finishes with result code 3.
 */
package com.torvenor.ui.activity.invoice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.CostCodeResponse;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.MeterialData;
import com.torvenor.model.Modules;
import com.torvenor.model.TaxRateData;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.TextInputLayoutCustom;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.TooltipHandler;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.ResultCodes;
import com.github.lorrilin.maskededittext.MaskedEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One screen instance per item being added or edited. Its state lives in the fields below and is
 * read back from the views by AddContact. selectedCostCode, taxRateDataHashMap and contactData are
 * shared between listeners, the network callback and the save path.
 */
public class AddInvoiceIEquipmentLogItems extends BaseActivity {

    TextView cancelbutton, saveAddNewBtn, txtPer;
    TextView okbutton, txtMarkUpLable;
    /**
     * Static handle to the live instance, set in onCreate; onDestroy clears it only when it still
     * points to the instance being destroyed.
     */
    public static Context finalcontext;
    Spinner spinnerTaxRate;

    /**
     * Tax rates applied to the total, keyed by tax id. The spinner listener keeps at most one
     * entry: picking a new rate clears the map first, and picking the current one removes it.
     */
    public HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();

    public Employee assignToContact = null;
    /**
     * Equipment chosen on another screen, replaced wholesale from ConstantData when request 100
     * returns.
     */
    public HashMap<String, EquipmentLogData> seletedEquipmentHashMap = new HashMap<>();
    /**
     * Materials chosen on another screen, replaced wholesale from ConstantData when request 200
     * returns.
     */
    public HashMap<String, MeterialData> seletedMeterialHashMap = new HashMap<>();
    String contactId = "";
    /**
     * Set on a touch-down of txtTaxRate and consumed by the delayed runnable that opens the tax
     * spinner.
     */
    boolean onClick = false;
    /**
     * Delay in milliseconds between touching the tax field and opening the spinner.
     */
    long ClickTime = 300;

    TextView tv_delete_item;
    /**
     * Cost code that AddContact saves; null means the item is saved as "Unassigned" with id "0".
     */
    public CodeCostData selectedCostCode;
    AppCompatImageView imgToolTip, ly_arrow;
    String itemtId = "";
    TextInputLayoutCustom inputLayoutTax;
    TextInputLayoutCustom inputLayoutTotal;
    /**
     * True when the caller passed an existing item in ConstantData.invoiceItemData; this selects
     * the updateView path in onCreate.
     */
    boolean isUpdate = false;
    /**
     * When true, updateView disables every input and leaves only a Close button, turning the
     * screen into a read-only view.
     */
    boolean isUpdatePerview = false;
    boolean isNew = false;
    /**
     * Read from the "preview" extra; in update mode a false value locks most inputs, while true
     * keeps hours editable and shows the delete action.
     */
    boolean isPrevie = false;
    /**
     * Comma-and-space joined ids of the selected materials, built by setSelectedMeterial in map
     * iteration order.
     */
    String peopleInvolvedId = "";
    String peopleinvolvedName = "";
    /**
     * Comma-and-space joined ids of the selected equipment, built by setSelectedEquipment.
     */
    String EUpeopleInvolvedId = "";
    String EUpeopleinvolvedName = "";
    /**
     * Spinner entries by position. Position 0 is skipped by the selection listener, so real rates
     * start at index 1.
     */
    ArrayList<TaxRateData> taxRateList = new ArrayList<>();
    ArrayList<CodeCostData> CodeCostDataList = new ArrayList<>();
    String project_id = "";
    /**
     * Index of this item in the caller's list, echoed back with both the save and delete results
     * so the caller can find the row.
     */
    int position;
    LinearLayout layoutMarkUp, layoutMarkup, layoutTotalCost, llPayRates, addressLayout;
    ImageView imageView4;

    private CustomLanguageRadioButton rbPer, rbDoller;
    private RadioGroup rgMarkupToggal;
    CustomEditText editUnit, EditUnitCost, editTotalCost;
    CustomEditText editTotal;
    CustomEditText txtEquipment, txtMaterial, txtCostCode, editSubject;
    CustomEditText editMarkup, txtTaxRate;
    CheckBox txtCheckBoxTax;
    MaskedEditText editHours;
    AppCompatRadioButton rdWageRate, rdBillingRate, rdBurdenRate;
    AppCompatEditText editWageRate, editBillingRateNew, editBurdenRate;
    /**
     * Item being edited. In update mode it is the shared ConstantData object itself, so the
     * setters in AddContact and the markup watcher change that object directly.
     */
    InvoiceItemData contactData;
    Modules employeeWage;
    LanguageHelper languageHelper;

    RadioGroup radioGroup;

    /**
     * Reads the launch extras, then builds the screen for either an existing item or a new one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_invoice_equipmentlog_item);
        employeeWage = application.getModule("employee_wage");
        languageHelper = new LanguageHelper(this, getClass());

        finalcontext = this;
        // Each extra is read in its own try block, so one failure does not skip the rest. A null
        // bundle makes every read throw and be caught, which leaves all fields at their defaults.
        Bundle b = getIntent().getExtras();
        try {
            contactId = b.getString("invoice_id");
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
            isUpdatePerview = b.getBoolean("updatePreview");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isNew = b.getBoolean("isNew");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Defaults to 0 when no position was passed.
            position = b.getInt("position", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // May be null; getCostCode replaces null with an empty string before calling the API.
        project_id = getIntent().getStringExtra("project_id");
        // initView must run before updateView, because updateView writes into the views that
        // initView looks up.
        if (isUpdate) {
            contactData = ConstantData.invoiceItemData;
            initView();
            updateView();
        } else {
            initView();
            // New items start in percentage-markup mode.
            rbPer.setChecked(true);
        }
    }

    /**
     * Copies contactData into the form, picks the markup mode, restores the cost code and hours,
     * and locks fields according to the preview flags. Money values arrive multiplied by 100 and
     * are divided back before display.
     */
    public void updateView() {
        if (contactData != null) {
            editSubject.setText(contactData.getSubject());
            // A stored markup of "0" is shown as an empty field rather than a zero.
            editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());
            // "1" or an empty flag means percentage markup; any other value means the markup field
            // holds a full amount that the user typed as total cost.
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
                // In amount mode the markup holds the total cost times 100, as AddContact stores
                // it. For example "12550" parses to 12550.0, and zx = 125.5 is shown through
                // getRoundedValue.
                double b = 0.00;
                try {
                    b = Double.parseDouble(contactData.getMarkup());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                double zx = b / 100;

                int roundDouble = (int) zx;
                String str = "0";
                try {
                    str = getRoundedValue(zx);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A zero amount leaves the field as it is, unless checkIsEmpty reports the raw
                // markup empty, in which case the field is cleared.
                if (zx != 0)
                    editTotalCost.setText(str);
                else {
                    if (checkIsEmpty(contactData.getMarkup())) {
                        editTotalCost.setText("");
                    }
                }
            }
            // Unit cost is also stored times 100. For example "4500" becomes 45.0 for display; the
            // float cast means the division is done in float precision.
            double b = 0.00;
            try {
                b = Double.parseDouble(contactData.getUnit_cost());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            float zx = (float) b / 100;

            String doubleToStringDouble = "0.00";
            try {
                doubleToStringDouble = getRoundedValue(zx);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For a zero result, an empty stored value gives an empty field and any other stored
            // value shows "0.00".
            if (zx != 0)
                EditUnitCost.setText(doubleToStringDouble);
            else {
                if (checkIsEmpty(contactData.getUnit_cost())) {
                    EditUnitCost.setText("");
                } else {
                    EditUnitCost.setText("0.00");
                }
            }

            // isPayRatesHide as written returns true, so the address layout is shown here and the
            // pay-rate section is hidden. That hidden section makes markUpCalculation and
            // AddContact use EditUnitCost as the rate.
            if (isPayRatesHide()) {
                llPayRates.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);
            } else {
                llPayRates.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.GONE);
                // Rates the user edited earlier take priority over the default rates stored on the
                // item; both are divided by 100 for display.
                if (!contactData.getUser_emp_wage_rate().isEmpty()) {
                    editWageRate.setText(get100DividedRoundedValue(contactData.getUser_emp_wage_rate()));
                } else if (!contactData.getEmp_wage().isEmpty()) {
                    editWageRate.setText(get100DividedRoundedValue(contactData.getEmp_wage()));
                }

                if (!contactData.getUser_billing_rate().isEmpty()) {
                    editBillingRateNew.setText(get100DividedRoundedValue(contactData.getUser_billing_rate()));
                } else if (!contactData.getBilling_rate().isEmpty()) {
                    editBillingRateNew.setText(get100DividedRoundedValue(contactData.getBilling_rate()));
                }

                if (!contactData.getUser_burden_rate().isEmpty()) {
                    editBurdenRate.setText(get100DividedRoundedValue(contactData.getUser_burden_rate()));
                } else if (!contactData.getBurden_rate().isEmpty()) {
                    editBurdenRate.setText(get100DividedRoundedValue(contactData.getBurden_rate()));
                }

                // The saved billing_rate holds whichever rate was chosen when the item was saved,
                // because AddContact writes the chosen rate there. It is therefore shown in that
                // rate's field. The item's single markup is copied into the matching per-rate slot
                // so the radio and toggle listeners can restore it.
                if (contactData.getTimecard_user_rate().equalsIgnoreCase("emp_wage_rate")) {
                    editWageRate.setText(get100DividedRoundedValue(contactData.getBilling_rate()));
                    contactData.setWage_markup(contactData.getMarkup());
                    rdWageRate.setChecked(true);
                } else if (contactData.getTimecard_user_rate().equalsIgnoreCase("billing_rate")) {
                    editBillingRateNew.setText(get100DividedRoundedValue(contactData.getBilling_rate()));
                    contactData.setBilling_markup(contactData.getMarkup());
                    rdBillingRate.setChecked(true);
                } else if (contactData.getTimecard_user_rate().equalsIgnoreCase("burden_rate")) {
                    editBurdenRate.setText(get100DividedRoundedValue(contactData.getBilling_rate()));
                    contactData.setBurden_markup(contactData.getMarkup());
                    rdBurdenRate.setChecked(true);
                }
            }

            // Only the string "1" counts as taxable; any other value, including empty, leaves the
            // box unchecked.
            if (contactData.getApply_global_tax().equalsIgnoreCase("1")) {
                txtCheckBoxTax.setChecked(true);
            } else {
                txtCheckBoxTax.setChecked(false);
            }
            // Holds the id alone so a save still keeps the item's cost code if the cost-code
            // request has not answered; getCostCode replaces it with a fuller object on success.
            CodeCostData codeCostData = new CodeCostData();
            codeCostData.setCode_id(contactData.getCost_code_id());
            selectedCostCode = codeCostData;
            getCostCode();
            // Recalculates once after all fields are filled, because setText calls made before
            // some listeners fire may have used partly filled values.
            markUpCalculation();
            editSubject.setEnabled(false);
            // Five hour digits and two minute digits, matching the "%05d:%02d" output of
            // fromMinutesToHHmm.
            editHours.setMask("99999:99");
            editUnit.setText(contactData.getUnit());
            try {
                // Prefers the stored minute count, e.g. "135" gives "00002:15". If that count is
                // not a number, the catch shows the quantity instead.
                if (contactData.getE_hours_used_total_minutes() != null) {
                    editHours.setText(fromMinutesToHHmm(Integer.parseInt(contactData.getE_hours_used_total_minutes())));
                } else {
                    editHours.setText(contactData.getE_hours_used());
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
                editHours.setText(contactData.getQuantity()+"");
            }
            // When the hours field loses focus, its text is normalised by getTimeFormat, e.g.
            // "5:3" becomes "05:30".
            editHours.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    editHours.setText(getTimeFormat(getText(editHours)));
                }
            });
            // Read-only view: inputs are disabled, Cancel becomes Close, and touching outside the
            // window finishes the activity.
            if (isUpdatePerview) {
                editHours.setEnabled(false);
                editUnit.setEnabled(false);
                EditUnitCost.setEnabled(false);
                editMarkup.setEnabled(false);
                txtCheckBoxTax.setEnabled(false);
                txtTaxRate.setEnabled(false);
                txtEquipment.setEnabled(false);
                txtCostCode.setEnabled(false);
                txtMaterial.setEnabled(false);
                rgMarkupToggal.setEnabled(false);
                rbPer.setEnabled(false);
                rbDoller.setEnabled(false);
                editTotalCost.setEnabled(false);

                cancelbutton.setText("Close");
                okbutton.setVisibility(View.INVISIBLE);
                setFinishOnTouchOutside(true);
                rgMarkupToggal.setEnabled(false);
                saveAddNewBtn.setVisibility(View.GONE);
                ly_arrow.setVisibility(View.GONE);
            }
            if (!isUpdatePerview) {
                // Update without preview: most inputs and the save buttons are hidden or disabled.
                // The unit and subject fields are not touched here; the subject was already
                // disabled above.
                if (isPrevie == false) {
                    editHours.setEnabled(false);
                    EditUnitCost.setEnabled(false);
                    editMarkup.setEnabled(false);
                    txtCheckBoxTax.setEnabled(false);
                    txtTaxRate.setEnabled(false);
                    txtCostCode.setEnabled(false);
                    okbutton.setVisibility(View.GONE);
                    tv_delete_item.setVisibility(View.GONE);
                    imageView4.setVisibility(View.GONE);
                    txtEquipment.setEnabled(false);
                    txtMaterial.setEnabled(false);
                    saveAddNewBtn.setVisibility(View.GONE);
                    cancelbutton.setText("Close");
                    rgMarkupToggal.setEnabled(false);
                    rbPer.setEnabled(false);
                    rbDoller.setEnabled(false);
                    editTotalCost.setEnabled(false);
                    setFinishOnTouchOutside(true);
                } else {
                    editHours.setEnabled(true);
                    tv_delete_item.setVisibility(View.VISIBLE);
                    // Save-and-add-new is offered only when not updating an existing item.
                    if (!isUpdate) {
                        saveAddNewBtn.setVisibility(View.VISIBLE);
                    } else {
                        saveAddNewBtn.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Splits a minute count into zero-padded hours and minutes. For example 135 gives 2 hours and
     * 135 - 120 = 15 minutes, so "00002:15".
     */
    public String fromMinutesToHHmm(int minutes) {
        return String.format(
                "%05d:%02d",
                TimeUnit.MINUTES.toHours(minutes),
                minutes - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MINUTES.toHours(minutes)
                )
        );
    }

    /**
     * Looks up every view and registers all listeners. Most listeners call markUpCalculation, so
     * each edit refreshes editTotal.
     */
    public void initView() {
        imageView4 = (ImageView) findViewById(R.id.imageView4);
        txtCostCode = (CustomEditText) findViewById(R.id.txtCostCode);
        okbutton = (TextView) findViewById(R.id.SaveBtn);
        imgToolTip = findViewById(R.id.imgToolTip);
        ly_arrow = findViewById(R.id.ly_arrow);
        cancelbutton = (TextView) findViewById(R.id.cancel);
        addressLayout = findViewById(R.id.addressLayout);
        spinnerTaxRate = findViewById(R.id.spinnerTaxRate);
        inputLayoutTax = findViewById(R.id.inputLayoutTax);
        inputLayoutTax.setHint("Calculated MU");
        txtMarkUpLable = findViewById(R.id.txtMarkUpLable);
        editSubject = findViewById(R.id.editSubject);
        editHours = findViewById(R.id.editHours);
        EditUnitCost = findViewById(R.id.EditUnitCost);
        txtCheckBoxTax = findViewById(R.id.txtCheckBoxTax);
        editMarkup = findViewById(R.id.editMarkup);
        txtTaxRate = findViewById(R.id.txtTaxRate);
        editTotal = findViewById(R.id.editTotal);
        editWageRate = findViewById(R.id.editWageRate);
        editBillingRateNew = findViewById(R.id.editBillingRateNew);
        editBurdenRate = findViewById(R.id.editBurdenRate);

        txtEquipment = findViewById(R.id.txtEquipment);
        txtMaterial = findViewById(R.id.txtMaterial);
        layoutMarkUp = findViewById(R.id.layoutMarkUp);
        llPayRates = findViewById(R.id.llPayRates);
        layoutTotalCost = findViewById(R.id.layoutTotalCost);

        rgMarkupToggal = findViewById(R.id.rgMarkupToggal);
        rbPer = findViewById(R.id.rbPer);
        rbDoller = findViewById(R.id.rbDoller);
        editUnit = findViewById(R.id.editUnit);
        editTotalCost = findViewById(R.id.editTotalCost);
        // editTotalCost and EditUnitCost share filter_8_2, while the three pay-rate fields use
        // filter_4_2.
        editTotalCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        txtPer = findViewById(R.id.txtPer);
        tv_delete_item = findViewById(R.id.tv_delete_item);

        rdWageRate = findViewById(R.id.rdWageRate);
        rdBillingRate = findViewById(R.id.rdBillingRate);
        rdBurdenRate = findViewById(R.id.rdBurdenRate);

        radioGroup = findViewById(R.id.radioGroup);

        saveAddNewBtn = findViewById(R.id.saveAddNewBtn);
        inputLayoutTotal = findViewById(R.id.inputLayoutTotal);

        // Ticking the tax box only hides the keyboard; it does not recalculate the total. Its
        // state is read when AddContact saves.
        txtCheckBoxTax.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
        });

        imgToolTip.setOnClickListener(v -> {
            TooltipHandler.Companion.showToolTip(this, imgToolTip, languageHelper.getStringFromString("These rates are pulled from the Employee's Directory Record."));
        });
        // Both save buttons validate the item name and then run AddContact, which finishes the
        // screen.
        saveAddNewBtn.setOnClickListener(view -> {
            if (checkIsEmpty(editSubject)) {
                ContractorApplication.showToast(this, "Please Enter Item Name", true);
            } else {
                AddContact();
            }
        });

        // isBaseOpen blocks a second picker from opening on a quick double tap. The picker answers
        // on request code 300, which onActivityResult handles.
        txtCostCode.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);

                Intent intent = new Intent(this, CostCodeDialog.class);
                // Passes the current choice so the picker can show it as selected.
                if (selectedCostCode != null) {
                    intent.putExtra("cost_code_id", selectedCostCode.getCode_id());
                    intent.putExtra("cost_code_id_checked", selectedCostCode.getCode_id());
                    intent.putExtra("cost_code", selectedCostCode.getCsi_code());
                    intent.putExtra("cost_code_name", selectedCostCode.getCsi_name());
                }
                // For a new item contactData is null; the exception is caught and these two extras
                // are simply left out.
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
        // Switching between percent and amount clears both the amount entry and the shown markup
        // result, so a value typed in one mode is not read in the other.
        rgMarkupToggal.setOnCheckedChangeListener((radioGroup, i) -> {
            hideSoftKeyboardRunnable(this);
            editTotalCost.setText("");
            txtPer.setText("");
            // In percent mode the markup remembered for the checked pay-rate radio is restored
            // from contactData.
            if (rbPer.isChecked()) {
                rbPer.setTextColor(Color.WHITE);
                rbDoller.setTextColor(Color.BLACK);
                editTotalCost.setText("");
                if (rdWageRate.isChecked()) {
                    editMarkup.setText(contactData.getWage_markup());
                } else if (rdBillingRate.isChecked()) {
                    editMarkup.setText(contactData.getBilling_markup());
                } else if (rdBurdenRate.isChecked()) {
                    editMarkup.setText(contactData.getBurden_markup());
                }
            } else {
                rbPer.setTextColor(Color.BLACK);
                rbDoller.setTextColor(Color.WHITE);
                editMarkup.setText("");
            }
            markUpCalculation();
        });
        EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        editWageRate.setFilters(new InputFilter[]{EditTextInputFilters.filter_4_2});
        editBillingRateNew.setFilters(new InputFilter[]{EditTextInputFilters.filter_4_2});
        editBurdenRate.setFilters(new InputFilter[]{EditTextInputFilters.filter_4_2});

        // Changing the pay-rate radio restores the markup that was last typed while that rate was
        // selected, then recalculates.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            hideSoftKeyboardRunnable(this);
            if (rdWageRate.isChecked()) {
                editMarkup.setText(contactData.getWage_markup());
            } else if (rdBillingRate.isChecked()) {
                editMarkup.setText(contactData.getBilling_markup());
            } else if (rdBurdenRate.isChecked()) {
                editMarkup.setText(contactData.getBurden_markup());
            }
            markUpCalculation();
        });

        // The hours text is expected as hours:minutes; onTextChanged recalculates on every
        // keystroke.
        editHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                markUpCalculation();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Minutes above 59 are capped, e.g. "00002:75" shows an alert and becomes
                // "00002:59". The setText call fires this watcher again, and the second pass sees
                // 59 and stops. Text without a colon throws on data[1] and is ignored.
                String[] data = editHours.getText().toString().trim().split(":");
                try {
                    if (Double.parseDouble(data[1]) > 59) {
                        AlartMsgWithTitle("Minutes Can't > 59");
                        editHours.setText(data[0] + ":59");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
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

        editWageRate.addTextChangedListener(new TextWatcher() {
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

        editBillingRateNew.addTextChangedListener(new TextWatcher() {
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

        editBurdenRate.addTextChangedListener(new TextWatcher() {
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

            }

            // Saves the markup into the slot for the checked pay-rate radio before recalculating,
            // so each rate keeps its own markup when the user switches rates.
            @Override
            public void afterTextChanged(Editable editable) {
                if (rdWageRate.isChecked()) {
                    contactData.setWage_markup(getText(editMarkup));
                } else if (rdBillingRate.isChecked()) {
                    contactData.setBilling_markup(getText(editMarkup));
                } else if (rdBurdenRate.isChecked()) {
                    contactData.setBurden_markup(getText(editMarkup));
                }
                markUpCalculation();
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

        // On touch-down the spinner opens after ClickTime milliseconds. Returning false lets the
        // field handle the touch as well.
        txtTaxRate.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onClick = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (onClick) {
                                onClick = false;
                                spinnerTaxRate.performClick();
                            }
                        }
                    }, ClickTime);
                    break;
            }
            return false;
        });
        spinnerTaxRate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is ignored. Choosing the rate already in the map removes it; choosing
                // another replaces the map's contents. The tax label and total are then
                // recomputed.
                if (i != 0) {
                    try {
                        if (taxRateDataHashMap.containsKey(taxRateList.get(i).getTax_id())) {
                            taxRateDataHashMap.remove(taxRateList.get(i).getTax_id());
                        } else {
                            taxRateDataHashMap.clear();
                            taxRateDataHashMap.put(taxRateList.get(i).getTax_id(), taxRateList.get(i));
                        }
                        texRateSelected();
                        // texRateSelectedBy overwrites editTotal using EditUnitCost only,
                        // whichever markup mode is active.
                        texRateSelectedBy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        okbutton.setOnClickListener(view -> {
            if (checkIsEmpty(editSubject)) {
                ContractorApplication.showToast(this, "Please Enter Item Name", true);
            } else {
                AddContact();
            }
        });
        cancelbutton.setOnClickListener(view -> {
            onBackPressed();
        });

        // currentCurrencySign becomes the amount-mode button label and part of the total hint; "$"
        // is used when it is empty.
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

        // After confirmation, returns DELETED_SUCCESS with only the row position, so the caller
        // removes that row without receiving item data.
        tv_delete_item.setOnClickListener(view -> {
            DialogHandler.showDeleteItemDialog(this, new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialog, int which) {
                    setResult(ResultCodes.DELETED_SUCCESS, new Intent().putExtra("position", position));
                    finish();
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialog, int which) {

                }
            });
        });
    }

    /**
     * Normalises an hours entry into "HH:MM" form. "5:3" becomes "05:30", because a one-digit
     * minute gets a trailing zero. "5:" becomes "05:00" and ":" becomes an empty string. Text with
     * no colon is changed only when it is one character, e.g. "7" becomes "07:00".
     */
    private String getTimeFormat(String time_on_site) {
        if (time_on_site.contains(":"))//5:10
        {
            String[] timeOnSiteList = time_on_site.split(":");
            String minutes = "00";
            if (timeOnSiteList.length != 0) {
                String units = "0";
                if (timeOnSiteList.length == 1) {
                    units = timeOnSiteList[0].trim();
                } else {
                    units = timeOnSiteList[0].trim();
                    minutes = timeOnSiteList[1].trim();
                }

                if (units.isEmpty()) {
                    units = "00";
                } else if (units.length() == 1) {
                    units = "0" + units;
                }
                if (minutes.isEmpty()) {
                    minutes = "00";
                } else if (minutes.length() == 1) {
                    minutes = minutes + "0";
                }
                time_on_site = units + ":" + minutes;
            } else {
                time_on_site = "";
            }
        } else if (!checkIsEmpty(time_on_site)) {
            if (time_on_site.length() == 1) {
                time_on_site = "0" + time_on_site + ":00";
            }
        }
        return time_on_site;
    }

    /**
     * Converts "h:m" text into total minutes, e.g. "05:30" gives 5*60 + 30 = 330. The text must
     * contain a colon with digits on both sides, or the parse or index throws.
     */
    private long getMinutes(String time_on_site) {
        return (Long.parseLong(time_on_site.split(":")[0]) * 60) + Long.parseLong(time_on_site.split(":")[1]);
    }

    /**
     * Requests the company's cost codes for the project, then rebuilds selectedCostCode and the
     * cost-code label from the item's stored values. Failures go to ConstantData.ErrorMessage.
     */
    public void getCostCode() {
        if (project_id == null) {
            project_id = "";
        }
        try {
            mAPIService.get_cost_codes_no_moduleid("get_cost_codes", "", application.getCompany_id(), application.getUser_id(), "0", "1", project_id).enqueue(new Callback<CostCodeResponse>() {
                @Override
                public void onResponse(Call<CostCodeResponse> call, Response<CostCodeResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                            CodeCostDataList.clear();
                            if (!response.body().getData().isEmpty()) {
                                // The field now refers to the list returned in the response body.
                                CodeCostDataList = response.body().getData();
                                CodeCostData currentValue = new CodeCostData();
                                // An id of null, "0" or empty means no cost code; selectedCostCode
                                // then stays the id-only placeholder set by updateView.
                                if (contactData.getCost_code_id() != null && !contactData.getCost_code_id().equalsIgnoreCase("0") && !contactData.getCost_code_id().equalsIgnoreCase("")) {
                                    currentValue.setCode_id(contactData.getCost_code_id());
                                    currentValue.setCsi_name(contactData.getCost_code_name());
                                    currentValue.setCsi_code(contactData.getCost_code());
                                    // A stored code not found in the current list, as judged by
                                    // CodeCostData equality, is marked deleted so the label adds "
                                    // (Archived)".
                                    if (!CodeCostDataList.contains(currentValue)) {
                                        currentValue.setIs_deleted("1");
                                    }
                                    selectedCostCode = currentValue;
                                }

                                // Label rules: with no CSI code, show the name. With a code but no
                                // name, show the code. With both, show "name (code)", or just the
                                // name with " (Archived)" when the code is archived.
                                if (contactData.getCsi_code().equalsIgnoreCase("")) {
                                    if (currentValue.getIs_deleted().equalsIgnoreCase("1")) {
                                        txtCostCode.setText(contactData.getCost_code_name());
                                        txtCostCode.append(" (Archived)");
                                    } else {
                                        txtCostCode.setText(contactData.getCost_code_name());
                                    }
                                } else {
                                    if (contactData.getCost_code_name().equalsIgnoreCase("")) {
                                        if (currentValue.getIs_deleted().equalsIgnoreCase("1")) {
                                            txtCostCode.setText(contactData.getCsi_code());
                                            txtCostCode.append(" (Archived)");
                                        } else {
                                            txtCostCode.setText(contactData.getCsi_code());
                                        }
                                    } else {
                                        if (currentValue.getIs_deleted().equalsIgnoreCase("1")) {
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
                    ConstantData.ErrorMessage(AddInvoiceIEquipmentLogItems.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes editTotal and the markup result label from hours, rate, markup and tax. Hours are
     * read as "h:m", and each unparsable part counts as 0. In amount mode (rbDoller) the typed
     * total cost sets the total and the implied percentage is derived from it. In percent mode the
     * markup percentage and any selected taxes are added on top of hours times rate.
     */
    public void markUpCalculation() {
        String sfd = "0.00";
        if (rbDoller.isChecked()) {
            txtMarkUpLable.setText("Markup (The FULL amount you want to charge)");
            inputLayoutTax.setHint("Calculated MU");
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);

            // With no total cost typed, the total is plain hours times rate with no markup or tax.
            // For example 2:30 at 40 gives 2.5 * 40 = 100.00.
            if (editTotalCost.getText().toString().equalsIgnoreCase("")) {
                if (!editHours.getText().toString().trim().equalsIgnoreCase("")) {
                    // The rate comes from the checked pay-rate field when the pay-rate section is
                    // visible, otherwise from EditUnitCost.
                    if (llPayRates.getVisibility() == View.VISIBLE) {
                        String[] splited = editHours.getText().toString().trim().split(":");
                        double hour = 0;
                        try {
                            if (rdWageRate.isChecked()) {
                                hour = Double.parseDouble(editWageRate.getText().toString().trim());
                            } else if (rdBillingRate.isChecked()) {
                                hour = Double.parseDouble(editBillingRateNew.getText().toString().trim());
                            } else if (rdBurdenRate.isChecked()) {
                                hour = Double.parseDouble(editBurdenRate.getText().toString().trim());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double minute = 0;
                        try {
                            minute = Double.parseDouble(splited[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double houronly = 0;
                        try {
                            houronly = Double.parseDouble(splited[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        double qty = 0;
                        qty = houronly + (minute / 60);

                        try {
                            sfd = getRoundedValue(qty * hour);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        editTotal.setText(sfd);
                        txtPer.setText("");
                    } else {
                        if (!EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                            String[] splited = editHours.getText().toString().trim().split(":");
                            double hour = 0;
                            try {
                                hour = Double.parseDouble(EditUnitCost.getText().toString().trim());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            double minute = 0;
                            try {
                                minute = Double.parseDouble(splited[1]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            double houronly = 0;
                            try {
                                houronly = Double.parseDouble(splited[0]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            double qty = 0;
                            qty = houronly + (minute / 60);

                            try {
                                sfd = getRoundedValue(qty * hour);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            editTotal.setText(sfd);
                            txtPer.setText("");
                        } else {
                            editTotal.setText("0.00");
                            txtPer.setText("");
                        }
                    }
                } else {
                    editTotal.setText("0.00");
                    txtPer.setText("");
                }
            } else {
                // A total cost was typed: it becomes the total, and the label shows how far it
                // sits above the base.
                String[] splited = editHours.getText().toString().trim().split(":");
                double hour = 0;
                if (llPayRates.getVisibility() == View.VISIBLE) {
                    try {
                        if (rdWageRate.isChecked()) {
                            hour = Double.parseDouble(editWageRate.getText().toString().trim());
                        } else if (rdBillingRate.isChecked()) {
                            hour = Double.parseDouble(editBillingRateNew.getText().toString().trim());
                        } else if (rdBurdenRate.isChecked()) {
                            hour = Double.parseDouble(editBurdenRate.getText().toString().trim());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        hour = Double.parseDouble(EditUnitCost.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                double minute = 0;
                try {
                    minute = Double.parseDouble(splited[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double houronly = 0;
                try {
                    houronly = Double.parseDouble(splited[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double qty = houronly + (minute / 60);
                double total = qty * hour;
                double total2 = 0;
                try {
                    total2 = Double.parseDouble(editTotalCost.getText().toString().trim());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Implied markup percentage. For example a base of 2.5 hours at 40 = 100 and a
                // typed total of 125 give (125 - 100) * 100 / 100 = 25.
                double per = (total2 - total) * 100 / total;

                String percentage = "0.00";
                try {
                    percentage = sriteZeros(getRoundedValue(per));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (percentage.contains(".")) {
                    // Removes trailing zeros and then a trailing dot, so "25.50" becomes "25.5"
                    // and "25.00" becomes "25".
                    percentage = percentage.replaceAll("0*$", "").replaceAll("\\.$", "");
                }
                txtPer.setText(percentage.isEmpty() ? "" : percentage + "%");
                if (editTotalCost.getText().toString().trim().equalsIgnoreCase("")) {
                    try {
                        sfd = getRoundedValue(total);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editTotal.setText(sfd);
                } else {
                    editTotal.setText(editTotalCost.getText().toString().trim());
                }
            }
        } else {
            // Percent mode: the markup percentage is applied first and then the selected taxes.
            // The label shows the markup as a currency amount.
            txtMarkUpLable.setText("Markup");
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            inputLayoutTax.setHint("Calculated MU");
            if (!editHours.getText().toString().trim().equalsIgnoreCase("")) {
                if (llPayRates.getVisibility() == View.VISIBLE) {
                    String[] splited = editHours.getText().toString().trim().split(":");
                    double hour = 0;
                    try {
                        if (rdWageRate.isChecked()) {
                            hour = Double.parseDouble(editWageRate.getText().toString().trim());
                        } else if (rdBillingRate.isChecked()) {
                            hour = Double.parseDouble(editBillingRateNew.getText().toString().trim());
                        } else if (rdBurdenRate.isChecked()) {
                            hour = Double.parseDouble(editBurdenRate.getText().toString().trim());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double minute = 0;
                    try {
                        minute = Double.parseDouble(splited[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double houronly = 0;
                    try {
                        houronly = Double.parseDouble(splited[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    double qty = 0;
                    qty = houronly + (minute / 60);
                    // Base amount before markup and tax.
                    double total = qty * hour;

                    if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                        double markUp = 0;
                        try {
                            markUp = Double.parseDouble(editMarkup.getText().toString().trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // For example a base of 100 with 10 percent markup becomes 110.
                        total = total + (total * markUp / 100);
                        // hour * markUp * qty / 100 equals base * markUp / 100, so this is the
                        // markup amount itself (10 in the example). The label shows it with the
                        // currency sign.
                        double percent = (hour * markUp * qty / 100);
                        String percentage = "0.00";
                        try {
                            percentage = getRoundedValue(percent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (percentage.contains(".")) {
                            percentage = percentage.replaceAll("0*$", "").replaceAll("\\.$", "");
                        }
                        txtPer.setText(currentCurrencySign + CustomNumberFormat.formatValue(percentage));
                    } else {
                        txtPer.setText("");
                    }
                    double per = 0;
                    // Tax percentages are summed and applied to the marked-up total. For example 8
                    // percent on 110 gives 118.80.
                    if (taxRateDataHashMap.size() != 0) {
                        for (String i : taxRateDataHashMap.keySet()) {
                            TaxRateData taxRateData = taxRateDataHashMap.get(i);
                            double per2 = 0;
                            try {
                                per2 = Double.parseDouble(taxRateData.getTax_rate());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            per = per + per2;
                        }
                        total = total + (total * per / 100);
                    }
                    try {
                        sfd = getRoundedValue(total);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    editTotal.setText(sfd);
                } else {
                    // Pay rates hidden: same calculation using EditUnitCost as the hourly rate; an
                    // empty unit cost gives "0.00".
                    if (!EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                        String[] splited = editHours.getText().toString().trim().split(":");
                        double hour = 0;
                        try {
                            hour = Double.parseDouble(EditUnitCost.getText().toString().trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double minute = 0;
                        try {
                            minute = Double.parseDouble(splited[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double houronly = 0;
                        try {
                            houronly = Double.parseDouble(splited[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        double qty = 0;
                        qty = houronly + (minute / 60);
                        double total = qty * hour;

                        if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                            double markUp = 0;
                            try {
                                markUp = Double.parseDouble(editMarkup.getText().toString().trim());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            total = total + (total * markUp / 100);
                            double percent = (hour * markUp * qty / 100);
                            String percentage = "0.00";
                            try {
                                percentage = getRoundedValue(percent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (percentage.contains(".")) {
                                percentage = percentage.replaceAll("0*$", "").replaceAll("\\.$", "");
                            }
                            txtPer.setText(currentCurrencySign + CustomNumberFormat.formatValue(percentage));
                        } else {
                            txtPer.setText("");
                        }
                        double per = 0;
                        if (taxRateDataHashMap.size() != 0) {
                            for (String i : taxRateDataHashMap.keySet()) {
                                TaxRateData taxRateData = taxRateDataHashMap.get(i);
                                double per2 = 0;
                                try {
                                    per2 = Double.parseDouble(taxRateData.getTax_rate());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                per = per + per2;
                            }
                            total = total + (total * per / 100);
                        }
                        try {
                            sfd = getRoundedValue(total);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        editTotal.setText(sfd);
                    } else {
                        editTotal.setText("0.00");
                    }
                }
            } else {
                // Empty hours give a zero total in percent mode.
                editTotal.setText("0.00");
            }
        }
    }

    /**
     * Builds the equipment label and the joined name and id strings from the selection map. One or
     * two items are listed by name, e.g. "Loader, Crane"; three or more show a count such as "3
     * Selected". Order follows HashMap iteration, and null entries are skipped.
     */
    public void setSelectedEquipment() {
        if (seletedEquipmentHashMap.size() != 0) {
            String notificationName = "";
            for (String id : seletedEquipmentHashMap.keySet()) {
                EquipmentLogData contactData = seletedEquipmentHashMap.get(id);
                if (contactData != null) {
                    if (notificationName.equalsIgnoreCase("")) {
                        notificationName = contactData.getName();
                        EUpeopleInvolvedId = id;
                    } else {
                        notificationName = notificationName + ", " + contactData.getName();
                        EUpeopleInvolvedId = EUpeopleInvolvedId + ", " + id;
                    }
                }
            }
            EUpeopleinvolvedName = notificationName.trim();
            if (seletedEquipmentHashMap.size() <= 2) {
                txtEquipment.setText(notificationName);
            } else {
                txtEquipment.setText(seletedEquipmentHashMap.size() + " Selected");
            }
        } else {
            txtEquipment.setText("No Equipment Selected");
        }
    }

    /**
     * Same as setSelectedEquipment but for materials, writing peopleInvolvedId and
     * peopleinvolvedName. An empty map shows a placeholder and leaves those strings unchanged.
     */
    public void setSelectedMeterial() {
        if (seletedMeterialHashMap.size() != 0) {
            String notificationName = "";
            for (String id : seletedMeterialHashMap.keySet()) {
                MeterialData contactData = seletedMeterialHashMap.get(id);
                if (contactData != null) {
                    if (notificationName.equalsIgnoreCase("")) {
                        notificationName = contactData.getName();
                        peopleInvolvedId = id;
                    } else {
                        notificationName = notificationName + ", " + contactData.getName();
                        peopleInvolvedId = peopleInvolvedId + ", " + id;
                    }
                }
            }
            peopleinvolvedName = notificationName.trim();
            if (seletedMeterialHashMap.size() <= 2) {
                txtMaterial.setText(notificationName);
            } else {
                txtMaterial.setText(seletedMeterialHashMap.size() + " Selected");
            }
        } else {
            txtMaterial.setText("No Meterial Selected");
        }
    }

    /**
     * Recalculates the total from hours, EditUnitCost, the markup percentage and the selected
     * taxes, whichever markup mode is active. For example hours "3", unit cost 20, markup 10 and
     * tax 5 give 60, then 66, then 69.30. Hours without a colon count as whole hours.
     */
    public void texRateSelectedBy() {
        if (editHours.getText().toString().trim().equalsIgnoreCase("") || EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
            editTotal.setText("0.00");
        } else {
            double qty = 0;
            try {
                String[] splited = editHours.getText().toString().trim().split(":");
                qty = splited[0].isEmpty() ? 0 : Double.parseDouble(splited[0]);
                if (splited.length > 1) {
                    qty = qty + (Double.parseDouble(splited[1]) / 60);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            double billing_rate = 0;
            try {
                billing_rate = Double.parseDouble(EditUnitCost.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }

            double totalLabor = qty * billing_rate;

            if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                double markUp = 0;
                try {
                    markUp = Double.parseDouble(editMarkup.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                totalLabor = totalLabor + (totalLabor * markUp / 100);

            }

            double per = 0;
            if (taxRateDataHashMap.size() != 0) {
                for (String i : taxRateDataHashMap.keySet()) {
                    TaxRateData taxRateData = taxRateDataHashMap.get(i);
                    double per2 = 0;
                    try {
                        per2 = Double.parseDouble(taxRateData.getTax_rate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    per = per + per2;
                }
                totalLabor = totalLabor + (totalLabor * per / 100);
            }
            String sfd = "0.00";
            try {
                sfd = getRoundedValue(totalLabor);
            } catch (Exception e) {
                e.printStackTrace();
            }

            editTotal.setText(sfd);
        }
    }

    /**
     * Shows the summed tax percentage as text, e.g. 5 + 2.5 gives "7.5%" and a single 5 gives
     * "5.0%". A rate that fails to parse ends the loop with the sum so far.
     */
    public void texRateSelected() {
        if (taxRateDataHashMap.size() != 0) {
            double per = 0;
            try {
                for (String i : taxRateDataHashMap.keySet()) {
                    TaxRateData taxRateData = taxRateDataHashMap.get(i);
                    per = per + Double.parseDouble(taxRateData.getTax_rate());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String perString = per + "%";
            txtTaxRate.setText(perString);
        } else {
            txtTaxRate.setText("");
        }
    }

    /**
     * Only result code 10 is accepted. For 100 and 200 the chosen items are read from ConstantData
     * static maps, not from the intent. For 300 the chosen cost code comes back as the "data"
     * extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                if (resultCode == 10) {
                    seletedEquipmentHashMap = ConstantData.seletedEquipmentHashMap;
                    setSelectedEquipment();
                }
                break;
            case 200:
                if (resultCode == 10) {
                    seletedMeterialHashMap = ConstantData.seletedMeterialHashMap;
                    setSelectedMeterial();
                }
                break;
            case 300:
                if (resultCode == 10) {
                    if (data.hasExtra("data")) {
                        selectedCostCode = (CodeCostData) data.getSerializableExtra("data");
                        // A missing code or an empty id clears the selection, so the item will
                        // save as "Unassigned".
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
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Finishes without calling setResult, so the caller receives the default cancelled result and
     * the item is not changed through this screen's result.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if a newer instance has not already replaced it.
        if (finalcontext == this) {
            finalcontext = null;
        }
        super.onDestroy();
    }

    /**
     * Hides the keyboard for whichever view has focus. It does nothing when no view is focused,
     * and any failure is caught and printed.
     */
    public void hideSoftKeyboard() {
        try {
            if (getCurrentFocus() != null) {
                InputMethodManager imm = null;
                try {
                    imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed true; updateView uses it to show the address layout and hide the pay-rate section.
     */
    public boolean isPayRatesHide() {
        return true;
    }

    /**
     * Validates the minutes, converts the form into stored values, fills contactData and returns
     * it with result code 3 and the row position. Money is stored multiplied by 100 and rounded
     * up, e.g. "12.345" becomes 1234.5, which gives "1235". An empty or invalid amount is stored
     * as an empty string.
     */
    public void AddContact() {
        String hours_mins_total = editHours.getText().toString().trim();
        String descriptionString = editSubject.getText().toString().trim();
        String markUpPercentageString = editMarkup.getText().toString().trim();
        String totalCost = editTotalCost.getText().toString().trim();
        String billRate = "";
        // The chosen rate is also written to billing_rate, unit_cost and qty below, which lets
        // updateView find it again.
        if (llPayRates.getVisibility() == View.VISIBLE) {
            if (rdWageRate.isChecked()) {
                billRate = editWageRate.getText().toString().trim();
            } else if (rdBillingRate.isChecked()) {
                billRate = editBillingRateNew.getText().toString().trim();
            } else if (rdBurdenRate.isChecked()) {
                billRate = editBurdenRate.getText().toString().trim();
            }
        } else {
            billRate = EditUnitCost.getText().toString().trim();
        }
        String[] splited = editHours.getText().toString().trim().split(":");

        double minute = 0;
        try {
            minute = Double.parseDouble(splited[1]);
            // Minutes over 59 stop the save with a toast, and the screen stays open.
            if (minute > 59) {
                ContractorApplication.showToast(this, "Minutes Can't > 59", true);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        double houronly = 0;
        try {
            houronly = Double.parseDouble(splited[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String timeInMins = "0.00";

        try {
            // Total minutes, e.g. 2:30 gives 150; the trailing-zero trim then removes decimals
            // such as ".00".
            timeInMins = getRoundedValue((houronly * 60) + minute);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (timeInMins.contains(".")) {
            timeInMins = timeInMins.replaceAll("0*$", "").replaceAll("\\.$", "");
        }

        String billing_rate_string = "";
        try {

            BigDecimal billing_rate_double = new BigDecimal(billRate).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.CEILING);
            if (!checkIdIsEmpty(billing_rate_double.toString())) {
                billing_rate_string = billing_rate_double.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        billRate = billing_rate_string;

        String totalAmountString = "";
        try {
            BigDecimal TotalCost = new BigDecimal(editTotal.getText().toString().trim()).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.CEILING);
            if (!checkIdIsEmpty(TotalCost.toString())) {
                totalAmountString = TotalCost.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Defaults used when no cost code is selected; an empty CSI name also falls back to
        // "Unassigned".
        String costCodeName = "Unassigned", dcode_id = "0", costCode = "";
        if (selectedCostCode != null) {
            dcode_id = selectedCostCode.getCode_id();
            costCodeName = !selectedCostCode.getCsi_name().isEmpty() ? selectedCostCode.getCsi_name() : costCodeName;
            costCode = selectedCostCode.getCsi_code();
        }
        String taxable = "0";
        if (txtCheckBoxTax.isChecked()) {
            taxable = "1";
        } else {
            taxable = "0";
        }
        // In amount mode the saved markup is the typed total cost times 100, as updateView
        // expects. In percent mode the markup text is saved as typed.
        if (rbDoller.isChecked()) {
            try {
                BigDecimal markUpDouble = new BigDecimal(totalCost).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.CEILING);
                if (!checkIdIsEmpty(markUpDouble.toString())) {
                    markUpPercentageString = markUpDouble.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A new item gets a fresh object; an existing one is the shared ConstantData instance and
        // is changed in place.
        if (contactData == null) {
            contactData = new InvoiceItemData();
        }
        if (rdWageRate.isChecked()) {
            contactData.setTimecard_user_rate("emp_wage_rate");
        } else if (rdBillingRate.isChecked()) {
            contactData.setTimecard_user_rate("billing_rate");
        } else if (rdBurdenRate.isChecked()) {
            contactData.setTimecard_user_rate("burden_rate");
        }
        // The three typed pay rates are saved multiplied by 100, so updateView can prefer them
        // over the item's defaults.
        contactData.setUser_emp_wage_rate(get100MultiplyRoundedValue(getText(editWageRate)));
        contactData.setUser_billing_rate(get100MultiplyRoundedValue(getText(editBillingRateNew)));
        contactData.setUser_burden_rate(get100MultiplyRoundedValue(getText(editBurdenRate)));
        contactData.setTc_employee_name(descriptionString);
        contactData.setSubject(descriptionString);
        contactData.setTotal_mins("" + timeInMins);
        contactData.setMarkup(markUpPercentageString);
        contactData.setBilling_rate("" + billRate);
        contactData.setUnit_cost("" + billRate);
        contactData.setQty("" + billRate);
        contactData.setE_hours_used(hours_mins_total);
        // The minute count goes through getTimeFormat first, so "5:3" is saved as 330 minutes.
        if (!hours_mins_total.equalsIgnoreCase("")) {
            contactData.setE_hours_used_total_minutes(String.valueOf(getMinutes(getTimeFormat(hours_mins_total))));
        }
        contactData.setCost_code_id(dcode_id);
        contactData.setCost_code_name(costCodeName);
        contactData.setCsi_code(costCode);
        contactData.setApply_global_tax(taxable);
        contactData.setOriginal_item_total(totalAmountString);
        contactData.setTotal(totalAmountString);
        contactData.setUnit(editUnit.getText().toString().trim());
        if (rbDoller.isChecked()) {
            contactData.setIs_markup_percentage("0");
        } else {
            contactData.setIs_markup_percentage("1");
        }
        contactData.setTotalcost(totalCost);
        hideSoftKeyboard();
        // Result code 3 carries the item as the "data" extra along with the row position.
        setResult(3, new Intent().putExtra("data", contactData).putExtra("position", position));
        finish();


    }
}
