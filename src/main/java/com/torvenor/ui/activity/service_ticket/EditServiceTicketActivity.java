/*
 * Creates, edits and copies a service ticket through a tabbed form. The form is filled from the
 * ticket held in the application's model slot. Customer, project, bill-to, technicians and items
 * are chosen in other activities; each choice comes back through ConstantData or the application
 * intent map and is read in onActivityResult by request code. All fields are sent in one add or
 * update request. When an action needs a ticket id, a new ticket is saved first, and ACTION or
 * pressClockInBtn records what to resume after the save response. A saved ticket also drives a
 * check-in/pause/resume/check-out timer that counts up in half-second ticks from the server's
 * counter.
 */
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
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AdapterView;
import com.torvenor.ContractorApplication;
import com.torvenor.common.Log;
import com.torvenor.obj.UserDataManager;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.utility.common.OnSingleClickListener;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.PlaceDetails;
import java.util.Iterator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.ui.adapter.DialogAdapter;
import com.torvenor.ui.popups.dialog_activity.AddImport;
import com.torvenor.ui.popups.dialog_activity.AddItemServiceTicket;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.github.lorrilin.maskededittext.MaskedEditText;
import com.google.android.material.tabs.TabLayout;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import android.app.Activity;
import com.torvenor.ui.adapter.ServiceItemAdepter;
import com.torvenor.utility.common.CustomNumberFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import com.torvenor.model.CustomerTicketHistory;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.PaymentData;
import com.torvenor.model.ServiceTicketsUpdateResponce;
import com.torvenor.ui.adapter.InvoiceBillingServiceTicketAdeptert;
import com.torvenor.ui.adapter.PaymentBillingServiceTicketAdeptert;
import com.torvenor.ui.adapter.PreviousServiceTicketsAdapter;
import com.torvenor.ui.adapter.STTimeCardAdepter;
import com.torvenor.ui.views.custom_widget.CustomTimePickerDialog;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import java.util.Calendar;
import java.util.Collections;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.torvenor.utility.common.ResultCodes;
import com.torvenor.model.ContactData;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.ui.adapter.TimeCardSpinnerAdapter;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import java.math.BigDecimal;
import java.math.RoundingMode;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.ResponseData;
import com.torvenor.ui.views.CustomFieldLayout;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import org.greenrobot.eventbus.Subscribe;

