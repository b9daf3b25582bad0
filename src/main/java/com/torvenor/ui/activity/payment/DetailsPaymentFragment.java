/*
 * Runs the details tab of a payment add or edit screen hosted by EditPaymentActivity. When the
 * application's model slot holds a PaymentData, that payment fills the fields; otherwise the
 * screen starts with defaults, plus an invoice from the model map when opened for an associated
 * file. Lookup lists for payment type, approval status and deposit account feed three spinners.
 * Choosing an invoice starts a payment-history request that shows the balance due and, for new
 * payments, fills in the amount. onViewCreated reads the intent extras before initViews and builds
 * the date picker after the date text is set; isValidData, isSaveChanges and saveRecord then read
 * the filled views.
 */
package com.torvenor.ui.activity.payment;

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

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.PostRequest2;
import com.torvenor.databinding.ActivityEditPaymentBinding;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoicePayment;
import com.torvenor.model.InvoicePaymentResponce;
import com.torvenor.model.PaymentData;
import com.torvenor.model.PaymentUpdateResponse;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TypeData;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManager;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.WebViewActivity;
import com.torvenor.ui.activity.invoice.InvoiceListDialog;
import com.torvenor.ui.adapter.InvoicePaymentAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one payment form. Its state is shared across the lifecycle callbacks, the network
 * callbacks and the picker results, so the order in which those arrive decides what the fields
 * show.
 */
