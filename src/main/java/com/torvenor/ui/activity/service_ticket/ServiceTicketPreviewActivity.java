/*
 * Shows one service ticket across bottom tabs and lets the user act on it: edit, check in or out,
 * bill, notify, archive and delete. The ticket arrives as the shared application model and is
 * drawn at once by setData. getDetails then fetches the server copy, replaces serviceTicketsData
 * and calls setData again, and each pass adds or removes the Service, Billing, History and Custom
 * tabs to match the data. Check-in, check-out, pause and resume go through ClockInOutWebService,
 * and its reply sets the button states and a 500 ms Timer that counts time on the job. Results
 * from the screens this one opens come back through onActivityResult, and most of them trigger a
 * reload.
 */
package com.torvenor.ui.activity.service_ticket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.databinding.ActivityServiceTicketPreviewBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.Employee;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceUpdateResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.PaymentData;
import com.torvenor.model.ResponseData;
import com.torvenor.model.ServiceTicketItemData;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.ServiceTicketsUpdateResponce;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.invoice.InvoicePreviewActivity;
import com.torvenor.ui.activity.notification.NotificationKTActivity;
import com.torvenor.ui.activity.payment.EditPaymentActivity;
import com.torvenor.ui.activity.payment.PaymentPreviewActivity;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.activity.purchase_order.POSupplierItemView;
import com.torvenor.ui.adapter.InvoiceBillingServiceTicketAdeptert;
import com.torvenor.ui.adapter.PaymentBillingServiceTicketAdeptert;
import com.torvenor.ui.adapter.PreviousServiceTicketsAdapter;
import com.torvenor.ui.adapter.STTimeCardAdepter;
import com.torvenor.ui.adapter.ServiceItemAdepter;
import com.torvenor.ui.adapter.TimeCardSpinnerAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.AutoSchedulePopup;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.popups.dialog_activity.SelectPDFTemplate;
import com.torvenor.ui.popups.dialog_activity.SendEmailActivity;
import com.torvenor.ui.views.ActionView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.common.RequestCodes;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the bottom-sheet listener so that taps in the action menu built by getActionMenu
 * arrive in onClick.
 */
