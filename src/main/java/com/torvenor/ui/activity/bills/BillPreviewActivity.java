/*
 * Shows one bill in read-only form. The caller places a BillsData on the application. The screen
 * fills in details, items, payments, the tax table and custom fields, and offers an edit button
 * and an action menu. initViews runs the setup and draws the data it was given. When isDetail
 * accepts the intent, getDetails fetches the full bill, draws it again and loads custom data. In
 * setData, calculateTotal produces the rounded total that setPaymentHistory uses. The balance it
 * stores on tv_bal_due's tag and in BALANCEDUE decides whether "post payment" is offered and what
 * amount that screen gets. Child screens report back through onActivityResult, which refreshes the
 * bill, redraws it or closes the screen.
 */
package com.torvenor.ui.activity.bills;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.common.RequestCodes;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.BillsData;
import com.torvenor.model.BillsItem;
import com.torvenor.model.BillsItemResponce;
import com.torvenor.model.InvoicePayment;
import com.torvenor.model.InvoiceUpdateResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.model.SubContracteFragmentData;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManager;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.invoice.InvoicePreviewActivity;
import com.torvenor.ui.activity.notification.NotificationKTActivity;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.activity.purchase_order.PurchaseOrderPreviewActivity;
import com.torvenor.ui.activity.subconractor.SubContractsPreviewActivity;
import com.torvenor.ui.adapter.BillItemsAdaptor;
import com.torvenor.ui.adapter.BillPaymentAdapter;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.BillPostPayment;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.popups.dialog_activity.SelectPDFTemplate;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.ResultCodes;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles taps in the action bottom sheet through onClick and taps on bill lines through
 * onBillItemClick. Both are registered with this instance.
 */
public class BillPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener, BillItemsAdaptor.OnBillItemClickListener {
    View view, dividerTaxValue, dividerTaxLabel;
    LinearLayout ll_vendor, ll_payment_history, ll_items, ll_retainage, ll_tax_table, ll_custom_tab, ll_notes_section, ll_signature, ll_project, ll_ref_po;
    CheckBox checkShareWithClient, check_billable;
    EditCommonNotes editCommonNotes;
    ListView lstPayment;
    NestedScrollView ns_scrollView, ns_details_item;
    ContractorApplication contractorApplication;
    private APIService mAPIService;
    LanguageHelper languageHelper;
    AttachmentViewPreview attachmentViewPreview;
    /**
     * Set in onCreate before initViews, which passes it to getAPIService and later to
     * requestProjectConfig. onDestroy clears it only while it still points at this instance.
     */
    public static BillPreviewActivity billPreviewActivity;
    BillItemsAdaptor billItemsAdaptor;
    BillsData billsData;
    Modules menuModule;
    CustomTextView tv_bill_id, tv_amount, tv_vendor, tv_bill_date, tv_due_date, tv_terms, tv_project, tv_ref_po, tv_retainage,
            tv_total, tv_sub_total, tv_paid_lable, tv_bal_due_label, tv_bal_due, tv_created_by, tv_created_by2,
            tv_payment_label, tv_tax_label, tv_tax_res_label, tv_section_header, tv_section_notes, tv_sub_value,
            tv_tax_value, tv_res_tax_value, tv_total_value, tv_tax_ammount_value, tv_bal_due_value, tv_payment_value;
    public CustomFieldLayout customFieldsView;
    CustomTextView textTitle;
    AppCompatImageView iv_eye_vendor;
    AppCompatImageView ivRedirectProject;
    AppCompatImageView ivRedirectRef;

    AppCompatImageView iv_action_black, iv_action_edit, iv_action_action, iv_signature;
    CustomTextView tv_no_access_msg;
    CustomLanguageTabLayout bottom_tabs;
    RecyclerView rv_items;
    CustomTextView tv_tax_rate, tv_created_by_custom;
    LanguageTextView tv_tax_rate_per_lable;
    /**
     * Request code for the edit screen. The other child screens use literal codes: 888 for the
     * contact popup, 500 for payments, 210 for delete and 555 for the generated invoice.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;

    View v_payment, v_payment_label;
    /**
     * Type ids for bill accounts and bill payment accounts. getDetails reads them from the user's
     * types, and getCustumdata sends them with its request, so they stay empty until the detail
     * call succeeds.
     */
    String billAccount = "";
    String bill_payment_account = "";
    /**
     * Set after an edit is saved or a payment is posted. onBackPressed then finishes with
     * RESULT_OK instead of the default back behaviour.
     */
    boolean isPostPayment = false;
    /**
     * Rounded balance string written by setPaymentHistory and passed to the payment screen by
     * PostPayment. It stays empty until setPaymentHistory has run.
     */
    private String BALANCEDUE = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view lookup below depends on this layout being set first.
        setContentView(R.layout.activity_bill_preview);

        tv_no_access_msg = findViewById(R.id.tv_no_access_msg);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        textTitle = findViewById(R.id.textTitle);
        tv_bill_id = findViewById(R.id.tv_bill_id);
        tv_amount = findViewById(R.id.tv_amount);
        tv_vendor = findViewById(R.id.tv_vendor);
        ll_vendor = findViewById(R.id.ll_vendor);
        tv_bill_date = findViewById(R.id.tv_bill_date);
        tv_due_date = findViewById(R.id.tv_due_date);
        tv_terms = findViewById(R.id.tv_terms);
        tv_project = findViewById(R.id.tv_project);
        tv_total = findViewById(R.id.tv_total);
        tv_ref_po = findViewById(R.id.tv_ref_po);
        checkShareWithClient = findViewById(R.id.checkShareWithClient);
        check_billable = findViewById(R.id.check_billable);
        ll_items = findViewById(R.id.ll_items);
        rv_items = findViewById(R.id.rv_items);
        tv_sub_total = findViewById(R.id.tv_sub_total);
        ll_retainage = findViewById(R.id.ll_retainage);
        tv_retainage = findViewById(R.id.tv_retainage);
        tv_paid_lable = findViewById(R.id.tv_paid_lable);
        tv_bal_due = findViewById(R.id.tv_bal_due);
        lstPayment = findViewById(R.id.lstPayment);
        ll_payment_history = findViewById(R.id.ll_payment_history);
        attachmentViewPreview = findViewById(R.id.attachmentViewPreview);
        iv_signature = findViewById(R.id.iv_signature);
        ll_signature = findViewById(R.id.ll_signature);
        editCommonNotes = findViewById(R.id.editCommonNotes);
        tv_created_by = findViewById(R.id.tv_created_by);
        tv_created_by2 = findViewById(R.id.tv_created_by2);
        bottom_tabs = findViewById(R.id.bottom_tabs);
        ll_custom_tab = findViewById(R.id.ll_custom_tab);
        ll_ref_po = findViewById(R.id.ll_ref_po);
        ll_project = findViewById(R.id.ll_project);
        ns_scrollView = findViewById(R.id.ns_scrollView);
        ns_details_item = findViewById(R.id.ns_details_item);
        tv_created_by_custom = findViewById(R.id.tv_created_by_custom);

