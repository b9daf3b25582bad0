/*
 * Shows a read-only preview of one invoice across tabbed panels (details, items, terms, payments,
 * custom fields) and launches edit, payment, PDF, archive, delete and share actions. The invoice
 * arrives through the application's model slot and is drawn at once from that copy. When the
 * intent asks for details, it is fetched again and setData redraws everything, including payments.
 * setItems splits the items into typed lists; each list's adaptor adds its amounts to the shared
 * subTotalValue and totalTaxValue before the tax and retainage steps read them. Results from
 * launched screens come back through onActivityResult, which either reuses the edited model or
 * fetches the invoice again.
 */
package com.torvenor.invoice;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.action_bottom_sheet.ActionView;
import com.torvenor.activity.PDFViewActivty;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.adapter.ItemAdapterEstimentInvoiceMarege;
import com.torvenor.adapter.ItemAdapterRetainageInvoiceMarege;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.databinding.ActivityInvoicePreviewBinding;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.dialog_activity.DirectaryShortDetailPopup;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.Employee;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.InvoicePayment;
import com.torvenor.model.InvoiceUpdateResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.SectionInvoiceData;
import com.torvenor.model.User;
import com.torvenor.notification.NotificationKTActivity;
import com.torvenor.payment.EditPaymentActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the entry picked in the action bottom sheet through onClick; the sheet is built from
 * getActionMenu each time the action button is tapped.
 */
