/*
 * Shows a service ticket read-only across bottom tabs (Details, Customer, Service, Billing,
 * History, Custom), with an edit screen, an action sheet and a job timer for check-in, pause,
 * resume and check-out. initViews takes the ticket from the application's shared model slot and
 * renders it at once through setData. It then calls getDetails, whose response replaces
 * serviceTicketsData and runs setData again. setData hands the model to one filler per tab; each
 * filler adds or removes its own tab, so the order they run in sets the tab positions. Results
 * from screens opened here return through onActivityResult by request code, and EventBus events
 * can trigger a reload or clear the project row.
 */
package com.torvenor.service_ticket;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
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
import com.torvenor.adapter.PaymentBillingServiceTicketAdeptert;
import com.torvenor.adapter.ServiceItemAdepter;
import com.torvenor.apis.PostRequest;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.dialog_activity.DirectaryShortDetailPopup;
import com.torvenor.dialog_activity.SelectPDFTemplate;
import com.torvenor.invoice.InvoiceBillingServiceTicketAdeptert;
import com.torvenor.invoice.InvoicePreviewActivity;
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
import com.torvenor.notification.NotificationKTActivity;
import com.torvenor.payment.EditPaymentActivity;
import com.torvenor.payment.PaymentPreviewActivity;
import com.torvenor.projects.ProjectPreviewActivity;
import com.torvenor.signature.EditSignatureView;
import com.torvenor.utility.CircleImageView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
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
 * Implements the action sheet listener, so the bottom sheet shown from the toolbar sends the
 * chosen action to onClick below.
 */