public class ServiceTicketPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    ActivityServiceTicketPreviewBinding binding;
    public Modules accessModule;
    /**
     * Request code for the edit screen. onActivityResult handles it apart from the other codes
     * because a save can hand back the edited model, which is used directly instead of reloading
     * from the server.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    /**
     * Built in initViews from the application's date format and handed to AutoSchedulePopup when a
     * completed ticket offers to schedule the next visit.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * Static reference to the live instance, set in onCreate. initViews uses it to build the API
     * service, and the history tooltip uses it as its context.
     */
    public static ServiceTicketPreviewActivity serviceTicketPreviewActivity;

    /**
     * Task behind the job clock. It is replaced each time a timer starts, so it only refers to the
     * latest schedule.
     */
    public static UpdateCallDurationTask mDurationTask;
    /**
     * Timer that drives the job clock. It stays null until the first check-in or resume starts it,
     * which is why every cancel is either wrapped in try/catch or null-checked.
     */
    public Timer mTimerST;
    public Modules timeCardModule, menuModule;
    /**
     * The ticket on screen. getDetails and a saved edit replace it whole. Click lambdas set in
     * setDetailsTab capture the object that was passed in at that render, not this field.
     */
    ServiceTicketsData serviceTicketsData;
    ClockInToSTHandler clockInToSTHandler;
    /**
     * Type ids for the scheduled, en-route and completed statuses, looked up in setLists. Job
     * status is compared to them case-insensitively to pick reminder dialogs and menu visibility.
     */
    String en_route_job_status, scheduled_job_status,job_status_completed;
    public LanguageHelper languageHelper;
    ContractorApplication contractorApplication;
    /**
     * True while mTimerST is counting. It stops a second Timer from being started when a check-in
     * tap and a server reply both ask for one.
     */
    boolean isRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static reference must be set before setViews, because initViews passes it to
        // ConstantData.getAPIService.
        serviceTicketPreviewActivity = this;
        binding = ActivityServiceTicketPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(ServiceTicketPreviewActivity.this, this.getClass());
        setViews(getIntent());
    }

    private void setViews(Intent intent) {
        try {
            // On the first call mTimerST is still null, so cancel throws and the catch absorbs it.
            // When onNewIntent calls this, it stops the clock of the previous ticket before the
            // views are rebuilt.
            mTimerST.cancel();
            isRunning = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        contractorApplication = (ContractorApplication) getApplicationContext();
        // menuModule drives the title, access checks, tab flags and the action menu. It must be
        // resolved before setToolbar and initViews read it.
        menuModule = contractorApplication.getModule("service_tickets");
        accessModule = contractorApplication.getModule("customer_access_code");
        // The listeners set afterwards use serviceTicketsData and clockInToSTHandler when clicked,
        // and both are created in initViews. initViews finishes the activity when the shared model
        // is not a ticket.
        setToolbar();
        initViews(intent);
        setListeners();

        try {
            // The tab to open is read from getIntent(), which onNewIntent sets to the new intent.
            if (getIntent().hasExtra("Tab")) {
                String tab_name = getIntent().getStringExtra("Tab");
                try {
                    // If getTabIndex finds no matching tab, getTabAt gives null and requireNonNull
                    // throws. The catch then leaves whatever tab is already selected.
                    Objects.requireNonNull(binding.bottomTabs.getTabAt(getTabIndex(binding.bottomTabs,tab_name))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        // Copies the ticket's customer fields into a fresh Employee so the email screen gets one
        // contact record with name, address, phone numbers, access code and directory type.
        binding.ivEmail.setOnClickListener(view -> {
            Employee employee = new Employee();
            employee.setUser_id(serviceTicketsData.getCustomer_id());
            employee.setContact_id(serviceTicketsData.getContact_id());
            employee.setDisplay_name(serviceTicketsData.getCustomer_name());
            employee.setAddress1(serviceTicketsData.getCust_address1());
            employee.setAddress2(serviceTicketsData.getCust_address2());
            employee.setCity(serviceTicketsData.getCustomer_city());
            employee.setState(serviceTicketsData.getCustomer_state());
            employee.setZip(serviceTicketsData.getCustomer_zip());
            employee.setPhone(serviceTicketsData.getCust_phone());
            employee.setCell(serviceTicketsData.getCust_cell());
            employee.setFax(serviceTicketsData.getCust_fax());
            employee.setEmail(serviceTicketsData.getCust_email());
            employee.setNotes(serviceTicketsData.getNotes());
            employee.setTitle(serviceTicketsData.getCust_title());
            employee.setCompany(serviceTicketsData.getCust_company());
            employee.setAccess_code(serviceTicketsData.getCust_access_code());
            employee.setService_duration(serviceTicketsData.getService_duration());
            employee.setType(serviceTicketsData.getDir_type());

            // The contact goes to SendEmailActivity through the application's model map under the
            // key "data", not as an intent extra. Only the forEmail flag travels in the intent.
            application.getModelTypeMap().put("data", employee);

            Intent intent = new Intent(ServiceTicketPreviewActivity.this, SendEmailActivity.class);
            intent.putExtra("forEmail", true);
            startActivity(intent);
        });
        // Clocking in through a time card is left to ClockInToSTHandler. setData hands it the
        // current ticket, and onActivityResult forwards results to it.
        binding.tvClockInSt.setOnClickListener(view -> clockInToSTHandler.clickOnClockIn());
        // Each map icon sends the text currently in its address view. setCustomerTab blanks the
        // addresses not in use and hides their rows, so only a visible address can be sent.
        binding.ivMapIconCustomer.setOnClickListener(view -> ContractorApplication.redirectToMap(ServiceTicketPreviewActivity.this, getText(binding.tvCustomerAddress)));
        binding.ivMapIconProject.setOnClickListener(view -> ContractorApplication.redirectToMap(this, getText(binding.tvProjectAddress)));
        binding.ivMapIconOther.setOnClickListener(view -> ContractorApplication.redirectToMap(this, getText(binding.tvOtherAddress)));
        binding.ivEyeCustomer.setOnClickListener(view -> openCustomerPopUp());
        binding.ivEyeCustomerTab.setOnClickListener(view -> openCustomerPopUp());
        binding.ivEyeBilledTo.setOnClickListener(view -> {
            // isBaseOpen is set before the popup starts, so repeat taps are ignored while it stays
            // set. Request code 888 with RESULT_OK makes onActivityResult close this screen.
            if (!isBaseOpen) {
                isBaseOpen = true;

                Intent intent = new Intent(ServiceTicketPreviewActivity.this, ContactDetailPopup.class);
                intent.putExtra("id", serviceTicketsData.getBilled_to());
                intent.putExtra("contact_id", serviceTicketsData.getBilled_to_contact());
                intent.putExtra("isEdit", false);
                startActivityForResult(intent, 888);
            }
        });
    }

    /**
     * Shared by the customer eye icons on the Details and Customer tabs. It opens the contact
     * popup for the ticket's customer and contact ids, read-only, under request code 888.
     */
    private void openCustomerPopUp() {
        if (!isBaseOpen) {
            isBaseOpen = true;

            Intent intent = new Intent(ServiceTicketPreviewActivity.this, ContactDetailPopup.class);
            intent.putExtra("id", serviceTicketsData.getCustomer_id());
            intent.putExtra("contact_id", serviceTicketsData.getContact_id());
            intent.putExtra("isEdit", false);
            startActivityForResult(intent, 888);
        }
    }

    private void setToolbar() {
        // The toolbar title is the module's display name, so menuModule must be resolved first.
        binding.incHeaderToolbar.textTitle.setText(menuModule.getModule_name());
        binding.incHeaderToolbar.ivActionEdit.setOnClickListener(view -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;

                    // Maps the selected tab's tag to the index passed as "Tab" to the edit screen:
                    // Customer 1, Service 2, Billing 3, History 4, Custom 5. Details or an unknown
                    // tag keep 0, and a null tab gives 1. For example, History selected sends 4.
                    TabLayout.Tab tab = binding.bottomTabs.getTabAt(binding.bottomTabs.getSelectedTabPosition());
                    int count = 0;
                    if (tab != null) {
                        if (!Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details") ) {
                            if (!Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Customer")) {
                                if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Service")) {
                                    count = 2;
                                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Billing")) {
                                    count = 3;
                                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("History")) {
                                    count = 4;
                                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Custom")) {
                                    count = 5;
                                }
                            } else {
                                count = 1;
                            }
                        }
                    } else {
                        count = 1;
                    }
                    // The ticket goes to the edit screen as the shared application model. After a
                    // save, onActivityResult reads the model back from the same place.
                    application.setModelType(serviceTicketsData);
                    Intent intent = new Intent(ServiceTicketPreviewActivity.this, EditServiceTicketActivity.class);
                    intent.putExtra("Tab", count);
                    intent.putExtra("IsFromPreview", true);
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        binding.incHeaderToolbar.ivActionAction.setOnClickListener(view -> {
            // The action list is rebuilt on every open, so labels and visibility follow the
            // ticket's current status and archive flag.
            if (!isBaseOpen) {
                isBaseOpen = true;
                ActionBottomDialogFragment addPhotoBottomDialogFragment =
                        new ActionBottomDialogFragment(getActionMenu(),
                                this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(),
                        getClass().getName());
            }
        });
        binding.incHeaderToolbar.ivActionBlack.setOnClickListener(view -> onBackPressed());
    }

    private void initViews(Intent intent) {
        // The screen works only on a ticket already placed in the shared model. Anything else
        // finishes the activity, and the early return keeps the rest of the setup from running on
        // a null ticket.
        final Object modeltype = application.getModelType();
        if (modeltype instanceof ServiceTicketsData) {
            serviceTicketsData = (ServiceTicketsData) modeltype;
            // One handler per screen setup. It is built here because setData hands it each new
            // ticket object.
            clockInToSTHandler = new ClockInToSTHandler(this, binding.tvClockInSt);
        } else {
            finish();
            return;
        }
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        timeCardModule = getMenuModule("time_cards");
        // Rebuilt here as well as in onCreate, so a call that comes through onNewIntent also gets
        // a fresh helper.
        languageHelper = new LanguageHelper(ServiceTicketPreviewActivity.this, this.getClass());
        mAPIService = ConstantData.getAPIService(serviceTicketPreviewActivity);
        binding.incSignatureViewLayout.editSignatureView.setModules(menuModule);
        binding.incSignatureViewLayout.editSignatureView.setNewEdit(true);
        binding.tvInvoiceLabel.setText(getPlural_name("invoice_merge"));
        binding.tvPaymentLabel.setText(getPlural_name("payments"));
        binding.tvLabelPreviousTicket.setText(languageHelper.getStringFromString("Previous") + " " + getPlural_name("service_tickets"));
        binding.tvLabeltimecard.setText(getPlural_name("time_cards"));
        // The Details panel is shown before any tabs exist. initTabViews then adds the fixed tabs,
        // and setLists loads the status ids that the action menu and checkStatus compare with.
        onDetailsTabSelect();
        initTabViews();
        setLists();
        try {
            // When checkIdIsEmpty reports the module's can_write as empty, the screen is
            // read-only. The edit and action buttons are hidden, a no-access message is shown (the
            // short or long one, based on company access) and attachments switch to read-only.
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                    binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getShort_message());
                } else {
                    binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getLong_message());
                }
                binding.incHeaderToolbar.llActionButton.setVisibility(View.GONE);
                binding.incNoAccessMessage.tvNoAccessMsg.setVisibility(View.VISIBLE);
                binding.attachmentViewPreview.setReadOnlyView(serviceTicketsData.getAws_files());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When tickets are tracked in time cards and the user cannot write time cards, the
        // clock-in button is hidden.
        if (SettingsManagerKt.userSettings(this).getAllow_service_ticket_in_timecard().equalsIgnoreCase("1")) {
            if (checkIdIsEmpty(timeCardModule.getCan_write())) {
                binding.tvClockInSt.setVisibility(View.GONE);
            }
        }
        // The server request is started before the cached model is drawn below. The screen shows
        // the model at once, and getDetails redraws it when the reply arrives. Status reminder
        // prompts follow only when the intent carries "isNew".
        if (isDetail(getIntent())) {
            getModuleSetting(menuModule, "is_custom_service_ticket");
            startprogressdialog();
            getDetails(getIntent().hasExtra("isNew"));
        }
        // is_first true skips setMainHours and keeps the man-hours row hidden until server data
        // arrives.
        setData(serviceTicketsData, true);
    }

    private void setLists() {
        // Status ids come from getTypeId by key. They must be loaded before checkStatus or
        // getActionMenu compare the ticket's job status with them.
        en_route_job_status = getTypeId("ticket_status_en_route");
        scheduled_job_status = getTypeId("ticket_status_scheduled");
        job_status_completed = getTypeId("ticket_status_completed");
    }

    private void onDetailsTabSelect() {
        // Each on*TabSelect method shows the scroll view and exactly one tab panel and hides the
        // others. The tab listener calls them, and so do the set*Tab methods when they remove the
        // tab that is showing.
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.llStDetailTab.setVisibility(View.VISIBLE);
        binding.llStCustmerTab.setVisibility(View.GONE);
        binding.llStServiceItemTab.setVisibility(View.GONE);
        binding.llBillingTab.setVisibility(View.GONE);
        binding.llHistoryTab.setVisibility(View.GONE);
    }

    private void onCustomerTabSelect() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.llStDetailTab.setVisibility(View.GONE);
        binding.llStCustmerTab.setVisibility(View.VISIBLE);
        binding.llStServiceItemTab.setVisibility(View.GONE);
        binding.llBillingTab.setVisibility(View.GONE);
        binding.llHistoryTab.setVisibility(View.GONE);
    }

    private void onHistoryTabSelect() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llStDetailTab.setVisibility(View.GONE);
        binding.llStCustmerTab.setVisibility(View.GONE);
        binding.llStServiceItemTab.setVisibility(View.GONE);
        binding.llBillingTab.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.llHistoryTab.setVisibility(View.VISIBLE);
    }

    private void onServiceTabSelect() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.llStDetailTab.setVisibility(View.GONE);
        binding.llStCustmerTab.setVisibility(View.GONE);
        binding.llStServiceItemTab.setVisibility(View.VISIBLE);
        binding.llBillingTab.setVisibility(View.GONE);
        binding.llHistoryTab.setVisibility(View.GONE);
    }

    private void onBillingTabSelect() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.llStDetailTab.setVisibility(View.GONE);
        binding.llStCustmerTab.setVisibility(View.GONE);
        binding.llStServiceItemTab.setVisibility(View.GONE);
        binding.llHistoryTab.setVisibility(View.GONE);
        binding.llBillingTab.setVisibility(View.VISIBLE);
    }

    private void onCustomTabSelect() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.VISIBLE);
        // The Custom panel also makes the custom fields view visible, because setCustomValue fills
        // it only when there is data.
        binding.incCustomFieldsDailyLog.customFieldsView.setVisibility(View.VISIBLE);
        binding.llStDetailTab.setVisibility(View.GONE);
        binding.llStCustmerTab.setVisibility(View.GONE);
        binding.llStServiceItemTab.setVisibility(View.GONE);
        binding.llBillingTab.setVisibility(View.GONE);
        binding.llHistoryTab.setVisibility(View.GONE);
    }

    private void initTabViews() {
        binding.bottomTabs.setVisibility(View.VISIBLE);
        // On a second setup through onNewIntent the tabs already exist. Returning here keeps
        // Details and Customer from being added twice and a second listener from being registered.
        if (isTabAvailable(binding.bottomTabs, "Details")) {
            return;
        }
        // Only Details and Customer are fixed. Service, Billing, History and Custom are inserted
        // or removed by their set methods whenever the data changes.
        binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Details"), true);
        binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Customer"),1);
        binding.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // Dispatch uses the tab's tag, not its position, so it still works after tabs are
                // inserted or removed. A tab without a tag makes requireNonNull throw.
                if (Objects.requireNonNull(tab.getTag()).equals("Details")) {
                    onDetailsTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).equals("Customer")) {
                    onCustomerTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).equals("Service")) {
                    onServiceTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).equals("Billing")) {
                    onBillingTabSelect();
                }
                else if (Objects.requireNonNull(tab.getTag()).equals("Custom")) {
                    onCustomTabSelect();
                }
                else if (Objects.requireNonNull(tab.getTag()).equals("History")) {
                    onHistoryTabSelect();
                }
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });
    }

    private void getDetails(boolean isStausCheck) {
        // The progress dialog is stopped on every path: by setData through a main-loop post on
        // success, or directly on error and failure.
        startprogressdialog();
        String user_id = application.getUser_id().trim();
        String company_id = application.getCompany_id().trim();
        String serviceTicketId ="";
        try{
            // A ticket id that cannot be read stays an empty string, and the request is still
            // sent.
            serviceTicketId=serviceTicketsData.getService_ticket_id();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        HashMap<String, String> getService_tickets_detail = new HashMap<>();
        getService_tickets_detail.put("op", "get_service_ticket_detail");
        getService_tickets_detail.put("user_id", user_id);
        getService_tickets_detail.put("company_id", company_id);
        getService_tickets_detail.put("service_ticket_id", serviceTicketId);
        // The current device time goes with the request under "curr_time".
        getService_tickets_detail.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        mAPIService.get_detail_service_Tickets(getService_tickets_detail).enqueue(new Callback<ServiceTicketsUpdateResponce>() {
            @Override
            public void onResponse(Call<ServiceTicketsUpdateResponce> call, Response<ServiceTicketsUpdateResponce> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            try {
                                // The server copy replaces the local ticket. The project config
                                // for its project id is requested, and then the screen is drawn
                                // with is_first false, so the man-hours row and progress dialog
                                // are handled too.
                                serviceTicketsData = response.body().getData();
                                application.requestProjectConfig(serviceTicketsData.getProject_id(),serviceTicketPreviewActivity);
                                setData(serviceTicketsData, false);
                                // Custom fields are drawn twice: once from setData with the
                                // definitions already loaded, and again after
                                // initCallForCustomFields calls back.
                                ApiCallHandler.getInstance().initCallForCustomFields(ServiceTicketPreviewActivity.this, true, () -> setCustomValue(serviceTicketsData));
                                if (isStausCheck) {
                                    // Completion or en-route reminder dialogs are offered only
                                    // when the caller asked for a status check. initViews asks
                                    // when the intent has "isNew".
                                    checkStatus();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // If the edit screen is open for the same ticket id, it receives
                                // the fresh copy and recomputes its hours, so both screens show
                                // the same data.
                                if (EditServiceTicketActivity.editServiceTicketActivity != null) {
                                    if (EditServiceTicketActivity.editServiceTicketActivity.serviceTicketsData.getService_ticket_id().equalsIgnoreCase(serviceTicketsData.getService_ticket_id())) {
                                        EditServiceTicketActivity.editServiceTicketActivity.serviceTicketsData = serviceTicketsData;
                                        EditServiceTicketActivity.editServiceTicketActivity.setMainHours();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A reply whose success field is not "1" shows the server's message
                            // and closes the screen five seconds later, which leaves time to read
                            // the toast.
                            stopprogressdialog();
                            ContractorApplication.showToast(ServiceTicketPreviewActivity.this, response.body().getMessage(), true);
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(() -> finish(), 5000);
                        }
                        // Any reply with a body returns here. Only a non-2xx status or an empty
                        // body reaches the generic error toast below.
                        return;
                    }
                }
                stopprogressdialog();
                ContractorApplication.showToast(ServiceTicketPreviewActivity.this, languageHelper.getStringFromString("Something went wrong. Please try again."), true);
            }

            @Override
            public void onFailure(Call<ServiceTicketsUpdateResponce> call, Throwable t) {
                // A network failure closes the screen right away after the error toast, unlike the
                // delayed close for a server-side refusal.
                stopprogressdialog();
                ContractorApplication.showErrorToast(ServiceTicketPreviewActivity.this, t);
                finish();
            }
        });
    }

    /**
     * The three isShaw flags read module settings, where "1" turns on the Billing, History or
     * Custom tab. Without a module they are all off, and setData then never builds those tabs.
     */
    public boolean isShawSTBillingTab()
    {
        if(menuModule!=null)
        {
            return menuModule.getView_st_billing_tab().equals("1");
        }
        return false;
    }

    public boolean isShawSTHistoryTab()
    {
        if(menuModule!=null)
        {
            return menuModule.getView_st_history_tab().equals("1");
        }
        return false;
    }

    public boolean isShawSTCustomTab()
    {
        if(menuModule!=null)
        {
            return menuModule.getView_st_custom_tab().equals("1");
        }
        return false;
    }

    private void setData(ServiceTicketsData serviceTicketsData1, boolean is_first) {
        // Each render passes the ticket to the clock-in handler and the signature view first, so
        // their actions use the newest id and data.
        clockInToSTHandler.setServiceTicketsData(serviceTicketsData1);
        binding.incSignatureViewLayout.editSignatureView.setRecord_id(serviceTicketsData1.getService_ticket_id());
        setDetailsTab(serviceTicketsData1);
        setCustomerTab(serviceTicketsData1);
        setServiceTab(serviceTicketsData1);
        // Tabs switched off in the module are never filled or added. Tabs switched on are added or
        // removed inside their set methods based on the data.
        if(isShawSTBillingTab()) {
            setBillingTab(serviceTicketsData1);
        }
        if(isShawSTHistoryTab()) {
            setHistoryTab(serviceTicketsData1);
        }
        if(isShawSTCustomTab()) {
            setCustomValue(serviceTicketsData1);
        }
        binding.cbCountConAmount.setChecked(serviceTicketsData1.getCount_in_contract_amount().equals("1"));
        binding.incCreateByTextview.tvCreatedBy.setText(languageHelper.getScheduleBy(serviceTicketsData1.getDate_added(), serviceTicketsData1.getTime_added(), serviceTicketsData1.getScheduled_by_name()));
        binding.incCustomFieldsDailyLog.tvCreatedByCustom.setVisibility(View.GONE);
        // A server-backed render (is_first false) computes the man-hours row. It stops the
        // progress dialog on a later main-loop pass, after the view updates queued in this call.
        if (!is_first) {
            setMainHours();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    stopprogressdialog();
                }
            });
        } else {
            binding.llMainHours.setVisibility(View.GONE);
        }
    }

    private void setDetailsTab(ServiceTicketsData serviceTicketsData1) {
        binding.incNotesSectionLayout.tvSectionNotes.setText(languageHelper.getStringFromString("Service Notes"));
        binding.incNotesSectionLayout.tvSectionHeader.setText(languageHelper.getStringFromString("Service Notes"));
        binding.incNotesSectionLayout2.tvSectionHeader2.setText(languageHelper.getStringFromString("Internal Notes"));
        binding.tvTicketId.setText(serviceTicketsData1.getCompany_ticket_id());
        binding.tvTitle.setText(serviceTicketsData1.getTitle());
        binding.tvContract.setText(serviceTicketsData1.getCustomer_contract());

        if (!checkIsEmpty(serviceTicketsData1.getService_date_only())) {
            binding.tvServiceDate.setText(serviceTicketsData1.getService_date_only());
        }
        // Both times set shows "start - end", and a start time alone is shown by itself. With
        // neither, the view keeps its previous text.
        if (!checkIsEmpty(serviceTicketsData1.getService_time()) &&
                !checkIsEmpty(serviceTicketsData1.getService_end_time())) {
            binding.tvServiceSeTime.setText(serviceTicketsData1.getService_time() + " - " + serviceTicketsData1.getService_end_time());
        } else if (!checkIsEmpty(serviceTicketsData1.getService_time()))
            binding.tvServiceSeTime.setText(serviceTicketsData1.getService_time());
        binding.tvTime.setText("");
        // Technician rows are cleared before being rebuilt, so repeated renders do not duplicate
        // them.
        binding.llTechnicianName.removeAllViews();
        final ArrayList<Employee> assigneeDArrayList = serviceTicketsData1.getService_technicians();
        if (assigneeDArrayList == null || assigneeDArrayList.isEmpty()) {
            binding.llTechnician.setVisibility(View.GONE);
        } else {
            try {
                binding.llTechnician.setVisibility(View.VISIBLE);
                // Directory read access is checked once and passed to every technician row to
                // decide whether its eye icon shows.
                boolean tvEye = hasReadAccessDirectorywithEnable("directories");
                for (int i = 0; i < assigneeDArrayList.size(); i++) {
                    Employee technician = assigneeDArrayList.get(i);
                    POSupplierItemView directoryTechnicianView = new POSupplierItemView(ServiceTicketPreviewActivity.this, technician, tvEye);
                    binding.llTechnicianName.addView(directoryTechnicianView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        binding.incSignatureViewLayout.editSignatureView.setSignatureUrl(serviceTicketsData1.getSignature());
        binding.tvPriority.setText(serviceTicketsData1.getPriority_name());
        binding.tvJobStatus.setText(serviceTicketsData1.getJob_status_name());
        binding.tvCustomer.setText(serviceTicketsData1.getCustomer_name());
        // The customer row is hidden when the name is empty. Otherwise checkDirectoryAccessForEye
        // decides the eye icon from the contact's directory type.
        if(checkIsEmpty(binding.tvCustomer))
        {
            binding.llCustmer.setVisibility(View.GONE);
        }
        else
        {
            binding.llCustmer.setVisibility(View.VISIBLE);
            checkDirectoryAccessForEye(binding.ivEyeCustomer, serviceTicketsData1.getDir_type());
        }

        if (checkIdIsEmpty(serviceTicketsData1.getProject_id())) {
            binding.llProject.setVisibility(View.GONE);
        } else {
            binding.llProject.setVisibility(View.VISIBLE);
            binding.tvProject.setText(serviceTicketsData1.getProject_name());
        }
        // The project link shows only with project read access and an id made entirely of digits:
        // "42" matches, "" or "0a" do not.
        if (hasAccessReadWithEnable("projects") && serviceTicketsData1.getProject_id().matches("\\d+")) {
            binding.ivProject.setVisibility(View.VISIBLE);
            binding.ivProject.setOnClickListener(view -> {
                if (!checkIdIsEmpty(serviceTicketsData1.getProject_id())) {
                    // The shared model is cleared so the project screen loads by the id extra and
                    // does not pick up this ticket.
                    application.setModelType(null);
                    Intent intent = new Intent(context, ProjectPreviewActivity.class);
                    intent.putExtra("id", serviceTicketsData1.getProject_id());
                    startActivity(intent);
                }
            });
        } else {
            binding.ivProject.setVisibility(View.GONE);
        }
        try {
            // Duration is stored as minutes and mapped to a label: "30" gives "30 Minutes", "60"
            // gives "1 Hour", "180" gives "3 Hours", up to "720" for 12 hours. An empty id clears
            // the text, and any other value leaves the view's current text unchanged.
            String durationStr = serviceTicketsData1.getService_duration();
            if (checkIdIsEmpty(durationStr)) {
                binding.tvDuration.setText("");
            } else if (durationStr.equalsIgnoreCase("30")) {
                binding.tvDuration.setText("30 Minutes");
            } else if (durationStr.equalsIgnoreCase("60")) {
                binding.tvDuration.setText("1 Hour");
            } else if (durationStr.equalsIgnoreCase("120")) {
                binding.tvDuration.setText("2 Hours");
            } else if (durationStr.equalsIgnoreCase("180")) {
                binding.tvDuration.setText("3 Hours");
            } else if (durationStr.equalsIgnoreCase("240")) {
                binding.tvDuration.setText("4 Hours");
            } else if (durationStr.equalsIgnoreCase("300")) {
                binding.tvDuration.setText("5 Hours");
            } else if (durationStr.equalsIgnoreCase("360")) {
                binding.tvDuration.setText("6 Hours");
            } else if (durationStr.equalsIgnoreCase("420")) {
                binding.tvDuration.setText("7 Hours");
            } else if (durationStr.equalsIgnoreCase("480")) {
                binding.tvDuration.setText("8 Hours");
            } else if (durationStr.equalsIgnoreCase("540")) {
                binding.tvDuration.setText("9 Hours");
            } else if (durationStr.equalsIgnoreCase("600")) {
                binding.tvDuration.setText("10 Hours");
            } else if (durationStr.equalsIgnoreCase("660")) {
                binding.tvDuration.setText("11 Hours");
            } else if (durationStr.equalsIgnoreCase("720")) {
                binding.tvDuration.setText("12 Hours");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Billed-to is built from the name without company plus the company. The row is hidden
        // when the formatted result is empty, and its eye icon needs directory read access.
        binding.tvBilledTo.setText(getCustomerNameAsFormat(serviceTicketsData1.getBilled_to_name_w_o_company(), "", serviceTicketsData1.getBilled_to_company()));
        if (checkIsEmpty(binding.tvBilledTo)) {
            binding.llBilledTo.setVisibility(View.GONE);
        } else {
            binding.llBilledTo.setVisibility(View.VISIBLE);
            if (hasReadAccessDirectorywithEnable("directories")) {
                binding.ivEyeBilledTo.setVisibility(View.VISIBLE);
            } else {
                binding.ivEyeBilledTo.setVisibility(View.GONE);
            }
        }

        checkTextViewEmpty(binding.tvTicketId);
        checkTextViewEmpty(binding.tvTitle);
        checkTextViewEmpty(binding.tvContract);
        checkTextViewEmpty(binding.tvServiceDate);
        checkTextViewEmpty(binding.tvServiceSeTime);
        checkTextViewEmpty(binding.tvTime);
        checkTextViewEmpty(binding.tvPriority);
        checkTextViewEmpty(binding.tvJobStatus);
        checkTextViewEmpty(binding.tvDuration);
        if (checkIsEmpty(serviceTicketsData1.getDescription())) {
            binding.incDescriptionSectionLayout.llDescSection.setVisibility(View.GONE);
        } else {
            binding.incDescriptionSectionLayout.llDescSection.setVisibility(View.VISIBLE);
            binding.incDescriptionSectionLayout.tvDescSection.setText(serviceTicketsData1.getDescription());
        }

        if (checkIsEmpty(serviceTicketsData1.getNotes())) {
            binding.incNotesSectionLayout.llNotesSection.setVisibility(View.GONE);
        } else {
            binding.incNotesSectionLayout.llNotesSection.setVisibility(View.VISIBLE);
            binding.incNotesSectionLayout.tvSectionNotes.setText(serviceTicketsData1.getNotes());
        }
        // With tickets tracked in time cards and time-card write access, the ticket's own check
        // buttons and job timer are hidden and only the clock-in button is set up. Without
        // tracking, that button is hidden and the check buttons depend on the timer-section
        // setting.
        if (SettingsManagerKt.userSettings(this).getAllow_service_ticket_in_timecard().equalsIgnoreCase("1")) {
            if (!checkIdIsEmpty(timeCardModule.getCan_write())) {
                binding.llBtn.setVisibility(View.GONE);
                binding.txtJobTimer.setVisibility(View.GONE);
                setClockButtonVisibility();
            }
        } else {
            binding.tvClockInSt.setVisibility(View.GONE);
            if (SettingsManagerKt.userSettings(this).getShow_service_ticket_timer_section().equalsIgnoreCase("1")) {
                // Completed or cancelled tickets hide the check buttons, and their check status is
                // forced to "check_out" locally so the state below stays closed.
                if (serviceTicketsData1.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_completed")) || serviceTicketsData1.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_cancelled"))) {
                    binding.llBtn.setVisibility(View.GONE);
                    serviceTicketsData1.setCheck_status("check_out");
                } else {
                    binding.llBtn.setVisibility(View.VISIBLE);
                }
            } else {
                binding.llBtn.setVisibility(View.GONE);
            }

            // The ticket's own status and counter are applied to the buttons and timer, which
            // restarts the clock when the ticket is checked in or resumed.
            updateServiceClockInOutButtom(serviceTicketsData1);
        }
        setAttachments(serviceTicketsData1.getAws_files());
        setCommonNotes();
        // A checked-out ticket shows none of the four check buttons, even when the timer section
        // is enabled.
        if (serviceTicketsData1.getCheck_status().equalsIgnoreCase("check_out")) {
            binding.tvCheckIn.setVisibility(View.GONE);
            binding.tvCheckOut.setVisibility(View.GONE);
            binding.tvPause.setVisibility(View.GONE);
            binding.tvResume.setVisibility(View.GONE);
        }
        // setOnClickListener replaces the previous listener, so repeated renders do not stack
        // handlers. Each lambda uses the ticket passed to this render.
        binding.tvCheckIn.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(ServiceTicketPreviewActivity.this, R.style.MyAlertDialogStyle);
            builder.setTitle(getResources().getString(R.string.cf_app_name));
            builder.setMessage("Are you sure you want to Check-In?");
            builder.setCancelable(true);
            builder.setPositiveButton("Yes", (dialog, id) -> {
                dialog.cancel();
                // Buttons switch to the checked-in state before the server answers. The reply then
                // redraws them through updateServiceClockInOutButtom.
                binding.tvCheckIn.setVisibility(View.GONE);
                binding.tvCheckOut.setVisibility(View.VISIBLE);
                binding.tvPause.setVisibility(View.VISIBLE);
                binding.tvResume.setVisibility(View.GONE);
                if (!isRunning) {
                    try {
                        long mMargin = 500;
                        // The counter arrives in seconds and the clock runs in milliseconds. "90"
                        // starts at 90000, the first tick fires at once (delay 0) and each 500 ms
                        // tick adds 500.
                        checkStartTime = Long.parseLong(serviceTicketsData1.getCounter_seconds()) * 1000;
                        mTimerST = new Timer();
                        mDurationTask = new UpdateCallDurationTask();
                        mTimerST.schedule(mDurationTask, 0, mMargin);
                        isRunning = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Exactly one of the four flags is "1" per action, in the order check-in,
                    // check-out, pause, resume.
                    ClockInOutWebService(serviceTicketsData1.getService_ticket_id(), "1", "0", "0", "0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            builder.setNegativeButton("No", (dialog, id) -> dialog.cancel());
            final android.app.AlertDialog alert = builder.create();
            alert.show();
        });
        binding.tvCheckOut.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(ServiceTicketPreviewActivity.this, R.style.MyAlertDialogStyle);
            builder.setTitle(getResources().getString(R.string.cf_app_name));
            builder.setMessage("Are you sure you want to Check-Out?");
            builder.setCancelable(true);
            builder.setPositiveButton("Yes", (dialog, id) -> {
                dialog.cancel();
                try {
                    // The clock stops locally at once. The server reply then sets the final timer
                    // text and hides the buttons.
                    mTimerST.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isRunning = false;
                try {
                    ClockInOutWebService(serviceTicketsData1.getService_ticket_id(), "0", "1", "0", "0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            builder.setNegativeButton("No", (dialog, id) -> dialog.cancel());
            final android.app.AlertDialog alert = builder.create();
            alert.show();
        });
        binding.tvPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ServiceTicketPreviewActivity.this, R.style.MyAlertDialogStyle);
                builder.setTitle(getResources().getString(R.string.cf_app_name));
                builder.setMessage("Are you sure you want to Pause the timer?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        try {
                            // Pause and resume change nothing locally. The server reply decides
                            // the new state and starts or stops the clock.
                            ClockInOutWebService(serviceTicketsData1.getService_ticket_id(), "0", "0", "1", "0");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                final android.app.AlertDialog alert = builder.create();
                alert.show();
            }
        });
        binding.tvResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ServiceTicketPreviewActivity.this, R.style.MyAlertDialogStyle);
                builder.setTitle(getResources().getString(R.string.cf_app_name));
                builder.setMessage("Are you sure you want to Resume the timer?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        try {
                            ClockInOutWebService(serviceTicketsData1.getService_ticket_id(), "0", "0", "0", "1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                final android.app.AlertDialog alert = builder.create();
                alert.show();
            }
        });

    }

    private void setMainHours() {
        // Entries are read as Gson JsonObjects with "image" and "employee_name". Only the first
        // two get avatars, and the rest are behind a count.
        final ArrayList usersData = serviceTicketsData.getTimecard_employees();
        // The row exists only when tickets are tracked in time cards and at least one employee has
        // time on this ticket.
        if (SettingsManagerKt.userSettings(this).getAllow_service_ticket_in_timecard().equalsIgnoreCase("1")) {
            if (usersData.isEmpty()) {
                binding.llMainHours.setVisibility(View.GONE);
            } else {
                binding.llMainHours.setVisibility(View.VISIBLE);
                String hours_worked;
                // An ongoing time card labels the hours as checked in. Otherwise they are the
                // ticket's total man hours.
                if (!checkIdIsEmpty(serviceTicketsData.getOngoing_timecard())) {
                    hours_worked = languageHelper.getStringFromString("Checked In") + ": " + serviceTicketsData.getTimecard_hours();
                }else{
                    hours_worked = languageHelper.getStringFromString("Total Man Hours") + ": " + serviceTicketsData.getTimecard_hours();
                }
                binding.incStTimecardMainHours.tvTotalMainHours.setText(hours_worked);
                binding.incStTimecardMainHours.userImage2.setVisibility(View.GONE);
                try {
                    String imgUrl = ((JsonObject) usersData.get(0)).get("image").getAsString();
                    // Image URLs containing "user_avtar" get the bundled placeholder and skip the
                    // image load.
                    if (imgUrl.contains("user_avtar")) {
                        binding.incStTimecardMainHours.userImage1.setImageResource(R.drawable.user_with_bg);
                    } else {
                        GlideHelper.loadProfilePic(this, imgUrl, null, binding.incStTimecardMainHours.userImage1);
                    }
                    binding.incStTimecardMainHours.userImage1.setOnClickListener(view -> {
                        // Tooltips are capped at 70% of the screen width. On a 1080-pixel screen
                        // that is 756.
                        float maxWidth = (float) (getScreenWidth() * 0.7);
                        TextView text = (TextView) LayoutInflater.from(this).inflate(R.layout.tooltip_textview, null);
                        SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(this).contentView(text).anchorView(view).text(((JsonObject) usersData.get(0)).get("employee_name").getAsString()).gravity(Gravity.BOTTOM).animated(true).arrowColor(getResources().getColor(R.color.labelcolor)).textColor(-1).maxWidth(maxWidth).transparentOverlay(true).build();
                        simpleTooltip.show();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (usersData.size() > 1) {
                    binding.incStTimecardMainHours.userImage2.setVisibility(View.VISIBLE);
                    try {
                        String imgUrl = ((JsonObject) usersData.get(1)).get("image").getAsString();
                        if (imgUrl.contains("user_avtar")) {
                            binding.incStTimecardMainHours.userImage2.setImageResource(R.drawable.user_with_bg);
                        } else {
                            GlideHelper.loadProfilePic(this, imgUrl, null, binding.incStTimecardMainHours.userImage2);

                        }
                        binding.incStTimecardMainHours.userImage2.setOnClickListener(view -> {
                            float maxWidth = (float) (getScreenWidth() * 0.7);
                            TextView text = (TextView) LayoutInflater.from(this).inflate(R.layout.tooltip_textview, null);
                            SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(this).contentView(text).anchorView(view).text(((JsonObject) usersData.get(1)).get("employee_name").getAsString()).gravity(Gravity.BOTTOM).animated(true).arrowColor(getResources().getColor(R.color.labelcolor)).textColor(-1).maxWidth(maxWidth).transparentOverlay(true).build();
                            simpleTooltip.show();
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    binding.incStTimecardMainHours.userImage2.setVisibility(View.GONE);
                }
                if (usersData.size() > 2) {
                    binding.incStTimecardMainHours.tvMoreUser.setVisibility(View.VISIBLE);
                    // More than two employees add a counter for the rest: five gives "+ 3". A tap
                    // on it opens a spinner listing every employee.
                    binding.incStTimecardMainHours.tvMoreUser.setText("+ " + (usersData.size() - 2));
                    TimeCardSpinnerAdapter timeCardSpinnerAdapter = new TimeCardSpinnerAdapter(this, usersData);
                    binding.incStTimecardMainHours.tcUser.setAdapter(timeCardSpinnerAdapter);
                    binding.incStTimecardMainHours.tvMoreUser.setOnClickListener(view -> binding.incStTimecardMainHours.tcUser.performClick());
                } else {
                    binding.incStTimecardMainHours.tvMoreUser.setVisibility(View.GONE);
                }
            }
        } else {
            binding.llMainHours.setVisibility(View.GONE);
        }
    }

    public void setClockButtonVisibility() {
        // Completed or cancelled tickets never show clock-in, and their check status is forced to
        // "check_out".
        if (serviceTicketsData.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_completed")) || serviceTicketsData.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_cancelled"))) {
            binding.tvClockInSt.setVisibility(View.GONE);
            serviceTicketsData.setCheck_status("check_out");
        } else if (application.getCurrentTimecard() != null) {
            if (application.getCurrentTimecard().getType().equalsIgnoreCase("employee")
                    && !application.getCurrentTimecard().getService_ticket_id().equalsIgnoreCase(serviceTicketsData.getService_ticket_id())) {
                binding.tvClockInSt.setVisibility(View.VISIBLE);
            } else {
                binding.tvClockInSt.setVisibility(View.GONE);
            }
        } else {
            binding.tvClockInSt.setVisibility(View.VISIBLE);
        }

        // Module access overrides the status checks: without time-card access the button is hidden
        // whenever tickets are tracked in time cards.
        if (SettingsManagerKt.userSettings(this).getAllow_service_ticket_in_timecard().equalsIgnoreCase("1") && !hasAccessWithEnable("time_cards")) {
            binding.tvClockInSt.setVisibility(View.GONE);
        }
    }

    private void setCommonNotes() {
        // With write access, notes are shown in preview mode with the record and project ids, so
        // new notes can be attached to this ticket. Without it, they are shown read-only.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.inNote.editCommonNotes.setNotesPreviewMode(serviceTicketsData.getNotes_data());
            binding.inNote.editCommonNotes.setRecordId(serviceTicketsData.getService_ticket_id());
            binding.inNote.editCommonNotes.setProjectId(serviceTicketsData.getProject_id());
            binding.inNote.editCommonNotes.setMenuModule(menuModule);
            binding.inNote.editCommonNotes.setEnablePreviewMode(true);
        } else {
            binding.inNote.editCommonNotes.setNotes(serviceTicketsData.getNotes_data(), false);
            binding.inNote.editCommonNotes.setPreviewMode(true);
            binding.inNote.editCommonNotes.setMenuModule(menuModule);
        }
    }

    /**
     * Elapsed job time in milliseconds. It is set from the server counter and grows 500 per tick.
     */
    long checkStartTime = 0;

    /**
     * Adds one 500 ms step before every display, so a pause reply showing counter "120" displays
     * 120500 ms. The isComplate flag picks between two identical texts.
     */
    public void updateCallDuration(boolean isComplate) {
        long mMargin = 500;
        checkStartTime = checkStartTime + mMargin;
        if (isComplate) {
            binding.txtJobTimer.setText(languageHelper.getStringFromString("Time on Job") + ": " + formatTimespan(checkStartTime) + " " + languageHelper.getStringFromString("Hrs"));
        } else {
            binding.txtJobTimer.setText(languageHelper.getStringFromString("Time on Job") + ": " + formatTimespan(checkStartTime) + " " + languageHelper.getStringFromString("Hrs"));
        }
        binding.txtJobTimer.setVisibility(View.VISIBLE);

        try {
            // The counter is written back in whole seconds by integer division: 92500 ms stores
            // "92".
            serviceTicketsData.setCounter_seconds("" + checkStartTime / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAttachments(ArrayList<AWS_FileData> aws_filesArrayList) {
        // The attachment view needs the module, project and ticket ids before any upload so new
        // files go to this ticket.
        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setProject_id(serviceTicketsData.getProject_id());
        binding.attachmentViewPreview.setPrimary_id(serviceTicketsData.getService_ticket_id());

        // Writable tickets get an editable list, with an empty list instead of null. Read-only
        // tickets get the read-only view of the ticket's files.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (aws_filesArrayList == null || aws_filesArrayList.isEmpty()) {
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            } else {
                binding.attachmentViewPreview.setAttachments(aws_filesArrayList);
            }
        } else {
            binding.attachmentViewPreview.setReadOnlyView(serviceTicketsData.getAws_files());
        }
    }

    private void setCustomerTab(ServiceTicketsData serviceTicketsData) {
        binding.tvCustCustomer.setText(serviceTicketsData.getCustomer_name());
        if(checkIsEmpty(binding.tvCustCustomer))
        {
            binding.llCustmerTab.setVisibility(View.GONE);
        }
        else
        {
            binding.llCustmerTab.setVisibility(View.VISIBLE);

            checkDirectoryAccessForEye(binding.ivEyeCustomerTab, serviceTicketsData.getDir_type());
        }
        // The access code needs read access to its module. With own-only access it stays hidden
        // unless the ticket's user_id matches the logged-in user.
        if (hasAccessReadWithEnable("customer_access_code")) {
            binding.llAccessGateCode.setVisibility(View.VISIBLE);
            binding.tvAccessGateCode.setText(serviceTicketsData.getCust_access_code());
            checkTextViewEmpty(binding.tvAccessGateCode);
            if (hasOwnAccess("customer_access_code")) {
                if (!serviceTicketsData.getUser_id().equalsIgnoreCase(application.getUser_id())) {
                    binding.llAccessGateCode.setVisibility(View.GONE);
                }
            }
        } else {
            binding.llAccessGateCode.setVisibility(View.GONE);
        }

        binding.tvLocation.setText(serviceTicketsData.getLocation());
        binding.tvCompanyName.setText(serviceTicketsData.getCust_company());
        // All three address views start with the same text from getOtherAddress. The address_from
        // branch below blanks all but one, and empty views hide their rows.
        binding.tvProjectAddress.setText(getOtherAddress(serviceTicketsData));
        binding.tvCustomerAddress.setText(getOtherAddress(serviceTicketsData));
        binding.tvOtherAddress.setText(getOtherAddress(serviceTicketsData));

        if (checkIsEmpty(serviceTicketsData.getCust_email())) {
            binding.llEmail.setVisibility(View.GONE);
        } else {
            binding.tvEmail.setText(serviceTicketsData.getCust_email());
            binding.llEmail.setVisibility(View.VISIBLE);
        }

        // With both a customer and a project, address_from picks the kept address: "project" keeps
        // the project address, "other" keeps the other address, and "directory" or anything else
        // keeps the customer address. Without both, the header reads "Address" and only the
        // customer address is kept.
        if (!checkIdIsEmpty(serviceTicketsData.getCustomer_id()) && !checkIdIsEmpty(serviceTicketsData.getProject_id())) {
            binding.tvCustAddHeader.setText(languageHelper.getStringFromString("Customer Address"));
            if (!checkIdIsEmpty(serviceTicketsData.getProject_id()) && serviceTicketsData.getAddress_from().equalsIgnoreCase("project")) {
                binding.tvCustomerAddress.setText("");
                binding.tvOtherAddress.setText("");
            } else if (serviceTicketsData.getAddress_from().equalsIgnoreCase("directory")) {
                binding.tvProjectAddress.setText("");
                binding.tvOtherAddress.setText("");
            } else if (serviceTicketsData.getAddress_from().equalsIgnoreCase("other")) {
                binding.tvCustomerAddress.setText("");
                binding.tvProjectAddress.setText("");
            } else {
                binding.tvProjectAddress.setText("");
                binding.tvOtherAddress.setText("");
            }
        } else {
            binding.tvCustAddHeader.setText(languageHelper.getStringFromString("Address"));
            binding.tvOtherAddress.setText("");
            binding.tvProjectAddress.setText("");
        }
        // Row visibility is decided after the blanking above, so exactly the kept address shows
        // when it has text.
        binding.llProjectAddress.setVisibility(checkIsEmpty(binding.tvProjectAddress) ? View.GONE : View.VISIBLE);
        binding.llOtherAddress.setVisibility(checkIsEmpty(binding.tvOtherAddress) ? View.GONE : View.VISIBLE);
        binding.llCustAddress.setVisibility(checkIsEmpty(binding.tvCustomerAddress) ? View.GONE : View.VISIBLE);

        checkTextViewEmpty(binding.tvLocation);
        checkTextViewEmpty(binding.tvCompanyName);

        if (checkIsEmpty(serviceTicketsData.getCust_notes())) {
            binding.incNotesSectionLayout2.llNotesSection2.setVisibility(View.GONE);
        } else {
            binding.incNotesSectionLayout2.llNotesSection2.setVisibility(View.VISIBLE);
            binding.incNotesSectionLayout2.tvSectionNotes2.setText(serviceTicketsData.getCust_notes());
        }
    }

    public void setServiceTab(final ServiceTicketsData serviceTicketsData) {
        // Without items the Service tab is removed. If it was selected at position 2, the Details
        // panel is shown first so the screen does not keep an orphaned panel.
        if (serviceTicketsData.getItems() == null || serviceTicketsData.getItems().isEmpty()) {
            if (isTabAvailable(binding.bottomTabs, "Service")) {
                if (binding.bottomTabs.getSelectedTabPosition() == 2) {
                    onDetailsTabSelect();
                }
                removeTab(binding.bottomTabs, "Service");
            }
        } else {
            if (!isTabAvailable(binding.bottomTabs, "Service")) {
                // The Service tab goes at index 2, right after Details and Customer.
                binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Service"),2);
            }
            double divide = 0;
            try {
                // An unparseable total leaves divide at 0, so the total shows as zero.
                divide = Double.parseDouble(serviceTicketsData.getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String rate = "0.00";
            try {
                // Totals are stored in hundredths: "12345" becomes 123.45 before rounding and
                // formatting.
                rate = getRoundedValue(divide / 100.0);

            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.tvTotal.setText(currentCurrencySign + CustomNumberFormat.formatValue(rate));
            binding.tvSubTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(rate));

            ServiceItemAdepter itemAdepter = new ServiceItemAdepter(this, serviceTicketsData.getItems());
            binding.itemList.setAdapter(itemAdepter);
            // The item list is resized to fit all rows, so it scrolls with the page and not on its
            // own.
            setListViewHeightBasedOnChildren(binding.itemList);
        }
        double totalMarkupAmount = 0.0;
        // totalMarkupAmount sums, in currency units, the totals of items that have a non-empty
        // markup. calculateProfit uses it as the base for the profit percentage.
        for (int counter = 0; serviceTicketsData.getItems() != null && counter < serviceTicketsData.getItems().size(); counter++) {
            ServiceTicketItemData contractItemData = serviceTicketsData.getItems().get(counter);
            if (contractItemData.getTotal() != null && !TextUtils.isEmpty(contractItemData.getTotal().trim())) {

                if (!checkIdIsEmpty(contractItemData.getMarkup()))

                    totalMarkupAmount += Double.parseDouble(contractItemData.getTotal()) / 100.0;
            }
        }
        calculateProfit(totalMarkupAmount,serviceTicketsData.getItems());
    }

    /**
     * Profit comes from two kinds of markup. Percentage markup (flag "1" or empty) earns quantity
     * times unit cost times markup/100. Flat markup is an amount in hundredths, and the profit is
     * that amount less quantity times unit cost. The sum is shown with a percentage of the cost
     * base.
     */
    public void calculateProfit(double totalMarkupAmount, ArrayList<ServiceTicketItemData> dataArrayList) {
        double profitResult = 0.0;
        if (dataArrayList != null && !dataArrayList.isEmpty()) {
            for (int markup = 0; markup < dataArrayList.size(); markup++) {
                ServiceTicketItemData itemsData = dataArrayList.get(markup);
                double uCost = 0.0;
                try {
                    // Unit cost is in hundredths either way. A value with a decimal point is
                    // parsed as a double, and any other as a long. Both are divided by 100, so
                    // "1500" is 15.00, and a parse failure counts as 0.
                    if (itemsData.getUnit_cost().contains(".")) {
                        uCost = Double.parseDouble(itemsData.getUnit_cost());
                    } else {
                        uCost = Long.parseLong(itemsData.getUnit_cost());
                    }
                    uCost = uCost / 100.0;

                } catch (Exception e) {
                    e.printStackTrace();
                    uCost = 0.0;
                }
                if (itemsData.getIs_markup_percentage().equalsIgnoreCase("1") || itemsData.getIs_markup_percentage().equalsIgnoreCase("")) {
                    if (!itemsData.getMarkup().equalsIgnoreCase("0") && !itemsData.getMarkup().equalsIgnoreCase("")) {
                        double mold_var = 0;
                        try {
                            mold_var = Double.parseDouble(itemsData.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double profit_per = 0;
                        try {
                            // Markup is parsed as a long, so a value with a decimal point fails
                            // and leaves the percentage at 0.
                            profit_per = Long.parseLong(itemsData.getMarkup());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double profit_amt = mold_var * uCost;

                        try {
                            profit_amt = BaseActivity.getRoundedValueDouble(profit_amt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Example: quantity 2, unit_cost "1500" and markup "20" give a cost of
                        // 30.00 and a profit of 6.00.
                        profitResult = profitResult + (profit_amt * profit_per / 100);
                    }
                } else {
                    if (!itemsData.getMarkup().equalsIgnoreCase("0") && !itemsData.getMarkup().equalsIgnoreCase("")) {
                        double profit_per = 0;
                        try {
                            profit_per = Long.parseLong(itemsData.getMarkup());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Example: markup "5000" is 50.00. With quantity 2 at 15.00 the cost is
                        // 30.00, so the item adds 20.00.
                        profit_per = profit_per / 100.0;
                        double profit_amt = 0;
                        try {
                            profit_amt = Double.parseDouble(itemsData.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double actual_amt = profit_amt * uCost;
                        try {
                            actual_amt = BaseActivity.getRoundedValueDouble(actual_amt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // markup is a flat amount here: profit is that amount less the item cost
                        profitResult = profitResult + (profit_per - actual_amt);
                    }
                }
            }
        }
        try {
            // A zero total hides the profit line. A negative total still shows.
            if (profitResult != 0) {
                binding.tvProfit.setVisibility(View.VISIBLE);
                binding.tvProfit.setText(languageHelper.getStringFromString("Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profitResult)));
                // The percentage is profit over the cost base. Items totalling 36.00 with a profit
                // of 6.00 give 100*6/(36-6) = 20%. If the base is zero, BigDecimal throws and the
                // catch keeps the line set just above, without a percentage.
                final BigDecimal profitBigDecimal = new BigDecimal(100 * profitResult / (totalMarkupAmount - profitResult)).setScale(0, RoundingMode.HALF_UP);
                binding.tvProfit.setText(languageHelper.getStringFromString("Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profitResult)) + " (" + profitBigDecimal.toPlainString() + "%)");
            } else {
                binding.tvProfit.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the item dialog with the item, the ticket's assignees and the project id. A ticket
     * with no project sends an empty project id.
     */
    public void editItem(ServiceTicketItemData contactData, int pos) {
        if (serviceTicketsData != null) {
            Intent intent = new Intent(this, STItemsPreviewDialogActivity.class);
            intent.putExtra("data", contactData);
            intent.putExtra("attendees", serviceTicketsData.getAssignee_ds());
            if (!serviceTicketsData.getProject_id().equalsIgnoreCase("")) {
                intent.putExtra("project_id", serviceTicketsData.getProject_id());
            } else {
                intent.putExtra("project_id", "");
            }
            this.startActivity(intent);
        }
    }

    private void setBillingTab(ServiceTicketsData serviceTicketsData) {
        // Billing exists only while the ticket has payments or invoices. If the removed tab was
        // selected, the Details panel is shown first.
        if (serviceTicketsData.getPayments().isEmpty() && serviceTicketsData.getInvoices().isEmpty()) {
            if (isTabAvailable(binding.bottomTabs, "Billing")) {
                int pos=getTabIndex(binding.bottomTabs,"Billing");
                if (binding.bottomTabs.getSelectedTabPosition() == pos) {
                    onDetailsTabSelect();
                }
                removeTab(binding.bottomTabs, "Billing");
            }
        } else {
            if (!isTabAvailable(binding.bottomTabs, "Billing")) {
                // Billing goes right after Service when Service exists (index 3), and otherwise at
                // index 2.
                int position = isTabAvailable(binding.bottomTabs, "Service")? 3: 2;
                binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Billing"),position);
            }
            if (!serviceTicketsData.getInvoices().isEmpty()) {
                binding.llInvoice.setVisibility(View.VISIBLE);
                final InvoiceBillingServiceTicketAdeptert invoiceBillingAdeptert = new InvoiceBillingServiceTicketAdeptert(this, serviceTicketsData.getInvoices());
                binding.rvInvoice.setLayoutManager(new LinearLayoutManager(this));
                binding.rvInvoice.setAdapter(invoiceBillingAdeptert);
                final ArrayList<InvoiceData> invoiceDataArrayList = serviceTicketsData.getInvoices();
                double total_sum = 0;
                // The invoice total sums each invoice's total, skips entries that do not parse,
                // and passes the sum through get100DividedRoundedValue.
                for (int i = 0; i < invoiceDataArrayList.size(); i++) {
                    try {
                        total_sum = total_sum + Double.parseDouble(invoiceDataArrayList.get(i).getTotal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String format_sum = get100DividedRoundedValue(total_sum);
                binding.tvInvoiceTotal.setText("Total: " + currentCurrencySign + CustomNumberFormat.formatValue(format_sum));
            } else {
                binding.llInvoice.setVisibility(View.GONE);
            }

            if (!serviceTicketsData.getPayments().isEmpty()) {
                binding.llPayment.setVisibility(View.VISIBLE);
                final PaymentBillingServiceTicketAdeptert paymentBillingAdeptert = new PaymentBillingServiceTicketAdeptert(this, serviceTicketsData.getPayments());
                binding.rvPayment.setLayoutManager(new LinearLayoutManager(this));
                binding.rvPayment.setAdapter(paymentBillingAdeptert);
                final ArrayList<PaymentData> paymentDataArrayList = serviceTicketsData.getPayments();
                double total_sum = 0;
                for (int i = 0; i < paymentDataArrayList.size(); i++) {
                    try {
                        // Payment amounts are summed the same way, with unparseable entries
                        // skipped.
                        total_sum = total_sum + Double.parseDouble(paymentDataArrayList.get(i).getAmount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String format_sum = get100DividedRoundedValue(total_sum);
                binding.tvPaymentTotal.setText("Total: " + currentCurrencySign + CustomNumberFormat.formatValue(format_sum));

            } else {
                binding.llPayment.setVisibility(View.GONE);
            }
        }
    }

    private void setHistoryTab(ServiceTicketsData dailyLogsData) {
        // History exists only while the ticket has previous tickets or time cards. An empty pair
        // removes the tab and falls back to Details if it was showing.
        if (dailyLogsData.getCustomer_ticket_history().isEmpty() && dailyLogsData.getService_timecards().isEmpty()) {
            if (isTabAvailable(binding.bottomTabs, "History")) {
                int pos=getTabIndex(binding.bottomTabs,"History");
                if (binding.bottomTabs.getSelectedTabPosition() == pos) {
                    onDetailsTabSelect();
                }
                removeTab(binding.bottomTabs, "History");
            }
        } else {
            if (!isTabAvailable(binding.bottomTabs, "History")) {
                // History is inserted after the tabs already present. Details, Customer and
                // Billing without Service give index 3, while Custom, added last, always stays
                // after it.
                int position = 0;
                if(isTabAvailable(binding.bottomTabs,"Details"))
                {
                    position = 1;
                }
                if(isTabAvailable(binding.bottomTabs,"Customer"))
                {
                    position = position +1;
                }
                if(isTabAvailable(binding.bottomTabs,"Service"))
                {
                    position = position +1;
                }
                if(isTabAvailable(binding.bottomTabs,"Billing"))
                {
                    position = position +1;
                }
                binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("History"), position);
            }
            if (!dailyLogsData.getCustomer_ticket_history().isEmpty()) {
                binding.llHistory.setVisibility(View.VISIBLE);
                PreviousServiceTicketsAdapter resourcesAdapter = new PreviousServiceTicketsAdapter(ServiceTicketPreviewActivity.this, dailyLogsData.getCustomer_ticket_history());
                binding.rvHistory.setNestedScrollingEnabled(false);
                binding.rvHistory.setLayoutManager(new LinearLayoutManager(this));
                binding.rvHistory.setAdapter(resourcesAdapter);
                // From 100 previous tickets on, an info icon appears whose tooltip text comes from
                // the string resource.
                if(dailyLogsData.getCustomer_ticket_history().size()>=100)
                {
                    binding.imgToolTip.setVisibility(View.VISIBLE);
                    binding.imgToolTip.setOnClickListener(view -> {
                        float maxWidth = (float) (getScreenWidth() * 0.7); //multiply the percentage
                        TextView text = (TextView) LayoutInflater.from(serviceTicketPreviewActivity).inflate(R.layout.tooltip_textview, null);
                        SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(serviceTicketPreviewActivity).contentView(text)
                                .anchorView(view).text(languageHelper.getStringFromString(getString(R.string.tooltip_service_ticket_history))).gravity(Gravity.BOTTOM).animated(true).arrowColor(getResources().getColor(R.color.labelcolor))
                                .textColor(Color.WHITE).maxWidth(maxWidth).transparentOverlay(true).build();
                        simpleTooltip.show();
                    });
                }
                else
                {
                    binding.imgToolTip.setVisibility(View.GONE);
                }
            } else {
                binding.llHistory.setVisibility(View.GONE);
            }
            if (!dailyLogsData.getService_timecards().isEmpty()) {
                binding.llTimeCardData.setVisibility(View.VISIBLE);
                STTimeCardAdepter startTimeCardAdeptert = new STTimeCardAdepter(this, dailyLogsData.getService_timecards());
                binding.rvTimeCards.setLayoutManager(new LinearLayoutManager(this));
                binding.rvTimeCards.setNestedScrollingEnabled(false);
                binding.rvTimeCards.setAdapter(startTimeCardAdeptert);
            } else {
                binding.llTimeCardData.setVisibility(View.GONE);
            }
        }
    }

    public void EditInvoice(InvoiceData invoiceDataArrayList, int pos) {
        try {
            // isBaseOpen blocks repeat taps while set. The invoice screen receives, through the
            // shared model, a new object that carries only the invoice id, and code 555 reloads
            // this ticket on return.
            if (!isBaseOpen) {
                isBaseOpen = true;

                InvoiceData invoiceDataArrayList1 = new InvoiceData();
                invoiceDataArrayList1.setInvoice_id(invoiceDataArrayList.getInvoice_id());
                application.setModelType(invoiceDataArrayList1);
                Intent invoicePreviewIntent = new Intent(this, InvoicePreviewActivity.class);
                startActivityForResult(invoicePreviewIntent, 555);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void EditPayment(PaymentData paymentDataArrayList, int pos) {
        // The payment screen receives only the payment id in a new object through the shared
        // model. Code 202 reloads this ticket on return.
        if (!isBaseOpen) {
            isBaseOpen = true;

            PaymentData paymentDataArrayList1 = new PaymentData();
            paymentDataArrayList1.setPayment_id(paymentDataArrayList.getPayment_id());
            application.setModelType(paymentDataArrayList1);
            Intent paymentPreviewIntent = new Intent(this, PaymentPreviewActivity.class);
            startActivityForResult(paymentPreviewIntent, 202);
        }
    }

    private void setCustomValue(ServiceTicketsData bean) {
        // Nothing is built unless the application allows reading custom fields. In that case the
        // Custom tab is also left as it is.
        if (!application.isReadCustomFields()) {
            return;
        }
        boolean isCustomData = false;
        if (bean.getForm_array() != null) {
            // A field counts as filled when the form holds a non-blank value other than "[]" under
            // its name. Select fields also need a value that checkIdIsEmpty does not report as
            // empty.
            for (int i = 0; i < bean.getCustom_field_form_json_decode().size(); i++) {
                if (bean.getForm_array().has(bean.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        String res = bean.getForm_array().get(bean.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim();
                        if (!res.isEmpty() && !res.equalsIgnoreCase("[]")) {
                            if (bean.getCustom_field_form_json_decode().get(i).getType().equalsIgnoreCase("select") && checkIdIsEmpty(res)) {
                                continue;
                            }
                            isCustomData = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Any filled field builds the read-only custom view and appends the Custom tab at the end.
        // No filled field, or no form at all, removes the tab.
        if (isCustomData) {
            binding.incCustomFieldsDailyLog.customFieldsView.createCustomFields(bean.getCustom_field_form_json_decode(), bean.getForm_array(), false);
            if (!isTabAvailable(binding.bottomTabs, "Custom")) {
                binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Custom"), binding.bottomTabs.getTabCount());
            }
        } else {
            removeTab(binding.bottomTabs, "Custom");
        }
    }

    @Override
    public void onClick(ActionView actionItem) {
        if (actionItem.getId() == ActionView.ActionId.share_file.getId()) {
            // Sharing asks getpdfUrl for the ticket's PDF with its email subject.
            getpdfUrl(this, "ServiceTicket", serviceTicketsData.getService_ticket_id(), "", serviceTicketsData.getEmail_subject());
        } else if (actionItem.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent intent = new Intent(ServiceTicketPreviewActivity.this, SelectPDFTemplate.class);
            intent.putExtra("screen", "service_tickets");
            intent.putExtra("id", serviceTicketsData.getService_ticket_id());
            intent.putExtra("title", menuModule.getModule_name());
            intent.putExtra("subject", serviceTicketsData.getEmail_subject());
            intent.putExtra("company_estimate_id", serviceTicketsData.getCompany_ticket_id());
            intent.putExtra("module_id", menuModule.getModule_id());
            // Both an empty project id and "0" mean no project, so the PDF screen hides project
            // options.
            if (serviceTicketsData.getProject_id().equalsIgnoreCase("") || serviceTicketsData.getProject_id().equalsIgnoreCase("0")) {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            } else {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", serviceTicketsData.getProject_id());
            }

            // Recipients are keyed by contact id, or by customer id when there is no contact. The
            // billed-to party is added second. If it has the same key, put replaces the customer
            // entry's value but keeps its first position, because the map keeps insertion order.
            LinkedHashMap<String, Employee> employeeLinkedHashMap = new LinkedHashMap<>();
            if (!checkIdIsEmpty(serviceTicketsData.getContact_id())) {
                intent.putExtra("customer_id", serviceTicketsData.getContact_id());
                Employee employee = new Employee();
                employee.setEmail(serviceTicketsData.getCust_email());
                employee.setDisplay_name(serviceTicketsData.getCustomer_name());
                employee.setUser_id(serviceTicketsData.getCustomer_id());
                employee.setContact_id(serviceTicketsData.getContact_id());
                employeeLinkedHashMap.put(serviceTicketsData.getContact_id(), employee);
            } else if (!checkIdIsEmpty(serviceTicketsData.getCustomer_id())) {
                intent.putExtra("customer_id", serviceTicketsData.getCustomer_id());
                Employee employee = new Employee();
                employee.setEmail(serviceTicketsData.getCust_email());
                employee.setDisplay_name(serviceTicketsData.getCustomer_name());
                employee.setUser_id(serviceTicketsData.getCustomer_id());
                employeeLinkedHashMap.put(serviceTicketsData.getCustomer_id(), employee);
            } else {
                intent.putExtra("customer_id", "");
            }
            if (!checkIdIsEmpty(serviceTicketsData.getBilled_to_contact())) {
                intent.putExtra("assigned_to", serviceTicketsData.getBilled_to_contact());
                Employee employee = new Employee();
                employee.setEmail(serviceTicketsData.getBilled_to_email());
                employee.setDisplay_name(serviceTicketsData.getBilled_to_name());
                employee.setUser_id(serviceTicketsData.getBilled_to());
                employee.setContact_id(serviceTicketsData.getBilled_to_contact());
                employeeLinkedHashMap.put(serviceTicketsData.getBilled_to_contact(), employee);
            } else if (!checkIdIsEmpty(serviceTicketsData.getBilled_to())) {
                intent.putExtra("assigned_to", serviceTicketsData.getBilled_to());
                Employee employee = new Employee();
                employee.setEmail(serviceTicketsData.getBilled_to_email());
                employee.setDisplay_name(serviceTicketsData.getBilled_to_name());
                employee.setUser_id(serviceTicketsData.getBilled_to());
                employee.setContact_id(serviceTicketsData.getBilled_to_contact());
                employeeLinkedHashMap.put(serviceTicketsData.getBilled_to(), employee);
            } else {
                intent.putExtra("assigned_to", "");
            }

            // The recipient map goes to the PDF screen through a static field on ConstantData, not
            // in the intent.
            ConstantData.seletedHashMap = employeeLinkedHashMap;
            startActivity(intent);
        } else if (actionItem.getId() == ActionView.ActionId.send_service_reminder.getId()) {
            if (serviceTicketsData != null) {
                setServiceTicketRemainder(serviceTicketsData.getService_ticket_id());
            }
        } else if (actionItem.getId() == ActionView.ActionId.notify_technician.getId()) {
            if (serviceTicketsData != null) {
                // Notifying asks for confirmation first, and the request is sent only on Yes.
                DialogHandler.showDialog(context, "Notification!",
                        languageHelper.getStringFromString("Do you want to send a notification to the assigned contact?  Notifications will be sent based on the preferences within the user's account."),
                        languageHelper.getStringFromString("Yes"), languageHelper.getStringFromString("No"), false, new DialogHandler.DialogClickListener() {
                            @Override
                            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                                notifyTechnicians(serviceTicketsData.getService_ticket_id());
                            }

                            @Override
                            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                            }
                        });

            }
        } else if (actionItem.getId() == ActionView.ActionId.post_payment.getId()) {
            // The shared model is cleared so the payment screen starts blank, with the customer
            // preset from the extras. Code 202 reloads this ticket.
            application.setModelType(null);
            Intent intent = new Intent(this, EditPaymentActivity.class);
            try {
                intent.putExtra("customer_name", serviceTicketsData.getCustomer_name());
                intent.putExtra("customer_id", serviceTicketsData.getCustomer_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("isEdit", false);
            intent.putExtra("fromserviceticket", true);
            startActivityForResult(intent, 202);
        } else if (actionItem.getId() == ActionView.ActionId.create_modify_invoice.getId()) {
            getServiceTicketInvoic(serviceTicketsData.getService_ticket_id());
        } else if (actionItem.getId() == ActionView.ActionId.st_wo_vimeo_url.getId()) {
            openVimeoUrl("https://vimeo.com/399295862");
        } else if (actionItem.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // Archiving an active ticket asks for confirmation. Restoring an archived one
            // (is_deleted not "0") is sent right away.
            if (serviceTicketsData.getIs_deleted().equalsIgnoreCase("0")) {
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
        } else if (actionItem.getId() == ActionView.ActionId.delete.getId()) {
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "service_tickets");
                // The delete screen gets the module key and ticket id. Its result code 10 under
                // request 210 closes this screen in onActivityResult.
                intent.putExtra("key", serviceTicketsData.getService_ticket_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.startActivityForResult(intent, 210);
        } else if (actionItem.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(),menuModule.getWeb_page(), serviceTicketsData.getService_ticket_id());
        }
    }

    public void getServiceTicketInvoic(String serviceTicketsData1) {
        startprogressdialog();
        // The server copies the ticket into an invoice. On success the returned invoice opens in
        // its preview, and this ticket reloads so its Billing tab can list the new invoice.
        mAPIService.getService_ticket_invoic("copy_service_ticket_to_invoice", serviceTicketsData1, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<InvoiceUpdateResponce>() {
            @Override
            public void onResponse(Call<InvoiceUpdateResponce> call, Response<InvoiceUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {

                    application.setModelType(response.body().getData());
                    Intent intent = new Intent(ServiceTicketPreviewActivity.this, InvoicePreviewActivity.class);
                    startActivity(intent);
                    getDetails(false);
                }
            }

            @Override
            public void onFailure(Call<InvoiceUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(ServiceTicketPreviewActivity.this, t);
            }
        });
    }

    private void ChangeActiveToAchive(String type) {
        CommonApisCalls.ChangeActiveToAchieve(this, serviceTicketsData.getService_ticket_id(), menuModule.getModule_key(), type, new CommonApisCalls.DefaultResponseListener() {
            @Override
            public void onSuccess(String data) {
                // On success the local archive flag is flipped, and a refresh event is posted for
                // listeners of "refreshServiceTickets".
                if (serviceTicketsData.getIs_deleted().equalsIgnoreCase("0")) {
                    serviceTicketsData.setIs_deleted("1");
                } else {
                    serviceTicketsData.setIs_deleted("0");
                }
                try {
                    EventBus.getDefault().post(new DefaultEvent("refreshServiceTickets", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void notifyTechnicians(String service_ticket_id) {
        startprogressdialog();
        // Uses the same reminder endpoint as setServiceTicketRemainder, with a different operation
        // name. Only the progress dialog and the error toast react to the reply.
        mAPIService.set_service_ticket_remainder("send_notification_service_ticket", service_ticket_id, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    response.body().getSuccess().equalsIgnoreCase("1");
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(ServiceTicketPreviewActivity.this, t);
            }
        });
    }

    public void setServiceTicketRemainder(String service_ticket_id) {
        startprogressdialog();
        // Sends the service reminder for the ticket. The action menu offers it only for scheduled
        // or en-route tickets.
        mAPIService.set_service_ticket_remainder("send_service_ticket_reminder", service_ticket_id, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    response.body().getSuccess().equalsIgnoreCase("1");
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(ServiceTicketPreviewActivity.this, t);
            }
        });
    }

    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> tempPostModelsArrayList = new ArrayList<>();
        // The shared action list for tickets is adjusted item by item, with module names in labels
        // and visibility set from write access, delete rights, status and technicians.
        ArrayList<ActionView> actionViewArrayList = ActionView.getActionList(ActionView.ModuleClass.service_ticket);
        final Modules invoiceModule = getMenuModule("invoice_merge");
        final Modules paymentModule = getMenuModule("payments");

        for (int value = 0; value < actionViewArrayList.size(); value++) {

            final ActionView action = actionViewArrayList.get(value);
            if (action.getId() == ActionView.ActionId.create_modify_invoice.getId()) {
                action.setActionName("Create/Modify " + invoiceModule.getModule_name());
                action.setVisible(!checkIdIsEmpty(invoiceModule.getCan_write()));
            }
            if (action.getId() == ActionView.ActionId.st_wo_vimeo_url.getId()) {
                action.setActionName("Video: " + getPlural_name("service_tickets") + " vs " + getPlural_name("work_orders"));
            }
            if (action.getId() == ActionView.ActionId.delete.getId()) {
                action.setActionName("Delete");
                action.setVisible(UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1"));
            }
            if (action.getId() == ActionView.ActionId.post_payment.getId()) {
                action.setActionName("Post " + paymentModule.getModule_name());
                action.setVisible(!checkIdIsEmpty(paymentModule.getCan_write()));
            }

            if (action.getId() == ActionView.ActionId.send_service_reminder.getId()) {
                // A reminder is offered only for scheduled or en-route tickets, compared against
                // the ids loaded in setLists.
                action.setVisible(serviceTicketsData != null && (serviceTicketsData.getJob_status().equalsIgnoreCase(scheduled_job_status) || serviceTicketsData.getJob_status().equalsIgnoreCase(en_route_job_status)));
            }
            if (action.getId() == ActionView.ActionId.archive_this_item.getId()) {
                // The archive item is labelled by the current flag: "0" offers archiving, and
                // anything else offers to restore.
                if (serviceTicketsData != null && serviceTicketsData.getIs_deleted().equalsIgnoreCase("0")) {
                    action.setActionName("Archive This Item");
                } else {
                    action.setActionName("Change Status to Active");
                }
            }
            if (action.getId() == ActionView.ActionId.notify_technician.getId()) {
                action.setVisible(serviceTicketsData.getService_technicians() != null && !serviceTicketsData.getService_technicians().isEmpty());
            }

            tempPostModelsArrayList.add(action);
        }
        return tempPostModelsArrayList;
    }

    public void ClockInOutWebService(String service_ticket_id, String check_in, String check_out, String pause, String resuam) {
        startprogressdialog();
        // Sends the four flags with the ticket, user and company ids. Exactly one flag is "1" per
        // call.
        mAPIService.check_in_service_ticket("check_in_service_ticket", service_ticket_id, check_in, check_out, pause, resuam, application.getUser_id(), application.getCompany_id()).enqueue(new Callback<ServiceTicketsUpdateResponce>() {
            @Override
            public void onResponse(Call<ServiceTicketsUpdateResponce> call, Response<ServiceTicketsUpdateResponce> response) {
                stopprogressdialog();
                if (response.body() != null) {
                    // On success an analytics event named for the action is recorded, the buttons
                    // follow the server's state, and the ticket reloads. The server's message is
                    // shown whenever there is a body.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (check_in.equalsIgnoreCase("1")) {
                            application.cleverTapEventTracking(null, "Checked In From Service Ticket");
                        } else if (check_out.equalsIgnoreCase("1")) {
                            application.cleverTapEventTracking(null, "Checked Out From Service Ticket");
                        } else if (pause.equalsIgnoreCase("1")) {
                            application.cleverTapEventTracking(null, "Pause From Service Ticket");
                        } else if (resuam.equalsIgnoreCase("1")) {
                            application.cleverTapEventTracking(null, "Resume From Service Ticket");
                        }
                        updateServiceClockInOutButtom(response.body().getData());
                        getDetails(false);
                    }
                    ContractorApplication.showToast(ServiceTicketPreviewActivity.this, response.body().getMessage(), true);
                }
            }

            @Override
            public void onFailure(Call<ServiceTicketsUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(getApplicationContext(), t);
            }
        });
    }

    /**
     * Sets the check buttons and job clock from a check status: "pause" freezes the clock,
     * "resume" or "check_in" runs it, "check_out" stops it for good, and an empty status offers
     * only Check-In.
     */
    public void updateServiceClockInOutButtom(ServiceTicketsData employeeData) {
        try {
            // The status and counter are copied onto the current ticket, so a later render and
            // updateCallDuration start from the server's values.
            serviceTicketsData.setCheck_status(employeeData.getCheck_status());
            serviceTicketsData.setCounter_seconds(employeeData.getCounter_seconds());
            if (employeeData.getCheck_status().equalsIgnoreCase("pause")) {
                binding.tvCheckIn.setText(languageHelper.getStringFromString("Check-In"));
                binding.tvPause.setVisibility(View.GONE);
                binding.tvCheckIn.setVisibility(View.GONE);
                binding.tvCheckOut.setVisibility(View.VISIBLE);
                binding.tvResume.setVisibility(View.VISIBLE);
                try {
                    mTimerST.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Paused time is shown once from the server counter and is not counted
                    // further.
                    checkStartTime = Long.parseLong(employeeData.getCounter_seconds()) * 1000;
                    updateCallDuration(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isRunning = false;
            } else if (employeeData.getCheck_status().equalsIgnoreCase("resume") || employeeData.getCheck_status().equalsIgnoreCase("check_in")) {
                binding.tvCheckIn.setText(languageHelper.getStringFromString("Check-In"));
                binding.tvCheckIn.setVisibility(View.GONE);
                binding.tvCheckOut.setVisibility(View.VISIBLE);
                binding.tvPause.setVisibility(View.VISIBLE);
                binding.tvResume.setVisibility(View.GONE);
                // A clock already running from the local check-in tap keeps going. Only a stopped
                // clock is restarted from the server counter.
                if (!isRunning) {
                    try {
                        long mMargin = 500;
                        checkStartTime = Long.parseLong(employeeData.getCounter_seconds()) * 1000;
                        mTimerST = new Timer();
                        mDurationTask = new UpdateCallDurationTask();
                        mTimerST.schedule(mDurationTask, 0, mMargin);
                        isRunning = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (employeeData.getCheck_status().equalsIgnoreCase("check_out")) {
                binding.tvCheckIn.setText("Check-In");
                binding.tvCheckOut.setText("Check-Out");
                binding.tvCheckIn.setVisibility(View.GONE);
                binding.tvCheckOut.setVisibility(View.GONE);
                binding.tvPause.setVisibility(View.GONE);
                binding.tvResume.setVisibility(View.GONE);
                try {
                    if (mTimerST != null) {
                        mTimerST.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The final time is shown from the server counter without the extra 500 ms
                    // step that updateCallDuration adds.
                    checkStartTime = Long.parseLong(employeeData.getCounter_seconds()) * 1000;

                    binding.txtJobTimer.setText(languageHelper.getStringFromString("Time on Job") + ": " + formatTimespan(checkStartTime) + " " + languageHelper.getStringFromString("Hrs"));
                    binding.txtJobTimer.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isRunning = false;
            } else if (employeeData.getCheck_status().equalsIgnoreCase("")) {
                binding.tvCheckIn.setVisibility(View.VISIBLE);
                binding.tvCheckOut.setVisibility(View.GONE);
                binding.tvPause.setVisibility(View.GONE);
                binding.tvResume.setVisibility(View.GONE);
                binding.txtJobTimer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Whatever the status, the timer text is hidden when checkIdIsEmpty reports the counter as
        // empty, and shown otherwise.
        if (checkIdIsEmpty(employeeData.getCounter_seconds())) {
            binding.txtJobTimer.setVisibility(View.GONE);
        } else {
            binding.txtJobTimer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs on the Timer's background thread and posts each tick to the UI thread, since the views
     * may only be changed there.
     */
    public class UpdateCallDurationTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateCallDuration(false);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The signature view and the clock-in handler see every result before the checks below.
        binding.incSignatureViewLayout.editSignatureView.onActivityResult(requestCode, resultCode, data);
        if (clockInToSTHandler != null) {
            clockInToSTHandler.onActivityResult(requestCode, resultCode, data);
        }

        // A signature upload with result code 10 stores the new URL, posts a refresh event and
        // returns early, so the attachment view does not handle it.
        if (requestCode == RequestCodes.UPLOAD_SIGNATURE && resultCode == 10 && data != null) {
            final String url = data.getStringExtra("data");
            serviceTicketsData.setSignature(url);
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshSubContracts", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Every other result goes to the attachment view, which uploads the picked files and
        // stores the new list on the ticket.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> aws_filesArrayList) {
                if (serviceTicketsData != null) {
                    serviceTicketsData.setAws_files(aws_filesArrayList);
                }
            }

            @Override
            public void onFailed() {

            }
        });
        if (requestCode == REQ_CODE_EDIT_ACTION) {
            if (resultCode == RESULT_OK) {
                // A saved edit returns the edited ticket through the shared model, and it is drawn
                // without a reload. A missing or foreign model, or a result without "IsSaveData",
                // reloads from the server.
                if (data != null && data.getBooleanExtra("IsSaveData", false)) {
                    if (application.getModelType() instanceof ServiceTicketsData) {
                        final ServiceTicketsData dailyLogsItem = (ServiceTicketsData) application.getModelType();
                        if (dailyLogsItem != null) {
                            // The previous status is kept so the reminder dialogs appear only when
                            // the edit changed the job status.
                            final String lastStatus = serviceTicketsData.getJob_status();
                            startprogressdialog();
                            serviceTicketsData = dailyLogsItem;
                            setData(serviceTicketsData, false);
                            if (!lastStatus.equalsIgnoreCase(dailyLogsItem.getJob_status())) {
                                checkStatus();
                            }
                        } else {
                            getDetails(false);
                        }
                    } else {
                        getDetails(false);
                    }
                } else {
                    getDetails(false);
                }
            }
            // The edit screen can name a tab to return to. Any other screen may do the same by
            // returning RESULT_CANCELED with a "Tab" extra.
            if (data != null && data.hasExtra("Tab")) {
                String tab_name = data.getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.bottomTabs.getTabAt(getTabIndex(binding.bottomTabs,tab_name))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (resultCode == RESULT_CANCELED && data != null) {
                if (data.hasExtra("Tab")) {
                    String tab_name = data.getStringExtra("Tab");
                    try {
                        Objects.requireNonNull(binding.bottomTabs.getTabAt(getTabIndex(binding.bottomTabs,tab_name))).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // A confirmed delete (request 210, result 10) announces the deletion, refreshes the
        // dashboard if one is open and leaves this screen.
        if (requestCode == 210 && resultCode == 10) {
            try {
                EventBus.getDefault().post(new DefaultEvent("deleteServiceTickets", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ConstantData.dashBoardFragment2 != null) {
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            }
            onBackPressed();
        }
        // Returning from the payment screens (202) or the invoice screen (555) always reloads,
        // whatever their result.
        if (requestCode == 202) {
            startprogressdialog();
            getDetails(false);
        }
        if (requestCode == 555) {
            startprogressdialog();
            getDetails(false);
        }

        // RESULT_OK from the contact popup closes this screen and any open notification screen as
        // well.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            if (NotificationKTActivity.notificationKTActivity != null) {
                NotificationKTActivity.notificationKTActivity.finish();
            }
            finish();
        }
        if (requestCode == RequestCodes.NOTES_ADD && resultCode == RESULT_OK) {
            // Added notes come back as a list in the result and are shown directly. Without that
            // list they are fetched again, provided the ticket has an id.
            if (data != null && data.hasExtra("data")) {
                final ArrayList notesDataArrayList = (ArrayList) data.getSerializableExtra("data");
                if (notesDataArrayList != null) {
                    serviceTicketsData.setNotes_data(notesDataArrayList);
                    setCommonNotes();
                }
            } else {
                if (!checkIdIsEmpty(serviceTicketsData.getService_ticket_id())) {
                    getCommonNotes();
                }
            }
        }
    }

    private void getCommonNotes() {
        // Loads the notes for this ticket from the server and redraws the notes section with them.
        CommonApisCalls.getNote(context, serviceTicketsData.getService_ticket_id(), menuModule.getModule_key(), list -> {
            serviceTicketsData.setNotes_data(list);
            setCommonNotes();
        });
    }

    private void checkStatus() {
        final String job_status = serviceTicketsData.getJob_status();
        // Completed tickets offer the completion email, en-route tickets offer the en-route email,
        // and any other status shows nothing.
        if (job_status.equalsIgnoreCase(job_status_completed)) {
            showSendCompleteReminderDialog();
        } else if (job_status.equalsIgnoreCase(en_route_job_status)) {
            showEnRouteReminderDialog();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs first because setViews and initViews read getIntent() for "Tab" and
        // "isNew".
        setIntent(intent);
        setViews(intent);
    }

    private void showEnRouteReminderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setTitle(getResources().getString(R.string.cf_app_name));
        builder.setMessage("Do you want to send an update to the customer notifying them that the service has been En Route?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", (dialog, id) -> {
            dialog.cancel();
            // Yes sends the en-route email. Unlike the completion dialog, there is no scheduling
            // step on either answer.
            sendEnRouteStatusReminder();
        });
        builder.setNegativeButton("No", (dialog, id) -> dialog.cancel());
        final android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    private void sendEnRouteStatusReminder() {
        final Map<String, String> params = new HashMap<>();
        params.put("op", "send_enroute_status_mail");
        params.put("service_ticket_id", serviceTicketsData.getService_ticket_id());

        // The request posts the operation and ticket id, and the server's "message" is shown on
        // success.
        new PostRequest(this, params, true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ContractorApplication.showToast(ServiceTicketPreviewActivity.this, jsonObject.getString("message"), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    private void showSendCompleteReminderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setTitle(getResources().getString(R.string.cf_app_name));
        builder.setMessage("Do you want to send an update to the customer notifying them that the service has been completed?");
        builder.setCancelable(true);
        // Yes sends the completion email and then offers scheduling after the server replies. No
        // offers scheduling at once.
        builder.setPositiveButton("Yes", (dialog, id) -> {
            dialog.cancel();
            sendCompleteStatusReminder();
        });
        builder.setNegativeButton("No", (dialog, id) -> {
            dialog.cancel();
            showAutoScheduleDialog();
        });
        final android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    private void sendCompleteStatusReminder() {
        final Map<String, String> params = new HashMap<>();
        params.put("op", "send_complete_status_mail");
        params.put("service_ticket_id", serviceTicketsData.getService_ticket_id());

        new PostRequest(this, params, true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ContractorApplication.showToast(ServiceTicketPreviewActivity.this, jsonObject.getString("message"), true);
                    // The scheduling offer comes only after a reply that parses. A parse failure
                    // skips it.
                    showAutoScheduleDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    private void showAutoScheduleDialog() {
        // Scheduling the next visit is offered only when the auto-schedule setting is "1".
        if (!ConstantData.auto_schedule_appointment.equalsIgnoreCase("1")) {
            return;
        }
        final AutoSchedulePopup dialog = new AutoSchedulePopup(this, dateFormatter, serviceTicketsData);
        dialog.show();
    }

    @Subscribe
    public void eventHandler(DefaultEvent defaultEvent) {
        // A "deleteTodos" event whose data equals this ticket's id reloads the ticket.
        if (defaultEvent.getType().equalsIgnoreCase("deleteTodos") && Objects.equals(defaultEvent.getData(), serviceTicketsData.getService_ticket_id())) {
            getDetails(false);
        } else if ((defaultEvent.getType().equalsIgnoreCase("PROJECT_DELETE") && !checkIdIsEmpty(serviceTicketsData.getProject_id()) && Objects.requireNonNull(defaultEvent.getData()).toString().equalsIgnoreCase(serviceTicketsData.getProject_id()))) {
            binding.tvProject.setText("");
            binding.llProject.setVisibility(View.GONE);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible. The check keeps EventBus from
        // throwing on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The Timer thread would otherwise keep posting ticks to a destroyed activity.
        if (mTimerST != null) {
            mTimerST.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        hideSoftKeyboardRunnable(this);
    }
}
