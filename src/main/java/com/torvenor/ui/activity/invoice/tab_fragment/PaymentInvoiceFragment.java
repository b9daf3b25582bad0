/*
 * Shows the payments tab of an invoice being edited: a list of payments, the balance still due,
 * and who created the invoice. The invoice comes from the "data" argument, and the application's
 * current model replaces it when that model is an InvoiceData. Once the view exists, initViews
 * fills the list and the balance, and setInvoiceData can refresh it later. The balance is the host
 * EditInvoiceActivity's total minus the sum of payments whose status is not "pay_failed", with
 * amounts held as hundredths. isValidDate lets the host block the paid status while a balance
 * remains; every method that reaches the host needs onAttach to have stored it.
 */
package com.torvenor.ui.activity.invoice.tab_fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoicePayment;
import com.torvenor.ui.activity.invoice.EditInvoiceActivity;
import com.torvenor.ui.adapter.InvoicePaymentAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * This fragment displays information about the invoice payment
 */
public class PaymentInvoiceFragment extends BaseTabFragment {

    /**
     * Replaced by the invoice's own payment list on each balance calculation.
     */
    private ArrayList<InvoicePayment> paymentArrayList = new ArrayList<>();

    ListView lstPayment;
    CustomTextView tvNoAccessMsg, totalAmout, tvCreatedBy, tv_label_payment;
    LinearLayout llDetailTab;
    private InvoiceData invoiceData;
    /**
     * Stays null unless the host is an EditInvoiceActivity; initViews, getBalDueAmount and
     * isValidDate call it without a check.
     */
    private EditInvoiceActivity editInvoiceActivity;
    LanguageHelper languageHelper;