public class ServiceTicketPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    @BindView(R.id.attachmentViewPreview)
    AttachmentViewPreview attachmentViewPreview;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    @BindView(R.id.editSignatureView)
    EditSignatureView editSignatureView;
    @BindView(R.id.userImage1)
    CircleImageView userImage1;
    @BindView(R.id.userImage2)
    CircleImageView userImage2;
    @BindView(R.id.tvMoreUser)
    AppCompatTextView tvMoreUser;
    @BindView(R.id.tcUser)
    AppCompatSpinner tcUser;
    @BindView(R.id.llMainHours)
    LinearLayout llMainHours;
    @BindView(R.id.tvTotalMainHours)
    CustomTextView tvTotalMainHours;
    /**
     * Timer behind the on-screen job clock. A new one is created when the user confirms check-in
     * or when the server reports a running state while no timer is running. It is cancelled on
     * pause, check-out, re-entry through setViews and in onDestroy.
     */
    public Timer mTimerST;
    /**
     * Task that mTimerST runs every 500 ms. A new instance is created each time a timer starts, so
     * it belongs to the most recent timer.
     */
    public static UpdateCallDurationTask mDurationTask;
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;

    @BindView(R.id.ll_billing_tab)
    LinearLayout ll_billing_tab;
    @BindView(R.id.ll_custmer_tab)
    LinearLayout ll_custmer_tab;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;
    @BindView(R.id.customFieldsView)
    CustomFieldLayout customFieldsView;
    @BindView(R.id.ll_history_tab)
    LinearLayout ll_history_tab;
    @BindView(R.id.ll_st_custmer_tab)
    LinearLayout ll_st_custmer_tab;
    @BindView(R.id.ll_st_detail_tab)
    LinearLayout ll_st_detail_tab;
    @BindView(R.id.ll_st_service_item_tab)
    LinearLayout ll_st_service_item_tab;
    @BindView(R.id.iv_eye_customer_tab)
    AppCompatImageView iv_eye_customer_tab;

    //custmer tab
    @BindView(R.id.tv_company_name)
    CustomTextView tv_company_name;
    @BindView(R.id.tv_location)
    CustomTextView tv_location;
    @BindView(R.id.tv_customer_address)
    CustomTextView tv_customer_address;
    @BindView(R.id.tv_cust_customer)
    CustomTextView tv_cust_customer;
    @BindView(R.id.tv_fax)
    CustomTextView tv_fax;
    @BindView(R.id.ll_cust_address)
    LinearLayout ll_cust_address;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_cell)
    LinearLayout ll_cell;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.tv_phone)
    CustomTextView tv_phone;
    @BindView(R.id.tv_cell)
    CustomTextView tv_cell;
    @BindView(R.id.tv_email)
    CustomTextView tv_email;
    @BindView(R.id.tv_access_gate_code)
    CustomTextView tv_access_gate_code;
    @BindView(R.id.tv_cust_title)
    CustomTextView tv_cust_title;
    @BindView(R.id.tv_cust_add_header)
    CustomTextView tv_cust_add_header;
    @BindView(R.id.tv_project_address)
    CustomTextView tv_project_address;
    @BindView(R.id.tv_other_address)
    CustomTextView tv_other_address;

    @BindView(R.id.ll_project_address)
    LinearLayout ll_project_address;
    @BindView(R.id.ll_other_address)
    LinearLayout ll_other_address;

    @BindView(R.id.ll_notes_section2)
    LinearLayout ll_notes_section2;
    @BindView(R.id.tv_section_header2)
    CustomTextView tv_section_header2;
    @BindView(R.id.tv_section_notes2)
    CustomTextView tv_section_notes2;

    @BindView(R.id.tv_ticket_id)
    CustomTextView tv_ticket_id;
    @BindView(R.id.tv_title)
    CustomTextView tv_title;
    @BindView(R.id.tv_contract)
    CustomTextView tv_contract;
    @BindView(R.id.tv_customer)
    CustomTextView tv_customer;
    @BindView(R.id.ll_custmer)
    LinearLayout ll_custmer;
    @BindView(R.id.ll_project)
    LinearLayout ll_project;
    @BindView(R.id.tv_project)
    CustomTextView tv_project;
    @BindView(R.id.tv_service_date)
    CustomTextView tv_service_date;
    @BindView(R.id.tv_duration)
    CustomTextView tv_duration;
    @BindView(R.id.ll_technician_name)
    LinearLayout ll_technician_name;
    @BindView(R.id.ll_technician)
    LinearLayout ll_technician;
    @BindView(R.id.tv_job_status)
    CustomTextView tv_job_status;
    @BindView(R.id.tv_priority)
    CustomTextView tv_priority;
    @BindView(R.id.tv_time)
    CustomTextView tv_time;
    @BindView(R.id.tv_billed_to)
    CustomTextView tv_billed_to;
    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;
    @BindView(R.id.tv_section_header)
    CustomTextView tv_section_header;
    @BindView(R.id.ll_notes_section)
    LinearLayout ll_notes_section;
    @BindView(R.id.tv_section_notes)
    CustomTextView tv_section_notes;
    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(R.id.tv_clock_in_st)
    CustomTextView tv_clock_in_st;
    @BindView(R.id.tv_check_in)
    CustomTextView tv_check_in;
    @BindView(R.id.tv_check_out)
    CustomTextView tv_check_out;
    @BindView(R.id.tv_pause)
    CustomTextView tv_pause;
    @BindView(R.id.tv_resume)
    CustomTextView tv_resume;
    @BindView(R.id.txtJobTimer)
    CustomTextView txtJobTimer;
    //service tab
    @BindView(R.id.itemList)
    ListView itemList;
    @BindView(R.id.tv_total)
    CustomTextView tv_total;
    @BindView(R.id.tv_sub_total)
    CustomTextView tv_sub_total;
    @BindView(R.id.tv_profit)
    CustomTextView tv_profit;
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;

    //billing Ticket
    @BindView(R.id.ll_invoice)
    LinearLayout ll_invoice;
    @BindView(R.id.rv_invoice)
    RecyclerView rv_invoice;
    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    @BindView(R.id.ll_payment)
    LinearLayout ll_payment;
    @BindView(R.id.rv_payment)
    RecyclerView rv_payment;
    @BindView(R.id.tv_no_access_msg)
    CustomTextView tv_no_access_msg;

    //history ticket
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.ll_time_card_data)
    LinearLayout ll_time_card_data;
    @BindView(R.id.rv_time_cards)
    RecyclerView rv_time_cards;

    /**
     * Built in initViews from the application's date format and passed to the auto-schedule popup
     * after a completed-status reminder.
     */
    private SimpleDateFormat dateFormatter;

    /**
     * Static handle to the most recently created instance, set in onCreate before any view work.
     */
    public static ServiceTicketPreviewActivity serviceTicketPreviewActivity;

    @BindView(R.id.iv_cell)
    AppCompatImageView iv_cell;
    @BindView(R.id.iv_phone)
    AppCompatImageView iv_phone;
    @BindView(R.id.iv_email)
    AppCompatImageView iv_email;
    @BindView(R.id.iv_eye_customer)
    AppCompatImageView iv_eye_customer;
    @BindView(R.id.iv_project)
    AppCompatImageView iv_project;
    @BindView(R.id.iv_action_black)
    AppCompatImageView iv_action_black;
    @BindView(R.id.iv_action_edit)
    AppCompatImageView iv_action_edit;
    @BindView(R.id.iv_action_action)
    AppCompatImageView iv_action_action;

    @BindView(R.id.iv_map_icon_customer)
    AppCompatImageView iv_map_icon_customer;
    @BindView(R.id.iv_map_icon_project)
    AppCompatImageView iv_map_icon_project;
    @BindView(R.id.iv_map_icon_other)
    AppCompatImageView iv_map_icon_other;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;

    ServiceTicketsData serviceTicketsData;
    /**
     * Request code for the edit screen. Its result decides whether the edited model returned
     * through the shared slot is shown directly or the ticket is reloaded from the server.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    LanguageHelper languageHelper;
    ContractorApplication contractorApplication;
    /**
     * menuModule holds the service ticket permissions that control notes, attachments, the
     * no-access message and the action sheet title. timeCardModule controls the clock-in button
     * when service tickets are linked to time cards.
     */
    Modules menuModule, timeCardModule;
    /**
     * Runs the time-card style clock-in button. It gets the current model on every setData and
     * receives every activity result before this class handles it.
     */
    ClockInToSTHandler clockInToSTHandler;
    /**
     * Status type ids resolved once in setLists. They are compared with the ticket's job_status to
     * show the reminder action and to pick a dialog after a status change.
     */
    String scheduled_job_status, en_route_job_status, job_status_completed;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_ticket_preview);
        serviceTicketPreviewActivity = this;
        languageHelper = new LanguageHelper(this, getClass());
        // Binding has to come before setViews, because setViews and everything it calls reads the
        // @BindView fields.
        ButterKnife.bind(this);
        setViews(getIntent());
    }

    private void setViews(Intent intent) {
        // On the first entry mTimerST is still null, so cancel throws and the catch logs it;
        // isRunning keeps its default of false. When the activity is entered again through
        // onNewIntent, this stops the old timer before the views are rebuilt.
        try {
            mTimerST.cancel();
            isRunning = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        setToolbar();
        initViews(intent);
        setListeners();
        try {
            // Reads the tab name from getIntent() instead of the parameter. onNewIntent calls
            // setIntent first, so both hold the same intent. If the name matches no tab,
            // requireNonNull throws and the inner catch logs it, leaving the current selection.
            if (getIntent().hasExtra("Tab")) {
                String tab_name = getIntent().getStringExtra("Tab");
                try {
                    TabLayout.Tab tab = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tab_name));
                    Objects.requireNonNull(tab).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setListeners() {
        iv_email.setOnClickListener(view -> ContractorApplication.redirectToMail(this, serviceTicketsData.getCust_email()));
        iv_phone.setOnClickListener(view -> {
            // The icon is disabled before the number goes to the phone helper, so later taps do
            // nothing while it stays disabled.
            iv_phone.setEnabled(false);
            ContractorApplication.redirectToPhone(this, view, serviceTicketsData.getCust_phone());
        });
        iv_cell.setOnClickListener(view -> {
            iv_cell.setEnabled(false);
            ContractorApplication.redirectToCell(this, view, serviceTicketsData.getCust_cell());
        });
        tv_clock_in_st.setOnClickListener(view -> {
            clockInToSTHandler.clickOnClockIn();
        });

        iv_map_icon_customer.setOnClickListener(v -> {
            // The map helpers read the address text currently shown. They therefore use whichever
            // address setCustomerTab left in place after clearing the others.
            ContractorApplication.redirectToMap(ServiceTicketPreviewActivity.this, getText(tv_customer_address));
        });
        iv_map_icon_project.setOnClickListener(v -> {
            ContractorApplication.redirectToMap(ServiceTicketPreviewActivity.this, getText(tv_project_address));
        });
        iv_map_icon_other.setOnClickListener(v -> {
            ContractorApplication.redirectToMap(ServiceTicketPreviewActivity.this, getText(tv_other_address));
        });

        iv_eye_customer.setOnClickListener(v -> {
            openCustomerPopUp();
        });
        iv_project.setOnClickListener(v -> {
            // The project preview opens only when the ticket has a project id. The shared model
            // slot is cleared, so that screen gets the project from the "id" extra alone.
            if (!checkIdIsEmpty(serviceTicketsData.getProject_id())) {
                application.setModelType(null);
                Intent intent = new Intent(context, ProjectPreviewActivity.class);
                intent.putExtra("id", serviceTicketsData.getProject_id());
                startActivity(intent);
            }
        });
        iv_eye_customer_tab.setOnClickListener(v -> {
            openCustomerPopUp();
        });

    }

    private void openCustomerPopUp() {
        // isBaseOpen stops a second popup from opening on a double tap. Request code 888 matters
        // because a RESULT_OK from the popup closes this screen in onActivityResult.
        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent intent = new Intent(ServiceTicketPreviewActivity.this, DirectaryShortDetailPopup.class);
            intent.putExtra("id", serviceTicketsData.getCustomer_id());
            intent.putExtra("isEdit", false);
            startActivityForResult(intent, 888);
        }
    }

    private void setToolbar() {
        // Looks up the toolbar views by id again even though ButterKnife has already bound them;
        // the title comes from a language resource.
        textTitle = findViewById(R.id.textTitle);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_service_ticket));

        iv_action_edit.setOnClickListener(v -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;

                    // Turns the selected tab's tag into a fixed index for the edit screen: Details
                    // 0, Customer 1, Service 2, Billing 3, History 4, Custom 5. The index does not
                    // depend on where the tab sits, so with no Service tab, Billing at position 2
                    // still sends 3. When nothing is selected, 1 is sent.
                    int current_tab = 0;
                    TabLayout.Tab tab = bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition());
                    if (tab != null) {
                        if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                            current_tab = 0;
                        } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Customer")) {
                            current_tab = 1;
                        } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Service")) {
                            current_tab = 2;
                        } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Billing")) {
                            current_tab = 3;
                        } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("History")) {
                            current_tab = 4;
                        } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Custom")) {
                            current_tab = 5;
                        }
                    } else {
                        current_tab = 1;
                    }

                    // The current model goes to the edit screen through the application's shared
                    // slot. The screen returns it the same way, and onActivityResult reads it when
                    // IsSaveData is true.
                    application.setModelType(serviceTicketsData);
                    Intent intent = new Intent(ServiceTicketPreviewActivity.this, EditServiceTicketActivity.class);
                    intent.putExtra("Tab", current_tab);
                    intent.putExtra("IsFromPreview", true);
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        iv_action_action.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // getActionMenu runs each time the sheet opens, so visibility and labels follow
                // the ticket's current status, archive flag and technicians.
                ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }
        });
        iv_action_black.setOnClickListener(v -> onBackPressed());
    }

    private void initViews(Intent intent) {
        // The ticket must already be in the application's model slot; if it is not a
        // ServiceTicketsData, the screen closes at once. clockInToSTHandler and menuModule are set
        // up here before setData, because setData uses both.
        if (application.getModelType() instanceof ServiceTicketsData) {
            serviceTicketsData = (ServiceTicketsData) application.getModelType();
            clockInToSTHandler = new ClockInToSTHandler(this, tv_clock_in_st);
            contractorApplication = (ContractorApplication) getApplicationContext();
            dateFormatter = new CustomDateFormat(application.getDateFormat());
            menuModule = contractorApplication.getModule("service_tickets");
            timeCardModule = getMenuModule("time_cards");
            languageHelper = new LanguageHelper(this, getClass());
            mAPIService = ConstantData.getAPIService();
            editSignatureView.setModules(menuModule);
            editSignatureView.setNewEdit(true);
            // Shows the Details panel before the tabs are built, since initTabViews adds Details
            // already selected and the content must match it.
            onDetailsTabSelect();
            initTabViews();
            setLists();
            try {
                // Without write permission, the message depends on company access: short when
                // access exists, long otherwise. The action buttons are hidden and attachments
                // switch to read-only.
                if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {//No Permissions
                    if (!BaseActivity.checkIdIsEmpty(menuModule.getHas_company_access())) {
                        tv_no_access_msg.setText(application.getShort_message());
                    } else {
                        tv_no_access_msg.setText(application.getLong_message());
                    }
                    ll_action_button = findViewById(R.id.ll_action_button);
                    ll_action_button.setVisibility(View.GONE);
                    tv_no_access_msg.setVisibility(View.VISIBLE);
                    attachmentViewPreview.setReadOnlyView(serviceTicketsData.getAws_files());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // In time-card mode, the clock-in button is hidden when the user cannot write time
            // cards. setDetailsTab leaves that button alone in that case.
            if (application.getUserSetting().getAllow_service_ticket_in_timecard().equalsIgnoreCase("1")) {
                if (checkIdIsEmpty(timeCardModule.getCan_write())) {//No Permission
                    tv_clock_in_st.setVisibility(View.GONE);
                }
            }
            // When isDetail accepts the intent, the module setting is requested and the ticket is
            // reloaded. The "isNew" extra makes getDetails run checkStatus after the load, which
            // can open a reminder dialog.
            if (isDetail(getIntent())) {
                getModuleSetting(menuModule, "is_custom_service_ticket");
                startprogressdialog();
                getDetails(getIntent().hasExtra("isNew"));
            }
            // Renders the cached model now with isFirstTime true, which hides the man-hours panel.
            // Retrofit delivers the getDetails response later on the main thread, so this render
            // always comes before the server data.
            setData(serviceTicketsData, true);
        } else {
            finish();
        }
    }

    private void setLists() {
        // Looks up the en-route, scheduled and completed status ids from their keys once, for use
        // in getActionMenu and checkStatus.
        en_route_job_status = getTypeId("ticket_status_en_route");
        scheduled_job_status = getTypeId("ticket_status_scheduled");
        job_status_completed = getTypeId("ticket_status_completed");
    }

    private void onDetailsTabSelect() {
        // Each tab handler shows one panel and hides the others. The first five keep the shared
        // scroll view visible; the Custom handler hides it.
        ns_scrollView.setVisibility(View.VISIBLE);

        ll_custom_tab.setVisibility(View.GONE);
        ll_st_detail_tab.setVisibility(View.VISIBLE);
        ll_st_custmer_tab.setVisibility(View.GONE);
        ll_st_service_item_tab.setVisibility(View.GONE);
        ll_billing_tab.setVisibility(View.GONE);
        ll_history_tab.setVisibility(View.GONE);

    }

    private void onCustomerTabSelect() {
        ns_scrollView.setVisibility(View.VISIBLE);

        ll_custom_tab.setVisibility(View.GONE);
        ll_st_detail_tab.setVisibility(View.GONE);
        ll_st_custmer_tab.setVisibility(View.VISIBLE);
        ll_st_service_item_tab.setVisibility(View.GONE);
        ll_billing_tab.setVisibility(View.GONE);
        ll_history_tab.setVisibility(View.GONE);
    }

    private void onHistoryTabSelect() {
        ns_scrollView.setVisibility(View.VISIBLE);

        ll_st_detail_tab.setVisibility(View.GONE);
        ll_st_custmer_tab.setVisibility(View.GONE);
        ll_st_service_item_tab.setVisibility(View.GONE);
        ll_billing_tab.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);
        ll_history_tab.setVisibility(View.VISIBLE);
    }

    private void onServiceTabSelect() {
        ns_scrollView.setVisibility(View.VISIBLE);

        ll_custom_tab.setVisibility(View.GONE);
        ll_st_detail_tab.setVisibility(View.GONE);
        ll_st_custmer_tab.setVisibility(View.GONE);
        ll_st_service_item_tab.setVisibility(View.VISIBLE);
        ll_billing_tab.setVisibility(View.GONE);
        ll_history_tab.setVisibility(View.GONE);

    }

    private void onBillingTabSelect() {
        ns_scrollView.setVisibility(View.VISIBLE);

        ll_custom_tab.setVisibility(View.GONE);
        ll_st_detail_tab.setVisibility(View.GONE);
        ll_st_custmer_tab.setVisibility(View.GONE);
        ll_st_service_item_tab.setVisibility(View.GONE);
        ll_history_tab.setVisibility(View.GONE);

        ll_billing_tab.setVisibility(View.VISIBLE);
    }

    private void onCustomTabSelect() {
        // The Custom tab hides the shared scroll view completely and shows the custom panel and
        // its field layout instead.
        ns_scrollView.setVisibility(View.GONE);

        ll_custom_tab.setVisibility(View.VISIBLE);
        customFieldsView.setVisibility(View.VISIBLE);
        ll_st_detail_tab.setVisibility(View.GONE);
        ll_st_custmer_tab.setVisibility(View.GONE);
        ll_st_service_item_tab.setVisibility(View.GONE);
        ll_billing_tab.setVisibility(View.GONE);
        ll_history_tab.setVisibility(View.GONE);
    }

    private void initTabViews() {
        bottom_tabs.setVisibility(View.VISIBLE);
        // If Details already exists, the tabs and listener were built on an earlier entry.
        // Returning here stops onNewIntent from adding duplicate tabs and a second listener.
        if (isTabAvailable(bottom_tabs, "Details")) {
            return;
        }
        // Only Details (selected) and Customer (position 1) are added here. The Service, Billing,
        // History and Custom tabs are inserted or removed later by the setData fillers.
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Customer"), 1);
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by tag. A tag that matches none of these strings changes
                // nothing, and reselecting or unselecting a tab does nothing.
                if (tab.getTag().equals("Details")) {
                    onDetailsTabSelect();
                } else if (tab.getTag().equals("Customer")) {
                    onCustomerTabSelect();
                } else if (tab.getTag().equals("Service")) {
                    onServiceTabSelect();
                } else if (tab.getTag().equals("Billing")) {
                    onBillingTabSelect();
                } else if (tab.getTag().equals("Custom")) {
                    onCustomTabSelect();
                } else if (tab.getTag().equals("History")) {
                    onHistoryTabSelect();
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

    private void getDetails(boolean isCheckStatus) {
        startprogressdialog();
        // If the model cannot give an id, an empty ticket id is sent. curr_time carries the
        // device's current date and time with the request.
        String user_id = application.getUser_id().trim(), company_id = application.getCompany_id().trim();
        String service_ticket_id;
        try {
            service_ticket_id = serviceTicketsData.getService_ticket_id();
        } catch (Exception e) {
            service_ticket_id = "";
            e.printStackTrace();
        }

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("op", "get_service_ticket_detail");
        hashMap.put("user_id", user_id);
        hashMap.put("company_id", company_id);
        hashMap.put("service_ticket_id", service_ticket_id);
        hashMap.put("curr_time", ConstantData.GetCurruntTDateAndTime());

        // Outcomes: success "1" replaces the model and renders again. Any other success value
        // shows the server message and closes the screen. An HTTP error or empty body shows a
        // generic message and keeps the screen open. A network failure shows the error and closes
        // the screen.
        mAPIService.get_detail_service_Tickets(hashMap).enqueue(new Callback<ServiceTicketsUpdateResponce>() {
            @Override
            public void onResponse(Call<ServiceTicketsUpdateResponce> call, Response<ServiceTicketsUpdateResponce> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {


                        try {
                            serviceTicketsData = response.body().getData();

                            // isFirstTime false makes setData compute the man-hours panel and post
                            // the dismissal of the progress dialog started by this request.
                            setData(serviceTicketsData, false);

                            // Custom fields are built again once their definitions are loaded,
                            // because setData may have run before the definitions were available.
                            ApiCallHandler.getInstance().initCallForCustomFields(ServiceTicketPreviewActivity.this, true, () -> {
                                setCustomValue(serviceTicketsData);
                            });

                            // Status dialogs are shown only when the caller asked for them;
                            // reloads after edits, clock actions or child screens pass false.
                            if (isCheckStatus) {
                                checkStatus();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // If the edit screen is open for the same ticket, it receives the
                            // fresh model and recomputes its man-hours, so both screens show the
                            // same data.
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
                        stopprogressdialog();
                        ContractorApplication.showToast(ServiceTicketPreviewActivity.this, response.body().getMessage(), true);
                        finish();
                    }
                } else {
                    stopprogressdialog();
                    ContractorApplication.showToast(ServiceTicketPreviewActivity.this, languageHelper.getStringFromString("Something went wrong. Please try again."), true);
                }
            }

            @Override
            public void onFailure(Call<ServiceTicketsUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(ServiceTicketPreviewActivity.this, t);
                finish();
            }
        });
    }

    private void setData(ServiceTicketsData serviceTicketsData, boolean isFirstTime) {
        // The filler order matters. Service, Billing and History work out their insert position by
        // counting the tabs already present, and Custom is appended at the end. Reordering these
        // calls would change where the tabs appear.
        clockInToSTHandler.setServiceTicketsData(serviceTicketsData);
        editSignatureView.setRecord_id(serviceTicketsData.getService_ticket_id());
        setDetailsTab(serviceTicketsData);
        setCustomerTab(serviceTicketsData);
        setServiceTab(serviceTicketsData);
        setBillingTab(serviceTicketsData);
        setHistoryTab(serviceTicketsData);
        setCustomValue(serviceTicketsData);
        tv_created_by.setText(languageHelper.getScheduleBy(serviceTicketsData.getDate_added(), serviceTicketsData.getTime_added(), serviceTicketsData.getScheduled_by_name()));
        tv_created_by_custom.setText(languageHelper.getScheduleBy(serviceTicketsData.getDate_added(), serviceTicketsData.getTime_added(), serviceTicketsData.getScheduled_by_name()));
        // On the first render the man-hours panel is hidden, since the cached model may be stale.
        // On later renders the panel is built, and the dialog dismissal is queued on the main
        // looper so it runs after the current work.
        if (!isFirstTime) {
            setMainHours();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    stopprogressdialog();
                }
            });

        } else {
            llMainHours.setVisibility(View.GONE);
        }
    }

    private void setDetailsTab(ServiceTicketsData serviceTicketsData) {
        tv_section_header.setText(languageHelper.getStringFromString("Service Notes"));
        tv_section_header2.setText(languageHelper.getStringFromString("Notes"));
        tv_ticket_id.setText(serviceTicketsData.getCompany_ticket_id());
        tv_title.setText(serviceTicketsData.getTitle());
        tv_contract.setText(serviceTicketsData.getCustomer_contract());
        // The service date is shown alone, or followed by the service time in parentheses when a
        // time exists.
        if (checkIsEmpty(serviceTicketsData.getService_time())) {
            tv_service_date.setText(serviceTicketsData.getService_date_only());
        } else {
            tv_service_date.setText(serviceTicketsData.getService_date_only() + " (" + serviceTicketsData.getService_time() + ")");
        }
        tv_time.setText("");
        // The technician list is cleared first, so repeated setData calls do not add the names
        // twice.
        ll_technician_name.removeAllViews();
        if (serviceTicketsData.getService_technicians() != null && !serviceTicketsData.getService_technicians().isEmpty()) {
            try {
                ll_technician.setVisibility(View.VISIBLE);
                for (int i = 0; i < serviceTicketsData.getService_technicians().size(); i++) {
                    Employee employee = serviceTicketsData.getService_technicians().get(i);

                    @SuppressLint("InflateParams") View inflate = LayoutInflater.from(this).inflate(R.layout.preview_text_view, null);
                    CustomTextView textview = inflate.findViewById(R.id.textview);
                    textview.setText(employee.getDisplay_name().trim());
                    ll_technician_name.addView(inflate);
                    // Every name except the last gets a trailing comma. With three technicians A,
                    // B and C, the rows read "A,", "B," and "C".
                    if (i != serviceTicketsData.getService_technicians().size() - 1) {
                        textview.setText(textview.getText() + ",");
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ll_technician.setVisibility(View.GONE);
        }
        editSignatureView.setSignatureUrl(serviceTicketsData.getSignature());

        tv_priority.setText(serviceTicketsData.getPriority_name());
        tv_job_status.setText(serviceTicketsData.getJob_status_name());
        tv_customer.setText(getCustomerNameAsFormat(serviceTicketsData.getCustomer_name_only(), "", serviceTicketsData.getCust_company()));
        if (checkIsEmpty(tv_customer)) {
            ll_custmer.setVisibility(View.GONE);
        } else {
            ll_custmer.setVisibility(View.VISIBLE);
            checkDirectoryAccessForEye(iv_eye_customer, serviceTicketsData.getDir_type());
        }


        if (checkIdIsEmpty(serviceTicketsData.getProject_id())) {
            ll_project.setVisibility(View.GONE);
        } else {
            ll_project.setVisibility(View.VISIBLE);
            tv_project.setText(serviceTicketsData.getProject_name());
        }


        try {


            // Maps the duration in minutes to a label: "30" gives "30 Minutes", "60" gives "1
            // Hour", "120" gives "2 Hours", and so on up to "480" for "8 Hours". A value
            // checkIdIsEmpty treats as empty clears the text. Any other value leaves the previous
            // text as it was.
            String service_duration = serviceTicketsData.getService_duration();
            if (checkIdIsEmpty(service_duration)) {
                tv_duration.setText("");
            } else if (service_duration.equalsIgnoreCase("30")) {
                tv_duration.setText("30 Minutes");
            } else if (service_duration.equalsIgnoreCase("60")) {
                tv_duration.setText("1 Hour");
            } else if (service_duration.equalsIgnoreCase("120")) {
                tv_duration.setText("2 Hours");
            } else if (service_duration.equalsIgnoreCase("180")) {
                tv_duration.setText("3 Hours");
            } else if (service_duration.equalsIgnoreCase("240")) {
                tv_duration.setText("4 Hours");
            } else if (service_duration.equalsIgnoreCase("300")) {
                tv_duration.setText("5 Hours");
            } else if (service_duration.equalsIgnoreCase("360")) {
                tv_duration.setText("6 Hours");
            } else if (service_duration.equalsIgnoreCase("420")) {
                tv_duration.setText("7 Hours");
            } else if (service_duration.equalsIgnoreCase("480")) {
                tv_duration.setText("8 Hours");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        tv_billed_to.setText(getCustomerNameAsFormat(serviceTicketsData.getBilled_to_name_w_o_company(), "", serviceTicketsData.getBilled_to_company()));
        checkTextViewEmpty(tv_ticket_id);
        checkTextViewEmpty(tv_title);
        checkTextViewEmpty(tv_contract);
        checkTextViewEmpty(tv_service_date);
        checkTextViewEmpty(tv_time);
        checkTextViewEmpty(tv_priority);
        checkTextViewEmpty(tv_job_status);
        checkTextViewEmpty(tv_duration);
        checkTextViewEmpty(tv_billed_to);


        if (checkIsEmpty(serviceTicketsData.getDescription())) {
            ll_desc_section.setVisibility(View.GONE);
        } else {
            ll_desc_section.setVisibility(View.VISIBLE);
            tv_desc_section.setText(serviceTicketsData.getDescription());
        }
        if (checkIsEmpty(serviceTicketsData.getNotes())) {
            ll_notes_section.setVisibility(View.GONE);
        } else {
            ll_notes_section.setVisibility(View.VISIBLE);
            tv_section_notes.setText(serviceTicketsData.getNotes());
        }
        // Two clock modes. When tickets link to time cards, the single clock-in button is used and
        // the four timer buttons are hidden. Otherwise the clock-in button is hidden, and the
        // check-in/out/pause/resume row appears only when the timer-section setting is on.
        if (application.getUserSetting().getAllow_service_ticket_in_timecard().equalsIgnoreCase("1")) {
            if (!checkIdIsEmpty(timeCardModule.getCan_write())) {
                ll_btn.setVisibility(View.GONE);
                txtJobTimer.setVisibility(View.GONE);
                setClockButtonVisibility();
            }
        } else {
            tv_clock_in_st.setVisibility(View.GONE);
            if (application.getUserSetting().getShow_service_ticket_timer_section().equalsIgnoreCase("1")) {
                // A completed or cancelled ticket is marked check_out on the local model only. The
                // check below then hides all four timer buttons.
                if (serviceTicketsData.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_completed")) || serviceTicketsData.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_cancelled"))) {
                    ll_btn.setVisibility(View.GONE);
                    serviceTicketsData.setCheck_status("check_out");
                } else {
                    ll_btn.setVisibility(View.VISIBLE);
                }
            } else {
                ll_btn.setVisibility(View.GONE);
            }
            // Applies the model's current check status to the buttons and timer. On the first
            // render this starts the clock when the cached ticket is already checked in.
            updateServiceClockInOutButtom(serviceTicketsData);
        }
        setAttachments(serviceTicketsData.getAws_files());
        setCommonNotes();
        // Runs in both clock modes, so a checked-out ticket never shows the four timer buttons,
        // whatever the branch above made visible.
        if (serviceTicketsData.getCheck_status().equalsIgnoreCase("check_out")) {
            tv_check_in.setVisibility(View.GONE);
            tv_check_out.setVisibility(View.GONE);
            tv_pause.setVisibility(View.GONE);
            tv_resume.setVisibility(View.GONE);
        }
        // The listeners are set again on every setData and replace the earlier ones. They read the
        // serviceTicketsData field when clicked, not the parameter passed in here.
        tv_check_in.setOnClickListener(arg0 -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(ServiceTicketPreviewActivity.this, R.style.MyAlertDialogStyle);
            builder.setTitle(getResources().getString(R.string.cf_app_name));
            builder.setMessage("Are you sure you want to Check-In?");
            builder.setCancelable(true);

            builder.setPositiveButton("Yes", (arg0112, arg12) -> {
                arg0112.cancel();
                tv_check_in.setVisibility(View.GONE);
                tv_check_out.setVisibility(View.VISIBLE);
                tv_pause.setVisibility(View.VISIBLE);
                tv_resume.setVisibility(View.GONE);
                // The local clock starts right after confirmation, before the server replies.
                // isRunning stops updateServiceClockInOutButtom from starting a second timer when
                // the reply arrives.
                if (!isRunning) {
                    try {
                        // counter_seconds holds seconds; the clock counts milliseconds, so "90"
                        // becomes 90000. A counter that cannot be parsed skips starting the timer.
                        checkStartTime = Long.parseLong(serviceTicketsData.getCounter_seconds()) * 1000;
                        mTimerST = new Timer();
                        mDurationTask = new UpdateCallDurationTask();

                        mTimerST.schedule(mDurationTask, 0, 500);
                        isRunning = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The four flags are check-in, check-out, pause and resume, in that order;
                    // here only check-in is "1".
                    ClockInOutWebService(serviceTicketsData.getService_ticket_id(),
                            "1", "0", "0",
                            "0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            builder.setNegativeButton("No", (arg0113, arg1) -> arg0113.cancel());

            AlertDialog alert11 = builder.create();
            alert11.show();
        });

        tv_check_out.setOnClickListener(arg0 -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(ServiceTicketPreviewActivity.this, R.style.MyAlertDialogStyle);
            builder.setTitle(getResources().getString(R.string.cf_app_name));
            builder.setMessage("Are you sure you want to Check-Out?");
            builder.setCancelable(true);

            builder.setPositiveButton("Yes", (arg0114, arg1) -> {
                arg0114.cancel();
                try {
                    // The timer is cancelled before the request, so the clock stops even if the
                    // check-out call fails.
                    mTimerST.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isRunning = false;
                try {
                    ClockInOutWebService(serviceTicketsData.getService_ticket_id(),
                            "0", "1", "0",
                            "0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            builder.setNegativeButton("No", (arg0115, arg1) -> arg0115.cancel());

            AlertDialog alert11 = builder.create();
            alert11.show();
        });
        tv_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ServiceTicketPreviewActivity.this, R.style.MyAlertDialogStyle);
                builder.setTitle(getResources().getString(R.string.cf_app_name));
                builder.setMessage("Are you sure you want to Pause the timer?");
                builder.setCancelable(true);

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.cancel();
                        try {
                            // Pause changes no buttons here. The button change and the frozen time
                            // come from the server reply through updateServiceClockInOutButtom.
                            ClockInOutWebService(serviceTicketsData.getService_ticket_id(),
                                    "0", "0", "1",
                                    "0");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.cancel();
                    }
                });

                AlertDialog alert11 = builder.create();
                alert11.show();
            }
        });

        tv_resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ServiceTicketPreviewActivity.this, R.style.MyAlertDialogStyle);
                builder.setTitle(getResources().getString(R.string.cf_app_name));
                builder.setMessage("Are you sure you want to Resume the timer?");
                builder.setCancelable(true);

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.cancel();
                        try {
                            // Resume likewise waits for the server reply, which reports resume and
                            // starts the timer there if none is running.
                            ClockInOutWebService(serviceTicketsData.getService_ticket_id(),
                                    "0", "0", "0",
                                    "1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.cancel();
                    }
                });

                AlertDialog alert11 = builder.create();
                alert11.show();
            }
        });
    }

    private void setMainHours() {

        ArrayList<JsonObject> timeCardEmployees = serviceTicketsData.getTimecard_employees();
        // The panel appears only in time-card mode and when the ticket lists at least one
        // time-card employee; otherwise it is hidden.
        if (application.getUserSetting().getAllow_service_ticket_in_timecard().equalsIgnoreCase("1") && !timeCardEmployees.isEmpty()) {
            llMainHours.setVisibility(View.VISIBLE);
            String text;
            // Shows "Checked In" while a time card is ongoing and "Total Man Hours" otherwise;
            // both are followed by the server's hour text.
            if (!checkIdIsEmpty(serviceTicketsData.getOngoing_timecard())) {
                text = languageHelper.getStringFromString("Checked In") + ": " + serviceTicketsData.getTimecard_hours();
            } else {
                text = languageHelper.getStringFromString("Total Man Hours") + ": " + serviceTicketsData.getTimecard_hours();
            }
            tvTotalMainHours.setText(text);
            // The second avatar is hidden first and shown again below only when a second employee
            // exists.
            userImage2.setVisibility(View.GONE);
            try {
                String imagePath = timeCardEmployees.get(0).get("image").getAsString();
                // An image path containing "user_avtar" shows the bundled placeholder instead of
                // loading a remote picture.
                if (imagePath.contains("user_avtar")) {
                    userImage1.setImageResource(R.drawable.user_with_bg);
                } else {
                    GlideHelper.loadProfilePic(this, imagePath, null, userImage1);
                }

                userImage1.setOnClickListener(v -> {
                    // The tooltip is limited to 70% of the screen width; on a 1080-pixel screen
                    // that is 756 pixels.
                    float textMaxLength = (float) (getScreenWidth() * 0.7);
                    @SuppressLint("InflateParams") TextView contentView = (TextView) LayoutInflater.from(this).inflate(R.layout.tooltip_textview, null);
                    new SimpleTooltip.Builder(this)
                            .contentView(contentView)
                            .anchorView(v)
                            .text(timeCardEmployees.get(0).get("employee_name").getAsString())
                            .gravity(Gravity.BOTTOM)
                            .animated(true)
                            .arrowColor(getResources().getColor(R.color.labelcolor))
                            .textColor(Color.WHITE)
                            .maxWidth(textMaxLength)
                            .transparentOverlay(true)
                            .build()
                            .show();
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The second avatar loads the same way as the first, with its own tooltip for the
            // second employee's name.
            if (timeCardEmployees.size() > 1) {
                userImage2.setVisibility(View.VISIBLE);
                try {
                    String imagePath = timeCardEmployees.get(1).get("image").getAsString();
                    if (imagePath.contains("user_avtar")) {
                        userImage2.setImageResource(R.drawable.user_with_bg);
                    } else {
                        GlideHelper.loadProfilePic(this, imagePath, null, userImage2);
                    }
                    userImage2.setOnClickListener(v -> {
                        float textMaxLength = (float) (getScreenWidth() * 0.7);
                        @SuppressLint("InflateParams") TextView contentView = (TextView) LayoutInflater.from(this).inflate(R.layout.tooltip_textview, null);
                        new SimpleTooltip.Builder(this)
                                .contentView(contentView)
                                .anchorView(v)
                                .text(timeCardEmployees.get(1).get("employee_name").getAsString())
                                .gravity(Gravity.BOTTOM)
                                .animated(true)
                                .arrowColor(getResources().getColor(R.color.labelcolor))
                                .textColor(Color.WHITE)
                                .maxWidth(textMaxLength)
                                .transparentOverlay(true)
                                .build()
                                .show();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                userImage2.setVisibility(View.GONE);
            }
            // When there are more than two employees, the badge shows how many are not pictured.
            // Five employees give "+ 3". Tapping the badge opens a spinner that lists every
            // employee.
            if (timeCardEmployees.size() > 2) {
                tvMoreUser.setVisibility(View.VISIBLE);
                tvMoreUser.setText("+ " + (timeCardEmployees.size() - 2));
                TimeCardSpinnerAdapter timeCardSpinnerAdapter = new TimeCardSpinnerAdapter(this, timeCardEmployees);
                tcUser.setAdapter(timeCardSpinnerAdapter);
                tvMoreUser.setOnClickListener(v -> {
                    tcUser.performClick();
                });
            } else {
                tvMoreUser.setVisibility(View.GONE);
            }
        } else {
            llMainHours.setVisibility(View.GONE);
        }
    }

    public void setClockButtonVisibility() {
        // A completed or cancelled ticket hides the clock-in button and is marked check_out
        // locally.
        if (serviceTicketsData.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_completed")) || serviceTicketsData.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_cancelled"))) {
            tv_clock_in_st.setVisibility(View.GONE);
            serviceTicketsData.setCheck_status("check_out");
        } else {
            if (application.getCurrentTimecard() != null) {
                // An active time card hides the button when it is not of the "employee" type or is
                // already tied to this ticket; otherwise the user may clock in here.
                if (!application.getCurrentTimecard().getType().equalsIgnoreCase("employee") || application.getCurrentTimecard().getService_ticket_id().equalsIgnoreCase(serviceTicketsData.getService_ticket_id())) {
                    tv_clock_in_st.setVisibility(View.GONE);
                } else {
                    tv_clock_in_st.setVisibility(View.VISIBLE);
                }
            } else {
                tv_clock_in_st.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setCommonNotes() {
        // Without write permission, notes are shown read-only. Otherwise the notes view gets the
        // record, project and module, so it can edit in place.
        if (checkIdIsEmpty(menuModule.getCan_write())) {
            editCommonNotes.setNotes(serviceTicketsData.getNotes_data(), false);
            editCommonNotes.setPreviewMode(true);
        } else {
            editCommonNotes.setNotesPreviewMode(serviceTicketsData.getNotes_data());
            editCommonNotes.setRecordId(serviceTicketsData.getService_ticket_id());
            editCommonNotes.setProjectId(serviceTicketsData.getProject_id());
            editCommonNotes.setMenuModule(menuModule);
            editCommonNotes.setEnablePreviewMode(true);

        }
    }

    public void updateCallDuration(boolean isFromStop) {
        // Each call adds 500 ms, matching the timer period. The counter is stored back in whole
        // seconds: 120000 ms becomes 120500, saved as "120".
        checkStartTime += 500;
        if (isFromStop) {
            txtJobTimer.setText(languageHelper.getStringFromString("Total Time") + ": " + formatTimespan(checkStartTime) + " " + languageHelper.getStringFromString("Hrs"));
        } else {
            txtJobTimer.setText(languageHelper.getStringFromString("Time on Job") + ": " + formatTimespan(checkStartTime) + " " + languageHelper.getStringFromString("Hrs"));
        }
        txtJobTimer.setVisibility(View.VISIBLE);
        try {
            serviceTicketsData.setCounter_seconds((checkStartTime / 1000) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True while mTimerST is ticking. It prevents a second timer during check-in and running-state
     * updates, and it is cleared on pause, check-out and re-entry.
     */
    boolean isRunning;
    /**
     * Elapsed job time in milliseconds. It is loaded from counter_seconds times 1000 and grows by
     * 500 on each tick.
     */
    long checkStartTime = 0;

    private void setAttachments(ArrayList<AWS_FileData> awsFileData) {
        attachmentViewPreview.setMenuModule(menuModule);
        attachmentViewPreview.setProject_id(serviceTicketsData.getProject_id());
        attachmentViewPreview.setPrimary_id(serviceTicketsData.getService_ticket_id());
        // Read-only users get the model's files directly. Writers get the given list, or an empty
        // list when it is null or empty.
        if (checkIdIsEmpty(menuModule.getCan_write())) {
            attachmentViewPreview.setReadOnlyView(serviceTicketsData.getAws_files());
        } else {
            if (awsFileData != null && !awsFileData.isEmpty()) {
                attachmentViewPreview.setAttachments(awsFileData);
            } else {
                attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        }
    }

    private void setCustomerTab(ServiceTicketsData serviceTicketsData) {

        // Shows the customer's name, or the company when the name is empty. The whole customer
        // block is hidden when both are empty.
        if (!serviceTicketsData.getCustomer_name_only().isEmpty()) {
            tv_cust_customer.setText(serviceTicketsData.getCustomer_name_only());
        } else {
            tv_cust_customer.setText(serviceTicketsData.getCust_company());
        }
        if (checkIsEmpty(tv_cust_customer)) {
            ll_custmer_tab.setVisibility(View.GONE);
        } else {
            ll_custmer_tab.setVisibility(View.VISIBLE);
            checkDirectoryAccessForEye(iv_eye_customer_tab, serviceTicketsData.getDir_type());
        }
        tv_access_gate_code.setText(serviceTicketsData.getCust_access_code());
        tv_location.setText(serviceTicketsData.getLocation());
        tv_company_name.setText(serviceTicketsData.getCust_company());
        tv_cust_title.setText(serviceTicketsData.getCust_title());
        tv_fax.setText(serviceTicketsData.getCust_fax());
        // All three address views start with the same getOtherAddress text. The branch below
        // clears the ones that do not apply.
        String projectAddress = getOtherAddress(serviceTicketsData);
        tv_project_address.setText(projectAddress);

        String customer_address = getOtherAddress(serviceTicketsData);
        tv_customer_address.setText(customer_address);

        String other = getOtherAddress(serviceTicketsData);
        tv_other_address.setText(other);

        if (checkIsEmpty(serviceTicketsData.getCust_phone())) {
            ll_phone.setVisibility(View.GONE);
        } else {
            tv_phone.setText(serviceTicketsData.getCust_phone());
            ll_phone.setVisibility(View.VISIBLE);
        }
        if (checkIsEmpty(serviceTicketsData.getCust_cell())) {
            ll_cell.setVisibility(View.GONE);
        } else {
            tv_cell.setText(serviceTicketsData.getCust_cell());
            ll_cell.setVisibility(View.VISIBLE);
        }
        if (checkIsEmpty(serviceTicketsData.getCust_email())) {
            ll_email.setVisibility(View.GONE);
        } else {
            tv_email.setText(serviceTicketsData.getCust_email());
            ll_email.setVisibility(View.VISIBLE);
        }
        // With no customer or no project, the header reads "Address" and only the customer address
        // view keeps text. With both, address_from decides: "project" keeps the project address,
        // "other" keeps the other address, and "directory" or any other value keeps the customer
        // address.
        if (checkIdIsEmpty(serviceTicketsData.getCustomer_id()) || checkIdIsEmpty(serviceTicketsData.getProject_id())) {
            tv_cust_add_header.setText(languageHelper.getStringFromString("Address"));
            tv_other_address.setText("");
            tv_project_address.setText("");
        } else {
            tv_cust_add_header.setText(languageHelper.getStringFromString("Customer Address"));
            if (!checkIdIsEmpty(serviceTicketsData.getProject_id()) && serviceTicketsData.getAddress_from().equalsIgnoreCase("project")) {
                tv_customer_address.setText("");
                tv_other_address.setText("");
            } else if (serviceTicketsData.getAddress_from().equalsIgnoreCase("directory")) {
                tv_project_address.setText("");
                tv_other_address.setText("");
            } else if (serviceTicketsData.getAddress_from().equalsIgnoreCase("other")) {
                tv_customer_address.setText("");
                tv_project_address.setText("");
            } else {
                tv_project_address.setText("");
                tv_other_address.setText("");
            }
        }
        // Each address row is hidden when its text ended up empty after the clearing above.
        ll_project_address.setVisibility(checkIsEmpty(tv_project_address) ? View.GONE : View.VISIBLE);
        ll_other_address.setVisibility(checkIsEmpty(tv_other_address) ? View.GONE : View.VISIBLE);
        ll_cust_address.setVisibility(checkIsEmpty(tv_customer_address) ? View.GONE : View.VISIBLE);
        checkTextViewEmpty(tv_access_gate_code);
        checkTextViewEmpty(tv_location);
        checkTextViewEmpty(tv_company_name);
        checkTextViewEmpty(tv_cust_title);
        checkTextViewEmpty(tv_fax);
        if (checkIsEmpty(serviceTicketsData.getCust_notes())) {
            ll_notes_section2.setVisibility(View.GONE);
        } else {
            ll_notes_section2.setVisibility(View.VISIBLE);
            tv_section_notes2.setText(serviceTicketsData.getCust_notes());
        }
    }

    public void setServiceTab(ServiceTicketsData serviceTicketsData) {
        // The Service tab is added at position 2, just after Customer, when the ticket has items.
        if (serviceTicketsData.getItems() != null && !serviceTicketsData.getItems().isEmpty()) {
            if (!isTabAvailable(bottom_tabs, "Service")) {
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Service"), 2);
            }
            double totalValue;
            try {
                // The total is stored in hundredths: "12345" shows as 123.45. A value that cannot
                // be parsed counts as 0.
                totalValue = Double.parseDouble(serviceTicketsData.getTotal());
            } catch (Exception exception) {
                totalValue = 0.0d;
                exception.printStackTrace();
            }
            String subTotal = "0.00";
            try {
                subTotal = getRoundedValue(totalValue / 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The total and the sub-total line show the same amount.
            tv_total.setText(currentCurrencySign + CustomNumberFormat.formatValue(subTotal));
            tv_sub_total.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(subTotal));
            ServiceItemAdepter worKItemAddepter = new ServiceItemAdepter(this, serviceTicketsData.getItems());
            itemList.setAdapter(worKItemAddepter);
            // Sets the ListView's height from its rows, so every row shows inside the scroll view.
            setListViewHeightBasedOnChildren(itemList);
        } else {
            // With no items, the Service tab is removed. If position 2 was selected, the Details
            // panel is shown first so the content does not stay on the removed panel.
            if (isTabAvailable(bottom_tabs, "Service")) {
                if (bottom_tabs.getSelectedTabPosition() == 2) {
                    onDetailsTabSelect();
                }
                removeTab(bottom_tabs, "Service");
            }
        }
        double cost_price = 0;
        double total;
        // Adds up item totals, in hundredths, for items whose markup checkIdIsEmpty does not treat
        // as empty; blank totals are skipped. This sum is the base for the profit percentage.
        for (int i = 0; serviceTicketsData.getItems() != null && i < serviceTicketsData.getItems().size(); i++) {
            ServiceTicketItemData item = serviceTicketsData.getItems().get(i);
            if (item.getTotal() == null || TextUtils.isEmpty(item.getTotal().trim())) {
            } else {
                if (!checkIdIsEmpty(item.getMarkup())) {
                    total = (Double.parseDouble(item.getTotal()) / 100);
                    cost_price = cost_price + total;
                }
            }

        }
        calculateProfit(cost_price, serviceTicketsData.getItems());
    }

    public void calculateProfit(final double cost_price, ArrayList<ServiceTicketItemData> items) {
        // Running profit across all items. It stays 0 when there are no items or every markup is
        // "0" or empty.
        final double[] retail_price = {0};
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                ServiceTicketItemData item = items.get(i);
                double unit_cost;
                try {
                    // unit_cost is in hundredths: "2550" gives 25.50. A value that cannot be
                    // parsed counts as 0.
                    if (item.getUnit_cost().contains(".")) {
                        unit_cost = Double.parseDouble(item.getUnit_cost());
                    } else {
                        unit_cost = Long.parseLong(item.getUnit_cost());
                    }

                    unit_cost = unit_cost / 100;
                } catch (Exception e) {
                    unit_cost = 0;
                    e.printStackTrace();
                }

                // markup is a fixed amount unless it is flagged as a percentage
                if (!item.getIs_markup_percentage().equalsIgnoreCase("1") && !item.getIs_markup_percentage().equalsIgnoreCase("")) {
                    // This branch runs when the flag is neither "1" nor empty. It takes markup
                    // divided by 100 minus the rounded line cost: markup "5000", quantity 2 and
                    // unit 15.00 give 50.00 - 30.00 = 20.00.
                    if (item.getMarkup().equalsIgnoreCase("0") || item.getMarkup().equalsIgnoreCase("")) {

                    } else {
                        double markup = 0;
                        try {
                            markup = Long.parseLong(item.getMarkup());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        double retail_price_a = (markup / 100);
                        double quantity = 0;
                        try {
                            quantity = Double.parseDouble(item.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        double total = quantity * unit_cost;
                        try {
                            total = BaseActivity.getRoundedValueDouble(total);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        retail_price_a = retail_price_a - total;
                        retail_price[0] = retail_price[0] + retail_price_a;
                    }
                } else {
                    // This branch runs when the flag is "1" or empty. Profit is a percentage of
                    // the rounded line cost: quantity 2, unit 50.00 and markup "20" give 100.00 *
                    // 20 / 100 = 20.00.
                    if (item.getMarkup().equalsIgnoreCase("0") || item.getMarkup().equalsIgnoreCase("")) {
                    } else {
                        double quantity = 0;
                        try {
                            quantity = Double.parseDouble(item.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                        double markup = 0;
                        try {
                            markup = Long.parseLong(item.getMarkup());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double total = quantity * unit_cost;
                        try {
                            total = BaseActivity.getRoundedValueDouble(total);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double profit = (total * markup) / 100;
                        retail_price[0] = retail_price[0] + profit;
                    }
                }
            }
        }

        try {
            // The percentage is taken against cost_price minus profit. With cost_price 150.00 and
            // profit 20.00, 100 * 20 / 130 = 15.38, rounded half-up to 15%. A profit of 0 hides
            // the line.
            if (retail_price[0] != 0) {
                tv_profit.setVisibility(View.VISIBLE);
                tv_profit.setText(languageHelper.getStringFromString("Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(retail_price[0])));
                BigDecimal result = new BigDecimal(100 * retail_price[0] / (cost_price - retail_price[0])).setScale(0, RoundingMode.HALF_UP);
                tv_profit.setText(languageHelper.getStringFromString("Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(retail_price[0])) + " (" + result.toPlainString() + "%)");
            } else {
                tv_profit.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void editItem(ServiceTicketItemData item, int position) {
        // Opens the item preview with the item and the ticket's assignees as extras.
        if (serviceTicketsData != null) {
            Intent intent = new Intent(ServiceTicketPreviewActivity.this, STItemsPreviewDialogActivity.class);
            intent.putExtra("data", item);
            intent.putExtra("attendees", serviceTicketsData.getAssignee_ds());
            startActivity(intent);
        }
    }

    private void setBillingTab(ServiceTicketsData serviceTicketsData) {

        // With no payments and no invoices, the Billing tab is removed. If it was selected, the
        // Details panel is shown first.
        if (serviceTicketsData.getPayments().isEmpty() && serviceTicketsData.getInvoices().isEmpty()) {
            if (isTabAvailable(bottom_tabs, "Billing")) {
                int tabIndex = getTabIndex(bottom_tabs, "Billing");
                if (bottom_tabs.getSelectedTabPosition() == tabIndex) {
                    onDetailsTabSelect();
                }
                removeTab(bottom_tabs, "Billing");
            }
        } else {
            if (!isTabAvailable(bottom_tabs, "Billing")) {
                // Billing sits after Details and Customer, and after Service when present:
                // position 2 without Service, 3 with it.
                int totalTabs = 2;
                if (isTabAvailable(bottom_tabs, "Service")) {
                    totalTabs++;
                }
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Billing"), totalTabs);
            }
            // The invoice and payment lists are shown or hidden separately, so a ticket with only
            // payments shows just the payment list.
            if (!serviceTicketsData.getInvoices().isEmpty()) {
                ll_invoice.setVisibility(View.VISIBLE);
                InvoiceBillingServiceTicketAdeptert invoiceBilling = new InvoiceBillingServiceTicketAdeptert(this, serviceTicketsData.getInvoices());
                rv_invoice.setLayoutManager(new LinearLayoutManager(this));
                rv_invoice.setAdapter(invoiceBilling);
            } else {
                ll_invoice.setVisibility(View.GONE);
            }
            if (!serviceTicketsData.getPayments().isEmpty()) {
                ll_payment.setVisibility(View.VISIBLE);
                PaymentBillingServiceTicketAdeptert paymentBilling = new PaymentBillingServiceTicketAdeptert(this, serviceTicketsData.getPayments());
                rv_payment.setLayoutManager(new LinearLayoutManager(this));
                rv_payment.setAdapter(paymentBilling);
            } else {
                ll_payment.setVisibility(View.GONE);
            }
        }
    }

    private void setHistoryTab(ServiceTicketsData serviceTicketsData) {

        // The History tab exists only while there is past customer ticket history or at least one
        // service time card.
        if (serviceTicketsData.getCustomer_ticket_history().isEmpty() && serviceTicketsData.getService_timecards().isEmpty()) {
            if (isTabAvailable(bottom_tabs, "History")) {
                int tabIndex = getTabIndex(bottom_tabs, "History");
                if (bottom_tabs.getSelectedTabPosition() == tabIndex) {
                    onDetailsTabSelect();
                }
                removeTab(bottom_tabs, "History");
            }
        } else {
            if (!isTabAvailable(bottom_tabs, "History")) {
                // The insert position is the number of earlier tabs present. With Details,
                // Customer and Billing but no Service it is 3.
                int totalTabs = (isTabAvailable(bottom_tabs, "Details") ? 1 : 0);
                if (isTabAvailable(bottom_tabs, "Customer")) {
                    totalTabs++;
                }
                if (isTabAvailable(bottom_tabs, "Service")) {
                    totalTabs++;
                }
                if (isTabAvailable(bottom_tabs, "Billing")) {
                    totalTabs++;
                }
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("History"), totalTabs);
            }

            if (!serviceTicketsData.getCustomer_ticket_history().isEmpty()) {
                ll_history.setVisibility(View.VISIBLE);
                PreviousServiceTicketsAdapter invoiceBilling = new PreviousServiceTicketsAdapter(this, serviceTicketsData.getCustomer_ticket_history());
                // Nested scrolling is turned off so the lists scroll with the outer scroll view.
                rv_history.setNestedScrollingEnabled(false);
                rv_history.setLayoutManager(new LinearLayoutManager(this));
                rv_history.setAdapter(invoiceBilling);
            } else {
                ll_history.setVisibility(View.GONE);
            }
            if (!serviceTicketsData.getService_timecards().isEmpty()) {
                ll_time_card_data.setVisibility(View.VISIBLE);
                STTimeCardAdepter timeCards = new STTimeCardAdepter(this, serviceTicketsData.getService_timecards());
                rv_time_cards.setLayoutManager(new LinearLayoutManager(this));
                rv_time_cards.setNestedScrollingEnabled(false);
                rv_time_cards.setAdapter(timeCards);
            } else {
                ll_time_card_data.setVisibility(View.GONE);
            }
        }
    }

    public void EditInvoice(InvoiceData invoiceData, int position) {
        try {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The invoice preview gets a fresh InvoiceData holding just the id through the
                // shared slot. Request 555 reloads this ticket on return, whatever the result.
                InvoiceData invoiceData1 = new InvoiceData();
                invoiceData1.setInvoice_id(invoiceData.getInvoice_id());
                application.setModelType(invoiceData1);
                startActivityForResult(new Intent(ServiceTicketPreviewActivity.this, InvoicePreviewActivity.class), 555);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void EditPayment(PaymentData item, int postion) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            // Payment preview works the same way. Request 202 reloads the ticket on return,
            // whatever the result.
            PaymentData payment_data = new PaymentData();
            payment_data.setPayment_id(item.getPayment_id());
            application.setModelType(payment_data);
            Intent intent = new Intent(ServiceTicketPreviewActivity.this, PaymentPreviewActivity.class);
            startActivityForResult(intent, 202);
        }
    }

    private void setCustomValue(ServiceTicketsData serviceTicketsData) {
        // Returns without changes when the user cannot read custom fields, so the Custom tab keeps
        // its current state.
        if (!application.isReadCustomFields()) {
            return;
        }

        boolean isShowCustomFields = false;

        if (serviceTicketsData.getForm_array() != null) {
            // The tab is shown if at least one defined field name has a non-blank value in
            // form_array. Values that cannot be read as strings are skipped.
            for (int i = 0; i < serviceTicketsData.getCustom_field_form_json_decode().size(); i++) {
                if (serviceTicketsData.getForm_array().has(serviceTicketsData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        if (!serviceTicketsData.getForm_array().get(serviceTicketsData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim().isEmpty()) {
                            isShowCustomFields = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (isShowCustomFields) {
            customFieldsView.createCustomFields(serviceTicketsData.getCustom_field_form_json_decode(), serviceTicketsData.getForm_array(), false);
            if (!isTabAvailable(bottom_tabs, "Custom")) {
                // Custom is added at the current tab count, which puts it last.
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
            }
        } else {
            removeTab(bottom_tabs, "Custom");
        }

    }

    @Override
    public void onClick(ActionView item) {

        // Each action id leads to one branch; an id that matches none does nothing.
        if (item.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(this, "ServiceTicket", serviceTicketsData.getService_ticket_id(), "", serviceTicketsData.getEmail_subject());
        } else if (item.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent download_intent = new Intent(this, SelectPDFTemplate.class);
            download_intent.putExtra("screen", "service_tickets");
            download_intent.putExtra("id", serviceTicketsData.getService_ticket_id());
            download_intent.putExtra("title", menuModule.getModule_name());
            download_intent.putExtra("subject", serviceTicketsData.getEmail_subject());
            download_intent.putExtra("company_estimate_id", serviceTicketsData.getCompany_ticket_id());
            download_intent.putExtra("module_id", menuModule.getModule_id());

            // Project details are passed when the project id is neither "" nor "0".
            if (!serviceTicketsData.getProject_id().equalsIgnoreCase("") && !serviceTicketsData.getProject_id().equalsIgnoreCase("0")) {
                download_intent.putExtra("isProjectVisible", true);
                download_intent.putExtra("project_id", serviceTicketsData.getProject_id());
            } else {
                download_intent.putExtra("isProjectVisible", false);
                download_intent.putExtra("project_id", "");
            }

            // Recipient list for the PDF screen. The customer entry is keyed by contact id, or by
            // customer id when there is no contact. The billed-to entry is keyed by contact or
            // billed-to id. A LinkedHashMap keeps customer first; if both keys are equal, the
            // billed-to entry replaces the customer one.
            LinkedHashMap<String, Employee> employee_hasMap = new LinkedHashMap<>();
            if (!checkIdIsEmpty(serviceTicketsData.getContact_id())) {
                download_intent.putExtra("customer_id", serviceTicketsData.getContact_id());
                Employee employee = new Employee();
                employee.setEmail(serviceTicketsData.getCust_email());
                employee.setDisplay_name(serviceTicketsData.getCustomer_name());
                employee.setUser_id(serviceTicketsData.getCustomer_id());
                employee.setContact_id(serviceTicketsData.getContact_id());
                employee_hasMap.put(serviceTicketsData.getContact_id(), employee);
            } else if (!checkIdIsEmpty(serviceTicketsData.getCustomer_id())) {
                download_intent.putExtra("customer_id", serviceTicketsData.getCustomer_id());
                Employee employee = new Employee();
                employee.setEmail(serviceTicketsData.getCust_email());
                employee.setDisplay_name(serviceTicketsData.getCustomer_name());
                employee.setUser_id(serviceTicketsData.getCustomer_id());
                employee_hasMap.put(serviceTicketsData.getCustomer_id(), employee);
            } else {
                download_intent.putExtra("customer_id", "");
            }
            if (!checkIdIsEmpty(serviceTicketsData.getBilled_to_contact())) {
                download_intent.putExtra("assigned_to", serviceTicketsData.getBilled_to_contact());
                Employee employee = new Employee();
                employee.setEmail(serviceTicketsData.getBilled_to_email());
                employee.setDisplay_name(serviceTicketsData.getBilled_to_name());
                employee.setUser_id(serviceTicketsData.getBilled_to());
                employee.setContact_id(serviceTicketsData.getBilled_to_contact());
                employee_hasMap.put(serviceTicketsData.getBilled_to_contact(), employee);
            } else if (!checkIdIsEmpty(serviceTicketsData.getBilled_to())) {
                download_intent.putExtra("assigned_to", serviceTicketsData.getBilled_to());
                Employee employee = new Employee();
                employee.setEmail(serviceTicketsData.getBilled_to_email());
                employee.setDisplay_name(serviceTicketsData.getBilled_to_name());
                employee.setUser_id(serviceTicketsData.getBilled_to());
                employee.setContact_id(serviceTicketsData.getBilled_to_contact());
                employee_hasMap.put(serviceTicketsData.getBilled_to(), employee);
            } else {
                download_intent.putExtra("assigned_to", "");
            }
            // The recipients go through a static field on ConstantData, not the intent; it must be
            // set before the screen starts.
            ConstantData.seletedHashMap = employee_hasMap;
            startActivity(download_intent);
        } else if (item.getId() == ActionView.ActionId.send_service_reminder.getId()) {
            if (serviceTicketsData != null) {
                setServiceTicketRemainder(serviceTicketsData.getService_ticket_id());
            }
        } else if (item.getId() == ActionView.ActionId.notify_technician.getId()) {
            if (serviceTicketsData != null) {
                DialogHandler.showDialog(context, "Notification!", languageHelper.getStringFromString(
                        "Do you want to send a notification to the assigned contact?  " +
                                "Notifications are sent based on the preferences within the users account."),
                        languageHelper.getStringFromString("Yes"), languageHelper.getStringFromString("No"), false,
                        new DialogHandler.DialogClickListener() {

                            @Override
                            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                                notifyTechnicians(serviceTicketsData.getService_ticket_id());

                            }

                            @Override
                            public void onNegativeButtonClick(DialogInterface dialog, int which) {

                            }
                        });
            }
        } else if (item.getId() == ActionView.ActionId.post_payment.getId()) {
            // Opens a new payment prefilled with the customer. Request 202 reloads the ticket on
            // return.
            application.setModelType(null);
            Intent intent = new Intent(this, EditPaymentActivity.class);
            try {
                intent.putExtra("customer_name", serviceTicketsData.getCustomer_name());
                intent.putExtra("customer_id", serviceTicketsData.getCustomer_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("isEdit", false);
            startActivityForResult(intent, 202);

        } else if (item.getId() == ActionView.ActionId.create_modify_invoice.getId()) {
            getServiceTicketInvoic(serviceTicketsData.getService_ticket_id());

        } else if (item.getId() == ActionView.ActionId.st_wo_vimeo_url.getId()) {
            openVimeoUrl("https://vimeo.com/399295862");
        } else if (item.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // An active ticket asks for confirmation before archiving ("1"). An archived ticket is
            // made active ("0") without a dialog.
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

        } else if (item.getId() == ActionView.ActionId.delete.getId()) {
            // Request 210 with result code 10 means the record was deleted, and onActivityResult
            // then leaves this screen.
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "service_tickets");
                intent.putExtra("key", serviceTicketsData.getService_ticket_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);

        } else if (item.getId() == ActionView.ActionId.share_link.getId()) {
            // Builds the share link from the module key, the module's web page and the ticket id.
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), serviceTicketsData.getService_ticket_id());
        }

    }

    public void getServiceTicketInvoic(String invoice) {
        startprogressdialog();
        // Despite its name, the argument is the service ticket id. The server copies the ticket
        // into an invoice, and the message is shown whatever the success flag.
        mAPIService.getService_ticket_invoic("copy_service_ticket_to_invoice", invoice, application.getCompany_id(), application.getLoginUser().getUser_id()).enqueue(new Callback<InvoiceUpdateResponce>() {
            @Override
            public void onResponse(Call<InvoiceUpdateResponce> call, Response<InvoiceUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ContractorApplication.showToast(ServiceTicketPreviewActivity.this, response.body().getMessage(), true);
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // On success, the returned invoice is opened through the shared slot
                            // and the ticket is reloaded so its Billing tab picks up the invoice.
                            application.setModelType(response.body().getData());
                            Intent intent = new Intent(ServiceTicketPreviewActivity.this, InvoicePreviewActivity.class);
                            startActivity(intent);
                            getDetails(false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<InvoiceUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(ServiceTicketPreviewActivity.this, t);
            }
        });
    }

    private void ChangeActiveToAchive(String status) {

        CommonApisCalls.ChangeActiveToAchieve(this, serviceTicketsData.getService_ticket_id(), menuModule.getModule_key(), status, new CommonApisCalls.DefaultResponseListener() {
            @Override
            public void onSuccess(String message) {
                // Flips the local archive flag only after the server succeeds, so the action sheet
                // label changes the next time it opens; other screens refresh through the posted
                // event.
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
        String user_id, company_id;
        user_id = application.getUser_id();
        company_id = application.getCompany_id();

        // Uses the same endpoint method as the reminder, with a different op string. A message
        // appears only when success is "1"; other replies just dismiss the progress dialog.
        mAPIService.set_service_ticket_remainder("send_notification_service_ticket", service_ticket_id, company_id, user_id).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ContractorApplication.showToast(ServiceTicketPreviewActivity.this, response.body().getMessage(), true);
                        }
                    }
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
        String user_id, company_id;
        user_id = application.getUser_id();
        company_id = application.getCompany_id();

        // Sends the service reminder. The action is offered only while the ticket is scheduled or
        // en route.
        mAPIService.set_service_ticket_remainder("send_service_ticket_reminder", service_ticket_id, company_id, user_id).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ContractorApplication.showToast(ServiceTicketPreviewActivity.this, response.body().getMessage(), true);
                        }
                    }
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
        ArrayList<ActionView> tempActionList = new ArrayList<>();
        ArrayList<ActionView> actionViews = ActionView.getActionList(ActionView.ModuleClass.service_ticket);

        // Invoice and payment actions follow the write permission of their own modules, not of
        // service tickets.
        Modules invoiceModule = getMenuModule("invoice_merge");
        Modules paymentModule = getMenuModule("payments");
        for (int i = 0; i < actionViews.size(); i++) {
            ActionView actionView = actionViews.get(i);

            if (actionView.getId() == ActionView.ActionId.create_modify_invoice.getId()) {
                actionView.setVisible(!checkIdIsEmpty(invoiceModule.getCan_write()));
            }

            if (actionView.getId() == ActionView.ActionId.post_payment.getId()) {
                actionView.setVisible(!checkIdIsEmpty(paymentModule.getCan_write()));
            }

            if (actionView.getId() == ActionView.ActionId.send_service_reminder.getId()) {
                // The reminder is shown only for tickets whose status matches the scheduled or
                // en-route id resolved in setLists.
                actionView.setVisible(serviceTicketsData != null && (serviceTicketsData.getJob_status().equalsIgnoreCase(scheduled_job_status) ||
                        serviceTicketsData.getJob_status().equalsIgnoreCase(en_route_job_status)));
            }

            if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
                // The label follows the archive flag: "0" offers archiving, anything else offers
                // making the ticket active.
                if (serviceTicketsData != null && serviceTicketsData.getIs_deleted().equalsIgnoreCase("0")) {
                    actionView.setActionName("Archive This Item");
                } else {
                    actionView.setActionName("Change Status to Active");
                }
            }

            if (actionView.getId() == ActionView.ActionId.notify_technician.getId()) {
                // Notify is hidden when the ticket has no technicians.
                actionView.setVisible(!serviceTicketsData.getService_technicians().isEmpty());
            }
            // Every action is added to the list; hidden ones are kept with their visibility turned
            // off.
            tempActionList.add(actionView);
        }

        return tempActionList;
    }

    public void ClockInOutWebService(String Ticket_id, String chK_in, String chk_ut, String pause, String resume) {
        startprogressdialog();
        // Exactly one of the four flags is "1" per call; the company id comes from the logged-in
        // user.
        mAPIService.check_in_service_ticket("check_in_service_ticket", Ticket_id, chK_in, chk_ut,
                pause, resume, application.getUser_id(),
                application.getLoginUser().getCompany_id())
                .enqueue(new Callback<ServiceTicketsUpdateResponce>() {
                    @Override
                    public void onResponse(Call<ServiceTicketsUpdateResponce> call, Response<ServiceTicketsUpdateResponce> response) {
                        stopprogressdialog();
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                // The tracking label is picked by the first flag set to "1", in
                                // the order check-in, check-out, pause, resume.
                                if (chK_in.equalsIgnoreCase("1")) {
                                    application.cleverTapEventTracking(null, "Checked In From Service Ticket");
                                } else if (chk_ut.equalsIgnoreCase("1")) {
                                    application.cleverTapEventTracking(null, "Checked Out From Service Ticket");
                                } else if (pause.equalsIgnoreCase("1")) {
                                    application.cleverTapEventTracking(null, "Pause From Service Ticket");
                                } else if (resume.equalsIgnoreCase("1")) {
                                    application.cleverTapEventTracking(null, "Resume From Service Ticket");
                                }
                                // The server's check status and counter update the buttons right
                                // away. getDetails(false) then reloads the whole ticket.
                                updateServiceClockInOutButtom(response.body().getData());
                                getDetails(false);
                            }
                            // Shows the server message whenever a body arrives, including
                            // failures; a response without a body shows nothing.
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

    public void updateServiceClockInOutButtom(ServiceTicketsData serviceTicketsData) {
        try {
            // Copies the status and counter into the field model, since the parameter may be a
            // separate object from the server, so later renders and the clock use the same values.
            this.serviceTicketsData.setCheck_status(serviceTicketsData.getCheck_status());
            this.serviceTicketsData.setCounter_seconds(serviceTicketsData.getCounter_seconds());
            // Paused: shows Check-Out and Resume, stops the clock, and shows the frozen time.
            // updateCallDuration adds one 500 ms step, so a counter of "120" shows 120.5 seconds'
            // worth.
            if (serviceTicketsData.getCheck_status().equalsIgnoreCase("pause")) {
                tv_check_in.setText(languageHelper.getStringFromString("Check-In"));
                tv_pause.setVisibility(View.GONE);
                tv_check_in.setVisibility(View.GONE);
                tv_check_out.setVisibility(View.VISIBLE);
                tv_resume.setVisibility(View.VISIBLE);
                try {
                    mTimerST.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    checkStartTime = Long.parseLong(serviceTicketsData.getCounter_seconds()) * 1000;
                    updateCallDuration(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isRunning = false;
            } else if (serviceTicketsData.getCheck_status().equalsIgnoreCase("resume") || serviceTicketsData.getCheck_status().equalsIgnoreCase("check_in")) {
                tv_check_in.setText(languageHelper.getStringFromString("Check-In"));
                tv_check_in.setVisibility(View.GONE);
                tv_check_out.setVisibility(View.VISIBLE);
                tv_pause.setVisibility(View.VISIBLE);
                tv_resume.setVisibility(View.GONE);
                if (!isRunning) {
                    try {
                        checkStartTime = Long.parseLong(serviceTicketsData.getCounter_seconds()) * 1000;
                        mTimerST = new Timer();
                        mDurationTask = new UpdateCallDurationTask();
                        mTimerST.schedule(mDurationTask, 0, 500);
                        isRunning = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (serviceTicketsData.getCheck_status().equalsIgnoreCase("check_out")) {
                tv_check_in.setText("Check-In");
                tv_check_out.setText("Check-Out");
                tv_check_in.setVisibility(View.GONE);
                tv_check_out.setVisibility(View.GONE);
                tv_pause.setVisibility(View.GONE);
                tv_resume.setVisibility(View.GONE);
                try {
                    if (mTimerST != null) {
                        mTimerST.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    checkStartTime = Long.parseLong(serviceTicketsData.getCounter_seconds()) * 1000;
                    txtJobTimer.setText(languageHelper.getStringFromString("Total Time") + ": " + formatTimespan(checkStartTime) + " " + languageHelper.getStringFromString("Hrs"));
                    txtJobTimer.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isRunning = false;
            } else if (serviceTicketsData.getCheck_status().equalsIgnoreCase("")) {
                tv_check_in.setVisibility(View.VISIBLE);
                tv_check_out.setVisibility(View.GONE);
                tv_pause.setVisibility(View.GONE);
                tv_resume.setVisibility(View.GONE);
                txtJobTimer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Decides the clock line's visibility from the counter at the end, overriding the branches
        // above.
        if (checkIdIsEmpty(serviceTicketsData.getCounter_seconds())) {
            txtJobTimer.setVisibility(View.GONE);
        } else {
            txtJobTimer.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Signature and clock-in handlers get every result first. Signature request 1111 with code
        // 10 stores the new signature and returns before any other handling.
        editSignatureView.onActivityResult(requestCode, resultCode, data);
        if (clockInToSTHandler != null) {
            clockInToSTHandler.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 1111 && resultCode == 10 && data != null) {
            String signature = data.getStringExtra("data");
            serviceTicketsData.setSignature(signature);
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshSubContracts", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Attachment handling runs for every other request code; uploaded files replace the
        // model's list.
        attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> fileDataArrayList) {
                if (serviceTicketsData != null) {
                    serviceTicketsData.setAws_files(fileDataArrayList);
                }
            }

            @Override
            public void onFailed() {

            }
        });

        if (requestCode == REQ_CODE_EDIT_ACTION) {
            if (resultCode == Activity.RESULT_OK) {
                boolean isSaveData = false;
                if (data != null) {
                    isSaveData = data.getBooleanExtra("IsSaveData", false);
                }
                // With IsSaveData and a model in the slot, the edited ticket is shown without a
                // server call. The status dialogs appear only when the job status changed;
                // otherwise the ticket is reloaded.
                if (isSaveData) {
                    if (application.getModelType() instanceof ServiceTicketsData) {
                        ServiceTicketsData serviceTicketsData = (ServiceTicketsData) application.getModelType();

                        if (serviceTicketsData != null) {
                            String oldJobStatus = this.serviceTicketsData.getJob_status();
                            startprogressdialog();
                            this.serviceTicketsData = serviceTicketsData;
                            setData(serviceTicketsData, false);
                            if (!oldJobStatus.equalsIgnoreCase(serviceTicketsData.getJob_status())) {//old job_status is not equal to new job_status.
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
            // The edit screen can name a tab to select on return, as in setViews.
            if (data != null && data.hasExtra("Tab")) {
                String tab_name = data.getStringExtra("Tab");
                try {
                    TabLayout.Tab tab = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tab_name));
                    Objects.requireNonNull(tab).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (data != null) {
                if (data.hasExtra("Tab")) {
                    String tab_name = data.getStringExtra("Tab");
                    try {
                        TabLayout.Tab tab = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tab_name));
                        Objects.requireNonNull(tab).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (requestCode == 210) {
            // Code 10 from the delete screen notifies lists through EventBus, refreshes the
            // dashboard if it exists, and leaves this screen.
            if (resultCode == 10) {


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
        }
        // Payment (202) and invoice (555) screens reload the ticket whatever their result code.
        if (requestCode == 202) {
            startprogressdialog();
            getDetails(false);

        }  else if (requestCode == 555) {
            startprogressdialog();
            getDetails(false);
        }
        if (requestCode == 888) {
            // RESULT_OK from the directory popup closes this screen and the notification screen,
            // if that one is open.
            if (resultCode == Activity.RESULT_OK) {
                if (NotificationKTActivity.notificationKTActivity != null) {
                    NotificationKTActivity.notificationKTActivity.finish();
                }
                finish();
            }
        }

        if (requestCode == 5555 && resultCode == RESULT_OK) {
            // Notes come back in the result when present. Otherwise they are fetched again for a
            // saved ticket.
            if (data != null && data.hasExtra("data")) {
                ArrayList note = (ArrayList) data.getSerializableExtra("data");
                if (note != null) {
                    serviceTicketsData.setNotes_data(note);
                    setCommonNotes();
                }
            } else {
                if (!BaseActivity.checkIdIsEmpty(serviceTicketsData.getService_ticket_id())) {
                    getCommonNotes();
                }

            }
        }
    }

    private void getCommonNotes() {
        // Asks the server for the ticket's notes and shows them once they arrive.
        CommonApisCalls.getNote(context, serviceTicketsData.getService_ticket_id(), menuModule.getModule_key(), note -> {
            serviceTicketsData.setNotes_data(note);
            setCommonNotes();
        });
    }


    private void checkStatus() {
        // Despite the variable name, this is the current status. Completed asks about a completion
        // message, en route asks about an en-route message, and other statuses do nothing.
        String oldJobStatus = serviceTicketsData.getJob_status();
        if (oldJobStatus.equalsIgnoreCase(job_status_completed)) {
            showSendCompleteReminderDialog();
        } else if (oldJobStatus.equalsIgnoreCase(en_route_job_status)) {
            showEnRouteReminderDialog();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before setViews, because setViews and initViews read getIntent().
        setIntent(intent);
        setViews(intent);
    }

    private void showEnRouteReminderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        // Asks before sending the en-route text and email; No just closes the dialog.
        builder.setMessage("Do you want to send a text and email to the customer?");
        builder.setCancelable(true);

        builder.setPositiveButton("Yes", (dialog, which) -> {
            dialog.cancel();
            sendEnRouteStatusReminder();
        });
        builder.setNegativeButton("No", (dialog, which) -> {
            dialog.cancel();
        });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    private void sendEnRouteStatusReminder() {
        Map<String, String> params = new HashMap<>();
        params.put("op", "send_enroute_status_mail");
        params.put("service_ticket_id", serviceTicketsData.getService_ticket_id());
        // The server reply is parsed as JSON, and its "message" is shown; a reply that cannot be
        // parsed is logged with no message.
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
        // Both answers can lead to the auto-schedule popup. No opens it at once; Yes opens it
        // after the completion message succeeds.
        builder.setMessage("Do you want to send an update to the customer notifying them that the service has been completed?");
        builder.setCancelable(true);

        builder.setPositiveButton("Yes", (dialog, which) -> {
            dialog.cancel();
            sendCompleteStatusReminder();
        });
        builder.setNegativeButton("No", (dialog, which) -> {
            dialog.cancel();
            showAutoScheduleDialog();
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    private void sendCompleteStatusReminder() {
        Map<String, String> params = new HashMap<>();
        params.put("op", "send_complete_status_mail");
        params.put("service_ticket_id", serviceTicketsData.getService_ticket_id());
        // The auto-schedule popup follows only a reply that parses with a "message"; a parse error
        // skips it.
        new PostRequest(this, params, true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ContractorApplication.showToast(ServiceTicketPreviewActivity.this, jsonObject.getString("message"), true);
                    showAutoScheduleDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    private void showAutoScheduleDialog() {
        // The popup appears only when auto_schedule_appointment is "1".
        if (!ConstantData.auto_schedule_appointment.equalsIgnoreCase("1")) {
            return;
        }
        AutoSchedulePopup sdf = new AutoSchedulePopup(this, dateFormatter, serviceTicketsData);
        sdf.show();
    }

    @Subscribe
    public void eventHandler(DefaultEvent event) {
        // Reloads when a "deleteTodos" event carries this ticket's id. A PROJECT_DELETE event for
        // this ticket's project clears and hides the project row without a reload.
        if (event.getType().equalsIgnoreCase("deleteTodos")) {
            if (Objects.equals(event.getData(), serviceTicketsData.getService_ticket_id())) {
                getDetails(false);
            }

        } else if (event.getType().equalsIgnoreCase("PROJECT_DELETE")) {
            if (!checkIdIsEmpty(serviceTicketsData.getProject_id())) {
                if (Objects.requireNonNull(event.getData()).toString().equalsIgnoreCase(serviceTicketsData.getProject_id())) {
                    tv_project.setText("");
                    ll_project.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers once; onStart runs again after each return to the foreground, so the check
        // stops a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and stops any running clock, so no tick reaches a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        if (mTimerST != null) {
            mTimerST.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen pauses.
        hideSoftKeyboardRunnable(this);
    }

    public class UpdateCallDurationTask extends TimerTask {
        @Override
        public void run() {
            // The timer runs on its own thread, so each tick is passed to the UI thread before the
            // clock text view is updated.
            runOnUiThread(new Runnable() {
                public void run() {
                    updateCallDuration(false);
                }
            });
        }
    }
}