        tv_tax_rate = findViewById(R.id.tv_tax_rate);
        tv_tax_rate_per_lable = findViewById(R.id.tv_tax_rate_per_lable);
        view = findViewById(R.id.view);
        tv_tax_label = findViewById(R.id.tv_tax_label);
        tv_tax_res_label = findViewById(R.id.tv_tax_res_label);
        tv_bal_due_label = findViewById(R.id.tv_bal_due_label);
        tv_payment_label = findViewById(R.id.tv_payment_label);
        tv_sub_value = findViewById(R.id.tv_sub_value);
        tv_tax_value = findViewById(R.id.tv_tax_value);
        tv_res_tax_value = findViewById(R.id.tv_res_tax_value);
        tv_total_value = findViewById(R.id.tv_total_value);
        ivRedirectProject = findViewById(R.id.ivRedirectProject);
        ivRedirectRef = findViewById(R.id.ivRedirectRef);
        dividerTaxValue = findViewById(R.id.dividerTaxValue);
        dividerTaxLabel = findViewById(R.id.dividerTaxLabel);
        tv_tax_ammount_value = findViewById(R.id.tv_tax_ammount_value);
        ll_tax_table = findViewById(R.id.ll_tax_table);
        tv_bal_due_value = findViewById(R.id.tv_bal_due_value);
        tv_payment_value = findViewById(R.id.tv_payment_value);
        v_payment = findViewById(R.id.v_payment);
        v_payment_label = findViewById(R.id.v_payment_label);
        ll_notes_section = findViewById(R.id.ll_notes_section);
        tv_section_notes = findViewById(R.id.tv_section_notes);
        tv_section_header = findViewById(R.id.tv_section_header);
        iv_eye_vendor = findViewById(R.id.iv_eye_vendor);
        customFieldsView = findViewById(R.id.customFieldsView);

