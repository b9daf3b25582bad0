/*
 * Shows a read-only preview of one change order request, which arrives through the application's
 * shared model slot. The preview has Details, Items and Custom tabs, plus totals, tax, profit,
 * signature and attachments. onCreate binds the views, wires the toolbar and builds the tabs
 * through initViews; setData then fills every section from changeOrderData, which setItemTab,
 * setTaxRate, calculateProfit and setCustomValue also read. The edit, archive, delete, PDF email
 * and share actions start other screens or shared API calls, and onActivityResult routes their
 * results back. It either renders a returned record or refetches it with getDetails.
 * changeOrderData is the shared state: each refresh replaces it and runs setData again.
 */
package com.torvenor.change_order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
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
import com.torvenor.model.CustomField;
import com.torvenor.model.Modules;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.User;
import com.torvenor.notification.NotificationKTActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Displays one change order and its actions, and acts as the ActionBottomDialogFragment listener
 * so bottom-sheet choices arrive in onClick.
 */
public class CORPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.iv_action_action)
    AppCompatImageView iv_action_action;
    @BindView(R.id.iv_action_edit)
    AppCompatImageView iv_action_edit;
    @BindView(R.id.tv_no_access_msg)
    CustomTextView tv_no_access_msg;
    @BindView(R.id.iv_action_black)
    AppCompatImageView iv_action_black;

    @BindView(R.id.tv_sub_total)
    CustomTextView tv_sub_total;

    @BindView(R.id.tv_change_order_id)
    CustomTextView tv_change_order_id;
    @BindView(R.id.tv_date)
    CustomTextView tv_date;
    @BindView(R.id.tv_subject)
    CustomTextView tv_subject;
    @BindView(R.id.tv_project)
    CustomTextView tv_project;
    @BindView(R.id.tv_customer)
    CustomTextView tv_customer;
    @BindView(R.id.tv_customer_co)
    CustomTextView tv_customer_co;
    @BindView(R.id.tv_time_delay)
    CustomTextView tv_time_delay;
    @BindView(R.id.tv_days_delayed)
    CustomTextView tv_days_delayed;
    @BindView(R.id.tv_status)
    CustomTextView tv_status;
    @BindView(R.id.tv_requested_by)
    CustomTextView tv_requested_by;
    @BindView(R.id.tv_approved_by)
    CustomTextView tv_approved_by;
    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;
    @BindView(R.id.ContactListCOR)
    RecyclerView ContactListCOR;
    @BindView(R.id.tv_total)
    CustomTextView tv_total;
    @BindView(R.id.cb_save_as_template)
    CheckBox cb_save_as_template;
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.details_tab)
    LinearLayout details_tab;
    @BindView(R.id.ll_items)
    LinearLayout ll_items;
    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;
    @BindView(R.id.ll_co_item_tab)
    LinearLayout ll_co_item_tab;
    @BindView(R.id.ll_custmer)
    LinearLayout ll_custmer;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;

    @BindView(R.id.customFieldsView)
    CustomFieldLayout customFieldsView;
    @BindView(R.id.attachmentViewPreview)
    AttachmentViewPreview attachmentViewPreview;
    @BindView(R.id.ll_signature)
    LinearLayout ll_signature;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_signature)
    AppCompatImageView iv_signature;
    @BindView(R.id.iv_eye_customer)
    AppCompatImageView iv_eye_customer;
    @BindView(R.id.tv_tax_rate)
    CustomTextView tv_tax_rate;
    @BindView(R.id.tv_amount)
    CustomTextView tv_amount;
    @BindView(R.id.tv_label_amount)
    CustomTextView tv_label_amount;

    @BindView(R.id.tv_associated_rif)
    CustomTextView tv_associated_rif;
    @BindView(R.id.tv_profit)
    CustomTextView tv_profit;

    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;

    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;

    /**
     * Record currently rendered. initViews takes it from the application's model slot, and
     * getDetails or an edit result replace it before setData runs again.
     */
    ChangeOrderData changeOrderData;

    /**
     * Signed-in user. It supplies the company and user ids for the detail request and the
     * main-admin flag that decides whether Delete is offered.
     */
    User loginUserData;
    /**
     * Permissions and ids of the "change_orders" module. Its write flag switches the screen and
     * attachments to read-only, and its ids and key go with the detail, delete, archive, PDF and
     * share calls.
     */
    Modules menuModule;
    ContractorApplication contractorApplication;
    /**
     * Holds the most recently created instance. It is set in onCreate and cleared in onDestroy.
     */
    public static CORPreviewActivity corPreviewActivity;

    LanguageHelper languageHelper;
    /**
     * Binding must come before setToolbar and initViews, which use the bound views. A "Tab" extra
     * names the tab to open; if no tab has that name, getTabAt yields null, requireNonNull throws,
     * and the screen stays on Details.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corpreview);
        ButterKnife.bind(this);
        languageHelper=new LanguageHelper(this,getClass());
        corPreviewActivity = this;
        setToolbar();
        initViews();
        if (getIntent().hasExtra("Tab")) {
            String TabName = getIntent().getStringExtra("Tab");
            try {
                Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, TabName))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Opens the customer's directory summary with request code 888; an OK result closes this
        // screen in onActivityResult. isBaseOpen is set first, so a second tap cannot start
        // another popup while the flag stays set.
        iv_eye_customer.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(this, DirectaryShortDetailPopup.class);
                intent.putExtra("id", changeOrderData.getCustomer_id());
                intent.putExtra("isEdit", false);
                startActivityForResult(intent, 888);
            }
        });
    }

    private void setToolbar() {
        textTitle = findViewById(R.id.textTitle);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_change_order_request));
        // The edit screen takes a numeric tab: the Items tag maps to 1 and Custom to 3, while
        // anything else, including a failed tag lookup, stays 0. The record goes through
        // application.setModelType rather than the intent, and REQ_CODE_EDIT_ACTION brings the
        // result back.
        iv_action_edit.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                int tabPos = 0;
                try {
                    Object tabTag = Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag();
                    Objects.requireNonNull(tabTag);
                    if (tabTag.equals("Items")) {
                        tabPos = 1;
                    } else if (Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag().equals("Custom")) {
                        tabPos = 3;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                application.setModelType(changeOrderData);
                Intent intent = new Intent(this, EditChangeOrderRequestActivity.class);
                intent.putExtra("Tab", tabPos);
                intent.putExtra("IsFromPreview", true);
                startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
            }
        });
        // The action menu is rebuilt on every open, so the archive label and the admin-only delete
        // entry follow the record's current state.
        iv_action_action.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                ActionBottomDialogFragment addPhotoBottomDialogFragment =
                        new ActionBottomDialogFragment(getActionMenu(), this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(),
                        getClass().getName());
            }
        });
        iv_action_black.setOnClickListener(view -> onBackPressed());
    }

    /**
     * The record must already sit in the application's model slot; any other type there closes the
     * screen at once. Details is shown and its tab created before setData, because setData places
     * Items and Custom relative to the tabs that already exist.
     */
    private void initViews() {
        contractorApplication = (ContractorApplication) getApplicationContext();
        loginUserData = contractorApplication.getLoginUser();
        if (application.getModelType() instanceof ChangeOrderData) {
            changeOrderData = (ChangeOrderData) application.getModelType();
            menuModule = contractorApplication.getModule("change_orders");
            mAPIService = ConstantData.getAPIService();

            onDetailTabSelected();
            initTabViews();

            try {
                // When the module's write flag is empty, the screen turns read-only: action
                // buttons are hidden and a no-access message is shown. The message is short when
                // company access is also empty and long otherwise. Exceptions here are printed and
                // swallowed, leaving the full view in place.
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
            // For a detail launch the full record is fetched, while setData below still renders
            // the passed-in copy immediately; the response then renders again over it.
            if (isDetail(getIntent())) {
                startprogressdialog();
                getDetails();
            }
            setData(changeOrderData);
        } else {
            finish();
        }
    }

    /**
     * Only the Details tab is created here; setItemTab and setCustomValue add or remove Items and
     * Custom. The listener compares tags case-insensitively and shows exactly one of the three
     * panels.
     */
    private void initTabViews() {
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);

        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getTag().toString().equalsIgnoreCase("Details")) {
                    onDetailTabSelected();
                } else if (tab.getTag().toString().equalsIgnoreCase("Items")) {
                    onItemTabClick();
                } else if (tab.getTag().toString().equalsIgnoreCase("custom")) {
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
     * Fills every Details field from the given record, then rebuilds the items, totals and custom
     * sections. It can run again after each refresh because tabs are only added when absent and
     * removed when no longer needed.
     */
    private void setData(ChangeOrderData changeOrderData) {
        tv_change_order_id.setText(changeOrderData.getCompany_order_id());
        tv_date.setText(changeOrderData.getOrder_date());
        tv_subject.setText(changeOrderData.getSubject());
        tv_project.setText(changeOrderData.getProject_name());

        // An RFI line is shown only for an id other than "" and "0"; id 12 with project "Tower"
        // gives "RFI #12 - Tower".
        if (!changeOrderData.getC_rfi_id().equalsIgnoreCase("") && !changeOrderData.getC_rfi_id().equalsIgnoreCase("0")) {
            tv_associated_rif.setText("RFI #" + changeOrderData.getC_rfi_id() + " - " + changeOrderData.getProject_name());
        }

        // The customer row disappears when the formatted name is empty. The eye icon is hidden
        // first and shown only with read access to the customers directory, so a re-render never
        // leaves it visible from an earlier pass.
        tv_customer.setText(getCustomerNameAsFormat(changeOrderData.getCustomer_name_only(), "", changeOrderData.getCompany_name()));
        if (checkIsEmpty(tv_customer)) {
            ll_custmer.setVisibility(View.GONE);
        } else {
            ll_custmer.setVisibility(View.VISIBLE);
            iv_eye_customer.setVisibility(View.GONE);
            if (hasReadAccessDirectory("customers")) {
                iv_eye_customer.setVisibility(View.VISIBLE);
            }
        }
        // The template box is checked only for the value "1".
        cb_save_as_template.setChecked(changeOrderData.getIs_template().equals("1"));
        tv_customer_co.setText(changeOrderData.getOwner_co());
        tv_time_delay.setText(changeOrderData.getTime_delay_name());
        // Days delayed are blanked when no delay type is set or the type is "no", so a day count
        // never shows without a delay.
        if (checkIsEmpty(changeOrderData.getTime_delay_name()) || changeOrderData.getTime_delay_name().equalsIgnoreCase("no")) {
            tv_days_delayed.setText("");
        } else {
            tv_days_delayed.setText(changeOrderData.getDay_delay());
        }

        tv_status.setText(changeOrderData.getBilling_status_name());
        tv_requested_by.setText(getCustomerNameAsFormat(changeOrderData.getRequested_by_name_only(), changeOrderData.getRequested_by_company_name()));
        tv_approved_by.setText(getCustomerNameAsFormat(changeOrderData.getApproved_by_name_only(), changeOrderData.getApproved_by_company_name()));
        if (checkIsEmpty(changeOrderData.getNotes())) {
            ll_desc_section.setVisibility(View.GONE);
        } else {
            ll_desc_section.setVisibility(View.VISIBLE);
            tv_desc_section.setText(changeOrderData.getNotes());
        }

        // These checks run after all texts are set, so each sees its final value.
        checkTextViewEmpty(tv_change_order_id);
        checkTextViewEmpty(tv_date);
        checkTextViewEmpty(tv_subject);
        checkTextViewEmpty(tv_project);
        checkTextViewEmpty(tv_customer_co);
        checkTextViewEmpty(tv_time_delay);
        checkTextViewEmpty(tv_days_delayed);
        checkTextViewEmpty(tv_status);
        checkTextViewEmpty(tv_requested_by);
        checkTextViewEmpty(tv_approved_by);
        checkTextViewEmpty(tv_associated_rif);

        // The signature row is shown only for a non-empty path, and "thumb/" in that path is
        // replaced with "large/" so the full-size image is loaded.
        if (changeOrderData.getSignature().equalsIgnoreCase("")) {
            ll_signature.setVisibility(View.GONE);
        } else {
            ll_signature.setVisibility(View.VISIBLE);
            GlideHelper.getInstance().load(this, GlideHelper.Type.signature, changeOrderData.getSignature().replace("thumb/", "large/"), iv_signature, null);
        }
        setAttachments(changeOrderData.getAws_files());
        // Items, totals and custom fields are rebuilt after the detail fields. The tab-bar check
        // comes last because both of those steps can add or remove tabs, and a bar with only
        // Details is hidden.
        tv_created_by.setText(languageHelper.getCreatedBy(changeOrderData.getDate_added(), changeOrderData.getTime_added(), changeOrderData.getEmployee()));
        setItemTab();
        setCustomValue(changeOrderData);
        if (bottom_tabs.getTabCount() > 1) {
            bottom_tabs.setVisibility(View.VISIBLE);
        } else {
            bottom_tabs.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the items list and its tab only when items exist. Items is inserted at index 1 when
     * Custom already exists, keeping the order Details, Items, Custom; otherwise it is appended.
     */
    void setItemTab() {
        if (changeOrderData.getItems() != null && !changeOrderData.getItems().isEmpty()) {
            setContactAdapter();
            ll_items.setVisibility(View.VISIBLE);
            if (!isTabAvailable(bottom_tabs, "Items")) {
                if (isTabAvailable(bottom_tabs, "custom")) {
                    bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Items"), 1);
                } else {
                    bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Items"), bottom_tabs.getTabCount());
                }
            }
        } else {
            ll_items.setVisibility(View.GONE);
            removeTab(bottom_tabs, "Items");
        }
        // The sub total is the order total minus the rounded tax: a total of 216.50 with 16.50 tax
        // shows 200.00. setTotal writes the total line and setTaxRate writes the tax line along
        // the way.
        double m = setTotal();
        double value= setTaxRate();
        m=m-getRoundedValueDouble(value);
        tv_sub_total.setText(languageHelper.getStringFromString("Sub Total")+": "+currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(m)));
        // Collects, in currency units, the totals of items with a non-blank total and a markup
        // that checkIdIsEmpty does not report as empty. For example, item totals "11000" and
        // "5000" cents give 160.00, which calculateProfit uses as the base for its percentage.
        double profit=0;
        for (int i = 0; changeOrderData.getItems() != null && i < changeOrderData.getItems().size(); i++) {
            ChangeOrderItemsData changeOrderItemsData=changeOrderData.getItems().get(i);
            if (changeOrderItemsData.getTotal()!=null && !TextUtils.isEmpty(changeOrderItemsData.getTotal().trim()))
            if (!checkIdIsEmpty(changeOrderItemsData.getMarkup())){
                profit=((Double.parseDouble(changeOrderItemsData.getTotal())/100))+profit;
            }
        }
        calculateProfit(profit,changeOrderData.getItems());
    }

    /**
     * Sums the markup earned by each item and shows it with a percentage, hiding the line when the
     * sum is exactly zero. Item amounts are in cents and divided by 100. A parse failure leaves
     * the affected value at 0 and the loop continues.
     */
    public  void calculateProfit(double grandTotals,ArrayList<ChangeOrderItemsData> changeOrderItemsData) {

        double totalProfit = 0;

        if (changeOrderItemsData != null && !changeOrderItemsData.isEmpty()) {
            for (int i = 0; i < changeOrderItemsData.size(); i++) {
                ChangeOrderItemsData changeOrderItemsData2 = changeOrderItemsData.get(i);
                double unitcost = 0;
                try {
                    // A unit cost containing a decimal point is parsed as a double, otherwise as a
                    // long; either way it is divided by 100, so "5000" becomes 50.00.
                    unitcost = (changeOrderItemsData2.getUnit_cost().contains(".") ? Double.parseDouble(changeOrderItemsData2.getUnit_cost()) : Long.parseLong(changeOrderItemsData2.getUnit_cost())) / 100.0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // markup is a percentage of the item cost
                if (changeOrderItemsData2.getIs_markup_percentage().equalsIgnoreCase("1") || changeOrderItemsData2.getIs_markup_percentage().equalsIgnoreCase("")) {
                    // A percentage markup of "0" or "" adds nothing. Otherwise the item cost is
                    // quantity times unit cost, rounded, and the profit is that cost times the
                    // markup percent: quantity 2, unit cost 50.00 and markup "10" give a 100.00
                    // cost and 10.00 profit. A markup with a decimal point fails Long.parseLong
                    // and contributes 0.
                    if (!changeOrderItemsData2.getMarkup().equalsIgnoreCase("0") && !changeOrderItemsData2.getMarkup().equalsIgnoreCase("")) {

                        double total_foreach = 0;
                        try {
                            total_foreach = Double.parseDouble(changeOrderItemsData2.getQuantity()) * unitcost;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            total_foreach =
                                    getRoundedValueDouble(total_foreach);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        double amount = 0;
                        try {
                            amount = total_foreach * Long.parseLong(changeOrderItemsData2.getMarkup()) / 100;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        totalProfit = totalProfit + amount;
                    }

                } else {
                    // markup is a fixed price in cents
                    if (!changeOrderItemsData2.getMarkup().equalsIgnoreCase("0") && !changeOrderItemsData2.getMarkup().equalsIgnoreCase("")) {
                        // Here the markup field holds the item's price in cents, and the profit is
                        // that price minus the rounded cost: markup "15000", quantity 2 and unit
                        // cost 50.00 give 150.00 minus 100.00, which is 50.00. An empty
                        // markup-percentage flag takes the percentage branch above, not this one.
                        double total_foreach = 0;
                        try {
                            total_foreach = Double.parseDouble(changeOrderItemsData2.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double markupvalue = 0;
                        try {
                            markupvalue = Long.parseLong(changeOrderItemsData2.getMarkup());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        double markupPrice = markupvalue / 100.0;
                        try {
                            total_foreach = total_foreach * unitcost;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            total_foreach =
                                    getRoundedValueDouble(total_foreach);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        totalProfit = totalProfit + (markupPrice - total_foreach);
                    }
                }
            }
        }


        try {
            if (totalProfit != 0) {
                tv_profit.setVisibility(View.VISIBLE);
                tv_profit.setText("Profit: " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(totalProfit)));
                if (totalProfit > 0) {
                    // The percentage relates profit to the base left after removing it: a base of
                    // 110.00 with profit 10.00 gives 100 × 10 / (110 − 10) = 10%, rounded half up
                    // to a whole number. Negative profit is shown without a percentage. If the
                    // base equals the profit, the division is infinite, BigDecimal throws, and the
                    // catch keeps the text without a percentage.
                    double newProfit = (100.0 * totalProfit) / (grandTotals - totalProfit);
                    BigDecimal bd = new BigDecimal(newProfit).setScale(0, RoundingMode.HALF_UP);
                    tv_profit.setText("Profit: " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(totalProfit)) + " (" + bd.toPlainString() + "%)");
                }
            } else {
                tv_profit.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the Custom tab only when custom fields may be read and at least one defined field has a
     * non-blank stored value; otherwise the tab is removed. It runs from setData and again after
     * getDetails has reloaded the field definitions.
     */
    private void setCustomValue(ChangeOrderData changeOrderData) {
        if (!application.isReadCustomFields()) {
            return;
        }
        boolean hasCustomFields = false;
        String name;
        if (changeOrderData.getForm_array() != null) {
            // Each field definition is looked up by name among the stored values. A value that
            // cannot be read as a string throws and is skipped.
            for (int j = 0; j < changeOrderData.getCustom_field_form_json_decode().size(); j++) {
                name = ((CustomField) changeOrderData.getCustom_field_form_json_decode().get(j)).getName();
                if (changeOrderData.getForm_array().has(name)) {
                    try {
                        if (!changeOrderData.getForm_array().get(name).getAsString().trim().isEmpty()) {
                            hasCustomFields = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (hasCustomFields && application.isReadCustomFields()) {
            customFieldsView.createCustomFields(changeOrderData.getCustom_field_form_json_decode(), changeOrderData.getForm_array(), false);
            customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(bottom_tabs, "Custom")) {
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
            }

        } else {
            removeTab(bottom_tabs, "Custom");
        }
        // The tab-bar rule is repeated here because this method also runs on its own, after the
        // custom field definitions load.
        if (bottom_tabs.getTabCount() > 1) {
            bottom_tabs.setVisibility(View.VISIBLE);
        } else {
            bottom_tabs.setVisibility(View.GONE);
        }

    }


    /**
     * Attachments are read-only when the module's write flag is empty; otherwise they are
     * editable, and a null or empty list becomes a new empty list. The module and the project and
     * record ids are set first so the view knows which record the files belong to.
     */
    private void setAttachments(ArrayList<AWS_FileData> aws_files) {
        attachmentViewPreview.setMenuModule(menuModule);
        attachmentViewPreview.setProject_id(changeOrderData.getProject_id());
        attachmentViewPreview.setPrimary_id(changeOrderData.getChange_order_id());
        if (checkIdIsEmpty(menuModule.getCan_write())) {
            attachmentViewPreview.setReadOnlyView(aws_files);
        } else {
            if (aws_files != null && !aws_files.isEmpty()) {
                attachmentViewPreview.setAttachments(aws_files);
            } else {
                attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        }
    }

    /**
     * Handles a bottom-sheet choice by its action id; ids not matched here do nothing.
     */
    @Override
    public void onClick(ActionView option) {
        if (option.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent intent = new Intent(this, SelectPDFTemplate.class);
            intent.putExtra("screen", "changeorder");
            intent.putExtra("id", changeOrderData.getChange_order_id());
            intent.putExtra("title", menuModule.getModule_name());
            // The PDF email goes to the billed-to address, or to the customer's email when that is
            // empty. The project extras fall back to "" and false when the record has no project.
            intent.putExtra("supplier_email", changeOrderData.getBilled_to_email().isEmpty() ? changeOrderData.getCustomer_email() : changeOrderData.getBilled_to_email());
            intent.putExtra("subject", changeOrderData.getEmail_subject());
            intent.putExtra("company_estimate_id", changeOrderData.getCompany_order_id());
            intent.putExtra("module_id", menuModule.getModule_id());
            if (!changeOrderData.getProject_id().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", changeOrderData.getProject_id());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            // Contact ids take priority: the customer contact, then the customer, then "". The
            // assigned_to extra follows the same order with the billed-to contact, then billed-to.
            if (!checkIdIsEmpty(changeOrderData.getCustomer_contact_id())) {
                intent.putExtra("customer_id", changeOrderData.getCustomer_contact_id());
            } else {
                if (!checkIdIsEmpty(changeOrderData.getCustomer_id())) {
                    intent.putExtra("customer_id", changeOrderData.getCustomer_id());
                } else {
                    intent.putExtra("customer_id", "");
                }
            }
            if (!checkIdIsEmpty(changeOrderData.getBilled_to_contact())) {
                intent.putExtra("assigned_to", changeOrderData.getBilled_to_contact());
            } else {
                if (!checkIdIsEmpty(changeOrderData.getBilled_to())) {
                    intent.putExtra("assigned_to", changeOrderData.getBilled_to());
                } else {
                    intent.putExtra("assigned_to", "");
                }
            }
            startActivity(intent);

        } else if (option.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // Archiving an active record ("0") asks for confirmation first; restoring an archived
            // one runs immediately.
            if (changeOrderData.getIs_deleted().equalsIgnoreCase("0")) {
                DialogHandler.showArchiveItemDialog(this, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialogInterface, int i) {
                        ChangeActiveToAchive("1");
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialogInterface, int i) {
                    }
                });
            } else {
                ChangeActiveToAchive("0");
            }
        } else if (option.getId() == ActionView.ActionId.delete.getId()) {
            // The delete screen answers request 210 with result code 10 after a delete, and
            // onActivityResult then refreshes the lists and leaves this screen.
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", menuModule.getModule_key());
                intent.putExtra("key", changeOrderData.getChange_order_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);
        } else if (option.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(),menuModule.getWeb_page(), changeOrderData.getChange_order_id());
        }
    }

    /**
     * Starts from the change order action list and adjusts it: Delete is visible only for a main
     * admin ("1"), the archive label follows the current deleted state, and Generate PO is always
     * hidden.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actions = new ArrayList<>();
        ArrayList<ActionView> actionViews = ActionView.getActionList(ActionView.ModuleClass.change_order);
        for (int i = 0; i < actionViews.size(); i++) {
            ActionView menu = actionViews.get(i);
            if (menu.getId() == ActionView.ActionId.delete.getId()) {
                menu.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }
            if (menu.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (changeOrderData.getIs_deleted().equalsIgnoreCase("0")) {
                    menu.setActionName("Archive This Item");
                } else {
                    menu.setActionName("Change Status to Active");
                }
            }
            if (menu.getId() == ActionView.ActionId.getGenerate_po.getId()) {
                menu.setVisible(false);
            }
            actions.add(menu);
        }
        return actions;
    }

    /**
     * Sends the new deleted state, "1" to archive or "0" to restore. In the callback it flips the
     * local flag, so the next menu shows the opposite label, and posts "refreshChangeOrders" for
     * list screens.
     */
    public void ChangeActiveToAchive(String is_deleted) {
        CommonApisCalls.ChangeActiveToAchieve(this, changeOrderData.getChange_order_id(), menuModule.getModule_key(), is_deleted, ids -> {
            if (changeOrderData.getIs_deleted().equalsIgnoreCase("0")) {
                changeOrderData.setIs_deleted("1");
            } else {
                changeOrderData.setIs_deleted("0");
            }
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshChangeOrders", ""));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        });
    }
/**
 * Converts the total from cents to currency units, writes the Total line and returns the unrounded
 * value: "21650" gives 216.5, shown as 216.50. A missing or unparsable total yields 0.
 */
public double setTotal() {
    double total = 0;
    try {
        total=Double.parseDouble(changeOrderData.getTotal()) / 100;
    } catch (Exception e) {
        e.printStackTrace();
    }
    String total1 = "0.00";
    try {
        total1 = BaseActivity.getRoundedValue(total);
    } catch (Exception e) {
        e.printStackTrace();
    }
    tv_total.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(total1));
    return  total;
}
    /**
     * Request code for the edit screen, matched in onActivityResult.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;

    /**
     * Every result first goes to the attachment view, which handles any picked files and stores
     * the returned list on the record. An edit result then renders the record the editor saved
     * into the model slot or, when there is none, refetches it. A "Tab" extra selects that tab on
     * both OK and cancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> list) {
                if (changeOrderData != null) {
                    changeOrderData.setAws_files(list);
                }
            }

            @Override
            public void onFailed() {

            }
        });
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {

                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof ChangeOrderData) {
                    ChangeOrderData temp = (ChangeOrderData) application.getModelType();
                    if (temp != null) {
                        changeOrderData = temp;
                        setData(changeOrderData);
                    }
                } else {
                    getDetails();
                }
                if (data != null && data.hasExtra("Tab")) {
                    String TabName = data.getStringExtra("Tab");
                    try {
                        Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, TabName))).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (data != null && data.hasExtra("Tab")) {
                String TabName = data.getStringExtra("Tab");
                try {
                    Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, TabName))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Result code 10 from the delete screen means the record is gone. Lists and the dashboard
        // are refreshed before leaving.
        if (requestCode == 210) {
            if (resultCode == 10) {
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
        }
        // Result 20 on request 500 triggers a refetch of the record.
        if (requestCode == 500) {
            if (resultCode == 20) {
                getDetails();
            }
        }
        // An OK result from the customer popup closes this screen and, if it is open, the
        // notification screen as well.
        if (requestCode == 888) {
            if (resultCode == RESULT_OK) {
                if (NotificationKTActivity.notificationKTActivity != null) {
                    NotificationKTActivity.notificationKTActivity.finish();
                }
                finish();
            }
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }

    /**
     * The static reference is cleared only while it still points at this instance, so a newer
     * instance created before this one is destroyed keeps its reference.
     */
    @Override
    protected void onDestroy() {
        if (corPreviewActivity == this) {
            corPreviewActivity = null;
        }
        super.onDestroy();
    }


    /**
     * Each of the three tab handlers shows one panel and hides the others; only the Custom handler
     * also hides the scroll view.
     */
    void onDetailTabSelected() {
        details_tab.setVisibility(View.VISIBLE);
        ll_co_item_tab.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);
        ns_scrollView.setVisibility(View.VISIBLE);
    }

    void onItemTabClick() {
        details_tab.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);
        ll_co_item_tab.setVisibility(View.VISIBLE);
        ns_scrollView.setVisibility(View.VISIBLE);
    }

    private void onCustomTabSelect() {
        details_tab.setVisibility(View.GONE);
        ll_co_item_tab.setVisibility(View.GONE);
        ns_scrollView.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.VISIBLE);
    }


    /**
     * Fetches the full record for this id with the module, company and user ids. When the
     * response's success field is "1", the record is replaced and rendered, then custom field
     * definitions load and setCustomValue runs again. Any other response only dismisses the
     * progress dialog, and a network failure shows an error.
     */
    private void getDetails() {
        startprogressdialog();
        mAPIService.get_change_order_detail("get_change_order_detail", changeOrderData.getChange_order_id(), menuModule.getModule_id(), loginUserData.getCompany_id(), loginUserData.getUser_id()).enqueue(new Callback<ChangeOrderUpdateResponce>() {
            @Override
            public void onResponse(@NonNull Call<ChangeOrderUpdateResponce> call, @NonNull Response<ChangeOrderUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                    changeOrderData = response.body().getData();
                    setData(changeOrderData);
                    ApiCallHandler.getInstance().initCallForCustomFields(CORPreviewActivity.this, true, () -> setCustomValue(changeOrderData));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ChangeOrderUpdateResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(CORPreviewActivity.this, t);
            }
        });
    }

    /**
     * Builds a new adapter on each call with nested scrolling off, so the list scrolls with the
     * surrounding NestedScrollView rather than on its own.
     */
    public void setContactAdapter() {

        ChangeOrderRequestAdapter changeOrderRequestAdapter = new ChangeOrderRequestAdapter(this);
        ContactListCOR.setLayoutManager(new LinearLayoutManager(this));
        ContactListCOR.setNestedScrollingEnabled(false);
        ContactListCOR.setAdapter(changeOrderRequestAdapter);
        changeOrderRequestAdapter.doRefresh(changeOrderData.getItems(), false);
    }

    /**
     * Opens the item preview for the tapped item; nothing happens while no record is loaded.
     */
    public void editContact(ChangeOrderItemsData contact, int pos) {
        if (changeOrderData != null) {
            Intent intent = new Intent(this, ChangeOrderItemsPreviewDialogActivity.class);
            intent.putExtra("data", contact);
            startActivity(intent);
        }
    }


    /**
     * Writes the first tax's name and rate, and the tax amount. It hides the tax row when both
     * texts are empty and returns the amount in currency units for the sub total.
     */
    public double setTaxRate() {
        try {
            tv_tax_rate.setText("");
            if (changeOrderData != null) {
                ArrayList<TaxRateData> taxRateData = changeOrderData.getTaxes();
                if (taxRateData != null && !taxRateData.isEmpty()) {
                    String taxRate = "0.00";
                    try {
                        taxRate = String.valueOf(Double.parseDouble(taxRateData.get(0).getTax_rate()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The rate is normalised through a double and trailing zeros are removed:
                    // "8.250" becomes "8.25", and "5.00" becomes "5.0", then "5.", then "5".
                    if (taxRate.contains(".")) {
                        taxRate = taxRate.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }
                    // A reversible-tax flag of "1" appends " - Reversible" to the label.
                    if (changeOrderData.getIs_reversible_tax().equalsIgnoreCase("1")) {
                        tv_tax_rate.setText(taxRateData.get(0).getTax_name() + " (" + taxRate + "%)" + " - Reversible");
                    } else {
                        tv_tax_rate.setText(taxRateData.get(0).getTax_name() + " (" + taxRate + "%)");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkTextViewEmpty(tv_tax_rate);
        double amount = 0;
        try {
            // Tax is the taxable total times the total rate divided by 100, then divided by 100
            // again to turn cents into currency: "20000" at "8.25" gives 1650 cents, which is
            // 16.50. A blank or unparsable value leaves 0.
            if (!changeOrderData.getCo_taxable_total().trim().isEmpty()) {
                amount = Double.parseDouble(changeOrderData.getCo_taxable_total()) * Double.parseDouble(this.changeOrderData.getTotal_tax_rate()) / 100;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        amount = amount / 100;
        String tax = "";
        // A zero amount leaves the text empty, so checkTextViewEmpty and the row visibility check
        // below treat the tax as absent.
        if (amount != 0) {
            try {
                tax = BaseActivity.getRoundedValue(amount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            if (!tax.isEmpty()) {
                tv_amount.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(tax));
            } else {
                tv_amount.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkTextViewEmpty(tv_amount);

        if (checkIsEmpty(tv_amount) && checkIsEmpty(tv_tax_rate)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        return amount;
    }


}
