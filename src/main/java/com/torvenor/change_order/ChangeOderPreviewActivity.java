/*
 * Shows a read-only preview of one change order. It takes the record the caller placed in the
 * application's shared model slot and renders it at once. When the intent asks for detail, it
 * reloads the record from the server and then looks up the linked estimate and the custom-field
 * definitions. A bottom tab bar switches a ViewFlipper between Details, Items and Custom pages,
 * and the Items and Custom tabs are added or removed on each render to match the data. The toolbar
 * opens the edit screen or an action sheet, and onActivityResult routes each returned request code
 * into a reload, a tab selection or closing the screen.
 */
package com.torvenor.change_order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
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
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.dialog_activity.DirectaryShortDetailPopup;
import com.torvenor.dialog_activity.SelectPDFTemplate;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.ChangeOrderItemsData;
import com.torvenor.model.ChangeOrderUpdateResponce;
import com.torvenor.model.Employee;
import com.torvenor.model.EstimateData;
import com.torvenor.model.EstimateResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.model.PurcheshOrderItemResponce;
import com.torvenor.model.User;
import com.torvenor.notification.NotificationKTActivity;
import com.torvenor.purchese_order.PurchaseOrderPreviewActivity;
import com.torvenor.subconractor.SectionCOData;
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
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the bottom-sheet listener so the action sheet opened from the toolbar calls back into
 * onClick with the chosen ActionView.
 */