        // Must be assigned before initViews, because initViews builds the API service from this
        // static field.
        billPreviewActivity = this;
        languageHelper = new LanguageHelper(this, getClass());
        contractorApplication = (ContractorApplication) getApplicationContext();
        // menuModule must be known before setToolbar, which reads its module name for the title.
        // initViews also reads its write and access flags.
        menuModule = contractorApplication.getModule("bills");
        setToolbar();
        initViews();
        // Hide the bottom tabs while the keyboard is open and restore them afterwards
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                bottom_tabs.setVisibility(View.GONE);
            } else if (bottom_tabs.getTag() != null && bottom_tabs.getTag().equals(1)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> bottom_tabs.setVisibility(View.VISIBLE), 15L);
            }
        });

    }

    /**
     * Looks the toolbar views up again even though onCreate already found them. The click handlers
     * below use these references.
     */
    private void setToolbar() {
        textTitle = findViewById(R.id.textTitle);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);

        textTitle.setText(menuModule.getModule_name());
        iv_action_edit.setOnClickListener(view -> {
            // isBaseOpen is set before any child screen opens, so repeated taps start at most one
            // screen while the flag stays set.
            if (!isBaseOpen) {
                isBaseOpen = true;
                // Maps the selected tab to the index the edit screen receives: Items gives 1,
                // Custom gives 2, anything else 0. A missing tab or tag throws inside
                // requireNonNull, which is caught and leaves 0.
                int tab = 0;
                try {
                    if (Objects.requireNonNull(Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag()).equals("Items")) {
                        tab = 1;
                    } else if (Objects.requireNonNull(Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag()).equals("Custom")) {
                        tab = 2;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The bill reaches EditBillActivity through the application's shared model slot,
                // not as an extra. The result comes back under REQ_CODE_EDIT_ACTION.
                application.setModelType(billsData);
                Intent k1 = new Intent(BillPreviewActivity.this, EditBillActivity.class);
                k1.putExtra("Tab", tab);
                k1.putExtra("IsFromPreview", true);
                startActivityForResult(k1, REQ_CODE_EDIT_ACTION);
            }
        });
        iv_action_action.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The sheet is rebuilt on every tap, so its labels and visibility follow the
                // current archive state and balance due.
                ActionBottomDialogFragment addPhotoBottomDialogFragment =
                        new ActionBottomDialogFragment(getActionMenu(), this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(),
                        getClass().getName());
            }
        });
        iv_action_black.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    /**
     * Proceeds only when the application's model slot holds a BillsData; otherwise the screen
     * finishes. GenerateBill calls this again after a copy, so everything here must tolerate
     * running twice.
     */
    private void initViews() {
        if (application.getModelType() instanceof BillsData) {
            billsData = (BillsData) application.getModelType();

            tv_tax_rate_per_lable.setText(getTaxFormatLabel() + " " + languageHelper.getStringFromString("Rate (%)"));
            mAPIService = ConstantData.getAPIService(billPreviewActivity);
            // Resets the tab bar to just Details before setData adds the Items and Custom tabs as
            // the data allows.
            initTabViews();
            try {
                // When can_write is empty the screen is read-only: action buttons are hidden and a
                // no-access message appears. The short message is used when has_company_access is
                // set, the long one when it is empty.
                if (checkIdIsEmpty(menuModule.getCan_write())) {
                    if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                        tv_no_access_msg.setText(application.getShort_message());
                    } else {
                        tv_no_access_msg.setText(application.getLong_message());
                    }
                    ll_action_button = findViewById(R.id.ll_action_button);
                    ll_action_button.setVisibility(View.GONE);
                    tv_no_access_msg.setVisibility(View.VISIBLE);
                    attachmentViewPreview.setReadOnlyView( new ArrayList<>());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Tag 1 marks the tax table as allowed. calculateTotal taxes items only under tag 1,
            // and setPaymentHistory shows the table only under tag 1. For example, a QB user whose
            // country is "US" gets tag 0: the table is hidden and no item tax is added.
            ll_tax_table.setTag(0);
            if (!SettingsManager.INSTANCE.isQBUser() ||
                    SettingsManagerKt.userSettings(BillPreviewActivity.this).getQb_country().equalsIgnoreCase("AU") ||
                    SettingsManagerKt.userSettings(BillPreviewActivity.this).getQb_country().equalsIgnoreCase("CA") ||
                    SettingsManagerKt.userSettings(BillPreviewActivity.this).getQb_country().equalsIgnoreCase("GB") ||
                    SettingsManagerKt.userSettings(BillPreviewActivity.this).getQb_country().equalsIgnoreCase("IN") ||
                    SettingsManagerKt.userSettings(BillPreviewActivity.this).getQb_country().equalsIgnoreCase("FR")) {
                ll_tax_table.setVisibility(View.VISIBLE);
                ll_tax_table.setTag(1);
            } else {
                ll_tax_table.setVisibility(View.GONE);
            }
            // For detail requests setData first draws the data already passed in. It runs again
            // when getDetails returns the full bill.
            if (isDetail(getIntent())) {
                getModuleSetting(menuModule, "is_custom_bill_id");
                startprogressdialog();
                getDetails();
            }
            setData(billsData);
            // The requested tab is selected once and the extra is then removed, so a later
            // initViews call on the same intent does not switch tabs again.
            if (getIntent().hasExtra("Tab")) {
                String tabName = getIntent().getStringExtra("Tab");
                try {
                    Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tabName))).select();
                    getIntent().removeExtra("Tab");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Opens the supplier's contact card under request code 888. A RESULT_OK from it closes
            // this screen in onActivityResult.
            iv_eye_vendor.setOnClickListener(view -> {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    Intent k1 = new Intent(BillPreviewActivity.this, ContactDetailPopup.class);
                    k1.putExtra("id", billsData.getSupplier_id());
                    k1.putExtra("contact_id", billsData.getSupplier_contact_id());
                    k1.putExtra("isEdit", false);
                    startActivityForResult(k1, 888);
                }
            });

        } else {
            finish();
        }

    }

    /**
     * Wires the reference link from the text of ref_po. Text starting with "sc" opens a
     * sub-contract; text containing "po" opens a purchase order. The id is the lowercased text
     * with every "sc" or "po" removed and trimmed, so "SC 42" becomes "42". Other text leaves the
     * icon's visibility unchanged.
     */
    private void setListeners() {
        if (billsData.getRef_po() != null && !checkIdIsEmpty(billsData.getRef_po())) {
            if (billsData.getRef_po().toLowerCase().startsWith("sc")) {
                if (hasAccessReadWithEnable("sub_contracts")) {
                    ivRedirectRef.setVisibility(View.VISIBLE);
                    ivRedirectRef.setOnClickListener(view -> {
                        SubContracteFragmentData subContractsData = new SubContracteFragmentData();
                        subContractsData.setSub_contract_id(billsData.getRef_po().toLowerCase().replaceAll("sc", "").trim());
                        application.setModelType(subContractsData);

                        startActivity(new Intent(context, SubContractsPreviewActivity.class));
                    });
                } else {
                    ivRedirectRef.setVisibility(View.GONE);
                }
            } else if (billsData.getRef_po().toLowerCase().contains("po")) {
                if (hasAccessReadWithEnable("purchase_orders")) {
                    ivRedirectRef.setVisibility(View.VISIBLE);
                    ivRedirectRef.setOnClickListener(view -> {
                        PurchaseOrderData purchaseOrderData = new PurchaseOrderData();
                        purchaseOrderData.setPurchase_order_id(billsData.getRef_po().toLowerCase().replaceAll("po", "").trim());
                        application.setModelType(purchaseOrderData);
                        startActivity(new Intent(context, PurchaseOrderPreviewActivity.class));
                    });
                } else {
                    ivRedirectRef.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Removes all tabs, adds Details, and registers a listener that shows the matching container
     * for each tab. The listener compares the tab tag to "Details", "Items" or "Custom", ignoring
     * case.
     */
    private void initTabViews() {
        try {
            bottom_tabs.removeAllTabs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                    onDetailsTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Items")) {
                    onItemTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Custom")) {
                    onCustomTabSelect();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Draws the whole bill. calculateTotal must run before the tax block and the total copy
     * further down, because it writes tv_tax_ammount_value and tv_total, which those steps read
     * back. setItemTab and setCustomValue add or remove tabs before the tab bar's visibility is
     * decided.
     */
    private void setData(BillsData billsData) {
        tv_bill_id.setText(billsData.getCompany_bill_id());
        tv_vendor.setText(billsData.getSupplier_company_name());
        tv_bill_date.setText(billsData.getOrder_date());
        tv_due_date.setText(billsData.getDue_date());
        tv_terms.setText(billsData.getTerm_name());

        setCommonNotes();
        // The reference row and its link are shown only when the bill has a reference name.
        if (!checkIdIsEmpty(billsData.getReference_po_name())) {
            tv_ref_po.setText(billsData.getReference_po_name());
            show(ll_ref_po);
            setListeners();
        } else {
            hide(ll_ref_po);
        }

        if (!checkIdIsEmpty(billsData.getProject_name())) {
            tv_project.setText(billsData.getProject_name());
            show(ll_project);
        } else {
            hide(ll_project);
        }
        // The project link needs read access and a project id made only of digits, so an empty id
        // hides the icon.
        if (hasAccessReadWithEnable("projects") && billsData.getProject_id().matches("\\d+")) {
            ivRedirectProject.setVisibility(View.VISIBLE);
            ivRedirectProject.setOnClickListener(view -> {
                if (!checkIdIsEmpty(billsData.getProject_id())) {
                    ProjectData projectData = new ProjectData();
                    projectData.setId(billsData.getProject_id());
                    application.setModelType(projectData);
                    Intent intent = new Intent(context, ProjectPreviewActivity.class);
                    intent.putExtra("id", billsData.getProject_id());
                    intent.putExtra("type", "project");
                    startActivity(intent);
                }
            });
        } else {
            ivRedirectProject.setVisibility(View.GONE);
        }
        // The share box shows the stored flag ("1" is checked). It is visible only when the
        // project id, show_client_access and is_access are all non-empty.
        checkShareWithClient.setChecked(billsData.getIs_shared().equalsIgnoreCase("1"));
        if (!checkIdIsEmpty(billsData.getProject_id()) && !checkIdIsEmpty(billsData.getShow_client_access()) && !checkIdIsEmpty(billsData.getIs_access())) {
            checkShareWithClient.setVisibility(View.VISIBLE);
        } else {
            checkShareWithClient.setVisibility(View.GONE);
        }
        check_billable.setChecked(billsData.getIs_billable().equalsIgnoreCase("1"));
        if (!checkIsEmpty(billsData.getNotes())) {
            ll_notes_section.setVisibility(View.VISIBLE);
            tv_section_header.setText(languageHelper.getStringFromString("Description"));
            tv_section_notes.setText(billsData.getNotes());
        } else {
            ll_notes_section.setVisibility(View.GONE);
        }
        if (!hasAccessReadWithEnable("directories")) {
            iv_eye_vendor.setVisibility(View.GONE);
        } else {
            iv_eye_vendor.setVisibility(View.VISIBLE);
        }

        // Checks the vendor text just set from the supplier's company name, and hides the row when
        // that text is empty.
        if (!checkIsEmpty(tv_vendor)) {
            ll_vendor.setVisibility(View.VISIBLE);
        } else {
            ll_vendor.setVisibility(View.GONE);
        }
        checkTextViewEmpty(tv_bill_id);
        checkTextViewEmpty(tv_bill_date);
        checkTextViewEmpty(tv_due_date);
        checkTextViewEmpty(tv_terms);
        setItemTab();
        setPaymentHistory(calculateTotal());
        setAttachments(billsData.getAws_files());
        /*Signature*/
        ll_signature.setVisibility(View.GONE);

        // The same created-by text is put into three separate views.
        tv_created_by.setText(languageHelper.getCreatedBy(billsData.getDate_added(), billsData.getTime_added(), billsData.getEmp_username()));
        tv_created_by2.setText(languageHelper.getCreatedBy(billsData.getDate_added(), billsData.getTime_added(), billsData.getEmp_username()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(billsData.getDate_added(), billsData.getTime_added(), billsData.getEmp_username()));

        setCustomValue(billsData);
        // The tab bar appears only when Items or Custom was added next to Details. The tag stored
        // just below tells the keyboard listener whether to restore the bar.
        if (bottom_tabs.getTabCount() > 1) {
            bottom_tabs.setVisibility(View.VISIBLE);
        } else {
            bottom_tabs.setVisibility(View.GONE);
        }

        bottom_tabs.setTag(bottom_tabs.getVisibility() == View.VISIBLE ? 1 : 0);
        // The tax rows appear only when the bill has a tax id. The name comes from the first entry
        // in taxes. The rate has trailing zeros cut: "8.250" becomes "8.25" and "10.00" becomes
        // "10", giving a label like "<tax label>: GST (10%)". With no tax entry the name is empty,
        // even when a rate exists.
        if (!checkIdIsEmpty(billsData.getTax_id())) {
            TaxRateData taxRateData = null;
            try {
                ArrayList<TaxRateData> taxes = billsData.getTaxes();
                if (taxes != null && !taxes.isEmpty()) {
                    try {
                        taxRateData = taxes.get(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reads back the tax amount calculateTotal wrote, and falls back to the currency sign
            // plus "0.00" when it is empty.
            String taxAmount = getText(tv_tax_ammount_value);
            if (checkIsEmpty(taxAmount)) {
                taxAmount = currentCurrencySign + "0.00";
            }
            String taxRate = "";
            if (!checkIsEmpty(billsData.getTotal_tax_rate())) {
                taxRate = billsData.getTotal_tax_rate();
                if (taxRate.contains(".")) {
                    taxRate = taxRate.replaceAll("0*$", "").replaceAll("\\.$", "");
                }
                taxRate = " (" + taxRate + "%" + ")";
            }
            String taxName = "";
            if (taxRateData != null) {
                taxName = taxRateData.getTax_name() + taxRate;
            }

            tv_tax_label.setText(getTaxFormatLabel() + ": " + taxName);
            tv_tax_value.setText(taxAmount);
            tv_tax_label.setVisibility(View.VISIBLE);
            tv_tax_value.setVisibility(View.VISIBLE);
            // For reversible tax a second row shows the same amount negated, for example "$12.50"
            // becomes "-$12.50". In this case calculateTotal leaves the tax out of the total.
            if (checkIdIsEmpty(billsData.getIs_reversible_tax())) {
                tv_res_tax_value.setVisibility(View.GONE);
                tv_tax_res_label.setVisibility(View.GONE);
            } else {
                tv_res_tax_value.setVisibility(View.VISIBLE);
                tv_tax_res_label.setVisibility(View.VISIBLE);

                tv_tax_res_label.setText(languageHelper.getStringFromString("Reversal") + " " + getTaxFormatLabel() + ": " + taxName);
                tv_res_tax_value.setText("-" + currentCurrencySign + taxAmount.replace(currentCurrencySign, "").trim());
            }

        } else {
            tv_tax_label.setVisibility(View.GONE);
            tv_tax_value.setVisibility(View.GONE);
            tv_res_tax_value.setVisibility(View.GONE);
            tv_tax_res_label.setVisibility(View.GONE);
            dividerTaxValue.setVisibility(View.GONE);
            dividerTaxLabel.setVisibility(View.GONE);
        }
        // Copies the total that calculateTotal placed in tv_total into the summary table.
        tv_total_value.setText(getText(tv_total));

        // Builds a 0.60/0.40 weight pair. When the reversal row is visible the value weight
        // becomes maxLength*0.2/7 over the five value strings. For example, 14 characters give
        // 0.4, a 0.6/0.4 split; 21 characters give 0.6, a 0.4/0.6 split.
        LinearLayout.LayoutParams editTextParam1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.60f);
        LinearLayout.LayoutParams editTextParam2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.40f);
        try {
            if (tv_res_tax_value.getVisibility() == View.VISIBLE) {
                int maxLength;
                int subLenght = tv_sub_value.getText().length();
                int taxLenght = tv_tax_value.getText().length();
                int totalLenght = tv_total_value.getText().length();

                int paymentLenght = tv_payment_value.getText().length();
                int balDueLenght = tv_bal_due_value.getText().length();

                maxLength = Math.max(subLenght, taxLenght);
                maxLength = Math.max(maxLength, totalLenght);
                maxLength = Math.max(maxLength, paymentLenght);
                maxLength = Math.max(maxLength, balDueLenght);

                Log.e("TAG", "maxLength: " + maxLength);

                float temp = (float) ((maxLength * 0.2) / 7);
                Log.e("TAG", "weight: " + temp);

                editTextParam1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f - temp);
                editTextParam2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, temp);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no items, the Items container and tab are removed. Otherwise the Items tab is inserted
     * at index 1 once. The adapter is created and attached once, and its rows are refreshed on
     * every call.
     */
    public void setItemTab() {
        if (billsData.getItems() == null || billsData.getItems().isEmpty()) {
            ll_items.setVisibility(View.GONE);
            removeTab(bottom_tabs, "Items");
        } else {
            if (!isTabAvailable(bottom_tabs, "Items")) {
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Items"), 1);
            }

            ll_items.setVisibility(View.VISIBLE);
            if (billItemsAdaptor == null) {
                billItemsAdaptor = new BillItemsAdaptor(this, this);
            }
            if (rv_items.getAdapter() == null) {
                rv_items.setNestedScrollingEnabled(false);
                rv_items.setLayoutManager(new LinearLayoutManager(this));
                rv_items.setAdapter(billItemsAdaptor);
            }
            billItemsAdaptor.doRefresh(billsData.getItems(), false);
            // The retainage row is shown only for a positive total. It is written as sign, minus,
            // then amount, for example "$-15.00".
            if (getRetainageItemTotal() > 0) {
                ll_retainage.setVisibility(View.VISIBLE);
                String ammnt = "0.00";
                try {
                    ammnt = getRoundedValue(getRetainageItemTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tv_retainage.setText(currentCurrencySign + "-" + CustomNumberFormat.formatValue(ammnt));
            } else {
                ll_retainage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds the Custom tab only when some defined field has a value in form_array that is neither
     * empty nor "[]". A "select" value that checkIdIsEmpty treats as empty does not count. Read
     * access to custom fields is also required. getDetails calls this again after the field
     * definitions reload.
     */
    private void setCustomValue(BillsData billsData) {
        boolean isAddCustomTab = false;
        if (billsData.getForm_array() != null) {
            for (int k = 0; k < billsData.getCustom_field_form_json_decode().size(); k++) {
                if (billsData.getForm_array().has(billsData.getCustom_field_form_json_decode().get(k).getName())) {
                    try {
                        // A value that getAsString cannot turn into one string throws. The
                        // exception is caught and that field does not count toward showing the
                        // tab.
                        String fieldValue = billsData.getForm_array().get(billsData.getCustom_field_form_json_decode().get(k).getName()).getAsString().trim();
                        if (fieldValue.isEmpty() || fieldValue.equalsIgnoreCase("[]")) {

                        } else {
                            if (billsData.getCustom_field_form_json_decode().get(k).getType().equalsIgnoreCase("select") && checkIdIsEmpty(fieldValue)) {
                                continue;
                            }
                            isAddCustomTab = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        if (isAddCustomTab && application.isReadCustomFields()) {
            customFieldsView.createCustomFields(billsData.getCustom_field_form_json_decode(), billsData.getForm_array(), false);
            customFieldsView.setVisibility(View.VISIBLE);

            if (!isTabAvailable(bottom_tabs, "Custom")) {
                // The Custom tab goes at the end, after Details and any Items tab.
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());

            }
        } else {
            removeTab(bottom_tabs, "Custom");
        }

        // Checks the bar's visibility again here because this method also runs on its own, from
        // the custom-field reload callback.
        if (bottom_tabs.getTabCount() > 1) {
            bottom_tabs.setVisibility(View.VISIBLE);
        } else {
            bottom_tabs.setVisibility(View.GONE);
        }
    }

    /**
     * Each tab handler shows exactly one of the three containers (details scroll, items scroll,
     * custom fields) and hides the other two.
     */
    private void onDetailsTabSelect() {
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_custom_tab.setVisibility(View.GONE);
        ns_details_item.setVisibility(View.GONE);
    }

    private void onItemTabSelect() {
        ns_scrollView.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);
        ns_details_item.setVisibility(View.VISIBLE);
    }

    private void onCustomTabSelect() {
        ns_details_item.setVisibility(View.GONE);
        ns_scrollView.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.VISIBLE);
    }

    /**
     * With write access the notes open in preview mode that still allows editing, tied to the bill
     * and project ids. Without it they are shown read-only. The notes result and getCommonNotes
     * both call this again to redraw.
     */
    private void setCommonNotes() {//Common notes
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            editCommonNotes.setNotesPreviewMode(billsData.getNotes_data());
            editCommonNotes.setRecordId(billsData.getBill_id());
            editCommonNotes.setProjectId(billsData.getProject_id());
            editCommonNotes.setMenuModule(menuModule);
            editCommonNotes.setEnablePreviewMode(true);
        } else {
            editCommonNotes.setNotes(billsData.getNotes_data(), false);
            editCommonNotes.setPreviewMode(true);
            editCommonNotes.setMenuModule(menuModule);
        }

    }

    /**
     * Amounts arrive in cents and are divided by 100. Skipped items: those with an empty total,
     * and retainage items (is_retainage_item non-null and not "0"). Every other item adds to the
     * subtotal and the amount. It also adds to the taxable base when the tax table tag is 1 and
     * apply_global_tax is "1". Tax goes on the taxable base unless the tax is reversible. The
     * retainage total is subtracted from the amount. The returned value is the rounded amount,
     * which setPaymentHistory uses.
     */
    private double calculateTotal() {
        double totalCost, itemPrice = 0, subTotal = 0, amount = 0, itemTaxableAmount = 0, retainageAmount = 0, taxPer = 0;

        if (billsData.getItems() != null && !billsData.getItems().isEmpty()) {
            try {
                if (!checkIsEmpty(billsData.getTotal_tax_rate())) {
                    // The rate text loses trailing zeros before parsing, so "8.50" is read as 8.5.
                    // Text without a dot is parsed as is. Unparseable text leaves the rate at 0.
                    taxPer = Double.parseDouble(!billsData.getTotal_tax_rate().contains(".") ? billsData.getTotal_tax_rate() : billsData.getTotal_tax_rate().replaceAll("0*$", "").replaceAll("\\.$", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < billsData.getItems().size(); i++) {
                if (!billsData.getItems().get(i).getTotal().equals("")) {
                    if (billsData.getItems().get(i).getIs_retainage_item() == null || billsData.getItems().get(i).getIs_retainage_item().equalsIgnoreCase("0")) {
                        try {
                            itemPrice = Double.parseDouble(billsData.getItems().get(i).getTotal());
                        } catch (Exception e) {
                            e.printStackTrace();
                            itemPrice = 0;
                        }
                        itemPrice = itemPrice / 100;

                        amount = amount + itemPrice;
                        subTotal = subTotal + itemPrice;//subtotal

                        if (ll_tax_table.getTag().equals(1) && billsData.getItems().get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                            // The running taxable sum is rounded before each item is added.
                            // Retainage on a taxable item is computed per item and rounded, for
                            // example 100.00 at "10" gives 10.00.
                            itemTaxableAmount = getRoundedValueDouble(itemTaxableAmount) + itemPrice;
                            if (!checkIdIsEmpty(billsData.getItems().get(i).getSc_retainage())) {
                                double itemRetanage = 0;
                                try {
                                    double itemReRetainage = Double.parseDouble(billsData.getItems().get(i).getSc_retainage());
                                    itemRetanage = (itemPrice * itemReRetainage) / 100;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                itemRetanage = getRoundedValueDouble(itemRetanage);
                                retainageAmount = retainageAmount + itemRetanage;
                            }
                        }
                    }
                }
            }
        }
        // Sums retainage over every item with sc_retainage, including retainage items, which the
        // loop above skipped.
        double itemRetanage = getRetainageItemTotal();

        // Retainage joins the taxable base only when taxable_retainage is "1" and the rate,
        // taxable retainage and base are all nonzero. Example: items of 10000 and 5000 cents, both
        // taxable, the first at 10% retainage, rate 8. The amount is 150, less 10 retainage, plus
        // 12 tax, which gives 152. When retainage is taxable the base is 160, the tax is 12.80 and
        // the total is 152.80.
        if (billsData.getTaxable_retainage().equalsIgnoreCase("1") && taxPer != 0 && retainageAmount != 0 && itemTaxableAmount != 0) {
            itemTaxableAmount = itemTaxableAmount + retainageAmount;
        }

        amount = amount - itemRetanage;
        if (checkIdIsEmpty(billsData.getIs_reversible_tax())) {
            amount = amount + ((taxPer * itemTaxableAmount) / 100);
        }
        double netSubTotal = subTotal - itemRetanage;
        totalCost = amount;

        String totalcost = "";
        // A total of exactly 0 leaves the string empty. The total then shows blank when there are
        // no items, "0.00" otherwise, and the header amount stays blank.
        if (totalCost != 0) {
            try {
                totalcost = getRoundedValue(totalCost);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String subtotal = "";
        try {
            subtotal = getRoundedValue(subTotal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String subtotalAfterRetainage = "";
        try {
            subtotalAfterRetainage = getRoundedValue(netSubTotal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!totalcost.isEmpty()) {
                tv_total.setText(currentCurrencySign + CustomNumberFormat.formatValue(totalcost));
                tv_amount.setText(currentCurrencySign + CustomNumberFormat.formatValue(totalcost));
            } else {
                if (billsData.getItems().isEmpty()) {
                    tv_total.setText("");
                } else {
                    tv_total.setText(currentCurrencySign + "0.00");
                }
                tv_amount.setText("");

            }

            if (subtotal.isEmpty()) {
                tv_sub_total.setText("");
                tv_sub_value.setText(currentCurrencySign + "0.00");
            } else {
                // The subtotal line shows the gross sum, while the table's subtotal value shows
                // the sum after retainage: 150.00 and 140.00 in the example above.
                tv_sub_total.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(subtotal));
                tv_sub_value.setText(currentCurrencySign + CustomNumberFormat.formatValue(subtotalAfterRetainage));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        double taxamount = 0;

        try {
            if (!checkIsEmpty(billsData.getTotal_tax_rate())) {
                // The tax shown uses the same zero-trimmed rate on the final taxable base. It
                // appears even for reversible tax, where it was not added to the total.
                taxamount = itemTaxableAmount * Double.parseDouble(!billsData.getTotal_tax_rate().contains(".") ? billsData.getTotal_tax_rate() : billsData.getTotal_tax_rate().replaceAll("0*$", "").replaceAll("\\.$", "")) / 100;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String taxammount = getRoundedValue(taxamount);
        tv_tax_ammount_value.setText(currentCurrencySign + CustomNumberFormat.formatValue(taxammount));
        checkTextViewEmpty(tv_amount);
        checkTextViewEmpty(tv_total);
        return Double.parseDouble(getRoundedValue(amount));
    }

    /**
     * The payment list is bound and its height fitted to its rows. Payments (cents) are summed and
     * subtracted from the total, for example 152.00 minus 5000 and 2000 cents gives a balance of
     * 82.00. The balance goes on tv_bal_due's tag as a Double and into BALANCEDUE for the action
     * menu and PostPayment.
     */
    private void setPaymentHistory(double totelPrice) {
        // The tag starts at 0 and is replaced by the Double balance below. getActionMenu reads
        // this tag to decide whether payment can be posted.
        tv_bal_due.setTag(0);

        BillPaymentAdapter paymentAdapter = new BillPaymentAdapter(this, billsData.getPayments());
        lstPayment.setAdapter(paymentAdapter);
        setListViewHeightBasedOnChildren(lstPayment);

        double payment = 0, paymentPrice;
        try {
            // An unparseable payment amount counts as 0. A failure of the whole loop leaves the
            // payment sum at 0.
            for (int i = 0; i < billsData.getPayments().size(); i++) {
                InvoicePayment paymentData = billsData.getPayments().get(i);
                try {
                    paymentPrice = Double.parseDouble(paymentData.getAmount());
                } catch (Exception e) {
                    e.printStackTrace();
                    paymentPrice = 0;
                }
                paymentPrice = paymentPrice / 100;
                payment = payment + paymentPrice;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        double balDue = totelPrice - payment;
        String due = "0.00";
        try {
            due = getRoundedValue(balDue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            tv_bal_due.setTag(balDue);
            String dueNew = CustomNumberFormat.formatValue(due);
            if (dueNew.isEmpty()) {
                dueNew = "0.00";
            }
            tv_bal_due.setText(currentCurrencySign + dueNew);
            BALANCEDUE = due;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The history section's visibility follows only the payment list. This overrides the
        // VISIBLE that getDetails sets before calling setData.
        if (!billsData.getPayments().isEmpty()) {
            ll_payment_history.setVisibility(View.VISIBLE);
        } else {
            ll_payment_history.setVisibility(View.GONE);
        }

        // The paid check uses the bill's own bill_payment field (cents), not the list sum. For
        // example, bill_payment "15200" on a 152.00 total gives 0, which marks the bill paid.
        double payment2 = 0;
        try {
            payment2 = Double.parseDouble(billsData.getBill_payment());
        } catch (Exception e) {
            e.printStackTrace();
        }
        double temp = totelPrice - (payment2 / 100);

        //set payment value

        if (!billsData.getPayments().isEmpty()) {
            if (payment != 0) {
                tv_payment_value.setText(currentCurrencySign + "-" + CustomNumberFormat.formatValue(getRoundedValue(payment)));
            } else {
                tv_payment_value.setText(currentCurrencySign + "0.00");
            }
            tv_payment_value.setVisibility(View.VISIBLE);
            tv_payment_label.setVisibility(View.VISIBLE);
            v_payment.setVisibility(View.VISIBLE);
            v_payment_label.setVisibility(View.VISIBLE);
        } else {
            tv_payment_value.setVisibility(View.GONE);
            tv_payment_label.setVisibility(View.GONE);
            v_payment.setVisibility(View.GONE);
            v_payment_label.setVisibility(View.GONE);
        }


        tv_paid_lable.setTag(0);
        // "Paid" needs at least one payment, a positive total and no remaining amount by
        // bill_payment. Tag 1 on the label records this state for the balance step below.
        if ((!billsData.getPayments().isEmpty()) && totelPrice > 0 && temp <= 0) {
            tv_paid_lable.setTag(1);

            tv_paid_lable.setVisibility(View.VISIBLE);
            tv_paid_lable.setAllCaps(true);
            tv_paid_lable.setText(languageHelper.getStringFromString("Paid"));
            tv_bal_due_label.setVisibility(View.VISIBLE);
            tv_bal_due_value.setVisibility(View.VISIBLE);

            due = CustomNumberFormat.formatValue(Double.valueOf(temp));
            if (due.isEmpty()) {
                due = "0.00";
            }
            tv_bal_due.setText(currentCurrencySign + due);
            tv_bal_due_value.setText(currentCurrencySign + due);
        } else {

            // With no payment history the label shows the balance inline, for example "Balance
            // Due: $82.00". A zero balance hides it.
            if (ll_payment_history.getVisibility() == View.GONE) {
                if (balDue != 0) {
                    tv_paid_lable.setAllCaps(false);
                    tv_paid_lable.setVisibility(View.VISIBLE);
                    tv_paid_lable.setText(languageHelper.getStringFromString("Balance Due") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getDecimalValueNonZero(balDue)));
                } else {
                    tv_paid_lable.setVisibility(View.GONE);
                }
            } else {
                tv_paid_lable.setVisibility(View.GONE);
            }
            tv_bal_due_label.setVisibility(View.VISIBLE);
            tv_bal_due_value.setVisibility(View.VISIBLE);
        }
        // Both branches write the rounded list-based balance, replacing the value the paid branch
        // set from bill_payment. Only the first branch replaces empty formatting with "0.00".
        if ((balDue == 0 && payment != 0) || !tv_paid_lable.getTag().equals(0)) {
            due = CustomNumberFormat.formatValue(getRoundedValue(balDue));
            if (due.isEmpty()) {
                due = "0.00";
            }
            tv_bal_due_value.setText(currentCurrencySign + due);
        } else {
            tv_bal_due_value.setText(currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(balDue)));
        }
        // With no tax and no payments the table is hidden and only the subtotal line remains.
        // Otherwise the subtotal line appears only with retainage, and the table replaces it when
        // the tax table tag is 1.
        if (checkIdIsEmpty(billsData.getTax_id()) && billsData.getPayments().isEmpty()) {
            ll_tax_table.setVisibility(View.GONE);

            tv_sub_total.setVisibility(View.VISIBLE);
        } else {
            if (ll_retainage.getVisibility() == View.GONE) {
                tv_sub_total.setVisibility(View.GONE);
            } else {
                tv_sub_total.setVisibility(View.VISIBLE);
            }
            if (ll_tax_table.getTag() != null && ll_tax_table.getTag().equals(1)) {
                ll_tax_table.setVisibility(View.VISIBLE);
                tv_sub_total.setVisibility(View.GONE);
            } else {
                ll_tax_table.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Opens an existing payment for viewing or editing under the same request code 500 as a new
     * payment, so a change result also refetches the bill.
     */
    public void editPostPayment(InvoicePayment invoicePayment) {
        if (invoicePayment != null) {
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent k1 = new Intent(BillPreviewActivity.this, BillPostPayment.class);
                k1.putExtra("isPreview", true);
                k1.putExtra("bill_id", billsData.getBill_id());
                k1.putExtra("data", invoicePayment);
                startActivityForResult(k1, 500);
            }
        }
    }

    /**
     * With write access, attachments are editable, and an empty list is used when the bill has
     * none. Without it, the list is passed as is to the read-only view.
     */
    private void setAttachments(ArrayList<AWS_FileData> aws_files) {
        attachmentViewPreview.setMenuModule(menuModule);
        attachmentViewPreview.setProject_id(billsData.getProject_id());
        attachmentViewPreview.setPrimary_id(billsData.getBill_id());
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (aws_files != null && !aws_files.isEmpty()) {
                attachmentViewPreview.setAttachments(aws_files);
            } else {
                attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            attachmentViewPreview.setReadOnlyView(aws_files);
        }

    }

    /**
     * Runs the tapped action sheet entry, matched by action id. Invoice generation needs a
     * project. Delete returns under code 210.
     */
    @Override
    public void onClick(ActionView actionView) {
        if (actionView.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(BillPreviewActivity.this, "Bills", billsData.getBill_id(), "", billsData.getEmail_subject());
        } else if (actionView.getId() == ActionView.ActionId.exp_bill_vimeo_url.getId()) {
            openVimeoUrl("https://vimeo.com/399761037");
        } else if (actionView.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent k1 = new Intent(BillPreviewActivity.this, SelectPDFTemplate.class);
            k1.putExtra("screen", "bills");
            k1.putExtra("id", billsData.getBill_id());
            k1.putExtra("title", "Bill");
            k1.putExtra("subject", billsData.getEmail_subject());
            k1.putExtra("company_estimate_id", billsData.getCompany_bill_id());
            k1.putExtra("module_id", menuModule.getModule_id());
            if (!billsData.getProject_id().equalsIgnoreCase("")) {
                k1.putExtra("isProjectVisible", true);
                k1.putExtra("project_id", billsData.getProject_id());
            } else {
                k1.putExtra("isProjectVisible", false);
                k1.putExtra("project_id", "");
            }
            startActivity(k1);
        } else if (actionView.getId() == ActionView.ActionId.generate_an_invoice.getId()) {
            if (!checkIdIsEmpty(billsData.getProject_id())) {
                GenerateInvoice();
            } else {
                ContractorApplication.showToast(BillPreviewActivity.this, "Please select project.", false);
            }

        } else if (actionView.getId() == ActionView.ActionId.generate_bill.getId()) {
            GenerateBill();
        } else if (actionView.getId() == ActionView.ActionId.post_payment.getId()) {
            PostPayment(BALANCEDUE);
        } else if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // An active bill ("0") asks before archiving with "1". An archived bill is restored
            // with "0" without asking.
            if (billsData.getIs_deleted().equalsIgnoreCase("0")) {
                DialogHandler.showArchiveItemDialog(BillPreviewActivity.this, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int id) {
                        ChangeActiveToAchive("1");
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int id) {

                    }
                });
            } else {
                ChangeActiveToAchive("0");
            }


        } else if (actionView.getId() == ActionView.ActionId.delete.getId()) {
            Intent k1 = new Intent(BillPreviewActivity.this, DeleteRecordActivity.class);
            try {
                k1.putExtra("modualkey", "bills");
                k1.putExtra("key", billsData.getBill_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(k1, 210);
        } else if (actionView.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), billsData.getBill_id());
        }
    }

    /**
     * Builds the sheet from the module's default bills actions. It renames entries after the
     * invoice, payment and bill modules, and hides entries the user may not use.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionViews = new ArrayList<>();
        ArrayList<ActionView> actionViewsCopy = ActionView.getActionList(ActionView.ModuleClass.bills);
        Modules menuModuleInvoice = getMenuModule("invoice_merge");
        Modules menuModulePayment = getMenuModule("payments");
        for (int i = 0; i < actionViewsCopy.size(); i++) {
            ActionView actionView = actionViewsCopy.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                // Delete is offered only when the logged-in user's allow_delete_module_items is
                // "1".
                boolean isDeletable = UserDataManagerKt.loginUser(BillPreviewActivity.this).getAllow_delete_module_items().equalsIgnoreCase("1");
                actionView.setVisible(isDeletable);
            }

            if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (billsData.getIs_deleted().equalsIgnoreCase("0")) {
                    actionView.setActionName("Archive This Item");
                } else {
                    actionView.setActionName("Change Status to Active");

                }
            }

            if (actionView.getId() == ActionView.ActionId.generate_an_invoice.getId()) {
                actionView.setActionName("Generate an " + menuModuleInvoice.getModule_name());
                actionView.setVisible(!checkIdIsEmpty(menuModuleInvoice.getCan_write()));
            }
            if (actionView.getId() == ActionView.ActionId.generate_bill.getId()) {
                actionView.setActionName("Copy " + menuModule.getModule_name());
                actionView.setVisible(!checkIdIsEmpty(menuModule.getCan_write()));
            }
            if (actionView.getId() == ActionView.ActionId.exp_bill_vimeo_url.getId()) {
                actionView.setActionName("Video: " + getPlural_name("bills") + " vs " + getPlural_name("expenses"));
            }
            if (actionView.getId() == ActionView.ActionId.post_payment.getId()) {
                actionView.setActionName("Post " + menuModulePayment.getModule_name());
            }
            // Post payment is offered only when the balance tag is a positive amount, for example
            // 82.0. A zero, negative or missing balance hides it.
            if (actionView.getId() == ActionView.ActionId.post_payment.getId()) {
                if (tv_bal_due.getTag() != null) {
                    if ((Double) tv_bal_due.getTag() > 0) {
                        actionView.setVisible(true);
                    } else {
                        actionView.setVisible(false);
                    }
                } else {
                    actionView.setVisible(false);
                }
            }
            actionViews.add(actionView);
        }
        return actionViews;
    }

    /**
     * After the server confirms, the local is_deleted flag is flipped so the next action sheet
     * shows the matching label. A refreshBills event is posted for any subscriber.
     */
    public void ChangeActiveToAchive(String isActive) {
        CommonApisCalls.ChangeActiveToAchieve(this, billsData.getBill_id(), menuModule.getModule_key(), isActive, data -> {
            if (billsData.getIs_deleted().equalsIgnoreCase("0")) {
                billsData.setIs_deleted("1");
            } else {
                billsData.setIs_deleted("0");
            }
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshBills", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Asks the server to build an invoice from this bill. On success the new invoice goes into the
     * model slot, isBaseOpen is cleared, and the invoice preview opens under 555. A failed flag
     * shows the server message.
     */
    public void GenerateInvoice() {
        startprogressdialog();
        HashMap<String, String> fields2 = new HashMap<>();
        fields2.put("bill_id", billsData.getBill_id());
        fields2.put("op", "copy_bill_to_invoice");
        fields2.put("user_id", application.getUser_id());
        fields2.put("company_id", application.getCompany_id());
        startprogressdialog();
        mAPIService.copy_bill_to_invoice(fields2).enqueue(new Callback<InvoiceUpdateResponce>() {
            @Override
            public void onResponse(Call<InvoiceUpdateResponce> call, Response<InvoiceUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        isBaseOpen = false;
                        application.setModelType(response.body().getData());
                        Intent i = new Intent(BillPreviewActivity.this, InvoicePreviewActivity.class);
                        startActivityForResult(i, 555);
                    } else {
                        ContractorApplication.showToast(BillPreviewActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<InvoiceUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(BillPreviewActivity.this, t);
            }
        });

    }

    /**
     * Asks the server to copy the bill. The message is shown for any successful response. On
     * success the copy replaces billsData and the model slot, list screens are told to refresh,
     * and initViews redraws the screen for the copy.
     */
    public void GenerateBill() {
        startprogressdialog();
        HashMap<String, String> fields2 = new HashMap<>();
        fields2.put("bill_id", billsData.getBill_id());
        fields2.put("op", "copy_bill");
        fields2.put("user_id", application.getUser_id());
        fields2.put("company_id", application.getCompany_id());
        startprogressdialog();
        mAPIService.get_bills(fields2).enqueue(new Callback<BillsItemResponce>() {
            @Override
            public void onResponse(Call<BillsItemResponce> call, Response<BillsItemResponce> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(BillPreviewActivity.this, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        getModuleSetting(menuModule, "is_custom_bill_id");
                        billsData = response.body().getData();
                        application.setModelType(billsData);
                        try {
                            EventBus.getDefault().post(new DefaultEvent("refreshBills", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        initViews();
                    }
                }
                stopprogressdialog();
            }


            @Override
            public void onFailure(Call<BillsItemResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(BillPreviewActivity.this, t);
            }
        });

    }

    /**
     * Opens the payment form for a new payment. The balance string goes in as its starting amount,
     * and the result returns under 500.
     */
    public void PostPayment(String BALANCEDUE) {

        Intent k1 = new Intent(BillPreviewActivity.this, BillPostPayment.class);
        k1.putExtra("isPreview", false);
        k1.putExtra("bill_id", billsData.getBill_id());
        k1.putExtra("BALANCEDUE", BALANCEDUE);
        startActivityForResult(k1, 500);

    }

    /**
     * Fetches the full bill. On success it replaces billsData, requests the project's config,
     * redraws, reloads the custom field definitions and then redraws custom values. It reads the
     * two account type ids before getCustumdata, which needs them. A failed flag shows the message
     * and closes the screen.
     */
    public void getDetails() {
        startprogressdialog();
        String user_id = application.getUser_id().trim();
        String company_id = application.getCompany_id().trim();
        HashMap<String, String> fields2 = new HashMap<>();
        fields2.put("op", "get_bill_detail");
        fields2.put("user_id", user_id);
        fields2.put("company_id", company_id);
        fields2.put("bill_id", billsData.getBill_id());
        mAPIService.get_bills(fields2).enqueue(new Callback<BillsItemResponce>() {
            @Override
            public void onResponse(Call<BillsItemResponce> call, Response<BillsItemResponce> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        billsData = response.body().getData();
                        ll_payment_history.setVisibility(View.VISIBLE);
                        application.requestProjectConfig(billsData.getProject_id(), billPreviewActivity);
                        setData(billsData);
                        ApiCallHandler.getInstance().initCallForCustomFields(BillPreviewActivity.this, true, () -> setCustomValue(billsData));
                        try {
                            ArrayList<Types> typesData = application.getUserData().getTypes();
                            for (int i = 0; i < typesData.size(); i++) {
                                Types types = typesData.get(i);

                                if (types.getKey().equalsIgnoreCase("bill_accounts")) {
                                    billAccount = types.getType_id();
                                } else if (types.getKey().equalsIgnoreCase("bill_payment_account")) {
                                    bill_payment_account = types.getType_id();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getCustumdata();
                    } else {
                        ContractorApplication.showToast(BillPreviewActivity.this, response.body().getMessage(), true);
                        finish();
                    }
                }
                stopprogressdialog();
            }

            @Override
            public void onFailure(Call<BillsItemResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(BillPreviewActivity.this, t);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result may belong to an attachment pick. It is handed to the attachment view first,
        // and uploaded files replace the bill's file list.
        attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> fileData) {
                if (billsData != null) {
                    billsData.setAws_files(fileData);
                }
            }

            @Override
            public void onFailed() {

            }
        });
        if (resultCode == RESULT_OK) {
            // A saved edit that returns a BillsData in the model slot is drawn directly, without a
            // network call. Any other edit result refetches the bill.
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                if (data != null && data.getBooleanExtra("IsSaveData", false)
                        && application.getModelType() instanceof BillsData) {
                    BillsData billsData1 = (BillsData) application.getModelType();
                    if (billsData1 != null) {
                        this.billsData = billsData1;
                        setData(billsData1);
                        isPostPayment = true;
                    }
                } else {
                    getDetails();
                }

                if (data != null && data.hasExtra("Tab")) {
                    String tabName = data.getStringExtra("Tab");
                    try {
                        Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tabName))).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (resultCode == RESULT_CANCELED) {
            if (data != null && data.hasExtra("Tab")) {
                String tabName = data.getStringExtra("Tab");
                try {
                    Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tabName))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A delete confirmed with result 10 refreshes the lists and the dashboard. It then closes
        // this screen with DELETED_SUCCESS, so the caller can drop the record.
        if (requestCode == 210 && resultCode == 10) {
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshBills", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ConstantData.dashBoardFragment2 != null) {
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            }
            setResult(ResultCodes.DELETED_SUCCESS);
            finish();
        }

        // 888 is the contact popup. RESULT_OK from it closes this screen and the open
        // notification screen.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            if (NotificationKTActivity.notificationKTActivity != null) {
                NotificationKTActivity.notificationKTActivity.finish();
            }
            finish();
        }
        // Result 20 from the payment screen means a payment changed. Lists refresh, the bill is
        // refetched for new totals, and back will now report RESULT_OK.
        if (requestCode == 500) {
            if (resultCode == 20) {
                try {
                    EventBus.getDefault().post(new DefaultEvent("refreshBills", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isPostPayment = true;
                getDetails();
            }
        }
        // Returned notes are applied directly. Without them, notes are
        // fetched again, but only when the bill has an id.
        if (requestCode == RequestCodes.NOTES_ADD && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList noteData = (ArrayList) data.getSerializableExtra("data");
                if (noteData != null) {
                    billsData.setNotes_data(noteData);
                    setCommonNotes();
                }
            } else if (!checkIdIsEmpty(billsData.getBill_id())) {
                getCommonNotes();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK after a saved edit or a posted payment, so the caller can reload.
        // Otherwise back behaves as usual.
        if (isPostPayment) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused.
        hideSoftKeyboardRunnable(this);
    }

    @Override
    protected void onDestroy() {
        // The static field lets go of this screen once it is gone, unless a newer one took it.
        if (billPreviewActivity == this) {
            billPreviewActivity = null;
        }
        super.onDestroy();
    }


    /**
     * Reloads only the notes for this bill and redraws the notes view.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, billsData.getBill_id(), menuModule.getModule_key(), notes -> {
            billsData.setNotes_data(notes);
            setCommonNotes();
        });

    }

    /**
     * Opens the line detail. It passes the line, whether sc_multi_bill is "1", and the project id
     * (empty when the bill has none).
     */
    @Override
    public void onBillItemClick(BillsItem billsItem, int pos) {
        if (billsData != null) {
            Intent intent = new Intent(BillPreviewActivity.this, BillsItemsPreviewDialogActivity.class);
            intent.putExtra("ScMultiBill", billsData.getSc_multi_bill().equals("1"));
            String pid = "";
            if (!billsData.getProject_id().equalsIgnoreCase("")) {
                pid = billsData.getProject_id();
                intent.putExtra("project_id", pid);
            } else {
                intent.putExtra("project_id", "");
            }
            intent.putExtra("data", billsItem);
            startActivity(intent);
        }
    }

    /**
     * Sums price*rate/100 over every item with a non-empty sc_retainage, with prices in cents
     * divided by 100. For example, 100.00 at 10 plus 50.00 at 5 gives 12.50. An unparseable rate
     * skips that item. The sum is rounded once at the end.
     */
    private double getRetainageItemTotal() {
        double total = 0;
        if ((billsData.getItems() != null) && !billsData.getItems().isEmpty()) {
            for (int i = 0; i < billsData.getItems().size(); i++) {
                if (!checkIdIsEmpty(billsData.getItems().get(i).getSc_retainage())) {

                    double price = 0;
                    try {
                        price = Double.parseDouble(billsData.getItems().get(i).getTotal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    price = price / 100;


                    double retFix = 0;
                    try {
                        retFix = Double.parseDouble(billsData.getItems().get(i).getSc_retainage());
                        retFix = (price * retFix) / 100;

                        total = total + retFix;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        }
        total = getRoundedValueDouble(total);
        return total;
    }
    /**
     * Required by the item listener. Lines cannot be deleted from this screen, so it does nothing.
     */
    @Override
    public void onDeleteItem(BillsItem billsItem, int position) {
    }
    /**
     * Loads the bill custom data using the account type ids set by getDetails. The two numeric
     * keys in qb_options are split on commas into ConstantData's static QB account arrays. On
     * success the account ids go to the application and the data list to a static field.
     */
    public void getCustumdata() {
        startprogressdialog();
        try {
            mAPIService.get_type_expence("get_custom_data", application.getCompany_id(), application.getUser_id(), billAccount, bill_payment_account, menuModule.getModule_id()).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getQb_options() != null) {
                                Map<String, JsonElement> data = response.body().getQb_options();
                                for (Map.Entry<String, JsonElement> value : data.entrySet()) {
                                    String key = value.getKey();
                                    if (key.equalsIgnoreCase("232")) {
                                        ConstantData.qbAccount = value.getValue().getAsString().split(",");
                                    } else if (key.equalsIgnoreCase("243")) {
                                        ConstantData.qbPaymentAccount = value.getValue().getAsString().split(",");
                                    }
                                }
                            }
                        }
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                application.setBill_account_id(response.body().getBill_account_id());
                                application.setBill_payment_account_id(response.body().getBill_payment_account_id());
                                ConstantData.billesCustumDataArrayList = response.body().getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(BillPreviewActivity.this, t);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
