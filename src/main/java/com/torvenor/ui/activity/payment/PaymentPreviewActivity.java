/*
 * Shows one payment record taken from the shared application model, reloading it from the server
 * when the intent asks for detail, and fills in its amount, dates, notes, custom fields and the
 * payment history of its invoice. onCreate builds the UI. initViews then either calls
 * getPaymentDetails, which leads through setData and getAssociatedInvoiceDetails to
 * getPaymentInvoice, or uses the invoice already held in the model map. getCustumdata fetches
 * deposit accounts and hands off to setCustumData, which turns type ids into labels. The callbacks
 * share the paymentData, payments, paymentType and QuickBookSync fields. Bottom-sheet actions
 * arrive in onClick, and results from the edit, delete and notes screens return through
 * onActivityResult.
 */
package com.torvenor.ui.activity.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.torvenor.ContractorApplication;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.ActivityPaymentPreviewBinding;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoicePayment;
import com.torvenor.model.InvoicePaymentResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.PaymentData;
import com.torvenor.model.PaymentUpdateResponse;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TypeData;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.activity.invoice.InvoicePreviewActivity;
import com.torvenor.ui.adapter.InvoicePaymentAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.views.ActionView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.common.RequestCodes;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the chosen bottom-sheet action through onClick as the sheet's OnItemClickListener.
 */
