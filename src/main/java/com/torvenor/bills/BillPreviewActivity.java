/*
 * Shows one bill in a preview screen with Details, Items and Custom tabs, and lets the user edit,
 * pay, copy, archive, delete or share it. onCreate takes the BillsData the caller left in the
 * application's model slot and draws it at once through setData. When the intent asks for detail,
 * getDetails refetches the bill, redraws it, and then loads account options through getCustumdata.
 * setData fills the header fields, runs calculateTotal for subtotal, tax and total, and passes
 * that total to setPaymentHistory for the paid and balance figures. Child screens report back
 * through onActivityResult, and list screens are told to refresh by a posted refreshBills event.
 */
package com.torvenor.bills;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.ResultCodes;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dialog_activity.BillPostPayment;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.dialog_activity.SelectPDFTemplate;
import com.torvenor.invoice.InvoicePreviewActivity;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.BillsData;
import com.torvenor.model.BillsItem;
import com.torvenor.model.BillsItemResponce;
import com.torvenor.model.InvoicePayment;
import com.torvenor.model.InvoiceUpdateResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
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

public class BillPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener, BillItemsAdaptor.OnBillItemClickListener {
    /**
     * Points at the most recently created instance; it is set in onCreate and cleared in
     * onDestroy while it still points at the instance being destroyed.
     */
    @SuppressLint("StaticFieldLeak")
    public static BillPreviewActivity billPreviewActivity;
    /**
     * Request code for EditBillActivity; onActivityResult uses it to tell an edit result from
     * payment (500), delete (210) and notes (5555) results.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.iv_action_black)
    AppCompatImageView iv_action_black;
    @BindView(R.id.iv_action_edit)
    AppCompatImageView iv_action_edit;
    @BindView(R.id.iv_action_action)
    AppCompatImageView iv_action_action;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.ns_details_item)
    NestedScrollView ns_details_item;
    @BindView(R.id.ll_items)
    LinearLayout ll_items;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;
    @BindView(R.id.lstPayment)
    ListView lstPayment;
    @BindView(R.id.iv_signature)
    AppCompatImageView iv_signature;
    @BindView(R.id.tv_no_access_msg)
    CustomTextView tv_no_access_msg;
    @BindView(R.id.tv_bill_id)
    CustomTextView tv_bill_id;
    @BindView(R.id.tv_vendor)
    CustomTextView tv_vendor;
    @BindView(R.id.tv_due_date)
    CustomTextView tv_due_date;
    @BindView(R.id.tv_sub_total)
    CustomTextView tv_sub_total;
    @BindView(R.id.tv_terms)
    CustomTextView tv_terms;
    @BindView(R.id.tv_project)
    CustomTextView tv_project;
    @BindView(R.id.checkShareWithClient)
    CheckBox checkShareWithClient;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    @BindView(R.id.tv_ref_po)
    CustomTextView tv_ref_po;
    @BindView(R.id.tv_bill_date)
    CustomTextView tv_bill_date;
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    @BindView(R.id.dividerTaxLabel)
    View dividerTaxLabel;
    @BindView(R.id.tv_tax_label)
    CustomTextView tv_tax_label;
    @BindView(R.id.tv_tax_value)
    CustomTextView tv_tax_value;
    @BindView(R.id.tv_tax_res_label)
    CustomTextView tv_tax_res_label;
    @BindView(R.id.tv_res_tax_value)
    CustomTextView tv_res_tax_value;
    @BindView(R.id.tv_total)
    CustomTextView tv_total;
    @BindView(R.id.tv_tax_ammount_value)
    CustomTextView tv_tax_ammount_value;
    @BindView(R.id.tv_total_value)
    CustomTextView tv_total_value;
    @BindView(R.id.tv_payment_value)
    CustomTextView tv_payment_value;
    @BindView(R.id.ll_retainage)
    LinearLayout ll_retainage;
    @BindView(R.id.tv_retainage)
    CustomTextView tv_retainage;
    @BindView(R.id.tv_sub_value)
    CustomTextView tv_sub_value;
    @BindView(R.id.tv_paid_lable)
    CustomTextView tv_paid_lable;
    @BindView(R.id.tv_bal_due_label)
    CustomTextView tv_bal_due_label;
    @BindView(R.id.tv_bal_due_value)
    CustomTextView tv_bal_due_value;
    @BindView(R.id.tv_section_header)
    CustomTextView tv_section_header;
    @BindView(R.id.tv_section_notes)
    CustomTextView tv_section_notes;
    @BindView(R.id.tv_created_by2)
    CustomTextView tv_created_by2;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;
    @BindView(R.id.tv_payment_label)
    CustomTextView tv_payment_label;
    @BindView(R.id.v_payment)
    View v_payment;
    @BindView(R.id.v_payment_label)
    View v_payment_label;
    @BindView(R.id.tv_amount)
    CustomTextView tv_amount;
    @BindView(R.id.ll_notes_section)
    LinearLayout ll_notes_section;
    @BindView(R.id.rv_items)
    RecyclerView rv_items;
    @BindView(R.id.customFieldsView)
    public CustomFieldLayout customFieldsView;
    @BindView(R.id.dividerTaxValue)
    View dividerTaxValue;
    @BindView(R.id.ll_tax_table)
    LinearLayout ll_tax_table;
    @BindView(R.id.ll_payment_history)
    LinearLayout ll_payment_history;
    @BindView(R.id.ll_signature)
    LinearLayout ll_signature;
    /**
     * Application and user state read in initViews; loginUserData supplies the user and company
     * ids sent with every request made here.
     */
    ContractorApplication contractorApplication;
    User loginUserData;
    /**
     * Permissions of the "bills" module; write access decides whether notes, attachments and the
     * action buttons are editable or read-only.
     */
    Modules menuModule;
    @BindView(R.id.attachmentViewPreview)
    AttachmentViewPreview attachmentViewPreview;
    LanguageHelper languageHelper;
    private APIService mAPIService;
    /**
     * The bill on screen; it is replaced wholesale by getDetails, GenerateBill or an edit result,
     * and every calculation reads from it.
     */
    BillsData billsData;
    /**
     * Created on first use in setItemTab and reused afterwards, so a redraw only refreshes its
     * rows.
     */
    BillItemsAdaptor billItemsAdaptor;
    /**
     * Set once a payment or a saved edit changes the bill; onBackPressed then returns RESULT_OK so
     * the caller can reload.
     */
    boolean isPostPayment = false;
    /**
     * Type ids found by getDetails under the keys "bill_accounts" and "bill_payment_account";
     * getCustumdata sends them, so they must be filled first.
     */
    String billAccount = "";
    String bill_payment_account = "";
    /**
     * Rounded balance-due string from setPaymentHistory, passed to BillPostPayment as the amount
     * still owed.
     */
    private String BALANCEDUE = "";
    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view must be bound before initViews, because initViews and setData write into the
        // bound widgets straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_preview);
        billPreviewActivity = this;
        languageHelper = new LanguageHelper(this, getClass());
        ButterKnife.bind(this);
        setToolbar();
        initViews();
        // Hides the bottom tabs while the soft keyboard is open. On close, they come back only
        // when setData tagged them 1, meaning more than one tab exists. The 15 ms delay runs the
        // restore on the main looper after the keyboard change has settled.
        KeyboardVisibilityEvent.setEventListener(this, isKeyboardOpen -> {
            if (isKeyboardOpen) {
                bottom_tabs.setVisibility(View.GONE);
            } else {
                if (bottom_tabs.getTag() != null && bottom_tabs.getTag().equals(1)) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    long delay = 15;
                    handler.postDelayed(() -> bottom_tabs.setVisibility(View.VISIBLE), delay);
                }
            }
        });
    }

    /**
     * Wires the toolbar buttons. Edit and the action sheet are both guarded by isBaseOpen, so a
     * second tap before that flag is cleared opens nothing.
     */
    private void setToolbar() {
        textTitle = findViewById(R.id.textTitle);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        textTitle.setText(languageHelper.getStringFromString(getString(R.string.txt_title_bills)));
        iv_action_edit.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // Turns the selected tab's tag into the index EditBillActivity opens on: Details
                // 0, Items 1, Custom 2. If a tab or tag is null, the exception is caught and the
                // index stays 0.
                int currentTabIndex = 0;
                try {
                    TabLayout.Tab tab = bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition());
                    if (Objects.requireNonNull(Objects.requireNonNull(tab).getTag()).equals("Items")) {
                        currentTabIndex = 1;
                    } else if (Objects.requireNonNull(Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag()).equals("Custom")) {
                        currentTabIndex = 2;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The bill goes to EditBillActivity through the shared model slot, not as an
                // extra; onActivityResult reads the same slot back on save.
                application.setModelType(billsData);
                Intent i = new Intent(this, EditBillActivity.class);
                i.putExtra("Tab", currentTabIndex);
                i.putExtra("IsFromPreview", true);
                startActivityForResult(i, REQ_CODE_EDIT_ACTION);
            }
        });
        iv_action_action.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }
        });
        iv_action_black.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Builds the screen from the shared model slot and ends the activity when that slot does not
     * hold a BillsData. GenerateBill calls it again after replacing the bill, so every step must
     * cope with running twice.
     */
    private void initViews() {
        if (application.getModelType() instanceof BillsData) {
            billsData = (BillsData) application.getModelType();
        } else {
            finish();
            return;
        }
        contractorApplication = (ContractorApplication) getApplicationContext();
        loginUserData = contractorApplication.getLoginUser();
        menuModule = contractorApplication.getModule("bills");
        mAPIService = ConstantData.getAPIService();
        initTabViews();
        try {
            // When the module has no write access, the action buttons are hidden and attachments
            // become read-only. The message shown is the short one when company access is set and
            // the long one otherwise.
            if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                if (!BaseActivity.checkIdIsEmpty(menuModule.getHas_company_access())) {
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
        // The tag records whether the tax table applies: 0 for hidden, 1 for shown. It is set
        // before setData runs because calculateTotal only adds item tax when the tag is 1.
        ll_tax_table.setTag(0);
        // For a user with isQBUser set, the tax table is shown only when the qb country is AU, CA,
        // GB, IN or FR, compared ignoring case; every other user sees it.
        if (isQBUser && !application.getUserSetting().getQb_country().equalsIgnoreCase("AU") && !application.getUserSetting().getQb_country().equalsIgnoreCase("CA") && !application.getUserSetting().getQb_country().equalsIgnoreCase("GB") && !application.getUserSetting().getQb_country().equalsIgnoreCase("IN") && !application.getUserSetting().getQb_country().equalsIgnoreCase("FR"))
            ll_tax_table.setVisibility(View.GONE);
        else {
            ll_tax_table.setVisibility(View.VISIBLE);
            ll_tax_table.setTag(1);
        }
        // The cached bill is drawn right away with setData below; getDetails runs asynchronously
        // and redraws with fresh server data when it answers.
        if (isDetail(getIntent())) {
            getModuleSetting(menuModule, "is_custom_bill_id");
            startprogressdialog();
            getDetails();
        }
        setData(billsData);

        // An incoming "Tab" extra picks the starting tab by name. It is removed after use so a
        // later initViews call, such as after GenerateBill, does not jump back to it.
        if (getIntent().hasExtra("Tab")) {
            String newTab = getIntent().getStringExtra("Tab");
            try {
                TabLayout.Tab tab = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, newTab));
                Objects.requireNonNull(tab).select();
                getIntent().removeExtra("Tab");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets the tabs to just Details. Items and Custom are added later by setItemTab and
     * setCustomValue only when they have content.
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
                // Routes by the tab's tag, compared ignoring case, to one of the three panels; a
                // tab with a null tag throws here.
                if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                    onDetailsTabSelect();
                } else {
                    if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Items")) {
                        onItemTabSelect();
                    } else {
                        if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Custom")) {
                            onCustomTabSelect();
                        }
                    }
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
     * Fills every visible part of the screen from one bill. Order matters: setPaymentHistory needs
     * the total from calculateTotal, and the tax row below reads tv_tax_ammount_value, which
     * calculateTotal fills.
     */
    private void setData(BillsData billsData) {
        tv_bill_id.setText(billsData.getCompany_bill_id());
        tv_vendor.setText(billsData.getSupplier_company_name());
        tv_bill_date.setText(billsData.getOrder_date());
        tv_due_date.setText(billsData.getDue_date());
        tv_terms.setText(billsData.getTerm_name());
        tv_project.setText(billsData.getProject_name());
        tv_ref_po.setText(billsData.getReference_po_name());
        setCommonNotes();
        // The share checkbox is ticked only for is_shared "1". It is hidden when the bill has no
        // project, client access is off, or access is empty.
        checkShareWithClient.setChecked(billsData.getIs_shared().equalsIgnoreCase("1"));
        if (checkIdIsEmpty(billsData.getProject_id()) || checkIdIsEmpty(billsData.getShow_client_access()) || checkIdIsEmpty(billsData.getIs_access())) {
            checkShareWithClient.setVisibility(View.GONE);
        } else {
            checkShareWithClient.setVisibility(View.VISIBLE);
        }
        if (checkIsEmpty(billsData.getNotes())) {
            ll_notes_section.setVisibility(View.GONE);
        } else {
            ll_notes_section.setVisibility(View.VISIBLE);
            tv_section_header.setText(languageHelper.getStringFromString("Description"));
            tv_section_notes.setText(billsData.getNotes());
        }
        checkTextViewEmpty(tv_bill_id);
        checkTextViewEmpty(tv_vendor);
        checkTextViewEmpty(tv_bill_date);
        checkTextViewEmpty(tv_due_date);
        checkTextViewEmpty(tv_terms);
        checkTextViewEmpty(tv_project);
        checkTextViewEmpty(tv_ref_po);
        checkTextViewEmpty(tv_ref_po);
        setItemTab();
        setPaymentHistory(calculateTotal());
        setAttachments(billsData.getAws_files());
        ll_signature.setVisibility(View.GONE);
        tv_created_by.setText(languageHelper.getCreatedBy(billsData.getDate_added(), billsData.getTime_added(), billsData.getEmp_username()));
        tv_created_by2.setText(languageHelper.getCreatedBy(billsData.getDate_added(), billsData.getTime_added(), billsData.getEmp_username()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(billsData.getDate_added(), billsData.getTime_added(), billsData.getEmp_username()));
        setCustomValue(billsData);
        // The tab bar is shown only when more than Details exists. Its tag mirrors that, 1 or 0,
        // for the keyboard listener in onCreate.
        if (bottom_tabs.getTabCount() > 1) {
            bottom_tabs.setVisibility(View.VISIBLE);
        } else {
            bottom_tabs.setVisibility(View.GONE);
        }
        bottom_tabs.setTag(bottom_tabs.getVisibility() == View.VISIBLE ? 1 : 0);
        // The tax rows appear only when the bill has a tax id. The tax name comes from the first
        // entry in getTaxes, and with no taxes the label keeps just "Tax: ".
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
            String taxValue = getText(tv_tax_ammount_value);
            if (checkIsEmpty(taxValue)) {
                // An empty tax amount falls back to the currency sign followed by 0.00.
                taxValue = currentCurrencySign + "0.00";
            }
            String taxRateText = "";
            if (!BaseActivity.checkIsEmpty(billsData.getTotal_tax_rate())) {
                // Strips trailing zeros only from a rate that has a decimal point, so "8.250"
                // shows as 8.25 and "10.00" as 10, while "100" keeps its zeros.
                String total_tax_rate1 = !billsData.getTotal_tax_rate().contains(".") ? billsData.getTotal_tax_rate() : billsData.getTotal_tax_rate().replaceAll("0*$", "").replaceAll("\\.$", "");
                taxRateText = " (" + total_tax_rate1 + "%)";
            }
            // The rate is only shown together with a tax name
            String subText = "";
            if (taxRateData != null) {
                subText = taxRateData.getTax_name() + taxRateText;
            }
            tv_tax_label.setText(languageHelper.getStringFromString("Tax") + ": " + subText);
            tv_tax_value.setText(taxValue);
            tv_tax_label.setVisibility(View.VISIBLE);
            tv_tax_value.setVisibility(View.VISIBLE);
            // A reversible tax adds a second row with the same tax shown negative. calculateTotal
            // also leaves item tax out of the total in that case.
            if (BaseActivity.checkIdIsEmpty(billsData.getIs_reversible_tax())) {
                tv_res_tax_value.setVisibility(View.GONE);
                tv_tax_res_label.setVisibility(View.GONE);
            } else {
                tv_res_tax_value.setVisibility(View.VISIBLE);
                tv_tax_res_label.setVisibility(View.VISIBLE);
                tv_tax_res_label.setText(languageHelper.getStringFromString("Reversal Tax") + ": " + subText);
                tv_res_tax_value.setText("-" + taxValue);
            }
        } else {
            tv_tax_label.setVisibility(View.GONE);
            tv_tax_value.setVisibility(View.GONE);
            tv_res_tax_value.setVisibility(View.GONE);
            tv_tax_res_label.setVisibility(View.GONE);
            dividerTaxValue.setVisibility(View.GONE);
            dividerTaxLabel.setVisibility(View.GONE);
        }
        // tv_total was set by calculateTotal during setPaymentHistory(calculateTotal()) above, so
        // this copy is current.
        tv_total_value.setText(getText(tv_total));
    }

    /**
     * Adds or removes the Items tab to match the item list. The tab is inserted at position 1 so
     * it always sits right after Details.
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
            // Retainage items are shown as one negative row. For example, retainage items
            // totalling 50.00 show as the currency sign followed by -50.00.
            if (getRetainageItemTotal() > 0) {
                ll_retainage.setVisibility(View.VISIBLE);
                String rateMultiplied = "0.00";
                try {
                    rateMultiplied = getRoundedValue(getRetainageItemTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tv_retainage.setText(currentCurrencySign + "-" + CustomNumberFormat.formatValue(rateMultiplied));
            } else {
                ll_retainage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the Custom tab only when at least one field listed in the decoded custom-field form
     * has a non-blank value in form_array, and the application allows reading custom fields.
     * Otherwise the tab is removed.
     */
    @SuppressLint("SetTextI18n")
    private void setCustomValue(BillsData billsData) {
        boolean isCustomVisible = false;
        if (billsData.getForm_array() != null) {
            for (int idx = 0; idx < billsData.getCustom_field_form_json_decode().size(); idx++) {
                if (billsData.getForm_array().has(billsData.getCustom_field_form_json_decode().get(idx).getName())) {
                    try {
                        // Fields whose value cannot be read as a string throw here; they are
                        // logged and count as empty.
                        if (!(billsData.getForm_array().get(billsData.getCustom_field_form_json_decode().get(idx).getName()).getAsString().trim().isEmpty())) {
                            isCustomVisible = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (!isCustomVisible || !application.isReadCustomFields()) {
            removeTab(bottom_tabs, "Custom");
        } else {
            customFieldsView.createCustomFields(billsData.getCustom_field_form_json_decode(), billsData.getForm_array(), false);
            customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(bottom_tabs, "Custom")) {
                // Appended as the last tab so it follows Details and, when present, Items.
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
            }
        }
        if (bottom_tabs.getTabCount() > 1) {
            bottom_tabs.setVisibility(View.VISIBLE);
        } else {
            bottom_tabs.setVisibility(View.GONE);
        }
    }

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
     * With write access, notes open in an editable preview that knows the record, project and
     * module, so it can save on its own. Without write access, notes are shown read-only.
     */
    private void setCommonNotes() {
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            editCommonNotes.setNotesPreviewMode(billsData.getNotes_data());
            editCommonNotes.setRecordId(billsData.getBill_id());
            editCommonNotes.setProjectId(billsData.getProject_id());
            editCommonNotes.setMenuModule(menuModule);
            editCommonNotes.setEnablePreviewMode(true);
        } else {
            editCommonNotes.setNotes(billsData.getNotes_data(), false);
            editCommonNotes.setPreviewMode(true);
        }
    }

    /**
     * Works out the subtotal, tax and total shown in the summary, and returns the total before
     * retainage is taken off. Amounts arrive as hundredths, so an item total of "12550" counts as
     * 125.50. Retainage items are left out of the totals here; getRetainageItemTotal subtracts
     * them afterwards.
     */
    private double calculateTotal() {
        double TaxRate = 0;
        double Totalamt = 0;
        double not_retainage_total_amt = 0;
        double TaxableItemsTotal = 0;
        double qb_round_safari_RetainageTax = 0;
        if (billsData.getItems() != null && !billsData.getItems().isEmpty()) {
            try {
                if (!BaseActivity.checkIsEmpty(billsData.getTotal_tax_rate())) {
                    String total_tax_rate1 = !billsData.getTotal_tax_rate().contains(".") ? billsData.getTotal_tax_rate() : billsData.getTotal_tax_rate().replaceAll("0*$", "").replaceAll("\\.$", "");
                    TaxRate = Double.parseDouble(total_tax_rate1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only items with a non-empty total that are not retainage items count. An item total
            // that fails to parse counts as 0.
            for (int k = 0; k < billsData.getItems().size(); k++) {
                if (!billsData.getItems().get(k).getTotal().equals("")) {
                    if (billsData.getItems().get(k).getIs_retainage_item() == null || billsData.getItems().get(k).getIs_retainage_item().equalsIgnoreCase("0")) {
                        double item_total_amt = 0;
                        try {
                            item_total_amt = Double.parseDouble(billsData.getItems().get(k).getTotal());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        item_total_amt = item_total_amt / 100;
                        Totalamt += item_total_amt;
                        not_retainage_total_amt = not_retainage_total_amt + item_total_amt;
                        // Item tax is applied only when the tax table applies (tag 1) and the item
                        // has apply_global_tax "1".
                        if (ll_tax_table.getTag().equals(1)) {
                            if (billsData.getItems().get(k).getApply_global_tax().equalsIgnoreCase("1")) {
                                TaxableItemsTotal = getRoundedValueDouble(TaxableItemsTotal) + item_total_amt;

                                // An item-level sc_retainage percentage lowers the taxable base by
                                // its rounded share. For example, item 100.00 at 10 adds 10.00 to
                                // qb_round_safari_RetainageTax and leaves 90.00 taxable.
                                if (!checkIdIsEmpty(billsData.getItems().get(k).getSc_retainage())) {
                                    try {
                                        double retainage_item_total_amt = Double.parseDouble(billsData.getItems().get(k).getSc_retainage());
                                        retainage_item_total_amt = ((retainage_item_total_amt * item_total_amt) / 100);
                                        qb_round_safari_RetainageTax += getRoundedValueDouble(retainage_item_total_amt);

                                        double TaxableItemsTotalAmt = getRoundedValueDouble(TaxableItemsTotal);
                                        retainage_item_total_amt = getRoundedValueDouble(retainage_item_total_amt);
                                        TaxableItemsTotal = TaxableItemsTotalAmt - retainage_item_total_amt;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Per-item tax uses the full item total, not the reduced taxable
                                // base. At 8% on 100.00, Totalamt grows by 8.00 unless the tax is
                                // reversible.
                                double tax_total = (item_total_amt * TaxRate) / 100;
                                if (checkIdIsEmpty(billsData.getIs_reversible_tax())) {
                                    Totalamt += tax_total;
                                }
                            }
                        }
                    }
                }
            }
        }

        double getRetainage = getRetainageItemTotal();
        // With taxable_retainage "1", the retainage deducted above is added back to the taxable
        // base. In the 100.00 example at 8%, the shown tax goes from 7.20 back to 8.00. This
        // happens only when the rate, the retainage and the base are all non-zero.
        if (billsData.getTaxable_retainage().equalsIgnoreCase("1")) {
            if (TaxRate != 0 && qb_round_safari_RetainageTax != 0 && TaxableItemsTotal != 0) {
                TaxableItemsTotal += qb_round_safari_RetainageTax;
            }
        }
        double TotalamtWithRet = Totalamt - getRetainage;
        double not_retainage_total_amt_after_retainage = not_retainage_total_amt - getRetainage;
        String round_total_amt = "";
        // A total of exactly zero leaves round_total_amt empty. The branch below then shows 0.00
        // when items exist and nothing when the list is empty.
        if (TotalamtWithRet != 0) {
            try {
                round_total_amt = getRoundedValue(TotalamtWithRet);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String double_round_total_amt = "";
        try {
            double_round_total_amt = getRoundedValue(not_retainage_total_amt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String safari_round_total_amt = "";
        try {
            safari_round_total_amt = getRoundedValue(not_retainage_total_amt_after_retainage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!round_total_amt.isEmpty()) {
                tv_total.setText(currentCurrencySign + CustomNumberFormat.formatValue(round_total_amt));
                tv_amount.setText(currentCurrencySign + CustomNumberFormat.formatValue(round_total_amt));
            } else {
                // getItems is not null-checked here; a null list throws and is caught, which
                // leaves the total fields as they were.
                if (billsData.getItems().isEmpty()) {
                    tv_total.setText("");
                } else {
                    tv_total.setText(currentCurrencySign + "0.00");
                }
                tv_amount.setText("");
            }
            if (double_round_total_amt.isEmpty()) {
                tv_sub_total.setText("");
                tv_sub_value.setText(currentCurrencySign + "0.00");
            } else {
                tv_sub_total.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(double_round_total_amt));
                tv_sub_value.setText(currentCurrencySign + CustomNumberFormat.formatValue(safari_round_total_amt));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        double getTaxValue = 0;
        try {
            if (!BaseActivity.checkIsEmpty(billsData.getTotal_tax_rate())) {
                String total_tax_rate1 = !billsData.getTotal_tax_rate().contains(".") ? billsData.getTotal_tax_rate() : billsData.getTotal_tax_rate().replaceAll("0*$", "").replaceAll("\\.$", "");
                // The shown tax is the taxable base times the trimmed rate. For 90.00 at 8, that
                // is 7.20.
                getTaxValue = (TaxableItemsTotal * Double.parseDouble(total_tax_rate1)) / 100;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String round_tax_total = getRoundedValue(getTaxValue);
        tv_tax_ammount_value.setText(currentCurrencySign + CustomNumberFormat.formatValue(round_tax_total));
        checkTextViewEmpty(tv_amount);
        checkTextViewEmpty(tv_total);
        return Totalamt;
    }

    /**
     * Turns the payments list into the paid amount, balance due and Paid badge, and decides
     * whether the tax table or the plain subtotal line is shown. The balance is total minus
     * retainage minus payments, all in hundredths divided by 100.
     */
    @SuppressLint("SetTextI18n")
    private void setPaymentHistory(double totalAmount) {
        tv_bal_due.setTag(0);
        double paidablae = 0;
        double extp = 0;
        double bill_payment_amt = 0;
        BillPaymentAdapter adapter = new BillPaymentAdapter(this, billsData.getPayments());
        lstPayment.setAdapter(adapter);

        // The payment list sits inside a scroll view, so its height is fixed to fit all rows.
        setListViewHeightBasedOnChildren(lstPayment);
        try {
            for (int i = 0; i < billsData.getPayments().size(); i++) {
                InvoicePayment datapaymentt = billsData.getPayments().get(i);
                double payments = 0;
                try {
                    payments = Double.parseDouble(datapaymentt.getAmount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                payments = payments / 100;
                paidablae = paidablae + payments;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        double getTotalamount = totalAmount - getRetainageItemTotal() - paidablae;

        double TotalaAfterRetainage = totalAmount - getRetainageItemTotal();
        String paidable = "0.00";
        try {
            paidable = getRoundedValue(getTotalamount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The tag holds the balance as a double; getActionMenu reads it to show Post Payment
            // only while something is owed.
            tv_bal_due.setTag(getTotalamount);
            tv_bal_due.setText(currentCurrencySign + CustomNumberFormat.formatValue(paidable));
            BALANCEDUE = paidable;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (billsData.getPayments().isEmpty()) {
            ll_payment_history.setVisibility(View.GONE);
        } else {
            ll_payment_history.setVisibility(View.VISIBLE);
        }
        try {
            bill_payment_amt = Double.parseDouble(billsData.getBill_payment());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // extp compares the total after retainage with the bill's bill_payment field. For example,
        // a total of 108.00 with bill_payment "10800" gives 0, which marks the bill Paid below.
        extp = TotalaAfterRetainage - (bill_payment_amt / 100);

        if (!billsData.getPayments().isEmpty()) {
            if (paidablae != 0) {
                tv_payment_value.setText("-" + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(paidablae)));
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
        // Tag 1 means the Paid badge is shown and the balance is forced to 0.00. The later balance
        // update runs only while the tag is 0.
        tv_paid_lable.setTag(0);
        if (!billsData.getPayments().isEmpty() && TotalaAfterRetainage > 0 && extp <= 0) {
            tv_paid_lable.setTag(1);
            tv_paid_lable.setVisibility(View.VISIBLE);
            tv_paid_lable.setAllCaps(true);
            tv_paid_lable.setText(languageHelper.getStringFromString("Paid"));
            tv_bal_due_label.setVisibility(View.VISIBLE);
            tv_bal_due_value.setVisibility(View.VISIBLE);
            tv_bal_due_value.setText(currentCurrencySign + "0.00");
        } else {
            // The inline "Balance Due" label is used only when there is no payment history and the
            // balance is non-zero; with history, the balance row shows it instead.
            if (ll_payment_history.getVisibility() == View.GONE) {
                if (getTotalamount != 0) {
                    tv_paid_lable.setAllCaps(false);
                    tv_paid_lable.setVisibility(View.VISIBLE);
                    tv_paid_lable.setText(languageHelper.getStringFromString("Balance Due") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getDecimalValueNonZero(getTotalamount)));
                } else {
                    tv_paid_lable.setVisibility(View.GONE);
                }
            } else {
                tv_paid_lable.setVisibility(View.GONE);
            }
            tv_bal_due_label.setVisibility(View.VISIBLE);
            tv_bal_due_value.setVisibility(View.VISIBLE);
        }
        // When payments exactly cover the balance (balance 0 and some amount paid), 0.00 is shown
        // directly instead of the formatted value.
        if (getTotalamount != 0 || paidablae == 0) {
            if (tv_paid_lable.getTag().equals(0)) {
                tv_bal_due_value.setText(currentCurrencySign + CustomNumberFormat.formatValue(getDecimalValueNonZero(getTotalamount)));
            }
        } else {
            tv_bal_due_value.setText(currentCurrencySign + "0.00");
        }
        // With no tax id and no payments, only the plain subtotal line is shown. Otherwise the tax
        // table replaces it when its tag is 1, and the subtotal stays visible only alongside a
        // retainage row.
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
     * Opens an existing payment for viewing or editing. It shares request code 500 with
     * PostPayment, so either one reloads the bill when the result is 20.
     */
    public void editPostPayment(InvoicePayment datum) {
        if (datum != null) {
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(this, BillPostPayment.class);
                intent.putExtra("isPreview", true);
                intent.putExtra("bill_id", billsData.getBill_id());
                intent.putExtra("data", datum);

                startActivityForResult(intent, 500);
            }
        }
    }

    /**
     * With write access, attachments are editable and a null file list becomes an empty one.
     * Without it, the list is passed to the read-only view as is.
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
     * Handles the chosen entry from the action bottom sheet by comparing its id with each
     * ActionView.ActionId.
     */
    @Override
    public void onClick(ActionView actionViewItem) {
        if (actionViewItem.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(this, "Bills", billsData.getBill_id(), "", billsData.getEmail_subject());
        } else if (actionViewItem.getId() == ActionView.ActionId.exp_bill_vimeo_url.getId()) {
            openVimeoUrl("https://vimeo.com/399761037");
        } else if (actionViewItem.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent intent = new Intent(this, SelectPDFTemplate.class);
            intent.putExtra("screen", "bills");
            intent.putExtra("id", billsData.getBill_id());
            intent.putExtra("title", "Bill");
            intent.putExtra("subject", billsData.getEmail_subject());
            intent.putExtra("company_estimate_id", billsData.getCompany_bill_id());
            intent.putExtra("module_id", menuModule.getModule_id());

            // A bill with a project lets the PDF template screen offer project options; an empty
            // project id turns them off.
            if (!billsData.getProject_id().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", billsData.getProject_id());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivity(intent);
        } else if (actionViewItem.getId() == ActionView.ActionId.generate_an_invoice.getId()) {
            GenerateInvoice();
        } else if (actionViewItem.getId() == ActionView.ActionId.generate_bill.getId()) {
            GenerateBill();
        } else if (actionViewItem.getId() == ActionView.ActionId.post_payment.getId()) {
            PostPayment(BALANCEDUE);
        } else if (actionViewItem.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // Archiving asks for confirmation first, while making an archived bill active again
            // goes ahead at once. The local is_deleted flag flips only after the server call
            // returns.
            if (billsData.getIs_deleted().equalsIgnoreCase("0")) {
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
        } else if (actionViewItem.getId() == ActionView.ActionId.delete.getId()) {
            // Deletion is confirmed in DeleteRecordActivity under request code 210; a result of 10
            // makes onActivityResult refresh the lists and close this screen.
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "bills");
                intent.putExtra("key", billsData.getBill_id());
            } catch (Exception e) {

                e.printStackTrace();
            }
            startActivityForResult(intent, 210);
        } else if (actionViewItem.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), billsData.getBill_id());
        }
    }

    /**
     * Builds the action sheet from the bills action list and adjusts each entry for this bill and
     * user. It depends on setPaymentHistory having already tagged tv_bal_due.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionViewList = new ArrayList<>();
        ArrayList<ActionView> moduleActionList = ActionView.getActionList(ActionView.ModuleClass.bills);
        Modules invoiceModule = getMenuModule("invoice_merge");
        for (int i = 0; i < moduleActionList.size(); i++) {
            ActionView actionView = moduleActionList.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                // Delete is offered only to the main admin user.
                actionView.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }
            if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (billsData.getIs_deleted().equalsIgnoreCase("0")) {
                    actionView.setActionName("Archive This Item");
                } else {
                    actionView.setActionName("Change Status to Active");
                }
            }
            if (actionView.getId() == ActionView.ActionId.generate_an_invoice.getId()) {
                // Generating an invoice depends on write access to the "invoice_merge" module, not
                // to bills.
                actionView.setVisible(!checkIdIsEmpty(invoiceModule.getCan_write()));
            }
            if (actionView.getId() == ActionView.ActionId.generate_bill.getId()) {
                actionView.setVisible(!checkIdIsEmpty(menuModule.getCan_write()));
            }
            if (actionView.getId() == ActionView.ActionId.post_payment.getId()) {
                // Post Payment is shown only when the stored balance is above zero. A bill that is
                // fully paid, overpaid or not yet drawn hides it.
                if (tv_bal_due.getTag() != null) {
                    double accountPaybleDue = (double) tv_bal_due.getTag();
                    if (accountPaybleDue > 0) {
                        actionView.setVisible(true);
                    } else {
                        actionView.setVisible(false);
                    }
                } else {
                    actionView.setVisible(false);
                }
            }
            actionViewList.add(actionView);
        }
        return actionViewList;
    }

    /**
     * Sends value "1" to archive or "0" to reactivate. On success it flips the local flag so the
     * next action sheet shows the other label, and posts refreshBills for the list screens.
     */
    public void ChangeActiveToAchive(String value) {
        CommonApisCalls.ChangeActiveToAchieve(this, billsData.getBill_id(), menuModule.getModule_key(), value, result -> {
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
     * Asks the server to copy this bill into a new invoice. On success, the returned invoice is
     * placed in the shared model slot, InvoicePreviewActivity opens under request 555, and
     * isBaseOpen is cleared so the toolbar responds again.
     */
    public void GenerateInvoice() {
        startprogressdialog();
        HashMap<String, String> map_invoice = new HashMap<>();
        map_invoice.put("bill_id", billsData.getBill_id());
        map_invoice.put("op", "copy_bill_to_invoice");
        map_invoice.put("user_id", loginUserData.getUser_id());
        map_invoice.put("company_id", loginUserData.getCompany_id());
        startprogressdialog();
        Call<InvoiceUpdateResponce> createInvoice_call = mAPIService.copy_bill_to_invoice(map_invoice);
        createInvoice_call.enqueue(new Callback<InvoiceUpdateResponce>() {
            @Override
            public void onResponse(@NonNull Call<InvoiceUpdateResponce> call, @NonNull Response<InvoiceUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ContractorApplication.showToast(BillPreviewActivity.this, "" + response.body().getMessage(), true);
                            isBaseOpen = false;
                            application.setModelType(response.body().getData());
                            Intent i = new Intent(BillPreviewActivity.this, InvoicePreviewActivity.class);
                            startActivityForResult(i, 555);

                        } else {
                            ContractorApplication.showToast(BillPreviewActivity.this, response.body().getMessage(), true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<InvoiceUpdateResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(BillPreviewActivity.this, t);
            }

        });

    }

    /**
     * Asks the server to copy this bill through the bills endpoint. On success, the copy replaces
     * billsData and the model slot, and initViews rebuilds the whole screen around it. The server
     * message is shown whether or not the copy succeeded.
     */
    public void GenerateBill() {
        startprogressdialog();
        HashMap<String, String> map_invoice = new HashMap<>();
        map_invoice.put("bill_id", billsData.getBill_id());
        map_invoice.put("op", "copy_bill");
        map_invoice.put("user_id", loginUserData.getUser_id());
        map_invoice.put("company_id", loginUserData.getCompany_id());
        startprogressdialog();
        Call<BillsItemResponce> createInvoice_call = mAPIService.get_bills(map_invoice);
        createInvoice_call.enqueue(new Callback<BillsItemResponce>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(@NonNull Call<BillsItemResponce> call, @NonNull Response<BillsItemResponce> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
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
                }
                stopprogressdialog();

            }

            @Override
            public void onFailure(@NonNull Call<BillsItemResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(BillPreviewActivity.this, t);
            }

        });

    }

    /**
     * Opens a new payment form carrying the balance string from setPaymentHistory; request code
     * 500 makes onActivityResult reload the bill when the result is 20.
     */
    public void PostPayment(String paydue) {
        Intent intent = new Intent(this, BillPostPayment.class);
        intent.putExtra("isPreview", false);
        intent.putExtra("bill_id", billsData.getBill_id());
        intent.putExtra("BALANCEDUE", paydue);
        startActivityForResult(intent, 500);
    }


    /**
     * Reloads the bill from the server and redraws it, then reloads custom fields. It also reads
     * the account type ids that getCustumdata needs, which is why getCustumdata is called last. A
     * reply without success "1" shows its message and closes the screen.
     */
    public void getDetails() {
        startprogressdialog();
        String UserId = loginUserData.getUser_id().trim();
        String CompanyId = loginUserData.getCompany_id().trim();
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "get_bill_detail");
        map.put("user_id", UserId);
        map.put("company_id", CompanyId);
        map.put("bill_id", billsData.getBill_id());
        Call<BillsItemResponce> call_login = mAPIService.get_bills(map);
        call_login.enqueue(new Callback<BillsItemResponce>() {
            @Override
            public void onResponse(@NonNull Call<BillsItemResponce> call, @NonNull Response<BillsItemResponce> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            billsData = response.body().getData();
                            // Payment history is forced visible before setData; setPaymentHistory
                            // then hides it again when there are no payments.
                            ll_payment_history.setVisibility(View.VISIBLE);
                            setData(billsData);

                            ApiCallHandler.getInstance().initCallForCustomFields(BillPreviewActivity.this, true, () -> setCustomValue(billsData));
                            try {
                                ArrayList<Types> types = application.getUserData().getTypes();
                                for (int j = 0; j < types.size(); j++) {
                                    Types types1 = types.get(j);
                                    if (types1.getKey().equalsIgnoreCase("bill_accounts")) {
                                        billAccount = types1.getType_id();
                                    } else if (types1.getKey().equalsIgnoreCase("bill_payment_account")) {
                                        bill_payment_account = types1.getType_id();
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
                }
                stopprogressdialog();
            }

            @Override
            public void onFailure(@NonNull Call<BillsItemResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(BillPreviewActivity.this, t);
            }

        });
    }

    /**
     * Attachment results are handled first for every request code, so uploaded files are stored on
     * billsData whatever else the result means.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(@NonNull ArrayList<AWS_FileData> aws_filesData) {
                if (billsData != null) {
                    billsData.setAws_files(aws_filesData);
                }
            }

            @Override
            public void onFailed() {

            }
        });
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // A saved edit is read back from the shared model slot without a network call; any
                // other successful edit result refetches the bill.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof BillsData) {
                    BillsData data1 = (BillsData) application.getModelType();
                    if (data1 != null) {
                        billsData = data1;
                        setData(data1);
                        isPostPayment = true;
                    }
                } else {
                    getDetails();
                }
                // Both OK and cancelled edit results can carry a "Tab" name, so the tab the user
                // left on is selected again.
                if (data != null && data.hasExtra("Tab")) {
                    String newTab = data.getStringExtra("Tab");
                    try {
                        TabLayout.Tab tab = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, newTab));
                        Objects.requireNonNull(tab).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (data != null && data.hasExtra("Tab")) {
                String newTab = data.getStringExtra("Tab");
                try {
                    TabLayout.Tab tab = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, newTab));
                    Objects.requireNonNull(tab).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A confirmed delete refreshes the bill lists and the dashboard, if one exists, then
        // closes with DELETED_SUCCESS.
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
        if (requestCode == 500 && resultCode == 20) {
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshBills", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            isPostPayment = true;
            getDetails();
        }
        // A notes result carrying "data" replaces the notes directly; without it, notes are
        // fetched again as long as the bill has an id.
        if (requestCode == 5555 && resultCode == Activity.RESULT_OK) {

            if (data != null && data.hasExtra("data")) {
                ArrayList noteData = (ArrayList) data.getSerializableExtra("data");
                if (noteData != null) {
                    billsData.setNotes_data(noteData);
                    setCommonNotes();
                }
            } else {
                if (!BaseActivity.checkIdIsEmpty(billsData.getBill_id())) {
                    getCommonNotes();
                }
            }
        }
    }

    /**
     * After a payment or a saved edit, the screen returns RESULT_OK instead of the default back
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        if (isPostPayment) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void getCommonNotes() {
        CommonApisCalls.getNote(context, billsData.getBill_id(), menuModule.getModule_key(), noteData -> {
            billsData.setNotes_data(noteData);
            setCommonNotes();
        });
    }

    @Override
    public void onDeleteItem(BillsItem item, int position) {

    }

    @Override
    public void onBillItemClick(BillsItem item, int position) {
        if (billsData != null) {
            Intent intent = new Intent(this, BillsItemsPreviewDialogActivity.class);
            // The item preview gets a boolean that is true only when sc_multi_bill is exactly "1".
            intent.putExtra("ScMultiBill", billsData.getSc_multi_bill().equals("1"));
            intent.putExtra("data", item);
            startActivity(intent);
        }
    }

    /**
     * Sums the totals of items flagged is_retainage_item "1", converted from hundredths. A null
     * item list gives 0, and an unparsable total counts as 0.
     */
    private double getRetainageItemTotal() {
        double total = 0;
        if (billsData.getItems() != null) {
            for (int i = 0; i < billsData.getItems().size(); i++) {
                if (billsData.getItems().get(i).getIs_retainage_item() != null && billsData.getItems().get(i).getIs_retainage_item().equalsIgnoreCase("1")) {
                    double item_total = 0;
                    try {
                        item_total = Double.parseDouble(billsData.getItems().get(i).getTotal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    item_total = item_total / 100;
                    total = total + item_total;
                }
            }
        }
        return total;
    }

    /**
     * Loads bill account options using the type ids collected in getDetails. The account lists
     * under the qb_options keys "232" and "243" are split on commas into ConstantData. On success,
     * the application's account ids and ConstantData.billesCustumDataArrayList are set for other
     * screens to read.
     */
    public void getCustumdata() {
        startprogressdialog();
        try {
            Call<ProjectTypeResponce> call_login = mAPIService.get_type_expence("get_custom_data", application.getCompany_id(), application.getUser_id(), billAccount, bill_payment_account, menuModule.getModule_id());
            call_login.enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(@NonNull Call<ProjectTypeResponce> call, @NonNull Response<ProjectTypeResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getQb_options() != null) {
                            for (Map.Entry<String, JsonElement> entry : response.body().getQb_options().entrySet()) {
                                String key = entry.getKey();
                                if (key.equalsIgnoreCase("232")) {
                                    ConstantData.qbAccount = entry.getValue().getAsString().split(",");
                                } else if (key.equalsIgnoreCase("243")) {
                                    ConstantData.qbPaymentAccount = entry.getValue().getAsString().split(",");
                                }
                            }
                        }
                        if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                            application.setBill_account_id(response.body().getBill_account_id());
                            application.setBill_payment_account_id(response.body().getBill_payment_account_id());
                            ConstantData.billesCustumDataArrayList = response.body().getData();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ProjectTypeResponce> call, @NonNull Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(BillPreviewActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the soft keyboard when the screen leaves the foreground.
        hideSoftKeyboardRunnable(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only when it still points at this instance, so a newer
        // instance stays reachable.
        if (billPreviewActivity == this) {
            billPreviewActivity = null;
        }
        super.onDestroy();
    }
}
