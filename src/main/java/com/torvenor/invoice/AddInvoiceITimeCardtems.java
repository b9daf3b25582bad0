/*
 * Edits one time-card line of an invoice, turning hours typed as HH:mm, an hourly rate, an
 * optional markup and a tax choice into a line total. onCreate reads the launch extras and binds
 * the views in initView. It then either fills them from the shared item in ConstantData through
 * updateView, or starts a blank item in percent mode. Every edit to hours, rate, markup or full
 * amount reruns markUpCalculation, which rewrites the total and the calculated-markup label.
 * AddContact turns the fields back into stored form, with money in hundredths and time in whole
 * minutes, and returns the item with result code 3 and its list position.
 */
package com.torvenor.invoice;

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

import androidx.core.widget.NestedScrollView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CustomNumberFormat;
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
import com.torvenor.utility.ConstantData;
import com.github.lorrilin.maskededittext.MaskedEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Relies on BaseActivity and its ancestors for currentCurrencySign, getRoundedValue,
 * checkIdIsEmpty, AlartMsgWithTitle and the focus and keyboard helpers used below without a
 * qualifier.
 */
public class AddInvoiceITimeCardtems extends BaseActivity {

    /**
     * Static handle on the live instance, set in onCreate and cleared in onDestroy only when it
     * still points at this instance.
     */
    public static Context finalcontext;
    TextView okbutton, cancelbutton, saveAddNewBtn;
    InvoiceItemData contactData;
    Spinner spinnerTaxRate;
    CheckBox txtCheckBoxTax;
    CustomEditText editSubject, txtTaxRate, txtEquipment, txtMaterial, EditBillingRate, editTotal, editMarkup,editTotalCost;
    TextInputLayoutCustom inputLayoutTax, inputLayoutTotal;
    /**
     * Selected taxes keyed by tax id. The spinner listener leaves at most one entry here, and
     * markUpCalculation and texRateSelectedBy add the sum of the entries' rates as a percentage.
     */
    public HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    /**
     * Read by spinner position, so entry i must describe spinner item i; the listener never reads
     * position 0.
     */
    ArrayList<TaxRateData> taxRateList = new ArrayList<>();

    public Employee assignToContact = null;

    public EquipmentLogData selectedEquipment;
    public MeterialData selectedMeterial;
    /**
     * Replaced by reference with the ConstantData maps when the picker screens return;
     * setSelectedEquipment and setSelectedMeterial build their display text from them.
     */
    public HashMap<String, EquipmentLogData> seletedEquipmentHashMap = new HashMap<>();
    public HashMap<String, MeterialData> seletedMeterialHashMap = new HashMap<>();
    String contactId = "";
    /**
     * Set by a press on the tax field and cleared by any scroll, so a press that turns into a
     * scroll within ClickTime milliseconds does not open the tax spinner.
     */
    boolean onClick = false;
    long ClickTime = 300;
    String itemtId = "";
    MaskedEditText editHours;
    /**
     * isUpdate chooses between editing ConstantData.invoiceItemData and creating a new item; in
     * updateView, isPrevie set to true keeps the fields editable and false locks them.
     */
    boolean isUpdate = false, isNew = false,isPrevie=false;
    NestedScrollView scrollview;
    /**
     * List position taken from the launch extras and sent back on save and on delete, so the
     * caller knows which row changed.
     */
    int position;

