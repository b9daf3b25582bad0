/*
 * Shows one sub-contract read-only across Details, Items, Terms and Custom tabs, and offers the
 * actions that work on it. The record arrives through the application's shared model slot and is
 * drawn at once by setData. When isDetail accepts the intent, getDetails fetches a fresh copy from
 * the server and it is drawn again. setData fills the panels in a fixed order, because each later
 * tab works out its insert position from the tabs already added, and the item and total methods
 * share the section adaptor field. Edits, deletion, bill generation and bill previews run in other
 * activities; their results or EventBus events lead back to getDetails or close the screen.
 */
package com.torvenor.subconractor;

import com.torvenor.model.SCLinkBillModel;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.action_bottom_sheet.ActionView;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.adapter.ItemAdapterSubContract;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.bills.BillPreviewActivity;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.CustomPreviewHTMLViewer;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.ResultCodes;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dialog_activity.BillPostPayment;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.dialog_activity.SelectPDFTemplate;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.BillsData;
import com.torvenor.model.BillsItemResponce;
import com.torvenor.model.InvoicePayment;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.model.SubContracteFragmentData;
import com.torvenor.model.SubContracterItemResponce;
import com.torvenor.model.User;
import com.torvenor.purchese_order.PurchaseOrderItemsAdaptor;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the bottom sheet's click listener so that onClick receives the chosen action. The tab
 * tags, not the tab positions, decide which panel is shown.
 */
