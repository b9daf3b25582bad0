/*
 * Shows one sub-contract record read-only in a tabbed preview. It takes the record placed on the
 * application as the model type, can fetch the full detail from the server, and fills the Details,
 * Items, Terms and Custom panels, adding or removing each tab depending on which data exists.
 * setData redraws everything, and every reload goes back through it: the first fetch, the edit
 * result, the event-bus refresh and bill generation. A bottom-sheet action menu and child screens
 * opened for results handle archiving, deletion, bill generation, PDFs and share links, and their
 * results either fetch the record again or close the screen. The subContracteFragmentData field is
 * the shared state that nearly every method reads or replaces.
 */
package com.torvenor.ui.activity.subconractor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.ActivitySubContractsPreviewBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.BillsData;
import com.torvenor.model.BillsItemResponce;
import com.torvenor.model.InvoicePayment;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.model.SCLinkBillModel;
import com.torvenor.model.SubContracteFragmentData;
import com.torvenor.model.SubContracterItemResponce;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.bills.BillPreviewActivity;
import com.torvenor.ui.activity.notification.NotificationKTActivity;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.adapter.ItemAdapterSubContract;
import com.torvenor.ui.adapter.LinkBillAdaptor;
import com.torvenor.ui.adapter.PurchaseOrderItemsAdaptor;
import com.torvenor.ui.adapter.SubContractSOVSectionAdaptor;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.BillPostPayment;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.popups.dialog_activity.SelectPDFTemplate;
import com.torvenor.ui.views.ActionView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.ResultCodes;
import com.torvenor.common.RequestCodes;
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
 * Implements the bottom-sheet listener so that onClick receives whichever action the user picks
 * from the list built by getActionMenu.
 */