public class PaymentPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    ContractorApplication contractorApplication;
    /**
     * The record on screen. It is replaced by the server reply and by a saved edit, and every
     * action and callback reads from it, so it must be set before any of them run.
     */
    PaymentData paymentData;
    /**
     * Set only when the shared model map holds an InvoiceData under "invoice"; the edit button
     * passes it on to the edit screen.
     */
    InvoiceData selectedinvoice;
    Modules menuModule;
    LanguageHelper languageHelper;
    /**
     * Request code for the edit screen, matched again in onActivityResult.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    /**
     * Ids copied from paymentData; they stay empty strings until initViews or a server reply sets
     * them.
     */
    String payment_id = "", invoice_id = "";
    /**
     * Payments of the linked invoice from get_invoice_payments; they feed the history adapter and
     * are passed to the edit screen.
     */
    ArrayList<InvoicePayment> payments = new ArrayList<>();
    /**
     * Set in setData; it decides whether the deposit-to label is shown in setCustumData.
     */
    private boolean QuickBookSync = false;
    /**
     * The type_id of the user type keyed "payment_deposit", sent as the filter for
     * get_custom_data; it stays empty until setData has run.
     */
    private String paymentType = "";
    /**
     * Assigned only in initViews, so any API call made before that, or after initViews finishes
     * the activity, would find it null.
     */
    private APIService mAPIService;
    ActivityPaymentPreviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding, language helper and menuModule must exist before setToolbar and initViews,
        // because both read them straight away.
        super.onCreate(savedInstanceState);
        binding = ActivityPaymentPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());

        contractorApplication = (ContractorApplication) getApplicationContext();
        // The module entry keyed "payments"; setToolbar reads its name immediately, so a missing
        // entry fails here.
        menuModule = contractorApplication.getModule("payments");
        setToolbar();
        initViews();
        setListeners();

        try {
            // A "Tab" extra selects the tab whose text matches it. If that tab does not exist yet,
            // getTabAt returns null, requireNonNull throws, and the catch leaves the default tab
            // selected.
            if (getIntent().hasExtra("Tab")) {
                String Tab = getIntent().getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, Tab))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hides the bottom tab bar while the soft keyboard is open. When the keyboard closes, the
        // bar comes back only if its tag is 1 (set in setData), and only after a 15 ms delay on
        // the main thread.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            } else {
                if (binding.incTablayout.bottomTabs.getTag() != null && binding.incTablayout.bottomTabs.getTag().equals(1)) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE), 15);
                }

            }
        });

    }

    private void setToolbar() {
        binding.incHeaderToolbar.textTitle.setText(menuModule.getModule_name());
        // isBaseOpen is set on the first tap, so repeated taps do not launch the edit screen again
        // while it stays set.
        binding.incHeaderToolbar.ivActionEdit.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    // Sent as the int extra "Tab": 1 when the selected tab's text is "Custom",
                    // otherwise 0, which is also the value when the tab lookup throws.
                    int isCustomTab = 0;
                    try {
                        CharSequence Tabname = Objects.requireNonNull(Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition())).getText());
                        isCustomTab = Tabname.equals("Custom") ? 1 : 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The payment and invoice go to the edit screen through the shared application
                    // model, not as extras; onActivityResult reads the saved payment back from the
                    // same model.
                    application.setModelType(paymentData);
                    application.getModelTypeMap().put("invoice", selectedinvoice);
                    Intent i = new Intent(PaymentPreviewActivity.this, EditPaymentActivity.class);
                    // This screen's own extras are copied first, so the explicit extras put
                    // afterwards override any with the same key.
                    i.putExtras(getIntent());
                    i.putExtra("Tab", isCustomTab);
                    i.putExtra("isEdit", true);
                    i.putExtra("invoice_id", paymentData.getInvoice_id());
                    i.putExtra("invoicePayment", payments);
                    i.putExtra("invoice", true);
                    i.putExtra("IsFromPreview", true);
                    startActivityForResult(i, REQ_CODE_EDIT_ACTION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.incHeaderToolbar.ivActionAction.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The menu is rebuilt from getActionMenu on each open, so the labels match the
                // current archive state and permissions.
                ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), PaymentPreviewActivity.this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }
        });
        binding.incHeaderToolbar.ivActionBlack.setOnClickListener(v -> onBackPressed());
    }

    private void initViews() {
        // Continues only when the shared model holds a PaymentData; anything else closes the
        // screen without loading.
        if (application.getModelType() instanceof PaymentData) {
            paymentData = (PaymentData) application.getModelType();
            payment_id = paymentData.getPayment_id();
            invoice_id = paymentData.getInvoice_id();
            mAPIService = ConstantData.getAPIService(this);
            // The history label is built from the invoice module name, the plural payments name
            // and a translated "History".
            binding.lblInvoicePayment.setText(getModule_Name("invoice_merge") + " " + getPlural_name("payments") + " " + languageHelper.getStringFromString("History"));
            initTabViews();


            try {
                // Without write access, the short or long no-access message is shown depending on
                // company access, and the toolbar action buttons are hidden.
                if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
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

            // Detail mode fetches the full record by id and shows a progress dialog. That dialog
            // is stopped in getPaymentInvoice or on a failed or unsuccessful reply.
            if (isDetail(getIntent())) {
                startprogressdialog();
                getPaymentDetails(payment_id);
            } else {

                // An invoice already in the model map supplies the reference label directly;
                // without one, the label is derived from the payment itself.
                if (application.getModelTypeMap().get("invoice") instanceof InvoiceData) {
                    selectedinvoice = (InvoiceData) application.getModelTypeMap().get("invoice");

                    binding.tvAssociatedInvoice.setText(getInvoicePaymentRef(selectedinvoice));
                    if (!checkIsEmpty(binding.tvAssociatedInvoice)) {
                        show(binding.llAssociated);
                    } else {
                        hide(binding.llAssociated);
                    }
                    getPaymentInvoice();
                } else {

                    getAssociatedInvoiceDetails();
                }
            }
            // Runs at once on the data in hand; in detail mode the server reply calls setData
            // again with the full record.
            setData(paymentData);
            getCustumdata();

        } else {
            finish();
        }

    }

    private void setListeners() {
        // The redirect icon appears only with read access to invoice_merge; it opens the invoice
        // preview with a new InvoiceData that carries only the invoice id.
        if (hasAccessReadWithEnable("invoice_merge")) {
            binding.ivRedirectAssociated.setVisibility(View.VISIBLE);
            binding.ivRedirectAssociated.setOnClickListener(view -> {
                InvoiceData data = new InvoiceData();
                data.setInvoice_id(paymentData.getInvoice_id());
                application.setModelType(data);
                startActivity(new Intent(context, InvoicePreviewActivity.class));
            });
        } else {
            binding.ivRedirectAssociated.setVisibility(View.GONE);
        }
    }

    private void setData(PaymentData paymentData) {
        // The raw amount string goes through the base formatter and is prefixed with the current
        // currency sign.
        binding.tvAmount.setText(currentCurrencySign + getFormattedDividedRoundedValue(paymentData.getAmount()));
        setCommonNotes();
        // The same created-by line is shown on the details pane and the custom-fields pane.
        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(paymentData.getDate_added(), paymentData.getTime_added(), paymentData.getEmployee()));
        binding.incCustomFieldDailylog.tvCreatedByCustom.setText(languageHelper.getCreatedBy(paymentData.getDate_added(), paymentData.getTime_added(), paymentData.getEmployee()));

        binding.tvPaymentDate.setText(paymentData.getPayment_date());
        binding.tvRefId.setText(paymentData.getReference_id());
        checkTextViewEmpty(binding.tvRefId);
        ArrayList<Types> types = application.getUserData().getTypes();
        // Every type is scanned with no break, so if several have the key "payment_deposit", the
        // last one's type_id wins.
        for (int i = 0; i < types.size(); i++) {
            Types type = types.get(i);
            if (type.getKey().equalsIgnoreCase("payment_deposit")) {
                paymentType = type.getType_id();
            }
        }

        // True only when the stored setting is exactly "1".
        QuickBookSync = SettingsManager.INSTANCE.isQuickBookSync().equals("1");
        // getCustumdata returns at once and its labels arrive later. setCustomValue runs
        // synchronously and may change the tab bar's visibility, which is why the tag below is
        // computed after it.
        getCustumdata();
        setCustomValue(paymentData);
        // Tag 1 means the tab bar is shown and must be restored once the keyboard hides
        binding.incTablayout.bottomTabs.setTag(binding.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    private void setCommonNotes() {
        // Two note modes: when can_write counts as empty, the notes are set as preview only.
        // Otherwise the record id is also given so the notes view can act on this payment.
        if (checkIdIsEmpty(menuModule.getCan_write())) {
            binding.incEditCommonNote.editCommonNotes.setNotes(paymentData.getNotes_data(), false);
            binding.incEditCommonNote.editCommonNotes.setPreviewMode(true);
            binding.incEditCommonNote.editCommonNotes.setMenuModule(menuModule);
        } else {
            binding.incEditCommonNote.editCommonNotes.setNotesPreviewMode(paymentData.getNotes_data());
            binding.incEditCommonNote.editCommonNotes.setRecordId(paymentData.getPayment_id());
            binding.incEditCommonNote.editCommonNotes.setMenuModule(menuModule);
            binding.incEditCommonNote.editCommonNotes.setEnablePreviewMode(true);
        }
    }

    private void setCustomValue(PaymentData paymentData) {
        // Returns early when custom fields are not readable, leaving the tab bar and any Custom
        // tab as they were.
        if (!application.isReadCustomFields()) {
            return;
        }
        // True when at least one defined field has a trimmed value in form_array that is neither
        // empty nor "[]". A "select" field also needs a value that checkIdIsEmpty does not treat
        // as empty. For example, a text field holding "abc" counts, while one holding "[]" is
        // ignored.
        boolean isData = false;
        if (paymentData.getForm_array() != null) {
            for (int i = 0; i < paymentData.getCustom_field_form_json_decode().size(); i++) {
                if (paymentData.getForm_array().has(paymentData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        // A value that getAsString cannot turn into a string throws; the catch
                        // skips that field and checking goes on with the next one.
                        String value = paymentData.getForm_array().get(paymentData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim();
                        if (!value.isEmpty() && !value.equalsIgnoreCase("[]")) {
                            if (paymentData.getCustom_field_form_json_decode().get(i).getType().equalsIgnoreCase("select")) {
                                if (!checkIdIsEmpty(value)) {
                                    isData = true;
                                }
                            } else {
                                isData = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // With data, the tab bar is shown, the fields are built, and the Custom tab is appended at
        // the end only if it is missing, so repeated calls do not duplicate it. Without data, the
        // bar is hidden and the Custom tab is removed.
        if (isData) {
            binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
            binding.incCustomFieldDailylog.customFieldsView.createCustomFields(paymentData.getCustom_field_form_json_decode(), paymentData.getForm_array(), false);
            binding.incCustomFieldDailylog.customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Custom")) {
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Custom"), binding.incTablayout.bottomTabs.getTabCount());
            }
        } else {
            binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            removeTab(binding.incTablayout.bottomTabs, "Custom");
        }
    }

    private void getPaymentDetails(String payment_id) {
        try {
            // Requests the full payment by id, scoped to the payments module, company and user.
            mAPIService.get_payment_detail("get_payment_detail", payment_id, menuModule.getModule_id(), application.getCompany_id(), application.getUser_id()).enqueue(new Callback<PaymentUpdateResponse>() {
                @Override
                public void onResponse(Call<PaymentUpdateResponse> call, Response<PaymentUpdateResponse> response) {
                    // Success needs an HTTP success, a body and success "1". In any other case
                    // only the dialog is stopped, and the screen keeps the data it already showed.
                    if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        paymentData = response.body().getData();
                        PaymentPreviewActivity.this.payment_id = paymentData.getPayment_id();
                        invoice_id = paymentData.getInvoice_id();

                        setData(paymentData);
                        // Reloads the custom field definitions first and applies the values only
                        // afterwards. The tag is recomputed because setCustomValue may have shown
                        // or hidden the tab bar.
                        ApiCallHandler.getInstance().initCallForCustomFields(PaymentPreviewActivity.this, true, () -> {
                            setCustomValue(paymentData);
                            binding.incTablayout.bottomTabs.setTag(binding.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
                        });
                        // Continues to the invoice lookups; the progress dialog stays up until
                        // getPaymentInvoice completes.
                        getAssociatedInvoiceDetails();
                    } else {
                        stopprogressdialog();
                    }
                }

                @Override
                public void onFailure(Call<PaymentUpdateResponse> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(PaymentPreviewActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets the reference label from paymentData and loads the invoice's payments; it does nothing
     * while paymentData is null.
     */
    public void getAssociatedInvoiceDetails() {
        try {
            if (paymentData != null) {
                binding.tvAssociatedInvoice.setText(getInvoicePaymentRefPaymentData(paymentData));
                if (!checkIsEmpty(binding.tvAssociatedInvoice)) {
                    show(binding.llAssociated);
                } else {
                    hide(binding.llAssociated);
                }
                getPaymentInvoice();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void initTabViews() {


        // Details is always the first tab; the Custom tab is added later by setCustomValue only
        // when field data exists.
        binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Details"), true);


        binding.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by tag, not by visible text, so every tab must carry a tag; a
                // tab without one throws here.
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
     * Details shows the scrolling detail pane and hides the custom-fields pane; Custom does the
     * reverse.
     */
    private void onDetailsTabSelect() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
    }

    private void onCustomTabSelect() {
        binding.nsScrollView.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(ActionView view) {
        // Share and view-PDF sit in a separate if-chain from the rest, but each action id matches
        // at most one branch.
        if (view.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(this, "Payment", paymentData.getPayment_id(), "", paymentData.getEmail_subject());
        } else if (view.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent intent = new Intent(this, PDFViewActivty.class);
            intent.putExtra("screen", "payment");
            intent.putExtra("id", paymentData.getPayment_id());
            intent.putExtra("title", "Payments Report");
            intent.putExtra("subject", paymentData.getEmail_subject());
            startActivity(intent);
        }
        if (view.getId() == ActionView.ActionId.view_invoice.getId()) {
            InvoiceData invoiceData = new InvoiceData();
            invoiceData.setInvoice_id(paymentData.getInvoice_id());
            application.setModelType(invoiceData);
            startActivity(new Intent(this, InvoicePreviewActivity.class));
        } else if (view.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // An active record is archived only after the confirm dialog; an archived one is
            // restored to active at once, without asking.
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
        } else if (view.getId() == ActionView.ActionId.delete.getId()) {
            // The delete screen gets the module key and payment id; its confirmation comes back as
            // request 210 with result code 10.
            Intent i = new Intent(this, DeleteRecordActivity.class);
            try {
                i.putExtra("modualkey", "payments");
                i.putExtra("key", paymentData.getPayment_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An exception while putting the extras is caught, and the delete screen still opens.
            startActivityForResult(i, 210);
        } else if (view.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), paymentData.getPayment_id());
        }
    }

    /**
     * Every payment action is kept in the list; some are hidden or renamed. View-invoice uses the
     * invoice module's name and needs read access. Delete needs the user's delete permission and
     * an approval status other than the "pay_verified" type id. The archive label follows
     * is_deleted.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> list = new ArrayList<>();
        ArrayList<ActionView> actionList = ActionView.getActionList(ActionView.ModuleClass.payment);
        Modules menu = getMenuModule("invoice_merge");
        for (int i = 0; i < actionList.size(); i++) {
            ActionView item = actionList.get(i);


            if (item.getId() == ActionView.ActionId.view_invoice.getId()) {
                item.setActionName("View " + menu.getModule_name());
                item.setVisible(!checkIdIsEmpty(menu.getCan_read()));
            }

            if (item.getId() == ActionView.ActionId.delete.getId()) {
                item.setVisible(UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1") && !paymentData.getApproval_status().equalsIgnoreCase(getTypeId("pay_verified")));
            }

            if (item.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (paymentData.getIs_deleted().equalsIgnoreCase("0")) {
                    item.setActionName("Archive This Item");
                } else {
                    item.setActionName("Change Status to Active");
                }
            }
            list.add(item);
        }
        return list;
    }


    public void ChangeActiveToAchive(String status) {
        // On success, the callback flips is_deleted locally instead of using the status that was
        // sent, then posts "refreshPayments" so other screens reload their lists.
        CommonApisCalls.ChangeActiveToAchieve(this, paymentData.getPayment_id(), menuModule.getModule_key(), status, s -> {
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


    public void getCustumdata() {
        try {
            // Fetches deposit-to options filtered by paymentType. It stores the deposit account id
            // on the application and the options in the static ConstantData list, then resolves
            // labels. A failure only shows an error message.
            mAPIService.get_type_Bills("get_custom_data", application.getCompany_id(), application.getUser_id(), paymentType, menuModule.getModule_id()).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                    if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        application.setDeposit_account_id(response.body().getDeposit_account_id());
                        ConstantData.paymentdepositArrayList = response.body().getData();
                        setCustumData();

                    }
                }

                @Override
                public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                    ConstantData.ErrorMessage(PaymentPreviewActivity.this, t);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing when the chosen id is this payment's own. For any other id, this screen is
     * replaced by a new instance whose model is a PaymentData holding just that id.
     */
    public void openPaymentHistory(String payment_id) {
        if (!payment_id.equalsIgnoreCase(paymentData.getPayment_id())) {
            PaymentData data = new PaymentData();
            data.setPayment_id(payment_id);
            application.setModelType(data);
            startActivity(new Intent(PaymentPreviewActivity.this, PaymentPreviewActivity.class));
            finish();
        }
    }


    /**
     * Splits the user's types into payment types and approval statuses, then turns the payment's
     * type_id values into visible labels. The deposit-to label is resolved by item_id against the
     * options from getCustumdata.
     */
    private void setCustumData() {
        ArrayList<Types> status = new ArrayList<>();
        ArrayList<Types> paymentType = new ArrayList<>();
        ArrayList<Types> types = application.getUserData().getTypes();
        for (int i = 0; i < types.size(); i++) {
            Types type = types.get(i);
            if (type.getType().equalsIgnoreCase("payment_type")) {
                paymentType.add(type);
            } else if (type.getType().equalsIgnoreCase("payment_approval_status")) {
                if (type.getKey().equalsIgnoreCase("pay_verified")) {
                    if (QuickBookSync && !type.getName().isEmpty() && !type.getName().contains("(Post to QB)")) {
                        type.setName(type.getName());
                    }
                }
                status.add(type);
            }
        }
        // The loop runs over a copy of the static list, so a reassignment of
        // ConstantData.paymentdepositArrayList by another call does not affect it.
        ArrayList<TypeData> deposit_to = new ArrayList<>(ConstantData.paymentdepositArrayList);

        try {
            // The first matching id wins. If a null id throws, the catch leaves the label as it
            // was, and the next lookup still runs because each has its own try.
            for (int i = 0; i < status.size(); i++) {
                Types type = status.get(i);
                if (type.getType_id().equalsIgnoreCase(paymentData.getApproval_status())) {
                    binding.tvApprovalStatus.setText(type.getName());
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            for (int i = 0; i < paymentType.size(); i++) {
                Types type = paymentType.get(i);
                if (type.getType_id().equalsIgnoreCase(paymentData.getPayment_type())) {
                    binding.tvPaymentType.setText(type.getName());
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            for (int i = 0; i < deposit_to.size(); i++) {
                TypeData type = deposit_to.get(i);
                if (type.getItem_id().equalsIgnoreCase(paymentData.getDeposit_to())) {
                    binding.tvDepositTo.setText(type.getName());
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Deposit-to is shown only when QuickBooks sync is on, and then goes through the same
        // empty check as the other labels.
        if (QuickBookSync) {
            binding.tvDepositTo.setVisibility(View.VISIBLE);
            checkTextViewEmpty(binding.tvDepositTo);
        } else {
            binding.tvDepositTo.setVisibility(View.GONE);
        }
        checkTextViewEmpty(binding.tvApprovalStatus);
        checkTextViewEmpty(binding.tvPaymentType);
    }

    public void getPaymentInvoice() {
        // Loads every payment of the linked invoice; the reply drives the history list and the
        // remaining-balance figure.
        mAPIService.get_invoice_payments("get_invoice_payments", paymentData.getInvoice_id(), application.getCompany_id(), application.getUser_id(), "1").enqueue(new Callback<InvoicePaymentResponce>() {
            @Override
            public void onResponse(Call<InvoicePaymentResponce> call, Response<InvoicePaymentResponce> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                    payments = response.body().getData();
                    invoiceAdaper();
                    double payemntTotal = 0.0;
                    double invoiceTotal = 0.0;
                    {
                        try {
                            // The invoice total arrives as a number string divided by 100 here;
                            // "125000" becomes 1250.0. A string that cannot be parsed leaves 0.0.
                            invoiceTotal = Double.parseDouble(response.body().getInvoice_total());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        invoiceTotal /= 100.0;
                    }
                    try {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            InvoicePayment invoice = response.body().getData().get(i);
                            // Payments whose approval status key is "pay_failed" are left out of
                            // the sum. For example, with an invoice total of "125000", a payment
                            // of "50000" and a failed one of "30000", the paid sum is 500.0 and
                            // the balance is 1250.0 - 500.0 = 750.0.
                            if (!invoice.getApproval_status_key().equalsIgnoreCase("pay_failed")) {
                                double amout;
                                try {
                                    amout = Double.parseDouble(invoice.getAmount());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // An amount that cannot be parsed counts as zero, so one bad
                                    // entry does not stop the total.
                                    amout = 0.0;
                                }
                                amout /= 100;
                                payemntTotal = payemntTotal + amout;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String data;
                    try {
                        // The balance is rounded by the base helper and falls back to "0.00" if
                        // that throws, before it is formatted with the currency sign.
                        data = BaseActivity.getRoundedValue(invoiceTotal - payemntTotal);
                    } catch (Exception e) {
                        e.printStackTrace();
                        data = "0.00";
                    }

                    try {
                        binding.totalAmout.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(data));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // This is where the progress dialog from the detail load ends, whatever the reply.
                // On a failed call, onFailure stops it.
                stopprogressdialog();
            }

            @Override
            public void onFailure(Call<InvoicePaymentResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(PaymentPreviewActivity.this, t);
            }
        });
    }

    public void invoiceAdaper() {
        // The history section is shown only for a non-empty list and is hidden when the list is
        // null or empty. After the adapter is set, the list view's height is set through the base
        // helper.
        if (payments != null && !payments.isEmpty()) {
            binding.llPaymentHistory.setVisibility(View.VISIBLE);
            InvoicePaymentAdapter adapter = new InvoicePaymentAdapter(this, payments);
            binding.invoiceList.setAdapter(adapter);
            setListViewHeightBasedOnChildren(binding.invoiceList);
        } else {
            binding.llPaymentHistory.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a saved edit, the payment in the shared model is redrawn without a new request.
        // When that payment is missing, or the edit returns no save flag, the record is fetched
        // again; that path does not show the progress dialog.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof PaymentData) {

                    PaymentData p = (PaymentData) application.getModelType();
                    if (p != null) {
                        paymentData = p;
                        setData(paymentData);
                        if (application.getModelTypeMap().get("invoice") instanceof InvoiceData) {
                            // The invoice label and history are reloaded only when the edit screen
                            // adds "isAPICall"; otherwise the earlier invoice display stays.
                            if (data.hasExtra("isAPICall")) {
                                selectedinvoice = (InvoiceData) application.getModelTypeMap().get("invoice");

                                binding.tvAssociatedInvoice.setText(getInvoicePaymentRef(selectedinvoice));
                                if (!checkIsEmpty(binding.tvAssociatedInvoice)) {
                                    show(binding.llAssociated);
                                } else {
                                    hide(binding.llAssociated);
                                }
                                getPaymentInvoice();
                            }
                        }
                        if (data.hasExtra("Tab")) {
                            String Tab = data.getStringExtra("Tab");
                            try {
                                Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, Tab))).select();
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
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled edit only restores the tab selection that the edit screen sends back.
            if (data != null) {
                if (data.hasExtra("Tab")) {
                    String Tab = data.getStringExtra("Tab");
                    try {
                        Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, Tab))).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // A confirmed delete posts a list refresh, refreshes the dashboard when it exists, and
        // leaves this screen, since the record no longer exists.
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

        // Notes screen result. Notes passed back are used as they are. Otherwise
        // they are fetched again, but only if the payment has an id.
        if (requestCode == RequestCodes.NOTES_ADD && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                // The notes extra is read as a raw, unchecked ArrayList and stored on the payment
                // as it is.
                ArrayList notes = (ArrayList) data.getSerializableExtra("data");
                if (notes != null) {
                    paymentData.setNotes_data(notes);
                    setCommonNotes();
                }
            } else if (!checkIdIsEmpty(paymentData.getPayment_id())) {
                getCommonNotes();
            }
        }

    }

    private void getCommonNotes() {
        // Fetches the notes by payment id and module key, then replaces the payment's notes and
        // redraws them in the current access mode.
        CommonApisCalls.getNote(context, paymentData.getPayment_id(), menuModule.getModule_key(), result -> {
            paymentData.setNotes_data(result);
            setCommonNotes();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        hideSoftKeyboardRunnable(this);
    }

}
