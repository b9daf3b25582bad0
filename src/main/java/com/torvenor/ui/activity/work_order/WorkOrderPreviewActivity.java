/*
 * Shows one work order as read-only content spread over Details, Items, Terms and Custom tabs, and
 * offers actions on it: edit, email as PDF, copy to invoice, archive or reactivate, delete and
 * share. The record starts as the WorkOrderData held in the application's model slot. initViews
 * renders it at once through setData, and for a detail launch getDetails fetches the server copy
 * and renders again. setData fills each tab in turn; the Items path runs updateTotal,
 * calculateProfit and calculateEstimatebox in that order, handing the subtotal along through the
 * tv_sub_total field. Child screens report back through onActivityResult and an EventBus
 * subscription, which either re-render from returned data or refetch.
 */
package com.torvenor.ui.activity.work_order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.ActivityWorkOrderPreviewBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.InvoiceUpdateResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.WorkOrderData;
import com.torvenor.model.WorkOrderItem;
import com.torvenor.model.WorkOrderItemDetailResponce;
import com.torvenor.obj.SettingsManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.invoice.InvoicePreviewActivity;
import com.torvenor.ui.activity.notification.NotificationKTActivity;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.activity.purchase_order.POSupplierItemView;
import com.torvenor.ui.adapter.WorkOrderItemsAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.popups.dialog_activity.SelectPDFTemplate;
import com.torvenor.ui.views.ActionView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.common.RequestCodes;
import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkOrderPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    /**
     * Filled only by getProjectDetail on a successful response; a project with no billed-to
     * contact then triggers a customer lookup into selectedCustomer.
     */
    ProjectData selectedProject;
    ActivityWorkOrderPreviewBinding binding;
    /**
     * Filled only by getContactDetails, which getProjectDetail calls when the project's billed-to
     * id is empty.
     */
    private Employee selectedCustomer;
    LanguageHelper languageHelper;
    /**
     * Units are trimmed and then matched case-sensitively, so every accepted spelling and
     * capitalisation has to be listed here. For example "Hours " matches as "Hours", but "HoUrs"
     * does not. Only labour items whose unit is in this set count toward getHourTotal.
     */
    private static final Set<String> ALLOWED_HOURLY_UNITS = new HashSet<>(Arrays.asList(
            "Hours", "HOURS", "hours",
            "Hrs", "HRS", "hrs",
            "P/H", "P/h",
            "Per Hour", "per hour", "PER HOUR",
            "Hr", "1 hr", "1 Hr",
            "1 hour", "1 Hour", "1 HOUR",
            "Hour", "hour",
            "HR", "hr"
    ));
    /**
     * Set to the current instance in onCreate and used as the context for getAPIService and for
     * the project-config request in getDetails; a newer instance overwrites it.
     */
    public static WorkOrderPreviewActivity workOrderPreviewActivity;
    Modules menuModule;
    ContractorApplication contractorApplication;
    /**
     * The record on screen. getDetails and a saved edit replace it whole, while attachment
     * uploads, notes results and archive toggles change it in place.
     */
    public WorkOrderData workOrderData;
    /**
     * Currency-formatted tax amount built by calculateTotal and reused for the tax value, reversal
     * and rate-amount rows.
     */
    String tv_tax_ammount_value;
    /**
     * Request code for EditWorkOrderActivity; onActivityResult uses it to decide whether to
     * re-render or refetch the record.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    /**
     * Subtotal of every item in currency units (stored hundredths divided by 100). updateTotal
     * writes it and calculateEstimatebox reads it, so updateTotal has to run before
     * calculateProfit or the estimate box shows the previous subtotal.
     */
    double tv_sub_total = 0.00;
    /**
     * Written only when calculateProfit finds a nonzero profit, so a later zero-profit render
     * leaves the previous value here.
     */
    double tv_profit_muu = 0.00;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWorkOrderPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must be assigned before initViews, which passes this static to getAPIService.
        workOrderPreviewActivity = WorkOrderPreviewActivity.this;
        languageHelper = new LanguageHelper(this, getClass());
        contractorApplication = (ContractorApplication) getApplicationContext();
        // Module permissions and display name for work orders; setToolbar reads the name and
        // initViews reads the access flags, so this must be loaded before both.
        menuModule = contractorApplication.getModule("work_orders");
        setToolbar();
        // initViews calls finish() and returns early when the model slot holds no WorkOrderData;
        // the listener setup below still runs in that case.
        initViews();
        // An optional "Tab" extra names the tab to open. If the lookup yields no tab,
        // requireNonNull throws and the catch keeps the Details tab that initTabViews selected.
        if (getIntent() != null && getIntent().hasExtra("Tab")) {
            String tab_name = getIntent().getStringExtra("Tab");
            try {
                Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tab_name))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Hides the bottom tabs while the soft keyboard is open. They come back, posted 15 ms
        // later on the main looper, only when the tag is 1; setData stores 1 there when the tabs
        // were visible, so tabs that were hidden stay hidden.
        KeyboardVisibilityEvent.setEventListener(WorkOrderPreviewActivity.this, isOpen -> {
            if (isOpen) {
                binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            } else {
                if (binding.incTablayout.bottomTabs.getTag() != null && binding.incTablayout.bottomTabs.getTag().equals(1))
                    new Handler(Looper.getMainLooper()).postDelayed(() -> binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE), 15);
            }
        });
        // The three eye icons open ContactDetailPopup in view mode for the issuer (id only), the
        // approver and the billed-to party (id plus contact id). All three use request code 888,
        // and an OK result finishes this screen. Setting isBaseOpen before launching blocks repeat
        // taps for as long as the flag stays set.
        binding.ivEyeIssuedby.setOnClickListener(view -> {
            if (!isBaseOpen && this.workOrderData != null) {
                isBaseOpen = true;
                Intent popup = new Intent(this, ContactDetailPopup.class);
                popup.putExtra("id", this.workOrderData.getIssued_by());
                popup.putExtra("isEdit", false);
                startActivityForResult(popup, 888);
            }
        });
        binding.ivEyeApprovedBy.setOnClickListener(view -> {
            if (!isBaseOpen && this.workOrderData != null) {
                isBaseOpen = true;
                Intent popup = new Intent(this, ContactDetailPopup.class);
                popup.putExtra("id", this.workOrderData.getApproved_by());
                popup.putExtra("contact_id", this.workOrderData.getApproved_by_contact_id());
                popup.putExtra("isEdit", false);
                startActivityForResult(popup, 888);
            }
        });
        binding.ivEyeBilledTo.setOnClickListener(view -> {
            if (!isBaseOpen && this.workOrderData != null) {
                isBaseOpen = true;
                Intent popup = new Intent(this, ContactDetailPopup.class);
                popup.putExtra("id", this.workOrderData.getBilled_to());
                popup.putExtra("contact_id", this.workOrderData.getBilled_to_contact());
                popup.putExtra("isEdit", false);
                startActivityForResult(popup, 888);
            }
        });
    }

    private void setToolbar() {

        // menuModule must already be set; onCreate loads it just before this call.
        binding.incHeaderToolbar.textTitle.setText(menuModule.getModule_name());

        // Stores the current record in the application model slot, where EditWorkOrderActivity
        // expects to find it, and passes the tab to open there.
        binding.incHeaderToolbar.ivActionEdit.setOnClickListener(view -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    application.setModelType(workOrderData);
                    int tabIndex = 0;
                    try {
                        // Maps the selected tab's visible text to the edit screen's tab index:
                        // "Items" gives 1, "Terms" gives 2, "Custom" gives 4, and Details or any
                        // other text gives 0. This compares the text exactly, whereas the tab
                        // listener compares tags ignoring case. A failed lookup is caught and
                        // leaves 0.
                        if (Objects.requireNonNull(Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition())).getText()).equals("Items")) {
                            tabIndex = 1;
                        } else if (Objects.requireNonNull(Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition())).getText()).equals("Terms")) {
                            tabIndex = 2;
                        } else if (Objects.requireNonNull(Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition())).getText()).equals("Custom")) {
                            tabIndex = 4;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(this, EditWorkOrderActivity.class);
                    intent.putExtra("Tab", tabIndex);
                    intent.putExtra("IsFromPreview", true);
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The action sheet is rebuilt on every tap, so labels such as archive versus reactivate
        // follow the record's current is_deleted value.
        binding.incHeaderToolbar.ivActionAction.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                ActionBottomDialogFragment
                        addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }
        });

        binding.incHeaderToolbar.ivActionBlack.setOnClickListener(v -> onBackPressed());
    }

    private void initViews() {
        // Precondition: the caller must put a WorkOrderData in the model slot before starting this
        // screen; anything else closes it at once.
        if (application.getModelType() instanceof WorkOrderData) {
            this.workOrderData = (WorkOrderData) application.getModelType();
        } else {
            finish();
            return;
        }
        // Created only after the model check, so a screen that finishes here never builds the API
        // service.
        mAPIService = ConstantData.getAPIService(workOrderPreviewActivity);

        binding.incDescriptionSection.tvDescSectionHeader.setText(languageHelper.getStringFromId(R.string.txt_work_description));
        // Shows the Details panel before the tabs exist, matching the Details tab that
        // initTabViews adds as selected.
        onDetailsTabSelect();
        initTabViews();

        try {
            // When the module has no write access, the toolbar actions are hidden and a no-access
            // message is shown: the short message if company access is empty, the long one
            // otherwise. The attachment view starts read-only with an empty list; setDetailsValue
            // later passes it the record's files.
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
        // Tag 1 lets calculateTotal bring the tax table back after it hides it. The other branch
        // never sets the tag, so for these users calculateTotal keeps the table hidden.
        if (!SettingsManager.INSTANCE.isQBUser()) {
            binding.llTaxTable.setVisibility(View.VISIBLE);
            binding.llTaxTable.setTag(1);
        } else {
            binding.llTaxTable.setVisibility(View.GONE);
        }

        // For a detail launch, loads the custom-work-order module setting and fetches fresh data
        // with a progress dialog. setData below still renders the cached copy straight away, and
        // getDetails renders again when the response arrives.
        if (isDetail(getIntent())) {
            getModuleSetting(menuModule, "is_custom_work_order");
            startprogressdialog();
            getDetails();
        }
        setData(workOrderData);
    }

    /**
     * Only Details (selected) and Terms are added here. setItemsValue inserts Items at index 1 and
     * setCustomValue appends Custom, which gives the order Details, Items, Terms, Custom.
     */
    private void initTabViews() {
        binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
        binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Details"), true);
        binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Terms"), 1);
        binding.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // Dispatches on the tab's tag, ignoring case, rather than its text. Every tab must
                // carry a tag, because requireNonNull throws on a tab without one.
                if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details"))
                    onDetailsTabSelect();
                else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Items"))
                    onItemsTabSelect();
                else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Terms"))
                    onTemsTabSelect();
                else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("custom"))
                    onCustomTabSelect();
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
     * Fills each tab from the given record. The Items and Custom steps may add or remove their
     * tabs, so the bottom-tab tag is captured last for the keyboard listener.
     */
    private void setData(WorkOrderData work_order_data) {
        setDetailsValue(work_order_data);
        setItemsValue(work_order_data);
        setTermsValue(work_order_data);
        setCustomValue(work_order_data);
        // The footer shows who last modified the record and when; the custom-field view's own
        // footer is hidden.
        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(work_order_data.getModify_date(), work_order_data.getModify_time(), work_order_data.getModify_by_user()));
        binding.incCustomFieldDailylog.tvCreatedByCustom.setVisibility(View.GONE);
        binding.incTablayout.bottomTabs.setTag(binding.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    private void setDetailsValue(WorkOrderData workOrderData) {

        // A null record closes the screen. setData still calls the other fillers afterwards with
        // the same null.
        if (workOrderData == null) {
            finish();
            return;
        }

        binding.tvWoId.setText(workOrderData.getPrefix_company_work_order_id());
        binding.tvServiceDate.setText(workOrderData.getOrder_date());
        binding.tvEndDate.setText(workOrderData.getEnd_date());

        if (!checkIsEmpty(workOrderData.getProject_name())) {
            binding.tvProject.setText(workOrderData.getProject_name());
            show(binding.llProject);
        } else {
            hide(binding.llProject);
        }
        // The project link appears only with project read access and a project id made of digits
        // only. An empty id fails the regex, while "0" passes it. Tapping stores a ProjectData
        // carrying only that id in the model slot and opens the project preview.
        if (hasAccessReadWithEnable("projects") && workOrderData.getProject_id().matches("\\d+")) {
            binding.ivRedirectProject.setVisibility(View.VISIBLE);

            binding.ivRedirectProject.setOnClickListener(v -> {
                ProjectData data = new ProjectData();
                data.setId(workOrderData.getProject_id());
                application.setModelType(data);
                Intent projectDetailScreen = new Intent(context, ProjectPreviewActivity.class);
                projectDetailScreen.putExtra("id", workOrderData.getProject_id());
                projectDetailScreen.putExtra("type", "project");
                startActivity(projectDetailScreen);
            });
        } else {
            binding.ivRedirectProject.setVisibility(View.GONE);
        }
        binding.tvSubject.setText(workOrderData.getSubject());
        binding.tvLocation.setText(workOrderData.getLocation());
        binding.tvType.setText(workOrderData.getType());
        binding.tvDrawing.setText(workOrderData.getDrawing());
        binding.tvContract.setText(workOrderData.getCustomer_contract());
        binding.tvStatus.setText(workOrderData.getWork_order_status_name());
        binding.tvResponse.setText(workOrderData.getResponse_name());
        binding.tvIssuedBy.setText(workOrderData.getIssued_by_name());
        // The approver is shown as name plus company and the billed-to party as first name, last
        // name and company, both in the format of getCustomerNameAsFormat; the row checks below
        // use this formatted text.
        binding.tvApprovedBy.setText(getCustomerNameAsFormat(workOrderData.getApproved_by_name_only(), workOrderData.getApproved_by_company_name()));
        binding.tvBilledTo.setText(getCustomerNameAsFormat(workOrderData.getBilled_to_first_name(), workOrderData.getBilled_to_last_name(), workOrderData.getBilled_to_company_name()));


        if (checkIsEmpty(workOrderData.getDescription()))
            binding.incDescriptionSection.llDescSection.setVisibility(View.GONE);
        else {
            binding.incDescriptionSection.llDescSection.setVisibility(View.VISIBLE);
            binding.incDescriptionSection.tvDescSection.setText(workOrderData.getDescription());
        }

        // The billed-to status "accept", "reject" or "decline" (any case) becomes a label with the
        // status date and time, plus the IP address on a second line when one exists, e.g.
        // "Accepted: d t\nip". trim() drops the trailing space when the time is empty. Any other
        // status clears the text.
        if (workOrderData.getBilled_to_status().equalsIgnoreCase("accept")) {
            String value = "Accepted: " + workOrderData.getDate_billed_to_status() + " " + workOrderData.getTime_billed_to_status();
            if (!checkIsEmpty(workOrderData.getIp_address())) {
                value += "\n" + workOrderData.getIp_address();
            }
            binding.tvOnlineApproval.setText(value.trim());
        } else if (workOrderData.getBilled_to_status().equalsIgnoreCase("reject")) {
            String value = "Rejected: " + workOrderData.getDate_billed_to_status() + " " + workOrderData.getTime_billed_to_status();
            if (!checkIsEmpty(workOrderData.getIp_address())) {
                value += "\n" + workOrderData.getIp_address();
            }
            binding.tvOnlineApproval.setText(value.trim());
        } else if (workOrderData.getBilled_to_status().equalsIgnoreCase("decline")) {
            String value = "Declined: " + workOrderData.getDate_billed_to_status() + " " + workOrderData.getTime_billed_to_status();
            if (!checkIsEmpty(workOrderData.getIp_address())) {
                value += "\n" + workOrderData.getIp_address();
            }
            binding.tvOnlineApproval.setText(value.trim());
        } else {
            binding.tvOnlineApproval.setText("");
        }

        // Built before the contact rows, which are shown or hidden from the text just set.
        setSelectedsetAssignesTo(workOrderData.getAssigned_to_arr());

        // Each contact row is hidden when its rendered text is empty. Its eye icon appears only
        // when the directory module is readable and enabled, because the icon opens the directory
        // contact popup.
        if (checkIsEmpty(binding.tvIssuedBy))
            binding.llIssuedBy.setVisibility(View.GONE);
        else {
            binding.llIssuedBy.setVisibility(View.VISIBLE);
            if (hasReadAccessDirectorywithEnable("directories"))
                binding.ivEyeIssuedby.setVisibility(View.VISIBLE);
            else
                binding.ivEyeIssuedby.setVisibility(View.GONE);
        }

        if (checkIsEmpty(binding.tvApprovedBy))
            binding.llApprovedBy.setVisibility(View.GONE);
        else {
            binding.llApprovedBy.setVisibility(View.VISIBLE);
            if (hasReadAccessDirectorywithEnable("directories"))
                binding.ivEyeApprovedBy.setVisibility(View.VISIBLE);
            else
                binding.ivEyeApprovedBy.setVisibility(View.GONE);
        }

        if (checkIsEmpty(binding.tvBilledTo))
            binding.llBilledTo.setVisibility(View.GONE);
        else {
            binding.llBilledTo.setVisibility(View.VISIBLE);
            if (hasReadAccessDirectorywithEnable("directories"))
                binding.ivEyeBilledTo.setVisibility(View.VISIBLE);
            else
                binding.ivEyeBilledTo.setVisibility(View.GONE);
        }

        checkTextViewEmpty(binding.tvWoId);
        checkTextViewEmpty(binding.tvEndDate);
        checkTextViewEmpty(binding.tvServiceDate);
        checkTextViewEmpty(binding.tvProject);
        checkTextViewEmpty(binding.tvSubject);
        checkTextViewEmpty(binding.tvLocation);
        checkTextViewEmpty(binding.tvType);
        checkTextViewEmpty(binding.tvDrawing);
        checkTextViewEmpty(binding.tvContract);
        checkTextViewEmpty(binding.tvStatus);
        checkTextViewEmpty(binding.tvResponse);
        checkTextViewEmpty(binding.tvOnlineApproval);

        // The attachment view gets the module, project id and record id before the file list. With
        // write access it is editable, and an empty list stands in for a null or empty file list.
        // Without it the view becomes read-only with the record's list as-is.
        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setProject_id(workOrderData.getProject_id());
        binding.attachmentViewPreview.setPrimary_id(workOrderData.getWork_order_id());
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (workOrderData.getAws_files() != null && !workOrderData.getAws_files().isEmpty()) {
                binding.attachmentViewPreview.setAttachments(workOrderData.getAws_files());
            } else {
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            binding.attachmentViewPreview.setReadOnlyView(workOrderData.getAws_files());
        }
        // The signature image is loaded only for a non-empty signature value; an empty string
        // hides the whole section.
        if (workOrderData.getSignature().equalsIgnoreCase("")) {
            binding.incSignature.llSignature.setVisibility(View.GONE);
        } else {
            binding.incSignature.llSignature.setVisibility(View.VISIBLE);
            GlideHelper.getInstance().load(this, GlideHelper.Type.signature, workOrderData.getSignature(), binding.incSignature.ivSignature, null);
        }
        setCommonNotes();

    }

    /**
     * Rebuilds the assignee list from scratch on every call, one POSupplierItemView per employee,
     * each told whether directory details may be opened. A null or empty list hides the whole
     * block.
     */
    public void setSelectedsetAssignesTo(ArrayList<Employee> data) {
        Boolean isreadAccess = false;
        if (hasReadAccessDirectorywithEnable("directories")) {
            isreadAccess = true;
        }
        binding.llToName.removeAllViews();
        if (data != null && !data.isEmpty()) {
            binding.llTo.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.size(); i++) {
                POSupplierItemView item = new POSupplierItemView(this, data.get(i), isreadAccess);
                binding.llToName.addView(item);
            }
        } else {
            binding.llTo.setVisibility(View.GONE);
        }
    }


    /**
     * With write access the notes view runs in preview mode, knowing the record, project and
     * module it belongs to. Otherwise the notes are shown read-only. onActivityResult and
     * getCommonNotes call this again after the notes change.
     */
    private void setCommonNotes() {
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.incEditCommonNote.editCommonNotes.setNotesPreviewMode(workOrderData.getNotes_data());
            binding.incEditCommonNote.editCommonNotes.setRecordId(workOrderData.getWork_order_id());
            binding.incEditCommonNote.editCommonNotes.setProjectId(workOrderData.getProject_id());
            binding.incEditCommonNote.editCommonNotes.setMenuModule(menuModule);
            binding.incEditCommonNote.editCommonNotes.setEnablePreviewMode(true);

        } else {
            binding.incEditCommonNote.editCommonNotes.setNotes(workOrderData.getNotes_data(), false);
            binding.incEditCommonNote.editCommonNotes.setPreviewMode(true);
        }
    }

    public void setItemsValue(WorkOrderData work_order_data) {

        // With no items, the Items tab is removed. If it was the selected tab (position 1), the
        // Details panel is shown first so the Items panel is not left visible under another tab.
        if (work_order_data.getItems() == null || work_order_data.getItems().isEmpty()) {
            binding.llItems.setVisibility(View.GONE);

            if (isTabAvailable(binding.incTablayout.bottomTabs, "Items")) {
                if (binding.incTablayout.bottomTabs.getSelectedTabPosition() == 1) {
                    onDetailsTabSelect();
                }
                removeTab(binding.incTablayout.bottomTabs, "Items");
            }
        } else {
            // Items go in at index 1, between Details and Terms. A fresh adapter is attached on
            // every render, and calculateTotal fills the tax and total rows first.
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Items")) {
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Items"), 1);
            }
            calculateTotal();
            binding.llItems.setVisibility(View.VISIBLE);
            WorkOrderItemsAdapter adapter = new WorkOrderItemsAdapter(this);
            binding.rvWorkOrderItems.setLayoutManager(new LinearLayoutManager(this));
            binding.rvWorkOrderItems.setAdapter(adapter);
            adapter.doRefresh(work_order_data.getItems(), false);
        }
        // Runs with or without items so tv_sub_total is current before calculateProfit hands on to
        // calculateEstimatebox.
        updateTotal();
        // Sums the billed totals, in currency units, of items that carry a markup only. For
        // example, totals "12000" and "8000" where only the first has a markup give 120.00. This
        // sum is the base for the profit percentage, not the full subtotal.
        double item_total = 0.00;
        for (int i = 0; work_order_data.getItems() != null && i < work_order_data.getItems().size(); i++) {
            WorkOrderItem data = work_order_data.getItems().get(i);
            if (data.getTotal() != null && !TextUtils.isEmpty(data.getTotal().trim()) && !checkIdIsEmpty(data.getMarkup())) {
                item_total += (Double.parseDouble(data.getTotal()) / 100.00);
            }

        }
        calculateProfit(item_total, work_order_data.getItems());

    }

    /**
     * Adds up each item's profit. Amounts are stored in hundredths, and an item with markup "0" or
     * "" adds nothing. The label shows the profit and its percentage of cost, then the estimate
     * box is refreshed.
     */
    public void calculateProfit(double subTotal, ArrayList<WorkOrderItem> itemsDataArrayList) {
        double totalEffectiveProfit = 0.0;
        if (itemsDataArrayList != null && !itemsDataArrayList.isEmpty()) {
            for (int i = 0; i < itemsDataArrayList.size(); i++) {
                WorkOrderItem itemData = itemsDataArrayList.get(i);
                double unit_cost = 0.00;
                try {
                    // The unit cost is read as hundredths: "5000" goes through Long.parseLong to
                    // 50.00, and "5000.50" goes through Double.parseDouble to 50.005. A parse
                    // failure leaves the cost at 0.
                    unit_cost = (itemData.getUnit_cost().contains(".") ? Double.parseDouble(itemData.getUnit_cost()) : Long.parseLong(itemData.getUnit_cost())) / 100.0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An is_markup_percentage of "1" or "" selects the percentage branch; any other
                // value treats the markup as a fixed billed amount.
                if (!itemData.getIs_markup_percentage().equalsIgnoreCase("1") && !itemData.getIs_markup_percentage().equalsIgnoreCase("")) {
                    // fixed markup: billed amount minus cost
                    if (!itemData.getMarkup().equalsIgnoreCase("0") && !itemData.getMarkup().equalsIgnoreCase("")) {
                        double itemProfit = 0.00;
                        double qty = 0.00;
                        double marc = 0.00;
                        try {
                            // A fixed markup is the billed amount in hundredths. A markup
                            // containing a decimal point fails Long.parseLong and leaves marc at
                            // 0, which makes the profit the negative cost.
                            marc = Long.parseLong(itemData.getMarkup()) / 100.0;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        try {
                            qty = Double.parseDouble(itemData.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Cost is quantity times unit cost, rounded with getRoundedValueDouble
                        // before it is compared with the markup.
                        itemProfit = qty * unit_cost;
                        try {
                            itemProfit = BaseActivity.getRoundedValueDouble(itemProfit);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Profit is billed minus cost. For example, markup "15000" (150.00),
                        // quantity 2 and unit cost "5000" (50.00) give 150.00 - 100.00 = 50.00.
                        itemProfit = marc - itemProfit;
                        totalEffectiveProfit += itemProfit;
                    }
                } else {
                    // percentage markup applied to cost
                    if (!itemData.getMarkup().equalsIgnoreCase("0") && !itemData.getMarkup().equalsIgnoreCase("")) {
                        double itemProfit = 0.00;
                        double qty = 0.00;
                        double marc = 0.00;

                        try {
                            qty = Double.parseDouble(itemData.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // Here the markup is a whole percent, not hundredths.
                            marc = Long.parseLong(itemData.getMarkup());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        itemProfit = qty * unit_cost;
                        try {
                            itemProfit = BaseActivity.getRoundedValueDouble(itemProfit);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // For example, quantity 2, unit cost 50.00 and markup "20" give 100.00 *
                        // 20 / 100 = 20.00.
                        itemProfit = (itemProfit * marc / 100);
                        totalEffectiveProfit += itemProfit;
                    }
                }
            }
        }

        try {
            // A zero total hides the profit label. The second setText replaces the first and adds
            // the percentage of profit over cost (subTotal - profit). For example, subTotal 150
            // and profit 50 give 50 * 100 / 100 = 50%.
            if (totalEffectiveProfit != 0d) {
                binding.tvProfit.setVisibility(View.VISIBLE);
                binding.tvProfit.setText("Profit: " + currentCurrencySign +  CustomNumberFormat.formatValue(getRoundedValue(totalEffectiveProfit)));
                double totalBilling = subTotal - totalEffectiveProfit;
                // When subTotal equals the profit the division is not finite and the BigDecimal
                // constructor throws NumberFormatException. The catch below then also skips
                // calculateEstimatebox.
                BigDecimal percentage = new BigDecimal((totalEffectiveProfit * 100d) / totalBilling).setScale(0, RoundingMode.HALF_UP);
                binding.tvProfit.setText("Profit: " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(totalEffectiveProfit)) + " (" + percentage.toPlainString() + "%)");
                tv_profit_muu = totalEffectiveProfit;
            } else {
                binding.tvProfit.setVisibility(View.GONE);
            }
            // Runs for zero profit too, so the estimate box always reflects this render when no
            // exception occurs above.
            calculateEstimatebox(totalEffectiveProfit,subTotal);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    /**
     * Fills the estimate box. Estimate cost and profit percentage use tv_sub_total (all items);
     * markup percentage uses subTotal (marked-up items only). For example, tv_sub_total 200,
     * subTotal 150 and profit 50 give a cost of 150.00, a profit of 25% and a markup of 50 * 100 /
     * 100 = 50%.
     */
    private void calculateEstimatebox(Double profit, Double subTotal) {


        double raw_estimate_cost = tv_sub_total - profit;

        // Guards against a non-finite result from the subtraction before it is formatted.
        raw_estimate_cost = Double.isFinite(raw_estimate_cost) ? raw_estimate_cost : 0.0;
        String estimate_cost = currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(raw_estimate_cost));

        try {
            binding.letEstimatecost.setText(estimate_cost);
        } catch (ClassCastException e) {
            Log.e("EstimateCode", "llTextEstimateCode is not a TextView", e);
        }

        double raw_profit_percentage = 0.0;
        // A zero subtotal leaves the profit percentage at 0 instead of dividing by zero.
        if (tv_sub_total != 0.0D) {
            raw_profit_percentage = (profit * 100) / tv_sub_total;
            raw_profit_percentage = Double.isFinite(raw_profit_percentage) ? raw_profit_percentage : 0.0;
        }

        String profit_percentage = currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue((profit))) + " (" + BigDecimal.valueOf(raw_profit_percentage).setScale(0, RoundingMode.HALF_UP) + "%)";
        binding.letTaxProjit.setText(profit_percentage);
        // getHourTotal parses quantities without a catch, so a bad quantity throws out of this
        // method into calculateProfit's catch.
        binding.letTaxHours.setText(getHourTotal());
        double raw_markup = subTotal - profit;
        // A zero or non-finite cost base shows 0% markup.
        double raw_markup_percentage = (Double.isFinite(raw_markup) && raw_markup != 0.0D) ? ((profit * 100) / raw_markup) : 0.0;
        String markup_percentage = BigDecimal.valueOf(raw_markup_percentage)
                .setScale(0, RoundingMode.HALF_UP) + "%";
        binding.letTaxMarkup.setText(markup_percentage);

    }

    /**
     * Opens the preview dialog for one item, passing the item and the work order's project id; an
     * empty id is passed as "".
     */
    public void editContact(WorkOrderItem data, int pos) {
        if (workOrderData != null) {
            Intent intent = new Intent(this, WorkOrderItemsPreviewDialogActivity.class);

            intent.putExtra("data", data);
            if (!workOrderData.getProject_id().equalsIgnoreCase(""))
                intent.putExtra("project_id", workOrderData.getProject_id());
            else
                intent.putExtra("project_id", "");
            startActivity(intent);
        }
    }

    /**
     * Sums quantities of labour items whose unit is hourly. Whole totals print without decimals,
     * so 3.0 gives "3" while 2.5 gives "2.5", and no hours gives "0". A null or non-numeric
     * quantity on a matching item throws here.
     */
    private String getHourTotal() {
        double totalHours = 0.0;
        if (workOrderData != null && workOrderData.getItems() != null) {
            for (int i = 0; i < workOrderData.getItems().size(); i++) {
                if ("item_labour".equalsIgnoreCase(workOrderData.getItems().get(i).getItem_type_key()) &&
                        isUnitHourly(workOrderData.getItems().get(i).getUnit())) {
                    totalHours += Double.parseDouble(workOrderData.getItems().get(i).getQuantity());
                }
            }
        }

        if (totalHours == 0.0) {
            return "0";
        } else if (totalHours % 1 == 0) {
            return String.valueOf((int) totalHours);
        } else {
            return String.valueOf(totalHours);
        }
    }
    private boolean isUnitHourly(String unit) {
        // A null unit never counts as hourly.
        if (unit == null) return false;
        return ALLOWED_HOURLY_UNITS.contains(unit.trim());
    }


    /**
     * Sums every item's stored total with parseDouble, where a failed parse counts as 0, and
     * divides by 100 once at the end. For example, "12345" + "655" gives 130.00. The result fills
     * the estimate subtotal row and tv_sub_total; with no items both show 0.
     */
    public void updateTotal() {


        double sub_total_value = 0.00;
        if (workOrderData.getItems() != null && !workOrderData.getItems().isEmpty()) {
            for (int i = 0; i < workOrderData.getItems().size(); i++) {
                double total = 0;
                try {
                    total = Double.parseDouble(workOrderData.getItems().get(i).getTotal());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                sub_total_value = sub_total_value + total;

            }
            sub_total_value = sub_total_value / 100;
        }
        String sub_total = "0.00";
        try {
            sub_total = getRoundedValue(sub_total_value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.letTaxSubTotal.setText(currentCurrencySign + CustomNumberFormat.formatValue(sub_total));
        tv_sub_total = sub_total_value;

    }

    private void setTermsValue(WorkOrderData work_order_data) {
        // Cleared first so a record without terms does not keep the previous record's HTML.
        binding.chTerms.setHTML("");
        // "Default" shows only the default terms and "custom" only the record's own terms.
        // Visibility is decided on the text left after html2text strips markup, so HTML with no
        // text counts as empty.
        if (work_order_data.getTerm_type().equalsIgnoreCase("Default")) {
            binding.chTerms.setHTML(work_order_data.getWo_default_terms());

            if (!checkIsEmpty(html2text(work_order_data.getWo_default_terms()))) {
                binding.chTerms.setVisibility(View.VISIBLE);
            } else {
                binding.chTerms.setVisibility(View.GONE);
            }
        } else if (work_order_data.getTerm_type().equalsIgnoreCase("custom")) {
            if (!checkIsEmpty(html2text(work_order_data.getWo_terms()))) {
                binding.chTerms.setHTML(work_order_data.getWo_terms());
                if (!checkIsEmpty(html2text(work_order_data.getWo_terms()))) {
                    binding.chTerms.setVisibility(View.VISIBLE);
                } else {
                    binding.chTerms.setVisibility(View.GONE);
                }

            } else
                binding.chTerms.setVisibility(View.GONE);
        } else {
            binding.chTerms.setHTML(work_order_data.getWo_default_terms());
            // For any other term type, the section is hidden only when both texts are empty. With
            // both present it shows default terms, a blank line, then custom terms. With default
            // only it keeps the default HTML set above; with custom only it shows custom.
            if (checkIsEmpty(html2text(work_order_data.getWo_default_terms())) && checkIsEmpty(html2text(work_order_data.getWo_terms()))) {
                binding.chTerms.setVisibility(View.GONE);
            } else {
                binding.chTerms.setVisibility(View.VISIBLE);
                // The default terms count as present when either their stripped text or their raw
                // HTML is non-empty.
                if (!checkIsEmpty(html2text(work_order_data.getWo_default_terms())) || !checkIsEmpty(work_order_data.getWo_default_terms())) {
                    if (!checkIsEmpty(html2text(work_order_data.getWo_terms()))) {
                        binding.chTerms.setHTML(work_order_data.getWo_default_terms() + "<br><br>" + work_order_data.getWo_terms());
                    }
                } else {
                    binding.chTerms.setHTML(work_order_data.getWo_terms());
                }
            }
        }
        // The no-data text and its header appear exactly when the terms view is hidden.
        if (binding.chTerms.getVisibility() == View.GONE) {
            binding.txtNoData.setVisibility(View.VISIBLE);
            binding.tvHeaderTerm.setVisibility(View.VISIBLE);
        } else {
            binding.txtNoData.setVisibility(View.GONE);
            binding.tvHeaderTerm.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the subtotal, tax and grand-total rows from the stored item totals (hundredths) and
     * the record's tax rate. Runs only when the record has items, from setItemsValue.
     */
    private void calculateTotal() {
        double total_value = 0.00;
        double sub_total_value = 0.00;
        double taxable_value = 0.00;
        if (workOrderData.getItems() != null && !workOrderData.getItems().isEmpty()) {
            double tax_rate_value = 0.00;

            try {
                if (!checkIsEmpty(workOrderData.getTax_rate())) {
                    // Trailing zeros are stripped only when the rate has a decimal point: "8.2500"
                    // becomes "8.25" and "8.00" becomes "8", while "10" is left alone instead of
                    // losing its zero.
                    tax_rate_value = Double.parseDouble((!workOrderData.getTax_rate().contains(".")) ? workOrderData.getTax_rate() : workOrderData.getTax_rate().replaceAll("0*$", "").replaceAll("\\.$", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < workOrderData.getItems().size(); i++) {
                long total = 0;
                try {
                    // Totals are parsed with Long.parseLong here, so a total containing a decimal
                    // point counts as 0, whereas updateTotal uses parseDouble.
                    total = Long.parseLong(workOrderData.getItems().get(i).getTotal());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                double item_total = total / 100.0;
                total_value = total_value + item_total;
                sub_total_value = sub_total_value + item_total;
                // Items with apply_global_tax "1" are taxable. Their tax is added to the grand
                // total only when the reversible-tax flag is empty. For example, 123.45 at 8.25%
                // adds 10.18, giving 133.63.
                if (workOrderData.getItems().get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                    taxable_value = taxable_value + item_total;
                    if (checkIdIsEmpty(workOrderData.getIs_reversible_tax()))
                        total_value = total_value + item_total * tax_rate_value / 100;
                }
            }

        }
        String sub_total = "0.00";
        try {
            sub_total = CustomNumberFormat.formatValue(getRoundedValue(sub_total_value));
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.tvSubValue.setText(currentCurrencySign + sub_total);

        String grand_total = "0.00";
        // A zero total shows "0.00" without calling getRoundedValue.
        if (total_value != 0) {
            try {
                grand_total = getRoundedValue(total_value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        binding.tvTotal.setText(currentCurrencySign + CustomNumberFormat.formatValue(grand_total));

        double tax_ammount_value = 0.00;
        try {
            // The tax amount is computed on all taxable items whether or not the tax is
            // reversible; reversal only changes how it is displayed below.
            if (!checkIsEmpty(workOrderData.getTax_rate())) {
                String tax_rate_value = (!workOrderData.getTax_rate().contains(".")) ? workOrderData.getTax_rate() : workOrderData.getTax_rate().replaceAll("0*$", "").replaceAll("\\.$", "");
                tax_ammount_value = taxable_value * Double.parseDouble(tax_rate_value) / 100;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_tax_ammount_value = currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(tax_ammount_value));
        // Tax rows appear only when a tax id is set. The first entry of the taxes list supplies
        // the tax name, and an empty list leaves the name blank.
        if (!checkIdIsEmpty(workOrderData.getTax_id())) {
            TaxRateData tax_data = null;
            try {
                ArrayList<TaxRateData> arrayList = workOrderData.getTaxes();
                if (arrayList != null && !arrayList.isEmpty()) {
                    try {
                        tax_data = arrayList.get(0);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (checkIsEmpty(tv_tax_ammount_value))
                tv_tax_ammount_value = currentCurrencySign + "0.00";
            String tax_rate = "";
            if (!checkIsEmpty(workOrderData.getTax_rate())) {
                tax_rate = workOrderData.getTax_rate();

                // The rate is stripped of trailing zeros, passed through get4RoundedValue and
                // stripped again, so "8.2500" shows as " (8.25%)".
                tax_rate = (!tax_rate.contains(".")) ? tax_rate : tax_rate.replaceAll("0*$", "").replaceAll("\\.$", "");
                tax_rate=get4RoundedValue(tax_rate);
                tax_rate = (!tax_rate.contains(".")) ? tax_rate : tax_rate.replaceAll("0*$", "").replaceAll("\\.$", "");
                tax_rate = " (" + tax_rate + "%)";
            }

            String tax_data1 = "";
            if (tax_data != null)
                tax_data1 = tax_data.getTax_name() + tax_rate;
            binding.tvTaxLabel.setText(getTaxFormatLabel() + ": " + tax_data1);
            binding.llTaxLabel.setText(getTaxFormatLabel());
            binding.tvTaxValue.setText(tv_tax_ammount_value);
            // With a reversible tax, a reversal row shows the negative tax amount and the
            // rate-amount row shows 0.00, matching the grand total above, which left that tax out.
            if (checkIdIsEmpty(workOrderData.getIs_reversible_tax())) {
                binding.tvResTaxValue.setVisibility(View.GONE);
                binding.tvTaxResLabel.setVisibility(View.GONE);
                binding.letTaxRateAmount.setText(tv_tax_ammount_value);
            } else {
                binding.tvResTaxValue.setVisibility(View.VISIBLE);
                binding.tvTaxResLabel.setVisibility(View.VISIBLE);
                binding.tvTaxResLabel.setText(languageHelper.getStringFromString("Reversal") + " " + getTaxFormatLabel() + ": " + tax_data1);
                binding.tvResTaxValue.setText("-" + tv_tax_ammount_value);
                binding.letTaxRateAmount.setText(currentCurrencySign + "0.00");
            }

            // The table is shown again only when initViews tagged it 1, so its visibility setting
            // is respected.
            if (binding.llTaxTable.getTag() != null && binding.llTaxTable.getTag().equals(1)) {
                binding.llTaxTable.setVisibility(View.VISIBLE);
            } else {
                binding.llTaxTable.setVisibility(View.GONE);
            }
        } else {
            binding.llTaxTable.setVisibility(View.GONE);
            binding.letTaxRateAmount.setText(currentCurrencySign + "0.00");
        }
        // Both views copy tvTotal's text, so they must follow its setText above.
        binding.tvTotalValue.setText(getText(binding.tvTotal));
        binding.letTaxGrandTotal.setText(getText(binding.tvTotal));
        if (workOrderData.getItems() == null || workOrderData.getItems().isEmpty()) {
            binding.tvTotal.setText("");
        }
        checkTextViewEmpty(binding.tvTotal);
    }

    private void setCustomValue(WorkOrderData work_order_data) {
        // Without custom-field read access the Custom tab is left exactly as it was.
        if (!application.isReadCustomFields()) {
            return;
        }

        boolean is_filled = false;
        if (work_order_data.getForm_array() != null) {
            // A field counts as filled when its trimmed value is non-empty and not "[]". A select
            // whose value checkIdIsEmpty treats as empty is skipped. Reading a value that is not a
            // plain string can throw; the catch then leaves that field unfilled.
            for (int i = 0; i < work_order_data.getCustom_field_form_json_decode().size(); i++) {
                if (work_order_data.getForm_array().has(work_order_data.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        String value = work_order_data.getForm_array().get(work_order_data.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim();
                        if (!value.isEmpty() && !value.equalsIgnoreCase("[]")) {
                            if (work_order_data.getCustom_field_form_json_decode().get(i).getType().equalsIgnoreCase("select") && checkIdIsEmpty(value)) {
                                continue;
                            }
                            is_filled = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // With no filled field the Custom tab is removed. Otherwise the fields are built read-only
        // and the tab is appended last if it is missing.
        if (!is_filled || !application.isReadCustomFields()) {
            removeTab(binding.incTablayout.bottomTabs, "Custom");
        } else {
            binding.incCustomFieldDailylog.customFieldsView.createCustomFields(work_order_data.getCustom_field_form_json_decode(), work_order_data.getForm_array(), false);
            binding.incCustomFieldDailylog.customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Custom")) {
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Custom"), binding.incTablayout.bottomTabs.getTabCount());
            }

        }
    }

    /**
     * Fetches the full record by its id. On success it replaces workOrderData, requests the
     * project's config, re-renders, and re-runs setCustomValue once the custom-field definitions
     * are loaded. A success flag other than "1" shows the server message and closes the screen.
     */
    private void getDetails() {
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "get_work_order_detail");
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());
        params.put("work_order_id", workOrderData.getWork_order_id());

        mAPIService.get_workorder_detail(params).enqueue(new Callback<WorkOrderItemDetailResponce>() {
            @Override
            public void onResponse(@NonNull Call<WorkOrderItemDetailResponce> call, @NonNull Response<WorkOrderItemDetailResponce> response) {
                stopprogressdialog();
                // A non-2xx response or an empty body only dismisses the progress dialog and keeps
                // the cached data on screen.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        workOrderData = response.body().getData();
                        application.requestProjectConfig(workOrderData.getProject_id(), workOrderPreviewActivity);
                        setData(workOrderData);
                        ApiCallHandler.getInstance().initCallForCustomFields(WorkOrderPreviewActivity.this, true, () -> setCustomValue(workOrderData));
                    } else {
                        ContractorApplication.showToast(WorkOrderPreviewActivity.this, response.body().getMessage(), true);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<WorkOrderItemDetailResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(WorkOrderPreviewActivity.this, t);
            }
        });
    }

    /**
     * Loads the record's project. When the project has no billed-to contact, its customer is
     * fetched without a loader. Failures only dismiss the optional loader.
     */
    private void getProjectDetail(boolean loader) {
        try {

            if (loader) {
                startprogressdialog();
            }

            mAPIService.get_project_detail("get_project_detail", application.getCompany_id(), workOrderData.getProject_id(), application.getUser_id(), "project").enqueue(new Callback<ProjectAddResponce>() {
                @Override
                public void onResponse(@NonNull Call<ProjectAddResponce> call, @NonNull Response<ProjectAddResponce> response) {
                    if (loader) {
                        stopprogressdialog();
                    }
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            selectedProject = response.body().getData();
                            if (selectedProject != null && BaseActivity.checkIdIsEmpty(selectedProject.getBilled_to())) {
                                getContactDetails(selectedProject.getCustomer_id(), false);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ProjectAddResponce> call, @NonNull Throwable t) {
                    if (loader) {
                        stopprogressdialog();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one directory entry into selectedCustomer; the loader flag controls whether a progress
     * dialog wraps the call.
     */
    private void getContactDetails(String directory_id, boolean loader) {
        if (loader) {
            startprogressdialog();
        }

        mAPIService.get_directory_detail("get_directory_detail", directory_id, application.getUser_id(), application.getCompany_id(), "1").enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(@NonNull Call<EmployeeDetails> call, @NonNull Response<EmployeeDetails> response) {
                if (loader) {
                    stopprogressdialog();
                }
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        selectedCustomer = response.body().getData();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<EmployeeDetails> call, @NonNull Throwable t) {
                if (loader) {
                    stopprogressdialog();
                }
            }
        });
    }

    /**
     * Each tab handler shows exactly one of the four panels and keeps the scroll view visible.
     */
    private void onDetailsTabSelect() {
        binding.llWorkOrderDetailTab.setVisibility(View.VISIBLE);
        binding.llWoItemTab.setVisibility(View.GONE);
        binding.llTermsTab.setVisibility(View.GONE);
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
    }

    private void onItemsTabSelect() {
        binding.llWorkOrderDetailTab.setVisibility(View.GONE);
        binding.llWoItemTab.setVisibility(View.VISIBLE);
        binding.llTermsTab.setVisibility(View.GONE);
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
    }

    private void onTemsTabSelect() {
        binding.llWorkOrderDetailTab.setVisibility(View.GONE);
        binding.llWoItemTab.setVisibility(View.GONE);
        binding.llTermsTab.setVisibility(View.VISIBLE);
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
    }

    private void onCustomTabSelect() {
        binding.llWorkOrderDetailTab.setVisibility(View.GONE);
        binding.llWoItemTab.setVisibility(View.GONE);
        binding.llTermsTab.setVisibility(View.GONE);
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(ActionView action) {
        // Each action id is handled by one branch; ids not listed here do nothing.
        if (action.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            try {
                Intent createActionScreen = new Intent(WorkOrderPreviewActivity.this, SelectPDFTemplate.class);
                createActionScreen.putExtra("screen", "workorder");
                createActionScreen.putExtra("id", workOrderData.getWork_order_id());
                // The email address falls back from the billed-to email to the customer email and
                // then to "".
                if (!checkIsEmpty(workOrderData.getBilled_to_email())) {
                    createActionScreen.putExtra("supplier_email", workOrderData.getBilled_to_email());
                } else if (!checkIsEmpty(workOrderData.getCustomer_email())) {
                    createActionScreen.putExtra("supplier_email", workOrderData.getCustomer_email());
                } else {
                    createActionScreen.putExtra("supplier_email", "");
                }
                createActionScreen.putExtra("title", "Work Order");
                createActionScreen.putExtra("subject", workOrderData.getEmail_subject());
                createActionScreen.putExtra("module_id", menuModule.getModule_id());

                // The approval button is offered unless the status key is completed or approved.
                if (workOrderData.getWork_order_status_key().equalsIgnoreCase("wo_completed") || workOrderData.getWork_order_status_key().equalsIgnoreCase("wo_approved")) {
                    createActionScreen.putExtra("showApprovalBtn", false);
                } else {
                    createActionScreen.putExtra("showApprovalBtn", true);
                }

                // A project is shown only when its id is neither empty nor "0".
                if (workOrderData != null && !workOrderData.getProject_id().equalsIgnoreCase("") && !workOrderData.getProject_id().equalsIgnoreCase("0")) {
                    createActionScreen.putExtra("isProjectVisible", true);
                    createActionScreen.putExtra("project_id", workOrderData.getProject_id());
                } else {
                    createActionScreen.putExtra("isProjectVisible", false);
                    createActionScreen.putExtra("project_id", "");
                }

                // The recipient id falls back from the billed-to contact to the billed-to
                // directory id and then to "".
                if (!checkIdIsEmpty(workOrderData.getBilled_to_contact())) {
                    createActionScreen.putExtra("assigned_to", workOrderData.getBilled_to_contact());
                }else if(!checkIdIsEmpty(workOrderData.getBilled_to())){
                    createActionScreen.putExtra("assigned_to", workOrderData.getBilled_to());
                } else {
                    createActionScreen.putExtra("assigned_to", "");
                }
                startActivity(createActionScreen);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.getId() == ActionView.ActionId.create_modify_invoice.getId()) {
            CopyWorkOrderToInvoice();
        } else if (action.getId() == ActionView.ActionId.st_wo_vimeo_url.getId()) {
            openVimeoUrl("https://vimeo.com/399295862");
        } else if (action.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // An active record ("0") asks for confirmation before archiving; an archived one is
            // reactivated at once without a dialog.
            if (workOrderData.getIs_deleted().equalsIgnoreCase("0"))
                DialogHandler.showArchiveItemDialog(WorkOrderPreviewActivity.this, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {
                        ChangeActiveToAchive("1");
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {

                    }
                });
            else
                ChangeActiveToAchive("0");
        } else if (action.getId() == ActionView.ActionId.delete.getId()) {
            // Request code 210 pairs with the result code 10 check in onActivityResult, which
            // treats it as a completed delete.
            Intent delete = new Intent(WorkOrderPreviewActivity.this, DeleteRecordActivity.class);
            try {
                delete.putExtra("modualkey", "work_orders");
                delete.putExtra("key", workOrderData.getWork_order_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(delete, 210);
        } else if (action.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), workOrderData.getWork_order_id());
        }
    }

    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> optionsMenu = new ArrayList<>();
        // Starts from the work-order action list and adjusts labels and visibility for this record
        // and user.
        ArrayList<ActionView> actionList = ActionView.getActionList(ActionView.ModuleClass.work_order);
        Modules invoiceModule = getMenuModule("invoice_merge");
        for (int k = 0; k < actionList.size(); k++) {
            ActionView action = actionList.get(k);
            if (action.getId() == ActionView.ActionId.delete.getId()) {
                // Delete is visible only when the logged-in user's allow-delete flag is "1".
                action.setVisible(UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1"));
            }
            if (action.getId() == ActionView.ActionId.st_wo_vimeo_url.getId()) {
                action.setActionName("Video: " + getPlural_name("work_orders") + " vs " + getPlural_name("service_tickets"));
            }
            // The archive label follows is_deleted: "0" offers archiving, any other value offers
            // reactivation.
            if (action.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (workOrderData.getIs_deleted().equalsIgnoreCase("0"))
                    action.setActionName("Archive This Item");
                else
                    action.setActionName("Change Status to Active");
            } else if (action.getId() == ActionView.ActionId.create_modify_invoice.getId()) {
                // The invoice action takes its label from the invoice module. It is shown only
                // when that module is writable and the record's SOV count is empty according to
                // checkIdIsEmpty.
                action.setActionName("Create/Modify " + invoiceModule.getModule_name());
                if (!checkIdIsEmpty(invoiceModule.getCan_write())) {
                    action.setVisible(checkIdIsEmpty(workOrderData.getSov_count()));
                } else {
                    action.setVisible(false);
                }
            }
            optionsMenu.add(action);
        }
        return optionsMenu;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The attachment view sees every result first, so its own picker results are uploaded;
        // uploaded files are then stored on the record.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> attachments) {
                if (workOrderData != null) {
                    workOrderData.setAws_files(attachments);
                }
            }

            @Override
            public void onFailed() {
            }
        });
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // Dropped so later code that reads the launch intent no longer sees this as a new
                // record.
                getIntent().removeExtra("isNew");
                // A saved edit that left a WorkOrderData in the model slot is rendered directly;
                // any other OK result refetches from the server with a progress dialog.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof WorkOrderData) {
                    WorkOrderData workOrderData = (WorkOrderData) application.getModelType();
                    if (workOrderData != null) {
                        this.workOrderData = workOrderData;
                        setData(this.workOrderData);
                    } else {
                        getDetails();
                    }
                } else {
                    startprogressdialog();
                    getDetails();
                }
                // The edit screen may return the tab to show, on both OK and cancel results.
                handleTabFromEdit(data);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            handleTabFromEdit(data);
        }

        // After a delete the work-order list is told to refresh, the dashboard is refreshed if it
        // exists, and this screen closes.
        if (requestCode == 210 && 10 == resultCode) {
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshWorkOrders", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ConstantData.dashBoardFragment2 != null)
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            onBackPressed();
        }

        // An OK result from a contact popup closes the notification screen, if one is open, and
        // this screen.
        if (requestCode == 888 && Activity.RESULT_OK == resultCode) {
            if (NotificationKTActivity.notificationKTActivity != null)
                NotificationKTActivity.notificationKTActivity.finish();
            finish();
        }

        // A returned notes list is applied directly; otherwise the notes are reloaded from the
        // server as long as the record has an id.
        if (requestCode == RequestCodes.NOTES_ADD && Activity.RESULT_OK == resultCode) {
            if (data != null && data.hasExtra("data")) {
                ArrayList notes_data = (ArrayList) data.getSerializableExtra("data");
                if (notes_data != null) {
                    workOrderData.setNotes_data(notes_data);
                    setCommonNotes();
                }
            } else {
                if (!BaseActivity.checkIdIsEmpty(workOrderData.getWork_order_id())) {
                    getCommonNotes();
                }
            }
        }
    }

    /**
     * Reloads the record's notes from the server and re-renders the notes view with them.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, workOrderData.getWork_order_id(), menuModule.getModule_key(), noteData -> {
            workOrderData.setNotes_data(noteData);
            setCommonNotes();
        });
    }


    /**
     * Same tab lookup as onCreate, using the "Tab" extra from a result; a missing tab is caught
     * and leaves the selection unchanged.
     */
    public void handleTabFromEdit(Intent data) {
        if (data != null && data.hasExtra("Tab")) {
            String tab_name = data.getStringExtra("Tab");
            try {
                Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tab_name))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the server to create or update an invoice from this work order. The server message is
     * shown for any response with a body, and on success the returned invoice is stored in the
     * model slot for InvoicePreviewActivity.
     */
    public void CopyWorkOrderToInvoice() {

        startprogressdialog();

        HashMap<String, String> params = new HashMap<>();
        params.put("work_order_id", workOrderData.getWork_order_id());
        params.put("op", "copy_work_order_to_invoice");
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());
        params.put("curr_time", ConstantData.GetCurruntTDateAndTime());

        startprogressdialog();
        mAPIService.copy_work_order_to_invoice(params).enqueue(new Callback<InvoiceUpdateResponce>() {
            @Override
            public void onResponse(@NonNull Call<InvoiceUpdateResponce> call, @NonNull Response<InvoiceUpdateResponce> response) {
                stopprogressdialog();

                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(WorkOrderPreviewActivity.this, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        application.setModelType(response.body().getData());
                        Intent i = new Intent(WorkOrderPreviewActivity.this, InvoicePreviewActivity.class);
                        startActivity(i);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<InvoiceUpdateResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(WorkOrderPreviewActivity.this, t);
            }
        });
    }

    /**
     * Sends the requested archive state. On the callback the local is_deleted is toggled rather
     * than set from wo_archive, so "0" becomes "1" and any other value becomes "0"; the work-order
     * list is then told to refresh.
     */
    public void ChangeActiveToAchive(String wo_archive) {
        CommonApisCalls.ChangeActiveToAchieve(this, workOrderData.getWork_order_id(), menuModule.getModule_key(), wo_archive, status -> {
            if (workOrderData.getIs_deleted().equalsIgnoreCase("0"))
                workOrderData.setIs_deleted("1");
            else
                workOrderData.setIs_deleted("0");
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshWorkOrders", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen loses focus.
        hideSoftKeyboardRunnable(this);
    }


    @Subscribe
    public void eventHandler(DefaultEvent event) {
        // A SUBMIT_FOR_APPROVAL event refetches the record so a status change shows here.
        if (event.getType().equalsIgnoreCase("SUBMIT_FOR_APPROVAL")) {
            getDetails();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so registration is guarded. The
        // subscription stays active while the screen is stopped until onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