public class SubContractsPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    /**
     * Static handle to the most recently created instance; onCreate sets it and nothing in this
     * class clears it.
     */
    public static SubContractsPreviewActivity subContractsPreviewActivity;
    LanguageHelper languageHelper;
    SubContracteFragmentData subContracteFragmentData;
    /**
     * contractorApplication, loginUserData and menuModule are filled in initViews, and every
     * server request and permission check below reads them, so nothing may use them before
     * initViews has run.
     */
    ContractorApplication contractorApplication;
    User loginUserData;
    Modules menuModule;
    /**
     * Views bound by ButterKnife in onCreate; they stay null until bind runs.
     */
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.tv_agreement)
    CustomTextView tv_agreement;
    @BindView(R.id.tv_date)
    CustomTextView tv_date;
    @BindView(R.id.tv_project)
    CustomTextView tv_project;
    @BindView(R.id.tv_subject)
    CustomTextView tv_subject;
    @BindView(R.id.tv_issued_by)
    CustomTextView tv_issued_by;
    @BindView(R.id.tv_sub_contractor)
    CustomTextView tv_sub_contractor;
    @BindView(R.id.tv_work_retainage)
    CustomTextView tv_work_retainage;
    @BindView(R.id.tv_response)
    CustomTextView tv_response;
    @BindView(R.id.tv_status)
    CustomTextView tv_status;
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.ll_sc_details_tab)
    LinearLayout ll_sc_details_tab;
    @BindView(R.id.ll_sc_item_tab)
    LinearLayout ll_sc_item_tab;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;
    @BindView(R.id.ll_items)
    LinearLayout ll_items;
    @BindView(R.id.ll_work_order)
    LinearLayout ll_work_order;
    @BindView(R.id.ll_change_order)
    LinearLayout ll_change_order;
    @BindView(R.id.tv_SO_sub_total)
    CustomTextView tv_SO_sub_total;
    @BindView(R.id.chnageOrderList)
    ListView chnageOrderList;
    @BindView(R.id.workOrderList)
    ListView workOrderList;
    @BindView(R.id.ll_terms_tab)
    LinearLayout ll_terms_tab;
    @BindView(R.id.ch_sow)
    CustomPreviewHTMLViewer ch_sow;
    @BindView(R.id.ch_inclusions)
    CustomPreviewHTMLViewer ch_inclusions;
    @BindView(R.id.ch_exclusions)
    CustomPreviewHTMLViewer ch_exclusions;
    @BindView(R.id.ch_clarifications)
    CustomPreviewHTMLViewer ch_clarifications;
    @BindView(R.id.ch_document_notes)
    CustomPreviewHTMLViewer ch_document_notes;
    @BindView(R.id.ch_terms)
    CustomPreviewHTMLViewer ch_terms;
    @BindView(R.id.iv_signature)
    AppCompatImageView iv_signature;
    @BindView(R.id.attachmentViewPreview)
    AttachmentViewPreview attachmentViewPreview;
    @BindView(R.id.ll_signature)
    LinearLayout ll_signature;
    @BindView(R.id.tv_no_access_msg)
    CustomTextView tv_no_access_msg;
    @BindView(R.id.workOrderTotal)
    CustomTextView workOrderTotal;
    @BindView(R.id.changeOrderTotal)
    CustomTextView changeOrderTotal;
    @BindView(R.id.ll_original_scope_item)
    LinearLayout ll_original_scope_item;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.iv_action_black)
    AppCompatImageView iv_action_black;
    @BindView(R.id.iv_action_edit)
    AppCompatImageView iv_action_edit;
    @BindView(R.id.iv_action_action)
    AppCompatImageView iv_action_action;
    @BindView(R.id.ll_ref)
    LinearLayout ll_ref;
    @BindView(R.id.tv_ref_hash)
    CustomTextView tv_ref_hash;
    @BindView(R.id.iv_eye_ref)
    AppCompatImageView iv_eye_ref;
    @BindView(R.id.rv_original_scope_items)
    RecyclerView rv_original_scope_items;
    @BindView(R.id.rv_estimate_section)
    RecyclerView rv_estimate_section;
    @BindView(R.id.rvLinkBills)
    RecyclerView rvLinkBills;
    @BindView(R.id.ll_payment_history)
    LinearLayout ll_payment_history;
    @BindView(R.id.tv_total)
    CustomTextView tv_total;
    @BindView(R.id.tv_profit)
    CustomTextView tv_profit;
    @BindView(R.id.tv_bal_due)
    CustomTextView tv_bal_due;

    /**
     * Filled by setCustomValue and refreshed by the callback in onCreate once the custom-field
     * definitions have been fetched.
     */
    @BindView(R.id.customFieldsView)
    public CustomFieldLayout customFieldsView;
    /**
     * Section adaptor built by setSOVSectionItemAdaptor, or null when the record has no sections.
     * calculateTotal and calculateProfit add its items only when it is non-null, so it must be
     * rebuilt or cleared before they run.
     */
    SubContractSOVSectionAdaptor subContractSOVSectionAdaptor;
    /**
     * Request code for the edit screen; onActivityResult matches on it to reuse the edited record
     * or reload it.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_contracts_preview);
        subContractsPreviewActivity = this;
        // Binding has to follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        // Created before setToolbar, which needs it for the title text.
        languageHelper = new LanguageHelper(this, getClass());
        setToolbar();

        // initViews may finish the activity and return early when the shared model is not a
        // sub-contract; the listener and custom-field call below still run in that case.
        initViews();
        // The eye icon opens the referenced bill: a BillsData carrying only the bill id is put
        // into the shared model slot before BillPreviewActivity starts.
        iv_eye_ref.setOnClickListener(v -> {
            BillsData billsData = new BillsData();
            billsData.setBill_id(subContracteFragmentData.getRef_bill_id());
            application.setModelType(billsData);
            startActivity(new Intent(context, BillPreviewActivity.class));
        });
        // Loads the custom-field definitions and redraws customFieldsView when they arrive,
        // separately from the record fetch.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> customFieldsView.refreshData());

        // A caller may name a starting tab by its title. If the lookup yields no tab,
        // requireNonNull throws, the catch prints it, and the current tab stays selected.
        if (getIntent().hasExtra("Tab")) {
            String tab = getIntent().getStringExtra("Tab");
            try {
                Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tab))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Re-reads the four toolbar views by id, sets the translated title, and attaches the edit,
     * action-sheet and back handlers.
     */
    private void setToolbar() {
        textTitle = findViewById(R.id.textTitle);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_sub_contract));
        iv_action_edit.setOnClickListener(v -> {
            try {
                // isBaseOpen is set before launching, so repeated taps cannot start a second edit
                // screen while the flag stays set.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // The record goes into the shared model slot, not into the intent.
                    application.setModelType(subContracteFragmentData);
                    Intent intent = new Intent(this, EditSubContractActivity.class);
                    try {
                        // Sends the title of the selected tab; onActivityResult reads a Tab extra
                        // from the returned data and reselects that tab.
                        intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getText());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("IsFromPreview", true);
                    intent.putExtra("IsFromPreview", true);
                    // Started for a result so onActivityResult can reuse or reload the edited
                    // record under REQ_CODE_EDIT_ACTION.
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        iv_action_action.setOnClickListener(v -> {
            // Same single-open guard as the edit button. getActionMenu builds the entries, and the
            // chosen entry comes back through onClick.
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The fragment gets a freshly built menu each time, so permission and billing
                // state are read at the moment the sheet opens.
                ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), (ActionBottomDialogFragment.OnItemClickListener) this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }
        });
        iv_action_black.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    /**
     * Each of the four tab methods shows one panel and hides the other three. The shared scroll
     * view is shown for Details, Items and Terms and hidden for Custom, whose panel is shown on
     * its own.
     */
    private void onDetailsTabSelect() {
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_sc_details_tab.setVisibility(View.VISIBLE);
        ll_sc_item_tab.setVisibility(View.GONE);
        ll_terms_tab.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);
    }

    private void onItemsTabSelect() {
        ll_sc_details_tab.setVisibility(View.GONE);
        ll_sc_item_tab.setVisibility(View.VISIBLE);
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_terms_tab.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);
    }

    private void onTemsTabSelect() {
        ll_sc_details_tab.setVisibility(View.GONE);
        ll_sc_item_tab.setVisibility(View.GONE);
        ll_terms_tab.setVisibility(View.VISIBLE);
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_custom_tab.setVisibility(View.GONE);

    }

    private void onCustomTabSelect() {
        ll_sc_details_tab.setVisibility(View.GONE);
        ll_sc_item_tab.setVisibility(View.GONE);
        ll_terms_tab.setVisibility(View.GONE);
        ns_scrollView.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.VISIBLE);

    }

    /**
     * Takes the record from the shared model slot and loads the user and module. It then applies
     * the write permission, may start a server fetch, and draws the record it already has.
     */
    private void initViews() {
        // Anything other than a sub-contract in the slot closes the screen at once; returning here
        // keeps the code below from reading a null record.
        if (application.getModelType() instanceof SubContracteFragmentData) {
            subContracteFragmentData = (SubContracteFragmentData) application.getModelType();
        } else {
            finish();
            return;
        }
        contractorApplication = (ContractorApplication) getApplicationContext();
        loginUserData = contractorApplication.getLoginUser();
        // Module entry for sub-contracts. Its can_write, company access, id, key and web page
        // drive the permission handling, attachments and actions below.
        menuModule = contractorApplication.getModule("sub_contracts");
        mAPIService = ConstantData.getAPIService();

        // Details is shown before the tab bar is built, so the first panel is visible even before
        // any tab has been selected.
        onDetailsTabSelect();

        initTabViews();

        try {
            // An empty can_write makes the screen read-only: the action bar is hidden, a message
            // explains the missing access, and attachments get a read-only view. The short message
            // is used when company access is set, the long one when it is empty.
            if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                    tv_no_access_msg.setText(application.getShort_message());
                } else {
                    tv_no_access_msg.setText(application.getLong_message());
                }
                ll_action_button = findViewById(R.id.ll_action_button);
                ll_action_button.setVisibility(View.GONE);
                tv_no_access_msg.setVisibility(View.VISIBLE);
                attachmentViewPreview.setReadOnlyView(new ArrayList<>());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When isDetail accepts the intent, the full record is fetched. setData below still draws
        // the passed copy at once, and the response redraws it.
        if (isDetail(getIntent())) {
            getModuleSetting(menuModule, "is_custom_sub_contract_id");
            startprogressdialog();
            getDetails();
        }

        setData(subContracteFragmentData);
    }

    /**
     * Only Details is added here; the set*Value methods insert or remove Items, Terms and Custom
     * as the data allows. Panels switch on the tab's tag, compared without case, and a tag
     * matching none of the four names changes nothing.
     */
    private void initTabViews() {
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);

        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                    onDetailsTabSelect();
                } else if (tab.getTag().toString().equalsIgnoreCase("Items")) {
                    onItemsTabSelect();
                } else if (tab.getTag().toString().equalsIgnoreCase("Terms")) {
                    onTemsTabSelect();
                } else if (tab.getTag().toString().equalsIgnoreCase("Custom")) {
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
     * Fetches the full record, asking for estimate sections separately, and redraws the screen
     * from it. A success flag other than "1", or a network failure, shows a message and closes the
     * screen. A non-successful HTTP status or an empty body only stops the progress dialog.
     */
    public void getDetails() {

        startprogressdialog();
        try {
            // trim is called on the user and company ids; a null user or id throws here, and the
            // catch below prints it without sending the request.
            String user_id = loginUserData.getUser_id().trim();
            String company_id = loginUserData.getCompany_id().trim();

            HashMap<String, String> map = new HashMap<>();
            map.put("op", "get_sub_contract_detail");
            map.put("user_id", user_id);
            map.put("company_id", company_id);
            map.put("sub_contract_id", subContracteFragmentData.getSub_contract_id());
            // Both section flags are sent as "1" on every detail request; the estimate sections in
            // the response feed the grouping in setItemsValue.
            map.put("need_section", "1");
            map.put("is_saprate_estimate_sections", "1");

            // Retrofit on Android delivers these callbacks on the main thread, so views are
            // updated directly inside them.
            mAPIService.get_subContracter_detail(map).enqueue(new Callback<SubContracterItemResponce>() {
                @Override
                public void onResponse(Call<SubContracterItemResponce> call, Response<SubContracterItemResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                // The server copy replaces the field, so later actions, totals and
                                // menus all work on it.
                                subContracteFragmentData = response.body().getData();
                                setData(subContracteFragmentData);
                            } else {
                                // The server's message is shown before the screen closes, since
                                // there is no record to display.
                                ContractorApplication.showToast(SubContractsPreviewActivity.this, response.body().getMessage(), true);
                                finish();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SubContracterItemResponce> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(SubContractsPreviewActivity.this, t);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the panels in this order: Items before Terms before Custom, because each tab's insert
     * index depends on which earlier tabs exist. Items also rebuilds the section adaptor and sets
     * the total tag that the action menu reads. Both created-by labels get the same text, one on
     * Details and one on Custom.
     */
    private void setData(SubContracteFragmentData subContracteFragmentData) {
        setDetailsValue(subContracteFragmentData);
        setItemsValue(subContracteFragmentData);
        setTermsValue(subContracteFragmentData);
        setCustomValue(subContracteFragmentData);
        tv_created_by.setText(languageHelper.getCreatedBy(subContracteFragmentData.getDate_added(), subContracteFragmentData.getTime_added(), subContracteFragmentData.getEmp_username()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(subContracteFragmentData.getDate_added(), subContracteFragmentData.getTime_added(), subContracteFragmentData.getEmp_username()));
        // The tab-bar check is posted to the main looper, so it runs after this call returns. A
        // bar holding only Details is hidden; two or more tabs make it visible.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bottom_tabs.getTabCount() > 1) {
                    bottom_tabs.setVisibility(View.VISIBLE);
                } else {
                    bottom_tabs.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Lists the bills linked to this sub-contract and shows what is still owed on them. Each
     * bill's total and payment are parsed separately, so one unreadable value drops only that
     * amount from its sum.
     */
    private void setPaymentHistory() {

        LinkBillAdaptor adapter = new LinkBillAdaptor(subContracteFragmentData.getSc_linked_bills());
        rvLinkBills.setLayoutManager(new LinearLayoutManager(this));
        rvLinkBills.setAdapter(adapter);

        double totalAmount = 0;
        double totalPayment = 0;
        try {
            // A null bill list throws on size, and the catch leaves both sums at 0; the isEmpty
            // check further down then throws again to the caller.
            for (int c = 0; c < subContracteFragmentData.getSc_linked_bills().size(); c++) {
                SCLinkBillModel data = subContracteFragmentData.getSc_linked_bills().get(c);
                try {
                    totalAmount += Double.parseDouble(data.getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    totalPayment += Double.parseDouble(data.getBill_payment());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Both sums pass through getDividedRoundedValueDouble before the balance is taken. If
            // either call throws, the sums keep whatever they had reached.
            totalAmount = getDividedRoundedValueDouble(String.valueOf(totalAmount));
            totalPayment = getDividedRoundedValueDouble(String.valueOf(totalPayment));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stays "0.00" when rounding the difference fails, so the label still shows a number.
        String balDue_bal_due = "0.00";
        try {
            balDue_bal_due = getRoundedValue((totalAmount - totalPayment));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tv_bal_due.setText(currentCurrencySign + CustomNumberFormat.formatValue(balDue_bal_due));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The panel is shown only when at least one bill is linked. setDetailsValue, the caller,
        // catches any exception from here and hides the panel.
        if (!subContracteFragmentData.getSc_linked_bills().isEmpty()) {
            ll_payment_history.setVisibility(View.VISIBLE);
        } else {
            ll_payment_history.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the Items panel. With sections or items present, the Items tab is ensured at index 1
     * and the items are split into original scope, change orders and work orders; otherwise the
     * tab and panel are removed. calculateTotal runs in both cases, after the section adaptor has
     * been rebuilt or cleared.
     */
    public void setItemsValue(SubContracteFragmentData contracteFragmentData) {

        // && binds before ||, so the panel is needed when either list is non-null and non-empty.
        if (contracteFragmentData.getEstimate_section() != null && !contracteFragmentData.getEstimate_section().isEmpty() ||
                contracteFragmentData.getItems() != null && !contracteFragmentData.getItems().isEmpty()) {

            // Items always sits right after Details at index 1, and it is added only once however
            // often the record is redrawn.
            if (!isTabAvailable(bottom_tabs, "Items")) {
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Items"), 1);
            }

            ll_items.setVisibility(View.VISIBLE);

            // Three buckets filled in server order; each item goes into exactly one of them.
            ArrayList<ProjectEstimateItemsData> ESTItemsList = new ArrayList<>();
            ArrayList<ProjectEstimateItemsData> ChnageOrderList = new ArrayList<>();
            ArrayList<ProjectEstimateItemsData> WorkOrderList = new ArrayList<>();

            if (contracteFragmentData.getItems() != null) {
                for (int c = 0; c < contracteFragmentData.getItems().size(); c++) {
                    ProjectEstimateItemsData item = contracteFragmentData.getItems().get(c);
                    // A change order id wins over a work order id, so an item carrying both lands
                    // in the change-order list. Only items with neither id go to the original
                    // scope.
                    if (!checkIdIsEmpty(item.getChange_order_id())) {
                        ChnageOrderList.add(item);
                    } else if (!checkIdIsEmpty(item.getWork_order_id())) {
                        WorkOrderList.add(item);
                    } else {
                        ESTItemsList.add(item);
                    }
                }
            }

            // Copied so the adaptor gets its own list, separate from ESTItemsList.
            ArrayList<ProjectEstimateItemsData> estItemsData = new ArrayList<>(ESTItemsList);

            //Original scope item
            if (!estItemsData.isEmpty()) {
                ll_original_scope_item.setVisibility(View.VISIBLE);

                // Tapping a row opens the item preview; the delete callback does nothing on this
                // screen.
                PurchaseOrderItemsAdaptor adaptor = new PurchaseOrderItemsAdaptor(this,
                        new PurchaseOrderItemsAdaptor.OnPurchaseOrderItemClickListener() {
                            @Override
                            public void onPurchaseOrderItemClick(ProjectEstimateItemsData items, int pos) {
                                startItemPreviewActivity(items);
                            }

                            @Override
                            public void onPurchaseOrderItemDeleteClick(ProjectEstimateItemsData data, int pos) {

                            }
                        });
                rv_original_scope_items.setLayoutManager(new LinearLayoutManager(this));
                rv_original_scope_items.setAdapter(adaptor);
                adaptor.doRefresh(estItemsData, false);
                // This subtotal covers the original-scope items only; sectioned items are not part
                // of it.
                calculateSOVTotal(estItemsData);
            } else {
                ll_original_scope_item.setVisibility(View.GONE);
            }

            //SECTION VIEW
            sectionItems = new LinkedHashMap<>();
            // Rebuilds the groups on every call. A section with an id keeps its whole item list
            // under "id____name". The items of a section without an id are grouped one by one
            // under "itemId____itemSectionName", for example "7____Roof", so items sharing a key
            // merge into one group. LinkedHashMap keeps the server order. A null section or item
            // list throws and leaves only the groups built so far.
            try {
                for (int c = 0; c < contracteFragmentData.getEstimate_section().size(); c++) {
                    SectionSCData sectionData = contracteFragmentData.getEstimate_section().get(c);

                    if (!checkIdIsEmpty(sectionData.getSection_id())) {

                        String key = sectionData.getSection_id() + "____" + sectionData.getSection_name();
                        sectionItems.put(key, sectionData.getItems());

                    } else {

                        for (int a = 0; a < sectionData.getItems().size(); a++) {

                            String key = sectionData.getItems().get(a).getItem_id() + "____" + sectionData.getItems().get(a).getSection_name();

                            if (!sectionItems.containsKey(key)) {
                                ArrayList<ProjectEstimateItemsData> list = new ArrayList<>();
                                list.add(sectionData.getItems().get(a));
                                sectionItems.put(key, list);
                            } else {
                                // The key already exists, so the item is appended to that group.
                                Objects.requireNonNull(sectionItems.get(key)).add(sectionData.getItems().get(a));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With no groups, the adaptor field is set to null, so calculateTotal and
            // calculateProfit skip section items instead of counting the previous record's.
            if (!sectionItems.isEmpty()) {
                setSOVSectionItemAdaptor(sectionItems);
                rv_estimate_section.setVisibility(View.VISIBLE);
            } else {
                rv_estimate_section.setVisibility(View.GONE);
                subContractSOVSectionAdaptor = null;
            }

            // Change and work orders use ListViews whose adaptor receives a type string; each
            // list's subtotal is written after it is drawn.
            if (!ChnageOrderList.isEmpty()) {
                ll_change_order.setVisibility(View.VISIBLE);
                ItemAdapterSubContract itemAdapterSubContract = new ItemAdapterSubContract(this, ChnageOrderList, "ChnageOrder");
                chnageOrderList.setAdapter(itemAdapterSubContract);
                // Called after setAdapter, so the adaptor's rows exist when the height helper
                // runs.
                setListViewHeightBasedOnChildren(chnageOrderList);
                calculateChangeOrderTotal(ChnageOrderList);
            } else {
                ll_change_order.setVisibility(View.GONE);
            }

            if (!WorkOrderList.isEmpty()) {
                ll_work_order.setVisibility(View.VISIBLE);
                ItemAdapterSubContract itemAdapterSubContract = new ItemAdapterSubContract(this, WorkOrderList, "WorkOrder");
                workOrderList.setAdapter(itemAdapterSubContract);
                setListViewHeightBasedOnChildren(workOrderList);
                calculateWorkOrderTotal(WorkOrderList);
            } else {
                ll_work_order.setVisibility(View.GONE);
            }

        } else {
            ll_items.setVisibility(View.GONE);
            subContractSOVSectionAdaptor = null;
            // If Items is the selected tab (position 1), the Details panel is shown first, so the
            // screen is not left on the Items panel once the tab is gone.
            if (isTabAvailable(bottom_tabs, "Items")) {
                if (bottom_tabs.getSelectedTabPosition() == 1) {
                    onDetailsTabSelect();
                }
                removeTab(bottom_tabs, "Items");
            }
        }
        // Runs on both branches, after subContractSOVSectionAdaptor has been rebuilt or cleared,
        // so the totals and profit use this record's sections.
        calculateTotal(contracteFragmentData);
    }

    /**
     * Section item groups keyed by id and name; setItemsValue replaces the map on every call.
     */
    LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> sectionItems = new LinkedHashMap<>();

    /**
     * Builds a new adaptor each time and stores it in the field the totals read. Nested scrolling
     * is off so the RecyclerView scrolls with the surrounding NestedScrollView instead of on its
     * own.
     */
    private void setSOVSectionItemAdaptor(LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> sectionItems) {
        if (sectionItems != null && !sectionItems.isEmpty()) {
            subContractSOVSectionAdaptor = new SubContractSOVSectionAdaptor(this);
            rv_estimate_section.setLayoutManager(new LinearLayoutManager(this));
            rv_estimate_section.setAdapter(subContractSOVSectionAdaptor);
            rv_estimate_section.setNestedScrollingEnabled(false);
            subContractSOVSectionAdaptor.doRefresh(sectionItems);
        }
    }

    /**
     * Sums the markup earned on the given items and on any section items, then shows it together
     * with its share of profitTotal. Money strings are in hundredths, so a unit cost of "5000"
     * becomes 50.00. Items whose markup is "0" or empty are skipped.
     */
    public void calculateProfit(double profitTotal, ArrayList<ProjectEstimateItemsData> items) {

        // The passed items are copied, so adding section items never changes the caller's list.
        ArrayList<ProjectEstimateItemsData> allItems = new ArrayList<>();
        if (items != null) {
            allItems = new ArrayList<>(items);
        }
        if (subContractSOVSectionAdaptor != null) {
            ArrayList<ProjectEstimateItemsData> sectionItems = subContractSOVSectionAdaptor.getAllItems();
            allItems.addAll(sectionItems);
        }

        // profit accumulates in currency units; each item's cost is rounded before the markup is
        // applied to it.
        double profit = 0;
        if (!allItems.isEmpty()) {
            for (int i = 0; i < allItems.size(); i++) {
                ProjectEstimateItemsData itemsData = allItems.get(i);

                double unit_cost = 0;
                try {
                    // A unit cost containing a dot is parsed as a double, otherwise as a long, and
                    // either way it is divided by 100. An unreadable or null value leaves 0.
                    unit_cost = itemsData.getUnit_cost().contains(".") ? Double.parseDouble(itemsData.getUnit_cost()) : Long.parseLong(itemsData.getUnit_cost());
                    unit_cost = unit_cost / 100;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // is_markup_percentage other than "1" and non-empty means the markup is a fixed
                // amount in hundredths, and the profit is that amount minus quantity times unit
                // cost. Example: markup "15000", quantity 2, unit cost 50.00 gives 150.00 minus
                // 100.00, a profit of 50.00.
                if (!itemsData.getIs_markup_percentage().equalsIgnoreCase("1") &&
                        !itemsData.getIs_markup_percentage().equalsIgnoreCase("")) {

                    if (itemsData.getMarkup().equalsIgnoreCase("0") ||
                            itemsData.getMarkup().equalsIgnoreCase("")) {
                        continue;
                    }
                    long perItemMU = 0;
                    try {
                        // Long.parseLong rejects a markup with a decimal point; perItemMU then
                        // stays 0.
                        perItemMU = Long.parseLong(itemsData.getMarkup());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    double markupPerItemMU = perItemMU / 100.00;

                    double MarkupQuantity = 0;
                    try {
                        MarkupQuantity = Double.parseDouble(itemsData.getQuantity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MarkupQuantity = MarkupQuantity * unit_cost;
                    try {
                        MarkupQuantity = BaseActivity.getRoundedValueDouble(MarkupQuantity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    markupPerItemMU -= MarkupQuantity;
                    profit = profit + markupPerItemMU;

                } else {
                    // Otherwise, including an empty flag, the markup is a whole percentage of the
                    // rounded cost. Example: quantity 2 at 50.00 with markup "10" gives a cost of
                    // 100.00 and a profit of 10.00.
                    if (itemsData.getMarkup().equalsIgnoreCase("0") ||
                            itemsData.getMarkup().equalsIgnoreCase("")) {
                        continue;
                    }

                    double qty = 0;
                    try {
                        qty = Double.parseDouble(itemsData.getQuantity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double markup = 0;
                    try {
                        // Parsed as a long, so a markup such as "12.5" fails and counts as 0
                        // percent.
                        markup = Long.parseLong(itemsData.getMarkup());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Calculate Markup
                    double costTotal = qty * unit_cost;
                    try {
                        costTotal = BaseActivity.getRoundedValueDouble(costTotal);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double markupTotal = (costTotal * markup) / 100;

                    profit = profit + markupTotal;
                }
            }
        }

        try {
            // The label is hidden when profit is exactly 0. The percentage is profit over
            // profitTotal, rounded half-up to a whole number: 10.00 over 110.00 is 9.09, shown as
            // 9%. If profitTotal is 0, the quotient is infinite, BigDecimal rejects it, and the
            // catch leaves the first text without a percentage.
            if (profit != 0) {
                tv_profit.setVisibility(View.VISIBLE);
                tv_profit.setText(languageHelper.getStringFromString("Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profit)));
                if (profit != 0) {
                    BigDecimal per = new BigDecimal(profit * 100 / profitTotal).setScale(0, RoundingMode.HALF_UP);
                    tv_profit.setText(languageHelper.getStringFromString("Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profit)) + " (" + per.toPlainString() + "%)");
                }
            } else {
                tv_profit.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the Terms panel and adds or removes its tab. The term type picks the terms text:
     * Default shows the default message, custom shows the sub-contract's own terms, and any other
     * type merges the two.
     */
    private void setTermsValue(SubContracteFragmentData subContracteFragmentData) {

        // Cleared first, so a previous record's terms do not linger when a branch below sets
        // nothing.
        ch_terms.setHTML("");
        // The term type is compared without case; "Default" and "custom" are the two named cases.
        if (subContracteFragmentData.getTerm_type().equalsIgnoreCase("Default")) {
            ch_terms.setHTML(subContracteFragmentData.getSc_default_term_message());
            // Visibility is decided on the text left after html2text, so HTML that holds only
            // markup counts as empty.
            if (!checkIsEmpty(html2text(subContracteFragmentData.getSc_default_term_message()))) {
                ch_terms.setVisibility(View.VISIBLE);
            } else {
                ch_terms.setVisibility(View.GONE);
            }
        } else if (subContracteFragmentData.getTerm_type().equalsIgnoreCase("custom")) {
            // Own terms that are empty as raw HTML hide the viewer at once; HTML with no text is
            // hidden just below.
            if (checkIsEmpty(subContracteFragmentData.getSc_terms())) {
                ch_terms.setVisibility(View.GONE);
            } else {
                ch_terms.setHTML(subContracteFragmentData.getSc_terms());
                if (!checkIsEmpty(html2text(subContracteFragmentData.getSc_terms()))) {
                    ch_terms.setVisibility(View.VISIBLE);
                } else {
                    ch_terms.setVisibility(View.GONE);
                }
            }
        } else {
            // The default message goes first. The own terms replace it when the default is empty
            // both as text and as raw HTML. When the own terms contain text they are appended
            // after two breaks: default "A" and terms "B" give "A<br><br>B".
            ch_terms.setHTML(subContracteFragmentData.getSc_default_term_message());
            if (checkIsEmpty(html2text(subContracteFragmentData.getSc_default_term_message())) &&
                    checkIsEmpty(html2text(subContracteFragmentData.getSc_terms()))) {
                ch_terms.setVisibility(View.GONE);
            } else {
                ch_terms.setVisibility(View.VISIBLE);
                if (checkIsEmpty(html2text(subContracteFragmentData.getSc_default_term_message())) && checkIsEmpty(subContracteFragmentData.getSc_default_term_message())) {
                    ch_terms.setHTML(subContracteFragmentData.getSc_terms());
                } else {
                    if (!checkIsEmpty(html2text(subContracteFragmentData.getSc_terms()))) {
                        ch_terms.setHTML(subContracteFragmentData.getSc_default_term_message() + "<br><br>" + subContracteFragmentData.getSc_terms());
                    }
                }
            }
        }

        // Each note is hidden when it has no text once markup is stripped; otherwise it is shown
        // with its HTML.
        if (checkIsEmpty(html2text(subContracteFragmentData.getScope_or_work_note()))) {
            ch_sow.setVisibility(View.GONE);
        } else {
            ch_sow.setVisibility(View.VISIBLE);
            ch_sow.setHTML(subContracteFragmentData.getScope_or_work_note());
        }

        if (checkIsEmpty(html2text(subContracteFragmentData.getInclusion_note()))) {
            ch_inclusions.setVisibility(View.GONE);
        } else {
            ch_inclusions.setVisibility(View.VISIBLE);
            ch_inclusions.setHTML(subContracteFragmentData.getInclusion_note());
        }

        if (checkIsEmpty(html2text(subContracteFragmentData.getExclusion_note()))) {
            ch_exclusions.setVisibility(View.GONE);
        } else {
            ch_exclusions.setVisibility(View.VISIBLE);
            ch_exclusions.setHTML(subContracteFragmentData.getExclusion_note());
        }

        if (checkIsEmpty(html2text(subContracteFragmentData.getClarification_note()))) {
            ch_clarifications.setVisibility(View.GONE);
        } else {
            ch_clarifications.setVisibility(View.VISIBLE);
            ch_clarifications.setHTML(subContracteFragmentData.getClarification_note());
        }

        if (checkIsEmpty(html2text(subContracteFragmentData.getDocument_note()))) {
            ch_document_notes.setVisibility(View.GONE);
        } else {
            ch_document_notes.setVisibility(View.VISIBLE);
            ch_document_notes.setHTML(subContracteFragmentData.getDocument_note());
        }

        // The Terms tab exists only while at least one of the six viewers is visible. It goes at
        // index 2 when Items is present, otherwise at 1, right after Details.
        if (ch_terms.getVisibility() == View.GONE && ch_sow.getVisibility() == View.GONE && ch_inclusions.getVisibility() == View.GONE &&
                ch_exclusions.getVisibility() == View.GONE && ch_clarifications.getVisibility() == View.GONE && ch_document_notes.getVisibility() == View.GONE) {
            if (isTabAvailable(bottom_tabs, "Terms")) {
                removeTab(bottom_tabs, "Terms");
            }
        } else {
            if (!isTabAvailable(bottom_tabs, "Terms")) {
                int index = 1;
                if (isTabAvailable(bottom_tabs, "Items")) {
                    index = 2;
                }
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Terms"), index);
            }
        }
    }

    /**
     * Shows the Custom tab when any defined custom field has a non-empty value and the user may
     * read custom fields; otherwise the tab is removed.
     */
    private void setCustomValue(SubContracteFragmentData subContracteFragmentData) {
        boolean isTabVisible = false;
        // Without form data the tab stays hidden; the field definitions are read only when form
        // data exists.
        if (subContracteFragmentData.getForm_array() != null) {
            for (int i = 0; i < subContracteFragmentData.getCustom_field_form_json_decode().size(); i++) {
                // Only names present in the form data are checked. A value that cannot be read as
                // a string throws, is printed, and counts as empty.
                if (subContracteFragmentData.getForm_array().has(subContracteFragmentData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        String value = subContracteFragmentData.getForm_array().get(subContracteFragmentData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim();
                        if (!checkIdIsEmpty(value)) {
                            isTabVisible = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (isTabVisible && application.isReadCustomFields()) {
            // Fields are drawn from the definitions and the stored values, with false as the last
            // argument.
            customFieldsView.createCustomFields(subContracteFragmentData.getCustom_field_form_json_decode(), subContracteFragmentData.getForm_array(), false);
            customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(bottom_tabs, "Custom")) {
                // position counts the tabs that come before Custom: 3 with Details, Items and
                // Terms, and one less for each that is missing. Example: Details and Terms only
                // gives 3 - 1 = 2.
                int position = 3;
                if (!isTabAvailable(bottom_tabs, "Details")) {
                    position = 2;
                }
                if (!isTabAvailable(bottom_tabs, "Terms")) {
                    position -= 1;
                }
                if (!isTabAvailable(bottom_tabs, "Items")) {
                    position -= 1;
                }
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), position);
            }
        } else {
            // Called without checking isTabAvailable first, unlike the Items and Terms paths.
            removeTab(bottom_tabs, "Custom");
        }
    }

    /**
     * Adaptor callback for an item row. Position and type are not used; every row opens the same
     * preview.
     */
    public void editContactItem(ProjectEstimateItemsData subContracteFragmentData, int pos, String type) {
        startItemPreviewActivity(subContracteFragmentData);
    }

    /**
     * The item itself is passed as the data extra, so ProjectEstimateItemsData has to be a type an
     * Intent can carry. A null item opens nothing.
     */
    public void startItemPreviewActivity(ProjectEstimateItemsData subContracteFragmentData) {
        if (subContracteFragmentData != null) {
            Intent i = new Intent(this, SubContractItemsPreviewDialogActivity.class);
            i.putExtra("data", subContracteFragmentData);
            startActivity(i);
        }
    }

    /**
     * Adds up the contract value from the top-level items and any section items, and marks
     * tv_total when the billed amount is below it. Each item uses no_mu_total when it is non-empty
     * and total otherwise, divided by 100. Items that have a markup also count toward profitTotal,
     * the base of the profit percentage.
     */
    private void calculateTotal(SubContracteFragmentData subContracteFragmentData) {

        double profitTotal = 0;
        double total = 0;

        for (int c = 0; c < subContracteFragmentData.getItems().size(); c++) {

            ProjectEstimateItemsData contracterItem = subContracteFragmentData.getItems().get(c);

            Double markupQuantity = 0.0;
            try {
                // Example: no_mu_total "" with total "25000" adds 250.00, while no_mu_total
                // "20000" adds 200.00 whatever total holds. An unreadable value adds 0.
                if (contracterItem.getNo_mu_total().isEmpty()) {
                    markupQuantity = Double.parseDouble(contracterItem.getTotal());
                } else {
                    markupQuantity = Double.parseDouble(contracterItem.getNo_mu_total());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            markupQuantity = markupQuantity / 100;
            total += markupQuantity;
            if (!checkIdIsEmpty(contracterItem.getMarkup())) {
                profitTotal += markupQuantity;
            }
        }
        // Section items come from the adaptor rather than the record, so only sections that
        // produced groups in setItemsValue are counted.
        if (subContractSOVSectionAdaptor != null) {
            ArrayList<ProjectEstimateItemsData> orderItems = subContractSOVSectionAdaptor.getAllItems();
            for (int c = 0; c < orderItems.size(); c++) {

                ProjectEstimateItemsData SOVs = orderItems.get(c);

                Double markupQuantity = 0.0;
                try {
                    if (SOVs.getNo_mu_total().isEmpty()) {
                        markupQuantity = Double.parseDouble(SOVs.getTotal());
                    } else {
                        markupQuantity = Double.parseDouble(SOVs.getNo_mu_total());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                markupQuantity = markupQuantity / 100;
                total += markupQuantity;
                if (!checkIdIsEmpty(SOVs.getMarkup())) {
                    profitTotal += markupQuantity;
                }
            }
        }

        // Falls back to "0.00" if rounding fails, which keeps the label numeric.
        String totalValue = "0.00";
        try {
            totalValue = getRoundedValue(total);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The tag records whether the billed amount is below the total, and getActionMenu reads it
        // to decide whether Generate Bill is offered. It is reset to false first, so a previous
        // record's state does not carry over.
        tv_total.setTag(false);

        double netTotal = 0;
        try {
            // sc_billed_amount is in hundredths like the item totals. If it cannot be read it
            // stays 0, which marks the record as under-billed whenever the total is above 0.
            netTotal = Double.parseDouble(subContracteFragmentData.getSc_billed_amount()) / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (netTotal < total) {
            tv_total.setTag(true);
        }
        tv_total.setText(currentCurrencySign + CustomNumberFormat.formatValue(totalValue));
        // Only the top-level items are passed; calculateProfit adds the section adaptor's items
        // itself.
        calculateProfit(profitTotal, subContracteFragmentData.getItems());
    }

    /**
     * Sums the change-order totals in hundredths and writes the subtotal label; an unreadable
     * total adds 0. Example: "12000" and "3050" give 150.50.
     */
    public void calculateChangeOrderTotal(ArrayList<ProjectEstimateItemsData> list) {
        double subTotal = 0;
        for (int i = 0; i < list.size(); i++) {
            ProjectEstimateItemsData contracterItem = list.get(i);
            double quantity = 0;
            try {
                quantity = Double.parseDouble(list.get(i).getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            quantity = quantity / 100;
            subTotal += quantity;
        }

        String netTOtal = "0.00";
        try {
            netTOtal = getRoundedValue(subTotal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        changeOrderTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(netTOtal));
    }

    /**
     * Same sum as calculateChangeOrderTotal, written to the work-order label instead.
     */
    public void calculateWorkOrderTotal(ArrayList<ProjectEstimateItemsData> list) {
        double subTotal = 0.0;
        for (int i = 0; i < list.size(); i++) {
            ProjectEstimateItemsData contracterItem = list.get(i);
            double quantity = 0;
            try {
                quantity = Double.parseDouble(list.get(i).getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            quantity = quantity / 100;
            subTotal += quantity;
        }
        String netTOtal = "0.00";
        try {
            netTOtal = getRoundedValue(subTotal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        workOrderTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(netTOtal));
    }

    /**
     * Same sum for the original-scope items, written to tv_SO_sub_total. Only each item's total is
     * read, never its markup fields.
     */
    public void calculateSOVTotal(ArrayList<ProjectEstimateItemsData> list) {

        double subTotal = 0.0;
        for (int i = 0; i < list.size(); i++) {
            ProjectEstimateItemsData itemsData = list.get(i);
            double markupQuantity = 0;
            try {
                markupQuantity = Double.parseDouble(list.get(i).getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            markupQuantity = markupQuantity / 100;
            subTotal += markupQuantity;
        }
        String netTOtal = "0.00";
        try {
            netTOtal = getRoundedValue(subTotal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_SO_sub_total.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(netTOtal));
    }

    /**
     * Fills the Details panel, the signature, the attachments and the payment history. It is also
     * called on its own after a bill is generated, so it has to redraw the reference row and
     * payment panel from the current record.
     */
    private void setDetailsValue(SubContracteFragmentData subContracteFragmentData) {

        tv_agreement.setText(subContracteFragmentData.getPrefix_company_sub_contract_id());
        tv_date.setText(subContracteFragmentData.getOrder_date());
        tv_project.setText(subContracteFragmentData.getProject_name());
        tv_subject.setText(subContracteFragmentData.getSubject());
        tv_issued_by.setText(subContracteFragmentData.getIssued_by_username());
        tv_sub_contractor.setText(subContracteFragmentData.getContractor_company_name());
        tv_response.setText(subContracteFragmentData.getResponse_name());
        String wRetainage = "";
        try {
            // Retainage is shown only when it is above 0, run through sriteZeros and suffixed with
            // %. A zero, negative or unreadable value leaves the field blank.
            if (Double.parseDouble(subContracteFragmentData.getWork_retain()) > 0) {
                wRetainage = sriteZeros(subContracteFragmentData.getWork_retain());
                wRetainage = wRetainage + "%";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_work_retainage.setText(wRetainage);
        // Status is always cleared here, and checkTextViewEmpty below then handles the blank
        // value.
        tv_status.setText("");

        // The reference row appears only when a bill is linked; its eye icon opens that bill by
        // ref_bill_id.
        if (checkIdIsEmpty(subContracteFragmentData.getRef_bill_id())) {
            ll_ref.setVisibility(View.GONE);
        } else {
            ll_ref.setVisibility(View.VISIBLE);
            // The row shows company_bill_id, while the eye icon uses ref_bill_id.
            tv_ref_hash.setText(languageHelper.getStringFromString("Bill") + " #" + subContracteFragmentData.getCompany_bill_id());
        }

        // checkTextViewEmpty runs after every text is set, on each field except the agreement
        // number.
        checkTextViewEmpty(tv_date);
        checkTextViewEmpty(tv_subject);
        checkTextViewEmpty(tv_project);
        checkTextViewEmpty(tv_issued_by);
        checkTextViewEmpty(tv_sub_contractor);
        checkTextViewEmpty(tv_work_retainage);
        checkTextViewEmpty(tv_response);
        checkTextViewEmpty(tv_status);

        if (subContracteFragmentData.getSignature().equalsIgnoreCase("")) {
            ll_signature.setVisibility(View.GONE);
        } else {
            ll_signature.setVisibility(View.VISIBLE);
            // Every "thumb/" in the signature path is replaced by "large/" before Glide loads the
            // image.
            GlideHelper.getInstance().load(this, GlideHelper.Type.signature, subContracteFragmentData.getSignature().replace("thumb/", "large/"), iv_signature, null);
        }

        attachmentViewPreview.setMenuModule(menuModule);
        attachmentViewPreview.setProject_id(subContracteFragmentData.getProject_id());
        attachmentViewPreview.setPrimary_id(subContracteFragmentData.getSub_contract_id());
        // Users with write access get editable attachments, with an empty list when there are
        // none. Everyone else gets the read-only view with the record's files as they are.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (subContracteFragmentData.getAws_files() != null && !subContracteFragmentData.getAws_files().isEmpty()) {
                attachmentViewPreview.setAttachments(subContracteFragmentData.getAws_files());
            } else {
                attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            attachmentViewPreview.setReadOnlyView(subContracteFragmentData.getAws_files());
        }

        // Payment history applies only when a bill is linked. Any failure while building it hides
        // the panel instead of stopping the rest of the redraw.
        if (!checkIdIsEmpty(subContracteFragmentData.getRef_bill_id())) {
            try {
                setPaymentHistory();
            } catch (Exception e) {
                e.printStackTrace();
                ll_payment_history.setVisibility(View.GONE);
            }
        } else {
            ll_payment_history.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the action sheet for sub-contracts and adjusts three entries: Delete for the main
     * admin only, the archive label by archive state, and Generate Bill by bill write access and
     * billing state.
     */
    private ArrayList<ActionView> getActionMenu() {

        ArrayList<ActionView> listFinal = new ArrayList<>();

        // Starts from the module's default list; each entry is adjusted in place and kept,
        // including hidden ones.
        ArrayList<ActionView> list = ActionView.getActionList(ActionView.ModuleClass.sub_contractor);

        Modules billModule = getMenuModule("bills");
        for (int a = 0; a < list.size(); a++) {
            ActionView item = list.get(a);
            if (item.getId() == ActionView.ActionId.delete.getId()) {
                item.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }
            if (item.getId() == ActionView.ActionId.archive_this_item.getId()) {
                // is_deleted "0" means active, so the entry offers archiving; any other value
                // offers reactivation.
                if (subContracteFragmentData.getIs_deleted().equalsIgnoreCase("0")) {
                    item.setActionName("Archive This Item");
                } else {
                    item.setActionName("Change Status to Active");
                }
            }
            // Generate Bill needs write access on bills, a sub-contractor on the record, and
            // either an unbilled remainder (tv_total tag true) or no linked bills yet. Until
            // calculateTotal has set the tag, it is not a Boolean and the entry stays hidden.
            if (item.getId() == ActionView.ActionId.generate_bill.getId()) {
                if (!checkIdIsEmpty(billModule.getCan_write())) {
                    if (!checkIdIsEmpty(subContracteFragmentData.getContractor_id()) && tv_total.getTag() instanceof Boolean &&
                            ((boolean) tv_total.getTag() || subContracteFragmentData.getSc_linked_bills().isEmpty())) {
                        item.setVisible(true);
                    } else {
                        item.setVisible(false);
                    }
                } else {
                    item.setVisible(false);
                }
            }
            listFinal.add(item);
        }
        return listFinal;
    }


    /**
     * Capitalises the first character and lowercases the rest, so "hELLO" becomes "Hello". Null or
     * empty input is returned unchanged.
     */
    private String getFirstCap(String input) {
        if (input != null && !input.isEmpty()) {
            return input.substring(0, 1).toUpperCase() + input.substring(1).toLowerCase();
        }
        return input;
    }

    /**
     * Runs the action chosen in the bottom sheet, matched by action id; an id that matches no
     * branch does nothing.
     */
    @Override
    public void onClick(ActionView actionItem) {
        if (actionItem.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(this, "SubContracts", subContracteFragmentData.getSub_contract_id(), "", subContracteFragmentData.getEmail_subject());
        } else if (actionItem.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent i = new Intent(this, SelectPDFTemplate.class);
            i.putExtra("screen", "SubContracts");
            i.putExtra("selectedSpiner", "subContractor_email");
            i.putExtra("id", subContracteFragmentData.getSub_contract_id());
            i.putExtra("title", "Sub-Contract Report");
            i.putExtra("supplier_email", subContracteFragmentData.getContractor_email());
            i.putExtra("subject", subContracteFragmentData.getEmail_subject());
            i.putExtra("module_id", menuModule.getModule_id());
            // The project is offered only for a project id that is neither empty nor "0";
            // otherwise an empty id is sent and the project is hidden.
            if (subContracteFragmentData != null && !subContracteFragmentData.getProject_id().equalsIgnoreCase("") && !subContracteFragmentData.getProject_id().equalsIgnoreCase("0")) {
                i.putExtra("isProjectVisible", true);
                i.putExtra("project_id", subContracteFragmentData.getProject_id());
            } else {
                i.putExtra("isProjectVisible", false);
                i.putExtra("project_id", "");
            }
            startActivity(i);
        } else if (actionItem.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // Archiving asks for confirmation first, while reactivating an archived record is sent
            // at once.
            if (subContracteFragmentData.getIs_deleted().equalsIgnoreCase("0")) {
                DialogHandler.showArchiveItemDialog(this, new DialogHandler.DialogClickListener() {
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
        } else if (actionItem.getId() == ActionView.ActionId.delete.getId()) {
            // The module key and record id tell the delete screen what to remove.
            Intent ii = new Intent(this, DeleteRecordActivity.class);
            try {
                ii.putExtra("modualkey", "sub_contracts");
                ii.putExtra("key", subContracteFragmentData.getSub_contract_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Request code 210; onActivityResult treats result code 10 from it as a completed
            // delete and closes this screen.
            startActivityForResult(ii, 210);
        } else if (actionItem.getId() == ActionView.ActionId.generate_bill.getId()) {
            GenerateInBill();
        } else if (actionItem.getId() == ActionView.ActionId.share_link.getId()) {
            // The share link is built from the module key, the module's web page and the record
            // id.
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), subContracteFragmentData.getSub_contract_id());
        }
    }

    /**
     * Collects the top-level items followed by every section's items and hands them to the bill
     * dialog through the application. A failing section list is caught, so only the sections read
     * before it are included.
     */
    private void GenerateInBill() {

        ArrayList<ProjectEstimateItemsData> sectionItemList = new ArrayList<>();
        try {
            for (int i = 0; i < subContracteFragmentData.getEstimate_section().size(); i++) {
                SectionSCData sectionData = subContracteFragmentData.getEstimate_section().get(i);
                sectionItemList.addAll(sectionData.getItems());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<ProjectEstimateItemsData> allItems = new ArrayList<>(subContracteFragmentData.getItems());
        allItems.addAll(sectionItemList);

        // A new list is stored, so later changes to allItems do not reach the application's copy.
        application.setPoItems(new ArrayList<>(allItems));

        Intent i = new Intent(this, GenerateBillFromSCDialogActivity.class);
        i.putExtra("sub_contract_id", subContracteFragmentData.getSub_contract_id());
        startActivity(i);

    }

    /**
     * Asks the server to copy this sub-contract into a bill using the given option; eventHandler
     * calls it with "maximum" or "leave_blank". The server's message is shown whatever the
     * outcome.
     */
    public void requestGenerateBill(String billOption) {
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "copy_sub_contract_to_bill");
        map.put("sub_contract_id", subContracteFragmentData.getSub_contract_id());
        map.put("user_id", loginUserData.getUser_id());
        map.put("company_id", loginUserData.getCompany_id());
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        map.put("bill_option", billOption);

        startprogressdialog();
        mAPIService.copy_bill(map).enqueue(new Callback<BillsItemResponce>() {
            @Override
            public void onResponse(Call<BillsItemResponce> call, Response<BillsItemResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ContractorApplication.showToast(SubContractsPreviewActivity.this, response.body().getMessage(), true);
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // On success the new bill goes into the shared model slot, and its ids
                            // are written onto this record so setDetailsValue can show the
                            // reference row and payment panel.
                            application.setModelType(response.body().getData());
                            subContracteFragmentData.setRef_bill_id(response.body().getData().getBill_id());
                            subContracteFragmentData.setCompany_bill_id(response.body().getData().getCompany_bill_id());
                            setDetailsValue(subContracteFragmentData);
                            // The bill preview is launched with isDetail false, and getDetails
                            // then reloads this record from the server.
                            startActivity(new Intent(SubContractsPreviewActivity.this, BillPreviewActivity.class).putExtra("isDetail", false));
                            getDetails();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BillsItemResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(SubContractsPreviewActivity.this, t);
            }
        });
    }

    /**
     * Opens a bill by id through the shared model slot. Request code 111 makes onActivityResult
     * reload this record when the bill screen returns deleted or OK.
     */
    public void openBill(String billId) {
        BillsData billsData = new BillsData();
        billsData.setBill_id(billId);
        application.setModelType(billsData);
        Intent i = new Intent(context, BillPreviewActivity.class);
        startActivityForResult(i, 111);
    }

    public void editPostPayment(InvoicePayment data, String bill_total) {
        // Does nothing for a null payment or while isBaseOpen is set; the flag is set before
        // launching.
        if (data == null || isBaseOpen) return;
        isBaseOpen = true;
        Intent i = new Intent(context, BillPostPayment.class);
        i.putExtra("isPreview", true);
        i.putExtra("bill_id", bill_total);
        i.putExtra("data", data);
        startActivityForResult(i, 500);
    }

    /**
     * Sends the new archive state. Once the call reports back, it flips the local is_deleted flag
     * based on its current value and posts refreshSubContracts.
     */
    private void ChangeActiveToAchive(String is_deleted) {
        CommonApisCalls.ChangeActiveToAchieve(this, subContracteFragmentData.getSub_contract_id(), menuModule.getModule_key(), is_deleted, response -> {
            if (subContracteFragmentData.getIs_deleted().equalsIgnoreCase("0")) {
                subContracteFragmentData.setIs_deleted("1");
            } else {
                subContracteFragmentData.setIs_deleted("0");
            }
            try {
                // Posted so subscribers of refreshSubContracts can reload; a failing post is only
                // printed.
                EventBus.getDefault().post(new DefaultEvent("refreshSubContracts", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is offered to the attachment view first, whatever the request code; a
        // successful upload replaces the record's file list.
        attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> aws_fileData) {
                if (subContracteFragmentData != null) {
                    subContracteFragmentData.setAws_files(aws_fileData);
                }
            }

            @Override
            public void onFailed() {
            }
        });

        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // After an edit, the saved record in the shared slot is used directly when the
                // edit screen reports IsSaveData. Any other OK result falls back to a server
                // reload.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof SubContracteFragmentData) {
                    SubContracteFragmentData responceData = (SubContracteFragmentData) application.getModelType();
                    if (responceData != null) {
                        subContracteFragmentData = responceData;
                        setData(subContracteFragmentData);
                    }
                } else {
                    getDetails();
                }

                // Whether the edit was saved or cancelled, the tab it reports is reselected; a
                // title with no matching tab is caught and printed.
                if (data != null && data.hasExtra("Tab")) {
                    String tab = data.getStringExtra("Tab");
                    try {
                        Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tab))).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (data != null && data.hasExtra("Tab")) {
                String tab = data.getStringExtra("Tab");
                try {
                    Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tab))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Result 10 from the delete screen refreshes the sub-contract list and the dashboard, then
        // leaves this screen.
        if (requestCode == 210 && resultCode == 10) {
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshSubContracts", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The dashboard is refreshed only when its static reference is set.
            if (ConstantData.dashBoardFragment2 != null) {
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            }
            onBackPressed();
        }

        // When the bill preview returns deleted or OK, or request 2323 returns OK, the record is
        // reloaded so linked bills and totals are current.
        if (requestCode == 111 && (resultCode == ResultCodes.DELETED_SUCCESS || resultCode == RESULT_OK)) {
            getDetails();
        }
        if (requestCode == 2323 && resultCode == RESULT_OK) {
            getDetails();
        }
    }

    /**
     * Handles EventBus events by type, ignoring case: REFRESH_SC reloads, and the two bill events
     * generate a bill with the matching option.
     */
    @Subscribe
    public void eventHandler(DefaultEvent ev) {
        if (ev.getType().equalsIgnoreCase("REFRESH_SC")) {
            getDetails();
        } else if (ev.getType().equalsIgnoreCase("bill_maximum")) {
            requestGenerateBill("maximum");
        } else if (ev.getType().equalsIgnoreCase("bill_leave_blank")) {
            requestGenerateBill("leave_blank");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked first, because EventBus rejects registering the same subscriber twice, and
        // onStart runs again after every stop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only here, so events posted while the activity is stopped are still
        // handled.
        EventBus.getDefault().unregister(this);


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        hideSoftKeyboardRunnable(this);
    }
}