    public static PaymentInvoiceFragment newInstance(InvoiceData invoiceData) {

        PaymentInvoiceFragment fragment = new PaymentInvoiceFragment();
        Bundle args = new Bundle();
        // Stored under the key onCreate looks for.
        args.putSerializable("data", invoiceData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof EditInvoiceActivity) {
            editInvoiceActivity = (EditInvoiceActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("data")) {
            invoiceData = (InvoiceData) getArguments().getSerializable("data");
        }
        // Runs after the argument is read, so the application's current model takes precedence
        // over the passed invoice.
        if (application.getModelType() instanceof InvoiceData) {
            invoiceData = (InvoiceData) application.getModelType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_payment_invoice, container, false);
    }

    /**
     * Set invoice data and call initViews method
     *
     * @param inVoiceEditData is the invoice data which is to be set
     */
    public void setInvoiceData(InvoiceData inVoiceEditData) {
        // initViews uses views bound in onViewCreated, so this must only be called once the view
        // has been created.
        this.invoiceData = inVoiceEditData;
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvNoAccessMsg = view.findViewById(R.id.tv_no_access_msg);
        lstPayment = view.findViewById(R.id.lstPayment);
        totalAmout = view.findViewById(R.id.totalAmout);
        llDetailTab = view.findViewById(R.id.ll_detail_tab);
        tvCreatedBy = view.findViewById(R.id.tv_created_by);
        tv_label_payment = view.findViewById(R.id.tv_label_payment);

        languageHelper = new LanguageHelper(requireContext(), getClass());

        initViews();
    }

    /**
     * Add invoice data in a invoice payment adapter and show invoice payment list
     * If the payment list is null, set visibility of the payment list to GONE.
     *
     * @param paymentArrayList is the invoice payment list to add in adapter
     */
    public void invoiceAdaper(ArrayList<InvoicePayment> paymentArrayList) {
        // A null list hides the payment list, while an empty list still gets an adapter and stays
        // visible.
        if (paymentArrayList != null) {

            InvoicePaymentAdapter invoicePaymentAdapter = new InvoicePaymentAdapter(getActivity(), paymentArrayList);
            lstPayment.setAdapter(invoicePaymentAdapter);
            lstPayment.setVisibility(View.VISIBLE);
            // Runs after setAdapter because the height comes from the list's new rows.
            setListViewHeightBasedOnChildren(lstPayment);
        } else
            lstPayment.setVisibility(View.GONE);
    }

    /**
     * Set amount due to invoice payment
     *
     * @param totoalAmout is tha entire amount to pay
     */
    public void getAmountDue(double totoalAmout) {
        // Example: payments "5000" and "2500" plus a failed "1000" give 75.0 paid; with a total of
        // 100 the due amount is "25.00".
        double hasPaidAmount = 0, balDueAmount = 0;
        String amountDue = "0.00";
        // Calculate hasPaidAmount by summing all payments whose status is not pay_failed

        if (invoiceData != null) {
            paymentArrayList = invoiceData.getPayments();

            try {
                for (int i = 0; i < paymentArrayList.size(); i++) {
                    InvoicePayment payment = paymentArrayList.get(i);
                    // A null status key throws into the outer catch, which stops summing the
                    // remaining payments, whereas an unparseable amount only counts as 0.
                    if(!payment.getApproval_status_key().equalsIgnoreCase("pay_failed"))
                    {
                        double itemValue = 0;
                        try {
                            itemValue = Double.parseDouble(payment.getAmount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        double itemCost = (itemValue + 0) / 100;
                        hasPaidAmount = hasPaidAmount + itemCost;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        balDueAmount = totoalAmout - hasPaidAmount;

        // The rounded balance is used unless the balance is exactly zero after some payment; that
        // case prints "0.00" directly below.
        if ((balDueAmount != 0) || hasPaidAmount == 0) {
            try {
                amountDue = BaseActivity.getRoundedValue(balDueAmount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            if (balDueAmount == 0 && hasPaidAmount != 0) totalAmout.setText(currentCurrencySign + "0.00");
            else totalAmout.setText(currentCurrencySign + CustomNumberFormat.formatValue(amountDue));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same paid sum as getAmountDue, but returns the raw unrounded difference from the host's
     * total.
     */
    public double getBalDueAmount() {
        double hasPaidAmount = 0, balDueAmount = 0;

        if (invoiceData != null) {
            paymentArrayList = invoiceData.getPayments();
            try {
                for (int i = 0; i < paymentArrayList.size(); i++) {
                    InvoicePayment payment = paymentArrayList.get(i);
                    if(!payment.getApproval_status_key().equalsIgnoreCase("pay_failed"))
                    {
                        double itemValue = 0;
                        try {
                            itemValue = Double.parseDouble(payment.getAmount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double itemCost = (itemValue + 0) / 100;
                        hasPaidAmount = hasPaidAmount + itemCost;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        balDueAmount = editInvoiceActivity.getTotal() - hasPaidAmount;
        return balDueAmount;
    }

    /**
     * Initialize views which are used within this fragment layout
     */
    private void initViews() {
        // Reads the module name through the inherited application field before it is reassigned
        // from the host's application context on the next line.
        tv_label_payment.setText(application.getModule("payments").getPlural_name() + " History");
        application = (ContractorApplication) editInvoiceActivity.getApplicationContext();
        mAPIService = ConstantData.getAPIService(getActivity());
        dateFormatter = new CustomDateFormat(application.getDateFormat());

        // Without an invoice the tab shows a zero balance and an empty, still visible list.
        if (invoiceData != null) {
            invoiceAdaper(invoiceData.getPayments());
            double total = editInvoiceActivity.getTotal();
            getAmountDue(total);
            tvCreatedBy.setText(languageHelper.getCreatedBy(invoiceData.getDate_added(), invoiceData.getTime_added(), invoiceData.getEmployee()));
        } else {
            totalAmout.setText(currentCurrencySign + "0.00");
            invoiceAdaper(new ArrayList<>());
            new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());
            new CustomDateFormat("hh:mm a", (application)).format(CustomCalendar.getInstance(application).getTime());
        }
    }


    public boolean isValidDate() {
        String invoiceStatus = editInvoiceActivity.getCurrentStatus();

        // The balance is compared in whole hundredths, so leftover floating error below half a
        // hundredth (e.g. 0.004) does not block, while 0.01 or more does; an overpaid negative
        // balance passes.
        if (Math.round(getBalDueAmount() * 100) > 0 && invoiceStatus.equalsIgnoreCase(editInvoiceActivity.getTypeId("invoice_paid"))) {
            editInvoiceActivity.AlartMsgWithTitle("This invoice cannot be marked as Paid as there is an outstanding balance against it. A Payment must be posted to bring the balance to 0.");
            try {
                // Posts a "refreshInvoiceMarges" event on the default EventBus after the alert,
                // before the status change is rejected.
                EventBus.getDefault().post(new DefaultEvent("refreshInvoiceMarges", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        return true;
    }
}