public class ChangeOderPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener
{
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.iv_action_black)
    AppCompatImageView iv_action_black;
    @BindView(R.id.iv_action_edit)
    AppCompatImageView iv_action_edit;
    @BindView(R.id.iv_action_action)
    AppCompatImageView iv_action_action;

    @BindView(R.id.tv_change_order_id)
    CustomTextView tv_change_order_id;
    @BindView(R.id.tv_date)
    CustomTextView tv_date;
    @BindView(R.id.tv_subject)
    CustomTextView tv_subject;
    @BindView(R.id.tv_project)
    CustomTextView tv_project;
    @BindView(R.id.tv_customer_co)
    CustomTextView tv_customer_co;
    @BindView(R.id.tv_time_delay)
    CustomTextView tv_time_delay;
    @BindView(R.id.tv_days_delayed)
    CustomTextView tv_days_delayed;
    /**
     * Display only: setData checks it when the record's count-in-contract-amount flag equals "1"
     * exactly, and nothing here reads it back.
     */
    @BindView(R.id.cb_count_con_amount)
    CheckBox cb_count_con_amount;
    /**
     * Display only, checked when the record's is_template flag equals "1" exactly.
     */
    @BindView(R.id.cb_save_as_template)
    CheckBox cb_save_as_template;
    @BindView(R.id.tv_billing_status)
    CustomTextView tv_billing_status;

    @BindView(R.id.tv_customer)
    CustomTextView tv_customer;
    @BindView(R.id.tv_billed_to)
    CustomTextView tv_billed_to;
    @BindView(R.id.iv_signature)
    AppCompatImageView iv_signature;
    /**
     * Shows "Accepted:", "Rejected:" or "Declined:" with the billed-to status date and time, plus
     * the IP address on a second line when one is present. It is blank for any other status.
     */
    @BindView(R.id.tv_online_approval)
    CustomTextView tv_online_approval;
    @BindView(R.id.tv_requested_by)
    CustomTextView tv_requested_by;
    @BindView(R.id.tv_approved_by)
    CustomTextView tv_approved_by;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;
    /**
     * Holds the notes text, and is hidden when the notes are empty so no empty description block
     * is shown.
     */
    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;
    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;
    @BindView(R.id.iv_eye_customer)
    AppCompatImageView iv_eye_customer;
    /**
     * Child 0 is the Details page, child 1 the Items page and child 2 the Custom page. The three
     * onXxxTabSelected methods pick them by index, so the layout must keep this child order.
     */
    @BindView(R.id.view_flipper)
    ViewFlipper view_flipper;
    /**
     * Tabs are matched by tag text ("Details", "Items", "Custom") rather than by position, because
     * the Items and Custom tabs come and go between renders.
     */
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    /**
     * Filled by handleReadAccess when the user lacks write access to the change-orders module.
     */
    @BindView(R.id.tv_no_access1)
    TextView tv_no_access1;
    @BindView(R.id.tv_no_access2)
    TextView tv_no_access2;
    @BindView(R.id.customFieldsView)
    CustomFieldLayout customFieldsView;

    /**
     * Request code for the edit screen. onActivityResult uses it to decide between reusing the
     * saved record and reloading it from the server.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;

    @BindView(R.id.ll_custmer)
    LinearLayout ll_custmer;
    @BindView(R.id.ll_signature)
    LinearLayout ll_signature;
    /**
     * Lists only the change order's top-level items. Items that belong to estimate sections are
     * shown separately in rv_estimate_section.
     */
    @BindView(R.id.ContactList)
    RecyclerView ContactList;

    /**
     * Container for both item lists. setItemTab shows it when there are top-level items or
     * estimate sections.
     */
    @BindView(R.id.ll_items)
    LinearLayout ll_items;
    @BindView(R.id.attachmentViewPreview)
    AttachmentViewPreview attachmentViewPreview;


    @BindView(R.id.tv_original_estimate)
    CustomTextView tv_original_estimate;
    @BindView(R.id.tv_total)
    CustomTextView tv_total;
    @BindView(R.id.tv_sub_total)
    CustomTextView tv_sub_total;
    /**
     * Hidden when the computed profit is exactly zero. Otherwise it shows the amount and, when
     * that can be computed, the percentage.
     */
    @BindView(R.id.tv_profit)
    CustomTextView tv_profit;
    @BindView(R.id.tv_label_amount)
    CustomTextView tv_label_amount;
    @BindView(R.id.tv_amount)
    CustomTextView tv_amount;
    /**
     * Shows only the first tax entry's name and rate, with a " - Reversible" suffix when the
     * record flags the tax as reversible.
     */
    @BindView(R.id.tv_tax_rate)
    CustomTextView tv_tax_rate;
    /**
     * Separator toggled at the end of setTaxRate. It is hidden only when both the tax rate and tax
     * amount views count as empty.
     */
    @BindView(R.id.view)
    View view;
    /**
     * tv_created_by1, tv_created_by2 and tv_created_by_custom get the same created-by line so it
     * appears on every tab page.
     */
    @BindView(R.id.tv_created_by1)
    CustomTextView tv_created_by1;
    @BindView(R.id.tv_created_by2)
    CustomTextView tv_created_by2;

    /**
     * Shows items grouped by estimate section. Its adapter is rebuilt from sectionItems on each
     * setItemTab call, or cleared when there are no groups.
     */
    @BindView(R.id.rv_estimate_section)
    RecyclerView rv_estimate_section;

    ContractorApplication contractorApplication;
    User loginUserData;
    Modules menuModule;
    /**
     * The record being shown. It starts as the object from the shared model slot and is replaced
     * by server responses and by saved edits. Almost every method reads it, so it must be set
     * before any rendering.
     */
    ChangeOrderData changeOrderData;
    /**
     * Null when there are no section groups. Totals, the action menu and purchase-order generation
     * check it before pulling section items from it.
     */
    COEstimateSectionAdaptor sectionAdaptor;

    /**
     * Tracks whether setItemTab added the Items tab. It is sent to the edit screen as the "Items"
     * extra.
     */
    boolean isItemTabAvailable = false;
    LanguageHelper languageHelper;

    /**
     * Static handle to the latest instance, set in onCreate, so that other screens can reach this
     * activity directly.
     */
    public static ChangeOderPreviewActivity changeOderPreviewActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before setToolbar and initViews, because both touch the bound
        // views straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_oder_preview);
        ButterKnife.bind(this);

        // Created before setToolbar, because the title text is read through it.
        languageHelper = new LanguageHelper(this, getClass());
        changeOderPreviewActivity = this;
        setToolbar();
        initViews();

        // A caller can open the screen on a given tab by passing its tag as the "Tab" string
        // extra. This runs after initViews so the tabs exist. An unknown tag makes getTabAt return
        // null, which requireNonNull turns into an exception that is caught and ignored.
        if (getIntent().hasExtra("Tab")) {
            String TabTag = getIntent().getStringExtra("Tab");
            try {
                Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, TabTag))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void setToolbar() {
        // The toolbar views are looked up again with findViewById even though ButterKnife already
        // bound them, so both paths point at the same views.
        textTitle = findViewById(R.id.textTitle);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);

        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_change_order));

        // Opens the edit screen once. The isBaseOpen flag is set before the intent starts, so
        // further taps do nothing while it stays set.
        iv_action_edit.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // Maps the current tab to the edit screen's tab index: "Items" sends 1, "Custom"
                // sends 3, and anything else sends 0. If the selected tab or its tag is missing,
                // the exception is caught and 0 is sent.
                int tab = 0;
                try {
                    String Tag = Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag().toString();
                    if (Tag.equals("Items")) {
                        tab = 1;
                    } else if (Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag().toString().equals("Custom")) {
                        tab = 3;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(this, EditChangeOrderActivity.class);
                // The record goes through the application's shared model slot, not the intent. On
                // return, onActivityResult reads the same slot when the edit screen reports a
                // save.
                application.setModelType(changeOrderData);
                intent.putExtra("Tab", tab);
                // The estimate found by this screen is placed in the shared map under
                // "estimate_data". A later setData can then show it without another lookup,
                // provided the change order still has an estimate id.
                application.getModelTypeMap().put("estimate_data", estimateData);
                intent.putExtra("IsFromPreview", true);
                intent.putExtra("Items", isItemTabAvailable);
                startActivityForResult(intent, REQ_CODE_EDIT_ACTION);

            }
        });

        // Builds the action list fresh on each open, so labels and visibility follow the current
        // archive state, the admin flag and the item count.
        iv_action_action.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                ActionBottomDialogFragment addPhotoBottomDialogFragment =
                        new ActionBottomDialogFragment(getActionMenu(), this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }
        });


        iv_action_black.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    private void initViews() {
        // The screen only works with a ChangeOrderData placed in the shared model slot by the
        // caller. Anything else closes the activity at once, before any view is filled.
        if (application.getModelType() instanceof ChangeOrderData) {
            changeOrderData = (ChangeOrderData) application.getModelType();
            contractorApplication = (ContractorApplication) getApplicationContext();
            loginUserData = contractorApplication.getLoginUser();
            menuModule = contractorApplication.getModule("change_orders");
            try {
                // A write flag that checkIdIsEmpty treats as empty puts the screen in read-only
                // mode: the edit button is hidden, both no-access labels are set, and attachments
                // are shown read-only. A missing module makes this throw, and the exception is
                // caught.
                if (checkIdIsEmpty(menuModule.getCan_write())) {
                    iv_action_edit.setVisibility(View.GONE);
                    handleReadAccess(menuModule, tv_no_access1);
                    handleReadAccess(menuModule, tv_no_access2);
                    attachmentViewPreview.setReadOnlyView(new ArrayList<>());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The API service must be assigned before getDetails runs below.
            mAPIService = ConstantData.getAPIService();
            // Starts on the Details page before the tabs and their listener are created in
            // initTabViews.
            onDetailTabSelected();
            initTabViews();

            // Opens a short directory popup for the customer with editing turned off. Its
            // RESULT_OK, under request code 888, closes this screen.
            iv_eye_customer.setOnClickListener(v -> {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    Intent intent = new Intent(this, DirectaryShortDetailPopup.class);
                    intent.putExtra("id", changeOrderData.getCustomer_id());
                    intent.putExtra("isEdit", false);
                    startActivityForResult(intent, 888);
                }
            });


            // In detail mode the server copy is fetched with a progress dialog. That dialog is
            // stopped later in getEstimateDetails or in getDetails' error paths.
            if (isDetail(getIntent())) {
                getModuleSetting(menuModule, "is_custom_change_order");
                startprogressdialog();
                getDetails();
            }
            // Renders the record from the shared slot immediately, so the screen is filled while
            // the detail request is still running.
            setData(changeOrderData);

        } else {
            finish();
        }
    }

    private void initTabViews() {
        // Details is always the first tab. setItemTab and setCustomValue insert or remove the
        // other tabs around it.
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Switches the flipper by tag, ignoring case. The Custom check is a separate if,
                // so a tab tagged "custom" also reaches it after failing the first two tests.
                if (tab.getTag().toString().equalsIgnoreCase("Details")) {
                    onDetailTabSelected();
                } else if (tab.getTag().toString().equalsIgnoreCase("Items")) {
                    onItemTabClick();
                }
                if (tab.getTag().toString().equalsIgnoreCase("custom")) {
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
     * Fills the Details page from the given record, then sets the estimate line, the Items tab
     * with totals and profit, and the Custom tab. It runs on every new copy of the record, so each
     * branch must set both the shown and hidden state of a view.
     */
    public void setData(ChangeOrderData changeOrderData) {
        tv_change_order_id.setText(changeOrderData.getPrefix_company_order_id());
        tv_date.setText(changeOrderData.getOrder_date());
        tv_subject.setText(changeOrderData.getSubject());
        tv_project.setText(changeOrderData.getProject_name());
        // The name is built from the name and company fields. If the result is empty, the whole
        // customer row is hidden below.
        tv_customer.setText(getCustomerNameAsFormat(changeOrderData.getCustomer_name_only(), "", changeOrderData.getCompany_name()));

        if (checkIsEmpty(tv_customer)) {
            ll_custmer.setVisibility(View.GONE);
        } else {
            ll_custmer.setVisibility(View.VISIBLE);
            // The eye icon is hidden first and only shown again with read access to the customers
            // directory, so it never stays visible from an earlier render.
            iv_eye_customer.setVisibility(View.GONE);

            if (hasReadAccessDirectory("customers")) {
                iv_eye_customer.setVisibility(View.VISIBLE);
            }
        }

        tv_customer_co.setText(changeOrderData.getOwner_co());
        tv_time_delay.setText(changeOrderData.getTime_delay_name());

        // Days delayed only matter when there is a delay. An empty delay name or "no" (any case)
        // blanks the days field.
        if (checkIsEmpty(changeOrderData.getTime_delay_name()) || changeOrderData.getTime_delay_name().equalsIgnoreCase("no")) {
            tv_days_delayed.setText("");
        } else {
            tv_days_delayed.setText(changeOrderData.getDay_delay());
        }
        // A null count-in-contract or is_template value would throw here. Both are expected to be
        // "1" or another string.
        cb_count_con_amount.setChecked(changeOrderData.getCount_in_contract_amount().equals("1"));
        cb_save_as_template.setChecked(changeOrderData.getIs_template().equals("1"));
        tv_billing_status.setText(changeOrderData.getBilling_status_name());

        tv_billed_to.setText(getCustomerNameAsFormat(changeOrderData.getBilled_to_name_w_o_company(), "", changeOrderData.getBilled_to_company_name()));
        tv_requested_by.setText(getCustomerNameAsFormat(changeOrderData.getRequested_by_name_only(), "", changeOrderData.getRequested_by_company_name()));
        tv_approved_by.setText(getCustomerNameAsFormat(changeOrderData.getApproved_by_name_only(), changeOrderData.getApproved_by_company_name()));

        if (checkIsEmpty(changeOrderData.getNotes())) {
            ll_desc_section.setVisibility(View.GONE);
        } else {
            ll_desc_section.setVisibility(View.VISIBLE);
            tv_desc_section.setText(changeOrderData.getNotes());
        }


        // Status is compared without case. For example, "accept" with date 2024-01-05, time 10:00
        // and no IP shows "Accepted: 2024-01-05 10:00". trim removes the trailing space left when
        // the time is empty.
        if (changeOrderData.getBilled_to_status().equalsIgnoreCase("accept")) {
            String strval = "Accepted: " + changeOrderData.getDate_billed_to_status() + " " + changeOrderData.getTime_billed_to_status();
            if (!checkIsEmpty(changeOrderData.getIp_address())) {
                strval += "\n" + changeOrderData.getIp_address();
            }
            tv_online_approval.setText(strval.trim());
        } else if (changeOrderData.getBilled_to_status().equalsIgnoreCase("reject")) {
            String strval = "Rejected: " + changeOrderData.getDate_billed_to_status() + " " + changeOrderData.getTime_billed_to_status();
            if (!checkIsEmpty(changeOrderData.getIp_address())) {
                strval += "\n" + changeOrderData.getIp_address();
            }
            tv_online_approval.setText(strval.trim());
        } else if (changeOrderData.getBilled_to_status().equalsIgnoreCase("Decline")) {
            String strval = "Declined: " + changeOrderData.getDate_billed_to_status() + " " + changeOrderData.getTime_billed_to_status();
            if (!checkIsEmpty(changeOrderData.getIp_address())) {
                strval += "\n" + changeOrderData.getIp_address();
            }
            tv_online_approval.setText(strval.trim());
        } else {
            tv_online_approval.setText("");
        }

        // Each field gets the shared empty-value treatment after its text is set, so this must
        // stay after all setText calls above.
        checkTextViewEmpty(tv_change_order_id);
        checkTextViewEmpty(tv_date);
        checkTextViewEmpty(tv_subject);
        checkTextViewEmpty(tv_project);
        checkTextViewEmpty(tv_original_estimate);
        checkTextViewEmpty(tv_customer_co);
        checkTextViewEmpty(tv_time_delay);
        checkTextViewEmpty(tv_days_delayed);
        checkTextViewEmpty(tv_billing_status);
        checkTextViewEmpty(tv_requested_by);
        checkTextViewEmpty(tv_billed_to);
        checkTextViewEmpty(tv_online_approval);
        checkTextViewEmpty(tv_approved_by);

        // An empty signature path hides the signature row. Otherwise the "thumb/" segment of the
        // path is swapped for "large/" so Glide loads the larger image.
        if (changeOrderData.getSignature().equalsIgnoreCase("")) {
            ll_signature.setVisibility(View.GONE);
        } else {
            ll_signature.setVisibility(View.VISIBLE);
            GlideHelper.getInstance().load(this, GlideHelper.Type.signature, changeOrderData.getSignature().replace("thumb/", "large/"), iv_signature, null);
        }


        setAttachments(changeOrderData.getAws_files());


        // The created-by line is built once and written to the footer of all three pages.
        String created_by =
                languageHelper.getCreatedBy(changeOrderData.getDate_added(), changeOrderData.getTime_added(), changeOrderData.getEmployee());
        tv_created_by1.setText(created_by);
        tv_created_by2.setText(created_by);
        tv_created_by_custom.setText(created_by);

        // The shared "estimate_data" entry is only used when the change order has an estimate id.
        // With no id, the estimate line is cleared even if an old entry is still in the map.
        if (!checkIdIsEmpty(changeOrderData.getEstimate_id()) && application.getModelTypeMap().get("estimate_data") instanceof EstimateData) {
            setEstimate((EstimateData) application.getModelTypeMap().get("estimate_data"));
        } else {
            setEstimate(null);
        }

        // setItemTab runs before setCustomValue because it inserts Items at index 1, while Custom
        // is always appended at the end. This keeps the order Details, Items, Custom.
        setItemTab();
        setCustomValue(changeOrderData);
    }


    /**
     * Shows or hides the Items tab and both item lists, then computes the sub total and profit
     * from top-level items plus the items held by the section adapter.
     */
    public void setItemTab() {

        // The Items tab is kept when there are top-level items or non-empty estimate sections.
        // When neither exists, the tab and the item container are removed.
        if ((changeOrderData.getItems() != null && !changeOrderData.getItems().isEmpty()) || (changeOrderData.getEstimate_section() != null && !changeOrderData.getEstimate_section().isEmpty())) {
            setContactAdapter();
            ll_items.setVisibility(View.VISIBLE);
            if (!isTabAvailable(bottom_tabs, "Items")) {
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Items"), 1);
                isItemTabAvailable = true;
            }
        } else {
            ll_items.setVisibility(View.GONE);
            removeTab(bottom_tabs, "Items");
            isItemTabAvailable = false;
        }

        // The tab bar is shown only with two or more tabs, since a lone Details tab needs no
        // switching. setCustomValue repeats this check after it changes the tabs.
        if (bottom_tabs.getTabCount() > 1) {
            bottom_tabs.setVisibility(View.VISIBLE);
        } else {
            bottom_tabs.setVisibility(View.GONE);
        }


        // The map is rebuilt on each call so groups from an earlier render do not remain. A
        // LinkedHashMap keeps the groups in server order for the adapter.
        sectionItems = new LinkedHashMap<>();
        try {
            for (int x = 0; x < changeOrderData.getEstimate_section().size(); x++) {
                SectionCOData sectionData = changeOrderData.getEstimate_section().get(x);
                if (!checkIdIsEmpty(sectionData.getSection_id())) {
                    // A section with an id becomes one group keyed "id____name". For example, id
                    // 12 and name "Framing" give "12____Framing".
                    String key = sectionData.getSection_id() + "____" + sectionData.getSection_name();
                    sectionItems.put(key, sectionData.getItems());
                } else {
                    // Sections without an id are split by item: each item is keyed by its own
                    // item_id and section name. Items with equal keys share one list, and the
                    // first item with a key creates that list. Any exception, such as a null
                    // section list, stops the grouping and keeps the groups built so far.
                    for (int y = 0; y < sectionData.getItems().size(); y++) {
                        String key = sectionData.getItems().get(y).getItem_id() + "____" + sectionData.getItems().get(y).getSection_name();
                        if (!sectionItems.containsKey(key)) {
                            ArrayList<ChangeOrderItemsData> temp = new ArrayList<>();
                            temp.add(sectionData.getItems().get(y));
                            sectionItems.put(key, temp);
                        } else {
                            Objects.requireNonNull(sectionItems.get(key)).add(sectionData.getItems().get(y));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no groups, the adapter field is set to null. Totals and the action menu then count
        // only top-level items.
        if (!sectionItems.isEmpty()) {
            setSOVSectionItemAdaptor(sectionItems);
            rv_estimate_section.setVisibility(View.VISIBLE);
        } else {
            sectionAdaptor = null;
            rv_estimate_section.setAdapter(null);
            rv_estimate_section.setVisibility(View.GONE);
        }

        // The grand total minus the rounded non-reversible tax gives the sub total. For example, a
        // total of 108.25 with tax 8.25 shows "Sub Total: 100.00". A reversible tax returns 0 from
        // setTaxRate and is not subtracted.
        double total = setTotal();
        double estimateTaxRate = setTaxRate();
        total = total - getRoundedValueDouble(estimateTaxRate);
        tv_sub_total.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(total)));

        // Copies the top-level items so that adding the section items does not change the record's
        // own list.
        ArrayList<ChangeOrderItemsData> allItems = new ArrayList<>(changeOrderData.getItems());
        if (sectionAdaptor != null) {
            allItems.addAll(sectionAdaptor.getAllItems());
        }

        // Sums item totals in currency units (stored in hundredths) for items whose markup
        // checkIdIsEmpty does not treat as empty. This sum is the base for the profit percentage.
        // For example, totals "2300" and "1000" give 33.00.
        double value = 0.0;
        for (int i = 0; i < allItems.size(); i++) {
            ChangeOrderItemsData item = allItems.get(i);
            if (item.getTotal() != null && !TextUtils.isEmpty(item.getTotal().trim()) && !checkIdIsEmpty(item.getMarkup())) {
                value = value + (Double.parseDouble(item.getTotal()) / 100);
            }
        }

        calculateProfit(value, allItems);

    }


    /**
     * Groups of estimate-section items keyed "sectionOrItemId____sectionName". It is rebuilt by
     * each setItemTab call and passed to the section adapter.
     */
    LinkedHashMap<String, ArrayList<ChangeOrderItemsData>> sectionItems = new LinkedHashMap<>();

    /**
     * Creates a new adapter each time rather than refreshing the old one, and does nothing for a
     * null or empty map. Nested scrolling is off, which lets the list scroll with its parent.
     */
    private void setSOVSectionItemAdaptor(LinkedHashMap<String, ArrayList<ChangeOrderItemsData>> labourDataLinkedHashMap) {
        if (labourDataLinkedHashMap != null && !labourDataLinkedHashMap.isEmpty()) {
            sectionAdaptor = new COEstimateSectionAdaptor(this);
            rv_estimate_section.setLayoutManager(new LinearLayoutManager(this));
            rv_estimate_section.setAdapter(sectionAdaptor);
            rv_estimate_section.setNestedScrollingEnabled(false);
            sectionAdaptor.doRefresh(labourDataLinkedHashMap);
        }
    }

    private void setCustomValue(ChangeOrderData changeOrderData) {
        // When custom fields may not be read, the tabs are left untouched, so any Custom tab from
        // an earlier state stays in place.
        if (!application.isReadCustomFields())
            return;
        boolean isfound = false;
        // The Custom tab is worth showing only if at least one field defined in the decoded form
        // has a non-blank value in form_array. Fields missing from the array, or values that
        // cannot be read as a string, do not count.
        if (changeOrderData.getForm_array() != null) {
            for (int i = 0; i < changeOrderData.getCustom_field_form_json_decode().size(); i++) {
                if (changeOrderData.getForm_array().has(changeOrderData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        if (!changeOrderData.getForm_array().get(changeOrderData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim().isEmpty()) {
                            isfound = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        // With a value found, the fields are built in view-only mode (the false argument) and
        // Custom is appended as the last tab. Otherwise the tab is removed, and the check below
        // may hide the whole bar.
        if (isfound && application.isReadCustomFields()) {
            customFieldsView.createCustomFields(changeOrderData.getCustom_field_form_json_decode(), changeOrderData.getForm_array(), false);
            customFieldsView.setVisibility(View.VISIBLE);

            if (!isTabAvailable(bottom_tabs, "Custom")) {
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
            }
        } else {
            removeTab(bottom_tabs, "Custom");
        }

        if (bottom_tabs.getTabCount() > 1) {
            bottom_tabs.setVisibility(View.VISIBLE);
        } else {
            bottom_tabs.setVisibility(View.GONE);
        }
    }

    /**
     * The attachment view is told the module, project and record id before its list is set,
     * because it uses them when it handles uploads in onActivityResult.
     */
    private void setAttachments(ArrayList<AWS_FileData> aws_files) {
        attachmentViewPreview.setMenuModule(menuModule);

        attachmentViewPreview.setProject_id(changeOrderData.getProject_id());

        attachmentViewPreview.setPrimary_id(changeOrderData.getChange_order_id());

        // Users with write access get the editable list, with an empty list standing in for null
        // or empty input. Users without it get the read-only view with the list as given.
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
     * Reloads the record. On success it re-renders, then starts the estimate lookup, which stops
     * the progress dialog, and refreshes the custom-field definitions. An unsuccessful response
     * closes the screen. A network failure only shows an error and leaves the current data on
     * screen.
     */
    public void getDetails() {

        Call<ChangeOrderUpdateResponce> call = mAPIService.get_change_order_detail("get_change_order_detail",
                changeOrderData.getChange_order_id(),
                menuModule.getModule_id(),
                loginUserData.getCompany_id(), loginUserData.getUser_id());
        call.enqueue(new Callback<ChangeOrderUpdateResponce>() {
            @Override
            public void onResponse(Call<ChangeOrderUpdateResponce> call, Response<ChangeOrderUpdateResponce> response) {

                if (response.isSuccessful() && response.body() != null) {
                    // A success value other than "1" means the server refused the record. Its
                    // message is shown and the screen closes, because there is nothing valid to
                    // preview.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        changeOrderData = response.body().getData();
                        setData(changeOrderData);

                        // The estimate lookup is chained here rather than run at the same time,
                        // because it needs the estimate id and project id from the fresh record.
                        getEstimateDetails(changeOrderData.getEstimate_id());
                        // After the custom-field definitions load, the Custom tab is worked out
                        // again from the record held at that moment.
                        ApiCallHandler.getInstance().initCallForCustomFields(ChangeOderPreviewActivity.this, true,()->{
                            setCustomValue(changeOrderData);
                        });

                    } else {
                        stopprogressdialog();
                        ContractorApplication.showToast(ChangeOderPreviewActivity.this, response.body().getMessage(), true);
                        finish();
                    }
                } else {
                    // An HTTP error or an empty body also closes the screen, but without a
                    // message.
                    stopprogressdialog();
                    finish();
                }

            }

            @Override
            public void onFailure(Call<ChangeOrderUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(ChangeOderPreviewActivity.this, t);
            }
        });
    }

    /**
     * Last estimate passed to setEstimate, or null. The edit button hands it to the edit screen
     * through the shared map.
     */
    private EstimateData estimateData;

    /**
     * Finds the original estimate by listing the project's estimates that match the filter and
     * picking the one whose id equals estimate_id, ignoring case. This is the last step of a
     * detail load, so each path stops the progress dialog.
     */
    public void getEstimateDetails(String estimate_id) {


        // With no estimate id, the line is cleared and the dialog stopped without any request.
        if (checkIdIsEmpty(estimate_id)) {
            setEstimate(null);
            stopprogressdialog();
            return;
        }

        try {
            ArrayList<JSONObject> formElement = new ArrayList<>();
            // Filter sent as a one-element list: estimates of this project with status "0" and
            // approval type "estimate_approved". The final "1" argument is passed to get_estimates
            // as given.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("project", changeOrderData.getProject_id());
            jsonObject.put("status", "0");
            jsonObject.put("approval_type", "estimate_approved");
            formElement.add(jsonObject);
            Call<EstimateResponce> call = mAPIService.get_estimates("get_estimates", loginUserData.getCompany_id(), loginUserData.getUser_id(),
                    formElement, "1");
            call.enqueue(new Callback<EstimateResponce>() {
                @Override
                public void onResponse(Call<EstimateResponce> call, Response<EstimateResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        // If the list is non-empty but no estimate has a matching id, setEstimate
                        // is not called, so the estimate from an earlier call stays shown.
                        if (response.body().getSuccess().equalsIgnoreCase("1") && !response.body().getData().isEmpty()) {
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                EstimateData estimateData = response.body().getData().get(i);
                                if (estimateData.getEstimate_id().equalsIgnoreCase(estimate_id)) {
                                    setEstimate(estimateData);
                                    break;
                                }
                            }
                        } else {
                            setEstimate(null);
                        }
                    } else {
                        setEstimate(null);
                    }
                }

                @Override
                public void onFailure(Call<EstimateResponce> call, Throwable t) {
                    setEstimate(null);
                    stopprogressdialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the estimate for the edit screen and writes the "Est. #<company id> - <title>" line,
     * or clears it for null.
     */
    private void setEstimate(EstimateData estimateData) {
        this.estimateData = estimateData;
        if (estimateData == null) {
            tv_original_estimate.setText("");
            checkTextViewEmpty(tv_original_estimate);
        } else {
            tv_original_estimate.setText("Est. #" + estimateData.getCompany_estimate_id() + " - " + estimateData.getTitle());
            checkTextViewEmpty(tv_original_estimate);
        }
    }

    /**
     * Handles the action-sheet choice by comparing its id with each ActionView id. Ids that match
     * no branch do nothing.
     */
    @Override
    public void onClick(ActionView item) {
        if (item.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent intent = new Intent(this, SelectPDFTemplate.class);
            intent.putExtra("screen", "changeorder");
            intent.putExtra("id", changeOrderData.getChange_order_id());
            intent.putExtra("title", menuModule.getModule_name());
            // The PDF email goes to the billed-to address, or to the customer's address when the
            // billed-to address is empty.
            intent.putExtra("supplier_email", changeOrderData.getBilled_to_email().isEmpty() ? changeOrderData.getCustomer_email() : changeOrderData.getBilled_to_email());
            intent.putExtra("subject", changeOrderData.getEmail_subject());
            intent.putExtra("company_estimate_id", changeOrderData.getCompany_order_id());
            intent.putExtra("module_id", menuModule.getModule_id());
            // A non-empty project id lets the PDF screen show the project; otherwise an empty
            // project id is sent with isProjectVisible false.
            if (!changeOrderData.getProject_id().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", changeOrderData.getProject_id());

            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            // Pre-selected recipients for the email screen. Each person is keyed by contact id
            // when there is one and the name is not empty, otherwise by user id. If the customer
            // and billed-to keys are equal, the billed-to entry replaces the customer entry.
            LinkedHashMap<String, Employee> myMap = new LinkedHashMap<>();

            if (!checkIdIsEmpty(changeOrderData.getCustomer_contact_id()) && !checkIsEmpty(changeOrderData.getCustomer_name())) {
                intent.putExtra("customer_id", changeOrderData.getCustomer_contact_id());
                Employee employee = new Employee();
                employee.setEmail(changeOrderData.getCustomer_email());
                employee.setDisplay_name(changeOrderData.getCustomer_name());
                employee.setUser_id(changeOrderData.getCustomer_id());
                employee.setContact_id(changeOrderData.getCustomer_contact_id());
                myMap.put(changeOrderData.getCustomer_contact_id(), employee);
            } else if (!checkIdIsEmpty(changeOrderData.getCustomer_id()) && !checkIsEmpty(changeOrderData.getCustomer_name())) {
                intent.putExtra("customer_id", changeOrderData.getCustomer_id());
                Employee employee = new Employee();
                employee.setEmail(changeOrderData.getCustomer_email());
                employee.setDisplay_name(changeOrderData.getCustomer_name());
                employee.setUser_id(changeOrderData.getCustomer_id());
                myMap.put(changeOrderData.getCustomer_id(), employee);
            } else {
                intent.putExtra("customer_id", "");
            }

            if (!checkIdIsEmpty(changeOrderData.getBilled_to_contact()) && !checkIsEmpty(changeOrderData.getBilled_to_name())) {
                intent.putExtra("assigned_to", changeOrderData.getBilled_to_contact());
                Employee employee = new Employee();
                employee.setEmail(changeOrderData.getBilled_to_email());
                employee.setDisplay_name(changeOrderData.getBilled_to_name());
                employee.setUser_id(changeOrderData.getBilled_to());
                employee.setContact_id(changeOrderData.getBilled_to_contact());
                myMap.put(changeOrderData.getBilled_to_contact(), employee);
            } else if (!checkIdIsEmpty(changeOrderData.getBilled_to()) && !checkIsEmpty(changeOrderData.getBilled_to_name())) {
                intent.putExtra("assigned_to", changeOrderData.getBilled_to());
                Employee employee = new Employee();
                employee.setEmail(changeOrderData.getBilled_to_email());
                employee.setDisplay_name(changeOrderData.getBilled_to_name());
                employee.setUser_id(changeOrderData.getBilled_to());
                employee.setContact_id(changeOrderData.getBilled_to_contact());
                myMap.put(changeOrderData.getBilled_to(), employee);
            } else {
                intent.putExtra("assigned_to", "");
            }

            // The recipients are handed over through a static field rather than the intent.
            // onDestroy resets it to an empty map.
            ConstantData.seletedHashMap = myMap;
            startActivity(intent);

        } else if (item.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // Archiving an active record ("0") asks for confirmation first. Restoring an archived
            // record calls the server straight away.
            if (changeOrderData.getIs_deleted().equalsIgnoreCase("0")) {
                DialogHandler.showArchiveItemDialog(this, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int id) {
                        ChangeActiveToAchive("1");
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int id) {
                        // Do nothing
                    }
                });
            } else {
                ChangeActiveToAchive("0");
            }
        } else if (item.getId() == ActionView.ActionId.delete.getId()) {
            // Deletion runs in a separate screen. Its result code 10 under request 210 refreshes
            // the lists and leaves this screen.
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "change_orders");
                intent.putExtra("key", changeOrderData.getChange_order_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);
        } else if (item.getId() == ActionView.ActionId.share_link.getId()) {
            // Asks the server for a shareable link to this record, using the module key and web
            // page name.
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), changeOrderData.getChange_order_id());
        } else if (item.getId() == ActionView.ActionId.getGenerate_po.getId()) {
            // Without a linked purchase order, one is generated. With one already linked, its
            // preview is opened, and a RESULT_OK under request code 333 reloads this change order.
            if (checkIdIsEmpty(changeOrderData.getRef_po_id())) {
                generatePO();
            } else {
                PurchaseOrderData data = new PurchaseOrderData();
                data.setPurchase_order_id(changeOrderData.getRef_po_id());
                application.setModelType(data);
                Intent intent = new Intent(this, PurchaseOrderPreviewActivity.class);
                intent.putExtra("id", changeOrderData.getRef_po_id());
                startActivityForResult(intent, 333);
            }

        }
    }

    /**
     * Takes the module's default action list and adjusts it. Delete is shown only to main admins,
     * the archive label follows is_deleted, and purchase-order generation needs write access to
     * purchase orders and at least one item.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionArrayList = new ArrayList<>();
        ArrayList<ActionView> actionsData = ActionView.getActionList(ActionView.ModuleClass.change_order);
        // A missing purchase-orders module would make the Podule check below throw, since its
        // write flag is read without a null check.
        Modules Podule = getMenuModule("purchase_orders");

        for (int i = 0; i < actionsData.size(); i++) {
            ActionView item = actionsData.get(i);
            if (item.getId() == ActionView.ActionId.delete.getId()) {
                item.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }
            if (item.getId() == ActionView.ActionId.archive_this_item.getId()) {
                // Any is_deleted value other than "0", or a null record, shows the reactivate
                // label.
                if (changeOrderData != null && changeOrderData.getIs_deleted().equalsIgnoreCase("0")) {
                    item.setActionName("Archive This Item");
                } else {
                    item.setActionName("Change Status to Active");
                }
            }
            if (item.getId() == ActionView.ActionId.getGenerate_po.getId()) {
                if (!checkIdIsEmpty(Podule.getCan_write())) {

                    // Counts top-level and section items together, the same way generatePO
                    // collects them.
                    ArrayList<ChangeOrderItemsData> allItems = new ArrayList<>(changeOrderData.getItems());
                    if (sectionAdaptor != null) {
                        allItems.addAll(sectionAdaptor.getAllItems());
                    }

                    item.setVisible(!allItems.isEmpty());
                } else {
                    item.setVisible(false);
                }
            }
            actionArrayList.add(item);
        }
        return actionArrayList;
    }

    /**
     * Sends the new status ("1" archives, "0" restores). In the success callback it flips the
     * local is_deleted flag so the next action menu shows the right label, and it posts a refresh
     * event for change-order lists.
     */
    public void ChangeActiveToAchive(String status) {
        CommonApisCalls.ChangeActiveToAchieve(this, changeOrderData.getChange_order_id(), menuModule.getModule_key(), status, result -> {
            if (changeOrderData.getIs_deleted().equalsIgnoreCase("0")) {
                changeOrderData.setIs_deleted("1");
            } else {
                changeOrderData.setIs_deleted("0");
            }
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshChangeOrders", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Collects all items, clears each item's check flag so the picker starts with none selected,
     * and hands a copy to the selection dialog through the application. With no items, the
     * purchase order is requested straight away with an empty item string.
     */
    public void generatePO() {
        ArrayList<ChangeOrderItemsData> allItems = new ArrayList<>(changeOrderData.getItems());
        if (sectionAdaptor != null) {
            allItems.addAll(sectionAdaptor.getAllItems());
        }
        if (allItems.isEmpty()) {
            generatePOApi("");
        } else {
            for (int i = 0; i < allItems.size(); i++) {
                allItems.get(i).setCheck(false);
            }
            application.setCoItems(new ArrayList<>(allItems));
            Intent intent = new Intent(this, GeneratePOForCODialogActivity.class);
            startActivityForResult(intent, 101);
        }
    }

    /**
     * Clearing the static recipient map here stops the next email screen from inheriting this
     * record's recipients.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConstantData.seletedHashMap = new LinkedHashMap<>();
    }

    /**
     * Asks the server to build a purchase order from this change order. items is passed to the
     * server as given, either the string the picker returned or empty.
     */
    private void generatePOApi(String items) {
        startprogressdialog();
        try {
            String user_id = application.getUser_id();
            String company_id = application.getCompany_id().trim();
            HashMap<String, String> param = new HashMap<>();
            param.put("op", "generate_purchase_order_from_change_order");
            param.put("user_id", user_id);
            param.put("company_id", company_id);
            param.put("change_order_id", changeOrderData.getChange_order_id());
            param.put("items", items);

            Call<PurcheshOrderItemResponce> call = mAPIService.get_purcheshOrder_detail(param);
            call.enqueue(new Callback<PurcheshOrderItemResponce>() {
                @Override
                public void onResponse(Call<PurcheshOrderItemResponce> call, Response<PurcheshOrderItemResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            PurchaseOrderData data = new PurchaseOrderData();
                            // Storing the new purchase-order id on the record makes the next
                            // "generate" action open that order instead of creating another.
                            changeOrderData.setRef_po_id(response.body().getPurchase_order_id());
                            data.setPurchase_order_id(response.body().getPurchase_order_id());
                            application.setModelType(data);
                            Intent intent = new Intent(context, PurchaseOrderPreviewActivity.class);
                            startActivity(intent);
                        }

                        // The server message is shown after any successful HTTP response, whether
                        // or not the purchase order was created.
                        ContractorApplication.showToast(ChangeOderPreviewActivity.this, response.body().getMessage(), true);

                    }
                }

                @Override
                public void onFailure(Call<PurcheshOrderItemResponce> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(ChangeOderPreviewActivity.this, t);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Opens a read-only preview of one item, passed as the "data" extra. Nothing happens if no
     * record is loaded.
     */
    public void editContact(ChangeOrderItemsData contactList) {
        if (changeOrderData != null) {
            Intent intent = new Intent(this, ChangeOrderItemsPreviewDialogActivity.class);
            intent.putExtra("data", contactList);
            startActivity(intent);
        }
    }

    /**
     * Binds only the record's top-level items. Section items go through the section adapter
     * instead.
     */
    public void setContactAdapter() {
        ChangeOrderRvItemAdapter rvItemAdapter = new ChangeOrderRvItemAdapter(this);
        ContactList.setLayoutManager(new LinearLayoutManager(this));
        ContactList.setNestedScrollingEnabled(false);
        ContactList.setAdapter(rvItemAdapter);
        rvItemAdapter.doRefresh(changeOrderData.getItems(), false);
    }

    /**
     * Sums the profit of each item with a non-zero markup, shows it, and shows it as a percentage
     * of total minus profit. total is the sum of the marked-up item totals worked out in
     * setItemTab.
     */
    public void calculateProfit(double total, ArrayList<ChangeOrderItemsData> items) {
        double value = 0.0;

        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                ChangeOrderItemsData item = items.get(i);


                double costval = 0;
                try {
                    // Unit cost is stored in hundredths. A value with a decimal point is parsed as
                    // a double and anything else as a long, both divided by 100, so "1000" gives
                    // 10.00. A value that fails to parse leaves the cost at 0.
                    if (item.getUnit_cost().contains(".")) {
                        costval = Double.parseDouble(item.getUnit_cost()) / 100;
                    } else {
                        costval = Long.parseLong(item.getUnit_cost()) / 100.0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // A markup flag of "1" or empty means percentage markup; any other value is
                // treated as a fixed amount. In both modes a markup of "0" or empty skips the
                // item.
                if (item.getIs_markup_percentage().equalsIgnoreCase("1") || item.getIs_markup_percentage().equalsIgnoreCase("")) {
                    if (item.getMarkup().equalsIgnoreCase("0") || item.getMarkup().equalsIgnoreCase(""))
                        continue;
                    double qu_amht = 0;
                    try {
                        qu_amht = Double.parseDouble(item.getQuantity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double markupPercent = 0;
                    try {
                        // The percentage is parsed as a whole number, so a value with a decimal
                        // point fails and leaves the percentage at 0.
                        markupPercent = Long.parseLong(item.getMarkup());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Profit in percentage mode is the rounded cost multiplied by the percentage.
                    // For example, quantity 2 at unit cost 10.00 is 20.00, and a 15% markup adds
                    // 3.00.
                    double amht = (qu_amht * costval);
                    try {
                        amht = getRoundedValueDouble(amht);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double val = amht * markupPercent / 100.0;
                    value = value + val;
                } else {
                    if (item.getMarkup().equalsIgnoreCase("0") || item.getMarkup().equalsIgnoreCase(""))
                        continue;
                    // fixed markup: stored amount (in cents) minus the item's cost
                    long markupCents = 0;
                    try {
                        markupCents = Long.parseLong(item.getMarkup());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // In fixed mode the markup holds the item's full price in hundredths, so the
                    // profit is that price minus its rounded cost. For example, markup "2500"
                    // (25.00) with a cost of 20.00 adds 5.00.
                    double markupAmount = markupCents / 100.0;
                    double qu_amht = 0;
                    try {
                        qu_amht = Double.parseDouble(item.getQuantity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double amhtt = (qu_amht * costval);
                    try {
                        amhtt = getRoundedValueDouble(amhtt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double val = markupAmount - amhtt;
                    value = value + (val);
                }
            }
        }

        try {
            // A total profit of exactly zero hides the line. A negative total from fixed-price
            // items is still shown.
            if (value != 0) {
                tv_profit.setVisibility(View.VISIBLE);
                tv_profit.setText(languageHelper.getStringFromString("Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(value)));

                // The percentage uses the price without profit as its base. For example, profit
                // 3.00 on a marked-up total of 23.00 gives 3 × 100 / 20 = 15%. When total equals
                // value the result is infinite, BigDecimal throws, and the text from the first
                // setText stays without a percentage.
                double profitPercentage = (value * 100) / (total - value);

                BigDecimal bd = new BigDecimal(profitPercentage);
                // Rounded to a whole percentage, with halves rounded up.
                bd = bd.setScale(0, RoundingMode.HALF_UP);

                tv_profit.setText(languageHelper.getStringFromString("Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(value)) + " (" + bd.toPlainString() + "%)");

            } else {
                tv_profit.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the grand total and returns it in currency units. For example, a stored total of
     * "12345" returns 123.45. A total that cannot be parsed shows and returns 0.
     */
    public double setTotal() {
        double value = 0;
        try {
            value = Double.parseDouble(changeOrderData.getTotal()) / 100f;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String valeFormat = "0.00";
        try {
            valeFormat = BaseActivity.getRoundedValue(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_total.setText(currentCurrencySign + CustomNumberFormat.formatValue(valeFormat));
        return value;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Attachment picks and uploads arrive here first, and any upload result is stored on the
        // record before the request codes below are checked.
        super.onActivityResult(requestCode, resultCode, data);

        attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> aws_files) {
                if (changeOrderData != null)
                    changeOrderData.setAws_files(aws_files);
            }

            @Override
            public void onFailed() {

            }
        });

   // A confirmed edit either reuses the record the edit screen saved into the shared slot, when
   // IsSaveData is true, or reloads it from the server. After that, the tab named by the edit
   // screen's "Tab" extra is selected.
   if(requestCode==REQ_CODE_EDIT_ACTION && resultCode == RESULT_OK){
            

        if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof ChangeOrderData) {
            ChangeOrderData temporder_data = (ChangeOrderData) application.getModelType();
            if (temporder_data != null) {
                changeOrderData = temporder_data;
                // Rendering the saved copy directly avoids a network round trip after an edit.
                setData(changeOrderData);
            }
        } else {
            // When the edit screen sends no saved record, the server copy is fetched again so the
            // preview matches what was stored.
            startprogressdialog();

            getDetails();
        }
               if (data != null && data.hasExtra("Tab")) {
            String TabTag = data.getStringExtra("Tab");
            try {
                Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, TabTag))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    else
    if(resultCode == RESULT_CANCELED && data!=null){
            // A cancel result from any request code that carries a "Tab" extra still moves to that
            // tab.
            if (data.hasExtra("Tab")) {
                String TabTag = data.getStringExtra("Tab");
                try {
                    Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, TabTag))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
    }}

        // Result code 10 from the delete screen means the record is gone. Change-order lists and
        // the dashboard are refreshed and the preview closes.
        if (requestCode == 210 && resultCode == 10) {
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshChangeOrders", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ConstantData.dashBoardFragment2 != null) {
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            }
            onBackPressed();
        }

        // RESULT_OK from the customer popup closes this screen together with the notification
        // screen, if that one is open.
        if (requestCode == 888 && resultCode == RESULT_OK) {

            if (NotificationKTActivity.notificationKTActivity != null) {
                NotificationKTActivity.notificationKTActivity.finish();
            }
            finish();
        }
        // The picker returns the chosen items as a string in the "data" extra, which is passed to
        // the generate request unchanged.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            String items = data.getStringExtra("data");
            generatePOApi(items);
        }

        // A change in the linked purchase order can affect this record, so it is reloaded.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            startprogressdialog();
            getDetails();
        }
    }

    void onDetailTabSelected() {
        view_flipper.setDisplayedChild(0);
    }

    void onItemTabClick() {
        view_flipper.setDisplayedChild(1);
    }

    void onCustomTabSelect() {
        view_flipper.setDisplayedChild(2);
    }

    /**
     * Shows the first tax's name and rate, shows the tax amount, toggles the separator, and
     * returns the tax amount only when the tax is not reversible. A reversible tax returns 0, so
     * the sub total keeps it.
     */
    public double setTaxRate() {
        try {

            // Cleared first so a record without taxes does not keep the label from an earlier
            // render.
            tv_tax_rate.setText("");
            if (changeOrderData != null) {
                if (changeOrderData.getTaxes() != null && !changeOrderData.getTaxes().isEmpty()) {
                    String taxval = "0.00";
                    try {
                        // The rate is passed through a double and then shown without trailing
                        // zeros. For example, "8.250" becomes "8.25" and "10" becomes "10.0" and
                        // then "10".
                        taxval = String.valueOf(Double.parseDouble(changeOrderData.getTaxes().get(0).getTax_rate()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (taxval.contains(".")) {
                        taxval = taxval.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }
                    tv_tax_rate.setText(changeOrderData.getTaxes().get(0).getTax_name() + " (" + taxval + "%)");

                    if (changeOrderData.getIs_reversible_tax().equalsIgnoreCase("1")) {
                        tv_tax_rate.setText(changeOrderData.getTaxes().get(0).getTax_name() + " (" + taxval + "%) - Reversible");
                    } else {
                        tv_tax_rate.setText(changeOrderData.getTaxes().get(0).getTax_name() + " (" + taxval + "%)");
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkTextViewEmpty(tv_tax_rate);

        double taxAmount = 0;
        try {
            // The taxable total is in hundredths and the rate is a percentage, so the amount is
            // divided by 100 twice. For example, "10000" at rate 8.25 gives 825, then 8.25. An
            // empty taxable total, or a value that fails to parse, gives 0.
            if (!changeOrderData.getCo_taxable_total().trim().isEmpty()) {
                taxAmount = (Double.parseDouble(changeOrderData.getCo_taxable_total()) * Double.parseDouble(changeOrderData.getTotal_tax_rate()) / 100f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        taxAmount = (taxAmount / 100f);

        try {
            String taxAmountString;
            // A zero tax amount leaves the amount view blank instead of showing a zero.
            if (taxAmount != 0) {
                try {
                    taxAmountString = CustomNumberFormat.formatValue(getRoundedValue(taxAmount));
                } catch (Exception e) {
                    e.printStackTrace();
                    taxAmountString = "";
                }
            } else {
                taxAmountString = "";
            }

            if (!taxAmountString.isEmpty()) {
                tv_amount.setText(currentCurrencySign + taxAmountString);
            } else {
                tv_amount.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        checkTextViewEmpty(tv_amount);
        // The separator is shown when either the tax label or the tax amount has content.
        if (checkIsEmpty(tv_amount) && checkIsEmpty(tv_tax_rate)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }


        // The reversible flag is checked with checkIdIsEmpty here, while the label above looks for
        // "1". The caller only subtracts what is returned here.
        if(checkIdIsEmpty(changeOrderData.getIs_reversible_tax()))
            return taxAmount;
        else
            return 0.0;

    }


    @Override
    protected void onPause() {
        // Hides the soft keyboard whenever the screen leaves the foreground.
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
