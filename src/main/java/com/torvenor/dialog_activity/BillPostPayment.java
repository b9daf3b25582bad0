/*
 * Records a new payment against one bill, edits an existing one, or shows one read-only, and posts
 * the result to the server. onCreate binds the views and then calls initiView, which reads the
 * intent extras (bill id, preview flag, balance due, existing payment) and fills either the
 * preview labels or the edit fields. setListeners and setDateField then wire the controls and the
 * date picker. When isQBUser is set and the screen is not a preview, the account spinner is built
 * by setSpinnerData, either straight from the list cached in ConstantData or after getCustumdata
 * fetches that list. Saving validates the fields, converts the amount to cents and sends an add or
 * update request, then closes with result code 20 when the server reports success.
 */
package com.torvenor.dialog_activity;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.model.InvoicePayment;
import com.torvenor.model.Modules;
import com.torvenor.model.NotesUpdateResponce;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TypeData;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillPostPayment extends BaseActivity {
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.let_payment_date)
    LinearEditTextView let_payment_date;
    @BindView(R.id.let_amount)
    LinearEditTextView let_amount;
    @BindView(R.id.et_section_notes)
    CustomEditText et_section_notes;
    /**
     * Set from the "isPreview" extra; when true the screen shows read-only labels and hides Save.
     */
    private boolean isPreview;
    /**
     * Built once by setDateField, opening on the date that is already in the field at that moment.
     */
    CustomDatePickerDialog startDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    User loginUserData;
    LanguageHelper languageHelper;
    private APIService mAPIService;
    InvoicePayment invoicePayment;
    @BindView(R.id.let_account)
    LinearEditTextView let_account;
    @BindView(R.id.tv_payment_date)
    CustomTextView tv_payment_date;
    @BindView(R.id.tv_account)
    CustomTextView tv_account;
    @BindView(R.id.tv_amount)
    CustomTextView tv_amount;
    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;
    @BindView(R.id.tv_desc_section_header)
    CustomTextView tv_desc_section_header;
    @BindView(R.id.ll_isPreview)
    LinearLayout ll_isPreview;
    @BindView(R.id.ll_isEdit)
    LinearLayout ll_isEdit;
    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;
    /**
     * Spinner adapter over AccountArrayList.
     */
    ArrayAdapter<TypeData> paidAdepter;
    /**
     * Spinner entries; index 0 is the "Select Account" placeholder with an empty item id, and the
     * real accounts follow.
     */
    ArrayList<TypeData> AccountArrayList;
    ArrayList<TypeData> billCustumDataArrayList=new ArrayList<>();
    Modules menuModule;
    /**
     * Balance passed in the "BALANCEDUE" extra; it prefills the amount for a new payment.
     */
    String BALANCEDUE="";
    String[] qbAccount,qbPaymentAccount;
    String bill_id="";
    /**
     * Type id of the user's "bill_payment_account" type, used to filter entries that have no qb
     * account type and sent when fetching custom data.
     */
    String bill_payment_account = "";
    String billAccount = "";
    /**
     * Item id of the chosen spinner row, empty for the placeholder; sent as
     * bill_credit_account_id.
     */
    String selected_billAccoint = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_payment_bills);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        initiView();
        setListeners();
        setDateField();
        // The account picker is only used in edit mode for QB users. Cached data skips the network
        // call, but bill_payment_account still has to be found first because setSpinnerData
        // filters by it.
        if (isQBUser && !isPreview) {
            if (ConstantData.billesCustumDataArrayList != null && !ConstantData.billesCustumDataArrayList.isEmpty()) {
                // If several types share this key, the last one found wins.
                for (Types usertypes : application.getUserData().getTypes()) {
                    if (usertypes.getKey().equalsIgnoreCase("bill_payment_account")) {
                        bill_payment_account = usertypes.getType_id();
                    }
                }
                setSpinnerData();
            } else {
                getSpinnerData();
            }
        }
    }

    /**
     * Scans the user's types for the "bill_accounts" and "bill_payment_account" keys, then
     * requests custom data with both ids; setSpinnerData runs later from that response callback.
     */
    private void getSpinnerData() {
        ArrayList<Types> typesList= application.getUserData().getTypes();
        for (int i = 0; i < typesList.size(); i++) {
            Types usertypes=typesList.get(i);
           if (usertypes.getKey().equalsIgnoreCase("bill_accounts")) {
                billAccount=usertypes.getType_id();
            } else if (usertypes.getKey().equalsIgnoreCase("bill_payment_account")) {
               bill_payment_account=usertypes.getType_id();
           }
        }
        getCustumdata();
    }

    /**
     * Starts the list with the placeholder, then adds each cached entry that either has a
     * non-empty qb account type matching an element of ConstantData.qbPaymentAccount (ignoring
     * case), or has an empty qb account type and an item type equal to bill_payment_account. For
     * example, with qbPaymentAccount {"Bank"}, an entry of type "bank" is listed.
     */
    private void setSpinnerData() {
        AccountArrayList = new ArrayList<>();
        TypeData typeData1 = new TypeData();
        typeData1.setName("Select Account");
        typeData1.setItem_id("");
        AccountArrayList.add(typeData1);
        if (ConstantData.billesCustumDataArrayList!=null)
         billCustumDataArrayList.addAll(ConstantData.billesCustumDataArrayList);
        qbPaymentAccount=ConstantData.qbPaymentAccount;
        for (int i = 0; i < billCustumDataArrayList.size(); i++) {
            TypeData dataArrayList=billCustumDataArrayList.get(i);
            if (!dataArrayList.getQb_account_type().equalsIgnoreCase("")){
                for(int j=0;j<qbPaymentAccount.length;j++){
                    if (qbPaymentAccount[j].equalsIgnoreCase(dataArrayList.getQb_account_type())){
                        AccountArrayList.add(dataArrayList);
                    }
                }
            }else {
               if (dataArrayList.getItem_type().equalsIgnoreCase(bill_payment_account)){
                   AccountArrayList.add(dataArrayList);
                }
            }
        }
        // Both view methods set the row text from getName, so TypeData's own toString is never
        // shown.
        paidAdepter = new ArrayAdapter<TypeData>(this, R.layout.category_spinner_textview, AccountArrayList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv_category = (TextView) view;
                tv_category.setText(AccountArrayList.get(position).getName());
                return view;
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv_category = (TextView) view;
                tv_category.setText(AccountArrayList.get(position).getName());
                // Drop-down rows are forced to a normal weight, whatever the row layout specifies.
                tv_category.setTypeface(null, Typeface.NORMAL);
                return view;
            }
            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };
        paidAdepter.setDropDownViewResource(R.layout.category_spinner_textview);
        let_account.getSpinner().setAdapter(paidAdepter);
        let_account.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, int pos, long id) {
                // Choosing the placeholder clears the visible text, so isValidData then blocks
                // saving for lack of an account.
                selected_billAccoint=AccountArrayList.get(pos).getItem_id();
                if (pos != 0) {
                    let_account.setText("" + AccountArrayList.get(pos).getName());
                } else {
                    let_account.setText("");
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // An existing payment preselects its own credit account; a new payment preselects the
        // application's default bill payment account, which getCustumdata stores. With no match
        // the spinner stays on the placeholder.
        if (invoicePayment != null) {
            for (int i = 0; i < AccountArrayList.size(); i++) {
                if (AccountArrayList.get(i).getItem_id().equalsIgnoreCase(invoicePayment.getBill_credit_account_id())) {
                    let_account.getSpinner().setSelection(i);
                    break;
                }
            }
        } else {
            for (int i = 0; i < AccountArrayList.size(); i++) {
                if (AccountArrayList.get(i).getItem_id().equalsIgnoreCase(application.getBill_payment_account_id())) {
                    let_account.getSpinner().setSelection(i);
                    break;
                }
            }
        }
    }

    private void setListeners() {
        // Enter or Done only runs validation, which toasts the first problem; it never saves. The
        // event is consumed only when the data is valid.
        let_amount.setOnEditorActionListener((textView, i, keyEvent) -> {
            if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || i == EditorInfo.IME_ACTION_DONE) {
                return isValidData();
            }
            return false;
        });
        cancel.setOnClickListener(view -> {
            hideSoftKeyboard(this);
            finish();
        });
        let_account.setOnClickListener(view -> {
            let_account.getSpinner().performClick();
        });
        let_payment_date
                .setOnClickListener(view -> {
                    // isBaseOpen stops rapid taps from opening the picker twice; every close path
                    // in setDateField clears it.
                    if (!isBaseOpen) {
                        isBaseOpen = true;
                        hideSoftKeyboardRunnable(this);
                        startDatePickerDialog.show();
                    }
                });
        SaveBtn.setOnClickListener(view -> {
            if (isValidData()) {
                // Save stays disabled until a response or failure arrives, preventing duplicate
                // submissions; both callbacks enable it again.
                SaveBtn.setEnabled(false);
                SaveBtn.setClickable(false);
                savePayment();
            }
        });
    }

    /**
     * Checks run in order and the first failure shows a toast and returns false. The method
     * returns true only when the date and amount are filled, the account is filled if it is
     * visible, and the amount parses to more than zero.
     */
    private boolean isValidData() {
        if (checkIsEmpty(let_payment_date.getText())
                && checkIsEmpty(let_amount.getText())
                && let_account.getVisibility() == View.VISIBLE
                && checkIsEmpty(let_amount.getText())) {
            ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
        } else if (checkIsEmpty(let_payment_date.getText())) {
            ContractorApplication.showToast(this, "Please Select Payment Date.", false);
        } else if (checkIsEmpty(let_amount.getText())) {
            ContractorApplication.showToast(this, "Please Enter Amount.", false);
        } else if (let_account.getVisibility() == View.VISIBLE && checkIsEmpty(let_account.getText())) {
            ContractorApplication.showToast(this, "Please Select Account.", false);
        } else {
            double amount = 0;
            try {
                // Text that doesn't parse leaves amount at 0, so it falls into the "greater than
                // 0" toast below.
                amount = Double.parseDouble(let_amount.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (amount <= 0) {
                ContractorApplication.showToast(this, "Payment amount should be greater than 0", false);
                // A zero or negative entry such as "0.00" is cleared so the user re-enters it.
                let_amount.setText("");
            } else {
                return true;
            }
        }
        return false;
    }

    private void savePayment() {
        startprogressdialog();
        double amount = 0;
        try {
            amount = Double.parseDouble(let_amount.getText());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // amount is sent in cents
        double amt = amount * 100;
        HashMap<String, String> params = new HashMap<>();
        if (invoicePayment != null) {
            // The existing payment's id turns the request into an update; without it a new payment
            // is added.
            params.put("op", "update_bill_payment");
            params.put("payment_id", invoicePayment.getPayment_id());
        } else {
            params.put("op", "add_bill_payment");
        }
        // The date is converted from the app's date format by ConstantData before it is sent.
        params.put("payment_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_payment_date.getText()));
        params.put("bill_id", bill_id);
        // The scaled value is rounded to the nearest whole cent. For example, 12.5 becomes 1250.0
        // and is sent as "1250".
        params.put("amount", "" + Math.round(amt));
        params.put("payment_notes", getText(et_section_notes));
        // Empty when no account is picked, for example when the account row is hidden for non-QB
        // users.
        params.put("bill_credit_account_id", selected_billAccoint);
        params.put("company_id", loginUserData.getCompany_id());
        params.put("user_id", loginUserData.getUser_id());
        mAPIService
                .add_payment_note(params)
                .enqueue(new Callback<NotesUpdateResponce>() {
                    @Override
                    public void onResponse(Call<NotesUpdateResponce> call, Response<NotesUpdateResponce> responce) {
                        SaveBtn.setEnabled(true);
                        SaveBtn.setClickable(true);
                        stopprogressdialog();
                        // The server message is shown whatever it says, but only a success value
                        // of "1" sets result 20 and closes; otherwise the screen stays open for
                        // another try.
                        if (responce.isSuccessful()) {
                            if (responce.body() != null) {
                                ContractorApplication.showToast(
                                        BillPostPayment.this,
                                        responce.body().getMessage(),
                                        true);
                                if (responce.body().getSuccess().equalsIgnoreCase("1")) {
                                    setResult(20);
                                    finish();
                                }
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<NotesUpdateResponce> call, Throwable t) {
                        SaveBtn.setEnabled(true);
                        SaveBtn.setClickable(true);
                        stopprogressdialog();
                        // A network failure keeps the screen open with the entered data.
                        ContractorApplication.showErrorToast(BillPostPayment.this, t);
                    }
                });
    }

    /**
     * Fills the edit fields from an existing payment. The stored amount is whole cents, so "1250"
     * parses to 1250 and is shown as getRoundedValue(12.5). A string that isn't a whole number,
     * such as "12.50", makes parseLong throw and falls back to 0. The date is shown as stored,
     * without conversion.
     */
    public void updateview() {
        let_payment_date.setText(invoicePayment.getPayment_date());
        et_section_notes.setText(invoicePayment.getPayment_notes());
        long amt;
        try {
            amt = Long.parseLong(invoicePayment.getAmount());
        } catch (Exception e) {
            amt = 0;
            e.printStackTrace();
        }
        String amount_formatted;
        try {
            amount_formatted = getRoundedValue(amt / 100.0 - 0.0);
        } catch (Exception e) {
            e.printStackTrace();
            amount_formatted = "0";
        }
        let_amount.setText(amount_formatted);
    }
    /**
     * Must run after ButterKnife.bind and the LanguageHelper setup because it uses both, and
     * before setDateField, which reads the date this method puts in the field.
     */
    public void initiView() {
        loginUserData = application.getLoginUser();
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        mAPIService = ConstantData.getAPIService();
        tv_desc_section_header.setText(languageHelper.getStringFromId(R.string.txt_notes));
        bill_id=getIntent().getStringExtra("bill_id");
        isPreview = getIntent().getBooleanExtra("isPreview", false);
        BALANCEDUE=getIntent().getStringExtra("BALANCEDUE");
        invoicePayment = (InvoicePayment) getIntent().getSerializableExtra("data");
        menuModule = application.getModule("bills");
        let_amount.addFilter(EditTextInputFilters.filter_10_2);
        if (isPreview) {
            SaveBtn.setVisibility(View.GONE);
            cancel.setText(
                    languageHelper.getStringFromString("Close"));
            ll_isPreview.setVisibility(View.VISIBLE);
            ll_isEdit.setVisibility(View.GONE);
            // Preview mode expects the "data" extra to hold the payment being shown.
            tv_payment_date.setText(invoicePayment.getPayment_date());
            tv_account.setText(invoicePayment.getCredit_account_name());
            if (checkIsEmpty(invoicePayment.getPayment_notes())) {
                ll_desc_section.setVisibility(View.GONE);
            } else {
                ll_desc_section.setVisibility(View.VISIBLE);
                tv_desc_section.setText(invoicePayment.getPayment_notes());
            }
            double amount = 0;
            try {
                amount = Double.parseDouble(invoicePayment.getAmount());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String amt;
            try {
                // The cents string is divided by 100 here too, so "1250" becomes 12.5 before
                // formatting.
                amt = getRoundedValue(amount / 100);
            } catch (Exception e) {
                e.printStackTrace();
                amt = "";
            }
            tv_amount.setText(amt);
            // The currency sign is added only when formatting produced text, so a formatting
            // failure leaves the label blank.
            if (!checkIsEmpty(tv_amount)) {
                tv_amount.setText(currentCurrencySign + amt);
            }
            if (!isQBUser) {
                // Non-QB users never see the account name.
                tv_account.setText("");
            }
            checkTextViewEmpty(tv_account);
        } else {
            setMultiNoteListener(et_section_notes);
           cancel.setText(languageHelper.getStringFromString("Cancel"));
            SaveBtn.setVisibility(View.VISIBLE);
            ll_isPreview.setVisibility(View.GONE);
            ll_isEdit.setVisibility(View.VISIBLE);
            if (isQBUser) {
                let_account.setVisibility(View.VISIBLE);
            } else {
                let_account.setVisibility(View.GONE);
            }
            if (invoicePayment != null) {
                updateview();
            } else {
                // A new payment defaults to today's date in the app's format and to the balance
                // due as its amount.
                Calendar c = Calendar.getInstance();
                c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                let_payment_date.setText(dateFormatter.format(c.getTime()));
                let_amount.setText("" + BALANCEDUE);
            }
        }
    }

    /**
     * The picker opens on the date parsed from the field if it has one, otherwise on today. It
     * therefore needs initiView to have run first.
     */
    private void setDateField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(let_payment_date.getText()) ) {
            long dueDateTime = ConstantData.getDateToMillis(application.getDateFormat(), let_payment_date.getText());
            newCalendar.setTimeInMillis(dueDateTime);
        }
        startDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            // The picker's month is zero-based like Calendar's, so it is passed through unchanged.
            newDate.set(year, monthOfYear, dayOfMonth);
            let_payment_date.setText((dateFormatter.format(newDate.getTime())));
            isBaseOpen = false;
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        startDatePickerDialog
                .setOnCancelListener(dialog -> isBaseOpen = false);
        startDatePickerDialog
                .setOnDismissListener(dialog -> isBaseOpen = false);
        // The custom negative button cancels the dialog, which also triggers the cancel listener
        // that resets isBaseOpen.
        startDatePickerDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.cancel),
                (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dialog.cancel();
                        isBaseOpen = false;
                    }
                });
    }

    /**
     * Does nothing if the "bills" module is absent, so the spinner is never built. The response's
     * qb_options keys "232" and "243" are split on commas into ConstantData arrays. On success
     * "1", the default account ids and the data list are cached for later screens.
     */
    public void getCustumdata() {
         if (menuModule == null) {
            return;
        }
        startprogressdialog();
        try {
            mAPIService
                    .get_type_expence(
                            "get_custom_data",
                            application.getCompany_id(),
                            application.getUser_id(),
                            billAccount,
                            bill_payment_account,
                            menuModule.getModule_id())
                    .enqueue(new Callback<ProjectTypeResponce>() {
                        @Override
                        public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                            stopprogressdialog();
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    if (response.body().getQb_options() != null) {
                                        for (Map.Entry<String, JsonElement> entry : response.body().getQb_options().entrySet()) {
                                            String key = entry.getKey();
                                            if (key.equalsIgnoreCase("232")) {
                                                ConstantData.qbAccount = entry.getValue().getAsString().split(",");
                                            } else if (key.equalsIgnoreCase("243")) {
                                                ConstantData.qbPaymentAccount = entry.getValue().getAsString().split(",");
                                            }
                                        }
                                    }
                                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                        application.setBill_account_id(response.body().getBill_account_id());
                                        application.setBill_payment_account_id(response.body().getBill_payment_account_id());
                                        ConstantData.billesCustumDataArrayList = response.body().getData();
                                    }
                                }
                                // Runs for any successful HTTP response, even a null body or a
                                // success value other than "1", so it uses whatever ConstantData
                                // already holds.
                                setSpinnerData();
                            }
                        }

                        @Override
                        public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                            stopprogressdialog();
                            ContractorApplication.showErrorToast(BillPostPayment.this, t);
                            // Without the account data the screen cannot be used, so a network
                            // failure closes it.
                            finish();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
