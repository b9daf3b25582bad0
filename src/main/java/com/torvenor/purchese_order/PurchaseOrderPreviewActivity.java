/*
 * Shows one purchase order read-only, split across bottom tabs (Details, Items, Bill History,
 * Custom), with an edit button and an action sheet of further commands. onCreate binds the views
 * and builds the toolbar, then initViews takes the PurchaseOrderData from the application's shared
 * model slot, shows it at once through setData and, for detail launches, refetches it with
 * getDetails. setData rebuilds the Items, Bill History and Custom tabs and recomputes the totals,
 * so it is called again whenever the order changes. The purchaseOrderData field is the state every
 * handler reads; server replies, edit results and copies replace it before rendering again. Child
 * screens report back through onActivityResult request codes, several of which trigger another
 * getDetails.
 */
package com.torvenor.purchese_order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.PDFViewActivty;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.bills.BillPreviewActivity;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.dialog_activity.SelectPDFTemplate;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.BillsItemResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.model.PurcheshOrderItemResponce;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives action-sheet picks through onClick and item-row taps from PurchaseOrderItemsAdaptor;
 * fields such as application, isBaseOpen, isQBUser, currentCurrencySign and context, and helpers
 * such as checkIsEmpty, are inherited.
 */
public class PurchaseOrderPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener, PurchaseOrderItemsAdaptor.OnPurchaseOrderItemClickListener {

    @BindView(R.id.tv_section_header)
    CustomTextView tv_section_header;
    @BindView(R.id.tv_section_notes)
    CustomTextView tv_section_notes;
    @BindView(R.id.ll_items)
    LinearLayout ll_items;
    @BindView(R.id.rv_items)
    RecyclerView rv_items;
    @BindView(R.id.ll_notes_section)
    LinearLayout ll_notes_section;
    @BindView(R.id.tv_tax_label)
    CustomTextView tv_tax_label;
    @BindView(R.id.tv_tax_res_label)
    CustomTextView tv_tax_res_label;
    @BindView(R.id.tv_res_tax_value)
    CustomTextView tv_res_tax_value;
    @BindView(R.id.ll_tax_table)
    LinearLayout ll_tax_table;

    /**
     * Payment summary of the Bill History tab; these three views are written only by
     * setBillHistoryTab, and only when tv_bill_amount carries a total in its tag.
     */
    @BindView(R.id.tv_total_payment)
    CustomTextView tv_total_payment;
    @BindView(R.id.tv_amount)
    CustomTextView tv_amount;
    @BindView(R.id.tv_due_payment)
    CustomTextView tv_due_payment;
    @BindView(R.id.tv_total_value)
    CustomTextView tv_total_value;
    @BindView(R.id.tv_sub_value)
    CustomTextView tv_sub_value;

