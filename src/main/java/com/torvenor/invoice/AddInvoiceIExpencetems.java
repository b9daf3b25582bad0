/*
 * An Android screen for entering, viewing or deleting one expense line on an invoice: a base cost,
 * a markup given either as a percentage or as the full amount to charge, and a flag for applying
 * global tax. onCreate reads the launch extras and then either loads the shared item from
 * ConstantData.invoiceItemData or starts a new one. initView binds the views and listeners, and
 * updateView fills the fields from stored values kept in cents. Every edit and every mode switch
 * runs markUpCalculation, which rewrites the computed total. AddContact converts the amounts back
 * to cents and finishes with result code 3; delete finishes with ResultCodes.DELETED_SUCCESS.
 */
package com.torvenor.invoice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.common.ResultCodes;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.custom_widget.TextInputLayoutCustom;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.MeterialData;
import com.torvenor.model.TaxRateData;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Setup order matters: initView must bind the views before updateView or markUpCalculation touch
 * them. Selected equipment and materials come back through ConstantData statics rather than
 * through the result Intent.
 */
public class AddInvoiceIExpencetems extends BaseActivity {
    NestedScrollView scrollview;
    /**
     * Static handle to the live instance; it is set in onCreate and cleared in onDestroy only
     * while it still points to this instance.
     */
    public static Context finalcontext;
    /**
     * True between a touch-down on txtTaxRate and the delayed spinner opening. Any scroll resets
     * it to false, which cancels the pending opening.
     */
    boolean onClick = false;
    /**
     * Delay in milliseconds before a touch on txtTaxRate opens the tax spinner.
     */
    long ClickTime = 300;
    TextView txtMarkUpLable, txtPer;
    CustomEditText editMarkup;
    CustomEditText editTotal;
    CustomEditText editSubject;
    CustomEditText etSubject;
    TextView okbutton, cancelbutton, tv_delete_item, saveAddNewBtn;
    Spinner spinnerTaxRate;
    /**
     * Its tax_rate values are added together and applied on top of the marked-up total, but only
     * in percentage mode.
     */
    public HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    public Employee assignToContact = null;
    /**
     * Replaced by the shared ConstantData map when the equipment picker returns. Its keys and
     * names are joined into the EUpeople fields.
     */
    public HashMap<String, EquipmentLogData> seletedEquipmentHashMap = new HashMap<>();
    public HashMap<String, MeterialData> seletedMeterialHashMap = new HashMap<>();
    String contactId = "";
    String whichmodules = "";
    int position;
    /**
     * The item being edited. In update mode this is the same object as
     * ConstantData.invoiceItemData, so AddContact changes that shared object in place.
     */
    InvoiceItemData contactData;
    String itemtId = "";
    LinearLayout layoutMarkUp, layoutTotalCost, layoutMarkup;
    CustomEditText txtEquipment, txtMaterial;
    public EquipmentLogData selectedEquipment;
    public CodeCostData selectedCostCode;
    public MeterialData selectedMeterial;
    /**
     * When isUpdate is true and isPrevie is false, updateView locks the whole form and turns
     * Cancel into Close.
     */
    boolean isUpdate = false, isNew = false, isPrevie = false;
    private RadioGroup rgMarkupToggal;
    private CustomLanguageRadioButton rbPer, rbDoller;
    CustomEditText txtTaxRate, editTotalCost;

    /**
     * Comma-separated keys and names of the selected materials, built by setSelectedMeterial.
     */
    String peopleInvolvedId = "", peopleinvolvedName = "";
    /**
     * Comma-separated keys and names of the selected equipment, built by setSelectedEquipment.
     */
    String EUpeopleInvolvedId = "", EUpeopleinvolvedName = "";
    TextInputLayoutCustom inputLayoutTax;
    TextInputLayoutCustom inputLayoutTotal;
    CheckBox txtCheckBoxTax;
    private APIService mAPIService;
    ArrayList<TaxRateData> taxRateList = new ArrayList<>();

