/*
 * Lets the user add or edit one time-card line of an invoice: hours as HH:mm, either a single
 * billing rate or one of three pay rates, a markup given as a percentage or as the full amount to
 * charge, and a tax rate, with a running total in editTotal. onCreate reads the preview, update
 * and position extras and binds views and listeners in initView. For an update it then fills the
 * fields from the shared ConstantData.timeCardData through updateView. Each change to hours,
 * rates, markup or total cost re-runs markUpCalculation, which derives the displayed total from
 * the current field values. AddContact writes the fields back into timeCardData, storing rates and
 * totals as hundredths of the currency unit and time as minutes, and returns it with result code 3
 * and the row position. Deleting returns ResultCodes.DELETED_SUCCESS instead.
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
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.MeterialData;
import com.torvenor.model.Modules;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TimeCardData;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.TextInputLayoutCustom;
import com.torvenor.utility.ConstantData;
import com.torvenor.common.ExtensionKt;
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
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class EditInvoiceITimeCardtems extends BaseActivity {

    /**
     * Static handle to the running instance, set in onCreate. onDestroy clears it only while it
     * still points to this instance, so an older instance being destroyed does not wipe a newer
     * one's value.
     */
    public static Context finalcontext;
    TextView okbutton, cancelbutton;
    AppCompatEditText editBillingRateNew, editBurdenRate;
    LinearLayout addressLayout, layoutMarkUp, llPayRates, layoutTotalCost;
    Spinner spinnerTaxRate;
    TextInputLayoutCustom inputLayoutTax, inputLayoutTotal;
    /**
     * Selected tax rates keyed by tax id. The spinner listener, the only code here that changes
     * it, clears it before adding, so it holds at most one entry. markUpCalculation and
     * texRateSelectedBy add up every rate it contains.
     */
    public HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    /**
     * Equipment and material choices, replaced wholesale from ConstantData in onActivityResult and
     * turned into text by setSelectedEquipment and setSelectedMeterial.
     */
    public HashMap<String, EquipmentLogData> seletedEquipmentHashMap = new HashMap<>();
    public HashMap<String, MeterialData> seletedMeterialHashMap = new HashMap<>();
    AppCompatRadioButton rdWageRate, rdBillingRate, rdBurdenRate;
    AppCompatEditText editWageRate;
    RadioGroup radioGroup;
    private RadioGroup rgMarkupToggal;
    private CustomLanguageRadioButton rbPer;
    private CustomLanguageRadioButton rbDoller;
    CustomEditText editTotalCost;
    TextView txtPer, tv_delete_item, saveAddNewBtn;
    AppCompatImageView imgToolTip;
    /**
     * Permission module whose read and write values decide, through isPayRatesHide, whether the
     * three pay-rate fields or the single billing-rate field is used for pricing.
     */
    Modules employeeWage;
    /**
     * Flag and delay for the tax field: a press sets onClick, and the spinner opens ClickTime
     * milliseconds later if the flag is still set.
     */
    boolean onClick = false;
    long ClickTime = 300;
    /**
     * The item being edited. In the update path it is the same object as
     * ConstantData.timeCardData, so AddContact's setters change that shared object. It also holds
     * a separate markup for each pay rate while the user switches between rates.
     */
    TimeCardData timeCardData;
    /**
     * Row index from the extras, sent back unchanged with both the save and the delete result so
     * the caller can find the row.
     */
    int position;
    /**
     * Both stay false when the extras are missing. When isPrevie is false, updateView turns the
     * screen read-only.
     */
    boolean isUpdate = false, isPrevie = false;
    TextView txtMarkUpLable;
    CustomEditText editSubject;
    MaskedEditText editHours;
    CustomEditText EditBillingRate;
    CheckBox txtCheckBoxTax;
    CustomEditText editMarkup;
    CustomEditText txtTaxRate;
    CustomEditText editTotal;
    CustomEditText txtEquipment;
    CustomEditText txtMaterial;
    LanguageHelper languageHelper;
    /**
     * Tax rates indexed by spinner position. The spinner listener skips position 0 and reads this
     * list for every other position.
     */
    ArrayList<TaxRateData> taxRateList = new ArrayList<>();


    /**
     * The extras are read before any view is bound because updateView depends on isPrevie and
     * isUpdate. position falls back to 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_invoice_timecard_item);
        employeeWage = application.getModule("employee_wage");
        languageHelper = new LanguageHelper(this, getClass());
        finalcontext = this;
        Bundle extras = getIntent().getExtras();
        // Each extra is read in its own try. If the intent has no extras, the call on null throws,
        // the exception is caught and the field keeps its default.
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

        // Only the update path loads timeCardData, from ConstantData. In the other path it starts
        // as a new empty item, so the listeners that read it always have one to use.
        if (isUpdate) {
            timeCardData = ConstantData.timeCardData;
            // initView must run before updateView. updateView writes to the bound views, and its
            // setText and setChecked calls fire the listeners registered there, which keep the
            // per-rate markups and the total in step.
            initView();
            updateView();
        } else {
            timeCardData = new TimeCardData();
            initView();
            // Checking the percent button fires rgMarkupToggal's listener, so a new item starts in
            // percent mode with markUpCalculation already run.
            rbPer.setChecked(true);
        }

    }

    /**
     * Copies timeCardData into the fields. Stored money is in hundredths and is divided by 100 for
     * display. The markup is a percentage when is_markup_percentage is "1" or empty, and a full
     * amount in hundredths otherwise.
     */
    public void updateView() {
        if (timeCardData != null) {
            editSubject.setText(timeCardData.getEmployee_name());
            // A stored markup of "0" is shown as an empty field rather than as 0.
            editMarkup.setText(timeCardData.getMarkup().equalsIgnoreCase("0") ? "" : timeCardData.getMarkup());
            if (timeCardData.getIs_markup_percentage().equalsIgnoreCase("1")) {
                rbPer.setChecked(true);
                layoutMarkUp.setVisibility(View.VISIBLE);
                layoutTotalCost.setVisibility(View.GONE);
                editMarkup.setText(timeCardData.getMarkup().equalsIgnoreCase("0") ? "" : timeCardData.getMarkup());

            } else if (timeCardData.getIs_markup_percentage().equalsIgnoreCase("")) {
                rbPer.setChecked(true);
                layoutMarkUp.setVisibility(View.VISIBLE);
                layoutTotalCost.setVisibility(View.GONE);
                editMarkup.setText(timeCardData.getMarkup().equalsIgnoreCase("0") ? "" : timeCardData.getMarkup());
            } else {
                // Full-amount mode: the stored markup is the total to charge in hundredths, so
                // "12550" shows as 125.50. An unparsable value becomes 0 and shows as 0.00.
                rbDoller.setChecked(true);
                layoutMarkUp.setVisibility(View.GONE);
                layoutTotalCost.setVisibility(View.VISIBLE);
                double totalCost;
                try {
                    totalCost = Double.parseDouble(timeCardData.getMarkup());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    totalCost = 0;
                }
                String strDouble;
                try {
                    strDouble = String.format(Locale.US, "%.2f", totalCost / 100f);
                } catch (Exception e) {
                    e.printStackTrace();
                    strDouble = "0";
                }
                // strDouble is "0" only when formatting failed, so a zero total still shows as
                // 0.00.
                if (!strDouble.equals("0"))
                    editTotalCost.setText(strDouble);
            }
            // The billing rate is stored in hundredths: "4575" becomes 45.75 before
            // getRoundedValue formats it. A non-numeric value counts as zero.
            float itemRate;
            try {
                itemRate = (float) Double.parseDouble(timeCardData.getBilling_rate());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                itemRate = 0;
            }
            float rate = itemRate / 100f;
            String rateString;

            try {
                rateString = getRoundedValue(rate);
            } catch (Exception e) {
                e.printStackTrace();
                rateString = "0.00";
            }

            // For a zero rate, the field stays blank when checkIsEmpty reports the stored value
            // empty, and shows 0.00 when a zero was actually stored.
            if (rate != 0) {
                EditBillingRate.setText(rateString);
            } else {
                if (checkIsEmpty(timeCardData.getBilling_rate())) {
                    EditBillingRate.setText("");
                } else {
                    EditBillingRate.setText("0.00");
                }
            }

            // When isPayRatesHide is true, only the single billing-rate block is shown. Otherwise
            // the three pay-rate fields appear and are filled below.
            if (isPayRatesHide()) {
                llPayRates.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);
            } else {
                llPayRates.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.GONE);
                // Each pay rate prefers the user's override saved by AddContact over the
                // employee's directory value. Both are in hundredths, and an empty pair leaves the
                // field untouched.
                if (!timeCardData.getUser_emp_wage_rate().isEmpty()) {
                    editWageRate.setText(get100DividedRoundedValue(timeCardData.getUser_emp_wage_rate()));
                } else if (!timeCardData.getEmp_wage().isEmpty()) {
                    editWageRate.setText(get100DividedRoundedValue(timeCardData.getEmp_wage()));
                }

                if (!timeCardData.getUser_billing_rate().isEmpty()) {
                    editBillingRateNew.setText(get100DividedRoundedValue(timeCardData.getUser_billing_rate()));
                } else if (!timeCardData.getBilling_rate().isEmpty()) {
                    editBillingRateNew.setText(get100DividedRoundedValue(timeCardData.getBilling_rate()));
                }

                if (!timeCardData.getUser_burden_rate().isEmpty()) {
                    editBurdenRate.setText(get100DividedRoundedValue(timeCardData.getUser_burden_rate()));
                } else if (!timeCardData.getBurden_rate().isEmpty()) {
                    editBurdenRate.setText(get100DividedRoundedValue(timeCardData.getBurden_rate()));
                }

                // timecard_user_rate names the rate picked on the last save, and billing_rate
                // holds that rate's value, so it overwrites the matching field. The saved markup
                // is stored as that rate's markup before the radio is checked, because
                // radioGroup's listener reads it to fill editMarkup.
                if (timeCardData.getTimecard_user_rate().equalsIgnoreCase("emp_wage_rate")) {
                    editWageRate.setText(get100DividedRoundedValue(timeCardData.getBilling_rate()));
                    timeCardData.setWage_markup(timeCardData.getMarkup());
                    rdWageRate.setChecked(true);
                } else if (timeCardData.getTimecard_user_rate().equalsIgnoreCase("billing_rate")) {
                    editBillingRateNew.setText(get100DividedRoundedValue(timeCardData.getBilling_rate()));
                    timeCardData.setBilling_markup(timeCardData.getMarkup());
                    rdBillingRate.setChecked(true);
                } else if (timeCardData.getTimecard_user_rate().equalsIgnoreCase("burden_rate")) {
                    editBurdenRate.setText(get100DividedRoundedValue(timeCardData.getBilling_rate()));
                    timeCardData.setBurden_markup(timeCardData.getMarkup());
                    rdBurdenRate.setChecked(true);
                }
            }


            // The tax box is ticked only for the value "1".
            txtCheckBoxTax.setChecked(timeCardData.getApply_global_tax().equalsIgnoreCase("1") ? true : false);
            // Runs again once every field is filled, since the earlier setText calls triggered it
            // on partly filled data.
            markUpCalculation();

            editSubject.setEnabled(false);
            // The mask gives two digits each for hours and minutes.
            editHours.setMask("99:99");
            try {
                // work_mins is stored in minutes, so "135" shows as 02:15. A non-numeric value
                // falls back to showing the quantity.
                editHours.setText(fromMinutesToHHmm(Integer.parseInt(timeCardData.getWork_mins())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                editHours.setText("" + timeCardData.getQuantity());
            }
            // When the hours field loses focus, getTimeFormat pads its text to HH:mm.
            editHours.setOnFocusChangeListener((view, b) -> {
                if (!b){
                    editHours.setText(getTimeFormat(getText(editHours)));
                }
            });


            // Without the preview flag the item is view-only. Inputs are disabled, the save,
            // delete and save-and-add-new buttons are hidden, cancel reads Close, and a touch
            // outside the window finishes the activity.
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
                // Save-and-add-new is shown only for items that are not updates.
                if (!isUpdate) {
                    saveAddNewBtn.setVisibility(View.VISIBLE);
                } else {
                    saveAddNewBtn.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns true only when checkIdIsEmpty holds for both the read and the write value of the
     * employee_wage module.
     */
    public boolean isPayRatesHide(){
        if (checkIdIsEmpty(employeeWage.getCan_read()) && checkIdIsEmpty(employeeWage.getCan_write())){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Splits minutes into whole hours and the remainder. 135 gives 2 and 15, so "02:15". 1500
     * gives "25:00", and hours above 99 print with three digits.
     */
    public String fromMinutesToHHmm(int minutes) {
        return String.format("%02d:%02d",
                TimeUnit.MINUTES.toHours(minutes),
                minutes - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(minutes))
        );
    }

    /**
     * Binds every view and registers all listeners. updateView and markUpCalculation read these
     * fields, so this must run first.
     */
    public void initView() {
        okbutton = (TextView) findViewById(R.id.SaveBtn);
        imgToolTip = (AppCompatImageView) findViewById(R.id.imgToolTip);
        cancelbutton = (TextView) findViewById(R.id.cancel);
        addressLayout = (LinearLayout) findViewById(R.id.addressLayout);
        spinnerTaxRate = (Spinner) findViewById(R.id.spinnerTaxRate);
        inputLayoutTax = (TextInputLayoutCustom) findViewById(R.id.inputLayoutTax);
        inputLayoutTax.setHint("Calculated MU");
        txtMarkUpLable = (TextView) findViewById(R.id.txtMarkUpLable);

        editSubject = (CustomEditText) findViewById(R.id.editSubject);
        editHours = (MaskedEditText) findViewById(R.id.editHours);
        EditBillingRate = (CustomEditText) findViewById(R.id.EditBillingRate);
        txtCheckBoxTax = (CheckBox) findViewById(R.id.txtCheckBoxTax);
        editMarkup = (CustomEditText) findViewById(R.id.editMarkup);
        txtTaxRate = (CustomEditText) findViewById(R.id.txtTaxRate);
        editTotal = (CustomEditText) findViewById(R.id.editTotal);
        txtEquipment = (CustomEditText) findViewById(R.id.txtEquipment);
        txtMaterial = (CustomEditText) findViewById(R.id.txtMaterial);
        layoutMarkUp = (LinearLayout) findViewById(R.id.layoutMarkUp);
        llPayRates = (LinearLayout) findViewById(R.id.llPayRates);
        layoutTotalCost = (LinearLayout) findViewById(R.id.layoutTotalCost);
        rgMarkupToggal = (RadioGroup) findViewById(R.id.rgMarkupToggal);
        rbPer = (CustomLanguageRadioButton) findViewById(R.id.rbPer);
        rbDoller = (CustomLanguageRadioButton) findViewById(R.id.rbDoller);
        editTotalCost = (CustomEditText) findViewById(R.id.editTotalCost);
        editTotalCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        txtPer = (TextView) findViewById(R.id.txtPer);
        tv_delete_item = (TextView) findViewById(R.id.tv_delete_item);
        rdWageRate = (AppCompatRadioButton) findViewById(R.id.rdWageRate);
        rdBillingRate = (AppCompatRadioButton) findViewById(R.id.rdBillingRate);
        rdBurdenRate = (AppCompatRadioButton) findViewById(R.id.rdBurdenRate);
        editWageRate = (AppCompatEditText) findViewById(R.id.editWageRate);
        editBillingRateNew = (AppCompatEditText) findViewById(R.id.editBillingRateNew);
        editBurdenRate = (AppCompatEditText) findViewById(R.id.editBurdenRate);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        saveAddNewBtn = (TextView) findViewById(R.id.saveAddNewBtn);
        inputLayoutTotal = (TextInputLayoutCustom) findViewById(R.id.inputLayoutTotal);


        // Ticking the tax box only hides the keyboard; the flag is read when AddContact saves.
        txtCheckBoxTax.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditInvoiceITimeCardtems.this);
        });

        imgToolTip.setOnClickListener((view) -> {
            TooltipHandler.Companion.showToolTip(EditInvoiceITimeCardtems.this, imgToolTip, languageHelper.getStringFromString("These rates are pulled from the Employee's Directory Record."));
        });

        // Uses the same check as the save button: an empty name shows a toast, otherwise
        // AddContact saves and finishes.
        saveAddNewBtn.setOnClickListener(view -> {
            if (checkIsEmpty(editSubject)) {
                ContractorApplication.showToast(EditInvoiceITimeCardtems.this, "Please Enter Item Name", true);
            } else {
                AddContact();
            }
        });

        // Switching between percent and full-amount mode clears the typed total and the markup
        // label. In percent mode, the markup saved for the checked pay rate is restored, so each
        // rate keeps its own percentage. In full-amount mode, the markup is cleared. The total is
        // then recomputed.
        rgMarkupToggal.setOnCheckedChangeListener((group, checkedId) -> {
            hideSoftKeyboardRunnable(EditInvoiceITimeCardtems.this);
            editTotalCost.setText("");
            txtPer.setText("");
            if (rbPer.isChecked()) {
                rbPer.setTextColor(Color.WHITE);
                rbDoller.setTextColor(Color.BLACK);
                editTotalCost.setText("");
                if (rdWageRate.isChecked()) {
                    editMarkup.setText(timeCardData.getWage_markup());
                } else if (rdBillingRate.isChecked()) {
                    editMarkup.setText(timeCardData.getBilling_markup());
                } else if (rdBurdenRate.isChecked()) {
                    editMarkup.setText(timeCardData.getBurden_markup());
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

        // Picking a pay rate loads that rate's saved markup into editMarkup. Its watcher stores
        // the same value back under the new rate, and the total is recomputed for the new rate.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            hideSoftKeyboardRunnable(EditInvoiceITimeCardtems.this);
            if (rdWageRate.isChecked()) {
                editMarkup.setText(timeCardData.getWage_markup());
            } else if (rdBillingRate.isChecked()) {
                editMarkup.setText(timeCardData.getBilling_markup());
            } else if (rdBurdenRate.isChecked()) {
                editMarkup.setText(timeCardData.getBurden_markup());
            }
            markUpCalculation();
        });
        // Recomputes the total on each keystroke and caps the minutes part at 59.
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
                // Minutes above 59 raise an alert and are replaced by 59, so "02:75" becomes
                // "02:59". The setText re-enters this watcher, which then sees 59 and stops. Text
                // without a colon throws on fullQun[1], and the exception is ignored.
                String strQun = editHours.getText().toString().trim();
                String[] fullQun = strQun.split(":");
                try {
                    double qun = Double.parseDouble(fullQun[1]);
                    if (qun > 59) {
                        AlartMsgWithTitle("Minutes Can't > 59");
                        editHours.setText(fullQun[0] + ":" + "59");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Any change to the single billing rate recomputes the total.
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

        // Each of the three pay-rate fields recomputes the total on every change, whichever rate
        // is currently selected.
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

        // The typed markup is saved under the checked pay rate, so switching rates later can
        // restore it. With no rate checked, nothing is saved. The total is recomputed afterwards.
        editMarkup.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                if (rdWageRate.isChecked()) {
                    timeCardData.setWage_markup(getText(editMarkup));
                } else if (rdBillingRate.isChecked()) {
                    timeCardData.setBilling_markup(getText(editMarkup));
                } else if (rdBurdenRate.isChecked()) {
                    timeCardData.setBurden_markup(getText(editMarkup));
                }
                markUpCalculation();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // In full-amount mode this field is the total to charge, so each change recomputes the
        // implied markup percentage.
        editTotalCost.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }
        });


        // A press on the tax field opens the spinner after ClickTime milliseconds, posted to the
        // main thread. Returning false leaves the touch to the field's own handling.
        txtTaxRate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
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
                }
                return false;
            }
        });

        // Position 0 never changes the selection. Choosing a rate already in the map removes it,
        // and choosing any other replaces the whole map with that one rate. texRateSelected then
        // updates the label and texRateSelectedBy the total. A position past the end of
        // taxRateList throws before the map changes, and the exception is caught.
        spinnerTaxRate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    try {
                        if (taxRateDataHashMap.containsKey(taxRateList.get(position).getTax_id())) {
                            taxRateDataHashMap.remove(taxRateList.get(position).getTax_id());
                        } else {
                            taxRateDataHashMap.clear();
                            taxRateDataHashMap.put(taxRateList.get(position).getTax_id(), taxRateList.get(position));
                        }
                        texRateSelected();
                        texRateSelectedBy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // An empty item name blocks saving with a toast.
        okbutton.setOnClickListener(v -> {
            if (checkIsEmpty(editSubject)) {
                ContractorApplication.showToast(EditInvoiceITimeCardtems.this, "Please Enter Item Name", true);
            } else {
                AddContact();
            }
        });
        // Cancel leaves through onBackPressed, so no result is set.
        cancelbutton.setOnClickListener(v -> {
            onBackPressed();
        });
        // Puts the currency sign on the amount button and the total hint, falling back to "$". If
        // currentCurrencySign is null, the exception is caught and the layout's own labels stay.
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
        // After confirmation, the item and its position go back with ResultCodes.DELETED_SUCCESS.
        // Declining keeps the screen open.
        tv_delete_item.setOnClickListener(v -> {
            DialogHandler.showDeleteItemDialog(EditInvoiceITimeCardtems.this, new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialog, int which) {
                    setResult(ResultCodes.DELETED_SUCCESS, new Intent().putExtra("data", timeCardData).putExtra("position", position));
                    finish();
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialog, int which) {

                }
            });


        });
    }


    /**
     * Pads partial HH:mm text. "2:5" becomes "02:50", since a single minute digit is treated as
     * tens. "5:" becomes "05:00" and ":30" becomes "00:30". A single character without a colon,
     * such as "7", becomes "07:00". Other colon-free text is returned unchanged.
     */
    private String getTimeFormat(String time_on_site) {
        if (time_on_site.contains(":")) {
            String[] strings = time_on_site.split(":");
            // split drops trailing empty parts, so ":" alone yields no parts and the result is
            // empty.
            if (strings.length != 0) {
                String hh = "";
                String mm = "00";
                if (strings.length == 1) {
                    hh = strings[0].trim();
                    mm = "00";
                } else {
                    hh = strings[0].trim();
                    mm = strings[1].trim();
                }
                if (hh.isEmpty()) {
                    hh = "00";
                } else if (hh.length() == 1) {
                    hh = "0" + hh;
                }
                if (mm.isEmpty()) {
                    mm = "00";
                } else {
                    if (mm.length() == 1) {
                        mm = mm + "0";
                    }
                }
                time_on_site = hh + ":" + mm;
            } else {
                time_on_site = "";
            }
        } else {
            if (!checkIsEmpty(time_on_site)) {
                if (time_on_site.length() == 1) {
                    time_on_site =  "0" + time_on_site + ":" + "00";
                }
            }
        }
        return time_on_site;
    }

    /**
     * Recomputes the displayed total and the markup label. The base amount is the rate times hours
     * plus minutes/60, plus overtime from ExtensionKt.getOvertime divided by 100. The rate comes
     * from the checked pay-rate field when that block is visible, otherwise from EditBillingRate.
     * For example, 02:30 at 40 gives 40 × 2.5 = 100. Missing or non-numeric parts count as zero.
     */
    public void markUpCalculation() {
        // Full-amount mode: the user types the total to charge, and the markup is shown as the
        // implied percentage. Tax rates are not added in this mode.
        if (rbDoller.isChecked()) {
            txtMarkUpLable.setText("Markup (The FULL amount you want to charge)");
            inputLayoutTax.setHint("Calculated MU");
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            String totalCost = "0.00";
            // With no total typed, the total field shows just the base amount and the percentage
            // label is cleared.
            if (editTotalCost.getText().toString().equalsIgnoreCase("")) {
                String strQty = editHours.getText().toString().trim();
                if (strQty.equalsIgnoreCase("")) {
                    editTotal.setText("0.00");
                    txtPer.setText("");
                } else {
                    String[] fullQun = strQty.split(":");
                    // Pay rates visible: the rate is the checked field's value. If none is checked
                    // or the text is not numeric, the rate is 0 and only overtime remains.
                    if (llPayRates.getVisibility() == View.VISIBLE) {
                        double empRate = 0;
                        try {
                            if (rdWageRate.isChecked()) {
                                empRate = Double.parseDouble(editWageRate.getText().toString().trim());
                            } else if (rdBillingRate.isChecked()) {
                                empRate = Double.parseDouble(editBillingRateNew.getText().toString().trim());
                            } else if (rdBurdenRate.isChecked()) {
                                empRate = Double.parseDouble(editBurdenRate.getText().toString().trim());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        double min = 0;
                        double hour = 0;

                        try {
                            min = Double.parseDouble(fullQun[1]);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            hour = Double.parseDouble(fullQun[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Minutes become a fraction of an hour, so 02:30 gives 2 + 30/60 = 2.5
                        // hours.
                        min = min / 60;
                        double decimal = hour + min;
                        double amount = empRate * decimal;

                        // Overtime is added for the checked rate using that rate's stored
                        // directory value. With no rate checked, none is added.
                        if (rdWageRate.isChecked()) {
                            amount = amount + (ExtensionKt.getOvertime(timeCardData.getEmp_wage(), timeCardData.getOt_hours()) / 100.0);
                        } else if (rdBillingRate.isChecked()) {
                            amount = amount + (ExtensionKt.getOvertime(timeCardData.getBilling_rate(), timeCardData.getOt_hours()) / 100.0);
                        } else if (rdBurdenRate.isChecked()) {
                            amount = amount + (ExtensionKt.getOvertime(timeCardData.getBurden_rate(), timeCardData.getOt_hours()) / 100.0);
                        }
                        try {
                            totalCost = getRoundedValue(amount);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        editTotal.setText(totalCost);
                        txtPer.setText("");
                    } else {
                        // Pay rates hidden: the single billing rate is used, and an empty rate
                        // shows 0.00.
                        double amount = 0.0;
                        String strRate = EditBillingRate.getText().toString().trim();
                        if (!strRate.equalsIgnoreCase("")) {
                            double min = 0;
                            double hour = 0;
                            double rate = 0;
                            double rateFinal = 0;
                            try {
                                rate = Double.parseDouble(strRate);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            try {
                                min = Double.parseDouble(fullQun[1]);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            try {
                                hour = Double.parseDouble(fullQun[0]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            min = min / 60;
                            double decimal = hour + min;
                            rateFinal = (rate * decimal);
                            amount = amount + rateFinal;

                            if (rdWageRate.isChecked()) {
                                amount = amount + (ExtensionKt.getOvertime(timeCardData.getEmp_wage(), timeCardData.getOt_hours()) / 100.0);
                            } else if (rdBillingRate.isChecked()) {
                                amount = amount + (ExtensionKt.getOvertime(timeCardData.getBilling_rate(), timeCardData.getOt_hours()) / 100.0);
                            } else if (rdBurdenRate.isChecked()) {
                                amount = amount + (ExtensionKt.getOvertime(timeCardData.getBurden_rate(), timeCardData.getOt_hours()) / 100.0);
                            }
                            try {
                                totalCost = getRoundedValue(amount);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            editTotal.setText(totalCost);
                            txtPer.setText("");
                        } else {
                            editTotal.setText("0.00");
                            txtPer.setText("");
                        }
                    }
                }
            } else {
                // A total was typed, so the label shows the markup percentage that takes the base
                // amount up to it.
                double amount = 0.0;
                String strQty = editHours.getText().toString().trim();
                String[] fullQun = strQty.split(":");
                double empRate = 0;
                double min = 0;
                double hour = 0;
                if (llPayRates.getVisibility() == View.VISIBLE) {
                    try {
                        if (rdWageRate.isChecked()) {
                            empRate = Double.parseDouble(editWageRate.getText().toString().trim());
                        } else if (rdBillingRate.isChecked()) {
                            empRate = Double.parseDouble(editBillingRateNew.getText().toString().trim());
                        } else if (rdBurdenRate.isChecked()) {
                            empRate = Double.parseDouble(editBurdenRate.getText().toString().trim());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    try {
                        empRate = Double.parseDouble(EditBillingRate.getText().toString().trim());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                try {
                    min = Double.parseDouble(fullQun[1]);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    hour = Double.parseDouble(fullQun[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                min = min / 60;
                double decimal = hour + min;

                amount = empRate * decimal;

                if (rdWageRate.isChecked()) {
                    amount = amount + (ExtensionKt.getOvertime(timeCardData.getEmp_wage(), timeCardData.getOt_hours()) / 100.0);
                } else if (rdBillingRate.isChecked()) {
                    amount = amount + (ExtensionKt.getOvertime(timeCardData.getBilling_rate(), timeCardData.getOt_hours()) / 100.0);
                } else if (rdBurdenRate.isChecked()) {
                    amount = amount + (ExtensionKt.getOvertime(timeCardData.getBurden_rate(), timeCardData.getOt_hours()) / 100.0);
                }
                double itemTotal = 0;
                try {
                    itemTotal = Double.parseDouble(editTotalCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Markup percentage implied by the full amount entered
                double per = (itemTotal - amount) * 100 / amount;
                String perSt = "0.00";
                try {
                    perSt = sriteZeros(getRoundedValue(per));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Strips trailing zeros and then a trailing dot only when there is a decimal
                // point. So "25.00" shows as 25%, from a base of 100 and a typed total of 125.
                if (perSt.contains(".")) {
                    perSt = perSt.replaceAll("0*$", "");
                    perSt = perSt.replaceAll("\\.$", "");
                }

                if (perSt.isEmpty()) {
                    txtPer.setText("");
                } else {
                    txtPer.setText(perSt + "%");
                }
                // Whitespace-only input counts as empty and shows the rounded base amount.
                // Otherwise the typed total is shown as typed.
                if (editTotalCost.getText().toString().trim().equalsIgnoreCase("")) {
                    try {
                        totalCost = getRoundedValue(amount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editTotal.setText(totalCost);
                } else {
                    editTotal.setText(editTotalCost.getText().toString().trim());
                }
            }
        } else {
            // Percent mode: the markup percentage and then any selected tax rates are added to the
            // base amount.
            txtMarkUpLable.setText("Markup");
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            inputLayoutTax.setHint("Calculated MU");
            String strQty = editHours.getText().toString().trim();
            if (strQty.equalsIgnoreCase("")) {
                editTotal.setText("0.00");
            } else {
                String[] fullQun = strQty.split(":");
                if (llPayRates.getVisibility() == View.VISIBLE) {
                    double empRate = 0;
                    try {
                        if (rdWageRate.isChecked()) {
                            empRate = Double.parseDouble(editWageRate.getText().toString().trim());
                        } else if (rdBillingRate.isChecked()) {
                            empRate = Double.parseDouble(editBillingRateNew.getText().toString().trim());
                        } else if (rdBurdenRate.isChecked()) {
                            empRate = Double.parseDouble(editBurdenRate.getText().toString().trim());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    double min = 0;
                    double hour = 0;

                    try {
                        min = Double.parseDouble(fullQun[1]);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        hour = Double.parseDouble(fullQun[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    min = min / 60;
                    double decimal = hour + min;
                    double amount = empRate * decimal;

                    if (rdWageRate.isChecked()) {
                        amount = amount + (ExtensionKt.getOvertime(timeCardData.getEmp_wage(), timeCardData.getOt_hours()) / 100.0);
                    } else if (rdBillingRate.isChecked()) {
                        amount = amount + (ExtensionKt.getOvertime(timeCardData.getBilling_rate(), timeCardData.getOt_hours()) / 100.0);
                    } else if (rdBurdenRate.isChecked()) {
                        amount = amount + (ExtensionKt.getOvertime(timeCardData.getBurden_rate(), timeCardData.getOt_hours()) / 100.0);
                    }


                    // The markup is a percentage of the base amount including overtime. A base of
                    // 100 with 10 gives 10, so the amount becomes 110 and the label reads the
                    // currency sign followed by 10.
                    if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                        double multi = 0;
                        try {
                            multi = Double.parseDouble(editMarkup.getText().toString().trim());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        multi = multi * amount / 100;
                        amount = amount + multi;
                        String percent = "0.00";
                        try {
                            percent = getRoundedValue(multi);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (percent.contains(".")) {
                            percent = percent.replaceAll("0*$", "");
                            percent = percent.replaceAll("\\.$", "");
                        }
                        percent = CustomNumberFormat.formatValue(percent);
                        txtPer.setText(currentCurrencySign + percent);
                    } else {
                        txtPer.setText("");
                    }


                    // Tax rates are summed and applied after markup, so 110 with one 8 percent
                    // rate adds 8.80 for 118.80.
                    if (taxRateDataHashMap.size() != 0) {
                        double totalALLTaxrate = 0;
                        for (String key : taxRateDataHashMap.keySet()) {

                            TaxRateData taxRateData = taxRateDataHashMap.get(key);
                            double tax = 0;
                            try {
                                tax = Double.parseDouble(taxRateData.getTax_rate());
                            } catch (Exception es) {
                                es.printStackTrace();
                            }
                            totalALLTaxrate = totalALLTaxrate + tax;
                        }
                        totalALLTaxrate = totalALLTaxrate * amount / 100;
                        amount = amount + totalALLTaxrate;
                    }
                    String totalCost = "0.00";

                    try {
                        totalCost = getRoundedValue(amount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editTotal.setText(totalCost);
                } else {
                    // Pay rates hidden: the same markup and tax steps run on the EditBillingRate
                    // amount. An empty rate shows 0.00 and leaves the label as it was.
                    String strRate = EditBillingRate.getText().toString().trim();
                    if (!strRate.equalsIgnoreCase("")) {
                        double min = 0;
                        double hour = 0;
                        double rate = 0;
                        double rateFinal = 0;
                        try {
                            rate = Double.parseDouble(strRate);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            min = Double.parseDouble(fullQun[1]);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            hour = Double.parseDouble(fullQun[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        min = min / 60;
                        double decimal = hour + min;
                        rateFinal = (rate * decimal);
                        double amount = rateFinal;

                        if (rdWageRate.isChecked()) {
                            amount = amount + (ExtensionKt.getOvertime(timeCardData.getEmp_wage(), timeCardData.getOt_hours()) / 100.0);
                        } else if (rdBillingRate.isChecked()) {
                            amount = amount + (ExtensionKt.getOvertime(timeCardData.getBilling_rate(), timeCardData.getOt_hours()) / 100.0);
                        } else if (rdBurdenRate.isChecked()) {
                            amount = amount + (ExtensionKt.getOvertime(timeCardData.getBurden_rate(), timeCardData.getOt_hours()) / 100.0);
                        }

                        if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                            double multi = 0;
                            try {
                                multi = Double.parseDouble(editMarkup.getText().toString().trim());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            multi = multi * amount / 100;
                            amount = amount + multi;
                            String percent = "0.00";
                            try {
                                percent = getRoundedValue(multi);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (percent.contains(".")) {
                                percent = percent.replaceAll("0*$", "");
                                percent = percent.replaceAll("\\.$", "");
                            }
                            percent = CustomNumberFormat.formatValue(percent);
                            txtPer.setText(currentCurrencySign + percent);
                        } else {
                            txtPer.setText("");
                        }


                        if (taxRateDataHashMap.size() != 0) {
                            double totalALLTaxrate = 0;
                            for (String key : taxRateDataHashMap.keySet()) {

                                TaxRateData taxRateData = taxRateDataHashMap.get(key);
                                double tax = 0;
                                try {
                                    tax = Double.parseDouble(taxRateData.getTax_rate());
                                } catch (Exception es) {
                                    es.printStackTrace();
                                }
                                totalALLTaxrate = totalALLTaxrate + tax;
                            }
                            totalALLTaxrate = totalALLTaxrate * amount / 100;
                            amount = amount + totalALLTaxrate;
                        }
                        String totalCost = "0.00";

                        try {
                            totalCost = getRoundedValue(amount);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        editTotal.setText(totalCost);
                    } else {
                        editTotal.setText("0.00");
                    }

                }
            }
        }

    }

    /**
     * Two or fewer entries show their names joined by commas; more show a count such as "3
     * Selected". HashMap order is not defined, so the names can appear in any order. Null entries
     * are left out of the names but still counted.
     */
    public void setSelectedEquipment() {
        if (seletedEquipmentHashMap.size() != 0) {
            String eqDetails = "";
            for (String key : seletedEquipmentHashMap.keySet()) {
                EquipmentLogData equipmentLogData = seletedEquipmentHashMap.get(key);
                if (equipmentLogData != null) {
                    if (eqDetails.equalsIgnoreCase("")) {
                        eqDetails = equipmentLogData.getName();
                    } else {
                        eqDetails = eqDetails + ", " + equipmentLogData.getName();
                    }
                }
            }
            if (seletedEquipmentHashMap.size() <= 2) {
                txtEquipment.setText(eqDetails);
            } else {
                txtEquipment.setText(seletedEquipmentHashMap.size() + " Selected");
            }
        } else {
            txtEquipment.setText("No Equipment Selected");
        }
    }

    /**
     * Follows the same rules as setSelectedEquipment, applied to the chosen materials.
     */
    public void setSelectedMeterial() {
        if (seletedMeterialHashMap.size() != 0) {
            String eqDetails = "";
            for (String key : seletedMeterialHashMap.keySet()) {
                MeterialData meterialData = seletedMeterialHashMap.get(key);
                if (meterialData != null) {
                    if (eqDetails.equalsIgnoreCase("")) {
                        eqDetails = meterialData.getName();
                    } else {
                        eqDetails = eqDetails + ", " + meterialData.getName();
                    }
                }
            }
            if (seletedMeterialHashMap.size() <= 2) {
                txtMaterial.setText(eqDetails);
            } else {
                txtMaterial.setText(seletedMeterialHashMap.size() + " Selected");
            }
        } else {
            txtMaterial.setText("No Meterial Selected");
        }
    }

    /**
     * Recomputes the total from the single billing rate after a tax choice: hours plus minutes/60
     * times the rate, plus overtime, then the markup as a percentage, then the summed tax. For
     * example, 01:30 at 20 is 30, a 10 percent markup makes 33, and a 5 percent tax makes 34.65.
     * Either field empty gives 0.00. It reads neither the pay-rate fields nor the full-amount
     * mode.
     */
    public void texRateSelectedBy() {
        if (editHours.getText().toString().trim().equalsIgnoreCase("") || EditBillingRate.getText().toString().trim().equalsIgnoreCase("")) {
            editTotal.setText("0.00");
        } else {
            double qty = 0.0, total = 1;
            double amount = 0;
            try {
                // Text without a colon is read as whole hours. A parse failure keeps whatever qty
                // had reached, and the rate still applies.
                String[] fullQun = editHours.getText().toString().trim().split(":");
                qty = Double.parseDouble(fullQun[0]);
                if (fullQun.length > 1) {
                    qty = qty + Double.parseDouble(fullQun[1]) / 60;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                amount = Double.parseDouble(EditBillingRate.getText().toString().trim());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            total = amount * qty;

            if (rdWageRate.isChecked()) {
                total = total + (ExtensionKt.getOvertime(timeCardData.getEmp_wage(), timeCardData.getOt_hours()) / 100.0);
            } else if (rdBillingRate.isChecked()) {
                total = total + (ExtensionKt.getOvertime(timeCardData.getBilling_rate(), timeCardData.getOt_hours()) / 100.0);
            } else if (rdBurdenRate.isChecked()) {
                total = total + (ExtensionKt.getOvertime(timeCardData.getBurden_rate(), timeCardData.getOt_hours()) / 100.0);
            }
            if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                double multi = 0;
                try {
                    multi = Double.parseDouble(editMarkup.getText().toString().trim());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                multi = multi * total / 100;
                total = total + multi;
            }
            if (taxRateDataHashMap.size() != 0) {
                double totalALLTaxrate = 0;
                for (String key : taxRateDataHashMap.keySet()) {

                    TaxRateData taxRateData = taxRateDataHashMap.get(key);
                    double tax = 0;
                    try {
                        tax = Double.parseDouble(taxRateData.getTax_rate());
                    } catch (Exception es) {
                        es.printStackTrace();
                    }
                    totalALLTaxrate = totalALLTaxrate + tax;

                }
                totalALLTaxrate = totalALLTaxrate * total / 100;
                total = total + totalALLTaxrate;
            }
            String netQun = "0.00";
            try {
                netQun = getRoundedValue(total);
            } catch (Exception e) {
                e.printStackTrace();
            }
            editTotal.setText(netQun);
        }
    }

    /**
     * Shows the summed percentage of every selected rate. Because the sum is a double, a single 5
     * shows as "5.0%". A non-numeric rate stops the loop and keeps what was summed so far.
     */
    public void texRateSelected() {
        if (taxRateDataHashMap.size() != 0) {
            double total = 0;
            try {
                for (String key : taxRateDataHashMap.keySet()) {
                    TaxRateData taxRateData = taxRateDataHashMap.get(key);
                    double amount = 0;
                    amount = Double.parseDouble(taxRateData.getTax_rate());
                    total = total + amount;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            txtTaxRate.setText(total + "%");
        } else {
            txtTaxRate.setText("");
        }
    }

    /**
     * Request 100 is the equipment picker and 200 the material picker. Result code 10 means a
     * choice was made, and the choice is read from ConstantData rather than from the returned
     * intent.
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
            default:
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides the keyboard before finishing. No result is set on this path, so the caller receives a
     * cancel.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the static handle only if it still belongs to this instance.
        if (finalcontext == this) {
            finalcontext = null;
        }
        super.onDestroy();
    }

    /**
     * Acts only when some view has focus, since that view's window token is needed. Each step's
     * failure is caught and ignored.
     */
    public void hideSoftKeyboard() {
        try {
            InputMethodManager inputMethodManager = null;
            if (getCurrentFocus() != null) {
                try {
                    inputMethodManager = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    inputMethodManager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Validates the minutes, converts the fields to stored form, and returns the item to the
     * caller with result code 3 and its position.
     */
    public void AddContact() {
        String worker_name = editSubject.getText().toString().trim();
        String markup = editMarkup.getText().toString().trim();
        String totalCost = editTotalCost.getText().toString().trim();
        String emp_wage_rate = "";
        // The saved rate is the checked pay-rate field when that block is visible, or the single
        // billing rate otherwise. With no pay rate checked, it is empty.
        if (llPayRates.getVisibility() == View.VISIBLE) {

            if (rdWageRate.isChecked()) {
                emp_wage_rate = editWageRate.getText().toString().trim();
            } else if (rdBillingRate.isChecked()) {
                emp_wage_rate = editBillingRateNew.getText().toString().trim();
            } else if (rdBurdenRate.isChecked()) {
                emp_wage_rate = editBurdenRate.getText().toString().trim();
            } else {
                emp_wage_rate = "";
            }
        } else {
            emp_wage_rate = EditBillingRate.getText().toString().trim();
        }

        String[] fullQun = editHours.getText().toString().trim().split(":");
        double min = 0;
        double hour = 0;
        try {
            min = Double.parseDouble(fullQun[1]);

            // Minutes above 59 abort the save with a toast and leave the screen open. A missing
            // minutes part counts as zero.
            if (min > 59) {
                ContractorApplication.showToast(EditInvoiceITimeCardtems.this, "Minutes Can't > 59", true);
                return;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            hour = Double.parseDouble(fullQun[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Time is saved as total minutes, so 02:15 gives 2 × 60 + 15 = 135.
        double total_hours = 0.0;
        total_hours = hour * 60.0;
        total_hours += min;
        String netQun = "0.00";
        try {
            netQun = getRoundedValue(total_hours);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The decimal-point check keeps whole numbers such as "120" from losing their zeros, while
        // "135.00" becomes "135".
        if (netQun.contains(".")) {
            netQun = netQun.replaceAll("0*$", "");
            netQun = netQun.replaceAll("\\.$", "");
        }

        // The rate is stored in hundredths, rounded up, so 45.755 becomes 4575.5 and then 4576. An
        // empty or non-numeric rate makes BigDecimal throw and is saved as empty.
        String unitRate = "";
        try {
            BigDecimal valueUnit = new BigDecimal(emp_wage_rate);
            valueUnit = valueUnit.multiply(BigDecimal.valueOf(Long.parseLong("100"))).setScale(0, RoundingMode.CEILING);
            if (!checkIdIsEmpty(valueUnit.toString())) {
                unitRate = valueUnit.toString();
            } else {
                unitRate = "";
            }
        } catch (Exception e) {
            unitRate = "";
            e.printStackTrace();
        }
        String apply_tax = (txtCheckBoxTax.isChecked()) ? "1" : "0";
        // In full-amount mode the saved markup is the typed total in hundredths, so 125.5 becomes
        // 12550, which updateView divides back by 100. In percent mode the typed percentage is
        // kept as is.
        if (rbDoller.isChecked()) {

            try {
                BigDecimal mark = new BigDecimal(totalCost);
                mark = mark.multiply(BigDecimal.valueOf(Long.parseLong("100"))).setScale(0, RoundingMode.CEILING);
                if (!checkIdIsEmpty(mark.toString())) {
                    markup = mark.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Records which pay rate was used so updateView can restore it. With none checked, the
        // previous value stays.
        if (rdWageRate.isChecked()) {
            timeCardData.setTimecard_user_rate("emp_wage_rate");
        } else if (rdBillingRate.isChecked()) {
            timeCardData.setTimecard_user_rate("billing_rate");
        } else if (rdBurdenRate.isChecked()) {
            timeCardData.setTimecard_user_rate("burden_rate");
        }

        // The three pay-rate fields are saved as the user's overrides, which updateView prefers
        // over the directory values.
        timeCardData.setUser_emp_wage_rate(get100MultiplyRoundedValue(getText(editWageRate)));
        timeCardData.setUser_billing_rate(get100MultiplyRoundedValue(getText(editBillingRateNew)));
        timeCardData.setUser_burden_rate(get100MultiplyRoundedValue(getText(editBurdenRate)));

        timeCardData.setEmployee_name(worker_name);
        // Both minute fields receive the same total-minutes value.
        timeCardData.setTotal_mins("" + netQun);
        timeCardData.setWork_mins("" + netQun);
        timeCardData.setOt_hours("" + timeCardData.getOt_hours());
        timeCardData.setMarkup(markup);
        timeCardData.setBilling_rate("" + unitRate);
        timeCardData.setApply_global_tax(apply_tax);


        String mainTitle = "";
        // The displayed total goes to both total fields in hundredths, rounded up, so 118.80
        // becomes 11880. If it is not a number, both are set to empty.
        try {
            BigDecimal mark = new BigDecimal(editTotal.getText().toString().trim());
            mark = mark.multiply(BigDecimal.valueOf(Long.parseLong("100"))).setScale(0, RoundingMode.CEILING);
            if (!checkIdIsEmpty(mark.toString())) {
                mainTitle = mark.toString();
            } else {
                mainTitle = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        timeCardData.setOriginal_item_total(mainTitle);
        timeCardData.setTotal(mainTitle);
        // "0" marks full-amount mode and "1" percent mode, matching the check in updateView.
        if (rbDoller.isChecked()) {
            timeCardData.setIs_markup_percentage("0");
        } else {
            timeCardData.setIs_markup_percentage("1");
        }
        timeCardData.setTotalcost(totalCost);
        hideSoftKeyboard();
        // Result code 3 returns the saved item, and position tells the caller which row it belongs
        // to.
        setResult(3, new Intent().putExtra("data", timeCardData).putExtra("position", position));
        finish();
    }


}