    /**
     * Opens the action bottom sheet; its listener is attached in setToolbar.
     */
    @BindView(R.id.iv_action_action)
    AppCompatImageView iv_action_action;
    @BindView(R.id.tv_po_id)
    CustomTextView tv_po_id;
    @BindView(R.id.tv_date)
    CustomTextView tv_date;
    @BindView(R.id.tv_order_date)
    CustomTextView tv_order_date;
    @BindView(R.id.tv_delivery_date)
    CustomTextView tv_delivery_date;
    @BindView(R.id.tv_reference_id)
    CustomTextView tv_reference_id;
    @BindView(R.id.tv_billing_status)
    CustomTextView tv_billing_status;
    @BindView(R.id.tv_project)
    CustomTextView tv_project;
    @BindView(R.id.tv_subject)
    CustomTextView tv_subject;
    @BindView(R.id.tv_supplier)
    CustomTextView tv_supplier;
    @BindView(R.id.tv_from)
    CustomTextView tv_from;
    @BindView(R.id.tv_payment_terms)
    CustomTextView tv_payment_terms;
    @BindView(R.id.tv_ship_to)
    CustomTextView tv_ship_to;
    @BindView(R.id.tv_ship_to_contact)
    CustomTextView tv_ship_to_contact;
    @BindView(R.id.tv_shipped_via)
    CustomTextView tv_shipped_via;
    @BindView(R.id.tv_fob_point)
    CustomTextView tv_fob_point;
    /**
     * The same created-by line is written to four views, one per tab panel, so it stays visible
     * whichever tab is open.
     */
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    @BindView(R.id.tv_created_by2)
    CustomTextView tv_created_by2;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;
    @BindView(R.id.tv_created_by_history)
    CustomTextView tv_created_by_history;
    @BindView(R.id.tv_online_approval)
    CustomTextView tv_online_approval;
    /**
     * Besides its visible text, this view's tag holds the rounded grand total as a plain string,
     * written by calculateTotal and parsed by setBillHistoryTab.
     */
    @BindView(R.id.tv_bill_amount)
    CustomTextView tv_bill_amount;
    @BindView(R.id.tv_sub_total)
    CustomTextView tv_sub_total;
    @BindView(R.id.tv_tax_value)
    CustomTextView tv_tax_value;
    @BindView(R.id.tv_total)
    CustomTextView tv_total;
    @BindView(R.id.ns_details_item)
    NestedScrollView ns_details_item;
    @BindView(R.id.iv_signature)
    AppCompatImageView iv_signature;
    @BindView(R.id.ll_signature)
    LinearLayout ll_signature;
    @BindView(R.id.attachmentViewPreview)
    AttachmentViewPreview attachmentViewPreview;
    @BindView(R.id.ns_bill_history)
    NestedScrollView ns_bill_history;
    /**
     * The tag on this layout is 1 when setData left the tabs visible and 0 otherwise; the keyboard
     * listener reads it to decide whether to bring the tabs back.
     */
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.rv_bill_data)
    RecyclerView rv_bill_data;
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.tv_no_access_msg)
    CustomTextView tv_no_access_msg;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;

    /**
     * Filled by setCustomValue and shown only when at least one custom field has a value.
     */
    @BindView(R.id.customFieldsView)
    public CustomFieldLayout customFieldsView;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.iv_action_black)
    AppCompatImageView iv_action_black;
    @BindView(R.id.iv_action_edit)
    AppCompatImageView iv_action_edit;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;

    /**
     * The order currently on screen; replaced by getDetails, copyPurchaseOrder and a saved edit
     * result, and read by every click handler.
     */
    public PurchaseOrderData purchaseOrderData;
    /**
     * Set to the newest instance in onCreate and never cleared in this class.
     */
    public static PurchaseOrderPreviewActivity purchaseOrderPreviewActivity;
    private APIService mAPIService;
    User loginUserData;
    Modules menuModule;
    ContractorApplication contractorApplication;
    /**
     * Tax amount with the currency sign, set by calculateTotal; it fills the tax row and, prefixed
     * with "-", the reversal tax row.
     */
    String tv_tax_ammount_value;
    /**
     * Request code for the edit screen, set to 100 in the constructor; it must differ from 210,
     * 500, 2323 and 5555, which onActivityResult treats as other screens.
     */
    private final int REQ_CODE_EDIT_ACTION;

    LanguageHelper languageHelper;

    public PurchaseOrderPreviewActivity() {
        REQ_CODE_EDIT_ACTION = 100;
    }

    /**
     * The order of steps matters: the layout must be set before ButterKnife.bind, languageHelper
     * must exist before setToolbar reads the title string, and initViews needs both the bound
     * views and the toolbar in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchese_order_preview);
        languageHelper = new LanguageHelper(this, getClass());
        ButterKnife.bind(this);
        purchaseOrderPreviewActivity = this;
        setToolbar();
        initViews();

        // While the soft keyboard is open the bottom tabs are hidden so they do not sit above it.
        // On close they come back only if the tag set in setData is 1, so an order with a single
        // tab keeps them hidden; the re-show is posted to the main looper with a 15 ms delay.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                bottom_tabs.setVisibility(View.GONE);
            } else {
                if (bottom_tabs.getTag() != null && bottom_tabs.getTag().equals(1)) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> bottom_tabs.setVisibility(View.VISIBLE), 15);
                }
            }
        });
    }

    /**
     * Looks up the toolbar views, sets the translated title and attaches the back, edit and action
     * click listeners.
     */
    private void setToolbar() {
        textTitle = findViewById(R.id.textTitle);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_purchase_order));
        // isBaseOpen is set before the edit screen starts, so further taps are ignored while it
        // stays set; it is not cleared in this class. Any exception while preparing the launch is
        // logged and the screen does nothing.
        iv_action_edit.setOnClickListener(view -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // Maps the selected tab to the number sent as the "Tab" extra: Details 0,
                    // Items 1, Bill History 2, Custom 3. Tabs are matched by tag, and a tab
                    // without a tag throws, which the inner catch turns into Details.
                    int currentTab = 0;
                    try {
                        TabLayout.Tab tab_customItem = bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition());
                        if (Objects.requireNonNull(tab_customItem).getTag().equals("Items")) {
                            currentTab = 1;
                        } else if (bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()).getTag().equals("Custom")) {
                            currentTab = 3;
                        } else if (bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()).getTag().equals("Bill History")) {
                            currentTab = 2;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The order reaches the edit screen through the shared model slot, not the
                    // intent; a saved edit comes back the same way and is read in
                    // onActivityResult.
                    application.setModelType(purchaseOrderData);
                    Intent intent = new Intent(PurchaseOrderPreviewActivity.this, EditPurchaseOrderActivity.class);
                    intent.putExtra("IsFromPreview", true);
                    intent.putExtra("Tab", currentTab);
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The sheet is built anew on every tap so getActionMenu reflects the order's current
        // status, items and permissions.
        iv_action_action.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                final ActionBottomDialogFragment addPhotoBottomDialogFragment =
                        new ActionBottomDialogFragment(getActionMenu(), PurchaseOrderPreviewActivity.this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }
        });
        iv_action_black.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Leaves the screen at once if the shared model slot does not hold a PurchaseOrderData, since
     * every later step reads that object.
     */
    private void initViews() {
        if (application.getModelType() instanceof PurchaseOrderData) {
        } else {
            finish();
            return;
        }
        purchaseOrderData = (PurchaseOrderData) application.getModelType();
        // When isQBUser is false the tax table is shown and tagged 1. calculateTotal only shows
        // the table again when that tag is 1, so when isQBUser is true the table stays hidden even
        // for taxed orders.
        if (!isQBUser) {
            ll_tax_table.setVisibility(View.VISIBLE);
            ll_tax_table.setTag(1);
        } else {
            ll_tax_table.setVisibility(View.GONE);
        }
        // The Details tab must exist and be selected before setData runs, because setItemTab and
        // setBillHistoryTab insert their tabs at positions after it.
        initTabViews();
        onDetailsTabSelect();
        contractorApplication = (ContractorApplication) getApplicationContext();
        loginUserData = contractorApplication.getLoginUser();
        // menuModule must be loaded here, before setDatePOCreated, because the attachment and
        // notes steps inside setData read its write permission and module key.
        menuModule = contractorApplication.getModule("purchase_orders");
        mAPIService = ConstantData.getAPIService();
        try {
            // Without write permission the action buttons are hidden, attachments become read-only
            // and a message is shown: the short one when company access is empty, the long one
            // otherwise. A missing module makes the checks throw, which is caught and logged.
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
        // For detail launches a fresh copy is requested; the call is asynchronous, so
        // setDatePOCreated below first shows the cached object and the server copy replaces it
        // when getDetails gets a reply.
        if (isDetail(getIntent())) {
            getModuleSetting(menuModule, "is_custom_purchase_order_id");
            startprogressdialog();
            getDetails();
        }
        setDatePOCreated();
    }

    /**
     * Renders the current order and, if the launching intent carries a "Tab" extra, selects that
     * tab; when no tab matches or selection fails, the error is caught and logged and the current
     * tab stays.
     */
    private void setDatePOCreated() {
        String key = "";
        tv_section_header.setText(languageHelper.getStringFromId(R.string.txt_description));
        setData(purchaseOrderData);
        if (getIntent().hasExtra("Tab")) {
            key = getIntent().getStringExtra("Tab");
            try {
                TabLayout.Tab tab = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, key));
                assert tab != null;
                tab.select();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When the activity is reused for another order, setIntent makes later getIntent calls read
     * the new extras. The order is taken from the model slot and rendered, but not refetched from
     * the server.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (application.getModelType() instanceof PurchaseOrderData) {
        } else {
            finish();
            return;
        }
        purchaseOrderData = (PurchaseOrderData) application.getModelType();
        setDatePOCreated();
    }

    /**
     * Copies each field of the given order into the Details views and then rebuilds the other
     * tabs, totals, attachments, signature, notes and custom fields.
     */
    private void setData(PurchaseOrderData purchaseOrderData) {
        tv_po_id.setText(purchaseOrderData.getPrefix_company_purchase_order_id());
        tv_date.setText(purchaseOrderData.getOrder_date());
        tv_order_date.setText(purchaseOrderData.getPo_order_date());
        tv_delivery_date.setText(purchaseOrderData.getDelivery_date());
        tv_reference_id.setText(purchaseOrderData.getReference_id());
        tv_billing_status.setText(purchaseOrderData.getBilling_status_name());
        tv_project.setText(purchaseOrderData.getProject_name());
        tv_subject.setText(purchaseOrderData.getSubject());
        // An empty is_multiple_suppliers flag means one supplier; otherwise the comma-separated
        // names are shown one per line, so "A,B" becomes two lines.
        if (checkIdIsEmpty(purchaseOrderData.getIs_multiple_suppliers())) {
            tv_supplier.setText(purchaseOrderData.getSupplier_company_name());
        } else {
            tv_supplier.setText(purchaseOrderData.getMultiple_supplier_company_names().replace(",", "\n"));
        }
        tv_from.setText(purchaseOrderData.getOrder_from_username());
        tv_payment_terms.setText(purchaseOrderData.getTerm_name());
        tv_ship_to.setText(purchaseOrderData.getShip_to_name());
        // The contact name only applies when the order ships to a directory contact; otherwise it
        // is cleared so a value from an earlier render does not remain.
        if (purchaseOrderData.getShip_to().equalsIgnoreCase("directory_contact")) {
            tv_ship_to_contact.setText(purchaseOrderData.getShip_to_contact_name());
        } else {
            tv_ship_to_contact.setText("");
        }

        tv_shipped_via.setText(purchaseOrderData.getShip_via());
        tv_fob_point.setText(purchaseOrderData.getFob_point());
        if (checkIsEmpty(purchaseOrderData.getNotes())) {
            ll_notes_section.setVisibility(View.GONE);
        } else {
            ll_notes_section.setVisibility(View.VISIBLE);
            tv_section_notes.setText(purchaseOrderData.getNotes());
        }

        // The supplier's online response becomes one line, such as "Accepted: " plus the status
        // date and time, with the IP address on a second line when present. trim drops the
        // trailing space left when the time is empty; any other status clears the view.
        if (purchaseOrderData.getSupplier_status().equalsIgnoreCase("accept")) {
            String op = "Accepted: " + purchaseOrderData.getDate_supplier_status() + " " + purchaseOrderData.getTime_supplier_status();
            if (!checkIsEmpty(purchaseOrderData.getIp_address())) {
                op = op + "\n" + purchaseOrderData.getIp_address();
            }
            tv_online_approval.setText(op.trim());
        } else if (purchaseOrderData.getSupplier_status().equalsIgnoreCase("reject")) {
            String op = "Rejected: " + purchaseOrderData.getDate_supplier_status() + " " + purchaseOrderData.getTime_supplier_status();
            if (!checkIsEmpty(purchaseOrderData.getIp_address())) {
                op = op + "\n" + purchaseOrderData.getIp_address();
            }
            tv_online_approval.setText(op.trim());
        } else if (purchaseOrderData.getSupplier_status().equalsIgnoreCase("Decline")) {
            String op = "Declined: " + purchaseOrderData.getDate_supplier_status() + " " + purchaseOrderData.getTime_supplier_status();
            if (!checkIsEmpty(purchaseOrderData.getIp_address())) {
                op = op + "\n" + purchaseOrderData.getIp_address();
            }
            tv_online_approval.setText(op.trim());
        } else {
            tv_online_approval.setText("");
        }

        // Run after all texts are set, so each check sees the final value of its view.
        checkTextViewEmpty(tv_ship_to_contact);
        checkTextViewEmpty(tv_po_id);
        checkTextViewEmpty(tv_date);
        checkTextViewEmpty(tv_order_date);
        checkTextViewEmpty(tv_delivery_date);
        checkTextViewEmpty(tv_reference_id);
        checkTextViewEmpty(tv_billing_status);
        checkTextViewEmpty(tv_project);
        checkTextViewEmpty(tv_subject);
        checkTextViewEmpty(tv_supplier);
        checkTextViewEmpty(tv_from);
        checkTextViewEmpty(tv_payment_terms);
        checkTextViewEmpty(tv_ship_to);
        checkTextViewEmpty(tv_shipped_via);
        checkTextViewEmpty(tv_fob_point);
        checkTextViewEmpty(tv_online_approval);

        // The order of these calls matters: setItemTab runs calculateTotal, which stores the grand
        // total in tv_bill_amount's tag, and setBillHistoryTab reads that tag and places its tab
        // after Items.
        setItemTab();
        setBillHistoryTab();

        setAttachments(purchaseOrderData.getAws_files());
        // The stored signature path is for a thumbnail; replacing "thumb/" with "large/" loads the
        // full-size image.
        if (purchaseOrderData.getSignature().equalsIgnoreCase("")) {
            ll_signature.setVisibility(View.GONE);
        } else {
            ll_signature.setVisibility(View.VISIBLE);
            GlideHelper.getInstance().load(this, GlideHelper.Type.signature, purchaseOrderData.getSignature().replace("thumb/", "large/"), iv_signature, null);
        }
        setNotesData();
        tv_created_by.setText(languageHelper.getCreatedBy(purchaseOrderData.getDate_added(), purchaseOrderData.getTime_added(), purchaseOrderData.getEmp_username()));
        tv_created_by2.setText(languageHelper.getCreatedBy(purchaseOrderData.getDate_added(), purchaseOrderData.getTime_added(), purchaseOrderData.getEmp_username()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(purchaseOrderData.getDate_added(), purchaseOrderData.getTime_added(), purchaseOrderData.getEmp_username()));
        tv_created_by_history.setText(languageHelper.getCreatedBy(purchaseOrderData.getDate_added(), purchaseOrderData.getTime_added(), purchaseOrderData.getEmp_username()));
        // Custom fields go last so the final tab count decides the tabs' visibility, which is then
        // kept in the tag for the keyboard listener.
        setCustomValue(purchaseOrderData);
        bottom_tabs.setTag(bottom_tabs.getVisibility() == View.VISIBLE ? 1 : 0);

    }

    /**
     * Fills the Bill History tab when the order has bills and removes the tab when it has none.
     */
    private void setBillHistoryTab() {

        if (purchaseOrderData.getBill_history() != null && !purchaseOrderData.getBill_history().isEmpty()) {
            BillHistoryAdaptor adaptor = new BillHistoryAdaptor(this, purchaseOrderData.getBill_history());
            rv_bill_data.setLayoutManager(new LinearLayoutManager(context));
            rv_bill_data.setNestedScrollingEnabled(false);
            rv_bill_data.setAdapter(adaptor);

            // Payment totals are shown only when the bill amount has been calculated
            if (tv_bill_amount.getTag() instanceof String && !checkIsEmpty(tv_bill_amount.getTag().toString())) {
                // Payment amounts arrive in cents and are summed, then divided by 100; a payment
                // that fails to parse is logged and counts as 0. With payments "1500" and "2500"
                // and a bill total of 100.00, the total paid shows as -40.00, the amount as 40.00
                // and the due as 60.00.
                double totalbillAmount = Double.parseDouble(tv_bill_amount.getTag().toString());
                double temp_payment_amount = 0;
                for (int i = 0; i < purchaseOrderData.getBill_history().size(); i++) {
                    try {
                        temp_payment_amount += Double.parseDouble(purchaseOrderData.getBill_history().get(i).getPayment_amount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                temp_payment_amount = temp_payment_amount / 100;

                if (temp_payment_amount > 0) {
                    tv_total_payment.setText("-" + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(temp_payment_amount)));
                } else {
                    tv_total_payment.setText(currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(temp_payment_amount)));
                }

                tv_amount.setText(currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(temp_payment_amount)));

                tv_due_payment.setText(currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(totalbillAmount - temp_payment_amount)));
            }

            // Bill History sits right after Details at position 1, or at 2 when the Items tab
            // already fills position 1; an existing tab is not added twice.
            int i = 1;
            if (isTabAvailable(bottom_tabs, "Items")) {
                i = 2;
            }
            if (!isTabAvailable(bottom_tabs, "Bill History")) {
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Bill History"), i);
            }
        } else {
            removeTab(bottom_tabs, "Bill History");
        }
    }

    /**
     * Shows the item list and its tab when the order has items; otherwise hides them and still
     * calls calculateTotal, so the totals are reset to zero. The tabs are shown only when
     * something besides Details exists.
     */
    public void setItemTab() {
        if (purchaseOrderData.getItems() != null && !purchaseOrderData.getItems().isEmpty()) {
            ll_items.setVisibility(View.VISIBLE);
            setItems();
            if (!isTabAvailable(bottom_tabs, "Items")) {
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Items"), 1);
            }
        } else {
            calculateTotal();
            ll_items.setVisibility(View.GONE);
            removeTab(bottom_tabs, "Items");
        }
        bottom_tabs.setVisibility(View.GONE);
        if (bottom_tabs.getTabCount() > 1) {
            bottom_tabs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new adaptor is built on every render, then filled with the order's items, and the totals
     * are recomputed.
     */
    private void setItems() {
        PurchaseOrderItemsAdaptor adaptor = new PurchaseOrderItemsAdaptor(this, this);
        rv_items.setLayoutManager(new LinearLayoutManager(this));
        rv_items.setAdapter(adaptor);
        adaptor.doRefresh(purchaseOrderData.getItems());
        calculateTotal();
    }

    /**
     * With write permission the notes view gets the record, project and module so it can edit
     * notes from preview mode; without it the notes are shown read-only.
     */
    private void setNotesData() {
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            editCommonNotes.setNotesPreviewMode(purchaseOrderData.getNotes_data());
            editCommonNotes.setRecordId(purchaseOrderData.getPurchase_order_id());
            editCommonNotes.setProjectId(purchaseOrderData.getProject_id());
            editCommonNotes.setMenuModule(menuModule);
            editCommonNotes.setEnablePreviewMode(true);
        } else {
            editCommonNotes.setNotes(purchaseOrderData.getNotes_data(), false);
            editCommonNotes.setPreviewMode(true);
        }
    }

    /**
     * Recomputes the sub total, tax and grand total from the item totals, which are whole cents.
     * Example: items "10000" and "5000" at tax rate "8.2500", with only the first taxed and the
     * tax not reversible, give a sub total of 150.00, a tax of 8.25 and a grand total of 158.25.
     * apply_global_tax_price sums every line, taxed or not, and becomes the sub total.
     */
    private void calculateTotal() {
        double apply_global_tax_price = 0;
        double grand_total_price = 0;
        double tax_amount_value = 0;
        double tax_rate = 0;

        if (purchaseOrderData.getItems() != null && !purchaseOrderData.getItems().isEmpty()) {

            try {
                if (!BaseActivity.checkIsEmpty(purchaseOrderData.getTax_rate())) {
                    // Trailing zeros are stripped only when the rate has a decimal point, so
                    // "8.2500" becomes "8.25" and "10.000" becomes "10", while "100" keeps its
                    // zeros. A rate that fails to parse leaves tax_rate at 0.
                    tax_rate = Double.parseDouble(purchaseOrderData.getTax_rate().contains(".") ? purchaseOrderData.getTax_rate().replaceAll("0*$", "").replaceAll("\\.$", "") : purchaseOrderData.getTax_rate());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < purchaseOrderData.getItems().size(); i++) {
                long total_price = 0;
                try {
                    // An item total that fails to parse is logged and counts as 0.
                    total_price = Long.parseLong(purchaseOrderData.getItems().get(i).getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double line_amount_value = total_price / 100.00;
                grand_total_price += line_amount_value;
                apply_global_tax_price += line_amount_value;

                // Only lines flagged "1" are taxed. For a reversible tax, flagged by a non-empty
                // is_reversible_tax, the tax is not added to the grand total and is shown below as
                // a negative reversal instead.
                if (purchaseOrderData.getItems().get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                    tax_amount_value += line_amount_value;
                    if (checkIdIsEmpty(purchaseOrderData.getIs_reversible_tax())) {
                        grand_total_price += (line_amount_value * tax_rate / 100);
                    }
                }
            }
        }
        String format_sub_total_value = "0.00";
        try {
            format_sub_total_value = CustomNumberFormat.formatValue(getRoundedValue(apply_global_tax_price));
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_sub_total.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + format_sub_total_value);
        tv_sub_value.setText(currentCurrencySign + format_sub_total_value);
        String format_grand_total_value = "0.00";
        // A zero grand total is shown as "0.00" without rounding.
        if (grand_total_price != 0) {
            try {
                format_grand_total_value = getRoundedValue(grand_total_price);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tv_total.setText(currentCurrencySign + CustomNumberFormat.formatValue(format_grand_total_value));
        tv_bill_amount.setText(currentCurrencySign + CustomNumberFormat.formatValue(format_grand_total_value));
        // The rounded total is stored unformatted in the tag so setBillHistoryTab can parse it
        // with Double.parseDouble.
        tv_bill_amount.setTag(format_grand_total_value);
        try {
            // The tax amount is worked out again from the taxed-line sum and the rate; an empty
            // rate or a parse error gives 0. Example: 100.00 of taxed lines at 8.25 gives 8.25.
            if (!BaseActivity.checkIsEmpty(purchaseOrderData.getTax_rate())) {
                tax_amount_value = tax_amount_value * Double.parseDouble(purchaseOrderData.getTax_rate().contains(".") ? purchaseOrderData.getTax_rate().replaceAll("0*$", "").replaceAll("\\.$", "") : purchaseOrderData.getTax_rate());
                tax_amount_value = tax_amount_value / 100;
            } else {
                tax_amount_value = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            tax_amount_value = 0;
        }
        tv_tax_ammount_value = currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(tax_amount_value));
        // The tax rows appear only when the order has a tax id; the tax name comes from the first
        // entry of getTaxes, and stays blank when that list is empty.
        if (!checkIdIsEmpty(purchaseOrderData.getTax_id())) {
            TaxRateData taxRateData = null;
            try {
                ArrayList<TaxRateData> data = purchaseOrderData.getTaxes();
                if (data != null && !data.isEmpty()) {
                    try {
                        taxRateData = data.get(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (checkIsEmpty(tv_tax_ammount_value)) {
                tv_tax_ammount_value = currentCurrencySign + "0.00";
            }
            String taxName = "";
            String tax_label = "";

            if (!BaseActivity.checkIsEmpty(purchaseOrderData.getTax_rate())) {
                // The rate is rounded by get4RoundedValue and any trailing zeros after the point
                // are stripped, so a rate of 8.25 gives the label " (8.25%)".
                String str = get4RoundedValue((purchaseOrderData.getTax_rate().contains(".") ? purchaseOrderData.getTax_rate().replaceAll("0*$", "").replaceAll("\\.$", "") : purchaseOrderData.getTax_rate()));
                if (str.contains(".")) {
                    str = str.replaceAll("0*$", "").replaceAll("\\.$", "");
                }
                tax_label = " (" + str + "%)";
            }

            if (taxRateData != null) {
                taxName = taxRateData.getTax_name() + tax_label;
            }
            tv_tax_label.setText("Tax: " + taxName);
            tv_tax_value.setText(tv_tax_ammount_value);

            if (BaseActivity.checkIdIsEmpty(purchaseOrderData.getIs_reversible_tax())) {
                tv_res_tax_value.setVisibility(View.GONE);
                tv_tax_res_label.setVisibility(View.GONE);
            } else {
                tv_res_tax_value.setVisibility(View.VISIBLE);
                tv_tax_res_label.setVisibility(View.VISIBLE);
                tv_tax_res_label.setText(languageHelper.getStringFromString("Reversal Tax") + ": " + taxName);
                tv_res_tax_value.setText("-" + tv_tax_ammount_value);
            }

            // Tag 1 is set in initViews only when isQBUser is false; without it the table stays
            // hidden even when a tax applies.
            if (ll_tax_table.getTag() != null && ll_tax_table.getTag().equals(1)) {
                ll_tax_table.setVisibility(View.VISIBLE);
            } else {
                ll_tax_table.setVisibility(View.GONE);
            }
        } else {
            ll_tax_table.setVisibility(View.GONE);
        }
        // The summary total copies tv_total before tv_total is blanked for an order without items,
        // so the summary still shows the zero total.
        tv_total_value.setText(getText(tv_total));
        if (purchaseOrderData.getItems() == null || purchaseOrderData.getItems().isEmpty()) {
            tv_total.setText("");
        }
        checkTextViewEmpty(tv_total);
    }

    @Override
    public void onPurchaseOrderItemClick(ProjectEstimateItemsData pO_items, int position) {
        if (purchaseOrderData != null) {
            Intent intent = new Intent(this, POItemsPreviewDialogActivity.class);
            intent.putExtra("data", pO_items);
            startActivity(intent);
        }
    }

    @Override
    public void onPurchaseOrderItemDeleteClick(ProjectEstimateItemsData pO_items, int position) {

    }


    /**
     * Gives the attachment view the module, project and record it needs. With write permission it
     * gets an editable list, an empty one when there are none; without it the list is shown
     * read-only as given, even when null.
     */
    private void setAttachments(ArrayList<AWS_FileData> attachments) {

        attachmentViewPreview.setMenuModule(menuModule);

        attachmentViewPreview.setProject_id(purchaseOrderData.getProject_id());
        attachmentViewPreview.setPrimary_id(purchaseOrderData.getPurchase_order_id());

        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (attachments != null && !attachments.isEmpty()) {
                attachmentViewPreview.setAttachments(attachments);
            } else {
                attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            attachmentViewPreview.setReadOnlyView(attachments);
        }
    }

    /**
     * Adds the Details tab already selected; the other tabs are added later by setData. The
     * listener switches panels by tab tag, and Objects.requireNonNull makes a tab without a tag
     * throw.
     */
    private void initTabViews() {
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
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Bill History")) {
                    onBillHistoryTabSelect();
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
     * Treats custom fields as filled when at least one field defined in the form description has a
     * non-blank string value in form_array. A value that cannot be read as a string throws inside
     * getAsString and is logged and skipped. The Custom tab is added last only when fields are
     * filled and the application allows reading custom fields; otherwise it is removed.
     */
    private void setCustomValue(PurchaseOrderData businessData) {
        boolean isCustomFieldsFilled = false;
        if (businessData.getForm_array() != null) {
            for (int i = 0; i < businessData.getCustom_field_form_json_decode().size(); i++) {
                if (businessData.getForm_array().has(businessData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        if (!businessData.getForm_array().get(businessData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim().isEmpty()) {
                            isCustomFieldsFilled = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (isCustomFieldsFilled && application.isReadCustomFields()) {
            customFieldsView.createCustomFields(businessData.getCustom_field_form_json_decode(), businessData.getForm_array(), false);
            customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(bottom_tabs, "Custom")) {
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
            }
        } else {
            removeTab(bottom_tabs, "Custom");
        }
        bottom_tabs.setVisibility(View.GONE);
        if (bottom_tabs.getTabCount() > 1) {
            bottom_tabs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each tab handler shows one of the four panels and hides the other three: details scroll,
     * item details, custom fields and bill history.
     */
    private void onDetailsTabSelect() {
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_custom_tab.setVisibility(View.GONE);
        ns_details_item.setVisibility(View.GONE);
        ns_bill_history.setVisibility(View.GONE);
    }

    private void onItemTabSelect() {
        ns_scrollView.setVisibility(View.GONE);
        ns_bill_history.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);
        ns_details_item.setVisibility(View.VISIBLE);
    }

    private void onCustomTabSelect() {
        ns_scrollView.setVisibility(View.GONE);
        ns_details_item.setVisibility(View.GONE);
        ns_bill_history.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.VISIBLE);
    }

    private void onBillHistoryTabSelect() {
        ns_scrollView.setVisibility(View.GONE);
        ns_details_item.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);
        ns_bill_history.setVisibility(View.VISIBLE);
    }

    /**
     * Refetches the order by id for the logged-in user and company. On success the reply replaces
     * purchaseOrderData, is rendered, and custom-field definitions are reloaded before the Custom
     * tab is rebuilt. A reply with success other than "1" refreshes the order lists, shows the
     * server message and closes; a network failure shows the error and closes. A failed HTTP
     * status or empty body only dismisses the progress dialog.
     */
    public void getDetails() {
        startprogressdialog();
        try {
            String user_id = loginUserData.getUser_id().trim();
            String company_id = loginUserData.getCompany_id().trim();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("op", "get_purchase_order_detail");
            hashMap.put("user_id", user_id);
            hashMap.put("company_id", company_id);
            hashMap.put("purchase_order_id", purchaseOrderData.getPurchase_order_id());
            mAPIService.get_purcheshOrder_detail(hashMap).enqueue(new Callback<PurcheshOrderItemResponce>() {
                @Override
                public void onResponse(Call<PurcheshOrderItemResponce> call, Response<PurcheshOrderItemResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                purchaseOrderData = response.body().getData();
                                setData(purchaseOrderData);
                                ApiCallHandler.getInstance().initCallForCustomFields(PurchaseOrderPreviewActivity.this, true, () -> setCustomValue(purchaseOrderData));
                            } else {
                                try {
                                    EventBus.getDefault().post(new DefaultEvent("refreshPurchaseOrders", ""));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ContractorApplication.showToast(PurchaseOrderPreviewActivity.this, response.body().getMessage(), true);
                                finish();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<PurcheshOrderItemResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(PurchaseOrderPreviewActivity.this, t);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(ActionView actionView) {
        if (actionView.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(this, "PurchaseOrder", purchaseOrderData.getPurchase_order_id(), "", purchaseOrderData.getEmail_subject());
        } else if (actionView.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            // Opens the PDF template picker; the project extras are set only when the order has a
            // project id, otherwise "isProjectVisible" is false and the id is empty.
            Intent intent = new Intent(this, SelectPDFTemplate.class);
            intent.putExtra("screen", "purcheseOrder");
            intent.putExtra("po_billing_status", purchaseOrderData.getBilling_status_key());
            intent.putExtra("id", purchaseOrderData.getPurchase_order_id());
            intent.putExtra("supplier_email", purchaseOrderData.getSupplier_email());
            intent.putExtra("title", "Purchase Order Report");
            intent.putExtra("subject", purchaseOrderData.getEmail_subject());
            intent.putExtra("company_estimate_id", purchaseOrderData.getCompany_purchase_order_id());
            intent.putExtra("module_id", menuModule.getModule_id());
            if (!purchaseOrderData.getProject_id().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", purchaseOrderData.getProject_id());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivity(intent);
        } else if (actionView.getId() == ActionView.ActionId.pricing_request.getId()) {
            // Opens the PDF viewer directly with pricingRequest set, using the same project rule
            // as the template picker.
            Intent intent = new Intent(this, PDFViewActivty.class);
            intent.putExtra("screen", "purcheseOrder");
            intent.putExtra("id", purchaseOrderData.getPurchase_order_id());
            intent.putExtra("supplier_email", purchaseOrderData.getSupplier_email());
            intent.putExtra("title", "Purchase Order Report");
            intent.putExtra("subject", purchaseOrderData.getEmail_subject());
            intent.putExtra("po_billing_status", purchaseOrderData.getBilling_status_key());
            intent.putExtra("module_id", menuModule.getModule_id());
            intent.putExtra("pricingRequest", true);
            if (!purchaseOrderData.getProject_id().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", purchaseOrderData.getProject_id());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivity(intent);
        } else if (actionView.getId() == ActionView.ActionId.make_a_copy.getId()) {
            DialogHandler.showDialog(this, "Make a Copy", "Are you sure you want to generate a copy of this Purchase Order?", "Yes", "No", true, new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialogInterface, int i) {
                    copyPurchaseOrder();
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialogInterface, int i) {

                }
            });
        } else if (actionView.getId() == ActionView.ActionId.generate_bill.getId()) {
            // Both bill generation and delivered quantity need at least one item. Every item's
            // check flag is cleared so the dialog starts with nothing selected, and a new list
            // holding the same item objects goes through the application; result code 2323
            // triggers a refetch.
            if (purchaseOrderData.getItems().isEmpty()) {
                ContractorApplication.showToast(this, "There is no item in the purchase order. You must add at least 1 item.", false);
                return;
            }
            for (int index = 0; index < purchaseOrderData.getItems().size(); index++) {
                purchaseOrderData.getItems().get(index).setCheck(false);
            }
            application.setPoItems(new ArrayList<>(purchaseOrderData.getItems()));
            Intent intent = new Intent(this, GenerateBillFromPODialogActivity.class);
            intent.putExtra("purchase_order_id", purchaseOrderData.getPurchase_order_id());
            startActivityForResult(intent, 2323);
        } else if (actionView.getId() == ActionView.ActionId.delivered_qty.getId()) {
            if (purchaseOrderData.getItems().isEmpty()) {
                ContractorApplication.showToast(this, "There is no item in the purchase order. You must add at least 1 item.", false);
                return;
            }
            for (int index = 0; index < purchaseOrderData.getItems().size(); index++) {
                purchaseOrderData.getItems().get(index).setCheck(false);
            }
            application.setPoItems(new ArrayList<>(purchaseOrderData.getItems()));
            Intent intent = new Intent(this, DeliverQTYDialogActivity.class);
            intent.putExtra("purchase_order_id", purchaseOrderData.getPurchase_order_id());
            startActivityForResult(intent, 2323);
        } else if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // An active order (is_deleted "0") is archived only after confirmation; an archived
            // one is restored straight away with "0".
            if (purchaseOrderData.getIs_deleted().equalsIgnoreCase("0")) {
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
        } else if (actionView.getId() == ActionView.ActionId.delete.getId()) {
            // Request code 210 with result code 10 means the record was deleted, which
            // onActivityResult handles by closing this screen.
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "purchase_orders");
                intent.putExtra("key", purchaseOrderData.getPurchase_order_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);
        } else if (actionView.getId() == ActionView.ActionId.share_link.getId()) {
            // Both static selection maps are reset before the share link is generated.
            ConstantData.seletedHashMap = new LinkedHashMap<>();
            ConstantData.seletedHashMap2 = new LinkedHashMap<>();
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), purchaseOrderData.getPurchase_order_id());
        }
    }

    /**
     * Builds the action list for the sheet from the module's actions, setting visibility per
     * action: delete only for the main admin, generate bill only with bill write permission and
     * unbilled quantity, delivered quantity only for orders not approved or paid that have items,
     * pricing request only with write permission on orders on hold or with pricing requested, and
     * make a copy only with write permission. The archive action's label follows is_deleted.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionList = new ArrayList<>();
        ArrayList<ActionView> moduleActionList = ActionView.getActionList(ActionView.ModuleClass.purchase_order);
        Modules billMenu = getMenuModule("bills");
        for (int i = 0; i < moduleActionList.size(); i++) {
            ActionView view = moduleActionList.get(i);
            if (view.getId() == ActionView.ActionId.delete.getId()) {
                view.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }
            if (view.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (purchaseOrderData != null && purchaseOrderData.getIs_deleted().equalsIgnoreCase("0")) {
                    view.setActionName("Archive This Item");
                } else {
                    view.setActionName("Change Status to Active");
                }
            }

            if (view.getId() == ActionView.ActionId.generate_bill.getId()) {
                if (!checkIdIsEmpty(billMenu.getCan_write())) {
                    view.setVisible(isShowGenerateBill());
                } else {
                    view.setVisible(false);
                }
            }
            if (view.getId() == ActionView.ActionId.delivered_qty.getId()) {
                if (purchaseOrderData.getBilling_status_key().equalsIgnoreCase("po_approved") || purchaseOrderData.getBilling_status_key().equalsIgnoreCase("po_paid")) {
                    view.setVisible(false);
                } else {
                    view.setVisible(!purchaseOrderData.getItems().isEmpty());
                }
            }
            if (view.getId() == ActionView.ActionId.pricing_request.getId()) {
                if (checkIdIsEmpty(menuModule.getCan_write()) || !(purchaseOrderData.getBilling_status_key().equalsIgnoreCase("po_on_hold") || purchaseOrderData.getBilling_status_key().equalsIgnoreCase("po_pricing_requested"))) {
                    view.setVisible(false);
                } else {
                    view.setVisible(true);
                }
            }
            if (view.getId() == ActionView.ActionId.make_a_copy.getId()) {
                view.setVisible(!checkIdIsEmpty(menuModule.getCan_write()));
            }
            actionList.add(view);
        }
        return actionList;
    }

    /**
     * Returns true once any item's quantity string differs from its billed quantity, such as "5"
     * against "3". Items where both values are empty are skipped, and a null order gives false.
     */
    public boolean isShowGenerateBill() {
        boolean count = false;
        if (purchaseOrderData != null) {
            for (int i = 0; i < purchaseOrderData.getItems().size(); i++) {
                ProjectEstimateItemsData temp = purchaseOrderData.getItems().get(i);
                if (!(checkIdIsEmpty(temp.getQuantity()) && checkIdIsEmpty(temp.getBilled_quantity()))) {
                    if (!temp.getQuantity().equalsIgnoreCase(temp.getBilled_quantity())) {
                        count = true;
                        break;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Sends the new archive state for this order; in the callback the local flag is flipped and
     * the order lists are told to refresh. The flip toggles the current value rather than copying
     * is_deleted, and both agree for the calls made from onClick.
     */
    public void ChangeActiveToAchive(String is_deleted) {
        CommonApisCalls
                .ChangeActiveToAchieve(this, purchaseOrderData.getPurchase_order_id(), menuModule.getModule_key(), is_deleted,
                        result -> {
                            if (purchaseOrderData.getIs_deleted().equalsIgnoreCase("0")) {
                                purchaseOrderData.setIs_deleted("1");
                            } else {
                                purchaseOrderData.setIs_deleted("0");
                            }
                            try {
                                EventBus.getDefault().post(new DefaultEvent("refreshPurchaseOrders", ""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
    }

    /**
     * Asks the server to copy this order into a bill, stamped with the current time. The server
     * message is shown in every reply; on success the new bill goes into the shared model slot and
     * its preview opens with code 2323. This order stays in purchaseOrderData, so getDetails can
     * still refetch it.
     */
    public void GenretInBill() {
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "copy_purchase_order_to_bill");
        map.put("purchase_order_id", purchaseOrderData.getPurchase_order_id());
        map.put("user_id", loginUserData.getUser_id());
        map.put("company_id", loginUserData.getCompany_id());
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        startprogressdialog();
        mAPIService.copy_bill(map).enqueue(new Callback<BillsItemResponce>() {
            @Override
            public void onResponse(Call<BillsItemResponce> call, Response<BillsItemResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ContractorApplication.showToast(PurchaseOrderPreviewActivity.this, response.body().getMessage(), true);
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            application.setModelType(response.body().getData());
                            Intent intent = new Intent(PurchaseOrderPreviewActivity.this, BillPreviewActivity.class);
                            intent.putExtra("isDetail", false);
                            startActivityForResult(intent, 2323);
                            getDetails();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<BillsItemResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(PurchaseOrderPreviewActivity.this, t);
            }
        });
    }

    /**
     * Asks the server to copy this order. On success the order lists are refreshed and the copy
     * replaces both the shared model slot and purchaseOrderData, so this screen now shows the copy
     * on its Details tab; on failure only the server message is shown.
     */
    public void copyPurchaseOrder() {
        Map<String, String> param = new HashMap<>();
        param.put("op", "copy_purchase_order");
        param.put("purchase_order_id", purchaseOrderData.getPurchase_order_id());
        new PostRequest(this, param, true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String response) {
                PurcheshOrderItemResponce data = new Gson().fromJson(response, PurcheshOrderItemResponce.class);
                if (data != null) {
                    if (data.getSuccess().equalsIgnoreCase("1") && data.getData() != null) {
                        try {
                            EventBus.getDefault().post(new DefaultEvent("refreshPurchaseOrders", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ContractorApplication.showToast(context, data.getMessage(), true);
                        application.setModelType(purchaseOrderData = data.getData());
                        setDatePOCreated();
                        try {
                            TabLayout.Tab tab = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "Details"));
                            assert tab != null;
                            tab.select();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ContractorApplication.showToast(context, data.getMessage(), true);
                    }
                }
            }
        }).execute();
    }

    /**
     * Every result first goes to the attachment view, which uploads picked files and stores the
     * new list on the order, before the request codes below are checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> list) {
                if (purchaseOrderData != null) {
                    purchaseOrderData.setAws_files(list);
                }
            }

            @Override
            public void onFailed() {

            }
        });
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {

                // A saved edit puts the updated order back in the model slot; it is used directly
                // when present, otherwise the order is refetched. In both cases the "Tab" extra
                // reselects the tab the editor was on.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof PurchaseOrderData) {

                    PurchaseOrderData temp_purchase = (PurchaseOrderData) application.getModelType();
                    if (temp_purchase != null) {
                        purchaseOrderData = temp_purchase;
                        setData(purchaseOrderData);
                        if (data.hasExtra("Tab")) {
                            final String key = data.getStringExtra("Tab");
                            try {
                                TabLayout.Tab tab = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, key));
                                assert tab != null;
                                tab.select();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    getDetails();
                    if (data != null && data.hasExtra("Tab")) {
                        final String key = data.getStringExtra("Tab");
                        try {
                            TabLayout.Tab tab = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, key));
                            assert tab != null;
                            tab.select();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled child screen may still return a "Tab" extra, which reselects that tab.
            if (data != null && data.hasExtra("Tab")) {
                final String key = data.getStringExtra("Tab");
                try {
                    TabLayout.Tab tab = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, key));
                    assert tab != null;
                    tab.select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A delete confirmed with result code 10 refreshes the order lists and the dashboard, then
        // closes this screen with RESULT_OK.
        if (requestCode == 210) {
            if (resultCode == 10) {
                try {
                    EventBus.getDefault().post(new DefaultEvent("refreshPurchaseOrders", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (ConstantData.dashBoardFragment2 != null) {
                    ConstantData.dashBoardFragment2.refreshOnlyDashboard();
                }
                setResult(RESULT_OK);
                finish();
            }
        }
        if (requestCode == 500) {
            if (resultCode == 20) {
                getDetails();
            }
        }
        // Code 2323 is used for bill generation, delivered quantity and the bill preview; -1 is
        // RESULT_OK and triggers a refetch.
        if (requestCode == 2323) {
            if (resultCode == -1) {
                getDetails();
            }
        }
        // A notes result carrying a "data" list replaces the order's notes directly; without it
        // the notes are reloaded from the server, but only when the order has an id.
        if (requestCode == 5555) {

            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("data")) {
                    ArrayList notesData = (ArrayList) data.getSerializableExtra("data");
                    if (notesData != null) {
                        purchaseOrderData.setNotes_data(notesData);
                        setNotesData();
                    }
                } else {
                    if (!checkIdIsEmpty(purchaseOrderData.getPurchase_order_id())) {
                        getCommonNotes();
                    }
                }
            }
        }
    }

    /**
     * Loads this order's notes for the module, stores them on the order and shows them again.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, purchaseOrderData.getPurchase_order_id(),
                menuModule.getModule_key(), tasks -> {
                    purchaseOrderData.setNotes_data(tasks);
                    setNotesData();
                });
    }

    /**
     * Hides the soft keyboard whenever the screen loses focus.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
