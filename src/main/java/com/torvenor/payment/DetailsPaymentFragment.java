/*
 * Drives the details tab of the payment editor: it fills the form from the PaymentData held by the
 * application when editing, or with defaults when creating, and builds the type, status and
 * deposit-account choices from the user's type list and the cached deposit list in ConstantData.
 * Choosing an invoice, from the application model map, an intent extra or the invoice picker,
 * fetches that invoice's payments, which fill the history list and set the remaining balance. The
 * host EditPaymentActivity calls isValidData, isSaveChanges and saveRecord, and saveRecord posts
 * add_payment or update_payment and passes the saved record to the activity's preview. Pay Now
 * opens a web view for card payment, and its result either ends the activity or opens a payment
 * preview. State shared across methods: paymentData, which is null for a new payment,
 * selectedinvoice, payments and the static deposit list.
 */
package com.torvenor.payment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.WebViewActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.databinding.ActivityEditPaymentBinding;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.invoice.InvoiceListDialog;
import com.torvenor.invoice.InvoicePaymentAdapter;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoicePayment;
import com.torvenor.model.InvoicePaymentResponce;
import com.torvenor.model.PaymentData;
import com.torvenor.model.PaymentUpdateResponse;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TypeData;
import com.torvenor.model.Types;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailsPaymentFragment extends BaseTabFragment {
    /**
     * Set only when the host is an EditPaymentActivity; every later method dereferences it, so
     * this fragment works only inside that activity.
     */
    EditPaymentActivity activity;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EditPaymentActivity) {
            activity = (EditPaymentActivity) context;
        }
    }

    /**
     * Created in onCreateView; all other methods reach the views through it, so none of them may
     * run before the view exists.
     */
    ActivityEditPaymentBinding binding;
    ArrayList<Types> paymentApprovalStatus = new ArrayList<>();
    ArrayList<Types> paymentTypeList = new ArrayList<>();
    ArrayAdapter<TypeData> depositAdepter;
    /**
     * Null means a new payment; non-null switches the form to edit mode: updateData runs, stored
     * choices are preselected, saveRecord sends update_payment and isSaveChanges compares against
     * it.
     */
    PaymentData paymentData;
    /**
     * Position 0 is always the "Select Deposit to" placeholder, so spinner positions index this
     * list directly and position 0 means no account.
     */
    ArrayList<TypeData> paymentDepositto = new ArrayList<>();
    /**
     * Holds the type_id of the payment_deposit entry, used by getCustumdata as the filter when
     * fetching deposit accounts.
     */
    String paymentType = "";
    /**
     * When true, the invoice comes from the application model map, the amount is prefilled from
     * the balDue extra, the invoice field is locked in edit mode, and a successful Pay Now ends
     * the activity with result 71.
     */
    boolean associcate_file_enable;
    String payment_id = "";
    LanguageHelper languageHelper;
    private APIService mAPIService;
    private SimpleDateFormat dateFormatter;
    private Gson gson;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read again in initViews, so the form uses whatever model the application holds when the
        // view is built.
        if (application.getModelType() instanceof PaymentData) {
            paymentData = (PaymentData) application.getModelType();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityEditPaymentBinding.inflate(getLayoutInflater());


        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Order matters: getIntentData must set associcate_file_enable before initViews reads it,
        // initViews creates mAPIService and dateFormatter used by setSpinners and
        // setPaymentDateField, and the picker is seeded from the date text initViews has already
        // written.
        languageHelper = new LanguageHelper(requireContext(), getClass());
        getIntentData();
        initViews();
        setListeners();
        setSpinners();
        setPaymentDateField();
        setCommonNotes();

        // setSpinners builds the choices directly only when the deposit field is hidden, and
        // fetches only when the cache is empty, so for a QB user with a filled cache this is the
        // call that populates the spinners.
        if (ConstantData.paymentdepositArrayList != null && !ConstantData.paymentdepositArrayList.isEmpty()) {
            projectSpiner();
        }
    }



    /**
     * Must be non-null for Pay Now; getPaymentInvoice overwrites its Pay Now link with the one
     * from the server.
     */
    public InvoiceData selectedinvoice;
    String invoice_id = "", approval_name = "", customer_id = "", customer_name = "";

    private void getIntentData() {
        payment_id = activity.getIntent().getStringExtra("payment_id");
        invoice_id = activity.getIntent().getStringExtra("invoice_id");
        customer_id = activity.getIntent().getStringExtra("customer_id");
        customer_name = activity.getIntent().getStringExtra("customer_name");
        associcate_file_enable = activity.getIntent().getBooleanExtra("associcate_file_enable", false);
        // With no customer id, both id and name become "" so the invoice picker gets an empty
        // customer filter instead of null; a supplied name is dropped as well.
        if (customer_id == null) {
            customer_id = "";
            customer_name = "";
        }
    }

    private void initViews() {
        if (application.getModelType() instanceof PaymentData) {
            paymentData = (PaymentData) application.getModelType();
        }
        mAPIService = ConstantData.getAPIService();
        gson = new Gson();
        dateFormatter = new CustomDateFormat(application.getDateFormat());


        // The amount label carries the currency sign when one is set, e.g. a sign of "$" gives
        // "Amount ($)".
        if (checkIsEmpty(currentCurrencySign)) {
            binding.letAmount.setConvertedLabelName(languageHelper.getStringFromString("Amount"));
        } else {
            binding.letAmount.setConvertedLabelName(languageHelper.getStringFromString("Amount") + " (" + currentCurrencySign + ")");
        }
        binding.letAmount.addFilter(EditTextInputFilters.filter_10_2);
        // This visibility also decides in setSpinners whether deposit accounts are fetched at all.
        if (isQBUser) {
            binding.letDepositeTo.setVisibility(View.VISIBLE);
        } else {
            binding.letDepositeTo.setVisibility(View.GONE);
        }
        if (paymentData != null) {
            approval_name = paymentData.getApproval_status_name();
            updateData();
        } else {
            // A new payment shows a balance of zero with the currency sign and defaults the
            // payment date to today in the app date format.
            binding.totalAmout.setText(currentCurrencySign + "0.00");
            Calendar newCalendar = Calendar.getInstance();
            Calendar newDate = Calendar.getInstance();
            newDate.set(newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
            binding.letPaymentDate.setText(dateFormatter.format(newDate.getTime()));
            CustomDateFormat dateFormat = new CustomDateFormat(application.getDateFormat());
            String strDate = dateFormat.format(Calendar.getInstance().getTime());
            dateFormat = new CustomDateFormat("hh:mm a");
            String strTime = dateFormat.format(Calendar.getInstance().getTime());
            // When the screen is opened for a known invoice, that invoice is taken from the
            // application model map and the amount prefilled with the balDue extra; a wrong type
            // in the map is only logged.
            if (associcate_file_enable) {
                try {
                    if (application.getModelTypeMap().containsKey("invoice")) {
                        selectedinvoice = (InvoiceData) application.getModelTypeMap().get("invoice");
                        setInvoice(selectedinvoice);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                binding.letAmount.setText(activity.getIntent().getStringExtra("balDue"));
            }
        }
    }

    private void updateData() {
        // The stored amount is kept in hundredths (saveRecord multiplies by 100 on the way out),
        // so it is converted back to display form here.
        binding.letAmount.setText(BaseActivity.getValueLongStringToDoubleString(paymentData.getAmount()));
        binding.letPaymentDate.setText(paymentData.getPayment_date());
        // The original date is kept as the content description so the date TextWatcher can tell
        // when the user has changed it.
        binding.letPaymentDate.setContentDescription(paymentData.getPayment_date());
        binding.letRef.setText(paymentData.getReference_id());
        binding.letRefInvoice.setEnabled(!associcate_file_enable);
        // An invoice passed through the model map is shown at once; without one, only the stored
        // invoice's payments are fetched, which fills the history and balance but not the invoice
        // field's text.
        if (activity.getIntent().hasExtra("invoice")) {
            if (application.getModelTypeMap().containsKey("invoice")) {
                selectedinvoice = (InvoiceData) application.getModelTypeMap().get("invoice");
            }
            if (selectedinvoice != null)
                setInvoice(selectedinvoice);
            else
                getPaymentInvoice(paymentData.getInvoice_id());
        } else {
            getPaymentInvoice(paymentData.getInvoice_id());
        }
        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(paymentData.getDate_added(), paymentData.getTime_added(), paymentData.getEmployee()));

        // A payment whose is_wepay_payment is not empty by checkIdIsEmpty was made online, so
        // date, invoice, amount, type and status are locked and grayed, while reference and
        // deposit stay editable.
        if (!checkIdIsEmpty(paymentData.getIs_wepay_payment())) {
            binding.letPaymentDate.setEnabled(false);
            binding.letRefInvoice.setEnabled(false);
            binding.letAmount.setEnabled(false);
            binding.letPaymentType.setEnabled(false);
            binding.letPmtStatus.setEnabled(false);
            binding.letPaymentDate.setGrayColor();
            binding.letRefInvoice.setGrayColor();
            binding.letAmount.setGrayColor();
            binding.letPaymentType.setGrayColor();
            binding.letPmtStatus.setGrayColor();
            binding.letPmtStatus.setArrowVisible(false);

            binding.letRefInvoice.setArrowVisible(false);
            binding.letPaymentType.setArrowVisible(false);


        }
    }

    private void setCommonNotes() {
        // Notes are tied to the activity's menu module; an existing payment binds them to its id
        // and loaded notes, a new one puts the notes widget in new mode.
        binding.incEditCommonNote.editCommonNotes.setMenuModule(((EditPaymentActivity) activity).menuModule);
        if (paymentData != null) {
            binding.incEditCommonNote.editCommonNotes.setRecordId(paymentData.getPayment_id());
            binding.incEditCommonNote.editCommonNotes.setNew(false);
            binding.incEditCommonNote.editCommonNotes.setNotes(paymentData.getNotes_data());
        } else {
            binding.incEditCommonNote.editCommonNotes.setNew(true);
        }
    }

    private void setListeners() {
        binding.letPaymentDate.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires only when a content description exists, which updateData sets, so a new
                // payment never flags a date change; nothing here sets the flag back to false.
                if (binding.letPaymentDate.getContentDescription() != null && !binding.letPaymentDate.getContentDescription().equals(binding.letPaymentDate.getText())) {
                    isDateChange = true;
                }

            }
        });
        binding.tvPayNow.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);

            // Pay Now needs only an invoice and a non-zero amount, unlike isValidData, which also
            // needs type and status.
            if (selectedinvoice == null) {
                ContractorApplication.showToast(activity, "Please Select Ref.Invoice#", false);
                return;
            }
            if (checkIsEmpty(binding.letAmount.getText())) {
                ContractorApplication.showToast(activity, "Please Enter Amount", false);
                return;
            }
            if (checkIdIsEmpty(binding.letAmount.getText())) {
                ContractorApplication.showToast(activity, "Amount can't be zero.", false);
                return;
            }
            try {
                String money = binding.letAmount.getText();
                // A leading "." or "-." is rejected, and a trailing "." is padded, so "12." parses
                // as 12.0; "0.00" parses to 0 and is rejected. A parse exception is only logged
                // and the launch goes ahead.
                if (money.startsWith(".") || money.startsWith("-.")) {
                    ContractorApplication.showToast(activity, "Please Enter Valid Amount", false);
                    return;
                }
                if (money.endsWith(".")) {
                    money = money + "0";
                }
                double dinamount = Double.parseDouble(money);
                if (dinamount == 0) {
                    ContractorApplication.showToast(activity, "Amount can't be zero.", false);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Opens the invoice's online payment link with the entered amount; the outcome arrives
            // in onActivityResult under request code 1000.
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("doc", selectedinvoice.getWepay_payment_link());
            intent.putExtra("title", "Pay Now");
            intent.putExtra("for", "pay_now");
            intent.putExtra("amount", binding.letAmount.getText());
            startActivityForResult(intent, 1000);
        });
        // The field only opens its hidden spinner after hiding the keyboard; the same pattern is
        // used for type and status below.
        binding.letDepositeTo.setOnClickListener(view12 -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letDepositeTo.getSpinner().performClick();
        });

        binding.letPaymentType.setOnClickListener(view12 -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letPaymentType.getSpinner().performClick();
        });
        binding.letPmtStatus.setOnClickListener(view12 -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letPmtStatus.getSpinner().performClick();
        });


        binding.letRefInvoice.setOnClickListener(view12 -> {
            // isBaseOpen stops a quick double tap from opening a second picker; the chosen invoice
            // comes back under request code 200 with result code 10.
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, InvoiceListDialog.class);
                intent.putExtra("whichScreen", "payment");
                intent.putExtra("custmerId", customer_id);
                startActivityForResult(intent, 200);
            }
        });

        // The date picker's set, cancel, dismiss and negative-button handlers all clear isBaseOpen
        // so the field can be tapped again.
        binding.letPaymentDate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                startDatePickerDialog.show();
            }
        });
    }

    /**
     * With the deposit field hidden, the spinners are built at once without accounts. Otherwise
     * the payment_deposit type supplies the filter id and, if the cache is empty, getCustumdata
     * fetches accounts and builds the spinners in its callback.
     */
    private void setSpinners() {
        if (binding.letDepositeTo.getVisibility() == View.GONE) {
            projectSpiner();
        } else {
            ArrayList<Types> types = application.getUserData().getTypes();
            for (int i = 0; i < types.size(); i++) {
                Types stipulations = types.get(i);
                if (stipulations.getKey().equalsIgnoreCase("payment_deposit")) {
                    paymentType = stipulations.getType_id();
                    if (ConstantData.paymentdepositArrayList == null || ConstantData.paymentdepositArrayList.isEmpty()) {
                        getCustumdata();
                    }
                    break;

                }
            }

        }
    }

    private CustomDatePickerDialog startDatePickerDialog;

    /**
     * The picker starts on the date already in the field, parsed with the app date format, or on
     * today when the field is empty.
     */
    private void setPaymentDateField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letPaymentDate.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), binding.letPaymentDate.getText()));
        }
        startDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newCalenderSTartDate = Calendar.getInstance();
            newCalenderSTartDate.set(year, monthOfYear, dayOfMonth);
            // Formatting with the same dateFormatter keeps the text in the app format that
            // saveRecord converts before sending.
            binding.letPaymentDate.setText(dateFormatter.format(newCalenderSTartDate.getTime()));
            isBaseOpen = false;
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        startDatePickerDialog.setOnCancelListener(v1 -> isBaseOpen = false);
        startDatePickerDialog.setOnDismissListener(v1 -> isBaseOpen = false);

        // Replaces the default negative button so cancelling also clears isBaseOpen.
        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog1, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog1.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Each call rebuilds all three choice lists from scratch, so calling it again after a fetch
     * does not duplicate entries.
     */
    public void projectSpiner() {
        if (ConstantData.paymentdepositArrayList == null) {
            ConstantData.paymentdepositArrayList = new ArrayList<>();
        }
        loginUserData = application.getLoginUser();
        ArrayList<Types> types = application.getUserData().getTypes();
        paymentTypeList = new ArrayList<>();
        paymentDepositto = new ArrayList<>();
        paymentApprovalStatus = new ArrayList<>();
        TypeData typeData = new TypeData();
        typeData.setName("Select Deposit to");
        typeData.setItem_id("");
        paymentDepositto.add(typeData);
        // Cached accounts follow the placeholder, keeping the spinner position equal to the list
        // index.
        paymentDepositto.addAll(ConstantData.paymentdepositArrayList);
        for (int i = 0; i < types.size(); i++) {
            Types stipulations = types.get(i);
            // Only types of kind payment_type and payment_approval_status are used; all others are
            // ignored.
            if (stipulations.getType().equalsIgnoreCase("payment_type")) {
                paymentTypeList.add(stipulations);
            } else if (stipulations.getType().equalsIgnoreCase("payment_approval_status")) {
                // For QB users the pay_verified status label gets " (Post to QB)"; the contains
                // check stops a second suffix when the name already has it, e.g. on a repeated
                // call.
                if (stipulations.getKey().equalsIgnoreCase("pay_verified") && isQBUser) {
                    if (!stipulations.getName().isEmpty() && !stipulations.getName().contains("(Post to QB)")) {
                        stipulations.setName(stipulations.getName() + " (Post to QB)");
                    }
                }
                paymentApprovalStatus.add(stipulations);
            }
        }
        binding.letPaymentType.getSpinner().setItems(paymentTypeList);
        binding.letPaymentType.getSpinner().setShowHeader(false);
        binding.letPaymentType.getSpinner().setUseKey(false);
        // For a new payment Pay Now is shown only if online payment is activated, card payment is
        // allowed, the plan is a WePay plan and the chosen type's key is payment_credit_card; any
        // other case hides it. In edit mode this handler never changes its visibility.
        binding.letPaymentType.getSpinner().build(stipulations -> {
            binding.letPaymentType.setText(stipulations.getName());
            if (paymentData == null) {
                if (BaseActivity.checkIdIsEmpty(activity.wepay_activated) || BaseActivity.checkIdIsEmpty(activity.allow_creditcard_payment) || !application.isWePayPlan()) {
                    binding.tvPayNow.setVisibility(View.GONE);
                } else if (application.isWePayPlan() && stipulations.getKey().equalsIgnoreCase("payment_credit_card")) {
                    binding.tvPayNow.setVisibility(View.VISIBLE);
                } else {
                    binding.tvPayNow.setVisibility(View.GONE);
                }
            }
        });

        binding.letPmtStatus.getSpinner().setItems(paymentApprovalStatus);
        binding.letPmtStatus.getSpinner().setShowHeader(false);
        binding.letPmtStatus.getSpinner().setUseKey(false);
        binding.letPmtStatus.getSpinner().build(stipulations -> {
            binding.letPmtStatus.setText(stipulations.getName());
        });


        // Each row shows the TypeData name, and every row, including the placeholder, is
        // selectable.
        depositAdepter = new ArrayAdapter<TypeData>(activity, R.layout.category_spinner_textview, paymentDepositto) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setText(paymentDepositto.get(position).getName());
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setText(paymentDepositto.get(position).getName());
                ((TextView) v).setTypeface(null, Typeface.NORMAL);
                return v;
            }

            public boolean isEnabled(int position) {
                return true;
            }
        };
        depositAdepter.setDropDownViewResource(R.layout.category_spinner_textview);
        binding.letDepositeTo.getSpinner().setAdapter(depositAdepter);
        binding.letDepositeTo.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing the placeholder clears the field text, and saveRecord then sends an
                // empty deposit_to.
                if (i != 0) {
                    binding.letDepositeTo.setText("" + paymentDepositto.get(i).getName());
                } else {
                    binding.letDepositeTo.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Edit mode preselects the stored type, status and matching deposit item_id; a new payment
        // selects no type, the application's default deposit account and the pay_pending_review
        // status. Any failure is only logged.
        try {
            if (paymentData != null) {
                binding.letPaymentType.getSpinner().setSelectedValue(paymentData.getPayment_type());
                binding.letPmtStatus.getSpinner().setSelectedValue(paymentData.getApproval_status());
                for (int i = 0; i < paymentDepositto.size(); i++) {
                    if (paymentDepositto.get(i).getItem_id().equalsIgnoreCase(paymentData.getDeposit_to())) {
                        binding.letDepositeTo.getSpinner().setSelection(i);
                        break;
                    }
                }
            } else {
                binding.letPaymentType.getSpinner().setSelectedValue("");
                for (int i = 0; i < paymentDepositto.size(); i++) {
                    if (paymentDepositto.get(i).getItem_id().equalsIgnoreCase(application.getDeposit_account_id())) {
                        binding.letDepositeTo.getSpinner().setSelection(i);
                        break;
                    }
                }
                binding.letPmtStatus.getSpinner().setSelectedValue("pay_pending_review");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches deposit accounts for the module. Success "1" stores the default account id and
     * caches the list statically before building the spinners; another success value builds them
     * with the cache as it stands and shows the server message. An HTTP error, an empty body or a
     * network failure finishes the activity.
     */
    public void getCustumdata() {
        try {
            startprogressdialog();
            Call<ProjectTypeResponce> call = mAPIService.get_type_Bills("get_custom_data", application.getCompany_id(), application.getUser_id(), paymentType, ((EditPaymentActivity) activity).menuModule.getModule_id());
            call.enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(@NonNull Call<ProjectTypeResponce> call, @NonNull Response<ProjectTypeResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            application.setDeposit_account_id(response.body().getDeposit_account_id());
                            ConstantData.paymentdepositArrayList = response.body().getData();
                            projectSpiner();
                        } else {
                            projectSpiner();
                            ContractorApplication.showToast(activity, response.body().getMessage(), true);
                        }
                    } else {
                        activity.finish();
                    }
                }


                @Override
                public void onFailure(@NonNull Call<ProjectTypeResponce> call, @NonNull Throwable t) {
                    activity.finish();
                    ContractorApplication.showErrorToast(activity, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The balance is computed from the payments list as it stands when this runs; when the history
     * is fetched instead of passed in the intent, the response later recomputes it from the fresh
     * list.
     */
    public void setInvoice(InvoiceData invoiceData) {
        binding.letRefInvoice.setText(BaseActivity.getInvoicePaymentRefEdit(invoiceData));
        if (activity.getIntent().hasExtra("invoicePayment")) {
            payments = (ArrayList) activity.getIntent().getSerializableExtra("invoicePayment");
            invoiceAdaper();
        } else {
            startprogressdialog();
            getPaymentInvoice(invoiceData.getInvoice_id());
        }

        double invoice_total = 0;
        try {
            invoice_total = Double.parseDouble(invoiceData.getTotal());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Totals and amounts are stored in hundredths: a total of "150000" gives 1500.00, and
        // payments of "50000" plus a pay_failed "20000" leave a balance of 1500.00 - 500.00 =
        // 1000.00.
        invoice_total = invoice_total / 100;
        double sum_payments = 0;

        try {

            for (int i = 0; i < payments.size(); i++) {
                InvoicePayment payment_data = payments.get(i);
                if (!payment_data.getApproval_status_key().equalsIgnoreCase("pay_failed")) {
                    double db_payment = 0;
                    try {

                        db_payment = Double.parseDouble(payment_data.getAmount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sum_payments += (db_payment / 100);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The sum is reused to hold the remaining balance, which may be negative when payments
        // exceed the total.
        sum_payments = invoice_total - sum_payments;
        String invoice_amount = "0.00";
        try {
            // If rounding or formatting fails, the shown balance stays at "0.00" or is left
            // unchanged.
            invoice_amount = BaseActivity.getRoundedValue(sum_payments);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            binding.totalAmout.setText(currentCurrencySign + CustomNumberFormat.formatValue(invoice_amount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ArrayList<InvoicePayment> payments = new ArrayList<>();

    /**
     * Shows the history section only when a list is present, since a response may carry no data.
     */
    public void invoiceAdaper() {
        if (payments != null) {
            binding.llPaymentHistory.setVisibility(View.VISIBLE);
            InvoicePaymentAdapter cmr = new InvoicePaymentAdapter(activity, payments);
            binding.invoiceList.setAdapter(cmr);
            setListViewHeightBasedOnChildren(binding.invoiceList);
        }
    }


    /**
     * Loads the payment history of an invoice and recomputes the balance shown in totalAmout.
     * As in setInvoice, payments with status pay_failed are not subtracted.
     * The last argument is "1" only while creating a new payment.
     */
    public void getPaymentInvoice(String InvoiceID) {
        // Callers start the progress dialog; every path through the response and failure handlers
        // stops it.
        Call<InvoicePaymentResponce> call = mAPIService.get_invoice_payments("get_invoice_payments", InvoiceID, application.getCompany_id(), application.getUser_id(), paymentData == null ? "1" : "");
        call.enqueue(new Callback<InvoicePaymentResponce>() {
            @Override
            public void onResponse(@NonNull Call<InvoicePaymentResponce> call, @NonNull Response<InvoicePaymentResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // A success value other than "1" leaves the previous history, balance and link
                    // untouched.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        payments = response.body().getData();
                        if (selectedinvoice != null) {
                            // Pay Now later uses this link, so the invoice's link is always the
                            // one from the latest fetch.
                            selectedinvoice.setWepay_payment_link(response.body().getWepay_payment_link());
                        }

                        invoiceAdaper();
                        double invoice_total = 0;
                        try {
                            invoice_total = Double.parseDouble(response.body().getInvoice_total());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        invoice_total = invoice_total / 100;
                        double sum_payments = 0;

                        try {

                            for (int i = 0; i < response.body().getData().size(); i++) {
                                InvoicePayment payment_data = response.body().getData().get(i);
                                if (payment_data.getApproval_status_key().equalsIgnoreCase("pay_failed")) continue;
                                double db_payment = 0;
                                try {

                                    db_payment = Double.parseDouble(payment_data.getAmount());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                sum_payments += (db_payment / 100);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        sum_payments = invoice_total - sum_payments;
                        String invoice_amount = "0.00";
                        try {
                            invoice_amount = BaseActivity.getRoundedValue(sum_payments);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            binding.totalAmout.setText(currentCurrencySign + CustomNumberFormat.formatValue(invoice_amount));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        stopprogressdialog();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<InvoicePaymentResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(activity, t);
            }
        });
    }

    /**
     * Set by the date TextWatcher once the shown date differs from the loaded one; nothing in this
     * fragment reads it.
     */
    boolean isDateChange = false;

    /**
     * Returns false before the view is bound. Checks run in a fixed order, all fields empty, then
     * status, invoice, amount missing, amount zero, amount format and type, and each failure shows
     * one message and switches to tab 0 so the user sees the field. An amount parse exception is
     * logged and the type check still runs.
     */
    public boolean isValidData() {
        if (binding.letRefInvoice == null) {
            return false;
        }
        if (checkIsEmpty(binding.letRefInvoice.getText()) && checkIsEmpty(binding.letAmount.getText()) && checkIsEmpty(binding.letPaymentType.getText()) && checkIsEmpty(binding.letPmtStatus.getText())) {
            activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        } else if (checkIsEmpty(binding.letPmtStatus.getText())) {
            activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);

            ContractorApplication.showToast(activity, "Please Select PMT Status", false);
            return false;
        } else if (checkIsEmpty(binding.letRefInvoice.getText())) {
            activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);

            ContractorApplication.showToast(activity, "Please Select Ref. Invoice#", false);
            return false;
        } else if (checkIsEmpty(binding.letAmount.getText())) {
            activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);

            ContractorApplication.showToast(activity, "Please Enter Amount", false);
            return false;
        } else if (checkIdIsEmpty(binding.letAmount.getText())) {
            activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);

            ContractorApplication.showToast(activity, "Amount can't be zero.", false);
            return false;
        } else {
            try {
                String money = binding.letAmount.getText();
                if (money.startsWith(".") || money.startsWith("-.")) {
                    activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);

                    ContractorApplication.showToast(activity, "Please Enter Valid Amount", false);
                    return false;
                }
                if (money.endsWith(".")) {
                    money = money + "0";
                }
                double dinamount = Double.parseDouble(money);
                if (dinamount == 0) {
                    activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
                    ContractorApplication.showToast(activity, "Amount can't be zero.", false);
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (checkIsEmpty(binding.letPaymentType.getText())) {
                activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);

                ContractorApplication.showToast(activity, "Please Select Payment Type", false);
                return false;
            }
        }

        return true;
    }

    /**
     * A new payment always reports no changes. For an existing one, a Gson round trip copies
     * paymentData, the current form values are written into the copy in stored form (amount times
     * 100, trimmed date, invoice id, reference, status) and the two JSON strings are compared
     * ignoring case. Deposit account and notes are not compared, and any exception reports no
     * changes.
     */
    public boolean isSaveChanges() {
        if (paymentData == null) {
            return false;
        } else {
            boolean is_same = false;

            final String payment_type_id = binding.letPaymentType.getSpinner().getSelectedValue();
            final String payment_status_id = binding.letPmtStatus.getSpinner().getSelectedValue();
            String invoice_id = "";
            if (selectedinvoice != null) {
                invoice_id = selectedinvoice.getInvoice_id();
            }
            PaymentData paymentData_old = gson.fromJson(gson.toJson(paymentData), PaymentData.class);
            try {

                paymentData_old.setAmount(BaseActivity.get100MultiplyRoundedValue(binding.letAmount.getText()));
                paymentData_old.setPayment_date(binding.letPaymentDate.getText().trim());
                paymentData_old.setInvoice_id(invoice_id);
                paymentData_old.setReference_id(binding.letRef.getText());
                paymentData_old.setApproval_status("" + payment_status_id);
                // An unselected type keeps the stored value, so an empty spinner does not count as
                // a change.
                if (!payment_type_id.equalsIgnoreCase("")) paymentData_old.setPayment_type(payment_type_id);
                is_same = gson.toJson(paymentData).equalsIgnoreCase(gson.toJson(paymentData_old));
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return !is_same;
        }
    }

    public void saveRecord() {
        final String payment_type_id = binding.letPaymentType.getSpinner().getSelectedValue();
        final String payment_status_id = binding.letPmtStatus.getSpinner().getSelectedValue();
        String invoice_id = "";
        if (selectedinvoice != null) invoice_id = selectedinvoice.getInvoice_id();
        // Position 0 is the placeholder, so deposit_to stays "" unless a real account is chosen.
        final int deposit_pos = binding.letDepositeTo.getSpinner().getSelectedItemPosition();
        String deposit_to = "";
        if (deposit_pos != 0) {
            TypeData deposit_type = paymentDepositto.get(deposit_pos);
            deposit_to = deposit_type.getItem_id();
        }
        HashMap<String, String> hash = new HashMap<>();
        // A new payment is added with status "0"; an update keeps the record's is_deleted value as
        // status.
        if (paymentData == null) {
            hash.put("status", "0");
            hash.put("op", "add_payment");
        } else {
            hash.put("op", "update_payment");
            hash.put("payment_id", paymentData.getPayment_id());
            hash.put("status", paymentData.getIs_deleted());
        }
        // The shown date is converted from the app date format by ConstantData before sending, and
        // the amount is sent as hundredths, e.g. "12.50" as 1250.
        hash.put("payment_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letPaymentDate.getText()));
        hash.put("invoice_id", invoice_id);
        hash.put("reference_id", binding.letRef.getText());
        hash.put("amount", BaseActivity.get100MultiplyRoundedValue(binding.letAmount.getText()));
        hash.put("payment_type", payment_type_id);
        hash.put("approval_status", payment_status_id);
        String payment_notes = "";
        // Existing payment notes are sent back unchanged; a new payment sends none.
        if (paymentData != null) {
            payment_notes = paymentData.getPayment_notes();
        }
        hash.put("payment_notes", payment_notes);
        hash.put("deposit_to", deposit_to);


        new PostRequest(activity, hash, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String jsonObject) {
                // The save button is enabled again on both success and failure so the user can
                // retry; on success "1" the server's record replaces paymentData and the activity
                // opens its preview.
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                PaymentUpdateResponse mResponse = new Gson().fromJson(jsonObject, PaymentUpdateResponse.class);
                if (mResponse != null) {
                    if (mResponse.getSuccess().equalsIgnoreCase("1")) {
                        paymentData = mResponse.getData();
                        activity.openPreview(paymentData, mResponse.getMessage());

                    } else {
                        ContractorApplication.showToast(activity, mResponse.getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                ContractorApplication.showErrorToast(activity, t);
            }
        }).execute();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the notes widget first, so its own requests are handled
        // whatever the code.
        if (binding.incEditCommonNote.editCommonNotes == null) {
            return;
        }
        binding.incEditCommonNote.editCommonNotes.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            // Result code 10 from the invoice picker carries the chosen invoice, whose reference
            // is shown and whose payments are then fetched to refresh history and balance.
            if (resultCode == 10) {
                if (data != null) {
                    if (data.hasExtra("data")) {
                        selectedinvoice = (InvoiceData) data.getSerializableExtra("data");
                        if (selectedinvoice != null) {
                            binding.letRefInvoice.setText(BaseActivity.getInvoicePaymentRefEdit(selectedinvoice));
                            startprogressdialog();
                            getPaymentInvoice(selectedinvoice.getInvoice_id());
                        }
                    }
                }

            }
        } else if (requestCode == 1000) {
            // A completed Pay Now posts a refreshPayments event; with a new payment id, an
            // invoice-linked screen ends with result 71, otherwise a preview of the new payment
            // opens and this activity closes.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    try {
                        EventBus.getDefault().post(new DefaultEvent("refreshPayments", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String id = data.getStringExtra("id");
                    if (!checkIdIsEmpty(id)) {
                        if (associcate_file_enable) {
                            activity.setResult(71);
                            activity.finish();
                        } else {
                            // This local PaymentData shadows the field and carries only the new
                            // id, set as the application model for the preview to load.
                            PaymentData paymentData = new PaymentData();
                            paymentData.setPayment_id(id);
                            application.setModelType(paymentData);
                            startActivity(new Intent(activity, PaymentPreviewActivity.class));
                            activity.finish();
                        }
                    }
                }
            }
        }
    }
}
