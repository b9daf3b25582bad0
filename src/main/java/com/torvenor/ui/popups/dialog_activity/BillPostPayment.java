/*
 * Shows a form for posting a payment against one bill, or a read-only view of an existing payment,
 * and sends new or edited payments to the server. The intent supplies the bill id, a preview flag,
 * an optional balance due and an optional existing payment. initiView fills the form from these,
 * setDateField builds the date picker from the field's date, and setListeners wires validation and
 * saving. When SettingsManager.INSTANCE.isQBUser() is true and the form is editable, the account
 * spinner is filled from account data cached in ConstantData, or fetched once through
 * getCustumdata and then cached there. A successful save ends the activity with result code 20.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.databinding.PostPaymentBillsBinding;
import com.torvenor.model.InvoicePayment;
import com.torvenor.model.Modules;
import com.torvenor.model.NotesUpdateResponce;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TypeData;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManager;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.LanguageHelper;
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
    PostPaymentBillsBinding binding;
    private APIService mAPIService;
    /**
     * True when the screen only displays an existing payment. initiView sets it from the intent,
     * and onCreate reads it to skip loading accounts.
     */
    private boolean isPreview = false;
    private SimpleDateFormat dateFormatter;
    /**
     * Balance still owed on the bill, passed by the caller as a string that Double.parseDouble
     * must accept. When present, it prefills the amount for a new payment, and the amount filter
     * is left to the focus listener.
     */
    String BALANCEDUE = "";

    Modules menuModule, postpaymentmodule;
    /**
     * Payment being edited or previewed, or null when posting a new one. Its presence chooses
     * update or add in savePayment, and it decides which account setSpinnerData preselects.
     */
    InvoicePayment invoicePayment;
    String bill_id = "";
    /**
     * AccountArrayList holds the spinner rows and stays null until setSpinnerData runs, which the
     * account click handler checks. billCustumDataArrayList collects the cached account data to be
     * filtered.
     */
    ArrayList<TypeData> AccountArrayList, billCustumDataArrayList = new ArrayList<>();
    ArrayAdapter<TypeData> paidAdepter;
    LanguageHelper languageHelper;
    CustomDatePickerDialog startDatePickerDialog;
    /**
     * The first two hold type ids looked up from the user's types for the two account kinds.
     * selected_billAccoint holds the chosen account's item id, which is sent as
     * bill_credit_account_id and stays empty while the placeholder row is selected.
     */
    String bill_payment_account = "", billAccount = "", selected_billAccoint = "";
    String[] qbAccount, qbPaymentAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PostPaymentBillsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, BillPostPayment.this.getClass());
        initiView();
        setListeners();
        setDateField();
        if (SettingsManager.INSTANCE.isQBUser() && !isPreview) {
            // Reuses account data cached by an earlier fetch. Only the payment account type id is
            // needed to filter that data, so the bill account id is not looked up here.
            if (ConstantData.billesCustumDataArrayList != null && !ConstantData.billesCustumDataArrayList.isEmpty()) {
                for (Types type : application.getUserData().getTypes()) {
                    if (type.getKey().equalsIgnoreCase("bill_payment_account")) {
                        bill_payment_account = type.getType_id();
                    }
                }
                setSpinnerData();
            } else {
                getSpinnerData();
            }

        }
    }

    /**
     * Finds the type ids for bill accounts and bill payment accounts among the user's types and
     * passes both to the custom data request. If a key appears more than once, the last match
     * wins.
     */
    private void getSpinnerData() {
        ArrayList<Types> types = application.getUserData().getTypes();
        for (int i = 0; i < types.size(); i++) {
            Types type = types.get(i);
            if (type.getKey().equalsIgnoreCase("bill_accounts")) {
                billAccount = type.getType_id();
            } else if (type.getKey().equalsIgnoreCase("bill_payment_account")) {
                bill_payment_account = type.getType_id();
            }
        }
        getCustumdata();
    }

    /**
     * Builds the account spinner with a placeholder row first. An account with a non-empty
     * qb_account_type is listed when that type equals, ignoring case, an entry of
     * ConstantData.qbPaymentAccount. An account without one is listed when its item_type equals
     * the bill payment account type id. For example, with qbPaymentAccount {"X","Y"}, an account
     * of type "x" is listed and one of type "Z" is not.
     */
    private void setSpinnerData() {
        AccountArrayList = new ArrayList<>();
        TypeData mainData = new TypeData();
        mainData.setName("Select Account");
        mainData.setItem_id("");
        AccountArrayList.add(mainData);
        if (ConstantData.billesCustumDataArrayList != null)
            billCustumDataArrayList.addAll(ConstantData.billesCustumDataArrayList);
        qbPaymentAccount = ConstantData.qbPaymentAccount;
        for (int i = 0; i < billCustumDataArrayList.size(); i++) {
            TypeData data = billCustumDataArrayList.get(i);
            if (!data.getQb_account_type().equalsIgnoreCase("")) {
                for (int j = 0; j < qbPaymentAccount.length; j++) {
                    if (qbPaymentAccount[j].equalsIgnoreCase(data.getQb_account_type())) {
                        AccountArrayList.add(data);
                    }
                }
            } else {
                if (data.getItem_type().equalsIgnoreCase(bill_payment_account)) {
                    AccountArrayList.add(data);
                }
            }
        }
        // Each row shows only the account name, and every row, including the placeholder, stays
        // selectable.
        paidAdepter = new ArrayAdapter<TypeData>(this, R.layout.category_spinner_textview, AccountArrayList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView vi = (TextView) view;
                vi.setText(AccountArrayList.get(position).getName());
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView vi = (TextView) view;
                vi.setText(AccountArrayList.get(position).getName());
                vi.setTypeface(null, Typeface.NORMAL);
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };
        paidAdepter.setDropDownViewResource(R.layout.category_spinner_textview);
        binding.letAccount.getSpinner().setAdapter(paidAdepter);
        binding.letAccount.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting the placeholder at position 0 stores its empty id and clears the text,
                // which later makes isValidData ask for an account.
                selected_billAccoint = AccountArrayList.get(position).getItem_id();
                if (position != 0)
                    binding.letAccount.setText("" + AccountArrayList.get(position).getName());
                else binding.letAccount.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // An edited payment preselects its own credit account; otherwise the default bill payment
        // account saved by getCustumdata is used. The resulting onItemSelected call fills
        // selected_billAccoint and the field text. With no match, the placeholder stays selected.
        if (invoicePayment != null) {
            for (int i = 0; i < AccountArrayList.size(); i++) {
                if (AccountArrayList.get(i).getItem_id().equalsIgnoreCase(invoicePayment.getBill_credit_account_id())) {
                    binding.letAccount.getSpinner().setSelection(i);
                    break;
                }
            }
        } else {
            for (int i = 0; i < AccountArrayList.size(); i++) {
                if (AccountArrayList.get(i).getItem_id().equalsIgnoreCase(application.getBill_payment_account_id())) {
                    binding.letAccount.getSpinner().setSelection(i);
                    break;
                }
            }
        }
    }

    private void setListeners() {
        binding.letAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The filter_10_2 input filter is added on every focus change, gained or lost,
                // which covers the case where initiView skipped it because a balance due was
                // given.
                binding.letAmount.addFilter(EditTextInputFilters.filter_10_2);
            }
        });
        binding.letAmount.setOnEditorActionListener((v1, actionId, event) -> {
            // Enter or Done runs validation with from set to false, so it only shows the first
            // problem as a toast and never saves. The result is always false, which leaves the key
            // event unconsumed.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                return isValidData(false);
            }
            return false;
        });
        binding.cancel.setOnClickListener(v -> {
            hideSoftKeyboard(BillPostPayment.this);
            finish();
        });
        binding.letAccount.setOnClickListener(view -> {
            // AccountArrayList stays null until accounts are loaded, so a tap before then shows a
            // toast instead of opening the spinner.
            if (AccountArrayList == null || AccountArrayList.isEmpty()) {
                ContractorApplication.showToast(BillPostPayment.this, "No Data Found", false);
            } else {
                binding.letAccount.getSpinner().performClick();
            }
        });
        binding.letPaymentDate.setOnClickListener(view -> {
            // isBaseOpen blocks a second picker while one is showing. The picker's set, cancel and
            // dismiss handlers clear it again.
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(BillPostPayment.this);
                startDatePickerDialog.show();
            }
        });
        binding.SaveBtn.setOnClickListener(v -> {
            if (isValidData(true)) {
                // The button stays disabled during the request so a double tap cannot post the
                // payment twice. Both callbacks in savePayment enable it again.
                binding.SaveBtn.setEnabled(false);
                binding.SaveBtn.setClickable(false);
                savePayment();
            }
        });
    }

    /**
     * Checks the date, then the amount, then the account (only when its field is visible), then
     * that the amount parses above zero. At the first failure it shows a toast and returns false.
     * The generic required-fields message appears only when both date and amount are empty and the
     * account field is visible.
     */
    private boolean isValidData(boolean from) {
        if (!checkIsEmpty(binding.letPaymentDate.getText()) || !checkIsEmpty(binding.letAmount.getText()) || binding.letAccount.getVisibility() != View.VISIBLE || !checkIsEmpty(binding.letAmount.getText())) {
            if (checkIsEmpty(binding.letPaymentDate.getText())) {
                ContractorApplication.showToast(BillPostPayment.this, "Please Select Payment Date.", false);
                return false;
            }
            if (checkIsEmpty(binding.letAmount.getText())) {
                ContractorApplication.showToast(BillPostPayment.this, "Please Enter Amount.", false);
                return false;
            }
            if (binding.letAccount.getVisibility() == View.VISIBLE && checkIsEmpty(binding.letAccount.getText())) {
                ContractorApplication.showToast(BillPostPayment.this, "Please Select Account.", false);
                return false;
            }
            // An amount that fails to parse stays 0 and is rejected below. Grouping commas are
            // stripped first, so "1,250.50" parses as 1250.5.
            double totaldiscount = 0d;
            try {
                totaldiscount = Double.parseDouble((binding.letAmount.getText()).replace(",", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (totaldiscount <= 0) {
                ContractorApplication.showToast(BillPostPayment.this, "Payment amount should be greater than 0", false);
                // A rejected amount is cleared so the user has to type it again.
                binding.letAmount.setText("");
                return false;
            }
        } else {
            ContractorApplication.showToast(BillPostPayment.this, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        }
        // Passing validation returns the caller's flag: true for the Save button, false for the
        // keyboard action.
        return from;
    }

    /**
     * Builds the request fields from the form and sends them asynchronously. When an existing
     * payment is shown, the request is an update of its payment_id; otherwise it adds a new
     * payment.
     */
    private void savePayment() {
        startprogressdialog();
        double totalAmount = 0d;
        try {
            totalAmount = Double.parseDouble((binding.letAmount.getText()).replace(",", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // the amount is sent in cents, rounded to the nearest cent
        long cAmt = Math.round(totalAmount * 100);
        HashMap<String, String> jsonParams = new HashMap<>();
        if (invoicePayment != null) {
            jsonParams.put("op", "update_bill_payment");
            jsonParams.put("payment_id", invoicePayment.getPayment_id());
        } else {
            jsonParams.put("op", "add_bill_payment");
        }
        // The displayed date, in the app's configured date format, is converted by
        // ConstantData.convvertDateTommddyyyy before sending.
        jsonParams.put("payment_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letPaymentDate.getText()));
        jsonParams.put("bill_id", bill_id);
        // For example, an entered "1,234.56" is parsed as 1234.56 and sent as "123456".
        jsonParams.put("amount", "" + cAmt);
        jsonParams.put("payment_notes", getText(binding.itemEditNotesSectionLayout.etSectionNotes));
        // Stays empty when no account was chosen, which is always the case for users whose account
        // field is hidden.
        jsonParams.put("bill_credit_account_id", selected_billAccoint);
        jsonParams.put("company_id", application.getCompany_id());
        jsonParams.put("user_id", application.getUser_id());
        mAPIService.add_payment_note(jsonParams).enqueue(new Callback<NotesUpdateResponce>() {
            @Override
            public void onResponse(Call<NotesUpdateResponce> call, Response<NotesUpdateResponce> response) {
                binding.SaveBtn.setEnabled(true);
                binding.SaveBtn.setClickable(true);
                stopprogressdialog();
                // A reply with success "1" ends the screen with result 20 so the caller can react.
                // Any other success value shows the server's message and keeps the form open. An
                // unsuccessful HTTP reply or an empty body only re-enables the button.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        BillPostPayment.this.setResult(20);
                        finish();
                    } else {
                        ContractorApplication.showToast(BillPostPayment.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<NotesUpdateResponce> call, Throwable t) {
                binding.SaveBtn.setEnabled(true);
                binding.SaveBtn.setClickable(true);
                stopprogressdialog();
                ContractorApplication.showErrorToast(BillPostPayment.this, t);
            }
        });
    }

    /**
     * Fills the edit form from an existing payment whose amount is stored in whole cents: "123456"
     * becomes 1234.56 before rounding and formatting. An amount that does not parse as a long
     * falls back to 0.
     */
    public void updateview() {
        binding.letPaymentDate.setText(invoicePayment.getPayment_date());
        binding.itemEditNotesSectionLayout.etSectionNotes.setText(invoicePayment.getPayment_notes());
        long amt = 0;
        try {
            amt = Long.parseLong(invoicePayment.getAmount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String amt2 = "0";
        try {
            amt2 = getRoundedValue(((amt / 100.00) - 0.00));
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.letAmount.setText(CustomNumberFormat.formatValue(getDecimalValueNonZero(Double.parseDouble(amt2))));
    }

    /**
     * Reads the intent extras and sets up the form in one of two modes. Preview shows the saved
     * payment as read-only text. Editing shows inputs, filled either from the payment being edited
     * or with today's date and the balance due.
     */
    public void initiView() {
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        mAPIService = ConstantData.getAPIService(this);
        binding.itemDescriptionSectionLayout.tvDescSectionHeader.setText(languageHelper.getStringFromId(R.string.txt_notes));
        bill_id = getIntent().getStringExtra("bill_id");
        isPreview = getIntent().getBooleanExtra("isPreview", false);
        BALANCEDUE = getIntent().getStringExtra("BALANCEDUE");
        invoicePayment = (InvoicePayment) getIntent().getSerializableExtra("data");
        menuModule = application.getModule("bills");

        binding.itemEditNotesSectionLayout.tvSectionHeader.setText("Payment Notes");
        binding.itemDescriptionSectionLayout.tvDescSectionHeader.setText("Payment Notes");
        postpaymentmodule = application.getModule("payments");
        binding.textTitle.setText("Post " + postpaymentmodule.getModule_name());
        // Without a balance due the amount filter is added now; otherwise the focus listener in
        // setListeners adds it.
        if (BALANCEDUE == null || BALANCEDUE.isEmpty()) {
            binding.letAmount.addFilter(EditTextInputFilters.filter_10_2);
        }
        // Preview reads invoicePayment without a null check, so the caller must pass the payment
        // in the "data" extra.
        if (isPreview) {
            binding.SaveBtn.setVisibility(View.GONE);
            binding.cancel.setText(languageHelper.getStringFromString("Close"));
            binding.llIsPreview.setVisibility(View.VISIBLE);
            binding.llIsEdit.setVisibility(View.GONE);
            binding.tvPaymentDate.setText(invoicePayment.getPayment_date());
            binding.tvAccount.setText(invoicePayment.getCredit_account_name());
            if (checkIsEmpty(invoicePayment.getPayment_notes())) {
                binding.itemDescriptionSectionLayout.llDescSection.setVisibility(View.GONE);
            } else {
                binding.itemDescriptionSectionLayout.llDescSection.setVisibility(View.VISIBLE);
                binding.itemDescriptionSectionLayout.tvDescSection.setText(invoicePayment.getPayment_notes());
            }
            double balance = 0;
            try {
                balance = Double.parseDouble(invoicePayment.getAmount());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String amt2 = "";
            try {
                // Converts cents to currency units, so 123456 becomes 1234.56 before
                // getRoundedValue. A parse failure leaves the balance at 0.
                amt2 = getRoundedValue((balance / 100.00F));
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.tvAmount.setText(amt2);
            // The currency sign is prepended only when the rounded text is not empty, so a failed
            // conversion leaves the field blank.
            if (!checkIsEmpty(binding.tvAmount)) {
                binding.tvAmount.setText(currentCurrencySign + CustomNumberFormat.formatValue(amt2));
            }
            // Users for whom isQBUser is false get no account name in preview, whatever the
            // payment holds.
            if (!SettingsManager.INSTANCE.isQBUser()) {
                binding.tvAccount.setText("");
            }
            checkTextViewEmpty(binding.tvAccount);
        } else {
            setMultiNoteListener(binding.itemEditNotesSectionLayout.etSectionNotes);
            binding.cancel.setText(languageHelper.getStringFromString("Cancel"));
            binding.SaveBtn.setVisibility(View.VISIBLE);
            binding.llIsPreview.setVisibility(View.GONE);
            binding.llIsEdit.setVisibility(View.VISIBLE);
            // The account field is shown only to isQBUser users. isValidData checks an account
            // only when this field is visible.
            if (SettingsManager.INSTANCE.isQBUser()) {
                binding.letAccount.setVisibility(View.VISIBLE);
            } else {
                binding.letAccount.setVisibility(View.GONE);
            }
            if (invoicePayment != null) {
                updateview();
            } else {
                // A new payment starts on today's date and, when a balance due was passed, with
                // that balance as its amount.
                final Calendar calendar = Calendar.getInstance();
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                binding.letPaymentDate.setText(dateFormatter.format(calendar.getTime()));
                if (BALANCEDUE != null && !BALANCEDUE.isEmpty()) {
                    binding.letAmount.setText(CustomNumberFormat.formatValue("" + getDecimalValueNonZero(Double.parseDouble(BALANCEDUE))));
                }
            }

        }
    }

    /**
     * Builds the payment date picker. It opens on the date already in the field, converted from
     * the app's date format to milliseconds, or on today when the field is empty.
     */
    private void setDateField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letPaymentDate.getText())) {
            long datee = ConstantData.getDateToMillis(application.getDateFormat(), binding.letPaymentDate.getText());
            newCalendar.setTimeInMillis(datee);
        }

        startDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            final Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            // The chosen date is written back in the same date format the rest of the form reads,
            // and the guard flag is cleared.
            binding.letPaymentDate.setText(dateFormatter.format(newDate.getTime()));
            isBaseOpen = false;
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        // Replaces the negative button so that cancelling also clears isBaseOpen and leaves the
        // date field unchanged.
        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Fetches the custom account data for the bills module using both account type ids. It caches
     * the account type lists, the default account ids and the account data so later openings skip
     * the request, then builds the spinner. Without a bills module nothing is fetched and the
     * spinner is never built.
     */
    public void getCustumdata() {
        if (menuModule == null) {
            return;
        }
        startprogressdialog();
        try {
            mAPIService.get_type_expence("get_custom_data", application.getCompany_id(), application.getUser_id(), billAccount, bill_payment_account, menuModule.getModule_id()).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getQb_options() != null) {
                            // qb_options maps option keys to comma-separated lists. The two keys
                            // checked here fill the general and payment account type lists, and
                            // "A,B" splits into {"A","B"} with any spaces kept.
                            for (Map.Entry<String, JsonElement> entry : response.body().getQb_options().entrySet()) {
                                String key = entry.getKey();
                                if (key.equalsIgnoreCase("232")) {
                                    ConstantData.qbAccount = entry.getValue().getAsString().split(",");
                                } else if (key.equalsIgnoreCase("243")) {
                                    ConstantData.qbPaymentAccount = entry.getValue().getAsString().split(",");
                                }
                            }
                        }
                        // Defaults and account data are stored only when success is "1". The
                        // spinner is still built for any successful HTTP reply, from whatever is
                        // then cached.
                        if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                            application.setBill_account_id(response.body().getBill_account_id());
                            application.setBill_payment_account_id(response.body().getBill_payment_account_id());
                            ConstantData.billesCustumDataArrayList = response.body().getData();
                        }
                        setSpinnerData();
                    }
                }

                @Override
                public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(BillPostPayment.this, t);
                    // A failed request shows the error and closes the form.
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
