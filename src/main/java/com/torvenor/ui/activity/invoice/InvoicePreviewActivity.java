/*
 * Shows a read-only preview of one merged invoice and the actions that can be taken on it. The
 * invoice arrives as the application's shared model object, is usually reloaded from the server by
 * getDetails, and setData then fills every tab. setItems sorts the invoice items into lists and
 * grouped sections by source. Each list helper adds into the shared subTotalValue and
 * totalTaxValue fields, so the order of calls inside setItems decides the tax, the grand total
 * and, through mainTotal, the balance that setPaymentValue shows. Results from child screens and
 * EventBus refresh events start a reload through getDetails, which renders the whole screen again.
 */
package com.torvenor.ui.activity.invoice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.ActivityInvoicePreviewBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.BillsItem;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.Employee;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.InvoicePayment;
import com.torvenor.model.InvoiceUpdateResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.PaymentData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.model.SectionInvoiceData;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardGroupModel;
import com.torvenor.obj.SettingsManager;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.activity.notification.NotificationKTActivity;
import com.torvenor.ui.activity.payment.EditPaymentActivity;
import com.torvenor.ui.activity.payment.PaymentPreviewActivity;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.adapter.InvoiceEstimateSectionAdaptor;
import com.torvenor.ui.adapter.InvoicePaymentAdapter;
import com.torvenor.ui.adapter.InvoiceSOVSectionAdaptor;
import com.torvenor.ui.adapter.ItemAdapterEstimentInvoiceMarege;
import com.torvenor.ui.adapter.ItemAdapterRetainageInvoiceMarege;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.ActionView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.common.ExtensionKt;
import com.torvenor.common.RequestCodes;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity behind the invoice preview. It handles the bottom action sheet through onClick, and the
 * item adapters call back into its public edit and open methods. Its public static fields are
 * shared with other screens: invoicePreviewActivity points to the live instance, and the checked
 * flags are reset to false every time the activity is created.
 */
