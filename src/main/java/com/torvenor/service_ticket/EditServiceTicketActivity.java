/*
 * Creates, copies or edits one service ticket across tabs for details, customer, service, billing,
 * history and optional custom fields. initView loads the ticket from the application's shared
 * model, or the copy source when the intent has "isCopy", and fills the form. Pickers for
 * customer, bill-to, project, technicians and items run as separate activities; their picks come
 * back through onActivityResult and the shared maps in ConstantData. A Save runs callSave, then
 * AddContact, which posts new items first for an existing ticket, then saveRecord, then the custom
 * fields, and last any pending item action or check-in. A Timer started by check-in or by the
 * server's check status ticks every 500 ms and updates the job time shown on screen.
 */
package com.torvenor.service_ticket;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.adapter.DialogAdapter;
import com.torvenor.adapter.PaymentBillingServiceTicketAdeptert;
import com.torvenor.adapter.ServiceItemAdepter;
import com.torvenor.apis.PostRequest;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.common.ResultCodes;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.FieldChangeButton;
import com.torvenor.custom_widget.LinearAddressEditTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.LinearEmailEditTextView;
import com.torvenor.custom_widget.LinearMaskEditTextView;
import com.torvenor.custom_widget.MultiLineEditTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dialog_activity.AddImport;
import com.torvenor.dialog_activity.AddItemServiceTicket;
import com.torvenor.dialog_activity.DirectaryShortDetailPopup;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.invoice.InvoiceBillingServiceTicketAdeptert;
import com.torvenor.model.CustomField;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.CustomerTicketHistory;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.ImportData;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.Modules;
import com.torvenor.model.PaymentData;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ResponseData;
import com.torvenor.model.ServiceTicketItemData;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.ServiceTicketsUpdateResponce;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.projects.ProjectPreviewActivity;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.service.APIService;
import com.torvenor.signature.EditSignatureView;
import com.torvenor.utility.CircleImageView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.github.lorrilin.maskededittext.MaskedEditText;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditServiceTicketActivity extends TimerBaseActivity {

    /**
     * Assigned in onCreate, so it always points at the most recently created editor. Other screens
     * use it to reach the live instance.
     */
    public static EditServiceTicketActivity editServiceTicketActivity;
    @BindView(R.id.textFLname)
    CustomTextView textFLname;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;

    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottomTabs;
    @BindView(R.id.ll_bottom_view)
    LinearLayout ll_bottom_view;

    @BindView(R.id.ll_detail_tab)
    LinearLayout llDetailTab;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;
    @BindView(R.id.ll_custmer_tab)
    LinearLayout llCustmerTab;
    @BindView(R.id.ll_service_tab)
    LinearLayout llServiceTab;

    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(R.id.ll_add_item)
    LinearLayout ll_add_item;

    @BindView(R.id.ll_billing_tab)
    LinearLayout llBillingTab;
    @BindView(R.id.ll_history_tab)
    LinearLayout llHistoryTab;

    @BindView(R.id.rgSelectedAddreshType)
    RadioGroup rgSelectedAddreshType;

    @BindView(R.id.textPhone)
    CustomTextView textPhone;

    @BindView(R.id.customFieldsView)
    CustomFieldLayout customFieldsView;
    @BindView(R.id.mailBtn)
    AppCompatImageView mailBtn;
    @BindView(R.id.cv_previous_st)
    CardView cv_previous_st;

    @BindView(R.id.cv_items)
    CardView cv_items;
    @BindView(R.id.rbCustomer)
    CustomLanguageRadioButton rbCustomer;
    @BindView(R.id.rbProject)
    CustomLanguageRadioButton rbProject;
    @BindView(R.id.rbOther)
    CustomLanguageRadioButton rbOther;

    @BindView(R.id.let_title)
    LinearEditTextView letTitle;
    @BindView(R.id.let_ticket_hash)
    LinearEditTextView letTicketHash;
    @BindView(R.id.let_location)
    LinearEditTextView letLocation;

    @BindView(R.id.let_city)
    LinearEditTextView letCity;
    @BindView(R.id.let_state)
    LinearEditTextView letState;
    @BindView(R.id.let_zip)
    LinearEditTextView letZip;
    @BindView(R.id.let_billed_to)
    LinearEditTextView letBilledTo;

    @BindView(R.id.let_customer)
    LinearEditTextView letCustomer;
    @BindView(R.id.let_customer_customer_tab)
    LinearEditTextView letCustomerCustomerTab;

    @BindView(R.id.let_project)
    LinearEditTextView letProject;

    @BindView(R.id.let_job_status)
    LinearEditTextView letJobStatus;
    @BindView(R.id.let_priority)
    LinearEditTextView letPriority;
    @BindView(R.id.let_duration)
    LinearEditTextView letDuration;
    @BindView(R.id.let_service_date)
    LinearEditTextView letServiceDate;
    @BindView(R.id.let_service_technician)
    LinearEditTextView letServiceTechnician;
    @BindView(R.id.ll_timer)
    LinearLayout ll_timer;

    @BindView(R.id.tv_profit)
    CustomTextView tv_profit;
    @BindView(R.id.rv_time_cards)
    RecyclerView rv_time_cards;
    @BindView(R.id.let_access_gate_code)
    LinearEditTextView letAccessGateCode;
    @BindView(R.id.let_cell)
    LinearMaskEditTextView letCell;
    @BindView(R.id.let_phone)
    LinearMaskEditTextView letPhone;
    @BindView(R.id.let_email)
    LinearEmailEditTextView letEmail;
    @BindView(R.id.let_fax)
    LinearMaskEditTextView letFax;
    @BindView(R.id.let_street)
    LinearAddressEditTextView letStreet;
    @BindView(R.id.let_street2)
    LinearEditTextView letStreet2;
    @BindView(R.id.let_title_customer_tab)
    LinearEditTextView letTitleCustomerTab;
    @BindView(R.id.let_company_name)
    LinearEditTextView letCompanyName;
    @BindView(R.id.let_contract)
    LinearEditTextView let_contract;

    @BindView(R.id.recyclePaymet)
    RecyclerView recyclePaymet;
    @BindView(R.id.recycleInvoice)
    RecyclerView recycleInvoice;
    @BindView(R.id.itemList)
    ListView itemList;
    @BindView(R.id.txtTotal)
    CustomTextView txtTotal;
    @BindView(R.id.texttotal)
    CustomTextView texttotal;
    @BindView(R.id.mainSubTotal)
    CustomTextView mainSubTotal;

    @BindView(R.id.tv_check_in)
    CustomTextView tvCheckIn;
    @BindView(R.id.tv_check_out)
    CustomTextView tvCheckOut;
    @BindView(R.id.tv_pause)
    CustomTextView tvPause;
    @BindView(R.id.tv_resume)
    CustomTextView tvResume;
    @BindView(R.id.txtJobTimer)
    CustomTextView txtJobTimer;
    @BindView(R.id.tv_clock_in_st)
    CustomTextView tv_clock_in_st;
    @BindView(R.id.tv_no_access_msg)
    CustomTextView tvNoAccessMsg;
    @BindView(R.id.mle_notes)
    MultiLineEditTextView mleNotes;
    @BindView(R.id.mle_description)
    MultiLineEditTextView mleDescription;
    @BindView(R.id.mle_internal_note)
    MultiLineEditTextView mleInternalNote;
    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;
    @BindView(R.id.editSignatureView)
    EditSignatureView editSignatureView;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    @BindView(R.id.tv_created_by)
    CustomTextView tvCreatedBy;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;
    @BindView(R.id.lstHistry)
    RecyclerView lstHistry;
    @BindView(R.id.userImage1)
    CircleImageView userImage1;
    @BindView(R.id.tvTotalMainHours)
    CustomTextView tvTotalMainHours;
    @BindView(R.id.userImage2)
    CircleImageView userImage2;

    @BindView(R.id.tvMoreUser)
    AppCompatTextView tvMoreUser;

    @BindView(R.id.tcUser)
    AppCompatSpinner tcUser;

    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.tv_no_cutom_field)
    CustomTextView tv_no_cutom_field;

    @BindView(R.id.fl_email)
    FrameLayout fl_email;

    @BindView(R.id.llMainHours)
    LinearLayout llMainHours;

    @BindView(R.id.iv_edit_time)
    AppCompatImageView iv_edit_time;
    @BindView(R.id.et_time)
    CustomEditText et_time;
    @BindView(R.id.tv_field_swicher)
    FieldChangeButton tv_field_swicher;
    @BindView(R.id.ll_time_card_data)
    LinearLayout ll_time_card_data;
    /**
     * Filled by handleViewHideShow with the optional field views. The field switcher shows or
     * hides exactly these views. The list is rebuilt on each "common" toggle, so it reflects which
     * fields are empty at that moment.
     */
    ArrayList<View> hideShowView = new ArrayList<>();
    Modules menuModule;
    User loginUserData;
    private SimpleDateFormat dateFormatter;
    Gson gson;
    /**
     * Elapsed job time in milliseconds. It is seeded from counter_seconds × 1000, so "90" becomes
     * 90000, and updateCallDuration adds 500 on every timer tick.
     */
    long checkStartTime = 0;
    /**
     * Set when Check-In is pressed before the ticket exists. save() then asks for confirmation,
     * and the save callback sends the check-in request and clears the flag. Validation failure or
     * declining the dialog also clears it.
     */
    boolean pressClockInBtn = false;
    String serviceTechniceanname, clockOutTime;
    /**
     * The saved ticket being edited. It stays null while a new ticket is created or a copy is
     * being made, which makes saveRecord send "add_service_ticket". A successful save replaces it
     * with the server's copy.
     */
    ServiceTicketsData serviceTicketsData;

    /**
     * Source ticket when the screen opens with "isCopy". Its fields fill the form, and its items
     * are sent as new items inside the add request. It is cleared after a successful save.
     */
    ServiceTicketsData copyServiceTicketsData;

    public ProjectData selectedProject;
    /**
     * Bill-to contact and customer picked through directory pickers, project data or the customer
     * detail request. saveRecord reads user_id and contact_id from the bill-to entry.
     */
    public Employee selectedBillTo, selectedCustomer = null;
    public ArrayList<ServiceTicketItemData> itemArrayList = new ArrayList<ServiceTicketItemData>();
    private APIService mAPIService;
    /**
     * isRunning stops a second Timer from being started while one is ticking. isSaveChanges
     * records edits made through pickers, which the JSON comparison in onBackPressed cannot see.
     */
    boolean isRunning = false, isSaveChanges = false;
    /**
     * The Timer is created anew on each start, because a cancelled Timer cannot be scheduled
     * again. It is cancelled on pause, check-out, save and destroy.
     */
    public Timer mTimer;
    public UpdateCallDurationTask mDurationTask;
    private CustomDatePickerDialog startDatePickerDialog;
    /**
     * Keyed by reference_item_id. It is handed to the import screen through ConstantData so items
     * already on the ticket appear preselected.
     */
    LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();
    /**
     * Completed_job_status holds the type id whose key is "ticket_status_completed", captured in
     * setDataSpiner. cus_id is the customer id that saveRecord sends.
     */
    String Completed_job_status, cus_id;
    /**
     * Comma-joined user ids of the selected technicians, rebuilt on every saveRecord call.
     */
    String serviceTechniceanId = "";
    /**
     * Duration labels by spinner position. Index 0 is the prompt, index 1 means 30 minutes, and
     * index i from 2 to 9 means (i−1)×60 minutes, so index 9 is 480. Every duration mapping in
     * this class relies on this order.
     */
    ArrayList<String> durationArray = new ArrayList<>();
    /**
     * Customer contact id sent as "contact_id". It is separate from the local contact_id that
     * saveRecord uses for the bill-to contact.
     */
    String contact_id = "";
    ArrayList<Types> jobStatusList = new ArrayList<>();
    ArrayList<Types> priorityList = new ArrayList<>();
    /**
     * Selected technicians. Entries come either from the ticket, keyed by directory id, or from
     * the technician picker, which receives and replaces this map.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    /**
     * Items already on the ticket that came from the database list. After the import screen
     * returns, whatever remains in this list was deselected and is removed from itemArrayList.
     */
    ArrayList<ServiceTicketItemData> tempDBItems = new ArrayList<>();
    ClockInToSTHandler clockInToSTHandler;
    /**
     * Holds "AddMannual" or "FromDatabase" while a new ticket is saved first, so the item action
     * can continue once an id exists. It is empty otherwise.
     */
    private String ACTION = "";
    LanguageHelper languageHelper;
    /**
     * Marks that items changed on the server during this session. onBackWithExit then returns
     * result -1 so the preview screen reloads.
     */
    public boolean isApiCall = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_service_tickrt_activity);
        ButterKnife.bind(this);
        editServiceTicketActivity = this;
        initView();
        setModuleSetting();
        getModuleDashboard();
        setListeners();
        setDataSpiner();
        setAttachments();
        setCommonNotes();
        handleViewHideShow();

        try {
            if (getIntent().hasExtra("Tab")) {
                // An out-of-range "Tab" index makes requireNonNull throw. The exception is caught
                // and the default tab stays selected.
                Objects.requireNonNull(bottomTabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hides the bottom bar while the soft keyboard is open and restores it when the keyboard
        // closes.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                // code to hide bottom view goes here
                ll_bottom_view.setVisibility(View.GONE);
            } else {
                showBottomView(ll_bottom_view);
            }
        });

        // A copy saves itself about 500 ms after launch, so it becomes a stored ticket before the
        // user can edit items. The progress dialog covers that gap.
        if (getIntent().hasExtra("isCopy")) {
            startprogressdialog();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopprogressdialog();
                    SaveBtn.performClick();
                }
            }, 500);
        }

    }

    /**
     * Loads module, user and ticket state, sets masks and the zip or postal label, and chooses the
     * view mode: existing ticket, copy, or new ticket with an optional preselected customer or
     * project.
     */
    public void initView() {
        menuModule = application.getModule("service_tickets");
        languageHelper = new LanguageHelper(this, getClass());
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_service_ticket));
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        if (isPostalZip()) {
            letZip.setLabelName("Postal");
        } else {
            letZip.setLabelName("Zip");

        }
        gson = new Gson();
        seletedHashMapImportData.clear();
        // With "isCopy" the shared model becomes only the copy source, and serviceTicketsData
        // stays null so the later save takes the add path.
        if (this.application.getModelType() instanceof ServiceTicketsData) {
            if (getIntent().hasExtra("isCopy")) {
                serviceTicketsData = null;
                copyServiceTicketsData = (ServiceTicketsData) application.getModelType();
            } else {
                serviceTicketsData = (ServiceTicketsData) this.application.getModelType();
            }
        }
        initTabViews();
        // Shows the Details panel before the user selects any tab.
        onTabChange(0);

        editSignatureView.setModules(menuModule);
        editSignatureView.setNewEdit(true);
        recycleInvoice.setLayoutManager(new LinearLayoutManager(this));
        recycleInvoice.setNestedScrollingEnabled(false);

        recyclePaymet.setLayoutManager(new LinearLayoutManager(this));
        recyclePaymet.setNestedScrollingEnabled(false);

        // The phone format comes from user settings with every "x" turned into "9", so "(xxx)
        // xxx-xxxx" becomes "(999) 999-9999". An empty setting or any error keeps
        // DEFAULT_PHONE_FORMATE.
        String formate;
        try {
            formate = this.application.getUserSetting().getPhone_format().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            formate = "";
        }
        String format = ConstantData.DEFAULT_PHONE_FORMATE;
        try {
            if (!checkIsEmpty(formate))
                format = formate.replace("x", "9");
        } catch (Exception e) {
            e.printStackTrace();
        }
        letPhone.setMask(format);
        letCell.setMask(format);
        letFax.setMask(format);
        letProject.getIv_eye().setImageResource(R.drawable.ic_redicrect_app);
        // The clock-in handler receives the timecard button here. updateView later gives it the
        // ticket data.
        clockInToSTHandler = new ClockInToSTHandler(this, tv_clock_in_st);

        letProject.setEyeVisible(false);
        // For an existing ticket, setting "1" puts time tracking in timecards, so the local timer
        // buttons and section are hidden and the timecard clock-in button is evaluated instead.
        if (serviceTicketsData != null) {
            editSignatureView.setRecord_id(serviceTicketsData.getService_ticket_id());
            if (application.getUserSetting().getAllow_service_ticket_in_timecard().equalsIgnoreCase("1")) {
                ll_btn.setVisibility(View.GONE);
                ll_timer.setVisibility(View.GONE);
                setClockButtonVisibility();

            }
            updateView();

        } else {
            // A new ticket has no history yet, so the History tab is removed. This shifts the
            // Custom tab to position 4, which the tab listener handles.
            removeTab(bottomTabs, "History");
            llMainHours.setVisibility(View.GONE);
            if (application.getUserSetting().getAllow_service_ticket_in_timecard().equalsIgnoreCase("1")) {
                ll_btn.setVisibility(View.GONE);
                ll_timer.setVisibility(View.GONE);
                tv_clock_in_st.setVisibility(View.GONE);
            } else {
                if (application.getUserSetting().getShow_service_ticket_timer_section().equalsIgnoreCase("1")) {
                    ll_btn.setVisibility(View.VISIBLE);
                } else {
                    ll_btn.setVisibility(View.GONE);
                }
            }

            txtTotal.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + "0.00");
            mainSubTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
            checkInBtnEnableDiseble(true);
            tvCheckOut.setVisibility(View.GONE);
            Employee loginEmp = new Employee();
            loginEmp.setFirst_name(loginUserData.getFirst_name());
            loginEmp.setLast_name(loginUserData.getLast_name());
            loginEmp.setCompany_id(loginUserData.getCompany_id());
            loginEmp.setUser_id(loginUserData.getUser_id());
            String currentDate = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            String currentTime = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
            if (copyServiceTicketsData != null) {
                updateDateWhenCopy(copyServiceTicketsData);

            } else {
                // An Employee left in the intent map preselects the customer. The map is cleared
                // so the same employee is not reused on the next screen.
                if (this.application.getIntentMap().get("emp") instanceof Employee) {
                    Employee selected_emp = (Employee) this.application.getIntentMap().get("emp");
                    this.application.getIntentMap().clear();
                    selectCust(selected_emp);
                }
                // A project open in the main screen, or passed through "fromProject" extras, is
                // preselected and then loaded fully. The load runs through the same code path as a
                // project picked in the dialog.
                if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                    selectedProject = mainAvtivity.selectedProject;
                    letProject.setText(selectedProject.getProject_name());
                    letProject.setEyeVisible(true);
                    getFullProjectDetails(selectedProject.getId());
                    getModuleSetting(false);
                } else {
                    if (getIntent().hasExtra("fromProject")) {
                        selectedProject = new ProjectData();
                        selectedProject.setId(getIntent().getStringExtra("project_id"));
                        selectedProject.setProject_name(getIntent().getStringExtra("project_name"));
                        letProject.setText(selectedProject.getProject_name());
                        letProject.setEyeVisible(true);
                        getFullProjectDetails(selectedProject.getId());
                        getModuleSetting(false);
                    } else {
                        // No project request runs here, so this settings fetch shows its own
                        // progress dialog.
                        getModuleSetting(true);
                    }
                }
            }
        }

        // Must be set before any date is picked, because the date picker callback formats with it.
        dateFormatter = new CustomDateFormat(application.getDateFormat());

        setStartDateTimeField();
        // Reloads the custom field definitions and then refreshes the custom field view.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> customFieldsView.refreshData());
    }

    /**
     * Shows the timecard clock-in button unless the ticket is completed or cancelled. With no
     * current timecard it shows. With an employee timecard on another ticket it shows. With an
     * employee timecard on this ticket, or a timecard of another type, it hides. The preview
     * screen is updated to match.
     */
    public void setClockButtonVisibility() {
        if (!serviceTicketsData.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_completed")) && !serviceTicketsData.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_cancelled"))) {
            if (application.getCurrentTimecard() != null) {
                if (application.getCurrentTimecard().getType().equalsIgnoreCase("employee") && !application.getCurrentTimecard().getService_ticket_id().equalsIgnoreCase(serviceTicketsData.getService_ticket_id())) {
                    tv_clock_in_st.setVisibility(View.VISIBLE);
                } else {
                    tv_clock_in_st.setVisibility(View.GONE);
                }
            } else {
                tv_clock_in_st.setVisibility(View.VISIBLE);
            }
        } else {
            tv_clock_in_st.setVisibility(View.GONE);
        }
        if (ServiceTicketPreviewActivity.serviceTicketPreviewActivity != null) {
            ServiceTicketPreviewActivity.serviceTicketPreviewActivity.setClockButtonVisibility();
        }
    }

    /**
     * Applies the custom id mode. In mode "1" the field is editable and shows the stored id. In
     * mode "2" it is editable and, for new tickets, prefilled with the next id. Any other mode
     * disables it and shows "Save to View". Editable fields get the IdLength limit and become
     * mandatory. Exceptions are logged and leave the field as it was.
     */
    private void setModuleSetting() {
        try {
            CustomIdModel customIdModel = this.application.getCustomIdModel(menuModule.getModule_key());
            if (customIdModel.getCustom().equalsIgnoreCase("1")) {
                letTicketHash.setEnabled(true);
                if (serviceTicketsData != null) {
                    letTicketHash.setText(serviceTicketsData.getCompany_ticket_id());
                }
            } else if (customIdModel.getCustom().equalsIgnoreCase("2")) {
                letTicketHash.setEnabled(true);
                if (serviceTicketsData != null) {
                    letTicketHash.setText(serviceTicketsData.getCompany_ticket_id());
                } else {
                    letTicketHash.setText(customIdModel.getNextId());
                }
            } else {
                letTicketHash.setEnabled(false);
                if (serviceTicketsData != null) {
                    letTicketHash.setText(serviceTicketsData.getCompany_ticket_id());
                } else {
                    letTicketHash.setText("Save to View");
                    letTicketHash.setGrayColor();
                }
            }
            if (letTicketHash.isEnabled()) {
                letTicketHash.addFilter(new InputFilter.LengthFilter(IdLength));
            }
            letTicketHash.setMandatory(letTicketHash.isEnabled());
            if (letTicketHash.isEnabled()) {
                letTicketHash.removeGrayColor();
            } else {
                letTicketHash.setGrayColor();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the id and custom field settings. The callback builds empty custom fields and
     * reapplies the id mode, because the settings can change the custom id model.
     */
    private void getModuleSetting(boolean isShowProgress) {
        getDBIDSettings(menuModule, "is_custom_service_ticket", isShowProgress, (settingType, fields) -> {
            setCustomFields(fields, null);
            setModuleSetting();
        });
    }

    /**
     * Skips all work when the user may not write custom fields. Otherwise it builds the fields
     * from their definitions and the saved form, which is null for new tickets.
     */
    public void setCustomFields(ArrayList<CustomField> fields, JsonObject formJsonObject) {
        if (!application.isWriteCustomFields())
            return;
        if (customFieldsView != null) {
            customFieldsView.createCustomFields(fields, formJsonObject, true);
            setCustomFields(fields);
        }
    }

    /**
     * Shows the empty-state message, filled with the module name, when there are no field
     * definitions. Otherwise it shows the field layout.
     */
    public void setCustomFields(ArrayList<CustomField> fields) {
        tv_no_cutom_field.setText(String.format(getString(R.string.formatter_text_for_no_custom_field), menuModule.getModule_name(), menuModule.getModule_name()));
        if (fields.isEmpty()) {
            ll_no_data.setVisibility(View.VISIBLE);
            customFieldsView.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            customFieldsView.setVisibility(View.VISIBLE);
        }
    }

    private void setListeners() {
        // A project changed in this session (tag 1 from the project picker result) is applied to a
        // Gson deep copy before it goes to the handler. The stored ticket then keeps its saved
        // project until a save.
        tv_clock_in_st.setOnClickListener(view -> {
            if (letProject.getTag() != null && letProject.getTag().equals(1)) {
                ServiceTicketsData setSTData = new Gson().fromJson(new Gson().toJson(serviceTicketsData), ServiceTicketsData.class);
                if (selectedProject == null) {
                    setSTData.setProject_id("");
                    setSTData.setProject_name("");
                } else {
                    setSTData.setProject_id(selectedProject.getId());
                    setSTData.setProject_name(selectedProject.getProject_name());
                }
                clockInToSTHandler.setServiceTicketsData(setSTData);
            }

            clockInToSTHandler.clickOnClockIn();
        });
        ll_add_item.setOnClickListener(view -> {
            selectItem();
        });
        // "Show all" reveals every optional field. "Common" first rebuilds the list of empty
        // fields and then hides them.
        tv_field_swicher.setFieldToggleListeners(new FieldChangeButton.FieldToggleListeners() {
            @Override
            public void showAll() {
                showAllFields();
            }

            @Override
            public void showCommon() {
                handleViewHideShow();
                showCommonFields();
            }
        });
        letStreet.setOnMapClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            ContractorApplication.redirectToMap(EditServiceTicketActivity.this, letStreet.getText(), letStreet2.getText(), letCity.getText(), letState.getText(), letZip.getText());
        });

        letPhone.setOnPhoneClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            ContractorApplication.redirectToPhone(EditServiceTicketActivity.this, null, letPhone.getTextView().getText(true).toString());
        });

        letCell.setOnPhoneClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            ContractorApplication.redirectToCell(EditServiceTicketActivity.this, null, letCell.getTextView().getText(true).toString());
        });
        mailBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
                ContractorApplication.redirectToMail(EditServiceTicketActivity.this, letEmail.getText());
            }
        });

        // Position 0 is the "Select Duration" prompt, so it clears the field text instead of
        // showing the label.
        letDuration.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    letDuration.setText("" + durationArray.get(i));
                } else {
                    letDuration.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        et_time.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            setEditIncidentTime();
        });
        // Fills the address from the chosen place. The street number and route are joined and
        // trimmed, so "12" and "Main St" give "12 Main St", and a route alone gives "Main St".
        // City, state and zip are set as their components are found. Errors are logged and
        // failures are ignored.
        letStreet.setOnPlaceSelectedListener(place -> {
            letStreet.getTextView().getDetailsFor(place, new DetailsCallback() {
                @Override
                public void onSuccess(PlaceDetails details) {
                    // fills the address fields from the selected place
                    try {
                        String streetNumber = "";
                        String route = "";
                        for (AddressComponent component : details.address_components) {
                            for (AddressComponentType type : component.types) {
                                switch (type) {
                                    case STREET_NUMBER:
                                        streetNumber = component.short_name;
                                        break;
                                    case ROUTE:
                                        route = component.short_name;
                                        break;
                                    case LOCALITY:
                                        letCity.setText(component.long_name);
                                        break;
                                    case ADMINISTRATIVE_AREA_LEVEL_1:
                                        letState.setText(component.short_name);
                                        break;
                                    case POSTAL_CODE:
                                        letZip.setText(component.short_name);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        letStreet.setText((streetNumber + " " + route).trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            });
        });
        // isBaseOpen blocks a second picker on a double tap. The date picker's listeners reset it.
        letServiceDate.setOnClickListener(v -> {
            if (isBaseOpen) {
                return;
            }
            isBaseOpen = true;
            hideSoftKeyboardRunnable(this);
            startDatePickerDialog.show();
        });
        // Passes the current bill-to as the preselection through ConstantData.seletedHashMap,
        // keyed by contact id or by user id when the contact id is empty. Request 1700 brings the
        // pick back in onActivityResult.
        letBilledTo.setOnClickListener(v -> {
            try {
                if (isBaseOpen) {
                    return;
                }
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                LinkedHashMap<String, Employee> hashMap = new LinkedHashMap<>();
                if (selectedBillTo != null) {
                    hashMap.put(checkIdIsEmpty(selectedBillTo.getContact_id()) ? selectedBillTo.getUser_id() : selectedBillTo.getContact_id(), selectedBillTo);
                }
                ConstantData.seletedHashMap = hashMap;
                Intent selectedIntent = new Intent(this, SelectDirectory.class);
                selectedIntent.putExtra("additionalContect", true);
                selectedIntent.putExtra("isEdit", true);
                selectedIntent.putExtra("selectedSpiner", "st_billedTo");
                if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                    selectedIntent.putExtra("isProjectVisible", true);
                    selectedIntent.putExtra("project_id", selectedProject.getId());
                } else {
                    selectedIntent.putExtra("isProjectVisible", false);
                    selectedIntent.putExtra("project_id", "");
                }
                startActivityForResult(selectedIntent, 1700);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Opens the project picker under request 201. The customer filter is added only for new
        // tickets that already have a customer.
        letProject.setOnClickListener(v -> {
            if (isBaseOpen) {
                return;
            }
            isBaseOpen = true;
            hideSoftKeyboardRunnable(this);
            Intent intent = new Intent(this, ProjectSelectionDialog.class);
            intent.putExtra("whichScreen", "serviceticket");
            intent.putExtra("fullDetail", true);
            intent.putExtra("isEdit", true);
            if (serviceTicketsData == null && selectedCustomer != null) {
                intent.putExtra("customerId", selectedCustomer.getUser_id());
            }
            intent.putExtra("CompletedProjectVisible", projectsModules.getService_tickets());
            startActivityForResult(intent, 201);
        });

        // Clears the shared model so the project preview loads the project by the id it is given.
        letProject.setOnEyeClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (selectedProject != null) {
                    application.setModelType(null);
                    Intent intent = new Intent(context, ProjectPreviewActivity.class);
                    intent.putExtra("id", selectedProject.getId());
                    startActivity(intent);
                }
            }
        });


        letDuration.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            letDuration.getSpinner().performClick();

        });
        letPriority.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            letPriority.getSpinner().performClick();

        });
        letJobStatus.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            letJobStatus.getSpinner().performClick();
        });

        // An empty field or the placeholder text opens the customer picker under request 10.
        // Otherwise the tap switches to the Customer tab. Before launching, a contact id of "0" is
        // replaced with the user id, and that value is also written into selectedCustomer's
        // user_id.
        letCustomer.setOnClickListener(v -> {
            if (letCustomer.getText().trim().equals("") || letCustomer.getText().equalsIgnoreCase("Select Customer")) {
                if (isBaseOpen) {
                    return;
                }
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                if (selectedCustomer != null && !checkIsEmpty(letCustomer)) {
                    LinkedHashMap<String, Employee> hashMap = new LinkedHashMap<>();
                    String contactId = selectedCustomer.getContact_id().equalsIgnoreCase("0") ? selectedCustomer.getUser_id() : selectedCustomer.getContact_id();
                    selectedCustomer.setUser_id(contactId);
                    hashMap.put(selectedCustomer.getUser_id(), selectedCustomer);
                    ConstantData.seletedHashMap = hashMap;
                }
                Intent selectedIntent = new Intent(this, SelectDirectory.class);
                selectedIntent.putExtra("selectedSpiner", "estimentsLead+Cust");
                selectedIntent.putExtra("additionalContect", true);
                selectedIntent.putExtra("isEdit", true);
                if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                    selectedIntent.putExtra("isProjectVisible", true);
                    selectedIntent.putExtra("project_id", selectedProject.getId());
                } else {
                    selectedIntent.putExtra("isProjectVisible", false);
                    selectedIntent.putExtra("project_id", "");
                }
                startActivityForResult(selectedIntent, 10);

            } else {
                Objects.requireNonNull(bottomTabs.getTabAt(1)).select();
            }
        });
        // The Customer tab picker always opens and keys the preselection with
        // SelectDirectory.getUserId. Its result goes through request 10, like the Details field.
        letCustomerCustomerTab.setOnClickListener(v -> {
            if (isBaseOpen) {
                return;
            }
            isBaseOpen = true;
            hideSoftKeyboardRunnable(this);
            LinkedHashMap<String, Employee> hashMap = new LinkedHashMap<>();
            if (selectedCustomer != null && !checkIsEmpty(letCustomerCustomerTab)) {
                hashMap.put(SelectDirectory.getUserId(selectedCustomer), selectedCustomer);
            }
            ConstantData.seletedHashMap = hashMap;
            Intent selectedIntent = new Intent(this, SelectDirectory.class);
            selectedIntent.putExtra("selectedSpiner", "estimentsLead+Cust");
            selectedIntent.putExtra("additionalContect", true);
            selectedIntent.putExtra("isEdit", true);
            if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                selectedIntent.putExtra("isProjectVisible", true);
                selectedIntent.putExtra("project_id", selectedProject.getId());
            } else {
                selectedIntent.putExtra("isProjectVisible", false);
                selectedIntent.putExtra("project_id", "");
            }
            startActivityForResult(selectedIntent, 10);
        });
        letCustomer.setOnEyeClickListener(v -> openCustmerPopUp());
        letCustomerCustomerTab.setOnEyeClickListener(v -> openCustmerPopUp());

        // ClockInOutWebService takes the flags in the order check-in, check-out, pause, resume, so
        // "0","0","1","0" requests a pause.
        tvPause.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            alertDialogBuilder.setTitle(getResources().getString(R.string.cf_app_name));
            alertDialogBuilder.setMessage("Are you sure you want to Pause the timer?");
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setPositiveButton("Yes", (arg0, arg1) -> {
                arg0.cancel();
                try {
                    ClockInOutWebService(serviceTicketsData.getService_ticket_id(), "0", "0", "1", "0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            alertDialogBuilder.setNegativeButton("No", (dialog, which) -> dialog.cancel());
            alertDialogBuilder.create().show();

        });

        // The flags "0","0","0","1" request a resume. The server response then restarts the local
        // timer through updateServiceClockInOutButtom.
        tvResume.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            alertDialogBuilder.setTitle(getResources().getString(R.string.cf_app_name));
            alertDialogBuilder.setMessage("Are you sure you want to Resume the timer?");
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setPositiveButton("Yes", (arg0, arg1) -> {
                arg0.cancel();
                try {
                    ClockInOutWebService(serviceTicketsData.getService_ticket_id(), "0", "0", "0", "1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            alertDialogBuilder.setNegativeButton("No", (dialog, which) -> dialog.cancel());
            alertDialogBuilder.create().show();


        });
        // For a saved ticket the timer starts locally from counter_seconds before the server
        // answers, and the response then syncs the state. A ticket that is not saved yet is saved
        // first, and the check-in follows in the save callback.
        tvCheckIn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            if (serviceTicketsData != null) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                alertDialogBuilder.setTitle(getResources().getString(R.string.cf_app_name));
                alertDialogBuilder.setMessage("Are you sure you want to Check-In?");
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setPositiveButton("Yes", (arg0, arg1) -> {
                    arg0.cancel();
                    checkInBtnHideShow(2);

                    if (!isRunning) {
                        try {
                            checkStartTime = Long.parseLong(serviceTicketsData.getCounter_seconds()) * 1000;
                            mTimer = new Timer();
                            mDurationTask = new UpdateCallDurationTask();
                            mTimer.schedule(mDurationTask, 0, 500);
                            isRunning = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    tvCheckOut.setBackgroundColor(getResources().getColor(R.color.stop));
                    tvCheckOut.setEnabled(true);

                    try {
                        ClockInOutWebService(serviceTicketsData.getService_ticket_id(), "1", "0", "0", "0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                alertDialogBuilder.setNegativeButton("No", (dialog, which) -> dialog.cancel());
                alertDialogBuilder.create().show();

            } else {
                pressClockInBtn = true;
                SaveBtn.performClick();
            }
        });

        // The address source radio refills the address from the customer or the project, or clears
        // it for "Other". A missing customer or project leaves the fields as they are.
        rgSelectedAddreshType.setOnCheckedChangeListener((group, checkedId) -> {
            hideSoftKeyboardRunnable(this);
            if (rbCustomer.isChecked()) {
                if (selectedCustomer != null) {
                    fillDetails(selectedCustomer);
                }
            } else if (rbProject.isChecked()) {
                if (selectedProject != null) {
                    fillDetailsProjectAddresh(selectedProject);
                }
            } else if (rbOther.isChecked()) {
                letStreet.setText("");
                letStreet2.setText("");
                letCity.setText("");
                letState.setText("");
                letZip.setText("");
            }
        });
        // Captures the shown time before the timer is cancelled, then stops local ticking and
        // sends check-out with the flags "0","1","0","0".
        tvCheckOut.setOnClickListener(v -> {

            hideSoftKeyboardRunnable(this);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            alertDialogBuilder.setTitle(getResources().getString(R.string.cf_app_name));
            alertDialogBuilder.setMessage("Are you sure you want to Check-Out?");
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setPositiveButton("Yes", (arg0, arg1) -> {
                arg0.cancel();
                clockOutTime = formatTimespan(checkStartTime);
                try {
                    mTimer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isRunning = false;
                try {
                    ClockInOutWebService(serviceTicketsData.getService_ticket_id(), "0", "1", "0", "0");
                    checkInBtnHideShow(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });

            alertDialogBuilder.setNegativeButton("No", (dialog, which) -> dialog.cancel());
            alertDialogBuilder.create().show();

        });
        // The technician picker receives the live employeeHashMap as its preselection and returns
        // under request 100.
        letServiceTechnician.setOnClickListener(v -> {
            if (isBaseOpen) {
                return;
            }
            isBaseOpen = true;
            hideSoftKeyboardRunnable(this);
            ConstantData.seletedHashMap = employeeHashMap;
            Intent selectedIntent = new Intent(this, SelectDirectory.class);
            selectedIntent.putExtra("isEdit", true);
            selectedIntent.putExtra("additionalContect", false);
            selectedIntent.putExtra("selectedSpiner", "service_technician");
            if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                selectedIntent.putExtra("isProjectVisible", true);
                selectedIntent.putExtra("project_id", selectedProject.getId());
            } else {
                selectedIntent.putExtra("isProjectVisible", false);
                selectedIntent.putExtra("project_id", "");
            }
            startActivityForResult(selectedIntent, 100);

        });
        iv_edit_time.setOnClickListener(v -> {
            if (serviceTicketsData != null) {
                showEditServiceDialog();
            }
        });

        // A missing service date with any status other than unscheduled asks for confirmation
        // before saving. Declining does nothing. A failed validation drops any pending item action
        // or check-in.
        SaveBtn.setOnClickListener(v -> {
               if (isValidData()) {
                 if (letServiceDate.getText().isEmpty() && !letJobStatus.getSpinner().getSelectedValue().equalsIgnoreCase(getTypeId("ticket_status_unscheduled"))) {
                     DialogHandler.showDialog(this, null, "A service date is required to mark this ticket as Scheduled. Unless service date is added. No other status other than “Unscheduled” will be assigned. Are you sure want to add service ticket without service date?", "Yes", "No", false, new DialogHandler.DialogClickListener() {
                         @Override
                         public void onPositiveButtonClick(DialogInterface dialog, int which) {
                             save();
                         }

                         @Override
                         public void onNegativeButtonClick(DialogInterface dialog, int which) {
                         }
                     });
                 } else {
                    save();
                }
            } else {
                ACTION = "";
                pressClockInBtn = false;
            }
        });

        cancel.setOnClickListener(view -> onBackPressed());
    }


    /**
     * Lets the user choose between importing items from the database list and adding one item by
     * hand. The chooser closes after either choice.
     */
    public void selectItem() {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //noinspection ConstantConditions
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_import_item_st);
        CustomTextView txtFromDatabase = dialog.findViewById(R.id.txtFromDatabase);
        CustomTextView txtAddItem = dialog.findViewById(R.id.txtAddItem);
        CustomTextView btnCancle = dialog.findViewById(R.id.btnCancle);

        txtFromDatabase.setOnClickListener(v -> {
            fromDatabase();
            dialog.dismiss();
        });
        txtAddItem.setOnClickListener(v -> {
            addMannualItem();
            dialog.dismiss();
        });

        btnCancle.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();

    }

    /**
     * An existing ticket opens the item editor under request 7. A new ticket is saved first with
     * ACTION set, and the save callback calls this method again. When no project is selected, the
     * null project is caught and project_id is left out.
     */
    private void addMannualItem() {
        hideSoftKeyboardRunnable(this);
        if (serviceTicketsData != null) {
            if (isBaseOpen) {
                return;
            }
            isBaseOpen = true;
            Intent intent = new Intent(this, AddItemServiceTicket.class);
            intent.putExtra("serviceticket_id", serviceTicketsData.getService_ticket_id());
            try {
                intent.putExtra("project_id", selectedProject.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("isNew", false);
            startActivityForResult(intent, 7);
        } else {
            ACTION = "AddMannual";
            SaveBtn.performClick();
        }
    }

    /**
     * Builds the import preselection from items whose reference_item_id is neither "" nor "0".
     * Items without an item_id, which are not saved yet, are marked enabled. The same items go
     * into tempDBItems so deselected ones can be removed when the results return under request
     * 251.
     */
    private void fromDatabase() {
        hideSoftKeyboardRunnable(this);
        seletedHashMapImportData.clear();
        tempDBItems = new ArrayList<>();
        if (serviceTicketsData != null) {
            for (int i = 0; i < itemArrayList.size(); i++) {
                if (!(itemArrayList.get(i).getReference_item_id().equals("") || itemArrayList.get(i).getReference_item_id().equals("0"))) {
                    ImportData id = new ImportData();
                    if (itemArrayList.get(i).getItem_id().equals("")) {
                        id.setEnable(true);
                    }
                    seletedHashMapImportData.put(itemArrayList.get(i).getReference_item_id(), id);
                    tempDBItems.add(itemArrayList.get(i));
                }
            }
            if (seletedHashMapImportData != null) {
                ConstantData.seletedHashMapImportData = seletedHashMapImportData;
            }
            Intent intent1 = new Intent(this, AddImport.class);
            startActivityForResult(intent1, 251);
        } else {
            ACTION = "FromDatabase";
            SaveBtn.performClick();
        }
    }

    /**
     * The check-in path needs a second confirmation because saving will also check in. Declining
     * clears the pending action and the check-in flag.
     */
    final void save() {
        if (pressClockInBtn) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            alertDialogBuilder.setTitle(getResources().getString(R.string.cf_app_name));
            alertDialogBuilder.setMessage("Are you sure you want to Check-In?");
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setPositiveButton("Yes", (arg0, arg1) -> {
                arg0.cancel();
                callSave();
            });
            alertDialogBuilder.setNegativeButton("No", (dialog, which) -> {
                ACTION = "";
                pressClockInBtn = false;
                dialog.cancel();
            });
            alertDialogBuilder.create().show();
        } else {
            callSave();
        }
    }

    /**
     * Stops the timer and disables Save so the request is not sent twice. Every response path
     * re-enables the button. Pending images upload first, and AddContact runs after they finish.
     */
    private void callSave() {
        try {
            mTimer.cancel();
            isRunning = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        SaveBtn.setClickable(false);
        SaveBtn.setEnabled(false);
        if (editAttachmentView.isImageUpload()) {
            editAttachmentView.uploadImages(this::AddContact);
        } else {
            AddContact();
        }
    }


    /**
     * Lets the user correct the recorded hours in the "99:99:99" mask. The field is prefilled with
     * the timer's last formatted value from the txtJobTimer tag. isBaseOpen is reset when the
     * dialog closes.
     */
    public void showEditServiceDialog() {
        if (isBaseOpen) {
            return;
        }
        isBaseOpen = true;
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //noinspection ConstantConditions
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_edit_service_time);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        MaskedEditText et_total_hour = dialog.findViewById(R.id.et_total_hour);
        et_total_hour.setMask("99:99:99");
        et_total_hour.setText("00:00:00");
        if (txtJobTimer.getTag() != null) {
            et_total_hour.setText(String.valueOf(txtJobTimer.getTag()));
        }

        TextView txtok = dialog.findViewById(R.id.okbutton);
        TextView txtcancle = dialog.findViewById(R.id.Cancelbutton);
        dialog.setOnCancelListener(dialog1 -> isBaseOpen = false);
        dialog.setOnDismissListener(dialog1 -> isBaseOpen = false);
        txtcancle.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            dialog.cancel();
        });

        txtok.setOnClickListener(v -> {
            if (checkIsEmpty(et_total_hour.getText(true).toString())) {
                ContractorApplication.showToast(this, "Please Enter Hour", false);
            } else {
                String hour = Objects.requireNonNull(et_total_hour.getText()).toString();
                // Fills in partly typed input. A one-digit part gets a trailing "0" and a missing
                // or empty part becomes "00", so "05:3" becomes "05:30:00". Out-of-range split
                // indexes throw and are caught.
                if (hour.trim().length() != 8) {
                    String hh = "00";
                    try {
                        hh = hour.split(":")[0].trim();
                        if (hh.length() != 2) {
                            if (hh.isEmpty()) {
                                hh = "00";
                            } else {
                                hh = hh + "0";
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String mm = "00";
                    try {
                        mm = hour.split(":")[1].trim();
                        if (mm.length() != 2) {
                            if (mm.isEmpty()) {
                                mm = "00";
                            } else {
                                mm = mm + "0";
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String ss = "00";
                    try {
                        ss = hour.split(":")[2].trim();
                        if (ss.length() != 2) {
                            if (ss.isEmpty()) {
                                ss = "00";
                            } else {
                                ss = ss + "0";
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    hour = hh + ":" + mm + ":" + ss;
                }
                et_total_hour.setText(hour);
                try {
                    et_total_hour.setSelection(et_total_hour.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                reviseEditTime(dialog, hour);
            }
        });
        dialog.show();

    }

    /**
     * Posts op "revise_service_hours". On success it closes the dialog, stores the server's
     * updatedSeconds and redraws the timer here and in the preview screen. The server message is
     * shown whether or not the request succeeded.
     */
    private void reviseEditTime(Dialog dialog, String hour) {
        Map<String, String> map = new HashMap<>();
        map.put("op", "revise_service_hours");
        map.put("service_ticket_id", serviceTicketsData.getService_ticket_id());
        map.put("service_hours", hour);

        new PostRequest(this, map, true, response -> {
            try {
                JSONObject mainObj = new JSONObject(response);
                ContractorApplication.showToast(EditServiceTicketActivity.this, mainObj.getString("message"), true);
                if (mainObj.getString("success").equalsIgnoreCase("1")) {
                    dialog.cancel();
                    serviceTicketsData.setCounter_seconds(mainObj.getString("updatedSeconds"));
                    if (ServiceTicketPreviewActivity.serviceTicketPreviewActivity != null) {
                        ServiceTicketPreviewActivity.serviceTicketPreviewActivity.updateServiceClockInOutButtom(serviceTicketsData);
                    }
                    updateServiceClockInOutButtom(serviceTicketsData);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }).execute();
    }


    /**
     * Opens the customer's short detail view. Nothing happens when no customer is selected.
     */
    public void openCustmerPopUp() {
        hideSoftKeyboardRunnable(this);
        if (selectedCustomer != null) {
            Intent intent = new Intent(EditServiceTicketActivity.this, DirectaryShortDetailPopup.class);
            intent.putExtra("id", selectedCustomer.getUser_id());
            intent.putExtra("isEdit", true);
            startActivity(intent);
        }

    }

    /**
     * Builds the duration, job status and priority spinners. Each list starts with a header entry
     * at index 0. Statuses and priorities are taken from the login data types by their type field.
     * The status callback saves the item's key in the field's tag, and saveRecord reads that tag.
     */
    public void setDataSpiner() {

        durationArray.add("Select Duration");
        durationArray.add("30 Minutes");
        durationArray.add("1 Hour");
        durationArray.add("2 Hours");
        durationArray.add("3 Hours");
        durationArray.add("4 Hours");
        durationArray.add("5 Hours");
        durationArray.add("6 Hours");
        durationArray.add("7 Hours");
        durationArray.add("8 Hours");
        DialogAdapter durationAdapter = new DialogAdapter(EditServiceTicketActivity.this, durationArray);
        letDuration.getSpinner().setAdapter(durationAdapter);

        Types t = new Types();
        t.setName("Select Job Status");
        jobStatusList.add(t);
        Types p = new Types();
        p.setName("Select Priority");
        priorityList.add(p);

        ArrayList<Types> typeList = new ArrayList<>();

        try {
            typeList = application.getLoginUserData().getData().getTypes();
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < typeList.size(); i++) {
            Types type = typeList.get(i);
            if (type.getType().equalsIgnoreCase("service_ticket_job_status")) {
                if (type.getKey().equalsIgnoreCase("ticket_status_completed")) {
                    Completed_job_status = type.getType_id();
                }
                jobStatusList.add(type);

            } else if (type.getType().equalsIgnoreCase("service_ticket_priority")) {
                priorityList.add(type);
            }

        }

        letJobStatus.getSpinner().setItems(jobStatusList);

        letJobStatus.getSpinner().setShowHeader(true);
        letJobStatus.getSpinner().setUseKey(false);

        // Choosing the "checked in" status fills an empty service date and time with the current
        // moment.
        letJobStatus.getSpinner().build(item -> {
            letJobStatus.setText(item.getName());
            letJobStatus.setTag(item.getKey());
            if (item.getKey().equals("ticket_status_checked_in")) {
                if (checkIsEmpty(letServiceDate)) {
                    String currentDate = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
                    letServiceDate.setText(currentDate);
                }
                if (checkIsEmpty(et_time)) {
                    String currentTime = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
                    et_time.setText(currentTime);
                }
            }


        });

        letPriority.getSpinner().setItems(priorityList);
        letPriority.getSpinner().setShowHeader(true);
        letPriority.getSpinner().setUseKey(false);
        letPriority.getSpinner().build(item -> {
            letPriority.setText(item.getName());
        });

        // An existing ticket selects its saved priority and status and maps stored minutes to
        // spinner positions, for example "120" to 3. Any unlisted value leaves the current
        // selection. A new ticket defaults to normal priority, unscheduled status and 1 hour.
        if (serviceTicketsData != null) {

            letPriority.getSpinner().setSelectedValue(serviceTicketsData.getPriority());

            letJobStatus.getSpinner().setSelectedValue(serviceTicketsData.getJob_status());
            try {
                String duration = serviceTicketsData.getService_duration();
                if (duration.equalsIgnoreCase("")) {
                    letDuration.getSpinner().setSelection(0);

                } else if (duration.equalsIgnoreCase("30")) {
                    letDuration.getSpinner().setSelection(1);


                } else if (duration.equalsIgnoreCase("60")) {
                    letDuration.getSpinner().setSelection(2);

                } else if (duration.equalsIgnoreCase("120")) {
                    letDuration.getSpinner().setSelection(3);

                } else if (duration.equalsIgnoreCase("180")) {
                    letDuration.getSpinner().setSelection(4);

                } else if (duration.equalsIgnoreCase("240")) {
                    letDuration.getSpinner().setSelection(5);

                } else if (duration.equalsIgnoreCase("300")) {
                    letDuration.getSpinner().setSelection(6);

                } else if (duration.equalsIgnoreCase("360")) {
                    letDuration.getSpinner().setSelection(7);

                } else if (duration.equalsIgnoreCase("420")) {
                    letDuration.getSpinner().setSelection(8);

                } else if (duration.equalsIgnoreCase("480")) {
                    letDuration.getSpinner().setSelection(9);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            letPriority.getSpinner().setSelectedValue("ticket_priority_normal");
            letJobStatus.getSpinner().setSelectedValue("ticket_status_unscheduled");
            letDuration.getSpinner().setSelection(2);
        }
    }

    /**
     * Called from onCreate and from updateView. It sets the module, the project id (empty without
     * a project) and the existing attachments.
     */
    private void setAttachments() {
        editAttachmentView.setMenuModule(menuModule);
        if (selectedProject != null) {
            editAttachmentView.setProject_id(selectedProject.getId());
        } else {
            editAttachmentView.setProject_id("");
        }
        if (serviceTicketsData != null) {
            editAttachmentView.setAttachments(getAttachmentList(serviceTicketsData.getAws_files()));
        }
    }

    /*********************Notes*********************/
    private void setCommonNotes() {
        editCommonNotes.setMenuModule(menuModule);
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
            editCommonNotes.setProjectId(selectedProject.getId());
        }
        if (serviceTicketsData != null) {
            editCommonNotes.setRecordId(serviceTicketsData.getService_ticket_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNotes(serviceTicketsData.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
        }
    }

    /**
     * Adds the tabs in panel order. Custom is added only when custom fields are writable.
     */
    private void initTabViews() {
        bottomTabs.setVisibility(View.VISIBLE);
        bottomTabs.addTabLanguage(bottomTabs.newTab().setText("Details"), true);

        bottomTabs.addTabLanguage(bottomTabs.newTab().setText("Customer"), 1);
        bottomTabs.addTabLanguage(bottomTabs.newTab().setText("Service"), 2);
        bottomTabs.addTabLanguage(bottomTabs.newTab().setText("Billing"), 3);
        bottomTabs.addTabLanguage(bottomTabs.newTab().setText("History"), 4);
        if (application.isWriteCustomFields()) {
            bottomTabs.addTabLanguage(bottomTabs.newTab().setText("Custom"), 5);
        }

        bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // After History is removed, Custom sits at position 4. The listener sends the tab
                // that getTabIndex finds for "custom" to panel 5, and every other tab to its own
                // position.
                onTabChange(tab.getPosition() >= 4 && tab.getPosition() == getTabIndex(bottomTabs, "custom") ? 5 : tab.getPosition());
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
     * Hides every panel and then shows one. The custom panel is outside the scroll view, so the
     * scroll view is hidden for it. The field switcher is shown only on Details and Customer.
     */
    private void onTabChange(int position) {
        llDetailTab.setVisibility(View.GONE);
        llCustmerTab.setVisibility(View.GONE);
        llServiceTab.setVisibility(View.GONE);
        llBillingTab.setVisibility(View.GONE);
        llHistoryTab.setVisibility(View.GONE);
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_custom_tab.setVisibility(View.GONE);
        tv_field_swicher.setVisibility(View.GONE);
        switch (position) {
            case 0:
                llDetailTab.setVisibility(View.VISIBLE);
                tv_field_swicher.setVisibility(View.VISIBLE);
                break;
            case 1:
                llCustmerTab.setVisibility(View.VISIBLE);
                tv_field_swicher.setVisibility(View.VISIBLE);
                break;
            case 2:
                llServiceTab.setVisibility(View.VISIBLE);
                break;
            case 3:
                llBillingTab.setVisibility(View.VISIBLE);
                break;
            case 4:
                llHistoryTab.setVisibility(View.VISIBLE);
                break;
            case 5:
                ns_scrollView.setVisibility(View.GONE);
                ll_custom_tab.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Copies a directory entry into the customer fields. The note is replaced only when the entry
     * has one. Each address part prefers the street or sales field and falls back to the address
     * field. A known duration in minutes moves the spinner. An empty duration resets it only when
     * the field is still empty.
     */
    public void fillDetails(Employee emp) {
        if (!checkIsEmpty(emp.getNotes()))
            mleInternalNote.setText(emp.getNotes());
        letTitleCustomerTab.setText(emp.getTitle());
        letCell.setText(emp.getCell());
        letPhone.setText(emp.getPhone());
        letEmail.setText(emp.getEmail());
        letFax.setText(emp.getFax());

        String address1 = !checkIsEmpty(emp.getStreet1()) ? emp.getStreet1() : emp.getAddress1();
        String address2 = !checkIsEmpty(emp.getStreet2()) ? emp.getStreet2() : emp.getAddress2();
        String city = !checkIsEmpty(emp.getSales_city()) ? emp.getSales_city() : emp.getCity();
        String state = !checkIsEmpty(emp.getSales_state()) ? emp.getSales_state() : emp.getState();
        String zip = !checkIsEmpty(emp.getSales_zip()) ? emp.getSales_zip() : emp.getZip();

        letStreet.setText(address1);
        letStreet2.setText(address2);
        letCity.setText(city);
        letState.setText(state);
        letZip.setText(zip);
        letCompanyName.setText(emp.getCompany());
        letAccessGateCode.setText(emp.getAccess_code());


        String duration = emp.getService_duration();
        if (duration.equalsIgnoreCase("")) {
            if (checkIsEmpty(letDuration))
                letDuration.getSpinner().setSelection(0);

        } else if (duration.equalsIgnoreCase("30")) {
            letDuration.getSpinner().setSelection(1);


        } else if (duration.equalsIgnoreCase("60")) {
            letDuration.getSpinner().setSelection(2);

        } else if (duration.equalsIgnoreCase("120")) {
            letDuration.getSpinner().setSelection(3);

        } else if (duration.equalsIgnoreCase("180")) {
            letDuration.getSpinner().setSelection(4);

        } else if (duration.equalsIgnoreCase("240")) {
            letDuration.getSpinner().setSelection(5);

        } else if (duration.equalsIgnoreCase("300")) {
            letDuration.getSpinner().setSelection(6);

        } else if (duration.equalsIgnoreCase("360")) {
            letDuration.getSpinner().setSelection(7);

        } else if (duration.equalsIgnoreCase("420")) {
            letDuration.getSpinner().setSelection(8);

        } else if (duration.equalsIgnoreCase("480")) {
            letDuration.getSpinner().setSelection(9);

        }
    }

    /**
     * Only applies when the Project address source is checked and a project is given.
     */
    public void fillDetailsProjectAddresh(ProjectData prj) {
        if (!rbProject.isChecked() || prj == null)
            return;
        letStreet.setText(prj.getAddress1());
        letStreet2.setText(prj.getAddress2());
        letCity.setText(prj.getCity());
        letState.setText(prj.getState());
        letZip.setText(prj.getZip());

    }


    /**
     * "Save" runs the normal Save click. "Discard" leaves through onBackWithExit without saving.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                setToPreview();
            }
        });
    }

    /**
     * Always selects the Details tab, whatever position is passed. The validation messages that
     * call it refer to Details fields.
     */
    public void moveToTab(int position) {
        try {
            Objects.requireNonNull(bottomTabs.getTabAt(0)).select();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once per 500 ms tick, so it adds exactly the timer period. The tag keeps the bare
     * formatted time for the hours dialog. The section shows only when the timecard setting is
     * empty by checkIdIsEmpty and the timer setting is "1".
     */
    public void updateCallDuration(final boolean checkStatus) {
        checkStartTime += 500;
        if (checkStatus) {
            txtJobTimer.setText(languageHelper.getStringFromString("Total Time") + ": " + formatTimespan(checkStartTime) + " " + languageHelper.getStringFromString("Hrs"));
            txtJobTimer.setTag(formatTimespan(checkStartTime));
        } else {
            txtJobTimer.setText(languageHelper.getStringFromString("Time on Job") + ": " + formatTimespan(checkStartTime) + " " + languageHelper.getStringFromString("Hrs"));
            txtJobTimer.setTag(formatTimespan(checkStartTime));
        }
        if (checkIdIsEmpty(application.getUserSetting().getAllow_service_ticket_in_timecard())
                && (application.getUserSetting().getShow_service_ticket_timer_section().equalsIgnoreCase("1"))) {
            ll_timer.setVisibility(View.VISIBLE);
        } else {
            ll_timer.setVisibility(View.GONE);
        }
    }

    /**
     * When opened from the preview screen, it returns the selected tab's tag. The result is -1 if
     * attachments, the signature or items were saved through the API, and 0 otherwise.
     */
    private void onBackWithExit() {
        Intent intent = new Intent();
        if (getIntent().hasExtra("IsFromPreview")) {
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(bottomTabs.getTabAt(bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (editAttachmentView.isApiCall() || editSignatureView.isApiCall() || isApiCall) {
                setResult(-1, intent);
            } else {
                setResult(0, intent);
            }
        }

        hideSoftKeyboard(this);
        finish();
    }

    private void setToPreview() {
        onBackWithExit();
    }

    /**
     * Builds a Gson copy of the stored ticket, writes the form values into it and compares the two
     * as JSON. Fields that checkIdIsEmpty treats as empty are normalised to "" in the original
     * first, so they do not count as edits. Any difference, picker edit, pending upload or custom
     * field change shows the save dialog.
     */
    @Override
    public void onBackPressed() {
        if (serviceTicketsData != null) {
            String project_id = "";
            try {
                if (selectedProject != null) {
                    project_id = selectedProject.getId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (checkIdIsEmpty(serviceTicketsData.getProject_id())) {
                serviceTicketsData.setProject_id("");
            }
            if (checkIdIsEmpty(serviceTicketsData.getPriority())) {
                serviceTicketsData.setPriority("");
            }
            if (checkIdIsEmpty(serviceTicketsData.getService_duration())) {
                serviceTicketsData.setService_duration("");
            }
            ServiceTicketsData serviceTicketsData2 = gson.fromJson(gson.toJson(serviceTicketsData), ServiceTicketsData.class);
            try {
                serviceTicketsData2.setService_format_date(letServiceDate.getText().trim());
                serviceTicketsData2.setService_time(getText(et_time));
                serviceTicketsData2.setDescription(getText(mleDescription));
                serviceTicketsData2.setCust_zip(letZip.getText().trim());
                serviceTicketsData2.setLocation(letLocation.getText().trim());
                serviceTicketsData2.setTitle(letTitle.getText().trim());
                serviceTicketsData2.setCustomer_contract(let_contract.getText().trim());
                serviceTicketsData2.setCust_state(letState.getText().trim());
                serviceTicketsData2.setCust_city(letCity.getText().trim());
                serviceTicketsData2.setCust_access_code(letAccessGateCode.getText().trim());
                serviceTicketsData2.setCust_company(letCompanyName.getText().trim());
                serviceTicketsData2.setCust_street(letStreet.getText().trim());
                serviceTicketsData2.setCust_street2(letStreet2.getText().trim());
                serviceTicketsData2.setCust_fax(letFax.getText().trim());
                serviceTicketsData2.setCust_email(letEmail.getText().trim());
                serviceTicketsData2.setCust_phone(letPhone.getText().trim());
                serviceTicketsData2.setCust_cell(letCell.getText().trim());
                serviceTicketsData2.setCust_title(letTitleCustomerTab.getText().trim());
                serviceTicketsData2.setCust_notes(getText(mleInternalNote));
                serviceTicketsData2.setNotes(getText(mleNotes));
                serviceTicketsData2.setProject_id(project_id);
                if (cus_id != null && !cus_id.equalsIgnoreCase("")) {
                    serviceTicketsData2.setCustomer_id(cus_id);
                }
                if (letTicketHash.isEnabled()) {
                    serviceTicketsData2.setCompany_ticket_id(letTicketHash.getText());
                }
                serviceTicketsData2.setJob_status(letJobStatus.getSpinner().getSelectedValue());
                serviceTicketsData2.setPriority(letPriority.getSpinner().getSelectedValue());

                // Turns the spinner position back into stored minutes with the same table used by
                // saveRecord, so an unchanged duration compares equal.
                try {
                    if (letDuration.getSpinner().getSelectedItemPosition() == 0) {
                        serviceTicketsData2.setService_duration("");

                    } else if (letDuration.getSpinner().getSelectedItemPosition() == 1) {
                        serviceTicketsData2.setService_duration("30");

                    } else if (letDuration.getSpinner().getSelectedItemPosition() == 2) {
                        serviceTicketsData2.setService_duration("60");

                    } else if (letDuration.getSpinner().getSelectedItemPosition() == 3) {
                        serviceTicketsData2.setService_duration("120");


                    } else if (letDuration.getSpinner().getSelectedItemPosition() == 4) {
                        serviceTicketsData2.setService_duration("180");

                    } else if (letDuration.getSpinner().getSelectedItemPosition() == 5) {
                        serviceTicketsData2.setService_duration("240");

                    } else if (letDuration.getSpinner().getSelectedItemPosition() == 6) {
                        serviceTicketsData2.setService_duration("300");


                    } else if (letDuration.getSpinner().getSelectedItemPosition() == 7) {
                        serviceTicketsData2.setService_duration("360");


                    } else if (letDuration.getSpinner().getSelectedItemPosition() == 8) {
                        serviceTicketsData2.setService_duration("420");


                    } else if (letDuration.getSpinner().getSelectedItemPosition() == 9) {
                        serviceTicketsData2.setService_duration("480");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!gson.toJson(serviceTicketsData).equalsIgnoreCase(gson.toJson(serviceTicketsData2)) || isSaveChanges) {
                    changesDialog();
                } else if (editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload() || customFieldsView.isSaveChanges()) {
                    changesDialog();
                } else {
                    onBackWithExit();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An exception while building the snapshot shows the save dialog instead of
                // leaving, so edits are not lost.
                changesDialog();
            }
        } else {
            onBackWithExit();
        }
    }

    /**
     * Fills the form for a saved ticket. It gives the data to the clock-in handler and runs the
     * shared field fill. It then sets hours (not for copies), technicians, attachments, history,
     * payments, invoices and the timer or timecard controls. Exceptions are logged, and the
     * read-more state is always refreshed.
     */
    public void updateView() {
        try {
            clockInToSTHandler.setServiceTicketsData(serviceTicketsData);
            letTicketHash.setText(serviceTicketsData.getCompany_ticket_id());

            updateDateWhenCopy(serviceTicketsData);
            if (!getIntent().hasExtra("isCopy")) {
                setMainHours();
            } else {
                llMainHours.setVisibility(View.GONE);
            }
            setServiceTech();
            setAttachments();
            tvCreatedBy.setText(languageHelper.getScheduleBy(serviceTicketsData.getDate_added(), serviceTicketsData.getTime_added(), serviceTicketsData.getScheduled_by_name()));
            tv_created_by_custom.setText(languageHelper.getScheduleBy(serviceTicketsData.getDate_added(), serviceTicketsData.getTime_added(), serviceTicketsData.getScheduled_by_name()));
            setServiceHistory(serviceTicketsData.getCustomer_ticket_history());
            setServicePayment(serviceTicketsData.getPayments());
            setServiceInvoice(serviceTicketsData.getInvoices());
            if (application.getUserSetting().getAllow_service_ticket_in_timecard().equalsIgnoreCase("1")) {
                ll_btn.setVisibility(View.GONE);
                txtJobTimer.setVisibility(View.GONE);
                setClockButtonVisibility();
            } else {
                tv_clock_in_st.setVisibility(View.GONE);

                if (application.getUserSetting().getShow_service_ticket_timer_section().equalsIgnoreCase("1")) {
                    // A completed or cancelled ticket hides the timer buttons. Its local status is
                    // set to "check_out" so the following button update shows the finished state.
                    if (serviceTicketsData.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_completed")) || serviceTicketsData.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_cancelled"))) {
                        ll_btn.setVisibility(View.GONE);
                        serviceTicketsData.setCheck_status("check_out");
                    } else {
                        ll_btn.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_btn.setVisibility(View.GONE);
                }
                updateServiceClockInOutButtom(serviceTicketsData);

            }
            editSignatureView.setSignatureUrl(serviceTicketsData.getSignature());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mleInternalNote.updateMultiLineReadMore();
        mleDescription.updateMultiLineReadMore();
        mleNotes.updateMultiLineReadMore();
    }

    /**
     * The edit-time icon appears only when the timer section is off and the ticket already has a
     * recorded counter.
     */
    private void checkEditTime() {
        if (application.getUserSetting().getShow_service_ticket_timer_section().equalsIgnoreCase("1")) {
            iv_edit_time.setVisibility(View.GONE);
        } else {
            if (serviceTicketsData != null && !checkIdIsEmpty(serviceTicketsData.getCounter_seconds())) {
                iv_edit_time.setVisibility(View.VISIBLE);
            } else {
                iv_edit_time.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the custom fields from the ticket's saved definitions and form values, if the user
     * may write them.
     */
    private void setCustomTabData(ServiceTicketsData serviceTicketsData1) {
        if (!application.isWriteCustomFields())
            return;
        if (serviceTicketsData1 != null) {
            setCustomFields(serviceTicketsData1.getCustom_field_form_json_decode(), serviceTicketsData1.getForm_array());
        }

    }

    /**
     * Shared by edit and copy. It copies customer, address, date and text fields from the given
     * ticket and rebuilds selectedCustomer from its columns. It fetches the directory entry with
     * fromUpdate true, so the form is not refilled. It also sets the bill-to, the totals, the
     * project and the items.
     */
    private void updateDateWhenCopy(ServiceTicketsData serviceTicketsData1) {
        cus_id = serviceTicketsData1.getCustomer_id();
        contact_id = serviceTicketsData1.getContact_id();
        mleInternalNote.setText(serviceTicketsData1.getCust_notes());
        letTitleCustomerTab.setText(serviceTicketsData1.getCust_title());
        letCell.setText(serviceTicketsData1.getCust_cell());
        letPhone.setText(serviceTicketsData1.getCust_phone());
        letEmail.setText(serviceTicketsData1.getCust_email());
        letLocation.setText(serviceTicketsData1.getLocation());
        letFax.setText(serviceTicketsData1.getCust_fax());
        letStreet.setText(serviceTicketsData1.getCust_street());
        letStreet2.setText(serviceTicketsData1.getCust_street2());
        letCompanyName.setText(serviceTicketsData1.getCust_company());
        letAccessGateCode.setText(serviceTicketsData1.getCust_access_code());
        if (!serviceTicketsData1.getCustomer_name().isEmpty()) {
            letCustomer.setText(serviceTicketsData1.getCustomer_name());
            letCustomerCustomerTab.setText(serviceTicketsData1.getCustomer_name());
        } else {
            letCustomer.setText(serviceTicketsData1.getCustomer_company());
            letCustomerCustomerTab.setText(serviceTicketsData1.getCustomer_company());
        }
        letTitle.setText(serviceTicketsData1.getTitle());

        letServiceDate.setText(serviceTicketsData1.getService_date_only());
        et_time.setText(serviceTicketsData1.getService_time());
        mleDescription.setText(serviceTicketsData1.getDescription());
        mleNotes.setText(serviceTicketsData1.getNotes());

        // A project address is shown only when a project id exists. A directory address shows the
        // radio only with a project. "Other" always shows it. Any other value hides the radio
        // group.
        if (!checkIdIsEmpty(serviceTicketsData1.getProject_id()) && serviceTicketsData1.getAddress_from().equalsIgnoreCase("project")) {
            rbProject.setChecked(true);
            rgSelectedAddreshType.setVisibility(View.VISIBLE);
        } else if (serviceTicketsData1.getAddress_from().equalsIgnoreCase("directory")) {
            if (!checkIdIsEmpty(serviceTicketsData1.getProject_id())) {
                rbCustomer.setChecked(true);
                rgSelectedAddreshType.setVisibility(View.VISIBLE);
            }
        } else if (serviceTicketsData1.getAddress_from().equalsIgnoreCase("other")) {
            rbOther.setChecked(true);
            rgSelectedAddreshType.setVisibility(View.VISIBLE);
        } else {
            rgSelectedAddreshType.setVisibility(View.GONE);
        }

        selectedCustomer = new Employee();
        selectedCustomer.setUser_id(serviceTicketsData1.getCustomer_id());
        selectedCustomer.setContact_id(serviceTicketsData1.getContact_id());
        selectedCustomer.setAddress1(serviceTicketsData1.getCust_address1());
        selectedCustomer.setAddress2(serviceTicketsData1.getCust_address2());
        selectedCustomer.setCity(serviceTicketsData1.getCustomer_city());
        selectedCustomer.setState(serviceTicketsData1.getCustomer_state());
        selectedCustomer.setZip(serviceTicketsData1.getCustomer_zip());
        selectedCustomer.setPhone(serviceTicketsData1.getCust_phone());
        selectedCustomer.setCell(serviceTicketsData1.getCust_cell());
        selectedCustomer.setFax(serviceTicketsData1.getCust_fax());
        selectedCustomer.setEmail(serviceTicketsData1.getCust_email());
        selectedCustomer.setNotes(serviceTicketsData1.getNotes());
        selectedCustomer.setTitle(serviceTicketsData1.getCust_title());
        selectedCustomer.setCompany(serviceTicketsData1.getCust_company());
        selectedCustomer.setAccess_code(serviceTicketsData1.getCust_access_code());
        selectedCustomer.setService_duration(serviceTicketsData1.getService_duration());
        selectedCustomer.setType(serviceTicketsData1.getDir_type());
        letCity.setText(serviceTicketsData1.getCust_city());
        letState.setText(serviceTicketsData1.getCust_state());
        letZip.setText(serviceTicketsData1.getCust_zip());
        let_contract.setText(serviceTicketsData1.getCustomer_contract());
        getCustomerFullDetail(serviceTicketsData1.getCustomer_id(), true);
        if (!checkIdIsEmpty(serviceTicketsData1.getBilled_to())) {
            selectedBillTo = new Employee();
            selectedBillTo.setUser_id(serviceTicketsData1.getBilled_to());
            selectedBillTo.setDisplay_name(serviceTicketsData1.getBilled_to_name());
            selectedBillTo.setContact_id(serviceTicketsData1.getBilled_to_contact());
            letBilledTo.setText(serviceTicketsData1.getBilled_to_name());
        }
        checkDirectoryAccessForEye(letCustomer, selectedCustomer.getType());
        checkDirectoryAccessForEye(letCustomerCustomerTab, selectedCustomer.getType());


        // The total is stored in hundredths and divided by 100, so "12345" is shown as 123.45.
        // Unparseable values show 0.00.
        Double totle = 0.0;
        try {
            totle = Double.parseDouble(serviceTicketsData1.getTotal());

        } catch (Exception e) {
            e.printStackTrace();
        }
        String tempTotle = "0.00";
        try {
            tempTotle = getRoundedValue(totle / 100);

        } catch (Exception e) {
            e.printStackTrace();
        }

        txtTotal.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(tempTotle));
        mainSubTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(tempTotle));

        projectList(serviceTicketsData1);
        itemArrayList = serviceTicketsData1.getItems();
        // Copied items are marked new with an empty item id, so getItemJsonArray sends them as new
        // items under the new ticket.
        if (getIntent().hasExtra("isCopy")) {
            for (int i = 0; i < itemArrayList.size(); i++) {
                itemArrayList.get(i).setNew(true);
                itemArrayList.get(i).setItem_id("");
            }
        }
        checkEditTime();
        setServiceItems(itemArrayList);
        setCustomTabData(serviceTicketsData1);
        mleDescription.updateMultiLineReadMore();
        mleNotes.updateMultiLineReadMore();
    }

    /**
     * Rebuilds the item list adapter, resizes the list to its children and recomputes the totals.
     * Each item's reference id goes into the import map. The items card is hidden when the list is
     * empty.
     */
    private void setServiceItems(ArrayList<ServiceTicketItemData> item) {
        ServiceItemAdepter estimatesItemAdepter = new ServiceItemAdepter(EditServiceTicketActivity.this, item);
        itemList.setAdapter(estimatesItemAdepter);
        setListViewHeightBasedOnChildren(itemList);
        internalRefreshTotle();
        for (int i = 0; i < item.size(); i++) {
            if (!(item.get(i).getReference_item_id().equals("") || item.get(i).getReference_item_id().equals("0"))) {
                ImportData id = new ImportData();

                seletedHashMapImportData.put(item.get(i).getReference_item_id(), id);
            }
        }
        if (item.isEmpty()) {
            cv_items.setVisibility(View.GONE);
        } else {
            cv_items.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows earlier tickets for the customer and, for saved tickets, their time cards. The
     * "previous ticket" label is hidden only when time cards exist and there is no history.
     */
    private void setServiceHistory(ArrayList<CustomerTicketHistory> customer_ticket_history) {
        PreviousServiceTicketsAdapter previousServiceTicketsAdapter = new PreviousServiceTicketsAdapter(EditServiceTicketActivity.this, customer_ticket_history);
        lstHistry.setNestedScrollingEnabled(false);
        lstHistry.setLayoutManager(new LinearLayoutManager(this));
        lstHistry.setAdapter(previousServiceTicketsAdapter);
        if (customer_ticket_history.isEmpty()) {
            cv_previous_st.setVisibility(View.GONE);
        } else {
            cv_previous_st.setVisibility(View.VISIBLE);
        }
        if (serviceTicketsData != null && !serviceTicketsData.getService_timecards().isEmpty()) {
            ll_time_card_data.setVisibility(View.VISIBLE);
            STTimeCardAdepter adepter = new STTimeCardAdepter(this, serviceTicketsData.getService_timecards());
            rv_time_cards.setLayoutManager(new LinearLayoutManager(this));
            rv_time_cards.setNestedScrollingEnabled(false);
            rv_time_cards.setAdapter(adepter);
            if (customer_ticket_history.isEmpty()) {
                findViewById(R.id.tvLabelPreviousTicket).setVisibility(View.GONE);
            } else {
                findViewById(R.id.tvLabelPreviousTicket).setVisibility(View.VISIBLE);

            }
        } else {
            ll_time_card_data.setVisibility(View.GONE);
            findViewById(R.id.tvLabelPreviousTicket).setVisibility(View.VISIBLE);
        }


    }

    private void setServicePayment(ArrayList<PaymentData> payments_arrayList) {
        PaymentBillingServiceTicketAdeptert paymentBillingServiceTicketAdeptert = new PaymentBillingServiceTicketAdeptert(EditServiceTicketActivity.this, payments_arrayList);
        recyclePaymet.setAdapter(paymentBillingServiceTicketAdeptert);
    }

    private void setServiceInvoice(ArrayList<InvoiceData> invoices_arrayList) {
        InvoiceBillingServiceTicketAdeptert invoiceBillingServiceTicketAdeptert = new InvoiceBillingServiceTicketAdeptert(EditServiceTicketActivity.this, invoices_arrayList);
        recycleInvoice.setAdapter(invoiceBillingServiceTicketAdeptert);
    }

    /**
     * Sends one clock action. On success it updates the preview screen and this screen and takes
     * the service date and time from the server. It records an analytics event for the action that
     * was flagged. The server message is shown whenever a body arrives, and failures show an
     * error.
     */
    public void ClockInOutWebService(String serviceTicket_id, String check_in, String check_out, String pause, String resuam) {
        startprogressdialog();
        mAPIService.check_in_service_ticket("check_in_service_ticket", serviceTicket_id, check_in, check_out, pause, resuam, application.getUser_id(), application.getCompany_id()).enqueue(new Callback<ServiceTicketsUpdateResponce>() {
            @Override
            public void onResponse(Call<ServiceTicketsUpdateResponce> call, Response<ServiceTicketsUpdateResponce> response) {
                stopprogressdialog();
                if (response.body() != null) {

                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (ServiceTicketPreviewActivity.serviceTicketPreviewActivity != null) {
                            ServiceTicketPreviewActivity.serviceTicketPreviewActivity.isRunning = false;
                            ServiceTicketPreviewActivity.serviceTicketPreviewActivity.updateServiceClockInOutButtom(response.body().getData());
                        }
                        updateServiceClockInOutButtom(response.body().getData());
                        letServiceDate.setText(response.body().getData().getService_date_only());
                        et_time.setText(response.body().getData().getService_time());
                        if (check_in.equalsIgnoreCase("1")) {
                            application.cleverTapEventTracking(null, "Checked In From Service Ticket");
                        } else if (check_out.equalsIgnoreCase("1")) {
                            application.cleverTapEventTracking(null, "Checked Out From Service Ticket");
                        } else if (pause.equalsIgnoreCase("1")) {
                            application.cleverTapEventTracking(null, "Pause From Service Ticket");
                        } else if (resuam.equalsIgnoreCase("1")) {
                            application.cleverTapEventTracking(null, "Resume From Service Ticket");
                        }
                    }
                    ContractorApplication.showToast(EditServiceTicketActivity.this, response.body().getMessage(), true);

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
     * The parameter shadows the field, so the status and counter are copied into the stored ticket
     * first. "pause" stops the timer and shows the frozen time (state 3). "resume" and "check_in"
     * start the timer if it is not running (state 2). "check_out" shows the total time (state 4).
     * An empty status resets to state 1.
     */
    private void updateServiceClockInOutButtom(ServiceTicketsData serviceTicketsData) {
        try {
            this.serviceTicketsData.setCheck_status(serviceTicketsData.getCheck_status());
            this.serviceTicketsData.setCounter_seconds(serviceTicketsData.getCounter_seconds());
            if (serviceTicketsData.getCheck_status().equalsIgnoreCase("pause")) {
                tvCheckIn.setText("Check-In");
                checkInBtnHideShow(3);
                try {
                    mTimer.cancel();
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
                tvCheckIn.setText("Check-In");
                checkInBtnHideShow(2);
                if (!isRunning) {
                    try {
                        checkStartTime = Long.parseLong(serviceTicketsData.getCounter_seconds()) * 1000;
                        mTimer = new Timer();
                        mDurationTask = new UpdateCallDurationTask();
                        mTimer.schedule(mDurationTask, 0, 500);
                        isRunning = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (serviceTicketsData.getCheck_status().equalsIgnoreCase("check_out")) {
                tvCheckIn.setText("Check-In");
                tvCheckOut.setText("Check-Out");
                checkInBtnHideShow(4);
                try {
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    checkStartTime = Long.parseLong(serviceTicketsData.getCounter_seconds()) * 1000;
                    updateCallDuration(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isRunning = false;
            } else if (serviceTicketsData.getCheck_status().equalsIgnoreCase("")) {
                checkInBtnHideShow(1);
                ll_timer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //**************************time set code**************************************//
    private void setStartDateTimeField() {
        // Created once in initView, so the picker opens on the date that was in the field at that
        // time, or on today.
        Calendar calendar = Calendar.getInstance();
        if (!checkIsEmpty(letServiceDate)) {
            calendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), letServiceDate.getText()));
        }
        startDatePickerDialog = new CustomDatePickerDialog(this,
                (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar cal = Calendar.getInstance();
                    cal.set(year, monthOfYear, dayOfMonth);
                    letServiceDate.setText(dateFormatter.format(cal.getTime()));
                    isBaseOpen = false;
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dialog.cancel();
                        isBaseOpen = false;
                    }
                });

    }

    /**
     * Converts the 24-hour pick to 12-hour text: 0 becomes 12 AM, 12 becomes 12 PM and 15 becomes
     * 3 PM. Minutes get a leading zero but hours do not, so 9:05 shows "9:05 AM". The picker opens
     * only when no other picker is open.
     */
    public void setEditIncidentTime() {
        Calendar mCurrentTime = Calendar.getInstance();
        if (!checkIsEmpty(et_time)) {
            mCurrentTime.setTime(ConstantData.getTimeToDate(getText(et_time)));
        }
        int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mCurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker = new TimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> {
            isBaseOpen = false;
            String am_pm = "AM";
            if (selectedHour > 12) {
                selectedHour -= 12;
                am_pm = "PM";
            } else if (selectedHour == 0) {
                selectedHour += 12;
            } else if (selectedHour == 12) {
                am_pm = "PM";
            }
            String mm = String.valueOf(selectedMinute);
            if (selectedMinute < 10) {
                mm = "0" + selectedMinute;
            }
            et_time.setText(selectedHour + ":" + mm + " " + am_pm);
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.setOnDismissListener(dialog -> {
            isBaseOpen = false;
        });
        mTimePicker.setOnCancelListener(dialog -> isBaseOpen = false);
        mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dialog.cancel();
                        isBaseOpen = false;
                    }
                });

        if (!isBaseOpen) {
            isBaseOpen = true;
            mTimePicker.show();
        }

    }

    /**
     * Button states: 1 not started (Check-In only), 2 running (Pause and Check-Out), 3 paused
     * (Resume and Check-Out), 4 finished (none). Any other value hides Pause, Resume and Check-In
     * and leaves Check-Out unchanged.
     */
    public void checkInBtnHideShow(int check) {
        tvPause.setVisibility(View.GONE);
        tvResume.setVisibility(View.GONE);
        tvCheckIn.setVisibility(View.GONE);

        if (check == 1) {
            tvCheckIn.setVisibility(View.VISIBLE);
            tvCheckIn.setEnabled(true);
            tvCheckIn.setBackgroundColor(getResources().getColor(R.color.start));

            tvCheckOut.setEnabled(false);
            tvCheckOut.setVisibility(View.GONE);

        } else if (check == 2) {

            tvCheckIn.setEnabled(false);
            tvCheckIn.setVisibility(View.GONE);

            tvCheckOut.setEnabled(true);
            tvCheckOut.setVisibility(View.VISIBLE);
            tvCheckOut.setBackgroundColor(getResources().getColor(R.color.stop));
            tvPause.setVisibility(View.VISIBLE);

        } else if (check == 3) {

            tvCheckIn.setEnabled(false);
            tvCheckIn.setVisibility(View.GONE);

            tvCheckOut.setEnabled(true);
            tvCheckOut.setVisibility(View.VISIBLE);
            tvCheckOut.setBackgroundColor(getResources().getColor(R.color.stop));

            tvResume.setVisibility(View.VISIBLE);
        } else if (check == 4) {

            tvCheckIn.setEnabled(false);
            tvCheckOut.setEnabled(false);
            tvCheckIn.setVisibility(View.GONE);
            tvCheckOut.setVisibility(View.GONE);
        }

    }

    /**
     * True enables all four timer buttons with their action colours. False disables them and greys
     * them out.
     */
    public void checkInBtnEnableDiseble(boolean checkFlage) {

        if (checkFlage) {
            tvPause.setEnabled(true);
            tvResume.setEnabled(true);
            tvCheckIn.setEnabled(true);
            tvCheckOut.setEnabled(true);
            tvPause.setBackgroundColor(getResources().getColor(R.color.breck));
            tvResume.setBackgroundColor(getResources().getColor(R.color.start));
            tvCheckIn.setBackgroundColor(getResources().getColor(R.color.start));
            tvCheckOut.setBackgroundColor(getResources().getColor(R.color.stop));

        } else {
            tvPause.setEnabled(false);
            tvResume.setEnabled(false);
            tvCheckIn.setEnabled(false);
            tvCheckOut.setEnabled(false);
            tvPause.setBackgroundColor(getResources().getColor(R.color.line_gray));
            tvResume.setBackgroundColor(getResources().getColor(R.color.line_gray));
            tvCheckIn.setBackgroundColor(getResources().getColor(R.color.line_gray));
            tvCheckOut.setBackgroundColor(getResources().getColor(R.color.line_gray));

        }

    }

    /**
     * A project id of "" or "0" means no project. Otherwise selectedProject is rebuilt from the
     * ticket's project columns so the address source can use them.
     */
    public void projectList(ServiceTicketsData serviceTicketsData) {
        if (!serviceTicketsData.getProject_id().equalsIgnoreCase("") && !serviceTicketsData.getProject_id().equalsIgnoreCase("0")) {
            selectedProject = new ProjectData();
            selectedProject.setProject_name(serviceTicketsData.getProject_name());
            selectedProject.setId(serviceTicketsData.getProject_id());
            selectedProject.setAddress1(serviceTicketsData.getPrj_address1());
            selectedProject.setAddress2(serviceTicketsData.getPrj_address2());
            selectedProject.setCity(serviceTicketsData.getProject_city());
            selectedProject.setState(serviceTicketsData.getProject_state());
            selectedProject.setZip(serviceTicketsData.getProject_zip());
            letProject.setText(selectedProject.getProject_name());
            letProject.setEyeVisible(true);
        }

    }
    //**************************time set code end**************************************//

    public void deleteItem(final int position) {
        itemArrayList.remove(position);
        setServiceItems(itemArrayList);
    }

    /**
     * Sets each technician's user_id to its directory id, because saveRecord joins user ids into
     * "service_tech".
     */
    public void setServiceTech() {
        if (serviceTicketsData != null && serviceTicketsData.getService_technicians() != null) {
            try {
                for (int i = 0; i < serviceTicketsData.getService_technicians().size(); i++) {
                    Employee emp = serviceTicketsData.getService_technicians().get(i);
                    emp.setUser_id(emp.getDirectory_id());
                    employeeHashMap.put(emp.getDirectory_id(), emp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        employeeSelected();
    }

    /**
     * Sends the item through ConstantData and opens the editor under request 7 for saved tickets
     * and copies, along with its list position. A new, non-copy ticket opens nothing.
     */
    public void editItem(final ServiceTicketItemData model, final int position) {
        if (isBaseOpen) {
            return;
        }
        isBaseOpen = true;
        if (serviceTicketsData != null) {
            ConstantData.serviceTicketItemData = model;
            Intent intent = new Intent(EditServiceTicketActivity.this, AddItemServiceTicket.class);
            intent.putExtra("serviceticket_id", model.getService_ticket_id());
            intent.putExtra("item_id", model.getItem_id());
            intent.putExtra("update", true);
            intent.putExtra("preview", true);
            try {
                intent.putExtra("project_id", selectedProject.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("position", position);
            intent.putExtra("isNew", model.isNew());
            startActivityForResult(intent, 7);
        } else if (getIntent().hasExtra("isCopy")) {
            ConstantData.serviceTicketItemData = model;
            Intent intent = new Intent(this, AddItemServiceTicket.class);
            intent.putExtra("serviceticket_id", model.getService_ticket_id());
            intent.putExtra("item_id", model.getItem_id());
            intent.putExtra("update", true);
            intent.putExtra("preview", true);
            try {
                intent.putExtra("project_id", selectedProject.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("position", position);
            intent.putExtra("isNew", model.isNew());

            startActivityForResult(intent, 7);
        }

    }

    /**
     * The first technician is shown by display name, or "first last" when the display name is
     * empty. Later ones append their display name, giving "A B, C". The field shows the name for
     * one technician and "N Selected" for more.
     */
    public void employeeSelected() {

        if (employeeHashMap.size() != 0) {
            String primaryEmpName = "";
            for (String key : employeeHashMap.keySet()) {
                Employee emp = employeeHashMap.get(key);
                if (emp != null) {
                    if (primaryEmpName.equalsIgnoreCase("")) {
                        if (emp.getDisplay_name().equalsIgnoreCase("")) {
                            primaryEmpName = emp.getFirst_name() + " " + emp.getLast_name();
                        } else {
                            primaryEmpName = emp.getDisplay_name();
                        }
                    } else {
                        primaryEmpName = primaryEmpName + ", " + emp.getDisplay_name();
                    }
                }
            }
            serviceTechniceanname = primaryEmpName.trim();
            if (employeeHashMap.size() <= 1)
                letServiceTechnician.setText(primaryEmpName);
            else
                letServiceTechnician.setText(employeeHashMap.size() + " Selected");
        } else {
            letServiceTechnician.setText("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * When opened from the preview screen, it pushes only items that have an item number, meaning
     * saved ones, into the preview and the shared model.
     */
    public void refreshPreviewMode() {
        if (ServiceTicketPreviewActivity.serviceTicketPreviewActivity != null && getIntent().hasExtra("IsFromPreview") && serviceTicketsData != null) {
            ArrayList<ServiceTicketItemData> list = new ArrayList<>();
            for (int i = 0; i < itemArrayList.size(); i++) {
                if (!checkIdIsEmpty(itemArrayList.get(i).getService_ticket_item_no())) {
                    list.add(itemArrayList.get(i));

                }
            }
            serviceTicketsData.setItems(list);
            application.setModelType(serviceTicketsData);
            ServiceTicketPreviewActivity.serviceTicketPreviewActivity.serviceTicketsData = serviceTicketsData;
            ServiceTicketPreviewActivity.serviceTicketPreviewActivity.setServiceTab(serviceTicketsData);
        }

    }

    /**
     * Child views get every result first. The switch then handles only this screen's own request
     * codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        editSignatureView.onActivityResult(requestCode, resultCode, data);
        customFieldsView.onActivityResult(requestCode, resultCode, data);
        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        if (clockInToSTHandler != null && serviceTicketsData != null) {
            clockInToSTHandler.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case 100:
                // The picker result replaces the technician map, and the shared map is reset so
                // later pickers start empty.
                if (resultCode == 10) {
                    try {
                        isSaveChanges = true;
                        employeeHashMap = ConstantData.seletedHashMap;
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        employeeSelected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case 1700:
                if (resultCode == 10) {
                    isSaveChanges = true;

                    try {
                        // Only the first entry of the returned selection becomes the bill-to. An
                        // empty selection clears it.
                        if (ConstantData.seletedHashMap.size() != 0) {
                            // only the first selected contact is used
                            Iterator<String> iterator = ConstantData.seletedHashMap.keySet().iterator();
                            if (iterator.hasNext()) {
                                selectedBillTo = ConstantData.seletedHashMap.get(iterator.next());
                            }
                        } else {
                            selectedBillTo = null;
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (selectedBillTo != null) {
                        letBilledTo.setText(selectedBillTo.getDisplay_name());
                    } else {
                        letBilledTo.setText("");
                    }
                }
                break;

            case 201:
                try {
                    // Handles picks from the project dialog and calls from getFullProjectDetails.
                    // Tag 1 marks that the project changed in this session. An empty id clears the
                    // project, the bill-to and the address radio, and the break leaves the switch.
                    if (resultCode == 10 && data != null && data.hasExtra("ProjectSelection") && application.getIntentMap().containsKey("project_data")) {
                        letProject.setTag(1);
                        isSaveChanges = true;
                        selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                        application.getIntentMap().remove("project_data");
                        if (selectedProject != null) {
                            if (checkIdIsEmpty(selectedProject.getId())) {
                                letProject.setText("");
                                letBilledTo.setText("");
                                letProject.setEyeVisible(false);
                                rgSelectedAddreshType.setVisibility(View.GONE);
                                fillDetailsProjectAddresh(selectedProject);
                                selectedBillTo = null;
                                selectedProject = null;
                                editAttachmentView.setProject_id("");
                                break;
                            } else {
                                editAttachmentView.setProject_id(selectedProject.getId());
                            }

                            letProject.setText(selectedProject.getProject_name());
                            letProject.setEyeVisible(true);
                            if (!checkIdIsEmpty(selectedProject.getBilled_to())) {
                                selectedBillTo = new Employee();
                                selectedBillTo.setUser_id(selectedProject.getBilled_to());
                                selectedBillTo.setContact_id(selectedProject.getBilled_to_contact());
                                selectedBillTo.setDisplay_name(selectedProject.getBilled_to_name());
                                letBilledTo.setText(selectedProject.getBilled_to_name());
                            }
                            // A project with a customer replaces the customer. The full directory
                            // entry is then fetched and fills the customer fields.
                            if (!checkIdIsEmpty(selectedProject.getCustomer_id())) {
                                selectedCustomer = new Employee();
                                letCustomer.setText(selectedProject.getCustomer_name());
                                letCustomerCustomerTab.setText(selectedProject.getCustomer_name());
                                rgSelectedAddreshType.setVisibility(View.VISIBLE);
                                cus_id = selectedProject.getCustomer_id();
                                selectedCustomer.setUser_id(selectedProject.getCustomer_id());
                                selectedCustomer.setDisplay_name(selectedProject.getCustomer_name());
                                selectedCustomer.setType(selectedProject.getCust_type());
                                checkDirectoryAccessForEye(letCustomer, selectedProject.getCust_type());
                                checkDirectoryAccessForEye(letCustomerCustomerTab, selectedProject.getCust_type());
                                getCustomerFullDetail(selectedProject.getCustomer_id(), false);
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 10:
                //Directory
                if (resultCode == 10) {
                    isSaveChanges = true;
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            // The loop keeps the last entry, so with several picks the last one
                            // becomes the customer.
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedCustomer = ConstantData.seletedHashMap.get(key);
                            }
                        } else {
                            selectedCustomer = null;
                        }
                        selectCust(selectedCustomer);
                        ConstantData.seletedHashMap = new LinkedHashMap<>();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            // Redraws the customer name, with " |  company" when one is set, and refills the
            // customer fields from the current selectedCustomer.
            case 73:
                if (resultCode == 73) {
                    String newSelectedCustomer = "";
                    try {
                        newSelectedCustomer = selectedCustomer.getUser_id();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!newSelectedCustomer.equalsIgnoreCase("")) {

                        try {
                            if (selectedCustomer.getCompany_name().equalsIgnoreCase("")) {
                                letCustomer.setText(selectedCustomer.getFirst_name() + " " + selectedCustomer.getLast_name());
                                letCustomerCustomerTab.setText(selectedCustomer.getFirst_name() + " " + selectedCustomer.getLast_name());
                            } else {
                                letCustomer.setText(selectedCustomer.getFirst_name() + " " + selectedCustomer.getLast_name() + " |  " + selectedCustomer.getCompany_name());
                                letCustomerCustomerTab.setText(selectedCustomer.getFirst_name() + " " + selectedCustomer.getLast_name() + " |  " + selectedCustomer.getCompany_name());
                            }
                            fillDetails(selectedCustomer);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
                break;
            // Item editor results. DELETED_SUCCESS removes the item at the returned position. A
            // position with data replaces that item. A data list alone is appended. Each case
            // marks isApiCall and refreshes the preview screen.
            case 7:
                if (data != null) {
                    try {
                        if (resultCode == ResultCodes.DELETED_SUCCESS) {
                            isApiCall = true;
                            int index = data.getIntExtra("position", -1);
                            if (index != -1)
                                deleteItem(index);
                            refreshPreviewMode();
                        } else {
                            if (data.hasExtra("position")) {
                                isApiCall = true;
                                int index = data.getIntExtra("position", -1);
                                if (index != -1) {
                                    ServiceTicketItemData dataItem = (ServiceTicketItemData) data.getSerializableExtra("data");
                                    itemArrayList.set(index, dataItem);
                                }
                                refreshPreviewMode();
                            } else if (data.hasExtra("data")) {
                                isApiCall = true;
                                ArrayList<ServiceTicketItemData> fromDatabaseItemArrayList = (ArrayList<ServiceTicketItemData>) data.getSerializableExtra("data");
                                if (fromDatabaseItemArrayList != null) {
                                    itemArrayList.addAll(fromDatabaseItemArrayList);
                                }
                                refreshPreviewMode();
                            }
                        }

                        setServiceItems(itemArrayList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;

            // Merges the import picks into the preselection map before the items are rebuilt from
            // ConstantData.selectedImport.
            case 251:
                if (resultCode == 251) {
                    seletedHashMapImportData.putAll(ConstantData.seletedHashMapImportData);
                    ConstantData.seletedHashMapImportData.clear();
                    setimporterValue();
                }
                break;
        }
    }

    /**
     * For a customer with a user id, it stores the ids, shows the display name, sets the eye
     * access and fetches the full detail, which fills the fields. A null customer clears the names
     * and id and fills the fields from an empty Employee.
     */
    public void selectCust(Employee employee) {
        selectedCustomer = employee;
        if (employee != null) {
            String mCust_id = "";
            String mContact_id = "";
            try {
                mCust_id = selectedCustomer.getUser_id();
                mContact_id = selectedCustomer.getContact_id();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!mCust_id.equalsIgnoreCase("")) {
                    cus_id = mCust_id;
                    contact_id = mContact_id;
                    letCustomer.setText("" + selectedCustomer.getDisplay_name());
                    letCustomerCustomerTab.setText("" + selectedCustomer.getDisplay_name());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                checkDirectoryAccessForEye(letCustomer, selectedCustomer.getType());
                checkDirectoryAccessForEye(letCustomerCustomerTab, selectedCustomer.getType());
                getCustomerFullDetail(mCust_id, false);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            try {
                letCustomer.setText("");
                cus_id = null;
                letCustomerCustomerTab.setText("");
                fillDetails(new Employee());
                checkDirectoryAccessForEye(letCustomer, "");
                checkDirectoryAccessForEye(letCustomerCustomerTab, "");
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            ConstantData.seletedHashMap = new LinkedHashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //****************code for add importer data***************//
    public void setimporterValue() {
        if (ConstantData.selectedImport != null) {
            for (int i = 0; i < ConstantData.selectedImport.size(); i++) {
                if (!(ConstantData.selectedImport.get(i).getId().equalsIgnoreCase("") || ConstantData.selectedImport.get(i).getId().equalsIgnoreCase("0"))) {
                    ServiceTicketItemData myModelItem = new ServiceTicketItemData();
                    myModelItem.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                    tempDBItems.remove(myModelItem);
                    if (itemArrayList.indexOf(myModelItem) == -1) {
                        ServiceTicketItemData model = new ServiceTicketItemData();
                        model.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                        model.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                        model.setUnit_cost(ConstantData.selectedImport.get(i).getUnit_cost());
                        model.setUnit(ConstantData.selectedImport.get(i).getUnit());
                        model.setMarkup(ConstantData.selectedImport.get(i).getMarkup());
                        model.setSubject(ConstantData.selectedImport.get(i).getName());
                        model.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                        model.setItem_type(ConstantData.selectedImport.get(i).getItem_type());
                        model.setHidden_markup(ConstantData.selectedImport.get(i).getHidden_markup());
                        model.setCost_code_id(ConstantData.selectedImport.get(i).getCost_code_id());
                        model.setCost_code_name(ConstantData.selectedImport.get(i).getCost_code_name());
                        model.setQuantity(ConstantData.selectedImport.get(i).getQuantity());
                        model.setTotal(getTotalFromImportItem(ConstantData.selectedImport.get(i), true));
                        model.setNew(true);
                        model.setDescription(ConstantData.selectedImport.get(i).getNotes());
                        model.setInternal_notes(ConstantData.selectedImport.get(i).getInternal_notes());
                        itemArrayList.add(model);
                        isSaveChanges = true;
                    }
                }
            }
            itemArrayList.removeAll(tempDBItems);
            setServiceItems(itemArrayList);
        }

    }

    /**
     * Item totals are in hundredths, so "2500" and "1050" give 3550 and show as 35.50. The markup
     * sum collects total/100 for items with a markup and is passed to calculateProfit as the base
     * for the percentage.
     */
    public void internalRefreshTotle() {
        double total = 0.0;
        double markup = 0.0;
        for (int i = 0; i < itemArrayList.size(); i++) {
            if (!itemArrayList.get(i).getTotal().equals("")) {
                total = total + Double.parseDouble(itemArrayList.get(i).getTotal());
                if (!checkIdIsEmpty(itemArrayList.get(i).getMarkup())) {
                    markup = markup + Double.parseDouble(itemArrayList.get(i).getTotal()) / 100;
                }

            }
        }
        String tempTotle = "0.00";
        try {
            tempTotle = getRoundedValue(total / 100);

        } catch (Exception e) {
            e.printStackTrace();
        }

        txtTotal.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(tempTotle));
        mainSubTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(tempTotle));
        setListViewHeightBasedOnChildren(itemList);

        if (itemArrayList.isEmpty()) {
            cv_items.setVisibility(View.GONE);
        } else {
            cv_items.setVisibility(View.VISIBLE);
        }
        calculateProfit(markup, itemArrayList);

    }

    /**
     * Unit costs are divided by 100. With a non-percentage markup, profit adds markup/100 −
     * qty×unitCost, so "5000", qty 2 and unit cost "1500" give 50.00 − 30.00 = 20.00. A percentage
     * markup adds qty×unitCost×markup/100, so 30.00 at 10 adds 3.00. Items with a markup of "0" or
     * "" are skipped.
     */
    public void calculateProfit(double total, ArrayList<ServiceTicketItemData> item) {
        double tempProfit = 0.0;

        if (item != null && !item.isEmpty()) {

            for (int i = 0; i < item.size(); i++) {
                ServiceTicketItemData model = item.get(i);
                double unitCost = 0.0;
                try {
                    unitCost = model.getUnit_cost().contains(".") ? Double.parseDouble(model.getUnit_cost()) : Long.parseLong(model.getUnit_cost());
                    unitCost = unitCost / 100;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!model.getIs_markup_percentage().equalsIgnoreCase("1") && !model.getIs_markup_percentage().equalsIgnoreCase("")) {
                    if (!model.getMarkup().equalsIgnoreCase("0") && !model.getMarkup().equalsIgnoreCase("")) {
                        double p = 0.0;
                        long markup = 0;
                        double qty = 0;
                        try {
                            markup = Long.parseLong(model.getMarkup());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        p = markup;
                        p = p / 100;
                        try {
                            qty = Double.parseDouble(model.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double tot = qty * unitCost;
                        try {
                            tot = BaseActivity.getRoundedValueDouble(tot);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tempProfit = tempProfit + (p - tot);
                    }
                } else {
                    if (!model.getMarkup().equalsIgnoreCase("0") && !model.getMarkup().equalsIgnoreCase("")) {
                        double qty = 0;
                        try {
                            qty = Double.parseDouble(model.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double markup = 0;
                        try {
                            markup = Long.parseLong(model.getMarkup());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double tot = qty * unitCost;
                        try {
                            tot = BaseActivity.getRoundedValueDouble(tot);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tempProfit = tempProfit + (tot * markup / 100);
                    }
                }


            }

        }
        try {
            if (tempProfit != 0.0) {
                tv_profit.setVisibility(View.VISIBLE);
                tv_profit.setText("Profit: " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(tempProfit)));
                // The percentage is profit×100 / (base − profit), rounded half up, so a base of
                // 35.50 and a profit of 3.00 give 9%. When base equals profit, the division gives
                // infinity and the BigDecimal constructor throws. The catch then keeps the text
                // set just before, without a percentage.
                BigDecimal profitpercent = new BigDecimal(((tempProfit * 100) / (total - tempProfit))).setScale(0, RoundingMode.HALF_UP);
                tv_profit.setText("Profit: " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(tempProfit)) + " (" + profitpercent.toPlainString() + "%)");
            } else {
                tv_profit.setVisibility(View.GONE);

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }


    }

    /**
     * fromUpdate true runs silently and only replaces selectedCustomer. False shows progress,
     * fills the customer and project address fields and takes the customer's bill-to when one is
     * set.
     */
    public void getCustomerFullDetail(String customerid, boolean fromUpdate) {
        if (!fromUpdate) {
            startprogressdialog();
        }
        mAPIService.get_customer_detail("get_directory_detail", customerid, loginUserData.getCompany_id(), loginUserData.getUser_id()).enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(@NonNull Call<EmployeeDetails> call, @NonNull Response<EmployeeDetails> response) {
                if (!fromUpdate) {
                    stopprogressdialog();
                }
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            selectedCustomer = response.body().getData();
                            if (!fromUpdate) {
                                fillDetails(selectedCustomer);
                                fillDetailsProjectAddresh(selectedProject);
                                if (!checkIdIsEmpty(selectedCustomer.getBilled_to())) {
                                    selectedBillTo = new Employee();
                                    selectedBillTo.setUser_id(selectedCustomer.getBilled_to());
                                    selectedBillTo.setContact_id(selectedCustomer.getBilled_to_contact());
                                    selectedBillTo.setDisplay_name(selectedCustomer.getBilled_to_display_name());
                                    letBilledTo.setText(selectedCustomer.getBilled_to_display_name());
                                }
                            }
                        }
                    }
                }
            }


            @Override
            public void onFailure(
                    @NonNull Call<EmployeeDetails> call, @NonNull Throwable t) {
                if (!fromUpdate) {
                    stopprogressdialog();
                }
            }
        });

    }

    /**
     * Shows the timecard hours and up to two employee avatars, each with a name tooltip, when
     * timecard mode is on and entries exist. Avatar URLs containing "user_avtar" use the local
     * placeholder. A third or later entry adds a "+N" label that opens a spinner listing every
     * entry.
     */
    public void setMainHours() {
        ArrayList<JsonObject> timecard_employees = serviceTicketsData.getTimecard_employees();
        if ((application.getUserSetting().getAllow_service_ticket_in_timecard().equalsIgnoreCase("1")) && !timecard_employees.isEmpty()) {
            llMainHours.setVisibility(View.VISIBLE);
            String hour = !checkIdIsEmpty(serviceTicketsData.getOngoing_timecard()) ? languageHelper.getStringFromString("Checked In") + ": " + serviceTicketsData.getTimecard_hours() : languageHelper.getStringFromString("Total Man Hours") + ": " + serviceTicketsData.getTimecard_hours();
            tvTotalMainHours.setText(hour);
            userImage2.setVisibility(View.GONE);

            try {
                String url = timecard_employees.get(0).get("image").getAsString();
                if (url.contains("user_avtar")) {
                    userImage1.setImageResource(R.drawable.user_with_bg);
                } else {
                    GlideHelper.loadProfilePic(this, url, null, userImage1);
                }

                userImage1.setOnClickListener(view -> {
                    float xOffSet = (float) (getScreenWidth() * 0.7);
                    TextView nameTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.tooltip_textview, null);
                    new SimpleTooltip.Builder(this).contentView(nameTextView).anchorView(view).text(timecard_employees.get(0).get("employee_name").getAsString()).gravity(Gravity.BOTTOM).animated(true).arrowColor(getResources().getColor(R.color.labelcolor)).textColor(Color.WHITE).maxWidth(xOffSet).transparentOverlay(true).build().show();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (timecard_employees.size() > 1) {
                userImage2.setVisibility(View.VISIBLE);
                try {
                    String url = timecard_employees.get(1).get("image").getAsString();
                    if (url.contains("user_avtar")) {
                        userImage2.setImageResource(R.drawable.user_with_bg);
                    } else {
                        GlideHelper.loadProfilePic(this, url, null, userImage2);
                    }

                    userImage2.setOnClickListener(view -> {
                        float xOffSet = (float) (getScreenWidth() * 0.7);
                        TextView nameTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.tooltip_textview, null);
                        new SimpleTooltip.Builder(this).contentView(nameTextView).anchorView(view).text(timecard_employees.get(1).get("employee_name").getAsString()).gravity(Gravity.BOTTOM).animated(true).arrowColor(getResources().getColor(R.color.labelcolor)).textColor(Color.WHITE).maxWidth(xOffSet).transparentOverlay(true).build().show();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                userImage2.setVisibility(View.GONE);
            }
            if (timecard_employees.size() > 2) {
                tvMoreUser.setVisibility(View.VISIBLE);
                tvMoreUser.setText("+ " + (timecard_employees.size() - 2));
                TimeCardSpinnerAdapter adapter = new TimeCardSpinnerAdapter(this, timecard_employees);
                tcUser.setAdapter(adapter);
                tvMoreUser.setOnClickListener(view -> tcUser.performClick());
            } else {
                tvMoreUser.setVisibility(View.GONE);
            }
        } else {
            llMainHours.setVisibility(View.GONE);
        }
    }


    /**
     * Loads the full project and passes it to onActivityResult as request 201, result 10. A
     * preselected project therefore fills the same fields as a pick from the dialog.
     */
    public void getFullProjectDetails(String project_id) {
        startprogressdialog();
        try {
            mAPIService.get_project_detail("get_project_detail", loginUserData.getCompany_id(), project_id, loginUserData.getUser_id(), "project").enqueue(new Callback<ProjectAddResponce>() {
                @Override
                public void onResponse(@NonNull Call<ProjectAddResponce> call, @NonNull Response<ProjectAddResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            application.getIntentMap().put("project_data", response.body().getData());
                            onActivityResult(201, 10, new Intent().putExtra("ProjectSelection", true));
                        } else {
                            ContractorApplication.showToast(EditServiceTicketActivity.this, response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(
                        @NonNull Call<ProjectAddResponce> call, @NonNull Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EditServiceTicketActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the module's auto-schedule setting in ConstantData. Failures are ignored.
     */
    private void getModuleDashboard() {
        Map<String, String> map = new HashMap<>();
        map.put("op", "get_module_dashboard");
        map.put("module_id", menuModule.getModule_id());

        new PostRequest(this, map, false, new PostRequest.RequestResponseErrorListener() {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject mainObj = new JSONObject(response);
                    ConstantData.auto_schedule_appointment = mainObj.getJSONObject("module_setting").getString("auto_schedule_appointment");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        }).execute();

    }

    /**
     * Publishes a refresh event and puts the saved ticket in the shared model. From the preview
     * screen it returns -1 with the tab tag. Otherwise it opens the preview, returns -1 when the
     * ticket belongs to the calling project and 71 otherwise, and closes this screen.
     */
    private void openPreview() {
        try {
            EventBus.getDefault().post(new DefaultEvent("refreshServiceTickets", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        application.setModelType(serviceTicketsData);

        if (getIntent().hasExtra("IsFromPreview")) {
            EventBus.getDefault().post(new DefaultEvent("service_ticketsUPDATED", serviceTicketsData));
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);
            String tab = null;
            try {
                tab = (String) Objects.requireNonNull(bottomTabs.getTabAt(bottomTabs.getSelectedTabPosition())).getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("Tab", tab);
            setResult(-1, intent);
            finish();
        } else {
            EventBus.getDefault().post(new DefaultEvent("service_ticketsADDED", serviceTicketsData));

            Intent intent = new Intent(this, ServiceTicketPreviewActivity.class);
            intent.putExtra("isNew", true);
            intent.putExtra("isDetail", false);
            String tab = null;
            try {
                tab = (String) Objects.requireNonNull(bottomTabs.getTabAt(bottomTabs.getSelectedTabPosition())).getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("Tab", tab);
            startActivity(intent);
            if (getIntent().hasExtra("fromProject") && getIntent().getStringExtra("project_id").equalsIgnoreCase(serviceTicketsData.getProject_id())) {
                setResult(-1);
            } else {
                setResult(71);
            }
            finish();
        }
    }

    /**
     * If the enabled ticket id, title, email and customer are all empty, a generic message is
     * shown. Otherwise the checks run in order: ticket id, title, email format, customer, then
     * custom fields. A disabled id field shows "Save to View", which is not empty, so it passes
     * the id check.
     */
    private boolean isValidData() {
        if ((letTicketHash.isEnabled() && !BaseActivity.checkIdIsEmpty(letTicketHash.getText())) || !letTitle.getText().equalsIgnoreCase("") || !letEmail.getText().equalsIgnoreCase("") || !(checkIsEmpty(letCustomer))) {
            if (BaseActivity.checkIdIsEmpty(letTicketHash.getText())) {
                ContractorApplication.showToast(this, "Please Enter Ticket #.", false);
                return false;
            } else if (letTitle.getText().equalsIgnoreCase("")) {
                pressClockInBtn = false;
                ContractorApplication.showToast(this, "Please Enter a Title.", false);
                moveToTab(0);
                return false;
            } else if (!letEmail.getText().trim().equalsIgnoreCase("") && !ConstantData.isEmailValid(letEmail.getText())) {
                pressClockInBtn = false;
                ContractorApplication.showToast(this, "Please Enter Valid Email", false);
                moveToTab(0);
                return false;
            } else if (checkIsEmpty(letCustomer)) {
                ContractorApplication.showToast(this, "Please Select Customer", false);
                moveToTab(0);
                return false;
            }
            //From Custom Tab
            else if (!customFieldsView.isValidData()) {
                try {
                    bottomTabs.getTabAt(getTabIndex(bottomTabs, "custom")).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ContractorApplication.showToast(this, "Please Enter Required Data.", false);
                return false;
            } else {
                return true;
            }
        } else {
            selectTab(bottomTabs, 0);
            ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        }

    }

    /**
     * New tickets go straight to saveRecord. Saved tickets post their new items first with item_id
     * "0". saveRecord runs only after a success, and every failure re-enables Save.
     */
    public void AddContact() {

        if (serviceTicketsData == null) {
            saveRecord();
        } else {
            if (getItemJsonArray().size() > 0) {
                HashMap<String, String> map = new HashMap<>();
                map.put("item_id", "0");
                try {
                    map.put("service_ticket_id", serviceTicketsData.getService_ticket_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                map.put("op", "add_service_ticket_item");
                map.put("user_id", loginUserData.getUser_id());
                map.put("company_id", loginUserData.getCompany_id());
                map.put("directory_id", loginUserData.getUser_id());
                startprogressdialog();
                mAPIService.add_estimate_items(map, getItemJsonArray()).enqueue(new Callback<ResponseData>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseData> call, @NonNull Response<ResponseData> response) {
                        stopprogressdialog();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                    saveRecord();
                                } else {
                                    SaveBtn.setEnabled(true);
                                    SaveBtn.setClickable(true);
                                    ContractorApplication.showToast(EditServiceTicketActivity.this, response.body().getMessage(), true);
                                }
                            } else {
                                SaveBtn.setEnabled(true);
                                SaveBtn.setClickable(true);
                            }

                        } else {
                            SaveBtn.setEnabled(true);
                            SaveBtn.setClickable(true);
                        }
                    }


                    @Override
                    public void onFailure(@NonNull Call<ResponseData> call, @NonNull Throwable t) {
                        SaveBtn.setEnabled(true);
                        SaveBtn.setClickable(true);
                        stopprogressdialog();
                        ConstantData.ErrorMessage(EditServiceTicketActivity.this, t);
                    }
                });
            } else {
                saveRecord();
            }
        }
    }

    /**
     * Only items flagged new are sent. An empty is_markup_percentage is sent as "1". When it is
     * "0", markup is replaced by totalcost×100, so "12.5" is sent as "1250.0". The later
     * addProperty overwrites the earlier markup value.
     */
    private ArrayList<JsonObject> getItemJsonArray() {
        ArrayList<JsonObject> itemarry = new ArrayList<>();
        for (int i = 0; i < itemArrayList.size(); i++) {
            if (itemArrayList.get(i).isNew()) {
                JsonObject obj = new JsonObject();
                if (itemArrayList.get(i).isNew()) {
                    obj.addProperty("item_id", "0");
                    obj.addProperty("subject", itemArrayList.get(i).getSubject());
                    obj.addProperty("quantity", itemArrayList.get(i).getQuantity());
                    obj.addProperty("unit", itemArrayList.get(i).getUnit());
                    obj.addProperty("unit_cost", itemArrayList.get(i).getUnit_cost() + "");
                    obj.addProperty("cost_code_id", itemArrayList.get(i).getCost_code_id());
                    obj.addProperty("tax_id", itemArrayList.get(i).getTax_id());
                    obj.addProperty("markup", itemArrayList.get(i).getMarkup());
                    obj.addProperty("total", itemArrayList.get(i).getTotal());
                    obj.addProperty("description", itemArrayList.get(i).getDescription());
                    obj.addProperty("internal_notes", itemArrayList.get(i).getInternal_notes());
                    obj.addProperty("item_type", itemArrayList.get(i).getItem_type());
                    obj.addProperty("assigned_to", itemArrayList.get(i).getAssigned_to());
                    obj.addProperty("reference_item_id", itemArrayList.get(i).getReference_item_id());
                    obj.addProperty("hidden_markup", itemArrayList.get(i).getHidden_markup());
                    if (checkIsEmpty(itemArrayList.get(i).getIs_markup_percentage())) {
                        obj.addProperty("is_markup_percentage", "1");
                    } else {
                        obj.addProperty("is_markup_percentage", itemArrayList.get(i).getIs_markup_percentage());
                    }

                    if (itemArrayList.get(i).getIs_markup_percentage().equals("0")) {
                        double totalCost = 0.0;
                        try {
                            totalCost = Double.parseDouble(itemArrayList.get(i).getTotalcost());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        obj.addProperty("markup", String.valueOf(totalCost * 100));
                    } else {
                        obj.addProperty("markup", itemArrayList.get(i).getMarkup());

                    }
                    itemarry.add(obj);
                }
            }
        }
        return itemarry;
    }

    /**
     * Gathers the form into one request. Without a selected technician, the en route, checked-in
     * and completed statuses assign the current user. The address source defaults to "directory".
     * Duration positions become minutes. A new ticket uses op "add_service_ticket" and, for
     * copies, includes the copied items.
     */
    public void saveRecord() {
        startprogressdialog();
        String project_id = "";
        String bill_to_id = "";
        String contact_id = "";

        try {
            if (selectedProject != null) {
                project_id = selectedProject.getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selectedBillTo != null) {
            bill_to_id = selectedBillTo.getUser_id();
            contact_id = selectedBillTo.getContact_id();
        }

        serviceTechniceanId = "";
        if (employeeHashMap.size() != 0) {
            for (String key : employeeHashMap.keySet()) {
                Employee emp = employeeHashMap.get(key);
                if (emp != null) {
                    if (serviceTechniceanId.equalsIgnoreCase("")) {
                        serviceTechniceanId = emp.getUser_id();
                    } else {
                        serviceTechniceanId = serviceTechniceanId + "," + emp.getUser_id();
                    }
                }
            }

        }

        if (serviceTechniceanId.isEmpty() && letJobStatus.getTag() != null && (letJobStatus.getTag().equals("ticket_status_en_route") || letJobStatus.getTag().equals("ticket_status_checked_in") || letJobStatus.getTag().equals("ticket_status_completed"))) {
            serviceTechniceanId = application.getUser_id();
        }

        String address_from = "directory";
        if (rbCustomer.isChecked()) {
            address_from = "directory";
        } else if (rbOther.isChecked()) {
            address_from = "other";
        } else if (rbProject.isChecked()) {
            address_from = "project";
        }

        String servicedurations = "";
        if (letDuration.getSpinner().getSelectedItemPosition() == 0) {
            servicedurations = "";

        } else if (letDuration.getSpinner().getSelectedItemPosition() == 1) {
            servicedurations = "30";

        } else if (letDuration.getSpinner().getSelectedItemPosition() == 2) {
            servicedurations = "60";


        } else if (letDuration.getSpinner().getSelectedItemPosition() == 3) {
            servicedurations = "120";

        } else if (letDuration.getSpinner().getSelectedItemPosition() == 4) {
            servicedurations = "180";

        } else if (letDuration.getSpinner().getSelectedItemPosition() == 5) {
            servicedurations = "240";

        } else if (letDuration.getSpinner().getSelectedItemPosition() == 6) {
            servicedurations = "300";

        } else if (letDuration.getSpinner().getSelectedItemPosition() == 7) {
            servicedurations = "360";

        } else if (letDuration.getSpinner().getSelectedItemPosition() == 8) {
            servicedurations = "420";


        } else if (letDuration.getSpinner().getSelectedItemPosition() == 9) {
            servicedurations = "480";

        }


        HashMap<String, String> map = new HashMap<>();
        ArrayList<JsonObject> serviceItemarry = new ArrayList<>();

        if (serviceTicketsData == null) {
            map.put("op", "add_service_ticket");
            if (copyServiceTicketsData != null) {
                serviceItemarry.addAll(getItemJsonArray());
            }
        } else {
            map.put("op", "update_service_ticket");
            map.put("service_ticket_id", serviceTicketsData.getService_ticket_id());
        }

        map.put("user_id", loginUserData.getUser_id());
        map.put("company_id", loginUserData.getCompany_id());
        map.put("customer_id", cus_id);
        map.put("contact_id", this.contact_id);
        map.put("project_id", project_id);
        map.put("custom_service_ticket_id", letTicketHash.getText());
        map.put("title", letTitle.getText());
        map.put("customer_contract", let_contract.getText());
        map.put("location", letLocation.getText());
        map.put("address_from", address_from);
        map.put("cust_city", letCity.getText());
        map.put("cust_state", letState.getText());
        map.put("cust_zip", letZip.getText());
        map.put("billed_to", bill_to_id);
        map.put("billed_to_contact", contact_id);
        map.put("cust_notes", getText(mleInternalNote));
        map.put("cust_title", letTitleCustomerTab.getText());
        map.put("cust_cell", letCell.getText());
        map.put("cust_phone", letPhone.getText());
        map.put("cust_email", letEmail.getText());
        map.put("cust_fax", letFax.getText());
        map.put("signature", editSignatureView.getSignatureUrl());
        map.put("cust_street", letStreet.getText());
        map.put("cust_street2", letStreet2.getText());
        map.put("cust_company", letCompanyName.getText());
        map.put("cust_access_code", letAccessGateCode.getText());
        map.put("service_tech", "" + serviceTechniceanId);
        map.put("service_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letServiceDate.getText()));
        map.put("service_time", "" + getText(et_time));
        map.put("priority", letPriority.getSpinner().getSelectedValue());
        map.put("job_status", letJobStatus.getSpinner().getSelectedValue());
        map.put("service_duration", "" + servicedurations);
        map.put("description", getText(mleDescription));
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        map.put("notes", getText(mleNotes));
        map.put("attach_image", editAttachmentView.getGalleryAttachImage());
        ArrayList<JsonObject> upImg = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());

        mAPIService.add_service_Tickets(map, upImg, serviceItemarry).enqueue(new Callback<ServiceTicketsUpdateResponce>() {
            @Override
            public void onResponse(@NonNull Call<ServiceTicketsUpdateResponce> call, @NonNull Response<ServiceTicketsUpdateResponce> response) {
                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {


                        // On success it stores the server ticket, clears the copy state and saves
                        // the custom fields. The callback then continues the pending flow. A null
                        // ticket in the response just closes the screen.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            if (serviceTicketsData == null) {
                                application.cleverTapEventTracking(menuModule, "Added");
                            } else {
                                application.cleverTapEventTracking(menuModule, "Updated");
                            }
                            serviceTicketsData = response.body().getData();
                            copyServiceTicketsData = null;
                            getIntent().removeExtra("isCopy");
                            if (serviceTicketsData == null) {
                                finish();
                            } else {
                                try {
                                    EventBus.getDefault().post(new DefaultEvent("refreshServiceTickets", ""));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                CommonApisCalls.saveCustomField(EditServiceTicketActivity.this, customFieldsView, serviceTicketsData.getCustom_field_id(), serviceTicketsData.getService_ticket_id(),
                                        menuModule.getModule_id(), application.getUser_id(), application.getCompany_id(), customFieldsModel -> {
                                            if (customFieldsModel != null) {
                                                serviceTicketsData.setCustom_field_form_json_decode(customFieldsModel.getCustom_field_form_json_decode());
                                                serviceTicketsData.setForm_array(customFieldsModel.getForm_array());
                                                serviceTicketsData.setCustom_field_id(customFieldsModel.getCustom_field_id());
                                            }
                                            // With no pending action or check-in it opens the
                                            // preview. Otherwise it stays here with the saved
                                            // data, unless the ticket is completed or cancelled,
                                            // which also opens the preview.
                                            if (ACTION.isEmpty() && !pressClockInBtn) {
                                                ContractorApplication.showToast(EditServiceTicketActivity.this, response.body().getMessage(), true);
                                                openPreview();
                                            } else {
                                                isApiCall = true;
                                                updateView();
                                                ContractorApplication.showToast(EditServiceTicketActivity.this, response.body().getMessage(), true);
                                                if (serviceTicketsData.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_completed")) || serviceTicketsData.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_cancelled"))) {
                                                    ll_btn.setVisibility(View.GONE);
                                                    pressClockInBtn = false;
                                                    openPreview();
                                                }
                                            }
                                            try {
                                                if (pressClockInBtn) {
                                                    pressClockInBtn = false;
                                                    ClockInOutWebService(serviceTicketsData.getService_ticket_id(), "1", "0", "0", "0");
                                                    checkInBtnHideShow(2);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // Runs the item action deferred by addMannualItem or
                                            // fromDatabase now that the ticket has an id.
                                            if (ACTION.equals("AddMannual")) {
                                                ACTION = "";
                                                addMannualItem();
                                            } else if (ACTION.equals("FromDatabase")) {
                                                ACTION = "";
                                                fromDatabase();
                                            }
                                        });
                            }

                        } else if (response.body().getSuccess().equalsIgnoreCase("2")) {
                            ContractorApplication.showToast(EditServiceTicketActivity.this, response.body().getMessage(), true);
                            try {
                                EventBus.getDefault().post(new DefaultEvent("refreshServiceTickets", ""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (ServiceTicketPreviewActivity.serviceTicketPreviewActivity != null) {
                                ServiceTicketPreviewActivity.serviceTicketPreviewActivity.finish();
                            }
                            finish();
                        } else {
                            ACTION = "";
                            if (response.body() != null)
                                ContractorApplication.showToast(EditServiceTicketActivity.this, response.body().getMessage(), true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServiceTicketsUpdateResponce> call, @NonNull Throwable t) {
                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);
                stopprogressdialog();
                ConstantData.ErrorMessage(EditServiceTicketActivity.this, t);
            }
        });
    }

    /**
     * New tickets treat every optional field as hideable. Saved tickets and copies hide only the
     * empty ones and make the filled ones visible.
     */
    private void handleViewHideShow() {
        hideShowView = new ArrayList<>();
        if (serviceTicketsData == null && copyServiceTicketsData == null) {
            hideShowView.add(letProject);
            hideShowView.add(letBilledTo);
            hideShowView.add(let_contract);
            hideShowView.add(letCompanyName);
            hideShowView.add(letTitleCustomerTab);
            hideShowView.add(letLocation);
            hideShowView.add(letAccessGateCode);
            hideShowView.add(letCell);
            hideShowView.add(fl_email);
            hideShowView.add(letFax);
            hideShowView.add(letStreet2);

        } else {
            if (checkIsEmpty(letProject.getText()))
                hideShowView.add(letProject);
            else letProject.setVisibility(View.VISIBLE);

            if (checkIsEmpty(letBilledTo.getText()))
                hideShowView.add(letBilledTo);
            else letBilledTo.setVisibility(View.VISIBLE);
            if (checkIsEmpty(let_contract.getText()))
                hideShowView.add(let_contract);
            else let_contract.setVisibility(View.VISIBLE);
            if (checkIsEmpty(letCompanyName.getText()))
                hideShowView.add(letCompanyName);
            else letCompanyName.setVisibility(View.VISIBLE);
            if (checkIsEmpty(letTitleCustomerTab.getText()))
                hideShowView.add(letTitleCustomerTab);
            else letTitleCustomerTab.setVisibility(View.VISIBLE);
            if (checkIsEmpty(letLocation.getText()))
                hideShowView.add(letLocation);
            else letLocation.setVisibility(View.VISIBLE);
            if (checkIsEmpty(letAccessGateCode.getText()))
                hideShowView.add(letAccessGateCode);
            else letAccessGateCode.setVisibility(View.VISIBLE);
            if (checkIsEmpty(letCell.getText()))
                hideShowView.add(letCell);
            else letCell.setVisibility(View.VISIBLE);
            if (checkIsEmpty(letEmail.getText()))

                hideShowView.add(fl_email);
            else fl_email.setVisibility(View.VISIBLE);
            if (checkIsEmpty(letFax.getText()))
                hideShowView.add(letFax);
            else letFax.setVisibility(View.VISIBLE);
            if (checkIsEmpty(letStreet2.getText()))
                hideShowView.add(letStreet2);
            else letStreet2.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reveals every view in the hideable list built by handleViewHideShow.
     */
    private void showAllFields() {
        visibleViews(hideShowView);
    }

    /**
     * Hides every view in the hideable list, which holds the empty optional fields at that moment.
     */
    private void showCommonFields() {
        hideViews(hideShowView);
    }

    /**
     * Clears the project field when an event reports that the selected project was deleted.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (selectedProject != null && event.getType().equalsIgnoreCase("PROJECT_DELETE")) {
            if (Objects.requireNonNull(event.getData()).toString().equalsIgnoreCase(selectedProject.getId())) {
                letProject.setText("");
                letProject.setEyeVisible(false);
                selectedProject = null;
            }
        }
    }

    /**
     * Registers once per start, so returning from another screen does not register this screen
     * twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters from the event bus and stops any ticking timer so no tick runs after the screen
     * is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mTimer != null)
            mTimer.cancel();

    }


    /**
     * Closes the soft keyboard whenever the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }

    /**
     * Runs on the Timer's thread and posts each tick to the UI thread, because updateCallDuration
     * changes views.
     */
    public class UpdateCallDurationTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(() -> updateCallDuration(false));
        }
    }
}
