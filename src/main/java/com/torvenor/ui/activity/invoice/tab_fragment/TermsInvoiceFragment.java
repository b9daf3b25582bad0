/*
 * Edits which terms an invoice prints: the stored default terms, custom terms, or both, each shown
 * in its own HTML viewer. The invoice comes from the arguments or from the application's current
 * model. The host EditInvoiceActivity supplies the application object and the unsaved-changes
 * flag. setTermsData loads the stored choice and HTML into the views, the click listeners change
 * which viewers are visible and flag edits, and getDetailRecord reads the current state back as
 * request fields. Views must be bound in onViewCreated before setTermsData, setInvoiceData or
 * getDetailRecord run.
 */
package com.torvenor.ui.activity.invoice.tab_fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.ui.views.CustomHTMLViewer;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.activity.invoice.EditInvoiceActivity;
import com.torvenor.model.InvoiceData;
import com.torvenor.utility.ConstantData;

import java.util.Calendar;
import java.util.HashMap;

public class TermsInvoiceFragment extends BaseTabFragment {
    private InvoiceData invoiceData;
    private EditInvoiceActivity editInvoiceActivity;

    @BindView(R.id.tv_created_by)
    CustomTextView tvCreatedBy;
    @BindView(R.id.rbDefault)
    CustomLanguageRadioButton rbDefault;
    @BindView(R.id.rbCustom)
    CustomLanguageRadioButton rbCustom;
    @BindView(R.id.rbBoth)
    CustomLanguageRadioButton rbBoth;
    @BindView(R.id.rgSortMethod)
    RadioGroup rgSortMethod;
    @BindView(R.id.ch_default_terms)
    public CustomHTMLViewer ch_default_terms;
    @BindView(R.id.ch_custom_terms)
    CustomHTMLViewer ch_custom_terms;
    @BindView(R.id.layoutTerm)
    LinearLayout layoutTerm;

    LanguageHelper languageHelper;

    public static TermsInvoiceFragment newInstance(InvoiceData invoice) {
        TermsInvoiceFragment termsInvoiceFragment = new TermsInvoiceFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", invoice);
        termsInvoiceFragment.setArguments(args);
        return termsInvoiceFragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // As in the payments tab, only an EditInvoiceActivity host is kept, and initViews and
        // every radio listener dereference it.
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

        // An InvoiceData held by the application wins over the argument because it is read second.
        if (application.getModelType() instanceof InvoiceData) {
            invoiceData = (InvoiceData) application.getModelType();
        }

    }

