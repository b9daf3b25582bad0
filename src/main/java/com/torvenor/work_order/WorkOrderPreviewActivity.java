/*
 * Shows one work order read-only across bottom tabs (details, items when present, terms, custom
 * fields when present) and offers edit, PDF/email, copy-to-invoice, archive, delete and share-link
 * actions. The record arrives through the application's shared model slot. When the intent asks
 * for detail, the record is drawn at once and then redrawn from a server fetch. setData is the
 * main redraw path: it fills each tab, adds or removes the Items and Custom tabs to match the
 * data, and computes totals and profit. It also stores in the tab bar's tag whether the bar was
 * visible, so the keyboard listener can restore it. Write permission on the work_orders module
 * decides whether attachments and notes are editable and whether the action buttons show. Results
 * from the edit, delete, notes and attachment screens return through onActivityResult, which
 * replaces or refetches the record and reselects the tab the edit screen reports.
 */
package com.torvenor.work_order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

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
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.CustomPreviewHTMLViewer;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.HashMapHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.dialog_activity.SelectPDFTemplate;
import com.torvenor.invoice.InvoicePreviewActivity;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.InvoiceUpdateResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.User;
import com.torvenor.model.WorkOrderData;
import com.torvenor.model.WorkOrderItem;
import com.torvenor.model.WorkOrderItemDetailResponce;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkOrderPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    /**
     * Static handle to the live instance, assigned in onCreate so other code can reach this
     * screen.
     */
    public static WorkOrderPreviewActivity workOrderPreviewActivity;
    /**
     * Request code for the edit screen; onActivityResult matches on it to apply or refetch the
     * edited record.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    /**
     * The record being shown; replaced wholesale by getDetails and by a successful edit result, so
     * views must be refilled through setData afterwards.
     */
    public WorkOrderData workOrderData;
    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;
    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;
    @BindView(R.id.tv_desc_section_header)
    CustomTextView tv_desc_section_header;
    @BindView(R.id.rv_workOrderItems)
    RecyclerView rv_workOrderItems;
    @BindView(R.id.iv_signature)
    AppCompatImageView iv_signature;
    @BindView(R.id.ll_signature)
    LinearLayout ll_signature;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.tv_wo_id)
    CustomTextView tv_wo_id;
    @BindView(R.id.tv_service_date)
    CustomTextView tv_service_date;
    @BindView(R.id.tv_end_date)
    CustomTextView tv_end_date;
    @BindView(R.id.tv_project)
    CustomTextView tv_project;
    @BindView(R.id.tv_subject)
    CustomTextView tv_subject;
    @BindView(R.id.tv_location)
    CustomTextView tv_location;
    @BindView(R.id.tv_type)
    CustomTextView tv_type;
    @BindView(R.id.tv_drawing)
    CustomTextView tv_drawing;
    @BindView(R.id.tv_contract)
    CustomTextView tv_contract;
    @BindView(R.id.tv_assigned_to)
    CustomTextView tv_assigned_to;
    @BindView(R.id.tv_status)
    CustomTextView tv_status;
    @BindView(R.id.tv_response)
    CustomTextView tv_response;
    @BindView(R.id.tv_issued_by)
    CustomTextView tv_issued_by;
    @BindView(R.id.tv_approved_by)
    CustomTextView tv_approved_by;
    @BindView(R.id.tv_billed_to)
    CustomTextView tv_billed_to;
    @BindView(R.id.tv_online_approval)
    CustomTextView tv_online_approval;
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;
    @BindView(R.id.tv_total)
    CustomTextView tv_total;
    @BindView(R.id.tv_sub_total)
    CustomTextView tv_sub_total;
    @BindView(R.id.ll_items)
    LinearLayout ll_items;
    @BindView(R.id.customFieldsView)
    CustomFieldLayout customFieldsView;
    @BindView(R.id.ll_work_order_detail_tab)
    LinearLayout ll_work_order_detail_tab;
    @BindView(R.id.ll_wo_item_tab)
    LinearLayout ll_wo_item_tab;
    @BindView(R.id.ll_terms_tab)
    LinearLayout ll_terms_tab;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;
    @BindView(R.id.tv_no_access_msg)
    CustomTextView tv_no_access_msg;
    @BindView(R.id.txtNoData)
    CustomTextView txtNoData;
    @BindView(R.id.tv_header_term)
    CustomTextView tv_header_term;
    @BindView(R.id.iv_action_black)
    AppCompatImageView iv_action_black;
    @BindView(R.id.iv_action_action)
    AppCompatImageView iv_action_action;
    @BindView(R.id.iv_action_edit)
    AppCompatImageView iv_action_edit;
    /**
     * Built in onCreate before binding and setToolbar, because the toolbar title and several
     * labels read strings through it.
     */
    LanguageHelper languageHelper;
    ContractorApplication contractorApplication;
    User loginUserData;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    @BindView(R.id.tv_profit)
    CustomTextView tv_profit;
    /**
     * Permission record for the work_orders module, looked up in initViews; its can_write and
     * has_company_access values switch the screen between editable and read-only behaviour.
     */
    Modules menuModule;
    @BindView(R.id.attachmentViewPreview)
    AttachmentViewPreview attachmentViewPreview;
    @BindView(R.id.ch_terms)
    CustomPreviewHTMLViewer ch_terms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind so the bound ids resolve, and
        // languageHelper must exist before setToolbar reads the title string from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order_preview);
        workOrderPreviewActivity = this;
        languageHelper = new LanguageHelper(this, getClass());
        ButterKnife.bind(this);
        setToolbar();
        initViews();
        // An incoming "Tab" extra preselects a tab by name; tabs are created in initViews, so this
        // runs only after it, and an unknown name is caught and ignored.
        if (getIntent() != null && getIntent().hasExtra("Tab")) {
            String tab = getIntent().getStringExtra("Tab");
            try {
                TabLayout.Tab tabAt = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tab));
                Objects.requireNonNull(tabAt).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The bottom tabs hide while the soft keyboard is open. When it closes they return only if
        // setData recorded tag 1 (visible). The 15 ms post lets the keyboard finish closing before
        // the bar reappears.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                bottom_tabs.setVisibility(View.GONE);
            } else if (bottom_tabs.getTag() != null && bottom_tabs.getTag().equals(1)) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> bottom_tabs.setVisibility(View.VISIBLE), 15);
            }
        });
    }

    /**
     * Looks the toolbar views up directly and wires the three toolbar buttons: edit, action sheet
     * and back.
     */
    private void setToolbar() {
        textTitle = findViewById(R.id.textTitle);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_work_order));
        // Opens the edit screen with this record placed in the shared model slot. The isBaseOpen
        // flag is set first, so repeated taps do nothing while it stays set.
        iv_action_edit.setOnClickListener(v -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    application.setModelType(workOrderData);
                    // Maps the selected tab's text to the position passed to the edit screen:
                    // Items gives 1, Terms 2, Custom 4, and anything else (Details) stays 0.
                    int tabPosition = 0;
                    try {
                        if (Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getText().equals("Items")) {
                            tabPosition = 1;
                        } else if (Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getText().equals("Terms")) {
                            tabPosition = 2;
                        } else if (Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getText().equals("Custom")) {
                            tabPosition = 4;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(this, EditWorkOrderActivity.class);
                    intent.putExtra("Tab", tabPosition);
                    intent.putExtra("IsFromPreview", true);
                    // Started for a result so onActivityResult can apply the saved record and
                    // reselect the tab returned in its "Tab" extra.
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        iv_action_action.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // Builds the action list fresh on each tap, so labels and visibility reflect the
                // current archive state and permissions.
                new ActionBottomDialogFragment(getActionMenu(), this).show(getSupportFragmentManager(), getClass().getName());
            }
        });
        iv_action_black.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    /**
     * Takes the record from the shared model slot, resolves permissions, builds tabs, applies
     * read-only mode when needed, and draws the data. Any other model type closes the screen.
     */
    private void initViews() {
        if (application.getModelType() instanceof WorkOrderData) {
            workOrderData = (WorkOrderData) application.getModelType();
        } else {
            finish();
            return;
        }
        contractorApplication = ((ContractorApplication) WorkOrderPreviewActivity.this.getApplicationContext());
        loginUserData = contractorApplication.getLoginUser();
        menuModule = contractorApplication.getModule("work_orders");
        mAPIService = ConstantData.getAPIService();
        tv_desc_section_header.setText(languageHelper.getStringFromId(R.string.txt_work_description));
        // Shows the details panel before tabs exist, so the first visible content matches the
        // Details tab that initTabViews selects.
        onDetailsTabSelect();
        initTabViews();
        try {
            // No write permission: the action buttons are hidden and a notice is shown. The short
            // message is used when the user lacks company access, otherwise the long one.
            // Attachments switch to a read-only empty list until setDetailsValue fills them.
            if (checkIdIsEmpty(menuModule.getCan_write())) {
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
        // For a detail request the full record is fetched asynchronously. setData below still runs
        // immediately, so the passed-in data shows while the request is in flight.
        if (isDetail(getIntent())) {
            getModuleSetting(menuModule, "is_custom_work_order");
            startprogressdialog();
            getDetails();
        }
        setData(workOrderData);
    }

    /**
     * Starts with Details (selected) and Terms at index 1. setItemsValue later inserts Items at
     * index 1, which pushes Terms to 2, and setCustomValue appends Custom at the end.
     */
    private void initTabViews() {
        bottom_tabs.setVisibility(View.VISIBLE);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Terms"), 1);
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Dispatches on each tab's tag, compared without case, to show the matching panel;
                // a tab with no tag would throw here.
                if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                    onDetailsTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Items")) {
                    onItemsTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Terms")) {
                    onTemsTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("custom")) {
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
     * Refills every tab from the given record. The final step stores 1 in the tab bar's tag when
     * the bar is visible, else 0, and the keyboard listener reads that tag.
     */
    private void setData(WorkOrderData workOrderData) {
        setDetailsValue(workOrderData);
        setItemsValue(workOrderData);//needs to call for profit calculation
        setTermsValue(workOrderData);
        setCustomValue(workOrderData);

        tv_created_by.setText(languageHelper.getCreatedBy(workOrderData.getModify_date(), workOrderData.getModify_time(), workOrderData.getModify_by_user()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(workOrderData.getModify_date(), workOrderData.getModify_time(), workOrderData.getModify_by_user()));
        // Computed after setItemsValue and setCustomValue may have added or removed tabs, so the
        // tag reflects the bar's final state.
        bottom_tabs.setTag(bottom_tabs.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    /**
     * A null record closes the screen instead of drawing it.
     */
    private void setDetailsValue(WorkOrderData workOrderData) {
        if (workOrderData == null) {
            finish();
            return;
        }
        tv_wo_id.setText(workOrderData.getPrefix_company_work_order_id());
        tv_service_date.setText(workOrderData.getOrder_date());
        tv_end_date.setText(workOrderData.getEnd_date());
        tv_project.setText(workOrderData.getProject_name());
        tv_subject.setText(workOrderData.getSubject());
        tv_location.setText(workOrderData.getLocation());
        tv_type.setText(workOrderData.getType());
        tv_drawing.setText(workOrderData.getDrawing());
        tv_contract.setText(workOrderData.getCustomer_contract());
        tv_status.setText(workOrderData.getWork_order_status_name());
        tv_response.setText(workOrderData.getResponse_name());
        tv_issued_by.setText(workOrderData.getIssued_by_name());
        // Approved-by and billed-to names are assembled from their name and company parts by
        // getCustomerNameAsFormat rather than shown raw.
        tv_approved_by.setText(getCustomerNameAsFormat(workOrderData.getApproved_by_name_only(), workOrderData.getApproved_by_company_name()));
        tv_billed_to.setText(getCustomerNameAsFormat(workOrderData.getBilled_to_first_name(), workOrderData.getBilled_to_last_name(), workOrderData.getBilled_to_company_name()));
        if (checkIsEmpty(workOrderData.getDescription())) {
            ll_desc_section.setVisibility(View.GONE);
        } else {
            ll_desc_section.setVisibility(View.VISIBLE);
            tv_desc_section.setText(workOrderData.getDescription());
        }

        // Builds the online-approval line for accept, reject or decline, with the IP address on a
        // second line when present. trim drops the trailing space left when the time is empty, for
        // example "Accepted: 2024-01-01 " becomes "Accepted: 2024-01-01". Any other status clears
        // the line.
        if (workOrderData.getBilled_to_status().equalsIgnoreCase("accept")) {
            String onlineApproval = "Accepted: " + workOrderData.getDate_billed_to_status() + " " + workOrderData.getTime_billed_to_status();
            if (!checkIsEmpty(workOrderData.getIp_address())) {
                onlineApproval += "\n" + workOrderData.getIp_address();
            }
            tv_online_approval.setText(onlineApproval.trim());
        } else if (workOrderData.getBilled_to_status().equalsIgnoreCase("reject")) {
            String onlineApproval = "Rejected: " + workOrderData.getDate_billed_to_status() + " " + workOrderData.getTime_billed_to_status();
            if (!checkIsEmpty(workOrderData.getIp_address())) {
                onlineApproval += "\n" + workOrderData.getIp_address();
            }
            tv_online_approval.setText(onlineApproval.trim());
        } else if (workOrderData.getBilled_to_status().equalsIgnoreCase("decline")) {
            String onlineApproval = "Declined: " + workOrderData.getDate_billed_to_status() + " " + workOrderData.getTime_billed_to_status();
            if (!checkIsEmpty(workOrderData.getIp_address())) {
                onlineApproval += "\n" + workOrderData.getIp_address();
            }
            tv_online_approval.setText(onlineApproval.trim());
        } else {
            tv_online_approval.setText("");
        }

        // Cleared first so a record with no assignees does not keep names drawn from an earlier
        // record.
        tv_assigned_to.setText("");
        if (!checkIdIsEmpty(workOrderData.getAssigned_to())) {
            tv_assigned_to.setText(HashMapHandler.getUserNames(workOrderData.getAssigned_to_arr(), true));
        }

        checkTextViewEmpty(tv_wo_id);
        checkTextViewEmpty(tv_end_date);
        checkTextViewEmpty(tv_service_date);
        checkTextViewEmpty(tv_project);
        checkTextViewEmpty(tv_subject);
        checkTextViewEmpty(tv_location);
        checkTextViewEmpty(tv_type);
        checkTextViewEmpty(tv_drawing);
        checkTextViewEmpty(tv_contract);
        checkTextViewEmpty(tv_assigned_to);
        checkTextViewEmpty(tv_status);
        checkTextViewEmpty(tv_response);
        checkTextViewEmpty(tv_issued_by);
        checkTextViewEmpty(tv_approved_by);
        checkTextViewEmpty(tv_billed_to);
        checkTextViewEmpty(tv_online_approval);
        // The attachment view needs the module, project and record ids before attachments are set,
        // so that uploads and edits are tied to this work order.
        attachmentViewPreview.setMenuModule(menuModule);
        attachmentViewPreview.setProject_id(workOrderData.getProject_id());
        attachmentViewPreview.setPrimary_id(workOrderData.getWork_order_id());
        // With write access the attachments stay editable, and an empty list is passed when there
        // are none. Without write access they are shown read-only.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (workOrderData.getAws_files() != null && !workOrderData.getAws_files().isEmpty()) {
                attachmentViewPreview.setAttachments(workOrderData.getAws_files());
            } else {
                attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            attachmentViewPreview.setReadOnlyView(workOrderData.getAws_files());
        }

        // An empty signature hides the section. Otherwise the stored path has "thumb/" swapped for
        // "large/", so the larger image is loaded.
        if (workOrderData.getSignature().equalsIgnoreCase("")) {
            ll_signature.setVisibility(View.GONE);
        } else {
            ll_signature.setVisibility(View.VISIBLE);
            GlideHelper.getInstance().load(this, GlideHelper.Type.signature, workOrderData.getSignature().replace("thumb/", "large/"), iv_signature, null);
        }
        setCommonNotes();
    }

    /**
     * Read-only users get the notes in plain preview. Writers get preview mode plus the record,
     * project and module ids, so notes can be edited from this screen.
     */
    private void setCommonNotes() {
        if (checkIdIsEmpty(menuModule.getCan_write())) {
            editCommonNotes.setNotes(workOrderData.getNotes_data(), false);
            editCommonNotes.setPreviewMode(true);
        } else {
            editCommonNotes.setNotesPreviewMode(workOrderData.getNotes_data());
            editCommonNotes.setRecordId(workOrderData.getWork_order_id());
            editCommonNotes.setProjectId(workOrderData.getProject_id());
            editCommonNotes.setMenuModule(menuModule);
            editCommonNotes.setEnablePreviewMode(true);
        }
    }

    /**
     * Shows the items list and Items tab when the record has items; otherwise hides both. It then
     * refreshes the totals and computes profit.
     */
    public void setItemsValue(WorkOrderData workOrderData) {
        if (workOrderData.getItems() != null && !workOrderData.getItems().isEmpty()) {
            // Inserted at index 1 so Items sits right after Details; the check keeps repeated
            // setData calls from adding a second Items tab.
            if (!isTabAvailable(bottom_tabs, "Items")) {
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Items"), 1);
            }
            ll_items.setVisibility(View.VISIBLE);
            WorkOrderItemsAdapter adapter = new WorkOrderItemsAdapter(this);
            rv_workOrderItems.setLayoutManager(new LinearLayoutManager(this));
            rv_workOrderItems.setAdapter(adapter);
            adapter.doRefresh(workOrderData.getItems(), false);
        } else {
            ll_items.setVisibility(View.GONE);
            if (isTabAvailable(bottom_tabs, "Items")) {
                // If the Items tab (index 1) is selected when it disappears, the details panel is
                // shown first so no empty panel stays on screen.
                if (bottom_tabs.getSelectedTabPosition() == 1) {
                    onDetailsTabSelect();
                }
                removeTab(bottom_tabs, "Items");
            }
        }
        updateTotal();
        // Sums item totals, which are stored in hundredths, for items that have a markup. For
        // example, a total of "4500" adds 45.0. Blank totals are skipped so parseDouble is not
        // given an empty string.
        double totalAmount = 0;
        for (int i = 0; workOrderData.getItems() != null && i < workOrderData.getItems().size(); i++) {
            WorkOrderItem workOrderItem = workOrderData.getItems().get(i);
            if (workOrderItem.getTotal() == null || TextUtils.isEmpty(workOrderItem.getTotal().trim())) {
                continue;
            }
            if (!checkIdIsEmpty(workOrderItem.getMarkup())) {
                totalAmount += ((Double.parseDouble(workOrderItem.getTotal())) / 100);
            }
        }
        calculateProfit(totalAmount, workOrderData.getItems());
    }

    /**
     * Adds up per-item profit and shows it with a percentage. Unit cost and markup are stored in
     * hundredths. Items with markup "0" or "" are skipped. Parse failures leave the value at 0.
     * The loop keeps running when a parse fails.
     */
    public void calculateProfit(double totalAmount, ArrayList<WorkOrderItem> lineItems) {
        double quantity, unit_cost, profit = 0, price, amount = 0, markupPercent = 0, markupValue = 0;
        if (lineItems != null && !lineItems.isEmpty()) {
            for (int i = 0; i < lineItems.size(); i++) {
                WorkOrderItem workOrderItem = lineItems.get(i);
                unit_cost = 0;
                try {
                    // A unit cost containing "." is parsed as a double, otherwise as a long.
                    // Either way it is divided by 100.0, so "1000" gives 10.0.
                    unit_cost = (workOrderItem.getUnit_cost().contains(".") ? Double.parseDouble(workOrderItem.getUnit_cost()) : Long.parseLong(workOrderItem.getUnit_cost())) / 100.0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // markup is not a percentage here: profit is the markup amount minus the cost
                if (!workOrderItem.getIs_markup_percentage().equalsIgnoreCase("1") && !workOrderItem.getIs_markup_percentage().equalsIgnoreCase("")) {
                    if (workOrderItem.getMarkup().equalsIgnoreCase("0") || workOrderItem.getMarkup().equalsIgnoreCase("")) {
                        continue;
                    }
                    markupValue = 0;
                    try {
                        markupValue = Long.parseLong(workOrderItem.getMarkup());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Markup "4500" becomes 45.0. With unit cost 10.0 and quantity 3, the price is
                    // 30.0 and the profit for the item is 45.0 - 30.0 = 15.0.
                    markupPercent = (markupValue / 100.0);
                    quantity = 0;
                    try {
                        quantity = Double.parseDouble(workOrderItem.getQuantity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    price = unit_cost * quantity;
                    try {
                        price = getRoundedValueDouble(price);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    amount = markupPercent - price;
                } else {
                    if (workOrderItem.getMarkup().equalsIgnoreCase("0") || workOrderItem.getMarkup().equalsIgnoreCase("")) {
                        continue;
                    }
                    quantity = 0;
                    try {
                        quantity = Double.parseDouble(workOrderItem.getQuantity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    markupPercent = 0;
                    try {
                        markupPercent = Long.parseLong(workOrderItem.getMarkup());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    price = unit_cost * quantity;
                    try {
                        price = getRoundedValueDouble(price);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    amount = price * markupPercent / 100;
                }
                profit = profit + amount;
            }
        }
        try {
            // Zero profit hides the line. Otherwise the amount is shown first, and the percentage
            // is added on a second setText. The percentage is profit over (totalAmount - profit),
            // rounded half-up to a whole number. For example, 15.0 profit on a 45.0 total gives 15
            // * 100 / 30 = 50%.
            if (profit != 0) {
                tv_profit.setVisibility(View.VISIBLE);
                tv_profit.setText("Profit: " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profit)));
                // When totalAmount equals profit, the division gives infinity and BigDecimal
                // throws. The catch then leaves the amount-only text set just above.
                BigDecimal percentageProfit1 = new BigDecimal(((profit * 100) / (totalAmount - profit))).setScale(0, RoundingMode.HALF_UP);
                tv_profit.setText("Profit: " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profit)) + " (" + (percentageProfit1.toPlainString()) + "%)");
            } else {
                tv_profit.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the read-only item dialog with the tapped item passed as the "data" extra; nothing is
     * done when no record is loaded.
     */
    public void editContact(WorkOrderItem data_model, int position) {
        if (workOrderData != null) {
            Intent intent = new Intent(this, WorkOrderItemsPreviewDialogActivity.class);
            intent.putExtra("data", data_model);
            startActivity(intent);
        }
    }

    /**
     * Sums all item totals, stored in hundredths, and divides by 100. For example, "1250" and
     * "300" give 15.50. The result is shown as both the total and the localized sub total, and
     * unparsable totals are skipped.
     */
    public void updateTotal() {
        double total = 0;
        if (workOrderData.getItems() != null && !workOrderData.getItems().isEmpty()) {
            for (int i = 0; i < workOrderData.getItems().size(); i++) {
                try {
                    total += Double.parseDouble((workOrderData.getItems().get(i)).getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            total = total / 100;
        }

        // Stays "0.00" if rounding fails, so the labels always get a formatted value.
        String subTotal = "0.00";
        try {
            subTotal = getRoundedValue(total);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_total.setText(currentCurrencySign + CustomNumberFormat.formatValue(subTotal));
        tv_sub_total.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(subTotal));

    }

    /**
     * Picks which terms to show from the term type. "Default" shows the default terms and "custom"
     * shows the record's own terms. Any other type combines both. Visibility is decided from
     * html2text, so markup with no visible text counts as empty.
     */
    private void setTermsValue(WorkOrderData workOrderData) {
        ch_terms.setHTML("");
        if (workOrderData.getTerm_type().equalsIgnoreCase("Default")) {
            ch_terms.setHTML(workOrderData.getWo_default_terms());
            if (!checkIsEmpty(html2text(workOrderData.getWo_default_terms()))) {
                ch_terms.setVisibility(View.VISIBLE);
            } else {
                ch_terms.setVisibility(View.GONE);
            }
        } else if (workOrderData.getTerm_type().equalsIgnoreCase("custom")) {
            if (checkIsEmpty(html2text(workOrderData.getWo_terms()))) {
                ch_terms.setVisibility(View.GONE);
            } else {
                ch_terms.setHTML(workOrderData.getWo_terms());
                if (!checkIsEmpty(html2text(workOrderData.getWo_terms()))) {
                    ch_terms.setVisibility(View.VISIBLE);
                } else {
                    ch_terms.setVisibility(View.GONE);
                }
            }
        } else {
            // Mixed case: the default terms are shown first. If the default terms are empty both
            // as text and raw, only the record's terms are shown. If both are present, they are
            // joined with a blank line between them. If only the default exists, it stays as set
            // here.
            ch_terms.setHTML(workOrderData.getWo_default_terms());
            if (checkIsEmpty(html2text(workOrderData.getWo_default_terms())) && checkIsEmpty(html2text(workOrderData.getWo_terms()))) {
                ch_terms.setVisibility(View.GONE);
            } else {
                ch_terms.setVisibility(View.VISIBLE);
                if (checkIsEmpty(html2text(workOrderData.getWo_default_terms())) && checkIsEmpty(workOrderData.getWo_default_terms())) {
                    ch_terms.setHTML(workOrderData.getWo_terms());
                } else {
                    if (!checkIsEmpty(html2text(workOrderData.getWo_terms()))) {
                        ch_terms.setHTML(workOrderData.getWo_default_terms() + "<br><br>" + workOrderData.getWo_terms());
                    }
                }
            }
        }

        // The "no data" text and the header appear only when the terms view is hidden.
        if (ch_terms.getVisibility() == View.GONE) {
            txtNoData.setVisibility(View.VISIBLE);
            tv_header_term.setVisibility(View.VISIBLE);
        } else {
            txtNoData.setVisibility(View.GONE);
            tv_header_term.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the Custom tab only when custom fields may be read and at least one defined field has
     * a non-blank value in the form data. Otherwise the tab is removed. A field whose value cannot
     * be read as a string is skipped via the catch.
     */
    private void setCustomValue(WorkOrderData workOrderData) {
        if (!application.isReadCustomFields()) {
            return;
        }
        boolean isCustomFormData = false;
        if (workOrderData.getForm_array() != null) {
            for (int i = 0; i < workOrderData.getCustom_field_form_json_decode().size(); i++) {
                if (workOrderData.getForm_array().has(workOrderData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        if (!workOrderData.getForm_array().get(workOrderData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim().isEmpty()) {
                            isCustomFormData = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (isCustomFormData && application.isReadCustomFields()) {
            customFieldsView.createCustomFields(workOrderData.getCustom_field_form_json_decode(), workOrderData.getForm_array(), false);
            customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(bottom_tabs, "Custom")) {
                // Appended at the current tab count, so Custom is always the last tab.
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
            }
        } else {
            removeTab(bottom_tabs, "Custom");
        }
    }

    /**
     * Fetches the full record for this work order id. On success it replaces workOrderData and
     * redraws, then reloads custom field definitions and redraws only the custom tab once they
     * arrive. A server success flag other than "1" shows the message and closes the screen.
     */
    private void getDetails() {
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "get_work_order_detail");
        map.put("user_id", application.getLoginUser().getUser_id());
        map.put("company_id", application.getLoginUser().getCompany_id());
        map.put("work_order_id", workOrderData.getWork_order_id());
        mAPIService.get_workorder_detail(map).enqueue(new Callback<WorkOrderItemDetailResponce>() {
            @Override
            public void onResponse(Call<WorkOrderItemDetailResponce> call, Response<WorkOrderItemDetailResponce> response) {
                // Stopped first on every path, including an unsuccessful HTTP response, which
                // otherwise changes nothing.
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        workOrderData = response.body().getData();
                        setData(workOrderData);
                        ApiCallHandler.getInstance().initCallForCustomFields(WorkOrderPreviewActivity.this, true, () -> setCustomValue(workOrderData));
                    } else {
                        ContractorApplication.showToast(WorkOrderPreviewActivity.this, response.body().getMessage(), true);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<WorkOrderItemDetailResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(WorkOrderPreviewActivity.this, t);
            }
        });
    }

    /**
     * Each of these four methods shows one panel and hides the rest. Details, items and terms
     * share the scroll view; the custom panel hides it because it lives outside.
     */
    private void onDetailsTabSelect() {
        ll_work_order_detail_tab.setVisibility(View.VISIBLE);
        ll_wo_item_tab.setVisibility(View.GONE);
        ll_terms_tab.setVisibility(View.GONE);
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_custom_tab.setVisibility(View.GONE);
    }

    private void onItemsTabSelect() {
        ll_work_order_detail_tab.setVisibility(View.GONE);
        ll_wo_item_tab.setVisibility(View.VISIBLE);
        ll_terms_tab.setVisibility(View.GONE);
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_custom_tab.setVisibility(View.GONE);
    }

    private void onTemsTabSelect() {
        ll_work_order_detail_tab.setVisibility(View.GONE);
        ll_wo_item_tab.setVisibility(View.GONE);
        ll_terms_tab.setVisibility(View.VISIBLE);
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_custom_tab.setVisibility(View.GONE);
    }

    private void onCustomTabSelect() {
        ll_work_order_detail_tab.setVisibility(View.GONE);
        ll_wo_item_tab.setVisibility(View.GONE);
        ll_terms_tab.setVisibility(View.GONE);
        ns_scrollView.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(ActionView actionMenu) {
        if (actionMenu.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            try {
                Intent intent = new Intent(WorkOrderPreviewActivity.this, SelectPDFTemplate.class);
                intent.putExtra("screen", "workorder");
                intent.putExtra("id", workOrderData.getWork_order_id());
                intent.putExtra("supplier_email", workOrderData.getBilled_to_email());
                intent.putExtra("title", "Work Order");
                intent.putExtra("subject", workOrderData.getEmail_subject());
                intent.putExtra("module_id", menuModule.getModule_id());
                // The approval button is offered only while the status key is neither wo_completed
                // nor wo_approved.
                if (workOrderData.getWork_order_status_key().equalsIgnoreCase("wo_completed") || workOrderData.getWork_order_status_key().equalsIgnoreCase("wo_approved")) {
                    intent.putExtra("showApprovalBtn", false);
                } else {
                    intent.putExtra("showApprovalBtn", true);
                }
                // A project is passed only when project_id is neither "" nor "0"; otherwise an
                // empty project id is sent with the project hidden.
                if (workOrderData != null && !workOrderData.getProject_id().equalsIgnoreCase("") && !workOrderData.getProject_id().equalsIgnoreCase("0")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", workOrderData.getProject_id());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }

                // The recipient prefers the billed-to contact, then the billed-to id, then an
                // empty value.
                if (!checkIdIsEmpty(workOrderData.getBilled_to_contact())) {
                    intent.putExtra("assigned_to", workOrderData.getBilled_to_contact());
                } else if (!checkIdIsEmpty(workOrderData.getBilled_to())) {
                    intent.putExtra("assigned_to", workOrderData.getBilled_to());
                } else {
                    intent.putExtra("assigned_to", "");
                }
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (actionMenu.getId() == ActionView.ActionId.create_modify_invoice.getId()) {
            CopyWorkOrderToInvoice();
        } else if (actionMenu.getId() == ActionView.ActionId.st_wo_vimeo_url.getId()) {
            openVimeoUrl("https://vimeo.com/399295862");
        } else if (actionMenu.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // An active record (is_deleted "0") asks for confirmation before archiving. An
            // archived record is restored straight away with "0".
            if (workOrderData.getIs_deleted().equalsIgnoreCase("0")) {
                DialogHandler.showArchiveItemDialog(this, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {
                        ChangeActiveToAchive("1");
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {

                    }
                });
            } else {
                ChangeActiveToAchive("0");
            }
        } else if (actionMenu.getId() == ActionView.ActionId.delete.getId()) {
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "work_orders");
                intent.putExtra("key", workOrderData.getWork_order_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Request 210 returns result code 10 after a delete, which onActivityResult handles by
            // refreshing lists and leaving this screen.
            startActivityForResult(intent, 210);
        } else if (actionMenu.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), workOrderData.getWork_order_id());
        }
    }

    /**
     * Builds the action sheet for work orders and adjusts entries to this record and user: delete,
     * archive label, and copy-to-invoice.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> data = new ArrayList<>();
        ArrayList<ActionView> actionList = ActionView.getActionList(ActionView.ModuleClass.work_order);
        Modules workOrdersModel = getMenuModule("invoice_merge");
        for (int i = 0; i < actionList.size(); i++) {
            ActionView actionModel = actionList.get(i);
            if (actionModel.getId() == ActionView.ActionId.delete.getId()) {
                // Delete is offered only when the user's is_main_admin_user is "1".
                actionModel.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }
            if (actionModel.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (workOrderData.getIs_deleted().equalsIgnoreCase("0")) {
                    actionModel.setActionName("Archive This Item");
                } else {
                    actionModel.setActionName("Change Status to Active");
                }
            }
            if (actionModel.getId() == ActionView.ActionId.create_modify_invoice.getId()) {
                // Copy-to-invoice needs write access on the invoice_merge module and is shown only
                // when checkIdIsEmpty reports sov_count as empty.
                if (!checkIdIsEmpty(workOrdersModel.getCan_write())) {
                    actionModel.setVisible(checkIdIsEmpty(workOrderData.getSov_count()));
                } else {
                    actionModel.setVisible(false);
                }
            }
            data.add(actionModel);
        }
        return data;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first offered to the attachment view, which handles its own requests and
        // uploads; a successful upload replaces the record's file list so later redraws keep it.
        attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> aws_files) {
                if (workOrderData != null) {
                    workOrderData.setAws_files(aws_files);
                }
            }

            @Override
            public void onFailed() {

            }
        });
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // The "isNew" extra is dropped so it no longer applies after returning from edit.
                getIntent().removeExtra("isNew");
                // If the edit screen saved and left a WorkOrderData in the shared slot, that copy
                // is drawn directly. Otherwise the record is refetched from the server with a
                // progress dialog.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof WorkOrderData) {
                    WorkOrderData workOrderData_local = (WorkOrderData) application.getModelType();
                    if (workOrderData_local != null) {
                        workOrderData = workOrderData_local;
                        setData(workOrderData);
                    } else {
                        getDetails();
                    }
                } else {
                    startprogressdialog();
                    getDetails();
                }
                handleTabFromEdit(data);
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled edit still reselects the tab the edit screen reports, so the user
            // returns to the tab they were on.
            handleTabFromEdit(data);
        }
        if (requestCode == 210) {
            // Result code 10 from the delete screen posts "refreshWorkOrders", refreshes the
            // dashboard if it exists, and leaves this screen, whose record is gone.
            if (resultCode == 10) {
                try {
                    EventBus.getDefault().post(new DefaultEvent("refreshWorkOrders", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ConstantData.dashBoardFragment2 != null) {
                    ConstantData.dashBoardFragment2.refreshOnlyDashboard();
                }
                onBackPressed();
            }
        }
        // Request 5555 with RESULT_OK uses notes returned in the "data" extra when present.
        // Otherwise it reloads the notes from the server, but only when the record has an id.
        if (requestCode == 5555 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList notes_data = (ArrayList) data.getSerializableExtra("data");
                if (notes_data != null) {
                    workOrderData.setNotes_data(notes_data);
                    setCommonNotes();
                }
            } else {
                if (!checkIdIsEmpty(workOrderData.getWork_order_id())) {
                    getCommonNotes();
                }
            }
        }
    }

    /**
     * Loads the notes for this record and module, then redraws the notes view in the callback.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, workOrderData.getWork_order_id(), menuModule.getModule_key(), notes_data -> {
            workOrderData.setNotes_data(notes_data);
            setCommonNotes();
        });
    }

    /**
     * Selects the tab named in the result's "Tab" string extra; a missing or unknown tab name is
     * caught and ignored.
     */
    public void handleTabFromEdit(Intent data) {
        if (data != null && data.hasExtra("Tab")) {
            String tab = data.getStringExtra("Tab");
            try {
                TabLayout.Tab tabAt = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tab));
                Objects.requireNonNull(tabAt).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the server to create an invoice from this work order. On success the returned invoice
     * is placed in the shared model slot before opening the invoice preview, the same hand-off
     * this screen uses in initViews. The server message is shown as a toast on every successful
     * HTTP response.
     */
    public void CopyWorkOrderToInvoice() {
        startprogressdialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("work_order_id", workOrderData.getWork_order_id());
        map.put("op", "copy_work_order_to_invoice");
        map.put("user_id", loginUserData.getUser_id());
        map.put("company_id", loginUserData.getCompany_id());
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        startprogressdialog();
        mAPIService.copy_work_order_to_invoice(map).enqueue(new Callback<InvoiceUpdateResponce>() {
            @Override
            public void onResponse(Call<InvoiceUpdateResponce> call, Response<InvoiceUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(WorkOrderPreviewActivity.this, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        application.setModelType(response.body().getData());
                        Intent intent = new Intent(WorkOrderPreviewActivity.this, InvoicePreviewActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<InvoiceUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(WorkOrderPreviewActivity.this, t);
            }
        });
    }

    /**
     * Sends the new archive state ("1" archive, "0" active). When the call completes, it flips
     * is_deleted locally so the next action sheet shows the matching label, and posts
     * "refreshWorkOrders" so lists update.
     */
    public void ChangeActiveToAchive(String inActive) {
        CommonApisCalls.ChangeActiveToAchieve(this, workOrderData.getWork_order_id(), menuModule.getModule_key(), inActive, message -> {
            if (workOrderData.getIs_deleted().equalsIgnoreCase("0")) {
                workOrderData.setIs_deleted("1");
            } else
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
        // Hides the keyboard when the screen is paused so it does not stay open over the next
        // screen.
        hideSoftKeyboardRunnable(this);
    }
}
