/*
 * Edits one expense line of an invoice: it shows the item's cost, lets the user set a markup as a
 * percentage or as a full charged amount, shows the resulting total, and returns the item to the
 * calling screen. On start, intent extras pick the mode: an update loads the shared item held in
 * ConstantData and fills the form through updateView, while a new item starts empty with percent
 * mode checked. Every change to the markup fields or to the mode toggle re-runs markUpCalculation,
 * which rewrites the total and the small markup label. Saving converts the amounts to cents,
 * writes them into contactData and finishes with result code 3; deleting finishes with
 * ResultCodes.DELETED_SUCCESS and the item's position.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.MeterialData;
import com.torvenor.model.TaxRateData;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.TextInputLayoutCustom;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.ResultCodes;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class AddInvoiceIExpencetems extends BaseActivity {
    TextView saveAddNewBtn, tv_delete_item;
    Spinner spinnerTaxRate;
    /**
     * Tax rates whose tax_rate values are added together as percentages in markUpCalculation; they
     * are applied only in percent mode.
     */
    public HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    public Employee assignToContact = null;
    /**
     * Selected equipment keyed by id; replaced by the shared map in ConstantData when the picker
     * returns.
     */
    public HashMap<String, EquipmentLogData> seletedEquipmentHashMap = new HashMap<>();
    public HashMap<String, MeterialData> seletedMeterialHashMap = new HashMap<>();
    String contactId = "";
    TextView okbutton, cancelbutton;
    String whichmodules = "";
    CustomEditText editTotalCost;
    /**
     * Static pointer to the live instance, set in onCreate and cleared in onDestroy only while it
     * still points to that instance.
     */
    public static Context finalcontext;
    TextView txtMarkUpLable, txtPer;
    CustomEditText editMarkup, txtTaxRate, editTotal, etSubject;
    LinearLayout layoutMarkUp, layoutTotalCost;
    private RadioGroup rgMarkupToggal;
    private CustomLanguageRadioButton rbPer, rbDoller;
    /**
     * The item being edited: the shared ConstantData instance on update, a fresh one otherwise; it
     * is filled in and sent back by AddContact.
     */
    InvoiceItemData contactData;
    TextInputLayoutCustom inputLayoutTax, inputLayoutTotal;
    CustomEditText editSubject, txtEquipment, txtMaterial;
    private APIService mAPIService;
    CheckBox txtCheckBoxTax;
    NestedScrollView scrollview;
    /**
     * Set on touch-down of the tax field and cleared by scrolling, so a scroll within ClickTime
     * milliseconds cancels the delayed spinner opening.
     */
    boolean onClick = false;
    long ClickTime = 300;
    String itemtId = "";
    boolean isUpdate = false, isNew = false;
    /**
     * When false on the update path, updateView locks every editing control and leaves only Close.
     */
    boolean isPrevie = false;
    /**
     * Index of the item in the caller's list, echoed back with both the save and the delete
     * results.
     */
    int position;
    String peopleInvolvedId = "", peopleinvolvedName = "";
    public CodeCostData selectedCostCode;
    public EquipmentLogData selectedEquipment;
    public MeterialData selectedMeterial;
    /**
     * Comma-joined ids and names of the selected equipment, built by setSelectedEquipment.
     */
    String EUpeopleInvolvedId = "", EUpeopleinvolvedName = "";
    ArrayList<TaxRateData> taxRateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_invoice_expence_item);
        mAPIService = ConstantData.getAPIService(AddInvoiceIExpencetems.this);
        finalcontext = AddInvoiceIExpencetems.this;
        // Each extra is read in its own try, so one failing read does not skip the rest; if there
        // are no extras at all, every read throws, is caught, and the fields keep their defaults.
        Bundle bundle = getIntent().getExtras();
        try {
            contactId = bundle.getString("invoice_id");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            whichmodules = bundle.getString("whichmodules");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            itemtId = bundle.getString("item_id");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            isPrevie = bundle.getBoolean("preview");

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            isUpdate = bundle.getBoolean("update");

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            isNew = bundle.getBoolean("isNew");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            position = bundle.getInt("position", 0);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Views must be bound by initView before updateView or the radio check can touch them.
        if (isUpdate) {
            contactData = ConstantData.invoiceItemData;
            initView();
            updateView();
        } else {
            contactData = new InvoiceItemData();
            initView();
            // Checking the button fires the group listener, which clears the fields and runs
            // markUpCalculation for the empty form.
            rbPer.setChecked(true);

        }


    }


    public void updateView() {
        if (contactData != null) {
            // An empty field is shown instead of a stored "0" markup.
            editMarkup.setText((contactData.getMarkup().equalsIgnoreCase("0")) ? "" : contactData.getMarkup());
            etSubject.setText(contactData.getSubject());
            // is_markup_percentage "1" or "" means percent mode; any other value means the markup
            // is a full charged amount.
            if (contactData.getIs_markup_percentage().equalsIgnoreCase("1")) {

                rbPer.setChecked(true);
                layoutMarkUp.setVisibility(View.VISIBLE);
                layoutTotalCost.setVisibility(View.GONE);
                // The markup is set again here because checking the radio button can fire the
                // group listener, which clears editMarkup.
                editMarkup.setText((contactData.getMarkup().equalsIgnoreCase("0")) ? "" : contactData.getMarkup());
            } else {
                if (contactData.getIs_markup_percentage().equalsIgnoreCase("")) {

                    rbPer.setChecked(true);
                    layoutMarkUp.setVisibility(View.VISIBLE);
                    layoutTotalCost.setVisibility(View.GONE);
                    editMarkup.setText((contactData.getMarkup().equalsIgnoreCase("0")) ? "" : contactData.getMarkup());
                } else {

                    rbDoller.setChecked(true);
                    layoutMarkUp.setVisibility(View.GONE);
                    layoutTotalCost.setVisibility(View.VISIBLE);

                    // the stored amount is in cents
                    double d = 0;
                    try {
                        d = Double.parseDouble(contactData.getMarkup());
                    } catch (NumberFormatException n) {
                        n.printStackTrace();
                    }
                    String tot = "0";
                    try {
                        // Dividing by 100 keeps the cents: "12345" shows as "123.45".
                        tot = BigDecimal.valueOf(d).divide(BigDecimal.valueOf(100)).stripTrailingZeros().toPlainString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Set after rbDoller is checked, because the toggle listener clears
                    // editTotalCost.
                    editTotalCost.setText(tot);


                }
            }
            double dot = 0.0;
            try {
                dot = Double.parseDouble(contactData.getOriginal_item_total());
            } catch (NumberFormatException n) {
                n.printStackTrace();
            }
            // original_item_total is also in cents; "12345.5" becomes 123.455, which rounds up
            // with CEILING to "123.46".
            dot = dot / 100;
            String ot = "";
            try {
                BigDecimal o = BigDecimal.valueOf(dot);
                BigDecimal pto = o.setScale(2, RoundingMode.CEILING);
                ot = pto.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            editSubject.setText(ot);
            // Only "1" checks the global-tax box; any other value leaves it unchecked.
            if (contactData.getApply_global_tax().equalsIgnoreCase("1")) {
                txtCheckBoxTax.setChecked(true);
            } else {
                txtCheckBoxTax.setChecked(false);
            }
            // Only the cost-code id is restored; the other CodeCostData fields stay at their
            // defaults.
            CodeCostData selectedCostCode = new CodeCostData();
            selectedCostCode.setCode_id(contactData.getCost_code_id());
            this.selectedCostCode = selectedCostCode;
            // Runs after editSubject holds the loaded cost, so the total reflects the stored
            // markup.
            markUpCalculation();
            editSubject.setEnabled(false);

            // Read-only branch: every editing control and action button is disabled or hidden, and
            // cancel is relabelled Close.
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
                // The only call of updateView shown is on the update path, so the save-and-add-new
                // button ends up hidden here.
                if (!isUpdate) {
                    saveAddNewBtn.setVisibility(View.VISIBLE);
                } else {
                    saveAddNewBtn.setVisibility(View.GONE);
                }

            }
        }
        // Posting defers the focus clearing until the current main-thread work, including the text
        // changes above, has finished.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                clearFocus(AddInvoiceIExpencetems.this);
            }
        });
    }

    public String fromMinutesToHHmm(int minutes) {
        // Splits minutes into hours and the remaining minutes, each padded to two digits: 125
        // gives "02:05".
        return String.format("%02d:%02d", TimeUnit.MINUTES.toHours(minutes), minutes - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(minutes)));
    }

    public void initView() {
        okbutton = findViewById(R.id.SaveBtn);
        tv_delete_item = findViewById(R.id.tv_delete_item);
        cancelbutton = findViewById(R.id.cancel);
        spinnerTaxRate = findViewById(R.id.spinnerTaxRate);
        inputLayoutTax = findViewById(R.id.inputLayoutTax);
        inputLayoutTax.setHint("Calculated MU");
        txtMarkUpLable = findViewById(R.id.txtMarkUpLable);
        editSubject = findViewById(R.id.editSubject);
        etSubject = findViewById(R.id.etSubject);
        etSubject.setEnabled(false);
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
        editTotalCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        txtPer = findViewById(R.id.txtPer);
        saveAddNewBtn = findViewById(R.id.saveAddNewBtn);
        inputLayoutTotal = findViewById(R.id.inputLayoutTotal);
        // Save-and-add-new returns the item like Save but passes true to AddContact; an empty cost
        // field blocks both.
        saveAddNewBtn.setOnClickListener(view -> {
            if (checkIsEmpty(editSubject)) {
                ContractorApplication.showToast(this, "Please Enter Item Name", true);
            } else {
                AddContact(true);

            }
        });
        // Switching modes wipes both markup inputs and the label, so a value typed for one mode is
        // never read as the other; clearing the fields also fires their text watchers.
        rgMarkupToggal.setOnCheckedChangeListener((group, checkedId) -> {
            editTotalCost.setText("");
            editMarkup.setText("");
            txtPer.setText("");
            markUpCalculation();
            // The checked mode button gets white text and the other black.
            if (rbPer.isChecked()) {
                rbPer.setTextColor(Color.WHITE);
                rbDoller.setTextColor(Color.BLACK);
                editTotalCost.setText("");

            } else {
                rbPer.setTextColor(Color.BLACK);
                rbDoller.setTextColor(Color.WHITE);
                editMarkup.setText("");

            }
        });
        scrollview = findViewById(R.id.scrollview);
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onClick = false;
            }
        });
        // Every edit of the percent markup recomputes the total at once.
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
        // Every edit of the full-amount field recomputes the total at once.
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
        txtTaxRate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // On touch-down, the tax spinner opens after ClickTime milliseconds unless a
                // scroll cleared onClick first.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onClick = true;
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (onClick) {
                                onClick = false;
                                spinnerTaxRate.performClick();
                            }
                        }
                    }, ClickTime);
                }
                // Returning false lets the field keep handling the touch itself.
                return false;
            }
        });
        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkIsEmpty(editSubject)) {
                    ContractorApplication.showToast(AddInvoiceIExpencetems.this, "Please Enter Item Name", true);
                } else {
                    AddContact(false);
                }
            }
        });
        cancelbutton.setOnClickListener(v -> onBackPressed());
        try {
            // The currency sign from BaseActivity labels the amount button and the total hint; "$"
            // is used when it is empty.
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

        tv_delete_item.setOnClickListener(view -> {
            // Only a confirmed delete finishes the screen; the caller uses the position to remove
            // the item.
            DialogHandler.showDeleteItemDialog(AddInvoiceIExpencetems.this, new DialogHandler.DialogClickListener() {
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
     * Recomputes the displayed total and markup label from the cost in editSubject and the active
     * mode; any unparseable number counts as 0.
     */
    public void markUpCalculation() {

        // Full-amount mode: the typed amount becomes the total and the label shows the implied
        // markup percentage.
        if (rbDoller.isChecked()) {
            txtMarkUpLable.setText("Markup (The FULL amount you want to charge)");
            inputLayoutTax.setHint("Calculated MU");
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            // With no amount entered, the total simply equals the item cost.
            if (editTotalCost.getText().toString().equalsIgnoreCase("")) {
                double item_cost = 0;
                try {
                    item_cost = Double.parseDouble(editSubject.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String total_percentage = "0.00";
                try {
                    total_percentage = BaseActivity.getRoundedValue(item_cost);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotal.setText(total_percentage);
                txtPer.setText("");
            } else {
                double item_cost = 0;
                try {
                    item_cost = Double.parseDouble(editSubject.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double price = 0;
                try {
                    price = Double.parseDouble(editTotalCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double profit_percentage = 0;
                // A zero cost skips the division and leaves the label empty; for example, cost 200
                // and amount 250 give (250 - 200) * 100 / 200 = 25.
                if (item_cost != 0)
                    try {
                        profit_percentage = (price - item_cost) * 100 / item_cost;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                String profitAmountPercentage = "0.00";
                try {
                    profitAmountPercentage = sriteZeros(BaseActivity.getRoundedValue(profit_percentage));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Trailing zeros and then a bare dot are stripped: "25.00" becomes "25." and then
                // "25", shown as "25%".
                if (profitAmountPercentage.contains(".")) {
                    profitAmountPercentage = profitAmountPercentage.replaceAll("0*$", "").replaceAll("\\.$", "");
                }
                txtPer.setText((item_cost != 0) ? profitAmountPercentage.isEmpty() ? "" : profitAmountPercentage + "%" : "");

                // Reached with whitespace-only text, since the outer check does not trim; the
                // total then falls back to the item cost.
                if (editTotalCost.getText().toString().trim().equalsIgnoreCase("")) {
                    String total_cost = "0.00";
                    try {
                        total_cost = BaseActivity.getRoundedValue(item_cost);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editTotal.setText(total_cost);
                } else {
                    // The typed amount is shown as the total as entered, without rounding or tax.
                    String total_cost = editTotalCost.getText().toString().trim();
                    editTotal.setText(total_cost);
                }
            }
        } else {
            txtMarkUpLable.setText("Markup");
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            inputLayoutTax.setHint("Calculated MU");
            double item_cost = 0;
            try {
                item_cost = Double.parseDouble(editSubject.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                double markup_value = 0;
                try {
                    markup_value = Double.parseDouble(editMarkup.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cost 200 with markup 15 gives 30 of markup, so the running cost becomes 230 and
                // the label reads "$30" (or the current sign).
                double profitAmount = (item_cost * markup_value) / 100;
                item_cost = item_cost + profitAmount;
                String profitAmountPercentage = "0.00";
                try {
                    profitAmountPercentage = BaseActivity.getRoundedValue(profitAmount);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (profitAmountPercentage.contains(".")) {
                    profitAmountPercentage = profitAmountPercentage.replaceAll("0*$", "").replaceAll("\\.$", "");
                }
                if (!currentCurrencySign.equalsIgnoreCase("")) {
                    txtPer.setText(!profitAmountPercentage.isEmpty() ? currentCurrencySign + profitAmountPercentage : "");

                } else {
                    txtPer.setText(!profitAmountPercentage.isEmpty() ? "$" + profitAmountPercentage : "");

                }
            } else {
                // With no markup typed, the label is cleared and the cost passes on unchanged.
                txtPer.setText("");
            }


            // Rates are summed first and applied once to the marked-up cost: rates 5 and 3 give 8%
            // of 230 = 18.4, for a total of 248.4.
            if (taxRateDataHashMap.size() != 0) {
                double tax_amount = 0;
                for (String key : taxRateDataHashMap.keySet()) {
                    TaxRateData objectPriceCate = taxRateDataHashMap.get(key);
                    double tax = 0;
                    try {
                        tax = Double.parseDouble(objectPriceCate.getTax_rate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tax_amount += tax;
                }
                double tax_amount_cal = (item_cost * tax_amount) / 100;
                item_cost = item_cost + tax_amount_cal;
            }
            String total_cost = "0.00";
            try {
                total_cost = BaseActivity.getRoundedValue(item_cost);
            } catch (Exception e) {
                e.printStackTrace();
            }

            editTotal.setText(total_cost);
        }
    }

    /**
     * Joins the selected equipment names and ids with ", " in the map's iteration order; more than
     * two selections show only a count.
     */
    public void setSelectedEquipment() {
        if (seletedEquipmentHashMap.size() != 0) {
            String namelist = "";
            for (String key : seletedEquipmentHashMap.keySet()) {
                EquipmentLogData seletedEqupment = seletedEquipmentHashMap.get(key);
                if (namelist.equalsIgnoreCase("")) {
                    namelist = seletedEqupment.getName();
                    EUpeopleInvolvedId = key;
                } else {
                    namelist = namelist + ", " + seletedEqupment.getName();
                    EUpeopleInvolvedId = EUpeopleInvolvedId + ", " + key;
                }
            }
            EUpeopleinvolvedName = namelist.trim();
            if (seletedEquipmentHashMap.size() <= 2) {
                txtEquipment.setText(namelist);
            } else {
                txtEquipment.setText("" + seletedEquipmentHashMap.size() + " Selected");
            }
        } else {
            txtEquipment.setText("No Equipment Selected");
        }

    }

    /**
     * Same joining as setSelectedEquipment, for the selected materials and their ids.
     */
    public void setSelectedMeterial() {
        if (seletedMeterialHashMap.size() != 0) {
            String namelist = "";
            for (String key : seletedMeterialHashMap.keySet()) {
                MeterialData material = seletedMeterialHashMap.get(key);
                if (namelist.equalsIgnoreCase("")) {
                    namelist = material.getName();
                    peopleInvolvedId = key;
                } else {
                    namelist = namelist + ", " + material.getName();
                    peopleInvolvedId = peopleInvolvedId + ", " + key;
                }
            }
            peopleinvolvedName = namelist.trim();
            if (seletedMeterialHashMap.size() <= 2) {
                txtMaterial.setText(namelist);
            } else {
                txtMaterial.setText("" + seletedMeterialHashMap.size() + " Selected");
            }
        } else {
            txtMaterial.setText("No Meterial Selected");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 100 is the equipment picker and 200 the material picker; both signal success
        // with result code 10 and hand back their selection through ConstantData rather than the
        // intent.
        switch (requestCode) {
            case 100:
                if (resultCode == 10) {
                    // The shared map is adopted by reference, not copied.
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

    @Override
    protected void onDestroy() {
        // Checking identity keeps a newer instance's value from being wiped when an older one is
        // destroyed.
        if (finalcontext == this) {
            finalcontext = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before finishing, so it does not stay open over the previous screen.
        hideSoftKeyboard();
        finish();
    }

    public void hideSoftKeyboard() {
        try {
            // Nothing is done when no view has focus, as there is no window token to pass.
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
     * Builds the result from the form and finishes with result code 3, carrying the item and its
     * position; isAddNew is accepted but not read in this method.
     */
    public void AddContact(boolean isAddNew) {
        editSubject.getText().toString().trim();
        String markup = editMarkup.getText().toString().trim();
        String c_tax_by_dollar = editTotalCost.getText().toString().trim();

        // amounts are stored in cents
        String total = "";
        // The total is stored in cents, rounded up: "123.451" becomes 12345.1 and then 12346. An
        // unparseable total leaves total as "".
        try {
            BigDecimal decimal = new BigDecimal(editTotal.getText().toString().trim());
            BigDecimal decimal1 = new BigDecimal(100);
            decimal = decimal.multiply(decimal1);
            decimal = decimal.setScale(0, RoundingMode.CEILING);
            total = checkIdIsEmpty(decimal.toString()) ? "" : decimal.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }


        String apply_global_tax = "";
        if (txtCheckBoxTax.isChecked()) {
            apply_global_tax = "1";
        } else {
            apply_global_tax = "0";
        }


        // In full-amount mode the stored markup is the amount in cents, for example "250.5"
        // becomes 25050; if the amount does not parse, markup keeps the raw editMarkup text.
        if (rbDoller.isChecked()) {
            try {
                BigDecimal decimal = new BigDecimal(c_tax_by_dollar);
                BigDecimal decimal1 = new BigDecimal(100);
                decimal = decimal.multiply(decimal1);
                decimal = decimal.setScale(0, RoundingMode.CEILING);
                if (!checkIdIsEmpty(decimal.toString())) {
                    markup = decimal.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        contactData.setReference_item_id(contactData.getReference_item_id());
        contactData.setMarkup(markup);
        contactData.setApply_global_tax(apply_global_tax);
        contactData.setTotal(String.valueOf(total));
        contactData.setSubject(etSubject.getText().toString().trim());
        // "0" marks a full-amount markup and "1" a percentage, matching how updateView reads it
        // back.
        if (rbDoller.isChecked()) {
            contactData.setIs_markup_percentage("0");
        } else {
            contactData.setIs_markup_percentage("1");

        }
        // The full amount is also kept as typed, in currency units rather than cents.
        contactData.setTotalcost(c_tax_by_dollar);

        hideSoftKeyboard();
        setResult(3, new Intent().putExtra("data", contactData).putExtra("position", position));
        finish();

    }

}