    /**
     * Reloads the views right away, so call it only after onViewCreated.
     */
    public void setInvoiceData(InvoiceData invoiceData) {
        this.invoiceData = invoiceData;
        setTermsData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_terms_invoice, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        languageHelper = new LanguageHelper(requireContext(), this.getClass());
        initViews();
        setListeners();
        setTermsData();
        // Posted to the main looper so the focus is cleared after the current setup work finishes,
        // leaving neither HTML viewer focused when the tab opens.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            ch_default_terms.clearFocus();
            ch_custom_terms.clearFocus();
        });
    }

    private void setTermsData() {
        // With no invoice, the else branch fills only the default viewer, using the application's
        // default invoice message.
        if (invoiceData != null) {
            // Matching ignores case. A value other than both, default or custom leaves the radio
            // group and the viewers' visibility as they were, but the HTML below is still loaded.
            if (invoiceData.getInvoice_terms().equalsIgnoreCase("both")) {
                ch_default_terms.setVisibility(View.VISIBLE);
                ch_custom_terms.setVisibility(View.VISIBLE);
                rbBoth.setChecked(true);
            } else if (invoiceData.getInvoice_terms().equalsIgnoreCase("Default")) {

                ch_default_terms.setVisibility(View.VISIBLE);
                ch_custom_terms.setVisibility(View.GONE);
                rbDefault.setChecked(true);

            } else if (invoiceData.getInvoice_terms().equalsIgnoreCase("custom")) {

                ch_default_terms.setVisibility(View.GONE);
                ch_custom_terms.setVisibility(View.VISIBLE);
                rbCustom.setChecked(true);
            }
            ch_default_terms.setHTML(invoiceData.getInvoice_default_term_message());
            ch_custom_terms.setHTML(invoiceData.getInvoice_custom_terms());
        } else
            ch_default_terms.setHTML(application.getDefault_invoice_message());
        // Skips the checked-state animation so the radio set from stored data shows as selected at
        // once.
        if (rbBoth != null) rbBoth.jumpDrawablesToCurrentState();
        if (rbDefault != null) rbDefault.jumpDrawablesToCurrentState();
        if (rbCustom != null) rbCustom.jumpDrawablesToCurrentState();
    }

    private void setListeners() {
        // Every click marks the invoice as changed, even on a button that is already selected. The
        // visibility change applies only once the button reports checked.
        rbDefault.setOnClickListener(v -> {
            editInvoiceActivity.saveChanges = true;
            BaseActivity.hideSoftKeyboardRunnable(activity);
            if (rbDefault.isChecked()) {
                ch_default_terms.setVisibility(View.VISIBLE);
                ch_custom_terms.setVisibility(View.GONE);
            }
        });

        rbCustom.setOnClickListener(v -> {
            editInvoiceActivity.saveChanges = true;
            BaseActivity.hideSoftKeyboardRunnable(activity);
            if (rbCustom.isChecked()) {
                ch_default_terms.setVisibility(View.GONE);
                ch_custom_terms.setVisibility(View.VISIBLE);
            }
        });

        rbBoth.setOnClickListener(v -> {
            editInvoiceActivity.saveChanges = true;
            BaseActivity.hideSoftKeyboardRunnable(activity);
            if (rbBoth.isChecked()) {
                ch_default_terms.setVisibility(View.VISIBLE);
                ch_custom_terms.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * For a new invoice this always reports false; otherwise it asks each viewer whether its HTML
     * was edited. Radio changes are tracked through editInvoiceActivity.saveChanges instead.
     */
    public boolean isSaveChange() {
        if (invoiceData != null) {
            return ch_default_terms.isSaveChanges() || ch_custom_terms.isSaveChanges();
        } else {
            return false;
        }
    }


    public HashMap<String, String> getDetailRecord() {
        HashMap<String, String> hashMap = new HashMap<>();

        // Checks default, then custom, then both; with none checked the value is an empty string.
        hashMap.put("invoice_terms", rbDefault.isChecked() ? "default" : rbCustom.isChecked() ? "custom" : rbBoth.isChecked() ? "both" : "");
        hashMap.put("invoice_default_terms", ch_default_terms.getHtml());
        hashMap.put("invoice_custom_terms", ch_custom_terms.getHtml());

        // "1" when default terms are printed, alone or together with custom ones; for example both
        // selected gives "1" and custom alone gives "0".
        hashMap.put("has_default_terms", (rbBoth.isChecked() || rbDefault.isChecked()) ? "1" : "0");

        return hashMap;
    }

    private void initViews() {
        // Needs the host to be an EditInvoiceActivity, because the application object comes from
        // its context.
        application = (ContractorApplication) editInvoiceActivity.getApplicationContext();
        application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        dateFormatter = new CustomDateFormat(application.getDateFormat());

        if (invoiceData != null) {
            tvCreatedBy.setText(languageHelper.getCreatedBy(invoiceData.getDate_added(), invoiceData.getTime_added(), invoiceData.getEmployee()));

        } else {//add
            CustomDateFormat customDateFormat = new CustomDateFormat(application.getDateFormat());
            customDateFormat.format(Calendar.getInstance().getTime());
            customDateFormat = new CustomDateFormat("hh:mm a");
            customDateFormat.format(Calendar.getInstance().getTime());
        }
    }
}
