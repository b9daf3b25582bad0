package com.torvenor.ui.activity.service_ticket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.databinding.EditServiceTickrtActivityBinding;
import com.torvenor.model.CustomField;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.ImportData;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ServiceTicketItemData;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

/**
 * Edit screen for one service ticket. Whatever application.getModelType() holds decides the mode:
 * an existing ticket is edited, with "isCopy" it becomes the source of a new ticket, and otherwise
 * a blank ticket is created.
 */
public class EditServiceTicketActivity extends TimerBaseActivity {
    public static EditServiceTicketActivity editServiceTicketActivity;
    public ArrayList<ServiceTicketItemData> itemArrayList = new ArrayList<>();
    EditServiceTickrtActivityBinding binding;
    Modules menuModule;
    private SimpleDateFormat dateFormatter;
    public Employee selectedCustomer, selectedBillTo;
    public ProjectData selectedProject;
    ServiceTicketsData serviceTicketsData, copyServiceTicketsData;
    private CustomDatePickerDialog startDatePickerDialog;
    private APIService mAPIService;
    boolean isChangenote = true;
    LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();
    ArrayList<String> durationArray = new ArrayList<>();
    ArrayList<Types> jobStatusList = new ArrayList<>();
    ArrayList<Types> priorityList = new ArrayList<>();
    String Completed_job_status;
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    ArrayList<ServiceTicketItemData> tempDBItems = new ArrayList<>();
    ArrayList<View> hideShowView = new ArrayList<>();
    String clockOutTime;
    public UpdateCallDurationTask mDurationTask;
    public Timer mTimer;
    private String ACTION = "";
    ClockInToSTHandler clockInToSTHandler;
    String cus_id;
    String serviceTechniceanname;
    String serviceTechniceanId = "";
    String contact_id = "";
    long checkStartTime = 0L;
    boolean pressClockInBtn = false;
    boolean isRunning = false;
    boolean isSaveChanges = false;
    public boolean isApiCall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = EditServiceTickrtActivityBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());

        // Static handle so other screens can reach the open editor; it points at the newest
        // instance.
        editServiceTicketActivity = this;
        initView();
        getModuleDashboard();
        setListeners();
        setDataSpiner();

        setAttachments();
        setCommonNotes();
        handleViewHideShow();
        // The "Tab" extra is a tab index. An index with no tab makes requireNonNull throw, and the
        // catch keeps the default tab.
        try {
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(binding.bottomTabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bottom bar is hidden while the soft keyboard is open so it does not sit above the
        // keyboard.
        KeyboardVisibilityEvent.setEventListener(this, (isOpen) -> {
            if (isOpen) {
                binding.llBottomView.setVisibility(View.GONE);
            } else {
                showBottomView(binding.llBottomView);
            }
        });
    }

    Gson gson;
    public LanguageHelper languageHelper;

    public void initView() {
        this.menuModule = application.getModule("service_tickets");

        languageHelper = new LanguageHelper(this, getClass());
        binding.incEditHeaderToolbar.textTitle.setText(this.menuModule.getModule_name());
        this.mAPIService = ConstantData.getAPIService(this);
        binding.tvInvoiceLabel.setText(getPlural_name("invoice_merge"));
        binding.tvPaymentLabel.setText(getPlural_name("payments"));
        binding.tvLabeltimecard.setText(getPlural_name("time_cards"));

        binding.tvLabelPreviousTicket.setText(languageHelper.getStringFromString("Previous") + " " + getPlural_name("service_tickets"));

        if (isPostalZip()) {
            binding.letZip.setLabelName("Postal");
        } else {
            binding.letZip.setLabelName("Zip");
        }
        this.gson = new Gson();
        this.seletedHashMapImportData.clear();
        // For a copy, serviceTicketsData stays null so the screen runs in create mode; the source
        // ticket is kept separately in copyServiceTicketsData.
        if (this.application.getModelType() instanceof ServiceTicketsData) {
            if (getIntent().hasExtra("isCopy")) {
                this.serviceTicketsData = null;
                this.copyServiceTicketsData = (ServiceTicketsData) this.application.getModelType();

            } else {
                this.serviceTicketsData = (ServiceTicketsData) this.application.getModelType();
            }
        }


        initTabViews();

        onTabChange("Details");

        binding.incSignatureViewLayout.editSignatureView.setModules(menuModule);
        binding.incSignatureViewLayout.editSignatureView.setNewEdit(true);

        binding.recycleInvoice.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleInvoice.setNestedScrollingEnabled(false);
        binding.recyclePaymet.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclePaymet.setNestedScrollingEnabled(false);

        String phoneFormat = "";
        try {
            phoneFormat = SettingsManagerKt.userSettings(this).getPhone_format().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String currentPhoneFormate = ConstantData.DEFAULT_PHONE_FORMATE;
        try {
            if (!checkIsEmpty(phoneFormat)) {
                phoneFormat.replace("x", "9");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        binding.letProject.getIv_eye().setImageResource(R.drawable.ic_redicrect_app);

        clockInToSTHandler = new ClockInToSTHandler(this, binding.tvClockInSt);


        // The project eye stays hidden until a project is set; the branches below turn it on.
        binding.letProject.setEyeVisible(false);


        if (this.serviceTicketsData != null) {
            setModuleSetting();
            this.binding.incSignatureViewLayout.editSignatureView.setRecord_id(this.serviceTicketsData.getService_ticket_id());
            // When service ticket time goes to timecards, the built-in timer is hidden and only
            // the clock-in button is offered.
            if (SettingsManagerKt.userSettings(this).getAllow_service_ticket_in_timecard().equalsIgnoreCase("1")) {
                binding.llBtn.setVisibility(View.GONE);
                binding.llTimer.setVisibility(View.GONE);
                setClockButtonVisibility();
            }
            updateView();
        } else {
            // A ticket that is not saved yet has no history, so that tab is removed.
            removeTab(binding.bottomTabs, "History");
            this.binding.llMainHours.setVisibility(View.GONE);

            if (SettingsManagerKt.userSettings(this).getAllow_service_ticket_in_timecard().equalsIgnoreCase("1")) {
                binding.llBtn.setVisibility(View.GONE);
                binding.llTimer.setVisibility(View.GONE);
                binding.tvClockInSt.setVisibility(View.GONE);
            } else {
                if (SettingsManagerKt.userSettings(this).getShow_service_ticket_timer_section().equalsIgnoreCase("1")) {
                    binding.llBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.llBtn.setVisibility(View.GONE);
                }

            }


            binding.txtTotal.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + "0.00");
            binding.mainSubTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
            checkInBtnEnableDiseble(true);
            binding.tvCheckOut.setVisibility(View.GONE);

            Employee empuser = new Employee();
            empuser.setFirst_name(UserDataManagerKt.loginUser(this).getFirst_name());
            empuser.setLast_name(UserDataManagerKt.loginUser(this).getLast_name());
            empuser.setCompany_id(UserDataManagerKt.loginUser(this).getCompany_id());
            empuser.setUser_id(UserDataManagerKt.loginUser(this).getUser_id());

            String startdate = new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());

            String starttimetxt = new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());

            // A copy takes no project or customer defaults; its data comes from the source ticket
            // in setModuleSetting.
            if (copyServiceTicketsData != null) {
                getModuleSetting(true);
            } else {


                if (application.getIntentMap().get("emp") instanceof Employee) {
                    Employee selectServiceTicketModal = (Employee) this.application.getIntentMap().get("emp");
                    // The intent map is cleared right after reading so the same customer is not
                    // preselected the next time the screen opens.
                    application.getIntentMap().clear();
                    this.selectCust(selectServiceTicketModal);
                }

                if (getIntent().hasExtra("fromProject")) {
                    selectedProject = new ProjectData();
                    selectedProject.setId(getIntent().getStringExtra("project_id"));
                    selectedProject.setProject_name(getIntent().getStringExtra("project_name"));
                    binding.letProject.setText(selectedProject.getProject_name());
                    binding.letProject.setEyeVisible(true);
                    getFullProjectDetails(selectedProject.getId());
                    getModuleSetting(false);

                } else if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                    // When opened from the directory, the project selected on the main screen is
                    // not applied. Module settings still load without a loader.
                    if (!getIntent().hasExtra("fromDirectory")) {
                        selectedProject = mainAvtivity.selectedProject;
                        binding.letProject.setText(selectedProject.getProject_name());
                        binding.letProject.setEyeVisible(true);
                        getFullProjectDetails(selectedProject.getId());
                    }

                    getModuleSetting(false);

                } else {
                    getModuleSetting(true);
                }
            }
        }


        this.dateFormatter = new CustomDateFormat(application.getDateFormat());

        setStartDateTimeField();


        // Rebuilds the custom field view once the custom field definitions have been fetched.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> {
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.refreshData();
        });

    }

    /**
     * Ticket status is checked first: completed or cancelled tickets never show the clock-in
     * button. Otherwise the button shows when no timecard is running, or when an employee timecard
     * is running on a different ticket. It stays hidden while clocked in on this ticket or on a
     * non-employee timecard.
     */
    public void setClockButtonVisibility() {
        if (serviceTicketsData.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_completed")) || serviceTicketsData.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_cancelled"))) {
            binding.tvClockInSt.setVisibility(View.GONE);
        } else {

            if (this.application.getCurrentTimecard() != null) {
                if (this.application.getCurrentTimecard().getType().equalsIgnoreCase("employee") && !this.application.getCurrentTimecard().getService_ticket_id().equalsIgnoreCase(serviceTicketsData.getService_ticket_id())) {
                    binding.tvClockInSt.setVisibility(View.VISIBLE);
                } else {
                    binding.tvClockInSt.setVisibility(View.GONE);
                }
            } else {
                binding.tvClockInSt.setVisibility(View.VISIBLE);
            }

        }

        // Keeps the preview screen's clock-in button in step with this one.
        if (ServiceTicketPreviewActivity.serviceTicketPreviewActivity != null) {
            ServiceTicketPreviewActivity.serviceTicketPreviewActivity.setClockButtonVisibility();
        }

        // This access check must stay last, because without time-card access it overrides every
        // case above.
        if (!hasAccessWithEnable("time_cards")) {
            binding.tvClockInSt.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the ticket number field from the module's custom ID mode. Mode "1" is editable and
     * starts empty on new tickets. Mode "2" is editable and is prefilled with the next ID. Any
     * other mode is read-only and shows "Save to View" until the ticket is saved.
     */
    private void setModuleSetting() {
        try {
            CustomIdModel customIdModel = this.application.getCustomIdModel(this.menuModule.getModule_key());
            if (customIdModel.getCustom().equalsIgnoreCase("1")) {
                binding.letTicketHash.setEnabled(true);
                if (this.serviceTicketsData != null) {
                    binding.letTicketHash.setText(this.serviceTicketsData.getCompany_ticket_id());
                }

            } else if (customIdModel.getCustom().equalsIgnoreCase("2")) {
                binding.letTicketHash.setEnabled(true);
                if (this.serviceTicketsData != null) {
                    binding.letTicketHash.setText(this.serviceTicketsData.getCompany_ticket_id());
                } else {
                    binding.letTicketHash.setText(customIdModel.getNextId());
                }
            } else {
                binding.letTicketHash.setEnabled(false);
                if (this.serviceTicketsData != null) {
                    binding.letTicketHash.setText(this.serviceTicketsData.getCompany_ticket_id());
                } else {
                    binding.letTicketHash.setText("Save to View");
                    binding.letTicketHash.setGrayColor();
                }
            }
            // The length limit applies only while the number can be typed. Mandatory follows the
            // same rule: an auto-numbered ticket needs no input.
            if (binding.letTicketHash.isEnabled()) {
                binding.letTicketHash.addFilter(new InputFilter.LengthFilter(this.IdLength));
            }
            binding.letTicketHash.setMandatory(binding.letTicketHash.isEnabled());
            if (binding.letTicketHash.isEnabled()) {
                binding.letTicketHash.removeGrayColor();
            } else {
                binding.letTicketHash.setGrayColor();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On the copy path this only runs from the getModuleSetting callback, after custom fields
        // exist. The copied data is filled in, and then Save is clicked 500 ms later so the copy
        // is stored as a new ticket without user input.
        if (getIntent().hasExtra("isCopy") && this.copyServiceTicketsData != null) {
            updateDateWhenCopy(this.copyServiceTicketsData);
            if (getIntent().hasExtra("isCopy")) {
                new Handler(Looper.getMainLooper())
                        .postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.incEditHeaderToolbar.SaveBtn.performClick();
                            }
                        }, 500);

            }
        }
    }

    /**
     * Loads the ID settings for this module, then builds the custom fields and the ticket number
     * field. isLoader controls whether a loader is shown during the call.
     */
    private void getModuleSetting(boolean isLoader) {
        getDBIDSettings(this.menuModule, "is_custom_service_ticket", isLoader, (id, arrayList) -> {
            setCustomFields(arrayList, null);
            setModuleSetting();
        });
    }


    /**
     * Without write access to custom fields, the fields and the no-data view are left untouched.
     * form_array is null for a new ticket, so no values are filled in.
     */
    public void setCustomFields(ArrayList<CustomField> customFields, JsonObject form_array) {
        if (!application.isWriteCustomFields()) {
            return;
        }
        if (binding.incFragmentCustomFieldsDailyLog.customFieldsView != null) {
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.createCustomFields(customFields, form_array, true);
            setCustomFields(customFields);
        }
    }

    public void setCustomFields(ArrayList<CustomField> customFields) {
        // The plural module name fills both placeholders of the "no custom field" text.
        binding.incFragmentCustomFieldsDailyLog.tvNoCutomField.setText(String.format(getString(R.string.formatter_text_for_no_custom_field), menuModule.getPlural_name(), menuModule.getPlural_name()));
        if (customFields.isEmpty()) {
            binding.incFragmentCustomFieldsDailyLog.llNoData.setVisibility(View.VISIBLE);
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.setVisibility(View.GONE);
        } else {
            binding.incFragmentCustomFieldsDailyLog.llNoData.setVisibility(View.GONE);
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * TimerTask runs on the timer's thread, so the duration label is updated through
     * runOnUiThread.
     */
    public class UpdateCallDurationTask extends TimerTask {
        @Override
        public void run() {
            EditServiceTicketActivity.this.runOnUiThread(() -> EditServiceTicketActivity.this.updateCallDuration(false));
        }
    }
}