    /**
     * Each extra is read in its own try block. If the bundle is null, every read throws and is
     * caught, so all fields keep their defaults and the screen opens as a new item.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_invoice_expence_item);
        mAPIService = ConstantData.getAPIService();
        finalcontext = this;
        Bundle extras = getIntent().getExtras();
        try {
            contactId = extras.getString("invoice_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            whichmodules = extras.getString("whichmodules");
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
        // On a new item, checking rbPer fires the group listener, which clears the inputs and runs
        // markUpCalculation once to show the initial total.
        if (isUpdate) {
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
     * Fills the form from contactData, whose markup and total are stored as strings and whose
     * amounts are in cents. A markup of "0" is shown as an empty field.
     */
    public void updateView() {
        if (contactData != null) {
            editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());
            etSubject.setText(contactData.getSubject());
            // An is_markup_percentage of "1" or an empty value selects percentage mode; any other
            // value selects full-amount mode. Checking a radio button fires the group listener,
            // which blanks editMarkup, so the markup is set again after the check.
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
                double markup = 0;
                try {
                    markup = Double.parseDouble(contactData.getMarkup());
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
                String result = "0";

                try {
                    // In dollar mode the stored markup is the full amount in cents. Dividing by
                    // 100 keeps the cents, so 15000 gives "150" and 15050 gives "150.5".
                    result = BigDecimal.valueOf(markup).divide(new BigDecimal(100)).stripTrailingZeros().toPlainString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotalCost.setText(result);
            }

            // The stored total is in cents. For example, "12345" becomes 123.45, shown as
            // "123.45". An unparsable total becomes 0 and is shown as "0.00". CEILING rounds up
            // any leftover digits that the double division produces.
            double subject = 0;
            try {
                subject = Double.parseDouble(contactData.getTotal());
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
            String priceStr = "";
            try {
                subject = subject / 100;
                priceStr = BigDecimal.valueOf(subject).setScale(2, RoundingMode.CEILING).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            editSubject.setText(priceStr);

            if (contactData.getApply_global_tax().equalsIgnoreCase("1")) {
                txtCheckBoxTax.setChecked(true);
            } else {
                txtCheckBoxTax.setChecked(false);
            }

            // Only the code id is carried into selectedCostCode; no other cost code details are
            // loaded here.
            CodeCostData costData = new CodeCostData();
            costData.setCode_id(contactData.getCost_code_id());
            selectedCostCode = costData;

            // The total is recalculated after all fields are filled, so it reflects the restored
            // markup mode and values rather than the stored total. The base cost field is then
            // locked.
            markUpCalculation();
            editSubject.setEnabled(false);
            if (!isPrevie) {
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
            } else {
                tv_delete_item.setVisibility(View.VISIBLE);
                if (isUpdate) {
                    saveAddNewBtn.setVisibility(View.GONE);
                } else {
                    saveAddNewBtn.setVisibility(View.VISIBLE);
                }
            }
        }
        // Posted to the main looper so that focus is cleared after the current setup has run, not
        // while the fields are still being filled.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                clearFocus(AddInvoiceIExpencetems.this);
            }
        });
    }

    /**
     * Formats a count of minutes as zero-padded hours and minutes. For example, 135 gives 2 hours
     * and 135 - 120 = 15 minutes, so "02:15".
     */
    public String fromMinutesToHHmm(int minute) {
        return String.format("%02d:%02d", TimeUnit.MINUTES.toHours(minute), TimeUnit.MINUTES.toMinutes(minute) - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(minute)));
    }

    /**
     * Binds every view and attaches the listeners. It must run before updateView and before
     * anything else that reads these fields.
     */
    public void initView() {
        okbutton = (TextView) findViewById(R.id.SaveBtn);
        cancelbutton = (TextView) findViewById(R.id.cancel);
        spinnerTaxRate = findViewById(R.id.spinnerTaxRate);
        inputLayoutTax = findViewById(R.id.inputLayoutTax);
        inputLayoutTax.setHint("Calculated MU");
        txtMarkUpLable = findViewById(R.id.txtMarkUpLable);
        editSubject = findViewById(R.id.editSubject);
        etSubject = findViewById(R.id.etSubject);
        txtCheckBoxTax = findViewById(R.id.txtCheckBoxTax);
        editMarkup = findViewById(R.id.editMarkup);
        txtTaxRate = findViewById(R.id.txtTaxRate);
        editTotal = findViewById(R.id.editTotal);
        txtEquipment = findViewById(R.id.txtEquipment);
        txtMaterial = findViewById(R.id.txtMaterial);

        layoutMarkUp = findViewById(R.id.layoutMarkUp);
        layoutTotalCost = findViewById(R.id.layoutTotalCost);
        rgMarkupToggal = findViewById(R.id.rgMarkupToggal);
        rbPer = findViewById(R.id.rbPer);
        rbDoller = findViewById(R.id.rbDoller);

        editTotalCost = findViewById(R.id.editTotalCost);
        // Input in the full-amount field is limited by the shared filter_8_2 filter.
        editTotalCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        txtPer = findViewById(R.id.txtPer);
        tv_delete_item = findViewById(R.id.tv_delete_item);
        saveAddNewBtn = findViewById(R.id.saveAddNewBtn);
        inputLayoutTotal = findViewById(R.id.inputLayoutTotal);

        // Both save buttons refuse to continue while editSubject, the base cost field, is empty.
        // This one calls AddContact with true, while the OK button passes false.
        saveAddNewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editSubject.getText().toString().equalsIgnoreCase("")) {
                    ContractorApplication.showToast(AddInvoiceIExpencetems.this, "Please Enter Item Name", true);
                } else {
                    AddContact(true);
                }
            }
        });
        rgMarkupToggal.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both inputs and the computed label are cleared, so a number typed in one mode is
                // never read as a value in the other mode. The checked button is then shown in
                // white and the other in black.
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
            }
        });

        scrollview = (NestedScrollView) findViewById(R.id.scrollview);
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onClick = false;
            }
        });

        // The total is recalculated on every keystroke in either input field.
        editMarkup.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                markUpCalculation();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        editTotalCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                markUpCalculation();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // A touch-down starts a delayed opening of the tax spinner, which a scroll can cancel
        // within ClickTime. Returning false lets the touch continue to the field's normal
        // handling.
        txtTaxRate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onClick = true;
                    new Handler(getMainLooper()).postDelayed(new Runnable() {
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

        okbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (editSubject.getText().toString().equalsIgnoreCase("")) {
                    ContractorApplication.showToast(AddInvoiceIExpencetems.this, "Please Enter Item Name", true);
                } else {
                    AddContact(false);
                }
            }
        });

        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // If currentCurrencySign is null, the exception is caught and the hints stay as set in the
        // layout.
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

        // After confirmation, the activity returns the item's position with DELETED_SUCCESS so the
        // caller can identify the row.
        tv_delete_item.setOnClickListener(view -> DialogHandler.showDeleteItemDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                setResult(ResultCodes.DELETED_SUCCESS, new Intent().putExtra("position", position));
                finish();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
            }
        }));
    }

    /**
     * Rewrites the calculated total in editTotal, plus a helper label in txtPer, from the base
     * cost in editSubject and the active markup mode. Unparsable numbers count as 0.
     */
    public void markUpCalculation() {
        if (rbDoller.isChecked()) {
            txtMarkUpLable.setText("Markup (The FULL amount you want to charge)");
            inputLayoutTax.setHint("Calculated MU");
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            // With no full amount entered, or with "0", the total is just the rounded base cost.
            if (editTotalCost.getText().toString().equalsIgnoreCase("") || editTotalCost.getText().toString().equalsIgnoreCase("0")) {
                double total = 0;
                try {
                    total = Double.parseDouble(editSubject.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String result = "0.00";
                try {
                    result = getRoundedValue(total);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotal.setText(result);
                txtPer.setText("");
            } else {
                double subject = 0;
                try {
                    subject = Double.parseDouble(editSubject.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double perAmount = 0;
                try {
                    perAmount = Double.parseDouble(editTotalCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String result = "0";
                // The percentage is (full - base) * 100 / base. For example, base 100 and full 150
                // give 50, shown as "50%". It is skipped when the base is 0 to avoid dividing by
                // zero.
                if (subject != 0) {
                    double hundredTimesNumber = (perAmount - subject) * 100;
                    double finalResult = (hundredTimesNumber / subject);

                    try {
                        result = getRoundedValue(finalResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Trailing zeros and then a trailing dot are removed, so "12.50" becomes
                    // "12.5" and "50.00" becomes "50". The check for a dot keeps whole numbers
                    // like "100" from losing their zeros.
                    if (result.contains(".")) {
                        result = result.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }
                    txtPer.setText(result.isEmpty() ? "" : result + "%");
                } else {
                    txtPer.setText("");
                }
                String result1 = "0.00";
                // This branch is reached only when the field holds whitespace, because the outer
                // test does not trim the text. Otherwise the total is the typed amount itself,
                // without rounding or tax.
                if (editTotalCost.getText().toString().trim().equalsIgnoreCase("")) {

                    try {
                        result1 = getRoundedValue(subject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editTotal.setText(result1);

                } else {
                    editTotal.setText(editTotalCost.getText().toString().trim());
                }
            }
        } else {
            txtMarkUpLable.setText("Markup");
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            inputLayoutTax.setHint("Calculated MU");
            double total = 0;
            try {
                total = Double.parseDouble(editSubject.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                double perAmount = 0;
                try {
                    perAmount = Double.parseDouble(editMarkup.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The markup amount is the percentage of the base. For example, base 200 with a
                // markup of 15 gives 30, shown without a % sign, and a running total of 230.
                double discntAmnt = perAmount * total / 100;
                total = total + discntAmnt;

                String result = "0.00";
                try {
                    result = getRoundedValue(discntAmnt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result.contains(".")) {
                    result = result.replaceAll("0*$", "").replaceAll("\\.$", "");
                }
                txtPer.setText(result.isEmpty() ? "" : result);
            } else {
                txtPer.setText("");
            }
            // The tax rates are added together and applied to the marked-up total. For example,
            // 230 with rates of 6 and 4 gives 230 + 23 = 253.
            if (taxRateDataHashMap.size() != 0) {
                double taxTotal = 0;
                for (String key : taxRateDataHashMap.keySet()) {

                    TaxRateData taxrate = taxRateDataHashMap.get(key);
                    double taxRate = 0;
                    try {
                        taxRate = Double.parseDouble(taxrate.getTax_rate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    taxTotal = taxTotal + taxRate;
                }
                double discntAmnt = taxTotal * total / 100;
                total = total + discntAmnt;
            }
            String result = "0.00";
            try {
                result = getRoundedValue(total);
            } catch (Exception e) {
                e.printStackTrace();
            }
            editTotal.setText(result);
        }

    }

    /**
     * Builds the equipment label and the EU id and name strings from the selection map. The join
     * order follows HashMap iteration order, which is not fixed. Up to two names are shown in
     * full; more are shown as a count, such as "3 Selected".
     */
    public void setSelectedEquipment() {
        if (seletedEquipmentHashMap.size() != 0) {
            String rateval = "";
            for (String key : seletedEquipmentHashMap.keySet()) {

                EquipmentLogData data = seletedEquipmentHashMap.get(key);
                if (rateval.equalsIgnoreCase("")) {
                    rateval = data.getName();
                    EUpeopleInvolvedId = key;
                } else {
                    rateval = rateval + ", " + data.getName();
                    EUpeopleInvolvedId = EUpeopleInvolvedId + ", " + key;
                }
            }
            EUpeopleinvolvedName = rateval.trim();

            if (seletedEquipmentHashMap.size() <= 2) {
                txtEquipment.setText(rateval);
            } else {
                txtEquipment.setText(seletedEquipmentHashMap.size() + " Selected");
            }
        } else {
            txtEquipment.setText("No Equipment Selected");
        }
    }

    /**
     * Builds the material label and the id and name strings from the selection map in the same way
     * as setSelectedEquipment. An empty map only changes the label.
     */
    public void setSelectedMeterial() {
        if (seletedMeterialHashMap.size() != 0) {
            String rateval = "";
            for (String key : seletedMeterialHashMap.keySet()) {

                MeterialData data = seletedMeterialHashMap.get(key);
                if (rateval.equalsIgnoreCase("")) {
                    rateval = data.getName();
                    peopleInvolvedId = key;
                } else {
                    rateval = rateval + ", " + data.getName();
                    peopleInvolvedId = peopleInvolvedId + ", " + key;
                }
            }
            peopleinvolvedName = rateval.trim();

            if (seletedMeterialHashMap.size() <= 2) {
                txtMaterial.setText(rateval);
            } else {
                txtMaterial.setText(seletedMeterialHashMap.size() + " Selected");
            }
        } else {
            txtMaterial.setText("No Meterial Selected");
        }
    }


    /**
     * Request 100 is the equipment picker and request 200 is the material picker. Result code 10
     * means a selection was made, and the selection is then read from the shared ConstantData map
     * rather than from the Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 100) {
            if (resultCode == 10) {
                seletedEquipmentHashMap = ConstantData.seletedEquipmentHashMap;
                setSelectedEquipment();
            }
        } else if (requestCode == 200) {
            if (resultCode == 10) {
                seletedMeterialHashMap = ConstantData.seletedMeterialHashMap;
                setSelectedMeterial();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides the keyboard and finishes without setting a result.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }

    /**
     * The static reference is cleared only if it still points to this instance, so a newer
     * instance that has already replaced it keeps its reference.
     */
    @Override
    protected void onDestroy() {
        if (finalcontext == this) {
            finalcontext = null;
        }
        super.onDestroy();
    }

    /**
     * Does nothing when no view has focus. Failures while getting or using the input method
     * service are caught and logged.
     */
    public void hideSoftKeyboard() {
        try {
            if (getCurrentFocus() != null) {
                InputMethodManager inputMethod = null;
                try {
                    inputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    inputMethod.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the form back into contactData and returns it with result code 3 and the original
     * position.
     */
    public void AddContact(boolean is_saveOrNext) {

        String subject = editSubject.getText().toString().trim();
        String markup = editMarkup.getText().toString().trim();
        String totalCost = editTotalCost.getText().toString().trim();
        String total = "";
        // amounts are stored in cents
        try {
            // The displayed total is converted to cents, rounding up. For example, "123.456"
            // becomes 12346 and "12.5" becomes 1250. An unparsable total leaves total empty.
            BigDecimal bigDecimal = new BigDecimal(editTotal.getText().toString().trim()).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
            if (!checkIdIsEmpty(bigDecimal.toString())) {
                total = bigDecimal.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String tax = "";
        if (txtCheckBoxTax.isChecked()) {
            tax = "1";
        } else {
            tax = "0";
        }
        try {
            // In full-amount mode, the stored markup becomes the full amount in cents, so "150.5"
            // becomes 15050. In percentage mode the typed percent is stored as is. If the
            // conversion fails, markup keeps editMarkup's text.
            if (rbDoller.isChecked()) {
                BigDecimal bigDecimal = new BigDecimal(totalCost).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                if (!checkIdIsEmpty(bigDecimal.toString())) {
                    markup = bigDecimal.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        contactData.setReference_item_id(contactData.getReference_item_id());
        contactData.setMarkup(markup);
        contactData.setApply_global_tax(tax);
        contactData.setTotal(String.valueOf(total));
        contactData.setSubject(etSubject.getText().toString().trim());
        if (rbDoller.isChecked()) {
            contactData.setIs_markup_percentage("0");
        } else {
            contactData.setIs_markup_percentage("1");
        }

        // Unlike markup and total, totalcost is stored as typed and is not converted to cents.
        contactData.setTotalcost(String.valueOf(totalCost));

        hideSoftKeyboard();
        setResult(3, new Intent().putExtra("data", contactData).putExtra("position", position));
        finish();
    }


}