public class SubContractsPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    ActivitySubContractsPreviewBinding binding;
    /**
     * The record on screen. initViews sets it from the application model type, and it is later
     * replaced by getDetails responses and edit results. Most methods dereference it without a
     * null check, so it must be assigned before any of them run.
     */
    SubContracteFragmentData subContracteFragmentData;
    /**
     * Static handle to the live instance. onCreate sets it, and onDestroy clears it only if it
     * still points at this instance, so destroying an older screen never clears a newer one.
     */
    public static SubContractsPreviewActivity subContractsPreviewActivity;
    /**
     * Request code for the edit screen; onActivityResult matches on it to apply or fetch the
     * edited record.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    LanguageHelper languageHelper;
    ContractorApplication contractorApplication;
    /**
     * Settings of the "sub_contracts" module. They supply the toolbar title, the can_write
     * permission and the module key used by notes, attachments, archiving and share links.
     */
    Modules menuModule;
    /**
     * Adaptor for the section-grouped items, or null when there are no sections. calculateTotal
     * and calculateProfit add its items only when it is non-null, so it is nulled whenever
     * sections disappear to keep stale items out of the totals.
     */
    SubContractSOVSectionAdaptor subContractSOVSectionAdaptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published before anything else so that other screens holding the static reference can
        // reach this instance while it is still being set up.
        subContractsPreviewActivity = this;
        binding = ActivitySubContractsPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        contractorApplication = (ContractorApplication) getApplicationContext();
        // Must be loaded before setToolbar and initViews, which both read the module name and
        // permissions from it.
        menuModule = contractorApplication.getModule("sub_contracts");

        // The toolbar is wired first because initViews may call finish, and setData inside
        // initViews expects the views to be ready.
        setToolbar();
        initViews();

        // Opens the referenced bill. Only a BillsData carrying the bill id is handed over, through
        // the application model type rather than intent extras.
        binding.ivEyeRef.setOnClickListener(view -> {
            BillsData billsData = new BillsData();
            billsData.setBill_id(subContracteFragmentData.getRef_bill_id());
            application.setModelType(billsData);
            startActivity(new Intent(context, BillPreviewActivity.class));
        });

        binding.ivEyeSubContractor.setOnClickListener(view -> {
            // isBaseOpen is checked and then set before the launch, so further taps do nothing
            // while the flag stays set and the popup cannot be stacked twice.
            if (!isBaseOpen) {
                if (subContracteFragmentData != null) {
                    isBaseOpen = true;
                    Intent intent = new Intent(this,ContactDetailPopup.class);
                    intent.putExtra("id",subContracteFragmentData.getContractor_id());
                    intent.putExtra("contact_id",subContracteFragmentData.getContractor_contact_id());
                    intent.putExtra("isEdit",false);
                    // Request code 888. A RESULT_OK from the contact popup makes onActivityResult
                    // close this screen, and the notification screen too if it is open.
                    startActivityForResult(intent, 888);
                }
            }
        });

        binding.ivEyeIssuedBy.setOnClickListener(view -> {
            if (!isBaseOpen) {
                if (subContracteFragmentData != null) {
                    isBaseOpen = true;
                    Intent intent = new Intent(this,ContactDetailPopup.class);
                    // The issued-by contact is identified by the issued_by id alone; unlike the
                    // sub-contractor popup, no contact_id is sent.
                    intent.putExtra("id",subContracteFragmentData.getIssued_by());
                    intent.putExtra("isEdit",false);
                    startActivityForResult(intent, 888);
                }
            }
        });

        // Loads the custom-field definitions and refreshes the custom fields view once they
        // arrive, so the Custom panel can render after the definitions are ready.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> binding.incCustomFieldsDailyLog.customFieldsView.refreshData());

        // A "Tab" extra names the tab to open. getTabIndex resolves the name against the tabs
        // added so far by the synchronous setData in initViews. If that tab does not exist yet,
        // getTabAt yields null, requireNonNull throws, and the catch leaves Details selected.
        if (getIntent().hasExtra("Tab")) {
            String tab = getIntent().getStringExtra("Tab");
            try {
                Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs,tab))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds the toolbar: title from the module, plus edit, action-menu and back buttons.
     */
    private void setToolbar() {
        binding.incHeaderToolbar.textTitle.setText(menuModule.getModule_name());
        binding.incHeaderToolbar.ivActionEdit.setOnClickListener(view -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // The edit screen receives the current record through the application model
                    // type. The selected tab's text is sent as "Tab" so the editor can return it
                    // and this screen can reselect the same tab.
                    application.setModelType(subContracteFragmentData);
                    Intent intent = new Intent(this, EditSubContractActivity.class);
                    try {
                        intent.putExtra("Tab", (String) Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition())).getText());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("IsFromPreview", true);
                    intent.putExtra("IsFromPreview", true);
                    // The result is handled in onActivityResult under REQ_CODE_EDIT_ACTION: either
                    // the saved record is used directly or it is fetched again.
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The menu is rebuilt on every tap, so labels and visibility reflect the current archive
        // state, billed amount and total tag.
        binding.incHeaderToolbar.ivActionAction.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                new ActionBottomDialogFragment(getActionMenu(), this).show(getSupportFragmentManager(), getClass().getName());
            }
        });
        binding.incHeaderToolbar.ivActionBlack.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Each tab handler makes one panel visible and hides the other three.
     */
    private void onDetailsTabSelect() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llScDetailsTab.setVisibility(View.VISIBLE);
        binding.llScItemTab.setVisibility(View.GONE);
        binding.llTermsTab.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.GONE);
    }

    private void onItemsTabSelect() {
        binding.llScDetailsTab.setVisibility(View.GONE);
        binding.llScItemTab.setVisibility(View.VISIBLE);
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llTermsTab.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.GONE);
    }

    private void onTemsTabSelect() {
        binding.llScDetailsTab.setVisibility(View.GONE);
        binding.llScItemTab.setVisibility(View.GONE);
        binding.llTermsTab.setVisibility(View.VISIBLE);
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);

    }

    /**
     * The Custom tab also hides nsScrollView, so only llCustomTab remains on screen, unlike the
     * other three tabs, which keep the scroll view visible.
     */
    private void onCustomTabSelect() {
        binding.llScDetailsTab.setVisibility(View.GONE);
        binding.llScItemTab.setVisibility(View.GONE);
        binding.llTermsTab.setVisibility(View.GONE);
        binding.nsScrollView.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.VISIBLE);
    }

    /**
     * Requires the application model type to be a SubContracteFragmentData. Any other value closes
     * the screen at once, before a single view is filled.
     */
    private void initViews() {
        if (application.getModelType() instanceof SubContracteFragmentData) {
            subContracteFragmentData = (SubContracteFragmentData) application.getModelType();
            // mAPIService is assigned here; getDetails and requestGenerateBill both call through
            // it, so neither may run before this line.
            mAPIService = ConstantData.getAPIService(this);

            onDetailsTabSelect();
            // Adds the fixed Details tab and the tag-based selection listener. Details is shown
            // explicitly first because the listener only reacts to later selection changes.
            initTabViews();
            try {
                // An empty can_write switches the screen to read-only. The action buttons are
                // hidden, and a short or long notice is shown depending on company access.
                // Attachments go into a read-only view that setDetailsValue later fills with the
                // record's files.
                if (checkIdIsEmpty(menuModule.getCan_write())) {
                    if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                        binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getShort_message());
                    } else {
                        binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getLong_message());
                    }
                    binding.incHeaderToolbar.llActionButton.setVisibility(View.GONE);
                    binding.incNoAccessMessage.tvNoAccessMsg.setVisibility(View.VISIBLE);
                    binding.attachmentViewPreview.setReadOnlyView(new ArrayList<>());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // When the intent asks for the full detail, the server is queried. setData still runs
            // immediately with the data already at hand, so the screen shows that first and
            // redraws when the response arrives.
            if (isDetail(getIntent())) {
                getModuleSetting(menuModule, "is_custom_sub_contract_id");
                startprogressdialog();
                getDetails();
            }
            setData(subContracteFragmentData);
        } else {
            finish();
        }
    }

    /**
     * With write permission, the notes view runs in an interactive preview mode and is given the
     * record, project and module so notes can be added from here. Without it, the notes are only
     * displayed. It reads the field rather than a parameter, so the field must already hold the
     * record being drawn.
     */
    private void setCommonNotes() {
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.incEditCommonNote.editCommonNotes.setNotesPreviewMode(subContracteFragmentData.getNotes_data());
            binding.incEditCommonNote.editCommonNotes.setRecordId(subContracteFragmentData.getSub_contract_id());
            binding.incEditCommonNote.editCommonNotes.setProjectId(subContracteFragmentData.getProject_id());
            binding.incEditCommonNote.editCommonNotes.setMenuModule(menuModule);
            binding.incEditCommonNote.editCommonNotes.setEnablePreviewMode(true);
        } else {
            binding.incEditCommonNote.editCommonNotes.setNotes(subContracteFragmentData.getNotes_data(), false);
            binding.incEditCommonNote.editCommonNotes.setPreviewMode(true);
            binding.incEditCommonNote.editCommonNotes.setMenuModule(menuModule);
        }
    }

    /**
     * The listener dispatches on the tab tag, compared without regard to case, rather than on
     * position. Items, Terms and Custom are inserted and removed at positions that shift with the
     * data, so positions are not stable.
     */
    private void initTabViews() {
        binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Details"), true);

        binding.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                    onDetailsTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Items")) {
                    onItemsTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Terms")) {
                    onTemsTabSelect();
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
     * Posts get_sub_contract_detail for the current record id, with need_section and
     * is_saprate_estimate_sections set to "1". Four outcomes are possible: a success flag of "1"
     * replaces the record and redraws it; any other flag shows the server message and closes the
     * screen; a network failure also closes it; an unsuccessful HTTP response or null body only
     * dismisses the progress dialog and keeps the data on screen.
     */
    public void getDetails() {
        startprogressdialog();
        try {
            // Ids are trimmed before sending. Any exception while building the request, such as a
            // missing id, is caught below, and no call is made.
            String user_id = application.getUser_id().trim();
            String company_id = application.getCompany_id().trim();

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("op", "get_sub_contract_detail");
            hashMap.put("user_id", user_id);
            hashMap.put("company_id", company_id);
            hashMap.put("sub_contract_id", subContracteFragmentData.getSub_contract_id());
            hashMap.put("need_section", "1");
            hashMap.put("is_saprate_estimate_sections", "1");


            mAPIService.get_subContracter_detail(hashMap).enqueue(new Callback<SubContracterItemResponce>() {
                @Override
                public void onResponse(Call<SubContracterItemResponce> call, Response<SubContracterItemResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            subContracteFragmentData = response.body().getData();
                            setData(subContracteFragmentData);
                        } else {
                            ContractorApplication.showToast(SubContractsPreviewActivity.this, response.body().getMessage(), true);
                            finish();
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
     * The order of these calls matters. setItemsValue runs before setTermsValue because the Terms
     * tab's insert index depends on whether Items exists. setCustomValue runs last because its
     * index counts all three earlier tabs. setItemsValue also ends in calculateTotal, which sets
     * the tvTotal tag that getActionMenu reads.
     */
    private void setData(SubContracteFragmentData subContracteFragmentData) {
        setCommonNotes();
        setDetailsValue(subContracteFragmentData);
        setItemsValue(subContracteFragmentData);
        setTermsValue(subContracteFragmentData);
        setCustomValue(subContracteFragmentData);
        binding.incCreatedByTextview.tvCreatedBy.setText(languageHelper.getCreatedBy(subContracteFragmentData.getDate_added(), subContracteFragmentData.getTime_added(), subContracteFragmentData.getEmp_username()));
        binding.incCustomFieldsDailyLog.tvCreatedByCustom.setText(languageHelper.getCreatedBy(subContracteFragmentData.getDate_added(), subContracteFragmentData.getTime_added(), subContracteFragmentData.getEmp_username()));

        // Posted to the main looper so it runs after the current pass, once every tab addition and
        // removal above has taken effect. The tab bar is hidden when only Details is left.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (binding.incTablayout.bottomTabs.getTabCount() > 1)
                    binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
                else
                    binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Lists the linked bills and computes the balance due as the sum of their totals minus the sum
     * of their payments. A value that fails to parse is skipped on its own without dropping the
     * rest. For example, totals "10000" and "5000" with a payment "4000" give raw sums 15000 and
     * 4000. Each sum passes through getDividedRoundedValueDouble before the subtraction.
     */
    private void setPaymentHistory() {
        LinkBillAdaptor linkBillAdaptor = new LinkBillAdaptor(subContracteFragmentData.getSc_linked_bills());
        binding.rvLinkBills.setLayoutManager(new LinearLayoutManager(this));
        binding.rvLinkBills.setAdapter(linkBillAdaptor);

        double poTotalValue = 0.0;
        double paymentTotalValue = 0.0;
        try {
            for (int i = 0; i < subContracteFragmentData.getSc_linked_bills().size(); i++) {
                SCLinkBillModel data = subContracteFragmentData.getSc_linked_bills().get(i);
                try {
                    double v = Double.parseDouble(data.getTotal());
                    poTotalValue += v;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    double v = Double.parseDouble(data.getBill_payment());
                    paymentTotalValue += v;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            poTotalValue = getDividedRoundedValueDouble(String.valueOf(poTotalValue));
            paymentTotalValue = getDividedRoundedValueDouble(String.valueOf(paymentTotalValue));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stays "0.00" if rounding the difference throws, so the balance field always shows a
        // value.
        String total = "0.00";
        try {
            total = getRoundedValue(poTotalValue - paymentTotalValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            binding.tvBalDue.setText(currentCurrencySign + CustomNumberFormat.formatValue(total));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The payment history panel appears only when there is at least one linked bill and the
        // bills module is accessible and enabled. When there is a reference bill, setDetailsValue
        // catches any exception from this method and hides the panel.
        if (!subContracteFragmentData.getSc_linked_bills().isEmpty()) {
            if (hasAccessWithEnable("bills")) {
                binding.llPaymentHistory.setVisibility(View.VISIBLE);
            } else {
                binding.llPaymentHistory.setVisibility(View.GONE);
            }
        } else {
            binding.llPaymentHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Section groups keyed as "id____name". A LinkedHashMap keeps them in the order they arrive
     * from the server, and that is the order the section adaptor displays.
     */
    LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> sectionItems = new LinkedHashMap<>();

    /**
     * Adds the Items tab at position 1, right after Details, only when there are sections or
     * items. Otherwise the tab is removed. The method always ends by recomputing the grand total
     * and profit.
     */
    public void setItemsValue(SubContracteFragmentData subContracteFragmentData) {
        if ((subContracteFragmentData.getEstimate_section() != null && !subContracteFragmentData.getEstimate_section().isEmpty()) || (subContracteFragmentData.getItems() != null && !subContracteFragmentData.getItems().isEmpty())) {
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Items")) {
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Items"), 1);
            }

            binding.llItems.setVisibility(View.VISIBLE);

            ArrayList<ProjectEstimateItemsData> originalScopeItem = new ArrayList<>();
            ArrayList<ProjectEstimateItemsData> changeOrderItem = new ArrayList<>();
            ArrayList<ProjectEstimateItemsData> workOrderItem = new ArrayList<>();

            // Each item goes into exactly one bucket. A non-empty change_order_id wins first, then
            // work_order_id, and anything else is original scope. An item carrying both ids is
            // counted as a change order only.
            if (subContracteFragmentData.getItems() != null) {
                for (int i = 0; i < subContracteFragmentData.getItems().size(); i++) {
                    ProjectEstimateItemsData data = subContracteFragmentData.getItems().get(i);
                    if (!checkIdIsEmpty(data.getChange_order_id())) {
                        changeOrderItem.add(data);
                    } else if (!checkIdIsEmpty(data.getWork_order_id())) {
                        workOrderItem.add(data);
                    } else {
                        originalScopeItem.add(data);
                    }
                }
            }

            // The adaptor gets its own copy of the original-scope list, and the same items feed
            // the Sub Total shown for that group.
            ArrayList<ProjectEstimateItemsData> tempList = new ArrayList<>(originalScopeItem);

            if (!tempList.isEmpty()) {
                binding.llOriginalScopeItem.setVisibility(View.VISIBLE);
                PurchaseOrderItemsAdaptor poAdaptor = new PurchaseOrderItemsAdaptor(this, new PurchaseOrderItemsAdaptor.OnPurchaseOrderItemClickListener() {
                    @Override
                    public void onPurchaseOrderItemClick(ProjectEstimateItemsData purchaseOrderData, int pos) {
                        startItemPreviewActivity(purchaseOrderData);
                    }

                    @Override
                    public void onPurchaseOrderItemDeleteClick(ProjectEstimateItemsData purchaseOrderData, int pos) {

                    }
                });
                binding.rvOriginalScopeItems.setLayoutManager(new LinearLayoutManager(this));
                binding.rvOriginalScopeItems.setAdapter(poAdaptor);
                poAdaptor.doRefresh(tempList, false);
                calculateSOVTotal(tempList);
            } else binding.llOriginalScopeItem.setVisibility(View.GONE);

            // Rebuilt on every call so that sections from a previously drawn record never survive
            // a redraw.
            sectionItems = new LinkedHashMap<>();
            // The whole grouping loop is inside one try. A null section list or null item list
            // stops it there, and the map keeps only the groups added up to that point.
            try {
                for (int i = 0; i < subContracteFragmentData.getEstimate_section().size(); i++) {
                    SectionSCData data = subContracteFragmentData.getEstimate_section().get(i);
                    // A section with an id maps straight to its own item list. Items in a section
                    // without an id are keyed one by one by item_id and section_name. For example,
                    // items 7 and 8 both in "A" produce two groups, "7____A" and "8____A", and
                    // only a repeated key appends to an existing group.
                    if (!checkIdIsEmpty(data.getSection_id())) {
                        String KEY_SECTION = data.getSection_id() + "____" + data.getSection_name();
                        sectionItems.put(KEY_SECTION, data.getItems());
                    } else {
                        for (int j = 0; j < data.getItems().size(); j++) {
                            String KEY_SECTION = data.getItems().get(j).getItem_id() + "____" + data.getItems().get(j).getSection_name();
                            if (!sectionItems.containsKey(KEY_SECTION)) {
                                ArrayList<ProjectEstimateItemsData> tempSectionList = new ArrayList<>();
                                tempSectionList.add(data.getItems().get(j));
                                sectionItems.put(KEY_SECTION, tempSectionList);
                            } else {
                                Objects.requireNonNull(sectionItems.get(KEY_SECTION)).add(data.getItems().get(j));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // With no groups, the adaptor is cleared so calculateTotal and calculateProfit stop
            // counting section items from an earlier draw.
            if (!sectionItems.isEmpty()) {
                setSOVSectionItemAdaptor(sectionItems);
                binding.rvEstimateSection.setVisibility(View.VISIBLE);
            } else {
                binding.rvEstimateSection.setVisibility(View.GONE);
                subContractSOVSectionAdaptor = null;
            }

            if (!changeOrderItem.isEmpty()) {
                binding.llChangeOrder.setVisibility(View.VISIBLE);
                ItemAdapterSubContract itemAdapterSubContract1 = new ItemAdapterSubContract(this, changeOrderItem, "ChnageOrder");
                binding.chnageOrderList.setAdapter(itemAdapterSubContract1);
                // The list height is set from its rows so that every change-order row shows inside
                // the scrolling panel instead of a clipped list.
                setListViewHeightBasedOnChildren(binding.chnageOrderList);
                calculateChangeOrderTotal(changeOrderItem);
            } else binding.llChangeOrder.setVisibility(View.GONE);

            if (!workOrderItem.isEmpty()) {
                binding.llWorkOrder.setVisibility(View.VISIBLE);
                ItemAdapterSubContract itemAdapterSubContract2 = new ItemAdapterSubContract(this, workOrderItem, "WorkOrder");
                binding.workOrderList.setAdapter(itemAdapterSubContract2);
                setListViewHeightBasedOnChildren(binding.workOrderList);
                calculateWorkOrderTotal(workOrderItem);
            } else binding.llWorkOrder.setVisibility(View.GONE);
        } else {
            // No items at all. If the Items tab is currently selected at position 1, the Details
            // panel is shown before the tab is removed, so a hidden panel is never left on screen.
            binding.llItems.setVisibility(View.GONE);
            subContractSOVSectionAdaptor = null;
            if (isTabAvailable(binding.incTablayout.bottomTabs, "Items")) {
                if (binding.incTablayout.bottomTabs.getSelectedTabPosition() == 1) {
                    onDetailsTabSelect();
                }
                removeTab(binding.incTablayout.bottomTabs, "Items");
            }
        }
        calculateTotal(subContracteFragmentData);
    }

    /**
     * Creates a new section adaptor on each draw. Nested scrolling is turned off so the sections
     * scroll with the outer page rather than on their own.
     */
    private void setSOVSectionItemAdaptor(LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> sectionItemsData) {
        if (sectionItemsData != null && !sectionItemsData.isEmpty()) {
            subContractSOVSectionAdaptor = new SubContractSOVSectionAdaptor(this);
            binding.rvEstimateSection.setLayoutManager(new LinearLayoutManager(this));
            binding.rvEstimateSection.setAdapter(subContractSOVSectionAdaptor);
            binding.rvEstimateSection.setNestedScrollingEnabled(false);
            subContractSOVSectionAdaptor.doRefresh(sectionItemsData);
        }
    }


    /**
     * Adds up profit over the given items plus any section items. unit_cost and markup are in
     * cents. A percentage markup (flag "1" or empty) adds round(qty × unit cost) × markup / 100; a
     * fixed markup adds markup / 100 − round(qty × unit cost). For example, qty 2 and unit_cost
     * "1250" give 25.00. A 10% markup adds 2.50, while a fixed markup of "3000" adds 30.00 − 25.00
     * = 5.00. A markup of "0" or "" adds nothing.
     */
    public void calculateProfit(double subtotal, ArrayList<ProjectEstimateItemsData> itemsDataList) {
        double total = 0.0;
        ArrayList<ProjectEstimateItemsData> tempList = new ArrayList<>();
        if (itemsDataList != null) {
            tempList = new ArrayList<>(itemsDataList);
        }
        if (subContractSOVSectionAdaptor != null) {
            tempList.addAll(subContractSOVSectionAdaptor.getAllItems());
        }
        if (!tempList.isEmpty()) {
            for (int i = 0; i < tempList.size(); i++) {
                ProjectEstimateItemsData data = tempList.get(i);
                double value = 0.0;
                try {
                    // A unit cost containing a dot is parsed as a double, anything else as a long,
                    // and both are divided by 100. Text that won't parse leaves the unit cost at
                    // 0, so that item's cost counts as zero.
                    if (data.getUnit_cost().contains(".")) {
                        value = Double.parseDouble(data.getUnit_cost());
                    } else {
                        value = Long.parseLong(data.getUnit_cost());
                    }
                    value = value / 100;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (data.getIs_markup_percentage().equalsIgnoreCase("1") || data.getIs_markup_percentage().equalsIgnoreCase("")) {
                    // Markup is a percentage of the rounded quantity * unit cost
                    if (!data.getMarkup().equalsIgnoreCase("0") && !data.getMarkup().equalsIgnoreCase("")) {
                        double qty = 0;
                        try {
                            qty = Double.parseDouble(data.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The markup must be an integer string. If it fails to parse, markup stays
                        // 0 and the item adds nothing to the percentage profit.
                        long markup = 0;
                        try {
                            markup = Long.parseLong(data.getMarkup());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double temp = qty * value;
                        try {
                            temp = getRoundedValueDouble(temp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        total += (temp * markup) / 100.0;
                    }
                } else {
                    // Markup is a fixed amount in cents
                    if (!data.getMarkup().equalsIgnoreCase("0") && !data.getMarkup().equalsIgnoreCase("")) {
                        long markup = 0;
                        double total1 = 0.0;
                        try {
                            markup = Long.parseLong(data.getMarkup());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // A fixed markup is an amount in cents, turned into currency here before
                        // the rounded cost is subtracted.
                        total1 = markup / 100.0;

                        double qty = 0;
                        try {
                            qty = Double.parseDouble(data.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double temp = qty * value;
                        try {
                            temp = getRoundedValueDouble(temp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        total += (total1) - temp;
                    }
                }

            }
        }
        try {
            // The profit line is hidden only when the total is exactly zero; a negative profit is
            // still shown.
            if (total != 0) {
                binding.tvProfit.setVisibility(View.VISIBLE);
                binding.tvProfit.setText(languageHelper.getStringFromString("Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(total)));
                if (total != 0) {

                    // The percentage is total × 100 / subtotal, rounded half up to a whole number:
                    // 2.50 on a 25.00 subtotal gives "10%". A zero subtotal makes the quotient
                    // non-finite, BigDecimal throws, and the line keeps the amount set above
                    // without a percentage.
                    BigDecimal bigDecimal = (new BigDecimal(total * 100 / subtotal)).setScale(0, RoundingMode.HALF_UP);
                    binding.tvProfit.setText(languageHelper.getStringFromString("Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(total)) + " (" + bigDecimal.toPlainString() + "%)");
                }
            } else {
                binding.tvProfit.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * term_type "Default" shows the default message and "custom" shows sc_terms. Any other value
     * shows the default message followed by sc_terms after two line breaks. Visibility is judged
     * on the text left after stripping HTML, so markup with no text in it counts as empty.
     */
    private void setTermsValue(SubContracteFragmentData subContracteFragmentData) {
        // Cleared first so that a branch which sets nothing cannot leave the previous record's
        // terms on screen.
        binding.chTerms.setHTML("");
        if (subContracteFragmentData.getTerm_type().equalsIgnoreCase("Default")) {
            binding.chTerms.setHTML(subContracteFragmentData.getSc_default_term_message());
            if (!checkIsEmpty(html2text(subContracteFragmentData.getSc_default_term_message()))) {
                binding.chTerms.setVisibility(View.VISIBLE);
            } else {
                binding.chTerms.setVisibility(View.GONE);
            }
        } else if (subContracteFragmentData.getTerm_type().equalsIgnoreCase("custom")) {
            if (checkIsEmpty(subContracteFragmentData.getSc_terms())) {
                binding.chTerms.setVisibility(View.GONE);
            } else {
                binding.chTerms.setHTML(subContracteFragmentData.getSc_terms());
                if (!checkIsEmpty(html2text(subContracteFragmentData.getSc_terms()))) {
                    binding.chTerms.setVisibility(View.VISIBLE);
                } else {
                    binding.chTerms.setVisibility(View.GONE);
                }
            }
        } else {
            binding.chTerms.setHTML(subContracteFragmentData.getSc_default_term_message());
            if (checkIsEmpty(html2text(subContracteFragmentData.getSc_default_term_message())) && checkIsEmpty(html2text(subContracteFragmentData.getSc_terms()))) {
                binding.chTerms.setVisibility(View.GONE);
            } else {
                binding.chTerms.setVisibility(View.VISIBLE);
                // In the combined case: if the default message is empty both as text and as raw
                // HTML, only sc_terms is shown. Otherwise sc_terms is appended only when it has
                // text, and the default message set above stays on its own.
                if (checkIsEmpty(html2text(subContracteFragmentData.getSc_default_term_message())) && checkIsEmpty(subContracteFragmentData.getSc_default_term_message())) {
                    binding.chTerms.setHTML(subContracteFragmentData.getSc_terms());
                } else {
                    if (!checkIsEmpty(html2text(subContracteFragmentData.getSc_terms()))) {
                        binding.chTerms.setHTML(subContracteFragmentData.getSc_default_term_message() + "<br><br>" + subContracteFragmentData.getSc_terms());
                    }
                }
            }
        }

        // Each of the five notes panels follows the same rule: hidden when its text is empty after
        // stripping HTML, otherwise shown with the raw HTML.
        if (checkIsEmpty(html2text(subContracteFragmentData.getScope_or_work_note()))) {
            binding.chSow.setVisibility(View.GONE);
        } else {
            binding.chSow.setVisibility(View.VISIBLE);
            binding.chSow.setHTML(subContracteFragmentData.getScope_or_work_note());
        }

        if (checkIsEmpty(html2text(subContracteFragmentData.getInclusion_note()))) {
            binding.chInclusions.setVisibility(View.GONE);
        } else {
            binding.chInclusions.setVisibility(View.VISIBLE);
            binding.chInclusions.setHTML(subContracteFragmentData.getInclusion_note());
        }

        if (checkIsEmpty(html2text(subContracteFragmentData.getExclusion_note()))) {
            binding.chExclusions.setVisibility(View.GONE);
        } else {
            binding.chExclusions.setVisibility(View.VISIBLE);
            binding.chExclusions.setHTML(subContracteFragmentData.getExclusion_note());
        }

        if (checkIsEmpty(html2text(subContracteFragmentData.getClarification_note()))) {
            binding.chClarifications.setVisibility(View.GONE);
        } else {
            binding.chClarifications.setVisibility(View.VISIBLE);
            binding.chClarifications.setHTML(subContracteFragmentData.getClarification_note());
        }

        if (checkIsEmpty(html2text(subContracteFragmentData.getDocument_note()))) {
            binding.chDocumentNotes.setVisibility(View.GONE);
        } else {
            binding.chDocumentNotes.setVisibility(View.VISIBLE);
            binding.chDocumentNotes.setHTML(subContracteFragmentData.getDocument_note());
        }

        // The Terms tab exists only while at least one of the six text panels is visible. It is
        // inserted after Items when Items exists, and directly after Details otherwise.
        if (binding.chTerms.getVisibility() == View.GONE && binding.chSow.getVisibility() == View.GONE && binding.chInclusions.getVisibility() == View.GONE && binding.chExclusions.getVisibility() == View.GONE && binding.chClarifications.getVisibility() == View.GONE && binding.chDocumentNotes.getVisibility() == View.GONE) {
            if (isTabAvailable(binding.incTablayout.bottomTabs, "Terms")) {
                removeTab(binding.incTablayout.bottomTabs, "Terms");
            }
        } else {
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Terms")) {
                int tabIndex = 1;
                if (isTabAvailable(binding.incTablayout.bottomTabs, "Items")) tabIndex = 2;
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Terms"), tabIndex);
            }
        }
    }

    /**
     * Checks whether any defined custom field has a non-empty value in form_array. The Custom tab
     * is shown only if one does and the application allows reading custom fields. Its index starts
     * at 3 and drops by one for each of Details, Terms or Items that is missing; with Details and
     * Terms but no Items, it lands at 2, the end.
     */
    private void setCustomValue(SubContracteFragmentData subContracteFragmentData) {
        boolean anyDataAvailable = false;
        if (subContracteFragmentData.getForm_array() != null) {
            for (int i = 0; i < subContracteFragmentData.getCustom_field_form_json_decode().size(); i++) {
                if (subContracteFragmentData.getForm_array().has(subContracteFragmentData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        // A value that cannot be read as a string throws and is skipped by the
                        // catch, so it never marks data as available.
                        String value = subContracteFragmentData.getForm_array().get(subContracteFragmentData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim();
                        if (!checkIdIsEmpty(value)) {
                            anyDataAvailable = true;
                            if (subContracteFragmentData.getCustom_field_form_json_decode().get(i).getType().equalsIgnoreCase("select")) {
                                checkIdIsEmpty(value);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (anyDataAvailable && application.isReadCustomFields()) {
            binding.incCustomFieldsDailyLog.customFieldsView.createCustomFields(subContracteFragmentData.getCustom_field_form_json_decode(), subContracteFragmentData.getForm_array(), false);
            binding.incCustomFieldsDailyLog.customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Custom")) {
                int tabIndex = 3;
                if (!isTabAvailable(binding.incTablayout.bottomTabs, "Details")) tabIndex--;
                if (!isTabAvailable(binding.incTablayout.bottomTabs, "Terms")) tabIndex--;
                if (!isTabAvailable(binding.incTablayout.bottomTabs, "Items")) tabIndex--;
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Custom"), tabIndex);
            }
        } else {
            removeTab(binding.incTablayout.bottomTabs, "Custom");
        }
    }

    /**
     * Adaptor callback; the position and name are ignored, and the item's preview opens.
     */
    public void editContactItem(ProjectEstimateItemsData data, int pos, String name) {
        startItemPreviewActivity(data);
    }

    /**
     * Opens the item preview with the item as the "data" extra. A null item is ignored.
     */
    public void startItemPreviewActivity(ProjectEstimateItemsData data) {
        if (data != null) {
            Intent intent = new Intent(this, SubContractItemsPreviewDialogActivity.class);
            intent.putExtra("data", data);
            startActivity(intent);
        }
    }

    /**
     * Grand total over the plain items and then the section items, in cents divided by 100.
     * no_mu_total is used when non-empty, otherwise total. Only items with a non-empty markup go
     * into the profit subtotal. For example, no_mu_total "10000" plus a total of "5000" with an
     * empty no_mu_total gives 150.00.
     */
    private void calculateTotal(SubContracteFragmentData subContracteFragmentData) {
        double total = 0.0;
        double profitSubTotal = 0.0;
        for (int i = 0; i < subContracteFragmentData.getItems().size(); i++) {
            ProjectEstimateItemsData data = subContracteFragmentData.getItems().get(i);
            double amount = 0.0;
            try {
                if (data.getNo_mu_total().isEmpty()) {
                    amount = Double.parseDouble(data.getTotal());
                } else {
                    amount = Double.parseDouble(data.getNo_mu_total());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            amount /= 100;
            total += amount;

            if (!checkIdIsEmpty(data.getMarkup())) {
                profitSubTotal += amount;
            }

        }

        if (subContractSOVSectionAdaptor != null) {
            ArrayList<ProjectEstimateItemsData> sectionItems = subContractSOVSectionAdaptor.getAllItems();
            for (int i = 0; i < sectionItems.size(); i++) {
                ProjectEstimateItemsData data = sectionItems.get(i);
                double amount = 0.0;
                try {
                    if (data.getNo_mu_total().isEmpty()) {
                        amount = Double.parseDouble(data.getTotal());
                    } else {
                        amount = Double.parseDouble(data.getNo_mu_total());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                amount /= 100;
                total += amount;

                if (!checkIdIsEmpty(data.getMarkup())) {
                    profitSubTotal += amount;
                }
            }
        }

        String total1 = "0.00";
        try {
            total1 = getRoundedValue(total);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The tag is reset on every draw and becomes true only when the billed amount is below the
        // total. For example, sc_billed_amount "12000" is 120.00, which is below 150.00, so the
        // tag is true. An unparsable billed amount stays 0, so any positive total sets the tag.
        // getActionMenu reads it to decide whether billing is possible.
        binding.tvTotal.setTag(false);

        double billed_amount_sc = 0.0;
        try {
            billed_amount_sc = Double.parseDouble(subContracteFragmentData.getSc_billed_amount()) / 100.0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (billed_amount_sc < total) {
            binding.tvTotal.setTag(true);
        }
        binding.tvTotal.setText(currentCurrencySign + CustomNumberFormat.formatValue(total1));
        // Profit is computed against the marked-up subtotal; calculateProfit adds the section
        // items itself through the adaptor.
        calculateProfit(profitSubTotal, subContracteFragmentData.getItems());
    }

    /**
     * Change-order subtotal: each item's total in cents divided by 100. Totals that fail to parse
     * count as zero, and "0.00" is shown if rounding fails.
     */
    public void calculateChangeOrderTotal(ArrayList<ProjectEstimateItemsData> subContractCOItems) {
        double total1 = 0.0;

        for (int i = 0; i < subContractCOItems.size(); i++) {
            ProjectEstimateItemsData data = subContractCOItems.get(i);
            double value = 0.0;
            try {
                value = Double.parseDouble(subContractCOItems.get(i).getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            total1 += value / 100;
        }

        String total = "0.00";
        try {
            total = getRoundedValue(total1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.changeOrderTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(total));
    }

    /**
     * Same summing as the change-order subtotal, applied to work-order items.
     */
    public void calculateWorkOrderTotal(ArrayList<ProjectEstimateItemsData> subContractWOItems) {
        double total1 = 0.0;

        for (int i = 0; i < subContractWOItems.size(); i++) {
            ProjectEstimateItemsData data = subContractWOItems.get(i);
            double value = 0.0;
            try {
                value = Double.parseDouble(subContractWOItems.get(i).getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            total1 += value / 100;
        }

        String total = "0.00";
        try {
            total = getRoundedValue(total1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.workOrderTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(total));

    }

    /**
     * Same summing, applied to the original-scope items and shown as their Sub Total.
     */
    public void calculateSOVTotal(ArrayList<ProjectEstimateItemsData> subContractItems) {
        double total1 = 0.0;
        for (int i = 0; i < subContractItems.size(); i++) {
            ProjectEstimateItemsData data = subContractItems.get(i);
            double value = 0.0;
            try {
                value = Double.parseDouble(subContractItems.get(i).getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            total1 += value / 100;
        }

        String total = "0.00";
        try {
            total = getRoundedValue(total1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.tvSOSubTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(total));
    }

    /**
     * Fills the Details panel. Several visibility checks read the text views just filled, so each
     * setText must come before the check on that view.
     */
    private void setDetailsValue(SubContracteFragmentData subContracteFragmentData) {
        binding.tvAgreement.setText(subContracteFragmentData.getPrefix_company_sub_contract_id());
        binding.tvDate.setText(subContracteFragmentData.getOrder_date());
        if (!checkIdIsEmpty(subContracteFragmentData.getProject_name())) {
            show(binding.llProject);
            binding.tvProject.setText(subContracteFragmentData.getProject_name());
        } else {
            hide(binding.llProject);
        }
        // The project link shows only when projects are readable and enabled and project_id is all
        // digits. "\\d+" needs at least one digit, so an empty id hides it.
        if (!hasAccessReadWithEnable("projects") || !subContracteFragmentData.getProject_id().matches("\\d+")) {
            binding.ivRedirectProject.setVisibility(View.GONE);
        } else {
            binding.ivRedirectProject.setVisibility(View.VISIBLE);
            binding.ivRedirectProject.setOnClickListener(view -> {
                if (!checkIdIsEmpty(subContracteFragmentData.getProject_id())) {
                    ProjectData projectsListData = new ProjectData();
                    projectsListData.setId(subContracteFragmentData.getProject_id());
                    application.setModelType(projectsListData);
                    Intent intent = new Intent(context, ProjectPreviewActivity.class);
                    intent.putExtra("id", subContracteFragmentData.getProject_id());
                    intent.putExtra("type", "project");
                    startActivity(intent);
                }
            });
        }
        binding.tvSubject.setText(subContracteFragmentData.getSubject());
        binding.tvIssuedBy.setText(subContracteFragmentData.getIssued_by_username());

        binding.tvSubContractor.setText(subContracteFragmentData.getContractor_company_name());

        binding.tvResponse.setText(subContracteFragmentData.getResponse_name());

        // Retainage is shown as a rounded value with "%" only when it parses above zero. For
        // example, "5" becomes the rounded value of 5 followed by "%". Zero or unparsable text
        // leaves it empty.
        String total = "";
        try {
            if (Double.parseDouble(subContracteFragmentData.getWork_retain()) > 0) {
                total = getRoundedValue(subContracteFragmentData.getWork_retain());
                total = total + "%";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.tvWorkRetainage.setText(total);
        binding.tvStatus.setText("");

        // The reference row appears only when a bill is linked, labelled "Bill #" with the company
        // bill number. Its eye icon depends on directory access.
        if (checkIdIsEmpty(subContracteFragmentData.getRef_bill_id())) {
            binding.llRef.setVisibility(View.GONE);
        } else {
            binding.llRef.setVisibility(View.VISIBLE);
            binding.tvRefHash.setText(languageHelper.getStringFromString("Bill") + " #" + subContracteFragmentData.getCompany_bill_id());
            if (!hasAccessReadWithEnable("directories")) {
                binding.ivEyeRef.setVisibility(View.GONE);
            } else binding.ivEyeRef.setVisibility(View.VISIBLE);
        }

        // Judged on tvIssuedBy's content, so it relies on the issued-by name set earlier in this
        // method.
        if (!checkIsEmpty(binding.tvIssuedBy)) {
            show(binding.llIssuedBy);
            if (!hasAccessReadWithEnable("directories")) {
                binding.ivEyeIssuedBy.setVisibility(View.GONE);
            } else
                binding.ivEyeIssuedBy.setVisibility(View.VISIBLE);
        } else {
            hide(binding.llIssuedBy);
        }

        if (!hasAccessReadWithEnable("directories")) {
            binding.ivEyeSubContractor.setVisibility(View.GONE);
        } else binding.ivEyeSubContractor.setVisibility(View.VISIBLE);

        if (checkIsEmpty(binding.tvSubContractor)) {
            binding.llSubContractor.setVisibility(View.GONE);
        } else binding.llSubContractor.setVisibility(View.VISIBLE);

        checkTextViewEmpty(binding.tvDate);
        checkTextViewEmpty(binding.tvSubject);
        checkTextViewEmpty(binding.tvWorkRetainage);
        checkTextViewEmpty(binding.tvResponse);
        checkTextViewEmpty(binding.tvStatus);

        if (subContracteFragmentData.getSignature().equalsIgnoreCase("")) {
            binding.incSignature.llSignature.setVisibility(View.GONE);
        } else {
            binding.incSignature.llSignature.setVisibility(View.VISIBLE);
            GlideHelper.getInstance().load(this, GlideHelper.Type.signature, subContracteFragmentData.getSignature(), binding.incSignature.ivSignature, null);
        }

        //Attachments
        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setProject_id(subContracteFragmentData.getProject_id());
        binding.attachmentViewPreview.setPrimary_id(subContracteFragmentData.getSub_contract_id());
        // With write permission, attachments are editable, and an empty list is used when there
        // are none. Without it, the record's files are shown read-only.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (subContracteFragmentData.getAws_files() != null && !subContracteFragmentData.getAws_files().isEmpty()) {
                binding.attachmentViewPreview.setAttachments(subContracteFragmentData.getAws_files());
            } else {
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            binding.attachmentViewPreview.setReadOnlyView(subContracteFragmentData.getAws_files());
        }

        // With a reference bill, any failure while building the payment history is caught and the
        // panel hidden. Without one, setPaymentHistory is called directly.
        if (!checkIdIsEmpty(subContracteFragmentData.getRef_bill_id())) {
            try {
                setPaymentHistory();
            } catch (Exception e) {
                e.printStackTrace();
                binding.llPaymentHistory.setVisibility(View.GONE);
            }
        } else {
            setPaymentHistory();
        }

        // Online approval text for accept, reject or decline, matched without regard to case. It
        // holds the contractor name and the status date and time, plus the IP address when
        // present. Any other status clears the field.
        if (subContracteFragmentData.getBilled_to_status().equalsIgnoreCase("accept")) {
            String strStatus = "Accepted: " + subContracteFragmentData.getContractor_name() + "\n" + subContracteFragmentData.getDate_billed_to_status() + " " + subContracteFragmentData.getTime_billed_to_status();
            if (!checkIsEmpty(subContracteFragmentData.getIp_address())) {
                strStatus += "\n" + subContracteFragmentData.getIp_address();
            }
            binding.tvOnlineApproval.setText(strStatus.trim());
        } else if (subContracteFragmentData.getBilled_to_status().equalsIgnoreCase("reject")) {
            String strStatus = "Rejected: " + subContracteFragmentData.getContractor_name() + "\n" + subContracteFragmentData.getDate_billed_to_status() + " " + subContracteFragmentData.getTime_billed_to_status();
            if (!checkIsEmpty(subContracteFragmentData.getIp_address())) {
                strStatus += "\n" + subContracteFragmentData.getIp_address();
            }
            binding.tvOnlineApproval.setText(strStatus.trim());
        } else if (subContracteFragmentData.getBilled_to_status().equalsIgnoreCase("Decline")) {
            String strStatus = "Declined: " + subContracteFragmentData.getContractor_name() + "\n" + subContracteFragmentData.getDate_billed_to_status() + " " + subContracteFragmentData.getTime_billed_to_status();
            if (!checkIsEmpty(subContracteFragmentData.getIp_address())) {
                strStatus += "\n" + subContracteFragmentData.getIp_address();
            }
            binding.tvOnlineApproval.setText(strStatus.trim());
        } else {
            binding.tvOnlineApproval.setText("");
        }
        checkTextViewEmpty(binding.tvOnlineApproval);
    }

    /**
     * Starts from the sub-contractor action list and adjusts it. Delete is visible only if the
     * logged-in user may delete module items. The archive label follows is_deleted. Generate-bill
     * takes the bills module name and is gated on access, remaining amount and the total tag.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> tempArrayList = new ArrayList<>();
        ArrayList<ActionView> tempList = ActionView.getActionList(ActionView.ModuleClass.sub_contractor);
        Modules bills = getMenuModule("bills");

        for (int i = 0; i < tempList.size(); i++) {
            ActionView data = tempList.get(i);
            if (data.getId() == ActionView.ActionId.delete.getId()) {
                data.setVisible(UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1"));
            }

            if (data.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (subContracteFragmentData.getIs_deleted().equalsIgnoreCase("0")) {
                    data.setActionName("Archive This Item");
                } else {
                    data.setActionName("Change Status to Active");
                }
            }
            if (data.getId() == ActionView.ActionId.generate_bill.getId()) {
                data.setActionName("Generate a " + bills.getModule_name());
            }

            // Total and billed amount are compared in the same raw units, so no scaling is needed.
            // If the total fails to parse, neither value is set, both stay 0, and the bill action
            // is hidden.
            double billed_amount = 0.0;
            double current_total = 0.0;
            try {
                current_total = Double.parseDouble(subContracteFragmentData.getTotal());
                billed_amount = Double.parseDouble(subContracteFragmentData.getSc_billed_amount());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (data.getId() == ActionView.ActionId.generate_bill.getId()) {
                if (hasAccessWithEnable("bills")) {
                    if (!checkIdIsEmpty(bills.getCan_write())) {
                        // Generate-bill shows only with all of these: bills access and write
                        // permission, a billed amount below the total, a contractor, and a Boolean
                        // tag that is either true or accompanied by no linked bills. For example,
                        // total 15000 with billed 12000 and a contractor shows it. The instanceof
                        // check fails only before calculateTotal has ever set the tag.
                        if (billed_amount < current_total && !checkIdIsEmpty(subContracteFragmentData.getContractor_id()) && binding.tvTotal.getTag() instanceof Boolean && ((boolean) binding.tvTotal.getTag() || subContracteFragmentData.getSc_linked_bills().isEmpty())) {
                            data.setVisible(true);
                        } else {
                            data.setVisible(false);
                        }
                    } else {
                        data.setVisible(false);
                    }
                } else {
                    data.setVisible(false);
                }
            }
            tempArrayList.add(data);
        }
        return tempArrayList;
    }

    /**
     * Capitalises the first character and lowercases the rest, so "hELLO" becomes "Hello". Null or
     * empty input is returned unchanged.
     */
    private String getFirstCap(String str) {
        if (str != null && !str.isEmpty()) {
            return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
        } else {
            return str;
        }
    }

    /**
     * Dispatches the chosen bottom-sheet action on its id. Ids not listed here do nothing.
     */
    @Override
    public void onClick(ActionView action) {
        if (action.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(this, "SubContracts", subContracteFragmentData.getSub_contract_id(), "", subContracteFragmentData.getEmail_subject());
        } else if (action.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent intent = new Intent(this, SelectPDFTemplate.class);
            intent.putExtra("screen", "SubContracts");
            intent.putExtra("selectedSpiner", "subContractor_email");
            intent.putExtra("id", subContracteFragmentData.getSub_contract_id());
            intent.putExtra("title", "Sub-Contract Report");
            intent.putExtra("supplier_email", subContracteFragmentData.getContractor_email());
            intent.putExtra("subject", subContracteFragmentData.getEmail_subject());
            // The approved check uses case-sensitive equals, unlike the status checks elsewhere,
            // so only the exact "Approved" hides the approved option.
            if (subContracteFragmentData.getResponse_name().equals("Approved")) {
                intent.putExtra("isHideApproved", true);
            }
            intent.putExtra("module_id", menuModule.getModule_id());
            // The project selector is offered only when project_id is neither empty nor "0";
            // otherwise an empty project id is sent.
            if (subContracteFragmentData != null && !subContracteFragmentData.getProject_id().equalsIgnoreCase("") && !subContracteFragmentData.getProject_id().equalsIgnoreCase("0")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", subContracteFragmentData.getProject_id());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivity(intent);
        } else if (action.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // Archiving an active record ("0") asks for confirmation first. Restoring an archived
            // record sends "0" with no dialog.
            if (subContracteFragmentData.getIs_deleted().equalsIgnoreCase("0")) {
                DialogHandler.showArchiveItemDialog(this, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {
                        SubContractsPreviewActivity.this.ChangeActiveToAchive("1");

                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {

                    }
                });
            } else {
                ChangeActiveToAchive("0");
            }
        } else if (action.getId() == ActionView.ActionId.delete.getId()) {
            // The delete screen answers on request 210. onActivityResult treats result code 10 as
            // a completed deletion.
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "sub_contracts");
                intent.putExtra("key", subContracteFragmentData.getSub_contract_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);
        } else if (action.getId() == ActionView.ActionId.generate_bill.getId()) {
            GenerateInBill();
        } else if (action.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), subContracteFragmentData.getSub_contract_id());
        }
    }

    /**
     * Combines the plain items, first, with every section's items, and hands them to the bill
     * dialog through the application. A failure while reading sections leaves only the plain
     * items. eventHandler turns the "bill_maximum" and "bill_leave_blank" events into
     * requestGenerateBill calls.
     */
    private void GenerateInBill() {
        ArrayList<ProjectEstimateItemsData> tempList = new ArrayList<>();
        try {
            for (int j = 0; j < subContracteFragmentData.getEstimate_section().size(); j++) {
                tempList.addAll(subContracteFragmentData.getEstimate_section().get(j).getItems());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<ProjectEstimateItemsData> originalScopeList = new ArrayList<>(subContracteFragmentData.getItems());
        originalScopeList.addAll(tempList);
        application.setPoItems(new ArrayList<>(originalScopeList));
        Intent intent = new Intent(this, GenerateBillFromSCDialogActivity.class);
        intent.putExtra("sub_contract_id", subContracteFragmentData.getSub_contract_id());
        startActivity(intent);
    }

    /**
     * Posts copy_sub_contract_to_bill with the chosen bill_option. The server message is shown as
     * a toast whether or not the request succeeded.
     */
    public void requestGenerateBill(String billOption) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("op", "copy_sub_contract_to_bill");
        hashMap.put("sub_contract_id", subContracteFragmentData.getSub_contract_id());
        hashMap.put("user_id", application.getUser_id());
        hashMap.put("company_id", application.getCompany_id());
        hashMap.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        hashMap.put("bill_option", billOption);

        startprogressdialog();
        mAPIService.copy_bill(hashMap).enqueue(new Callback<BillsItemResponce>() {
            @Override
            public void onResponse(Call<BillsItemResponce> call, Response<BillsItemResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(SubContractsPreviewActivity.this, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        application.setModelType(response.body().getData());
                        // The new bill's ids are written into the record and the details redrawn,
                        // so the reference row appears at once, before the fresh detail arrives.
                        subContracteFragmentData.setRef_bill_id(response.body().getData().getBill_id());
                        subContracteFragmentData.setCompany_bill_id(response.body().getData().getCompany_bill_id());
                        setDetailsValue(subContracteFragmentData);

                        Intent intent = new Intent(SubContractsPreviewActivity.this, BillPreviewActivity.class);
                        intent.putExtra("isDetail", false);
                        startActivity(intent);

                        // The detail is fetched again while the bill preview is on top. EventBus
                        // registration and the response both outlive onStop, so the data is
                        // current when the user returns.
                        getDetails();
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
     * Opens a bill through the application model type on request 111. A DELETED_SUCCESS or
     * RESULT_OK result fetches the sub-contract again.
     */
    public void openBill(String billId) {
        BillsData billsData = new BillsData();
        billsData.setBill_id(billId);
        application.setModelType(billsData);
        startActivityForResult(new Intent(context, BillPreviewActivity.class), 111);
    }

    /**
     * Opens the post-payment screen for an existing payment on request 500. It does nothing for a
     * null payment, or while isBaseOpen is set.
     */
    public void editPostPayment(InvoicePayment invoicePayment, String bill_id) {
        if (invoicePayment != null) {
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(context, BillPostPayment.class);
                intent.putExtra("isPreview", true);
                intent.putExtra("bill_id", bill_id);
                intent.putExtra("data", invoicePayment);
                startActivityForResult(intent, 500);
            }
        }
    }

    /**
     * id "1" archives and "0" restores. On success the local is_deleted flag is flipped instead of
     * fetching again, so the next action menu shows the right label. A "refreshSubContracts" event
     * is then posted for any list screens.
     */
    private void ChangeActiveToAchive(String id) {
        CommonApisCalls.ChangeActiveToAchieve(this, subContracteFragmentData.getSub_contract_id(), menuModule.getModule_key(), id, s -> {
            if (subContracteFragmentData.getIs_deleted().equalsIgnoreCase("0")) {
                subContracteFragmentData.setIs_deleted("1");
            } else {
                subContracteFragmentData.setIs_deleted("0");
            }

            try {
                EventBus.getDefault().post(new DefaultEvent("refreshSubContracts", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Every result is first offered to the attachment view. A successful upload replaces the
     * record's file list, so later redraws keep the new files.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> aws_files) {
                if (subContracteFragmentData != null)
                    subContracteFragmentData.setAws_files(aws_files);
            }

            @Override
            public void onFailed() {

            }
        });
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // A save that returns the edited record through the model type is drawn straight
                // away without a network call. Any other OK result from the editor fetches the
                // detail again.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof SubContracteFragmentData) {
                    SubContracteFragmentData modelType = (SubContracteFragmentData) application.getModelType();
                    if (modelType != null) {
                        this.subContracteFragmentData = modelType;
                        setData(subContracteFragmentData);
                    }
                } else {
                    getDetails();
                }

                // The returned tab is reselected after setData, because setData may add the very
                // tab being selected.
                if (data != null && data.hasExtra("Tab")) {
                    String tab = data.getStringExtra("Tab");
                    try {
                        Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tab))).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled edit only restores the tab that was open in the editor.
            if (data != null && data.hasExtra("Tab")) {
                String tab = data.getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tab))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Result 10 from the delete screen means the record is gone. Lists and the dashboard are
        // refreshed, then this screen closes.
        if (requestCode == 210 && resultCode == 10) {
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshSubContracts", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ConstantData.dashBoardFragment2 != null)
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            onBackPressed();
        }
        if (requestCode == 888) {
            if (resultCode == RESULT_OK) {
                if (NotificationKTActivity.notificationKTActivity != null)
                    NotificationKTActivity.notificationKTActivity.finish();
                finish();
            }
        }
        if (requestCode == 111 && (resultCode == ResultCodes.DELETED_SUCCESS || resultCode == RESULT_OK)) {
            getDetails();
        }
        if (requestCode == 2323 && resultCode == RESULT_OK) {
            getDetails();
        }
        // New notes returned by the notes screen replace the record's notes directly. Without
        // returned data, the notes are fetched when the record has an id.
        if (requestCode == RequestCodes.NOTES_ADD && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList list = (ArrayList) data.getSerializableExtra("data");
                if (list != null) {
                    subContracteFragmentData.setNotes_data(list);
                    setCommonNotes();
                }
            } else {
                if (!checkIdIsEmpty(subContracteFragmentData.getSub_contract_id())) {
                    getCommonNotes();
                }
            }
        }
    }

    /**
     * Fetches the notes by company_sub_contract_id and module key, then redraws them.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, subContracteFragmentData.getCompany_sub_contract_id(), menuModule.getModule_key(), list -> {
            subContracteFragmentData.setNotes_data(list);
            setCommonNotes();
        });
    }

    /**
     * "REFRESH_SC" fetches the detail again. The two bill events start bill generation with the
     * "maximum" or "leave_blank" option.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("REFRESH_SC")) {
            getDetails();
        } else if (event.getType().equalsIgnoreCase("bill_maximum")) {
            requestGenerateBill("maximum");
        } else if (event.getType().equalsIgnoreCase("bill_leave_blank")) {
            requestGenerateBill("leave_blank");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so registration is guarded to prevent
        // double registration. Unregistering happens only in onDestroy, so events still arrive
        // while another screen is on top.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the static handle only when it still refers to this instance.
        if (subContractsPreviewActivity == this) {
            subContractsPreviewActivity = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused.
        hideSoftKeyboardRunnable(this);
    }
}
