/*
 * Shows one payment record read-only: amount, dates, notes, approval status, payment method,
 * deposit account, associated invoice and that invoice's payment history, plus custom fields on a
 * second tab. The payment arrives through the application's shared model slot; initViews either
 * uses it as is or, for a detail request, chains get_payment_detail, then get_invoice_detail, then
 * get_invoice_payments, with the progress dialog running until the chain ends. setData fills the
 * views and getCustumdata loads deposit accounts into a static list that setCustumData uses to
 * turn type ids into names. Edit, archive, delete, share and note actions leave through the
 * toolbar or bottom sheet and come back through onActivityResult by request code.
 */
package com.torvenor.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.action_bottom_sheet.ActionView;
import com.torvenor.activity.PDFViewActivty;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.databinding.ActivityPaymentPreviewBinding;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.invoice.InvoicePaymentAdapter;
import com.torvenor.invoice.InvoicePreviewActivity;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoicePayment;
import com.torvenor.model.InvoicePaymentResponce;
import com.torvenor.model.InvoiceUpdateResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.PaymentData;
import com.torvenor.model.PaymentUpdateResponse;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TypeData;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    /**
     * Request code for EditPaymentActivity; the delete (210) and notes (5555) codes are written as
     * literals in onActivityResult instead.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    PaymentData paymentData;
    ArrayList<InvoicePayment> payments;
    ActivityPaymentPreviewBinding binding;
    Modules menuModule;
    User loginUserData;
    ContractorApplication contractorApplication;
    /**
     * Copied from paymentData in initViews and refreshed whenever getPaymentDetails replaces the
     * record.
     */
    String invoice_id = "", payment_id = "";
    private APIService mAPIService;
    /**
     * Decided in setData; it controls whether the deposit row is shown and whether the verified
     * status name gets the " (Post to QB)" suffix.
     */
    private boolean QuickBookSync = false;
    /**
     * Type id of the user type keyed "payment_deposit", sent as a parameter of get_custom_data; it
     * stays "" until setData finds one.
     */
    private String paymentType = "";
    LanguageHelper languageHelper;
    /**
     * The invoice this payment belongs to, either taken from the model map under "invoice" or
     * fetched; it is handed back to the editor through the same map.
     */
    InvoiceData selectedinvoice;

    /**
     * The language helper must exist before setToolbar, which builds the title with it; initViews
     * may finish the activity when no payment is in the model slot.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaymentPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, this.getClass());
        payments = new ArrayList<>();
        setToolbar();
        initViews();
        try {
            // The "Tab" extra is read as a label string and turned into an index by getTabIndex;
            // if no tab matches, the null tab is caught and the default tab stays selected.
            if (getIntent().hasExtra("Tab")) {
                String Tablabel = getIntent().getStringExtra("Tab");
                try {

                    TabLayout.Tab tab = binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, Tablabel));
                    Objects.requireNonNull(tab).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hides the bottom tabs while the soft keyboard is open; on close they come back only when
        // the tag written at the end of setData is 1, meaning they were visible before.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            } else {
                if (binding.incTablayout.bottomTabs.getTag() != null && binding.incTablayout.bottomTabs.getTag().equals(1)) {
                    // Posted 15 ms later instead of shown at once, so the tabs reappear after the
                    // keyboard has finished closing.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
                    }, 15);
                }
            }
        });
    }

    private void setToolbar() {
        binding.incHeaderToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_payment_invoice) + " (" + languageHelper.getStringFromString("Invoice") + ")");
        binding.incHeaderToolbar.ivActionEdit.setOnClickListener(v -> {
            // isBaseOpen is set before launching, so a second tap cannot open a second editor or
            // sheet while one is pending.
            if (!isBaseOpen) {
                isBaseOpen = true;
                boolean isCustomTab;
                try {
                    // Works out whether the selected tab is "Custom"; a missing tab or text counts
                    // as not custom, and the editor gets this as 1 or 0 in its "Tab" extra.
                    TabLayout.Tab tab = binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition());
                    CharSequence lable = Objects.requireNonNull(Objects.requireNonNull(tab).getText());
                    isCustomTab = lable.equals("Custom");
                } catch (Exception e) {
                    isCustomTab = false;
                    e.printStackTrace();
                }
                try {
                    // The payment and its invoice go to the editor through the shared model slot
                    // and map, while the invoice's payment list travels as an extra alongside a
                    // copy of all of this intent's extras.
                    application.setModelType(paymentData);
                    application.getModelTypeMap().put("invoice",selectedinvoice);
                    Intent intent = new Intent(PaymentPreviewActivity.this, EditPaymentActivity.class);
                    intent.putExtras(getIntent());
                    intent.putExtra("Tab", isCustomTab ? 1 : 0);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("invoicePayment", payments);
                    intent.putExtra("invoice", true);
                    intent.putExtra("IsFromPreview", true);
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.incHeaderToolbar.ivActionAction.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // Actions picked in the sheet come back to onClick on this activity.
                new ActionBottomDialogFragment(getActionMenu(), this)
                        .show(getSupportFragmentManager(), getClass().getName());
            }
        });
        binding.incHeaderToolbar.ivActionBlack.setOnClickListener(v -> onBackPressed());
    }

    private void initViews() {
        // Precondition: the model slot must hold a PaymentData; otherwise the screen closes and
        // the return stops the rest from running against a null record.
        if (application.getModelType() instanceof PaymentData) {
            paymentData = (PaymentData) application.getModelType();
        } else {
            finish();
            return;
        }
        contractorApplication = (ContractorApplication) getApplicationContext();
        loginUserData = contractorApplication.getLoginUser();
        menuModule = contractorApplication.getModule("payments");
        payment_id = paymentData.getPayment_id();
        invoice_id = paymentData.getInvoice_id();
        mAPIService = ConstantData.getAPIService();
        initTabViews();
        try {
            // Without write permission the action buttons are hidden and a notice shows, the short
            // message when a company access id is present and the long one when it is empty.
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                    binding.incTxtNoAccessMSG.tvNoAccessMsg.setText(application.getShort_message());
                } else {
                    binding.incTxtNoAccessMSG.tvNoAccessMsg.setText(application.getLong_message());
                }
                binding.incHeaderToolbar.llActionButton.setVisibility(View.GONE);
                binding.incTxtNoAccessMSG.tvNoAccessMsg.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // For a detail request only the payment id is trusted and everything is refetched;
        // otherwise the record in the slot is shown and only the invoice side is loaded.
        if (isDetail(getIntent())) {
            startprogressdialog();
            getPaymentDetails(payment_id);
        } else {
            // Reuses an invoice the caller left in the model map under "invoice", which saves the
            // get_invoice_detail round trip.
            if (application.getModelTypeMap().get("invoice") instanceof InvoiceData) {
                selectedinvoice = (InvoiceData) application.getModelTypeMap().get("invoice");
                binding.tvAssociatedInvoice.setText(getInvoicePaymentRef(selectedinvoice));
                checkTextViewEmpty(binding.tvAssociatedInvoice);
                getPaymentInvoice();
            } else {
                getAssociatedInvoiceDetails();
            }
        }
        // Runs at once with whatever the slot held; in the detail path it runs again when the
        // server record arrives.
        setData(paymentData);

        getCustumdata();
    }

    private void setData(PaymentData paymentData) {
        // Amount text is the base class's formatted value prefixed with the current currency sign.
        binding.tvAmount.setText(currentCurrencySign + getFormattedDividedRoundedValue(paymentData.getAmount()));
        setCommonNotes();
        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(paymentData.getDate_added(),paymentData.getTime_added(),paymentData.getEmployee()));
        binding.incCustomFieldDailylog.tvCreatedByCustom.setText(languageHelper.getCreatedBy(paymentData.getDate_added(),paymentData.getTime_added(),paymentData.getEmployee()));
        binding.tvPaymentDate.setText(paymentData.getPayment_date());
        binding.tvRefId.setText(paymentData.getReference_id());
        checkTextViewEmpty(binding.tvRefId);
        // No break, so if several types carry the key "payment_deposit" the last one's id wins.
        ArrayList<Types> app_condtion_key = application.getUserData().getTypes();
        for (int i = 0; i < app_condtion_key.size(); i++) {
            Types types = app_condtion_key.get(i);
            if (types.getKey().equalsIgnoreCase("payment_deposit")) {
                paymentType = types.getType_id();
            }
        }
        // A non-empty static override beats the user setting: "" with a setting of "1" gives true,
        // "0" gives false, and any other override such as "2" gives true.
        if (ConstantData.isQuickBookSync.equalsIgnoreCase("")) {
            QuickBookSync = application.getUserSetting().getQuickbook_sync().equalsIgnoreCase("1");
        } else {
            QuickBookSync = !ConstantData.isQuickBookSync.equalsIgnoreCase("0");
        }
        // Reloads deposit data so names are resolved again with the QuickBooks flag just computed.
        getCustumdata();
        setCustomValue(paymentData);
        // Records as 1 or 0 whether setCustomValue left the tabs visible; the keyboard listener
        // reads this tag to decide whether to restore them.
        binding.incTablayout.bottomTabs.setTag(binding.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    private void setCommonNotes() {
        // Without write permission the notes are shown purely for reading; with it, the note view
        // also gets the record id and module so it can act on this payment's notes.
        if (checkIdIsEmpty(menuModule.getCan_write())) {
            binding.incEditCommonNote.editCommonNotes.setNotes(paymentData.getNotes_data(), false);
            binding.incEditCommonNote.editCommonNotes.setPreviewMode(true);
        } else {
            binding.incEditCommonNote.editCommonNotes.setNotesPreviewMode(paymentData.getNotes_data());
            binding.incEditCommonNote.editCommonNotes.setRecordId(paymentData.getPayment_id());
            binding.incEditCommonNote.editCommonNotes.setMenuModule(menuModule);
            binding.incEditCommonNote.editCommonNotes.setEnablePreviewMode(true);
        }
    }

    private void setCustomValue(PaymentData paymentData) {
        // When the user may not read custom fields, the method returns early and the tabs keep
        // whatever state they had.
        if (!application.isReadCustomFields())
            return;
        boolean isValuesAvailable = false;
        // A field counts only when the form holds its name with a non-blank string; a value that
        // cannot be read as a string is skipped. With fields a and b and a form of {a:"  ",
        // b:"5"}, b makes the tab appear.
        if (paymentData.getForm_array() != null) {
            for (int i = 0; i < paymentData.getCustom_field_form_json_decode().size(); i++) {
                if (paymentData.getForm_array().has(paymentData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        if (!paymentData.getForm_array().get(paymentData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim().isEmpty()) {
                            isValuesAvailable = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (isValuesAvailable) {
            binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
            binding.incCustomFieldDailylog.customFieldsView.createCustomFields(paymentData.getCustom_field_form_json_decode(), paymentData.getForm_array(), false);
            binding.incCustomFieldDailylog.customFieldsView.setVisibility(View.VISIBLE);
            // Guarded so repeated setData calls do not add a second "Custom" tab; the new tab
            // always goes last.
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Custom")) {
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Custom"), binding.incTablayout.bottomTabs.getTabCount());
            }
        } else {
            // With no filled values both the tab bar and the "Custom" tab go, leaving only the
            // details view.
            binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            removeTab(binding.incTablayout.bottomTabs, "Custom");
        }
    }

    //TabView
    private void initTabViews() {
        binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Details"), true);
        // Tabs are told apart by their tag, not their visible text, so translated labels still
        // match; a tab with no tag makes requireNonNull throw here.
        binding.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                    onDetailsTabSelect();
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
     * Details and Custom are two panels swapped by visibility; nothing is reloaded on a switch.
     */
    private void onDetailsTabSelect() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
    }

    private void onCustomTabSelect() {
        binding.nsScrollView.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.VISIBLE);
    }

    /**
     * Share-file and PDF-view sit in one if/else chain and the rest in a second chain, so both
     * chains are tested for every click.
     */
    @Override
    public void onClick(@NonNull ActionView actionView) {
        if (actionView.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(this, "Payment", paymentData.getPayment_id(), "",
                    paymentData.getEmail_subject());
        } else if (actionView.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent intent = new Intent(this, PDFViewActivty.class);
            intent.putExtra("screen", "payment");
            intent.putExtra("id", paymentData.getPayment_id());
            intent.putExtra("title", "Payments Report");
            intent.putExtra("subject", paymentData.getEmail_subject());
            startActivity(intent);
        }
        if (actionView.getId() == ActionView.ActionId.view_invoice.getId()) {
            InvoiceData invoiceData = new InvoiceData();
            invoiceData.setInvoice_id(paymentData.getInvoice_id());
            application.setModelType(invoiceData);
            startActivity(new Intent(PaymentPreviewActivity.this, InvoicePreviewActivity.class));
        } else if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // Archiving an active record ("0") asks for confirmation first; restoring an archived
            // record sends "0" straight away without a dialog.
            if (paymentData.getIs_deleted().equalsIgnoreCase("0")) {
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
            // Deletion is confirmed in DeleteRecordActivity; onActivityResult treats request 210
            // with result code 10 as a completed delete.
            Intent delete = new Intent(PaymentPreviewActivity.this, DeleteRecordActivity.class);
            try {
                delete.putExtra("modualkey", "payments");
                delete.putExtra("key", paymentData.getPayment_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(delete, 210);
        } else if (actionView.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), paymentData.getPayment_id());
        }
    }

    /**
     * Starts from the module's payment actions and adjusts three of them in place: view-invoice
     * needs invoice_merge read access, delete needs a main admin and a payment not in the
     * "pay_verified" status, and the archive label follows is_deleted.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> list = new ArrayList<>();
        ArrayList<ActionView> moduleWiseActionList = ActionView.getActionList(ActionView.ModuleClass.payment);
        Modules invoice_merge = getMenuModule("invoice_merge");
        for (int i = 0; i < moduleWiseActionList.size(); i++) {
            ActionView menu = moduleWiseActionList.get(i);
            if (menu.getId() == ActionView.ActionId.view_invoice.getId()) {
                menu.setVisible(!checkIdIsEmpty(invoice_merge.getCan_read()));
            }
            if (menu.getId() == ActionView.ActionId.delete.getId()) {
                menu.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1") && !paymentData.getApproval_status().equalsIgnoreCase(getTypeId("pay_verified")));
            }
            if (menu.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (paymentData.getIs_deleted().equalsIgnoreCase("0")) {
                    menu.setActionName("Archive This Item");
                } else {
                    menu.setActionName("Change Status to Active");
                }
            }
            list.add(menu);
        }
        return list;
    }

    /**
     * Once the server call reports back, the local is_deleted flips between "0" and "1" and a
     * "refreshPayments" event lets other screens reload their lists.
     */
    public void ChangeActiveToAchive(String is_deleted) {
        CommonApisCalls.ChangeActiveToAchieve(this, paymentData.getPayment_id(), menuModule.getModule_key(), is_deleted, isSuccess -> {
            if (paymentData.getIs_deleted().equalsIgnoreCase("0")) {
                paymentData.setIs_deleted("1");
            } else {
                paymentData.setIs_deleted("0");
            }
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshPayments", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * On a "1" success it stores the deposit account id on the application, replaces the static
     * deposit list and then resolves names in setCustumData; a failed call shows an error.
     */
    public void getCustumdata() {

        try {
            mAPIService.get_type_Bills("get_custom_data", application.getCompany_id(), application.getUser_id(), paymentType, menuModule.getModule_id()).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(@NotNull Call<ProjectTypeResponce> call, @NotNull Response<ProjectTypeResponce> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                            application.setDeposit_account_id(response.body().getDeposit_account_id());
                            ConstantData.paymentdepositArrayList = response.body().getData();
                            setCustumData();
                        }
                    }
                }

                @Override
                public void onFailure(@NotNull Call<ProjectTypeResponce> call, @NotNull Throwable t) {
                    ConstantData.ErrorMessage(PaymentPreviewActivity.this, t);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens another payment in a fresh copy of this screen and closes this one; asking for the
     * payment already shown does nothing.
     */
    public void openPaymentHistory(String payment_id) {
        if (!payment_id.equalsIgnoreCase(paymentData.getPayment_id())) {
            PaymentData payment = new PaymentData();
            payment.setPayment_id(payment_id);
            application.setModelType(payment);
            startActivity(new Intent(PaymentPreviewActivity.this, PaymentPreviewActivity.class));
            finish();
        }
    }

    /**
     * Splits the user's types into payment methods ("payment_type") and approval statuses
     * ("payment_approval_status"), then maps this payment's ids to display names.
     */
    private void setCustumData() {
        ArrayList<Types> methoddata = new ArrayList<>();
        ArrayList<Types> statusdata = new ArrayList<>();
        ArrayList<TypeData> deposit_data = new ArrayList<>();
        ArrayList<Types> app_condtion_key = application.getUserData().getTypes();

        for (int i = 0; i < app_condtion_key.size(); i++) {
            Types customerial = app_condtion_key.get(i);
            if (customerial.getType().equalsIgnoreCase("payment_type")) {
                methoddata.add(customerial);
            } else {
                if (customerial.getType().equalsIgnoreCase("payment_approval_status")) {
                    if (customerial.getKey().equalsIgnoreCase("pay_verified")) {
                        if (QuickBookSync) {
                            // These Types objects belong to the application's user data and are
                            // changed in place, so the contains check keeps the suffix from being
                            // added again on later calls.
                            if (!customerial.getName().isEmpty() && !customerial.getName().contains("(Post to QB)")) {
                                customerial.setName(customerial.getName() + " (Post to QB)");
                            }
                        }
                    }
                    statusdata.add(customerial);
                }
            }
        }
        // Reads the static list that getCustumdata filled; called before that fetch ends, it is
        // whatever an earlier load left there.
        deposit_data.addAll(ConstantData.paymentdepositArrayList);
        try {
            for (int i = 0; i < statusdata.size(); i++) {
                Types value = statusdata.get(i);
                // The first status whose type id matches wins; with no match the text view keeps
                // its old value.
                if (value.getType_id().equalsIgnoreCase(paymentData.getApproval_status())) {
                    binding.tvApprovalStatus.setText(value.getName());
                    break;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            for (int i = 0; i < methoddata.size(); i++) {
                Types value = methoddata.get(i);
                if (value.getType_id().equalsIgnoreCase(paymentData.getPayment_type())) {
                    binding.tvPaymentType.setText(value.getName());
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            for (int i = 0; i < deposit_data.size(); i++) {
                TypeData value = deposit_data.get(i);
                // Deposit accounts match on item id against the payment's deposit_to value.
                if (value.getItem_id().equalsIgnoreCase(paymentData.getDeposit_to())) {
                    binding.tvDepositTo.setText(value.getName());
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The deposit row is only shown while QuickBooks sync is on.
        if (QuickBookSync) {
            binding.tvDepositTo.setVisibility(View.VISIBLE);
            checkTextViewEmpty(binding.tvDepositTo);
        } else {
            binding.tvDepositTo.setVisibility(View.GONE);
        }
        checkTextViewEmpty(binding.tvApprovalStatus);
        checkTextViewEmpty(binding.tvPaymentType);
    }

    /**
     * Lists every payment on the invoice and shows the balance as the invoice total minus the
     * payments whose approval key is not "pay_failed", both scaled down by 100.
     */
    public void getPaymentInvoice() {
        mAPIService.get_invoice_payments("get_invoice_payments", paymentData.getInvoice_id(), application.getCompany_id(), application.getUser_id(), "1").enqueue(new Callback<InvoicePaymentResponce>() {
            @Override
            public void onResponse(@NotNull Call<InvoicePaymentResponce> call, @NotNull Response<InvoicePaymentResponce> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        payments = response.body().getData();
                        invoiceAdaper();
                        double total_pay = 0.0;
                        try {
                            // An unparseable total leaves total_pay at 0, so the balance comes out
                            // negative or zero instead of failing.
                            total_pay = Double.parseDouble(response.body().getInvoice_total());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        total_pay = total_pay / 100;
                        double total_amout = 0.0;
                        try {
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                InvoicePayment DailyInvoiceData = response.body().getData().get(i);
                                // Example: total "50000" gives 500.00; payments "20000" (verified)
                                // and "10000" (pay_failed) add up to 200.00, so the balance shown
                                // is 300.00.
                                if (!DailyInvoiceData.getApproval_status_key().equalsIgnoreCase("pay_failed")) {
                                    double amout = 0;
                                    try {
                                        // An unparseable amount counts as 0 but the payment is
                                        // still listed in the history.
                                        amout = Double.parseDouble(DailyInvoiceData.getAmount());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    amout = amout / 100;
                                    total_amout = total_amout + amout;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String totalAmout = "0.00";
                        try {
                            totalAmout = getRoundedValue(total_pay - total_amout);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            binding.totalAmout.setText(currentCurrencySign + CustomNumberFormat.formatValue(totalAmout));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Closes the dialog on both the success and the non-success response, since this
                // call ends the loading chain.
                stopprogressdialog();
            }

            @Override
            public void onFailure(@NotNull Call<InvoicePaymentResponce> call, @NotNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(PaymentPreviewActivity.this, t);
            }
        });
    }

    /**
     * A null or empty list hides the history section; otherwise the list view is given a fresh
     * adapter and resized by the base class helper.
     */
    public void invoiceAdaper() {
        if (payments != null && !payments.isEmpty()) {
            binding.llPaymentHistory.setVisibility(View.VISIBLE);
            InvoicePaymentAdapter assignemployee_adaper = new InvoicePaymentAdapter(this, payments);
            binding.invoiceList.setAdapter(assignemployee_adaper);
            setListViewHeightBasedOnChildren(binding.invoiceList);
        } else {
            binding.llPaymentHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Three independent checks follow: the edit result, the delete result (210 with code 10) and
     * the notes result (5555).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // The editor leaves the saved PaymentData in the model slot; it is shown directly,
                // and any other OK outcome falls back to refetching from the server.
                if (data != null && data.getBooleanExtra("IsSaveData", false)) {
                    if (application.getModelType() instanceof PaymentData) {
                        PaymentData paymentModel = (PaymentData) application.getModelType();
                        if (paymentModel != null) {
                            paymentData = paymentModel;
                            setData(paymentModel);
                            // The invoice and its payments are reloaded only when the editor also
                            // sets "isAPICall", since only then may the invoice in the map have
                            // changed.
                            if (application.getModelTypeMap().get("invoice") instanceof InvoiceData && data.hasExtra("isAPICall")) {
                                selectedinvoice = (InvoiceData) application.getModelTypeMap().get("invoice");
                                binding.tvAssociatedInvoice.setText(getInvoicePaymentRef(selectedinvoice));
                                checkTextViewEmpty(binding.tvAssociatedInvoice);
                                getPaymentInvoice();
                            }
                            if (data.hasExtra("Tab")) {
                                String Tablabel = data.getStringExtra("Tab");
                                try {
                                    TabLayout.Tab tab = binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, Tablabel));
                                    Objects.requireNonNull(tab).select();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            getPaymentDetails(paymentData.getPayment_id());
                        }
                    } else {
                        getPaymentDetails(paymentData.getPayment_id());
                    }
                } else {
                    getPaymentDetails(paymentData.getPayment_id());
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // On cancel nothing is reloaded; only the tab the editor was on is selected again.
            if (data != null && data.hasExtra("Tab")) {
                String Tablabel = data.getStringExtra("Tab");
                try {
                    TabLayout.Tab tab = binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, Tablabel));
                    Objects.requireNonNull(tab).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // After a delete, the payment list and the dashboard are refreshed and the screen closes,
        // since the record no longer exists.
        if (requestCode == 210 && resultCode == 10) {
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshPayments", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ConstantData.dashBoardFragment2 != null) {
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            }
            onBackPressed();
        }
        if (requestCode == 5555 && resultCode == RESULT_OK) {
            // Uses the note list returned by the editor when there is one; otherwise it reloads
            // notes from the server, but only when the payment has an id.
            if (data != null && data.hasExtra("data")) {
                ArrayList commonNotesDataArrayList = (ArrayList) data.getSerializableExtra("data");
                if (commonNotesDataArrayList != null) {
                    paymentData.setNotes_data(commonNotesDataArrayList);
                    setCommonNotes();
                }
            } else if (!checkIdIsEmpty(paymentData.getPayment_id())) {
                getCommonNotes();
            }
        }
    }

    private void getCommonNotes() {
        // Replaces the notes on the record and redraws the notes view with the returned list.
        CommonApisCalls.getNote(context, paymentData.getPayment_id(), menuModule.getModule_key(), list -> {
            paymentData.setNotes_data(list);
            setCommonNotes();
        });
    }

    /**
     * Takes the payment id; on success it replaces the record and ids, redraws, loads the custom
     * field definitions and then applies custom values, and chains the invoice lookup. The return
     * keeps the dialog open for that chain.
     */
    private void getPaymentDetails(String assignee_id) {
        try {
            mAPIService.get_payment_detail("get_payment_detail", assignee_id, menuModule.getModule_id(), loginUserData.getCompany_id(), loginUserData.getUser_id()).enqueue(new Callback<PaymentUpdateResponse>() {
                @Override
                public void onResponse(@NonNull Call<PaymentUpdateResponse> call, @NotNull Response<PaymentUpdateResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                            paymentData = response.body().getData();
                            payment_id = paymentData.getPayment_id();
                            invoice_id = paymentData.getInvoice_id();
                            setData(paymentData);
                            ApiCallHandler.getInstance().initCallForCustomFields(PaymentPreviewActivity.this, true, () -> setCustomValue(paymentData));
                            getAssociatedInvoiceDetails();
                            return;
                        }
                    }
                    stopprogressdialog();
                }

                @Override
                public void onFailure(@NotNull Call<PaymentUpdateResponse> call, @NotNull Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(PaymentPreviewActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getAssociatedInvoiceDetails() {
        try {
            // On success it stores the invoice, shows its reference and goes on to load the
            // invoice's payments.
            mAPIService.get_invoice_detail("get_invoice_detail", paymentData.getInvoice_id(), menuModule.getModule_id(), loginUserData.getCompany_id(), loginUserData.getUser_id()).enqueue(new Callback<InvoiceUpdateResponce>() {
                @Override
                public void onResponse(@NonNull Call<InvoiceUpdateResponce> call,
                                       @NotNull Response<InvoiceUpdateResponce> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                            selectedinvoice = response.body().getData();
                            binding.tvAssociatedInvoice.setText(getInvoicePaymentRef(selectedinvoice));
                            checkTextViewEmpty(binding.tvAssociatedInvoice);
                            getPaymentInvoice();
                        }
                    }
                }

                @Override
                public void onFailure(@NotNull Call<InvoiceUpdateResponce> call, @NotNull Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(PaymentPreviewActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