public class DetailsPaymentFragment extends BaseTabFragment {
    ActivityEditPaymentBinding binding;
    /**
     * Host activity, set in onAttach only when the host is an EditPaymentActivity; every other
     * method dereferences it without a null check, so the fragment has to be attached to that
     * host.
     */
    EditPaymentActivity activity;
    private SimpleDateFormat dateFormatter;
    ArrayList<Types> paymentApprovalStatus = new ArrayList<>();
    ArrayList<Types> paymentTypeList = new ArrayList<>();
    /**
     * Deposit accounts for the deposit spinner. After projectSpiner runs, index 0 is the "Select
     * Deposit to" placeholder with an empty item id, so only positions above 0 are real accounts.
     */
    ArrayList<TypeData> paymentDepositto = new ArrayList<>();
    /**
     * Null for a new payment and set when editing; this null check chooses between add and update
     * behaviour throughout. saveRecord replaces it with the server's copy after a successful save.
     */
    PaymentData paymentData;
    /**
     * The paymentType field holds the type id of the "payment_deposit" entry, which is sent with
     * the custom-data request. The chosen payment type is read straight from the spinner in
     * isSaveChanges and saveRecord, whose locals shadow this field.
     */
    String paymentType = "", payment_id = "", invoice_id = "", approval_name = "", customer_id = "", customer_name = "";
    /**
     * isDateChange turns true once the date text differs from the saved date that updateData keeps
     * in the field's content description.
     */
    boolean associcate_file_enable, isDateChange = false;
    private CustomDatePickerDialog startDatePickerDialog;
    /**
     * Invoice chosen in the picker or handed in through the model map. getPaymentInvoice writes
     * its online payment link, which the Pay Now button reads.
     */
    public InvoiceData selectedinvoice;
    private APIService mAPIService;
    private Gson gson;
    ArrayAdapter<TypeData> depositAdepter;
    /**
     * Payment history of the selected invoice, taken from the intent extra or the last successful
     * fetch. invoiceAdaper displays it and the balance code sums it.
     */
    ArrayList<InvoicePayment> payments = new ArrayList<>();
    LanguageHelper languageHelper;
    /**
     * Set to "addNote" when the notes widget needs the record saved first. saveRecord's success
     * handler reads it to add the note instead of opening the preview, then clears it.
     */
    public String ACTION = "";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EditPaymentActivity) {
            activity = (EditPaymentActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the shared model slot. Any other model type leaves paymentData null, which makes
        // this a new payment.
        if (application.getModelType() instanceof PaymentData) {
            paymentData = (PaymentData) application.getModelType();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without the container and returns the root for the fragment manager to attach.
        binding = ActivityEditPaymentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before initViews, which builds its labels through this helper.
        languageHelper = new LanguageHelper(requireContext(), getClass());
        // Runs first because initViews reads associcate_file_enable and the invoice picker sends
        // customer_id.
        getIntentData();

        initViews();

        setListeners();
        // setSpinners runs after initViews because it branches on the deposit field's visibility,
        // which initViews sets.
        setSpinners();

        // Built after initViews so the picker opens on the date already in the field.
        setPaymentDateField();

        setCommonNotes();

        // With a cached deposit list, the spinners are built from it here. With an empty cache,
        // setSpinners either built them already or started getCustumdata, whose callback builds
        // them.
        if (ConstantData.paymentdepositArrayList != null && !ConstantData.paymentdepositArrayList.isEmpty()) {
            projectSpiner();
        }
    }

    /**
     * Pulls the record ids, the customer and the associated-file flag from the host's intent.
     * Absent string extras come back null.
     */
    private void getIntentData() {
        payment_id = activity.getIntent().getStringExtra("payment_id");
        invoice_id = activity.getIntent().getStringExtra("invoice_id");
        customer_id = activity.getIntent().getStringExtra("customer_id");
        customer_name = activity.getIntent().getStringExtra("customer_name");
        associcate_file_enable = activity.getIntent().getBooleanExtra("associcate_file_enable", false);

        // A missing customer id clears the name as well, so the invoice picker receives an empty
        // custmerId extra rather than null.
        if (customer_id == null) {
            customer_id = "";
            customer_name = "";
        }
    }

    private void initViews() {
        // Read again here in case the slot changed between onCreate and view creation.
        if (application.getModelType() instanceof PaymentData) {
            paymentData = (PaymentData) application.getModelType();
        }

        mAPIService = ConstantData.getAPIService(getActivity());
        gson = new Gson();
        dateFormatter = new CustomDateFormat(application.getDateFormat());

        // The amount label gets the currency sign in brackets, e.g. "Amount ($)". With no sign it
        // is the plain translated "Amount".
        if (checkIsEmpty(currentCurrencySign)) {
            binding.letAmount.setConvertedLabelName(languageHelper.getStringFromString("Amount"));
        } else {
            binding.letAmount.setConvertedLabelName(languageHelper.getStringFromString("Amount") + " (" + currentCurrencySign + ")");
        }
        binding.letAmount.addFilter(EditTextInputFilters.filter_10_2_minus);

        // The deposit account field is shown only to QB users. setSpinners and saveRecord both
        // depend on this choice.
        if (SettingsManager.INSTANCE.isQBUser()) {
            binding.letDepositeTo.setVisibility(View.VISIBLE);
        } else {
            binding.letDepositeTo.setVisibility(View.GONE);
        }

        binding.lblInvoicePayment.setText(activity.getModule_Name("invoice_merge") + " " + activity.getPlural_name("payments") + " " + languageHelper.getStringFromString("History"));
        if (paymentData != null) {
            approval_name = paymentData.getApproval_status_name();
            // Edit path: the approval name is kept from the model, and updateData fills the fields
            // and starts loading the invoice history.
            updateData();

        } else {
            // New payment: the balance shows zero in the current currency until an invoice is
            // chosen, and the date defaults to today in the app's date format.
            binding.totalAmout.setText(currentCurrencySign + "0.00");
            Calendar startdate = CustomCalendar.getInstance();
            startdate.set(startdate.get(Calendar.YEAR), startdate.get(Calendar.MONTH), startdate.get(Calendar.DAY_OF_MONTH));

            binding.letPaymentDate.setText(dateFormatter.format(startdate.getTime()));

            CustomDateFormat dateFormatter1 = new CustomDateFormat(application.getDateFormat(), application);
            String paymentPaidDate = dateFormatter1.format(CustomCalendar.getInstance(application).getTime());

            dateFormatter1 = new CustomDateFormat("hh:mm a", application);
            String time_added = dateFormatter1.format(CustomCalendar.getInstance(application).getTime());
            // Opened for an invoice: the invoice comes from the model map under "invoice". A
            // failed cast is only logged and leaves no invoice selected.
            if (associcate_file_enable) {
                try {
                    if (application.getModelTypeMap().containsKey("invoice")) {
                        selectedinvoice = (InvoiceData) application.getModelTypeMap().get("invoice");
                        setInvoice(selectedinvoice);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // setInvoice has already queued its history request, so this balDue prefill only
                // shows until that response arrives.
                binding.letAmount.setText(activity.getIntent().getStringExtra("balDue"));
            }
        }
    }

    /**
     * Copies the saved payment into the form and decides where the invoice history comes from. For
     * WePay payments it also locks most fields.
     */
    private void updateData() {
        binding.letAmount.setText(BaseActivity.getValueLongStringToDoubleString(paymentData.getAmount()));
        binding.letPaymentDate.setText(paymentData.getPayment_date());
        // The saved date is also stored as content description, and the date watcher compares
        // against it to set isDateChange.
        binding.letPaymentDate.setContentDescription(paymentData.getPayment_date());
        binding.letRef.setText(paymentData.getReference_id());
        // The reference invoice stays locked when the screen was opened for an associated file.
        binding.letRefInvoice.setEnabled(!associcate_file_enable);
        // With an "invoice" extra, setInvoicePayment supplies the history from the intent or a
        // fetch. Without it, the history is fetched by the payment's own invoice id.
        if (activity.getIntent().hasExtra("invoice")) {

            setInvoicePayment(paymentData);
        } else {
            getPaymentInvoice(paymentData.getInvoice_id());
        }
        // Created-by line built from the saved date, time and employee.
        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(paymentData.getDate_added(), paymentData.getTime_added(), paymentData.getEmployee()));

        // When the payment carries a WePay value, date, invoice, amount, type and status become
        // read-only: disabled, grayed, with their dropdown arrows hidden. Reference and deposit
        // stay editable.
        if (!checkIdIsEmpty(paymentData.getIs_wepay_payment())) {
            // Disable all views
            binding.letPaymentDate.setEnabled(false);
            binding.letRefInvoice.setEnabled(false);
            binding.letAmount.setEnabled(false);
            binding.letPaymentType.setEnabled(false);
            binding.letPmtStatus.setEnabled(false);
            // Set all views to gray (Disabled state)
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
        // The notes widget gets the menu module before its record state is set.
        binding.incEditCommonNote.editCommonNotes.setMenuModule(activity.menuModule);

        // An existing payment hands the widget its record id and saved notes. A new payment has no
        // id yet, so the widget is flagged as new and needing a save.
        if (paymentData != null) {
            binding.incEditCommonNote.editCommonNotes.setRecordId(paymentData.getPayment_id());
            binding.incEditCommonNote.editCommonNotes.setNew(false);
            binding.incEditCommonNote.editCommonNotes.setNeedToSave(false);
            binding.incEditCommonNote.editCommonNotes.setNotes(paymentData.getNotes_data());
        } else {
            binding.incEditCommonNote.editCommonNotes.setNew(true);
            binding.incEditCommonNote.editCommonNotes.setNeedToSave(true);
        }

        // When the widget needs a saved record, ACTION is set and the host toolbar's Save button
        // is clicked, so saveRecord's success path can finish adding the note.
        binding.incEditCommonNote.editCommonNotes.setCallSaveListener(new EditCommonNotes.CallSaveListener() {
            @Override
            public void callSave() {
                ACTION = "addNote";
                activity.binding.incEditHeaderToolbar.SaveBtn.performClick();
            }
        });
    }

    /**
     * Wires the date watcher, the Pay Now flow and taps that open the three spinners, the invoice
     * picker and the date picker.
     */
    private void setListeners() {
        binding.letPaymentDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only runs when a content description exists. Since updateData is the only
                // place here that sets one, new payments never set isDateChange, and nothing here
                // clears the flag once set.
                if (binding.letPaymentDate.getContentDescription() != null && !binding.letPaymentDate.getContentDescription().equals(binding.letPaymentDate.getText())) {
                    isDateChange = true;
                }
            }
        });

        binding.tvPayNow.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            // Pay Now checks come in order: an invoice must be chosen, then the amount must be
            // non-empty and not zero.
            if (selectedinvoice == null) {
                ContractorApplication.showToast(activity, "Please Select Ref.Invoice#", false);

            } else if (checkIsEmpty(binding.letAmount.getText())) {
                ContractorApplication.showToast(activity, "Please Enter Amount", false);
            } else if (checkIdIsEmpty(binding.letAmount.getText())) {
                ContractorApplication.showToast(activity, "Amount can't be zero.", false);

            } else {
                try {
                    String amount = binding.letAmount.getText();
                    // Amounts with a leading dot, such as ".5" or "-.5", are refused. A trailing
                    // dot is padded, so "12." parses as 12.0.
                    if (amount.startsWith(".") || amount.startsWith("-.")) {
                        ContractorApplication.showToast(activity, "Please Enter Valid Amount", false);
                        return;
                    }

                    if (amount.endsWith(".")) {
                        amount += "0";
                    }

                    // Values that parse to zero are refused, e.g. "0." padded to "0.0".
                    if (Double.parseDouble(amount) == 0) {
                        ContractorApplication.showToast(activity, "Amount can't be zero.", false);
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With no online payment link from the history fetch, an error dialog appears
                // instead of the web view.
                if (selectedinvoice.getWepay_payment_link().isEmpty()) {
                    DialogHandler.showAlertDialog(getActivity(), "Problem occurred while processing your request.");
                } else {
                    // The web view opens the invoice's payment link with the typed amount. Its
                    // result returns under request code 1000 in onActivityResult.
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("doc", selectedinvoice.getWepay_payment_link());
                    intent.putExtra("title", "Pay Now");
                    intent.putExtra("for", "pay_now");
                    intent.putExtra("amount", binding.letAmount.getText());
                    startActivityForResult(intent, 1000);
                }
            }
        });

        // Each field hides the keyboard and then forwards the tap to its inner spinner, so the
        // dropdown opens from anywhere on the field.
        binding.letDepositeTo.setOnClickListener(view -> {

            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letDepositeTo.getSpinner().performClick();

        });

        binding.letPaymentType.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letPaymentType.getSpinner().performClick();
        });

        binding.letPmtStatus.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            binding.letPmtStatus.getSpinner().performClick();
        });

        binding.letRefInvoice.setOnClickListener(view -> {
            // isBaseOpen stops a quick double tap from launching the picker twice. The invoice
            // picker's result returns under request code 200.
            if (!isBaseOpen) {
                isBaseOpen = true;

                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, InvoiceListDialog.class);
                intent.putExtra("whichScreen", "payment");
                intent.putExtra("custmerId", customer_id);
                startActivityForResult(intent, 200);

            }
        });

        binding.letPaymentDate.setOnClickListener(view -> {
            // Same guard for the date picker; the picker's own callbacks release it.
            if (!isBaseOpen) {
                isBaseOpen = true;

                BaseActivity.hideSoftKeyboardRunnable(activity);
                startDatePickerDialog.show();
            }
        });

    }


    /**
     * Chooses between building the spinners at once and loading the deposit list first.
     */
    private void setSpinners() {

        // Non-QB users have the deposit field hidden, so the spinners are built without waiting
        // for deposit accounts. QB users first look up the "payment_deposit" type id and fetch the
        // list only when the shared cache is empty.
        if (binding.letDepositeTo.getVisibility() == View.GONE) {
            projectSpiner();
        } else {
            ArrayList<Types> types = application.getUserData().getTypes();
            for (int i = 0; i < types.size(); i++) {
                Types status = types.get(i);
                if (status.getKey().equalsIgnoreCase("payment_deposit")) {
                    paymentType = status.getType_id();
                    if (ConstantData.paymentdepositArrayList == null || ConstantData.paymentdepositArrayList.isEmpty())
                        getCustumdata();
                    break;
                }
            }

        }

    }

    private void setPaymentDateField() {

        final Calendar newCalendar = CustomCalendar.getInstance();
        // The picker starts on the date in the field, parsed with the app's date format. An empty
        // field leaves it on today.
        if (!checkIsEmpty(binding.letPaymentDate.getText()))
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), binding.letPaymentDate.getText()));


        // A picked date is written back in the app format and releases isBaseOpen. The month is
        // zero-based, as Calendar expects.
        startDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letPaymentDate.setText(dateFormatter.format(newDate.getTime()));
            isBaseOpen = false;
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // Cancel, dismiss and the replaced negative button all release isBaseOpen, so the field
        // can be tapped again however the dialog closes.
        startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }


    /**
     * Builds all three spinners from the user's types and the cached deposit list, then restores
     * saved selections or applies new-payment defaults. The getCustumdata callbacks call it again.
     */
    public void projectSpiner() {
        // The shared cache is created empty when missing so addAll below works. The three lists
        // are rebuilt from scratch on each call, so repeat calls do not duplicate entries.
        if (ConstantData.paymentdepositArrayList == null) {
            ConstantData.paymentdepositArrayList = new ArrayList<>();
        }
        ArrayList<Types> types = application.getUserData().getTypes();

        paymentTypeList = new ArrayList<>();
        paymentDepositto = new ArrayList<>();
        paymentApprovalStatus = new ArrayList<>();
        // Placeholder with an empty item id at index 0. The deposit listener and saveRecord both
        // treat position 0 as no account.
        TypeData d = new TypeData();
        d.setName("Select Deposit to");
        d.setItem_id("");
        paymentDepositto.add(d);
        paymentDepositto.addAll(ConstantData.paymentdepositArrayList);

        // Sorts the user's types by their type field: "payment_type" entries go to the type
        // spinner and "payment_approval_status" entries to the status spinner. Any other type is
        // skipped.
        for (int i = 0; i < types.size(); i++) {
            Types status = types.get(i);
            if (status.getType().equalsIgnoreCase("payment_type")) {
                paymentTypeList.add(status);
            } else if (status.getType().equalsIgnoreCase("payment_approval_status")) {
                if (status.getKey().equalsIgnoreCase("pay_verified")) {
                    if (SettingsManager.INSTANCE.isQBUser()) {
                        String s = status.getName();
                        if (!s.isEmpty() && !s.contains("(Post to QB)")) {
                            status.setName(status.getName());
                        }
                    }
                }
                paymentApprovalStatus.add(status);
            }
        }


        // When the saved payment type is not among the offered types, it is appended with "
        // (Archived)" so the edit can still show it. The membership test relies on Types.equals
        // against a probe with key and type id both set to the saved type.
        if (paymentData != null) {
            if (!paymentData.getPayment_type().isEmpty() && !paymentData.getPayment_type_name().isEmpty()) {
                Types data1 = new Types();
                data1.setKey(paymentData.getPayment_type());
                data1.setType_id(paymentData.getPayment_type());
                if (!paymentTypeList.contains(data1)) {
                    data1 = new Types(paymentData.getPayment_type(), paymentData.getPayment_type_name() + " (Archived)");
                    paymentTypeList.add(data1);
                }
            }
        }
        binding.letPaymentType.getSpinner().setItems(paymentTypeList);
        binding.letPaymentType.getSpinner().setShowHeader(false);
        binding.letPaymentType.getSpinner().setUseKey(false);
        // Picking a payment type sets the field text. For new payments only, it also drives the
        // status default and the Pay Now button.
        binding.letPaymentType.getSpinner().build(types1 -> {
            binding.letPaymentType.setText(types1.getName());
            if (paymentData == null) {
                // Credit card preselects the "pay_verified" status for a new payment.
                if (types1.getKey().equalsIgnoreCase("payment_credit_card")) {
                    for (Types s : paymentApprovalStatus) {
                        if (s.getKey().equalsIgnoreCase("pay_verified")) {
                            binding.letPmtStatus.setText(s.getName());
                            binding.letPmtStatus.getSpinner().setSelectedValue("pay_verified");
                        }
                    }
                }
                // Pay Now is hidden when no online provider is set (the WePay flag and both Stripe
                // flags unset), when card payments are not allowed, or without a WePay plan.
                // Otherwise it shows only for credit card with showcreditcard true.
                if ((checkIdIsEmpty(activity.wepay_activated) && checkIdIsEmpty(SettingsManagerKt.userSettings(getActivity()).getStripe_activated()) && checkIdIsEmpty(activity.stripe_activated)) || checkIdIsEmpty(activity.allow_creditcard_payment) || !SettingsManager.INSTANCE.isWePayPlan()) {
                    binding.tvPayNow.setVisibility(View.GONE);
                } else if (!types1.getKey().equalsIgnoreCase("payment_credit_card") || !activity.showcreditcard)
                    binding.tvPayNow.setVisibility(View.GONE);
                else {
                    binding.tvPayNow.setVisibility(View.VISIBLE);
                }

                if (selectedinvoice != null) {
                    // An invoice whose allow_online_payment is "2" overrides this: the button is
                    // hidden and a toast says online payment is off for that invoice.
                    if (types1.getKey().equalsIgnoreCase("payment_credit_card") && selectedinvoice.getAllow_online_payment().equals("2")) {
                        binding.tvPayNow.setVisibility(View.GONE);
                        ContractorApplication.showToast(activity, "The Online Payment is not enabled for this Invoice", true);
                    }
                }
            }
        });

        binding.letPmtStatus.getSpinner().setItems(paymentApprovalStatus);
        binding.letPmtStatus.getSpinner().setShowHeader(false);
        binding.letPmtStatus.getSpinner().setUseKey(false);
        binding.letPmtStatus.getSpinner().build(types1 -> {
            // For QB users, " (Post to QB)" is appended to the verified status name in the field.
            // The list entries keep their plain names.
            if (types1.getKey().equalsIgnoreCase("pay_verified") && SettingsManager.INSTANCE.isQBUser()) {
                binding.letPmtStatus.setText(types1.getName() + " (Post to QB)");
            } else {
                binding.letPmtStatus.setText(types1.getName());
            }
        });


        // Both the closed view and the dropdown rows are TextViews from category_spinner_textview
        // showing the account name. Every row can be selected, the placeholder included.
        depositAdepter = new ArrayAdapter<TypeData>(activity, R.layout.category_spinner_textview, paymentDepositto) {
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {

                View view = super.getView(position, convertView, parent);

                TextView tv = (TextView) view;
                tv.setText(paymentDepositto.get(position).getName());
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setText(paymentDepositto.get(position).getName());
                tv.setTypeface(null, Typeface.NORMAL);
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };
        depositAdepter.setDropDownViewResource(R.layout.category_spinner_textview);
        binding.letDepositeTo.getSpinner().setAdapter(depositAdepter);
        binding.letDepositeTo.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears the text so an unset deposit reads as blank.
                if (position != 0) {
                    binding.letDepositeTo.setText("" + paymentDepositto.get(position).getName());
                } else {
                    binding.letDepositeTo.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        try {
            // Edit path restores the saved type, status and deposit account by item id. New
            // payments get no type, the application's default deposit account and the
            // "pay_pending_review" status. Failures here are only logged.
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
     * Loads the deposit account list and the default deposit account for the current module, then
     * builds the spinners.
     */
    public void getCustumdata() {

        try {
            // Shows progress while the list loads; both callbacks stop it.
            startprogressdialog();

            mAPIService.get_type_Bills("get_custom_data", application.getCompany_id(), application.getUser_id(), paymentType, activity.menuModule.getModule_id()).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(@NonNull Call<ProjectTypeResponce> call, @NonNull Response<ProjectTypeResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // On success, the default deposit account is stored and the shared
                            // cache replaced before the spinners are built, so later screens can
                            // skip this request.
                            application.setDeposit_account_id(response.body().getDeposit_account_id());
                            ConstantData.paymentdepositArrayList = response.body().getData();
                            projectSpiner();

                        } else {
                            // A refusal from the server still builds the spinners from whatever is
                            // cached, so the form stays usable, then shows the server's message.
                            projectSpiner();

                            ContractorApplication.showToast(activity, response.body().getMessage(), true);
                        }
                    } else {
                        // An HTTP error, an empty body or a network failure closes the screen.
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
     * Used for edits opened with an "invoice" extra. The history comes from the "invoicePayment"
     * extra when present, else from a fetch. The balance is computed at once from the current
     * payments list and computed again when a fetch returns.
     */
    public void setInvoicePayment(PaymentData selectedPaymentInvoice) {
        binding.letRefInvoice.setText(BaseActivity.getInvoicePaymentPaymentDataRefEdit(selectedPaymentInvoice));
        if (activity.getIntent().hasExtra("invoicePayment")) {
            payments = (ArrayList<InvoicePayment>) activity.getIntent().getSerializableExtra("invoicePayment");
            invoiceAdaper();
        } else {
            startprogressdialog();
            getPaymentInvoice(selectedPaymentInvoice.getInvoice_id());
        }

        // Server amounts are in hundredths: an invoice_total of "12500" gives 125.00. Payments of
        // "5000" verified and "2000" pay_failed add up to 50.00, so the balance is 75.00. A total
        // that does not parse counts as 0.
        double invoiceTotal = 0;
        try {
            invoiceTotal = Double.parseDouble(selectedPaymentInvoice.getInvoice_total());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        double invoicedAmount = 0;
        try {
            invoicedAmount = Double.valueOf(invoiceTotal) / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
        double alreadypaidAmount = 0;

        try {

            for (int i = 0; i < payments.size(); i++) {
                InvoicePayment data = payments.get(i);
                // Failed payments are skipped, and an amount that does not parse counts as 0.
                if (!data.getApproval_status_key().equalsIgnoreCase("pay_failed")) {
                    double pay = 0;
                    try {
                        pay = Double.parseDouble(data.getAmount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    alreadypaidAmount = alreadypaidAmount + (pay / 100);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String balDueAmout = "0.00";
        try {
            // The difference is rounded, then formatted with the currency sign. A rounding error
            // leaves "0.00".
            balDueAmout = BaseActivity.getRoundedValue((invoicedAmount - alreadypaidAmount));

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            binding.totalAmout.setText(currentCurrencySign + CustomNumberFormat.formatValue(balDueAmout));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Works like setInvoicePayment but takes an InvoiceData, whose total comes from getTotal. The
     * balance follows the same hundredths rule and skips pay_failed entries.
     */
    public void setInvoice(InvoiceData selectedinvoice) {
        binding.letRefInvoice.setText(BaseActivity.getInvoicePaymentRefEdit(selectedinvoice));
        if (activity.getIntent().hasExtra("invoicePayment")) {
            payments = (ArrayList<InvoicePayment>) activity.getIntent().getSerializableExtra("invoicePayment");
            invoiceAdaper();
        } else {
            startprogressdialog();
            getPaymentInvoice(selectedinvoice.getInvoice_id());

        }

        double invoiceTotal = 0;
        try {
            invoiceTotal = Double.parseDouble(selectedinvoice.getTotal());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        double invoicedAmount = 0;
        try {
            invoicedAmount = Double.valueOf(invoiceTotal) / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
        double alreadypaidAmount = 0;

        try {

            for (int i = 0; i < payments.size(); i++) {
                InvoicePayment data = payments.get(i);
                if (!data.getApproval_status_key().equalsIgnoreCase("pay_failed")) {
                    double pay = 0;
                    try {
                        pay = Double.parseDouble(data.getAmount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    alreadypaidAmount = alreadypaidAmount + (pay / 100);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String balDueAmout = "0.00";
        try {
            balDueAmout = BaseActivity.getRoundedValue((invoicedAmount - alreadypaidAmount));

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            binding.totalAmout.setText(currentCurrencySign + CustomNumberFormat.formatValue(balDueAmout));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void invoiceAdaper() {
        // Null payments leave the history section as it was. Otherwise the section is shown and
        // the list height is set from its rows.
        if (payments != null) {
            binding.llPaymentHistory.setVisibility(View.VISIBLE);
            InvoicePaymentAdapter adapter = new InvoicePaymentAdapter(activity, payments);
            binding.invoiceList.setAdapter(adapter);
            setListViewHeightBasedOnChildren(binding.invoiceList);

        }


    }

    public void getPaymentInvoice(String invoiceid) {
        // The last argument is "1" for a new payment and empty when editing.
        mAPIService.get_invoice_payments("get_invoice_payments", invoiceid, application.getCompany_id(), application.getUser_id(), paymentData == null ? "1" : "").enqueue(new Callback<InvoicePaymentResponce>() {
            @Override
            public void onResponse(@NonNull Call<InvoicePaymentResponce> call, @NonNull Response<InvoicePaymentResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // Only a success flag of "1" changes anything. Other replies and HTTP errors
                    // only end the progress dialog.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // On an edited payment, a successful history load tells the payment lists
                        // to update.
                        if (paymentData != null) {
                            EventBus.getDefault().post(new DefaultEvent("refreshPayments", ""));
                        }
                        // The fetched list replaces payments, and the selected invoice's online
                        // payment link is refreshed for Pay Now.
                        payments = response.body().getData();
                        if (selectedinvoice != null) {
                            selectedinvoice.setWepay_payment_link(response.body().getWepay_payment_link());
                        }

                        invoiceAdaper();

                        double invoiceTotal = 0;
                        try {
                            invoiceTotal = Double.parseDouble(response.body().getInvoice_total());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Same rule as in setInvoice: hundredths are divided by 100 and pay_failed
                        // entries skipped. The signed result is kept in amount for the prefill
                        // choice below.
                        double invoicedAmount = invoiceTotal / 100;
                        double alreadypaidAmount = 0;

                        try {

                            for (int i = 0; i < response.body().getData().size(); i++) {
                                InvoicePayment data = response.body().getData().get(i);
                                if (!data.getApproval_status_key().equalsIgnoreCase("pay_failed")) {
                                    double pay = 0;
                                    try {
                                        pay = Double.parseDouble(data.getAmount());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    alreadypaidAmount = alreadypaidAmount + (pay / 100);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        double amount = invoicedAmount - alreadypaidAmount;
                        String balDueAmout = "0.00";
                        try {
                            balDueAmout = BaseActivity.getRoundedValue(amount);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {

                            binding.totalAmout.setText(currentCurrencySign + CustomNumberFormat.formatValue(balDueAmout));
                            // For a new payment, a fetch overwrites whatever is in the amount field,
                            // including the balDue extra set in initViews. A positive balance is copied in
                            // without thousands separators. Zero or an overpaid (negative) balance
                            // sets "0.00". An edited payment keeps its saved amount.
                            if (paymentData == null && amount > 0) {
                                binding.letAmount.setText(CustomNumberFormat.formatValueRemoveComma(balDueAmout));

                            } else if (paymentData == null) {
                                binding.letAmount.setText("0.00");
                            }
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
                // A network failure shows an error and leaves the fields as they were.
                ConstantData.ErrorMessage(activity, t);
            }
        });
    }

    /**
     * Returns false before the view exists. Each failure switches the host to tab 0 and toasts the
     * first problem found, in order: all four fields empty, status, invoice, amount missing, zero
     * or badly formed, then payment type.
     */
    public boolean isValidData() {
        if (binding == null) {
            return false;
        }

        if (checkIsEmpty(binding.letRefInvoice.getText()) && checkIsEmpty(binding.letAmount.getText()) &&
                checkIsEmpty(binding.letPaymentType.getText()) && checkIsEmpty(binding.letPmtStatus.getText())) {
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
                String amount = binding.letAmount.getText();
                // Same amount rules as the Pay Now button, but here a parse error also fails
                // validation.
                if (amount.startsWith(".") || amount.startsWith("-.")) {
                    activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
                    ContractorApplication.showToast(activity, "Please Enter Valid Amount", false);
                    return false;
                }

                if (amount.endsWith(".")) {
                    amount += "0";
                }

                // An unparseable amount is rejected as not valid.
                if (Double.parseDouble(amount) == 0) {
                    activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
                    ContractorApplication.showToast(activity, "Amount can't be zero.", false);
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
                ContractorApplication.showToast(activity, "Please Enter Valid Amount", false);
                return false;
            }
            if (checkIsEmpty(binding.letPaymentType.getText())) {
                activity.selectTab(activity.binding.incEditTablayout.bottomTabs, 0);
                ContractorApplication.showToast(activity, "Please Select Payment Type", false);
                return false;
            } else {
                return true;
            }
        }
    }

    public boolean isSaveChanges() {
        // New payments always report no changes. For an edit, a Gson round trip makes a deep copy
        // of paymentData. The editable fields are written into it in their stored formats, and the
        // two JSON strings are compared ignoring case. The deposit account is not part of the
        // comparison.
        if (paymentData != null) {
            String paymentType = binding.letPaymentType.getSpinner().getSelectedValue();
            String approvalstatus = binding.letPmtStatus.getSpinner().getSelectedValue();
            String invoice_id = "";
            if (selectedinvoice != null) {
                invoice_id = selectedinvoice.getInvoice_id();
            } else {
                invoice_id = paymentData.getInvoice_id();
            }
            Gson gson = this.gson;
            PaymentData paydata = gson.fromJson(gson.toJson(paymentData), PaymentData.class);
            try {

                // The amount is scaled by get100MultiplyRoundedValue to match the stored form.
                paydata.setAmount(BaseActivity.get100MultiplyRoundedValue(binding.letAmount.getText()));
                paydata.setPayment_date(binding.letPaymentDate.getText().trim());
                paydata.setInvoice_id(invoice_id);
                paydata.setReference_id(binding.letRef.getText());
                paydata.setApproval_status("" + approvalstatus);
                // An empty spinner value keeps the saved type, so an unset spinner alone does not
                // count as a change.
                if (!paymentType.equalsIgnoreCase("")) {
                    paydata.setPayment_type(paymentType);
                }

                // Any exception while copying fields falls through and returns false.
                return !this.gson.toJson(paymentData).equalsIgnoreCase(this.gson.toJson(paydata));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Builds a request map from the form and posts it as an add or an update. On success it opens
     * the preview or, for a pending note, adds the note.
     */
    public void saveRecord() {
        String paymentType = binding.letPaymentType.getSpinner().getSelectedValue();
        String approvalstatus = binding.letPmtStatus.getSpinner().getSelectedValue();
        String invoice_id = "";
        // The invoice comes from the current selection, then from the saved payment. With neither,
        // invoice_id is sent empty.
        if (selectedinvoice != null) {
            invoice_id = selectedinvoice.getInvoice_id();
        } else if (paymentData != null) {
            invoice_id = paymentData.getInvoice_id();
        }
        String deposit_to = "";
        int selectedPosition = binding.letDepositeTo.getSpinner().getSelectedItemPosition();

        // Position 0 is the placeholder, so deposit_to stays empty unless a real account is
        // selected.
        if (selectedPosition != 0) {
            deposit_to = paymentDepositto.get(selectedPosition).getItem_id();
        }

        Map<String, Object> modelMap = new HashMap<>();
        // New payments post "add_payment" with status "0". Edits post "update_payment" with the
        // payment id and resend the saved is_deleted value as status.
        if (paymentData == null) {
            modelMap.put("status", "0");
            modelMap.put("op", "add_payment");
        } else {
            modelMap.put("op", "update_payment");
            modelMap.put("payment_id", paymentData.getPayment_id());
            modelMap.put("status", paymentData.getIs_deleted());
        }

        // The date is converted from the app's display format by convvertDateTommddyyyy, and the
        // amount is scaled by get100MultiplyRoundedValue.
        modelMap.put("payment_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letPaymentDate.getText()));
        modelMap.put("invoice_id", invoice_id);
        modelMap.put("reference_id", binding.letRef.getText());
        modelMap.put("amount", BaseActivity.get100MultiplyRoundedValue(binding.letAmount.getText()));
        modelMap.put("payment_type", paymentType);
        modelMap.put("approval_status", approvalstatus);
        // Payment notes are resent unchanged from the saved model, or empty for a new payment.
        modelMap.put("payment_notes", paymentData != null ? paymentData.getPayment_notes() : "");
        modelMap.put("deposit_to", deposit_to);

        // The host's custom fields are merged last, so a custom key equal to one above replaces
        // its value.
        modelMap.putAll(activity.getCustomFields(paymentData));

        PostRequest2 postRequest = new PostRequest2(activity, modelMap, true, new PostRequest2.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                // Save is re-enabled in both callbacks so the user can retry or save again.
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);

                Gson gson = new Gson();
                PaymentUpdateResponse response1 = gson.fromJson(response, PaymentUpdateResponse.class);
                if (response1 != null) {
                    if (response1.getSuccess().equalsIgnoreCase("1")) {

                        // A first save records an "Added" tracking event and posts
                        // "ADDEDpayments". paymentData then takes the returned record, so the next
                        // save is an update.
                        if (paymentData == null) {
                            application.cleverTapEventTracking(activity.menuModule, "Added");
                            EventBus.getDefault().post(new DefaultEvent("ADDEDpayments", ""));
                        }
                        paymentData = response1.getData();

                        // With no pending action the preview opens. For "addNote", the notes
                        // widget is rebound to the saved record and its add runs.
                        if (ACTION.isEmpty()) {
                            activity.openPreview(paymentData, response1.getMessage());
                        } else {
                            if (ACTION.equalsIgnoreCase("addNote")) {
                                setCommonNotes();
                                binding.incEditCommonNote.editCommonNotes.performAddClick();
                                ACTION = "";
                            }

                        }

                    } else {
                        // A refusal shows the server's message. A body that parses to null shows
                        // nothing.
                        ContractorApplication.showToast(activity, response1.getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, @NonNull Throwable t) {
                activity.binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                activity.binding.incEditHeaderToolbar.SaveBtn.setClickable(true);

                ContractorApplication.showErrorToast(activity, t);

            }
        });
        postRequest.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the notes widget before the fragment's own request codes are
        // checked.
        if (binding.incEditCommonNote.editCommonNotes == null) {
            return;
        }
        binding.incEditCommonNote.editCommonNotes.onActivityResult(requestCode, resultCode, data);

        // Code 200 is the invoice picker. Only result code 10 with a "data" extra selects an
        // invoice, which then loads its history and balance.
        if (requestCode == 200) {
            if (resultCode == 10) {
                if (data != null && data.hasExtra("data")) {
                    selectedinvoice = (InvoiceData) data.getSerializableExtra("data");
                    if (selectedinvoice != null) {
                        binding.letRefInvoice.setText(BaseActivity.getInvoicePaymentRefEdit(selectedinvoice));
                        startprogressdialog();
                        getPaymentInvoice(selectedinvoice.getInvoice_id());
                    }

                }
            }
        } else if (requestCode == 1000) {
            // Code 1000 is the Pay Now web view. On RESULT_OK the payment lists are told to
            // refresh. A returned "id" either finishes with result 71 for an associated file or
            // opens the preview through a model that holds only that id.
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    EventBus.getDefault().post(new DefaultEvent("refreshPayments", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String paymentId = data.getStringExtra("id");
                if (!checkIdIsEmpty(paymentId)) {
                    if (associcate_file_enable) {
                        activity.setResult(71);
                        activity.finish();
                    } else {
                        PaymentData data1 = new PaymentData();
                        data1.setPayment_id(paymentId);
                        application.setModelType(data1);
                        startActivity(new Intent(activity, PaymentPreviewActivity.class));
                        activity.finish();
                    }
                }

            }
        }

    }


}
