/*
 * Edits one time-card line of an invoice (employee name, hours as HH:MM, an hourly rate, a markup
 * given either as a percentage or as a full amount, and a tax rate), shows the computed total
 * live, and hands the item back to the caller. onCreate reads the extras and chooses a new or
 * existing InvoiceItemData, initView binds the views and registers every listener, and updateView
 * then fills the fields from an existing item. Almost every edit ends in markUpCalculation, which
 * rewrites editTotal. AddContact turns the fields into stored form (rates and totals in
 * hundredths, hours in minutes) and returns result code 3. The delete link returns
 * ResultCodes.DELETED_SUCCESS with the same list position.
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
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.MeterialData;
import com.torvenor.model.Modules;
import com.torvenor.model.TaxRateData;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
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

/**
 * Names such as application, currentCurrencySign, getRoundedValue, checkIsEmpty, checkIdIsEmpty
 * and getText are used here but not declared in this class, so they come from BaseActivity or its
 * supertypes.
 */
public class AddInvoiceITimeCardtems extends BaseActivity {
    /**
     * Single rate field used when the pay-rate block (llPayRates) is hidden. When that block is
     * visible, the three rate fields and their radio buttons take its place in every calculation.
     */
    CustomEditText EditBillingRate;
    CheckBox txtCheckBoxTax;
    CustomEditText editMarkup;
    CustomEditText editTotal;
    TextView cancelbutton;
    TextView okbutton;
    CustomEditText editSubject;
    CustomEditText txtTaxRate;
    /**
     * layoutMarkUp and layoutTotalCost are never shown together. Percentage mode shows the markup
     * input, and amount mode shows the total-cost input. llPayRates and addressLayout are also
     * swapped as a pair, depending on isPayRatesHide.
     */
    LinearLayout layoutTotalCost,layoutMarkUp,llPayRates,addressLayout;
    private CustomLanguageRadioButton rbPer, rbDoller;
    private RadioGroup rgMarkupToggal;
    CustomEditText editTotalCost;
    MaskedEditText editHours;
    TextView txtPer;
    Spinner spinnerTaxRate;
    TextInputLayoutCustom inputLayoutTax, inputLayoutTotal;
    TextView tv_delete_item;
    AppCompatRadioButton rdWageRate;
    AppCompatRadioButton rdBillingRate;
    AppCompatRadioButton rdBurdenRate;
    /**
     * Wage, billing and burden rates as typed by the user. The radio button that is checked in
     * radioGroup decides which one feeds the total and which one AddContact saves as billing_rate.
     */
    AppCompatEditText editWageRate, editBillingRateNew, editBurdenRate;
    RadioGroup radioGroup;
    CustomEditText txtEquipment;
    AppCompatImageView imgToolTip;
    CustomEditText txtMaterial;
    /**
     * Item being edited and later returned. On the update path it is the same object as
     * ConstantData.invoiceItemData, so every setter call here also changes that shared instance.
     * It also holds one markup per rate kind, which the radio listeners read back.
     */
    InvoiceItemData contactData;
    public CodeCostData selectedCostCode;
    TextView saveAddNewBtn;
    /**
     * Tax rates chosen in the spinner, keyed by tax id. The spinner listener clears the map before
     * each put, so it holds at most one entry. Both total calculations sum the rates of every
     * entry.
     */
    public HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    /**
     * Filled from ConstantData in onActivityResult. Keys are joined into the comma-separated id
     * strings below.
     */
    public HashMap<String, EquipmentLogData> seletedEquipmentHashMap = new HashMap<>();
    public HashMap<String, MeterialData> seletedMeterialHashMap = new HashMap<>();
    /**
     * Index of the item in the caller's list. It is passed back unchanged with both the save
     * result and the delete result.
     */
    int position;
    /**
     * onClick is set on touch-down of the tax field, and the delayed runnable clears it before it
     * opens the spinner. ClickTime is that delay in milliseconds.
     */
    boolean onClick = false;
    long ClickTime = 300;
    TextView txtMarkUpLable;
    boolean isUpdate = false;
    /**
     * Read from the "preview" extra. When it is false, updateView makes every field read-only and
     * leaves only a Close button.
     */
    boolean isPrevie = false;
    /**
     * Comma-separated keys and names of the selected materials, rebuilt by setSelectedMeterial.
     * The EU pair below does the same for equipment.
     */
    String peopleInvolvedId = "", peopleinvolvedName = "";
    String EUpeopleInvolvedId = "", EUpeopleinvolvedName = "";
    /**
     * Static reference to the live instance. onDestroy clears it only while it still points to
     * that instance, so a newer instance's reference survives.
     */
    public static Context finalcontext;
    LanguageHelper languageHelper;
    /**
     * Module permissions that isPayRatesHide reads to decide whether the wage, billing and burden
     * rates are shown.
     */
    Modules employeeWage;
    ArrayList<TaxRateData> taxRateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_invoice_timecard_item);
        employeeWage = application.getModule("employee_wage");
        languageHelper = new LanguageHelper(this, getClass());
        finalcontext = this;
        Bundle extras = getIntent().getExtras();
        // Each extra is read in its own try. If the Bundle is null, the NullPointerException is
        // caught and the field keeps its default of false or 0. A missing key also yields that
        // default.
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
            position = extras.getInt("position", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the update path has a contactData to fill the views from. A new item starts from an
        // empty one, in percentage markup mode.
        if (isUpdate) {
            // The item comes from a static holder that the caller fills before starting this
            // screen. initView must run before updateView, because updateView writes into views
            // that initView looks up.
            contactData = ConstantData.invoiceItemData;
            initView();
            updateView();
        } else {
            contactData = new InvoiceItemData();
            initView();
            rbPer.setChecked(true);

        }


    }

    /**
     * Copies contactData into the views and sets the screen mode. Stored money values are in
     * hundredths and are divided by 100 for display. Checking a radio button here can fire
     * listeners that initView registered, so several values are written after the check, or are
     * stashed in contactData before it, so that those listeners pick them up.
     */
    public void updateView() {
        if (contactData != null) {
            editSubject.setText(contactData.getTc_employee_name());
            editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());

            // A markup flag of "1" or an empty string both mean percentage mode. Any other value
            // means amount mode, where markup holds the full total cost rather than a percentage.
            if (contactData.getIs_markup_percentage().equalsIgnoreCase("1")) {
                rbPer.setChecked(true);
                layoutMarkUp.setVisibility(View.VISIBLE);
                layoutTotalCost.setVisibility(View.GONE);
                editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());
            } else if(contactData.getIs_markup_percentage().equalsIgnoreCase("")) {
                rbPer.setChecked(true);
                layoutMarkUp.setVisibility(View.VISIBLE);
                layoutTotalCost.setVisibility(View.GONE);
                editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());

            } else {
                // The toggle listener may fire on this check and clear editMarkup and
                // editTotalCost. The total cost is therefore written only after the check.
                rbDoller.setChecked(true);
                layoutMarkUp.setVisibility(View.GONE);
                layoutTotalCost.setVisibility(View.VISIBLE);

                // In amount mode the stored markup is the total cost in hundredths. It is divided
                // by 100 for display, keeping the cents.
                double input = 0;
                try {
                    input = Double.parseDouble(contactData.getMarkup());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                String roundStart = "0";
                try {
                    // Example: a stored "12550" becomes 125.5, and "10000" becomes "100".
                    // toPlainString keeps the stripped value from showing in exponent form such as
                    // 1E+2.
                    roundStart = BigDecimal.valueOf(input).divide(BigDecimal.valueOf(100)).stripTrailingZeros().toPlainString();
                } catch (Exception e) {
                    e.printStackTrace();

                }
                editTotalCost.setText(roundStart);
            }

            double billing_rate = 0;
            try {
                billing_rate = Double.parseDouble(contactData.getBilling_rate());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Example: a stored billing_rate of "4550" becomes 45.5. A value that does not parse
            // leaves the rate at 0.
            double output = (float) billing_rate / 100;

            String roundStart = "0.00";
            try {
                roundStart = getRoundedValue(output);
            } catch (Exception e) {
                e.printStackTrace();

            }
            // A zero rate shows as an empty field when nothing was stored, and as "0.00" when a
            // zero value was stored.
            if (output != 0) {
                EditBillingRate.setText(roundStart);
            } else {
                if (checkIsEmpty(contactData.getBilling_rate())) {
                    EditBillingRate.setText("");

                } else {
                    EditBillingRate.setText("0.00");
                }
            }

            // When the pay-rate block is shown, each rate field takes the user-entered value if
            // there is one. Otherwise it falls back to the employee default. Both values are in
            // hundredths.
            if (isPayRatesHide()){
                llPayRates.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);
            }else {
                llPayRates.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.GONE);

                if (!contactData.getUser_emp_wage_rate().isEmpty()){
                    editWageRate.setText(get100DividedRoundedValue(contactData.getUser_emp_wage_rate()));
                }else if (!contactData.getEmp_wage().isEmpty()){
                    editWageRate.setText(get100DividedRoundedValue(contactData.getEmp_wage()));
                }

                if (!contactData.getUser_billing_rate().isEmpty()){
                    editBillingRateNew.setText(get100DividedRoundedValue(contactData.getUser_billing_rate()));
                }else if (!contactData.getBilling_rate().isEmpty()){
                    editBillingRateNew.setText(get100DividedRoundedValue(contactData.getBilling_rate()));
                }

                if (!contactData.getUser_burden_rate().isEmpty()){
                    editBurdenRate.setText(get100DividedRoundedValue(contactData.getUser_burden_rate()));
                }else if (!contactData.getBurden_rate().isEmpty()){
                    editBurdenRate.setText(get100DividedRoundedValue(contactData.getBurden_rate()));
                }
                // The saved rate kind overrides its own field with the item's billing_rate. Its
                // markup is copied into that kind's slot before the radio is checked, because the
                // radio listener loads editMarkup from exactly that slot.
                if (contactData.getTimecard_user_rate().equalsIgnoreCase("emp_wage_rate")){
                    editWageRate.setText(get100DividedRoundedValue(contactData.getBilling_rate()));
                    contactData.setWage_markup(contactData.getMarkup());
                    rdWageRate.setChecked(true);
                }else if (contactData.getTimecard_user_rate().equalsIgnoreCase("billing_rate")){
                    editBillingRateNew.setText(get100DividedRoundedValue(contactData.getBilling_rate()));
                    contactData.setBilling_markup(contactData.getMarkup());
                    rdBillingRate.setChecked(true);
                }else if (contactData.getTimecard_user_rate().equalsIgnoreCase("burden_rate")){
                    editBurdenRate.setText(get100DividedRoundedValue(contactData.getBilling_rate()));
                    contactData.setBurden_markup(contactData.getMarkup());

                    rdBurdenRate.setChecked(true);
                }

            }
            if (contactData.getApply_global_tax().equalsIgnoreCase("1")) {
                txtCheckBoxTax.setChecked(true);
            } else {
                txtCheckBoxTax.setChecked(false);
            }
            // Only the cost code id is known here, so the selected cost code is a bare
            // CodeCostData that carries just that id.
            CodeCostData data = new CodeCostData();
            data.setCode_id(contactData.getCost_code_id());
            selectedCostCode = data;

            // Runs once all inputs are filled, so editTotal reflects the loaded item even before
            // the hours listener fires.
            markUpCalculation();
            editSubject.setEnabled(false);
            editHours.setMask("99:99");
            try {
                // total_mins is whole minutes, so "150" shows as "02:30". If it does not parse as
                // an int, the quantity is shown instead, unformatted.
                editHours.setText(fromMinutesToHHmm(Integer.parseInt(contactData.getTotal_mins())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                editHours.setText("" + contactData.getQuantity());
            }

            // Normalises partial input such as "2:3" when the field loses focus. See
            // getTimeFormat.
            editHours.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    editHours.setText(getTimeFormat(getText(editHours)));
                }
            });

            // Note the direction of the flag: a false preview flag locks the screen, and a true
            // one keeps hours editable and offers delete. Save-and-add-new shows only for an item
            // that is not an update. updateView runs only on the update path, so in practice that
            // button stays as the layout leaves it.
            if (!isPrevie) {
                editHours.setEnabled(false);
                EditBillingRate.setEnabled(false);
                editMarkup.setEnabled(false);
                txtCheckBoxTax.setEnabled(false);
                txtTaxRate.setEnabled(false);
                okbutton.setVisibility(View.GONE);
                tv_delete_item.setVisibility(View.GONE);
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
                if (!isUpdate) {
                    saveAddNewBtn.setVisibility(View.VISIBLE);
                } else {
                    saveAddNewBtn.setVisibility(View.GONE);
                }
            }
        }

    }

   /**
    * True only when both the read and the write permission of the employee_wage module count as
    * empty under checkIdIsEmpty. The rates are then hidden and the single EditBillingRate is used.
    */
   public boolean isPayRatesHide(){
       return checkIdIsEmpty(employeeWage.getCan_read()) && checkIdIsEmpty(employeeWage.getCan_write());

   }

    /**
     * Splits whole minutes into hours and remainder. 150 gives "02:30" and 45 gives "00:45". %02d
     * is a minimum width, so 6000 gives "100:00".
     */
    public String fromMinutesToHHmm(int minutes) {
        long hours = TimeUnit.MINUTES.toHours(minutes);
        long remainMinutes = minutes - TimeUnit.HOURS.toMinutes(hours);
        return String.format("%02d:%02d", hours, remainMinutes);
    }

    /**
     * Looks up the views and wires the listeners. Text watchers on hours, rates, markup and total
     * cost all recompute through markUpCalculation on each change. The two radio groups move the
     * per-kind markup in and out of editMarkup.
     */
    public void initView() {
        okbutton = findViewById(R.id.SaveBtn);
        imgToolTip = findViewById(R.id.imgToolTip);
        cancelbutton = findViewById(R.id.cancel);
        addressLayout = findViewById(R.id.addressLayout);
        spinnerTaxRate = findViewById(R.id.spinnerTaxRate);
        inputLayoutTax = findViewById(R.id.inputLayoutTax);
        inputLayoutTax.setHint("Calculated MU");
        txtMarkUpLable = findViewById(R.id.txtMarkUpLable);
        editSubject = findViewById(R.id.editSubject);
        editHours = findViewById(R.id.editHours);
        EditBillingRate = findViewById(R.id.EditBillingRate);
        txtCheckBoxTax = findViewById(R.id.txtCheckBoxTax);
        editMarkup = findViewById(R.id.editMarkup);
        txtTaxRate = findViewById(R.id.txtTaxRate);
        editTotal = findViewById(R.id.editTotal);
        txtEquipment = findViewById(R.id.txtEquipment);
        txtMaterial = findViewById(R.id.txtMaterial);
        layoutMarkUp = findViewById(R.id.layoutMarkUp);
        llPayRates = findViewById(R.id.llPayRates);
        layoutTotalCost = findViewById(R.id.layoutTotalCost);
        rgMarkupToggal = findViewById(R.id.rgMarkupToggal);
        rbPer = findViewById(R.id.rbPer);
        rbDoller = findViewById(R.id.rbDoller);
        editTotalCost = findViewById(R.id.editTotalCost);
        // The same filter_8_2 is used on the single billing rate. The three pay-rate fields use
        // filter_4_2.
        editTotalCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        txtPer = findViewById(R.id.txtPer);
        tv_delete_item = findViewById(R.id.tv_delete_item);
        rdWageRate = findViewById(R.id.rdWageRate);
        rdBillingRate = findViewById(R.id.rdBillingRate);
        rdBurdenRate = findViewById(R.id.rdBurdenRate);
        editWageRate = findViewById(R.id.editWageRate);
        editBillingRateNew = findViewById(R.id.editBillingRateNew);
        editBurdenRate = findViewById(R.id.editBurdenRate);
        radioGroup = findViewById(R.id.radioGroup);
        saveAddNewBtn = findViewById(R.id.saveAddNewBtn);
        inputLayoutTotal = findViewById(R.id.inputLayoutTotal);
        txtCheckBoxTax.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
        });
        imgToolTip.setOnClickListener(v -> {
            TooltipHandler.Companion.showToolTip(this, imgToolTip, languageHelper.getStringFromString("These rates are pulled from the Employee's Directory Record."));
        });
        saveAddNewBtn.setOnClickListener(v -> {
            if (checkIsEmpty(editSubject)) {
                ContractorApplication.showToast(this, "Please Enter Item Name", true);
            } else {
                AddContact();
            }
        });
        // Switching the markup mode clears the total cost and the calculated-markup label.
        // Percentage mode restores the stored markup of the checked rate kind, and amount mode
        // clears the markup text. The selected button is drawn white and the other black.
        rgMarkupToggal.setOnCheckedChangeListener((radioGroup, i) -> {
            hideSoftKeyboardRunnable(this);
            editTotalCost.setText("");
            txtPer.setText("");
            if (rbPer.isChecked()) {
                rbPer.setTextColor(Color.WHITE);
                rbDoller.setTextColor(Color.BLACK);
                editTotalCost.setText("");
                if (rdWageRate.isChecked()){
                    editMarkup.setText(contactData.getWage_markup());
                }else if (rdBillingRate.isChecked()){
                    editMarkup.setText(contactData.getBilling_markup());
                }else if (rdBurdenRate.isChecked()){
                    editMarkup.setText(contactData.getBurden_markup());
                }

            } else {
                rbPer.setTextColor(Color.BLACK);
                rbDoller.setTextColor(Color.WHITE);
                editMarkup.setText("");
            }
            markUpCalculation();
        });
        EditBillingRate.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        editWageRate.setFilters(new InputFilter[]{EditTextInputFilters.filter_4_2});
        editBillingRateNew.setFilters(new InputFilter[]{EditTextInputFilters.filter_4_2});
        editBurdenRate.setFilters(new InputFilter[]{EditTextInputFilters.filter_4_2});
        // Changing the rate kind loads that kind's saved markup into editMarkup. This also fires
        // the markup watcher, which writes the same text back into the same slot.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            hideSoftKeyboardRunnable(this);
            if (rdWageRate.isChecked()){
                editMarkup.setText(contactData.getWage_markup());
            }else if (rdBillingRate.isChecked()){
                editMarkup.setText(contactData.getBilling_markup());
            }else if (rdBurdenRate.isChecked()){
                editMarkup.setText(contactData.getBurden_markup());
            }
            markUpCalculation();
        });
        editHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any minutes part above 59 is reset to 59 with an alert. setText fires this
                // watcher again, but then the minutes part reads 59 and the check passes. A part
                // that does not parse, or a missing minutes part, is ignored.
                String[] time = editHours.getText().toString().trim().split(":");
                try {
                    if (Double.parseDouble(time[1]) > 59) {
                        AlartMsgWithTitle("Minutes Can't > 59");
                        editHours.setText(time[0] + ":59");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Each keystroke in a rate field triggers a full recalculation. The same pattern repeats
        // for the wage, billing and burden fields below.
        EditBillingRate.addTextChangedListener(new TextWatcher() {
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
        editWageRate.addTextChangedListener(new TextWatcher() {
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
        editBillingRateNew.addTextChangedListener(new TextWatcher() {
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
        editBurdenRate.addTextChangedListener(new TextWatcher() {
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
        // Saves the typed markup under the rate kind that is currently checked. This lets each
        // kind keep its own markup when the user switches radios. If no kind is checked, nothing
        // is stored, but the total is still recomputed.
        editMarkup.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (rdWageRate.isChecked()){
                    contactData.setWage_markup(getText(editMarkup));
                }else if (rdBillingRate.isChecked()){
                    contactData.setBilling_markup(getText(editMarkup));
                }else if (rdBurdenRate.isChecked()){
                    contactData.setBurden_markup(getText(editMarkup));
                }
                markUpCalculation();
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
        // On touch-down the tax field schedules the spinner to open after ClickTime (300 ms).
        // Returning false lets the touch carry on to the field itself.
        txtTaxRate.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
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
            }
            return false;
        });
        // Position 0 is ignored. Picking the rate that is already held removes it, and picking any
        // other rate replaces the map's contents with that single rate. The tax label and the
        // total are then refreshed. An index outside taxRateList throws, and the exception is
        // caught.
        spinnerTaxRate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    try {
                        if (taxRateDataHashMap.containsKey(taxRateList.get(i).getTax_id())) {
                            taxRateDataHashMap.remove(taxRateList.get(i).getTax_id());

                        } else {
                            taxRateDataHashMap.clear();
                            taxRateDataHashMap.put(taxRateList.get(i).getTax_id(), taxRateList.get(i));
                        }
                        texRateSelected();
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
        // Both save buttons behave the same here: they require a non-empty item name, then save
        // and close.
        okbutton.setOnClickListener(v -> {
            if (checkIsEmpty(editSubject)) {
                ContractorApplication.showToast(this, "Please Enter Item Name", true);
            } else {
                AddContact();
            }
        });
        cancelbutton.setOnClickListener(view -> onBackPressed());
        // With no currency sign, "$" and a bare "Total " label are used. If reading the sign
        // throws, both views keep their layout text.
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
        // Deleting asks for confirmation first. The result carries only the list position, and
        // contactData is left untouched.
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
     * Pads loose HH:MM input. "2:3" becomes "02:30", "5:" becomes "05:00", and a bare ":" splits
     * to an empty array and becomes "". With no colon, a single character such as "7" becomes
     * "07:00", while longer text is returned as is.
     */
    private String getTimeFormat(String time_on_site) {
        if (time_on_site.contains(":")) {
            String[] split = time_on_site.split(":");
            if (split.length != 0) {
                String hour = "";
                String minute = "";
                if (split.length == 1) {
                    hour = split[0].trim();
                    minute = "00";
                } else {
                    hour = split[0].trim();
                    minute = split[1].trim();
                }
                if (hour.isEmpty()) {
                    hour = "00";
                } else if (hour.length() == 1) {
                    hour = "0" + hour;
                }
                if (minute.isEmpty()) {
                    minute = "00";
                } else if (minute.length() == 1) {
                    // A single minute digit is padded on the right, so "2:3" means 2 h 30 min, not
                    // 2 h 3 min.
                    minute = minute + "0";
                }
                time_on_site = hour + ":" + minute;
            } else {
                time_on_site = "";
            }

        } else {
            if (!checkIsEmpty(time_on_site)) {
                if (time_on_site.length() == 1) {
                    time_on_site = "0" + time_on_site + ":00";
                }
            }
        }
        return time_on_site;
    }


    /**
     * Recomputes editTotal and the calculated-markup label from the current fields. The rate comes
     * from the checked pay-rate radio when llPayRates is visible, and from EditBillingRate
     * otherwise. Hours are parsed as HH:MM, and any part that fails to parse counts as 0. Amount
     * mode never applies taxes, while percentage mode adds markup and then the summed tax rates.
     */
    public void markUpCalculation() {
        if (rbDoller.isChecked()) {
            txtMarkUpLable.setText("Markup (The FULL amount you want to charge)");
            inputLayoutTax.setHint("Calculated MU");

            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            // Amount mode with no total cost typed: the total is just rate × hours. An empty hours
            // field, or an empty single rate, shows "0.00".
            if (editTotalCost.getText().toString().equalsIgnoreCase("")) {
                if (!editHours.getText().toString().trim().equalsIgnoreCase("")) {
                    if (llPayRates.getVisibility() == View.VISIBLE){
                        double wageVal = 0.0;
                        double billingVal = 0.0;
                        double burdenVal = 0.0;
                        double finalVal = 0.0;
                        String[] time = editHours.getText().toString().trim().split(":");
                        try {
                            if (rdWageRate.isChecked()){
                                wageVal = Double.parseDouble(editWageRate.getText().toString().trim());
                                finalVal = wageVal;
                            }else if (rdBillingRate.isChecked()){
                                billingVal = Double.parseDouble(editBillingRateNew.getText().toString().trim());
                                finalVal = billingVal;
                            }else if (rdBurdenRate.isChecked()){
                                burdenVal= Double.parseDouble(editBurdenRate.getText().toString().trim());
                                finalVal = burdenVal;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double min = 0;
                        double hour = 0;
                        try {
                            min = Double.parseDouble(time[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            hour = Double.parseDouble(time[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Example: rate 40 with "02:30" gives 40 × (2 + 30/60) = 100. "3" alone
                        // has no minutes part and counts as 3 hours.
                        double totalPrice = finalVal * (hour + min / 60);
                        String totalPrices = "0.00";
                        try {
                            totalPrices = BaseActivity.getRoundedValue(totalPrice);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        editTotal.setText(totalPrices);}
                        else{
                        if (!EditBillingRate.getText().toString().trim().equalsIgnoreCase("")) {
                            double rate = 0.0;
                            String[] time = editHours.getText().toString().trim().split(":");
                            try {
                                rate = Double.parseDouble(EditBillingRate.getText().toString().trim());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            double min = 0;
                            double hour = 0;
                            try {
                                min = Double.parseDouble(time[1]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                hour = Double.parseDouble(time[0]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            double totalPrice = rate * (hour + min / 60);
                            String totalPrices = "0.00";
                            try {
                                totalPrices = BaseActivity.getRoundedValue(totalPrice);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            editTotal.setText(totalPrices);
                        } else {
                            editTotal.setText("0.00");
                        }
                    }
                } else {
                    editTotal.setText("0.00");
                }
                txtPer.setText("");


            } else {
                // A total cost is typed, so the label shows the markup percentage it implies over
                // rate × hours, and editTotal repeats the typed cost. The outer check does not
                // trim the text, so text made only of spaces reaches here and shows the plain rate
                // × hours.
                double rate = 0.0;

                String[] time = editHours.getText().toString().trim().split(":");
                if (llPayRates.getVisibility() == View.VISIBLE){
                    try {
                        if (rdWageRate.isChecked()){
                            rate = Double.parseDouble(editWageRate.getText().toString().trim());
                        }else if (rdBillingRate.isChecked()){
                            rate = Double.parseDouble(editBillingRateNew.getText().toString().trim());
                        }else if (rdBurdenRate.isChecked()){
                            rate = Double.parseDouble(editBurdenRate.getText().toString().trim());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    try {
                        rate = Double.parseDouble(EditBillingRate.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                double min = 0;
                double hour = 0;
                try {
                    min = Double.parseDouble(time[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    hour = Double.parseDouble(time[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double totalPrice = rate * (hour + min / 60);

                double totalCost = 0.0;
                try {
                    totalCost = Double.parseDouble(editTotalCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String markupPercentage = "0.00";
                try {
                    // Example: base 100 and a total cost of 125 gives (125 − 100) × 100 / 100 =
                    // 25. With a base of 0 the double division does not throw; it yields Infinity
                    // or NaN.
                    double percentage = (totalCost - totalPrice) * 100 / totalPrice;
                    markupPercentage = sriteZeros(getRoundedValue(percentage));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Trailing zeros are dropped, then a bare trailing dot: "25.50" becomes "25.5" and
                // "25.00" becomes "25". Text with no dot, such as "100", is left alone.
                if (markupPercentage.contains(".")) {
                    markupPercentage = markupPercentage.replaceAll("0*$", "").replaceAll("\\.$", "");
                }
                txtPer.setText(markupPercentage.isEmpty() ? "" : markupPercentage + "%");
                if (editTotalCost.getText().toString().trim().equalsIgnoreCase("")) {
                    String totalPrices = "0.00";
                    try {
                        totalPrices = getRoundedValue(totalPrice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editTotal.setText(totalPrices);
                } else {
                    editTotal.setText(editTotalCost.getText().toString().trim());

                }
            }
        } else {
            // Percentage mode: total = rate × hours, plus markup percent, plus the summed tax
            // percent applied to that marked-up amount. The label shows the markup amount in
            // currency.
            txtMarkUpLable.setText("Markup");
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            inputLayoutTax.setHint("Calculated MU");

            if (!editHours.getText().toString().trim().equalsIgnoreCase("")) {
                if (llPayRates.getVisibility() == View.VISIBLE){
                    double rate = 0.0;

                    String[] time = editHours.getText().toString().trim().split(":");
                    try {
                        if (rdWageRate.isChecked()){
                            rate = Double.parseDouble(editWageRate.getText().toString().trim());
                        }else if (rdBillingRate.isChecked()){
                            rate = Double.parseDouble(editBillingRateNew.getText().toString().trim());
                        }else if (rdBurdenRate.isChecked()){
                            rate = Double.parseDouble(editBurdenRate.getText().toString().trim());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double min = 0;
                    double hour = 0;
                    try {
                        min = Double.parseDouble(time[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        hour = Double.parseDouble(time[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double timedPrice = (hour + min / 60);
                    double totalPrice = rate * (hour + min / 60);
                    if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                        double markupPercent = 0.0;
                        try {
                            markupPercent = Double.parseDouble(editMarkup.getText().toString().trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Example: rate 40, "02:30" and markup 10 give a base of 100, a markup
                        // amount of 10 and a total of 110. A tax of 8 then gives 110 + 8.8 =
                        // 118.8.
                        totalPrice = totalPrice + (markupPercent * totalPrice / 100);
                        String markupAmountD = "0.00";
                        try {
                            markupAmountD = getRoundedValue((rate * markupPercent * timedPrice) / 100);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (markupAmountD.contains(".")) {
                            markupAmountD = markupAmountD.replaceAll("0*$", "").replaceAll("\\.$", "");
                        }
                        txtPer.setText(currentCurrencySign + CustomNumberFormat.formatValue(markupAmountD));
                    } else {
                        txtPer.setText("");
                    }


                    // Tax rates are added together as percentages and applied once. A rate that
                    // does not parse adds 0.
                    if (taxRateDataHashMap.size() != 0) {
                        double totalTaxPercentage = 0;
                        for (String key : taxRateDataHashMap.keySet()) {
                            TaxRateData taxRateData = taxRateDataHashMap.get(key);
                            double rateTax = 0.0;
                            try {
                                rateTax = Double.parseDouble(taxRateData.getTax_rate());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            totalTaxPercentage = totalTaxPercentage + rateTax;
                        }

                        totalPrice = totalPrice + (totalTaxPercentage * totalPrice / 100);
                    }
                    String totalPrices = "0.00";
                    try {
                        totalPrices = getRoundedValue(totalPrice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editTotal.setText(totalPrices);
                }
                else if (!EditBillingRate.getText().toString().trim().equalsIgnoreCase("")) {
                    // Same arithmetic as the pay-rate branch above, but the rate comes from the
                    // single EditBillingRate field.
                    double rate = 0.0;

                    String[] time = editHours.getText().toString().trim().split(":");
                    try {
                        rate = Double.parseDouble(EditBillingRate.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double min = 0;
                    double hour = 0;
                    try {
                        min = Double.parseDouble(time[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        hour = Double.parseDouble(time[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double timedPrice = (hour + min / 60);
                    double totalPrice = rate * (hour + min / 60);
                    if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                        double markupPercent = 0.0;
                        try {
                            markupPercent = Double.parseDouble(editMarkup.getText().toString().trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        totalPrice = totalPrice + (markupPercent * totalPrice / 100);
                        String markupAmountD = "0.00";
                        try {
                            markupAmountD = getRoundedValue((rate * markupPercent * timedPrice) / 100);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (markupAmountD.contains(".")) {
                            markupAmountD = markupAmountD.replaceAll("0*$", "").replaceAll("\\.$", "");
                        }
                        txtPer.setText(currentCurrencySign + CustomNumberFormat.formatValue(markupAmountD));
                    } else {
                        txtPer.setText("");
                    }


                    if (taxRateDataHashMap.size() != 0) {
                        double totalTaxPercentage = 0;
                        for (String key : taxRateDataHashMap.keySet()) {
                            TaxRateData taxRateData = taxRateDataHashMap.get(key);
                            double rateTax = 0.0;
                            try {
                                rateTax = Double.parseDouble(taxRateData.getTax_rate());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            totalTaxPercentage = totalTaxPercentage + rateTax;
                        }

                        totalPrice = totalPrice + (totalTaxPercentage * totalPrice / 100);
                    }
                    String totalPrices = "0.00";
                    try {
                        totalPrices = getRoundedValue(totalPrice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editTotal.setText(totalPrices);
                }
                else {

                    // Hours are set but no rate field applies, so the total falls back to "0.00".
                    editTotal.setText("0.00");
                }
            } else {

                editTotal.setText("0.00");
            }

        }
    }

    /**
     * Builds a comma-joined name list and an id list from the selected equipment. HashMap order
     * decides the sequence. Up to two entries are shown by name, and more show a count, for
     * example "3 Selected". The count includes entries whose value is null, although those add no
     * name.
     */
    public void setSelectedEquipment() {

        if (seletedEquipmentHashMap.size() != 0) {
            String itemName = "";
            for (String key : seletedEquipmentHashMap.keySet()) {
                EquipmentLogData ids = seletedEquipmentHashMap.get(key);
                if (ids != null) {
                    if (itemName.equalsIgnoreCase("")) {
                        itemName = ids.getName();
                        EUpeopleInvolvedId = key;

                    } else {
                        itemName = itemName + ", " + ids.getName();
                        EUpeopleInvolvedId = EUpeopleInvolvedId + ", " + key;

                    }
                }
            }
            EUpeopleinvolvedName = itemName.trim();
            if (seletedEquipmentHashMap.size() <= 2) {
                txtEquipment.setText(itemName);
            } else {
                txtEquipment.setText(seletedEquipmentHashMap.size() + " Selected");
            }

        } else {
            txtEquipment.setText("No Equipment Selected");
        }
    }

    /**
     * Same as setSelectedEquipment, applied to the material map, the material field and the
     * peopleInvolved strings.
     */
    public void setSelectedMeterial() {

        if (seletedMeterialHashMap.size() != 0) {
            String itemName = "";
            for (String key : seletedMeterialHashMap.keySet()) {
                MeterialData ids = seletedMeterialHashMap.get(key);
                if (ids != null) {
                    if (itemName.equalsIgnoreCase("")) {
                        itemName = ids.getName();
                        peopleInvolvedId = key;

                    } else {
                        itemName = itemName + ", " + ids.getName();
                        peopleInvolvedId = peopleInvolvedId + ", " + key;

                    }
                }
            }
            peopleinvolvedName = itemName.trim();
            if (seletedMeterialHashMap.size() <= 2) {
                txtMaterial.setText(itemName);
            } else {
                txtMaterial.setText(seletedMeterialHashMap.size() + " Selected");
            }

        } else {
            txtMaterial.setText("No Meterial Selected");
        }
    }

    /**
     * Request 100 is equipment and 200 is material. Only result code 10 counts, and the map is
     * taken from the ConstantData static by reference rather than from the Intent. Other codes
     * fall through to super without any change here.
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
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Recomputes the total after a tax pick from EditBillingRate × hours, then markup percent,
     * then tax percent. It never reads the pay-rate fields. Both hours and EditBillingRate must be
     * non-empty, or the total shows "0.00".
     */
    public void texRateSelectedBy() {
        double total = 0;
        if (!editHours.getText().toString().trim().equalsIgnoreCase("") && !EditBillingRate.getText().toString().trim().equalsIgnoreCase("")) {
            double costa = 0, quanta = 0;
            try {
                // Hours are read as HH:MM, so "02:30" counts as 2.5. Text that does not parse
                // leaves the quantity at 0.
                String[] time = editHours.getText().toString().trim().split(":");
                quanta = Double.parseDouble(time[0]);
                if (time.length > 1) {
                    quanta = quanta + Double.parseDouble(time[1]) / 60;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                costa = Double.parseDouble(EditBillingRate.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            total = (costa * quanta);
            if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                double markupPercent = 0.0;
                try {
                    markupPercent = Double.parseDouble(editMarkup.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: rate 40, "01:30" and markup 20 give 60 + 12 = 72. A tax of 5 then gives
                // 75.6.
                total = total + (markupPercent * total / 100);
            }
            if (taxRateDataHashMap.size() != 0) {
                double totalTaxPercentage = 0;
                for (String key : taxRateDataHashMap.keySet()) {
                    TaxRateData taxRateData = taxRateDataHashMap.get(key);
                    double rate = 0.0;
                    try {
                        rate = Double.parseDouble(taxRateData.getTax_rate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    totalTaxPercentage = totalTaxPercentage + rate;
                }

                total = total + (totalTaxPercentage * total / 100);
            }
            String totalPrice = "0.00";
            try {
                totalPrice = getRoundedValue(total);
            } catch (Exception e) {
                e.printStackTrace();
            }
            editTotal.setText(totalPrice);
        } else {
            editTotal.setText("0.00");

        }


    }
    /**
     * Shows the summed tax rate in the tax field, or clears it when no rate is held.
     */
    public void texRateSelected() {
        if (taxRateDataHashMap.size() != 0) {
            double totalTaxPercentage = 0;
            try {
                // The catch sits outside the loop, so a rate that does not parse ends the loop and
                // keeps the partial sum gathered so far.
                for (String key : taxRateDataHashMap.keySet()) {
                    TaxRateData taxRateData = taxRateDataHashMap.get(key);
                    double rate = 0.0;

                        rate = Double.parseDouble(taxRateData.getTax_rate());

                    totalTaxPercentage = totalTaxPercentage + rate;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The sum is a double, so rates of 5 and 3 show as "8.0%".
            txtTaxRate.setText(totalTaxPercentage + "%");
        } else {
            txtTaxRate.setText("");
        }
    }
    @Override
    protected void onDestroy() {
        if (finalcontext == this) {
            finalcontext = null;
        }
        super.onDestroy();
    }

    /**
     * Closing this way sets no result, so nothing in the item is handed back.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }

    /**
     * Only hides the keyboard when some view holds focus. A missing system service or window token
     * is caught and ignored.
     */
    public void hideSoftKeyboard() {
        try {
            if (getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = null;
                try {
                    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the fields into contactData and returns it with result code 3. The chosen rate is
     * stored in hundredths, rounded up, and hours are stored as whole minutes. In amount mode the
     * markup field holds the total cost in hundredths instead of a percentage.
     */
    public void AddContact() {
        String itemName = editSubject.getText().toString().trim();
        String markup = editMarkup.getText().toString().trim();
        String totalCost = editTotalCost.getText().toString().trim();
        String billing_rate = "";
        if (llPayRates.getVisibility() == View.VISIBLE){
            if (rdWageRate.isChecked()){
                billing_rate = editWageRate.getText().toString().trim();
            }else if (rdBillingRate.isChecked()){
                billing_rate = editBillingRateNew.getText().toString().trim();
            }else if (rdBurdenRate.isChecked()){
                billing_rate = editBurdenRate.getText().toString().trim();
            }
        }else {
            billing_rate = EditBillingRate.getText().toString().trim();
        }
        String min = editHours.getText().toString().trim();
        String[] time = min.split(":");
        double minD = 0.0;
        double hourD = 0.0;
        try {
            minD = Double.parseDouble(time[1]);
            // Minutes above 59 stop the save with a toast, and nothing is returned. A missing or
            // unparseable minutes part counts as 0 and the save goes on.
            if (minD > 59) {
                ContractorApplication.showToast(this, "Minutes Can't > 59", true);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            hourD = Double.parseDouble(time[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        double totalMin = 0, hour = 0;
        hour = (hourD * 60);

        // Example: "02:30" gives 2 × 60 + 30 = 150 minutes.
        totalMin = hour + minD;
        String totalMinu = "0.00";
        try {
            totalMinu = getRoundedValue(totalMin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the rounded text has a decimal point, zeros and then the dot are trimmed, so a
        // rounded "150.00" is stored as "150".
        if (totalMinu.contains(".")) {
            totalMinu = totalMinu.replaceAll("0*$", "").replaceAll("\\.$", "");
        }
        String value1 = "";
        try {
            // The rate is multiplied by 100 and rounded up: "45.5" gives 4550 and "12.345" gives
            // 1235. An empty or non-numeric rate throws inside BigDecimal and leaves the value as
            // "".
            BigDecimal userWage =
                    new BigDecimal(billing_rate)
                            .multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
            if (!checkIdIsEmpty(userWage.toString())) {
                value1 = userWage.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String value2 = "";
        try {
            // The displayed total is stored the same way in hundredths, and it is used for both
            // the original and the current item total.
            BigDecimal total =
                    new BigDecimal(editTotal.getText().toString().trim())
                            .multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
            if (!checkIdIsEmpty(total.toString())) {
                value2 = total.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String apply_global_tax = txtCheckBoxTax.isChecked() ? "1" : "0";
        // Amount mode overwrites the markup with the total cost in hundredths. This is the form
        // that updateView later divides by 100.
        if (rbDoller.isChecked()) {
            try {
                BigDecimal value11 =
                        new BigDecimal(totalCost)
                                .multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                if (!checkIdIsEmpty(value11.toString())) {
                    markup = value11.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Records which rate kind was used, in the same strings that updateView matches to restore
        // the radio.
        if (rdWageRate.isChecked()){
            contactData.setTimecard_user_rate("emp_wage_rate");
        }else if (rdBillingRate.isChecked()){
            contactData.setTimecard_user_rate("billing_rate");
        }else if (rdBurdenRate.isChecked()){
            contactData.setTimecard_user_rate("burden_rate");
        }
        // All three user rates are saved, whichever one is checked, so every field can be restored
        // on the next edit.
        contactData.setUser_emp_wage_rate(get100MultiplyRoundedValue(getText(editWageRate)));
        contactData.setUser_billing_rate(get100MultiplyRoundedValue(getText(editBillingRateNew)));
        contactData.setUser_burden_rate(get100MultiplyRoundedValue(getText(editBurdenRate)));

        contactData.setTc_employee_name(itemName);
        contactData.setTotal_mins("" + totalMinu);
        contactData.setMarkup(markup);
        contactData.setBilling_rate("" + value1);
        contactData.setApply_global_tax(apply_global_tax);
        contactData.setOriginal_item_total(value2);
        contactData.setTotal(value2);
        // Flag "0" marks amount mode and "1" marks percentage mode, matching the checks in
        // updateView.
        if (rbDoller.isChecked()) {
            contactData.setIs_markup_percentage("0");
        } else {
            contactData.setIs_markup_percentage("1");
        }
        contactData.setTotalcost(totalCost);


        hideSoftKeyboard();
        // putExtra with contactData compiles only because InvoiceItemData is Parcelable or
        // Serializable. The caller receives the item together with its original list position.
        Intent intent = new Intent().putExtra("data", contactData).putExtra("position", position);

        setResult(3, intent);
        finish();


    }

}