public class InvoicePreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    public InvoiceData invoiceData;
    public ActivityInvoicePreviewBinding binding;
    LanguageHelper languageHelper;
    Modules menuModule;
    /**
     * Set back to true whenever this activity is destroyed; nothing else in this class reads or
     * writes it.
     */
    public static boolean showPopup = true;
    /**
     * Set in onCreate and also used as the context for the API service. onDestroy clears it only
     * while it still points to that instance, so an older instance being destroyed cannot null out
     * a newer one.
     */
    public static InvoicePreviewActivity invoicePreviewActivity;
    public static boolean checkedInAttachmentPO = false;
    public static boolean checkedInAttachmentCO = false;
    public static boolean checkedInAttachmentBill = false;
    public static boolean checkedInAttachmentEqpLog = false;
    public static boolean checkedInAttachmentExp = false;
    public static boolean checkedDoubleBill = false;
    /**
     * Becomes true after the edit screen returns RESULT_OK. onBackPressed then reports RESULT_OK
     * to a caller that opened this screen from a project.
     */
    boolean isUpdated;
    private final int REQ_CODE_EDIT_ACTION = 100;
    /**
     * Online-payment flag copied from the invoice in setData. The values "1" and "2" turn on the
     * online payment row in viewOnlinePaymentVisibility.
     */
    String allow_online = "";
    /**
     * The four lists below are rebuilt by setItems on every render. estimateList is read again
     * later by setTaxCalculation to find the taxable share held back as retainage.
     */
    ArrayList<InvoiceItemData> estimateList = new ArrayList<>();
    ArrayList<InvoiceItemData> chnageOrderArrayList = new ArrayList<>();
    ArrayList<InvoiceItemData> purcheshOrderArrayList = new ArrayList<>();
    ArrayList<InvoiceItemData> billArrayList = new ArrayList<>();
    /**
     * Running subtotal in currency units. setItems sets it to zero, then each list helper adds its
     * own sum; setRetainageItemApaptor and calculateTotalCoSovNew can also adjust it.
     */
    double subTotalValue = 0;
    /**
     * The tax actually applied, computed by setTaxCalculation. It is added to the grand total only
     * when the tax is not reversible.
     */
    double taxAppliedValue = 0;
    /**
     * Grand total from the last setItems run. setPaymentValue reads it to work out the balance, so
     * it must be set before payments are rendered.
     */
    double mainTotal = 0;
    /**
     * Taxable base, not a tax amount: the sum of every item total flagged apply_global_tax = "1".
     * setTaxCalculation multiplies it by the tax rate.
     */
    double totalTaxValue = 0;
    /**
     * SOV sections keyed as "sectionId____sectionName", or "itemId____itemSectionName" when a
     * section has no id. The LinkedHashMap keeps server order for the section adapter.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> hashMap = new LinkedHashMap<>();
    /**
     * Sections imported from an estimate, with the same keying as hashMap.
     * setEstimateSectionItemAdaptor renders them, and setTaxCalculation scans them.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> estiamteHashMap = new LinkedHashMap<>();
    ContractorApplication contractorApplication;
    /**
     * Passed to the edit screen as the showProjectDialog extra. Nothing in this class changes it
     * from true.
     */
    private boolean showProjectDialog = true;
    boolean showDialog = false;
    ArrayList<TimeCardData> timeCardArray = new ArrayList<>();
    /**
     * Grouped-row adapters. Only the time-card adapter has a click action, which opens
     * openTimeCard; the others get no-op callbacks.
     */
    private InvoiceTimeCardGroupAdapter invoiceTimeCardAdapter,
            invoiceCoSovAdapter,
            invoiceCoAdapter,
            invoiceBillAdapter,
            invoicePoAdapter;
    /**
     * Flat row lists of headers, items and footers for the grouped adapters. They are filled by
     * AddPoCoBillGroupItems and sorted by group key before being submitted.
     */
    ArrayList<TimeCardGroupModel> arrGroupBill = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupCo = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupCoSov = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupPo = new ArrayList<>();
    /**
     * Taken from the detail response. editCO uses it to pick which preview dialog opens for a
     * change-order item.
     */
    String group_co_count = "0";

    /**
     * Setup order matters: the flags are reset and menuModule is resolved before setToolbar and
     * initViews, because both read menuModule. The eye icons need invoiceData, which initViews
     * sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInvoicePreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        invoicePreviewActivity = this;
        checkedDoubleBill = false;
        checkedInAttachmentBill = false;
        checkedInAttachmentExp = false;
        checkedInAttachmentCO = false;
        checkedInAttachmentEqpLog = false;
        checkedInAttachmentPO = false;
        contractorApplication = (ContractorApplication) getApplicationContext();
        menuModule = contractorApplication.getModule("invoice_merge");
        setToolbar();
        initViews();
        binding.ivEyeCustomer.setOnClickListener(v -> {
                    // The isBaseOpen guard stops a double tap from opening two popups. Request
                    // code 888 coming back with RESULT_OK closes this screen in onActivityResult.
                    if (!isBaseOpen && invoiceData != null) {
                        isBaseOpen = true;
                        Intent intent = new Intent(InvoicePreviewActivity.this, ContactDetailPopup.class);
                        intent.putExtra("id", invoiceData.getCustomer_id());
                        intent.putExtra("contact_id", invoiceData.getCustomer_contact_id());
                        intent.putExtra("isEdit", false);
                        startActivityForResult(intent, 888);
                    }
                }
        );
        binding.ivEyeBilledTo.setOnClickListener(v -> {
                    if (!isBaseOpen && invoiceData != null) {
                        isBaseOpen = true;
                        Intent intent = new Intent(InvoicePreviewActivity.this, ContactDetailPopup.class);
                        intent.putExtra("id", invoiceData.getBilled_to());
                        intent.putExtra("contact_id", invoiceData.getBilled_to_contact());
                        intent.putExtra("isEdit", false);
                        startActivityForResult(intent, 888);
                    }
                }
        );
        // Hides the bottom tabs while the soft keyboard is open. They come back only when setData
        // has tagged them 1, meaning they were visible; the 15 ms delay lets the keyboard finish
        // closing first.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
                    if (isOpen) {
                        binding.bottomTabs.setVisibility(View.GONE);
                    } else if (binding.bottomTabs.getTag() != null && binding.bottomTabs.getTag().equals(1)) {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> binding.bottomTabs.setVisibility(View.VISIBLE), 15);
                    }
                }
        );
    }

    /**
     * The title comes from the invoice_merge module name. The edit and action buttons set
     * isBaseOpen so that only one child screen opens per tap.
     */
    private void setToolbar() {
        binding.inToolbar.textTitle.setText(menuModule.getModule_name());
        binding.inToolbar.ivActionEdit.setOnClickListener(v -> {
                    if (!isBaseOpen) {
                        isBaseOpen = true;
                        try {
                            // The edit screen reads the invoice from the shared model type, so it
                            // is stored there before launch. getIntent() extras are copied so the
                            // editor gets the same keys this screen was opened with.
                            application.setModelType(invoiceData);
                            Intent intent = new Intent(InvoicePreviewActivity.this, EditInvoiceActivity.class);
                            intent.putExtras(getIntent());
                            intent.putExtra("showProjectDialog", showProjectDialog);
                            // Maps the selected tab's tag to the editor's tab index: Details is 0,
                            // Items 1, Terms 2, Payments 3, Custom 5. For example, with Payments
                            // selected the editor gets "Tab" = 3. A tag that matches none of these
                            // leaves the index at 0.
                            int index = 0;
                            TabLayout.Tab tabAt = binding.bottomTabs.getTabAt(binding.bottomTabs.getSelectedTabPosition());
                            if (tabAt != null) {
                                if (Objects.requireNonNull(tabAt.getTag()).toString().equalsIgnoreCase("Details")) {
                                    index = 0;
                                } else if (Objects.requireNonNull(tabAt.getTag()).toString().equalsIgnoreCase("Terms")) {
                                    index = 2;
                                } else if (Objects.requireNonNull(tabAt.getTag()).toString().equalsIgnoreCase("Items")) {
                                    index = 1;
                                } else if (Objects.requireNonNull(tabAt.getTag()).toString().equalsIgnoreCase("Payments")) {
                                    index = 3;
                                } else if (Objects.requireNonNull(tabAt.getTag()).toString().equalsIgnoreCase("Custom")) {
                                    index = 5;
                                }
                            }
                            intent.putExtra("Tab", index);
                            intent.putExtra("IsFromPreview", true);
                            startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
        binding.inToolbar.ivActionAction.setOnClickListener(v -> {
                    if (!isBaseOpen) {
                        isBaseOpen = true;
                        // The sheet lists entries from getActionMenu and reports the chosen entry
                        // back through onClick.
                        ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), this);
                        addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
                    }
                }
        );
        binding.inToolbar.ivActionBlack.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Dismissible alert that tells the user a project is required. It is shown from onNewIntent
     * when the new intent carries showDialog = true.
     */
    private void showProjectMissingDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        alertDialog.setTitle(getString(R.string.cf_app_name));
        alertDialog.setMessage("Project is missing. AIA will only work with Invoice having project.");
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton("Ok", (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the new intent is checked. Afterwards the activity's stored intent gets showDialog
        // = false, so the alert is not shown again from that intent.
        showDialog = intent.getBooleanExtra("showDialog", false);
        if (showDialog) {
            showProjectMissingDialog();
            getIntent().putExtra("showDialog", false);
        }
    }

    /**
     * When the invoice was edited and the "from" extra equals "project", the caller gets RESULT_OK
     * so it can refresh. If "from" is missing, requireNonNull throws, the exception is caught, and
     * the normal back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        try {
            if (isUpdated && Objects.requireNonNull(getIntent().getStringExtra("from")).equalsIgnoreCase("project")) {
                setResult(RESULT_OK);
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    /**
     * Needs the shared model type to be an InvoiceData; anything else, including null, closes the
     * screen at once. Tabs are created before any data is set, because the data setters add the
     * Items, Payments and Custom tabs next to Details and Terms.
     */
    private void initViews() {
        if (!(application.getModelType() instanceof InvoiceData)) {
            finish();
            return;
        }
        invoiceData = (InvoiceData) application.getModelType();
        binding.tvTaxRatePerLable.setText(getTaxFormatLabel() + " " + languageHelper.getStringFromString("Rate (%)"));
        mAPIService = ConstantData.getAPIService(invoicePreviewActivity);
        onDetailsTabSelect();
        initTabViews();
        try {
            // Without write access, the toolbar action buttons are hidden and a message is shown:
            // the short message when company access is set, the long one otherwise. Attachments
            // become read-only.
            if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access()))
                    binding.inNoAccess.tvNoAccessMsg.setText(application.getShort_message());
                else
                    binding.inNoAccess.tvNoAccessMsg.setText(application.getLong_message());
                binding.inToolbar.llActionButton.setVisibility(View.GONE);
                binding.inNoAccess.tvNoAccessMsg.setVisibility(View.VISIBLE);
                binding.attachmentViewPreview.setReadOnlyView(invoiceData.getAws_files());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In detail mode the description is cleared, a progress dialog is shown, and the full
        // invoice is fetched; getDetails calls setData once the response arrives. Otherwise the
        // shared model is rendered as it is.
        if (isDetail(getIntent())) {
            getModuleSetting(menuModule, "is_custom_invoice");
            invoiceData.setDescription("");
            startprogressdialog();
            getDetails();
        } else {
            setData(invoiceData, false);
        }

        // Selects a tab by its name from the launch extras. If that tab does not exist, getTabAt
        // returns null, requireNonNull throws, and the exception is caught, so the current tab
        // stays selected.
        if (getIntent().hasExtra("Tab")) {
            String tabName = getIntent().getStringExtra("Tab");
            try {
                Objects.requireNonNull(binding.bottomTabs.getTabAt(getTabIndex(binding.bottomTabs, tabName))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        binding.tvLabelPurchaseOrderItem.setText(getPlural_name("purchase_orders"));
        binding.tvLabelWorkOrdersItem.setText(getPlural_name("work_orders"));
        binding.tvLabelExpenseItem.setText(getPlural_name("expenses"));
        binding.tvLabelBillItem.setText(getPlural_name("bills"));
        binding.tvLabelEqupmentlogItem.setText(getPlural_name("equipment_logs"));

    }

    /**
     * Only Details and Terms are created here, with Terms at index 1. Items, Payments and Custom
     * are inserted later, depending on the data. The listener switches panels by the tab's tag
     * string, not by its position.
     */
    private void initTabViews() {
        binding.bottomTabs.setVisibility(View.VISIBLE);
        binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Details"), true);
        binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Terms"), 1);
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
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    /**
     * Renders details, items, terms and custom fields in that order. setItems sets mainTotal,
     * which setPaymentValue reads, so payments come last and only when isFirst is false. The
     * progress dialog is closed on a later main-loop pass. The tab tag 1/0 records visibility for
     * the keyboard listener.
     */
    private void setData(InvoiceData invoice, boolean isFirst) {
        allow_online = invoice.getAllow_online_payment();
        setDetailsValue(invoice);
        setItems(invoice);
        setTermsValue(invoice);
        setCustomValue(invoice);
        binding.inCreateBy.tvCreatedBy.setText(languageHelper.getCreatedBy(invoice.getDate_added(), invoice.getTime_added(), invoice.getEmployee()));
        binding.inCustom.tvCreatedByCustom.setVisibility(View.GONE);
        if (!isFirst) {
            binding.tvLabelPaymentsHis.setText(getPlural_name("payments") + " History");
            try {
                setPaymentValue(invoice);
            } catch (Exception e) {
                e.printStackTrace();
            }
            new Handler(Looper.getMainLooper()).post(this::stopprogressdialog);
        }
        binding.bottomTabs.setTag(binding.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    private void viewOnlinePaymentVisibility() {
        // Online payment is shown only when the feature is enabled in settings and allow_online is
        // "1" or "2". In every other case the row is cleared and the checkbox is hidden.
        if (SettingsManager.INSTANCE.isWePayEnable()) {
            if (allow_online.equals("1") || allow_online.equals("2")) checkOnlinePaymentVisibility();
            else {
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

    /**
     * allow_online "1" shows "Enabled". Otherwise show_payment_link "1" also shows "Enabled". Any
     * other case leaves the text blank, and checkTextViewEmpty then decides how the empty row is
     * shown.
     */
    private void checkOnlinePaymentVisibility() {
        if (allow_online.equals("1")) {
            binding.cbAllowOnlinePayment.setVisibility(View.GONE);
            binding.tvOnlinePayment.setText("Enabled");
        } else if (invoiceData.getShow_payment_link().equals("1")) {
            binding.cbAllowOnlinePayment.setVisibility(View.GONE);
            binding.tvOnlinePayment.setText("Enabled");
        } else {
            binding.tvOnlinePayment.setText("");
        }
        checkTextViewEmpty(binding.tvOnlinePayment);
    }

    /**
     * Must run after every list helper, because it reads the taxable base they built up in
     * totalTaxValue. Base tax is base × rate / 100; for example a base of 1000 at 8.25 gives
     * 82.50. If the rate or retainage cannot be parsed, that value stays 0.
     */
    private void setTaxCalculation() {
        double totalRetainAmout = 0;
        double totalTaxValue2 = 0;
        double taxRateinDouble = 0;
        try {
            if (!invoiceData.getInvoice_taxable_total().trim().isEmpty()) {
                taxRateinDouble = Double.parseDouble(invoiceData.getTotal_tax_rate());
                totalTaxValue2 = (totalTaxValue * taxRateinDouble) / 100;
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        try {
            if (!invoiceData.getInvoice_retainage().trim().isEmpty()) {
                totalRetainAmout = Double.parseDouble(invoiceData.getInvoice_retainage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The retainage percentage is rounded and ".00" removed: 10.00 shows as "10%", and 7.5
        // shows as "7.50%". Zero or no retainage leaves the field blank.
        String totalRetainAmoutStr = "";
        if (totalRetainAmout > 0) {
            try {
                totalRetainAmoutStr = getRoundedValue(totalRetainAmout).replace(".00", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!totalRetainAmoutStr.equalsIgnoreCase("0") && !totalRetainAmoutStr.isEmpty()) {
            binding.tvRetainage.setText(totalRetainAmoutStr + "%");
        } else binding.tvRetainage.setText("");
        checkTextViewEmpty(binding.tvRetainage);


        // When retainage is not taxable and the invoice has retainage, the tax is computed again
        // on a smaller base. The retainage share of every taxable item (SOV list, SOV sections,
        // estimate sections and held CO SOV rows) is removed before the rate is applied.
        if (invoiceData.getTaxable_retainage().equalsIgnoreCase("0")) {
            if (!checkIdIsEmpty(invoiceData.getInvoice_retainage())) {
                double globalTaxableTotal = 0;
                for (int i = 0; i < estimateList.size(); i++) {
                    if (estimateList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                        double total = 0;
                        try {
                            total = Double.parseDouble(estimateList.get(i).getTotal());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        total = total / 100;
                        globalTaxableTotal = globalTaxableTotal + total;
                    }
                }
                if (hashMap != null) {
                    for (String key : hashMap.keySet()) {
                        ArrayList<InvoiceItemData> list = hashMap.get(key);
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                double total = 0;
                                InvoiceItemData data = list.get(i);
                                if (data.getApply_global_tax().equalsIgnoreCase("1")) {
                                    // Unit-progressing item: the price already billed is billedQty
                                    // × originalTotal / 100 / quantity. For example, an original
                                    // total of 50000 (500.00) with 4 of 10 units billed gives 4 ×
                                    // 50000 / 100 / 10 = 200. Because Long.parseLong is used, a
                                    // decimal original total parses to 0 here.
                                    if (SettingsManager.INSTANCE.isUnitProgressing() && data.getBilling_option().equalsIgnoreCase("unit")) {
                                        try {
                                            total = Long.parseLong(data.getOriginal_item_total());
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }

                                        double itemQty = 0;
                                        try {
                                            itemQty = Double.parseDouble(data.getQuantity());
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        double billQty = 0;
                                        try {
                                            billQty = Double.parseDouble(data.getTotal_paid_bill());
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        double progressedPrice = (billQty * total) / 100;
                                        // A zero quantity or zero progress gives 0, so there is no
                                        // division by zero.
                                        if (progressedPrice > 0 && itemQty != 0) {
                                            progressedPrice = progressedPrice / itemQty;
                                        } else {
                                            progressedPrice = 0;
                                        }
                                        total = progressedPrice;
                                    } else {
                                        // Percent-progress item: (original / 100) × paid_bill /
                                        // 100. For example, 50000 at paid_bill 40 gives 500 × 40 /
                                        // 100 = 200.
                                        try {
                                            total = Long.parseLong(data.getOriginal_item_total());
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        double paidbill = 0;
                                        try {
                                            paidbill = Double.parseDouble(data.getPaid_bill());
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }

                                        double progressedPrice = (total / 100) * paidbill;
                                        progressedPrice = progressedPrice / 100;
                                        total = progressedPrice;
                                    }
                                    globalTaxableTotal = globalTaxableTotal + total;
                                }
                            }
                        }
                    }
                }
                if (estiamteHashMap != null) {
                    for (String key : estiamteHashMap.keySet()) {
                        ArrayList<InvoiceItemData> list = estiamteHashMap.get(key);
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                double total = 0;
                                if (list.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                                    try {
                                        total = Double.parseDouble(list.get(i).getTotal());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    total = total / 100;
                                    globalTaxableTotal = globalTaxableTotal + total;
                                }
                            }
                        }
                    }
                }
                // Change-order SOV rows count toward the withheld taxable amount only while the
                // hold-retainage checkbox, set in setCoTmSovtemApaptor, is checked.
                if (binding.checkboxHoldRetainSov.isChecked()) {
                    for (int i = 0; i < arrGroupCoSov.size(); i++) {
                        if (arrGroupCoSov.get(i).getData() != null) {
                            double total = 0;
                            if (arrGroupCoSov.get(i).getData().getApply_global_tax().equalsIgnoreCase("1")) {
                                try {
                                    total = Double.parseDouble(arrGroupCoSov.get(i).getData().getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                total = total / 100;
                                globalTaxableTotal = globalTaxableTotal + total;
                            }
                        }
                    }
                }
                // Tax = (base − taxable × retainage% ) × rate%. For example, a base of 1000,
                // taxable items of 800, retainage of 10 and a rate of 5 give (1000 − 80) × 5 / 100
                // = 46.
                totalTaxValue2 = ((totalTaxValue - ((globalTaxableTotal * totalRetainAmout) / 100)) * taxRateinDouble) / 100;
            }
        }
        String amt = "";
        try {
            // A tax of exactly zero leaves the amount text blank, while taxAppliedValue is still
            // updated for the grand total.
            if (totalTaxValue2 != 0)
                amt = getRoundedValue(totalTaxValue2);
            taxAppliedValue = totalTaxValue2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!amt.isEmpty()) {
            binding.tvAmount.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(amt));
        } else binding.tvAmount.setText("");
        checkTextViewEmpty(binding.tvAmount);
    }

    /**
     * Checks for the Items tab using its translated label, while setItems checks with the plain
     * "Items" string.
     */
    public boolean isItemAvailable() {
        return isTabAvailable(binding.bottomTabs, languageHelper.getStringFromString("Items"));
    }

    /**
     * Rebuilds every item list and section map from the invoice, resets the totals, and runs the
     * list helpers so each one adds into subTotalValue and totalTaxValue. It then computes tax,
     * the grand total and mainTotal. Calling it again always starts from empty lists, so a reload
     * does not double-count.
     */
    public void setItems(InvoiceData invoice) {
        estimateList = new ArrayList<>();
        chnageOrderArrayList = new ArrayList<>();
        billArrayList = new ArrayList<>();
        purcheshOrderArrayList = new ArrayList<>();
        timeCardArray = new ArrayList<>();
        ArrayList<InvoiceItemData> lampSumArrayList = new ArrayList<>();
        ArrayList<InvoiceItemData> workOrderArrayList = new ArrayList<>();
        ArrayList<InvoiceItemData> expenceOrderArrayList = new ArrayList<>();
        ArrayList<InvoiceItemData> timeCardArrayList = new ArrayList<>();
        ArrayList<InvoiceItemData> equipmentLogArrayList = new ArrayList<>();
        ArrayList<InvoiceItemData> retainageArrayList = new ArrayList<>();
        hashMap = new LinkedHashMap<>();
        estiamteHashMap = new LinkedHashMap<>();
        try {
            for (int i = 0; i < invoice.getEstimate_section().size(); i++) {
                SectionInvoiceData data = invoice.getEstimate_section().get(i);
                if (!checkIdIsEmpty(data.getSection_id())) {
                    // A section with an id is stored whole under "id____name". An earlier section
                    // with the same key is replaced, not merged.
                    String key = data.getSection_id() + "____" + data.getSection_name();
                    hashMap.put(key, data.getItems());
                } else {
                    // A section without an id is split into items keyed by item id and the item's
                    // section name. Items that share a key are appended to the same list.
                    for (int a = 0; a < data.getItems().size(); a++) {
                        String key = invoice.getEstimate_section().get(i).getItems().get(a).getItem_id() + "____" + invoice.getEstimate_section().get(i).getItems().get(a).getSection_name();
                        if (!hashMap.containsKey(key)) {
                            ArrayList<InvoiceItemData> items = new ArrayList<>();
                            items.add(invoice.getEstimate_section().get(i).getItems().get(a));
                            hashMap.put(key, items);
                        } else {
                            Objects.requireNonNull(hashMap.get(key)).add(invoice.getEstimate_section().get(i).getItems().get(a));
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            for (int i = 0; i < invoice.getImport_from_estimate_section().size(); i++) {
                SectionInvoiceData data = invoice.getImport_from_estimate_section().get(i);
                if (!checkIdIsEmpty(data.getSection_id())) {
                    String key = data.getSection_id() + "____" + data.getSection_name();
                    estiamteHashMap.put(key, data.getItems());
                } else {
                    for (int a = 0; a < data.getItems().size(); a++) {
                        String key = invoice.getImport_from_estimate_section().get(i).getItems().get(a).getItem_id() + "____" + invoice.getImport_from_estimate_section().get(i).getItems().get(a).getSection_name();
                        if (!estiamteHashMap.containsKey(key)) {
                            ArrayList<InvoiceItemData> items = new ArrayList<>();
                            items.add(invoice.getImport_from_estimate_section().get(i).getItems().get(a));
                            estiamteHashMap.put(key, items);
                        } else {
                            Objects.requireNonNull(estiamteHashMap.get(key)).add(invoice.getImport_from_estimate_section().get(i).getItems().get(a));
                        }
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Direct items make sure the Items tab exists at index 1, right after Details.
        if (invoice != null && invoice.getItems() != null && !invoice.getItems().isEmpty()) {
            if (!isTabAvailable(binding.bottomTabs, "Items")) {
                binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Items"), 1);
            }
            try {
                for (int i = 0; i < invoice.getItems().size(); i++) {
                    InvoiceItemData invoiceData = invoice.getItems().get(i);
                    // A retainage item's total is replaced by the invoice-level SOV retainage
                    // amount when one is present; otherwise its own total is kept.
                    if (invoiceData.getIs_retainage_item().equalsIgnoreCase("1")) {
                        if (!checkIdIsEmpty(invoice.getSov_retainage_amount()))
                            invoiceData.setTotal(invoice.getSov_retainage_amount());
                        retainageArrayList.add(invoiceData);
                    } else {
                        // Items are routed by reference module id. Items with "11", "62" and the
                        // default SOV path have their total normalised through a double, so
                        // "12500" becomes "12500.0" and unparsable text becomes "0.0". paid_bill
                        // is then copied into paid_bill_copy.
                        if (invoiceData.getReference_module_id().equalsIgnoreCase("11")) {
                            if (!invoiceData.getTotal().equalsIgnoreCase("0")) {
                                double total = 0;
                                try {
                                    total = Double.parseDouble(invoiceData.getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                invoiceData.setTotal(String.valueOf(total));
                                invoiceData.setPaid_bill_copy(invoiceData.getPaid_bill());
                            }
                            chnageOrderArrayList.add(invoiceData);
                        } else if (invoiceData.getReference_module_id().equalsIgnoreCase("62")) {
                            if (!invoiceData.getTotal().equalsIgnoreCase("0")) {
                                double total = 0;
                                try {
                                    total = Double.parseDouble(invoiceData.getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                invoiceData.setTotal(String.valueOf(total));
                                invoiceData.setPaid_bill_copy(invoiceData.getPaid_bill());
                            }
                            workOrderArrayList.add(invoiceData);
                        } else if (invoiceData.getReference_module_id().equalsIgnoreCase("66")) {
                            purcheshOrderArrayList.add(invoiceData);
                        } else if (invoiceData.getReference_module_id().equalsIgnoreCase("12")) {
                            expenceOrderArrayList.add(invoiceData);
                        } else if (invoiceData.getReference_module_id().equalsIgnoreCase("78")) {
                            if (isNewInvoice()) {
                                billArrayList.add(invoiceData);
                            } else {
                                if (invoiceData.getReference_module_item_id().equalsIgnoreCase("0")) {
                                    billArrayList.add(invoiceData);
                                } else {
                                    lampSumArrayList.add(invoiceData);
                                }
                            }
                        } else if (invoiceData.getReference_module_id().equalsIgnoreCase("5")) {
                            timeCardArrayList.add(invoiceData);
                        } else if (invoiceData.getReference_module_id().equalsIgnoreCase("13")) {
                            equipmentLogArrayList.add(invoiceData);
                        } else if (invoiceData.getProject_budget_item_id().trim().equalsIgnoreCase("0") || invoiceData.getProject_budget_item_id().trim().equalsIgnoreCase("") || invoiceData.getReference_module_item_id().equalsIgnoreCase("0")) {
                            lampSumArrayList.add(invoiceData);
                        } else {
                            if (!invoiceData.getTotal().equalsIgnoreCase("0")) {
                                double total = 0;
                                try {
                                    total = Double.parseDouble(invoiceData.getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                invoiceData.setTotal(String.valueOf(total));
                                invoiceData.setPaid_bill_copy(invoiceData.getPaid_bill());
                            }
                            estimateList.add(invoiceData);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            // With no direct items, the Items tab stays only if either section map has entries.
            // Otherwise it is removed, and the Details panel is shown first if the Items tab was
            // the one selected.
            if (!hashMap.isEmpty()) {
                if (!isTabAvailable(binding.bottomTabs, "Items")) {
                    binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Items"), 1);
                }
            } else {
                if (!estiamteHashMap.isEmpty()) {
                    if (!isTabAvailable(binding.bottomTabs, "Items")) {
                        binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Items"), 1);
                    }
                } else {
                    if (isTabAvailable(binding.bottomTabs, "Items")) {
                        if (binding.bottomTabs.getSelectedTabPosition() == 1) {
                            onDetailsTabSelect();
                        }
                        removeTab(binding.bottomTabs, "Items");
                    }
                }

            }
        }
        // The totals are reset here, just before the helpers that add to them, so a second
        // setItems after getDetails starts from zero.
        subTotalValue = 0;
        totalTaxValue = 0;
        setSOVItemApaptor(estimateList);
        setWOItemApaptor(workOrderArrayList);

        invoiceBillAdapter = new InvoiceTimeCardGroupAdapter((data, position) -> Unit.INSTANCE, (model, position) -> Unit.INSTANCE);
        invoiceBillAdapter.setPreviewActivity(InvoicePreviewActivity.this);
        binding.rvBillGroup.setAdapter(invoiceBillAdapter);

        invoiceCoAdapter = new InvoiceTimeCardGroupAdapter((data, position) -> Unit.INSTANCE, (model, position) -> Unit.INSTANCE);
        invoiceCoAdapter.setPreviewActivity(InvoicePreviewActivity.this);
        binding.rvCoGroup.setAdapter(invoiceCoAdapter);
        invoiceCoSovAdapter = new InvoiceTimeCardGroupAdapter((data, position) -> Unit.INSTANCE, (model, position) -> Unit.INSTANCE);
        invoiceCoSovAdapter.setPreviewActivity(InvoicePreviewActivity.this);
        binding.rvCoSov.setAdapter(invoiceCoSovAdapter);

        invoicePoAdapter = new InvoiceTimeCardGroupAdapter((data, position) -> Unit.INSTANCE, (model, position) -> Unit.INSTANCE);
        invoicePoAdapter.setPreviewActivity(InvoicePreviewActivity.this);
        binding.rvPoGroup.setAdapter(invoicePoAdapter);


        invoiceTimeCardAdapter = new InvoiceTimeCardGroupAdapter(
                (data, position) -> {
                    openTimeCard(data, position);
                    return Unit.INSTANCE;
                },
                (model, position) -> Unit.INSTANCE
        );
        binding.rvTimeCards.setAdapter(invoiceTimeCardAdapter);

        // New T&M invoices show purchase orders and bills as grouped rows and sum them from those
        // rows. Older invoices use the flat list adapters, which sum the lists directly.
        if (invoice.getIs_new_tm_invoice().equalsIgnoreCase("1")) {
            setPOBillItemApaptor();
            calculateTotalPoNew();
            calculateTotalBillNew();
        } else {
            setPOItemApaptor(purcheshOrderArrayList);
            setBillItemApaptor(billArrayList);
        }
        // The CO grouping must come before calculateTotalCoNew and calculateTotalCoSovNew, which
        // sum the rows it builds and read the hold-retainage checkbox it sets.
        setCoTmSovtemApaptor(invoice);
        calculateTotalCoNew();
        calculateTotalCoSovNew();
        setExpensesItemApaptor(expenceOrderArrayList);
        setTimeCardApaptor();
        setEquipmentLogApaptor(equipmentLogArrayList);
        setLumpSumApaptor(lampSumArrayList);
        // Section helpers store their totals as view tags, which setRetainageItemApaptor reads.
        // setTaxCalculation runs before the retainage rows are added, so those rows change the
        // subtotal but not the taxable base.
        setEstimateSectionItemAdaptor(estiamteHashMap);
        setSOVSectionItemAdaptor(hashMap);
        setTaxCalculation();
        setRetainageItemApaptor(retainageArrayList);
        binding.tvSubValue.setText(currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(subTotalValue)));
        // Tax rows are shown only when a tax id is set. The rate loses trailing zeros and then a
        // trailing dot: "8.2500" becomes "8.25" and "8.000" becomes "8". With no tax amount text,
        // "0.00" is shown.
        if (!checkIdIsEmpty(invoice.getTax_id())) {
            binding.tvTaxLabel.setVisibility(View.VISIBLE);
            binding.tvTaxValue.setVisibility(View.VISIBLE);
            binding.dividerTaxValue.setVisibility(View.VISIBLE);
            binding.dividerTaxLabel.setVisibility(View.VISIBLE);
            String label = getTaxFormatLabel();
            String taxAmount = getText(binding.tvAmount);
            if (checkIsEmpty(taxAmount)) taxAmount = BaseActivity.currentCurrencySign + "0.00";
            String taxRate = "";
            if (!checkIsEmpty(invoice.getTotal_tax_rate()))
                taxRate = " (" + (!invoice.getTotal_tax_rate().contains(".") ? invoice.getTotal_tax_rate() : invoice.getTotal_tax_rate().replaceAll("0*$", "").replaceAll("\\.$", "")) + "%)";
            if (!BaseActivity.checkIsEmpty(invoice.getTax_name())) {
                label = getTaxFormatLabel() + ": " + invoice.getTax_name() + taxRate;
            }
            binding.tvTaxLabel.setText(label);
            binding.tvTaxValue.setText(taxAmount);
            // A reversible tax adds a reversal row showing the same amount as a negative, and it
            // is left out of the grand total below.
            if (BaseActivity.checkIdIsEmpty(invoice.getIs_reversible_tax())) {
                binding.tvResTaxValue.setVisibility(View.GONE);
                binding.tvTaxResLabel.setVisibility(View.GONE);
            } else {
                binding.tvResTaxValue.setVisibility(View.VISIBLE);
                binding.tvTaxResLabel.setVisibility(View.VISIBLE);
                binding.tvTaxResLabel.setText(languageHelper.getStringFromString("Reversal") + " " + label);
                binding.tvResTaxValue.setText("-" + taxAmount);
            }
        } else {
            binding.tvResTaxValue.setVisibility(View.GONE);
            binding.tvTaxResLabel.setVisibility(View.GONE);
            binding.tvTaxLabel.setVisibility(View.GONE);
            binding.tvTaxValue.setVisibility(View.GONE);
            binding.dividerTaxValue.setVisibility(View.GONE);
            binding.dividerTaxLabel.setVisibility(View.GONE);
        }
        // The grand total is subtotal + tax, except when the tax is reversible. For example, 1000
        // + 50 gives 1050; with reversible tax it stays 1000.
        double mainValue = subTotalValue;
        if (BaseActivity.checkIdIsEmpty(invoice.getIs_reversible_tax())) {
            mainValue = subTotalValue + taxAppliedValue;
        }
        mainTotal = mainValue;
        String totalvalue = "";
        try {
            totalvalue = currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(mainValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.tvTotal.setText(totalvalue);
        checkTextViewEmpty(binding.tvTotal);
        binding.tvTotalValue.setText(getText(binding.tvTotal));
        // The default split gives 60% of the width to labels and 40% to values.
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.6);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.4);
        findViewById(R.id.llTotalLabel).setLayoutParams(param1);
        findViewById(R.id.llTotalValue).setLayoutParams(param2);

        // While the reversal row is visible, the value column width grows with the longest amount
        // text: weight = 0.2 × length / 7. A 14-character amount gives 0.4, and a 21-character one
        // gives 0.6.
        try {
            if (binding.tvResTaxValue.getVisibility() == View.VISIBLE) {
                int subTotalValue = binding.tvSubValue.getText().length();
                int taxValue = binding.tvTaxValue.getText().length();
                int totalValue = binding.tvTotalValue.getText().length();
                int paymentValue = binding.tvPaymentValue.getText().length();
                int balDueValue = binding.tvBalDueValue.getText().length();
                int length = Math.max(balDueValue, Math.max(paymentValue, Math.max(subTotalValue, Math.max(taxValue, totalValue))));
                double totalListWeight = (0.2 * length) / 7.0;
                param1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (float) (1 - totalListWeight));
                param2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (float) totalListWeight);
                findViewById(R.id.llTotalLabel).setLayoutParams(param1);
                findViewById(R.id.llTotalValue).setLayoutParams(param2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Groups the change-order list twice through the extension helpers, once as SOV and once as
     * T&M. Each map goes through Gson into a JSONObject so AddPoCoBillGroupItems can turn it into
     * header, item and footer rows. A JSONException is rethrown as a RuntimeException.
     */
    private void setCoTmSovtemApaptor(InvoiceData invoiceData) {
        arrGroupCoSov = new ArrayList<>();
        arrGroupCo = new ArrayList<>();
        Map<String, List<InvoiceItemData>> result1 = ExtensionKt.getGroupCoSov(chnageOrderArrayList);
        try {
            AddPoCoBillGroupItems(new JSONObject(new Gson().toJson(result1)), "Change Orders", 2, arrGroupCoSov);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        if (arrGroupCoSov.isEmpty()) {
            binding.llCoSov.setVisibility(View.GONE);
            binding.tvCoHeader.setVisibility(View.GONE);
        } else {
            // The hold-retainage checkbox and its row follow the invoice's held_co_retainage flag.
            // calculateTotalCoSovNew and setTaxCalculation read the checked state later.
            if (invoiceData.getHeld_co_retainage().equalsIgnoreCase("1")) {
                binding.checkboxHoldRetainSov.setChecked(true);
                binding.llHoldRetainageSov.setVisibility(View.VISIBLE);
            } else {
                binding.checkboxHoldRetainSov.setChecked(false);
                binding.llHoldRetainageSov.setVisibility(View.GONE);
            }
            binding.llCoSov.setVisibility(View.VISIBLE);
            binding.tvCoHeader.setVisibility(View.VISIBLE);
            setCoHeaderTitle();
            arrGroupCoSov.sort(Comparator.comparing(TimeCardGroupModel::getKey));
            invoiceCoSovAdapter.submitList(arrGroupCoSov);
        }
        Map<String, List<InvoiceItemData>> result = ExtensionKt.getGroupCoTm(chnageOrderArrayList);
        try {
            AddPoCoBillGroupItems(new JSONObject(new Gson().toJson(result)), "Change Orders", 2, arrGroupCo);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        // The shared CO header stays visible while either CO group has rows.
        if (arrGroupCo.isEmpty()) {
            binding.llCoGroup.setVisibility(View.GONE);
            if (arrGroupCoSov.isEmpty()) binding.tvCoHeader.setVisibility(View.GONE);
            else {
                binding.tvCoHeader.setVisibility(View.VISIBLE);
                setCoHeaderTitle();
            }
        } else {
            binding.llCoGroup.setVisibility(View.VISIBLE);
            binding.tvCoHeader.setVisibility(View.VISIBLE);
            setCoHeaderTitle();
            arrGroupCo.sort(Comparator.comparing(TimeCardGroupModel::getKey));
            invoiceCoAdapter.submitList(arrGroupCo);
        }
    }

    private void setCoHeaderTitle() {
        try {
            binding.tvCoHeader.setText(getPlural_name("change_orders"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPoHeaderTitle() {
        try {
            binding.tvPoHeader.setText(getPlural_name("purchase_orders"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBillHeaderTitle() {
        try {
            binding.tvBillHeader.setText(getPlural_name("bills"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows lump-sum items in a non-scrolling list sized to fit all its children, then adds their
     * sum to the running totals.
     */
    private void setLumpSumApaptor(ArrayList<InvoiceItemData> LumpArrayList) {
        if (LumpArrayList != null && !LumpArrayList.isEmpty()) {
            binding.llLumpSumItem.setVisibility(View.VISIBLE);
            binding.lampItemList.setNestedScrollingEnabled(false);
            ItemAdapterInvoiceMarge customerAdapter = new ItemAdapterInvoiceMarge(this, LumpArrayList);
            binding.lampItemList.setAdapter(customerAdapter);
            setListViewHeightBasedOnChildren(binding.lampItemList);
            calculateTotalLumSum(LumpArrayList);
        } else
            binding.llLumpSumItem.setVisibility(View.GONE);
    }

    /**
     * Progressive-bill items use their progressive total, and all others use total. Values are
     * stored in hundredths, so 12550 counts as 125.50. Unparsable values count as 0. Only items
     * with apply_global_tax "1" are added to the taxable base.
     */
    private void calculateTotalLumSum(ArrayList<InvoiceItemData> LumpArrayList) {
        double tolopmSumTotal = 0;
        for (int i = 0; i < LumpArrayList.size(); i++) {
            double total = 0;
            InvoiceItemData itemData = LumpArrayList.get(i);
            try {
                if (itemData.getIs_progressive_bill_item().equals("1")) {
                    total = Double.parseDouble(itemData.getProgressive_bill_total());
                } else {
                    total = Double.parseDouble(itemData.getTotal());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            total = total / 100;
            tolopmSumTotal = tolopmSumTotal + total;
            if (itemData.getApply_global_tax().equalsIgnoreCase("1")) {
                totalTaxValue = totalTaxValue + total;
            }

        }
        subTotalValue = subTotalValue + tolopmSumTotal;
        if (LumpArrayList.size() != 0) {
            String totalvalue = "0.00";
            try {
                totalvalue = getRoundedValue(tolopmSumTotal);
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.lumpTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(totalvalue));
        } else {
            binding.lumpTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
        }
    }

    /**
     * Called from the lump-sum adapter. It opens the lump-sum preview dialog with the item and the
     * invoice's project id, or "" when there is none.
     */
    public void editContact(InvoiceItemData itemData, int position) {
        if (invoiceData != null) {
            Intent intent = new Intent(InvoicePreviewActivity.this, InvoiceLumpSumPreviewDialogActivity.class);
            intent.putExtra("data", itemData);
            if (!invoiceData.getProject_id().equalsIgnoreCase("")) {
                intent.putExtra("project_id", invoiceData.getProject_id());
            } else {
                intent.putExtra("project_id", "");
            }
            startActivity(intent);
        }
    }

    /**
     * Same dialog for grouped PO, CO or bill rows. The row's TimeCardData is converted back to
     * InvoiceItemData first.
     */
    public void editContactPreviewPoCoBill(TimeCardData itemData1, int position) {
        if (invoiceData != null) {
            InvoiceItemData itemData = ConstantData.getInvoiceItemData(itemData1);
            Intent intent = new Intent(InvoicePreviewActivity.this, InvoiceLumpSumPreviewDialogActivity.class);
            intent.putExtra("data", itemData);
            if (!invoiceData.getProject_id().equalsIgnoreCase("")) {
                intent.putExtra("project_id", invoiceData.getProject_id());
            } else {
                intent.putExtra("project_id", "");
            }
            startActivity(intent);
        }
    }

    /**
     * Fills the Details tab. A row whose value is empty is hidden, either directly or through
     * checkTextViewEmpty.
     */
    private void setDetailsValue(InvoiceData invoice) {
        binding.tvInvoiceId.setText(invoice.getCompany_invoice_id());
        if (!checkIsEmpty(invoice.getProject_name())) {
            binding.tvProject.setText(invoice.getProject_name());
            show(binding.llProject);
        } else hide(binding.llProject);
        // The project link appears only when the user can read projects and the project id is all
        // digits. The project is handed to the next screen through the shared model type.
        if ((hasAccessReadWithEnable("projects")) && invoice.getProject_id().matches("\\d+")) {
            binding.ivRedirectProject.setVisibility(View.VISIBLE);
            binding.ivRedirectProject.setOnClickListener(v -> {
                if (!checkIdIsEmpty(invoice.getProject_id())) {
                    ProjectData projectData = new ProjectData();
                    projectData.setId(invoice.getProject_id());
                    application.setModelType(projectData);
                    Intent intent = new Intent(context, ProjectPreviewActivity.class);
                    intent.putExtra("id", invoice.getProject_id());
                    intent.putExtra("type", "project");
                    startActivity(intent);
                }
            });
        } else binding.ivRedirectProject.setVisibility(View.GONE);
        String customerName = getCustomerNameAsFormat(invoice.getCustomer_name_only(), "", invoice.getCustomer_company());
        binding.tvCustomer.setText(customerName);
        if (checkIsEmpty(binding.tvCustomer)) binding.llCustmer.setVisibility(View.GONE);
        else binding.llCustmer.setVisibility(View.VISIBLE);
        checkDirectoryAccessForEye(binding.ivEyeCustomer, invoice.getCust_type());
        binding.tvStatus.setText(invoice.getApproval_type_name());
        // A submitted invoice whose due date, taken as 11:59 PM on that day, is already past shows
        // "Past Due" instead of the approval name.
        if (invoice.getApproval_type_key().equalsIgnoreCase("invoice_submitted")) {
            if (!checkIsEmpty(invoice.getDue_date())) {
                if (ConstantData.getDateTimeToMillis(application.getDateFormat(), invoice.getDue_date() + " 11:59 PM") < System.currentTimeMillis()) {
                    binding.tvStatus.setText("Past Due");
                }
            }
        }

        binding.tvInvoiceDate.setText(invoice.getInvoice_date());
        binding.tvDueDate.setText(invoice.getDue_date());
        binding.tvTerm.setText(invoice.getTerm_name());

        binding.tvPeriodStart.setText(invoice.getStart_date());
        binding.tvPeriodEnd.setText(invoice.getEnd_date());
        binding.tvAppHash.setText(invoice.getApp_number());
        binding.cbAllowOnlinePayment.setChecked(invoice.getShow_payment_link().equals("1"));
        String AuthorizedBy = getCustomerNameAsFormat(invoice.getAuthorized_by_name_only(), invoice.getAuthorized_by_company_name());
        binding.tvAuthorizedBy.setText(AuthorizedBy);
        String billedTo = getCustomerNameAsFormat(invoice.getBilled_to_name_w_o_company(), "", invoice.getBilled_to_company_name());
        binding.tvBilledTo.setText(billedTo);
        if (checkIsEmpty(binding.tvBilledTo)) binding.llBilledTo.setVisibility(View.GONE);
        else binding.llBilledTo.setVisibility(View.VISIBLE);
        if (hasReadAccessDirectorywithEnable("directories"))
            binding.ivEyeBilledTo.setVisibility(View.VISIBLE);
        else binding.ivEyeBilledTo.setVisibility(View.GONE);
        // Only the first tax entry is shown. The rate goes through a double and loses trailing
        // zeros, so "10" becomes "10.0" and then "10", and "8.50" becomes "8.5". If it cannot be
        // parsed, "0.00" becomes "0".
        try {
            ArrayList<TaxRateData> taxRateDataArrayList = invoice.getTaxes();
            if (taxRateDataArrayList != null && !taxRateDataArrayList.isEmpty()) {
                String taxRate = "0.00";
                try {
                    taxRate = String.valueOf(Double.parseDouble(taxRateDataArrayList.get(0).getTax_rate()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                taxRate = taxRate.contains(".") ? taxRate.replaceAll("0*$", "").replaceAll("\\.$", "") : taxRate;
                String name = "";
                if (invoice.getIs_reversible_tax().equalsIgnoreCase("1"))
                    name = " - Reversible";
                binding.tvTaxRate.setText(taxRateDataArrayList.get(0).getTax_name() + " (" + taxRate + "%)" + name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkTextViewEmpty(binding.tvTaxRate);
        checkTextViewEmpty(binding.tvInvoiceId);
        checkTextViewEmpty(binding.tvCustomer);
        checkTextViewEmpty(binding.tvStatus);
        checkTextViewEmpty(binding.tvDueDate);
        checkTextViewEmpty(binding.tvTerm);
        checkTextViewEmpty(binding.tvPeriodStart);
        checkTextViewEmpty(binding.tvPeriodEnd);
        checkTextViewEmpty(binding.tvAppHash);
        checkTextViewEmpty(binding.tvAuthorizedBy);
        setCommonNotes();
        viewOnlinePaymentVisibility();
        // The description block is shown only when its HTML contains visible text.
        if (checkIsEmpty(html2text(invoice.getDescription()))) {
            binding.chDescription.setVisibility(View.GONE);
        } else {
            binding.chDescription.setVisibility(View.VISIBLE);
            binding.chDescription.setHTML(invoice.getDescription());
        }

        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setProject_id(invoice.getProject_id());
        binding.attachmentViewPreview.setPrimary_id(invoice.getInvoice_id());
        // With write access the attachment view is editable, with an empty list when there are no
        // files; without it the view is read-only.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (invoice.getAws_files() != null && !invoice.getAws_files().isEmpty()) {
                binding.attachmentViewPreview.setAttachments(invoice.getAws_files());
            } else {
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else
            binding.attachmentViewPreview.setReadOnlyView(invoice.getAws_files());
        // The signature block is shown only when the invoice has a signature image.
        if (invoice.getSignature().equalsIgnoreCase("")) {
            binding.inSignature.llSignature.setVisibility(View.GONE);
        } else {
            binding.inSignature.llSignature.setVisibility(View.VISIBLE);
            GlideHelper.getInstance().load(this, GlideHelper.Type.signature, invoice.getSignature(), binding.inSignature.ivSignature, null);
        }
    }

    /**
     * With write access, notes open in preview mode but can still be edited. Without it, they are
     * shown read-only.
     */
    private void setCommonNotes() {

        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.inNote.editCommonNotes.setNotesPreviewMode(invoiceData.getNotes_data());
            binding.inNote.editCommonNotes.setRecordId(invoiceData.getInvoice_id());
            binding.inNote.editCommonNotes.setProjectId(invoiceData.getProject_id());
            binding.inNote.editCommonNotes.setMenuModule(menuModule);
            binding.inNote.editCommonNotes.setEnablePreviewMode(true);
        } else {
            binding.inNote.editCommonNotes.setNotes(invoiceData.getNotes_data(), false);
            binding.inNote.editCommonNotes.setPreviewMode(true);
            binding.inNote.editCommonNotes.setMenuModule(menuModule);
        }
    }

    /**
     * "Default" shows the default terms and "custom" shows the custom terms. Any other value shows
     * both, with the custom text placed after the default one and two line breaks between them.
     * When the terms view ends up hidden, a no-data message and header are shown instead.
     */
    private void setTermsValue(InvoiceData invoice) {
        binding.chTerms.setHTML("");
        String detailsMessageTxt = "";
        if (invoice.getInvoice_terms().equalsIgnoreCase("Default")) {
            binding.chTerms.setHTML(invoice.getInvoice_default_term_message());
            if (!checkIsEmpty(html2text(invoice.getInvoice_default_term_message())))
                binding.chTerms.setVisibility(View.VISIBLE);
            else {
                binding.chTerms.setVisibility(View.GONE);
            }
        } else if (invoice.getInvoice_terms().equalsIgnoreCase("custom")) {
            if (checkIsEmpty(html2text(invoice.getInvoice_custom_terms()))) binding.chTerms.setVisibility(View.GONE);
            else {
                binding.chTerms.setHTML(invoice.getInvoice_custom_terms());
                if (!checkIsEmpty(html2text(invoice.getInvoice_custom_terms())))
                    binding.chTerms.setVisibility(View.VISIBLE);
                else binding.chTerms.setVisibility(View.GONE);
            }
        } else {
            binding.chTerms.setHTML(invoice.getInvoice_default_term_message());
            if (checkIsEmpty(html2text(invoice.getInvoice_default_term_message())) && checkIsEmpty(html2text(invoice.getInvoice_custom_terms())))
                binding.chTerms.setVisibility(View.GONE);
            else {
                binding.chTerms.setVisibility(View.VISIBLE);
                if (checkIsEmpty(html2text(invoice.getInvoice_default_term_message())) && checkIsEmpty(html2text(invoice.getInvoice_default_term_message())))
                    binding.chTerms.setHTML(invoice.getInvoice_custom_terms());
                else if (!checkIsEmpty(html2text(invoice.getInvoice_custom_terms()))) {
                    detailsMessageTxt = invoice.getInvoice_default_term_message();
                    detailsMessageTxt += "<br>" + "<br>" + invoice.getInvoice_custom_terms();
                    binding.chTerms.setHTML(detailsMessageTxt);
                }
            }
        }
        if (binding.chTerms.getVisibility() == View.GONE) {
            binding.txtNoData.setVisibility(View.VISIBLE);
            binding.tvHeaderTerm.setVisibility(View.VISIBLE);
        } else {
            binding.txtNoData.setVisibility(View.GONE);
            binding.tvHeaderTerm.setVisibility(View.GONE);
        }
    }

    /**
     * Returns at once when the user cannot read custom fields. The Custom tab is needed when any
     * defined field has a value in form_array that is not empty and not "[]"; a select field also
     * needs a non-empty id.
     */
    private void setCustomValue(InvoiceData invoice) {
        if (!application.isReadCustomFields()) return;
        boolean isCustomDataAthere = false;
        if (invoice.getForm_array() != null) {
            for (int i = 0; i < invoice.getCustom_field_form_json_decode().size(); i++) {
                if (invoice.getForm_array().has(invoice.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        String key = invoice.getForm_array().get(invoice.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim();
                        if (!key.isEmpty() && !key.equalsIgnoreCase("[]")) {
                            if (invoice.getCustom_field_form_json_decode().get(i).getType().equalsIgnoreCase("select")) {
                                if (!checkIdIsEmpty(key)) {
                                    isCustomDataAthere = true;
                                }
                            } else {
                                isCustomDataAthere = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (isCustomDataAthere) {
            binding.inCustom.customFieldsView.createCustomFields(invoice.getCustom_field_form_json_decode(), invoice.getForm_array(), false);
            binding.inCustom.customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(binding.bottomTabs, "Custom")) {
                // The insert position starts at 4 and drops by one for each of the four tab names
                // that is missing. For example, with only Details and Terms present it becomes 4 −
                // 2 = 2.
                int addPosition = 4;
                if (!isTabAvailable(binding.bottomTabs, "Details")) {
                    addPosition--;
                }
                if (!isTabAvailable(binding.bottomTabs, "Items")) {
                    addPosition--;
                }
                if (!isTabAvailable(binding.bottomTabs, "Terms")) {
                    addPosition--;
                }
                if (!isTabAvailable(binding.bottomTabs, "payments")) {
                    addPosition--;
                }
                binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Custom"), addPosition);
            }
        } else {
            removeTab(binding.bottomTabs, "Custom");
        }
    }

    /**
     * Needs mainTotal from setItems. The Payments tab goes at index 3 when Items exists, otherwise
     * at 2. Paid is the sum of every payment not in "pay_failed", in hundredths, so 30000 counts
     * as 300.00.
     */
    private void setPaymentValue(InvoiceData invoice) {
        binding.totalAmout.setTag("");
        double paidPaymentAmountValue = 0, totalAmout = 0;
        if (invoice.getPayments() != null && !invoice.getPayments().isEmpty()) {
            if (!isTabAvailable(binding.bottomTabs, "Payments")) {
                if (isTabAvailable(binding.bottomTabs, "Items")) {
                    binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Payments"), 3);
                } else {
                    binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Payments"), 2);
                }
            }
            InvoicePaymentAdapter adapter = new InvoicePaymentAdapter(this, invoice.getPayments());
            binding.lstPayment.setAdapter(adapter);
            setListViewHeightBasedOnChildren(binding.lstPayment);
            for (int i = 0; i < invoice.getPayments().size(); i++) {
                double total;
                InvoicePayment payment = invoice.getPayments().get(i);
                if (!payment.getApproval_status_key().equalsIgnoreCase("pay_failed")) {
                    try {
                        total = Double.parseDouble(payment.getAmount());
                    } catch (Exception e) {
                        e.printStackTrace();
                        total = 0;
                    }
                    paidPaymentAmountValue = paidPaymentAmountValue + (total / 100);
                }
            }
        }
        Long.parseLong(invoice.getTotal());
        // Balance due for a positive total is total − paid; for example 1050 − 300 = 750. For a
        // negative total (a credit) it is paid − |total|; for example −200 with 50 paid gives
        // −150.
        double totalAmoutValue = mainTotal;
        if (totalAmoutValue < 0) {
            totalAmoutValue = -totalAmoutValue;
            totalAmout = paidPaymentAmountValue - totalAmoutValue;
        } else {
            totalAmout = totalAmoutValue - paidPaymentAmountValue;
        }
        String totalAmoutStr = "0.00";
        // The rounded balance goes into the view tag only when it is not zero. The payment action
        // reads this tag as the balDue extra and falls back to "0.00".
        try {
            totalAmoutStr = getRoundedValue(totalAmout);
            if (totalAmout != 0) {
                binding.totalAmout.setTag(totalAmoutStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Double.parseDouble(totalAmoutStr) != 0)
            binding.totalAmout.setText(currentCurrencySign + CustomNumberFormat.formatValue(totalAmoutStr));
        else
            binding.totalAmout.setText(currentCurrencySign + "0.00");

        // Payments are shown as a negative amount, and a sign already present in the formatted
        // text is kept rather than doubled.
        if (invoice.getPayments() != null && !invoice.getPayments().isEmpty()) {
            if (paidPaymentAmountValue <= 0) {
                binding.tvPaymentValue.setText(currentCurrencySign + "0.00");
            } else {
                String totalValue = getRoundedValue(paidPaymentAmountValue);
                totalValue = CustomNumberFormat.formatValue(totalValue);
                if (totalValue.contains("-")) {
                    binding.tvPaymentValue.setText(currentCurrencySign + totalValue);
                } else {
                    binding.tvPaymentValue.setText("-" + currentCurrencySign + totalValue);
                }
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
        // A positive total that is fully paid, or an invoice with paid status, shows a "PAID"
        // label tagged 1 and forces the balance to 0.00. Otherwise a label shows either the
        // balance due or the invoice total, depending on the user setting.
        if (mainTotal > 0 && totalAmout <= 0
                || invoice.getApproval_type_key().equalsIgnoreCase("invoice_paid")) {
            if ((invoice.getPayments() != null && !invoice.getPayments().isEmpty()) || invoice.getApproval_type_key().equalsIgnoreCase("invoice_paid"))
                binding.tvPaidLable.setVisibility(View.VISIBLE);
            else
                binding.tvPaidLable.setVisibility(View.GONE);
            binding.tvPaidLable.setText(languageHelper.getStringFromString("Paid"));
            binding.tvPaidLable.setTag(1);
            binding.tvPaidLable.setAllCaps(true);
            binding.tvBalDueLabel.setVisibility(View.VISIBLE);
            binding.tvBalDueValue.setVisibility(View.VISIBLE);
            binding.totalAmout.setText(currentCurrencySign + "0.00");

        } else if (totalAmout == 0 && !invoice.getApproval_type_key().equalsIgnoreCase("invoice_writeoff")) {

            if (totalAmout != 0 && mainTotal != 0) {
                binding.tvPaidLable.setVisibility(View.VISIBLE);
            } else {
                binding.tvPaidLable.setVisibility(View.GONE);
            }
            binding.tvPaidLable.setAllCaps(false);
            if (SettingsManagerKt.userSettings(this).getInv_total_balance_due().equalsIgnoreCase("1"))
                binding.tvPaidLable.setText(languageHelper.getStringFromId(R.string.txt_balance_due) + " " + getText(binding.totalAmout).replaceAll(" ", ""));
            else
                binding.tvPaidLable.setText(languageHelper.getStringFromId(R.string.txt_Invoice_Total) + " " + getText(binding.tvTotal).replaceAll(" ", ""));
            binding.tvBalDueLabel.setVisibility(View.VISIBLE);
            binding.tvBalDueValue.setVisibility(View.VISIBLE);

        } else {

            if (totalAmout != 0) {
                binding.tvPaidLable.setVisibility(View.VISIBLE);
            } else {
                binding.tvPaidLable.setVisibility(View.GONE);
            }
            binding.tvPaidLable.setAllCaps(false);
            if (SettingsManagerKt.userSettings(this).getInv_total_balance_due().equalsIgnoreCase("1"))
                binding.tvPaidLable.setText(languageHelper.getStringFromId(R.string.txt_balance_due) + " " + getText(binding.totalAmout).replaceAll(" ", ""));
            else
                binding.tvPaidLable.setText(languageHelper.getStringFromId(R.string.txt_Invoice_Total) + " " + getText(binding.tvTotal).replaceAll(" ", ""));
        }
        // A zero balance after real payments shows 0.00; otherwise the balance row copies the
        // balance text.
        if (totalAmout == 0 && paidPaymentAmountValue != 0)
            binding.tvBalDueValue.setText(currentCurrencySign + "0.00");
        else
            binding.tvBalDueValue.setText(getText(binding.totalAmout));
        // The whole totals section is hidden only when there is no balance, no paid amount and no
        // payments.
        if (totalAmout == 0 && paidPaymentAmountValue == 0 && (invoice.getPayments() == null || invoice.getPayments().isEmpty()))
            binding.subTotalSection.setVisibility(View.GONE);
        else
            binding.subTotalSection.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the payment preview through the shared model type, which then holds only the payment
     * id.
     */
    public void openPaymentHistory(String id) {
        PaymentData paymentData = new PaymentData();
        paymentData.setPayment_id(id);
        application.setModelType(paymentData);
        Intent intent = new Intent(this, PaymentPreviewActivity.class);
        startActivity(intent);
    }

    /**
     * Each tab handler shows exactly one panel and hides the other four; the scroll view stays
     * visible in every case.
     */
    private void onDetailsTabSelect() {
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
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llDlCustomTab.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the item chosen in the bottom action sheet, matched by its action id.
     */
    @Override
    public void onClick(ActionView actionView) {

        if (actionView.getId() == ActionView.ActionId.post_payment_to_invoice.getId()) {
            // The payment editor gets the invoice through the model-type map under "invoice", and
            // the single model type is cleared. Request code 111 coming back with result 71
            // reloads this invoice.
            application.getModelTypeMap().put("invoice", invoiceData);
            application.setModelType(null);
            Intent intent = new Intent(this, EditPaymentActivity.class);
            intent.putExtra("invoice_id", invoiceData.getInvoice_id());
            intent.putExtra("invoice", true);
            intent.putExtra("associcate_file_enable", true);
            intent.putExtra("balDue", binding.totalAmout.getTag() != null && !binding.totalAmout.getTag().toString().isEmpty() ? binding.totalAmout.getTag().toString() : "0.00");
            startActivityForResult(intent, 111);
        } else if (actionView.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent intent = new Intent(InvoicePreviewActivity.this, InvoicePDFView.class);
            intent.putExtra("estimate_id", invoiceData.getInvoice_id());
            intent.putExtra("company_estimate_id", invoiceData.getCompany_invoice_id());
            intent.putExtra("subject", invoiceData.getEmail_subject());
            intent.putExtra("isDueDate", !checkIsEmpty(invoiceData.getDue_date()));
            // The recipient map is keyed by contact id when there is one, otherwise by user id:
            // customer first, then billed-to. If both share a key, billed-to replaces customer.
            // The map is handed over through ConstantData.seletedHashMap.
            LinkedHashMap<String, Employee> employeeLinkedList = new LinkedHashMap<>();
            if (!checkIdIsEmpty(invoiceData.getCustomer_contact_id())) {
                intent.putExtra("customer_id", invoiceData.getCustomer_contact_id());
                Employee employee = new Employee();
                employee.setEmail(invoiceData.getCustomer_email());
                employee.setDisplay_name(invoiceData.getCustomer_name());
                employee.setUser_id(invoiceData.getCustomer_id());
                employee.setContact_id(invoiceData.getCustomer_contact_id());
                employeeLinkedList.put(invoiceData.getCustomer_contact_id(), employee);
            } else if (!checkIdIsEmpty(invoiceData.getCustomer_id())) {
                intent.putExtra("customer_id", invoiceData.getCustomer_id());
                Employee employee = new Employee();
                employee.setEmail(invoiceData.getCustomer_email());
                employee.setDisplay_name(invoiceData.getCustomer_name());
                employee.setUser_id(invoiceData.getCustomer_id());
                employeeLinkedList.put(invoiceData.getCustomer_id(), employee);
            } else {
                intent.putExtra("customer_id", "");
            }
            if (!checkIdIsEmpty(invoiceData.getBilled_to_contact())) {
                intent.putExtra("assigned_to", invoiceData.getBilled_to_contact());
                Employee employee = new Employee();
                employee.setEmail(invoiceData.getBilled_to_email());
                employee.setDisplay_name(invoiceData.getBilled_to_name());
                employee.setUser_id(invoiceData.getBilled_to());
                employee.setContact_id(invoiceData.getBilled_to_contact());
                employeeLinkedList.put(invoiceData.getBilled_to_contact(), employee);
            } else if (!checkIdIsEmpty(invoiceData.getBilled_to())) {
                intent.putExtra("assigned_to", invoiceData.getBilled_to());
                Employee employee = new Employee();
                employee.setEmail(invoiceData.getBilled_to_email());
                employee.setDisplay_name(invoiceData.getBilled_to_name());
                employee.setUser_id(invoiceData.getBilled_to());
                employee.setContact_id(invoiceData.getBilled_to_contact());
                employeeLinkedList.put(invoiceData.getBilled_to(), employee);
            } else {
                intent.putExtra("assigned_to", "");
            }
            ConstantData.seletedHashMap = employeeLinkedList;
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
        } else if (actionView.getId() == ActionView.ActionId.email_aia_style_g702.getId()) {
            // Both the email and view actions below need a project id; without one only a toast is
            // shown.
            if (!checkIdIsEmpty(invoiceData.getProject_id())) {
                Intent intent = new Intent(InvoicePreviewActivity.this, SelectDirectory.class);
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
        } else if (actionView.getId() == ActionView.ActionId.view_aia_style_g702.getId()) {
            if (!checkIdIsEmpty(invoiceData.getProject_id())) {
                Intent intent = new Intent(InvoicePreviewActivity.this, PDFViewActivty.class);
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
        } else if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // An active invoice asks for confirmation before it is archived. An archived one is
            // made active again at once, with no dialog.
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
        } else if (actionView.getId() == ActionView.ActionId.delete.getId()) {
            // Deletion is refused while is_disabled_project is set. Request code 210 coming back
            // with result 10 means the record was deleted.
            if (!checkIdIsEmpty(invoiceData.getIs_disabled_project())) {
                ContractorApplication.showToast(InvoicePreviewActivity.this, "You can not delete this Invoice. In order to delete this Invoice please first remove SOV items.", false);
            } else {
                Intent intent = new Intent(InvoicePreviewActivity.this, DeleteRecordActivity.class);
                try {
                    intent.putExtra("modualkey", "invoice_merge");
                    intent.putExtra("key", invoiceData.getInvoice_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 210);
            }
        } else if (actionView.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(InvoicePreviewActivity.this, menuModule.getModule_key(), menuModule.getWeb_page(), invoiceData.getInvoice_id());
        }
    }

    /**
     * Builds the action sheet entries for the invoice_merge module. Delete follows the user's
     * delete permission. The archive label depends on is_deleted. The two view/email actions are
     * enabled only for certain user group ids. Posting a payment is hidden for paid invoices or
     * when payments cannot be written.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> menuList = new ArrayList<>();
        ArrayList<ActionView> actionList = ActionView.getActionList(ActionView.ModuleClass.invoice_merge);
        Modules paymentModules = getMenuModule("payments");
        for (int i = 0; i < actionList.size(); i++) {
            ActionView actionView = actionList.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                actionView.setVisible(UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1"));
            }
            if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (invoiceData.getIs_deleted().equalsIgnoreCase("0")) {
                    actionView.setActionName("Archive This Item");
                } else actionView.setActionName("Change Status to Active");
            }
            if (actionView.getId() == ActionView.ActionId.view_aia_style_g702.getId()) {
                actionView.setEnable(UserDataManagerKt.loginUser(this).getGroup_id().equalsIgnoreCase("21") || UserDataManagerKt.loginUser(this).getGroup_id().equalsIgnoreCase("22"));
            }
            if (actionView.getId() == ActionView.ActionId.email_aia_style_g702.getId()) {
                actionView.setEnable(UserDataManagerKt.loginUser(this).getGroup_id().equalsIgnoreCase("21") || UserDataManagerKt.loginUser(this).getGroup_id().equalsIgnoreCase("2"));
            }
            if (actionView.getId() == ActionView.ActionId.post_payment_to_invoice.getId()) {
                actionView.setActionName("Post " + paymentModules.getModule_name() + " to " + menuModule.getModule_name());
                if (invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_paid")) {
                    actionView.setVisible(false);
                } else
                    actionView.setVisible(!checkIdIsEmpty(paymentModules.getCan_write()));
            }

            menuList.add(actionView);
        }
        return menuList;
    }


    /**
     * On success the local is_deleted flag is flipped and a refresh event is posted with empty
     * data. eventHandler reloads only when the event data equals the invoice id, so this event
     * does not reload this screen itself.
     */
    public void ChangeActiveToAchive(String isDelete) {
        CommonApisCalls.ChangeActiveToAchieve(InvoicePreviewActivity.this, invoiceData.getInvoice_id(), menuModule.getModule_key(), isDelete, jsonObject -> {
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

    /**
     * Replaces invoiceData with the server copy. allow_online_payment is taken from the response
     * root and group_co_count from the data. setData renders everything and closes the progress
     * dialog. Every failure path closes the dialog, shows a toast and finishes the screen.
     */
    public void getDetails() {
        mAPIService.get_invoice_detail("get_invoice_detail", invoiceData.getInvoice_id(), menuModule.getModule_id(), "1", "1", application.getCompany_id(), application.getUser_id()).enqueue(new Callback<InvoiceUpdateResponce>() {
            @Override
            public void onResponse(Call<InvoiceUpdateResponce> call, Response<InvoiceUpdateResponce> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            group_co_count = response.body().getData().getGroup_co_count();
                            invoiceData = response.body().getData();
                            invoiceData.setAllow_online_payment(response.body().getAllow_online_payment());
                            application.requestProjectConfig(invoiceData.getProject_id(), invoicePreviewActivity);
                            setData(invoiceData, false);
                        } else {
                            stopprogressdialog();
                            ContractorApplication.showToast(InvoicePreviewActivity.this, response.body().getMessage(), true);
                            finish();
                        }
                    } else {
                        stopprogressdialog();
                        ContractorApplication.showToast(InvoicePreviewActivity.this, response.message(), true);
                        finish();
                    }
                } else {
                    stopprogressdialog();
                    ContractorApplication.showToast(InvoicePreviewActivity.this, response.message(), true);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<InvoiceUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(InvoicePreviewActivity.this, t);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Attachment results are handled first for every request code. A successful upload stores
        // the new file list on the invoice.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> list) {
                if (invoiceData != null) {
                    invoiceData.setAws_files(list);
                }
            }

            @Override
            public void onFailed() {

            }
        });
        if (resultCode == RESULT_OK) {
            // After a successful edit the invoice is reloaded and isUpdated is set, so going back
            // reports a change. The editor can return a tab name to select.
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                startprogressdialog();
                getDetails();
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
        } else {
            if (resultCode == RESULT_CANCELED) {
                // On cancel, a returned tab name is still selected, except for request 111.
                if (data != null && requestCode != 111 && data.hasExtra("Tab")) {
                    String tabName = data.getStringExtra("Tab");
                    try {
                        Objects.requireNonNull(binding.bottomTabs.getTabAt(getTabIndex(binding.bottomTabs, tabName))).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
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

        if (requestCode == 111 && resultCode == 71) {
            startprogressdialog();
            getDetails();
        }
        // When the contact popup returns RESULT_OK, this screen and any open notification screen
        // are closed.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            if (NotificationKTActivity.notificationKTActivity != null) {
                NotificationKTActivity.notificationKTActivity.finish();
            }
            finish();
        }

        // Notes returned in the result are used directly; without them the notes are fetched
        // again, but only if the invoice has an id.
        if (requestCode == RequestCodes.NOTES_ADD) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("data")) {
                    ArrayList notesArray = (ArrayList) data.getSerializableExtra("data");
                    if (notesArray != null) {
                        invoiceData.setNotes_data(notesArray);
                        setCommonNotes();
                    }
                } else {
                    if (!checkIdIsEmpty(invoiceData.getInvoice_id()))
                        getCommonNotes();
                }
            }
        }

    }

    /**
     * Fetches the notes for this invoice and module, then redraws the notes view.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, invoiceData.getInvoice_id(), menuModule.getModule_key(), list -> {
            invoiceData.setNotes_data(list);
            setCommonNotes();
        });
    }

    /**
     * The section adapter flattens the map into items. Each item total, in hundredths, is added to
     * the subtotal and, when taxable, to the base. The sum is stored as the view's tag for
     * setRetainageItemApaptor, and an empty map stores 0.
     */
    private void setEstimateSectionItemAdaptor(LinkedHashMap<String, ArrayList<InvoiceItemData>> hashMap) {
        if (hashMap != null && !hashMap.isEmpty()) {
            binding.rvEstimateSection.setVisibility(View.VISIBLE);
            InvoiceEstimateSectionAdaptor sectionAdaptor = new InvoiceEstimateSectionAdaptor(this);
            binding.rvEstimateSection.setLayoutManager(new LinearLayoutManager(this));
            binding.rvEstimateSection.setAdapter(sectionAdaptor);
            binding.rvEstimateSection.setNestedScrollingEnabled(false);
            sectionAdaptor.doRefresh(hashMap);
            ArrayList<InvoiceItemData> arrayList = sectionAdaptor.getAllItems();
            double totalvalueCalculate = 0;
            for (int i = 0; i < arrayList.size(); i++) {
                InvoiceItemData itemData = arrayList.get(i);
                double estimateTotal = 0;
                try {
                    estimateTotal = Double.parseDouble(itemData.getTotal());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                estimateTotal = estimateTotal / 100;
                totalvalueCalculate = totalvalueCalculate + estimateTotal;
                if (itemData.getApply_global_tax().equalsIgnoreCase("1")) {
                    totalTaxValue = totalTaxValue + estimateTotal;
                }
            }
            subTotalValue = subTotalValue + totalvalueCalculate;
            binding.rvEstimateSection.setTag(totalvalueCalculate);

        } else {
            binding.rvEstimateSection.setVisibility(View.GONE);
            binding.rvEstimateSection.setTag(0d);
        }

    }

    /**
     * Same summing as the estimate sections, applied to SOV sections; the result is stored as this
     * view's tag.
     */
    private void setSOVSectionItemAdaptor(LinkedHashMap<String, ArrayList<InvoiceItemData>> hashMap) {
        if (hashMap != null && !hashMap.isEmpty()) {
            binding.rvSovSection.setVisibility(View.VISIBLE);
            InvoiceSOVSectionAdaptor sectionAdaptor = new InvoiceSOVSectionAdaptor(this);
            binding.rvSovSection.setLayoutManager(new LinearLayoutManager(this));
            binding.rvSovSection.setAdapter(sectionAdaptor);
            binding.rvSovSection.setNestedScrollingEnabled(false);
            sectionAdaptor.doRefresh(hashMap);
            ArrayList<InvoiceItemData> arrayList = sectionAdaptor.getAllItems();
            double totalvalueCalculate = 0;
            for (int i = 0; i < arrayList.size(); i++) {
                InvoiceItemData itemData = arrayList.get(i);
                double sectionTotal = 0;
                try {
                    sectionTotal = Double.parseDouble(itemData.getTotal());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                sectionTotal = sectionTotal / 100;
                totalvalueCalculate = totalvalueCalculate + sectionTotal;
                if (itemData.getApply_global_tax().equalsIgnoreCase("1")) {
                    totalTaxValue = totalTaxValue + sectionTotal;
                }
            }
            subTotalValue = subTotalValue + totalvalueCalculate;
            binding.rvSovSection.setTag(totalvalueCalculate);
        } else {
            binding.rvSovSection.setVisibility(View.GONE);
            binding.rvSovSection.setTag(0);
        }
    }

    /**
     * Renders the SOV list and stores its total on llSovItem's tag; an empty list stores 0.
     */
    private void setSOVItemApaptor(ArrayList<InvoiceItemData> estimateList) {
        if (estimateList != null && !estimateList.isEmpty()) {
            binding.llSovItem.setVisibility(View.VISIBLE);
            binding.contactList.setNestedScrollingEnabled(false);
            ItemAdapterEstimentInvoiceMarege estimentAdapter = new ItemAdapterEstimentInvoiceMarege(this, estimateList);
            binding.contactList.setAdapter(estimentAdapter);
            setListViewHeightBasedOnChildren(binding.contactList);
            calculateTotalEstimate(estimateList);
        } else {
            binding.llSovItem.setVisibility(View.GONE);
            binding.llSovItem.setTag(0d);
        }
    }

    /**
     * Public, and adds to the shared totals every time it runs, so it should only run once per
     * setItems pass. Example: totals 10000 and 5000 give a sub total of 150.00.
     */
    public void calculateTotalEstimate(ArrayList<InvoiceItemData> estimateList) {
        if (estimateList != null && !estimateList.isEmpty()) {
            double estimateTotal = 0;
            for (int i = 0; i < estimateList.size(); i++) {
                double total = 0;
                try {
                    total = Double.parseDouble(estimateList.get(i).getTotal());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                total = total / 100;
                estimateTotal = estimateTotal + total;
                if (estimateList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                    totalTaxValue = totalTaxValue + total;
                }
            }
            subTotalValue = subTotalValue + estimateTotal;
            binding.llSovItem.setTag(estimateTotal);
            if (estimateList.size() != 0) {
                String totalvalue = "0.00";
                try {
                    totalvalue = getRoundedValue(estimateTotal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                binding.estimateTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(totalvalue));
            } else {
                binding.estimateTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
            }
        } else {
            binding.estimateTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
            binding.llSovItem.setTag(0d);
        }
    }

    /**
     * Opens the SOV item preview with the invoice's billing option and over-billing setting.
     */
    public void editEstiment(InvoiceItemData itemData, int position) {
        if (invoiceData != null) {
            Intent intent = new Intent(InvoicePreviewActivity.this, InvoiceEstimatePreviewDialogActivity.class);
            intent.putExtra("billingOption", invoiceData.getBilling_option());
            intent.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
            intent.putExtra("data", itemData);
            startActivity(intent);
        }
    }

    /**
     * Grouped CO SOV rows open the same preview after being converted back to InvoiceItemData.
     */
    public void editCoSovPreview(TimeCardData itemData1, int position) {
        InvoiceItemData itemData = ConstantData.getInvoiceItemData(itemData1);
        if (invoiceData != null) {
            Intent intent = new Intent(InvoicePreviewActivity.this, InvoiceEstimatePreviewDialogActivity.class);
            intent.putExtra("billingOption", invoiceData.getBilling_option());
            intent.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
            intent.putExtra("data", itemData);
            startActivity(intent);
        }
    }

    /**
     * Renders work-order items and adds their total.
     */
    private void setWOItemApaptor(ArrayList<InvoiceItemData> workOrderArrayList) {
        if (workOrderArrayList != null && !workOrderArrayList.isEmpty()) {
            binding.llWorkOrderItem.setVisibility(View.VISIBLE);
            binding.workOrderList.setNestedScrollingEnabled(false);
            ItemAdapterInvoiceMargeworkOrder customerAdapter = new ItemAdapterInvoiceMargeworkOrder(this, workOrderArrayList);
            binding.workOrderList.setAdapter(customerAdapter);
            setListViewHeightBasedOnChildren(binding.workOrderList);
            calculateTotalWorkOrder(workOrderArrayList);
        } else binding.llWorkOrderItem.setVisibility(View.GONE);
    }

    public void editWO(InvoiceItemData itemData, int position) {
        if (invoiceData != null) {
            Intent intent = new Intent(InvoicePreviewActivity.this, InvoiceWorkOrderPreviewDialogActivity.class);
            intent.putExtra("data", itemData);
            startActivity(intent);
        }
    }

    /**
     * Same summing as the other lists: hundredths are divided by 100, taxable items are added to
     * the base, and the list's sub total label is set.
     */
    public void calculateTotalWorkOrder(ArrayList<InvoiceItemData> workOrderArrayList) {
        if (workOrderArrayList != null) {
            double workOrderTotal = 0;
            for (int i = 0; i < workOrderArrayList.size(); i++) {
                double total = 0;
                try {
                    total = Double.parseDouble(workOrderArrayList.get(i).getTotal());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                total = total / 100;
                workOrderTotal = workOrderTotal + total;
                if (workOrderArrayList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                    totalTaxValue = totalTaxValue + total;
                }
            }
            subTotalValue = subTotalValue + workOrderTotal;
            if (workOrderArrayList.size() != 0) {
                String totalvalue = "0.00";
                try {
                    totalvalue = getRoundedValue(workOrderTotal);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                binding.workOrderTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(totalvalue));
            } else {
                binding.workOrderTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
            }
        } else
            binding.workOrderTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
    }

    private void calculateTotalCO(ArrayList<InvoiceItemData> chnageOrderArrayList) {
        double changeOrderTotal = 0;
        for (int i = 0; i < chnageOrderArrayList.size(); i++) {
            double total = 0;
            InvoiceItemData invoiceItemData = chnageOrderArrayList.get(i);
            try {
                total = Double.parseDouble(invoiceItemData.getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            total = total / 100;
            changeOrderTotal = changeOrderTotal + total;
            if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                totalTaxValue = totalTaxValue + total;
            }
        }
        try {
            if (!invoiceData.getInvoice_retainage().trim().isEmpty()) {
                Double.parseDouble(invoiceData.getInvoice_retainage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        subTotalValue = subTotalValue + changeOrderTotal;
        try {
            getRoundedValue(changeOrderTotal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When checkIdIsEmpty treats group_co_count as empty, the SOV-style preview opens with which =
     * "co"; otherwise the work-order preview opens.
     */
    public void editCO(InvoiceItemData itemData, int position) {
        if (invoiceData != null) {
            if (checkIdIsEmpty(group_co_count)) {
                Intent intent = new Intent(InvoicePreviewActivity.this, InvoiceEstimatePreviewDialogActivity.class);
                intent.putExtra("billingOption", invoiceData.getBilling_option());
                intent.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
                intent.putExtra("which", "co");
                intent.putExtra("group_co_count", group_co_count);
                intent.putExtra("data", itemData);
                startActivity(intent);
            } else {
                Intent intent = new Intent(InvoicePreviewActivity.this, InvoiceWorkOrderPreviewDialogActivity.class);
                intent.putExtra("data", itemData);
                startActivity(intent);
            }
        }
    }

    /**
     * Retainage rows are hidden when the section and SOV totals stored as view tags add up to
     * zero. If a tag is missing or cannot be parsed, the rows are shown anyway. Shown retainage
     * totals go into the subtotal but not into the taxable base.
     */
    private void setRetainageItemApaptor(ArrayList<InvoiceItemData> retainageArrayList) {
        if (retainageArrayList != null && !retainageArrayList.isEmpty()) {
            try {
                double sectionValue = Double.parseDouble(binding.rvSovSection.getTag().toString()) +
                        Double.parseDouble(binding.rvSovSection.getTag().toString()) +
                        Double.parseDouble(binding.llSovItem.getTag().toString()) +
                        Double.parseDouble(binding.rvEstimateSection.getTag().toString());
                if (sectionValue == 0) {
                    binding.retainageList.setVisibility(View.GONE);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.retainageList.setVisibility(View.VISIBLE);
            ItemAdapterRetainageInvoiceMarege customerAdapter = new ItemAdapterRetainageInvoiceMarege(this, retainageArrayList);
            binding.retainageList.setAdapter(customerAdapter);
            setListViewHeightBasedOnChildren(binding.retainageList);
            for (int i = 0; i < retainageArrayList.size(); i++) {
                double estimateTotal = 0;
                try {
                    estimateTotal = Double.parseDouble(retainageArrayList.get(i).getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                estimateTotal = estimateTotal / 100;
                subTotalValue = subTotalValue + estimateTotal;
            }
        } else {
            binding.retainageList.setVisibility(View.GONE);
        }
    }

    /**
     * A true result sends bill items to the grouped bill view in setItems.
     */
    private boolean isNewInvoice() {
        if (invoiceData != null) {
            return invoiceData.getIs_new_tm_invoice().equalsIgnoreCase("1");
        }
        return false;
    }

    private void setPOItemApaptor(ArrayList<InvoiceItemData> purcheshOrderArrayList) {
        if (purcheshOrderArrayList != null && !purcheshOrderArrayList.isEmpty()) {
            binding.llPurchaseOrderItem.setVisibility(View.VISIBLE);
            binding.purchaseOrdersList.setNestedScrollingEnabled(false);
            ItemAdapterInvoiceMargePurchaseOrder purchaseOrderAdapter = new ItemAdapterInvoiceMargePurchaseOrder(this, purcheshOrderArrayList);
            binding.purchaseOrdersList.setAdapter(purchaseOrderAdapter);
            setListViewHeightBasedOnChildren(binding.purchaseOrdersList);
            calculateTotalPO(purcheshOrderArrayList);
        } else binding.llPurchaseOrderItem.setVisibility(View.GONE);
    }

    /**
     * Bills are first passed through getUpdateBillArr, then bills and purchase orders are each
     * grouped into rows. A group with no rows hides its section.
     */
    private void setPOBillItemApaptor() {
        arrGroupBill = new ArrayList<>();
        arrGroupPo = new ArrayList<>();

        billArrayList = (ArrayList<InvoiceItemData>) ExtensionKt.getUpdateBillArr(billArrayList);
        Map<String, List<InvoiceItemData>> result = ExtensionKt.getGroupBy(billArrayList);
        try {
            AddPoCoBillGroupItems(new JSONObject(new Gson().toJson(result)), "Bills", 3, arrGroupBill);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        if (arrGroupBill.isEmpty()) {
            binding.llBillGroup.setVisibility(View.GONE);
        } else {
            binding.llBillGroup.setVisibility(View.VISIBLE);
            setBillHeaderTitle();
            arrGroupBill.sort(Comparator.comparing(TimeCardGroupModel::getKey));
            invoiceBillAdapter.submitList(arrGroupBill);
        }

        Map<String, List<InvoiceItemData>> result1 = ExtensionKt.getGroupBy(purcheshOrderArrayList);
        try {
            AddPoCoBillGroupItems(new JSONObject(new Gson().toJson(result1)), "Purchase Orders", 1, arrGroupPo);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        if (arrGroupPo.isEmpty()) {
            binding.llPoGroup.setVisibility(View.GONE);
        } else {
            binding.llPoGroup.setVisibility(View.VISIBLE);
            setPoHeaderTitle();
            arrGroupPo.sort(Comparator.comparing(TimeCardGroupModel::getKey));
            invoicePoAdapter.submitList(arrGroupPo);

        }

    }

    /**
     * Flat purchase-order sum, used for invoices that are not new T&M invoices.
     */
    private void calculateTotalPO(ArrayList<InvoiceItemData> purcheshOrderArrayList) {
        double itotal = 0;
        for (int i = 0; i < purcheshOrderArrayList.size(); i++) {
            double total = 0;
            InvoiceItemData invoiceItemData = purcheshOrderArrayList.get(i);
            try {
                total = Double.parseDouble(purcheshOrderArrayList.get(i).getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            total = total / 100;
            itotal = itotal + total;
            if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                totalTaxValue = totalTaxValue + total;
            }
        }
        subTotalValue = subTotalValue + itotal;
        if (purcheshOrderArrayList.size() != 0) {
            String totalvalue = "0.00";
            try {
                totalvalue = getRoundedValue(itotal);
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.purchaseOrdersTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(totalvalue));
        } else {
            binding.purchaseOrdersTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
        }
    }

    /**
     * Only item rows carry data; header and footer rows are skipped. Commas are removed before
     * parsing, so "1,250" counts as 12.50.
     */
    private void calculateTotalPoNew() {
        double itotal = 0;
        for (TimeCardGroupModel timeCardGroupModel : arrGroupPo) {
            if (timeCardGroupModel.getData() != null) {
                double total = 0;
                TimeCardData invoiceItemData = timeCardGroupModel.getData();
                try {
                    total = Double.parseDouble(invoiceItemData.getTotal().replace(",", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                total = total / 100;
                itotal = itotal + total;
                if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                    totalTaxValue = totalTaxValue + total;
                }
            }
        }
        subTotalValue = subTotalValue + itotal;
        binding.tvSubValue.setText(currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(subTotalValue)));
    }

    private void calculateTotalCoNew() {
        double itotal = 0;
        for (TimeCardGroupModel timeCardGroupModel : arrGroupCo) {
            if (timeCardGroupModel.getData() != null) {
                double total = 0;
                TimeCardData invoiceItemData = timeCardGroupModel.getData();
                try {
                    total = Double.parseDouble(invoiceItemData.getTotal().replace(",", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                total = total / 100;
                itotal = itotal + total;
                if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                    totalTaxValue = totalTaxValue + total;
                }
            }
        }
        subTotalValue = subTotalValue + itotal;
        binding.tvSubValue.setText(currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(subTotalValue)));
    }

    /**
     * Sums CO SOV rows like the other groups. When retainage is held, that share is taken back off
     * the subtotal and shown as negative; for example 2000 at 10% deducts 200 and shows "-200.00".
     * The taxable base keeps the full amount.
     */
    private void calculateTotalCoSovNew() {
        double itotal = 0;
        for (TimeCardGroupModel timeCardGroupModel : arrGroupCoSov) {
            if (timeCardGroupModel.getData() != null) {
                double total = 0;
                TimeCardData invoiceItemData = timeCardGroupModel.getData();
                try {
                    total = Double.parseDouble(invoiceItemData.getTotal().replace(",", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                total = total / 100;
                itotal = itotal + total;
                if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                    totalTaxValue = totalTaxValue + total;
                }
            }
        }
        subTotalValue = subTotalValue + itotal;

        double retainageValue = 0;
        try {
            if (!invoiceData.getInvoice_retainage().trim().isEmpty()) {
                retainageValue = Double.parseDouble(invoiceData.getInvoice_retainage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (binding.checkboxHoldRetainSov.isChecked()) {
            itotal = (itotal * retainageValue) / 100;
            subTotalValue = subTotalValue - itotal;
            String amout = "0.00";
            try {
                amout = getRoundedValue(itotal);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (itotal == 0)
                binding.changeOrderRetainageSov.setText(currentCurrencySign + CustomNumberFormat.formatValue(amout));
            else
                binding.changeOrderRetainageSov.setText(currentCurrencySign + "-" + CustomNumberFormat.formatValue(amout));
        }
        binding.tvSubValue.setText(currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(subTotalValue)));
    }

    /**
     * Sums grouped bill rows the same way as calculateTotalPoNew.
     */
    private void calculateTotalBillNew() {
        double itotal = 0;
        for (TimeCardGroupModel timeCardGroupModel : arrGroupBill) {
            if (timeCardGroupModel.getData() != null) {
                double total = 0;
                TimeCardData invoiceItemData = timeCardGroupModel.getData();
                try {
                    total = Double.parseDouble(invoiceItemData.getTotal().replace(",", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                total = total / 100;
                itotal = itotal + total;
                if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                    totalTaxValue = totalTaxValue + total;
                }
            }
        }
        subTotalValue = subTotalValue + itotal;
        binding.tvSubValue.setText(currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(subTotalValue)));
    }

    /**
     * Renders expense items and adds their total.
     */
    private void setExpensesItemApaptor(ArrayList<InvoiceItemData> expenceOrderArrayList) {
        if (expenceOrderArrayList != null && !expenceOrderArrayList.isEmpty()) {
            binding.llExpenseItem.setVisibility(View.VISIBLE);
            binding.expensesList.setNestedScrollingEnabled(false);
            ItemAdapterInvoiceMargeExpences estimentAdapter = new ItemAdapterInvoiceMargeExpences(this, expenceOrderArrayList);
            binding.expensesList.setAdapter(estimentAdapter);
            setListViewHeightBasedOnChildren(binding.expensesList);
            calculateTotalExpenses(expenceOrderArrayList);
        } else binding.llExpenseItem.setVisibility(View.GONE);
    }

    /**
     * Opens the expense preview with the invoice's project id, or "".
     */
    public void editExpence(InvoiceItemData itemData, int position) {
        if (invoiceData != null) {
            Intent intent = new Intent(InvoicePreviewActivity.this, InvoiceExpensePreviewDialogActivity.class);
            intent.putExtra("data", itemData);
            if (!invoiceData.getProject_id().equalsIgnoreCase("")) {
                intent.putExtra("project_id", invoiceData.getProject_id());
            } else {
                intent.putExtra("project_id", "");
            }
            startActivity(intent);
        }
    }

    /**
     * Expense sum, with the same hundredths and taxable handling as the other lists.
     */
    private void calculateTotalExpenses(ArrayList<InvoiceItemData> expenceOrderArrayList) {
        double expenceOrderTotal = 0;
        for (int i = 0; i < expenceOrderArrayList.size(); i++) {
            double total = 0;
            InvoiceItemData invoiceItemData = expenceOrderArrayList.get(i);
            try {
                total = Double.parseDouble(expenceOrderArrayList.get(i).getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            total = total / 100;
            expenceOrderTotal = expenceOrderTotal + total;
            if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                totalTaxValue = totalTaxValue + total;
            }
        }
        subTotalValue = subTotalValue + expenceOrderTotal;
        if (expenceOrderArrayList.size() != 0) {
            String totalvalue = "0.00";
            try {
                totalvalue = getRoundedValue(expenceOrderTotal);

            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.expensesTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(totalvalue));
        } else {
            binding.expensesTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
        }
    }

    /**
     * Flat bill list, used for invoices that are not new T&M invoices.
     */
    private void setBillItemApaptor(ArrayList<InvoiceItemData> billArrayList) {
        if (billArrayList != null && !billArrayList.isEmpty()) {
            binding.llBillItems.setVisibility(View.VISIBLE);
            binding.billList.setNestedScrollingEnabled(false);
            ItemAdapterInvoiceMargeBill estimentAdapter = new ItemAdapterInvoiceMargeBill(this, billArrayList);
            binding.billList.setAdapter(estimentAdapter);
            setListViewHeightBasedOnChildren(binding.billList);
            calculateTotalBills(billArrayList);
        } else
            binding.llBillItems.setVisibility(View.GONE);
    }

    private void calculateTotalBills(ArrayList<InvoiceItemData> billArrayList) {
        double billTotal = 0;
        for (int i = 0; i < billArrayList.size(); i++) {
            double total = 0;
            InvoiceItemData invoiceItemData = billArrayList.get(i);
            try {
                total = Double.parseDouble(billArrayList.get(i).getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            total = total / 100;
            billTotal = billTotal + total;
            if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                totalTaxValue = totalTaxValue + total;
            }
        }
        subTotalValue = subTotalValue + billTotal;
        if (billArrayList.size() != 0) {
            String totalvalue = "0.00";
            try {
                totalvalue = getRoundedValue(billTotal);
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.billTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(totalvalue));
        } else {
            binding.billTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
        }
    }

    /**
     * Time cards are the invoice items whose reference module id equals the time_cards module id.
     * They are added to timeCardArray, which setItems empties first. The grouping follows
     * tm_tc_group_by: cost code is mode 1, employee 2, day 3, and anything else, empty or null is
     * 4.
     */
    private void setTimeCardApaptor() {
        TimeCardData timeCardData;
        double timeCardTotal = 0;
        for (InvoiceItemData temp : invoiceData.getItems()) {
            if (temp.getReference_module_id().equalsIgnoreCase(application.getModule("time_cards").getModule_id())) {
                timeCardData = ConstantData.getTimeCardData(temp);
                timeCardArray.add(timeCardData);
                double total = 0;
                try {
                    total = Double.parseDouble(timeCardData.getTotal().replace(",", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                total = total / 100;
                timeCardTotal = timeCardTotal + total;
                if (timeCardData.getApply_global_tax().equalsIgnoreCase("1")) {
                    totalTaxValue = totalTaxValue + total;
                }
            }
        }
        if (!timeCardArray.isEmpty()) {
            binding.rvTimeCards.setVisibility(View.VISIBLE);
            subTotalValue = subTotalValue + timeCardTotal;
            binding.tvSubValue.setText(currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(subTotalValue)));
            if (invoiceData.getTm_tc_group_by() == null || invoiceData.getTm_tc_group_by().isEmpty()) {
                ExtensionKt.setTimeCardListView(4, timeCardArray, invoiceTimeCardAdapter, invoiceData.getIs_reversible_tax(), languageHelper, true);
            } else {
                switch (invoiceData.getTm_tc_group_by()) {
                    case "tm_tc_group_by_cost_code":
                        ExtensionKt.setTimeCardListView(1, timeCardArray, invoiceTimeCardAdapter, invoiceData.getIs_reversible_tax(), languageHelper, true);
                        break;
                    case "tm_tc_group_by_employee":
                        ExtensionKt.setTimeCardListView(2, timeCardArray, invoiceTimeCardAdapter, invoiceData.getIs_reversible_tax(), languageHelper, true);
                        break;
                    case "tm_tc_group_by_day":
                        ExtensionKt.setTimeCardListView(3, timeCardArray, invoiceTimeCardAdapter, invoiceData.getIs_reversible_tax(), languageHelper, true);
                        break;
                    default:
                        ExtensionKt.setTimeCardListView(4, timeCardArray, invoiceTimeCardAdapter, invoiceData.getIs_reversible_tax(), languageHelper, true);
                        break;
                }
            }
        }
    }

    /**
     * Renders equipment-log items and adds their total.
     */
    private void setEquipmentLogApaptor(ArrayList<InvoiceItemData> equipmentLogArrayList) {
        if (equipmentLogArrayList != null && !equipmentLogArrayList.isEmpty()) {
            binding.llEquipmentlogItems.setVisibility(View.VISIBLE);
            binding.equipmentLogList.setNestedScrollingEnabled(false);
            ItemAdapterInvoiceMargeEquipmentLog estimentAdapter = new ItemAdapterInvoiceMargeEquipmentLog(this, equipmentLogArrayList);
            binding.equipmentLogList.setAdapter(estimentAdapter);
            setListViewHeightBasedOnChildren(binding.equipmentLogList);
            calculateTotalEquipmentLog(equipmentLogArrayList);
        } else binding.llEquipmentlogItems.setVisibility(View.GONE);
    }

    /**
     * Equipment-log sum, with the same hundredths and taxable handling.
     */
    private void calculateTotalEquipmentLog(ArrayList<InvoiceItemData> equipmentLogArrayList) {
        double equipmentLogTotal = 0;
        for (int i = 0; i < equipmentLogArrayList.size(); i++) {
            double total = 0;
            InvoiceItemData invoiceItemData = equipmentLogArrayList.get(i);
            try {
                total = Double.parseDouble(equipmentLogArrayList.get(i).getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            total = total / 100;
            equipmentLogTotal = equipmentLogTotal + total;
            if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                totalTaxValue = totalTaxValue + total;
            }
        }
        subTotalValue = subTotalValue + equipmentLogTotal;
        if (equipmentLogArrayList.size() != 0) {
            String totalvalue = "0.00";
            try {
                totalvalue = getRoundedValue(equipmentLogTotal);

            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.equipmentLogTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(totalvalue));
        } else {
            binding.equipmentLogTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
        }
    }

    public void editTimeCard(InvoiceItemData itemData, int position) {
        if (invoiceData != null) {
            Intent intent = new Intent(InvoicePreviewActivity.this, InvoiceTimeCardPreviewDialogActivity.class);
            intent.putExtra("data", itemData);
            startActivity(intent);
        }
    }

    /**
     * The editor gets the item both through ConstantData.invoiceItemData and as the "data" extra,
     * opened in update-from-preview mode.
     */
    public void editEquipMentTimeCard(InvoiceItemData itemData, int position) {
        if (invoiceData != null) {
            ConstantData.invoiceItemData = itemData;
            Intent intent = new Intent(InvoicePreviewActivity.this, AddInvoiceIEquipmentLogItems.class);
            intent.putExtra("data", itemData);
            intent.putExtra("updatePreview", true);
            intent.putExtra("update", true);
            startActivity(intent);
        }
    }

    /**
     * Opened by the time-card adapter's click callback set up in setItems.
     */
    public void openTimeCard(TimeCardData itemData, int position) {
        if (invoiceData != null) {
            Intent intent = new Intent(InvoicePreviewActivity.this, NewInvoiceTimeCardPreviewDialogActivity.class);
            intent.putExtra("data", itemData);
            startActivity(intent);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }

    /**
     * Reloads only when the event's data equals this invoice's id.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (event.getType().equalsIgnoreCase("refreshInvoiceMarges")) {
            if (event.getData() != null && event.getData().equals(invoiceData.getInvoice_id())) {
                startprogressdialog();
                getDetails();
            }
        }
    }

    /**
     * Registration is checked first, because onStart runs again each time the screen returns to
     * the foreground.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (invoicePreviewActivity == this) {
            invoicePreviewActivity = null;
        }
        showPopup = true;
        EventBus.getDefault().unregister(this);
    }

    private void getTimeMaterialsItems(JSONObject jsonObject) {
        HashMap<String, String> queryParameters = new HashMap<>();
        queryParameters.put("op", "get_saved_time_material_items");
        queryParameters.put("invoice_id", invoiceData.getInvoice_id());
        queryParameters.put("project_id", invoiceData.getProject_id());
        queryParameters.put("user_id", application.getUser_id());
        queryParameters.put("company_id", application.getCompany_id());
        StringBuilder stringBuilder = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
                stringBuilder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                stringBuilder.append("=");
                stringBuilder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                stringBuilder.append("&");
            }

            if (!ConstantData.seletedTimeMatrialPurcheshOrder.isEmpty()) {
                for (String key : ConstantData.seletedTimeMatrialPurcheshOrder.keySet()) {
                    if (!key.equalsIgnoreCase("")) {
                        PurchaseOrderData data = ConstantData.seletedTimeMatrialPurcheshOrder.get(key);
                        if (data != null) {
                            stringBuilder.append(URLEncoder.encode("selected_items[po_" + application.getModule("purchase_orders").getModule_id() + "][]", "UTF-8"));
                            stringBuilder.append("=");
                            stringBuilder.append(URLEncoder.encode(data.getPurchase_order_id(), "UTF-8"));
                            stringBuilder.append("&");
                        }
                    }
                }
            }
            if (!ConstantData.seletedTimeMatrialChangeorderData.isEmpty()) {
                for (String key : ConstantData.seletedTimeMatrialChangeorderData.keySet()) {
                    if (!key.equalsIgnoreCase("")) {
                        ChangeOrderData data = ConstantData.seletedTimeMatrialChangeorderData.get(key);
                        if (data != null) {
                            stringBuilder.append(URLEncoder.encode("selected_items[co_" + application.getModule("change_orders").getModule_id() + "][]", "UTF-8"));
                            stringBuilder.append("=");
                            stringBuilder.append(URLEncoder.encode(data.getChange_order_id(), "UTF-8"));
                            stringBuilder.append("&");
                        }
                    }
                }
            }
            if (!ConstantData.seletedTimeMatrialBillData.isEmpty()) {
                for (String key : ConstantData.seletedTimeMatrialBillData.keySet()) {
                    if (!key.equalsIgnoreCase("")) {
                        BillsItem data = ConstantData.seletedTimeMatrialBillData.get(key);
                        if (data != null) {
                            stringBuilder.append(URLEncoder.encode("selected_items[bill_" + application.getModule("bills").getModule_id() + "][]", "UTF-8"));
                            stringBuilder.append("=");
                            stringBuilder.append(URLEncoder.encode(data.getBill_id(), "UTF-8"));
                            stringBuilder.append("&");
                        }
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.setLength(stringBuilder.length() - 1);
        }
        RequestBody body = RequestBody.create(stringBuilder.toString(), MediaType.parse("application/x-www-form-urlencoded"));
        startprogressdialog();
        mAPIService.add_time_materials_items(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {

                            JSONObject jObj1 = new JSONObject(response.body().string().toString());
                            application.setSaved_invoice_model_type(jObj1);
                            if (jObj1.optString("success").equalsIgnoreCase("1") && jObj1.has("data") && jObj1.getJSONObject("data").length() > 0) {
                                JSONObject jsonObject1 = jObj1.getJSONObject("data");

                                if (jsonObject1.has("purchase_order")) {
                                    AddPoCoBillGroupItems(jsonObject1.optJSONObject("purchase_order"), "Purchase Orders", 1, arrGroupPo);
                                }

                                if (jsonObject1.has("change_order")) {
                                    AddPoCoBillGroupItems(jsonObject1.optJSONObject("change_order"), "Change Orders", 2, arrGroupCo);
                                }

                                if (jsonObject1.has("bills")) {
                                    AddPoCoBillGroupItems(jsonObject1.optJSONObject("bills"), "Bills", 3, arrGroupBill);
                                }

                                if (!arrGroupBill.isEmpty()) {
                                    binding.llBillGroup.setVisibility(View.VISIBLE);
                                    setBillHeaderTitle();
                                    arrGroupBill.sort(Comparator.comparing(TimeCardGroupModel::getKey));
                                    invoiceBillAdapter.submitList(arrGroupBill);
                                } else {
                                    binding.llBillGroup.setVisibility(View.GONE);
                                }

                                if (!arrGroupCo.isEmpty()) {
                                    binding.llCoGroup.setVisibility(View.VISIBLE);
                                    binding.tvCoHeader.setVisibility(View.VISIBLE);
                                    setCoHeaderTitle();
                                    arrGroupCo.sort(Comparator.comparing(TimeCardGroupModel::getKey));
                                    invoiceCoAdapter.submitList(arrGroupCo);
                                } else {
                                    binding.llCoGroup.setVisibility(View.GONE);
                                    if (arrGroupCoSov.isEmpty()) {
                                        binding.tvCoHeader.setVisibility(View.GONE);
                                    } else {
                                        binding.tvCoHeader.setVisibility(View.VISIBLE);
                                        setCoHeaderTitle();
                                    }
                                }
                                if (!arrGroupPo.isEmpty()) {
                                    binding.llPoGroup.setVisibility(View.VISIBLE);
                                    arrGroupPo.sort(Comparator.comparing(TimeCardGroupModel::getKey));
                                    invoicePoAdapter.submitList(arrGroupPo);
                                    setPoHeaderTitle();
                                } else {
                                    binding.llPoGroup.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ContractorApplication.showErrorToast(InvoicePreviewActivity.this, e);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(InvoicePreviewActivity.this, t);
            }
        });
    }

    /**
     * Each key of the object becomes one group. An array value is read as the group's items, and
     * an object value is treated as a group with one item. Rows are appended to arrGroup, so the
     * caller must pass a list that is fresh or meant to grow.
     */
    private void AddPoCoBillGroupItems(JSONObject jsonObject, String moduleName, int which, ArrayList<TimeCardGroupModel> arrGroup) {
        if (jsonObject != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<TimeCardData>>() {
            }.getType();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.opt(key);
                if (value instanceof JSONArray) {
                    processItemsArray((JSONArray) value, key, moduleName, which, gson, type, arrGroup);
                } else if (value instanceof JSONObject) {
                    processNestedObject((JSONObject) value, key, moduleName, which, gson, type, arrGroup);
                }
            }
        }

    }

    /**
     * The group title comes from the first item: for which = 1 the PO section subject, for 2 a
     * change-order label, and otherwise the bill subject or the primary field. The rows added are
     * a type-1 header, a type-5 row, one type-4 row per item numbered from 1, and a type-6 footer
     * with the rounded sum; for example items of 10000 and 2550 give a footer sub total of 125.50.
     */
    private void processItemsArray(JSONArray itemsArray, String sectionKey, String moduleName, int which, Gson gson, Type type, ArrayList<TimeCardGroupModel> arrGroup) {
        List<TimeCardData> itemList = gson.fromJson(itemsArray.toString(), type);
        if (itemList != null && !itemList.isEmpty()) {
            String sectionName;
            if (which == 1) {
                sectionName = itemList.get(0).getPurchase_order_section_subject();
            } else if (which == 2) {
                // The change-order title uses co_subject only when change_order_subject is null.
                // Otherwise it is "CO #id (name)", which becomes "Change Order #id (name)" when
                // the item is not a T&M item.
                if (itemList.get(0).getChange_order_subject() == null) {
                    if (itemList.get(0).getCo_subject() == null) {
                        sectionName = "CO #" + itemList.get(0).getCompany_order_id() + " (" + itemList.get(0).getChange_order_subject_name() + ")";
                        if (itemList.get(0).getIs_tm_item().equalsIgnoreCase("0")) {
                            sectionName = "Change Order #" + itemList.get(0).getCompany_order_id() + " (" + itemList.get(0).getChange_order_subject_name() + ")";
                        }
                    } else {
                        sectionName = itemList.get(0).getCo_subject();
                    }
                } else {
                    sectionName = "CO #" + itemList.get(0).getCompany_order_id() + " (" + itemList.get(0).getChange_order_subject_name() + ")";
                    if (itemList.get(0).getIs_tm_item().equalsIgnoreCase("0")) {
                        sectionName = "Change Order #" + itemList.get(0).getCompany_order_id() + " (" + itemList.get(0).getChange_order_subject_name() + ")";
                    }
                }

            } else {
                if (itemList.get(0).getBill_subject().isEmpty()) {
                    sectionName = itemList.get(0).getPrimary_field();
                } else {
                    sectionName = itemList.get(0).getBill_subject();
                }
            }
            String sectionTotal = "";
            arrGroup.add(new TimeCardGroupModel(1, false, false, sectionName, "", sectionKey, sectionTotal, false, false, true, moduleName, false, null));
            arrGroup.add(new TimeCardGroupModel(5, false, false, "", "", sectionKey, "", false, false, true, moduleName, false, null));
            double th = 0, total = 0;
            int pos = 1;
            String strTotal = "0.00";
            for (TimeCardData model : itemList) {
                model.setDisplay_text(model.getSubject());
                model.setInv_item_id(model.getItem_id());
                model.setInv_item_no_new("" + pos++);
                th = 0;
                try {
                    th = Double.parseDouble(model.getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                total += th / 100;
                if (model.getApply_global_tax().equalsIgnoreCase("1")) {
                    checkIdIsEmpty(invoiceData.getIs_reversible_tax());
                }
                try {
                    strTotal = BaseActivity.getRoundedValue(total);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                model.setTotal(model.getTotal());
                arrGroup.add(new TimeCardGroupModel(4, false, false, "", "", sectionKey, "", false, false, true, moduleName, false, model));
            }
            String footerText = languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(strTotal);
            arrGroup.add(new TimeCardGroupModel(6, false, false, "", "", sectionKey, footerText, false, false, true, moduleName, false, null));
        }
    }

    /**
     * Wraps a single object in a one-element array so it goes through the same row building as an
     * array.
     */
    private void processNestedObject(JSONObject nestedObject, String sectionKey, String moduleName, int which, Gson gson, Type type, ArrayList<TimeCardGroupModel> arrGroup) {
        JSONArray nestedArray = new JSONArray();
        nestedArray.put(nestedObject);
        processItemsArray(nestedArray, sectionKey, moduleName, which, gson, type, arrGroup);
    }
}
