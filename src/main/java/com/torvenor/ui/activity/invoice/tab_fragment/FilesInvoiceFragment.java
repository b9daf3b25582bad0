/*
 * Shows and edits the attachments of an invoice inside a tab of the invoice editor. The invoice
 * comes from the "data" argument, or from the application's current model if that model is an
 * InvoiceData, and the model wins. After the view is bound, initViews pulls shared services and
 * the "invoice_merge" module from the application and writes the created-by line. setAttachments
 * then hands the module, the project id from the hosting EditInvoiceActivity and the invoice's
 * files to the attachment view. Other callers reach that view through the public methods, which
 * filter, add or remove time-and-material attachments.
 */
package com.torvenor.ui.activity.invoice.tab_fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.activity.invoice.EditInvoiceActivity;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.Modules;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;

public class FilesInvoiceFragment extends BaseTabFragment {

    @BindView(R.id.ll_file_tab)
    LinearLayout llFileTab;
    @BindView(R.id.tv_created_by)
    CustomTextView tvCreatedBy;

    LanguageHelper languageHelper;
    private InvoiceData invoiceData;
    private Modules menuModule;
    /**
     * Set only when the host context is an EditInvoiceActivity. initViews reads the application
     * from it, so this fragment must be attached to that activity.
     */
    private EditInvoiceActivity editInvoiceActivity;


    @BindView(R.id.editAttachmentView)
    public EditAttachmentView editAttachmentView;

    /**
     * Stores the invoice under the "data" key as a Serializable, which onCreate reads back.
     */
    public static FilesInvoiceFragment newInstance(InvoiceData invoiceData) {
        FilesInvoiceFragment f = new FilesInvoiceFragment();
        Bundle b = new Bundle();
        b.putSerializable("data", invoiceData);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // Checked after the arguments, so the application's current model overrides the invoice
        // passed to newInstance.
        if (application.getModelType() instanceof InvoiceData) {
            invoiceData = (InvoiceData) application.getModelType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_file_invoice, container, false);
    }

    /**
     * setAttachments uses editAttachmentView, so this may be called only after onViewCreated has
     * bound the views.
     */
    public void setInvoiceData(InvoiceData invoiceData) {
        this.invoiceData = invoiceData;
        setAttachments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        languageHelper = new LanguageHelper(requireContext(), getClass());
        // initViews must run before setAttachments because it sets menuModule, which
        // setAttachments passes on.
        initViews();
        setAttachments();
    }

    private void setAttachments() {
        editAttachmentView.setMenuModule(menuModule);
        // Any exception while reading the project id, such as an absent project, is only printed;
        // the module and attachment list are still applied.
        try {
            editAttachmentView.setProject_id(editInvoiceActivity.getProject().getId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no invoice, the attachment view keeps its current list.
        if (invoiceData != null) {
            editAttachmentView.setAttachments(getAttachmentList(invoiceData.getAws_files()));
        }
    }

    public EditAttachmentView getEditAttachmentView() {
        return editAttachmentView;
    }

    /**
     * The attachments that came in with time and material items.
     */
    public ArrayList<ImageSelect> getTimeMaterialAttachment() {
        ArrayList<ImageSelect> list = new ArrayList<>();
        // Scans every attachment currently in the view, including ones added after loading, and
        // collects the matches into a new list, so adding to or removing from the result leaves
        // the view's list alone.
        for (ImageSelect imageSelect : editAttachmentView.getAttachmentList()) {
            if (imageSelect.isTimeMaterial()) {
                list.add(imageSelect);
            }
        }
        return list;
    }

    public void addAttachments(ArrayList<ImageSelect> imageSelects) {
        editAttachmentView.addAttachments(imageSelects);
    }

    public void removeTimeMaterialAttachment() {
        editAttachmentView.removeTimeMaterialAttachment();
    }

    public void removeTimeMaterialAttachmentById(String id) {
        editAttachmentView.removeTimeMaterialAttachmentById(id);
    }

    private void initViews() {
        // Reassigns the application field inherited from BaseTabFragment, taking it from the host
        // activity's application context.
        application = (ContractorApplication) editInvoiceActivity.getApplicationContext();
        mAPIService = ConstantData.getAPIService();
        menuModule = application.getModule("invoice_merge");
        dateFormatter = new CustomDateFormat(application.getDateFormat());

        if (invoiceData != null) {
            tvCreatedBy.setText(languageHelper.getCreatedBy(invoiceData.getDate_added(), invoiceData.getTime_added(), invoiceData.getEmployee()));
        }
    }
}