    TextView txtMarkUpLable;
    LinearLayout layoutMarkUp,layoutTotalCost,layoutMarkup;
    private RadioGroup rgMarkupToggal;
    TextView txtPer;
    private CustomLanguageRadioButton rbPer;
    private CustomLanguageRadioButton rbDoller;
    TextView tv_delete_item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_invoice_timecard_item);
        finalcontext = this;
        Bundle bundle = getIntent().getExtras();
        // Each extra is read in its own try, so a missing bundle only leaves that field at its
        // default instead of stopping the rest; getBoolean and getInt fall back to false and 0 for
        // absent keys.
        try {
            contactId = bundle.getString("invoice_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            itemtId = bundle.getString("item_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isPrevie = bundle.getBoolean("preview");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isUpdate = bundle.getBoolean("update");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isNew = bundle.getBoolean("isNew");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            position = bundle.getInt("position",0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initView must run before updateView and before rbPer is touched, since both use the
        // bound views. On the new-item path, checking rbPer fires the group listener if rbPer was
        // not already checked, which recalculates and colours the toggle.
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
     * Copies the stored item into the fields, converting from storage form: a markup of "0" shows
     * as blank, the billing rate and the amount-mode markup come back from hundredths, and
     * total_mins goes back to HH:mm.
     */
    public void updateView() {
        if (contactData != null) {

            editSubject.setText(contactData.getTc_employee_name());


            this.editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());
            // When the checked button changes, checking it makes the RadioGroup listener clear
            // editMarkup and editTotalCost, which is why the markup text is set again after each
            // setChecked below. An empty flag is treated like "1", so items without it open in
            // percent mode.
            if ((contactData.getIs_markup_percentage()).equalsIgnoreCase("1")) {

                rbPer.setChecked(true);
                layoutMarkUp.setVisibility(View.VISIBLE);
                layoutTotalCost.setVisibility(View.GONE);

                this.editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ?"":contactData.getMarkup());
            } else if ((contactData.getIs_markup_percentage()).equalsIgnoreCase("")) {
                rbPer.setChecked(true);
                layoutMarkUp.setVisibility(View.VISIBLE);
                layoutTotalCost.setVisibility(View.GONE);

                this.editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ?"":contactData.getMarkup());
            } else {
                rbDoller.setChecked(true);
                layoutMarkUp.setVisibility(View.GONE);
                layoutTotalCost.setVisibility(View.VISIBLE);

                double marupD=0;
                try {
                    marupD = Double.parseDouble(contactData.getMarkup());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                String amt="0";
                // An unparsable stored markup leaves marupD at 0, which shows as "0" in the
                // full-amount field.
                try {

                    // In amount mode the stored markup is a full amount in hundredths, written
                    // that way by AddContact. Dividing by 100 keeps the cents, so "12550"
                    // shows as 125.5.
                    amt= BigDecimal.valueOf(marupD).divide(BigDecimal.valueOf(100)).stripTrailingZeros().toPlainString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotalCost.setText(amt);

            }
            // Billing rate is stored in hundredths: "4050" becomes 40.5 here before rounding for
            // display. A zero or unparsable rate leaves the field blank.
            double temp = 0;
            try {
                temp = Double.parseDouble(contactData.getBilling_rate());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            temp = (float) temp / 100;
            String t1 = "0.00";
            try {
                t1 = BaseActivity.getRoundedValue(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (temp != 0) {
                EditBillingRate.setText(t1);
            } else {
                EditBillingRate.setText("");
            }


            // Only "1", in any case, checks the global-tax box.
            txtCheckBoxTax.setChecked(contactData.getApply_global_tax().equalsIgnoreCase("1"));

            // Only the cost code id is carried over; the rest of the CodeCostData keeps its
            // defaults.
            CodeCostData codeCostData = new CodeCostData();
            codeCostData.setCode_id(contactData.getCost_code_id());
            selectedCostCode = codeCostData;
            // Runs before the hours field is filled; the setText on editHours below fires its
            // watcher, which recalculates again with the real hours.
            markUpCalculation();
            editSubject.setEnabled(false);
            editHours.setMask("99:99");
            // total_mins holds whole minutes, so "150" shows as 02:30. A value that is not an
            // integer, such as "150.5", falls to the catch, and the raw quantity is shown instead.
            try {
                String min = fromMinutesToHHmm(Integer.parseInt(contactData.getTotal_mins()));
                editHours.setText(min);


            } catch (NumberFormatException e) {
                e.printStackTrace();
                editHours.setText("" + contactData.getQuantity());
            }



            // With isPrevie false the screen becomes read-only: inputs are disabled, save and
            // delete are hidden, cancel reads Close, and a touch outside finishes the activity.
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
            }
            else {
                // Editable path: delete is offered, and save-and-add-new only for items that are
                // not updates.
                editHours.setEnabled(true);
                tv_delete_item.setVisibility(View.VISIBLE);
                if(!isUpdate)
                {
                    saveAddNewBtn.setVisibility(View.VISIBLE);
                }
                else
                {
                    saveAddNewBtn.setVisibility(View.GONE);
                }
            }

        }

        // Posted to the main looper so clearFocus runs after the current work on the main thread,
        // once the fields above have been filled and their watchers have fired.
        new Handler(Looper.getMainLooper()).post(() -> clearFocus(AddInvoiceITimeCardtems.this));

    }
    /**
     * Splits a minute count into hours and remainder: 150 gives 2 and 30, formatted as "02:30".
     * %02d only pads, so 6000 minutes gives "100:00".
     */
    public String fromMinutesToHHmm(int minutes) {

        long hours = TimeUnit.MINUTES.toHours(minutes);
        long remainMinutes = minutes - TimeUnit.HOURS.toMinutes(hours);
        return String.format("%02d:%02d", hours, remainMinutes);

    }

    /**
     * Binds every view and wires the listeners; it must run before updateView or
     * markUpCalculation, which dereference these fields.
     */
    public void initView() {

        okbutton = (TextView) findViewById(R.id.SaveBtn);
        cancelbutton = (TextView) findViewById(R.id.cancel);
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
        layoutTotalCost = (LinearLayout) findViewById(R.id.layoutTotalCost);
        rgMarkupToggal = (RadioGroup) findViewById(R.id.rgMarkupToggal);
        rbPer = (CustomLanguageRadioButton) findViewById(R.id.rbPer);
        rbDoller = (CustomLanguageRadioButton) findViewById(R.id.rbDoller);
        editTotalCost = (CustomEditText) findViewById(R.id.editTotalCost);
        editTotalCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        txtPer = (TextView) findViewById(R.id.txtPer);
        tv_delete_item = (TextView) findViewById(R.id.tv_delete_item);
        saveAddNewBtn = (TextView) findViewById(R.id.saveAddNewBtn);
        inputLayoutTotal = (TextInputLayoutCustom) findViewById(R.id.inputLayoutTotal);

        // Tapping the tax checkbox only hides the keyboard; its state is read when saving.
        txtCheckBoxTax.setOnClickListener(view -> hideSoftKeyboardRunnable(AddInvoiceITimeCardtems.this));

        // Performs the same name check and save as the main save button; an empty item name stops
        // it with a toast.
        saveAddNewBtn.setOnClickListener(v -> {


            if ((editSubject.getText().toString()).equalsIgnoreCase("")) {
                ContractorApplication.showToast(this, "Please Enter Item Name", true);
                return;
            }

            AddContact();


        });
        // Switching between percent and amount mode clears both markup inputs and the label, since
        // a percentage and a full amount do not carry over. It then recalculates and recolours the
        // toggle so that the checked option is white.
        rgMarkupToggal.setOnCheckedChangeListener((radioGroup, i) -> {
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


        scrollview = (NestedScrollView) findViewById(R.id.scrollview);
        // Any scroll cancels a pending press on the tax field; see the touch listener on
        // txtTaxRate.
        scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, i, i1, i2, i3) -> onClick = false);

        EditBillingRate.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});


        // Every change to the hours reruns the total through markUpCalculation.
        editHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                markUpCalculation();
            }

            // Caps minutes at 59: "02:75" raises an alert and becomes "02:59". The setText
            // re-enters this watcher, but 59 passes the check, so it stops there. Text without a
            // colon throws on timeSplit[1] and is ignored.
            @Override
            public void afterTextChanged(Editable s) {
                String ihoures=editHours.getText().toString().trim();
                String[] timeSplit = ihoures.split(":");
                try {
                    double Seconds=Double.parseDouble(timeSplit[1]);
                    if(Seconds>59)
                    {
                        AlartMsgWithTitle("Minutes Can't > 59");
                        editHours.setText(timeSplit[0]+":"+"59");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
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
        // Opens the tax spinner ClickTime (300 ms) after a press, unless a scroll cleared onClick
        // in between. Returning false lets the field handle the touch as usual.
        txtTaxRate.setOnTouchListener((v, event) -> {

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
        });


        // Position 0 is never applied. Picking the tax already selected removes it, and picking
        // another replaces the whole selection, so this listener keeps at most one tax active.
        spinnerTaxRate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                {
                    if (i != 0) {
                        try {


                            if (taxRateDataHashMap.containsKey(taxRateList.get(i).getTax_id())) {

                                taxRateDataHashMap.remove(taxRateList.get(i).getTax_id());

                            } else {
                                taxRateDataHashMap.clear();
                                taxRateDataHashMap.put(taxRateList.get(i).getTax_id(), taxRateList.get(i));
                            }
                            // texRateSelected shows the summed rate, then texRateSelectedBy
                            // recomputes the total with it.
                            texRateSelected();
                            texRateSelectedBy();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        okbutton.setOnClickListener(v -> {

            if ((editSubject.getText().toString()).equalsIgnoreCase("")) {
                ContractorApplication.showToast(this, "Please Enter Item Name", true);
                return;
            }

            AddContact();

        });

        // Cancel goes through onBackPressed, so the keyboard is hidden before the screen closes.
        cancelbutton.setOnClickListener(v -> onBackPressed());
        try {

            // Falls back to "$" and an unlabelled Total hint when no currency sign is set; the try
            // also covers a null sign.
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
        // After the user confirms, returns DELETED_SUCCESS with the position and closes; declining
        // leaves the screen open.
        tv_delete_item.setOnClickListener(view -> {


            DialogHandler.showDeleteItemDialog(AddInvoiceITimeCardtems.this, new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialog, int id) {
                    setResult(ResultCodes.DELETED_SUCCESS, new Intent().putExtra("position",position));
                    finish();
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialog, int id) {

                }
            });

        });

    }

    /**
     * Set by updateView from the stored item's cost code id.
     */
    public CodeCostData selectedCostCode;

    /**
     * Rewrites editTotal and the txtPer label from the current fields, and shows the input that
     * fits the mode. Hours come from HH:mm as hours + minutes/60, and any part that is missing or
     * does not parse counts as 0.
     */
    public void markUpCalculation() {
        if (rbDoller.isChecked()) {
            txtMarkUpLable.setText("Markup (The FULL amount you want to charge)");
            inputLayoutTax.setHint("Calculated MU");
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            // Amount mode with a full amount entered: the total is that amount, and the label
            // shows the markup percentage it implies over hours × rate. Example: 02:30 at 40 costs
            // 100, so an entry of 125 shows 25%.
            if(!editTotalCost.getText().toString().equalsIgnoreCase("")&&(!editTotalCost.getText().toString().equalsIgnoreCase("0")))
            {
                String time = editHours.getText().toString().trim();
                String[] timeSplit = time.split(":");

                double rate = 0;
                try {
                    rate = Double.parseDouble(EditBillingRate.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double temmin = 0;
                try {
                    temmin = Double.parseDouble(timeSplit[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double temhours = 0;
                try {
                    temhours = Double.parseDouble(timeSplit[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                double totalCost=((temhours) + (temmin / 60)) * rate;

                double tempTotalCostSet=0.0;
                try {
                    tempTotalCostSet = Double.parseDouble(editTotalCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // markup percentage implied by the entered full amount
                double tempp = (((double)(tempTotalCostSet-totalCost)*100)/totalCost);

                String perx = "0.00";
                try {
                    perx = BaseActivity.getRoundedValue((tempp));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Trims trailing zeros only when there is a decimal point, so "25.00" becomes "25"
                // while "250" keeps its zero.
                if (perx.contains(".")) {
                    perx = perx.replaceAll("0*$", "").replaceAll("\\.$", "");
                }
                txtPer.setText("" + (perx.isEmpty() ? "":perx+"%"));
                if(editTotalCost.getText().toString().trim().equalsIgnoreCase(""))
                {
                    String t1 = "0.00";
                    try {
                        t1 = BaseActivity.getRoundedValue(totalCost);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    editTotal.setText(t1);
                }
                else
                {
                    editTotal.setText(editTotalCost.getText().toString().trim());
                }


            }
            else if (!editHours.getText().toString().trim().equalsIgnoreCase("") && !EditBillingRate.getText().toString().trim().equalsIgnoreCase("")) {

                // No full amount entered: the total is the plain cost, e.g. 02:30 at 40 gives 100,
                // and the markup label is blanked.
                String time = editHours.getText().toString().trim();
                String[] timeSplit = time.split(":");

                double rate = 0;
                try {
                    rate = Double.parseDouble(EditBillingRate.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double temmin = 0;
                try {
                    temmin = Double.parseDouble(timeSplit[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double temhours = 0;
                try {
                    temhours = Double.parseDouble(timeSplit[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String t1 = "0.00";
                try {
                    t1 = BaseActivity.getRoundedValue(((temhours) + (temmin / 60)) * rate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotal.setText(t1);
                txtPer.setText("");

            }
            else
            {
                // Neither a full amount nor both hours and rate are present, so there is nothing
                // to compute.
                editTotal.setText("0.00");
                txtPer.setText("");
            }



        } else {
            // Percent mode adds the markup percentage to hours × rate, then adds the summed tax
            // percentage on top of the marked-up cost.
            txtMarkUpLable.setText("Markup");
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            inputLayoutTax.setHint("Calculated MU");
            if (!editHours.getText().toString().trim().equalsIgnoreCase("") && !EditBillingRate.getText().toString().trim().equalsIgnoreCase("")) {

                String time = editHours.getText().toString().trim();
                String[] timeSplit = time.split(":");

                double rate = 0;
                try {
                    rate = Double.parseDouble(EditBillingRate.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double temmin = 0;
                try {
                    temmin = Double.parseDouble(timeSplit[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double temhours = 0;
                try {
                    temhours = Double.parseDouble(timeSplit[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // temmin is reused, first for the decimal hours and then for the markup amount.
                temmin = ((temhours) + (temmin / 60));
                double temTotal = (temmin * rate);

                if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                    double marup = 0;
                    try {
                        marup = Double.parseDouble(editMarkup.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Example: 02:30 at 40 is 100, and a markup of 10 makes the total 110; the
                    // label shows the markup amount 10 with the currency sign.
                    temTotal = temTotal + (marup * temTotal) / 100;
                    temmin = rate * marup * temmin / 100;
                    String t1 = "0.00";
                    try {
                        t1 = BaseActivity.getRoundedValue(temmin);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (t1.contains(".")) {
                        t1 = t1.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }

                    txtPer.setText(currentCurrencySign + CustomNumberFormat.formatValue(t1));
                } else {
                    txtPer.setText("");
                }


                // Tax applies to the marked-up total: with one 5% tax, 110 becomes 115.5.
                if (taxRateDataHashMap.size() != 0) {

                    double texrate = 0;


                    Set<String> keys = taxRateDataHashMap.keySet();
                    for (String key : keys) {

                        TaxRateData taxRateData = taxRateDataHashMap.get(key);
                        double texx = 0;
                        try {
                            texx = Double.parseDouble(taxRateData.getTax_rate());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        texrate = texrate + texx;
                    }
                    temTotal = temTotal + (texrate * temTotal) / 100;

                }
                String t1 = "0.00";
                try {
                    t1 = BaseActivity.getRoundedValue(temTotal);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                editTotal.setText(t1);


            } else {
                // Percent mode shows "0" here, while amount mode shows "0.00".
                editTotal.setText("0");
            }
        }
    }

    /**
     * Builds a comma-joined list of names and a list of ids from the selected equipment, in the
     * map's iteration order, which HashMap does not fix. Up to two names are shown; more show as a
     * count such as "3 Selected". Null entries are left out of the text but still counted.
     */
    public void setSelectedEquipment() {
        if (seletedEquipmentHashMap.size() != 0) {
            String temp = "";

            Set<String> keys = seletedEquipmentHashMap.keySet();
            for (String key : keys) {
                EquipmentLogData filterItem = seletedEquipmentHashMap.get(key);

                if (filterItem != null) {
                    if (temp.equalsIgnoreCase("")) {
                        temp = filterItem.getName();
                        EUpeopleInvolvedId = key;
                    } else {
                        temp = temp + ", " + filterItem.getName();
                        EUpeopleInvolvedId = EUpeopleInvolvedId + ", " + key;
                    }
                }

            }
            EUpeopleinvolvedName = temp.trim();

            if (seletedEquipmentHashMap.size() <= 2) {
                txtEquipment.setText(temp);
            } else {
                txtEquipment.setText(seletedEquipmentHashMap.size() + " Selected");
            }
        } else {
            txtEquipment.setText("No Equipment Selected");
        }
    }

    /**
     * Works like setSelectedEquipment for materials, writing peopleInvolvedId and
     * peopleinvolvedName.
     */
    public void setSelectedMeterial() {
        if (seletedMeterialHashMap.size() != 0) {
            String temp = "";

            Set<String> keys = seletedMeterialHashMap.keySet();
            for (String key : keys) {
                MeterialData filterItem = seletedMeterialHashMap.get(key);

                if (filterItem != null) {
                    if (temp.equalsIgnoreCase("")) {
                        temp = filterItem.getName();
                        peopleInvolvedId = key;
                    } else {
                        temp = temp + ", " + filterItem.getName();
                        peopleInvolvedId = peopleInvolvedId + ", " + key;
                    }
                }
            }
            peopleinvolvedName = temp.trim();
            if (seletedMeterialHashMap.size() <= 2) {
                txtMaterial.setText(temp);
            } else {
                txtMaterial.setText(seletedMeterialHashMap.size() + " Selected");
            }

        } else {
            txtMaterial.setText("No Meterial Selected");
        }
    }

    /**
     * Recomputes the total after a tax pick as quantity × rate, plus the markup percentage, then
     * plus the summed tax percentage. Quantity is the hours text parsed as one plain number, or 0
     * if that fails; a blank hours or rate field gives "0.00".
     */
    public void texRateSelectedBy() {

        if (editHours.getText().toString().trim().equalsIgnoreCase("") || EditBillingRate.getText().toString().trim().equalsIgnoreCase("")) {
            editTotal.setText("0.00");
            return;
        }


        double tempT = 0;
        try {
            tempT = Double.parseDouble(editHours.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        double temRate = 0;
        try {
            temRate = Double.parseDouble(EditBillingRate.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        double temTotal = (tempT * temRate);

        if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
            double marup = 0;
            try {
                marup = Double.parseDouble(editMarkup.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            temTotal = temTotal + (marup * temTotal) / 100;

        }


        if (taxRateDataHashMap.size() != 0) {

            double texrate = 0;


            Set<String> keys = taxRateDataHashMap.keySet();
            for (String key : keys) {

                TaxRateData taxRateData = taxRateDataHashMap.get(key);
                double texx = 0;
                try {
                    texx = Double.parseDouble(taxRateData.getTax_rate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                texrate = texrate + texx;
            }
            temTotal = temTotal + (texrate * temTotal) / 100;
        }
        String jobCostCurrentTotal = "0.00";
        try {
            jobCostCurrentTotal = BaseActivity.getRoundedValue(temTotal);
        } catch (Exception e) {
            e.printStackTrace();
        }

        editTotal.setText(jobCostCurrentTotal);
    }

    /**
     * Shows the summed rate of the selected taxes, e.g. "5.0%" for a single 5 tax, or blanks the
     * field when none is selected. A rate that does not parse ends the sum at that point, since
     * the catch is outside the loop.
     */
    public void texRateSelected() {
        if (taxRateDataHashMap.size() != 0) {

            double texrate = 0;

            try {

                Set<String> keys = taxRateDataHashMap.keySet();
                for (String key : keys) {

                    TaxRateData taxRateData = taxRateDataHashMap.get(key);

                    texrate = texrate + Double.parseDouble(taxRateData.getTax_rate());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            txtTaxRate.setText("" + texrate + "%");

        } else {
            txtTaxRate.setText("");
        }
    }


    /**
     * Request 100 is the equipment picker and 200 the material picker. Only result code 10 takes
     * the selection, which is read from ConstantData and shared by reference, not copied.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 100: {
                if (resultCode == 10) {
                    seletedEquipmentHashMap = ConstantData.seletedEquipmentHashMap;
                    setSelectedEquipment();
                }
                break;
            }
            case 200: {
                if (resultCode == 10) {
                    seletedMeterialHashMap = ConstantData.seletedMeterialHashMap;
                    setSelectedMeterial();
                }
                break;
            }


        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Clears the static reference only if it still points to this instance, so a newer instance
     * keeps its reference and a destroyed one is not held.
     */
    @Override
    protected void onDestroy() {
        if (finalcontext == this) {
            finalcontext = null;
        }
        super.onDestroy();
    }

    /**
     * Finishes without setting a result, so the caller receives RESULT_CANCELED; the keyboard is
     * hidden first.
     */
    @Override
    public void onBackPressed() {

        hideSoftKeyboard();
        finish();

    }

    /**
     * Hides the keyboard only when a view has focus, using that view's window token; any failure
     * is logged and ignored.
     */
    public void hideSoftKeyboard() {
        try {

            if (getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = null;
                try {
                    inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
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
     * Comma-joined ids and names from the material picker (peopleInvolved*) and the equipment
     * picker (EUpeople*), rebuilt by the selection methods.
     */
    String peopleInvolvedId = "";
    String peopleinvolvedName = "";
    String EUpeopleInvolvedId = "";
    String EUpeopleinvolvedName = "";

    /**
     * Validates the minutes, converts the fields to stored form and returns the item. The save
     * buttons check for an empty item name before calling this.
     */
    public void AddContact() {


        String hours = (editHours.getText().toString()).trim();
        String total = (editSubject.getText().toString()).trim();
        String rate = (EditBillingRate.getText().toString()).trim();
        String marup = (editMarkup.getText().toString()).trim();
        String totalCost = (editTotalCost.getText().toString()).trim();

        String time = editHours.getText().toString().trim();

        String[] timeSplit = time.split(":");

        // Minutes over 59 stop the save with a toast; a missing or unparsable part counts as 0.
        double temmin = 0;
        try {
            temmin = Double.parseDouble(timeSplit[1]);
            if(temmin>59)
            {
                ContractorApplication.showToast(this, "Minutes Can't > 59", true);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        double temhours = 0;
        try {
            temhours = Double.parseDouble(timeSplit[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stores whole minutes, so 02:30 gives 150. If the rounded text has a decimal point,
        // trailing zeros and the point are removed, e.g. "150.00" becomes "150". Without the
        // contains guard, "150" would lose its last zero.
        temmin = (temhours * 60) + temmin;
        String tempTime = "0.00";
        try {
            tempTime = BaseActivity.getRoundedValue((temmin));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tempTime.contains(".")) {
            tempTime = tempTime.replaceAll("0*$", "").replaceAll("\\.$", "");
        }

        try {
            Double.parseDouble(hours);
        } catch (Exception e) {
            e.printStackTrace();
        }



        // Rate is stored in hundredths, rounded up: "40.5" gives 4050 and "40.505" gives 4051. A
        // blank or non-numeric rate makes BigDecimal throw and leaves rateTemp empty.
        String rateTemp="";
        try {

            BigDecimal a1 = new BigDecimal(rate);
            BigDecimal b1 = new BigDecimal(100);
            BigDecimal sure1 = a1.multiply(b1).setScale(0, RoundingMode.CEILING);

            if (!checkIdIsEmpty(sure1.toString())) {
                rateTemp = sure1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The shown total is stored the same way, in hundredths rounded up, and both total fields
        // below receive it.
        String total_amount = "";
        try {
            BigDecimal a12 = new BigDecimal(editTotal.getText().toString().trim());
            BigDecimal b12 = new BigDecimal(100);
            BigDecimal sure12 = a12.multiply(b12).setScale(0, RoundingMode.CEILING);
            if (!checkIdIsEmpty(sure12.toString())) {
                total_amount = sure12.toString();
            }
        } catch(Exception e){
            e.printStackTrace();
        }

        String applyGlobal = "0";
        if (txtCheckBoxTax.isChecked()) {
            applyGlobal = "1";
        }


        // In amount mode, markup holds the full amount in hundredths (125 becomes 12500), the form
        // that updateView divides back; in percent mode it keeps the typed percentage.
        String myMarup=marup;
        if (rbDoller.isChecked()) {

                try {

                    BigDecimal a12 = new BigDecimal(totalCost);
                    BigDecimal b12 = new BigDecimal(100);
                    BigDecimal sure12 = a12.multiply(b12).setScale(0, RoundingMode.CEILING);
                    if (!checkIdIsEmpty(sure12.toString())) {
                        myMarup = sure12.toString();

                    }
                } catch(Exception e){
                    e.printStackTrace();
                }


        }


        contactData.setTc_employee_name(total);
        contactData.setTotal_mins("" + tempTime);

        contactData.setMarkup(myMarup);
        contactData.setBilling_rate("" + rateTemp);
        contactData.setApply_global_tax(applyGlobal);
        contactData.setOriginal_item_total(""+total_amount);
        contactData.setTotal(""+total_amount);


        // Sets the mode flag that updateView reads: "0" for amount mode, "1" for percent mode.
        if(rbDoller.isChecked())
        {
            contactData.setIs_markup_percentage("0");
        }
        else
        {
            contactData.setIs_markup_percentage("1");
        }
        // Keeps the typed full amount as entered, not in hundredths.
        contactData.setTotalcost(""+totalCost);



        hideSoftKeyboard();
        // Result code 3 carries the edited item and its list position back to the caller.
        setResult(3, new Intent().putExtra("data", contactData).putExtra("position",position));
        finish();


    }

}
