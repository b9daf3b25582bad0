/*
 * Shows an invoice's payments in a list with the balance still due, and stops an invoice with an
 * outstanding balance from being saved with the paid status. The host EditInvoiceActivity,
 * captured in onAttach, supplies the application object, the invoice total and the status lookups.
 * The invoice comes from the arguments or, when one is set, from the application's current model.
 * Once onViewCreated has bound the views, initViews fills the list and the due label, and
 * setInvoiceData repeats that for a new invoice. Balances add up payment amounts stored as whole
 * hundredths and skip failed payments.
 */
package com.torvenor.invoice.tab_fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.invoice.EditInvoiceActivity;
import com.torvenor.invoice.InvoicePaymentAdapter;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoicePayment;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.Calendar;

public class PaymentInvoiceFragment extends BaseTabFragment {
    private InvoiceData invoiceData;
    private EditInvoiceActivity editInvoiceActivity;

    @BindView(R.id.tv_no_access_msg)
    CustomTextView tvNoAccessMsg;
    @BindView(R.id.lstPayment)
    ListView lstPayment;
    @BindView(R.id.totalAmout)
    CustomTextView totalAmout;
    @BindView(R.id.ll_detail_tab)
    LinearLayout llDetailTab;
    @BindView(R.id.tv_created_by)
    CustomTextView tvCreatedBy;

    LanguageHelper languageHelper;


    private ArrayList<InvoicePayment> paymentArrayList = new ArrayList<>();

    /**
     * Stores the invoice as a serializable argument under "data" so onCreate can read it back
     * after the fragment is recreated.
     */
    public static PaymentInvoiceFragment newInstance(InvoiceData invoice) {
        PaymentInvoiceFragment paymentInvoiceFragment = new PaymentInvoiceFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", invoice);
        paymentInvoiceFragment.setArguments(args);
        return paymentInvoiceFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an EditInvoiceActivity host is kept; initViews, getBalDueAmount and isValidDate
        // dereference it, so any other host gives a NullPointerException there.
        if (context instanceof EditInvoiceActivity) {
            this.editInvoiceActivity = (EditInvoiceActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("data")) {
            invoiceData = (InvoiceData) getArguments().getSerializable("data");
        }
        // Runs after the argument is read, so an InvoiceData held by the application replaces the
        // one passed in.
        if (application.getModelType() instanceof InvoiceData) {
            invoiceData = (InvoiceData) application.getModelType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_invoice, container, false);
    }

    /**
     * Redraws straight away, so it must only be called after onViewCreated has bound the views and
     * created languageHelper.
     */
    public void setInvoiceData(InvoiceData invoiceData) {
        this.invoiceData = invoiceData;
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        languageHelper = new LanguageHelper(requireContext(), this.getClass());

        initViews();
    }

    /**
     * A null list hides the list view, while an empty list still shows it with an adapter that has
     * no rows.
     */
    public void invoiceAdaper(ArrayList<InvoicePayment> invoicePayments) {
        if (invoicePayments != null) {
            InvoicePaymentAdapter invoicePaymentAdapter = new InvoicePaymentAdapter(getActivity(), invoicePayments);
            lstPayment.setAdapter(invoicePaymentAdapter);
            lstPayment.setVisibility(View.VISIBLE);
            setListViewHeightBasedOnChildren(lstPayment);
        } else {
            lstPayment.setVisibility(View.GONE);
        }
    }

    /**
     * Returns nothing; it writes amount minus the sum of non-failed payments to the total label.
     * Example: amount 100.0 with payments "5000", "2550" and a failed "1000" gives 50.00 + 25.50 =
     * 75.50 paid and 24.50 shown.
     */
    public void getAmountDue(double amount) {
        double amountDueActual = 0;

        if (invoiceData != null) {
            paymentArrayList = invoiceData.getPayments();
            // A null payment list, or a payment with a null approval key, throws into this catch
            // and keeps only the sum counted up to that point.
            try {
                for (int i = 0; i < paymentArrayList.size(); i++) {
                    InvoicePayment p = paymentArrayList.get(i);
                    if (p.getApproval_status_key().equalsIgnoreCase("pay_failed")) {
                        continue;
                    }
                    //add all pyament Amount
                    double amt = 0.00;
                    try {
                        // An amount that fails to parse counts as zero and does not stop the sum.
                        amt = Double.parseDouble(p.getAmount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Amounts are stored in hundredths, so "2550" adds 25.50.
                    amountDueActual = amountDueActual + (amt / 100.0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //subtract paid amount from total
        double amountDue = amount - amountDueActual;

        //get round off value for payment amount due
        String amountdue = "0.00";
        // When payments exist and the balance is exactly zero, the label keeps the literal "0.00".
        // Otherwise the difference is rounded by BaseActivity.getRoundedValue, and it can be
        // negative for an overpaid invoice.
        if (amountDue != 0.00 || amountDueActual == 0.00) {
            try {
                amountdue = BaseActivity.getRoundedValue(amountDue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            totalAmout.setText(currentCurrencySign + CustomNumberFormat.formatValue(amountdue));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same sum as getAmountDue, but taken against the activity's current total and returned
     * unrounded; a positive result means money is still owed.
     */
    public double getBalDueAmount() {
        double amountDueActual = 0;

        if (invoiceData != null) {
            paymentArrayList = invoiceData.getPayments();
            try {
                for (int i = 0; i < paymentArrayList.size(); i++) {
                    InvoicePayment p = paymentArrayList.get(i);
                    if (p.getApproval_status_key().equalsIgnoreCase("pay_failed")) {
                        continue;
                    }
                    //add all pyament Amount
                    double amt = 0.00;
                    try {
                        amt = Double.parseDouble(p.getAmount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    amountDueActual = amountDueActual + (amt / 100.0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //subtract paid amount from total
        double amountDue = editInvoiceActivity.getTotal() - amountDueActual;
        return amountDue;
    }

    private void initViews() {
        // The application object and the formatter are taken from the host activity, so this needs
        // onAttach to have received an EditInvoiceActivity.
        application = (ContractorApplication) editInvoiceActivity.getApplicationContext();
        application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        dateFormatter = new CustomDateFormat(application.getDateFormat());

        if (invoiceData != null) {
            invoiceAdaper(invoiceData.getPayments());
            getAmountDue(editInvoiceActivity.getTotal());
            tvCreatedBy.setText(languageHelper.getCreatedBy(invoiceData.getDate_added(), invoiceData.getTime_added(), invoiceData.getEmployee()));

        } else {//add

            // With no invoice yet, the label shows zero and the list starts empty.
            totalAmout.setText(currentCurrencySign + "0.00");
            invoiceAdaper(new ArrayList<>());

            CustomDateFormat customDateFormat = new CustomDateFormat(application.getDateFormat());
            customDateFormat.format(Calendar.getInstance().getTime());
            customDateFormat = new CustomDateFormat("hh:mm a");
            customDateFormat.format(Calendar.getInstance().getTime());
        }

    }

    /**
     * Returns false and shows an alert when the status chosen in the activity matches the paid
     * type and a balance remains, for example 24.50 still owed. A zero or negative balance passes.
     */
    public boolean isValidDate() {
        String currentStatus = editInvoiceActivity.getCurrentStatus();
        if (getBalDueAmount() > 0 && currentStatus.equalsIgnoreCase(editInvoiceActivity.getTypeId("invoice_paid"))) {
            editInvoiceActivity.AlartMsgWithTitle("This invoice cannot be marked as Paid as there is an outstanding balance against it. A Payment must be posted to bring the balance to 0.");
            return false;
        }
        return true;
    }
}