public class InvoicePreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    /**
     * Static handle to the live preview so other screens can reach it. onDestroy clears it only
     * while it still points at this instance, so a newer preview's handle survives when an older
     * one is destroyed.
     */
    public static InvoicePreviewActivity invoicePreviewActivity;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (invoicePreviewActivity == this) {
            invoicePreviewActivity = null;
        }
    }
    /**
     * The invoice being shown. It is replaced wholesale by a successful getDetails response and by
     * the edited model returned from the edit screen, and most methods here read it directly.
     */
    public InvoiceData invoiceData;
    public ActivityInvoicePreviewBinding binding;
    ContractorApplication contractorApplication;
    LanguageHelper languageHelper;
    User loginUserData;
    /**
     * Starts as "0" and is overwritten from the details response. editCO uses checkIdIsEmpty on it
     * to choose between the estimate-style and work-order-style item preview.
     */
    String group_co_count = "0";
    /**
     * Set to true after any RESULT_OK from the edit screen. onBackPressed then returns RESULT_OK
     * to a caller that opened this screen with the "from" extra set to "project".
     */
    boolean isUpdated = false;
    /**
     * Online payment mode copied from the invoice at the start of setData;
     * viewOnlinePaymentVisibility and checkOnlinePaymentVisibility act on the values "1" and "2".
     */
    String allow_online = "";
    Modules menuModule;
    /**
     * Rebuilt on every setItems run. Holds items with a non-empty, non-"0" project budget item id
     * that matched none of the module checks; setTaxCalculation reads it again for the retainage
     * tax base.
     */
    ArrayList<InvoiceItemData> estimateList = new ArrayList<>();
    /**
     * Items whose reference module id is "11", shown in the change-order section.
     * setTaxCalculation adds their taxable totals to the retained base only while the
     * hold-retainage checkbox is ticked.
     */
    ArrayList<InvoiceItemData> chnageOrderArrayList = new ArrayList<>();
    /**
     * Running subtotal. setItems zeroes it, then each section adaptor and the retainage step add
     * to it before it is written to tvSubValue.
     */
    double subTotalValue = 0.0;
    /**
     * Sum of every item amount whose apply_global_tax is "1", collected by the section adaptors.
     * setTaxCalculation multiplies it by the tax rate, so it must be complete before that call.
     */
    double totalTaxValue = 0.0;
    /**
     * Grouped items from the invoice's estimate_section, keyed "sectionId____sectionName", or
     * "itemId____sectionName" for unsectioned items. LinkedHashMap keeps the server's section
     * order for the adapter.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionItems = new LinkedHashMap<>();
    /**
     * Same grouping as sectionItems, built from import_from_estimate_section and drawn by
     * setEstimateSectionItemAdaptor.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> estiamteSectionItems = new LinkedHashMap<>();
    /**
     * Request code for the edit screen; its RESULT_OK reply is the main branch of
     * onActivityResult.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    /**
     * Forwarded to the edit screen as the "showProjectDialog" extra. It turns false once a saved
     * edit comes back, so later edits open with it off.
     */
    private boolean showProjectDialog = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInvoicePreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // languageHelper must exist before setToolbar and initViews, because both read localized
        // strings through it.
        languageHelper = new LanguageHelper(this, getClass());
        // Published before initViews, so code reached from there and from later callbacks can use
        // the static handle.
        invoicePreviewActivity = this;
        setToolbar();
        initViews();

        // Opens the customer's directory card with request code 888; a RESULT_OK reply to that
        // code closes this screen in onActivityResult.
        binding.ivEyeCustomer.setOnClickListener(v -> {
            // isBaseOpen is a shared guard: a tap is ignored while it is set, and it is set before
            // launching, so fast double taps open one screen.
            if (isBaseOpen) return;
            if (invoiceData != null) {
                isBaseOpen = true;
                Intent intent = new Intent(this, DirectaryShortDetailPopup.class);
                intent.putExtra("id", invoiceData.getCustomer_id());
                intent.putExtra("isEdit", false);
                startActivityForResult(intent, 888);
            }
        });
        // The bottom tabs hide while the soft keyboard is open, so they do not ride up above it.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                binding.bottomTabs.setVisibility(View.GONE);
            } else {
                // The tabs tag is 1 only when setData last found them visible. Checking it keeps
                // the keyboard closing from revealing tabs that were hidden on purpose.
                if (binding.bottomTabs.getTag() != null && binding.bottomTabs.getTag().equals(1)) {
                    // The 15 ms delay lets the keyboard finish closing before the tabs reappear,
                    // which avoids a flash of them at the raised position.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        binding.bottomTabs.setVisibility(View.VISIBLE);
                    }, 15);
                }
            }
        });
    }


    private void setToolbar() {
        // The title comes from a string resource routed through languageHelper, so it follows the
        // app's selected language.
        binding.inToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_invoice));
        binding.inToolbar.ivActionEdit.setOnClickListener(v -> {
            if (isBaseOpen) return;
            isBaseOpen = true;
            try {
                // The edit screen reads the invoice from the application's model slot, so it is
                // stored there before launch. All of this intent's extras are forwarded along with
                // it.
                application.setModelType(invoiceData);
                Intent intent = new Intent(InvoicePreviewActivity.this, EditInvoiceActivity.class);
                intent.putExtras(getIntent());
                intent.putExtra("showProjectDialog", showProjectDialog);

                // Maps the selected tab's tag to the index the edit screen expects: Details 0,
                // Items 1, Terms 2, Payments 3, Custom 5; any other tag keeps 0. A tab with no tag
                // throws inside requireNonNull; the catch absorbs it, and the edit screen does not
                // open.
                TabLayout.Tab tab = binding.bottomTabs.getTabAt(binding.bottomTabs.getSelectedTabPosition());
                int currentTab = 0;
                if (tab != null) {
                    if (!Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                        if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Terms")) {
                            currentTab = 2;
                        } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Items")) {
                            currentTab = 1;
                        } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Payments")) {
                            currentTab = 3;
                        } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Custom")) {
                            currentTab = 5;
                        }
                    }
                }
                intent.putExtra("Tab", currentTab);
                intent.putExtra("IsFromPreview", true);
                startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        binding.inToolbar.ivActionAction.setOnClickListener(view ->
        {
            if (isBaseOpen) return;
            isBaseOpen = true;
            // A fresh sheet is built on each tap from getActionMenu, so labels and visibility
            // reflect the invoice's current archive and paid state.
            ActionBottomDialogFragment addPhotoBottomDialogFragment =
                    new ActionBottomDialogFragment(getActionMenu(), this);
            addPhotoBottomDialogFragment.show(getSupportFragmentManager(),
                    getClass().getName());
        });
        binding.inToolbar.ivActionBlack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        try {
            // Only an updated invoice opened from a project reports RESULT_OK. If the "from" extra
            // is absent, getStringExtra yields null and the resulting exception is caught, so the
            // default back handling runs.
            if(isUpdated) {
                if (getIntent().getStringExtra("from").equalsIgnoreCase("project")) {
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    private void initViews() {
        // The caller must place an InvoiceData in the application's model slot before starting
        // this screen; anything else closes the screen at once.
        if (!(application.getModelType() instanceof InvoiceData)) {
            finish();
            return;
        }
        invoiceData = (InvoiceData) application.getModelType();
        contractorApplication = (ContractorApplication) getApplicationContext();
        loginUserData = contractorApplication.getLoginUser();
        // Permissions for this screen (write access, company access, module id and key) all come
        // from the "invoice_merge" module entry.
        menuModule = contractorApplication.getModule("invoice_merge");
        mAPIService = ConstantData.getAPIService();
        // The details panel is made visible before any tab exists, so the screen has content even
        // before a tab is selected.
        onDetailsTabSelect();
        initTabViews();
        try {
            // When checkIdIsEmpty reports no write access, the toolbar actions are hidden and a
            // no-access message appears. The short message is used when company access is also
            // empty, the long one otherwise; attachments become read-only.
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                    binding.inNoAccess.tvNoAccessMsg.setText(application.getShort_message());
                } else {
                    binding.inNoAccess.tvNoAccessMsg.setText(application.getLong_message());
                }
                binding.inToolbar.llActionButton.setVisibility(View.GONE);
                binding.inNoAccess.tvNoAccessMsg.setVisibility(View.VISIBLE);
                binding.attachmentViewPreview.setReadOnlyView(invoiceData.getAws_files());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the intent asks for details, a fresh copy is requested. Clearing the description
        // first keeps the passed-in copy's description hidden while the request is in flight. The
        // progress dialog started here is stopped by setData(..., false) or by the request's error
        // paths.
        if (isDetail(getIntent())) {
            getModuleSetting(menuModule, "is_custom_invoice");
            invoiceData.setDescription("");
            startprogressdialog();
            getDetails();
        }
        // Draws the passed-in copy immediately with isSetBasicData true, which skips payments and
        // leaves any progress dialog running for getDetails to finish.
        setData(invoiceData, true);
        // An incoming "Tab" extra selects a tab by name. getTabIndex and getTabAt can miss when
        // that tab was not created, and requireNonNull then throws into the catch, leaving the
        // current tab selected.
        if (getIntent().hasExtra("Tab")) {
            String tabName = getIntent().getStringExtra("Tab");
            try {
                Objects.requireNonNull(binding.bottomTabs.getTabAt(getTabIndex(binding.bottomTabs, tabName))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initTabViews() {
        binding.bottomTabs.setVisibility(View.VISIBLE);
        // Details and Terms are the fixed tabs. Items, Payments and Custom are inserted later by
        // setItems, setPaymentValue and setCustomValue, depending on the data.
        binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Details"), true);
        binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Terms"), 1);
        // Each tab is identified by its tag, compared case-insensitively, and switches which panel
        // is visible; reselecting or leaving a tab does nothing.
        binding.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                    onDetailsTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Items")) {
                    onItemsTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Terms")) {
                    onTemsTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Payments")) {
                    onPaymentTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Custom")) {
                    onCustomTabSelect();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setData(InvoiceData invData, boolean isSetBasicData) {
        // allow_online is set first because setDetailsValue calls viewOnlinePaymentVisibility,
        // which reads it.
        allow_online = invData.getAllow_online_payment();
        setDetailsValue(invData);
        // setItems must run before setCustomValue and setPaymentValue, because both pick their tab
        // insert position from whether the Items tab exists.
        setItems(invData);
        setTermsValue(invData);
        setCustomValue(invData);

        binding.inCreateBy.tvCreatedBy.setText(languageHelper.getCreatedBy(invData.getDate_added(), invData.getTime_added(), invData.getEmployee()));
        binding.inCustom.tvCreatedByCustom.setText(languageHelper.getCreatedBy(invData.getDate_added(), invData.getTime_added(), invData.getEmployee()));

        // Payments are drawn only for full data (isSetBasicData false), i.e. after a detail fetch
        // or an edit result. Any exception there, including a non-integer total, is caught so the
        // rest of the screen still renders.
        if (!isSetBasicData) {
            try {
                setPaymentValue(invData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted to the main looper so the progress dialog closes after the current redraw
            // work is queued.
            new Handler(Looper.getMainLooper()).post(this::stopprogressdialog);
        }
        // Records whether the tabs are showing, for the keyboard listener in onCreate: 1 for
        // visible, 0 otherwise.
        binding.bottomTabs.setTag(binding.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    private void viewOnlinePaymentVisibility() {
        // Online payment text and checkbox appear only when the application's isWePayEnable flag
        // is on and allow_online is "1" or "2"; every other case clears the text and hides the
        // checkbox.
        if (application.isWePayEnable()) {
            if (allow_online.equals("1") || allow_online.equals("2")) {
                checkOnlinePaymentVisibility();
            } else {
                binding.tvOnlinePayment.setText("");
                checkTextViewEmpty(binding.tvOnlinePayment);
                binding.cbAllowOnlinePayment.setVisibility(View.GONE);
            }
        } else {
            binding.tvOnlinePayment.setText("");
            checkTextViewEmpty(binding.tvOnlinePayment);
            binding.cbAllowOnlinePayment.setVisibility(View.GONE);
        }
    }

    private void checkOnlinePaymentVisibility() {
        // Mode "1" shows the word "Enabled" with no checkbox; mode "2" shows the checkbox, whose
        // checked state setDetailsValue took from show_payment_link, and leaves the text empty.
        if (allow_online.equals("1")) {
            binding.cbAllowOnlinePayment.setVisibility(View.GONE);
            binding.tvOnlinePayment.setText("Enabled");
        } else {
            binding.cbAllowOnlinePayment.setVisibility(View.VISIBLE);
            binding.tvOnlinePayment.setText("");
        }
        checkTextViewEmpty(binding.tvOnlinePayment);
    }

    private void setTaxCalculation() {
        // The tax shown is a percentage of totalTaxValue, so this must run after all section
        // adaptors in setItems have added their taxable amounts.
        double taxAmountPercent = 0.0;
        double taxAmount = 0.0;
        try {
            // With a non-empty invoice_taxable_total, tax is total_tax_rate percent of
            // totalTaxValue: rate "8" on a taxable 250.00 gives 20.00. A parse failure leaves both
            // values at zero.
            if (!invoiceData.getInvoice_taxable_total().trim().isEmpty()) {
                taxAmountPercent = Double.parseDouble(invoiceData.getTotal_tax_rate());
                taxAmount = (taxAmountPercent * totalTaxValue) / 100.00;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        double invRetainagePercentage = 0.0;
        try {
            // Invoice retainage is a percentage string, such as "10"; an empty or unparsable value
            // counts as zero.
            if (!invoiceData.getInvoice_retainage().trim().isEmpty()) {
                invRetainagePercentage = Double.parseDouble(invoiceData.getInvoice_retainage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String invoiceRetainagePercentage1 = "";
        if (invRetainagePercentage > 0) {
            try {
                // Dropping a ".00" suffix from the rounded value lets a whole percentage display
                // without decimals, so 10 is shown as "10%". A zero or empty result clears the
                // label.
                invoiceRetainagePercentage1 = getRoundedValue(invRetainagePercentage).replace(".00", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!invoiceRetainagePercentage1.equalsIgnoreCase("0") && !invoiceRetainagePercentage1.isEmpty())
            binding.tvRetainage.setText(invoiceRetainagePercentage1 + "%");
        else {
            binding.tvRetainage.setText("");
        }
        checkTextViewEmpty(binding.tvRetainage);

        // When retainage is not taxable and a retainage value is set, the retained share of
        // taxable amounts is removed from the tax base. The base is rebuilt from SOV items, both
        // section maps and, while held, change-order items.
        if (invoiceData.getTaxable_retainage().equalsIgnoreCase("0") && !checkIdIsEmpty(invoiceData.getInvoice_retainage())) {
            double retainageRateAmount = 0.0;
            // SOV list items flagged apply_global_tax "1" add their total in hundredths, so a
            // total of "150000" adds 1500.00.
            for (int i = 0; i < estimateList.size(); i++) {
                if (estimateList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                    double totalBilledValue = 0.0;
                    try {
                        totalBilledValue = Double.parseDouble(estimateList.get(i).getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    totalBilledValue = totalBilledValue / 100.00;
                    retainageRateAmount = retainageRateAmount + totalBilledValue;
                }
            }
            if (sectionItems != null) {
                for (String key : sectionItems.keySet()) {
                    ArrayList<InvoiceItemData> listValue = sectionItems.get(key);
                    if (listValue != null) {
                        for (int i = 0; i < listValue.size(); i++) {
                            InvoiceItemData estimateBidItem = listValue.get(i);
                            if (estimateBidItem.getApply_global_tax().equalsIgnoreCase("1")) {
                                double subTotal = 0.00;
                                // Unit-progress items whose billing option is "unit" use the
                                // original total times total_paid_bill, divided by quantity. For
                                // example, original "100000" (1000.00), paid bill 5 and quantity
                                // 10 give 1000 × 5 / 10 = 500.00. A zero quantity or product
                                // yields 0.
                                if (isUnitProgressing && estimateBidItem.getBilling_option().equalsIgnoreCase("unit")) {
                                    double totalItemBill = 0.00;
                                    long totalBid = 0L;
                                    try {
                                        totalBid = Long.parseLong(estimateBidItem.getOriginal_item_total());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    double quantity = 0.00;
                                    try {
                                        quantity = Double.parseDouble(estimateBidItem.getQuantity());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    double show_progress_bill = 0.00;
                                    try {
                                        show_progress_bill = Double.parseDouble(estimateBidItem.getTotal_paid_bill());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    double totalBillPercentage = totalBid / 100.00;
                                    totalItemBill = (totalBillPercentage * show_progress_bill);
                                    if (totalItemBill > 0.00 && quantity != 0.00) {
                                        subTotal = totalItemBill / quantity;
                                    } else {
                                        subTotal = 0.00;
                                    }
                                } else {
                                    long totalBid = 0;
                                    try {
                                        totalBid = Long.parseLong(estimateBidItem.getOriginal_item_total());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    double totalBillPercentage = 0.00;
                                    try {
                                        totalBillPercentage = Double.parseDouble(estimateBidItem.getPaid_bill());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    subTotal = (totalBid / 100.00) * totalBillPercentage / 100.00;
                                }
                                retainageRateAmount = retainageRateAmount + subTotal;
                            }
                        }
                    }
                }
            }
            // Imported estimate section items add their full total in hundredths, as the SOV list
            // does.
            if (estiamteSectionItems != null) {
                for (String key : estiamteSectionItems.keySet()) {
                    ArrayList<InvoiceItemData> listValue = estiamteSectionItems.get(key);
                    if (listValue != null) {
                        for (int i = 0; i < listValue.size(); i++) {
                            if (listValue.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                                double totalBilledValue = 0.0;
                                try {
                                    totalBilledValue = Double.parseDouble(listValue.get(i).getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                totalBilledValue = totalBilledValue / 100.00;
                                retainageRateAmount = retainageRateAmount + totalBilledValue;
                            }
                        }
                    }
                }
            }

            // Change-order amounts join the retained base only while the hold-retainage checkbox
            // is ticked. setCOItemApaptor sets that checkbox earlier in the same setItems pass.
            if (binding.checkboxHoldRetain.isChecked()) {
                for (int i = 0; i < chnageOrderArrayList.size(); i++) {
                    if (chnageOrderArrayList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                        double totalBilledValue = 0.0;
                        try {
                            totalBilledValue = Double.parseDouble(chnageOrderArrayList.get(i).getTotal());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        totalBilledValue = totalBilledValue / 100.00;
                        retainageRateAmount = retainageRateAmount + totalBilledValue;
                    }
                }
            }

            // The retained part of the base is removed before the rate is applied. For example,
            // base 1000.00 with 10% retainage retains 100.00; tax at 8% is then computed on
            // 900.00, giving 72.00.
            double appyTaxAmount = retainageRateAmount * invRetainagePercentage / 100.00;
            double nonAppyTaxAmount = totalTaxValue - appyTaxAmount;
            taxAmount = nonAppyTaxAmount * taxAmountPercent / 100.00;
        }
        String taxAmount1 = "";
        // A zero tax leaves the amount text empty, and checkTextViewEmpty then handles the empty
        // field.
        if (taxAmount != 0.0) {
            try {
                taxAmount1 = getRoundedValue(taxAmount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!taxAmount1.isEmpty()) {
            binding.tvAmount.setText(currentCurrencySign + CustomNumberFormat.formatValue(taxAmount1));
        } else {
            binding.tvAmount.setText("");
        }
        checkTextViewEmpty(binding.tvAmount);
    }

    public boolean isItemAvailable() {
        // Looks the tab up by its localized label, unlike the setters in this class, which pass
        // the literal "Items".
        return isTabAvailable(binding.bottomTabs, languageHelper.getStringFromString("Items"));
    }

    public void setItems(InvoiceData invData) {
        double total = 0.0;
        try {
            // The invoice total is an integer string in hundredths: "12550" becomes 125.50. A
            // blank or non-integer value leaves the total at 0.
            if (!invData.getTotal().trim().isEmpty()) {
                total = Long.parseLong(invData.getTotal()) / 100.00;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String totalValue1 = "";
        try {
            totalValue1 = currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(total));
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.tvTotal.setText(totalValue1);
        checkTextViewEmpty(binding.tvTotal);
        // Fresh lists and maps on every call, so redraws after a fetch or an edit never carry over
        // items from the previous invoice.
        estimateList = new ArrayList<>();
        chnageOrderArrayList = new ArrayList<>();
        sectionItems = new LinkedHashMap<>();
        estiamteSectionItems = new LinkedHashMap<>();

        ArrayList<InvoiceItemData> estiamteTemp = new ArrayList<>();
        ArrayList<InvoiceItemData> workorderTemp = new ArrayList<>();
        ArrayList<InvoiceItemData> POTemp = new ArrayList<>();
        ArrayList<InvoiceItemData> expeseTemp = new ArrayList<>();
        ArrayList<InvoiceItemData> timecardTemp = new ArrayList<>();
        ArrayList<InvoiceItemData> bilTemp = new ArrayList<>();
        ArrayList<InvoiceItemData> revRetainage = new ArrayList<>();

        // A section with an id maps its key straight to the server's item list. An unsectioned
        // entry is split by item: each item's id plus "____" plus section name becomes a key, and
        // repeated keys append. Two items with id "7" in section "Roof" share the key "7____Roof".
        try {
            for (int i = 0; i < invData.getEstimate_section().size(); i++) {
                SectionInvoiceData invoiceItemData = invData.getEstimate_section().get(i);
                if (!checkIdIsEmpty(invoiceItemData.getSection_id())) {
                    String sectionKey = invoiceItemData.getSection_id() + "____" + invoiceItemData.getSection_name();
                    // put replaces any earlier entry with the same key, so a later section with
                    // the same id and name wins.
                    sectionItems.put(sectionKey, invoiceItemData.getItems());
                } else {
                    for (int j = 0; j < invoiceItemData.getItems().size(); j++) {
                        String sectionKey = invoiceItemData.getItems().get(j).getItem_id() + "____" + invoiceItemData.getItems().get(j).getSection_name();
                        if (!sectionItems.containsKey(sectionKey)) {
                            ArrayList<InvoiceItemData> itemList = new ArrayList<>();
                            itemList.add(invoiceItemData.getItems().get(j));
                            sectionItems.put(sectionKey, itemList);
                        } else {
                            Objects.requireNonNull(sectionItems.get(sectionKey)).add(invoiceItemData.getItems().get(j));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Imported estimate sections are grouped with the same key scheme into
            // estiamteSectionItems.
            for (int i = 0; i < invData.getImport_from_estimate_section().size(); i++) {
                SectionInvoiceData invoiceItemData = invData.getImport_from_estimate_section().get(i);
                if (!checkIdIsEmpty(invoiceItemData.getSection_id())) {
                    String sectionKey = invoiceItemData.getSection_id() + "____" + invoiceItemData.getSection_name();
                    estiamteSectionItems.put(sectionKey, invoiceItemData.getItems());
                } else {
                    for (int j = 0; j < invoiceItemData.getItems().size(); j++) {
                        String sectionKey = invoiceItemData.getItems().get(j).getItem_id() + "____" + invoiceItemData.getItems().get(j).getSection_name();
                        if (!estiamteSectionItems.containsKey(sectionKey)) {
                            ArrayList<InvoiceItemData> itemList = new ArrayList<>();
                            itemList.add(invoiceItemData.getItems().get(j));
                            estiamteSectionItems.put(sectionKey, itemList);
                        } else {
                            Objects.requireNonNull(estiamteSectionItems.get(sectionKey)).add(invoiceItemData.getItems().get(j));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The Items tab is inserted at index 1 when the flat item list, either section map or both
        // have entries; a failure while classifying items is caught, leaving the lists built so
        // far.
        if (invData != null && invData.getItems() != null && !invData.getItems().isEmpty()) {
            if (!isTabAvailable(binding.bottomTabs, "Items")) {
                binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Items"), 1);
            }
            try {
                for (int i = 0; i < invData.getItems().size(); i++) {
                    InvoiceItemData invItemData = invData.getItems().get(i);
                    // Retainage items are kept apart for setRetainageItemApaptor. When the invoice
                    // carries an sov_retainage_amount, that amount replaces the item's own total.
                    if (invItemData.getIs_retainage_item().equalsIgnoreCase("1")) {
                        if (!checkIdIsEmpty(invData.getSov_retainage_amount())) {
                            invItemData.setTotal(invData.getSov_retainage_amount());
                        }
                        revRetainage.add(invItemData);
                    } else {
                        // Module "11" items go to the change-order list. A non-"0" total is
                        // reparsed, so "1500" is stored as "1500.0", and paid_bill is copied into
                        // paid_bill_copy. An unparsable total becomes "0.0".
                        if (invItemData.getReference_module_id().equalsIgnoreCase("11")) {
                            if (!invItemData.getTotal().equalsIgnoreCase("0")) {
                                double total1 = 0.0;
                                try {
                                    total1 = Double.parseDouble(invItemData.getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                invItemData.setTotal(String.valueOf(total1));
                                invItemData.setPaid_bill_copy(invItemData.getPaid_bill());
                            }
                            chnageOrderArrayList.add(invItemData);
                        } else if (invItemData.getReference_module_id().equalsIgnoreCase("62")) {
                            if (!invItemData.getTotal().equalsIgnoreCase("0")) {
                                double total1 = 0.0;
                                try {
                                    total1 = Double.parseDouble(invItemData.getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                invItemData.setTotal(String.valueOf(total1));
                                invItemData.setPaid_bill_copy(invItemData.getPaid_bill());
                            }
                            workorderTemp.add(invItemData);
                        } else if (invItemData.getReference_module_id().equalsIgnoreCase("66")) {//Purchase Order
                            POTemp.add(invItemData);
                        } else if (invItemData.getReference_module_id().equalsIgnoreCase("12")) {//Expenses
                            expeseTemp.add(invItemData);
                        } else if (invItemData.getReference_module_id().equalsIgnoreCase("78") && invItemData.getReference_module_item_id().equalsIgnoreCase("0")) {//Bill
                            bilTemp.add(invItemData);
                        } else if (invItemData.getReference_module_id().equalsIgnoreCase("5")) {//TimecardExpenseItems
                            timecardTemp.add(invItemData);
                        } else if (!invItemData.getProject_budget_item_id().trim().equalsIgnoreCase("0") && !invItemData.getProject_budget_item_id().trim().equalsIgnoreCase("")) {
                            if (!invItemData.getTotal().equalsIgnoreCase("0")) {
                                double total1 = 0.0;
                                try {
                                    total1 = Double.parseDouble(invItemData.getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                invItemData.setTotal(String.valueOf(total1));
                                invItemData.setPaid_bill_copy(invItemData.getPaid_bill());
                            }
                            estimateList.add(invItemData);
                        } else {
                            // Everything left over is shown in the lump-sum section.
                            estiamteTemp.add(invItemData);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!sectionItems.isEmpty()) {
            if (!isTabAvailable(binding.bottomTabs, "Items")) {
                binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Items"), 1);
            }
        } else if (!estiamteSectionItems.isEmpty()) {
            if (!isTabAvailable(binding.bottomTabs, "Items")) {
                binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Items"), 1);
            }
        } else {
            // With no items at all, the Items tab is removed. If it was the selected tab at index
            // 1, the details panel is shown first so no empty panel stays visible.
            if (isTabAvailable(binding.bottomTabs, "Items")) {
                if (binding.bottomTabs.getSelectedTabPosition() == 1) {
                    onDetailsTabSelect();
                }
                removeTab(binding.bottomTabs, "Items");
            }
        }
        // Totals restart at zero here. Each adaptor below adds to them, and the order matters:
        // setTaxCalculation reads totalTaxValue after all the adaptors, and
        // setRetainageItemApaptor reads the totals stored as view tags by the SOV and estimate
        // adaptors.
        subTotalValue = 0.0;
        totalTaxValue = 0.0;
        setSOVItemApaptor(estimateList);
        setCOItemApaptor(chnageOrderArrayList);
        setWOItemApaptor(workorderTemp);
        setPOItemApaptor(POTemp);
        setExpensesItemApaptor(expeseTemp);
        setBillItemApaptor(bilTemp);
        setTimecardApaptor(timecardTemp);
        setLumpSumApaptor(estiamteTemp);

        setEstimateSectionItemAdaptor(estiamteSectionItems);
        setSOVSectionItemAdaptor(sectionItems);

        setTaxCalculation();
        // Retainage items add to the subtotal but not to totalTaxValue, and they run after the tax
        // step, so they never affect the tax amount.
        setRetainageItemApaptor(revRetainage);

        // Written after retainage, so the subtotal includes every section plus retainage lines,
        // minus any held change-order retainage.
        binding.tvSubValue.setText(currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(subTotalValue)));

        // When checkIdIsEmpty does not report the tax id as empty, the tax row shows the amount
        // from tvAmount, or a currency 0.00 when tvAmount is empty.
        if (!checkIdIsEmpty(invData.getTax_id())) {
            binding.tvTaxLabel.setVisibility(View.VISIBLE);
            binding.tvTaxValue.setVisibility(View.VISIBLE);

            binding.dividerTaxValue.setVisibility(View.VISIBLE);
            binding.dividerTaxLabel.setVisibility(View.VISIBLE);

            String taxName = languageHelper.getStringFromString("Tax");
            String totalValue = getText(binding.tvAmount);
            totalValue = checkIsEmpty(totalValue) ? currentCurrencySign + "0.00" : totalValue;
            String taxRate = "";
            if (!checkIsEmpty(invData.getTotal_tax_rate())) {
                String per = invData.getTotal_tax_rate();
                // Trailing zeros and a trailing dot are trimmed from the rate: "8.250" becomes
                // "8.25" and "8.00" becomes "8". The label then reads, for example, "Tax: <name>
                // (8%)".
                if (invData.getTotal_tax_rate().contains(".")) {
                    per = per.replaceAll("0*$", "").replaceAll("\\.$", "");
                }
                per = per + "%";
                taxRate = " (" + per + ")";
            }
            if (!checkIsEmpty(invData.getTax_name()))
                taxName = languageHelper.getStringFromString("Tax") + ": " + invData.getTax_name() + taxRate;

            binding.tvTaxLabel.setText(taxName);
            binding.tvTaxValue.setText(totalValue);
            // A reversible tax adds a "Reversal" row showing the same amount with a leading minus.
            if (checkIdIsEmpty(invData.getIs_reversible_tax())) {
                binding.tvResTaxValue.setVisibility(View.GONE);
                binding.tvTaxResLabel.setVisibility(View.GONE);
            } else {
                binding.tvResTaxValue.setVisibility(View.VISIBLE);
                binding.tvTaxResLabel.setVisibility(View.VISIBLE);
                binding.tvTaxResLabel.setText(languageHelper.getStringFromString("Reversal") + " " + taxName);
                binding.tvResTaxValue.setText("-" + totalValue);
            }
        } else {
            binding.tvResTaxValue.setVisibility(View.GONE);
            binding.tvTaxResLabel.setVisibility(View.GONE);
            binding.tvTaxLabel.setVisibility(View.GONE);
            binding.tvTaxValue.setVisibility(View.GONE);

            binding.dividerTaxValue.setVisibility(View.GONE);
            binding.dividerTaxLabel.setVisibility(View.GONE);
        }
        // The grand-total row copies tvTotal, which holds the server's invoice total rather than
        // the locally summed subtotal.
        binding.tvTotalValue.setText(getText(binding.tvTotal));
    }

    private void setLumpSumApaptor(ArrayList<InvoiceItemData> aaa) {
        // An empty or null list hides the lump-sum block. Otherwise the list height is sized to
        // all rows, so it does not scroll inside the outer scroll view, and its totals are added.
        if (aaa != null && !aaa.isEmpty()) {
            binding.llLumpSumItem.setVisibility(View.VISIBLE);
            binding.lampItemList.setNestedScrollingEnabled(false);
            ItemAdapterInvoiceMarge estItemAdapter = new ItemAdapterInvoiceMarge(this, aaa);
            binding.lampItemList.setAdapter(estItemAdapter);
            setListViewHeightBasedOnChildren(binding.lampItemList);
            calculateTotalLumSum(aaa);
        } else {
            binding.llLumpSumItem.setVisibility(View.GONE);
        }
    }

    private void calculateTotalLumSum(ArrayList<InvoiceItemData> aaa) {
        double total = 0.0;
        for (int i = 0; i < aaa.size(); i++) {
            InvoiceItemData Item = aaa.get(i);
            double totalBilledValue = 0.0;
            try {
                // Progressive-bill items ("1") count their progressive_bill_total; the others
                // count their total, both in hundredths. An unparsable value counts as 0.
                if (Item.getIs_progressive_bill_item().equals("1")) {
                    totalBilledValue = Double.parseDouble(Item.getProgressive_bill_total());
                } else {
                    totalBilledValue = Double.parseDouble(Item.getTotal());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            totalBilledValue = totalBilledValue / 100.00;
            total += totalBilledValue;
            // Only apply_global_tax "1" amounts join the taxable base, while every amount joins
            // the section and running subtotals.
            if (Item.getApply_global_tax().equalsIgnoreCase("1")) {
                totalTaxValue = totalTaxValue + totalBilledValue;
            }
        }
        subTotalValue = subTotalValue + total;
        if (aaa.size() != 0) {
            String totalValue1 = "0.00";
            try {
                totalValue1 = getRoundedValue(total);
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.lumpTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(totalValue1));
        } else {
            binding.lumpTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
        }
    }

    public void editContact(InvoiceItemData aaaObj, int pos) {
        // Opens the lump-sum item detail for a tapped row, passing the item itself in the "data"
        // extra.
        if (invoiceData != null) {
            Intent addressBook1 = new Intent(this, InvoiceLumpSumPreviewDialogActivity.class);
            addressBook1.putExtra("data", aaaObj);
            startActivity(addressBook1);
        }
    }

    private void setDetailsValue(InvoiceData invoiceData) {
        binding.tvInvoiceId.setText(invoiceData.getCompany_invoice_id());

        binding.tvProject.setText(invoiceData.getProject_name());

        binding.tvCustomer.setText(getCustomerNameAsFormat(invoiceData.getCustomer_name_only(), "", invoiceData.getCustomer_company()));
        // The customer row hides when the formatted name, built from name and company, comes out
        // empty.
        if (checkIsEmpty(binding.tvCustomer)) {
            binding.llCustmer.setVisibility(View.GONE);
        } else {
            binding.llCustmer.setVisibility(View.VISIBLE);
        }
        // Whether the customer eye icon may open a directory card depends on the customer type,
        // through checkDirectoryAccessForEye.
        checkDirectoryAccessForEye(binding.ivEyeCustomer, invoiceData.getCust_type());

        binding.tvStatus.setText(invoiceData.getApproval_type_name());

        binding.tvInvoiceDate.setText(invoiceData.getInvoice_date());

        binding.tvDueDate.setText(invoiceData.getDue_date());

        binding.tvTerm.setText(invoiceData.getTerm_name());

        binding.tvPeriodStart.setText(invoiceData.getStart_date());

        binding.tvPeriodEnd.setText(invoiceData.getEnd_date());

        binding.tvAppHash.setText(invoiceData.getApp_number());

        // The online-payment checkbox is ticked only when show_payment_link is exactly "1".
        if (invoiceData.getShow_payment_link().equals("1")) {
            binding.cbAllowOnlinePayment.setChecked(true);
        } else {
            binding.cbAllowOnlinePayment.setChecked(false);
        }

        binding.tvAuthorizedBy.setText(getCustomerNameAsFormat(invoiceData.getAuthorized_by_name_only(), invoiceData.getAuthorized_by_company_name()));

        binding.tvBilledTo.setText(getCustomerNameAsFormat(invoiceData.getBilled_to_name_w_o_company(), "", invoiceData.getBilled_to_company_name()));

        try {
            // Only the first tax entry is shown. Its rate is reparsed and trimmed, so "7.50"
            // becomes "7.5", and "- Reversible" is appended when is_reversible_tax is "1". An
            // unparsable rate shows as "0".
            if (invoiceData.getTaxes() != null && !invoiceData.getTaxes().isEmpty()) {
                String taxRate = "0.00";
                try {
                    taxRate = String.valueOf(Double.parseDouble(invoiceData.getTaxes().get(0).getTax_rate()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (taxRate.contains(".")) {
                    taxRate = taxRate.replaceAll("0*$", "").replaceAll("\\.$", "");
                }
                if (invoiceData.getIs_reversible_tax().equalsIgnoreCase("1")) {
                    binding.tvTaxRate.setText(invoiceData.getTaxes().get(0).getTax_name() + " (" + taxRate + "%) - Reversible");
                } else {
                    binding.tvTaxRate.setText(invoiceData.getTaxes().get(0).getTax_name() + " (" + taxRate + "%)");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkTextViewEmpty(binding.tvTaxRate);

        checkTextViewEmpty(binding.tvInvoiceId);
        checkTextViewEmpty(binding.tvProject);
        checkTextViewEmpty(binding.tvCustomer);

        checkTextViewEmpty(binding.tvStatus);

        checkTextViewEmpty(binding.tvInvoiceDate);
        checkTextViewEmpty(binding.tvDueDate);
        checkTextViewEmpty(binding.tvTerm);

        checkTextViewEmpty(binding.tvPeriodStart);
        checkTextViewEmpty(binding.tvPeriodEnd);

        checkTextViewEmpty(binding.tvAppHash);
        checkTextViewEmpty(binding.tvAuthorizedBy);
        checkTextViewEmpty(binding.tvBilledTo);
        setCommonNotes();
        // Runs after allow_online was set in setData, because the visibility rules read it.
        viewOnlinePaymentVisibility();

        // The description is hidden when its HTML holds no visible text; otherwise the raw HTML is
        // rendered.
        if (checkIsEmpty(html2text(invoiceData.getDescription()))) {
            binding.chDescription.setVisibility(View.GONE);
        } else {
            binding.chDescription.setVisibility(View.VISIBLE);
            binding.chDescription.setHTML(invoiceData.getDescription());
        }

        //For Attachment
        binding.attachmentViewPreview.setMenuModule(menuModule);
        // The attachment view needs the module, project id and invoice id before it can add or
        // upload files for this record.
        binding.attachmentViewPreview.setProject_id(invoiceData.getProject_id());
        binding.attachmentViewPreview.setPrimary_id(invoiceData.getInvoice_id());
        // With write access the attachments can be managed, starting from an empty list when there
        // are none; without it they are shown read-only.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (invoiceData.getAws_files() != null && !invoiceData.getAws_files().isEmpty()) {
                binding.attachmentViewPreview.setAttachments(invoiceData.getAws_files());
            } else {
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            binding.attachmentViewPreview.setReadOnlyView(invoiceData.getAws_files());
        }

        // An empty signature path hides the signature block. Otherwise the "thumb/" segment is
        // swapped for "large/" so the full-size image loads.
        if (invoiceData.getSignature().equalsIgnoreCase("")) {
            binding.inSignature.llSignature.setVisibility(View.GONE);
        } else {
            binding.inSignature.llSignature.setVisibility(View.VISIBLE);
            GlideHelper.getInstance().load(this, GlideHelper.Type.signature, invoiceData.getSignature().replace("thumb/", "large/"), binding.inSignature.ivSignature, null);
        }
    }

    private void setCommonNotes() {
        // With write access the notes show in preview mode but keep the record, project and
        // module, so notes can be edited from here. Without it they are plain read-only notes.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.inNote.editCommonNotes.setNotesPreviewMode(invoiceData.getNotes_data());
            binding.inNote.editCommonNotes.setRecordId(invoiceData.getInvoice_id());
            binding.inNote.editCommonNotes.setProjectId(invoiceData.getProject_id());
            binding.inNote.editCommonNotes.setMenuModule(menuModule);
            binding.inNote.editCommonNotes.setEnablePreviewMode(true);
        } else {
            binding.inNote.editCommonNotes.setNotes(invoiceData.getNotes_data(), false);
            binding.inNote.editCommonNotes.setPreviewMode(true);
        }
    }

    private void setTermsValue(InvoiceData estimateData) {
        // Cleared first, so a branch that sets no HTML does not leave the previous invoice's terms
        // showing.
        binding.chTerms.setHTML("");
        // "Default" terms show the company's default message; "custom" (any case) shows the
        // invoice's own terms. Either one is hidden when its HTML has no visible text.
        if (estimateData.getInvoice_terms().equalsIgnoreCase("Default")) {
            binding.chTerms.setHTML(estimateData.getInvoice_default_term_message());
            if (!checkIsEmpty(html2text(estimateData.getInvoice_default_term_message()))) {
                binding.chTerms.setVisibility(View.VISIBLE);
            } else {
                binding.chTerms.setVisibility(View.GONE);
            }
        } else if (estimateData.getInvoice_terms().equalsIgnoreCase("custom")) {
            if (checkIsEmpty(html2text(estimateData.getInvoice_custom_terms()))) {
                binding.chTerms.setVisibility(View.GONE);
            } else {
                binding.chTerms.setHTML(estimateData.getInvoice_custom_terms());
                if (!checkIsEmpty(html2text(estimateData.getInvoice_custom_terms()))) {
                    binding.chTerms.setVisibility(View.VISIBLE);
                } else {
                    binding.chTerms.setVisibility(View.GONE);
                }
            }
        } else {
            // Any other mode starts from the default message. If that is textless, the custom
            // terms are used; if both have text, they are joined with a blank line ("<br><br>").
            // It hides only when both are textless.
            binding.chTerms.setHTML(estimateData.getInvoice_default_term_message());
            if (checkIsEmpty(html2text(estimateData.getInvoice_default_term_message())) && checkIsEmpty(html2text(estimateData.getInvoice_custom_terms()))) {
                binding.chTerms.setVisibility(View.GONE);
            } else {
                binding.chTerms.setVisibility(View.VISIBLE);
                if (checkIsEmpty(html2text(estimateData.getInvoice_default_term_message())) && checkIsEmpty(html2text(estimateData.getInvoice_default_term_message()))) {
                    binding.chTerms.setHTML(estimateData.getInvoice_custom_terms());
                } else if (!checkIsEmpty(html2text(estimateData.getInvoice_custom_terms()))) {
                    binding.chTerms.setHTML(estimateData.getInvoice_default_term_message() + "<br><br>" + estimateData.getInvoice_custom_terms());
                }
            }
        }
        // The "no data" text and the terms header appear only when the terms view ended up hidden.
        if (binding.chTerms.getVisibility() == View.GONE) {
            binding.txtNoData.setVisibility(View.VISIBLE);
            binding.tvHeaderTerm.setVisibility(View.VISIBLE);
        } else {
            binding.txtNoData.setVisibility(View.GONE);
            binding.tvHeaderTerm.setVisibility(View.GONE);
        }

    }

    private void setCustomValue(InvoiceData estimateData) {
        // Skipped entirely when the application does not allow reading custom fields, which leaves
        // any Custom tab unchanged.
        if (!application.isReadCustomFields()) return;
        boolean isCustomAvailable = false;
        // The Custom tab appears only if at least one defined field has a non-blank value in
        // form_array. Values that cannot be read as strings are caught and skipped.
        if (estimateData.getForm_array() != null) {
            for (int i = 0; i < estimateData.getCustom_field_form_json_decode().size(); i++) {
                if (estimateData.getForm_array().has(estimateData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        if (!estimateData.getForm_array().get(estimateData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim().isEmpty()) {
                            isCustomAvailable = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (isCustomAvailable) {
            binding.inCustom.customFieldsView.createCustomFields(estimateData.getCustom_field_form_json_decode(), estimateData.getForm_array(), false);
            binding.inCustom.customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(binding.bottomTabs, "Custom")) {

                // Custom goes after the other tabs: it starts at position 4 and moves back one for
                // each missing tab checked here. With only Details and Terms present, 4 − 2 = 2.
                int position = 4;
                if (!isTabAvailable(binding.bottomTabs, "Details")) {
                    position = position - 1;
                }
                if (!isTabAvailable(binding.bottomTabs, "Items")) {
                    position = position - 1;
                }
                if (!isTabAvailable(binding.bottomTabs, "Terms")) {
                    position = position - 1;
                }
                if (!isTabAvailable(binding.bottomTabs, "payments")) {
                    position = position - 1;
                }

                binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Custom"), position);

            }
        } else {
            // With no filled custom field, any existing Custom tab is removed.
            removeTab(binding.bottomTabs, "Custom");
        }
    }

    private void setPaymentValue(InvoiceData mCurrentInFo) {
        double totalPaymentValue = 0.0;
        // The tag holds the balance due as a rounded string when it is non-zero, and is empty
        // otherwise. onClick passes it to the payment screen as "balDue".
        binding.totalAmout.setTag("");
        if (mCurrentInFo.getPayments() != null && !mCurrentInFo.getPayments().isEmpty()) {
            // Payments goes at index 3 when the Items tab exists and at index 2 otherwise, so it
            // lands right after Terms.
            if (!isTabAvailable(binding.bottomTabs, "Payments")) {
                if (isTabAvailable(binding.bottomTabs, "Items")) {
                    binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Payments"), 3);
                } else {
                    binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Payments"), 2);
                }
            }

            InvoicePaymentAdapter adp = new InvoicePaymentAdapter(this, mCurrentInFo.getPayments());
            binding.lstPayment.setAdapter(adp);
            setListViewHeightBasedOnChildren(binding.lstPayment);
            // Payments with status key "pay_failed" are skipped; the others add their amount in
            // hundredths, and an unparsable amount counts as 0.
            for (int i = 0; i < mCurrentInFo.getPayments().size(); i++) {
                InvoicePayment pobj = mCurrentInFo.getPayments().get(i);
                if (!pobj.getApproval_status_key().equalsIgnoreCase("pay_failed")) {
                    double totalBilledValue = 0.0;
                    try {
                        totalBilledValue = Double.parseDouble(pobj.getAmount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    totalBilledValue = totalBilledValue / 100.00;
                    totalPaymentValue = totalPaymentValue + totalBilledValue;
                }
            }
        }

        // Long.parseLong throws for a non-integer total, and setData's catch then stops the rest
        // of this method. Example: total "50000" (500.00) with payments of 200.00 and 100.00 gives
        // a balance due of 200.00.
        double grandTotalIN = Long.parseLong(mCurrentInFo.getTotal()) / 100.00;
        double balDue = grandTotalIN - totalPaymentValue;

        String balDue1 = "0.00";
        try {
            balDue1 = getRoundedValue(balDue);
            if (balDue != 0.0) {
                binding.totalAmout.setTag(balDue1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.totalAmout.setText(currentCurrencySign + CustomNumberFormat.formatValue(balDue1));
        if (mCurrentInFo.getPayments() != null && !mCurrentInFo.getPayments().isEmpty()) {
            if (totalPaymentValue == 0.0) {
                binding.tvPaymentValue.setText(currentCurrencySign + "0.00");
            } else {
                binding.tvPaymentValue.setText("-" + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(totalPaymentValue)));
            }
            binding.tvPaymentValue.setVisibility(View.VISIBLE);
            binding.tvPaymentLabel.setVisibility(View.VISIBLE);
            binding.vPayment.setVisibility(View.VISIBLE);
            binding.vPaymentLabel.setVisibility(View.VISIBLE);
        } else {
            binding.tvPaymentValue.setVisibility(View.GONE);
            binding.tvPaymentLabel.setVisibility(View.GONE);
            binding.vPayment.setVisibility(View.GONE);
            binding.vPaymentLabel.setVisibility(View.GONE);
        }

        binding.tvPaidLable.setTag(0);
        // Because && binds tighter than ||, this reads as (total above zero and nothing left to
        // pay) or status key "invoice_paid". In that case a "PAID" label is shown, but only if
        // there are payments or the status key is "invoice_paid".
        if (grandTotalIN > 0.0 && balDue <= 0.0 || mCurrentInFo.getApproval_type_key().equalsIgnoreCase("invoice_paid")) {
            if ((mCurrentInFo.getPayments() != null && !mCurrentInFo.getPayments().isEmpty()) || mCurrentInFo.getApproval_type_key().equalsIgnoreCase("invoice_paid")) {
                binding.tvPaidLable.setVisibility(View.VISIBLE);
            } else {
                binding.tvPaidLable.setVisibility(View.GONE);
            }
            binding.tvPaidLable.setText(languageHelper.getStringFromString("Paid"));
            // Tag 1 marks the invoice as paid; getActionMenu reads it to hide the post-payment
            // action.
            binding.tvPaidLable.setTag(1);
            binding.tvPaidLable.setAllCaps(true);
            binding.tvBalDueLabel.setVisibility(View.VISIBLE);
            binding.tvBalDueValue.setVisibility(View.VISIBLE);
            // A balance of exactly zero is shown as a plain 0.00 with the currency sign.
            if (balDue == 0.0) {
                binding.totalAmout.setText(currentCurrencySign + "0.00");
            }
        } else {
            // Unpaid invoices show "balance due" followed by the amount text with spaces removed.
            // It is visible only when both the balance and the total are non-zero.
            if (balDue != 0.0) {
                if (grandTotalIN != 0.0) {
                    binding.tvPaidLable.setVisibility(View.VISIBLE);
                } else {
                    binding.tvPaidLable.setVisibility(View.GONE);
                }
            } else {
                binding.tvPaidLable.setVisibility(View.GONE);
            }

            binding.tvPaidLable.setAllCaps(false);
            binding.tvPaidLable.setText(languageHelper.getStringFromId(R.string.txt_balance_due) + " " + getText(binding.totalAmout).replaceAll(" ", ""));
            binding.tvBalDueLabel.setVisibility(View.VISIBLE);
            binding.tvBalDueValue.setVisibility(View.VISIBLE);
        }
        // With payments recorded, a balance at or below zero displays as 0.00, so an overpayment
        // is not shown as a negative due. Otherwise the balance-due row copies the total-amount
        // text.
        if (balDue == 0.0 && totalPaymentValue != 0.0) {
            binding.tvBalDueValue.setText(currentCurrencySign + "0.00");
        } else if (totalPaymentValue != 0 && balDue <= 0.0) {
            binding.tvBalDueValue.setText(currentCurrencySign + "0.00");
        } else {
            binding.tvBalDueValue.setText(getText(binding.totalAmout));
        }

        // The subtotal block is hidden only when there is no tax id and no payment at all.
        if (checkIdIsEmpty(mCurrentInFo.getTax_id()) && (mCurrentInFo.getPayments() == null || mCurrentInFo.getPayments().isEmpty())) {
            binding.subTotalSection.setVisibility(View.GONE);
        } else {
            binding.subTotalSection.setVisibility(View.VISIBLE);
        }
    }

    private void onDetailsTabSelect() {
        // Each tab handler shows exactly one panel and hides the others. The shared scroll view
        // stays visible for every panel except Custom.
        binding.llInvoiceDetailTab.setVisibility(View.VISIBLE);
        binding.llTermsTab.setVisibility(View.GONE);
        binding.llPaymentTab.setVisibility(View.GONE);
        binding.llItemTab.setVisibility(View.GONE);
        binding.nsScrollView.setVisibility(View.VISIBLE);

        binding.llDlCustomTab.setVisibility(View.GONE);
    }

    private void onItemsTabSelect() {
        binding.llInvoiceDetailTab.setVisibility(View.GONE);
        binding.llTermsTab.setVisibility(View.GONE);
        binding.llPaymentTab.setVisibility(View.GONE);
        binding.llItemTab.setVisibility(View.VISIBLE);
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llDlCustomTab.setVisibility(View.GONE);
    }

    private void onTemsTabSelect() {
        binding.llInvoiceDetailTab.setVisibility(View.GONE);
        binding.llTermsTab.setVisibility(View.VISIBLE);
        binding.llPaymentTab.setVisibility(View.GONE);
        binding.llItemTab.setVisibility(View.GONE);
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llDlCustomTab.setVisibility(View.GONE);
    }

    private void onPaymentTabSelect() {
        binding.llInvoiceDetailTab.setVisibility(View.GONE);
        binding.llTermsTab.setVisibility(View.GONE);
        binding.llPaymentTab.setVisibility(View.VISIBLE);
        binding.llItemTab.setVisibility(View.GONE);
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llDlCustomTab.setVisibility(View.GONE);
    }

    private void onCustomTabSelect() {
        binding.llInvoiceDetailTab.setVisibility(View.GONE);
        binding.llTermsTab.setVisibility(View.GONE);
        binding.llPaymentTab.setVisibility(View.GONE);
        binding.llItemTab.setVisibility(View.GONE);
        // The custom-fields panel sits in its own container, so the shared scroll view is hidden
        // instead of shown.
        binding.nsScrollView.setVisibility(View.GONE);
        binding.llDlCustomTab.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(ActionView action) {
        // The invoice is passed through the application's model map under "invoice" and the single
        // model slot is cleared. The reply arrives as request code 111, and result code 71 makes
        // this screen fetch the invoice again.
        if (action.getId() == (ActionView.ActionId.post_payment_to_invoice.getId())) {
            application.getModelTypeMap().put("invoice", invoiceData);
            application.setModelType(null);
            Intent intent = new Intent(this, EditPaymentActivity.class);
            intent.putExtra("invoice_id", invoiceData.getInvoice_id());
            intent.putExtra("invoice", true);
            intent.putExtra("associcate_file_enable", true);
            // The balance tag written by setPaymentValue pre-fills the amount, falling back to
            // "0.00" when it is empty or null.
            intent.putExtra("balDue", binding.totalAmout.getTag() != null && !binding.totalAmout.getTag().toString().isEmpty() ? binding.totalAmout.getTag().toString() : "0.00");
            startActivityForResult(intent, 111);
        } else if (action.getId() == (ActionView.ActionId.view_email_pdf.getId())) {
            Intent intent = new Intent(this, InvoicePDFView.class);
            intent.putExtra("estimate_id", invoiceData.getInvoice_id());
            intent.putExtra("company_estimate_id", invoiceData.getCompany_invoice_id());
            intent.putExtra("subject", invoiceData.getEmail_subject());
            intent.putExtra("isDueDate", !checkIsEmpty(invoiceData.getDue_date()));
            // Builds the default recipients for the PDF email. The customer is keyed by contact id
            // when set, else by user id; the billed-to party likewise. The map is handed over
            // through the static ConstantData.seletedHashMap rather than the intent.
            LinkedHashMap<String, Employee> myHashMap = new LinkedHashMap<>();
            if (!checkIdIsEmpty(invoiceData.getCustomer_contact_id())) {
                intent.putExtra("customer_id", invoiceData.getCustomer_contact_id());
                Employee emp = new Employee();
                emp.setEmail(invoiceData.getCustomer_email());
                emp.setDisplay_name(invoiceData.getCustomer_name());
                emp.setUser_id(invoiceData.getCustomer_id());
                emp.setContact_id(invoiceData.getCustomer_contact_id());
                myHashMap.put(invoiceData.getCustomer_contact_id(), emp);
            } else if (!checkIdIsEmpty(invoiceData.getCustomer_id())) {
                intent.putExtra("customer_id", invoiceData.getCustomer_id());
                Employee emp = new Employee();
                emp.setEmail(invoiceData.getCustomer_email());
                emp.setDisplay_name(invoiceData.getCustomer_name());
                emp.setUser_id(invoiceData.getCustomer_id());
                myHashMap.put(invoiceData.getCustomer_id(), emp);
            } else {
                intent.putExtra("customer_id", "");
            }

            // When the billed-to party shares a key with the customer, put replaces the customer
            // entry, so that person appears once.
            if (!checkIdIsEmpty(invoiceData.getBilled_to_contact())) {
                intent.putExtra("assigned_to", invoiceData.getBilled_to_contact());
                Employee emp = new Employee();
                emp.setEmail(invoiceData.getBilled_to_email());
                emp.setDisplay_name(invoiceData.getBilled_to_name());
                emp.setUser_id(invoiceData.getBilled_to());
                emp.setContact_id(invoiceData.getBilled_to_contact());
                myHashMap.put(invoiceData.getBilled_to_contact(), emp);
            } else if (!checkIdIsEmpty(invoiceData.getBilled_to())) {
                intent.putExtra("assigned_to", invoiceData.getBilled_to());
                Employee emp = new Employee();
                emp.setEmail(invoiceData.getBilled_to_email());
                emp.setDisplay_name(invoiceData.getBilled_to_name());
                emp.setUser_id(invoiceData.getBilled_to());
                emp.setContact_id(invoiceData.getBilled_to_contact());
                myHashMap.put(invoiceData.getBilled_to(), emp);
            } else {
                intent.putExtra("assigned_to", "");
            }
            ConstantData.seletedHashMap = myHashMap;
            if (!invoiceData.getProject_id().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", invoiceData.getProject_id());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            intent.putExtra("company_estimate_id", invoiceData.getCompany_invoice_id());
            intent.putExtra("screen", "invoice");
            startActivity(intent);
        } else if (action.getId() == (ActionView.ActionId.email_aia_style_g702.getId())) {
            // Emailing and viewing the AIA-style document both need a project id; without one, a
            // toast explains this and nothing opens.
            if (!checkIdIsEmpty(invoiceData.getProject_id())) {
                Intent intent = new Intent(this, SelectDirectory.class);
                intent.putExtra("screen", "invoice");
                intent.putExtra("id", invoiceData.getInvoice_id());
                intent.putExtra("selectedSpiner", "invoice_AIA");
                intent.putExtra("company_estimate_id", invoiceData.getCompany_invoice_id());
                intent.putExtra("api", "invoice_AIA");
                intent.putExtra("subject", invoiceData.getEmail_subject());
                intent.putExtra("invoicePayment", false);
                if (!checkIdIsEmpty(invoiceData.getCustomer_contact_id())) {
                    intent.putExtra("customer_id", invoiceData.getCustomer_contact_id());
                } else if (!checkIdIsEmpty(invoiceData.getCustomer_id())) {
                    intent.putExtra("customer_id", invoiceData.getCustomer_id());
                } else {
                    intent.putExtra("customer_id", "");
                }
                if (!invoiceData.getProject_id().equalsIgnoreCase("")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", invoiceData.getProject_id());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                intent.putExtra("isEdit", true);
                intent.putExtra("ForEmail", true);
                startActivity(intent);
            } else {
                ContractorApplication.showToast(this, "Project is missing. AIA will only work with Invoice having project.", false);
            }
        } else if (action.getId() == (ActionView.ActionId.view_aia_style_g702.getId())) {
            if (!checkIdIsEmpty(invoiceData.getProject_id())) {
                Intent intent = new Intent(this, PDFViewActivty.class);
                intent.putExtra("screen", "invoiceExal");
                intent.putExtra("id", invoiceData.getInvoice_id());
                intent.putExtra("api", "invoice_AIA");
                intent.putExtra("subject", invoiceData.getEmail_subject());
                intent.putExtra("company_estimate_id", invoiceData.getCompany_invoice_id());
                intent.putExtra("title", "Invoice");
                intent.putExtra("invoicePayment", false);
                if (!checkIdIsEmpty(invoiceData.getCustomer_contact_id())) {
                    intent.putExtra("customer_id", invoiceData.getCustomer_contact_id());
                } else if (!checkIdIsEmpty(invoiceData.getCustomer_id())) {
                    intent.putExtra("customer_id", invoiceData.getCustomer_id());
                } else {
                    intent.putExtra("customer_id", "");
                }

                if (!checkIdIsEmpty(invoiceData.getBilled_to_contact())) {
                    intent.putExtra("assigned_to", invoiceData.getBilled_to_contact());
                } else if (!checkIdIsEmpty(invoiceData.getBilled_to())) {
                    intent.putExtra("assigned_to", invoiceData.getBilled_to());
                } else {
                    intent.putExtra("assigned_to", "");
                }

                if (!checkIdIsEmpty(invoiceData.getProject_id())) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", invoiceData.getProject_id());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivity(intent);
            } else {
                ContractorApplication.showToast(this, "Project is missing. AIA will only work with Invoice having project.", true);
            }
        } else if (action.getId() == (ActionView.ActionId.archive_this_item.getId())) {
            // An active invoice (is_deleted "0") asks for confirmation before archiving; an
            // archived one is reactivated directly.
            if (invoiceData.getIs_deleted().equalsIgnoreCase("0")) {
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
        } else if (action.getId() == (ActionView.ActionId.delete.getId())) {
            // Deleting is refused while checkIdIsEmpty does not report is_disabled_project as
            // empty. Otherwise the delete screen opens with request code 210, and result code 10
            // closes this screen.
            if (!checkIdIsEmpty(invoiceData.getIs_disabled_project())) {
                ContractorApplication.showToast(this, "You can not delete this Invoice. In order to delete this Invoice please first remove SOV items.", false);
            } else {
                Intent intent = new Intent(this, DeleteRecordActivity.class);
                try {
                    intent.putExtra("modualkey", "invoice_merge");
                    intent.putExtra("key", invoiceData.getInvoice_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 210);
            }
        } else if (action.getId() == (ActionView.ActionId.share_link.getId())) {
            // The share link is generated from the module key, the module's web page and the
            // invoice id.
            CommonApisCalls.generateShareLink(this,menuModule.getModule_key(),menuModule.getWeb_page(),invoiceData.getInvoice_id());
        }
    }

    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionViews = new ArrayList<>();
        // Starts from the action list defined for the invoice_merge module and adjusts each entry
        // for this user and invoice before the sheet shows it.
        ArrayList<ActionView> estimateActions = ActionView.getActionList(ActionView.ModuleClass.invoice_merge);
        Modules paymentMenu = getMenuModule("payments");
        for (int i = 0; i < estimateActions.size(); i++) {
            ActionView obj = estimateActions.get(i);
            if (obj.getId() == ActionView.ActionId.delete.getId()) {
                // Delete is visible only to users whose is_main_admin_user is "1".
                obj.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }
            if (obj.getId() == ActionView.ActionId.archive_this_item.getId()) {
                // The archive entry's label follows is_deleted, matching what onClick will do for
                // the same state.
                if (invoiceData.getIs_deleted().equalsIgnoreCase("0")) {
                    obj.setActionName("Archive This Item");
                } else {
                    obj.setActionName("Change Status to Active");
                }
            }
            if (obj.getId() == ActionView.ActionId.view_aia_style_g702.getId()) {
                // Both AIA actions are disabled for users whose group id is "11" or "12".
                obj.setEnable(!loginUserData.getGroup_id().equalsIgnoreCase("11") && !loginUserData.getGroup_id().equalsIgnoreCase("12"));
            }

            if (obj.getId() == ActionView.ActionId.email_aia_style_g702.getId()) {
                obj.setEnable(!loginUserData.getGroup_id().equalsIgnoreCase("11") && !loginUserData.getGroup_id().equalsIgnoreCase("12"));
            }

            if (obj.getId() == ActionView.ActionId.post_payment_to_invoice.getId()) {
                // Posting a payment is hidden once setPaymentValue has tagged the invoice as paid.
                // Otherwise it follows write access to the "payments" module.
                if (binding.tvPaidLable.getTag() != null && binding.tvPaidLable.getTag().equals(1)) {
                    obj.setVisible(false);
                } else {
                    obj.setVisible(!checkIdIsEmpty(paymentMenu.getCan_write()));
                }
            }
            actionViews.add(obj);
        }
        return actionViews;
    }

    public void ChangeActiveToAchive(String value) {
        // After the server call returns, is_deleted is flipped locally, so the next action menu
        // shows the opposite label. A refresh event is then posted for listening screens.
        CommonApisCalls.ChangeActiveToAchieve(this, invoiceData.getInvoice_id(), menuModule.getModule_key(), value, result -> {
            if (invoiceData.getIs_deleted().equalsIgnoreCase("0")) {
                invoiceData.setIs_deleted("1");
            } else {
                invoiceData.setIs_deleted("0");
            }

            try {
                EventBus.getDefault().post(new DefaultEvent("refreshInvoiceMarges", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void getDetails() {
        // Fetches the full invoice. Every outcome either redraws through setData or stops the
        // progress dialog started by the caller.
        Call<InvoiceUpdateResponce> call = mAPIService.get_invoice_detail("get_invoice_detail", invoiceData.getInvoice_id(), menuModule.getModule_id(), "1", "1", loginUserData.getCompany_id(), loginUserData.getUser_id());
        call.enqueue(new Callback<InvoiceUpdateResponce>() {
            @Override
            public void onResponse(Call<InvoiceUpdateResponce> call, Response<InvoiceUpdateResponce> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // On success the response data becomes the current invoice.
                        // allow_online_payment is copied over from the response's top level before
                        // setData, which reads it first.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            group_co_count = response.body().getData().getGroup_co_count();
                            invoiceData = response.body().getData();
                            invoiceData.setAllow_online_payment(response.body().getAllow_online_payment());
                            setData(invoiceData, false);
                        } else {
                            stopprogressdialog();
                            ContractorApplication.showToast(InvoicePreviewActivity.this, response.body().getMessage(), true);
                            finish();
                        }
                    } else {
                        // An empty body or an HTTP error only stops the dialog, leaving the
                        // earlier copy on screen.
                        stopprogressdialog();
                    }
                } else {
                    stopprogressdialog();
                }
            }

            @Override
            public void onFailure(Call<InvoiceUpdateResponce> call, Throwable t) {
                // A network failure shows an error toast and closes the screen.
                stopprogressdialog();
                ContractorApplication.showErrorToast(InvoicePreviewActivity.this, t);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to the attachment view first. Uploads it recognizes replace the
        // invoice's attachment list when they succeed.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> list) {
                if (invoiceData != null) invoiceData.setAws_files(list);
            }

            @Override
            public void onFailed() {

            }
        });

        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {//Edit
                // A saved edit returns the edited invoice in the application's model slot. It is
                // drawn directly, and showProjectDialog turns off; otherwise the invoice is
                // fetched again.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof InvoiceData) {
                    showProjectDialog = false;
                    InvoiceData estData = (InvoiceData) application.getModelType();
                    // A tab is selected before the redraw, then again after it, because setData
                    // can add or remove tabs and shift their indexes.
                    if (data.hasExtra("Tab")) {
                        String tabName = data.getStringExtra("Tab");
                        try {
                            Objects.requireNonNull(binding.bottomTabs.getTabAt(getTabIndex(binding.bottomTabs, tabName))).select();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (estData != null) {
                        startprogressdialog();
                        invoiceData = estData;
                        setData(estData, false);
                    } else {
                        // A saved result without a usable model falls back to a fresh fetch.
                        getDetails();
                    }
                } else {
                    getDetails();
                }
                // Any RESULT_OK from the edit screen marks the invoice as updated for
                // onBackPressed, whether or not data was saved.
                isUpdated = true;
                if (data != null && data.hasExtra("Tab")) {
                    String tabName = data.getStringExtra("Tab");
                    try {
                        Objects.requireNonNull(binding.bottomTabs.getTabAt(getTabIndex(binding.bottomTabs, tabName))).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled screen can still ask for a tab to be selected by name, except for
            // replies to request code 111.
            if (data != null && requestCode != 111 && data.hasExtra("Tab")) {
                String tabName = data.getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.bottomTabs.getTabAt(getTabIndex(binding.bottomTabs, tabName))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A reply of 10 to request code 210 posts the invoice refresh event, refreshes the
        // dashboard fragment if one exists, and then leaves through onBackPressed.
        if (requestCode == 210 && resultCode == 10) {
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshInvoiceMarges", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ConstantData.dashBoardFragment2 != null) {
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            }
            onBackPressed();
        }
        // A reply of 71 to request code 111 fetches the invoice again, so new payments and the
        // balance redraw.
        if (requestCode == 111 && resultCode == 71) {
            startprogressdialog();
            getDetails();
        }
        // A RESULT_OK reply to request code 888 closes this screen, and also closes the
        // notification screen when its static handle is set.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            if (NotificationKTActivity.notificationKTActivity != null) {
                NotificationKTActivity.notificationKTActivity.finish();
            }
            finish();
        }
        // A RESULT_OK reply to request code 5555 carries a "data" list that replaces the notes.
        // Without it, the notes are fetched again for a saved invoice.
        if (requestCode == 5555 && resultCode == RESULT_OK) {//EDIT Modal Notes
            if (data != null && data.hasExtra("data")) {
                ArrayList arrlist = (ArrayList) data.getSerializableExtra("data");
                if (arrlist != null) {
                    invoiceData.setNotes_data(arrlist);
                    setCommonNotes();
                }
            } else if (!checkIdIsEmpty(invoiceData.getInvoice_id())) {
                getCommonNotes();
            }
        }
    }

    private void getCommonNotes() {
        // Fetches the notes for this invoice and module, then redraws them through setCommonNotes.
        CommonApisCalls.getNote(context, invoiceData.getInvoice_id(), menuModule.getModule_key(), noteModalArrayList -> {
            invoiceData.setNotes_data(noteModalArrayList);
            setCommonNotes();
        });
    }

    private void setEstimateSectionItemAdaptor(LinkedHashMap<String, ArrayList<InvoiceItemData>> arrlist) {
        // An empty map hides the list and tags it 0.00, so setRetainageItemApaptor can always
        // parse a number from this tag.
        if (arrlist == null || arrlist.isEmpty()) {
            binding.rvEstimateSection.setVisibility(View.GONE);
            binding.rvEstimateSection.setTag(0.00);
            return;
        }
        binding.rvEstimateSection.setVisibility(View.VISIBLE);
        InvoiceEstimateSectionAdaptor adapter = new InvoiceEstimateSectionAdaptor(this);
        binding.rvEstimateSection.setLayoutManager(new LinearLayoutManager(this));
        binding.rvEstimateSection.setAdapter(adapter);
        binding.rvEstimateSection.setNestedScrollingEnabled(false);
        adapter.doRefresh(arrlist);

        // After doRefresh the adapter flattens all sections into one list. Every item's total, in
        // hundredths, joins the subtotal; only those flagged "1" join the taxable base.
        ArrayList<InvoiceItemData> childList = adapter.getAllItems();
        double total = 0.0;
        for (int i = 0; i < childList.size(); i++) {
            InvoiceItemData estItemObj = childList.get(i);
            double totalBilledValue = 0.0;
            try {
                totalBilledValue = Double.parseDouble(estItemObj.getTotal());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            totalBilledValue = totalBilledValue / 100.00;
            total += totalBilledValue;
            if (estItemObj.getApply_global_tax().equalsIgnoreCase("1")) {
                totalTaxValue = totalTaxValue + totalBilledValue;
            }
        }
        subTotalValue = subTotalValue + total;
        // The section total is stored as the view's tag, for the retainage visibility check.
        binding.rvEstimateSection.setTag(total);
    }


    private void setSOVSectionItemAdaptor(LinkedHashMap<String, ArrayList<InvoiceItemData>> arrlist) {
        if (arrlist == null || arrlist.isEmpty()) {
            binding.rvSovSection.setVisibility(View.GONE);
            // Tagged 0 when empty, like the estimate list, so the retainage step can parse this
            // tag too.
            binding.rvSovSection.setTag(0);
            return;
        }
        binding.rvSovSection.setVisibility(View.VISIBLE);
        InvoiceSOVSectionAdaptor adapter = new InvoiceSOVSectionAdaptor(this);
        binding.rvSovSection.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSovSection.setAdapter(adapter);
        binding.rvSovSection.setNestedScrollingEnabled(false);
        adapter.doRefresh(arrlist);

        // Sums flattened SOV section items in hundredths: totals "10000" and "2550" give 125.50
        // for this section.
        ArrayList<InvoiceItemData> childList = adapter.getAllItems();
        double total = 0.0;
        for (int i = 0; i < childList.size(); i++) {
            InvoiceItemData estItemObj = childList.get(i);
            double totalBilledValue = 0.0;
            try {
                totalBilledValue = Double.parseDouble(estItemObj.getTotal());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            totalBilledValue = totalBilledValue / 100.00;
            total += totalBilledValue;

            if (estItemObj.getApply_global_tax().equalsIgnoreCase("1")) {
                totalTaxValue = totalTaxValue + totalBilledValue;
            }
        }
        subTotalValue = subTotalValue + total;
        binding.rvSovSection.setTag(total);
    }

    private void setSOVItemApaptor(ArrayList<InvoiceItemData> aaa) {
        // An empty or null list hides the SOV block and tags it 0.00; otherwise
        // calculateTotalEstimate tags it with the summed total.
        if (aaa != null && !aaa.isEmpty()) {
            binding.llSovItem.setVisibility(View.VISIBLE);
            binding.contactList.setNestedScrollingEnabled(false);
            ItemAdapterEstimentInvoiceMarege estItemAdapter = new ItemAdapterEstimentInvoiceMarege(this, aaa);
            binding.contactList.setAdapter(estItemAdapter);
            setListViewHeightBasedOnChildren(binding.contactList);
            calculateTotalEstimate(aaa);
        } else {
            binding.llSovItem.setVisibility(View.GONE);
            binding.llSovItem.setTag(0.00);
        }
    }

    public void calculateTotalEstimate(ArrayList<InvoiceItemData> estimateList2) {
        // Public and null-safe: an empty list shows a zero subtotal and resets the tag without
        // touching the running totals.
        if (estimateList2 == null || estimateList2.isEmpty()) {
            binding.estimateTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
            binding.llSovItem.setTag(0.00);
            return;
        }
        double total = 0.0;
        for (int i = 0; i < estimateList2.size(); i++) {
            InvoiceItemData estItemObj = estimateList2.get(i);
            double totalBilledValue = 0.0;
            try {
                totalBilledValue = Double.parseDouble(estItemObj.getTotal());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            totalBilledValue = totalBilledValue / 100.00;
            total += totalBilledValue;
            if (estItemObj.getApply_global_tax().equalsIgnoreCase("1")) {
                totalTaxValue = totalTaxValue + totalBilledValue;
            }
        }
        subTotalValue = subTotalValue + total;
        // This tag is one of the totals setRetainageItemApaptor reads to decide whether retainage
        // lines are shown.
        binding.llSovItem.setTag(total);
        if (estimateList2.size() != 0) {
            String totalValue1 = "0.00";
            try {
                totalValue1 = getRoundedValue(total);
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.estimateTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(totalValue1));
        } else {
            binding.estimateTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
        }
    }

    public void editEstiment(InvoiceItemData aaaObj, int pos) {
        // Opens the SOV item detail with the invoice's billing option and overbilling flag, so the
        // detail screen can read them.
        if (invoiceData != null) {
            Intent addressBook1 = new Intent(this, InvoiceEstimatePreviewDialogActivity.class);
            addressBook1.putExtra("billingOption", invoiceData.getBilling_option());
            addressBook1.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
            addressBook1.putExtra("data", aaaObj);
            startActivity(addressBook1);
        }
    }

    private void setWOItemApaptor(ArrayList<InvoiceItemData> aaa) {
        // Work-order rows are drawn, the list is sized to all of them, and their totals are added
        // to the running sums.
        if (aaa != null && !aaa.isEmpty()) {
            binding.llWorkOrderItem.setVisibility(View.VISIBLE);
            binding.workOrderList.setNestedScrollingEnabled(false);

            ItemAdapterInvoiceMargeworkOrder workorderAdapter = new ItemAdapterInvoiceMargeworkOrder(this, aaa);
            binding.workOrderList.setAdapter(workorderAdapter);
            setListViewHeightBasedOnChildren(binding.workOrderList);
            calculateTotalWorkOrder(aaa);
        } else {
            binding.llWorkOrderItem.setVisibility(View.GONE);
        }
    }

    public void editWO(InvoiceItemData aaaObj, int pos) {
        // Opens the work-order item detail for a tapped row, passing the item itself.
        if (invoiceData != null) {
            Intent addressBook1 = new Intent(this, InvoiceWorkOrderPreviewDialogActivity.class);
            addressBook1.putExtra("data", aaaObj);
            startActivity(addressBook1);
        }
    }

    public void calculateTotalWorkOrder(ArrayList<InvoiceItemData> estimateList2) {
        // A null list only sets a zero subtotal label, and the running totals stay unchanged.
        if (estimateList2 != null) {
            double total = 0.0;
            for (int i = 0; i < estimateList2.size(); i++) {
                InvoiceItemData estItemObj = estimateList2.get(i);
                double totalBilledValue = 0.0;
                try {
                    totalBilledValue = Double.parseDouble(estimateList2.get(i).getTotal());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                totalBilledValue = totalBilledValue / 100.00;
                total += totalBilledValue;
                if (estItemObj.getApply_global_tax().equalsIgnoreCase("1")) {
                    totalTaxValue = totalTaxValue + totalBilledValue;
                }
            }
            subTotalValue = subTotalValue + total;
            if (estimateList2.size() != 0) {
                try {
                    String totalValue1 = "0.00";
                    try {
                        totalValue1 = getRoundedValue(total);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    binding.workOrderTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(totalValue1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                binding.workOrderTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
            }
        } else {
            binding.workOrderTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
        }
    }

    private void setCOItemApaptor(ArrayList<InvoiceItemData> aaa) {
        if (aaa != null && !aaa.isEmpty()) {
            binding.llChangeOrderItem.setVisibility(View.VISIBLE);

            // The hold-retainage checkbox follows held_co_retainage. It is set before
            // calculateTotalCO runs and before setTaxCalculation, both of which read it.
            if (invoiceData.getHeld_co_retainage().equalsIgnoreCase("1")) {
                binding.checkboxHoldRetain.setChecked(true);
                binding.llHoldRetainage.setVisibility(View.VISIBLE);
            } else {
                binding.checkboxHoldRetain.setChecked(false);
                binding.llHoldRetainage.setVisibility(View.GONE);
            }
            binding.chnageOrderList.setNestedScrollingEnabled(false);
            ItemAdapterInvoiceMargeChangeOrder chnageOrderAdapter = new ItemAdapterInvoiceMargeChangeOrder(this, aaa);
            binding.chnageOrderList.setAdapter(chnageOrderAdapter);
            setListViewHeightBasedOnChildren(binding.chnageOrderList);
            calculateTotalCO(aaa);
        } else {
            binding.llChangeOrderItem.setVisibility(View.GONE);
        }
    }

    private void calculateTotalCO(ArrayList<InvoiceItemData> aaa) {
        double total = 0.0;
        for (int i = 0; i < aaa.size(); i++) {
            InvoiceItemData Item = aaa.get(i);
            double totalBilledValue = 0.0;
            try {
                totalBilledValue = Double.parseDouble(Item.getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            totalBilledValue = totalBilledValue / 100.00;
            total += totalBilledValue;
            if (Item.getApply_global_tax().equalsIgnoreCase("1")) {
                totalTaxValue = totalTaxValue + totalBilledValue;
            }
        }
        // Retainage percentage parsed as in setTaxCalculation, with blank or unparsable values
        // counting as zero.
        double invRetainagePercentage = 0.0;
        try {
            if (!invoiceData.getInvoice_retainage().trim().isEmpty()) {
                invRetainagePercentage = Double.parseDouble(invoiceData.getInvoice_retainage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        subTotalValue = subTotalValue + total;
        // With retainage held, that percentage of the change-order total is removed from the
        // subtotal and shown as a negative amount. For example, 1000.00 at 10% removes 100.00. A
        // zero amount is shown without the minus sign.
        if (binding.checkboxHoldRetain.isChecked()) {
            double subTotal = (total * invRetainagePercentage) / 100.00;
            subTotalValue = subTotalValue - subTotal;
            String subTotalValue1 = "0.00";
            try {
                subTotalValue1 = getRoundedValue(subTotal);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (subTotal == 0.0) {
                binding.changeOrderRetainage.setText(currentCurrencySign + CustomNumberFormat.formatValue(subTotalValue1));
            } else {
                binding.changeOrderRetainage.setText(currentCurrencySign + "-" + CustomNumberFormat.formatValue(subTotalValue1));
            }
        }

        String totalValue1 = "0.00";
        try {
            totalValue1 = getRoundedValue(total);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.changeOrderTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(totalValue1));
    }

    public void editCO(InvoiceItemData aaaObj, int pos) {
        if (invoiceData != null) {
            // When checkIdIsEmpty reports group_co_count as empty, the tap opens the
            // estimate-style preview marked "co"; otherwise it opens the work-order preview.
            if (checkIdIsEmpty(group_co_count)) {//Change Order
                Intent addressBook1 = new Intent(this, InvoiceEstimatePreviewDialogActivity.class);
                addressBook1.putExtra("billingOption", invoiceData.getBilling_option());
                addressBook1.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
                addressBook1.putExtra("which", "co");
                addressBook1.putExtra("group_co_count", group_co_count);
                addressBook1.putExtra("data", aaaObj);
                startActivity(addressBook1);
            } else {//Work Order
                Intent addressBook1 = new Intent(this, InvoiceWorkOrderPreviewDialogActivity.class);
                addressBook1.putExtra("data", aaaObj);
                startActivity(addressBook1);
            }
        }
    }

    private void setRetainageItemApaptor(ArrayList<InvoiceItemData> aaa) {
        if (aaa != null && !aaa.isEmpty()) {
            try {
                // The SOV section, SOV list and estimate section totals are read from view tags
                // set earlier in setItems. If their sum is zero, the retainage lines are hidden;
                // if a tag fails to parse, the catch lets them show.
                double othreTotal = Double.parseDouble(binding.rvSovSection.getTag().toString()) +
                        Double.parseDouble(binding.rvSovSection.getTag().toString()) +
                        Double.parseDouble(binding.llSovItem.getTag().toString()) +
                        Double.parseDouble(binding.rvEstimateSection.getTag().toString());
                if (othreTotal == 0.0) {
                    binding.retainageList.setVisibility(View.GONE);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            binding.retainageList.setVisibility(View.VISIBLE);
            ItemAdapterRetainageInvoiceMarege revItemAdapter = new ItemAdapterRetainageInvoiceMarege(this, aaa);
            binding.retainageList.setAdapter(revItemAdapter);
            setListViewHeightBasedOnChildren(binding.retainageList);
            // Each retainage line's total, in hundredths, is added to the subtotal; none of it
            // reaches the taxable base.
            for (int i = 0; i < aaa.size(); i++) {
                double revTotal = 0.0;
                try {
                    revTotal = Double.parseDouble(aaa.get(i).getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                revTotal = revTotal / 100.00;
                subTotalValue = subTotalValue + revTotal;
            }
        } else {
            binding.retainageList.setVisibility(View.GONE);
        }
    }

    private void setPOItemApaptor(ArrayList<InvoiceItemData> aaa) {
        // Purchase-order rows (module "66") are drawn, the list is sized to all of them, and their
        // totals are added.
        if (aaa != null && !aaa.isEmpty()) {
            binding.llPurchaseOrderItem.setVisibility(View.VISIBLE);
            binding.purchaseOrdersList.setNestedScrollingEnabled(false);
            ItemAdapterInvoiceMargePurcheshOrder paymentitemAdapter = new ItemAdapterInvoiceMargePurcheshOrder(this, aaa);
            binding.purchaseOrdersList.setAdapter(paymentitemAdapter);
            setListViewHeightBasedOnChildren(binding.purchaseOrdersList);
            calculateTotalPO(aaa);
        } else {
            binding.llPurchaseOrderItem.setVisibility(View.GONE);
        }
    }

    private void calculateTotalPO(ArrayList<InvoiceItemData> aaa) {
        // Every amount joins the subtotal; amounts flagged "1" also join the taxable base. Three
        // rows of "5000" give 150.00 for this section.
        double total = 0.0;
        for (int i = 0; i < aaa.size(); i++) {
            InvoiceItemData Item = aaa.get(i);
            double totalBilledValue = 0.0;
            try {
                totalBilledValue = Double.parseDouble(aaa.get(i).getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            totalBilledValue = totalBilledValue / 100.00;
            total += totalBilledValue;
            if (Item.getApply_global_tax().equalsIgnoreCase("1")) {
                totalTaxValue = totalTaxValue + totalBilledValue;
            }
        }
        subTotalValue = subTotalValue + total;
        if (aaa.size() != 0) {
            String totalValue1 = "0.00";
            try {
                totalValue1 = getRoundedValue(total);
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.purchaseOrdersTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(totalValue1));
        } else {
            binding.purchaseOrdersTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
        }
    }

    private void setExpensesItemApaptor(ArrayList<InvoiceItemData> aaa) {
        // Expense rows (module "12") are drawn, the list is sized to all of them, and their totals
        // are added.
        if (aaa != null && !aaa.isEmpty()) {
            binding.llExpenseItem.setVisibility(View.VISIBLE);
            binding.expensesList.setNestedScrollingEnabled(false);
            ItemAdapterInvoiceMargeExpences expensesAdapter = new ItemAdapterInvoiceMargeExpences(this, aaa);
            binding.expensesList.setAdapter(expensesAdapter);
            setListViewHeightBasedOnChildren(binding.expensesList);
            calculateTotalExpenses(aaa);
        } else {
            binding.llExpenseItem.setVisibility(View.GONE);
        }
    }

    public void editExpence(InvoiceItemData aaaObj, int pos) {
        // Opens the expense item detail for a tapped row, passing the item itself.
        if (invoiceData != null) {
            Intent addressBook1 = new Intent(this, InvoiceExpensePreviewDialogActivity.class);
            addressBook1.putExtra("data", aaaObj);
            startActivity(addressBook1);
        }
    }

    private void calculateTotalExpenses(ArrayList<InvoiceItemData> aaa) {
        // Same summing rule as the other sections: hundredths to currency, with taxable rows also
        // added to totalTaxValue.
        double total = 0.0;
        for (int i = 0; i < aaa.size(); i++) {
            InvoiceItemData Item = aaa.get(i);
            double totalBilledValue = 0.0;
            try {
                totalBilledValue = Double.parseDouble(aaa.get(i).getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            totalBilledValue = totalBilledValue / 100.00;
            total += totalBilledValue;
            if (Item.getApply_global_tax().equalsIgnoreCase("1")) {
                totalTaxValue = totalTaxValue + totalBilledValue;
            }
        }
        subTotalValue = subTotalValue + total;
        if (aaa.size() != 0) {
            String totalValue1 = "0.00";
            try {
                totalValue1 = getRoundedValue(total);
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.expensesTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(totalValue1));
        } else {
            binding.expensesTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
        }
    }

    private void setBillItemApaptor(ArrayList<InvoiceItemData> aaa) {
        // Bill rows are drawn, the list is sized to all of them, and their totals are added.
        if (aaa != null && !aaa.isEmpty()) {
            binding.llBillItems.setVisibility(View.VISIBLE);
            binding.billList.setNestedScrollingEnabled(false);
            ItemAdapterInvoiceMargeBill billAdapter = new ItemAdapterInvoiceMargeBill(this, aaa);
            binding.billList.setAdapter(billAdapter);
            setListViewHeightBasedOnChildren(binding.billList);
            calculateTotalBills(aaa);
        } else {
            binding.llBillItems.setVisibility(View.GONE);
        }
    }

    private void calculateTotalBills(ArrayList<InvoiceItemData> aaa) {
        // An unparsable bill total counts as 0, but the row still appears in the list.
        double total = 0.0;
        for (int i = 0; i < aaa.size(); i++) {
            InvoiceItemData Item = aaa.get(i);
            double totalBilledValue = 0.0;
            try {
                totalBilledValue = Double.parseDouble(aaa.get(i).getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            totalBilledValue = totalBilledValue / 100.00;
            total += totalBilledValue;
            if (Item.getApply_global_tax().equalsIgnoreCase("1")) {
                totalTaxValue = totalTaxValue + totalBilledValue;
            }
        }
        subTotalValue = subTotalValue + total;
        if (aaa.size() != 0) {
            String totalValue1 = "0.00";
            try {
                totalValue1 = getRoundedValue(total);
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.billTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(totalValue1));
        } else {
            binding.billTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
        }
    }

    private void setTimecardApaptor(ArrayList<InvoiceItemData> aaa) {
        // Timecard rows (module "5") are drawn, the list is sized to all of them, and their totals
        // are added.
        if (aaa != null && !aaa.isEmpty()) {
            binding.llTimecardItems.setVisibility(View.VISIBLE);
            binding.timeCardList.setNestedScrollingEnabled(false);
            ItemAdapterInvoiceMargeTimeCard timecarditemAdapter = new ItemAdapterInvoiceMargeTimeCard(this, aaa);
            binding.timeCardList.setAdapter(timecarditemAdapter);
            setListViewHeightBasedOnChildren(binding.timeCardList);
            calculateTotalTimecard(aaa);
        } else {
            binding.llTimecardItems.setVisibility(View.GONE);
        }
    }

    private void calculateTotalTimecard(ArrayList<InvoiceItemData> aaa) {
        // Adds timecard amounts to both running totals; they are read later by setTaxCalculation
        // and by the subtotal row.
        double total = 0.0;
        for (int i = 0; i < aaa.size(); i++) {
            InvoiceItemData Item = aaa.get(i);
            double totalBilledValue = 0.0;
            try {
                totalBilledValue = Double.parseDouble(aaa.get(i).getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            totalBilledValue = totalBilledValue / 100.00;
            total += totalBilledValue;
            if (Item.getApply_global_tax().equalsIgnoreCase("1")) {
                totalTaxValue = totalTaxValue + totalBilledValue;
            }
        }
        subTotalValue = subTotalValue + total;
        if (aaa.size() != 0) {
            String totalValue1 = "0.00";
            try {
                totalValue1 = getRoundedValue(total);
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.timeCardTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(totalValue1));
        } else {
            binding.timeCardTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
        }
    }

    public void editTimeCard(InvoiceItemData aaaObj, int pos) {
        // Opens the timecard item detail for a tapped row, passing the item itself.
        if (invoiceData != null) {
            Intent addressBook1 = new Intent(this, InvoiceTimeCardPreviewDialogActivity.class);
            addressBook1.putExtra("data", aaaObj);
            startActivity(addressBook1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when the screen loses focus, so it does not stay open over the
        // next screen.
        hideSoftKeyboardRunnable(this);
    }
}