public class EditServiceTicketActivity extends TimerBaseActivity {
    /**
     * Static handle to the running instance. It is assigned in onCreate, and other screens and the
     * history tooltip reach this activity through it.
     */
    public static EditServiceTicketActivity editServiceTicketActivity;
    /**
     * Working list of the ticket's line items. setServiceItems replaces it with a sorted copy
     * after every change, item-editor results edit it in place, and getItemJsonArray sends the
     * entries marked new.
     */
    public ArrayList<ServiceTicketItemData> itemArrayList = new ArrayList<>();
    EditServiceTickrtActivityBinding binding;
    Modules menuModule;
    private SimpleDateFormat dateFormatter;
    public Employee selectedCustomer, selectedBillTo;
    public ProjectData selectedProject;
    /**
     * serviceTicketsData is the saved ticket being edited. It stays null for a new or copied
     * ticket until the first save succeeds. copyServiceTicketsData holds the source of a copy and
     * is cleared once that save succeeds.
     */
    ServiceTicketsData serviceTicketsData, copyServiceTicketsData;
    private CustomDatePickerDialog startDatePickerDialog;
    private APIService mAPIService;
    /**
     * Passed to fillDetails to decide whether the customer's notes may overwrite the internal
     * note. Choosing the customer address source sets it false for the rest of the screen's life.
     */
    boolean isChangenote = true;
    /**
     * Reference ids of items already imported from the item database. The map is handed to the
     * import picker through ConstantData so those items show as chosen there.
     */
    LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();
    /**
     * Duration labels. Index 0 is the placeholder, index 1 means 30 minutes, and index n from 2 to
     * 13 means 60 × (n − 1) minutes. setDataSpiner, fillDetails, onBackPressed and saveRecord all
     * use this table.
     */
    ArrayList<String> durationArray = new ArrayList<>();
    ArrayList<Types> jobStatusList = new ArrayList<>();
    ArrayList<Types> priorityList = new ArrayList<>();
    /**
     * Type id of the job status whose key is ticket_status_completed, recorded while setDataSpiner
     * splits the account types.
     */
    String Completed_job_status;
    /**
     * Selected service technicians, keyed by directory id in selection order. That order decides
     * the name list, the comma-separated ids sent on save, and which technician the eye button
     * opens.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    /**
     * Database-imported items that were present when the import picker opened. Any item still
     * listed here after the picker returns was deselected, and setimporterValue removes it from
     * itemArrayList.
     */
    ArrayList<ServiceTicketItemData> tempDBItems = new ArrayList<>();
    /**
     * Optional fields that the common-fields toggle hides and the show-all toggle reveals;
     * handleViewHideShow rebuilds the list.
     */
    ArrayList<View> hideShowView = new ArrayList<>();
    /**
     * Elapsed time, formatted at the moment the user confirms check-out.
     */
    String clockOutTime;
    public UpdateCallDurationTask mDurationTask;
    public Timer mTimer;
    /**
     * Step to run after a new ticket's first save: AddMannual, FromDatabase or addNote. An empty
     * value means a plain save, which opens the preview and finishes.
     */
    private String ACTION = "";
    ClockInToSTHandler clockInToSTHandler;
    /**
     * Customer id sent on save. It is set by selectCust, updateDateWhenCopy and the project
     * result, and becomes null when the customer is cleared.
     */
    String cus_id;
    String serviceTechniceanname;
    String serviceTechniceanId = "";
    String contact_id = "";
    /**
     * Elapsed job time in milliseconds. It is seeded from counter_seconds × 1000 and advanced by
     * each half-second timer tick.
     */
    long checkStartTime = 0L;
    /**
     * Set when check-in is pressed on an unsaved ticket. The save flow then asks for confirmation
     * and checks in once the server has returned the new ticket.
     */
    boolean pressClockInBtn = false;
    /**
     * True while mTimer is ticking. Check-in and resume responses read it so they do not start a
     * second timer.
     */
    boolean isRunning = false;
    /**
     * Records edits that the JSON comparison in onBackPressed cannot see, such as picker results
     * or the contract checkbox, so leaving still asks to save.
     */
    boolean isSaveChanges = false;
    /**
     * Set when something was saved while this screen stayed open. Leaving toward the preview then
     * returns RESULT_OK so the preview reloads.
     */
    public boolean isApiCall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = EditServiceTickrtActivityBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());

        // Stored before any setup so other screens can reach this instance while it is still being
        // filled.
        editServiceTicketActivity = this;
        // Order matters here. initView loads the ticket and may set selectedProject, which
        // setListeners reads to decide whether the project eye button opens the project.
        // setDataSpiner then selects the ticket's status, priority and duration.
        // handleViewHideShow runs last because it sorts fields by whether they already hold text.
        initView();
        // Fetches the module dashboard in the background; only a value in ConstantData is updated.
        getModuleDashboard();
        setListeners();
        setDataSpiner();

        setAttachments();
        setCommonNotes();
        handleViewHideShow();
        // Reopens the tab the caller asked for, by index in the order built by initTabViews. An
        // index past the last tab makes getTabAt return null; requireNonNull then throws, and the
        // catch ignores it.
        try {
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(binding.bottomTabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hides the bottom bar while the soft keyboard is open; showBottomView restores it when
        // the keyboard closes.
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

    /**
     * Reads the ticket from the application and builds the tabs, then sets up either edit mode or
     * new-ticket defaults. New-ticket setup includes project preselection and the custom
     * ticket-number settings.
     */
    public void initView() {
        // menuModule must be present, because its name, keys and tab flags are read throughout the
        // screen.
        this.menuModule = application.getModule("service_tickets");

        languageHelper = new LanguageHelper(this, getClass());
        binding.incEditHeaderToolbar.textTitle.setText(this.menuModule.getModule_name());
        this.mAPIService = ConstantData.getAPIService(this);
        binding.tvInvoiceLabel.setText(getPlural_name("invoice_merge"));
        binding.tvPaymentLabel.setText(getPlural_name("payments"));
        binding.tvLabeltimecard.setText(getPlural_name("time_cards"));

        binding.tvLabelPreviousTicket.setText(languageHelper.getStringFromString("Previous") + " " + getPlural_name("service_tickets"));

        // The zip field is labelled Postal or Zip according to the account setting.
        if (isPostalZip()) {
            binding.letZip.setLabelName("Postal");
        } else {
            binding.letZip.setLabelName("Zip");
        }
        this.gson = new Gson();
        // The map of imported reference ids starts empty and is refilled from the ticket's items
        // by setServiceItems.
        this.seletedHashMapImportData.clear();
        // The model slot decides the mode. With the isCopy extra, the ticket becomes the copy
        // source and serviceTicketsData stays null, so the screen behaves as a new ticket.
        // Otherwise it is the ticket being edited.
        if (this.application.getModelType() instanceof ServiceTicketsData) {
            if (getIntent().hasExtra("isCopy")) {
                this.serviceTicketsData = null;
                this.copyServiceTicketsData = (ServiceTicketsData) this.application.getModelType();

            } else {
                this.serviceTicketsData = (ServiceTicketsData) this.application.getModelType();
            }
        }


        // Tabs must exist before onTabChange runs and before removeTab drops History for a new
        // ticket.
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

        // The handler clocks the user into a timecard for this ticket. It receives the ticket in
        // updateView, and again on each click when the project has changed.
        clockInToSTHandler = new ClockInToSTHandler(this, binding.tvClockInSt);


        binding.letProject.setEyeVisible(false);


        // Edit mode: the ticket-number rules are applied at once from the cached module, and
        // updateView fills every field.
        if (this.serviceTicketsData != null) {
            setModuleSetting();
            this.binding.incSignatureViewLayout.editSignatureView.setRecord_id(this.serviceTicketsData.getService_ticket_id());
            // When service tickets are tracked through timecards, the ticket's own timer row and
            // buttons are hidden and only the timecard clock-in button is evaluated.
            if (SettingsManagerKt.userSettings(this).getAllow_service_ticket_in_timecard().equalsIgnoreCase("1")) {
                binding.llBtn.setVisibility(View.GONE);
                binding.llTimer.setVisibility(View.GONE);
                setClockButtonVisibility();
            }
            updateView();
        } else {
            // New and copied tickets have no history and no man-hours section.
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


            // Totals start at zero because a new ticket has no items yet.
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

            // For a copy, getModuleSetting builds the custom fields and then calls
            // setModuleSetting, which fills the form from the copy and triggers its save.
            if (copyServiceTicketsData != null) {
                getModuleSetting(true);
            } else {


                // A customer handed over in the intent map under emp is consumed once, because the
                // map is cleared, and then preselected.
                if (application.getIntentMap().get("emp") instanceof Employee) {
                    Employee selectServiceTicketModal = (Employee) this.application.getIntentMap().get("emp");
                    application.getIntentMap().clear();
                    this.selectCust(selectServiceTicketModal);
                }

                // Opened from a project: a placeholder holding only the id and name shows at once.
                // getFullProjectDetails later replaces it through the same path as a project
                // picked by hand.
                if (getIntent().hasExtra("fromProject")) {
                    selectedProject = new ProjectData();
                    selectedProject.setId(getIntent().getStringExtra("project_id"));
                    selectedProject.setProject_name(getIntent().getStringExtra("project_name"));
                    binding.letProject.setText(selectedProject.getProject_name());
                    binding.letProject.setEyeVisible(true);
                    getFullProjectDetails(selectedProject.getId());
                    getModuleSetting(false);

                } else if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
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


        // Must be set before the date picker built next can fire, because the picker's callback
        // formats with it.
        this.dateFormatter = new CustomDateFormat(application.getDateFormat());

        // The picker is built after the fields are filled, so an existing service date becomes its
        // starting day.
        setStartDateTimeField();


        // Refreshes the custom-fields view when the custom field definitions finish loading.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> {
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.refreshData();
        });

    }

    /**
     * Decides whether the timecard clock-in button shows. It is hidden for completed or cancelled
     * tickets. It is shown when no timecard is running, or when an employee timecard is running
     * for another ticket, and hidden in every other case. Missing time_cards permission hides it
     * regardless. The open preview screen is also asked to recompute its own button.
     */
    public void setClockButtonVisibility() {
        if (serviceTicketsData.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_completed")) || serviceTicketsData.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_cancelled"))) {
            binding.tvClockInSt.setVisibility(View.GONE);
        } else {

            // Example: an employee timecard running for ticket 12 shows the button on ticket 15
            // but hides it on ticket 12.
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

        if (ServiceTicketPreviewActivity.serviceTicketPreviewActivity != null) {
            ServiceTicketPreviewActivity.serviceTicketPreviewActivity.setClockButtonVisibility();
        }

        if (!hasAccessWithEnable("time_cards")) {
            binding.tvClockInSt.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the custom ticket-number setting. Value 1 lets the user edit the existing number.
     * Value 2 does the same and also prefills the next id for a new ticket. Any other value locks
     * the field, and a new ticket shows Save to View there until the server assigns a number. An
     * editable field is length-limited and mandatory. Any exception is caught here, so the copy
     * step below still runs.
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
            // IdLength caps how many characters the user can type into an editable ticket number.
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
        // For a copy, the form is filled here, after the custom fields exist, because
        // updateDateWhenCopy also fills the custom tab.
        if (getIntent().hasExtra("isCopy") && this.copyServiceTicketsData != null) {
            updateDateWhenCopy(this.copyServiceTicketsData);
            if (getIntent().hasExtra("isCopy")) {
                // The save is posted 500 ms later as a tap on Save, so the copy passes the same
                // validation and confirmation as a manual save.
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
     * Loads the module's id settings, builds the custom fields from the returned list, and then
     * applies the ticket-number rules. For new tickets, setModuleSetting therefore runs only after
     * this request completes.
     */
    private void getModuleSetting(boolean isLoader) {
        getDBIDSettings(this.menuModule, "is_custom_service_ticket", isLoader, (id, arrayList) -> {
            setCustomFields(arrayList, null);
            setModuleSetting();
        });
    }


    /**
     * Does nothing when the user may not write custom fields. Otherwise it builds the fields,
     * filling saved values from form_array, and toggles the empty state.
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

    /**
     * With an empty list, shows the no-custom-fields message, which names the module twice, and
     * hides the field view.
     */
    public void setCustomFields(ArrayList<CustomField> customFields) {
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
     * Runs every 500 ms on the Timer's background thread, so it hands each update to the UI
     * thread.
     */
    public class UpdateCallDurationTask extends TimerTask {
        @Override
        public void run() {
            EditServiceTicketActivity.this.runOnUiThread(() -> EditServiceTicketActivity.this.updateCallDuration(false));
        }
    }
    /**
     * Wires every control. Many handlers check and set isBaseOpen so that a quick second tap
     * cannot open a second picker or dialog before the first is closed.
     */
    private void setListeners() {

        // After a project change (tag 1), the clock-in handler gets a copy of the ticket carrying
        // the newly chosen project. The copy is made by a Gson round trip so the loaded ticket is
        // not modified.
        binding.tvClockInSt.setOnClickListener(view -> {
            if (binding.letProject.getTag() != null && binding.letProject.getTag().equals(1)) {
                ServiceTicketsData data = new Gson().fromJson(new Gson().toJson(serviceTicketsData), ServiceTicketsData.class);
                if (selectedProject == null) {
                    data.setProject_id("");
                    data.setProject_name("");
                }else {
                    data.setProject_id(selectedProject.getId());
                    data.setProject_name(selectedProject.getProject_name());
                }
                clockInToSTHandler.setServiceTicketsData(data);
            }
            clockInToSTHandler.clickOnClockIn();
        });

        /*Add Item*/
        binding.llAddItem.setOnClickListener(v -> selectItem());

        // The common view rebuilds the list of empty optional fields first, because fields may
        // have been filled since the last build.
        binding.incFieldChangeBtn.tvFieldSwicher.setFieldToggleListeners(new FieldChangeButton.FieldToggleListeners() {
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

        // The contract-amount checkbox is not copied into the JSON comparison used on leaving, so
        // a tap is recorded in isSaveChanges.
        binding.cbCountConAmount.setOnClickListener(view -> {
            isSaveChanges = true;
            hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
        });

        // Opens a map for the address currently typed into the five address fields.
        binding.letStreet.setOnMapClickListener(v -> {
            hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
            ContractorApplication.redirectToMap(EditServiceTicketActivity.this, binding.letStreet.getText(), binding.letStreet2.getText(), binding.letCity.getText(), binding.letState.getText(), binding.letZip.getText());
        });

        binding.mailBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
                ContractorApplication.redirectToMail(EditServiceTicketActivity.this, binding.letEmail.getText());
            }
        });

        // Keeps the text of the duration field in step with the spinner; position 0 is the
        // placeholder and leaves the field empty.
        binding.letDuration.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0)
                    binding.letDuration.setText("" + durationArray.get(position));
                else
                    binding.letDuration.setText("");
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.etTime.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            setEditIncidentTime();
        });
        binding.etEndTime.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            setEditIncidentEndTime();
        });

        // Fill the address fields from the selected place
        binding.letStreet.setOnPlaceSelectedListener(place -> {
            // Fetches full place details. On success, the street gets the place name, and zip and
            // street2 are cleared before the address components refill city, state and zip.
            binding.letStreet.getTextView().getDetailsFor(place, new DetailsCallback() {
                @Override
                public void onSuccess(final PlaceDetails details) {
                    binding.letStreet.setText(details.name);
                    binding.letZip.setText("");
                    binding.letStreet2.setText("");
                    {
                        for (AddressComponent component : details.address_components) {
                            if (component.types != null) {
                                for (AddressComponentType type : component.types) {
                                    if (type != null) {
                                        // Locality fills the city, the level-1 administrative area
                                        // fills the state by its short name, and the postal code
                                        // fills the zip. Other component types are ignored, so a
                                        // place without a postal code leaves the zip empty.
                                        switch (type) {
                                            case LOCALITY:
                                                binding.letCity.setText(component.long_name);
                                                break;
                                            case ADMINISTRATIVE_AREA_LEVEL_1:
                                                binding.letState.setText(component.short_name);
                                                break;
                                            case POSTAL_CODE:
                                                binding.letZip.setText(component.long_name);
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    //Hide the suggestion dropdown.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> binding.letStreet.getTextView().dismissDropDown(), 700);
                }

                @Override
                public void onFailure(final Throwable failure) {
                    // Failures are only logged; the typed street text stays as it is.
                    Log.d("test", "failure " + failure);
                }
            });
        });

        // The date picker was built in initView and opens on the date that was in the field at
        // that time.
        binding.letServiceDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
                startDatePickerDialog.show();
            }
        });

        // Opens the directory picker for the bill-to contact with the current one preselected. The
        // preselection key is the contact id, or the user id when the contact id is empty. With a
        // project chosen, the picker can limit itself to that project. The result returns with
        // request code 1700.
        binding.letBilledTo.setOnClickListener(view -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
                    LinkedHashMap<String, Employee> linkedHashMap = new LinkedHashMap<>();
                    if (selectedBillTo != null) {
                        linkedHashMap.put(checkIdIsEmpty(selectedBillTo.getContact_id())?selectedBillTo.getUser_id():selectedBillTo.getContact_id(), selectedBillTo);
                    }
                    ConstantData.seletedHashMap = linkedHashMap;
                    Intent intent = new Intent(EditServiceTicketActivity.this, SelectDirectory.class);
                    intent.putExtra("additionalContect", true);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("selectedSpiner", "st_billedTo");
                    if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                        intent.putExtra("isProjectVisible", true);
                        intent.putExtra("project_id", selectedProject.getId());
                    } else {
                        intent.putExtra("isProjectVisible", false);
                        intent.putExtra("project_id", "");
                    }
                    startActivityForResult(intent, 1700);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The bill-to eye button needs directory read access and shows only while the field holds
        // text.
        if (hasReadAccessDirectorywithEnable("directories")) {
            binding.letBilledTo.setEyeVisible(!checkIsEmpty(binding.letBilledTo));
            binding.letBilledTo.setOnEyeClickListener(view1 -> {
                if (selectedBillTo != null) {
                    hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
                    Intent intent = new Intent(EditServiceTicketActivity.this, ContactDetailPopup.class);
                    intent.putExtra("id", selectedBillTo.getUser_id());
                    intent.putExtra("contact_id", selectedBillTo.getContact_id());
                    intent.putExtra("usertype", selectedBillTo.getType());
                    intent.putExtra("isEdit", true);
                    startActivity(intent);
                }
            });
        }else {
            binding.letBilledTo.setEyeVisible(false);
        }

        // Opens the project picker with the current project and customer passed in. The result
        // returns with request code 201.
        binding.letProject.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
                Intent intent = new Intent(EditServiceTicketActivity.this, ProjectSelectionDialog.class);
                intent.putExtra("whichScreen", "serviceticket");
                intent.putExtra("fullDetail", true);
                intent.putExtra("isEdit", true);
                intent.putExtra("project_key", binding.letProject.getText());
                if (!binding.letProject.getText().isEmpty()) {
                    if (selectedProject != null) {
                        intent.putExtra("project_id", selectedProject.getId());
                    }
                }
                if (selectedCustomer != null) {
                    intent.putExtra("customerid", selectedCustomer.getUser_id());
                }
                intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getService_tickets());

                startActivityForResult(intent, 201);
            }
        });

        // Matches digits only, so the eye button is wired here only when an existing project with
        // a numeric id is already selected during setup.
        if (hasAccessReadWithEnable("projects") && selectedProject != null && selectedProject.getId().matches("\\d+")) {
            binding.letProject.setEyeVisible(true);
            binding.letProject.setOnEyeClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (selectedProject != null) {
                        // Clears the shared model slot before opening the project preview by id.
                        application.setModelType(null);
                        Intent intent = new Intent(context, ProjectPreviewActivity.class);
                        intent.putExtra("id", selectedProject.getId());
                        startActivity(intent);
                }
                }
            });
        }else {
            binding.letProject.setEyeVisible(false);
        }

        binding.letDuration.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
                binding.letDuration.getSpinner().performClick();
            }
        });

        binding.letPriority.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
            binding.letPriority.getSpinner().performClick();
        });

        binding.letJobStatus.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
            binding.letJobStatus.getSpinner().performClick();
        });

        // When a customer is already chosen, tapping the field switches to the Customer tab
        // instead of reopening the picker. The picker opens only while the field is empty or shows
        // the placeholder text.
        binding.letCustomer.setOnClickListener(view -> {
            if (!binding.letCustomer.getText().trim().equals("") && !binding.letCustomer.getText().equalsIgnoreCase("Select Customer")) {
                Objects.requireNonNull(binding.bottomTabs.getTabAt(1)).select();
                return;
            }
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                if (selectedCustomer != null && !checkIsEmpty(binding.letCustomer)) {
                    LinkedHashMap<String, Employee> linkedHashMap = new LinkedHashMap<>();
                    // A contact_id of "0" keeps the user id. Any other contact id replaces the
                    // user id on selectedCustomer itself, so the preselection key and the object
                    // agree.
                    String ustomerId = selectedCustomer.getContact_id().equalsIgnoreCase("0") ? selectedCustomer.getUser_id() : selectedCustomer.getContact_id();
                    selectedCustomer.setUser_id(ustomerId);
                    linkedHashMap.put(selectedCustomer.getUser_id(), selectedCustomer);
                    ConstantData.seletedHashMap = linkedHashMap;
                }

                Intent intent1 = new Intent(EditServiceTicketActivity.this, SelectDirectory.class);
                intent1.putExtra("selectedSpiner", "estimentsLead+Cust");
                intent1.putExtra("additionalContect", true);
                intent1.putExtra("isEdit", true);

                if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                    intent1.putExtra("isProjectVisible", true);
                    intent1.putExtra("project_id", selectedProject.getId());
                } else {
                    intent1.putExtra("isProjectVisible", false);
                    intent1.putExtra("project_id", "");
                }
                startActivityForResult(intent1, 10);
            }
        });

        // The Customer-tab field always opens the picker and keys its preselection with
        // SelectDirectory.getUserId.
        binding.letCustomerCustomerTab.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                LinkedHashMap<String, Employee> linkedHashMap = new LinkedHashMap<>();
                if (selectedCustomer != null && !checkIsEmpty(binding.letCustomerCustomerTab)) {
                    linkedHashMap.put(SelectDirectory.getUserId(selectedCustomer), selectedCustomer);
                }
                ConstantData.seletedHashMap = linkedHashMap;
                Intent intent1 = new Intent(EditServiceTicketActivity.this, SelectDirectory.class);
                intent1.putExtra("selectedSpiner", "estimentsLead+Cust");
                intent1.putExtra("additionalContect", true);
                intent1.putExtra("isEdit", true);
                if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                    intent1.putExtra("isProjectVisible", true);
                    intent1.putExtra("project_id", selectedProject.getId());
                } else {
                    intent1.putExtra("isProjectVisible", false);
                    intent1.putExtra("project_id", "");
                }
                startActivityForResult(intent1, 10);
            }
        });
        binding.letCustomer.setOnEyeClickListener(view -> openCustmerPopUp());
        binding.letCustomerCustomerTab.setOnEyeClickListener(view -> openCustmerPopUp());

        // Pause and resume only call the server; the timer and buttons change when the response
        // reaches updateServiceClockInOutButtom.
        binding.tvPause.setOnClickListener(v -> {

            hideSoftKeyboardRunnable(this);

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(EditServiceTicketActivity.this, R.style.MyAlertDialogStyle);
            alertDialog.setTitle(getResources().getString(R.string.cf_app_name));
            alertDialog.setMessage("Are you sure you want to Pause the timer?");
            alertDialog.setCancelable(true);

            alertDialog.setPositiveButton("Yes", (dialog, which) -> {
                dialog.cancel();
                try {
                    ClockInOutWebService(serviceTicketsData.getService_ticket_id(), "0", "0", "1", "0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            alertDialog.setNegativeButton("No", (dialog, which) -> dialog.cancel());
            alertDialog.create().show();


        });

        binding.tvResume.setOnClickListener(v -> {

            hideSoftKeyboardRunnable(this);

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(EditServiceTicketActivity.this, R.style.MyAlertDialogStyle);
            alertDialog.setTitle(getResources().getString(R.string.cf_app_name));
            alertDialog.setMessage("Are you sure you want to Resume the timer?");
            alertDialog.setCancelable(true);

            alertDialog.setPositiveButton("Yes", (dialog, which) -> {
                dialog.cancel();
                try {
                    ClockInOutWebService(serviceTicketsData.getService_ticket_id(), "0", "0", "0", "1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            alertDialog.setNegativeButton("No", (dialog, which) -> dialog.cancel());
            alertDialog.create().show();


        });

        // On a saved ticket, confirming starts the local timer from the stored counter before the
        // server replies. On a new ticket, the tap becomes a save with pressClockInBtn set, and
        // check-in follows once the save succeeds.
        binding.tvCheckIn.setOnClickListener(v -> {

            hideSoftKeyboardRunnable(this);

            if (serviceTicketsData != null) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(EditServiceTicketActivity.this, R.style.MyAlertDialogStyle);
                alertDialog.setTitle(getResources().getString(R.string.cf_app_name));
                alertDialog.setMessage("Are you sure you want to Check-In?");
                alertDialog.setCancelable(true);

                alertDialog.setPositiveButton("Yes", (dialog, which) -> {
                    dialog.cancel();

                    checkInBtnHideShow(2);
                    if (!isRunning) {
                        try {
                            // Example: counter_seconds 90 seeds 90000 ms, and each tick adds 500
                            // ms.
                            checkStartTime = Long.parseLong(serviceTicketsData.getCounter_seconds()) * 1000;
                            mTimer = new Timer();
                            mDurationTask = new UpdateCallDurationTask();
                            mTimer.schedule(mDurationTask, 0, 500);
                            isRunning = true;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    binding.tvCheckOut.setBackgroundColor(getResources().getColor(R.color.stop));
                    binding.tvCheckOut.setEnabled(true);
                    try {
                        ClockInOutWebService(serviceTicketsData.getService_ticket_id(), "1", "0", "0", "0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                alertDialog.setNegativeButton("No", (dialog, which) -> dialog.cancel());
                alertDialog.create().show();
            } else {
                pressClockInBtn = true;
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }
        });

        // Switches the address source. Customer refills from the chosen customer without replacing
        // the internal note. Project copies the project address, or clears the fields when there
        // is no project. Other clears the fields for manual entry.
        binding.rgSelectedAddreshType.setOnCheckedChangeListener((group, checkedId) -> {
            hideSoftKeyboardRunnable(this);
            if (binding.rbCustomer.isChecked()) {
                if (selectedCustomer != null) {
                    isChangenote = false;
                    fillDetails(selectedCustomer, false);
                }
            } else if (binding.rbProject.isChecked()) {
                if (selectedProject != null) {
                    fillDetailsProjectAddresh(selectedProject);
                } else {
                    binding.letStreet.setText("");
                    binding.letStreet2.setText("");
                    binding.letCity.setText("");
                    binding.letState.setText("");
                    binding.letZip.setText("");
                }
            } else if (binding.rbOther.isChecked()) {
                binding.letStreet.setText("");
                binding.letStreet2.setText("");
                binding.letCity.setText("");
                binding.letState.setText("");
                binding.letZip.setText("");
            }
        });

        // Check-out cancels the local timer first. The cancel sits in a try because mTimer is null
        // if no timer was ever started on this screen.
        binding.tvCheckOut.setOnClickListener(v -> {

            hideSoftKeyboardRunnable(this);

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(EditServiceTicketActivity.this, R.style.MyAlertDialogStyle);
            alertDialog.setTitle(getResources().getString(R.string.cf_app_name));
            alertDialog.setMessage("Are you sure you want to Check-Out?");
            alertDialog.setCancelable(true);

            alertDialog.setPositiveButton("Yes", (dialog, which) -> {
                dialog.cancel();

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

            alertDialog.setNegativeButton("No", (dialog, which) -> dialog.cancel());
            alertDialog.create().show();
        });

        // Hands the current technician map itself to the picker through ConstantData. The result
        // with request code 100 replaces employeeHashMap.
        binding.letServiceTechnician.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                ConstantData.seletedHashMap = employeeHashMap;
                Intent intent1 = new Intent(EditServiceTicketActivity.this, SelectDirectory.class);
                intent1.putExtra("isEdit", true);
                intent1.putExtra("additionalContect", false);
                intent1.putExtra("selectedSpiner", "service_technician");
                if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                    intent1.putExtra("isProjectVisible", true);
                    intent1.putExtra("project_id", selectedProject.getId());
                } else {
                    intent1.putExtra("isProjectVisible", false);
                    intent1.putExtra("project_id", "");
                }
                startActivityForResult(intent1, 100);
            }
        });

        // With no technicians, user stays null, the call on it throws, and the catch releases
        // isBaseOpen so later taps still work.
        binding.letServiceTechnician.setOnEyeClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    // Show the first selected technician
                    Iterator<String> iterator = employeeHashMap.keySet().iterator();
                    Employee user = null;
                    if (iterator.hasNext()) {
                        user = employeeHashMap.get(iterator.next());
                    }
                    hideSoftKeyboardRunnable(this);
                    Intent intent1 = new Intent(EditServiceTicketActivity.this, ContactDetailPopup.class);
                    intent1.putExtra("id", user.getUser_id());
                    intent1.putExtra("contact_id", user.getContact_id());
                    intent1.putExtra("isEdit", true);
                    startActivityForResult(intent1, 202);
                }catch (Exception e){
                    isBaseOpen = false;
                    e.printStackTrace();
                }
            }
        });

        // Editing the total time needs a saved ticket.
        binding.ivEditTime.setOnClickListener(view -> {
            if (serviceTicketsData != null) {
                showEditServiceDialog();
            }
        });

        // Single save entry point, shared by taps and by performClick from deferred steps. It
        // validates the form, warns when a status other than unscheduled has no service date, and
        // then saves. A failed validation drops any pending ACTION and clock-in so they cannot run
        // on a later save.
        binding.incEditHeaderToolbar.SaveBtn.setOnClickListener(v -> {
            if (isValidData()) {
                if (binding.letServiceDate.getText().isEmpty() && !binding.letJobStatus.getSpinner().getSelectedValue().equalsIgnoreCase(getTypeId("ticket_status_unscheduled"))) {
                    DialogHandler.showDialog(this, getResources().getString(R.string.cf_app_name), "A service date is required to mark this ticket as \"Scheduled\". Unless a service date is added, No other status other than \"Unscheduled\" will be assigned. Are you sure you want to add a service ticket without a service date?", "Yes", "No", false, new DialogHandler.DialogClickListener() {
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
                isBaseOpen = false;
                pressClockInBtn = false;
            }
        });

        // Cancel goes through the same unsaved-changes check as the back button.
        binding.incEditHeaderToolbar.cancel.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Offers the two ways to add an item: import from the item database or enter one by hand.
     */
    public void selectItem() {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_import_item_st);
        CustomTextView txtFromDatabase = dialog.findViewById(R.id.txtFromDatabase);
        CustomTextView txtAddItem = dialog.findViewById(R.id.txtAddItem);
        CustomTextView btnCancle = dialog.findViewById(R.id.btnCancle);
        txtFromDatabase.setOnClickListener(view -> {
            fromDatabase();
            dialog.dismiss();
        });
        txtAddItem.setOnClickListener(view -> {
            addMannualItem();
            dialog.dismiss();
        });
        btnCancle.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }


    /**
     * Adding an item needs the ticket id, so a new ticket is saved first with ACTION AddMannual
     * and the save response calls back here. The project id is optional; without a project the
     * call throws and the extra is skipped.
     */
    private void addMannualItem() {
        hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
        if (serviceTicketsData != null) {
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(EditServiceTicketActivity.this, AddItemServiceTicket.class);
                intent.putExtra("serviceticket_id", serviceTicketsData.getService_ticket_id());
                try {
                    intent.putExtra("project_id", selectedProject.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("isNew", false);
                startActivityForResult(intent, 7);
            }
        } else {
            ACTION = "AddMannual";
            binding.incEditHeaderToolbar.SaveBtn.performClick();
        }

    }

    /**
     * Prepares the import picker. Every current item that came from the database, meaning its
     * reference id is neither empty nor 0, is marked selected and remembered in tempDBItems. Items
     * without a saved item id are flagged enabled. A new ticket is saved first with ACTION
     * FromDatabase.
     */
    private void fromDatabase() {
        hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
        seletedHashMapImportData.clear();
        tempDBItems = new ArrayList<>();
        if (serviceTicketsData != null) {
            for (int i = 0; i < itemArrayList.size(); i++) {
                if (!itemArrayList.get(i).getReference_item_id().equals("") && !itemArrayList.get(i).getReference_item_id().equals("0")) {
                    ImportData importData = new ImportData();
                    importData.setName(itemArrayList.get(i).getSubject());

                    if (itemArrayList.get(i).getItem_id().equals("") || itemArrayList.get(i).getItem_id().equals("0")) {
                        importData.setEnable(true);
                    }
                    importData.setId(itemArrayList.get(i).getReference_item_id());
                    seletedHashMapImportData.put(itemArrayList.get(i).getReference_item_id(), importData);
                    tempDBItems.add(itemArrayList.get(i));
                }
            }

            if (seletedHashMapImportData != null) {
                ConstantData.seletedHashMapImportData = seletedHashMapImportData;
            }
            Intent intent = new Intent(EditServiceTicketActivity.this, AddImport.class);
            if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                intent.putExtra("projectId", selectedProject.getId());
            } else {
                intent.putExtra("projectId", "");
            }
            // isForceAdd follows the user's service-ticket permission.
            intent.putExtra("isForceAdd", hasAccessWithEnable("service_tickets"));
            startActivityForResult(intent, 251);
        } else {
            ACTION = "FromDatabase";
            binding.incEditHeaderToolbar.SaveBtn.performClick();
        }
    }


    /**
     * With a pending clock-in, asks for confirmation first; declining drops both the clock-in and
     * any deferred ACTION.
     */
    private void save() {
        if (pressClockInBtn) {
            AlertDialog.Builder builder = new AlertDialog.Builder(EditServiceTicketActivity.this, R.style.MyAlertDialogStyle);
            builder.setTitle(getResources().getString(R.string.cf_app_name));
            builder.setMessage("Are you sure you want to Check-In?");
            builder.setCancelable(true);
            builder.setPositiveButton(
                    "Yes",
                    (dialog, id) -> {
                        dialog.cancel();
                        callSave();
                    });

            builder.setNegativeButton(
                    "No",
                    (dialog, id) -> {
                        ACTION = "";
                        pressClockInBtn = false;
                        dialog.cancel();
                    });

            AlertDialog alert = builder.create();
            alert.show();
        } else {
            callSave();
        }
    }

    /**
     * Stops the local timer and disables Save until a response re-enables it, so one tap sends one
     * request. Pending attachment images are uploaded before the ticket, with AddContact as the
     * upload's completion callback.
     */
    private void callSave() {
        try {
            mTimer.cancel();
            isRunning = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.incEditHeaderToolbar.SaveBtn.setClickable(false);
        binding.incEditHeaderToolbar.SaveBtn.setEnabled(false);
        if (binding.incEditAttachmentViewLayout.editAttachmentView.isImageUpload()) {
            binding.incEditAttachmentViewLayout.editAttachmentView.uploadImages(this::AddContact);
        } else {
            AddContact();
        }
    }

    /**
     * Dialog that replaces the ticket's total time on the job. The masked field accepts hh:mm:ss
     * and opens on the last value the timer displayed, or 00:00:00.
     */
    public void showEditServiceDialog() {
        if (isBaseOpen) {
            return;
        }
        isBaseOpen = true;
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_edit_service_time);
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        MaskedEditText et_total_hour = dialog.findViewById(R.id.et_total_hour);
        et_total_hour.setMask("99:99:99");
        et_total_hour.setText("00:00:00");
        // The timer view's tag holds the last displayed elapsed time as text, so the dialog opens
        // on what the user saw.
        if (binding.txtJobTimer.getTag() != null) {
            et_total_hour.setText(String.valueOf(binding.txtJobTimer.getTag()));
        }
        TextView okButton = dialog.findViewById(R.id.okbutton);
        TextView Cancelbutton = dialog.findViewById(R.id.Cancelbutton);

        // Both cancel and dismiss release isBaseOpen so the dialog can be opened again.
        dialog.setOnCancelListener(dialog1 -> isBaseOpen = false);
        dialog.setOnDismissListener(dialog12 -> isBaseOpen = false);
        Cancelbutton.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
            dialog.cancel();
        });
        okButton.setOnClickListener(view -> {
            // getText(true) is tested for emptiness before the full masked text is read.
            if (checkIsEmpty(et_total_hour.getText(true).toString())) {
                ContractorApplication.showToast(this, "Please Enter Hour", false);
            } else {
                String serviceHour = et_total_hour.getText().toString();
                // Pad each incomplete part of the hh:mm:ss value to two digits
                if (serviceHour.trim().length() != 8) {
                    // Each part is trimmed. An empty part becomes 00, and a one-digit part gets a
                    // trailing zero. A missing part keeps its 00 default, because reading its
                    // index throws. Example: 12:3 becomes 12:30:00.
                    String hour = "00";
                    String minute = "00";
                    String seconds = "00";
                    try {
                        hour = serviceHour.split(":")[0].trim();
                        if (hour.length() != 2) {
                            if (hour.isEmpty()) {
                                hour = "00";
                            } else {
                                hour = hour + "0";
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        minute = serviceHour.split(":")[1].trim();
                        if (minute.length() != 2) {
                            if (minute.isEmpty()) {
                                minute = "00";
                            } else {
                                minute = minute + "0";
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        seconds = serviceHour.split(":")[2].trim();
                        if (seconds.length() != 2) {
                            if (seconds.isEmpty()) {
                                seconds = "00";
                            } else {
                                seconds = seconds + "0";
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    serviceHour = hour + ":" + minute + ":" + seconds;
                }

                et_total_hour.setText(serviceHour);
                try {
                    et_total_hour.setSelection(et_total_hour.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The server checks and stores the value; the dialog closes only on success.
                reviseEditTime(dialog, serviceHour);
            }
        });
        dialog.show();
    }


    /**
     * Sends the new hh:mm:ss total. On success, the returned updatedSeconds becomes the ticket
     * counter, and the timer buttons are refreshed here and on the open preview screen. The
     * server's message is shown for any reply that parses.
     */
    private void reviseEditTime(Dialog dialog, String serviceHour) {
        Map<String, String> param = new HashMap<>();
        param.put("op", "revise_service_hours");
        param.put("service_ticket_id", serviceTicketsData.getService_ticket_id());
        param.put("service_hours", serviceHour);
        PostRequest request = new PostRequest(EditServiceTicketActivity.this, param, true, result -> {
            try {
                JSONObject jresult = new JSONObject(result);
                ContractorApplication.showToast(EditServiceTicketActivity.this, jresult.getString("message"), true);
                if (jresult.getString("success").equalsIgnoreCase("1")) {
                    dialog.cancel();
                    serviceTicketsData.setCounter_seconds(jresult.getString("updatedSeconds"));
                    if (ServiceTicketPreviewActivity.serviceTicketPreviewActivity != null) {
                        ServiceTicketPreviewActivity.serviceTicketPreviewActivity.updateServiceClockInOutButtom(serviceTicketsData);
                    }
                    updateServiceClockInOutButtom(serviceTicketsData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        request.execute();
    }

    /**
     * Opens the selected customer or contact in a popup; does nothing when no customer is set.
     */
    public void openCustmerPopUp() {
        hideSoftKeyboardRunnable(EditServiceTicketActivity.this);
        if (selectedCustomer != null) {
            Intent myIntent = new Intent(EditServiceTicketActivity.this, ContactDetailPopup.class);
            myIntent.putExtra("id", selectedCustomer.getUser_id());
            myIntent.putExtra("contact_id", selectedCustomer.getContact_id());
            myIntent.putExtra("isEdit", true);
            startActivity(myIntent);
        }
    }

    /**
     * The field lists are cleared first, so a second call rebuilds them without duplicates.
     */
    public void setDataSpiner() {
        durationArray.clear();
        jobStatusList.clear();
        priorityList.clear();

        // Index order must match the minute table used when reading and saving: 30 Minutes is 30,
        // 1 Hour is 60, up to 12 Hours as 720.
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
        durationArray.add("9 Hours");
        durationArray.add("10 Hours");
        durationArray.add("11 Hours");
        durationArray.add("12 Hours");


        DialogAdapter ca = new DialogAdapter(this, durationArray);
        binding.letDuration.getSpinner().setAdapter(ca);

        // A placeholder row heads both the job-status and the priority lists.
        Types jTypes = new Types();
        jTypes.setName("Select Job Status");
        jobStatusList.add(jTypes);

        Types pTypes = new Types();
        pTypes.setName("Select Priority");
        priorityList.add(pTypes);

        ArrayList<Types> typesArrayList = new ArrayList<>();
        // If the login-data chain is missing, the list stays empty and only the placeholders show.
        try {
            typesArrayList = application.getLoginUserData().getData().getTypes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Splits the account's types into job statuses and priorities, and records the completed
        // status id on the way.
        for (int i = 0; i < typesArrayList.size(); i++) {
            Types mTypes = typesArrayList.get(i);
            if (mTypes.getType().equalsIgnoreCase("service_ticket_job_status")) {
                if (mTypes.getKey().equalsIgnoreCase("ticket_status_completed")) {
                    Completed_job_status = mTypes.getType_id();
                }
                jobStatusList.add(mTypes);
            } else if (mTypes.getType().equalsIgnoreCase("service_ticket_priority")) {
                priorityList.add(mTypes);
            }
        }

        // A ticket whose status is no longer among the active types still needs a selectable row,
        // so one is added with an Archived suffix. The contains check depends on how Types defines
        // equality.
        if (serviceTicketsData != null && !serviceTicketsData.getJob_status_key().isEmpty() && !serviceTicketsData.getJob_status_name().isEmpty()) {
            Types types = new Types();
            types.setKey(serviceTicketsData.getJob_status_key());
            types.setType_id(serviceTicketsData.getJob_status());
            if (!jobStatusList.contains(types)) {
                jobStatusList.add(new Types(serviceTicketsData.getJob_status_key(), serviceTicketsData.getJob_status_name() + " (Archived)"));
            }
        }

        binding.letJobStatus.getSpinner().setItems(jobStatusList);
        binding.letJobStatus.getSpinner().setShowHeader(true);
        binding.letJobStatus.getSpinner().setUseKey(false);
        // Choosing the checked-in status fills an empty service date with today and an empty start
        // time with the current time, both from CustomCalendar. The chosen key is stored in the
        // field's tag, which saveRecord reads.
        binding.letJobStatus.getSpinner().build(baseModels -> {
            binding.letJobStatus.setText(baseModels.getName());
            binding.letJobStatus.setTag(baseModels.getKey());
            if (baseModels.getKey().equals("ticket_status_checked_in")) {
                if (checkIsEmpty(binding.letServiceDate)) {
                    CustomDateFormat dateFormat = new CustomDateFormat(application.getDateFormat(), application);

                    String currentDate = dateFormat.format(CustomCalendar.getInstance(application).getTime());
                    binding.letServiceDate.setText(currentDate);
                }
                if (checkIsEmpty(binding.etTime)) {
                    CustomDateFormat dateFormat = new CustomDateFormat("hh:mm a", application);
                    String currentDate = dateFormat.format(CustomCalendar.getInstance(application).getTime());
                    binding.etTime.setText(currentDate);
                }
            }
        });

        binding.letPriority.getSpinner().setItems(priorityList);
        binding.letPriority.getSpinner().setShowHeader(true);
        binding.letPriority.getSpinner().setUseKey(false);
        binding.letPriority.getSpinner().build(baseModels -> binding.letPriority.setText(baseModels.getName()));

        if (serviceTicketsData != null) {
            binding.letPriority.getSpinner().setSelectedValue(serviceTicketsData.getPriority());
            binding.letJobStatus.getSpinner().setSelectedValue(serviceTicketsData.getJob_status());

            try {
                // Maps the stored minutes to a spinner index; a value missing from the table
                // leaves the selection unchanged.
                String serviceDuration = serviceTicketsData.getService_duration();
                if (serviceDuration.equalsIgnoreCase("")) {
                    binding.letDuration.getSpinner().setSelection(0);
                } else if (serviceDuration.equalsIgnoreCase("30")) {
                    binding.letDuration.getSpinner().setSelection(1);
                } else if (serviceDuration.equalsIgnoreCase("60")) {
                    binding.letDuration.getSpinner().setSelection(2);
                } else if (serviceDuration.equalsIgnoreCase("120")) {
                    binding.letDuration.getSpinner().setSelection(3);
                } else if (serviceDuration.equalsIgnoreCase("180")) {
                    binding.letDuration.getSpinner().setSelection(4);
                } else if (serviceDuration.equalsIgnoreCase("240")) {
                    binding.letDuration.getSpinner().setSelection(5);
                } else if (serviceDuration.equalsIgnoreCase("300")) {
                    binding.letDuration.getSpinner().setSelection(6);
                } else if (serviceDuration.equalsIgnoreCase("360")) {
                    binding.letDuration.getSpinner().setSelection(7);
                } else if (serviceDuration.equalsIgnoreCase("420")) {
                    binding.letDuration.getSpinner().setSelection(8);
                } else if (serviceDuration.equalsIgnoreCase("480")) {
                    binding.letDuration.getSpinner().setSelection(9);
                } else if (serviceDuration.equalsIgnoreCase("540")) {
                    binding.letDuration.getSpinner().setSelection(10);
                } else if (serviceDuration.equalsIgnoreCase("600")) {
                    binding.letDuration.getSpinner().setSelection(11);
                } else if (serviceDuration.equalsIgnoreCase("660")) {
                    binding.letDuration.getSpinner().setSelection(12);
                } else if (serviceDuration.equalsIgnoreCase("720")) {
                    binding.letDuration.getSpinner().setSelection(13);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // New tickets default to normal priority, unscheduled status and one hour (index 2).
            binding.letPriority.getSpinner().setSelectedValue("ticket_priority_normal");
            binding.letJobStatus.getSpinner().setSelectedValue("ticket_status_unscheduled");
            binding.letDuration.getSpinner().setSelection(2);
        }
    }

    /**
     * Points the attachment view at the module and project, and loads a saved ticket's files. It
     * runs from updateView and again from onCreate after initView, so the final call sees any
     * project chosen during setup.
     */
    private void setAttachments() {
        binding.incEditAttachmentViewLayout.editAttachmentView.setMenuModule(menuModule);
        if (selectedProject != null) {
            binding.incEditAttachmentViewLayout.editAttachmentView.setProject_id(selectedProject.getId());
        } else {
            binding.incEditAttachmentViewLayout.editAttachmentView.setProject_id("");
        }
        if (serviceTicketsData != null) {
            binding.incEditAttachmentViewLayout.editAttachmentView.setAttachments(getAttachmentList(serviceTicketsData.getAws_files()));
        }
    }

    /**
     * Saved tickets load their notes and store new notes directly; new tickets keep notes pending.
     * When the notes view needs a saved record, it sets ACTION addNote and presses Save, and the
     * save response resumes the add-note flow.
     */
    private void setCommonNotes() {
        binding.incNote.editCommonNotes.setMenuModule(menuModule);
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
            binding.incNote.editCommonNotes.setProjectId(selectedProject.getId());
        }
        if (serviceTicketsData != null) {
            binding.incNote.editCommonNotes.setRecordId(serviceTicketsData.getService_ticket_id());
            binding.incNote.editCommonNotes.setNew(false);
            binding.incNote.editCommonNotes.setNeedToSave(false);
            binding.incNote.editCommonNotes.setNotes(serviceTicketsData.getNotes_data());
        } else {
            binding.incNote.editCommonNotes.setNew(true);
            binding.incNote.editCommonNotes.setNeedToSave(true);
        }
        binding.incNote.editCommonNotes.setCallSaveListener(new EditCommonNotes.CallSaveListener() {
            @Override
            public void callSave() {
                ACTION = "addNote";
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }
        });
    }

    /**
     * Each of the Billing, History and Custom tabs exists only when its module flag is 1; a null
     * module hides all three.
     */
    public boolean isShawSTBillingTab() {
        if (menuModule != null) {
            return menuModule.getView_st_billing_tab().equals("1");
        }
        return false;
    }

    public boolean isShawSTHistoryTab() {
        if (menuModule != null) {
            return menuModule.getView_st_history_tab().equals("1");
        }
        return false;
    }

    public boolean isShawSTCustomTab() {
        if (menuModule != null) {
            return menuModule.getView_st_custom_tab().equals("1");
        }
        return false;
    }

    /**
     * Details, Customer and Service always occupy indices 0 to 2. Optional tabs are appended after
     * them, so their indices vary, and any caller passing a tab index must follow this order.
     */
    private void initTabViews() {
        binding.bottomTabs.setVisibility(View.VISIBLE);

        binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Details"), true);
        binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Customer"), 1);
        binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Service"), 2);
        if (isShawSTBillingTab()) {
            binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Billing"), binding.bottomTabs.getTabCount());
        }
        if (isShawSTHistoryTab()) {
            binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("History"), binding.bottomTabs.getTabCount());
        }
        if (isShawSTCustomTab() && application.isWriteCustomFields()) {
            binding.bottomTabs.addTabLanguage(binding.bottomTabs.newTab().setText("Custom"), binding.bottomTabs.getTabCount());
        }
        binding.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's tag is matched against the names in onTabChange.
                onTabChange(Objects.requireNonNull(tab.getTag()).toString());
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
     * Hides every tab body and the field switcher, then shows only the chosen one. The switcher
     * appears on Details and Customer. Custom hides the whole scroll view and shows its own layout
     * instead. An unknown name leaves every tab body hidden.
     */
    private void onTabChange(String tabname) {
        binding.llDetailTab.setVisibility(View.GONE);
        binding.llCustmerTab.setVisibility(View.GONE);
        binding.llServiceTab.setVisibility(View.GONE);
        binding.llBillingTab.setVisibility(View.GONE);
        binding.llHistoryTab.setVisibility(View.GONE);
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.incFieldChangeBtn.tvFieldSwicher.setVisibility(View.GONE);
        switch (tabname) {
            case "Details":
                binding.llDetailTab.setVisibility(View.VISIBLE);
                binding.incFieldChangeBtn.tvFieldSwicher.setVisibility(View.VISIBLE);
                break;
            case "Customer":
                binding.llCustmerTab.setVisibility(View.VISIBLE);
                binding.incFieldChangeBtn.tvFieldSwicher.setVisibility(View.VISIBLE);
                break;
            case "Service":
                binding.llServiceTab.setVisibility(View.VISIBLE);
                break;
            case "Billing":
                binding.llBillingTab.setVisibility(View.VISIBLE);
                break;
            case "History":
                binding.llHistoryTab.setVisibility(View.VISIBLE);
                break;
            case "Custom":
                binding.nsScrollView.setVisibility(View.GONE);
                binding.llCustomTab.setVisibility(View.VISIBLE);
                break;
        }
        binding.mleNotes.updateMultiLineReadMore();
        binding.mleDescription.updateMultiLineReadMore();
    }

    /**
     * Copies a directory record's email, address, company, access code and duration into the form.
     * The internal note is replaced only when the record has notes and isChangenote is true. An
     * empty duration resets the spinner only if the field is empty, and an unlisted value leaves
     * it unchanged.
     */
    public void fillDetails(Employee employeeData, boolean isChangenote) {
        if (!checkIsEmpty(employeeData.getNotes()) && isChangenote) {
            binding.mleInternalNote.setText(employeeData.getNotes());
        }

        binding.letEmail.setText(employeeData.getEmail());
        String address1 = employeeData.getAddress1();
        String address2 = employeeData.getAddress2();
        String city = employeeData.getCity();
        String state = employeeData.getState();
        String zip = employeeData.getZip();
        binding.letStreet.setText(address1);
        binding.letStreet2.setText(address2);
        binding.letCity.setText(city);
        binding.letState.setText(state);
        binding.letZip.setText(zip);

        binding.letCompanyName.setText(employeeData.getCompany());
        binding.letAccessGateCode.setText(employeeData.getAccess_code());

        String service_duration = employeeData.getService_duration();
        if (service_duration.equalsIgnoreCase("")) {
            if (checkIsEmpty(binding.letDuration)) {
                binding.letDuration.getSpinner().setSelection(0);
            }
        } else if (service_duration.equalsIgnoreCase("30")) {
            binding.letDuration.getSpinner().setSelection(1);
        } else if (service_duration.equalsIgnoreCase("60")) {
            binding.letDuration.getSpinner().setSelection(2);
        } else if (service_duration.equalsIgnoreCase("120")) {
            binding.letDuration.getSpinner().setSelection(3);
        } else if (service_duration.equalsIgnoreCase("180")) {
            binding.letDuration.getSpinner().setSelection(4);
        } else if (service_duration.equalsIgnoreCase("240")) {
            binding.letDuration.getSpinner().setSelection(5);
        } else if (service_duration.equalsIgnoreCase("300")) {
            binding.letDuration.getSpinner().setSelection(6);
        } else if (service_duration.equalsIgnoreCase("360")) {
            binding.letDuration.getSpinner().setSelection(7);
        } else if (service_duration.equalsIgnoreCase("420")) {
            binding.letDuration.getSpinner().setSelection(8);
        } else if (service_duration.equalsIgnoreCase("480")) {
            binding.letDuration.getSpinner().setSelection(9);
        } else if (service_duration.equalsIgnoreCase("540")) {
            binding.letDuration.getSpinner().setSelection(10);
        } else if (service_duration.equalsIgnoreCase("600")) {
            binding.letDuration.getSpinner().setSelection(11);
        } else if (service_duration.equalsIgnoreCase("660")) {
            binding.letDuration.getSpinner().setSelection(12);
        } else if (service_duration.equalsIgnoreCase("720")) {
            binding.letDuration.getSpinner().setSelection(13);
        }

    }

    /**
     * Copies the project address only while the Project address source is selected; otherwise it
     * does nothing.
     */
    public void fillDetailsProjectAddresh(ProjectData employeeData) {
        if (binding.rbProject.isChecked()) {
            if (employeeData != null) {

                String address1 = employeeData.getAddress1();
                String address2 = employeeData.getAddress2();
                String city = employeeData.getCity();
                String state = employeeData.getState();
                String zip = employeeData.getZip();
                binding.letStreet.setText(address1);
                binding.letStreet2.setText(address2);
                binding.letCity.setText(city);
                binding.letState.setText(state);
                binding.letZip.setText(zip);

            }
        }
    }

    /**
     * A positive answer saves through the Save button; a negative answer leaves without saving.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {

            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                setToPreview();
            }

        });

    }

    /**
     * Brings the first tab forward so the field named in the validation message is on screen.
     */
    public void moveToTab(int position) {
        try {
            Objects.requireNonNull(binding.bottomTabs.getTabAt(0)).select();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the elapsed time shown on screen. The formatted value also goes into the view's tag,
     * where the edit-time dialog reads it. The timer row is visible only when timecard tracking is
     * off and the timer section setting is 1.
     */
    public void updateCallDuration(boolean isCompleted) {
        final int MILLIS = 500;
        // Increment the counter by half a second (500 milliseconds)
        checkStartTime += MILLIS;
        if (isCompleted) {
            binding.txtJobTimer.setText(languageHelper.getStringFromString("Time on Job") + ": " + formatTimespan(checkStartTime) + " " + languageHelper.getStringFromString("Hrs"));
            binding.txtJobTimer.setTag(formatTimespan(checkStartTime));
        } else {
            binding.txtJobTimer.setText(languageHelper.getStringFromString("Time on Job") + ": " + formatTimespan(checkStartTime) + " " + languageHelper.getStringFromString("Hrs"));
            binding.txtJobTimer.setTag(formatTimespan(checkStartTime));
        }

        if (checkIdIsEmpty(SettingsManagerKt.userSettings(this).getAllow_service_ticket_in_timecard()) && SettingsManagerKt.userSettings(this).getShow_service_ticket_timer_section().equalsIgnoreCase("1")) {
            binding.llTimer.setVisibility(View.VISIBLE);
        } else {
            binding.llTimer.setVisibility(View.GONE);
        }
    }

    /**
     * When opened from the preview, returns the selected tab so the preview can reopen it. The
     * result is RESULT_OK when attachments, signature or this screen saved something, and
     * RESULT_CANCELED otherwise.
     */
    private void onBackWithExit() {
        Intent resultIntent = new Intent();
        if (getIntent().hasExtra("IsFromPreview")) {
            try {
                resultIntent.putExtra("Tab", (String) Objects.requireNonNull(binding.bottomTabs.getTabAt(binding.bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (binding.incEditAttachmentViewLayout.editAttachmentView.isApiCall() || binding.incSignatureViewLayout.editSignatureView.isApiCall() || isApiCall) {
                setResult(Activity.RESULT_OK, resultIntent);
            } else {
                setResult(Activity.RESULT_CANCELED, resultIntent);
            }
        }
        hideSoftKeyboard(this);
        finish();
    }

    private void setToPreview() {
        onBackWithExit();
    }

    /**
     * For a saved ticket, checks for unsaved edits before leaving; new tickets leave without
     * asking.
     */
    @Override
    public void onBackPressed() {
        if (serviceTicketsData != null) {
            String proId = "";
            try {
                if (selectedProject != null) {
                    proId = selectedProject.getId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Empty-looking ids are normalized on the original ticket so both sides of the
            // comparison use the same empty value.
            if (checkIdIsEmpty(serviceTicketsData.getProject_id())) {
                serviceTicketsData.setProject_id("");
            }
            if (checkIdIsEmpty(serviceTicketsData.getPriority())) {
                serviceTicketsData.setPriority("");
            }
            if (checkIdIsEmpty(serviceTicketsData.getService_duration())) {
                serviceTicketsData.setService_duration("");
            }
            // The Gson round trip makes an independent copy, so filling it from the form leaves
            // serviceTicketsData untouched.
            ServiceTicketsData editServiceTicketsData = gson.fromJson(gson.toJson(serviceTicketsData), ServiceTicketsData.class);
            try {
                editServiceTicketsData.setService_format_date(binding.letServiceDate.getText().trim());
                editServiceTicketsData.setService_time(getText(binding.etTime));
                editServiceTicketsData.setService_end_time(getText(binding.etEndTime));
                editServiceTicketsData.setDescription(getText(binding.mleDescription));
                editServiceTicketsData.setCust_zip(binding.letZip.getText().trim());
                editServiceTicketsData.setLocation(binding.letLocation.getText().trim());
                editServiceTicketsData.setTitle(binding.letTitle.getText().trim());
                editServiceTicketsData.setCustomer_contract(binding.letContract.getText().trim());
                editServiceTicketsData.setCust_state(binding.letState.getText().trim());
                editServiceTicketsData.setCust_city(binding.letCity.getText().trim());
                editServiceTicketsData.setCust_access_code(binding.letAccessGateCode.getText().trim());
                editServiceTicketsData.setCust_company(binding.letCompanyName.getText().trim());
                editServiceTicketsData.setCust_street(binding.letStreet.getText().trim());
                editServiceTicketsData.setCust_street2(binding.letStreet2.getText().trim());
                editServiceTicketsData.setCust_email(binding.letEmail.getText().trim());
                editServiceTicketsData.setCust_notes(getText(binding.mleInternalNote));
                editServiceTicketsData.setNotes(getText(binding.mleNotes));

                editServiceTicketsData.setProject_id(proId);
                if (cus_id != null && !cus_id.equalsIgnoreCase("")) {
                    editServiceTicketsData.setCustomer_id(cus_id);
                }

                // A locked ticket number is not read from the field, so the Save to View text
                // never counts as a change.
                if (binding.letTicketHash.isEnabled()) {
                    editServiceTicketsData.setCompany_ticket_id(binding.letTicketHash.getText());
                }
                editServiceTicketsData.setJob_status(binding.letJobStatus.getSpinner().getSelectedValue());
                editServiceTicketsData.setPriority(binding.letPriority.getSpinner().getSelectedValue());

                // Same index-to-minutes table as saveRecord.
                try {
                    if (binding.letDuration.getSpinner().getSelectedItemPosition() == 0) {
                        editServiceTicketsData.setService_duration("");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 1) {
                        editServiceTicketsData.setService_duration("30");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 2) {
                        editServiceTicketsData.setService_duration("60");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 3) {
                        editServiceTicketsData.setService_duration("120");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 4) {
                        editServiceTicketsData.setService_duration("180");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 5) {
                        editServiceTicketsData.setService_duration("240");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 6) {
                        editServiceTicketsData.setService_duration("300");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 7) {
                        editServiceTicketsData.setService_duration("360");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 8) {
                        editServiceTicketsData.setService_duration("420");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 9) {
                        editServiceTicketsData.setService_duration("480");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 10) {
                        editServiceTicketsData.setService_duration("540");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 11) {
                        editServiceTicketsData.setService_duration("600");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 12) {
                        editServiceTicketsData.setService_duration("660");
                    } else if (binding.letDuration.getSpinner().getSelectedItemPosition() == 13) {
                        editServiceTicketsData.setService_duration("720");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Unsaved changes are found by comparing the JSON of the loaded ticket with the
                // JSON of the copy filled from the form. The comparison is case-sensitive, so an
                // edit that only changes case counts as a change. isSaveChanges forces the dialog
                // even when both JSON strings match.
                if (!gson.toJson(serviceTicketsData).equals(gson.toJson(editServiceTicketsData)) || isSaveChanges) {
                    changesDialog();
                } else if (binding.incEditAttachmentViewLayout.editAttachmentView.isImageUpload() || binding.incEditAttachmentViewLayout.editAttachmentView.isGalleryImageUpload() || binding.incFragmentCustomFieldsDailyLog.customFieldsView.isSaveChanges()) {
                    changesDialog();
                } else {
                    onBackWithExit();
                }
            } catch (Exception e) {
                // If building the copy fails, the screen asks to save rather than leave silently.
                e.printStackTrace();
                changesDialog();
            }
        } else {
            onBackWithExit();
        }
    }

    /**
     * Fills the whole form from serviceTicketsData and sets up either the timer or the timecard
     * buttons. It runs at startup in edit mode and again after any save that keeps the screen
     * open.
     */
    public void updateView() {
        try {
            binding.cbCountConAmount.setChecked(serviceTicketsData.getCount_in_contract_amount().equals("1"));
            clockInToSTHandler.setServiceTicketsData(serviceTicketsData);
            binding.letTicketHash.setText(serviceTicketsData.getCompany_ticket_id());
            updateDateWhenCopy(serviceTicketsData);
            if (getIntent().hasExtra("isCopy")) {
                binding.llMainHours.setVisibility(View.GONE);
            } else {
                setMainHours();
            }
            setServiceTech();
            setAttachments();

            binding.incCreatedByTextview.tvCreatedBy.setText(languageHelper.getScheduleBy(serviceTicketsData.getDate_added(), serviceTicketsData.getTime_added(), serviceTicketsData.getScheduled_by_name()));
            binding.incFragmentCustomFieldsDailyLog.tvCreatedByCustom.setText(languageHelper.getScheduleBy(serviceTicketsData.getDate_added(), serviceTicketsData.getTime_added(), serviceTicketsData.getScheduled_by_name()));
            // History, payments and invoices arrive with the ticket and are bound here.
            setServiceHistory(serviceTicketsData.getCustomer_ticket_history());
            setServicePayment(serviceTicketsData.getPayments());
            setServiceInvoice(serviceTicketsData.getInvoices());
            // With timecard tracking on, the ticket's own timer is hidden and the timecard
            // clock-in button is evaluated. With it off, the timer buttons show only when the
            // timer section setting is 1 and the ticket is not completed or cancelled. A completed
            // or cancelled ticket is marked checked out, so the timer stays frozen.
            if (SettingsManagerKt.userSettings(this).getAllow_service_ticket_in_timecard().equalsIgnoreCase("1")) {
                binding.llBtn.setVisibility(View.GONE);
                binding.txtJobTimer.setVisibility(View.GONE);
                setClockButtonVisibility();
            } else {
                binding.tvClockInSt.setVisibility(View.GONE);
                if (SettingsManagerKt.userSettings(this).getShow_service_ticket_timer_section().equalsIgnoreCase("1")) {
                    if (serviceTicketsData.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_completed")) || serviceTicketsData.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_cancelled"))) {
                        binding.llBtn.setVisibility(View.GONE);
                        serviceTicketsData.setCheck_status("check_out");
                    } else {
                        binding.llBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.llBtn.setVisibility(View.GONE);
                }
                // Timer and buttons follow the ticket's check status.
                updateServiceClockInOutButtom(serviceTicketsData);
            }
            binding.incSignatureViewLayout.editSignatureView.setSignatureUrl(serviceTicketsData.getSignature());
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.mleInternalNote.updateMultiLineReadMore();
        binding.mleDescription.updateMultiLineReadMore();
        binding.mleNotes.updateMultiLineReadMore();
    }

    /**
     * The edit-time pencil shows only when the timer section setting is off and the saved ticket
     * has a counter.
     */
    private void checkEditTime() {
        if (SettingsManagerKt.userSettings(this).getShow_service_ticket_timer_section().equalsIgnoreCase("1")) {
            binding.ivEditTime.setVisibility(View.GONE);
        } else {
            if (serviceTicketsData != null) {
                if (!checkIdIsEmpty(serviceTicketsData.getCounter_seconds())) {
                    binding.ivEditTime.setVisibility(View.VISIBLE);

                } else {
                    binding.ivEditTime.setVisibility(View.GONE);
                }
            } else {
                binding.ivEditTime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the ticket's custom-field definitions and saved values when the user may write custom
     * fields.
     */
    private void setCustomTabData(ServiceTicketsData data) {
        if (!application.isWriteCustomFields()) return;
        if (data != null) {
            setCustomFields(data.getCustom_field_form_json_decode(), data.getForm_array());
        }
    }

    /**
     * Fills the form from a ticket; it serves both the ticket being edited and a copy source. It
     * covers text fields, the address source, the customer and bill-to objects, totals, project,
     * items and custom fields.
     */
    private void updateDateWhenCopy(ServiceTicketsData data) {
        // cus_id and contact_id are the values saveRecord sends.
        cus_id = data.getCustomer_id();
        contact_id = data.getContact_id();
        binding.mleInternalNote.setText(data.getCust_notes());
        binding.letEmail.setText(data.getCust_email());
        binding.letLocation.setText(data.getLocation());
        binding.letStreet.setText(data.getCust_street());
        binding.letStreet2.setText(data.getCust_street2());
        binding.letCompanyName.setText(data.getCust_company());
        binding.letAccessGateCode.setText(data.getCust_access_code());
        binding.letCustomer.setText(data.getCustomer_name());
        binding.letContract.setText(data.getCustomer_contract());
        binding.letCustomerCustomerTab.setText(data.getCustomer_name());
        binding.letTitle.setText(data.getTitle());
        binding.letServiceDate.setText(data.getService_date_only());
        binding.etTime.setText(data.getService_time());
        binding.etEndTime.setText(data.getService_end_time());

        binding.mleDescription.setText(data.getDescription());
        binding.mleNotes.setText(data.getNotes());

        // Address source: project shows only when a project is linked. Directory shows the radio
        // group only when a project is linked. Other always shows it. Any other value hides the
        // choice.
        if (!checkIdIsEmpty(data.getProject_id()) && data.getAddress_from().equalsIgnoreCase("project")) {
            binding.rbProject.setChecked(true);
            binding.rgSelectedAddreshType.setVisibility(View.VISIBLE);
        } else if (data.getAddress_from().equalsIgnoreCase("directory")) {
            if (!checkIdIsEmpty(data.getProject_id())) {
                binding.rbCustomer.setChecked(true);
                binding.rgSelectedAddreshType.setVisibility(View.VISIBLE);
            }
        } else if (data.getAddress_from().equalsIgnoreCase("other")) {
            binding.rbOther.setChecked(true);
            binding.rgSelectedAddreshType.setVisibility(View.VISIBLE);
        } else {
            binding.rgSelectedAddreshType.setVisibility(View.GONE);
        }

        // selectedCustomer is rebuilt from the customer fields copied onto the ticket, not
        // fetched, so pickers and popups have ids to work with.
        selectedCustomer = new Employee();
        selectedCustomer.setUser_id(data.getCustomer_id());
        selectedCustomer.setContact_id(data.getContact_id());
        selectedCustomer.setAddress1(data.getCust_address1());
        selectedCustomer.setAddress2(data.getCust_address2());
        selectedCustomer.setCity(data.getCustomer_city());
        selectedCustomer.setState(data.getCustomer_state());
        selectedCustomer.setZip(data.getCustomer_zip());
        selectedCustomer.setPhone(data.getCust_phone());
        selectedCustomer.setCell(data.getCust_cell());
        selectedCustomer.setFax(data.getCust_fax());
        selectedCustomer.setDisplay_name(data.getCustomer_name());
        selectedCustomer.setEmail(data.getCust_email());
        selectedCustomer.setNotes(data.getNotes());
        selectedCustomer.setTitle(data.getCust_title());
        selectedCustomer.setCompany(data.getCust_company());
        selectedCustomer.setAccess_code(data.getCust_access_code());
        selectedCustomer.setService_duration(data.getService_duration());
        selectedCustomer.setType(data.getDir_type());
        binding.letCity.setText(data.getCust_city());
        binding.letState.setText(data.getCust_state());
        binding.letZip.setText(data.getCust_zip());
        binding.letContract.setText(data.getCustomer_contract());
        // The bill-to is rebuilt from the ticket only when it has one; otherwise selectedBillTo
        // keeps its current value.
        if (!checkIdIsEmpty(data.getBilled_to())) {
            selectedBillTo = new Employee();
            selectedBillTo.setUser_id(data.getBilled_to());
            selectedBillTo.setDisplay_name(data.getBilled_to_name());
            selectedBillTo.setContact_id(data.getBilled_to_contact());
            binding.letBilledTo.setText(data.getBilled_to_name());
            binding.letBilledTo.setEyeVisible(!checkIsEmpty(binding.letBilledTo));
        }

        // The eye buttons on both customer fields depend on directory access for the customer's
        // type.
        checkDirectoryAccessForEye(binding.letCustomer, selectedCustomer.getType());
        checkDirectoryAccessForEye(binding.letCustomerCustomerTab, selectedCustomer.getType());
        // The total is stored in hundredths: 12550 becomes 125.5 before getRoundedValue formats
        // it. An unparseable total is treated as 0.
        double totalNumber = 0;
        try {
            totalNumber = Double.parseDouble(data.getTotal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String totle = "";
        try {
            totle = getRoundedValue(totalNumber / 100);
        } catch (Exception e) {
            e.printStackTrace();
            totle = "0.00";
        }


        binding.txtTotal.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(totle));
        binding.mainSubTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(totle));
        projectList(data);

        // The list comes straight from the ticket. For a copy, every item is marked new with an
        // empty item id, so getItemJsonArray sends it with the add request.
        itemArrayList = data.getItems();
        if (getIntent().hasExtra("isCopy")) {
            for (int i = 0; i < itemArrayList.size(); i++) {
                itemArrayList.get(i).setNew(true);
                itemArrayList.get(i).setItem_id("");
            }
        }
        checkEditTime();
        setServiceItems(itemArrayList);
        setCustomTabData(data);
        binding.mleDescription.updateMultiLineReadMore();
        binding.mleNotes.updateMultiLineReadMore();
    }

    /**
     * Sorts the items, rebinds the adapter, sizes the list to its children and recomputes totals.
     * It also marks database-imported reference ids as selected, and it runs after every item
     * change.
     */
    private void setServiceItems(ArrayList<ServiceTicketItemData> arrayList) {
        itemArrayList = reArrangeList(arrayList);
        ServiceItemAdepter itemSlot = new ServiceItemAdepter(this, itemArrayList);
        binding.itemList.setAdapter(itemSlot);
        setListViewHeightBasedOnChildren(binding.itemList);
        internalRefreshTotle();
        for (int i = 0; i < arrayList.size(); i++) {
            if (!arrayList.get(i).getReference_item_id().equals("") && !arrayList.get(i).getReference_item_id().equals("0")) {
                ImportData data = new ImportData();
                seletedHashMapImportData.put(arrayList.get(i).getReference_item_id(), data);
            }
        }
        if (arrayList.isEmpty()) {
            binding.cvItems.setVisibility(View.GONE);
        } else {
            binding.cvItems.setVisibility(View.VISIBLE);
        }

    }

    // Numbered items first, sorted by item number; unnumbered items follow in their original order.
    public ArrayList<ServiceTicketItemData> reArrangeList(ArrayList<ServiceTicketItemData> itemArrayList) {
        ArrayList<ServiceTicketItemData> arrayList = new ArrayList<>();
        ArrayList<ServiceTicketItemData> separatedList1 = new ArrayList<>();
        // Splits the items by whether their item number is empty.
        for (int i = 0; i < itemArrayList.size(); i++) {
            ServiceTicketItemData serviceTicketItemData = itemArrayList.get(i);
            if (!checkIsEmpty(serviceTicketItemData.getService_ticket_item_no())) {
                arrayList.add(serviceTicketItemData);
            } else {
                separatedList1.add(serviceTicketItemData);
            }
        }

        ArrayList<ServiceTicketItemData> separatedList = new ArrayList<>();

        // Compares numerically, so 10 sorts after 9. Numbers that fail to parse compare as equal
        // and keep their relative order, because Collections.sort is stable.
        Collections.sort(arrayList, (invoiceDatabaseData, invoiceDatabaseData2) -> {
            try {
                if (!checkIsEmpty(invoiceDatabaseData.getService_ticket_item_no()) && !checkIsEmpty(invoiceDatabaseData2.getService_ticket_item_no())) {
                    return Long.compare(Long.parseLong(invoiceDatabaseData.getService_ticket_item_no()), Long.parseLong(invoiceDatabaseData2.getService_ticket_item_no()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;

        });
        separatedList.addAll(arrayList);
        separatedList.addAll(separatedList1);
        return separatedList;
    }

    /**
     * Binds the previous-tickets list and the ticket's timecards. The info tooltip shows at 100 or
     * more history entries and is hidden for an empty list; between 1 and 99 entries its
     * visibility is left as it was. The previous-tickets label is hidden only when there are
     * timecards but no history.
     */
    private void setServiceHistory(ArrayList<CustomerTicketHistory> historylist) {
        PreviousServiceTicketsAdapter previousPOAdapter = new PreviousServiceTicketsAdapter(this, historylist);
        binding.lstHistry.setNestedScrollingEnabled(false);
        binding.lstHistry.setLayoutManager(new LinearLayoutManager(this));
        binding.lstHistry.setAdapter(previousPOAdapter);
        if (historylist.isEmpty()) {
            binding.cvPreviousSt.setVisibility(View.GONE);
        } else {
            binding.cvPreviousSt.setVisibility(View.VISIBLE);
        }
        if (historylist.isEmpty())
            binding.editImgToolTip.setVisibility(View.GONE);
        else
        if (historylist.size() >= 100) {
            binding.editImgToolTip.setVisibility(View.VISIBLE);
            binding.editImgToolTip.setOnClickListener(v->{
                final float[] x = {0};
                final float[] y = {0};
                // The tooltip is capped at 70% of the screen width.
                x[0] = (float) (getScreenWidth() * 0.7);
                LayoutInflater tooltip = LayoutInflater.from(editServiceTicketActivity);
                TextView layout = (TextView) tooltip.inflate(R.layout.tooltip_textview, null);
                new SimpleTooltip.Builder(editServiceTicketActivity).contentView(layout).anchorView(v).text(languageHelper.getStringFromString(getString(R.string.tooltip_service_ticket_history))).gravity(Gravity.BOTTOM).animated(true).arrowColor(getResources().getColor(R.color.labelcolor)).textColor(Color.WHITE).maxWidth(x[0]).transparentOverlay(true).build().show();
            });
        }
        if (serviceTicketsData!=null && !serviceTicketsData.getService_timecards().isEmpty()) {
            binding.llTimeCardData.setVisibility(View.VISIBLE);
            STTimeCardAdepter stTimeCardAdepter = new STTimeCardAdepter(this, serviceTicketsData.getService_timecards());
            binding.rvTimeCards.setLayoutManager(new LinearLayoutManager(this));
            binding.rvTimeCards.setNestedScrollingEnabled(false);
            binding.rvTimeCards.setAdapter(stTimeCardAdepter);
            if (historylist.isEmpty()) {
                findViewById(R.id.tvLabelPreviousTicket).setVisibility(View.GONE);
                binding.editImgToolTip.setVisibility(View.GONE);
            } else {
                findViewById(R.id.tvLabelPreviousTicket).setVisibility(View.VISIBLE);
            }
        } else {
            binding.llTimeCardData.setVisibility(View.GONE);
            findViewById(R.id.tvLabelPreviousTicket).setVisibility(View.VISIBLE);
        }

    }


    /**
     * Sends a check-in state change; every call in this class sets exactly one of check_in,
     * check_out, pause or resume to 1. On success, the buttons are refreshed here and on the
     * preview screen, the server's date and times are copied into the fields, and one tracking
     * event is logged for the flag that was set. The server message is shown for any reply with a
     * body.
     */
    public void ClockInOutWebService(String ticket_id, String check_in,String check_out,String pause,String resuam) {
        startprogressdialog();
        Call<ServiceTicketsUpdateResponce> call = mAPIService.check_in_service_ticket("check_in_service_ticket", ticket_id, check_in, check_out, pause,resuam,
                application.getUser_id(), application.getCompany_id());
        call.enqueue(new Callback< ServiceTicketsUpdateResponce>() {
            @Override
            public void onResponse(Call< ServiceTicketsUpdateResponce> call, Response<ServiceTicketsUpdateResponce> response) {
                // The progress dialog closes before the body is checked, so it closes on every
                // reply, not only on success.
                stopprogressdialog();
                if (response.body() != null) {

                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (ServiceTicketPreviewActivity.serviceTicketPreviewActivity!=null){
                            ServiceTicketPreviewActivity.serviceTicketPreviewActivity.isRunning=false;
                            ServiceTicketPreviewActivity.serviceTicketPreviewActivity.updateServiceClockInOutButtom(response.body().getData());
                        }
                        updateServiceClockInOutButtom(response.body().getData());
                        binding.letServiceDate.setText(response.body().getData().getService_date_only());
                        binding.etTime.setText(response.body().getData().getService_time());
                        binding.etEndTime.setText(response.body().getData().getService_end_time());


                        if (check_in.equalsIgnoreCase("1")){
                            application.cleverTapEventTracking(null,"Checked In From Service Ticket");
                        }else if (check_out.equalsIgnoreCase("1")){
                            application.cleverTapEventTracking(null,"Checked Out From Service Ticket");
                        }else if (pause.equalsIgnoreCase("1")){
                            application.cleverTapEventTracking(null,"Pause From Service Ticket");
                        }else if (resuam.equalsIgnoreCase("1")){
                            application.cleverTapEventTracking(null,"Resume From Service Ticket");
                        }
                    }
                    ContractorApplication.showToast(EditServiceTicketActivity.this, response.body().getMessage(), true);
                }
            }

            @Override
            public void onFailure(Call< ServiceTicketsUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(getApplicationContext(), t);
            }
        });
    }


    /**
     * Copies the check status and counter from the server data onto the ticket, then sets buttons
     * and timer. Pause stops the timer (state 3). Resume or check_in starts ticking unless already
     * running (state 2). check_out stops it and hides both buttons (state 4). An empty status
     * shows only Check-In and hides the timer (state 1). Any other status only copies the fields.
     */
    private void updateServiceClockInOutButtom(ServiceTicketsData employeeData) {
        try{
        serviceTicketsData.setCheck_status(employeeData.getCheck_status());
        serviceTicketsData.setCounter_seconds(employeeData.getCounter_seconds());
            if (employeeData.getCheck_status().equalsIgnoreCase("pause")){
                binding.tvCheckIn.setText("Check-In");
                checkInBtnHideShow(3);
                try {
                    mTimer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The counter arrives in seconds, while the timer works in milliseconds.
                    checkStartTime = Long.parseLong(employeeData.getCounter_seconds()) * 1000;
                    updateCallDuration(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isRunning = false;
            }else if (employeeData.getCheck_status().equalsIgnoreCase("resume") || employeeData.getCheck_status().equalsIgnoreCase("check_in")) {
                binding.tvCheckIn.setText("Check-In");
                checkInBtnHideShow(2);
                // No new timer starts while one is running, so repeated responses do not stack
                // timers.
                if (!isRunning) {
                    try {
                        checkStartTime = Long.parseLong(employeeData.getCounter_seconds()) * 1000;
                        mTimer = new Timer();
                        mDurationTask = new UpdateCallDurationTask();
                        mTimer.schedule(mDurationTask, 0, 500);
                        isRunning = true;
                    } catch (Exception es) {
                        es.printStackTrace();
                    }
                }
            } else if (employeeData.getCheck_status().equalsIgnoreCase("check_out")) {
                binding.tvCheckIn.setText("Check-In");
                binding.tvCheckOut.setText("Check-Out");
                checkInBtnHideShow(4);
                 try {
                        if (mTimer != null)
                            mTimer.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                try {
                    checkStartTime = Long.parseLong(employeeData.getCounter_seconds()) * 1000;
                    updateCallDuration(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isRunning = false;
            }else if (employeeData.getCheck_status().equalsIgnoreCase("")){
                checkInBtnHideShow(1);
                binding.llTimer.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    /**
     * Builds the service-date picker, opening on the date in the field or on today when it is
     * empty. Picking a date formats it with dateFormatter and moves an unscheduled ticket to
     * scheduled. Every way out of the picker clears isBaseOpen.
     */
    private void setStartDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letServiceDate)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(),
                    binding.letServiceDate.getText()));
        }
        startDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            // The month is zero-based, as DatePickerDialog delivers it and Calendar expects it.
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letServiceDate.setText(dateFormatter.format(newDate.getTime()));
            if (binding.letJobStatus.getSpinner().getSelectedValue().equalsIgnoreCase(getTypeId("ticket_status_unscheduled"))) {
                binding.letJobStatus.getSpinner().setSelectedValue("ticket_status_scheduled");

            }
            isBaseOpen=false;
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen=false);
        startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen=false);

        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen=false;
            }
        });

    }



    /**
     * Sums payment amounts, which are in hundredths, skipping any that fail to parse, and shows
     * the total divided by 100.
     */
    private void setServicePayment(ArrayList<PaymentData> paymentHistorylist) {
        PaymentBillingServiceTicketAdeptert adepter = new PaymentBillingServiceTicketAdeptert(this, paymentHistorylist);
        binding.recyclePaymet.setAdapter(adepter);
        double paymetTotal = 0;
        for (int i = 0; i < paymentHistorylist.size(); i++) {
            try {
                paymetTotal = paymetTotal + Double.parseDouble(paymentHistorylist.get(i).getAmount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String rAmount = get100DividedRoundedValue(paymetTotal);
        binding.tvPaymentTotal.setText("Total: " + currentCurrencySign + CustomNumberFormat.formatValue(rAmount));
    }

    /**
     * Same as setServicePayment, applied to invoice totals.
     */
    private void setServiceInvoice(ArrayList<InvoiceData> invoiceHistorylist) {
        InvoiceBillingServiceTicketAdeptert adepter = new InvoiceBillingServiceTicketAdeptert(this, invoiceHistorylist);
        binding.recycleInvoice.setAdapter(adepter);
        double paymetTotal = 0;
        for (int i = 0; i < invoiceHistorylist.size(); i++) {
            try {
                paymetTotal = paymetTotal + Double.parseDouble(invoiceHistorylist.get(i).getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String rAmount = get100DividedRoundedValue(paymetTotal);
        binding.tvInvoiceTotal.setText("Total: " + currentCurrencySign + CustomNumberFormat.formatValue(rAmount));
    }

    /**
     * Time picker for the start time, opening at the field's time or at now. The 24-hour result is
     * shown as hh:mm AM/PM: hour 0 becomes 12 AM, 12 stays 12 PM, and 13 to 23 lose 12 and become
     * PM. Example: 14:05 shows 02:05 PM, and 0:07 shows 12:07 AM.
     */
    public void setEditIncidentTime() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.etTime)) {
            newCalendar.setTime(ConstantData.getTimeToDate(getText(binding.etTime)));
        }
        int hour = newCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = newCalendar.get(Calendar.MINUTE);


        CustomTimePickerDialog mTimePicker;
        mTimePicker = new CustomTimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> {
            isBaseOpen=false;
            String amPm = "AM";
            int hour_end;
            if (selectedHour > 12) {
                hour_end = selectedHour - 12;
                amPm = "PM";
            } else if (selectedHour == 0) {
                hour_end = selectedHour + 12;

            } else if (selectedHour == 12) {
                hour_end = selectedHour;
                amPm = "PM";
            } else {
                hour_end = selectedHour;
            }
            String hour_s;
            String minute_st;
            if (selectedMinute < 10) {
                minute_st = "0" + selectedMinute;
            } else {
                minute_st = "" + selectedMinute;
            }
            if (hour_end < 10) {
                hour_s = "0" + hour_end;
            } else {
                hour_s = (hour_end + "");
            }
            binding.etTime.setText(hour_s  + ":" + minute_st + " " + amPm);
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.setOnDismissListener(dialog -> isBaseOpen=false);
        mTimePicker.setOnCancelListener(dialog -> isBaseOpen=false);
        mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen=false;
            }
        });
        // The picker opens only when no other picker is open.
        if (!isBaseOpen){
            isBaseOpen=true;
            mTimePicker.show();}

    }
    /**
     * Same conversion and guards as setEditIncidentTime, writing to the end-time field.
     */
    public void setEditIncidentEndTime() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.etEndTime)) {
            newCalendar.setTime(ConstantData.getTimeToDate(getText(binding.etEndTime)));
        }
        int hour = newCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = newCalendar.get(Calendar.MINUTE);


        CustomTimePickerDialog mTimePicker;
        mTimePicker = new CustomTimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> {
            isBaseOpen=false;
            String amPm = "AM";
            int hour_end;
            if (selectedHour > 12) {
                hour_end = selectedHour - 12;
                amPm = "PM";
            } else if (selectedHour == 0) {
                hour_end = selectedHour + 12;

            } else if (selectedHour == 12) {
                hour_end = selectedHour;
                amPm = "PM";
            } else {
                hour_end = selectedHour;
            }
            String hour_s;
            String minute_st;
            if (selectedMinute < 10) {
                minute_st = "0" + selectedMinute;
            } else {
                minute_st = "" + selectedMinute;
            }
            if (hour_end < 10) {
                hour_s = "0" + hour_end;
            } else {
                hour_s = (hour_end + "");
            }
            binding.etEndTime.setText(hour_s  + ":" + minute_st + " " + amPm);
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.setOnDismissListener(dialog -> isBaseOpen=false);
        mTimePicker.setOnCancelListener(dialog -> isBaseOpen=false);
        mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen=false;
            }
        });
        if (!isBaseOpen){
            isBaseOpen=true;
            mTimePicker.show();}

    }



    /**
     * Button states: 1 shows only Check-In; 2 shows Check-Out and Pause; 3 shows Check-Out and
     * Resume; 4 shows none. Pause, Resume and Check-In are hidden first, so each state starts from
     * the same base.
     */
    public void checkInBtnHideShow(int status) {
        binding.tvPause.setVisibility(View.GONE);
        binding.tvResume.setVisibility(View.GONE);
        binding.tvCheckIn.setVisibility(View.GONE);
        if (status==1){
            binding.tvCheckIn.setVisibility(View.VISIBLE);
            binding.tvCheckIn.setEnabled(true);
            binding.tvCheckIn.setBackgroundColor(getResources().getColor(R.color.start));
            binding.tvCheckOut.setEnabled(false);
            binding.tvCheckOut.setVisibility(View.GONE);

        }else if (status==2) {
            binding.tvCheckIn.setEnabled(false);
            binding.tvCheckIn.setVisibility(View.GONE);
            binding.tvCheckOut.setEnabled(true);
            binding.tvCheckOut.setVisibility(View.VISIBLE);
            binding.tvCheckOut.setBackgroundColor(getResources().getColor(R.color.stop));
            binding.tvPause.setVisibility(View.VISIBLE);
        }else if (status==3){
            binding.tvCheckIn.setEnabled(false);
            binding.tvCheckIn.setVisibility(View.GONE);
            binding.tvCheckOut.setEnabled(true);
            binding.tvCheckOut.setVisibility(View.VISIBLE);
            binding.tvCheckOut.setBackgroundColor(getResources().getColor(R.color.stop));
            binding.tvResume.setVisibility(View.VISIBLE);
        }else if (status==4){
            binding.tvCheckIn.setEnabled(false);
            binding.tvCheckOut.setEnabled(false);
            binding.tvCheckIn.setVisibility(View.GONE);
            binding.tvCheckOut.setVisibility(View.GONE);

        }

    }

    /**
     * Either enables all four timer buttons in their own colors, or disables all four and grays
     * them out.
     */
    public void checkInBtnEnableDiseble(boolean enableDiseble) {
         if (enableDiseble)
        {

            binding.tvPause.setEnabled(true);
            binding.tvResume.setEnabled(true);
            binding.tvCheckIn.setEnabled(true);
            binding.tvCheckOut.setEnabled(true);
            binding.tvPause.setBackgroundColor(getResources().getColor(R.color.breck));
            binding.tvResume.setBackgroundColor(getResources().getColor(R.color.start));
            binding.tvCheckIn.setBackgroundColor(getResources().getColor(R.color.start));
            binding.tvCheckOut.setBackgroundColor(getResources().getColor(R.color.stop));

        }else {
             binding.tvPause.setEnabled(false);
             binding.tvResume.setEnabled(false);
             binding.tvCheckIn.setEnabled(false);
             binding.tvCheckOut.setEnabled(false);
             binding.tvPause.setBackgroundColor(getResources().getColor(R.color.line_gray));
             binding.tvResume.setBackgroundColor(getResources().getColor(R.color.line_gray));
             binding.tvCheckIn.setBackgroundColor(getResources().getColor(R.color.line_gray));
             binding.tvCheckOut.setBackgroundColor(getResources().getColor(R.color.line_gray));
         }


    }

    /**
     * Builds selectedProject from the project fields copied onto the ticket, when its project id
     * is neither empty nor 0.
     */
    public void projectList(ServiceTicketsData serviceTicketdata) {
        if (!serviceTicketdata.getProject_id().equalsIgnoreCase("") && !serviceTicketdata.getProject_id().equalsIgnoreCase("0")) {
            selectedProject = new ProjectData();
            selectedProject.setProject_name(serviceTicketdata.getProject_name());
            selectedProject.setId(serviceTicketdata.getProject_id());
            selectedProject.setAddress1(serviceTicketdata.getPrj_address1());
            selectedProject.setAddress2(serviceTicketdata.getPrj_address2());
            selectedProject.setCity(serviceTicketdata.getProject_city());
            selectedProject.setState(serviceTicketdata.getProject_state());
            selectedProject.setZip(serviceTicketdata.getProject_zip());
            selectedProject.setBilled_to(serviceTicketdata.getPrj_billed_to());
            selectedProject.setBilled_to_contact(serviceTicketdata.getPrj_billed_to_contact());
            selectedProject.setBilled_to_name(serviceTicketdata.getPrj_billed_to_name());
            selectedProject.setBilled_to_name_only(serviceTicketdata.getPrj_billed_to_name_only());
            selectedProject.setBilled_to_company_name(serviceTicketdata.getPrj_billed_to_company_name());
            binding.letProject.setText(selectedProject.getProject_name());
            binding.letProject.setEyeVisible(true);
        }

    }

    /**
     * Removes by adapter position and rebuilds. Positions must index the sorted itemArrayList that
     * the adapter shows.
     */
    public void deleteItem(int position) {
        itemArrayList.remove(position);
        setServiceItems(itemArrayList);

    }


    /**
     * Loads the ticket's technicians into employeeHashMap keyed by directory id, copying the
     * directory id into user_id so saveRecord sends it. Existing keys are overwritten, so a second
     * call after a save does not duplicate entries.
     */
    public void setServiceTech() {
        if (serviceTicketsData!=null && serviceTicketsData.getService_technicians() != null) {
            try {
                for (int i = 0; i < serviceTicketsData.getService_technicians().size(); i++) {
                    Employee employees = serviceTicketsData.getService_technicians().get(i);
                    employees.setUser_id(employees.getDirectory_id());
                    employeeHashMap.put(employees.getDirectory_id(), employees);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        employeeSelected();
    }

   /**
    * Opens the item editor for an item of a saved ticket or of a copy, handing the item over
    * through ConstantData. The result returns with request code 7 and the same position. On a new
    * ticket that is not a copy, the tap does nothing.
    */
   public void editItem(ServiceTicketItemData itemData, int position) {
        if (!isBaseOpen){
            isBaseOpen=true;
        if (serviceTicketsData != null) {
            ConstantData.serviceTicketItemData = itemData;
            Intent intent = new Intent(this, AddItemServiceTicket.class);
            intent.putExtra("serviceticket_id", itemData.getService_ticket_id());
            intent.putExtra("item_id", itemData.getItem_id());
            intent.putExtra("update", true);
            intent.putExtra("preview", true);
            try {
                intent.putExtra("project_id", selectedProject.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("position", position);
            intent.putExtra("isNew", itemData.isNew());
            startActivityForResult(intent, 7);
        } else if (getIntent().hasExtra("isCopy")) {
            ConstantData.serviceTicketItemData = itemData;
            Intent intent = new Intent(this, AddItemServiceTicket.class);
            intent.putExtra("serviceticket_id", itemData.getService_ticket_id());
            intent.putExtra("item_id", itemData.getItem_id());
            intent.putExtra("update", true);
            intent.putExtra("preview", true);
            try {
                intent.putExtra("project_id", selectedProject.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("position", position);
            intent.putExtra("isNew", itemData.isNew());
            startActivityForResult(intent, 7);
        }
        }
    }
    /**
     * Shows the technician names. One selection shows its name, with the eye button if directory
     * read access allows. Several show a count such as 3 Selected, with no eye button. None clears
     * the field. The first name falls back to first and last name when display_name is empty;
     * later names use display_name only.
     */
    public void employeeSelected() {
        if (employeeHashMap.size() != 0) {
            String display_name = "";
            for (String key : employeeHashMap.keySet()) {
                Employee data = employeeHashMap.get(key);
                if (data != null) {
                    if (display_name.equalsIgnoreCase("")) {
                        if (data.getDisplay_name().equalsIgnoreCase("")) {
                            display_name = data.getFirst_name() + " " + data.getLast_name();
                        } else {
                            display_name = data.getDisplay_name();
                        }
                    } else {
                        display_name += ", " + data.getDisplay_name();
                    }
                }
            }
            serviceTechniceanname = display_name.trim();
            if (employeeHashMap.size() <= 1) {
                binding.letServiceTechnician.setText(display_name);
                if (employeeHashMap.size() == 1)
                    binding.letServiceTechnician.setEyeVisible(hasReadAccessDirectorywithEnable("directories"));
            } else {
                binding.letServiceTechnician.setText(employeeHashMap.size() + " Selected");
                binding.letServiceTechnician.setEyeVisible(false);
            }

        } else {
            binding.letServiceTechnician.setText("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * When opened from the preview, pushes item changes to it at once. Only items that already
     * have an item number are passed, and the ticket becomes the shared model.
     */
    public void refreshPreviewMode() {
        if (ServiceTicketPreviewActivity.serviceTicketPreviewActivity != null && getIntent().hasExtra("IsFromPreview") && serviceTicketsData != null) {
            ArrayList<ServiceTicketItemData> down_employeeArrayList = new ArrayList<>();
            for (int i = 0; i < itemArrayList.size(); i++) {
                if (!checkIdIsEmpty(itemArrayList.get(i).getService_ticket_item_no())) {
                    down_employeeArrayList.add(itemArrayList.get(i));
                }
            }
            serviceTicketsData.setItems(down_employeeArrayList);
            application.setModelType(serviceTicketsData);
            ServiceTicketPreviewActivity.serviceTicketPreviewActivity.serviceTicketsData = serviceTicketsData;
            ServiceTicketPreviewActivity.serviceTicketPreviewActivity.setServiceTab(serviceTicketsData);
        }
    }

    /**
     * Every result goes first to the attachment, signature, custom-field and notes views, then is
     * handled here by request code. The codes are 10 customer, 73 customer label refresh, 201
     * project, 251 database import, 100 technicians, 1700 bill-to and 7 item editor.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        binding.incEditAttachmentViewLayout.editAttachmentView.onActivityResult(requestCode, resultCode, data);
        binding.incSignatureViewLayout.editSignatureView.onActivityResult(requestCode, resultCode, data);
        binding.incFragmentCustomFieldsDailyLog.customFieldsView.onActivityResult(requestCode, resultCode, data);
        binding.incNote.editCommonNotes.onActivityResult(requestCode, resultCode, data);
        // The clock-in handler receives results only once the ticket is saved.
        if (clockInToSTHandler != null && serviceTicketsData != null) {
            clockInToSTHandler.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 10) {
            if (resultCode == 10) {
                isSaveChanges = true;
                try {
                    if (ConstantData.seletedHashMap.size() != 0) {
                        // Each key overwrites the previous one, so the last entry in the map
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

        } else if (requestCode == 73) {
            // Rebuilds the customer label from first and last name, adding the company after a bar
            // when one is set, then refills the customer fields.
            if (resultCode == 73) {
                String id = "";
                try {
                    id = selectedCustomer.getUser_id();
                } catch (Exception e) {
                    e.printStackTrace();

                }
                if (!id.equalsIgnoreCase("")) {
                    try {

                        if (selectedCustomer.getCompany_name().equalsIgnoreCase("")) {
                            binding.letCustomer.setText(selectedCustomer.getFirst_name() + " " + selectedCustomer.getLast_name());
                            binding.letCustomerCustomerTab.setText(selectedCustomer.getFirst_name() + " " + selectedCustomer.getLast_name());
                        } else {
                            binding.letCustomer.setText(selectedCustomer.getFirst_name() + " " + selectedCustomer.getLast_name() + " |  " + selectedCustomer.getCompany_name());
                            binding.letCustomerCustomerTab.setText(selectedCustomer.getFirst_name() + " " + selectedCustomer.getLast_name() + " |  " + selectedCustomer.getCompany_name());
                        }
                        fillDetails(selectedCustomer, isChangenote);

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }
            }
        } else if (requestCode == 201) {
            try {
                if (resultCode == 10) {
                    if (data != null) {
                        // The project arrives through the application intent map, where
                        // getFullProjectDetails also puts it, and the entry is removed once read.
                        // Tag 1 marks a changed project, which the timecard clock-in reads.
                        if (data.hasExtra("ProjectSelection") && application.getIntentMap().containsKey("project_data")) {
                            binding.letProject.setTag(1);
                            isSaveChanges = true;
                            selectedProject = (ProjectData) (application.getIntentMap().get("project_data"));
                            application.getIntentMap().remove("project_data");
                            if (selectedProject != null) {
                                if (!checkIdIsEmpty(selectedProject.getId())) {
                                    binding.rgSelectedAddreshType.setVisibility(View.VISIBLE);
                                    binding.incEditAttachmentViewLayout.editAttachmentView.setProject_id(selectedProject.getId());

                                    binding.letProject.setText(selectedProject.getProject_name());
                                    binding.letProject.setEyeVisible(true);
                                    // The project address source is selected only when the project
                                    // has at least one address part.
                                    if (!selectedProject.getAddress1().isEmpty()
                                            || !selectedProject.getAddress2().isEmpty()
                                            || !selectedProject.getCity().isEmpty()
                                            || !selectedProject.getState().isEmpty()
                                            || !selectedProject.getZip().isEmpty()) {
                                        binding.rbProject.setChecked(true);
                                    }

                                    if (selectedProject != null && !checkIdIsEmpty(selectedProject.getCustomer_contract())) {
                                        binding.letContract.setText(selectedProject.getCustomer_contract());
                                    } else {
                                        binding.letContract.setText("");
                                    }
                                    // On a new ticket, a project that has a customer also sets
                                    // that customer, then fetches the customer's full record.
                                    if (serviceTicketsData == null && !checkIdIsEmpty(selectedProject.getCustomer_id())) {
                                        selectedCustomer = new Employee();
                                        binding.letCustomer.setText(selectedProject.getCustomer_name());
                                        binding.letContract.setText(selectedProject.getCustomer_contract());
                                        binding.letCustomerCustomerTab.setText(selectedProject.getCustomer_name());
                                        binding.rgSelectedAddreshType.setVisibility(View.VISIBLE);
                                        cus_id = selectedProject.getCustomer_id();
                                        selectedCustomer.setUser_id(selectedProject.getCustomer_id());
                                        selectedCustomer.setContact_id(selectedProject.getCustomer_contact_id());
                                        selectedCustomer.setDisplay_name(selectedProject.getCustomer_name());
                                        selectedCustomer.setType(selectedProject.getCust_type());
                                        checkDirectoryAccessForEye(binding.letCustomer,selectedProject.getCust_type());
                                        checkDirectoryAccessForEye(binding.letCustomerCustomerTab,selectedProject.getCust_type());
                                        getCustomerFullDetail(selectedProject.getCustomer_id(), selectedCustomer.getContact_id(), false, false);

                                    }
                                } else {
                                    // An empty project id means the project was cleared. The
                                    // address choice hides, the customer address is restored and
                                    // the bill-to is recalculated.
                                    binding.letProject.setText("");
                                    binding.letProject.setEyeVisible(false);
                                    binding.rgSelectedAddreshType.setVisibility(View.GONE);
                                    fillDetails(selectedCustomer, isChangenote);
                                    bindInvoicTo();
                                    selectedProject = null;
                                    binding.incEditAttachmentViewLayout.editAttachmentView.setProject_id("");
                                    return;
                                }
                            }

                            // New tickets take the project's bill-to when it has one. Saved
                            // tickets recompute it by the project-then-customer rule in
                            // bindInvoicTo.
                            if (serviceTicketsData == null) {
                                if (selectedProject != null && !checkIdIsEmpty(selectedProject.getBilled_to())) {
                                    selectedBillTo = new Employee();
                                    selectedBillTo.setUser_id(selectedProject.getBilled_to());
                                    selectedBillTo.setDisplay_name(selectedProject.getBilled_to_name());
                                    selectedBillTo.setContact_id(selectedProject.getBilled_to_contact());
                                    binding.letBilledTo.setText(selectedProject.getBilled_to_name());
                                    binding.letBilledTo.setEyeVisible(!checkIsEmpty(binding.letBilledTo));
                                    binding.letContract.setText(selectedProject.getCustomer_contract());
                                }
                            } else {
                                bindInvoicTo();


                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        } else if (requestCode == 251) {
            // Merges the picker's selection into the local map before setimporterValue reads
            // ConstantData.selectedImport.
            if (resultCode == 251) {
                seletedHashMapImportData.putAll(ConstantData.seletedHashMapImportData);
                ConstantData.seletedHashMapImportData.clear();
                setimporterValue();

            }
        } else if (requestCode == 100) {
            if (resultCode == 10) {
                try {
                    isSaveChanges = true;
                    // The picker's map replaces the technicians outright, keeping the order of the
                    // selection.
                    employeeHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    employeeSelected();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

        } else if (requestCode == 1700) {
            if (resultCode == 10) {
                isSaveChanges = true;
                try {
                    if (ConstantData.seletedHashMap.size() != 0) {
                        // Only the first selected entry is used as the bill-to contact
                        Iterator<String> iterator = ConstantData.seletedHashMap.keySet().iterator();
                        if (iterator.hasNext()) {
                            String key = iterator.next();
                            selectedBillTo = ConstantData.seletedHashMap.get(key);
                        }
                    } else {
                        // An empty selection clears the bill-to and hides its eye button.
                        selectedBillTo = null;
                    }
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                } catch (Exception e) {
                    e.printStackTrace();

                }
                if (selectedBillTo != null) {
                    binding.letBilledTo.setText(selectedBillTo.getDisplay_name());
                    binding.letBilledTo.setEyeVisible(!checkIsEmpty(binding.letBilledTo));
                } else {
                    binding.letBilledTo.setText("");
                    binding.letBilledTo.setEyeVisible(false);
                }
            }
        } else if (requestCode == 7) {
            if (data != null) {
                try {
                    // A deleted item is removed by position, an edited item replaces the one at
                    // its position, and new items from the data extra are appended. Any of these
                    // sets isApiCall, so the preview reloads on return.
                    if (resultCode == ResultCodes.DELETED_SUCCESS) {
                        isApiCall = true;
                        // -1 means the editor returned no position, and the list is left as it is.
                        int position = data.getIntExtra("position", -1);
                        if (position != -1) {
                            deleteItem(position);
                        }

                        refreshPreviewMode();


                    } else if (data.hasExtra("position")) {
                        isApiCall = true;
                        int positions = data.getIntExtra("position", -1);

                        if (positions != -1) {
                            ServiceTicketItemData dataSE = (ServiceTicketItemData) data.getSerializableExtra("data");
                            itemArrayList.set(positions, dataSE);
                        }
                        refreshPreviewMode();


                    } else if (data.hasExtra("data")) {
                        isApiCall = true;
                        ArrayList<ServiceTicketItemData> item_dataList = (ArrayList<ServiceTicketItemData>) data.getSerializableExtra("data");
                        if (item_dataList != null)
                            itemArrayList.addAll(item_dataList);

                        refreshPreviewMode();


                    }
                    setServiceItems(itemArrayList);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }


    }




    /**
     * Chooses the bill-to: the project's when it has one, otherwise the customer's, otherwise
     * none. With none, the ticket's customer ids are updated and selectCust runs again, which
     * fetches the customer again.
     */
    private void bindInvoicTo() {
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getBilled_to())) {
            selectedBillTo = new Employee();
            selectedBillTo.setUser_id(selectedProject.getBilled_to());
            selectedBillTo.setDisplay_name(selectedProject.getBilled_to_name());
            selectedBillTo.setContact_id(selectedProject.getBilled_to_contact());
            binding.letBilledTo.setText(selectedProject.getBilled_to_name());
            binding.letContract.setText(selectedProject.getCustomer_contract());
        } else if (selectedCustomer != null && !checkIdIsEmpty(selectedCustomer.getBilled_to())) {
            selectedBillTo = new Employee();
            selectedBillTo.setUser_id(selectedCustomer.getBilled_to());

            selectedBillTo.setContact_id(selectedCustomer.getBilled_to_contact());
            selectedBillTo.setDisplay_name(selectedCustomer.getBilled_to_display_name());
            binding.letBilledTo.setText(selectedCustomer.getBilled_to_display_name());
            if (selectedProject != null) {
                binding.letContract.setText(selectedProject.getCustomer_contract());
            }
        } else {
            binding.letBilledTo.setText("");
            selectedBillTo = null;
            if (serviceTicketsData != null) {
                if (selectedCustomer != null) {
                    serviceTicketsData.setCustomer_id(selectedCustomer.getUser_id());
                    serviceTicketsData.setContact_id(selectedCustomer.getContact_id());
                }
            }
            selectCust(selectedCustomer);
        }
        binding.letBilledTo.setEyeVisible(!checkIsEmpty(binding.letBilledTo));
    }


    /**
     * Applies a customer choice. Null clears the customer, project, bill-to, contract and address
     * fields. Otherwise the names and ids are set, and the project is dropped when a new ticket's
     * customer label changed or a saved ticket's customer id differs. The full customer record is
     * then fetched to fill the address and bill-to.
     */
    public void selectCust(Employee data) {
        selectedCustomer = data;
        try {
            // The label before the change decides, on a new ticket, whether the customer really
            // changed.
            String temp1 = binding.letCustomer.getText();
            if (selectedCustomer == null) {
                binding.letProject.setText("");
                selectedProject = null;
                binding.letProject.setEyeVisible(false);
                selectedBillTo = null;
                binding.letBilledTo.setText("");
                binding.letBilledTo.setEyeVisible(false);
                binding.letCustomer.setText("");
                cus_id = null;
                binding.letContract.setText("");
                binding.letCustomerCustomerTab.setText("");
                binding.rgSelectedAddreshType.setVisibility(View.GONE);
                fillDetails(new Employee(), isChangenote);
                checkDirectoryAccessForEye(binding.letCustomer, "");
                checkDirectoryAccessForEye(binding.letCustomerCustomerTab, "");

            } else {

                String id = "";
                String contact_id = "";
                try {
                    id = selectedCustomer.getUser_id();
                    contact_id = selectedCustomer.getContact_id();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (!id.equalsIgnoreCase("")) {
                        cus_id = id;
                        this.contact_id = contact_id;
                        binding.letCustomer.setText("" + selectedCustomer.getDisplay_name());
                        binding.letCustomerCustomerTab.setText("" + selectedCustomer.getDisplay_name());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (serviceTicketsData == null && !temp1.equalsIgnoreCase(binding.letCustomer.getText())) {
                    binding.letProject.setText("");
                    binding.letProject.setEyeVisible(false);
                    selectedProject = null;
                    binding.rgSelectedAddreshType.setVisibility(View.GONE);
                }
                if (serviceTicketsData != null) {
                    if (!serviceTicketsData.getCustomer_id().equalsIgnoreCase(selectedCustomer.getUser_id())) {
                        binding.letProject.setText("");
                        selectedProject = null;
                        binding.letProject.setEyeVisible(false);
                        binding.letContract.setText("");
                        binding.rgSelectedAddreshType.setVisibility(View.GONE);
                    }

                }
                checkDirectoryAccessForEye(binding.letCustomer, selectedCustomer.getType());
                checkDirectoryAccessForEye(binding.letCustomerCustomerTab, selectedCustomer.getType());
                getCustomerFullDetail(id, selectedCustomer.getContact_id(), false, true);
            }
            // Resets the shared picker map so a stale selection cannot reach the next picker.
            ConstantData.seletedHashMap = new LinkedHashMap<>();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Adds the items chosen in the import picker and drops the ones deselected. Each selection
     * with an id is first struck from tempDBItems, so only deselected earlier imports remain
     * there. Selections not already in the list become new items built from the import data.
     * Matching relies on ServiceTicketItemData equality, with only reference_item_id set on the
     * probe.
     */
    public void setimporterValue() {
        if (ConstantData.selectedImport != null) {
            for (int i = 0; i < ConstantData.selectedImport.size(); i++) {
                if (!ConstantData.selectedImport.get(i).getId().equalsIgnoreCase("") && !ConstantData.selectedImport.get(i).getId().equalsIgnoreCase("0")) {

                    ServiceTicketItemData dataS = new ServiceTicketItemData();
                    dataS.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                    tempDBItems.remove(dataS);
                    if (itemArrayList.indexOf(dataS) == -1) {
                        ServiceTicketItemData data = new ServiceTicketItemData();
                        data.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                        data.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                        data.setUnit_cost(ConstantData.selectedImport.get(i).getUnit_cost());
                        data.setUnit(ConstantData.selectedImport.get(i).getUnit());
                        data.setMarkup(ConstantData.selectedImport.get(i).getMarkup());
                        data.setSubject(ConstantData.selectedImport.get(i).getName());
                        data.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                        data.setItem_type(ConstantData.selectedImport.get(i).getItem_type());
                        data.setHidden_markup(ConstantData.selectedImport.get(i).getHidden_markup());
                        data.setCost_code_id(ConstantData.selectedImport.get(i).getCost_code_id());
                        data.setCost_code(ConstantData.selectedImport.get(i).getCost_code());
                        data.setCost_code_name(ConstantData.selectedImport.get(i).getCost_code_name());
                        data.setQuantity(ConstantData.selectedImport.get(i).getQuantity());
                        data.setTotal(getTotalFromImportItem(ConstantData.selectedImport.get(i), true));
                        data.setNew(true);
                        data.setDescription(ConstantData.selectedImport.get(i).getNotes());
                        data.setInternal_notes(ConstantData.selectedImport.get(i).getInternal_notes());
                        itemArrayList.add(data);
                        isSaveChanges = true;
                    }

                }

            }
            // Items still in tempDBItems were imported earlier but not chosen again, so they leave
            // the list.
            itemArrayList.removeAll(tempDBItems);

            setServiceItems(itemArrayList);
        }
    }

    /**
     * Recomputes the total and sub-total from item totals in hundredths. Example: totals 10000 and
     * 2550 sum to 12550, shown from 125.5. Items with an empty total are skipped. The markup base
     * passed to calculateProfit adds the same totals divided by 100, but only for items that have
     * a markup.
     */
    public void internalRefreshTotle() {
        String total = "0.00";

        double total1 = 0;
        double markup = 0;
        for (int i = 0; i < itemArrayList.size(); i++) {
            if (!itemArrayList.get(i).getTotal().equals("")) {
                total1 += Double.parseDouble(itemArrayList.get(i).getTotal());
                if (!checkIdIsEmpty(itemArrayList.get(i).getMarkup())) {

                    markup += (Double.parseDouble(itemArrayList.get(i).getTotal()) / 100);
                }
            }
        }
        try {
            total = getRoundedValue(total1 / 100);
        } catch (Exception e) {
            e.printStackTrace();

        }
        binding.txtTotal.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(total));
        binding.mainSubTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(total));
        setListViewHeightBasedOnChildren(binding.itemList);
        if (itemArrayList.isEmpty()) {
            binding.cvItems.setVisibility(View.GONE);
        } else {
            binding.cvItems.setVisibility(View.VISIBLE);
        }
        calculateProfit(markup, itemArrayList);
    }

    /**
     * Computes profit per item from a unit cost stored in hundredths. Percentage markup (flag 1 or
     * empty) is cost × percent / 100: quantity 3, unit cost 1000 (10.00) and markup 20 give 30 ×
     * 20 / 100 = 6. For flat markup, quantity 3, unit cost 1000 and markup 5000 give 50 − 30 = 20.
     * A markup of 0 or empty adds nothing.
     */
    public void calculateProfit(double totalRate, ArrayList<ServiceTicketItemData> itemsData) {
        double total_profit_amount = 0;
        if (itemsData != null && !itemsData.isEmpty()) {
            for (int i = 0; i < itemsData.size(); i++) {
                ServiceTicketItemData itemData = itemsData.get(i);
                double unit_cost = 0;
                double profitAmount = 0;
                try {
                    // Text with a dot parses as a double and other text as a whole number, so 1000
                    // and 1000.0 both give 10.
                    unit_cost = (itemData.getUnit_cost().contains(".") ? Double.parseDouble(itemData.getUnit_cost()) : Long.parseLong(itemData.getUnit_cost())) / 100;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (itemData.getIs_markup_percentage().equalsIgnoreCase("1") || itemData.getIs_markup_percentage().equalsIgnoreCase("")) {
                    if (!itemData.getMarkup().equalsIgnoreCase("0") && !itemData.getMarkup().equalsIgnoreCase("")) {
                        double qty = 0, markUpPer = 0;
                        try {
                            qty = Double.parseDouble(itemData.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // The percentage is read as a whole number, so text like 12.5 fails to
                            // parse and counts as 0.
                            markUpPer = Long.parseLong(itemData.getMarkup());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        double totalProfit = qty * unit_cost;

                        try {
                            // Cost is rounded before the markup percentage is applied.
                            totalProfit = BaseActivity.getRoundedValueDouble(totalProfit);
                        } catch (Exception exce2) {
                            exce2.printStackTrace();
                        }
                        totalProfit = totalProfit * markUpPer / 100;
                        profitAmount = totalProfit;
                    }
                } else {
                    // Flat markup: profit is the markup amount less the item cost
                    if (!itemData.getMarkup().equalsIgnoreCase("0") && !itemData.getMarkup().equalsIgnoreCase("")) {
                        double qty = 0, markUp = 0;
                        try {
                            markUp = Double.parseDouble(itemData.getMarkup());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        try {
                            qty = Double.parseDouble(itemData.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Flat profit counts only when both quantity and unit cost are non-zero.
                        if (qty != 0 && unit_cost != 0) {
                            double totalCost = qty * unit_cost;
                            try {
                                totalCost = BaseActivity.getRoundedValueDouble(totalCost);
                            } catch (Exception exce2) {
                                exce2.printStackTrace();
                            }

                            profitAmount = markUp / 100 - totalCost;
                        }
                    }
                }
                total_profit_amount += profitAmount;
            }
        }
        try {
            if (total_profit_amount != 0) {
                binding.tvProfit.setVisibility(View.VISIBLE);
                binding.tvProfit.setText("Profit: " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(total_profit_amount)));
                // The percentage is 100 × profit / (totalRate − profit), rounded half up to a
                // whole number; totalRate 36 and profit 6 give 20%. If totalRate equals the
                // profit, the division is infinite and BigDecimal throws, so the text set just
                // above stays without a percentage.
                BigDecimal percentage = new BigDecimal((100 * total_profit_amount) / (totalRate - total_profit_amount)).setScale(0, RoundingMode.HALF_UP);

                binding.tvProfit.setText("Profit: " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(total_profit_amount)) + " (" + percentage.toPlainString() + "%)");
            } else {
                binding.tvProfit.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Fetches the directory record and decides selectedCustomer. With a contact id, the matching
     * contact is used and given the parent's company, address and duration fields; without one,
     * the parent record is used. Unless fromUpdate is set, a progress dialog covers the call and
     * the form is refilled. The bill-to is then chosen, project first or customer first depending
     * on whether the ticket is saved.
     */
    public void getCustomerFullDetail(String userId, String additionalContact, boolean fromUpdate, boolean customerSelect) {
        if (!fromUpdate) {
            startprogressdialog();
        }
        Call<EmployeeDetails> call = mAPIService.get_customer_detail("get_directory_detail", userId, application.getCompany_id(), application.getUser_id());
        call.enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(Call<EmployeeDetails> call, Response<EmployeeDetails> response) {
                if (!fromUpdate) {
                    stopprogressdialog();
                }
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // If no contact matches, selectedCustomer keeps its earlier value.
                        if (!checkIdIsEmpty(additionalContact)) {
                            Employee emloyeedata = response.body().getData();
                            for (int i = 0; i < emloyeedata.getContacts().size(); i++) {
                                ContactData contactData = emloyeedata.getContacts().get(i);
                                if (contactData.getContact_id().equalsIgnoreCase(additionalContact)) {
                                    String contactJson = new Gson().toJson(emloyeedata.getContacts().get(i));
                                    selectedCustomer = new Gson().fromJson(contactJson, Employee.class);
                                    selectedCustomer.setCompany_name(emloyeedata.getCompany_name());
                                    selectedCustomer.setCompany(emloyeedata.getCompany());
                                    selectedCustomer.setAccess_code(emloyeedata.getAccess_code());
                                    selectedCustomer.setFax(emloyeedata.getFax());
                                    selectedCustomer.setAddress1(emloyeedata.getAddress1());
                                    selectedCustomer.setAddress2(emloyeedata.getAddress2());
                                    selectedCustomer.setCity(emloyeedata.getCity());
                                    selectedCustomer.setState(emloyeedata.getState());
                                    selectedCustomer.setZip(emloyeedata.getZip());
                                    selectedCustomer.setTitle(emloyeedata.getTitle());
                                    selectedCustomer.setService_duration(emloyeedata.getService_duration());
                                }
                            }
                        } else {
                            selectedCustomer = response.body().getData();
                        }
                        if (!fromUpdate) {
                            if (customerSelect) {
                                binding.rbCustomer.setChecked(true);
                            }
                            fillDetails(selectedCustomer, isChangenote);
                            fillDetailsProjectAddresh(selectedProject);
                        }
                        if (serviceTicketsData == null) {
                            // On a new ticket, the customer's bill-to applies only when the
                            // project has none. If neither has one, the field is cleared; if only
                            // the project has one, it is kept.
                            if (!checkIdIsEmpty(selectedCustomer.getBilled_to()) && (selectedProject == null || checkIdIsEmpty(selectedProject.getBilled_to()))) {

                                selectedBillTo = new Employee();
                                selectedBillTo.setUser_id(selectedCustomer.getBilled_to());
                                selectedBillTo.setContact_id(selectedCustomer.getBilled_to_contact());
                                selectedBillTo.setDisplay_name(selectedCustomer.getBilled_to_display_name());
                                binding.letBilledTo.setText(selectedCustomer.getBilled_to_display_name());
                                binding.letBilledTo.setEyeVisible(!checkIsEmpty(binding.letBilledTo));
                            } else if (selectedProject == null || checkIdIsEmpty(selectedProject.getBilled_to())) {
                                binding.letBilledTo.setText("");
                                binding.letBilledTo.setEyeVisible(!checkIsEmpty(binding.letBilledTo));
                                selectedBillTo = null;
                            }

                        } else {
                            if (selectedProject != null && !checkIdIsEmpty(selectedProject.getBilled_to())) {
                                selectedBillTo = new Employee();
                                selectedBillTo.setUser_id(selectedProject.getBilled_to());
                                selectedBillTo.setDisplay_name(selectedProject.getBilled_to_name());
                                selectedBillTo.setContact_id(selectedProject.getBilled_to_contact());

                                binding.letBilledTo.setText(selectedProject.getBilled_to_name());
                            } else if (selectedCustomer != null && !checkIdIsEmpty(selectedCustomer.getBilled_to())) {
                                selectedBillTo = new Employee();
                                selectedBillTo.setUser_id(selectedCustomer.getBilled_to());
                                selectedBillTo.setContact_id(selectedCustomer.getBilled_to_contact());
                                selectedBillTo.setDisplay_name(selectedCustomer.getBilled_to_display_name());

                                binding.letBilledTo.setText(selectedCustomer.getBilled_to_display_name());
                                binding.letContract.setText("");
                            } else {
                                binding.letBilledTo.setText("");
                                selectedBillTo = null;
                            }
                            binding.letBilledTo.setEyeVisible(!checkIsEmpty(binding.letBilledTo));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<EmployeeDetails> call, Throwable t) {
                if (!fromUpdate) {
                    stopprogressdialog();
                }
            }
        });
    }

    /**
     * Shows timecard man hours when timecard tracking is on and employees have timecards. The
     * label reads Checked In while a timecard is ongoing, and Total Man Hours otherwise. The first
     * two employees get avatars with name tooltips and the rest are counted: 5 employees show + 3,
     * and tapping it opens a spinner of all employees.
     */
    public void setMainHours() {
        ArrayList timecardEmployees = serviceTicketsData.getTimecard_employees();
        if (SettingsManagerKt.userSettings(this).getAllow_service_ticket_in_timecard().equalsIgnoreCase("1") && !timecardEmployees.isEmpty()) {
            binding.llMainHours.setVisibility(View.VISIBLE);
            String totalHours;
            if (!checkIdIsEmpty(serviceTicketsData.getOngoing_timecard())) {
                totalHours = languageHelper.getStringFromString("Checked In") + ": " + serviceTicketsData.getTimecard_hours();
            } else {
                totalHours = languageHelper.getStringFromString("Total Man Hours") + ": " + serviceTicketsData.getTimecard_hours();
            }
            binding.incStTimecardMainHours.tvTotalMainHours.setText(totalHours);
            binding.incStTimecardMainHours.userImage2.setVisibility(View.GONE);
            try {
                String image = ((JsonObject) timecardEmployees.get(0)).get("image").getAsString();
                // Image URLs containing user_avtar get the bundled placeholder instead of a
                // download.
                if (image.contains("user_avtar")) {
                    binding.incStTimecardMainHours.userImage1.setImageResource(R.drawable.user_with_bg);
                } else {
                    GlideHelper.loadProfilePic(this, image, null, binding.incStTimecardMainHours.userImage1);
                }
                binding.incStTimecardMainHours.userImage1.setOnClickListener(v -> {
                    float textViewSize = (float) (getScreenWidth() * 0.7);
                    TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.tooltip_textview, null);
                    SimpleTooltip tooltip = new SimpleTooltip.Builder(this)
                            .contentView(textView)
                            .anchorView(v)
                            .text(((JsonObject) timecardEmployees.get(0)).get("employee_name").getAsString())
                            .gravity(Gravity.BOTTOM)
                            .animated(true)
                            .arrowColor(getResources().getColor(R.color.labelcolor))
                            .textColor(Color.WHITE)
                            .maxWidth(textViewSize)
                            .transparentOverlay(true)
                            .build();
                    tooltip.show();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (timecardEmployees.size() > 1) {
                binding.incStTimecardMainHours.userImage2.setVisibility(View.VISIBLE);
                try {
                    String image = ((JsonObject) timecardEmployees.get(1)).get("image").getAsString();
                    if (image.contains("user_avtar")) {
                        binding.incStTimecardMainHours.userImage2.setImageResource(R.drawable.user_with_bg);
                    } else {
                        GlideHelper.loadProfilePic(this, image, null, binding.incStTimecardMainHours.userImage2);
                    }
                    binding.incStTimecardMainHours.userImage2.setOnClickListener(v -> {
                        float textViewSize = (float) (getScreenWidth() * 0.7);
                        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.tooltip_textview, null);
                        SimpleTooltip tooltip = new SimpleTooltip.Builder(this)
                                .contentView(textView)
                                .anchorView(v)
                                .text(((JsonObject) timecardEmployees.get(1)).get("employee_name").getAsString())
                                .gravity(Gravity.BOTTOM)
                                .animated(true)
                                .arrowColor(getResources().getColor(R.color.labelcolor))
                                .textColor(Color.WHITE)
                                .maxWidth(textViewSize)
                                .transparentOverlay(true)
                                .build();
                        tooltip.show();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                binding.incStTimecardMainHours.userImage2.setVisibility(View.GONE);
            }
            if (timecardEmployees.size() > 2) {
                binding.incStTimecardMainHours.tvMoreUser.setVisibility(View.VISIBLE);
                binding.incStTimecardMainHours.tvMoreUser.setText("+ " + (timecardEmployees.size() - 2));
                TimeCardSpinnerAdapter adapter = new TimeCardSpinnerAdapter(EditServiceTicketActivity.this, timecardEmployees);
                binding.incStTimecardMainHours.tcUser.setAdapter(adapter);
                binding.incStTimecardMainHours.tvMoreUser.setOnClickListener(v -> {
                    binding.incStTimecardMainHours.tcUser.performClick();
                });
            } else {
                binding.incStTimecardMainHours.tvMoreUser.setVisibility(View.GONE);
            }
        } else {
            binding.llMainHours.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the full project details and feeds them through the project-selection result path. It
     * stores the data in the intent map and calls onActivityResult with code 201 and result 10, so
     * a preselected project is handled like one picked by hand.
     */
    public void getFullProjectDetails(String project_id) {
        startprogressdialog();

        try {
            Call<ProjectAddResponce> call = mAPIService.get_project_detail("get_project_detail", application.getCompany_id(), project_id, application.getUser_id(), "project");
            call.enqueue(new Callback<ProjectAddResponce>() {
                @Override
                public void onResponse(Call<ProjectAddResponce> call, Response<ProjectAddResponce> response) {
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
                public void onFailure(Call<ProjectAddResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EditServiceTicketActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the module's auto_schedule_appointment setting in ConstantData; failures are ignored.
     */
    private void getModuleDashboard() {
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_module_dashboard");
        params.put("module_id", menuModule.getModule_id());
        new PostRequest(this, params, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ConstantData.auto_schedule_appointment = jsonObject.getJSONObject("module_setting").getString("auto_schedule_appointment");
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
     * Runs after a save. It tells lists to refresh and stores the ticket as the shared model. When
     * opened from the preview, it returns RESULT_OK with the open tab. Otherwise it opens the
     * preview on the same tab and finishes with RESULT_OK when the ticket stays on the launching
     * project, or with result 71.
     */
    private void openPreview() {
        try {
            EventBus.getDefault().post(new DefaultEvent("refreshServiceTickets", ""));
        } catch (Exception exce) {
            exce.printStackTrace();
        }
        application.setModelType(serviceTicketsData);
        String tab = null;
        if (getIntent().hasExtra("IsFromPreview")) {
            EventBus.getDefault().post(new DefaultEvent("service_ticketsUPDATED", serviceTicketsData));
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);
            try {
                tab = (String) Objects.requireNonNull(binding.bottomTabs.getTabAt(binding.bottomTabs.getSelectedTabPosition())).getTag();
            } catch (Exception exce) {
                exce.printStackTrace();
            }
            intent.putExtra("Tab", tab);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            EventBus.getDefault().post(new DefaultEvent("service_ticketsADDED", serviceTicketsData));

            Intent intent = new Intent(this, ServiceTicketPreviewActivity.class);
            intent.putExtra("isNew", true);
            intent.putExtra("isDetail", false);
            try {
                tab = (String) Objects.requireNonNull(binding.bottomTabs.getTabAt(binding.bottomTabs.getSelectedTabPosition())).getTag();
            } catch (Exception exce) {
                exce.printStackTrace();
            }
            intent.putExtra("Tab", tab);
            startActivity(intent);
            if (getIntent().hasExtra("fromProject") && getIntent().getStringExtra("project_id").equalsIgnoreCase(serviceTicketsData.getProject_id())) {
                setResult(RESULT_OK);
            } else {
                setResult(71);
            }
            finish();
        }
    }

    /**
     * Validation runs only when at least one of these is filled: ticket number (if editable),
     * title, email or customer. A fully empty form gets the generic required-fields message
     * instead. The checks run in order: ticket number, title, email format when given, customer,
     * required custom fields, a start time whenever an end time is set, and end time after start
     * time. The first failure shows a message and stops.
     */
    private boolean isValidData() {
        if ((binding.letTicketHash.isEnabled() && !checkIdIsEmpty(binding.letTicketHash.getText())) || !binding.letTitle.getText().equalsIgnoreCase("") || !binding.letEmail.getText().equalsIgnoreCase("") || !checkIsEmpty(binding.letCustomer)) {
            if (checkIdIsEmpty(binding.letTicketHash.getText())) {
                ContractorApplication.showToast(this, "Please Enter Ticket #.", false);
                moveToTab(0);
                return false;
            } else if (binding.letTitle.getText().equalsIgnoreCase("")) {
                pressClockInBtn = false;
                ContractorApplication.showToast(this, "Please Enter a Title.", false);
                moveToTab(0);
                return false;
            } else if (!binding.letEmail.getText().trim().equalsIgnoreCase("") && !ConstantData.isEmailValid(binding.letEmail.getText())) {
                pressClockInBtn = false;
                ContractorApplication.showToast(this, "Please Enter Valid Email", false);
                moveToTab(0);
                return false;
            } else if (checkIsEmpty(binding.letCustomer)) {
                ContractorApplication.showToast(this, "Please Select Customer", false);
                moveToTab(0);
                return false;
            } else if (isShawSTCustomTab() && !binding.incFragmentCustomFieldsDailyLog.customFieldsView.isValidData()) {
                // Opens the Custom tab so the missing field is on screen.
                try {
                    binding.bottomTabs.getTabAt(getTabIndex(binding.bottomTabs, "custom")).select();
                } catch (Exception exce) {
                    exce.printStackTrace();
                }
                ContractorApplication.showToast(this, "Please Enter Required Data.", false);
                return false;
            } else if (!binding.etEndTime.getText().toString().isEmpty() && binding.etTime.getText().toString().isEmpty()) {
                ContractorApplication.showToast(context, "Please select start time", false);
                return false;
            } else if (!binding.etEndTime.getText().toString().isEmpty() && !binding.etTime.getText().toString().isEmpty()) {
                // Both times are parsed onto the same default day, so only clock times are
                // compared, and equal times also fail. Example: start 09:00 AM with end 08:30 AM
                // is rejected.
                Calendar startTime = parseTime(binding.etTime.getText().toString());
                Calendar endtime = parseTime(binding.etEndTime.getText().toString());
                if (endtime.getTimeInMillis() <= startTime.getTimeInMillis()) {
                    ContractorApplication.showToast(context, "End Time should be greater than Start Time", false);
                    return false;
                }

            }
            return true;
        } else {
            selectTab(binding.bottomTabs, 0);
            ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        }
    }

    /**
     * Parses hh:mm AM/PM with the US locale. On failure, the calendar keeps the current time.
     */
    private static Calendar parseTime(String time) {
        DateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.US);
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = formatter.parse(time);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Second step of saving, after attachment upload. New tickets go straight to saveRecord. Saved
     * tickets first post any new items in one add request and continue to saveRecord only on
     * success; every failure path re-enables Save.
     */
    public void AddContact() {
        if (serviceTicketsData == null) {
            saveRecord();
        } else {
            if (getItemJsonArray().size() > 0) {
                HashMap<String, String> param = new HashMap<>();
                param.put("item_id", "0");
                try {
                    param.put("service_ticket_id", serviceTicketsData.getService_ticket_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                param.put("op", "add_service_ticket_item");
                param.put("user_id", application.getUser_id());
                param.put("company_id", application.getCompany_id());
                param.put("directory_id", application.getUser_id());
                startprogressdialog();
                mAPIService.add_estimate_items(param, getItemJsonArray()).enqueue(new Callback<ResponseData>() {
                    @Override
                    public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                        stopprogressdialog();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                    saveRecord();
                                } else {
                                    binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                                    binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                                    ContractorApplication.showToast(EditServiceTicketActivity.this, response.body().getMessage(), true);
                                }

                            } else {
                                binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                                binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                            }
                        } else {
                            binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                            binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseData> call, Throwable t) {
                        binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                        binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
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
     * Builds request objects only for items marked new, so saved items are not sent again. An
     * empty markup-type flag is sent as 1. For flat markup (flag 0), markup is replaced with
     * totalcost × 100, so 25.5 is sent as 2550.0; the later addProperty overwrites the earlier
     * markup value.
     */
    private ArrayList<JsonObject> getItemJsonArray() {
        ArrayList<JsonObject> array = new ArrayList<>();
        for (int i = 0; i < itemArrayList.size(); i++) {
            if (itemArrayList.get(i).isNew()) {
                JsonObject jsonObject = new JsonObject();
                if (itemArrayList.get(i).isNew()) {
                    jsonObject.addProperty("item_id", "0");
                    jsonObject.addProperty("subject", itemArrayList.get(i).getSubject());
                    jsonObject.addProperty("quantity", itemArrayList.get(i).getQuantity());
                    jsonObject.addProperty("unit", itemArrayList.get(i).getUnit());
                    jsonObject.addProperty("unit_cost", itemArrayList.get(i).getUnit_cost() + "");
                    jsonObject.addProperty("cost_code_id", itemArrayList.get(i).getCost_code_id());
                    jsonObject.addProperty("tax_id", itemArrayList.get(i).getTax_id());
                    jsonObject.addProperty("markup", itemArrayList.get(i).getMarkup());
                    jsonObject.addProperty("total", itemArrayList.get(i).getTotal());
                    jsonObject.addProperty("description", itemArrayList.get(i).getDescription());
                    jsonObject.addProperty("internal_notes", itemArrayList.get(i).getInternal_notes());
                    jsonObject.addProperty("item_type", itemArrayList.get(i).getItem_type());
                    jsonObject.addProperty("assigned_to", itemArrayList.get(i).getAssigned_to());
                    jsonObject.addProperty("reference_item_id", itemArrayList.get(i).getReference_item_id());
                    jsonObject.addProperty("hidden_markup", itemArrayList.get(i).getHidden_markup());
                    if (checkIsEmpty(itemArrayList.get(i).getIs_markup_percentage())) {
                        jsonObject.addProperty("is_markup_percentage", "1");
                    } else {
                        jsonObject.addProperty("is_markup_percentage", itemArrayList.get(i).getIs_markup_percentage());
                    }

                    if ("0".equals(itemArrayList.get(i).getIs_markup_percentage())) {
                        double markup = 0;
                        try {
                            markup = Double.parseDouble(itemArrayList.get(i).getTotalcost());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        jsonObject.addProperty("markup", String.valueOf(markup * 100));
                    } else {
                        jsonObject.addProperty("markup", itemArrayList.get(i).getMarkup());
                    }
                    array.add(jsonObject);
                }
            }
        }
        return array;
    }

    /**
     * Collects every field into one request. New tickets use add_service_ticket, which also
     * carries a copy's items; saved tickets use update_service_ticket with the ticket id.
     * Attachments and custom-field values travel in the same request, and the response replaces
     * serviceTicketsData with the server's ticket.
     */
    public void saveRecord() {
        startprogressdialog();

        String project_id = "";
        try {
            if (selectedProject != null) {
                project_id = selectedProject.getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The contract-amount checkbox is sent as 1 or 0.
        String allowCount = "0";
        if (binding.cbCountConAmount.isChecked()) {
            allowCount = "1";
        }
        String assignTo = "";
        String asignToContactId = "";
        // Bill-to user and contact ids; both stay empty when no bill-to is chosen.
        if (selectedBillTo != null) {
            assignTo = selectedBillTo.getUser_id();
            asignToContactId = selectedBillTo.getContact_id();

        }

        // Technician ids are joined with commas in selection order, for example 4,9.
        serviceTechniceanId = "";
        if (employeeHashMap.size() != 0) {
            for (String contact_id : employeeHashMap.keySet()) {
                Employee employee = employeeHashMap.get(contact_id);
                if (employee != null) {
                    if (serviceTechniceanId.equalsIgnoreCase("")) {
                        serviceTechniceanId = employee.getUser_id();
                    } else {
                        serviceTechniceanId = serviceTechniceanId + "," + employee.getUser_id();
                    }
                }
            }
        }

        // With no technician, statuses en_route, checked_in and completed assign the logged-in
        // user. The status key is read from the field tag, which only the status selection
        // callback sets.
        if (serviceTechniceanId.isEmpty()) {
            if (binding.letJobStatus.getTag() != null) {
                if (binding.letJobStatus.getTag().equals("ticket_status_en_route") || binding.letJobStatus.getTag().equals("ticket_status_checked_in") || binding.letJobStatus.getTag().equals("ticket_status_completed")) {
                    serviceTechniceanId = application.getUser_id();
                }
            }
        }

        // Defaults to directory when no address source is selected.
        String address_from = "directory";
        if (binding.rbCustomer.isChecked()) {
            address_from = "directory";
        } else if (binding.rbOther.isChecked()) {
            address_from = "other";
        } else if (binding.rbProject.isChecked()) {
            address_from = "project";
        }

        // Same index-to-minutes table as setDataSpiner.
        String duretaion = "";
        int pos = binding.letDuration.getSpinner().getSelectedItemPosition();
        if (pos == 0) {
            duretaion = "";
        } else if (pos == 1) {
            duretaion = "30";
        } else if (pos == 2) {
            duretaion = "60";
        } else if (pos == 3) {
            duretaion = "120";
        } else if (pos == 4) {
            duretaion = "180";
        } else if (pos == 5) {
            duretaion = "240";
        } else if (pos == 6) {
            duretaion = "300";
        } else if (pos == 7) {
            duretaion = "360";
        } else if (pos == 8) {
            duretaion = "420";
        } else if (pos == 9) {
            duretaion = "480";
        } else if (pos == 10) {
            duretaion = "540";
        } else if (pos == 11) {
            duretaion = "600";
        } else if (pos == 12) {
            duretaion = "660";
        } else if (pos == 13) {
            duretaion = "720";
        }

        HashMap param = new HashMap<>();
        ArrayList<JsonObject> imageData = new ArrayList<>();
        if (serviceTicketsData == null) {
            // A copy's items go in the add request itself, because no ticket id exists yet for a
            // separate item call.
            param.put("op", "add_service_ticket");
            if (copyServiceTicketsData != null) {
                imageData.addAll(getItemJsonArray());
            }
        } else {
            param.put("op", "update_service_ticket");
            param.put("service_ticket_id", serviceTicketsData.getService_ticket_id());
        }

        param.put("count_in_contract_amount", allowCount);
        param.put("allow_contract_amount", "1");
        param.put("user_id", application.getUser_id());
        param.put("company_id", application.getCompany_id());
        param.put("customer_id", cus_id);
        param.put("contact_id", contact_id);
        param.put("project_id", project_id);
        param.put("custom_service_ticket_id", binding.letTicketHash.getText());
        param.put("title", binding.letTitle.getText());
        param.put("customer_contract", binding.letContract.getText());
        param.put("location", binding.letLocation.getText());
        param.put("address_from", address_from);
        param.put("cust_city", binding.letCity.getText());
        param.put("cust_state", binding.letState.getText());
        param.put("cust_zip", binding.letZip.getText());
        param.put("billed_to", assignTo);
        param.put("billed_to_contact", asignToContactId);
        param.put("cust_notes", getText(binding.mleInternalNote));
        param.put("cust_email", binding.letEmail.getText());
        param.put("signature", binding.incSignatureViewLayout.editSignatureView.getSignatureUrl());
        param.put("cust_street", binding.letStreet.getText());
        param.put("cust_street2", binding.letStreet2.getText());
        param.put("cust_company", binding.letCompanyName.getText());
        param.put("cust_access_code", binding.letAccessGateCode.getText());
        param.put("service_tech", serviceTechniceanId + "");
        // The service date is converted from the display format before sending.
        param.put("service_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letServiceDate.getText()));
        param.put("service_time", "" + getText(binding.etTime));
        param.put("service_end_time", "" + getText(binding.etEndTime));
        param.put("priority", binding.letPriority.getSpinner().getSelectedValue());
        param.put("job_status", binding.letJobStatus.getSpinner().getSelectedValue());
        param.put("service_duration", duretaion);
        param.put("description", getText(binding.mleDescription));
        param.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        param.put("notes", getText(binding.mleNotes));
        param.put("attach_image", binding.incEditAttachmentViewLayout.editAttachmentView.getGalleryAttachImage());

        CustomFieldLayout customFieldLayout = binding.incFragmentCustomFieldsDailyLog.customFieldsView;
        String cfId = "";
        if (serviceTicketsData != null) {
            cfId = serviceTicketsData.getCustom_field_id();
        }
        String moduleId = "";
        if (serviceTicketsData != null) {
            moduleId = serviceTicketsData.getService_ticket_id();
        }
        // Custom-field values are merged into the same parameter map; for a new ticket, the field
        // id and record id are empty.
        Map<String, Object> customField = CommonApisCalls.saveCustomField2(this, customFieldLayout, cfId, moduleId,
                menuModule.getModule_id(), application.getUser_id(), application.getCompany_id());


        // Uploaded images are sent as JSON objects alongside the form.
        ArrayList<JsonObject> uploadDocs = ConstantData.getImageJsonObject(binding.incEditAttachmentViewLayout.editAttachmentView.getUploadedImageList());
        param.putAll(customField);

        mAPIService.add_service_Tickets(param, uploadDocs, imageData).enqueue(new Callback<ServiceTicketsUpdateResponce>() {
            @Override
            public void onResponse(Call<ServiceTicketsUpdateResponce> call, Response<ServiceTicketsUpdateResponce> response) {
                // Save is re-enabled on every reply, whether it succeeded or not.
                binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            if (serviceTicketsData == null) {
                                application.cleverTapEventTracking(menuModule, "Added");
                                EventBus.getDefault().post(new DefaultEvent("ADDEDservice_tickets", ""));
                            } else {
                                EventBus.getDefault().post(new DefaultEvent("refreshServiceTickets", ""));
                            }
                            // From here on, the screen is in edit mode: the copy source and the
                            // isCopy extra are dropped, so later saves update this ticket.
                            serviceTicketsData = response.body().getData();
                            copyServiceTicketsData = null;
                            getIntent().removeExtra("isCopy");
                            // A success reply without data just closes the screen.
                            if (serviceTicketsData == null) {
                                finish();
                                return;
                            }
                            // A plain save opens the preview and finishes. A save made for a
                            // clock-in or a deferred ACTION keeps the screen open and refreshes
                            // it, except that a completed or cancelled ticket still goes to the
                            // preview.
                            if (ACTION.isEmpty() && !pressClockInBtn) {
                                openPreview();
                            } else {
                                isApiCall = true;
                                updateView();
                                setDataSpiner();
                                if (serviceTicketsData.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_completed")) || serviceTicketsData.getJob_status().equalsIgnoreCase(getTypeId("ticket_status_cancelled"))) {
                                    binding.llBtn.setVisibility(View.GONE);
                                    pressClockInBtn = false;
                                    openPreview();
                                }
                            }
                            try {
                                // Checks in only now that the ticket exists on the server.
                                if (pressClockInBtn) {
                                    pressClockInBtn = false;
                                    ClockInOutWebService(serviceTicketsData.getService_ticket_id(), "1", "0", "0", "0");
                                    checkInBtnHideShow(2);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // Resumes the step that needed a saved ticket. ACTION is cleared
                            // before the step runs, so a step that saves again is treated as a
                            // plain save.
                            if (ACTION.equals("AddMannual")) {
                                ACTION = "";
                                addMannualItem();
                            } else if (ACTION.equals("FromDatabase")) {
                                ACTION = "";
                                fromDatabase();
                            }else if(ACTION.equals("addNote")){
                                ACTION = "";
                                // After saving for a note, the notes view continues its add and is
                                // then reconfigured with the new ticket id.
                                binding.incNote.editCommonNotes.performAddClick();
                                setCommonNotes();
                            }


                        } else if (response.body().getSuccess().equalsIgnoreCase("2")) {
                            // Success code 2 shows the message, then after two seconds closes this
                            // screen and the preview.
                            ContractorApplication.showToast(EditServiceTicketActivity.this, response.body().getMessage(), true);
                            new Handler().postDelayed(() -> {
                                try {
                                    EventBus.getDefault().post(new DefaultEvent("refreshServiceTickets", ""));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (ServiceTicketPreviewActivity.serviceTicketPreviewActivity != null) {
                                    ServiceTicketPreviewActivity.serviceTicketPreviewActivity.finish();
                                }
                                finish();
                            }, 2000);
                        } else {
                            // Any other success code drops the deferred step and shows the
                            // server's message.
                            ACTION = "";
                            if (response.body() != null) {
                                ContractorApplication.showToast(EditServiceTicketActivity.this, response.body().getMessage(), true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ServiceTicketsUpdateResponce> call, Throwable t) {
                // On failure, the deferred step is dropped and Save is re-enabled.
                binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                ACTION = "";
                stopprogressdialog();
                ConstantData.ErrorMessage(EditServiceTicketActivity.this, t);
            }
        });
    }

    /**
     * Builds the list used by the common-fields toggle. New tickets always collapse the same
     * optional fields, and the access code only with its permission. Saved tickets collapse only
     * empty fields and force filled ones visible. Without customer_access_code access, the field
     * is disabled and hidden. With own-only access, it is hidden on tickets created by other
     * users.
     */
    private void handleViewHideShow() {
        hideShowView = new ArrayList<>();
        if (serviceTicketsData == null && copyServiceTicketsData == null) {
            hideShowView.add(binding.letProject);
            hideShowView.add(binding.letBilledTo);
            hideShowView.add(binding.letContract);
            hideShowView.add(binding.letCompanyName);
            hideShowView.add(binding.letLocation);
            hideShowView.add(binding.flEmail);
            hideShowView.add(binding.letStreet2);
            if (hasAccessWithEnable("customer_access_code") || hasOwnAccess("customer_access_code")) {
                hideShowView.add(binding.letAccessGateCode);
            }
        } else {
            if (checkIsEmpty(binding.letProject.getText())) {
                hideShowView.add(binding.letProject);
            } else {
                binding.letProject.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letBilledTo.getText())) {
                hideShowView.add(binding.letBilledTo);
            } else {
                binding.letBilledTo.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letContract.getText())) {
                hideShowView.add(binding.letContract);
            } else {
                binding.letContract.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letCompanyName.getText())) {
                hideShowView.add(binding.letCompanyName);
            } else {
                binding.letCompanyName.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letLocation.getText())) {
                hideShowView.add(binding.letLocation);
            } else {
                binding.letLocation.setVisibility(View.VISIBLE);
            }
            if (hasAccessWithEnable("customer_access_code")) {
                if (checkIsEmpty(binding.letAccessGateCode.getText())) {
                    hideShowView.add(binding.letAccessGateCode);
                } else {
                    binding.letAccessGateCode.setVisibility(View.VISIBLE);
                }

                if (hasOwnAccess("customer_access_code")) {
                    if (serviceTicketsData != null && !serviceTicketsData.getUser_id().equalsIgnoreCase(application.getUser_id())) {
                        binding.letAccessGateCode.setVisibility(View.GONE);
                    }
                }

            } else {
                binding.letAccessGateCode.setEnabled(false);
                binding.letAccessGateCode.setVisibility(View.GONE);
            }


            if (checkIsEmpty(binding.letEmail.getText())) {
                hideShowView.add(binding.flEmail);
            } else {
                binding.flEmail.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letStreet2.getText())) {
                hideShowView.add(binding.letStreet2);
            } else {
                binding.letStreet2.setVisibility(View.VISIBLE);
            }
        }
    }


    private void showAllFields() {
        visibleViews(hideShowView);
    }

    private void showCommonFields() {
        hideViews(hideShowView);
    }


    /**
     * When the selected project is deleted elsewhere, the project field and the address choice are
     * cleared.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event) {
        if (selectedProject != null) {
            if (event.getType().equalsIgnoreCase("PROJECT_DELETE")) {
                if (Objects.requireNonNull(event.getData()).toString().equalsIgnoreCase(selectedProject.getId())) {
                    binding.letProject.setText("");
                    binding.rgSelectedAddreshType.setVisibility(View.GONE);
                    binding.letProject.setEyeVisible(false);
                    selectedProject = null;
                }
            }
        }
    }

    /**
     * Registers for events only if not already registered, because onStart can run several times.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters and cancels the timer so no tick is posted after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
